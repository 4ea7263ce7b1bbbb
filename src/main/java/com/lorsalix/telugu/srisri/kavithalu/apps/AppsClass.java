/*
 * Shows a three-column grid of 18 app icons, each of which opens the store page of its package.
 * onCreate fills the static apps list with bundled entries from two parallel arrays, attaches the
 * adapter and starts AppsLoadTask. That task reads a JSON catalog in the background and, on the
 * main thread, swaps in the remote entries and sets loaded. Once loaded is set, the adapter loads
 * icons from image URLs instead of resources. Pressing back asks for confirmation before leaving.
 */
package com.lorsalix.telugu.srisri.kavithalu.apps;

import appdata.AppInfo;
import appdata.JsonLoader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsalix.telugu.srisri.kavithalu.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsClass extends Activity {

    AppsAdapter adapter;
    RecyclerView recycler;
    /**
     * Static, and rebuilt in every onCreate. The load task replaces its entries on the main thread.
     */
    static ArrayList<AppInfo> apps;



    /**
     * Stays false until the remote list has been applied; it selects which AppInfo field
     * onBindViewHolder passes to Glide.
     */
    boolean loaded = false;



    /**
     * Parallel to iconResIds: index i of both arrays describes the same app. Each array holds 18
     * entries, the first nine repeated, because onCreate reads indices 0 to 17 from both.
     */
    String[] packageNames = new String[]{"com.telugu.keyboard", "com.mv.telugu.padhyalu.telugu", "com.mv.telugu.tamasha.telugu", "com.telugu.podupu.kathalu", "com.mv.telugu.allchitkalu.telugu", "com.mv.telugu.jokes.telugu", "com.mv.telugu.stories.telugu", "com.telugu.word.searchgame", "com.mv.telugu.vemana.padhyalu","com.telugu.keyboard", "com.mv.telugu.padhyalu.telugu", "com.mv.telugu.tamasha.telugu", "com.telugu.podupu.kathalu", "com.mv.telugu.allchitkalu.telugu", "com.mv.telugu.jokes.telugu", "com.mv.telugu.stories.telugu", "com.telugu.word.searchgame", "com.mv.telugu.vemana.padhyalu"};
    int[] iconResIds = {R.drawable.keyboard, R.drawable.padhyalu, R.drawable.tamasa, R.drawable.podupu, R.drawable.chitkalu, R.drawable.jokes_down, R.drawable.kadhalu, R.drawable.teluguata, R.drawable.vemana,R.drawable.keyboard, R.drawable.padhyalu, R.drawable.tamasa, R.drawable.podupu, R.drawable.chitkalu, R.drawable.jokes_down, R.drawable.kadhalu, R.drawable.teluguata, R.drawable.vemana};


    // Replaces the bundled app list with the remote one when it can be loaded
    private class AppsLoadTask extends AsyncTask<Void, Void, Void> {
        JSONObject json;
        JSONArray jsonArray;
        /**
         * Filled only inside doInBackground and read in onPostExecute, which runs after
         * doInBackground has finished.
         */
        ArrayList<AppInfo> remoteApps = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

               // The catalog address can be overridden through the catalog.url system property.
               String url = System.getProperty("catalog.url", "https://catalog.example/eighteenapps.json");
                json = JsonLoader.load(url);

                // The payload must be an object with an "Apps" array whose entries carry
                // "appimage" and "apppackage" strings.
                jsonArray = json.getJSONArray("Apps");

                // The loop always reads 18 entries, so only a list that holds them all replaces
                // the bundled one; a shorter list leaves apps untouched and loaded false.
                if (jsonArray.length() >= 18) {
                    // If an entry lacks a key, getString throws and the catch ends the loop early,
                    // so remoteApps holds fewer than 18 entries and onPostExecute skips the swap.
                    for (int i = 0; i < 18; i++) {
                        json = jsonArray.getJSONObject(i);
                        AppInfo appInfo = new AppInfo();
                        appInfo.setImageUrl(json.getString("appimage"));
                        appInfo.setPackageName(json.getString("apppackage"));
                        // Entries are added in loop order, so index i of remoteApps matches
                        // entry i of the JSON array.
                        remoteApps.add(i,appInfo);

                    }
                }

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // onPostExecute runs on the main thread, where the grid reads apps. The remote
                // list replaces the bundled one only when all 18 entries have been read.
                if (remoteApps.size() == 18) {
                    apps.clear();
                    apps.addAll(remoteApps);
                    // onBindViewHolder uses this to switch from resource icons to image URLs.
                    loaded = true;
                    // Rebinding every cell makes each icon reload, now from its image URL.
                    adapter.notifyDataSetChanged();

                }

            } catch (Exception e) {
            }
        }
    }



    /**
     * The Yes button sends the user home and ends the process, Cancel finishes only this activity,
     * and dismissing the dialog keeps the screen open.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this);

        builder.setMessage("Do You Want to Exit  ?");
        builder.setCancelable(true);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                // The home intent is started first, and then the whole app process is ended rather
                // than just this activity.
                android.os.Process.killProcess(android.os.Process.myPid());


            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);

        // The list is built before the adapter is attached because getItemCount reports 18 and
        // onBindViewHolder reads apps.get(i) right away.
        apps = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            AppInfo info = new AppInfo();
            info.setIconResId(iconResIds[i]);
            info.setPackageName(packageNames[i]);
            apps.add(info);
        }


        recycler = findViewById(R.id.recycler_view);
        recycler.setHasFixedSize(true);
        // A cache of 18 covers every cell, so scrolling back does not rebind views that were
        // already shown.
        recycler.setItemViewCacheSize(18);

        // A GridLayoutManager with three spans, declared through its LinearLayoutManager
        // superclass; laid out vertically, the 18 items form six rows.
        LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new AppsAdapter(getApplicationContext());
        recycler.setAdapter(adapter);
        new AppsLoadTask().execute();




    }





    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppHolder> {
        private Context context;

        public class AppHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;

            public AppHolder(View view) {
                super(view);

                iconView = view.findViewById(R.id.imageView);

                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Opens the store app through a market URI for the package at this
                            // position. If no activity handles that URI, startActivity throws and
                            // the catch opens the web store page built from packageNames at the
                            // same position.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", apps.get(getAdapterPosition()).getPackageName()))));
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageNames[getAdapterPosition()])));
                        }
                    }
                });


            }


        }




        int screenWidth = 0;

        public AppsAdapter(Context context) {
            this.context = context;

            DisplayMetrics dm = new DisplayMetrics();


            // The display width is read once, through the enclosing activity's window manager, and
            // is reused for every bind.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;

        }

        @Override
        public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.more_item, parent, false);
            return new AppHolder(view);
        }

        @Override
        public void onBindViewHolder(final AppHolder holder, final int i) {

            // Each icon is a square with a side of a quarter of the screen width; for example, a
            // 1080 px wide screen gives 270 px.
            holder.iconView.getLayoutParams().width = screenWidth / 4;
            holder.iconView.getLayoutParams().height = screenWidth / 4;
            try {

                // The icon comes from a bundled resource id until the remote list has been
                // applied, and from its image URL after that.
                if (!loaded)
                    Glide.with(context).load(apps.get(i).getIconResId()).into(holder.iconView);
                else
                    Glide.with(context).load(apps.get(i).getImageUrl()).into(holder.iconView);

            } catch (Exception e) {
                // If loading throws, the icon falls back to the bundled resource at the same
                // index.
                Glide.with(context).load(iconResIds[i]).into(holder.iconView);
            }
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 18, which matches apps in both states, since the remote list
            // replaces the bundled one only when it holds exactly 18 entries.
            return 18;
        }
    }
}

/*
 * Lists the titles read from the g.json asset and opens PagerActivity when one is tapped. onCreate
 * asks the application for an interstitial and loads a native ad with a banner fallback. It then
 * sets up the RecyclerView, parses the asset on one background thread and posts the titles back to
 * the main thread. The adapter keeps no list of its own: it reads ApplicationClass.names, which
 * this screen and KavyaluList both replace. A tap stores the row in the static selectedPosition
 * and in the application's selectedIndex before starting the pager.
 */
package com.lorsalix.telugu.srisri.kavithalu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorsalix.telugu.srisri.kavithalu.ads.TemplateView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

import banner.AdBanner;

public class GeyaluList extends Activity {
    Typeface typeface;
    RecyclerView recyclerView;
    GeyaluAdapter adapter;
    /**
     * Written on each row tap; because it is static, it keeps the last tapped row after this
     * activity is gone.
     */
    public static int selectedPosition;
    ApplicationClass app;
    ExecutorService executor;
    Handler handler;
    Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_list);
        app = (ApplicationClass) getApplication();
        // Runs before the screen is built; it either shows a ready interstitial or only starts a
        // load.
        app.showInterstitial(this);
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        TemplateView templateView = findViewById(R.id.my_template);
                        templateView.setNativeAd(nativeAd);
                        templateView.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Fall back to a banner when the native ad fails
                        AdBanner adBanner = new AdBanner(GeyaluList.this, GeyaluList.this);
                        RelativeLayout r = findViewById(R.id.adContainer);
                        adBanner.show(r);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        random=new Random();
        TextView textView = findViewById(R.id.app_title);
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        textView.setTypeface(typeface);
        // HomeScreen sets selectedCategory to 1 before starting this screen, which picks the
        // second heading.
        textView.setText(HomeScreen.selectedCategory==0? "శ్రీశ్రీ కావ్యాలు":"తెలుగు గేయాలు");
        recyclerView=findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached before the titles load, so at first it counts whatever app.names
        // already holds.
        adapter=new GeyaluAdapter();
        recyclerView.setAdapter(adapter);
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The titles are read into this task's own list; the adapter's app.names changes
                // only on the main thread, below.
                final ArrayList<String> names = new ArrayList<>();
                try{
                    // If loading or parsing throws, the catch keeps the titles added so far, so an
                    // empty or partial list is still posted.
                    JSONArray jsonArray = new JSONArray(loadJson(getApplicationContext()));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element must be an object with a string under g; an element without
                        // one throws and ends the loop there.
                        names.add(jsonArray.getJSONObject(i).getString("g"));
                    }
                } catch (Exception e){
                }
                // Views and the adapter may only be touched on the main thread, so the result is
                // handed over through the main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clear then addAll replaces the other screen's titles in the shared list
                        // in a single main-thread step, before notifyDataSetChanged redraws the
                        // rows.
                        app.names.clear();
                        app.names.addAll(names);
                        adapter.notifyDataSetChanged();
                        // The list is made visible only once it holds this screen's titles.
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // The single task runs to its end; then the thread stops.
        executor.shutdown();
    }
    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. On any
     * exception it prints the stack trace and returns null.
     */
    static String loadJson(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("g.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    public class GeyaluAdapter extends RecyclerView.Adapter<GeyaluAdapter.GeyaluItemViewHolder> {
        @Override
        public GeyaluAdapter.GeyaluItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);
            return new GeyaluAdapter.GeyaluItemViewHolder(v);
        }
        @Override
        public int getItemCount() {
            // The row count follows the shared list, so it changes whenever either list screen
            // replaces that list's contents.
            return app.names.size();
        }
        @Override
        public void onBindViewHolder(GeyaluAdapter.GeyaluItemViewHolder holder, int position) {
            holder.textView.setText(app.names.get(position));
            try {
                // A new opaque colour, with each channel from 0 to 255, is drawn on every bind, so
                // a row's side strip changes colour each time it is rebound while scrolling.
                holder.colorView.setBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            } catch (Exception e) {
            }
        }
        public class GeyaluItemViewHolder extends RecyclerView.ViewHolder {
            TextView textView; View colorView;
            public GeyaluItemViewHolder(View v) {
                super(v);
                textView=v.findViewById(R.id.text);
                // Uses the activity's typeface, which onCreate sets before it creates the adapter.
                textView.setTypeface(typeface);
                colorView=v.findViewById(R.id.sideColor);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition=getAdapterPosition();
                        app.selectedIndex=getAdapterPosition();
                        Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}

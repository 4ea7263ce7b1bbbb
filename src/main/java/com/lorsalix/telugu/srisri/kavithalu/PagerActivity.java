/*
 * Shows the entries of the application's shared names list one per page in a pager, opens at the
 * application's selected index and shares the visible entry as plain text. onCreate sets up the ad
 * banner, title, page-change callback and share button, then leaves adapter setup to a runnable
 * posted to the main looper. The page-change callback keeps currentPosition in step with the page
 * on screen, and the share handler reads app.names at that index. The adapter and its holders read
 * the activity's names list and typeface directly.
 */
package com.lorsalix.telugu.srisri.kavithalu;

import banner.AdBanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagerActivity extends Activity {


    TextView titleView;
    Handler handler;
    ExecutorService executor;

    ApplicationClass app;


    PageAdapter adapter;

    Typeface typeface;


    ViewPager2 pager;

    /**
     * Index into app.names of the page on screen; the share handler reads it, so it has to stay
     * within the list's bounds.
     */
    int currentPosition = 0;


    ProgressDialog progressDialog;
    ImageView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPosition = 0;
        setContentView(R.layout.activity_pager);
        app = (ApplicationClass) getApplication();


        AdBanner adBanner = new AdBanner(this,this);
        adBanner.show(findViewById(R.id.adContainer));


        progressDialog = new ProgressDialog(PagerActivity.this);
        progressDialog.setMessage("Loading");

        titleView = findViewById(R.id.app_title);


        pager = findViewById(R.id.viewpager);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;

                // Interstitial on page 3 and on every 18th page, never on the first one
                if (position == 3 || position % 18 == 0) {
                    // This check is needed because 0 % 18 is also 0: positions 3, 18 and 36 show
                    // an interstitial, while position 0 does not.
                    if (position == 0)
                        return;

                    app.showInterstitial(PagerActivity.this);
                }


            }
        });


        shareButton = findViewById(R.id.share);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Sharing reads the same list and index that the adapter binds, so the shared text
                // is the entry on the visible page, without the two line breaks added for display.
                shareIntent.putExtra(Intent.EXTRA_TEXT, app.names.get(currentPosition));
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        typeface = Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        titleView.setTypeface(typeface);

        // selectedCategory is static state read once here; 0 picks the first title and any other
        // value picks the second.
        if (HomeScreen.selectedCategory == 0) {
            titleView.setText("శ్రీశ్రీ కావ్యాలు");
        } else {
            titleView.setText("తెలుగు గేయాలు");
        }


        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());

        // The background task only posts back to the main looper, so the adapter is built on the
        // main thread, and the posted runnable cannot run until onCreate has returned.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If setup throws, the exception is dropped, which leaves the pager
                        // without an adapter and the share button as the layout set it.
                        try {


                            pager.setPageTransformer(new CompositePageTransformer());

                            adapter = new PageAdapter();
                            pager.setAdapter(adapter);
                            // The adapter must be attached before this call so that the selected
                            // index refers to an existing page.
                            pager.setCurrentItem(app.selectedIndex);


                            // The share button appears only once pages exist to share from.
                            shareButton.setVisibility(View.VISIBLE);

                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
        // The single task runs to its end; then the thread stops.
        executor.shutdown();


    }

    public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View view = inflater.inflate(R.layout.fragment_layout, parent, false);
            return new PageHolder(view);
        }

        @Override
        public void onBindViewHolder(final PageHolder holder, final int position) {

            // Page positions map one to one onto app.names, so page i shows entry i.
            holder.questionView.setText(app.names.get(position)+"\n\n");


        }


        @Override
        public int getItemCount() {
            return app.names.size();
        }


        public class PageHolder extends RecyclerView.ViewHolder {
            public TextView questionView;


            public PageHolder(View view) {
                super(view);

                questionView = view.findViewById(R.id.question);
                // typeface is assigned in onCreate before the posted runnable creates the adapter,
                // so every holder gets the loaded font.
                questionView.setTypeface(typeface);


            }
        }
    }

}

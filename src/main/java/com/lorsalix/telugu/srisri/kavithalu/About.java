/*
 * Shows the about screen. It inflates the about layout, requests one native ad for the my_template
 * view with an AdBanner in adContainer as the fallback, and applies the Ramabhadra asset font to
 * the title and body text.
 */
package com.lorsalix.telugu.srisri.kavithalu;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorsalix.telugu.srisri.kavithalu.ads.TemplateView;

import banner.AdBanner;

public class About extends Activity {
    TextView title;
    TextView aboutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // The request completes later, so the font setup below runs without waiting for it; the
        // loaded listener or the failure listener then handles the result.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        TemplateView templateView = findViewById(R.id.my_template);
                        templateView.setNativeAd(nativeAd);
                        // The template is made visible only after an ad has been set on it.
                        templateView.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Fall back to a banner when the native ad fails
                        AdBanner adBanner = new AdBanner(About.this, About.this);
                        // The banner goes into its own container, so a failed native ad leaves the
                        // template as laid out.
                        RelativeLayout r = findViewById(R.id.adContainer);
                        adBanner.show(r);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        title = findViewById(R.id.title);
        aboutText = findViewById(R.id.aboutText);
        // Loaded from assets on each onCreate and shared by both text views.
        Typeface t = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        title.setTypeface(t);
        aboutText.setTypeface(t);
    }
}

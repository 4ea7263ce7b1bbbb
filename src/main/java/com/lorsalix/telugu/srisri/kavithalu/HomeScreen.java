/*
 * Works as the start menu. It loads a native ad with a banner fallback, sets the asset font on the
 * three menu labels and gives each label and layout a click action. The two list labels set the
 * static selectedCategory before starting their list screen, and the list screens read it to
 * choose their heading. The rate, share and more actions hand off to other apps through intents,
 * and each one ignores the exception thrown when no app can take its intent. Back opens AppsClass
 * instead of closing this screen.
 */
package com.lorsalix.telugu.srisri.kavithalu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorsalix.telugu.srisri.kavithalu.ads.TemplateView;
import com.lorsalix.telugu.srisri.kavithalu.apps.AppsClass;

import banner.AdBanner;

public class HomeScreen extends Activity{
    TextView aboutTextView, kavyaluTextView, geyaluTextView;
    LinearLayout rateLayout, shareLayout, moreLayout;
    /**
     * Set to 0 for KavyaluList and 1 for GeyaluList; only the two label clicks set it, so it stays
     * 0 until one of them is tapped.
     */
    public static int selectedCategory;

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back does not finish this screen; AppsClass
        // opens on top of it.
        startActivity(new Intent(getApplicationContext(), AppsClass.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The result arrives later; the menu below is set up without waiting for it.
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
                        AdBanner adBanner = new AdBanner(HomeScreen.this, HomeScreen.this);
                        RelativeLayout r = findViewById(R.id.adContainer);
                        adBanner.show(r);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        aboutTextView = findViewById(R.id.aboutText);
        kavyaluTextView = findViewById(R.id.kavyaluTxt);
        geyaluTextView = findViewById(R.id.geyaluTxt);
        shareLayout = findViewById(R.id.share);
        rateLayout = findViewById(R.id.rate);
        moreLayout = findViewById(R.id.more);
        Typeface t = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        aboutTextView.setTypeface(t);
        kavyaluTextView.setTypeface(t);
        geyaluTextView.setTypeface(t);
        aboutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), About.class));
            }
        });
        kavyaluTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity so the list screen sees the new value in its onCreate.
                selectedCategory=0;
                startActivity(new Intent(getApplicationContext(), KavyaluList.class));
            }
        });
        geyaluTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory=1;
                startActivity(new Intent(getApplicationContext(), GeyaluList.class));
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A market URI needs an app that handles that scheme. If none does,
                    // startActivity throws and the catch leaves the tap doing nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example Developer"));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text is a store page link built from this app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // The chooser lets the user pick any app that accepts plain text.
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                }
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // %1$s is filled with the package name, which opens this app's own store page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }
}

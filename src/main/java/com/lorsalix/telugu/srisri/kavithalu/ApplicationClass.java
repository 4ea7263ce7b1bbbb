/*
 * Keeps two interstitial ad slots for the whole app, plus list state shared by the list screens.
 * onCreate builds a load callback and a full-screen callback for each slot, then starts both
 * loads. showInterstitial shows a ready slot, or starts a load when neither slot is ready. Each
 * slot reloads itself after its ad is dismissed. A loading flag per slot stops a second request
 * while one is outstanding. The list screens replace names and write selectedIndex when a row is
 * tapped.
 */
package com.lorsalix.telugu.srisri.kavithalu;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class ApplicationClass extends Application {
    /**
     * A null slot means no ad is ready; a loaded ad stays in its slot while it is shown, until its
     * full-screen callback clears it.
     */
    private InterstitialAd interstitialAd, secondInterstitialAd;
    InterstitialAdLoadCallback firstLoadCallback;
    FullScreenContentCallback firstFullScreenCallback;
    InterstitialAdLoadCallback secondLoadCallback;
    FullScreenContentCallback secondFullScreenCallback;
    /**
     * True from a load request until that slot's load callback runs; it keeps requests from piling
     * up on one slot.
     */
    boolean firstLoading=false;
    boolean secondLoading=false;
    /**
     * Both list screens replace the contents of this one list and their adapters read it, so it
     * holds the titles of whichever list loaded last.
     */
    public ArrayList<String> names;
    public int selectedIndex=0;

    /**
     * Shows at most one ad per call. Example: right after startup both slots are loading, so a
     * call finds both ads null and both flags true and does nothing. A call made after the first
     * slot loads shows that ad.
     */
    public void showInterstitial(Activity activity) {
        // Show whichever of the two ads is ready, else start loading one
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else if(secondInterstitialAd != null) {
            secondInterstitialAd.show(activity);
        }
        else {
            // A load started here is not shown by this call; only a later call can show it.
            if (!firstLoading) {
                InterstitialAd.load(getApplicationContext(),getString(R.string.inter_id), new AdRequest.Builder().build(), firstLoadCallback);
                firstLoading=true;
            }
            else if (!secondLoading) {
                InterstitialAd.load(getApplicationContext(),getString(R.string.inter_id), new AdRequest.Builder().build(), secondLoadCallback);
                secondLoading=true;
            }
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        names = new ArrayList<>();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // This must be assigned before the load below that passes it, because the field's value is
        // read at the moment of the call.
        firstLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
                firstLoading=false;
            }
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(firstFullScreenCallback);
                firstLoading=false;
            }
        };
        firstFullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Drop the used ad and load a new one
                interstitialAd= null;
                // Reloading at once keeps the slot ready for a later showInterstitial call.
                InterstitialAd.load(getApplicationContext(),getString(R.string.inter_id), new AdRequest.Builder().build(), firstLoadCallback);
                firstLoading=true;
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                super.onAdFailedToShowFullScreenContent(adError);
                // After a failed show the slot is left empty with no reload; the next call that
                // finds both slots empty starts one.
                interstitialAd= null;
                firstLoading=false;
            }
        };
        InterstitialAd.load(getApplicationContext(),getString(R.string.inter_id), new AdRequest.Builder().build(), firstLoadCallback);
        firstLoading=true;
        secondLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                secondInterstitialAd = null;
                secondLoading=false;
            }
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                secondInterstitialAd = ad;
                secondInterstitialAd.setFullScreenContentCallback(secondFullScreenCallback);
                secondLoading=false;
            }
        };
        secondFullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Drop the used ad and load a new one
                super.onAdDismissedFullScreenContent();
                secondInterstitialAd= null;
                InterstitialAd.load(getApplicationContext(),getString(R.string.inter_id), new AdRequest.Builder().build(), secondLoadCallback);
                secondLoading=true;
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                super.onAdFailedToShowFullScreenContent(adError);
                secondInterstitialAd= null;
                secondLoading=false;
            }
        };
        // Both slots start loading at startup, so two ads can be ready for calls that come close
        // together.
        InterstitialAd.load(getApplicationContext(),getString(R.string.inter_id), new AdRequest.Builder().build(), secondLoadCallback);
        secondLoading=true;
    }
}

// Stand-in for the ad SDK (play-services-ads is not served here): no ad server, see MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad SDK's entry point. No ad server runs here: every load answers later, on the
 * main looper, with no fill, unless a test sets {@link #fill}; then loads answer with blank ads.
 */
public class MobileAds {
    /** Only a test's own call sets this. */
    public static boolean fill = false;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

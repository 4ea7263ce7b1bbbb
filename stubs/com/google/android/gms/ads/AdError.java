// Stand-in for the ad SDK (play-services-ads is not served here): no ad server, see MobileAds.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

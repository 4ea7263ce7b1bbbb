// Stand-in for the ad SDK (play-services-ads is not served here): no ad server, see MobileAds.
package com.google.android.gms.ads;

public class AdError {
}

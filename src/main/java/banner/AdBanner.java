/*
 * Builds a standard-size banner for the unit id in the banner_id string resource, adds it to the
 * given container and only then starts its load; the activity constructs the view, while the
 * context only resolves the id.
 */
package banner;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorsalix.telugu.srisri.kavithalu.R;

/**
 * Puts a banner ad for the app's banner unit into a screen's ad container.
 */
public class AdBanner {
    Activity activity;
    Context context;

    public AdBanner(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void show(RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(context.getString(R.string.banner_id));
        adView.setAdSize(AdSize.BANNER);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

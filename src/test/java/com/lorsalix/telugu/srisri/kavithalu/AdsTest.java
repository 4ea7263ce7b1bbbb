/*
 * Robolectric tests of the ad slots, driven by the MobileAds stub's static fill switch, whose
 * answers are posted to the main looper and arrive only when idle() runs. With no fill, each
 * screen hides the native template and falls back to a banner in adContainer. With fill, the
 * template shows a headline and no banner is added. The two interstitial slots are watched through
 * ApplicationClass's firstLoading and secondLoading flags, covering start-up loads, alternation,
 * reloads after a show and which page changes ask for an interstitial.
 */
package com.lorsalix.telugu.srisri.kavithalu;

import static com.lorsalix.telugu.srisri.kavithalu.StartApp.idle;
import static com.lorsalix.telugu.srisri.kavithalu.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lorsalix.telugu.srisri.kavithalu.ads.TemplateView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * These are the screens whose layouts hold both my_template and adContainer; PagerActivity is
     * checked only for the banner.
     */
    private static final List<Class<? extends Activity>> AD_SLOTS = Arrays.asList(HomeScreen.class, About.class, KavyaluList.class, GeyaluList.class);
    private final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

    @After
    public void noFill() {
        // fill is static and outlives a test, so it is reset to keep the next test at no fill.
        MobileAds.fill = false;
    }

    @Test
    public void withNoFillEachScreenShowsABannerAndHidesTheTemplate() {
        for (Class<? extends Activity> screen : AD_SLOTS) {
            Activity activity = Robolectric.setupActivity(screen);
            // Runs the stub's posted no-fill answer, so the fallback has happened before the
            // checks.
            idle();
            assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());
            assertTrue(screen.getName(), ((RelativeLayout) activity.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        }
        PagerActivity pager = Robolectric.setupActivity(PagerActivity.class);
        assertTrue(((RelativeLayout) pager.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void withFillEachScreenShowsTheNativeAdAndNoBanner() {
        MobileAds.fill = true;
        for (Class<? extends Activity> screen : AD_SLOTS) {
            Activity activity = Robolectric.setupActivity(screen);
            idle();
            TemplateView template = activity.findViewById(R.id.my_template);
            assertEquals(screen.getName(), View.VISIBLE, template.getVisibility());
            assertFalse(template.getText().toString().isEmpty());
            assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.adContainer)).getChildCount());
        }
    }

    @Test
    public void interstitialSlotsLoadAtStartShowFirstSlotFirstAndRefill() {
        // Both slots were requested at app start, and their answers still wait on the looper.
        assertTrue(app.firstLoading && app.secondLoading);
        MobileAds.fill = true;
        idle();
        assertFalse(app.firstLoading || app.secondLoading);
        Activity activity = Robolectric.setupActivity(Activity.class);
        app.showInterstitial(activity);
        // slot 1 was shown and closed, so it reloads; slot 2 still holds its ad
        assertTrue(app.firstLoading);
        assertFalse(app.secondLoading);
        // The second show draws on slot 2, so shows alternate between the slots.
        app.showInterstitial(activity);
        assertTrue(app.secondLoading);
        idle();
        assertFalse(app.firstLoading || app.secondLoading);

        MobileAds.fill = false;
        app.showInterstitial(activity);
        app.showInterstitial(activity);
        idle();
        // both reloads found no fill: the slots are empty and free
        assertFalse(app.firstLoading || app.secondLoading);
        app.showInterstitial(activity);
        assertTrue(app.firstLoading);
        assertFalse(app.secondLoading);
        app.showInterstitial(activity);
        assertTrue(app.secondLoading);
        // This third call comes while both slots are loading; after idle, both failed loads have
        // cleared their flags.
        app.showInterstitial(activity);
        idle();
        assertFalse(app.firstLoading || app.secondLoading);
    }

    @Test
    public void geyaluListAndPagerPages3And18AskForAnInterstitial() throws Exception {
        // Lets the start-up loads finish; fill is false here, so they fail and clear firstLoading.
        idle();
        for (int i = 0; i < 20; i++) {
            app.names.add("entry " + i);
        }
        PagerActivity pager = Robolectric.setupActivity(PagerActivity.class);
        waitFor(() -> pager.shareButton.getVisibility() == View.VISIBLE);
        // Pages 1 and 0 leave firstLoading false, while pages 3 and 18 set it. The idle between
        // steps lets each failed load clear the flag, and the 20 added entries make page 18 exist.
        pager.pager.setCurrentItem(1);
        assertFalse(app.firstLoading);
        pager.pager.setCurrentItem(3);
        assertTrue(app.firstLoading);
        idle();
        pager.pager.setCurrentItem(0);
        assertFalse(app.firstLoading);
        pager.pager.setCurrentItem(18);
        assertTrue(app.firstLoading);
        idle();

        // Creating KavyaluList asks for no interstitial; creating GeyaluList does.
        Robolectric.buildActivity(KavyaluList.class).create();
        assertFalse(app.firstLoading);
        Robolectric.buildActivity(GeyaluList.class).create();
        assertTrue(app.firstLoading);
    }
}

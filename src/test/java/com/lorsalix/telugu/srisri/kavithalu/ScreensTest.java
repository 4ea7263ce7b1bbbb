/*
 * Robolectric tests of the visible screens. Home is started from the launcher intent, and its taps
 * are checked against the intents they start. About and the two list screens are checked against
 * string resources and the k.json and g.json assets. The pager is opened with the very intent that
 * a list row tap starts. List screens depend on the static HomeScreen.selectedCategory and fill
 * their rows on a background executor, so openList sets the category first and waitFor pumps the
 * main looper until rows appear.
 */
package com.lorsalix.telugu.srisri.kavithalu;

import static com.lorsalix.telugu.srisri.kavithalu.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lorsalix.telugu.srisri.kavithalu";

    @Test
    public void launcherOpensHomeWithTheFontOnItsLabels() throws Exception {
        HomeScreen home = (HomeScreen) StartApp.launch();
        Typeface font = home.kavyaluTextView.getTypeface();
        // Not being DEFAULT shows a custom typeface was set; assertSame then requires the other
        // labels to share that very instance.
        assertNotSame(Typeface.DEFAULT, font);
        assertSame(font, home.aboutTextView.getTypeface());
        assertSame(font, home.geyaluTextView.getTypeface());
    }

    @Test
    public void homeTapsOpenTheirScreensAndStoreLinks() throws Exception {
        HomeScreen home = (HomeScreen) StartApp.launch();
        ShadowActivity shadow = shadowOf(home);
        home.aboutTextView.performClick();
        assertEquals(About.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.kavyaluTextView.performClick();
        // Each list tap records its category in the static field: 0 for kavyalu, 1 for geyalu.
        assertEquals(0, HomeScreen.selectedCategory);
        assertEquals(KavyaluList.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.geyaluTextView.performClick();
        assertEquals(1, HomeScreen.selectedCategory);
        assertEquals(GeyaluList.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.shareLayout.performClick();
        // Share opens a chooser whose wrapped send intent carries the store link as EXTRA_TEXT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(STORE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        home.rateLayout.performClick();
        // Rate opens the market page of this package; more searches the market by publisher name.
        assertEquals("market://details?id=com.lorsalix.telugu.srisri.kavithalu", shadow.getNextStartedActivity().getDataString());
        home.moreLayout.performClick();
        assertEquals("market://search?q=pub:Example Developer", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutShowsTitleAndTextInTheFont() {
        About about = Robolectric.setupActivity(About.class);
        assertEquals(about.getString(R.string.about_title), about.title.getText().toString());
        assertEquals(about.getString(R.string.about_text), about.aboutText.getText().toString());
        assertNotSame(Typeface.DEFAULT, about.aboutText.getTypeface());
        assertSame(about.title.getTypeface(), about.aboutText.getTypeface());
    }

    /** Opens a list screen and waits until its rows are shown. */
    static RecyclerView openList(Class<? extends Activity> screen, int category) throws Exception {
        // Set before setupActivity, because the screen is created and started inside that call.
        HomeScreen.selectedCategory = category;
        Activity list = Robolectric.setupActivity(screen);
        RecyclerView rows = list.findViewById(R.id.list);
        // Rows stay hidden until loaded; requiring a child as well means the adapter is filled and
        // laid out. waitFor fails after ten seconds.
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0);
        return rows;
    }

    private static void assertRows(Class<? extends Activity> screen, int category, String asset, String key, String title) throws Exception {
        RecyclerView rows = openList(screen, category);
        // A view's context here is its activity, so the list screen is recovered from the rows.
        Activity list = (Activity) rows.getContext();
        assertEquals(title, ((TextView) list.findViewById(R.id.app_title)).getText().toString());
        // Expected rows come from the same asset, read with the given key, for example "k" in
        // k.json.
        JSONArray entries = new JSONArray(new String(list.getAssets().open(asset).readAllBytes(), "UTF-8"));
        assertEquals(entries.length(), rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(entries.getJSONObject(i).getString(key), ((TextView) row.findViewById(R.id.text)).getText().toString());
            // Each row also gets a side colour background.
            assertNotNull(row.findViewById(R.id.sideColor).getBackground());
        }
    }

    @Test
    public void listsShowOneRowPerAssetEntryAndOpenThePagerAtTheTappedRow() throws Exception {
        assertRows(KavyaluList.class, 0, "k.json", "k", "శ్రీశ్రీ కావ్యాలు");
        assertRows(GeyaluList.class, 1, "g.json", "g", "తెలుగు గేయాలు");
        // The titles that the shown rows read change only on the main thread, with the adapter told.
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        // Snapshot of the names left by the geyalu list just opened.
        List<String> shown = new ArrayList<>(app.names);
        KavyaluList loading = Robolectric.buildActivity(KavyaluList.class).create().get();
        // awaitTermination is true only if the screen's executor was shut down and its work ended
        // within ten seconds. The main looper does not run meanwhile, so unchanged names show that
        // the loader posts its update rather than writing from the worker.
        assertTrue(loading.executor.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(shown, app.names);
        RecyclerView rows = openList(KavyaluList.class, 0);
        // Tapping row 2 stores 2 both in the app and in KavyaluList's static field before the
        // pager starts.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, app.selectedIndex);
        assertEquals(2, KavyaluList.selectedPosition);
        Intent next = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pagerOpensAtTheChosenEntryAndSharesThePageShown() throws Exception {
        RecyclerView rows = openList(GeyaluList.class, 1);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        // Built from the started intent, so the pager sees whatever the list passed.
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, next).setup().get();
        waitFor(() -> pager.shareButton.getVisibility() == View.VISIBLE);
        // With selectedCategory still 1 from openList, the geyalu title is expected.
        assertEquals("తెలుగు గేయాలు", pager.titleView.getText().toString());
        assertEquals(2, pager.pager.getCurrentItem());
        // The pager's first child is a RecyclerView holding the pages, through which page holders
        // are reached.
        RecyclerView pages = (RecyclerView) pager.pager.getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null);
        TextView shown = ((PagerActivity.PageAdapter.PageHolder) pages.findViewHolderForAdapterPosition(2)).questionView;
        // A page shows its name followed by two newlines.
        assertEquals(pager.app.names.get(2) + "\n\n", shown.getText().toString());
        pager.pager.setCurrentItem(4);
        StartApp.idle();
        pager.shareButton.performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        // The shared text is the bare name of page 4, without the page's trailing newlines.
        assertEquals(pager.app.names.get(4), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}

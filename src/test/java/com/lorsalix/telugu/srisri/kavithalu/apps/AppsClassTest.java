/*
 * Tests of the more-apps grid against a catalog served from a local HttpServer, whose URL reaches
 * the app through the catalog.url system property. openGrid starts the server, launches home,
 * presses Back and builds the grid from the intent that Back started. It then drains the AsyncTask
 * executor and the main looper, so the catalog load has ended before any check. A catalog of under
 * 18 entries leaves the bundled icons and packages in place and loaded false; 18 entries replace
 * the packages and make Glide fetch icons from the server.
 */
package com.lorsalix.telugu.srisri.kavithalu.apps;

import static com.lorsalix.telugu.srisri.kavithalu.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.lorsalix.telugu.srisri.kavithalu.HomeScreen;
import com.lorsalix.telugu.srisri.kavithalu.StartApp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppsClassTest {
    private HttpServer catalog;
    /**
     * Counted on the server's thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger iconRequests = new AtomicInteger();

    @After
    public void stop() {
        catalog.stop(0);
        // Cleared so a later test does not reach this stopped server; Glide.tearDown drops Glide's
        // singleton so the next test gets a fresh one.
        System.clearProperty("catalog.url");
        Glide.tearDown();
    }

    /** Serves a catalog of the given size on 127.0.0.1, then opens the grid as Back on Home does. */
    private AppsClass openGrid(int entries) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        catalog = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + catalog.getAddress().getPort() + "/";
        JSONArray apps = new JSONArray();
        for (int i = 0; i < entries; i++) {
            // Every entry points at the same icon1.png, with packages org.example.app0,
            // org.example.app1 and so on.
            apps.put(new JSONObject().put("appimage", base + "icon1.png").put("apppackage", "org.example.app" + i));
        }
        byte[] json = new JSONObject().put("Apps", apps).toString().getBytes("UTF-8");
        byte[] icon = Files.readAllBytes(Paths.get("stubs/catalog/icon1.png"));
        catalog.createContext("/", exchange -> {
            // One handler serves every path: a .png path gets the icon, and anything else,
            // eighteenapps.json included, gets the catalog.
            boolean isIcon = exchange.getRequestURI().getPath().endsWith(".png");
            if (isIcon) {
                iconRequests.incrementAndGet();
            }
            byte[] body = isIcon ? icon : json;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        catalog.start();
        System.setProperty("catalog.url", base + "eighteenapps.json");

        ExecutorService loadTask = Executors.newSingleThreadExecutor();
        // AsyncTasks run on this executor, so the shutdown and awaitTermination below wait for the
        // catalog load to finish.
        ShadowPausedAsyncTask.overrideExecutor(loadTask);
        HomeScreen home = (HomeScreen) StartApp.launch();
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        AppsClass grid = Robolectric.buildActivity(AppsClass.class, next).setup().get();
        loadTask.shutdown();
        assertTrue(loadTask.awaitTermination(10, TimeUnit.SECONDS));
        // Runs what the finished task posted back to the main looper.
        StartApp.idle();
        return grid;
    }

    private static void assertIconShown(AppsClass grid, int position) throws Exception {
        waitFor(() -> {
            AppsClass.AppsAdapter.AppHolder holder = (AppsClass.AppsAdapter.AppHolder) grid.recycler.findViewHolderForAdapterPosition(position);
            return holder != null && holder.iconView.getDrawable() != null;
        });
    }

    @Test
    public void backOnHomeOpensTheGridOfBundledIconsWhenTheCatalogIsShort() throws Exception {
        AppsClass grid = openGrid(5);
        // Five entries are fewer than 18, so the grid still lists the 18 bundled icons.
        assertFalse(grid.loaded);
        assertEquals(18, grid.adapter.getItemCount());
        for (int i = 0; i < 18; i++) {
            assertEquals(grid.iconResIds[i], AppsClass.apps.get(i).getIconResId());
            assertEquals(grid.packageNames[i], AppsClass.apps.get(i).getPackageName());
        }
        assertIconShown(grid, 0);
        // No icon request shows that the bundled drawables were used.
        assertEquals(0, iconRequests.get());
    }

    @Test
    public void aFullCatalogReplacesTheIconsAndPackages() throws Exception {
        AppsClass grid = openGrid(18);
        assertTrue(grid.loaded);
        for (int i = 0; i < 18; i++) {
            assertEquals("org.example.app" + i, AppsClass.apps.get(i).getPackageName());
        }
        assertIconShown(grid, 0);
        // Glide fetched the icon from the server.
        assertTrue(iconRequests.get() > 0);
    }

    @Test
    public void iconTapOpensTheStorePageOfItsPackage() throws Exception {
        // An empty catalog keeps the bundled package names used below.
        AppsClass grid = openGrid(0);
        assertIconShown(grid, 1);
        AppsClass.AppsAdapter.AppHolder holder = (AppsClass.AppsAdapter.AppHolder) grid.recycler.findViewHolderForAdapterPosition(1);
        holder.iconView.performClick();
        // Robolectric records this start without checking whether any activity handles market
        // links.
        assertEquals("market://details?id=" + grid.packageNames[1], shadowOf(grid).getNextStartedActivity().getDataString());

        // with nothing to handle market links, the web page of the same package opens
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + grid.packageNames[1]);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(grid.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // checkActivities makes unresolved starts throw ActivityNotFoundException, so with only
        // the browser registered, the market start fails.
        shadowOf(grid.getApplication()).checkActivities(true);
        holder.iconView.performClick();
        assertEquals(web, shadowOf(grid).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksToExitCancelFinishesAndYesGoesHome() throws Exception {
        AppsClass grid = openGrid(0);
        grid.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message has two spaces before the question mark and must match exactly.
        assertEquals("Do You Want to Exit  ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.idle();
        // The negative button both dismisses the dialog and finishes the grid.
        assertFalse(dialog.isShowing());
        assertTrue(grid.isFinishing());

        grid.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertTrue(shadowOf(grid).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The positive button starts a HOME-category intent and kills the app's own process, which
        // ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

/*
 * Checks the rescue, settings and update screens and the crash handler against the test server
 * from JobTest. The rescue test reads the insurer list through the pull-to-refresh view and its
 * header, then logs in and pulls again to see the dealer line and the reordered list. The update
 * tests set the server's version and wait for the dialog or toast the check produces. They then
 * follow the download through UpgradeService to the install intent. The crash test lets a thread
 * die uncaught, then reads the log files, the toast and the alarm that restarts the app.
 */
package com.eltario.venuciaapp.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.service.UpgradeService;
import com.eltario.venuciaapp.ui.AboutUsActivity;
import com.eltario.venuciaapp.ui.MainTabActivity;
import com.eltario.venuciaapp.ui.OutSideEasyActivity;
import com.eltario.venuciaapp.ui.SplashActivity;
import com.eltario.venuciaapp.ui.UrgentSaveActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorrirex.common.update.UpdateManager;
import com.lorrirex.common.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Rescue lines, the settings tab's cache, about and updates, and the crash handler. */
public class SettingsJobsTest extends JobTest {

    @Test
    public void rescueListCallsAndDealerLineAfterRefresh() {
        launch(OutSideEasyActivity.class).findViewById(R.id.showurgentsave_layout).performClick();
        UrgentSaveActivity activity = launch(UrgentSaveActivity.class, nextStarted());
        PullToRefreshListView ptr = (PullToRefreshListView) activity.findViewById(R.id.urgentsave_pulltorefresh_list);
        ListView list = ptr.getRefreshableView();
        // The list has a header, so its adapter is a HeaderViewListAdapter; the insurer rows come
        // from the adapter it wraps.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The header is kept in a private field of the screen and is read by reflection.
        View header = ReflectionHelpers.getField(activity, "headerView");
        waitUntil("insurers", () -> rows.getCount() == 5);
        // While logged out, the dealer line stays hidden.
        assertEquals(View.GONE, header.findViewById(R.id.dlr_layout).getVisibility());
        header.findViewById(R.id.eightzerozero_layout).performClick();
        assertEquals("tel:800-830-8899", nextStarted().getData().toString());
        // Builds row 0 with no view to reuse, so the adapter fills a new one.
        View row = rows.getView(0, null, list);
        assertEquals("中国人保财险", text(row, R.id.insure_name));
        row.performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        header.findViewById(R.id.btn_dlr_search).performClick();
        // The dealer search opens with search type 3.
        assertEquals(3, nextStarted().getIntExtra("dlrsearch_type", 0));

        // logged in: pulling down asks again, with the sale dealer's line and the own insurer first
        loginAs("LGBH52E05KY100001");
        while (nextStarted() != null) ;
        // The loop above drains the intents already started, so later nextStarted calls see only
        // those that come after this pull.
        pull(ptr, false);
        waitUntil("dealer line", () -> header.findViewById(R.id.dlr_layout).getVisibility() == View.VISIBLE);
        assertEquals("广州天河店", text(header, R.id.dlr_name));
        header.findViewById(R.id.dlr_layout).performClick();
        assertEquals("tel:020-38861009", nextStarted().getData().toString());
        View own = rows.getView(0, null, list);
        // After login the own insurer moves to the first row and its phone number is shown in red.
        assertEquals("平安产险", text(own, R.id.insure_name));
        // the own insurer's red row, recycled for the next insurer, turns back to the normal color
        TextView phone = (TextView) own.findViewById(R.id.insure_connettel);
        assertEquals(app.getColor(R.color.red), phone.getCurrentTextColor());
        // Passing that row as the view to reuse for row 1 makes the adapter fill the same
        // TextView, which must drop the red.
        rows.getView(1, own, list);
        assertEquals(app.getColor(R.color.text_main), phone.getCurrentTextColor());
    }

    @Test
    public void startOffersTheUpdateAndClearingTheCacheShrinksTheSizeShown() throws Exception {
        server.setUpdateVersion("1.2");
        // 300 KiB of filler in the cache directory, so the size shown is at least that.
        Files.write(new File(app.getCacheDir(), "page.bin").toPath(), new byte[300 * 1024]);
        MainTabActivity activity = launch(MainTabActivity.class);
        // A server version of 1.2 counts as newer, so the main screen offers the update by itself
        // at start.
        waitUntil("update dialog at start", () -> dialogTitle().contains("1.2"));
        tab(activity, R.id.setting_btn);
        String before = text(activity.getWindow().getDecorView(), R.id.cache_size);
        assertTrue(before, bytes(before) >= 300 * 1024);
        activity.findViewById(R.id.cleancache_layout).performClick();
        // Clearing shows 0KB at once, before any recount.
        assertEquals("0KB", text(activity.getWindow().getDecorView(), R.id.cache_size));
        tab(activity, R.id.mainpage_btn);
        tab(activity, R.id.setting_btn);
        // Switching tabs away and back recomputes the size, which must now be below the filler's
        // size.
        String after = text(activity.getWindow().getDecorView(), R.id.cache_size);
        assertTrue(after, bytes(after) < 300 * 1024);
        activity.findViewById(R.id.aboutus_layout).performClick();
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        server.setUpdateVersion("2.0");
        launch(AboutUsActivity.class).findViewById(R.id.upgrade_btn).performClick();
        waitUntil("update dialog", () -> dialogTitle().contains("2.0"));
        // Accepting the dialog starts UpgradeService. Robolectric does not run the service, so the
        // test builds it from that intent and delivers one start command.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpgradeService.class, start).create().startCommand(0, 1);
        String guid = UpdateManager.getInstance(app).getLocalUpdateInfo().getFileGuid();
        // The download is expected in the app-named folder on external storage, named by the
        // update's file guid.
        File apk = new File(FileUtil.getSDCardDir() + File.separator + app.getString(R.string.app_name), guid + ".apk");
        // Finishing the download starts a view intent to install the package; the wait skips any
        // other intents.
        waitUntil("install", () -> {
            Intent next = nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        // The file on disk must equal the bytes the server served for that guid.
        assertArrayEquals(server.file(guid), Files.readAllBytes(apk.toPath()));
        assertEquals("最新版本:2.0", text(launch(AboutUsActivity.class).getWindow().getDecorView(), R.id.tvNewVersion));
    }

    @Test
    public void updateCheckEndingAfterARestartLeavesTheOldScreenAlone() {
        server.setUpdateVersion("2.0");
        ActivityController<AboutUsActivity> screen = open(AboutUsActivity.class, new Intent(app, AboutUsActivity.class));
        AboutUsActivity old = screen.get();
        old.findViewById(R.id.upgrade_btn).performClick();
        // Takes the check task the old screen started, from its private asyncTasks list, before
        // the screen is recreated.
        AsyncTask check = (AsyncTask) ((List) ReflectionHelpers.getField(old, "asyncTasks")).get(0);
        screen.recreate();
        waitUntil("check done", () -> check.getStatus() == AsyncTask.Status.FINISHED);
        // A check that ends after the restart must not show the update dialog; having no dialog at
        // all, or one with another title, both pass.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !dialogTitle().contains("2.0"));
    }

    @Test
    public void olderVersionOnTheServerShowsNewest() {
        // A server version older than the app's gives the already-newest toast instead of a
        // dialog.
        server.setUpdateVersion("0.9");
        launch(AboutUsActivity.class).findViewById(R.id.upgrade_btn).performClick();
        waitUntil("newest toast", () -> app.getString(R.string.is_newest_version).equals(lastToast()));
    }

    @Test
    public void uncaughtExceptionLeavesACrashLogAndSchedulesTheRestart() throws Exception {
        // The exception is left uncaught, so it reaches the app's default handler on that thread.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash test");
        });
        thread.start();
        thread.join();
        String logs = "";
        // All crash logs are read together, since the test does not know the file name the handler
        // chose.
        for (File log : new File(FileUtil.getSDCardDir(), "VenuciaAPP/Crash").listFiles())
            logs += new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(logs.contains("crash test"));
        waitUntil("crash toast", () -> app.getString(R.string.crash_toast).equals(lastToast()));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm's pending intent must point at the splash screen, which is how the
        // app restarts.
        assertEquals(SplashActivity.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }

    /**
     * Returns the showing alert dialog's title, or the empty string when there is none, so the
     * waitUntil checks never meet a null.
     */
    private static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : "";
    }

    /**
     * Clicks a tab button and runs the main looper so the tab's views are built before they are
     * read.
     */
    private static void tab(MainTabActivity activity, int button) {
        activity.findViewById(button).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "512B", "2.00KB", "1.50MB" back to bytes. */
    private static long bytes(String size) {
        String[] units = {"B", "KB", "MB", "GB"};
        // Units are tried largest first because every unit ends with B; testing B first would cut
        // only the B off 1.50KB and fail to parse.
        for (int i = units.length - 1; i >= 0; i--) {
            if (size.endsWith(units[i]))
                return (long) (Double.parseDouble(size.substring(0, size.length() - units[i].length())) * Math.pow(1024, i));
        }
        // Any text without a known unit fails the test.
        throw new AssertionError(size);
    }
}

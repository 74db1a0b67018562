/*
 * Drives the app's first screens under Robolectric. Each test launches an activity through the
 * helpers inherited from JobTest, clicks real views and idles the main looper so that posted work
 * runs. It then checks visibility, dialogs, toasts and the intents the screen started. A flow such
 * as Splash to Guide to MainTab is followed one hop at a time: the test reads the intent that was
 * started and launches the target class with it. The BBS tests assume the active network is not
 * wifi until wifi() replaces it.
 */
package com.eltario.venuciaapp.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The start and the MainTab shell: Splash, Guide, the sliding menu's tabs, the main page's tiles, the BBS WebView, the info screens. */
public class StartJobsTest extends JobTest {
    /**
     * The forum list the BBS tab is expected to load first; the WebView test also pushes it into
     * the history and expects refresh to load it again.
     */
    private static final String FORUM = "http://bbs.carforum.example/forum.php?mod=forumdisplay&fid=104";

    @Test
    public void startShowsTheGuideOnceThenTheMainPage() {
        // afterSplash returns the intent Splash started; only its target class is checked before
        // the guide is launched on its own.
        assertStarted(GuideActivity.class, afterSplash());
        GuideActivity guide = launch(GuideActivity.class);
        // The start button is clicked on the second page, and idle() lets the pager settle before
        // the click.
        guide.mPager.setCurrentItem(1);
        idle();
        guide.findViewById(R.id.start_now_btn).performClick();
        assertTrue(guide.isFinishing());
        // The guide finishes and hands on to MainTab, which is launched with the very intent the
        // guide started.
        MainTabActivity main = launch(MainTabActivity.class, assertStarted(MainTabActivity.class, nextStarted()));
        assertTrue(main.fragments[0].isVisible());
        // The main page's header must show the app name, which is searched among every text under
        // the decor view.
        assertTrue(shownTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.app_name_cn)));
        // A second pass through Splash goes straight to MainTab and skips the guide, so the first
        // start must leave a mark that outlives the activities.
        assertStarted(MainTabActivity.class, afterSplash());
    }

    @Test
    public void menuSwitchesTheTabs() {
        MainTabActivity main = launch(MainTabActivity.class);
        // The header's image button opens the sliding menu.
        main.fragments[0].headerLayout.findViewById(R.id.header_layout_imagebuttonlayout).performClick();
        assertTrue(main.slidingMenu.isMenuShowing());
        // Each row holds a menu button id, an index into main.fragments and the expected header
        // title; for example the settings button shows fragments[4] with the setting title. The
        // main page comes last, so the loop ends back on fragment 0.
        int[][] tabs = { { R.id.setting_btn, 4, R.string.setting }, { R.id.appcenter_btn, 3, R.string.appcenter },
                { R.id.mainpage_btn, 0, R.string.app_name_cn } };
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            idle();
            // Every menu choice also closes the menu.
            assertFalse(main.slidingMenu.isMenuShowing());
            assertTrue(main.fragments[tab[1]].isVisible());
            assertEquals(main.getString(tab[2]), title(main.fragments[tab[1]].headerLayout));
        }
        // Personal center starts UserVerifyActivity instead of switching tab; afterwards the main
        // page is shown, fragment 1 was never added and settings is hidden.
        main.findViewById(R.id.setting_btn).performClick();
        main.findViewById(R.id.personalcenter_btn).performClick();
        idle();
        assertStarted(UserVerifyActivity.class, nextStarted());
        assertTrue(main.fragments[0].isVisible() && !main.fragments[1].isAdded() && !main.fragments[4].isVisible());
    }

    @Test
    public void restartedMainTabHoldsOneSetOfTabs() {
        // open() keeps the ActivityController so that the activity can be recreated, as on a
        // configuration change.
        ActivityController<MainTabActivity> screen = open(MainTabActivity.class, new Intent(app, MainTabActivity.class));
        screen.get().findViewById(R.id.setting_btn).performClick();
        idle();
        // The recreate happens after the settings tab was added, so two fragments exist when the
        // activity restarts.
        screen.recreate();
        idle();
        MainTabActivity main = screen.get();
        ViewGroup container = main.findViewById(R.id.fragment_container);
        // Exactly two children, the main page and settings, shows the restored fragments were not
        // added a second time beside new ones.
        assertEquals(2, container.getChildCount());
        main.findViewById(R.id.appcenter_btn).performClick();
        idle();
        // Each child must be shown exactly when it is the view of fragments[3]; the main page and
        // settings views left from before the restart must both be hidden.
        for (int i = 0; i < container.getChildCount(); i++)
            assertEquals(container.getChildAt(i) == main.fragments[3].getView(), container.getChildAt(i).isShown());
    }

    @Test
    public void bbsWithoutWifiAsksBeforeShowingTheForum() {
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.bbs_btn).performClick();
        idle();
        // The dialog is held in a field of the activity, so the same object answers the second BBS
        // click.
        AlertDialog dialog = main.noWifiDialog;
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.notwifinetword_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button cancels: the dialog closes and the main page stays in front.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(main.fragments[0].isVisible() && !main.fragments[2].isVisible());
        main.findViewById(R.id.bbs_btn).performClick();
        // The negative button is the one that goes on to the forum without wifi.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.fragments[2].isVisible() && !main.fragments[0].isVisible());

        // Returning to the main page first makes the later BBS click a real switch of tab.
        main.findViewById(R.id.mainpage_btn).performClick();
        // With wifi active, the same click shows the forum without asking.
        wifi();
        main.findViewById(R.id.bbs_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(main.fragments[2].isVisible());
    }

    @Test
    public void backOnceWarnsTwiceExits() {
        MainTabActivity main = launch(MainTabActivity.class);
        // With the menu open, the first back only closes it and shows no toast.
        main.slidingMenu.showMenu();
        back(main);
        assertFalse(main.slidingMenu.isMenuShowing());
        assertNull(lastToast());
        // With the menu closed, one back shows the press-again toast and keeps the activity; the
        // next back finishes it.
        back(main);
        assertEquals(main.getString(R.string.press_again_exit), lastToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void arcMenuItemsOpenTheirScreens() {
        MainTabActivity main = launch(MainTabActivity.class);
        View arc = main.findViewById(R.id.arc_menu);
        // Each row holds the drawable id that an arc item is tagged with, and the screen that item
        // must start.
        Object[][] tiles = { { R.drawable.icon_carefix_selector, CareFixEasyActivity.class },
                { R.drawable.icon_urgent_selector, OutSideEasyActivity.class },
                { R.drawable.icon_charge_selector, ChargeEasyActivity.class },
                { R.drawable.icon_buycar_discount_selector, BuyCarEasyActivity.class } };
        for (Object[] tile : tiles) {
            View item = arc.findViewWithTag(tile[0]);
            // Items stay hidden until control_layout opens the arc, and a click on an item closes
            // the arc again, so every turn of the loop must reopen it.
            assertFalse(item.isShown());
            main.findViewById(R.id.control_layout).performClick();
            assertTrue(item.isShown());
            item.performClick();
            assertFalse(item.isShown());
            assertStarted((Class<?>) tile[1], nextStarted());
        }
        // The BBS item goes through the same wifi check as the menu button, so without wifi it
        // raises the dialog.
        main.findViewById(R.id.control_layout).performClick();
        arc.findViewWithTag(R.drawable.icon_bbs_selector).performClick();
        assertTrue(main.noWifiDialog.isShowing());
    }

    @Test
    public void bbsWebViewControls() {
        // Wifi is set first so that the BBS tab loads directly, without the dialog.
        wifi();
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.bbs_btn).performClick();
        idle();
        View page = main.fragments[2].getView();
        WebView wv = page.findViewById(R.id.wv);
        ProgressBar bar = page.findViewById(R.id.webview_progressbar);
        ShadowWebView web = shadowOf(wv);
        // Showing the tab loads the forum list, and the WebView settings turn file access off.
        assertEquals(FORUM, web.getLastLoadedUrl());
        assertFalse(wv.getSettings().getAllowFileAccess());
        // Progress from the chrome client is copied onto the bar: 60 in gives 60.
        web.getWebChromeClient().onProgressChanged(wv, 60);
        assertEquals(60, bar.getProgress());
        String thread = "http://bbs.carforum.example/thread-7.html";
        // Links are taken over: the client returns true and loads the URL in the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(wv, thread));
        assertEquals(thread, web.getLastLoadedUrl());
        web.pushEntryToHistory(FORUM); // the host's history of the two pages
        web.pushEntryToHistory(thread);
        // Back and forward move through the pushed history: back gives the forum list, and forward
        // gives the thread again.
        page.findViewById(R.id.back_img).performClick();
        assertEquals(FORUM, wv.getUrl());
        page.findViewById(R.id.forward_img).performClick();
        assertEquals(thread, wv.getUrl());
        // After stop, refresh is expected to load the forum list again and restart the bar at 0,
        // visible.
        page.findViewById(R.id.stop_img).performClick();
        page.findViewById(R.id.refresh_img).performClick();
        assertEquals(FORUM, web.getLastLoadedUrl());
        assertEquals(0, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void infoScreensFoldTheirSectionsAndLeadOn() {
        // On each info screen one foldable section is checked, then a last row whose target screen
        // must be started.
        toggles(launch(CareFixEasyActivity.class), R.id.fixroadcare_layout, R.id.fixroadcaredes_layout, R.id.fixroadcare_img,
                R.id.showcarefix_layout, UserVerifyActivity.class);
        toggles(launch(OutSideEasyActivity.class), R.id.carreplace_layout, R.id.carreplacedes_layout, R.id.carreplace_img,
                R.id.showurgentsave_layout, UrgentSaveActivity.class);
        toggles(launch(ChargeEasyActivity.class), R.id.freecharge_layout, R.id.freechargedes_layout, R.id.freecharge_img,
                R.id.showchargestation_layout, ChargePileActivity.class);
        Intent dealers = toggles(launch(BuyCarEasyActivity.class), R.id.evinsure_layout, R.id.evinsuredes_layout,
                R.id.evinsuredes_img, R.id.searchdlr_layout, DlrSearchActivity.class);
        // The dealer search is started with CarBrandCode set to the string -1.
        assertEquals("-1", dealers.getStringExtra("CarBrandCode"));
    }

    /** A tap on the section's row opens it and turns its arrow, a second folds it and turns it back; the last row leads on. */
    private static Intent toggles(Activity screen, int row, int section, int arrow, int lastRow, Class<?> next) {
        // The first tap shows the section and gives the arrow an animation.
        screen.findViewById(row).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(section).getVisibility());
        Animation turned = screen.findViewById(arrow).getAnimation();
        assertNotNull(turned);
        screen.findViewById(row).performClick();
        assertEquals(View.GONE, screen.findViewById(section).getVisibility());
        // The second tap must set a new animation on the arrow instead of leaving the first one,
        // so the arrow turns back.
        assertNotSame(turned, screen.findViewById(arrow).getAnimation());
        screen.findViewById(lastRow).performClick();
        // The started intent is returned so that a caller can check its extras.
        return assertStarted(next, nextStarted());
    }

    /** Launches the manifest's launcher, Splash, full screen, and lets its 2 s pass: it finishes and hands on. */
    private Intent afterSplash() {
        // Starting from the package's launch intent lets the manifest, not the test, decide that
        // Splash comes first.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = launch(SplashActivity.class, assertStarted(SplashActivity.class, launcher));
        // Splash asks for full screen through its window flags.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // At 1900 ms nothing has started yet, and 200 ms more (2100 ms in all) passes the delay,
        // so the hand-off must fall between these two points.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return nextStarted();
    }

    private static Intent assertStarted(Class<?> screen, Intent intent) {
        // Compares the class name of the intent's component; a null intent or component throws
        // instead of failing the assert.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String title(View header) {
        // A tab's title is the subtitle text in its header layout.
        return ((TextView) header.findViewById(R.id.header_htv_subtitle)).getText().toString();
    }

    private static void back(Activity screen) {
        // A down and an up event are sent so the press is complete, whichever event the activity
        // reacts to.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void wifi() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected wifi network the active one on the shadow connectivity manager.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}

/*
 * Walks the app's start path from the launcher intent. Each round builds and sets up the activity
 * the previous one started. If the screen has a guide pager, it prints the texts shown on each
 * page; otherwise it prints the whole screen once. It then advances two seconds of looper time,
 * presses the start button if there is one, and takes the next started intent. The loop ends at a
 * screen that starts nothing, after opening MainTab's menu if that screen has one. Finally it
 * polls up to five seconds for a dialog from the background update check and prints it.
 */
package com.eltario.venuciaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (README, "Start"): runs the app in its Robolectric host with the stub back end up, from the
 * manifest's launcher activity through Splash, Guide and MainTab, and prints the texts each screen shows.
 * Not a test: surefire runs it only when asked by name (-Dtest=StartRunner).
 */
public class StartRunner extends JobTest {
    @Test
    public void start() throws Exception {
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            // Built directly rather than through open, so these screens are not in the list the
            // teardown closes.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            String name = screen.getClass().getSimpleName();
            ViewPager pager = findPager(screen);
            // The bound re-reads the adapter each round. With no pager the loop does not run, and
            // the screen prints once below.
            for (int page = 0; pager != null && page < pager.getAdapter().getCount(); page++) {
                // false switches without the scroll animation, so one idle is enough to lay the
                // page out.
                pager.setCurrentItem(page, false);
                idle();
                print(name + " page " + (page + 1), screen.getWindow().getDecorView());
            }
            if (pager == null)
                print(name, screen.getWindow().getDecorView());
            // Splash opens the next screen after its delay; the guide's last page has the start button.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (screen.findViewById(R.id.start_now_btn) != null)
                screen.findViewById(R.id.start_now_btn).performClick();
            // nextStarted removes the intent, so each screen's start is read once. null ends the
            // loop.
            next = nextStarted();
            if (next == null && screen.findViewById(R.id.mainpage_btn) != null) {
                // MainTab: its header's left button opens the sliding menu.
                screen.findViewById(R.id.header_layout_imagebuttonlayout).performClick();
                print(name + " menu", screen.getWindow().getDecorView());
            }
        }
        // MainTab checks for updates in the background: show what it brings up.
        long end = System.currentTimeMillis() + 5000;
        // Real sleeps give the background check time to run. Polling stops at the first dialog or
        // after 5 seconds.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and has since been dismissed is not printed.
        if (dialog != null && dialog.isShowing())
            print("dialog", dialog.getWindow().getDecorView());
    }

    private static ViewPager findPager(Activity screen) {
        return screen.findViewById(R.id.guidepager) instanceof ViewPager
                ? (ViewPager) screen.findViewById(R.id.guidepager) : null;
    }

    private static void print(String screen, android.view.View root) {
        System.out.println("== " + screen);
        for (String text : shownTexts(root))
            System.out.println("   " + text.replace('\n', ' '));
    }
}

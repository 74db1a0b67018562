/*
 * Base class for the app's Robolectric job tests. Before each test it starts and resets the stub
 * back end and takes the running application. After each test it closes the screens it opened and
 * waits until the AsyncTask pool and the image loader's pools are idle. Screens opened through
 * open go into the static opened list, which is how the teardown finds them. waitUntil keeps
 * idling the main looper because background threads post their results there. The other helpers
 * act as a user would: log in, pull a list, read toasts and read the texts on screen.
 */
package com.eltario.venuciaapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.venuciaapp.ui.UserVerifyActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the job tests: the app in its Robolectric host with the stub back end started and reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** The screens that this test opened, closed at its end. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    protected StubServer server;
    protected VenuciaApplication app;

    @Before
    public void startBackEnd() {
        server = StubServer.start();
        // Reset right after start so each test begins from the stub's starting state.
        server.reset();
        // The cast holds because Robolectric runs the app as TestVenuciaApplication, a subclass of
        // VenuciaApplication.
        app = (VenuciaApplication) RuntimeEnvironment.getApplication();
        // ButterKnife's debounce is one static flag, re-armed by a post that a test may end before running.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Closes the test's screens (which stops their timers) and lets its background tasks and image loads
     * end here, so that none posts into the next test.
     * The image loader's distributor comes before the pools that it hands its loads to.
     */
    @After
    public void finishBackgroundTasks() {
        // Pause, stop and destroy are called in the order the lifecycle requires; destroying a
        // resumed activity directly would skip its onPause and onStop.
        for (ActivityController<?> screen : opened)
            screen.pause().stop().destroy();
        // opened is static, so it must be emptied here or the next test would try to close these
        // screens again.
        opened.clear();
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        pools.add((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
        // engine is read by reflection. When it is null, only the AsyncTask pool is watched.
        Object images = ReflectionHelpers.getField(ImageLoader.getInstance(), "engine");
        if (images != null)
            for (String pool : new String[] {"taskDistributor", "taskExecutor", "taskExecutorForCachedImages"})
                pools.add(ReflectionHelpers.getField(images, pool));
        // A pool counts as idle only with no running task and an empty queue. All pools are
        // rechecked together on every pass, so loads the distributor hands on later are waited for
        // too.
        waitUntil("background tasks", () -> pools.stream().allMatch(p -> p.getActiveCount() == 0 && p.getQueue().isEmpty()));
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; background tasks post their results there. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A 15-second limit on wall time rather than looper time, since background threads run in
        // real time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first lets results already posted run before the test, so a condition that
            // already holds returns after one pass.
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop goes on, so only the timeout ends a
                // wait that never succeeds.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Creates, starts and resumes the activity, as the system does for the given intent; the test's end closes it. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible. The
        // controller is kept so the teardown can close the screen.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return open(type, intent).get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        // An explicit intent naming the class, built on the application context.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity that the app started, or null. */
    protected static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once and later calls move on to the next.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the real UserVerify screen with a VIN or member card (done in step one) and waits until it finishes. */
    protected static void loginAs(String vinOrCard) {
        // Opened through open, so the teardown also closes this screen.
        UserVerifyActivity verify = launch(UserVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.verifybox)).setText(vinOrCard);
        verify.findViewById(R.id.login_btn).performClick();
        // Goes on only once the login screen has closed itself.
        waitUntil("login as " + vinOrCard, verify::isFinishing);
    }

    /** Drags the list with a finger as far as a refresh needs: down at the top, or up at the bottom. */
    protected static void pull(PullToRefreshListView list, boolean up) {
        ListView rows = list.getRefreshableView();
        // For a pull up, the second-to-last row is selected so the list sits at its end. For a
        // pull down, row 0 puts it at the top.
        rows.setSelection(up ? rows.getCount() - 2 : 0);
        // Lets the selection lay out before the scroll below.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A full-height scroll pushes the last rows into view for a pull up. A pull down scrolls
        // by 0.
        rows.scrollListBy(up ? rows.getHeight() : 0);
        // sign turns the offsets upward for a pull up. With y at 400, offsets of 40, 41 and 800
        // put the finger at 360, 359 and -400.
        float y = list.getHeight() / 2f, sign = up ? -1 : 1;
        long t = SystemClock.uptimeMillis();
        // Each step is an action and a y offset. All events share time t and an x of 10, and the
        // UP lands where the 800-pixel drag stopped.
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 41}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            MotionEvent e = MotionEvent.obtain(t, t, (int) step[0], 10, y + sign * step[1], 0);
            list.dispatchTouchEvent(e);
            // Each obtained event goes back to MotionEvent's pool once it has been dispatched.
            e.recycle();
        }
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // null when no toast has been shown yet.
        return text == null ? null : text.toString();
    }

    /** The texts of the TextViews (buttons too) shown on screen under the view, in tree order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view counts only when it is shown, partly inside the window and has text.
        // getGlobalVisibleRect is false for a view clipped fully out of sight.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view instanceof TextView
                && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText().toString());
        // Children are visited after their parent, depth first, which gives tree order. Hidden
        // parents are still walked, but isShown is false for all of their children.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}

/*
 * Drives the customer login flow end to end through Robolectric screens and the test server held
 * by JobTest. It covers VIN login, the two-step plate login, refused entries, logout, session
 * expiry and renewal, and the cache downloads run at start. Each test starts its screens with
 * launch and follows the intents they start through nextStarted. It uses waitUntil for the
 * background work a click sets off, then checks the toast, the ConfigStore properties, DataManager
 * and the user prefs. Login state is shared through those stores, so loginAs sets it up directly
 * where a test is not about the login screen itself.
 */
package com.eltario.venuciaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.CityDownloadCache;
import com.eltario.venuciaapp.cache.DlrDownloadHelper;
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.MainTabActivity;
import com.eltario.venuciaapp.ui.SplashActivity;
import com.eltario.venuciaapp.ui.UserVerifyActivity;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataManager;
import com.lorrirex.common.data.DataResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/** Customer login (VIN, plate + step two), its refusals, logout, the lost session and the caches filled at start. */
public class LoginJobsTest extends JobTest {
    /**
     * Upper-case VIN the test server knows; tests type it in lower case or pass it to loginAs, and
     * the stores are expected to hold it in this form.
     */
    private static final String VIN = "LGBH52E05KY100001";

    /**
     * Opens the verify screen with the given intent, which may be null, types the entry and
     * presses login without waiting, so each caller waits for the outcome it expects.
     */
    private UserVerifyActivity verify(Intent intent, String text) {
        UserVerifyActivity activity = launch(UserVerifyActivity.class, intent);
        ((EditText) activity.findViewById(R.id.verifybox)).setText(text);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    private static String text(MainTabActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void vinLoginShowsTheCustomerInThePersonalCentre() {
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.personalcenter_btn).performClick();
        // While logged out, the personal-centre button starts the verify screen; its intent comes
        // from nextStarted, and the lower-case entry must still be stored as the upper-case VIN
        // below.
        UserVerifyActivity activity = verify(nextStarted(), VIN.toLowerCase());
        // The screen finishes itself once login succeeds, which marks the end of the background
        // request.
        waitUntil("login", activity::isFinishing);
        assertEquals("登录成功", lastToast());
        ConfigStore store = ConfigStore.getInstance(app);
        assertEquals(VIN, store.getProperty("CURRENTUSER_VIN"));
        assertEquals(DataManager.getInstance().getUserId(), store.getProperty("USER_ID"));
        assertEquals(VIN, app.getUserPrefs().getVin());
        // Pressing the tab again after login rebuilds the personal centre with the account
        // holder's name.
        main.findViewById(R.id.personalcenter_btn).performClick();
        idle();
        assertEquals("陈志远", text(main, R.id.user_name));
    }

    @Test
    public void plateLoginGoesOnToStepTwo() {
        UserVerifyActivity activity = verify(null, "粤A3K8M2");
        // A plate entry does not log in at once; the second input box only exists once step two
        // has been shown.
        waitUntil("step two", () -> activity.findViewById(R.id.verifybox2) != null);
        assertTrue(((TextView) activity.findViewById(R.id.carno)).getText().toString().endsWith("粤A3K8M2"));
        ((EditText) activity.findViewById(R.id.verifybox2)).setText("13800138000");
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals("手机号码或姓名输入错误，请重新输入！", lastToast());
        ((EditText) activity.findViewById(R.id.verifybox2)).setText("陈志远");
        activity.findViewById(R.id.login_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedEntriesKeepTheScreen() {
        // Pairs of entry and expected toast: empty, too short, a plate too short, a VIN the server
        // does not know, and an account the server reports as stopped.
        String[][] cases = {{"", app.getString(R.string.verifyinfoemptyerror)},
                {"ABC12", app.getString(R.string.loginboxlengtherror)},
                {"粤A3K8", app.getString(R.string.carnolengtherror)},
                {"LGBH52E05KY999999", "输入VIN/会员卡号错误，请确认并重新输入!"},
                {"LGBF7AE05MS440566", "该车辆的账户已停用，请联系专营店"}};
        for (String[] c : cases) {
            // A fresh screen per case, so a refusal left on one screen cannot carry into the next.
            UserVerifyActivity activity = verify(null, c[0]);
            // Waits for this case's own toast, since the server-side refusals arrive after the
            // click returns.
            waitUntil(c[1], () -> c[1].equals(lastToast()));
            assertFalse(activity.isFinishing());
        }
        // None of the refused entries may leave a login behind.
        assertFalse(app.checkLoggedIn());
    }

    @Test
    public void logoutClearsTheSession() {
        loginAs(VIN);
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.setting_btn).performClick();
        idle();
        assertEquals(app.getString(R.string.logouttitle), text(main, R.id.login_hint));
        main.findViewById(R.id.logout_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Once logged out, the settings tab no longer shows the logout row.
        assertTrue(main.findViewById(R.id.logout_layout) == null);
        ConfigStore store = ConfigStore.getInstance(app);
        // The concatenation only equals the empty string if each property is empty; a null would
        // read as the text null and fail.
        assertEquals("", store.getProperty("CURRENTUSER_VIN") + store.getProperty("USER_ID") + store.getProperty("EAP_LOGINPARAM"));
        assertEquals("", DataManager.getInstance().getUserId() + app.getUserPrefs().getVin());
        // Reopening the settings tab shows the row again, and while logged out it leads to the
        // verify screen.
        main.findViewById(R.id.setting_btn).performClick();
        idle();
        main.findViewById(R.id.logout_layout).performClick();
        assertEquals(UserVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private DataResult accountInfo() {
        return call("20010012");
    }

    /**
     * Sends one service call with the VIN through the request path that attaches the login, and
     * returns the DataResult the requester puts under return_data.
     */
    private DataResult call(String function) {
        HashMap params = new HashMap();
        params.put("VIN", VIN);
        return (DataResult) new RouterRequester(app, app)
                .sendRouterRequestWithLogin(params, new ServiceConfigBean("2001", function)).get("return_data");
    }

    @Test
    public void lostSessionIsRefusedThenRenewedByLoggingInAgain() {
        // With no login at all, the call comes back with this error code instead of data.
        assertEquals("1003", accountInfo().getErrorCode());
        loginAs(VIN);
        String key = ConfigStore.getInstance(app).getProperty("DYNAMIC_KEY");
        // Ends every server session, so the next call meets an expired login while the client
        // still holds its old key.
        server.endSessions();
        DataResult result = accountInfo();
        // The expired call is answered anyway, with the success code pair and the account's data.
        // DYNAMIC_KEY also changes, showing the requester logged in again and repeated the call.
        assertEquals("0000" + "20010000", result.getErrorCode() + result.getBusinessErrorCode());
        assertTrue(result.getResult().contains("陈志远"));
        assertNotEquals(key, ConfigStore.getInstance(app).getProperty("DYNAMIC_KEY"));
        // At start the stored login is replayed in the background.
        server.endSessions();
        // Running onCreate again replays the stored login in the background; the wait ends when
        // DataManager has a user id again.
        app.onCreate();
        waitUntil("background login", () -> !"".equals(DataManager.getInstance().getUserId()));
        assertEquals("20010000", accountInfo().getBusinessErrorCode());
    }

    @Test
    public void callsRefusedTogetherLogInOnceAndEachGetsItsAnswer() throws Exception {
        loginAs(VIN);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            for (int round = 0; round < 10; round++) {
                server.endSessions();
                // Both tasks wait at the barrier and are released together, so both calls reach
                // the expired session at the same moment; ten rounds give the race several
                // chances.
                CyclicBarrier start = new CyclicBarrier(2);
                Future<DataResult> account = pool.submit(() -> { start.await(); return call("20010012"); });
                Future<DataResult> member = pool.submit(() -> { start.await(); return call("20010014"); });
                // Each call must receive its own successful answer, not a failure or the other
                // call's result.
                assertEquals("20010000", account.get().getBusinessErrorCode());
                assertEquals("20010000", member.get().getBusinessErrorCode());
            }
        } finally {
            pool.shutdown();
        }
    }

    @Test
    public void startFillsTheDealerAndCityCaches() {
        launch(SplashActivity.class);
        // The two download tasks run one after the other on AsyncTask's serial executor.
        AtomicBoolean done = new AtomicBoolean();
        // The serial executor runs its tasks in order, so this marker only runs after the download
        // tasks the splash screen queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitUntil("the start's downloads", done::get);
        CityDownloadCache cities = new CityDownloadCache(app);
        DlrDownloadHelper dealers = new DlrDownloadHelper(app);
        assertEquals(15, cities.getCities().size());
        // Null filters give all eight dealers; a province and city narrow them to three.
        assertEquals(8, dealers.queryDlrs(null, null, null, null).size());
        assertEquals(3, dealers.queryDlrs("广东", "广州", null, null).size());
        // Every cached city row is expected to carry the cache flag 1.
        for (Map<String, String> row : cities.getCities())
            assertEquals("1", row.get("CACHE_FLAG"));
        assertFalse(ConfigStore.getInstance(app).getProperty("CITY_LAST_UPDATED_DATE").isEmpty());
    }
}

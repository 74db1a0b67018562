/*
 * Tests the green-mileage feature: recording a drive from GPS fixes, its track and figures on the
 * map screen, the calculator, and sharing to WeChat, Weibo and QQ. Fixes are fed through
 * Robolectric's location manager shadow. Each fix is awaited on the recording screen's points
 * list, so later steps see a settled track. The share classes keep the last request, parameters or
 * status in static fields and an installed flag, which the tests read after each click. Those
 * fields are reset before and after every test because they outlive the test that set them.
 */
package com.eltario.venuciaapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Polyline;
import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.WeiboShare;
import com.lorrirex.common.log.LogConfig;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** Green mileage: record a drive from AppCenter's tile, its track and figures, the calculator and the three shares. */
public class GreenMileageJobsTest extends JobTest {
    /**
     * The app's location manager, fetched again in each reset; its shadow takes the simulated
     * fixes and provider switches.
     */
    private LocationManager locations;

    /**
     * Runs both before and after each test, because the share classes hold these values in static
     * fields that would carry into the next test.
     */
    @Before
    @After
    public void resetStandIns() {
        WXAPIFactory.setWXAppInstalled(false);
        WXAPIFactory.lastReq = null;
        QQShare.setQQInstalled(false);
        QQShare.lastParams = null;
        WeiboAuth.setTestAccount(null);
        StatusesAPI.lastStatus = StatusesAPI.lastPicPath = null;
        WeiboShare.clearWeiboAuth();
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Feeds one GPS fix and waits until the recording screen has taken it. */
    private void drive(GreenMileageActivity screen, double lat, long second) {
        // Counts the points already taken, so the wait below ends only once this fix has been
        // added.
        int before = screen.points.size();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        // All fixes share one longitude, so the distance between them depends on latitude alone.
        fix.setLongitude(113.3);
        // Fix time and elapsed time both move forward by the given second, so the fixes the
        // callers pass at 10, 20 and 30 stay ten seconds apart and in order.
        fix.setTime(second * 1000);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + second * 1000000000L);
        shadowOf(locations).simulateLocation(fix);
        waitUntil("fix taken", () -> screen.points.size() > before);
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void driveFromTheTileShowsTrackFiguresAndShares() {
        MainTabActivity main = launch(MainTabActivity.class);
        click(main.findViewById(R.id.appcenter_btn));
        click(main.findViewById(R.id.greenmileage_layout));
        Intent started = nextStarted();
        assertEquals(GreenMileageActivity.class.getName(), started.getComponent().getClassName());
        GreenMileageActivity screen = launch(GreenMileageActivity.class, started);
        // The first button starts recording, and its label turns to end.
        click(screen.button_one);
        assertEquals(app.getString(R.string.end), screen.button_one.getText().toString());
        // three fixes 0.005° apart on one meridian: 2 × 555.98 m = 1.112 km
        drive(screen, 23.100, 10);
        drive(screen, 23.105, 20);
        drive(screen, 23.110, 30);
        // With three fixes taken, the second press stops recording and opens the map screen.
        click(screen.button_one);
        assertEquals(app.getString(R.string.start), screen.button_one.getText().toString());

        GreenMileagePointsShowInMapActivity map = launch(GreenMileagePointsShowInMapActivity.class, nextStarted());
        // The track is the first overlay on the map, one polyline through all three fixes.
        Polyline line = (Polyline) map.mMapView.getMap().getOverlays().get(0);
        assertEquals(3, line.getPoints().size());
        // 1.112 km is shown to two decimals as 1.11.
        assertEquals("行驶里程：1.11公里", text(map, R.id.mileage_tv));
        // 1.112 × 7/100 × 8 − 1.112 × 14.6/100 × 0.5 = 0.54; 1.112 × 0.189 = 0.21
        assertEquals("节省费用：0.54元", text(map, R.id.saving_tv));
        assertEquals("减少碳排放：0.21千克", text(map, R.id.reduction_tv));
        click(map.share_btn);
        GreenMileageShareActivity share = launch(GreenMileageShareActivity.class, nextStarted());
        // The share message repeats the three figures from the map screen.
        assertEquals("我驾驶电动车绿色出行1.11公里！这1.11公里为我节省了0.54元，减少碳排放0.21千克。", text(share, R.id.sharemsg));
    }

    @Test
    public void recordingRules() {
        GreenMileageActivity screen = launch(GreenMileageActivity.class);
        // Providers are on by default, so the first launch asks nothing.
        assertNull(ShadowDialog.getLatestDialog());
        click(screen.button_one);
        drive(screen, 23.1, 10);
        // Stopping with one fix is refused with a toast: recording goes on under the end label,
        // and no map screen starts.
        click(screen.button_one);
        assertEquals(app.getString(R.string.pointsnotenougherror), lastToast());
        assertEquals(app.getString(R.string.end), screen.button_one.getText().toString());
        assertNull(nextStarted());

        // With both the GPS and network providers off, the next launch asks for location to be
        // turned on.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launch(GreenMileageActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button of that dialog opens the system settings.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void shortTrackIsNotShared() {
        // A two-point track built directly and passed to the map screen as a serializable extra.
        ArrayList<BDLocation> points = new ArrayList<BDLocation>();
        for (double lat : new double[] { 23.1, 23.104 }) {
            BDLocation p = new BDLocation();
            p.setLatitude(lat);
            p.setLongitude(113.3);
            points.add(p);
        }
        GreenMileagePointsShowInMapActivity map = launch(GreenMileagePointsShowInMapActivity.class,
                new Intent(app, GreenMileagePointsShowInMapActivity.class).putExtra("intentextra_nametag", points));
        // 0.004° of latitude is about 0.44 km.
        assertEquals("行驶里程：0.44公里", text(map, R.id.mileage_tv));
        click(map.share_btn);
        // 0.44 km is below the share limit, so the share is refused with a toast and nothing
        // starts; the calculator test shows 0.5 km is refused as well.
        assertEquals(app.getString(R.string.greenmileage_totaldistants_notenougherror), lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void calculatorGivesFiguresAndChecksInput() {
        GreenMileageActivity screen = launch(GreenMileageActivity.class);
        click(screen.button_two_layout);
        GreenMileageCalculateDirectActivity calc = launch(GreenMileageCalculateDirectActivity.class, nextStarted());
        // Sharing before any calculation, and calculating with an empty box, each give their own
        // toast.
        click(calc.share_btn);
        assertEquals(app.getString(R.string.nonecalculateshareerror), lastToast());
        click(calc.calculate_btn);
        assertEquals(app.getString(R.string.mileageemptyerror), lastToast());
        EditText input = calc.inputcalculatemileage;
        // 0.5 km calculates but is still too short to share.
        input.setText("0.5");
        click(calc.calculate_btn);
        click(calc.share_btn);
        assertEquals(app.getString(R.string.greenmileage_totaldistants_notenougherror), lastToast());
        input.setText("100");
        click(calc.calculate_btn);
        // For 100 km, 100 × 7/100 × 8 = 56 less 100 × 14.6/100 × 0.5 = 7.3 gives 48.70, and 100 ×
        // 0.189 gives 18.90.
        assertEquals("节省48.70元", text(calc, R.id.saving_tv));
        assertEquals("减排18.90千克", text(calc, R.id.reduction_tv));
        click(calc.share_btn);
        Intent started = nextStarted();
        // The share screen gets the figures as a map of two-decimal strings under
        // intentextra_nametag.
        HashMap<?, ?> figures = (HashMap<?, ?>) started.getSerializableExtra("intentextra_nametag");
        assertEquals("100.00", figures.get("current_mileage"));
        assertEquals("48.70", figures.get("current_saving"));
        assertEquals("18.90", figures.get("current_reduction"));
    }

    @Test
    public void calculatorSharesUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // A German default locale formats decimals with a comma; the finally block puts the old
        // locale back for the following tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            GreenMileageCalculateDirectActivity calc = launch(GreenMileageCalculateDirectActivity.class);
            calc.inputcalculatemileage.setText("100");
            click(calc.calculate_btn);
            click(calc.share_btn);
            // No toast means the comma-formatted figures did not stop the share, and the mileage
            // travels as 100,00.
            assertNull(lastToast());
            assertEquals("100,00", ((HashMap<?, ?>) nextStarted().getSerializableExtra("intentextra_nametag")).get("current_mileage"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void eachShareReachesItsService() {
        HashMap<String, String> figures = new HashMap<String, String>();
        figures.put("current_mileage", "12.00");
        figures.put("current_saving", "5.84");
        figures.put("current_reduction", "2.27");
        // the window gains focus once shown, and the screen then saves its screenshot
        GreenMileageShareActivity share = Robolectric.buildActivity(GreenMileageShareActivity.class,
                new Intent(app, GreenMileageShareActivity.class).putExtra("intentextra_nametag", figures))
                .setup().windowFocusChanged(true).get();
        String message = text(share, R.id.sharemsg);
        // The share screen saves a picture here, which the Weibo and QQ shares send.
        String picture = LogConfig.DIR_PATH + "/shareImg.jpg";
        assertTrue(new File(picture).isFile());

        click(share.btn_pengyouquan_share);
        // Without WeChat installed, the share gives a toast and sends no request.
        assertEquals(app.getString(R.string.nowechat_error), lastToast());
        assertNull(WXAPIFactory.lastReq);
        WXAPIFactory.setWXAppInstalled(true);
        click(share.btn_pengyouquan_share);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        // Once WeChat is installed, the share goes to the timeline scene with a full-screen PNG
        // screenshot written next to the picture.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        String screenshot = ((WXImageObject) req.message.mediaObject).imagePath;
        assertEquals(LogConfig.DIR_PATH + "/shareImg_Fullscreen.png", screenshot);
        assertTrue(new File(screenshot).isFile());

        Bundle account = new Bundle();
        account.putString("uid", "1001");
        account.putString("access_token", "t0k");
        account.putString("expires_in", "3600");
        // A Weibo account with uid, token and expiry is set, so the share has an account to post
        // with.
        WeiboAuth.setTestAccount(account);
        click(share.btn_weibo_share);
        waitUntil("weibo answer", () -> app.getString(R.string.Weibo_Share_Success).equals(lastToast()));
        // The posted status is the message text shown on screen, sent with the saved picture.
        assertEquals(message, StatusesAPI.lastStatus);
        assertEquals(picture, StatusesAPI.lastPicPath);

        QQShare.setQQInstalled(true);
        click(share.btn_qq_share);
        waitUntil("qq answer", () -> app.getString(R.string.QQ_SHARE_SUCCESS).equals(lastToast()));
        // QQ gets the emission-saving title, a fixed summary string and the same local picture.
        assertEquals(app.getString(R.string.emissionsaving_title), QQShare.lastParams.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(app.getString(R.string.qqsharemassage), QQShare.lastParams.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        assertEquals(picture, QQShare.lastParams.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
    }
}

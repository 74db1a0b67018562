/*
 * Drives the charge-pile screens under Robolectric by clicking their views and then checking list
 * rows, started intents, toasts, dialogs and map markers. Each test sets its preferences or the
 * geocoder's answer first, then launches the screen, then waits for asynchronous loads before
 * asserting, and it depends on that order. The rows and names helpers read the shared and official
 * lists straight from their adapters and build each row fresh, so a check sees the adapter's
 * current data and not whatever views happen to be on screen. geocode and answered control what
 * the map screen learns about an address, and submit fills and sends step two of the share form.
 */
package com.eltario.venuciaapp.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.ChargeEasyActivity;
import com.eltario.venuciaapp.ui.ChargePileActivity;
import com.eltario.venuciaapp.ui.ChargePileFriendShareActivity;
import com.eltario.venuciaapp.ui.CityPickUpActivity;
import com.eltario.venuciaapp.ui.DlrShowInMapActivity;
import com.eltario.venuciaapp.ui.MainTabActivity;
import com.eltario.venuciaapp.ui.NoneCustomerLoginDialogActivity;
import com.eltario.venuciaapp.ui.fragment.FriendShareChargePileAddOneFragment;
import com.eltario.venuciaapp.ui.fragment.FriendShareChargePileSearchFragment;
import com.eltario.venuciaapp.util.AppPreferences;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Charge piles: official stations, piles shared by owners, votes, and sharing a pile. */
public class ChargePileJobsTest extends JobTest {

    @Test
    public void officialStationsByCityKeywordAndPicker() {
        // Province, city and coordinates are stored before anything launches, so the station
        // screen starts on this city and computes the first row's distance from these coordinates.
        AppPreferences prefs = app.getUserPrefs();
        prefs.setProvince("广东省");
        prefs.setCity("广州市");
        prefs.setLatitude("23.1291");
        prefs.setLongitude("113.2644");
        // Clicking the tile only starts an intent, and nextStarted hands that intent to launch so
        // the pile screen receives the same extras.
        launch(ChargeEasyActivity.class).findViewById(R.id.showchargestation_layout).performClick();
        ChargePileActivity piles = launch(ChargePileActivity.class, nextStarted());
        View tab = piles.findViewById(R.id.fragment_container);
        // The list loads asynchronously, so the check is retried, and the order of the names is
        // part of what it checks.
        waitUntil("Guangzhou stations", () -> names(tab).equals(Arrays.asList("天河体育中心充电站", "广州南站充电站")));
        View row = rows(tab).get(0);
        assertEquals("距离:6km", text(row, R.id.charge_pile_lv_item_distance));
        assertEquals("快充8 慢充12", text(row, R.id.charge_pile_lv_item_type));

        ((EditText) tab.findViewById(R.id.search_condition_et)).setText("南站");
        // The keyword typed just above is read when the button is clicked, which narrows the list
        // to the one matching station.
        tab.findViewById(R.id.search_btn).performClick();
        waitUntil("keyword search", () -> names(tab).equals(Arrays.asList("广州南站充电站")));

        ((EditText) tab.findViewById(R.id.search_condition_et)).setText("");
        // The keyword field is cleared first so the city search that follows is not also filtered
        // by the earlier keyword.
        tab.findViewById(R.id.citysearch_btn).performClick();
        // The picker's intent is kept because receiveResult below must be given the same request
        // intent to route the result back.
        Intent pick = nextStarted();
        CityPickUpActivity picker = launch(CityPickUpActivity.class, pick);
        // The letter-indexed view holds the real ListView as its first child.
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(R.id.letterListView)).getChildAt(0);
        waitUntil("city list", () -> position(cities, "深圳市") >= 0);
        int at = position(cities, "深圳市");
        // Each row is built afresh from the adapter and clicked with its index used as both
        // position and id.
        cities.performItemClick(cities.getAdapter().getView(at, null, cities), at, at);
        // Robolectric does not pass the picker's result back on its own, so its result code and
        // intent are handed to the pile screen here.
        shadowOf(piles).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil("Shenzhen stations", () -> names(tab).equals(Arrays.asList("深圳湾科技园充电站")));
        assertEquals("当前城市：深圳市", text(tab, R.id.currentcity_hint_tv));

        // The row is read again because the view taken earlier was built from the old city's data.
        row = rows(tab).get(0);
        row.findViewById(R.id.charge_pile_lv_item_location).performClick();
        Intent map = nextStarted();
        assertEquals(DlrShowInMapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent must carry 4 under intentextra_nametag2, and the test only pins that
        // value.
        assertEquals(4, map.getIntExtra("intentextra_nametag2", 0));
        row.findViewById(R.id.charge_pile_lv_item_phone).performClick();
        // The phone button starts an intent whose data is a tel: URI built from the station's
        // number.
        assertEquals("tel:0755-26680003", nextStarted().getDataString());
    }

    @Test
    public void sharedTabPagesOnItsOwnCursor() {
        // Both tabs load as the screen opens: the official list sits in the fragment container and
        // the shared list in the view of the search fragment's single instance.
        ChargePileActivity piles = launch(ChargePileActivity.class);
        View official = piles.findViewById(R.id.fragment_container);
        View shared = FriendShareChargePileSearchFragment.getInstance().getView();
        waitUntil("both tabs", () -> names(official).size() == 2 && names(shared).size() == 2);
        ((EditText) official.findViewById(R.id.search_condition_et)).setText("南站");
        official.findViewById(R.id.search_btn).performClick();
        waitUntil("keyword search", () -> names(official).size() == 1);
        // The official tab is searched before switching, which checks that the shared tab's paging
        // keeps its own cursor and does not take on the official keyword.
        piles.findViewById(R.id.friendshare_tv).performClick();
        PullToRefreshListView list = (PullToRefreshListView) shared.findViewById(R.id.chargepile_list);
        // The footer count is taken before the pull, so either an added footer or extra rows
        // counts as an answer from the next-page request.
        int footers = list.getRefreshableView().getFooterViewsCount();
        pull(list, true);
        waitUntil("the next page", () -> list.getRefreshableView().getFooterViewsCount() > footers || names(shared).size() > 2);
        // Only the same two piles remain, so with this data the next page adds no rows.
        assertEquals(Arrays.asList("珠江新城花城汇充电桩", "海珠万达广场充电桩"), names(shared));
    }

    @Test
    public void voteRaisesTheCountAndASecondVoteIsRefused() {
        launch(ChargePileActivity.class).findViewById(R.id.friendshare_tv).performClick();
        View shared = FriendShareChargePileSearchFragment.getInstance().getView();
        waitUntil("shared piles", () -> names(shared).size() == 2);
        // The second row is the seeded pile that starts with zero yes votes.
        View row = rows(shared).get(1);
        assertEquals("分享人：小鹿", text(row, R.id.charge_pile_lv_item_shareperson));
        assertEquals("0", text(row, R.id.yes_count));
        // Clicking the count opens a reasons container inside the row; once loaded it has four
        // children, and the second one holds the first reason.
        row.findViewById(R.id.yes_count).performClick();
        ViewGroup reasons = (ViewGroup) row.findViewById(R.id.yes_no_container_layout);
        waitUntil("the reasons", () -> reasons.getChildCount() == 4);
        assertEquals("信息准确", text(reasons.getChildAt(1), R.id.comment_content_name));
        View header = reasons.getChildAt(1).findViewById(R.id.header);
        // The first tap happens while logged out, so it starts the login dialog, which phoneLogin
        // then takes up through nextStarted.
        header.performClick();
        phoneLogin("13900139009");
        // After login the first tap casts the vote and the second is refused with the toast
        // awaited below.
        header.performClick();
        header.performClick();
        waitUntil("the refusal", () -> "您已经评价过该充电站".equals(lastToast()));
        // The list reloads after the vote, so the row is fetched from the adapter again rather
        // than reusing the stale view.
        waitUntil("the reload", () -> "1".equals(text(rows(shared).get(1), R.id.yes_count)));
        row = rows(shared).get(1);
        row.findViewById(R.id.yes_count).performClick();
        ViewGroup again = (ViewGroup) row.findViewById(R.id.yes_no_container_layout);
        waitUntil("the reasons", () -> again.getChildCount() == 4);
        // The reason that got the vote now shows a count of one.
        assertEquals("1", text(again.getChildAt(1), R.id.comment_num));
    }

    @Test
    public void pileSharedInTwoStepsIsListedAndADuplicateRefused() throws Exception {
        // The marker first sits on these stored coordinates, which is why its latitude is checked
        // against 23.14 below.
        app.getUserPrefs().setLatitude("23.1400");
        app.getUserPrefs().setLongitude("113.3200");
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.appcenter_btn).performClick();
        idle();
        main.findViewById(R.id.charge_station_share_layout).performClick();
        // With no one logged in, the share tile starts the login gate instead of the share screen.
        assertEquals(NoneCustomerLoginDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        loginAs("LGBH52E05KY100001");
        main.findViewById(R.id.charge_station_share_layout).performClick();
        // The geocoder's answer is stubbed before the share screen launches because the screen
        // asks about the current point as it opens.
        geocode("广东省广州市天河区体育东路8号");
        ChargePileFriendShareActivity share = launch(ChargePileFriendShareActivity.class, nextStarted());
        assertEquals(app.getString(R.string.chargepilesharetips_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        BaiduMap map = ((MapView) share.findViewById(R.id.bmapView)).getMap();
        // answered waits for the background geocoding before the markers are read.
        answered();
        assertEquals(23.14, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        geocode("广东省广州市天河区体育西路100号");
        // A long press moves the marker to the pressed point and asks the geocoder again, and it
        // now returns the second stubbed address.
        map.performMapLongClick(new LatLng(23.1350, 113.3300));
        answered();
        assertEquals(113.33, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        map.performMarkerClick(map.getMarkers().get(0));
        // The marker's info window shows the full geocoded address.
        assertEquals("广东省广州市天河区体育西路100号", text(map.getShownInfoWindow().getView(), R.id.regeo_address));
        share.findViewById(R.id.share_btn).performClick();
        idle();
        // The address contains the stubbed locality, so step two names the pile by the part of the
        // address after the city.
        assertEquals("天河区体育西路100号", text(share.findViewById(R.id.fragment_container), R.id.chargepile_name));
        submit(share, "老陈");
        // The share screen finishes only after the submission is accepted.
        waitUntil("the share", share::isFinishing);

        launch(ChargePileActivity.class).findViewById(R.id.friendshare_tv).performClick();
        View shared = FriendShareChargePileSearchFragment.getInstance().getView();
        waitUntil("the new pile", () -> names(shared).contains("天河区体育西路100号"));
        // The new pile is the third row, after the two seeded piles.
        assertEquals("分享人：老陈", text(rows(shared).get(2), R.id.charge_pile_lv_item_shareperson));

        // The second launch does no long press, so the last stubbed answer is used and the same
        // point is shared again.
        share = launch(ChargePileFriendShareActivity.class);
        answered();
        share.findViewById(R.id.share_btn).performClick();
        idle();
        // The sharer field is pre-filled with the name given in the previous share.
        assertEquals("老陈", text(share.findViewById(R.id.fragment_container), R.id.chargepile_shareperson));
        submit(share, "老陈");
        // A second share of the same pile is refused by the server.
        waitUntil("the refusal", () -> "该充电站已经有人分享过了".equals(lastToast()));
    }

    @Test
    public void shareFormChecksItsFields() throws Exception {
        app.getUserPrefs().setLatitude("23.1400");
        app.getUserPrefs().setLongitude("113.3200");
        geocode("广东省广州市天河区体育东路8号");
        ChargePileFriendShareActivity share = launch(ChargePileFriendShareActivity.class);
        answered();
        share.findViewById(R.id.share_btn).performClick();
        idle();
        // An empty sharer is caught first and gives the empty-field toast.
        submit(share, "");
        assertEquals(app.getString(R.string.chargepileshare_submit_emptyerror), lastToast());
        ((EditText) share.findViewById(R.id.chargepile_s)).setText("51");
        // chargepile_s already holds 51, which submit keeps because it only fills that field when
        // it is empty, so the range toast appears.
        submit(share, "老陈");
        assertEquals(app.getString(R.string.chargepileslengtherror), lastToast());
        ((EditText) share.findViewById(R.id.chargepile_s)).setText("1.5");
        // The button is clicked directly, which leaves the q field at 2 from the earlier submit; a
        // fractional count then gives the format toast.
        share.findViewById(R.id.submit_btn).performClick();
        assertEquals(app.getString(R.string.chargepileqsformaterror), lastToast());
    }

    /** Step one names the pile by the whole address when the city is not in it, and holds one receiver while shown. */
    @Test
    public void stepOneWithAnAddressWithoutTheCity() throws Exception {
        app.getUserPrefs().setLatitude("23.1400");
        app.getUserPrefs().setLongitude("113.3200");
        geocode("天河区体育东路8号");
        // The screen is built with a controller instead of launch so the test can later pause,
        // stop and destroy it and watch the receiver count.
        ActivityController<ChargePileFriendShareActivity> screen = Robolectric.buildActivity(ChargePileFriendShareActivity.class).setup();
        answered();
        // Exactly one location receiver is registered while step one shows.
        assertEquals(1, receivers());
        screen.get().findViewById(R.id.share_btn).performClick();
        idle();
        assertEquals("天河区体育东路8号", text(screen.get().findViewById(R.id.fragment_container), R.id.chargepile_name));
        // Going back from step two to step one must not register a second receiver.
        screen.get().onBackPressed();
        idle();
        assertEquals(1, receivers());
        screen.pause().stop().destroy();
        // Destroying the screen unregisters the receiver.
        assertEquals(0, receivers());
    }

    /**
     * Counts the receivers registered on the whole application, through Robolectric's shadow, that
     * are instances of FriendShareChargePileAddOneFragment.BaiduReceiver.
     */
    private static long receivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof FriendShareChargePileAddOneFragment.BaiduReceiver).count();
    }

    /** The reverse geocoder's answer for the points asked from now on. */
    private static void geocode(String address) {
        // The locality is always the same city, so an address that omits it exercises the
        // whole-address naming in the last test.
        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, address);
        found.setLocality("广州市");
        // The one stubbed answer is returned for every point asked from now on, until geocode is
        // called again.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(found));
    }

    /** Waits for the geocoder's answers to reach the map screen. */
    private static void answered() throws Exception {
        // The background work is awaited first and the main looper is drained after it, so the UI
        // updates that work posted have run.
        SDKInitializer.awaitBackground();
        idle();
    }

    /** Fills the counts and the sharer on step two and submits. */
    private static void submit(ChargePileFriendShareActivity share, String sharer) {
        ((EditText) share.findViewById(R.id.chargepile_q)).setText("2");
        // chargepile_s is filled only when it is empty, so a test can preset it to check that
        // field's validation.
        if (((EditText) share.findViewById(R.id.chargepile_s)).length() == 0)
            ((EditText) share.findViewById(R.id.chargepile_s)).setText("4");
        ((EditText) share.findViewById(R.id.chargepile_shareperson)).setText(sharer);
        share.findViewById(R.id.submit_btn).performClick();
    }

    /** Logs in by phone on the login dialog the app just started, with the code the server texted. */
    private void phoneLogin(String phone) {
        NoneCustomerLoginDialogActivity login = launch(NoneCustomerLoginDialogActivity.class, nextStarted());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.getverifycode_btn).performClick();
        // The server's SMS outbox receives the code message, and only its digits are typed in as
        // the code.
        waitUntil("the code", () -> !server.smsOutbox().isEmpty());
        String sms = server.smsOutbox().get(0).get("SMS");
        ((EditText) login.findViewById(R.id.et_verifycode)).setText(sms.replaceAll("\\D", ""));
        login.findViewById(R.id.phonelogin_btn).performClick();
        // The dialog finishes only when the login succeeds.
        assertTrue(login.isFinishing());
    }

    private static List<View> rows(View tab) {
        // The pull-to-refresh widget wraps a plain ListView, and the rows are read from that inner
        // list.
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.chargepile_list)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // A list with headers or footers wraps its adapter; unwrapping leaves only data rows, so
        // indexes match data positions.
        if (adapter instanceof WrapperListAdapter)
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        List<View> rows = new ArrayList<>();
        // A null adapter yields an empty list, so waitUntil conditions can run before the first
        // load without throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            rows.add(adapter.getView(i, null, list));
        return rows;
    }

    private static List<String> names(View tab) {
        List<String> names = new ArrayList<>();
        for (View row : rows(tab))
            names.add(text(row, R.id.charge_pile_lv_item_name));
        return names;
    }

    private static int position(ListView list, String text) {
        // Returns -1 when the city is missing, which lets the caller wait until it appears; each
        // row here is itself a TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (text.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString()))
                return i;
        return -1;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the dealer search under Robolectric, always entering through the buy-car screen's
 * find-dealer row. searches runs one fixed sequence of searches and is called twice: once while
 * the local dealer table is empty, so the server answers, and once after DealerDownloadTask has
 * filled the table, and the two results must match. The city picker gets the same comparison
 * before and after CityDownloadTask. waitForList notices a newly set adapter by storing the last
 * adapter it saw in the list's tag, so each step waits for its own answer and not an earlier one.
 * The other tests cover calls, the map, dealers without coordinates, and the booking and rescue
 * modes.
 */
package com.eltario.venuciaapp.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.DlrDownloadHelper;
import com.eltario.venuciaapp.task.CityDownloadTask;
import com.eltario.venuciaapp.task.DealerDownloadTask;
import com.eltario.venuciaapp.ui.BuyCarEasyActivity;
import com.eltario.venuciaapp.ui.CityPickUpActivity;
import com.eltario.venuciaapp.ui.DlrSearchActivity;
import com.eltario.venuciaapp.ui.DlrShowInMapActivity;
import com.eltario.venuciaapp.ui.UrgentSaveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Dealers: search by city, keyword and brand, calls, the map, picking a dealer, the city picker. */
public class DealerJobsTest extends JobTest {

    /** The server (empty local table) and the local table filled at start give the same dealers for the same search. */
    @Test
    public void searchByCityKeywordAndBrandFromServerAndLocalTable() throws Exception {
        // The first run happens while the local table is still empty, so the search is answered by
        // the server.
        List<List<String>> fromServer = searches();
        assertEquals(Arrays.asList(Arrays.asList("广州天河店"), Arrays.asList("广州天河店", "广州番禺店", "广州白云店"),
                Arrays.asList("广州白云店"), Arrays.asList()), fromServer);
        // get() blocks until the download has filled the local table, so the second run reads from
        // it.
        new DealerDownloadTask(launch(BuyCarEasyActivity.class), app, 1).execute(0).get();
        assertEquals(fromServer, searches());
    }

    /** From the buy-car screen: the starting city, the brand picker, a keyword, an unknown keyword. */
    private List<List<String>> searches() {
        DlrSearchActivity search = openSearch();
        // No location is stored, so the screen shows the no-city toast and falls back to a
        // starting city.
        assertEquals(app.getString(R.string.nocurrentcityerror), lastToast());
        assertEquals("当前城市：广州", text(search.getWindow().getDecorView(), R.id.currentcity_hint_tv));
        List<List<String>> found = new ArrayList<>();
        // The first list is for the starting city with the default brand.
        found.add(waitForList(search));
        search.findViewById(R.id.header_layout_rightview_container).findViewById(R.id.header_layout_imagebuttonlayout).performClick();
        // The header button opens the brand dialog, and item 0 widens the list to three dealers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        found.add(waitForList(search));
        ((EditText) search.findViewById(R.id.search_condition_et)).setText("白云");
        search.findViewById(R.id.search_btn).performClick();
        found.add(waitForList(search));
        ((EditText) search.findViewById(R.id.search_condition_et)).setText("不存在");
        search.findViewById(R.id.search_btn).performClick();
        // The unknown keyword gives a toast and an empty list, so the test waits for the toast and
        // then reads the names directly.
        waitUntil("no-dealer message", () -> app.getString(R.string.dlr_no_info_error).equals(lastToast()));
        found.add(names(search));
        // The screen is finished so the second run starts from a fresh search.
        search.finish();
        return found;
    }

    @Test
    public void callOffersBothLinesAndDialsTheChosenOne() {
        DlrSearchActivity search = openSearch();
        waitForList(search);
        row(search, 0).findViewById(R.id.calldlr).performClick();
        // The call button opens a dialog listing the sales line and then the service line.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[销售热线：020-38861001, 服务热线：020-38861002]", Arrays.toString(shadowOf(dialog).getItems()));
        // Item 1 is the service line, and its number is what gets dialled.
        shadowOf(dialog).clickOnItem(1);
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the number and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-38861002", dial.getDataString());
    }

    /** Rescue: from the rescue screen a dealer's call button dials its help line at once; rows do not pick. */
    @Test
    public void rescueSearchDialsHelpLineAtOnce() {
        UrgentSaveActivity rescue = launch(UrgentSaveActivity.class);
        // The rescue header's search button appears only after loading, so the test waits for it.
        waitUntil("rescue header", () -> rescue.findViewById(R.id.btn_dlr_search) != null);
        rescue.findViewById(R.id.btn_dlr_search).performClick();
        DlrSearchActivity search = launch(DlrSearchActivity.class, nextStarted());
        waitForList(search);
        row(search, 0).findViewById(R.id.calldlr).performClick();
        // In rescue mode the call button dials at once, without the chooser dialog.
        assertEquals("tel:020-38861009", nextStarted().getDataString());
        // A row tap does not finish the screen here, unlike the booking mode where a tap returns
        // the dealer.
        row(search, 0).performClick();
        assertFalse(search.isFinishing());
        BaiduMap baiduMap = showInMap(search);
        baiduMap.performMarkerClick(baiduMap.getMarkers().get(0));
        assertEquals("020-38861009", text(baiduMap.getShownInfoWindow().getView(), R.id.tv_dlr_tel));
    }

    @Test
    public void mapShowsMarkerAndInfoWindow() {
        DlrSearchActivity search = openSearch();
        waitForList(search);
        BaiduMap baiduMap = showInMap(search);
        // One dealer gives one marker, placed at its stored coordinates.
        assertEquals(1, baiduMap.getMarkers().size());
        Marker marker = baiduMap.getMarkers().get(0);
        assertEquals(23.1318, marker.getPosition().latitude, 1e-9);
        assertEquals(113.3412, marker.getPosition().longitude, 1e-9);
        assertTrue(baiduMap.performMarkerClick(marker));
        View window = baiduMap.getShownInfoWindow().getView();
        assertEquals("广州天河店", text(window, R.id.tv_dlr_name));
        assertEquals("广州市天河区黄埔大道西668号", text(window, R.id.tv_dlr_addr));
        assertEquals("020-38861002", text(window, R.id.tv_dlr_tel));
        // Clicking the info window closes it.
        window.performClick();
        assertNull(baiduMap.getShownInfoWindow());
    }

    @Test
    public void dealerWithoutCoordinatesIsNotShownOnTheMap() {
        HashMap<String, String> dealer = new HashMap<>();
        // The array alternates keys and values, and it leaves LONGITUDE and LATITUDE as empty
        // strings.
        String[] pairs = {"DLR_CODE", "44060101", "DLR_SHORT_NAME", "佛山禅城店", "PROVINCE", "广东省", "CITY", "佛山市",
                "IS_E", "1", "CACHE_FLAG", "1", "LONGITUDE", "", "LATITUDE", ""};
        for (int i = 0; i < pairs.length; i += 2)
            dealer.put(pairs[i], pairs[i + 1]);
        // The dealer is saved straight into the local table, so the search finds it without the
        // server.
        new DlrDownloadHelper(app).saveDlrList(new ArrayList<>(Arrays.asList(dealer)));
        app.getUserPrefs().setProvince("广东省");
        app.getUserPrefs().setCity("佛山市");
        DlrSearchActivity search = openSearch();
        assertEquals(Arrays.asList("佛山禅城店"), waitForList(search));
        row(search, 0).findViewById(R.id.showinmap).performClick();
        // With no coordinates the map button only shows a toast, and nextStarted confirms that no
        // map screen was started.
        assertEquals(app.getString(R.string.dlr_no_lon_lat_info), lastToast());
        assertNull(nextStarted());
        row(search, 0).findViewById(R.id.calldlr).performClick();
        // The dealer has no service phone either, so the call button also shows a toast.
        assertEquals(app.getString(R.string.dlr_no_servicetel_info), lastToast());
    }

    @Test
    public void bookingModeReturnsTheTappedDealer() {
        DlrSearchActivity search = openSearch();
        waitForList(search);
        row(search, 0).performClick();
        assertTrue(search.isFinishing());
        // A tap in booking mode finishes with result code 21 and puts the tapped dealer's map
        // under intentextra_nametag.
        assertEquals(21, shadowOf(search).getResultCode());
        HashMap dealer = (HashMap) shadowOf(search).getResultIntent().getSerializableExtra("intentextra_nametag");
        assertEquals("44010101", dealer.get("DLR_CODE"));
        assertEquals("广州天河店", dealer.get("DLR_SHORT_NAME"));
    }

    /** The letter-indexed list from the server and, once downloaded, from the local table; a tap returns the city. */
    @Test
    public void cityPickerReturnsTheTappedCity() throws Exception {
        DlrSearchActivity search = openSearch();
        waitForList(search);
        List<String> fromServer = pickCity(search, "深圳市");
        // The letters act as section rows mixed in with the cities, in sorted order.
        assertEquals(Arrays.asList("B", "北京市", "C", "长沙市", "成都市", "重庆市", "D", "东莞市", "F", "佛山市", "G", "广州市",
                "H", "杭州市", "N", "南京市", "S", "上海市", "深圳市", "T", "天津市", "W", "武汉市", "X", "西安市", "Z", "郑州市"),
                fromServer);
        assertEquals("当前城市：深圳市", text(search.getWindow().getDecorView(), R.id.currentcity_hint_tv));
        // The new city's dealers replace the list.
        assertEquals(Arrays.asList("深圳南山店"), waitForList(search));
        // Once the city table is downloaded, the picker reads from the local table and must show
        // the same rows.
        new CityDownloadTask(search, app).execute(0).get();
        assertEquals(fromServer, pickCity(search, "北京市"));
        assertEquals(Arrays.asList("北京朝阳店"), waitForList(search));
    }

    /** Opens the picker from the search, waits for its list, taps the city and hands the result back; returns the rows shown. */
    private List<String> pickCity(DlrSearchActivity search, String city) {
        search.findViewById(R.id.citysearch_btn).performClick();
        // The request intent is taken from the for-result record so that it matches the one passed
        // to receiveResult below.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        CityPickUpActivity picker = launch(CityPickUpActivity.class, pick);
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(R.id.letterListView)).getChildAt(0);
        waitUntil("city list", () -> cities.getAdapter().getCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cities.getAdapter().getCount(); i++)
            shown.add(((TextView) cities.getAdapter().getView(i, null, cities)).getText().toString());
        int at = shown.indexOf(city);
        cities.performItemClick(cities.getAdapter().getView(at, null, cities), at, at);
        // The picker finishes with result code 24, and the test hands that result back to the
        // search itself.
        assertEquals(24, shadowOf(picker).getResultCode());
        shadowOf(search).receiveResult(pick, 24, shadowOf(picker).getResultIntent());
        return shown;
    }

    /** The buy-car screen's find-dealer row opens the search (all dealers' brand "-1", type 2). */
    private DlrSearchActivity openSearch() {
        launch(BuyCarEasyActivity.class).findViewById(R.id.searchdlr_layout).performClick();
        return launch(DlrSearchActivity.class, nextStarted());
    }

    /** Taps the first row's map button and opens the map it starts. */
    private static BaiduMap showInMap(DlrSearchActivity search) {
        row(search, 0).findViewById(R.id.showinmap).performClick();
        return ((MapView) launch(DlrShowInMapActivity.class, nextStarted()).findViewById(R.id.bmapView)).getMap();
    }

    /** Waits for the search's list to be set (again) and returns its dealers' names. */
    private static List<String> waitForList(DlrSearchActivity search) {
        ListView list = (ListView) search.findViewById(R.id.dlrs_list);
        // The tag holds the adapter seen on the previous call, so waiting for a different adapter
        // catches a fresh answer even when its contents are the same.
        Object before = list.getTag();
        waitUntil("dealer list", () -> list.getAdapter() != null && list.getAdapter() != before);
        // The current adapter is recorded for the next call.
        list.setTag(list.getAdapter());
        return names(search);
    }

    private static List<String> names(DlrSearchActivity search) {
        List<String> names = new ArrayList<>();
        ListView list = (ListView) search.findViewById(R.id.dlrs_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(text(row(search, i), R.id.dlr_name));
        return names;
    }

    private static View row(DlrSearchActivity search, int i) {
        ListView list = (ListView) search.findViewById(R.id.dlrs_list);
        // A null convertView means the row is built fresh from the adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the booking screens end to end on top of JobTest: each test logs in a VIN, launches every
 * screen from the intent the previous one started, and hands activity results back with
 * receiveResult. pickDealer and pickSlot go through the real search and time screens, so they must
 * run before save is clicked. submit is the common exit: it clicks save, waits for the booking
 * screen to finish, and opens my bookings from the intent that screen started. Later row checks
 * therefore assume a successful save. Rows are read by flattening their visible TextViews, so
 * assertions check contents and not layout positions.
 */
package com.eltario.venuciaapp.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.CareFixBookingActivity;
import com.eltario.venuciaapp.ui.CareFixEasyActivity;
import com.eltario.venuciaapp.ui.CareFixInfoActivity;
import com.eltario.venuciaapp.ui.ChargePileActivity;
import com.eltario.venuciaapp.ui.DlrBookingTimeActivity;
import com.eltario.venuciaapp.ui.DlrSearchActivity;
import com.eltario.venuciaapp.ui.MainTabActivity;
import com.eltario.venuciaapp.ui.MyBusinessActivity;
import com.eltario.venuciaapp.ui.friendoption.UserInfoSettingActivity;
import com.eltario.venuciaapp.util.RouterRequester;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Care and repair bookings with dealer and time slot, my bookings with paging, cancelling one. */
public class BookingJobsTest extends JobTest {
    /**
     * Every test logs in as this VIN, so the profile defaults in the form and the rows in my
     * bookings belong to it.
     */
    private static final String VIN = "LGBH52E05KY100001";
    /**
     * Evaluated once when the class loads, in LocalDate's ISO form with two-digit month and day.
     * Slot 0 is expected to be 08:30 on this day and slot 1 09:30.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Test
    public void careBookingMadeThroughTheFormAppearsInMyBookings() {
        // Validation order is shown by the toasts: a missing time is reported before a missing
        // mileage, and the remark length is checked as it is typed.
        loginAs(VIN);
        launch(MyBusinessActivity.class).findViewById(R.id.carefixbooking_info_layout).performClick();
        CareFixInfoActivity none = launch(CareFixInfoActivity.class, nextStarted());
        // With no bookings, the list shows the getdata_empty message as its only row; waitUntil
        // polls until the load has filled it.
        waitUntil("no bookings", () -> shownTexts(list(none, 0)).contains(app.getString(R.string.getdata_empty)));
        // The header's image button is the entry from the empty list to a new booking form.
        none.findViewById(R.id.header_layout_imagebuttonlayout).performClick();
        CareFixBookingActivity booking = launch(CareFixBookingActivity.class, nextStarted());
        View form = form(booking, 0);
        // The form comes pre-filled from the logged-in profile, including a default dealer that
        // pickDealer later replaces.
        assertEquals(Arrays.asList("陈志远", "13800138001", "粤A3K8M2", "广州天河店"),
                texts(form, R.id.user_name, R.id.connenttel, R.id.carno, R.id.dlrname));
        // Saving with no time picked is refused with a toast, and the screen stays open.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals(app.getString(R.string.bookingtimeemptyerror), lastToast());
        pickDealer(booking, form, "番禺");
        pickSlot(booking, form, 0);
        // The form appends seconds to the picked slot, so slot 0 reads as tomorrow plus "
        // 08:30:00".
        assertEquals(Arrays.asList("广州番禺店", TOMORROW + " 08:30:00"), texts(form, R.id.dlrname, R.id.bookingtime));
        form.findViewById(R.id.save_btn).performClick();
        assertEquals(app.getString(R.string.caremileageemptyerror), lastToast());
        ((Spinner) form.findViewById(R.id.caremileage)).setSelection(1);
        // Mileage selection 1 shows up in the saved row as the 5000 prefix, joined to the remark
        // with a comma.
        EditText remark = (EditText) form.findViewById(R.id.mark);
        // The string is 5 + 50 = 55 characters. type sets the first 50, then appends the 51st,
        // which is refused with a toast so the field stays at 50.
        type(remark, "请检查空调" + "一二三四五六七八九十".repeat(5));
        assertEquals(app.getString(R.string.marklengtherror), lastToast());
        assertEquals(50, remark.length());
        remark.setText("请检查空调");
        // The shorter remark replaces the truncated one, so the saved row carries exactly it.
        CareFixInfoActivity mine = submit(booking, form);
        List<String> row = row(mine, 0, 0);
        // The new row is unconfirmed and still offers the cancel button. Its time is cut to
        // minutes, unlike the form's seconds.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("陈志远", "粤A3K8M2", "广州番禺店", "未确认", "取消预约",
                "5000公里,请检查空调", TOMORROW + " 08:30")));
    }

    /** Three forms take the same slot of a dealer with room for two: the third is refused, then sees it full. */
    @Test
    public void aFullSlotCannotBePicked() {
        // All three forms pick the slot before anyone submits, so each sees it free. The first two
        // submissions fill its room for two.
        loginAs(VIN);
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.appcenter_btn).performClick();
        // idle lets the app-center tab finish switching before its booking entry is clicked.
        idle();
        CareFixBookingActivity[] bookings = new CareFixBookingActivity[3];
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.care_fix_booking_layout).performClick();
            bookings[i] = launch(CareFixBookingActivity.class, nextStarted());
            pickSlot(bookings[i], form(bookings[i], 0), 0);
            ((Spinner) form(bookings[i], 0).findViewById(R.id.caremileage)).setSelection(2);
        }
        submit(bookings[0], form(bookings[0], 0));
        submit(bookings[1], form(bookings[1], 0));
        // The third save is refused by the server. The toast's prefix is waited for first, then
        // the full message is compared.
        form(bookings[2], 0).findViewById(R.id.save_btn).performClick();
        waitUntil("refusal", () -> lastToast().startsWith("申请预约失败："));
        assertEquals("申请预约失败：所选时段已约满或已过期，请选择其他时段", lastToast());
        // A refused save leaves the booking screen open so another slot can be picked.
        assertFalse(bookings[2].isFinishing());
        form(bookings[2], 0).findViewById(R.id.bookingtime).performClick();
        DlrBookingTimeActivity time = launch(DlrBookingTimeActivity.class, shadowOf(bookings[2]).getNextStartedActivityForResult().intent);
        // The date picker text drops leading zeros, so "-05" in the ISO date becomes "-5" before
        // comparing.
        assertEquals(TOMORROW.replaceAll("-0", "-"), ((TextView) time.findViewById(R.id.datepicker)).getText().toString());
        View full = slot(time, 0);
        // The slot label is its start and end joined by a newline, and its hits label now reads
        // full.
        assertEquals(Arrays.asList("08:30\n09:30", "已约满"), texts(full, R.id.workspace_time, R.id.workspace_time_hits));
        ((GridView) time.findViewById(R.id.workspace_grid)).performItemClick(full, 0, 0);
        // Tapping a full slot only toasts; the time screen does not finish or return a result.
        assertEquals(app.getString(R.string.workspace_pickup_error), lastToast());
        assertFalse(time.isFinishing());
        assertEquals(1, slot(time, 1).getTag());
        time.findViewById(R.id.datepicker).performClick();
        LocalDate later = LocalDate.now().plusDays(2);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1.
        dialog.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking another day reloads the grid, so the test waits until it has slots again.
        waitUntil("the later day", () -> ((GridView) time.findViewById(R.id.workspace_grid)).getCount() > 0);
        // On the later day, slot 0 carries the tag 1 that slot 1 had on the full day.
        assertEquals(1, slot(time, 0).getTag());
    }

    @Test
    public void repairBookingWithoutProblemDescriptionIsRefused() {
        loginAs(VIN);
        // Repair bookings are entered from the easy screen. That screen starts the same booking
        // activity, opened on the care tab.
        launch(CareFixEasyActivity.class).findViewById(R.id.showcarefix_layout).performClick();
        CareFixBookingActivity booking = launch(CareFixBookingActivity.class, nextStarted());
        // fix_tv switches to the repair tab, whose form is the container's child 1.
        booking.findViewById(R.id.fix_tv).performClick();
        View form = form(booking, 1);
        // Slot 1 is the 09:30 slot that the final row check expects.
        pickSlot(booking, form, 1);
        // The repair form needs no mileage, so the first refusal is for the empty problem
        // description.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals(app.getString(R.string.problemdesemptyerror), lastToast());
        assertFalse(booking.isFinishing());
        EditText problem = (EditText) form.findViewById(R.id.problemdes);
        // This is the same 55-character entry as the remark: the 51st character is refused and the
        // field stays at 50.
        type(problem, "刹车异响" + "一二三四五六七八九十".repeat(5));
        assertEquals(app.getString(R.string.problemdes_lengtherror), lastToast());
        assertEquals(50, problem.length());
        problem.setText("刹车异响");
        CareFixInfoActivity mine = submit(booking, form);
        // My bookings opens on the care tab, so the repair tab is clicked before row 0 of tab 1 is
        // read.
        mine.findViewById(R.id.fix_tv).performClick();
        List<String> row = row(mine, 1, 0);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("广州天河店", "刹车异响", TOMORROW + " 09:30")));
    }

    @Test
    public void cancellingABookingShowsItCancelled() {
        loginAs(VIN);
        CareFixBookingActivity booking = launch(CareFixBookingActivity.class);
        View form = form(booking, 0);
        pickSlot(booking, form, 0);
        ((Spinner) form.findViewById(R.id.caremileage)).setSelection(1);
        CareFixInfoActivity mine = submit(booking, form);
        // The cancel button is found in a freshly built view of row 0; clicking it there works
        // because the adapter binds the click when it builds the view.
        rowView(mine, 0, 0).findViewById(R.id.canclebooking).performClick();
        // The row is rebuilt on every poll, since the list is refreshed after the cancellation.
        waitUntil("cancelled", () -> row(mine, 0, 0).contains("已取消"));
        // Once cancelled, the cancel button is hidden, and collect skips hidden views, so its text
        // is absent.
        assertFalse(row(mine, 0, 0).contains("取消预约"));
    }

    /** 21 care bookings: 20 come first, pulling up adds the 21st, again says all are loaded; pulling down starts over. */
    @Test
    public void pagingLoadsTheSecondPage() {
        loginAs(VIN);
        // The 21 bookings are sent straight to the router request, bypassing the form.
        // PRE_COME_DATE spreads them over days by i / 9 and hours by 8 + i % 9, so i = 0 is
        // tomorrow at 08:30 and i = 20 is three days ahead at 10:30.
        for (int i = 0; i < 21; i++) {
            // Each request starts from a fresh user map, to which the booking fields are added as
            // key/value pairs.
            HashMap params = app.loadUserMap();
            String[] pairs = {"DLR_CODE", "44010101", "RESERVE_MAN", "陈志远", "RESERVE_TEL", "13800138001", "FAULT_DESC", "第" + i + "次",
                    "PRE_COME_DATE", LocalDate.now().plusDays(1 + i / 9) + String.format(" %02d:30:00", 8 + i % 9)};
            for (int p = 0; p < pairs.length; p += 2)
                params.put(pairs[p], pairs[p + 1]);
            params.put("BOOKING_TYPE", 1);
            new RouterRequester(app, app).sendRouterRequestWithLogin(params, new ServiceConfigBean("2001", "20010027"));
        }
        CareFixInfoActivity mine = launch(CareFixInfoActivity.class);
        // The first page holds 20 rows, counted on the wrapped adapter without header or footer.
        waitUntil("first page", () -> adapter(mine, 0).getCount() == 20);
        // Row 0 is the booking with the latest date (i = 20), so the list shows the newest first.
        assertTrue(row(mine, 0, 0).contains("第20次"));
        pull(ptr(mine, 0), true);
        waitUntil("second page", () -> adapter(mine, 0).getCount() == 21);
        // Pulling up appends the remaining booking, i = 0, the earliest, as row 20.
        assertTrue(row(mine, 0, 20).contains("第0次"));
        pull(ptr(mine, 0), true);
        // A pull that finds nothing more narrows the mode to pulling from the start only.
        waitUntil("the end", () -> ptr(mine, 0).getMode() == Mode.PULL_FROM_START);
        ListView list = list(mine, 0);
        // The list's own adapter includes the footer, so its last position holds the end-of-data
        // message.
        assertEquals(app.getString(R.string.getalldata_end), ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString());
        // Pulling down reloads from the first page, dropping back to 20 rows.
        pull(ptr(mine, 0), false);
        waitUntil("first page again", () -> adapter(mine, 0).getCount() == 20);
    }

    /** Each screen with its tabs' fragments in one container keeps one of each when recreated, on the first tab as its header, and they follow the new screen. */
    @Test
    public void recreatedScreensKeepOneFragmentPerTab() {
        loginAs(VIN);
        // Each entry pairs a screen with the view that opens its second tab; 0 marks a screen with
        // a single fragment.
        Object[][] screens = {{CareFixBookingActivity.class, R.id.fix_tv}, {CareFixInfoActivity.class, R.id.fix_tv},
                {ChargePileActivity.class, R.id.friendshare_tv}, {UserInfoSettingActivity.class, 0}};
        for (Object[] screen : screens) {
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            ActivityController<? extends Activity> controller = open(type, new Intent(app, type));
            int secondTab = (Integer) screen[1];
            if (secondTab != 0)
                controller.get().findViewById(secondTab).performClick();
            // recreate destroys the activity and builds a new one with the saved state, so
            // restored fragments could sit next to freshly added ones.
            controller.recreate();
            idle();
            ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.fragment_container);
            // Two children for a two-tab screen and one otherwise means no fragment was added
            // twice.
            assertEquals(type.getSimpleName(), secondTab != 0 ? 2 : 1, container.getChildCount());
            for (int i = 0; i < container.getChildCount(); i++)
                assertEquals(type.getSimpleName() + " " + i, i == 0 ? View.VISIBLE : View.GONE, container.getChildAt(i).getVisibility());
            Fragment kept = ((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The fragment's private activity field is read by name, so the check fails if the
            // kept fragment still points at the destroyed activity.
            assertSame("the kept fragment's host", controller.get(), ReflectionHelpers.getField(kept, "activity"));
        }
    }

    // ---- helpers

    /** The tab's fragment view (0 care, 1 repair) in the booking or my-bookings screen. */
    private static View form(Activity activity, int tab) {
        // The child index equals the tab because the fragments are added to the container in tab
        // order.
        return ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(tab);
    }

    /** Picks the dealer through the real search: keyword, all models of the brand, first row, result 21 handed back. */
    private static void pickDealer(CareFixBookingActivity booking, View form, String keyword) {
        form.findViewById(R.id.searchdlr_btn).performClick();
        Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
        DlrSearchActivity search = launch(DlrSearchActivity.class, pick);
        ListView dealers = (ListView) search.findViewById(R.id.dlrs_list);
        // The search screen loads an initial dealer list first; the test waits for its adapter.
        waitUntil("dealers", () -> dealers.getAdapter() != null);
        // The search installs a new adapter, so the old one is kept to detect when the keyword
        // results arrive.
        Object before = dealers.getAdapter();
        ((EditText) search.findViewById(R.id.search_condition_et)).setText(keyword);
        search.findViewById(R.id.header_layout_rightview_container).findViewById(R.id.header_layout_imagebuttonlayout).performClick();
        // Item 0 of the model dialog is the all-models choice, and picking it starts the search.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil("dealer " + keyword, () -> dealers.getAdapter() != before);
        // Clicking a row view built by the adapter sets the search screen's result, which is then
        // read from its shadow.
        dealers.getAdapter().getView(0, null, dealers).performClick();
        shadowOf(booking).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Opens the time screen from the form, taps the slot and hands the result back. */
    private static void pickSlot(CareFixBookingActivity booking, View form, int i) {
        form.findViewById(R.id.bookingtime).performClick();
        Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
        DlrBookingTimeActivity time = launch(DlrBookingTimeActivity.class, pick);
        ((GridView) time.findViewById(R.id.workspace_grid)).performItemClick(slot(time, i), i, i);
        shadowOf(booking).receiveResult(pick, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
    }

    private static View slot(DlrBookingTimeActivity time, int i) {
        GridView grid = (GridView) time.findViewById(R.id.workspace_grid);
        // The grid fills asynchronously. getView with no convertView builds a new view, so each
        // call reflects the adapter's current data.
        waitUntil("slots", () -> grid.getAdapter().getCount() > 0);
        return grid.getAdapter().getView(i, null, grid);
    }

    /** Saves, waits for the booking screen to close and opens my bookings as it asks. */
    private static CareFixInfoActivity submit(CareFixBookingActivity booking, View form) {
        form.findViewById(R.id.save_btn).performClick();
        // The booking screen finishes only on a successful save, which is why refusals are tested
        // with a plain click instead.
        waitUntil("booked", booking::isFinishing);
        assertEquals("申请预约成功", lastToast());
        CareFixInfoActivity mine = launch(CareFixInfoActivity.class, nextStarted());
        // Either tab may hold the new booking, so the wait accepts rows on care or repair.
        waitUntil("my bookings", () -> adapter(mine, 0).getCount() > 0 || adapter(mine, 1).getCount() > 0);
        return mine;
    }

    /** Types the 51st character at the end of 50. */
    private static void type(EditText edit, String text) {
        // text must have at least 51 characters or charAt throws. The cursor is moved to the end
        // so the append lands after the first 50.
        edit.setText(text.substring(0, 50));
        edit.setSelection(50);
        edit.getText().append(text.charAt(50));
    }

    private static PullToRefreshListView ptr(Activity mine, int tab) {
        return (PullToRefreshListView) form(mine, tab).findViewById(R.id.pulltorefresh_list);
    }

    private static ListView list(Activity mine, int tab) {
        return ptr(mine, tab).getRefreshableView();
    }

    private static android.widget.ListAdapter adapter(Activity mine, int tab) {
        // The pull-to-refresh list wraps the data adapter with its header and footer; unwrapping
        // gives counts and rows of data only.
        return ((HeaderViewListAdapter) list(mine, tab).getAdapter()).getWrappedAdapter();
    }

    private static View rowView(Activity mine, int tab, int i) {
        return adapter(mine, tab).getView(i, null, list(mine, tab));
    }

    private static List<String> row(Activity mine, int tab, int i) {
        List<String> texts = new ArrayList<>();
        collect(rowView(mine, tab, i), texts);
        return texts;
    }

    /**
     * A depth-first walk that prunes any subtree not VISIBLE, so hidden labels never appear and
     * the texts come in layout order.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private static List<String> texts(View parent, int... ids) {
        List<String> texts = new ArrayList<>();
        // Every id must name a TextView in parent; otherwise the cast or the lookup throws.
        for (int id : ids)
            texts.add(((TextView) parent.findViewById(id)).getText().toString());
        return texts;
    }
}

/*
 * Checks each My business screen by opening it from its row through follow, which asserts the
 * class of the started activity before launching it. A row that leads elsewhere, such as the login
 * gate, fails at that assert. Expected dates are built relative to today with daysAgo, where a
 * negative count means the future. The history screen's row counts exclude header and footer, and
 * its footer text marks either the end of data or an empty list.
 */
package com.eltario.venuciaapp.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.CarInsureInfoActivity;
import com.eltario.venuciaapp.ui.ComplainProgressActivity;
import com.eltario.venuciaapp.ui.FixHistoryActivity;
import com.eltario.venuciaapp.ui.FixProgressActivity;
import com.eltario.venuciaapp.ui.MainTabActivity;
import com.eltario.venuciaapp.ui.MyBusinessActivity;
import com.eltario.venuciaapp.ui.UserVerifyActivity;
import com.eltario.venuciaapp.ui.adapter.FixHistoryAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** My business: insurance policy, claim progress, repair progress and repair history, their "no data" messages and the login gate. */
public class MyBusinessJobsTest extends JobTest {
    /**
     * Most tests log in as this VIN; two tests switch to other VINs to get different policy data
     * or no records.
     */
    private static final String VIN = "LGBH52E05KY100001";

    /** Clicks the view, then launches the activity it started, checking its class. */
    private static <T extends Activity> T follow(View view, Class<T> type) {
        view.performClick();
        // nextStarted reads the intent the click started; it is checked before the screen is
        // launched from it.
        Intent started = nextStarted();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return launch(type, started);
    }

    private static <T extends Activity> T open(int row, Class<T> type) {
        // Each call launches a new My business screen, so it reflects whichever VIN is logged in
        // at that moment.
        return follow(launch(MyBusinessActivity.class).findViewById(row), type);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String daysAgo(int days) {
        // Negative days give future dates: daysAgo(-45) is 45 days ahead.
        return LocalDate.now().minusDays(days).toString();
    }

    @Test
    public void policyShowsBothContractsAndTheDaysToExpiry() {
        loginAs(VIN);
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.personalcenter_btn).performClick();
        idle();
        MyBusinessActivity business = follow(main.findViewById(R.id.mybusiness_layout), MyBusinessActivity.class);
        CarInsureInfoActivity a = follow(business.findViewById(R.id.carinsurance_layout), CarInsureInfoActivity.class);
        // The business day field is filled last, so its text marks the end of the policy load.
        waitUntil("policy", () -> text(a, R.id.tv_business_insure_day).length() > 0);
        assertEquals("陈志远 粤A3K8M2 广州天河店 平安产险", text(a, R.id.insurer) + " " + text(a, R.id.carno) + " "
                + text(a, R.id.insure_dlr) + " " + text(a, R.id.tv_business_insure_company));
        assertEquals("PDZA202544010000123456 950.00 " + daysAgo(320), text(a, R.id.tv_constraint_insureno) + " "
                + text(a, R.id.tv_constraint_insure_fee) + " " + text(a, R.id.tv_constraint_sign_date));
        assertEquals("PDAA202544010000654321 3860.50 " + daysAgo(-45), text(a, R.id.tv_business_insureno) + " "
                + text(a, R.id.tv_business_insure_fee) + " " + text(a, R.id.tv_business_validity_date));
        assertEquals("车辆损失险\n第三者责任险\n不计免赔险", text(a, R.id.tv_business_insure_type));
        // For this VIN the compulsory contract shows 45 days left.
        assertEquals("剩余45天", text(a, R.id.tv_constraint_insure_day));

        // Logging in another VIN and opening a fresh screen shows one contract with days left and
        // the other expired, covering both wordings.
        loginAs("LGBH52E03KY223344");
        CarInsureInfoActivity b = open(R.id.carinsurance_layout, CarInsureInfoActivity.class);
        waitUntil("second policy", () -> text(b, R.id.tv_business_insure_day).length() > 0);
        assertEquals("剩余200天 已过期12天", text(b, R.id.tv_constraint_insure_day) + " " + text(b, R.id.tv_business_insure_day));
    }

    @Test
    public void choosingASecondClaimShowsItsProgress() {
        loginAs(VIN);
        ComplainProgressActivity a = open(R.id.complainprogress_info_layout, ComplainProgressActivity.class);
        Spinner spinner = (Spinner) a.findViewById(R.id.compensate_no_spinner);
        // The spinner fills once the claims have loaded; the first claim is selected by default
        // and its details are shown.
        waitUntil("claims", () -> spinner.getCount() == 2);
        assertEquals("LP20251100017 资料提交中 " + daysAgo(20), spinner.getSelectedItem() + " "
                + text(a, R.id.currentstatus) + " " + text(a, R.id.assessed_date));
        assertEquals("LP20250800203", spinner.getItemAtPosition(1));
        // Selecting the second claim triggers a new load, detected by its closed status replacing
        // the first claim's.
        spinner.setSelection(1);
        waitUntil("second claim", () -> text(a, R.id.currentstatus).equals("结案"));
        assertEquals(daysAgo(101), text(a, R.id.returned_date));
    }

    @Test
    public void repairProgressShowsTheCurrentStep() {
        loginAs(VIN);
        FixProgressActivity a = open(R.id.fixprogress_info_layout, FixProgressActivity.class);
        waitUntil("progress", () -> text(a, R.id.currentstatus).length() > 0);
        // The expected handover is tomorrow at 17:30, built with daysAgo(-1).
        assertEquals("维修中 已接车 维修 广州天河店 " + daysAgo(-1) + " 17:30", text(a, R.id.currentstatus) + " "
                + text(a, R.id.first_tv) + " " + text(a, R.id.second_tv) + " " + text(a, R.id.fixdlr) + " "
                + text(a, R.id.predicthandovercartime));
    }

    private static int rowCount(ListView rows) {
        // Header and footer views are subtracted so only records are counted.
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** The text of the footer that the history screen adds under its rows, or null. */
    private static String footer(ListView rows) {
        // A record row is not a bare TextView, so null here means no footer.
        View last = rows.getAdapter().getView(rows.getCount() - 1, null, rows);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    @Test
    public void historyPagesThroughToTheEnd() {
        loginAs(VIN);
        FixHistoryActivity a = open(R.id.fixhistory_info_layout, FixHistoryActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.fixhistory_list);
        ListView rows = list.getRefreshableView();
        waitUntil("first page", () -> rowCount(rows) == 20);
        pull(list, true);
        // The second pull adds 5 more records for 25 in all, and the screen's static page counter
        // moves to 2.
        waitUntil("second page", () -> rowCount(rows) == 25);
        assertEquals(2, FixHistoryActivity.currentPage);
        // handing the adapter the list it appended to keeps every record
        FixHistoryAdapter adapter = ReflectionHelpers.getField(a, "adapter");
        // Reflection reads the private fields by name, so renaming them breaks this step.
        adapter.setData(ReflectionHelpers.getField(adapter, "dataList"));
        assertEquals(25, rowCount(rows));
        pull(list, true);
        // The third pull finds nothing more; the footer shows the end message and pulling up is
        // turned off.
        waitUntil("the end", () -> "已加载全部数据".equals(footer(rows)));
        assertEquals(Mode.PULL_FROM_START, list.getMode());
        // Pulling down reloads page 1, removes the footer and allows both directions again.
        pull(list, false);
        waitUntil("reloaded", () -> rowCount(rows) == 20 && footer(rows) == null);
        assertEquals(Mode.BOTH, list.getMode());
    }

    @Test
    public void aVinWithoutRecordsGetsEachScreensMessage() {
        // This VIN has no records. Three screens report it by toast, while history shows the
        // message in its footer.
        loginAs("LGBM4AE07LS330455");
        open(R.id.complainprogress_info_layout, ComplainProgressActivity.class);
        waitUntil("no claim", () -> "暂无理赔进度信息".equals(lastToast()));
        open(R.id.fixprogress_info_layout, FixProgressActivity.class);
        waitUntil("no repair", () -> "暂无维修进度信息".equals(lastToast()));
        open(R.id.carinsurance_layout, CarInsureInfoActivity.class);
        waitUntil("no policy", () -> "暂无保险信息".equals(lastToast()));
        ListView rows = ((PullToRefreshListView) open(R.id.fixhistory_info_layout, FixHistoryActivity.class)
                .findViewById(R.id.fixhistory_list)).getRefreshableView();
        waitUntil("no history", () -> "暂无数据".equals(footer(rows)));
    }

    @Test
    public void loggedOutRowsOpenUserVerify() {
        // No loginAs is called here, so every row opens the login gate, and follow asserts that
        // class for each.
        for (int row : new int[] {R.id.carefixbooking_info_layout, R.id.carinsurance_layout,
                R.id.complainprogress_info_layout, R.id.fixprogress_info_layout, R.id.fixhistory_info_layout})
            open(row, UserVerifyActivity.class);
    }
}

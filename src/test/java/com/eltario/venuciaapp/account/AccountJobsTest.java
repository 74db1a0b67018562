/*
 * Runs account jobs end to end against the stub back end. Each test logs in through the real login
 * screen, moves through the app by clicks and launches whatever screen a click started. It then
 * checks what the screens show and what the stub received. An avatar is checked by the colour at
 * the centre of the shown bitmap, and a texted code is read from the stub's SMS outbox. Every
 * navigation helper starts from a new main screen, so reopening a screen shows data loaded again
 * from the server.
 */
package com.eltario.venuciaapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.MainTabActivity;
import com.eltario.venuciaapp.ui.MemberPointsInfoActivity;
import com.eltario.venuciaapp.ui.MyAccountActivity;
import com.eltario.venuciaapp.ui.MyBusinessActivity;
import com.eltario.venuciaapp.ui.NoneCustomerLoginDialogActivity;
import com.eltario.venuciaapp.ui.UpdateEmailActivity;
import com.eltario.venuciaapp.ui.UpdatePhoneActivity;
import com.eltario.venuciaapp.ui.UserVerifyActivity;
import com.eltario.venuciaapp.ui.fragment.PersonalCenterFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The personal centre and account: the avatar, my account, member points, email, phone and the phone login. */
public class AccountJobsTest extends JobTest {

    /**
     * Fails the test with an exception when the id is missing or is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Clicks the view, then launches the activity it started, checking its class. */
    private static <T extends Activity> T follow(View view, Class<T> type) {
        // Robolectric only records the started intent. It is checked and then launched, so the new
        // screen gets the extras the app put in.
        view.performClick();
        Intent started = nextStarted();
        // A click that starts nothing leaves started null, and the test fails here with a
        // NullPointerException.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return launch(type, started);
    }

    /** The personal centre tab of a new main screen. */
    private static MainTabActivity personalCentre() {
        MainTabActivity main = launch(MainTabActivity.class);
        // idle lets the tab switch and show the fragment's views before the caller looks them up.
        main.findViewById(R.id.personalcenter_btn).performClick();
        idle();
        return main;
    }

    private static MyAccountActivity myAccount() {
        // Each call opens a new main screen first, so my account loads its data afresh.
        return follow(personalCentre().findViewById(R.id.myaccount_layout), MyAccountActivity.class);
    }

    /** Picks a red 300x300 image through the avatar dialog's album choice, as the picker returns it. */
    private static void pickAvatar(Activity host) throws Exception {
        host.findViewById(R.id.takepic_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The test writes the JPEG itself to the file named in EXTRA_OUTPUT, where the app expects
        // the picked image, before delivering RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult matches the pick intent to its request code and calls the activity's
        // onActivityResult with it.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent());
    }

    private static boolean showsRed(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        if (!(d instanceof BitmapDrawable))
            return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the centre pixel is read, so cropping or rounding of the avatar does not matter.
        // The wide limits, red above 200 and green below 60, absorb JPEG colour drift.
        int center = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(center) > 200 && Color.green(center) < 60;
    }

    private static int rows(ListView list) {
        // Counts data rows only. Example: a count of 5 with one header and one footer gives 5 - 1
        // - 1 = 3.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The code in the last SMS sent to the phone. */
    private String smsCode(String phone) {
        // The code is sent from a background call, so the test waits for the stub to record it.
        waitUntil("sms", () -> !server.smsOutbox().isEmpty());
        // The last entry is taken, so a resent code is the one read.
        Map<String, String> sms = server.smsOutbox().get(server.smsOutbox().size() - 1);
        assertEquals(phone, sms.get("PHONE"));
        // The first run of digits in the message is taken as the code.
        Matcher m = Pattern.compile("\\d+").matcher(sms.get("SMS"));
        assertTrue(m.find());
        return m.group();
    }

    @Test
    public void memberChangesTheAvatarInThePersonalCentre() throws Exception {
        // Logs in with a member card number, so the personal centre uploads the new avatar itself.
        loginAs("8800001001");
        MainTabActivity main = personalCentre();
        assertEquals("陈志远", text(main, R.id.user_name));
        pickAvatar(main);
        // The picked image shows at once, before the upload ends.
        assertTrue(showsRed(main, R.id.customer_avatar));
        // The fragment's uploadId is the file id of this upload. It is read by reflection to find
        // the file on the stub.
        String guid = ReflectionHelpers.getField(PersonalCenterFragment.instance, "uploadId");
        waitUntil("upload", () -> server.file(guid) != null);
        // A new main screen loads the avatar from the server, so red here means the upload was
        // stored and served back.
        MainTabActivity again = personalCentre();
        waitUntil("avatar from the server", () -> showsRed(again, R.id.customer_avatar));
        // The business entry still opens its screen after the avatar change.
        follow(again.findViewById(R.id.mybusiness_layout), MyBusinessActivity.class);
    }

    @Test
    public void nonMemberChangesTheAvatarInMyAccount() throws Exception {
        // Logs in with a VIN without a member card, so the avatar is set in my account.
        loginAs("LGBM4AE07LS330455");
        MyAccountActivity account = myAccount();
        waitUntil("profile", () -> "王建国".equals(text(account, R.id.customer_name)));
        assertEquals(View.GONE, account.findViewById(R.id.member_layout).getVisibility());
        pickAvatar(account);
        Object fragment = account.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // In my account the upload id is kept in the fragment's requestId, not in uploadId.
        String guid = ReflectionHelpers.getField(fragment, "requestId");
        waitUntil("upload", () -> server.file(guid) != null);
        MyAccountActivity again = myAccount();
        waitUntil("avatar in my account", () -> showsRed(again, R.id.takepic_img));
        // Not a member: the personal centre shows the avatar that my account cached, and uploads none.
        MainTabActivity main = personalCentre();
        waitUntil("cached avatar", () -> showsRed(main, R.id.customer_avatar));
        pickAvatar(main);
        // uploadId is read from the static fragment instance that the newest main screen created.
        assertNull(ReflectionHelpers.getField(PersonalCenterFragment.instance, "uploadId"));
    }

    @Test
    public void myAccountShowsTheProfileAndTheMemberCard() {
        loginAs("LGBH52E05KY100001");
        MyAccountActivity account = myAccount();
        // The test waits on the points field only, then compares the other fields without waiting,
        // so they must be filled by the time the points show.
        waitUntil("points", () -> "4660.0".equals(text(account, R.id.membertotalpoints)));
        // shown and ids are paired by index, so both arrays must keep the same length and order.
        String[] shown = {"陈志远", "男", "13800138001", "chenzhiyuan@mail.example", "粤A3K8M2", "LGBH52E05KY100001",
                "示例轿车S1", "8800001001", "金卡", "1200.00"};
        int[] ids = {R.id.customer_name, R.id.sex, R.id.connecttel, R.id.email, R.id.carno, R.id.vin, R.id.cartype,
                R.id.membercardno, R.id.membercardclass, R.id.membercardmoney};
        for (int i = 0; i < ids.length; i++)
            assertEquals(shown[i], text(account, ids[i]));
    }

    @Test
    public void memberPointsListTheVirtualPoints() {
        loginAs("8800001001");
        MyAccountActivity account = myAccount();
        waitUntil("points", () -> "4660.0".equals(text(account, R.id.membertotalpoints)));
        MemberPointsInfoActivity points = follow(account.findViewById(R.id.membertotalpoints_layout), MemberPointsInfoActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) points.findViewById(R.id.memberpoints_pulltorefresh_list);
        ListView list = pull.getRefreshableView();
        // Three data rows, not counting the list's header and footer views.
        waitUntil("rows", () -> rows(list) == 3);
        // Kept to check that the refresh adds no second header.
        int headers = list.getHeaderViewsCount();
        assertEquals("3260.0", text(points, R.id.pv_balance));
        assertEquals("580.0", text(points, R.id.dlr_balance));
        // A pull down at the top starts a refresh, so isRefreshing is true right after the
        // gesture.
        pull(pull, false);
        assertTrue(pull.isRefreshing());
        waitUntil("refreshed", () -> !pull.isRefreshing());
        // The refresh replaces the rows instead of adding to them, so the count stays 3.
        assertEquals(3, rows(list));
        assertEquals(headers, list.getHeaderViewsCount());

        // Logs in as another member and opens the points screen directly, passing the balances in
        // the intent under intentextra_nametag.
        loginAs("8800001002");
        HashMap<String, Object> balances = new HashMap<>();
        balances.put("PV_CAN_USE_POINT", 860.0);
        balances.put("DLR_CAN_USE_POINT", 0.0);
        balances.put("END_DATE", "2030/01/01");
        Bundle extras = new Bundle();
        extras.putSerializable("intentextra_nametag", balances);
        MemberPointsInfoActivity none = launch(MemberPointsInfoActivity.class,
                new Intent(app, MemberPointsInfoActivity.class).putExtras(extras));
        // The footer is looked up on every pass because it may not exist until the reply arrives;
        // it must then show the no-data string.
        waitUntil("no points", () -> none.findViewById(R.id.listview_foot_more) != null
                && app.getString(R.string.point_no_data).equals(text(none, R.id.listview_foot_more)));
    }

    @Test
    public void emailIsCheckedAndUpdated() {
        loginAs("LGBH52E05KY100001");
        MyAccountActivity account = myAccount();
        waitUntil("profile", () -> text(account, R.id.email).length() > 0);
        UpdateEmailActivity email = follow(account.findViewById(R.id.email_layout), UpdateEmailActivity.class);
        // The edit screen opens prefilled with the current address.
        assertEquals("chenzhiyuan@mail.example", text(email, R.id.update_email_et));
        // Each pair is an input and the toast it must raise: an empty address, then one without an
        // @.
        String[][] refused = {{"", app.getString(R.string.emailemptyeror)},
                {"chen.mail.example", app.getString(R.string.emailformaterror)}};
        for (String[] c : refused) {
            type(email, R.id.update_email_et, c[0]);
            email.findViewById(R.id.updateemail_btn).performClick();
            assertEquals(c[1], lastToast());
        }
        // Neither refused address reached the back end.
        assertTrue(server.mailOutbox().isEmpty());
        type(email, R.id.update_email_et, "zy.chen@mail.example");
        email.findViewById(R.id.updateemail_btn).performClick();
        // The screen closes itself once the verification mail has been sent.
        waitUntil("sent", email::isFinishing);
        assertEquals(app.getString(R.string.sendverifyemailsuccess), lastToast());
        assertEquals("zy.chen@mail.example", server.mailOutbox().get(0).get("EMAIL"));
        MyAccountActivity again = myAccount();
        // Reopening my account shows the new address from the server.
        waitUntil("new email", () -> "zy.chen@mail.example".equals(text(again, R.id.email)));
    }

    @Test
    public void phoneIsChangedWithTheTextedCode() {
        loginAs("LGBH52E05KY100001");
        MyAccountActivity account = myAccount();
        waitUntil("profile", () -> text(account, R.id.connecttel).length() > 0);
        UpdatePhoneActivity phone = follow(account.findViewById(R.id.connecttel_layout), UpdatePhoneActivity.class);
        assertEquals(app.getString(R.string.connecttel_label), text(phone, R.id.label));
        type(phone, R.id.et_phone, "");
        phone.findViewById(R.id.getverifycode_btn).performClick();
        assertEquals(app.getString(R.string.phoneemptyerror), lastToast());
        // Ten digits are refused as a bad format, and no SMS goes out.
        type(phone, R.id.et_phone, "1391234567");
        phone.findViewById(R.id.getverifycode_btn).performClick();
        assertEquals(app.getString(R.string.phoneformaterror), lastToast());
        assertTrue(server.smsOutbox().isEmpty());
        type(phone, R.id.et_phone, "13912345678");
        type(phone, R.id.et_verifycode, "0");
        phone.findViewById(R.id.updatephone_btn).performClick();
        assertEquals("no code asked for yet", app.getString(R.string.verifycodeimputerror), lastToast());
        type(phone, R.id.et_verifycode, "");
        phone.findViewById(R.id.getverifycode_btn).performClick();
        // Reads the code the stub texted to this number.
        String code = smsCode("13912345678");
        // The pattern matches 170s to 189s, the button's text early in its countdown, during which
        // the button stays disabled.
        waitUntil("countdown", () -> text(phone, R.id.getverifycode_btn).matches("1[78]\\ds"));
        assertFalse(phone.findViewById(R.id.getverifycode_btn).isEnabled());
        phone.findViewById(R.id.updatephone_btn).performClick();
        assertEquals(app.getString(R.string.verifycodeemptyerror), lastToast());
        // The right code with an extra digit is refused.
        type(phone, R.id.et_verifycode, code + "1");
        phone.findViewById(R.id.updatephone_btn).performClick();
        assertEquals(app.getString(R.string.verifycodeimputerror), lastToast());
        type(phone, R.id.et_verifycode, code);
        // The right code paired with a number other than the one it was texted to.
        type(phone, R.id.et_phone, "13912345679");
        phone.findViewById(R.id.updatephone_btn).performClick();
        assertEquals("code sent to another number", app.getString(R.string.verifycodeimputerror), lastToast());
        type(phone, R.id.et_phone, "13912345678");
        phone.findViewById(R.id.updatephone_btn).performClick();
        // With the right code and number the screen closes itself once the change is accepted.
        waitUntil("changed", phone::isFinishing);
        MyAccountActivity again = myAccount();
        waitUntil("new phone", () -> "13912345678".equals(text(again, R.id.connecttel)));
    }

    @Test
    public void nonCustomersLogInWithAPhoneCode() {
        // Starts without a login. The app centre tab holds the friend option that opens the phone
        // login dialog.
        MainTabActivity main = launch(MainTabActivity.class);
        main.findViewById(R.id.appcenter_btn).performClick();
        idle();
        NoneCustomerLoginDialogActivity login = follow(main.findViewById(R.id.friendoption_layout), NoneCustomerLoginDialogActivity.class);
        type(login, R.id.et_verifycode, "0");
        login.findViewById(R.id.phonelogin_btn).performClick();
        assertEquals("no code asked for yet", app.getString(R.string.verifycodeimputerror), lastToast());
        // The refused code leaves the dialog open.
        assertFalse(login.isFinishing());
        type(login, R.id.et_verifycode, "");
        login.findViewById(R.id.getverifycode_btn).performClick();
        assertEquals(app.getString(R.string.phoneemptyerror), lastToast());
        type(login, R.id.et_phone, "13612345678");
        login.findViewById(R.id.getverifycode_btn).performClick();
        String code = smsCode("13612345678");
        // Codes are four digits, which the wrong-code choice below relies on.
        assertEquals(4, code.length());
        waitUntil("countdown", () -> text(login, R.id.getverifycode_btn).matches("1[78]\\ds"));
        login.findViewById(R.id.phonelogin_btn).performClick();
        assertEquals(app.getString(R.string.verifycodeemptyerror), lastToast());
        // Picks a four-digit value that surely differs from the real code: 1001 when the code is
        // 1000, otherwise 1000.
        type(login, R.id.et_verifycode, code.equals("1000") ? "1001" : "1000");
        login.findViewById(R.id.phonelogin_btn).performClick();
        assertEquals(app.getString(R.string.verifycodeimputerror), lastToast());
        assertFalse(login.isFinishing());
        type(login, R.id.et_verifycode, code);
        login.findViewById(R.id.phonelogin_btn).performClick();
        // The right code closes the dialog at once, with no wait for a background call.
        assertTrue(login.isFinishing());
        // The phone is stored as the login phone and a user name is set.
        assertEquals("13612345678", app.getUserPrefs().getLoginPhone());
        assertTrue(app.hasUserName());

        NoneCustomerLoginDialogActivity other = launch(NoneCustomerLoginDialogActivity.class);
        // The app login button leads to the VIN or card login screen and closes the dialog.
        follow(other.findViewById(R.id.applogin_btn), UserVerifyActivity.class);
        assertTrue(other.isFinishing());
    }
}

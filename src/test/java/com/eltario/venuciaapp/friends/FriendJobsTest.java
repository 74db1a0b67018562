/*
 * Runs chat and friend flows between two seeded owners, switching users within one test through
 * app.logout and a new login so the second owner sees what the first did. Messages from another
 * owner are injected through the app's own request path by say, and location fixes are fed
 * straight to the app's listener by where. Several private fields, namely pollTask, friendAdapter,
 * popupWindow and requestId, are reached by reflection so the tests can run a poll, open header
 * menus and learn an upload's id. Lists are read by building each row fresh from the adapter, and
 * badge finds the visible BadgeView laid next to a view.
 */
package com.eltario.venuciaapp.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.eltario.venuciaapp.JobTest;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.MessageDao;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.MainTabActivity;
import com.eltario.venuciaapp.ui.NoneCustomerLoginDialogActivity;
import com.eltario.venuciaapp.ui.adapter.FriendAdapter;
import com.eltario.venuciaapp.ui.friendoption.ChatActivity;
import com.eltario.venuciaapp.ui.friendoption.FriendInfoActivity;
import com.eltario.venuciaapp.ui.friendoption.FriendManagerActivity;
import com.eltario.venuciaapp.ui.friendoption.RecentlyChatActivity;
import com.eltario.venuciaapp.ui.friendoption.ShakeActivity;
import com.eltario.venuciaapp.ui.friendoption.UserInfoSettingActivity;
import com.eltario.venuciaapp.util.RouterRequester;
import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Friends and chat between two owners: badge, recent chats, chat, friend list and info, shake, chat profile. */
public class FriendJobsTest extends JobTest {
    /**
     * WIND logs in through loginAs and DEER through the phone login.
     */
    private static final String WIND = "LGBH52E05KY100001";
    private static final String DEER = "13500135006";
    /**
     * SEED is the message already in their conversation before any test sends one.
     */
    private static final String SEED = "你好，花城汇那个充电桩晚上还能用吗？";

    @Test
    public void messageReachesTheOtherUsersBadgeRecentChatsAndChat() {
        // The controller is kept so the main screen can be paused and resumed after the user
        // changes.
        ActivityController<MainTabActivity> main = open(MainTabActivity.class, null);
        main.get().findViewById(R.id.appcenter_btn).performClick();
        idle();
        View tile = main.get().findViewById(R.id.friendoption_layout);
        // While logged out, the friends tile starts the login gate instead of the chats.
        tile.performClick();
        Intent gate = nextStarted();
        assertEquals(NoneCustomerLoginDialogActivity.class.getName(), gate.getComponent().getClassName());
        // The gate's own intent is reused, so the login happens on the dialog the app started.
        phoneLogin(gate, DEER);
        tile.performClick();
        ListView list = recentChats();
        assertEquals(Arrays.asList("远方的风"), texts(list, R.id.friend_name));
        assertEquals(Arrays.asList(SEED), texts(list, R.id.last_msg));
        // The recent-chat row shows no unread badge for this user.
        assertNull(badge(rows(list).get(0).findViewById(R.id.last_msg_layout)));
        ListView chat = chat(list);
        send(chat, "九点前都能用");
        waitUntil("the sent message", () -> texts(chat, R.id.tv_message).equals(Arrays.asList("九点前都能用")));
        app.logout();

        loginAs(WIND);
        // Pausing and resuming makes the main screen reload the unread count for the new user.
        main.pause().resume();
        View friends = main.get().findViewById(R.id.friend_tv);
        // The count is two: the seeded message and the one just sent.
        waitUntil("the badge", () -> "2".equals(badge(friends)));
        tile.performClick();
        list = recentChats();
        assertEquals(Arrays.asList("小鹿"), texts(list, R.id.friend_name));
        assertEquals(Arrays.asList("九点前都能用"), texts(list, R.id.last_msg));
        assertEquals("2", badge(rows(list).get(0).findViewById(R.id.last_msg_layout)));
        ListView received = chat(list);
        // The chat shows both messages in the order they were sent.
        waitUntil("both messages", () -> texts(received, R.id.tv_message).equals(Arrays.asList(SEED, "九点前都能用")));
    }

    @Test
    public void chatShowsStoredHistoryFirstPollsAndSendsNoEmptyMessage() {
        phoneLogin(null, DEER);
        // The message reaches the server before the main screen opens, so the badge shows one.
        say(WIND, DEER, "到了吗");
        MainTabActivity main = launch(MainTabActivity.class, null);
        main.findViewById(R.id.appcenter_btn).performClick();
        idle();
        View friends = main.findViewById(R.id.friend_tv);
        waitUntil("the badge", () -> "1".equals(badge(friends)));
        main.findViewById(R.id.friendoption_layout).performClick();
        ListView chat = chat(recentChats());
        waitUntil("the message", () -> texts(chat, R.id.tv_message).equals(Arrays.asList("到了吗")));
        // The chat's intent is kept so the same conversation can be reopened at the end.
        Intent reopen = ((Activity) chat.getContext()).getIntent();

        // Text that is only spaces is refused with a toast and not sent.
        send(chat, "  ");
        assertEquals("请输入消息内容!", lastToast());
        send(chat, "到了");
        waitUntil("the sent message", () -> chat.getAdapter().getCount() == 2);
        // Both the received message and the sent one are stored locally for this pair.
        assertEquals(2, new MessageDao(app).queryConversation(DEER, WIND).size());
        // The chat's private poll task is then run by hand through reflection rather than waiting
        // for it to run by itself, which fetches this message.
        say(WIND, DEER, "好的");
        ((Runnable) ReflectionHelpers.getField(chat.getContext(), "pollTask")).run();
        waitUntil("the next poll", () -> texts(chat, R.id.tv_message).equals(Arrays.asList("到了吗", "到了", "好的")));

        // A new chat screen opened with the same intent must show all three messages in order.
        ListView again = (ListView) launch(ChatActivity.class, reopen).findViewById(R.id.mListView);
        waitUntil("the stored history", () -> again.getAdapter() != null);
        assertEquals(Arrays.asList("到了吗", "到了", "好的"), texts(again, R.id.tv_message));
    }

    @Test
    public void blacklistedFriendCannotSendAndIsDeleted() {
        loginAs(WIND);
        FriendManagerActivity manager = friendManager();
        ListView list = (ListView) manager.findViewById(R.id.recentlyfriend_list);
        waitUntil("the friends", () -> texts(list, R.id.friend_name).equals(Arrays.asList("小鹿")));
        assertEquals(Arrays.asList("加入黑名单"), texts(list, R.id.add_friend));
        // refreshing with the list the adapter holds keeps the rows
        FriendAdapter adapter = ReflectionHelpers.getField(manager, "friendAdapter");
        adapter.refreshData(ReflectionHelpers.getField(adapter, "friends"));
        assertEquals(1, list.getAdapter().getCount());
        // menu picks a row from the header pop-up, and this owner starts with an empty blacklist.
        menu(manager, R.id.blacklist_layout);
        waitUntil("no blacklist", () -> "暂无黑名单车友！".equals(lastToast()));
        assertEquals(0, list.getAdapter().getCount());
        menu(manager, R.id.friend_layout);
        waitUntil("the friends", () -> list.getAdapter().getCount() == 1);
        rows(list).get(0).findViewById(R.id.avator).performClick();
        FriendInfoActivity info = launch(FriendInfoActivity.class, nextStarted());
        // The blacklist button becomes enabled once the friend's info has loaded.
        waitUntil("the info", () -> info.findViewById(R.id.add_friend_toblacklist).isEnabled());
        View page = info.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("小鹿", "广州", "电车新手，求充电桩推荐"),
                Arrays.asList(text(page, R.id.friend_name), text(page, R.id.zone), text(page, R.id.sign)));
        // The add button is hidden because the two are already friends.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.add_friend).getVisibility());
        info.findViewById(R.id.add_friend_toblacklist).performClick();
        waitUntil("blacklisted", () -> "已加入黑名单".equals(lastToast()));
        // Once the owner is blacklisted the button hides itself.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.add_friend_toblacklist).getVisibility());
        menu(manager, R.id.blacklist_layout);
        // In the blacklist view a row's action reads as add friend.
        waitUntil("the blacklist", () -> texts(list, R.id.add_friend).equals(Arrays.asList("加为好友")));
        app.logout();

        phoneLogin(null, DEER);
        ListView chat = chat(recentChats());
        send(chat, "在吗");
        // The server refuses the blacklisted owner's message, and nothing is added to the chat.
        waitUntil("the refusal", () -> "对方拒绝接收您的消息".equals(lastToast()));
        assertEquals(0, chat.getAdapter().getCount());
        FriendManagerActivity mine = friendManager();
        ListView friends = (ListView) mine.findViewById(R.id.recentlyfriend_list);
        waitUntil("the friends", () -> texts(friends, R.id.friend_name).equals(Arrays.asList("远方的风")));
        View delete = rows(friends).get(0).findViewById(R.id.delete);
        // Deleting the friend from the list succeeds even though that friend has blacklisted this
        // owner.
        delete.performClick();
        waitUntil("deleted", () -> "删除成功".equals(lastToast()));
        menu(mine, R.id.all_layout);
        // After the delete, the combined view of friends and blacklist is empty.
        waitUntil("no friends", () -> "暂无好友车友或黑名单车友！".equals(lastToast()));
    }

    @Test
    public void shakeFindsNearbyOwnersNotFarOnesAndAddsOne() {
        phoneLogin(null, DEER);
        where(23.1300, 113.3210);
        // The accelerometer is registered with the shadow sensor manager so that the shake screen
        // finds one.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        ShakeActivity shake = shake();
        SensorManager sensors = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
        // A reading close to gravity alone does not count as a shake, so the list stays empty.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 9.8f, 3}).build());
        idle();
        assertTrue(texts(nearby(shake), R.id.friend_name).isEmpty());
        // A large x component counts as a shake and searches for owners near the stored fix.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {18, 9.8f, 3}).build());
        waitUntil("the nearby owners", () -> texts(nearby(shake), R.id.friend_name).equals(Arrays.asList("远方的风")));
        rows(nearby(shake)).get(0).findViewById(R.id.add_friend).performClick();
        // Adding someone who is already a friend is refused.
        waitUntil("the refusal", () -> "你们已经是好友了".equals(lastToast()));
        app.logout();

        // A third owner logs in, which makes both seeded owners strangers to them.
        loginAs("LGBH52E03KY223344");
        where(23.1295, 113.3215);
        ShakeActivity again = shake();
        // The header button searches without a shake.
        again.findViewById(R.id.header_layout_rightview_container)
                .findViewById(R.id.header_layout_imagebuttonlayout).performClick();
        waitUntil("the nearby owners", () -> texts(nearby(again), R.id.friend_name).equals(Arrays.asList("小鹿", "远方的风")));
        // The 75.53 m fits the gap to the earlier fix of 23.1300, 113.3210: 0.0005 degrees of
        // latitude is about 55.6 m and 0.0005 degrees of longitude at this latitude about 51.1 m,
        // which gives about 75.5 m.
        assertEquals(Arrays.asList("75.53米以内", "1.29千米以内"), texts(nearby(again), R.id.distands));
        View add = rows(nearby(again)).get(0).findViewById(R.id.add_friend);
        add.performClick();
        waitUntil("added", () -> "添加好友成功".equals(lastToast()));
        ListView list = (ListView) friendManager().findViewById(R.id.recentlyfriend_list);
        // The newly added friend now appears in the friend list.
        waitUntil("the new friend", () -> texts(list, R.id.friend_name).equals(Arrays.asList("小鹿")));
    }

    @Test
    public void savedProfileIsShownToAnotherUser() throws Exception {
        phoneLogin(null, DEER);
        menu(launch(RecentlyChatActivity.class, null), R.id.infosetting_layout);
        UserInfoSettingActivity setting = launch(UserInfoSettingActivity.class, nextStarted());
        View form = setting.findViewById(R.id.fragment_container);
        waitUntil("the profile", () -> "小鹿".equals(text(form, R.id.nickname)));
        assertEquals("广州", text(form, R.id.zone));
        // The seeded sex is the item at spinner position 2.
        assertEquals(2, ((Spinner) form.findViewById(R.id.sex)).getSelectedItemPosition());
        // The avatar opens a choice dialog, and its positive button starts an intent whose
        // EXTRA_OUTPUT names the file to fill.
        form.findViewById(R.id.avator).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent pick = nextStarted();
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The test writes a red 300 by 300 JPEG to that path itself, as the picking app would,
        // before returning RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // The fragment's private requestId is the id under which the server stores the upload.
        String guid = ReflectionHelpers.getField(setting.getSupportFragmentManager().findFragmentById(R.id.fragment_container), "requestId");
        waitUntil("the upload", () -> server.file(guid) != null);
        ((EditText) form.findViewById(R.id.zone)).setText("广东省广州市天河区珠江新城花城大道八十五号");
        form.findViewById(R.id.save_btn).performClick();
        // A zone that is too long is refused with the length toast.
        assertEquals(app.getString(R.string.zonelengtherror), lastToast());
        ((EditText) form.findViewById(R.id.zone)).setText("深圳");
        ((EditText) form.findViewById(R.id.nickname)).setText("小鹿快跑");
        ((EditText) form.findViewById(R.id.sign)).setText("周末去充电");
        form.findViewById(R.id.save_btn).performClick();
        waitUntil("saved", setting::isFinishing);
        assertEquals(app.getString(R.string.updateinfosuccess), lastToast());
        launch(RecentlyChatActivity.class, null);
        // The stored avatar URL ends with the upload id in upper case once the profile reloads.
        waitUntil("my avatar", () -> app.getUserPrefs().getAvatarUrl().endsWith(guid.toUpperCase()));
        app.logout();

        loginAs(WIND);
        ListView list = (ListView) friendManager().findViewById(R.id.recentlyfriend_list);
        // The other owner sees the new nickname and signature in the friend list.
        waitUntil("the friends", () -> texts(list, R.id.friend_name).equals(Arrays.asList("小鹿快跑")));
        assertEquals(Arrays.asList("周末去充电"), texts(list, R.id.personal_des));
        rows(list).get(0).findViewById(R.id.avator).performClick();
        FriendInfoActivity info = launch(FriendInfoActivity.class, nextStarted());
        waitUntil("the info", () -> "深圳".equals(text(info.findViewById(android.R.id.content), R.id.zone)));
        waitUntil("the avatar", () -> {
            Drawable d = ((ImageView) info.findViewById(R.id.avator)).getDrawable();
            Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            // With no bitmap the colour is 0, which fails the red check, so the wait continues
            // until the uploaded image is shown.
            int c = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return Color.red(c) > 200 && Color.green(c) < 60;
        });
    }

    /** Another owner sends a message straight to the server. */
    private void say(String from, String to, String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put("SEND_VIN", from);
        params.put("RECEIVE_VIN", to);
        params.put("MSG_CONTENT", text);
        // The message goes through the app's own request path with the sender and receiver swapped
        // in, so the server records it like a message sent from the app.
        new RouterRequester(app, app).sendRouterRequest(params, new ServiceConfigBean("2001", "20011009"));
    }

    /** A location fix, which the app's location receiver stores. */
    private void where(double latitude, double longitude) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is passed straight to the app's location listener, which stores it for the shake
        // search.
        app.locationListener.onReceiveLocation(fix);
    }

    private void phoneLogin(Intent intent, String phone) {
        NoneCustomerLoginDialogActivity login = launch(NoneCustomerLoginDialogActivity.class,
                intent != null ? intent : new Intent(app, NoneCustomerLoginDialogActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The outbox is cleared first, so get(0) below is this login's code and not one left over
        // from an earlier login.
        server.smsOutbox().clear();
        login.findViewById(R.id.getverifycode_btn).performClick();
        waitUntil("the code", () -> !server.smsOutbox().isEmpty());
        ((EditText) login.findViewById(R.id.et_verifycode)).setText(server.smsOutbox().get(0).get("SMS").replaceAll("\\D", ""));
        login.findViewById(R.id.phonelogin_btn).performClick();
        assertTrue(login.isFinishing());
    }

    /** The recent chats that the app just opened, once loaded. */
    private ListView recentChats() {
        Intent next = nextStarted();
        ListView list = (ListView) launch(RecentlyChatActivity.class, next).findViewById(R.id.recentlyfriend_list);
        waitUntil("the recent chats", () -> list.getAdapter() != null);
        return list;
    }

    /** Opens the chat from the first recent chat; its message list. */
    private ListView chat(ListView recent) {
        // Clicks the first recent chat, which starts the chat screen that is launched next.
        recent.performItemClick(rows(recent).get(0), 0, 0);
        ListView chat = (ListView) launch(ChatActivity.class, nextStarted()).findViewById(R.id.mListView);
        waitUntil("the chat", () -> chat.getAdapter() != null);
        return chat;
    }

    private static void send(ListView chat, String text) {
        // The input box and the send button are found from the list's root view, since they are
        // not inside the list.
        View screen = chat.getRootView();
        ((EditText) screen.findViewById(R.id.edit_user_comment)).setText(text);
        screen.findViewById(R.id.btn_chat_send).performClick();
    }

    /** The friend list, opened from the recent chats' header menu. */
    private FriendManagerActivity friendManager() {
        RecentlyChatActivity recent = launch(RecentlyChatActivity.class, null);
        menu(recent, R.id.friendoption_layout);
        return launch(FriendManagerActivity.class, nextStarted());
    }

    private ShakeActivity shake() {
        RecentlyChatActivity recent = launch(RecentlyChatActivity.class, null);
        menu(recent, R.id.shake_layout);
        return launch(ShakeActivity.class, nextStarted());
    }

    private static ListView nearby(ShakeActivity shake) {
        return (ListView) shake.findViewById(R.id.nearbyfriends_list);
    }

    /** Picks a row of the header's pop-up menu. */
    private static void menu(Activity screen, int row) {
        screen.findViewById(R.id.header_layout_rightview_container)
                .findViewById(R.id.header_layout_imagebuttonlayout).performClick();
        // The pop-up is a private field of the screen and exists only after the header button has
        // been clicked.
        PopupWindow popup = ReflectionHelpers.getField(screen, "popupWindow");
        popup.getContentView().findViewById(row).performClick();
    }

    private static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        // A null list or adapter gives no rows, so waits can start before loading.
        ListAdapter a = list == null ? null : list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            rows.add(a.getView(i, null, list));
        return rows;
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list))
            texts.add(text(row, id));
        return texts;
    }

    /** The count on the badge laid over the view, or null when none shows. */
    private static String badge(View target) {
        // The badge is looked for among the target's siblings, and only a visible BadgeView
        // counts.
        ViewGroup frame = (ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof BadgeView && frame.getChildAt(i).getVisibility() == View.VISIBLE)
                return ((TextView) frame.getChildAt(i)).getText().toString();
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

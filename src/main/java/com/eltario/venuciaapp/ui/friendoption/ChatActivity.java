/*
 * Chat screen for one conversation: onCreate finds the signed-in user's id and the friend's id
 * from the intent, then schedules ChatRefreshTimerTask at once and every 10 seconds. ChatHandler,
 * bound to this activity, builds the adapter from local MessageDao data on its first message and
 * calls loadHistory on each one. HistoryLoadTask stores the fetched messages and appends them to
 * the adapter. sendMsg checks the input before running SendMessageTask, and appendSentMessage adds
 * a sent message to the list. ChatHandler and the tasks read and write the package-private fields
 * directly, and onDestroy closes the database and stops the timer.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.MessageDao;
import com.eltario.venuciaapp.model.MsgBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.ChatMessageAdapter;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;

import java.util.HashMap;
import java.util.Timer;

public class ChatActivity extends SwipeBackBaseFragmentActivity {

	static final String TAG = ChatActivity.class.getSimpleName();

	/**
	 * Set only when the intent carries the nametag extra. Keys read are NICKNAME and VIN here and
	 * HEAD_PORTRAIT_URL in ChatHandler.
	 */
	HashMap nametag;
	@InjectView(R.id.mListView)
	ListView mListView;
	@InjectView(R.id.btn_chat_send)
	Button btn_chat_send;

	@InjectView(R.id.edit_user_comment)
	EditText edit_user_comment;

	/**
	 * 聊天消息列表适配器
	 */
	ChatMessageAdapter chatAdapter;
	/**
	 * 消息对话操作类
	 */
	MessageDao messageDb;

	/**
	 * Stays empty unless the user has a user name (login phone is used) or is logged in (stored
	 * VIN is used), and it forms one side of the conversation query.
	 */
	String myVin = "";
	String friendVin = "";
	String sdpUserId = "";
	private AppPreferences appPreferences;
	/**
	 * 刷新最近聊天timetask
	 */
	private ChatRefreshTimerTask pollTask;
	private Timer timer;
	/**
	 * Created with the activity, so it is bound to the main thread's looper and its messages can
	 * touch views.
	 */
	Handler handler = new ChatHandler(this);

	/**
	 * 获取历史消息
	 */
	final void loadHistory() {
		executeTask(new HistoryLoadTask(this));
	}

	/**
	 * 将已发送的消息加入列表并清空输入框
	 */
	void appendSentMessage(MsgBean bean) {
		chatAdapter.addItem(bean);
		// Selecting the last index scrolls the list to the newest message.
		mListView.setSelection(chatAdapter.getCount() - 1);
		edit_user_comment.setText("");
	}

	@OnClick(R.id.btn_chat_send)
	final void sendMsg() {
		hideSoftInput();
		String content = edit_user_comment.getText().toString();
		// Whitespace-only input is rejected, and the box is cleared so the spaces don't linger.
		if (TextUtils.isEmpty(content.trim())) {
			AppDialogs.showToast("请输入消息内容!");
			edit_user_comment.setText("");
			return;
		}
		// Length counts chars, so 200 passes and 201 is refused.
		if (content.length() > 200) {
			AppDialogs.showToast("请确保消息长度在200字以内！");
			return;
		}
		if (!application.isNetworkAvailable()) {
			AppDialogs.showToastRes(R.string.network_error);
			return;
		}
		// Disabling the button keeps a second tap from starting another send while this task runs.
		btn_chat_send.setEnabled(false);
		executeTask(new SendMessageTask(this, content));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		ButterKnife.inject(this);

		messageDb = new MessageDao(context);
		timer = new Timer(true);

		appPreferences = application.getUserPrefs();
		// The user name check wins: a user with both gets the login phone as myVin.
		if (application.hasUserName()) {
			myVin = appPreferences.getLoginPhone();
		} else if (application.checkLoggedIn()) {
			myVin = appPreferences.getVin();
		}

		Intent intent = getIntent();
		// The intent must carry extras, because getExtras() is dereferenced without a check.
		if (intent.getExtras().getSerializable(
				"intentextra_nametag") != null) {
			nametag = (HashMap) intent.getExtras().getSerializable(
					"intentextra_nametag");
			String memoName = nametag.get("NICKNAME").toString();
			// Long nicknames are cut for the header, for example "abcdefgh" becomes "abcde...".
			if (memoName.length() > 5)
				memoName = memoName.substring(0, 5) + "...";

			initHeader(memoName);
			friendVin = nametag.get("VIN").toString();
			sdpUserId = appPreferences.getAvatarUrl();

		}

		if (timer != null && pollTask != null) {
			pollTask.cancel();
		}

		pollTask = new ChatRefreshTimerTask(this);
		// The task first runs with no delay, then repeats every 10000 ms on the timer's daemon
		// thread, which was created with Timer(true).
		timer.schedule(pollTask, 0, 10000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageDb.close();
		// Cancelling the task and the timer stops polling, and the timer's thread, after the screen
		// is closed.
		pollTask.cancel();
		timer.cancel();
	}

}

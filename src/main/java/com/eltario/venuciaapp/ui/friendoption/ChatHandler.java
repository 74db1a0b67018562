/*
 * Handles message code 1 from the activity's handler on the main thread. The first time, it
 * creates ChatMessageAdapter seeded with the stored conversation between myVin and friendVin,
 * attaches it and scrolls to the end. Every time, it then calls loadHistory to fetch from the
 * server. Other codes only reach super.handleMessage.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.Handler;
import android.os.Message;

import com.eltario.venuciaapp.ui.adapter.ChatMessageAdapter;

final class ChatHandler extends Handler {
  ChatHandler(ChatActivity activity) {
    this.activity = activity;
  }

  final ChatActivity activity;

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        	if (activity.chatAdapter != null) {
				activity.loadHistory();
			} else {
				// nametag must be non-null and hold HEAD_PORTRAIT_URL here, otherwise toString()
				// throws.
				activity.chatAdapter = new ChatMessageAdapter(activity.context,
						activity, activity.application, activity.nametag.get(
								"HEAD_PORTRAIT_URL").toString(),
						activity.sdpUserId, activity.messageDb
								.queryConversation(activity.myVin,
										activity.friendVin));
				activity.mListView.setAdapter(activity.chatAdapter);
				activity.mListView.setSelection(activity.chatAdapter.getCount() - 1);
				
				activity.loadHistory();
			}
          break;
    }
    super.handleMessage(msg);
  }
}

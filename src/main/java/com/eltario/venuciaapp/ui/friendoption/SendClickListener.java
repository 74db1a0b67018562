/*
 * Forwards each click on the chat send button to sendMsg on the activity it was built with.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
  SendClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  private final ChatActivity activity;

  @Override
  public final void onClick(View view) {
    activity.sendMsg();
  }
}

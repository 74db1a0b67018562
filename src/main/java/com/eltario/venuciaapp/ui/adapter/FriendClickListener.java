/*
 * On click, opens FriendInfoActivity with the message's getMsgSendVin() value as
 * "intentextra_nametag", but only when the adapter reports view type 0 for the captured position.
 * For any other type, it does nothing.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.eltario.venuciaapp.model.MsgBean;
import com.eltario.venuciaapp.ui.friendoption.FriendInfoActivity;

final class FriendClickListener implements View.OnClickListener {

    private final int position;

    private final MsgBean message;

    final ChatMessageAdapter adapter;

    FriendClickListener(ChatMessageAdapter adapter, int position, MsgBean message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // The type is looked up at click time from the stored position, not taken from the
        // message.
        int type = adapter.getItemViewType(position);
        if (type == 0) {
            Intent i = new Intent();
            i.putExtra("intentextra_nametag", message.getMsgSendVin());
            i.setClass(adapter.context, FriendInfoActivity.class);
            adapter.activity.startSwipeActivity(i);
        }
    }
}

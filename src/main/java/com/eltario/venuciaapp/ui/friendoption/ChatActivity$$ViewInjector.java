/*
 * Binds ChatActivity's send button, input box and message list from the layout by id through
 * ButterKnife's Finder, and makes a click on the send button call sendMsg through
 * SendClickListener; reset sets the same three fields back to null.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class ChatActivity$$ViewInjector {
  public static void inject(Finder finder, final ChatActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout, and the description
    // string names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.btn_chat_send, "field 'btn_chat_send' and method 'sendMsg'");
    target.btn_chat_send = (Button) view;
    view.setOnClickListener(
      new SendClickListener(target)
    );
    target.edit_user_comment = (EditText) finder.findRequiredView(source, R.id.edit_user_comment, "field 'edit_user_comment'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
  }

  public static void reset(ChatActivity target) {
    target.btn_chat_send = null;
    target.edit_user_comment = null;
    target.mListView = null;
  }
}

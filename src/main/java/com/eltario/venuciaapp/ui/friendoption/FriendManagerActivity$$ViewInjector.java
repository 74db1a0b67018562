/*
 * Binds the list with id recentlyfriend_list to friends_list and routes its item clicks through
 * FriendManagerItemClickListener, which the description string ties to showChatActivity; reset
 * sets the field back to null.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class FriendManagerActivity$$ViewInjector {
  public static void inject(Finder finder, final FriendManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recentlyfriend_list, "field 'friends_list' and method 'showChatActivity'");
    target.friends_list = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new FriendManagerItemClickListener(target)
    );
  }

  public static void reset(FriendManagerActivity target) {
    target.friends_list = null;
  }
}

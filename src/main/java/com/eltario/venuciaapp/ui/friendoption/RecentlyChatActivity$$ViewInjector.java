/*
 * Binds the list with id recentlyfriend_list and routes its item clicks through
 * RecentlyChatItemClickListener, which the description string ties to showChatActivity; reset sets
 * recentlyfriend_list back to null.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class RecentlyChatActivity$$ViewInjector {
  public static void inject(Finder finder, final RecentlyChatActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recentlyfriend_list, "field 'recentlyfriend_list' and method 'showChatActivity'");
    target.recentlyfriend_list = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new RecentlyChatItemClickListener(target)
    );
  }

  public static void reset(RecentlyChatActivity target) {
    target.recentlyfriend_list = null;
  }
}

/*
 * Binds the list view with id nearbyfriends_list onto ShakeResultFragment; reset sets that field
 * back to null.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class ShakeResultFragment$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.fragment.ShakeResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearbyfriends_list, "field 'nearbyfriends_list'");
    target.nearbyfriends_list = (ListView) view;
  }

  public static void reset(com.eltario.venuciaapp.ui.fragment.ShakeResultFragment target) {
    target.nearbyfriends_list = null;
  }
}

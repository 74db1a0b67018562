/*
 * Binds the settings layout's three rows and two labels onto a SettingFragment, routing row taps
 * to logOut, cleanCache and showAboutUs, and reset nulls all five fields again.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class SettingFragment$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.fragment.SettingFragment target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so every id here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.logout_layout, "field 'logout_layout' and method 'logOut'");
    target.logout_layout = (RelativeLayout) view;
    // DebouncingOnClickListener ignores a tap that arrives while another is pending, so a double
    // tap builds a single logout dialog.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logOut();
        }
      });
    view = finder.findRequiredView(source, R.id.cleancache_layout, "field 'cleancache_layout' and method 'cleanCache'");
    target.cleancache_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cleanCache();
        }
      });
    view = finder.findRequiredView(source, R.id.aboutus_layout, "field 'aboutus_layout' and method 'showAboutUs'");
    target.aboutus_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showAboutUs();
        }
      });
    // cache_size and login_hint are only looked up and cast; the fragment writes their text.
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cache_size'");
    target.cache_size = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_hint, "field 'login_hint'");
    target.login_hint = (TextView) view;
  }

  public static void reset(com.eltario.venuciaapp.ui.fragment.SettingFragment target) {
    target.logout_layout = null;
    target.cleancache_layout = null;
    target.aboutus_layout = null;
    target.cache_size = null;
    target.login_hint = null;
  }
}

/*
 * Binds UserInfoSettingFragment's widgets from a root view or activity through ButterKnife's
 * Finder. It also wires the two clickable views, the save button and the avatar image, to their
 * listener classes. Every lookup is required, so inject must run on the inflated layout, or it
 * fails on a missing id. reset nulls every bound field so the fragment stops holding the views.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class UserInfoSettingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.fragment.UserInfoSettingFragment target, Object source) {
    target.sign = (android.widget.EditText) finder.findRequiredView(source, R.id.sign, "field 'sign'");
    // One local is reused for the two views that need both a field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'saveAction'");
    target.save_btn = (android.widget.Button) view;
    view.setOnClickListener(
      new UserInfoSaveClickListener(
        target)
        );
    target.zone = (android.widget.EditText) finder.findRequiredView(source, R.id.zone, "field 'zone'");
    target.nickname = (android.widget.TextView) finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.sex = (android.widget.Spinner) finder.findRequiredView(source, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.avator, "field 'avator' and method 'chooseAvator'");
    target.avator = (android.widget.ImageView) view;
    view.setOnClickListener(
      new UserInfoAvatarClickListener(
        target)
        );
  }
  public static void reset(com.eltario.venuciaapp.ui.fragment.UserInfoSettingFragment target) {
    target.sign = null;
    target.save_btn = null;
    target.zone = null;
    target.nickname = null;
    target.sex = null;
    target.avator = null;
  }
}

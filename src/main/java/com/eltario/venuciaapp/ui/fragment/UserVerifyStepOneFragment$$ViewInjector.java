/*
 * Binds UserVerifyStepOneFragment's login button and verification text box from the given source
 * through ButterKnife's Finder, and attaches a StepOneClickListener to the button. Both lookups
 * are required, so inject needs the inflated layout; reset nulls both fields.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class UserVerifyStepOneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.fragment.UserVerifyStepOneFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'checkLogin'");
    target.login_btn = (android.widget.Button) view;
    view.setOnClickListener(
      new StepOneClickListener(
        target)
        );
    target.verifybox_et = (android.widget.EditText) finder.findRequiredView(source, R.id.verifybox, "field 'verifybox_et'");
  }
  public static void reset(com.eltario.venuciaapp.ui.fragment.UserVerifyStepOneFragment target) {
    target.login_btn = null;
    target.verifybox_et = null;
  }
}

/*
 * Binds UserVerifyStepTwoFragment's verifybox2 text box, carno_tv text view and login button from
 * the given source through ButterKnife's Finder. It also attaches a StepTwoClickListener to the
 * button. Every lookup is required, so inject needs the inflated layout; reset nulls all three
 * fields.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class UserVerifyStepTwoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.fragment.UserVerifyStepTwoFragment target, Object source) {
    target.verifybox2 = (android.widget.EditText) finder.findRequiredView(source, R.id.verifybox2, "field 'verifybox2'");
    target.carno_tv = (android.widget.TextView) finder.findRequiredView(source, R.id.carno, "field 'carno_tv'");
    View view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'verifyUserInfo'");
    target.login_btn = (android.widget.Button) view;
    view.setOnClickListener(
      new StepTwoClickListener(
        target)
        );
  }
  public static void reset(com.eltario.venuciaapp.ui.fragment.UserVerifyStepTwoFragment target) {
    target.verifybox2 = null;
    target.carno_tv = null;
    target.login_btn = null;
  }
}

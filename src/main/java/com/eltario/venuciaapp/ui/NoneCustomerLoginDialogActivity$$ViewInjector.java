/*
 * Binds the phone and code inputs and the three buttons of NoneCustomerLoginDialogActivity. Each
 * button gets a listener built around the activity, and reset nulls the same five fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class NoneCustomerLoginDialogActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.NoneCustomerLoginDialogActivity target, Object source) {
    View view;
    // The two EditText fields get no listener; the activity's click methods only read their text.
    target.et_phone = (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    // Every lookup is required, so an id missing from activity_nonecustomerlogindialog makes
    // findRequiredView fail with this description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.applogin_btn, "field 'applogin_btn' and method 'showAppLogin'");
    target.applogin_btn = (Button) view;
    view.setOnClickListener(
      new NoneCustomerLoginAppLoginClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.phonelogin_btn, "field 'phonelogin_btn' and method 'phoneLogin'");
    target.phonelogin_btn = (Button) view;
    view.setOnClickListener(
      new NoneCustomerLoginPhoneClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.getverifycode_btn, "field 'getverifycode_btn' and method 'getVerifyCode'");
    target.getverifycode_btn = (Button) view;
    view.setOnClickListener(
      new NoneCustomerLoginVerifyCodeClickListener(target)
    );
    target.et_verifycode = (EditText) finder.findRequiredView(source, R.id.et_verifycode, "field 'et_verifycode'");
  }

  public static void reset(com.eltario.venuciaapp.ui.NoneCustomerLoginDialogActivity target) {
    target.et_phone = null;
    target.applogin_btn = null;
    target.phonelogin_btn = null;
    target.getverifycode_btn = null;
    target.et_verifycode = null;
  }
}

/*
 * Binds the phone update screen's views to the activity fields and wires its two buttons. Each
 * findRequiredView call carries a description used in its error when the id is missing from
 * source; reset clears the fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class UpdatePhoneActivity$$ViewInjector
{
  public static void inject(Finder finder, UpdatePhoneActivity activity, Object source)
  {
    activity.et_phone = ((EditText)finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"));
    activity.et_verifycode = ((EditText)finder.findRequiredView(source, R.id.et_verifycode, "field 'et_verifycode'"));
    View view = finder.findRequiredView(source, R.id.getverifycode_btn, "field 'getverifycode_btn' and method 'getVerifyCode'");
    activity.getverifycode_btn = ((Button)view);
    // The code button's clicks go to a listener holding the activity; the submit button is wired
    // the same way below.
    view.setOnClickListener(new UpdatePhoneVerifyCodeClickListener(activity));
    activity.label = ((TextView)finder.findRequiredView(source, R.id.label, "field 'label'"));
    view = finder.findRequiredView(source, R.id.updatephone_btn, "field 'updatephone_btn' and method 'updatePhone'");
    activity.updatephone_btn = ((Button)view);
    view.setOnClickListener(new UpdatePhoneSubmitClickListener(activity));
  }

  public static void reset(UpdatePhoneActivity activity)
  {
    // Nulling the references lets the activity drop the views; inject must run again before the
    // fields are used.
    activity.et_phone = null;
    activity.et_verifycode = null;
    activity.getverifycode_btn = null;
    activity.label = null;
    activity.updatephone_btn = null;
  }
}

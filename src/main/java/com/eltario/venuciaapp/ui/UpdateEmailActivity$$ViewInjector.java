/*
 * Binds the submit button and the email field of UpdateEmailActivity and attaches a listener built
 * around the activity to the button. reset nulls both fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class UpdateEmailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.UpdateEmailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.updateemail_btn, "field 'updateemail_btn' and method 'updateEmail'");
    target.updateemail_btn = (Button) view;
    view.setOnClickListener(
      new UpdateEmailClickListener(target)
    );
    // The field name differs from its id, update_email_et, so renaming either one must keep this
    // pairing.
    target.update_email = (EditText) finder.findRequiredView(source, R.id.update_email_et, "field 'update_email'");
  }

  public static void reset(com.eltario.venuciaapp.ui.UpdateEmailActivity target) {
    target.updateemail_btn = null;
    target.update_email = null;
  }
}

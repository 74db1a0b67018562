/*
 * Binds the four views of AboutUsActivity from source and wires the upgrade button's click
 * listener, and reset sets the same fields back to null. findRequiredView throws when an id is
 * missing, naming the quoted description, so every id must exist in the inflated layout.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.AboutUsActivity target, Object source) {
    View view;
    target.tvCurrentVersion = (TextView) finder.findRequiredView(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'");
    target.tvNewVersion = (TextView) finder.findRequiredView(source, R.id.tvNewVersion, "field 'tvNewVersion'");
    target.gointowebsite = (TextView) finder.findRequiredView(source, R.id.gointowebsite, "field 'gointowebsite'");
    // The view is kept in a local so one lookup can both set the field and receive the listener.
    view = finder.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn' and method 'checkNewVersion'");
    target.upgrade_btn = (Button) view;
    view.setOnClickListener(new AboutUsClickListener(target));
  }

  public static void reset(com.eltario.venuciaapp.ui.AboutUsActivity target) {
    target.tvCurrentVersion = null;
    target.tvNewVersion = null;
    target.gointowebsite = null;
    target.upgrade_btn = null;
  }
}

/*
 * Binds the four views of OutSideEasyActivity to its fields. Only the two clickable rows get a
 * listener built around the activity; the image and the description panel are bound so the
 * activity can change them. reset nulls all four.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class OutSideEasyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.OutSideEasyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carreplace_layout, "field 'carreplace_layout' and method 'showCaReplaceDesLayout'");
    target.carreplace_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new OutSideEasyCarReplaceClickListener(target)
    );
    // These two lookups are still required, so both ids must exist in activity_outsideeasy even
    // though no click is attached to them.
    target.carreplace_img = (ImageView) finder.findRequiredView(source, R.id.carreplace_img, "field 'carreplace_img'");
    target.carreplacedes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.carreplacedes_layout, "field 'carreplacedes_layout'");
    view = finder.findRequiredView(source, R.id.showurgentsave_layout, "field 'showurgentsave_layout' and method 'showUrgentSave'");
    target.showurgentsave_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new OutSideEasyUrgentSaveClickListener(target)
    );
  }

  public static void reset(com.eltario.venuciaapp.ui.OutSideEasyActivity target) {
    target.carreplace_layout = null;
    target.carreplace_img = null;
    target.carreplacedes_layout = null;
    target.showurgentsave_layout = null;
  }
}

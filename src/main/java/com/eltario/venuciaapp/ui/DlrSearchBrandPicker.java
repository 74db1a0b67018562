/*
 * Opens the single-choice brand dialog from the header's right button, hiding the soft keyboard
 * first. The row stored in searchMode starts checked, and the dialog is kept on the activity so
 * the item handler can dismiss it.
 */
package com.eltario.venuciaapp.ui;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.view.HeaderRightListener;

final class DlrSearchBrandPicker
  implements HeaderRightListener
{
  final DlrSearchActivity activity;

  DlrSearchBrandPicker(DlrSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRightClick()
  {
    this.activity.hideSoftInput();
    this.activity.brandDialogBuilder.setTitle("车辆品牌");
    this.activity.brandDialogBuilder.setIcon(R.drawable.ic_dialog_info);
    this.activity.brandDialogBuilder.setSingleChoiceItems(this.activity.brandOptions, this.activity.searchMode, new BrandItemClickListener(this));
    this.activity.alertDialog = this.activity.brandDialogBuilder.create();
    this.activity.alertDialog.show();
  }
}

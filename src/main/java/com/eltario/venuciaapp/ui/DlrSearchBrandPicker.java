package com.eltario.venuciaapp.ui;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.view.ShakeActivityCallback;

final class DlrSearchBrandPicker
  implements ShakeActivityCallback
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
    this.activity.dialogBuilder3.setTitle("车辆品牌");
    this.activity.dialogBuilder3.setIcon(R.drawable.ic_dialog_info);
    this.activity.dialogBuilder3.setSingleChoiceItems(this.activity.brandOptions, this.activity.searchMode, new BrandItemClickListener(this));
    this.activity.alertDialog = this.activity.dialogBuilder3.create();
    this.activity.alertDialog.show();
  }
}

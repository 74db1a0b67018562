/*
 * Handles a row chosen in the brand dialog: it records the row, shows its label, closes the dialog
 * and reruns the dealer search with the matching brand code.
 */
package com.eltario.venuciaapp.ui;

import android.content.DialogInterface;

final class BrandItemClickListener
  implements DialogInterface.OnClickListener
{
  final DlrSearchBrandPicker brandPicker;

  BrandItemClickListener(DlrSearchBrandPicker brandPicker)
  {
    this.brandPicker = brandPicker;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Storing the index makes the next dialog open with this row checked.
    this.brandPicker.activity.searchMode = which;
    this.brandPicker.activity.cityButton.setText(this.brandPicker.activity.brandOptions[this.brandPicker.activity.searchMode]);
    this.brandPicker.activity.alertDialog.dismiss();
    String brandType;
    // Row 0 maps to brand code "2"; any other row, e.g. 1, maps to "-1".
    if (which == 0)
      brandType = "2";
    else
      brandType = "-1";
    this.brandPicker.activity.searchDealers(this.brandPicker.activity.search_condition_et.getText().toString(), this.brandPicker.activity.province, this.brandPicker.activity.city, brandType);
  }
}

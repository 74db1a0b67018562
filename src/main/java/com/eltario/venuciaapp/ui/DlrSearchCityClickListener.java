/*
 * Forwards every click to searchCity on the DlrSearchActivity given at construction, whichever
 * view was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class DlrSearchCityClickListener
  implements View.OnClickListener
{
  private final DlrSearchActivity activity;

  DlrSearchCityClickListener(DlrSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.searchCity();
  }
}

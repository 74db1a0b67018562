/*
 * Forwards every click to searchAction on the DlrSearchActivity given at construction, whichever
 * view was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class DlrSearchActionClickListener
  implements View.OnClickListener
{
  private final DlrSearchActivity activity;

  DlrSearchActionClickListener(DlrSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.searchAction();
  }
}

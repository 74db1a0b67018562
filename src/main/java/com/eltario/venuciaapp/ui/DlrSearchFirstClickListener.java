package com.eltario.venuciaapp.ui;

import android.view.View;

final class DlrSearchFirstClickListener
  implements View.OnClickListener
{
  private final DlrSearchActivity activity;

  DlrSearchFirstClickListener(DlrSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.searchAction();
  }
}

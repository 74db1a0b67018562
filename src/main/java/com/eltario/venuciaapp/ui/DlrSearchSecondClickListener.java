package com.eltario.venuciaapp.ui;

import android.view.View;

final class DlrSearchSecondClickListener
  implements View.OnClickListener
{
  private final DlrSearchActivity activity;

  DlrSearchSecondClickListener(DlrSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.searchCity();
  }
}

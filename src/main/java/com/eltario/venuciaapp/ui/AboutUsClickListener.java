/*
 * Click handler that forwards any tap on its view to the owning about screen's checkNewVersion
 * call.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class AboutUsClickListener
  implements View.OnClickListener
{
  private final AboutUsActivity activity;

  AboutUsClickListener(AboutUsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.checkNewVersion();
  }
}

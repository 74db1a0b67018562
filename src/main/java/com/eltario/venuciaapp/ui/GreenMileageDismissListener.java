/*
 * Dialog button handler that dismisses the activity's settingsDialog, not the dialog passed in,
 * whichever button is pressed.
 */
package com.eltario.venuciaapp.ui;

import android.content.DialogInterface;

final class GreenMileageDismissListener implements DialogInterface.OnClickListener
{
    final GreenMileageActivity activity;

    GreenMileageDismissListener(GreenMileageActivity greenMileageActivity)
    {
        this.activity = greenMileageActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.settingsDialog.dismiss();
    }


}

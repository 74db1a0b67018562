/*
 * Dialog button handler that opens the system settings screen from the activity.
 */
package com.eltario.venuciaapp.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class GreenMileageSettingsListener implements DialogInterface.OnClickListener
{
    final GreenMileageActivity activity;

    GreenMileageSettingsListener(GreenMileageActivity greenMileageActivity)
    {
        this.activity = greenMileageActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent settings = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // Started for a result with request code 0, so the activity's onActivityResult sees code 0
        // on return.
        activity.startActivityForResult(settings, 0);
    }


}

package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * Click handler that only forwards to toggleRecording() and holds no state.
 */
final class GreenMileageFirstClickListener implements View.OnClickListener
{
   
    private final GreenMileageActivity activity;

    GreenMileageFirstClickListener(GreenMileageActivity greenMileageActivity)
    {
        this.activity = greenMileageActivity;
    }


    @Override
    public void onClick(View v)
    {
        activity.toggleRecording();
    }


}

/*
 * Bound to one GreenMileageActivity for its whole life: the final field is set once in the
 * package-private constructor, and every click goes to that activity.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * Click handler that only forwards to toggleRecording() and holds no state.
 */
final class GreenMileageRecordClickListener implements View.OnClickListener
{
   
    private final GreenMileageActivity activity;

    GreenMileageRecordClickListener(GreenMileageActivity greenMileageActivity)
    {
        this.activity = greenMileageActivity;
    }


    @Override
    public void onClick(View v)
    {
        activity.toggleRecording();
    }


}

package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * Click handler that only forwards to openCalculator() and holds no state.
 */
final class GreenMileageSecondClickListener implements View.OnClickListener
{
   
    private final GreenMileageActivity activity;

    GreenMileageSecondClickListener(GreenMileageActivity greenMileageActivity)
    {
        this.activity = greenMileageActivity;
    }


    @Override
    public void onClick(View v)
    {
      activity.openCalculator();
    }


}

/*
 * Bound to one GreenMileageActivity for its whole life: the final field is set once in the
 * package-private constructor, and every click goes to that activity.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * Click handler that only forwards to openCalculator() and holds no state.
 */
final class GreenMileageCalculatorClickListener implements View.OnClickListener
{
   
    private final GreenMileageActivity activity;

    GreenMileageCalculatorClickListener(GreenMileageActivity greenMileageActivity)
    {
        this.activity = greenMileageActivity;
    }


    @Override
    public void onClick(View v)
    {
      activity.openCalculator();
    }


}

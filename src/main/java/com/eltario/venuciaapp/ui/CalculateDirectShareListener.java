package com.eltario.venuciaapp.ui;

import android.view.View;

final class CalculateDirectShareListener implements View.OnClickListener {
    
    CalculateDirectShareListener(GreenMileageCalculateDirectActivity calculateDirectActivity) {
        activity = calculateDirectActivity;
    }

    /**
     * Pressing this button calls share() on the calculate-direct activity.
     */
    public final void onClick(View paramView) {
    	activity.share();
    }

    private final GreenMileageCalculateDirectActivity activity;
}

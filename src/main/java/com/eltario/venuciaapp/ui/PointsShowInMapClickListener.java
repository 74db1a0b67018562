/*
 * Click handler that calls share on the green mileage map activity for every tap, whichever view
 * was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class PointsShowInMapClickListener implements View.OnClickListener {
    
    PointsShowInMapClickListener(GreenMileagePointsShowInMapActivity pointsShowInMapActivity) {
        activity = pointsShowInMapActivity;
    }

    public final void onClick(View paramView) {
        activity.share();
    }

    private final GreenMileagePointsShowInMapActivity activity;
}

package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 开始绿色里程计算点击事件
 */
final class CalculateDirectCalculateListener implements View.OnClickListener {
    
    CalculateDirectCalculateListener(GreenMileageCalculateDirectActivity calculateDirectActivity) {
        activity = calculateDirectActivity;
    }

    /**
     * This click calls calculate(), so it starts the calculation rather than cancelling anything.
     */
    public final void onClick(View paramView) {
    	activity.calculate();
    }

    private final GreenMileageCalculateDirectActivity activity;
}

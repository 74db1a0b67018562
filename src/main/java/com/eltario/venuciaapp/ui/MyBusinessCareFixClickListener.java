/*
 * Click handler that forwards a tap on the maintenance information button to
 * MyBusinessActivity.showCareFixBookingInfo, holding no state beyond the activity.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 保养信息按钮点击事件
 *
 */
final class MyBusinessCareFixClickListener implements View.OnClickListener {
    
    MyBusinessCareFixClickListener(MyBusinessActivity myBusinessActivity) {
        this.activity = myBusinessActivity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到保养信息界面
    	activity.showCareFixBookingInfo();
    }


    private final MyBusinessActivity activity;
}

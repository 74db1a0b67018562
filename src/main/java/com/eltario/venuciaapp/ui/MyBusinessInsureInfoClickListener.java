/*
 * Click handler that forwards a tap on the insurance information button to
 * MyBusinessActivity.showCarinsurance, holding no state beyond the activity.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 保险信息按钮点击事件
 *
 */
final class MyBusinessInsureInfoClickListener implements View.OnClickListener {

    MyBusinessInsureInfoClickListener(MyBusinessActivity myBusinessActivity) {
        this.activity = myBusinessActivity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到保险信息界面
    	activity.showCarinsurance();
    }


    private final MyBusinessActivity activity;
}

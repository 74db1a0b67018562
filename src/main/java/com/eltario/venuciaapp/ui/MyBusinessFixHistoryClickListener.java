/*
 * Click handler that forwards a tap on the repair history button to
 * MyBusinessActivity.showFixHistory, holding no state beyond the activity.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 维修记录按钮点击事件
 *
 */
final class MyBusinessFixHistoryClickListener implements View.OnClickListener {

    MyBusinessFixHistoryClickListener(MyBusinessActivity myBusinessActivity) {
        this.activity = myBusinessActivity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到维修历史界面
    	activity.showFixHistory();
    }


    private final MyBusinessActivity activity;
}

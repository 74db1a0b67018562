/*
 * Click handler that forwards a tap on the complaint progress button to
 * MyBusinessActivity.showComplainProgress, holding no state beyond the activity.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 抱怨进度按钮点击事件
 *
 */
final class MyBusinessComplainClickListener implements View.OnClickListener {

    MyBusinessComplainClickListener(MyBusinessActivity myBusinessActivity) {
        this.activity = myBusinessActivity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到抱怨进度界面
    	activity.showComplainProgress();
    }


    private final MyBusinessActivity activity;
}

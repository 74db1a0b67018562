/*
 * Click handler that forwards a tap on the repair progress button to
 * MyBusinessActivity.showFixProgress, holding no state beyond the activity.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 维修进度按钮点击事件
 *
 */
final class MyBusinessFixProgressClickListener implements View.OnClickListener {

    MyBusinessFixProgressClickListener(MyBusinessActivity myBusinessActivity) {
        this.activity = myBusinessActivity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到维修进度界面
    	activity.showFixProgress();
    }


    private final MyBusinessActivity activity;
}

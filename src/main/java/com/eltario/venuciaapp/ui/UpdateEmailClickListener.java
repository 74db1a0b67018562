/*
 * Click listener that hands every click to the email activity's updateEmail, keeping no state of
 * its own.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 确认按钮的点击事件
 *
 */
final class UpdateEmailClickListener implements View.OnClickListener
{
    private final UpdateEmailActivity activity;

    UpdateEmailClickListener(UpdateEmailActivity updateEmailActivity)
    {
    	activity = updateEmailActivity;
    }

    public void onClick(View view)
    {
    	activity.updateEmail();
    }
}

/*
 * Calls updatePhone on the UpdatePhoneActivity given at construction for each click; the clicked
 * view is not examined at all.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 确认按钮的点击事件
 * 
 */
final class UpdatePhoneSubmitClickListener implements View.OnClickListener
{
	private final UpdatePhoneActivity activity;

	UpdatePhoneSubmitClickListener(UpdatePhoneActivity updatePhoneActivity)
	{
		activity = updatePhoneActivity;
	}

	public void onClick(View view)
	{
		activity.updatePhone();
	}
}

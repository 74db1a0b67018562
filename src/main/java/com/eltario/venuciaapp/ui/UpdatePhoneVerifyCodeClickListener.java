/*
 * Calls getVerifyCode on the UpdatePhoneActivity given at construction for each click; the clicked
 * view is not examined at all.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 发送验证码按钮的点击事件
 *
 */
final class UpdatePhoneVerifyCodeClickListener implements View.OnClickListener
{
	private final UpdatePhoneActivity activity;

	UpdatePhoneVerifyCodeClickListener(UpdatePhoneActivity updatePhoneActivity)
	{
		activity = updatePhoneActivity;
	}

	public void onClick(View view)
	{
		activity.getVerifyCode();
	}
}

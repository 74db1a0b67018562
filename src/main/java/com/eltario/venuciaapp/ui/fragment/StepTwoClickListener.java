/*
 * Passes each click straight to verifyUserInfo on the step-two fragment given at construction.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * 用户认证（第二步）按钮事件监听处理
 * 
 */
final class StepTwoClickListener implements View.OnClickListener {

	StepTwoClickListener(UserVerifyStepTwoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 处理按钮事件（验证）。
	 */
	@Override
	public void onClick(View view) {
		fragment.verifyUserInfo();
	}

	private final UserVerifyStepTwoFragment fragment;
}

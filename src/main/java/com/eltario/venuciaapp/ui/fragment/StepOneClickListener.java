/*
 * Forwards every click on the step-one button to the checkLogin method of the fragment it was
 * built for.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * 用户认证（第一步）按钮事件监听处理
 *
 */
final class StepOneClickListener implements View.OnClickListener {

    StepOneClickListener(UserVerifyStepOneFragment fragment){
        super();
        this.fragment = fragment;
    }

    /**
     * 处理按钮事件（验证）。
     */
    @Override
    public void onClick(View view) {
        fragment.checkLogin();
    }
    private final UserVerifyStepOneFragment fragment;
}

/*
 * Click handler that calls showAppLogin on the non-customer login dialog activity for every tap,
 * whichever view was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class NoneCustomerLoginAppLoginClickListener implements View.OnClickListener
{
    private final NoneCustomerLoginDialogActivity activity;
    
    NoneCustomerLoginAppLoginClickListener(NoneCustomerLoginDialogActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到登录界面
        activity.showAppLogin();
    }
}

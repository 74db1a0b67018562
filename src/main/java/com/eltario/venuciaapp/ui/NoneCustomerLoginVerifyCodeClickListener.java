/*
 * Click handler that calls getVerifyCode on the non-customer login dialog activity for every tap,
 * whichever view was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class NoneCustomerLoginVerifyCodeClickListener implements View.OnClickListener
{
    private final NoneCustomerLoginDialogActivity activity;
    
    NoneCustomerLoginVerifyCodeClickListener(NoneCustomerLoginDialogActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.getVerifyCode();
    }
}

/*
 * Click handler that calls phoneLogin on the non-customer login dialog activity for every tap,
 * whichever view was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class NoneCustomerLoginPhoneClickListener implements View.OnClickListener
{
    private final NoneCustomerLoginDialogActivity activity;
    
    NoneCustomerLoginPhoneClickListener(NoneCustomerLoginDialogActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.phoneLogin();
    }
}

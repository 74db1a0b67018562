/*
 * Share button handler that calls pengyouquanShare on the GreenMileageShareActivity given at
 * construction, ignoring the clicked view and keeping no other state.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class GreenMileageSharePengyouquanListener implements View.OnClickListener
{
    private final GreenMileageShareActivity activity;
    
    GreenMileageSharePengyouquanListener(GreenMileageShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }
    
    /**
     * This button shares to WeChat through the share activity.
     */
    @Override
    public void onClick(View v)
    {
        activity.pengyouquanShare();
    }
}

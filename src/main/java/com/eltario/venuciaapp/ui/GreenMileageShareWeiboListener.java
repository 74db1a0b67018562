/*
 * Share button handler that calls weiboShare on the GreenMileageShareActivity given at
 * construction, ignoring the clicked view and keeping no other state.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class GreenMileageShareWeiboListener implements View.OnClickListener
{
    private final GreenMileageShareActivity activity;
    
    GreenMileageShareWeiboListener(GreenMileageShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }
    
    /**
     * This button shares to Weibo through the share activity.
     */
    @Override
    public void onClick(View v)
    {
        activity.weiboShare();
    }
}

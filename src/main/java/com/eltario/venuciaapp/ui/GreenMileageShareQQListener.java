/*
 * Share button handler that calls qqShare on the GreenMileageShareActivity given at construction,
 * ignoring the clicked view and keeping no other state.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

final class GreenMileageShareQQListener implements View.OnClickListener
{
    private final GreenMileageShareActivity activity;
    
    GreenMileageShareQQListener(GreenMileageShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }
    
    /**
     * This button shares to QQ through the share activity.
     */
    @Override
    public void onClick(View v)
    {
        activity.qqShare();
    }
}

package com.eltario.venuciaapp.ui;

import android.view.View;

final class GreenMileageShareSaveListener implements View.OnClickListener
{
    private final GreenMileageShareActivity activity;
    
    GreenMileageShareSaveListener(GreenMileageShareActivity shareActivity)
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

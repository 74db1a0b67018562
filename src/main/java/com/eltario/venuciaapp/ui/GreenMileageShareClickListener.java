package com.eltario.venuciaapp.ui;

import android.view.View;

final class GreenMileageShareClickListener implements View.OnClickListener
{
    private final GreenMileageShareActivity activity;
    
    GreenMileageShareClickListener(GreenMileageShareActivity shareActivity)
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

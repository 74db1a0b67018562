/*
 * Dialog button handler on the main tab screen. It closes noWifiDialog, swaps the visible fragment
 * from currentTab to selectedTab in one transaction, records the new tab, and returns the sliding
 * menu to the content view.
 */
package com.eltario.venuciaapp.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;

import com.eltario.venuciaapp.R;

final class MainTabSwitchListener implements DialogInterface.OnClickListener
{
    final MainTabActivity activity;
    
    MainTabSwitchListener(MainTabActivity tabActivity)
    {
        activity = tabActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.noWifiDialog.dismiss();
        // 如果是当前Tab，不做任何动作
        if (activity.currentTab != activity.selectedTab)
        {
            // 先隐藏当前的Fragment，再把选中的Fragment显示出来
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.hide(activity.fragments[activity.currentTab]);
            if (!activity.fragments[activity.selectedTab].isAdded())
            {
                // 以前没显示过，先添加进来
                transaction.add(R.id.fragment_container, activity.fragments[activity.selectedTab]);
            }
            transaction.show(activity.fragments[activity.selectedTab]).commit();
        }
        // Assigned even when the two tabs were equal, so currentTab always matches selectedTab
        // after a click.
        activity.currentTab = activity.selectedTab;
        activity.slidingMenu.showContent();
    }
}

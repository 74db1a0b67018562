/*
 * Dialog button handler that moves the main tab activity to the fragment at index 2 and shows the
 * content behind the sliding menu. It reads and writes the activity's noWifiDialog, selectedTab,
 * currentTab, fragments and slidingMenu fields directly, so all of them must be set before this
 * dialog appears.
 */
package com.eltario.venuciaapp.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;

import com.eltario.venuciaapp.R;

final class MainTabSwitchToBbsListener implements DialogInterface.OnClickListener
{
    final MainTabActivity activity;
    
    MainTabSwitchToBbsListener(MainTabActivity tabActivity)
    {
        activity = tabActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog is dismissed first for any button index, since which is never checked.
        activity.noWifiDialog.dismiss();
        // "Continue" picks the BBS tab (2), then performs the same tab switch as MainTabSwitchListener.
        activity.selectedTab = 2;
        // 如果是当前Tab，不做任何动作
        if (activity.currentTab != activity.selectedTab)
        {
            // 先隐藏当前的Fragment，再把选中的Fragment显示出来
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Hide and show are committed together. add runs only for a fragment not yet attached
            // to the container.
            transaction.hide(activity.fragments[activity.currentTab]);
            if (!activity.fragments[activity.selectedTab].isAdded())
            {
                // 以前没显示过，先添加进来
                transaction.add(R.id.fragment_container, activity.fragments[activity.selectedTab]);
            }
            transaction.show(activity.fragments[activity.selectedTab]).commit();
        }
        // currentTab is updated even when no transaction ran, keeping it equal to selectedTab for
        // the next switch.
        activity.currentTab = activity.selectedTab;
        activity.slidingMenu.showContent();
    }
}

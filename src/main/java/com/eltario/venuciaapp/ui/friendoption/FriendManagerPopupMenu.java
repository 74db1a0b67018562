/*
 * Handles the header's right button on the friend manager screen by showing a drop-down popup
 * under the action bar. The popup and its three option rows are built on the first click and
 * stored on the activity, which is also their click listener. Later clicks only show the stored
 * popup again at the same offset.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.view.HeaderRightListener;

/**
 * 右侧弹出菜单
 */
final class FriendManagerPopupMenu implements HeaderRightListener {
    final FriendManagerActivity activity;

    /**
     * 构造函数
     */
    FriendManagerPopupMenu(final FriendManagerActivity friendManagerActivity) {
        this.activity = friendManagerActivity;
    }

    /**
     * 处理右侧按键点击事件
     */
    @Override
    public final void onRightClick() {
        // Example: a 1080-pixel screen gives a popup 490 pixels wide shifted 590 pixels right,
        // which together reach exactly the right edge.
        int firstX = activity.screenWidth;
        // Null means first use; the fields set in this branch are reused on every later click.
        if (activity.popupWindow == null) {
            View popuwindwow = LayoutInflater.from(activity).inflate(R.layout.friendmanager_action_view, null);
            // 新建一个PopupWindow
            activity.popupWindow = new PopupWindow(popuwindwow);
            // 设置PopupWindow宽度
            activity.popupWindow.setWidth(firstX / 2 - 50);
            activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Focusable lets the popup take key events, so Back dismisses it.
            activity.popupWindow.setFocusable(true); // 是否能获取焦点
            activity.popupWindow.setAnimationStyle(R.style.popupwindow_style);
            ColorDrawable cd = new ColorDrawable(0x00000000); // 背景透明
            activity.popupWindow.setBackgroundDrawable(cd);
            // 设置PopupWindow的显示位置(x,y)
            activity.popupWindow.showAsDropDown(activity.findViewById(R.id.common_actionbar), firstX / 2 + 50,
                    0);

            // The three rows come from the popup's own inflated view, not the activity layout, and
            // the activity must implement View.OnClickListener to receive their clicks.
            activity.allLayout = (RelativeLayout) popuwindwow.findViewById(R.id.all_layout);
            activity.friendLayout = (RelativeLayout) popuwindwow.findViewById(R.id.friend_layout);
            activity.blacklistLayout = (RelativeLayout) popuwindwow.findViewById(R.id.blacklist_layout);

            // 绑定事件监听器
            activity.allLayout.setOnClickListener(activity);
            activity.friendLayout.setOnClickListener(activity);
            activity.blacklistLayout.setOnClickListener(activity);
        } else {
            // 设置PopupWindow的显示位置(x,y)
            activity.popupWindow.showAsDropDown(activity.findViewById(R.id.common_actionbar),
                    firstX / 2 + 50, 0);
        }
    }
}

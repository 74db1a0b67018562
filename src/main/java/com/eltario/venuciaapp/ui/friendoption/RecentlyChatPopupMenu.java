/*
 * Shows the right-hand header popup on the recent chat screen, anchored under the action bar. The
 * first click inflates it, builds the popup and stores it with its three option rows on the
 * activity, which handles their clicks. Each later click reshows that stored popup at the same
 * offset.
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
final class RecentlyChatPopupMenu implements HeaderRightListener {
    final RecentlyChatActivity activity;

    /**
     * 构造函数
     */
    RecentlyChatPopupMenu(final RecentlyChatActivity recentlyChatActivity) {
        this.activity = recentlyChatActivity;
    }

    /**
     * 处理右侧点击事件
     */
    @Override
    public final void onRightClick() {
        // Example: a 720-pixel screen gives a popup 310 pixels wide shifted 410 pixels right,
        // which together fill exactly to the right edge.
        int firstX = activity.screenWidth;
        if (activity.popupWindow == null) {
            // PopupWindow浮动下拉框布局
            View popuwindwow = LayoutInflater.from(activity).inflate(R.layout.friendoption_action_view, null);
            // 新建一个PopupWindow
            activity.popupWindow = new PopupWindow(popuwindwow);
            // 设置PopupWindow宽度
            activity.popupWindow.setWidth(firstX / 2 - 50);
            activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Focusable lets the popup take key events, so Back closes it.
            activity.popupWindow.setFocusable(true); // 是否能获取焦点
            // 动画效果
            activity.popupWindow.setAnimationStyle(R.style.popupwindow_style);
            // Alpha 0 makes the background fully transparent, so only the inflated layout's own
            // drawing shows.
            ColorDrawable cd = new ColorDrawable(0x00000000);
            // 背景透明
            activity.popupWindow.setBackgroundDrawable(cd);
            // 设置PopupWindow的显示位置(x,y)
            activity.popupWindow.showAsDropDown(activity.findViewById(R.id.common_actionbar), firstX / 2
                    + 50, 0);

            // The rows come from the popup view, not the activity layout; the activity must
            // implement View.OnClickListener for the calls below.
            activity.friendOptionLayout = (RelativeLayout) popuwindwow.findViewById(R.id.friendoption_layout);
            activity.shakeLayout = (RelativeLayout) popuwindwow.findViewById(R.id.shake_layout);
            activity.infoSettingLayout = (RelativeLayout) popuwindwow.findViewById(R.id.infosetting_layout);

            // 绑定事件监听器
            activity.friendOptionLayout.setOnClickListener(activity);
            activity.shakeLayout.setOnClickListener(activity);
            activity.infoSettingLayout.setOnClickListener(activity);
        } else {
            // 设置PopupWindow的显示位置(x,y)
            activity.popupWindow.showAsDropDown(activity.findViewById(R.id.common_actionbar),
                    firstX / 2 + 50, 0);
        }
    }

}

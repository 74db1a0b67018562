package com.eltario.venuciaapp.ui.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 分享附近充电桩ListView ViewHolder
 */
final class FriendShareChargePileViewHolder {
    /** 距离 */
    public TextView distanceView;
    /** 地址 */
    public TextView locationView;
    /** 充电桩名称 */
    public TextView nameView;
    /** 类型 */
    public TextView typeView;
    /** 分享人 */
    public TextView shareView;
    /** 点赞踩布局 */
    public RelativeLayout yesNoLayout;
    /** 赞数据 */
    public TextView yesCountView;
    /** 踩数据 */
    public TextView noCountView;
    /** 当前充电桩点赞踩列表数据集合布局 */
    public LinearLayout yesNoContainer;
}

/*
 * Holds the row layout, three text views, two buttons and the quick-adjust icon of one dealer row,
 * looked up once and kept in the view tag.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DealerViewHolder {
	public RelativeLayout layout;
	/** 经销商名字 */
	public TextView nameView;
	/** 地址 */
	public TextView addrView;
	/** 电话 */
	public TextView telView;
	/** 地图显示 */
	public Button showInMapButton;
	/** 拨打电话 */
	public Button callButton;
	/** 快速调节图标 */
    public ImageView quickAdjustIcon;
}

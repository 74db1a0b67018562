/*
 * Holds no logic, only public widget references for one list row; being package-private, it is
 * usable only from this adapter package.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 保养/维修预约列表行控件缓存
 */
final class CarFixViewHolder {
	public TextView customerName;
	public TextView carNo;
	public TextView dlr;
	public TextView dlrTel;
	public ImageView rightArrow;
	public TextView statusView;
	public TextView billView;
	public TextView desView;
	public TextView backFactoryTime;
	public Button cancelButton;
}

package com.eltario.venuciaapp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 
 * @description: 保险公司列表行控件缓存
 * @file: InsurePhoneHolder.java
 */
final class InsurePhoneHolder {
	/**
	 * Row child views are stored as the row's tag by getView.
	 */
	public TextView name; //名称
	public TextView phone; //号码
	public ImageView icon; //图标
}

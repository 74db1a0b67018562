package com.eltario.venuciaapp.ui.adapter;

import android.widget.TextView;

/** 
 * @description: 虚拟积分列表行控件缓存
 * @file: VirtualPointsHolder.java
 */
final class VirtualPointsHolder {
	/**
	 * Row child views are stored as the row's tag by getView.
	 */
	public TextView typeName; //积分类别
	public TextView balance; //积分数值
	public TextView validDate; //积分到期时间
}

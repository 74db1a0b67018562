package com.eltario.venuciaapp.view;

/**
 * 标题栏左侧按钮监听器
 * 
 */
public interface HeaderLeftListener {
	/**
	 * 导航按钮点击时执行此方法
	 */
	public abstract void onLeftClick();
}

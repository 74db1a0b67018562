package com.eltario.venuciaapp.view;

/**
 * 标题栏右侧按钮监听器
 * 
 */
public interface HeaderRightListener {
	/**
	 * 右侧按钮点击事件
	 */
	public abstract void onRightClick();
}

package com.eltario.venuciaapp.view;

/**
 * 标题栏模式
 * 
 */
public enum HeaderTitleMode {
	/**
	 * 只有Title标题
	 */
	DEFAULT_TITLE,
	/**
	 * 有Title标题，左上角为导航按钮
	 */
	TITLE_LIFT_IMAGEBUTTON,
	/**
	 * 有Title标题，右上角为提交按钮
	 */
	TITLE_RIGHT_BUTTON,
	/**
	 * 有Title标题，右上角为刷新按钮
	 */
	TITLE_RIGHT_IMAGEBUTTON,
	/**
	 * 有Title标题，左上角为导航按钮,右上角为提交按钮
	 */
	TITLE_DOUBLE_BUTTON,
	/**
	 * 有Title标题，左上角为导航按钮,右上角为刷新按钮
	 */
	TITLE_DOUBLE_IMAGEBUTTON;
}

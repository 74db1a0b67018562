/*
 * Pairs a title with an icon for one row of the crop selector list.
 */
package com.eltario.venuciaapp.model;

import android.graphics.drawable.Drawable;

public class CropOption {
	public CharSequence title;
	public Drawable icon;	
}

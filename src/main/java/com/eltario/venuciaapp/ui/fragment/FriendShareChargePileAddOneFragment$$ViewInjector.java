/*
 * Binds the share button and map view into the fragment and gives the button a click listener
 * built from the target, whose description names gotoStepTwo. reset nulls both fields, and
 * findRequiredView fails with the description when an id is missing.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.baidu.mapapi.map.MapView;
import com.eltario.venuciaapp.R;

public class FriendShareChargePileAddOneFragment$$ViewInjector
{
	public static void inject(Finder finder, final com.eltario.venuciaapp.ui.fragment.FriendShareChargePileAddOneFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'gotoStepTwo'");
		target.share_btn = (Button)view;
		view.setOnClickListener(new FriendShareAddOneClickListener(target));
		target.bmapView = (MapView)finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
	}

	public static void reset(com.eltario.venuciaapp.ui.fragment.FriendShareChargePileAddOneFragment target)
	{
		target.share_btn = null;
		target.bmapView = null;
	}
}

/*
 * Header left-button listener that finishes the swipe-back activity it holds, so the button acts
 * as a back action.
 */
package com.eltario.venuciaapp.ui;

import com.eltario.venuciaapp.view.HeaderLeftListener;

public final class SwipeBackFinishListener implements HeaderLeftListener
{

	final SwipeBackBaseFragmentActivity activity;
	
	public SwipeBackFinishListener(SwipeBackBaseFragmentActivity swipeBackBaseFragmentActivity)
	{
		activity = swipeBackBaseFragmentActivity;
	}
	
	@Override
	public void onLeftClick()
	{
		activity.finish();
	}

}

/*
 * Forwards any click on the view it is attached to to the fragment's submitToShareChargePile; the
 * clicked view is not inspected.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

final class FriendShareAddTwoClickListener implements View.OnClickListener {
  private final FriendShareChargePileAddTwoFragment fragment;
  
  FriendShareAddTwoClickListener(FriendShareChargePileAddTwoFragment fragment) {
    this.fragment = fragment;
  }

	@Override
	public final void onClick(View view) {
		fragment.submitToShareChargePile();
	}

}

/*
 * Forwards any click on the view it is attached to to the fragment's gotoStepTwo; the clicked view
 * itself is ignored.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

final class FriendShareAddOneClickListener implements View.OnClickListener {
  private final FriendShareChargePileAddOneFragment fragment;
  
  FriendShareAddOneClickListener(FriendShareChargePileAddOneFragment fragment) {
    this.fragment = fragment;
  }

	@Override
	public final void onClick(View view) {
		fragment.gotoStepTwo();
	}
}

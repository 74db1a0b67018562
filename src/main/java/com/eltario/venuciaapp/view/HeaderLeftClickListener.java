/*
 * Forwards clicks on the header's left button area to the owner's current leftListener, and does
 * nothing while that listener is null.
 */
package com.eltario.venuciaapp.view;

import android.view.View;
import android.view.View.OnClickListener;

final class HeaderLeftClickListener implements OnClickListener {

	final HeaderLayout owner;
	
	HeaderLeftClickListener(final HeaderLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View v) {
		if (this.owner.leftListener != null) {
			this.owner.leftListener.onLeftClick();
		}
	}
	
}

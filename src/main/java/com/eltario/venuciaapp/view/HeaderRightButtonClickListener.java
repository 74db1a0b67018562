/*
 * Forwards clicks on the header's right text-button area to the owner's rightListener; a null
 * listener ignores the click.
 */
package com.eltario.venuciaapp.view;

import android.view.View;
import android.view.View.OnClickListener;

final class HeaderRightButtonClickListener implements OnClickListener {

	final HeaderLayout owner;
	
	HeaderRightButtonClickListener(final HeaderLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View v) {
		if (this.owner.rightListener != null) {
			this.owner.rightListener.onRightClick();
		}
	}
	
}

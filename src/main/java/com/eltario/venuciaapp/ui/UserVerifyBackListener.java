/*
 * Header back listener for the verify screen: it logs the user out if they are logged in, then
 * always finishes the activity.
 */
package com.eltario.venuciaapp.ui;

import com.eltario.venuciaapp.view.HeaderLeftListener;

final class UserVerifyBackListener implements HeaderLeftListener {
	
	final UserVerifyActivity activity;

	UserVerifyBackListener(UserVerifyActivity userVerifyActivity){
		activity = userVerifyActivity;
		
	}

	@Override
	public void onLeftClick() {
		//是否登录
		if(activity.app.checkLoggedIn()){
			activity.app.logout();
		}
		activity.finish();
	}

}

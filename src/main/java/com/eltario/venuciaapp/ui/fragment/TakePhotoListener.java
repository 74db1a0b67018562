/*
 * Reuses CameraClickListener with the fragment's photoFile as read at construction.
 */
package com.eltario.venuciaapp.ui.fragment;

/**
 * 我的账户头像对话框“拍照”按钮，同 CameraClickListener。
 */
final class TakePhotoListener extends CameraClickListener {
	TakePhotoListener(MyAccountFragment fragment) {
		super(fragment, fragment.photoFile);
	}
}

/*
 * Reuses AlbumClickListener with the fragment's photoFile and cropSize as read at construction.
 */
package com.eltario.venuciaapp.ui.fragment;

/**
 * 我的账户头像对话框“相册”按钮，同 AlbumClickListener。
 */
final class PickFromAlbumListener extends AlbumClickListener {
	PickFromAlbumListener(MyAccountFragment fragment) {
		super(fragment, fragment.photoFile, fragment.cropSize);
	}
}

/*
 * As with the album handler, the two fragment-specific constructors copy that fragment's file
 * field at construction time and pass it to the general one, which also stores the fragment that
 * receives the result.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 头像对话框“拍照”按钮：拍照存入片段的照片文件，结果以请求码101返回片段（再去裁剪）。
 */
class CameraClickListener implements DialogInterface.OnClickListener {
	private final Fragment fragment;
	private final File photoFile;

	CameraClickListener(PersonalCenterFragment fragment) {
		this(fragment, fragment.photoFile);
	}

	CameraClickListener(UserInfoSettingFragment fragment) {
		this(fragment, fragment.avatarFile);
	}

	CameraClickListener(Fragment fragment, File photoFile) {
		this.fragment = fragment;
		this.photoFile = photoFile;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to photoFile instead of returning it in the result
		// intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		fragment.startActivityForResult(intent, 101);
	}
}

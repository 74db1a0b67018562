/*
 * Three constructors lead into one. The PersonalCenterFragment and UserInfoSettingFragment forms
 * read the target file and crop size from those fragments' fields at construction time, so a later
 * change to those fields is not seen by this listener.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 头像对话框“相册”按钮：选取图片并裁剪为正方形，写入片段的照片文件，结果以请求码100返回片段。
 */
class AlbumClickListener implements DialogInterface.OnClickListener {
	private final Fragment fragment;
	private final File photoFile;
	private final int cropSize;

	AlbumClickListener(PersonalCenterFragment fragment) {
		this(fragment, fragment.photoFile, fragment.cropSize);
	}

	AlbumClickListener(UserInfoSettingFragment fragment) {
		this(fragment, fragment.avatarFile, fragment.cropSize);
	}

	AlbumClickListener(Fragment fragment, File photoFile, int cropSize) {
		this.fragment = fragment;
		this.photoFile = photoFile;
		this.cropSize = cropSize;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes first, for any button index, before the picker is launched.
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX and outputY both take cropSize, matching the 1:1 aspect above; for example, 200
		// asks for a 200 by 200 image.
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		// With return-data false, the picked image comes back through the file named by
		// EXTRA_OUTPUT, not as a bitmap in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// Uri.fromFile builds a file URI, so photoFile must be non-null when the listener is
		// built.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		fragment.startActivityForResult(intent, 100);
	}
}

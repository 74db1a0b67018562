/*
 * Maps msg.what status codes to log lines under UserInfoSettingFragment.TAG. Download codes and
 * the upload finish and failure codes also toast. The upload stop and finish codes delete the
 * cached avatar file named from fragment.userId. The cases share one switch scope without braces,
 * so the two deleting branches use separate local names (filePath/file and filePath2/file2).
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.file.FileTransferError;
import com.lorrirex.common.log.LogConfig;
import com.lorrirex.common.log.Logger;

import java.io.File;

/**
 * Turns file-transfer status messages into log lines and, for some codes, toasts for
 * UserInfoSettingFragment. It runs on the looper of the thread that created it.
 */
final class UserInfoSettingAvatarHandler extends Handler {

	/**
	 * Uses Handler's no-argument constructor, so building this on a thread that has no Looper
	 * throws a RuntimeException.
	 */
	UserInfoSettingAvatarHandler(UserInfoSettingFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Any code without a case falls to default and is ignored.
	 */
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 10100009:
			Logger.i(UserInfoSettingFragment.TAG, "到服务器获取下载文件的大小、分块总数等信息");
			AppDialogs.showToast("到服务器获取下载文件的大小、分块总数等信息");
			break;

		case 10100010:
			Logger.i(UserInfoSettingFragment.TAG, "开始下载");
			AppDialogs.showToast("开始下载");
			break;

		case 10100011:
			Logger.i(UserInfoSettingFragment.TAG, "停止下载");
			AppDialogs.showToast("停止下载");
			break;

		case 10100012:
			Logger.i(UserInfoSettingFragment.TAG, "下载进行中...");
			AppDialogs.showToast("下载进行中...");
			break;

		case 10100013:
			Logger.i(UserInfoSettingFragment.TAG, "下载完成");
			AppDialogs.showToast("下载完成");
			break;

		case 10100014:
			Logger.i(UserInfoSettingFragment.TAG, "下载出现异常，但是会继续尝试下载，调用者自行决定是否需要停止");
			AppDialogs.showToast("下载出现异常，但是会继续尝试下载，调用者自行决定是否需要停止");
			break;

		case 10100015:
			Logger.i(UserInfoSettingFragment.TAG, "下载出现异常，因为安全级别问题访问被拒绝，但是会继续尝试下载，调用者自行决定是否需要停止");
			AppDialogs.showToast("下载出现异常，因为安全级别问题访问被拒绝，但是会继续尝试下载，调用者自行决定是否需要停止");
			break;

		case 10100017:
			Logger.i(UserInfoSettingFragment.TAG, "开始上传文件");
			break;

		case 10100018:
			Logger.i(UserInfoSettingFragment.TAG, "停止上传头像");
			// The path comes from the fragment's userId, e.g. userId "42" gives DIR_PATH +
			// "/avatar_42.jpg". The finished-upload branch builds the same name, so the two must
			// stay in step.
			String filePath = LogConfig.DIR_PATH + "/" + String.format("avatar_%1$s.jpg", fragment.userId);
			File file = new File(filePath);
			// The exists() check means a missing file is simply skipped.
			if (file.exists())
				file.delete();
			break;

		case 10100019:
			Logger.i(UserInfoSettingFragment.TAG, "开始上传文件中...");
			break;

		case 10100020:
			Logger.i(UserInfoSettingFragment.TAG, "上传文件完成");
			AppDialogs.showToast("头像上传完成。若头像未能正常显示，请重新进入该界面！");
			// After a finished upload the local avatar copy is removed, the same as on stop.
			String filePath2 = LogConfig.DIR_PATH + "/" + String.format("avatar_%1$s.jpg", fragment.userId);
			File file2 = new File(filePath2);
			if (file2.exists())
				file2.delete();
			break;

		case 10100021:
			// This branch expects message.obj to be a FileTransferError; any other type throws
			// ClassCastException.
			FileTransferError transferError = (FileTransferError) message.obj;
			// A null error message is concatenated as the text "null" in front of the fixed
			// suffix.
			Logger.i(UserInfoSettingFragment.TAG, transferError.getErrorMessage() + "上传文件出现异常，但是会继续尝试上传，调用者自行决定是否需要停止");
			AppDialogs.showToast("上传头像出现异常，但是会继续尝试上传");
			break;

		default:
			break;
		}
	}

	/**
	 * Declared after the methods. It is final and set only by the constructor, and userId is read
	 * from it when a message is handled.
	 */
	final UserInfoSettingFragment fragment;
}

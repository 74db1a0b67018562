/*
 * Receives file-transfer status codes in msg.what and reports them for MyAccountFragment. Every
 * branch logs under MyAccountFragment.logTag, and most also show a toast; the upload start and
 * progress codes only log. The upload stop (10100018) and finish (10100020) codes also delete the
 * cached avatar file, whose name comes from fragment.userId. userId is read when the message is
 * handled, not when the handler is built, so a change to it during an upload changes which file
 * gets deleted.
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
 * Handles file-transfer status messages keyed by msg.what. Download states log and show a toast;
 * upload states mostly only log. Unknown codes are ignored.
 */
final class MyAccountAvatarHandler extends Handler {
	/**
	 * Package-private and final. It is read only for userId, when the avatar path is built.
	 */
	final MyAccountFragment fragment;

	MyAccountAvatarHandler(MyAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 10100009:
			Logger.i(MyAccountFragment.logTag, "到服务器获取下载文件的大小、分块总数等信息");
			AppDialogs.showToast("到服务器获取下载文件的大小、分块总数等信息");
			break;
		case 10100010:
			Logger.i(MyAccountFragment.logTag, "开始下载");
			AppDialogs.showToast("开始下载");
			break;
		case 10100012:
			Logger.i(MyAccountFragment.logTag, "下载进行中...");
			AppDialogs.showToast("下载进行中...");
			break;
		case 10100011:
			Logger.i(MyAccountFragment.logTag, "停止下载");
			AppDialogs.showToast("停止下载");
			break;
		case 10100013:
			Logger.i(MyAccountFragment.logTag, "下载完成");
			AppDialogs.showToast("下载完成");
			break;
		case 10100014:
			Logger
					.i(MyAccountFragment.logTag,
							"下载出现异常，但是会继续尝试下载，调用者自行决定是否需要停止");
			AppDialogs.showToast("下载出现异常，但是会继续尝试下载，调用者自行决定是否需要停止");
			break;
		case 10100015:
			Logger
					.i(MyAccountFragment.logTag,
							"下载出现异常，因为安全级别问题访问被拒绝，但是会继续尝试下载，调用者自行决定是否需要停止");
			AppDialogs.showToast("下载出现异常，因为安全级别问题访问被拒绝，但是会继续尝试下载，调用者自行决定是否需要停止");
			break;
		// Upload start and progress only log, with no toast.
		case 10100017: {
			Logger.i(MyAccountFragment.logTag, "开始上传文件");
			break;
		}
		case 10100019: {
			Logger.i(MyAccountFragment.logTag, "开始上传文件中...");
			break;
		}
		// Stopping an upload deletes the local avatar file: LogConfig.DIR_PATH +
		// "/avatar_<userId>.jpg", for example ".../avatar_42.jpg" for userId 42.
		case 10100018: {
			Logger.i(MyAccountFragment.logTag, "停止上传头像");
			StringBuilder strB = new StringBuilder();
			strB.append(LogConfig.DIR_PATH);
			strB.append("/");
			// %1$s formats the first argument, so a null userId still gives a path, ending in
			// "avatar_null.jpg".
			strB.append(String.format("avatar_%1$s.jpg", this.fragment.userId));
			File file = new File(strB.toString());
			// The boolean result of delete is ignored, so a file that cannot be removed stays and
			// nothing is logged.
			if (file.exists()) {
				file.delete();
			}
			break;
		}
		// Completion deletes the same local avatar file. A retried failure (10100021) keeps it.
		case 10100020: {
			Logger.i(MyAccountFragment.logTag, "上传文件完成");
			AppDialogs.showToast("头像上传完成。若头像未能正常显示，请重新进入该界面！");
			StringBuilder strB = new StringBuilder();
			strB.append(LogConfig.DIR_PATH);
			strB.append("/");
			strB.append(String.format("avatar_%1$s.jpg", this.fragment.userId));
			File file = new File(strB.toString());
			if (file.exists()) {
				file.delete();
			}
			break;
		}
		case 10100021: {
			// msg.obj must be a FileTransferError for this code; any other type throws
			// ClassCastException.
			FileTransferError mFileTransferError = (FileTransferError) msg.obj;
			// The error text goes in front of the fixed suffix; a null error message is
			// concatenated as the word "null".
			Logger.i(MyAccountFragment.logTag, mFileTransferError
					.getErrorMessage()
					+ "上传文件出现异常，但是会继续尝试上传，调用者自行决定是否需要停止");
			AppDialogs.showToast("上传头像出现异常，但是会继续尝试上传");
			break;
		}
		default:
			break;
		}
	}
}

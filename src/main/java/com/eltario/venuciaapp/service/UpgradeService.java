/*
 * Downloads an update apk into an app folder on external storage and shows its progress as a
 * notification. onStartCommand checks the storage and the server configuration and names the file
 * after the update's file guid. It then hands a DownloadHandler to UpdateManager.download, and
 * that handler later drives the package-private notification fields and installApk. A result other
 * than 0 only shows a toast, and some results also stop the service.
 */
package com.eltario.venuciaapp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.file.FileManager;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.update.UpdateInfo;
import com.lorrirex.common.update.UpdateManager;
import com.lorrirex.common.util.FileUtil;

import java.io.File;

public class UpgradeService extends Service {
	String tag = UpgradeService.class.getSimpleName();
	String apkPath = null;
	NotificationManager notificationManager = null;
	Notification notification = null;
	/**
	 * Fixed id, so every post from the handler replaces one notification and the single cancel
	 * removes it.
	 */
	int notificationId = 1010;
	private Intent intent = null;
	PendingIntent pendingIntent = null;
	private Handler handler = null;

	// Opens the system installer for the downloaded apk
	void installApk(String path) {
		try {
			Uri uri = Uri.fromFile(new File(path));
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
			// A Service context has no task of its own, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(installIntent);
		} catch (Exception e) {
			// A failure to start the installer is only logged, and the caller still stops the
			// service afterwards.
			Logger.e(tag, e.getMessage());
		}
	}

	/**
	 * Returning null means clients cannot bind, so the service only works through startService.
	 */
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Stays empty when no SD card directory is found, and the check below treats empty as the
		// failure signal.
		String sdCardPath = "";
		if (FileUtil.getSDCardDir() != null) {
			// The app name resource becomes a subfolder of the card directory, and mkdirs also
			// creates any missing parent directories.
			sdCardPath = FileUtil.getSDCardDir() + File.separator + getResources().getString(R.string.app_name);
			File path = new File(sdCardPath);
			if (!path.exists()) {
				path.mkdirs();
			}
		}
		if (sdCardPath.equals("")) {
			AppDialogs.showToastRes(R.string.sdcard_error);
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		UpdateManager updateManager = UpdateManager.getInstance(this);
		FileManager fileManager = FileManager.getInstance(this);

		// The server lookup runs only when one of the two URLs is missing, because &&
		// short-circuits. The start fails only if that lookup also returns false.
		if ((TextUtils.isEmpty(fileManager.getDownloadServiceUrl()) || TextUtils.isEmpty(fileManager.getUploadServiceUrl()))
				&& (!updateManager.getFileTransferServerUrl("UPDATES.EXAMPLE", Integer.valueOf("8001")))) {
			AppDialogs.showToastRes(R.string.service_config_error);
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		UpdateInfo updateInfo = updateManager.getLocalUpdateInfo();
		// The file is named after the update's file guid, so a guid "abc" gives
		// sdCardPath/abc.apk.
		apkPath = sdCardPath + File.separator + updateInfo.getFileGuid() + ".apk";

		// Handler() binds to the looper of the calling thread, and onStartCommand runs on the main
		// thread. Queued messages are therefore handled only after this method returns, by which
		// time case 0 has set up the notification fields that the handler reads.
		handler = new DownloadHandler(this);
		int result = updateManager.download(apkPath, handler);

		switch (result) {
		// The download has started: the notification begins at "0%" and DownloadHandler updates it
		// from here on.
		case 0: {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notification = new Notification();
			this.intent = new Intent();
			// FLAG_IMMUTABLE means the wrapped empty intent cannot be filled in by whoever sends
			// the PendingIntent.
			pendingIntent = PendingIntent.getActivity(this, 0, this.intent, PendingIntent.FLAG_IMMUTABLE);
			notification.icon = VenuciaApplication.getInstance().getIcon();
			notification.tickerText = getResources().getString(R.string.download_start);
			notification.setLatestEventInfo(this, getResources().getString(R.string.app_name_cn), "0%", pendingIntent);
			notificationManager.notify(notificationId, notification);
		}
			break;
		// These two codes only show a toast and leave the service running. 10100023 and any
		// unknown code also stop the service.
		case 10100022: {
			AppDialogs.showToastRes(R.string.upgrade_download_waiting);
		}
			break;
		case 10100021: {
			AppDialogs.showToastRes(R.string.upgrade_downloading);
		}
			break;
		case 10100023: {
			AppDialogs.showToastRes(R.string.is_newest_version);
			stopSelf();
		}
			break;
		default: {
			AppDialogs.showToastRes(R.string.error_other);
			stopSelf();
		}
			break;
		}
		return super.onStartCommand(intent, flags, startId);
	}
}

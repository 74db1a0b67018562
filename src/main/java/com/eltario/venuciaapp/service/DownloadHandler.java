/*
 * Turns download-status messages into notification updates for UpgradeService, and ends the
 * service when the download finishes or fails. Every case reads the notification, its id and the
 * pendingIntent from the service's package-private fields, so UpgradeService must have filled them
 * before a message is handled.
 */
package com.eltario.venuciaapp.service;

import android.os.Handler;
import android.os.Message;

import com.eltario.venuciaapp.R;
import com.lorrirex.common.update.UpdateManager;

final class DownloadHandler extends Handler{
	
	final UpgradeService service ;
	
	
	DownloadHandler(UpgradeService service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		// Integer division of arg1 * 100 by arg2, so arg1 250 and arg2 1000 show "25%". Each
		// message replaces the text of the same notification, because notificationId does not
		// change.
		case 10100027: {
			// download progress in percent
			service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.upgrade_downloading), msg.arg1 * 100 / msg.arg2
												+ "%", service.pendingIntent);
					service.notificationManager.notify(service.notificationId, service.notification);
			break; }
		case 10100028: {
			// The order here is: stop the update manager, post the "100%" notice, launch the
			// installer for apkPath, stop the service, then remove the notification.
			UpdateManager.getInstance(service).stop();
			service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.download_finish), "100%", service.pendingIntent);
			service.notificationManager.notify(service.notificationId, service.notification);
			service.installApk(service.apkPath);
			service.stopSelf();
			service.notificationManager.cancel(service.notificationId);
		}
			break;
		case 10100025: {
			// The error text stays posted after the service stops, because this path never cancels
			// the notification.
			UpdateManager.getInstance(service).stop();
						service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.app_name), service.getResources()
									.getString(R.string.upgrade_download_error), service.pendingIntent);
					service.notificationManager.notify(service.notificationId, service.notification);
							service.stopSelf();
		}
			break;
		default: {
			// Any other what value is handled like the error case above, so an unexpected code
			// still stops the manager and ends the service.
			UpdateManager.getInstance(service).stop();
			service.notification.setLatestEventInfo(service, service.getResources().getString(R.string.app_name), service.getResources()
								.getString(R.string.upgrade_download_error), service.pendingIntent);
			service.notificationManager.notify(service.notificationId, service.notification);
			service.stopSelf();
		}
			break;
		}
	}
}

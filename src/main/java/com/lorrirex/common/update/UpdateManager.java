/*
 * Reads update details from an update server over HTTP and keeps the last JSON that parsed in
 * shared preferences. It then drives the download of the update file through FileManager.
 * getFileTransferServerUrl and getServerUpdateInfo block on the network. download only reads the
 * stored JSON, so a fetch must have succeeded at least once before a download can start.
 * mDownloadGuid marks a running download: download sets it, and stop or the DownloadHandler's
 * finish and error messages clear it, all under the instance lock. DownloadHandler runs on the
 * main looper and turns FileManager's messages into the codes listed on download.
 */
package com.lorrirex.common.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.file.FileManager;
import com.lorrirex.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 应用更新管理器。
 * <pre>
 * GET http://host:port/update/server → {"download":"下载服务地址","upload":"上传服务地址"}
 * GET http://host:port/update/info?version=&lt;本地versionName&gt; → UpdateInfo的JSON
 * </pre>
 * 更新文件按fileguid通过FileManager下载。
 */
public final class UpdateManager {

	private static final String TAG = "UpdateManager";

	private static UpdateManager sInstance = null;

	private final Context mContext;

	/**
	 * 保存最近一次从服务器取得的更新信息（原始JSON）。
	 */
	private final SharedPreferences mPrefs;

	/**
	 * 正在下载的更新文件编号，未下载时为null。
	 */
	private String mDownloadGuid = null;

	private UpdateManager(Context context) {
		mContext = context.getApplicationContext();
		mPrefs = mContext.getSharedPreferences("update_info", Context.MODE_PRIVATE);
	}

	/**
	 * 返回应用程序的唯一实例（应用程序对象更换时重建，例如每个Robolectric测试）。
	 */
	public static synchronized UpdateManager getInstance(Context context) {
		// Application contexts are compared by identity, so a new application object gets a new
		// instance whose context and prefs belong to it.
		if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
			sInstance = new UpdateManager(context);
		}
		return sInstance;
	}

	/**
	 * 从更新服务器获取文件传输服务的地址，并设置到FileManager。不可在主线程调用。
	 * @return 成功时为true。
	 */
	public boolean getFileTransferServerUrl(String host, int port) {
		String json = get("http://" + host + ":" + port + "/update/server");
		if (json == null) {
			return false;
		}
		try {
			// A raw Map is read, so only the two keys matter and any other keys are ignored. A
			// reply that is not a JSON object throws and ends in false.
			Map map = JsonUtil.getJsonObjectMapper().readValue(json, Map.class);
			Object download = map.get("download");
			Object upload = map.get("upload");
			// Neither address is given to FileManager unless both are present, so a partial reply
			// changes nothing.
			if (download == null || upload == null) {
				return false;
			}
			FileManager fileManager = FileManager.getInstance(mContext);
			fileManager.setDownloadServiceUrl(download.toString());
			fileManager.setUploadServiceUrl(upload.toString());
			return true;
		} catch (Exception e) {
			Logger.e(TAG, "Read server urls failed: " + json, e);
			return false;
		}
	}

	/**
	 * 从更新服务器获取本地版本的更新信息，并保存为本地更新信息。不可在主线程调用。
	 * @return 更新信息，失败时为null。
	 */
	public UpdateInfo getServerUpdateInfo(String host, int port) {
		String json;
		try {
			String version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			// A null versionName is sent as an empty parameter. A failure to look up the app's own
			// package lands in the catch and returns null.
			json = get("http://" + host + ":" + port + "/update/info?version="
					+ URLEncoder.encode(version == null ? "" : version, "UTF-8"));
		} catch (Exception e) {
			Logger.e(TAG, e);
			return null;
		}
		// get returns null on any HTTP or IO failure and parse passes null through, so a failed
		// request also yields null and leaves the stored info alone.
		UpdateInfo info = parse(json);
		if (info != null) {
			// Only JSON that parses is stored, so getLocalUpdateInfo keeps returning the last good
			// reply after a failed or garbled fetch. commit writes before it returns.
			mPrefs.edit().putString("info", json).commit();
		}
		return info;
	}

	/**
	 * 返回最近一次从服务器取得的更新信息。
	 * @return 更新信息，没有时为null。
	 */
	public UpdateInfo getLocalUpdateInfo() {
		return parse(mPrefs.getString("info", null));
	}

	/**
	 * 下载本地更新信息中的更新文件。须在主线程调用。
	 * 消息：10100027进行中（arg1已下载字节，arg2总字节）、10100028完成、10100025出错。
	 * @param apkPath 保存路径。
	 * @param handler 接收下载消息的Handler。
	 * @return 0开始下载，10100021正在下载，10100022等待下载，10100023已是最新版本，10100025没有更新信息。
	 */
	public synchronized int download(String apkPath, Handler handler) {
		UpdateInfo info = getLocalUpdateInfo();
		// The checks run in this order. With no info the answer is 10100025 even while a download
		// runs, and an up-to-date version answers 10100023 before the busy check.
		if (info == null || TextUtils.isEmpty(info.getFileGuid())) {
			return 10100025;
		}
		if (!info.hasNewVersion()) {
			return 10100023;
		}
		if (mDownloadGuid != null) {
			return 10100021;
		}
		// Set before FileManager is asked, so a second call during the first answers 10100021.
		mDownloadGuid = info.getFileGuid();
		boolean started = FileManager.getInstance(mContext).download(mDownloadGuid, apkPath,
				new DownloadHandler(handler, info.getFileSize()));
		return started ? 0 : 10100022;
	}

	/**
	 * 停止下载更新文件。
	 */
	public synchronized void stop() {
		if (mDownloadGuid != null) {
			// stopTask gets the same guid that download passed to FileManager. Clearing it at once
			// lets a new download begin straight away.
			FileManager.getInstance(mContext).stopTask(mDownloadGuid);
			mDownloadGuid = null;
		}
	}

	/**
	 * Called by DownloadHandler on the main looper. It is synchronized with download and stop, so
	 * they see the cleared guid.
	 */
	private synchronized void finished() {
		mDownloadGuid = null;
	}

	private static UpdateInfo parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			return JsonUtil.getJsonObjectMapper().readValue(json, UpdateInfo.class);
		} catch (Exception e) {
			Logger.e(TAG, "Read update info failed: " + json, e);
			return null;
		}
	}

	/**
	 * GET请求。
	 * @return 状态码200时的响应内容，否则为null。
	 */
	private static String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			// Any status other than 200 ends in null. getResponseCode sends the request and throws
			// IOException when the host cannot be reached, which the catch turns into null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.e(TAG, url + ": HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// The whole body is buffered first and decoded as UTF-8 in one go, so a multi-byte
			// character split across two 4096-byte reads stays intact.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			Logger.e(TAG, url, e);
			return null;
		} finally {
			// Runs on every path, including the early return for a status other than 200.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 把FileManager的下载消息转为更新下载的消息。
	 */
	private final class DownloadHandler extends Handler {

		private final Handler mTarget;
		private final long mFileSize;

		DownloadHandler(Handler target, long fileSize) {
			// Bound to the main looper whatever thread builds it, so handleMessage and finished
			// always run there.
			super(Looper.getMainLooper());
			mTarget = target;
			mFileSize = fileSize;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10100012: {
				// A positive arg2 from FileManager wins, otherwise the size from the update info
				// is used. Example: arg1 5000, arg2 0 and a size of 20000 send 10100027 with 5000
				// and 20000. When both totals are 0, no progress is sent.
				int total = msg.arg2 > 0 ? msg.arg2 : (int) mFileSize;
				if (total > 0) {
					mTarget.obtainMessage(10100027, msg.arg1, total).sendToTarget();
				}
				break;
			}
			case 10100013:
				// The guid is cleared before the target hears of the end, so a download started
				// from that message is not refused as busy.
				finished();
				mTarget.obtainMessage(10100028, msg.obj).sendToTarget();
				break;
			case 10100014:
				finished();
				// A failed transfer reuses the 10100025 code and passes FileManager's obj on to
				// the target.
				mTarget.obtainMessage(10100025, msg.obj).sendToTarget();
				break;
			default:
				break;
			}
		}
	}
}

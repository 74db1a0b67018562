/*
 * Runs one transfer on an AsyncTask worker. doInBackground opens the connection and hands it to
 * download or upload, which both stream data through copy; any IOException becomes an error
 * message. Messages reach the caller's Handler through post. onPostExecute or onCancelled then
 * tell FileManager that the slot is free. Stopping is checked between buffer reads, so a stopped
 * task ends at the next chunk.
 */
package com.lorrirex.common.file;

import android.content.Context;
import android.os.Handler;

import com.lorrirex.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个文件的HTTP上传或下载。状态以消息发给调用者的Handler：
 * 下载 10100010开始、10100012进行中（arg1已传字节，arg2总字节）、10100013完成（obj本地路径）、10100014出错；
 * 上传 10100017开始、10100019进行中、10100020完成（obj文件编号）、10100021出错。出错时obj为FileTransferError。
 */
final class FileTransferTask extends AbsFileAsyncTask {

	private static final String TAG = "FileTransferTask";

	private final FileManager mManager;

	FileTransferTask(Context context, FileTransferItem item, Handler handler, FileManager manager) {
		super(context, item);
		setHandler(handler);
		mManager = manager;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		FileTransferItem item = getFileTransferItem();
		boolean download = item.isDownload();
		post(download ? 10100010 : 10100017, 0, 0, item.getGuid());
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(item.getUrl()).openConnection();
			// Connecting may take up to 10 s and each read may block up to 30 s before an
			// IOException ends the task.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (download) {
				download(conn, item);
				post(10100013, 0, 0, item.getFilePath());
			} else {
				upload(conn, item);
				post(10100020, 0, 0, item.getGuid());
			}
		} catch (HttpStatusException e) {
			fail(download, item, new FileTransferError(e.code, e.getMessage()));
		} catch (IOException e) {
			fail(download, item, new FileTransferError(-1, e.toString()));
		} finally {
			if (conn != null) {
				// Runs on success and on failure alike, so the connection is always released.
				conn.disconnect();
			}
		}
		return null;
	}

	private void download(HttpURLConnection conn, FileTransferItem item) throws IOException {
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new HttpStatusException(code);
		}
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(item.getFilePath());
		try {
			// getContentLengthLong returns -1 when the server sends no length, which selects the
			// 64 KB progress mode in copy.
			copy(in, out, conn.getContentLengthLong(), 10100012);
		} finally {
			out.close();
			in.close();
		}
	}

	private void upload(HttpURLConnection conn, FileTransferItem item) throws IOException {
		File file = new File(item.getFilePath());
		InputStream in = new FileInputStream(file);
		try {
			long total = file.length();
			// Output mode and method must be set before getOutputStream opens the request.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// A fixed length lets the body stream to the server without being buffered in memory
			// first.
			conn.setFixedLengthStreamingMode(total);
			OutputStream out = conn.getOutputStream();
			copy(in, out, total, 10100019);
			// The body must be fully written and closed before getResponseCode waits for the
			// reply.
			out.close();
		} finally {
			in.close();
		}
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new HttpStatusException(code);
		}
	}

	/**
	 * 复制数据，每增加1%（总长未知时每64KB，arg2为0）发一次进度消息。任务停止时中断。
	 */
	private void copy(InputStream in, OutputStream out, long total, int what) throws IOException {
		byte[] buffer = new byte[8192];
		long done = 0;
		long lastStep = -1;
		int n;
		while ((n = in.read(buffer)) != -1) {
			if (isStopped()) {
				throw new InterruptedIOException("stopped");
			}
			out.write(buffer, 0, n);
			done += n;
			// With a total of 1,000,000 bytes, 8,192 bytes done gives step 0 and 10,000 gives step
			// 1, so about one message goes out per percent; with an unknown length, step is done
			// divided by 65,536.
			long step = total > 0 ? done * 100 / total : done >> 16;
			// lastStep starts at -1, so the first chunk always sends a message.
			if (step != lastStep) {
				lastStep = step;
				post(what, (int) done, (int) Math.max(total, 0), getFileGuid());
			}
		}
	}

	/**
	 * 停止的任务不报错；下载失败时删除不完整的文件。
	 */
	private void fail(boolean download, FileTransferItem item, FileTransferError error) {
		Logger.e(TAG, item.getUrl() + ": " + error.getErrorMessage());
		if (download) {
			// Also runs for a stopped task, so a stopped download leaves no partial file.
			new File(item.getFilePath()).delete();
		}
		// A stop ends copy with InterruptedIOException, which arrives here as an IOException; this
		// check keeps it from being reported as an error.
		if (!isStopped()) {
			post(download ? 10100014 : 10100021, 0, 0, error);
		}
	}

	void post(int what, int arg1, int arg2, Object obj) {
		Handler handler = getHandler();
		if (handler != null) {
			handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// onPostExecute runs on the main thread, where FileManager's queue is advanced.
		setRunning(false);
		mManager.onTaskEnd(this);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// A cancelled AsyncTask never reaches onPostExecute, so this is the path that frees its
		// slot.
		mManager.onTaskEnd(this);
	}

	/**
	 * 服务器返回了200以外的状态码。
	 */
	private static final class HttpStatusException extends IOException {
		final int code;

		HttpStatusException(int code) {
			super("HTTP " + code);
			this.code = code;
		}
	}
}

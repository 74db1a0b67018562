/*
 * Queues HTTP uploads and downloads by file id and runs at most mMaxFileTaskSize of them at once
 * on the AsyncTask thread pool. upload and download build the request URL and pass a new task to
 * add, which either starts it or puts it at the end of the waiting queue. When a task ends it
 * calls onTaskEnd, which frees its slot and starts waiting tasks in arrival order. The two lists
 * are guarded by the instance lock, and each task reports to its own Handler.
 */
package com.lorrirex.common.file;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.lorrirex.common.enums.FileSecurityLevel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件管理器：通过文件传输服务上传、下载文件。同时执行的任务数有上限，其余任务排队等待。
 * <pre>
 * 上传：POST {uploadServiceUrl}Upload?guid=&lt;guid&gt;&amp;module=&lt;模块代码&gt;&amp;level=&lt;安全级别&gt;，请求体为文件内容
 * 下载：GET {downloadServiceUrl}?guid=&lt;guid&gt;
 * </pre>
 * 消息代码见FileTransferTask；停止的任务发10100011（下载）或10100018（上传），obj为文件编号。
 */
public final class FileManager {

	private static FileManager sInstance = null;

	private final Context mContext;

	private String mDownloadServiceUrl = null;
	private String mUploadServiceUrl = null;

	/**
	 * 同时执行的最大任务数。
	 */
	private int mMaxFileTaskSize = 3;

	/**
	 * Tasks now executing; their count is compared with the limit before each start.
	 */
	private final List<FileTransferTask> mRunningTasks = new ArrayList<FileTransferTask>();
	/**
	 * Tasks not yet started; removeFirst in onTaskEnd keeps them in arrival order.
	 */
	private final LinkedList<FileTransferTask> mWaitingTasks = new LinkedList<FileTransferTask>();

	private FileManager(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * 返回应用程序的唯一实例（应用程序对象更换时重建，例如每个Robolectric测试）。
	 */
	public static synchronized FileManager getInstance(Context context) {
		// A new manager also starts with default URLs, the default limit of 3 and empty queues.
		if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
			sInstance = new FileManager(context);
		}
		return sInstance;
	}

	public String getDownloadServiceUrl() {
		return mDownloadServiceUrl;
	}

	public void setDownloadServiceUrl(String downloadServiceUrl) {
		mDownloadServiceUrl = downloadServiceUrl;
	}

	public String getUploadServiceUrl() {
		return mUploadServiceUrl;
	}

	public void setUploadServiceUrl(String uploadServiceUrl) {
		mUploadServiceUrl = uploadServiceUrl;
	}

	/**
	 * 设置同时执行的最大任务数。
	 */
	public synchronized void setMaxFileTaskSize(int size) {
		mMaxFileTaskSize = size;
	}

	/**
	 * 上传文件。须在主线程调用。
	 * @param guid 文件编号。
	 * @param moduleCode 模块代码，例如"HEAD_PORTRAIT"。
	 * @param filePath 本地文件路径。
	 * @param level 文件的安全级别。
	 * @param handler 接收传输消息的Handler。
	 * @return true表示已开始，false表示排队等待。
	 */
	public boolean upload(String guid, String moduleCode, String filePath, FileSecurityLevel level,
			Handler handler) {
		// For the id "a b" the query starts guid=a+b, because URLEncoder turns the space into '+';
		// level is the enum constant's name.
		String url = mUploadServiceUrl + "Upload?guid=" + encode(guid) + "&module=" + encode(moduleCode)
				+ "&level=" + level.name();
		return add(new FileTransferItem(guid, false, url, filePath), handler);
	}

	/**
	 * 下载文件。须在主线程调用。
	 * @param guid 文件编号。
	 * @param filePath 保存的本地文件路径。
	 * @param handler 接收传输消息的Handler。
	 * @return true表示已开始，false表示排队等待。
	 */
	public boolean download(String guid, String filePath, Handler handler) {
		String url = mDownloadServiceUrl + "?guid=" + encode(guid);
		return add(new FileTransferItem(guid, true, url, filePath), handler);
	}

	/**
	 * 停止指定文件的任务（执行中或等待中）。
	 */
	public synchronized void stopTask(String guid) {
		// Waiting tasks never started, so they are dropped without a message; every matching entry
		// is removed, so duplicate ids are all cleared.
		for (FileTransferTask task : new ArrayList<FileTransferTask>(mWaitingTasks)) {
			if (task.getFileGuid().equals(guid)) {
				mWaitingTasks.remove(task);
			}
		}
		// Iterating a copy lets stop remove tasks from mRunningTasks inside the loop.
		for (FileTransferTask task : new ArrayList<FileTransferTask>(mRunningTasks)) {
			if (task.getFileGuid().equals(guid)) {
				stop(task);
			}
		}
	}

	/**
	 * 停止所有任务，并清空等待队列。
	 */
	public synchronized void stopAllTask() {
		mWaitingTasks.clear();
		for (FileTransferTask task : new ArrayList<FileTransferTask>(mRunningTasks)) {
			stop(task);
		}
	}

	private void stop(FileTransferTask task) {
		// Removing before stopping frees the slot at once; the task's later onTaskEnd finds
		// nothing to remove but still starts queued work.
		mRunningTasks.remove(task);
		task.stop();
		// The stop message is sent from here rather than from the task.
		task.post(task.getFileTransferItem().isDownload() ? 10100011 : 10100018, 0, 0, task.getFileGuid());
	}

	private synchronized boolean add(FileTransferItem item, Handler handler) {
		FileTransferTask task = new FileTransferTask(mContext, item, handler, this);
		// Lowering the limit does not stop running tasks; it only keeps new ones waiting until
		// enough tasks have ended.
		if (mRunningTasks.size() < mMaxFileTaskSize) {
			start(task);
			return true;
		}
		mWaitingTasks.add(task);
		return false;
	}

	private void start(FileTransferTask task) {
		mRunningTasks.add(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 任务结束（完成、出错或停止）后开始下一个等待的任务。
	 */
	synchronized void onTaskEnd(FileTransferTask task) {
		mRunningTasks.remove(task);
		// Loops instead of starting a single task, so a raised limit fills every free slot; e.g.
		// with limit 3 and 1 running, up to 2 waiting tasks start.
		while (!mWaitingTasks.isEmpty() && mRunningTasks.size() < mMaxFileTaskSize) {
			start(mWaitingTasks.removeFirst());
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not reached.
			throw new IllegalStateException(e);
		}
	}
}

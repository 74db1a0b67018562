package com.lorrirex.common.file;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

/**
 * 文件传输异步任务的基类。
 */
public abstract class AbsFileAsyncTask extends AsyncTask {
	
	/**
	 * 应用程序上下文对象。
	 */
	private Context mContext;
	
	/**
	 * 当前文件传输项。
	 */
	private FileTransferItem mFileTransferItem;
	
	/**
	 * 消息处理器。
	 */
	private Handler mHandler;
	
	/**
	 * 执行状态。
	 */
	private boolean mRunning = false;
	
	/**
	 * 类的构造函数，初始化应用程序上下文对象。
	 * @param context 应用程序上下文对象。
	 * @param fileTransferItem 文件传输项。
	 */
	protected AbsFileAsyncTask(Context context, FileTransferItem fileTransferItem) {
		// Holding the application context instead of the caller's lets the task outlive an
		// Activity without keeping that Activity alive.
		this.mContext = context.getApplicationContext();
		this.mFileTransferItem = fileTransferItem;
	}

	/**
	 * 返回应用程序上下文对象。
	 * @return 应用程序上下文对象。
	 */
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * 返回文件编号。
	 * @return 文件编号。
	 */
	public String getFileGuid() {
		// Throws if the task was built with a null transfer item.
		return mFileTransferItem.getGuid();
	}
	
	/**
	 * 返回文件传输项对象。
	 * @return 文件传输项对象。
	 */
	public FileTransferItem getFileTransferItem() {
		return mFileTransferItem;
	}
	
	/**
	 * 返回异步任务的消息处理器。
	 * @return 消息处理器。
	 */
	public Handler getHandler() {
		return mHandler;
	}
	
	/**
	 * 返回执行状态。
	 * @return 为true时表示已开始执行任务，否则为false。
	 */
	public boolean isRunning() {
		return mRunning;
	}
	
	/**
	 * 返回是否已停止。
	 * @return 为true时表示任务未在执行或已被取消，否则为false。
	 */
	public boolean isStopped() {
		// True before onPreExecute sets the flag, after stop(), or after any cancel, even one that
		// left mRunning set.
		return !mRunning || isCancelled();
	}
	
	/**
	 * 在执行任务之前更新执行状态。
	 */
	@Override
	protected void onPreExecute() {
		mRunning = true;
		super.onPreExecute();
	}
	
	/**
	 * 设置异步任务的消息处理器。
	 * @param handler 消息处理器。
	 */
	public void setHandler(Handler handler) {
		mHandler = handler;
	}
	
	/**
	 * 设置异步任务的执行状态。
	 * @param running 执行状态。
	 */
	public void setRunning(boolean running) {
		mRunning = running;
	}
	
	/**
	 * 结束异步任务。
	 */
	public void stop() {
		// Clearing the flag before cancelling makes isStopped() true at once; cancel(true) may
		// also interrupt the worker thread.
		mRunning = false;
		this.cancel(true);
	}
	
}

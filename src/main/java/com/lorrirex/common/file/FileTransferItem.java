/*
 * Immutable description of one transfer: the file id, the direction, the full request URL built by
 * FileManager and the local path. FileTransferTask reads it to pick the HTTP flow and to fill its
 * messages.
 */
package com.lorrirex.common.file;

/**
 * 文件传输项。
 */
public class FileTransferItem {

	/**
	 * 文件编号。
	 */
	private final String mGuid;

	/**
	 * 是否为下载；否则为上传。
	 */
	private final boolean mDownload;

	/**
	 * 传输地址。
	 */
	private final String mUrl;

	/**
	 * 本地文件路径。
	 */
	private final String mFilePath;

	public FileTransferItem(String guid, boolean download, String url, String filePath) {
		mGuid = guid;
		mDownload = download;
		mUrl = url;
		mFilePath = filePath;
	}

	public String getGuid() {
		return mGuid;
	}

	public boolean isDownload() {
		return mDownload;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getFilePath() {
		return mFilePath;
	}
}

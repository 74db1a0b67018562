/*
 * Wraps a transfer failure as a FileDownloadResult carrying a code and a message; getErrorMessage
 * is a second name for getErrorMsg.
 */
package com.lorrirex.common.file;

/**
 * 文件传输错误，作为传输出错消息的obj发给调用者。
 */
public class FileTransferError extends FileDownloadResult {

	/**
	 * @param errorCode 错误代码：HTTP状态码，连接或读写失败时为-1。
	 * @param errorMsg 错误描述。
	 */
	public FileTransferError(int errorCode, String errorMsg) {
		setErrorCode(errorCode);
		setErrorMsg(errorMsg);
	}

	/**
	 * 获取错误描述。
	 * @return 错误描述。
	 */
	public String getErrorMessage() {
		return getErrorMsg();
	}
}

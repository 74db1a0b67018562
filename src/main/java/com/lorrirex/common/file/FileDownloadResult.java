package com.lorrirex.common.file;

/**
 * 文件下载结果。
 */
public class FileDownloadResult {
	/**
	 * 错误代码。
	 */
	private int mErrorCode = 0;
	
	/**
	 * 错误描述。
	 */
	private String mErrorMsg = null;
	
	/**
	 * 获取错误代码。
	 * @return 错误代码。
	 */
	public int getErrorCode() {
		// Stays 0 until setErrorCode is called, and the message stays null until set.
		return mErrorCode;
	}

	/**
	 * 获取错误描述。
	 * @return 错误描述。
	 */
	public String getErrorMsg() {
		return mErrorMsg;
	}
	
	/**
	 * 设置错误代码。
	 * @param errorCode 错误代码。
	 */
	public void setErrorCode(int errorCode) {
		this.mErrorCode = errorCode;
	}

	/**
	 * 设置错误描述。
	 * @param errorMsg 错误描述。
	 */
	public void setErrorMsg(String errorMsg) {
		this.mErrorMsg = errorMsg;
	}
	
}

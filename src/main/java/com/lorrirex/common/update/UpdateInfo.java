package com.lorrirex.common.update;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lorrirex.common.data.CustomBooleanDeserialize;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

/**
 * 更新信息。
 */
public class UpdateInfo {

	/**
	 * Log tag for serialisation failures in toString.
	 */
	private static final String TAG = "UpdateInfo";
	
	/**
	 * 更新文件下载地址。
	 */
	private String mUrl = null;
	
	/**
	 * 更新文件编号。
	 */
	private String mFileGuid = null;
	
	/**
	 * 更新文件的服务端路径。
	 */
	private String mServerFilePath = null;
	
	/**
	 * 文件的大小。
	 */
	private long mFileSize = 0;
	
	/**
	 * 最新版本号。
	 */
	private String mLatestVersion = null;
	
	/**
	 * 提醒内容。
	 */
	private String mRemark = null;
	
	/**
	 * 是否强制更新。
	 */
	private boolean mForced = false;
	
	/**
	 * 是否有最新版本。
	 */
	private boolean mHasNewVersion = false;

	/**
	 * 获取更新文件的编号。
	 * @return 更新文件的编号。
	 */
	public String getFileGuid() {
		return mFileGuid;
	}
	
	/**
	 * 获取文件的大小。
	 * @return 文件的大小。
	 */
	public long getFileSize() {
		return mFileSize;
	}

	/**
	 * 获取最新版本号。
	 * @return 最新版本号。
	 */
	public String getLatestVersion() {
		return mLatestVersion;
	}

	/**
	 * 获取提醒内容。
	 * @return 提醒内容。
	 */
	public String getRemark() {
		return mRemark;
	}
	
	/**
	 * 获取更新文件的服务端路径。
	 * @return 更新文件的服务端路径。
	 */
	public String getServerFilePath() {
		return mServerFilePath;
	}

	/**
	 * 获取更新文件下载地址。
	 * @return 更新文件下载地址。
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * 是否有最新版本。
	 * @return 是否有最新版本。
	 */
	public boolean hasNewVersion() {
		return mHasNewVersion;
	}

	/**
	 * 是否强制更新。
	 * @return 是否强制更新。
	 */
	public boolean isForced() {
		return mForced;
	}
	/**
	 * 设置更新文件的编号。
	 * @param fileGuid 更新文件的编号。
	 */
	@JsonProperty("fileguid")
	public void setFileGuid(String fileGuid) {
		// The @JsonProperty names are the JSON keys, not the setter names; they must match the
		// keys in the update JSON.
		this.mFileGuid = fileGuid;
	}
	
	/**
	 * 设置文件的大小。
	 * @param fileSize 文件的大小。
	 */
	@JsonProperty("filesize")
	public void setFileSize(long fileSize) {
		// Stays 0 when "filesize" is absent from the JSON.
		this.mFileSize = fileSize;
	}
	/**
	 * 设置是否强制更新。
	 * @param isForced 是否强制更新。
	 */
	@JsonProperty("mandatory")
	@JsonDeserialize(using = CustomBooleanDeserialize.class)
	public void setForced(boolean isForced) {
		// "mandatory" is parsed by CustomBooleanDeserialize instead of Jackson's default boolean
		// handling; when the key is absent the flag stays false.
		this.mForced = isForced;
	}
	
	/**
	 * 设置是否有最新版本。
	 * @param hasNewVersion 是否有最新版本。
	 */
	@JsonProperty("upgradeflag")
	@JsonDeserialize(using = CustomBooleanDeserialize.class)
	public void setHasNewVersion(boolean hasNewVersion) {
		// "upgradeflag" uses the same custom boolean parsing; when it is missing, hasNewVersion()
		// reports false.
		this.mHasNewVersion = hasNewVersion;
	}

	/**
	 * 设置最新版本号。
	 * @param latestVersion 最新版本号。
	 */
	@JsonProperty("latestversion")
	public void setLatestVersion(String latestVersion) {
		this.mLatestVersion = latestVersion;
	}
	
	/**
	 * 设置提醒内容。
	 * @param remark 提醒内容。
	 */
	@JsonProperty("description")
	public void setRemark(String remark) {
		this.mRemark = remark;
	}
	
	/**
	 * 设置更新文件的服务端路径。
	 * @param serverFilePath 更新文件的服务端路径。
	 */
	@JsonProperty("filepath")
	public void setServerFilePath(String serverFilePath) {
		this.mServerFilePath = serverFilePath;
	}
	
	/**
	 * 设置更新文件下载地址。
	 * @param url 更新文件下载地址。
	 */
	@JsonProperty("serverurl")
	public void setUrl(String url) {
		this.mUrl = url;
	}
	
	/**
	 * Serialises through the shared Jackson mapper; if that throws, the failure is logged and
	 * the default Object string is returned instead.
	 */
	@Override
	public String toString() {
		try {
			return JsonUtil.getJsonObjectMapper().writeValueAsString(this);
		} catch (JsonProcessingException ex) {
			Logger.e(TAG, "", ex);
			return super.toString();
		}
	}
	
}

/*
 * Returns the external storage root path, or null unless the state is exactly MEDIA_MOUNTED, so
 * read-only media also give null.
 */
package com.lorrirex.common.util;

import android.os.Environment;

/**
 * 文件工具类。
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * 返回SD卡根目录。
	 * @return SD卡根目录；SD卡未挂载时为null。
	 */
	public static String getSDCardDir() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getPath();
	}
}

/*
 * Formats a date with a format the caller supplies, passing a null date through as null instead of
 * throwing.
 */
package com.lorrirex.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类。
 */
public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * 按指定格式格式化日期。
	 * @param date 日期，为null时返回null。
	 * @param format 日期格式。
	 * @return 格式化后的字符串。
	 */
	public static String formatDate(Date date, SimpleDateFormat format) {
		return date == null ? null : format.format(date);
	}
}

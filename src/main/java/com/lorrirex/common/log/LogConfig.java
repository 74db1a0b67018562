package com.lorrirex.common.log;

/**
 * 日志参数。应用启动时设置。
 */
public class LogConfig {

	/**
	 * 输出的最低日志级别，低于此级别的日志既不打印也不写入文件。
	 */
	public static LogLevel LOWEST_LEVEL = LogLevel.V;

	/**
	 * 日志目录（也是应用的工作目录）；日志文件写在其下的log子目录中。为null时不写文件。
	 */
	public static String DIR_PATH = null;

	/**
	 * 单个日志文件的最大字节数。
	 */
	public static long FILE_MAX_SIZE = 1048576;

	/**
	 * 日志文件的最大个数。
	 */
	public static int FILE_MAX_NUMBER = 50;

	/**
	 * 日志文件的保存天数。
	 */
	public static int FILE_SAVE_DAYS = 7;
}

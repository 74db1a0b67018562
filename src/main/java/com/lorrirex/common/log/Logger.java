/*
 * Sends each message to logcat and, when LogConfig.DIR_PATH is set, appends it to a daily file.
 * log filters by level and builds the text. writeFile picks the file and rolls over by size. clean
 * prunes old files whenever a new file is about to be created. File writes are serialised by the
 * class lock.
 */
package com.lorrirex.common.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * 日志工具类：输出到android.util.Log，并按LogConfig写入日志文件。
 */
public final class Logger {

	private Logger() {
	}

	public static void d(String tag, String msg) {
		log(LogLevel.D, tag, msg, null);
	}

	public static void i(String tag, Object msg) {
		log(LogLevel.I, tag, String.valueOf(msg), null);
	}

	public static void w(String tag, String msg) {
		log(LogLevel.W, tag, msg, null);
	}

	public static void e(String tag, String msg) {
		log(LogLevel.E, tag, msg, null);
	}

	public static void e(String tag, Object msg) {
		log(LogLevel.E, tag, String.valueOf(msg), null);
	}

	public static void e(String tag, Throwable tr) {
		log(LogLevel.E, tag, "", tr);
	}

	public static void e(String tag, String msg, Throwable tr) {
		log(LogLevel.E, tag, msg, tr);
	}

	private static void log(LogLevel level, String tag, String msg, Throwable tr) {
		// With LOWEST_LEVEL set to W, V, D and I (ordinals 0 to 2) return here and write nothing.
		if (level.ordinal() < LogConfig.LOWEST_LEVEL.ordinal()) {
			return;
		}
		// Log.println不接受null消息
		msg = String.valueOf(msg);
		if (tr != null) {
			// The stack trace goes into the same message, so logcat and the file both show it.
			msg = msg + '\n' + Log.getStackTraceString(tr);
		}
		// Log.VERBOSE is 2 and the Android priorities follow in the same order, so E with ordinal
		// 4 maps to 6, which is Log.ERROR.
		Log.println(Log.VERBOSE + level.ordinal(), tag, msg);
		if (LogConfig.DIR_PATH != null) {
			writeFile(level, tag, msg);
		}
	}

	/**
	 * 写入DIR_PATH/log/yyyyMMdd[_n].log；文件超过FILE_MAX_SIZE时换下一个文件。
	 */
	private static synchronized void writeFile(LogLevel level, String tag, String msg) {
		File dir = new File(LogConfig.DIR_PATH, "log");
		// If the directory can't be created, the message goes only to logcat.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return;
		}
		Date now = new Date();
		String day = new SimpleDateFormat("yyyyMMdd").format(now);
		File file = new File(dir, day + ".log");
		// When <day>.log and <day>_1.log both hold FILE_MAX_SIZE bytes or more, the loop settles
		// on <day>_2.log; a missing file has length 0 and ends the loop.
		for (int n = 1; file.length() >= LogConfig.FILE_MAX_SIZE; n++) {
			file = new File(dir, day + "_" + n + ".log");
		}
		if (!file.exists()) {
			// Cleaning happens before the first write, so the new file is not counted.
			clean(dir, now.getTime());
		}
		PrintWriter writer = null;
		try {
			// true opens the file in append mode, so earlier lines are kept.
			writer = new PrintWriter(new FileWriter(file, true));
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now) + " " + level
					+ "/" + tag + ": " + msg);
		} catch (IOException e) {
			Log.w("Logger", "write log file failed: " + e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * 删除超过保存天数的日志文件，并只保留最新的FILE_MAX_NUMBER - 1个，为新文件留出位置。
	 */
	private static void clean(File dir, long now) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Sorts newest first, so the indices past the limit hold the oldest files.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		// The default of 7 days puts the cut-off 604,800,000 ms before now.
		long oldest = now - LogConfig.FILE_SAVE_DAYS * 24L * 3600 * 1000;
		for (int i = 0; i < files.length; i++) {
			// With FILE_MAX_NUMBER at 50, indices 49 and up are deleted, leaving 49 files plus the
			// one about to be created.
			if (i >= LogConfig.FILE_MAX_NUMBER - 1 || files[i].lastModified() < oldest) {
				files[i].delete();
			}
		}
	}
}

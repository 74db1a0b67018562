/*
 * File helpers for the app's caches and media: recursive pruning and sizing of directories,
 * readable byte counts, JPEG saving of bitmaps, and a guard in front of FileManager uploads. Cache
 * clearing is handed to the application object. Uploads report only through the handler passed in.
 */
package com.eltario.venuciaapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.eltario.venuciaapp.VenuciaApplication;
import com.lorrirex.common.enums.FileSecurityLevel;
import com.lorrirex.common.file.FileManager;
import com.lorrirex.common.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * 文件工具：缓存大小与清理、位图保存、文件上传
 */
public final class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    private FileUtils() {
    }

    /** Deletes every file under dir last modified before the given time, and the folders left empty. */
    public static void deleteOldFiles(File dir, long before) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                // Recursing first lets a folder emptied by the recursion be removed in the same
                // pass. Folders are removed when empty, whatever their age, and dir itself is
                // never deleted. Failed deletions are ignored.
                deleteOldFiles(file, before);
                String[] left = file.list();
                if (left != null && left.length == 0)
                    file.delete();
            } else if (file.lastModified() < before) {
                file.delete();
            }
        }
    }

    /** Total size in bytes of the files under dir; 0 when it does not exist. */
    public static long getDirectorySize(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return 0L;
        long size = 0L;
        // A missing or unreadable folder lists as null and adds 0.
        for (File file : files)
            size += file.isDirectory() ? getDirectorySize(file) : file.length();
        return size;
    }

    /** 512 → "512B", 2048 → "2.00KB", then MB and GB. */
    public static String formatSize(long bytes) {
        if (bytes < 1024)
            return bytes + "B";
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides until the size is below 1024 or the unit is GB: 5242880 bytes gives 5120, then
        // 5, so "5.00MB". Sizes past the GB range stay in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /** The app's file caches, as VenuciaApplication.clearCache removes them. */
    public static void clearCache(Context context) {
        ((VenuciaApplication) context.getApplicationContext()).clearCache();
    }

    /** Writes the bitmap as JPEG to dir/name, creating dir when needed. */
    public static boolean saveBitmap(String dir, String name, Bitmap bitmap) {
        if (bitmap == null)
            return false;
        File folder = new File(dir);
        if (!folder.exists())
            folder.mkdirs();
        FileOutputStream out = null;
        try {
            // The finally block closes the stream whether compress succeeds, fails or throws.
            // Quality 100 is the highest JPEG setting.
            out = new FileOutputStream(new File(folder, name));
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Logger.e(TAG, "保存图片失败：" + name, e);
            return false;
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Uploads the file at path under guid through the file service. Progress and the result
     * arrive at handler as FileManager's upload messages.
     */
    public static void uploadFile(VenuciaApplication app, FileManager fileManager, String guid, String moduleCode,
                                  String path, FileSecurityLevel level, Handler handler) {
        // When offline, or when the path is not a regular file, the failure is only logged and the
        // handler receives nothing.
        if (!app.isNetworkAvailable() || !new File(path).isFile()) {
            Logger.e(TAG, "无法上传文件：" + path);
            return;
        }
        fileManager.upload(guid, moduleCode, path, level, handler);
    }
}

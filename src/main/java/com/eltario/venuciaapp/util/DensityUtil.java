/*
 * Converts density-independent sizes to pixels and reports whether external storage is mounted.
 */
package com.eltario.venuciaapp.util;

import android.content.Context;
import android.os.Environment;

/**
 * 尺寸换算与外部存储状态
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds positive results to the nearest pixel: 3dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dip) {
        return dpToPx(context, dip);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardMounted() {
        return isExternalStorageMounted();
    }
}

package com.eltario.venuciaapp.config;

/**
 * @ClassName: PathConstants
 * @PackageName: com.eltario.venuciaapp.config
 * @Description: 路径常量
 */
public final class PathConstants {
    /** 应用程序文件夹（用于存放崩溃日志、图片缓存） */
    public static String appFolder = "VenuciaAPP"; //文件夹名称

    /**
     * Fixed at class load, so changing appFolder later leaves this "VenuciaAPP/Crash/".
     */
    public final static String crashDir = appFolder + "/Crash/";

    public final static String imageCacheDir = appFolder + "/ImageCache";
}

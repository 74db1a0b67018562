/*
 * Installs itself as the process-wide default uncaught-exception handler. When a thread dies with
 * a throwable, it starts a toast on a separate looper thread and gathers package version and Build
 * fields into a map. It then writes that map plus the throwable's traces to a timestamped file in
 * the external-storage crash folder. Finally it waits three seconds, schedules SplashActivity
 * through an alarm one second later, and exits the application. init must run with a context
 * before any crash, because collectDeviceInfo uses it; the application instance is looked up only
 * at crash time.
 */
package com.eltario.venuciaapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.eltario.venuciaapp.config.PathConstants;
import com.eltario.venuciaapp.ui.SplashActivity;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getSimpleName();
    // 系统默认的UncaughtException处理类 
    private Thread.UncaughtExceptionHandler defaultHandler;
    // CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    // 程序的Context对象
    private Context context;
    /**
     * Filled from VenuciaApplication.getInstance() when a crash arrives, not in init, and used
     * only for the restart alarm and exit.
     */
    private VenuciaApplication app;

    // 用来存储设备信息和异常信息  
    private Map deviceInfo = new HashMap();

    // 用于格式化日期,作为日志文件名的一部分  
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    // 保证此类的单例，所以采用private  
    private CrashHandler() {

    }

    // 获取CrashHandler实例 ,单例模式  
    public static CrashHandler getInstance() {
        return instance;
    }

    /** 
     * 初始化 
     * @param context 
     */
    public void init(Context context) {
        this.context = context;
        // The previous default is read before this handler replaces it, so it stays reachable for
        // the null-throwable branch.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /** 
     * 当UncaughtException发生时会转入该函数来处理 
     */

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        app = VenuciaApplication.getInstance();
        boolean isHandle = false;
        if (ex != null) {
            // The toast thread prepares its own Looper, so it can show a toast regardless of which
            // thread crashed.
            new CrashToastThread(this).start();
            // 收集设备参数信息
            collectDeviceInfo(context);
            isHandle = true;
            // 保存日志文件
            saveCrashLog(ex);
        }
        // isHandle becomes true whenever ex is non-null, so the earlier default handler is reached
        // only for a null throwable and every real crash takes the restart path.
        if (!isHandle && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The three-second pause gives the toast thread time to display before the process
                // exits.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Logger.e(TAG, "error : ", e);
            }
            // 退出程序
            final Intent intent = new Intent(app.getApplicationContext(), SplashActivity.class);
            PendingIntent restartIntent = PendingIntent.getActivity(app.getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            // 1秒钟后重启应用
            AlarmManager mgr = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // RTC counts wall-clock time from after the sleep: if the pause ends at T ms,
            // SplashActivity is launched at T + 1000 ms.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
            // The alarm has to be registered before exit, since nothing in this process runs
            // afterwards.
            app.exit(null);
        }

    }

    /** 
     * 收集设备参数信息 
     * @param context 
     */
    private void collectDeviceInfo(Context context) {
        try {

            String versionName = null;
            String versionCode = null;
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so every map value is a
                // non-null String.
                versionName = pi.versionName == null ? "null" : pi.versionName;
                // The int code is turned into a String because saveCrashLog casts every value to
                // String.
                versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version keys are left out but the Build fields are
            // still collected.
            Logger.e(TAG, "an error occured when collect package info", e);
        }
        // Build's fields are static, so field.get(null) reads them without an instance; any field
        // that throws is skipped alone by the per-field catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // A null field value makes toString throw, which the catch below absorbs, so that
                // key is simply omitted.
                deviceInfo.put(field.getName(), field.get(null).toString());
                Logger.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /** 
     * 保存错误信息到文件中 
     * @param ex 
     * @return      返回文件名称
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();

        // Entries come out in HashMap order, one key=value line each; the String casts hold
        // because collectDeviceInfo only stores Strings.
        for (Iterator iterator = deviceInfo.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause is printed again as its own full trace after the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter into the StringWriter before its text is read.
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            // The second-resolution formatted time plus the millisecond timestamp keep two crashes
            // within the same second from sharing a name.
            fileName = "crash-" + dateFormat.format(new Date()) + "-" + timestamp + ".Logger";

            // When external storage is not mounted nothing is written, yet the generated name is
            // still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = FileUtil.getSDCardDir() + File.separator + PathConstants.crashDir;
                File appFolder = new File(path);
                if (!appFolder.exists())
                    appFolder.mkdirs();
                // No separator is added before fileName, so the file lands inside the crash folder
                // only when PathConstants.crashDir ends with one.
                FileOutputStream fos = new FileOutputStream(path + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    // The stream is closed even if the write throws; that exception then reaches
                    // the outer catch.
                    fos.close();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "an error occured while writing file...", e);
            // Any failure while naming or writing makes the method return null.
            fileName = null;
        }
        return fileName;
    }
}

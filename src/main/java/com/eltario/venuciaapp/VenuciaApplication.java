/*
 * Bootstraps the app process. onCreate records the instance and context in statics, configures the
 * log library and the external-storage app folder, merges default router settings into
 * ConfigStore, and seeds default cipher keys. It also sets file transfer endpoints, starts a
 * background login when a user is stored and a network is up, installs the crash handler, and
 * initializes the image loader, map SDK and location client. Login checks read the stored VIN from
 * ConfigStore, and auto-login also needs the member flag in preferences. logout clears user data
 * from DataManager, preferences, the message store and ConfigStore, then broadcasts a logout
 * action. loadUserMap decrypts saved login info with a key from the cipher key store. getInstance
 * and getAppContext return null until onCreate has run.
 */
package com.eltario.venuciaapp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.eltario.venuciaapp.broadcast.PersonalCenterBroadcastReceiver;
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.config.PathConstants;
import com.eltario.venuciaapp.cache.CipherKeyDao;
import com.eltario.venuciaapp.cache.MessageDao;
import com.eltario.venuciaapp.cache.SchemaRebuildUpdater;
import com.eltario.venuciaapp.cache.VenuciaDbCreator;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.DensityUtil;
import com.eltario.venuciaapp.util.FileUtils;
import com.eltario.venuciaapp.util.RouterRequester;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lorrirex.common.app.BaseApplication;
import com.lorrirex.common.cipher.AESCipher;
import com.lorrirex.common.data.DataManager;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.enums.DeviceType;
import com.lorrirex.common.file.FileManager;
import com.lorrirex.common.log.LogConfig;
import com.lorrirex.common.log.LogLevel;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.sql.DatabaseHelper;
import com.lorrirex.common.sql.SQLiteCreator;
import com.lorrirex.common.sql.SQLiteHelper;
import com.lorrirex.common.sql.SQLiteUpdater;
import com.lorrirex.common.util.FileUtil;
import com.tencent.connect.auth.QQAuth;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

public class VenuciaApplication extends BaseApplication {
    private static Context appContext;
    static final String TAG = VenuciaApplication.class.getSimpleName();
    /**
     * Recomputed and overwritten on every checkLoggedIn call.
     */
    private boolean loggedIn = false;

    /**
     * Created lazily by getUserPrefs under the instance lock; code reading the field directly may
     * see null before the first call.
     */
    AppPreferences userPrefs;
    /**
     * The receiver and filter are created and registered only on the first logout and then kept,
     * so registration happens once per process.
     */
    private PersonalCenterBroadcastReceiver logoutReceiver;
    private IntentFilter logoutFilter;

    public LocationClient locationClient;
    public LocationReceiver locationListener;
    /**
     * Read and replaced by LocationReceiver on each fix; holds only latitude and longitude.
     */
    public static BDLocation lastLocation = null;          // 最后一次定位结果
    public static VenuciaApplication instance;

    /**
     * Created once in onCreate; both onCreate and loadUserMap call close on it after use.
     */
    public CipherKeyDao dbManager;
    public static QQAuth qqAuth;
    /**
     * Replaced by a new MessageDao on every logout and closed there after the conversation delete.
     */
    public MessageDao sessionStore;

    public VenuciaApplication() {
        super();
    }

    public static VenuciaApplication getInstance() {
        return instance;
    }

    // 获取程序的自身的Context
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * synchronized so concurrent first calls create a single AppPreferences for "user_sharedinfo".
     */
    public final synchronized AppPreferences getUserPrefs() {
        if (userPrefs == null)
            userPrefs = new AppPreferences(this, "user_sharedinfo");
        return userPrefs;
    }

    /**
     * 清除应用所有缓存
     */
    public final void clearCache() {
        // webview数据库
        deleteDatabase("webview.db");
        // The -shm and -wal names are SQLite write-ahead-log side files, removed along with each
        // database.
        deleteDatabase("webview.db-shm");
        deleteDatabase("webview.db-wal");
        deleteDatabase("webviewCache.db");
        deleteDatabase("webviewCache.db-shm");
        deleteDatabase("webviewCache.db-wal");

        // 删除缓存文件
        FileUtils.deleteOldFiles(this.getFilesDir(), System.currentTimeMillis());
        FileUtils.deleteOldFiles(this.getCacheDir(), System.currentTimeMillis());
        // The external cache is touched only when storage is mounted, since getExternalCacheDir
        // can return null otherwise.
        if (DensityUtil.isExternalStorageMounted())
            FileUtils.deleteOldFiles(this.getExternalCacheDir(), System.currentTimeMillis());

        // 删除配置中以temp开头的项
        ConfigStore configStore = ConfigStore.getInstance(appContext);
        Properties props = configStore.loadProperties();
        for (Object key : props.keySet()) {
            String keyStr = key.toString();
            // Only keys that start with "temp" are removed; for example "tempToken" goes and
            // "userTemp" stays.
            if (keyStr.startsWith("temp")) {
                configStore.removeProperties(keyStr);
            }
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A connecting network also counts as available; with no active network the info is null
        // and the result is false.
        return info != null && info.isConnectedOrConnecting();
    }

    // 判断是否处于登录
    public final boolean checkLoggedIn() {
        ConfigStore configStore = ConfigStore.getInstance(this);
        String vin = configStore.getProperty("CURRENTUSER_VIN");
        // Logged in means a non-null, non-empty CURRENTUSER_VIN; logout stores "" there, which
        // reads as logged out.
        this.loggedIn = (vin != null && !"".equals(vin));

        return loggedIn;
    }

    // 判断是否有用户名
    public final boolean hasUserName() {
        // A stored login phone marks a phone user; logout uses this to choose which conversation
        // key to delete.
        return !TextUtils.isEmpty(getUserPrefs().getLoginPhone());
    }

    /*
     * (non-Javadoc)
     * @see com.lorrirex.common.app.BaseApplication#getDeviceType()
     */
    @Override
    public DeviceType getDeviceType() {
        return DeviceType.Android_Phone;
    }

    /*
     * (non-Javadoc)
     * @see com.lorrirex.common.app.BaseApplication#getIcon()
     */
    @Override
    public int getIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    public String getName() {
        return this.getResources().getString(R.string.app_name);
    }

    /*
     * (non-Javadoc)
     * @see com.lorrirex.common.app.BaseApplication#getSQLiteCreator()
     */
    @Override
    public SQLiteCreator getSQLiteCreator() {
        return new VenuciaDbCreator(this);
    }

    /*
     * (non-Javadoc)
     * @see com.lorrirex.common.app.BaseApplication#getSQLiteHelper()
     */
    @Override
    public SQLiteHelper getSQLiteHelper() {
        return DatabaseHelper.getInstance(this);
    }

    /*
     * (non-Javadoc)
     * @see com.lorrirex.common.app.BaseApplication#getSQLiteUpdater()
     */
    @Override
    public SQLiteUpdater getSQLiteUpdater() {
        return new SchemaRebuildUpdater(this);
    }

    // 获取本地保存的登录信息确定是否是免登陆
    public final boolean isAutoLogin() {
        // Both a stored VIN and the member flag are required; logout clears both.
        if (checkLoggedIn())
            return getUserPrefs().isMember();
        return false;
    }

    // 登出
    public final void logout() {
        // - 清空DataManager中的用户信息
        DataManager.getInstance().setUserId("");
        // User id and dynamic key are reset to empty strings, not null.
        DataManager.getInstance().setDynamicKey("");

        // - 清空Application中存储的用户信息
        setUserId("");
        setUserText("");

        // The conversation delete has to run before the VIN and phone are cleared below, because
        // its key is read from those preferences.
        sessionStore = new MessageDao(appContext);
        AppPreferences prefs = getUserPrefs();
        // A phone user's conversation is keyed phone/phone; otherwise VIN/VIN is used.
        if (hasUserName()) {
            String loginPhone = prefs.getLoginPhone();
            sessionStore.deleteConversation(loginPhone, loginPhone);
        } else {
            String loginVin = prefs.getVin();
            sessionStore.deleteConversation(loginVin, loginVin);
        }
        sessionStore.close();
        // - 清空保存在SharedPreferences中的用户信息
        prefs.clearVin();
        prefs.clearLoginPhone();
        prefs.setMember(false);
        prefs.clearLoginEncryptInfo();
        prefs.clearCarFullEncryptInfo();
        prefs.clearProvince();
        prefs.clearCity();

        // - 清空保存在ConfigStore中的用户信息
        ConfigStore configStore = ConfigStore.getInstance(appContext);
        // Values are set to empty strings rather than removed, which checkLoggedIn treats as
        // logged out.
        configStore.saveProperty("CURRENTUSER_VIN", "");
        configStore.saveProperty("USER_ID", "");
        configStore.saveProperty("DYNAMIC_KEY", "");
        configStore.saveProperty("EAP_LOGINPARAM", "");
        configStore.saveAccessToken("", "", 0L);
        configStore.saveProperty("CHARGE_PILE_SHAREPERSON", "");
        // Registers the receiver lazily, so the broadcast sent below has a listener in this
        // process.
        if (logoutReceiver == null) {
            logoutReceiver = new PersonalCenterBroadcastReceiver();
            logoutFilter = new IntentFilter();
            logoutFilter.addAction("com.eltario.venuciaapp.action.LOGOUT_ACTION");
            registerReceiver(logoutReceiver, logoutFilter);
        }
        Intent intent = new Intent();
        // 发送登出广播
        intent.setAction("com.eltario.venuciaapp.action.LOGOUT_ACTION");
        // Sent after every store is cleared, so receivers observe the logged-out state.
        sendBroadcast(intent);
    }

    @SuppressWarnings("unchecked")
    public final HashMap loadUserMap() {
        // Stays null if any step fails, such as key lookup, decryption or JSON parsing, because
        // the catch only logs.
        HashMap userMap = null;
        try {
            // 根据key解密密文信息
            CipherType ct = CipherType.AES;
            // The key is looked up by the AES cipher type's value and name.
            String cipherKey = dbManager.getKey(ct.value(), ct.getName());
            dbManager.close();
            String login_info = new AESCipher(cipherKey, true).decrypt(getUserPrefs().getLoginEncryptInfo());
            // The JSON is parsed into a raw HashMap, which is why the method suppresses unchecked
            // warnings.
            userMap = JsonUtil.getJsonObjectMapper().readValue(login_info, HashMap.class);
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        return userMap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set right after super.onCreate so CrashHandler and LocationReceiver can
        // resolve the application.
        instance = this;
        VenuciaApplication.appContext = this.getApplicationContext();

        // 设置日志参数
        LogConfig.LOWEST_LEVEL = LogLevel.E;
        // Log files go to a folder named after the app under the external storage directory.
        LogConfig.DIR_PATH = FileUtil.getSDCardDir() + File.separator + this.getName();
        // 1048576 bytes is 1 MiB per file, alongside limits of 50 files and 7 days.
        LogConfig.FILE_MAX_SIZE = 1048576;
        LogConfig.FILE_MAX_NUMBER = 50;
        LogConfig.FILE_SAVE_DAYS = 7;

        // 应用文件夹
        PathConstants.appFolder = FileUtil.getSDCardDir() + File.separator + this.getName();
        File appFolder = new File(PathConstants.appFolder);
        // The mkdirs result is not checked, so startup continues even if the folder cannot be
        // created.
        if (!appFolder.exists())
            appFolder.mkdirs();

        ConfigStore configStore = ConfigStore.getInstance(this);
        Properties props = new Properties();
        props.setProperty("ROUTER_IP", "app-server.example");
        props.setProperty("ROUTER_PORT", "8001");
        configStore.mergeProperties(props);
        // Reads the merged router values back from ConfigStore and logs them.
        Logger.i(TAG, configStore.getProperty("ROUTER_IP") + "  " +
                configStore.getProperty("ROUTER_PORT"));
        // 保存默认密钥
        dbManager = new CipherKeyDao(this);
        // Default keys are generated on every start, before loadUserMap can ask for one.
        dbManager.generateDefaultKeys();
        dbManager.close();
        // 文件上传下载服务器的地址。
        FileManager.getInstance(appContext)
                .setDownloadServiceUrl("http://app-server.example:8004/TransferService/Download");
        FileManager.getInstance(appContext)
                .setUploadServiceUrl("http://app-server.example:8004/TransferService/");
        // A background login is attempted only when a VIN is stored and a network is up; any
        // exception is logged and startup continues.
        if (checkLoggedIn() && isNetworkAvailable()) {
            try {
                new RouterRequester(appContext, this).loginInBackground();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, e);
            }
        }
        // The crash handler is installed only at this point, so throwables raised earlier in
        // onCreate go to whatever handler was the default before.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        // 是否开启debug模式
        ButterKnife.setDebug(false);
        Context context = this.getApplicationContext();
        // This folder sits under the external storage directory, while the disk cache below uses
        // StorageUtils' own cache directory with the same relative name.
        String appFolderPath = FileUtil.getSDCardDir() + File.separator + PathConstants.imageCacheDir;
        File appFolders = new File(appFolderPath);
        if (!appFolders.exists())
            appFolders.mkdirs();

        File cacheDir = StorageUtils.getOwnCacheDirectory(context, PathConstants.imageCacheDir);
        // Uses three loader threads two steps below normal priority and a weak-reference memory
        // cache holding one size per image. Disk cache files get MD5 names in an unlimited cache,
        // and LIFO order makes the newest requests load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCache(new UnlimitedDiscCache(cacheDir))
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
        // The map SDK is initialized before the location client is created.
        SDKInitializer.initialize(this);
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationReceiver(this);
        // The listener is registered but the client is not started here; LocationReceiver stops it
        // when two fixes repeat.
        locationClient.registerLocationListener(locationListener);
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this);
    }

}

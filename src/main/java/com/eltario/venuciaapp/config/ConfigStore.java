/*
 * Persists key-value settings in a single properties file in the app's private storage, and caches
 * a Weibo OAuth access token built from three of those keys. Each write loads the whole file,
 * changes it and rewrites it in full, so saveProperty, mergeProperties and removeProperties never
 * append. The first getInstance call fixes the context of the single static instance, and every
 * later call returns that instance.
 */
package com.eltario.venuciaapp.config;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.venuciaapp.util.CommonUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * @ClassName: ConfigStore
 * @PackageName: com.eltario.venuciaapp.config
 * @Description: 配置文件读写及AccessToken保存
 */
public final class ConfigStore {
    private static ConfigStore instance = null;
    private Context context = null;
    private Oauth2AccessToken token = null;

    public static ConfigStore getInstance(Context context) {
        // Later calls ignore their context argument; the context from the first call is used for
        // every file access.
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    /**
     * ConfigStore 中用来保存配置参数的统一方法入口
     *
     * @param properties
     */
    private synchronized void saveProperties(Properties properties) {
        FileOutputStream fileOutputStream = null;
        try {
            // Everything lives in one file named "config" inside the app-private "config"
            // directory.
            File dirFile = context.getDir("config", Context.MODE_PRIVATE);
            File cfgFile = new File(dirFile, "config");
            fileOutputStream = new FileOutputStream(cfgFile);
            // Errors are printed and not rethrown, so callers get no sign that the save failed.
            properties.store(fileOutputStream, null);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 从ConfigStore的配置文件中获取指定键的值
     *
     * @param k
     * @return
     */
    public final String getProperty(String k) {
        String value = null;
        Properties props = loadProperties();
        if (null != props) {
            value = props.getProperty(k);
        }
        return value;
    }

    /**
     * 加载配置文件
     *
     * @return
     */
    public final synchronized Properties loadProperties() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // 读取config目录下面的config文件
            File dirFile = context.getDir("config", Context.MODE_PRIVATE);
            // Any failure, including a missing file on first run, is swallowed and yields an empty
            // Properties, so readers see null for every key.
            fis = new FileInputStream(dirFile.getPath() + File.separator + "config");
            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * ConfigStore 配置文件中设置键值对
     *
     * @param key
     * @param value
     */
    public final void saveProperty(String key, String value) {
        Properties props = loadProperties();
        // A null key or value makes Properties throw NullPointerException.
        props.setProperty(key, value);
        saveProperties(props);
    }

    /**
     * 保存AccessToken
     *
     * @param uid
     * @param accessToken
     * @param expiresIn
     */
    public final void saveAccessToken(String uid, String accessToken, long expiresIn) {
        // The in-memory token is updated first, then the three keys are written as three separate
        // full-file saves.
        if (null == token) {
            token = new Oauth2AccessToken();
        }
        token.setUid(uid);
        token.setToken(accessToken);
        token.setExpiresTime(expiresIn);
        saveProperty("accessUserId", uid);
        saveProperty("accessToken", accessToken);
        saveProperty("expiresIn", String.valueOf(expiresIn));
    }

    /**
     * ConfigStore 配置文件中集体设置
     *
     * @param properties
     */
    public final void mergeProperties(Properties properties) {
        Properties props = loadProperties();
        props.putAll(properties);
        saveProperties(props);
    }

    /**
     * ConfigStore 配置文件中集体移除(批量)
     *
     * @param properties
     */
    public final void removeProperties(String... properties) {
        Properties props = loadProperties();
        for (String key : properties) {
            props.remove(key);
        }
        saveProperties(props);
    }

    /**
     * 获取AccessToken，内存中没有时从配置文件中读取
     *
     * @return
     */
    public final Oauth2AccessToken getAccessToken() {
        // The token is built from the file only once, and only when a non-empty accessToken is
        // stored. Otherwise null is returned until a token is saved.
        if (null == token && !TextUtils.isEmpty(getProperty("accessToken"))) {
            token = new Oauth2AccessToken();
            token.setUid(getProperty("accessUserId"));
            token.setToken(getProperty("accessToken"));
            token.setExpiresTime(CommonUtil.parseLongOrZero(getProperty("expiresIn")));
        }
        return token;
    }
}

/*
 * Wraps one SharedPreferences file, chosen by the name passed to the constructor, with getter,
 * setter and clear methods for each key. String reads default to an empty string, so an absent key
 * comes back as "" rather than null; each boolean read has its own default. Every write goes
 * through edit().apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a later read in the same process sees the new value. The Weibo token is the
 * exception: it is read through ConfigStore instead of this file.
 */
package com.eltario.venuciaapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltario.venuciaapp.config.ConfigStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 用户首选项：每个值存在一个键下，读写同一个键。
 */
public final class AppPreferences {
    /**
     * These are the key names as stored in the file; renaming one leaves values saved under the
     * old key unread.
     */
    private static final String VIN = "vin";
    private static final String LOGIN_PHONE = "loginPhone";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String MEMBER = "member";
    private static final String LOGIN_ENCRYPT_INFO = "loginEncryptInfo";
    private static final String CAR_FULL_ENCRYPT_INFO = "carFullEncryptInfo";
    private static final String AVATAR_URL = "avatarUrl";
    private static final String CHARGE_PILE_TIPS = "chargePileTips";
    private static final String SHOW_GUIDE = "showGuide";

    private final Context context;
    private final SharedPreferences prefs;

    /**
     * MODE_PRIVATE keeps the file to this app. The context is also kept for the ConfigStore
     * lookup.
     */
    public AppPreferences(Context context, String name) {
        this.context = context;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Each call opens its own editor, so several setters in a row make separate apply commits.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public String getVin() {
        return get(VIN);
    }

    public void setVin(String vin) {
        put(VIN, vin);
    }

    public void clearVin() {
        remove(VIN);
    }

    public String getLoginPhone() {
        return get(LOGIN_PHONE);
    }

    /** Records the phone of a phone login, read back by getLoginPhone. */
    public void setPhoneNumber(String phone) {
        put(LOGIN_PHONE, phone);
    }

    public void clearLoginPhone() {
        remove(LOGIN_PHONE);
    }

    public String getProvince() {
        return get(PROVINCE);
    }

    public void setProvince(String province) {
        put(PROVINCE, province);
    }

    public void clearProvince() {
        remove(PROVINCE);
    }

    public String getCity() {
        return get(CITY);
    }

    public void setCity(String city) {
        put(CITY, city);
    }

    public void clearCity() {
        remove(CITY);
    }

    /**
     * Coordinates are stored as text exactly as given. This class offers no clear method for
     * latitude or longitude.
     */
    public String getLatitude() {
        return get(LATITUDE);
    }

    public void setLatitude(String latitude) {
        put(LATITUDE, latitude);
    }

    public String getLongitude() {
        return get(LONGITUDE);
    }

    public void setLongitude(String longitude) {
        put(LONGITUDE, longitude);
    }

    /**
     * Defaults to false when never set.
     */
    public boolean isMember() {
        return prefs.getBoolean(MEMBER, false);
    }

    public void setMember(boolean member) {
        prefs.edit().putBoolean(MEMBER, member).apply();
    }

    public String getLoginEncryptInfo() {
        return get(LOGIN_ENCRYPT_INFO);
    }

    public void setLoginEncryptInfo(String info) {
        put(LOGIN_ENCRYPT_INFO, info);
    }

    public void clearLoginEncryptInfo() {
        remove(LOGIN_ENCRYPT_INFO);
    }

    /** Stores the encrypted account record of 20010012. */
    public void saveUserInfo(String encryptedInfo) {
        put(CAR_FULL_ENCRYPT_INFO, encryptedInfo);
    }

    public void clearCarFullEncryptInfo() {
        remove(CAR_FULL_ENCRYPT_INFO);
    }

    public String getAvatarUrl() {
        return get(AVATAR_URL);
    }

    public void setAvatarUrl(String url) {
        put(AVATAR_URL, url);
    }

    /** True while the charge-pile share tips have not been shown yet. */
    public boolean isChargePileTipsShown() {
        // Defaults to true, so it reports true until setChargePileTipsHidden stores false.
        return prefs.getBoolean(CHARGE_PILE_TIPS, true);
    }

    public void setChargePileTipsHidden() {
        prefs.edit().putBoolean(CHARGE_PILE_TIPS, false).apply();
    }

    /** True until the guide has been seen once. */
    public boolean shouldShowGuide() {
        return prefs.getBoolean(SHOW_GUIDE, true);
    }

    /**
     * Passing false records the guide as seen; passing true makes shouldShowGuide return true
     * again.
     */
    public void setShowGuide(boolean show) {
        prefs.edit().putBoolean(SHOW_GUIDE, show).apply();
    }

    /** The saved Weibo token (kept by ConfigStore), or null. */
    public Oauth2AccessToken getAccessToken() {
        return ConfigStore.getInstance(context).getAccessToken();
    }
}

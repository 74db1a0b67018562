/*
 * Process-wide singleton shared by the application and the request code. The application writes
 * the device token at start-up; the request code reads the user id and token and asks for ciphers.
 * The volatile fields make a value written on one thread visible to readers on other threads.
 * Every cipher call builds a new AESCipher.
 */
package com.lorrirex.common.data;

import com.lorrirex.common.cipher.AESCipher;
import com.lorrirex.common.cipher.BaseCipher;
import com.lorrirex.common.enums.CipherType;

/**
 * Holds the session of the data service: the user id, the device token and the keys of the
 * router protocol.
 */
public final class DataManager
{
    /**
     * The cipher type of requests and responses.
     */
    public static final CipherType CIPHER_TYPE = CipherType.AES;
    /**
     * The default key (AES, 128 bits, Base64), shared with the server.
     */
    public static final String DEFAULT_KEY = "vx2q9WvB47HMFvb243muzA==";

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final DataManager INSTANCE = new DataManager();

    private volatile String userId = "";
    private volatile String deviceToken = "";
    /**
     * The dynamic key (Base64) that login returns.
     */
    private volatile String dynamicKey = "";

    private DataManager()
    {
    }

    public static DataManager getInstance()
    {
        return INSTANCE;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    public void setDynamicKey(String dynamicKey)
    {
        this.dynamicKey = dynamicKey;
    }

    /**
     * Gets the default cipher of CIPHER_TYPE.
     */
    public BaseCipher getDefaultCipher()
    {
        return getDefaultCipher(CIPHER_TYPE);
    }

    /**
     * Gets the cipher with the default key.
     *
     * @return the cipher, or null when the type has no cipher here (only AES has).
     */
    public BaseCipher getDefaultCipher(CipherType type)
    {
        // Any other type returns null, so callers must check before use.
        return type == CipherType.AES ? new AESCipher(DEFAULT_KEY, true) : null;
    }

    /**
     * Gets the cipher with the dynamic key of the logged-in user.
     *
     * @return the cipher, or null when the type has no cipher here (only AES has).
     */
    public BaseCipher getDynamicCipher(CipherType type)
    {
        // The key string is captured now; a cipher already returned keeps its key even after
        // setDynamicKey replaces the field.
        return type == CipherType.AES ? new AESCipher(dynamicKey, true) : null;
    }
}

/*
 * Holds one cipher key record: a byte key kind, the kind's display name, the key text and when it
 * was created. It has no logic of its own; callers fill it through the four-argument constructor
 * or the setters and read it back through the getters.
 */
package com.eltario.venuciaapp.model;

import java.util.Date;

/**
 * 密钥信息对象
 */
public class CipherKeyBean {
    /** 密钥种类值 */
    private byte keyTypeValue;
    /** 密钥类型名称 */
    private String keyTypeName;
    /** 密钥 */
    private String key;
    /** 密钥创建时间 */
    private Date keyCreateTime;

    /** 密钥信息对象 */
    public CipherKeyBean() {
        // Leaves every field at its default: 0 for the kind value and null for the name, key and
        // creation time.
        super();
    }

    /**
     * 密钥信息对象
     */
    public CipherKeyBean(byte keyTypeValue, String keyTypeName, String key,
            Date keyCreateTime) {
        super();
        this.keyTypeValue = keyTypeValue;
        this.keyTypeName = keyTypeName;
        this.key = key;
        // The Date is kept by reference, not copied, so changing the caller's Date later also
        // changes this bean's creation time.
        this.keyCreateTime = keyCreateTime;
    }

    public String getKey() {
        return key;
    }

    public Date getKeyCreateTime() {
        return keyCreateTime;
    }

    public String getKeyTypeName() {
        return keyTypeName;
    }

    public byte getKeyTypeValue() {
        return keyTypeValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyCreateTime(Date keyCreateTime) {
        this.keyCreateTime = keyCreateTime;
    }

    public void setKeyTypeName(String keyTypeName) {
        this.keyTypeName = keyTypeName;
    }

    public void setKeyTypeValue(byte keyTypeValue) {
        this.keyTypeValue = keyTypeValue;
    }

}

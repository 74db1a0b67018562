package com.eltario.venuciaapp.model;

import java.util.Date;

/**
 * 用户头像信息对象
 */
public class UserHeadPortraitBean {
    /** 用户标志 VIN码值 */
    private String vinValue;
    /** 用户头像图片路径 */
    private String url;
    /** 创建时间 */
    private Date createTime;

    /** 用户头像信息对象 */
    public UserHeadPortraitBean() {
        super();
    }

    /**
     * 用户头像信息对象
     */
    public UserHeadPortraitBean(String vinValue, String url, Date createTime) {
        // Stores values as given. createTime is kept by reference.
        super();
        this.vinValue = vinValue;
        this.url = url;
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date itself, so changes to it alter this bean.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVinValue() {
        return vinValue;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVinValue(String vinValue) {
        this.vinValue = vinValue;
    }

}

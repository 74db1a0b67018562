/*
 * Carries one message sent from one vehicle to another. It holds the sender's VIN and user id, the
 * receiving VIN, the content, a numeric type and status, and audit fields for who created or last
 * changed the record and when. Every accessor stores or returns its field as is, with no checks or
 * conversion.
 */
package com.eltario.venuciaapp.model;

import java.util.Date;

public class MsgBean {

    private String creator;          // 创建人
    private Date   createDate;       // 创建时间
    private String modifier;         // 修改人
    private Date   lastUpdatedDate;  // 最后一次更新时间
    /**
     * Stored as an int, not a boolean, so any values besides "enabled" and "disabled" pass through
     * unchanged.
     */
    private int    isEnable;         // 是否启用
    private String carFriendMsgId;   // 消息主键
    private String msgSendVin;       // 消息源VIN
    private String sdpUserId;        // 消息源用户ID
    private String msgReceiveVin;    // 消息目的地VIN
    private String msgContent;       // 消息内容
    /**
     * Set through the int setter with no range check, so callers decide what each number means.
     */
    private int    msgType;          // 消息类型
    private int    status;           // 状态

    public String getCarFriendMsgId() {
        return carFriendMsgId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getCreator() {
        return creator;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public Date getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getModifier() {
        return modifier;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgReceiveVin() {
        return msgReceiveVin;
    }

    public String getMsgSendVin() {
        return msgSendVin;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSdpUserId() {
        return sdpUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setCarFriendMsgId(String carFriendMsgId) {
        this.carFriendMsgId = carFriendMsgId;
    }

    /**
     * Stores the caller's Date reference without copying it, so mutating that Date afterwards
     * changes the bean too.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * As with createDate, the reference is kept as given, and null is accepted.
     */
    public void setLastUpdatedDate(Date lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgReceiveVin(String msgReceiveVin) {
        this.msgReceiveVin = msgReceiveVin;
    }

    public void setMsgSendVin(String msgSendVin) {
        this.msgSendVin = msgSendVin;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSdpUserId(String sdpUserId) {
        this.sdpUserId = sdpUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

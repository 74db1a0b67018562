package com.lorrirex.common.data;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.log.Logger;

import java.io.Serializable;
import java.util.Map;

/**
 * The request parameter format.
 *
 * @see BodyData
 * @see DataResult
 */
public class DataParam implements Serializable
{
    private static final String TAG = "DataParam";
    private static final long serialVersionUID = -506618299570996348L;
    @JsonIgnore
    private CipherType cipherType;
    /**
     * The body data object.
     *
     * @see BodyData
     */
    private BodyData bodyData;
    /**
     * The body String.
     */
    private String bodyString = "";
    /**
     * "1" if the default cipher is used, otherwise "0".
     */
    private String isDefault;
    /**
     * The user id.
     */
    private String userId;
    /**
     * The protocol version.
     */
    @JsonIgnore
    private String protocolVesion;
    /**
     * The device token.
     */
    private String deviceToken;

    /**
     * The Constructor.
     */
    public DataParam()
    {
        // User id and device token are read from DataManager once, here. Later changes in
        // DataManager do not reach a param that already exists.
        DataManager dataManager = DataManager.getInstance();
        // Written only by RouterDataParam's wrapper, since the field is ignored in this object's
        // JSON.
        protocolVesion = "1.0";
        cipherType = DataManager.CIPHER_TYPE;
        userId = dataManager.getUserId();
        deviceToken = dataManager.getDeviceToken();
        // Stays "0" until setDefault(true) turns it into "1".
        isDefault = "0";
    }

    /**
     * Gets the body data.
     *
     * @return the body data.
     */
    public BodyData getBodyData()
    {
        return bodyData;
    }

    /**
     * Gets the body string.
     *
     * @return the body string.
     */
    public String getBodyString()
    {
        return bodyString;
    }

    /**
     * Gets the cipher type.
     *
     * @return the cipher type.
     */
    public CipherType getCipherType()
    {
        return cipherType;
    }

    /**
     * Gets the device token.
     *
     * @return the device token.
     */
    @JsonProperty(value = "devicetoken")
    public String getDeviceToken()
    {
        return deviceToken;
    }

    /**
     * Gets the protocol vesion.
     *
     * @return the protocol vesion.
     */
    public String getProtocolVesion()
    {
        return protocolVesion;
    }

    /**
     * Gets the user id.
     *
     * @return the user id
     */
    @JsonProperty(value = "user")
    public String getUserId()
    {
        return userId;
    }

    /**
     * Tells whether the default cipher is used.
     *
     * @return "1" if the default cipher is used, otherwise "0".
     */
    @JsonProperty(value = "isdefault")
    protected String isDefault()
    {
        // The @JsonProperty annotation makes this protected method serialize as "isdefault".
        return isDefault;
    }

    /**
     * Sets the body data.
     *
     * @param bodyData the new body data
     * @see #bodyData
     */
    protected void setBodyData(BodyData bodyData)
    {
        this.bodyData = bodyData;
    }

    /**
     * Sets the body string.
     *
     * @param bodyString the new body string
     */
    protected void setBodyString(String bodyString)
    {
        this.bodyString = bodyString;
    }

    /**
     * Sets the cipher type.
     *
     * @param cipherType the new cipher type
     */
    public void setCipherType(CipherType cipherType)
    {
        this.cipherType = cipherType;
    }

    /**
     * Sets whether to use default cipher or dynamic cipher.
     *
     * @param isDefault the new default cipher
     */
    public void setDefault(boolean isDefault)
    {
        this.isDefault = isDefault ? "1" : "0";
    }

    /**
     * Sets the device token.
     *
     * @param deviceToken the new device token
     */
    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    /**
     * Does nothing here; subclasses store the parameters in their body.
     */
    public void setParams(Map params)
    {
    }

    /**
     * Sets the protocol vesion.
     *
     * @param protocolVesion the new protocol vesion
     */
    public void setProtocolVesion(String protocolVesion)
    {
        this.protocolVesion = protocolVesion;
    }

    /**
     * Sets the user id.
     *
     * @param userId the new user id
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * Convert to String
     */
    @Override
    public String toString()
    {
        String result = null;
        try
        {
            // JSON names come from the annotated getters, for example "user", "devicetoken" and
            // "isdefault".
            result = JsonUtil.getJsonObjectMapper().writeValueAsString(this);
        }
        catch (JsonProcessingException e)
        {
            Logger.e(TAG, e);

            // On failure this falls back to Object.toString(), which is not JSON. A wrapper that
            // embeds this output then holds an invalid document.
            result = super.toString();
        }
        return result;
    }

    /**
     * The request body format. Subclasses hold the fields; their public getters become the JSON of
     * "bodyData".
     *
     * @see DataParam
     */
    public static class BodyData implements Serializable
    {
        private static final long serialVersionUID = 2749135263015386841L;

        /**
         * The Constructor.
         *
         * @param outer the request parameter object.
         */
        BodyData(DataParam outer)
        {
        }

    }
}

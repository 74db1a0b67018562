package com.lorrirex.common.data;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.log.Logger;

import java.io.Serializable;

/**
 * The Class DataResult.
 *
 * @see DataParam
 * @see DataParser
 */
public class DataResult implements Serializable
{
    /**
     * Carries two error levels. errorCode and errorMessage come from the envelope,
     * businessErrorCode and businessErrorMessage from the body. On any parse failure DataParser
     * sets errorCode "-1" and stores the whole input in result.
     */
    private static final String TAG = "DataResult";
    /**
     * The Constant serialVersionUID
     */
    private static final long serialVersionUID = -3174078021348223150L;
    /**
     * The cipher type.
     */
    private CipherType cipherType;
    /**
     * The result.
     */
    private String result = "";
    /**
     * The error code.
     */
    private String errorCode;
    /**
     * The error message.
     */
    private String errorMessage;
    /**
     * The error code for business.
     */
    private String businessErrorCode;
    /**
     * The error message for business.
     */
    private String businessErrorMessage;
    /**
     * The protocol version.
     */
    private String protocolVesion;

    /**
     * The Constructor.
     */
    public DataResult()
    {
    }

    /**
     * Gets the business error code.
     *
     * @return the business error code
     */
    public String getBusinessErrorCode()
    {
        // Still null when parsing stopped before the body was read.
        return businessErrorCode;
    }

    /**
     * Gets the business error message.
     *
     * @return the business error message
     */
    public String getBusinessErrorMessage()
    {
        // Still null when parsing stopped before the body was read.
        return businessErrorMessage;
    }

    /**
     * Gets the cipher type.
     *
     * @return the cipher type
     */
    public CipherType getCipherType()
    {
        return cipherType;
    }

    /**
     * Gets the error code.
     *
     * @return the error code
     */
    public String getErrorCode()
    {
        // "-1" on any failure, and also when the envelope has no 'error' key.
        return errorCode;
    }

    /**
     * Gets the error message.
     *
     * @return the error message
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Gets the protocol vesion.
     *
     * @return the protocol vesion
     */
    public String getProtocolVesion()
    {
        return protocolVesion;
    }

    /**
     * Gets the result.
     *
     * @return the result
     */
    public String getResult()
    {
        // Starts as "". After a successful parse it holds the body's 'result' as JSON text; after
        // a failure it holds the input string.
        return result;
    }

    /**
     * Sets the business error code.
     *
     * @param businessErrorCode the new business error code
     */
    public void setBusinessErrorCode(String businessErrorCode)
    {
        this.businessErrorCode = businessErrorCode;
    }

    /**
     * Sets the business error message.
     *
     * @param businessErrorMessage the new business error message
     */
    public void setBusinessErrorMessage(String businessErrorMessage)
    {
        this.businessErrorMessage = businessErrorMessage;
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
     * Sets the error code.
     *
     * @param errorCode the new error code
     */
    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * Sets the error message.
     *
     * @param errorMessage the new error message
     */
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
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
     * Sets the result.
     *
     * @param result the new result
     */
    public void setResult(String result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {

        // Returns "" when serialization fails, while DataParam falls back to Object.toString().
        String dataResult = "";
        try
        {
            dataResult = JsonUtil.getJsonObjectMapper().writeValueAsString(this);
        }
        catch (JsonProcessingException e)
        {
            Logger.e(TAG, "", e);
        }
        return dataResult;
    }

}

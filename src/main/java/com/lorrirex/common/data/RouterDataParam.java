package com.lorrirex.common.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;
import java.util.Map;

/**
 * The request parameter format.<br> <br>
 * <pre>
 * {"protocolvesion":"...", "encrytype":"...", "data":{...}}
 * </pre>
 *
 */
public class RouterDataParam extends DataParam
{
    private static final long serialVersionUID = 7082317902112983260L;
    /**
     * The requesting language.
     */
    private String lan;
    private String serverCode;

    /**
     * Default constructor.
     */
    public RouterDataParam()
    {
        // From here on the body is a RouterBody. setFounctionCode and setParams cast to it and
        // fail if setBodyData replaces it with another type.
        RouterDataParam$RouterBody body = new RouterDataParam$RouterBody(this);
        setBodyData(body);
        // Taken from the default locale at construction, for example "en". Later locale changes do
        // not apply.
        lan = Locale.getDefault().getLanguage();
    }

    /**
     * Gets the requesting language.
     *
     * @return the lan
     */
    public String getLan()
    {
        return lan;
    }

    /**
     * Gets the server code.
     *
     * @return the server code
     */
    @JsonProperty(value = "servercode")
    public String getServerCode()
    {
        return serverCode;
    }

    /**
     * Sets the function code.
     *
     * @param functionCode the new function code
     */
    public void setFounctionCode(String functionCode)
    {
        ((RouterDataParam$RouterBody) getBodyData()).setFunctionCode(functionCode);
    }

    /**
     * Sets the requesting language.
     *
     * @param lan the new lan
     */
    public void setLan(String lan)
    {
        this.lan = lan;
    }

    @Override
    public void setParams(Map params)
    {
        ((RouterDataParam$RouterBody) getBodyData()).setParams(params);
    }

    /**
     * Sets the server code.
     *
     * @param serverCode the new server code
     */
    public void setServerCode(String serverCode)
    {
        this.serverCode = serverCode;
    }

    /**
     * Convert to string format of request parameters
     */
    @Override
    public String toString()
    {
        // Wraps DataParam's JSON in an envelope, and the values are appended without escaping.
        // Example: {"protocolvesion":"1.0","encrytype":"…","data":{"user":…}}.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("\"protocolvesion\":\"").append(getProtocolVesion()).append("\"").append(",");
        // getCipherType() must not be null here.
        buffer.append("\"encrytype\":\"").append(getCipherType().value()).append("\"").append(",");
        buffer.append("\"data\":").append(super.toString());
        buffer.append("}");

        return buffer.toString();
    }

}

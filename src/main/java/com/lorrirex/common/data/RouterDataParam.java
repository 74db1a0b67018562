package com.lorrirex.common.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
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
        RouterBody body = new RouterBody(this);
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
        ((RouterBody) getBodyData()).setFunctionCode(functionCode);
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
        ((RouterBody) getBodyData()).setParams(params);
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

    /**
     * The request body format.
     * <pre>
     * {functioncode:"...", parameters:{...}}
     * </pre>
     *
     */
    static class RouterBody extends BodyData
    {
        private static final long serialVersionUID = -4158192650932860360L;
        String functionCode;
        /**
         * Starts empty. setParams replaces the map itself, so later changes by the caller show up in
         * the request, and null is serialized as null.
         */
        Map parameters = new HashMap();
        /**
         * This field is not public and has no getter, so Jackson leaves it out. That keeps the
         * body-to-param back-reference from recursing during serialization.
         */
        final RouterDataParam outer;

        /**
         * The Constructor.
         *
         * @param outer the request parameter object.
         */
        RouterBody(RouterDataParam outer)
        {
            super(outer);
            this.outer = outer;
        }


        /**
         * Gets the function code.
         *
         * @return the function code
         */
        @JsonProperty(value = "functioncode")
        public String getFunctionCode()
        {
            return functionCode;
        }

        /**
         * Gets the parameters.
         *
         * @return the parameters
         */
        public Map getParameters()
        {
            return parameters;
        }

        /**
         * Sets the function code.
         *
         * @param functionCode the new function code
         */
        public void setFunctionCode(String functionCode)
        {
            this.functionCode = functionCode;
        }

        /**
         * Sets the parameters.
         *
         * @param parameters the new parameters
         */
        public void setParams(Map parameters)
        {
            this.parameters = parameters;
        }

    }
}

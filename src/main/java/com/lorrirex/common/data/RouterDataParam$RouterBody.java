package com.lorrirex.common.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * The request body format.
 * <pre>
 * {functioncode:"...", parameters:{...}}
 * </pre>
 *
 */
class RouterDataParam$RouterBody extends DataParam$BodyData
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
    RouterDataParam$RouterBody(RouterDataParam outer)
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

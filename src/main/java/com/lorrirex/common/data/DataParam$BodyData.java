package com.lorrirex.common.data;

import java.io.Serializable;

/**
 * The request body format. Subclasses hold the fields; their public getters become the JSON of
 * "bodyData".
 *
 * @see DataParam
 */
public class DataParam$BodyData implements Serializable
{
    private static final long serialVersionUID = 2749135263015386841L;

    /**
     * The Constructor.
     *
     * @param outer the request parameter object.
     */
    DataParam$BodyData(DataParam outer)
    {
    }

}

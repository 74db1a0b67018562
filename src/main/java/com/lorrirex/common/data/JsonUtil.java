/*
 * Builds a new, lenient Jackson ObjectMapper on each call. It ignores unknown properties and
 * accepts single quotes, backslash escaping of any character and raw control characters inside
 * strings.
 */
package com.lorrirex.common.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil
{
    public static ObjectMapper getJsonObjectMapper()
    {
        ObjectMapper om = new ObjectMapper();
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
        om.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES,true);
        om.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER,true);
        om.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS,true);
        return om;
    }
}

/*
 * Jackson deserializer that yields true only when the token text is exactly "1"; any other text,
 * such as "true" or "0", gives false.
 */
package com.lorrirex.common.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class CustomBooleanDeserialize extends JsonDeserializer
{
    @Override
    public Boolean deserialize(JsonParser paramJsonParser, DeserializationContext paramDeserializationContext) throws IOException {
        return "1".equals(paramJsonParser.getText());
    }
}

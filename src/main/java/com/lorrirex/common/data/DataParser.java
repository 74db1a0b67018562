/*
 * Turns a URL-encoded router response into a DataResult without throwing. parseToDataResult
 * decodes and reads the outer JSON, records the protocol version and cipher type, then passes the
 * "data" value to noEncryptParse when the type is None or to encryptParse otherwise. Both parsers
 * fill the same result: router-level code and message from the "data" object, business-level ones
 * from its "body", and the body's "result" re-serialized as a JSON string. A failure sets a "-1"
 * code and a message and stores the whole decoded input as the result.
 */
package com.lorrirex.common.data;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorrirex.common.cipher.BaseCipher;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The Class DataParser.
 */
public class DataParser
{
    private static final String TAG = "DataParser";
    /**
     * Lenient mapper from JsonUtil, used both to read maps and to write the extracted "result"
     * back to text.
     */
    private ObjectMapper mapper = null;

    /**
     * The constructor.
     */
    public DataParser()
    {
        this.mapper = JsonUtil.getJsonObjectMapper();
    }

    /**
     * Parses encrypted router data.
     *
     * @param dataString the data string
     * @param result the result
     * @param routerData the router data
     */
    private void encryptParse(String dataString, DataResult result, Object routerData)
    {
        // The type was set from "encrytype" by parseToDataResult. The outer "data" is always
        // decrypted with the default cipher for that type, whatever "isdefault" says.
        CipherType cipherType = result.getCipherType();
        BaseCipher baseCipher = DataManager.getInstance().getDefaultCipher(cipherType);
        // The text of whatever JSON value "data" held is what gets decrypted; a JSON string passes
        // through as is.
        String data = routerData.toString();
        String jsonString;
        try
        {
            jsonString = baseCipher.decrypt(data);
        }
        catch (Exception e)
        {
            Logger.e(TAG, "Decrypt 'data' failed: " + data, e);
            result.setErrorCode("-1");
            result.setErrorMessage("Decrypt 'data' failed: " + e.toString());
            // Each early return leaves errorCode "-1" and the full decoded input in result, so
            // later fields such as businessErrorCode stay unset.
            result.setResult(dataString);
            return;
        }
        Map dataMap = null;
        try
        {
            dataMap = mapper.readValue(jsonString, Map.class);
        }
        catch (Exception e)
        {
            Logger.e(TAG, "Read 'data' json failed: " + jsonString, e);
            result.setErrorCode("-1");
            result.setErrorMessage("Read 'data' json failed: " + e.toString());
            result.setResult(dataString);
            return;
        }
        Object body = dataMap.get("body");
        // "isdefault" absent means default. Present, it must equal the String "1": a JSON number 1
        // is read as an Integer, fails equals, and selects the dynamic cipher.
        boolean isDefault = true;
        if (dataMap.containsKey("isdefault"))
        {
            if (!"1".equals(dataMap.get("isdefault")))
            {
                isDefault = false;
            }
        }
        if (!isDefault)
        {
            // The dynamic cipher applies only to "body", not to the already decrypted "data".
            baseCipher = DataManager.getInstance().getDynamicCipher(cipherType);
        }
        // A missing "error" key yields "-1". The router message is read from the key
        // "errormassage" exactly as spelled.
        result.setErrorCode(
                dataMap.get("error") != null ? dataMap.get("error").toString() : "-1");
        result.setErrorMessage(dataMap.get("errormassage") != null ?
                dataMap.get("errormassage").toString() :
                "'errormassage' does not exist");
        if (body == null)
        {
            // A missing body overwrites the codes just read from "data".
            result.setErrorCode("-1");
            result.setErrorMessage("'body' does not exist.");
            result.setResult(dataString);
            return;
        }
        else
        {
            data = body.toString();
            try
            {
                // Decrypted with whichever cipher the "isdefault" check picked.
                jsonString = baseCipher.decrypt(data);
            }
            catch (Exception e)
            {
                Logger.e(TAG, "Decrypt 'body' failed: " + data, e);
                result.setErrorCode("-1");
                result.setErrorMessage("Decrypt 'body' failed: " + e.toString());
                result.setResult(dataString);
                return;
            }
            Map bodyMap = null;
            try
            {
                bodyMap = mapper.readValue(jsonString, Map.class);
            }
            catch (Exception e)
            {
                Logger.e(TAG, "Read 'body' json failed: " + jsonString, e);
                result.setErrorCode("-1");
                result.setErrorMessage("Read 'body' json failed: " + e.toString());
                result.setResult(dataString);
                return;
            }
            // Business-level values come from the body's "error" and "errormessage". Note that
            // this key is spelled differently from the router-level one.
            result.setBusinessErrorCode(
                    bodyMap.get("error") != null ? bodyMap.get("error").toString() : "-1");
            result.setBusinessErrorMessage(bodyMap.get("errormessage") != null ?
                    bodyMap.get("errormessage").toString() :
                    "'errormessage' does not exist");
            try
            {
                // For example, a body with "result":{"a":1} stores the text {"a":1}; an absent
                // "result" serializes null as the text null.
                result.setResult(mapper.writeValueAsString(bodyMap.get("result")));
            }
            catch (JsonProcessingException e)
            {
                Logger.e(TAG, "Read 'result' failed.", e);
                // Only the business code is flagged here; the router-level code read from "data"
                // is kept.
                result.setBusinessErrorCode("-1");
                result.setBusinessErrorMessage("Read 'result' failed: " + e.toString());
                result.setResult(dataString);
                return;
            }
        }
    }

    /**
     * Parses unencrypted router data.
     *
     * @param dataString the data string
     * @param result the result
     * @param routerData the router data
     */
    private void noEncryptParse(String dataString, DataResult result, Object routerData)
    {
        // Here "data" is already-parsed JSON, so an object arrives as a Map; a string value, such
        // as ciphertext sent with type None, takes the invalid-format branch.
        if (routerData instanceof Map)
        {
            Map dataMap = (Map) routerData;
            Object body = dataMap.get("body");
            result.setErrorCode(
                    dataMap.get("error") != null ? dataMap.get("error").toString() : "-1");
            result.setErrorMessage(dataMap.get("errormassage") != null ?
                    dataMap.get("errormassage").toString() :
                    "'errormassage' does not exist");
            if (body == null)
            {
                // The codes read just above are replaced when "body" is missing.
                result.setErrorCode("-1");
                result.setErrorMessage("'body' does not exist.");
                result.setResult(dataString);
                return;
            }
            else
            {
                // A body given as a JSON string rather than an object is rejected below, not
                // decrypted.
                if (body instanceof Map)
                {
                    Map bodyMap = (Map) body;
                    result.setBusinessErrorCode(
                            bodyMap.get("error") != null ? bodyMap.get("error").toString() : "-1");
                    result.setBusinessErrorMessage(bodyMap.get("errormessage") != null ?
                            bodyMap.get("errormessage").toString() :
                            "'errormessage' does not exist");
                    try
                    {
                        result.setResult(mapper.writeValueAsString(bodyMap.get("result")));
                    }
                    catch (JsonProcessingException e)
                    {
                        Logger.e(TAG, "Read 'result' failed.", e);
                        result.setBusinessErrorCode("-1");
                        result.setBusinessErrorMessage("Read 'result' failed: " + e.toString());
                        result.setResult(dataString);
                        return;
                    }
                }
                else
                {
                    result.setErrorCode("-1");
                    result.setErrorMessage("'body' format is invalid.");
                    result.setResult(dataString);
                }
            }
        }
        else
        {
            // Nothing is read from a non-object "data", so no business fields are set.
            result.setErrorCode("-1");
            result.setErrorMessage("'data' format is invalid.");
            result.setResult(dataString);
            return;
        }
    }

    /**
     * Parses to buffer.
     *
     * @param buffer the buffer
     * @return the byte[]
     */
    public byte[] parseToBuffer(byte[] buffer)
    {
        // Returns the same array reference, unchanged and not copied.
        return buffer;
    }

    /**
     * Parses to data result.
     *
     * @param dataString the data string
     * @return the data result
     */
    public DataResult parseToDataResult(String dataString)
    {
        String error = null;
        DataResult result = new DataResult();
        Map dataMap = null;
        try
        {
            // dataString is reassigned, so every error path below reports decoded text, unless
            // decoding itself threw and left the original.
            dataString = URLDecoder.decode(dataString, "utf-8");
            dataMap = mapper.readValue(dataString, Map.class);
            // A missing "protocolversion" or "encrytype" key throws a NullPointerException, which
            // the generic catch turns into an error. "encrytype" must parse as a byte: "1" gives
            // 1, "300" throws NumberFormatException.
            result.setProtocolVesion(dataMap.get("protocolversion").toString());
            result.setCipherType(CipherType.valueOf(Byte.parseByte(dataMap.get("encrytype").toString())));
        }
        catch (JsonProcessingException e)
        {
            Logger.e(TAG, "Failed to check data.", e);
            error = "Failed to check data: " + e.toString();
        }
        catch (Exception e)
        {
            Logger.e(TAG, "Failed to check data.", e);
            error = "Failed to check data: " + e.toString();
        }
        if (error != null)
        {
            result.setErrorCode("-1");
            result.setErrorMessage(error);
            result.setResult(dataString);
            return result;
        }
        else if (!dataMap.containsKey("data"))
        {
            result.setErrorCode("-1");
            result.setErrorMessage("'data' does not exist.");
            result.setResult(dataString);
            return result;
        }
        else
        {
            Object routerData = dataMap.get("data");
            // CipherType.None routes to plain parsing, and every other type routes to decryption.
            if (result.getCipherType() == CipherType.None)
            {
                noEncryptParse(dataString, result, routerData);
                return result;
            }
            else
            {
                encryptParse(dataString, result, routerData);
                return result;
            }
        }
    }

    /**
     * Parses to string.
     *
     * @param data the data
     * @return the string
     * @throws UnsupportedEncodingException the unsupported encoding exception
     * @throws InvalidKeyException the invalid key exception
     * @throws NoSuchAlgorithmException the no such algorithm exception
     * @throws BadPaddingException the bad padding exception
     * @throws IllegalBlockSizeException the illegal block size exception
     * @throws NoSuchPaddingException the no such padding exception
     */
    public String parseToString(String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        // URLDecoder also turns '+' into a space, so callers must pass properly URL-encoded text.
        data = URLDecoder.decode(data, "utf-8");

        // Uses the untyped default cipher, unlike the typed lookups above. Decryption and decoding
        // exceptions reach the caller instead of being folded into a result.
        return DataManager.getInstance().getDefaultCipher().decrypt(data);
    }

}

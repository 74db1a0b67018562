/*
 * Tests the lorrirex common library in the JVM. A request envelope built from RouterDataParam is
 * read back as JSON, and router responses built here with the same AESCipher are fed to
 * DataParser. ZipUtil and UpdateInfo are run on real bytes and files. DataManager is a shared
 * singleton holding the user id and dynamic key; tests set it, and the @After method blanks both
 * so that no session leaks into the next test.
 */
package com.lorrirex.common;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorrirex.common.cipher.AESCipher;
import com.lorrirex.common.cipher.KeyGeneratorUtil;
import com.lorrirex.common.compressor.ZipUtil;
import com.lorrirex.common.data.DataManager;
import com.lorrirex.common.data.DataParser;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.data.RouterDataParam;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.update.UpdateInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The router protocol (request envelope, encrypted response), the zip buffers and the update info.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLibraryTest {
    /**
     * The library's own mapper, so field names and types match what the code writes and reads.
     */
    private final ObjectMapper mapper = JsonUtil.getJsonObjectMapper();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSession() {
        // Cleared after every test, since a dynamic key left here would decide how later responses
        // are decrypted.
        DataManager.getInstance().setUserId("");
        DataManager.getInstance().setDynamicKey("");
    }

    /** The response a router sends: data under the default key, body under bodyKey, URL-encoded. */
    private String response(String isDefault, String bodyKey, String result) throws Exception {
        // Two layers: the business JSON is encrypted under bodyKey into body, then the data map
        // holding it is encrypted under DataManager.DEFAULT_KEY.
        String body = new AESCipher(bodyKey, true).encrypt(
                "{\"error\":\"20010000\",\"errormessage\":\"ok\",\"result\":" + result + "}");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("error", "0000");
        data.put("errormassage", "");
        // In the tests below, isdefault 1 goes with a body under the default key and 0 with a body
        // under the session's dynamic key.
        data.put("isdefault", isDefault);
        data.put("body", body);
        String dataText = new AESCipher(DataManager.DEFAULT_KEY, true).encrypt(mapper.writeValueAsString(data));
        // The whole envelope is URL-encoded, the form DataParser is given.
        return URLEncoder.encode("{\"protocolversion\":\"1.0\",\"encrytype\":\"3\",\"data\":\"" + dataText + "\"}",
                "UTF-8");
    }

    @Test
    public void requestEnvelopeCarriesFunctionParametersAndSession() throws Exception {
        DataManager.getInstance().setUserId("u1");
        RouterDataParam param = new RouterDataParam();
        param.setServerCode("2001");
        param.setFounctionCode("20011001");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("LOGIN", "13800000000");
        params.put("TYPE", 1);
        param.setParams(params);
        param.setDefault(true);

        // toString() gives the envelope as JSON, which is parsed back to a map so the structure is
        // checked and not the text.
        Map json = mapper.readValue(param.toString(), Map.class);
        assertEquals("1.0", json.get("protocolvesion"));
        assertEquals("3", json.get("encrytype"));
        Map data = (Map) json.get("data");
        // The user comes from the DataManager session, not from the param.
        assertEquals("u1", data.get("user"));
        // setDefault(true) is written as the string 1.
        assertEquals("1", data.get("isdefault"));
        assertEquals("2001", data.get("servercode"));
        Map body = (Map) data.get("bodyData");
        assertEquals("20011001", body.get("functioncode"));
        // The map comes back equal, including TYPE, which is read back as the Integer 1.
        assertEquals(params, body.get("parameters"));
    }

    @Test
    public void responseDecryptsWithDefaultAndDynamicKey() throws Exception {
        // The result contains a plus sign, which comes back as A+B only if the parser URL-decodes
        // exactly once; a second decoding would turn it into a space.
        DataResult result = new DataParser().parseToDataResult(
                response("1", DataManager.DEFAULT_KEY, "[{\"CITY\":\"A+B\"}]"));
        // 0000 is the outer error and 20010000 the body's business error.
        assertEquals("0000", result.getErrorCode());
        assertEquals("20010000", result.getBusinessErrorCode());
        // The result is returned as raw JSON text, not parsed.
        assertEquals("[{\"CITY\":\"A+B\"}]", result.getResult());

        String dynamicKey = KeyGeneratorUtil.generateBase64Key(CipherType.AES);
        // With isdefault 0 the body is decrypted with this dynamic key.
        DataManager.getInstance().setDynamicKey(dynamicKey);
        result = new DataParser().parseToDataResult(response("0", dynamicKey, "\"\""));
        assertEquals("0000", result.getErrorCode());
        assertEquals("ok", result.getBusinessErrorMessage());
        // An empty JSON string result comes back as its two quote characters.
        assertEquals("\"\"", result.getResult());
    }

    @Test
    public void responseUnderAnotherKeyFailsToDecrypt() throws Exception {
        // The body is encrypted under a second, unrelated key, so decryption with the session key
        // fails.
        DataManager.getInstance().setDynamicKey(KeyGeneratorUtil.generateBase64Key(CipherType.AES));
        DataResult result = new DataParser().parseToDataResult(
                response("0", KeyGeneratorUtil.generateBase64Key(CipherType.AES), "\"\""));
        // A failed decryption gives error code -1 and leaves the business fields null.
        assertEquals("-1", result.getErrorCode());
        assertNull(result.getBusinessErrorCode());
    }

    @Test
    public void zipBufferRoundTrip() throws Exception {
        StringBuilder text = new StringBuilder();
        // 200 repeats of nearly the same text compress well, so the zipped bytes must be fewer.
        for (int i = 0; i < 200; i++) {
            text.append("压缩数据 ").append(i);
        }
        byte[] data = text.toString().getBytes("UTF-8");
        byte[] zipped = ZipUtil.zipBuffer(data);
        assertTrue(zipped.length < data.length);
        assertArrayEquals(data, ZipUtil.unZipBuffer(zipped));
    }

    @Test
    public void unZipFileMakesDirectoryEntriesDirectories() throws Exception {
        File zip = folder.newFile("dir.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // An explicit directory entry ending in a slash, before the file inside it.
        out.putNextEntry(new ZipEntry("dir/"));
        out.closeEntry();
        out.putNextEntry(new ZipEntry("dir/a.txt"));
        out.write("内容".getBytes("UTF-8"));
        out.close();

        File all = folder.newFolder("all");
        // Extracting the whole archive puts the file at dir/a.txt with its content intact.
        ZipUtil.unZipFile(zip, all.getPath());
        assertEquals("内容", new String(Files.readAllBytes(new File(all, "dir/a.txt").toPath()), "UTF-8"));

        File some = folder.newFolder("some");
        // With the name filter dir, the returned list holds only the extracted file, not the
        // directory entry.
        assertEquals(Arrays.asList(new File(some, "dir/a.txt")), ZipUtil.unZipFile(zip, some.getPath(), "dir"));
        assertEquals("内容", new String(Files.readAllBytes(new File(some, "dir/a.txt").toPath()), "UTF-8"));
    }

    /** /dev/full takes the archive but fails every write, as a full disk does. */
    @Test
    public void zipFilesReportsAFailedClose() throws Exception {
        File file = folder.newFile("a.txt");
        Files.write(file.toPath(), "内容".getBytes("UTF-8"));
        try {
            // Both overloads, with and without an archive comment, must throw IOException.
            ZipUtil.zipFiles(Collections.singletonList(file), new File("/dev/full"));
            fail("zipFiles wrote to a full disk");
        } catch (IOException expected) {
        }
        try {
            ZipUtil.zipFiles(Collections.singletonList(file), new File("/dev/full"), "注释");
            fail("zipFiles wrote to a full disk");
        } catch (IOException expected) {
        }
    }

    @Test
    public void updateInfoFlagsAreTrueOnlyForTextOne() throws Exception {
        // mandatory is the text true and upgradeflag is 1; only 1 counts as set, so hasNewVersion
        // is true and isForced is false.
        UpdateInfo info = mapper.readValue("{\"fileguid\":\"g1\",\"filesize\":2048,\"latestversion\":\"2.0\","
                + "\"mandatory\":\"true\",\"upgradeflag\":\"1\"}", UpdateInfo.class);
        assertEquals("g1", info.getFileGuid());
        assertEquals(2048, info.getFileSize());
        assertTrue(info.hasNewVersion());
        assertFalse(info.isForced());
    }
}

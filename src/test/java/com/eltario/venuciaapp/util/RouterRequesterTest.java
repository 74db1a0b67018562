package com.eltario.venuciaapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorrirex.common.data.DataManager;
import com.lorrirex.common.data.DataResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** RouterRequester's return_type for no network, an unreadable answer, and the re-login on "1003". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterRequesterTest {
    private final ObjectMapper mapper = new ObjectMapper();
    /** The "data" part of every request the server received. */
    private final List<Map> requests = Collections.synchronizedList(new ArrayList<Map>());
    private HttpServer server;
    private Context context;
    private boolean answerGarbage;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field instance = ConfigStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DataManager.getInstance().setUserId("");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/router", this::answer);
        server.start();
        ConfigStore store = ConfigStore.getInstance(context);
        store.saveProperty("ROUTER_IP", "127.0.0.1");
        store.saveProperty("ROUTER_PORT", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Login (20011001) opens session U1; other calls need user U1, else envelope error 1003. */
    private void answer(HttpExchange exchange) throws java.io.IOException {
        Map request = mapper.readValue(exchange.getRequestBody(), Map.class);
        Map data = (Map) request.get("data");
        requests.add(data);
        String code = (String) ((Map) data.get("bodyData")).get("functioncode");
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("error", "20010000");
        body.put("errormessage", "");
        body.put("result", "");
        Map<String, Object> envelope = new HashMap<String, Object>();
        envelope.put("error", "0000");
        envelope.put("errormassage", "");
        envelope.put("body", body);
        if ("20011001".equals(code)) {
            Map<String, String> user = new HashMap<String, String>();
            user.put("userid", "U1");
            user.put("dynamickey", "K1");
            body.put("result", user);
        } else if (!"U1".equals(data.get("user"))) {
            envelope.put("error", "1003");
        }
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("protocolversion", "1.0");
        response.put("encrytype", "0");
        response.put("data", envelope);
        String text = answerGarbage ? "<html>busy</html>"
                : URLEncoder.encode(mapper.writeValueAsString(response), "UTF-8");
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private HashMap send(boolean withLogin) {
        HashMap params = new HashMap();
        params.put("VIN", "LFV2A21K");
        ServiceConfigBean config = new ServiceConfigBean("2001", "20010002");
        RouterRequester requester = new RouterRequester(context, null);
        return withLogin ? requester.sendRouterRequestWithLogin(params, config)
                : requester.sendRouterRequest(params, config);
    }

    @Test
    public void noNetworkGivesType0WithoutARequest() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        HashMap result = send(false);
        assertEquals(0, result.get("return_type"));
        assertNull(result.get("return_data"));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void unreadableAnswerGivesType3() {
        answerGarbage = true;
        assertEquals(3, send(false).get("return_type"));
        assertEquals(1, requests.size());
    }

    @Test
    public void lostSessionLogsInAgainWithTheStoredLoginAndRetriesOnce() {
        ConfigStore.getInstance(context).saveProperty("EAP_LOGINPARAM", "lfv2a21k");
        HashMap result = send(true);
        assertEquals(1, result.get("return_type"));
        assertEquals("0000", ((DataResult) result.get("return_data")).getErrorCode());
        assertEquals(3, requests.size());
        Map login = requests.get(1);
        assertEquals("1", login.get("isdefault"));
        assertEquals("LFV2A21K", ((Map) ((Map) login.get("bodyData")).get("parameters")).get("LOGIN"));
        assertEquals("0", requests.get(2).get("isdefault"));
        assertEquals("U1", requests.get(2).get("user"));
        assertEquals("U1", ConfigStore.getInstance(context).getProperty("USER_ID"));
        assertEquals("K1", ConfigStore.getInstance(context).getProperty("DYNAMIC_KEY"));
    }
}

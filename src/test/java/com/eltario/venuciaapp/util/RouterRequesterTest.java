package com.eltario.venuciaapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.model.ServiceConfigBean;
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
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RouterRequester's return_type for no network and for an unreadable answer (a server that is not
 * the router). The re-login on "1003" is tested against the stub back end in login.LoginJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterRequesterTest {
    /** The number of requests the server received. */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Bound to port 0 so the system picks a free port, which setUp reads back.
     */
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing the cached instance makes getInstance build a new store for this test.
        Field instance = ConfigStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Requests under /router are answered by answer().
        server.createContext("/router", this::answer);
        server.start();
        ConfigStore store = ConfigStore.getInstance(context);
        store.saveProperty("ROUTER_IP", "127.0.0.1");
        store.saveProperty("ROUTER_PORT", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        // Counted before replying, so a test can tell whether any request was made.
        requests.incrementAndGet();
        byte[] bytes = "<html>busy</html>".getBytes("UTF-8");
        // Status 200 with the exact length, so the only failure is a body that cannot be read.
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private HashMap send() {
        // A new requester and an empty parameter map for one service and function code.
        return new RouterRequester(context, null).sendRouterRequest(new HashMap(), new ServiceConfigBean("2001", "20010051"));
    }

    @Test
    public void noNetworkGivesType0WithoutARequest() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        HashMap result = send();
        assertEquals(0, result.get("return_type"));
        assertNull(result.get("return_data"));
        // Zero requests shows that the network check comes before any connection.
        assertEquals(0, requests.get());
    }

    @Test
    public void unreadableAnswerGivesType3() {
        // One request reached the server, and its HTML answer gives type 3.
        assertEquals(3, send().get("return_type"));
        assertEquals(1, requests.get());
    }
}

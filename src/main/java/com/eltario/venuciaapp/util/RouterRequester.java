/*
 * Sends router calls over HTTP and turns the answers into result maps. Each request builds a
 * RouterDataParam, posts its text to the configured router address and parses the reply with
 * DataParser, all under the shared read lock. A session-bound call that comes back with the
 * no-session error triggers one stored-credential login under the write lock, then is retried. The
 * login refreshes the user id and dynamic key before the retry. The logins counter lets threads
 * refused at the same time share that login.
 */
package com.eltario.venuciaapp.util;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.lorrirex.common.app.ServiceConfig;
import com.lorrirex.common.data.DataManager;
import com.lorrirex.common.data.DataParser;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.data.RouterDataParam;
import com.lorrirex.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 路由请求：把参数装进RouterDataParam，POST到ConfigStore中的ROUTER_IP:ROUTER_PORT/router，
 * 解析应答。返回的HashMap中 return_type 为 0（无网络）、3（失败或应答无法解析）或 1（成功），
 * return_data 为 DataResult。
 */
public class RouterRequester {
    private static final String TAG = RouterRequester.class.getSimpleName();
    /** Envelope error: the user field names no live session. */
    private static final String NO_SESSION = "1003";
    /** Requests share it; a login holds it alone, so no request sees the key change under it. */
    private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();
    /** Counts the logins, so calls refused together log in once. */
    private static volatile int logins;

    private final Context context;
    private final VenuciaApplication application;

    public RouterRequester(Context context, VenuciaApplication application) {
        this.context = context;
        this.application = application;
    }

    /** A request answered under the default key. */
    public HashMap sendRouterRequest(Map params, ServiceConfigBean config) {
        return request(params, config, true);
    }

    public HashMap sendRequest(Map params, ServiceConfigBean config) {
        return request(params, config, true);
    }

    public HashMap submitRequest(Map params, ServiceConfigBean config) {
        return request(params, config, true);
    }

    /**
     * A request of the logged-in user, answered under the session's dynamic key. When the server
     * has no session for the user, the stored login is replayed once (unless another call has
     * done so meanwhile) and the request retried.
     */
    public HashMap sendRouterRequestWithLogin(Map params, ServiceConfigBean config) {
        // Read before the request, so a login that another thread finishes after this point shows
        // as a changed count and is reused rather than repeated.
        int seen = logins;
        HashMap result = request(params, config, false);
        DataResult data = (DataResult) result.get("return_data");
        // There is only one retry, and its answer is returned as it is, even if it again reports
        // no session.
        if (data != null && NO_SESSION.equals(data.getErrorCode()) && login(seen))
            result = request(params, config, false);
        return result;
    }

    /** Replays the stored login on its own thread, so the session is live again after a restart. */
    public void loginInBackground() {
        // Passing the current count means the login runs unless another one completes before this
        // thread gets the write lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                login(logins);
            }
        }, TAG).start();
    }

    private HashMap request(Map params, ServiceConfigBean config, boolean isDefault) {
        HashMap result = new HashMap();
        // Offline results carry return_type 0 and no return_data, so callers must handle a missing
        // DataResult.
        if (!NetworkUtils.isConnected(context)) {
            result.put("return_type", 0);
            return result;
        }
        // A thread holding the write lock may still take the read lock, which lets login() call
        // request() while it holds the write lock.
        LOCK.readLock().lock();
        try {
            RouterDataParam param = new RouterDataParam();
            param.setServerCode(config.getServerCode());
            param.setFounctionCode(config.getFunctionCode());
            param.setParams(params);
            param.setDefault(isDefault);
            DataResult data = new DataParser().parseToDataResult(post(param.toString()));
            // The parser reports an unreadable answer as error code "-1".
            result.put("return_type", "-1".equals(data.getErrorCode()) ? 3 : 1);
            result.put("return_data", data);
        } catch (Exception e) {
            Logger.e(TAG, "路由请求失败：" + config, e);
            // Exceptions, including a non-200 status from post, give return_type 3 without
            // return_data.
            result.put("return_type", 3);
        } finally {
            LOCK.readLock().unlock();
        }
        return result;
    }

    private String post(String body) throws IOException {
        ConfigStore store = ConfigStore.getInstance(context);
        URL url = new URL("http://" + store.getProperty("ROUTER_IP") + ":" + store.getProperty("ROUTER_PORT") + "/router");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Waits 15 seconds to connect and 30 to read. A timeout throws, and request reports it
            // as 3.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + status);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Collects the whole body before decoding it as UTF-8, so multi-byte characters split
            // across buffer reads still decode intact.
            for (int n; (n = in.read(buffer)) != -1; )
                bytes.write(buffer, 0, n);
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Disconnecting in finally also runs when the status check throws.
            connection.disconnect();
        }
    }

    /** Logs in again, unless a login has succeeded since {@code seen} was read from {@code logins}. */
    private boolean login(int seen) {
        LOCK.writeLock().lock();
        try {
            // If the count has moved since seen, another thread has already logged in, and true is
            // returned without a new login.
            return seen != logins || login();
        } finally {
            LOCK.writeLock().unlock();
        }
    }

    /** Logs in again with ConfigStore's EAP_LOGINPARAM and keeps the new session as LoginTask does. */
    private boolean login() {
        ConfigStore store = ConfigStore.getInstance(context);
        String login = store.getProperty("EAP_LOGINPARAM");
        // Without stored login parameters there is nothing to replay, so the caller skips its
        // retry.
        if (TextUtils.isEmpty(login))
            return false;
        HashMap params = new HashMap();
        params.put("LOGIN", login.toUpperCase());
        params.put("TYPE", 1);
        HashMap result = request(params, new ServiceConfigBean("2001", "20011001"), true);
        DataResult data = (DataResult) result.get("return_data");
        // Success needs both the envelope code and the business code to match. Anything else,
        // including an offline or failed request, leaves the old session in place.
        if (data == null || !"0000".equals(data.getErrorCode()) || !"20010000".equals(data.getBusinessErrorCode())) {
            Logger.e(TAG, "重新登录失败：" + data);
            return false;
        }
        try {
            // The result field is JSON holding userid and dynamickey. These are written to
            // DataManager, then ConfigStore, then ServiceConfig.
            HashMap user = JsonUtil.getJsonObjectMapper().readValue(data.getResult(), HashMap.class);
            String userId = (String) user.get("userid");
            String dynamicKey = (String) user.get("dynamickey");
            DataManager.getInstance().setUserId(userId);
            DataManager.getInstance().setDynamicKey(dynamicKey);
            Properties props = new Properties();
            props.setProperty("USER_ID", userId);
            props.setProperty("DYNAMIC_KEY", dynamicKey);
            store.mergeProperties(props);
            ServiceConfig serviceConfig = ServiceConfig.getInstance(context);
            serviceConfig.setRouterIP(store.getProperty("ROUTER_IP"));
            // A ROUTER_PORT that is not a number throws here, and the login counts as failed.
            // Values already written stay set.
            serviceConfig.setRouterPort(Integer.parseInt(store.getProperty("ROUTER_PORT")));
            serviceConfig.setUserId(userId);
            serviceConfig.setDynamicKey(dynamicKey);
            // Incremented only after every store is updated and only under the write lock, so
            // waiting threads see the new count together with the new key.
            logins++;
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "重新登录应答无法读取", e);
            return false;
        }
    }
}

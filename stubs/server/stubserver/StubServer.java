// Stands in for the app's back end, which cannot be had: the router (POST /router on port 8001),
// the file transfer service (port 8004) and the update info (GET /update/... on port 8001). A small
// working replacement on the JDK's HTTP server and Jackson, with in-memory data seeded from
// stubs/server/seed.json (read relative to the working directory); every answer is computed from
// that data and the request. Started by the tests and by the start runner; `main` runs it alone.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    public static final int ROUTER_PORT = 8001;
    public static final int FILE_PORT = 8004;
    // The paths and URLs, in one place.
    static final String ROUTER_PATH = "/router";
    static final String UPDATE_SERVER_PATH = "/update/server";
    static final String UPDATE_INFO_PATH = "/update/info";
    static final String UPLOAD_PATH = "/TransferService/Upload";
    static final String DOWNLOAD_PATH = "/TransferService/Download";
    static final String UPLOAD_URL = "http://app-server.example:8004/TransferService/";
    static final String DOWNLOAD_URL = "http://app-server.example:8004/TransferService/Download";
    static final String SEED_PATH = "stubs/server/seed.json";

    private static StubServer instance;

    private final ObjectMapper mapper = new ObjectMapper();
    private final Data data = new Data();
    private final Router router = new Router(data);
    /** Uploaded files by lower-cased GUID. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /** Starts the server once (127.0.0.1, ports 8001 and 8004) and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer server = new StubServer();
            try {
                server.reset();
                InetAddress loopback = InetAddress.getLoopbackAddress();
                HttpServer main = HttpServer.create(new InetSocketAddress(loopback, ROUTER_PORT), 0);
                main.createContext(ROUTER_PATH, server::router);
                main.createContext(UPDATE_SERVER_PATH, server::updateServer);
                main.createContext(UPDATE_INFO_PATH, server::updateInfo);
                HttpServer fileServer = HttpServer.create(new InetSocketAddress(loopback, FILE_PORT), 0);
                fileServer.createContext(UPLOAD_PATH, server::upload);
                fileServer.createContext(DOWNLOAD_PATH, server::download);
                for (HttpServer s : new HttpServer[] {main, fileServer}) {
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                }
                // Started from a daemon thread, so the servers' own threads are daemons too and
                // do not keep a finished test or start run alive.
                Thread starter = new Thread(() -> {
                    main.start();
                    fileServer.start();
                });
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
            instance = server;
        }
        return instance;
    }

    /** Reloads the seed data and clears sessions, outboxes, stored files and everything the calls changed. */
    public void reset() {
        synchronized (data) {
            try {
                data.load(new File(SEED_PATH));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + new File(SEED_PATH).getAbsolutePath(), e);
            }
            files.clear();
            makeUpdatePackage();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("stub server on 127.0.0.1:" + ROUTER_PORT + " and :" + FILE_PORT);
        new CountDownLatch(1).await();
    }

    // ---- test hooks

    /** The text messages sent so far: PHONE, SMS, TIME. */
    public List<Map<String, String>> smsOutbox() {
        synchronized (data) {
            return new ArrayList<>(data.smsOutbox);
        }
    }

    /** The mails sent so far: EMAIL, CUST_NO, SUBJECT, CONTENT, TIME. */
    public List<Map<String, String>> mailOutbox() {
        synchronized (data) {
            return new ArrayList<>(data.mailOutbox);
        }
    }

    /** The bytes stored under a GUID (any case), or null. */
    public byte[] file(String guid) {
        return files.get(guid.toLowerCase(Locale.ROOT));
    }

    /** Sets the latest version the update service offers (and makes its package). */
    public void setUpdateVersion(String version) {
        synchronized (data) {
            data.update.put("latestversion", version);
            makeUpdatePackage();
        }
    }

    /** Ends every login session, so login-only calls get "1003" until the app logs in again. */
    public void endSessions() {
        synchronized (data) {
            data.sessions.clear();
        }
    }

    /** Moves the VIN's open repair order one step on; false when there is none or it is handed over. */
    public boolean advanceRepairOrder(String vin) {
        synchronized (data) {
            return router.advanceRepairOrder(vin);
        }
    }

    // ---- router

    private void router(HttpExchange ex) throws IOException {
        String code = "";
        String error;
        String message;
        String key;
        boolean isDefault = true;
        Map<String, Object> body = new LinkedHashMap<>();
        synchronized (data) {
            key = data.defaultKey;
            JsonNode request = null;
            try {
                request = mapper.readTree(ex.getRequestBody().readAllBytes()).path("data");
            } catch (IOException e) {
                // answered as a bad request below
            }
            JsonNode bodyData = request == null ? null : request.path("bodyData");
            Router.Fn fn = null;
            if (bodyData == null || !bodyData.isObject() || !"POST".equals(ex.getRequestMethod())) {
                error = "1001";
                message = "请求格式错误";
            } else {
                code = bodyData.path("functioncode").asText();
                String user = request.path("user").asText("");
                fn = router.function(code);
                boolean live = data.sessions.containsKey(user);
                isDefault = "1".equals(request.path("isdefault").asText());
                if (fn == null) {
                    error = "1002";
                    message = "未知的功能代码";
                } else if ((fn.login || !isDefault) && !live) {
                    error = "1003";
                    message = "登录已失效，请重新登录";
                } else {
                    error = "0000";
                    message = "成功";
                    if (!isDefault) {
                        key = data.sessions.get(user);
                    }
                    try {
                        Object result = fn.handler.apply(new Router.Req(bodyData.get("parameters"),
                                live ? data.customerOfUser(user) : null));
                        body.put("error", Router.OK);
                        body.put("errormessage", "成功");
                        body.put("result", result);
                    } catch (Router.Refusal r) {
                        body.put("error", r.code);
                        body.put("errormessage", r.getMessage());
                        body.put("result", "");
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        error = "1001";
                        message = "请求无法处理：" + e;
                    }
                }
            }
            if (!"0000".equals(error)) {
                isDefault = true;
                body.put("error", error);
                body.put("errormessage", message);
                body.put("result", "");
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("error", error);
        envelope.put("errormassage", message);
        envelope.put("isdefault", isDefault ? "1" : "0");
        envelope.put("body", encrypt(key, mapper.writeValueAsString(body)));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("protocolversion", "1.0");
        response.put("encrytype", "3");
        response.put("data", encrypt(data.defaultKey, mapper.writeValueAsString(envelope)));
        String text = URLEncoder.encode(mapper.writeValueAsString(response), StandardCharsets.UTF_8);
        System.err.println("[stub] router " + code + " -> " + error + "/" + body.get("error"));
        send(ex, 200, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static String encrypt(String base64Key, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(base64Key), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files

    private void upload(HttpExchange ex) throws IOException {
        String guid = query(ex).getOrDefault("guid", "");
        byte[] bytes = ex.getRequestBody().readAllBytes();
        System.err.println("[stub] upload " + guid + " (" + bytes.length + " bytes)");
        if (!"POST".equals(ex.getRequestMethod()) || guid.isEmpty()) {
            send(ex, 400, "text/plain;charset=utf-8", "guid required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        files.put(guid.toLowerCase(Locale.ROOT), bytes);
        send(ex, 200, "text/plain;charset=utf-8", guid.getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange ex) throws IOException {
        String guid = query(ex).getOrDefault("guid", "");
        byte[] bytes = file(guid);
        System.err.println("[stub] download " + guid + (bytes == null ? " (unknown)" : ""));
        if (bytes == null) {
            send(ex, 404, "text/plain;charset=utf-8", "unknown file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(bytes), bytes);
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        return "application/octet-stream";
    }

    // ---- updates

    private void updateServer(HttpExchange ex) throws IOException {
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("download", DOWNLOAD_URL);
        urls.put("upload", UPLOAD_URL);
        System.err.println("[stub] update server");
        send(ex, 200, "application/json;charset=utf-8", mapper.writeValueAsBytes(urls));
    }

    private void updateInfo(HttpExchange ex) throws IOException {
        String asked = query(ex).getOrDefault("version", "");
        Map<String, String> info = new LinkedHashMap<>();
        synchronized (data) {
            Map<String, String> u = data.update;
            info.put("serverurl", DOWNLOAD_URL);
            info.put("fileguid", u.get("fileguid"));
            info.put("filepath", u.get("filepath"));
            info.put("filesize", String.valueOf(file(u.get("fileguid")).length));
            info.put("latestversion", u.get("latestversion"));
            info.put("description", u.get("description"));
            info.put("mandatory", "1".equals(u.get("mandatory")) ? "1" : "0");
            info.put("upgradeflag", asked.isEmpty() || compareVersions(u.get("latestversion"), asked) > 0 ? "1" : "0");
        }
        System.err.println("[stub] update info " + asked + " -> " + info.get("latestversion"));
        send(ex, 200, "application/json;charset=utf-8", mapper.writeValueAsBytes(info));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    /** The update package: a small zip naming its version, stored under the update info's fileguid. */
    private void makeUpdatePackage() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("latestversion=" + data.update.get("latestversion") + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            files.put(data.update.get("fileguid").toLowerCase(Locale.ROOT), out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP helpers

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

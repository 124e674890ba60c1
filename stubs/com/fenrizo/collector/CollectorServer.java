// Stands in for the app's collector backend (revenue, ad switch, feedback, activation): a small HTTP server on this machine.
package com.fenrizo.collector;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The collector on localhost. It checks each request as the app's own validation implies, keeps
 * what it accepted (read back with {@link #accepted(String)}, or as JSON from GET /collector/records)
 * and answers {code: 200, message, data} or {code: 400, message}.
 *
 * <p>Ad switch rule: ads are on unless the request reports a VPN (vpnOn=1), developer options
 * (devMode=1) or USB debugging (usbMode=1). The first of these, in that order, is the
 * disabledReason; mode is "normal" or "restricted"; the answer is valid for 300 s.
 */
public final class CollectorServer {
    public static final String REVENUE = "/api/v1/android/ad/realtime/revenue";
    public static final String AD_SWITCH = "/api/client/config/ad-switch";
    public static final String FEEDBACK = "/api/client/feedback/submit";
    public static final String ACTIVATION = "/api/client/activation/report";
    public static final String RECORDS = "/collector/records";

    private static final Gson GSON = new Gson();
    private static final Map<String, List<JsonObject>> ACCEPTED = new LinkedHashMap<>();
    private static final Map<String, Integer> FORCED_FAILURES = new HashMap<>();
    private static final Map<String, Integer> RECEIVED = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;

    private CollectorServer() {
    }

    /**
     * Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the port. A running
     * server is kept and its port returned.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", CollectorServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "collector");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** http://localhost:PORT of the running server, or null. */
    public static synchronized String baseUrl() {
        return server == null ? null : "http://localhost:" + server.getAddress().getPort();
    }

    /** A copy of what the path accepted, oldest first. */
    public static synchronized List<JsonObject> accepted(String path) {
        List<JsonObject> list = ACCEPTED.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** How many requests the path received, accepted or not. */
    public static synchronized int received(String path) {
        return RECEIVED.getOrDefault(path, 0);
    }

    /** Forgets what was received and accepted, and any failures still to come. */
    public static synchronized void clear() {
        ACCEPTED.clear();
        RECEIVED.clear();
        FORCED_FAILURES.clear();
    }

    /** The next count requests to the path are answered with code 503, as a collector in trouble. */
    public static synchronized void failNext(String path, int count) {
        FORCED_FAILURES.put(path, count);
    }

    private static synchronized boolean takeFailure(String path) {
        RECEIVED.merge(path, 1, Integer::sum);
        Integer left = FORCED_FAILURES.get(path);
        if (left == null || left <= 0) {
            return false;
        }
        FORCED_FAILURES.put(path, left - 1);
        return true;
    }

    private static synchronized void keep(String path, JsonObject record) {
        ACCEPTED.computeIfAbsent(path, k -> new ArrayList<>()).add(record);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JsonObject answer;
        int status = 200;
        try {
            if (RECORDS.equals(path)) {
                JsonObject all = new JsonObject();
                synchronized (CollectorServer.class) {
                    for (Map.Entry<String, List<JsonObject>> e : ACCEPTED.entrySet()) {
                        all.add(e.getKey(), GSON.toJsonTree(e.getValue()));
                    }
                }
                answer = all;
            } else if (!REVENUE.equals(path) && !AD_SWITCH.equals(path) && !FEEDBACK.equals(path) && !ACTIVATION.equals(path)) {
                status = 404;
                answer = error(404, "no such path: " + path);
            } else if (!(AD_SWITCH.equals(path) ? "GET" : "POST").equals(method)) {
                status = 405;
                answer = error(405, "method not allowed: " + method);
            } else if (takeFailure(path)) {
                answer = error(503, "collector unavailable");
            } else {
                JsonObject request = AD_SWITCH.equals(path) ? query(exchange.getRequestURI().getRawQuery()) : body(exchange);
                String problem = request == null ? "body must be a JSON object" : check(path, request);
                if (problem != null) {
                    answer = error(400, problem);
                } else {
                    keep(path, request);
                    answer = success(path, request);
                }
            }
        } catch (RuntimeException e) {
            answer = error(400, "malformed request: " + e.getMessage());
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The first thing wrong with the request, or null when it is acceptable. */
    private static String check(String path, JsonObject r) {
        switch (path) {
            case REVENUE: {
                String missing = firstMissing(r, "appId", "codeId");
                if (missing != null) return missing + " is required";
                JsonElement revenue = r.get("revenue");
                if (revenue == null || revenue.isJsonNull() || !revenue.isJsonPrimitive() || !revenue.getAsJsonPrimitive().isNumber()) {
                    return "revenue must be a number";
                }
                if (revenue.getAsBigDecimal().signum() < 0) return "revenue must be >= 0";
                if (!r.has("timestamp") || r.get("timestamp").getAsLong() <= 0) return "timestamp is required";
                return null;
            }
            case AD_SWITCH: {
                if (!"android".equals(text(r, "system"))) return "system must be android";
                String channel = text(r, "channel");
                if (channel == null) return "channel is required";
                if (!channel.equals(channel.toLowerCase(java.util.Locale.US))) return "channel must be lower case";
                boolean track = text(r, "track") != null;
                boolean appMark = text(r, "appMark") != null;
                if (track != appMark) return "track and appMark must be configured together";
                if (!track && text(r, "packageName") == null) return "one locator is required: track+appMark or packageName";
                for (String flag : new String[]{"vpnOn", "devMode", "usbMode", "noSim", "privacyRead", "chargingFull", "screenshot", "screenRecord"}) {
                    String v = text(r, flag);
                    if (v != null && !"0".equals(v) && !"1".equals(v)) return flag + " must be 0 or 1";
                }
                String versionCode = text(r, "versionCode");
                if (versionCode != null && Integer.parseInt(versionCode) <= 0) return "versionCode must be > 0";
                return null;
            }
            case FEEDBACK: {
                String missing = firstMissing(r, "packageName", "channel", "feedbackContent");
                if (missing != null) return missing + " is required";
                if (text(r, "feedbackContent").length() > 500) return "feedbackContent must be <= 500 characters";
                String adIssue = text(r, "adIssue");
                if (adIssue != null && adIssue.length() > 500) return "adIssue must be <= 500 characters";
                return null;
            }
            default: {
                String missing = firstMissing(r, "reportKey", "packageName", "channel");
                return missing == null ? null : missing + " is required";
            }
        }
    }

    private static JsonObject success(String path, JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "ok");
        JsonObject data = new JsonObject();
        if (AD_SWITCH.equals(path)) {
            String reason = "1".equals(text(request, "vpnOn")) ? "vpn_on"
                    : "1".equals(text(request, "devMode")) ? "dev_mode"
                    : "1".equals(text(request, "usbMode")) ? "usb_debugging" : null;
            data.addProperty("adEnabled", reason == null);
            data.addProperty("mode", reason == null ? "normal" : "restricted");
            data.addProperty("modeLabel", reason == null ? "Normal" : "Restricted");
            data.addProperty("disabledReason", reason);
            data.addProperty("ttlSeconds", 300);
        } else if (ACTIVATION.equals(path)) {
            data.addProperty("message", "activation recorded");
        } else {
            data.addProperty("id", accepted(path).size());
        }
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static String firstMissing(JsonObject r, String... names) {
        for (String name : names) {
            if (text(r, name) == null) return name;
        }
        return null;
    }

    /** The trimmed string value, or null when absent, null or blank. */
    private static String text(JsonObject r, String name) {
        JsonElement e = r.get(name);
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement e = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    private static JsonObject query(String raw) {
        JsonObject params = new JsonObject();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(key, value);
        }
        return params;
    }
}

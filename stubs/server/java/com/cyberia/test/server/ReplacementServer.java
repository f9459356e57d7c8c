/*
 * Replacement server (stands in for the Ximalaya content API and for the app's own backend at
 * http://api.example/api/user/, neither of which can be reached here). A plain JDK HTTP server on
 * 127.0.0.1 at an ephemeral port, data in memory. Tests and the start run it and point the app at
 * it with the system property "api.base".
 */
package com.cyberia.test.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ReplacementServer {
    public static final Gson GSON = new Gson();

    public final HttpServer http;
    /** The catalogue: categories, albums, tracks and the cover images, under /openapi/. */
    public final ContentApi content;
    /** The app's backend, under /api/user/. */
    public final BackendApi backend;

    private ReplacementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        content = new ContentApi(this);
        backend = new BackendApi();
        http.createContext("/openapi/", content);
        http.createContext("/api/user/", backend);
    }

    /** Starts a server and sets "api.base" to it. */
    public static ReplacementServer start() throws IOException {
        ReplacementServer server = new ReplacementServer();
        server.http.start();
        System.setProperty("api.base", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The query string's and a url-encoded form body's parameters together. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parse(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Answers with status 200 and the object as JSON. */
    public static void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the remote config server behind ApiConfig.baseUrl: answers api/queryConfigByKey from a JSON file.
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class ConfigServer {
    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"not found\",\"closeAd\":-1,\"obj\":null}";

    private final HttpServer server;
    private final Path configFile;

    private ConfigServer(HttpServer server, Path configFile) {
        this.server = server;
        this.configFile = configFile;
    }

    /** Binds 127.0.0.1 (port 0 = any free port); the config file is read on every request. */
    public static ConfigServer start(int port, Path configFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ConfigServer cs = new ConfigServer(http, configFile);
        http.createContext("/", cs::handle);
        http.start();
        return cs;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        if (!ex.getRequestURI().getPath().endsWith("api/queryConfigByKey")) {
            status = 404;
            body = NOT_FOUND;
        } else if (!"POST".equals(ex.getRequestMethod())) {
            status = 405;
            body = "{\"code\":405,\"msg\":\"POST only\",\"closeAd\":-1,\"obj\":null}";
        } else {
            String key = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("key");
            JsonObject config = JsonParser.parseString(Files.readString(configFile)).getAsJsonObject();
            JsonElement entry = key == null ? null : config.get(key);
            body = entry == null ? NOT_FOUND : new Gson().toJson(entry);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

}

// Stand-in for the platform's backend, its upload hosts and the map web API's driving distance (test sources).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the platform's backend (api.app.example), its upload hosts (upload.app.example,
 * upload.example) and the map web API's driving distance (restapi.amap.com). Clients reach it
 * through the http.proxyHost/http.proxyPort setting; it answers by the Host header.
 * State for tests: {@link #driver(String)}, {@link #order(String)}, {@link #orders()},
 * {@link #uploads()}, {@link #code(String, int)}; a driver's last position is driver(mobile).position.
 */
public class StubServer {

    private static final double SPEED = 30 / 3.6; // assumed driving speed, m/s
    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final Gson gson = new Gson();
    private final State state = new State();
    private final Backend backend = new Backend(state);
    private HttpServer http;
    private Path files;

    /** Starts on the port (0 = a free one), seeded from stubs/seed.json. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.state.load();
        server.files = Files.createTempDirectory("stub-uploads");
        // The update the seed offers can be downloaded: a placeholder package (nothing installs it here).
        String update = server.state.seed.update.get("url").getAsString();
        Files.write(server.files.resolve(update.substring(update.lastIndexOf('/') + 1)),
                "placeholder update package".getBytes(StandardCharsets.UTF_8));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on port " + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Re-seeds all state. */
    public synchronized void reset() {
        try {
            state.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last verification code sent to the mobile with the type, or null. */
    public synchronized String code(String mobile, int type) {
        return state.codes.get(mobile + "/" + type);
    }

    public synchronized State.Driver driver(String mobile) {
        return state.byMobile(mobile);
    }

    public synchronized State.Order order(String orderSn) {
        return state.orders.get(orderSn);
    }

    public synchronized Collection<State.Order> orders() {
        return new ArrayList<>(state.orders.values());
    }

    /** URLs of the files uploaded since the last reset. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(state.uploads);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (host.equals("api.app.example")) {
                reply(ex, 200, JSON, api(new String(body, StandardCharsets.UTF_8)));
            } else if (host.startsWith("upload.") && path.startsWith("/files/")) {
                Path file = files.resolve(path.substring(7).replace("/", ""));
                reply(ex, Files.exists(file) ? 200 : 404, "application/octet-stream",
                        Files.exists(file) ? Files.readAllBytes(file) : new byte[0]);
            } else if (host.equals("upload.app.example") || host.equals("upload.example")) {
                reply(ex, 200, JSON, upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (host.equals("restapi.amap.com") && path.equals("/v3/direction/driving")) {
                reply(ex, 200, JSON, driving(ex.getRequestURI().getRawQuery()));
            } else {
                reply(ex, 404, JSON, new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, JSON, new byte[0]);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {module, code, data} in, {code, msg, data} out. */
    private byte[] api(String request) {
        JsonObject answer = new JsonObject();
        try {
            JsonObject r = JsonParser.parseString(request).getAsJsonObject();
            JsonElement data = r.get("data");
            JsonObject d = data == null || data.isJsonNull() ? new JsonObject() : data.isJsonObject()
                    ? data.getAsJsonObject() : JsonParser.parseString(data.getAsString()).getAsJsonObject();
            Object result = backend.call(r.get("module").getAsString(), r.get("code").getAsString(), d);
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", gson.toJsonTree(result));
        } catch (Backend.Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "参数错误");
        }
        return new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    /** Saves the multipart field "image" and answers its URL. */
    private byte[] upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf(" name=\"image\"");
        if (part < 0) {
            return envelope(1, "no image", null);
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        Matcher m = FILENAME.matcher(text.substring(part, start));
        String name = m.find() ? m.group(1).replaceAll("[^A-Za-z0-9._-]", "") : "";
        name = (state.serial++) + "_" + (name.isEmpty() ? "image.jpg" : name);
        try {
            Files.write(files.resolve(name), Arrays.copyOfRange(body, start, end));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        String url = "http://upload.app.example/files/" + name;
        state.uploads.add(url);
        return envelope(0, "ok", Backend.m("upload_list", Arrays.asList(url)));
    }

    private byte[] envelope(int code, String msg, Object data) {
        return gson.toJson(Backend.m("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8);
    }

    /** Straight-line length over origin, waypoints, destination ("lng,lat"), at an assumed speed. */
    private byte[] driving(String query) {
        // Failures answer status "0" with info INVALID_PARAMS and no infocode field, whereas AMap
        // responses also carry an infocode beside status and info.
        Map<String, Object> answer = Backend.m("status", "0", "info", "INVALID_PARAMS");
        String origin = null, destination = null, waypoints = "";
        // Only origin, destination and waypoints are read; this stub ignores every other
        // parameter, including key, unlike the AMap web API, which rejects a request that carries
        // no valid key.
        for (String kv : String.valueOf(query).split("&")) {
            String[] p = kv.split("=", 2);
            String v = p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "";
            origin = p[0].equals("origin") ? v : origin;
            destination = p[0].equals("destination") ? v : destination;
            waypoints = p[0].equals("waypoints") ? v : waypoints;
        }
        List<String> stops = new ArrayList<>();
        stops.add(origin);
        for (String w : waypoints.split(";")) {
            if (!w.isEmpty()) {
                stops.add(w);
            }
        }
        stops.add(destination);
        double metres = 0, lastLat = 0, lastLng = 0;
        for (int k = 0; k < stops.size(); k++) {
            String[] ll = String.valueOf(stops.get(k)).split(",");
            try {
                double lng = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]);
                if (ll.length != 2 || Math.abs(lng) > 180 || Math.abs(lat) > 90) {
                    return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
                metres += k == 0 ? 0 : State.metres(lastLat, lastLng, lat, lng);
                lastLat = lat;
                lastLng = lng;
            } catch (RuntimeException e) {
                return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        // The reply holds one path with only a straight-line distance and a duration at the fixed
        // speed, unlike AMap, which measures the distance along roads and also returns steps,
        // tolls and a count of paths.
        List<Object> paths = new ArrayList<>();
        paths.add(Backend.m("distance", String.valueOf(Math.round(metres)),
                "duration", String.valueOf(Math.round(metres / SPEED))));
        answer.put("status", "1");
        answer.put("info", "OK");
        answer.put("route", Backend.m("origin", origin, "destination", destination, "paths", paths));
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }
}

/*
 * Stand-in for the three servers the app calls, which cannot be reached here:
 *  - the sign-in backend (com.evvonex.auth; setting enumerationpad.authBaseUrl, default https://api.backend.example/),
 *  - the survey backend (com.evvonex.cloud RetrofitBaseInstance; enumerationpad.cloudBaseUrl, default https://backend.example/),
 *  - the ArcGIS feature service (token: enumerationpad.arcgisTokenUrl; layers: each project compendium's datasetUrl
 *    and enumerationpad.alternativeTableUrl).
 * One HTTP server on 127.0.0.1 serves all three from its root, working on the data of seed.json beside this file
 * ("{base}" in it becomes this server's base URL), kept in memory.
 * In a test:  StandInServer s = new StandInServer(0).start().setAppProperties();  (before the app's Retrofit
 * instances are first used: they read the settings once). Uploaded files are served over http at files/NAME, but their
 * links are handed out with "https:" in place of "http:", as the backend's are (the app only records them).
 * Alone (from the project dir):  java -cp target/classes:<gson.jar> com.evvonex.stubs.server.StandInServer [port] [seed.json]
 */
package com.evvonex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves all three backends from one JDK HttpServer whose only handler is synchronized, so
 * requests run one at a time against the in-memory JSON in data, and each change is seen by later
 * calls. handle() routes by path: token, feature-service, file and the two open profile calls come
 * first, and any other path needs bearer() to find a user for a valid, unexpired HS256 token that
 * login() built from that user's seed claims. Backend replies go through envelope(),
 * feature-service replies through esriError()/resultError(), and send() writes and closes each
 * exchange. Call start() before any request, and setAppProperties() before the app first uses
 * Retrofit.
 */
public class StandInServer {
    private static final byte[] KEY = "enumerationpad-stand-in-signing-key".getBytes(UTF_8);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    /** The seed data as the server changes it: users, clients, compendiums, configs, layers, summaries, passwordResets. */
    public final JsonObject data;
    /** Files stored by api/File/UploadFiles, served at files/NAME. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** While true, each request's connection is closed without a reply, as when the network is down. */
    public volatile boolean offline;

    public StandInServer(int port) throws IOException {
        this(port, Paths.get("stubs/server/seed.json"));
    }

    /** Binds 127.0.0.1:port (0 = any free port) and loads the seed: the file, or else seed.json on the class path. */
    public StandInServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        String text;
        if (Files.exists(seed)) text = Files.readString(seed);
        else try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("No seed data at " + seed.toAbsolutePath() + " nor on the class path");
            text = new String(in.readAllBytes(), UTF_8);
        }
        data = JsonParser.parseString(text.replace("{base}", baseUrl())).getAsJsonObject();
    }

    public StandInServer start() { http.start(); return this; }

    public void stop() { http.stop(0); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** The settings that point the app at this server. */
    public Map<String, String> appProperties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("enumerationpad.authBaseUrl", baseUrl());
        p.put("enumerationpad.cloudBaseUrl", baseUrl());
        p.put("enumerationpad.arcgisTokenUrl", baseUrl() + "sharing/rest/oauth2/");
        p.put("enumerationpad.alternativeTableUrl", baseUrl() + "arcgis/rest/services/ALT_TABLE/FeatureServer/0/");
        return p;
    }

    /** Sets appProperties() as Java system properties (read once, when the app's Retrofit instances are built). */
    public StandInServer setAppProperties() { appProperties().forEach(System::setProperty); return this; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = args.length > 1 ? new StandInServer(port, Paths.get(args[1])) : new StandInServer(port);
        s.start();
        System.out.println("Stand-in server at " + s.baseUrl() + "; point the app at it with:");
        s.appProperties().forEach((k, v) -> System.out.println("  -D" + k + "=" + v));
    }

    // ------------------------------------------------------------------ routing

    private synchronized void handle(HttpExchange ex) throws IOException {
        if (offline) { ex.close(); return; }
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> f = type.startsWith("application/x-www-form-urlencoded") ? form(new String(body, UTF_8)) : Map.of();
            if (path.equals("connect/token")) login(ex, f);
            else if (path.endsWith("oauth2/token")) arcgisToken(ex, q);
            else if (path.endsWith("/addFeatures") || path.endsWith("/updateFeatures")) editFeatures(ex, path, f);
            else if (path.endsWith("/query")) query(ex, path, q);
            else if (path.startsWith("files/")) {
                byte[] file = files.get(path.substring(6));
                String guessed = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", guessed == null ? "application/octet-stream" : guessed);
                if (file == null) send(ex, 404, envelope(null, "Not found: " + path));
                else send(ex, 200, file);
            } else if (path.equals("api/Summary/AddSummary")) {
                JsonArray summaries = JsonParser.parseString(new String(body, UTF_8)).getAsJsonArray();
                data.getAsJsonArray("summaries").addAll(summaries);
                send(ex, 200, envelope(null, null));
            } else if (path.equals("api/Profile/ForgotPassword")) {
                String email = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().get("email").getAsString();
                JsonObject u = find("users", x -> claim(x, "email").equalsIgnoreCase(email));
                if (u != null) data.getAsJsonArray("passwordResets").add(email);
                send(ex, 200, u == null ? envelope(false, "No account uses this email") : envelope("A reset mail has been sent", null));
            } else {
                JsonObject user = bearer(ex);
                if (user == null) send(ex, 401, envelope(null, "Unauthorized"));
                else signedIn(ex, path, q, type, body, user);
            }
        } catch (RuntimeException e) {
            send(ex, 400, envelope(null, "Bad request: " + e));
        }
    }

    /** The calls that need "Authorization: Bearer <token from connect/token>". */
    private void signedIn(HttpExchange ex, String path, Map<String, String> q, String type, byte[] body, JsonObject user) throws IOException {
        String sub = claim(user, "sub"), tenant = claim(user, "TenantId");
        if (path.equals("api/Profile/GetUserProfileById"))
            send(ex, 200, sub.equals(q.get("id")) ? envelope(user.get("profile"), null) : envelope(null, "User not found"));
        else if (path.startsWith("api/Profile/GetUserProfilePicture/")) {
            JsonElement picture = user.get("picture");
            boolean has = path.endsWith("/" + sub) && picture != null && !picture.isJsonNull();
            send(ex, 200, has ? envelope(picture, null) : envelope(null, "No profile picture"));
        } else if (path.equals("api/Client/GetClientById")) {
            JsonObject c = tenant.equals(q.get("id")) ? find("clients", x -> x.get("id").getAsString().equals(tenant)) : null;
            send(ex, 200, c == null ? envelope(null, "Client not found") : envelope(c, null));
        } else if (path.equals("api/ProjectCompendium/GetProjectCompendiumsByClientId")) {
            JsonArray list = new JsonArray();
            if (tenant.equals(q.get("Id")))
                for (JsonElement c : data.getAsJsonArray("compendiums"))
                    if (c.getAsJsonObject().get("clientId").getAsString().equals(tenant)) list.add(c);
            send(ex, 200, envelope(list, null));
        } else if (path.equals("api/Profile/UpdateAccount")) {
            JsonObject profile = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            boolean mine = profile.has("id") && profile.get("id").getAsString().equals(sub);
            if (mine) user.add("profile", profile);
            send(ex, 200, mine ? envelope(true, null) : envelope(false, "A user can only update their own account"));
        } else if (path.startsWith("api/Profile/UploadUsersProfilePicture/")) {
            String[] photo = multipart(type, body).get("photo");
            boolean ok = path.endsWith("/" + sub) && photo != null;
            if (ok) user.addProperty("picture", Base64.getEncoder().encodeToString(photo[1].getBytes(ISO_8859_1)));
            send(ex, 200, ok ? envelope(true, null) : envelope(false, photo == null ? "No photo was sent" : "Not your account"));
        } else if (path.equals("api/File/UploadFiles")) {
            String[] file = multipart(type, body).get("file");
            if (file == null) { send(ex, 200, envelope(new JsonArray(), "No file was sent")); return; }
            String name = (files.size() + 1) + "-" + (file[0] == null ? "upload" : file[0]).replaceAll("[^\\w.-]", "_");
            files.put(name, file[1].getBytes(ISO_8859_1));
            JsonArray urls = new JsonArray();
            urls.add(baseUrl().replace("http:", "https:") + "files/" + name);
            send(ex, 200, envelope(urls, null));
        } else if (path.startsWith("configs/") && data.getAsJsonObject("configs").has(path.substring(8)))
            send(ex, 200, gson.toJson(data.getAsJsonObject("configs").get(path.substring(8))).getBytes(UTF_8));
        else send(ex, 404, envelope(null, "Not found: " + path));
    }

    // ------------------------------------------------------------------ sign-in backend

    /** connect/token with the form fields BackendAPI.login sends (password grant). */
    private void login(HttpExchange ex, Map<String, String> f) throws IOException {
        JsonObject u = find("users", x -> claim(x, "email").equalsIgnoreCase(f.getOrDefault("username", "")));
        if (!"password".equals(f.get("grant_type"))) {
            send(ex, 400, tokenError("unsupported_grant_type", "Unsupported grant type"));
            return;
        }
        if (u == null || !u.get("password").getAsString().equals(f.get("password"))) {
            send(ex, 400, tokenError("invalid_grant", "Invalid username or password"));
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = u.getAsJsonObject("claims").deepCopy();
        claims.addProperty("client_id", f.getOrDefault("client_id", ""));
        claims.addProperty("nbf", now);
        claims.addProperty("exp", now + 3600);
        JsonArray scope = new JsonArray();
        for (String s : f.getOrDefault("scope", "").split(" ")) if (!s.isEmpty()) scope.add(s);
        claims.add("scope", scope);
        String unsigned = b64(gson.toJson(Map.of("alg", "HS256", "typ", "JWT")).getBytes(UTF_8)) + "." + b64(gson.toJson(claims).getBytes(UTF_8));
        JsonObject r = new JsonObject();
        r.addProperty("access_token", unsigned + "." + sign(unsigned));
        r.addProperty("expires_in", 3600);
        r.addProperty("scope", f.getOrDefault("scope", ""));
        r.addProperty("token_type", "Bearer");
        send(ex, 200, r);
    }

    /** The user whose token (signed by login, not expired) the Authorization header carries, or null. */
    private JsonObject bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return null;
        String[] p = h.substring(7).split("\\.");
        if (p.length != 3 || !p[2].equals(sign(p[0] + "." + p[1]))) return null;
        JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), UTF_8)).getAsJsonObject();
        if (c.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
        return find("users", x -> claim(x, "sub").equals(c.get("sub").getAsString()));
    }

    private static JsonObject tokenError(String error, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("error", error);
        e.addProperty("error_description", description);
        return e;
    }

    /** The reply shape of every backend call but connect/token: only hasErrors, errors and payload are read. */
    private JsonObject envelope(Object payload, String error) {
        JsonObject o = new JsonObject();
        JsonElement p = gson.toJsonTree(payload);
        JsonArray errors = new JsonArray();
        if (error != null) errors.add(error);
        o.addProperty("code", error == null ? "00" : "99");
        o.addProperty("description", error == null ? "Successful" : error);
        o.add("errors", errors);
        o.addProperty("hasErrors", error != null);
        o.add("payload", p);
        o.addProperty("responseCode", error == null ? 200 : 400);
        o.addProperty("totalCount", p.isJsonArray() ? p.getAsJsonArray().size() : p.isJsonNull() ? 0 : 1);
        return o;
    }

    // ------------------------------------------------------------------ feature service

    /** oauth2/token?client_id&client_secret&grant_type=client_credentials, checked against the clients' esriId/esriSecret. */
    private void arcgisToken(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject c = find("clients", x -> x.get("esriId").getAsString().equals(q.get("client_id"))
                && x.get("esriSecret").getAsString().equals(q.get("client_secret")));
        if (c == null || !"client_credentials".equals(q.get("grant_type"))) {
            JsonObject e = new JsonObject(), r = new JsonObject();
            e.addProperty("code", 400);
            e.addProperty("error", c == null ? "invalid_client" : "unsupported_grant_type");
            e.addProperty("error_description", c == null ? "Invalid client_id or client_secret" : "Invalid grant_type");
            e.addProperty("message", e.get("error_description").getAsString());
            e.add("details", new JsonArray());
            r.add("error", e);
            send(ex, 400, r);
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("access_token", esriToken(c));
        r.addProperty("expires_in", Long.parseLong(q.getOrDefault("expiration", "120")) * 60);
        send(ex, 200, r);
    }

    /**
     * The token is a fixed signature of the client's esriId and esriSecret, so every request for a
     * client returns the same value and it never expires, unlike ArcGIS tokens, which lapse after
     * expires_in; editFeatures accepts a token by recomputing this value for each client and
     * comparing.
     */
    private String esriToken(JsonObject client) {
        return sign("esri:" + client.get("esriId").getAsString() + ":" + client.get("esriSecret").getAsString());
    }

    /** LAYER/addFeatures and LAYER/updateFeatures: f=json answers with addResults / updateResults, as ArcGIS does. */
    private void editFeatures(HttpExchange ex, String path, Map<String, String> f) throws IOException {
        boolean add = path.endsWith("/addFeatures");
        String layer = path.substring(0, path.lastIndexOf('/'));
        JsonObject layers = data.getAsJsonObject("layers");
        if (!layers.has(layer)) { send(ex, 200, esriError(400, "Invalid URL")); return; }
        String token = f.getOrDefault("token", "");
        if (find("clients", c -> esriToken(c).equals(token)) == null) { send(ex, 200, esriError(498, "Invalid token.")); return; }
        JsonArray stored = layers.getAsJsonArray(layer).deepCopy(), results = new JsonArray();
        int next = 1;
        for (JsonElement e : stored) next = Math.max(next, e.getAsJsonObject().getAsJsonObject("attributes").get("OBJECTID").getAsInt() + 1);
        boolean failed = false;
        for (JsonElement e : JsonParser.parseString(f.getOrDefault("features", "")).getAsJsonArray()) {
            JsonObject in = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(), r = new JsonObject();
            JsonObject attrs = in.has("attributes") && in.get("attributes").isJsonObject() ? in.getAsJsonObject("attributes") : null;
            JsonObject target = null;
            if (attrs != null && add) {
                target = new JsonObject();
                target.add("attributes", new JsonObject());
                target.getAsJsonObject("attributes").addProperty("OBJECTID", next++);
                stored.add(target);
            } else if (attrs != null) {
                String oid = null;
                for (String k : attrs.keySet()) if (k.equalsIgnoreCase("objectid")) oid = attrs.get(k).getAsString();
                for (JsonElement s : stored)
                    if (s.getAsJsonObject().getAsJsonObject("attributes").get("OBJECTID").getAsString().equals(oid)) target = s.getAsJsonObject();
            }
            if (target == null) {
                failed = true;
                r.addProperty("success", false);
                r.add("error", resultError(attrs == null ? 1000 : 1019, attrs == null ? "Feature has no attributes." : "Object is missing."));
            } else {
                JsonObject to = target.getAsJsonObject("attributes");
                for (String k : attrs.keySet()) if (!k.equalsIgnoreCase("objectid")) to.add(k, attrs.get(k));
                if (in.has("geometry") && in.get("geometry").isJsonObject()) target.add("geometry", in.get("geometry"));
                r.addProperty("objectId", to.get("OBJECTID").getAsInt());
                r.addProperty("uniqueId", to.get("OBJECTID").getAsInt());
                r.add("globalId", JsonNull.INSTANCE);
                r.addProperty("success", true);
            }
            results.add(r);
        }
        // Edits are kept unless something failed and rollbackOnFailure is exactly the string
        // "true". ArcGIS treats a missing rollbackOnFailure as true, but here a missing one keeps
        // the successful edits. Example: two adds, the second with no attributes and no flag sent;
        // the first is stored with the next OBJECTID, and the second reports error 1000.
        if (failed && "true".equals(f.get("rollbackOnFailure"))) {
            for (JsonElement r : results)
                if (r.getAsJsonObject().get("success").getAsBoolean()) {
                    r.getAsJsonObject().addProperty("success", false);
                    r.getAsJsonObject().remove("objectId");
                    r.getAsJsonObject().add("error", resultError(1003, "Operation rolled back."));
                }
        } else layers.add(layer, stored);
        JsonObject reply = new JsonObject();
        reply.add(add ? "addResults" : "updateResults", results);
        send(ex, 200, reply);
    }

    /** LAYER/query?where=COLUMN=VALUE (or 1=1)&outFields=*&f=geojson: the stored features that match, as GeoJSON. */
    private void query(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String layer = path.substring(0, path.lastIndexOf('/'));
        if (!data.getAsJsonObject("layers").has(layer)) { send(ex, 200, esriError(400, "Invalid URL")); return; }
        // Only a single COLUMN=VALUE test (quotes optional) or 1=1 is understood, whereas ArcGIS
        // takes a full SQL where clause. Everything after the first = becomes the value, and a
        // clause with no = after its first word gets the 400 error. Values match as equal text or,
        // through same(), as equal numbers, so '3.0' matches a stored 3.
        Matcher m = Pattern.compile("\\s*(\\w+)\\s*=\\s*'?(.*?)'?\\s*").matcher(q.getOrDefault("where", "1=1"));
        if (!m.matches()) { send(ex, 200, esriError(400, "Unable to complete operation.")); return; }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("layers").getAsJsonArray(layer)) {
            JsonObject attrs = e.getAsJsonObject().getAsJsonObject("attributes");
            boolean match = m.group(1).equals("1") && m.group(2).equals("1");
            for (String k : attrs.keySet()) if (k.equalsIgnoreCase(m.group(1)) && same(attrs.get(k), m.group(2))) match = true;
            if (!match) continue;
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("id", attrs.get("OBJECTID"));
            feature.add("geometry", geoJson(e.getAsJsonObject().get("geometry")));
            feature.add("properties", attrs);
            out.add(feature);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "FeatureCollection");
        reply.add("features", out);
        send(ex, 200, reply);
    }

    private static boolean same(JsonElement value, String wanted) {
        if (value.isJsonNull()) return wanted.equalsIgnoreCase("null");
        if (value.getAsString().equals(wanted)) return true;
        try { return Double.parseDouble(value.getAsString()) == Double.parseDouble(wanted); }
        catch (NumberFormatException e) { return false; }
    }

    /**
     * ArcGIS geometry (x/y, paths, rings, in the layer's lon/lat) to GeoJSON, as f=geojson answers: a polyline of one
     * path is a LineString, of several a MultiLineString.
     */
    private static JsonElement geoJson(JsonElement geometry) {
        if (geometry == null || !geometry.isJsonObject()) return JsonNull.INSTANCE;
        JsonObject g = geometry.getAsJsonObject(), r = new JsonObject();
        if (g.has("x")) {
            JsonArray c = new JsonArray();
            c.add(g.get("x"));
            c.add(g.get("y"));
            r.addProperty("type", "Point");
            r.add("coordinates", c);
        } else if (g.has("rings")) {
            r.addProperty("type", "Polygon");
            r.add("coordinates", g.get("rings"));
        } else {
            JsonArray paths = g.getAsJsonArray("paths");
            r.addProperty("type", paths.size() == 1 ? "LineString" : "MultiLineString");
            r.add("coordinates", paths.size() == 1 ? paths.get(0) : paths);
        }
        return r;
    }

    private static JsonObject esriError(int code, String message) {
        JsonObject e = new JsonObject(), r = new JsonObject();
        JsonArray details = new JsonArray();
        details.add(message);
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.add("details", details);
        r.add("error", e);
        return r;
    }

    private static JsonObject resultError(int code, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("description", description);
        return e;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject find(String collection, Predicate<JsonObject> test) {
        for (JsonElement e : data.getAsJsonArray(collection)) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private static String claim(JsonObject user, String name) {
        return user.getAsJsonObject("claims").get(name).getAsString();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return m;
    }

    /** Multipart form data: part name -> {filename, content as ISO-8859-1 text (byte for byte)}. */
    private static Map<String, String[]> multipart(String type, byte[] body) {
        Map<String, String[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return parts;
        for (String p : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = p.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(h < 0 ? "" : p.substring(0, h));
            if (n.find()) parts.put(n.group(1), new String[]{n.group(2), p.substring(h + 4, p.length() - 2)});
        }
        return parts;
    }

    private static String b64(byte[] bytes) { return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes); }

    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return b64(mac.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : gson.toJson(body).getBytes(UTF_8);
        if (!(body instanceof byte[])) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}

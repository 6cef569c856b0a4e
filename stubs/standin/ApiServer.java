// Stand-in for the app's cloud server: the /lingdu-app/api on 127.0.0.1:8801 and the feedback upload on 127.0.0.1:8004.
package standin;

/*
 * Seed file (JSON), read on every start(); all state lives in memory and is reset on each start.
 * Times are relative to the start: "daysAgo" (0 = today) plus "time" ("HH:mm:ss", local zone); today's times
 * are scaled into the part of today that has passed, keeping their order.
 * {
 *   "appId": "1",                      User.appId
 *   "photoDelayMs": 0,                 E27 snapshots appear in E28 and in the lists only after this delay
 *   "version": {...},                  E13 VersionInfoEntity fields (missing string fields become "")
 *   "devices": [{"deviceSn","deviceModel","deviceName","deviceType":1,"deviceWifi","firmwareVersion","imei",
 *                "iccid","terminalPhone","rearCamera":bool,"online":bool}],
 *   "sims": [{"iccid","status","combo","comboName","totalFlow":MB,"usedFlow":MB,"beginDaysAgo","endDaysAhead"}],
 *   "accounts": [{"account","password":"<md5 hex>","nickname","banned":bool,
 *                 "devices":[{"deviceSn","carName","bindDaysAgo"}]}],
 *   "locations": [{"deviceSn","daysAgo","time","latitude","longitude" (WGS-84),"speed","direction","altitude",
 *                  "accState":1,"positioningState":1,"drivingState","mileage","signalStrength":4,
 *                  "satelliteCount":8,"formattedAddress"}],
 *   "events": [{"deviceSn","daysAgo","time","eventType" (0 alarm video, 1 photo),"alarmType","alarmInfo",
 *               "latitude","longitude","speed","direction","readState","formattedAddress","channels":[1,2],
 *               "videoDuration":10}]
 * }
 * MediaInfo.mediaType: 0 video, 1 photo. Media are generated and served under /media/, live streams under /live/.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * An in-memory HTTP imitation of the app's cloud API and of its feedback upload. start() turns the
 * seed into a State. handleApi looks up a Route lambda in ROUTES by method and path, runs it while
 * holding the State's monitor, and wraps the result in a code/msg/data JSON envelope. The public
 * static accessors let a test harness read what the app sent and steer later answers without going
 * through HTTP.
 */
public final class ApiServer {

    public static final int API_PORT = 8801;
    public static final int FEEDBACK_PORT = 8004;

    /**
     * These values go into the envelope's "code" field. The HTTP status of a routed API answer is
     * always 200, so 401, 403 and the others here are envelope codes, not HTTP statuses.
     */
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int TOKEN_EXPIRED = 401;
    public static final int LOGIN_ELSEWHERE = 402;
    public static final int ACCOUNT_BANNED = 403;
    public static final int WRONG_CODE = 1001;
    public static final int ACCOUNT_EXISTS = 1002;
    public static final int WRONG_PASSWORD = 1003;
    public static final int ACCOUNT_UNKNOWN = 1004;
    public static final int DEVICE_UNKNOWN = 2001;
    public static final int DEVICE_NOT_BOUND = 2002;
    public static final int DEVICE_BOUND = 2003;
    public static final int EVENT_UNKNOWN = 2004;
    public static final int SIM_UNKNOWN = 2005;
    public static final int NO_LOCATION = 2006;
    public static final int DEVICE_OFFLINE = 3003;
    public static final int CHANNEL_OPEN = 3004;
    public static final int NO_REAR_CAMERA = 3005;
    public static final int CHANNEL_NOT_OPEN = 3006;

    /**
     * route() puts this prefix in front of every registered path. The /media/ and /live/ paths
     * that handleApi serves sit outside it.
     */
    private static final String API = "/lingdu-app/api";
    private static final String FEEDBACK_PATH = "/app-feedback/api/app/feedback";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * One shared generator makes the six-digit verification codes and the login tokens.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The current server is replaced on each start(). stop() clears it only if it still points at
     * that instance.
     */
    private static volatile ApiServer current;
    /**
     * Each start() swaps in a whole new State. Handlers read this field once into a local, so a
     * request keeps working on one State even if a restart happens while it runs. All changes to a
     * State are made while holding that State's monitor.
     */
    private static volatile State state;

    private final HttpServer api;
    private final HttpServer feedback;
    private final ExecutorService executor;

    private ApiServer(HttpServer api, HttpServer feedback, ExecutorService executor) {
        this.api = api;
        this.feedback = feedback;
        this.executor = executor;
    }

    /** Reads the seed, resets all state and serves both ports on 127.0.0.1 (a running instance is stopped first). */
    public static synchronized ApiServer start(String seedJsonPath) throws IOException {
        // The previous instance is stopped first, which frees both ports before they are bound
        // again.
        if (current != null) current.stop();
        Seed seed;
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedJsonPath)), StandardCharsets.UTF_8)) {
            // Gson returns null for an empty file, and the next line then falls back to a default
            // Seed with appId "1" and no data.
            seed = GSON.fromJson(r, Seed.class);
        }
        // A seed that binds an unknown or already bound device, or places a location or event on
        // an unknown device, throws IllegalArgumentException here. That happens before any port is
        // bound.
        state = new State(seed == null ? new Seed() : seed);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        // A cached pool of daemon threads runs the handlers, so these threads alone do not keep
        // the JVM alive.
        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "standin-http");
            t.setDaemon(true);
            return t;
        });
        // A backlog of 0 lets the system choose the queue length for pending connections.
        HttpServer api = HttpServer.create(new InetSocketAddress(lo, API_PORT), 0);
        HttpServer fb;
        try {
            fb = HttpServer.create(new InetSocketAddress(lo, FEEDBACK_PORT), 0);
        } catch (IOException e) {
            // If the feedback port cannot be bound, the API server is released before the
            // exception propagates, so its port can be bound again by the next attempt.
            api.stop(0);
            throw e;
        }
        ApiServer server = new ApiServer(api, fb, executor);
        // Both servers send every path to a single handler. The API handler does its own routing
        // through ROUTES and the media map.
        api.createContext("/", server::handleApi);
        fb.createContext("/", server::handleFeedback);
        api.setExecutor(executor);
        fb.setExecutor(executor);
        // The dispatcher threads inherit the daemon flag of the thread that starts them.
        Thread starter = new Thread(() -> {
            api.start();
            fb.start();
        });
        starter.setDaemon(true);
        starter.start();
        try {
            // Waiting for the starter thread means both start() calls have returned before this
            // method returns the server.
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        current = server;
        return server;
    }

    /**
     * Takes the same class lock as start(), so a stop and a start never interleave. stop(0) closes
     * at once without waiting for exchanges in progress, and shutdownNow interrupts any handler
     * threads still running.
     */
    public void stop() {
        synchronized (ApiServer.class) {
            api.stop(0);
            feedback.stop(0);
            executor.shutdownNow();
            if (current == this) current = null;
        }
    }

    /** The last verification code issued (E1/E2) for the account and not yet used, or null. */
    public static String lastCode(String account) {
        // Returns null before the first start. The code stays stored until checkCode accepts it
        // for this account, and issuing a new code for the account replaces it.
        State s = state;
        if (s == null) return null;
        synchronized (s) {
            return s.codes.get(account);
        }
    }

    /** Delays the photos of later E27 snapshots by this many ms; a start resets it from the seed. */
    public static void setPhotoDelayMs(long ms) {
        State s = state;
        if (s != null) synchronized (s) {
            // Only snapshots taken after this call use the new delay, because each event fixes its
            // readyAt when addEvent creates it.
            s.photoDelayMs = ms;
        }
    }

    /** Feedback posts received on port 8004 since the last start. */
    public static List<Feedback> feedbacks() {
        State s = state;
        if (s == null) return Collections.emptyList();
        synchronized (s) {
            // Returns a copy made under the lock, so the caller can iterate it while handlers keep
            // appending.
            return new ArrayList<>(s.feedbacks);
        }
    }

    /** Sets the versionNumber E13 answers; a start resets it from the seed. */
    public static void setVersionNumber(int number) {
        State s = state;
        if (s != null) synchronized (s) {
            // Changes the same JsonObject that GET /version returns as data. Serialization happens
            // under the same lock, so a response sees the number either before or after the
            // change, never in between.
            s.version.addProperty("versionNumber", number);
        }
    }

    /** Bodies posted to E33 (tracking-info) since the last start, as JSON text. */
    public static List<String> trackingInfos() {
        State s = state;
        if (s == null) return Collections.emptyList();
        synchronized (s) {
            // Each entry is the body re-serialized by Gson, so spacing and key order follow Gson's
            // output rather than the client's text.
            return new ArrayList<>(s.tracking);
        }
    }

    /** Registration ids posted to E6 since the last start, refused ones included. */
    public static List<String> registrationIds() {
        State s = state;
        if (s == null) return Collections.emptyList();
        synchronized (s) {
            return new ArrayList<>(s.registrationIds);
        }
    }

    /** Makes E6 refuse every upload with BAD_REQUEST (true) or accept again (false); a start resets it. */
    public static void setRegistrationIdRefused(boolean refused) {
        State s = state;
        if (s != null) synchronized (s) {
            // The E6 route records the id before it checks this flag, so refused ids still appear
            // in registrationIds().
            s.refuseRegistrationIds = refused;
        }
    }

    /**
     * One feedback post. Non-file parts become fields, and a later part with the same name
     * overwrites an earlier one. File parts keep their order, so fileNames.get(i) names
     * files.get(i).
     */
    public static final class Feedback {
        public final Map<String, String> fields;
        public final List<String> fileNames;
        public final List<byte[]> files;

        Feedback(Map<String, String> fields, List<String> fileNames, List<byte[]> files) {
            this.fields = Collections.unmodifiableMap(fields);
            this.fileNames = Collections.unmodifiableList(fileNames);
            this.files = Collections.unmodifiableList(files);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handleApi(HttpExchange ex) {
        // The request body is read in full before any routing, so every exchange is drained
        // whichever branch answers it.
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            State s = state;
            // The bare root answers with a plain-text banner for any method, outside the JSON
            // envelope.
            if (path.equals("/")) {
                send(ex, 200, "text/plain; charset=utf-8", "stand-in cloud server\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Generated media and live streams are answered only to GET and are sent raw with
            // their stored content type. /media/ paths are an exact lookup in the media map, while
            // /live/ answers are built on each request from the set of open channels.
            if (method.equals("GET") && (path.startsWith("/media/") || path.startsWith("/live/"))) {
                Media m;
                synchronized (s) {
                    m = path.startsWith("/media/") ? s.media.get(path)
                            : s.liveStream(path);
                }
                if (m == null) send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, m.type, m.data);
                return;
            }
            // The key is the method, a space and the decoded path without the query, for example
            // "GET /lingdu-app/api/version". An unknown pair gets a plain-text 404, not an
            // envelope.
            Route route = ROUTES.get(method + " " + path);
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex, body);
            Map<String, Object> env = new LinkedHashMap<>();
            // The whole route runs while holding the State's monitor. API requests are therefore
            // handled one at a time, and each one sees and leaves State in a consistent form.
            synchronized (s) {
                try {
                    Object data = route.handle(s, req);
                    env.put("code", OK);
                    env.put("msg", "success");
                    env.put("data", data);
                } catch (ApiError e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                    env.put("data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "internal error\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            // Closing in finally ends the exchange on every path, including the early returns.
            ex.close();
        }
    }

    private void handleFeedback(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            // Any method other than POST, or any path other than the feedback path, gets a
            // plain-text 404. The body has already been read at this point.
            if (!ex.getRequestURI().getPath().equals(FEEDBACK_PATH) || !ex.getRequestMethod().equals("POST")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            State s = state;
            List<Part> parts;
            try {
                parts = parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } catch (IllegalArgumentException e) {
                // Unlike the API port, malformed multipart here is reported with HTTP status 400
                // and a result body. The parser's message becomes msg.
                sendJson(ex, 400, result(400, e.getMessage()));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            List<String> names = new ArrayList<>();
            List<byte[]> files = new ArrayList<>();
            for (Part p : parts) {
                // A part with a filename parameter counts as a file even when the filename is
                // empty.
                if (p.filename != null) {
                    names.add(p.filename);
                    files.add(p.data);
                } else {
                    fields.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                }
            }
            synchronized (s) {
                s.feedbacks.add(new Feedback(fields, names, files));
            }
            sendJson(ex, 200, result(200, "success"));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "internal error\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Builds the same code/msg/data shape as the API envelope, with data always null.
     */
    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * For an empty body, -1 tells HttpExchange that no response body follows. A length of 0 would
     * instead mean a chunked body of unknown length.
     */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /**
     * Unchecked, so route lambdas and the Req helpers can throw it without declaring it. handleApi
     * turns it into an envelope code.
     */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * The returned object becomes the envelope's data. It may be null, as photo/result returns
     * while a snapshot is still pending.
     */
    private interface Route {
        Object handle(State s, Req r);
    }

    private static final class Req {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> query = new HashMap<>();
        final String base;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            // The raw query is split on '&' and each side of the first '=' is URL-decoded, which
            // also turns '+' into a space. For duplicate keys the first value wins, and a key with
            // no '=' maps to "", which q() then treats as missing.
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                query.putIfAbsent(k, v);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isEmpty() ? "app-server.example:" + API_PORT : host);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /**
         * An empty value counts as missing and gives BAD_REQUEST in the envelope.
         */
        String q(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(BAD_REQUEST, "missing parameter " + name);
            return v;
        }

        /**
         * An empty value returns null, so "eventType=" acts as if no filter were given.
         */
        String qOpt(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /**
         * Used for required numeric query parameters. Text that Integer.parseInt rejects,
         * including values past the int range, ends in BAD_REQUEST.
         */
        int qInt(String name) {
            return toInt(name, q(name));
        }

        Integer qIntOpt(String name) {
            String v = qOpt(name);
            return v == null ? null : toInt(name, v);
        }

        /**
         * Requires the strict yyyy-MM-dd form, so a single-digit month or day, or an impossible
         * date, is rejected with BAD_REQUEST.
         */
        LocalDate qDay(String name) {
            String v = q(name);
            try {
                return LocalDate.parse(v, DAY);
            } catch (RuntimeException e) {
                throw new ApiError(BAD_REQUEST, "bad date " + name + "=" + v);
            }
        }

        /**
         * An empty or blank body yields an empty object, so the str()/num() calls that follow
         * report "missing field". JSON that does not parse, or that parses to an array or a
         * primitive, gives BAD_REQUEST.
         */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new ApiError(BAD_REQUEST, "body is not a JSON object");
        }

        /**
         * Surrounding spaces are trimmed first, so " 7" parses as 7.
         */
        static int toInt(String name, String v) {
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, "bad number " + name + "=" + v);
            }
        }
    }

    /**
     * A missing key, a JSON null, an object or array, or an empty string all count as missing.
     * Numbers and booleans come back as their text, for example 2 becomes "2" and true becomes
     * "true".
     */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        String v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : null;
        if (v == null || v.isEmpty()) throw new ApiError(BAD_REQUEST, "missing field " + key);
        return v;
    }

    /**
     * The value is parsed as a double and truncated, so 2, "2" and 2.0 all give 2, and 2.9 also
     * gives 2. Non-numeric text gives BAD_REQUEST.
     */
    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "bad number " + key + "=" + v);
        }
    }

    // ---------------------------------------------------------------- routes

    private static final Map<String, Route> ROUTES = new HashMap<>();

    /**
     * Registering the same method and path twice keeps only the later route.
     */
    private static void route(String method, String path, Route r) {
        ROUTES.put(method + " " + API + path, r);
    }

    static {
        // accounts
        route("GET", "/verification-code/email-code", (s, r) -> s.issueCode(r.q("email")));
        // Email and phone codes share one map, keyed by the exact string sent. A code issued for a
        // phone can only be checked against that same string as the account.
        route("GET", "/verification-code/sms-code", (s, r) -> s.issueCode(r.q("phone")));
        // The checks run in a fixed order: fields present, account not yet registered, then code
        // correct. The code is therefore used up only when registration succeeds. The password is
        // stored as sent and compared verbatim at login, and the nickname starts out equal to the
        // account.
        route("POST", "/app-user/register", (s, r) -> {
            JsonObject b = r.json();
            String account = str(b, "account");
            String password = str(b, "password");
            String code = str(b, "verificationCode");
            if (s.users.containsKey(account)) throw new ApiError(ACCOUNT_EXISTS, "account already registered");
            s.checkCode(account, code);
            User u = new User(account, password, account);
            s.users.put(account, u);
            return "ok";
        });
        route("POST", "/app-user/login", (s, r) -> {
            JsonObject b = r.json();
            String account = str(b, "account");
            String password = str(b, "password");
            User u = s.users.get(account);
            // An unknown account and a wrong password give the same code. A banned account is
            // reported only after the password has matched.
            if (u == null || !u.password.equals(password)) throw new ApiError(WRONG_PASSWORD, "wrong account or password");
            if (u.banned) throw new ApiError(ACCOUNT_BANNED, "account is banned");
            // The earlier token moves from tokens into replaced, so its holder gets
            // LOGIN_ELSEWHERE (402) instead of TOKEN_EXPIRED. Each account has at most one live
            // token.
            if (u.token != null) {
                s.tokens.remove(u.token);
                s.replaced.put(u.token, account);
            }
            u.token = hex(16);
            s.tokens.put(u.token, account);
            u.lastLogin = System.currentTimeMillis();
            // registrationId is optional. If it is absent, empty or not a primitive, the stored id
            // is kept.
            JsonElement reg = b.get("registrationId");
            if (reg != null && reg.isJsonPrimitive() && !reg.getAsString().isEmpty()) u.registrationId = reg.getAsString();
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("user", s.userJson(u, r.base));
            res.put("token", u.token);
            return res;
        });
        // Needs the verification code but no token. The current login token stays valid, and the
        // answer carries a null token.
        route("PUT", "/app-user/password", (s, r) -> {
            JsonObject b = r.json();
            String account = str(b, "account");
            String password = str(b, "newPassword");
            String code = str(b, "verificationCode");
            User u = s.users.get(account);
            if (u == null) throw new ApiError(ACCOUNT_UNKNOWN, "account not registered");
            s.checkCode(account, code);
            u.password = password;
            u.updateTime = System.currentTimeMillis();
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("user", s.userJson(u, r.base));
            res.put("token", null);
            return res;
        });
        // The id is recorded before the refusal check, so refused ids appear in registrationIds().
        // The Authorization token is optional: with a missing or unknown token no user is updated,
        // but the answer is still "ok".
        route("PUT", "/app-user/registration-id", (s, r) -> {
            String id = str(r.json(), "registrationId");
            s.registrationIds.add(id);
            if (s.refuseRegistrationIds) throw new ApiError(BAD_REQUEST, "registration id refused");
            String account = s.tokens.get(r.header("Authorization"));
            User u = account == null ? null : s.users.get(account);
            if (u != null) u.registrationId = id;
            return "ok";
        });
        // Deletes the account together with its code, its live token and any replaced tokens, so
        // later calls with those tokens get 401 rather than 402. Each device it owned is released,
        // while events stored for those devices remain.
        route("PUT", "/app-user/cancel", (s, r) -> {
            User u = s.auth(r);
            s.users.remove(u.account);
            s.tokens.values().removeIf(u.account::equals);
            s.replaced.values().removeIf(u.account::equals);
            s.codes.remove(u.account);
            for (Device d : s.devices.values()) if (u.account.equals(d.owner)) s.release(d);
            return "ok";
        });
        // The token is removed without being added to replaced, so further calls with it get
        // TOKEN_EXPIRED (401).
        route("POST", "/app-user/logout", (s, r) -> {
            User u = s.auth(r);
            s.tokens.remove(u.token);
            u.token = null;
            return "ok";
        });
        route("PUT", "/app-user/nickname", (s, r) -> {
            User u = s.auth(r);
            u.nickname = str(r.json(), "nickname");
            u.updateTime = System.currentTimeMillis();
            return "ok";
        });
        route("GET", "/app-user/app-user", (s, r) -> {
            User u = s.auth(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", u.account);
            m.put("birthday", "");
            // With no head image set this field is null here, while userJson gives "" for the same
            // case.
            m.put("headImage", u.headImage == null ? null : r.base + u.headImage);
            m.put("lastLogin", stamp(u.lastLogin));
            m.put("nickname", u.nickname);
            m.put("receiptDate", "");
            m.put("registrationId", u.registrationId);
            return m;
        });
        // The last part named "file" wins. Its Content-Type decides the stored type, defaulting to
        // image/jpeg, and any type containing "png" gets a .png path. The counter makes every
        // upload a new path, and earlier images stay served.
        route("POST", "/app-user/head-image", (s, r) -> {
            User u = s.auth(r);
            List<Part> parts;
            try {
                parts = parseMultipart(r.header("Content-Type"), r.body);
            } catch (IllegalArgumentException e) {
                throw new ApiError(BAD_REQUEST, e.getMessage());
            }
            Part file = null;
            for (Part p : parts) if ("file".equals(p.name)) file = p;
            if (file == null || file.data.length == 0) throw new ApiError(BAD_REQUEST, "missing part file");
            String type = file.type == null ? "image/jpeg" : file.type;
            String ext = type.contains("png") ? ".png" : ".jpg";
            // For example, the third upload since start, sent as image/png, is stored at
            // /media/head-3.png whoever uploads it.
            String path = "/media/head-" + (++s.headCount) + ext;
            s.media.put(path, new Media(file.data, type));
            u.headImage = path;
            u.updateTime = System.currentTimeMillis();
            return r.base + path;
        });
        // Returns the live State object, so changes from setVersionNumber show up in the next
        // answer.
        route("GET", "/version", (s, r) -> s.version);
        // The body must be a JSON object. Anything else is refused with BAD_REQUEST and is not
        // recorded.
        route("POST", "/app-tracking/tracking-info", (s, r) -> {
            s.tracking.add(GSON.toJson(r.json()));
            return "ok";
        });

        // devices
        route("GET", "/user-device/my-devices", (s, r) -> {
            User u = s.auth(r);
            List<Object> list = new ArrayList<>();
            // The list follows seed order, because devices is a LinkedHashMap filled from the
            // seed.
            for (Device d : s.devices.values()) if (u.account.equals(d.owner)) list.add(s.deviceJson(d));
            return list;
        });
        route("PUT", "/user-device/plate-no", (s, r) -> {
            User u = s.auth(r);
            JsonObject b = r.json();
            // owned() rejects serials that are unknown (2001) or bound to another account (2002)
            // before carName is read.
            Device d = s.owned(u, str(b, "deviceSn"));
            d.carName = str(b, "carName");
            return "ok";
        });
        route("GET", "/user-device/bind-state", (s, r) -> {
            s.auth(r);
            Device d = s.devices.get(r.q("deviceSn"));
            Map<String, Object> m = new LinkedHashMap<>();
            // 2 means no such serial, 1 means bound to any account, 0 means free. The caller must
            // be logged in but does not need to own the device.
            m.put("bindState", d == null ? 2 : d.owner != null ? 1 : 0);
            m.put("deviceModel", d == null ? null : d.seed.deviceModel);
            return m;
        });
        route("PUT", "/user-device/bind-device", (s, r) -> {
            User u = s.auth(r);
            JsonObject b = r.json();
            String sn = str(b, "deviceSn");
            String carName = str(b, "carName");
            Device d = s.devices.get(sn);
            if (d == null) throw new ApiError(DEVICE_UNKNOWN, "unknown device");
            if (d.owner != null) throw new ApiError(DEVICE_BOUND, "device already bound");
            // bind records firstUse only the first time, so unbinding and binding again keeps the
            // original first-use time.
            s.bind(d, u.account, carName, System.currentTimeMillis());
            return "ok";
        });
        route("PUT", "/user-device/unbind-device", (s, r) -> {
            User u = s.auth(r);
            // release() also closes every open channel, so /live/ URLs for this device stop
            // resolving.
            s.release(s.owned(u, str(r.json(), "deviceSn")));
            return "ok";
        });
        route("GET", "/monitoring/online-status", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deviceSn", d.seed.deviceSn);
            m.put("status", d.seed.online ? 1 : 0);
            return m;
        });
        route("GET", "/flow/sim-info", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            SeedSim sim = s.sims.get(r.q("iccid"));
            if (sim == null) throw new ApiError(SIM_UNKNOWN, "unknown iccid");
            // Dates are computed fresh on each request relative to today. For example,
            // beginDaysAgo 30 gives the date 30 days before today.
            String begin = DAY.format(LocalDate.now().minusDays(sim.beginDaysAgo));
            String end = DAY.format(LocalDate.now().plusDays(sim.endDaysAhead));
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("combo", sim.combo);
            plan.put("comboName", sim.comboName);
            plan.put("createDate", begin);
            plan.put("expireDate", end);
            // Flows are sent as strings from mb(). For example, totalFlow 1024 and usedFlow 300.5
            // give residualFlow "723.5" and totalFlow "1024".
            plan.put("residualFlow", mb(sim.totalFlow - sim.usedFlow));
            plan.put("totalFlow", mb(sim.totalFlow));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deviceType", d.seed.deviceType);
            m.put("comboName", sim.comboName);
            m.put("flowList", List.of(plan));
            m.put("iccid", sim.iccid);
            m.put("serviceBeginTime", begin);
            m.put("serviceEndTime", end);
            m.put("simTotalFlow", mb(sim.totalFlow));
            m.put("simUsableFlow", mb(sim.totalFlow - sim.usedFlow));
            m.put("simUsedFlow", mb(sim.usedFlow));
            m.put("status", sim.status);
            return m;
        });

        // locations
        route("GET", "/location/last-location", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            Point p = null;
            // Picks the point with the greatest time for this serial. On equal times the first one
            // in seed order is kept.
            for (Point x : s.points) if (x.sn.equals(d.seed.deviceSn) && (p == null || x.time > p.time)) p = x;
            if (p == null) throw new ApiError(NO_LOCATION, "device has no location");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accState", p.seed.accState);
            m.put("positioningState", p.seed.positioningState);
            m.put("drivingState", p.drivingState());
            m.put("latitude", p.seed.latitude);
            m.put("longitude", p.seed.longitude);
            // Altitude and direction are truncated to int here, so 12.7 becomes 12.
            m.put("altitude", (int) p.seed.altitude);
            m.put("speed", p.seed.speed);
            m.put("direction", (int) p.seed.direction);
            m.put("time", p.time);
            m.put("mileage", p.seed.mileage);
            m.put("signalStrength", p.seed.signalStrength);
            m.put("satelliteCount", p.seed.satelliteCount);
            m.put("formattedAddress", p.seed.formattedAddress);
            m.put("onlineState", d.seed.online ? 1 : 0);
            return m;
        });
        route("GET", "/location/location-calendar", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            List<LocalDate> days = new ArrayList<>();
            // Each point is placed on a day in the system default zone, and calendar() marks those
            // days inside the requested range.
            for (Point p : s.points) if (p.sn.equals(d.seed.deviceSn)) days.add(day(p.time));
            return calendar(r.qDay("startDate"), r.qDay("endDate"), days);
        });
        route("GET", "/location/certain-day-locations", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            LocalDate date = r.qDay("date");
            List<Point> pts = new ArrayList<>();
            // The day filter uses the system default zone, the same one at() used to place the
            // seeded times.
            for (Point p : s.points) if (p.sn.equals(d.seed.deviceSn) && day(p.time).equals(date)) pts.add(p);
            pts.sort((a, b) -> Long.compare(a.time, b.time));
            List<Object> list = new ArrayList<>();
            for (Point p : pts) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("accState", p.seed.accState);
                m.put("altitude", (int) p.seed.altitude);
                // Direction is sent as a double in this list, while last-location truncates it to
                // an int.
                m.put("direction", p.seed.direction);
                m.put("drivingState", p.drivingState());
                m.put("formattedAddress", p.seed.formattedAddress == null ? "" : p.seed.formattedAddress);
                m.put("latitude", p.seed.latitude);
                m.put("longitude", p.seed.longitude);
                m.put("mileage", p.seed.mileage);
                m.put("positioningState", p.seed.positioningState);
                m.put("satelliteCount", p.seed.satelliteCount);
                m.put("signalStrength", p.seed.signalStrength);
                m.put("speed", p.seed.speed);
                m.put("time", p.time);
                list.add(m);
            }
            return list;
        });

        // live video and snapshots
        route("POST", "/monitoring/start-live", (s, r) -> {
            JsonObject b = r.json();
            Device d = s.owned(s.auth(r), str(b, "deviceSn"));
            int ch = num(b, "channelNo");
            // The checks run in order: rear camera, then online, then already open. An offline
            // device without a rear camera that is asked for channel 2 therefore gets
            // NO_REAR_CAMERA, not DEVICE_OFFLINE.
            if (ch == 2 && !d.seed.rearCamera) throw new ApiError(NO_REAR_CAMERA, "device has no rear camera");
            if (!d.seed.online) throw new ApiError(DEVICE_OFFLINE, "device is offline");
            // Set.add returns false when the channel is already open, which gives CHANNEL_OPEN.
            // Any channel number other than 2 is accepted without further checks.
            if (!d.openChannels.add(ch)) throw new ApiError(CHANNEL_OPEN, "channel already open");
            return "ok";
        });
        route("GET", "/monitoring/stream-url", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            int ch = r.qInt("channelNo");
            if (!d.openChannels.contains(ch)) throw new ApiError(CHANNEL_NOT_OPEN, "channel not open");
            // This URL is served by liveStream() only while the channel stays in openChannels.
            return r.base + "/live/" + d.seed.deviceSn + "/" + ch + ".flv";
        });
        route("POST", "/monitoring/channel-close", (s, r) -> {
            JsonObject b = r.json();
            Device d = s.owned(s.auth(r), str(b, "deviceSn"));
            // Closing a channel that is not open is not an error and still answers "ok".
            d.openChannels.remove(num(b, "channelNo"));
            return "ok";
        });
        route("POST", "/monitoring/snap", (s, r) -> {
            JsonObject b = r.json();
            Device d = s.owned(s.auth(r), str(b, "deviceSn"));
            // With no channelNo, 0 is used, which means every camera: channel 1, plus channel 2
            // when the device has a rear camera. With no mediaType, 1 (photo) is assumed.
            int ch = b.has("channelNo") ? num(b, "channelNo") : 0;
            int mediaType = b.has("mediaType") ? num(b, "mediaType") : 1;
            if (mediaType != 1) throw new ApiError(BAD_REQUEST, "only photo snapshots (mediaType 1)");
            List<Integer> channels = new ArrayList<>();
            if (ch == 0) {
                channels.add(1);
                if (d.seed.rearCamera) channels.add(2);
            } else {
                if (ch == 2 && !d.seed.rearCamera) throw new ApiError(NO_REAR_CAMERA, "device has no rear camera");
                channels.add(ch);
            }
            if (!d.seed.online) throw new ApiError(DEVICE_OFFLINE, "device is offline");
            long now = System.currentTimeMillis();
            SeedEvent e = new SeedEvent();
            e.deviceSn = d.seed.deviceSn;
            e.eventType = 1;
            e.channels = channels;
            Point last = null;
            // The snapshot copies position, speed, direction and address from the device's latest
            // point. With no points these fields keep the SeedEvent defaults of zeros and "".
            for (Point x : s.points) if (x.sn.equals(e.deviceSn) && (last == null || x.time > last.time)) last = x;
            if (last != null) {
                e.latitude = last.seed.latitude;
                e.longitude = last.seed.longitude;
                e.speed = last.seed.speed;
                e.direction = last.seed.direction;
                e.formattedAddress = last.seed.formattedAddress == null ? "" : last.seed.formattedAddress;
            }
            // The event is stored at once but counts as ready only photoDelayMs later. Until then
            // it is hidden from the lists, read and delete, and photo/result returns null data.
            Event ev = s.addEvent(e, now, now + s.photoDelayMs);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("eventId", ev.id);
            return m;
        });
        route("GET", "/monitoring/photo/result", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            Event e = s.events.get(r.qInt("eventId"));
            if (e == null || !e.seed.deviceSn.equals(d.seed.deviceSn)) throw new ApiError(EVENT_UNKNOWN, "unknown event");
            // Unlike visibleEvent, a pending event is found here and gives an "ok" envelope with
            // null data rather than EVENT_UNKNOWN.
            return e.ready() ? s.eventJson(e, r.base) : null;
        });

        // events
        route("GET", "/event/pagination", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            Integer type = r.qIntOpt("eventType");
            Integer read = r.qIntOpt("readState");
            String dayText = r.qOpt("eventTime");
            // eventTime is parsed as a day only when present and not empty, so an absent filter is
            // skipped instead of being rejected as missing.
            LocalDate onDay = dayText == null ? null : r.qDay("eventTime");
            Integer size = r.qIntOpt("pageSize");
            Integer number = r.qIntOpt("pageNumber");
            // The defaults are page 1 with 10 records. A pageSize of 0 makes the totalPage
            // division throw, which handleApi turns into a plain 500.
            int pageSize = size == null ? 10 : size;
            int pageNumber = number == null ? 1 : number;
            List<Event> hits = new ArrayList<>();
            for (Event e : s.visibleEvents(d.seed.deviceSn)) {
                if (type != null && e.seed.eventType != type) continue;
                if (read != null && e.readState != read) continue;
                if (onDay != null && !day(e.time).equals(onDay)) continue;
                hits.add(e);
            }
            // Newest first. Events with equal times are ordered by higher id first, so
            // later-created events come first.
            hits.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Integer.compare(b.id, a.id));
            List<Object> page = new ArrayList<>();
            // The page covers indices (pageNumber-1)*pageSize up to but not including
            // pageNumber*pageSize. For example, page 2 of size 10 shows hits 10 to 19, and a page
            // past the end is an empty list.
            for (int i = (pageNumber - 1) * pageSize; i < hits.size() && i < pageNumber * pageSize; i++) {
                page.add(s.eventJson(hits.get(i), r.base));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pageNumber", pageNumber);
            m.put("pageSize", pageSize);
            // The record count divided by page size, rounded up. For example, 25 hits with size 10
            // give 3 pages, and 0 hits give 0 pages.
            m.put("totalPage", (hits.size() + pageSize - 1) / pageSize);
            m.put("totalRecord", hits.size());
            m.put("pageRecords", page);
            return m;
        });
        route("DELETE", "/event/delete", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            // A pending snapshot or another device's event is reported as EVENT_UNKNOWN. Ids are
            // never reused, because nextEventId only grows.
            Event e = s.visibleEvent(d, r.qInt("eventId"));
            s.events.remove(e.id);
            return "ok";
        });
        route("DELETE", "/event/deletes-by-time", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            LocalDate onDay = r.qDay("eventTime");
            int type = r.qInt("eventType");
            int n = 0;
            // visibleEvents returns a separate list, so removing from events inside the loop does
            // not disturb the iteration. The count is returned as a string.
            for (Event e : s.visibleEvents(d.seed.deviceSn)) {
                if (e.seed.eventType == type && day(e.time).equals(onDay)) {
                    s.events.remove(e.id);
                    n++;
                }
            }
            return String.valueOf(n);
        });
        route("GET", "/event/calendar", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            int type = r.qInt("eventType");
            List<LocalDate> days = new ArrayList<>();
            for (Event e : s.visibleEvents(d.seed.deviceSn)) if (e.seed.eventType == type) days.add(day(e.time));
            return calendar(r.qDay("startDate"), r.qDay("endDate"), days);
        });
        route("GET", "/event/read", (s, r) -> {
            Device d = s.owned(s.auth(r), r.q("deviceSn"));
            Event e = s.visibleEvent(d, r.qInt("eventId"));
            // The read flag persists in State until the next start().
            e.readState = 1;
            return s.eventJson(e, r.base);
        });
    }

    // ---------------------------------------------------------------- state

    private static final class State {
        /**
         * Copied from the seed and sent as appId in every userJson.
         */
        final String appId;
        long photoDelayMs;
        final JsonObject version;
        final Map<String, User> users = new LinkedHashMap<>();
        /**
         * Maps each live token to its account. An account's token is also kept in User.token, so
         * login and logout must update both.
         */
        final Map<String, String> tokens = new HashMap<>();
        /**
         * Tokens superseded by a later login, mapped to their account. auth() uses this map to
         * tell LOGIN_ELSEWHERE apart from an expired token.
         */
        final Map<String, String> replaced = new HashMap<>();
        /**
         * Maps an account to its pending verification code, at most one per account.
         */
        final Map<String, String> codes = new HashMap<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, SeedSim> sims = new HashMap<>();
        final List<Point> points = new ArrayList<>();
        /**
         * Keyed by event id in creation order, which is the order visibleEvents scans.
         */
        final Map<Integer, Event> events = new LinkedHashMap<>();
        /**
         * Maps a generated path such as /media/ev3-ch1.png to its bytes and type. Nothing removes
         * entries, so deleted events keep their files served.
         */
        final Map<String, Media> media = new HashMap<>();
        final List<Feedback> feedbacks = new ArrayList<>();
        final List<String> tracking = new ArrayList<>();
        final List<String> registrationIds = new ArrayList<>();
        boolean refuseRegistrationIds;
        int nextEventId = 1;
        int headCount;

        State(Seed seed) {
            appId = seed.appId;
            photoDelayMs = seed.photoDelayMs;
            // Copied, so later changes through setVersionNumber leave the parsed seed untouched.
            version = seed.version == null ? new JsonObject() : seed.version.deepCopy();
            for (String k : new String[]{"appId", "appKey", "appLogo", "appName", "appStoreUrl", "appleAppStoreUrl",
                    "applicationId", "bundleId", "createTime", "googleAppStoreUrl", "remark", "updateTime", "versionName"}) {
                // Each listed key that is absent or null becomes "". A seed without versionNumber
                // answers 0.
                if (!version.has(k) || version.get(k).isJsonNull()) version.addProperty(k, "");
            }
            if (!version.has("versionNumber")) version.addProperty("versionNumber", 0);
            int id = 1;
            // Device ids count from 1 in seed order. A repeated deviceSn replaces the earlier
            // device, although the id counter still advances.
            for (SeedDevice d : list(seed.devices)) devices.put(d.deviceSn, new Device(id++, d));
            for (SeedSim sim : list(seed.sims)) sims.put(sim.iccid, sim);
            long now = System.currentTimeMillis();
            for (SeedAccount a : list(seed.accounts)) {
                User u = new User(a.account, a.password, a.nickname == null ? a.account : a.nickname);
                u.banned = a.banned;
                users.put(a.account, u);
                for (SeedBinding b : list(a.devices)) {
                    Device d = devices.get(b.deviceSn);
                    // A binding to an unknown serial, or to one already bound by an earlier
                    // account, aborts the whole start.
                    if (d == null || d.owner != null) throw new IllegalArgumentException("seed: cannot bind " + b.deviceSn);
                    // For example, bindDaysAgo 3 sets bindTime and firstUse to now minus 3 ×
                    // 86,400,000 ms. The long literal keeps the product from overflowing int.
                    bind(d, a.account, b.carName == null ? "" : b.carName, now - b.bindDaysAgo * 86_400_000L);
                }
            }
            for (SeedLocation l : list(seed.locations)) {
                if (!devices.containsKey(l.deviceSn)) throw new IllegalArgumentException("seed: unknown " + l.deviceSn);
                points.add(new Point(l.deviceSn, at(l.daysAgo, l.time), l));
            }
            for (SeedEvent e : list(seed.events)) {
                if (!devices.containsKey(e.deviceSn)) throw new IllegalArgumentException("seed: unknown " + e.deviceSn);
                // Seeded events get readyAt 0 and are therefore visible at once. Their ids follow
                // seed order, starting at 1.
                addEvent(e, at(e.daysAgo, e.time), 0);
            }
        }

        String issueCode(String account) {
            // Always six digits, zero-padded, so 42 becomes "000042".
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(account, code);
            // The code also goes to standard output, and lastCode() returns it.
            System.out.println("[sms] to " + account + ": code " + code);
            System.out.flush();
            return "ok";
        }

        /**
         * A wrong code leaves the issued one in place so it can be tried again. Only a match
         * removes it, which makes each code usable once.
         */
        void checkCode(String account, String code) {
            String issued = codes.get(account);
            if (issued == null || !issued.equals(code)) throw new ApiError(WRONG_CODE, "wrong verification code");
            codes.remove(account);
        }

        /**
         * A missing token gives 401. An unknown token that an account's later login replaced gives
         * 402. A token whose account was removed gives 401, and a banned account gives 403.
         */
        User auth(Req r) {
            String token = r.header("Authorization");
            if (token == null || token.isEmpty()) throw new ApiError(TOKEN_EXPIRED, "not logged in");
            String account = tokens.get(token);
            if (account == null) {
                if (replaced.containsKey(token)) throw new ApiError(LOGIN_ELSEWHERE, "account logged in elsewhere");
                throw new ApiError(TOKEN_EXPIRED, "token expired");
            }
            User u = users.get(account);
            if (u == null) throw new ApiError(TOKEN_EXPIRED, "token expired");
            if (u.banned) throw new ApiError(ACCOUNT_BANNED, "account is banned");
            return u;
        }

        /**
         * Distinguishes an unknown serial (2001) from one that is free or bound to someone else
         * (2002).
         */
        Device owned(User u, String sn) {
            Device d = devices.get(sn);
            if (d == null) throw new ApiError(DEVICE_UNKNOWN, "unknown device");
            if (!u.account.equals(d.owner)) throw new ApiError(DEVICE_NOT_BOUND, "device not bound to this account");
            return d;
        }

        void bind(Device d, String account, String carName, long when) {
            d.owner = account;
            d.carName = carName;
            d.bindTime = when;
            if (d.firstUse == 0) d.firstUse = when;
        }

        /**
         * Keeps firstUse and the device's events. A later bind sets owner, carName and bindTime
         * again.
         */
        void release(Device d) {
            d.owner = null;
            d.carName = "";
            d.bindTime = 0;
            d.openChannels.clear();
        }

        Media liveStream(String path) {
            // Only /live/<serial>/<digits>.flv matches. The channel must currently be open on a
            // known device, or the caller answers 404.
            Matcher m = Pattern.compile("/live/([^/]+)/(\\d+)\\.flv").matcher(path);
            if (!m.matches()) return null;
            Device d = devices.get(m.group(1));
            if (d == null || !d.openChannels.contains(Integer.parseInt(m.group(2)))) return null;
            // Every open stream answers with this same short fixed byte array, typed video/x-flv.
            return new Media(new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0}, "video/x-flv");
        }

        /**
         * Creates one media entry per channel. Every channel gets a 160×90 PNG used as the
         * thumbnail. For alarm videos (eventType 0) an MP4 is added as the media URL, while photo
         * events use the PNG itself. A null channel list yields an event with no media.
         */
        Event addEvent(SeedEvent e, long time, long readyAt) {
            Event ev = new Event(nextEventId++, e, time, readyAt);
            int color = 0x3070c0;
            for (int ch : list(e.channels)) {
                String stem = "/media/ev" + ev.id + "-ch" + ch;
                // Channel 2 gets a different base colour from the other channels, so front and
                // rear images can be told apart.
                byte[] png = png(160, 90, ch == 2 ? 0xc07030 : color);
                media.put(stem + ".png", new Media(png, "image/png"));
                MediaFile f = new MediaFile();
                f.channelNo = ch;
                f.thumbnail = stem + ".png";
                if (e.eventType == 0) {
                    byte[] mp4 = mp4();
                    media.put(stem + ".mp4", new Media(mp4, "video/mp4"));
                    f.mediaType = 0;
                    f.url = stem + ".mp4";
                    f.size = mp4.length;
                    f.duration = e.videoDuration;
                } else {
                    f.mediaType = 1;
                    f.url = stem + ".png";
                    f.size = png.length;
                }
                ev.files.add(f);
            }
            events.put(ev.id, ev);
            return ev;
        }

        /**
         * Keeps only this serial's events that are ready right now, in creation order.
         */
        List<Event> visibleEvents(String sn) {
            List<Event> out = new ArrayList<>();
            for (Event e : events.values()) if (e.seed.deviceSn.equals(sn) && e.ready()) out.add(e);
            return out;
        }

        Event visibleEvent(Device d, int id) {
            Event e = events.get(id);
            if (e == null || !e.ready() || !e.seed.deviceSn.equals(d.seed.deviceSn)) {
                throw new ApiError(EVENT_UNKNOWN, "unknown event");
            }
            return e;
        }

        /**
         * Looks up the device by serial; seeded and snapshot events always name a known device,
         * and devices are never removed. carName is "" while the device is unbound.
         */
        Map<String, Object> eventJson(Event e, String base) {
            Device d = devices.get(e.seed.deviceSn);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id);
            m.put("deviceSn", e.seed.deviceSn);
            m.put("carName", d.owner == null ? "" : d.carName);
            m.put("eventTime", stamp(e.time));
            m.put("eventType", e.seed.eventType);
            m.put("alarmType", e.seed.alarmType);
            m.put("alarmInfo", e.seed.alarmInfo == null ? "" : e.seed.alarmInfo);
            m.put("longitude", e.seed.longitude);
            m.put("latitude", e.seed.latitude);
            // gpsTime repeats the event time, since events carry no separate fix time.
            m.put("gpsTime", stamp(e.time));
            m.put("speed", e.seed.speed);
            m.put("direction", (int) e.seed.direction);
            m.put("readState", e.readState);
            m.put("formattedAddress", e.seed.formattedAddress == null ? "" : e.seed.formattedAddress);
            List<Object> media = new ArrayList<>();
            for (MediaFile f : e.files) {
                Map<String, Object> mi = new LinkedHashMap<>();
                mi.put("channelNo", f.channelNo);
                mi.put("mediaType", f.mediaType);
                // Stored paths are relative, so the request's base is prepended to them on each
                // answer.
                mi.put("mediaUrl", base + f.url);
                mi.put("thumbnail", base + f.thumbnail);
                mi.put("fileSize", f.size);
                mi.put("videoDuration", f.duration);
                media.add(mi);
            }
            m.put("mediaInfo", media);
            return m;
        }

        /**
         * The password field is always sent as "". headImage is "" when none is set, and a
         * lastLogin of 0 becomes "" through stamp().
         */
        Map<String, Object> userJson(User u, String base) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appId", appId);
            m.put("account", u.account);
            m.put("password", "");
            m.put("headImage", u.headImage == null ? "" : base + u.headImage);
            m.put("nickname", u.nickname);
            m.put("birthday", "");
            m.put("receiptDate", "");
            m.put("appleId", "");
            m.put("facebookId", "");
            m.put("lastLogin", stamp(u.lastLogin));
            m.put("createTime", stamp(u.createTime));
            m.put("updateTime", stamp(u.updateTime));
            m.put("registrationId", u.registrationId);
            return m;
        }

        /**
         * lastUseTime is the latest location time for the serial, or "" when the device has none.
         * It does not depend on the current owner.
         */
        Map<String, Object> deviceJson(Device d) {
            long lastUse = 0;
            for (Point p : points) if (p.sn.equals(d.seed.deviceSn)) lastUse = Math.max(lastUse, p.time);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deviceModel", d.seed.deviceModel);
            m.put("deviceName", d.seed.deviceName);
            m.put("deviceSn", d.seed.deviceSn);
            m.put("deviceType", d.seed.deviceType);
            m.put("deviceWifi", d.seed.deviceWifi);
            m.put("firmwareVersion", d.seed.firmwareVersion);
            m.put("firstUseTime", stamp(d.firstUse));
            m.put("id", d.id);
            m.put("lastUseTime", stamp(lastUse));
            m.put("carName", d.carName);
            m.put("status", d.seed.online ? 1 : 0);
            m.put("terminalPhone", d.seed.terminalPhone);
            m.put("imei", d.seed.imei);
            m.put("iccid", d.seed.iccid);
            m.put("bindTime", stamp(d.bindTime));
            return m;
        }
    }

    /**
     * A user created by registration gets createTime and updateTime at that moment. lastLogin
     * stays 0, which stamp() shows as "", until the first login.
     */
    private static final class User {
        final String account;
        String password;
        String nickname;
        String headImage;
        String registrationId = "";
        String token;
        boolean banned;
        final long createTime = System.currentTimeMillis();
        long updateTime = createTime;
        long lastLogin;

        User(String account, String password, String nickname) {
            this.account = account;
            this.password = password;
            this.nickname = nickname;
        }
    }

    /**
     * openChannels is a TreeSet, so channels are kept sorted and unique. owner is null while the
     * device is free.
     */
    private static final class Device {
        final int id;
        final SeedDevice seed;
        String owner;
        String carName = "";
        long bindTime;
        long firstUse;
        final Set<Integer> openChannels = new TreeSet<>();

        Device(int id, SeedDevice seed) {
            this.id = id;
            this.seed = seed;
        }
    }

    private static final class Point {
        final String sn;
        final long time;
        final SeedLocation seed;

        Point(String sn, long time, SeedLocation seed) {
            this.sn = sn;
            this.time = time;
            this.seed = seed;
        }

        /**
         * An explicit seed value wins. Otherwise any speed above 0 counts as driving (1), and a
         * speed of 0 counts as 0.
         */
        int drivingState() {
            return seed.drivingState != null ? seed.drivingState : seed.speed > 0 ? 1 : 0;
        }
    }

    private static final class Event {
        final int id;
        final SeedEvent seed;
        final long time;
        final long readyAt;
        int readState;
        final List<MediaFile> files = new ArrayList<>();

        Event(int id, SeedEvent seed, long time, long readyAt) {
            this.id = id;
            this.seed = seed;
            this.time = time;
            this.readyAt = readyAt;
            this.readState = seed.readState;
        }

        /**
         * Compared against the clock on every call, so an event becomes visible without any other
         * state changing.
         */
        boolean ready() {
            return System.currentTimeMillis() >= readyAt;
        }
    }

    private static final class MediaFile {
        int channelNo;
        int mediaType;
        String url;
        String thumbnail;
        int size;
        int duration;
    }

    /**
     * Holds the bytes served for a /media/ or /live/ path together with their content type.
     */
    private static final class Media {
        final byte[] data;
        final String type;

        Media(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    // ---------------------------------------------------------------- seed

    private static final class Seed {
        /**
         * Gson keeps these field defaults for keys missing from the seed JSON.
         */
        String appId = "1";
        long photoDelayMs;
        JsonObject version;
        List<SeedDevice> devices;
        List<SeedSim> sims;
        List<SeedAccount> accounts;
        List<SeedLocation> locations;
        List<SeedEvent> events;
    }

    private static final class SeedDevice {
        String deviceSn;
        /**
         * Missing strings default to "" rather than null, so deviceJson sends empty text for them.
         */
        String deviceModel = "";
        String deviceName = "";
        int deviceType = 1;
        String deviceWifi = "";
        String firmwareVersion = "";
        String imei = "";
        String iccid = "";
        String terminalPhone = "";
        boolean rearCamera;
        boolean online;
    }

    private static final class SeedSim {
        String iccid;
        /**
         * usedFlow above totalFlow is not checked, and mb() then sends a negative residual.
         */
        String status = "Activated";
        String combo = "";
        String comboName = "";
        double totalFlow;
        double usedFlow;
        int beginDaysAgo;
        int endDaysAhead;
    }

    private static final class SeedAccount {
        String account;
        String password;
        String nickname;
        boolean banned;
        List<SeedBinding> devices;
    }

    private static final class SeedBinding {
        String deviceSn;
        String carName;
        int bindDaysAgo;
    }

    private static final class SeedLocation {
        String deviceSn;
        int daysAgo;
        String time;
        double latitude;
        double longitude;
        double altitude;
        double speed;
        double direction;
        int accState = 1;
        int positioningState = 1;
        /**
         * A boxed Integer, so a seed that leaves it out can be told apart from an explicit 0.
         */
        Integer drivingState;
        double mileage;
        int signalStrength = 4;
        int satelliteCount = 8;
        String formattedAddress;
    }

    private static final class SeedEvent {
        String deviceSn;
        int daysAgo;
        String time;
        int eventType;
        int alarmType;
        String alarmInfo = "";
        double latitude;
        double longitude;
        double speed;
        double direction;
        int readState;
        String formattedAddress = "";
        /**
         * Each instance gets its own mutable list with channel 1, so a seeded event without
         * channels still gets one media file.
         */
        List<Integer> channels = new ArrayList<>(Collections.singletonList(1));
        int videoDuration = 10;
    }

    // ---------------------------------------------------------------- helpers

    private static <T> List<T> list(List<T> l) {
        // Lets seeds leave out any list.
        return l == null ? Collections.emptyList() : l;
    }

    /**
     * Turns a seed's day offset and "HH:mm:ss" into epoch ms in the system default zone. A null
     * time means noon.
     */
    private static long at(int daysAgo, String hms) {
        ZoneId zone = ZoneId.systemDefault();
        LocalTime t = hms == null ? LocalTime.NOON : LocalTime.parse(hms);
        long midnight = LocalDate.now(zone).minusDays(daysAgo).atStartOfDay(zone).toInstant().toEpochMilli();
        long time = midnight + t.toNanoOfDay() / 1_000_000L;
        long now = System.currentTimeMillis();
        // A time today is scaled into the part of today that has already passed, so it never lies
        // in the future and keeps its order. For example, at 12:00 a seed time of 18:00 is 0.75 of
        // a day, giving midnight plus 0.75 × 12 h = 09:00.
        if (daysAgo == 0) time = midnight + (long) ((now - midnight) * (t.toNanoOfDay() / 86_400e9));
        return time;
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * 0 stands for "never" and formats as "", which is why unset times appear as empty strings.
     */
    private static String stamp(long ms) {
        return ms == 0 ? "" : STAMP.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    /**
     * Lists every day from start to end, both included, in order, each marked true when some time
     * fell on it. If end is before start, the map is empty.
     */
    private static Map<String, Boolean> calendar(LocalDate start, LocalDate end, List<LocalDate> days) {
        Map<String, Boolean> m = new LinkedHashMap<>();
        if (end.isBefore(start)) return m;
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) m.put(DAY.format(d), days.contains(d));
        return m;
    }

    private static String mb(double v) {
        // Whole values lose the ".0", so 512.0 becomes "512", while 1.5 stays "1.5".
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        // "%02x" on a negative byte prints its unsigned value, so each byte is exactly two
        // characters. A call with 16 bytes gives a 32-character token.
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A small valid RGB PNG with a horizontal gradient over the given colour. */
    private static byte[] png(int w, int h, int rgb) {
        // Each row needs one filter byte plus three bytes per pixel. For 160×90 that is 90 × 481 =
        // 43,290 bytes.
        byte[] raw = new byte[h * (1 + 3 * w)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            // Filter type 0 means the row is stored unfiltered.
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                // Shade rises from 128 at the left edge to 254 at x = 159 when w is 160. A colour
                // component of 200 is drawn as 200 × 128 / 255 = 100 at the left edge.
                int shade = 128 + 127 * x / w;
                raw[i++] = (byte) (((rgb >> 16) & 0xff) * shade / 255);
                raw[i++] = (byte) (((rgb >> 8) & 0xff) * shade / 255);
                raw[i++] = (byte) ((rgb & 0xff) * shade / 255);
            }
        }
        // The zlib stream produced by Deflater is the format PNG requires for IDAT data.
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        // Bit depth 8 with colour type 2 means three 8-bit samples per pixel, matching the rows
        // built above. Compression, filter and interlace stay 0.
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Writes one PNG chunk: a big-endian length of the data only, the type, the data, then a CRC
     * over type plus data.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    /**
     * Writes v big-endian, the byte order PNG and MP4 box headers use.
     */
    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    /** An ftyp box and an empty mdat: bytes that identify as MP4 (not playable). */
    private static byte[] mp4() {
        // A 24-byte ftyp box followed by an 8-byte mdat header and 2048 zero bytes, 2080 bytes in
        // all. This length is what fileSize reports for video files.
        byte[] b = new byte[24 + 8 + 2048];
        putInt(b, 0, 24);
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, b, 4, 8);
        putInt(b, 12, 0x200);
        System.arraycopy("isomiso2".getBytes(StandardCharsets.US_ASCII), 0, b, 16, 8);
        putInt(b, 24, 8 + 2048);
        System.arraycopy("mdat".getBytes(StandardCharsets.US_ASCII), 0, b, 28, 4);
        return b;
    }

    // ---------------------------------------------------------------- multipart/form-data

    private static final class Part {
        /**
         * name comes from Content-Disposition and is required. filename and type stay null when
         * their headers are absent.
         */
        String name;
        String filename;
        String type;
        byte[] data;
    }

    /**
     * The name must follow the start of the text or a ';' with only spaces between. This keeps
     * "filename=" from matching as "name=".
     */
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");

    /**
     * Splits the body at the boundary taken from the Content-Type. It throws
     * IllegalArgumentException for a wrong content type, a missing boundary, truncated data or a
     * part without a name, and each caller turns that into a 400.
     */
    private static List<Part> parseMultipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            throw new IllegalArgumentException("not multipart/form-data");
        }
        // Accepts the boundary quoted or unquoted. It stops at a quote or ';', so later parameters
        // are not taken as part of it.
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) throw new IllegalArgumentException("no boundary");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // Every delimiter after the first is preceded by CRLF, and that CRLF belongs to the
        // delimiter rather than to the previous part's data.
        byte[] next = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new IllegalArgumentException("boundary not found");
        pos += delim.length;
        List<Part> parts = new ArrayList<>();
        while (true) {
            // "--" right after a delimiter marks the closing one and ends parsing. Any epilogue
            // after it is ignored.
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;
            // Skips the CRLF that follows a delimiter line, so the header search starts on the
            // part's first header.
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') pos += 2;
            int hdrEnd = indexOf(body, crlf2, pos);
            if (hdrEnd < 0) throw new IllegalArgumentException("truncated part headers");
            Part p = new Part();
            // Header names are compared case-insensitively. Lines without ':' and headers other
            // than the two below are ignored.
            for (String line : new String(body, pos, hdrEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String h = line.substring(0, c).trim().toLowerCase();
                String v = line.substring(c + 1).trim();
                if (h.equals("content-disposition")) {
                    // Only the text from the first ';' on is searched, so the leading disposition
                    // type is never taken for a parameter.
                    String params = v.substring(Math.max(0, v.indexOf(';')));
                    Matcher m = NAME.matcher(params);
                    if (m.find()) p.name = m.group(1);
                    m = FILENAME.matcher(params);
                    if (m.find()) p.filename = m.group(1);
                } else if (h.equals("content-type")) {
                    p.type = v;
                }
            }
            // The data runs up to the next CRLF and delimiter, so binary content is copied byte
            // for byte.
            int dataEnd = indexOf(body, next, hdrEnd + 4);
            if (dataEnd < 0) throw new IllegalArgumentException("truncated part");
            p.data = Arrays.copyOfRange(body, hdrEnd + 4, dataEnd);
            if (p.name == null) throw new IllegalArgumentException("part without name");
            parts.add(p);
            // Continues just after the delimiter, where either "--" or CRLF decides whether
            // another part follows.
            pos = dataEnd + next.length;
        }
        return parts;
    }

    /**
     * A plain byte-by-byte search that returns the first match at or after from, or -1 when none
     * exists or needle is longer than what is left.
     */
    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

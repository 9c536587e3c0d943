/*
 * Stand-in for the servers the app calls, which can't be had here: the app configuration server
 * (GET Metadata.json), the offline-help server (GET FAQ.json), passcode sign-in
 * (POST validate-passcode), the tour-stop status sync function (url_tour_stop_sync), the feedback
 * form (feedback_form_url), the tour zip file host, and the Google Directions web service
 * (GET /maps/api/directions/json). It works from the data folder it is given (Metadata.json,
 * FAQ.json, passcodes.json) and a folder of tour zips; it listens on loopback only.
 *
 * Start by hand: java stubs/standin/server/StandInServer.java src/main/standin-data 8765 src/main/assets
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every request goes through one handler, which picks a route by method and path. Data files are
 * read afresh on each request, with the placeholder swapped for the server's own address. Each
 * posted body is kept in a synchronized list, and the getters and GET /standin/posted hand back
 * copies of these lists. start must come before getPort, getBaseUrl or any data request, since
 * these read the running server's address. Passcode redeem counts live only in memory, so a
 * restart lets each passcode be redeemed again.
 */
public class StandInServer {

    /** Written in the data files where the server's own address goes; replaced when served. */
    public static final String BASE_URL_PLACEHOLDER = "{{BASE_URL}}";

    private final File dataDir;
    private final File toursDir;
    private HttpServer server;
    private ExecutorService executor;

    private final List<Object> stopStatusPosts = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> feedbackPosts = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> passcodeRequests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> directionRequests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> redeemCounts = new HashMap<>();

    public StandInServer(File dataDir, File toursDir) {
        this.dataDir = dataDir;
        this.toursDir = toursDir;
    }

    /** Tours are served from src/main/assets, relative to the working directory. */
    public StandInServer(File dataDir) {
        this(dataDir, new File("src/main/assets"));
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "src/main/standin-data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        File tours = new File(args.length > 2 ? args[2] : "src/main/assets");
        StandInServer s = new StandInServer(data, tours);
        s.start(port);
        System.out.println("Stand-in server at " + s.getBaseUrl() + " (data " + data + ", tours " + tours + ")");
    }

    /** Starts on 127.0.0.1; port 0 takes any free port (see getPort()). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Each posted stop-status list, as parsed JSON (a List of Maps). */
    public List<Object> getStopStatusPosts() {
        synchronized (stopStatusPosts) { return new ArrayList<>(stopStatusPosts); }
    }

    /** Each feedback form post, field name to value. */
    public List<Map<String, String>> getFeedbackPosts() {
        synchronized (feedbackPosts) { return new ArrayList<>(feedbackPosts); }
    }

    /** Each validate-passcode request, part name to value. */
    public List<Map<String, String>> getPasscodeRequests() {
        synchronized (passcodeRequests) { return new ArrayList<>(passcodeRequests); }
    }

    /** The query string of each directions request. */
    public List<String> getDirectionRequests() {
        synchronized (directionRequests) { return new ArrayList<>(directionRequests); }
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String last = path.substring(path.lastIndexOf('/') + 1);
            if ("GET".equals(method) && ("Metadata.json".equals(last) || "FAQ.json".equals(last))) {
                serveDataJson(ex, last);
            } else if ("POST".equals(method) && "validate-passcode".equals(last)) {
                validatePasscode(ex);
            } else if ("POST".equals(method) && path.startsWith("/tour-stop-sync")) {
                stopStatusSync(ex);
            } else if ("POST".equals(method) && path.startsWith("/feedback")) {
                feedback(ex);
            } else if (("GET".equals(method) || "HEAD".equals(method)) && path.startsWith("/tours/")) {
                serveTour(ex, path.substring("/tours/".length()), "HEAD".equals(method));
            } else if ("GET".equals(method) && path.endsWith("/directions/json")) {
                directions(ex);
            } else if ("GET".equals(method) && path.equals("/standin/posted")) {
                Map<String, Object> all = new LinkedHashMap<>();
                all.put("stopStatus", getStopStatusPosts());
                all.put("feedback", new ArrayList<Object>(getFeedbackPosts()));
                all.put("passcode", new ArrayList<Object>(getPasscodeRequests()));
                all.put("directions", new ArrayList<Object>(getDirectionRequests()));
                send(ex, 200, "application/json", Json.write(all));
            } else {
                send(ex, 404, "text/plain", "Not found: " + method + " " + path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", "Stand-in server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String readData(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.replace(BASE_URL_PLACEHOLDER, getBaseUrl());
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- configuration and help

    private void serveDataJson(HttpExchange ex, String name) throws IOException {
        File f = new File(dataDir, name);
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "No " + name + " in " + dataDir);
            return;
        }
        send(ex, 200, "application/json", readData(name));
    }

    // ---------------------------------------------------------------- passcode sign-in

    /**
     * Checks app_key and password against passcodes.json. Answers HTTP 200 with the status in the
     * body: 200 and the user; 400 unknown app key or passcode; 401 every tour expired; 402 no tour
     * started yet; 404 passcode redeemed as often as it may be.
     */
    @SuppressWarnings("unchecked")
    private void validatePasscode(HttpExchange ex) throws IOException {
        Map<String, String> parts = parseForm(ex.getRequestHeaders().getFirst("Content-Type"), readBody(ex));
        passcodeRequests.add(parts);
        Map<String, Object> data = (Map<String, Object>) Json.parse(readData("passcodes.json"));
        String appKey = parts.getOrDefault("app_key", "");
        String password = parts.getOrDefault("password", "");

        if (!((List<Object>) data.get("app_keys")).contains(appKey)) {
            sendAuth(ex, 400, "Invalid app key", null);
            return;
        }
        Map<String, Object> entry = null;
        for (Object o : (List<Object>) data.get("passcodes")) {
            Map<String, Object> p = (Map<String, Object>) o;
            if (password.equals(p.get("password"))) entry = p;
        }
        if (entry == null) {
            sendAuth(ex, 400, "Invalid passcode", null);
            return;
        }
        List<Object> tours = (List<Object>) entry.get("tour_list");
        LocalDate today = LocalDate.now();
        boolean anyStarted = false, anyCurrent = false;
        for (Object o : tours) {
            Map<String, Object> t = (Map<String, Object>) o;
            LocalDate start = LocalDate.parse((String) t.get("tour_start_date"));
            LocalDate end = LocalDate.parse((String) t.get("expiry_date"));
            if (!start.isAfter(today)) anyStarted = true;
            if (!start.isAfter(today) && !end.isBefore(today)) anyCurrent = true;
        }
        if (!anyCurrent) {
            if (anyStarted) sendAuth(ex, 401, "Tour has expired", null);
            else sendAuth(ex, 402, "Tour has not started yet", null);
            return;
        }
        int max = ((Number) entry.getOrDefault("max_redeem", 1)).intValue();
        int count;
        synchronized (redeemCounts) {
            count = redeemCounts.getOrDefault(password, 0);
            if (count >= max) {
                count = -1;
            } else {
                redeemCounts.put(password, ++count);
            }
        }
        if (count < 0) {
            sendAuth(ex, 404, "Passcode already redeemed", null);
            return;
        }
        Map<String, Object> first = (Map<String, Object>) tours.get(0);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", entry.get("id"));
        user.put("customer_email", entry.get("customer_email"));
        user.put("password", password);
        user.put("user_name", entry.get("user_name"));
        user.put("tour_start_date", first.get("tour_start_date"));
        user.put("password_redeem_count", String.valueOf(count));
        user.put("expiry_date", first.get("expiry_date"));
        user.put("pdf_link", entry.getOrDefault("pdf_link", ""));
        user.put("distance", first.get("distance"));
        user.put("tour_name", first.get("tour_name"));
        user.put("app_start_page", first.get("app_start_page"));
        user.put("tour_link", first.get("tour_link"));
        user.put("default_zoom_detail", first.get("default_zoom_detail"));
        user.put("app_key", appKey);
        user.put("tour_list", tours);
        List<Object> list = new ArrayList<>();
        list.add(user);
        sendAuth(ex, 200, "Passcode accepted", list);
    }

    private void sendAuth(HttpExchange ex, int status, String message, List<Object> data) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        reply.put("data", data == null ? new ArrayList<>() : data);
        send(ex, 200, "application/json", Json.write(reply));
    }

    // ---------------------------------------------------------------- stop-status sync and feedback

    private void stopStatusSync(HttpExchange ex) throws IOException {
        Object posted;
        try {
            posted = Json.parse(new String(readBody(ex), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            posted = null;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!(posted instanceof List)) {
            reply.put("status", false);
            reply.put("message", "Expected a JSON list of stop statuses");
            send(ex, 400, "application/json", Json.write(reply));
            return;
        }
        stopStatusPosts.add(posted);
        reply.put("status", true);
        reply.put("message", "Saved " + ((List<?>) posted).size() + " stop statuses");
        send(ex, 200, "application/json", Json.write(reply));
    }

    private void feedback(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(ex.getRequestHeaders().getFirst("Content-Type"), readBody(ex));
        feedbackPosts.add(form);
        send(ex, 200, "text/html", "<html><body>Your response has been recorded.</body></html>");
    }

    /** Multipart form-data or url-encoded form fields, in order. */
    static Map<String, String> parseForm(String contentType, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) return fields;
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (m.find()) fields.put(m.group(1), value);
            }
        } else {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    // ---------------------------------------------------------------- tour downloads

    private void serveTour(HttpExchange ex, String name, boolean head) throws IOException {
        File f = new File(toursDir, name);
        if (name.contains("/") || name.contains("..") || !name.endsWith(".zip") || !f.isFile()) {
            send(ex, 404, "text/plain", "No tour " + name);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(f.length()));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    // ---------------------------------------------------------------- directions

    /**
     * A route through origin, waypoints and destination: one leg between each pair of points,
     * each leg an L-shaped walk (first along the meridian, then along the parallel), each step
     * with its distance, duration, instruction, maneuver and encoded polyline.
     */
    private void directions(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        directionRequests.add(query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8));
        // Any key or other parameter beyond origin, destination, waypoints and mode is ignored, so
        // a request the Google service would refuse for a missing or bad key still gets a route
        // here.
        Map<String, String> q = parseForm(null, query == null ? new byte[0] : query.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> reply = new LinkedHashMap<>();
        List<double[]> points = new ArrayList<>();
        try {
            if (!q.containsKey("origin") || !q.containsKey("destination")) {
                throw new IllegalArgumentException("INVALID_REQUEST");
            }
            points.add(latLng(q.get("origin")));
            String wps = q.getOrDefault("waypoints", "");
            for (String w : wps.split("\\|")) {
                w = w.trim();
                // The optimize: flag is dropped and points keep the order given, so waypoint_order
                // is always 0, 1, 2 and so on, while the Google service reorders waypoints when
                // optimization is asked for.
                if (w.isEmpty() || w.startsWith("optimize:")) continue;
                // A via: point is treated like a stopover and ends a leg here, whereas the Google
                // service routes through via: points without splitting the leg.
                if (w.startsWith("via:")) w = w.substring(4);
                points.add(latLng(w));
            }
            points.add(latLng(q.get("destination")));
        } catch (IllegalArgumentException e) {
            reply.put("geocoded_waypoints", new ArrayList<>());
            reply.put("routes", new ArrayList<>());
            reply.put("status", "INVALID_REQUEST".equals(e.getMessage()) ? "INVALID_REQUEST" : "NOT_FOUND");
            send(ex, 200, "application/json", Json.write(reply));
            return;
        }
        String mode = q.getOrDefault("mode", "driving").toLowerCase(Locale.ROOT);
        // Each mode moves at a fixed speed over the L-shaped path, unlike the Google service,
        // which times routes on the road network; any other mode, such as transit, gets the
        // driving speed.
        double speed = mode.equals("walking") ? 1.4 : mode.equals("bicycling") ? 4.5 : 11.0;

        List<Object> legs = new ArrayList<>();
        List<double[]> overview = new ArrayList<>();
        overview.add(points.get(0));
        double[] heading = null; // unit direction of the last step, in (east, north)
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            List<double[]> corners = new ArrayList<>();
            corners.add(a);
            if (a[0] != b[0] && a[1] != b[1]) corners.add(new double[]{b[0], a[1]});
            corners.add(b);
            List<Object> steps = new ArrayList<>();
            double legDist = 0, legTime = 0;
            for (int s = 0; s + 1 < corners.size(); s++) {
                double[] from = corners.get(s), to = corners.get(s + 1);
                double dist = distance(from, to);
                if (dist == 0) continue;
                double[] dir = {Math.signum(to[1] - from[1]), Math.signum(to[0] - from[0])};
                String compass = dir[1] > 0 ? "north" : dir[1] < 0 ? "south" : dir[0] > 0 ? "east" : "west";
                String maneuver = null;
                String instruction;
                if (heading == null) {
                    instruction = "Head <b>" + compass + "</b>";
                } else {
                    double cross = heading[0] * dir[1] - heading[1] * dir[0];
                    double dot = heading[0] * dir[0] + heading[1] * dir[1];
                    if (cross > 0) { maneuver = "turn-left"; instruction = "Turn <b>left</b>, heading <b>" + compass + "</b>"; }
                    else if (cross < 0) { maneuver = "turn-right"; instruction = "Turn <b>right</b>, heading <b>" + compass + "</b>"; }
                    else if (dot < 0) { maneuver = "uturn-left"; instruction = "Make a <b>U-turn</b>, heading <b>" + compass + "</b>"; }
                    else { maneuver = "straight"; instruction = "Continue <b>" + compass + "</b>"; }
                }
                if (s + 2 == corners.size() && i + 2 < points.size()) {
                    instruction += "<div style=\"font-size:0.9em\">Pass by waypoint " + (i + 1) + "</div>";
                } else if (s + 2 == corners.size()) {
                    instruction += "<div style=\"font-size:0.9em\">Destination will be ahead</div>";
                }
                heading = dir;
                double time = dist / speed;
                legDist += dist;
                legTime += time;
                List<double[]> line = new ArrayList<>();
                line.add(from);
                line.add(new double[]{(from[0] + to[0]) / 2, (from[1] + to[1]) / 2});
                line.add(to);
                overview.add(line.get(1));
                overview.add(to);
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("distance", info(dist, formatDistance(dist)));
                step.put("duration", info(time, formatDuration(time)));
                step.put("end_location", location(to));
                step.put("html_instructions", instruction);
                if (maneuver != null) step.put("maneuver", maneuver);
                step.put("polyline", Collections.singletonMap("points", encodePolyline(line)));
                step.put("start_location", location(from));
                step.put("travel_mode", mode.toUpperCase(Locale.ROOT));
                steps.add(step);
            }
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("distance", info(legDist, formatDistance(legDist)));
            leg.put("duration", info(legTime, formatDuration(legTime)));
            // Addresses are the coordinates printed to six decimals, where the Google service
            // gives formatted street addresses.
            leg.put("end_address", a2s(b));
            leg.put("end_location", location(b));
            leg.put("start_address", a2s(a));
            leg.put("start_location", location(a));
            leg.put("steps", steps);
            // Always empty here, as via_waypoint is too, since via: points become leg ends above.
            leg.put("traffic_speed_entry", new ArrayList<>());
            leg.put("via_waypoint", new ArrayList<>());
            legs.add(leg);
        }
        double n = -90, s = 90, e = -180, w = 180;
        for (double[] p : points) { n = Math.max(n, p[0]); s = Math.min(s, p[0]); e = Math.max(e, p[1]); w = Math.min(w, p[1]); }
        Map<String, Object> bounds = new LinkedHashMap<>();
        bounds.put("northeast", location(new double[]{n, e}));
        bounds.put("southwest", location(new double[]{s, w}));
        List<Object> order = new ArrayList<>();
        for (int i = 0; i < points.size() - 2; i++) order.add(i);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("bounds", bounds);
        route.put("copyrights", "Stand-in directions");
        route.put("legs", legs);
        route.put("overview_polyline", Collections.singletonMap("points", encodePolyline(overview)));
        route.put("summary", "Stand-in route");
        route.put("warnings", new ArrayList<>());
        route.put("waypoint_order", order);
        List<Object> geocoded = new ArrayList<>();
        // Every point reports OK with a made-up place id and the street_address type, where the
        // Google service returns the real place id and types.
        for (int i = 0; i < points.size(); i++) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("geocoder_status", "OK");
            g.put("place_id", "standin-" + i);
            g.put("types", Collections.singletonList("street_address"));
            geocoded.add(g);
        }
        reply.put("geocoded_waypoints", geocoded);
        // Always one route: an alternatives request, which the Google service can answer with
        // several routes, still gets only this one.
        List<Object> routes = new ArrayList<>();
        routes.add(route);
        reply.put("routes", routes);
        reply.put("status", "OK");
        send(ex, 200, "application/json", Json.write(reply));
    }

    private static double[] latLng(String s) {
        String[] p = s.split(",");
        try {
            if (p.length != 2) throw new NumberFormatException();
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new NumberFormatException();
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("NOT_FOUND"); // only coordinates can be "geocoded" here
        }
    }

    private static String a2s(double[] p) {
        return String.format(Locale.ROOT, "%.6f,%.6f", p[0], p[1]);
    }

    private static Map<String, Object> location(double[] p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lat", p[0]);
        m.put("lng", p[1]);
        return m;
    }

    private static Map<String, Object> info(double value, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("value", Math.round(value));
        return m;
    }

    private static String formatDistance(double m) {
        return m < 1000 ? Math.round(m) + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000);
    }

    private static String formatDuration(double sec) {
        long min = Math.max(1, Math.round(sec / 60));
        return min + (min == 1 ? " min" : " mins");
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double r = 6371008.8, la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]);
        double dLa = la2 - la1, dLo = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Google's encoded polyline algorithm format. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - pLat, sb);
            encodeValue(lng - pLng, sb);
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    // ---------------------------------------------------------------- JSON

    /** A small JSON reader and writer: objects become LinkedHashMaps, arrays Lists. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != j.s.length()) throw new IllegalArgumentException("Trailing text at " + j.i);
            return v;
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("Unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = string();
                    ws(); expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw new IllegalArgumentException("Unexpected '" + c + "' at " + start);
            if (num.contains(".") || num.contains("e") || num.contains("E")) return Double.parseDouble(num);
            return Long.parseLong(num);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("Expected '" + c + "' at " + i);
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(o, sb);
                }
                sb.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else {
                String str = v.toString();
                sb.append('"');
                for (int k = 0; k < str.length(); k++) {
                    char c = str.charAt(k);
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}

// Stand-in for the app's PHP backend (user.php, compain.php, postindia.php, comment.php,
// shock.php, share.php, question.php), which can't be had here. A small server on the JDK's
// HTTP server with its data in memory: it takes the app's form and multipart POSTs by their
// "action", keeps users, campaigns, posts, comments and uploaded photos (served back under
// uploads/), counts likes, comments and shares per type and id, and serves the quiz from
// questions.json beside it. It listens on the loopback port of the setting cleanindia.base_url.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request is routed by the last path segment joined with its action field, so a form POST to
 * user.php with action signup becomes "user.php signup". Unknown pairs get a 404 status reply, and
 * a RuntimeException in handling becomes a 500 with its text. Handling is synchronized on the one
 * instance that start creates, so requests run one at a time; stop followed by start builds a new
 * instance with empty lists. Record ids are the list size plus one, and campaigns and posts are
 * inserted first so the newest lists first. Likes and shares are counted under the key type:id,
 * and get_share adds zero and only reads the count.
 */
public class BackendServer {

    private static HttpServer server;
    private static String baseUrl;

    private final List<Map<String, String>> users = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> campaigns = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> posts = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> comments = new ArrayList<Map<String, String>>();
    private final Map<String, Integer> shocks = new HashMap<String, Integer>();
    private final Map<String, Integer> shares = new HashMap<String, Integer>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    /** Starts the server once, on the port that cleanindia.base_url names. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        baseUrl = System.getProperty("cleanindia.base_url");
        if (baseUrl == null) {
            throw new IllegalStateException("set the system property cleanindia.base_url");
        }
        final BackendServer backend = new BackendServer();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    URI.create(baseUrl).getPort()), 0);
        } catch (BindException e) {
            return; // already served by an earlier start in this JVM
        }
        server.createContext("/", exchange -> {
            try {
                backend.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** Stops the server, as when the backend is down; the next start begins with no data. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.contains("/uploads/")) {
            byte[] file = uploads.get(path.substring(path.lastIndexOf('/') + 1));
            if (file == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "image/jpeg", file);
            }
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        readBody(exchange, params, files);
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String action = endpoint + " " + params.get("action");
        String answer;
        switch (action) {
            case "user.php signup":
                answer = signUp(params);
                break;
            case "compain.php add_compain":
                params.put("user_photo", save(files.get("uploaded_file")));
                campaigns.add(0, record(params, "campaign_id", campaigns.size() + 1, "campaign_name",
                        "campaign_description", "campaign_date", "campaign_venue", "campaign_posted_by",
                        "campaign_posted_on", "user_photo", "user_id"));
                answer = status("success");
                break;
            case "compain.php get_compain":
                answer = listCampaigns();
                break;
            case "postindia.php add_postindia":
                params.put("photo", save(files.get("uploaded_file")));
                posts.add(0, record(params, "postindia_id", posts.size() + 1, "detail", "photo", "user_id"));
                answer = status("success");
                break;
            case "postindia.php get_postindia":
                answer = listPosts();
                break;
            case "comment.php add_comment":
                comments.add(record(params, "comment_id", comments.size() + 1, "user_id", "comment", "date",
                        "comment_on_type", "comment_on_id"));
                answer = status("success");
                break;
            case "comment.php get_comment":
                answer = listComments(params.get("comment_on_type"), params.get("comment_on_id"));
                break;
            case "shock.php add_shock":
                answer = count(shocks, "shock", params.get("shock_on_type"), params.get("shock_on_id"), 1);
                break;
            case "share.php add_share":
                answer = count(shares, "share", params.get("share_on_type"), params.get("share_on_id"), 1);
                break;
            case "share.php get_share":
                answer = count(shares, "share", params.get("share_on_type"), params.get("share_on_id"), 0);
                break;
            case "question.php get_question":
                answer = questions();
                break;
            default:
                send(exchange, 404, "application/json", status("unknown action " + action).getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    private String signUp(Map<String, String> params) {
        String email = params.get("email");
        for (Map<String, String> user : users) {
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(user.get("email"))) {
                return status("already registered");
            }
        }
        Map<String, String> user = record(params, "user_id", users.size() + 1, "name", "email", "mobile", "password");
        users.add(user);
        JsonObject answer = new JsonObject();
        answer.add("user_detail", publicUser(user.get("user_id")));
        return answer.toString();
    }

    private String listCampaigns() {
        JsonArray list = new JsonArray();
        for (Map<String, String> campaign : campaigns) {
            JsonObject details = json(campaign);
            addCounts(details, "compain", campaign.get("campaign_id"));
            JsonObject item = new JsonObject();
            item.add("compains_details", details);
            item.add("user_detail", publicUser(campaign.get("user_id")));
            list.add(item);
        }
        return list.toString();
    }

    private String listPosts() {
        JsonArray list = new JsonArray();
        for (Map<String, String> post : posts) {
            JsonObject item = json(post);
            JsonObject user = publicUser(post.get("user_id"));
            if (user.has("name")) {
                item.add("name", user.get("name"));
            }
            addCounts(item, "postindia", post.get("postindia_id"));
            list.add(item);
        }
        return list.toString();
    }

    private String listComments(String type, String id) {
        JsonArray list = new JsonArray();
        for (Map<String, String> comment : comments) {
            if (comment.get("comment_on_type").equals(type) && comment.get("comment_on_id").equals(id)) {
                JsonObject item = new JsonObject();
                item.add("comment_detail", json(comment));
                item.add("user_detail", publicUser(comment.get("user_id")));
                list.add(item);
            }
        }
        return list.toString();
    }

    private String count(Map<String, Integer> counts, String name, String type, String id, int added) {
        String key = type + ":" + id;
        counts.put(key, counts.getOrDefault(key, 0) + added);
        JsonObject detail = new JsonObject();
        detail.addProperty(name + "_on_type", type);
        detail.addProperty(name + "_on_id", id);
        detail.addProperty(name, String.valueOf(counts.get(key)));
        JsonObject answer = new JsonObject();
        answer.add(name + "_detail", detail);
        return answer.toString();
    }

    private void addCounts(JsonObject item, String type, String id) {
        int commentCount = 0;
        for (Map<String, String> comment : comments) {
            if (comment.get("comment_on_type").equals(type) && comment.get("comment_on_id").equals(id)) {
                commentCount++;
            }
        }
        item.addProperty("comment", String.valueOf(commentCount));
        item.addProperty("shock", String.valueOf(shocks.getOrDefault(type + ":" + id, 0)));
        item.addProperty("share", String.valueOf(shares.getOrDefault(type + ":" + id, 0)));
    }

    /** The user's record without the password; an unknown id gives just the id. */
    private JsonObject publicUser(String userId) {
        for (Map<String, String> user : users) {
            if (user.get("user_id").equals(userId)) {
                JsonObject json = json(user);
                json.remove("password");
                return json;
            }
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("user_id", userId);
        return unknown;
    }

    private String questions() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("questions.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Keeps an uploaded file under a new name and gives the URL it is served at; "" when none. */
    private String save(byte[] file) {
        if (file == null) {
            return "";
        }
        String name = (uploads.size() + 1) + ".jpg";
        uploads.put(name, file);
        return baseUrl + "uploads/" + name;
    }

    private static Map<String, String> record(Map<String, String> params, String idKey, int id, String... keys) {
        Map<String, String> record = new LinkedHashMap<String, String>();
        record.put(idKey, String.valueOf(id));
        for (String key : keys) {
            record.put(key, params.containsKey(key) ? params.get(key) : "");
        }
        return record;
    }

    private static JsonObject json(Map<String, String> record) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : record.entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        return json;
    }

    private static String status(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", message);
        return json.toString();
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).trim(), params, files);
            return;
        }
        String form = new String(body, StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void readMultipart(byte[] body, String boundary, Map<String, String> params,
                                      Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // the CRLF before the delimiter
            String name = attribute(headers, "name");
            byte[] content = Arrays.copyOfRange(body, contentStart, contentEnd);
            if (attribute(headers, "filename") != null) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

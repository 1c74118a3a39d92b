// Stand-in for the news portal (not reachable here): serves every controller/Api.java address from a JSON data file,
// and at /images/NAME the images beside that file. "{portal}" in the file stands for this server's own address.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {
    private final HttpServer server;
    private final Map<String, Object> data;
    private final List<String> registeredIds = Collections.synchronizedList(new ArrayList<String>());

    private PortalServer(HttpServer server, Map<String, Object> data) {
        this.server = server;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public static PortalServer start(String host, int port, final File dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("{portal}", "http://" + host + ":" + http.getAddress().getPort());
        final PortalServer portal = new PortalServer(http, (Map<String, Object>) parse(text, new int[]{0}));
        http.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File image = new File(dataFile.getAbsoluteFile().getParentFile(),
                        exchange.getRequestURI().getPath().substring("/images/".length()));
                byte[] body = image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0];
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(image.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Object answer = portal.answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
                byte[] body = (answer == null ? "{\"error\":\"not found\"}" : write(answer)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.start();
        return portal;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> registeredIds() {
        synchronized (registeredIds) {
            return new ArrayList<String>(registeredIds);
        }
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = start("127.0.0.1", Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Portal stand-in at http://127.0.0.1:" + portal.port());
    }

    /** The JSON answer for a request, or null for an unknown address (404). */
    @SuppressWarnings("unchecked")
    private Object answer(String path, String rawQuery) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        if (path.equals("/index_data_json") && q.containsKey("i")) {
            return data.get("indices");
        }
        if (path.equals("/gcm-users") && q.containsKey("reg_id")) {
            registeredIds.add(q.get("reg_id"));
            Map<String, Object> ok = new LinkedHashMap<String, Object>();
            ok.put("success", true);
            return ok;
        }
        if (!path.equals("/adf")) {
            return null;
        }
        List<Object> result = new ArrayList<Object>();
        if ("true".equals(q.get("categories"))) {
            for (Object cat : (List<Object>) data.get("categories")) {
                if (Boolean.TRUE.equals(((Map<String, Object>) cat).get(q.get("type")))) {
                    result.add(cat);
                }
            }
            return result;
        }
        String kind = "true".equals(q.get("vid")) ? "video" : "true".equals(q.get("galleries")) ? "gallery"
                : "true".equals(q.get("cartoons")) ? "cartoon" : "true".equals(q.get("articles")) ? "news" : null;
        String flag = "true".equals(q.get("featured")) ? "featured" : "true".equals(q.get("edit")) ? "editorial" : null;
        boolean single = "single".equals(q.get("type"));
        if (kind == null && flag == null && !single) {
            return null;
        }
        for (Object item : (List<Object>) data.get("articles")) {
            Map<String, Object> article = (Map<String, Object>) item;
            if (single ? String.valueOf(article.get("id")).equals(q.get("post_id"))
                    : (kind == null || kind.equals(article.get("kind")))
                    && (flag == null || Boolean.TRUE.equals(article.get(flag)))
                    && (q.get("cat") == null || inCategory(article, q.get("cat")))) {
                result.add(article);
            }
        }
        Collections.sort(result, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(((Number) ((Map<String, Object>) b).get("timestamp")).longValue(),
                        ((Number) ((Map<String, Object>) a).get("timestamp")).longValue());
            }
        });
        int count = q.containsKey("c") ? Integer.parseInt(q.get("c")) : result.size();
        int from = (q.containsKey("pc") ? Integer.parseInt(q.get("pc")) - 1 : 0) * count;
        return from >= result.size() ? new ArrayList<Object>()
                : new ArrayList<Object>(result.subList(from, Math.min(result.size(), from + count)));
    }

    @SuppressWarnings("unchecked")
    private static boolean inCategory(Map<String, Object> article, String cat) {
        for (Object c : (List<Object>) article.get("category")) {
            Map<String, Object> category = (Map<String, Object>) c;
            if (cat.equalsIgnoreCase((String) category.get("slug")) || cat.equalsIgnoreCase((String) category.get("name"))) {
                return true;
            }
        }
        return false;
    }

    /** Reads one JSON value from s at pos[0]: maps, lists, strings, Long/Double, Boolean or null. */
    private static Object parse(String s, int[] pos) {
        while (Character.isWhitespace(s.charAt(pos[0]))) {
            pos[0]++;
        }
        char c = s.charAt(pos[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            List<Object> list = new ArrayList<Object>();
            pos[0]++;
            while (true) {
                while (Character.isWhitespace(s.charAt(pos[0])) || s.charAt(pos[0]) == ',') {
                    pos[0]++;
                }
                if (s.charAt(pos[0]) == (c == '{' ? '}' : ']')) {
                    pos[0]++;
                    return c == '{' ? map : list;
                }
                if (c == '[') {
                    list.add(parse(s, pos));
                } else {
                    String key = (String) parse(s, pos);
                    while (s.charAt(pos[0]) != ':') {
                        pos[0]++;
                    }
                    pos[0]++;
                    map.put(key, parse(s, pos));
                }
            }
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            for (pos[0]++; s.charAt(pos[0]) != '"'; pos[0]++) {
                char ch = s.charAt(pos[0]);
                if (ch == '\\') {
                    ch = s.charAt(++pos[0]);
                    if (ch == 'u') {
                        ch = (char) Integer.parseInt(s.substring(pos[0] + 1, pos[0] + 5), 16);
                        pos[0] += 4;
                    } else {
                        ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
                    }
                }
                sb.append(ch);
            }
            pos[0]++;
            return sb.toString();
        }
        int start = pos[0];
        while (pos[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos[0])) < 0) {
            pos[0]++;
        }
        String word = s.substring(start, pos[0]);
        if (word.equals("true") || word.equals("false")) {
            return Boolean.valueOf(word);
        }
        if (word.equals("null")) {
            return null;
        }
        return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
    }

    @SuppressWarnings("unchecked")
    private static String write(Object value) {
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                sb.append(sb.length() == 0 ? "{" : ",").append(write(e.getKey())).append(':').append(write(e.getValue()));
            }
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                sb.append(sb.length() == 0 ? "[" : ",").append(write(item));
            }
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        if (value instanceof String) {
            sb.append('"');
            for (char ch : ((String) value).toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    sb.append('\\').append(ch);
                } else if (ch < 0x20) {
                    sb.append(String.format("\\u%04x", (int) ch));
                } else {
                    sb.append(ch);
                }
            }
            return sb.append('"').toString();
        }
        return String.valueOf(value);
    }
}

// Stand-in for the app's backend: one parsed HTTP request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Path variables, query, form or JSON body fields, and the user named by the token header. */
public class Request {
    final HttpExchange exchange;
    final Store store;
    final Map<String, String> vars;
    final Map<String, String> fields = new HashMap<>();
    final byte[] body;
    JsonElement json;
    /** multipart/form-data parts by name */
    final Map<String, byte[]> parts = new HashMap<>();
    /** file names of multipart file parts by part name */
    final Map<String, String> fileNames = new HashMap<>();

    Request(HttpExchange exchange, Store store, Map<String, String> vars) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.vars = vars;
        this.body = exchange.getRequestBody().readAllBytes();
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text);
        } else if (type != null && type.startsWith("application/json") && !text.isEmpty()) {
            json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        fields.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    /** Parts are separated by CRLF--boundary; each has headers, a blank line, then its bytes. */
    private void parseMultipart(String boundary) {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = latin.indexOf(delimiter);
        while (at >= 0) {
            int start = latin.indexOf("\r\n", at) + 2;
            int next = latin.indexOf("\r\n" + delimiter, start);
            if (start < 2 || next < 0) {
                break;
            }
            int blank = latin.indexOf("\r\n\r\n", start);
            String headers = new String(body, start, blank - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, blank + 4, next);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, content);
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    fileNames.put(name, fileName);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A top-level field of a JSON object body as it came (lists, objects); null when absent. */
    public JsonElement member(String name) {
        return json != null && json.isJsonObject() ? ((JsonObject) json).get(name) : null;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A path variable, else a query, form or top-level JSON field; null when absent. */
    public String get(String name) {
        String v = vars.get(name);
        return v != null ? v : fields.get(name);
    }

    /** Like get, with "" for absent. */
    public String str(String name) {
        String v = get(name);
        return v == null ? "" : v;
    }

    /** The signed-in user, from the token header the app adds while logged in. */
    public Store.User user() {
        return store.userByToken(header("token"));
    }

    /** Message text in the language the app asks for (Accept-Language). */
    public String text(String zh, String en) {
        String lang = header("Accept-Language");
        return lang != null && lang.startsWith("en") ? en : zh;
    }
}

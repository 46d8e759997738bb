// Stand-in for the app's backend: what a route answers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A WtoResponse envelope {status, message, data} (HTTP 200), or a plain page. */
public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int httpStatus;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success; data "" where a path returns nothing. */
    public static Reply ok(Object data) {
        return envelope(200, "success", data == null ? "" : data);
    }

    /** A business error: the app reads the status from the body; data null, whatever type the call expects. */
    public static Reply fail(int status, String message) {
        return envelope(status, message, null);
    }

    public static Reply envelope(int status, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        map.put("data", data);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(map).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Plain JSON, as outside services (the storage SDK's hosts) answer. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}

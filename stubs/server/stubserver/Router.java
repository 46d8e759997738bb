// Stand-in for the app's backend: maps method and path to a route.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Patterns are paths whose {name} segments become path variables. */
public class Router implements HttpHandler {

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    /** Prefix of the app's API paths under the base URL. */
    public static final String API = "/seewe/api/";

    private static class Entry {
        final String method;
        final String[] segments;
        final Route route;

        Entry(String method, String pattern, Route route) {
            this.method = method;
            this.segments = pattern.split("/");
            this.route = route;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final Store store;
    private final Map<String, Route> otherwise = new HashMap<>();

    Router(Store store) {
        this.store = store;
    }

    /** A path of any host, e.g. "/doc/{file}". */
    public void add(String method, String pattern, Route route) {
        entries.add(new Entry(method, pattern, route));
    }

    /** Answers a method's requests that no pattern matches. */
    public void otherwise(String method, Route route) {
        otherwise.put(method, route);
    }

    /** An API path as the app's Retrofit interfaces write it, e.g. "user/login". */
    public void api(String method, String path, Route route) {
        add(method, API + path, route);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            reply = null;
            String[] segments = path.split("/");
            for (Entry entry : entries) {
                Map<String, String> vars = entry.match(method, segments);
                if (vars != null) {
                    reply = entry.route.handle(new Request(exchange, store, vars));
                    break;
                }
            }
            if (reply == null) {
                Route route = otherwise.get(method);
                reply = route == null ? Reply.notFound() : route.handle(new Request(exchange, store, new HashMap<>()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes());
        }
        System.out.println("[stubserver] " + method + " " + path + " -> " + reply.httpStatus);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}

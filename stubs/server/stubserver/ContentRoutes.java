// Stand-in for the app's backend file paths (ContentApi, meeting_file/*) and for the storage service
// behind them: the upload SDK's zone query (uc.qbox.me) and form upload (upload-z2.qiniup.com), and
// downloads from the storage hosts (storage.example, oss.media-storage.example, ...).
package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend hands out upload tokens for keys; an upload with a known token stores the bytes under its key. */
public class ContentRoutes {
    static final String BUCKET = "wto";
    static final String UPLOAD_HOST = "upload-z2.qiniup.com";

    static void register(Router router, Store store) {

        router.api("GET", "meeting_file/uptoken", req -> keyToken(store, "uptoken", "meeting/" + store.hex(8) + "/" + req.str("file_name")));
        // temp keys are flat: the board's pictures go up with them and are saved under their key in one folder
        router.api("GET", "meeting_file/temp/token", req -> keyToken(store, "token", "temp-" + store.hex(8) + "-" + req.str("postfix")));

        // avatars: the app picks the key itself
        router.api("GET", "user/token", req -> req.user() == null
                ? Reply.fail(401, req.text("未登录", "Not logged in"))
                : Reply.ok(upToken(store, "")));

        router.api("GET", "meeting_file/files", req -> {
            Store.Meeting m = store.meetings.get(req.get("meeting_id"));
            if (m == null) {
                return Reply.fail(404, req.text("会议不存在", "No such meeting"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", m.files);
            return Reply.ok(result);
        });

        router.api("GET", "meeting_file/downtoken", req -> {
            for (Store.Meeting m : store.meetings.values()) {
                for (Map<String, Object> f : m.files) {
                    if (f.get("id").equals(req.get("id"))) {
                        return Reply.ok("https://storage.example/" + f.get("key"));
                    }
                }
            }
            return Reply.fail(404, req.text("文件不存在", "No such file"));
        });

        // the upload SDK asks which hosts take uploads for the token's bucket
        router.add("GET", "/v2/query", req -> {
            Map<String, Object> acc = new LinkedHashMap<>();
            acc.put("main", List.of(UPLOAD_HOST));
            acc.put("backup", List.of("up-z2.qiniup.com"));
            Map<String, Object> up = new LinkedHashMap<>();
            for (String kind : new String[] {"acc", "src", "old_acc", "old_src"}) {
                up.put(kind, acc);
            }
            Map<String, Object> zone = new LinkedHashMap<>();
            zone.put("ttl", 86400);
            zone.put("up", up);
            return Reply.json(zone);
        });

        // form upload: token, key, file and x: parameters; a file for a meeting joins its files
        router.add("POST", "/", req -> {
            String token = req.str("token");
            String allowed = store.upTokens.get(token);
            String key = req.get("key") != null ? req.get("key") : allowed;
            byte[] file = req.parts.get("file");
            // An upload with no key under a bucket-wide token is refused here. The storage service
            // would store it under its hash.
            if (allowed == null || file == null || key == null || key.isEmpty() || !(allowed.isEmpty() || allowed.equals(key))) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("error", allowed == null ? "bad token" : "bad request");
                return new Reply(allowed == null ? 401 : 400, "application/json", Reply.GSON.toJson(error).getBytes(StandardCharsets.UTF_8))
                        .header("X-Reqid", store.hex(8));
            }
            store.objects.put(key, file);
            // A hex SHA-1 of the bytes. The storage service returns its own etag here, URL-safe
            // base64 rather than hex.
            String hash = hash(file);
            String name = req.get("x:file_name") != null ? req.get("x:file_name") : req.fileNames.get("file");
            Store.User uploader = store.user(req.str("x:create_by"));
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("file_type", name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            f.put("file_name", name == null ? key : name);
            f.put("id", store.newId());
            f.put("file_size", file.length);
            f.put("create_time", MeetingRoutes.format(System.currentTimeMillis()));
            f.put("uploader", uploader == null ? "" : uploader.name);
            f.put("key", key);
            store.uploads.put(key, f);
            Store.Meeting m = store.meetings.get(req.str("x:meeting_id"));
            if (m != null) {
                m.files.add(f);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("hash", hash);
            result.put("key", key);
            return Reply.json(result).header("X-Reqid", store.hex(8));
        });

        // downloads: a path on any storage host names a stored key
        router.otherwise("GET", req -> {
            byte[] file = store.objects.get(req.exchange.getRequestURI().getPath().substring(1));
            return file == null ? Reply.notFound() : new Reply(200, "application/octet-stream", file);
        });
    }

    /** WtoOssToken names the token uptoken, WtoTempOssToken token. */
    private static Reply keyToken(Store store, String field, String key) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put(field, upToken(store, key));
        token.put("key", key);
        return Reply.ok(token);
    }

    /** The storage service's token form: access key, signature, and the URL-safe base64 of a put policy naming bucket and key. */
    static String upToken(Store store, String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", key.isEmpty() ? BUCKET : BUCKET + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        // The signature part is random hex, so a token is only checked by lookup in upTokens. The
        // storage service checks an HMAC-SHA1 of the encoded policy.
        String token = "stub:" + store.hex(10) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        store.upTokens.put(token, key);
        return token;
    }

    private static String hash(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

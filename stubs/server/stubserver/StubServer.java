// Stand-in for the app's backend and file hosts (www.service.example, storage.example, ...): an
// HTTPS server on 127.0.0.1:443 (or -Dstub.address) that the build's hosts file points those names at,
// and plain HTTP on port 80 for the upload SDK, which uploads over http by default.
package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Started in-process by the tests and the start command. Its key pair is the one the build made
 * next to the trust store given by -Djavax.net.ssl.trustStore (same password).
 */
public class StubServer {
    /** Holds the running HttpServers where another class loader (another Robolectric sandbox) can stop it. */
    private static final String RUNNING = "stubserver.running";
    private static StubServer instance;

    private final Store store = new Store();
    private final HttpsServer server;
    private final HttpServer plain;

    private StubServer() throws Exception {
        Router router = new Router(store);
        AccountRoutes.register(router, store);
        MeetingRoutes.register(router, store);
        CompanyRoutes.register(router, store);
        PanelRoutes.register(router, store);
        ContentRoutes.register(router, store);

        File trust = new File(System.getProperty("javax.net.ssl.trustStore"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(trust.getParentFile(), "server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        Object other = System.getProperties().get(RUNNING);
        if (other instanceof HttpServer[]) {
            for (HttpServer running : (HttpServer[]) other) {
                running.stop(0);
            }
        }
        String address = System.getProperty("stub.address", "127.0.0.1");
        server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", router);
        server.start();
        plain = HttpServer.create(new InetSocketAddress(address, 80), 0);
        plain.createContext("/", router);
        plain.start();
        System.getProperties().put(RUNNING, new HttpServer[] {server, plain});
        System.out.println("[stubserver] listening on https://" + address + ":443 and http://" + address + ":80");
    }

    /** Starts the server once per class loader; later calls return the running one. */
    public static synchronized StubServer start() throws Exception {
        if (instance == null) {
            instance = new StubServer();
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance.plain.stop(0);
            System.getProperties().remove(RUNNING);
            instance = null;
        }
    }

    public Store store() {
        return store;
    }
}

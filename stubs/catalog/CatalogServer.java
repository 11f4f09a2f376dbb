// Stand-in for the studio's catalog web service: answers POST /apps/service with apps.json and serves icons/<name>, over HTTPS.
// Its key is catalog.p12 (PKCS12, CN=catalog.studio.example, password "catalog"), which clients take as their trust store.
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CatalogServer {
    private static final Path DIR = Paths.get("stubs/catalog");
    private static final char[] PASSWORD = "catalog".toCharArray();
    private static HttpsServer server;
    // For tests: how many requests came to /apps/service, and whether every answer is an HTTP 500.
    public static volatile int requests;
    public static volatile boolean failing;

    public static synchronized void start(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR.resolve("catalog.p12").toFile())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/apps/service", exchange -> {
            requests++;
            send(exchange, "POST".equals(exchange.getRequestMethod()) ? DIR.resolve("apps.json") : null, "application/json; charset=utf-8");
        });
        server.createContext("/icons/", exchange -> send(exchange,
                DIR.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()), "image/png"));
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void send(HttpExchange exchange, Path file, String type) throws IOException {
        exchange.getRequestBody().readAllBytes();
        // One connection per request: on kept-alive connections the JDK's HTTPS server answered late or not at all,
        // and the client then resent its POST.
        exchange.getResponseHeaders().set("Connection", "close");
        if (failing || file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(failing ? 500 : file == null ? 405 : 404, -1);
        } else {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}

// Stand-in for the web server behind http://www.apps.example/ (the More Apps list, its icons and
// the downloadable suits). It serves files from stubs/web and is reached as the JVM's HTTP proxy.
package stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A small HTTP server on 127.0.0.1. A request for http://any.host/some/path (or just /some/path)
 * gets the file some/path under the web root: 200 with its bytes, or 404. The web root is the
 * system property stubs.web.root, by default stubs/web under the working directory.
 *
 * To send the app's unchanged URLs here, set http.proxyHost=127.0.0.1 and http.proxyPort to the
 * port start returns.
 */
public final class WebServer {

    private static HttpServer server;
    private static ExecutorService executor;

    private WebServer() {
    }

    /**
     * Starts the server on port (0 for any free port) and returns the bound port. If it is
     * already running, returns its port and changes nothing.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        final HttpServer created = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        created.createContext("/", new FileHandler());
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubs-web");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        // Threads inherit daemon status from the thread that makes them, so starting from a
        // daemon thread keeps the server's own dispatcher thread from holding the JVM open.
        Thread starter = new Thread(created::start, "stubs-web-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = created;
        return created.getAddress().getPort();
    }

    /**
     * Stops the server if it is running; start may be called again afterwards.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    private static File webRoot() {
        return new File(System.getProperty("stubs.web.root", "stubs/web"));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".xml")) {
            return "text/xml; charset=utf-8";
        } else if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (lower.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /**
     * Answers GET and HEAD with the file at the request path; the host name is ignored.
     */
    private static final class FileHandler implements HttpHandler {

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                exchange.getResponseHeaders().set("Connection", "close");
                String method = exchange.getRequestMethod();
                boolean head = "HEAD".equals(method);
                if (!head && !"GET".equals(method)) {
                    exchange.getResponseHeaders().set("Allow", "GET, HEAD");
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                File file = resolve(exchange.getRequestURI().getPath());
                if (file == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
                if (head) {
                    exchange.getResponseHeaders().set("Content-Length",
                            Integer.toString(body.length));
                    exchange.sendResponseHeaders(200, -1);
                    return;
                }
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        }

        /**
         * Returns the file for path under the web root, or null if there is none or the path
         * leads outside the root.
         */
        private File resolve(String path) throws IOException {
            if (path == null) {
                return null;
            }
            File root = webRoot().getCanonicalFile();
            File file = new File(root, path).getCanonicalFile();
            if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                return null;
            }
            return file;
        }
    }
}

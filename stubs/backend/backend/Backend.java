/*
 * Stand-in for the app's backend: the JSON API the app reaches through Retrofit (https/api/*), the
 * upload side of Aliyun OSS that its OSS SDK talks to, and the image/file host. A small HTTP server on
 * 127.0.0.1 (port 18080, as src/main/assets/appConfig names it: baseUrl http://127.0.0.1:18080/,
 * aliOssImgUrl http://127.0.0.1:18080/carowner/, imageUrl http://127.0.0.1:18080/files/), written from
 * the app's calls. It keeps what the app sends, per user (token header), in memory for the run, and
 * answers later reads from it. Platform is the Java API tests use to play the rest of the platform.
 *
 * Compiled as test sources only. Start: Backend b = Backend.start(); ... b.stop();
 * or by hand: java -cp <classes>:gson.jar backend.Backend [port]
 */
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    public static final int PORT = 18080;

    /** Every area of the backend. */
    static final List<Area> AREAS = Arrays.asList(
            new SessionArea(),
            new OssArea(),
            new HomeArea(),
            new CertifyArea(),
            new ProfileArea(),
            new AccountArea(),
            new WalletArea(),
            new BankCardArea(),
            new OilCardArea(),
            new TruckArea(),
            new RouteArea(),
            new UseCarArea(),
            new GoodsOrderArea());

    final Object lock = new Object();
    volatile Store store = new Store();
    private final Routes routes = new Routes();
    private final HttpServer server;
    private final ExecutorService executor;
    public final Platform platform = new Platform(this);

    private Backend(int port) throws IOException {
        for (Area a : AREAS) a.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:18080. */
    public static Backend start() throws IOException {
        return start(PORT);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port; the app itself only knows 18080). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops the server and frees the port. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Forgets everything (users, sessions, files, ...); old tokens then get "0004". */
    public void reset() {
        synchronized (lock) {
            store = new Store();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] bytes = Call.readBody(ex);
            JsonElement reply;
            synchronized (lock) {
                Call call = Call.of(ex, bytes, store);
                store.calls.add(call.toString());
                for (Routes.RawHandler h : routes.raw) {
                    if (h.handle(call, ex)) return;
                }
                Routes.Handler h = routes.find(call.path);
                if (h == null) {
                    store.unknownCalls.add(call.toString());
                    System.err.println("[backend stand-in] no handler: " + call);
                    reply = Reply.fail(Reply.NO_ROUTE, "stand-in backend has no handler for " + call.path);
                } else if (!call.path.contains("/exclude/") && call.user == null) {
                    // paths without "/exclude/" need a live session, as the app's "0004" handling expects
                    reply = Reply.fail(Reply.KICKED, "登录已失效，请重新登录");
                } else {
                    reply = h.handle(call);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("[backend stand-in] failed on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    Json.GSON.toJson(Reply.fail(Reply.ERROR, "stand-in backend error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.err.println("[backend stand-in] listening on http://127.0.0.1:" + b.port() + "/ (Ctrl-C to stop)");
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }
}

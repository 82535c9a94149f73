// Stands in for the clinic back end (no real server can be had here): the HTTP server.
package clinicstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement for the clinic back end, serving on 127.0.0.1:
 * <ul>
 * <li>{@code app.do?app_code=...} - every RestfulApi call, answered by {@link Dispatcher};</li>
 * <li>{@code files/<id>} - RestfulApi.fileDownload(@Url) of stored files;</li>
 * <li>{@code i/open/sign}, {@code i/open/faceRecognition/compare.json} - the open API stand-ins.</li>
 * </ul>
 * Any path prefix before these is accepted. Seed data: stubs/server/data.json (system property
 * {@code clinic.data} overrides the path). Port: system property {@code clinic.port}, default 8088,
 * 0 for a free port.
 * <p>Start by itself: {@code mvn -q test-compile exec:java -Dexec.mainClass=clinicstub.ClinicServer
 * -Dexec.classpathScope=test}; in tests: {@code ClinicServer s = ClinicServer.start(0); s.baseUrl(); s.stop();}.
 */
public final class ClinicServer {
    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "clinic-stub");
        t.setDaemon(true);
        return t;
    });
    private final Store store;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private final Dispatcher dispatcher;
    private final OpenApi openApi;

    /** Each area registers its codes here; an area issue adds one line for its class. */
    static void registerAreas(Dispatcher d, Store s) {
        AccountArea.register(d, s);
        AppArea.register(d, s);
        MessageArea.register(d, s);
        AppointmentArea.register(d, s);
        AttendanceArea.register(d, s);
        PatientArea.register(d, s);
        FollowUpArea.register(d, s);
        ReceptionArea.register(d, s);
        AdviceArea.register(d, s);
        ReportArea.register(d, s);
        ClinicArea.register(d, s);
        SettingsArea.register(d, s);
        InventoryArea.register(d, s);
        RecipeArea.register(d, s);
        WorkplaceArea.register(d, s);
        CreditsArea.register(d, s);
        InsuranceArea.register(d, s);
        ChargeArea.register(d, s);
        FeedbackArea.register(d, s);
        DiscoveryArea.register(d, s);
    }

    private ClinicServer(int port, Path dataFile) throws IOException {
        store = new Store(dataFile);
        dispatcher = new Dispatcher(store);
        registerAreas(dispatcher, store);
        openApi = new OpenApi(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
        store.baseUrl = baseUrl();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the data file found by {@link #dataFile()}. */
    public static ClinicServer start(int port) {
        try {
            return new ClinicServer(port, dataFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the base URL the app's clients are pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** How many requests are being answered now. */
    public int inFlight() {
        return inFlight.get();
    }

    /** How many requests with this app_code have reached the server since it started. */
    public int requestCount(String appCode) {
        return dispatcher.counts.getOrDefault(appCode, 0);
    }

    /** The tables, once the request being answered (if any) has made all its changes. */
    public Store store() {
        synchronized (store) {
            return store;
        }
    }

    /** The last SMS code "sent" to a phone number (also printed to stdout), or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** The data file: system property clinic.data, else stubs/server/data.json here or above. */
    static Path dataFile() {
        String configured = System.getProperty("clinic.data");
        if (configured != null) return Paths.get(configured);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dclinic.data=PATH");
    }

    public static void main(String[] args) throws InterruptedException {
        ClinicServer server = start(Integer.getInteger("clinic.port", 8088));
        System.out.println("[clinic-stub] Clinic back-end stand-in serving " + server.baseUrl()
                + " (tables " + server.store.sizes() + ", " + server.dispatcher.codes().size() + " app_codes)");
        System.out.println("[clinic-stub] Point the app at it with -Dclinic.server.url=" + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP -----------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            int files = path.indexOf("/files/");
            if (path.endsWith("/app.do")) {
                JsonObject answer;
                synchronized (store) {
                    answer = dispatcher.dispatch(r);
                }
                log(r.str("app_code") + " -> " + (answer.get("success").getAsBoolean() ? "ok" : answer.get("errorCode").getAsString() + " " + answer.get("errorMsg").getAsString()));
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/i/open/sign")) {
                send(ex, 200, "application/json; charset=utf-8", openApi.sign(r).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/i/open/faceRecognition/compare.json")) {
                send(ex, 200, "application/json; charset=utf-8", openApi.compareFace(r).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/chat/messages")) {
                send(ex, 200, "application/json; charset=utf-8", MessageArea.chatMessages(store, r.need("user")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (files >= 0 && store.file(path.substring(files + 7)) != null) {
                Store.StoredFile f = store.file(path.substring(files + 7));
                send(ex, 200, f.contentType, f.data);
            } else {
                log("404 " + path);
                send(ex, 404, "application/json; charset=utf-8",
                        Dispatcher.error("E003", "Not found: " + path).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Dispatcher.error("-1", "Server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static void log(String line) {
        System.out.println("[clinic-stub] " + line);
    }
}

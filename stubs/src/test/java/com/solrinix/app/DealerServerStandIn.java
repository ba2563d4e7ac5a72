package com.solrinix.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.solrinix.app.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the dealer's server, which can't be had here; built for the tests and the launcher only, never into
 * the app. Listens on this machine (127.0.0.1; a free port for tests, ip_port for the launcher) and answers each
 * request with the JSON given for the first path part it contains, else /Action.do?method=m with the file
 * Action.m.json of its answers folder, else with state 0 and a message naming what was asked. It prints every
 * request with its form fields and keeps them. point() makes it the server that the app's settings name (base_url).
 */
public class DealerServerStandIn implements AutoCloseable {
    public static class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        /** The form field of a url-encoded body. */
        public String param(String name) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) {
                    return decode(pair.substring(eq + 1));
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final File folder;
    private final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The requests answered, in order; a test may stream over them while the server thread adds one. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public DealerServerStandIn() throws Exception {
        this(0, null);
    }

    /** Listens on the given port (0: a free one) and answers from the files of folder (or null: none). */
    public DealerServerStandIn(int port, File folder) throws Exception {
        this.folder = folder;
        // ZCUtils keeps one toast in a static field; one made in an earlier test would show in that test's app
        java.lang.reflect.Field toast = com.solrinix.app.utils.ZCUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            Request request = new Request(path, read(exchange.getRequestBody()));
            String answer = null;
            String from = "the test's answer";
            synchronized (answers) {
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (path.contains(e.getKey())) {
                        answer = e.getValue();
                        break;
                    }
                }
            }
            // the answers folder answers /Action.do?method=m with its file Action.m.json
            String method = new Request(path, String.valueOf(exchange.getRequestURI().getRawQuery())).param("method");
            File file = folder == null || method == null ? null
                    : new File(folder, exchange.getRequestURI().getPath().replaceAll("^.*/|\\.do$", "") + "." + method + ".json");
            if (answer == null && file != null && file.isFile()) {
                answer = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                from = file.getPath();
            }
            if (answer == null) {
                answer = "{\"state\":0,\"message\":\"no answer for " + path + "\"}";
                from = file == null ? "state 0, no answer" : "state 0, no answer (no file " + file.getPath() + ")";
            }
            String form = exchange.getRequestHeaders().getFirst("Content-Type") + "";
            form = form.contains("urlencoded") ? decode(request.body.replace("&", "\n    ")) : request.body;
            System.out.println("server: " + exchange.getRequestMethod() + " " + path + (form.isEmpty() ? "" : "\n    " + form)
                    + "\n  answer: " + from);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            requests.add(request); // kept once answered, so that a test waiting for it finds its answer on the way
        });
        server.start();
    }

    /** Answers requests whose address contains pathPart (e.g. "method=login") with json. */
    public DealerServerStandIn answer(String pathPart, String json) {
        answers.put(pathPart, json);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes this server the one the app's settings name. */
    public DealerServerStandIn point(Context context) {
        SpUtils.getInstance(context).putString("base_url", url());
        return this;
    }

    /** The last request whose address contains pathPart, or null. */
    public Request last(String pathPart) {
        Request found = null;
        for (Request request : requests) { // over a snapshot of the list, which the server thread may add to meanwhile
            if (request.path.contains(pathPart)) {
                found = request;
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (answers come back on the main thread); false after 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                Thread.sleep(100); // an answer already on its way reaches the screen too
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}

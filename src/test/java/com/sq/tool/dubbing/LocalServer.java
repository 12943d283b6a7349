package com.sq.tool.dubbing;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts the local server stand-in (stubs/server/server.py) once per test JVM on a free loopback
 * port and points the app at it through the {@code dubbing.server} setting. A running server named
 * by {@code -Ddubbing.server=...} (the start command's) is used as it is.
 */
public final class LocalServer {

    private static String url;

    private LocalServer() {
    }

    /** The server's base URL, starting it on first use. */
    public static synchronized String start() throws Exception {
        if (url != null) {
            return url;
        }
        String given = System.getProperty("dubbing.server");
        if (given != null && !given.isEmpty()) {
            url = given;
            return url;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
        Process process = new ProcessBuilder("python3", script.getPath(), "--port", String.valueOf(port),
                "--test-endpoints")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("READY")) {
            System.out.println("[server] " + line);
        }
        if (line == null) {
            throw new IllegalStateException("local server did not start");
        }
        Thread drain = new Thread(() -> {
            try {
                String l;
                while ((l = out.readLine()) != null) {
                    System.out.println("[server] " + l);
                }
            } catch (Exception ignored) {
                // the server stopped
            }
        });
        drain.setDaemon(true);
        drain.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        url = "http://127.0.0.1:" + port;
        System.setProperty("dubbing.server", url);
        return url;
    }

    /** A request to the server (made with a login token as the app sends it, or none); the body of its answer. */
    public static String call(String method, String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

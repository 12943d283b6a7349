package com.sq.tool.dubbing;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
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
}

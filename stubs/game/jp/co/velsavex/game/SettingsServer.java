// Stand-in for the game's settings server: serves, on this machine, the JSON files that the app
// reads (R.string.*_json_url), from a folder such as stubs/server/ or as a test puts them.
package jp.co.velsavex.game;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsServer {
    public static final int PORT = 8344;

    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static HttpServer server = null;

    /** Serves each file of folder, and nothing else, under its name; starts the server if stopped. */
    public static void start(File folder) throws IOException {
        files.clear();
        for (File file : folder.listFiles()) {
            files.put("/" + file.getName(), Files.readAllBytes(file.toPath()));
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", exchange -> {
                byte[] body = files.get(exchange.getRequestURI().getPath());
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
        }
    }

    /** Serves body under name from now on. */
    public static void put(String name, String body) {
        files.put("/" + name, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}

// Stand-in for the game's server at http://game.example: answers GET /rank.php and /config.php on
// loopback from the data files beside this one, and 404 to any other path. Point the JVM's HTTP
// proxy at it (useAsProxy) so that the app's own URLs reach it.
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class GameServer {
    private final HttpServer server;

    public GameServer(String dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = path.equals("/rank.php") ? Paths.get(dataDir, "rank.json")
                    : path.equals("/config.php") ? Paths.get(dataDir, "config.json") : null;
            byte[] body = file == null ? new byte[0] : Files.readAllBytes(file);
            exchange.sendResponseHeaders(file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Sends the JVM's plain HTTP requests, game.example's among them, to this server. */
    public GameServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }
}

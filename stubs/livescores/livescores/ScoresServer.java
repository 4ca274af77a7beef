package livescores;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the scores server (livescores.example), which can't be had: on 127.0.0.1, it
 * answers each request with the file of its folder named like the request's last path segment
 * (NRL.php, NRLLadder.php), or 404 when there is none. Clients reach it through the JVM's proxy
 * settings, so it takes the absolute request targets they send. It prints each request it gets,
 * with its query, and keeps them in requests.
 */
public class ScoresServer
{
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public ScoresServer(Path folder) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI target = exchange.getRequestURI();
            String request = target.getPath() + (target.getRawQuery() == null ? "" : "?" + target.getRawQuery());
            System.out.println("livescores: " + exchange.getRequestMethod() + " " + request);
            requests.add(request);
            Path file = folder.resolve(target.getPath().substring(target.getPath().lastIndexOf('/') + 1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    // Points the JVM's proxy settings at this server
    public ScoresServer proxy()
    {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop()
    {
        server.stop(0);
    }
}

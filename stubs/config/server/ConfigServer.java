/*
 * Stand-in for the ad-config server: on this machine, it answers GET <base>/<package name> with
 * the JSON of the file it is given, when the Authorization header carries the app's token.
 * Run by hand: ConfigServer [config file] [port] (defaults: the sample beside it, DEFAULT_PORT).
 */
package config.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class ConfigServer {

    /** The port of the base URL that native-lib holds. */
    public static final int DEFAULT_PORT = 28741;
    public static final String SAMPLE = "stubs/config/server/sample-config.json";
    public static final String PACKAGE = "com.ixrador.micannouncement.microphone";
    /** The token as native-lib holds it: a request's header is encoded and compared with it. */
    public static final String TOKEN_BASE64 = "ZDA5MzIyZmU3MzIxMTA0MzY3ZmYyNDgyZWMxMDA2N2U=";

    public final HttpServer server;
    /** Read on every request: a missing or unreadable file answers 500. */
    public File configFile;

    public ConfigServer(int port, File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                byte[] body = new byte[0];
                int status;
                if (!"GET".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/" + PACKAGE)) {
                    status = 404;
                } else if (auth == null || !Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)).equals(TOKEN_BASE64)) {
                    status = 401;
                } else {
                    try {
                        body = Files.readAllBytes(ConfigServer.this.configFile.toPath());
                        status = 200;
                    } catch (IOException e) {
                        status = 500;
                    }
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File file = new File(args.length > 0 ? args[0] : SAMPLE);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new ConfigServer(port, file);
        System.out.println("Config server on port " + port + ", serving " + file);
    }
}

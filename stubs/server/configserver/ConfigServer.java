// Stand-in for the game's config server behind https://gamesdata.example:8443 (a game's server
// that can't be had here): HTTPS on 127.0.0.1:8443, answering POST /games/config/{game}/{version}
// with a JSON object built from the game and version asked for, and 404 elsewhere. Only tests
// start it. Its certificate is the build's keytool-made one, which is also the test JVM's trust
// store, and the test JVM's hosts file maps gamesdata.example here (see pom.xml).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigServer {
    private static final Pattern CONFIG_PATH = Pattern.compile("/games/config/([^/]+)/([^/]+)");

    private final HttpsServer server;

    private ConfigServer(HttpsServer server) {
        this.server = server;
    }

    public static ConfigServer start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher matcher = CONFIG_PATH.matcher(exchange.getRequestURI().getPath());
                if (!exchange.getRequestMethod().equals("POST") || !matcher.matches()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body;
                try {
                    body = new JSONObject()
                            .put("game", matcher.group(1))
                            .put("version", matcher.group(2))
                            .toString().getBytes("UTF-8");
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return new ConfigServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}

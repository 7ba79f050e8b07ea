// Stand-in for the bank's public exchange-rate server (api.privatbank.ua), which can't be reached
// here: an HTTPS server that answers GET /p24api/pubinfo?json&exchange&coursid=N with a JSON array
// of the rates it is given, one object each, in the form
// {"ccy":"EUR","base_ccy":"UAH","buy":"24.50000","sale":"25.00000"}. Tests start it on this
// machine; the hosts file and the keystore beside this folder point the name and trust at it.
package exchange;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RateServer {

    private final Map<String, double[]> rates = new LinkedHashMap<>();
    private HttpsServer server;

    /** Adds the buy and sale rate of a currency in hryvnias. */
    public RateServer rate(String ccy, double buy, double sale) {
        rates.put(ccy, new double[] {buy, sale});
        return this;
    }

    /** Serves on host:port with the key in the PKCS12 keystore. */
    public void start(String host, int port, String keystore, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/p24api/pubinfo", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        List<String> params = Arrays.asList(query == null ? new String[0] : query.split("&"));
        byte[] body;
        int status = 200;
        if (!"GET".equals(exchange.getRequestMethod()) || !params.contains("json") || !params.contains("exchange")) {
            status = 400;
            body = "Bad request".getBytes(StandardCharsets.UTF_8);
        } else {
            StringBuilder json = new StringBuilder("[");
            for (Map.Entry<String, double[]> rate : rates.entrySet()) {
                if (json.length() > 1) json.append(',');
                json.append(String.format(Locale.ROOT,
                        "{\"ccy\":\"%s\",\"base_ccy\":\"UAH\",\"buy\":\"%.5f\",\"sale\":\"%.5f\"}",
                        rate.getKey(), rate.getValue()[0], rate.getValue()[1]));
            }
            body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

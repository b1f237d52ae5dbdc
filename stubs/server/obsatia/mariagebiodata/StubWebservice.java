// Stand-in for the app's webservice at https://biodata-service.example/biodata/webservices/, for
// tests and the start only. It listens on 127.0.0.1:443 (the run's hosts file points the name
// here) with the key that the build makes, records each IMEI with its device_id and answers a
// JSON object with what it stored.
package obsatia.mariagebiodata;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class StubWebservice {
    /** IMEI to device_id, as received by insertIMEI. */
    public static final Map<String, String> devices = new ConcurrentHashMap<String, String>();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null)
            return;
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/biodata/webservices/insertIMEI", exchange -> {
            Map<String, String> stored = new HashMap<String, String>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                stored.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            boolean complete = stored.containsKey("IMEI") && stored.containsKey("device_id");
            if (complete)
                devices.put(stored.get("IMEI"), stored.get("device_id"));
            byte[] body = new JSONObject(complete ? stored : new HashMap<String, String>()).toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(complete ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}

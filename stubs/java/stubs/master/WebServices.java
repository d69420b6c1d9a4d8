package stubs.master;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * The stand-in's web services (REST): the JDK's HTTPS server on the loopback address, answering the
 * paths the console's agents build (for instance /cyvira/security/logindetails). The areas register
 * a handler for a method and a path prefix ({@link #handle(String, String, Handler)}); the longest
 * matching prefix answers. A path that no handler has answers 404 with a JSON error, as the server
 * does for an unknown resource.
 * <p>
 * The key pair is made once a process, when the first web services start (keytool of the running
 * JDK, a random password, a certificate for localhost, 127.0.0.1 and the host's name); the key file
 * is removed once read. The certificate alone is written to a trust store file
 * ({@link #getTrustStore()}, {@link #getTrustStorePassword()}) that a console is given with
 * -Djavax.net.ssl.trustStore and -Djavax.net.ssl.trustStorePassword.
 */
public final class WebServices {

    /** The JSON reader and writer the handlers may use. */
    public static final ObjectMapper JSON = new ObjectMapper();

    /** One request. */
    public static final class Request {
        public final String method;
        /** The path without the query. */
        public final String path;
        /** The query parameters (decoded); a repeated parameter keeps its last value. */
        public final Map<String, String> params;
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String method, String path, Map<String, String> params, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.headers = headers;
        }

        /** The path after the prefix the handler was registered with, e.g. "/abc" of "/cyvira/hosts/abc". */
        public String rest(String prefix) {
            return path.length() > prefix.length() ? path.substring(prefix.length()) : "";
        }
    }

    /** One answer: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final String body;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body == null ? "" : body;
        }

        /** A JSON answer; body is written with {@link WebServices#JSON} unless it is a String already. */
        public static Response json(int status, Object body) {
            try {
                return new Response(status, "application/vnd.cyvira+json;version=3.0",
                        body instanceof String ? (String) body : JSON.writeValueAsString(body));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** An error answer in the server's error form. */
        public static Response error(int status, String message) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("errorCode", status);
            m.put("errorMessage", message);
            return json(status, m);
        }
    }

    /** Answers the requests of one method and path prefix. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final String prefix;
        final Handler handler;

        Route(String method, String prefix, Handler handler) {
            this.method = method;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new CopyOnWriteArrayList<Route>();

    private HttpsServer server;

    private static SSLContext ssl;
    private static Path trustStore;
    private static String trustPassword;

    WebServices() {
    }

    /** Answers method (GET, POST, PUT, PATCH, DELETE) requests on paths starting with prefix. */
    public void handle(String method, String prefix, Handler handler) {
        routes.add(new Route(method, prefix, handler));
    }

    /** Starts on the loopback address and port (0: a free one); returns the port in use. */
    synchronized int start(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    /** The trust store file (PKCS12) holding the certificate of the web services; null before the first start. */
    public static synchronized Path getTrustStore() {
        return trustStore;
    }

    /** The password of {@link #getTrustStore()}. */
    public static synchronized String getTrustStorePassword() {
        return trustPassword;
    }

    /** The server's TLS context: the key pair of this process, made by the first call. */
    private static synchronized SSLContext sslContext() throws IOException {
        if (ssl != null) {
            return ssl;
        }
        byte[] random = new byte[18];
        new SecureRandom().nextBytes(random);
        String pass = Base64.getUrlEncoder().encodeToString(random);
        Path dir = Files.createTempDirectory("standin-tls");
        dir.toFile().deleteOnExit();
        Path keys = dir.resolve("keys.p12");
        String san = "dns:localhost,ip:127.0.0.1";
        try {
            String host = InetAddress.getLocalHost().getHostName();
            if (host.matches("[A-Za-z0-9.-]+") && !host.equalsIgnoreCase("localhost")) {
                san += ",dns:" + host;
            }
        } catch (IOException e) {
            // loopback names only
        }
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=localhost", "-ext", "SAN=" + san, "-storetype", "PKCS12", "-keystore", keys.toString(),
                "-storepass", pass, "-keypass", pass).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                ks.load(in, pass.toCharArray());
            }
            Files.delete(keys);
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(null, null);
            ts.setCertificateEntry("standin", ks.getCertificate("standin"));
            Path trust = dir.resolve("standin-trust.p12");
            try (OutputStream out = Files.newOutputStream(trust)) {
                ts.store(out, pass.toCharArray());
            }
            trust.toFile().deleteOnExit();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            ssl = context;
            trustStore = trust;
            trustPassword = pass;
            return ssl;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("The web services' key pair was not made: " + e, e);
        }
    }

    synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    Response answer(Request r) throws IOException {
        Route best = routes.stream().filter(x -> x.method.equalsIgnoreCase(r.method) && r.path.startsWith(x.prefix))
                .max(Comparator.comparingInt(x -> x.prefix.length())).orElse(null);
        if (best == null) {
            return Response.error(HTTP_NOT_FOUND, "No resource " + r.method + " " + r.path + " on this stand-in.");
        }
        return best.handler.handle(r);
    }

    private void exchange(HttpExchange x) throws IOException {
        Response resp;
        try (InputStream in = x.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<String, String>();
            String q = x.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                    params.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            resp = answer(new Request(x.getRequestMethod(), x.getRequestURI().getPath(), params, body,
                    x.getRequestHeaders()));
        } catch (RuntimeException e) {
            resp = Response.error(HTTP_INTERNAL_ERROR, String.valueOf(e));
        }
        byte[] bytes = resp.body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", resp.contentType);
        x.sendResponseHeaders(resp.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package stubs.master.devices;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.master.WebServices;
import stubs.master.WebServices.Request;
import stubs.master.WebServices.Response;

/**
 * Part of the stand-in master server (not the product): the Credentials node's WebSocket servers
 * (REST {@code /cyvira/config/servers/wssendpoints}) on the servers of the device state: list, validate a URL (wss://host[:port]/path gives the host
 * and a self-signed certificate for it, made at the call, base64 DER as the console reads it) and a host (a server not yet saved connects), save, update (the fields given; the state
 * actions send only the host and its state) and delete.
 */
final class WebSocketServersWeb {

    private static final String BASE = "/cyvira/config/servers/wssendpoints";

    private final Map<String, Map<String, Object>> servers;

    WebSocketServersWeb(Devices devices) {
        this.servers = devices.webSocketServers;
    }

    private Map<String, Object> read(Request req) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = WebServices.JSON.readValue(req.body, Map.class);
        return m;
    }

    private synchronized Response list(Request req) {
        return Response.json(HTTP_OK, new ArrayList<Object>(servers.values()));
    }

    private Response validateUrl(Request req) throws IOException {
        String url = String.valueOf(read(req).get("url"));
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null || !"wss".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            return Response.error(HTTP_BAD_REQUEST, "The URL " + url + " is not a valid wss:// endpoint.");
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("hostName", uri.getHost());
        info.put("url", url);
        info.put("certificate", certificate(uri.getHost()));
        return Response.json(HTTP_OK, info);
    }

    /** A new self-signed certificate for host (the JDK's keytool), base64 DER. */
    private static String certificate(String host) throws IOException {
        byte[] random = new byte[18];
        new SecureRandom().nextBytes(random);
        String pass = Base64.getUrlEncoder().encodeToString(random);
        Path dir = Files.createTempDirectory("standin-wss");
        Path keys = dir.resolve("wss.p12");
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "wss", "-keyalg", "EC", "-validity", "365", "-dname", "CN=" + host,
                    "-storetype", "PKCS12", "-keystore", keys.toString(), "-storepass", pass).redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                ks.load(in, pass.toCharArray());
            }
            return Base64.getEncoder().encodeToString(ks.getCertificate("wss").getEncoded());
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("No certificate for " + host + ": " + e, e);
        } finally {
            Files.deleteIfExists(keys);
            Files.delete(dir);
        }
    }

    private synchronized Response validateHost(Request req) throws IOException {
        Map<String, Object> info = read(req);
        if (servers.containsKey(String.valueOf(info.get("hostName")))) {
            return Response.error(HTTP_CONFLICT, "The WebSocket server " + info.get("hostName") + " already exists.");
        }
        info.put("connectionState", "CONNECTED");
        return Response.json(HTTP_OK, info);
    }

    private synchronized Response save(Request req, boolean add) throws IOException {
        Map<String, Object> info = read(req);
        String host = String.valueOf(info.get("hostName"));
        if (servers.containsKey(host) != !add) {
            return add ? Response.error(HTTP_CONFLICT, "The WebSocket server " + host + " already exists.")
                    : Response.error(HTTP_NOT_FOUND, "The WebSocket server " + host + " does not exist.");
        }
        Map<String, Object> server = add ? info : servers.get(host);
        if (!add) {
            info.values().removeIf(v -> v == null);
            server.putAll(info);
        }
        server.putIfAbsent("state", "ACTIVATED");
        server.put("connectionState", "CONNECTED");
        servers.put(host, server);
        return Response.json(HTTP_OK, server);
    }

    private synchronized Response delete(Request req) {
        String host = req.rest(BASE + "/");
        return servers.remove(host) != null ? Response.json(HTTP_NO_CONTENT, "")
                : Response.error(HTTP_NOT_FOUND, "The WebSocket server " + host + " does not exist.");
    }

    void install(WebServices ws) {
        ws.handle("GET", BASE, this::list);
        ws.handle("POST", BASE + "/validateurl", this::validateUrl);
        ws.handle("POST", BASE + "/validatehost", this::validateHost);
        ws.handle("POST", BASE + "/save", req -> save(req, true));
        ws.handle("POST", BASE + "/update", req -> save(req, false));
        ws.handle("DELETE", BASE + "/", this::delete);
    }
}

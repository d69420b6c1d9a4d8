/*
 * Captures a browser sign-in token. A short-lived HTTP server on the loopback interface receives
 * the redirect, and its handler passes the token to the waiting thread through an AtomicReference
 * and a CountDownLatch. The calling thread polls that latch every 500 ms so it can also notice
 * that the worker was cancelled. Once the server has started, it is stopped on every exit from
 * getAuthorizationToken. Every failure is reported as a PortalException with status CALL_FAILED.
 */
package vrts.shared.server.http;

import java.awt.Desktop;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.sun.net.httpserver.HttpServer;

import vrts.nbe.InterruptibleLoadWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.SharedUtil;

/**
 * Receives the token of a sign-in through the browser. {@link #getAuthorizationToken()} listens
 * on a free port of the loopback address, opens the browser at
 * https://&lt;server&gt;/webui/login?redirect_uri=http://127.0.0.1:&lt;port&gt;/token and waits until
 * the browser is sent to that address with "?token=&lt;token&gt;", the worker is interrupted or
 * {@value #TIMEOUT_MINUTES} minutes pass.
 */
public class LoopbackHttpServer {

    public static final int TIMEOUT_MINUTES = 5;

    private final String serverName;

    /**
     * May be null; then only the timeout or a thread interrupt ends the wait early.
     */
    private final InterruptibleLoadWorker worker;

    public LoopbackHttpServer(String serverName, InterruptibleLoadWorker worker) {
        this.serverName = serverName;
        this.worker = worker;
    }

    /**
     * Runs the sign-in and returns its token.
     *
     * @throws PortalException when it was cancelled, timed out or the browser cannot be opened
     */
    public TokenInfo getAuthorizationToken() throws PortalException {
        // Written on the server's handler thread and read here once the latch opens.
        final AtomicReference<String> token = new AtomicReference<String>();
        final CountDownLatch received = new CountDownLatch(1);
        HttpServer server;
        try {
            // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw failure(e.getMessage());
        }
        server.createContext("/token", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String value = null;
            if (query != null) {
                // Each "&"-separated pair is checked, so if several token= pairs appear, the last
                // one wins; decoding happens per value, so an encoded "&" inside the token does
                // not split it.
                for (String part : query.split("&")) {
                    if (part.startsWith("token=")) {
                        value = URLDecoder.decode(part.substring(6), StandardCharsets.UTF_8);
                    }
                }
            }
            byte[] answer = (value != null ? "Signed in. You can close this page." : "No token received.")
                    .getBytes(StandardCharsets.UTF_8);
            // A request without a token gets 400 and leaves the latch closed, so the wait goes on
            // for a later request.
            exchange.sendResponseHeaders(value != null ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_BAD_REQUEST, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
            if (value != null) {
                // Set before countDown so the thread woken by the latch sees the token.
                token.set(value);
                received.countDown();
            }
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            URI login = URI.create("https://" + serverName + "/webui/login?redirect_uri=http://127.0.0.1:" + port
                    + "/token");
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                throw failure("no browser available");
            }
            try {
                Desktop.getDesktop().browse(login);
            } catch (IOException e) {
                throw failure(e.getMessage());
            }
            // With TIMEOUT_MINUTES at 5, the deadline is now plus 300000 ms; each pass waits at
            // most 500 ms, so a cancel is noticed within about half a second.
            long end = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);
            while (System.currentTimeMillis() < end) {
                if (worker != null && worker.isLoadInterrupted()) {
                    throw failure("cancelled");
                }
                try {
                    if (received.await(500, TimeUnit.MILLISECONDS)) {
                        return new TokenInfo(token.get());
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller before failing.
                    Thread.currentThread().interrupt();
                    throw failure("interrupted");
                }
            }
            throw failure("timed out");
        } finally {
            // A delay of 0 stops the server at once instead of waiting for open exchanges to
            // finish.
            server.stop(0);
        }
    }

    /**
     * Returns rather than throws, so callers write "throw failure(...)" and the compiler treats
     * that branch as ended.
     */
    private static PortalException failure(String reason) {
        return new PortalException(GatewayTokenService.CALL_FAILED,
                SharedUtil.format(LocalizedConstants.ERR_Browser_Login, reason));
    }
}

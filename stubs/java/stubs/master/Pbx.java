package stubs.master;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in master server (not the product): the connection broker on the PBX port. A
 * connection that starts with GIOP is joined to the service layer's ORB; one that starts with the
 * broker's header lines ("ack=N", "extension=NAME", an empty line) gets one acknowledgement byte
 * and is joined to the door of its extension (e.g. "vnetd-ssa" to the VNETD_PORT door).
 */
final class Pbx {

    /** Door keys (nbj.conf port keys) by extension. */
    private static final Map<String, String> EXTENSIONS = Map.of("vnetd-ssa", "VNETD_PORT", "vnetd", "VNETD_PORT");

    /** The service layer ORB's own port (set once it runs). */
    volatile int orbPort;
    private final Function<String, Integer> doorPorts;
    private ServerSocket server;

    Pbx(Function<String, Integer> doorPorts) {
        this.doorPorts = doorPorts;
    }

    int start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        daemon(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    daemon(() -> join(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return server.getLocalPort();
    }

    void stop() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    private void join(Socket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            in.mark(4);
            byte[] magic = in.readNBytes(4);
            in.reset();
            Integer port = orbPort;
            if (!new String(magic, StandardCharsets.ISO_8859_1).equals("GIOP")) {
                String extension = "";
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    if (line.startsWith("extension=")) {
                        extension = line.substring("extension=".length());
                    }
                }
                String door = EXTENSIONS.get(extension);
                port = door == null ? null : doorPorts.apply(door);
                if (port == null) {
                    s.close();
                    return;
                }
                s.getOutputStream().write(0);
                s.getOutputStream().flush();
            }
            Socket target = new Socket(InetAddress.getLoopbackAddress(), port);
            daemon(() -> pipe(in, target, s));
            pipe(target.getInputStream(), s, target);
        } catch (IOException e) {
            close(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("The connection ended in the broker's header.");
            }
            b.append((char) c);
        }
        return b.toString();
    }

    /** Copies from the stream to the socket until either ends; then closes both sockets. */
    private static void pipe(InputStream from, Socket to, Socket source) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n = from.read(buf); n >= 0; n = from.read(buf)) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side ended
        }
        close(to);
        close(source);
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "MasterServerStandIn-pbx");
        t.setDaemon(true);
        t.start();
    }
}

package vrts.shared.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection to a server daemon opened through the host's connection broker. This is the
 * plain variant: {@link #ssaConnect()} checks that the connection is open and that the console's
 * login holds the host's revocation list, and the streams are those of the socket (no
 * encryption layer).
 */
public class VxATSocket extends Socket {

    private final Socket socket;

    private volatile boolean connected;

    /** Wraps an open connection; call {@link #ssaConnect()} before using the streams. */
    public VxATSocket(Socket socket) {
        this.socket = socket;
    }

    /**
     * Prepares the connection for use.
     *
     * @throws IOException when the socket is missing or closed
     * @throws CRLVerificationException when the login holds no revocation list although the host
     *             requires revocation checks
     */
    public void ssaConnect() throws IOException, CRLVerificationException {
        if (socket == null || socket.isClosed() || !socket.isConnected()) {
            throw new IOException("Socket is not connected.");
        }
        HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
        if (hc != null && hc.getCrlFlag() != 0 && hc.getHostCRL() == null) {
            throw new CRLVerificationException(ServerRequest.STATUS_CONNECT_FAILED,
                    "No certificate revocation list is available for " + hc.getHost() + ".");
        }
        connected = true;
    }

    public InputStream getInputStream() throws IOException {
        checkConnected();
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        checkConnected();
        return socket.getOutputStream();
    }

    public void close() throws IOException {
        connected = false;
        socket.close();
    }

    public boolean isConnected() {
        return socket.isConnected();
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    public java.net.InetAddress getInetAddress() {
        return socket.getInetAddress();
    }

    public int getPort() {
        return socket.getPort();
    }

    public void setSoTimeout(int timeout) throws java.net.SocketException {
        socket.setSoTimeout(timeout);
    }

    public int getSoTimeout() throws java.net.SocketException {
        return socket.getSoTimeout();
    }

    /** True after {@link #ssaConnect()} while the connection is open. */
    public boolean isSocketConnected() {
        return connected && socket.isConnected() && !socket.isClosed();
    }

    private void checkConnected() throws IOException {
        if (!connected) {
            throw new IOException("ssaConnect() has not been called.");
        }
    }

    /**
     * Bytes as uppercase hex digits.
     *
     * @param withColons true to put ':' between the bytes (as certificate thumbprints are shown)
     */
    public static String byteArray2HexString(byte[] bytes, boolean withColons) {
        StringBuilder b = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (withColons && i > 0) {
                b.append(':');
            }
            b.append(String.format("%02X", bytes[i] & 0xff));
        }
        return b.toString();
    }
}

package vrts.vss.sdk.at.lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import vrts.vss.sdk.at.comm.io.SocketReader;
import vrts.vss.sdk.at.comm.struct.AtConnectionInfo;
import vrts.vss.sdk.at.comm.struct.AtVersionInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;

/**
 * Stand-in for the client library of the authentication broker (vrts.vss.sdk.at; the real one
 * signs in with a broker and runs secure, certificate-checked connections; it is not available
 * here). This plain stand-in gives library handles and runs "secure connections" as plain byte
 * streams over the socket the caller hands in: no encryption, no certificate and no revocation
 * list check, so both ends of a connection speak the caller's own protocol unchanged (as the
 * stand-in master server does).
 */
public final class Authenticator {

    private static final Authenticator INSTANCE = new Authenticator();

    private final AtomicLong handles = new AtomicLong();

    private final Set<Long> libraries = ConcurrentHashMap.newKeySet();

    private final Map<Long, Socket> connections = new ConcurrentHashMap<Long, Socket>();

    private Authenticator() {
    }

    /**
     * The library.
     */
    public static Authenticator getAuthenticator() throws VRTSAtException {
        return INSTANCE;
    }

    /**
     * Opens the library for a caller written for the version; returns its library handle.
     */
    public long vrtsAtInit(AtVersionInfo version) throws VRTSAtException {
        if (version == null) {
            throw new VRTSAtException("No library version given.");
        }
        long handle = handles.incrementAndGet();
        libraries.add(handle);
        return handle;
    }

    /**
     * Makes a connection over the connected socket. peer, flags and options are accepted for the
     * callers; this stand-in checks no peer. Returns the connection, connected.
     */
    public AtConnectionInfo vrtsAtSecConnConnectEx(long libHandle, Socket socket, Object peer, int flags, Object options)
            throws VRTSAtException {
        if (!libraries.contains(libHandle)) {
            throw new VRTSAtException("Invalid library handle " + libHandle + ".");
        }
        if (socket == null || !socket.isConnected() || socket.isClosed()) {
            throw new VRTSAtException("The socket is not connected.");
        }
        long handle = handles.incrementAndGet();
        connections.put(handle, socket);
        return new AtConnectionInfo(handle, true);
    }

    /**
     * As {@link #vrtsAtSecConnConnectEx}, with the revocation list of the host and its update
     * time (seconds); a plain connection has no certificate to check against it.
     */
    public AtConnectionInfo vrtsAtSecConnConnectExWithCrlCheck(long libHandle, Socket socket, Object peer, int flags,
            Object options, String crl, long crlUpdateTime) throws VRTSAtException {
        return vrtsAtSecConnConnectEx(libHandle, socket, peer, flags, options);
    }

    /**
     * Reads at most length bytes: waits for the first, then takes what has arrived. Throws when
     * the peer has closed the connection.
     */
    public SocketReader vrtsAtSecConnRead(long connHandle, int length) throws VRTSAtException {
        Socket socket = connection(connHandle);
        byte[] buffer = new byte[Math.max(length, 0)];
        if (length <= 0) {
            return new SocketReader(buffer, 0);
        }
        try {
            InputStream in = socket.getInputStream();
            int count = in.read(buffer, 0, length);
            if (count < 0) {
                throw new VRTSAtException("The connection was closed by the peer.");
            }
            while (count < length && in.available() > 0) {
                int n = in.read(buffer, count, Math.min(length - count, in.available()));
                if (n <= 0) {
                    break;
                }
                count += n;
            }
            return new SocketReader(buffer, count);
        } catch (IOException e) {
            throw new VRTSAtException("Read failed: " + e.getMessage(), e);
        }
    }

    /**
     * The number of bytes that can be read without waiting.
     */
    public int vrtsAtDataPending(long connHandle) throws VRTSAtException {
        try {
            return connection(connHandle).getInputStream().available();
        } catch (IOException e) {
            throw new VRTSAtException("Cannot query the connection: " + e.getMessage(), e);
        }
    }

    /**
     * Writes the first length bytes of data.
     */
    public void vrtsAtSecConnWrite(long connHandle, byte[] data, int length) throws VRTSAtException {
        try {
            OutputStream out = connection(connHandle).getOutputStream();
            out.write(data, 0, length);
            out.flush();
        } catch (IOException e) {
            throw new VRTSAtException("Write failed: " + e.getMessage(), e);
        }
    }

    /**
     * Closes the connection and its socket; flags are accepted for the callers.
     */
    public void vrtsAtSecConnCloseEx(long connHandle, int flags) throws VRTSAtException {
        Socket socket = connections.remove(connHandle);
        if (socket == null) {
            throw new VRTSAtException("Invalid connection handle " + connHandle + ".");
        }
        try {
            socket.close();
        } catch (IOException e) {
            throw new VRTSAtException("Close failed: " + e.getMessage(), e);
        }
    }

    private Socket connection(long connHandle) throws VRTSAtException {
        Socket socket = connections.get(connHandle);
        if (socket == null) {
            throw new VRTSAtException("Invalid connection handle " + connHandle + ".");
        }
        return socket;
    }
}

package com.ociweb.pbxiop2;

import java.io.IOException;
import java.net.Socket;

/**
 * Stand-in for the proxy connector interface of the PBXIOP transport plug-in of the ORB
 * (com.ociweb.pbxiop2, not available here): a layer over the socket of a connection that takes
 * over reading and writing once {@link #connect(Socket)} has set it up (e.g. a secure channel).
 */
public interface ProxyConnector {

    /**
     * Sets the layer up over the socket; returns the socket to use.
     */
    Socket connect(Socket sock) throws IOException;

    boolean isConnected();

    /**
     * Reads at most length bytes into buf at offset; returns the count, or -1 when not
     * connected.
     */
    int read(byte[] buf, int offset, int length) throws IOException;

    /**
     * The number of bytes that can be read without blocking.
     */
    int available() throws IOException;

    void write(byte[] b, int off, int len) throws IOException;

    void write(byte[] b) throws IOException;

    void close() throws IOException;
}

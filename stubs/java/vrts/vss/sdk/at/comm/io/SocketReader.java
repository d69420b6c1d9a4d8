package vrts.vss.sdk.at.comm.io;

/**
 * Stand-in for the read result of the client library of the authentication broker
 * (vrts.vss.sdk.at; not available here): the bytes one read of a secure connection gave.
 */
public class SocketReader {

    private final byte[] readBytes;
    private final int byteCount;

    public SocketReader(byte[] readBytes, int byteCount) {
        this.readBytes = readBytes;
        this.byteCount = byteCount;
    }

    /**
     * The buffer; its first getByteCount() bytes were read.
     */
    public byte[] getReadBytes() {
        return readBytes;
    }

    public int getByteCount() {
        return byteCount;
    }
}

package vrts.shared.server;

import java.util.Locale;

/**
 * The answer to one request sent with {@link ServerRequest}: the status the server reported
 * (0 = success), its error message and the output lines. Callers read and may replace the public
 * fields directly.
 */
public class ServerRequestPacket {

    /** Status of the request; 0 means success. */
    public int statusCode = 0;

    /** Error text sent with a non-zero status, otherwise null. */
    public String errorMessage = null;

    /** Output lines of the request; never null in a packet built by ServerRequest. */
    public String[] dataFromServer = new String[0];

    /** Extra data of a request (binary file contents as Byte[]), otherwise null. */
    public Object auxData = null;

    public ServerRequestPacket() {
    }

    public ServerRequestPacket(int statusCode, String errorMessage, String[] dataFromServer) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
        this.dataFromServer = dataFromServer == null ? new String[0] : dataFromServer;
    }

    /**
     * The locale the console sends to the server at login (language tag, e.g. "en-US").
     */
    public static String getLocaleSentToBpjava() {
        return Locale.getDefault().toLanguageTag();
    }

    public String toString() {
        return "ServerRequestPacket[status=" + statusCode + ", lines="
                + (dataFromServer == null ? 0 : dataFromServer.length)
                + (errorMessage == null ? "" : ", error=" + errorMessage) + "]";
    }
}

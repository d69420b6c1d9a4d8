package vrts.nbu.admin.icache.common.dto;

/**
 * The result of a daemon operation: the status code and the messages.
 */
public class DaemonResultInfo {

    private int statusCode;
    private String[] messages;

    public DaemonResultInfo(int statusCode, String[] messages) {
        this.statusCode = statusCode;
        this.messages = messages;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String[] getMessages() {
        return messages;
    }

} // DaemonResultInfo

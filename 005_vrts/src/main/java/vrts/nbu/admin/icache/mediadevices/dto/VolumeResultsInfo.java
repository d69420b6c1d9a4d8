package vrts.nbu.admin.icache.mediadevices.dto;

/**
 * The result of a volume operation: the status code and the messages.
 */
public class VolumeResultsInfo {

    private int statusCode;
    private String[] messages;

    public VolumeResultsInfo(int statusCode, String[] messages) {
        this.statusCode = statusCode;
        this.messages = messages;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String[] getMessages() {
        return messages;
    }

} // VolumeResultsInfo

/*
 * Holds the role code and release a host reports, filled in through the setters after the
 * no-argument constructor, and turns the role code into a label such as "Master" for display.
 */
package vrts.shared.admin;

/**
 * Type and release of a host as the host reports them: 0 master server, 1 media server,
 * 2 client.
 */
public class HostType {

    private static final int MASTER = 0;
    private static final int MEDIA = 1;
    private static final int CLIENT = 2;

    /**
     * Starts at -1, which matches none of the role constants, so a host whose type was never set
     * reads as "Unknown".
     */
    private int hostType_ = -1;
    private int releaseNumber_ = 0;
    private String releaseVersionString_ = "";

    public HostType() {
    }

    public void setHostType_(int hostType) {
        hostType_ = hostType;
    }

    public void setReleaseNumber_(int releaseNumber) {
        releaseNumber_ = releaseNumber;
    }

    public void setReleaseVersionString_(String releaseVersion) {
        releaseVersionString_ = releaseVersion;
    }

    public int getHostTypeInteger() {
        return hostType_;
    }

    public String getHostTypeString() {
        switch (hostType_) {
            case MASTER:
                return "Master";
            case MEDIA:
                return "Media";
            case CLIENT:
                return "Client";
            default:
                return "Unknown";
        }
    }

    public int getReleaseNumber() {
        return releaseNumber_;
    }

    public String getReleaseVersion() {
        return releaseVersionString_;
    }

    public String toString() {
        // With role 1 and the default empty release this gives "Media " with a trailing space.
        return getHostTypeString() + " " + releaseVersionString_;
    }
}

package vrts.vss.sdk.at.comm.struct;

/**
 * Stand-in for the version structure of the client library of the authentication broker
 * (vrts.vss.sdk.at; not available here): the library version a caller is written for.
 */
public class AtVersionInfo {

    private final int major;
    private final int minor;

    public AtVersionInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public String toString() {
        return major + "." + minor;
    }
}

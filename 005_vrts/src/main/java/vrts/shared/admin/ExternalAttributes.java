package vrts.shared.admin;

/**
 * The media manager attributes of a host: what its licences and configuration allow
 * (remote hosts, library sharing, NDMP, ...) and its limits. getDefaults() gives the values
 * used before the host has reported its own.
 */
public class ExternalAttributes {

    private String hostname = null;
    public boolean allowRemoteHosts = true;
    public boolean allowLibrarySharing = false;
    public boolean allowMHDrives = false;
    public boolean allowNDMP = false;
    public boolean allowDeviceQual = false;
    public boolean allowDiskOptimization = false;
    public boolean allowSnapVaultSupport = false;
    public boolean isBS = false;
    public boolean isDC = true;
    public long maxDrivesPerServer = Long.MAX_VALUE;
    public long maxRobotsPerServer = Long.MAX_VALUE;
    public long maxSlotsPerServer = Long.MAX_VALUE;

    public ExternalAttributes() {
    }

    /**
     * Returns a new object holding the default attributes.
     */
    public static ExternalAttributes getDefaults() {
        return new ExternalAttributes();
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}

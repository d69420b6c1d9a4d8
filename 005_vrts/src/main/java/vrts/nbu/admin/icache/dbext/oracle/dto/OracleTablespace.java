/*
 * Keeps one tablespace's name, container name and type, maximum size and auto-extend setting as
 * passed to the constructor. There are only getters, so the values never change.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle tablespace with its container, size and auto-extend setting.
 */
public class OracleTablespace {

    private String name;
    private String containerName;
    private String containerType;
    private long maxSizeMB;
    /**
     * autoExtend is a string rather than a boolean; this class never interprets its value.
     */
    private String autoExtend;

    public OracleTablespace(String name, String containerName, String containerType, long maxSizeMB, String autoExtend) {
        this.name = name;
        this.containerName = containerName;
        this.containerType = containerType;
        this.maxSizeMB = maxSizeMB;
        this.autoExtend = autoExtend;
    }

    public String getName() {
        return name;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getContainerType() {
        return containerType;
    }

    public long getMaxSizeMB() {
        return maxSizeMB;
    }

    public String getAutoExtend() {
        return autoExtend;
    }

} // OracleTablespace

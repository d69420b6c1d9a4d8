/*
 * Keeps one data file's name, its container name and type, maximum size, tablespace and status as
 * passed to the constructor. Only getters are offered, so every value stays as constructed.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle data file with its container, size, tablespace and status.
 */
public class OracleDatafile {

    private String name;
    private String containerName;
    private String containerType;
    private long maxSizeMB;
    /**
     * tablespace holds a tablespace name as text, not an OracleTablespace object, so linking a
     * data file to its tablespace is left to callers.
     */
    private String tablespace;
    private String status;

    public OracleDatafile(String name, String containerName, String containerType, long maxSizeMB, String tablespace, String status) {
        this.name = name;
        this.containerName = containerName;
        this.containerType = containerType;
        this.maxSizeMB = maxSizeMB;
        this.tablespace = tablespace;
        this.status = status;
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

    public String getTablespace() {
        return tablespace;
    }

    public String getStatus() {
        return status;
    }

} // OracleDatafile

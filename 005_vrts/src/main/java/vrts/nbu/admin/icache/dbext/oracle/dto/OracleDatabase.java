/*
 * Holds a database's name, type, maximum size and status as passed to the constructor. It has only
 * getters, so the values stay fixed.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle database with its type, size and status.
 */
public class OracleDatabase {

    private String name;
    private String type;
    /**
     * maxSizeMB is stored as given, with no range or sign check.
     */
    private long maxSizeMB;
    private String status;

    public OracleDatabase(String name, String type, long maxSizeMB, String status) {
        this.name = name;
        this.type = type;
        this.maxSizeMB = maxSizeMB;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getMaxSizeMB() {
        return maxSizeMB;
    }

    public String getStatus() {
        return status;
    }

} // OracleDatabase

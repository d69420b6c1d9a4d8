/*
 * Carries one tablespace's name, numeric id, management kind, contents, size and status from the
 * constructor to read-only getters. With no setters, each value stays as constructed, and null
 * strings are stored as given.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 tablespace as bpubsdb2 lists it.
 */
public class Tablespace {

    private String name;
    /**
     * tablespaceId and name are kept side by side; nothing here checks either for uniqueness.
     */
    private long tablespaceId;
    private String managedBy;
    private String contents;
    private long size;
    private String status;

    public Tablespace(String name, long tablespaceId, String managedBy, String contents, long size, String status) {
        this.name = name;
        this.tablespaceId = tablespaceId;
        this.managedBy = managedBy;
        this.contents = contents;
        this.size = size;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public long getTablespaceId() {
        return tablespaceId;
    }

    public String getManagedBy() {
        return managedBy;
    }

    public String getContents() {
        return contents;
    }

    public long getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

} // Tablespace

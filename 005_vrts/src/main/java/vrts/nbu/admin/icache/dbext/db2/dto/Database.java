package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 database as bpubsdb2 lists it: name, release, entry type and
 * partition number.
 */
public class Database {

    private String name;
    private String release;
    private String entryType;
    private Integer partitionNumber;

    public Database(String name, String release, String entryType, Integer partitionNumber) {
        this.name = name;
        this.release = release;
        this.entryType = entryType;
        this.partitionNumber = partitionNumber;
    }

    public String getName() {
        return name;
    }

    public String getRelease() {
        return release;
    }

    public String getEntryType() {
        return entryType;
    }

    public Integer getPartitionNumber() {
        return partitionNumber;
    }

} // Database

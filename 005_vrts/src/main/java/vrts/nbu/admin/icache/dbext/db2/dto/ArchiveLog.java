package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 archive log file as bpubsdb2 lists it: path, modification time
 * and size.
 */
public class ArchiveLog {

    private String path;
    private long modifiedDate;
    private long size;

    public ArchiveLog(String path, long modifiedDate, long size) {
        this.path = path;
        this.modifiedDate = modifiedDate;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public long getSize() {
        return size;
    }

} // ArchiveLog

package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 partition object as bpubsdb2 lists it: its name and object type.
 */
public class PartitionData {

    private String name;
    private long objectType;

    public PartitionData(String name, long objectType) {
        this.name = name;
        this.objectType = objectType;
    }

    public String getName() {
        return name;
    }

    public long getObjectType() {
        return objectType;
    }

} // PartitionData

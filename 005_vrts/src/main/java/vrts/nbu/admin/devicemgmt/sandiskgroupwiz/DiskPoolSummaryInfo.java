package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

/**
 * One row of the disk pool wizard's summary table: a property name and its value, both as shown.
 */
public class DiskPoolSummaryInfo {

    private String name;

    private String value;

    /**
     * @param name the property name (label)
     * @param value the value; null is kept as an empty string
     */
    public DiskPoolSummaryInfo(String name, String value) {
        this.name = name;
        this.value = (value == null) ? "" : value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

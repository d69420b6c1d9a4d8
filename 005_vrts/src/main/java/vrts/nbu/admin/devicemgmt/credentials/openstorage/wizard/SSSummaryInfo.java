package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

/**
 * One row of the storage server wizard's summary table: a property name and its value, both as shown.
 */
public class SSSummaryInfo {

    private String name;

    private String value;

    /**
     * @param name the property name (label)
     * @param value the value; null is kept as an empty string
     */
    public SSSummaryInfo(String name, String value) {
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

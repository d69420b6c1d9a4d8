package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

/**
 * One configuration property of a storage server: name, value, description,
 * data type (one of the CDT_ constants) and whether it may be changed.
 */
public class StorageServerProperty {

    /** The value is a whole number. */
    public static final int CDT_INTEGER = 1;

    /** The value is text. */
    public static final int CDT_STRING = 2;

    /** The value is a yes/no flag. */
    public static final int CDT_BOOLEAN = 3;

    private String name;
    private Object value;
    private String description;
    private int intDataType;
    private boolean readOnly;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIntDataType() {
        return intDataType;
    }

    public void setIntDataType(int intDataType) {
        this.intDataType = intDataType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

} // StorageServerProperty

package vrts.nbu.admin.bmr;

/**
 * A user-defined property of a ZFS file system or volume: its name and
 * its value (the value can be edited).
 */
public class ZfsUserDefinedProperty {

    private final String name;
    private String value;

    public ZfsUserDefinedProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

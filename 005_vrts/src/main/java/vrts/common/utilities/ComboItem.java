package vrts.common.utilities;

/**
 * An item of a combo box: a value kept by the program and the label the user sees.
 */
public class ComboItem {

    private final String value;
    private final String label;

    public ComboItem(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String toString() {
        return label;
    }
}

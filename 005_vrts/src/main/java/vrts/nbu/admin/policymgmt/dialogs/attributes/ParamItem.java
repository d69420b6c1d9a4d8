package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * One choice of a snapshot (frozen image) method parameter: the text shown to the user, the
 * value sent to the host, the parameter's default, and the parameter's localized id and name.
 * It shows as its display name.
 */
public class ParamItem {

    private String displayName;

    private String value;

    private String defaultValue;

    private String localizedId;

    private String localizedName;

    public ParamItem() {
    }

    /** An item holding the value; its names are set later. */
    public ParamItem(String value) {
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getLocalizedId() {
        return localizedId;
    }

    public void setLocalizedId(String localizedId) {
        this.localizedId = localizedId;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    /**
     * @return the display name, or an empty string if there is none
     */
    public String toString() {
        return (displayName == null) ? "" : displayName;
    }
}

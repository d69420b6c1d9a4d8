package vrts.common.utilities;

/**
 * An editable drop-down list of host names (e.g. the hosts logged in to before) that completes
 * a typed name from its items, ignoring case.
 */
public class HostNameComboBox extends LightComboBox {

    public HostNameComboBox(Object[] hostNames) {
        super(hostNames == null ? new Object[0] : hostNames);
        setEditable(true);
        setIgnoreCase(true);
    }
}

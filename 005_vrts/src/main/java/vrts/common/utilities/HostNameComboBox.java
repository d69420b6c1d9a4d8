package vrts.common.utilities;

import java.util.Vector;

/**
 * An editable drop-down list of host names (e.g. the hosts logged in to before) that completes
 * a typed name from its items, ignoring case.
 */
public class HostNameComboBox extends LightComboBox {

    public HostNameComboBox(Vector hostNames) {
        super(hostNames == null ? new Vector() : hostNames);
        setEditable(true);
        setIgnoreCase(true);
    }

    public HostNameComboBox(Object[] hostNames) {
        super(hostNames == null ? new Object[0] : hostNames);
        setEditable(true);
        setIgnoreCase(true);
    }
}

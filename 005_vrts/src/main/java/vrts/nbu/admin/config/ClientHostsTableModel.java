/*
 * Table model over the hosts held in casVector. With several hosts, each row is a host and each
 * column one attribute, labelled by columnNames. With exactly one host the table pivots into two
 * columns, property and value, with one row per entry in columnNames. In that case the row index
 * selects the attribute that the column index selects otherwise. Both branches of getValueAt map
 * indexes 0 to 13 to the same getters. For example, with one host getValueAt(2, 1) returns its
 * version, just as getValueAt(0, 2) returns the first host's version when there are several.
 */
package vrts.nbu.admin.config;

public class ClientHostsTableModel extends HostsTableModel {

    private static final long serialVersionUID = 1L;
    private static String[] columnNamesKeyValue = {
	CH_Properties,
	CH_Value,
    };

    private static String[] columnNames = {
	CH_Host,
	CH_HostType,
	CH_Version,
	CH_OperatingSystem,
	CH_OSType,
	CH_CPUArchitecture,
	CH_HardwareDescription,
	CH_InstalledEEBs,
	CH_UUID,
	CH_Servers,
        CH_Master_Server,
	CH_Status,
	CH_Resiliency,
	CH_IP
    };

    /**
     * @param hostType the type of hosts shown by this model
     * @see vrts.nbu.admin.config.HostsTableModel#HostsTableModel(int)
     */
    public ClientHostsTableModel(int hostType) {
	super(hostType);
    }

    public int getColumnCount() {
	return casVector.size() == 1 ? columnNamesKeyValue.length : columnNames.length;
    }

    public String getColumnName(int columnIndex) {
	return casVector.size() == 1 ? columnNamesKeyValue[columnIndex] : columnNames[columnIndex];
    }

    public int getRowCount() {
	// A null casVector gives 0 rows. One host gives 14 rows, the length of columnNames. Otherwise
	// there is one row per host.
	return casVector == null?0:casVector.size() == 1 ? columnNames.length : casVector.size();
    }

    public Object getValueAt(int row, int col) {

	// a single host is shown as property/value rows
	if (casVector.size() == 1) {
	    ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(0);
	    if (col == 0) {
		// In the pivoted layout, column 0 shows the attribute's column title as the row label.
		return columnNames[row];
	    } else {

		switch (row) {

		case 0:
		    return caS.getHostName();

		case 1:
		    return caS.getHostType();

		case 2:
		    return caS.getNBVersion();

		case 3:
		    // The OS string is returned as stored for a host DB entry; otherwise it is passed
		    // through HPDHelper.formatOStype.
		    if (caS.isHostDBEntry()) {
			return caS.getOS();
		    } else {
			return HPDHelper.formatOStype(caS.getOS());
		    }

		case 4:
		    return caS.getMachineType();

		case 5:
		    return caS.getCPUArchitecture();

		case 6:
		    return caS.getHardwareDescription();

		case 7:
		    return caS.getInstalledEEBs();

		case 8:
		    return caS.getUUID();

		case 9:
		    return caS.getServers();

		case 10:
		    return caS.getMasterServer();

		case 11:
		    return caS.getStatus();

		case 12:
		    return caS.getResilentNetworkStatus();

		case 13:
		    // The IP address is looked up by host name through the superclass's getIPAddr.
		    return super.getIPAddr(caS.getHostName().toString());

		// Any index above 13 has no attribute and shows as null.
		default:
		    return null;
		}

	    }

    } else {

	ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(row);
	switch (col) {

	case 0:
	    return caS.getHostName();

	case 1:
	    return caS.getHostType();

	case 2:
	    return caS.getNBVersion();

	case 3:
	    if (caS.isHostDBEntry()) {
		return caS.getOS();
	    } else {
		return HPDHelper.formatOStype(caS.getOS());
	    }

	case 4:
	    return caS.getMachineType();

	case 5:
	    return caS.getCPUArchitecture();

	case 6:
	    return caS.getHardwareDescription();

	case 7:
	    return caS.getInstalledEEBs();

	case 8:
	    return caS.getUUID();

	case 9:
	    return caS.getServers();

	case 10:
	    return caS.getMasterServer();

	case 11:
	    return caS.getStatus();

	case 12:
	    return caS.getResilentNetworkStatus();

	case 13:
	    return super.getIPAddr(caS.getHostName().toString());

	default:
	    return null;

	}

    }

    }

}

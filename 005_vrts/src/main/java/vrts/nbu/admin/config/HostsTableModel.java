/*
 * Table model for a hosts page whose layout depends on the host count. With exactly one
 * ConfigArgsSupplier it shows a transposed property/value table whose five rows carry the usual
 * column headings. With any other count it shows one row per host across five columns. IP
 * addresses come from a cache filled by updateRow, with a DNS lookup as fallback. addRow and reset
 * change casVector without firing table events.
 */
package vrts.nbu.admin.config;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.shared.utilities.CollatableString;

/**
 * Model of the JTable for any "Hosts" page.  For a single host, this table
 * has two columns and there are no row headers
 *
 * @see vrts.common.swing.JVTable
 */
public class HostsTableModel extends AbstractTableModel implements LocalizedConstants, HPConstants {
    /**
     * Headings for the multi-host layout that also serve as row labels in the single-host layout,
     * so their order must match the row cases in getValueAt.
     */
    private static String[] columnNames = {
        HostsTableModel.CH_Host,
        HostsTableModel.CH_OperatingSystem,
        HostsTableModel.CH_OSType,
        HostsTableModel.CH_HostType,
        HostsTableModel.CH_IP
    } ;

    private static String[] columnNamesKeyValue = {
        HostsTableModel.CH_Properties,
        HostsTableModel.CH_Value
    } ;

    protected Vector casVector ;
    private JVTable jtable = null;
    private int m_hostType;
    /**
     * Maps host name to IP text; only updateRow fills it and only getIPAddr reads it.
     */
    HashMap hm = new HashMap(50);

    /**
     * Constructor.
     *
     * @param hostType type of host: master/media/client
     */
    public HostsTableModel(int hostType) {
	    super();
    	m_hostType = hostType;
	    casVector = new Vector();
    }


    public void setTable(JVTable table) {
	    jtable = table;
    }


    public void reset() {
	    casVector.clear();
    }


    public Object getRowObject(int rowIndex) {
        // Returns null at or past the number of hosts.
        if ( rowIndex < casVector.size() )
		    return casVector.elementAt(rowIndex);
	    return null;
    }


    public int getRowCount() {
        // One host gives five rows, one per heading; no hosts gives zero rows.
        return (casVector == null)? 0 :
		(casVector.size() == 1?
		 columnNames.length:casVector.size());
    }


	public Object getValueAt(int row, int col) {
		// Single-host layout: column 0 is the row's heading and other columns give the value. For
		// example, getValueAt(4, 1) yields the host's IP and getValueAt(2, 0) yields the OS-type
		// heading.
		if (casVector.size() == 1) {
		    ConfigArgsSupplier caS = ((ConfigArgsSupplier)casVector.elementAt(0));

		    if (col == 0)
				return columnNames[row];
		    switch (row) {
                    case 0:
                        return caS.getHostName();

                    case 1:
                        return caS.getOS();

                    case 2:
                        return caS.getMachineType();

                    case 3:
                        return caS.getHostType();
                    case 4:
                        return getIPAddr(caS.getHostName().toString());
            }
  		    return null;
		}
		// Multi-host layout: the row picks the host and the column picks the field, in columnNames
		// order.
		ConfigArgsSupplier caS = ((ConfigArgsSupplier)casVector.elementAt(row));
    	switch (col) {
                case 0:
                    return caS.getHostName();

                case 1:
                    return caS.getOS();

            case 2:
                    return caS.getMachineType();

            case 3:
                    return caS.getHostType();

                case 4:
                    return getIPAddr(caS.getHostName().toString());

    	}
    	return null;
    }

    /**
     * A cached entry wins. Otherwise InetAddress.getByName resolves the name and the result is not
     * stored, so each uncached call looks it up again. An unknown host yields the localized
     * unknown-host text rather than an exception.
     */
    public CollatableString getIPAddr(String host) {
        CollatableString ip;
        if(hm.get(host) != null)
            return new CollatableString((String)hm.get(host));
        try{
            ip = new CollatableString(InetAddress.getByName(host).getHostAddress());
        } catch(UnknownHostException uhe){
            System.out.println("Unknown Host");
            ip = new CollatableString(SS_UnknownHost);
        }
        return ip;
    }


    /**
     * Adds a single new entry to the model.
     *
     * This model contains no header information.  The table header
     * returns strings, directing what that header is.
     *
     * @see ConfigArgsSupplier
     * @see #getColumnName
     */
    public void addRow(ConfigArgsSupplier cArg) {
        casVector.addElement(cArg);
    }

    public void updateRow(String host, String ipAddress){
        // Sets the address shown for host in place of a lookup; no table event is fired.
        hm.put(host, ipAddress);
    }

    public int getColumnCount() {
        // Follows the same one-host switch as getRowCount, so adding a second host changes both
        // the shape and the headers.
        return this.casVector.size() == 1? this.columnNamesKeyValue.length:
                this.columnNames.length;
    }


    public String getColumnName(int columnIndex) {
        return this.casVector.size() == 1? this.columnNamesKeyValue[columnIndex]:
                this.columnNames[columnIndex];
    }

    public Class getColumnClass() {
        return CollatableString.class;
    }

    public boolean isCellEditable(int r, int c) {
        return false;
    }

}

/*
 * Table model that lists the selected hosts, one ConfigArgsSupplier per row held in casVector.
 * getValueAt and setValueAt map column indexes to that supplier's getters and setters,
 * getColumnIdentifier gives each index a fixed ID string, and getSmallIcon picks a row icon from
 * the connect state. Column names live in a static array that all instances share.
 */
package vrts.nbu.admin.config;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.VMultiViewIconModel;
import vrts.shared.utilities.CollatableString;

public class MasterTableModel extends HostPropertiesTableModel
		implements LocalizedConstants, HPConstants, VMultiViewIconModel {
	/**
	 * The index order here must match the switches in getValueAt, setValueAt and
	 * getColumnIdentifier.
	 */
	private static String[] columnNames = { CH_Host,
			CH_OperatingSystem, CH_OSType, CH_HostType, CH_Version,
			CH_Status, CH_Resiliency, CH_Cluster_Name,CH_Active_Node} ;

        public void removeRow(int row) {
            casVector.removeElementAt(row);
            // Listeners are notified after the removal so views drop the same row; the indexes of
            // later rows shift down by one.
            fireTableRowsDeleted(row, row);
        }

        public Object getRowObject(int rowIndex) {
            return casVector.elementAt(rowIndex);
        }

	public int getRowCount() { return casVector.size();}

	public Object getValueAt(int row, int col) {
		ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector
				.elementAt(row);

		switch (col) {
		case 0:
			return caS.getHostName();
		case 1:
			return HPDHelper.formatOStype(
					caS.getOS());
		case 2:
			return caS.getMachineType();
		case 3:
			return caS.getHostType();
		case 4:
			return caS.getNBVersion();
		case 5:
			return caS.getStatus();
		case 6:
			return caS.getResilentNetworkStatus();
		case 7:
			return caS.getClusterName();
		case 8:
			return caS.getActiveNode();

		default:
			return null;
		}
	}


	 public int getColumnCount() {
         return(columnNames.length);
     }


	 public String getColumnName(int columnIndex) {
         return(columnNames[columnIndex]);
     }

	 public Class getColumnClass() { return CollatableString.class; }

     public static void setColumnNames(String[] columnNames) {
         MasterTableModel.columnNames = columnNames;
     }

     /**
      * Drops the cluster name and active node columns. Because columnNames is static, every
      * instance then reports seven columns, though getValueAt still answers 7 and 8 if asked
      * directly.
      */
     public void setNonClusterMode() {
         final String[] columnNames = {CH_Host, CH_OperatingSystem,
                                 CH_OSType, CH_HostType, CH_Version,
                                 CH_Status, CH_Resiliency};
         setColumnNames(columnNames);
     }

    public void setValueAt(String val, int row, int col) {
		ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector
				 .elementAt(row);

		switch (col) {
		case 0:
			caS.setHostName(val);
			break;
		case 1:
			caS.setOS(val);
			break;
		case 2:
			caS.setMachineType(val);
			break;
		case 3:
			caS.setHostType(val);
			break;
		case 4:
			caS.setNBVersion(val);
			break;
		case 5:
			caS.setStatus(val);
			break;

		case 6:
			// Resiliency is stored as an int, so val must parse as one, or Integer.parseInt throws
			// NumberFormatException.
			caS.setResilentNetworkStatus(Integer.parseInt(val));
			break;

		case 7:
			caS.setClusterName(val);
			break;

		case 8:
			caS.setActiveNode(val);
			break;
		default:
			break;
		}
	}

	public boolean isCellEditable(int r, int c) { 
		// Every cell is read-only to the table, whatever the column.
		return ( false );
	}

    // VMultiViewIconModel methods

	public Icon getSmallIcon(int rowIndex)
	{
		ConfigArgsSupplier caS = (ConfigArgsSupplier) getRowObject(rowIndex);

		// Connect states 1 and 2 get their own icons; any other value shows the unconnected icon.
		if (caS.getConnectState() == 1)
				return ( new ImageIcon(URL_GF_Connected) );
		else if (caS.getConnectState() == 2)
				return ( new ImageIcon(URL_GF_ConnectFailure) );
		else
		   return ( new ImageIcon(URL_GF_Unconnected) );
	}

	public Icon getLargeIcon(int row) { return null;}

	public Object getRowKey(int row) { return getRowObject(row); }

	/**
	 * Returns a fixed ID per column index, following the same order as columnNames; an index
	 * outside 0 to 8 gives null.
	 */
	public String getColumnIdentifier( int idx) {
	    switch (idx) {
		case 0:
		    return( "ServerColumn");

		case 1:
		    return ( "OSColumn");

		case 2:
		    return ("MachineTypeColumn");

		case 3:
		    return( "HostsTypeColumn");

		case 4:
		    return( " VersionColumn");

		case 5:
		    return( "StatusColumn");

		case 6:
		    return( "ResilentNetworkStatus");

		case 7:
		    return( "ClusterColumn");

		case 8:
		    return( "ActiveNodeColumn");

		default:
		    return( null );
	    }
	}

	public String getModelIdentifier() { return "MasterTable"; }

}

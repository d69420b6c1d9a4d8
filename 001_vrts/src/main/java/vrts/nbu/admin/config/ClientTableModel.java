/*
 * Presents client hosts as a read-only seven-column table whose rows are the ConfigArgsSupplier
 * objects held in the inherited casVector. Column index ties together the header array, the
 * getValueAt and setValueAt switches and the identifier strings. prepareHash stores a map of
 * FTClientInfo by host name, and isFATEnabled reads that map. setValueAt on column 0 calls
 * isFATEnabled, so prepareHash must run before host names are set for the FT flag to reflect the
 * current client list. The small icon for a row is chosen from its connect state.
 */
package vrts.nbu.admin.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.HostnameValidator;

public class ClientTableModel extends HostPropertiesTableModel implements LocalizedConstants, HPConstants {

	private static final long serialVersionUID = 889334004789529532L;

	/*
	 * ----------------------------------------------------------------------------
	 * removeRow
	 * ----------------------------------------------------------------------------
	 */

	public void removeRow( int row ) {
		// The Vector removal runs first, so a bad index throws before any listener is told; the
		// event then reports exactly one deleted row, row to row.
		casVector.removeElementAt( row );
		this.fireTableRowsDeleted( row, row );
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getRowObject
	 * ----------------------------------------------------------------------------
	 */
	public Object getRowObject( int rowIndex ) {
		return casVector.elementAt( rowIndex );
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getRowCount
	 * ----------------------------------------------------------------------------
	 */
	public int getRowCount( ) {
		return casVector.size();
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getValueAt
	 * ----------------------------------------------------------------------------
	 */
	public Object getValueAt( int row, int col ) {
		// The column number picks a supplier getter in header order. Column 1 passes the OS
		// through HPDHelper.formatOStype rather than returning it raw. Any column outside 0 to 6
		// yields null.
		ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt( row );
		switch ( col ) {
			case 0 :
				return caS.getHostName( );

			case 1 :
				return HPDHelper.formatOStype( caS.getOS( ) );

			case 2 :
				return caS.getMachineType( );

			case 3 :
				return caS.getHostType( );

			case 4 :
				return caS.getNBVersion( );

			case 5 :
				return caS.getStatus( );

			case 6 :
				return caS.getResilentNetworkStatus( );

			default :
				return null;
		}
	}

	/**
	 * The array order defines column indices for every switch in this class. getColumnCount
	 * returns its length, here 7, so adding a header here also requires matching cases in
	 * getValueAt, setValueAt and getColumnIdentifier.
	 */
	private static String[] columnNames = { CH_Host,
											CH_OperatingSystem,
											CH_OSType,
											CH_HostType,
											CH_Version,
											CH_Status,
											CH_Resiliency };

	/*
	 * ----------------------------------------------------------------------------
	 * getColumnCount
	 * ----------------------------------------------------------------------------
	 */
	public int getColumnCount( ) {
		return columnNames.length;
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getColumnName
	 * ----------------------------------------------------------------------------
	 */
	public String getColumnName( int columnIndex ) {
		return columnNames[columnIndex];
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getColumnClass()
	 * ----------------------------------------------------------------------------
	 */
	public Class<CollatableString> getColumnClass( ) {
		return CollatableString.class;
	}

	/*
	 * ----------------------------------------------------------------------------
	 * isCellEditable
	 * ----------------------------------------------------------------------------
	 */
	public boolean isCellEditable( int row, int column ) {
		return false;
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getSmallIcon
	 * ----------------------------------------------------------------------------
	 */
	public Icon getSmallIcon( int rowIndex ) {
		ConfigArgsSupplier
				caS =
				(ConfigArgsSupplier) this.getRowObject( rowIndex );
		// A connect state of 1 gives the connected icon and 2 the failure icon. Any other value,
		// for example 0, falls through to the unconnected icon. A fresh ImageIcon is built on each
		// call.
		if ( caS.getConnectState( ) == 1 ) {
			return new ImageIcon( URL_GF_Connected );
		} else if ( caS.getConnectState( ) == 2 ) {
			return new ImageIcon( URL_GF_ConnectFailure );
		} else {
			return new ImageIcon( URL_GF_Unconnected );
		}
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getLargeIcon
	 * ----------------------------------------------------------------------------
	 */
	public Icon getLargeIcon( int row ) {
		return null;
	}

	/*
	 * ----------------------------------------------------------------------------
	 * getRowKey
	 * ----------------------------------------------------------------------------
	 */
	public Object getRowKey( int row ) {
		// The row object itself serves as the key, so a key stays tied to its supplier even after
		// rows are removed and indices shift.
		return getRowObject( row );
	}

	/**
	 * Setting column 0 also recomputes the FT flag from the map left by the last prepareHash call;
	 * with no map the flag becomes false. Column 6 parses the string as an int, so a non-numeric
	 * value throws NumberFormatException.
	 */
	public void setValueAt( String val, int row, int col ) {
		ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt( row );
		switch ( col ) {
			case 0 :
				caS.setHostName( val );
				caS.setFTEnabled( isFATEnabled( val ) );
				break;

			case 1 :
				caS.setOS( val );
				break;

			case 2 :
				caS.setMachineType( val );
				break;

			case 3 :
				caS.setHostType( val );
				break;

			case 4 :
				caS.setNBVersion( val );
				break;

			case 5 :
				caS.setStatus( val );
				break;

			case 6 :
				caS.setResilentNetworkStatus( Integer.parseInt( val ) );
				break;

			default :
				break;
		}

	}

	public String getColumnIdentifier( int idx ) {
		switch ( idx ) {
			case 0 :
				return "HostName";

			case 1 :
				return "OSColumn";
			case 2 :
				return "MachineTypeColumn";
			case 3 :
				return "HostsTypeColumn";

			case 4 :
				return " VersionColumn";

			case 5 :
				return "StatusColumn";
			case 6 :
				return "ResilentNetworkStatus";

			default :
				return null;
		}
	}

	private HashMap<String, FTClientInfo> ftClientInfoHash;

	/**
	 * Each call replaces the previous map rather than merging with it. A null iterator clears the
	 * map, so every later isFATEnabled call returns false. When two clients share a host name, the
	 * later one overwrites the earlier. The returned map is the same instance the model keeps.
	 */
	public HashMap<String, FTClientInfo> prepareHash( FTClientIterator sanClients ) {
		if ( sanClients == null ) {
			ftClientInfoHash = null;
		} else {
			ftClientInfoHash = new HashMap<String, FTClientInfo>( );

			while ( sanClients.hasNext( ) ) {
				FTClientInfo ftClient = sanClients.nextFTClientInfo( );
				ftClientInfoHash.put( ftClient.getHostName( ), ftClient );
			}
		}
		return ftClientInfoHash;
	}

	@Override
	public boolean isFATEnabled( String hostName ) {
		if ( ftClientInfoHash == null ) {
			return false;
		}

		// The first lookup uses the trimmed name exactly. On a miss, the keys are scanned with
		// HostnameValidator.isSameHost, and the first equivalent name wins in HashMap iteration
		// order. A null hostName throws on trim.
		FTClientInfo info = ftClientInfoHash.get( hostName.trim( ) );
		if ( info == null ) {

			// Fall back to matching equivalent host names.
			Set<String> hostNames = ftClientInfoHash.keySet( );

			Iterator<String> itr = hostNames.iterator( );
			while ( itr.hasNext( ) ) {
				String hostNameInTable = (String) itr.next( );
				if ( HostnameValidator.isSameHost( hostName.trim( ), hostNameInTable.trim( ) ) ) {
					info = ftClientInfoHash.get( hostNameInTable.trim( ) );
					break;
				}
			}
		}
		return ( info != null ) ? true : false;
	}

	public String getModelIdentifier( ) {
		return "ClientTable";
	}
}

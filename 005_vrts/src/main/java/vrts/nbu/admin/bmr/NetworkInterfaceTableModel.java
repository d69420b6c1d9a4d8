package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.shared.utilities.CollatableString;

/** This class specifies the table model (or data model) for the
 * network interface table.
 *
 */

public class NetworkInterfaceTableModel extends BMRBaseTableModel
{
	private String [] m_columnNames = null;


	// Columns definitions
	public static final int    COL_NET_ITF_MAC = 0 ;
	public static final int    COL_NET_ITF_NAME = 1 ;
	public static final int    COL_NET_ITF_IP = 2 ;
	public static final int    COL_NET_ITF_NETMASK = 3 ;
	public static final int    COL_NET_ITF_STATUS = 4 ;
	public static final int    COL_NET_ITF_DHCP   = 5 ;
	public static final int    COL_NET_ITF_BOOT   = 6 ;


	// Column identifiers
	private static final String COL_IDF_NET_ITF_NAME         = "BMRNetIntfName";
	private static final String COL_IDF_NET_ITF_MAC          = "BMRNetIntfMACAddress";
	private static final String COL_IDF_NET_ITF_IP           = "BMRNetIntfIPAddress";
	private static final String COL_IDF_NET_ITF_NETMASK      = "BMRNetIntfNetmask";
	private static final String COL_IDF_NET_ITF_STATUS       = "BMRNetIntfStatus";
	private static final String COL_IDF_NET_ITF_DHCP         = "BMRNetIntfDHCP";
	private static final String COL_IDF_NET_ITF_BOOT         = "BMRNetIntfBoot";

	// Table Model Identifier
	private static final String BMR_NET_ITF_TABLE_MODEL_IDENTIFIER = "BMRNetworkInterfaceTableModelIdentifier";

	/**
	 * This is the platform code. A value of 1 removes the Bootable column and makes the name
	 * column show the interface description.
	 */
	private int m_os = 0;

        ////////////////////// Public Consstructors ///////////////////////////
	/** Constructor
	 * @param Os - platform; platform 1 has no Bootable column
	 */
	public NetworkInterfaceTableModel( int Os )
	{
		m_os = Os;
		// On platform 1 there are six columns. COL_NET_ITF_BOOT (6) then lies outside
		// getColumnCount.
		if (Os == 1)
			m_columnNames = new String[] {
				CH_MACAddress,
				CH_Name,
				CH_IPAddress,
				CH_NetworkMask,
				CH_Status,
				CH_DHCP
			};
		else
			m_columnNames = new String[] {
				CH_MACAddress,
				CH_Name,
				CH_IPAddress,
				CH_NetworkMask,
				CH_Status,
				CH_DHCP,
				CH_Bootable
			};


	}


		 //////////////////////////// Public Methods /////////////////////////////

	/** Updates the model using an array of NetworkInterfaces.
     *  This is done by calling the this.updateModel( Vector ) method
     * @param bmr - BMR object holding the interfaces and identities
     */
	public void updateModel(Bmr bmr) {

		NetworkInterfaceTableRow nicRowObj = null;
	    Vector nicRows     = null;

		// When the BMR has no interface list, nicRows stays null and null is passed on to
		// updateModel.
		if (bmr.m_vNetworkInterface != null) {

		    nicRows     = new Vector();

			for ( int itemp = 0; itemp < bmr.m_vNetworkInterface.size(); itemp++ ){

				NetworkInterface itf = (NetworkInterface)bmr.m_vNetworkInterface.get(itemp);
				// Each identity of an interface gets its own row. An interface with two identities
				// gives two rows sharing the same NetworkInterface. An interface with none still
				// gets one row, with a null identity.
				Vector v_netId = getNetIdsForNIC(bmr, itf) ;
				int netIdSize = v_netId.size();
				if (netIdSize == 0) {
				    nicRowObj 	= new NetworkInterfaceTableRow();
					nicRowObj.setNetItf(itf);

					nicRows.addElement(nicRowObj);
				} else {
					for ( int jtemp = 0; jtemp < netIdSize ; jtemp++ ) {
   				    	nicRowObj 	= new NetworkInterfaceTableRow();
						nicRowObj.setNetItf(itf);
						nicRowObj.setNetId((NetworkIdentity)v_netId.get(jtemp));
						nicRows.addElement(nicRowObj);
					}
				}
		    }
		}

		updateModel( nicRows );
	}


	/**
	 * Identities are matched to the interface by interface id, and they keep the order of
	 * bmr.m_vNetworkIdentity. That list must not be null.
	 */
	private Vector getNetIdsForNIC(Bmr bmr, NetworkInterface itf) {
		Vector vec = new Vector();

		for( int j = 0; j < bmr.m_vNetworkIdentity.size(); j++ ){
						NetworkIdentity netId = (NetworkIdentity)bmr.m_vNetworkIdentity.get(j);
					  	if (netId.getNetworkInterfaceId() == itf.getId()) {
						    vec.add(netId);
					  	}
					 }
		return vec;
	}


	//////////////////////////// Overridden Methods /////////////////////////////

	/** Returns the value at the specified (row, column) location.
	 *  Returns null if the column is invalid.
         * @param row - The row
     * @param col - The col
     * @return The object at the specified row and col
         */
	public Object getValueAt(int row, int col)
	{
		// Rows must be NetworkInterfaceTableRow objects, as built by updateModel(Bmr).
		NetworkInterfaceTableRow rowObj = (NetworkInterfaceTableRow)m_label.elementAt (row);

		NetworkIdentity netId = rowObj.getNetId();
		NetworkInterface nic = rowObj.getNetItf();

		switch (col)
		{
			case COL_NET_ITF_MAC:
        		return nic.getMacAddress();

	    	case COL_NET_ITF_NAME:
         		// Platform 1 shows the interface description instead of its name.
         		if (m_os == 1) {
						return this.getCollatableString(nic.getDescription());
				} else {
						return this.getCollatableString(nic.getName());
				}


	        case COL_NET_ITF_IP: {
						// A row without an identity shows an empty IP address.
						if (netId != null) {
							return Utilities.getIPString(netId.getIPAddress());
						} else {
							return "";
						}
				}

	        case COL_NET_ITF_NETMASK: {
						// A row without an identity shows an empty netmask.
						if (netId != null) {
							return Utilities.getIPString(netId.getNetmask());
						} else {
							return "";
						}
	        }

	        case COL_NET_ITF_STATUS:
		        return this.getCollatableString(BMRConstants.getNetItfStatusString(nic.getConnectionStatus()));

			case COL_NET_ITF_DHCP:
							 if (nic.getDhcpEnabled()) {
								  return this.getCollatableString(LB_Yes);
                             }else {
                              	 return this.getCollatableString(LB_No);
                             }

			case COL_NET_ITF_BOOT:
							 if (nic.getBoot()) {
								  return this.getCollatableString(LB_Yes);
                             }else {
                              	 return this.getCollatableString(LB_No);
                             }
	        default:
        		return null;
		}

	}


	public Class getColumnClass(int col)
	{
		// IP, netmask and MAC take the base class column type. Every other column is returned
		// wrapped by getCollatableString.
		if ((col == COL_NET_ITF_NETMASK)
		|| (col == COL_NET_ITF_IP)
		|| (col == COL_NET_ITF_MAC)){
			return super.getColumnClass(col);
		}
		return CollatableString.class;
	}



	/**	Returns number of columns
         *
	 *	@return Number of colums
	 */
	public int getColumnCount()
	{	return m_columnNames.length;
	}


	/**	Returns name of column.
         *
	 *	@param	columnIndex	number of requested column
	 *	@return String containing name of colum
	 */
	public String getColumnName(int columnIndex)
	{	return m_columnNames[columnIndex];
	}


	/**
	 * A single icon is shared by every row.
	 */
	private static final ImageIcon ICON_NET_ITF =
		new ImageIcon(URL_GF_NetworkInterfaces);

	public Icon getSmallIcon(int rowIndex)
	{
		return ICON_NET_ITF;
	}


	//////////////////////////////////////////////////////////////////////////
	/** Returns the column identifier for the specified column.
     * @param idx - The col
	 *  Column identifiers are static strings that serve as a differentiator
	 *  for a given column. TableBasedDialog uses these identifiers to
	 *  persist table column attributes such as width and display/hide
	 *  state in future exeuctions.
	 * @return A string specifying a unique column identifier
	 */
	public String getColumnIdentifier(int idx)
	{
       // Identifiers depend only on the column index, not on the platform, so persisted column
       // settings line up across platforms.
       switch (idx)
		{
		case COL_NET_ITF_MAC: return COL_IDF_NET_ITF_MAC;
		case COL_NET_ITF_NAME: return COL_IDF_NET_ITF_NAME;
		case COL_NET_ITF_IP: return COL_IDF_NET_ITF_IP;
		case COL_NET_ITF_NETMASK: return COL_IDF_NET_ITF_NETMASK;
		case COL_NET_ITF_STATUS: return COL_IDF_NET_ITF_STATUS;
		case COL_NET_ITF_DHCP: return COL_IDF_NET_ITF_DHCP;
		case COL_NET_ITF_BOOT: return COL_IDF_NET_ITF_BOOT;
		default: return null;
		}
	}

	  /*
	   * Returns an identifier for this property. It is used for persistence
	   * @return  The table model identifier
	   */
	public String getModelIdentifier()
	{
		return BMR_NET_ITF_TABLE_MODEL_IDENTIFIER;
	}
}

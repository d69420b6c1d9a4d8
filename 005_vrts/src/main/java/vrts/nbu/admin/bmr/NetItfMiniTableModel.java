/*
 * Exposes a list of network identities as an editable three-column table of IP address, netmask
 * and fully qualified name. Each row is one NetworkIdentity taken from the inherited m_label
 * vector. getValueAt converts stored addresses to text with Utilities.getIPString, and setValueAt
 * validates and parses edited text back into the identity. Column indexes, names and identifiers
 * must stay aligned by position.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;

import vrts.nbu.admin.bmr.db.NetworkIdentity;

public class NetItfMiniTableModel extends BMRBaseTableModel
{

        /**
         * The order must match the COL_ constants, since getColumnName indexes this array
         * directly.
         */
        private static final String[] s_columnNames = {
			CH_IPAddress,
			CH_NetworkMask,
			CH_Fqdn
	};

	// Columns definitions
	public static final int    COL_NET_ITF_IP = 0 ;
	public static final int    COL_NET_ITF_NETMASK = 1 ;
	public static final int    COL_NET_ITF_FQDN = 2 ;

	// Column identifiers
	private static final String COL_IDF_NET_ITF_IP           = "BMRNetIntfIPAddress";
	private static final String COL_IDF_NET_ITF_NETMASK      = "BMRNetIntfNetmask";
	private static final String COL_IDF_NET_ITF_FQDN         = "BMRNetIntfFqdn";


	// Table Model Identifier
	private static final String BMR_NET_ITF_MINI_TABLE_MODEL_IDENTIFIER = "BMRNetItfMiniTableModelIdentifier";

	public Object getValueAt(int row, int col)
	{
		// Each row is cast to NetworkIdentity without a check, so any other element type in
		// m_label throws ClassCastException here.
		NetworkIdentity net = (NetworkIdentity)m_label.elementAt (row);
		switch (col)
		{
                    case COL_NET_ITF_IP:
                           return Utilities.getIPString(net.getIPAddress());

                    case COL_NET_ITF_NETMASK:
                           return Utilities.getIPString(net.getNetmask());

                    case COL_NET_ITF_FQDN:
                           return net.getfqdn();

                    default:
	        		return null;
		}
	}


    	/* (non-Javadoc)
     	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     	 */
        public void setValueAt(Object obj, int row, int col)
        {
		NetworkIdentity net = (NetworkIdentity)m_label.elementAt (row);
                switch (col)
                {
                    case COL_NET_ITF_IP:
                           // Text that fails validation leaves the stored address unchanged and
                           // raises no error; accepted text is converted by getIPLong to the
                           // numeric form the identity stores.
                           if ( Utilities.isValidIPAddress( obj.toString() ) ) {
                               net.setIPAddress(Utilities.getIPLong( obj.toString() ));
                           }
                           break;

                    case COL_NET_ITF_NETMASK:
                           if ( Utilities.isValidNetmask( obj.toString() ) ) {
                               net.setNetmask(Utilities.getIPLong( obj.toString() ));
                           }
                           break;

                    case COL_NET_ITF_FQDN:
                           // Unlike the address columns, the name is stored as given with no
                           // validation, and obj must be a String or the cast fails.
                           net.setfqdn((String)obj);
                           break;

                    default:
                           //nothing
                           break;
                }
        }

        public int getColumnCount()
        {
                return s_columnNames.length;
        }

        public String getColumnName(int columnIndex){
                return s_columnNames[columnIndex];
        }

        /**
         * No row gets an icon.
         */
        public Icon getSmallIcon(int rowIndex)
        {
                return null;
        }

	public String getColumnIdentifier(int idx)
	{

		switch (idx)
		{
		    case COL_NET_ITF_IP:
			return COL_IDF_NET_ITF_IP;

		    case COL_NET_ITF_NETMASK:
			return COL_IDF_NET_ITF_NETMASK;
                    case COL_NET_ITF_FQDN:
			return COL_IDF_NET_ITF_FQDN;

		    default:
			return null;
		}
	}

        /**
         * Returns an identifier for this property. It is used for persistence
         * @return  The table model identifier
         */
	 public String getModelIdentifier() {

	    return BMR_NET_ITF_MINI_TABLE_MODEL_IDENTIFIER ;
        }

}

/*
 * Table model for a discovered configuration's network interfaces. Each row is a NetworkInterface
 * taken from the inherited m_label vector. Column 0 shows the interface name and column 1 its MAC
 * address. getColumnIdentifier maps the same two indexes to fixed string identifiers, and
 * getModelIdentifier returns one fixed identifier for the whole model.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.NetworkInterface;

public class DiscConf_NetItfTableModel extends BMRBaseTableModel
{


	private static final String[] s_columnNames = {
		CH_Name,
		CH_MACAddress,
	};

	private static final int COL_NET_ITFS_NAME			= 0;
	private static final int COL_NET_ITFS_MACADD		= 1;

	private static final String COL_IDF_NET_ITFS_NAME	    = "BMRNet_ItfName";
	private static final String COL_IDF_NET_ITFS_MACADD		= "BMRNet_ItfMacAddress";
	private static final String BMR_NET_ITF_TABLE_MODEL_IDENTIFIER = "BMRNet_ItfsableModelIdentifier";

	public DiscConf_NetItfTableModel() {
		super();
	}

	public Object getValueAt(int row, int col)
	{
	    // The row element is cast to NetworkInterface, so the vector must hold only that type.
	    NetworkInterface netItf = (NetworkInterface)m_label.elementAt(row);

		switch (col)
		{
			case COL_NET_ITFS_NAME:
					return netItf.getName();

	        case COL_NET_ITFS_MACADD:
					return netItf.getMacAddress();

			default:
				return null;
		}
	}

    public int getColumnCount() {
            return s_columnNames.length;
    }

    public String getColumnName(int columnIndex)
    {
            // Any index outside 0..1 throws ArrayIndexOutOfBoundsException.
            return s_columnNames[columnIndex];
    }

    public String getColumnIdentifier(int idx)
	{
		switch (idx)
		{
			case COL_NET_ITFS_NAME:
			    return COL_IDF_NET_ITFS_NAME;

			case COL_NET_ITFS_MACADD:
				return COL_IDF_NET_ITFS_MACADD;

			default:
			    return null;
		}
	}

    public String getModelIdentifier()	{
    	return BMR_NET_ITF_TABLE_MODEL_IDENTIFIER;
	}

}

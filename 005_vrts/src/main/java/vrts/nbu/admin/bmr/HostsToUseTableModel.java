package vrts.nbu.admin.bmr;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.shared.utilities.CollatableString;

/**
 * Table model for the hosts of a configuration, with one row per HostList entry.
 */
public class HostsToUseTableModel extends BMRBaseTableModel {
    /**
     * define colum heading constants
     */
    private static final String[] s_columnNames = {
        CH_Name, CH_Role, CH_IPAddress, CH_NetworkInterface, CH_Gateway };
    
    /**
     * defines column constants
     */
     
    private static final int COL_CONFIG_HOST_NAME = 0;
    /**
     * These indexes must follow the order of s_columnNames, since getValueAt and
     * getColumnIdentifier switch on them.
     */
    private static final int COL_CONFIG_HOST_ROLE = 1;
    private static final int COL_CONFIG_HOST_IP = 2;
    private static final int COL_CONFIG_HOST_NetworkInterface = 3;
    private static final int COL_CONFIG_HOST_GATEWAY = 4;

    private static final String COL_IDF_CONFIG_HOST_NAME = "BMRConfigHostName"; //NOI18N
    private static final String COL_IDF_CONFIG_HOST_ROLE = "BMRConfigHostRole"; //NOI18N
    private static final String COL_IDF_CONFIG_HOST_IP = "BMRConfigHostIPAddr"; //NOI18N
    private static final String COL_IDF_CONFIG_HOST_NetworkInterface = "BMRConfigHostNetworkInterface"; //NOI18N
    private static final String COL_IDF_CONFIG_HOST_GATEWAY = "BMRConfigHostGateway"; //NOI18N

    private static final String BMR_CONFIG_HOST_TABLE_MODEL_IDENTIFIER = "BMRConfigHostTableModelIdentifier"; //NOI18N
    private static final ImageIcon HOSTS_ICON = new ImageIcon (URL_GF_HostsToUse);
    
    protected Bmr bmr;
    
    public HostsToUseTableModel() {
        super();
    }
    /**
     * Fills the model with the hosts of the configuration, skipping those with role 4.
     * @param bmr configuration to show.
     */
    public void updateModel(Bmr bmr) {
        // The rows go into a new list, so the configuration's own host list is left unchanged. A
        // null host list gives an empty table.
        ArrayList hostlist = new ArrayList();
        if(bmr.m_vHostList != null)
        {
           for(int i = 0; i < bmr.m_vHostList.size(); i++)
           {
               HostList h = (HostList) bmr.m_vHostList.get(i);
               // Hosts with role 4 never appear as rows.
               if(h.getRole() != 4)
                   hostlist.add(h);
           }
        }
        updateModel(hostlist);
        // This is kept for the interface column. While it is null, that column shows an empty
        // string.
        this.bmr = bmr;
    }
    
    /**
    * method that gives the table Data value
    * @param row which hold object.
    * @param col which speified object value.
    */
    public Object getValueAt (int row, int col) {
         HostList host = (HostList)m_label.elementAt (row);
         switch (col) {
            case COL_CONFIG_HOST_NAME:
                return host.getName();
            case COL_CONFIG_HOST_ROLE:
                // The role is wrapped as a CollatableString so that it matches the class
                // getColumnClass reports for this column.
                String sRole = BMRConstants.getHostRoleString (host.getRole ());
                return getCollatableString (sRole);
            case COL_CONFIG_HOST_IP:
                return (Object) Utilities.getIPString (host.getIPAddress ());
            case COL_CONFIG_HOST_NetworkInterface:
                NetworkInterface nic = null;
                // With no configuration, or no interface found for the host id, the cell is an
                // empty string rather than null.
                if(bmr!= null)
                    nic = VolFind.findNetworkInterfaceForWindowsDNSHost(bmr, host.getId());
                if(nic == null)
                    return "";
                return nic.getName();
            case COL_CONFIG_HOST_GATEWAY:
                return (Object) Utilities.getIPString (host.getGateway ());
        }
        return null;
    }
   
   //override method
    public Class getColumnClass(int columnIndex) {
        // This must stay in step with the type getValueAt returns for the role column.
        if (columnIndex == COL_CONFIG_HOST_ROLE) {
            return CollatableString.class;
        }
        return super.getColumnClass(columnIndex);
     }
    /**
    * Gives the number of columns in the Table Model. 
    * @return int 
    */  
    public int getColumnCount () {
        return s_columnNames.length;
    }
      /**
    * Gives the name of the column specified by <I>columnIndex</I>. 
    * @param columnIndex The index of the column to identify.
    * @return The name of the column as a String.
    */                       

    public String getColumnName (int columnIndex) {
        return s_columnNames [columnIndex];
    }

    public Icon getSmallIcon(int rowIndex) {
        return HOSTS_ICON;
    }

    public String getColumnIdentifier (int idx) {
        switch (idx) {
            case COL_CONFIG_HOST_NAME:
                return COL_IDF_CONFIG_HOST_NAME;
            case COL_CONFIG_HOST_ROLE:
                return COL_IDF_CONFIG_HOST_ROLE;
            case COL_CONFIG_HOST_IP:
                return COL_IDF_CONFIG_HOST_IP;
            case COL_CONFIG_HOST_NetworkInterface:
                return COL_IDF_CONFIG_HOST_NetworkInterface;
            case COL_CONFIG_HOST_GATEWAY:
                return COL_IDF_CONFIG_HOST_GATEWAY;
        }
        return null;
    }
   
    public String getModelIdentifier () {
        return BMR_CONFIG_HOST_TABLE_MODEL_IDENTIFIER;
    }   
}

/*
 * Shows the route entries of a Bmr configuration as table rows with destination, gateway, netmask,
 * metric and interface columns. updateModel(Bmr) must run first: it keeps the configuration so the
 * interface column can look up interfaces by id, and it passes m_vGateway to the inherited loader.
 * getValueAt then reads each row back from m_label as a Gateway. Each COL_CONFIG_ROUTE_ index
 * names a position in s_columnNames, and getColumnIdentifier maps it to a fixed key.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.NetworkInterface;

public class HostRoutesTableModel extends BMRBaseTableModel {
    /**
     * The order must match the COL_CONFIG_ROUTE_ indexes, because getColumnCount and getColumnName
     * read this array directly. A new heading needs its own index constant, a getValueAt case and
     * an identifier.
     */
    private static final String[] s_columnNames = { 
        CH_Destination, CH_Gateway, CH_NetworkMask, CH_Metric, CH_Interface };

    private static final int COL_CONFIG_ROUTE_DESTINATION = 0;
    private static final int COL_CONFIG_ROUTE_GATEWAY = 1;
    private static final int COL_CONFIG_ROUTE_NETMASK = 2;
    private static final int COL_CONFIG_ROUTE_METRIC = 3;
    private static final int COL_CONFIG_ROUTE_INTERFACE = 4;

    /**
     * These keys pair one-to-one with the column indexes above through getColumnIdentifier.
     */
    private static final String COL_IDF_DESTINATION = "BMRConfigRouteDestination"; //NOI18N
    private static final String COL_IDF_GATEWAY = "BMRConfigRouteGateway"; //NOI18N
    private static final String COL_IDF_NETMASK = "BMRConfigRouteNetMask"; //NOI18N
    private static final String COL_IDF_METRIC = "BMRConfigRouteMetric"; //NOI18N
    private static final String COL_IDF_INTERFACE = "BMRConfigRouteInterface"; //NOI18N
    
    private static final String BMR_CONFIG_ROUTE_TABLE_MODEL_IDENTIFIER = "BMRConfigRouteTableModelIdentifier"; //NOI18N
    
    /**
     * Set only by updateModel(Bmr). The interface column dereferences it, so that column needs
     * updateModel(Bmr) to have been called.
     */
    private Bmr m_bmr = null;
    /**
     * Static, so every row of every instance shares one icon; getSmallIcon ignores its row index.
     */
    private static final ImageIcon m_icoRoute = new ImageIcon (URL_GF_NetworkRoutes);
    
    public String getModelIdentifier () {
        return BMR_CONFIG_ROUTE_TABLE_MODEL_IDENTIFIER;
    }    
    
    public void updateModel (Bmr bmr) {
        m_bmr = bmr;
        // m_bmr is assigned before the rows are loaded, so interface lookups use the configuration
        // that matches the new rows.
        updateModel (bmr.m_vGateway);
    }
    
    public Object getValueAt (int row, int col) {
        
        // Each row object is cast to Gateway; any other element type throws ClassCastException.
        Gateway gateway = (Gateway) m_label.elementAt (row);
        switch (col) {
            case COL_CONFIG_ROUTE_DESTINATION:
                // A zero address counts as unset and returns null, leaving the cell empty instead
                // of formatting it. The gateway and netmask columns below follow the same rule.
                if (gateway.getDestNetwork () == 0)
                    return null;

                return (Object) Utilities.getIPString (gateway.getDestNetwork ());
            case COL_CONFIG_ROUTE_GATEWAY:
                if (gateway.getIpAddress () == 0)
                    return null;

                return (Object) Utilities.getIPString (gateway.getIpAddress ());
            case COL_CONFIG_ROUTE_NETMASK:
                if (gateway.getDestNetmask () == 0)
                    return null;

                return (Object) Utilities.getIPString (gateway.getDestNetmask ()); 
            case COL_CONFIG_ROUTE_METRIC:
                // The metric is returned unchanged, with no zero test, unlike the address columns.
                return gateway.getMetric ();
            case COL_CONFIG_ROUTE_INTERFACE:
                // Finds the interface whose id matches the gateway's interface id in the
                // configuration's interface list. If there is no match, the cell is null.
                NetworkInterface nic = (NetworkInterface) Bmr.getObjectById (m_bmr.m_vNetworkInterface, 
                            gateway.getNetworkInterfaceId ()
                        );
                if (nic != null)
                    return nic.getName ();
                else 
                    return null;
        }
        
       // Any column index outside 0 to 4 yields null.
       return null; 
    }
    
    public Icon getSmallIcon (int rowIndex) {
        return m_icoRoute;
    }
    
    public int getColumnCount () {
        return s_columnNames.length;
    }
    
    public String getColumnName (int columnIndex) {
        return s_columnNames [columnIndex];
    }

    /**
    * Gives the identifier of the column specified by <I>idx</I>. 
    * @param idx The index of the column to identify.
    * @return The identifier of the column as a String.
    */  
    public String getColumnIdentifier (int idx) {
        // An unknown index falls through and returns null.
        switch (idx) {
            case COL_CONFIG_ROUTE_DESTINATION:
                return COL_IDF_DESTINATION;
            case COL_CONFIG_ROUTE_GATEWAY:
                return COL_IDF_GATEWAY;
            case COL_CONFIG_ROUTE_NETMASK:
                return COL_IDF_NETMASK;
            case COL_CONFIG_ROUTE_METRIC:
                return COL_IDF_METRIC;
            case COL_CONFIG_ROUTE_INTERFACE:
                return COL_IDF_INTERFACE;
        }
        return null;
    }
}

/*
 * Lists host categories in a one-column table. Each row is a UIObject whose display name is shown
 * as a CollatableString. getSmallIcon compares that name with two localized labels to choose the
 * boot-server or B2V-client icon, and any other name gets the all-clients icon.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIObject;
import vrts.shared.utilities.CollatableString;

public class HostsTypeTableModel extends BMRBaseTableModel {
    private static final String[] s_columnNames = {	CH_HostType };
    
    private static final String COL_IDF_HOST_TYPE = "BMRHostsTypeColumn"; //NOI18N
    private static final String BMR_HOST_TYPE_TABLE_MODEL_IDENTIFIER = "BMRHostsTypeTable"; //NOI18N
    
    public HostsTypeTableModel() {
        
    }

    public Object getValueAt (int row, int col) {
        // The column argument is ignored because there is only one column. Wrapping the name in
        // CollatableString gives the cell that type instead of a plain String.
        return new CollatableString(((UIObject)(m_label.elementAt(row))).getDisplayName());
    }
	
    public int getColumnCount () {
        return s_columnNames.length;
    }
	
    public String getColumnName (int columnIndex) {
        return s_columnNames [columnIndex];
    }

    public Icon getSmallIcon(int rowIndex) {
        UIObject obj = (UIObject)getRowObject(rowIndex);
        // This is an exact equals match against the localized constants, so a name that differs in
        // any character falls to the all-clients icon. Each call creates a new ImageIcon.
        if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_BMR_Boot_Servers))
            return new ImageIcon(URL_GF_BootServers);
        else if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_B2V_Clients))
            return new ImageIcon(URL_GF_B2VClients);
        return new ImageIcon(URL_GF_AllClients);
    }
	
    public String getColumnIdentifier (int idx) {
        // Every index returns the same identifier.
        return COL_IDF_HOST_TYPE;
    }
   
    public String getModelIdentifier () {
        return BMR_HOST_TYPE_TABLE_MODEL_IDENTIFIER;
    }
}

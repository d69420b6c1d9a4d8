package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.UIObject;
import vrts.shared.utilities.CollatableString;

/**
 * Table model for the management node list. It has one "details" column, and each row holds a
 * UIObject.
 */
public class BMRMgmtTableModel extends BMRBaseTableModel {
    private static final String COL_IDF_NODE_TYPE = "BMRMgmtColumn";  

    private static final String s_columnNames [] = { 
        CH_Details
    };

    private static final String BMR_MGMT_TABLE_MODEL_IDENTIFIER = "BMRMgmtTableModelIdentifier";

    public Object getValueAt(int row, int col) {
        // col is ignored. Every column shows the row object's display name, wrapped as a
        // CollatableString.
        return new CollatableString(((UIObject)m_label.elementAt(row)).getDisplayName());
    }

        
    
    public int getColumnCount() {
        return s_columnNames.length;
    }

    
    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }
    public Icon getSmallIcon(int rowIndex) {

        UIObject obj = (UIObject) getRowObject(rowIndex);
        // The icon is picked by matching the display name against localized labels, so a renamed
        // label lands on the restore-tasks fallback icon. Each call builds a new ImageIcon.
        if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_BMR_Hosts))
            return new ImageIcon(URL_GF_BMRHosts);
        else if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_BMR_Resources)) {
            return new ImageIcon(URL_GF_BMRResources);
        } else if(obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_B2V_Tasks)) {
            return new ImageIcon(URL_GF_B2VRestoreTasks);
        }
        else
            return new ImageIcon(URL_GF_RestoreTasks);
    }

    /**
     * Returns the identifier associated with the given column.
     * All columns of this model share the same identifier.
     * @param idx the column for which the identifier is to be retrieved
     * @return the identifier for the given column
     */
    public String getColumnIdentifier(int idx) {
        // Every column index returns this same identifier.
        return COL_IDF_NODE_TYPE;
    }
    
    /**
     * <p>
     * Returns the identifier that identifies this specific model.
     * </p>
     * @return a string that identifies this model
     */
    public String getModelIdentifier() {
        return BMR_MGMT_TABLE_MODEL_IDENTIFIER;
    }        
}

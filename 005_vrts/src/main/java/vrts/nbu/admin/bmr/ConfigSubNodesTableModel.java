package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.shared.utilities.CollatableString;

/**
 * Table model for sub-nodes under Configuration node in BMR
 */
public class ConfigSubNodesTableModel extends BMRBaseTableModel {
    /**
     * A single column, so every index gets the same identifier below.
     */
    private static final String[] s_columnNames = {
        ConfigSubNodesTableModel.CH_ConfigurationDetails
    };

    private static final String COL_IDF_CONFIG_SUBNODE_TYPE = "BMRConfigSubNodesTypeColumn";
    private static final String BMR_CONFIG_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER = "BMRConfigSubNodesTableModel";

    /* icons used for sub-nodes */
    private static final ImageIcon m_icoNwItfs      = new ImageIcon(ConfigSubNodesTableModel.URL_GF_NetworkInterfaces);
    /**
     * Static, so each icon is loaded once and shared by all instances.
     */
    private static final ImageIcon m_icoNwRoutes    = new ImageIcon(ConfigSubNodesTableModel.URL_GF_NetworkRoutes);
    private static final ImageIcon m_icoDrivers     = new ImageIcon(ConfigSubNodesTableModel.URL_GF_Drivers);
    private static final ImageIcon m_icoVolumes     = new ImageIcon(ConfigSubNodesTableModel.URL_GF_Volumes);
    private static final ImageIcon m_icoDisks       = new ImageIcon(ConfigSubNodesTableModel.URL_GF_Disk);
    private static final ImageIcon m_icoHosts       = new ImageIcon(ConfigSubNodesTableModel.URL_GF_HostsToUse);
    private static final ImageIcon m_icoCPU         = new ImageIcon(ConfigSubNodesTableModel.URL_GF_CPU);
    private static final ImageIcon m_icoRAM         = new ImageIcon(ConfigSubNodesTableModel.URL_GF_RAM);

    /**
     * @param r row index of selected item in table
     * @param c column index of selected item in table
     * @return the object corresponding to the specified position
     */
    public Object getValueAt(int r, int c) {
        // Shows the row object's text; a null row throws here.
        return getCollatableString(m_label.elementAt(r).toString());
    }

    public Class getColumnClass(int r, int c) {
        return CollatableString.class;
    }

    /**
     * @return number of columns for this list model
     */
    public int getColumnCount() {
        return s_columnNames.length;
    }

    /**
     * @return column name for the position specified
     */
    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }

    /**
     * Returns null for a row whose name matches none of the sub-node labels.
     */
    public Icon getSmallIcon(int aRow) {
        Icon icon = null;
        // Rows must be Strings, unlike getValueAt, which accepts any object through toString.
        String strName = (String)getRowObject(aRow);
        // Rows are matched by exact text against the same TR_ labels, so a changed label loses its
        // icon.
        if (strName.equals(TR_NetworkInterfaces)){
            icon = m_icoNwItfs;
        } else if (strName.equals(TR_NetworkRoutes)) {
            icon = m_icoNwRoutes;
        } else if (strName.equals(TR_DevicesAndDrivers)) {
            icon = m_icoDrivers;
        } else if (strName.equals(TR_Volumes)) {
            icon = m_icoVolumes;
        } else if (strName.equals(TR_Disks)) {
            icon = m_icoDisks;
        } else if (strName.equals(TR_Hosts)) {
            icon = m_icoHosts;
        } else if (strName.equals(TR_CPU)) {
            icon = m_icoCPU;
        } else if (strName.equals(TR_RAM)) {
            icon = m_icoRAM;
        }
        return icon;
    }

    /**
     * @return column identifier for the column positions
     */
    public String getColumnIdentifier(int idx) {
        // The index is ignored because the model has only one column.
        return COL_IDF_CONFIG_SUBNODE_TYPE;
    }

    /**
     * @return identifier for this model
     */
    public String getModelIdentifier() {
        return BMR_CONFIG_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER;
    }
}

/*
 * Table model listing the SVM disk sets of one of two configurations shown in side-by-side panes.
 * The pane number chooses which configuration supplies the rows and which is only consulted. Rows
 * are loaded once in the constructor from VolFind.getDiskSets. The only column is the disk set
 * name. In pane 0 a disk set's icon turns gray once the other configuration already holds a disk
 * set mapped from it.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;

/**
 * Table model for CustomTable components showing a list of SVM disk sets
 */

public class SvmDiskSetsTableModel   extends BMRBaseTableModel
{
    private static final String[] m_columnNames = {CH_Name};

    private static final int COL_NAME = 0;

    private static final String COL_IDF_NAME = "SvmDiskSetName";
    
    private static final String BMR_SVM_DISK_SETS_TABLE_MODEL_IDENTIFIER = "BMRSvmDiskSetsTableModelIdentifier";
    
    /**
     * The configuration whose disk sets form the rows.
     */
    private Bmr                     m_bmrOwner     = null;
    /**
     * The opposite configuration, used only to check whether a row has been mapped.
     */
    private Bmr                     m_bmrOther     = null;
    private int                     m_pane         = 0;
    private ImageIcon               m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
    private ImageIcon               m_grayedIcon  = new ImageIcon(URL_GF_DiskGroupGray);

    /**
     * Create a model filled with the disk sets of the configuration owning the given pane
     */
    public SvmDiskSetsTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
        super();
        
        m_pane = pane;

        // Pane 0 lists the read-only configuration; any other pane number lists the editable one.
        if (m_pane == 0) {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        }
        else {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        updateModel(VolFind.getDiskSets(m_bmrOwner.m_vSvmDiskSet));
    }
    
    public Object getValueAt(int row, int col) {
        // Rows that are not SvmDiskSet objects show null in every column.
        if(!(m_label.elementAt(row) instanceof SvmDiskSet)) return null;
        
        SvmDiskSet diskSet = (SvmDiskSet) (m_label.elementAt(row));
        switch(col) {
            case COL_NAME:
                return diskSet.getName();
        }
        
        return null;
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }
    
    /**
     * Only pane 0 checks for mappings. Rows in the other pane always get the colored icon.
     */
    public Icon getSmallIcon(int rowIndex) {
        if (m_pane == 0) {
            SvmDiskSet obj = (SvmDiskSet) getRowObject(rowIndex); 
    
            // A row counts as mapped when findMappedTarget finds, by this disk set's id, a disk
            // set in the other configuration's list. Such a row is drawn grayed.
            if(VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vSvmDiskSet) != null)
                return m_grayedIcon;
        }
        
        return m_coloredIcon;
    }
    
    public String getColumnIdentifier(int idx) {
   	switch(idx) {
	   case COL_NAME:
	       return COL_IDF_NAME;
	}
   	
	return null;
    }
     
     /*
      * returns the unique identifier for this table model
      * to get the correct tooltip.
      * 
      */    
     public String getModelIdentifier() {
	 return BMR_SVM_DISK_SETS_TABLE_MODEL_IDENTIFIER;
     }
}

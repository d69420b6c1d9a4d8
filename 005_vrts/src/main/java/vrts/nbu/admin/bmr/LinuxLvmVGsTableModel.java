/*
 * Provides a table model listing the Linux volume groups of one of two configurations. The
 * constructor uses the pane number to decide which Bmr supplies the rows and which is checked for
 * mappings, then loads the rows through updateModel. getValueAt works out each cell on every call,
 * including counts of the physical and logical volumes that belong to each group. The COL_ indexes
 * tie together the names array, getColumnIdentifier, getColumnClass and the alignment list.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxLvmVGsTableModel extends BMRBaseTableModel 
{
        /**
         * Header order must match the COL_ index constants below, since getColumnName indexes this
         * array directly and getColumnCount is its length.
         */
        private static final String m_columnNames[] = { 
		LinuxLvmVGsTableModel.CH_Name,
		LinuxLvmVGsTableModel.CH_Number,
		LinuxLvmVGsTableModel.CH_Size, 
		LinuxLvmVGsTableModel.CH_PhysicalVolumes, 
		LinuxLvmVGsTableModel.CH_LogicalVolumes,
		LinuxLvmVGsTableModel.CH_Writable
        };
        
        private static final int COL_NAME   = 0;
        private static final int COL_NUMBER   = 1;
        private static final int COL_SIZE   = 2;
        private static final int COL_PHY_VOLS = 3;
        private static final int COL_LOGICAL_VOLS = 4;
        private static final int COL_WRITABLE   = 5;
	
    /**
     * Stable per-column keys returned by getColumnIdentifier, independent of the localized header
     * text.
     */
    private static final String COL_IDF_NAME = "LinuxVGName";
    private static final String COL_IDF_NUMBER = "LinuxVGNumber";
    private static final String COL_IDF_SIZE = "LinuxVGSize";
    private static final String COL_IDF_PHY_VOLS = "LinuxVGPhyVols";
    private static final String COL_IDF_LOGICAL_VOLS = "LinuxVGLogicalVols";
    private static final String COL_IDF_WRITABLE = "LinuxVGWritable";
    private static final String BMR_LINUX_VG_TABLE_MODEL_IDENTIFIER = "BMRLinuxVGsTableModelIdentifier";

        private Bmr m_bmrOwner = null;   // the one owns the table's data source
        private Bmr m_bmrOther = null;   // the other one  
        private int m_pane = 0;
        private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
        private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_DiskGroupGray);


	/**
	 * In pane 0 the read-only configuration supplies the rows and the editable one is checked for
	 * mappings; any other pane, for example 1, swaps the two roles.
	 */
	public LinuxLvmVGsTableModel (Bmr roConfig, Bmr editableConfig, int pane)
	{
		m_pane = pane;
		if(m_pane == 0) {
	            m_bmrOwner = roConfig;
	            m_bmrOther = editableConfig;
		}
		else {
                    m_bmrOwner = editableConfig;
                    m_bmrOther = roConfig;
		}

		updateModel(VolFind.getLinuxLdmVolumeGroups(m_bmrOwner));
	}

        public Object getValueAt(int row, int col)
        {
            // A row object that is not a LinuxVolumeGroup yields null for every column.
            if (!(m_label.elementAt(row) instanceof LinuxVolumeGroup)) {
                return null;
            }
            LinuxVolumeGroup vg = (LinuxVolumeGroup)(m_label.elementAt(row));
            switch (col) {
            case COL_NAME:
                    return vg.getName();
            case COL_NUMBER:
                    return new Integer(vg.getNumber());
            case COL_SIZE:
                    return new SizeInUnits(vg.getLength());
            case COL_PHY_VOLS: {
                // Counts the owner's physical volumes whose group id matches this row, treating a
                // null result as 0. For example, a group with three physical volumes shows 3. The
                // logical volume count below works the same way.
                Vector pvs = VolFind.findByLinuxVolumeGroupId(m_bmrOwner.
                                            m_vLinuxPhysicalVolume, vg.getId());
                return new Integer(pvs == null? 0 : pvs.size());
            }
            case COL_LOGICAL_VOLS:
                Vector lvs = VolFind.findByLinuxVolumeGroupId(m_bmrOwner.
                                             m_vLinuxLogicalVolume, vg.getId());
                return new Integer(lvs == null? 0 : lvs.size());
            case COL_WRITABLE:
                return (vg.getWriteable() ? LB_Yes:LB_No);
            default:
                    return null;
            }
        } 

        /**
         * Only the size column is listed, so it is the only column to right-align.
         */
        public Integer[] getColumnIndexesForRightAlignment()
        {
                return new Integer[] {new Integer(COL_SIZE)};
        }

	public int getColumnCount() {
		return m_columnNames.length;
	}
	
	public String getColumnName(int columnIndex) {
		return m_columnNames[columnIndex];
	}

        public Icon getSmallIcon(int rowIndex)
        {
            // The grayed icon is used only in pane 0 and only when the row's group id has a mapped
            // target among the other configuration's volume groups; in every other case the
            // colored icon is returned.
            if(m_pane == 0) {
                LinuxVolumeGroup obj =  (LinuxVolumeGroup)getRowObject(rowIndex);
                if(VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vLinuxVolumeGroup) != null)
                    return m_grayedIcon;
            }

            return m_coloredIcon;
        }
    
        public String getColumnIdentifier(int idx) {
            switch(idx) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_NUMBER:
                return COL_IDF_NUMBER;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_PHY_VOLS:
                return COL_IDF_PHY_VOLS;
            case COL_LOGICAL_VOLS:
                return COL_IDF_LOGICAL_VOLS;
            case COL_WRITABLE:
                return COL_IDF_WRITABLE;
            default:
                return null;
            }
        }

	public String getModelIdentifier() {
            return BMR_LINUX_VG_TABLE_MODEL_IDENTIFIER;
        }


	/**
	 * Declares Size as SizeInUnits and Number and both count columns as Integer, matching the
	 * objects getValueAt returns for them. Any other column defers to the superclass.
	 */
	public Class getColumnClass(int col) {
		if(col == COL_SIZE)
			return SizeInUnits.class;
		if(col == COL_NUMBER ||
                   col == COL_PHY_VOLS ||
                   col == COL_LOGICAL_VOLS)
		    return Integer.class;
		return super.getColumnClass(col);
	}

} // class LinuxLvmVGsTableModel

/*
 * A table model that lists the SVM database replicas of one configuration, one SvmVolume per row,
 * with slice name, size and disk set columns. The constructor picks the owning configuration by
 * pane. Pane 0 shows the read-only configuration and checks against the editable one; any other
 * pane does the reverse. getValueAt resolves the slice and disk set from the owner on each call.
 * In pane 0, getSmallIcon greys a row whose volume already has a mapped target in the other
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;

/**
 * The table model to display database replicas.
 */
public class SvmDbReplicasTableModel extends BMRBaseTableModel {
	
    /**
     * Order must match the COL_ indexes below, since getColumnName indexes this array directly.
     */
    private static final String[] m_columnNames = new String[] { CH_Name, CH_Size, CH_DiskSet };
	
    private final static int COL_NAME = 0;    
    private final static int COL_SIZE = 1;
    private final static int COL_DISK_SET = 2;
    /**
     * Returned by getColumnIdentifier for the matching column index.
     */
    private static final String COL_IDF_NAME = "SvmDbReplicaName";
    private static final String COL_IDF_DISK_SET = "SvmDbReplicaDiskSet";
    private static final String COL_IDF_SIZE = "SvmDbReplicaSize";

    private static final String BMR_SVM_DBREP_TABLE_MODEL_IDENTIFIER = 
    	"BMRSvmDbReplicasTableModelIdentifier";

	/**
	 * Configuration whose replicas fill the rows; m_bmrOther is only consulted for the
	 * mapped-state icon.
	 */
	private Bmr m_bmrOwner = null;
	private Bmr m_bmrOther = null;
	private int m_pane = 0;
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

    public SvmDbReplicasTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
    	m_pane = pane;
    	if (m_pane == 0) {
    		m_bmrOwner = roConfig;
    		m_bmrOther = editableConfig;
    	} else {
    		m_bmrOwner = editableConfig;
    		m_bmrOther = roConfig;
    	}
    	// Fill model with data which is available now
    	updateModel(VolFind.getSvmDbReplicas(m_bmrOwner));
    }

	public Object getValueAt(int row, int col) {
		// Rows that are not SvmVolume objects show null in every column.
		if (!(m_label.elementAt(row) instanceof SvmVolume))
            return null;
        SvmVolume vol = (SvmVolume)m_label.elementAt(row);
        switch (col) {
            case COL_NAME: {
    		    // The slice is found through the replica volume's name; ST_Unknown is shown when
    		    // none matches.
    		    SolarisSlice slice = VolFind.findSliceforDbReplica(m_bmrOwner, vol.getName());
                if (slice != null)
                    return slice.getName();
                return ST_Unknown;
            }
            case COL_SIZE:
                // Wrapped in SizeInUnits, matching getColumnClass for this column.
                return new SizeInUnits(vol.getLength());
            case COL_DISK_SET:
	        {
	                // The disk set is looked up by the volume's disk set id; LB_None is shown when
	                // there is no list or no match.
	                Vector dss = VolFind.getDiskSets(m_bmrOwner.m_vSvmDiskSet);
	                if (dss != null) {
	                    Object objDs = Bmr.getObjectById(dss, vol.getSvmDiskSetId());
	                    if (objDs != null)
	                        return ((SvmDiskSet)objDs).getName();
	                }
	                return LB_None;
                }
            default:
                return null;
        }
	}
	
    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return  m_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int rowIndex) {
    	// Only pane 0 greys rows; a mapped target found in the other configuration selects the
    	// gray icon.
    	if (m_pane == 0) {
            SvmVolume obj = (SvmVolume)getRowObject(rowIndex);
            if (VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vSvmVolume) != null)
                return m_grayedIcon;
        }
        return m_coloredIcon;
    }

    public String getColumnIdentifier(int idx)
    {
        switch(idx) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_DISK_SET:
                return COL_IDF_DISK_SET;
            default:
                return null;
        }
    }
      
    public Integer[] getColumnIndexesForRightAlignment()
    {
        // Only the size column is right-aligned.
        return(new Integer[] {new Integer(COL_SIZE)});
    }

    public String getModelIdentifier()
    {
        return(BMR_SVM_DBREP_TABLE_MODEL_IDENTIFIER);
    }
    
  /**
   * @return the class of the model at column
   */
   public Class getColumnClass(int col) { 
	 // Size reports SizeInUnits; other columns defer to the base model.
	 if (col == COL_SIZE)
       return SizeInUnits.class;
	 return super.getColumnClass(col);
   }    

}

/*
 * Table model listing SVM hot spare usages from one configuration. Each row shows the pool name,
 * the slice device and the disk set name. updateModel(Bmr) both stores the configuration and loads
 * its hot spare usage list as the rows. getValueAt resolves each cell by id lookups in that same
 * configuration, so it must not run before a configuration is loaded. Rows carry no icon.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;

/**
 * Table model for CustomTable components showing a list of SVM hot spares
 */

public class SvmHotSparesTableModel   extends BMRBaseTableModel
{
    private static final String[] m_columnNames = {CH_Name, CH_Device, CH_DiskSet};

    private static final int COL_NAME    = 0;
    private static final int COL_DEVICE  = 1;
    private static final int COL_DISK_SET   = 2;

    private static final String COL_IDF_NAME    = "SvmHSPName";
    private static final String COL_IDF_DEVICE  = "SvmHSPDevice";
    private static final String COL_IDF_DISK_SET   = "SvmHSPDiskSet";
    
    private static final String BMR_SVM_HSP_TABLE_MODEL_IDENTIFIER = "BMRSvmHSPTableModelIdentifier";

    /**
     * Set only by updateModel(Bmr); getValueAt dereferences it for every cell.
     */
    private Bmr                     m_bmr = null;

    public void updateModel(Bmr bmr) {
        m_bmr = bmr;
        updateModel(bmr.m_vSvmHotSpareUsage);
    }


    public Object getValueAt(int row, int col) {
        // Rows that are not SvmHotSpareUsage objects show null in every column.
        if(!(m_label.elementAt(row) instanceof SvmHotSpareUsage)) return null;
        
        SvmHotSpareUsage hs = (SvmHotSpareUsage) (m_label.elementAt(row));

        Object obj;
        
        switch(col) {
            case COL_NAME:
                // The name column shows the pool found by the usage's pool id, or ST_Unknown when
                // no pool matches.
                obj = Bmr.getObjectById(m_bmr.m_vSvmHotSparePool, hs.getSvmHotSparePoolId());
                if(obj != null)
                    return ((SvmHotSparePool) obj).getName();
                else
                    return ST_Unknown;
                
            case COL_DISK_SET:
                // The disk set is reached in two steps: usage to pool, then the pool's disk set id
                // looked up among the disk sets VolFind.getDiskSets returns. If either step fails,
                // the cell shows LB_None.
                Object objhsp = Bmr.getObjectById(m_bmr.m_vSvmHotSparePool, 
                                    hs.getSvmHotSparePoolId());
                if(objhsp != null) {
                    Vector vec = VolFind.getDiskSets(m_bmr.m_vSvmDiskSet);
                    
                    if(vec != null) {
                        Object objDs = Bmr.getObjectById(vec, 
                                ((SvmHotSparePool) objhsp).getSvmDiskSetId());
                        if(objDs != null)
                            return ((SvmDiskSet) objDs).getName();
                    }
                }
                return LB_None;
                
            case COL_DEVICE:
                // The device column shows the slice found by the usage's slice id, or ST_Unknown
                // when no slice matches.
                obj = Bmr.getObjectById(m_bmr.m_vSolarisSlice, hs.getSolarisSliceId());
                if(obj != null)
                    return ((SolarisSlice) obj).getName();
                else
                    return ST_Unknown;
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
     * Hot spare rows are drawn without an icon.
     */
    public Icon getSmallIcon(int rowIndex) {
        return null;    
    }
    
    public String getColumnIdentifier(int idx) {
   	switch(idx) {
	   case COL_NAME:
	       return COL_IDF_NAME;

	   case COL_DEVICE:
	       return COL_IDF_DEVICE;
	       
	   case COL_DISK_SET:
	       return COL_IDF_DISK_SET;
	}
   	
	return null;
    }
    
    /*
     * returns the unique identifier for this table model
     * to get the correct tooltip.
     * 
     */
    public String getModelIdentifier() {
	return BMR_SVM_HSP_TABLE_MODEL_IDENTIFIER;
    }
}

/*
 * Table model behind the summary table: it keeps one SummaryTableRowData per row in a vector and
 * maps six fixed columns onto the row's getters. Rows are added one at a time, each with an
 * insertion event, and clearModel empties the vector before a rebuild. Every column reports String
 * as its class, and the overwrite flag is shown as the localized yes or no label.
 */
package vrts.nbu.common.RestoreVmdkWizard.Summary;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.vsphereRestoreWizard.VshpereWizardConstants;

public class SummaryTableModel extends AbstractTableModel
implements LocalizedConstants, VshpereWizardConstants,vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants {
    /**
     * The header order must match the COL_ indices below.
     */
    private final static String[] m_columnNames = {VmdkRestore_ColVirtdisk,
    	VmdkRestore_OverwriteColumn,
    	VmdkRestore_ColController,
    	VmdkRestore_ColSize,
    	VmdkRestore_DataStoreColumn,
    	VmdkRestore_ProvisioningColumn};
    
    public static final int COL_VMDK_NAME = 0;

    public static final int COL_OVERWRITE = 1;

    public static final int COL_CONTROLLER = 2;

    public static final int COL_DISKSIZE = 3;
    
      public static final int COL_DATA_STORE = 4;

    public static final int COL_PROVISIONING = 5;


    /**
     * Rows in display order; it is typed as Object, so getValueAt and setValueAt check each
     * entry's type first.
     */
    private Vector<Object> m_label = null;

    public SummaryTableModel() {
        super();
        m_label = new Vector<Object>();
    }

    /**
     * A null row is ignored. Otherwise the row is appended and listeners learn of one inserted row
     * at the new last index, for example index 2 when the third row is added.
     */
    public void addRow(SummaryTableRowData SummaryTableRowData){

        if (SummaryTableRowData == null) {
            return;
        }
        m_label.addElement(SummaryTableRowData);
        fireTableRowsInserted(m_label.size() - 1, m_label.size() - 1);
    }
    
    public void clearModel() {
    	m_label.clear();
    }

    @Override
    public int getRowCount() {
        return m_label.size();
    }

    @Override
    public int getColumnCount() {
        return m_columnNames.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int column){
        switch (column) {
        default:
            return String.class;
        }

    }

    /**
     * Returns null for an unknown column, a null or non-row entry, or a null disk name.
     */
    @Override
    public Object getValueAt(int i, int j){

        Object retValue = null;

        if(m_label.get(i) != null && m_label.get(i) instanceof SummaryTableRowData) {

            SummaryTableRowData rowData = (SummaryTableRowData)m_label.get(i);
            switch(j) {
        
            case COL_VMDK_NAME:
                if (rowData.getVMDKName() != null) {
                    retValue = rowData.getVMDKName();
                }
                break;

            case COL_OVERWRITE:
            	Boolean bvalue = rowData.getOverwrite();
            	// The Boolean is unboxed: true gives the yes label and false the no label.
            	if (bvalue) {
            		retValue = LB_Yes;
            	} else {
            		retValue = LB_No;
            	}
                
                break;
                
            case COL_CONTROLLER:
                retValue = rowData.getController();
                break;

            case COL_DISKSIZE:
                retValue = rowData.getDiskSize();
                break;
            case COL_DATA_STORE:
                retValue = rowData.getDatastorePath();
                break;
            case COL_PROVISIONING:
                retValue = rowData.getProvisioning();
                break;
            default:
                break;
            }
        }
        return retValue;
    }

    /**
     * Only the overwrite, datastore and provisioning columns are stored; other columns are
     * ignored. The value is cast to Boolean for overwrite and to String for the other two.
     */
    @Override
    public void setValueAt(Object obj, int i, int j){
    	
        if(m_label.get(i) != null && m_label.get(i) instanceof SummaryTableRowData){

            SummaryTableRowData rowData = (SummaryTableRowData)m_label.get(i);

            switch(j) {

            case COL_OVERWRITE:
                rowData.setOverwrite((Boolean)obj);
                break;
            case COL_DATA_STORE:
                rowData.setDatastorePath((String)obj);
                break;
            case COL_PROVISIONING:
                rowData.setProvisioning((String)obj);
                break;
            default:
                break;
            }
        }
    }
}

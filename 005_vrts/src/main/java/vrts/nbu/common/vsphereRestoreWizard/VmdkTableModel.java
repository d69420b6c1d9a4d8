/*
 * Backs a three-column Swing table that maps each virtual disk to a target datastore and checks
 * whether the disk fits there. Rows live in one Vector that every add, remove, update and read
 * method shares, and most changes fire a table event afterwards. addRow with a VmdkTableRowData
 * merges a duplicate row, found by searchVmdkData, instead of appending it. Only the datastore
 * column is editable: setValueAt stores a DataStore or StoragePodChildNode on the row, and
 * getValidationError compares the disk's size with that store's free space. The thin-disk flag
 * changes both the displayed file name and which disk size is checked.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;
import vrts.shared.VmdkTableRowData;
import vrts.shared.utilities.SharedUtil;

/* Class for implementing the Vmdk Table Model used for Multiple Virtual Disk Restore Page. */
public class VmdkTableModel extends BaseInfoTableModel implements LocalizedConstants {

    /**
     * Header order must match the COL_ indices below, since getColumnName indexes this array
     * directly.
     */
    private static final String[] m_columnNames = new String[]
            {CH_VMDK_File_Name, CH_Data_Store, CH_Status};

    /**
     * These indices are used by getValueAt, isCellEditable and getColumnIdentifier to pick a
     * column.
     */
    public static final int COL_VMDK_File_Name = 0;
    public static final int COL_DATA_STORE = 1;
    public static final int COL_STATUS = 2;

    // column identifiers
    private static final String COL_IDF_VMDK_File_Name = "VmdkFileName";
    private static final String COL_IDF_DATA_STORE = "DataStore";
    private static final String COL_IDF_STATUS = "Status";

    // model identifier
    private static final String VMDK_TABLE_MODEL_IDENTIFIER = "VmdkTableModelIdentifier";

    /**
     * Row store. The Object overloads accept any type, but getValueAt and getValidationError work
     * only with VmdkTableRowData entries.
     */
    private Vector m_label = null;
    private static final String ZeroByte = "0" ;
    /**
     * Return codes of getValidationError. Zero means the row passes.
     */
    public final static int VSPHERE_INSUFFICIENT_SPACE = 2;
    public final static int VSPHERE_DATASTORE_NOT_SELECTED = 1;
    public final static int VSPHERE_DATASTORE_OK = 0;

    /**
     * Set through setThinDiskSelected. It selects the used-space field instead of the full size,
     * both in the displayed name and in the space check.
     */
    private boolean isThinDiskSelected;

    public VmdkTableModel() {
        m_label = new Vector();
    }

    public Object getRowObject( int rowIndex ){
            // This test is the same as rowIndex >= size. For example, with 3 rows, index 3 returns
            // null rather than throwing.
            if (rowIndex < 0 || rowIndex + 1 > m_label.size()){
                    return null;
            }

            return m_label.elementAt(rowIndex);
    }

    /**
     * Gets the number or rows in the table.
     * @return the number of rows in the table
     */
    public int getRowCount(){
            return ( m_label == null ) ? 0 : m_label.size();
    }

    public void addRows( Object[] obj ){
            if (obj == null)
                    return;

                for (int i=0; i<obj.length; i++) {
                        if (obj[i] != null)
                m_label.addElement( obj[i] );
            }

            fireTableRowsInserted( m_label.size()-1, m_label.size()-1 );
    }

    public void addRow( Object obj ){
            if (obj == null)
                    return;

            m_label.addElement( obj );

            fireTableRowsInserted( m_label.size()-1, m_label.size()-1 );
    }

    public void addRow( VmdkTableRowData vmdkTableRowData ){

        if (vmdkTableRowData == null)
            return;

        // If an equal row already exists, no row is appended and no event fires.
        int index = searchVmdkData(vmdkTableRowData);

        if (index == -1) {
            m_label.addElement( vmdkTableRowData );

            fireTableRowsInserted( m_label.size() - 1, m_label.size() - 1 );
        } else {
            VmdkTableRowData existingData = (VmdkTableRowData)m_label.get(index);
            // An existing datastore choice is kept. For example, an existing row with store A and
            // an incoming row with store B keeps A; only a null store is filled in.
            if (existingData.getDataStore() == null)
                existingData.setDataStore( vmdkTableRowData.getDataStore() );
        }
    }

    /**
     * Returns the first matching index, or -1 if there is none. Rows match on the restore info
     * object when the search item has one, and otherwise on the BMR config string, which must then
     * be non-null on the search item.
     */
    public int searchVmdkData(VmdkTableRowData searchItem) {
        for (int i = 0; i < m_label.size(); ++i) {
            if (m_label.get(i) == null) {
                continue;
            }
            if (m_label.get(i) instanceof VmdkTableRowData) {
                VmdkTableRowData vmdkTableRowData = (VmdkTableRowData)m_label.get(i);
                if(searchItem.getRestoreInfoObject() != null) {
                    if (searchItem.getRestoreInfoObject().equals(vmdkTableRowData.getRestoreInfoObject())) {
                        return i;
                    }
                } else if (searchItem.getBmrConfigDetails().equals(vmdkTableRowData.getBmrConfigDetails())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void addRows( Vector vec ) {

             // An empty vector adds nothing and fires no event.
             if ( !vec.isEmpty() ) {
                for (int i=0; i<vec.size(); i++) {
                m_label.addElement( vec.get(i) );
            }

            fireTableDataChanged();
        }
    }

    public void removeRows( Vector vec ){
            if ( !vec.isEmpty() ) {
                for (int i=0; i<vec.size(); i++) {
                // removeElement drops only the first equal occurrence of each item.
                m_label.removeElement( vec.get(i) );
            }

            fireTableDataChanged();
        }
    }

    public void removeRow( Object obj ){
            if ( obj != null ) {
                m_label.removeElement( obj );
            fireTableDataChanged();
                }
    }

    public void removeRow( int row ){
            if ( row >= 0 && row < m_label.size() ) {
                        m_label.removeElementAt( row );
                // The index is known here, so a precise delete event is fired instead of a full
                // data change.
                fireTableRowsDeleted( row, row );
                }
    }

    public void removeAllRows(){
                int size = m_label.size();

                m_label.clear();

                if ( size > 0 ) { // Fires events only if there were items to be removed
                fireTableRowsDeleted( 0, size - 1 );
                }
    }

    public void updateModel( Object[] objs ) {
        // The clear fires no event of its own; the table is refreshed only by the event that
        // addRows fires.
        m_label.clear();
        addRows( objs );
    }

    public void updateModel( ArrayList objs ) {
        m_label.clear();
        addRows( objs.toArray() );
    }

    public void updateModel( Vector vec ) {
        m_label.clear();
        // A null vector leaves the model empty and fires no event.
        if (vec == null)
            return;
        Object [] objs = new Object[vec.size()];
        vec.copyInto(objs);
        addRows(objs);
    }

    public void setValueAt(Object obj, int i, int j) {
        // Column 1 is COL_DATA_STORE. Other columns or value types are silently ignored, and the
        // cast assumes the row is a VmdkTableRowData.
        if(j == 1 && (obj instanceof DataStore || obj instanceof StoragePodChildNode)
                                 ) {
        VmdkTableRowData vmdkTableRowdata = (VmdkTableRowData) getRowObject(i);
        vmdkTableRowdata.setDataStore((ESXServerInfo.ChildNode)obj);
        }
    }


    public boolean isCellEditable(int r, int c) {
        if(c == COL_DATA_STORE) {
                return true;
        }
        return false;
    }

    public Icon getSmallIcon( int row ) { return null; }

    public Icon getLargeIcon( int row ) { return null; }

    public Object getRowKey( int row ) { return getRowObject(row); }

    /**
     * Gets the number or columns in the table.
     * @return the number of columns in the table.
     */
    public int getColumnCount(){
        return m_columnNames.length;
    }

    /**
     * Gets the name of a column.
     * @param columnIndex the column index
     * @return the name associated with the specified column
     */
    public String getColumnName(int columnIndex){
        return m_columnNames[columnIndex];
    }

    /**
     * Gets the column identifier.
     * @param idx column index
     * @return column identifier
     */
    public String getColumnIdentifier( int idx ){
        // Any index outside the three columns yields null.
        switch (idx) {
        case COL_VMDK_File_Name:
            return COL_IDF_VMDK_File_Name;

        case COL_DATA_STORE:
            return COL_IDF_DATA_STORE;

        case COL_STATUS:
            return  COL_IDF_STATUS;
        }

        return null;

    }

    /**
     * Gets the model identifier.
     * @return model identifier
     */
    public String getModelIdentifier() {
        return VMDK_TABLE_MODEL_IDENTIFIER;
    }

    /** Returns the  object for the cell at <code>columnIndex</code>.
            *  @param	i	 the row whose value is to be queried
            *  @param	j  the column whose value is to be queried
            *  @return the  object for the cell at <code>columnIndex</code>
            */
    public Object getValueAt(int i, int j) {
            Object retValue = null;

        if (m_label.get(i) == null) {
            return retValue;
        }

        if (m_label.get(i) instanceof VmdkTableRowData) {

            VmdkTableRowData vmdkTableRowData = (VmdkTableRowData)m_label.get(i);

            if (j == COL_VMDK_File_Name) {
                if (vmdkTableRowData.getRestoreInfoObject() != null) {
                    retValue = vmdkTableRowData.getRestoreInfoObject();
                } else {
                    // The config string ends in ':'-separated fields. For example, "name:x:y:z"
                    // shows as "name:x:z" for a thin disk and as "name:x:y" otherwise. The thin
                    // case needs at least two ':', because lastIndexOf returns -1 otherwise and
                    // substring throws.
                    String value = vmdkTableRowData.getBmrConfigDetails();
                    if (isThinDiskSelected) {
                        // Drop the last two ':'-separated size fields and append the used space field
                        String usedSpace = value.substring(value.lastIndexOf(":"), value.length());
                        value = value.substring(0, value.lastIndexOf(":"));
                        value = value.substring(0, value.lastIndexOf(":"));
                        retValue = value + usedSpace;
                    } else {
                        // Drop the last ':'-separated size field
                        retValue = value.substring(0, value.lastIndexOf(":"));
                    }
                }
            } else if (j == COL_DATA_STORE) {
                if (vmdkTableRowData.getDataStore() != null) {
                    // The cell shows the node name, or stays null until a store is chosen.
                    retValue = vmdkTableRowData.getDataStore().getNodeName();
                }

            } else if (j == COL_STATUS) {
                /**
                 * TODO: If column status is used set the status computed
                 */
                 retValue = vmdkTableRowData.getDataStore();

            }

       }
        return retValue;
    }

    public int getValidationError(int rowIndex) {
        VmdkTableRowData vmdkTableRowdata = (VmdkTableRowData) getRowObject(rowIndex);

        // A missing row is reported as valid, so out-of-range indices never raise an error code.
        if (vmdkTableRowdata == null)
            return VSPHERE_DATASTORE_OK;

        // no datastore chosen for this disk
        ESXServerInfo.ChildNode vmdkDataStore = vmdkTableRowdata.getDataStore();

        if (vmdkDataStore == null) {
            return VSPHERE_DATASTORE_NOT_SELECTED;
        }

        double vmdkDataStoreFileSize = 0;

        if (vmdkDataStore != null) {
            // The cast assumes the store is one of the two types that setValueAt accepts.
            if (vmdkDataStore instanceof DataStore)
                vmdkDataStoreFileSize = ((DataStore) vmdkDataStore).getFreeSpace();
            else
                vmdkDataStoreFileSize = ((StoragePodChildNode) vmdkDataStore).getFreeSpace();
        }

        // Restore-info rows give a size in MiB. For example, getVMDKSize 10 gives 10 × 1048576 =
        // 10485760 bytes. BMR rows parse a size string through SharedUtil, using used space for
        // thin disks and the full disk size for thick disks.
        double fileSizeInBytes;
        // if RestoreInfo object exists
        if (vmdkTableRowdata.getRestoreInfoObject() != null) {
            // multiply with 1024^2 to get the size in bytes
            fileSizeInBytes = vmdkTableRowdata.getVMDKSize() * 1048576.0;
        } else {
            // bmrConfigInfo exists
            if (isThinDiskSelected) {
                // thin disk restore here
                fileSizeInBytes = SharedUtil.getSizeInBytes(vmdkTableRowdata.getDiskUsedSpace());
            } else {
                // thick disk restore here
                fileSizeInBytes = SharedUtil.getSizeInBytes(vmdkTableRowdata.getDiskSize());
            }
        }

        // The comparison is strict, so a disk exactly as large as the free space passes. For
        // example, 10485760 bytes against 10485760 free gives VSPHERE_DATASTORE_OK.
        if (fileSizeInBytes > vmdkDataStoreFileSize)
            return VSPHERE_INSUFFICIENT_SPACE;
        else
            return VSPHERE_DATASTORE_OK;
    }

    public boolean isThinDiskSelected() {
        return isThinDiskSelected;
    }

    /**
     * No table event fires here, so cells already drawn keep the old name format until the table
     * repaints.
     */
    public void setThinDiskSelected(boolean isThinDiskSelected) {
        this.isThinDiskSelected = isThinDiskSelected;
    }
}

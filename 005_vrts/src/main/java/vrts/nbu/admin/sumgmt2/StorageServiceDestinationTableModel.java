package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.CollatableString;

/**
 * Table model for storage lifecycle policy destinations
 */
public class StorageServiceDestinationTableModel extends BaseInfoTableModel implements LocalizedConstants, StorageUnitConstants {


    private ArrayList<StorageServiceDestinationInfo> m_DestinationInfos = null;
    private static final String NULL_POINTER = "*NULL*";
    private static final String REMOTE_MASTER = "*Remote*Master*";
    /**
     * Shared by every instance of this model, so equal display strings reuse one CollatableString.
     * Keys are the localized texts and usage or retention type names.
     */
    private static HashMap<String, CollatableString> m_CollatableMap = new HashMap<String, CollatableString>();

    private final String TAB_SPACE = "     ";
    /**
     * Positions in columnIDs and columnHeaders must match the case numbers in getValueAt.
     * getColumnCount uses columnIDs.length, so both arrays must stay at ten entries.
     */
    private static String[] columnIDs = new String[10];
    private static String[] columnHeaders;

    static {
        columnIDs[0] = "CH_Operation";
        columnIDs[1] = "CH_Window";
        columnIDs[2] = "CH_Remote_Master";
        columnIDs[3] = "CH_Storage_Unit";
        columnIDs[4] = "CH_Volume_Pool";
        columnIDs[5] = "CH_Sever_Group";
        columnIDs[6] = "CH_Retention_Type";
        columnIDs[7] = "CH_Retention_Period";
        columnIDs[8] = "CH_Service_Alternate_Read_Server";
        columnIDs[9] = "COL_Preserve_Multiplexing";

        columnHeaders = new String[10];
        columnHeaders[0] = CH_Operation;
        columnHeaders[1] = CH_Window;
        columnHeaders[2] = CH_Remote_Master;
        columnHeaders[3] = CH_Storage;
        columnHeaders[4] = CH_Volume_Pool;
        columnHeaders[5] = CH_Media_Owner;
        columnHeaders[6] = CH_Retention_Type;
        columnHeaders[7] = CH_Retention_Period;
        columnHeaders[8] = CH_Service_Alternate_Read_Server;
        columnHeaders[9] = CH_Preserve_Multiplexing;

        m_CollatableMap.put(ANY_STRING, new CollatableString(ANY_STRING));
        m_CollatableMap.put(NONE_STRING, new CollatableString(NONE_STRING));
        m_CollatableMap.put(NO_STORAGE_STRING, new CollatableString(NO_STORAGE_STRING));
        m_CollatableMap.put(RB_Target_Master_All, new CollatableString(RB_Target_Master_All));
        m_CollatableMap.put(IStorageDestinationRetentionType.RET_CAPACITYMANAGED.getName(), new CollatableString(IStorageDestinationRetentionType.RET_CAPACITYMANAGED.getName()));
        m_CollatableMap.put(IStorageDestinationRetentionType.RET_FIXED.getName(), new CollatableString(IStorageDestinationRetentionType.RET_FIXED.getName()));
        m_CollatableMap.put(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY.getName(), new CollatableString(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY.getName()));
        m_CollatableMap.put(IStorageDestinationRetentionType.RET_TARGETRETENTION.getName(), new CollatableString(IStorageDestinationRetentionType.RET_TARGETRETENTION.getName()));
        m_CollatableMap.put(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT.getName(), new CollatableString(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT.getName()));
        m_CollatableMap.put(IStorageDestinationRetentionType.RET_MIRROR.getName(), new CollatableString(IStorageDestinationRetentionType.RET_MIRROR.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.DUPLICATION.getName(), new CollatableString(IStorageDestinationUsageType.DUPLICATION.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.REPLICATE.getName(), new CollatableString(IStorageDestinationUsageType.REPLICATE.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.BACKUP.getName(), new CollatableString(IStorageDestinationUsageType.BACKUP.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.SNAPSHOT.getName(), new CollatableString(IStorageDestinationUsageType.SNAPSHOT.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.IMPORT.getName(), new CollatableString(IStorageDestinationUsageType.IMPORT.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT.getName(), new CollatableString(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.INDEXFROMSNAPSHOT.getName(), new CollatableString(IStorageDestinationUsageType.INDEXFROMSNAPSHOT.getName()));
        m_CollatableMap.put(IStorageDestinationUsageType.SNAPSHOTREPLICA.getName(), new CollatableString(IStorageDestinationUsageType.SNAPSHOTREPLICA.getName()));
        m_CollatableMap.put(LB_DashDash, new CollatableString(LB_DashDash));
        m_CollatableMap.put(LB_Yes, new CollatableString(LB_Yes));
        m_CollatableMap.put(LB_No, new CollatableString(LB_No));

    }

    /**
     * Constructor
     */
    public StorageServiceDestinationTableModel() {
        // The model starts empty until setData or addRow supplies rows.
        m_DestinationInfos = new ArrayList<StorageServiceDestinationInfo>(10);
    }

    /**
     * Apply data to the model
     * @param destinationInfos SLP destinations
     */
    public void setData(ArrayList<StorageServiceDestinationInfo> destinationInfos) { 
        // The caller's list is kept as is, not copied, so later addRow and removeRows calls change
        // that same list. A null list makes getRowCount and getValueAt throw.
        m_DestinationInfos = destinationInfos;
        fireTableDataChanged();
    }

    /**
     * Get the data from the model
     * @return array list of destination data
     */
    public ArrayList<StorageServiceDestinationInfo> getDataModel() {
        // Returns the live backing list, so changes made through it bypass fireTableDataChanged.
        return m_DestinationInfos;

    }

    /** getSmallIcon
     *
     * Returns small icon for given row
     *
     * @param rowIndex
     * @return Icon
     */
    public Icon getSmallIcon(int rowIndex) {
        // No row has an icon.
        return null;
    }

    /** getLargeIcon
     *
     * Returns large icon for given row
     *
     * @param rowIndex
     * @return Icon
     */
    public Icon getLargeIcon(int rowIndex) { 
        return null;
    }

    /** getRowKey
     *
     * Returns Key that "uniquely" identifies the contents of a given row.
     *
     * @param row
     * @return Object - Key
     */

    public Object getRowKey(int row) { 
        return m_DestinationInfos.get(row).getKey();
    }

    /** getRowObject
     *
     * Returns an Object that "represents" the contents of a given row.
     *
     * @param row
     * @return Object Represented by the row
     */

    public StorageServiceDestinationInfo getRowObject(int row) {
        return m_DestinationInfos.get(row);
    }

    /**
     * Identifier of this model
     * @return class name of this model
     */
    public String getModelIdentifier() {
        // Uses the runtime class name, so each subclass gets its own identifier.
        return getClass().getName();
    }


    /**
     * Obtain class type for given column
     * @param column
     * @return class for column
     */
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int column) {

        try {
            return String.class;
        }catch (Exception e) {
            return Object.class;
        }
    }

    /**
     * Get Column Identifier
     * @param column
     * @return column identifier
     */
    public String getColumnIdentifier(int column) { 
        // Valid only for columns 0 to 9.
        return columnIDs[column];
    }

    /**
     * Return total number of columns
     * @return columns
     */
    public int getColumnCount() { 
        return columnIDs.length;
    }

    /**
     * Return total number of rows currently in model
     * @return rows
     */
    public int getRowCount() { 
        return m_DestinationInfos.size();
    }

    /**
     * Get name of provided column
     * @param column
     * @return name
     */
    public String getColumnName(int column) { 
        return columnHeaders[column];
    }

    /**
     * Add a row to this model
     * @param newRow
     */
    public void addRow(StorageServiceDestinationInfo newRow) {

        m_DestinationInfos.add(newRow);

        fireTableDataChanged();

    }

    /**
     * Each entry is removed by equals, and only its first matching occurrence goes. Entries not in
     * the model are ignored.
     */
    public void removeRows(ArrayList<StorageServiceDestinationInfo> removeRows) {
        for (int i=0; i < removeRows.size(); i++) {
            m_DestinationInfos.remove(removeRows.get(i));
        }

        fireTableDataChanged();

    }

    /**
     * Removal by position assumes selectedIndices is sorted ascending with no duplicates. Each
     * earlier removal moves later rows up, so subtracting i targets the intended row. For example,
     * {1, 3, 4} removes index 1, then 2 (formerly 3), then 2 again (formerly 4).
     */
    public void removeRows(int[] selectedIndices) {
        // each removal shifts the following rows up by one
        for (int i=0; i < selectedIndices.length; i++) {

            m_DestinationInfos.remove(selectedIndices[i]-i);

        }

        fireTableDataChanged();

    }

    /** getValueAt
     *
     *  Returns value of "attribute" at specified location.
     *
     * @param rowIndex
     * @param columnIndex
     * @return Value of the specified attribute
     */

    public Object getValueAt(int rowIndex, int columnIndex)  {

        boolean indexfromsnapshot = false;
        boolean showDash = false;
        // An index outside 0 to getRowCount()-1 throws from ArrayList.get.
        StorageServiceDestinationInfo ssRowInfo = m_DestinationInfos.get(rowIndex);
        // index from snapshot shows dashes in most columns
        if(ssRowInfo.getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT) {
            indexfromsnapshot = true;
        }

        // backup and snapshot show a dash in the window column
        if(ssRowInfo.getUseFor() == IStorageDestinationUsageType.BACKUP ||
                ssRowInfo.getUseFor() == IStorageDestinationUsageType.SNAPSHOT ) {
            showDash = true;
        }
        switch (columnIndex) {
        case 0:  
        {
            StringBuffer outputBuf = new StringBuffer();

            // add tab padding
            for(int i=0; i< ssRowInfo.getLevel(); i++){
                outputBuf.append(TAB_SPACE);
            }

            outputBuf.append(ssRowInfo.getUseFor().getName());
            String str = outputBuf.toString();
            return str;

        }

        case 1:
        {

            // do not display window value for BACKUP and SNAPSHOT
            if (showDash){
                return getCollatable(LB_DashDash);     
            } 

            return getSLPWindowNameCollatableString(ssRowInfo);


        }

        case 2:
        {
            String tarMasterServer = ssRowInfo.getTargetMasterServer();

            if (indexfromsnapshot) {
                return getCollatable(LB_DashDash);
            }

            // "*NULL*" is the same marker as NULL_POINTER. Null, empty and the marker all mean no
            // target master is set.
            if (tarMasterServer == null || "*NULL*".equals(tarMasterServer) || "".equals(tarMasterServer)) {
                return getRemoteMasterCollatable(ssRowInfo.getUseFor().getId());
            } else {
                return ssRowInfo.getTargetMasterServer();
            }


        }

        case 3:
        {
            // with a target master set, the storage column shows the target import SLP
            String targetMasterServer = ssRowInfo.getTargetMasterServer();
            // An empty or *NULL* target master counts the same as no target master.
            if(targetMasterServer == null || "*NULL*".equals(targetMasterServer) || "".equals(targetMasterServer)) {

                return getAnyAvailableDisplayString(ssRowInfo.getStorageUnit(), ssRowInfo.getUseFor());
            } else {

                return ssRowInfo.getTargetImportSLP();
            }


        }
        case 4:
            // volume Pool
            return getVolumePoolCollatableString(ssRowInfo.getVolumePool());

        case 5:
            return getServerGroupCollatableString(ssRowInfo.getServerGroup());


        case 6:
            // retention type
            if (indexfromsnapshot) {
                return getCollatable(LB_DashDash);
            }
            return getRetentionTypeCollatableString(ssRowInfo);

        case 7:

            // Period
            if (indexfromsnapshot) {
                return getCollatable(LB_DashDash);
            }

            return getRetentionLevelCollatableString(ssRowInfo.getRetentionType().getId(), ssRowInfo.getRetentionLevel());


        case 8:
            // alternate
            if (indexfromsnapshot) {
                return getCollatable(LB_DashDash);
            }

            return getDashCollatableString(ssRowInfo.getAlternateReadServer());

        case  9:
            if (indexfromsnapshot) {
                return getCollatable(LB_DashDash);
            }
            
            // preserve multiplexing
            return getPreserveMpxCollatable(ssRowInfo.getUseFor().getId(), ssRowInfo.getPreserveMpx());

        default:
            return getCollatable(LB_DashDash);
        }
    }


    /**
     * Get retention type of given table row
     * @param ssRowInfo SLP table row
     * @return retention type
     */
    private CollatableString getRetentionTypeCollatableString(StorageServiceDestinationInfo ssRowInfo){
        // A missing row or retention type shows a dash instead of a name.
        if (ssRowInfo == null) {
            return new CollatableString(LB_DashDash);
        }

        if (ssRowInfo.getRetentionType() == null) {
            return new CollatableString(LB_DashDash);
        }

        return new CollatableString(ssRowInfo.getRetentionType().getName());


    }

    /**
     * Get preserve multiplexing column value based on usage type
     * @param useForId
     * @param value
     * @return value to show
     */
    private CollatableString getPreserveMpxCollatable(int useForId, boolean value) {

        // Snapshot destinations show a dash. All other usages show Yes or No for the flag.
        if (useForId == IStorageDestinationUsageType.SNAPSHOT.getId()) {

            return getCollatable(LB_DashDash);
        }

        CollatableString str = value?getCollatable(LB_Yes):getCollatable(LB_No);

        return  str;
    }

    /**
     * Remote master column value when no target master is set:
     * usage type id 3 shows all target masters, others show a dash
     * @param useForId
     * @return CollatableString
     */
    private CollatableString getRemoteMasterCollatable(int useForId) {

        if (useForId == 3) {

            return getCollatable(RB_Target_Master_All);
        }

        return getCollatable(LB_DashDash);
    }

    /**
     * Return collatable string
     * @param value
     * @return collatablestirng
     */
    private CollatableString getCollatable(String value){
        // Only the strings registered in the static block are found here. Any other value returns
        // null.
        return m_CollatableMap.get(value);

    }

    /**
     * Return value, or a dash for an empty or null marker value
     * @param value
     * @return CollatableString
     */
    private CollatableString getDashCollatableString(String value) {

        // An empty value or the *NULL* marker shows the shared dash. Any other value is wrapped as
        // given.
        CollatableString str = value!= null && (value.equals("") || value.equals(NULL_POINTER))?
                getCollatable(LB_DashDash):
                    new CollatableString(value);
        return str;
    }


    /**
     * Get the collatable mapping name
     * @param value
     * @return CollatableString
     */
    public CollatableString getAnyAvailableDisplayString(String value, IStorageDestinationUsageType iStorageDestUsgType) {
        if ((value != null && value.equals(REMOTE_MASTER)) ) {
            return getCollatable(LB_DashDash);
        }

        // The remote master marker shows a dash. An empty or *NULL* value shows the no-storage
        // text for SNAPSHOT and a fresh "--" for other usages. Any other value is shown as is.
        CollatableString str = value!= null && (value.equals("") || value.equals(NULL_POINTER))?
                iStorageDestUsgType==IStorageDestinationUsageType.SNAPSHOT ? getCollatable(NO_STORAGE_STRING):new CollatableString("--"):
                    new CollatableString(value);
        return str;


    }

    /**
     * Get the display name of retention period
     * @param retentionType
     * @param retentionLevel
     * @return display name of retention period
     */

    private CollatableString getRetentionLevelCollatableString(int retentionType, int retentionLevel ) {
        String displayString = "";
        // These retention types have no period, so the column shows a dash whatever the level.
        if (retentionType == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY.getId() ||
                retentionType == IStorageDestinationRetentionType.RET_MAX_SNAPSHOT.getId() ||
                retentionType == IStorageDestinationRetentionType.RET_TARGETRETENTION.getId() ||
                retentionType == IStorageDestinationRetentionType.RET_MIRROR.getId()) {

            return getCollatable(LB_DashDash);
        }


        // If the retention list cannot be obtained or the lookup throws, the trace is printed and
        // the cell shows an empty string. A null list also leaves it empty.
        try {

            RetentionLevelList list = StorageServiceManager.getRetentionListProvider().provideRetentionLevelList();
            if (list != null) {
                displayString = list.getRetentionLevelString(retentionLevel);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        return new CollatableString(displayString);


    }

    /**
     * Get the volume pool
     * @param volumePool
     * @return volume pool
     */
    private CollatableString getVolumePoolCollatableString(String volumePool) {

        // Null, empty and the *NULL* marker all show as a dash.
        if (volumePool == null || volumePool.equals("") || volumePool.equals(NULL_POINTER)) {

            return getCollatable(LB_DashDash);

        }


        return getCollatableString(volumePool);


    }

    /**
     * Maps the server group to its display value. Empty or *NULL* shows a dash.
     */
    private CollatableString getServerGroupCollatableString(String serverGroup) {
        if (serverGroup.equals("") || serverGroup.equals(NULL_POINTER) ){
            return getCollatable(LB_DashDash);
        }

        // The *ANY* and *NONE* markers are replaced by their localized display strings.
        if (serverGroup.equals("*ANY*")) {
            return getCollatable(ANY_STRING);
        }

        if (serverGroup.equals ("*NONE*")) {
            return getCollatable(NONE_STRING);

        }


        return getCollatableString(serverGroup);
    }

    /**
     * Obtain the exact row index of this destination info object.
     * -1 if not found.
     * @param destinationInfo destination object
     * @return the exact row index of this destination info object
     */
    public int getRowIndex(StorageServiceDestinationInfo destinationInfo) {
        // Matching uses equals. If equal entries repeat, the index of the last one is returned.
        return this.m_DestinationInfos.lastIndexOf(destinationInfo);
    }

    /**
     * A null row, or a null or empty window name, shows a dash. Each call builds a new
     * CollatableString instead of using the shared map entry.
     */
    private CollatableString getSLPWindowNameCollatableString(StorageServiceDestinationInfo ssRowInfo) {
        if (ssRowInfo == null) {
            return new CollatableString(LB_DashDash);
        }

        if (ssRowInfo.getSLPWindowName() == null) {
            return new CollatableString(LB_DashDash);
        }

        if (ssRowInfo.getSLPWindowName().equals("")) {
            return new CollatableString(LB_DashDash);
        }

        return new CollatableString(ssRowInfo.getSLPWindowName());
    }

}

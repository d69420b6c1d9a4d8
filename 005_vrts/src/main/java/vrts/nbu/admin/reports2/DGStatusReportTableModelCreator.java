/*
 * Turns cached disk pools and storage units into rows for DGStatusReportTableModel. One
 * constructor takes the whole keyed pool table for the All view, and the other takes a single
 * pool. getTableModel then fills the pre-sized row array and wraps it in a model. Each row holds
 * the pool's name, up or down state, server list, related storage units, capacity figures and
 * volume count.
 */
package vrts.nbu.admin.reports2;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.ValueInPercentage;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.StorageUnitListFilter;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.SharedUtil;

public class DGStatusReportTableModelCreator {

    private NBDiskGroupInfo m_dgInfoObject;
    private Hashtable m_dgInfoHash;
    private boolean m_flagAll;
    private DGStatusReportTableModel m_dgReportModel;
    private Object[][] m_data;
    /**
     * Eleven, taken from the model, so each row has one cell per report column.
     */
    private int m_columnCount = DGStatusReportTableModel.getColCount();
    private StorageUnitInfo dstuInfoArray[];
    
    /**
     * Cell positions within a row; they must follow the order of the model's columnNames.
     */
    private final int COL_DISKGROUPNAME = 0;
    private final int COL_STATUS = 1;
    private final int COL_STORAGESERVERLIST = 2;
    private final int COL_NUMBEROFSHAREDSTORAGEUNITS = 3;
    private final int COL_SHAREDSTORAGEUNITS = 4;
    private final int COL_TOTALCAPACITY = 5 ;
    private final int COL_USEDCAPACITY = 6;
    private final int COL_AVAILABLECAPACITY = 7;
    private final int COL_HIGHWATERMARK = 8;
    private final int COL_LOWWATERMARK = 9;
    private final int COL_NUMBEROFVOLUMES = 10;
    private static final int DEFAULT_DECIMAL_DIGITS = 2;
    

    private void makeDataArray() {

        int index = 0;

        if (m_flagAll == false) {
            m_data[index] = convertDGInfoToObjArray( m_dgInfoObject );

        } else {
            // Rows follow the Hashtable's enumeration order, not the order the pools were loaded
            // in. The array was sized to the table's size, so each entry fills exactly one row.
            Enumeration elements = m_dgInfoHash.elements();
            while ( elements.hasMoreElements() ) {
                m_data[index++] = convertDGInfoToObjArray(
                        (NBDiskGroupInfo) elements.nextElement() );
            }
        }
    }

    private Object[] convertDGInfoToObjArray(
            NBDiskGroupInfo m_dgInfoObject) {

        StorageUnitListFilter stuFilter = new StorageUnitListFilter();
        // Picks the storage units that belong to this pool from all cached ones; a null result is
        // handled below.
        StorageUnitInfo stuList [] = stuFilter.getRelatedStorageUnits(m_dgInfoObject, dstuInfoArray);
        // Defaults to one empty name, so a pool with no related units shows an empty cell and a
        // count of 0.
        String[] dgRelatedStuNames = {""};
        int relatedStuCount = 0;
        long usableSize = m_dgInfoObject.getUsableSize();
        long availableCapacity = m_dgInfoObject.getAvailableSpace();
        long usedSpace = m_dgInfoObject.getUsedSpace();
        float percentUsed = SharedUtil.calculatePercentFullInDecimal( usableSize,
                                                              availableCapacity
                                                             );
        // Available is the complement of used, so 37.5 used gives 62.5 available.
        float percentAvailable = (float) 100.0 - percentUsed;
                                                             
         if (stuList != null) {
             dgRelatedStuNames = new String[stuList.length];
             for (int i = 0; i < stuList.length; i++) {
                 dgRelatedStuNames[i] = stuList[i].getLabel();
             }
             relatedStuCount = stuList.length;
         }

        Object[] row = new Object[m_columnCount];
        int index = 0;
        
        row[COL_DISKGROUPNAME] = m_dgInfoObject.getName();
        if (m_dgInfoObject.isNBDGUp() == true){
            row[COL_STATUS] = vrts.nbu.admin.LocalizedConstants.ST_Up;
        }else{
            row[COL_STATUS] = vrts.nbu.admin.LocalizedConstants.ST_Down;
        }
        row[COL_STORAGESERVERLIST] = convertStringArrToString(m_dgInfoObject.getMediaServerList());
        row[COL_NUMBEROFSHAREDSTORAGEUNITS] = new Integer(relatedStuCount);
        row[COL_SHAREDSTORAGEUNITS] = convertStringArrToString(dgRelatedStuNames);
        // With unknown capacity, the five capacity and water mark cells show "---" and the
        // percentages computed above go unused; the volume count is still filled in.
        if(m_dgInfoObject.isUnKnownCapacity())
        {
               row[COL_LOWWATERMARK] = "---";
               row[COL_HIGHWATERMARK] = "---";
               row[COL_AVAILABLECAPACITY] = "---";
               row[COL_USEDCAPACITY] = "---";
               row[COL_TOTALCAPACITY] = "---";
        }
        else
        {
            row[COL_TOTALCAPACITY] = new SizeInUnits(usableSize,DEFAULT_DECIMAL_DIGITS);
            //used capacity
            row[COL_USEDCAPACITY] = new ValueInPercentage(percentUsed); 
            //available capacity
            row[COL_AVAILABLECAPACITY] = new ValueInPercentage(percentAvailable);
            row[COL_HIGHWATERMARK] = new Long(m_dgInfoObject.getHighWaterMark());
            row[COL_LOWWATERMARK] = new Long(m_dgInfoObject.getLowWaterMark());
        }
        row[COL_NUMBEROFVOLUMES] = new Integer( m_dgInfoObject.getNumberOfVolumes() );

        return row;

    }

    /**
     * Joins with commas: {"a","b"} builds "a,b," and the last comma is cut to give "a,b". {""}
     * gives "", and an empty array gives "" with nothing to cut.
     */
    private String convertStringArrToString(String[] strArr) {

        StringBuffer commaDelimitedString = new StringBuffer();

        for (int index = 0; index < strArr.length; index++) {
            commaDelimitedString.append(strArr[index] + ",");
        }

        // This guard stops deleteCharAt(-1) on an empty array.
        if (strArr.length > 0) {
            commaDelimitedString.deleteCharAt(commaDelimitedString.length() - 1);
        }

        return commaDelimitedString.toString();
    }

    public DGStatusReportTableModelCreator( Hashtable dgInfoHash, StorageUnitInfo[] dstUnits) {

        // One row per key; pools with the same key were already merged when the table was built.
        m_data = new Object[dgInfoHash.size()][m_columnCount];

        m_dgInfoHash = dgInfoHash;
        m_flagAll = true;
        dstuInfoArray = dstUnits;
    }

    public DGStatusReportTableModelCreator(NBDiskGroupInfo dgInfoObject, StorageUnitInfo[] dstUnits) {

        m_flagAll = false;
        // A single row for the chosen pool.
        m_data = new Object[1][m_columnCount];
        m_dgInfoObject = dgInfoObject;
        dstuInfoArray = dstUnits;
    }

    public DGStatusReportTableModel getTableModel() {

        // Each call rewrites the rows in the same array and returns a new model over it.
        makeDataArray();
        m_dgReportModel = new DGStatusReportTableModel(m_data);
        return m_dgReportModel;
    }

}

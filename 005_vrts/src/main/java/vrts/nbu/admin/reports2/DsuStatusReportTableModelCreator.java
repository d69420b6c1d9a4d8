/*
 * Builds the table model for a disk storage unit status report. getTableModel calls makeDataArray,
 * which turns each StorageUnitInfo into an eleven-cell row through convertDSUInfoToObjArray, then
 * wraps the rows in a DsuStatusReportTableModel. Text cells are CollatableString, sizes are
 * SizeInUnits and counts are Long, so each column can be compared by value. Capacities and
 * watermarks that do not apply are filled with the private dash subclasses of SizeInUnits and
 * Number. The data array is rebuilt on every getTableModel call, and a null storage unit array
 * leaves it as it was, which is null on a first call.
 */
package vrts.nbu.admin.reports2;

import java.util.Hashtable;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.sumgmt2.SUInfoTableModel;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;

public class DsuStatusReportTableModelCreator
{

	private StorageUnitInfo stuInfoObject;
        
        /**
         * Storage units to report, set by the constructor; when null, makeDataArray builds no
         * rows.
         */
        private StorageUnitInfo[] stuInfoArray;
        
        private boolean flagAll;
        
        private DsuStatusReportTableModel dsReportModel;
        
        /**
         * Holds one row per storage unit with columnCount cells each, and is replaced by
         * makeDataArray before the model is created.
         */
        private Object[][] data; 
        
         
   /**
     *Creates the model creator for the given storage units
     */
        public DsuStatusReportTableModelCreator(StorageUnitInfo[] stuInfoArray ,Hashtable diskTypeMapping) {
        Debug.println(this, debugLevel, "Entered Constructor "+" method");
        //initialize data members
        this.stuInfoArray=stuInfoArray;
        flagAll=true;
        this.diskTypeMapping=diskTypeMapping;
        Debug.println(this, debugLevel, "Exiting Constructor "+" method");
    }
    
    /**
     * Retrieve the Table model for the STU's specified
     */
    public DsuStatusReportTableModel getTableModel()
    {
        Debug.println(this, debugLevel, "Entered getTableModel "+" method");
        //Constuct object arrray
        makeDataArray();
        //Constuct Table Model
        dsReportModel=new DsuStatusReportTableModel(data);
        Debug.println(this, debugLevel, "Exiting getTableModel "+" method");
        return dsReportModel;
    }
    
    /**
     * Constuct the data array for dsu status report
     */
    private void makeDataArray()
    {
         Debug.println(this, debugLevel, "Entered makeDataArray "+" method");
         // index advances together with i, so row n of data always holds storage unit n.
         int index = 0;
         
         if(stuInfoArray!=null){
                // The row arrays allocated here are replaced by the arrays that
                // convertDSUInfoToObjArray returns. An empty storage unit array yields a model
                // with zero rows.
                data = new Object[stuInfoArray.length][columnCount];
                for(int i = 0; i < stuInfoArray.length; i++)
                    data[index++] = convertDSUInfoToObjArray(stuInfoArray[i]);
            }
        Debug.println(this, debugLevel, "Exiting makeDataArray "+" method");
    }
     
    /**
     *Creates an array of objects for STUInfo
     */

    private Object[] convertDSUInfoToObjArray(StorageUnitInfo stuInfoObject) {
        Debug.println(this, debugLevel, "Entered convertDSUInfoToObjArray "+" method");
        // Cells are placed by the COL_INDEX constants rather than in the order they are filled;
        // for example, the disk pool name goes to cell 9 and the disk type goes to cell 10.
        Object[] row = new Object[columnCount];

        //Setting Storage Unit name
        row[COL_INDEX_STUNAME] = new CollatableString(stuInfoObject.getLabel());
        
	//Setting Media Server list
	row[COL_INDEX_MEDIASERVERLIST] = new CollatableString(
	SUInfoTableModel.getTableDisplayValue(stuInfoObject,
			2).toString());
       
        //Setting Disk Pool Name
        if(stuInfoObject.getDiskGroupName()!=null)
           row[COL_INDEX_DISKGROUPNAME] = new CollatableString(stuInfoObject.getDiskGroupName());
        else
           row[COL_INDEX_DISKGROUPNAME] = new CollatableString("");
        
        //Disk Type 
        row[COL_INDEX_DISKTYPE]= new CollatableString(
        ReportsManager.getTableDisplayValue(stuInfoObject.getSUDiskType()));
        
        // A capacity of zero bytes fills all three capacity cells with a dash instead of 0;
        // otherwise the total, used and available byte counts are wrapped in SizeInUnits.
        if (stuInfoObject.getCapacityInBytes() == 0) {
            row[COL_INDEX_TOTALCAPACITY] = new DashForSizeInUnits();
            row[COL_INDEX_USERCAPACITY] = new DashForSizeInUnits();
            row[COL_INDEX_AVAILABLECAPACITY] = new DashForSizeInUnits();
        }
	else {
            row[COL_INDEX_TOTALCAPACITY] = new SizeInUnits(stuInfoObject.getCapacityInBytes());
            row[COL_INDEX_USERCAPACITY] = new SizeInUnits(stuInfoObject.getUsedCapacityInBytes());
            row[COL_INDEX_AVAILABLECAPACITY] = new SizeInUnits(stuInfoObject.getAvailableSpaceInBytes());
	}

	// Open storage disk types show a dash for both watermarks; other types store the watermarks as
	// Long so that the column compares them as numbers.
	if (stuInfoObject.isOpenStorageDiskType()) {
            row[COL_INDEX_HIGHWATERMARK] = new DashForNumber();
            row[COL_INDEX_LOWWATERMARK] = new DashForNumber();
	} else {
            row[COL_INDEX_HIGHWATERMARK] = new Long(stuInfoObject.getHighWaterMark());
            row[COL_INDEX_LOWWATERMARK] = new Long(stuInfoObject.getLowWaterMark());
	}

	row[COL_INDEX_MAXCONCURRENTJOBS] = new Long(stuInfoObject.getMaxConcurrentJobs());
        // A missing path shows the localized dash, while a missing disk pool name shows an empty
        // string.
        if(stuInfoObject.getPathName()!=null)
             row[COL_INDEX_PATH] =new CollatableString(stuInfoObject.getPathName());
         else
             row[COL_INDEX_PATH] =new CollatableString(vrts.nbu.admin.LocalizedConstants.LB_Dash);
        
        Debug.println(this, debugLevel, "Exiting convertDSUInfoToObjArray "+" method");
        return row;
    }

    /**
     * Appends each element followed by a comma, then deletes the final comma; for {"a","b"} the
     * buffer holds "a,b," and the result is "a,b".
     */
    private String convertStringArrToString(String[] strArr){
        Debug.println(this, debugLevel, "Entered convertStringArrToString "+" method");
        // convert the String[] array into a String
        StringBuffer commaDelimitedString = new StringBuffer();
        for (int index = 0; index < strArr.length; index++) {
            commaDelimitedString.append(strArr[index] + ",");
        }
        // get rid of the last comma
        commaDelimitedString.deleteCharAt(commaDelimitedString.length() - 1);
        Debug.println(this, debugLevel, "Exiting convertStringArrToString "+" method");
        return commaDelimitedString.toString();
    }

 
    /**
     * Equals the number of COL_INDEX constants, 0 through 10, so adding a column means raising
     * this count and adding an index.
     */
    private int columnCount=11;
    private int debugLevel=3;
    private Hashtable diskTypeMapping;
    private final int COL_INDEX_STUNAME=0,COL_INDEX_MEDIASERVERLIST=1,COL_INDEX_TOTALCAPACITY=2,
    COL_INDEX_USERCAPACITY=3,COL_INDEX_AVAILABLECAPACITY=4,COL_INDEX_HIGHWATERMARK=5,
    COL_INDEX_LOWWATERMARK=6,COL_INDEX_MAXCONCURRENTJOBS=7,COL_INDEX_PATH=8,COL_INDEX_DISKGROUPNAME=9,
    COL_INDEX_DISKTYPE=10;
    
 
    /**
     *A special Subclass of SizeInUnits to display a '-' in the capacity
     *columns
     */
    private class DashForSizeInUnits extends SizeInUnits {
        final String m_dash = vrts.nbu.admin.LocalizedConstants.LB_Dash;

        public DashForSizeInUnits() {
            // Stores -1 bytes as the underlying size; only the text returned by toString is
            // replaced by the localized dash.
            super(-1L);
        }

        public String toString() {
            return m_dash;
        }
    }

    /**
      * A Special instance of java.lang.Number that displays a "-" 
      */
    private class DashForNumber extends Number {

        /**
         * Every numeric accessor returns zero, so any numeric use of a dash watermark sees 0,
         * while toString renders the localized dash.
         */
        final String m_dash = vrts.nbu.admin.LocalizedConstants.LB_Dash;

        public String toString() {
            return m_dash;
        }

        public double doubleValue() {
            return 0.0;
        }

        public float floatValue() {
            return 0.0f;
        }

        public int intValue() {
            return 0;
        }

        public long longValue() {
            return 0;
        }
    }
}

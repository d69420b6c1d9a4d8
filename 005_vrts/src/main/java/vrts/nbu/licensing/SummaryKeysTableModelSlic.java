package vrts.nbu.licensing;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Summary table for one feature across its SLIC keys. When populated it always has four
 * label/value rows: licenses, start date, end date and count or capacity.
 */
class SummaryKeysTableModelSlic  extends     AbstractTableModel
                                 implements  LocalizedConstants  {

    private static final long serialVersionUID = -8140839986805538882L;
    /** Unique ID for Description column */
    private static final int COL_ID_CH_DESCR = 0;
    /** Unique ID for Value column */
    private static final int COL_ID_CH_VALUE = 1;
    /** delimiter */
    private static final String  DELIMITER = ", ";

    /**
     * List of column IDs
     */
    private int[] columnIDs = { COL_ID_CH_DESCR,
                                COL_ID_CH_VALUE
                               };
    		/**
     * Column headers
     */
    private String[] columnHeaders = { CH_Description,
                                       CH_Value
                                     };

    // INSTANCE DATA MEMBERS
    private transient LicKeyRowObjSlic[]  m_rowObjects = null;


    /**
     * Null Constructor
     */
    SummaryKeysTableModelSlic ()  { }


    /**
     * Constructor. This contructor initializes table storage.
     *
     * @param licFeatureInfo  selected feature
     * @param slicLicKeyInfo  slic licenses
     */
    SummaryKeysTableModelSlic(    LicenseFeature licFeatureInfo,
                                SlicLicenseKey[] slicLicKeyInfo) {

        // table row data
        setData (licFeatureInfo, slicLicKeyInfo);
    }


    /**
     * Sets the data
     */
    public void setData (    LicenseFeature licFeatureInfo,
                         SlicLicenseKey[]   slicLicKeyInfo) {

        // Both arguments must be non-null; getRowObjects reads the feature and iterates the key
        // array without checks.
        m_rowObjects = getRowObjects (licFeatureInfo, slicLicKeyInfo);

        fireTableDataChanged();
    }


    /**
     * Clears the data
     */
    public void  clearData () {

        // Four blank rows keep the same row count as populated data, so the table does not change
        // height when cleared.
        ArrayList<LicKeyRowObjSlic>  rowObjs = new ArrayList<LicKeyRowObjSlic>();

        rowObjs.add (new LicKeyRowObjSlic ("", ""));
        rowObjs.add (new LicKeyRowObjSlic ("", ""));
        rowObjs.add (new LicKeyRowObjSlic ("", ""));
        rowObjs.add (new LicKeyRowObjSlic ("", ""));

        m_rowObjects = rowObjs.toArray (new LicKeyRowObjSlic [0]);

        fireTableDataChanged();
    }


    /**
     * Returns whether the given feature is present in the given license key
     *
     * @param licFeatureInfo  feature
     * @param     keyInfo     license key
     */
    public static boolean  isFeaturePresent (    LicenseFeature licFeatureInfo,
                                             SlicLicenseKey     keyInfo) {

        // A key matches only when both the feature name and the feature ID are equal. A key
        // feature with a null name throws NullPointerException here.
        for (LicenseFeature feature : keyInfo.getFeatures()) {
            if (feature.getFeatureName() .equals (
                                                 licFeatureInfo.getFeatureName()) &&
                feature.getFeatureID() == licFeatureInfo.getFeatureID()) {
                    return true;
            }
        }

        return false;
    }


    /**
     * Returns row objects of appropriate licenses
     *
     * @param licFeatureInfo  feature
     * @param       keyInfo   array of license keys
     */
    private LicKeyRowObjSlic[]  getRowObjects (
                                    LicenseFeature   licFeatureInfo,
                                        SlicLicenseKey[] keyInfo) {

        ArrayList<LicKeyRowObjSlic>  rowObjs = new ArrayList<LicKeyRowObjSlic>();
        Date     startDate = null;
        Date       endDate = null;
        // These defaults remain when no matching key is perpetual and none is active on the
        // current date. An empty key array also leaves them, with an empty licenses row.
        String startingDate = CH_Text_Expired;
        String   endingDate = CH_Text_Expired;
        Date   currentDate =new java.util.Date();
        boolean        done = false;
        Calendar calFormat = java.util.Calendar.getInstance();
        StringBuilder licenses      = new StringBuilder();

        for (int index=0; index<keyInfo.length; index++) {

            // keys in lifecycle state 4 are skipped
            if ((isFeaturePresent (licFeatureInfo, keyInfo [index])) &&
                    (keyInfo[index].getLifecycleState() != 4)) {

                // Keys are joined in array order, for example "A, B", including keys found after a
                // perpetual one.
                if (licenses.length() != 0)
                    licenses.append (DELIMITER);

                licenses.append  (keyInfo [index].getUnregisteredKey());

                Date start = new Date (SharedUtil.getMilliSecsFromCORBATime (
                                             keyInfo [index].getStartDate()));
                Date end =   new Date (SharedUtil.getMilliSecsFromCORBATime (
                                             keyInfo [index].getHardEndDate()));

                // The first perpetual key stops all date tracking; later keys add only their key
                // text.
                if (! done) {
                    // license type 1 is shown as perpetual
                    if (keyInfo [index].getType() == 1) {
                        done = true;
                    } else {
                        // The active window includes both ends: a key starting or ending exactly
                        // now counts as active.
                        if (((start.before (currentDate)) ||
                                start.equals (currentDate)) &&
                                ((end.after (currentDate)) ||
                                end.equals (currentDate))) {
                            // The first active key fixes the start date. Later active keys can
                            // only move the end date later.
                            if (endDate == null) {
                                endDate = end;
                                startDate = start;
                            } else if (endDate.before (end)) {
                                endDate = end;
                            }
                        } else {
                            // A future key can extend the end date only after an active key has
                            // set it. Key order therefore matters: a future key processed before
                            // any active key is ignored.
                            if (start.after (currentDate)) {

                                /* check if the license start date falls within 48 hours
                                 * of the current license's end date.
                                 * if it falls, then we update the end date to that of the
                                 * new license.
                                 */
                                if (endDate != null) {
                                    calFormat.setTime(endDate);
                                    // For example, a tracked end on day 10 gives a cutoff of day
                                    // 12. A key starting on day 11 then replaces the end date with
                                    // its own end.
                                    calFormat.add(Calendar.DATE,2);

                                    Date updatedEndDate = calFormat.getTime();

                                    if (start.after(currentDate) && (start.before(updatedEndDate))) {
                                        endDate = end;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Perpetual overrides any dates gathered from other keys.
        if (done) {
             startingDate = CH_Text_Perpetual;
             endingDate   = CH_Text_Perpetual;
        } else {
            // startDate is always set together with the first endDate, so it is non-null here.
            if (endDate != null) {
                startingDate = ResourceTranslator.formatDate (startDate);
                  endingDate = ResourceTranslator.formatDate (endDate);
            }
        }

        rowObjs.add (new LicKeyRowObjSlic (CH_Text_Licenses,
                                           licenses.toString()));

        rowObjs.add (new LicKeyRowObjSlic (CH_Text_Lic_Start_Date,
                                           startingDate));

        rowObjs.add (new LicKeyRowObjSlic (CH_Text_End_Date,
                                           endingDate));

        // The result holds two elements: the row label and then its value.
        String[] count = getCountString (licFeatureInfo);

        rowObjs.add (new LicKeyRowObjSlic (count [0], count [1]));

        return  rowObjs.toArray (new LicKeyRowObjSlic [0]);
    }


    /**
     * Returns the class of a column
     */
    public Class  getColumnClass (int column) {

        return String.class;
    }


    /**
     * Returns the row count
     */
    public int getRowCount() {

        int  rowCount = 0;

        if (m_rowObjects != null)
            rowCount = m_rowObjects.length;

        return (rowCount);
    }


    /**
     * Returns the column count
     */
    public int  getColumnCount() {

        return  columnIDs.length;
    }


    /**
  * Returns the column headings
  *
  * @param columnAt The column ID
  */
    public String  getColumnName (int columnAt) {

        return  columnHeaders [columnAt];
    }


    /**
		 * getValueAt - Returns the Object value at the specified location.
		 * @param rowIndex The row index of the cell whose Object value is
		 * to be determined.
		 * @param columnIndex The column index of the cell whose Object value is
		 * to be determined.
		 * @return Object The Object value at the specified location
		 */
    public Object getValueAt(int rowIndex, int columnIndex) {

        Object  obj = null;

        // Column indexes other than 0 and 1 return null.
        switch (columnIndex)  {

        case COL_ID_CH_DESCR :
            obj = m_rowObjects [rowIndex].getDescription();
            break;
        case COL_ID_CH_VALUE :
            obj = m_rowObjects [rowIndex].getValue();
            break;
        }

        return  obj;
    }


    /**
     * Returns the count string for the display feature
     *
     * @param  licFeatureInfo Obj with display specific data
     */
    private String[]  getCountString (LicenseFeature licFeatureInfo) {

        String[] count = new String [2];

        // Zero capacity uses the count label with the certificate text instead of a number.
        if (licFeatureInfo.getLicensedCapacity() == 0) {
                count [0] = CH_Meter_Count;
            count [1] = ST_See_License_Certificate;
        } else {
            // capacity unit 2 is shown as a size
            if (licFeatureInfo.getCapacityUnit() == 2) {
                count [0] = CH_Meter_Capacity;
                count [1] = SharedUtil.sizeToString (licFeatureInfo.getLicensedCapacity());
            } else {
                   count [0] = CH_Meter_Count;
                count [1] = String.valueOf(licFeatureInfo.getLicensedCapacity());
            }
        }

        return  count;
    }

}

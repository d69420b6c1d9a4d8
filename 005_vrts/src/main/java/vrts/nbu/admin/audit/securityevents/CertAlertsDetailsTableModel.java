package vrts.nbu.admin.audit.securityevents;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.Icon;

import vrts.common.swing.table.TimeCell;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.audit.dto.AuditAttributeTypeEnum;
import vrts.nbu.admin.icache.audit.dto.AuditRecordAttribute;
import vrts.shared.utilities.Debug;

/**
 * @see javax.swing.table.TableModel to learn more about models in general.
 */
public class CertAlertsDetailsTableModel extends BaseInfoTableModel implements LocalizedConstants  {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the list passed to setData itself, not a copy.
     */
    private ArrayList<AuditRecordAttribute> certAlertsDetails = null;
    
    /**
     * Each column ID equals its position. getValueAt switches on the column index against these
     * IDs, so columnIDs and columnHeaders must keep the same order and length.
     */
    private static final int COL_ID_Attribute       = 0;
    private static final int COL_ID_OldValue        = 1;
    private static final int COL_ID_NewValue        = 2;
    
    public static final String EMPTY_STRING            = "";
    public static final String NULL_STRING            = "null";

    private int[] columnIDs = {
        COL_ID_Attribute,
        COL_ID_OldValue,
        COL_ID_NewValue,
    };

    private String[] columnHeaders = {
            CH_Attribute,
            CH_Old_Value,
            CH_New_Value
    };

    /**
     * Constructs a table model for the Attribute, Old Value and New Value
     * table.
     */
    public CertAlertsDetailsTableModel() {
        super();
        certAlertsDetails = new ArrayList<AuditRecordAttribute>();
    }
    
    /**
     * Constructs a table model for the Attribute, Old Value and New Value
     * table.
     *
     * @param certAlertsDetails the contents of the table
     */
    public CertAlertsDetailsTableModel(ArrayList<AuditRecordAttribute> certAlertsDetails) {
        // The empty list is needed because setData calls clear() on the current list before
        // replacing it.
        this.certAlertsDetails = new ArrayList<AuditRecordAttribute>();
        setData(certAlertsDetails);
    }
    
    /**
     * Specifies the data used in this table model
     *
     * @param data Details related to details of the selected record
     */
    public void setData(ArrayList<AuditRecordAttribute> data) {
    		// Empties the list held until now, then keeps the caller's list as it is. The emptied
    		// list is whatever the previous call supplied, so a caller must not rely on its
    		// contents afterwards.
    		certAlertsDetails.clear();
    		certAlertsDetails = data;
        fireTableDataChanged();
    }
    
    /**
     * Returns the key for the given row; this is the number of rows in the model.
     *
     * @return the number of rows in the model
     */
    public Object getRowKey(int row) {
        return certAlertsDetails.size();
    }
    
    /** 
     * Returns the row object at <code>row</code>.
     *
     * @param row the row whose object is to be returned
     * @return the row object for <code>row</code>
     */
    public Object getRowObject(int row) {
        return certAlertsDetails.get(row);
    }

    /**
     * Get the identifier for this table model
     *
     * @return the class name of this table model
     */
    public String getModelIdentifier() {
        return CertAlertsDetailsTableModel.class.getName();
    }

    /**
     * Returns the identifier for the column at <code>columnIndex</code>
     * 
     * @param columnIndex the index of the column
     * @return the string identifier for the column
     */    
    public String getColumnIdentifier(int columnIndex) {
        return String.valueOf(columnIDs[columnIndex]);
    }

    /**
     * Returns the number of rows in this table model.
     *
     * @return an int representing the number of rows in the model
     *
     * @see javax.swing.table.TableModel
     */
    public int getRowCount() {
    		// A null list counts as zero rows.
    		return certAlertsDetails!=null ? certAlertsDetails.size() : 0;
    }
    
    /**
     * Returns the number of columns in this table model.
     *
     * @return an int representing the number of columns in the model
     *
     * @see javax.swing.table.TableModel
     */
    public int getColumnCount() {

        return columnIDs.length;

    } // getColumnCount


     /** Converts the data in the model into a format
     * suitable for display in the table, and returns that data.
     * Timestamp attributes are shown as time cells when their value can be parsed.
     *
     * @param rowIndex the current row
     * @param columnIndex the layout column
     * @return the data for (row, col), or null if empty.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // An empty model yields null for every cell.
        if (certAlertsDetails.isEmpty()) {
            return null;
        }

        AuditRecordAttribute rowObj = (AuditRecordAttribute)(certAlertsDetails.get(rowIndex));
        switch (columnIndex) {
            case COL_ID_Attribute:
                return rowObj.getAttributeName();
            case COL_ID_OldValue:
            	
            	// Only TIMESTAMP-typed attributes are parsed. The display string must also be
            	// non-null, not "null" in any letter case, and not empty. Anything else is shown
            	// as the raw string.
            	if (isTimeStampField(rowObj) && 
            			(rowObj.getOldValueDisplayString()!=null) &&
            			!"null".equalsIgnoreCase(rowObj.getOldValueDisplayString()) &&
            			!EMPTY_STRING.equals(rowObj.getOldValueDisplayString())) {
            		
            		try {
            			// A date and time in the default locale's format is read first. Otherwise
            			// getDateInstance uses the default locale's date-only format, so the
            			// string must begin with a date in that form. DateFormat.parse reads from
            			// the start and ignores trailing text, so the TimeCell then holds midnight.
            			return new TimeCell(parseDateTime(rowObj.getOldValueDisplayString()));
            		}catch(ParseException pe) {
            			// A parse failure is only logged; the cell falls back to the raw display
            			// string below.
            			Debug.println("COL_ID_OldValue date parse exception: " + pe);
            		}
            	}
            	
                return rowObj.getOldValueDisplayString();
            case COL_ID_NewValue:
            	
            	// Follows the same rules as the old value column.
            	if (isTimeStampField(rowObj) && 
            			(rowObj.getNewValueDisplayString()!=null) && 
            			!"null".equalsIgnoreCase(rowObj.getNewValueDisplayString()) &&
            			!EMPTY_STRING.equals(rowObj.getNewValueDisplayString())) {
            		
            		try {
            			return new TimeCell(parseDateTime(rowObj.getNewValueDisplayString()));
            		}catch(ParseException pe) {
            			Debug.println("COL_ID_NewValue date parse exception: " + pe);
            		}
            	}
            	
                return rowObj.getNewValueDisplayString();
            default:
                return null;
        }

    } // getValueAt
    
    private boolean isTimeStampField(AuditRecordAttribute rowObj ) {
    	// Compares the attribute's numeric type with TIMESTAMP; a null type ID throws here.
    	return rowObj.getTypeId().intValue() == AuditAttributeTypeEnum.TIMESTAMP.getValue();
    }

    private static Date parseDateTime(String value) throws ParseException {
    	try {
    		return DateFormat.getDateTimeInstance().parse(value);
    	} catch (ParseException pe) {
    		return DateFormat.getDateInstance().parse(value);
    	}
    }

     /**
     * <p>
     * Returns the column header at the specified location for the table's model
     * </p>
     *
     * @param column the column who's header is to be retrieved
     * @return the header String for the column
     */
    public String getColumnName(int column) {

        return columnHeaders[column];

    } // getColumnName


    /** No small icon is shown for this table.
     *
     * @return null
     */
    public Icon getSmallIcon(int rowIndex) {
        return null;
    }
    
    /** No large icon is shown for this table.
     *
     * @return null
     */
    public Icon getLargeIcon(int rowIndex) {
        return null;
    }


} // CertAlertsDetailsTableModel

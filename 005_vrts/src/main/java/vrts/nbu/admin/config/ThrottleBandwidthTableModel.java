/*
 * Table model that keeps throttle entries as ThrottleBandwidthData objects in a Vector and shows
 * them in two read-only columns, host and bandwidth. initialize fills it from each host's
 * THROTTLE_BANDWIDTH property by parsing tab-separated "host rate" pairs, and reset must run
 * before it to avoid piling rows on top of old ones. Entries from all hosts are appended in host
 * order, so a list held by two hosts appears twice. addRow and removeRow change the vector without
 * notifying listeners, leaving the caller to fire an event.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class ThrottleBandwidthTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants {
    static private String[] columnNames = {
        CH_Network,
        CH_Bandwidth
    };

    /*
     * Vector of ThrottleBandwidthData Obj
     */

    private Vector dataVector = new java.util.Vector();
    private PropertyManager pm;


    public ThrottleBandwidthTableModel(HPD hpd) {
        pm = hpd.getPropertyManager();
    }

    public void reset() {
        dataVector.removeAllElements();
    }

    public void initialize() {
        for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements();) {
	    String hName = (String) e.nextElement();
	    String entry = pm.getProperty(hName + "." + "THROTTLE_BANDWIDTH");
	    StringTokenizer st = new StringTokenizer( entry, "\t" );
	    while (st.hasMoreTokens()) {
		ThrottleBandwidthData dataObj = new ThrottleBandwidthData();
		// Each entry is split on a space into host and rate. A rate that is not a number is
		// rethrown as a NumberFormatException with a localized message, and a missing rate token
		// makes StringTokenizer throw NoSuchElementException.
		StringTokenizer st1 = new StringTokenizer( st.nextToken(), " " );
		dataObj.setNetwork( st1.nextToken() );
                try{
                    dataObj.setBandwidth(Long.parseLong( st1.nextToken()));
                }
                catch(NumberFormatException nfe)
                {
                    throw new NumberFormatException(ERROR_InvalidIPAddressformat); 
                }
		dataVector.addElement(dataObj);
            }
	}
        fireTableDataChanged();
    }

    public Object getRowObject(int rowIndex) {
        return(dataVector.elementAt(rowIndex));
    }


    public void setRowObject(Object dataObj, int row) {

        dataVector.setElementAt( (ThrottleBandwidthData) dataObj,
	    row );
        fireTableRowsUpdated(row, row);
    }

    /**
     * The row key is just the current index, so it changes when earlier rows are removed.
     */
    public Object getRowKey(int rowIndex) {
        return( new Integer(rowIndex));

    }


    public int getRowCount() {
        return dataVector == null ? 0 : dataVector.size();
    }

    public Object getValueAt(int row, int col) {

        ThrottleBandwidthData obj = (ThrottleBandwidthData)
	    dataVector.elementAt(row);

        switch (col) {
        case 0:
            return(obj.getNetwork());
        case 1:
	    return(obj.getBandwidth());
        default:
            return null;
        }
    }

    public int getColumnCount() {
        return(columnNames.length);
    }

    public String getColumnName(int columnIndex) {
        return(columnNames[columnIndex]);
    }

    /**
     * Column 1 reports Number so the bandwidth is handled as a number rather than as text.
     */
    public Class getColumnClass(int col) {
    if(col == 1) return(java.lang.Number.class);
        return(java.lang.String.class);
    }


    public boolean isCellEditable(int r,  int c) {

        return( false);
    }


    public void addRow(ThrottleBandwidthData dataObj) {

	dataVector.addElement(dataObj);
    }

    public void removeRow(int row) {

	dataVector.removeElementAt(row);
    }



    /**
     * Column 1 expects a Long. Column indices other than 0 and 1 are ignored.
     */
    public void setValueAt(Object val, int row, int col) {
        switch (col) {
        case 0:
            ((ThrottleBandwidthData)dataVector.elementAt(row)).setNetwork((String)val);
            break;
        case 1:
            ((ThrottleBandwidthData)dataVector.elementAt(row)).setBandwidth(((Long) val).longValue());
            break;
        default:
            break;
        }

    }

    /**
     * Fixed identifiers name this model and its columns to the table framework.
     */
    public String getModelIdentifier() {
        return("ThrottleBandWidthTable" );
    }

    public String getColumnIdentifier(int col) {
        String id = null;
        switch (col) {
        case 0:
            id = "NetworkColumn";
            break;
        case 1:
            id = "ThrottleBandwidthColumn";
            break;
        default:
            break;
        }
        return(id);
    }

}

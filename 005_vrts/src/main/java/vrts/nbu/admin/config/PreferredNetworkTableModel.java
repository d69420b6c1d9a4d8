/*
 * Swing table model that lists preferred-network entries for every host known to the
 * PropertyManager taken from hpd. initialize reads each host's PREFERRED_NETWORK property and
 * parses every entry in it into a PreferredNetworkData row in dataVector; getValueAt then serves
 * the row's three fields as columns 0 to 2. Rows can also be added, removed, replaced, edited
 * field by field or moved, but only initialize, setRowObject and the moves fire table events.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class PreferredNetworkTableModel extends AbstractTableModel
    implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants
{

	/**
	 * Order matches the column cases in getValueAt, setValueAt and getColumnIdentifier.
	 */
	private static String[] columnNames = { CH_Target, CH_SpecifiedAs, CH_Source };
	private Vector dataVector = new Vector();
	private PropertyManager pm = null;
	private HPD hpd = null;

	public PreferredNetworkTableModel(HPD hpd) {
		this.hpd = hpd;
		pm = hpd.getPropertyManager();
	}

	public void reset(){
		dataVector.clear();
	}

	/**
	 * Appends to whatever dataVector already holds, so calling it twice without reset lists every
	 * entry twice.
	 */
	public void initialize() {
        Enumeration e = pm.getHostNamesEnum();
		while (e.hasMoreElements()) {
			String hName = (String)e.nextElement();
			String entry = pm.getProperty(hName+"."+"PREFERRED_NETWORK");
			// Entries are tab-separated and each holds three space-separated tokens, so a value "a
			// b c\td e f" yields two rows; an entry with fewer than three tokens makes nextToken
			// throw NoSuchElementException, and tokens past the third are ignored.
			StringTokenizer st = new StringTokenizer (entry, "\t");
			while(st.hasMoreTokens()){
				PreferredNetworkData dataObj = new PreferredNetworkData(hpd);
				StringTokenizer st1 = new StringTokenizer (st.nextToken(), " ");
				dataObj.setNetwork(st1.nextToken());
				dataObj.setSpecifiedAs(st1.nextToken());
				dataObj.setSpecifiedInterface(st1.nextToken());
				dataVector.addElement(dataObj);
			}
		}
		fireTableDataChanged();
    }

	public Object getRowObject(int rowIndex) {
		return dataVector.elementAt(rowIndex);
    }

    public void setRowObject(Object dataObj, int row) {
		dataVector.setElementAt((PreferredNetworkData)dataObj,row);
		fireTableRowsUpdated(row, row);
    }

	// VTableModel interface
    public Object getRowKey(int rowIndex) {
	// The key is just the position, so after moveUp or moveDown the same key names a different
	// row.
	return new Integer(rowIndex);
    }

    // TableModel interface

    public int getRowCount() {
	return dataVector == null?0:dataVector.size();
    }

    public Object getValueAt(int row, int col) {
		PreferredNetworkData obj = (PreferredNetworkData)dataVector.elementAt(row);
		switch(col)
		{
		case 0:
			return obj.getNetwork();
		case 1:
			return obj.getSpecifiedAs();
		case 2:
			return obj.getSpecifiedInterface();
        default:
			return null;
		}
    }

    public int getColumnCount() {
	    return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
	    return columnNames[columnIndex];
    }

	public Class getColumnClass(int col) {
	    return String.class;
	}

    /**
     * Returning false keeps the table from starting edits; setValueAt below can still be called
     * directly.
     */
    public boolean isCellEditable(int r, int c) {
		return false;
    }

	/**
	 * Neither addRow nor removeRow fires a table event, so a view shows the change only after some
	 * later event.
	 */
	public void addRow(PreferredNetworkData dataObj){
		dataVector.addElement(dataObj);
	}

	public void removeRow(int row){
		dataVector.removeElementAt(row);
	}

	/**
	 * Column numbers other than 0 to 2 are ignored, and no event is fired.
	 */
	public void setValueAt(Object val, int row, int col){
		switch (col) {
			case 0 : ((PreferredNetworkData)dataVector.elementAt(row)).setNetwork((String)val);break;
			case 1 : ((PreferredNetworkData)dataVector.elementAt(row)).setSpecifiedAs((String)val);break;
			case 2 : ((PreferredNetworkData)dataVector.elementAt(row)).setSpecifiedInterface((String)val);break;
		}
	}

    /**
     * Returns the row's new index, or the old one when it is already last: with three rows, 0
     * swaps with 1 and returns 1, while 2 returns 2 unchanged.
     */
    public int moveDown(int oldIndex){
        int newIndex = oldIndex;
        if (oldIndex < (dataVector.size() -1) ){
            newIndex = oldIndex + 1;
            swapObjects(oldIndex, newIndex);
        }
        return newIndex;
    }

    public int moveUp(int oldIndex){
        int newIndex = oldIndex;
        if (oldIndex > 0){
            newIndex = oldIndex - 1;
            swapObjects(oldIndex, newIndex);
        }
        return newIndex;
    }

    private void swapObjects(int oldIndex, int newIndex){
        PreferredNetworkData oldRow = (PreferredNetworkData)dataVector.get(oldIndex);
        PreferredNetworkData newRow = (PreferredNetworkData)dataVector.get(newIndex);
        dataVector.set(newIndex, oldRow);
        dataVector.set(oldIndex, newRow);
        fireTableDataChanged();
    }

	/*
	 * VTableEnhancedModel Methods
	 * (non-Javadoc)
	 * @see vrts.common.swing.table.VTableEnhancedModel#getModelIdentifier()
	 */
	public String getModelIdentifier() {
	    return "PreferredNetworkTable";
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.table.VTableEnhancedModel#getColumnIdentifier(int)
	 */
	public String getColumnIdentifier(int col) {
		switch(col)
		{
		case 0:
			return "IPFromColumn";
		case 1:
			return "IPToColumn";
		case 2:
			return "BandwidthColumn";
        default:
			return null;
		}
	}
}

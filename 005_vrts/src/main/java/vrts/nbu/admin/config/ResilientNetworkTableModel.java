/*
 * Swing table model listing resilient-network entries for every host known to the PropertyManager
 * from hpd, with two columns per row: host and resiliency. initialize parses each host's
 * RESILIENT_NETWORK property into ResilientNetworkData rows in the typed dataVector, which
 * getValueAt then reads by column. Rows may be added, removed, replaced, changed per field or
 * reordered, with table events fired only by initialize, setRowObject and the swaps behind moveUp
 * and moveDown.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class ResilientNetworkTableModel extends AbstractTableModel
    implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants
{

	private static String[] columnNames = { CH_HostIpAddress, CH_Resiliency };
	private Vector <ResilientNetworkData>dataVector = new Vector <ResilientNetworkData>();
	private PropertyManager pm = null;
	private HPD hpd = null;

	public ResilientNetworkTableModel(HPD hpd) {
		this.hpd = hpd;
		pm = hpd.getPropertyManager();
	}

	public void reset(){
		dataVector.clear();
	}

	/**
	 * Does not clear dataVector first; call reset beforehand to rebuild the list rather than
	 * append to it.
	 */
	public void initialize() {
        Enumeration e = pm.getHostNamesEnum();
		while (e.hasMoreElements()) {
			String hName = (String)e.nextElement();
			String entry = pm.getProperty(hName+"."+"RESILIENT_NETWORK");
			// Each tab-separated entry holds two space-separated tokens, host then resiliency: "h1
			// x\th2 y" gives two rows, a one-token entry throws NoSuchElementException and any
			// third token is dropped.
			StringTokenizer st = new StringTokenizer (entry, "\t");
			while(st.hasMoreTokens()){
				ResilientNetworkData dataObj = new ResilientNetworkData(hpd);
				StringTokenizer st1 = new StringTokenizer (st.nextToken(), " ");
				dataObj.setHost(st1.nextToken());
				dataObj.setResiliency(st1.nextToken());
				dataVector.addElement(dataObj);
			}
		}
		fireTableDataChanged();
    }

	public Object getRowObject(int rowIndex) {
		return dataVector.elementAt(rowIndex);
    }

    public void setRowObject(Object dataObj, int row) {
		dataVector.setElementAt((ResilientNetworkData)dataObj,row);
		fireTableRowsUpdated(row, row);
    }

	// VTableModel interface
    public Object getRowKey(int rowIndex) {
	return new Integer(rowIndex);
    }

    // TableModel interface

    public int getRowCount() {
	return dataVector == null?0:dataVector.size();
    }

    public Object getValueAt(int row, int col) {
		ResilientNetworkData obj = (ResilientNetworkData)dataVector.elementAt(row);
		switch(col)
		{
		case 0:
			return obj.getHost();
		case 1:
			return obj.getResiliency();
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

    public boolean isCellEditable(int r, int c) {
		return false;
    }

	public void addRow(ResilientNetworkData dataObj){
		dataVector.addElement(dataObj);
	}

	public void removeRow(int row){
		dataVector.removeElementAt(row);
	}

	/**
	 * The typed Vector lets the setters be called without a cast; other column numbers change
	 * nothing, and no event is fired.
	 */
	public void setValueAt(Object val, int row, int col){
		switch (col) {
			case 0 : dataVector.elementAt(row).setHost((String)val);break;
			case 1 : dataVector.elementAt(row).setResiliency((String)val);break;
		}
	}

    public int moveDown(int oldIndex){
        int newIndex = oldIndex;
        if (oldIndex < (dataVector.size() -1) ){
            newIndex = oldIndex + 1;
            swapObjects(oldIndex, newIndex);
        }
        return newIndex;
    }

    /**
     * At index 0 nothing moves and 0 is returned; from index 2 the rows at 2 and 1 swap and 1 is
     * returned.
     */
    public int moveUp(int oldIndex){
        int newIndex = oldIndex;
        if (oldIndex > 0){
            newIndex = oldIndex - 1;
            swapObjects(oldIndex, newIndex);
        }
        return newIndex;
    }

    private void swapObjects(int oldIndex, int newIndex){
        ResilientNetworkData oldRow = dataVector.get(oldIndex);
        ResilientNetworkData newRow = dataVector.get(newIndex);
        dataVector.set(newIndex, oldRow);
        dataVector.set(oldIndex, newRow);
        // A full data-changed event rather than a rows-updated one, so the view reloads every row
        // after each swap.
        fireTableDataChanged();
    }

	/*
	 * VTableEnhancedModel Methods
	 * (non-Javadoc)
	 * @see vrts.common.swing.table.VTableEnhancedModel#getModelIdentifier()
	 */
	public String getModelIdentifier() {
	    return "ResilientNetworkTable";
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.table.VTableEnhancedModel#getColumnIdentifier(int)
	 */
	public String getColumnIdentifier(int col) {
		// Returns fixed identifiers for columns 0 and 1 and null for any other index.
		switch(col)
		{
		case 0:
			return "HostIpAddressColumn";
		case 1:
			return "ResiliencyColumn";
        default:
			return null;
		}
	}
}

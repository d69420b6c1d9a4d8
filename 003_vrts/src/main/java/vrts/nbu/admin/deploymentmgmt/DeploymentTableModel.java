/*
 * Backs a one-column Swing table with an array of UIObject rows, showing each object's display
 * name and icon. setData replaces the array and notifies listeners, and every row accessor reads
 * from that same array.
 */
package vrts.nbu.admin.deploymentmgmt;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;

/**
 * Model for showing a list of all objects of a given class.
 */
public class DeploymentTableModel extends BaseInfoTableModel {

	private static final long serialVersionUID = 1L;	
	/**
	 * Null until setData is first called. getRowCount reports zero rows for null, but the other
	 * row accessors index the array directly.
	 */
	private UIObject[] deployment        = null; 
	static final int NUM_DEPLOYMENT_COLUMNS = 1;
	static final int COL_DEPLOYMENT = 0;
	// Hidden and displayed column names
	private static String[] columnIDs  = new String[NUM_DEPLOYMENT_COLUMNS];
	/**
	 * The static blocks fill the column arrays when the class loads. A new column needs an index
	 * constant, an id and a header.
	 */
	static
	{
		columnIDs[COL_DEPLOYMENT] = "CH_DEPLOYMENT";
	}
	private static String[] columnHeaders = new String[NUM_DEPLOYMENT_COLUMNS];
	static
	{
		columnHeaders[COL_DEPLOYMENT] = vrts.nbu.admin.audit.LocalizedConstants.LB_DETAILS;
	}
	/**
	 * @param newData
	 *            UIObject[]
	 */
	public void setData(UIObject[] newData) {
		// Keeps the caller's array itself, not a copy.
		deployment = newData;
		// Tells attached views that every row may have changed, so they re-query the row count and
		// values.
		fireTableDataChanged();
	}

	public Icon getSmallIcon(int row) {
		return deployment[row].getIcon();
	}

	public Icon getLargeIcon(int row) {
		// Both sizes use the same per-row icon.
		return getSmallIcon(row);
	}

	public Class getColumnClass(int column) {
		switch (column) {
		default:
			return String.class;
		}
	}

	public int getRowCount() {
		if (deployment == null) {
			return 0;
		}
		return deployment.length;
	}

	public int getColumnCount() {
		return NUM_DEPLOYMENT_COLUMNS;
	}

	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	public Object getValueAt(int row, int column) {
		switch (column) {
		case COL_DEPLOYMENT:
			return(getCollatableString(deployment[row].getDisplayName()));
		default:
			return(" ");
		}
	}

	public String getModelIdentifier() {
		return this.getClass().getName();
	}

	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	/**
	 * The row key is the UIObject itself, the same value getRowObject returns.
	 */
	public Object getRowKey(int row) {
		return (Object) deployment[row];
	}

	public Object getRowObject(int row) {
		return deployment[row];
	}



}

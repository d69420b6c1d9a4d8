/*
 * Swing table model for the daemon list, with one DaemonData per row held in a Vector and eleven
 * columns whose values come from each row's getColumnValue. It also owns the start/stop map that
 * DaemonData reads and rewrites to show pending starts and stops. Data is replaced inside a
 * setBatchUpdate(true)/setBatchUpdate(false) pair, so listeners get one change event and the
 * table's selection is saved and restored. The constructor seeds a default column order in user
 * preferences.
 */
package vrts.nbu.admin.amtr2;

import java.util.HashMap;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.common.constants.DaemonConstants;

public class DaemonDataModel
   	  extends AbstractTableModel
	  implements ProcessConstants, DaemonConstants,ActivityMonitorConstants,
                VMultiViewModel, VMultiViewIconModel
{

    private Vector<DaemonData> dataVector = new Vector<>();
    private String[] columnNames = null;
    private String[] columnIdentifiers = null;
    private HashMap selectedRowsHash = null;
    /**
     * Keyed by service id. Each value is "label" or "label,count", and
     * DaemonData.getIntermediaStatusFromStartStopMap reads and rewrites these entries.
     */
    private HashMap<String,String> selectedForStartStopDaemons= new HashMap<String,String>();
    private JVTable table = null;
    /**
     * Nesting depth of open batches. Change events are suppressed while it is above zero.
     */
    private int batchUpdate = 0;
    /**
     * Tracked apart from batchUpdate and decremented only after the event fires, so
     * batchUpdateInProgress is still true while listeners handle the final data-changed event.
     */
    private int updateInProgress = 0;

    // Only the first four columns are shown by default
    private int[] defaultColumn = {
	0, 1, 2, 3,

	-1, -1, -1,
	-1, -1, -1,
	-1
    };

    private Preferences tableRootPrefs;
    

    private static final String COL_ORDER_DELIMITER = " ";
    
    /**
     * Writes the default column order only when no "columnOrders" value exists yet. The default
     * array is stored as "0 1 2 3 -1 -1 -1 -1 -1 -1 -1 ", with a trailing delimiter.
     */
    private void saveDefaultColumnOrderPreferences(int[] icolumns) {
        if (tableRootPrefs == null) {
            tableRootPrefs = Preferences.userNodeForPackage(getClass());
            // The node comes from this class's package, so this model resolves to a path under
            // /vrts/nbu and passes the check.
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                    throw new IllegalArgumentException(
                    "JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
            }
            tableRootPrefs = tableRootPrefs.node("JVTable");
            // The node path is JVTable plus the model identifier, so the stored order is tied to
            // getModelIdentifier.
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }

        String value = tableRootPrefs.get("columnOrders", "");
        if (value.isEmpty()) {

            StringBuffer buffer = new StringBuffer(icolumns.length * 2);

            for (int i = 0; i < icolumns.length; i++) {
                buffer.append(icolumns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString());
        }
    }
    
    /**
	 * Creates the model with the names for the column headers.
	 */
	public DaemonDataModel(String[] columnNames,
            String[] columnIdentifiers) {
		this.columnNames = columnNames;
		this.columnIdentifiers = columnIdentifiers;

		// Seeds the preferences before the first structure event, so a table reading the column
		// order on that event finds a value.
		saveDefaultColumnOrderPreferences(defaultColumn);
		fireTableStructureChanged();
	}
	
	
	public boolean IsDaemonMarkedStartStop(String serviceID)
	{
		
		return this.selectedForStartStopDaemons.containsKey(serviceID);
	}
	
	/**
	 * A second put for the same id replaces the pending request and any count.
	 */
	public void insertToStartStopMap(String serviceID,String serviceState){
		this.selectedForStartStopDaemons.put(serviceID,serviceState);
	}
	
	public HashMap<String,String> getStartStopMap(){
		return this.selectedForStartStopDaemons;
	}
	

	/**
	 * Sets the reference to table
	 */public void setTable(JVTable table) {
		 this.table = table;
	 }
	 
	 public void reset() {
		 dataVector.clear();
		 batchUpdate = 0;
		 updateInProgress = 0;
	 }
	 
	 public Object getValueAt(int row, int col) {
		 // Columns at or above 11 reach DaemonData.getColumnValue, which throws
		 // IllegalArgumentException.
		 if(row < getRowCount() && col >= 0) {
			 return dataVector.elementAt(row).getColumnValue(col);
		 }
		 return null;
	 }
	 
	 public Object getRowKey(int row) {
		 if(row < getRowCount()) {
			 DaemonData daemon = dataVector.elementAt(row);
			 if(daemon != null) {
				 // The row key is the daemon's raw process name, which setBatchUpdate's selection
				 // save and restore depend on.
				 return daemon.toString();
			 }
		 }
		 return null;
	 }
	 
	 public Object getRowObject(int row) {
		 if(row < getRowCount()) {
			 DaemonData daemon = dataVector.elementAt(row);
			 if(daemon != null) {
				 return daemon;
			 }
		 }
		 return null;
	 }
	 
	 public int getRowCount() {
		 return dataVector.size();
	 }


    public Icon getSmallIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    public Icon getLargeIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    private Icon getIcon(int rowIndex) {
        ImageIcon icon = null;
        // Vector.elementAt throws for an index outside the row range, unlike getDaemon, which
        // returns null.
        DaemonData daemon = dataVector.elementAt(rowIndex);
        if (daemon != null) {
            icon = CellVendor.vendDaemonStateIcon(daemon.getState());
        }
        return icon;
    }

	 
	 public int getColumnCount() {
		 // Must match the eleven-element column array in DaemonData.
		 return 11;
	 }
	 
	 public Class getColumnClass(int column) {
		 switch (column) {
		 case 9:
			 return Integer.class;
		 case 10:
			 return Integer.class;
		 }
		 return Object.class;
	}
	 
	 public DaemonData getDaemon(int row) {
		 DaemonData daemon = null;
		 // Returns null for any out-of-range row instead of throwing.
		 if (row >= 0 && row < getRowCount()) {
			 daemon = dataVector.elementAt(row);
		 }
		 return daemon;
	 }

	/**
	 * Add new set of data.
	 */
	public void reloadModel(Vector<DaemonData> newData) {
		if(newData != null) {
			setBatchUpdate(true);
			// Adopts the caller's Vector itself. The swap happens inside a batch, so one
			// data-changed event fires and the saved selection is reapplied.
			dataVector = newData;
			setBatchUpdate(false);
		}
	}
	
	/**
	 * Set batch update in table.
	 * Use this method to prevent table from updating every time
	 * if the table data has been updated.
	 */
	public void setBatchUpdate(boolean flag) {
		if(flag) {
			updateInProgress++;
			batchUpdate++;
			if(table != null) {
				// The selection is captured on every opening call, so in a nested batch the
				// innermost call's snapshot is the one restored.
				selectedRowsHash = table.getSelectedRowObjectHash();
			}
		} else {
			if(batchUpdate > 0) {
				batchUpdate--;
			}
			// Only the call that closes the outermost batch fires the event and restores the
			// selection. Extra closing calls keep the counter at zero and fire again.
			if(batchUpdate == 0) {
				fireTableDataChanged();
				if(table != null && selectedRowsHash != null) {
					table.setSelectedRowsFromHash(selectedRowsHash);
					selectedRowsHash = null;
				}
			}
			if(updateInProgress > 0) {
				updateInProgress--;
			}
		}
	}
        
        public boolean batchUpdateInProgress() {
            return (updateInProgress > 0);
        }
        
        public void fireTableChanged(TableModelEvent e) {
		if(batchUpdate == 0) {
			// Every event that gets through is replaced by an insert event spanning all rows, so
			// listeners always refresh the whole table.
			super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size()-1,
																		TableModelEvent.ALL_COLUMNS,
																		TableModelEvent.INSERT));
		}
	}
    
        public String getModelIdentifier() {
            // Also names the preferences node that holds this table's column order.
            return "Activity Monitor Daemons Table";
        }          

        /**
	 * Get the column header.
	 */
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

    public String getColumnIdentifier(int columnIndex) {
        return columnIdentifiers[columnIndex];
    }
    
    public Vector<DaemonData> getDataVector() {
		return dataVector;
	}
}

/*
 * Supplies the rows of a Hyper-V virtual machine table, where each row is one object from a
 * caller-supplied list. VmMachineInfo rows fill all nine columns and any other row shows only
 * itself in the first column. Editing a cell toggles that row's selection and passes it to the
 * owning VMTablePane, which syncs its tree. The constructor also writes a default column order
 * into user preferences when none is stored.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

/**
 * This TableModel is used for VM hosts and VMInfo tables
 */
public class HyperVTableModel extends AbstractTableModel implements
		VMultiViewIconModel, VMultiViewModel, LocalizedString {
	private Preferences tableRootPrefs;
	private static final String EMPTY_STRING = "";
	private static final String COL_ORDER_DELIMITER = " ";

	/**
	 * Order must match the COL_ indexes below; the array is static, so setColumnNames changes the
	 * headers for every instance.
	 */
	private static String[] columnNames = {VM_HOST_NAME, VM_DISPLAY_NAME, VM_UUID,
	     										VM_IP_ADDRESS, VM_OPERATE_SYSTEM, VM_HIGHLY_AVAILABLE, VM_HYPERV_HOST, 
	     										VM_PLATFORM, VM_DISCOVERED_TIME};

	private static final int COLUMN_COUNT = 9;
	private static final int COL_HOST_NAME = 0;
	private static final int COL_DISPLAY_NAME = 1;
	private static final int COL_GUID = 2;
	private static final int COL_IP_ADDRESS = 3;
	private static final int COL_OS_NAME = 4;
	private static final int COL_HIGH_ADDRESS = 5;
	private static final int COL_HYPERV_HOST = 6;
	private static final int COL_PLATFORM = 7;
	private static final int COL_DISCOVERED_TIME = 8;
        /**
         * Used both as the model identifier and as the preference node name under which the column
         * order is kept.
         */
        private static final String MODEL_IDENTIFIER = "UUID";
	
	private static final String[] COLUMN_IDENTIFIERS = { MODEL_IDENTIFIER };

	/**
	 * Row objects; null means zero rows. The list is held as given, not copied.
	 */
	private ArrayList modelInfo = null;

	private VMTablePane parent = null;
	
	/**
	 * Column indexes in default display order, ending in -1; platform (7) and discovered time (8)
	 * are left out.
	 */
	private int[] defaultColumns = { COL_HOST_NAME, COL_DISPLAY_NAME, COL_GUID,
                COL_IP_ADDRESS, COL_OS_NAME, COL_HIGH_ADDRESS, COL_HYPERV_HOST, -1 };
	
	public HyperVTableModel(VMTablePane parent) {
		this.parent = parent;
		saveDefaultColumnOrderPreferences(defaultColumns);
	}

	public int getColumnCount() {
	    return columnNames.length;
	}

	public int getRowCount() {
		if (modelInfo != null) {
			return modelInfo.size();
		}
		return 0;
	}
    /**
     * Set Value at selected row.
     * Toggles the selection of the row object and updates the tree.
     * @param aValue
     * @param aRow
     * @param aColumn
     */
    public void setValueAt(Object aValue, int aRow, int aColumn) {
        // The stored value and aValue are ignored: any edit flips the row's current selection.
        // Example: a selected VmMachineInfo becomes unselected, is removed from the pane's saved
        // list, then the tree is updated.
        super.setValueAt(aValue, aRow, aColumn); 
        Object value = getRowObject(aRow);
        if (value instanceof BaseVMInfo) {
            System.out.println("This is in the model " + ((BaseVMInfo)value).isSelected());
            boolean selection = !((BaseVMInfo)value).isSelected();
            ((BaseVMInfo)value).setSelected(selection);
            if (!selection) {
                if (value instanceof VmMachineInfo) {
                    parent.removeFromSavedList((VmMachineInfo)value);
                }
            }
            parent.setTreeNodeSelection(value);
        }
    }

    public Object getValueAt(int row, int column) {

		if (modelInfo != null) {
			// Throws IndexOutOfBoundsException when row is not below getRowCount().
			Object value = modelInfo.get(row);

			if (value instanceof VmMachineInfo) {

				VmMachineInfo virtualMachineInfo = (VmMachineInfo) value;
				switch (column) {
				case COL_HOST_NAME:
					return virtualMachineInfo.getHostName();
				case COL_DISPLAY_NAME:
					return virtualMachineInfo.getVirtualMachineName();
				case COL_GUID:
					return virtualMachineInfo.getVmBIOSUUID();
				case COL_IP_ADDRESS:
					return virtualMachineInfo.getIpAddress();
				case COL_OS_NAME:
					return virtualMachineInfo.getVmOS();
				case COL_HIGH_ADDRESS:
					return virtualMachineInfo.getHighlyAvailable();
				case COL_HYPERV_HOST:
					return virtualMachineInfo.getHyperVHost();
				case COL_PLATFORM:
					return virtualMachineInfo.getVmHardware();
				case COL_DISCOVERED_TIME:
					// CORBA time is converted to milliseconds so the cell holds a Date, matching
					// getColumnClass for column 8.
					return new Date(SharedUtil.getMilliSecsFromCORBATime(
							virtualMachineInfo.getDiscoveredTime()));
				}
			} else {
				switch (column) {
				case COL_HOST_NAME:
					return value;
				}
			}
		}
		// Returned when there is no list or the column has no value for this row type.
		return new String(EMPTY_STRING);
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	public Icon getSmallIcon(int rowIndex) {
		// For VmMachineInfo rows column 0 is the host name string, so the inaccessible icon is
		// only used when the row object itself is a VMVirtualMachineServerInfo.
		Object value = getValueAt(rowIndex, 0);
		if (value instanceof VMVirtualMachineServerInfo) {
			if (((VMVirtualMachineServerInfo) value).isInaccessible()) {
				return new ImageIcon(
						SharedUtil
								.getImage(SharedUtil
										.getURL(LocalizedConstants.GF_VIRTUAL_MACHINE_INACCESSIBLE)));
			}
		}

		return new ImageIcon(SharedUtil.getImage(SharedUtil
				.getURL(LocalizedConstants.GF_VIRTUAL_MACHINE)));
	}

	/**
	 * Only these accessors are synchronized; getValueAt and getRowCount read the list without
	 * locking.
	 */
	public synchronized ArrayList getVmMachineInfo() {
		return modelInfo;
	}

	public synchronized void setVmMachineInfo(ArrayList vmMachineInfo) {
		modelInfo = vmMachineInfo;
	}

	public static synchronized String[] getColumnNames() {
		return columnNames;
	}

	public static synchronized void setColumnNames(String[] columnNames) {
		HyperVTableModel.columnNames = columnNames;
	}

	/**
	 * The row object itself serves as the row key.
	 */
	public Object getRowKey(int row) {
		return modelInfo.get(row);
	}
	public Object getRowObject(int row) {
		return modelInfo.get(row);
	}

	public String getColumnIdentifier(int columnIndex) {
		return columnNames[columnIndex];
	}

	public String getModelIdentifier() {
		return MODEL_IDENTIFIER;
	}

	public Class getColumnClass(int col) {
		if (col == 8) {
			return java.util.Date.class;
		} else {
			return super.getColumnClass(col);
		}
	}

	private void saveDefaultColumnOrderPreferences(int[] icolumns) {
		if (tableRootPrefs == null) {
			// The node path is derived from this class's package; models under /vrts/common are
			// rejected before the JVTable/UUID subnodes are created.
			tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
			if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
				throw new IllegalArgumentException(
						"JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
			}
			tableRootPrefs = tableRootPrefs.node("JVTable");
			tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
		}
		String value = tableRootPrefs.get("columnOrders", EMPTY_STRING);
		// Only writes when nothing is stored, so an existing order is kept. Each index is followed
		// by a space: the defaults give "0 1 2 3 4 5 6 -1 ".
		if (value.equals(EMPTY_STRING)) {
			StringBuffer buffer = new StringBuffer(icolumns.length * 2);
			for (int i = 0; i < icolumns.length; i++) {
				buffer.append(icolumns[i]);
				buffer.append(COL_ORDER_DELIMITER);
			}
			tableRootPrefs.put("columnOrders", buffer.toString());
		}
	}
	
	/**
	 * Restores the default headers; because the save above skips an existing value, a stored
	 * column order is not reset.
	 */
	public void setDefaultCoulumnName() {
		String[] defaultColumns = { VM_HOST_NAME, VM_DISPLAY_NAME, VM_UUID, VM_IP_ADDRESS, VM_OPERATE_SYSTEM,
		     						VM_HIGHLY_AVAILABLE, VM_HYPERV_HOST, VM_PLATFORM, VM_DISCOVERED_TIME};
		int[] defaultColumn = { COL_HOST_NAME, COL_DISPLAY_NAME, COL_GUID, COL_IP_ADDRESS, COL_OS_NAME,
								COL_HIGH_ADDRESS, COL_HYPERV_HOST, -1 };
		saveDefaultColumnOrderPreferences(defaultColumn);
		setColumnNames(defaultColumns);
	}

}

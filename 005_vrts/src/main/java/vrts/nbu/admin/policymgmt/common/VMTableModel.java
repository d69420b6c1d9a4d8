/*
 * Supplies the rows and columns of a table of virtual machines, with one list element per row. An
 * element that is a VmMachineInfo fills all eighteen columns from its getters; any other element
 * shows only itself in column 0 and blanks elsewhere. The column titles live in one static array
 * shared by every instance, which the owning VMTablePane swaps between the full set and a single
 * host-name column. A cell edit flips the row object's selected flag and reports it back through
 * the pane, and a default column order is written to the user preferences when the model is built.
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
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class VMTableModel extends AbstractTableModel implements VMultiViewIconModel,VMultiViewModel, LocalizedString
{
	/**
	 * Shared by all instances, so setColumnNames changes the titles and the column count of every
	 * model at once; its order matches the COL_ indexes below.
	 */
	private static String[] columnNames = {VM_HOST_NAME,	VM_DISPLAY_NAME,VM_DNS_NAME,VM_INSTANCE_UUID,VM_BIOS_UUID,VM_IP_ADDRESS,  
	                               		VM_OPERATE_SYSTEM,VM_DATA_STORE,	VM_POWERED, VM_RDM_STATUS,VM_CHANGE_TRACKING_SUPORT,
	                            		VM_VIRTUAL_CENTER, VM_TEMPALATE_NAME,VM_ESX_HOST,VM_DATA_CENTER,
	                               		VM_VERSION,VM_DISCOVERED_TIME, VM_RESOURCE_POOL};
	
	private Preferences tableRootPrefs;
	
	private static final String EMPTY_STRING = "";
	private static final String COL_ORDER_DELIMITER = " ";
	private static final String NO = "NO";
	private static final int COL_HOST_NAME = 0;
	private static final int COL_DISPLAY_NAME = COL_HOST_NAME+1; //1
	private static final int COL_DNS_NAME = COL_DISPLAY_NAME+1; //2
	private static final int COL_INSTANCE_UUID = COL_DNS_NAME+1; //3
	private static final int COL_BIOS_UUID = COL_INSTANCE_UUID+1; //4
	private static final int COL_IP_ADDRESS = COL_BIOS_UUID+1; //5
	private static final int COL_OS_NAME = COL_IP_ADDRESS+1; //6
	private static final int COL_DATA_STORE = COL_OS_NAME+1; //7
	private static final int COL_POWERED = COL_DATA_STORE+1; //8
	private static final int COL_RDM_STATUS = COL_POWERED+1; //9
	private static final int COL_CHANGE__TRACKING_SUPPORT = COL_RDM_STATUS+1; //10
	private static final int COL_VIRTUALCENTER_CENTER = COL_CHANGE__TRACKING_SUPPORT+1; //11
	private static final int COL_TEMPALATE = COL_VIRTUALCENTER_CENTER+1; //12
	private static final int COL_ESX_HOST = COL_TEMPALATE+1; //13
	private static final int COL_DATA_CENTER = COL_ESX_HOST+1; //14
	private static final int COL_VM_VERSION = COL_DATA_CENTER+1; //15
	private static final int COL_DISCOVERED_TIME = COL_VM_VERSION+1; //16
	private static final int COL_RESOURCE_POOL = COL_DISCOVERED_TIME+1; //17
		
	/**
	 * Column order offered on construction: the first thirteen indexes in order, then -1 in the
	 * last five slots.
	 */
	private int[] defaultColumns = {COL_HOST_NAME,
			COL_DISPLAY_NAME,
			COL_DNS_NAME,
			COL_INSTANCE_UUID,
			COL_BIOS_UUID,
			COL_IP_ADDRESS,
			COL_OS_NAME,
			COL_DATA_STORE,
			COL_POWERED,
			COL_RDM_STATUS,
			COL_CHANGE__TRACKING_SUPPORT,
			COL_VIRTUALCENTER_CENTER,
			COL_TEMPALATE,
			-1,
			-1,
			-1,
			-1,
			-1};
	
	/**
	 * Row data, one element per row; null gives an empty table with zero rows.
	 */
	private ArrayList modelInfo = null;
	/**
	 * Receives selection changes made through setValueAt.
	 */
	private VMTablePane parent = null;
	
    public VMTableModel(VMTablePane parent)
    {
        super();
        this.parent = parent;
        // Runs during construction, so the first model built with no stored order records this
        // default, and later instances find the key set and leave it alone.
        saveDefaultColumnOrderPreferences(defaultColumns);
    }
    
    public int getColumnCount()
    {
        return columnNames.length;
    }
    
    public int getRowCount()
    {
        if (modelInfo != null)
        { return modelInfo.size(); }
        return 0;
    }

    @Override
    public void setValueAt(Object aValue, int aRow, int aColumn) {
    	// AbstractTableModel.setValueAt does nothing, so row state changes only through the toggle
    	// below. The passed value is not read: each edit flips the current flag, so a check
    	// followed by an uncheck returns the row to where it started.
    	super.setValueAt(aValue, aRow, aColumn);
    	Object value = getRowObject(aRow);  
		if (value instanceof BaseVMInfo) {
			System.out.println("This is in the model "+ ((BaseVMInfo)value).isSelected());
			// toggle the selection and mirror it in the tree
			boolean selection = !((BaseVMInfo)value).isSelected();
			((BaseVMInfo)value).setSelected(selection);
			parent.setTreeNodeSelection(value);
			// Only a deselected VmMachineInfo is dropped from the saved list; selecting adds
			// nothing here.
			if (!selection) {
				if(value instanceof VmMachineInfo) {
					parent.removeFromSavedList((VmMachineInfo)value);
				}
			}
		}      	
    }
    	
    // Stores the given column order only when no order has been saved yet
    public void saveDefaultColumnOrderPreferences(int[] icolumns) {
        if (tableRootPrefs == null) {
            // userNodeForPackage keys the node on the runtime class's package, which here gives
            // /vrts/nbu/admin/policymgmt/common, so the guard passes for this class; a subclass
            // placed under vrts.common would be rejected.
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
    	    if (tableRootPrefs.absolutePath().startsWith("/vrts/common"))
    	        throw new IllegalArgumentException("JVTable VTableModel implementation defined in " +
    		    			"/vrts/common or sub-directory, not allowed");
    	    tableRootPrefs = tableRootPrefs.node("JVTable");
    	    // The final node is .../JVTable/<full class name>, so each concrete model class keeps
    	    // its own stored order.
    	    tableRootPrefs =tableRootPrefs.node(getModelIdentifier());
    	    
        }

        // A missing or empty value counts as unsaved; any string already stored is kept unchanged,
        // so a later call with a different order has no effect.
        if (EMPTY_STRING.equals(tableRootPrefs.get("columnOrders", EMPTY_STRING)))
        {
            // Each index becomes its digits plus a space, e.g. {0, 1, -1} is stored as "0 1 -1 "
            // with a trailing space; the capacity is only a starting size and grows for two-digit
            // or negative entries.
            StringBuffer buffer = new StringBuffer(icolumns.length * 2);
            for (int i = 0; i < icolumns.length; i++) {
                buffer.append(icolumns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString());
        }
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) 
    { 
    	if (modelInfo != null)
            {
                
                // ArrayList.get throws for a row outside the list, so rows must come from the
                // range given by getRowCount.
                Object value = modelInfo.get(rowIndex);
		if (value instanceof VmMachineInfo)
                {
                    VmMachineInfo virtualMachineInfo = (VmMachineInfo)value;
                    switch(columnIndex){
                    case COL_HOST_NAME:
        	        // Names may carry %20 in place of spaces; only the host and display names are
        	        // decoded for display.
        	        return virtualMachineInfo.getHostName().replaceAll("%20"," "); 
                    case COL_DISPLAY_NAME:
        		return virtualMachineInfo.getVirtualMachineName().replaceAll("%20"," "); 
                    case COL_DNS_NAME:
			return virtualMachineInfo.getDnsName();
                    case COL_INSTANCE_UUID:
			return virtualMachineInfo.getVmInstanceUUID();
                    case COL_BIOS_UUID:
			return virtualMachineInfo.getVmBIOSUUID();
                    case COL_IP_ADDRESS:
			return virtualMachineInfo.getIpAddress();
                    case COL_OS_NAME:
			return virtualMachineInfo.getVmOS();
                    case COL_DATA_STORE:
			return virtualMachineInfo.getDataStore();
                    case COL_POWERED:
			return virtualMachineInfo.getPowerState();
                    case COL_RDM_STATUS:
			return virtualMachineInfo.getRdmStatus();
                    case COL_CHANGE__TRACKING_SUPPORT:
			return virtualMachineInfo.getChangeTrackingSupport();
                    case COL_VIRTUALCENTER_CENTER:
			return virtualMachineInfo.getVirtualCenter();
                    case COL_TEMPALATE:
			return virtualMachineInfo.getTempelate();
                    case COL_ESX_HOST:
			return virtualMachineInfo.getESxServer();
                    case COL_DATA_CENTER:
			return virtualMachineInfo.getDataCenter();
                    case COL_VM_VERSION:
			return virtualMachineInfo.getVmHardware();
                    case COL_DISCOVERED_TIME:
			// The stored time is converted to milliseconds by SharedUtil and wrapped in a Date,
			// matching the Date class that getColumnClass reports for this column.
			return new Date(SharedUtil.getMilliSecsFromCORBATime(virtualMachineInfo.getDiscoveredTime()));
                    case COL_RESOURCE_POOL:
			return virtualMachineInfo.getResourcePool();
                    default:
        		break;
                    }
		}
		else
                {
                    // A row that is not a VmMachineInfo shows the object itself in column 0, so
                    // the table displays it through its string form.
                    switch(columnIndex){
                    case COL_HOST_NAME:
        	        return value;
                    default:
        		break;
                    }
                    
                }
                
                
            }
            
    	// Result for a null list, for any column not listed above, and for non-VmMachineInfo rows
    	// beyond column 0.
    	return new String(EMPTY_STRING);
            
    }    
    
    public Icon getLargeIcon(int rowIndex)
    { return null; }

    public String getColumnName(int columnIndex){  
        return columnNames[columnIndex];  
    } 
    
    public Icon getSmallIcon(int rowIndex)
    { 
    	// Power state is checked first, so "ON" gives the running icon even for a template.
    	// Otherwise any template value other than "NO" gives the template icon; a
    	// non-VmMachineInfo row returns the empty string for both lookups and so gets the template
    	// icon.
    	if(getValueAt(rowIndex, COL_POWERED).equals("ON"))
    		return new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GF_VIRTUAL_MACHINE)));
    	else if(!NO.equals(getValueAt(rowIndex, COL_TEMPALATE)))
    		return new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_TEMPLATE)));
    	else
    		return new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GFs_VirtualMachine_Off)));
    	
    }
    
    public synchronized ArrayList getVmMachineInfo() {
        return modelInfo;
    }


    /**
     * The list is held, not copied, so later changes to it change the rows; firing the
     * data-changed event is left to the caller, as VMTablePane does.
     */
    public synchronized void setVmMachineInfo(ArrayList vmMachineInfo) {
        this.modelInfo = vmMachineInfo;
    }
    
    public static synchronized String[] getColumnNames() {
        return columnNames;
    }


    /**
     * Replaces the shared array for every instance; the caller must fire a structure change
     * afterwards so views pick up the new column count, as VMTablePane.resetTable does.
     */
    public static synchronized void setColumnNames(String[] columnNames) {
        VMTableModel.columnNames = columnNames;
    }
    
    /**
     * The row key is the row object itself, the same value getRowObject returns.
     */
    public Object getRowKey(int row)
    {
        return modelInfo.get(row);
    }

	@Override
    public Object getRowObject(int row)
    { return modelInfo.get(row); }

    
    public String getColumnIdentifier(int columnIndex)
    { return columnNames[columnIndex]; }


    /**
     * Also names the preferences node, so renaming or moving the class moves where the column
     * order is stored.
     */
    public String getModelIdentifier()
    { return this.getClass().getName(); }
    
    public Class getColumnClass(int col)
    {
        // Only the discovered-time column is typed; the rest fall back to AbstractTableModel's
        // Object.class.
        if (col == COL_DISCOVERED_TIME)
	    return java.util.Date.class;
	return super.getColumnClass(col);
    }

    /**
     * Restores the full eighteen-column title set after the single-column server view. Because the
     * constructor has already stored an order, the save call here writes only if that entry has
     * since been removed.
     */
    public void setDefaultColums()
    {
    	 String[] defaultColumns = {VM_HOST_NAME,	VM_DISPLAY_NAME,VM_DNS_NAME,VM_INSTANCE_UUID,VM_BIOS_UUID,VM_IP_ADDRESS,  
                		VM_OPERATE_SYSTEM,VM_DATA_STORE,	VM_POWERED, VM_RDM_STATUS,VM_CHANGE_TRACKING_SUPORT,
                		VM_VIRTUAL_CENTER, VM_TEMPALATE_NAME,VM_ESX_HOST,VM_DATA_CENTER,
                		VM_VERSION,VM_DISCOVERED_TIME, VM_RESOURCE_POOL};
    	 
    	 int[] defaultColumn = {COL_HOST_NAME,
    			 				COL_DISPLAY_NAME,
    			 				COL_DNS_NAME,
    			 				COL_INSTANCE_UUID,
    			 				COL_BIOS_UUID,
    			 				COL_IP_ADDRESS,
    			 				COL_OS_NAME,
    			 				COL_DATA_STORE,
    			 				COL_POWERED,
    			 				COL_RDM_STATUS,
    			 				COL_CHANGE__TRACKING_SUPPORT,
    			 				COL_VIRTUALCENTER_CENTER,
    			 				COL_TEMPALATE,
    			 				-1,
    			 				-1,
    			 				-1,
    			 				-1,
    			 				-1};
    	
    	 saveDefaultColumnOrderPreferences(defaultColumn);
    	 setColumnNames(defaultColumns);
    }
    
}

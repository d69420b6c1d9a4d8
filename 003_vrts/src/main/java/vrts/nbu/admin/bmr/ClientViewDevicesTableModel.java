package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.WindowsDevice;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.CollatableString;

/**
 * Table model for devices for a BMR configured client.
 * 
 */
public class ClientViewDevicesTableModel extends BMRBaseTableModel {
	
    /**
     * Order must match the COL_DEVICE_* indices, because getColumnName indexes this array with the
     * same numbers that getValueAt switches on.
     */
    private static final String[] s_columnNames = {
            CH_Description,
            CH_Enabled,
            CH_Driver
    };

    /**
     * These indices drive getValueAt and getColumnIdentifier, and they must stay in step with
     * s_columnNames.
     */
    private static final int COL_DEVICE_DESCR = 0;
    private static final int COL_DEVICE_ENABLED = 1;
    private static final int COL_DEVICE_DRIVER = 2;
    
    /**
     * Returned by getColumnIdentifier for each column index.
     */
    private static final String COL_IDF_DEVICE_DESCR         = "BMRConfigDeviceDescr";
    private static final String COL_IDF_DEVICE_ENABLED       = "BMRConfigDeviceEnabled";
    private static final String COL_IDF_DEVICE_DRIVER        = "BMRConfigDeviceDriver";

    
    // Parent bmr object
    private Bmr m_bmr = null;
    
    /**
     * Update the model with new information.
     */
    public void updateModel(Bmr bmr) {
        // Set before the rows are loaded so that driver lookups in getValueAt see this Bmr. A null
        // bmr throws here.
        m_bmr = bmr;
        updateModel(bmr.m_vWindowsDevice);
    }

    /**
     * Return the value at the requested row and column.
     * @param row row number
     * @param col column number
     * @return value of the requested cell, or null if there is none.
     *
     */
    public Object getValueAt(int row, int col) {
        
    	// Rows are WindowsDevice objects. A row outside the loaded range throws.
    	WindowsDevice windowsDevice = (WindowsDevice) m_label.elementAt(row);
        
        switch (col) {
            case COL_DEVICE_DESCR :
            	return getCollatableString(windowsDevice.getDescription());
            	
            case COL_DEVICE_ENABLED :
            	return (windowsDevice.getActive() ? LB_Yes : LB_No);
            	
            case COL_DEVICE_DRIVER :
                // Inactive devices show an empty driver cell, whatever their package settings.
                if(!windowsDevice.getActive()) {   
                	return null;
                }
            	// Built-in devices, and any with a nonzero PnP info id, report the native driver
            	// before any package lookup.
            	if (windowsDevice.getBuiltIn() || windowsDevice.getPnpInfoId() != 0) {
                    return getCollatableString(ST_WindowsNativeDriver);
                }
            	
                // find out package name using package id
            	if (windowsDevice.getConfigPackageId() != 0 && m_bmr != null) {
                    // Two-step lookup from device to config package to package. An id of 0 means
                    // no config package.
                    Object configPackage = SharedBMRUtil.getObjectById(m_bmr.m_vConfigPackage, windowsDevice.getConfigPackageId());
                    if (configPackage != null) {
                    	Object pkg = SharedBMRUtil.getObjectById(m_bmr.m_vPackage, 
                    			((ConfigPackage)configPackage).getPackageId());
                    	if (pkg != null) {
                    		return getCollatableString(((vrts.nbu.admin.bmr.db.Package)pkg).getName());
                    	}
                    }
                }
            	// Reached when no package name was found. A nonzero config package id that fails
            	// to resolve falls through to null.
            	if (!windowsDevice.getBuiltIn() && windowsDevice.getConfigPackageId() == 0) {
                    return getCollatableString(ST_NoMatchingDriver);
                }
            	return null;
            	            	
            default :
                return null;
        }    }

    /**
     * Return the number of columns.
     * @return count of columns.
     *
     */
    public int getColumnCount() {
        return s_columnNames.length;
    }

    /**
     * Return the requested column name.
     * @param columnIndex Column to get the name of.
     * @return String containing column name.
     *
     */
    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }

    /**
     * Return the column identifier for the given column.
     * @param idx Column to get the identifier for.
     * @return String containing column identifier.
     *
     */
    public String getColumnIdentifier(int idx) {
        switch (idx) {
            case COL_DEVICE_DESCR :
                return COL_IDF_DEVICE_DESCR;
            case COL_DEVICE_ENABLED :
                return COL_IDF_DEVICE_ENABLED;
            case COL_DEVICE_DRIVER :
                return COL_IDF_DEVICE_DRIVER;
            default :
                return null;
        }
    }
    
    public String getModelIdentifier() {
        // Fully qualified class name, so each subclass gets its own identifier.
        return this.getClass().getName();
    }
    
    /**
     * Return the class of the column.
     * @param col The column number to get the class type of.
     * @return Class The class type of the column.
     *
     */
    public Class getColumnClass(int col) {
        // Every column reports CollatableString, regardless of index.
        return CollatableString.class;
    }
}

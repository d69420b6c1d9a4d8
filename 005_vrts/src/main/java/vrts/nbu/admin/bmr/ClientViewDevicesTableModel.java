/*
 * Shows a client's Windows devices as a three-column table: description, enabled flag and driver
 * source. updateModel keeps the Bmr and passes its device vector to the base model, and getValueAt
 * reads each row back from m_label. The kept Bmr is what lets the driver column turn configuration
 * package ids into package names, so updateModel must run before driver cells can show them.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.WindowsDevice;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.CollatableString;

/**
 * Model for list of devices used in client configuration details
 */
public class ClientViewDevicesTableModel extends BMRBaseTableModel {
    private static final String[] s_columnNames = {
        ClientViewDevicesTableModel.CH_Description,
        ClientViewDevicesTableModel.CH_Enabled,
        ClientViewDevicesTableModel.CH_Driver };

    /**
     * These indexes must follow the order of s_columnNames and match the switch in
     * getColumnIdentifier.
     */
    private static final int COL_DEVICE_DESCR = 0;
    private static final int COL_DEVICE_ENABLED = 1;
    private static final int COL_DEVICE_DRIVER = 2;

    private static final String COL_IDF_DEVICE_DESCR = "BMRConfigDeviceDescr";
    private static final String COL_IDF_DEVICE_ENABLED = "BMRConfigDeviceEnabled";
    private static final String COL_IDF_DEVICE_DRIVER = "BMRConfigDeviceDriver";

    private Bmr m_bmr = null;

    public ClientViewDevicesTableModel() {
        super();
    }

    /**
     * Updates the data based on the windows devices of the given Bmr.
     */
    public void updateModel(Bmr bmr) {
        // Kept for the driver column's package lookup; while it is null, that lookup is skipped.
        m_bmr = bmr;
        updateModel(bmr.m_vWindowsDevice);
    }

    /**
     * Get the value of the specified table cell.
     * The WindowsDevice instance is used.
     */
    public Object getValueAt(int row, int col) {
        WindowsDevice d = (WindowsDevice)m_label.elementAt(row);
        switch (col) {
            case COL_DEVICE_DESCR:
                return getCollatableString(d.getDescription());
            case COL_DEVICE_ENABLED:
                return d.getActive() ? LB_Yes : LB_No;
            case COL_DEVICE_DRIVER:
                // Inactive devices get an empty driver cell.
                if (d.getActive() == false) {
                    return null;
                }

                // Checked before the package lookup, so a built-in or PnP-matched device shows the
                // native driver even if it also has a config package id.
                if (d.getBuiltIn() || d.getPnpInfoId() != 0) {
                    return getCollatableString(ST_WindowsNativeDriver);
                }

                // Two-step lookup: the device's config package id finds a ConfigPackage in
                // m_vConfigPackage, then that entry's package id finds a Package in m_vPackage. A
                // miss at either step falls through.
                if (d.getConfigPackageId() != 0 && m_bmr != null) {
                    Object cp = SharedBMRUtil.getObjectById(m_bmr.m_vConfigPackage, d.getConfigPackageId());
                    if (cp != null) {
                        Object pkg = SharedBMRUtil.getObjectById(m_bmr.m_vPackage, ((ConfigPackage)cp).getPackageId());
                        if (pkg != null) {
                            return getCollatableString(((vrts.nbu.admin.bmr.db.Package)pkg).getName());
                        }
                    }
                }

                // A nonzero config package id that did not resolve fails this test and drops into
                // default, which gives an empty cell.
                if (!d.getBuiltIn() && d.getPnpInfoId() == 0 && d.getConfigPackageId() == 0 && d.getConfigPackageId() == 0) {
                    return getCollatableString(ST_NoMatchingDriver);
                }
            default:
                return null;
        }
    }

    public Class getColumnClass(int col) {
        return CollatableString.class;
    }

    public int getColumnCount() {
        return s_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }

    /**
     * @return column identifier for the column positions
     */
    public String getColumnIdentifier(int idx) {
        switch(idx) {
            case COL_DEVICE_DESCR:
                return COL_IDF_DEVICE_DESCR;
            case COL_DEVICE_ENABLED:
                return COL_IDF_DEVICE_ENABLED;
            case COL_DEVICE_DRIVER:
                return COL_IDF_DEVICE_DRIVER;
            default:
                return null;
        }
    }

    /**
     * @return model identifier
     */
    public String getModelIdentifier() {
        // The class name serves as the model identifier.
        return this.getClass().getName();
    }
}

/*
 * Shows the host paths of one drive as a table whose first column is a checkbox, and returns the
 * checked states as the edited value. The constructor builds an inner TableModel from the drive
 * and wraps it in a CheckBoxTableMap. It seeds the map from each row's path-enabled flag and puts
 * the map in a JVTablePane, which getCustomEditor hands out. The map, not the model, holds the
 * checkbox states, so getValue reads them back row by row. setValue, setAsText and listener
 * registration do nothing, so callers see changes only by calling getValue.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveSharingHostInfo;
import vrts.nbu.admin.icache.misc.dto.MultihostedDriveInfo;

/**
 *  Property editor showing the host paths of a drive in a table, with a
 *  checkbox per path to enable or disable it.
 *
 */
public class DriveHostPathEditor implements PropertyEditor, LocalizedConstants {

    /**
     * Drive whose paths are listed; it is read only while initialize builds the table model.
     */
    private DriveInfo           drive_;

    private JVTable             table_;
    private JVTablePane         tablePane_;
    private TableModel          tableModel_; // for constructing CheckBoxTableMap
    /**
     * Holds the checkbox state for each row, in the same row order as tableModel_, which getValue
     * relies on.
     */
    private CheckBoxTableMap    checkBoxMap_;

    public DriveHostPathEditor(DriveInfo drive) {
        drive_ = drive;
        initialize();
    }


// ---------------------------------------------------------------------------
// Private methods

    private void initialize() {
        // Must exist before the map is built, since the map wraps it and the seeding loop reads
        // its rows.
        tableModel_ = new TableModel(drive_);
        checkBoxMap_ = new CheckBoxTableMap(tableModel_);
        // setup initial row selection
        for (int i = 0; i < tableModel_.getRowCount(); i++) {
            // Seeds each checkbox from the path's current enabled flag, so an editor nobody
            // touches returns the same flags from getValue.
            checkBoxMap_.setSelected(
                tableModel_.getRowObject(i).isPathEnabled(), i);
        }

        tablePane_ = new JVTablePane(checkBoxMap_);
        table_ = tablePane_.getTable();
        table_.setRowSelectionAllowed(false);
        table_.adjustColumnWidthsToPreferredSize();
        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // Column 0 shows a checkbox tied to the map; isCellEditable keeps every other column
        // read-only.
        cbToolkit.install(table_, 0); // set CheckBox for column 0

        // adjust visual size to be 1/4 of the preferred height
        Dimension size = tablePane_.getPreferredSize();
        // Integer division: a preferred height of 400 pixels becomes 100, so the pane asks for a
        // quarter of the room its full row list would need.
        size.height /= 4;
        tablePane_.setPreferredSize(size);
    }


// ---------------------------------------------------------------------------
// Public methods

    public void setReadOnly(boolean readOnly) {
        // Disabling both the table and its pane blocks checkbox edits, while the states already
        // checked are kept.
        table_.setEnabled(!readOnly);
        tablePane_.setEnabled(!readOnly);
    }


// ---------------------------------------------------------------------------
// PropertyEditor interface methods

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public String getAsText() {
        return null;
    }

    public Component getCustomEditor() {
        return this.tablePane_;
    }

    public String getJavaInitializationString() {
        // Fixed text that does not depend on the current checkbox states.
        return "drive";
    }

    public String[] getTags() {
        return null;
    }

    public Object getValue() {
        // One boolean per row in table order; for example, two hosts with only the second checked
        // give {false, true}.
        int count = this.checkBoxMap_.getRowCount();
        boolean pathConfig[] = new boolean[count];
        for (int i = 0; i < count; i++) {
            pathConfig[i] = this.checkBoxMap_.isSelected(i);
        }
        return pathConfig;
    }

    public boolean isPaintable() {
        return false;
    }

    public void paintValue(Graphics gfx, Rectangle box) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public void setAsText(String text)
        throws IllegalArgumentException {
    }

    /**
     * Ignores the value, because the checkbox states are fixed from the drive at construction.
     */
    public void setValue(Object value) {
    }

    public boolean supportsCustomEditor() {
        return true;
    }


// ---------------------------------------------------------------------------
// Custom Table Model

    class TableModel extends AbstractTableModel {

        /**
         * One entry per table row; a drive that takes the single-row branch always yields exactly
         * one row.
         */
        private DriveSharingHostInfo hostInfo_[];
        private String columnHeaders[] = {
            vrts.nbu.admin.LocalizedConstants.CH_Enabled,
            LocalizedConstants.CH_Host,
            vrts.nbu.admin.LocalizedConstants.CH_Path,
            vrts.nbu.admin.common.LocalizedConstants.CH_Port,
            vrts.nbu.admin.common.LocalizedConstants.CH_Bus,
            vrts.nbu.admin.common.LocalizedConstants.CH_Target,
            vrts.nbu.admin.common.LocalizedConstants.CH_Lun,
            vrts.nbu.admin.LocalizedConstants.CH_NDMP_Host
        };

        public TableModel(DriveInfo drive) {
            // Both tests must pass to use the shared-hosts list; a drive flagged multihosted but
            // of another class falls to the single-row branch.
            if (drive.isMultihosted() && (drive instanceof MultihostedDriveInfo)) {
                MultihostedDriveInfo mhdrive = (MultihostedDriveInfo)drive;
                hostInfo_ = mhdrive.getDriveSharingHosts();
            }
            else {
                // use drive info data
                hostInfo_ = new DriveSharingHostInfo[1];
                // Copies the drive's own host, path, SCSI address, enabled flag and NDMP host into
                // one row, so both branches give rows of the same type.
                hostInfo_[0] = new DriveSharingHostInfo(
                    drive.getDeviceHostname(), drive.getDrivePath());
                hostInfo_[0].setSCSIInfo(drive.getSCSIInfo());
                hostInfo_[0].setPathEnabled(drive.isPathEnabled());
                hostInfo_[0].setNDMPHostname(drive.getNDMPHostname());
            }

            fireTableDataChanged(); // initialize table model data
        }

        public int getColumnCount() {
            return columnHeaders.length;
        }

        public int getRowCount() {
            return hostInfo_.length;
        }

        public String getColumnName(int column) {
            // Pads the header with a space on each side, so a header Host becomes " Host ".
            StringBuffer buffer = new StringBuffer(20);
            buffer.append(" ");
            buffer.append(columnHeaders[column]);
            buffer.append(" ");
            return buffer.toString();
        }

        public Object getValueAt(int row, int column) {
            switch (column) {
            case 0: // checkbox
                // The checkbox state lives in the CheckBoxTableMap, so the model supplies only an
                // empty placeholder here.
                return "";
            case 1: // device host
                return hostInfo_[row].getHostname();
            case 2: // device path
                return hostInfo_[row].getDrivePath();
            case 3: // scsi port
                {
                    // A value of -1 means that SCSI part is absent and shows as an empty cell;
                    // port 2 shows as "2". The bus, target and lun cases follow the same rule.
                    int temp = hostInfo_[row].getSCSIInfo().port;
                    return (temp == -1 ? "" : "" + temp);
                }
            case 4: // scsi bus
                {
                    int temp = hostInfo_[row].getSCSIInfo().bus;
                    return (temp == -1 ? "" : "" + temp);
                }
            case 5: // scsi target
                {
                    int temp = hostInfo_[row].getSCSIInfo().target;
                    return (temp == -1 ? "" : "" + temp);
                }
            case 6: // scsi lun
                {
                    int temp = hostInfo_[row].getSCSIInfo().lun;
                    return (temp == -1 ? "" : "" + temp);
                }
            case 7: // ndmp host
                return hostInfo_[row].getNDMPHostname();
            default:
                return "";
            }
        }

        public DriveSharingHostInfo getRowObject(int row) {
            return hostInfo_[row];
        }

        public Class getColumnClass(int col)  {
            try {
                // Picks the class from row 0's value; a null value or a missing row 0 throws, and
                // the catch falls back to Object.class.
                return getValueAt(0, col).getClass();
            }
            catch (Exception e) {
                return Object.class;
            }
        }

        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }

    } // end of TableModel class

} // end of DriveHostPathEditor class

package vrts.nbu.admin.dmtr2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog that lists the hosts sharing a drive, one row per host, with a check box in column 0. OK
 * either hands the choice to an ActionListener or runs the drive action itself for each checked
 * host.
 */
public class DriveActionDialog extends BaseDialog implements LocalizedConstants, CommonUIConstants
{

    private JPanel mainPanel = null;
    private JTextArea textArea = null;
    private ActionListener listener_;
    static ImageIcon mhDrive = null;

    /**
     * Initialize the graphic for a multi-hosted drive
     */
    static 
    {
        mhDrive = new ImageIcon(URL_GF_Shared_Drive);
    }

    private JVTable table_ = null;
    private MyTableModel tableModel_ = null;
    private CheckBoxTableMap checkBoxTableMap = null;
    private String actionCommand = null;
    private int[] driveIndex;
    DeviceMonitorDelegate deviceMonitorPortal_ = null;
    IHostAttrPortal hostAttrPortal_ = null;
    DeviceMonitorModelListener deviceMonitorModelListener_ = null;

    /**
     * This method instantiates a DriveActionDialog object
     *
     * @param  parentFrame The reference to the parent Frame.
     * @param  listener The action listener
     * @param  singleSelect if single select is enabled or not.
     */
    public DriveActionDialog (Frame parentFrame, ActionListener listener, boolean singleSelect)
    {
        // No delegate is passed here, so okButton_clicked always takes the listener branch when
        // listener is non-null.
        this (parentFrame, null, null, singleSelect, null);

        listener_ = listener;
        return;
    }

    /**
     * This method instantiates a DriveActionDialog object
     *
     * @param  parentFrame The reference to the parent Frame.
     * @param  deviceMonitorPortal The delegate that performs the drive action
     * @param  listener The device monitor model listener
     * @param  hostAttrDelegate The host attribute portal
     */
    public DriveActionDialog (Frame parentFrame,
                              DeviceMonitorDelegate deviceMonitorPortal,
                              DeviceMonitorModelListener listener,
                              IHostAttrPortal hostAttrDelegate)
    {
        this (parentFrame, deviceMonitorPortal, listener, false, hostAttrDelegate);

        return;
    }

    /**
     * This method instantiates a DriveActionDialog object
     *
     * @param  parentFrame The reference to the parent Frame.
     * @param  deviceMonitorPortal The delegate that performs the drive action
     * @param  deviceMonitorModelListener The device monitor model listener
     * @param  singleSelectionModel if single select is enabled or not.
     * @param  hostAttrDelegate The host attribute portal
     */
    public DriveActionDialog (Frame parentFrame,
                              DeviceMonitorDelegate deviceMonitorPortal,
                              DeviceMonitorModelListener deviceMonitorModelListener,
                              boolean singleSelectionModel,
                              IHostAttrPortal hostAttrDelegate)
    {
        super (parentFrame, DG_Shared_Drive_Action, false, null);

        setParentModal (true);

        deviceMonitorPortal_ = deviceMonitorPortal;
        deviceMonitorModelListener_ = deviceMonitorModelListener;
        hostAttrPortal_ = hostAttrDelegate;

        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, createMainPanel (singleSelectionModel), 0, 0, 18, 1, new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);

        JPanel buttonPnl = createButtonPanel (false, false);
        GUIHelper.addTo (this, buttonPnl, 0, 1, 12, 0, new Insets(0, 10, 10, 10), 0.0, 0.0, 1, 1);

        pack();

        return;
    }

    private JPanel createMainPanel (boolean singleSelectionModel)
    {
        mainPanel = new JPanel(new GridBagLayout());
        final JLabel imageLabel = new JLabel (mhDrive);
        textArea = new JTextArea ();
        textArea.setBackground (getBackground());
        textArea.setLineWrap (true);
        textArea.setWrapStyleWord(true);

        textArea.setEditable (false);
        textArea.setFocusable (false);

        GUIHelper.addTo (mainPanel, imageLabel, 0, 0, 18, 0, new Insets (10, 10, 0, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo (mainPanel, textArea, 1, 0, 18, 2, new Insets (10, 10, 10, 10), 1.0, 0.0, 1, 1);
        GUIHelper.addTo (mainPanel, createTablePane (singleSelectionModel), 0, 1, 18, 1, new Insets (10, 10, 10, 10), 1.0, 1.0, 2, 1);
        mainPanel.setBorder (new EtchedBorder());

        return mainPanel;
    }

    private JVScrollPane createTablePane (boolean singleSelectionModel)
    {
        String[] columnHeaders =
        {
            CH_Drive_Name,
            CH_Host_Name,
            CH_Path,
            CH_Port,
            CH_Bus,
            CH_Target,
            CH_Lun,
            CH_NDMP_Host,
            CH_Control
        };
        tableModel_ = new MyTableModel (columnHeaders, 0);

        if (singleSelectionModel)
        {
            // In single-select mode every row is unchecked before the new value is stored, so at
            // most one row is ever checked.
            checkBoxTableMap = new CheckBoxTableMap (tableModel_)
            {
                public void setValueAt (Object val, int row, int column)
                {
                    for (int i = 0; i < model.getRowCount(); i++)
                    {
                        setSelected (false, i);
                    }

                    super.setValueAt (val, row, column);
                }
            };
        }
        else
        {
            checkBoxTableMap = new CheckBoxTableMap (tableModel_);
        }
        table_ = new JVTable (checkBoxTableMap);

        JVScrollPane scrollPane = new JVScrollPane (table_);
        scrollPane.setPreferredSize (new Dimension (580, 150));

        FocusedLineBorder focusedBorder = new FocusedLineBorder (getBackground(), table_, scrollPane);
        scrollPane.setBorder (new CompoundBorder (focusedBorder, scrollPane.getBorder()));

        CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
        // The check box editor sits on column 0, the only column MyTableModel reports as editable.
        cbToolkit.install (table_, 0);

        table_.setAutoResizeMode (JVTable.AUTO_RESIZE_ALL_COLUMNS);

        return scrollPane;
    }

    /**
     * Adds the rows to the table.
     *
     * @param  rows the information of the drive
     */
    public void setData (Object[][] rows)
    {
        // Row i of the argument is inserted at index i, so rows already in the table end up after
        // the new ones. A null rows array throws NullPointerException.
        for (int i = 0; i < rows.length; i++)
        {
            tableModel_.insertRow (i, rows[i]);
        }
    }

    /**
     * Sets the drive index for the drive.
     *
     * @param  dIndex The new driveIndex value
     */
    public void setDriveIndex (int[] dIndex)
    {
        // Kept by reference and read in parallel with the table rows: okButton_clicked pairs row i
        // with dIndex[i]. It must cover every row that can be checked.
        driveIndex = dIndex;
    }

    /**
     * Gets the driveIndex attribute of the DriveActionDialog object
     *
     * @return   The driveIndex value
     */
    public int[] getDriveIndex ()
    {
        return driveIndex;
    }

    /**
     * Sets the text to be displayed for a drive.
     *
     * @param dialogText The description
     */
    public void setDialogText (String dialogText)
    {
        textArea.setText (dialogText);

        return;
    }

    /**
     * Sets the drive name and the action to be displayed for a multihosted
     * drive.
     *
     * @param data The values for the message format
     */
    public void setDriveAndAction (String[] data)
    {
        textArea.setText (SharedUtil.format (FMT_Multihosted_Drive_Action, data));

        return;
    }

    /**
     * Sets the action to be performed on the drive
     *
     * @param  aCommand The action command
     */
    public void setActionCommand (String aCommand)
    {
        actionCommand = aCommand;
    }

    /**
     * Gets the actionCommand attribute of the DriveActionDialog object
     *
     * @return   The actionCommand value
     */
    public String getActionCommand ()
    {
        return actionCommand;
    }

    /**
     * Gets the hostNames
     *
     * @return   The hostNames in the table
     */
    public String[] getHostNames ()
    {
        final int rowCount = table_.getRowCount();
        String[] hostNames = new String[rowCount];

        for (int i = 0; i  < rowCount; i++)
        {
            // Host names come from column 1 and are cast to String, so that column must hold
            // Strings or null.
            hostNames[i] = (String) table_.getValueAt (i, 1);
        }
        return hostNames;
    }

    /**
     * This method returns selected host names
     *
     * @return   the select hosts
     */
    public String[] getSelectedHostNames ()
    {
        // Keeps table order and returns an empty array when nothing is checked.
        String[] hostNames = getHostNames();
        CheckBoxTableMap cbTableMap = getTableMap();

        // get the list of the host names to be processed
        Vector selectedHostNames = new Vector (hostNames.length);

        for (int i = 0; i < hostNames.length; i++)
        {
            if (cbTableMap.isSelected (i))
            {
                selectedHostNames.add (hostNames[i]);
            }
        }

        int sCount = selectedHostNames.size();
        String[] sHostNames = new String[sCount];

        for (int j = 0; j < sCount; j++)
        {
            sHostNames[j] = (String) selectedHostNames.elementAt (j);
        }

        return sHostNames;
    }

    /**
     * This method returns the check box table map
     *
     * @return   The CheckBoxTableMap value
     */
    public CheckBoxTableMap getTableMap ()
    {
        return checkBoxTableMap;
    }

    /**
     * This method is called when a user clicks the "OK" button.
     */
    public void okButton_clicked ()
    {
        // The listener takes precedence over the delegate. With neither set, OK only closes the
        // dialog.
        if (listener_ != null)
        {
            listener_.actionPerformed (new ActionEvent (this, 0, "OK"));
        } else if (deviceMonitorPortal_ != null)
        {
            String[] hostNames = getHostNames();
            int[] driveIndex = getDriveIndex();
            CheckBoxTableMap cbTableMap = getTableMap();

            // perform the action on each selected host
            for (int i = 0; i < hostNames.length; i++)
            {
                if (cbTableMap.isSelected (i))
                {
                    // One call per checked row, pairing the row's host name with the drive index
                    // at the same position.
                    deviceMonitorPortal_.performDriveAction (deviceMonitorModelListener_, getActionCommand(), hostNames[i], driveIndex[i]);
                }
            }
        }

        // The dialog is hidden and disposed on every OK path, so it cannot be shown again
        // afterwards.
        setVisible (false);
        dispose();

        return;
    }

    /**
     * This method is called when a user clicks the "Cancel" button.
     */
    public void cancelButton_clicked ()
    {
        setVisible (false);
        dispose();

        return;
    }

    class MyTableModel extends DefaultTableModel
    {

        public MyTableModel (Object[] columnNames, int row)
        {
            super (columnNames, row);
        }

        /**
         * The cell value is never stored here; the check state lives in the CheckBoxTableMap. The
         * table's row selection is saved before the update event and restored after it, so the
         * event does not lose the selection.
         */
        public void setValueAt (Object value, int row, int col)
        {
            int[] selection = table_.getSelectedDataModelRows();
            fireTableCellUpdated (row, col);
            table_.setSelectedDataModelRows (selection);
        }

        public Class getColumnClass (int c)
        {
            // The class is read from row 0, so this needs at least one row and a non-null value in
            // that column.
            return getValueAt (0, c).getClass();
        }

        public boolean isCellEditable (int row, int col)
        {
            if (col != 0)
            {
                return false;
            }
            return true;
        }
    }
}

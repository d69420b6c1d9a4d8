/*
 * Drives a wizard page that creates a disk pool and reports each step as a row in a status table
 * with an icon and a task description. initialize() resets the table, adds the first row, marks
 * the page busy and starts creation through the disk group portal with a MyNBDGModelAdapter
 * callback. If creation succeeds and a volume is set, a second row is added and a key is requested
 * through the KMS portal with MyKmsListener. If that key request fails, a third row is added and
 * the new pool is deleted through DeleteNBDGModelAdapter. Every callback ends in showNotBusy(),
 * which replaces its row and decides whether the page stays busy or settles the buttons and the
 * storage unit checkbox.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Fields built by createMainPanel() (the table model, the status label, the header panel and the
 * checkbox) must exist before initialize() or any callback runs, or those calls throw
 * NullPointerException.
 */
public class ProgressPanel extends NBDGWizardPanel {

    /**
     * Row positions in the progress table; rows are only appended in this order, so each constant
     * also equals the row's index in the model's Vector.
     */
    private static int FIRST_ROW = 0, SECOND_ROW = 1, THIRD_ROW = 2;
    /**
     * Placeholder rows with an arrow icon, appended while a step runs; showNotBusy() swaps in a
     * new RowData through setRowObject(), so these shared instances are never altered and can be
     * reused on a later initialize().
     */
    private final RowData THIRD_ROW_DATA = new RowData(LB_STS_Wizard_DeleteDP,
            new ImageIcon(SharedUtil.getImage(URL_GF_ArrowBullet)));
    private final RowData SECOND_ROW_DATA = new RowData(LB_Creating_KG,
            new ImageIcon(SharedUtil.getImage(URL_GF_ArrowBullet)));
    private final RowData FIRST_ROW_DATA = new RowData(LB_Creating_NBDG,
            new ImageIcon(SharedUtil.getImage(URL_GF_ArrowBullet)));
    /**
     * Assigned only in diskGroupAdded() from the first changed disk group; getNextArgument() and
     * the delete-on-key-failure path both read it.
     */
    private NBDiskGroupInfo m_diskGroup;
    private ProgressTableModel m_progressTableModel;
    private JVLabel statusLblNote;
    private MyKmsListener myKmsListener;
    /**
     * Captured in initialize() so the quoted name can be inserted into the success or failure
     * status text later.
     */
    private String diskGroupName;
    private JVCheckBox createSTUChkbox;
    private JPanel progressTextPanel;

    /** Constructor that sets the title and subtitle for the panel.
     *
     * @param   _wizard the wizard in which this panel is contained.
     * @param   _wizardInfo holds the wizard's shared variables.
     */
    public ProgressPanel(CommonFormattedWizard _wizard,
            NBDGWizardInfo _wizardInfo) {
        this(
                _wizard,
                _wizardInfo,
                false);
    }

    public ProgressPanel(
            CommonFormattedWizard _wizard,
            NBDGWizardInfo _wizardInfo,
            boolean _isSharedPanel) {
        super(13, _wizard, _wizardInfo,
                LB_NBDG_Wizard_ProgressTitle,
                LB_NBDG_Wizard_ProgressSubTitle, _isSharedPanel);
    }

    /**
     * Overrides the getNextPanel method.
     * for non-master host, next page is FinishPanel, 
     * for master host, next page is STUPage.
     *
     * @return Next panel.
     */
    public int getNextPanel() {
        // Compares the connected server with the master server name: for example server "hostA"
        // against master "hostB" returns 15, the same host returns 14, and a PortalException is
        // logged and gives -1.
        try {
            if (!HostnameValidator.isSameHost(
                    getWizardInfo().getServerPortal().getServerName(),
                    getWizardInfo().getServerPortal().getServerObjectDelegate().getMasterServerName())) {
                return 15;
            }
        } catch (PortalException e) {
            debugPrintln(
                    1,
                    "Encountered exception getting master server name. Moving to finish page");
            return -1;
        }
        return 14;
    }

    /**
     * Gets the index of the previous panel associated with this panel.
     *
     * @return Index of the previous panel.
     */
    public int getPreviousPanel() {
        return 12;
    }

    /** Retrieves the help topic you want to have displayed.
     *
     * @return The help topic for the panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard"; // NOI18N
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(
                    helpSet,
                    "HSIDD_NBDG_PROGRESS_HELP");
        }
        return m_helpTopicInfo;
    }

    /**
     * The argument is cast without a check, so anything other than NBDGEditableProperties throws
     * ClassCastException; the result of the creation request comes back only through
     * modelListener.
     */
    public void initialize(Object _obj) // Really a NBDGEditableProperties object:
    {
        NBDGEditableProperties editableProperties = (NBDGEditableProperties) _obj;
        IDiskGroupDelegate dgPortal = getWizardInfo().getDiskGroupPortal();
        MyNBDGModelAdapter modelListener = new MyNBDGModelAdapter();
        diskGroupName = editableProperties.getName();
        setEnabled(8101, false);
        // Clearing before adding the first row lets the page be re-entered and start again with
        // exactly one row at FIRST_ROW.
        m_progressTableModel.reset();
        m_progressTableModel.addRow(FIRST_ROW_DATA);
        showBusy();
        // With multiple storage servers allowed the pool is created over the wizard's storage
        // server list; otherwise a single selected OpenStorage server is used and the snapshot
        // flag is passed along.
        if (getWizardInfo().isMultipleStorageServersAllowed()) {
            dgPortal.createDiskGroupBySTServers(getWizardInfo().getStorageServers(),
                    getWizardInfo().getSelectedDiskVolumeList(), editableProperties,
                    modelListener);
        } else {
            dgPortal.createOpenStorageDiskGroup(getWizardInfo().getSelectedOpenStorageServer(),
                    getWizardInfo().getSelectedDiskVolumeList(), editableProperties,
                    getWizardInfo().isSnapshotEnabled(), modelListener);
        }
        // Shows the progress header again and clears the storage unit checkbox so a selection from
        // an earlier run is not carried into this one.
        progressTextPanel.setVisible(true);
        createSTUChkbox.setEnabled(false);
        createSTUChkbox.setSelected(false);
    }

    public Object getNextArgument() {
        // for non-master host, next page is FinishPanel, for master host, next page is STUPage. Return name of
        // the diskgroup for all these pages.
        return m_diskGroup.getName();
    }

    public void setDiskGroup(NBDiskGroupInfo _diskGroup) {
        m_diskGroup = _diskGroup;
    }

    /**
     * Starts the wizard animation, shows the long-running note and disables button ids 8101, 8102
     * and 8103 until showNotBusy() re-enables some of them.
     */
    private void showBusy() {
        getWizard().startAnimation(true);
        statusLblNote.setText(LB_NBDG_Long_Time);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);

    }

    /**
     * Since && binds tighter than ||, the first branch covers a failed creation or any deletion
     * result, and the second covers a successful creation with no volume or a successful key. Any
     * other case changes only the row, so the page stays busy while the next step runs. Example:
     * volume set, key fails, then the pool is deleted; the SECOND_ROW call matches neither branch
     * and the THIRD_ROW call ends in the failure branch.
     */
    private void showNotBusy(int rowindex, RowData _data, boolean success) {
        progressTextPanel.setVisible(false);
        m_progressTableModel.setRowObject(rowindex, _data);
        // A deletion result lands here even when it succeeds, because the pool was only removed
        // after a key failure, so the outcome is still reported as an unsuccessful creation.
        if (rowindex == FIRST_ROW && !success || rowindex == THIRD_ROW) {
            getWizard().stopAnimation();
            setEnabled(8102, false);
            setEnabled(8103, true);
            setEnabled(8101, true);
            createSTUChkbox.setEnabled(false);
            statusLblNote.setText(SharedUtil.format(
                    LB_NBDG_wizard_DiskPoolCreationUnsuccessfull, "'" + diskGroupName + "'"));
            getWizard().setDefaultButton();
        } else if (success && rowindex == FIRST_ROW && getWizardInfo().getVolume() == null
                || success && rowindex == SECOND_ROW) {
            getWizard().stopAnimation();
            setEnabled(8103, false);
            setEnabled(8102, true);
            statusLblNote.setText(SharedUtil.format(
                    LB_NBDG_Wizard_Success_Msg, "\"" + diskGroupName + "\""));
            this.setFooterText(LB_NBDG_Close_Wizard);
            // On the master server the checkbox is offered pre-selected and the cancel button
            // becomes Close; elsewhere button 8102 and cancel stay enabled. If the master name
            // lookup throws, the error is only logged and the button states set above remain.
            try {
                if (HostnameValidator.isSameHost(getWizardInfo().getServerPortal().getServerName(),
                        getWizardInfo().getServerPortal().getServerObjectDelegate()
                        .getMasterServerName())) {
                    createSTUChkbox.setEnabled(true);
                    createSTUChkbox.setSelected(true);
                    showToggleCancelCloseFinishButton(true, vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.BT_Close);
                } else {
                    setEnabled(8102, true);
                    cancelButton.setEnabled(true);
                    createSTUChkbox.setEnabled(false);
                }
            } catch (PortalException e) {
                debugPrintln(
                        1,
                        "Encountered exception getting master server name. Moving to finish page");
            }
            getWizard().setDefaultButton();
        }
    }

    /** Creates the main panel itself.
     */
    protected Component createMainPanel() {
        // Wraps the inner panel at the top-left, stretched horizontally and given all extra space
        // through weights 1.0, 1.0.
        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(panel, createInnerPanel(), 0,
                0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0),
                1.0, 1.0);

        return panel;
    }

    /** Creates the inner panel with the header text, the progress table,
     * the status note and the storage unit checkbox.
     */
    private Component createInnerPanel() {
        // Also assigns the progressTextPanel, statusLblNote and createSTUChkbox fields and,
        // through getTablePanel(), m_progressTableModel; the rest of the class uses these
        // directly.
        JPanel mainPanel = new JPanel(new GridBagLayout());
        progressTextPanel = getTextPanel(LB_NBDG_Wizard_ProgressHeader);
        JVTablePane tablePanel = getTablePanel();
        statusLblNote = new JVLabel("");
        int gridy = 0;

        GUIHelper.addTo(mainPanel, progressTextPanel, 0,
                gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0),
                1.0, 0.0);

        GUIHelper.addTo(mainPanel, tablePanel, 0, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 5),
                1.0, 1.0, 1, 2);
        gridy++;
        GUIHelper.addTo(mainPanel, statusLblNote, 0,
                gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0),
                1.0, 0.0);
        // The checkbox starts disabled; showNotBusy() enables it only after a successful run on
        // the master server.
        createSTUChkbox = new JVCheckBox(LB_NBDG_Wizard_STUCreate);
        createSTUChkbox.addActionListener(new CheckboxListener());
        createSTUChkbox.setEnabled(false);
        GUIHelper.addTo(mainPanel, createSTUChkbox, 0, gridy++, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(15, 0, 60, 10), 1.0, 0.0);
        return mainPanel;
    }

    /** Creates the panel that holds the table(s).
     */
    private JVTablePane getTablePanel() {

        JVTablePane tablePane = getTablePane();

        return tablePane;

    }

    /**
     * Creates the table model the rest of the class writes to, gives the status column an icon
     * renderer at width 60 next to a 360-wide task column, and lets only the last column absorb
     * resizing.
     */
    private JVTablePane getTablePane() {
        m_progressTableModel = new ProgressTableModel();
        JVTablePane tablePane = new JVTablePane(m_progressTableModel);
        tablePane.setPreferredSize(new Dimension(450, 250));
        tablePane.setMinimumSize(new Dimension(450, 250));
        JVTable table = tablePane.getTable();
        TableColumn col = table.getColumnModel().getColumn(0);//status
        col.setCellRenderer(new IconRenderer());
        col.setPreferredWidth(60);
        col = table.getColumnModel().getColumn(1);//tasks
        col.setPreferredWidth(360);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // add focusBorder to the tab pane.
        FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY, table, tablePane);
        // The focus line border wraps the pane's existing border instead of replacing it, so both
        // are drawn.
        tablePane.setBorder(new CompoundBorder(focusBorder, tablePane.getBorder()));

        return tablePane;
    }

    /** Creates the panel that holds the footer.
     */
    private JPanel getFooterPanel() {

        // Stacks the close-wizard text above the storage unit hint, each label filling its own
        // grid row.
        JPanel footerPanel = new JPanel(new GridBagLayout());
        JVLabel lblFinishWizard = new JVLabel(LB_NBDG_Close_Wizard);
        JVLabel lblDiskPoolConfig = new JVLabel(LB_NBDG_Wizard_NextToCreateSTU);

        GUIHelper.addTo(footerPanel, lblFinishWizard, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                1.0, 1.0);
        GUIHelper.addTo(footerPanel, lblDiskPoolConfig, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0),
                1.0, 1.0);

        return footerPanel;
    }

    /*
     * Decides on the back button state
     *
     * @param show false hides and disables the back button
     */
    public void showBackButton(boolean show) {
        // Visibility and enabled state are changed together, so a hidden back button can't be
        // triggered by keyboard either.
        backButton.setEnabled(show);
        backButton.setVisible(show);
    }

    /**
     * Two columns, status and task. The status column's value is always a blank string, and its
     * icon is supplied separately through getIcon() for IconRenderer.
     */
    class ProgressTableModel extends AbstractTableModel implements VTableIconModel {
        public final static int COL_STATUS = 0;
        public final static int COL_TASK = 1;
        public final static String COL_IDF_STATUS = "Status";//NOI18N
        public final static String COL_IDF_TASK = "PerformingTasks";//NOI18N
        private String[] m_columnNames = {vrts.nbu.LocalizedConstants.CH_Status,
            LocalizedConstants.LB_NBDG_Wizard_PerformingTasks};
        private Vector m_RowData = null;

        public ProgressTableModel() {
            m_RowData = new Vector();
            reset();
        }

        public int getColumnCount() {
            return m_columnNames.length;
        }

        public int getRowCount() {
            return m_RowData == null ? 0 : m_RowData.size();
        }

        public String getColumnName(int _column) {
            return m_columnNames[_column];
        }

        public void setRowObject(int _row, Object _obj) {
            // Vector.setElementAt throws ArrayIndexOutOfBoundsException when the row does not
            // exist yet, so each step's row must be added before that step's result is reported.
            m_RowData.setElementAt((RowData) _obj, _row);
            fireTableDataChanged();
        }

        /**
         * Returns the description for the task column and a single space for the status column; a
         * row index past the end or a null row gives null.
         */
        public Object getValueAt(int _row, int _column) {
            RowData obj = null;
            if (_row < getRowCount()) {
                if (m_RowData.elementAt(_row) != null) {
                    obj = (RowData) m_RowData.elementAt(_row);

                    switch (_column) {
                        case COL_TASK:
                            return obj.getTaskDescription();
                        default:
                            return " ";
                    }
                }
            }

            return obj;
        }

        /**
         * Only the task column can be written; writes to any other column are ignored.
         */
        public void setValueAt(Object _value, int _row, int _col) {
            switch (_col) {
                case COL_TASK:
                    ((RowData) m_RowData.elementAt(_row)).setTaskDescription((String) _value);
                    break;
            }
        }

        public void addRow(Object _obj) {
            m_RowData.addElement(_obj);
            fireTableDataChanged();
        }

        /** Returns CollatableString object's class for every column.
         *
         * @param col the column index.
         * @return the Class for CollatableString
         */
        public Class getColumnClass(int col) {
            return CollatableString.class;
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }

        /**
         * Fires a change event after clearing so the table drops the rows it was showing.
         */
        private void reset() {
            m_RowData.clear();
            fireTableDataChanged();
        }

        /**
         * Vector.elementAt throws for an index past the end, so callers must pass an existing row;
         * a null slot gives a null icon.
         */
        public Icon getIcon(int _rowIndex) {
            if (m_RowData.elementAt(_rowIndex) != null) {
                return ((RowData) m_RowData.elementAt(_rowIndex)).getIcon();
            }

            return null;
        }

        public void setIconAt(ImageIcon _icon, int _row) {
            ((RowData) m_RowData.elementAt(_row)).setIcon(_icon);
            fireTableDataChanged();
        }
    }

    /**
     * Mutable pair of task text and status icon held in one table row.
     */
    class RowData {
        private String m_taskDescription = "";
        private ImageIcon m_Icon = null;

        public RowData(String _desc, ImageIcon _Icon) {
            m_taskDescription = _desc;
            m_Icon = _Icon;
        }

        protected Icon getIcon() {
            return m_Icon;
        }

        protected void setIcon(ImageIcon _icon) {
            m_Icon = _icon;
        }

        protected String getTaskDescription() {
            return m_taskDescription;
        }

        protected void setTaskDescription(String taskDescription) {
            m_taskDescription = taskDescription;
        }
    }

    /**
     *  Inner class to listen to diskGroup model events.
     */
    class MyNBDGModelAdapter extends NBDGModelAdapter {
        /** Constructs a NBDGModelAdapter that will listen for
         *  the disk group creation result.
         */
        public MyNBDGModelAdapter() {
        }

        /**
         *  Disk group added event. This is called when a diskgroup is successfully added.
         *
         *  @param  event   The diskgroup model event.
         */
        public void diskGroupAdded(NBDGModelEvent event) {

            // Marks the first row with a checkmark; with a volume set this call leaves the page
            // busy, because the key step still follows.
            showNotBusy(FIRST_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_Created,
                    new ImageIcon(SharedUtil.getImage(
                    vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true);

            // Only the first changed disk group is used, and the event is expected to carry at
            // least one.
            NBDiskGroupInfo[] diskGroupInfo = event.getChangedDGs();
            setDiskGroup(diskGroupInfo[0]);
            //Set media server list to wizard info.
            getWizardInfo().setSelectedMediaServers(diskGroupInfo[0].getMediaServerList());

            // The second row is appended before the key request is sent so that keyAdded() or
            // portalException() has a slot to replace at SECOND_ROW.
            if (getWizardInfo().getVolume() != null) {
                // create a key only if a volume is set
                m_progressTableModel.addRow(SECOND_ROW_DATA);

                myKmsListener = new MyKmsListener(); // listens for the key creation result
                // Requests one key, pairing the single volume with the single passphrase for the
                // selected OpenStorage server's name.
                getWizardInfo().getServerPortal().getKMSPortal().createKey(getWizardInfo().getSelectedOpenStorageServer().getName(), new String[]{getWizardInfo().getVolume()}, new String[]{getWizardInfo().getPassphrase()}, myKmsListener);
            }

        }

        /** Informs the listener of a PortalException.
         * @param e The event containing the exception.
         */
        public void portalException(PortalExceptionEvent e) {
            // A failed creation ends the run at once: the first row gets the failed icon, the page
            // leaves the busy state, and the portal's localized message is shown as an error
            // dialog.
            showNotBusy(FIRST_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_CreationFailure,
                    new ImageIcon(SharedUtil.getImage(
                    vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed))), false);
            AttentionDialog.showMessageDialog(getParent(),
                    e.getPortalException().getLocalizedMessage(),
                    LocalizedConstants.LB_NBDG_Wizard_ProgressTitle,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    //Handles diskPool delete(in case of key creation failure)
    class DeleteNBDGModelAdapter extends NBDGModelAdapter {
        /** Constructs a NBDGModelAdapter that will listen for
         *  the disk group deletion result.
         */
        public DeleteNBDGModelAdapter() {
        }

        public void diskGroupsDeleted(NBDGModelEvent event) {
            // Passing true does not change the reported outcome, because any THIRD_ROW result ends
            // in the unsuccessful-creation state of showNotBusy().
            showNotBusy(THIRD_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_Deleted,
                    new ImageIcon(SharedUtil.getImage(
                    vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true);
        }

        /** Informs the listener of a PortalException.
         * @param e The event containing the exception.
         */
        public void portalException(PortalExceptionEvent e) {
            // A failed deletion also ends the run, with the failed icon on the third row and the
            // portal's message in an error dialog.
            showNotBusy(THIRD_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_KGCreationFailure,
                    new ImageIcon(SharedUtil.getImage(
                    vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed))), false);
            AttentionDialog.showMessageDialog(getParent(),
                    e.getPortalException().getLocalizedMessage(),
                    LocalizedConstants.LB_NBDG_Wizard_ProgressTitle,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Renders the status column. It gets a default renderer component first, then returns a new
     * centered label carrying the row's icon whenever the table's data model supplies icons.
     */
    private class IconRenderer implements TableCellRenderer {

        JVTable vTable = null;

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            vTable = (JVTable) table;
            // A new default renderer is built on every call, and its label is returned unchanged
            // only when the model provides no icons.
            TableCellRenderer renderer = new DefaultVTableCellRenderer();
            Component component = renderer.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);
            JLabel label = (JLabel) component;

            if (vTable.getDataModel() instanceof VTableIconModel) {

                VTableIconModel model = (VTableIconModel) vTable.getDataModel();

                Icon icon = model.getIcon(row);

                label = new JLabel(icon, JLabel.CENTER);
            }

            return label;
        }
    }

    /**
     * Only keyAdded() and portalException() act; the service-started and database-created
     * callbacks are left empty.
     */
    private class MyKmsListener implements KMSListener {
        // KMSListener implementation:

        public MyKmsListener() {
        }

        public void kmsServiceStarted(String[] s) {
        }

        /*
         * called when the key is added
         */
        public void keyAdded() {
            // A created key is the last step, so the page shows the success message and, on the
            // master server, offers storage unit creation.
            showNotBusy(SECOND_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_KGCreated,
                    new ImageIcon(SharedUtil.getImage(
                    vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true);
        }

        public void kmsDatabaseCreated() {
        }

        /**
         *  Informs the listener of a PortalException.
         *  The created disk pool is deleted again.
         *
         *  @param e	the event containing the exception
         */
        public void portalException(PortalExceptionEvent e) {
            // The key row is marked failed, which leaves the page busy. The third row is then
            // appended before the delete request so its result has a slot, and the pool recorded
            // by diskGroupAdded() is deleted before the error dialog is shown.
            showNotBusy(SECOND_ROW, new RowData(LocalizedConstants.LB_NBDG_Wizard_KGCreationFailure,
                    new ImageIcon(SharedUtil.getImage(
                    vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed))), false);
            m_progressTableModel.addRow(THIRD_ROW_DATA);
            DeleteNBDGModelAdapter deleteNBDGModelAdapter = new DeleteNBDGModelAdapter();
            getWizardInfo().getDiskGroupPortal().deleteNBDG(m_diskGroup, deleteNBDGModelAdapter);
            AttentionDialog.showMessageDialog(getParent(),
                    e.getPortalException().getLocalizedMessage(),
                    LocalizedConstants.LB_NBDG_Wizard_ProgressTitle,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Checks if the checkbox got selected/de-selected and take the necessary action.
     * It listen for checkbox selections.
     */
    private class CheckboxListener implements ActionListener {

        /**
         * Reacts only to the storage unit checkbox, and each toggle also switches the cancel
         * button to Close.
         */
        public void actionPerformed(ActionEvent e) {
            // the next button is enabled only while the storage unit checkbox is selected
            if (createSTUChkbox == e.getSource()) {
                ProgressPanel.this.nextButton.setEnabled(createSTUChkbox.isSelected());
                showToggleCancelCloseFinishButton(true, vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.BT_Close);
            }
        }
    }
}

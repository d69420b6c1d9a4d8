/*
 * Runs the storage server creation steps on a wizard page and reports each step as a row in a
 * three-column table with a status icon. initialize resets the table and buttons, then gives a
 * ProgressListener to a new SSWizardHelper, which starts the operations. The helper's callbacks
 * add one row per step description, then overwrite that row by operation id with a checkmark or
 * failure icon and the error text. When the helper reports it is no longer busy, the listener
 * enables either the forward path and the disk pool checkbox, or the back and cancel buttons.
 * getNextArgument then stores the created storage server in the shared NBDG wizard info for the
 * page that follows.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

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
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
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
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class SSProgressReporterPanel extends StorageServerWizardPanel implements LocalizedConstants {

    /**
     * One listener instance is kept for the panel's life and handed to every helper built in
     * initialize, so callbacks from each run update the same table, labels and buttons.
     */
    private IProgressStateListener listener = new ProgressListener();
    private JVLabel lblNote;
    private ProgressTableModel m_progressTableModel;
    private JVCheckBox createDiskpoolChkbox;
    /**
     * Static, so the counter is shared by all instances of this panel; updateProgressEntry uses an
     * operation id directly as a table row index, and initialize sets this back to zero at the
     * same time it clears the table.
     */
    private static int operationId = 0;
    private JPanel footerPanel;
    private NBDGWizardInfo m_nbdgWizardInfo;
    private String[] m_mediaServer;
    private JPanel progressTextPanel;

    /**
     * With this constructor m_nbdgWizardInfo stays null, and getNextArgument dereferences it, so a
     * caller that reaches getNextArgument needs the three-argument constructor.
     */
    public SSProgressReporterPanel(StorageServerWizard stsWizard, StorageServerWizardInfo storageServerInfo) {
        super(3, stsWizard, storageServerInfo, LB_SS_Progress_Page_Header, LB_SS_Progress_Page_SubHeader);
    }

    public SSProgressReporterPanel(StorageServerWizard stsWizard, StorageServerWizardInfo storageServerInfo, NBDGWizardInfo nbdgWizardInfo) {
        this(stsWizard, storageServerInfo);
        this.m_nbdgWizardInfo = nbdgWizardInfo;
    }

    /**
     * Returns the current value and then increments it, so calls after initialize yield 0, 1, 2
     * and so on.
     */
    public static int getNextOperationId() {
        int opid = operationId;
        operationId++;
        return opid;
    }

    @Override
    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        progressTextPanel = getTextPanel(LB_STS_Wizard_ProgressHeader);
        JPanel tablePanel = getTablePanel();

        int gridy = 0;

        Insets inset = new Insets(10, 0, 5, 10);
        GUIHelper.addTo(panel, progressTextPanel, 0, gridy++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        inset,
                        1.0,
                        0.0,
                        2, 1);

        inset.top = 5;
        inset.bottom = 5;
        inset.right = 5;

        //Panel for Progress Page
        GUIHelper.addTo(panel, tablePanel, 0, gridy++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        inset,
                        1.0,
                        1.0,
                        GridBagConstraints.REMAINDER, 1);

        lblNote = new JVLabel(LB_PROGRES_NOTE);

        inset.top = 10;
        inset.bottom = 5;
        inset.right = 10;

        GUIHelper.addTo(panel, lblNote, 0, gridy++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        inset,
                        1.0,
                        0.0,
                        1, 1);

        createDiskpoolChkbox = new JVCheckBox(LB_NBDG_Wizard_DiskPoolCreate);
        createDiskpoolChkbox.addActionListener(new CheckboxListener());
        // Stays disabled while operations run; notifyNotBusy enables and checks it only on
        // success.
        createDiskpoolChkbox.setEnabled(false);
        GUIHelper.addTo(panel, createDiskpoolChkbox, 0, gridy++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(15, 0, 5, 10),
                        1.0,
                        0.0,
                        1, 1);

        // The empty label takes weight 1.0 in both directions and absorbs spare space, so the rows
        // above stay packed toward the top.
        GUIHelper.addTo(panel, new JLabel(), 0, gridy++,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        1.0,
                        1.0,
                        1, 1);

        JPanel mainPanel = new JPanel(new GridBagLayout());

        // The outer panel adds a 5 pixel top gap above the whole stack.
        GUIHelper.addTo(mainPanel, panel, 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 0, 0, 0),
                        1.0,
                        1.0);

        return mainPanel;
    }

    private JPanel getTablePanel() {

        JPanel tablePanel = new JPanel(new GridBagLayout());

        JVTablePane tablePane = getTablePane();
        GUIHelper.addTo(tablePanel, tablePane, 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 1.0, 1.0,
                        1,
                        1);

        return tablePanel;
    }

    /**
     * Creates the table model here, so createMainPanel must run before initialize, which calls
     * reset on it.
     */
    private JVTablePane getTablePane() {

        m_progressTableModel = new ProgressTableModel();

        JVTablePane tablePane = new JVTablePane(m_progressTableModel);
        // Sorting is off so row positions keep matching the operation ids that updateProgressEntry
        // writes to.
        tablePane.setSortable(false);

        Dimension dim = new Dimension(450, 250);
        tablePane.setPreferredSize(dim);
        tablePane.setMinimumSize(dim);

        JVTable table = tablePane.getTable();

        TableColumn col = table.getColumnModel().getColumn(ProgressTableModel.COL_STATUS);
        // The status column is drawn by IconRenderer, which shows the row's icon instead of the
        // cell value.
        col.setCellRenderer(new IconRenderer());
        col.setPreferredWidth(60);

        col = table.getColumnModel().getColumn(ProgressTableModel.COL_TASK);
        col.setPreferredWidth(300);

        col = table.getColumnModel().getColumn(ProgressTableModel.COL_ERROR_DESC);
        col.setPreferredWidth(200);

        // With auto resize off the column widths stay at 60, 300 and 200, a total of 560, wider
        // than the 450 pixel preferred size of the pane.
        table.setAutoResizeMode(JVTable.AUTO_RESIZE_OFF);

        FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY, table, tablePane);
        tablePane.setBorder(new CompoundBorder(focusBorder, tablePane.getBorder()));

        return tablePane;

    }

    private void showErrorMessage(String message) {
        // Shows an attention dialog parented on this panel and titled with the storage server
        // wizard caption.
        AttentionDialog.showMessageDialog(SSProgressReporterPanel.this,
                                          message,
                                          LocalizedConstants.DG_StorageServer_wizard,
                                          0);
    }

    /**
     * Appends a row with the arrow bullet icon and empty details to mark a step that has started;
     * updateProgressEntry later replaces the row when the step reports its result.
     */
    public void addProgressEntry(boolean status, String taskDescription) {
        RowData rowData = new RowData(taskDescription, "", new ImageIcon(SharedUtil.getImage(URL_GF_ArrowBullet)));
        m_progressTableModel.addRow(rowData);
    }

    /**
     * Chooses the storage server type, records it with the media server list in the wizard info,
     * decides whether multiple storage servers are allowed, and returns what the next page
     * expects.
     */
    public Object getNextArgument() {

        int storageOption = getWizardInfo().getStorageTypeOption();
        String stsType = null;
        // options 1 and 2 are PureDisk storage servers
        if (storageOption == 2 || storageOption == 1) {
            stsType = "PureDisk";
        } else {
            stsType = getWizard().getStorageServerWizardInfo().getStorageServerInfo().getStsType();
        }
        m_nbdgWizardInfo.setStorageServerType(stsType);

        StorageServerInfo storageServerInfo = getWizard().getStorageServerWizardInfo().getStorageServerInfo();
        // Uses the media server list captured in initialize, so it reflects the list at the time
        // the operations were started.
        storageServerInfo.setMediaServerList(m_mediaServer);

        // Multiple storage servers are allowed only if the connected server passes the version
        // check against "6.5.2" and the type is AdvancedDisk; for example option 1 gives PureDisk
        // and therefore false, and an older server gives false for any type.
        if (HostGenderInfoProvider.isHostVersionCompatible(m_nbdgWizardInfo.getUIargs().getSubject(), m_nbdgWizardInfo.getUIargs().getServerName(), "6.5.2")) {
            if ((stsType != null) && (stsType.equals("AdvancedDisk"))) {
                m_nbdgWizardInfo.setMultipleStorageServersAllowed(true);
            } else {
                m_nbdgWizardInfo.setMultipleStorageServersAllowed(false);
            }
        } else {
            m_nbdgWizardInfo.setMultipleStorageServersAllowed(false);
        }

        StorageServerInfo[] stServersInfo = new StorageServerInfo[] { storageServerInfo };
        // Option 0 stores and returns a one-element array; every other option stores the single
        // server as the selected open storage server and returns it through the getter.
        if (storageOption == 0) {
            m_nbdgWizardInfo.setStorageServers(stServersInfo);
            return stServersInfo;
        }
        m_nbdgWizardInfo.setSelectedOpenStorageServer(storageServerInfo);
        return m_nbdgWizardInfo.getSelectedOpenStorageServer();
    }

    public int getNextPanel() {
        // Option 3 moves to panel index 10 and any other option to index 7.
        if (getWizardInfo().getStorageTypeOption() == 3) {
            return 10;
        } else {
            return 7;
        }
    }

    @Override
    public int getPreviousPanel() {
        return 2;
    }

    /**
     * Options 1, 2 and 3 each pick their own help topic id; option 0 and any value outside 1 to 3
     * keep the default id. The result is also kept in the inherited m_helpTopicInfo.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {

        String helpSet = "Wizard";
        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        String helpTopicID = "HSIDD_STS_PROGRESS_AD_HELP";
        if (storageTypeOption == 1) {
            helpTopicID = "HSIDD_STS_PROGRESS_PDDE_HELP";
        } else if (storageTypeOption == 2) {
            helpTopicID = "HSIDD_STS_PROGRESS_PDDO_HELP";
        } else if (storageTypeOption == 3) {
            helpTopicID = "HSIDD_STS_PROGRESS_OS_HELP";
        }

        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

    @Override
    public void initialize(Object _obj) {
        // Restarts operation ids at zero so they line up with rows of the table cleared below.
        operationId = 0;

        // All navigation is disabled while the operations run; notifyNotBusy re-enables the
        // buttons that fit the outcome.
        cancelButton.setEnabled(false);
        nextButton.setEnabled(false);
        backButton.setEnabled(false);

        lblNote.setText(LB_PROGRES_NOTE);

        // Clear the table data
        m_progressTableModel.reset();

        m_mediaServer = getWizardInfo().getMediaServerList();

        // Drops any earlier footer so that getFooterPanel builds a fresh one on its next call.
        if (footerPanel != null) {
            footerPanel.removeAll();
            footerPanel = null;
        }

        // The header text may have been hidden by notifyNotBusy at the end of a previous run.
        progressTextPanel.setVisible(true);

        // A new helper is built for each initialize call and reports back through the shared
        // listener.
        SSWizardHelper helper = new SSWizardHelper(getWizard(), listener);
        helper.initiateOperations();
    }

    /**
     * Builds the footer with two stacked labels on first call and returns the same panel after
     * that until initialize clears it.
     */
    private JPanel getFooterPanel() {
        if (footerPanel == null) {
            footerPanel = new JPanel(new GridBagLayout());

            JVLabel lblFinishWizard = new JVLabel(LocalizedConstants.LBc_Close_Wizard);
            JVLabel lblDiskPoolConfig = new JVLabel(LB_Disk_Pool_Config);

            GUIHelper.addTo(footerPanel, lblFinishWizard, 0, 0,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0),
                            1.0,
                            1.0);

            GUIHelper.addTo(footerPanel, lblDiskPoolConfig, 0, 1,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH,
                            new Insets(5, 0, 0, 0),
                            1.0,
                            1.0);

        }
        return footerPanel;
    }

    /**
     * Turns helper callbacks into table updates, error dialogs and wizard info changes; each
     * status callback rewrites the row whose index equals the event's operation id.
     */
    private class ProgressListener implements IProgressStateListener {

        @Override
        public void credentialsVerificationOnMediaServerStatus(SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
            } else {
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
            }
        }

        @Override
        public void setPropertiesStatus(SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
            } else {
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
                // On failure the row is updated first, then a dialog shows the description and
                // error joined by a hyphen.
                showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
            }
        }

        @Override
        public void storageServerCreationStatus(SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                // The event's information is cast to StorageServerInfo, so on success the helper
                // must supply that type or the cast throws.
                getWizardInfo().setStorageServerCreationSuccessful(true);
                getWizardInfo().setStorageServerInfo((StorageServerInfo)event.getInformation());
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
            } else {
                getWizardInfo().setStorageServerCreationSuccessful(false);
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
                showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
            }
        }

        @Override
        public void setOperationDescription(String msg) {
            // Each new step description appends a row, so the order of these calls sets the row
            // index for each step.
            addProgressEntry(false, msg);
        }

        @Override
        public void notifyNotBusy(boolean isSuccess) {

            lblNote.setText("");
            progressTextPanel.setVisible(false);

            if (isSuccess) {
                backButton.setEnabled(false);
                nextButton.setEnabled(true);
                showToggleCancelCloseFinishButton(true, LocalizedConstants.BT_Close);

                createDiskpoolChkbox.setEnabled(true);
                // On success the checkbox starts checked, which matches the enabled Next button.
                createDiskpoolChkbox.setSelected(true);

                // The server name is wrapped in quotes on success; the failure message below
                // formats the bare name.
                lblNote.setText(SharedUtil.format(LocalizedConstants.LB_Storage_Server_Creation_Successful, "\"" + getWizardInfo().getStorageServerName() + "\""));
                setFooterText(LocalizedConstants.LBc_Close_Wizard);

                getWizard().setDefaultButton();
            } else {
                showCloseButton(false);
                cancelButton.setEnabled(true);
                backButton.setEnabled(true);
                createDiskpoolChkbox.setSelected(false);
                createDiskpoolChkbox.setEnabled(false);
                nextButton.setEnabled(false);

                lblNote.setText(SharedUtil.format(LocalizedConstants.LB_Storage_Server_Creation_UnSuccessful, getWizardInfo().getStorageServerName()));
            }
        }

        @Override
        public void storageServerDeletionStatus(SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
            } else {
                updateProgressEntry(event.getOperationId(), event.isSuccess(), event.getOperationDescription(), event.getErrorMessage());
            }
            // Whatever the deletion outcome, the wizard info is marked as not having a
            // successfully created server.
            getWizardInfo().setStorageServerCreationSuccessful(false);
        }
    }

    /**
     * The row must already exist: setElementAt throws for an index at or past the row count. For
     * example, after three descriptions are added, rows 0 to 2 exist, and a successful event with
     * id 1 replaces row 1 with a checkmark row.
     */
    public void updateProgressEntry(int row, boolean status, String taskDescription, String errorDescription) {
        ImageIcon icon = null;
        if (status) {
            icon = new ImageIcon(SharedUtil.getImage(URL_GF_Checkmark));
        } else {
            icon = new ImageIcon(SharedUtil.getImage(URL_Gs_Job_State_Failed));
        }
        RowData rowData = new RowData(taskDescription, errorDescription, icon);
        m_progressTableModel.setRowObject(row, rowData);
    }

    /**
     * Keeps one RowData per step in insertion order and serves the task and details text, plus
     * icons through VTableIconModel.
     */
    class ProgressTableModel extends AbstractTableModel implements VTableIconModel {

        // Column references
        public static final int COL_STATUS = 0;
        public static final int COL_TASK = 1;
        public static final int COL_ERROR_DESC = 2;
        // Column names for table header
        private String[] m_columnNames = new String[]{ vrts.nbu.LocalizedConstants.CH_Status,
            LB_STS_Wizard_PerformingTask, CH_Details };

        // Table data
        private Vector<RowData> m_RowData = null;

        /**
         * Constructor of the class
         */
        public ProgressTableModel() {
            m_RowData = new Vector<>();
        }

        /**
         * Returns the number of columns
         */
        @Override
        public int getColumnCount() {
            // Three columns: status, task and details.
            return m_columnNames.length;
        }

        /**
         * Returns the number of rows
         */
        @Override
        public int getRowCount() {
            return ((m_RowData == null) ? 0 : m_RowData.size());
        }

        /**
         * @param _column
         *                Column number
         * @return column name
         */
        @Override
        public String getColumnName(int _column) {
            return m_columnNames[_column];
        }

        /**
         * Replaces the whole row object and fires a full data change rather than a single row
         * update.
         */
        public void setRowObject(int _row, Object _obj) {
            m_RowData.setElementAt((RowData) _obj, _row);
            fireTableDataChanged();
        }

        public void addRow(Object _obj) {
            // A null row is ignored, so the row count and later indexes are unchanged.
            if (_obj == null) {
                // return without adding anything, conditional addition.
                return;
            }
            m_RowData.addElement((RowData) _obj);
            fireTableDataChanged();
        }

        @Override
        public Object getValueAt(int _row, int _column) {
            // Rows past the end return null; the status column returns a single space because
            // IconRenderer draws that cell from getIcon.
            Object obj = null;
            if (_row < getRowCount()) {
                obj = m_RowData.elementAt(_row);
            } else {
                return obj;
            }

            switch (_column) {
                case ProgressTableModel.COL_TASK:
                    return ((RowData) obj).getTaskDescription();

                case ProgressTableModel.COL_ERROR_DESC:
                    return ((RowData) obj).getErrorDescription();
            }
            return " ";
        }

        @Override
        public void setValueAt(Object _value, int _row, int _col) {
            switch (_col) {
                case (ProgressTableModel.COL_TASK):
                    m_RowData.elementAt(_row).setTaskDescription((String) _value);
                    break;
                case (ProgressTableModel.COL_ERROR_DESC):
                    m_RowData.elementAt(_row).setErrorDescription((String) _value);
                    break;
                default:
                    break;
            }
        }

        @Override
        public Class<CollatableString> getColumnClass(int col) {
            return (CollatableString.class);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        // removes all rows from the table
        private void reset() {
            // Empties the rows and notifies the view, so a rerun starts from row 0.
            m_RowData.clear();
            fireTableDataChanged();
        }

        @Override
        public Icon getIcon(int _rowIndex) {
            return m_RowData.elementAt(_rowIndex).getIcon();
        }

        /**
         * Sets the icon on an existing row and repaints the whole table.
         */
        public void setIconAt(ImageIcon _icon, int _row) {
            m_RowData.elementAt(_row).setIcon(_icon);
            fireTableDataChanged();
        }

    }

    /**
     *  Class to hold Progress data.
     */
    class RowData {

        /**
         * Holds the task text, error text and icon for one progress row; the constructor takes
         * them in that order.
         */
        private String m_taskDescription = "";
        private String m_errorDescription;
        private ImageIcon m_Icon = null;

        public RowData(String _desc, String errorDesc, ImageIcon _Icon) {
            m_errorDescription = errorDesc;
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

        public String getErrorDescription() {
            return m_errorDescription;
        }

        public void setErrorDescription(String description) {
            m_errorDescription = description;
        }

    }

    /**
     * Draws the status cell as a centered icon taken from the model for the row.
     */
    private class IconRenderer implements TableCellRenderer {

        JVTable vTable = null;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {

            vTable = (JVTable) table;
            // A new default renderer is made on each call; its label is used only if the model
            // does not supply icons.
            TableCellRenderer renderer = new DefaultVTableCellRenderer();
            Component component = renderer.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus,
                    row, column);
            JLabel label = (JLabel) component;
            // If the model supplies icons, a fresh centered label holding only the row's icon
            // replaces the default label, so the cell value text is not shown.
            if (vTable.getDataModel() instanceof VTableIconModel) {
                Icon icon = ((VTableIconModel) vTable.getDataModel()).getIcon(row);
                label = new JLabel(icon, SwingConstants.CENTER);
            }

            return label;
        }

    }

    /**
     * Makes the Next button follow the disk pool checkbox, so unchecking it leaves only Close to
     * end the wizard.
     */
    private class CheckboxListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (createDiskpoolChkbox == e.getSource()) {
                nextButton.setEnabled(createDiskpoolChkbox.isSelected());
                showToggleCancelCloseFinishButton(true, LocalizedConstants.BT_Close);
            }
        }

    }
}

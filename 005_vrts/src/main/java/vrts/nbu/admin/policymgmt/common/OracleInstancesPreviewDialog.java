/*
 * Shows, in a read-only table with OK and CANCEL buttons, the Oracle instances that belong to one
 * instance group. The dialog listens for Oracle application events. refreshPanel asks the server
 * portal's Oracle delegate to fetch every instance and passes the dialog itself as the listener.
 * oracleInstancesRefreshed then filters the returned list by the group's name and hands the
 * matching instances to the inner table model, which the JVMultiViewPane displays. Portal failures
 * come back through portalException as a message box. The fetch is skipped while the model already
 * holds rows, so a group with no instances is fetched again on each refresh.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.client.JBP.BaseTableModel;

public class OracleInstancesPreviewDialog extends CommonBaseDialog implements IOracleInstanceListener {
    private JVTablePane tablePane_;
    private JVTable table_;
    /**
     * Always an InstanceTableModel; oracleInstancesRefreshed casts it back to that type to replace
     * the rows.
     */
    private TableModel tableModel_;
    /**
     * Supplies the UI argument supplier that initTable uses to locate the server portal.
     */
    private BackupPoliciesView activeView_;
    /**
     * Only its group name is read, as the filter applied to fetched instances.
     */
    private OracleInstanceGroupsInfo selectedGroupObj;
    /**
     * Copied into the pane only in initComponents, so changing it afterwards does not affect the
     * pane.
     */
    private boolean isSortable = false;

    /**
     * The fields must be set before initComponents, because initComponents reads isSortable when
     * it configures the pane.
     */
    public OracleInstancesPreviewDialog(Dialog parent,
            String title, boolean modal, ActionListener listener,
            BackupPoliciesView activeView, OracleInstanceGroupsInfo sgInfo, boolean enableSorting) {
        super(parent, title, modal, listener);

        this.activeView_ = activeView;
        this.selectedGroupObj = sgInfo;
        this.isSortable = enableSorting;

        initComponents();
    }

    public OracleInstancesPreviewDialog(Frame parent,
            String title, boolean modal, ActionListener listener,
            BackupPoliciesView activeView, OracleInstanceGroupsInfo sgInfo, boolean enableSorting) {
        super(parent, title, modal, listener);

        this.activeView_ = activeView;
        this.selectedGroupObj = sgInfo;
        this.isSortable = enableSorting;

        initComponents();
    }

    /**
     * Convenience overload that leaves column sorting off.
     */
    public OracleInstancesPreviewDialog(Dialog parent,
            String title, boolean modal, ActionListener listener,
            BackupPoliciesView activeView, OracleInstanceGroupsInfo sgInfo) {
        this(parent, title, modal, listener, activeView, sgInfo, false);
    }

    public OracleInstancesPreviewDialog(Frame parent,
            String title, boolean modal, ActionListener listener,
            BackupPoliciesView activeView, OracleInstanceGroupsInfo sgInfo) {
        this(parent, title, modal, listener, activeView, sgInfo, false);
    }

    /**
     * Builds the model, pane and layout; the table stays empty until refreshPanel triggers a
     * fetch.
     */
    private void initComponents() {
        tableModel_ = new InstanceTableModel();
        tablePane_ = new JVMultiViewPane(tableModel_);
        tablePane_.setTableTitleText(LocalizedConstants.TR_Instances);
        table_ = tablePane_.getTable();
        tablePane_.setSortable(this.isSortable);
        setLayout(new GridBagLayout());

        // Row 0 holds the table and takes all extra width and height (weights 1.0 and 1.0); row 1
        // holds the buttons with weighty 0.0, so resizing only widens them.
        GUIHelper.addTo(this, tablePane_, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5), 0, 0);

        GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 0, 0);
        pack();
    }

    private JPanel buildControlButtonPanel() {
        // Asks the base dialog for a panel with OK and CANCEL buttons.
        return createButtonPanel("OK", "CANCEL", "none", "none", "none", 0);
    }

    /**
     * Shows the wait cursor around the fetch request, and sends the request only when the model
     * has no rows.
     */
    public void refreshPanel() {
        setWaitCursor(true);
        if (!isTableLoaded()) {
            initTable();
        }
        setWaitCursor(false);
    }

    public BackupPoliciesView getActiveView() {
        return activeView_;
    }

    /**
     * Reports the OK command through fireActionPerformed; the dialog itself does nothing else
     * here.
     */
    @Override
    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }

    /**
     * Does nothing when no help topic has been set on the dialog.
     */
    @Override
    protected void helpButton_clicked() {
        if (helpTopicInfo != null)
            Util.showHelpTopic(helpTopicInfo.helpSet,
                    helpTopicInfo.helpTopic, Util.getWindow(this));
    }

    /**
     * Any row at all counts as loaded, so a fetch that produced zero matching instances leaves the
     * table counted as not loaded.
     */
    private boolean isTableLoaded() {
        return tableModel_.getRowCount() > 0;
    }

    /**
     * Looks up the server portal for the active view and requests every Oracle instance,
     * registering this dialog as the listener that receives the list or the failure.
     */
    private void initTable() {
        ServerPortal serverPortal = PortalControl.getServerPortal(activeView_
                .getUIArgumentSupplier());
        OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
        delegate.fetchAllOracleInstances(this, true);
    }

    /**
     * Read-only model of seven columns over a list of OracleInstanceInfo. The offsets below tie
     * each column index to its header, value, class and identifier, so the four switches must stay
     * in step.
     */
    private class InstanceTableModel extends BaseTableModel {

        /**
         * updateModel replaces this list rather than merging into it. It may be null, which
         * getRowCount and getValueAt treat as empty.
         */
        private ArrayList<OracleInstanceInfo> m_data = new ArrayList<OracleInstanceInfo>();
        private static final int NUMBER_OF_COLUMNS = 7;
        private static final int INSTANCE_NAME_OFFSET = 0;
        private static final int STATE_OFFSET = 1;
        private static final int HOST_OFFSET = 2;
        private static final int OS_TYPE_OFFSET = 3;
        private static final int ORACLE_HOME_OFFSET = 4;
        private static final int INSTANCE_GROUP_OFFSET = 5;
        private static final int REGISTERED_OFFSET = 6;

        public InstanceTableModel() {
        }

        /**
         * Stores the caller's list directly, without copying it, then notifies listeners so the
         * table re-reads the row count and cells. A null list shows as an empty table.
         */
        public void updateModel(ArrayList<OracleInstanceInfo> data) {
            m_data = data;
            fireTableDataChanged();
            table_.repaint();
        }

        public ArrayList<OracleInstanceInfo> getModelData() {
            return m_data;
        }

        /**
         * Returns the localized header for columns 0 to 6 and an empty string for any other index.
         */
        public String getColumnName(int column) {
            String colName = "";
            switch (column) {
                case INSTANCE_NAME_OFFSET:
                    colName = LocalizedConstants.CH_Oracle_Instance_Name;
                    break;
                case STATE_OFFSET:
                    colName = LocalizedConstants.CH_Instance_State;
                    break;
                case HOST_OFFSET:
                    colName = LocalizedConstants.CH_Instance_Host;
                    break;
                case OS_TYPE_OFFSET:
                    colName = LocalizedConstants.CH_Instance_OS_Type;
                    break;
                case ORACLE_HOME_OFFSET:
                    colName = LocalizedConstants.CH_Oracle_Home;
                    break;
                case INSTANCE_GROUP_OFFSET:
                    colName = LocalizedConstants.CH_Instance_Group;
                    break;
                case REGISTERED_OFFSET:
                    colName = LocalizedConstants.CH_Registered;
                    break;
            }
            return colName;
        }

        public Object getValueAt(int row, int column) {
            Object value = null;
            // A null list or a row past the end yields null rather than an exception.
            if (m_data != null && row < m_data.size()) {
                OracleInstanceInfo infoObj = m_data.get(row);
                switch (column) {
                    case INSTANCE_NAME_OFFSET:
                        value = infoObj.getInstanceName();
                        break;
                    case STATE_OFFSET:
                        value = infoObj.getStateValue();
                        break;
                    case HOST_OFFSET:
                        value = infoObj.getHost();
                        break;
                    case OS_TYPE_OFFSET:
                        value = infoObj.getOSTypeValue();
                        break;
                    case ORACLE_HOME_OFFSET:
                        value = infoObj.getOracleHome();
                        break;
                    case INSTANCE_GROUP_OFFSET:
                        value = infoObj.getInstanceGroup();
                        break;
                    case REGISTERED_OFFSET:
                        // A registration value of zero or below is shown as an empty cell, so 0
                        // and -1 both give null. A positive value becomes a Date counted in
                        // milliseconds since the epoch.
                        long lgValue = infoObj.getRegistered();
                        value = (lgValue <= 0) ? null : new Date(lgValue);
                        break;
                }
            }
            return value;
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return this.NUMBER_OF_COLUMNS;
        }

        @Override
        public int getRowCount() {
            if (m_data == null) {
                return 0;
            }
            return m_data.size();
        }

        /**
         * Declares Date for the registered column to match the Date objects that getValueAt
         * returns, and null for any index outside 0 to 6.
         */
        @Override
        public java.lang.Class getColumnClass(int col) {
            switch (col) {
                case INSTANCE_NAME_OFFSET:
                case STATE_OFFSET:
                case HOST_OFFSET:
                case OS_TYPE_OFFSET:
                case ORACLE_HOME_OFFSET:
                case INSTANCE_GROUP_OFFSET:
                    return String.class;
                case REGISTERED_OFFSET:
                    return Date.class;
            }
            return null;
        }

        /**
         * Returns fixed, non-localized keys for each column, unlike the localized headers from
         * getColumnName; an unknown index gives an empty string.
         */
        @Override
        public String getColumnIdentifier(int column) {
            String retString = "";
            switch (column) {
                case INSTANCE_NAME_OFFSET:
                    retString = "instanceName";
                    break;
                case STATE_OFFSET:
                    retString = "state";
                    break;
                case HOST_OFFSET:
                    retString = "host";
                    break;
                case OS_TYPE_OFFSET:
                    retString = "osType";
                    break;
                case ORACLE_HOME_OFFSET:
                    retString = "ORAHome";
                    break;
                case INSTANCE_GROUP_OFFSET:
                    retString = "instanceGroup";
                    break;
                case REGISTERED_OFFSET:
                    retString = "registered";
                    break;
            }
            return retString;
        }

        @Override
        public String getModelIdentifier() {
            return "previewInstanceTable";
        }
    }

    /**
     * Clears the wait cursor and shows the failure's localized message under the Instances title.
     */
    @Override
    public void portalException(PortalExceptionEvent e) {
        setWaitCursor(false);
        AttentionDialog.showMessageDialog(this, e.getPortalException().getLocalizedMessage(), LocalizedConstants.TR_Instances, 2);
    }

    /**
     * Only instance-list refreshes and portal failures affect this dialog; this and the other
     * empty callbacks ignore their events.
     */
    @Override
    public void oracleInstanceCreated(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceDeleted(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceModified(OracleAppEvent event) {
    }

    /**
     * Receives the full instance list from the fetch and keeps only instances whose group name
     * exactly equals the selected group's name. It then replaces the model's rows with them. For
     * example, with instances in groups G1, G1 and G2 and G1 selected, the table shows two rows.
     */
    @Override
    public void oracleInstancesRefreshed(OracleAppEvent event) {
        setWaitCursor(true);
        ArrayList<OracleInstanceInfo> allGroups = event.getInstancesInfo();
        ArrayList<OracleInstanceInfo> selectedGroupInstances = new ArrayList<OracleInstanceInfo>();
        for (OracleInstanceInfo instanceInfo : allGroups) {
            // keep only the instances belonging to the selected group
            if (instanceInfo.getInstanceGroup().equals(selectedGroupObj.getGroupName())) {
                selectedGroupInstances.add(instanceInfo);
            }
        }
        ((InstanceTableModel) tableModel_).updateModel(selectedGroupInstances);
        setWaitCursor(false);
    }

    @Override
    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleCredentialsValidated(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
    }

    @Override
    public void oracleCredentialsFetched(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceGroupCreated(OracleAppEvent event) {
    }

    @Override
    public void oracleRacsRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleRacCreated(OracleAppEvent event) {
    }

    @Override
    public void oracleRacDeleted(OracleAppEvent event) {
    }

    @Override
    public void oracleRacModified(OracleAppEvent event) {
    }

    @Override
    public void oracleRacInstancesRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleRacInstanceCreated(OracleAppEvent event) {
    }

    @Override
    public void oracleRacInstanceDeleted(OracleAppEvent event) {
    }

    @Override
    public void oracleRacInstanceModified(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
    }
}

/*
 * Runs a server-side discovery test of a query URI against a policy and shows, in a dialog, which
 * virtual machines the query includes, excludes or fails on. Each constructor builds the widgets,
 * lays them out, then sends the test request and shows the dialog. The server answers through a
 * listener with a test ID, which starts a timer thread that repeatedly asks the server for results
 * until the batch for that ID reports done. The results then fill the table model and the summary
 * counts, the busy animation is removed and the cancel button is relabelled Close. The fields
 * testInprogress, testID and cancelButtonClicked are shared by the listener callbacks, the polling
 * thread and the cancel handler.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import Symantec.NetBackup.SL.NCFMgmt.VMState;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ncf.adapter.NCFModelAdapter;
import vrts.nbu.admin.icache.ncf.adapter.NCFTestDiscoveryEvent;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.TimerThread;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Dialog whose lifetime is one discovery test: it has no way to restart a test, and closing it
 * ends the session.
 */
public class TestDiscoveryQueryDialog extends CommonBaseDialog implements
        FrameworkConstants, LocalizedString {
    private UIArgumentSupplier m_argSupplier = null;
    private JVTable testResultsTable = null;
    private JVTablePane testResultsTablePane = null;
    private TestDiscoveryTableModel testResultsTableModel = null;
    private BusyAnimation busyAnimation_ = null;
    private PolicyInfo policyInfo = null;
    private String queryURI = null;
    /**
     * True from the moment the request is sent until results arrive or an error is reported; it
     * decides whether Cancel asks for confirmation or simply closes.
     */
    private boolean testInprogress = false;
    /**
     * Server-assigned ID of the running test; it stays 0 until discoveryResultUpdated arrives, so
     * a cancel before that sends 0.
     */
    private int testID = 0;
    /**
     * Created once per dialog and started only from the discoveryResultUpdated callback.
     */
    private TestDiscoveryScan testDiscoveryScan = new TestDiscoveryScan();
    private MultilineLabel errorTextArea;
    private JVLabel includedLabel;
    private JVLabel excludedLabel;
    private JVLabel failedLabel;
    /**
     * Set by the cancel handler so that a poll already scheduled on the timer thread returns
     * without contacting the server.
     */
    private boolean cancelButtonClicked = false;

    /**
     * The fields must be assigned before init and addComponents, because the layout reads queryURI
     * and policyInfo. testDiscovery comes last because it shows the dialog, so every component
     * must already exist.
     */
    public TestDiscoveryQueryDialog(Dialog parent,
            UIArgumentSupplier argSupplier, String queryURI,
            PolicyInfo policyInfo) {
        super(parent, SharedUtil.format(
                TEST_DISCOVERY_DIALOG_TITLE,
                policyInfo.getPolicyName()), true, null);
        m_argSupplier = argSupplier;
        this.policyInfo = policyInfo;
        this.queryURI = queryURI;
        init();
        addComponents();
        testDiscovery();
    }

    /**
     * Same sequence as the Dialog-parent constructor; only the owner type differs.
     */
    public TestDiscoveryQueryDialog(Frame parent,
            UIArgumentSupplier argSupplier, String queryURI,
            PolicyInfo policyInfo) {
        super(parent, SharedUtil.format(
                TEST_DISCOVERY_DIALOG_TITLE,
                policyInfo.getPolicyName()), true, null);
        m_argSupplier = argSupplier;
        this.policyInfo = policyInfo;
        this.queryURI = queryURI;
        init();
        addComponents();
        testDiscovery();
    }

    /**
     * The summary labels start with an empty count so that they exist and can be laid out before
     * updateSummary fills in real numbers.
     */
    private void init() {
        createTable();
        errorTextArea = new MultilineLabel();
        errorTextArea.setWrapStyleWord(false);
        errorTextArea.setText("");
        failedLabel = new JVLabel(SharedUtil.format(
                LocalizedString.TEST_DISCOVERY_FAILED_LABEL, ""));
        excludedLabel = new JVLabel(SharedUtil.format(
                LocalizedString.TEST_DISCOVERY_Excluded_LABEL, ""));
        includedLabel = new JVLabel(SharedUtil.format(
                LocalizedString.TEST_DISCOVERY_Included_LABEL, ""));
    }

    /**
     * Shows the busy animation, resets the flags and sends the request, with the test attribute
     * added to the URI by QueryBuilderUtil. Polling starts only after the server reports a test ID
     * through the adapter.
     */
    private void testDiscovery() {
        showBusy(TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE);
        ServerPortal serverPortal = PortalControl
                .getServerPortal(m_argSupplier);
        // Both flags are reset before the request goes out, so that any callback or poll sees a
        // running, uncancelled test.
        testInprogress = true;
        cancelButtonClicked = false;
        serverPortal.getNCFDelegate().performDiscoveryTest(
                QueryBuilderUtil.addTestQueryAttributeToUri(queryURI),
                policyInfo, new NCFModelAdapter() {
                    @Override
                    public void discoveryResultUpdated(
                            NCFTestDiscoveryEvent event) {
                        // The ID must be stored before the timer starts, because every poll and a
                        // later cancel use it.
                        testID = event.getTestID();
                        testDiscoveryScan.start();
                    }

                    @Override
                    public void portalException(PortalExceptionEvent e) {
                        // On a server error the dialog leaves the busy state, reports the message,
                        // stops any polling and turns Cancel into Close, so that a later click
                        // just disposes.
                        showNotBusy();
                        AttentionDialog.showMessageDialog(TestDiscoveryQueryDialog.this, e.getPortalException().getMessage(),
                                SharedUtil.format(LocalizedString.TEST_DISCOVERY_DIALOG_TITLE, policyInfo.getPolicyName()), 64);
                        getButton("CANCEL").setText(LocalizedConstants.BT_Close);
                        testDiscoveryScan.stopTimer();
                        testInprogress = false;
                    }
                });
        setVisible(true);
    }

    /**
     * Stacks eight rows in one GridBag column: note, policy label, scrolling query text, results
     * table, error text, summary counts, separator and buttons. The table row has weighty 1.0 and
     * the query row 0.1, so extra height on resize goes mostly to the table.
     */
    private void addComponents() {
        setLayout(new GridBagLayout());
        MultilineLabel note = new MultilineLabel(
                LocalizedString.TEST_DISCOVERY_DIALOG_NOTE);
        // The query is shown decoded, without word wrapping, inside a 480x60 scroll pane so that a
        // long URI scrolls instead of stretching the dialog.
        MultilineLabel uriLabel = new MultilineLabel(
                QueryBuilderUtil.decodeURI(queryURI));
        uriLabel.setWrapStyleWord(false);
        JScrollPane scroll = new JScrollPane(uriLabel);
        scroll.setPreferredSize(new Dimension(480, 60));
        scroll.setBorder(new TitledBorder(new BevelBorder(
                BevelBorder.LOWERED),
                LocalizedString.QUERYBUILDER_TESTQUERY_QUERY_LABEL));
        JVLabel policyLabel = new JVLabel(SharedUtil.format(
                LocalizedString.TEST_DISCOVERY_FOR_POLICY_LABEL,
                new String[] { policyInfo.getPolicyName() }));
        GUIHelper.addTo(this, note, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, policyLabel, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, scroll, 0, 2, 1, 1, 1.0, 0.1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, testResultsTablePane, 0, 3, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,
                        5, 5, 5), 0, 0);
        errorTextArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
        GUIHelper.addTo(this, errorTextArea, 0, 4, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, createSummaryPanel(), 0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        5, 0, 0), 0, 0);
        GUIHelper.addTo(this, new JSeparator(SwingConstants.HORIZONTAL), 0, 6,
                1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this,
                createButtonPanel("none", "CANCEL", "help", "none", "none"), 0, 7, 1, 1,
                1.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(10, 0, 5, 5), 0, 0);
        // While the test runs, the "CANCEL" button reads as cancel-test; completion or an error
        // later relabels it Close.
        getButton("CANCEL").setText(TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL);
        setDefaultButton(getButton("OK"));
        this.setLocationRelativeTo(getParent());
        setResizable(true);
        // pack runs after every component is added, so the preferred sizes set on the scroll pane
        // and the table decide the initial size.
        pack();
    }

    /**
     * Puts the included, excluded and failed labels side by side in a single row. The right insets
     * (60, 60, 20) set the gaps between them.
     */
    private JPanel createSummaryPanel() {
        JPanel summaryPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(summaryPanel, includedLabel, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                        5, 5, 60), 0, 0);
        GUIHelper.addTo(summaryPanel, excludedLabel, 1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                        5, 5, 60), 0, 0);
        GUIHelper.addTo(summaryPanel, failedLabel, 2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                        5, 5, 20), 0, 0);
        return summaryPanel;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * If a test is running, the user must confirm. On confirmation, polling is stopped and flagged
     * as cancelled before the server cancel call, so no further poll queries the server. The
     * dialog is disposed even if the cancel request throws; the error is shown first. Once the
     * test has finished or failed, the button only closes.
     */
    @Override
    protected void cancelButton_clicked() {
        if (testInprogress) {
            boolean confirmed = AttentionDialog
                    .showYesNoDialog(
                            TestDiscoveryQueryDialog.this,
                            LocalizedString.TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG,
                            SharedUtil.format(LocalizedString.TEST_DISCOVERY_DIALOG_TITLE,
                            policyInfo.getPolicyName()), 1, 0);
            if (confirmed) {
                testDiscoveryScan.stopTimer();
                cancelButtonClicked = true;
                ServerPortal serverPortal = PortalControl
                        .getServerPortal(m_argSupplier);
                try {
                    serverPortal.getNCFDelegate().cancelDiscoveryTest(testID);
                } catch (PortalException e) {
                    AttentionDialog.showMessageDialog(TestDiscoveryQueryDialog.this,e.getMessage(),
                            SharedUtil.format(LocalizedString.TEST_DISCOVERY_DIALOG_TITLE,
                            policyInfo.getPolicyName()), 64);
                }
                dispose();
            }
        } else {
            dispose();
        }
    }

    /**
     * The help topic is set on each click and then read back through helpTopicInfo to open the
     * help window over this dialog.
     */
    @Override
    protected void helpButton_clicked() {
        HelpTopicInfo changeHelp = new HelpTopicInfo("Main",
                "POLICY_RULE_BUILDER_TEST_DISCOVERY");
        setHelpTopicInfo(changeHelp);
        Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic,
                Util.getWindow(this));
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return m_argSupplier;
    }

    /*
     * show the arrow cursor and hide the modal busy animation
     */
    private void showNotBusy() {
        // Safe to call more than once, since the animation reference is cleared after hiding. Both
        // the error callback and the poller call it.
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /*
     * show the hourglass cursor and start the busy animation
     */
    private void showBusy(String displayMessage) {
        // An animation is created only when none is showing, so a second call keeps the first
        // message rather than stacking panes.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
    }

    /**
     * The model starts with no data, so the table is empty (zero rows) until setData is called
     * with finished results.
     */
    private void createTable() {
        testResultsTableModel = new TestDiscoveryQueryDialog.TestDiscoveryTableModel();
        // create table for display
        testResultsTablePane = new JVTablePane(testResultsTableModel);
        testResultsTablePane.setPreferredSize(new Dimension(500, 380));
        testResultsTable = testResultsTablePane.getTable();
        testResultsTablePane
                .setTableTitleText(TEST_DISCOVERY_DIALOG_TABLE_TITLE);
        testResultsTable.setMultipleSelectionAllowed(false);
        // Sorting is enabled, so view rows differ from model rows. That is why the selection
        // listener asks for data-model rows.
        testResultsTablePane.setSortable(true);
        testResultsTable.getTableHeader().setReorderingAllowed(false);
        testResultsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        testResultsTable.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events during a drag are skipped; only the final selection updates
                // the message area.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int selectedrows[] = testResultsTable.getSelectedDataModelRows();
                if ((selectedrows != null) && (selectedrows.length > 0)) {
                    DiscoveryQueryTestResult result = (DiscoveryQueryTestResult) testResultsTableModel
                            .getRowObject(selectedrows[0]);
                    String errorMsg = result.getErrorMessage();
                    // An included VM with an empty error message shows the stock included message
                    // instead. For example, INCLUDED with "" shows that message, while FAILED with
                    // "timeout" shows "timeout". A null message is passed through unchanged.
                    if ((result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_INCLUDED)
                            && ((errorMsg != null) && errorMsg.isEmpty())) {
                        errorMsg = TEST_DISCOVERY_DIALOG_INCLUDED_MSG;
                    }
                    errorTextArea.setText(errorMsg);
                }
            }
        });
    }

    /**
     * Read-only two-column model over the array of test results: column 0 is the VM host name and
     * column 1 is the state text. Row indexes are positions in the array.
     */
    private class TestDiscoveryTableModel extends AbstractTableModel implements
            VMultiViewModel, VMultiViewIconModel {
        private final int CH_VMNAME_COLUMN_ID = 0;
        private final int CH_SELECTION_COLUMN_ID = 1;
        private final String COLUMN_NAMES[] = { TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER,
                TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER };

        private final String TABLE_MODEL_IDENTIFIER = "TestDiscoveryTableModel";
        private final int COLUMN_IDENTIFIERS[] = {
                CH_VMNAME_COLUMN_ID, CH_SELECTION_COLUMN_ID };
        private DiscoveryQueryTestResult discoveryResult[] = null;

        public TestDiscoveryTableModel() {

        }

        public TestDiscoveryTableModel(DiscoveryQueryTestResult[] discoveryResult) {
            this.discoveryResult = discoveryResult;
        }

        /*
         * Returns an object which is a unique row key for the specified
         * datamodel.
         */
        public Object getRowKey(int row) {
            return this.getValueAt(row, 0);
        }

        /*
         * Returns an object which uniquely identifies the specified column in
         * the model.
         */
        public String getColumnIdentifier(int columnIndex) {
            return String.valueOf(COLUMN_IDENTIFIERS[columnIndex]);
        }

        /*
         * Returns a unique String identifier for this model.
         */
        public String getModelIdentifier() {
            return TABLE_MODEL_IDENTIFIER;
        }

        @Override
        public int getColumnCount() {
            return COLUMN_NAMES.length;
        }

        @Override
        public String getColumnName(int col) {
            return COLUMN_NAMES[col];
        }

        @Override
        public Class getColumnClass(int column) {
            return String.class;
        }

        @Override
        public int getRowCount() {
            if (discoveryResult != null) {
                return discoveryResult.length;
            }
            return 0;
        }

        @Override
        public Object getRowObject(int row) {
            if ((discoveryResult != null) && (discoveryResult.length > row)) {
                return discoveryResult[row];
            }
            return null;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            DiscoveryQueryTestResult result = discoveryResult[rowIndex];
            String retString = "";
            switch (columnIndex) {
                case CH_VMNAME_COLUMN_ID:
                    retString = result.getVmHostName();
                    break;
                case CH_SELECTION_COLUMN_ID:
                    if (result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_EXCLUDED) {
                        retString = TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED;
                    } else if (result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_FAILED) {
                        retString = TEST_DISCOVERY_DIALOG_TABLE_FAILED;
                    } else if (result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_INCLUDED) {
                        retString = TEST_DISCOVERY_DIALOG_TABLE_INCLUDED;
                    }
                    break;
                default:
                    retString = "";
            }
            return retString;
        }

        /**
         * Replaces the whole result array and fires a full data-changed event, so the table
         * reloads every row and its sort.
         */
        public void setData(DiscoveryQueryTestResult newresult[]) {
            this.discoveryResult = newresult;
            fireTableDataChanged();
        }

        public Icon getLargeIcon(int rowIndex) {
            return null;
        }

        /**
         * Only failed rows get an icon; every other state returns null, meaning no icon.
         */
        public Icon getSmallIcon(int rowIndex) {
            DiscoveryQueryTestResult result = discoveryResult[rowIndex];
            Icon retIcon = null;
            if (result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_FAILED) {
                retIcon = new ImageIcon(
                        vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed);
            }
            return retIcon;
        }
    }

    /**
     * Counts results by state and writes the three totals into the summary labels. For example,
     * states INCLUDED, FAILED, INCLUDED give included 2, excluded 0 and failed 1. States outside
     * these three are not counted, and a null array resets all three labels to 0, as the polling
     * error path does.
     */
    private void updateSummary(DiscoveryQueryTestResult[] results) {
        int failedCount = 0;
        int excludedCount = 0;
        int includedCount = 0;
        DiscoveryQueryTestResult result = null;
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                result = results[i];
                if (result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_EXCLUDED) {
                    excludedCount++;
                } else if (result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_FAILED) {
                    failedCount++;
                } else if (result.getState() == Symantec.NetBackup.SL.NCFMgmt.VMState.VM_INCLUDED) {
                    includedCount++;
                }
            }
        }
        failedLabel.setText(SharedUtil.format(
                LocalizedString.TEST_DISCOVERY_FAILED_LABEL, "" + failedCount));
        excludedLabel.setText(SharedUtil.format(
                LocalizedString.TEST_DISCOVERY_Excluded_LABEL, ""
                        + excludedCount));
        includedLabel.setText(SharedUtil.format(
                LocalizedString.TEST_DISCOVERY_Included_LABEL, ""
                        + includedCount));
    }

    /**
     * Polling thread for test completion, built with a 10000 ms delay passed to TimerThread. It
     * stops itself once finished results arrive or the server reports an error.
     */
    private class TestDiscoveryScan extends TimerThread {
        private static final int delay = 10000;

        public TestDiscoveryScan() {
            super((long)delay);
        }

        public void runMethod() throws InterruptedException {
            ServerPortal serverPortal = PortalControl
                    .getServerPortal(m_argSupplier);
            try {
                // A cancel already confirmed on the dialog makes any remaining tick do nothing,
                // even if the timer fires once more.
                if (cancelButtonClicked) {
                    return;
                }
                DiscoveryQueryTestResult results[] = serverPortal
                        .getNCFDelegate().isDiscoveryComplete(testID);
                // The first entry stands for the whole batch: results count as finished only if
                // the array is non-empty, its first entry carries this test's ID and that entry
                // reports discovery done. Otherwise nothing changes and the next tick asks again.
                if ((results != null) && (results.length > 0)
                        && (results[0].getTestID() == testID)
                        && results[0].isDiscoveryDone()) {
                    // Stopping the timer first ensures no second tick reloads the table after the
                    // results have been applied.
                    stopTimer();
                    showNotBusy();
                    testResultsTableModel.setData(results);
                    updateSummary(results);
                    getButton("CANCEL").setText(LocalizedConstants.BT_Close);
                    testInprogress = false;
                }

            } catch (PortalException e) {
                // A server error ends the test: the message is shown, polling stops, the counts
                // are reset to zero and the button becomes Close, leaving the table as it was.
                AttentionDialog.showMessageDialog(TestDiscoveryQueryDialog.this, e.getMessage(),
                        SharedUtil.format(LocalizedString.TEST_DISCOVERY_DIALOG_TITLE, policyInfo.getPolicyName()), 64);
                stopTimer();
                showNotBusy();
                updateSummary(null);
                getButton("CANCEL").setText(LocalizedConstants.BT_Close);
                testInprogress = false;
            }
        }
    }
}

/*
 * Displays, for one wizard step, the virtual machines matching the search string held in the
 * shared wizard info. initialize shows the query text and starts a load. It relies on
 * createMainPanel having already built the label and the table. The inner provider sends the
 * request through a delegate built in the constructor. It gets either a result list, which fills
 * the table model, or an exception event, which shows an error dialog. Both paths remove the busy
 * overlay. Selecting a row writes that VM's client machine name back into the wizard info and
 * enables Select. A popup "copy all" item and Ctrl+C both export every row through one transfer
 * handler.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/**
 * This class implements the VM Search Result panel on VM Machine wizard.
 */
public class VMSearchResultPanel extends VmMachinesWizardPanel implements LocalizedConstants, VmMachinesWizardConstants {

    /**
     * Required to pass in information for wizard to operate
     */
    private VmMachinesWizardInfo m_VMMachinesWizardInfo = null;
    /**
     * Built once in the constructor from the subject and server name in the UI args.
     */
    private BpVMReqDelegate bpVMReqDelegate = null;
    /**
     * Created on the first load and reused afterwards; it is also the listener that the delegate
     * reports results to.
     */
    private BpVMReqProvider bpVMReqProvider = null;

    /*
     * Components on the panel
     */
    private VMSearchTableModel m_tableModel = null;
    private JVTable m_table = null;
    private JVTablePane m_tablePane = null;
    private JTextArea m_QueryLabel = null;
    private JScrollPane commentsScrollPane = null;

    /** busy indicator */
    private BusyAnimation busyAnimation_ = null;

    /**
     * Constructor
     *
     * @param vmMachinesWizardInfo
     */
    public VMSearchResultPanel(VmMachinesWizardInfo vmMachinesWizardInfo) {
        super(2, vmMachinesWizardInfo, VmMachines_WizardTitle, null);
        m_VMMachinesWizardInfo = vmMachinesWizardInfo;
        bpVMReqDelegate = new BpVMReqDelegate(m_VMMachinesWizardInfo.getUIargs().getSubject(),
                m_VMMachinesWizardInfo.getUIargs().getServerName());
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#initialize(
     * java.lang.Object )
     */
    @Override
    public void initialize(Object _obj) {
        cancelButton.setText(BT_Cancel);
        setEnabled(8101, true);
        // Select stays disabled until a row is chosen in the table's selection listener.
        updateNextButton(vrts.nbu.admin.LocalizedConstants.ST_Select, false);
        setFooterText("");

        // Update the related message on top of screen
        if (m_VMMachinesWizardInfo.getSearchString() != null) {
            // With no search string, the label keeps its old text and nothing is loaded. The label
            // shows the raw string, while the request encodes it.
            m_QueryLabel.setText(Query_MESSAGE + "vmsearch:/;reqType=search?filter=" + m_VMMachinesWizardInfo.getSearchString());
            // Load the VM table
            loadData();
        }

    }

    /**
     * Fetches the virtual machine list from the server and fills the table with it
     */
    private void loadData() {
        if (bpVMReqProvider == null) {
            bpVMReqProvider = (new VMSearchResultPanel.BpVMReqProvider());
        }
        // Each call clears the table and issues a new request, so re-entering this step reloads
        // the results.
        bpVMReqProvider.fetchVirtualMachineList();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#createMainPanel
     * ()
     */
    @Override
    protected Component createMainPanel() {

        JPanel mainPanel = new JPanel(new BorderLayout(0, 15));

        // Made read-only below and wrapped in a scroll pane so a long query can scroll instead of
        // growing the panel.
        m_QueryLabel = new MultilineLabel(5, 20);
        m_QueryLabel.setWrapStyleWord(true);
        commentsScrollPane = new JScrollPane();
        commentsScrollPane.setViewportView(m_QueryLabel);
        mainPanel.add(commentsScrollPane, BorderLayout.NORTH);

        m_QueryLabel.setEditable(false);

        JPanel searchResultsPanel = new JPanel(new GridBagLayout());
        m_tableModel = new VMSearchTableModel();
        m_tablePane = new JVTablePane(m_tableModel);
        m_table = m_tablePane.getTable();

        /**
         * copy all functionality
         */
        CopyAllTransferHandler copyAllTransferHandler = new CopyAllTransferHandler();
        // The popup item, the key listener and the transfer handler all end in the same
        // exportToClipboard call, so the copied text is identical whichever way it is started.
        ActionMenuItem copyAll = new ActionMenuItem(COPY_ALL, new CopyAllAction());
        m_tablePane.setCustomPopupMenuComponents(new JComponent[]{copyAll });
        m_table.setTransferHandler(copyAllTransferHandler);
        m_table.addKeyListener(new CopyAllKeyListener());
        // set single selection
        m_table.setMultipleSelectionAllowed(false);
        // add list selection listener
        m_table.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent event) {
                // Only single selection is allowed, so just the first row is used. An empty
                // selection, for example after the data is reset, leaves the stored VM and the
                // Select button unchanged.
                Object[] rows = m_table.getSelectedRowObjects();
                if (rows != null && rows.length > 0) {
                    // The rows are VMSearchResultInfo objects because the model is filled with the
                    // list that searchVMResultListUpdated casts to that type.
                    VMSearchResultInfo info = (VMSearchResultInfo) rows[0];
                    m_VMMachinesWizardInfo.setSelectedVM(info.getClientMachineName());
                    updateNextButton(vrts.nbu.admin.LocalizedConstants.ST_Select, true);
                }
            }
        });

        // Columns keep their own widths, and the scroll pane scrolls horizontally rather than
        // squeezing them.
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The table pane fills the panel's single cell with weight 1.0 in both directions, so it
        // takes all the spare space below the query label.
        GUIHelper.addTo(searchResultsPanel, m_tablePane, 0, 0, 2, 1, 1.0, 1.0, 18,
                1, new Insets(2, 2, 2, 2), 0, 0);
        mainPanel.add(searchResultsPanel, BorderLayout.CENTER);

        return mainPanel;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#canFinishHere
     * ()
     */
    @Override
    public boolean canFinishHere() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getNextPanel()
     */
    @Override
    public int getNextPanel() {
        // No further panel follows; together with canFinishHere returning true, this makes this
        // step the end of the search path.
        return -1;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getPreviousPanel
     * ()
     */
    @Override
    public int getPreviousPanel() {
        // Steps back to panel 1, the same index that VMSelectionMethodPanel.getNextPanel returns
        // when search is chosen.
        return 1;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getNextArgument
     * ()
     */
    @Override
    public Object getNextArgument() {
        // The info is returned unchanged; the selected VM was already written into it by the
        // selection listener.
        return m_VMMachinesWizardInfo;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardPanel#getHelpTopicInfo
     * ()
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";
        if (m_helpTopicInfo == null) {
            // Created on first request and cached in the inherited field.
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "VM_SEARCH_RESULT_PANEL");
        }
        return m_helpTopicInfo;
    }

    /**
     * This class provides the functionality of data provider.
     *
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {

        /**
         * Public method to invoke the client proxy.
         */
        public void fetchVirtualMachineList() {
            // The overlay shows before the table is cleared and the request is made, so the user
            // sees it while waiting.
            showBusy(LocalizedConstants.LB_Loading_VMSerachResult);
            // Clearing first prevents results from an earlier search from showing while the new
            // request is pending.
            m_tableModel.setData(null);
            // The search string is percent-encoded for the request, and this provider is passed as
            // the callback target.
            bpVMReqDelegate.fetchVirtualMachineList(m_VMMachinesWizardInfo.getSelectedServer(),
                    Util.ncfPercentEncode(m_VMMachinesWizardInfo.getSearchString()), this);
        }

        @Override
        public void searchVMResultListUpdated(BpVMReqEvent event) {
            // The event's return value is cast to a list of result DTOs; Select is not enabled
            // here, only when a row is picked.
            List<VMSearchResultInfo> result = (List<VMSearchResultInfo>) event.getReturnValue();
            m_tableModel.setData(result);
            showNotBusy();
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            // The overlay is hidden before the dialog opens, so it does not stay up behind the
            // message.
            showNotBusy();
            AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), e.getPortalException().getMessage(),
                    vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle, 64);
            // After a failure Select is disabled, even if a row was selected from earlier data.
            updateNextButton(vrts.nbu.admin.LocalizedConstants.ST_Select, false);
        }

        private void showBusy(String displayMessage) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Only one overlay exists at a time; a second call while busy keeps the first message.
            if (busyAnimation_ == null) {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText(displayMessage);
                busyAnimation_.showPane(m_VMMachinesWizardInfo.getWizard());
            }

        }

        private void showNotBusy() {
            setCursor(Cursor.getDefaultCursor());

            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                // Cleared so the next showBusy builds a fresh overlay.
                busyAnimation_ = null;
            }
        }
    }

    /**
     * Builds tab-separated text of all table rows for the clipboard
     *
     * @param table
     * @param df simpledateformat
     */
    private String copyAllToClipBoard(JTable table, SimpleDateFormat df) {
        // Cells are joined by tabs and rows by line breaks, with null shown as empty and dates
        // formatted with df. Example for rows ("a","b") and ("c",null): row one gives "a\tb\n" and
        // row two gives "c\t\n". The final break is then dropped, giving "a\tb\nc\t".
        int rowsCount = table.getRowCount();
        int colCount = table.getColumnCount();

        StringBuffer plainBuf = new StringBuffer();

        for (int row = 0; row < rowsCount; row++) {
            for (int col = 0; col < colCount; col++) {
                Object obj = table.getValueAt(row, col);
                String val = obj == null ? "" : (obj instanceof Date) ? df.format((Date) obj) : obj.toString();

                plainBuf.append(val + "\t");

            }
            // replace the trailing tab with a line break
            plainBuf.deleteCharAt(plainBuf.length() - 1).append("\n");
        }

        // The last line break is removed only when the buffer is longer than one character. Zero
        // rows gives an empty string, and a single empty cell copies as a lone "\n".
        if (plainBuf.length() > 1) {
            plainBuf.deleteCharAt(plainBuf.length() - 1);
        }

        return plainBuf.toString();
    }

    /**
     * Handles Control-C keystroke
     *
     *
     */
    private class CopyAllKeyListener extends KeyAdapter {

        @Override
        public void keyReleased(KeyEvent event) {
            // Fires on key release, and it copies the whole table whatever rows are selected.
            if (event.isControlDown() && event.getKeyCode() == KeyEvent.VK_C) {
                // handle copy
                m_table.getTransferHandler().exportToClipboard(m_table, getToolkit().getSystemClipboard(), TransferHandler.COPY);
            }
        }
    }

    /**
     * Copy all action
     *
     *
     */
    private class CopyAllAction extends CommonAbstractAction {

        CopyAllAction() {

        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Same export as the Ctrl+C listener, started from the table's popup menu.
            m_table.getTransferHandler().exportToClipboard(m_table, getToolkit().getSystemClipboard(), TransferHandler.COPY);

        }

    }

    /**
     * Copy handler
     *
     *
     */
    private class CopyAllTransferHandler extends TransferHandler {

        // simple date format of all dates
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");

        /**
         * Receives the table whose handler is called and exports all its rows, not just the
         * selection, as plain text.
         */
        @Override
        public Transferable createTransferable(JComponent c) {
            JTable table = (JTable) c;
            return new StringSelection(copyAllToClipBoard(table, df));

        }

        @Override
        public int getSourceActions(JComponent c) {
            // Only copy is offered, so the table cannot act as a source for moving or cutting
            // data.
            return TransferHandler.COPY;
        }

    }

}

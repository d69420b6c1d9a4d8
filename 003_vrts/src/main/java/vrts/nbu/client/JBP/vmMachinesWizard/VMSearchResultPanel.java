/*
 * Wizard page that runs a virtual machine search for the search string held in the shared wizard
 * info, lists the results in a single-selection table and records the chosen machine's name back
 * into that info. Each call to initialize resets the buttons, shows the query and starts a fetch
 * through BpVMReqProvider. The provider sends the request via the delegate and gets either the
 * result list or an error through callbacks, with a busy overlay in between. Picking a row enables
 * the Select button. All rows can be copied as tab-separated text with Control+C or a popup item,
 * both going through one transfer handler.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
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

public class VMSearchResultPanel extends VmMachinesWizardPanel implements LocalizedConstants,
                                                                          VmMachinesWizardConstants {

    private VmMachinesWizardInfo m_VMMachinesWizardInfo;
    /**
     * Built once per page from the UI arguments' subject and server name; every fetch goes through
     * it.
     */
    private BpVMReqDelegate bpVMReqDelegate;
    private BpVMReqProvider bpVMReqProvider;
    private VMSearchTableModel m_tableModel;
    private JVTable m_table;
    private JVTablePane m_tablePane;
    private JTextArea m_QueryLabel;
    private JScrollPane commentsScrollPane;
    /**
     * Non-null only between showBusy and showNotBusy, which stops a second overlay from opening
     * during a fetch.
     */
    private BusyAnimation busyAnimation_ = null;

    public VMSearchResultPanel(VmMachinesWizardInfo vmMachinesWizardInfo) {
        super(2,
              vmMachinesWizardInfo,
              VmMachines_WizardTitle,
              null);
        m_VMMachinesWizardInfo = vmMachinesWizardInfo;
        bpVMReqDelegate = new BpVMReqDelegate(m_VMMachinesWizardInfo.getUIargs().getSubject(),
                                              m_VMMachinesWizardInfo.getUIargs().getServerName());
    }

    @Override
    public void initialize(Object _obj) {
        // Runs each time the page is entered: Select starts disabled and is enabled only by
        // picking a row.
        cancelButton.setText(BT_Cancel);
        setEnabled(8101, true);
        updateNextButton(vrts.nbu.admin.LocalizedConstants.ST_Select, false);
        setFooterText("");
        // Without a search string neither the query text nor the table is refreshed.
        if (m_VMMachinesWizardInfo.getSearchString() != null) {
            // Shows the filter as typed, while the request itself sends the percent-encoded form.
            m_QueryLabel.setText(Query_MESSAGE + "vmsearch:/;reqType=search?filter="
                                 + m_VMMachinesWizardInfo.getSearchString());
            loadData();
        }
    }


    /**
     * The provider is created on first use and reused, so repeated visits send each request with
     * the same listener.
     */
    private void loadData() {
        if (bpVMReqProvider == null) {
            bpVMReqProvider = new BpVMReqProvider();
        }
        bpVMReqProvider.fetchVirtualMachineList();
    }


    /**
     * Sets m_QueryLabel and m_table, which initialize and the copy handlers use, so this must have
     * run before them.
     */
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new BorderLayout(0, 15));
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
        // The transfer handler alone builds the copied text; the key listener and the popup action
        // only ask it to export to the system clipboard.
        CopyAllTransferHandler copyAllTransferHandler = new CopyAllTransferHandler();
        ActionMenuItem copyAll = new ActionMenuItem(COPY_ALL, new CopyAllAction());
        m_tablePane.setCustomPopupMenuComponents(new JComponent[] {copyAll});
        m_table.setTransferHandler(copyAllTransferHandler);
        m_table.addKeyListener(new CopyAllKeyListener());

        m_table.setMultipleSelectionAllowed(false);
        // An empty selection changes nothing, so the last chosen machine name and the enabled
        // Select button remain as they were.
        m_table.addListSelectionListener(new ListSelectionListener() {
                                             public void valueChanged(ListSelectionEvent arg0) {
                                                 Object[] rows =
                                                     m_table.getSelectedRowObjects();
                                                 if (rows != null && rows.length > 0) {
                                                     VMSearchResultInfo info =
                                                         (VMSearchResultInfo)rows[0];
                                                     m_VMMachinesWizardInfo.setSelectedVM(info.getClientMachineName());
                                                     updateNextButton(vrts.nbu.admin.LocalizedConstants.ST_Select,
                                                                      true);
                                                 }
                                             }
                                         });


        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        GUIHelper.addTo(searchResultsPanel,
                        m_tablePane,
                        0,
                        0,
                        2,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2),
                        0,
                        0);
        mainPanel.add(searchResultsPanel, BorderLayout.CENTER);
        return mainPanel;
    }


    public boolean canFinishHere() {
        return true;
    }


    public int getNextPanel() {
        return -1;
    }


    public int getPreviousPanel() {
        return 1;
    }

    public Object getNextArgument() {
        return m_VMMachinesWizardInfo;
    }

    /**
     * Created on first request and cached in the inherited field.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "VM_SEARCH_RESULT_PANEL");
        }
        return m_helpTopicInfo;
    }

    private class BpVMReqProvider extends IBpVMReqAdapter {

        /**
         * Clears the table before sending, so old results are not shown while the new search runs.
         */
        public void fetchVirtualMachineList() {
            showBusy(LocalizedConstants.LB_Loading_VMSerachResult);
            m_tableModel.setData(null);
            bpVMReqDelegate.fetchVirtualMachineList(m_VMMachinesWizardInfo.getSelectedServer(),
                                                    Util.ncfPercentEncode(m_VMMachinesWizardInfo.getSearchString()),
            this);
        }

        /**
         * Replaces the table contents with the returned list and removes the busy overlay.
         */
        public void searchVMResultListUpdated(BpVMReqEvent event) {
            List<VMSearchResultInfo> result = (java.util.List)event.getReturnValue();
            m_tableModel.setData(result);
            showNotBusy();
        }

        /**
         * On failure the overlay is removed, the message is shown and Select is disabled; the
         * table stays empty because it was cleared before the request.
         */
        public void portalException(PortalExceptionEvent e) {
            showNotBusy();
            AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), e.getPortalException().getMessage(),
                                              vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle,
                                              64);
            updateNextButton(vrts.nbu.admin.LocalizedConstants.ST_Select, false);
        }


        /**
         * Only the first call creates the overlay; a call while one is showing just sets the wait
         * cursor and keeps the old text.
         */
        private void showBusy(String displayMessage) {
            VMSearchResultPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (busyAnimation_ == null) {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText(displayMessage);
                busyAnimation_.showPane(m_VMMachinesWizardInfo.getWizard());
            }
        }

        /**
         * Clearing the field lets the next showBusy create a new overlay.
         */
        private void showNotBusy() {
            VMSearchResultPanel.this.setCursor(Cursor.getDefaultCursor());
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }
    }


    /**
     * Walks every cell of the given table in view order: null becomes empty, a Date is formatted
     * with df and anything else uses toString. Each value is followed by a tab; example: two rows
     * a,b and c,d become "a\tb\nc\td". With zero rows the result is empty.
     */
    private String copyAllToClipBoard(JTable table, SimpleDateFormat df) {
        int rowsCount = table.getRowCount();
        int colCount = table.getColumnCount();
        StringBuffer plainBuf = new StringBuffer();
        for (int row = 0; row < rowsCount; row++) {
            for (int col = 0; col < colCount; col++) {
                Object obj = table.getValueAt(row, col);
                String val =
                    ((obj == null) ? "" : ((obj instanceof Date) ? df.format((Date)obj) : obj.
                                           toString()));
                plainBuf.append(val + "\t");
            }
            // Turns the row's trailing tab into a newline.
            plainBuf.deleteCharAt(plainBuf.length() - 1).append("\n");
        }
        // Drops the newline after the last row.
        if (plainBuf.length() > 1) {
            plainBuf.deleteCharAt(plainBuf.length() - 1);
        }
        return (plainBuf.toString());
    }


    /**
     * Acts on release of C while Control is held and copies the whole table, not just the selected
     * row.
     */
    private class CopyAllKeyListener extends KeyAdapter {

        public void keyReleased(KeyEvent event) {
            if (event.isControlDown() && event.getKeyCode() == KeyEvent.VK_C && m_table != null) {
                TransferHandler handler = m_table.getTransferHandler();
                if (handler != null) {
                    handler.exportToClipboard(m_table,
                                              getToolkit().getSystemClipboard(),
                                              TransferHandler.COPY);
                }
            }
        }
    }


    /**
     * Popup menu counterpart of the Control+C listener, with the same export.
     */
    private class CopyAllAction extends CommonAbstractAction {

        public void actionPerformed(ActionEvent e) {
            TransferHandler handler = m_table.getTransferHandler();
            if (handler != null) {
                handler.exportToClipboard(m_table,
                                          getToolkit().getSystemClipboard(),
                                          TransferHandler.COPY);
            }
        }
    }


    /**
     * Builds its text from every row regardless of selection and offers only copying, never
     * moving.
     */
    private class CopyAllTransferHandler extends TransferHandler {

        /**
         * Dates are written as month/day/year with hours on a 12-hour clock.
         */
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");

        public Transferable createTransferable(JComponent c) {
            JTable table = (JTable)c;
            return new StringSelection(copyAllToClipBoard(table, df));
        }

        public int getSourceActions(JComponent c) {
            return TransferHandler.COPY;
        }
    }
}

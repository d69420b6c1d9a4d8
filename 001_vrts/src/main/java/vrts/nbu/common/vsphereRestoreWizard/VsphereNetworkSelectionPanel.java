/*
 * Builds the vSphere restore wizard page where the user picks destination networks in a checkbox
 * table or keeps the original network configuration. On the first call to initialize,
 * BpVMReqProvider fills the table model: either from the backed-up network list, or by an
 * asynchronous request whose callback preselects the networks that match backed-up names. Up/down
 * actions reorder rows, and a checkbox drawn in the header selects or clears every row. The model
 * listener and the item listener share the suppressEvent flag so that syncing the header does not
 * rewrite the rows. getNextArgument hands the selected rows, in table order, back to the shared
 * VsphereRestoreWizardInfo.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.BooleanCheckBoxCellEditor;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.BooleanCheckBoxTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.shared.utilities.Debug;

public class VsphereNetworkSelectionPanel extends VsphereWizardPanel implements LocalizedConstants, VshpereWizardConstants {

    /**
     * Row offsets added to the selected index by DirectionAction; the sign gives the move
     * direction.
     */
    private static final int UP_DIRECTION = -1;
    private static final int DOWN_DIRECTION = 1;

    private JVCheckBox retainOriginalNetworkCheckBox;
    private JVLabel noNetworkLabel;
    private JVTable jvTable;
    private VsphereNetworkSelectTableModel nSelectTableModel;
    private VsphereRestoreWizardInfo vsphereWizardInfo;
    private JVTablePane tablePane;
    private JPanel buttonPanel;
    private BpVMReqDelegate delegate;
    private BpVMReqProvider bpVMReqProvider;
    /**
     * Set after the first initialize call, so the network list is loaded and the retain checkbox
     * is clicked only once, even when the user comes back to this page.
     */
    private boolean firstTimeSelect;
    private CheckBoxHeader checkBoxHeader;
    /**
     * While true, MyItemListener ignores header checkbox changes, so that
     * handleNetworkNameSelection can set the header state without selecting or clearing every row.
     */
    boolean suppressEvent = false;

    public VsphereNetworkSelectionPanel(VsphereRestoreWizardInfo vsphereWizardInfo) {
        super(7, vsphereWizardInfo,
                Vsphere_NetworkSelection_PageTitile,
                Vsphere_NetworkSelection__PageSubTitile);
        this.vsphereWizardInfo = vsphereWizardInfo;
        delegate = new BpVMReqDelegate(vsphereWizardInfo.getUIargs().getSubject(), vsphereWizardInfo.getUIargs().getServerName());
        bpVMReqProvider = new BpVMReqProvider();
        if (vsphereWizardInfo.bmrConfig != null) {
            nSelectTableModel.allowMultipleSelection = false;
        }
    }

    protected Component createNetworkSelectionTable() {
        JPanel networkPanel = new JPanel(new GridBagLayout());
        retainOriginalNetworkCheckBox =
                new JVCheckBox(Vsphere_RetainNetworkConfigurationCheckBoxLabel);
        // Ticking "retain original network" disables the table, the header renderer panel and the
        // header checkbox, and clearing it enables them again, so the three always match the
        // checkbox.
        retainOriginalNetworkCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jvTable.setEnabled(!retainOriginalNetworkCheckBox.isSelected());
                checkBoxHeader.setEnabled(!retainOriginalNetworkCheckBox.isSelected());
                checkBoxHeader.getCheckBox().setEnabled(!retainOriginalNetworkCheckBox.isSelected());
            }
        });

        // The model must exist before createTable builds the pane from it; its listener re-syncs
        // the header checkbox after every model change, including row toggles and list reloads.
        nSelectTableModel = new VsphereNetworkSelectTableModel();
        nSelectTableModel.addTableModelListener(new TableModelListener() {

            public void tableChanged(TableModelEvent e) {
                handleNetworkNameSelection();
            }
        });
        createTable();
        // Built after createTable because the border needs both jvTable and tablePane.
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), jvTable, tablePane);
        tablePane.setBorder(new CompoundBorder(focusedBorder, tablePane.getBorder()));
        GUIHelper.addTo(networkPanel, retainOriginalNetworkCheckBox, 0, 0, 2, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(networkPanel, tablePane, 0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(networkPanel, createButtonPanel(), 1, 1, 1, 1, 0.0D, 1.0D, 18, 3, new Insets(10, 0, 0, 0), 0, 0);
        return networkPanel;
    }

    /**
     * Column 0 holds the selection checkboxes and column 1 the network names.
     */
    private void createTable() {
        tablePane = new JVTablePane(nSelectTableModel, false);
        jvTable = tablePane.getTable();
        TableColumnModel columnModel = jvTable.getColumnModel();
        TableColumn showColumn = columnModel.getColumn(0);
        // Mode 3 is JTable.AUTO_RESIZE_LAST_COLUMN, so extra width goes to the name column.
        jvTable.setAutoResizeMode(3);
        TableColumn networkNameColumn = columnModel.getColumn(1);
        networkNameColumn.setHeaderRenderer(new HeaderRenderer());
        Color background = jvTable.getBackground();
        Color foreground = jvTable.getForeground();
        BooleanCheckBoxTableCellRenderer renderer = new BooleanCheckBoxTableCellRenderer();
        // Selection colours are set to the plain table colours, so a selected row's checkbox cell
        // is not highlighted.
        renderer.setSelectionBackground(background);
        renderer.setSelectionForeground(foreground);
        showColumn.setCellRenderer(renderer);
        BooleanCheckBoxCellEditor editor = new BooleanCheckBoxCellEditor();
        editor.setBackground(background);
        editor.setForeground(foreground);
        showColumn.setCellEditor(editor);
        // The checkbox column is capped at the editor's preferred width; the preferred width of
        // 100 is then limited by that cap.
        int maxWidth = editor.getComponent().getPreferredSize().width;
        showColumn.setMaxWidth(maxWidth);
        showColumn.setPreferredWidth(100);
        checkBoxHeader = new CheckBoxHeader(new MyItemListener());
        showColumn.setHeaderRenderer(checkBoxHeader);
    }

    private JPanel createButtonPanel() {
        JButton upButton = createUpDown(BT_Up, UP_DIRECTION);
        JButton downButton = createUpDown(BT_Down, DOWN_DIRECTION);
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(buttonPanel, upButton, 0, 0, 1, 1, 1.0D, 0.0D, 16, 2, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(buttonPanel, downButton, 0, 1, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(10, 0, 0, 0), 0, 0);
        return buttonPanel;
    }

    private JVButton createUpDown(String text, int direction) {
        DirectionAction action = new DirectionAction(text, direction);
        return createButton(action);
    }

    /**
     * The action listens to both row selection and model changes, so its enabled state is
     * recomputed after a click or after a reorder or reload.
     */
    private JVButton createButton(ButtonAction action) {
        JVButton button = new JVButton(action);
        jvTable.addListSelectionListener(action);
        nSelectTableModel.addTableModelListener(action);
        return button;
    }

    private abstract class ButtonAction extends AbstractVAction
            implements ListSelectionListener, TableModelListener {

        ButtonAction(String text) {
            super(text);
            // Buttons start disabled until a selection event enables them.
            setEnabled(false);
        }

        public void valueChanged(ListSelectionEvent e) {
            // Events fired while a selection drag is still adjusting are skipped; only the final
            // selection is evaluated.
            if (!e.getValueIsAdjusting()) {
                stateChanged(jvTable.getSelectedRows());
            }
        }

        public void tableChanged(TableModelEvent e) {
            stateChanged(jvTable.getSelectedRows());
        }

        abstract void stateChanged(int[] selection);
    }

    private class DirectionAction extends ButtonAction {

        private int direction;

        DirectionAction(String text, int _direction) {
            super(text);
            direction = _direction;
        }

        public void actionPerformed(ActionEvent e) {
            moveSelection(direction);
        }

        /**
         * Enabled only for a single selected row whose neighbour in the move direction exists.
         * With 5 rows, row 0 plus UP gives target -1 and is disabled; row 4 plus DOWN gives target
         * 5, which is not below 5, and is disabled; row 2 plus DOWN gives 3 and is enabled.
         */
        void stateChanged(int[] selection) {
            boolean enable = false;
            List data = nSelectTableModel.getModelData();

            if (selection != null && selection.length == 1) {
                int target = selection[0] + direction;
                int limit = (data == null) ? 0 : data.size();
                enable = (target >= 0 && target < limit);
            }
            setEnabled(enable);
        }
    }

    /**
     * Depends on DirectionAction enabling the button only when toIndex is in range; no bounds
     * check is made here. Example: row 2 moving down swaps rows 2 and 3 and then fires an update
     * for rows 2..3.
     */
    private void moveSelection(int direction) {
        int fromIndex = jvTable.getSelectedRow();
        int toIndex = fromIndex + direction;
        List data = nSelectTableModel.getModelData();
        NetworkItem swapColumn = (NetworkItem) data.get(toIndex);
        data.set(toIndex, (NetworkItem) data.get(fromIndex));
        data.set(fromIndex, swapColumn);
        // The swapped list is passed to the model as a new ArrayList.
        nSelectTableModel.updateModel(new ArrayList(data));
        int lowIndex = toIndex < fromIndex ? toIndex : fromIndex;
        int highIndex = lowIndex + 1;
        nSelectTableModel.fireTableRowsUpdated(lowIndex, highIndex);
        // Moving the selection with the row fires the selection listeners, so the up/down buttons
        // are re-evaluated for the new position.
        jvTable.changeSelection(toIndex, 1, false, false);
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, new JVLabel(Vsphere_NetworkTableLabel), 0, 0, 1, 1, 1.0D, 0.0D, 18, 0, new Insets(20, 10, 0, 10), 0, 0);
        GUIHelper.addTo(panel, createNetworkSelectionTable(), 0, 1, 1, 1, 1.0D, 0.2D, 18, 1, new Insets(10, 10, 0, 10), 0, 0);
        noNetworkLabel = new JVLabel();
        GUIHelper.addTo(panel, noNetworkLabel, 0, 2, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(10, 10, 0, 10), 0, 0);
        return panel;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request; the topic is chosen from bmrConfig at that time and is kept
        // afterwards.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo =
                    new HelpTopicInfo("Client", null);
            if (vsphereWizardInfo.bmrConfig != null) {
                m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_NETWORK";
            } else {
                m_helpTopicInfo.helpTopic =
                        "IDD_VSPHERE_NETWORK_PAGE";
            }
        }
        return m_helpTopicInfo;
    }

    @Override
    public int getNextPanel() {
        // Navigation depends on the restore type; for type 4 this page links different neighbours
        // than for the other types.
        if (vsphereWizardInfo.getRestoreFullVMType() == 4) {
            return 13;
        }
        return 6;
    }

    @Override
    public int getPreviousPanel() {
        if (vsphereWizardInfo.getRestoreFullVMType() == 4) {
            return 2;
        }
        // For other restore types, the previous page depends on whether one datastore was used for
        // all VMDKs.
        return (vsphereWizardInfo.isUseDataStoreForAllVMDK() ? 2 : 5);
    }

    @Override
    public Object getNextArgument() {
        // Stores the chosen networks and the retain flag in the wizard info before it is passed
        // on.
        vsphereWizardInfo.setSelectedNetworkNamesList(getselectedCredentialList());
        return vsphereWizardInfo;
    }

    @Override
    public void initialize(Object _obj) {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
        vsphereWizardInfo = (VsphereRestoreWizardInfo) _obj;
        // With a bmrConfig, the retain option and the reorder buttons are hidden, so only the
        // table is shown.
        if (vsphereWizardInfo.bmrConfig != null) {
            retainOriginalNetworkCheckBox.setVisible(false);
            buttonPanel.setVisible(false);
        }
        if (!firstTimeSelect) {
            // Next stays disabled until the list load finishes, either synchronously for restore
            // type 4 or in networkListUpdated.
            nextButton.setEnabled(false);
            if (vsphereWizardInfo.bmrConfig == null) {
                // doClick toggles the checkbox and fires its action listener, so the table's
                // enabled state follows the new checkbox state.
                retainOriginalNetworkCheckBox.doClick();
            }
            bpVMReqProvider.initialiseNetworkListBG();
        }
        firstTimeSelect = true;
    }

    /**
     * When "retain" is ticked, the result is an empty list and the retain flag is set. Otherwise
     * the result holds the checked rows in their current table order, so reordering with up/down
     * changes this order.
     */
    public ArrayList getselectedCredentialList() {
        ArrayList networkList = new ArrayList();

        if (retainOriginalNetworkCheckBox.isSelected()) {
            vsphereWizardInfo.setRetainNetwork(true);
            return networkList;
        } else {
        int i = 0;
        vsphereWizardInfo.setRetainNetwork(false);
        List allData = nSelectTableModel.getModelData();
        for (i = 0; i < allData.size(); i++) {
            NetworkItem row = (NetworkItem) allData.get(i);
            if (row.isSelected()) {
                networkList.add(allData.get(i));
            }
        }
        // "No networks" is recorded only when the retain checkbox is shown and nothing is checked;
        // when it is hidden (bmrConfig case) an empty selection is not flagged.
        vsphereWizardInfo.setHasNoNetworks(retainOriginalNetworkCheckBox.isVisible() && (networkList.size() == 0));
        return networkList;
        }
    }

    /**
     * Receives the delegate's callbacks and counts requests in flight, keeping the wait cursor on
     * until the count returns to zero.
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {

        int requestsCount = 0;
        Boolean requestCountLocked = new Boolean(false);

        public BpVMReqProvider() {
        }

        /**
         * Synchronized so that increments and decrements from different threads keep the count and
         * the cursor state consistent.
         */
        synchronized public int incrementRequestsCount() {
            requestsCount++;
            setWaitCursor(true);
            return requestsCount;
        }

        synchronized public int decrementRequestsCount() {
            requestsCount--;
            if (0 == requestsCount) {
                setWaitCursor(false);
            }
            return requestsCount;
        }

        public void initialiseNetworkListBG() {
            // For restore type 4 the table is filled at once from the backed-up network names,
            // with nothing preselected; an empty list shows the "no network available" label
            // instead of changing the model.
            if (vsphereWizardInfo.getRestoreFullVMType() == 4) {
                ArrayList networkList = vsphereWizardInfo.getBackedupNetworkList();
                Vector backupTimeNetworkList = new Vector();
                for (Iterator iterator = networkList.iterator(); iterator.hasNext();) {
                    backupTimeNetworkList.add(new NetworkItem((String) iterator.next()));
                }
                if ((backupTimeNetworkList != null) && (backupTimeNetworkList.size() > 0)) {
                    nSelectTableModel.updateModel(backupTimeNetworkList);
                } else {
                    noNetworkLabel.setText(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_NoNetworkAvailableLabel);
                }
                nextButton.setEnabled(true);
            } else {
                String destinationProxyServer = vsphereWizardInfo.getDestinationProxyServer();
                String destinationEsxServer = vsphereWizardInfo.getDestinationEsxServer();
                String destinationVC = vsphereWizardInfo.getDestinationVC();

                // A non-empty vCenter name is passed as the target; otherwise the ESX server name
                // is passed in both target positions.
                if ((null != destinationVC) && (destinationVC.equals("")==false)) {
                    delegate.getNetworkOptions(vsphereWizardInfo.getServerName(),this,destinationProxyServer,destinationVC,destinationEsxServer);
                } else {
                    delegate.getNetworkOptions(vsphereWizardInfo.getServerName(),this,destinationProxyServer, destinationEsxServer,destinationEsxServer);
                }
                setFooterText(LB_Loading_networkList);
                // Turns on the wait cursor; networkListUpdated or portalException decrements it
                // again.
                incrementRequestsCount();
            }
        }

        @Override
        public void networkListUpdated(BpVMReqEvent event) {
            ArrayList networkList = (ArrayList) event.getReturnValue();
            // A null result is only logged; the model keeps its old rows, but the count, footer
            // and Next button are still reset below.
            if (null == networkList) {
                Debug.println(4,
                        "Error, a null networkNameList was returned by vsphereWizardInfo dto");
            } else {
                Vector freshNetworkList = new Vector();
                for (Iterator iterator = networkList.iterator(); iterator.hasNext();) {
                    freshNetworkList.add(new NetworkItem((String) iterator.next()));
                }

                if ((freshNetworkList != null) && (vsphereWizardInfo.getBackedupNetworkList() != null)) {
                    for (int row = 0; row < freshNetworkList.size(); row++) {
                        NetworkItem currentNetwork = (NetworkItem) freshNetworkList.get(row);
                        for (int backedUpNetworkListIndex = 0; backedUpNetworkListIndex < vsphereWizardInfo.getBackedupNetworkList().size(); backedUpNetworkListIndex++) {
                            if (currentNetwork.label.equals(vsphereWizardInfo.getBackedupNetworkList().get(backedUpNetworkListIndex))) {
                                currentNetwork.setSelected(true);
                            }
                        }
                    }
                }
                nSelectTableModel.updateModel(freshNetworkList);
            }
            decrementRequestsCount();
            setFooterText("");
            nextButton.setEnabled(true);
        }

        /**
         * On a failure, the wait state and footer are cleared, the error message is shown, and the
         * control with id 8102 is disabled, while Next stays disabled.
         */
        @Override
        public void portalException(PortalExceptionEvent e) {
            decrementRequestsCount();
            setFooterText("");
            showAttentionDialog(e.getPortalException().getMessage());
            setEnabled(8102, false);
        }
    }

    /**
     * Shows a single-button message dialog with the given text, sized from the initial 230 by 115
     * and then resized to fit.
     */
    private AttentionDialog showAttentionDialog(String message) {
        String[] buttonLabel = {BT_OK};
        AttentionDialog dialog =
                new AttentionDialog(Util.getFrame(this), message, buttonLabel, 230, 115, false);
        dialog.setTitle(Vsphere_popupDialogTitle);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * A table row: the network label, also returned by toString for display, and its checked
     * state, which MyItemListener and the checkbox editor change.
     */
    public class NetworkItem {

        private String label;
        private boolean isSelected = false;

        public NetworkItem(String label) {
            this.label = label;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The header checkbox is set only when every row is checked. With an empty model the loop
     * never runs, so the header ends up checked.
     */
    public void handleNetworkNameSelection() {
        boolean setHeaderCheckBox = true;

        List allData = nSelectTableModel.getModelData();
        NetworkItem row = null;
        int i = 0;

        for (i = 0; i < allData.size(); i++) {

            row = (NetworkItem) allData.get(i);
            if (!row.isSelected()) {
                setHeaderCheckBox = false;
                break;
            }
        }

        // Setting the checkbox fires MyItemListener; the flag stops it from rewriting every row
        // and firing another model event.
        suppressEvent = true;
        checkBoxHeader.getCheckBox().setSelected(setHeaderCheckBox);
        updateUI();
        suppressEvent = false;

    }

    /**
     * Draws a checkbox as the column header and turns header clicks into clicks on that checkbox,
     * which MyItemListener then applies to all rows.
     */
    private class CheckBoxHeader extends JPanel implements TableCellRenderer {

        private int column;
        private boolean mousePressed = false;
        private JTableHeader listenedHeader;
        JVCheckBox checkbox = new JVCheckBox();

        public CheckBoxHeader(ItemListener itemListener) {
            checkbox.addItemListener(itemListener);

            setLayout(new GridBagLayout());
            add(checkbox);
        }

        protected JCheckBox getCheckBox() {
            return checkbox;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    setForeground(header.getForeground());
                    setBackground(header.getBackground());
                    setFont(header.getFont());
                    // The mouse listener is added only once for each new header instance, even
                    // though this renderer runs on every repaint.
                    if (header != listenedHeader) {
                    listenedHeader = header;
                    header.addMouseListener(new MouseAdapter() {

                        @Override
                        public void mouseClicked(MouseEvent e) {
                            handleClickEvent(e);
                            ((JTableHeader) e.getSource()).repaint();
                        }

                        @Override
                        public void mousePressed(MouseEvent e) {
                            mousePressed = true;
                        }
                    });
                    }

                }

            }

            // Records the view column this renderer paints, so that handleClickEvent can test
            // clicks against it.
            setColumn(column);

            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            return this;
        }

        protected void setColumn(int column) {
            this.column = column;
        }

        /**
         * A click counts only after a press seen by the listener, only on this renderer's column
         * and only as a single click; then the checkbox is toggled as if clicked directly.
         */
        protected void handleClickEvent(MouseEvent e) {
            if (mousePressed) {
                mousePressed = false;
                JTableHeader header = (JTableHeader) (e.getSource());
                JTable tableView = header.getTable();
                TableColumnModel columnModel = tableView.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                int column = tableView.convertColumnIndexToModel(viewColumn);
                if (viewColumn == this.column && e.getClickCount() == 1
                        && column != -1) {
                    checkbox.doClick();
                }
            }
        }
    }

    /**
     * Applies the header checkbox state to all rows and then repaints them with one update event
     * for rows 0..size-1; nothing is fired for an empty model.
     */
    private class MyItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            if (!suppressEvent) {
                NetworkItem row = null;
                List allData = nSelectTableModel.getModelData();
                for (int i = 0; i < allData.size(); i++) {
                    row = (NetworkItem) allData.get(i);
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        row.setSelected(true);
                    } else {
                        row.setSelected(false);
                    }
                }
                if (allData.size() > 0) {
                    nSelectTableModel.fireTableRowsUpdated(0, allData.size() - 1);
                }
            }
        }
    }

    /**
     * Uses the header's default renderer and left-aligns its label (2 is SwingConstants.LEFT).
     */
    private class HeaderRenderer implements TableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int col) {
            TableCellRenderer tcr = table.getTableHeader().getDefaultRenderer();
            JLabel c = (JLabel) tcr.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, col);

            c.setHorizontalAlignment(2);
            return c;
        }
    }
}

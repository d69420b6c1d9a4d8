/*
 * Modal dialog where the user types a shared name, picks hosts, and saves a mapping of each host
 * to that name through the host web-service delegate. List Hosts validates the name and asks the
 * delegate for the hosts already sharing it. When that callback arrives, a host-selection dialog
 * opens, and its picks fill the table; each row is flagged by whether that host already has an
 * approved mapping to the name. Save runs a worker that adds or updates a mapping for each
 * unapproved row, then reports counts and closes the dialog when nothing failed. The fetched host
 * list, the busy flags and the result vector are fields shared by the listeners, the worker and
 * the button handler, and a Save pressed during a fetch is replayed when the fetch callback
 * arrives.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog used to enter a shared (virtual cluster) name and map selected
 * hosts to it.
 */

public class MapClusterNodesDlg extends CommonDialog implements ActionListener, FocusListener, LocalizedConstants,
        HostMgmtConstants {

    private static final long serialVersionUID = 5440270653143367652L;

    /* *
     * argument supplier
     */
    private UIArgumentSupplier argSup = null;

    /* *
     * client db delegate
     */
    private IHostWebServiceDelegate clientdbDelegate = null;
    /**
     * Shown during fetches and saves; while it is showing, the window-closing handler refuses to
     * dispose the dialog.
     */
    private BusyAnimation busyAnimation = new BusyAnimation();
    private JVLabel virtualNameLabel = null;
    private CommonTextField virtualNameTxt = null;
    JVTablePane tablePane = null;

    /* *
     * table to show the hosts selected for the mapping.
     */
    private JVTable mappedClusterNodesTable = null;
    /**
     * Rows are keyed by HostDBInfo and added with an approved flag; column 2 holds the remove-link
     * text that the renderer and mouse listener test.
     */
    private MappedClusterNodesTableModel tableModel = new MappedClusterNodesTableModel();
    /**
     * One factor per table column, read by resizeColumns; each is multiplied directly by the pane
     * width, so a 400-pixel pane gives column 0 a preferred width of 18000.
     */
    private float columnWidthPercentage[] = { 45, 45, 10 };

    /* *
     * list of buttons
     */
    private JVButton btnListHosts = null;
    private JVButton btnSaveClose = null;
    private JVButton btnCancel = null;
    private JVButton btnHelp = null;
    private CommonTextField txtReason = null;
    private JVLabel lblReason = null;
    // holds the host list which already has the mapping
    private ArrayList<HostDBInfo> alredayMappedHosts = null;

    /**
     * Collects one VirtualClusterNameMappingErrorInfo per processed row during a save (kind 1 for
     * success, kind 2 for failure); finished hands a clone to the list dialog and clears it only
     * after failures.
     */
    private Vector<Object> errorMsg = new Vector<Object>();
    /**
     * Trimmed name that was current when rows were last flagged; focusLost compares the field
     * against it to decide whether the approved flags must be recomputed.
     */
    private String hostListSelectedForVirtualName = null;
    /**
     * Cleared at the start of each save and set after any successful add or update; exposed
     * through updatedHosts.
     */
    private boolean updatedAnyHost = false;
    /**
     * True from getSharedHosts until one of the model-listener callbacks clears it; while true, a
     * Save click is only recorded.
     */
    private boolean isGetHostsThreadRunning = false;
    /**
     * Records a Save click so hostListUpdated can replay it with doClick once a running fetch
     * completes; the action handler and the worker's finished reset it.
     */
    private boolean isSaveButtonClicked = false;

    /* *
     * hyperlink mouse listener
     */
    private static class HyperLinkMouseListener extends MouseAdapter {

        private final JVTable table;
        private MappedClusterNodesTableModel tableModel = null;
        private MapClusterNodesDlg parentDialog = null;

        /**
         * Serves column 2 of the mapped-nodes table, which holds each row's remove link; the
         * parent dialog is kept so Save can be disabled when the last row is removed.
         */
        public HyperLinkMouseListener(MapClusterNodesDlg parentDialog, JVTable table,
                MappedClusterNodesTableModel tableModel) {
            this.table = table;
            this.tableModel = tableModel;
            this.parentDialog = parentDialog;
        }

        public void mouseClicked(MouseEvent e) {
            // The row comes from dividing the y position by one fixed row height, so with 20-pixel
            // rows a click at y=45 maps to view row 2.
            int column = table.getColumnModel().getColumnIndexAtX(e.getX());
            int row = e.getY() / table.getRowHeight();

            // if mouse clicked at out of table bounds.
            if ((row >= table.getRowCount()) || (row < 0) || (column >= table.getColumnCount()) || (column < 0)) {
                return;
            }

            // A row is removed only when its column-2 cell holds the underlined remove text, and
            // the view index is converted to a model index before removal.
            if (column == 2) {
                if (table.getValueAt(row, column).equals(REMOVE_CLUSTER_NODE_UNDERLINE)) {
                    tableModel.removeRow(table.convertRowIndexToTableModel(row));
                    // An empty table disables Save, keeping the rule from the name field's text
                    // listener that Save needs at least one row.
                    if (tableModel.getRowCount() == 0) {
                        parentDialog.saveButtonSetEnabled(false);
                    }
                    tableModel.fireTableDataChanged();
                }
            }
        }

        public void mouseEntered(MouseEvent e) {
            int column = table.getColumnModel().getColumnIndexAtX(e.getX());
            int row = e.getY() / table.getRowHeight();

            // if mouse is out of table bounds.
            if ((row >= table.getRowCount()) || (row < 0) || (column >= table.getColumnCount()) || (column < 0)) {
                return;
            }

            if (column == 2) {
                // mouseEntered fires when the pointer enters the table, so the hand cursor is set
                // only if the entry point lies over a cell holding the plain remove text.
                if (table.getValueAt(row, column).equals(REMOVE_CLUSTER_NODE)) {
                    table.setCursor(new Cursor(Cursor.HAND_CURSOR));
                }
            }
        }

        public void mouseExited(MouseEvent e) {
            // Leaving the table anywhere other than over column 2 restores the default cursor.
            if (table.columnAtPoint(e.getPoint()) != 2) {
                table.setCursor(null);
            }
        }
    }

    /* *
     * Listener for the hosts already sharing the entered name.
     */
    private class HostWebServiceModelListener implements IHostWebServiceModelListener {

        /**
         * True for List Hosts, which opens the selection dialog; false for focus-loss refetches
         * and the refetch after a failed save, which only recompute flags on existing rows.
         */
        boolean showHostSelectionDialog = false;

        public HostWebServiceModelListener(boolean showHostSelectionDialog) {
            this.showHostSelectionDialog = showHostSelectionDialog;
        }

        public void portalException(PortalExceptionEvent e) {
            // On a fetch error, the busy state is undone and the cache is dropped, so every row is
            // later treated as having no mapping to the name.
            busyAnimation.hidePane();
            setWaitCursor(false);
            setEnabled(true);
            alredayMappedHosts = null;
            isGetHostsThreadRunning = false;
            // With status 8701 and a List Hosts request, hosts can still be picked even though the
            // fetch failed.
            if (e.getPortalException().getStatusCode() == 8701 && showHostSelectionDialog) {
                HostSelectionDialog hostSelectionDlg = new HostSelectionDialog(argSup.getSubject(),
                        argSup.getServerName(), MapClusterNodesDlg.this, new HostSelectionListner());
                hostSelectionDlg.setVisible(true);
            }
            // With -1 counts, showErrorMessages only logs, plus shows a dialog for status 57.
            showErrorMessages("HostWebServiceModelListener::portalException in fetching hosts from HostDB: ", -1, -1,
                    e.getPortalException());
        }

        public void hostListUpdated(HostWebServiceModelEvent aEvent) {
            // Cache read by isHostAlreadyMappped and getAlreadyMappedHost when flagging rows and
            // deciding how each mapping is saved.
            alredayMappedHosts = aEvent.getHostList();
            busyAnimation.hidePane();
            setEnabled(true);
            setWaitCursor(false);
            if (showHostSelectionDialog) {
                HostSelectionDialog hostSelectionDlg = new HostSelectionDialog(argSup.getSubject(),
                        argSup.getServerName(), MapClusterNodesDlg.this, new HostSelectionListner());
                hostSelectionDlg.setVisible(true);
            } else {
                if (tableModel.getRowCount() == 0) {
                    return;
                }
                // Each existing row key is passed back to addRow with its approved flag recomputed
                // against the fresh list for the current trimmed name.
                for (int index = 0; index < tableModel.getRowCount(); index++) {
                    HostDBInfo host = (HostDBInfo) tableModel.getRowKey(index);
                    MappedHost mapHost = isHostAlreadyMappped(host.getUuid(), virtualNameTxt.getText().trim());
                    if (mapHost != null && mapHost.isApproved()) {
                        tableModel.addRow(host, true);
                    } else {
                        tableModel.addRow(host, false);
                    }
                }
                if (tableModel.getRowCount() > 0) {
                    hostListSelectedForVirtualName = virtualNameTxt.getText().trim();
                    btnSaveClose.setEnabled(true);
                    tableModel.fireTableDataChanged();
                }
            }
            isGetHostsThreadRunning = false;
            // A Save pressed while this fetch ran was only recorded; clicking it now runs the save
            // against the fresh list.
            if (isSaveButtonClicked) {
                btnSaveClose.doClick();
            }
        }
    }

    /* *
     * Class for selected hosts listner used by hostselectiondialog
     */
    class HostSelectionListner implements HostSelectionDialogListener {

        /**
         * Adds each picked host with true when it already has an approved mapping to the current
         * name; a null or empty selection changes nothing, including layout.
         */
        public void onHostSelectedListner(ArrayList<HostDBInfo> selectedHosts) {
            MappedHost mapHost;
            if (selectedHosts != null && !selectedHosts.isEmpty()) {
                for (HostDBInfo host : selectedHosts) {
                    mapHost = isHostAlreadyMappped(host.getUuid(), virtualNameTxt.getText().trim());
                    if (mapHost != null && mapHost.isApproved()) {
                        tableModel.addRow(host, true);
                    } else {
                        tableModel.addRow(host, false);
                    }
                }
                if (tableModel.getRowCount() > 0) {
                    // Remembering the name these flags belong to lets focusLost refetch when the
                    // user later edits the name.
                    hostListSelectedForVirtualName = virtualNameTxt.getText().trim();
                    btnSaveClose.setEnabled(true);
                    tableModel.fireTableDataChanged();
                }
                resizeColumns(mappedClusterNodesTable);
                pack();
            }
        }
    }

    /**
     * Constructor for MapClusterNodesDlg class
     */
    MapClusterNodesDlg(UIArgumentSupplier aArgSup) {

        // The client-DB delegate comes from the server portal for the supplied subject and server,
        // and is obtained before buildGUI because every fetch and save goes through it.
        super(aArgSup.getFrame(), LB_Tit_MapClusterNodes, true);
        argSup = aArgSup;
        clientdbDelegate = PortalControl.getServerPortal(argSup.getSubject(), argSup.getServerName())
                .getClientDBDelegate();
        buildGUI();
        setResizable(false);
        setLocationRelativeTo(argSup.getFrame());
        setVisible(true);
    }// ctor

    /**
     * Called by the mouse listener when removing a row empties the table.
     */
    public void saveButtonSetEnabled(boolean state) {
        btnSaveClose.setEnabled(state);
    }

    private void createTable() {

        tablePane = new JVMultiViewPane(tableModel);
        tablePane.setTableTitleText("", false);
        mappedClusterNodesTable = tablePane.getTable();
        mappedClusterNodesTable.setName("MappedClusterNodesTable");
        // Column reordering is disabled, so model column 2 stays the remove link that the renderer
        // and mouse listener address by index.
        mappedClusterNodesTable.getTableHeader().setReorderingAllowed(false);
        mappedClusterNodesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        mappedClusterNodesTable.setColumnSelectionAllowed(false);
        mappedClusterNodesTable.getTableHeader().setReorderingAllowed(false);
        mappedClusterNodesTable.setAutoCreateRowSorter(false);

        // Only column 2 gets the hyperlink renderer, centred in its cell.
        TableCellRenderer r = new HyperLinkRenderer();
        ((DefaultTableCellRenderer) r).setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        mappedClusterNodesTable.getColumnModel().getColumn(2).setCellRenderer(r);
        mappedClusterNodesTable.addMouseListener(new HyperLinkMouseListener(this, mappedClusterNodesTable, tableModel));

    }

    /* *
     * Renderer showing the remove link of a row in blue
     */
    private static class HyperLinkRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 7198575709774651362L;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // The colour is decided from the value in column 2 of the row: blue for the underlined
            // remove text, black otherwise.
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (table.getValueAt(row, 2).toString().equals(REMOVE_CLUSTER_NODE_UNDERLINE)) {
                comp.setForeground(Color.BLUE);
            } else {
                comp.setForeground(Color.BLACK);
            }
            return comp;
        }

    }

    /**
     * Function to build Graphical User Interface for this dialog.
     * 
     */
    private void buildGUI() {
        virtualNameLabel = new JVLabel(LB_Shared_Name_Mapping);
        virtualNameTxt = new CommonTextField();
        virtualNameLabel.setLabelFor(virtualNameTxt);
        virtualNameTxt.setName("SharedMappingNameTxt");
        // Shared names are capped at 1024 characters; the reason field below is capped at 512.
        virtualNameTxt.setMaximumLength(1024);
        btnListHosts = new JVButton(BT_List_Hosts);
        btnListHosts.setName("ListHostsButton");

        this.createTable();

        btnSaveClose = new JVButton(BT_Save);
        btnSaveClose.setName("SaveAndCloseButton");
        btnSaveClose.setEnabled(false);
        btnCancel = new JVButton(BT_Cancel);
        btnCancel.setName("CancelButton");
        btnHelp = new JVButton(BT_Help);
        btnHelp.setName("helpButton");

        JPanel mainPanel = new JPanel(new GridBagLayout());

        btnSaveClose.addActionListener(this);
        btnCancel.addActionListener(this);
        btnListHosts.addActionListener(this);
        btnHelp.addActionListener(this);

        virtualNameTxt.addTextListener(new TextListener() {
            @Override
            public void textValueChanged(TextEvent arg0) {
                // List Hosts needs a non-blank name, and Save additionally needs at least one row;
                // typing only spaces disables both.
                btnSaveClose.setEnabled(!(virtualNameTxt.getText().trim()).equals("") && tableModel.getRowCount() > 0);
                btnListHosts.setEnabled(!(virtualNameTxt.getText().trim()).equals(""));
            }
        });

        // Losing focus on the name field may trigger a refetch; see focusLost.
        virtualNameTxt.addFocusListener(this);

        // add controls to the panel.
        GUIHelper.addTo(mainPanel, virtualNameLabel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 10, 0, 5), 0, 0, 1, 1);

        // The name field and List Hosts share a sub-panel, so the field takes the extra width
        // while the button keeps its size.
        JPanel txtPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(txtPanel, virtualNameTxt, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(txtPanel, btnListHosts, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5,
                0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(mainPanel, txtPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 10, 5, 10), 1, 0, 2, 1);
        GUIHelper
                .addTo(mainPanel, new JVLabel(LB_Map_Shared), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(10, 10, 0, 5), 0, 0, 1, 1);

        GUIHelper.addTo(mainPanel, tablePane, 0, 3, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2,
                10, 5, 10), 0, 0, 1, 1);

        txtReason = new CommonTextField();
        lblReason = new JVLabel(LBL_REASON);
        lblReason.setName("reasonTxt");
        lblReason.setLabelFor(txtReason);
        txtReason.setMaximumLength(512);
        JPanel reasonPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(reasonPanel, lblReason, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(reasonPanel, txtReason, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 1, 0, 1, 1);
        GUIHelper.addTo(mainPanel, reasonPanel, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 10, 10), 1, 0, 2, 1);
        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, 5, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);

        JPanel buttonsPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(buttonsPanel, btnSaveClose, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
                0, 5, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(buttonsPanel, btnCancel, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
                5, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(buttonsPanel, btnHelp, 2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5,
                0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(mainPanel, buttonsPanel, 0, 6, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(10,
                5, 10, 10), 0, 0, 2, 1);
        add(mainPanel);
        // Both action buttons start disabled; the text listener, host selection and fetch
        // callbacks enable them later.
        btnListHosts.setEnabled(false);
        btnSaveClose.setEnabled(false);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        pack();
        // Closing from the window frame is ignored while the busy animation shows, so the dialog
        // is not disposed in the middle of a fetch or save.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                if (!busyAnimation.isShowing()) {
                    dispose();
                }

            }
        });

    }// end of buildGUI

    private void resizeColumns(JVTable mtable) {
        TableColumn column = null;
        int pWidth = 0;
        for (int i = 0; i < mtable.getColumnModel().getColumnCount(); i++) {
            column = mtable.getColumnModel().getColumn(i);

            // The preferred width is the factor times the current pane width, rounded; it is
            // recomputed after each host selection, before pack.
            pWidth = Math.round(columnWidthPercentage[i] * tablePane.getWidth());
            column.setPreferredWidth(pWidth);
        }
    }

    /**
     * Function to address the all the actions taken on this dialog.
     */
    public void actionPerformed(ActionEvent aEvent) {
        if (aEvent.getSource() == btnListHosts) {
            if (isHostNameValid()) {
                // The untrimmed field text is sent as the name to look up.
                getSharedHosts(virtualNameTxt.getText(), true);
            }
        } else if (aEvent.getSource() == btnSaveClose) {
            // The click is recorded first; during a fetch nothing else happens here, otherwise the
            // name is checked, the save worker starts and the flag is cleared.
            isSaveButtonClicked = true;
            if (!isGetHostsThreadRunning) {
                if (isHostNameValid()) {
                    if (isSaveButtonClicked) {
                        addVirualNameMapping();
                    }
                }
                isSaveButtonClicked = false;
            }
        } else if (aEvent.getSource() == btnCancel) {
            dispose();
        } else if (aEvent.getSource() == btnHelp) {
            Util.showHelpTopic("Main", "HEIDD_ADD_SHARED_MAPPINGS", Util.getWindow(this));
        }
    }

    private boolean isHostNameValid() {
        // Rejects any name containing a forward or back slash, such as a/b, with an error dialog
        // and refocus; the busy pane is hidden first in case it is showing.
        if (virtualNameTxt.getText().trim().matches(".*[/\\\\].*")) {
            busyAnimation.hidePane();
            setEnabled(true);
            AttentionDialog.showMessageDialog(this, SLASH_ERR_MSG_SHARED, LB_Tit_MapClusterNodes,
                    JOptionPane.ERROR_MESSAGE);
            virtualNameTxt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns the mapping of the host with this UUID whose name equals virtualName ignoring case,
     * so Clus1 matches clus1; returns null when nothing is cached or no mapping matches.
     */
    private MappedHost isHostAlreadyMappped(String hostUuid, String virtualName) {
        if (alredayMappedHosts != null) {
            for (HostDBInfo alreadyMappedHost : alredayMappedHosts) {
                if (alreadyMappedHost.getUuid().equals(hostUuid)) {
                    for (MappedHost host : alreadyMappedHost.getMappedHosts()) {
                        if (host.getMappedHostName().equalsIgnoreCase(virtualName)) {
                            return host;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Scans all cached hosts for mappings with this name and returns the first conflicting one at
     * once; otherwise it returns the last pending one, which is neither approved nor conflicting.
     * Approved, non-conflicting mappings are never returned.
     */
    private MappedHost getAlreadyMappedHost(String mapping) {

        MappedHost pendingForApprovalMapping = null;
        if (alredayMappedHosts == null) {
            return null;
        }
        for (HostDBInfo alreadyMappedHost : alredayMappedHosts) {
            for (MappedHost host : alreadyMappedHost.getMappedHosts()) {
                if (host.getMappedHostName().equalsIgnoreCase(mapping)) {
                    if ((!host.isConflicting() && !host.isApproved())) {
                        pendingForApprovalMapping = host;
                    } else if (host.isConflicting()) {
                        return host;
                    }
                }
            }
        }
        return pendingForApprovalMapping;
    }

    private void addVirualNameMapping() {
        // construct returns either a status-57 PortalException or the result vector, and finished
        // reads it through getValue to choose the report.
        SwingWorker fetchClientsWorker = new SwingWorker() {
            int failedCount = 0;
            int succeededCound = 0;

            @Override
            public Object construct() {
                HostDBInfo host = null;
                MappedHost mappedHost = null;
                setWaitCursor(true);
                setEnabled(false);
                enableButtons(false);
                // Reset per save, so updatedHosts reflects only the latest run.
                updatedAnyHost = false;
                if (!busyAnimation.isShowing()) {
                    busyAnimation.showPane(MapClusterNodesDlg.this);
                }
                MappedHost virtualNameHost = null;
                boolean atLeastOneMappingAdded = false;
                String reason = "";
                // Looked up once for the whole loop; it decides whether a new mapping may be
                // marked shared.
                MappedHost existingMappedHost = getAlreadyMappedHost(virtualNameTxt.getText().trim());
                for (int index = 0; index < tableModel.getRowCount(); index++) {
                    host = (HostDBInfo) tableModel.getRowKey(index);
                    mappedHost = isHostAlreadyMappped(host.getUuid(), virtualNameTxt.getText().trim());
                    // Rows already flagged as approved for this name are neither counted nor
                    // recorded.
                    if (mappedHost != null && mappedHost.isApproved()) {
                        continue; // ignore to consider already approved
                        // mappings
                    }
                    try {
                        if (txtReason.getText() != null)
                            reason = txtReason.getText().trim();
                        // A host with no mapping to the name gets a new one through
                        // addHostMapping; a host with a pending or conflicting one has it updated
                        // through updateHostMapping.
                        if (mappedHost == null) {
                            virtualNameHost = new MappedHost();
                            virtualNameHost.setMappedHostName(virtualNameTxt.getText());
                            virtualNameHost.setReason(reason);
                            // If no pending mapping for the name exists, the new mapping is marked
                            // shared when an earlier row in this run succeeded or the cache is
                            // non-empty. With a pending mapping, it is added unshared. With an
                            // empty cache, the first row is added unshared and the second shared.
                            if (existingMappedHost == null
                                    || (existingMappedHost != null && (existingMappedHost.isApproved() || existingMappedHost
                                            .isConflicting()))) {
                                if (atLeastOneMappingAdded
                                        || (alredayMappedHosts != null && !alredayMappedHosts.isEmpty())) {
                                    virtualNameHost.setShared(true);
                                }
                                clientdbDelegate.addHostMapping(host.getUuid(), virtualNameHost);
                            } else {
                                clientdbDelegate.addHostMapping(host.getUuid(), virtualNameHost);
                            }
                            atLeastOneMappingAdded = true;
                        } else {
                            // An existing mapping is marked shared if it conflicts, or if it is
                            // pending and an earlier row in this run was already saved.
                            if (mappedHost.isConflicting() || (!mappedHost.isApproved() && atLeastOneMappingAdded)) {
                                mappedHost.setShared(true);
                            }
                            mappedHost.setReason(reason);
                            clientdbDelegate.updateHostMapping(host.getUuid(), mappedHost);
                            atLeastOneMappingAdded = true;
                        }
                        succeededCound = succeededCound + 1;
                        updatedAnyHost = true;
                        // A success is recorded with kind 1 and status 0 beside any failures, so
                        // the list dialog shows every processed host.
                        errorMsg.add(new VirtualClusterNameMappingErrorInfo(1, host.getHostName(), host.getUuid(),
                                LB_Virtual_Name_Success, 0));
                    } catch (PortalException pEx) {
                        if (succeededCound == 0) {
                            atLeastOneMappingAdded = false;
                        }
                        failedCount = failedCount + 1;
                        // The UI is re-enabled on each failure, so the early return for status 57
                        // leaves the dialog usable.
                        setWaitCursor(false);
                        setEnabled(true);
                        enableButtons(true);
                        busyAnimation.hidePane();
                        // Status 57 ends the loop at once and hands the exception to finished; any
                        // other status is recorded as a kind-2 row and the loop continues.
                        if (pEx.getStatusCode() == 57) {
                            return pEx;
                        } else {
                            errorMsg.add(new VirtualClusterNameMappingErrorInfo(2, host.getHostName(), host.getUuid(),
                                    pEx.getMessage(), pEx.getStatusCode()));
                        }
                    }
                }
                setWaitCursor(false);
                setEnabled(true);
                enableButtons(true);
                busyAnimation.hidePane();
                return errorMsg;
            }

            @Override
            public void finished() {
                Object returnValue = getValue();
                isSaveButtonClicked = false;
                if (returnValue instanceof PortalException) {
                    PortalException exception = (PortalException) returnValue;
                    showErrorMessages("MapClusterNodesDlg::addVirualNameMapping Error in mapping virtual name of cluster:"
                            , -1
                            , -1
                            , exception);
                }
                // Successes with no failures show the mapped message and close the dialog. Zero of
                // both, when every row was already approved, shows the already-mapped message and
                // closes. Any failure keeps the dialog open.
                showErrorMessages("", succeededCound, failedCount, null);
                // After failures, the results go to the list dialog as a clone because the vector
                // is cleared right after; the hosts are refetched without the selection dialog so
                // the row flags reflect what was saved.
                if (failedCount > 0 && !errorMsg.isEmpty()) {
                    String colName[] = new String[] { vrts.nbu.LocalizedConstants.HOST_NAME,
                            LocalizedConstants.LB_Host_ID, vrts.nbu.admin.support.LocalizedConstants.CH_Status,
                            LocalizedConstants.CH_Status_code };
                    Class classname[] = new Class[] { String.class, String.class,

                    String.class, int.class };
                    new ErrorMessageListDialog(LB_Tit_MapClusterNodes, colName, classname, (Vector) errorMsg.clone(),
                            MapClusterNodesDlg.this).display();
                    getSharedHosts(virtualNameTxt.getText(), false);
                    errorMsg.clear();
                }
            }

        };
        fetchClientsWorker.start();
    }

    /**
     * Save changes state only while rows exist, so an empty table leaves it as it is; List Hosts
     * is never touched here.
     */
    private void enableButtons(boolean enabled) {
        if (tableModel.getRowCount() > 0) {
            btnSaveClose.setEnabled(enabled);
        }
        btnCancel.setEnabled(enabled);
        btnHelp.setEnabled(enabled);
    }

    /**
     * Logs and reports a portal error, then reports the outcome of a save
     * when both counts are given.
     */
    private void showErrorMessages(String errorContext, int succeededCound, int failedCount, PortalException portalEx) {
        // The error is always logged with its context and status, but a dialog appears only for
        // status 57.
        if (portalEx != null) {
            Debug.println(errorContext + portalEx.getStatusCode() + ", " + portalEx.getMessage());
            if (portalEx.getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(argSup.getFrame(), portalEx.getMessage(), LB_Tit_MapClusterNodes,
                        2, JOptionPane.ERROR_MESSAGE, "HEIDD_NBWMC_IS_DOWN");
            }
        }
        // A count of -1 marks a call that only reports an error; with real counts, failures
        // produce no message here because finished shows the list dialog instead.
        if (succeededCound != -1 && failedCount != -1) {
            if (succeededCound > 0 && failedCount == 0) {
                AttentionDialog.showMessageDialog(argSup.getFrame(), SharedUtil.format(LB_Virtual_Name_Mapped,
                        virtualNameTxt.getText().trim()), LB_Tit_MapClusterNodes, JOptionPane.INFORMATION_MESSAGE);
                dispose();
            } else if (succeededCound == 0 && failedCount == 0) {
                AttentionDialog.showMessageDialog(argSup.getFrame(), SharedUtil.format(LB_Virtual_Name_AlreadyMapped,
                        virtualNameTxt.getText().trim()), LB_Tit_MapClusterNodes, JOptionPane.INFORMATION_MESSAGE);
                dispose();
            }
        }
    }

    /**
     * Marks a fetch as running before the request; the delegate answers through a new
     * HostWebServiceModelListener whose callbacks undo the busy state and clear the flag.
     */
    private void getSharedHosts(String clusterName, boolean showHostSelectionDialog) {
        setWaitCursor(true);
        setEnabled(false);
        if (!busyAnimation.isShowing()) {
            busyAnimation.showPane(MapClusterNodesDlg.this);
        }
        isGetHostsThreadRunning = true;
        clientdbDelegate.getSharedHosts(clusterName, new HostWebServiceModelListener(showHostSelectionDialog));
    }

    public void focusGained(FocusEvent evt) {

    }

    /**
     * Refetches without the selection dialog when rows exist and the field differs from the name
     * they were flagged for; the stored name is trimmed but the field is not, so abc with a
     * trailing space also triggers a refetch.
     */
    public void focusLost(FocusEvent evt) {
        if (!virtualNameTxt.getText().trim().isEmpty() && tableModel.getRowCount() > 0
                && (hostListSelectedForVirtualName != null)
                && !hostListSelectedForVirtualName.equals(virtualNameTxt.getText())) {
            getSharedHosts(virtualNameTxt.getText(), false);
        }
    }

    /**
     * Lets the caller learn, once the dialog has closed, whether any mapping was added or updated.
     */
    public boolean updatedHosts() {
        return updatedAnyHost;
    }

}

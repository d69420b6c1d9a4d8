package vrts.nbu.admin.deploymentmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTitleBarPane;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.swing.calendar.JVCalendar;
import vrts.common.swing.table.DefaultTableSearchCriteriaSelector;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.nbu.admin.deploymentmgmt.common.node.CompositeNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyParentNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.table.DefaultClassAttributesColumnModel;
import vrts.nbu.admin.deploymentmgmt.common.table.DefaultClientListColumnModel;
import vrts.nbu.admin.deploymentmgmt.common.table.DefaultScheduleListColumnModel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * This class is responsible for displaying selected items from the Deployment Policy Tree to the Deployment Policy Detail View. The
 * Detail View is broken into different panels each displaying a different type of information. The panels are accessed through a
 * JVMultiViewPane.
 */
public class DeploymentPoliciesDetailPanel extends JPanel implements ItemSelectable, RowCollectionSource, PropertyChangeListener,
        BackupPoliciesConstants, Exportable, PrintCapable {
    private static final long serialVersionUID = 1L;

    public static final int DEBUG_LEVEL = 8;
    public static final int TIMING_DEBUG_LEVEL = 8192;

    /**
     * One card per table pane, keyed by panel name; the same names are passed to card.show().
     */
    private CardLayout card = new CardLayout();
    private DeploymentPoliciesPanel view = null;
    private MenuActionSource menuActionSource = null;

    /**
     * Maps a panel name to its pane. It is filled only by addTable() in the constructor, and
     * update(node, name) ignores names that are not in it.
     */
    private Hashtable<String, JVMultiViewPane> tableHash = new Hashtable<String, JVMultiViewPane>();

    private static final String ATTRIBUTES_PANEL = "Attributes";
    private static final String SCHEDULES_PANEL = "Schedules";
    private static final String CLIENTS_PANEL = "Clients";

    // the schedule calendar panel
    private final static String SCHEDULE_CALENDAR = "Schedule Calendar";

    private ItemListener itemListener = null;
    private FocusListener viewFocusListener = null;
    private JVTable selectedTable = null;
    /**
     * Snapshot of the selected rows of the displayed table. updateDisplayedTable() uses it to
     * restore the selection after a full data refresh.
     */
    private HashMap selectedRowObjects = null;

    private JVMultiViewPane displayedViewPane = null;
    private String displayedPanel = null;
    /**
     * Name of the first card added, which is the Attributes panel. It is set once, and clear()
     * returns to this card.
     */
    private String firstPanel = null;
    private PolicyTableRowCollection displayedNode = null;
    private boolean hasFocus = false;

    private JVCalendar scheduleViewPanel;

    /**
     * Creates an instance of this object that is associated with a DeploymentPoliciesPanel.
     *
     * @param view a <CODE>DeploymentPoliciesPanel</CODE> to associate ourselves with.
     * @param menuActionSource the source of the delegating menu actions for the tables.
     */
    public DeploymentPoliciesDetailPanel(DeploymentPoliciesPanel view, MenuActionSource menuActionSource)
            throws ClassCastException {
        super();
        this.view = view;
        this.menuActionSource = menuActionSource;
        setLayout(card);

        // create the components for the table columns
        AbstractColumnModel classAttributesModel = new DefaultClassAttributesColumnModel();
        AbstractColumnModel scheduleModel = new DefaultScheduleListColumnModel();
        AbstractColumnModel clientModel = new DefaultClientListColumnModel();

        // schedule calendar view panel
        scheduleViewPanel = new JVCalendar();
        scheduleViewPanel.setName(SCHEDULE_CALENDAR);
        scheduleViewPanel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JVCalendar cal = (JVCalendar) e.getSource();
                int iMod = e.getModifiers();

                // cancel the calendar event when this modifier bit is set
                if ((iMod & 0x1000000) != 0) {
                    cal.eventCancel();
                }
            }
        });

        // Add each of the panels
        addTable(ATTRIBUTES_PANEL, classAttributesModel, true, false);
        addTable(SCHEDULES_PANEL, scheduleModel, true, false);
        addTable(CLIENTS_PANEL, clientModel, true, true);

        // Listen for selection changes
        view.addPropertyChangeListener(this);
    }

    /**
     * Get the view associated with this panel
     *
     * @return the view associated with this panel
     */
    public BackupPoliciesView getView() {
        return view;
    }

    /**
     * Clears the display of any displayed node.
     */
    public void clear() {
        // Afterwards refresh() does nothing, getSelectedRowCollection() returns null and
        // getSelectedObjects() returns an empty array.
        displayedNode = null;
        displayedPanel = null;
        displayedViewPane = null;
        selectedTable = null;
        selectedRowObjects = null;
        if (firstPanel != null) {
            card.show(this, firstPanel);
        }
    }

    /**
     * Refreshes the display - retrieving all information for the currently displayed node and updating the contents of all tables
     * and text displays.
     */
    public void refresh() {
        // update() sets all three fields together, so they are either all set or all null.
        if (displayedNode != null && displayedPanel != null && displayedViewPane != null) {
            update(displayedNode, displayedPanel, displayedViewPane);
        }
    }

    /**
     * Refresh the display if this node is being displayed.
     *
     * @param node the <CODE>DeploymentPolicyNode</CODE> to refresh if it is being displayed.
     */
    public void refresh(DeploymentPolicyNode node) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "refresh(DeploymentPolicyNode): " + node);
        }
        // node must be non-null. Nothing happens unless it equals the displayed node.
        if (node.equals(displayedNode)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "refreshing display");
            }
            refresh();
        }
    }

    /**
     * Recomputes the title from the current row and selection counts. On the Schedules panel it
     * also redraws the calendar so its highlighted ranges follow the selection.
     */
    void refreshTitle() {
        if (displayedViewPane != null && displayedNode != null) {
            int rowCount = displayedViewPane.getTable().getDataModel().getRowCount();
            int selectedRowCount = displayedViewPane.getTable().getSelectedRowCount();
            displayedViewPane.setTableTitleText(displayedNode.getTableTitle(rowCount, selectedRowCount));
            if (SCHEDULES_PANEL.equals(displayedViewPane.getName())) {
                updateScheduleView();
            }
        }
    }

    /**
     * Selectively changes the contents of the DeploymentPoliciesDetailPanel if the panel is currently viewing the parent or the
     * object has been selected.
     *
     * @param objects objects to check for addition to the display.
     */
    public void changeDisplay(PolicyTableRow objects[]) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "changeDisplay()");
        }
        // Only objects[0] is tested, and only against the displayed node. A true result implies
        // displayedNode is set, and update() sets displayedViewPane at the same time, so the pane
        // below is non-null.
        if (changeThisNode(objects)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "changing " + objects[0]);
            }
            // just refresh the table display, not the tree
            updateDisplayedTable();
            JVTable table = displayedViewPane.getTable();
            // Scrolling happens after the refresh so the restored selection is brought into view.
            table.scrollSelectedRowToVisible();
        }
    }

    /**
     * Selectively adds a child of the currently displayed dependency node to the table display, where applicable.
     *
     * @param parent the parent to test if it matches the displayed node.
     * @param child the child to add to the table display.
     */
    public void addToDisplay(DeploymentPolicyParentNode parent, DeploymentPolicyNode child) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "addToDisplay()");
        }
        // if any children are to be displayed, just refresh the tree and Pending tables
        if (addToThisNode(parent, child)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "adding " + child);
            }
            updateDisplayedTable();
        }
    }

    /**
     * Inserts the provided nodes in the Dependency Table in front of the current selected rows.
     *
     * @param parent the parent to test if it matches the displayed node.
     * @param nodes the nodes to add to the table display.
     */
    public void insertInDisplay(DeploymentPolicyParentNode parent, DeploymentPolicyNode nodes[]) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "insertInDisplay()");
        }
        // if any children are to be displayed, just refresh the tree and Pending tables
        if (addToThisNode(parent, nodes)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "inserting " + nodes[0]);
            }
            updateDisplayedTable();
        }
    }

    /*
     * The following methods are used to selectively display children on the right side regardless of whether the object is originally
     * on the displayed table or selected.
     */

    /**
     * Does this method's display change as a result of the changed children.
     *
     * @param objects objects to check for modifications.
     */
    private boolean changeThisNode(PolicyTableRow objects[]) {
        boolean found = false;

        // A null or empty array returns false.
        if (objects != null && objects.length > 0) {
            // if any children are to be displayed, just refresh the tree and Pending tables
            PolicyTableRow first = objects[0];
            if (displayedNode != null && displayedNode.contains(first)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Does this method's display change as a result of the added child.
     *
     * @param children the children added.
     */
    private boolean addToThisNode(DeploymentPolicyParentNode parent, DeploymentPolicyNode children[]) {
        boolean found = false;
        // if any children are to be displayed, just refresh the tree and Pending tables
        if (children.length > 0) {
            found = addToThisNode(parent, children[0]);
        }
        return found;
    }

    /**
     * Does this method's display change as a result of the added child.
     *
     * @param child the child added.
     */
    private boolean addToThisNode(DeploymentPolicyParentNode parent, DeploymentPolicyNode child) {
        boolean found = false;
        // The display changes only for table rows. The parent must be the displayed node with a
        // pane showing, or the displayed composite node must accept the child. parent must be
        // non-null.
        if (child instanceof PolicyTableRow) {
            if (parent.equals(displayedNode) && displayedViewPane != null) {
                found = true;
            } else if (displayedNode != null && displayedNode instanceof CompositeNode
                    && ((CompositeNode) displayedNode).canAddNode(child)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Updates the table with the current table title, table rowcount, and the data model.
     */
    private void updateDisplayedTable() {
        // Precondition: displayedViewPane and displayedNode are non-null. Callers guarantee this
        // through changeThisNode() or addToThisNode().
        JVTable table = displayedViewPane.getTable();
        int currentCount = table.getDataModel().getRowCount();
        displayedViewPane.setTableTitleText(displayedNode.getTableTitle(currentCount, table.getSelectedRowCount()));
        PolicyTableModel model = (PolicyTableModel) table.getDataModel();
        // Take the selection first. If the data-changed event clears the table selection,
        // TableSelectionListener overwrites selectedRowObjects with the emptied selection, and the
        // rows could no longer be restored.
        HashMap rowMap = selectedRowObjects;
        model.fireTableDataChanged();
        if (rowMap != null) {
            table.setSelectedRowsFromHash(rowMap);
        }
        if (SCHEDULES_PANEL.equals(displayedViewPane.getName())) {
            updateScheduleView();
        }
    }

    // ------------------------------------------------------------------------
    // Methods for constructing and displaying the panel
    // ------------------------------------------------------------------------

    /**
     * Adds a table to this panel.
     *
     * @param tableName the name that identifies this table's panel.
     * @param columnModel the column model for the table.
     * @param sortable boolean flag to enable/disable column sorting in the table.
     * @param canDrag boolean flag to enable/disable dragging of selections in the table.
     */
    private void addTable(String tableName, AbstractColumnModel columnModel, boolean sortable, boolean canDrag)
            throws ClassCastException {

        // Each pane gets its own model, built with this panel as its row collection source.
        JVMultiViewPane tablePane = new JVMultiViewPane(new PolicyTableModel(this, columnModel));
        tablePane.setTableTitleText(" ");
        tablePane.setSortable(sortable);
        tablePane.setName(tableName);

        if (tableName.equals(SCHEDULES_PANEL)) {
            // Title bar for the schedules pane that hosts the calendar. The override removes any
            // earlier component, so repeated calls replace it rather than stack. It places the new
            // one in CENTER and makes it non-focusable.
            JVTitleBarPane titleBar = new JVTitleBarPane() {
                private static final long serialVersionUID = 1L;

                @Override
                public void setSouthComponent(JComponent _southComponent) {
                    if (southComponent != null) {
                        remove(southComponent);
                    }
                    southComponent = _southComponent;
                    southComponent.setFocusable(false);
                    add(_southComponent, BorderLayout.CENTER);
                }
            };

            titleBar.setSouthComponent(scheduleViewPanel);
            // The look and feel must supply InternalFrame.titleFont; deriveFont() is called on it
            // without a null check.
            Font font = UIManager.getDefaults().getFont("InternalFrame.titleFont");
            titleBar.setFont(font.deriveFont(Font.PLAIN));
            Dimension d = titleBar.getPreferredSize();
            // Only the height is forced to 300; the preferred width is kept.
            d.height = 300;
            titleBar.setPreferredSize(d);

            tablePane.setTitleBarPane(titleBar);
        }
        tablePane.setDefaultSearchCriteriaSelector(LazyTableValue.class,
                new DefaultTableSearchCriteriaSelector());

        JVTable table = tablePane.getTable();
        // Only drag-enabled tables take the view's transfer handler and stretch to the viewport
        // height.
        if (canDrag) {
            table.setTransferHandler(view.getTransferHandler());
            table.setDragEnabled(true);
            table.setStretchToViewportHeight(true);
        }
        // register the delegating actions from the main menu bar
        tablePane.delegateActions(menuActionSource.getFindDelegatingAction(),
                menuActionSource.getColumnLayoutDelegatingAction(), menuActionSource.getSizetoDataDelegatingAction(),
                menuActionSource.getSortDelegatingAction(), menuActionSource.getFilterDelegatingAction(),
                menuActionSource.getClearFilterDelegatingAction());

        tablePane.setCustomPopupMenuObjects(menuActionSource.getTablePopupObjects());
        columnModel.initializeTableCellRenderers(table);
        // Selection and action events from every table are routed through this panel's listeners.
        table.addListSelectionListener(new TableSelectionListener());
        table.addActionListener(new TableActionListener());
        tableHash.put(tableName, tablePane);

        // define the panel and add them to the card panel
        tablePane.setPreferredSize(new Dimension(0, 0));
        // The card name must equal the tableHash key, because both are looked up by tableName.
        add(tableName, tablePane); // NOPMD
        if (firstPanel == null) {
            firstPanel = tableName;
        }
    }

    /**
     * Updates the displayed table with the PolicyTableRows of this node.
     *
     * @param node the PolicyTableRowCollection to display in the table.
     * @param tableName the name that identifies this table's panel.
     */
    private void update(PolicyTableRowCollection node, String tableName) {
        JVMultiViewPane table = tableHash.get(tableName);
        if (table != null) {
            update(node, tableName, table);
        }
    }

    /**
     * Update method called after constructing the node to display.
     *
     * @param node the PolicyTableRowCollection to display in the table.
     * @param panelName the name that identifies this table's panel.
     * @param tablePane the JVMultiViewPane to update.
     */
    private void update(PolicyTableRowCollection node, String panelName, JVMultiViewPane tablePane) {

        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            Debug.println(this, TIMING_DEBUG_LEVEL, "update(): start");
        }

        // remove the previous selection if showing a different table panel
        if (displayedViewPane != null && displayedViewPane != tablePane) {
            displayedViewPane.getTable().clearSelection();
        }

        // make the change
        displayedNode = node;
        selectedTable = null;
        selectedRowObjects = null;
        JVTable table = tablePane.getTable();
        // The selection mode follows the node being shown.
        table.setMultipleSelectionAllowed(node.isMultipleSelectionAllowed());
        PolicyTableModel model = (PolicyTableModel) table.getDataModel();

        // Extended Table Model classes store row data as "objects", so only the
        // data has changed. This does not affect the column information.
        model.fireTableDataChanged();
        tablePane.setTableTitleText(displayedNode.getTableTitle(model.getRowCount(), table.getSelectedRowCount()));

        // This is set after the data-changed event, so selection events from a newly shown pane
        // are ignored during the refresh. It must be set before updateScheduleView(), which reads
        // it.
        displayedViewPane = tablePane;
        displayedPanel = panelName;
        if (panelName.equals(SCHEDULES_PANEL)) {
            updateScheduleView();
        }

        // The card switch comes last, after the model, title and calendar are current.
        card.show(this, panelName);

        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            Debug.println(this, TIMING_DEBUG_LEVEL, "update(): end");
        }
    }

    // ------------------------------------------------------------------------
    // Methods that complete the RowCollectionSource interface
    // ------------------------------------------------------------------------
    /**
     * Returns the collection of table rows selected as currently shown.
     *
     * @return the collection of table rows from the selected table.
     */
    @Override
    public PolicyTableRowCollection getSelectedRowCollection() {
        // Returns null before the first update() and after clear().
        return displayedNode;
    } // getSelectedRowCollection

    /**
     * Set the listener that notifies the detail panel that it has received focus
     *
     * @param listener the listener that wants to hear about focus being gained or lost from this panel's tables. If null, disables
     * focus notification,
     */
    public void setViewFocusChangeListener(FocusListener listener) {
        // Each call adds one more delegate to every table. All delegates read this field, so after
        // n calls each focus change reaches the current listener n times.
        viewFocusListener = listener;
        FocusListener delegateListener = new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (viewFocusListener != null) {
                    viewFocusListener.focusGained(translateEvent(e));
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (viewFocusListener != null) {
                    viewFocusListener.focusLost(translateEvent(e));
                }
            }

            private FocusEvent translateEvent(FocusEvent e) {
                // The event source is changed to this panel, so listeners see the detail panel
                // rather than an individual table. The id, temporary flag and opposite component
                // are kept.
                FocusEvent newEvent = new FocusEvent(DeploymentPoliciesDetailPanel.this, e.getID(), e.isTemporary(), // NOPMD
                        e.getOppositeComponent());
                return newEvent;
            }
        };
        // now go through the tables and set up focus listeners
        Enumeration<JVMultiViewPane> e = tableHash.elements();
        while (e.hasMoreElements()) {
            JVMultiViewPane tablePane = e.nextElement();
            JVTable table = tablePane.getTable();
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "addViewFocusChangeListener(): listening to table " + table);
            }
            table.addFocusListener(delegateListener);
        }
    }

    // ------------------------------------------------------------------------
    // Methods that complete the PropertyChangeListener interface
    // ------------------------------------------------------------------------
    /**
     * Called when the tree's selected node changes (selectedTreeNode) and when one of the tables gains focus or loses it
     * (viewFocus).
     *
     * @param e the <CODE>PropertyChangeEvent</CODE> received.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String changedProperty = e.getPropertyName();
        // The property name must be non-null, since equals() is called on it.
        if (changedProperty.equals("selectedTreeNode")) {
            DetailPanelTableSelector selector = view.getTableSelector();
            PolicyTableRowCollection tableRows = view.getRowCollection();
            PolicyTableKey newTable;
            // If the selector or the rows are missing, or the key matches no table, the display is
            // left unchanged.
            if (selector != null && tableRows != null) {
                newTable = selector.getPolicyTableToShow();
                if (newTable == PolicyTableKey.ATTRIBUTES_TABLE) {
                    update(tableRows, ATTRIBUTES_PANEL);
                } else if (newTable == PolicyTableKey.CLIENTS_TABLE) {
                    update(tableRows, CLIENTS_PANEL);
                } else if (newTable == PolicyTableKey.SCHEDULES_TABLE) {
                    update(tableRows, SCHEDULES_PANEL);
                }
            }
        } else if (changedProperty.equals("viewFocus")) {
            // True only when the new value is this panel. On focus loss, the selection is cleared
            // only while the displayed node is still the tree's selected node.
            hasFocus = this.equals(e.getNewValue());
            if (!hasFocus && displayedViewPane != null && displayedNode != null
                    && displayedNode.equals(view.getSelectedTreeNode())) {
                displayedViewPane.getTable().clearSelection();
            }
        }
    }

    // ------------------------------------------------------------------------
    // Methods that complete the ItemSelectable interface
    // ------------------------------------------------------------------------

    /**
     * Add an ItemListener to this viewer.
     *
     * @param listener the listener to add
     */
    @Override
    public void addItemListener(ItemListener listener) {
        // AWTEventMulticaster returns the other argument when one is null. Adding the same
        // listener twice delivers events to it twice.
        itemListener = AWTEventMulticaster.add(itemListener, listener);
    }

    /**
     * Remove an ItemListener from this viewer
     *
     * @param listener the listener to remove
     */
    @Override
    public void removeItemListener(ItemListener listener) {
        itemListener = AWTEventMulticaster.remove(itemListener, listener);
    }

    /**
     * Get the nodes which are selected
     *
     * @return an array of the currently selected nodes
     */
    @Override
    public Object[] getSelectedObjects() {
        // Never returns null; it returns an empty array until a selection on the displayed table
        // has been recorded.
        Object selectedItems[] = new Object[0];
        if (selectedTable != null) {
            selectedItems = selectedTable.getSelectedRowObjects();
        }

        return selectedItems;
    } // getSelectedObjects

    // ------------------------------------------------------------------------
    // PrintCapable methods
    // ------------------------------------------------------------------------
    /**
     * Returns true if this class is print capable, as far as it is concerned, false if not.
     *
     * @return <CODE>true</CODE> if this class is print capable, <CODE>false</CODE> if not.
     * @see PrintCapable
     */
    @Override
    public boolean isPrintCapable() {
        // The print and export methods delegate to the displayed pane. They return false or null
        // while no pane is displayed.
        if (displayedViewPane != null) {
            return displayedViewPane.isPrintCapable();
        }
        return false;
    }

    /**
     * Returns the DocFlavor for which this class is responsible.
     *
     * @return the DocFlavor specifying table data printing.
     * @see PrintCapable
     * @see DocFlavor
     */
    @Override
    public DocFlavor getDocFlavor() {
        if (displayedViewPane != null) {
            return displayedViewPane.getDocFlavor();
        }
        return null;
    }

    /**
     * Return the print data for the specified document flavor. Used by the print dialog to get data to print from the view.
     *
     * @return the objects that should be printed.
     * @param userPageFormat user's selected page format
     * @see PrintCapable
     */
    @Override
    public Object getPrintData(PageFormat userPageFormat) {
        if (displayedViewPane != null) {
            return displayedViewPane.getPrintData(userPageFormat);
        }
        return null;
    }

    // ------------------------------------------------------------------------
    // Exportable methods
    // ------------------------------------------------------------------------

    /**
     * Returns true if it is exportable and then only from when the transferable data exists
     *
     * @return true or false
     */
    @Override
    public boolean isExportable() {
        // True whenever a pane is displayed, whether or not any rows are selected.
        return displayedViewPane != null;
    }

    /**
     * Returns the transferable based on the selected view.
     *
     * @return the transferable data from the selected table
     */
    @Override
    public Transferable getTransferable() {
        if (displayedViewPane != null) {
            return displayedViewPane.getTransferable();
        }
        return null;
    }

    void updateSelectedTable(JVTable table) {
        // Records the selection as TableSelectionListener does, but without the title refresh or
        // item event. Tables other than the displayed one are ignored.
        if (displayedViewPane != null && displayedViewPane.getTable().equals(table)) {
            selectedTable = table;
            selectedRowObjects = table.getSelectedRowObjectHash();
        }
    }

    // ------------------------------------------------------------------------
    // Various classes used and implemented by this class
    // ------------------------------------------------------------------------

    /**
     * This class handles the selection in the table.
     */
    class TableSelectionListener implements ListSelectionListener {
        /**
         * Run when new item selected in the list
         *
         * @param e the list selection event
         */
        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Only the final event of a selection gesture is handled. Events from tables that are
            // not displayed are ignored.
            if (!e.getValueIsAdjusting()) {
                JVTable table = (JVTable) e.getSource();
                if (displayedViewPane != null && displayedViewPane.getTable().equals(table)) {
                    selectedTable = table;
                    selectedRowObjects = table.getSelectedRowObjectHash();
                    refreshTitle();
                    // Local copy, so a listener removed between the null check and the call is
                    // still a valid reference.
                    ItemListener itemListener1 = itemListener;
                    if (itemListener1 != null) {
                        // SELECTED while any row remains selected, DESELECTED when the selection
                        // became empty.
                        int stateChange = (table.getSelectedRowCount() > 0 ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
                        // Selection changes carry id 701 and the table as the item;
                        // TableActionListener uses 702 with no item, so listeners can tell the two
                        // apart.
                        ExtendedItemEvent newEvent = new ExtendedItemEvent(DeploymentPoliciesDetailPanel.this, // NOPMD
                                701, table, stateChange);

                        if (Debug.doDebug(DEBUG_LEVEL)) {
                            Debug.println(this, DEBUG_LEVEL, "itemStateChanged(): forwarding event " + newEvent.paramString());
                        }
                        itemListener1.itemStateChanged(newEvent);
                    }
                }
            }
        }
    } // private class TableSelectionListener

    /**
     * This class implements the JVActionEvent Listener on the JVTable It posts an item event translated from the original action
     * event on the view pane
     */
    public class TableActionListener implements ActionListener {
        /**
         * Notifies the listener that an action was performed on the source
         *
         * @param e the action event which took place
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Every table action is forwarded as SELECTED with id 702 and no item.
            ItemListener itemListener1 = itemListener;
            if (itemListener1 != null) {
                itemListener1.itemStateChanged(new ExtendedItemEvent(DeploymentPoliciesDetailPanel.this, // NOPMD
                        702, null, ItemEvent.SELECTED));
            }
        }
    } // public class TableActionListener implements ActionListener

    /**
     * This interface makes it possible to update the policy view's menu actions based on the selected table in this view. It is
     * implemented by the panel.
     */
    interface MenuActionSource {
        /**
         * Get the objects that are to appear in the policy view tree popup menu: ViewSelectorComboBox and ActionMenu
         *
         * @return the objects that appear in the popup menu (not necessarily in the same order as they are defined here)
         */
        public Object[] getTablePopupObjects();

        /**
         * Get the ColumnLayoutDelegatingAction for this source.
         *
         * @return the delegating action for triggering the ColumnLayoutDialog
         */
        public ColumnLayoutDelegatingAction getColumnLayoutDelegatingAction();

        /**
         * Get the SizetoDataDelegatingAction for this source.
         *
         * @return the delegating action for sizing tables to data
         */
        public SizetoDataDelegatingAction getSizetoDataDelegatingAction();

        /**
         * Get the SortDelegatingAction for this source.
         *
         * @return the delegating action for sorting tables
         */
        public SortDelegatingAction getSortDelegatingAction();

        /**
         * Get the FindDelegatingAction for this source.
         *
         * @return the delegating action for searching tables
         */
        public FindDelegatingAction getFindDelegatingAction();

        /**
         * Get the FilterDelegatingAction for this source.
         *
         * @return the delegating action for filtering tables
         */
        public FilterDelegatingAction getFilterDelegatingAction();

        /**
         * Get the ClearFilterDelegatingAction for this source.
         *
         * @return the delegating action for filtering tables
         */
        public ClearFilterDelegatingAction getClearFilterDelegatingAction();

    }

    /**
     * Precondition: displayedViewPane is non-null and its model is a VTableEnhancedModel. The
     * calendar ranges are rebuilt from scratch on each call.
     */
    protected void updateScheduleView() {
        Object obj = null;

        /* determine which schedules were selected from the currently displayed table */
        int[] selectedRows = displayedViewPane.getTable().getSelectedDataModelRows();
        // sort the rows so that we can terminate searching for selected rows as soon as possible
        Arrays.sort(selectedRows);
        int selectionIndex = 0;
        boolean selected = false;

        scheduleViewPanel.removeCustomDates();
        VTableEnhancedModel model = (VTableEnhancedModel) displayedViewPane.getTable().getDataModel();

        int count = model.getRowCount();
        for (int i = 0; i < count; i++) {
            selected = false;
            if (selectionIndex < selectedRows.length && i == selectedRows[selectionIndex]) {
                selected = true;
                selectionIndex++;
            }
            obj = model.getRowObject(i);
            // Rows that are not schedules, or have no ScheduleInfo, add no range but still consume
            // their selection match.
            if (obj instanceof ScheduleNode) {
                ScheduleNode sNode = (ScheduleNode) obj;
                ScheduleInfo schedInfo = sNode.getScheduleInfo();

                if (schedInfo != null) {

                    /* add window type ranges to the calendar view selector */
                    scheduleViewPanel.addCustomDateRange(schedInfo.getStartTime(), schedInfo.getEndTime(),
                            sNode.getScheduleInfo().getScheduleType() - 5, selected);
                }

            }
        }
    }

} // public class DeploymentPoliciesDetailPanel extends JPanel implements ItemSelectable

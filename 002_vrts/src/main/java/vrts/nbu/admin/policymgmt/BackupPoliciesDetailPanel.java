package vrts.nbu.admin.policymgmt;

import java.awt.AWTEventMulticaster;
import java.awt.CardLayout;
import java.awt.Dimension;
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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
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
import vrts.common.swing.table.DefaultTableSearchCriteriaSelector;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultClassAttributesColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultClientListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultExcludeListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultFileListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultScheduleListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlAvailabilityGrpColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.OracleInstanceAndDatabaseListColumnModel;
import vrts.nbu.admin.policymgmt.nas.common.table.NASArrayListColumnModel;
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
 * Right-hand detail area of the policy view: one JVMultiViewPane per table type, stacked in a
 * CardLayout under its panel name, with only the pane for the selected tree node shown. Table
 * selections are forwarded as item events sourced from this panel, and print and export go to the
 * displayed pane.
 */
public class BackupPoliciesDetailPanel extends JPanel
	implements ItemSelectable, RowCollectionSource,
	PropertyChangeListener, BackupPoliciesConstants,
	Exportable, PrintCapable
{

    /**
     * The debugging level.
     */
    public static int DEBUG_LEVEL = 8;
    /**
     * The timing debugging level.
     */
    public static int TIMING_DEBUG_LEVEL = 1 << 13;

    /**
     * The CardLayout that contains all the panels for the different
     * Policies Views.
     */

    private CardLayout card = new CardLayout();

    /** The BackupPoliciesPanel whose state is represented by this panel. */
    private BackupPoliciesPanel view = null;
    /** The source for the menu actions. */
    private MenuActionSource menuActionSource;
    /** List of tables. */
    private Hashtable<String, JVMultiViewPane> tableHash = new Hashtable<>();

    /** The predefined string for the class attributes panel. */
    private static final String ATTRIBUTES_PANEL = "Attributes";
    /** The predefined string for the files panel. */
    private static final String FILES_PANEL = "Files";
    /** The predefined string for the schedule panel. */
    private static final String SCHEDULES_PANEL = "Schedules";
    /** The predefined string for the client list panel. */
    private static final String CLIENTS_PANEL = "Clients";
    /** The predefined string for the instance list panel. */
    private static final String INSTANCE_PANEL = "Instances";
    /** The predefined string for the instance groups panel. */
    private static final String INSTANCE_GROUPS_PANEL = "Instance Groups";
    /** The predefined string for the SQL instance groups panel. */
    private static final String SQL_INSTANCE_GROUPS_PANEL = "SQL Instance Groups";
    /** The predefined string for the INSTANCE_AND_DB_PANEL. */
    private static final String INSTANCE_AND_DB_PANEL = "Instances and Databases";
    /** The predefined string for the AVAILABILITY_GROUPS_PANEL. */
    private static final String AVAILABILITY_GROUPS_PANEL = "Availability Groups";

    /** The predefined string for the NAS client list panel. */
    private static final String NAS_STORAGE_PANEL = "NAS Storage Clients";

    /** The predefined string for the NAS exclude list panel. */
    private static final String NAS_EXCLUDE_PANEL = "Exclude Volumes";

    /** The listeners to forward view state changes. */
    private ItemListener itemListener = null;
    private FocusListener viewFocusListener = null;
    /** The currently selected, or last selected, table. */
    private JVTable selectedTable = null;
    /** The currently selected, or last selected row objects. */
    private HashMap selectedRowObjects = null;
    /** The currently displayed view pane. */
    private JVMultiViewPane displayedViewPane = null;
    private String displayedPanel = null;
    /** The first panel of display. */
    private String firstPanel = null;
    /** The node of interest, represented by the currently displayed table. */
    private PolicyTableRowCollection displayedNode = null;
    /** True if this view has focus. */
    private boolean hasFocus = false;

    // the schedule view panel
    private ScheduleViewPanel scheduleViewPanel;

    /**
     * Constructor takes the source of menu actions that are delegated
     * by this container. Generally the parent BackupPoliciesPanel.
     */
    public BackupPoliciesDetailPanel(BackupPoliciesPanel view, MenuActionSource menuActionSource)
		throws ClassCastException, InstantiationException, IllegalAccessException, ClassNotFoundException
    {
	// Both fields must be set before any addTable call, which reads the view's transfer handler
	// and the menu action source.
	this.view = view;
	this.menuActionSource = menuActionSource;

	// The card layout must be in place before addTable adds panes under their names.
	setLayout(card);

	// initialize the column models.

	AbstractColumnModel classAttributesModel =
		new DefaultClassAttributesColumnModel(); // 1 - default. used

	AbstractColumnModel fileModel =
		new DefaultFileListColumnModel(); // 2 - default. used

	AbstractColumnModel scheduleModel =
		new DefaultScheduleListColumnModel(); // 3 - default. used

	AbstractColumnModel clientModel =
		new DefaultClientListColumnModel(); // 4 - default. used

        AbstractColumnModel excludeModel =
		new DefaultExcludeListColumnModel(); // 5 - default. used
	
	AbstractColumnModel oracleInstanceModel =
		new OracleInstanceAndDatabaseListColumnModel(); // 6 - default. used

	AbstractColumnModel oracleInstanceGrpModel = 
		new DefaultOracleInstanceGroupListColumnModel(); // 7 - default. used

	AbstractColumnModel sqlInstanceModel = 
				new DefaultSqlInstanceListColumnModel(); // 8 default. used

	AbstractColumnModel sqlInstanceGrpModel = 
				new DefaultSqlInstanceGroupListColumnModel(); // 9 default. used

	AbstractColumnModel sqlAvailabilityGrpModel = 
				new DefaultSqlAvailabilityGrpColumnModel(); // 10 default. used

	AbstractColumnModel nasStorageModel =
		new NASArrayListColumnModel(); // 11 - default. used

	scheduleViewPanel = new ScheduleViewPanel();

	// initialize the tables, and add them to the pane to be displayed
	addTable(ATTRIBUTES_PANEL, classAttributesModel, true, false);
	addTable(FILES_PANEL, fileModel, false, false); // no drag support for file list.
	addTable(SCHEDULES_PANEL, scheduleModel, true, false);
	addTable(CLIENTS_PANEL, clientModel, true, true);
	addTable(INSTANCE_PANEL, oracleInstanceModel, true, true);
	addTable(INSTANCE_GROUPS_PANEL, oracleInstanceGrpModel, true, true);
	addTable(INSTANCE_AND_DB_PANEL, sqlInstanceModel, true, true);
	addTable(SQL_INSTANCE_GROUPS_PANEL, sqlInstanceGrpModel, true, true);
	addTable(AVAILABILITY_GROUPS_PANEL, sqlAvailabilityGrpModel, true, true);
	addTable(NAS_STORAGE_PANEL, nasStorageModel, true, true);
	addTable(NAS_EXCLUDE_PANEL, excludeModel, false, false);

	// listen for update requests from the view
	view.addPropertyChangeListener(this);
    }

    /**
     * Gets the BackupPoliciesView that is co-owner of this table.
     */
    public BackupPoliciesView getView()
    {
	return view;
    }

    /**
     * Clears all the information.
     */
    public void clear()
    {
	displayedNode = null;
	displayedPanel = null;
	displayedViewPane = null;

	selectedTable = null;
	selectedRowObjects = null;

	// if the initially set table can't be found, this will do nothing.
	if (firstPanel != null)
		card.show(this, firstPanel);
    }

    /**
     * Refreshes the display.
     */
    public void refresh()
    {
	// Does nothing before the first update or after clear(), since those fields are set together
	// in update() and nulled together in clear().
	if (displayedNode != null &&
		displayedPanel != null &&
			displayedViewPane != null)
		update(displayedNode, displayedPanel, displayedViewPane);
    }

    public void refresh(BackupPolicyNode node)
    {
	if (Debug.doDebug(DEBUG_LEVEL))
		Debug.println(this, DEBUG_LEVEL,
			"refresh(BackupPolicyNode): " + node);
	// node must not be null; with nothing displayed the test fails and nothing is refreshed.
	if (node.equals(displayedNode))
	{
		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(this, DEBUG_LEVEL,
				"refreshing display");
		refresh();
	}
    }


    /**
     * Does nothing until a pane is displayed; the title is built from the displayed node and the
     * live row and selection counts.
     */
    void refreshTitle(PolicyTableRowCollection node)
    {
	if (displayedViewPane != null &&
		displayedNode != null)
        {
		int rowCount = displayedViewPane.getTable().
			getDataModel().getRowCount();
		int selectedRowCount = displayedViewPane.getTable().
			getSelectedRowCount();
		displayedViewPane.setTableTitleText(
			displayedNode.getTableTitle(
			rowCount, selectedRowCount));
		if(SCHEDULES_PANEL.equals(displayedViewPane.getName())) {
			updateScheduleView( displayedViewPane.getTable().getSelectedRowObjects());
		} 
	}
    }

    /**
     * Changes the display for the node.
     */

    public void changeDisplay(PolicyTableRow[] children)
    {
	if (Debug.doDebug(DEBUG_LEVEL))
		Debug.println(this, DEBUG_LEVEL,
			"changeDisplay()");
	if (changeThisNode(children))
        {
		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(this, DEBUG_LEVEL,
				"changing "+children[0]);
		updateDisplayedTable();
		// Scrolls after the update so the selected row stays visible after the change.
		JVTable table = displayedViewPane.getTable();
		table.scrollSelectedRowToVisible();
	}
    }

    /**
     * Updates the display for the added node.
     */
    public void addToDisplay(BackupPolicyParentNode parent, BackupPolicyNode child)
    {
	if (Debug.doDebug(DEBUG_LEVEL))
		Debug.println(this, DEBUG_LEVEL,
			"addToDisplay()");
	if (addToThisNode(parent, child))
        {
		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(this, DEBUG_LEVEL,
				"adding "+child);
		updateDisplayedTable();
	}
    }

    /**
     * Inserts children into the <code>JVTable</code>.
     */
    public void insertInDisplay(BackupPolicyParentNode parent, BackupPolicyNode children[], BackupPolicyNode sibling)
    {
	if (Debug.doDebug(DEBUG_LEVEL))
		Debug.println(this, DEBUG_LEVEL,
			"insertInDisplay()");
	if (addToThisNode(parent, children))
        {
		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(this, DEBUG_LEVEL,
				"inserting " +children[0]);
		updateDisplayedTable();

	}
    }

    private boolean changeThisNode(PolicyTableRow[] children)
    {
	// Only the first child is checked, so all children are taken to belong to the same collection;
	// null or empty input gives false.
	if (children != null && children.length > 0)
        {
		PolicyTableRow firstChild = children[0];
		if (displayedNode != null && displayedNode.contains(firstChild))
            return true;
		else
            return false;
	}
	else
		return false;
    }

    private boolean addToThisNode(BackupPolicyParentNode parent, BackupPolicyNode children[])
    {
	// children must not be null; an empty array gives false, and only the first child is tested.
	if (children.length > 0)
		return addToThisNode(parent, children[0]);
	else
		return false;
    }

    private boolean addToThisNode(BackupPolicyParentNode parent,
		BackupPolicyNode child)
    {
	// Children that are not table rows never change the display. parent must not be null.
	if (child instanceof PolicyTableRow)
        {
		if (parent.equals(displayedNode) &&
			displayedViewPane != null)
        {
            return true;
		}
		else if (displayedNode != null &&
			displayedNode instanceof CompositeNode &&
			((CompositeNode)displayedNode).canAddNode(child))
		{
			return true;
		}
		else
			return false;
	}
	else
		return false;
    }

    /**
     * Updates the contents of the <code>JVTable</code>.
     */
    private void updateDisplayedTable()
    {
	// Callers reach this only after a true result from changeThisNode or addToThisNode, so
	// displayedNode is set, and update() always sets displayedViewPane with it.
	JVTable table = displayedViewPane.getTable();
	int currentCount = table.getDataModel().getRowCount();

	displayedViewPane.setTableTitleText(displayedNode.getTableTitle(
		currentCount, table.getSelectedRowCount()));

	PolicyTableModel model = (PolicyTableModel)table.
		getDataModel();
	// Copied before the data change because the change can clear the table selection. That
	// clearing would reach TableSelectionListener and replace selectedRowObjects with the emptied
	// hash, so the local copy is what lets the prior rows be reselected.
	HashMap rowMap = selectedRowObjects;
	model.fireTableDataChanged();
	if (rowMap != null)
		table.setSelectedRowsFromHash(rowMap);
	if(SCHEDULES_PANEL.equals(displayedViewPane.getName())) {
		updateScheduleView(table.getSelectedRowObjects());
	}
    }

    /**
     * To create and return the schedule panel to be shown in the title bar of the
     * JVMultiView pane.
     */
    private JPanel createAndGetSchedulePanel() {
	// the preferred height of the schedule view panel is fixed at 180 px
    	Dimension dim = scheduleViewPanel.getPreferredSize();
	dim.height = 180;
	scheduleViewPanel.setPreferredSize(dim);
    	return scheduleViewPanel;
    }
    /**
     * Adds a table with the given name.
     */
    private void addTable(String tableName,
		AbstractColumnModel columnModel, boolean sortable, boolean canDrag)
		throws ClassCastException, InstantiationException,
		IllegalAccessException, ClassNotFoundException
    {
	JVMultiViewPane tablePane = new JVMultiViewPane(
		new PolicyTableModel(this, columnModel));
	tablePane.setTableTitleText(" "); // will be changed
	tablePane.setSortable(sortable);
	// The name is both the card key and what getName() is compared with to find the schedules
	// pane.
	tablePane.setName(tableName);

	/*
	 * Only the schedules table pane shows the schedule view in its title bar.
	 */
	if(tableName.equals(SCHEDULES_PANEL)) {
		// Only the schedules pane gets a custom title bar, which carries the schedule view panel.
		TitleBarPane titleBar = new TitleBarPane();
		titleBar.setSouthComponent(createAndGetSchedulePanel());
		tablePane.setTitleBarPane(titleBar);
	}

	// default search that inits criteria with LazyTableValue info. 
	tablePane.setDefaultSearchCriteriaSelector(LazyTableValue.class,
		new DefaultTableSearchCriteriaSelector());

	JVTable table = tablePane.getTable();
	// Every table cuts, copies and pastes (keys too) through the view's handler; only some drag.
	table.setTransferHandler(view.getTransferHandler());
	if (canDrag)
	{
		table.setDragEnabled(true);
		table.setStretchToViewportHeight(true);
	}

	tablePane.delegateActions(
		menuActionSource.getFindDelegatingAction(),
		menuActionSource.getColumnLayoutDelegatingAction(),
		menuActionSource.getSizetoDataDelegatingAction(),
		menuActionSource.getSortDelegatingAction(),
		menuActionSource.getFilterDelegatingAction(),
		menuActionSource.getClearFilterDelegatingAction());
		tablePane.setCustomPopupMenuObjects(menuActionSource.getTablePopupObjects());

	// initialize the renderers
	columnModel.initializeTableCellRenderers(table);

	// we will listen for selections made on the table.
	table.addListSelectionListener(new TableSelectionListener());

	// we will listen for actions performed on the table.
	table.addActionListener(new TableActionListener());

	// save the pane with the table
	tableHash.put(tableName, tablePane);
	// A zero preferred size keeps table contents from driving this panel's size, since a
	// CardLayout asks for the largest preferred size among its cards.
	tablePane.setPreferredSize(new Dimension(0,0));

	// add the panel to the card layout (keyed by tableName)
	add(tableName, tablePane);
	// The first table added, the attributes pane, becomes the card that clear() returns to.
	if (firstPanel == null)
		firstPanel = tableName;
    }

    /**
     * Updates the specified node.
     */
    private void update(PolicyTableRowCollection node, String tableName)
    {
	// Names with no pane in tableHash leave the display unchanged.
	JVMultiViewPane table = tableHash.get(tableName);
	if (table != null)
		update(node, tableName, table);
    }

    /**
     * Updates the node's data on the table.
     */
    private void update(PolicyTableRowCollection node, String panelName,
		JVMultiViewPane tablePane)

    {
	if (Debug.doDebug(TIMING_DEBUG_LEVEL))
		Debug.println(this, TIMING_DEBUG_LEVEL, "update(): start");

	// clear the selections of the current pane.
	if (displayedViewPane != null &&
			displayedViewPane != tablePane)
		displayedViewPane.getTable().clearSelection();

	// display the new node
	displayedNode = node;

	// clear the selections of the new pane that is about to
	// be displayed.
	selectedTable = null;
	selectedRowObjects = null;

	JVTable table = tablePane.getTable();
	// Whether several rows may be selected is decided per node, so it is reset on every update.
	table.setMultipleSelectionAllowed(node.isMultipleSelectionAllowed());

	PolicyTableModel model = (PolicyTableModel)table.getDataModel();

	// update the table.
	model.fireTableDataChanged();
	tablePane.setTableTitleText(displayedNode.getTableTitle(
		model.getRowCount(), table.getSelectedRowCount()));
	if(panelName.equals(SCHEDULES_PANEL)) {
		updateScheduleView(table.getSelectedRowObjects());
	}
	// Assigned only after the data change. When switching to another pane, selection events raised
	// by that change are ignored by TableSelectionListener, because displayedViewPane still names
	// the old pane.
	displayedViewPane = tablePane;
	displayedPanel = panelName;
	card.show(this, panelName);

	if (Debug.doDebug(TIMING_DEBUG_LEVEL))
		Debug.println(this, TIMING_DEBUG_LEVEL, "update(): end");
    }

    /**
     * <code>RowCollectionSource</code> implementation. Gets the PolicyTableRowCollection associated
     * with the selected rows.
     */
    public PolicyTableRowCollection getSelectedRowCollection()
    {
	return displayedNode;
    }

    public void setViewFocusChangeListener(FocusListener listener)
    {
	// Every table existing at this call gets the delegate. Events are sourced from this panel with
	// the temporary flag and opposite component kept, so the listener sees this panel rather than
	// an inner table.
	viewFocusListener = listener;
	// add a focus listener on all tables that forwards focus events as coming from this panel.
	FocusListener delegateListener = new FocusAdapter()
	{
		public void focusGained(FocusEvent e)
		{
			viewFocusListener.focusGained(translateEvent(e));
		}

		public void focusLost(FocusEvent e)
		{
			viewFocusListener.focusLost(translateEvent(e));
		}

		private FocusEvent translateEvent(FocusEvent e)
		{
			FocusEvent newEvent = new FocusEvent(
				BackupPoliciesDetailPanel.this, e.getID(),
				e.isTemporary(), e.getOppositeComponent());
			return newEvent;
		}
	};

	Enumeration<JVMultiViewPane> e = tableHash.elements();
	while (e.hasMoreElements())
	{
		JVMultiViewPane tablePane = e.nextElement();
		JVTable table = tablePane.getTable();
		if (Debug.doDebug(DEBUG_LEVEL))
                        Debug.println(this, DEBUG_LEVEL,
			        "addViewFocusChangeListener(): listening to table "+
					table);
		table.addFocusListener(delegateListener);
	}
    }

    /**
     * <code>PropertyChangeListener</code> implementation.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
	String changedProperty = e.getPropertyName();
	if (changedProperty.equals("selectedTreeNode"))
        {
		DetailPanelTableSelector selector =
			view.getTableSelector();

		PolicyTableRowCollection tableRows = view.getRowCollection();

		// If either is missing, the display is left as is.
		if (selector != null && tableRows != null)
                {
			// now switch on policy table type. Note that more than one
			// node can show the same table type.
			PolicyTableKey newTable = selector.getPolicyTableToShow();
			// Keys are compared by identity; a key not listed here leaves the current pane shown.
			if (newTable == PolicyTableKey.ATTRIBUTES_TABLE)
				update(tableRows, ATTRIBUTES_PANEL);
			else if (newTable == PolicyTableKey.BACKUP_SELECTIONS_TABLE)
				update(tableRows, FILES_PANEL);
			else if (newTable == PolicyTableKey.NAS_EXCLUDE_SELECTIONS_TABLE)
				update(tableRows, NAS_EXCLUDE_PANEL);
			else if (newTable == PolicyTableKey.CLIENTS_TABLE)
				update(tableRows, CLIENTS_PANEL);
			else if (newTable == PolicyTableKey.SCHEDULES_TABLE)
				update(tableRows, SCHEDULES_PANEL);
			else if (newTable == PolicyTableKey.ORACLE_INSTANCES_TABLE)
				update(tableRows, INSTANCE_PANEL);
			else if (newTable == PolicyTableKey.ORACLE_INSTANCE_GROUPS_TABLE)
				update(tableRows, INSTANCE_GROUPS_PANEL);
			else if (newTable == PolicyTableKey.SQL_INSTANCES_TABLE)
				update(tableRows, INSTANCE_AND_DB_PANEL);
			else if (newTable == PolicyTableKey.SQL_INSTANCE_GROUPS_TABLE)
				update(tableRows, SQL_INSTANCE_GROUPS_PANEL);
			else if (newTable == PolicyTableKey.SQL_AVAILABILITY_GROUPS_TABLE)
				update(tableRows, AVAILABILITY_GROUPS_PANEL);
			else if (newTable == PolicyTableKey.NAS_ARRAY_TABLE)
				update(tableRows, NAS_STORAGE_PANEL);
		}
	}
	else if (changedProperty.equals("viewFocus"))
        {
		// True only when the new focus value is this panel itself.
		this.hasFocus = this.equals(e.getNewValue());
		// if the view has lost focus, clear selection
		if (!hasFocus && displayedViewPane != null
			&& displayedNode != null && displayedNode.equals(view.
					getSelectedTreeNode()))
                {
				// pass on focus to the tree. i.e. clear selection from table
				displayedViewPane.getTable().clearSelection();
		}
	}
    }

    /*
     * ItemSelectable interface implementation.
     */

    public void addItemListener(ItemListener listener)
    {
	// AWTEventMulticaster chains listeners and accepts a null chain, so the first add needs no
	// special case.
	itemListener = AWTEventMulticaster.add(itemListener, listener);
    }

    public void removeItemListener(ItemListener listener)
    {
	// Removing a listener that was never added leaves the chain unchanged.
	itemListener = AWTEventMulticaster.remove(itemListener, listener);
    }

    public Object[] getSelectedObjects()
    {
	// Returns an empty array, never null, when no table has had a selection since the last update
	// or clear.
	Object[] selectedItems = new Object[0];
	if (selectedTable != null)
		selectedItems = selectedTable.getSelectedRowObjects();
	return selectedItems;
    }

    /*
     * PrintCapable interface implementation.
     */

    public boolean isPrintCapable()
    {
	// Printing and export all go to the displayed pane; before the first display they report not
	// capable, not exportable, or null.
	if (displayedViewPane != null)
	{
		return displayedViewPane.isPrintCapable();
	}
	else
		return false;
    }

    public DocFlavor getDocFlavor()
    {
	if (displayedViewPane != null)
		return displayedViewPane.getDocFlavor();
	else
		return null;
    }

    public Object getPrintData(PageFormat userPageFormat)
    {
	if (displayedViewPane != null)
		return displayedViewPane.getPrintData(userPageFormat);
	else
		return null;
    }

    /*
     * Exportable interface implementation
     */

    public boolean isExportable()
    {
	return displayedViewPane != null;
    }

    public Transferable getTransferable()
    {
	if (displayedViewPane != null)
		return displayedViewPane.getTransferable();
	else
	    return null;
    }

    /**
     * Updates the selected table.
     */
    void updateSelectedTable(JVTable table)
    {
	// Tables other than the displayed one are ignored, as in TableSelectionListener.
	if (displayedViewPane != null &&
		displayedViewPane.getTable().equals(table))
        {
		selectedTable = table;
		selectedRowObjects = table.getSelectedRowObjectHash();
	}
    }

    /**
     * This class listens for selections on displayed list.
     */
    class TableSelectionListener implements ListSelectionListener 
    {
	/*
	 * ListSelectionListener implementation
	 */

	public void valueChanged(ListSelectionEvent e)
        {
		// Only the last event of an adjusting series is handled, so one drag-select gives one
		// title update and one item event.
		if (!e.getValueIsAdjusting()) // last in a series
                {
			JVTable table = (JVTable)e.getSource();
			// Events from tables that are not displayed are ignored, so selectedTable only ever
			// holds the displayed table.
			if (displayedViewPane != null &&
				displayedViewPane.getTable().equals(table))
            {
				selectedTable = table;
				selectedRowObjects = table.getSelectedRowObjectHash();
				refreshTitle(displayedNode); // update the title bar.
				// Read once into a local so the null check and the call use the same multicaster
				// even if listeners change in between.
				ItemListener itemListener = BackupPoliciesDetailPanel.this.itemListener;
				if (itemListener != null)
                {
					int stateChange;
					// SELECTED when at least one row is selected, otherwise DESELECTED; the
					// event's item is the table itself.
					if (table.getSelectedRowCount() > 0)
						stateChange = ItemEvent.SELECTED;
					else
                        stateChange = ItemEvent.DESELECTED;

					ExtendedItemEvent newEvent = new ExtendedItemEvent(
						BackupPoliciesDetailPanel.this, ItemEvent.ITEM_STATE_CHANGED, table, stateChange);
					if (Debug.doDebug(DEBUG_LEVEL))
                        Debug.println(this, DEBUG_LEVEL,
						"itemStateChanged(): forwarding event "+
						newEvent.paramString());
					itemListener.itemStateChanged(newEvent);
				}
			}
		}
	}
    }

    /**
     * This is action listener for the tables.
     */
    public class TableActionListener implements ActionListener 
    {
	/*
	 * ActionListener implementation
	 */
	public void actionPerformed(ActionEvent e)
        {
		// The forwarded event carries no table as its item, unlike selection events.
		ItemListener itemListener = BackupPoliciesDetailPanel.this.itemListener;
		if (itemListener != null) // forward to the item listeners.
			itemListener.itemStateChanged(new ExtendedItemEvent(
				BackupPoliciesDetailPanel.this,
				702, null, // no table
				ItemEvent.SELECTED));
	}
    }


    /** Refresh the schedule view panel
     *  whenever nodes in the schedule table are selected
     */
    protected void updateScheduleView(Object []selectedObj) {
	// Null leaves the schedule view unchanged. An empty array still resets it, so a cleared
	// selection shows an empty view.
	if(selectedObj == null) {
		return;
	}
	scheduleViewPanel.initialize();
    	for(Object obj:selectedObj) {
		// Rows that are not schedule nodes are skipped, as are schedule types not listed below.
		if(obj instanceof ScheduleNode) {
			ScheduleNode sNode = (ScheduleNode) obj;
			ScheduleNodeInfoModel model = (ScheduleNodeInfoModel) sNode.getModel();
			int type = model.getScheduleType();
                 	  switch (type)
                              {
                                case 0: // full backup
                                        // A full schedule with disk-only backup enabled is drawn
                                        // as a snapshot schedule.
                                        if (model.isDiskOnlyBackupEnabled())
                                            scheduleViewPanel.addSnapshotBackupSchedule(model.getStartTimes(), model.getDurations());
                                        else
                                            scheduleViewPanel.addFullBackupSchedule(model.getStartTimes(), model.getDurations());
                                        break;

                                case 1: // differential incremental
                                        scheduleViewPanel.addDifferentialBackupSchedule( model.getStartTimes(), model.getDurations());
                                        break;

                                case 2: // user backup
                                        scheduleViewPanel.addUserBackupSchedule(model.getStartTimes(), model.getDurations());
                                        break;

                                case 3: // user archive
                                        scheduleViewPanel.addUserArchiveSchedule( model.getStartTimes(), model.getDurations());
                                        break;
				case 4: // cumulative incremental
					scheduleViewPanel.addCumulativeSchedule(model.getStartTimes(), model.getDurations());
					break;
				case 5: // database log
					scheduleViewPanel.addDbLogSchedule(model.getStartTimes(), model.getDurations());
					break;
			      }
       			 }
	}
	scheduleViewPanel.repaint(); // repaint for the newly entered views.
    }


    /**
     * This private class specifies a custom title bar for the view pane.
     */
    private class TitleBarPane extends JVTitleBarPane
    {

	/*
	 * JVTitleBarPane implementation.
	 */

	public void setSouthComponent(JComponent _southComponent)
        {
	    // southComponent is the inherited field; the old component is removed first so repeated
	    // calls keep only one child.
	    if (southComponent != null)
		remove(southComponent);
	    southComponent = _southComponent;
	    // Not focusable, so keyboard focus stays on the table rather than the schedule view.
	    southComponent.setFocusable(false);
	    // add a center view pane.
	    add("Center", _southComponent);
	}
    }

    /**
     * This interface specifies the delegating actions that are delegated by this
     * view component.
     */
    interface MenuActionSource
    {
	// table context popup menu
	public Object[] getTablePopupObjects();
	// table menu
	public ColumnLayoutDelegatingAction
		getColumnLayoutDelegatingAction();
	public SizetoDataDelegatingAction
		getSizetoDataDelegatingAction();
	public SortDelegatingAction getSortDelegatingAction();
	public FindDelegatingAction getFindDelegatingAction();
	public FilterDelegatingAction getFilterDelegatingAction();
	public ClearFilterDelegatingAction getClearFilterDelegatingAction();
    }
}

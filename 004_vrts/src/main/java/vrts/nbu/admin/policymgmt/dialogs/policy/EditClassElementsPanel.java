package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
import vrts.nbu.admin.policymgmt.common.adapter.InstallHostUpgradeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InstallSoftwareAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.EventDispatcher;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * This is the panel class for EditClasses and other elements of EditClassPanel,
 * such as, clients, backup selections, schedules, etc It holds the table,
 * button panel and fields in the panel.
 */
public abstract class EditClassElementsPanel extends ClassVariableBaseEditPanel
        implements EditClassTabPanel, BackupPoliciesConstants, OperationConsumer, RowCollectionSource, LocalizedString {

    // /////////////////////////////////////////////////////////////////////////
    // *
    // * constants
    // *
    // /////////////////////////////////////////////////////////////////////////
    public static final int DEBUG_LEVEL = 16;

    // /////////////////////////////////////////////////////////////////////////
    // *
    // * protected members
    // *
    // /////////////////////////////////////////////////////////////////////////

    protected JPanel tablePanel;
    protected JPanel buttonPanel;
    PolicyTableModel tableModel;
    protected JVTablePane tablePane;
    protected JVTable table;
    protected HashMap tableSelectionHash;

    // /////////////////////////////////////////////////////////////////////////
    // *
    // * private members
    // *
    // /////////////////////////////////////////////////////////////////////////
    private OperationDelegate operationDelegate_;
    private BackupPoliciesView backupPoliciesView_;
    private ClassNodeProvider classNodeProvider_;

    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private static final String TABLE_SELECTION_PROPERTY = "tableSelection";

    /**
     * While null, double clicks in the table are ignored.
     */
    private EventDispatcher doubleClickEventDispatcher = null;
    protected PolicyInfo policyInfo = null;
    protected JPanel outerButtonPanel = null;
	protected JVCheckBox enablevCloudOption;

    // /////////////////////////////////////////////////////////////////////////
    // *
    // * constructor
    // *
    // /////////////////////////////////////////////////////////////////////////
    /**
     * Constructor. Initializes super class and sets up member variables.
     *
     * @param view
     *            View to be used for accessing common panels and information.
     * @param classNodeProvider
     *            Interface that supplies the class node associated with this
     *            editing tab.
     * @param columnModel
     *            Table column model to be used for this editcomponent table
     */
    public EditClassElementsPanel(final OperationDelegate opDelegate, final BackupPoliciesView view, ClassNodeProvider classNodeProvider,
            final AbstractColumnModel columnModel) {
        super(view);
        this.operationDelegate_ = opDelegate;
        this.backupPoliciesView_ = view;
        this.classNodeProvider_ = classNodeProvider;
        // getClassNode reads classNodeProvider_, so this line must stay after that field is
        // assigned. policyInfo is captured once here and does not follow later changes of the
        // provider's current class node, while getClassNode asks the provider on every call.
        policyInfo = ((ClassNodeInfoModel) getClassNode().getAttributes().getClassNode().getModel()).getInfo();

        setLayout(new GridBagLayout());

        tablePanel = new JPanel();
        tablePanel.setLayout(new GridBagLayout());
        tableModel = new PolicyTableModel(this, columnModel);
        tablePane = new JVTablePane(tableModel);
        // Preferred size of 500 by 280 pixels for the table area.
        tablePane.setPreferredSize(new Dimension(500, 280));
        this.table = tablePane.getTable();

        // initialize the vision JVTable with cell renderers
        columnModel.initializeTableCellRenderers(this.table);
        this.table.autoAdjustColumnsToViewportSize(); // change the table
        // column widths to
        // reflect each
        // column width
        // percentage

        // Set border for the table like the basic subpanels
        tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(getBackground(), 1, this.table, tablePane),
                tablePane.getBorder()));

        this.table.addListSelectionListener((ListSelectionListener) new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                processTableSelectionEvent(e);
            }
        });

        // Double clicking in the table runs the double click operation of
        // the selected node.
        this.table.addActionListener((ActionListener) new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                processDoubleClick();
            }
        });

    } // ctor

    /**
     * Adds the tablePane to the tablePanel.
     */
    protected void addTablePanel() {
        // Add to table panel GridBag
        GUIHelper.addTo(this.tablePanel, this.tablePane,
                0, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 5, 5, 5), 0, 0);
    } // addTablePanel

    /**
     * Adds the tablePanel to this panel. Note this assumes
     * tablePanel was already filled with appropriate components.
     */
    protected void addMainPanel() {
        // The button area from setActions is placed at gridy 2 of this grid, so the table at row 0
        // stays above it.
        addMainPanel(0);
    }

    /**
     * Adds the tablePanel at the specified y grid location.
     *
     * @param gridy
     *            The gridbag y location at which to put the table panel.
     */
    protected void addMainPanel(int gridy) {
        GUIHelper.addTo(this, // Add to GridBag of this Panel
                this.tablePanel, // component
                0, gridy, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 5, 0, 5), 0, 0);
    } // addMainPanel

    /**
     * Sets the components buttons. This method should be called by the
     * subclasses to initialize the buttons used to operate on the components.
     */
    void setActions(OperationAdapter[] actions) {
        // A null array leaves buttons and popup menu untouched; only an empty array resets the
        // popup menu to its defaults.
        if (actions != null) {
            this.setActions(actions, actions.length);
        }
    } // setActions

    /**
     * Sets the components buttons. This method is similar to the other method
     * with the same name, except that we specify the maximum number of buttons
     * per row in the panel.
     */
    void setActions(OperationAdapter[] actions, int maximumButtonsPerRow) {
        // Initialize
        int numButtons = actions.length;

        // If there are no buttons, use a null action array.
        if (actions.length == 0) {
            numButtons = 0;
            actions = null;
        } else {
            this.outerButtonPanel = new JPanel();
            this.outerButtonPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
            GUIHelper.addTo(this, this.outerButtonPanel, 0, 2, 1, 1, 0.0, .1, 18, 2, new Insets(0, 5, 0, 5), 0, 0);
            this.outerButtonPanel.setLayout(new BorderLayout());

            // Put the action buttons in their own panel.
            this.buttonPanel = new JPanel();

            final GridLayout bpLayout = new GridLayout();
            this.buttonPanel.setLayout(bpLayout);
            bpLayout.setHgap(10);

            // Set number of rows.
            if (numButtons > maximumButtonsPerRow) {
                // Rows are the ceiling of buttons divided by buttons per row. For example, 7
                // buttons with at most 3 per row give 7 / 3 = 2, plus 1 for the remainder, so 3
                // rows, and GridLayout then derives 3 columns. maximumButtonsPerRow must be
                // positive whenever there are buttons, or this division throws.
                int rows = numButtons / maximumButtonsPerRow;

                if ((numButtons % maximumButtonsPerRow) > 0) {
                    ++rows;
                }

                bpLayout.setRows(rows);
            }

            // The button panel sits at the east edge of the outer panel, so the buttons are
            // right-aligned.
            this.outerButtonPanel.add("East", this.buttonPanel);

            // Define buttons
            for (int i = 0; i < actions.length; ++i) {
                final JVButton button = this.getButton(actions[i]);

                // The button must initially be disabled. The subclass panel
                // will determine when it should be enabled and disabled.
                actions[i].setEnabled(false);

                this.buttonPanel.add(button);
            }
        }

        // Set popup menu.
        // The popup menu should have all possible values. Since we are using
        // the ACTIONS feature to enable and disable the values, it is unclear
        // whether we should use the ACTION or the full list.
        if (numButtons > 0) {
            // The popup menu receives the same adapter instances as the buttons.
            setPopupMenu(actions);
        } else {
            clearPopupMenu();
        }

    } // setActions

    /**
     * Set the table popup menu to its default value.
     */
    void clearPopupMenu() {
        this.tablePane.clearPopupMenu2Defaults();
    } // clearPopupMenu

    /**
     * Set the table popup menu.
     *
     * @param actions
     *            Array of operation adapters used to define actions for both
     *            the table buttons and the table popup menu.
     */
    void setPopupMenu(final OperationAdapter[] actions) {
        this.tablePane.setCustomPopupMenuObjects(actions);

    } // setPopupMenu

    /**
     * Returns the button for a operation adapter.
     */
    private JVButton getButton(final OperationAdapter action) {
        final JVButton button = new JVButton();

        button.setHorizontalAlignment(SwingConstants.LEADING);
        button.setHorizontalTextPosition(SwingConstants.TRAILING);
        button.setAction(action);

        // Add the panel as a listener for changes
        addPanelPropertyChangeListener(action);

        return button;
    } // getButton

    /**
     * Listener for an item event. Any item change fires a state change of
     * this panel.
     */
    class SpinnerControl implements ItemListener {

        /**
         * Any item change marks the whole panel as changed.
         */
        public void itemStateChanged(ItemEvent e) {
            EditClassElementsPanel.this.fireStateChanged();

        } // itemStateChanged

    } // class SpinnerControl

    /**
     * Registers the action that will be taken in the event of a double click.
     *
     * @param action
     *            Adapter defining the action.
     */
    void registerDoubleClickAction(final OperationAdapter action) {
        // If the action adapter does not exist or is not the CHANGE
        // operation, then we should not process double clicks.

        if ((action == null) || (action.getOperationKey() != OperationKey.CHANGE)) {
            doubleClickEventDispatcher = null;
        } else {
            doubleClickEventDispatcher = new EventDispatcher(action);
        }

    } // registerDoubleClickAction

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // / Methods that implement EditClassTabPanel
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////////

    public void showTab() {
        // Force the update of the table.
        updateTable();
    } // showTab

    /**
     * With the hash cleared, processModelChange has no saved selection to restore until the user
     * selects again.
     */
    public void cleanupTab() {
        // Empty out the table selection hash.
        tableSelectionHash = null;
    } // cleanupTab

    public abstract String getHelpID();

    private void processModelChange(final BackupPolicyParentNode parentNode) {

        // Process the change if the parent node is the same, or if we do not
        // currently have an associated node. The latter will be the case if
        // the user deletes all the children in a view. Thus, we must handle
        // the case when the child is deleted and its parent is then orphaned.
        final BackupPolicyParentNode thisParentNode = getParentNode();
        // parentNode must not be null, since equals is called on it. A null thisParentNode also
        // triggers the refresh, so a panel whose parent was emptied and orphaned still redraws.
        if (parentNode.equals(thisParentNode) || (thisParentNode == null)) {
            // The selection is copied before fireTableDataChanged because the data change clears
            // the table selection, and the resulting selection event replaces tableSelectionHash;
            // without the copy the old selection could not be restored.
            final HashMap currentSelection = tableSelectionHash;

            this.tableModel.fireTableDataChanged();
            if (currentSelection != null) {
                table.setSelectedRowsFromHash(currentSelection);
            }

        } // if parent the same

    } // processModelChange

    // ///////////////////////////////////////////////////////////
    // Methods that implement MODEL LISTENER INTERFACE
    /*
     * Refreshes the table after the given nodes changed.
     *
     * @param nodes the nodes which changed
     */
    public void changeNodes(BackupPolicyNode[] nodes) {

        if ((nodes == null) || (nodes.length <= 0)) {
            return;
        }

        // Only the first node's parent is used, so all changed nodes are expected to share one
        // parent.
        final BackupPolicyParentNode parent = nodes[0].getParent();

        if (parent != null) {
            processModelChange(nodes[0].getParent());
            table.scrollSelectedRowToVisible();
        }
    }

    public void addNodes(BackupPolicyEndNode[] nodes, final BackupPolicyLeafNode parent) {
        // The panel is updated just once for all added nodes.
        processModelChange(parent);

        // Scroll to the last row of the collection.
        fireTableSelectionChanged();
        if (parent instanceof PolicyTableRowCollection) {
            // An empty collection gives -1, which scrollTableRowToVisible ignores.
            scrollTableRowToVisible(((PolicyTableRowCollection) parent).getSize() - 1);
        }

    }

    public void insertNodes(BackupPolicyEndNode[] nodes, BackupPolicyEndNode sibling, BackupPolicyLeafNode parent) {
        processModelChange(parent);
    }

    public void removeNodes(BackupPolicyEndNode[] nodes, BackupPolicyLeafNode parent) {
        processModelChange(parent);
    }

    // ///////////////////////////////////////////////////////////
    /* Update the table to process the removal of the associated class node. */
    public void classNodeRemoved() {
        this.tableModel.fireTableDataChanged();
        fireTableSelectionChanged();
    } // classNodeRemoved

    /* Update the table for all the listeners */
    public void tableModelRefreshed() {
        updateTable();
        // null is passed here, so overrides of updateScheduleView must accept a null array.
        updateScheduleView(null);
    } // tableModelRefreshed

    public abstract BackupPolicyLeafNode getParentNode();

    // ///////////////////////////////////////////////////////////
    // PROPERTY CHANGE MANAGEMENT
    /**
     * Add a listener for property change events.
     */
    public void addPanelPropertyChangeListener(PropertyChangeListener listener) {
        // Field initializers run only after super(view) returns, so changes is still null if this
        // method is reached during the super constructor; the check keeps that case from throwing.
        if (this.changes != null) {
            this.changes.addPropertyChangeListener(listener);
        }
    } // addPanelPropertyChangeListener

    /**
     * Process a table selection event.
     *
     * @param e
     *            Table selection change event.
     */
    private void processTableSelectionEvent(ListSelectionEvent e) {
        // Ignore while the user is adjusting the selection.
        if (!e.getValueIsAdjusting()) {
            // Save the table selection hash table.
            this.tableSelectionHash = table.getSelectedRowObjectHash();

            fireTableSelectionChanged();

            // Update the schedule view based on the selections
            Object[] selectedObj = table.getSelectedRowObjects();
            updateScheduleView(selectedObj);
        }
    } // processTableSelectionEvent

    private void fireTableSelectionChanged() {
        // With both old and new values null, PropertyChangeSupport delivers the event every time,
        // whereas equal non-null values would be suppressed; repeated selection notices are
        // therefore never dropped.
        this.changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
    } // fireTableSelectionChanged

    /**
     * Process a double click by executing the primary operation for the
     * selected node.
     */
    private void processDoubleClick() {

        // Process a double click only if at least one node is selected.

        BackupPolicyNode[] nodes = getOperationNodes(null, OperationKey.CHANGE);

        if ((nodes != null) && (nodes.length > 0)) {

            // Only the first selected node decides the double-click operation.
            OperationKey op = nodes[0].getDoubleClickOperation();

            if (op != null) {
                processDoubleClickOperation(op);
            }
        }

    } // processDoubleClick

    /* Update the table for all the listeners */
    private void updateTable() {

        // Get the parent node.
        final BackupPolicyLeafNode parent = getParentNode();

        // Fire a table selection event. All consumers of the
        // selection should be updated as appropriate.
        fireTableSelectionChanged();

        // Enable/disable multiple row selection. If there
        // is no parent, then we do not have to worry about
        // setting the state since there will be no rows.

        if (parent != null) {
            if (parent instanceof PolicyTableRowCollection) {
                // Whether several rows can be selected follows the collection being shown.
                table.setMultipleSelectionAllowed(((PolicyTableRowCollection) parent).isMultipleSelectionAllowed());
            }
        }
        // For Client and Schedules, the table stays enabled.
        // Otherwise the table is disabled for virtual machine policies.
        if (!(parent instanceof ClientCollection) && !(parent instanceof ScheduleCollection)) {
            if (this.getClassNode().getAttributes().isUseVirtualMachine()
                    || this.getClassNode().getAttributes().isUseHyperVMachine()) {
                table.setEnabled(false);
            }
        }

        this.tableModel.fireTableDataChanged();
        // Update the schedule view based on the current list.
        VTableEnhancedModel model = (VTableEnhancedModel) table.getDataModel();
        int count = model.getRowCount();
        Object[] rowObj = new Object[count];
        for (int i = 0; i < count; ++i) {
            rowObj[i] = model.getRowObject(i);
        }
        updateScheduleView(rowObj);

    } // updateTable

    /**
     * Updates schedule subviews where necessary.
     *
     * @param nodes
     *            Array of currently selected nodes.
     */
    protected void updateScheduleView(final Object[] nodes) {
    } // updateScheduleView

    /**
     * Scrolls to the table row at the specified index. The method does nothing
     * if the index is less than zero.
     *
     * @param rowIndex
     *            The index of the row to scroll to.
     */
    private void scrollTableRowToVisible(int rowIndex) {
        if (rowIndex >= 0) {
            // rowIndex is a model index; it is converted because sorting can place the row
            // elsewhere in the view.
            this.table.scrollRowToVisible(this.table.convertRowIndexToTableView(rowIndex));
        }

    } // scrollTableRowToVisible

    // ///////////////////////////////////////////////////////////
    //
    // method implementations for PropertyChangeListener interface
    //
    public void processOperationPropertyChangeEvent(final PropertyChangeEvent e, final OperationKey key, final Action action) {

        final String changedProperty = e.getPropertyName();

        // Only the tableSelection property is handled; any other property change is ignored.
        if (changedProperty.equals(TABLE_SELECTION_PROPERTY)) {

            // Get the nodes to be used for the operation key. Knowing the
            // nodes, we can superficially define a context. Using the context
            // and the node's operation set we can determine whether the
            // action adapter for the operation key should be enabled.
            final BackupPolicyNode[] nodes = getOperationNodes(null, key);
            boolean enabled = false;
            // No nodes, or no operation set for the node's class, leaves the action disabled.
            if ((nodes != null) && (nodes.length > 0)) {

                final OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
                // The lookup uses the exact runtime class of the first node only; the other
                // selected nodes do not influence which set is used.
                final OperationSet opSet = opSetMap.get(nodes[0].getClass());

                if (opSet != null) {
                    final DefaultOperationContext context;

                    // NEW and BROWSE_N_ADD use the node itself as context
                    if (key.equals(OperationKey.NEW) || key.equals(OperationKey.BROWSE_N_ADD)) {
                        context = new DefaultOperationContext(nodes, nodes[0]);
                    } else {
                        context = new DefaultOperationContext(nodes, nodes[0].getParent());
                    }

                    // Evaluate the operation set's constraints for this
                    // operation key.
                    enabled = opSet.operationEnabled(key, context);
                } // else operation set not found for class.

            } // else no nodes associated with operation key.

            // The checks below run after the computed state is applied, so they can only switch an
            // action off, never on.
            action.setEnabled(enabled);
			if(FeatureToggle.isFeatureEnabled(1,view.getUIArgumentSupplier().getServerName())) {
				if ((this.getClassNode().getClassType() == 44)
						&& 
						(action instanceof InstallHostUpgradeAdapter)) {
					action.setEnabled(false);
				}
			}
			else {
				if ((this.getClassNode().getClassType() == 44)
						&& 
						(action instanceof InstallSoftwareAdapter)) {
					action.setEnabled(false);
				}
			}

        }
        // end if selection change

    } // processOperationPropertyChangeEvent

    // ///////////////////////////////////////////////////////////
    //
    // Methods used for interface Operation Consumer
    //
    /**
     * Returns the operation delegate to be used for updating the views.
     */
    public OperationDelegate getOperationDelegate() {
        return operationDelegate_;
    } // getOperationDelegate

    /**
     * Returns the BackupPoliciesView associated with this editing component.
     */
    public BackupPoliciesView getView() {
        return backupPoliciesView_;
    } // getView

    /**
     * Returns the class node associated with this editing component.
     */
    public ClassNode getClassNode() {
        return classNodeProvider_.getCurrentClassNode();
    } // getClassNode

    public BackupPolicyNode[] getOperationNodes(final ActionEvent event, final OperationKey key) {

        // Initialize an array with the selected objects.
        final Object[] selected = table.getSelectedRowObjects();
        BackupPolicyNode[] nodes = new BackupPolicyNode[selected.length];
        if (nodes.length > 0) {

            // Every selected row object must be a BackupPolicyNode, or arraycopy throws
            // ArrayStoreException.
            System.arraycopy(selected, 0, nodes, 0, nodes.length);
        } else {

            // If a new value is added then a valid node is probably going
            // to be the parent node.

            if (key.equals(OperationKey.NEW) || key.equals(OperationKey.BROWSE_N_ADD)) {

                final BackupPolicyNode parent = getParentNode();

                if (parent != null) {
                    nodes = new BackupPolicyNode[1];
                    nodes[0] = getParentNode();
                } else {
                    nodes = new BackupPolicyNode[0];
                }
            } // if new
        }

        return nodes;

    } // getOperationNodes

    /**
     * Process a double click by sending an action event to the registered
     * double click dispatcher, if any.
     *
     * @param key
     *            Operation key identifying the handler for the operation,
     *            usually "Change"
     */
    private void processDoubleClickOperation(final OperationKey key) {

        // We do this only for the CHANGE operation.
        if ((doubleClickEventDispatcher != null) && (key == OperationKey.CHANGE)) {
            doubleClickEventDispatcher.sendActionEvent();
        }

    } // processDoubleClickOperation

    /**
     * Overrides RowCollectionSource. Returns the parent node as the selected
     * row collection.
     *
     * @return the selected RowCollection
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        return (PolicyTableRowCollection) getParentNode();
    }

    public PolicyInfo getPolicyInfo() {
        return policyInfo;
    }

	public JVCheckBox getEnablevCloudOption() {
		return enablevCloudOption;
	}

	public void setEnablevCloudOption(JVCheckBox enablevCloudOption) {
		this.enablevCloudOption = enablevCloudOption;
	}

    public PolicyTableModel getTableModel() {
        return tableModel;
    }

    public JVTable getTable() {
        return table;
    }

} // class EditClassElementsPanel

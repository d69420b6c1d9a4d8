package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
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
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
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
 * base class for all edit elements elements panels
 */

public abstract class EditClassElementsPanel extends ClassVariableBaseEditPanel
        implements
            EditClassTabPanel,
            BackupPoliciesConstants,
            OperationConsumer,
            RowCollectionSource,
            LocalizedString {

    public static final int DEBUG_LEVEL = 16;

    protected JPanel tablePanel;
    protected JPanel buttonPanel;
    PolicyTableModel tableModel;
    protected JVTablePane tablePane;
    protected JVTable table;
    /**
     * Last completed selection, restored after a model refresh. cleanupTab sets it to null, so the
     * first refresh after that restores nothing.
     */
    protected HashMap tableSelectionHash;
    private OperationDelegate operationDelegate_;
    private BackupPoliciesView backupPoliciesView_;
    private ClassNodeProvider classNodeProvider_;
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private static final String TABLE_SELECTION_PROPERTY = "tableSelection";
    private EventDispatcher doubleClickEventDispatcher = null;

    protected PolicyInfo policyInfo = null;
    protected JPanel outerButtonPanel = null;
    
    protected JVCheckBox enablevCloudOption;

    /**
     * Create a new EditClassElementsPanel with the given operation delegate,
     * view, class node provider and column model.
     */
    public EditClassElementsPanel(OperationDelegate opDelegate,
            BackupPoliciesView view, ClassNodeProvider classNodeProvider,
            AbstractColumnModel columnModel) {
        super(view);
        operationDelegate_ = opDelegate;
        backupPoliciesView_ = view;
        classNodeProvider_ = classNodeProvider;
        // This calls getClassNode, which goes through classNodeProvider_, so that field must be
        // assigned first. The provider must already have a current class node with attributes.
        policyInfo = ((ClassNodeInfoModel) getClassNode().getAttributes()
                .getClassNode().getModel())
                        .getInfo();

        // Layout
        setLayout(new GridBagLayout());

        tablePanel = new JPanel();
        tablePanel.setLayout(new GridBagLayout());

        tableModel = new PolicyTableModel(this, columnModel);
        tablePane = new JVTablePane(tableModel);
        tablePane.setPreferredSize(new Dimension(500, 280));
        table = tablePane.getTable();
        // Renderers are installed before the columns are fitted to the viewport.
        columnModel.initializeTableCellRenderers(table);
        table.autoAdjustColumnsToViewportSize();

        // The focus line border is wrapped around the pane's existing border rather than replacing
        // it.
        tablePane.setBorder(new CompoundBorder(
                new FocusedLineBorder(getBackground(), 1, table, tablePane),
                tablePane.getBorder()));

        // add the list selection listener
        table.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                processTableSelectionEvent(e);
            }
        }); // addListSelectionListener

        // add the action (double click) listener
        table.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                processDoubleClick();
            }
        }); // addActionListener

    } // EditClassElementsPanel()

    /**
     * fills the table panel
     */

    protected void addTablePanel() {
        GUIHelper.addTo(tablePanel, tablePane, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 5, 5), 0, 0);

    } // addTablePanel

    /**
     * Add the main panel representing this tab as constructed to this panel.
     */
    protected void addMainPanel() {
        addMainPanel(0);
    } // addMainPanel()

    /**
     * @param gridy the gridy value with which to add the main panel to this
     *            grid bag.
     */
    protected void addMainPanel(int gridy) {
        GUIHelper.addTo(this, tablePanel, 0, gridy, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5), 0, 0);
    } // addMainPanel()

    /**
     * sets up the buttons at the bottom of the table
     */

    void setActions(OperationAdapter[] actions) {
        // A null array leaves the buttons and popup untouched. Otherwise every button goes in a
        // single row.
        if (actions != null) {
            setActions(actions, actions.length);
        }
    }

    /**
     * Set up the buttons and popup menu for this class' actions, with the
     * given number of buttons per row.
     */
    void setActions(OperationAdapter[] actions, int buttonsPerRow) {
        // actions must not be null here; its length is read before any check.
        int buttonCount = actions.length;

        // An empty array creates no button panel and resets the popup menu to its defaults.
        if (actions.length == 0) {
            buttonCount = 0;
            actions = null;
        } else {
            // a new button panel is created each time the actions are set
            outerButtonPanel = new JPanel();
            outerButtonPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
            GUIHelper.addTo(this, outerButtonPanel, 0, 2, 1, 1, 0.0, 0.1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 5), 0, 0);
            outerButtonPanel.setLayout(new BorderLayout());
            buttonPanel = new JPanel();
            GridLayout buttonLayout = new GridLayout();
            buttonPanel.setLayout(buttonLayout);

            buttonLayout.setHgap(10);
            // Rows are the ceiling of buttons over buttons per row. For example, 7 buttons at 3
            // per row gives 7/3 = 2 plus 1 for the remainder, so 3 rows. With no more buttons than
            // buttons per row, the GridLayout keeps its default single row.
            if (buttonCount > buttonsPerRow) {
                int rowCount = buttonCount / buttonsPerRow;
                if ((buttonCount % buttonsPerRow) > 0) {
                    rowCount++;
                }
                buttonLayout.setRows(rowCount);
            }

            outerButtonPanel.add("East", buttonPanel);

            for (int i = 0; i < actions.length; i++) {
                JVButton button = getButton(actions[i]);
                // Buttons start disabled. getButton registers each action as a listener on this
                // panel, so enablement is recomputed when the table selection property fires.
                actions[i].setEnabled(false);
                buttonPanel.add(button);
            }

        } // actions

        // the actions are also offered in the table's popup menu
        if (buttonCount > 0) {
            setPopupMenu(actions);
        } else {
            clearPopupMenu();
        }

    } // setActions

    void clearPopupMenu() {
        tablePane.clearPopupMenu2Defaults();
    }

    void setPopupMenu(OperationAdapter[] actions) {
        tablePane.setCustomPopupMenuObjects(actions);
    } //

    private JVButton getButton(OperationAdapter action) {
        JVButton button = new JVButton();
        button.setHorizontalAlignment(SwingConstants.LEADING);
        button.setHorizontalTextPosition(SwingConstants.TRAILING);
        button.setAction(action);
        addPanelPropertyChangeListener(action);
        return button;
    } // getButton

    /**
     * Fires a state change whenever the item state changes.
     */
    class SpinnerControl implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            fireStateChanged();
        }
    }

    /**
     * registers a double click action
     */
    void registerDoubleClickAction(OperationAdapter action) {
        // Only a CHANGE action is bound to double click. Null or any other operation clears the
        // binding, so double clicks then do nothing.
        if ((action == null)
                || (action.getOperationKey() != OperationKey.CHANGE)) {
            doubleClickEventDispatcher = null;
        } else {
            doubleClickEventDispatcher = new EventDispatcher(action);
        }

    } // registerDoubleClickAction

    public void showTab() {
        // make sure that the table entries are correct
        updateTable();
    }

    public void cleanupTab() {
        // clear the hash table of selections
        tableSelectionHash = null;
    }

    public abstract String getHelpID();

    private void processModelChange(BackupPolicyParentNode parentNode) {

        BackupPolicyParentNode thisParentNode = getParentNode();
        // parentNode must be non-null here, since equals is called on it. The table refreshes only
        // for events about this panel's parent node, or when the panel has none.
        if (parentNode.equals(thisParentNode) || (thisParentNode == null)) {

            // The selection is kept in a local first because the refresh can replace
            // tableSelectionHash through the selection listener.
            HashMap currentSelection = tableSelectionHash;

            tableModel.fireTableDataChanged();

            if (currentSelection != null) {
                table.setSelectedRowsFromHash(currentSelection);
            }

        }

    } // processModelChange

    /**
     * Implementation for EditClassTabPanel.
     */
    public void changeNodes(BackupPolicyNode[] nodes) {
        if ((nodes != null) && (nodes.length > 0)) {
            BackupPolicyParentNode parent = nodes[0].getParent();
            if (parent != null) {
                processModelChange(nodes[0].getParent());
                table.scrollSelectedRowToVisible();
            }
        }
    }

    /**
     * Implementation for EditClassTabPanel.
     */
    public void addNodes(BackupPolicyEndNode[] nodes,
            BackupPolicyLeafNode parent) {
        processModelChange(parent);
        fireTableSelectionChanged();

        if (parent instanceof PolicyTableRowCollection) {
            // New nodes are assumed to be appended, so the view scrolls to the last row. An empty
            // collection gives -1, which scrollTableRowToVisible ignores.
            scrollTableRowToVisible(
                    ((PolicyTableRowCollection) parent).getSize() - 1);
        }
    }

    /**
     * Implementation for EditClassTabPanel.
     */
    public void insertNodes(BackupPolicyEndNode[] nodes,
            BackupPolicyEndNode sibling, BackupPolicyLeafNode parent) {
        processModelChange(parent);
    }

    /**
     * Implementation for EditClassTabPanel.
     */
    public void removeNodes(BackupPolicyEndNode[] nodes,
            BackupPolicyLeafNode parent) {
        processModelChange(parent);
    }

    /**
     * listener interface method
     */
    public void classNodeRemoved() {
        tableModel.fireTableDataChanged();
        fireTableSelectionChanged();
    }

    public void tableModelRefreshed() {
        updateTable();
        // updateTable already passes every row to the schedule view. The null call comes after it,
        // so the view ends up with null.
        updateScheduleView(null);
    }

    /**
     * sub classes implement this to return the node whose elements are shown
     * in the table
     */
    public abstract BackupPolicyLeafNode getParentNode();

    /**
     * Adds a PropertyChangeListener to the listener list.
     */
    public void addPanelPropertyChangeListener(PropertyChangeListener listener) {
        if (changes != null) {
            changes.addPropertyChangeListener(listener);
        }
    }

    /**
     * dispatches a change event
     */
    private void processTableSelectionEvent(ListSelectionEvent e) {
        // ignore extra messages.
        if (e.getValueIsAdjusting() == false) {

            // The hash is saved before listeners are notified, so a later model refresh can
            // restore this selection.
            tableSelectionHash = table.getSelectedRowObjectHash();

            fireTableSelectionChanged();
            
            Object selectedObj[] = table.getSelectedRowObjects();
            
            updateScheduleView(selectedObj); 

        }

    } // processTableSelectionEvent

    /**
     * fires a property change event notifying about table selection change
     */
    private void fireTableSelectionChanged() {
        // With old and new values both null, PropertyChangeSupport always delivers the event. This
        // is why the values can stay null.
        changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
    } // fireTableSelectionChange

    /**
     * manages a table double click as a change operation double click
     */
    private void processDoubleClick() {

        // Double click works on the current selection. With nothing selected and a CHANGE key,
        // getOperationNodes returns an empty array and nothing happens.
        BackupPolicyNode[] nodes = getOperationNodes(null, OperationKey.CHANGE);

        if ((nodes != null) && (nodes.length > 0)) {
            OperationKey op = nodes[0].getDoubleClickOperation();

            if (op != null) {
                processDoubleClickOperation(op);
            }
        }

    } // processDoubleClick

    /**
     * refresh table model
     */
    private void updateTable() {

        // get the parent node

        final BackupPolicyLeafNode parent = getParentNode();

        fireTableSelectionChanged();

        // set the multiple selection allowed as appropriate
        if ((parent != null) && (parent instanceof PolicyTableRowCollection)) {
            table.setMultipleSelectionAllowed(
                    ((PolicyTableRowCollection) parent)
                            .isMultipleSelectionAllowed());
        }

        // for virtual machine policies only client and schedule tables stay enabled
        if ((!(parent instanceof ClientCollection)
                && !(parent instanceof ScheduleCollection))
                && (getClassNode().getAttributes().isUseVirtualMachine()
                        || getClassNode().getAttributes()
                                .isUseHyperVMachine())) {

            table.setEnabled(false);
        }

        // reset the model contents
        tableModel.fireTableDataChanged();

        /* Get every row object and pass them on to the schedule view. */
        VTableEnhancedModel model =
                (VTableEnhancedModel)table.getDataModel();
        // Row objects are read after the refresh, so the schedule view receives the current
        // contents.
        int count = model.getRowCount();
        Object rowObj[] = new Object[count];
        for (int i = 0; i < count; i++) 
        {
            rowObj[i] = model.getRowObject(i);
        }
        updateScheduleView(rowObj);
    } // updateTable

    /**
     * scrolls the table to the given row in the model.
     */
    private void scrollTableRowToVisible(final int modelRow) {

        if (modelRow >= 0) {
            // The model row is converted to a view index because the displayed order can differ
            // from the model.
            table.scrollRowToVisible(table.convertRowIndexToTableView(modelRow));
        }
    } // scrollTableRowToVisible

    // deal with panel change
    public void processOperationPropertyChangeEvent(PropertyChangeEvent e,
            OperationKey key, Action action) {
        String changedProperty = e.getPropertyName();
        // given operation, we will make determination if operation is enabled
        // here
        if (changedProperty.equals(TABLE_SELECTION_PROPERTY)) {
            BackupPolicyNode[] nodes = getOperationNodes(null, key);
            boolean enabled = false;

            if ((nodes != null) && (nodes.length > 0)) {
                OperationSetMap opSetMap = OperationFactory
                        .getSharedOperationSetMap();
                // The operation set is looked up by the first node's class. A missing set leaves
                // the action disabled.
                OperationSet opSet = opSetMap
                        .get(nodes[0].getClass());

                if (opSet != null) {
                    DefaultOperationContext context;

                    // For NEW and BROWSE_N_ADD, the first node may be the parent collection itself
                    // (see getOperationNodes), so it serves as the context parent. Other
                    // operations use that node's parent.
                    if (key.equals(OperationKey.NEW)
                            || key.equals(OperationKey.BROWSE_N_ADD)) {
                        context = new DefaultOperationContext(nodes, nodes[0]);
                    }


                    else {
                        context = new DefaultOperationContext(nodes,
                                nodes[0].getParent());
                    }
                    enabled = opSet.operationEnabled(key, context);
                }
            }
            action.setEnabled(enabled);

            // software installation is not offered for policy type 44
            if (getClassNode().getClassType() == 44) {
                if (action instanceof InstallSoftwareAdapter) {
                    action.setEnabled(false);
                }
            }
        }
    }

    /**
     * Get the delegate that is reponsible for controlling all operations on
     * class nodes.
     */
    public OperationDelegate getOperationDelegate() {
        return operationDelegate_;
    }

    public BackupPoliciesView getView() {
        return backupPoliciesView_;
    }

    public ClassNode getClassNode() {
        // The node is resolved from the provider on every call, so it follows the provider's
        // current node.
        return classNodeProvider_.getCurrentClassNode();
    }

    /**
     * returns nodes for the operation: the selected rows, or the parent node
     * for new and browse-and-add operations when nothing is selected
     */

    public BackupPolicyNode[] getOperationNodes(ActionEvent event,
            OperationKey key) {

        Object[] selected = table.getSelectedRowObjects();

        // Every selected row object must be a BackupPolicyNode, or the array copy fails with an
        // ArrayStoreException.
        BackupPolicyNode[] nodes = new BackupPolicyNode[selected.length];

        if (nodes.length > 0) {
            System.arraycopy(selected, 0, nodes, 0, nodes.length);
        }


        else if (key.equals(OperationKey.NEW)
                || key.equals(OperationKey.BROWSE_N_ADD)) {
            BackupPolicyNode parent = getParentNode();
            if (parent != null) {
                nodes = new BackupPolicyNode[1];
                nodes[0] = getParentNode();
            } else {
                nodes = new BackupPolicyNode[0];
            }
        }
        return nodes;
    } // getOperationNodes

    private void processDoubleClickOperation(OperationKey key) {
        // The dispatcher is used only for CHANGE, matching what registerDoubleClickAction accepts.
        if ((doubleClickEventDispatcher != null)
                && (key == OperationKey.CHANGE)) {
            doubleClickEventDispatcher.sendActionEvent();
        }
    }

    /**
     * Get the selected parent node as a table row (for the table model).
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        // The parent node must be a PolicyTableRowCollection or null; any other type throws
        // ClassCastException.
        return (PolicyTableRowCollection) getParentNode();
    }

    public PolicyInfo getPolicyInfo() {
        return policyInfo;
    }
    
    /**
     * This method returns the vCloud checkbox object
     */
    public JVCheckBox getEnablevCloudOption() {
        return enablevCloudOption;
    }

    /**
     * This method is to set the vCloud checkbox object
     */
    public void setEnablevCloudOption(JVCheckBox enablevCloudOption) {
        this.enablevCloudOption = enablevCloudOption;
    }
    
    /*
     * Hook for subclasses; called with the selected or current table row
     * objects.
     */
    protected void updateScheduleView(Object selectedObj[])
    {
    }
    
    public PolicyTableModel getTableModel() {
		return tableModel;
	}
    
    public JVTable getTable() {
        return table;
    }
}

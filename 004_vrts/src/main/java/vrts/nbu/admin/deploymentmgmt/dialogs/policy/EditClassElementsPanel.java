package vrts.nbu.admin.deploymentmgmt.dialogs.policy;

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
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.deploymentmgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.deploymentmgmt.common.DefaultOperationContext;
import vrts.nbu.admin.deploymentmgmt.common.EditClassTabPanel;
import vrts.nbu.admin.deploymentmgmt.common.OperationFactory;
import vrts.nbu.admin.deploymentmgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyParentNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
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
 * Base tab panel that shows a policy element list as a table with action buttons. Subclasses name
 * the parent node the table follows through getParentNode, and may override updateScheduleView.
 */
public abstract class EditClassElementsPanel extends ClassVariableBaseEditPanel implements 
                                EditClassTabPanel , BackupPoliciesConstants,OperationConsumer,RowCollectionSource
{

    private static final long serialVersionUID = 1L;

    protected JPanel tablePanel;
	protected  JPanel buttonPanel;
	PolicyTableModel tableModel;
	protected  JVTablePane tablePane;
	protected  JVTable table;
	/**
	 * Holds the selection as row objects, taken on each settled selection event and used to
	 * restore the selection after a model refresh. It is null after cleanupTab.
	 */
	protected HashMap tableSelectionHash;
	private OperationDelegate operationDelegate_;
	private BackupPoliciesView backupPoliciesView_;
	private ClassNodeProvider classNodeProvider_;
	/**
	 * Created on first use by addPanelPropertyChangeListener or fireTableSelectionChanged,
	 * whichever runs first.
	 */
	private PropertyChangeSupport changes;
	/**
	 * Name of the property fired on every selection change. processOperationPropertyChangeEvent
	 * reacts only to this name.
	 */
	private static final String TABLE_SELECTION_PROPERTY = "tableSelection";
	/**
	 * Set only when registerDoubleClickAction receives a CHANGE action. While it is null, double
	 * clicks do nothing.
	 */
	private EventDispatcher doubleClickEventDispatcher = null;
	
	protected DeploymentPolicyInfo policyInfo = null;
	
	// Panel to hold the individual button panels
	protected JPanel outerButtonPanel = null;
	protected JVCheckBox enablevCloudOption;
				
	
	public EditClassElementsPanel(OperationDelegate opDelegate,BackupPoliciesView view,ClassNodeProvider classNodeProvider,AbstractColumnModel columnModel)
	{
		super(view);
		operationDelegate_ = opDelegate;
		backupPoliciesView_ = view;
		classNodeProvider_ = classNodeProvider;
		// The policy info is read once, here, so the provider must already return a class node.
		// The casts assume the node's model is a ClassNodeInfoModel holding a
		// DeploymentPolicyInfo; anything else throws ClassCastException.
		policyInfo = (DeploymentPolicyInfo) ((ClassNodeInfoModel) getClassNode().getAttributes().getClassNode().getModel()).getInfo();
		setLayout(new GridBagLayout());
		
		tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());
	
		tableModel = new PolicyTableModel(this,columnModel);
		tablePane = new JVTablePane(tableModel);
		tablePane.setPreferredSize(new Dimension(500,280));
		table = tablePane.getTable();
		table.autoAdjustColumnsToViewportSize();
		columnModel.initializeTableCellRenderers(table);
		
		tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(getBackground(), 1,
				table, tablePane),
				tablePane.getBorder()));
		
		// Interested in listening to table selection event 
		table.addListSelectionListener(
			new ListSelectionListener()
			{
				public void valueChanged(final ListSelectionEvent e)
				{
					processTableSelectionEvent(e);
				}
			}
		);
		
		
		/* Interested in handling double clicks. */
		table.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(final ActionEvent e)
				{
					processDoubleClick();
				}
			}
		);

	}
	/**
	 * This places the table only inside tablePanel; addMainPanel must still put tablePanel into
	 * this panel.
	 */
	protected void addTablePanel()
	{		
		GUIHelper.addTo(tablePanel,tablePane, 0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,5,5,5),0,0);
	}
	protected void addMainPanel() {
		addMainPanel(0);
	}
	/**
	 * gridY is the row in this panel's GridBag layout. The button panel always goes in row 2, so
	 * callers use row 0 or 1.
	 */
	protected void addMainPanel(int gridY)
	{		
		GUIHelper.addTo(this,tablePanel, 0,gridY,1,1,1.0,.5,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,5,0,5),0,0);
	}
	
	
	
	/**
	 * A null array leaves buttons and popup menu untouched. Otherwise every action is put in one
	 * row.
	 */
	void setActions(OperationAdapter actions[])
	{
			if (actions != null )
				setActions(actions,actions.length);
	}
	
	/**
	 * actions must not be null. For a non-empty array actionsPerRow must be at least 1, since 0
	 * would divide by zero. An empty array adds no button panel and resets the popup menu to its
	 * defaults.
	 */
	void setActions(OperationAdapter actions[],int actionsPerRow)
	{
		int numActions = actions.length;
		if ( actions.length == 0 ) {
   		    numActions = 0;
			actions = null;
		} else {
			outerButtonPanel = new JPanel();
			outerButtonPanel.setBorder(new EmptyBorder(0,10,0,10));
		 	GUIHelper.addTo(this,outerButtonPanel, 0,2,1,1,0.0,.1,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,5,0,5),0,0);
			outerButtonPanel.setLayout( new BorderLayout());
	
			buttonPanel = new JPanel();
			GridLayout buttonLayout = new GridLayout();
			buttonPanel.setLayout(buttonLayout);
			buttonLayout.setHgap(10);
			
			//  Expand if we have any button rows.
			if ( numActions > actionsPerRow ) {
				// Rounds up. For example, 7 actions at 3 per row give 7 / 3 = 2 rows, and the
				// remainder 1 adds a third row.
				int rows = (numActions / actionsPerRow );
     	   	 	if ( numActions % actionsPerRow > 0 )
    				 rows++;
				buttonLayout.setRows(rows);
			}
			outerButtonPanel.add(buttonPanel,BorderLayout.EAST);
			for(int c = 0;c < actions.length; c++){
				JVButton button =  getButton( actions[c]);
				// By default we should disable
				actions[c].setEnabled(false);
				buttonPanel.add(button);
			}
		}

		// numActions is 0 exactly when the array was empty.
		if (numActions > 0)
			setPopupMenu(actions);
		else
			clearPopupMenu();
		
	}
	
	
	void clearPopupMenu()
	{
		tablePane.clearPopupMenu2Defaults();
	}

	void setPopupMenu(OperationAdapter popupActions[])
	{
		tablePane.setCustomPopupMenuObjects(popupActions);
	}

	private JVButton getButton(OperationAdapter action)
	{
		JVButton button = new JVButton();
		button.setHorizontalAlignment(SwingConstants.LEADING);
		button.setHorizontalTextPosition(SwingConstants.TRAILING);
		button.setAction(action);
		addPanelPropertyChangeListener(action);
		
		return button;
	}
	
  class SpinnerControl implements ItemListener{
     public void itemStateChanged(ItemEvent e)
     {
        fireStateChanged();
     }
  }
  
  
	/**
	 * Set up the default action. The components can then set up local listeners
	 * for that.
	 * This is within the operation consumer context so that gives us the oks from the
	 * oprerations.
	 */
	void registerDoubleClickAction(OperationAdapter action)
	{
		// The key is compared by identity. Any other key, or a null action, clears the dispatcher,
		// so double clicks stop having an effect.
		if (action != null && action.getOperationKey() == OperationKey.CHANGE)
		{
			doubleClickEventDispatcher = new EventDispatcher(action);
		}
		else
				doubleClickEventDispatcher = null;
	}	
   
	
	public void showTab()
	{
		/* At this point, display particular operations */
		updateTable();
	}
	
	public void cleanupTab()
	{
		// With the cache gone, a later model change refreshes the data without restoring any rows.
		tableSelectionHash = null;
	}

	
	private void processModelChange(DeploymentPolicyParentNode parentNode )
	{
		/* Check if we have anything to do. Whether the parent is the same. */
		DeploymentPolicyParentNode thisParentNode = getParentNode();

		// Events for a different parent are ignored unless this tab has no parent yet. The cached
		// selection is copied before the refresh because refreshing can fire selection events that
		// overwrite tableSelectionHash.
		if (parentNode.equals(thisParentNode) || thisParentNode == null)
		{
                	/* Use the cached original values */
                	HashMap currentSelection = tableSelectionHash;

			/* Fire the changes */
			tableModel.fireTableDataChanged();

			/* Restore the current selection */
			if (currentSelection != null)
			{
				table.setSelectedRowsFromHash( currentSelection);
			}
		}
	}
	
	/**
	 * Only the first node's parent is checked, so all nodes are expected to share one parent. A
	 * null parent marks a new node, which addNodes handles.
	 */
	public void changeNodes(DeploymentPolicyNode nodes[])
	{
		
		if (nodes != null && nodes.length > 0)
		{				
			DeploymentPolicyParentNode parent = nodes[0].getParent();
			/* If the parent was not set then this is a new object and wil be handled via addNodes */
			if (parent != null)
			{
				processModelChange(nodes[0].getParent());
				
				/* Make the selected row visible */
				table.scrollSelectedRowToVisible();
			}			
		}
	}

	public void  addNodes(DeploymentPolicyLeafNode parent)
	{
		processModelChange(parent );
				
		/* Notify currency */
		fireTableSelectionChanged();
		
		/* Scroll the new row */
		if (parent instanceof PolicyTableRowCollection )
		{
			PolicyTableRowCollection rowCollection = (PolicyTableRowCollection) parent;			
			// This is the last model index. For an empty collection it is -1, which
			// scrollTableRowToVisible ignores.
			scrollTableRowToVisible(rowCollection.getSize()-1);					
		}
	}
	
	public void  insertNodes(DeploymentPolicyLeafNode parent)
	{
		processModelChange(parent );
	}
	
	public void  removeNodes(DeploymentPolicyLeafNode parent)
	{
		processModelChange(parent);
	}
	
	public void classNodeRemoved()
	{						
		tableModel.fireTableDataChanged();
		
		// Listeners get a selection event so action enabled states are worked out again once the
		// class node is gone.
		fireTableSelectionChanged();
	}
	
	
	/** The calendar needs to know the changes to the dates.
	
		@note Not all schedule tabs have calendars. This can be moved down to schedule tabs only. */
	public void tableModelRefreshed()
	{
		updateTable();
		updateScheduleView();
	}
		
	/** Method to get the parent node. The table will be synchronized to this. The base class does not know how to
		get the parent node, delegate to the subclass. */
	public abstract DeploymentPolicyLeafNode getParentNode();
	
	
	public void addPanelPropertyChangeListener(PropertyChangeListener listener)
	{
		if (changes == null)
			changes = new PropertyChangeSupport(this);
		
		changes.addPropertyChangeListener(listener);		
	}	
	
	/**
	 * Process a table selection event. Set the table selection and notify the currency
	 * of the change.
	 */
	private void processTableSelectionEvent(ListSelectionEvent e)
	{
		/* if the event is came during the setSelectedRowsFromArray() then don't do anything */	
		if (!e.getValueIsAdjusting())
		{
			/* cache the selected rows 
				Note:
				This is required to be cached before fireTableSelcectionChanged because of the 
				changeabled events from the view, e.g. when a b schedule changes, the change date
				view wants to know which dates are selected, so this needs to be set before that
			*/
			tableSelectionHash = table.getSelectedRowObjectHash();
                                
		
			/* Currency change */
			fireTableSelectionChanged();
			
			
			/* Load the schedule calendar. This will cause it to reloaded every time. */
			updateScheduleView();
					
		}
	}
	
	/**
	 * Old and new values are both null, and PropertyChangeSupport still delivers the event,
	 * because it skips equal values only when they are non-null.
	 */
	private void fireTableSelectionChanged()
	{
		if (changes == null)
			changes = new PropertyChangeSupport(this);
			
		changes.firePropertyChange(TABLE_SELECTION_PROPERTY,null,null);	
	}
	
	/**
	Run the double click operation of the first selected node. */
	private void processDoubleClick()
	{
		/* Get the selected nodes */
		DeploymentPolicyNode[] nodes =  getOperationNodes(null,OperationKey.CHANGE);
		
		/* Change on first selection, we don't alow more than 1 for now */
		if (nodes.length > 0)
		{
			// The node picks the operation, but processDoubleClickOperation acts only on CHANGE.
			OperationKey op = nodes[0].getDoubleClickOperation();
			if (op != null)
				processDoubleClickOperation(op);
		}			
	}
	
	private void updateTable()
	{
		DeploymentPolicyLeafNode parent = getParentNode();
			
		fireTableSelectionChanged();
		
		// If there is no parent, the selection mode is left as it was. The mode is applied before
		// the data refresh below.
		if (parent != null && parent instanceof PolicyTableRowCollection )
			table.setMultipleSelectionAllowed(((PolicyTableRowCollection)parent).isMultipleSelectionAllowed());
		
		tableModel.fireTableDataChanged();
		
		updateScheduleView();	
	}
	
	/* process the change. If any nodes were added and the tab added the node, then scroll that
	   row into view. */
	private void scrollTableRowToVisible(int modelIndex)
	{
		// Negative indexes are ignored. The model index is converted because the view order can
		// differ from the model order.
		if (modelIndex >= 0)
			table.scrollRowToVisible(table.convertRowIndexToTableView(modelIndex));
	}
	
	/**
	 * The action is enabled only if there are nodes to act on, an operation set is registered for
	 * the first node's class, and that set allows the key. Otherwise it is disabled.
	 */
	public void processOperationPropertyChangeEvent(PropertyChangeEvent e,OperationKey key,Action action)
	{	
		
		String changedProperty = e.getPropertyName();		
		
		
            if ( changedProperty.equals(TABLE_SELECTION_PROPERTY))
            {                       
                boolean enabled = false;
                DeploymentPolicyNode[] nodes =  getOperationNodes(null,key);
                if ( nodes.length > 0 )
                {
		    	OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
		    	// The operation set is looked up by the first node's runtime class alone, so a
		    	// mixed selection is judged by its first node.
		    	OperationSet opSet = (OperationSet) opSetMap.get(nodes[0].getClass());

		    	if ( opSet != null )
		    	{
                            DefaultOperationContext context;
                                // For NEW the first node itself is the context parent; with
                                // nothing selected it is the tab's parent node. Other keys use the
                                // first node's parent.
                                if ( key.equals(OperationKey.NEW) )
                                {
                                    context = new DefaultOperationContext( nodes,nodes[0]);
                                }
                                else
                                {
                                    context = new DefaultOperationContext( nodes,nodes[0].getParent());
                                }
		    		enabled = opSet.operationEnabled(key,context);
		    	}
		}
		action.setEnabled(enabled);
	   }
  }
	
	public OperationDelegate getOperationDelegate() 
	{
		return operationDelegate_;
	}
	
	public BackupPoliciesView getView() 
	{
		return backupPoliciesView_ ;
	}
	
	public ClassNode getClassNode() 
	{ 
		return classNodeProvider_.getCurrentClassNode();
	}
	
	/** Return the collection of nodes against which the current operation will act. If nothing is selected and the
	    user requests new, then this will return the parent node, this will assist in new operations. */
	public DeploymentPolicyNode[] getOperationNodes(ActionEvent event, OperationKey key)
	{		
		
		// Selected rows are copied as nodes, and System.arraycopy throws ArrayStoreException if a
		// row object is not a DeploymentPolicyNode. With nothing selected, only NEW gets the
		// parent node; other keys get an empty array.
		Object[] selected = table.getSelectedRowObjects();
		DeploymentPolicyNode[] nodes = new DeploymentPolicyNode[selected.length];
		
		if (nodes.length > 0)
			System.arraycopy(selected,0,nodes,0,nodes.length);
		else if (key.equals(OperationKey.NEW))
		{			
			DeploymentPolicyNode parent = getParentNode();
			
			if ( parent != null )
			{
				nodes = new DeploymentPolicyNode[1];
				nodes[0] = (DeploymentPolicyNode)getParentNode();
				
			}
			else
				nodes = new DeploymentPolicyNode[0];
			
		}
				
    	return nodes;		
	}
	
	/** Action from the double click. */
	private void processDoubleClickOperation(final OperationKey key)
	{
		/* The dispatcher will validate the operation keys. */
		if (doubleClickEventDispatcher != null && key == OperationKey.CHANGE)
		{
			doubleClickEventDispatcher.sendActionEvent();	
		}
	}
	
	public PolicyTableRowCollection getSelectedRowCollection()
	{
		/* This is the collection of the parent node. This means not all nodes in the table are valid i.e. may be selected. Must be check
		   against the selection */
		return (PolicyTableRowCollection)getParentNode(); 
	}
		
	/**
	 * @return Returns the policyInfo.
	 */
	public DeploymentPolicyInfo getPolicyInfo() {
		return policyInfo;
	}	

	/**
	 * @return enablevCloudOption
	 */
	public JVCheckBox getEnablevCloudOption() {
		return enablevCloudOption;
	}

	/**
	 * @param enablevCloudOption   Sets enablevCloudOption to checkbox
	 */
	public void setEnablevCloudOption(JVCheckBox enablevCloudOption) {
		this.enablevCloudOption = enablevCloudOption;
	}
	
	/**
	 * Does nothing by default. It is called after selection changes, table updates and
	 * tableModelRefreshed, for subclasses that show a calendar.
	 */
	protected void updateScheduleView()
	{
		
	}
	
	public PolicyTableModel getTableModel() {
	    return tableModel;
	}
	
	public JVTable getTable() {
	    return table;
	}
}

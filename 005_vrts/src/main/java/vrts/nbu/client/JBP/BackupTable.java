package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.dbext.BROracleNode;
import vrts.dbext.OracleConfig;
import vrts.dbext.db2.DB2Config;
import vrts.dbext.db2.DB2Node;

/**
 * Table of a backup tree node's contents. It swaps in a table model cached per node class and
 * keeps row marks in step with the tree.
 */
public class BackupTable extends BaseTable
{
	// these keep track of what this table deals with
	private BaseTree baseTree = null;
	private BRTreeNode m_node = null;
	
    
	// cache the table models so we don't need to recreate or refetch them later:
	private Hashtable tableModelHash_ = null;
	private ModelFactory modelFactory_ = null;

    /**
     *
     * Constructor (uses BorderLayout)
     *
     */
    public BackupTable()
	{
		modelFactory_ = new ModelFactory();
		tableModelHash_ = new Hashtable();
		setBackground(Color.white);
		setLayout(new BorderLayout(0, 0));
		tablePane_ = new JVMultiViewPane();
		tablePane_.setTableTitleText(LAB_FILES);
		tablePane_.setPreferredSize(new Dimension(150, 250));
		tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());
		table_ = tablePane_.getTable();
		table_.addActionListener(tableActionListener);
		toolkit_ = new TriStateCellEditToolkit();
		add("Center", tablePane_);
    }


	// set the tree related to this table
	public void setTree(BaseTree bt)
	{
		baseTree = bt;
	}

	public JVMultiViewPane getView()
	{
		return(tablePane_);
	}

    /**
     *
     * Loads the table with the contents of the given node.
     *
     */
    public void loadTable(SelectableTreeNode node)
	{
		// disable the select/deselect all buttons
		markSelectedAction_.setEnabled(false);
		unmarkSelectedAction_.setEnabled(false);
		// Kept so that later reloads and row state changes apply to this node.
		m_node = (BRTreeNode)node;
		reloadTable();
    }

    // this sets the table model given another model to go with
	
	public void setTableModel(BaseTableModel model)
	{
		tableModel_ = model; // used in superclass
		tableModel_.setConsumer(this);
		table_.setDataModel(tableModel_);
		// Reinstalled on every model change so column 0 keeps the tri-state selection editor.
		toolkit_.install(table_, 0);
	}
	
	
	public BaseTableModel getTableModel()
	{
		return(tableModel_);
	}
	
	private BaseTableModel getTableModelForNode(BRTreeNode node)
	{
		// The key is the node's class name, so every node of one class shares a single model and
		// only its data is replaced on reload.
		BaseTableModel model = (BaseTableModel)tableModelHash_.get(node.getClass().toString());
		if (model == null)
		{
			model = modelFactory_.createTableModel(node);
			tableModelHash_.put(node.getClass().toString(), model); // cache
		}
		return(model);
	}
	
	
    // call this to clear the table out
    public void clearTable()
    {
        if (tableModel_ != null)
            tableModel_.setData(null);
        // disable the select/deselect all buttons
		markSelectedAction_.setEnabled(false);
		unmarkSelectedAction_.setEnabled(false);
    }
	
	
	public void reloadTable()
	{
		// Cleared before the model and data change so no selection from the previous contents
		// survives.
		table_.clearSelection();
		
		if (m_node == null)
			return;
		
		setTableModel(getTableModelForNode(m_node)); // this gives us the table model that belongs to this node
		
		// get it's contents
		SelectableTableObject[] stoArray = m_node.getNodeSTOArray();
		// A null array counts as empty; the model then gets an empty array rather than null.
		int stoCount = (stoArray == null) ? 0 : stoArray.length;
		// sets the data table
		if (stoCount > 0)
			tableModel_.setData(stoArray);
		else
			tableModel_.setData(new SelectableTableObject[0]);
		
		// re-enable the select/deselect all buttons
		markSelectedAction_.setEnabled((stoCount > 0));
		unmarkSelectedAction_.setEnabled((stoCount > 0));
	}
	
	
    // if tf = true then set selections, else remove them
	public void setSelection(boolean tf)
	{
		int selState = 0;
		// 0 is deselected and 2 is selected, the same values the toggle in changeRowState uses.
		if (tf) selState = 2;
		
		SelectableTableObject sto = null;
		// run through the data model
		for (int i = 0; i < table_.getRowCount(); i++)
		{
			sto = (SelectableTableObject) ((VTableEnhancedModel) tableModel_).getRowObject(i);
			if (sto.isSelectable())
			{
				sto.setSelectionState(selState);
				if (sto.isContainer())
				{
					BRTreeNode node = (BRTreeNode)sto.getTreeNode();
					// Pushed down only when the node's state differs, which avoids walking
					// subtrees that already match.
					if (node.getSelectionState() != selState)
					{
						node.setNodeImage(selState);
						node.propagateSelectionsDownward();
					}
				}
			}
		}
		// The current node's state is recomputed from its rows after they all change.
		int newState = m_node.getCumulativeState();
		m_node.setNodeSelection(newState);
		baseTree.updateButtons();
	}
	
	
	public void setMarked(int state)
	{
		// These are already data model rows, so they index the model directly; one change event is
		// fired after the loop.
		int selectedRows[] = table_.getSelectedDataModelRows();
		for (int i = 0; i < selectedRows.length; i++)
		{
			SelectableTableObject sto =
			(SelectableTableObject) (
			(VTableEnhancedModel) tableModel_).getRowObject(selectedRows[i]);
			changeRowState(sto, state);
		}
		((AbstractTableModel) tableModel_).fireTableDataChanged();
	}
	
	
	
	// selects the tree node of the container in the selected row
	protected void doDrillDown()
	{
		// The view row must be converted because the view's row order can differ from the model's.
		int modelRow = table_.convertRowIndexToTableModel(table_.getSelectedRow());
		SelectableTableObject sto = (SelectableTableObject)((SelectableTableObject)tableModel_.getRowObject(modelRow));
		if (sto.isContainer())
			baseTree.selectNode((BRTreeNode)sto.getTreeNode(), true);
	}
	
	
	// a state of -1 toggles the row between deselected and selected
	protected void changeRowState(SelectableTableObject sto, int state)
	{
		// Rows that cannot be selected keep their state.
		if (sto.isSelectable() == false)
			return;
		
		if (state == -1)
		{
			if (sto.getSelectionState() == 0)
				sto.setSelectionState(2);
			else
				sto.setSelectionState(0);
		}
		else
			sto.setSelectionState(state);
		
		// A container row drives its own tree node both ways. A file row only changes the current
		// node's cumulative state, which is passed upward.
		if (sto.isContainer())
		{
			BRTreeNode mgvNode = (BRTreeNode)sto.getTreeNode();
			mgvNode.setNodeImage(sto.getSelectionState());
			mgvNode.propagateSelectionsUpward();
			mgvNode.propagateSelectionsDownward();
		}
		else
		{
			m_node.setNodeImage(m_node.getCumulativeState());
			m_node.propagateSelectionsUpward();
		}
		baseTree.updateButtons();
	}
	
	
	public class ModelFactory
	{
		private BackupTableModel backupTableModel_ = null;
		
		public BaseTableModel createTableModel(BRTreeNode node)
		{
			// Class.toString() gives "class " plus the full name, so any node class in this
			// package matches. All such classes share one BackupTableModel instance.
			if (node.getClass().toString().indexOf("vrts.nbu.client.JBP") != -1)
			{
				if (backupTableModel_ == null)
					backupTableModel_ = new BackupTableModel();
				return(backupTableModel_);
			}
			if (node instanceof DB2Node)
				return(DB2Config.getTableModelForNode(node));
			if (node instanceof BROracleNode)
				return(OracleConfig.getTableModelForNode(node));
			// else
			return(null);
		}
	}
}

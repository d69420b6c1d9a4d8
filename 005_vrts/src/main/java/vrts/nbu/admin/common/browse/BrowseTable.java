/*
 * Shows in a JVMultiViewPane the rows of the BrowseTreeNode last passed to loadTable. Marking rows
 * in the table becomes selection states on those rows and on the linked BrowseTree nodes.
 * reloadTable looks up a model in a cache keyed by node class, but createTableModel hands back one
 * shared BrowseTableModel, so every node class gets the same model. When the tree's config allows
 * multiple selection, the tri-state cell editor toolkit is installed and the mark actions follow
 * the row count; otherwise only one row can be selected.
 */
package vrts.nbu.admin.common.browse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.client.JBP.BaseTable;
import vrts.nbu.client.JBP.BaseTableModel;
import vrts.nbu.client.JBP.TriStateCellEditToolkit;

/**
 * Table showing the contents of the node selected in a BrowseTree.
 */
public class BrowseTable extends BaseTable {

	private BrowseTree baseTree = null;
	private BrowseTreeNode m_node = null;
	/**
	 * Keyed by node.getClass().toString(), so all nodes of one class share one entry.
	 */
	private Hashtable<String, BaseTableModel> tableModelHash_ = null;
	private BrowseTableModel backupTableModel_ = null;

	public BrowseTable()
	{
		tableModelHash_ = new Hashtable<String, BaseTableModel>();
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout(0,0));

		// Table Pane
		tablePane_ = new JVMultiViewPane();

		// Add a table title
		tablePane_.setTableTitleText(LAB_FILES);

		tablePane_.setPreferredSize(new Dimension(150, 250));

		// Customize the popup menu
		tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());

		// table
		table_ = tablePane_.getTable();

		// tri_state table
		table_.addActionListener(tableActionListener);
		toolkit_ = new TriStateCellEditToolkit();

		this.add ("Center", tablePane_);
	}

	public void setTree(BrowseTree directoryTree) {
		this.baseTree = directoryTree;
	}

	public JVMultiViewPane getView(){
		return tablePane_;
	}

	public void loadTable(SelectableTreeNode node)
	{
		markSelectedAction_.setEnabled(false);
		unmarkSelectedAction_.setEnabled(false);
		// Mark actions are disabled first; reloadTable re-enables them only when multiple
		// selection is allowed and rows exist.
		m_node = (BrowseTreeNode)node;
		reloadTable();
	}

	public void setTableModel(BaseTableModel tableModel)
	{
		tableModel_ = tableModel;
		tableModel_.setConsumer(this);
		table_.setDataModel(tableModel_);
		if ((baseTree != null) && (baseTree.getBrowseConfig().isMultipleSelectionAllowed() == true)) {
			toolkit_.install(table_, 0);
			table_.setNumberOfIcons(2);
		} else {
			table_.setNumberOfIcons(1);
			table_.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	}

	public BaseTableModel getTableModel()
	{
		return tableModel_;
	}

	private BaseTableModel getTableModelForNode(BrowseTreeNode node)
	{
		BaseTableModel tm = tableModelHash_.get(node.getClass().toString());
		if (tm == null)
		{
			tm = createTableModel(node);
			tableModelHash_.put(node.getClass().toString(), tm);
		}
		return tm;
	}

	public void clearTable()
	{
		if (tableModel_!=null)
			tableModel_.setData(null);

		markSelectedAction_.setEnabled(false);
		unmarkSelectedAction_.setEnabled(false);
	}

	public void reloadTable()
	{
		// Selection is cleared even when there is no node to show.
		table_.clearSelection();
		int stoCount;
		if (m_node == null) {
			return;
		}
		setTableModel(getTableModelForNode(m_node));
		SelectableTableObject[] stoArray = m_node.getNodeSTOArray();
		// A null or empty row array is stored as an empty array, so the model never receives null
		// here.
		stoCount = stoArray == null? 0 : stoArray.length;
		if (stoCount > 0) {
			tableModel_.setData(stoArray);
		} else {
			tableModel_.setData(new SelectableTableObject[0]);
		}
		if ((baseTree != null) && (baseTree.getBrowseConfig().isMultipleSelectionAllowed() == true)) {
			markSelectedAction_.setEnabled(stoCount > 0);
			unmarkSelectedAction_.setEnabled(stoCount > 0);
		}
	}

	public void setSelection(boolean all)
	{
		int i;
		// All rows get state 2 or, when all is false, 0; a container whose tree node already has
		// that state skips the image update and downward propagation.
		int selState = 2;
		SelectableTableObject sto = null;

		if (all == false)
			selState = 0;
		// Loops by row count and reads model rows by index, so every model row is covered whatever
		// order the view shows.
		for (i = 0; i < table_.getRowCount(); i++)
		{
			sto = (SelectableTableObject)((VTableEnhancedModel) tableModel_).getRowObject(i);
			if (sto.isSelectable())
			{
				sto.setSelectionState(selState);
				if (sto.isContainer())
				{
					BrowseTreeNode node = (BrowseTreeNode)sto.getTreeNode();
					if (node.getSelectionState() != selState)
					{
						node.setNodeImage(selState);
						node.propagateSelectionsDownward();
					}
				}
			}
		}
		// After the rows change, the current node's own state is recomputed from its rows; this
		// needs loadTable to have set m_node.
		int newState = m_node.getCumulativeState();
		m_node.setNodeSelection(newState);
	}

	public void setMarked(int state)
	{
		// Indices come back in data-model order, so they can go straight to getRowObject.
		int selectedRows[] = table_.getSelectedDataModelRows();
		int i;
		SelectableTableObject sto;
		for (i = 0; i < selectedRows.length; i++)
		{
			sto = (SelectableTableObject)((VTableEnhancedModel) tableModel_).getRowObject(selectedRows[i]);
			changeRowState(sto, state);
		}

		// Update the UI now.
		((AbstractTableModel) tableModel_).fireTableDataChanged();
	}

	protected void doDrillDown()
	{
		// The selected view row is converted to a model row, since the view order can differ from
		// the model.
		int modelRow = table_.convertRowIndexToTableModel(table_.getSelectedRow());
		SelectableTableObject sto = (SelectableTableObject) tableModel_.getRowObject(modelRow);
		if (sto.isContainer())
		{
			baseTree.selectNode((BrowseTreeNode) sto.getTreeNode(), true);
		}
	}

   /**
     * Sets the selection state of a row.
     * If state is -1 then this just toggles the selection state
     *
     * @param sto object of the row to change
     * @param state new selection state, or -1 to toggle
     */
	protected void changeRowState(SelectableTableObject sto, int state) {

		// Non-selectable rows keep their state and cause no propagation.
		if (!sto.isSelectable())
			return;

		// toggle the current state
		if (state == -1) {
			// Toggling maps 0 to 2 and any nonzero state to 0.
			if (sto.getSelectionState() == 0) {
				sto.setSelectionState(2);
			} else {
				sto.setSelectionState(0);
			}
		} else {
			sto.setSelectionState(state);
		}

		// A folder row updates its own tree node both up and down. A file row has no node, so the
		// current node's image is recomputed from all its rows and pushed upward only.
		if (sto.isContainer()) {
			BrowseTreeNode node = (BrowseTreeNode) sto.getTreeNode();
			node.setNodeImage(sto.getSelectionState());
			node.propagateSelectionsUpward();
			node.propagateSelectionsDownward();
		} else { // Files do not propagate down
			m_node.setNodeImage(m_node.getCumulativeState());
			m_node.propagateSelectionsUpward();
		}
	}

	private BaseTableModel createTableModel(BrowseTreeNode node) {
		// One model instance is created lazily and returned for every node, whatever its class.
		if (backupTableModel_ == null) {
			backupTableModel_ = new BrowseTableModel();
		}
		return backupTableModel_;
   }
}

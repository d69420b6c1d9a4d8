package vrts.nbu.admin.policymgmt.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableColumn;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.client.JBP.TriStateCellEditToolkit;

/**
 * Selectable Table with custom header
 */
public class RowsHeaderSelectableTable extends JPanel {
    /**
     * Installed on the header in installHeadToolKit, once the tri-state column is known; toolkit_
     * is installed on the body in initComponents.
     */
    private TriStateCellEditToolkit headToolkit_ = null;
    private TriStateCellEditToolkit toolkit_ = null;
    private UnmarkSelectedAction unmarkSelectedAction_ = null;
    private MarkSelectedAction markSelectedAction_ = null;
    /**
     * Created with the field, so it already exists when initComponents adds it to the table.
     */
    private TableActionListener tableActionListener = new TableActionListener();
    private JVMultiViewPane tablePane_= null;
    private JVTable table_ = null;
    // holds corresponding table models for corresponding group node
    private Map<Integer, SelectableTableBaseModel> tableModelsMap = null;
    // holds title for corresponding table
    private Map<Integer, String> tableTitleMap = null;
    private SelectableTableBaseModel currentTableModel_ = null;
    private boolean hasAssociatedNode = false;
    /**
     * Only initAllComponents can set this true; the constructors always pass false.
     */
    private boolean isSingleSelection = false;
    private GroupSelectableTreeNode selectedGroupNode = null;
    /**
     * Header object used only when there is no associated tree; with a tree, the selected node's
     * current sto is used instead.
     */
    private SelectableTableObject headSTO = null;

    /**
     * Constructor that initializes the table components
     *
     * @param titles titles for different corresponding table models
     *
     * @param models collection of table models for corresponding tables
     *
     * @param hasNode boolean value that determines if the table has associated tree
     */
    public RowsHeaderSelectableTable(Map<Integer, String> titles,
            Map<Integer, SelectableTableBaseModel> models, boolean hasNode) {
        tableModelsMap = models;
        // The model under key 0 is current at first, but the title is taken from key 2; a null
        // titles map gives an empty title.
        currentTableModel_ = models.get(0);
        tableTitleMap = titles;
        String titleTxt = (tableTitleMap != null) ? tableTitleMap.get(Integer.valueOf(2)) : "";

        // initialize table
        initComponents(titleTxt, hasNode, false);
    }

    /**
     * Constructor which allows the callers to pass table model.
     *
     * @param model for the ascociated table
     */
    public RowsHeaderSelectableTable(String titleTxt, SelectableTableBaseModel model) {
        tableModelsMap = new HashMap<Integer, SelectableTableBaseModel>();
        tableModelsMap.put(0, model);
        currentTableModel_ = tableModelsMap.get(0);
        initComponents(titleTxt, false, false);
    }

    /**
     * Creates an uninitialized table; initAllComponents must be called before use.
     */
    public RowsHeaderSelectableTable() {
    }

    /**
     * Initialize the table by setting the parameter values and calling the internal
     * init method
     *
     * @param models table models for the ascociated table
     * @param hasNode boolean value that determines if the table has associated tree
     */
    public void initAllComponents(Map<Integer, String> titles, Map<Integer, SelectableTableBaseModel> models,
            boolean hasNode, boolean singleSelection) {

        tableModelsMap = models;
        // Both maps must be non-null here: titles is read directly, and models must hold key 0.
        currentTableModel_ = models.get(0);
        tableTitleMap = titles;
        initComponents(tableTitleMap.get(2), hasNode, singleSelection);
    }

    /**
     * Initialize the table by creating table header, setting background, adding
     * header mouse listeners and adding the header to the table.
     *
     * @param titleTxt the table title text
     * @param hasNode boolean value that determines if the table has associated tree
     * @param singleSelection deterimnes if the table will have multiple selection
     * capabilities
     */
    private void initComponents(String titleTxt, boolean hasNode, boolean singleSelection) {
        hasAssociatedNode = hasNode;
        isSingleSelection = singleSelection;

        // show white background on table
        setBackground(Color.WHITE);
        // add table title and custom Selectable table to the main parent
        setLayout(new BorderLayout());
        tablePane_= new JVMultiViewPane();
        // The title is shown only when it is non-null and non-empty.
        tablePane_.setTableTitleText(titleTxt, titleTxt != null && !titleTxt.isEmpty());
        // This call also creates the mark and unmark actions that loadTable, reloadTable and
        // clearTable enable and disable, so it must run before any of those.
        tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());
        // get table
        table_ = tablePane_.getTable();
        table_.setProcessSingleClick(true);
        // Actions fired by the table go to doDrillDown, which toggles every selected row.
        table_.addActionListener(tableActionListener);

        // inistall toolkit for table. 0 index for checkbox column
        toolkit_ = new TriStateCellEditToolkit();
        // Column 0 is the checkbox column, the same column SelectableTableBaseModel.isCellEditable
        // allows.
        toolkit_.install(table_, 0);

        headToolkit_ = new TriStateCellEditToolkit();
        // Listner for mouse click on the header table
        addHeaderMouseListner();
        add(tablePane_, "Center");
    }

    /**
     * Adds a mouse listener to the table header that toggles the selection
     * of all rows when the header tri-state box is clicked.
     */
    private void addHeaderMouseListner() {
        JTableHeader header = table_.getTableHeader();

        HeadSelectListener listner = new HeadSelectListener();
        header.addMouseListener(listner);
    }

    /**
     * Mouse Click listner for the header.If the table has multiple selection capabilities
     * then all the row corresponding rows will be checked(select)
     *
     */
    private class HeadSelectListener extends MouseAdapter {

        // if large fonts ever becomes a problem, resize the tri state as well
        private final static int TRI_STATE_INSET = 3;
        protected int triStateIconSize = 10;

        public void mouseClicked(MouseEvent e) {
            // Header clicks do nothing in single-selection mode, since "select all" would break
            // the one-row rule; right clicks and multi-clicks are also ignored.
            if (isSingleSelection ||
                    !SwingUtilities.isLeftMouseButton(e) || !(e.getClickCount() == 1)) {
                return;
            }
            TableColumn neededColumn = null;
            Point p = e.getPoint();
            JTableHeader header = (JTableHeader)e.getSource();
            JVTable table = (JVTable)header.getTable();

            neededColumn = getSelectableTableColumn(table);

            if (neededColumn != null) {
                int row = table.rowAtPoint( p );
                int col = table.columnAtPoint( p );
                // Only the x and y of this rectangle and its height are used to place the
                // tri-state box.
                Rectangle r = table.getCellRect( row, col, false );
                boolean editable = isWithinTriStateBox(p, r);

                if (editable) {
                    SelectableTableObject headObj = (SelectableTableObject) neededColumn.getHeaderValue();
                    int headSelState = headObj.getSelectionState();
                    SelectableTableBaseModel tabModel = (SelectableTableBaseModel) table.getDataModel();
                    SelectableTableObject[] objs = ((SelectableTableBaseModel)tabModel).getData();

                    // Full (2) goes to none (0); none or partial (1) goes to full, so a partial
                    // header always becomes fully checked.
                    if(headSelState == 2) {
                        headSelState = 0;
                    } else {
                        headSelState = 2;
                    }

                    // Set the corresponding header selection state first
                    headObj.setSelectionState(headSelState);

                    // Set the selection state of all the rows to the header selection state
                    for (int i = 0; i < objs.length; i++) {
                        // Row states are changed even when the table is empty, but the model event
                        // and header repaint below fire only when there are rows.
                        objs[i].setSelectionState(headSelState);
                    }
                    if(objs.length > 0) {

                        // If the table has associated tree then set the selection state of
                        // corresponding tree node accordingly
                        if(hasAssociatedNode) {
                            for (int i = 0; i < objs.length; i++) {
                                SelectableTreeNode node = (SelectableTreeNode)objs[i].getTreeNode();
                                ((GroupSelectableTreeNode)node).setNodeSelection(headSelState);
                            }
                        }
                        // update the model
                        tabModel.fireTableDataChanged();
                        // update the header selection for the column
                        header.repaint();
                    }
                }
            }
        }

        /**
         * The box is triStateIconSize square, TRI_STATE_INSET from the cell's left edge and
         * vertically centred. Example: cell at x=100, y=0, height 20, icon 10. The box spans x
         * 103..112 and y 5..14, so a click at (105, 8) gives relativeX 2 and relativeY 3, which is
         * inside.
         */
        boolean isWithinTriStateBox( Point mousePoint, Rectangle cellRect ) {
            int relativeX = mousePoint.x - cellRect.x - TRI_STATE_INSET;
            int relativeY = mousePoint.y - cellRect.y - (cellRect.height-triStateIconSize)/2;
            return relativeX >= 0 && relativeX < triStateIconSize && relativeY >= 0 && relativeY < triStateIconSize;
        }
    }

    /**
     * Popup menu action that marks the selected rows.
     */
    private class MarkSelectedAction extends AbstractVAction {
        public void actionPerformed(ActionEvent ae) {
            setMarked(2);
        }
    }

    /**
     * Toggles the selection state of the selected rows when the table fires an action.
     */
    private class TableActionListener implements ActionListener{
        public void actionPerformed(ActionEvent event) {
            doDrillDown();
        }
    }

    /**
     * Popup menu action that unmarks the selected rows.
     */
    private class UnmarkSelectedAction extends AbstractVAction {
        public void actionPerformed(ActionEvent ae) {
            setMarked(0);
        }
    }


    /**
     * Returns the JVTable for the associated table data,
     */
    public JVTable getTable(){
        return table_;
    }

    /**
     * Returns the current table model.
     */
    public SelectableTableBaseModel getTableModel() {
        return currentTableModel_;
    }

    /**
     * Builds the mark and unmark actions that are added as popup
     * menu for the containing JVTable
     *
     * @return list of Menu items
     */
    public Object[] getTablePopupObjects(){
        // Each call replaces both fields with new disabled actions, so later enabling only reaches
        // the actions from the latest call.
        markSelectedAction_ = new MarkSelectedAction();
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_ = new UnmarkSelectedAction();
        unmarkSelectedAction_.setEnabled(false);
        return new Object[] {markSelectedAction_, unmarkSelectedAction_};
    }

    /**
     * Loads the table with the children of the given node.
     *
     * @param node root node for selectable rows
     */
    public void loadTable(GroupSelectableTreeNode node) {
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_.setEnabled(false);
        // reload data for selected tree node
        reloadTable(node);
    }

    /**
     * Propogates all iterable changes to all nodes within the tree.
     * @param sto - table object that was changed.
     */
    protected void propogateChanges(SelectableTableObject sto) {
        // Without a tree there is nothing to propagate; the row's own state was already set by the
        // caller.
        if (hasAssociatedNode) {
            GroupSelectableTreeNode node = (GroupSelectableTreeNode) sto.getTreeNode();
            GroupSelectableTreeNode parentNode = (GroupSelectableTreeNode) node.getParent();

            if (parentNode != null) {
                // Siblings with the row's display name are synced. Equal extra strings, or both
                // null, take the row's state. A sibling with an extra string, where the row has
                // none, takes its own cumulative state. A name match with different non-null
                // extras is left alone.
                Enumeration<GroupSelectableTreeNode> children = parentNode.getChildren();
                GroupSelectableTreeNode childNode = null;
                String nameWithoutBrackets = null;
                GroupSelectableTreeNode stoTreeNode = (GroupSelectableTreeNode) sto.getTreeNode();
                String stoString = (stoTreeNode).getExtraString();

                while (children.hasMoreElements()) {
                    childNode = (GroupSelectableTreeNode) children.nextElement();
                    nameWithoutBrackets = childNode.getNodeName();

                    if (stoString != null) {
                        if ((nameWithoutBrackets.equals(sto.getDisplayName())) &&
                            (stoString.equals(childNode.getExtraString()))) {
                            childNode.setNodeSelection(sto.getSelectionState());
                        }
                    } else if ((stoString == null) && (childNode.getExtraString() == null)) {
                        if (nameWithoutBrackets.equals(sto.getDisplayName())) {
                            childNode.setNodeSelection(sto.getSelectionState());
                        }
                    } else if (nameWithoutBrackets.equals(sto.getDisplayName())) {
                        childNode.setNodeSelection(childNode.getCumulativeState());
                    }
                }
            }

            // Runs after the siblings are updated, so the node's cumulative state reflects them.
            node.setNodeSelection(node.getCumulativeState());
        }
    }

    /**
     * Loads table on node selection
     *
     * @param node - selected node
     */
    public void reloadTable(GroupSelectableTreeNode node) {
        // clear selections
        table_.clearSelection();
        // The selection is cleared before the model is swapped, so no stale row indices survive
        // into the new data.
        selectedGroupNode = node;
        // Set compatible column model for the table
        setTableModel();

        SelectableTableObject[] stoArray = selectedGroupNode.getChildStoArray();
        int stoCount = (stoArray == null) ? 0 : stoArray.length;

        // Set data for the table model
        if (stoCount > 0) {
            currentTableModel_.setData(stoArray);
        } else {
            // A node with no children still gets an empty array, not null, so row lookups and
            // counts stay valid.
            currentTableModel_.setData(new SelectableTableObject[] {});
        }

        // Mark and unmark are available only when the table has rows.
        markSelectedAction_.setEnabled(stoCount > 0);
        unmarkSelectedAction_.setEnabled(stoCount > 0);
    }

    protected void changeRowState(SelectableTableObject sto, int state) {

        // Non-selectable rows never change state, whatever state is requested.
        if (!sto.isSelectable()) {
            return;
        }
        boolean value = true;

        if (hasAssociatedNode) {
            GroupSelectableTreeNode node = (GroupSelectableTreeNode) sto.getTreeNode();
            // With a tree, a row changes only if its node has a current sto.
            value = node.getCurrentSto() != null;
        }

        if (value) {
            int newState = 0;
            // -1 toggles the current state
            if (state == -1) {
                // Toggle rule: none (0) becomes full (2); partial (1) and full become none.
                if (sto.getSelectionState() == 0) {
                    newState = 2;
                } else {
                    newState = 0;
                }
            } else {
                newState = state;
            }
            if (isSingleSelection) {
                SelectableTableObject tsto = null;
                // In single-selection mode every selectable row is cleared first, so the new state
                // ends up on this row alone.
                for (int i = 0; i < table_.getRowCount(); i++) {
                    tsto = (SelectableTableObject)((VTableEnhancedModel)currentTableModel_).getRowObject(i);
                    if (tsto.isSelectable()) {
                        tsto.setSelectionState(0);
                    }
                }
            }

            sto.setSelectionState(newState);
            // Propagation reads the state just set, so it must follow setSelectionState.
            propogateChanges(sto);
        }
    }

    /**
     * Resets the table data to null and disables the mark actions
     */
    public void clearTable() {
        if (currentTableModel_ != null) {
            // The model reports zero rows for null data, so the table shows empty.
            currentTableModel_.setData(null);
        }
        markSelectedAction_.setEnabled(false);
        unmarkSelectedAction_.setEnabled(false);
    }

    /**
     * Handles doDrillDown event.
     */
    protected void doDrillDown() {
        int[] modelRow = table_.getSelectedRows();
        for (int index = 0; index < modelRow.length; index++) {
            // Selected rows are view indices and are converted to model rows before lookup; each
            // row is toggled on its own, so mixed selections flip row by row.
            SelectableTableObject sto = (SelectableTableObject)currentTableModel_.getRowObject(table_.convertRowIndexToTableModel(modelRow[index]));
            changeRowState(sto, -1);
        }

    }

    /**
     * Toggles the selection state of the clicked row.
     */
    public void doRowClicked(int index, Object value) {
        SelectableTableObject STO=(SelectableTableObject)value;
        int currentSelectionState = STO.getSelectionState();
        // The state comes from value, but the row changed is the one at index. Partial or none
        // becomes full; only full becomes none. An index of -1 changes nothing.
        int selectionState = (currentSelectionState < 2) ? 2 : 0;

        if (index != -1) {
            SelectableTableObject sto = (SelectableTableObject)currentTableModel_.getRowObject(index);
            changeRowState(sto, selectionState);
        }
    }

    /**
     * Sets the table model according to corresponding selected Group node type
     */
    public void setTableModel() {
        // holds the sto object that is associated with the header
        SelectableTableObject tempSTOObj = null;
        if(hasAssociatedNode) {
            // sets corresponding table model and title according to the
            // tree node type
            switch (selectedGroupNode.getNodeType()) {
                case 0 :
                    currentTableModel_ = tableModelsMap.get(0);
                    if (tableTitleMap != null) {
                        tablePane_.setTableTitleText(tableTitleMap.get(Integer.valueOf(0)));
                    }
                    break;
                case 1 :
                    currentTableModel_ = tableModelsMap.get(1);
                    if (tableTitleMap != null) {
                        tablePane_.setTableTitleText(tableTitleMap.get(Integer.valueOf(1)));
                    }
                    break;
                case 2 :
                    currentTableModel_ = tableModelsMap.get(2);
                    if (tableTitleMap != null) {
                        tablePane_.setTableTitleText(tableTitleMap.get(Integer.valueOf(2)));
                    }
                    break;
            }
            tempSTOObj = selectedGroupNode.getCurrentSto();
        } else {
            // set the model as the base model
            currentTableModel_ = tableModelsMap.get(0);
            // headSTO is null unless setHeaderSelectableObj was called before this.
            tempSTOObj = headSTO;
        }

        // Set the model for the table
        table_.setDataModel(currentTableModel_);
        // set the header sto object
        VTableColumn column = (VTableColumn)getSelectableTableColumn(table_);
        // The header shows this object's state, and the header click toggles the same object.
        column.setHeaderValue(tempSTOObj);
        installHeadToolKit(column);
    }

    /**
     * Sets the header value - corresponds to the sto object that is associated with the header of the
     * models tabel model
     *
     * @param sto an instance of SelectableTableObject
     */
    public void setHeaderSelectableObj(SelectableTableObject sto) {
        headSTO = sto;
    }

    /**
     * Installs Head Tool kit in the current Table header
     * @param column model for the table header
     */
    public void installHeadToolKit(VTableColumn column) {
        // Uses the column's view index, so the header toolkit follows the column if it is moved.
        headToolkit_.install(table_.getTableHeader(), column.getViewIndex());
    }

    /**
     * Refreshes the table and its header.
     */
    public void unmarkAll() {
        updateImages();
    }

    /**
     * Notifies the table model of data changes and repaints the table header.
     */
    public void updateImages() {
        currentTableModel_.fireTableDataChanged();
        table_.getTableHeader().repaint();
    }

    /**
     * Sets the selection state of all selectable rows
     * @param tf true to check all rows, false to uncheck them
     */
    public void setSelection(boolean tf) {
        // false gives none (0) and true gives full (2); only selectable rows change.
        int selState = 0;

        if (tf) {
            selState = 2;
        }

        SelectableTableObject sto = null;
        GroupSelectableTreeNode node = null;

        for (int i = 0; i < table_.getRowCount(); i++) {
            sto = (SelectableTableObject)((VTableEnhancedModel)currentTableModel_).getRowObject(i);

            if (sto.isSelectable()) {
                sto.setSelectionState(selState);

                SelectableTreeNode tempNode = sto.getTreeNode();

                if (tempNode instanceof GroupSelectableTreeNode) {
                    node = (GroupSelectableTreeNode) tempNode;

                    if (node.getSelectionState() != selState) {
                        node.setNodeSelection(selState);
                    }

                    // After the direct set, the node is set again to its cumulative state, which
                    // accounts for its children.
                    int newState = node.getCumulativeState();
                    node.setNodeSelection(newState);
                }
            }
        }
    }

    /**
     * Sets the state of the selected rows
     * @param state the new selection state
     */
    public void setMarked(int state) {
        // These are already model rows, so no conversion is needed, unlike doDrillDown.
        int[] selectedRows = table_.getSelectedDataModelRows();

        for (int i = 0; i < selectedRows.length; i++) {
            SelectableTableObject sto = (SelectableTableObject)((VTableEnhancedModel)currentTableModel_).getRowObject(selectedRows[i]);
            changeRowState(sto, state);
        }

        ((AbstractTableModel)currentTableModel_).fireTableDataChanged();
    }

    /**
     * Returns the first column whose renderer is the tri-state renderer; null only when the table
     * has no columns.
     */
    protected TableColumn getSelectableTableColumn( JVTable table ) {
        TableColumn neededColumn = null;

        // find the column that has a tri-state cell renderer
        JTableHeader header = table.getTableHeader();
        Enumeration<TableColumn> enumColumn = header.getColumnModel().getColumns();
        while (enumColumn.hasMoreElements()) {
            neededColumn = enumColumn.nextElement();

            if( neededColumn.getCellRenderer() instanceof TriStateCellEditToolkit.TriStateRenderer ) {
                break;
            }
        }

        return neededColumn;
    }

}

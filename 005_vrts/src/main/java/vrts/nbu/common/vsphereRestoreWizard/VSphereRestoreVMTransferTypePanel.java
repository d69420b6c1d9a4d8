/*
 * Shows the four VMware transport types (san, nbd, nbdssl, hotadd) as a checkable, reorderable
 * table with Up and Down buttons, and turns the checked rows into an ordered colon list such as
 * "san:hotadd" or into a numeric code. Saved settings come in through setDefaultTransferTypes or
 * setDefaultTransferTypesForRestore, which clear all checks, map a numeric code to its colon list,
 * and then rebuild row order so the saved types sit on top, checked. The panel and each button
 * action listen to the same table model. Any model change re-fires this panel's ChangeListeners
 * and recomputes button enablement.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.BooleanCheckBoxCellEditor;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.BooleanCheckBoxTableCellRenderer;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

/**
 * This class will be responsible for displaying a panel, which allows user to
 * select and order transport types using up and down buttons.
 */

public class VSphereRestoreVMTransferTypePanel extends JPanel implements vrts.nbu.client.JBP.LocalizedConstants,
		TableModelListener {
	private static final String HOTADD_ONLY_TEXT = "hotadd";
	private static final String SAN_NBDSSL_TEXT = "san:nbdssl";
	private static final String SAN_NBD_TEXT = "san:nbd";
	private static final String NBDSSL_ONLY_TEXT = "nbdssl";
	private static final String NBD_ONLY_TEXT = "nbd";
	private static final String SAN_ONLY_TEXT = "san";
	private static final String ALL_TRANSFER_TYPES_TEXT = "san:hotadd:nbd:nbdssl";
	/**
	 * Numeric codes used by setDefaultTransferTypes, convertToString and findTransferTypeNumber.
	 * The restore codes below number the same combinations differently, so a code must be decoded
	 * with the matching converter.
	 */
	private static final String SAN_ONLY = "0";
	private static final String NBD_ONLY = "1";
	private static final String NBDSSL_ONLY = "2";
	private static final String SAN_NBD = "3";
	private static final String SAN_NBDSSL = "4";
	private static final String HOTADD_ONLY = "5";
	private static final String ALL_TRANSFER_TYPES = "6";

	/**
	 * Restore numbering: for example "2" means san:nbd here but nbdssl in the table above.
	 */
	private static final String RESTORE_SAN_ONLY = "0";
	private static final String RESTORE_NBD_ONLY = "1";
	private static final String RESTORE_NBDSSL_ONLY = "5";
	private static final String RESTORE_SAN_NBD = "2";
	private static final String RESTORE_SAN_NBDSSL = "6";
	private static final String RESTORE_HOTADD_ONLY = "3";
	private static final String RESTORE_ALL_TRANSFER_TYPES = "4";

	/**
	 * Added to the selected row index to find the row to swap with.
	 */
	private static final int UP_DIRECTION = -1;
	private static final int DOWN_DIRECTION = 1;

	// constants for table
	private static final int COLUMN_TABLE_PREF_WIDTH = 310;
	private static final int COLUMN_TABLE_PREF_HEIGHT = 60;

	private JVScrollPane scroller;
	private JPanel transferTypePanel;
	private MultilineLabel transferTypeInfo;

	private ColumnTableModel columnTableModel;
	private JVTable columnTable;

	/**
	 * createTransferType must run first, because updateModel uses the table and model it creates.
	 * Default order is san, nbd, nbdssl, hotadd, all unchecked.
	 */
	public VSphereRestoreVMTransferTypePanel() {
		createTransferType();
		Vector<CheckListItem> data = new Vector<CheckListItem>();
		data.add(new CheckListItem(SAN_LABEL, SAN_ONLY_TEXT));
		data.add(new CheckListItem(NBD_LABEL, NBD_ONLY_TEXT));
		data.add(new CheckListItem(NBDSSL_LABEL, NBDSSL_ONLY_TEXT));
		data.add(new CheckListItem(HOTADD_LABEL, HOTADD_ONLY_TEXT));
		updateModel(data);
	}

	// Creates a panel which lists the transport types with their order buttons
	public JPanel createTransferType() {
		transferTypePanel = new javax.swing.JPanel();
		javax.swing.border.Border border = javax.swing.BorderFactory.createEtchedBorder();
		transferTypePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, TRANSPORT_TYPE_LABEL));
		// create table
		columnTable = createTable();
		// The model is kept in a field so later calls reach it directly; updateModel in the model
		// also fires through this field.
		columnTableModel = (ColumnTableModel) columnTable.getModel();

		// create JScrollPane for the table
		scroller = new JVScrollPane(columnTable);
		scroller.setHorizontalScrollBar(scroller.getHorizontalScrollBar());
		scroller.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Routes every model event to tableChanged below, which notifies this panel's
		// ChangeListeners.
		columnTableModel.addTableModelListener(this);

		FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(), columnTable, scroller);
		scroller.setBorder(new javax.swing.border.CompoundBorder(focusBorder, scroller.getBorder()));
		scroller.setPreferredSize(new Dimension(COLUMN_TABLE_PREF_WIDTH, COLUMN_TABLE_PREF_HEIGHT));
		// Add the components to the panels
		transferTypePanel.setLayout(new java.awt.GridBagLayout());
		transferTypeInfo = new MultilineLabel(TRANSPORT_TYPE_INFO_LABEL);
		GUIHelper.addTo(transferTypePanel, transferTypeInfo, 0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 5, 1, 5), 0, 0);
		GUIHelper.addTo(transferTypePanel, scroller, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new java.awt.Insets(1, 5, 1, 5), 0, 0);
		GUIHelper.addTo(transferTypePanel, createButtonPanel(), 1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.VERTICAL, new java.awt.Insets(1, 10, 0, 10), 0, 0);
		return transferTypePanel;
	}

	public JPanel getTransferTypePanel() {
		return transferTypePanel;
	}

	// Method to update the model given the vector of transport types
	public void updateModel(Vector dataVector) {
		// Update the vector of transport types in the model
		columnTableModel.updateModel(dataVector);
		// Selects the first row so the Up/Down actions get a selection; dataVector must hold at
		// least one row, since JTable rejects a row index beyond its size.
		columnTable.setRowSelectionInterval(0, 0);

	}

	/**
	 * Return the selected transport types in the form type:type:...
	 */
	public String getDestinationTransferTypeLabel() {
		String destinationTransferTypeLabel;

		destinationTransferTypeLabel = findTransferType();

		return destinationTransferTypeLabel;
	}

	/**
	 * Initialize the panel with saved data
	 */
	public void initializeTransferType(String initialize) {
		// Builds the new row order: each token that matches an item id (case-insensitive) moves
		// that item, checked, to the end of newData. Unknown tokens are ignored, and unmatched
		// items are appended afterwards in their old order. Example with rows san, nbd, nbdssl,
		// hotadd and input "hotadd:san": hotadd is moved, then san, then nbd and nbdssl follow,
		// giving hotadd✓, san✓, nbd, nbdssl. Items are removed from the model's own vector as they
		// move.
		String COLON = ":";
		StringTokenizer tokens = new StringTokenizer(initialize, COLON);
		Vector<CheckListItem> orgData = columnTableModel.getModelData();
		Vector<CheckListItem> newData = new Vector<CheckListItem>(orgData.size());

		while (tokens.hasMoreTokens()) {
			String type = tokens.nextToken().toString();

			for (int i = 0; i < orgData.size(); i++) {
				CheckListItem item = (CheckListItem) orgData.get(i);
				if (item.getId().equalsIgnoreCase(type)) {
					item.setSelected(true);
					newData.add(item);
					orgData.remove(i);
				}
			}

		}

		for (int i = 0; i < orgData.size(); i++)
			newData.add((CheckListItem) orgData.get(i));

		updateModel(newData);
		columnTableModel.fireTableRowsUpdated(0, 3);
	}

	/**
	 * Accepts either a colon list or a backup numeric code. Checks are cleared first so only the
	 * types named in the input end up checked.
	 */
	public void setDefaultTransferTypes(String transferType) {
		String resultType = transferType;
		resetTransferTypeChecks();
		boolean flg = false;
		try {
			// Used only as a test; a string that fails to parse as an int is taken as a ready
			// colon list.
			Integer.parseInt(transferType);
		} catch (Exception e) {
			flg = true;
		}

		if (flg)
			resultType = transferType;
		else
			resultType = convertToString(transferType);

		initializeTransferType(resultType);
	}

	/**
	 * Same as setDefaultTransferTypes but decodes numbers with the restore numbering.
	 */
	public void setDefaultTransferTypesForRestore(String restoreTransferType) {
		String resultType = restoreTransferType;
		resetTransferTypeChecks();
		boolean flg = false;
		try {
			Integer.parseInt(restoreTransferType);
		} catch (Exception e) {
			flg = true;
		}
		if (flg)
			resultType = restoreTransferType;
		else
			resultType = convertToStringForRestore(restoreTransferType);

		initializeTransferType(resultType);
	}

	/**
	 * Any code not listed, such as "9", falls back to all four types, "san:hotadd:nbd:nbdssl". The
	 * checks are independent, so the last match would win, but each code matches at most one.
	 */
	public String convertToString(String transferType) {
		String returnType = ALL_TRANSFER_TYPES_TEXT;
		if (transferType.equalsIgnoreCase(SAN_ONLY))
			returnType = SAN_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(NBD_ONLY))
			returnType = NBD_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(NBDSSL_ONLY))
			returnType = NBDSSL_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(SAN_NBD))
			returnType = SAN_NBD_TEXT;

		if (transferType.equalsIgnoreCase(SAN_NBDSSL))
			returnType = SAN_NBDSSL_TEXT;

		if (transferType.equalsIgnoreCase(HOTADD_ONLY))
			returnType = HOTADD_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(ALL_TRANSFER_TYPES))
			returnType = ALL_TRANSFER_TYPES_TEXT;
		return returnType;
	}

	/**
	 * Restore counterpart of convertToString; unknown codes also yield all four types.
	 */
	public String convertToStringForRestore(String transferType) {
		String returnType = ALL_TRANSFER_TYPES_TEXT;
		if (transferType.equalsIgnoreCase(RESTORE_SAN_ONLY))
			returnType = SAN_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(RESTORE_NBD_ONLY))
			returnType = NBD_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(RESTORE_NBDSSL_ONLY))
			returnType = NBDSSL_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(RESTORE_SAN_NBD))
			returnType = SAN_NBD_TEXT;

		if (transferType.equalsIgnoreCase(RESTORE_SAN_NBDSSL))
			returnType = SAN_NBDSSL_TEXT;

		if (transferType.equalsIgnoreCase(RESTORE_HOTADD_ONLY))
			returnType = HOTADD_ONLY_TEXT;

		if (transferType.equalsIgnoreCase(RESTORE_ALL_TRANSFER_TYPES))
			returnType = ALL_TRANSFER_TYPES_TEXT;
		return returnType;
	}

	/**
	 * Walks rows in display order and joins the ids of checked rows with colons, so order is
	 * significant. Example: san✓, nbd, hotadd✓, nbdssl gives "san:hotadd". The result is an empty
	 * string when nothing is checked.
	 */
	public String findTransferType() {
		StringBuilder result = new StringBuilder(30);

		Vector allData = columnTableModel.getModelData();
		CheckListItem row = null;
		int allDataSize = allData.size();
		int count = 0;
		final String COLON = ":";
		for (int i = 0; i < allDataSize; ++i) {
			row = (CheckListItem) allData.get(i);

			if (row.isSelected()) {
				if (count > 0)
					result.append(COLON);
				result = result.append(row.getId());
				count++;
			}

		}
		return result.toString();
	}

	/**
	 * Maps the current colon list to a backup numeric code by exact, case-insensitive text match.
	 * Any list not in the table falls back to "6". For example "nbd:san" has no entry of its own,
	 * so it also yields "6", as does an empty selection.
	 */
	public String findTransferTypeNumber() {
		String transferType = ALL_TRANSFER_TYPES;
		String selecedTransferType = findTransferType();
		if (selecedTransferType.equalsIgnoreCase(SAN_ONLY_TEXT))
			transferType = SAN_ONLY;

		if (selecedTransferType.equalsIgnoreCase(NBD_ONLY_TEXT))
			transferType = NBD_ONLY;

		if (selecedTransferType.equalsIgnoreCase(NBDSSL_ONLY_TEXT))
			transferType = NBDSSL_ONLY;

		if (selecedTransferType.equalsIgnoreCase(SAN_NBD_TEXT))
			transferType = SAN_NBD;

		if (selecedTransferType.equalsIgnoreCase(SAN_NBDSSL_TEXT))
			transferType = SAN_NBDSSL;

		if (selecedTransferType.equalsIgnoreCase(HOTADD_ONLY_TEXT))
			transferType = HOTADD_ONLY;

		if (selecedTransferType.equalsIgnoreCase(ALL_TRANSFER_TYPES_TEXT))
			transferType = ALL_TRANSFER_TYPES;

		return transferType;
	}

	/**
	 * This method is to check if at least one transport type has been selected.
	 * TRUE will be returned if one of the transport types has been selected.
	 * FALSE will be returned if no transport type has been selected.
	 */
	public boolean isValidTransferTypeSelection() {
		// The loop does not stop early; the result only records whether any row was checked.
		boolean result = false;
		Vector data = columnTableModel.getModelData();
		// iterate the data vector and determine if at least one
		// CheckListItem has been selected
		for (int i = 0; i < data.size(); i++) {
			CheckListItem item = (CheckListItem) data.get(i);
			if (item.isSelected())
				result = true;
		}
		return result;
	}

	/**
	 * Remove all checks set by the user
	 * 
	 */
	public void resetTransferTypeChecks() {
		Vector data = columnTableModel.getModelData();

		for (int i = 0; i < data.size(); i++) {
			CheckListItem item = (CheckListItem) data.get(i);

			item.setSelected(false);
		}
		// Re-setting the same vector fires a data-changed event, so the table repaints the cleared
		// boxes and resets selection to row 0.
		updateModel(data);

	} // resetTransferTypeChecks

	/*
	 * ==========================================================================
	 * Private methods 
	 * ==========================================================================
	 */

	private JVTable createTable() {
		// create the table
		JVTable theTable = new JVTable(new ColumnTableModel());
		// No header is shown, so the column names from the model are never displayed.
		theTable.setTableHeader(null);
		theTable.setAutoResizeMode(JVTable.AUTO_RESIZE_LAST_COLUMN);
		// create the columns, and specify properties
		TableColumnModel columnModel = theTable.getColumnModel();
		TableColumn column = columnModel.getColumn(0);
		Color background = theTable.getBackground();
		Color foreground = theTable.getForeground();

		// renderer
		BooleanCheckBoxTableCellRenderer renderer = new BooleanCheckBoxTableCellRenderer();
		// needed only for LAF PLAF
		renderer.setSelectionBackground(background);
		renderer.setSelectionForeground(foreground);
		column.setCellRenderer(renderer);

		// editor
		BooleanCheckBoxCellEditor editor = new BooleanCheckBoxCellEditor();
		editor.setBackground(background); // needed only for LAF
											// PLAF
		editor.setForeground(foreground); // needed only for LAF
											// PLAF
		column.setCellEditor(editor);

		// Column 0 is capped at the checkbox editor's width. TableColumn clamps the later
		// preferred width of 100 to this maximum, and AUTO_RESIZE_LAST_COLUMN gives the remaining
		// width to the label column.
		int maxWidth = editor.getComponent().getPreferredSize().width;
		column.setMaxWidth(maxWidth);

		column.setPreferredWidth(100);
		return theTable;
	}

	/**
	 * Swaps the selected row with its neighbour in the given direction. The button's enablement in
	 * DirectionAction.stateChanged keeps toIndex inside the vector.
	 */
	private void moveSelection(int direction) {
		int fromIndex = columnTable.getSelectedRow();
		int toIndex = fromIndex + direction;
		Vector data = columnTableModel.getModelData();
		CheckListItem swapColumn = (CheckListItem) data.get(toIndex);
		data.set(toIndex, data.get(fromIndex));
		data.set(fromIndex, swapColumn);
		columnTableModel.updateModel(data);
		// Only the two swapped rows change, so the update covers lowIndex and the row after it.
		int lowIndex = toIndex < fromIndex ? toIndex : fromIndex;
		int highIndex = lowIndex + 1;
		columnTableModel.fireTableRowsUpdated(lowIndex, highIndex);
		// Moves the selection with the item so repeated clicks keep moving it, and fires a
		// selection event that re-evaluates both buttons.
		columnTable.changeSelection(toIndex, 1, false, false);
	}

	private JPanel createButtonPanel() {
		JButton upButton = createUpDown(BT_Up, UP_DIRECTION);
		JButton downButton = createUpDown(BT_Down, DOWN_DIRECTION);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());

		GUIHelper.addTo(buttonPanel, upButton, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		GUIHelper.addTo(buttonPanel, downButton, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);
		return buttonPanel;
	}

	// This method is to check if the user has changed the transport types
	public boolean isTransferTypeChanged(String transportType) {
		boolean result = false;

		boolean isTransportTypeNumber = true;
		try {
			// A null or empty string also throws NumberFormatException, so it is treated as not a
			// number.
			Integer.parseInt(transportType);
		} catch (NumberFormatException e) {
			isTransportTypeNumber = false;
		}

		if (transportType == null || transportType.equals("")) {
			if (!isTransportTypeNumber) {
				if (!findTransferType().equalsIgnoreCase(ALL_TRANSFER_TYPES_TEXT))
					result = true;
			} else {
				if (findTransferTypeNumber() != ALL_TRANSFER_TYPES)
					result = true;
			}
		} else {
			if (!isTransportTypeNumber)
				result = !transportType.equalsIgnoreCase(findTransferType());
			else
				result = !transportType.equalsIgnoreCase(findTransferTypeNumber());
		}

		return result;
	}

	private JVButton createUpDown(String text, int direction) {
		DirectionAction action = new DirectionAction(text, direction);
		return createButton(action);
	}

	/**
	 * The action listens to both row selection and the model so its enabled state follows either
	 * kind of change.
	 */
	private JVButton createButton(ButtonAction action) {
		JVButton button = new JVButton(action);
		columnTable.addListSelectionListener(action);
		columnTableModel.addTableModelListener(action);
		return button;
	}

	/*
	 * ==========================================================================
	 * Inner classes 
	 * Internal class used by the panel. Override
	 * actionPerformed() and stateChanged().
	 * ==========================================================================
	 */

	private abstract class ButtonAction extends AbstractVAction implements ListSelectionListener, TableModelListener {
		ButtonAction(String text) {
			super(text);
			setEnabled(false);
		}

		public void valueChanged(ListSelectionEvent e) {
			// Skips intermediate events while a selection drag is in progress.
			if (!e.getValueIsAdjusting()) {
				stateChanged(columnTable.getSelectedRows());
			}
		}

		@Override
		public void tableChanged(TableModelEvent e) {
			stateChanged(columnTable.getSelectedRows());
		}

		abstract void stateChanged(int[] selection);
	}

	private class DirectionAction extends ButtonAction {
		private int direction;

		DirectionAction(String text, int _direction) {
			super(text);
			direction = _direction;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			moveSelection(direction);
		}

		@Override
		void stateChanged(int[] selection) {
			boolean enable = false;
			Vector data = columnTableModel.getModelData();
			if ((selection != null) && (selection.length == 1)) {
				int target = selection[0] + direction;
				int limit = data != null ? data.size() : 0;
				enable = target >= 0 && target < limit;

			}

			setEnabled(enable);

		}
	}

	/**
	 * Two columns over a vector of CheckListItem: column 0 is the check state as a Boolean and is
	 * the only editable column, and column 1 is the item label. Rows beyond the vector read as
	 * null and are not editable.
	 */
	private class ColumnTableModel extends AbstractTableModel {

		Vector m_data = new Vector();

		public ColumnTableModel() {
			super();
		}

		/**
		 * Replaces the vector reference rather than copying it, so callers that keep the vector
		 * share it with the model.
		 */
		public void updateModel(Vector data) {
			m_data = data;
			columnTableModel.fireTableDataChanged();
		}

		public Vector getModelData() {
			return m_data;
		}

		public String getColumnName(int column) {
			if (column == 0)
				return CH_Show;
			else
				return CH_Column;
		}

		public Object getValueAt(int row, int column) {
			Object value = null;
			if (m_data != null && row < m_data.size()) {
				if (column == 0) {
					boolean visible = ((CheckListItem) m_data.get(row)).isSelected();
					return (visible ? Boolean.TRUE : Boolean.FALSE);
				} else if (column == 1) {
					value = ((CheckListItem) m_data.get(row)).toString();
				}
			}
			return value;
		}

		public void setValueAt(Object value, int row, int column) {
			// The value is cast to Boolean, so the column 0 editor must supply Boolean values. The
			// cell update is fired even when the row is out of range.
			if (column == 0 && m_data != null && row < m_data.size()) {
				((CheckListItem) m_data.get(row)).setSelected(((Boolean) value).booleanValue());
			}
			fireTableCellUpdated(row, column);
		}

		public boolean isCellEditable(int row, int column) {
			return (column == 0 && m_data != null && row < m_data.size());
		}

		public int getColumnCount() {
			return 2; // only two columns!
		}

		public int getRowCount() {
			if (m_data == null) {
				return 0;
			}
			return m_data.size();
		}
	}

	/**
	 * This is used in the transport types panel.
	 */
	public class CheckListItem {

		private String label;
		private boolean isSelected = false;
		private String id;

		public CheckListItem(String label, String id) {
			this.label = label;
			this.id = id;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public String toString() {
			return label;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * ChangeListener support:  
	 */
	public void addChangeListener(ChangeListener listener) {
		// Uses JComponent's listenerList, so these listeners are stored alongside any other
		// listener types on the panel.
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	/**
	 * Notify all listeners that have registered interest for notification on this event type.
	 * 
	 * @see EventListenerList
	 */
	protected void fireStateChanged() {

		// EventListenerList stores pairs of listener class and listener, so the loop steps by two
		// from the last pair and notifies only ChangeListener entries, newest first.
		Object[] listeners = listenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {

				ChangeEvent changeEvent = new ChangeEvent(this);
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * TableModelListener interface for the column table.
	 */
	public void tableChanged(TableModelEvent e) {
		// Every change to the transport table, including reorders, check toggles and resets, is
		// passed on as a ChangeEvent from this panel.
		fireStateChanged();
	}

	/**
	 * Override in order to enable/disable all children based on the panel.
	 */
	public void setEnabled(boolean value) {
		// The Up/Down buttons are not set here; their enabled state is driven only by
		// DirectionAction.stateChanged.
		super.setEnabled(value);
		columnTable.setEnabled(value);
		transferTypePanel.setEnabled(value);
		scroller.setEnabled(value);
		transferTypeInfo.setEnabled(value);
	}
}

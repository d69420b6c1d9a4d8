/*
 * Shows snapshot resources as a single-selection table of array serial, source and snapshot
 * devices. Add, Change, Remove and Remove All buttons edit the backing FIMSnapRescTableModel. The
 * whole list goes in and out as one delimited string through setTableData and getTableData. Add
 * and Change share one lazily built FIMAddChangeSnapResc dialog. The m_changeMode and
 * m_selectedRowInModel values set when that dialog opens decide, on OK, whether its values replace
 * a row or are appended. Button states follow the model and the selection through tableChanged and
 * valueChanged.
 */
package vrts.nbu.admin;

import java.awt.Dialog;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.shared.admin.FrozenImageLocalizedStrings;

public class FIMSnapRescPanel extends JPanel implements FrozenImageLocalizedStrings, TableModelListener, ActionListener, LocalizedConstants, ListSelectionListener {

	/**
	 * Taken from m_snapRescPane in getTablePanel, so it is null until initPanel has run.
	 */
	private JVTable m_snapRescTable;
	private FIMSnapRescTableModel m_snapRescTableModel;
	private CommonImageButton m_addButton;
	private CommonImageButton m_changeButton;
	private CommonImageButton m_removeButton;
	private CommonImageButton m_removeAllButton;

	private FIMAddChangeSnapResc m_addChangeDialog;
	/**
	 * True from showChangeDialog until the next showAddDialog; okOnAddChangeDialog reads it to
	 * choose setRow over addRow.
	 */
	private boolean m_changeMode;
	/**
	 * Model index, not view index, so the write-back in okOnAddChangeDialog hits the row that was
	 * opened even when the view order differs.
	 */
	private int m_selectedRowInModel;

	/**
	 * Used only by getPreferredHeight to reserve space for this many rows.
	 */
	private static final int MIN_ROWS = 3;
	private JVTablePane m_snapRescPane;

	public FIMSnapRescPanel() {
		super();
		// Order matters: initPanel creates the table and buttons, and setTableProperties then
		// reads the table's columns and adds the selection listener.
		initPanel();
		setTableProperties();
	}

	//===========================================================================================
	// PUBLIC METHODS
	//===========================================================================================

	public void setTableData(String parsableString) {
		m_snapRescTableModel.setData(parsableString);		
	}

	public String getTableData() {
		return m_snapRescTableModel.getData();
	}

	/**
	 * Only the child buttons and the table are toggled. Enabling leaves Change, Remove and Remove
	 * All off until the next model or selection event re-evaluates them. Disabling also empties
	 * the model, so getTableData then returns an empty string.
	 */
	public void setEnabled(boolean state) {
		if (state) {
			m_addButton.setEnabled(true);
			m_changeButton.setEnabled(false);
			m_removeButton.setEnabled(false);
			m_removeAllButton.setEnabled(false);
			m_snapRescTable.setEnabled(true);
		}
		else {
			m_addButton.setEnabled(false);
			m_changeButton.setEnabled(false);
			m_removeButton.setEnabled(false);
			m_removeAllButton.setEnabled(false);
			m_snapRescTable.setEnabled(false);
			m_snapRescTableModel.removeAllRows(); // clear all data
		}
	}

	//===========================================================================================
	// IMPLEMENTED METHODS OF IMPLEMENTED INTERFACES
	//===========================================================================================

	public void tableChanged(TableModelEvent e) {
		// Runs after every model mutation, because each one fires fireTableDataChanged.
		m_removeAllButton.setEnabled(m_snapRescTable.getRowCount() != 0);

		// select the first row when the table has rows but nothing is selected
		if (m_snapRescTable.getRowCount()>0 && m_snapRescTable.getSelectedRow() == -1)
			m_snapRescTable.setSelectedViewRows(new int[] {0});
	}

	public void valueChanged(ListSelectionEvent e) {
		// Multiple selection is turned off, so the count is 0 or 1 and both buttons track whether
		// a row is selected.
		m_changeButton.setEnabled(m_snapRescTable.getSelectedRowCount() != 0);
		m_removeButton.setEnabled(m_snapRescTable.getSelectedRowCount() != 0);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_addButton)
			showAddDialog();
		else if (e.getSource() == m_changeButton)
			showChangeDialog();
		else if (e.getSource() == m_removeButton) {
			// The selected view row is mapped to its model row so the right entry is removed when
			// the view order differs from the model; the button is enabled only while a row is
			// selected.
			int rowToDelete = m_snapRescTable.convertRowIndexToTableModel(m_snapRescTable.getSelectedRow());
			m_snapRescTableModel.removeRow(rowToDelete);
		}
		else if (e.getSource() == m_removeAllButton)
			m_snapRescTableModel.removeAllRows();
		else if (e.getActionCommand() == BT_OK)
			okOnAddChangeDialog();
		else if (e.getActionCommand() == BT_Cancel)
			m_addChangeDialog.hide();
		else if (e.getActionCommand() == BT_Help)
			helpOnAddChangeDialog();
	}

	//===========================================================================================
	// PUBLIC METHODS
	//===========================================================================================

	/**
	 * Get preferred height of the panel
	 * @return height needed for the minimum rows, the table header and the buttons
	 */
	public int getPreferredHeight() {
		// Example: row height 16 and margin 1 give 3 * 17 = 51; a 20-pixel header adds 40, and a
		// 25-pixel button adds 100, so the result is 191.
		int height = MIN_ROWS * (m_snapRescTable.getRowHeight() + m_snapRescTable.getRowMargin());
		height += 2 * m_snapRescTable.getTableHeader().getPreferredSize().height;
		height += 4 * m_changeButton.getPreferredSize().height;

		return height;
	}
	//===========================================================================================
	// HELPER METHODS IN THIS CLASS
	//===========================================================================================

	private void initPanel() {
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(2, 2, 2, 2),
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), SNAPSHOT_RESOURCES_LABEL)));

		setLayout(new GridBagLayout());
		GUIHelper.addTo(this, getTablePanel(), 0, 0, 17, 1, new Insets(5, 5, 2, 5), 1.0, 1.0, 1, 2);
		GUIHelper.addTo(this, getButtonsPanel(), 0, 2, 13, 0, new Insets(2, 5, 2, 5), 1.0, 0.0, 1, 1);
	}

	private void helpOnAddChangeDialog() {
		Util.showHelpTopic("AdvancedClient", "ADD_CHANGE_SNAP_RESC" , m_addChangeDialog);
	}

	private JVTablePane getTablePanel() {
		m_snapRescTableModel = new FIMSnapRescTableModel();
		// The panel registers as a model listener before the pane and table exist, so tableChanged
		// can run as soon as rows are added.
		m_snapRescTableModel.addTableModelListener(this);

		m_snapRescPane = new JVTablePane(m_snapRescTableModel);
		m_snapRescTable = m_snapRescPane.getTable();

		return m_snapRescPane;
	}
	
	private void setTableProperties(){
		TableColumnModel colModel = m_snapRescTable.getColumnModel();
		TableColumn arrSNCol = colModel.getColumn(FIMSnapRescTableModel.COL_ARRAY_SN);
		TableColumn sourceCol = colModel.getColumn(FIMSnapRescTableModel.COL_SOURCE);
		TableColumn snapDev = colModel.getColumn(FIMSnapRescTableModel.COL_SHAPSHOT_DEVS);
		// Example: a preferred width of 400 and a 17-pixel scrollbar leave 366. Snapshot devices
		// get 183, then the remaining 183 splits into 122 for array serial and 61 for source.
		int totalWidth = m_snapRescPane.getPreferredSize().width;
		int scrollBarWidth = m_snapRescPane.getScrollPane().getVerticalScrollBar().getPreferredSize().width;
		totalWidth -= 2 * scrollBarWidth; // to accomodate scrollbar and also leave some margin space
		snapDev.setWidth(totalWidth/2);
		snapDev.setPreferredWidth(totalWidth/2);
		totalWidth = totalWidth/2;
		arrSNCol.setWidth(2*totalWidth/3);
		arrSNCol.setPreferredWidth(2*totalWidth/3);
		sourceCol.setWidth(totalWidth/3);
		sourceCol.setPreferredWidth(totalWidth/3);
		
		m_snapRescTable.addListSelectionListener(this);
		// Single selection is what lets actionPerformed and showChangeDialog act on getSelectedRow
		// alone.
		m_snapRescTable.setMultipleSelectionAllowed(false);
		
	}

	private JPanel getButtonsPanel() {
		JPanel buttonsPanel = new JPanel();

		m_addButton = new CommonImageButton(BT_Add);
		m_changeButton = new CommonImageButton(BTg_Change);
		m_removeButton = new CommonImageButton(BT_Remove);
		m_removeAllButton = new CommonImageButton(REMOVE_ALL_BUTTON);

		m_addButton.addActionListener(this);
		m_changeButton.addActionListener(this);
		m_removeButton.addActionListener(this);
		m_removeAllButton.addActionListener(this);

		buttonsPanel.setLayout(new GridBagLayout());
		final Insets leftInsets = new Insets(2, 10, 2, 5);
		final Insets middleInsets = new Insets(2, 5, 2, 5);
		final Insets rightInsets = new Insets(2, 5, 2, 0);

		GUIHelper.addTo(buttonsPanel, m_addButton, 
				0, 0, 13, 0, leftInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(buttonsPanel, m_changeButton,
				1, 0, 13, 0, middleInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(buttonsPanel, m_removeButton,
				2, 0, 13, 0, middleInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(buttonsPanel, m_removeAllButton,
				3, 0, 13, 0, rightInsets, 1.0, 1.0, 1, 1);

		// Change and Remove start disabled and are turned on by valueChanged once a row is
		// selected.
		m_changeButton.setEnabled(false);
		m_removeButton.setEnabled(false);

		return buttonsPanel;
	}

	private FIMAddChangeSnapResc getAddChangeDialogInstance() {
		if (m_addChangeDialog == null) {
			// The cast needs the panel's top-level ancestor to be a Dialog. The dialog is built
			// once and reused, so pack and clearData here run only on the first request.
			m_addChangeDialog = new FIMAddChangeSnapResc((Dialog)getTopLevelAncestor(), this);
			m_addChangeDialog.pack();
			m_addChangeDialog.clearData();
		}
		return m_addChangeDialog;
	}

	private void showAddDialog() {
		FIMAddChangeSnapResc dlg = getAddChangeDialogInstance();
		m_changeMode = false;
		// Clears whatever a previous add or change left in the reused dialog.
		dlg.clearData();
		dlg.pack();
		dlg.setLocationRelativeTo(getTopLevelAncestor());
		dlg.show();
	}

	private void showChangeDialog() {
		FIMAddChangeSnapResc dlg = getAddChangeDialogInstance();
		// Each cell is read with the view row and the model column converted to its view index, so
		// the values stay correct if the view order differs from the model.
		String arraySN = (String)m_snapRescTable.getValueAt(m_snapRescTable.getSelectedRow(), m_snapRescTable.convertColumnIndexToView(FIMSnapRescTableModel.COL_ARRAY_SN));
		String source = (String)m_snapRescTable.getValueAt(m_snapRescTable.getSelectedRow(), m_snapRescTable.convertColumnIndexToView(FIMSnapRescTableModel.COL_SOURCE));
		String snapDev = (String)m_snapRescTable.getValueAt(m_snapRescTable.getSelectedRow(), m_snapRescTable.convertColumnIndexToView(FIMSnapRescTableModel.COL_SHAPSHOT_DEVS));
		m_changeMode = true;
		m_selectedRowInModel = m_snapRescTable.convertRowIndexToTableModel(m_snapRescTable.getSelectedRow());
		dlg.setData(arraySN, source, snapDev);
		dlg.pack();
		dlg.setLocationRelativeTo(getTopLevelAncestor());
		dlg.show();
	}

	private void okOnAddChangeDialog() {
		// Change mode overwrites the model row stored by showChangeDialog; otherwise the dialog's
		// values are appended as a new row.
		if (m_changeMode)
			m_snapRescTableModel.setRow(m_selectedRowInModel, m_addChangeDialog.getArraySN(), m_addChangeDialog.getSource(), m_addChangeDialog.getSnapDev());
		else
			m_snapRescTableModel.addRow(m_addChangeDialog.getArraySN(), m_addChangeDialog.getSource(), m_addChangeDialog.getSnapDev());
		
		// Scrolls to the last view row, which is where an appended row appears when the view order
		// matches the model order.
		m_snapRescTable.scrollRectToVisible(m_snapRescTable.getCellRect(m_snapRescTable.getRowCount()-1, 0, true));
		
		m_addChangeDialog.hide();
	}
}

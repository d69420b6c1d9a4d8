/*
 * Lays out two single-column host tables with Add and Remove buttons between them, and moves the
 * selected host from one model to the other. createUI must be called before anything that touches
 * the tables or buttons, because initialize creates the table panes, buttons and button panel
 * there. Moving a host removes it from one HostTableModel and appends it to the other. The
 * caller's TableModelListener is attached to both models, so it sees each change. Button
 * enablement follows the selection in each table.
 */
package vrts.nbu.admin.support.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.support.LocalizedConstants;

public class SourceDestinationTable
	implements ActionListener, ListSelectionListener, LocalizedConstants
{

	JVTablePane sourceTable;

	HostTableModel sourceTableModel;

	JVTablePane destTable;

	HostTableModel destTableModel;

	private JVButton addButton;

	private JVButton removeButton;

	private JPanel buttonPanel;

	private static final int INSET1 = 4;

	/**
	 * Added to both models in initialize. Each move fires two model events: one for the removal
	 * and one for the addition.
	 */
	TableModelListener listener;

	public SourceDestinationTable(HostTableModel sourceTableModel, HostTableModel destTableModel, TableModelListener listener) {
		this.sourceTableModel = sourceTableModel;
		this.destTableModel = destTableModel;
		this.listener = listener;
	}// end of constructor

	public JVTablePane getSourceTable()
	{
		return sourceTable;
	}

	public void setSourceTable(JVTablePane sourceTable)
	{
		this.sourceTable = sourceTable;
	}

	public JVTablePane getDestTable()
	{
		return destTable;
	}

	public void setDestTable(JVTablePane destTable)
	{
		this.destTable = destTable;
	}

	private void initialize()
	{
		sourceTable = new JVTablePane(sourceTableModel);
		sourceTableModel.addTableModelListener(listener);
		sourceTable.getTable().addListSelectionListener(this);
		// Single selection means at most one row moves per click, matching the use of selObjs[0]
		// in the click handlers.
		sourceTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sourceTable.setPreferredSize(new Dimension(200, 200));
		sourceTable.getTable().autoAdjustColumnsToViewportSize();

		destTable = new JVTablePane(destTableModel);
		destTableModel.addTableModelListener(listener);
		destTable.getTable().addListSelectionListener(this);
		destTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		destTable.setPreferredSize(new Dimension(200, 200));
		destTable.getTable().autoAdjustColumnsToViewportSize();

		addButton = new JVButton(BT_AddWithArrow);
		addButton.addActionListener(this);

		removeButton = new JVButton(BT_RemoveWithArrow);
		removeButton.addActionListener(this);
		// Remove starts disabled because nothing is selected yet. Add keeps its enabled default
		// until the first selection change runs setButtonState.
		removeButton.setEnabled(false);
	}// end of initialize

	/**
	 * Invoked when an action occurs. @param arg0
	 */
	public void actionPerformed(ActionEvent arg0)
	{
		if (arg0.getSource() == addButton) {
			addButtonClicked();
		} else if (arg0.getSource() == removeButton) {
			removeButtonClicked();
		}
	}// end of actionPerformed method

	private void removeButtonClicked()
	{
		Object[] selObjs = destTable.getTable().getSelectedRowObjects();
		if (selObjs != null && selObjs.length > 0) {
			// The host is taken out of the destination and appended to the end of the source, so
			// it lands at the bottom rather than its former position. removeRow(String) drops the
			// first equal entry.
			destTableModel.removeRow((String)selObjs[0]);
			sourceTableModel.addRow((String)selObjs[0]);
		}
	}// end of removeButtonClicked method

	private void addButtonClicked()
	{
		Object[] selObjs = sourceTable.getTable().getSelectedRowObjects();
		if (selObjs != null && selObjs.length > 0) {
			sourceTableModel.removeRow((String)selObjs[0]);
			destTableModel.addRow((String)selObjs[0]);
		}
	}// end of addButtonClicked method

	public JPanel createUI()
	{
		initialize();
		JPanel panel = new JPanel(new GridBagLayout());
		Insets insetNoBottom = new Insets(4, 4, 0, 4);
		GUIHelper.addTo(panel, sourceTable, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insetNoBottom,
				1, 1, 1, 1);
		
		// The source table, button panel and destination table sit side by side. The tables use
		// BOTH fill so they take the extra space, while the buttons stay centred.
		GUIHelper.addTo(panel, getButtonPanel(), 1, 0, GridBagConstraints.CENTER, 0, insetNoBottom, 0, 0, 1, 1);

		GUIHelper.addTo(panel, destTable, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insetNoBottom,
				1, 1, 1, 1);
		return panel;
	}// end of createUI method

	private JPanel getButtonPanel()
	{
		// Two rows in one column with 5-pixel gaps, Add above Remove. The field is kept so
		// enableComponents and disableComponents can reach the buttons.
		buttonPanel = new JPanel(new GridLayout(2, 1, 5, 5));
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		return buttonPanel;
	}// end of getButtonPanel method

	/**
	 * Fires for selection changes in either table, because this object listens to both.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		setButtonState();
	}

	/**
	 * Enables each button only while its table has a selected row.
	 */
	private void setButtonState()
	{
		int sourceSelRowCount = sourceTable.getTable().getSelectedRowCount();
		if (sourceSelRowCount > 0)
			addButton.setEnabled(true);
		else
			addButton.setEnabled(false);

		int destSelRowCount = destTable.getTable().getSelectedRowCount();
		if (destSelRowCount > 0)
			removeButton.setEnabled(true);
		else
			removeButton.setEnabled(false);
	}

	public void disableComponents()
	{
		sourceTable.getTable().setEnabled(false);
		destTable.getTable().setEnabled(false);
		Component[] cmptArr = buttonPanel.getComponents();
		for (Component component : cmptArr) {
			component.setEnabled(false);
		}
	}

	public void enableComponents()
	{
		sourceTable.getTable().setEnabled(true);
		destTable.getTable().setEnabled(true);
		Component[] cmptArr = buttonPanel.getComponents();
		for (Component component : cmptArr) {
			component.setEnabled(true);
		}
		// Runs after every button is enabled, so any button whose table has no selected row is
		// disabled again. For example, with a source row selected and no destination row, Add ends
		// enabled and Remove disabled.
		setButtonState();
	}
	
	public int getDestTableRowCount(){
		return destTable.getTable().getRowCount();
	}
	
	public int getSourceTableRowCount(){
		return sourceTable.getTable().getRowCount();
	}
	
	public String[] getDestTableObjects() {
		Object[] objs = destTableModel.getData().toArray();
		return getStrArrFromObjArr(objs);
	}
	
	public String[] getSourceTableObjects() {
		Object[] objs = sourceTableModel.getData().toArray();
		return getStrArrFromObjArr(objs);
	}
	
	/**
	 * Casts each element; the models receive only String elements through their add methods.
	 */
	private String[] getStrArrFromObjArr(Object[] objs) {
		String[] strArr = new String[objs.length];
		for (int i = 0; i < objs.length; i++) {
			strArr[i] = (String)objs[i];
		}
		return strArr;
	}
}// end of SourceDestinationTable class

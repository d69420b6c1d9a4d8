/*
 * Shows the SharePoint host pairs held in a SharePointHostTableModel in a single-selection table
 * with Add, Edit and Remove buttons. Add and Edit, or a double-click on a row, open a modal
 * SharePointHostEntryDialog, kept in shDialog. After validating, that dialog calls back
 * newValueAdded or entryModified, which read its fields and update the model and the selection.
 * Remove works on the panel alone. refreshPanel reloads the model from the property manager and
 * resyncs the button states, and getTableModel lets the dialog check new pairs against existing
 * rows.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

public class SharePointHostPanel extends JPanel implements LocalizedConstants,
ListSelectionListener
{
	private MultilineLabel introLabel;
	// private variables ////////////////////////////////////////
	private JVTable hostsTable = null;
	private JVButton addButton;
	private JVButton changeButton;
	private JVButton removeButton;
	/**
	 * Passed to the table model and used as the parent of every entry dialog.
	 */
	private HPD hostPropertiesDialog;
	private SharePointHostTableModel sharePointHostTableModel;
	/**
	 * The entry dialog opened last. newValueAdded and entryModified read its fields, so they give
	 * correct results only when called from that dialog.
	 */
	private SharePointHostEntryDialog shDialog;
	/**
	 * constructor for the class
	 */
	public SharePointHostPanel(HPD hostPropertiesDialog)
	{
		super();
		this.hostPropertiesDialog = hostPropertiesDialog;
		initComponents();
	}
	/**
	 * initialize the panel
	 */
	private void initComponents()
	{
		this.introLabel = new MultilineLabel(LB_SHAREPOINT_HP_TITLE);
		this.addButton = new JVButton(BTe_Add);
		this.removeButton = new JVButton(BT_Remove);
		this.changeButton = new JVButton(BT_Edit);
		this.sharePointHostTableModel = new SharePointHostTableModel(hostPropertiesDialog);
		JVTablePane sharePointPane = new JVTablePane(sharePointHostTableModel);
		this.hostsTable = sharePointPane.getTable();
		hostsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		hostsTable.addListSelectionListener(this);
		hostsTable.setMultipleSelectionAllowed(false);
		hostsTable.autoAdjustColumnsToViewportSize();
		
		hostsTable.addMouseListener(
				new MouseAdapter()
				{
					public void mouseClicked(MouseEvent mEvent)
					{ // mouseClicked
						// A double-click anywhere on the table runs the same code as Edit.
						if (mEvent.getClickCount() == 2)
							changeButtonClicked();
					} // mouseClicked
				});
		
		// add buttons action listeners
		addButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						addButtonClicked(event);
					}
				});
		
		removeButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						removeButtonClicked(event);
					}
				});
		
		changeButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						changeButtonClicked();
					}
				});
		
		JPanel cmdButtonPanel = new JPanel(new GridLayout(3,1));
		cmdButtonPanel.add(addButton);
		cmdButtonPanel.add(changeButton);
		cmdButtonPanel.add(removeButton);
		JPanel buttonGroupPanel = new JPanel();
		buttonGroupPanel.add(cmdButtonPanel);
		
		// now stick everything together...
		setLayout(new GridBagLayout());
		GUIHelper.addTo(this, introLabel,
				0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 5, 5),
				1.0, 0.0, 3, 1);
		GUIHelper.addTo(this, sharePointPane,
				0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 5, 5),
				1.0, 1.0, 2, 1);
		GUIHelper.addTo(this, cmdButtonPanel,
				2, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 5, 5),
				0.0, 0.0, 1, 1);
		
		FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(), hostsTable, sharePointPane);
		sharePointPane.setBorder(new CompoundBorder(focusBorder, sharePointPane.getBorder()));
	} // initComponents
	
	protected void changeButtonClicked()
	{
		// Does nothing unless the table has rows and exactly one is selected.
		if (sharePointHostTableModel.getRowCount() <= 0)
			return;
		if (hostsTable.getSelectedRow() == -1 || hostsTable.getSelectedRowCount() != 1)
			return;
		
		int[] rows = hostsTable.getSelectedDataModelRows();
		//row selected
		
		int index = 0;
		// The selected index is used against the model, and that row's data prefills the dialog in
		// edit mode.
		SharePointHostData data = (SharePointHostData)sharePointHostTableModel.getRowObject(rows[index]);
		
		shDialog = new SharePointHostEntryDialog(hostPropertiesDialog, data, this);
		// Blocks here until the modal dialog is closed, or hidden by entryModified.
		shDialog.show();
	}
	protected void removeButtonClicked(ActionEvent event)
	{
		// Afterwards the row now at the removed position is selected, or the new last row if the
		// removed one was last. With 5 rows, removing row 2 selects row 2 and removing row 4
		// selects row 3, while removing row 0 selects row 0 if any rows remain.
		int rowids[] = hostsTable.getSelectedDataModelRows();
		int deleted = 0;
		if (rowids.length > 0) {
			for (int idx = 0; idx < rowids.length; idx++) {
				sharePointHostTableModel.removeRow(rowids[idx]);
				deleted++;
			}
			if (deleted > 0) {
				// Needed because removeRow only changes the vector and does not notify the table.
				sharePointHostTableModel.fireTableDataChanged();
			}
			int selRow = rowids[0];
			int rowCount = sharePointHostTableModel.getRowCount();
			if (selRow > 0) {
				if (rowCount >= (selRow + 1)) {
					hostsTable.setRowSelectionInterval(selRow, selRow);
				} else {
					hostsTable.setRowSelectionInterval((rowCount - 1), (rowCount - 1));
				}
			} else {
				if (rowCount > 0)
					hostsTable.setRowSelectionInterval(0, 0);
			}
		}
	}
	protected void addButtonClicked(ActionEvent event)
	{
		shDialog = new SharePointHostEntryDialog(hostPropertiesDialog, this);
		shDialog.show();
	}
	public void valueChanged(ListSelectionEvent e)
	{ // valueChanged
		if (hostsTable.getSelectedRow() != -1) {
			this.changeButton.setEnabled(true);
			this.removeButton.setEnabled(true);
		} else {
			this.changeButton.setEnabled(false);
			this.removeButton.setEnabled(false);
		}
	} // valueChanged
	public void newValueAdded()
	{
		// Builds a new entry from the dialog's fields and adds it only when no stored entry equals
		// it by SharePointHostData.equals. Otherwise a duplicate message is shown over the dialog
		// and its fields are kept.
		SharePointHostData hostData = new SharePointHostData();
		hostData.setFarmFrontEndHost(shDialog.getFrontEndHost());
		hostData.setFarmComponentHost(shDialog.getComponentsHost());
		int selectRow = hostsTable.getSelectedRow();
		if (!sharePointHostTableModel.isDuplicate(hostData)) {
			sharePointHostTableModel.addRow(hostData);
			// addRow does not notify listeners, so the table is refreshed here; the earlier
			// selection, or row 0 when there was none, is then set again.
			sharePointHostTableModel.fireTableDataChanged();
			if (selectRow != -1)
				hostsTable.setRowSelectionInterval(selectRow, selectRow);
			else
				hostsTable.setRowSelectionInterval(0, 0);
			// The fields are cleared and the dialog kept visible so the next pair can be typed in.
			shDialog.clearFields();
			shDialog.setVisible(true); // keep it visible
		} else {
			AttentionDialog.showMessageDialog(shDialog,
					ERROR_Duplicate_Hosts, ERROR_Duplicate_Attn_Title,
					1);
		}
	}
	public void entryModified()
	{
		int idx = 0;
		// The selected model row is replaced with a new entry built from the dialog; nothing
		// happens when no row is selected.
		int row[] = hostsTable.getSelectedDataModelRows();
		
		SharePointHostData hostData = new SharePointHostData();
		hostData.setFarmFrontEndHost(shDialog.getFrontEndHost());
		hostData.setFarmComponentHost(shDialog.getComponentsHost());
		
		if (row.length == 0 || row.length > sharePointHostTableModel.getRowCount()) {
			return;
		}
		sharePointHostTableModel.setRowObject(hostData, row[idx]);
		// The view index is taken before the table refresh so the edited row can be selected again
		// afterwards; -1 falls back to row 0.
		int selectRow = hostsTable.convertRowIndexToTableView(row[idx]);
		sharePointHostTableModel.fireTableDataChanged();
		if (selectRow != -1) {
			hostsTable.setRowSelectionInterval(selectRow, selectRow);
		} else {
			hostsTable.setRowSelectionInterval(0, 0);
		}
		// Hiding the dialog ends edit mode and returns control to changeButtonClicked.
		shDialog.setVisible(false);
	}
	public void refreshPanel()
	{
		// initialize appends to the model's vector, so reset must come first or every stored pair
		// would appear twice.
		sharePointHostTableModel.reset();
		sharePointHostTableModel.initialize();
		if (sharePointHostTableModel.getRowCount() > 0) {
			hostsTable.setRowSelectionInterval(0,0);
		}
		// Called directly so Edit and Remove match the selection even when the table is empty and
		// no selection event fires.
		this.valueChanged(new ListSelectionEvent(hostsTable, 0, 0, false));
	}
	/**
	 * Used by SharePointHostEntryDialog.validateData to compare a new pair against the rows
	 * already listed.
	 */
	public SharePointHostTableModel getTableModel()
	{
		return sharePointHostTableModel;
	}
}

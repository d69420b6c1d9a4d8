package vrts.nbu.admin.config;

import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;

/**
 * This class displays and operates the panel for the Enterprise Vault redirected host list.
 *
 * @see javax.swing.table.AbstractTableModel
 * @see javax.swing.table.TableModel
 */
public class EnterpriseVaultHostPanel extends JPanel implements LocalizedConstants, ListSelectionListener {
	/** 
	 * Label to display introductory description in dialog.
	 */
	private CommonLabel introLabel;
	/** 
	 * Table to display all the Enterprise Vault entries for redirected hosts
	 */
	private JVTable hostsTable = null;
	/** 
	 * Button to add a EnterpriseVault entry
	 */
	private JVButton addButton;
	/** 
	 * Button to change a EnterpriseVault Entry.
	 */
	private JVButton changeButton;
	/** 
	 * Button to remove a EnterpriseVault entry
	 */
	private JVButton removeButton;
	/** 
	 * Reference to host properties dialog.
	 */
	private HPD hostPropertiesDialog;
	/** 
	 * Table Model for host table.
	 */
	private EnterpriseVaultTableModel enterprisevaultTableModel;
	/** 
	 * Enterprise Vault host entry dialog instance.
	 */
	private EnterpriseVaultEntryDialog shDialog;

	/**
	 * Default EnterpriseVaultHostPanel constructor.
	 *
	 * Sets the <CODE>hostPropertiesDialog</CODE> to local var.
	 * and calls <CODE>initComponenets();<CODE> to initialize the subcomponents.
	 *
	 * @param hostPropertiesDialog Host Properties Dialog
	 */
	public EnterpriseVaultHostPanel(HPD hostPropertiesDialog) {
		// Stored before initComponents because the table model built there reads its property
		// manager from this dialog.
		this.hostPropertiesDialog = hostPropertiesDialog;
		initComponents();
	}

	/**
	 * Initialize all the components in the dailog.
	 * Layout all the components in a GridbagLayout.
	 * Insets for each of the components are separately be set.
	 *
	 */
	private void initComponents() {
        introLabel = new CommonLabel(LB_ENTERPRISE_VAULT_HP_TITLE);
		addButton = new JVButton(BTe_Add);
		removeButton = new JVButton(BT_Remove);
		changeButton = new JVButton(BT_Edit);
		enterprisevaultTableModel = new EnterpriseVaultTableModel(hostPropertiesDialog);
		JVTablePane sharePointPane = new JVTablePane(enterprisevaultTableModel);
		hostsTable = sharePointPane.getTable();
		hostsTable.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
		// Selection changes drive valueChanged, which enables the change and remove buttons only
		// while a row is selected.
		hostsTable.addListSelectionListener(this);
		// Single selection means the edit and remove handlers work on at most one row.
		hostsTable.setMultipleSelectionAllowed(false);
		hostsTable.autoAdjustColumnsToViewportSize();

		hostsTable.addMouseListener( new MouseAdapter()
			{
				public void mouseClicked(MouseEvent mEvent)
				{
					// A double click opens the same edit dialog as the Edit button, and it is
					// ignored unless exactly one row is selected.
					if (mEvent.getClickCount() == 2)
						changeButtonClicked();
				}
			}
		);

		addButton.addActionListener (new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					addButtonClicked(event);
				}
			}
		);

		removeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					removeButtonClicked(event);
				}
			}
		);

		changeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					changeButtonClicked();
				}
			}
		);

		JPanel cmdButtonPanel = new JPanel(new GridLayout(3,1));
		cmdButtonPanel.add(addButton);
		cmdButtonPanel.add(changeButton);
		cmdButtonPanel.add(removeButton);

		JPanel buttonGroupPanel = new JPanel();
		buttonGroupPanel.add(cmdButtonPanel);
		setLayout( new GridBagLayout() );

		GUIHelper.addTo(this, introLabel, 18, 0,
						new Insets(5, 10, 5, 5), 0.0, 0.0, 0, 1);
		GUIHelper.addTo(this, sharePointPane, 18,
						1, new Insets(0, 10, 5, 5), 1.0, 1.0,
						1, 0);
		GUIHelper.addTo(this, cmdButtonPanel, 18,
						0, new Insets(0, 10, 5, 5), 0.0, 0.0,
						0, 1);

		// The focus border wraps the pane's existing border rather than replacing it.
		FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(),
															  hostsTable, sharePointPane);
		sharePointPane.setBorder( new CompoundBorder( focusBorder, sharePointPane.getBorder() ));
	} // initComponents

	/**
	 * Method intiated when the change Button is pressed.
	 * Initialize the EnterpriseVaultEntryDialog with the selected host entry in the table.
	 *
	 */
	protected void changeButtonClicked() {
		// Guards against an empty table or no selection, so rows[0] is read only when exactly one
		// row is selected.
		if (enterprisevaultTableModel.getRowCount() > 0 && hostsTable.getSelectedRow() != -1) {
			if (hostsTable.getSelectedRowCount() == 1) {
				int index = 0;
				// These are model indices, which getRowObject expects, not view indices.
				int[] rows = hostsTable.getSelectedDataModelRows();
				EnterpriseVaultHostData data = (EnterpriseVaultHostData)enterprisevaultTableModel.getRowObject(rows[index]);
				// newValueAdded and entryModified read the host names from shDialog, so it must
				// hold the dialog that is currently open.
				shDialog = new EnterpriseVaultEntryDialog(hostPropertiesDialog, data, this);
				shDialog.show();
			}
		}
	}

	/**
	 * Method initiated when the remove Button is pressed.
	 * Remove the selected items from the EnterpriseVaultTableModel.
	 *
	 * @param event
	 */
	protected void removeButtonClicked(ActionEvent event) {
		int[] rowids = hostsTable.getSelectedDataModelRows();
		int deleted = 0;

		if (rowids.length > 0) {
			for (int idx=0; idx < rowids.length; idx++) {
				enterprisevaultTableModel.removeRow (rowids[idx]);
				deleted++;
			}
			if (deleted > 0) 
				enterprisevaultTableModel.fireTableDataChanged();
			// Reselects the row that moved into the removed slot, or the new last row. Removing
			// row 2 of 5 selects row 2. Removing row 4 of 5 leaves 4 rows, so row 3 is selected.
			// Nothing is selected once the table is empty.
			int selRow = rowids[0];
			int rowCount = enterprisevaultTableModel.getRowCount();
			if (selRow > 0) {
				if (rowCount >= selRow + 1)
					hostsTable.setRowSelectionInterval(selRow, selRow);
				else
					hostsTable.setRowSelectionInterval(rowCount - 1, rowCount - 1);
			} else
				if (rowCount > 0)
					hostsTable.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Method initiated when the add Button is pressed.
	 * Opens an empty EnterpriseVaultEntryDialog so that user can add a new host entry.
	 *
	 * @param event
	 */
	protected void addButtonClicked(ActionEvent event) {
		shDialog = new EnterpriseVaultEntryDialog(hostPropertiesDialog, this);
		shDialog.show();
	}

	/**
	 * Enables the change and remove buttons only while a row is selected.
	 *
	 * @param e ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (hostsTable.getSelectedRow() != -1) {
			changeButton.setEnabled(true);
			removeButton.setEnabled(true);
		} else {
			changeButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
	}

	/**
	 * Method is called when a new Enterprise Vault entry is added.
	 * Adds the entry to the table model unless it is a duplicate.
	 *
	 */
	public void newValueAdded() {
		EnterpriseVaultHostData hostData = new EnterpriseVaultHostData();
		hostData.setFarmFrontEndHost(shDialog.getFrontEndHost());
		hostData.setFarmComponentHost(shDialog.getComponentsHost());

		// Captured before the add because fireTableDataChanged clears the table selection.
		int selectRow = hostsTable.getSelectedRow();
		// Duplicates are decided by EnterpriseVaultHostData.equals. On a duplicate, the message is
		// shown over the dialog and the dialog keeps its fields.
		if (enterprisevaultTableModel.isDuplicate(hostData)) {
			AttentionDialog.showMessageDialog(shDialog ,ERROR_Duplicate_Hosts, 
					ERROR_Duplicate_Attn_Title, 1);
		} else {
			enterprisevaultTableModel.addRow(hostData);
			enterprisevaultTableModel.fireTableDataChanged();

				// The new row is appended at the end. With no earlier selection, the first row is
				// selected.
				if (selectRow != -1)
					hostsTable.setRowSelectionInterval(selectRow, selectRow);
				else 
					hostsTable.setRowSelectionInterval(0, 0);
			
			// Cleared and kept open so that further entries can be added one after another.
			shDialog.clearFields();	
			shDialog.setVisible(true);
		}
	}

	/**
	 * Method called when an exisiting Enterprise Vault entry has been modified.
	 * Replaces the selected row in the table model with the edited entry.
	 *
	 */
	public void entryModified() {
		int idx=0;
		int[] row = hostsTable.getSelectedDataModelRows();
		EnterpriseVaultHostData hostData = new EnterpriseVaultHostData();
		hostData.setFarmFrontEndHost(shDialog.getFrontEndHost());
		hostData.setFarmComponentHost(shDialog.getComponentsHost());

		// Needs a selection. The selected row's object is replaced, not changed in place.
		if (row.length != 0 && row.length <= enterprisevaultTableModel.getRowCount()) {
			enterprisevaultTableModel.setRowObject(hostData, row[idx]);
			// Converted to a view index before fireTableDataChanged clears the selection.
			int selectRow = hostsTable.convertRowIndexToTableView(row[idx]);	
			enterprisevaultTableModel.fireTableDataChanged();
			if (selectRow != -1)
				hostsTable.setRowSelectionInterval(selectRow, selectRow);
			else 
				hostsTable.setRowSelectionInterval(0, 0);
			// The dialog closes only after a replace. With no selection it stays open.
			shDialog.setVisible(false);
		}
	}

	/**
	 *  Refresh the panel as per the data obtained from cache.
	 */
	public void refreshPanel() {
		// Cleared first because initialize appends, and rows would otherwise be doubled.
		enterprisevaultTableModel.reset();
		enterprisevaultTableModel.initialize();

		if(enterprisevaultTableModel.getRowCount() > 0 ) {
			hostsTable.setRowSelectionInterval(0, 0);
		}
		// A synthetic event makes the button states match the new selection, including for an
		// empty table. valueChanged ignores the event's contents.
		valueChanged(new ListSelectionEvent(hostsTable, 0, 0, false));
	}

	/**
	 *  Get the table model for the Enterprise Vault host entry table.
	 */
	public EnterpriseVaultTableModel getTableModel() {
		return enterprisevaultTableModel;
	}
}

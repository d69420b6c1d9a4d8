package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;

/**
 * To determine which hosts to search for devices.
 * 
 */
public class CrawlSelect extends CrawlWizardPanel implements LocalizedConstants, CrawlWizardConstants,
		ListSelectionListener, ActionListener {
	/**
	 * Button to unmark the selected rows in the table and JTable.
	 */
	private CommonImageButton clearAllButton_;

	/**
	 * Button to mark the selected rows in the table and JTable.
	 */
	private CommonImageButton selectAllButton_;

	/**
	 * Storage location and management for states and various classes within the
	 * wizard.
	 */
	private CrawlWizardData crawlWizardData_;

	/**
	 * Table that displays the list of hosts.
	 */
	private JVTable table_;

	private JVTablePane tablePane_;

	/**
	 * TableModel for the host list.
	 */
	private MyTableModel myTableModel_;

	/**
	 * Maps the state of the checkboxes.
	 */
	private CheckBoxTableMap checkBoxMap_;

	/**
	 * Associated help text for this panel.
	 */
	protected HelpTopicInfo helpTopicInfo_ = null;

	/**
	 * To setup the class. Sets up the panel's location in the wizard.
	 */
	public CrawlSelect(DefaultWizardPanelArgSupplier wizard) {
		// The 1 is this panel's position in the wizard; getPreviousPanel and getNextPanel return
		// its neighbours, 0 and 2.
		super(1, wizard, LB_Select_Device_Host, LB_Specify_Hosts, false);
		debugHeader_ = "vrts.common.test.CrawlSelect";
	}

	/**
	 * Creates the main panel for selection of hosts.
	 * 
	 * @return the panel containing the main fields
	 */
	protected Component createMainPanel() {
		setFooterText(LB_To_Begin_Analysis);

		selectAllButton_ = new CommonImageButton(URL_GF_MARK, BT_Mark_Selected);

		clearAllButton_ = new CommonImageButton(URL_GF_UNMARK, BT_Unmark_Selected);

		selectAllButton_.setAlignment(2);
		clearAllButton_.setAlignment(2);

		selectAllButton_.setEnabled(true);
		clearAllButton_.setEnabled(true);

		selectAllButton_.addActionListener(this);
		clearAllButton_.addActionListener(this);

		myTableModel_ = new MyTableModel();

		// The table reads through the checkbox map, which keeps the mark state for each row index
		// apart from the model.
		checkBoxMap_ = new CheckBoxTableMap(myTableModel_);
		tablePane_ = new JVTablePane(checkBoxMap_);
		table_ = tablePane_.getTable();

		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		// The checkbox editor sits on column 0, the only column, and isCellEditable lets it be
		// edited there.
		cbToolkit.install(table_, 0);

		table_.getColumnModel().getColumn(0).setPreferredWidth(530);

		table_.addListSelectionListener(this);

		JPanel innerButtonPanel = new JPanel(new GridLayout(0, 1));
		innerButtonPanel.add(selectAllButton_);
		innerButtonPanel.add(clearAllButton_);

		JPanel outerButtonPanel = new JPanel(new BorderLayout());
		outerButtonPanel.add(innerButtonPanel, BorderLayout.NORTH);

		JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
		mainPanel.add(outerButtonPanel, BorderLayout.EAST);
		mainPanel.add(tablePane_, BorderLayout.CENTER);

		return mainPanel;
	}

	/**
	 * Initializes the state of the panel using the passed in object.
	 * 
	 * @param argument
	 *            Object type CrawlWizardData, containing the list of hosts to
	 *            view.
	 */
	public void initialize(Object argument) {
		// Empty the table first, because addRow appends. Otherwise a second initialize would stack
		// rows, and a null argument would leave old rows on screen.
		myTableModel_.setData(new CrawlTableEntry[0]);

		if (argument == null) {
			errorPrintln("initialize(Object): ERROR - object is null");

			crawlWizardData_ = null;

			return;
		}

		crawlWizardData_ = (CrawlWizardData) argument;

		// Step through the list of hosts, adding them to the table.
		boolean isOneSelected = false;
		// z is the table row index. It stays in step with the host list because rows are added in
		// the same order as that list.
		int z = 0;

		for (Iterator i = crawlWizardData_.getHostArray().iterator(); i.hasNext();) {
			CrawlTableEntry e = (CrawlTableEntry) i.next();
			Object[] values = new Object[1];

			values[0] = e;

			myTableModel_.addRow(e);

			if (e.isSelected() == true) {
				isOneSelected = true;
				checkBoxMap_.setSelected(true, z);
			} else
				checkBoxMap_.setSelected(false, z);

			z++;
		}

		// Control 8102 is enabled only when at least one host arrives already marked. An empty
		// host list leaves it disabled.
		if (!isOneSelected)
			setEnabled(8102, false);
		else
			setEnabled(8102, true);
	}

	/**
	 * Gets the ID for the next panel in the series.
	 */
	public int getNextPanel() {
		return 2;
	}

	/**
	 * Gets the ID for the previous panel in the series.
	 */
	public int getPreviousPanel() {
		return 0;
	}

	/**
	 * Performs the proper actions based on the button clicks.
	 * 
	 * @param e
	 *            the information of the button clicks
	 */
	public void actionPerformed(ActionEvent e) {
		// setBusy returns the previous state, so a click that arrives while one is still being
		// handled is dropped rather than run twice.
		if (!setBusy(true)) {
			Object source = e.getSource();

			if (source == selectAllButton_) {
				changeRowsStates(table_.getSelectedRows(), true);
			} else if (source == clearAllButton_) {
				changeRowsStates(table_.getSelectedRows(), false);
			}

			setBusy(false);
		}
	}

	private boolean busyState_ = false;
	private Object busyLock_ = new Object();

	/**
	 * Sets the flag and returns its old value as one step under the lock, so only one caller sees
	 * false.
	 */
	private boolean setBusy(boolean busy) {
		boolean isAlreadyBusy;

		synchronized (busyLock_) {
			isAlreadyBusy = busyState_;
			busyState_ = busy;
		}

		return isAlreadyBusy;
	}

	/**
	 * Marks or unmarks only the highlighted rows, in both the entry and the checkbox map. It then
	 * rescans every row, because unmarking some rows can still leave others marked. With no rows
	 * highlighted nothing changes, but 8102 is still recomputed.
	 */
	private void changeRowsStates(int[] selRows, boolean mark) {
		CrawlTableEntry s = null, e = null;
		int nRows;
		boolean selected;
		int i, j;

		for(j = 0; j < selRows.length; ++j) {
			i = selRows[j];
			s = (CrawlTableEntry)myTableModel_.getRowObject( i );
			s.setSelected(mark);
			checkBoxMap_.setSelected(mark, i);
		}
		
		i = 0;
		nRows = myTableModel_.getRowCount();
		selected = false;

		for(i = 0; i < nRows; i++) {
			e = (CrawlTableEntry)myTableModel_.getRowObject( i );
			if(e.isSelected()) {
				selected = true;
				break;
			}
		}

		// Repaints the checkbox column after the map was changed directly.
		myTableModel_.fireTableDataChanged();

		setEnabled(8102, selected);
	}
	
	/**
	 * Requires initialize to have run with a non-null argument. Host list positions are used as
	 * table row indices, which holds only while the table was built from that same list.
	 */
	public void clearAllButtonClicked() {
		CrawlTableEntry e = null;
		int z = 0;

		// Unselect and clear all hosts in the table and JTable.
		for (Iterator i = crawlWizardData_.getHostArray().iterator(); i.hasNext();) {
			e = (CrawlTableEntry) i.next();

			e.setSelected(false);
			checkBoxMap_.setSelected(false, z);

			z++;
		}

		setEnabled(8102, false);
	}

	/**
	 * Same preconditions as clearAllButtonClicked: a non-null argument to initialize and a table
	 * built from the same host list.
	 */
	public void selectAllButtonClicked() {
		CrawlTableEntry e = null;
		int z = 0;

		// Select all hosts in the table and JTable.
		for (Iterator i = crawlWizardData_.getHostArray().iterator(); i.hasNext();) {
			e = (CrawlTableEntry) i.next();
			e.setSelected(true);
			checkBoxMap_.setSelected(true, z);

			z++;
		}

		setEnabled(8102, true);
	}

	/**
	 * Method to set the selected/deselected items on the CrawlTable based on
	 * user choice.
	 */
	public void valueChanged(ListSelectionEvent event) {
		CrawlTableEntry e = null, s = null;
		boolean selected;
		int i, size;

		size = checkBoxMap_.getRowCount();

		for (i = 0; i < size; i++) {
			s = (CrawlTableEntry) myTableModel_.getRowObject( i );
			s.setSelected(checkBoxMap_.isSelected(i));
		}

		selected = false;

		for (i = 0; !selected && i < size; i++) {
			e = (CrawlTableEntry) myTableModel_.getRowObject( i );

			if (e.isSelected() == true) {
				selected = true;

				break;
			}
		}

		setEnabled(8102, selected);
	}

	/**
	 * Gets the next object to be passed in to the next wizard panel.
	 * 
	 * @return a CrawlWizardData to pass on to the next panel.
	 */
	public Object getNextArgument() {
		return crawlWizardData_;
	}

	/**
	 * Determines if a help page is available or not.
	 * 
	 * @return true, the panel has associated help;
	 */
	public boolean helpPageAvailableHere() {
		return true;
	}

	/**
	 * Gets the help text associated with this panel.
	 * 
	 * @return the help text associated with this panel.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = new String("Wizard"); 

		// Built once on first request and reused afterwards.
		if (helpTopicInfo_ == null)
			helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevAnlyzrSelDevHosts");

		return helpTopicInfo_;
	}

	// Checks whether a string is null or blank.
	protected boolean isBlank(String s) {
		// A string of only whitespace also counts as blank.
		return s == null || s.trim().length() < 1;
	}

	/**
	 * TableModel for the device crawler's host selection table.
	 */
	class MyTableModel extends AbstractTableModel {
		/**
		 * List containing the data of the table.
		 */
		private CrawlTableEntry[] rows_ = new CrawlTableEntry[0];

		/**
		 * Image icon displayed in the table.
		 */
		ImageIcon hostIcon_ = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_server);

		/**
		 * List of column headers to be used.
		 */
		private String[] columnHeaders = { vrts.nbu.admin.LocalizedConstants.LB_Hosts };

		/**
		 * Creates and initializes the table model.
		 */
		public MyTableModel() {
		}

		/**
		 * Returns the number of columns of the table model.
		 * 
		 * @return the current number of columns in the table.
		 */
		public int getColumnCount() {
			return 1;
		}

		/**
		 * Returns the current number of rows in the table model.
		 * 
		 * @return number of rows in the table.
		 */
		public int getRowCount() {
			return rows_.length;
		}

		/**
		 * Returns the name of the specified column.
		 * 
		 * @param column
		 *            the column of interest.
		 * 
		 * @return the name of the column.
		 */
		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		/**
		 * Returns the value of the specified column.
		 * 
		 * @param row
		 *            the row number of the value of interest.
		 * 
		 * @param column
		 *            the column of interest.
		 * 
		 * @return the value of the row/column intersection.
		 */
		public Object getValueAt(int row, int column) {
			// The column is ignored because the model has a single column.
			return rows_[row].getHostname();
		}

		/**
		 * Notifies listeners that the cell at <code>col</code> and
		 * <code>row</code> was updated; the value itself is not stored.
		 * 
		 * @param row
		 *            the row number of the value of interest.
		 * 
		 * @param col
		 *            the column of interest.
		 */
		public void setValueAt(Object value, int row, int col) {
			fireTableCellUpdated(row, col);
		}

		/**
		 * Sets the list which is used to provide the data for the table.
		 * Overwrites the list, not appends.
		 * 
		 * @param hosts
		 *            the list of hosts to be added to form the data rows.
		 */
		public void setData(CrawlTableEntry[] hosts) {
			// Keeps the array that is passed in rather than copying it.
			rows_ = hosts;
			fireTableDataChanged();
		}

		/**
		 * Gets the icon used in the table.
		 * 
		 * @return the icon used in the table.
		 */
		public Icon getIcon(int rowIndex) {
			return hostIcon_;
		}

		/**
		 * To add a host to the table.
		 * 
		 * @param host
		 *            the host entry to be viewed.
		 */
		public void addRow(CrawlTableEntry host) {
			// Each add copies the whole array and fires a full data change, so building n rows
			// costs on the order of n² copies.
			CrawlTableEntry[] temp = new CrawlTableEntry[rows_.length + 1];

			for (int i = 0; i < rows_.length; i++)
				temp[i] = rows_[i];

			temp[rows_.length] = host;

			rows_ = temp;
			fireTableDataChanged();
		}

		// Column 0 is a String

		public Class getColumnClass(int col) {
			return String.class;
		}

		/**
		 * Returns whether the cell at <code>row</code> and <code>column</code>
		 * is editable.
		 * 
		 * @param row
		 *            the row whose editability is to be queried.
		 * 
		 * @param column
		 *            the column whose editability is to be queried.
		 * 
		 * @return the editability of the row/column pair.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column == 0)
				return true;
			else
				return false;
		}

		/**
		 * Gets the row object from the table.
		 * 
		 * @param row
		 *            the row of which to retrieve the row object.
		 */
		public CrawlTableEntry getRowObject(int row) {
			return rows_[row];
		}

	} // MyTableModel //

} // CrawlSelect //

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
 *	Panel that allows user select the Host
 */
public class CrawlSelect extends CrawlWizardPanel implements LocalizedConstants, CrawlWizardConstants,
															ListSelectionListener, ActionListener
{
	///////////////////////////////////////////////////////////////////////////
	// 	Member Data
	///////////////////////////////////////////////////////////////////////////

	// buttons
	private CommonImageButton clearAllButton_;
	private CommonImageButton selectAllButton_;
	private CrawlWizardData crawlWizardData_;

	private JVTable table_;
	private JVTablePane tablePane_;
	private MyTableModel myTableModel_;
	private CheckBoxTableMap checkBoxMap_;

	protected HelpTopicInfo helpTopicInfo_ = null;

	///////////////////////////////////////////////////////////////////////////
	//	Member Functions
	///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor of the Select operation
     */
	public CrawlSelect(DefaultWizardPanelArgSupplier wizard)
    {
		super(1,
			wizard,
			LB_Select_Device_Host,
			LB_Specify_Hosts,
			false);
		this.debugHeader_ = "vrts.common.test.CrawlSelect";
	}

    /**
     * An abstract method, which subclasses must override to
     * to add anything they want to draw in the main panel.
     */
	protected Component createMainPanel()
    {
		// The footer replaces the default one given to the constructor.
		setFooterText( LB_To_Begin_Analysis );

		// instantiate
		this.selectAllButton_ = new CommonImageButton(URL_GF_MARK, BT_Mark_Selected );
		this.clearAllButton_ = new CommonImageButton(URL_GF_UNMARK, BT_Unmark_Selected );

		// common image button alignment
		this.selectAllButton_.setAlignment(2);
		this.clearAllButton_.setAlignment(2);

		// enable
		this.selectAllButton_.setEnabled(true);
		this.clearAllButton_.setEnabled(true);

		this.selectAllButton_.addActionListener(this);
		this.clearAllButton_.addActionListener(this);

		// table and its containers
		this.myTableModel_ = new MyTableModel();
		this.checkBoxMap_ = new CheckBoxTableMap(myTableModel_);

		this.tablePane_ = new JVTablePane(this.checkBoxMap_);
		this.table_ = this.tablePane_.getTable();

		// renderer
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		// Column 0 is the only column and is drawn and edited as a check box.
		cbToolkit.install(this.table_, 0);

		// column size
		this.table_.getColumnModel().getColumn(0).setPreferredWidth(530);

		// Check box clicks arrive as selection changes; valueChanged copies them into the entries.
		this.table_.addListSelectionListener(this);

		// put buttons in a panel inside
		JPanel innerButtonPanel = new JPanel();
		innerButtonPanel.setLayout(new GridLayout(0, 1));
		innerButtonPanel.add(this.selectAllButton_);
		innerButtonPanel.add(this.clearAllButton_);

		JPanel outerButtonPanel = new JPanel( new BorderLayout() );
		outerButtonPanel.add(innerButtonPanel, BorderLayout.NORTH);

		// put it all together
		JPanel mainPanel = new JPanel( new BorderLayout(10, 10) );
		mainPanel.add(outerButtonPanel, BorderLayout.EAST);
		mainPanel.add(this.tablePane_, BorderLayout.CENTER);

		return mainPanel;
	}

	/**
	 * Each wizard panel displayer has a chance to initialize itself
	 * just before the panel is displayed.
	 *
	 * Note: The object has different semantics to each panel.
	 * For most of the panels, the object has the same wizard data,
	 * but some of the panels don't need any data. For those panels,
	 * the data object may be ignored by the panel. The same
	 * goes for the return values of getNextArgument().
	 *
	 * Note2: If the object is null, the panel is allowed to ignore it.
	 *
	 * @param object is actually a CrawlWizardData
	 */
	public void initialize(Object object)
	{
		// Clear old data
		this.myTableModel_.setData( new CrawlTableEntry[0] );

		// The table was emptied first, so a null object leaves an empty table instead of stale
		// rows.
		if (object == null) {
			errorPrintln("initialize(Object): ERROR - object is null");
			this.crawlWizardData_ = null;
			return;
		}

		this.crawlWizardData_ = (CrawlWizardData)object;

		boolean isOneSelected = false;

		// populate the table with the hosts in the data object
		int z = 0;
		// Row z is the z-th host of the list, because the table was just emptied and rows are
		// appended in iteration order; the select/clear-all handlers depend on this match.
		for (Iterator  i=this.crawlWizardData_.getHostArray().iterator(); i.hasNext(); ) {
			CrawlTableEntry e = (CrawlTableEntry)i.next();
			Object[] values = new Object[1];
			values[0] = e;
			this.myTableModel_.addRow(e);
			if (e.isSelected())
			{
				isOneSelected = true;
				this.checkBoxMap_.setSelected(true, z);
			}
			else {
				this.checkBoxMap_.setSelected(false, z);
			}
			z++;
		}

		// the next button is enabled only if a host is selected
		if (isOneSelected == false) {
			// With no host selected, the wizard cannot go on to the crawl.
			setEnabled(8102, false);
		} else {
			setEnabled(8102, true);
		}
	}

	/**
	 * Return the index of the next panel in the wizard sequence.
	 */
	public int getNextPanel()
	{
		return 2;
	}

	/**
	 * Return the index of the previous panel in the wizard sequence.
	 */
	public int getPreviousPanel()
	{
		return 0;
	}

	/**
	 * Handle the user's action events like "clear" and "select"
	 * @param e ActionEvent object
	 */
	public void actionPerformed(ActionEvent e)
	{
		// setBusy returns the previous state; if another action is still in progress this one is
		// dropped, and busy is left set for that handler to clear.
		if (setBusy(true)) {
			return;
		}

		Object source = e.getSource();
		if (source == this.selectAllButton_) {
			// Only the rows highlighted in the table are changed, not every row.
			changeRowsStates(this.table_.getSelectedRows(), true);
		} else if (source == this.clearAllButton_) {
			changeRowsStates(this.table_.getSelectedRows(), false);
		}

		setBusy(false);
	}


	private boolean busyState_ = false;
	private Object busyLock_ = new Object();

	/**
	 * Set the busy state of this panel, used to ignore
	 * actions while another one is being handled.
	 *
	 * @param busy the state wanted
	 *
	 * @return the previous state
	 */
	private boolean setBusy(boolean busy)
	{
		// The read and the write happen under one lock, so two callers cannot both see "not busy".
		synchronized (this.busyLock_) {
			boolean isAlreadyBusy = this.busyState_;
			this.busyState_ = busy;
			return isAlreadyBusy;
		}
	}


	/**
	 * Mark or unmark the specified rows.
	 * @param selRows rows to be changed
	 * @param mark true/false
	 */
	private void changeRowsStates(int[] selRows, boolean mark)
    {
		CrawlTableEntry e = null;
		CrawlTableEntry entry = null;
		for (int i=0; i < selRows.length; i++)
		{
			// one cell in one row so the row is the same as the cell
			int row = selRows[i];

			// Row indices are used directly as model indices.
			entry = this.myTableModel_.getRowObject(row);
			entry.setSelected(mark);
			this.checkBoxMap_.setSelected(mark, row);
		}

		// check if the next button can be enabled
		boolean selected = false;
		int nRows = this.myTableModel_.getRowCount();
		for (int j=0; j< nRows; j++) {
			e = this.myTableModel_.getRowObject(j);
			if (e.isSelected()) {
				selected = true;
				break;
			}
		}

		// Fired after every row is updated, so the check boxes are redrawn once.
		this.myTableModel_.fireTableDataChanged();

		// Even an empty selection recomputes this from all rows.
		setEnabled(8102, selected);
	}

	/**
	 * Handle the user's "clear all" button clicking action
	 */
	public void clearAllButtonClicked()
    {
		CrawlTableEntry e = null;
		int z = 0;
		// z follows host array order, which matches the table rows built in initialize().
		for (Iterator i=this.crawlWizardData_.getHostArray().iterator(); i.hasNext(); z++) {
			e = (CrawlTableEntry)i.next();
			e.setSelected(false);
			this.checkBoxMap_.setSelected(false, z);
		}

		setEnabled(8102, false);  // as no host is selected
	}

	/**
	 * Handle the user's "select all" button clicking action
	 */
	public void selectAllButtonClicked()
    {
		CrawlTableEntry e = null;
		int z = 0;
		for (Iterator i=this.crawlWizardData_.getHostArray().iterator(); i.hasNext(); z++) {
			e = (CrawlTableEntry)i.next();
			e.setSelected(true);
			this.checkBoxMap_.setSelected(true, z);
		}

		setEnabled(8102, true);
	}

	/**
	 * Copy the check box states into the entries and update the next button.
	 */
	public void valueChanged(ListSelectionEvent lse)
	{
		CrawlTableEntry e = null;
		CrawlTableEntry entry = null;

		// update select flags in local storage
		int size = this.checkBoxMap_.getRowCount();
		// The entry flags are rewritten from the check boxes for every row, so the check boxes
		// decide what startCrawl sends.
		for (int i=0; i< size; i++) {
			entry = this.myTableModel_.getRowObject(i);
			entry.setSelected( this.checkBoxMap_.isSelected(i) );
		}

		// check if the next button can be enabled
		boolean selected = false;
		for (int j=0; !selected && j< size; j++) {
			e = this.myTableModel_.getRowObject(j);
			if (e.isSelected()) {
				selected = true;
				break;
			}
		}

		setEnabled(8102, selected);
	}


	/**
	 * Return the "..something.." to be passed to the next panel
	 * when the get "next" button is pressed by the user.
	 * What is this object? That's upto each panel class.
	 * The main thing is: This object is the source and this object
	 * will be passed to the next panel's initialize().
	 *
	 * @return CrawlWizardData object
	 */
	public Object getNextArgument()
	{
		return this.crawlWizardData_;
	}

	/**
	 * Return true if there exists a help page for this panel.
	 * Otherwise return false.
	 */
	public boolean helpPageAvailableHere()
	{
		return true;
	}

	/**
	 * Return the help information object for the panel.
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		final String helpSet = "Wizard";

		if (this.helpTopicInfo_ == null)
			this.helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevAnlyzrSelDevHosts");
		return this.helpTopicInfo_;
	}

	protected boolean isBlank(String s)
	{
		// Example: "  " and null are blank; " a " is not.
		return (s == null || s.trim().length() < 1);
	}

	class MyTableModel extends AbstractTableModel {
		private CrawlTableEntry rows_[] = new CrawlTableEntry[0];
		ImageIcon hostIcon_ = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_server);

		private String columnHeaders[] = {
			vrts.nbu.admin.LocalizedConstants.LB_Hosts,
		};

		public MyTableModel() {}

		public int getColumnCount() {
			return this.columnHeaders.length;
		}

		public int getRowCount() {
			return this.rows_.length;
		}

		public String getColumnName(int column) {
			return this.columnHeaders[column];
		}

		public Object getValueAt(int row, int column) {
			// The host name is returned for any column; only column 0 exists.
			return this.rows_[row].getHostname();
		}

		public void setValueAt(Object value, int row, int col) {
			// The value is discarded and only an update is fired; the checked state is kept by
			// checkBoxMap_.
			fireTableCellUpdated(row, col);
		}

		public void setData(CrawlTableEntry[] hosts) {
			// The array itself is kept, not a copy.
			this.rows_ = hosts;
			fireTableDataChanged();
		}

		public Icon getIcon(int rowIndex) {
			return this.hostIcon_;
		}

		public void addRow(CrawlTableEntry host) {

			// Each add copies the whole array, so filling n rows costs O(n²) copies.
			CrawlTableEntry temp[] = new CrawlTableEntry[this.rows_.length + 1];
			for (int i=0; i < this.rows_.length; i++) {
				temp[i] = this.rows_[i];
			}
			temp[this.rows_.length] = host;

			this.rows_ = temp;
			fireTableDataChanged();
		}

		public Class getColumnClass(int col) {
			if (col == 0) {
				return String.class;
			} else {
				return String.class;
			}
		}

		public boolean isCellEditable(int row, int column) {
			return (column == 0);
		}

		public CrawlTableEntry getRowObject(int row) {
			return this.rows_[row];
		}
	}
}

/*
 * Shows a modal dialog that loads every host from a server's host web service, lets the user tick
 * hosts in a check box table, and then hands the ticked HostDBInfo records to a
 * HostSelectionDialogListener. The constructor builds the table and button panels, then starts an
 * asynchronous getAllHosts call whose listener fills or clears the HostTableModel. The dialog
 * listens to the CheckBoxTableMap that wraps that model, so each change refreshes the count label,
 * the header check box and the Add to List button. The header check box in turn sets or clears
 * every row through itemStateChanged.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/*
 * Dialog displaying the Host grid and allowing the user to select
 * hosts from it.
 */
public class HostSelectionDialog extends CommonDialog implements LocalizedConstants, ActionListener, TableModelListener, ItemListener {

	private static final long serialVersionUID = 1L;
	private JPanel rootPanel;
	private JVButton addToListButton;
	private JVButton cancelButton;
	/**
	 * Created on the first populateTableData call and reused after that; it is transient, so it is
	 * not serialized with the dialog.
	 */
	private transient IHostWebServiceModelListener listener = null;
	private IHostWebServiceDelegate hostWebServiceDelegate;
	private JVMultiViewPane tablePane;
	private CheckBoxTableMap checkBoxMap;
	private HostTableModel tableModel;
	private JVTable hostTable;
	/**
	 * Assigned by the CheckBoxHeader constructor; both the header renderer and the header mouse
	 * listener read it through getCheckbox.
	 */
	private JVCheckBox headerCheckbox = null;

	private JLabel selectionLabel;
	private HostSelectionDialogListener selectionListner;
	private CheckBoxHeader checkBoxHeader;


	/**
	 * Constructor for displaying the Host grid on the dialog and allowing
	 * the user to select from the grid.
	 * @param frame The frame on which dialog is to be invoked.
	 * @param selectionListner The listener on which the events from table selection
	 * need to be fired. 
	 */
	public HostSelectionDialog(Subject subject, String serverName, JDialog frame, HostSelectionDialogListener selectionListner) {
		super(frame, DG_Browse_Host_Selection_Dialog_Title, true);
		// Delegate for the given subject and server; getAllHosts on it delivers results through
		// the listener callbacks.
		hostWebServiceDelegate = PortalControl.getServerPortal(subject, serverName).
				getClientDBDelegate();
		this.selectionListner = selectionListner;

		rootPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(rootPanel, createTablePanel(), 0, 1, 10, 1,
				new Insets(0, 10, 5, 10), 1.0, 1.0,
				1, 1);

		GUIHelper.addTo(rootPanel, createBottomPanel(), 0, 2, 15, 2,
				new Insets(0, 10, 5, 10), 0.0, 0.0,
				1, 1);

		add(rootPanel);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setPreferredSize(new Dimension(540, 400));
		pack();
		setDefaultButton(addToListButton);
		setLocationRelativeTo(frame);
		// The fetch starts only after both panels exist, because the callbacks and tableChanged
		// use selectionLabel and addToListButton from createBottomPanel.
		populateTableData();
		setResizable(false);

	}

	private JPanel createTablePanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());
		tableModel = new HostTableModel();
		checkBoxMap = new CheckBoxTableMap(tableModel);
		// The pane shows checkBoxMap rather than tableModel, so row check state lives in the map
		// while host data stays in tableModel.
		tablePane = new JVMultiViewPane(checkBoxMap);
		tablePane.setTableTitleText("", true);
		tablePane.setSearchFilterPreferredColumns(42);
		tablePane.getTitleBarPane().hideSubtitle();
		hostTable = tablePane.getTable();
		hostTable.autoAdjustColumnsToViewportSize();
		hostTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		hostTable.setColumnSelectionAllowed(false);
		hostTable.setMultipleSelectionAllowed(true);
		// Reordering is off, so column 0 stays the column that carries the header check box and
		// the check box editor.
		hostTable.getTableHeader().setReorderingAllowed(false);
		hostTable.setAutoCreateRowSorter(false);

		// Every change the map reports, including a single row being ticked, reaches tableChanged.
		checkBoxMap.addTableModelListener(this);
		checkBoxHeader = new CheckBoxHeader();
		
		// Column 0 gets the check box header renderer; the renderer is only painted, so clicks on
		// it are forwarded by the listener below.
		TableColumn column = hostTable.getColumnModel().getColumn(0);
		column.setHeaderRenderer(checkBoxHeader);
		
		// forward header clicks on the check box so it toggles all rows
		hostTable.getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The header-relative click point is tested against the check box's bounds; a hit
				// calls doClick, which flips the box and fires itemStateChanged to set every row.
				CheckBoxHeader checkBoxHeader = (CheckBoxHeader)column.getHeaderRenderer();
				if(checkBoxHeader.getCheckbox().contains(e.getPoint()))
					checkBoxHeader.getCheckbox().doClick();
				
			}
		});
		
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		// Makes the cells of column 0 editable as check boxes.
		cbToolkit.install(hostTable, 0);

		GUIHelper.addTo(tablePanel, tablePane, 0, 1, 10, 1,
				new Insets(0, 0, 0, 0), 1.0, 1.0,
				1, 1);
		return tablePanel;
	}

	private JPanel createBottomPanel() {
		JPanel rootPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		
		selectionLabel = new JLabel("");
		addToListButton = new JVButton (BT_AddToList);
		cancelButton = new JVButton (BT_Cancel);

		selectionLabel.setName( "Host_Selection_Lable_1");
		addToListButton.setName("Host_Add_To_List_Button_1");
		cancelButton.setName("Host_Add_Cancel_Button_1");
		
		GUIHelper.addTo(buttonPanel, selectionLabel, 0, 0, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets(10, 0, 10, 5), 1.0, 0.0, 
				1, 1); 
		GUIHelper.addTo(buttonPanel, addToListButton, 1, 0,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
				new Insets(10, 5, 10, 5), 0.0, 0.0, 
				1, 1);
		GUIHelper.addTo(buttonPanel, cancelButton, 2, 0,  
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, 
				new Insets(10, 5, 10, 0), 0.0, 0.0, 
				1, 1);
		// Stays disabled until toggleButtons finds at least one ticked row.
		addToListButton.setEnabled(false);
		addToListButton.addActionListener(this);	
		cancelButton.addActionListener(this);	
		
		rootPanel.add(buttonPanel, BorderLayout.CENTER);
		
		return rootPanel;
	}

	private void updateTableData(ArrayList<HostDBInfo> data) {
		tableModel.updateTableData(data);
	}

	private HostSelectionDialog getThisDialog() {
		return this;
	}

	private void clearTableData() {
		tableModel.clearTableData();
	}
	
	/**
	 * Walks model rows in order, so hosts come back in model row order; an empty list means
	 * nothing is ticked.
	 */
	private ArrayList<HostDBInfo> getSelectedHosts () {
		
		ArrayList<HostDBInfo> selectedHosts = new ArrayList<>();
		for (int row = 0; row < tableModel.getRowCount(); row++) {
		    if (checkBoxMap.isSelected(row)) {
		    	selectedHosts.add((HostDBInfo)(tableModel.getRowObject(row)));
		    }	
		}
		
		return selectedHosts;
	}

	private void populateTableData() {
		try {
			// The listener is built once, and a repeated call reuses it.
			if (listener == null) {
				listener = new IHostWebServiceModelListener() {

					@Override
					public void portalException(PortalExceptionEvent e) {
						// On a service error the wait cursor is reset, the exception message is
						// shown and the button state is recomputed.
						Debug.println("HostSelectionDialog::portalException " + e);
						setCursor(DEFAULT_CURSOR);
						AttentionDialog
							.showMessageDialog(getThisDialog(),
									e.getPortalException().getMessage(),
									DG_Browse_Host_Selection_Dialog_Title,
									0);
						toggleButtons();
					}

					@Override
					public void hostListUpdated(HostWebServiceModelEvent event) {
						// A null event skips the data update but still recomputes the buttons and
						// restores the cursor.
						if (event != null) {
							// A null or empty host list clears any old rows and tells the user
							// that no host was found.
							if(event.getHostList() != null
                                                                    && !(event.getHostList().isEmpty())) {
								updateTableData(event.getHostList());
							} else {
								clearTableData();
								AttentionDialog.showMessageDialog(getThisDialog(),
									NO_HOST_FOUND, 
									DG_Browse_Host_Selection_Dialog_Title,
									0);
							}
						}
						toggleButtons();
						setCursor(DEFAULT_CURSOR);
					}
				};
			}
			// The wait cursor stays until one of the two callbacks resets it.
			setCursor(WAIT_CURSOR);
			hostWebServiceDelegate.getAllHosts(listener);
		} catch (Exception e) {
			// Exceptions raised while starting the fetch are only logged.
			Debug.println("HostSelectionDialog::populateTableData Error in fetching host data : " + e);
		}
	}
	
	/** 
	 * Toggle the Add to List button according to whether 0 or more rows are
	 * selected
	 */
	public void toggleButtons() {
		addToListButton.setEnabled(getSelectedRowCount() > 0);
	}
	
	/**
	 * Works out how many rows are currently selected
	 * 
	 * @return Number of selected row
	 */
	public int getSelectedRowCount() {
		// Counts by model index through checkBoxMap; for 5 rows with rows 1 and 3 ticked it
		// returns 2.
		int counter = 0;
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			if (checkBoxMap.isSelected(row)) {
				counter++;
			}
		}
		return counter;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The buttons are told apart by source identity.
		if (event.getSource() == addToListButton) {
			addToListButtonClicked();
		} else if (event.getSource() == cancelButton) {
			cancelButtonClicked();
		}	
	}

	private void cancelButtonClicked() {
		dispose();
	}

	private void addToListButtonClicked() {
		ArrayList<HostDBInfo> selectedHosts = getSelectedHosts();
		// The listener receives the list before the dialog is disposed; toggleButtons keeps the
		// button enabled only while at least one row is ticked.
		selectionListner.onHostSelectedListner(selectedHosts);
		dispose();
	}

	/**
	 * Header renderer that returns the same panel for every call, made of the dialog's header
	 * check box and a Host label.
	 */
	class CheckBoxHeader extends JPanel implements TableCellRenderer {
		
		private static final long serialVersionUID = 1L;
		JVLabel label = new JVLabel(vrts.nbu.admin.config.LocalizedConstants.CH_Host);
		
		public CheckBoxHeader() {
			headerCheckbox = new JVCheckBox();
			// The dialog is the check box's item listener, so ticking the header reaches
			// hostStateChanged.
			headerCheckbox.addItemListener(HostSelectionDialog.this);
			label.setFont(UIManager.getFont("TableHeader.font"));
			createHeaderPanel();
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		}
		
		protected void createHeaderPanel() {
			
			setLayout(new GridBagLayout());
			GUIHelper.addTo(this, headerCheckbox, 0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 1.0, 1, 1);
			// Copies the panel background to the check box so both share one header background.
			headerCheckbox.setBackground(getBackground());
			GUIHelper.addTo(this, label, 1, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 1.0, 1.0, 1, 1);
			setBackground(getBackground());

		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Ignores value and state, so the same component serves every paint of the header
			// cell.
			return this;
		}

		public JVCheckBox getCheckbox() {
			return headerCheckbox;
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		hostStateChanged(e);
	}

	public void hostStateChanged(ItemEvent event) {
		// Applies the header state to every row: SELECTED ticks all and DESELECTED clears all;
		// view indices are converted to model indices before the map is called.
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			int modelIndex = hostTable.convertRowIndexToTableModel(row);
			checkBoxMap.setSelected(event.getStateChange() == ItemEvent.SELECTED, modelIndex);
		}
		// A full data-changed event repaints the table with the new check states.
		tableModel.fireTableDataChanged();
		
	}

	@Override
	public void tableChanged(TableModelEvent e) {

		// The label arguments are total rows, then ticked rows, for example {"5","2"}, formatted
		// through LB_Host_Selection_dialog.
		String[] args = {String.valueOf(tableModel.getRowCount()), String.valueOf(getSelectedRowCount())};
		selectionLabel.setText(SharedUtil.format(LB_Host_Selection_dialog, args));
		// The listener is detached while the header is set in code; otherwise unticking one row of
		// a fully ticked table would clear the header, fire itemStateChanged and untick every row.
		checkBoxHeader.getCheckbox().removeItemListener(this);
		// The header is ticked only when rows exist and all of them are ticked, so an empty table
		// shows it clear.
		checkBoxHeader.getCheckbox().setSelected(tableModel.getRowCount() > 0 && getSelectedRowCount() == tableModel.getRowCount());	
		// The header renderer is only painted, so the header must be repainted to show the new
		// state.
		hostTable.getTableHeader().repaint();
		checkBoxHeader.getCheckbox().addItemListener(this);
		// Runs last so the button follows the same counts as the label.
		toggleButtons();
		
	}
}

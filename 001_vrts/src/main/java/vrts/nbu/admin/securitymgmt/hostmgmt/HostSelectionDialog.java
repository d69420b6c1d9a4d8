/*
 * A modal dialog lists hosts in a check-box table and passes the checked ones to a
 * HostSelectionDialogListener when Add to List is pressed. The constructor builds the table panel
 * and the button panel. It then calls populateTableData, which hands a callback to the server's
 * delegate getAllHosts. That callback fills or clears the HostTableModel and resets the cursor and
 * the Add button. Check-box changes reach tableChanged through the CheckBoxTableMap, which
 * refreshes the count label, the header check box and the Add button. Clicking the header check
 * box goes through itemStateChanged and sets every row at once.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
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

public class HostSelectionDialog extends CommonDialog
		implements LocalizedConstants, ActionListener, TableModelListener, ItemListener {

	private static final long serialVersionUID = 1L;
	private JPanel rootPanel;
	private JVButton addToListButton;
	private JVButton cancelButton;
	private IHostWebServiceModelListener listener = null;
	private IHostWebServiceDelegate hostWebServiceDelegate;
	private JVMultiViewPane tablePane;
	private CheckBoxTableMap checkBoxMap;
	private HostTableModel tableModel;
	private JVTable hostTable;
	private JVCheckBox headerCheckbox = null;
	private JLabel selectionLabel;
	private HostSelectionDialogListener selectionListner;
	private CheckBoxHeader checkBoxHeader;

	public HostSelectionDialog(Subject subject, String serverName, JDialog frame,
			HostSelectionDialogListener selectionListner) {

		super(frame, DG_Browse_Host_Selection_Dialog_Title, true);

		// The delegate is resolved once from the subject and server name and is kept for the host
		// request in populateTableData.
		this.hostWebServiceDelegate = PortalControl.getServerPortal(subject, serverName).getClientDBDelegate();
		this.selectionListner = selectionListner;

		rootPanel = new JPanel(new GridBagLayout());

		// Add the host table panel and the bottom button panel
		GUIHelper.addTo(rootPanel, createTablePanel(), 0, 1, 10, 1, new Insets(0, 10, 5, 10), 1.0, 1.0, 1, 1);

		GUIHelper.addTo(rootPanel, createBottomPanel(), 0, 2, 15, 2, new Insets(0, 10, 5, 10), 0.0, 0.0, 1, 1);

		add(rootPanel);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setPreferredSize(new Dimension(540, 400));
		pack();
		// This call must come after createBottomPanel, because addToListButton is null until then.
		setDefaultButton(addToListButton);
		setLocationRelativeTo(frame);
		// This runs last because its callbacks use tableModel, checkBoxMap and addToListButton,
		// all created above. The wait cursor it sets stays until a callback puts back the default
		// cursor.
		populateTableData();
		setResizable(false);
	}

	/**
	 * Create the dialog panel containing the table of hosts.
	 * 
	 * @return tablePanel the table panel
	 */
	private JPanel createTablePanel() {

		JPanel tablePanel = new JPanel(new GridBagLayout());
		tableModel = new HostTableModel();
		// The model is wrapped in a CheckBoxTableMap, and the wrapper, not the bare model, backs
		// the displayed table. Check state therefore lives in checkBoxMap and is read by model row
		// index.
		checkBoxMap = new CheckBoxTableMap(tableModel);
		tablePane = new JVMultiViewPane(checkBoxMap);
		tablePane.setTableTitleText("", true); // $NON-NLS-1$
		tablePane.setSearchFilterPreferredColumns(42);
		tablePane.getTitleBarPane().hideSubtitle();
		hostTable = tablePane.getTable();
		hostTable.autoAdjustColumnsToViewportSize();
		hostTable.setAutoResizeMode(hostTable.AUTO_RESIZE_ALL_COLUMNS);
		hostTable.setColumnSelectionAllowed(false);
		hostTable.setMultipleSelectionAllowed(true);
		hostTable.getTableHeader().setReorderingAllowed(false);
		hostTable.setAutoCreateRowSorter(false);
		// The dialog listens on the wrapper, so changes in check state call tableChanged.
		checkBoxMap.addTableModelListener(this);
		this.checkBoxHeader = new CheckBoxHeader();
		final TableColumn column = hostTable.getColumnModel().getColumn(0);
		column.setHeaderRenderer(checkBoxHeader);
		// A header renderer is only painted, so it never gets clicks. This listener tests whether
		// the click point falls on the renderer's check box, and doClick then fires
		// itemStateChanged.
		hostTable.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				CheckBoxHeader checkBoxHeader = (CheckBoxHeader) column.getHeaderRenderer();
				if (checkBoxHeader.getCheckbox().contains(e.getPoint())) {
					checkBoxHeader.getCheckbox().doClick();
				}
			}
		});
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(hostTable, 0);
		GUIHelper.addTo(tablePanel, tablePane, 0, 1, 10, 1, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
		return tablePanel;
	}

	private JPanel createBottomPanel() {

		// This local rootPanel hides the field of the same name and is only the bottom strip.
		JPanel rootPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		selectionLabel = new JLabel("");
		addToListButton = new JVButton(BT_AddToList);
		cancelButton = new JVButton(BT_Cancel);

		selectionLabel.setName("Host_Selection_Lable_1");
		addToListButton.setName("Host_Add_To_List_Button_1");
		cancelButton.setName("Host_Add_Cancel_Button_1");
		GUIHelper.addTo(buttonPanel, selectionLabel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, addToListButton, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 10, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, cancelButton, 2, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 10, 0), 0.0, 0.0, 1, 1);
		// The Add button starts disabled and is enabled only by toggleButtons once at least one
		// row is checked.
		addToListButton.setEnabled(false);
		addToListButton.addActionListener(this);
		cancelButton.addActionListener(this);
		rootPanel.add(buttonPanel, BorderLayout.CENTER);
		return rootPanel;
	}

	private void updateTableData(ArrayList<HostDBInfo> data) {

		this.tableModel.updateTableData(data);
	}

	private HostSelectionDialog getThisDialog() {
		return this;
	}

	private void clearTableData() {

		this.tableModel.clearTableData();
	}

	/**
	 * The same row index is used for checkBoxMap and tableModel, so the hosts come back in model
	 * order. The list is empty when nothing is checked.
	 */
	private ArrayList<HostDBInfo> getSelectedHosts() {

		ArrayList<HostDBInfo> selectedHosts = new ArrayList<HostDBInfo>();

		for (int row = 0; row < tableModel.getRowCount(); row++) {
			if (checkBoxMap.isSelected(row)) {
				selectedHosts.add((HostDBInfo) this.tableModel.getRowObject(row));
			}
		}

		return selectedHosts;
	}

	/**
	 * Populated the host list.
	 */
	private void populateTableData() {

		try {

			// The callback is built once and reused by any later call.
			if (listener == null) {

				listener = new IHostWebServiceModelListener() {
					public void portalException(PortalExceptionEvent e) {
						Debug.println("HostSelectionDialog::portalException " + e);
						setCursor(DEFAULT_CURSOR);
						// On a failure the error text is shown and toggleButtons runs, so the Add
						// button reflects whatever rows are still checked.
						AttentionDialog.showMessageDialog(getThisDialog(), e.getPortalException().getMessage(),
								DG_Browse_Host_Selection_Dialog_Title, JOptionPane.ERROR_MESSAGE);
						toggleButtons();
					}

					@Override
					public void hostListUpdated(HostWebServiceModelEvent event) {
						if (event != null) {

							// A null or empty host list clears the table and shows NO_HOST_FOUND.
							// Otherwise the list goes to updateTableData, which keeps it by
							// reference.
							if (event.getHostList() != null && !event.getHostList().isEmpty()) {
								updateTableData(event.getHostList());
							} else {
								clearTableData();
								AttentionDialog.showMessageDialog(getThisDialog(), NO_HOST_FOUND,
										DG_Browse_Host_Selection_Dialog_Title, JOptionPane.ERROR_MESSAGE);
							}
						}
						toggleButtons();
						setCursor(DEFAULT_CURSOR);
					}
					
				};

			}

			this.setCursor(WAIT_CURSOR);
			this.hostWebServiceDelegate.getAllHosts(listener);

		} catch (Exception e) {
			Debug.println("HostSelectionDialog::populateTableData Error in fetching host data : " + e);
		}
	}

	/**
	 * Toggles the buttons depending on the row selection.
	 */
	public void toggleButtons() {

		// The button is enabled exactly when getSelectedRowCount is above zero.
		addToListButton.setEnabled(getSelectedRowCount() > 0);
	}

	/**
	 * Returns the number of rows selected.
	 */
	public int getSelectedRowCount() {

		// The count is a full scan of every row on each call, and tableChanged calls it twice.
		int counter = 0;

		for (int row = 0; row < tableModel.getRowCount(); row++) {
			if (checkBoxMap.isSelected(row)) {
				counter++;
			}
		}

		return counter;
	}

	public void actionPerformed(ActionEvent event) {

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
		// The listener receives the list before dispose, so it runs while the dialog is still
		// open.
		selectionListner.onHostSelectedListner(selectedHosts);
		dispose();
	}

	class CheckBoxHeader extends JPanel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		JVLabel label = new JVLabel(vrts.nbu.admin.config.LocalizedConstants.CH_Host);

		/**
		 * The constructor sets the outer dialog's headerCheckbox field and registers the dialog as
		 * its item listener, so this panel and getCheckbox share one check box.
		 */
		public CheckBoxHeader() {
			headerCheckbox = new JVCheckBox();
			headerCheckbox.addItemListener(HostSelectionDialog.this);
			label.setFont(UIManager.getFont("TableHeader.font"));
			createHeaderPanel();
			setBorder(UIManager.getBorder("TableHeader.cellBorder")); // $NON-NLS-1$
		}

		protected void createHeaderPanel() {

			setLayout(new GridBagLayout());
			GUIHelper.addTo(this, headerCheckbox, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 3, 0, 0), 0.0, 1.0, 1, 1);
			headerCheckbox.setBackground(getBackground());
			GUIHelper.addTo(this, label, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0),
					1.0, 1.0, 1, 1);
			setBackground(getBackground());
		}

		/**
		 * The same panel is returned for any arguments, so the header shows the check box state as
		 * it was last set.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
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

	/**
	 * Each displayed row is converted to its model index and then checked on SELECTED or unchecked
	 * otherwise. fireTableDataChanged then repaints the rows.
	 */
	public void hostStateChanged(ItemEvent event) {

		for (int row = 0; row < tableModel.getRowCount(); row++) {
			int modelIndex = hostTable.convertRowIndexToTableModel(row);
			this.checkBoxMap.setSelected((event.getStateChange() == ItemEvent.SELECTED), modelIndex);
		}

		tableModel.fireTableDataChanged();
	}

	public void tableChanged(TableModelEvent e) {
		// The label gets the total row count, then the checked count. For example, 5 rows with 2
		// checked gives the arguments "5" and "2".
		String[] args = new String[2];
		args[0] = String.valueOf(tableModel.getRowCount());
		args[1] = String.valueOf(getSelectedRowCount());
		selectionLabel.setText(SharedUtil.format(LB_Host_Selection_dialog, args));
		// The listener is removed while the header check box is set in code. Otherwise setSelected
		// would fire itemStateChanged and set every row. For example, unchecking 1 of 5 checked
		// rows would clear the header and then uncheck all 5.
		checkBoxHeader.getCheckbox().removeItemListener(this);
		checkBoxHeader.getCheckbox()
				.setSelected((tableModel.getRowCount() > 0 && getSelectedRowCount() == tableModel.getRowCount()));
		hostTable.getTableHeader().repaint();
		checkBoxHeader.getCheckbox().addItemListener(this);
		toggleButtons();
	}

}

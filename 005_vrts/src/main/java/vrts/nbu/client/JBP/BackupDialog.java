package vrts.nbu.client.JBP;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableSelectionListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.shared.utilities.SharedUtil;

/**
 * Collects the files, server and options for a backup. The caller reads the outcome from
 * getResult(), which is STARTBACKUP or CANCEL.
 */
public class BackupDialog extends CommonDialog implements LocalizedConstants, TableSelectionListener {
	public static final int STARTBACKUP = 0;

	public static final int CANCEL = 1;

	/**
	 * Set to CANCEL on every show, and closing the window leaves it unchanged, so a dialog closed
	 * from the title bar reads as cancelled.
	 */
	private int m_result = CANCEL;

	private static final String SHOW_ARCHIVE = "Archive";

	private static final String SHOW_LOTUS = "Lotus";

	/**
	 * Server chosen by setServer; it is reselected each time the dialog is shown.
	 */
	private String lastServer = null;

	private boolean m_bOnAPC = false;

	private JBPConfig jbpConfig_ = null;

	private JVTable table_;

	private JVTablePane tablePane_;

	private BackupSelectionsTableModel backupSelectionsTableModel_;

	protected static final int COL_NAME = 0;

	protected static final int NUM_COLS = COL_NAME + 1;

	BARDelegate barDelegate;
	public BackupDialog(Frame parent, boolean modal, boolean onAPC) {
		super(parent, modal);

		m_bOnAPC = onAPC;

		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);

		setSize(548, 355);

		// Created before the try block so that it exists for setEnabled and addActionListener even
		// if building the table throws.
		m_removeFiles = new JVButton(BT_REM_LIST);



		// Backup Server label
		// col 0, row 0, resize wts = 1.0, anchor = WEST, fill type = NONE,
		// insets
		// = 10, 10, 0, 0
		CommonLabel serverLB = new CommonLabel(LAB_NBSERVER);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(serverLB, gbc);
		add(serverLB);

		// Server list
		serverCB = new ServerComboBox();
		serverCB.setPreferredSize(new Dimension(150, 25));

		// col 0, row 1, resize wts = 1.0, anchor = WEST, fill type = NONE,
		// insets = 0, 10, 0, 0
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(serverCB, gbc);
		add(serverCB);

		// Create a panel to hold the selections table
		try {
			// col 0, row 2, resize wts = 1.0, fill type = BOTH,
			// insets
			// = 5, 5, 0, 5
			JPanel borderPanel = new JPanel();
			borderPanel.setLayout(new GridBagLayout());
			borderPanel.setBorder(new EtchedBorder());

			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.weightx = 1.0d;
			gbc.weighty = 1.0d;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(5, 5, 0, 5);
			((GridBagLayout) getLayout()).setConstraints(borderPanel, gbc);
			add(borderPanel);

			// Create the table that contains the list of current backup
			// selections
			backupSelectionsTableModel_ = new BackupSelectionsTableModel();
			tablePane_ = new JVTablePane(backupSelectionsTableModel_, false);
			tablePane_.setTableTitleText(" ");
			tablePane_.setPreferredSize(new Dimension(150, 250));
			table_ = tablePane_.getTable();
			table_.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			ListSelectionModel rowSM = table_.getSelectionModel();
			rowSM.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Skip intermediate events while a drag is in progress, so the button update
					// runs once per finished selection.
					if (e.getValueIsAdjusting()) {
						return;
					}
					processSelectionChange();
				}
			});

			// col 0, row 0, resize wts = 1.0, anchor = NORTHWEST, fill type =
			// BOTH,
			// insets = 5, 5, 5, 5
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0d;
			gbc.weighty = 1.0d;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(5, 5, 5, 5);
			((GridBagLayout) borderPanel.getLayout()).setConstraints(
					tablePane_, gbc);
			borderPanel.add(tablePane_);

			// 'Remove Files' button
			// col 0, row 1, resize wts = 1.0, anchor = WEST, fill type = NONE,
			// insets = 0, 5, 5, 5
			m_removeFiles.setEnabled(false);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1.0d;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 5, 5, 5);
			((GridBagLayout) borderPanel.getLayout()).setConstraints(
					m_removeFiles, gbc);
			borderPanel.add(m_removeFiles);
		} catch (Exception e) {
		}

		// Panel to hold the Archive and Lotus options
		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		// col 0, row 3, resize wts = 1.0, anchor = WEST, fill type = HORIZONTAL,
		// insets = 5, 5, 5, 5
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		((GridBagLayout) getLayout()).setConstraints(cardPanel, gbc);
		add(cardPanel);

		// Archive panel
		archivePanel = new JPanel();
		archivePanel.setLayout(new GridBagLayout());

		// check box
		m_archiveFiles = new JCheckBox(LAB_ARCHIVE_FILES);
		// col 0, row 0, resize wts = 1.0, anchor = WEST, fill type = NONE
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		((GridBagLayout) archivePanel.getLayout()).setConstraints(
				m_archiveFiles, gbc);
		archivePanel.add(m_archiveFiles);

		// Lotus panel

		lotusPanel = new JPanel();
		lotusPanel.setLayout(new GridBagLayout());

		// Specify a different partition server check box
		m_specifyPartitionServer_CB = new JCheckBox(LAB_SPEC_PART_SERVER);
		// col 0, row 0, resize wts = 1.0, anchor = WEST, fill type = NONE
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		((GridBagLayout) lotusPanel.getLayout()).setConstraints(
				m_specifyPartitionServer_CB, gbc);
		lotusPanel.add(m_specifyPartitionServer_CB);
		// Partition server name
		m_partitionServerTF = new CommonTextField();
		// Disabled and read-only until its check box is ticked. CheckBoxListener keeps both flags
		// in step with the box.
		m_partitionServerTF.setEnabled(false);
		m_partitionServerTF.setEditable(false);
		// col 0, row 1, resize wts = 1.0, anchor = WEST, fill type = HORIZONTAL,
		// insets = 0, 0, 0, 0
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout) lotusPanel.getLayout()).setConstraints(
				m_partitionServerTF, gbc);
		lotusPanel.add(m_partitionServerTF);

		// Specify a different lotus installation on the client check box
		m_specifyLotusInstallCB = new JCheckBox(LABc_SPEC_LOTUS_INSTALL);
		// col 0, row 2, resize wts = 1.0, anchor = WEST, fill type = NONE
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		((GridBagLayout) lotusPanel.getLayout()).setConstraints(
				m_specifyLotusInstallCB, gbc);
		lotusPanel.add(m_specifyLotusInstallCB);

		// Lotus installation path on backup client
		m_lotusInstallPathTF = new CommonTextField();
		m_lotusInstallPathTF.setEnabled(false);
		m_lotusInstallPathTF.setEditable(false);
		// col 0, row 3, resize wts = 1.0, anchor = WEST, fill type = HORIZONTAL,
		// insets = 0, 0, 0, 0
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout) lotusPanel.getLayout()).setConstraints(
				m_lotusInstallPathTF, gbc);
		lotusPanel.add(m_lotusInstallPathTF);

		// These card names must match the ones passed to cardLayout.show in setClientAttributes.
		// Lotus is added first, so it is the card shown until setClientAttributes runs.
		cardPanel.add(SHOW_LOTUS, lotusPanel);
		cardPanel.add(SHOW_ARCHIVE, archivePanel);

		// Backup Key/Keyword Phrase

		// label
		label1 = new CommonLabel(LAB_BACKUP_KEY);
		// col 0, row 4, resize wts = 1.0, anchor = WEST, fill type = NONE,
		// insets
		// = 0, 10, 0, 0
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout) getLayout()).setConstraints(label1, gbc);
		add(label1);

		// text field
		m_keywordPhrase = new CommonTextField();
		// col 0, row 5, resize wts = 1.0, anchor = WEST, fill type =
		// HORIZONTAL,
		// insets = 0, 10, 10, 10
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 10, 10);
		((GridBagLayout) getLayout()).setConstraints(m_keywordPhrase, gbc);
		add(m_keywordPhrase);

		// Button panel

		panel1 = new JPanel();
		panel1.setLayout(new GridLayout(1, 3, 10, 0));
		// col 0, row 9, resize wts = 1.0, anchor = EAST, fill type = NONE,
		// insets = 10, 0, 10, 10
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.weightx = 1.0d;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 0, 10, 10);
		((GridBagLayout) getLayout()).setConstraints(panel1, gbc);
		add(panel1);

		// Buttons: StartBackup, CancelBackup

		// StartBackup Button
		startButton = new JVButton(BT_STARTBKP);
		panel1.add(startButton);

		// CancelBackup Button
		cancelButton = new JVButton(BT_Cancel);
		panel1.add(cancelButton);

		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);

		SymAction lSymAction = new SymAction();
		startButton.addActionListener(lSymAction);

		cancelButton.addActionListener(lSymAction);

		m_removeFiles.addActionListener(lSymAction);

		CheckBoxListener cbListener = new CheckBoxListener();
		m_specifyPartitionServer_CB.addItemListener(cbListener);
		m_specifyLotusInstallCB.addItemListener(cbListener);

		setTitle(LAB_BACKUP_F);
		// Sizes the dialog to its components' preferred sizes.
		pack();

	}

	/**
	 * Only enables the button. An empty selection does not disable it.
	 */
	private void processSelectionChange() {
		int[] selectedItems = table_.getSelectedRows();

		if (selectedItems.length > 0) {
			m_removeFiles.setEnabled(true);
			setDefaultButton(m_removeFiles);
		} // endif -- one or more items are selected
	}

	// Grow the dialog by its insets once and shift the components inside them.
	public void addNotify() {
		// The size is read before the peer exists, because insets are only known after
		// super.addNotify.
		Dimension d = getSize();
		super.addNotify();
		// addNotify can run again after removeNotify, so the growth and shift are applied only
		// once.
		if (fComponentsAdjusted) {
			return;
		}
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width,
				insets.top + insets.bottom + d.height);
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	JCheckBox m_archiveFiles;

	CommonLabel label1;

	CommonTextField m_keywordPhrase;

	JPanel panel1;

	JVButton startButton;

	JVButton cancelButton;

	JVButton m_removeFiles;

	JCheckBox m_specifyPartitionServer_CB;

	CommonTextField m_partitionServerTF;

	JCheckBox m_specifyLotusInstallCB;

	CommonTextField m_lotusInstallPathTF;

	JPanel cardPanel;

	CardLayout cardLayout;

	JPanel lotusPanel;

	JPanel archivePanel;

	ServerComboBox serverCB;

	public BackupDialog(Frame parent, String title, boolean modal,
			boolean onAPC) {
		this(parent, modal, onAPC);
		setTitle(title);
	}

	private void setSelectedServer(String serverName) {
		serverCB.setSelectedItem(serverName);
	}

	public void setVisible(boolean b) {
		if (b) {
			// Center the dialog over its parent
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(bounds.x + (bounds.width - abounds.width) / 2,
					bounds.y + (bounds.height - abounds.height) / 2);

			if (lastServer != null) {
				setSelectedServer(lastServer);
			}

			m_result = CANCEL;

			// Re-enabled on every show. windowOpened disables it again when the table has no rows.
			startButton.setEnabled(true);
			setDefaultButton(startButton);

			requestFocus();
		}

		// When the dialog is modal, this call does not return until the dialog is hidden, so all
		// setup must come before it.
		super.setVisible(b);
	}

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			// Closing the window only hides the dialog and does not set m_result.
			Object object = event.getSource();
			if (object == BackupDialog.this)
				Dialog1_WindowClosing(event);
		}

		/**
		 * Invoked when a window has been opened.
		 */
		public void windowOpened(WindowEvent event) {
			// An empty table leaves nothing to back up or remove. This overrides the enabling done
			// in setVisible.
			if (table_.getRowCount() < 1) {
				m_removeFiles.setEnabled(false);
				startButton.setEnabled(false);
			}
		}
	}

	void Dialog1_WindowClosing(WindowEvent event) {
		this.setVisible(false);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == startButton)
				startBackup();
			else if (object == cancelButton)
				cancelBackup();
			else if (object == m_removeFiles)
				removeFiles();
		}
	}

	class CheckBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			if (object == m_specifyPartitionServer_CB) {
				m_partitionServerTF
						.setEnabled(m_specifyPartitionServer_CB.isSelected());
				m_partitionServerTF
						.setEditable(m_specifyPartitionServer_CB.isSelected());
			} else if (object == m_specifyLotusInstallCB) {
				m_lotusInstallPathTF
						.setEnabled(m_specifyLotusInstallCB.isSelected());
				m_lotusInstallPathTF
						.setEditable(m_specifyLotusInstallCB.isSelected());
			}
		}
	}

	void startBackup() {
		//Connect to the server portal to access the delegate.
		if (barDelegate == null) {
			barDelegate =
				PortalControl.getServerPortal(this.jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
		}

		// Set before hiding, so a caller resuming after a modal show sees STARTBACKUP.
		m_result = STARTBACKUP;
		setVisible(false);
	}

	void cancelBackup() {
		m_result = CANCEL;

		setVisible(false);
	}

	public int getResult() {
		return m_result;
	}

	public String getKeyword() {
		// Whitespace-only input comes back as an empty string.
		return m_keywordPhrase.getText().trim();
	}

	public boolean getDoingArchive() {
		return m_archiveFiles.isSelected();
	}

	//Replace the contents of the selections table.
	public void loadTable(Vector vector) {
		backupSelectionsTableModel_.setData(vector);
	}

	//Enable or disable the archive check box and clear it.
	public void setAllowArchive(boolean tf) {
		m_archiveFiles.setEnabled(tf);
		// Always cleared, so an archive choice never carries over to the next request.
		m_archiveFiles.setSelected(false);
	}

	public void setConfig(JBPConfig jbpConfig) {
		jbpConfig_ = jbpConfig;
	}

	public void setServer(String server) {
		lastServer = server;
	}

	public void setServerList(Vector v) {
		// The list is replaced, not appended to. Each element of v must be a Client, or the cast
		// throws.
		serverCB.removeAllItems();
		String serverName = null;
		for (int i = 0; i < v.size(); i++) {
			serverName = ((Client) v.elementAt(i)).getName();
			serverCB.addItem(serverName);
		}
	}

	public String getServerName() {
		return (String) serverCB.getSelectedItem();
	}

	public void setClientAttributes(int clientType) {

		//Reset the partition server option, then show the
		//lotus or archive panel.
		m_specifyPartitionServer_CB.setSelected(false);
		// Set directly so the field is disabled even if no item event fires. The Lotus install
		// option and its path are not reset here.
		m_partitionServerTF.setEnabled(false);
		m_partitionServerTF.setEditable(false);
		// Client type 25 gets the Lotus options
		if (clientType == 25) {
			cardLayout.show(cardPanel, SHOW_LOTUS);
		} else {
			cardLayout.show(cardPanel, SHOW_ARCHIVE);
		}
	}

	/**
	 * Order is fixed: NOTES_INI_PATH first, then LOTUS_INSTALL_PATH. Blank values are dropped. The
	 * result is never null; with no options it is an empty array. Example: partition server " /srv
	 * " ticked gives ["NOTES_INI_PATH=/srv"].
	 */
	public String[] getLotusDirectives() {
		ArrayList lotusOpts = new ArrayList();
		if (m_specifyPartitionServer_CB.isSelected()) {
			String serverPart = m_partitionServerTF.getText().trim(); // remove
			// white
			// space
			// before
			// and
			// after
			if (serverPart.length() > 0)
				lotusOpts.add("NOTES_INI_PATH=" + serverPart);
		}
		if (m_specifyLotusInstallCB.isSelected()) {
			String installPart = m_lotusInstallPathTF.getText().trim(); // remove
			// white
			// space
			// before
			// and
			// after
			if (installPart.length() > 0)
				lotusOpts.add("LOTUS_INSTALL_PATH=" + installPart);
		}
		String[] optArray;
		if (lotusOpts.size() > 0) {
			optArray = new String[lotusOpts.size()];
			lotusOpts.toArray(optArray);
		} else {
			optArray = new String[0];
		}
		return optArray;
	}

	//Set the table title, with the request count when there is one.
	public void setTableTitle(int requestNbr, String requestType) {
		String tableTitle = null;
		String[] args = null;
		String titleFmt = null;
		// A count of zero or less uses the single form, with only the request type as argument.
		// For example, 3 gives the arguments {"3", requestType}.
		if (requestNbr > 0) {
			titleFmt = LAB_MULT_BACKUP_L;
			args = new String[2];
			args[0] = String.valueOf(requestNbr);
			args[1] = requestType;
		} else {
			titleFmt = LAB_BACKUP_L;
			args = new String[1];
			args[0] = requestType;
		}

		tableTitle = SharedUtil.format(titleFmt, args);
		tablePane_.setTableTitleText(tableTitle);
	}

	//Return the lotus directives followed by all pathnames in the table.
	public String[] getSelectedFiles() {
		int nbrRows = table_.getRowCount();

		String[] lotusDirectives = getLotusDirectives();

		// Directives come first, then every row of the table, selected or not. For example, 2
		// directives and 5 rows give length 7, with paths at indices 2 to 6.
		String[] selectedFiles = new String[nbrRows + lotusDirectives.length];
		if (lotusDirectives.length > 0) {
			java.lang.System.arraycopy(lotusDirectives, 0, selectedFiles, 0,
					lotusDirectives.length);
		}
		int offset = lotusDirectives.length;
		for (int i = 0; i < nbrRows; i++) {
			selectedFiles[i + offset] = (String) backupSelectionsTableModel_
					.getValueAt(i, COL_NAME);
		}

		return selectedFiles;
	}

	private void removeFiles() {
		boolean tableEmpty = false;

		// The indices are taken before any removal. Removing from the highest index down keeps the
		// lower ones valid; for example, {1,3} removes 3 and then 1.
		int[] selectedRows = table_.getSelectedRows();

		if (selectedRows != null) {
			//Delete the selected rows from the table, last first.
			for (int i = selectedRows.length - 1; i >= 0; i--) {
				// With a single row left, index 0 is the only valid one.
				if (table_.getRowCount() == 1) {
					backupSelectionsTableModel_.removeRow(0);
					tableEmpty = true;
				} else {
					backupSelectionsTableModel_.removeRow(selectedRows[i]);
				}

				// With the table now empty, Start is disabled and Cancel becomes the default
				// button.
				if (tableEmpty) {
					startButton.setEnabled(false);
					setDefaultButton(cancelButton);
				} else {
					setDefaultButton(startButton);
				}
			}
		}

		// Disabled after every removal, even when rows remain.
		m_removeFiles.setEnabled(false);
	}

	//Enable the "Remove file" button when rows are selected
	public void selectionChanged() {
		// Same rule as processSelectionChange; this one is called through TableSelectionListener.
		int[] selectedFiles = table_.getSelectedRows();

		if (selectedFiles.length > 0) {
			m_removeFiles.setEnabled(true);
			setDefaultButton(m_removeFiles);
		}
	}

	/**
	 * Reports its preferred size as its minimum, so GridBagLayout never squeezes it below the
	 * 150x25 set in the constructor.
	 */
	class ServerComboBox extends LightComboBox {

		public Dimension getMinimumSize() {
			return super.getPreferredSize();
		}
	}

	//	***********************************************************************************///
	//

	//	Class: BackupSelectionsTableModel
	//
	//  Description
	//      This is the model for the table that contains the list of files
	//      that have been selected for backup.
	//
	//  Data
	//      one column: file or directory name
	//

	//	***********************************************************************************///
	class BackupSelectionsTableModel extends AbstractTableModel {

		/**
		 * setData stores the caller's vector itself, so removeRow also removes from that vector.
		 */
		private Vector data_ = new Vector();

		private String[] columnHeaders = {

		/* COL_NAME */LocalizedConstants.LAB_NAME_C, };

		public BackupSelectionsTableModel() {
		}

		public int getColumnCount() {
			return NUM_COLS;
		}

		public int getRowCount() {
			return data_.size();
		}

		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		public Object getValueAt(int row, int column) {
			switch (column) {
			case COL_NAME:
				// Elements must be Strings, or the cast throws.
				return (String) data_.elementAt(row);
			default:
				return "";
			}
		}

		public void setValueAt(Object value, int row, int col) {
			fireTableCellUpdated(row, col);
		}

		public void setData(Vector data) {
			data_ = data;

			fireTableDataChanged();
		}

		public void setIconAt(Icon icon, int row) {
		}

		public Icon getIcon(int rowIndex) {
			return null;
		}

		public Class getColumnClass(int col) {
			return String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		//Just return the pathname for the selected row.
		public String getRowObject(int row) {
			return (String) data_.elementAt(row);
		}

		//Delete the row.
		public void removeRow(int row) {
			// Throws if row is out of range. The full data-changed event makes the table redraw
			// every row.
			data_.remove(row);
			fireTableDataChanged();
		}

	}//End class BackupSelectionsTableModel.

}

/*
 * Drives the NDMP-hosts step of the device wizard: it lists the NDMP hosts known to the server in
 * a one-column checkbox table and records which ones each scanned host should use. initialize()
 * reads the wizard's scan hosts, collects those with NDMP scanning on, and switches to
 * single-check mode with a warning when any of them reports a release number below 600000. It then
 * fetches the server's host names, wires the New, Change and Delete actions once, and fills the
 * table from global info. The page is handed to those actions and also implements the device-model
 * callbacks: a null event sets a busy wait cursor, and a real event reloads the rows and clears
 * it. nextClicked() copies the checked rows into every NDMP-scanning WizardHostInfo, and
 * getNextPanel() picks panel 3, 4 or 5 from the ACS and TLM scan flags.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.ChangeNDMPHostAction;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.DeleteNDMPHostAction;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.NewNDMPHostAction;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;

/**
 * This class prompts the user for the NDMP host Note: This class extends the
 * DeviceWizardPanel to use some common methods and instantiation
 */
class NDMPServerPage extends DeviceWizardPanel
		implements ExecuteWizardPanel, ListSelectionListener, ActionListener, vrts.nbu.admin.icache.misc.adapter.DeviceModelListener {

	private JVTable						table_;
	private JVTablePane					tablePane_;
	/**
	 * Holds the NDMPServerInfo row objects; the check state of each row lives in checkBoxMap_,
	 * keyed by row index.
	 */
	private NdmpServerTableModel		ndmpTableModel_;
	private CheckBoxTableMap			checkBoxMap_;
	private CommonImageButton			addButton_, changeButton_,
			deleteButton_;
	/**
	 * Created on the first initialize() and reused, so revisiting the page refreshes the host
	 * lists without adding a second listener to a button.
	 */
	private NewNDMPHostAction			newAction_ = null;
	private ChangeNDMPHostAction		changeAction_ = null;
	private DeleteNDMPHostAction		deleteAction_ = null;
	/**
	 * Replaced on every initialize() and nulled by cleanup(), so nextClicked() relies on
	 * initialize() having run since the last cleanup().
	 */
	private vrts.nbu.admin.icache.misc.dto.WizardHostInfo[]
										scanHosts_ = null;
	/**
	 * True once any NDMP-scanning host is back-level; it limits checking to one row and makes
	 * newly listed rows start unchecked.
	 */
	private boolean						pre60serverIncluded_ = false;

	/**
	 * constructor
	 */
	public NDMPServerPage(DeviceWizardInfo wizardInfo)
	{
		super(2, wizardInfo,
			  LB_NDMP_Hosts, LB_NDMPServerPage_0, false);
	}// NDMPServerPage()

	protected Component createMainPanel()
	{
		JPanel mainPanel = new JPanel();

		// initialize buttons
		addButton_ = new CommonImageButton(BTe_New_e);
		// New is always available, while Change and Delete stay disabled until valueChanged() sees
		// a selected row.
		addButton_.setEnabled(true);
		// The page listens on all three buttons, so any press runs actionPerformed() and marks the
		// page busy; the matching action listeners are added later in initialize().
		addButton_.addActionListener(this);

		changeButton_ = new CommonImageButton(BTe_Change_a);
		changeButton_.setEnabled(false);
		changeButton_.addActionListener(this);

		deleteButton_ = new CommonImageButton(BT_Delete);
		deleteButton_.setEnabled(false);
		deleteButton_.addActionListener(this);

		// initialize table
		// handle table model
		ndmpTableModel_ = new NdmpServerTableModel();
		ndmpTableModel_.addTableModelListener(new TableModelListener()
		{
			public void tableChanged(TableModelEvent e)
			{
				processTableModelChange();
			}
		});

		// handle checkboxes
		checkBoxMap_ = new CheckBoxTableMap(ndmpTableModel_);

		tablePane_ = new JVTablePane(checkBoxMap_);

		table_ = tablePane_.getTable();
		// Single selection matches the buttons: Change needs exactly one row and Delete at least
		// one.
		table_.setMultipleSelectionAllowed(false);
		table_.addListSelectionListener(this);
		CheckBoxCellEditToolkit cbToolkit =
		new CheckBoxCellEditToolkit();
		// Checkbox editing goes on column 0, the model's only column.
		cbToolkit.install(table_, COL_NDMP_FILER);

		// set up the column sizes
		double[] sizes =
		{ .2, .8 };
		table_.autoAdjustColumnsToViewportSize(sizes, 225);

		//___Now assemble all of the comonents ___

		// assemble table and buttons
		mainPanel.setLayout(new GridBagLayout());
		constrain(tablePane_, mainPanel, 18,
			1, new Insets(0, 0, 0, 24), 1.0, 1.0,
			1, 1);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		constrain(addButton_, buttonPanel, 12, 1,
			new Insets(0, 0, 8, 36), 0.0, 0.0, 0,
			1);
		constrain(changeButton_, buttonPanel, 12,
			1, new Insets(0, 0, 8, 36), 0.0, 0.0,
			0, 1);
		constrain(deleteButton_, buttonPanel, 12,
			1, new Insets(0, 0, 8, 36), 0.0, 0.0,
			0, 1);
		constrain(buttonPanel, mainPanel, 12,
			2, new Insets(0, 0, 0, 36), 0.0,
			1.0, 0, 1);

		return mainPanel;
	}// createMainPanel()

	public void initialize(Object an_obj)
	{
		scanHosts_ =
				this.getDeviceWizardInfo().getScanHosts();

		// clear any previous data
		ndmpTableModel_.clearData();

		// allow NDMP fileers to be selected or not depending on the state
		// of the SCAN_NDMP state change
		ArrayList ndmpHostList = new ArrayList();
		vrts.nbu.admin.icache.misc.dto.WizardHostInfo
				hostInfo;
		// Example: hosts A (NDMP scan on, release 550000) and B (NDMP scan off) give the list [A]
		// and set the back-level flag.
		for (int i = 0; i < scanHosts_.length; i++)
		{
			hostInfo = scanHosts_[i];
			if (hostInfo.getNDMPScan())
			{
				ndmpHostList.add(hostInfo.getHostname());
				if (hostInfo.getHostInfo().getMMReleaseVersionNumber() < 600000)
				{
					pre60serverIncluded_ = true;
				}
			} // if

		} // for

		if (pre60serverIncluded_)
		{
			// display a message that the NDMP multiple selection
			// is not allowed
			Window win = getVisibleWindow();
			String title;
			if (win instanceof Dialog)
			{
				title = ((Dialog)
						win).getTitle();
			} // if
			else
			{
				title = ((Frame) win).getTitle();
			} // else

			JOptionPane.showMessageDialog(win, LB_NDMP_BACK_LEVEL_SUPPORT,
				title, JOptionPane.WARNING_MESSAGE);
			// From here on, only one NDMP host can be checked.
			checkBoxMap_.setMultiSelectAllowed(false);

		} // if

		String[] ndmpHostNameList = new String[ndmpHostList.size()];
		ndmpHostNameList = (String[]) ndmpHostList.toArray(ndmpHostNameList);

		// Exposes the table's current selection to the Change and Delete actions; listener
		// registration does nothing, so this object only answers when asked.
		ItemSelectable it = new ItemSelectable()
		{
			public Object[] getSelectedObjects()
			{
				return table_.getSelectedRowObjects();
			}

			public void addItemListener(ItemListener l)
			{}

			public void removeItemListener(ItemListener l)
			{}
		};

		// pre-fetch data from server
		Dialog dialog = getDeviceWizardInfo().getDialog(this);
		vrts.nbu.admin.icache.ServerPortal serverPortal = null;
		vrts.nbu.admin.icache.ServerDelegate serverDelegate = null;
		String[] serverList = null;

		serverPortal = getDeviceWizardInfo().getServerPortal();
		// The delegate is looked up by the portal's subject and server name; the host names in its
		// global info go to the New and Change actions.
		serverDelegate =
		vrts.nbu.admin.icache.DelegateControl.getServerDelegate(serverPortal
			.getSubject(), serverPortal.getServerName());
		serverList =
		serverDelegate.getHostPortal().getGlobalInfo(
			serverDelegate.getServerName()).getHostnames();

		if (newAction_ == null)
		{
			newAction_ =
					new NewNDMPHostAction(dialog, serverDelegate, this);
			addButton_.addActionListener(newAction_);
			addButton_.setActionCommand("new-ndmp-host");
		}
		newAction_.setHostNames(serverList);
		newAction_.setDeviceDiscHostNames(ndmpHostNameList);

		if (changeAction_ == null)
		{
			changeAction_ =
					new ChangeNDMPHostAction(dialog, serverDelegate, this);
			changeAction_.setItemSelectable(it);
			changeButton_.addActionListener(changeAction_);
			changeButton_.setActionCommand("change-ndmp-host");
		}
		changeAction_.setHostNames(serverList);
		changeAction_.setDeviceDiscHostNames(ndmpHostNameList);

		// Delete gets only the selection source and the portal, with no host name lists.
		if (deleteAction_ == null)
		{
			deleteAction_ = new DeleteNDMPHostAction(dialog, this,
					serverPortal);
			deleteAction_.setItemSelectable(it);
			deleteButton_.addActionListener(deleteAction_);
			deleteButton_.setActionCommand("delete-ndmp-host");
		}

		// Because the rows were cleared first, addData() finds no earlier entry for any host, so
		// every row gets the default state: checked unless a back-level host was found.
		ndmpTableModel_.clearData();
		addRowsToTable();

	}// initialize()

	/**
	 * Uses the HostDelegate to get the list of NDMP hosts
	 */
	private void addRowsToTable()
	{
		// delegate
		vrts.nbu.admin.icache.common.adapter.HostDelegate delegate =
		getDeviceWizardInfo().getServerPortal().getHostDelegate();

		vrts.nbu.admin.icache.misc.dto.GlobalInfo globalInfo = null;

		// If the portal call fails, globalInfo stays null and the method returns with the table
		// left unchanged.
		try
		{
			vrts.nbu.admin.icache.ServerPacket pack =
			delegate.getGlobalInfo(false);
			// The global info is the first object in the returned packet.
			globalInfo = (vrts.nbu.admin.icache.misc.dto.GlobalInfo)
					pack.getObjects()[0];
		}
		catch (vrts.nbu.admin.icache.PortalException ex)
		{
			// empty
		}

		if (globalInfo == null)
		{
			return;
		}

		vrts.nbu.admin.icache.misc.dto.NDMPServerInfo[]
				ndmpHosts = globalInfo.getNDMPHostInfo();

		// addData() keeps the check state of hosts that were already listed.
		ndmpTableModel_.addData(ndmpHosts);

		table_.adjustColumnWidthsToPreferredSize();
	}// addRowsToTable()

	/**
	 * After cleanup(), initialize() must run again before nextClicked(), which walks scanHosts_.
	 */
	public void cleanup()
	{
		ndmpTableModel_.clearData();
		scanHosts_ = null;
	}// cleanup()

	public void actionPerformed(ActionEvent e)
	{
		// The busy flag set here is cleared by globalInfoUpdate() with a non-null event or by
		// portalException().
		setBusy(true);
	}// actionPerformed()

	private boolean busyState = false;
	private Object busyLock = new Object();

	/**
	 * Swaps the flag under busyLock and returns the old value; for example, setBusy(true) on an
	 * idle page returns false.
	 */
	private boolean setBusy(boolean busy)
	{
		boolean isAlreadyBusy;
		synchronized (busyLock)
		{
			isAlreadyBusy = busyState;
			busyState = busy;
		} // synchronized( busyLock )
		return (isAlreadyBusy);

	}// setBusy()

	/**
	 * Called from the execute() function on the main wizard panel.
	 */
	public void startExecution()
	{
		// empty
	}// startExecution()

	/**
	 * This is an implementation of the nextClicked() method defined in
	 * WizardPanel
	 */
	public boolean nextClicked()
	{

		vrts.nbu.admin.icache.misc.dto.WizardHostInfo
				hostInfo;
		// Each host's NDMP list is cleared first so that pressing Next again does not duplicate
		// entries. Example: rows X (checked) and Y (unchecked), hosts A (NDMP on) and B (off): A
		// gets [X] and B gets an empty list.
		for (int i = 0; i < scanHosts_.length; i++)
		{
			hostInfo = scanHosts_[i];
			hostInfo.clearNDMPHostList();
			if (hostInfo.getNDMPScan())
			{

				int count = ndmpTableModel_.getRowCount();
				//Now add all of the selected NDMP servers to the host info
				for (int j = 0; j < count; j++)
				{
					if (checkBoxMap_.isSelected(j))
					{
						hostInfo.addNDMPServer ((NDMPServerInfo) ndmpTableModel_.getRowObject(j));
					} // if
				} // for

			} // if
		} // for
		// Navigation is never blocked here.
		return true;
	}// nextClicked()

	public int getNextPanel()
	{
		// ACS takes precedence over TLM, and panel 5 follows when neither scan is set.
		if (getDeviceWizardInfo().getACSScan())
		{
			return 3;
		} // if

		if (getDeviceWizardInfo().getTLMScan())
		{
			return 4;
		} // if

		return 5;
	}// getNextPanel()

	public int getPreviousPanel()
	{
		return 1;
	}// getPreviousPanel()

	public Object getNextArgument()
	{
		return null;
	}// getNextArgument()

	/**
	 * @return true, if Help page is available on this panel
	 */
	public boolean helpPageAvailableHere()
	{
		return true;
	}// helpPageAvailableHere()

	/*
	 * Get the HelpTopicInfo associated to this wizardpanel.
	 */
	protected HelpTopicInfo	helpTopicInfo_	= null;

	public HelpTopicInfo getHelpTopicInfo()
	{
		String helpSet = "Wizard";

		// Created on first request and cached for later calls.
		if (helpTopicInfo_ == null)
		{
			//Lazy initialize this HelpTopicInfo object...
			helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizNDMPHosts");
		}
		return helpTopicInfo_;
	}// getHelpTopicInfo()

	class NdmpServerTableModel extends AbstractTableModel implements vrts.common.swing.table.VTableEnhancedModel
	{

		/**
		 * clearData() and addData() replace this list rather than emptying it.
		 */
		private ArrayList ndmpServerInfo_ = null;

		private String[] columnHeaders =
		{ LocalizedConstants.CH_NDMP_Host };

		public NdmpServerTableModel()
		{
			ndmpServerInfo_ =
				new ArrayList();
		}// NdmpServerTableModel

		/**
		 * required methods for TableModel
		 */

		public int getColumnCount()
		{
			return 1;
		}// getColumnCount()

		public int getRowCount()
		{
			return ndmpServerInfo_.size();
		}// getRowCount()

		public String getColumnName(int column)
		{
			// Only index 0 has a header.
			return columnHeaders[column];
		}// getColumnName()

		public Object getValueAt(int row, int column)
		{
			switch (column)
			{
			case COL_NDMP_FILER:
				return ((vrts.nbu.admin.icache.misc.dto.NDMPServerInfo)
						ndmpServerInfo_.get(row)).getNDMPServerName();

			default:
				return "";
			}
		}// getValueAt()

		/**
		 * Nothing is stored; the call only fires a cell-update event.
		 */
		public void setValueAt(Object value, int row, int col)
		{
			fireTableCellUpdated(row, col);
		}// setValueAt()

		//  end TableModel methods

		public void clearData()
		{
			ndmpServerInfo_ =
				new ArrayList();

			fireTableDataChanged();
		}// clearData()

		/**
		 * Snapshots the old check states by index, rebuilds the list, and gives each incoming host
		 * its old state when equals() finds it in the old list, otherwise the default. Example:
		 * old [A checked, B unchecked] and new [B, C] give B unchecked at row 0 and C checked at
		 * row 1 when no back-level host was found.
		 */
		public void addData(vrts.nbu.admin.icache.misc.dto.NDMPServerInfo[] info)
		{
			ArrayList oldInfo = ndmpServerInfo_;
			// The snapshot must be taken before the list is replaced, because checkBoxMap_ indexes
			// rows of the current contents.
			boolean[] oldSelection = new boolean[ndmpServerInfo_.size()];
			for (int i = 0; i < ndmpServerInfo_.size(); i++)
				oldSelection[i] = checkBoxMap_.isSelected(i);

			ndmpServerInfo_ =
				new ArrayList(info.length);

			for (int i = 0; i < info.length; i++)
			{
				ndmpServerInfo_.add(i, info[i]);
				int oldPos = oldInfo.indexOf( info[i] );
				if (oldPos < 0)
					checkBoxMap_.setSelected(pre60serverIncluded_ == false, i);
				else
					checkBoxMap_.setSelected(oldSelection[oldPos], i);
			} // for

			fireTableDataChanged();
		}// addData()

		/*
		 * for the column classes
		 */
		public Class getColumnClass(int column)
		{
			switch (column)
			{
			case COL_NDMP_FILER:
				return String.class;
			default:
				return Object.class;
			}
		}

		public boolean isCellEditable(int row, int col)
		{
			// Only the checkbox column accepts edits.
			return col == COL_NDMP_FILER;
		}// isCellEditable()

		// VTableEnhancedModel methods
		public Icon getIcon(int row)
		{
			return null;
		}// getIcon()

		public Object getRowObject( int row )
		{
			return ndmpServerInfo_.get( row );
		}

		/**
		 * The row object itself serves as the row key.
		 */
		public Object getRowKey( int row )
		{
			return ndmpServerInfo_.get( row );
		}

		public String getModelIdentifier()
		{
			return "NDMPHostDeviceWizard";
		}

		public String getColumnIdentifier( int columnIndex )
		{
			switch ( columnIndex )
			{
			case COL_NDMP_FILER: return "1";
			default: return "";
			}
		}
	}// NdmpServerTableModel class

	void processTableModelChange()
	{}

	/**
	 * A final int initialised with a constant, so it can serve as a switch case label.
	 */
	private final int	COL_NDMP_FILER	= 0;

	public void valueChanged(ListSelectionEvent e)
	{
		// Change needs exactly one selected row; Delete needs at least one.
		int[] selectedRows = table_.getSelectedDataModelRows();
		changeButton_.setEnabled(selectedRows.length == 1);
		deleteButton_.setEnabled(selectedRows.length > 0);
	}

	public void globalInfoUpdate(vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent e)
	{
		// A null event marks the start of an operation; a real event carries fresh data, so the
		// rows are reloaded and the busy state ends.
		if (e == null)
		{
			setWaitCursor(true);
			setBusy(true);
		}
		else
		{
			addRowsToTable();
			setWaitCursor(false);
			setBusy(false);
		}
	}

	public void askDaemonRestart(vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent e)
	{}

	public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent event)
	{
		// The portal error is shown to the user, and the busy cursor and flag are cleared so the
		// page can be used again.
		AttentionDialog.showMessageDialog(this, event.getPortalException()
				.getMessage(), "");
		setWaitCursor(false);
		setBusy(false);
	}
}// class NDMPServerPage

/*
 * Shows a dialog that lists the qualification test history of drives or robots on a host picked
 * from a combo box, along with the step results of the selected test. Every server call goes
 * through the DevQualDelegate taken from the ServerPortal. deviceType_ (0 for drive, 1 for robot)
 * decides whether the device name goes in the drive or the robot argument slot of those calls. A
 * TableUpdater thread polls history and step results and hands each table update to the Swing
 * event thread. The listeners, button handlers and poller share selectedTestRow,
 * selectedResultRow, tests and results, and refresh() stops the current poller before starting
 * another, so only one keeps posting updates.
 */
package vrts.nbu.admin.devicemgmt.devqual;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.shared.utilities.Debug;

public class DevQualTool extends BaseDialog implements ActionListener,
ItemListener, LocalizedConstants, DevQualConstants {
	
	/**
	 * Pause in milliseconds at the end of each poll cycle, passed to Thread.sleep after both
	 * fetches of that cycle.
	 */
	final static int timer = 20000;
	/**
	 * Pause in milliseconds between fetching the test history and fetching the step results within
	 * one poll cycle.
	 */
	final static int intermission = 300;
	DeviceMgmtInf deviceMgmtInf_ = null;
	GlobalInfo globalInfo = null;
	Frame owner = null;
	private ServerPortal serverPortal_ = null;
	int deviceType_ = 0;
	private JPanel mainPanel = new JPanel(new GridBagLayout());
	private JPanel buttonPanel = new JPanel(new GridBagLayout());
	private JPanel deviceHostPanel = new JPanel(new GridBagLayout());
	private JPanel testPanel = new JPanel(new GridBagLayout());
	private JPanel resultPanel = new JPanel(new GridBagLayout());
	private CommonImageButton stopTestButton = null;
	private CommonImageButton propertyButton = null;
	private CommonImageButton sendButton = null;
	private CommonImageButton deleteButton = null;
	private CommonImageButton detailButton = null;
	private CommonImageButton continueButton = null;
	private LightComboBox deviceHostChoice = null;
	private JVScrollPane testScrollPane = null;
	private JVScrollPane resultScrollPane = null;
	private JVTable testTable = null;
	private JVTable resultTable = null;
	private DefaultTableModel testTableModel = null;
	private DefaultTableModel resultTableModel = null;	
	private DeviceTestDialog driveTestDialog = null;
	private TestPropDialog testPropDialog = null;
	private StepDetailDialog stepDetailDialog = null;
	private SendEmailDialog sendEmailDialog = null;
	private DevQualDelegate devQualDelegate = null;
	private TableUpdater tableUpdater = null;
	/**
	 * Row of the Test History table the dialog treats as selected; -1 means none, which makes the
	 * next updateTestTable pick the last row.
	 */
	private int selectedTestRow = -1;
	/**
	 * Row of the result table to keep selected across refreshes; -1 means none, and
	 * getSelectedStep and getSelectedStepStatus read this row rather than the table's live
	 * selection.
	 */
	private int selectedResultRow = -1;
	private String selectedDevice = null;
	private String selectedTime = null;
	private String selectedTestStatus = null;
	private String selectedStep = null;
	private String selectedStepStatus = null;
	/**
	 * Last step results fetched, written both by the poller thread and by the Swing thread when
	 * the user picks a test row.
	 */
	String[][] results = null;
	/**
	 * Last test history fetched by the poller; a failed fetch keeps this value.
	 */
	String[][] tests = null;
	
	/*
	 * Constructor.
	 */
	public DevQualTool(DeviceMgmtInf dmInf, Frame frame, ServerPortal serverPortal, int type) {
		// Builds the three stacked panels and the button bar before populateHosts, because filling
		// the combo box can fire an item event whose refresh() uses the buttons and tables.
		super(frame, null, false, null);
		deviceType_ = type;
		deviceMgmtInf_ = dmInf;
		serverPortal_ = serverPortal;
		globalInfo = deviceMgmtInf_.getGlobalInfo(true);
		devQualDelegate = serverPortal.getDevQualPortal();
		// A PortalException here is ignored and the dialog is still built.
		try { devQualDelegate.fetchQualificationTestInfo(); }
		catch(PortalException e) {}
		owner = frame;
		// Only types 0 and 1 set a title; any other value leaves it unset.
		if (type == 0) setTitle(DG_Drive_Qualification);
		else if (type == 1) setTitle(DG_Robot_Qualification);
		// Row 0 gets no vertical weight, so extra height is shared by the two table panels in rows
		// 1 and 2.
		GUIHelper.addTo(mainPanel, createDeviceHostPanel(), 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(10, 10, 10, 10), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, createTestPanel(), 0, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(mainPanel, createResultPanel(), 0, 2,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);
		setLayout(new java.awt.BorderLayout());
		add(mainPanel, "Center");
		add(createButtonPanel(), "South");
		populateHosts(globalInfo.getHostnames());		
		// Closing the window from its frame runs cleanUp, the same path as the Close button, so
		// the poller stops and the tables are emptied.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				cleanUp();
			}
		});
		pack();
		setVisible(true);
	}

	/*
	 * Create the Device and Host selection panel.
	 */
	private JPanel createDeviceHostPanel() {
		CommonLabel deviceHostLabel = new CommonLabel(LBc_Device_host);
		deviceHostChoice = new LightComboBox();
		// The dialog itself listens for host changes; see itemStateChanged.
		deviceHostChoice.addItemListener(this);
		GUIHelper.addTo(deviceHostPanel, deviceHostLabel, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
		GUIHelper.addTo(deviceHostPanel, deviceHostChoice, 0, 1,
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 10, 200), 1.0, 1.0, 0, 1);
		return deviceHostPanel;
	}

	/*
	 * Create the Test panel
	 */
	private JPanel createTestPanel() {
		String column = null;
		// The first column is headed by drive name for type 0 and robot number otherwise, and
		// holds the device name passed to every delegate call.
		if (deviceType_ == 0) column = CH_Drive_Name;
		else column = CH_Robot_Number;
		
		// The sixth column "type" holds a code that is later read at index 5 to decide whether
		// Send is enabled.
		String[] columnHeaders = {column, CH_Date_Time, CH_Test_Type, CH_Path,
			                      CH_Status, "type"};
		testTableModel = new DefaultTableModel(columnHeaders, 0) {
			  // Returns false for every cell, so neither table can be edited in place.
			  public boolean isCellEditable(int c, int r) {
			    return false;
			  }
		};			 
		testTable = new JVTable(testTableModel);
		// Removing the column from the column model only hides it; the model keeps it at index 5,
		// where updateTestTable and updateResultTable read it.
		testTable.getColumnModel().removeColumn(testTable.getColumn("type"));
		testScrollPane = new JVScrollPane(testTable);
		FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), testTable, testScrollPane);
		testScrollPane.setBorder(new CompoundBorder(focusedBorder, testScrollPane.getBorder()));
		testScrollPane.setPreferredSize(new Dimension(600,200));
		testTable.setAutoResizeMode(4);
		testTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		testTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent lse) {
				// Reacts only when a row is selected and it differs from selectedTestRow.
				// updateTestTable stores the row before selecting it, so reselecting after a poll
				// fetches nothing here, while a click by the user clears the result selection and
				// reloads the steps.
				int newRow = getTestSelectedRow();
				int oldRow = selectedTestRow;
				if (newRow != -1 && newRow != oldRow) {
					selectedTestRow = newRow;
					selectedResultRow = -1;
					updateResultTable();
				}
			}
		});
		
		JPanel testButtonPanel = new JPanel(new GridBagLayout());
		CommonImageButton newTestButton = new CommonImageButton(BTe_New);
		stopTestButton = new CommonImageButton(BT_Stop);
		propertyButton = new CommonImageButton(BT_Properties);
		sendButton = new CommonImageButton(BTe_Send);
		deleteButton = new CommonImageButton(BT_Delete);
		newTestButton.setPreferredSize(new Dimension(100,30));
		newTestButton.addActionListener(this);
		stopTestButton.addActionListener(this);
		propertyButton.addActionListener(this);
		sendButton.addActionListener(this);
		deleteButton.addActionListener(this);
		newTestButton.setActionCommand("new");
		stopTestButton.setActionCommand("stop");
		propertyButton.setActionCommand("property");
		sendButton.setActionCommand("send");
		deleteButton.setActionCommand("delete");
		GUIHelper.addTo(testButtonPanel, newTestButton, 0, 0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 1, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(testButtonPanel, stopTestButton, 0, 1,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(1, 0, 1, 0), 0.0, 0.0, 0, 1);
		GUIHelper.addTo(testButtonPanel, propertyButton, 0, 2,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(1, 0, 1, 0), 0.0, 0.0, 0, 1);
		GUIHelper.addTo(testButtonPanel, sendButton, 0, 3,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(1, 0, 1, 0), 0.0, 0.0, 0, 1);
		GUIHelper.addTo(testButtonPanel, deleteButton, 0, 4,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(1, 0, 5, 0), 0.0, 0.0, 0, 1);
		
		GUIHelper.addTo(testPanel, testScrollPane, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		new Insets(0, 5, 5, 5), 1.0, 1.0,GridBagConstraints.RELATIVE, 1);
		GUIHelper.addTo(testPanel, testButtonPanel, 1, 0,
		GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 1);
		testPanel.setBorder(new TitledBorder(new LineBorder(Color.black), ST_Test_History));
		return testPanel;
	}

	/*
	 * Create the Test Result panel.
	 */
	private JPanel createResultPanel() {
		String[] columnHeaders = {CH_Step, CH_Status, CH_Step_Information};
		resultTableModel = new DefaultTableModel(columnHeaders, 0) {
			  public boolean isCellEditable(int c, int r) {
			    return false;
			  }
		};
		resultTable = new JVTable(resultTableModel);
		resultScrollPane = new JVScrollPane(resultTable);
		FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), resultTable, resultScrollPane);
		resultScrollPane.setBorder(new CompoundBorder(focusedBorder, resultScrollPane.getBorder()));
		resultScrollPane.setPreferredSize(new Dimension(600,200));
		resultTable.setAutoResizeMode(4);
		resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		resultTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent lse) {
				// As with the test table, only a newly chosen row counts, so restoring the saved
				// row in updateResultTable does not pass this check.
				int newRow = resultTable.getSelectedRow();
				int oldRow = selectedResultRow;
				if (newRow != -1 && newRow != oldRow) {
					selectedResultRow = newRow;
					detailButton.setEnabled(true);
					String stepStatus = getSelectedStepStatus();
					// Continue is enabled only when the step status maps to index "220"; Details
					// is enabled for any selected step.
					if ("220".equals(DevQualDelegate.getIndexFromStatus(stepStatus)))
						continueButton.setEnabled(true);
					else continueButton.setEnabled(false);
				}
			}
		});

		JPanel resultButtonPanel = new JPanel(new GridBagLayout());
		detailButton = new CommonImageButton(BTe_Details_A);
		continueButton = new CommonImageButton(BT_Continue);
		detailButton.addActionListener(this);
		continueButton.addActionListener(this);
		detailButton.setActionCommand("detail");
		continueButton.setActionCommand("continue");
		GUIHelper.addTo(resultButtonPanel, detailButton, 0, 0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 1, 0), 0.0, 0.0, 0, 1);
		GUIHelper.addTo(resultButtonPanel, continueButton, 0, 1,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(1, 0, 0, 0), 0.0, 0.0, 0, 1);
		GUIHelper.addTo(resultPanel, resultScrollPane, 0, 0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		new Insets(0, 5, 5, 5), 1.0, 1.0,GridBagConstraints.RELATIVE, 1);
		GUIHelper.addTo(resultPanel, resultButtonPanel, 1, 0,
		GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
		new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 1);
		resultPanel.setBorder(new TitledBorder(new LineBorder(Color.black), LB_Results));
		return resultPanel;
	}

	
	/*
	 * Create the button panel.
	 */
	protected JPanel createButtonPanel() {
		CommonImageButton refreshButton = new CommonImageButton(BT_Refresh);
		CommonImageButton closeButton = new CommonImageButton (BT_Close);
		CommonImageButton helpButton = new CommonImageButton(BT_Help);
		refreshButton.addActionListener(this);
		closeButton.addActionListener(this);
		helpButton.addActionListener(this);
		refreshButton.setActionCommand("refresh");
		closeButton.setActionCommand("close");
		helpButton.setActionCommand("help");
		//Add components to the button panel
		GUIHelper.addTo(buttonPanel, new JPanel(), 0, 0, 
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		new Insets(5,5,5,5), 1.0, 0.0, 1,1);
		GUIHelper.addTo(buttonPanel, refreshButton, 1, 0, 
		GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(5,5,5,5), 0.0, 0.0, 1,1);
		GUIHelper.addTo(buttonPanel, closeButton, 2, 0,
		GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(5,5,5,5), 0.0, 0.0, 1,1);
		GUIHelper.addTo(buttonPanel, helpButton, 3, 0,
		GridBagConstraints.CENTER, GridBagConstraints.NONE,
		new Insets(5,5,5,10), 0.0, 0.0, 1,1);
		// Close is the default button, and its action goes through cleanUp.
		setDefaultButton(closeButton);
		return buttonPanel;
	}

	/*
	 * Return portal.
	 */
	public DevQualDelegate getPortal() { return devQualDelegate; }

	/*
	 * Return GlobalInfo.
	 */
	public GlobalInfo getGlobalInfo() { return globalInfo; }

	/*
	 * Populate device hosts to the device host choice box.
	 */
	private void populateHosts(String[] hosts) {
		// Adds hosts in the order given; a zero-length array leaves the box empty.
		for (int i=0; i<hosts.length; i++) {
			deviceHostChoice.addItem(hosts[i]);
		}
	}

	/*
	 * Return the test table selected row.
	 */
	private int getTestSelectedRow() { return testTable.getSelectedRow(); }

	/*
	 * Return the result table selected row.
	 */
	private int getResultSelectedRow() { return selectedResultRow; }

	/*
	 * Return the selected host name.
	 */
	String getSelectedHost() { return (String)deviceHostChoice.getSelectedItem(); }

	/*
	 * Return the selected device.
	 */
	String getSelectedDevice() {
		// Reads column 0 of the selected test row and also caches it in selectedDevice, so a test
		// row must be selected.
		selectedDevice = (String)testTable.getValueAt(getTestSelectedRow(), 0);
		return selectedDevice;
	}

	/*
	 * Return the transaction start time.
	 */
	String getSelectedTime() {
		// Column 1 holds the start time, which identifies the test together with host and device
		// in every delegate call.
		selectedTime = (String)testTable.getValueAt(getTestSelectedRow(), 1);		
		return selectedTime;
	}

	/*
	 * Return the selected step.
	 */
	String getSelectedStep() {
		// Uses the stored selectedResultRow, not the table's current selection.
		selectedStep = (String)resultTable.getValueAt(getResultSelectedRow(), 0);
		return selectedStep;
	}

	/*
	 * Return the test status.
	 */
	private String getSelectedTestStatus() {
		// Column 4 holds the status text that DevQualDelegate.getIndexFromStatus maps to the index
		// codes compared elsewhere.
		selectedTestStatus = (String)testTable.getValueAt(getTestSelectedRow(), 4);
		return selectedTestStatus;
	}

	/*
	 * Return the selected step status.
	 */
	String getSelectedStepStatus() {
		selectedStepStatus = (String)resultTable.getValueAt(getResultSelectedRow(), 1);
		return selectedStepStatus;
	}

	/*
	 * Return the device type: drive or robot.
	 */
	public int getDeviceType() { return deviceType_; }

	/*
	 * Update the Test History table.
	 */
	public synchronized void updateTestTable(String[][] tests) {
		// Both tables are cleared first, so the result table stays empty until the step fetch that
		// follows fills it.
		removeTestTableRows();
		removeResultTableRows();
		// With no tests, only Send and Properties are disabled here; the other buttons keep their
		// state.
		if (tests.length <= 0) {
			sendButton.setEnabled(false);
			propertyButton.setEnabled(false);
			return;	
		}
		for (int i=0; i< tests.length; i++) {
			testTableModel.insertRow(i, tests[i]);
		}
		//Without a valid selection, select the last row.
		if (selectedTestRow >= tests.length || selectedTestRow < 0) {
			// With 3 tests, a stored row of -1 or 5 becomes 2, while a stored row of 1 is kept.
			selectedTestRow = tests.length - 1;
		}
		// selectedTestRow is set before the selection, so the test table listener sees no change
		// and does not fetch steps again on the Swing thread.
		testTable.setRowSelectionInterval(selectedTestRow, selectedTestRow);
		// Send depends on the hidden type code in column 5 being "420" or "450".
		if (tests[selectedTestRow][5].equals("420") ||
			tests[selectedTestRow][5].equals("450")) {
			sendButton.setEnabled(true);
		}
		else {
			sendButton.setEnabled(false);
		}
		propertyButton.setEnabled(true);
		// Buttons follow the status index: Delete for 240 or 250, Continue for 220, Stop for 230,
		// while Properties is enabled whenever a row exists.
		String selTestStatus = getSelectedTestStatus();
		if ("240".equals(DevQualDelegate.getIndexFromStatus(selTestStatus)) ||
		    "250".equals(DevQualDelegate.getIndexFromStatus(selTestStatus))) {
			deleteButton.setEnabled(true);
		}
		else {
			deleteButton.setEnabled(false);
		}
		if ("220".equals(DevQualDelegate.getIndexFromStatus(selTestStatus))) {
			continueButton.setEnabled(true);
		}
		else {
			continueButton.setEnabled(false);
		}
		if ("230".equals(DevQualDelegate.getIndexFromStatus(selTestStatus))) {
			stopTestButton.setEnabled(true);
		}
		else {
			stopTestButton.setEnabled(false);
		}
	}

	/*
	 * Remove rows from Test table.
	 */
	public void removeTestTableRows() {
		int rowCount = testTableModel.getRowCount();
		// Removes from the last row down so the indexes still to be removed stay valid.
		for (int i=rowCount-1; i>=0; i--) {
			testTableModel.removeRow(i);
		}
	}

	/*
	 * Select the test table last row.
	 */
	public void selectTestTableLastRow() { selectedTestRow = -1; }

	/*
	 * Update the result table
	 */
	public void updateResultTable(String[][] results) {
		// Old rows are dropped first so the inserted rows start at index 0.
		if (resultTable.getRowCount() > 0) {
			removeResultTableRows();
		}
		// An empty result leaves the table empty and all buttons as they were.
		if (results.length == 0) { return; }
		for (int i=0; i<results.length; i++) {
			resultTableModel.insertRow(i, results[i]);
		}
		int selResultRow = getResultSelectedRow();
		if (Debug.doDebug(2)) { System.out.println("DQTool.updateResultTable.selected row= "+selResultRow); }
		// The saved row is restored only if it still exists: a saved row 4 against 3 steps selects
		// nothing and leaves Details and Continue as refresh() set them.
		if (selResultRow >= 0 && selResultRow < results.length) {
			resultTable.setRowSelectionInterval(selResultRow, selResultRow);
			detailButton.setEnabled(true);
			String selResultStatus = getSelectedStepStatus();
			if ("220".equals(DevQualDelegate.getIndexFromStatus(selResultStatus)))
				continueButton.setEnabled(true);
			else continueButton.setEnabled(false);
		}
	}

	/**
	 * Runs on the Swing thread when the user selects another test. It sets Delete and Stop from
	 * the test status, disables the step buttons because the result selection was cleared, fetches
	 * that test's steps and fills the table.
	 */
	private void updateResultTable() {
		if (selectedTestRow >= 0)
		{
			String selTestStatus = getSelectedTestStatus();
			if ("240".equals(DevQualDelegate.getIndexFromStatus(selTestStatus)) ||
			    "250".equals(DevQualDelegate.getIndexFromStatus(selTestStatus))) {
				deleteButton.setEnabled(true);
			}
			else {
				deleteButton.setEnabled(false);
			}
			if ("230".equals(DevQualDelegate.getIndexFromStatus(selTestStatus))) {
				stopTestButton.setEnabled(true);
			}
			else {
				stopTestButton.setEnabled(false);
			}
			detailButton.setEnabled(false);
			continueButton.setEnabled(false);
			if (deviceType_ == 0) {
				// For drives the device name goes in the second argument and null in the third;
				// robots swap these two slots.
				try { results = devQualDelegate.fetchTestResultSteps(getSelectedHost(), 
				    getSelectedDevice(), null, getSelectedTime()); }
				catch(PortalException e) {}
			}
			else {
				try { results = devQualDelegate.fetchTestResultSteps(getSelectedHost(), 
				    null, getSelectedDevice(), getSelectedTime()); }
				catch(PortalException e) {}
			}
			// Reads the hidden type column from the model, since the view no longer has it.
			String type = (String)testTableModel.getValueAt(
			                selectedTestRow , 5);
			if(type.equals("420") || 
				type.equals("450")) {
				sendButton.setEnabled(true);
			}
			else {
				sendButton.setEnabled(false);
			}
			if (results != null) {
				updateResultTable(results);
			}
		}
	}
	/*
	 * Remove rows of result table.
	 */
	public void removeResultTableRows() {
		int rowCount = resultTableModel.getRowCount();
		for (int i=rowCount-1; i>=0; i--) {
			resultTableModel.removeRow(i);
		}
	}

	/*
	 * Deselect result table.
	 */
	public void deselectResultTable() { selectedResultRow = -1; }

	/*
	 * Refresh the table.
	 */
	void refresh() {
		// Step buttons stay disabled until a result row is selected again.
		detailButton.setEnabled(false);
		continueButton.setEnabled(false);
		// Stopping only clears the old poller's thread reference; that thread ends at its next
		// check, and any update it already queued checks the same reference and does nothing.
		if (tableUpdater != null) { tableUpdater.stop(); }
		tableUpdater = new TableUpdater();
		tableUpdater.start();
	}
	
	/*
	 * Clean up.
	 */
	private void cleanUp() {
		// Stopping the poller first keeps it from refilling the tables after they are emptied.
		if (tableUpdater != null) { tableUpdater.stop(); }
		selectedTestRow = -1;
		selectedResultRow = -1;
		removeResultTableRows();
		removeTestTableRows();
		setVisible(false);
	}

	/*
	 * Disable buttons when there is no qualification testing info.
	 */
	private void disableButtons() {
		// Called from the poller when the history fetch returns null.
		stopTestButton.setEnabled(false);
		propertyButton.setEnabled(false);
		sendButton.setEnabled(false);	
		deleteButton.setEnabled(false);
		detailButton.setEnabled(false);
		continueButton.setEnabled(false);
	}

	/*
	 * User press "Continue" button to continue a test which is in "waiting" mode.
	 */
	void continueTest() {
		try {
		// On PortalException the error is shown and the tables are not refreshed.
		String st = devQualDelegate.continueQualificationTest(getSelectedHost(), 
		    getSelectedDevice(), getSelectedTime());
		if (st != null)
			AttentionDialog.showMessageDialog(this, st);
		refresh();
		}
		catch(PortalException e) {
			AttentionDialog.showMessageDialog(this, e.getMessage());
		}
	}
	
	/*
	 * Show Help topic.
	 */
	void showHelp() {	
		// The wait cursor is shown only while Util.showHelpTopic runs; the help ID depends on the
		// device type.
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		String helpID = null;
		if (deviceType_ == 0)
			helpID = "MMDriveQualHelp";
			else helpID =  "MMRobotQualHelp";
		Util.showHelpTopic("Main", helpID, this);
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Has no effect here; closing is handled through the "close" action command.
	 */
	@Override
	public void okButton_clicked() {
	}
	
	/*
	 * Handle button actions.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Dispatches on the command strings set on each button. Most branches read host, device
		// and start time from the current selection, so they assume a test row is selected; device
		// calls put the name in the drive slot for type 0 and the robot slot otherwise.
		String command = ae.getActionCommand();		
		if (command.equals("new")) {
			// Polling stops while a new test is set up and is not restarted in this branch.
			if (tableUpdater != null) { tableUpdater.stop(); }
			if (driveTestDialog == null) {
				// The first click only constructs the dialog with this tool; later clicks pass the
				// current host and show the kept dialog.
				driveTestDialog = new DeviceTestDialog(deviceMgmtInf_, owner, this);
			}
			else {
				driveTestDialog.setHost(getSelectedHost());
				driveTestDialog.setVisible(true);
			}
		}
		else if (command.equals("stop")) {
			if (deviceType_ == 0) {
				// Errors are ignored; refresh() then shows whatever status the server reports.
				try { devQualDelegate.stopQualificationTest(getSelectedHost(), 
				    getSelectedDevice(), null, getSelectedTime()); }
				catch(PortalException e) {}
			}
			else {
				try { devQualDelegate.stopQualificationTest(getSelectedHost(), 
				    null, getSelectedDevice(), getSelectedTime()); }
				catch(PortalException e) {}
			}
			refresh();
		}
		else if (command.equals("property")) {
			if (testPropDialog == null) {
				// One properties dialog is reused; both device types call
				// fetchDriveQualTestProperties and differ only in which slot gets the device.
				testPropDialog = new TestPropDialog(owner, devQualDelegate);
			}			
			if (deviceType_ == 0) {
				testPropDialog.setType(0);
				try { testPropDialog.setProp(devQualDelegate.fetchDriveQualTestProperties(
				    getSelectedHost(), getSelectedDevice(), null, getSelectedTime())); }
				catch(PortalException e) {}
			}
			else {
				testPropDialog.setType(1);
				try { testPropDialog.setProp(devQualDelegate.fetchDriveQualTestProperties(
				    getSelectedHost(), null, getSelectedDevice(), getSelectedTime())); }
				catch(PortalException e) {}
			}			
			testPropDialog.setVisible(true);
		}
		else if (command.equals("send")) {
			if (sendEmailDialog == null) {
				// The email dialog is reused, and its type, device, start time and host are set
				// from the current selection each time.
				sendEmailDialog = new SendEmailDialog(deviceMgmtInf_,owner, 
				    serverPortal_);
			}
			sendEmailDialog.setType(deviceType_);
			sendEmailDialog.setDevice(getSelectedDevice());	
			sendEmailDialog.setStartTime(getSelectedTime());
			sendEmailDialog.setHost(getSelectedHost());
		    sendEmailDialog.setVisible(true);
		}
		else if (command.equals("delete")) {
			// Only types 0 and 1 issue a delete.
			if (deviceType_ == 0) {
				try { devQualDelegate.deleteQualificationTest(getSelectedHost(), 
				    getSelectedDevice(), null, getSelectedTime()); }
				catch(PortalException e) {}
			}
			else  if (deviceType_ == 1) {
				try { devQualDelegate.deleteQualificationTest(getSelectedHost(), 
				    null, getSelectedDevice(), getSelectedTime()); }
				catch(PortalException e) {}
			}
			// selectedTestRow is kept, so if the list shrinks updateTestTable moves it to the last
			// row: with row 2 of 3 selected and 2 rows coming back, row 1 is selected.
			selectedResultRow = -1;
			selectedDevice = null;
			selectedTime = null;
			refresh();
		}
		else if (command.equals("close")) {
			cleanUp();
		}
		else if (command.equals("help")) {
			showHelp();
		}
		else if (command.equals("detail")) {
			if (stepDetailDialog == null) {
				stepDetailDialog = new StepDetailDialog(owner, devQualDelegate);				
			}
			// The detail dialog's Continue follows the same "220" rule as the main Continue
			// button.
			stepDetailDialog.setContinueButtonEnabled(
				"220".equals(DevQualDelegate.getIndexFromStatus(getSelectedStepStatus())));		
			if (deviceType_ == 0) {
				try { stepDetailDialog.setProp(devQualDelegate.fetchTestStepInformation(
				    getSelectedHost(), getSelectedDevice(),null, getSelectedTime(), 
				    getSelectedStep())); }					
				catch(PortalException e) {}
			}
			else {
				try { stepDetailDialog.setProp(devQualDelegate.fetchTestStepInformation(
				    getSelectedHost(), null, getSelectedDevice(), getSelectedTime(), 
				    getSelectedStep())); }
				catch(PortalException e) {}
			}
			// setDriveName receives the device name for robots too.
			stepDetailDialog.setHostName(getSelectedHost());
			stepDetailDialog.setDriveName(getSelectedDevice());
			stepDetailDialog.setStartTime(getSelectedTime());			
			stepDetailDialog.setVisible(true);			
		}
		else if (command.equals("continue")) {
			continueTest();
		}
		else if (command.equals("refresh")) {
			refresh();
		}
	}

	/*
	 * Listens for host name changes.
	 */
	public void itemStateChanged(ItemEvent ie) {
		// A combo box change fires DESELECTED for the old host and SELECTED for the new one.
		// Acting only on SELECTED runs one refresh per change, and the -1 row makes the new host's
		// last test the selected one.
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			selectedTestRow = -1;
		    refresh();
		}
	}
	
	/*
	 * Tasks that update test and result tables.
	 */
	class TableUpdater implements Runnable {
		/**
		 * Thread running this poller; clearing it is the stop signal checked throughout run, and
		 * volatile makes a write from the Swing thread visible to the polling thread.
		 */
		volatile Thread updater = null;
		public void start() {
			// Each start makes a new thread, and refresh() always calls start on a new
			// TableUpdater.
			updater = new Thread(this);
			updater.start();
		}
		public void stop() { updater = null; }
		
		public void run() {
			// The host is read once, so a poller keeps polling the host chosen when it started; a
			// host change starts a new poller through refresh().
			String host = getSelectedHost();
			while (updater != null) {
				try {					
					if (updater != null) {
						// Starting from the previous history means a failed fetch reposts the last
						// known list.
						String[][] fetched = tests;
						try { fetched = devQualDelegate.fetchDriveQualTestHistory(host,
						                                                        deviceType_); }
						catch(PortalException e) {}
						// Checked again after the server call so a poller stopped meanwhile does
						// not overwrite tests.
						if (updater == null) break;
						tests = fetched;
						final String[][] currentTests = fetched;
						if (currentTests != null) {
							SwingUtilities.invokeLater(new Runnable() {
								// Checked again on the Swing thread, since stop() may run between
								// posting and running this update.
								public void run() { if (updater != null) updateTestTable(currentTests); }
							});
						}
						else {
							// A null history clears both tables, disables every test and step
							// button, and ends this poller after the current cycle.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() { disableButtons(); removeTestTableRows(); removeResultTableRows();}
							});
							updater = null;
						}
					}
					// An interruption here or in invokeAndWait is caught below and skips the rest
					// of the cycle.
					Thread.sleep(intermission);
					if ( updater != null && selectedTestRow >= 0) {						
						final String[] sel = new String[2];
						try {
							// The selection is read on the Swing thread; the event queue runs in
							// order, so this runs after the updateTestTable posted above and sees
							// the reselected row.
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									// If nothing is selected, sel stays null and no step fetch is
									// made.
									if (getTestSelectedRow() >= 0) {
										sel[0] = getSelectedDevice();
										sel[1] = getSelectedTime();
									}
								}
							});
						}
						catch (InvocationTargetException e) {}
						if (sel[0] != null) {
						if (deviceType_ == 0) {
							try { results = devQualDelegate.fetchTestResultSteps(
							    host, sel[0], null, 
							    sel[1]); }
							catch(PortalException e) {}
						}
						else {
							try { results = devQualDelegate.fetchTestResultSteps(
							    host, null, sel[0], 
							    sel[1]); }
							catch(PortalException e) {}
						}
						// Copied into a final local so the posted runnable shows this cycle's
						// results even if the field changes later.
						final String[][] currentResults = results;
						if (currentResults != null) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() { if (updater != null) updateResultTable(currentResults); }
							});
						}
						}
					}		
					// Wait 20 seconds before the next poll.
					Thread.sleep(timer);					
				}
				catch (InterruptedException e) {}
				// Stop polling if no tests are running.
				if (!devQualDelegate.isQualTestStillRunning())
				{
					// The check follows a full cycle, so a newly started poller always fills the
					// tables once before it can end.
					stop();
				}
			}
		}
	}
	
}

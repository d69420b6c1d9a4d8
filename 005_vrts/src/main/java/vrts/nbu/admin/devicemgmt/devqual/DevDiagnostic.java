/*
 * A Swing dialog for running a diagnostic test on one drive (type 0) or one robot (any other
 * type), using the DevQualDelegate obtained from the ServerPortal. Picking a host fills the device
 * list from GlobalInfo, and picking a device fetches its properties and enables Start. Start
 * records a start time in seconds and asks the delegate to begin the test. A ResultUpdater thread
 * then polls fetchTestResultSteps and rebuilds the result table on the event thread until the
 * delegate reports the result is no longer ongoing. The selected host, the selected device and the
 * start time identify the test in every later stop, delete, detail, continue and poll call, so the
 * host and device lists are locked while a test runs.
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
import java.util.StringTokenizer;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JTable;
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
import vrts.nbu.admin.icache.mediadevices.parser.DTestCommandParser;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.HostnameValidator;

/**
 * Registered as the ActionListener of all seven buttons, each of which is told apart in
 * actionPerformed by its action command.
 */
public class DevDiagnostic extends BaseDialog 
	implements ActionListener, LocalizedConstants, DevQualConstants {
	/**
	 * Test type passed to startQualificationTest for drives; robot tests pass the literal 440
	 * instead.
	 */
	final int DIAGNOSTIC_TYPE = 410;
    final int DefaultInterval = 20000;
    final int ShortInterval = 2000;
	/**
	 * Pause in milliseconds between ResultUpdater polls; Start sets it to DefaultInterval (20 s),
	 * and Stop lowers it to ShortInterval (2 s) so results after a stop arrive ten times as often.
	 */
	int timer = DefaultInterval;
    final int intermission = 300;

	private Frame owner = null;

	private JPanel mainPanel = new JPanel(new GridBagLayout());
	private JPanel deviceHostPanel = new JPanel(new GridBagLayout());
	private JPanel deviceNamePanel = new JPanel(new GridBagLayout());
	private JPanel deviceInfoPanel = new JPanel(new GridBagLayout());
	private JPanel testButtonPanel = new JPanel(new GridBagLayout());
	private JPanel resultPanel = new JPanel(new GridBagLayout());
	private JPanel buttonPanel = new JPanel(new GridBagLayout());

	private LightComboBox deviceHostChoice = null;
	private LightComboBox deviceNameChoice = null;
	private String startTime = null;
    private String selectedStatus = null;
    private String selectedStep = null;

	private CommonLabel vendorName = null;
	private CommonLabel model = null;
	private CommonLabel firmware = null;
	private CommonLabel devicePath = null;
	private CommonLabel deviceType = null;

	private CommonImageButton startTestButton = null;
	private CommonImageButton stopTestButton = null;
	private CommonImageButton refreshButton = null;
	private CommonImageButton detailButton = null;
	private CommonImageButton continueButton = null;

	private JVScrollPane resultScrollPane = null;
	private JVTable resultTable = null;
	private DefaultTableModel tableModel = null;
	/**
	 * Row the user last selected, or -1 for none; it survives the clearing of the table on each
	 * poll so updateResultTable can reselect it, and Start resets it to -1.
	 */
	private int selectedResultRow = -1;

	private DeviceMgmtInf deviceMgmtInf = null;
	private GlobalInfo globalInfo = null;
	private DriveInfo drives[] = null;
	/**
	 * Sized to all robots but filled from index 0 with only the robots of the selected host, in
	 * the same order as the entries of deviceNameChoice.
	 */
	private int robotNumbers[] = null;
	private RobotInfo robots[] = null;
	private DevQualDelegate devQualDelegate = null;
	/**
	 * 0 selects drive mode; every other value takes the robot branches, though a title is set only
	 * for 0 and 1.
	 */
	private int type = 0;

	/**
	 * True from Start until a stop or a failed start; while it is true, Close asks for
	 * confirmation.
	 */
	boolean isTestRunning = false;
	private ResultUpdater resultUpdater = null;
	private StepDetailDialog stepDetailDialog = null;
	/**
	 * Written by the polling thread each pass; a final copy of it is handed to the event thread
	 * for display.
	 */
	String results [][] = null;
	String tests [] = {"test", "testS", "tessst"};

	/**
	 * A PortalException from fetchQualificationTestInfo is ignored, so the dialog still opens; the
	 * panels are stacked in rows 0 to 4 of mainPanel, and the dialog is shown modeless at the end.
	 */
	public DevDiagnostic(DeviceMgmtInf dmInf, Frame frame, ServerPortal serverPortal, int type) {
		super (frame, null, false, null);
		this.type = type;
		deviceMgmtInf = dmInf;
	    globalInfo = deviceMgmtInf.getGlobalInfo(true);
        devQualDelegate = serverPortal.getDevQualPortal();
        try {
            devQualDelegate.fetchQualificationTestInfo();
        }
        catch (PortalException e) {}
		
        // robotNumbers is allocated only when getRobotInfo returns a non-null array.
        if (type == 0) drives = globalInfo.getAllDriveInfo();
        else{
            robots = globalInfo.getRobotInfo();
            if (robots != null) robotNumbers = new int[robots.length];
        }
        
        owner = frame;
	    if (type == 0) setTitle(DG_Drive_Diagnostics);
        else if (type == 1) setTitle(DG_Robot_Diagnostics);

		GUIHelper.addTo(mainPanel, createDeviceHostPanel(), 0, 0, 18,
			GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, createDeviceNamePanel(), 0, 1, 18,
			GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, createDeviceInfoPanel(), 0, 2, 18,
			GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, createTestButtonPanel(), 0, 3, 18,
			GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, createResultPanel(), 0, 4, 18,
			GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.SOUTH);
        // Hosts are added only after every panel exists, because a host selection calls
        // populateDevices, which uses deviceNameChoice and startTestButton.
        populateHosts(globalInfo.getHostnames());
	
		// Closing the window runs the same cleanUp as Close, but never asks for confirmation.
		addWindowListener(new WindowAdapter() {
			public void windowClosing (WindowEvent we) {
				System.out.println("DevDiag.windowClosing()");
				cleanUp();
			}
		});
		pack();
        setVisible(true);
	}

	private JPanel createDeviceHostPanel() {
		CommonLabel deviceHostLabel = new CommonLabel(LBc_Device_host);
		deviceHostChoice = new LightComboBox();
		deviceHostChoice.setEditable(false);
		// Only SELECTED events are handled, so the DESELECTED event of the previous host does not
		// refill the device list a second time.
		deviceHostChoice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					populateDevices((String) ie.getItem());
				}
			}
		});
		GUIHelper.addTo(deviceHostPanel, deviceHostLabel, 0, 0, 18,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
		GUIHelper.addTo(deviceHostPanel, deviceHostChoice, 0, 1, 18,
			GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 100), 1.0, 1.0, 0, 1);
		return deviceHostPanel;
	}

	private JPanel createDeviceNamePanel() {
		CommonLabel deviceNameLabel = new CommonLabel();
        if (type == 0)
            deviceNameLabel.setText(LBc_Drive_name);
        else
            deviceNameLabel.setText(LBc_Robot_name);
		deviceNameChoice = new LightComboBox();
		// For drives the drive name is passed and for robots the robot number; the properties
		// string goes to updateDeviceInfo, and Start is enabled even if the fetch throws.
		deviceNameChoice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
                    if (type == 0) {
					    try {
						    updateDeviceInfo(devQualDelegate.fetchDriveProperties(
							    getSelectedHost(), getSelectedDevice()));
					    }
					    catch (PortalException e) {}
                    }
                    else {
                        try {
                            updateDeviceInfo(devQualDelegate.fetchRobotProperties(
                                getSelectedHost(), getSelectedRobot()));
                        }
                        catch (PortalException e) {}
                    }
					startTestButton.setEnabled(true);
				}
			}
		});
		GUIHelper.addTo(deviceNamePanel, deviceNameLabel, 0, 0, 18,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceNamePanel, deviceNameChoice, 0, 1, 18,
			GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 100), 1.0, 1.0, 0, 1);
		return deviceNamePanel;
	}

	/**
	 * Captions sit in column 0 and values in column 1, in rows 0 to 4 for vendor, model, firmware,
	 * path and type; this is the order in which updateDeviceInfo consumes its tokens.
	 */
	private JPanel createDeviceInfoPanel() {
		CommonLabel venderNameLabel = new CommonLabel(LBc_Vendor_name);
		CommonLabel modelLabel = new CommonLabel(LBc_Model);
		CommonLabel firmwareLabel = new CommonLabel(LBc_Firmware);
		CommonLabel devicePathLabel = new CommonLabel();
		CommonLabel deviceTypeLabel = new CommonLabel();
		if (type == 0) {
			devicePathLabel.setText(LBc_Drive_path);
			deviceTypeLabel.setText(LBc_Drive_type);
		}
        else {
            devicePathLabel.setText(LBc_Robot_path);
            deviceTypeLabel.setText(LBc_Robot_type);
        }
		vendorName = new CommonLabel();
		model = new CommonLabel();
		firmware = new CommonLabel();
		devicePath = new CommonLabel();
		deviceType = new CommonLabel();
		GUIHelper.addTo(deviceInfoPanel, venderNameLabel, 0, 0, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, modelLabel, 0, 1, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, firmwareLabel, 0, 2, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, devicePathLabel, 0, 3, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, deviceTypeLabel, 0, 4, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, vendorName, 1, 0, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, model, 1, 1, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, firmware, 1, 2, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, devicePath, 1, 3, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(deviceInfoPanel, deviceType, 1, 4, 18,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
		deviceInfoPanel.setBorder(new TitledBorder(new LineBorder(Color.black),
			ST_Drive_Information));
		return deviceInfoPanel;
	}

    private JPanel createRobotInfoPanel() {
        JPanel robotPanel = new JPanel();
        return robotPanel;
    }

	/**
	 * Both buttons start disabled; a device selection enables Start, and from then on
	 * updateWidgets keeps the two in opposite states.
	 */
	private JPanel createTestButtonPanel() {
		startTestButton = new CommonImageButton(BTe_Start);
		stopTestButton = new CommonImageButton(BT_Stop);
		startTestButton.setPreferredSize(new Dimension(100, 30));
		stopTestButton.setPreferredSize(new Dimension(100, 30));
		startTestButton.setEnabled(false);
		stopTestButton.setEnabled(false);
		startTestButton.addActionListener(this);
		stopTestButton.addActionListener(this);
		startTestButton.setActionCommand("start");
		stopTestButton.setActionCommand("stop");
		GUIHelper.addTo(testButtonPanel, startTestButton, 0, 0, 18,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(testButtonPanel, stopTestButton, 1, 0, 18,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 1);
		return testButtonPanel;
	}

	private JPanel createResultPanel() {
		String[] columnHeaders = {CH_Step, CH_Status, CH_Step_Information};
		// Columns 0 and 1 (step and status) are read back by getSelectedStep and
		// getSelectedStatus, so their order must stay.
		tableModel = new DefaultTableModel(columnHeaders, 0) {
			public boolean isCellEditable(int c, int r) {
				return false;
			}
		};
		resultTable = new JVTable(tableModel);
		resultScrollPane = new JVScrollPane(resultTable);
		FocusedLineBorder focusedBorder =
			new FocusedLineBorder(getBackground(), resultTable, resultScrollPane);
		resultScrollPane.setBorder(new CompoundBorder(focusedBorder,
			resultScrollPane.getBorder()));
		resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);		
		// With single selection, getSelectedRow names exactly one step for the Details and
		// Continue actions.
		resultTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		resultTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent le) {
				int newRow = getSelectedRow();
				int oldRow = selectedResultRow;
				// Clearing the table fires a selection event with -1; ignoring it keeps both
				// buttons and selectedResultRow as they were until updateResultTable restores the
				// row.
				if ((newRow != -1) && (newRow != oldRow)) {	
					selectedResultRow = newRow;
					detailButton.setEnabled(true);
                    // The status is read from the row just selected and cached in selectedStatus.
                    // Only the status index "220" enables Continue.
                    if ("220".equals(DevQualDelegate.getIndexFromStatus(getSelectedStatus())))
                        continueButton.setEnabled(true);
                    else
                        continueButton.setEnabled(false);
				}
			}
		});
		resultScrollPane.setPreferredSize(new Dimension(600, 300));
		GUIHelper.addTo(resultPanel, resultScrollPane, 0, 0, 10,
			GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 1.0, 1.0, 1, 2);
		// Details and Continue are stacked to the right of the table and stay disabled until a row
		// is selected.
		detailButton = new CommonImageButton(BTe_Details);
        continueButton = new CommonImageButton(BT_Continue);
		detailButton.setEnabled(false);
        continueButton.setEnabled(false);
		detailButton.setActionCommand("detail");
        continueButton.setActionCommand("continue");
		detailButton.addActionListener(this);
        continueButton.addActionListener(this);
		detailButton.setPreferredSize(new Dimension(100, 30));
		GUIHelper.addTo(resultPanel, detailButton, 1, 0, 18,
			GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(resultPanel, continueButton, 1, 1, 18,
            GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0.0, 0.0, 1, 1);
		resultPanel.setBorder(new TitledBorder(new LineBorder(Color.black),
			LB_Results));
		return resultPanel;		
	}

	/**
	 * Refresh stays disabled until a test is started; the empty panel in column 0 takes all extra
	 * width and pushes the buttons to the right.
	 */
	protected JPanel createButtonPanel() {
		refreshButton = new CommonImageButton(BT_Refresh);
		refreshButton.setEnabled(false);
		CommonImageButton closeButton = new CommonImageButton(BT_Close);
		CommonImageButton helpButton = new CommonImageButton(BT_Help);
		refreshButton.addActionListener(this);
		closeButton.addActionListener(this);
		helpButton.addActionListener(this);
		refreshButton.setActionCommand("refresh");
		closeButton.setActionCommand("close");
		helpButton.setActionCommand("help");
		GUIHelper.addTo(buttonPanel, new JPanel(), 0, 0, 10,
			GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, refreshButton, 1, 0, 10,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, closeButton, 2, 0, 10,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(buttonPanel, helpButton, 3, 0, 10,
			GridBagConstraints.NONE, new Insets(5, 5, 5, 10), 0.0, 0.0, 1, 1);
		return buttonPanel;
	}

	/**
	 * hosts must be non-null; each entry becomes one item in the host list, in array order.
	 */
	private void populateHosts(String[] hosts) {
		for (int i = 0; i < hosts.length; i ++) {
			deviceHostChoice.addItem(hosts[i]);
		}
	}

	/**
	 * Start is disabled until a device on the new host is chosen; hosts are compared with
	 * HostnameValidator.isSameHost rather than with equals.
	 */
	private void populateDevices(String host) {
		deviceNameChoice.removeAllItems();
		startTestButton.setEnabled(false);
        if (type == 0) {
		    for (int i = 0;  i < drives.length; i++) {
			    if (HostnameValidator.isSameHost(drives[i].getDeviceHostname(), host)) {
                    deviceNameChoice.addItem(drives[i].getDriveName());
                }
		    }
        }
        else {
            // robotNumbers is indexed like the entries of deviceNameChoice
            int count = 0;
            for (int i = 0; i < robots.length; i++) {
                if (HostnameValidator.isSameHost(robots[i].getDeviceHostname(), host)) {
                    robotNumbers[count++] = robots[i].getRobotNumber();
                    deviceNameChoice.addItem(robots[i].getViewDisplayName());
                }
            }
        }
	}

	private String getSelectedHost() {
		return (String) deviceHostChoice.getSelectedItem();
	}

	/**
	 * Drives are identified by name and robots by their robot number as a decimal string; in robot
	 * mode, no selection gives index -1 and an ArrayIndexOutOfBoundsException.
	 */
	private String getSelectedDevice() {
        if (type == 0)
            return (String) deviceNameChoice.getSelectedItem();
        else
            return String.valueOf(robotNumbers[deviceNameChoice.getSelectedIndex()]);
	}

    private int getSelectedRobot() {
        return robotNumbers[deviceNameChoice.getSelectedIndex()];
    }

	private int getSelectedRow() {
        return resultTable.getSelectedRow();
	}

    /**
     * Reads column 0 of the selected row and caches it; a row must be selected.
     */
    private String getSelectedStep() {
        selectedStep = (String) resultTable.getValueAt(getSelectedRow(), 0);
        return selectedStep;
    }

	/**
	 * Reads column 1 of the selected row and caches it; a row must be selected.
	 */
	private String getSelectedStatus() {
        selectedStatus = (String) resultTable.getValueAt(getSelectedRow(), 1);
        return selectedStatus;
	}

	private String getStartTime() {
		return startTime;
	}

	/**
	 * The seconds string is converted by DTestCommandParser, and every later delegate call is sent
	 * this converted form.
	 */
	private void setStartTime(String startTime) {
		this.startTime = DTestCommandParser.getTimeFromLong(startTime);
	}

	/**
	 * StringTokenizer treats each '#' as a delimiter and merges runs of them, so an empty field is
	 * skipped; for example "V####F" yields V and F, and F lands in the model label. Labels with no
	 * token left, and all labels when info is null, keep their earlier text.
	 */
	private void updateDeviceInfo(String info) {
		if (info != null){
			StringTokenizer st = new StringTokenizer(info, "##");
			if (st.hasMoreTokens()) vendorName.setText(st.nextToken());
			if (st.hasMoreTokens()) model.setText(st.nextToken());
			if (st.hasMoreTokens()) firmware.setText(st.nextToken());
			if (st.hasMoreTokens()) devicePath.setText(st.nextToken());
			if (st.hasMoreTokens()) deviceType.setText(st.nextToken());
		}
	}

	/**
	 * Rows are inserted at index i in order, so the table follows the array order; the caller
	 * clears the table first, and the saved row index must still exist in the new results.
	 */
	private void updateResultTable(String[][] results) {
		for (int i = 0; i < results.length; i++) {
			tableModel.insertRow(i, (Object[]) results[i]);
        }
		if (selectedResultRow >= 0) {
			// restore the previous selection
			selectedStatus = (String) tableModel.getValueAt(selectedResultRow, 1);
			if ("220".equals(DevQualDelegate.getIndexFromStatus(selectedStatus)))
				continueButton.setEnabled(true);
			else
				continueButton.setEnabled(false);
			detailButton.setEnabled(true);
			resultTable.setRowSelectionInterval(selectedResultRow, selectedResultRow);
		}
		else {
			detailButton.setEnabled(false);
			continueButton.setEnabled(false);
		}
	}

	/**
	 * Rows are removed from last to first, so every index still to be removed stays valid.
	 */
	private void removeResultTableRows() {
		int rowCount = tableModel.getRowCount();
		for (int i = rowCount - 1; i >= 0; i--) {
			tableModel.removeRow(i);
		}
	}

	/**
	 * Does nothing if no start time is recorded; drives pass the device as the second argument and
	 * robots as the third. startTime is kept, so polling and deleteTest can still address the
	 * stopped test.
	 */
	private void stopTest() {
		if (startTime != null) {
            if (type == 0) {      
			    try {
				    devQualDelegate.stopQualificationTest(getSelectedHost(),
					    getSelectedDevice(), null, getStartTime());
			    }
			    catch (PortalException e) {}
            }
            else {
                try {
                    devQualDelegate.stopQualificationTest(getSelectedHost(),
                        null, getSelectedDevice(), getStartTime());
                }
                catch (PortalException e) {}
            }
			// Set even when the stop call throws.
			isTestRunning = false;
		}
	}

	/**
	 * Clearing startTime turns later calls to stopTest and deleteTest into no-ops until the next
	 * Start.
	 */
	private void deleteTest() {
		if (startTime != null) {
            if (type == 0) {
			    try {
				    devQualDelegate.deleteQualificationTest(getSelectedHost(),
					    getSelectedDevice(), null, getStartTime());
			    }
			    catch (PortalException e) {}
            }
            else {
                try {
                    devQualDelegate.deleteQualificationTest(getSelectedHost(),
                        null, getSelectedDevice(), getStartTime());
                }
                catch (PortalException e) {}
            }
			startTime = null;
		}
	}

	/**
	 * Stopping only nulls the old thread's field, which is tested at the top of its loop, so the
	 * old thread may finish its current pass while the new one begins.
	 */
	private void refresh() {
		if (resultUpdater != null)
			resultUpdater.stop();
		resultUpdater = new ResultUpdater();
		resultUpdater.start();
	}

	/**
	 * The host and device lists are locked during a test because their selection identifies the
	 * test in every delegate call.
	 */
	private void updateWidgets(boolean isTestOngoing) {
		startTestButton.setEnabled(!isTestOngoing);
		stopTestButton.setEnabled(isTestOngoing);
		deviceHostChoice.setEnabled(!isTestOngoing);
		deviceNameChoice.setEnabled(!isTestOngoing);
	}

	/**
	 * stopTest must run before deleteTest, because deleteTest clears the startTime that stopTest
	 * checks; the dialog is hidden, not disposed.
	 */
	private void cleanUp() {
		removeResultTableRows();
		stopTest();
		deleteTest();
		updateWidgets(false);
		refreshButton.setEnabled(false);
        continueButton.setEnabled(false);
		if (resultUpdater != null)
			resultUpdater.stop();
		setVisible(false);
	}

	/**
	 * The wait cursor is shown for the duration of the help call, and the topic is chosen by type.
	 */
	private void showHelp() {
		(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String helpID = null;
        if (type == 0) helpID = "MMDriveDiagHelp";
        else helpID = "MMRobotDiagHelp";
		Util.showHelpTopic("Main", helpID, owner);
		(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Undoes the running state that Start set before the remote call, then shows the exception
	 * message.
	 */
	private void startFailed(PortalException e) {
		isTestRunning = false;
		updateWidgets(false);
		refreshButton.setEnabled(false);
		AttentionDialog.showMessageDialog(this, e.getMessage());
	}

	public void okButton_clicked(){}

	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		if (command.equals("refresh")) {
			refresh();
		}
		else if (command.equals("start")) {
			// The previous run is deleted while its startTime is still set, and the widgets are
			// locked before the start request goes out.
			removeResultTableRows();
			deleteTest();
			isTestRunning = true;
			selectedResultRow = -1;
			updateWidgets(true);
			refreshButton.setEnabled(true);
            // Queued behind the current event, so the cleared table and locked widgets are in
            // place before the remote start call runs.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // start time in seconds
					long currentTime = System.currentTimeMillis()/1000 ;
                    // Example: 5000 ms gives 5 seconds, the string "5".
                    String sTime = Long.toString(currentTime);
                    setStartTime(sTime);
                    if (type == 0) {
                        try {
                            devQualDelegate.startQualificationTest(getSelectedHost(),
                                getSelectedDevice(), null, getStartTime(), 
                                DIAGNOSTIC_TYPE, null);
                        }
                        catch (PortalException e) {
                            startFailed(e);
                            return;
                        }
                    }
                    else {
                        try {
                            devQualDelegate.startQualificationTest(getSelectedHost(),
                                null, getSelectedDevice(), getStartTime(),
                                440, null);
                        }
                        catch (PortalException e) {
                            startFailed(e);
                            return;
                        }
                    }
                    // Polling starts only after a successful start, every 20 s.
                    timer = DefaultInterval;
                    refresh();
                }
            });
		}
		else if (command.equals("stop")) {
			// Disabled at once so Stop cannot be pressed again while stopTest runs; the updater is
			// then restarted at the 2 s interval.
			stopTestButton.setEnabled(false);
			stopTest();
			timer = ShortInterval;
			refresh();
		}
		else if (command.equals("detail")) {
			// One StepDetailDialog is created on first use and reused after that; it gets the same
			// Continue state as the table.
			if (stepDetailDialog == null) {
				stepDetailDialog = new StepDetailDialog(owner, devQualDelegate);
			}
            stepDetailDialog.setContinueButtonEnabled("220".equals(
                DevQualDelegate.getIndexFromStatus(getSelectedStatus())));
            if (type == 0) {
                try {
                    stepDetailDialog.setProp(devQualDelegate.fetchTestStepInformation(
                        getSelectedHost(), getSelectedDevice(), null, getStartTime(),
                        getSelectedStep()));
                }
                catch (PortalException e) {}
            }
            else {
                try {
                    stepDetailDialog.setProp(devQualDelegate.fetchTestStepInformation(
                        getSelectedHost(), null, getSelectedDevice(), getStartTime(),
                        getSelectedStep()));
                }
                catch (PortalException e) {}
            }
			// The host, device and start time let the detail dialog address the same test as this
			// one.
			stepDetailDialog.setHostName(getSelectedHost());
			stepDetailDialog.setDriveName(getSelectedDevice());
			stepDetailDialog.setStartTime(getStartTime());
			stepDetailDialog.setVisible(true);
		}
        else if (command.equals("continue")) {
            // A non-null reply is shown to the user; polling restarts in either case so the new
            // status of the step appears.
            try {
                String st = devQualDelegate.continueQualificationTest(getSelectedHost(), 
                    getSelectedDevice(), getStartTime());
                if (st != null)
                    AttentionDialog.showMessageDialog(this,st);
                refresh();
            }
            catch (PortalException e) {
                AttentionDialog.showMessageDialog(this, e.getMessage());
            }
        }
		else if (command.equals("close")) {
			boolean close = true;
			// Only a running test triggers the yes/no question; otherwise Close runs cleanUp at
			// once.
			if (isTestRunning)
				close = AttentionDialog.showYesNoDialog(this,
					ST_Dev_Diagnostic_Close_Warning, null, 0, 0);
			if (close) cleanUp();
		}
		else if (command.equals("help")) {
			showHelp();
		}
	}

	/**
	 * Polls the test results on its own thread; stop() nulls updater, and the loop ends the next
	 * time it tests the field.
	 */
	class ResultUpdater implements Runnable {
		Thread updater = null;

		public ResultUpdater() {
		}

		public void start() {
			updater = new Thread(this);
			updater.start();
		}

		public void stop() {
			updater = null;
		}

	    public void run() {
			while (updater != null) {
	            try {
					// Reset on each pass, so a fetch that throws leaves null and the table is not
					// touched.
					results = null;
					Thread thisThread = updater; 
					Thread.sleep(300);
					try {
	                    if (type == 0) {
						    results = devQualDelegate.fetchTestResultSteps(getSelectedHost(), 
								getSelectedDevice(), null, getStartTime());
	                    }
	                    else {
	                        results = devQualDelegate.fetchTestResultSteps(getSelectedHost(),
	                            null, getSelectedDevice(), getStartTime());
	                    }
						if (results != null) {
							// The final copy is captured by the Runnable, and the table model is
							// changed only on the event thread.
							final String[][] passResults = results;
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									removeResultTableRows(); 
									updateResultTable(passResults); 
								}
							});
						}
					}
					catch (PortalException e) {}
					// Once the delegate reports the result is no longer ongoing, the widgets are
					// unlocked on the event thread; the loop still sleeps one more timer interval
					// before it exits.
					if (!devQualDelegate.isResultOngoing()) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								updateWidgets(false);
							}
						});
						stop();
					}
					thisThread = updater;
					// timer is read on every pass, so a value set by Start or Stop applies from
					// the next pause.
					Thread.sleep(timer);
	            }
	            catch (InterruptedException e){}
			}
		}
	}

}

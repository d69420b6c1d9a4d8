/*
 * Builds and runs a dialog that starts a qualification test for one drive or robot on the host
 * chosen in the owning DevQualTool. The constructor reads the device kind from the tool, builds
 * the host, device name, device information and test type panels, fills the device list for the
 * host, then packs and shows itself. Choosing a device fetches its properties from the tool's
 * portal and splits them into the information labels. Choosing a radio button swaps the step table
 * between a read-only model and a check box wrapper around an editable model, loading each step
 * list from the portal once and caching it. Pressing OK sends the host, the device name or robot
 * number, a test code and any checked custom steps to the portal, then hides the dialog and has
 * the tool refresh.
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
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;

/**
 * Dialog for starting a new drive or robot qualification test on the
 * selected host. The dialog shows itself when it is constructed.
 */

public class DeviceTestDialog extends BaseDialog
            implements java.awt.event.ActionListener,
                       java.awt.event.ItemListener,
                       LocalizedConstants,
                       DevQualConstants,
                       CommonUIConstants,
                       TableModelListener {
    /**
     * Owning tool; it supplies the device kind, the selected host, the portal and host
     * information, and is told to reselect and refresh its tables after a test starts.
     */
    DevQualTool devQualTool = null;
    String host = null;
    CommonLabel deviceHost = null;
    JPanel mainPanel = new JPanel(new GridBagLayout());
    JPanel deviceHostPanel = new JPanel(new GridBagLayout());
    JPanel deviceNamePanel = new JPanel(new GridBagLayout());
    JPanel deviceInfoPanel = new JPanel(new GridBagLayout());
    JPanel testTypePanel = new JPanel(new GridBagLayout());
    JPanel buttonPanel = new JPanel(new GridBagLayout());
    /**
     * Step rows for each test type and device kind, each inner array being one row of step and
     * description; each is fetched from the portal the first time that type is shown and reused on
     * later switches.
     */
    Object[][] fullDriveTests = null;
    Object[][] diagDriveTests = null;
    Object[][] custDriveTests = null;
    Object[][] fullRobotTests = null;
    Object[][] diagRobotTests = null;
    Object[][] custRobotTests = null;
    LightComboBox deviceNameChoice = null;
    CommonLabel vendorName = null;
    CommonLabel model = null;
    CommonLabel firmware = null;
    CommonLabel devicePath = null;
    CommonLabel deviceType = null;
    // 420 = full qualification, 410 = diagnostic, 430 = custom
    int testType = 0;
    JVTable testTypeTable = null;
    /**
     * The read-only model is shown for full and diagnostic tests; the editable model holds the
     * custom rows and is only shown through checkBoxTableMap, which adds the check box state used
     * to pick steps.
     */
    UneditableModel uneditableModel = null;
    EditableModel editableModel = null;
    CheckBoxTableMap checkBoxTableMap = null;
    CheckBoxCellEditToolkit cbToolkit =
            new CheckBoxCellEditToolkit();
    DeviceMgmtInf deviceMgmtInf_;
    /**
     * Receives a copy of the custom rows each time the user leaves custom mode, before those rows
     * are cleared from the editable model.
     */
    Vector custVector = new Vector();
    /**
     * Entry i is the robot number of the i-th name in deviceNameChoice; stays null in drive mode
     * and when the host reports no robot information.
     */
    int[] robotNumbers = null;
    // 0 for drives, otherwise robots
    private int type = 0;

    public DeviceTestDialog (DeviceMgmtInf devMgmtInf, Frame owner, DevQualTool dqTool) {
        super(owner, DG_New_Drive_Qual_Test,
              false,
              null);
        setParentModal(true);
        // The device kind must be known before the panels are built, since every create method
        // chooses its labels and step lists by it.
        type = dqTool.getDeviceType();
        if (type == 0) {
            setTitle(DG_New_Drive_Qual_Test);
        } else {
            setTitle(DG_New_Robot_Qual_Test);
        }
        devQualTool = dqTool;
        deviceMgmtInf_ = devMgmtInf;
        host = dqTool.getSelectedHost();
        // All panels are built before setHost below, because setHost writes to deviceHost, fills
        // deviceNameChoice and, through item events, to the information labels.
        GUIHelper.addTo(mainPanel, createDeviceHostPanel(), 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(10, 10, 10, 0),
                        1, 0, 0, 1);
        GUIHelper.addTo(mainPanel, createDeviceNamePanel(), 0, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 10, 10, 10),
                        1, 0, 0, 1);
        GUIHelper.addTo(mainPanel, createDeviceInfoPanel(), 0, 2,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 10, 10, 10),
                        1, 0, 0, 1);
        GUIHelper.addTo(mainPanel, createTestTypePanel(), 0, 3,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 10, 10, 10),
                        1, 1, 0, 1);
        GUIHelper.addTo(mainPanel, createButtonPanel(true, false), 0, 4,
                        GridBagConstraints.NORTHEAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 10, 10, 10),
                        1, 0, 0, 1);
        // The OK button starts the test, so it carries the start label.
        getButton("OK").setText(BT_Start_Test);
        add(mainPanel, BorderLayout.CENTER);
        setHost(host);
        pack();
        setVisible(true);
    }

    private JPanel createDeviceHostPanel() {
        CommonLabel deviceHostLabel =
            new CommonLabel(LBc_Device_host);
        // Left empty here; setHost puts the host name into it.
        deviceHost =
            new CommonLabel();
        GUIHelper.addTo(deviceHostPanel, deviceHostLabel, 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 10),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceHostPanel, deviceHost, 1, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0),
                        1, 1, 1, 1);
        return deviceHostPanel;
    }

    private JPanel createDeviceNamePanel() {
        CommonLabel deviceNameLabel = new CommonLabel();
        if (type == 0) {
            deviceNameLabel.setText(LBc_Drive_name);
        } else {
            deviceNameLabel.setText(LBc_Robot_name);
        }
        // The dialog listens for selections so each chosen device has its properties loaded into
        // the information panel.
        deviceNameChoice = new LightComboBox();
        deviceNameChoice.addItemListener(this);
        GUIHelper.addTo(deviceNamePanel, deviceNameLabel, 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceNamePanel, deviceNameChoice, 0, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 0, 5, 100),
                        1, 1, 1, 1);
        return deviceNamePanel;
    }

    private JPanel createDeviceInfoPanel() {
        CommonLabel venderNameLabel = new CommonLabel(LBc_Vendor_name);
        CommonLabel modelLabel = new CommonLabel(LBc_Model);
        CommonLabel firmwareLabel = new CommonLabel(LBc_Firmware);
        CommonLabel devicePathLabel = new CommonLabel();
        CommonLabel deviceTypeLabel = new CommonLabel();
        if (type == 0) {
            devicePathLabel.setText(LBc_Drive_path);
            deviceTypeLabel.setText(LBc_Drive_type);
        } else {
            devicePathLabel.setText(LBc_Robot_path);
            deviceTypeLabel.setText(LBc_Robot_type);
        }
        // Placeholder text stays until updateDeviceProp overwrites the field, and stays for any
        // field the property string does not reach.
        vendorName = new CommonLabel("<Vender name>");
        model = new CommonLabel("<Model>");
        firmware = new CommonLabel("<Firmware>");
        devicePath = new CommonLabel("<Drive Path>");
        deviceType = new CommonLabel("<Drive Type>");
        GUIHelper.addTo(deviceInfoPanel, venderNameLabel, 0, 0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, modelLabel, 0, 1, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, firmwareLabel, 0, 2,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, devicePathLabel, 0, 3,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, deviceTypeLabel, 0, 4,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, vendorName, 1, 0, 
                        GridBagConstraints.NORTHWEST, 
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, model, 1, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, firmware, 1, 2,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, devicePath, 1, 3,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, deviceType, 1, 4,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 0),
                        1, 1, 1, 1);
        if (type == 0) {
            deviceInfoPanel.setBorder(new TitledBorder(
                                        new LineBorder(Color.black),
                                        ST_Drive_Information));
        } else {
            deviceInfoPanel.setBorder(new TitledBorder(
                                        new LineBorder(Color.black),
                                        ST_Robot_Information));
        }
        return deviceInfoPanel;
    }

    private JPanel createTestTypePanel() {
        CommonRadioButton fullRButton =
            new CommonRadioButton(ST_Full_Qual_F);
        CommonRadioButton diagRButton =
            new CommonRadioButton(ST_Diagnostic_D);
        CommonRadioButton custRButton =
            new CommonRadioButton(ST_Custom_U);
        // All three buttons report to actionPerformed, which tells them apart by these action
        // command strings, so the strings there and here must match.
        fullRButton.addActionListener(this);
        diagRButton.addActionListener(this);
        custRButton.addActionListener(this);
        fullRButton.setActionCommand("Full_qualification");
        diagRButton.setActionCommand("Diagnostic");
        custRButton.setActionCommand("Custom");
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(fullRButton);
        buttonGroup.add(diagRButton);
        buttonGroup.add(custRButton);
        String[] columnHeaders =
            {CH_Step, CH_Description};
        // Both models share the step and description headers and start empty; rows are filled by
        // insertTableRows.
        uneditableModel = new UneditableModel(columnHeaders, 0);
        editableModel = new EditableModel(columnHeaders, 0);
        // Any change to the editable model reaches tableChanged, which keeps the OK button in step
        // with the check boxes.
        editableModel.addTableModelListener(this);
        checkBoxTableMap = new CheckBoxTableMap(editableModel);
        testTypeTable = new JVTable(uneditableModel);
        testTypeTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        testTypeTable.setPreferredScrollableViewportSize(new Dimension(500,180));
        JVScrollPane scrollPane = new JVScrollPane(testTypeTable);
        FocusedLineBorder focusedBorder =
            new FocusedLineBorder(this.getBackground(), testTypeTable, scrollPane);
        scrollPane.setBorder(new CompoundBorder(focusedBorder, scrollPane.getBorder()));
        scrollPane.getViewport().setBackground(Color.white);
        GUIHelper.addTo(testTypePanel, fullRButton, 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 0),
                        1, 0, 1, 1);
        GUIHelper.addTo(testTypePanel, diagRButton, 1, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 0),
                        1, 0, 1, 1);
        GUIHelper.addTo(testTypePanel, custRButton, 2, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 0),
                        1, 0, 1, 1);
        GUIHelper.addTo(testTypePanel, scrollPane, 0, 1,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5),
                        1, 1, 3, 1);
        testTypePanel.setBorder(new TitledBorder(new LineBorder(Color.black),
                                         ST_Test_Type));
        // setSelected fires no ActionEvent, so the full test code and its steps are set here
        // directly rather than through actionPerformed.
        fullRButton.setSelected(true);
        testType = 420;
        // Load full test steps to the table.
        if (type == 0) {
            // The argument follows the device kind: 0 for drive steps, 1 for robot steps.
            fullDriveTests = devQualTool.getPortal().fetchFullTests(0);
            insertTableRows(fullDriveTests);
        } else {
            fullRobotTests = devQualTool.getPortal().fetchFullTests(1);
            insertTableRows(fullRobotTests);
        }
        return testTypePanel;
    }

    /**
     * Stores the host, shows it in the host label and reloads the device list for it; later calls
     * replace both.
     */
    public void setHost(String host) {
        this.host = host;
        deviceHost.setText(host);
        populateDevices(host);
    }

    public String getHost() {
        return host;
    }

    /**
     * Clears the combo box and refills it with the host's drive names, or with robot display names
     * plus a matching robotNumbers array; a host with null robot information leaves the list empty
     * and robotNumbers unchanged.
     */
    private void populateDevices(String host) {
        deviceNameChoice.removeAllItems();
        if (type == 0) {
            DriveInfo[] driveInfo =
                devQualTool.getGlobalInfo().getHostInfo(host).getAllDriveInfo();
            for (int i = 0; i < driveInfo.length; i++) {
                deviceNameChoice.addItem(driveInfo[i].getDriveName());
            }
        } else {
            RobotInfo[] robotInfo =
                devQualTool.getGlobalInfo().getHostInfo(host).getRobotInfo();
            if (robotInfo != null) {
                robotNumbers = new int[robotInfo.length];
            }
            // The null check in the loop condition skips the loop when no robot information came
            // back.
            for (int i = 0; robotInfo != null && i < robotInfo.length; i++) {
                // The number is stored before the name is added, so any selection event raised by
                // addItem already finds its robot number in itemStateChanged.
                robotNumbers[i] = robotInfo[i].getRobotNumber();
                deviceNameChoice.addItem(robotInfo[i].getViewDisplayName());
            }
        }
    }

    /**
     * Splits a property string into vendor, model, firmware, path and type, in that order; a null
     * string changes nothing. StringTokenizer treats each '#' as a delimiter and skips empty
     * tokens, so "A##B" fills vendor with A and model with B, and fields past the last token keep
     * their old text.
     */
    private void updateDeviceProp(String prop) {
        if (prop == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(prop, "##");
        if (st.hasMoreTokens()) {
            vendorName.setText(st.nextToken());
        }
        if (st.hasMoreTokens()) {
            model.setText(st.nextToken());
        }
        if (st.hasMoreTokens()) {
            firmware.setText(st.nextToken());
        }
        if (st.hasMoreTokens()) {
            devicePath.setText(st.nextToken());
        }
        if (st.hasMoreTokens()) {
            deviceType.setText(st.nextToken());
        }
    }

    /**
     * Clears whichever model the table shows now, unwrapping the check box map to reach the
     * editable model behind it.
     */
    private void removeTableRows() {
        TableModel tableModel = testTypeTable.getModel();
        if (!( tableModel instanceof DefaultTableModel)) {
            tableModel = ((CheckBoxTableMap)tableModel).getModel();
        }
        // Rows are removed from the last one down so each index still points at a row; with 3 rows
        // it removes 2, 1, then 0.
        for (int i = ((DefaultTableModel)tableModel).getRowCount() -1; i >= 0; i--) {
            ((DefaultTableModel)tableModel).removeRow(i);
        }
    }

    /**
     * Appends the step rows to the model the table shows now, unwrapping the check box map the
     * same way as removeTableRows; inserting at index i keeps array order in an empty model.
     */
    private void insertTableRows(Object[][] steps) {
        TableModel tableModel = testTypeTable.getModel();
        if (!( tableModel instanceof DefaultTableModel)) {
            tableModel = ((CheckBoxTableMap)tableModel).getModel();
        }
        for (int i = 0; i < steps.length; i++) {
            ((DefaultTableModel)tableModel).insertRow(i, steps[i]);
        }
    }
    
    /**
     * Replaces the cache with the given rows; the Vector is copied element by element, so later
     * clearing of the model's own rows leaves the cache filled.
     */
    private void cacheCustData(Vector rows) {
        custVector.removeAllElements();
        for (int i = 0; i < rows.size(); i++) {
            custVector.addElement(rows.elementAt(i));
        }
    }

    /**
     * Joins the indices of the checked rows, each derived by DevQualDelegate from the step text in
     * column 0, with "##". With rows 0 and 2 checked and indices 1 and 3, the loop builds "##1##3"
     * and the result is "1##3". With nothing checked it shows a warning and returns null.
     */
    private String getCustomSteps() {
        int rowCount = editableModel.getRowCount();
        JCheckBox checkBox = null;
        String customSteps = new String();
        for (int i = 0; i < rowCount; i++) {
            if (checkBoxTableMap.isSelected(i)) {
                customSteps = customSteps + "##" + DevQualDelegate.getIndexFromStep((String)checkBoxTableMap.getValueAt(i,0));
            }
        }
        if (customSteps.length() <= 0) {
            AttentionDialog.showMessageDialog(this, ST_Custom_Test_Warning);
            return null;
        }
        // Drops the leading two-character separator that the first checked row added.
        return customSteps.substring(("##").length());
    }

    /**
     * Starts the selected qualification test on the chosen device.
     */
    @Override
    public void okButton_clicked() {
        // The wait cursor covers the portal call below.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String customSteps = null;
        // Only a custom test sends steps; a null result means nothing was checked and the warning
        // has been shown, so the dialog stays open.
        if (testType == 430) {
            customSteps = getCustomSteps();
            if (customSteps == null) {
                return;
            }
        }
        String device = null;
        // Drives are named by their combo box text; the robot number argument is null.
        if (type == 0) {
            device = (String)deviceNameChoice.getSelectedItem();
            try {
                devQualTool.getPortal().startQualificationTest(getHost(),
                                                   device, null, null, testType, customSteps);
            } catch (PortalException e) {
            }
        } else {
            // Without a robot number for the current selection there is nothing to start, so the
            // dialog only restores the cursor and stays open.
            if (robotNumbers == null || deviceNameChoice.getSelectedIndex() < 0) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            // The selected index maps to robotNumbers because both were filled in the same loop in
            // populateDevices.
            String robotNumber =
                String.valueOf(robotNumbers[deviceNameChoice.getSelectedIndex()]);
            try {
                // Robot test codes are the drive codes plus 30: full 420 is sent as 450,
                // diagnostic 410 as 440, custom 430 as 460.
                devQualTool.getPortal().startQualificationTest(getHost(),
                                          null, robotNumber, null, testType+30, customSteps);
            } catch (PortalException e) {
            }
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // After the start request the dialog hides and the tool selects the newest test row,
        // clears its result selection and refreshes.
        setVisible(false);
        devQualTool.selectTestTableLastRow();
        devQualTool.deselectResultTable();
        devQualTool.refresh();
    }

    @Override
    public void helpButton_clicked() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Opens the help topic for qualification tests with this dialog as parent, under a wait
        // cursor.
        Util.showHelpTopic("Main","MMQualTestHelp",this);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Handles the three radio buttons: sets the test code, clears the old rows, switches the
        // table model and loads the steps for the new type and device kind.
        String command = ae.getActionCommand();
        if (command.equals("Full_qualification")) {
            // Leaving custom mode saves its rows first, since removeTableRows below clears the
            // editable model while the check box map is still shown.
            if (testType == 430) {
                cacheCustData(editableModel.getDataVector());
            }
            // Custom mode may have disabled OK when no box was checked; full and diagnostic tests
            // need no steps, so OK is enabled again.
            getButton("OK").setEnabled(true);
            testType = 420;
            // Rows are cleared before setModel so the model being left is emptied; the rows below
            // then go into the model just set.
            removeTableRows();
            testTypeTable.setModel(uneditableModel);
            if (type == 0) {
                if (fullDriveTests == null) {
                    fullDriveTests = devQualTool.getPortal().fetchFullTests(0);
                }
                insertTableRows(fullDriveTests);
            } else {
                if (fullRobotTests == null) {
                    fullRobotTests = devQualTool.getPortal().fetchFullTests(1);
                }
                insertTableRows(fullRobotTests);
            }
        } else if (command.equals("Diagnostic")) {
            if (testType == 430) {
                cacheCustData(editableModel.getDataVector());
            }
            getButton("OK").setEnabled(true);
            testType = 410;
            removeTableRows();
            testTypeTable.setModel(uneditableModel);
            if (type == 0) {
                if (diagDriveTests == null) {
                    diagDriveTests = devQualTool.getPortal().fetchDiagnosticTests(0);
                }
                insertTableRows(diagDriveTests);
            } else {
                if (diagRobotTests == null) {
                    diagRobotTests = devQualTool.getPortal().fetchDiagnosticTests(1);
                }
                insertTableRows(diagRobotTests);
            }
        } else if (command.equals("Custom")) {
            testType = 430;
            removeTableRows();
            // Custom steps need check boxes, so the table shows the map over the editable model
            // and the check box editor is installed on column 0.
            testTypeTable.setModel(checkBoxTableMap);
            cbToolkit.install(testTypeTable, 0);
            // Load custom test steps to the table.
            if (type == 0) {
                if (custDriveTests == null) {
                    custDriveTests = devQualTool.getPortal().fetchCustomTests(0);
                }
                // insertTableRows unwraps the map here, so the custom rows land in the editable
                // model.
                insertTableRows(custDriveTests);
            } else {
                if (custRobotTests == null) {
                    custRobotTests = devQualTool.getPortal().fetchCustomTests(1);
                }
                insertTableRows(custRobotTests);
            }
            // New custom rows may all be unchecked, so OK is enabled only if at least one row is
            // checked.
            updateNewTestButton();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        // Only selections matter; the deselect event for the previous item is ignored, so
        // properties load once per change.
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            if (type == 0) {
                try {
                    // For drives the properties are looked up by host and drive name.
                    updateDeviceProp(devQualTool.getPortal().fetchDriveProperties(getHost(), 
                                                  (String)deviceNameChoice.getSelectedItem()));
                } catch (PortalException e) {
                }
            } else {
                try {
                    // For robots the robot number at the selected index is used, so robotNumbers
                    // must already hold that entry.
                    updateDeviceProp(devQualTool.getPortal().fetchRobotProperties(getHost(),
                                               robotNumbers[deviceNameChoice.getSelectedIndex()]));
                } catch (PortalException e) {
                }
            }
        }
    }

    @Override
    public void tableChanged(TableModelEvent tme) {
        // Column 0 holds the check boxes; updates to other columns leave the OK state alone.
        if (tme.getColumn() == 0) {
            updateNewTestButton();
        }
    }

    /**
     * Enables OK when at least one row in the check box map is checked, and disables it otherwise;
     * the loop stops at the first checked row.
     */
    void updateNewTestButton() {
        int rowCount = editableModel.getRowCount();
        boolean enabled = false;
        for (int i = 0; i < rowCount; i++) {
            if (checkBoxTableMap.isSelected(i)) {
                enabled = true;
                break;
            }
        }
        getButton("OK").setEnabled(enabled);
    }
    
    /**
     * Model behind the custom step table; only column 0 accepts edits.
     */
    class EditableModel extends DefaultTableModel  {
        public EditableModel(Object[] columnNames, int row) {
            super(columnNames, row);
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // The value is not written into the model's rows; the method only fires a cell update,
            // which reaches tableChanged, and keeps the selection the table had before the edit.
            int[] selection =
                testTypeTable.getSelectedDataModelRows();
            fireTableCellUpdated(row, col);
            testTypeTable.setSelectedDataModelRows(selection);
        }


        @Override
        public Class getColumnClass(int c) {
                // The column class is taken from the value in the first row, so the table picks
                // the renderer that matches the type of the data in that column.
                return getValueAt(0, c).getClass();
             }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Column 0 can be edited and the description column cannot.
            if (col != 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Model for full and diagnostic steps; no cell can be edited, so the user only views the list.
     */
    class UneditableModel extends DefaultTableModel  {
        public UneditableModel(Object[] columnNames, int row) {
            super(columnNames, row);
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }
}

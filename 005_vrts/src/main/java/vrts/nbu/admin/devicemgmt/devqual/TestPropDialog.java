/*
 * Shows the properties of one completed qualification test as caption and value labels in a
 * two-column grid, with a Close button that hides the dialog. The caller can switch the title and
 * three captions between drive and robot wording with setType. It then fills the values with
 * setProp, which splits a '#'-delimited record of exactly twelve fields in a fixed order. Most
 * values are copied as they arrive. Test type and status go through DevQualDelegate index lookups,
 * and the two times go through DTestCommandParser formatting.
 */
package vrts.nbu.admin.devicemgmt.devqual;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.parser.DTestCommandParser;

/**
  * TestPropDialog will show the details of test executed on particular device.
  * It will display host name, drive name, vendor name ,model name ,path drive type, test type,
  * start date , end date, log file path
  */

public class TestPropDialog extends BaseDialog implements ActionListener, LocalizedConstants, DevQualConstants {

    private DevQualDelegate devQualDelegate = null;
    
    /**
     * Value labels, filled in the token order setProp reads: host, name, vendor, model, firmware,
     * path, type, test type, status, start, end, log file.
     */
    CommonLabel  		deviceHost = null;
    CommonLabel  		driveName = null;
    CommonLabel  		vendorName = null;
    CommonLabel  		model = null;
    CommonLabel  		firmware = null;
    CommonLabel  		drivePath = null;
    CommonLabel  		driveType = null;
    CommonLabel  		testType = null;
    CommonLabel  		testStatus = null;
    CommonLabel  		startDate = null;
    CommonLabel  		endDate = null;
    CommonLabel  		logFile = null;

    /**
     * Kept as fields, unlike the other captions, because setType rewrites their text.
     */
    CommonLabel			deviceNameLabel = null;
    CommonLabel			devicePathLabel = null;
    CommonLabel			deviceTypeLabel = null;

    /**
      * Constructor for the TestPropDialog
      * 
      * @param frame parent frame
      * @param portal DevQualDelegate instance.
      */
    public TestPropDialog(Frame frame, DevQualDelegate portal) {
            super(frame, DG_Drive_Qual_Test_Prop, false, null);
	    setParentModal(true);
	    this.devQualDelegate = portal;
	    setLayout(new GridBagLayout());
	    createPanel();
	    pack();
    }
    
    /** Method to create UI of dialog pane */
    private void createPanel() {

		CommonLabel 	deviceHostLabel = new CommonLabel(LBc_Device_host);
		deviceNameLabel = new CommonLabel(LBc_Drive_name);
		CommonLabel 	vendorNameLabel = new CommonLabel(LBc_Vendor_name);
		CommonLabel  	modelLabel = new CommonLabel(LBc_Model);
		CommonLabel  	firmwareLabel = new CommonLabel(LBc_Firmware);
		devicePathLabel = new CommonLabel(LBc_Drive_path);
		deviceTypeLabel = new CommonLabel(LBc_Drive_type);
		CommonLabel  	testTypeLabel = new CommonLabel(LBc_Test_type);
		CommonLabel  	testStatusLabel = new CommonLabel(LBc_Test_status);
		CommonLabel  	startDateLabel = new CommonLabel(LBc_Start_date_time);
		CommonLabel  	endDateLabel = new CommonLabel(LBc_End_date_time);
		CommonLabel  	logFileLabel = new CommonLabel(LBc_Log_file);

		// Bracketed captions act as placeholders and remain whenever setProp rejects a record.
		deviceHost = new CommonLabel("<"+LBc_Device_host+">");
		driveName = new CommonLabel("<"+LBc_Drive_name+">");
		vendorName = new CommonLabel("<"+LBc_Vendor_name+">");
		model = new CommonLabel("<"+LBc_Model+">");
		firmware = new CommonLabel("<"+LBc_Firmware+">");
		drivePath = new CommonLabel("<"+LBc_Drive_path+">");
		driveType = new CommonLabel("<"+LBc_Drive_type+">");
		testType = new CommonLabel("<"+LBc_Test_type+">");
		testStatus = new CommonLabel("<"+LBc_Test_status+">");
		startDate = new CommonLabel("<"+LBc_Start_date_time+">");
		endDate = new CommonLabel("<"+LBc_End_date_time+">");
		logFile = new CommonLabel("<"+LBc_Log_file+">");

		GUIHelper.addTo(this, deviceHostLabel, 0, 0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(20, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, deviceNameLabel, 0, 1,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, vendorNameLabel, 0, 2,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, modelLabel, 0, 3,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, firmwareLabel, 0, 4,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, devicePathLabel, 0, 5,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		// Caption rows skip index 6, and GridBagLayout gives an empty row no height, so there is
		// no visible gap. The value labels use the same row indices so each stays beside its
		// caption.
		GUIHelper.addTo(this, deviceTypeLabel, 0, 7,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, testTypeLabel, 0, 8,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, testStatusLabel, 0, 9,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, startDateLabel, 0, 10,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, endDateLabel, 0, 11,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, logFileLabel, 0, 12,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 20, 0, 10), 1.0d, 1.0d, 1, 1);

//values for labels

		GUIHelper.addTo(this, deviceHost, 1, 0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(20, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, driveName, 1, 1,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, vendorName, 1, 2,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, model, 1, 3,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, firmware, 1, 4,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, drivePath, 1, 5,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, driveType, 1, 7,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, testType, 1, 8,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, testStatus, 1, 9,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, startDate, 1, 10,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, endDate, 1, 11,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);

		GUIHelper.addTo(this, logFile, 1, 12,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 20), 1.0d, 1.0d, 1, 1);


		JPanel buttonPanel = new JPanel(new GridBagLayout());
		buttonPanel.setPreferredSize(new Dimension(400, 50));

		CommonImageButton closeButton = new CommonImageButton(BT_Close);
		closeButton.setActionCommand("close");

		closeButton.addActionListener(this);

		GUIHelper.addTo(buttonPanel, closeButton, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 5), 1.0D, 1.0D, 1, 1);

		// Placed in the value column at row 13, below the log file row.
		GUIHelper.addTo(this, buttonPanel, 1, 13, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(20, 0, 10, 20), 1.0D, 1.0D, 1, 1);

	}
    
    /** 
     * Method to set type type of device.
     * 
     * @param type device type.
     */
    public void setType(int type){
	// Type 0 selects drive wording; any other value selects robot wording for the title and the
	// name, type and path captions.
	if(type == 0){	// drive
			setTitle(DG_Drive_Qual_Test_Prop);		
	    	deviceNameLabel.setText(LBc_Drive_name);
		deviceTypeLabel.setText(LBc_Drive_type);
	    	devicePathLabel.setText(LBc_Drive_path);
		}
	else{
			setTitle(DG_Robot_Qual_Test_Prop);
	    	deviceNameLabel.setText(LBc_Robot_name);
		deviceTypeLabel.setText(LBc_Robot_type);
	    	devicePathLabel.setText(LBc_Robot_path);
		}
    }
    /**
      * Method to set properties of completed test.
      * all the details including test properties are available in this string in
      * a particular format.
      * 
      * @param testProp test property to parse and set the properties.
      */
    public void setProp(String testProp){
        	// StringTokenizer treats each '#' character as a delimiter, so one or more '#' in a
        	// row separate tokens and an empty field yields no token. For example, "a####b" gives
        	// two tokens, a and b.
        	StringTokenizer st = new StringTokenizer(testProp,"##");
			// A record with any count other than twelve, including one with an empty field, is
			// ignored and leaves the current label text. After this check all twelve tokens exist,
			// so every hasMoreTokens guard below succeeds.
			if(st.countTokens() != 12)
				return;
		if(st.hasMoreTokens()){
		    		deviceHost.setText(st.nextToken());
				}
		if(st.hasMoreTokens()){
		    		driveName.setText(st.nextToken());
				}
		if(st.hasMoreTokens()){
		    		vendorName.setText(st.nextToken());
				}
		if(st.hasMoreTokens()){
		    		model.setText(st.nextToken());
				}
		if(st.hasMoreTokens()){
		    		firmware.setText(st.nextToken());
				}	
		if(st.hasMoreTokens()){
		    		drivePath.setText(st.nextToken());
				}
		if(st.hasMoreTokens()){
		    		driveType.setText(st.nextToken());
				}
		if(st.hasMoreTokens()){
		   		// The eighth and ninth tokens are index strings turned into display text by
		   		// DevQualDelegate.
		   		testType.setText(DevQualDelegate.getTypeFromIndex(st.nextToken()));
				}
		if(st.hasMoreTokens()){
		    		testStatus.setText(DevQualDelegate.getStatusFromIndex(st.nextToken()));
				}
		if(st.hasMoreTokens()){
		    		// The start time token is passed as a string to DTestCommandParser for
		    		// formatting.
		    		startDate.setText(DTestCommandParser.getTimeFromLong(st.nextToken()));
				}
		if(st.hasMoreTokens()){
					String endTime = st.nextToken();
		    		// Only the exact string "0" shows a dash; any other value, such as "00", is
		    		// formatted as a time.
		    		if(endTime.equals("0"))
												endDate.setText("-");
					else 
					    		endDate.setText(DTestCommandParser.getTimeFromLong(endTime));
				}	
		if(st.hasMoreTokens()){
		    		logFile.setText(st.nextToken());
				}
    	}

    /** 
     * Method to handle events generated by buttons 
     * 
     */
    public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
	
		// Close is the only button registered with this listener, and it only hides the dialog.
		if (command.equals("close")) {
			setVisible(false);
		}
    }
    
    /** 
     * Method to handle the ok button click event. 
     */
    public void okButton_clicked() {
    }

}

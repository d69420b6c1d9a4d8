/*
 * Collects a sender's name, company, email address and phone number, and asks the server to email
 * the results of one qualification test through the qualification delegate taken from the server
 * portal. The caller sets up the dialog with setType, setDevice, setStartTime and setHost before
 * the user presses Send. Those values sit in fields and labels until okButton_clicked reads them.
 * Sending first checks that all four contact fields are non-empty, then picks the argument slot
 * for the device name by device type. The dialog is hidden only when the server call returns
 * without a PortalException.
 */
package vrts.nbu.admin.devicemgmt.devqual;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
  * SendEmailDialog will allow System admin to email the  test results to specific email address.
  */
public class SendEmailDialog extends BaseDialog implements LocalizedConstants, DevQualConstants {
    
    /**
     * Obtained once in the constructor; every send in okButton_clicked goes through it.
     */
    private DevQualDelegate devQualDelegate = null;
    /**
     * Set only through setHost and never displayed; it is passed as the first argument of the
     * email request, so it stays null if setHost is not called.
     */
    String host = null;
    String starttime = null;
    
    /**
     * Value label whose text, once set by setDevice, is read back in okButton_clicked as the
     * device name sent to the server; the bracketed caption is only a placeholder until then.
     */
    CommonLabel  		deviceName = new CommonLabel("<"+LBc_Drive_name+">");
    CommonLabel  		startTime = new CommonLabel("<"+LBc_Start_date_time+">");

    /**
     * Created in createPanel and kept as a field because setType rewrites its caption after
     * construction.
     */
    CommonLabel			deviceNameLabel = null;
    CommonTextField		nameTextField = null;
    CommonTextField		companyTextField = null;
    CommonTextField		eAddressTextField = null;
    CommonTextField		phoneTextField = null;

    DeviceMgmtInf			deviceMgmtInf_;
    /**
     * 0 selects the drive caption and sends the name in the drive slot; any other value is handled
     * as a robot.
     */
    int				deviceType = 0; // DRIVE
    
    /**
      * Constructor for the SendEmail Dialog
      * 
      * @param deviceMgmtInf parent deviceMgmtInf.
      * @param frame parent frame
      * @param serverPortal ServerPortal instance.
      */
    public SendEmailDialog(DeviceMgmtInf deviceMgmtInf, Frame frame, ServerPortal serverPortal) {
			super(frame, DG_Send_Qual_Test_Results, false, null);
	
			setParentModal(true);
	
			deviceMgmtInf_ = deviceMgmtInf;
	
			devQualDelegate = serverPortal.getDevQualPortal();	
	
			setLayout(new GridBagLayout());
	
			createPanel();
	
			// Relabels the base dialog's OK button as Send and makes it the dialog's default
			// button.
			getButton("OK").setText(BT_Send);
			setDefaultButton(getButton("OK"));
	
			setResizable(false);
			// pack runs after createPanel so the size reflects every added row, and
			// setResizable(false) then keeps that size.
			pack();
		}

    
    private void createPanel() {

			int 			y = 0;

			JPanel 			headerPanel = new JPanel();

			headerPanel.setLayout(new GridBagLayout());

			deviceNameLabel = new CommonLabel(LBc_Drive_name);
			CommonLabel  			startTimeLabel = new CommonLabel(LBc_Start_date_time);
			CommonLabel			nameLabel = new CommonLabel(LBc_Sender);
			CommonLabel			companyLabel = new CommonLabel(LBc_Company);
			CommonLabel			eAddressLabel = new CommonLabel(LBc_Email_address);
			CommonLabel			phoneLabel = new CommonLabel(LBc_Phone);
			
			nameTextField = new CommonTextField(40);
			companyTextField = new CommonTextField(40);
			eAddressTextField = new CommonTextField(40);
			phoneTextField = new CommonTextField(20);

			// add components to header panel
			GUIHelper.addTo(headerPanel, deviceNameLabel, 0, 0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(20, 0, 0, 0), 0.0d, 0.0d, 1, 1);

			GUIHelper.addTo(headerPanel, startTimeLabel, 0, 1,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(10, 0, 0, 0), 0.0d, 0.0d, 1, 1);
			

		
			GUIHelper.addTo(headerPanel, deviceName, 1, 0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(20, 20, 0, 0), 1.0d, 1.0d, 1, 1);

			GUIHelper.addTo(headerPanel, startTime, 1, 1,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(10, 20, 0, 0), 1.0d, 1.0d, 1, 1);
			
			// The header panel takes row 0; y then counts the label and field rows, ending at 9
			// after the phone field lands in row 8.
			GUIHelper.addTo(this, headerPanel, 0, y++,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(20, 20, 0, 0), 1.0d, 1.0d, 1, 1);

			//add components to dialog
			GUIHelper.addTo(this, nameLabel, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(20, 20, 0, 0), 1.0d, 1.0d, 1, 1);
			

			GUIHelper.addTo(this, nameTextField, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(0, 20, 0, 20), 1.0d, 1.0d, 1, 1);
							
			GUIHelper.addTo(this, companyLabel, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(20, 20, 0, 0), 1.0d, 1.0d, 1, 1);
			

			GUIHelper.addTo(this, companyTextField, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(0, 20, 0, 20), 1.0d, 1.0d, 1, 1);
							
			
			GUIHelper.addTo(this, eAddressLabel, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(20, 20, 0, 0), 1.0d, 1.0d, 1, 1);
			

			GUIHelper.addTo(this, eAddressTextField, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(0, 20, 0, 20), 1.0d, 1.0d, 1, 1);
							
			
			GUIHelper.addTo(this, phoneLabel, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(20, 20, 0, 0), 1.0d, 1.0d, 1, 1);
			

			GUIHelper.addTo(this, phoneTextField, 0, y++,
							GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							new Insets(0, 20, 0, 0), 1.0d, 1.0d, 1, 1);
							

			// The button panel uses a fixed row 10 rather than y, which is 9 here; empty
			// GridBagLayout rows take no space, but any new field rows at 9 or beyond would need
			// this index moved.
			GUIHelper.addTo(this, createButtonPanel(true, false), 0, 10,
							GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
							new Insets(25, 10, 10, 10), 1.0d, 1.0d, 1, 1);
		}


    /**
      * Method to set device type.
      * 
      * @param type device type.
      */
    public void setType(int type) {
			this.deviceType = type;
			// Only the caption changes; any nonzero type shows the robot caption, matching the
			// robot branch in okButton_clicked.
			if(deviceType == 0)
					deviceNameLabel.setText(LBc_Drive_name);
			else
					deviceNameLabel.setText(LBc_Robot_number);
		}
    
    

    /**
      * Method to set device name.
      * 
      * @param device device name.
      */
    public void setDevice(String device) {
			// The label is the only place the device name is kept, and okButton_clicked reads it
			// from there.
			deviceName.setText(device);
		}
    
    /**
      * Method to set startTime.
      * 
      * @param stime startTime.
      */
    public void setStartTime(String stime) {
			// Stored in a field as well as in the label because the field value, not the label
			// text, is what okButton_clicked sends.
			this.starttime = stime;
			startTime.setText(stime);
		}
    
    /**
      * Method to set host name.
      * 
      * @param h host name.
      */
    public void setHost(String h) {
			host = h;
		}

    /**
      * Method to handle ok button click. 
      * 
      */
    public void okButton_clicked() {

			String name  = nameTextField.getText();
			String company = companyTextField.getText();
			String eAddress = eAddressTextField.getText();
			String phone = phoneTextField.getText();

			StringBuffer 	missingFields = new StringBuffer();

			// The checks use equals(""), so a field holding only spaces counts as filled. Each
			// empty field appends a newline and an indented caption; for example, an empty name
			// and an empty phone give two indented lines, Name then Phone, for the warning text.
			if (name.equals("")) {
				missingFields.append("\n    " + LB_Name);
			}
			if (company.equals("")) {
				missingFields.append("\n    " + LB_Company);
			}
			if (eAddress.equals("")) {
				missingFields.append("\n    " + LB_Email_Address);
			}
			if (phone.equals("")) {
				missingFields.append("\n    " + LB_Phone);
			}
			// Any missing field shows one combined warning and returns with the dialog still open,
			// so no request is sent.
			if (missingFields.length() != 0) {
				AttentionDialog.showMessageDialog(this,
						SharedUtil.format(ST_Empty_Field_Warning, missingFields));
				return;
			}
			String feedback = null;
			// The device name goes in the third argument for a drive and in the fourth for a
			// robot, with null in the other slot.
			if(deviceType == 0){	//device type is DRIVE
					try {
						feedback = devQualDelegate.emailQualificationTestResults(host,deviceName.getText(),null,starttime,nameTextField.getText(),companyTextField.getText(),eAddressTextField.getText(),phoneTextField.getText());
					} catch (PortalException pe) {
						// On failure the exception message is shown and the dialog stays open for
						// another attempt.
						AttentionDialog.showMessageDialog(this, pe.getMessage());
						return;
					}
			}
			else{
					try {
						feedback = devQualDelegate.emailQualificationTestResults(host,null,deviceName.getText(),starttime,nameTextField.getText(),companyTextField.getText(),eAddressTextField.getText(),phoneTextField.getText());
					} catch (PortalException pe) {
						AttentionDialog.showMessageDialog(this, pe.getMessage());
						return;
					}
			}

			// Only a call that returns normally reaches here: its returned text is shown, then the
			// dialog is hidden.
			AttentionDialog.showMessageDialog(this,feedback);
			setVisible(false);
		}

    
    
    /**
      * Method to handle the help button click. 
      * 
      */

    public void helpButton_clicked() {
				// The wait cursor covers the help lookup and is reset once showHelpTopic returns.
				setCursor(new Cursor(Cursor.WAIT_CURSOR));			    
				Util.showHelpTopic("Main", "MMQualSendHelp",this);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
}

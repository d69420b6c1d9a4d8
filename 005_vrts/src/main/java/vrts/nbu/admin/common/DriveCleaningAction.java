package vrts.nbu.admin.common;

import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.dmtr2.DeviceMonitorMgmt;
import vrts.nbu.admin.dmtr2.DriveActionDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.DeviceManagerConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.HostnameValidator;

/**
 * Handles "drive-clean-new" (operation 0), "drive-reset-mount" (operation 1) and
 * "drive-clean-freq" (operation 2). The dialogs it opens send "OK" back here to run the chosen
 * operation.
 */
public final class DriveCleaningAction extends CommonBaseAction implements VMConstants, LocalizedConstants,
		MediaManagerConstants, DeviceManagerConstants {

	private IDrivePortal driveDelegate_;
	private DeviceMgmtInf deviceMgmtInf_;
	private boolean isDevMonMgmt_ = false;
	private DriveCleaningDialog driveCleaningDialog_;
	private DriveInfo[] drives_;
	private int operation_;
	private DriveActionDialog driveActionDialog_;

	/**
	 * Constructor
	 * 
	 * @param deviceMgmtInf
	 * @param drivePortal
	 */
	public DriveCleaningAction(DeviceMgmtInf deviceMgmtInf, IDrivePortal drivePortal) {

		super(deviceMgmtInf);

		deviceMgmtInf_ = deviceMgmtInf;
		driveDelegate_ = drivePortal;

		// we will need to distinguish between dev mgmt in Activity Monitor and
		// Device Monitor
		if (deviceMgmtInf instanceof DeviceMonitorMgmt)
			isDevMonMgmt_ = true;
	}

	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();

		// When the path dialog was used, drives_ is narrowed to the chosen hosts before running.
		if (command.equals("OK")) {
			if (driveActionDialog_ != null) {
				String[] hostnames = driveActionDialog_.getSelectedHostNames();
				// With no host chosen, nothing runs.
				if (hostnames == null || hostnames.length == 0)
					return;
				DriveInfo di = null;
				Vector selectedDrives = new Vector();
				DriveInfo[] driveList = drives_[0].getDriveInfoList();
				for (int i = 0; i < hostnames.length; i++) {
					// The first drive's own host maps to drives_[0]. Other hosts take the first
					// matching entry from its drive list, and hosts without a match are dropped.
					if (!HostnameValidator.isSameHost(hostnames[i], drives_[0].getDeviceHostname())) {
						for (int j = 0; j < driveList.length; j++) {
							if (HostnameValidator.isSameHost(hostnames[i], driveList[j].getDeviceHostname())) {
								di = driveList[j];
								selectedDrives.add(di);
								break;
							}
						}
					} else {
						selectedDrives.add(drives_[0]);
					}
				}
				drives_ = new DriveInfo[selectedDrives.size()];
				selectedDrives.copyInto(drives_);
			}
			doOperation();
			return;
		} else {

			// get the selected drivestatus object from the device mgmt-inf and
			// catch the DriveInfo object.
			Object[] objs = deviceMgmtInf_.getSelectedObjects();

			// The first object's type decides the cast for all of them, so every selected object
			// must share that type.
			if (objs[0] instanceof DriveInfo) {
				drives_ = new DriveInfo[objs.length];
				for (int i = 0; i < objs.length; i++) {
					drives_[i] = (DriveInfo) objs[i];
				}
			}

			else if (objs[0] instanceof DriveStatusInfo) {
				drives_ = new DriveInfo[objs.length];
				for (int i = 0; i < objs.length; i++) {
					drives_[i] = ((DriveStatusInfo) objs[i]).getDriveInfo();
				}
			} else {
				// Other selection types run no operation.
				debugPrint("Error - Unknown drive type object for cleaning");
				return;
			}

			if (command.equals("drive-clean-new") || command.equals("drive-clean-freq")
					|| command.equals("drive-reset-mount")) {
				if (command.equals("drive-clean-new") || command.equals("drive-reset-mount")) {
					String textToDisplay = LB_Reset_Mount_Time_For_Shared_Drive;
					boolean selectMappedNameOnly = false;

					// reset mount time
					operation_ = 1;
					// Check if the request is for drive cleaning
					if (command.equals("drive-clean-new")) {
						operation_ = 0;
						selectMappedNameOnly = true;
						textToDisplay = LB_Clean_Drive_For_Shared_Drive;
					}

					// The path dialog appears only in the device monitor and only when the first
					// drive is multihosted. Otherwise the operation runs at once on every selected
					// drive.
					if (isDevMonMgmt_ && drives_[0].isMultihosted()) {
						// if a shared drive is selected display the Drive
						// Action Dialog
						// for mounttime or drive cleanig so that the operation
						// can be performed
						// on the desired path(s)
						Collection col = ((DriveStatusInfo) objs[0]).getCollection();
						int driveCount = col.size();
						driveActionDialog_ = new DriveActionDialog(commonBaseMgmtInf_.getFrame(), this,
								selectMappedNameOnly);

						driveActionDialog_.setDialogText(textToDisplay);
						DriveStatusInfo driveInfo = null;
						Iterator it = col.iterator();
						// One row per path, with nine columns in the order filled below.
						Object[][] data = new Object[driveCount][9];
						Hashtable driveNameIndex = new Hashtable();
						int iterator = 0;
						// prepare the data required by the Drive Action dialog
						// to be displayed
						while (it.hasNext()) {
							driveInfo = (DriveStatusInfo) it.next();
							data[iterator][0] = driveInfo.getDriveName();
							data[iterator][1] = driveInfo.getControlHostname();
							data[iterator][2] = driveInfo.getDrivePath();
							data[iterator][3] = driveInfo.getPort();
							data[iterator][4] = driveInfo.getBus();
							data[iterator][5] = driveInfo.getTarget();
							data[iterator][6] = driveInfo.getLun();
							data[iterator][7] = driveInfo.getNDMPHostname();
							data[iterator][8] = driveInfo.getControl();
							driveNameIndex.put(driveInfo.getControlHostname(), new Integer(driveInfo.getDriveIndex()));
							iterator++;
						}
						driveActionDialog_.setData(data);
						// The operation runs later, when this dialog sends "OK" back to
						// actionPerformed.
						driveActionDialog_.setVisible(true);
					} else {
						doOperation();
					}
				} else {
					// set cleaning frequency
					operation_ = 2;
					driveActionDialog_ = null;
					// create the drive cleaning dialog.
					driveCleaningDialog_ = new DriveCleaningDialog(this, commonBaseMgmtInf_.getFrame());
					// initialize with the cleaning frequency.
					driveCleaningDialog_.initialize(drives_[0].getCleaningFrequency());
					// DriveCleaningDialog sends "OK" back here, and doOperation then reads the
					// chosen frequency.
					driveCleaningDialog_.setVisible(true);
				}
			}
		}// end of else
	}

	/**
	 * to perform drive cleaning operation.
	 */
	private void doOperation() {
		// The frequency stays 0 for cleaning and mount time reset.
		int frequency = 0;
		String[] messages = null;
		try {
			// perform the operation
			if (operation_ == 2) {
				// get the cleaning frequency selected in this dialog.
				frequency = driveCleaningDialog_.getCleaningFrequency();
				// call the drives interface.
				messages = driveDelegate_.cleanDrive(drives_, operation_, frequency);
			} else {
				messages = driveDelegate_.cleanDrive(drives_, operation_, frequency);
			}
		} catch (PortalException pe) {
			// raise the error message
			displayMMErrorMessage(DG_DRIVE_CLEANING, 4, pe.getMessages());
			// After a portal failure nothing is refreshed.
			return;
		}
		// display the messages returned by the portal.
		if (messages != null && messages.length != 0) {
			// Messages returned on success are still shown.
			displayMMErrorMessage(DG_DRIVE_CLEANING, 0, messages);
		}

		// after resetting the mount time refresh the drive display.
		if (operation_ == 1) {
			// Only a mount time reset refreshes the display here; cleaning and frequency changes
			// do not.
			BitSet flags = new BitSet(10);
			flags.set(2);
			deviceMgmtInf_.refreshDisplay(flags, true, true);
		}
	}

}

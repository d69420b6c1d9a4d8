/*
 * Drives the per-drive actions of the device monitor and keeps one drive-details dialog in step
 * with incoming status updates. doDriveAction sends each action command to one of four places: the
 * details dialog, a comment dialog, a dialog listing every sharing host, or straight to the device
 * monitor portal. The details dialog is created on first view and then reused; createDetails
 * builds its content, and updateDriveDetails refreshes it only while it is showing. The portal
 * delegates are fetched once in the constructor and shared by every dialog this class opens.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.utilities.Debug;

public class DevMonDriveAction extends BaseDevMonDriveAction
		implements vrts.nbu.admin.common.LocalizedConstants, DeviceMonitorConstants
{
	/**drive details dialog */
	private DriveDetailsDialog driveDetailsDlg_ = null;
	/**
	 * Listener passed to each portal action and to the comment and drive-action dialogs opened
	 * here.
	 */
	protected DeviceMonitorModelListener deviceMonitorModelListener_ = null;
	private ServerPortal serverPortal_ = null;
	private IHostAttrPortal hostAttrDelegate_ = null;
	private DeviceMonitorDelegate deviceMonitorPortal_ = null;
	
	public DevMonDriveAction(UIArgumentSupplier uiArgSupplier, 
							 DeviceMonitorMgmtInf devMonMgmt, 
							 DeviceMonitorModelListener dmmListener) 
	{
		super(uiArgSupplier, devMonMgmt);
		debugHeader_ = "DMTR2.DevMonDriveAction-> ";
		deviceMonitorModelListener_ = dmmListener;
		// The server portal is looked up once from the argument supplier, and the host-attribute
		// and device-monitor delegates taken from it are reused for every later action and dialog.
		serverPortal_ = PortalControl.getServerPortal(uiArgSupplier);
		hostAttrDelegate_ = serverPortal_.getHostAttrDelegate();
		deviceMonitorPortal_ = serverPortal_.getDeviceMonitorPortal();
	}
	
	/**
	 * Only hides the details dialog; the dialog object is kept, so a later view reuses it.
	 */
	public void cleanup() 
	{
		setDriveDetailsDlgVisible(false);
	}

	/**
	 * @return the name of the drive that details are being displayed for, 
	 * or an empty string if detailed view is not showing.
	 */
	public String getDisplayedDriveName() 
	{
		if ((driveDetailsDlg_ != null) && (driveDetailsDlg_.isVisible())) 
		{
			return driveDetailsDlg_.getDriveName();
		}
		return "";
	}

	/**
	 * Refreshes the open details dialog from a new batch of status records. It picks the first
	 * record whose drive name equals the dialog's drive and that carries drive configuration,
	 * rebuilds the details without a refresh and, for a shared drive, refetches the sharing hosts'
	 * status. Nothing happens when the dialog is hidden, the array is null or empty, or no record
	 * matches. For example, with records for drives A, B and B where the first B has no drive
	 * info, the second B is used.
	 */
	public void updateDriveDetails(DriveStatusInfo[] statusInfo) 
	{
		if ((driveDetailsDlg_ != null) && (driveDetailsDlg_.isVisible())) 
		{
			String driveName = driveDetailsDlg_.getDriveName();

			if (Debug.doDebug(8)) 
			{
				debugPrint("updateDriveDetails(): drive status info = " 
						+ Arrays.toString(statusInfo));
			}

			if (statusInfo == null || statusInfo.length <= 0)
				return;

			DriveStatusInfo newStatus = null;
			DriveInfo driveInfo = null;
			for (int i = 0; i < statusInfo.length; i++) 
			{
				driveInfo = statusInfo[i].getDriveInfo();
				if (statusInfo[i].getDriveName().equals(driveName) 
						&& driveInfo != null) 
				{
					newStatus = statusInfo[i];
					break;
				}
			}

			if (Debug.doDebug(8))
				debugPrint("updateDriveDetails(): new status: " + newStatus);

			if (newStatus != null) 
			{
				driveDetailsDlg_.setDriveDetailsInfo(createDetails(newStatus, false));

				// driveInfo still holds the matched record's configuration here because the loop
				// breaks right after the match.
				if (driveInfo.isMultihosted()) 
				{
					String[][] status = getSharingHostsStatus(newStatus);

					driveDetailsDlg_.setSharingHostsStatus(status);
				}
			}
		}	// if ((driveDetailsDlg_ != null) && ... )
	}
	
	@Override
	public void doDriveAction(String actionCommand, DriveStatusInfo driveStatus, 
								boolean doDebug) 
	{
		// Commands are compared as exact strings, and the path commands are tested before the
		// shared-drive check, so a path action on a shared drive still goes straight to the
		// portal.
		if (actionCommand.equals("view-drive-details")) 
		{
			showDriveDetails(driveStatus);
		} 
		else if (actionCommand.equals("change-drive-comment")) 
		{
			  // A new comment dialog is built on every request and seeded with the drive's current
			  // status, name and comment.
			  ChangeDriveCommentDialog changeDriveCommentDialog = 
						new ChangeDriveCommentDialog(uiArgSupplier_.getFrame(),
								deviceMonitorPortal_, 
								deviceMonitorModelListener_,
								hostAttrDelegate_);
			  changeDriveCommentDialog.setDriveStatusInfo(driveStatus);
			  changeDriveCommentDialog.setDriveName(driveStatus.getDriveName());
			  changeDriveCommentDialog.setComment(driveStatus.getComment());
			  changeDriveCommentDialog.setVisible(true);
		}
		else if ((actionCommand.equals("avr-up-path")) ||
                 (actionCommand.equals("reset-path")) ||
                 (actionCommand.equals("down-path")) ||
                 (actionCommand.equals("opr-up-path")))
        {
			// If the release lookup throws, relNumber stays 0, so the last argument to the portal
			// is true, the same as for a host reporting a release below 600000.
			int relNumber = 0;
            try 
			{
                relNumber = hostAttrDelegate_.getReleaseNumber(driveStatus.getControlHostname());
            }
			catch (PortalException e) 
			{
				// Dont' do anything. This is handled below
            }

			deviceMonitorPortal_.performDrivePathAction(deviceMonitorModelListener_,
							actionCommand,
                            driveStatus.getControlHostname(),
                            driveStatus.getDriveName(),
							driveStatus.getDrivePath(),
                            driveStatus.getPort(),
                            driveStatus.getBus(),
							driveStatus.getTarget(),
                            driveStatus.getLun(),
                            driveStatus.getNDMPHostname(),
							driveStatus.getDriveIndex(),
                            relNumber < 600000);
		}
		else if (driveStatus.isMultihosted()) 
		{
			// Each entry in a shared drive's collection is one sharing host's view of the drive.
			// Each entry becomes a nine-column row (drive name, control host, path, port, bus,
			// target, LUN, NDMP host, control), and its drive index is kept at the same position
			// in a parallel array sized from the same count.
			Collection hosts = driveStatus.getCollection();
			int count = hosts.size();

			DriveStatusInfo dsInfo = null;
			Iterator iter = hosts.iterator();
			Object[][] data = new Object[count][9];
			int[] driveIndex = new int[count];

			int i = 0;
			while (iter.hasNext()) 
			{
				dsInfo = (DriveStatusInfo)iter.next();

				data[i][0] = dsInfo.getDriveName();
				data[i][1] = dsInfo.getControlHostname();
				data[i][2] = dsInfo.getDrivePath();
				data[i][3] = dsInfo.getPort();
				data[i][4] = dsInfo.getBus();
				data[i][5] = dsInfo.getTarget();
				data[i][6] = dsInfo.getLun();
				data[i][7] = dsInfo.getNDMPHostname();
				data[i][8] = dsInfo.getControl();
				driveIndex[i] = dsInfo.getDriveIndex();

				i++;
			}

			DriveActionDialog driveActionDialog = 
					new vrts.nbu.admin.dmtr2.DriveActionDialog(uiArgSupplier_.getFrame(),
							deviceMonitorPortal_, 
							deviceMonitorModelListener_, 
							hostAttrDelegate_);

			String[] driveAndAction = new String[2];
			driveAndAction[0] = driveStatus.getDriveName();
			 
			// Only these four commands set the command and the drive/action pair on the dialog;
			// slot 0 holds the drive name and slot 1 the localized label for the action.
			if (actionCommand.equals("avr-up-drive")) 
			{
				driveAndAction[1] = LB_UP_DRIVE;
				driveActionDialog.setActionCommand(actionCommand);
				driveActionDialog.setDriveAndAction(driveAndAction);
			} 
			else if (actionCommand.equals("down-drive")) 
			{
				driveAndAction[1] = LB_DOWN_DRIVE;
				driveActionDialog.setActionCommand(actionCommand);
				driveActionDialog.setDriveAndAction(driveAndAction);
			} 
			else if (actionCommand.equals("reset-drive")) 
			{
				driveAndAction[1] = LB_RESET_DRIVE;
				driveActionDialog.setActionCommand(actionCommand);
				driveActionDialog.setDriveAndAction(driveAndAction);
			}
			else if (actionCommand.equals("opr-up-drive")) 
			{
				driveAndAction[1] = LB_UP_DRIVE_OPERATOR_CONTROL;
				driveActionDialog.setActionCommand(actionCommand);
				driveActionDialog.setDriveAndAction(driveAndAction);
			}
			driveActionDialog.setData(data);
			driveActionDialog.setDriveIndex(driveIndex);
			driveActionDialog.setVisible(true);
		} 
		else 
		{
			// A drive that is not shared needs only its control host and drive index for the
			// portal to carry out the command.
			deviceMonitorPortal_
					.performDriveAction(deviceMonitorModelListener_, 
									    actionCommand, 
									    driveStatus.getControlHostname(), 
									    driveStatus.getDriveIndex());			
		}		
	}

	/**
	 * @param driveStatus the DriveStatusInfo for which to get the DriveInfo.
	 * @param refresh whether to refresh before looking up the info
	 * @return DriveInfo containing the drive configuration, or null if 
	 * the info is not available.
	 */
	protected DriveInfo getDriveInfo(DriveStatusInfo driveStatus, 
										boolean refresh) 
	{
		// Uses the details dialog as the owner window while it is showing, otherwise the monitor
		// frame, and hands off to the four-argument getDriveInfo of the base class.
		return getDriveInfo(getVisibleWindow(), driveStatus, refresh, true);
	}

	/**
	 * @param driveStatus an instance of DriveStatusInfo containing the info 
	 * from the Device Manager Summary.
	 * @param refresh - if set to true does a refresh before looking up the 
	 * drive info.
	 * @return a "composite" of DriveInfo and DriveStatusInfo, or null if 
	 * the drive info is not available.
	 */
	private DriveDetailsInfo createDetails(DriveStatusInfo driveStatus, 
											boolean refresh) 
	{
		boolean doDebug = Debug.doDebug(8);
		String[][] sharingHostsStatus = (String[][])null;
		DriveInfo driveInfo = getDriveInfo(driveStatus, refresh);
		DriveDetailsInfo details = null;
		if (doDebug) 
		{
			debugPrint("createDetails(): is shared? " 
					+ driveStatus.isMultihosted() 
					+ ", driveInfo = " + driveInfo);
		}

		// Without drive configuration there is nothing to show, so null is returned;
		// showDriveDetails then skips opening the dialog.
		if (driveInfo == null) 
		{
			return details;
		}

		if (driveStatus.isMultihosted()) 
		{
			sharingHostsStatus = getSharingHostsStatus(driveStatus);
		}

		try 
		{
			details = 
					new DriveDetailsInfo(serverPortal_, driveInfo, driveStatus, 
												sharingHostsStatus);
			String deviceHost = devMonMgmt_.getCurrentDeviceHost();
			try 
			{
				// The robot-type list is fetched only as a probe: its result is ignored, and
				// whether the call succeeds sets the externalInfoLoaded flag on the details.
				hostAttrDelegate_.getValidRobotTypes(deviceHost);
				details.setExternalInfoLoaded(true);
			} 
			catch (PortalException e) 
			{
				debugPrint("createDetails() - could not load external info - " 
						+ e.getMessage());
				details.setExternalInfoLoaded(false);
			}
		} 
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace(Debug.out);
			setDriveDetailsDlgVisible(false);
			details = null;
		}

		return details;
	}

	/**
	 * Fetch the status of each of the hosts sharing the supplied drive.
	 * 
	 * @param driveStatusInfo DriveStatusInfo
	 */
	private String[][] getSharingHostsStatus(DriveStatusInfo driveStatusInfo) 
	{
		String[][] status;
		// The status is fetched from the portal on each call and not cached here.
		status = deviceMonitorPortal_
					.fetchSharingHostsStatus(driveStatusInfo);
		return status;
	}

	/**
	 * Owner window for drive-info lookups: the details dialog while it is visible, otherwise the
	 * monitor frame.
	 */
	private Window getVisibleWindow() 
	{
		Window window;
		if (driveDetailsDlg_ != null && driveDetailsDlg_.isVisible()) 
		{
			window = (Window)driveDetailsDlg_;
		} 
		else 
		{
			window = devMonMgmt_.getFrame();
		}
		return window;
	}

	/**
	 * Handles three cases: hiding acts only if the dialog is shown, showing makes a hidden dialog
	 * visible, and showing one that is already visible brings it to the front and requests focus.
	 * A dialog that has not been created yet is ignored.
	 */
	private void setDriveDetailsDlgVisible(boolean makeVisible) 
	{
		boolean doDebug = Debug.doDebug(8);
		if (driveDetailsDlg_ == null)
			return;

		if (doDebug)
			debugPrint("setDriveDetailsDlgVisible(" + makeVisible 
					+ "): driveDetailsDlg_.isVisible() = " 
					+ driveDetailsDlg_.isVisible());
		if (!makeVisible) 
		{
			if (driveDetailsDlg_.isVisible()) 
			{
				driveDetailsDlg_.setVisible(false);
			}
		} 
		else if (!driveDetailsDlg_.isVisible()) 
		{
			driveDetailsDlg_.setVisible(true);
		} 
		else 
		{
			driveDetailsDlg_.toFront();
			driveDetailsDlg_.requestFocus();
		}
	}

	private void showDriveDetails(DriveStatusInfo driveStatus) 
	{
		boolean doDebug = Debug.doDebug(8);
		if (driveStatus == null) 
		{
			errorPrint("showDriveDetails(): ERROR - null driveStatus");
			return;
		}
			
		// The dialog is built once and reused for every later drive, and the window listener only
		// logs the close event. doDebug is captured by the anonymous listener, so its value is
		// fixed when the dialog is first created.
		if (driveDetailsDlg_ == null) 
		{
			driveDetailsDlg_ = new DriveDetailsDialog(uiArgSupplier_);
			driveDetailsDlg_.addWindowListener(new WindowAdapter() 
			{
				public void windowClosing(WindowEvent e) 
				{
					if (doDebug)
						debugPrint("windowClosing(): e = " + e);
				}
			});
		}

		DriveDetailsInfo details = createDetails(driveStatus, false);
		if (details == null)
			return;

		driveDetailsDlg_.setDriveDetailsInfo(details);

		setDriveDetailsDlgVisible(true);
	}
}

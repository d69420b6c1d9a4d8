/*
 * Opens the device allocation summary dialog and preselects the hosts that hold the shared drives
 * chosen in the monitor. One dialog is shared by all instances through a static field.
 * actionPerformed creates it under a lock if needed and brings it to the front if it is already
 * showing. Otherwise it splits the known hosts into available and selected lists before showing
 * it.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.BaseMMAction;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

final class DeviceAllocationSumAction extends BaseMMAction 
		implements DeviceMonitorConstants, FrameworkConstants 
{
	/**
	 * Shared by every instance, so calling dispose on any instance discards the dialog for all of
	 * them.
	 */
	private static DeviceAllocationSumDialog daDialog_;
	private static final Object dialogLock_ = new Object();

	private DeviceMonitorMgmtI devMonMgmt_;
	private ServerPortal serverPortal_;

	public DeviceAllocationSumAction(UIArgumentSupplier uiArgSupplier, 
										DeviceMonitorMgmtI devMonMgmt) 
	{
		super(uiArgSupplier, devMonMgmt, devMonMgmt.getHostPortal());
		debugHeader_ = "DMTR2.DeviceAllocationSumAction-> ";
		devMonMgmt_ = devMonMgmt;
		serverPortal_ = PortalControl.getServerPortal(uiArgSupplier);
	}

	public void dispose() 
	{
		if (daDialog_ != null) 
		{
			daDialog_.dispose();
			daDialog_ = null;
		}
	}

	public void actionPerformed(ActionEvent event) 
	{
		boolean doDebug = Debug.doDebug(8);
		String h = "actionPerformed(): ";

		if (commonBaseMgmtInf_ == null) 
		{
			errorPrint(h + "ERROR - null argumentSupplier");
			return;
		}

		commonBaseMgmtInf_.setWaitCursor(true);

		HostDelegate deviceAllocationAgent = devMonMgmt_.getHostPortal();

		// The lock serializes the check for an existing dialog, its creation and its setup across
		// concurrent actions.
		synchronized (dialogLock_) 
		{
			commonBaseMgmtInf_.setWaitCursor(true);
			// If the DASummaryDialog is already alive, just toFront()
			if (daDialog_ == null) 
			{
				daDialog_ = new DeviceAllocationSumDialog(
									commonBaseMgmtInf_.getFrame(), 
									serverPortal_);
			}
			if (daDialog_.isVisible()) 
			{
				if (doDebug) 
				{
					debugPrint(h + "DASummary screen already visible.");
				}
				daDialog_.toFront();
				commonBaseMgmtInf_.setWaitCursor(false);
				return;
			}
			// A missing or empty host list ends the action without opening the dialog, after
			// clearing the wait cursor.
			Vector hostList = devMonMgmt_.getAllVmdbHosts();
			if (hostList == null || hostList.size() == 0) 
			{
				debugPrint(h + "getAllVmdbHosts returned empty list");
				commonBaseMgmtInf_.setWaitCursor(false);
				return;
			}
			Object[] selectedObjects = devMonMgmt_.getSelectedObjects();
			int selectedObjectsCount = (selectedObjects == null) ? 0
					: selectedObjects.length;

			Vector stmp = new Vector(selectedObjectsCount);
			// Each non-null selected object is cast to DriveStatusInfo, so a selected entry of any
			// other type throws ClassCastException; null entries are skipped.
			for (int i = 0; i < selectedObjectsCount; i++) 
			{
				if (selectedObjects[i] != null) 
				{
					DriveStatusInfo drive = 
							(DriveStatusInfo)selectedObjects[i];
					if (doDebug) 
					{
						debugPrint(h + "selected drive: " 
								+ drive.getDriveName() 
								+ " is multihosted = " 
								+ drive.isMultihosted());
					}
					// Only shared drives are looked up; a failed lookup leaves daHost null, so
					// that drive adds no host.
					if (drive.isMultihosted()) 
					{
						String daHost = null;
						try 
						{
							daHost = 
								deviceAllocationAgent.getDAHost(drive, true);
						} 
						catch (PortalException e) 
						{
							Debug.println(8, e.getMessage());
						}

						debugPrint(h + "getDAHost(): Returned=[" 
								+ daHost + "]");

						// remove daHost from the original list if it's not 
						// blank	
						if (!SharedUtil.isBlank(daHost)) 
						{
							stmp.addElement(daHost);
							hostList.remove(daHost);
						}
					}
				}
			}

			// toArray is given arrays sized to each list, so the dialog always receives non-null
			// arrays, which are empty when a list is empty.
			String[] hostsToChooseFrom = new String[hostList.size()];
			if (hostList.size() > 0) 
			{
				hostsToChooseFrom = (String[])(String[])hostList.toArray(hostsToChooseFrom);
			}

			String[] selectedHosts = new String[stmp.size()];
			if (stmp.size() > 0) 
			{
				selectedHosts = (String[])(String[])stmp.toArray(selectedHosts);
			}
			daDialog_.initialize(hostsToChooseFrom, selectedHosts);
			commonBaseMgmtInf_.setWaitCursor(false);
			daDialog_.setVisible(true);
		}
	}
	
	/**
	 * Supplies no packet for this action.
	 */
	protected ServerRequestPacket createDummyPacket() 
	{
		return null;
	}
}

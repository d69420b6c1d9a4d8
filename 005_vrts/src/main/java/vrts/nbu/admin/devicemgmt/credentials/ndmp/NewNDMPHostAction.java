/*
 * Runs the flow for adding an NDMP host: it asks for a host name, opens NDMPHostDialog with this
 * object as its listener, and stores credentials when that dialog sends "OK". On OK it checks the
 * EMM server's NDMP license, adds global (type 1) or filer (type 2) credentials on the EMM server,
 * then adds per-media-server credentials and refreshes the device model. With a license,
 * credentials are verified and then added directly through driveAction. Without one, the add goes
 * through performDriveAction with the -snap_vault_filer option. Host lists given through the two
 * setters are handed to each new dialog, so set them before starting the flow.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.adapter.DeviceWizardDelegate;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;

public class NewNDMPHostAction extends CommonBaseAction implements
		LocalizedConstants, PortalConstants, NBUConstants,
		MediaManagerConstants {
	private Component parent_ = null;

	private NDMPHostDialog ndmpHostDialog_ = null;

	private AddCredentialAction addCredAction_ = null;

	private DeviceDelegate devicePortal_ = null;

	private ServerDelegate serverPortal_ = null;

	private DeviceModelListener deviceModelListener_ = null;

	private DeviceWizardDelegate deviceWizardPortal_ = null;

	private HostAttrPortal hostAttrPortal_ = null;

	private String[] hostList_ = null;
	private String[] deviceHostList_ = null;

	/**
	 * Media servers below this release number get credentials through addCredForMediaServer5x;
	 * those at or above it get device-portal commands in addConnectionCredentials.
	 */
	private int ArapahoReleaseNumber = 600000;

	/**
	 * The device and wizard portals are looked up through PortalControl by the subject and server
	 * name of the given delegate. parent_ keeps the owner window, which is used for dialogs and
	 * for choosing how release numbers are read.
	 */
	public NewNDMPHostAction(Dialog dialog, ServerDelegate serverPortal,
			DeviceModelListener devModelListener) {
		super(dialog);
		parent_ = dialog;
		serverPortal_ = serverPortal;
		hostAttrPortal_ = serverPortal.getHostAttrPortal();
		deviceWizardPortal_ = PortalControl.getServerPortal(
				serverPortal.getSubject(), serverPortal.getServerName())
				.getDeviceWizardDelegate();
		devicePortal_ = PortalControl.getServerPortal(serverPortal.getSubject(),
				serverPortal.getServerName()).getDevicePortal();
		deviceModelListener_ = devModelListener;
	}

	public NewNDMPHostAction(Frame frame, ServerDelegate serverPortal,
			DeviceModelListener devModelListener) {
		super(frame);
		parent_ = frame;
		serverPortal_ = serverPortal;
		hostAttrPortal_ = serverPortal.getHostAttrPortal();
		deviceWizardPortal_ = PortalControl.getServerPortal(
				serverPortal.getSubject(), serverPortal.getServerName())
				.getDeviceWizardDelegate();
		devicePortal_ = PortalControl.getServerPortal(serverPortal.getSubject(),
				serverPortal.getServerName()).getDevicePortal();
		deviceModelListener_ = devModelListener;
	}

	/**
	 * "OK" can only be handled after "new-ndmp-host" has created ndmpHostDialog_; before that the
	 * field is null.
	 */
	public void actionPerformed(ActionEvent ae) {
		String aCommand = ae.getActionCommand();

		if (aCommand.equals("new-ndmp-host")) {
			handleNewNDMPAction();
		} else if (aCommand.equals("OK")) {
			ndmpHostDialog_.setWaitCursor(true);
			int credType = ndmpHostDialog_.getSelectedCredType();
			String emmServer = serverPortal_.getServerName();
			boolean hasNDMPLicense = hasNDMPLicense(emmServer);
			boolean errorEncountered = false;

			// A credential type other than 1 or 2 skips both branches and goes straight to the
			// connection credentials.
			if (credType == 1) {
				if (!addGlobalCred(emmServer, hasNDMPLicense))
					errorEncountered = true;
			} else if (credType == 2) {
				if (!addFilerCred(emmServer, hasNDMPLicense))
					errorEncountered = true;
			}

			// On error the dialog stays open so the input can be corrected; the wait cursor is
			// cleared either way.
			if (!errorEncountered) {
				addConnectionCredentials(hasNDMPLicense);
				devicePortal_.refreshGlobalInfo(deviceModelListener_, true);
				ndmpHostDialog_.setVisible(false);
			}

			ndmpHostDialog_.setWaitCursor(false);
		}
	}

	public void doNewAction() {
		handleNewNDMPAction();
	}

	public void setHostNames(String[] hostList) {
		hostList_ = hostList;
	}

	public void setDeviceDiscHostNames (String[] hostList) {
		deviceHostList_ = hostList;
	}

	/**
	 * The name prompt is owned by frame_ when one exists, otherwise by dialog_. A result of 0
	 * means it was accepted, and only then are a fresh NDMPHostDialog and AddCredentialAction
	 * built.
	 */
	private void handleNewNDMPAction() {
		InputTextDialog hostNameDialog = null;

		if (frame_ != null) {
			hostNameDialog = new InputTextDialog(frame_,
					DG_Media_and_Device_Management_CyviRa, LBc_NDMP_host_name);
			hostNameDialog.setSize(new Dimension(350, 150));
			hostNameDialog.setVisible(true);

			if (hostNameDialog.getResult() == 0) {
				ndmpHostDialog_ = new NDMPHostDialog(frame_, this, hostList_);
				addCredAction_ = new AddCredentialAction(frame_,
						deviceModelListener_, serverPortal_);
			}
		} else {
			hostNameDialog = new InputTextDialog(dialog_,
					DG_Media_and_Device_Management_CyviRa, LBc_NDMP_host_name);
			hostNameDialog.setSize(new Dimension(350, 150));
			hostNameDialog.setVisible(true);

			if (hostNameDialog.getResult() == 0) {
				ndmpHostDialog_ = new NDMPHostDialog(dialog_, this, hostList_);
				addCredAction_ = new AddCredentialAction(dialog_,
						deviceModelListener_, serverPortal_);
			}
		}

		// The dialog is reset before it is filled, so nothing from an earlier host carries over.
		if (hostNameDialog.getResult() == 0) {
			ndmpHostDialog_.reset();
			ndmpHostDialog_.setNDMPHostName(hostNameDialog.getInputText());
			ndmpHostDialog_.setAddCredentialAction(addCredAction_);
			ndmpHostDialog_.setHostNames(hostList_);
			ndmpHostDialog_.setDeviceDiscHostNames(deviceHostList_);
			ndmpHostDialog_.setVisible(true);
		}
	}

	/**
	 * A PortalException is printed and counts as unlicensed, so callers take the path without a
	 * license.
	 */
	private boolean hasNDMPLicense(String serverName) {
		boolean isLicensed = false;

		try {
			isLicensed = hostAttrPortal_.hasNDMPLicense(serverName);
		} catch (PortalException e) {
			System.out.println(e);
		}

		return isLicensed;
	}

	/**
	 * A global credential must already exist on the EMM server. If the "-ddnh" query returns null,
	 * or throws (which is also reported with code 410), a message is shown and false is returned.
	 * With a license, the host is added and then verified with no user, password or key. If that
	 * check fails, the new host is deleted and false is returned.
	 */
	private boolean addGlobalCred(String emmServer, boolean hasNDMPLicense) {
		String defaultCred = null;

		try {
			defaultCred = devicePortal_.driveAction(emmServer, "-ddnh");
		} catch (PortalException pe) {
			deviceModelListener_.portalException(new PortalExceptionEvent(this,
					pe, 410));
		}

		if (defaultCred == null) {
			AttentionDialog
					.showMessageDialog(parent_, ST_No_Global_NDMP_Credentials_configured);
			return false;
		}

		String ndmpHostName = ndmpHostDialog_.getNDMPHostName();

		if (hasNDMPLicense) {
			try {
				devicePortal_.driveAction(serverPortal_.getServerName(),
						buildAddGlobCredCommand(ndmpHostName, true));
			} catch (PortalException pe) {
				deviceModelListener_.portalException(new PortalExceptionEvent(
						this, pe, 410));
			}

			try {
				devicePortal_.verifyNDMPCredential(emmServer, ndmpHostName,
						null, null, null);
			} catch (PortalException pe) {
				AttentionDialog
						.showMessageDialog(parent_, ST_CyviRa_was_unable_to_Validate_Globale_Credential);
				devicePortal_.deleteNDMPHostAction(deviceModelListener_,
						ndmpHostName, 410);
				return false;
			}
		} else {
			devicePortal_.performDriveAction(deviceModelListener_,
					serverPortal_.getServerName(), buildAddGlobCredCommand(
							ndmpHostDialog_.getNDMPHostName(), false),
					410, false);
		}

		return true;
	}

	/**
	 * Example: host "f1" without a license gives " -add -nh f1 -snap_vault_filer ".
	 */
	private String buildAddGlobCredCommand(String ndmpName,
			boolean hasNDMPLicense) {
		StringBuffer devconfigString = new StringBuffer(200);

		devconfigString.append(" -add -nh ");
		devconfigString.append(ndmpName);

		if (!hasNDMPLicense) {
			devconfigString.append(" -snap_vault_filer ");
		}

		return devconfigString.toString();
	}

	/**
	 * Each entry from the dialog gets its password encrypted with a key from
	 * AdvancedCredentialDialog. The method returns false at the first invalid credential, and
	 * entries already processed stay added; otherwise it returns true.
	 */
	private boolean addConnectionCredentials(boolean hasNDMPLicense) {
		Vector ndmpInfoList = ndmpHostDialog_.getAddNDMPInfoList(false);

		if (ndmpInfoList != null) {
			int size = ndmpInfoList.size();

			for (int i = 0; i < size; i++) {
				NDMPServerInfo nInfo = (NDMPServerInfo) ndmpInfoList
						.elementAt(i);

				String mediaServerName = nInfo.getMediaServerName();
				String ndmpHostName = ndmpHostDialog_.getNDMPHostName();
				String userID = nInfo.getUserName();
				String key = AdvancedCredentialDialog.getKey();
				String ePassword = AdvancedCredentialDialog
						.getEncryptedPassword(nInfo.getPassword(), key);
				int relNumber = 0;
				boolean yesNo = true;
				try {
					// Example: a release of 550000 is below 600000 and takes the older path. A
					// PortalException from that path is ignored; relNumber then stays below the
					// threshold, so the block below is skipped for that server.
					relNumber = getReleaseNumber(mediaServerName);
					if (relNumber < ArapahoReleaseNumber)
						addCredForMediaServer5x(mediaServerName, ndmpHostName,
								userID, key, ePassword);
				} catch (PortalException e) {
				}

				// media servers at or above ArapahoReleaseNumber
				if ((relNumber >= ArapahoReleaseNumber) && (yesNo == true)) {
					// The supplied credentials are verified before anything is added. After the
					// add, a second check without credentials runs, and its failure is only
					// reported to the listener, so the loop goes on to the next server.
					if (hasNDMPLicense) {
						try {

							devicePortal_.verifyNDMPCredential(
									mediaServerName, ndmpHostName, userID,
									ePassword, key);
						} catch (PortalException pe) {
							AttentionDialog
									.showMessageDialog(
											parent_,
											ST_NDMP_Credentials_not_Valid,
											DG_Media_and_Device_Management_CyviRa);
							return false;
						}

						try {
							devicePortal_.driveAction(mediaServerName,
									buildAddMultiCredCommand(ndmpHostName,
											userID, ePassword, key, true));
							devicePortal_.verifyNDMPCredential(
									mediaServerName, ndmpHostName, null, null,
									null);
						} catch (PortalException pe) {
							deviceModelListener_
									.portalException(new PortalExceptionEvent(
											this, pe,
											410));
						}
					} else {
						devicePortal_.performDriveAction(
								deviceModelListener_, mediaServerName,
								buildAddMultiCredCommand(ndmpHostName, userID,
										ePassword, key, false),
								410, false);
					}
				}
			}
		}

		return true;
	}

	/**
	 * If the media server's NDMP attributes already list this host, the user is asked whether to
	 * update it: yes updates the entry and no leaves it unchanged. Otherwise the host is added. A
	 * PortalException from reading the attributes propagates to the caller.
	 */
	private void addCredForMediaServer5x(String mediaServerName,
			String ndmpHostName, String userID, String key, String ePassword)
			throws PortalException {
		String ndmpServerOutput[] = deviceWizardPortal_
				.getNDMPAttrs(mediaServerName);
		boolean hasCred = NDMPActionHelper.parseNDMPAttrOutput(ndmpHostName,
				ndmpServerOutput);

		if (hasCred) {
			boolean yesNo = AttentionDialog.showYesNoDialog(
					parent_,
					SharedUtil.format(
							FMT_Credential_Exsited,
							mediaServerName),
					DG_Media_and_Device_Management_CyviRa,
					1, 1);

			if (yesNo) {
				DeviceDiscoveryPortal devDiscoveryPortal = serverPortal_
						.getDeviceDiscoveryPortal();
				int statusCode = devDiscoveryPortal.updateNDMPServer(
						mediaServerName, ndmpHostName, userID, ePassword, key);
				checkSRPInformListener(statusCode, mediaServerName);
			}
		} else {
			DeviceDiscoveryPortal devDiscoveryPortal = serverPortal_
					.getDeviceDiscoveryPortal();
			int statusCode = devDiscoveryPortal.addNDMPServer(mediaServerName,
					ndmpHostName, userID, ePassword, key);
			checkSRPInformListener(statusCode, mediaServerName);
		}
	}

	/**
	 * A status of 0 is success. Any other code is reported to the listener as a PortalException
	 * whose message names the host.
	 */
	private void checkSRPInformListener(int statusCode, String hostName) {
		if (statusCode != 0) {
			String errMsg = SharedUtil.format(
					FMT_Credentials_could_not_be_saved,
					hostName);
			deviceModelListener_
					.portalException(new PortalExceptionEvent(this,
							new PortalException(statusCode, errMsg)));
		}
	}

	/**
	 * The credentials come from the dialog's single NDMPServerInfo. With a license they are
	 * verified first, then added with -filer_user_id and checked again without credentials.
	 */
	private boolean addFilerCred(String emmServer, boolean hasNDMPLicense) {
		NDMPServerInfo nInfo = ndmpHostDialog_.getNDMPInfo();
		String ndmpHostName = ndmpHostDialog_.getNDMPHostName();
		String userID = nInfo.getUserName();
		String key = AdvancedCredentialDialog.getKey();
		String ePassword = AdvancedCredentialDialog.getEncryptedPassword(nInfo
				.getPassword(), key);

		if (hasNDMPLicense) {
			try {
				devicePortal_.verifyNDMPCredential(emmServer, ndmpHostName,
						userID, ePassword, key);
			} catch (PortalException pe) {
				String errMsg = ST_NDMP_Credentials_not_Valid;

				// For status 59 the portal's own message is shown instead of the generic
				// invalid-credentials text.
				if (pe.getStatusCode() == 59)
					errMsg = pe.getMessage();

				AttentionDialog.showMessageDialog(parent_, errMsg,
						DG_Media_and_Device_Management_CyviRa);
				return false;
			}

			try {
				devicePortal_.driveAction(emmServer, buildAddSingleCredCommand(
						ndmpHostName, userID, ePassword, key, true));
				devicePortal_.verifyNDMPCredential(emmServer, ndmpHostName,
						null, null, null);
			} catch (PortalException pe) {
				deviceModelListener_.portalException(new PortalExceptionEvent(
						this, pe, 410));
			}
		} else {
			devicePortal_.performDriveAction(deviceModelListener_, emmServer,
					buildAddSingleCredCommand(ndmpHostName, userID, ePassword,
							key, false), 410,
					false);
		}

		return true;
	}

	/**
	 * The release number is read through the device portal when the owner is a Frame, and through
	 * the server's host portal otherwise.
	 */
	private int getReleaseNumber(String mediaServer) {
		if (parent_ instanceof Frame)
			return NDMPActionHelper.getReleaseNumber(devicePortal_,
					mediaServer);
		else
			return NDMPActionHelper.getReleaseNumber(serverPortal_
					.getHostPortal(), mediaServer);
	}

	/**
	 * Example: (f1, u, p, k, true) gives " -add -nh f1 -user_id u -password p -key k". Without a
	 * license, " -snap_vault_filer " is appended.
	 */
	private String buildAddMultiCredCommand(String ndmpName, String userID,
			String encryptedPassword, String key, boolean hasNDMPLicense) {
		StringBuffer devconfigString = new StringBuffer(200);

		devconfigString.append(" -add -nh ");
		devconfigString.append(ndmpName);
		devconfigString.append(" -user_id ");
		devconfigString.append(userID);
		devconfigString.append(" -password ");
		devconfigString.append(encryptedPassword);
		devconfigString.append(" -key ");
		devconfigString.append(key);

		if (!hasNDMPLicense)
			devconfigString.append(" -snap_vault_filer ");

		return devconfigString.toString();
	}

	/**
	 * Same layout as buildAddMultiCredCommand, but it uses -filer_user_id for the EMM server's
	 * filer credential.
	 */
	private String buildAddSingleCredCommand(String ndmpName, String userID,
			String encryptedPassword, String key, boolean hasNDMPLicense) {
		StringBuffer devconfigString = new StringBuffer(200);

		devconfigString.append(" -add -nh ");
		devconfigString.append(ndmpName);
		devconfigString.append(" -filer_user_id ");
		devconfigString.append(userID);
		devconfigString.append(" -password ");
		devconfigString.append(encryptedPassword);
		devconfigString.append(" -key ");
		devconfigString.append(key);

		if (!hasNDMPLicense) {
			devconfigString.append(" -snap_vault_filer ");
		}

		return devconfigString.toString();
	}
}

/*
 * Starts a Vault session for the selected profile when the action source type is "VAULT". It takes
 * the server name from the UI argument supplier and the profile name from the selected
 * ProfileInfo. The vault name and the parent robot's number come from the VaultProfileMgmt's
 * VaultInfo. These values, with the NetBackup bin path, go to performStartVaultSession through the
 * server portal. A success message or a debug message follows, and the wait cursor is cleared on
 * both paths.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;

public class StartSessionAction extends VaultBaseAction implements VaultConstants,
		vrts.nbu.admin.icache.LocalizedConstants {
	VaultBaseMgmt vaultBaseMgmt_;

	public StartSessionAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType) {
		super(vaultBaseMgmt, actionSourceType);
		vaultBaseMgmt_ = vaultBaseMgmt;
	}

	public void actionPerformed(ActionEvent ae) {
		// Any other source type makes this action do nothing.
		if (actionSourceType_.equals("VAULT")) {
			Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
			Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

			vaultBaseMgmt_.getFrame().setCursor(WAIT_CURSOR);

			UIArgumentSupplier uia_ = vaultBaseMgmt_.getUIArgumentSupplier();

			String hostName = uia_.getServerName();

			Object object = (Object) vaultBaseMgmt_.getSelectedObject();
			ProfileInfo profileInfo = (ProfileInfo) object;

			String profileName = profileInfo.getProfileName();

			// The manager must be a VaultProfileMgmt; otherwise this cast throws
			// ClassCastException.
			VaultProfileMgmt vaultProfileMgmt = (VaultProfileMgmt) vaultBaseMgmt_;
			VaultInfo vaultInfo = vaultProfileMgmt.getVaultInfo();
			String vaultName = vaultInfo.getVaultName();

			VaultRobotInfo robotInfo = vaultInfo.getParent();
			// The robot number is passed as a string, for example robot 2 becomes "2".
			String robotNumber = Integer.toString(robotInfo.getRobotNumber());

			String binPathString = VaultDataManager.getNBBinPath();

			try {
				ServerPortal serverPortal = PortalControl.getServerPortal(uia_);
				serverPortal.getVaultPortal().performStartVaultSession(new StartVaultSessionParameter(hostName, profileName, vaultName, robotNumber, binPathString));

				vaultBaseMgmt_.getFrame().setCursor(DEFAULT_CURSOR);
				// Shown only when the portal call returns without a PortalException.
				AttentionDialog.showMessageDialog(uia_.getFrame(),
							vrts.nbu.admin.bpvault.LocalizedConstants.ST_START_SESSION_SUCESS,
							vrts.nbu.admin.bpvault.LocalizedConstants.TR_Vault_Mgr, 1);
			} catch (PortalException e) {
				vaultBaseMgmt_.getFrame().setCursor(DEFAULT_CURSOR);
				// A failure goes to displayDebugMessage with the exception's localized message,
				// and the success dialog is not shown.
				displayDebugMessage(e.getLocalizedMessage());
			}

			// Sets the default cursor again after either path; both paths already set it once.
			vaultBaseMgmt_.getFrame().setCursor(DEFAULT_CURSOR);
		}
	}

}

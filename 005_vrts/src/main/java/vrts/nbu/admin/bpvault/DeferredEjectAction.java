/*
 * Opens a deferred-eject dialog whose scope follows the pane that fired the action and the
 * selected object. The vault manager pane asks for all vaults, and a selected vault asks for that
 * vault by name. A selected profile in a vault pane asks for a robot/vault/profile triplet plus
 * the vault name. Each branch shows the wait cursor while the dialog is built and restores the
 * default cursor before showing it.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;

public class DeferredEjectAction extends VaultBaseAction
								 implements VaultConstants,
								 			LocalizedConstants
{
	/**
	 * Constructor for DeferredEjectAction.
	 * @param vaultBaseMgmt
	 * @param actionSourceType
	 */
	public DeferredEjectAction(VaultBaseMgmt vaultBaseMgmt,String actionSourceType) {
		super(vaultBaseMgmt,actionSourceType);
	}

	/**
	 * actionPerformed method overridden here to implement deferred eject based
	 * on the object selected in the pane
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
    {
		
		// Needs no selection, because the dialog covers every vault.
		if (actionSourceType_.equals("VLT_MGR"))
		{		
			vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			DeferredEjectDialog deferredEjectDialog=new DeferredEjectDialog(
			ST_DEFERRED_EJECT,vaultBaseMgmt_,"ALL_VLTS");
			vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			deferredEjectDialog.setVisible(true);		
		}	
		
				
		if (actionSourceType_.equals("ROBOT"))
		{				
			Object object=vaultBaseMgmt_.getSelectedObject();
			// Other selections in the robot pane, such as a robot, do nothing.
			if (object instanceof VaultInfo)
			{
				//Deferred Eject for Vault
				vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				VaultInfo vinfo=(VaultInfo)object;
				String vname=vinfo.getVaultName();
			DeferredEjectDialog deferredEjectDialog=new DeferredEjectDialog(
							ST_DEFERRED_EJECT,vaultBaseMgmt_,"A_VLT",vname);
				vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				deferredEjectDialog.setVisible(true);
			}			
		}
		
		
		if (actionSourceType_.equals("VAULT"))
		{				
			Object object=vaultBaseMgmt_.getSelectedObject();		
			if (object instanceof VaultInfo)
			{
				//Deferred Eject for Vault
				vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				VaultInfo vinfo=(VaultInfo)object;				
				String vname=vinfo.getVaultName();
			DeferredEjectDialog deferredEjectDialog=new DeferredEjectDialog(
							ST_DEFERRED_EJECT,vaultBaseMgmt_,"A_VLT",vname);
				vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				deferredEjectDialog.setVisible(true);
			}

			if (object instanceof ProfileInfo)
			{
				//Deferred Eject for Profile
				vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ProfileInfo pinfo=(ProfileInfo)object;
				String pname=pinfo.getProfileName();
				// The profile's vault comes from the pane's VaultInfo, so the manager must be a
				// VaultProfileMgmt here.
				VaultProfileMgmt vaultProfileMgmt= (VaultProfileMgmt)vaultBaseMgmt_;
				VaultInfo vinfo=vaultProfileMgmt.getVaultInfo();
				String vname=vinfo.getVaultName();
				VaultRobotInfo rinfo=vinfo.getParent();
				int rnum=rinfo.getRobotNumber(); //robot number is the first part of the triplet
				// Builds the triplet from robot number, vault name and profile name joined by " /
				// "; for robot 3, vault V1 and profile P1 this gives "3 / V1 / P1".
				StringBuffer sb=new StringBuffer();
				sb.setLength(0);
				sb.append(Integer.toString(rnum));
				sb.append(" / ");
				sb.append(vname); 
				sb.append(" / ");
				sb.append(pname);
				String strTriplet=sb.toString();				
	// The vault name is passed as well as the triplet that already contains it.
	DeferredEjectDialog deferredEjectDialog=new DeferredEjectDialog(
				ST_DEFERRED_EJECT,vaultBaseMgmt_,"A_SSN", strTriplet,vname);
				vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				deferredEjectDialog.setVisible(true);
			}			
		}		
	}
}

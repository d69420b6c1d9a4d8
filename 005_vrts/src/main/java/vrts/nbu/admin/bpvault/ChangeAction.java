package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;

/**
 * Opens the change or properties dialog for the selected object, bringing an already visible
 * dialog for the same object to the front instead of opening a second one.
 */
public class ChangeAction extends VaultBaseAction
						  implements VaultConstants,
						  			 LocalizedConstants
{
	/**
	 * Vault and robot dialog maps are static, so every ChangeAction shares them; profile dialogs
	 * are tracked per instance.
	 */
	private static Hashtable vaultDialogs=new Hashtable();
	private static Hashtable robotDialogs=new Hashtable();
	private Hashtable profileDialogs=new Hashtable();
    private   VaultPropertiesDialog vaultPropertiesDialog = null; 
	
	
/**
 *	Constructor for ChangeAction.
 */
	public ChangeAction(VaultBaseMgmt vaultBaseMgmt,String actionSourceType) {
		super(vaultBaseMgmt,actionSourceType);
	}

/**
 *	actionPerformed method overridden here to implement change or properties
 *	based on the object selected in the pane
 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Source types and selection types are checked independently; a selection of any other
		// type does nothing.
		if (actionSourceType_.equals("VLT_MGR"))
		{
			Object object=vaultBaseMgmt_.getSelectedObject();		
			if (object instanceof VaultMgmtInfo)
			{
                showVaultPropertiesDialog((VaultMgmtInfo)object);
			}
			
			if (object instanceof VaultRobotInfo)
			{
				showRobotDialog((VaultRobotInfo)object);				
			}  
		}
					
		if (actionSourceType_.equals("ROBOT"))
		{
			Object object=vaultBaseMgmt_.getSelectedObject();		
			if (object instanceof VaultRobotInfo)
				showRobotDialog((VaultRobotInfo)object);
			if (object instanceof VaultInfo)
				showVaultDialog((VaultInfo)object);
		}
				
		if (actionSourceType_.equals("VAULT"))
		{
			Object object=vaultBaseMgmt_.getSelectedObject();		
			if (object instanceof VaultInfo)
				showVaultDialog((VaultInfo)object);
			if (object instanceof ProfileInfo)
				showProfileDialog((ProfileInfo)object);
		}			
	}

/*
 * shows Robot Dialog based on conditions
 */
private void showRobotDialog(VaultRobotInfo vaultRobotInfo)
{
	vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));			
	// Robot dialogs are keyed by the robot ID as a decimal string, e.g. ID 3 gives "3".
	String robotID=vaultRobotInfo.getRobotID()+"";
	RobotDialog robotDialog=(RobotDialog)robotDialogs.get(robotID);
	// An existing but hidden dialog is replaced and its map entry overwritten, so each key holds
	// at most one dialog.
	if ((null != robotDialog) && robotDialog.isVisible())
	{
		//dialog is already open. bring it to the front.
		robotDialog.toFront();
	}
	else
	{
		//dialog is not open. create it and put in hashtable.
		robotDialog=new RobotDialog(ST_CHANGE_ROBOT,vaultBaseMgmt_,"change");
		robotDialogs.put(robotID,robotDialog);
	}
				
	vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	// The dialog is shown only if the data load was not interrupted; it stays in the map either
	// way and is replaced on the next call because it is not visible.
	if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
		robotDialog.setVisible(true);									
}

/**
 * shows Vault Dialog.
 */
private void showVaultDialog(VaultInfo vaultInfo)
{
	vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));					
	int robotId=vaultInfo.getParent().getRobotID();
	String vaultName=vaultInfo.getVaultName();
	// Vault dialogs are keyed by robot ID followed directly by vault name, e.g. robot 2 and vault
	// "V1" give "2V1".
	vaultName=robotId+""+vaultName;
	VaultDialog vaultDialog=(VaultDialog)vaultDialogs.get(vaultName);
	if ((null != vaultDialog) && vaultDialog.isVisible())
	{
		//dialog is already open. bring it to the front.
		vaultDialog.toFront();
	}
	else
	{
		//dialog is not open. create it and put in hashtable.
		vaultDialog=new VaultDialog(ST_CHANGE_VAULT,vaultBaseMgmt_,"change");
		vaultDialogs.put(vaultName,vaultDialog);
	}
	
	vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
		vaultDialog.setVisible(true);									
}

/**
 * shows Profile Dialog
 */
private void showProfileDialog(ProfileInfo profileInfo)
{
	vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	// The key is "robot:vault:profile", e.g. "R1:V1:P1", and it is also passed to the dialog as
	// its first argument.
	String profileName=profileInfo.getRobotName()+":"+
			           profileInfo.getVaultName()+":"+
			           profileInfo.getProfileName();	
	ProfileDialog profileDialog=(ProfileDialog)profileDialogs.get(profileName);
	if ((null != profileDialog) && profileDialog.isVisible())
	{
		//dialog is already open. bring it to the front.
		profileDialog.toFront();
	}
	else
	{
		//dialog is not open. create it and put in hashtable.
		profileDialog=new ProfileDialog(profileName,vaultBaseMgmt_,"change");
		profileDialogs.put(profileName,profileDialog);
	}
	
	vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
		profileDialog.setVisible(true);									
}

/**
 * show the dialog for showing/changing the Vault Properties
 * @param vaultInfoAgent
 */
private void showVaultPropertiesDialog(VaultMgmtInfo vaultInfoAgent) 
{
    vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));                    
    // One field holds the properties dialog, so at most one is tracked; unlike the others it is
    // shown without checking for an interrupted load.
    if ((null != vaultPropertiesDialog) && vaultPropertiesDialog.isVisible())
    {
        //dialog is already open. bring it to the front.
        vaultPropertiesDialog.toFront();
    }
    else
    {
        //dialog is not open. create it.
        vaultPropertiesDialog = new VaultPropertiesDialog(ST_VAULT_PROPERTIES, vaultBaseMgmt_);
    }
    
    vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    vaultPropertiesDialog.setVisible(true);	
}

}

package vrts.nbu.admin.bpvault;

import vrts.shared.admin.VaultConstants;

/**
 * This class holds references shared by the vault management objects: the robot management object
 * and the currently selected management object.
 */
public class VaultMgmtInfo 
    implements VaultConstants, LocalizedConstants
{
	private VaultRobotMgmt vaultRobotMgmt_ = null;
	/**
	 * This is null until setSelectedMgmtObject is called.
	 */
	private VaultBaseMgmt selectedMgmtObject_;
	
	/**
	 * Does nothing.
	 */
	void writeXMLFile()
	{
	}
	
	/**
	 * Get the Vault Robot Mgmt Object
	 */
	 public VaultRobotMgmt getVltRbtMgmtObject( )
	 {
	 	return vaultRobotMgmt_;
	 }
	 
	/**
	 * Set the Vault Robot Mgmt Object
	 */
	 public void setVltRbtMgmtObject( VaultRobotMgmt vltRbtMgmt)
	 {
	 	vaultRobotMgmt_ = vltRbtMgmt;
	 }
	 
	 /**
	  * Set the selected Vault Base Mgmt Object
	  */
	public void setSelectedMgmtObject( VaultBaseMgmt vltBaseMgmt )
	{
		selectedMgmtObject_ = vltBaseMgmt;
	}
	
	/**
	 * Get the selected Vault Base Mgmt Object
	 */
	public VaultBaseMgmt getSelectedMgmtObject( )
	{
		return selectedMgmtObject_;
	}
}

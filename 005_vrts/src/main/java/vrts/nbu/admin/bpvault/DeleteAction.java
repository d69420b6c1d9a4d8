/*
 * Deletes the selected robots, vaults or profiles after the user confirms them in one shared
 * dialog. The pane that fired the action and the type of the first selected object decide what is
 * deleted. Robots are deleted from the vault manager or robot pane, vaults from the robot or vault
 * pane, and profiles from the vault pane. Each kind deletes its items one by one by name through
 * the portal and then rebuilds the view; a PortalException shows an error instead.
 * getDeleteConfirmation returns the user's choice.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.swing.JVDeleteDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;

public class DeleteAction extends VaultBaseAction
						  implements VaultConstants,
						  			 LocalizedConstants
{
	/**
	 * Constructor for DeleteAction.
	 * @param vaultBaseMgmt
	 * @param actionSourceType
	 */
	public DeleteAction(VaultBaseMgmt vaultBaseMgmt,String actionSourceType) {
		super(vaultBaseMgmt,actionSourceType);
	}

	/**
	 * actionPerformed method overridden here to implement delete based on the
	 * object selected in the pane
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Falls back to the single selected object when there is no multi-selection; that object
		// may be null, and then no branch matches and nothing happens.
		Object[] objects = vaultBaseMgmt_.getSelectedObjects();
		if (objects==null || objects.length==0)
		{
			objects = new Object[1];
			objects[0] = vaultBaseMgmt_.getSelectedObject();
		}
		// Holds display names that are both shown for confirmation and passed to the portal as
		// delete keys.
		String[] names = new String[objects.length];
		
		if (actionSourceType_.equals("VLT_MGR"))
		{
			// Only the first object's type is checked, and every object is then cast to that type,
			// so the selection must all be of one kind.
			if(objects[0] instanceof VaultRobotInfo)
			{
				for(int i=0; i< names.length; i++)
				{
					names[i]=((VaultRobotInfo)objects[i]).getRobotName();
				}
				
				if(getDeleteConfirmation(vaultBaseMgmt_.getFrame(), names))
				{
					try
					{
						// Deletion stops at the first PortalException; robots already deleted stay
						// deleted, and initializeView is skipped.
						for(int i=0; i< names.length; i++)
						{
							vaultBaseMgmt_.getVaultPortal().deleteVaultRobot(names[i]);
						}
						vaultBaseMgmt_.initializeView();
					}
					catch (PortalException ex)
					{
						// Shows the portal's message with the general error text appended.
						vaultBaseMgmt_.showMessage(JOptionPane.ERROR_MESSAGE, 
												   ex.getMessage()+ST_GENERAL_ERROR);
					}
				}
			}
		}
		else if (actionSourceType_.equals("ROBOT"))
		{
			if(objects[0] instanceof VaultRobotInfo)
			{
				for(int i=0; i< names.length; i++)
				{
					names[i]=((VaultRobotInfo)objects[i]).getRobotName();
				}
				
				if(getDeleteConfirmation(vaultBaseMgmt_.getFrame(), names))
				{
					try
					{
						for(int i=0; i< names.length; i++)
						{
							vaultBaseMgmt_.getVaultPortal().deleteVaultRobot(names[i]);
						}
						vaultBaseMgmt_.initializeView();
					}
					catch (PortalException ex)
					{
						vaultBaseMgmt_.showMessage(JOptionPane.ERROR_MESSAGE, 
												   ex.getMessage()+ST_GENERAL_ERROR);
					}	
				}
				
			}
			else if(objects[0] instanceof VaultInfo )
			{
				// Vaults are deleted by name alone, with no robot qualifier.
				for(int i=0; i< names.length; i++)
				{
					names[i]=((VaultInfo)objects[i]).getVaultName();
				}
				
				if(getDeleteConfirmation(vaultBaseMgmt_.getFrame(), names))
				{
					try
					{
						for(int i=0; i< names.length; i++)
						{
							vaultBaseMgmt_.getVaultPortal().deleteVault(names[i]);
						}
						vaultBaseMgmt_.initializeView();
					}
					catch (PortalException ex)
					{
						vaultBaseMgmt_.showMessage(JOptionPane.ERROR_MESSAGE, 
												   ex.getMessage()+ST_GENERAL_ERROR);
					}	
				}
				
			}			
		}
		
		else if (actionSourceType_.equals("VAULT"))
		{				
			if(objects[0] instanceof VaultInfo )
			{
				for(int i=0; i< names.length; i++)
				{
					names[i]=((VaultInfo)objects[i]).getVaultName();
				}
				
				if(getDeleteConfirmation(vaultBaseMgmt_.getFrame(), names))
				{
					try
					{
						for(int i=0; i< names.length; i++)
						{
							vaultBaseMgmt_.getVaultPortal().deleteVault(names[i]);
						}
						vaultBaseMgmt_.initializeView();
					}
					catch (PortalException ex)
					{
						vaultBaseMgmt_.showMessage(JOptionPane.ERROR_MESSAGE, 
												   ex.getMessage()+ST_GENERAL_ERROR);
					}	
				}
				
			}
			else if(objects[0] instanceof ProfileInfo)
			{
				for(int i=0; i< names.length; i++)
				{
					names[i]=((ProfileInfo)objects[i]).getProfileName();
				}
				
				if(getDeleteConfirmation(vaultBaseMgmt_.getFrame(), names))
				{
					try
					{
						// Profiles are named only within a vault, so the vault comes from the
						// pane's VaultInfo, which needs the manager to be a VaultProfileMgmt.
						VaultProfileMgmt vaultProfileMgmt= (VaultProfileMgmt)vaultBaseMgmt_;
						VaultInfo vi=vaultProfileMgmt.getVaultInfo();
						for(int i=0; i< names.length; i++)
						{
							vaultBaseMgmt_.getVaultPortal().deleteProfile(vi.getVaultName(),names[i]);
						}
						vaultBaseMgmt_.initializeView();
					}
					catch (PortalException ex)
					{
						vaultBaseMgmt_.showMessage(JOptionPane.ERROR_MESSAGE, 
												   ex.getMessage()+ST_GENERAL_ERROR);
					}	
				}
				
			}			
		}					
	}
	
	/**
	 * Shows generic Delete dialog for confirmation of delete request for
	 * multiple objects
	 * @param owner
	 * @param deleteObjs
	 * @return true if the user confirmed the delete
	 */
	private boolean getDeleteConfirmation(Frame owner, Object[] deleteObjs)
	{
		boolean delete = false;

		JVDeleteDialog dialog = new JVDeleteDialog(owner, deleteObjs);
		// Centres the dialog on its owner frame.
		dialog.setLocationRelativeTo(dialog.getParent());
		dialog.setVisible(true);

		// The choice is read after setVisible returns, and the dialog is then disposed, so each
		// call uses a new dialog.
		delete = dialog.getDeleteChoice();
		dialog.dispose();

		return delete;

	}
}

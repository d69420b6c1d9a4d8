package vrts.nbu.admin.bpvault;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.shared.admin.VaultConstants;

public class CopyAction extends VaultBaseAction
						implements VaultConstants,
						LocalizedConstants
{
	/**
	 * Constructor for CopyAction.
	 * @param vaultBaseMgmt
	 * @param actionSourceType
	 */
	public CopyAction(VaultBaseMgmt vaultBaseMgmt,String actionSourceType) {
		super(vaultBaseMgmt,actionSourceType);
	}

	/**
	 * actionPerformed method overridden here to implement copy based on the
	 * object selected in the pane
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Copy applies only to a profile selected under the VAULT source; a new dialog is built on
		// every call and nothing is reused.
		if (actionSourceType_.equals("VAULT"))
		{
			Object object=vaultBaseMgmt_.getSelectedObject();	
			if (object instanceof ProfileInfo)
			{
				//copy profile
				CopyProfileDialog copyProfileDialog=new CopyProfileDialog(
					ST_COPY_PROFILE,vaultBaseMgmt_);
				copyProfileDialog.setVisible(true);
			}
		}		
	}
}

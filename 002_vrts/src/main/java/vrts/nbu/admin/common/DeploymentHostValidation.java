package vrts.nbu.admin.common;

import java.util.List;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.config.ConfigArgsSupplier;

public class DeploymentHostValidation implements vrts.nbu.admin.config.LocalizedConstants
{


    /**
     * Shows an error dialog and returns false if any master server is in the list, or if it holds
     * both a media server and a client. An empty list returns true. Host types are matched
     * case-insensitively against the localized labels.
     */
    public static boolean validateDeploymentHosts(List<ConfigArgsSupplier> configArgsSupplierList)
    {
	boolean selected_a_master = false;
	boolean selected_a_media = false;
	boolean selected_a_client = false;
	for (ConfigArgsSupplier configArgsSupplier:configArgsSupplierList)
	{
	    // The following check and break is performed if the master server has been selected for configuration
	    if (configArgsSupplier.getHostType().toString().equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Master_Server))
	    {
		selected_a_master = true;
		// A master alone is enough to reject the list, so the rest need not be read.
		break;
	    }

	    if (configArgsSupplier.getHostType().toString().equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Media_Server))
	    {
		selected_a_media = true;
	    }
	    if (configArgsSupplier.getHostType().toString().equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Client))
	    {
		selected_a_client = true;
	    }

	    // We do not need to validate any further once a media server and client
	    // has been selected
	    if (selected_a_media == true && selected_a_client == true)
	    {
		// Once both are found the result is false, so the loop stops here. A master later in the
		// list is then never seen, and the hosts error shows instead of the master error.
		break;
	    }


	}
	//Cannot configure the master server.
	if (selected_a_master)
	{
	    AttentionDialog.showMessageDialog(null, ERROR_UpgradeMasterInvalid,
		    ERROR_Invalidupdate, JOptionPane.OK_OPTION);
	    return false;
	}
	//Cannot Configure a client and media server at the same time.
	else if (selected_a_media == true && selected_a_client == true)
	{
	    AttentionDialog.showMessageDialog(null, ERROR_UpgradeHostsInvalid,
		    ERROR_Invalidupdate, JOptionPane.OK_OPTION);
	    return false;
	}

	return true;
    }
}

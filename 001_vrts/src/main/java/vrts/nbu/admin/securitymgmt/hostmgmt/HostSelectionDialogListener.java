/*
 * Callback that receives the hosts checked in HostSelectionDialog when Add is pressed.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;

import vrts.nbu.admin.icache.client.HostDBInfo;

public interface HostSelectionDialogListener {

	public void onHostSelectedListner(ArrayList<HostDBInfo> selectedHosts);
}

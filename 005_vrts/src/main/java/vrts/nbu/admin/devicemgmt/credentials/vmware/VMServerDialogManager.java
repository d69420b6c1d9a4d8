/*
 * Keeps one change dialog per virtual machine server in a static Hashtable shared by every caller,
 * keyed by the host info object, so an open dialog is reused rather than duplicated; lookups rely
 * on that object's equals and hashCode. The table is created on the first add, so both getters
 * return null before then.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.util.Collection;
import java.util.Hashtable;

import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

public class VMServerDialogManager {

	private static Hashtable dialogList = null;

	public static AddChgVMServerHostDialog getChangeDialog(
		VMServerHostInfo vmServerObj) {
		if (dialogList != null && dialogList.get(vmServerObj) != null) {
			return ((AddChgVMServerHostDialog) dialogList.get(vmServerObj));
		} else {
			return null;
		}
	}

	public static void addChangeDialog(
		VMServerHostInfo vmServerObj,
		AddChgVMServerHostDialog dlg) {

		if (dialogList == null) {
			dialogList = new Hashtable();
		}
		dialogList.put(vmServerObj, dlg);
	}

	public static void removeChangeDialog(VMServerHostInfo vmServerObj) {
		if (dialogList != null) {
			dialogList.remove(vmServerObj);
		}
	}

	public static Collection getAllChangeDialogs() {
		if (dialogList != null) {
			return dialogList.values();
		} else {
			return null;
		}
	}

}

package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/*
 * The class maintains the references to the EditConfigurationDialog objects. It
 * stores the dialogs in a Hashtable and can return the instance for any dialog
 * based on a given id.
 */
class EditConfigurationDialogManager {

	/**
	 * Created on the first add. There is at most one dialog per host name, and adding the same
	 * host again replaces the earlier dialog.
	 */
	static Hashtable dialogHash = null;

	public static EditConfigurationDialog getEditConfigurationDialog(
			String hostName) {
		EditConfigurationDialog editConfigurationDialog = null;
		if (dialogHash != null) {
			editConfigurationDialog = (EditConfigurationDialog) dialogHash
					.get(hostName);
		}
		// Null when the host has no dialog or nothing was ever added.
		return editConfigurationDialog;
	}

	public static void addEditConfigurationDialog(String hostName,
			EditConfigurationDialog editConfigurationDialog) {
		if (dialogHash == null) {
			dialogHash = new Hashtable(7);
		}
		dialogHash.put(hostName, editConfigurationDialog);
	}

	public static void removeEditConfigurationDialog(String hostName) {
		if (dialogHash != null) {
			dialogHash.remove(hostName);
		}
	}
}

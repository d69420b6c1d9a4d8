package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.util.Hashtable;

public class PolicyDialogManager {

	/**
	 * Created on the first add and shared by the whole class. It holds one dialog per class name.
	 */
	static Hashtable changePolicyHash = null;

	/**
	 * Retrieves the EditClassDialog for the specified class. Returns null if the
	 * EditClassDialog for this class does not exist.
	 */
	public static EditClassDialog getEditClassDialog(String className) {
		EditClassDialog ecd = null;
		if (changePolicyHash != null) {
			ecd = (EditClassDialog) changePolicyHash.get(className);
		}
		return ecd;
	}

	/**
	 * Add the specified EditClassDialog to the mapping of policies being
	 * changed.
	 * 
	 * @param className
	 * @param ecd
	 */
	public static void addEditClassDialog(String className, EditClassDialog ecd) {
		if (changePolicyHash == null) {
			changePolicyHash = new Hashtable(7);
		}
		// Replaces any dialog already stored under that name. Hashtable rejects a null name or
		// dialog.
		changePolicyHash.put(className, ecd);
	}

	/**
	 * Remove the EditClassDialog for the specified class from the mapping of
	 * policies being changed.
	 * 
	 * @param className
	 */
	public static void removeEditClassDialog(String className) {
		if (changePolicyHash != null) {
			changePolicyHash.remove(className);
		}
	}

}

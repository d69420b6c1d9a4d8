/*
 * Holds one registry, shared process-wide, of open P2V properties dialogs keyed by a string, so
 * callers can find an open dialog for a task. The table is created on the first add. Until then,
 * lookup returns null and remove does nothing.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

public class P2VPropertiesDialogManager {
	
	/**
	 * Built lazily with an initial capacity of 7; keys are strings the dialogs compose, values are
	 * the dialogs.
	 */
	static Hashtable dialogHash = null;
	
	public static P2VTaskPropertiesDialog getP2VPropertiesDialog(String hashKey) {
		P2VTaskPropertiesDialog p2vPropertiesDialog = null;
		if (dialogHash != null) {
			p2vPropertiesDialog = (P2VTaskPropertiesDialog)dialogHash.get(hashKey);
		}
		return p2vPropertiesDialog;
	}
	
	public static void addP2VPropertiesDialog(String hashKey, P2VTaskPropertiesDialog p2vPropertiesDialog) {
		if (dialogHash == null) {
			dialogHash = new Hashtable(7);
		}
		dialogHash.put(hashKey, p2vPropertiesDialog);
	}
	
	public static void removeP2VPropertiesDialog(String hashKey) {
		if (dialogHash != null) {
			dialogHash.remove(hashKey);
		}
	}

}

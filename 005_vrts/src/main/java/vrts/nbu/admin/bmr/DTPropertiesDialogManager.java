package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/**
 * Static registry of open discover-task dialogs keyed by title. The table is created on the first
 * add; lookups before that return null, and removals do nothing. Adding an existing title replaces
 * the earlier dialog.
 */
class DTPropertiesDialogManager {

	static Hashtable dialogHash = null;
	/**
	 * gets DTPropertiesDialog for the given title
	 *
	 * @param title		unique String used as key to hashtable
	 */
	public static DTPropertiesDialog getDTPropertiesDialog(String title) {
		DTPropertiesDialog dtPropertiesDialog = null;
		if (dialogHash != null) {
			dtPropertiesDialog = (DTPropertiesDialog)dialogHash.get(title);
		}
		return(dtPropertiesDialog);
	}

	/**
	 * adds a DTPropertiesDialog to our hashtable
	 * if this is the first dialog to be added, creates a hashtable
	 *
	 * @param title		unique identification for the dialog
	 * @param dialog	the dialog that needs to be stored
	 */
	public static void addDTPropertiesDialog(String title,
				DTPropertiesDialog dialog) {
		if (dialogHash == null) {
			// Hashtable rejects null keys and values with a NullPointerException.
			dialogHash = new Hashtable(7);
		}
		dialogHash.put(title, dialog);
	}

	/**
	 * removes the DTPropertiesDialog from our hashtable if existent
	 *
	 * @param title	unique identification for the dialog
	 */
	public static void removeDTPropertiesDialog(String title) {
		if (dialogHash != null) {
			dialogHash.remove(title);
		}
	}
}

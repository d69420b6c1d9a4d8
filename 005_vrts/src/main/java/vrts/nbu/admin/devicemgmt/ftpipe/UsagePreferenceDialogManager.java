package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Class for holding FTUsagePreferencesDialog(s), keyed by host name.
 * 
 */

public class UsagePreferenceDialogManager {
	// hashtable for holding list of dialogs
	private static Hashtable clientDialogs = null;

	/**
	 * gets the dialog for the specified host
	 * 
	 * @param hostname
	 *            String - the key of the required dialog
	 * @return FTUsagePreferencesDialog - the required dialog or null
	 */
	public static FTUsagePreferencesDialog getUsagePreferenceDialog(String hostname) {
		// get the dialog from the hashtable
		FTUsagePreferencesDialog dialog = null;

		if (clientDialogs != null) {
			// Hashtable rejects null keys, so a null host name throws NullPointerException once
			// the table exists.
			dialog = (FTUsagePreferencesDialog) clientDialogs.get(hostname);
		}
		return dialog;
	}

	/**
	 * add FTUsagePreferencesDialog for a specific host. key is the host name
	 * 
	 * @param hostname
	 *            - the key
	 * @param dialog
	 *            - the dialog
	 */
	public static void addUsagePreferenceDialog(String hostname, FTUsagePreferencesDialog dialog) {
		// initialize the hashtable, in case we havent yet
		if (clientDialogs == null)
			clientDialogs = new Hashtable(7);

		// add this dialog
		clientDialogs.put(hostname, dialog);
	}

	/**
	 * remove FTUsagePreferencesDialog for the specified host
	 * 
	 * @param hostname
	 *            - host for which the dialog should be removed
	 */
	public static void removeUsagePreferenceDialog(String hostname) {
		// Removing an unknown host, or removing before anything was added, does nothing.
		if (clientDialogs != null) {
			clientDialogs.remove(hostname);
		}
	}

	/**
	 * return a collection of all hashtable dialogs
	 * 
	 * @return Collection
	 */
	public static Collection getAllDialogs() {
		// Null only before the first add; afterwards an empty list is returned even if every
		// dialog has been removed.
		if (clientDialogs == null) {
			return null;
		}

		ArrayList dialogs = new ArrayList();
		if (clientDialogs != null) {
			dialogs.addAll(clientDialogs.values());
		}
		return dialogs;

	}

}

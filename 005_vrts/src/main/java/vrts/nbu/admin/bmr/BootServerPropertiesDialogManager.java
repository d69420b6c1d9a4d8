/*
 * Keeps a static registry of boot-server property dialogs keyed by a title string, so callers can
 * look up an open one before creating another. The Hashtable is created on first add with initial
 * capacity 7; until then lookups return null and removals do nothing. Hashtable rejects null keys
 * and values.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class BootServerPropertiesDialogManager {
    static Hashtable dialogHash = null;

	public static BootServerPropertiesDialog getBootServerPropertiesDialog(String title) {

        BootServerPropertiesDialog bootServerPropertiesDialog = null;
        if ( dialogHash != null) {
            bootServerPropertiesDialog = (BootServerPropertiesDialog)dialogHash.get(title);
        }
		
        return bootServerPropertiesDialog;
    }
	public static void addBootServerPropertiesDialog(String title, BootServerPropertiesDialog bootServerPropertiesDialog) {

        if ( dialogHash == null) {
            dialogHash = new Hashtable(7);
        }
        dialogHash.put(title, bootServerPropertiesDialog);
    }
	public static void removeBootServerPropertiesDialog(String title) {

        if ( dialogHash != null) {
            dialogHash.remove(title);
        }
    }

}

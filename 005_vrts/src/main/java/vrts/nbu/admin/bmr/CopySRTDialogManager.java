/*
 * Keeps a static registry of copy-SRT dialogs keyed by a string. CopySRTDialog.dispose removes its
 * own entry under its title plus server name, so an entry is removed only if it was added under
 * that same key.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class CopySRTDialogManager {
    static Hashtable dialogHash = null;
    public static CopySRTDialog getCopySRTDialog(String uName) {
        CopySRTDialog copySRTDialog = null;
        // The table stays null until the first add, so a lookup before then returns null.
        if (dialogHash != null) {
            copySRTDialog = (CopySRTDialog)dialogHash.get(uName);
        }
        return copySRTDialog;
    }

    public static void addCopySRTDialog(String uName, CopySRTDialog cpySRTDialog) {
        if (dialogHash == null) {
            dialogHash = new Hashtable(7);
        }

        dialogHash.put(uName, cpySRTDialog);
    }

    public static void removeCopySRTDialog(String uName) {
        if (dialogHash != null) dialogHash.remove(uName);
    }
}

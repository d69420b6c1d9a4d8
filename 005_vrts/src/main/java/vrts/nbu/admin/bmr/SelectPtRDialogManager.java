/*
 * Static registry of SelectPtRDialog instances keyed by a string (the server name in the callers
 * shown); the table is created on the first add, and get returns null when there is no table or no
 * entry.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class SelectPtRDialogManager
{
    static Hashtable dialogHash = null;

    public static SelectPtRDialog getSelectPtRDialog(String title)
    {
	SelectPtRDialog selectPtRDialog = null;

	if (dialogHash != null)
	    selectPtRDialog = (SelectPtRDialog)dialogHash.get(title);

	return selectPtRDialog;
    }

    public static void addSelectPtRDialog(String title, SelectPtRDialog selectPtRDialog)
    {
	if (dialogHash == null)
	    dialogHash = new Hashtable(3);

	dialogHash.put(title, selectPtRDialog);
    }

    public static void removeSelectPtRDialog(String title)
    {
	if (dialogHash != null)
	    dialogHash.remove(title);
    }
}

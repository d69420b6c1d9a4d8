/*
 * Keeps a static table of open new-configuration dialogs keyed by a string, created on the first
 * add. A lookup before any add returns null, and a removal before any add does nothing.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class NewConfigurationDialogManager
{
    static Hashtable dialogHash = null;

    public static NewConfigurationDialog getNewConfigurationDialog(String title)
    {
        NewConfigurationDialog newConfigurationDialog = null;
        if (dialogHash != null)
            newConfigurationDialog = (NewConfigurationDialog)dialogHash.get(title);

        return newConfigurationDialog;
    }

    public static void addNewConfigurationDialog(String title, NewConfigurationDialog newConfigurationDialog)
    {
        if (dialogHash == null)
            dialogHash = new Hashtable(7);

        dialogHash.put(title, newConfigurationDialog);
    }

    public static void removeNewConfigurationDialog(String title)
    {
        if (dialogHash != null)
            dialogHash.remove(title);
    }


}

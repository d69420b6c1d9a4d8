/*
 * Keeps one shared static table of EditClassDialog instances keyed by title, so callers can look
 * one up, register it or drop it. The table is created on the first add, and lookups return null
 * before that or for an unknown title.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.util.Hashtable;

public class PolicyDialogManager {

    static Hashtable changePolicyHash  = null;

    public static EditClassDialog getEditClassDialog(String title){
        EditClassDialog editClassDialog = null;
        if (changePolicyHash!= null)
            editClassDialog  = (EditClassDialog)changePolicyHash.get(title);
        return editClassDialog;
    }

    public static void addEditClassDialog(String title, EditClassDialog editClassDialog){
        if (changePolicyHash == null)
            changePolicyHash = new Hashtable(7);
        changePolicyHash.put(title, editClassDialog);
    }

    public static void removeEditClassDialog(String title){
        if(changePolicyHash != null)
            changePolicyHash.remove(title);
    }
}

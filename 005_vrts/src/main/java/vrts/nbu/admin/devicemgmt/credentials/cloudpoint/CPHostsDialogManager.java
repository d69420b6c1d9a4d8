package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.util.Collection;
import java.util.Hashtable;

import vrts.nbu.admin.icache.ism.dto.CPHostInfo;

//used to hold CloudPoint host dialogs in list to prevent more than one host dialog

public class CPHostsDialogManager{
    //list of change dialogs ( <host, dlg> pairs added only when requested )
    private static volatile Hashtable dialogList = null;
    
    //This function gets the change dialog box for a given host.
    public static CPHostsDialog getChangeDialog(CPHostInfo dahObj){
        // Check if any dialog box exists.
        if(dialogList != null && dialogList.get(dahObj) != null)
            return (CPHostsDialog)dialogList.get(dahObj);
        else
            return null;
    }
    
    // Call when host dialog is displayed
    public static void addChangeDialog(CPHostInfo dahObj, CPHostsDialog dlg){
        // The table is created on the first add, so lookups and removals made before any dialog
        // was shown find nothing and do nothing.
        if (dialogList == null) {
            dialogList = new Hashtable();
        }
        // Displaying a new dialogbox.
        dialogList.put(dahObj, dlg);
    }
    // Call when host dialog is closed
    public static void removeChangeDialog(CPHostInfo dahObj){
        // remove the host, dialogBox pair from the hashtable
        if(dialogList != null)
            dialogList.remove(dahObj);
    }
    
    // Get the whole list.
    public static Collection getAllChangeDialogs () {
        // Hashtable.values() is a live view of the table, so dialogs added or removed later show
        // up in the returned collection.
        if (dialogList != null) {
            return dialogList.values();
        }
        // Returns null, not an empty collection, when no dialog was ever added, so callers must
        // check for null.
        return null;
    }
}

/*
 * Keeps one registry, shared by all callers, of change dialogs keyed by the disk array host each
 * one edits, so a host's open dialog can be reused and every registered dialog can be checked at
 * once. The table is created on the first add, so until then lookups return null and so does the
 * collection of all dialogs.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.util.Collection;
import java.util.Hashtable;

import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

/**
 * This class manage the Change Disk Array Host Dialog
 */
public class ChangeDAHDialogManager {
    /**
     * Created lazily by addChangeDialog. As a Hashtable it rejects null keys and null values, and
     * lookups depend on the equals and hashCode of DiskArrayHostInfo.
     */
    private static Hashtable dialogList = null;

    /**
     * Method returns UI
     */
    public static AddChgDiskArrHostsDlg getChangeDialog(DiskArrayHostInfo dahObj) {
        if ((dialogList == null) || (dialogList.get(dahObj) == null)) {
            return null;
        } else {
            return (AddChgDiskArrHostsDlg) (dialogList.get(dahObj));
        }
    }

    /**
     * Method add UI
     */
    public static void addChangeDialog(DiskArrayHostInfo dahObj, AddChgDiskArrHostsDlg dlg) {
        if (dialogList == null) {
            dialogList = new Hashtable();
        }
        dialogList.put(dahObj, dlg);
    }

    /**
     * Method remove UI
     */
    public static void removeChangeDialog(DiskArrayHostInfo dahObj) {
        if (dialogList != null) {
            dialogList.remove(dahObj);
        }
    }

    /**
     * Method returns all UIs
     */
    public static Collection getAllChangeDialogs() {
        if (dialogList != null) {
            // This is the table's live values view, so later adds and removes show through it.
            return dialogList.values();
        }
        return (Collection) null;
    }

}

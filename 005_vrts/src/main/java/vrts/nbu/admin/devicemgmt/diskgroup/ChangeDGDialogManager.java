/*
 * Keeps static registries of open change-disk-group windows: presenters keyed by title and
 * open-storage dialogs keyed by disk group name. Each Hashtable is created with capacity 7 on its
 * first add. Lookups return null when the key is absent or the table was never created. Adding an
 * existing key replaces the earlier entry.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.util.Collection;
import java.util.Hashtable;

class ChangeDGDialogManager
{
    static Hashtable dgPresenterHash = null;
    static Hashtable dgDialogHash = null;

    public static ChangeDiskGroupPresenter getChangeDGPresenter(String title)
    {
        ChangeDiskGroupPresenter presenter = null;
        if(dgPresenterHash != null)
            presenter = (ChangeDiskGroupPresenter) dgPresenterHash.get(title);
        return presenter;
    }

    public static ChangeOpenStorageDGDlg getChangeOpenStorageDGDlg(String dgName)
    {
        ChangeOpenStorageDGDlg changeDlg = null;
        if(dgDialogHash != null)
            changeDlg = (ChangeOpenStorageDGDlg) dgDialogHash.get(dgName);
        return changeDlg;
    }

    public static void addChangeDGPresenter(String title, ChangeDiskGroupPresenter presenter)
    {
        if(dgPresenterHash == null)
            dgPresenterHash = new Hashtable(7);
        dgPresenterHash.put(title, presenter);
    }

    public static void addChangeOpenStorageDGDialog(String dgName, ChangeOpenStorageDGDlg changeDialog)
    {
        if(dgDialogHash == null)
            dgDialogHash = new Hashtable(7);
        dgDialogHash.put(dgName, changeDialog);
    }

    public static void removeChangeOpenStorageDGDialog(String dgName)
    {
        if(dgDialogHash != null)
        {
            dgDialogHash.remove(dgName);
        }
    }

    public static void removeChangeDGPresenter(String title)
    {
        if(dgPresenterHash != null)
            dgPresenterHash.remove(title);
    }

    /**
     * Returns null rather than an empty collection before any presenter is added; otherwise a view
     * backed by the table, so later adds and removes show through it.
     */
    public static Collection getAllPresenters()
    {
        if(dgPresenterHash == null)
        {
            return null;
        }
        else
        {
            return dgPresenterHash.values();
        }
    }

    /**
     * Same rule as getAllPresenters: null before the first dialog is added, otherwise a live view
     * of the dialog table.
     */
    public static Collection getAllChangeOpenStorageDialogs()
    {
        if(dgDialogHash == null)
        {
            return null;
        }
        else
        {
            return dgDialogHash.values();
        }
    }
}

/*
 * Keeps a static map from a string key to an open SrtPropertiesDialog so callers can find an
 * existing dialog; SrtPropertiesDialog.dispose removes its own entry using the server name plus
 * SRT name.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class SrtPropertiesDialogManager
{
    /**
     * Created lazily on the first add, so get and remove treat a null map as empty, returning null
     * or doing nothing.
     */
    static Hashtable dialogHash = null;

    public static SrtPropertiesDialog getSrtPropertiesDialog(String title)
    {
        SrtPropertiesDialog srtPropertiesDialog = null;

        if(dialogHash != null)
            srtPropertiesDialog = (SrtPropertiesDialog)dialogHash.get(title);

        return srtPropertiesDialog;
    }

    public static void addSrtPropertiesDialog(String title, SrtPropertiesDialog srtPropertiesDialog)
    {
        if(dialogHash == null)
            dialogHash = new Hashtable(7);

        dialogHash.put(title, srtPropertiesDialog);
    }

    public static void removeSrtPropertiesDialog(String title)
    {
        if(dialogHash != null)
            dialogHash.remove(title);
    }
}

package vrts.nbu.admin.bmr;

import java.util.Hashtable;

//This class stores Discovered Configuration Dialogs in a hash keyed by title.
class DiscConfigPropertiesDialogManager
{
   /**
    * Created on the first add; until then lookups return null and removals do nothing.
    */
   static Hashtable dialogHash  = null;

   public DiscConfigPropertiesDialogManager() {
   }

   //Function will return Discovered Configurations Dialog.
   public static DiscoveredConfigPropertiesDialog getDiscoveredConfigPropertiesDialog(String title) {
      DiscoveredConfigPropertiesDialog discConfigPropertiesDialog = null;
      if (dialogHash != null)
      {
          discConfigPropertiesDialog = (DiscoveredConfigPropertiesDialog) dialogHash.get(title);
      }
	  return discConfigPropertiesDialog;
   }

   //Function will add Discovered Configurations Dialog.
   public static void addDiscoveredConfigPropertiesDialog(String title, DiscoveredConfigPropertiesDialog discConfigPropertiesDialog) {
      if (dialogHash == null)
      {
        // A later add under the same title replaces the earlier dialog.
        dialogHash = new Hashtable(7);
      }
      dialogHash.put(title, discConfigPropertiesDialog);
   }
      // Remove Dialog for given title
    public static void removeDiscoveredConfigPropertiesDialog(String title)
	{
        if ( dialogHash != null )
        {
            dialogHash.remove(title);
        }
    }
}

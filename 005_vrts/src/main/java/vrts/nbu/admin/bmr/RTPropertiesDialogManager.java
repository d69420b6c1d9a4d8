package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/**
 * A mechanism for getting the one and only property dialog associated with a task/task log.
 *
 */
class RTPropertiesDialogManager
{

	/**
	 * Get the RTPropertiesDialog instance associated with the named task at the named server.
	 *
	 */
	public static RTPropertiesDialog getRTPropertiesDialog(String title)
	{
		// Returns null when nothing is registered under the title or no dialog has been added yet.
		RTPropertiesDialog 	rtPropertiesDialog = null;

		if ( dialogHash != null )
 		{
			rtPropertiesDialog = (RTPropertiesDialog)dialogHash.get( title );
		}

		return(rtPropertiesDialog);
	}

	/**
	 * Add an instance to the hash.
	 *
	 */
	public static void addRTPropertiesDialog( String title, RTPropertiesDialog rtPropertiesDialog )
	{
		// The map is created lazily on the first add.
		if ( dialogHash == null )
 		{
			dialogHash = new Hashtable(7);
		}

		// This is one dialog per key, and adding under an existing key replaces the old dialog.
		// Hashtable throws on a null title or dialog.
		dialogHash.put( title, rtPropertiesDialog );
	}

	/**
	 * Remove a dialog stored under the specified title.
	 *
	 */
	public static void removeRTPropertiesDialog( String title )
	{
		// Removing a key that is absent does nothing.
		if ( dialogHash != null )
 		{
			dialogHash.remove( title );
		}
	}

	//
	// Private data
	//

	static Hashtable 	dialogHash = null;	// Map from server/task id to RTPropertiesDialog instance.
}

package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/*
 * 
 * This class manages a unique instance of PrepareToDiscoverDialog per Media Server
 * 
 */
class PrepareToDiscoverDialogManager {

	/**
	 * This table is created on first add and shared across all callers, with at most one dialog
	 * per server name. Hashtable throws on a null key or value.
	 */
	static Hashtable dialogHash=null;
	
	/**
	 * returns the PrepareToDiscoverDialog associated with the server name
	 */
	public static PrepareToDiscoverDialog getPrepareToDiscoverDialog(String serverName){
		
		PrepareToDiscoverDialog prepareToDiscoverDialog=null;
		// Returns null if nothing was ever added or no dialog is stored for this server.
		if(dialogHash!=null){			
			prepareToDiscoverDialog=(PrepareToDiscoverDialog)dialogHash.get(serverName);
		}
		return prepareToDiscoverDialog	;
	}

	/**
	 * adds the PrepareToDiscoverDialog instance  associated with the server name
	 */

	public static void addPrepareToDiscoverDialog(String serverName, PrepareToDiscoverDialog prepareToDiscoverDialog){
		if(dialogHash==null){			
			dialogHash=new Hashtable(7);
		}
		// Adding again for the same server replaces the stored dialog.
		dialogHash.put(serverName,prepareToDiscoverDialog);
	}
	
	/**
	 * removes the PrepareToDiscoverDialog associated with the server name
	 */

	public static void removePrepareToDiscoverDialog(String serverName){
		if(dialogHash!=null){			
			dialogHash.remove(serverName);
		}
	}	
	
}

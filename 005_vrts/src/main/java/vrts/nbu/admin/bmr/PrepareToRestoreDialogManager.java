package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/*
 * 
 * This class manages a unique instance of PrepareToRestoreDialog per Media Server
 * 
 */
class PrepareToRestoreDialogManager {

	/**
	 * This table is created on first add and shared across all callers, with at most one dialog
	 * per server name. Hashtable throws on a null key or value.
	 */
	static Hashtable dialogHash=null;
	
	/**
	 * returns the PrepareToRestoreDialog associated with the server name
	 */
	public static PrepareToRestoreDialog getPrepareToRestoreDialog(String serverName){
		
		PrepareToRestoreDialog prepareToRestoreDialog=null;
		// Returns null if nothing was ever added or no dialog is stored for this server.
		if(dialogHash!=null){			
			prepareToRestoreDialog=(PrepareToRestoreDialog)dialogHash.get(serverName);
		}
		return prepareToRestoreDialog	;
	}

	/**
	 * adds the PrepareToRestoreDialog instance  associated with the server name
	 */

	public static void addPrepareToRestoreDialog(String serverName, PrepareToRestoreDialog prepareToRestoreDialog){
		if(dialogHash==null){			
			dialogHash=new Hashtable(7);
		}
		// Adding again for the same server replaces the stored dialog.
		dialogHash.put(serverName,prepareToRestoreDialog);
	}
	
	/**
	 * removes the PrepareToRestoreDialog associated with the server name
	 */

	public static void removePrepareToRestoreDialog(String serverName){
		if(dialogHash!=null){			
			dialogHash.remove(serverName);
		}
	}	
	
}

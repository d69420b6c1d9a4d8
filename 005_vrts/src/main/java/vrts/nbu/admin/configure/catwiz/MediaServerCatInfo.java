package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

import vrts.common.utilities.TableDialogRowValue;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;

/**
 * Class to hold and retrieve information for media server catalog location wizard.
 * 
 *
 */
final class MediaServerCatInfo implements CatalogPathsConstants, TableDialogRowValue,
    LocalizedStrings, NBConfMenuConstants {

    /**
     * Rows are indexed by OSType and columns by catalog type 0 to 2. Type 2 applies only from
     * release 340000 on.
     */
    private static String catalogLocations[][] = new String[2][3];
    /**
     * One separator per OSType, used to strip a single trailing separator from the install path.
     */
    private static char fileSeparators[] = new char[2];
    
    private final static String UNIX_INSTALL_PATH = "/usr/openv/";
    
    private static String defaultInstallPaths[] = new String[2];
        
	static {
	    try {
	        // index 0 is Windows, index 1 is UNIX
	        catalogLocations[0][0] = 
	            "\\NetBackup\\db";
	        catalogLocations[0][1] = 
	            "\\Volmgr\\database";
	        catalogLocations[0][2] = 
	            "\\NetBackup\\var";
	        catalogLocations[1][0] = 
	            "/cyvira/db";
	        catalogLocations[1][1] = 
	            "/volmgr/database";
	        catalogLocations[1][2] = 
	            "/var";
	
	        fileSeparators[0] = '\\';
            fileSeparators[1] = '/';
                                
            defaultInstallPaths[0] = 
                "c:\\Program Files\\VERITAS\\";
            defaultInstallPaths[1] = 
                UNIX_INSTALL_PATH;
        } catch (Exception ex) {
			ex.printStackTrace();
	    }
	}
	
    private HostGenderDelegate hostGenderDelegate = null;
    
    private Vector catalogPaths = null;
    
    private String errMsgTemp = null;
    
    private boolean interrupted = false;
        
    /**
     * Stays null until a load has been committed. A null release excludes catalog type 2.
     */
    private Integer releaseNum = null;
    
	private HostGenderInfo rawData = null;
    
    /**
     * statusCodeTemp and errMsgTemp are written by loadServerConfigInfo and published by
     * commitLastLoad. A nonzero status means the load failed.
     */
    private int statusCodeTemp;
    
    public boolean downloadError = false;
    
		// formatted version of load's error message
    public String message = "";
	
    public String installPath = null;
	
    /**
     * -1 until a load commits, and set back to -1 when a load is interrupted. Methods that index
     * the per-OS tables need it to be 0 or 1.
     */
    public int OSType = -1;
        
    /**
     * Holds the media server name for this data.
     **/
    public final String serverName;

	/**
	 * The error code if an error occurred.
	 */ 
    public Integer errorCode = null;
    
    /**
     * Constructor.
     * 
     * @param serverName String name of server represented by this object
     * @param hostGenderDelegate HostGenderDelegate agent object for retrieving info
     */
    public MediaServerCatInfo(String serverName, HostGenderDelegate hostGenderDelegate) {
        this.serverName = serverName;
        this.hostGenderDelegate = hostGenderDelegate;
    }
    
	/**
	 * Commits the raw data to the public data for fast synchronized access by 
	 * the UI thread and returns a boolean representing whether the load operation
	 * had any errors.
	 * 
	 * @return true if error occurred in the last load operation
	 */ 
	public boolean commitLastLoad() {
		// Call after loadServerConfigInfo. On an error the status code is kept and osType stays
		// -1.
		boolean doDebug = Debug.doDebug(8);
		boolean error = false;
		String errorMessage = "";
		int osType = -1;
		Integer statusCode = null;
		
        if (statusCodeTemp != 0) {
			error = true;
			errorMessage = errMsgTemp;
			if (doDebug) {
                debugPrintln("commitLastLoad(): error: " + errorMessage);
 			}
		} else {
			if (null == rawData) {
				errorPrintln("commitLastLoad(): ERROR - rawData is null");
				downloadError = true;
				return false;
			}	
		}

		if (error) {
			statusCode = new Integer(statusCodeTemp);
		} else {
            if (doDebug) {
                debugPrintln("commitLastLoad(): " + serverName + " is windows = " + rawData.isWindows());
            }
            // Windows maps to 0 and anything else to 1, matching the table indexes.
            osType = rawData.isWindows() ? 0 : 1;
		}


		// The release number and install path come from rawData whenever it exists, even after an
		// error.
		if (rawData != null) {
			setData(error, statusCode, errorMessage, false, osType, new Integer(rawData.getReleaseNumber()));
		} else {
			setData(error, statusCode, errorMessage, false, osType, (Integer) null);
		}
				
		return error;
	}
    
	/**
	 * TableDialogRowValue interface method.  Returns the value shown in the
	 * given column for this server.
	 *
	 * @param columnIndex the index of the column
	 * @return the data in the given column identified with the given int
   */
	public String getTableDialogColumnValue(int columnIndex) { 
	    switch (columnIndex) {
	    
		      case 0: return serverName;
		  
		      case 1: 		
		      	// An error code of -1 is treated as no code and leaves the cell blank.
		      	if (null != errorCode && errorCode.intValue() != -1) {
		      		return errorCode.toString();
		      	} else {
			      	return "";
		      	}
		
			  // Newlines become spaces so a multi-line message fits in one table cell.
			  case 2: return message.replace('\n', ' ');
	    }
	    
	    // Columns other than 0 to 2 give null.
	    return null;
    }
	
 	/**
 	 * Returns the list of catalog paths.  Generates 
 	 * these paths if necessary.
 	 * 
 	 * @return Vector clone of list of catalog paths.  Null if install path is empty. 
 	 */ 
	public Vector getCatalogPaths() {
	    // The paths are built lazily and cached until setInstallPath clears them. A clone is
	    // returned, so changes a caller makes to the list do not reach the cache.
	    if (null == catalogPaths) {
	        catalogPaths = createCatalogPaths();
	    }
		if (null == catalogPaths) {
		    return null;
		}
			    
	    return (Vector) catalogPaths.clone();
	}
	
	/**
	 * Returns the default install path for this server. 
	 * The default install path is the path to use (on the server) by default.
	 * 
     * @return String default install path, null if OSType is -1.
	 */ 
	public String getDefaultInstallPath() {
		// -1 means no load has committed yet, or the last load was interrupted.
		if (-1 == OSType) {
            debugPrintln("getDefaultInstallPath(): returning null");
			return null;
		}
        debugPrintln("getDefaultInstallPath(): returning " + defaultInstallPaths[OSType]);
		return defaultInstallPaths[OSType];	
	}
		
	/**
	 * Loads the host information for the server and records the status
	 * of a failed load. 
	 * 
	 */ 
	public void loadServerConfigInfo() {

		try {
			rawData = hostGenderDelegate.getHostGenderInfo(serverName, false);
		} catch (PortalException pe) { 
			statusCodeTemp = pe.getStatusCode();
			errMsgTemp = pe.getMessage();
		}
	}
	
	/**
	 * Processes the load interrupted event for a particular server.
	 * 
	 */ 
	public void processLoadInterrupted() {
		// Marks the server as interrupted with no error code and OSType -1. The interrupted
		// message replaces any other message.
		setData(false, null, null, true, -1, (Integer) null, null);
	}
	
	public final void setInstallPath(String path) {
	    installPath = path;
	    catalogPaths = null;
	    // A non-null path must be non-empty and OSType must be 0 or 1. For example, "c:\\Program
	    // Files\\VERITAS\\" loses only its last separator, so appended locations do not double it.
	    if (null != installPath && installPath.charAt(installPath.length() - 1) ==
	        fileSeparators[OSType]) {
	        installPath = installPath.substring(0, installPath.length() - 1);
	    }
	}
	
	private Vector createCatalogPaths() {
		if (isEmpty(installPath)) {
            debugPrintln("createCatalogPaths(): installPath is empty, returning null");
			return null;
		}
		Vector paths = new Vector(3);
	    
        for (int i = 0; i < 3; i++) {
            if (isValidCatalogType(i)) {
                // For example, host x with "/usr/openv" plus "/cyvira/db" gives
                // "x:/usr/openv/cyvira/db".
                String path = installPath + catalogLocations[OSType][i];
                debugPrintln("createCatalogPaths() path = " + path);
                paths.add(serverName + ':' + path);
            }
        }

        return paths;
	}
	
	private void debugPrintln(String msg) {
	    Debug.println(this, 8, msg);
	}
	
	private void errorPrintln(String msg) {
	    Debug.println(this, -1, msg);    
	}
	
	private boolean isEmpty(String str) {
		return ((null == str) || (0 == str.trim().length()));
	}
	
	/**
	 * Checks if the catalog type is valid for this server.  Catalog type 2
	 * requires release 340000 or later.
	 * 
	 * @param catalogType integer catalog type.
	 * @return true if the catalog type is valid
	 * 
	 */ 
	 
    private boolean isValidCatalogType(int catalogType) {     
		switch (catalogType) {
		    case 2 :
				// An unknown release, or one below 340000, drops the third catalog location.
				if (null == releaseNum || releaseNum.intValue() < 340000) { 
					return false;
				} else {
					return true;		
				}
			
			default: 
				return true;
						
		}
	}
	
	private void setData(boolean downloadError, Integer errorCode, String message, boolean interrupted,
	    int OSType, Integer releaseNum, String installPath) {
			try {
				this.downloadError = downloadError;
				this.errorCode = errorCode;
				this.message = message;
				this.interrupted = interrupted;
				this.OSType = OSType;
				this.releaseNum = releaseNum;
				// This runs after OSType is set because setInstallPath indexes fileSeparators by
				// OSType.
				setInstallPath(installPath);
							
				if (interrupted) {
					this.message = LB_CatPathsWiz_Panel0_Interrupted;
				}
			} catch (Exception ex) {
				ex.printStackTrace(Debug.out);
			}
	}
	 
	private void setData(boolean downloadError, Integer errorCode, String message, boolean interrupted,
	    int OSType, Integer releaseNum) {
			try {
				String path = null;
                // The install path comes from the last load's rawData. Without rawData the path is
                // cleared to null.
                if (rawData != null) {
					path = rawData.getInstallPath();
				}
				setData(downloadError, errorCode, message, interrupted, OSType, releaseNum, path);	
		
			} catch (Exception ex) {
				ex.printStackTrace(Debug.out);
			}
	}
}

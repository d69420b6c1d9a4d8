/*
 * Decides which administration nodes the UI may show the current user. It fills an 18-slot boolean
 * array indexed by the Posn constants, which isAppAuthorized and hasAdminPrivileges then read. The
 * constructor runs init once. With RBAC enabled the flags come from the RBAC context. Otherwise
 * the server's role based security info is fetched and may be kept or replaced by flags parsed
 * from the server's auth.conf lines. Those lines are cached per server name in a static table
 * shared by all instances, and the matched user's entry is kept for later ADMIN and JBP checks.
 */
package vrts.nbu;

import java.util.Hashtable;
import java.util.StringTokenizer;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.NbjConfig;
import vrts.shared.RbacAuthzCtx;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

//--------------------------------------------------------------------------------------------------------
/**
 * AppsPermission is Authoritative class for controlling
 * "Nodes Display" in NBU-Java UI.
 * .
 * The permissions are taken from the RBAC context when RBAC is enabled,
 * otherwise from the role based security information of the server and,
 * where applicable, from the auth.conf file of the server.
 * <p>
 */
//--------------------------------------------------------------------------------------------------------
public class AppsPermission implements vrts.nbu.admin.LocalizedConstants,AppsPermissionConstants {

    //PosnXXX is the position in the boolean[] array
    private static final int PosnMM   =  0;
    private static final int PosnSUM  =  1;
    private static final int PosnBPM  =  2;
    private static final int PosnBAR  =  3;
    private static final int PosnREP  =  4;
    private static final int PosnAM   =  5;
    private static final int PosnDM   =  6;
    private static final int PosnASST =  7;
    private static final int PosnCAT  =  8;
    private static final int PosnVAULT=  9;
    private static final int PosnHPD  = 10;
    
    /**
     * isAppAuthorized has no case for 11, so asking it about this slot falls through to its final
     * return true.
     */
    private static final int PosnNBAC = 11;
    
    private static final int PosnBMR  = 12;

    private static final int PosnORA = 13;
    private static final int PosnSQL = 14;
    private static final int PosnRBAC = 15;
    private static final int PosnSM = 16;

    //RBS Agent (takes care of bp.conf/RBS decision)
    private RoleBasedSecurityAgent rbsAgent = null;

    // Gender absraction info from adapter controller
    private HostGenderDelegate hostGenderDelegate = null;

    // Gender absraction info from adapter for host
    private HostGenderInfo hostGenderInfo = null;
    
    // UI parameter supplier
	private UIArgumentSupplier argumentSupplier;
	
    /**
     * Built by init; a null array means every node is allowed, since isAppAuthorized returns true
     * when it is null.
     */
    private boolean[] authFlags;

    /**
     * Set only on the auth.conf path; when it stays null, getAuthorization treats it as empty, so
     * ADMIN and JBP checks return false.
     */
    private String userAuthorizationString = null;

    // a hash table of authData indexed by  hostname this is a global, so that
    // multiple AppsPermission instances to share
    private static Hashtable authConfTable = new Hashtable ();

    public AppsPermission(UIArgumentSupplier argumentSupplier) {
        // Uses cached auth.conf data when available instead of re-reading it from the server.
        this(argumentSupplier, false);
    }

    public AppsPermission(UIArgumentSupplier argumentSupplier, boolean refresh) {
        this.argumentSupplier = argumentSupplier;
        // Runs the whole permission decision once per instance; the flags do not change afterwards
        // unless a new instance is built.
        init(refresh);
    }


    /*check for the permissions, if secure redirect appropriately */
    private void init(boolean refresh) {
    	boolean authorizationSet = false;
    	boolean enhAuthConfigured = false;
    	
    	//check to see if RBAC is enabled
    	
		if(NbjConfig.getInstance().enableRBAC() == true) {
			// In RBAC mode neither role based security nor auth.conf is consulted.
			authFlags = getAuthorizationFromRbacAuthzCtx();
		}else {

        if(rbsAgent == null){
            // Created lazily from the supplier's subject and server name.
            rbsAgent = new RoleBasedSecurityAgent(argumentSupplier.getSubject(),argumentSupplier.getServerName());
        }
			ServerPacket packet = rbsAgent.getVxssInfo();
			// A non-zero status skips role based security entirely, so authorizationSet stays
			// false and auth.conf is read below.
			if (packet.getStatusCode() == 0){		// do the following only if no error
				Object[] rbsFlags = packet.getObjects();
	            authorizationSet = false;

				// Secure case: null flags make every node visible, but auth.conf can still replace
				// them if useAuthConfig returns true.
				if ( ((Boolean)rbsFlags[6]).equals(Boolean.TRUE)){	//RBS is secure;
	               authFlags=null;					//authFlags is null for RBS secure case
	               authorizationSet = true;
	            }else if (((Boolean)rbsFlags[4]).equals(Boolean.TRUE)){
                    // Marks enhanced authorization so that auth.conf is consulted next, and only
                    // when the client config asks for it.
                    authFlags = getAuthorizationFromRBS(rbsFlags);
	            	authorizationSet = true;
                    enhAuthConfigured = true;
	            }
            }

	        // read from auth.conf in the following cases:
	        // 1. when no authorization has been set (also if the server packet returned an error)
        	// 2. when enhanced authorization is configured and auth.conf is to be used with it
        	// 3. when USE_AUTH_CONF_NBAC is set to YES
	        
	        if (!authorizationSet || enhAuthConfigured || useAuthConfig()) {
	        	NbjConfig nbjConfig = NbjConfig.getInstance(); 
	        	boolean usingNbjAuthWithEnhAuth = nbjConfig.useNBjAuthWithEnhAuth();
	        	// With enhanced authorization the role based flags stay in place unless
	        	// useNBjAuthWithEnhAuth is true; in every other case auth.conf flags replace them.
	        	if (enhAuthConfigured) {
	        		if (usingNbjAuthWithEnhAuth) {
	        			authFlags = getAuthorizationFromAuthConf(refresh);
	        		}
	        	} else {
        			authFlags = getAuthorizationFromAuthConf(refresh);	
	        	}        	
	        }
		}
    }

    /** True if the user is authorized for any administrative node
      */
    public boolean hasAdminPrivileges(){

        boolean hasAdminP = false;
        // Index 11 is skipped because isAppAuthorized has no case for it and would report true;
        // BAR alone is not enough for admin rights. With null authFlags, slot 0 already returns
        // true.
        for(int i=0;i<18;i++) {
        	if(i == PosnNBAC || i == PosnBAR) //BAR is checked separately below
        		continue;
            if(isAppAuthorized(i)){
                hasAdminP = true;
                break;
            }
        }

        // BAR counts only when the user's auth.conf entry also grants JBP=ALL or JBP=RAWPART;
        // getAuthorization accepts an ALL token for either request.
        if( (!hasAdminP) && isAppAuthorized(PosnBAR)){
            if(getAuthorization("JBP", "ALL", userAuthorizationString)){
                hasAdminP = true;
            }else if (getAuthorization("JBP", "RAWPART", userAuthorizationString))
                hasAdminP = true;
        }

        return hasAdminP;
    }

    //Unlocking users requires ADMIN=ALL in auth.conf
    public boolean hasUnlockUserPermission() {
        boolean hasUnlockPermission = false;
        // Returns false unless auth.conf was read for this instance and the matched entry has an
        // ADMIN token granting ALL.
        if (getAuthorization("ADMIN", "ALL", userAuthorizationString))
            hasUnlockPermission = true;
        
        return hasUnlockPermission;
    }
       
    //True only if the user has its own ADMIN=ALL entry in auth.conf
    public boolean isAuthAdminAllUser() {
    	// The flag is set whenever a * line was read before the search of auth.conf lines stopped.
    	if (generalUserNotMatchedInAuth) {
    		Debug.println ("User does not matched in auth.conf, matched with * (general) entry, he may not have access to Security Mmgmt nodes...");
    		return false;
    	}

    	Debug.print("isAuthAdminAllUser checking for ADMIN=ALL in auth.conf....");
    	return getAuthorization("ADMIN", "ALL", userAuthorizationString);
    }       

    /** Quering function to check the persmission for UI node
      */
    public boolean isAppAuthorized(int appID){
        // Out-of-range ids and the null case report true, so callers get permissive answers rather
        // than exceptions.
        if(authFlags == null || appID<0 || appID >= authFlags.length)
            return true;
        switch(appID){

            case 0  : return authFlags[PosnMM];
            case 1  : return authFlags[PosnSUM];
            case 2  : return authFlags[PosnBPM];
            case 3  : return authFlags[PosnBAR];
            case 4  : return authFlags[PosnREP];
            case 5  : return authFlags[PosnAM];
            case 6  : return authFlags[PosnDM];
            case 7  : return authFlags[PosnASST];
            case 8  : return authFlags[PosnCAT];
            case 9  : return authFlags[PosnVAULT];
            case 10 : return authFlags[PosnHPD];
            case 12 : return authFlags[PosnBMR];
            // Slot 13 combines Oracle and SQL, true if either one is granted.
            case 13 : return authFlags[PosnORA] || authFlags[PosnSQL];
            case 14 : return authFlags[PosnORA];
            case 15 : return authFlags[PosnSQL];
            case 16 : return authFlags[PosnRBAC];
            case 17 : return authFlags[PosnSM];
        }
        return true;
    }

    /* Flags derived from the role based security information; BAR is always allowed */
    private boolean[] getAuthorizationFromRBS(Object[] rbsFlags){
        // Slots not assigned below (11 for NBAC) keep Java's default false.
        boolean[] authFlags = new boolean[18];
        
        // Admin rights come from element 0 or element 2 of the server's role based security packet
        // being TRUE.
        boolean hasAdminPrivileges = (((Boolean)rbsFlags[0]).equals(Boolean.TRUE) ||
            ((Boolean)rbsFlags[2]).equals(Boolean.TRUE));
        
        authFlags[PosnMM]   = hasAdminPrivileges;
        authFlags[PosnSUM]  = hasAdminPrivileges;
        authFlags[PosnBPM]  = hasAdminPrivileges;
        // BAR is granted regardless of admin rights on this path.
        authFlags[PosnBAR]  = true;
        authFlags[PosnREP]  = hasAdminPrivileges;
        authFlags[PosnAM]   = hasAdminPrivileges;
        authFlags[PosnDM]   = hasAdminPrivileges;
        // Here the assistant slot follows admin rights directly; it is not derived from the MM,
        // SUM and BPM slots as calculateAuthorization does.
        authFlags[PosnASST] = hasAdminPrivileges;
        authFlags[PosnCAT]  = hasAdminPrivileges;
        authFlags[PosnVAULT]= hasAdminPrivileges;
        authFlags[PosnHPD] = hasAdminPrivileges;
        authFlags[PosnBMR] = hasAdminPrivileges;
        authFlags[PosnORA] = hasAdminPrivileges;
        authFlags[PosnSQL] = hasAdminPrivileges;
        authFlags[PosnRBAC] = hasAdminPrivileges;
        authFlags[PosnSM] = hasAdminPrivileges;
        return authFlags;
    }
    /**
    * Flags derived from the RBAC authorization context.
    */ 
    private boolean[] getAuthorizationFromRbacAuthzCtx() {
		RbacAuthzCtx RbacInstance = RbacAuthzCtx.getInstance();
		boolean[] authFlags = new boolean[18];
		
		if(RbacInstance != null) {
			// An admin starts with all 18 slots true; otherwise all start false and the node
			// checks below only add grants, never remove them.
			if(RbacInstance.getIsAdmin()) {
				for (int i=0; i<18; i++) {
					authFlags[i]=true;
				}
			}else {
				for (int i=0; i<18; i++) {
					authFlags[i]=false;
				}

			}
			
			if(RbacInstance.shouldActivityMonitorNodeBeEnabled()) {
				authFlags[PosnAM] = true;
			}
			
			if(RbacInstance.shouldBARNodeBeEnabled()) {
				authFlags[PosnBAR] = true;
			}
				
			if(RbacInstance.shouldCatalogNodeBeEnabled()) {
				authFlags[PosnCAT] = true;
			}
			
			if(RbacInstance.shouldPolicyNodeBeEnabled()) {
				authFlags[PosnBPM] = true;
			}
			
			// One RBAC permission enables both the SM and RBAC slots.
			if(RbacInstance.shouldRbacMgmtNodeBeEnabled()) {
				authFlags[PosnSM] = true;
				authFlags[PosnRBAC] = true;
			}
				
			
		}else {
			
			// With no RBAC context available every node is denied.
			for (int i=0; i<18; i++) {
				authFlags[i]=false;
			}
		}
		return authFlags;
  			
	}

    
    /* Flags derived from the user's entry in auth.conf, which is cached per server
    */
	private boolean[] getAuthorizationFromAuthConf(boolean refresh) {
		// The server being managed can differ from the host the server request is logged in to;
		// both are compared below.
		String serverName = argumentSupplier.getServerName();
		ServerRequest serverRequest = argumentSupplier.getServerRequest();
		
		//assume null
		String[] authData = null;
		
		// Refresh drops the cached entry, so the lookup is skipped and data is re-read from the
		// server.
		if (refresh)
			authConfTable.remove (serverName);
		else
			authData = (String[]) authConfTable.get (serverName);

		// Cache miss: when not refreshing and this is the logged-in host, the auth.conf lines
		// already held by the server request are reused; otherwise they are read remotely.
		if (authData == null) {
			Debug.println ("assigning authData, which is null");
			// the server request already holds auth.conf of the server logged in to
			if (!refresh && (serverName.equals(serverRequest.getHost())))
				authData = serverRequest.getAuthConfFileData();
			else
				authData = getAuthConfPacket();
			
			// Null results are not cached, so a failed read is retried on the next instance.
			if (authData != null)
				authConfTable.put (serverName, authData);
		}
		
		// Yields null when authData is null, an empty string when no user or * line matches, else
		// the matched entry text.
		userAuthorizationString = getUserAuthorizationString(authData, serverRequest.getUser(), serverRequest.getPC());
		Debug.println("serverName:" + serverName +", sr.getHost:" + serverRequest.getHost());
			
		//chosen server is different from sr.getHost()
		if (!serverName.equals(serverRequest.getHost())){

			// The target server's own entry for the user wins when it is non-empty.
			if ( userAuthorizationString != null && !userAuthorizationString.isEmpty()) {
			   Debug.println("changed-server:"+serverName+" contains auth-entries (or already taken from SR) for user, hence overiding them.");
			} else if (serverRequest.isAdmin()) {
			   // An admin without an entry on the target server inherits the entry from the
			   // logged-in host's cached lines. If that host was never cached, the lookup yields
			   // null and every flag ends up false.
			   authData = (String[])authConfTable.get(serverRequest.getHost());
			   Debug.println("changed-server:"+serverName+" does NOT contains auth-entries for user, hence inheriting from:"+serverRequest.getHost());
			   userAuthorizationString = getUserAuthorizationString(authData, serverRequest.getUser(), serverRequest.getPC());
			 } else {
			    Debug.println("changed-server: On server: "+serverName+", User: "+serverRequest.getUser()+" is NOT a admin, hence NOT inheriting.");
			 } 
		}


        //parse the auth string to fill the granted flags
		boolean [] rawAuthConfFlags = parseUserAuthorizationString(userAuthorizationString);

		//calculate the given rawFlags to allow/deny nodes in Nodes Panel
		return calculateAuthorization(rawAuthConfFlags);

	}	
    

	private String[] getAuthConfPacket() {
		ServerRequest serverRequest = argumentSupplier.getServerRequest();
			    
	    String[] authData = null;
	    ServerRequestPacket srp = null;
        String nbBinPath = null;
	    String serverName = argumentSupplier.getServerName();
	    
	    String authFilePath = null;
	    
		// The delegate is created lazily; calculateAuthorization clears it afterwards, so each
		// load starts fresh.
		if (hostGenderDelegate == null) {
			hostGenderDelegate = new HostGenderDelegate (argumentSupplier.getSubject(), argumentSupplier.getServerName());
		}
        
	    try {
	    	// A PortalException is ignored, leaving hostGenderInfo as it was; if it is null, no
	    	// file is read and null is returned.
	    	hostGenderInfo = hostGenderDelegate.getHostGenderInfo(serverName, false);
	    } catch (PortalException e) {
	    }
	    
	    if (hostGenderInfo != null) {
	    	nbBinPath = hostGenderInfo.getNB_BinPath();
	
		    // Path is relative to the NetBackup bin directory. For example, bin path C:\NB\bin
		    // gives C:\NB\bin\..\java\auth.conf on Windows, while /nb/bin gives
		    // /nb/bin/../../java/auth.conf elsewhere.
		    if (hostGenderInfo.isWindows()) {
		        authFilePath = nbBinPath+"\\..\\java\\auth.conf";
		    } else {
		        authFilePath = nbBinPath+"/../../java/auth.conf";
		    }
	
	    	try {
	    		srp = serverRequest.readFile(authFilePath, serverName);
	    		
	    		// Only a zero status yields data; a failed read or ServerException returns null,
	    		// which the caller does not cache.
	    		if (srp != null && srp.statusCode == 0) {
	    			authData = srp.dataFromServer;
	    		}
	    	} catch (ServerException serverException) {
	    		System.out.println("Error getting the auth.conf file:");
	    		serverException.printStackTrace();
	    	}
	    }
	    
	    srp = null;
        authFilePath = null;
        nbBinPath = null;
        serverRequest = null;
        serverName = null;        
	    
	    return authData;
	}



	/** Restricts the granted flags according to the host type of the server
     *  and derives the assistant flag.
     *  Host type 0 : nothing is removed
     *  Host type 1 : everything except MM, BAR, AM & DM is removed
     *  Others      : everything except BAR is removed
     */
    private boolean[] calculateAuthorization(boolean[] rawAuthFlags){

        //local storage of granted app flags
        boolean[] appAuthorization = new boolean[rawAuthFlags.length];
        // Works on a copy so the parsed raw flags are left untouched.
        System.arraycopy(rawAuthFlags,0,appAuthorization,0,rawAuthFlags.length);
        
    
    	String errMessage = null;
    	
		// Reuses host info fetched by getAuthConfPacket when present; otherwise fetches it for the
		// current server, ignoring a PortalException.
		if ( (hostGenderDelegate == null) || 
			 (hostGenderInfo     == null)    ) {
			hostGenderDelegate = new HostGenderDelegate (this.argumentSupplier.getSubject(),argumentSupplier.getServerName());
    		String serverName = argumentSupplier.getServerName();
	        
	        try {
		    	hostGenderInfo = hostGenderDelegate.getHostGenderInfo(serverName, false);
		    } catch (PortalException e) {
		    }
		}

        // Without host info the type defaults to 2, the restrictive branch, so only BAR can
        // survive.
        int hostType_ = 2;
        if (hostGenderInfo != null) {
	        hostType_ = hostGenderInfo.getHostType();
        }
        switch ( hostType_ ) {
        	case 0 :
        		break;
        	// For example, raw grants MM, SUM and BPM on host type 1 keep only MM, so the
        	// assistant below ends up false.
        	case 1 :
                                
        		for(int i=0; i<18; i++)	{
        			if ( i==PosnBAR || i==PosnAM || i==PosnDM || i==PosnMM ) continue;
        			if (appAuthorization[i])  appAuthorization[i] = false;
        		}
        		
        		break;
        	
        	default		: 
        		
        		for(int i=0; i<18; i++)	
        		{
        			if ( i==PosnBAR ) continue;
        			if (appAuthorization[i])  appAuthorization[i] = false;
        		}        		
        		
        		break;
        }

        //assistant needs both MM and SUM, or BPM
        appAuthorization[PosnASST] = (appAuthorization[PosnMM]&&appAuthorization[PosnSUM]) || appAuthorization[PosnBPM];

        // Cleared so the next call fetches fresh host info instead of reusing this server's.
        hostGenderDelegate = null;
        hostGenderInfo = null;
		return appAuthorization;
	}

    private boolean[] parseUserAuthorizationString(String userAuthorizationString) {
        // Slots 7 (assistant), 11 (NBAC) and 15 (RBAC) are not read from the entry; they start
        // false here.
        boolean[] authConfFlags = new boolean[18];

        authConfFlags[PosnMM]   =  getAuthorization("Admin","MM",userAuthorizationString);
        authConfFlags[PosnSUM]  =  getAuthorization("Admin","SUM",userAuthorizationString);
        authConfFlags[PosnBPM]  =  getAuthorization("Admin","BPM",userAuthorizationString);
        
        // Either a BAR or a JBP grant enables the BAR node.
        authConfFlags[PosnBAR]  =  getAuthorization("Admin","BAR",userAuthorizationString) ||
                                   getAuthorization("Admin", "JBP", userAuthorizationString);

        authConfFlags[PosnREP]  =  getAuthorization("Admin","REP",userAuthorizationString);
        authConfFlags[PosnAM]   =  getAuthorization("Admin","AM",userAuthorizationString);
        authConfFlags[PosnDM]   =  getAuthorization("Admin","DM",userAuthorizationString);
        authConfFlags[PosnCAT]  =  getAuthorization("Admin","CAT",userAuthorizationString);
        authConfFlags[PosnVAULT]  =  getAuthorization("Admin","VLT",userAuthorizationString);
        authConfFlags[PosnHPD]  =  getAuthorization("Admin","HPD",userAuthorizationString);
        authConfFlags[PosnBMR]  =  getAuthorization("Admin","BMR",userAuthorizationString);
        // An APP or ORA grant enables the Oracle slot.
        authConfFlags[PosnORA]  =  getAuthorization("Admin","APP",userAuthorizationString) ||
                                   getAuthorization("Admin","ORA",userAuthorizationString);
        authConfFlags[PosnSQL]  =  getAuthorization("Admin","SQL",userAuthorizationString);

        authConfFlags[PosnSM]  =  getAuthorization("Admin", "SM", userAuthorizationString);
        
        return authConfFlags;
    }

    /**
     * Scans space- or tab-separated tokens of the form NAME=A+B. The name is matched
     * case-insensitively, and an empty request needs only the name. Otherwise any + part equal to
     * the request or to all grants it. For example, "ADMIN=MM+SUM" grants Admin/SUM, and
     * "ADMIN=ALL" grants every Admin request.
     */
    private boolean getAuthorization(String comp, String auth_req, String userAuthString)    {
        
    	// A null entry string is treated as empty, so every check returns false.
    	if (userAuthString == null)
    		userAuthString = "";
    	
        boolean res = false;
        String token, comp_str, auth, auth_req_str;
        if (userAuthString.length() > 0) {
           StringTokenizer st = new StringTokenizer(userAuthString, " \t");
            while (st.hasMoreTokens())  {
                token = st.nextToken();
                    StringTokenizer st2 = new StringTokenizer(token, "=");
                    if (st2.hasMoreTokens()) {
                        comp_str = st2.nextToken();
                        // Tokens for other names are skipped; a token with the right name but no
                        // value after '=' grants nothing.
                        if (comp_str.equalsIgnoreCase(comp)) {
                            if (auth_req.length() == 0) {
                                res = true;
                                break;
                            } else {
                                if (st2.hasMoreTokens()) {
                                    auth = st2.nextToken();
                                    StringTokenizer st3 = new StringTokenizer(auth, "+");
                                    while (st3.hasMoreTokens()) {
                                        auth_req_str = st3.nextToken();
                                        if (auth_req_str.equalsIgnoreCase("all")) {
                                            res = true;
                                            break;
                                        } else if (auth_req_str.equalsIgnoreCase(auth_req)) {
                                            res = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
        return res;
    }

    /**
     * Package-visible state reset and set by getUserAuthorizationString and read by
     * isAuthAdminAllUser.
     */
    boolean generalUserNotMatchedInAuth = false;
    /**
     * Returns null for null data, the first line whose user matches, else the last * line read,
     * else an empty string. Matching is case-insensitive for PC users and exact otherwise.
     */
    private String getUserAuthorizationString(String[] dataFromServer, String user, boolean onPC)    {
        if (dataFromServer == null)
            return null;

        String r_user, general_auth = "", line, r_auth = "";
        generalUserNotMatchedInAuth = false;

        boolean all_ok = false;
        int len = dataFromServer.length;
        int index=0;

        for (int i=0; i<len;)    {
            line = (String) dataFromServer[i];
            // Blank lines and lines starting with # are ignored.
            if ( (line.length() > 0) && (line.charAt(0) != '#') )    {
                    try {
		            // The first '=' belongs to the first permission token; the code walks back to
		            // the space before it to split user from permissions.
		            index = line.indexOf("=");
		            if (index == -1) {
		            	Debug.println("Following line in auth.conf is incorrectly formatted" + line);
		            } else {
			            // Example: "root   ADMIN=ALL JBP=ALL" gives r_auth "ADMIN=ALL JBP=ALL "
			            // with a trailing space, then skips back over spaces so r_user is "root".
			            while (line.charAt(index) != ' ')
			            	index--;
			            r_auth = new String(line.substring(index+1)+" ");
	
			            while (line.charAt(index) == ' ')
			            	index--;
			            // A line with no space before its first '=' walks the index below zero.
			            // charAt then throws, and the catch below ignores that line.
			            r_user = new String(line.substring(0, index+1));

			            //if user is on pc, make case insensitive compairison
			            if (onPC) {
			                if (r_user.equalsIgnoreCase(user)) {
			                    all_ok = true;
			                    // The first matching user line ends the search; later lines,
			                    // including * lines, are not read.
			                    break;
			                }
			            } else {           //user is on unix, compare as it is
			                if (r_user.equals(user)) {
			                    all_ok = true;
			                    break;
			                }
			            }
						// Each * line replaces the earlier fallback, so the last one before the
						// loop stops is used.
						if (!all_ok && r_user.equals("*")) {
							generalUserNotMatchedInAuth = true;
							general_auth = r_auth;
						}
		            }
                    } catch(StringIndexOutOfBoundsException e) {
                    	Debug.println("Following line in auth.conf is incorrectly formatted:\n" + line);
                    	Debug.println("It has been ignored.");	
                    }
                } 
            	i++;
        }
        // With no exact match, the * entry is used if one was seen, otherwise an empty string that
        // grants nothing.
        if (all_ok == false) {
        	if (generalUserNotMatchedInAuth)
        		r_auth = general_auth;
        	else 
        		r_auth = "";
        }
        
        return r_auth;
    }
    
    // determine whether to use auth config method to get user rights 
    public boolean useAuthConfig() {
    	
    	boolean useAuthConfig = false;
        ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier.getSubject(), 
        		argumentSupplier.getServerName());
        IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
        try {
            // Only the value YES, compared case-insensitively, enables auth.conf; a missing key or
            // a PortalException gives false.
            String useAuthconfOption = serverObjectDelegate.getHostConfigEntry ("USE_AUTH_CONF_NBAC");
        	if (!"YES".equalsIgnoreCase(useAuthconfOption)) {
        		/* key does not exist or is set to not YES */
        		useAuthConfig = false;
        	} else {
        		useAuthConfig = true;
        	}
        } catch (PortalException e) {
    		/* key does not exist or is set to not YES */
        	useAuthConfig = false;
        }
        // Called from init only when no other condition already forces the auth.conf read.
        return useAuthConfig;
    }
}

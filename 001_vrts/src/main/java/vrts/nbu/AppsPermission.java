/*
 * Works out which administration applications the current user may open on the selected server,
 * held as an 18-slot boolean array indexed by the Posn constants. The constructor runs init, which
 * picks a single source for the array: the RBAC context singleton when RBAC is enabled, otherwise
 * the role-based security agent's packet, which auth.conf entries for the user may override before
 * the host type narrows them. auth.conf lines fetched for each server are cached in a static table
 * shared by all instances. The host information fields are filled while auth.conf is read and
 * cleared once the flags are calculated, and the public queries then read the stored flags and the
 * user's matched auth.conf string.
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

public class AppsPermission implements vrts.nbu.admin.LocalizedConstants, AppsPermissionConstants {

    /**
     * Slot indexes into the 18-entry flag arrays built below. PosnASST is never read from a
     * source: calculateAuthorization derives it from the MM, SUM and BPM slots.
     */
    private static final int PosnMM    = 0;
    private static final int PosnSUM   = 1;
    private static final int PosnBPM   = 2;
    private static final int PosnBAR   = 3;
    private static final int PosnREP   = 4;
    private static final int PosnAM	   = 5;
    private static final int PosnDM    = 6;
    private static final int PosnASST  = 7; // calculated
    private static final int PosnCAT   = 8;
    private static final int PosnVAULT = 9;
    private static final int PosnHPD   = 10;
    private static final int PosnNBAC  = 11;
    private static final int PosnBMR   = 12;
    private static final int PosnORA   = 13;
    private static final int PosnSQL   = 14;
    private static final int PosnRBAC  = 15;
    private static final int PosnSM  = 16;
    private UIArgumentSupplier argumentSupplier;
    /**
     * A null value makes isAppAuthorized answer true for every slot, which init relies on for the
     * branch that sets it to null.
     */
    private boolean[] authFlags;
    /**
     * The whitespace-separated entries of the auth.conf line matched for the user. It is set only
     * on the auth.conf path and stays null otherwise, so the JBP and ADMIN checks that read it
     * then return false.
     */
    private String userAuthorizationString = null;
    /**
     * Set by getUserAuthorizationString when no line names the user but a "*" line was found, so
     * the general entry's rights are the ones in use.
     */
    boolean generalUserNotMatchedInAuth = false;

    public AppsPermission(UIArgumentSupplier argumentSupplier) {
        this(argumentSupplier, false);
    }

    /**
     * With refresh true, the cached auth.conf for this server is dropped and read again before the
     * flags are built.
     */
    public AppsPermission(UIArgumentSupplier argumentSupplier, boolean refresh) {
        this.argumentSupplier = argumentSupplier;
        init(refresh);
    }

    /**
     * With no context instance, every slot is false. An admin starts with every slot true; anyone
     * else starts with every slot false, and each node check can then only switch particular slots
     * on, never off.
     */
    private boolean[] getAuthorizationFromRbacAuthzCtx() {
        RbacAuthzCtx RbacInstance = RbacAuthzCtx.getInstance();
        boolean[] authFlags = new boolean[18];
        if ( RbacInstance != null ) {
        	boolean isAdmin = RbacInstance.getIsAdmin();
        	if ( isAdmin == true ) {
        		for( int i = 0; i < 18; i++ ) {
    				authFlags[i] = true;
        		}
        	} else {
            	for( int i = 0; i < 18; i++ ) {
    				authFlags[i] = false;
        		}
        	}
               
	        if( RbacInstance.shouldActivityMonitorNodeBeEnabled()) {
	            authFlags[5] =  true;
	        }
	        
	        if ( RbacInstance.shouldBARNodeBeEnabled()) {
	        	authFlags[3] = true;
	        }
	        
	        if ( RbacInstance.shouldCatalogNodeBeEnabled() ) {
	        	authFlags[8] = true;
	        }
	        
	        if ( RbacInstance.shouldPolicyNodeBeEnabled() ) {
	        	authFlags[2] = true;
	        }
	        // The RBAC management node enables both slot 16 (PosnSM) and slot 15 (PosnRBAC).
	        if ( RbacInstance.shouldRbacMgmtNodeBeEnabled() ) {
	        	authFlags[16] = true;
	        	authFlags[15] = true;
	        }
	    } else {
	        	for( int i = 0; i < 18; i++ ) {
    				authFlags[i] = false;
        		}
	    }
 	    return authFlags;
	}

    /**
     * The supplier must already be set, since the non-RBAC path asks it for the subject, the
     * server name and the server request.
     */
    private void init(boolean refresh) {
    	NbjConfig nbjConfig = NbjConfig.getInstance();
    	boolean rbacEnabled = nbjConfig.enableRBAC();
    	if (rbacEnabled) {
    		authFlags = getAuthorizationFromRbacAuthzCtx();
    	} else {
    		// The agent is built once per instance and reused when init runs again.
    		if (rbsAgent == null) {
    			rbsAgent = new RoleBasedSecurityAgent(argumentSupplier.
    												getSubject(),
                                  argumentSupplier.
                                      getServerName());
    		}
    		ServerPacket packet;
    		packet = rbsAgent.getVxssInfo();

    		boolean authorizationSet = false;
    		boolean enhAuthConfigured = false;
    		// A non-zero status leaves authorizationSet false, so the auth.conf branch below is
    		// taken.
    		if (packet.getStatusCode() == 0) {
    			Object[] rbsFlags = packet.getObjects();
    			boolean isMasterServer = ((Boolean) rbsFlags[6]).equals(Boolean.TRUE);
    			boolean isEnhaucalAuth = ((Boolean) rbsFlags[4]).equals(Boolean.TRUE);

    			// The check at index 6 comes before the one at index 4. When both flags are true,
    			// authFlags becomes null and isAppAuthorized grants every slot unless auth.conf
    			// replaces it below.
    			if (isMasterServer) {
    				authorizationSet = true;
    				authFlags = null;
    			} else if (isEnhaucalAuth) {
    				authorizationSet = true;
    				enhAuthConfigured = true;
    				authFlags = getAuthorizationFromRBS(rbsFlags);
    			}
    		}

    		// The operands are evaluated left to right, so useAuthConfig only queries the server
    		// when authorization came from the branch that set authFlags to null. If that host
    		// setting is YES, auth.conf replaces the null array.
    		if ((!authorizationSet) || enhAuthConfigured || useAuthConfig()) {
    			boolean usingNbjAuthWithEnhAuth = nbjConfig.useNBjAuthWithEnhAuth();
    			/*
    			 * If using RBS authorization then we may want to override it
    			 * with the auth.conf file.
    			 */
    			if (enhAuthConfigured) {
    				// With enhanced authorization, auth.conf replaces the RBS flags only when the
    				// local configuration asks for it; otherwise the RBS flags are kept.
    				if (usingNbjAuthWithEnhAuth) {
    					authFlags = getAuthorizationFromAuthConf(refresh);
    				}
    			} else {
    				authFlags = getAuthorizationFromAuthConf(refresh);
    			}
    		}
    	}
    }

    /**
     * Any authorized slot except NBAC and BAR counts as admin, so a null authFlags always gives
     * true. A user who is authorized only for BAR also counts when their auth.conf string holds
     * JBP=ALL or JBP=RAWPART; because getAuthorization accepts "all" as a wildcard, the first of
     * the two checks already covers JBP=ALL.
     */
    public boolean hasAdminPrivileges() {
    	boolean hasAdminP = false;
    	for (int i = 0; i < 18; i++) {
    		if (i != PosnNBAC && i != PosnBAR) {
    			boolean authorized = isAppAuthorized(i);
				if (authorized) {
					hasAdminP = true;
					break;
				}
    		}
    	}
    	if ( (!hasAdminP) && isAppAuthorized(PosnBAR) ){
			if (getAuthorization("JBP", "ALL", userAuthorizationString)){
				hasAdminP = true;
			} else if (getAuthorization("JBP", "RAWPART", userAuthorizationString)){
				hasAdminP = true;
			}
		} 
    	return hasAdminP;
    }

    /**
     * Requires an ADMIN entry whose values include ALL. This needs the auth.conf path to have set
     * the user string; otherwise the result is false.
     */
    public boolean hasUnlockUserPermission() {
    	boolean hasUnlockPermission = false;
        if (getAuthorization("ADMIN", "ALL", userAuthorizationString)) {
            hasUnlockPermission = true;
        }
    	return hasUnlockPermission;
    }

    public boolean isAuthAdminAllUser() {

    	// A user covered only by the "*" entry is refused here even if that entry grants
    	// ADMIN=ALL.
    	if (generalUserNotMatchedInAuth) {
    		Debug.println("User not found in auth.conf file - the general " +
    				"(* entry) will be used. Access to Security Management " +
    				"nodes may not be possible.");
    		return false;
    	}
        Debug.print("isAuthAdminAllUser checking for ADMIN=ALL in auth.conf....");
        return getAuthorization("ADMIN", "ALL", userAuthorizationString);
    }

    /**
     * Out-of-range IDs and a null array both give true, so callers get false only for a known slot
     * that was explicitly cleared.
     */
    public boolean isAppAuthorized(int appID) {
    	if (authFlags != null && appID >= 0 && appID < authFlags.length) {
    		switch (appID) {
    		case PosnMM:
    			return authFlags[PosnMM];
    		case PosnSUM:
    			return authFlags[PosnSUM];
    		case PosnBPM:
    			return authFlags[PosnBPM];
    		case PosnBAR:
    			return authFlags[PosnBAR];
    		case PosnREP:
    			return authFlags[PosnREP];
    		case PosnAM:
    			return authFlags[PosnAM];
    		case PosnDM:
    			return authFlags[PosnDM];
    		case PosnASST:
    			return authFlags[PosnASST];
    		case PosnCAT:
    			return authFlags[PosnCAT];
    		case PosnVAULT:
    			return authFlags[PosnVAULT];
    		case PosnHPD:
    			return authFlags[PosnHPD];
    		case PosnBMR:
    			return authFlags[PosnBMR];
    		case PosnORA:
    			return (authFlags[PosnORA] || authFlags[PosnSQL]);
    		case PosnSQL:
    			return authFlags[PosnORA];
    		case PosnRBAC:
    			return authFlags[PosnSQL];
    		case PosnSM:
    			return authFlags[PosnRBAC];
    		case 17:
    			return authFlags[PosnSM];
    		default:
    			return true;
    		}
    	}
        return true;
    }

    /**
     * The result is true when either objects[0] or objects[2] is Boolean.TRUE, and it is copied
     * into every named slot except BAR, which is always true. Slots 11 and 17 are left false. The
     * casts throw if those entries are not Booleans.
     */
    private boolean[] getAuthorizationFromRBS(Object objects[]) {
    	boolean[] authFlags = new boolean[18];
    	boolean hasAdminPrivileges = (((Boolean) objects[0]).equals(Boolean.TRUE) ||
    			((Boolean) objects[2]).equals(Boolean.TRUE));

    	authFlags[PosnMM] = hasAdminPrivileges;
    	authFlags[PosnSUM] = hasAdminPrivileges;
    	authFlags[PosnBPM] = hasAdminPrivileges;
    	authFlags[PosnBAR] = true;
    	authFlags[PosnREP] = hasAdminPrivileges;
    	authFlags[PosnAM] = hasAdminPrivileges;
    	authFlags[PosnDM] = hasAdminPrivileges;
    	authFlags[PosnASST] = hasAdminPrivileges;
    	authFlags[PosnCAT] = hasAdminPrivileges;
    	authFlags[PosnVAULT] = hasAdminPrivileges;
    	authFlags[PosnHPD] = hasAdminPrivileges;
    	authFlags[PosnBMR] = hasAdminPrivileges;
    	authFlags[PosnORA] = hasAdminPrivileges;
    	authFlags[PosnSQL] = hasAdminPrivileges;
    	authFlags[PosnRBAC] = hasAdminPrivileges;
    	authFlags[PosnSM] = hasAdminPrivileges;
    	return authFlags;
    }

    /**
     * The per-server cache is read only when refresh is false. On a miss, the file is read through
     * getAuthConfPacket when refreshing or when the selected server differs from the request's
     * host; otherwise it comes from the request's own auth.conf data. A null result is not cached,
     * so the next call tries again.
     */
    private boolean[] getAuthorizationFromAuthConf(boolean refresh) {
        String serverName = argumentSupplier.getServerName();
        ServerRequest serverRequest = argumentSupplier.getServerRequest();
       	String[] authData = null;
        if (refresh) {
            authConfTable.remove(serverName);
        } else {
            authData = (String[]) authConfTable.get(serverName);
        }

        if (authData == null) {
        	Debug.println("assigning authData, which is null");
        	if (refresh || (!serverName.equals(serverRequest.getHost()))) {
        		authData = getAuthConfPacket();
        	}else{
        		authData = serverRequest.getAuthConfFileData();
        	}
        	if (authData != null) {
        		authConfTable.put(serverName, authData);
        	}
        }
        // This also resets generalUserNotMatchedInAuth. With null data, the string is null and
        // every parsed flag is false.
        userAuthorizationString = getUserAuthorizationString(authData, serverRequest.getUser(), serverRequest.getPC());

        Debug.println("serverName:" + serverName + ", sr.getHost:" + serverRequest.getHost());
        // When a different server has no entry for the user, an admin on the request's host
        // inherits that host's cached auth.conf. If that host is not cached, the lookup returns
        // null and the user gets no auth.conf rights.
        if((!serverName.equals(serverRequest.getHost()))) {
            if(userAuthorizationString != null && !userAuthorizationString.isEmpty()) {
                Debug.println("changed-server:" + serverName + " contains auth-entries (or already taken from SR) for user, hence overiding them.");
            } else {
                if(serverRequest.isAdmin()) {
                    authData = (String[]) authConfTable.get(serverRequest.getHost());
                    Debug.println("changed-server:" + serverName + " does NOT contains auth-entries for user, hence inheriting from:" + serverRequest.getHost());
                    userAuthorizationString = getUserAuthorizationString(authData, serverRequest.getUser(), serverRequest.getPC());
                } else {
                    Debug.println("changed-server: On server: " + serverName + ", User: " +serverRequest.getUser()+" is NOT a admin, hence NOT inheriting.");
                }
            }
        }

        // Parsing yields the raw per-application flags, and calculateAuthorization then restricts
        // them by host type.
        boolean[] rawAuthConfFlags = parseUserAuthorizationString(userAuthorizationString);

        return calculateAuthorization(rawAuthConfFlags);
    }

    /**
     * The path is built from the host's NetBackup bin path: one level up then java on Windows, and
     * two levels up then java elsewhere. A PortalException is ignored and the hostGenderInfo field
     * keeps whatever it held before. A null host info, a failed read or a non-zero status returns
     * null.
     */
    private String [] getAuthConfPacket() {
    	ServerRequest serverRequest = argumentSupplier.getServerRequest();
    	ServerRequestPacket srp = null;
    	String [] authData = null;
    	String authFilePath = null;
    	String nbBinPath = null;
    	String serverName = argumentSupplier.getServerName();
    	// Both fields are left set so that calculateAuthorization can reuse the host information
    	// instead of asking again.
    	if (hostGenderDelegate == null) {
    		hostGenderDelegate = new HostGenderDelegate(argumentSupplier.getSubject(), argumentSupplier.getServerName());
    	}
    	try {
    		hostGenderInfo = hostGenderDelegate.getHostGenderInfo(serverName, false);
    	} catch (PortalException e) {
    	}
    	if (hostGenderInfo != null) {
    		nbBinPath = hostGenderInfo.getNB_BinPath();
    		if (hostGenderInfo.isWindows()) {
    			authFilePath = nbBinPath + "\\..\\java\\auth.conf";
    		} else {
    			authFilePath = nbBinPath + "/../../java/auth.conf";
    		}

    		try {
    			srp = serverRequest.readFile(authFilePath, serverName);
    			if ((srp != null) && (srp.statusCode == 0)) {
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

    private boolean[] calculateAuthorization(boolean [] rawAuthFlags) {
    	// This method takes as input a raw auth array and modifies it based on
    	// other criteria such as host type, etc. to produce the final array.

    	boolean [] appAuthorization = new boolean [rawAuthFlags.length];
    	// Preserve the raw auth file flags in another array as well
    	System.arraycopy (rawAuthFlags, 0, appAuthorization, 0,
    			rawAuthFlags.length);

    	String errMessage = null;
    	// The host information is fetched again only when it is missing, for example when the
    	// cache supplied authData and getAuthConfPacket was skipped.
    	if (hostGenderDelegate == null || hostGenderInfo == null) {
    		hostGenderDelegate = new HostGenderDelegate(
    				argumentSupplier.getSubject(),
    				argumentSupplier.getServerName());

    		String serverName = argumentSupplier.getServerName();

    		try {
    			hostGenderInfo = hostGenderDelegate.getHostGenderInfo(
    					serverName,
    					false);
    		} catch (PortalException e) {
    		}
    	}

    	// With no host information the default of 2 applies, which reaches the default branch and
    	// keeps only BAR.
    	int hostType_ = 2;
    	if (hostGenderInfo != null) {
    		hostType_ = hostGenderInfo.getHostType();
    	}
    	switch (hostType_) {
    	case 0:

    		break; // authorize everything
    	// Type 1 keeps MM, AM, DM and BAR as parsed and clears every other slot. Types other than
    	// 0 and 1 clear everything except BAR.
    	case 1:

    		for (int i = 0; i < 18; i++) {
    			if ((i != PosnBAR) &&
    					(i != PosnAM)  &&
    					(i != PosnDM)  &&
    					(i != PosnMM)) {
    				if (appAuthorization[i]) {
    					appAuthorization[i] = false;
    				}
    			}
    		}
    		break;
    	default:

    		for (int i = 0; i < 18; i++) {
    			if (i != PosnBAR) {
    				if (appAuthorization[i]) {
    					appAuthorization[i] = false;
    				}
    			}
    		}
    	} // end switch

    	// Derived after the host filter. For example, MM true and SUM false with BPM true gives
    	// true, while MM true, SUM true and BPM false also gives true. Only BPM false together
    	// with MM or SUM false gives false.
    	appAuthorization[PosnASST] = (appAuthorization[PosnMM] &&
    			appAuthorization[PosnSUM]) || appAuthorization[PosnBPM];
    	// Clearing both fields forces the next calculation to fetch fresh host information.
    	hostGenderDelegate = null;
    	hostGenderInfo = null;
    	return appAuthorization;
    }

    /**
     * Each slot is looked up under the Admin component with its own code. BAR also accepts JBP,
     * and ORA also accepts APP. Slots ASST, NBAC, RBAC and 17 are left false here; ASST is filled
     * later.
     */
    private boolean[] parseUserAuthorizationString(String
    											userAuthorizationString) {
    	boolean [] authConfFlags = new boolean [18];

    	authConfFlags[PosnMM] = getAuthorization("Admin", "MM",
    											userAuthorizationString);
    	authConfFlags[PosnSUM] = getAuthorization("Admin", "SUM",
    			userAuthorizationString);
    	authConfFlags[PosnBPM] = getAuthorization("Admin", "BPM",
    			userAuthorizationString);
    	authConfFlags[PosnBAR] = (getAuthorization("Admin", "BAR",
    			userAuthorizationString))
    	|| (getAuthorization("Admin", "JBP",userAuthorizationString));
    	authConfFlags[PosnREP] = getAuthorization("Admin", "REP",
    			userAuthorizationString);
    	authConfFlags[PosnAM] = getAuthorization("Admin", "AM",
    			userAuthorizationString);
    	authConfFlags[PosnDM] = getAuthorization("Admin", "DM",
    			userAuthorizationString);
    	// Catalog
    	authConfFlags[PosnCAT] = getAuthorization("Admin", "CAT",
    			userAuthorizationString);
    	// Vault management
    	authConfFlags[PosnVAULT] = getAuthorization("Admin", "VLT",
    			userAuthorizationString);
    	// HPD
    	authConfFlags[PosnHPD] = getAuthorization("Admin", "HPD",
    			userAuthorizationString);
    	// BMR
    	authConfFlags[PosnBMR] = getAuthorization("Admin", "BMR",
    			userAuthorizationString);
    	// Oracle (APP is accepted as well)
    	authConfFlags[PosnORA] = (getAuthorization("Admin", "APP",
    							userAuthorizationString))
    	||(getAuthorization("Admin", "ORA",userAuthorizationString));
    	authConfFlags[PosnSQL] = getAuthorization("Admin", "SQL",
    			userAuthorizationString);
        // Security Management
        authConfFlags[PosnSM] = getAuthorization("Admin", "SM",
        		userAuthorizationString);
        return authConfFlags;
    }

    /**
     * The component match ignores case, and so does the value match. Example: the string
     * "ADMIN=MM+BPM JBP=ALL" with comp "Admin" yields true for "BPM" and false for "SUM", since
     * the JBP token does not match the component. An empty auth_req returns true as soon as the
     * component appears, and a value of "all" grants any request.
     */
    private boolean getAuthorization(String comp, String auth_req,
    								String userAuthString) {
        if (userAuthString == null) {
            userAuthString = "";
        }
        boolean res = false;
        if (userAuthString.length() > 0) {
            StringTokenizer st = new StringTokenizer(userAuthString, " \t");
            // Every token is scanned even after a match, so repeated component entries can only
            // add rights, never remove them.
            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                StringTokenizer st2 = new StringTokenizer(token, "=");
                if (st2.hasMoreTokens()) {
                    String comp_str = st2.nextToken();
                    if (comp_str.equalsIgnoreCase(comp)) {
                        if (auth_req.length() == 0) {
                            res = true;
                            return res;
                        }

                        if (st2.hasMoreTokens()) {
                            String auth = st2.nextToken();
                            StringTokenizer st3 = new StringTokenizer(auth,
                                    "+");
                            while (st3.hasMoreTokens()) {
                                String auth_req_str = st3.nextToken();
                                if (auth_req_str.equalsIgnoreCase("all")) {
                                    res = true;
                                    break;
                                }
                                if (auth_req_str.equalsIgnoreCase(auth_req)) {
                                    res = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            return res;
        }
        return res;
    }

    /**
     * The first non-comment line naming the user wins and stops the scan; on a PC the name
     * comparison ignores case. If no line names the user, the last "*" line seen supplies the
     * rights; with neither, the result is empty, and with null data it is null.
     */
    private String getUserAuthorizationString(String[] dataFromServer, String user, boolean onPC) {
        if (dataFromServer == null) {
        	return null;
        }
        String general_auth = "";
        String r_auth = "";
        generalUserNotMatchedInAuth = false;
        boolean all_ok = false;
        String r_user;
        String line;
        int len = dataFromServer.length;
        int index = 0;
        for (int i = 0; i < len; i++) {
            line = (String) dataFromServer[i];

            if (line.length() > 0 && line.charAt(0) != '#') {
            	try {
            		// The user part ends at the space before the first "="; the rights are
            		// everything after that space, with a trailing space added.
            		index = line.indexOf("=");
            		if (index == -1) {
                    	Debug.println("Following line in auth.conf is incorrectly formatted" + line);
                        continue;
                    }
            		// For example, "root   ADMIN=ALL JBP=ALL" gives the rights "ADMIN=ALL JBP=ALL
            		// " and the user "root". A line with no space before its "=" walks the index
            		// to -1, throws, and is skipped by the catch below.
            		while (line.charAt(index) != ' ') {
            			index--;
            		}
            		r_auth = new String(line.substring(index + 1) + " ");
            		while (line.charAt(index) == ' ') {
            			index--;
            		}
            		r_user = new String(line.substring(0, index + 1));
              
            		if (onPC) {
            			if (r_user.equalsIgnoreCase(user)) {
            				all_ok = true;
            				generalUserNotMatchedInAuth = false;
            				break;
            			}
               
            		} else {
            			if (r_user.equals(user)) {
            				all_ok = true;
            				generalUserNotMatchedInAuth = false;
            				break;
            			}
            		}
            		// A user match breaks out of the loop before this point, so a "*" line is only
            		// recorded while no match has been found.
            		if (!all_ok) {
            			//Apply the * only if we don't find a specific mentioned user.
            			if (r_user.equals("*")) {
            				generalUserNotMatchedInAuth = true;
            				general_auth = r_auth;
            			}
            		}
            	} catch  (StringIndexOutOfBoundsException e) {
            		Debug.println("The following line will be ignored in auth." +
            				"conf due to incorrect formatting:\n" +
            				line);
            	}
            }
        }

        // This discards the rights left over from the last non-matching line parsed.
        if (!all_ok) {
        	if (generalUserNotMatchedInAuth) {
        		r_auth = general_auth;
        	} else {
        		r_auth = "";
        	}
        }
        return r_auth;
    }

    /**
     * Only the value YES, in any case, enables auth.conf. A missing entry or a PortalException
     * gives false.
     */
    public boolean useAuthConfig() {
    	ServerPortal serverPortal =
    		PortalControl.getServerPortal(argumentSupplier.getSubject(),
    									argumentSupplier.getServerName());
    	IServerObjectDelegate serverObjectDelegate =
    		serverPortal.getServerObjectDelegate();

    	String useAuthconfOption;
    	try {
    		useAuthconfOption = serverObjectDelegate.getHostConfigEntry("USE_AUTH_CONF_NBAC");
    		if (!"YES".equalsIgnoreCase(useAuthconfOption)){
    			return false;
    		} else {
    			return true;
    		}
    	} catch (PortalException e) {
    		return false;
    	}
    }

    /**
     * Created lazily by init on the non-RBAC path and reused by later calls.
     */
    private RoleBasedSecurityAgent rbsAgent = null;
    /**
     * Shared between getAuthConfPacket and calculateAuthorization within one flag calculation, and
     * reset to null at the end of it.
     */
    private HostGenderDelegate hostGenderDelegate = null;
    private HostGenderInfo hostGenderInfo = null;

    /**
     * Static and shared by every instance: it maps a server name to its auth.conf lines, so one
     * instance's refresh also clears the entry that the others read.
     */
    private static Hashtable authConfTable = new Hashtable();

}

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

/*
Determines which administration applications the current user may access
on the selected server, using RBAC, enhanced authorization or the
auth.conf file of that server.
 */
public class AppsPermission implements vrts.nbu.admin.LocalizedConstants, AppsPermissionConstants {

    private final static int PosnMM = 0;
    private final static int PosnSUM = 1;
    private final static int PosnBPM = 2;
    private final static int PosnBAR = 3;
    private final static int PosnREP = 4;
    private final static int PosnAM = 5;
    private final static int PosnDM = 6;
    private final static int PosnASST = 7;
    private final static int PosnCAT = 8;
    private final static int PosnVAULT = 9;
    private final static int PosnHPD = 10;
    private final static int PosnNBAC = 11;
    private final static int PosnBMR = 12;
    private final static int PosnORA = 13;
    private final static int PosnSQL = 14;
    private final static int PosnRBAC = 15;
    private final static int PosnSM = 16;
    private final static int PosnSMS = 17;
    /**
     * Index 18 has no named constant, but it is still within the 20-entry arrays.
     */
    private final static int PosnDPM = 19;
    private RoleBasedSecurityAgent rbsAgent = null;
    private HostGenderDelegate hostGenderDelegate = null;
    private HostGenderInfo hostGenderInfo = null;

    private UIArgumentSupplier argumentSupplier;
    private boolean authFlags[];

    private String userAuthorizationString = null;

    /**
     * Shared by every instance, keyed by server name, and holding the raw auth.conf lines.
     */
    private static Hashtable authConfTable = new Hashtable();

    boolean generalUserNotMatchedInAuth = false;


    public AppsPermission(UIArgumentSupplier argumentSupplier) {
        this(argumentSupplier,false);
    }

    public AppsPermission(UIArgumentSupplier argumentSupplier, boolean refresh)
    {
        this.argumentSupplier = argumentSupplier;
        init(refresh);
    }

    private void init(boolean refresh) {

        if (NbjConfig.getInstance().enableRBAC()) {
            authFlags = getAuthorizationFromRbacAuthzCtx();
        } else {
            if (rbsAgent == null) {
                rbsAgent = new RoleBasedSecurityAgent(this.argumentSupplier.getSubject(), this.argumentSupplier.getServerName());
            }
            ServerPacket packet = rbsAgent.getVxssInfo();
            boolean authorizationSet = false;
            boolean enhAuthConfigured = false;

            if (packet.getStatusCode() == 0) {
                Object rbsFlags[] = packet.getObjects();


                // When element 6 of the VxSS info is TRUE, authFlags becomes null, so
                // isAppAuthorized allows every application. The auth.conf step below can still
                // replace it, but only when useAuthConfig() returns true.
                if (((Boolean) rbsFlags[6]).equals(Boolean.TRUE)) {
                    authFlags = null;
                    authorizationSet = true;
                } else if (((Boolean) rbsFlags[4]).equals(Boolean.TRUE)) {
                    authFlags = getAuthorizationFromRBS(rbsFlags);
                    authorizationSet = true;
                    enhAuthConfigured = true;
                }
            }
            // The short-circuit order matters. useAuthConfig() is queried only when element 6 set
            // the flags. A nonzero status, or neither element being TRUE, always falls through to
            // auth.conf.
            if (!authorizationSet || enhAuthConfigured || useAuthConfig()) {

                vrts.shared.NbjConfig nbjConfig = vrts.shared.NbjConfig.getInstance();
                boolean usingNbjAuthWithEnhAuth = nbjConfig.useNBjAuthWithEnhAuth();

                // With enhanced authorization, the RBS flags stay in force unless NbjConfig asks
                // to use auth.conf on top of them, in which case auth.conf replaces them entirely.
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

    /*
        Checks whether any application other than NBAC and BAR is allowed,
        or BAR together with JBP=ALL or JBP=RAWPART.
        Returns the disposition of this privilege as a boolean.
     */

    public boolean hasAdminPrivileges() {
        // With authFlags null, index 0 is already allowed, so this returns true.
        boolean hasAdminP = false;
        for (int i = 0; i < 20; i++)
            if (i != PosnNBAC && i != PosnBAR && isAppAuthorized(i)) {
                hasAdminP = true;
                break;
            }
        // BAR alone counts as admin only with JBP=ALL or JBP=RAWPART in the auth.conf string.
        if (!hasAdminP && isAppAuthorized(PosnBAR)) {
            if ((getAuthorization("JBP", "ALL", userAuthorizationString)) == true) {
                hasAdminP = true;
            } else if ((getAuthorization("JBP", "RAWPART", userAuthorizationString)) == true) {
                hasAdminP = true;
            }
        }

        return hasAdminP;
    }

    /*
        Checks for the privilege of accessing Unlock User menu.
        Returns the disposition of this privilege as a boolean.
     */
    public boolean hasUnlockUserPermission() {

        boolean hasUnlockPermission = false;

        if (getAuthorization("ADMIN", "ALL", userAuthorizationString) == true) {
            hasUnlockPermission = true;
        }
        return hasUnlockPermission;
    }

    /*
        Checks whether the login user has ADMIN=ALL in auth.conf.
        Returns the disposition of this privilege as a boolean.
     */

    public boolean isAuthAdminAllUser() {
        // Set when the "*" line supplied the string, so ADMIN=ALL is not honoured in that case.
        if (generalUserNotMatchedInAuth) {
            // auth.conf exists but login user was not in the file. * entry, if its present was
            // picked instead, which may or may not have ADMIN=ALL permission
            Debug.println("User not found in auth.conf file - the general (* entry) will be used. Access to Security Management nodes may not be possible.");
            return false;
        }

        // Either auth.conf file did not exist or the login user was found in the file

        Debug.print("isAuthAdminAllUser checking for ADMIN=ALL in auth.conf....");
        return (getAuthorization("ADMIN", "ALL", userAuthorizationString));
    }

    /*
        If a given product (or application) is allowed on the currently
        selected node.
     */

    public boolean isAppAuthorized(int appID) {
        // Every flag array built in this class has 20 entries, indices 0 to 19. A null array, or
        // an index outside it, is treated as allowed.
        if (authFlags == null || appID < 0 || appID >= authFlags.length) {
            return true;
        }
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
            case PosnSMS:
                return authFlags[PosnSM];
            case 18:
                return authFlags[PosnSMS];
            case PosnDPM:
                return authFlags[PosnDPM];
            default:
                return true;
        }

    }

    private boolean[] getAuthorizationFromRBS(Object[] rbsFlags) {
        boolean[] authFlags = new boolean[20];
//TODO:  We could make this simpler with different constructors for RoleBasedSecurityAgent. eg:  One for getting remote server, one for local, ...

        boolean hasAdminPrivileges = ((Boolean) rbsFlags[0]).equals(Boolean.TRUE) || ((Boolean) rbsFlags[2]).equals(Boolean.TRUE);


        authFlags[PosnMM] = hasAdminPrivileges;
        authFlags[PosnSUM] = hasAdminPrivileges;
        authFlags[PosnBPM] = hasAdminPrivileges;
        authFlags[PosnBAR] = true; /* We enable this even if the user doesn't have this permission. */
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
        authFlags[PosnSMS] = hasAdminPrivileges;
        authFlags[PosnDPM] = hasAdminPrivileges;
        return authFlags;
    }

    /**
     * @return boolean[]
     * <p>
     * This method is used to get the authorization details from the RBAC authorization context.
     */
    private boolean[] getAuthorizationFromRbacAuthzCtx() {
        RbacAuthzCtx RbacInstance = RbacAuthzCtx.getInstance();
        boolean[] authFlags = new boolean[20];
        // A null context yields an all-false array, not null, so isAppAuthorized denies every
        // application instead of allowing all.
        if (RbacInstance != null) {
            if (RbacInstance.getIsAdmin()) {
                for (int i = 0; i < 20; i++) {
                    authFlags[i] = true;
                }
            } else {
                for (int i = 0; i < 20; i++) {
                    authFlags[i] = false;
                }
            }
            // These grants are applied after the admin fill, so they only ever add access. The
            // policy node enables both BPM and DPM, and the RBAC node enables both SM and RBAC.
            if (RbacInstance.shouldActivityMonitorNodeBeEnabled()) {
                authFlags[PosnAM] = true;
            }
            if (RbacInstance.shouldBARNodeBeEnabled()) {
                authFlags[PosnBAR] = true;
            }
            if (RbacInstance.shouldCatalogNodeBeEnabled()) {
                authFlags[PosnCAT] = true;
            }
            if (RbacInstance.shouldPolicyNodeBeEnabled()) {
                authFlags[PosnBPM] = true;
                authFlags[PosnDPM] = true;
            }
            if (RbacInstance.shouldRbacMgmtNodeBeEnabled()) {
                authFlags[PosnSM] = true;
                authFlags[PosnRBAC] = true;
            }
        } else {
            // rbacctx is NULL
            for (int i = 0; i < 20; i++) {
                authFlags[i] = false;
            }
        }

        return authFlags;
    }

    /*
        Get the authorization level of the specified user from the
        auth.conf file and calculate and set the authFlags
        */

    private boolean[] getAuthorizationFromAuthConf(boolean refresh) {

        String serverName = argumentSupplier.getServerName();
        ServerRequest serverRequest = argumentSupplier.getServerRequest();

        String[] authData = null;


        // A refresh drops the cached entry and always reads the file remotely, even for the login
        // host, instead of reusing the data held by the ServerRequest.
        if (refresh) {
            authConfTable.remove(serverName);
        } else {
            authData = (String[]) authConfTable.get(serverName);
        }


        if (authData == null) {
            Debug.println("assigning authData, which is null");

            //Optimization:
            if (!(refresh) && serverName.equals(serverRequest.getHost())) {
                authData = serverRequest.getAuthConfFileData();

            } else {
                // Try to get the Auth.conf file from the contacted (the remote server, "serverName");
                authData = getAuthConfPacket();
            }

            // Null results are not cached, so a failed read is retried on the next call.
            if (authData != null) {
                authConfTable.put(serverName, authData);
            }
        }


        // userAuthorizationString is assigned only on this auth.conf path. Under RBAC or RBS it
        // stays null, so hasUnlockUserPermission, isAuthAdminAllUser and the JBP checks all return
        // false.
        userAuthorizationString = getUserAuthorizationString(authData, serverRequest.getUser(), serverRequest.getPC());

        Debug.println("serverName:" + serverName + ", sr.getHost:" + serverRequest.getHost());

        if (!serverName.equals(serverRequest.getHost())) {
            if ((userAuthorizationString != null) && !(userAuthorizationString.isEmpty())) {
                Debug.println("changed-server:" + serverName + " contains auth-entries (or already taken from SR) for user, hence overiding them.");
            } else /* Look for inheritence, if changed-server'd */ {


                // Only inherit if the server request marks the user as admin.

                if (serverRequest.isAdmin()) {
                    // Only an entry already cached for the login host can be inherited. If that
                    // host was never read, authData is null, the string becomes null and every
                    // parsed flag is false.
                    authData = (String[]) authConfTable.get(serverRequest.getHost());

                    Debug.println("changed-server:" + serverName + " does NOT contains auth-entries for user, hence inheriting from:" + serverRequest.getHost());
                    userAuthorizationString = getUserAuthorizationString(authData, serverRequest.getUser(), serverRequest.getPC());
                } else {
                    Debug.println("changed-server: On server: " + serverName + ", User: " + serverRequest.getUser() + " is NOT a admin, hence NOT inheriting.");
                }
            }
        }
        boolean[] rawAuthConfFlags = parseUserAuthorizationString(userAuthorizationString);
        boolean[] flags = calculateAuthorization(rawAuthConfFlags);
        return flags;
    }

    /*
     * Reads the auth.conf file from the selected server.
     */
    private String[] getAuthConfPacket()
    {
        ServerRequestPacket srp = null;
        String[] authData = null;
        String serverName = null;
        String authFilePath = null;
        String nbBinPath = null;

        ServerRequest serverRequest = argumentSupplier.getServerRequest();
        serverName = argumentSupplier.getServerName();

        if (hostGenderDelegate == null) {
            hostGenderDelegate = new HostGenderDelegate(argumentSupplier.getSubject(),argumentSupplier.getServerName());
        }
        // A PortalException leaves hostGenderInfo unchanged, and when it is null, no file is read
        // and null is returned.
        try {
            hostGenderInfo = hostGenderDelegate.getHostGenderInfo(serverName,false);
        }
        catch (PortalException pe) {}

        if (hostGenderInfo != null)
        {
            nbBinPath = hostGenderInfo.getNB_BinPath();

            // auth.conf is located relative to the CyviRa bin directory. The Windows path
            // climbs one level and other hosts climb two.
            if (hostGenderInfo.isWindows())
                authFilePath = (String) nbBinPath + "\\..\\java\\auth.conf";
            else
                authFilePath = (String) nbBinPath + "/../../java/auth.conf";

            try {
                srp = serverRequest.readFile(authFilePath,serverName);
                // A nonzero status or a ServerException also yields null.
                if ((srp != null) && (srp.statusCode == 0))
                    authData = (String[]) (srp.dataFromServer);
            }
            catch(ServerException serverException) {
                System.out.println("Error getting the auth.conf file:");
                serverException.printStackTrace();
            }
        }

        srp = null;
        authFilePath = null;
        nbBinPath = null;
        serverRequest = null;
        serverName = null;

        return  authData;

    }
    /*
        Calculate authorization level using
        the host type of the selected server
     */

    private boolean[] calculateAuthorization(boolean[] rawAuthFlags) {

        boolean[] appAuthorization = new boolean[rawAuthFlags.length];

        System.arraycopy(rawAuthFlags, 0, appAuthorization, 0, rawAuthFlags.length);

        String errMessage;

        // This reuses the host info fetched by getAuthConfPacket when both are present. Otherwise
        // it fetches again, and a PortalException leaves hostGenderInfo null.
        if(hostGenderDelegate == null || hostGenderInfo == null)
        {
            hostGenderDelegate = new HostGenderDelegate(argumentSupplier.getSubject(),argumentSupplier.getServerName());
            String serverName = argumentSupplier.getServerName();
            try {
                hostGenderInfo = hostGenderDelegate.getHostGenderInfo(serverName,false);
            }
            catch (PortalException pe) {}
        }

        // Without host info the type stays 2, which falls to the default branch and leaves only
        // BAR enabled.
        int hostType = 2;    // Temporary variable to store host type.
        if(hostGenderInfo != null)
            hostType = hostGenderInfo.getHostType();

        // Depending on the hostType, set the appropriate privileges.
        switch (hostType) {
            case 0:
                break;
            case 1:
                for (int i = 0; i < 20; i++) {
                    if ((i != PosnBAR) &&
                            (i != PosnAM) &&
                            (i != PosnDM) &&
                            (i != PosnMM) // MM is applicable for media server
                            && (appAuthorization[i])) {
                        appAuthorization[i] = false;
                    }
                }
                break;
            default:
                for (int i = 0; i < 20; i++) {
                    if ((i != PosnBAR) && (appAuthorization[i])) {
                        appAuthorization[i] = false;
                    }
                }
        }

        // set Net Assistant auth flag from other flags
        appAuthorization[PosnASST] = ((appAuthorization[PosnMM] && appAuthorization[PosnSUM]) || appAuthorization[PosnBPM]);

        // These are cleared so the next evaluation fetches host info again, rather than reusing
        // data from a possibly different server.
        hostGenderDelegate = null;
        hostGenderInfo = null;

        return appAuthorization;
    }


    /*
        Parse the user authorization string and generate authorization
        of products (applications) as boolean array
    */

    private boolean[] parseUserAuthorizationString(String userAuthorizationString) {

        // NBAC, RBAC, ASST and index 18 are not parsed here and stay false.
        boolean authConfFlags[] = new boolean[20];

        authConfFlags[PosnMM] = getAuthorization("Admin", "MM", userAuthorizationString);
        authConfFlags[PosnSUM] = getAuthorization("Admin", "SUM", userAuthorizationString);
        authConfFlags[PosnBPM] = getAuthorization("Admin", "BPM", userAuthorizationString);
        authConfFlags[PosnBAR] = getAuthorization("Admin", "BAR", userAuthorizationString)
                || getAuthorization("Admin", "JBP", userAuthorizationString);
        authConfFlags[PosnREP] = getAuthorization("Admin", "REP", userAuthorizationString);
        authConfFlags[PosnAM] = getAuthorization("Admin", "AM", userAuthorizationString);
        authConfFlags[PosnDM] = getAuthorization("Admin", "DM", userAuthorizationString);

        authConfFlags[PosnCAT] = getAuthorization("Admin", "CAT", userAuthorizationString);
        authConfFlags[PosnVAULT] = getAuthorization("Admin", "VLT", userAuthorizationString);
        authConfFlags[PosnHPD] = getAuthorization("Admin", "HPD", userAuthorizationString);
        authConfFlags[PosnBMR] = getAuthorization("Admin", "BMR", userAuthorizationString);
        authConfFlags[PosnORA] = getAuthorization("Admin", "APP", userAuthorizationString)
                || getAuthorization("Admin", "ORA", userAuthorizationString);
        authConfFlags[PosnSQL] = getAuthorization("Admin", "SQL", userAuthorizationString);
        authConfFlags[PosnSM] = getAuthorization("Admin", "SM", userAuthorizationString);
        authConfFlags[PosnSMS] = getAuthorization("Admin", "SMS", userAuthorizationString);

        authConfFlags[PosnDPM] = getAuthorization("Admin", "DPM", userAuthorizationString);
        return authConfFlags;
    }


    /*
        Given a component - auth pair, check against a string of user
        authorization to see if that particular auth is allowed for
        the given component.  If auth string length is 0 then check
        if the user has any authorization for the component at all
    */

    private boolean getAuthorization(String comp, String auth_req, String userAuthString) {

        boolean res = false;

        // A null or empty string grants nothing.
        if (userAuthString == null) {
            userAuthString = "";
        }
        if (userAuthString.length() > 0) {
            StringTokenizer st = new StringTokenizer(userAuthString, " \t");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                StringTokenizer st2 = new StringTokenizer(token, "=");
                if (st2.hasMoreTokens()) {
                    String comp_str = st2.nextToken();
                    if (comp_str.equalsIgnoreCase(comp)) {
                        // if user has any auth for comp then return true
                        if (auth_req.length() == 0) {
                            res = true;
                            break;
                        }

                        if (st2.hasMoreTokens()) {
                            String auth = st2.nextToken();
                            StringTokenizer st3 = new StringTokenizer(auth, "+");
                            // Values are joined by '+'. A value of "all" grants any request. For
                            // "ADMIN=MM+SUM", ("Admin","SUM") is true and ("Admin","BPM") is
                            // false. Component names compare case-insensitively, so "Admin"
                            // matches "ADMIN".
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
            } // while loop
        }
        return res;
    }


    /*
        Given the data of auth.conf as a packet from master server
        and login user name, return the applicable authorization string
    */

    private String getUserAuthorizationString(String[] dataFromServer, String user, boolean onPC) {
        if (dataFromServer == null)
            return null;
        String line = null;
        String r_user = null;
        String r_auth = "";
        String general_auth = "";
        generalUserNotMatchedInAuth = false;
        boolean all_ok = false;
        int len = dataFromServer.length;
        int index = 0;
        for (int i = 0; i < len; i++) {
            line = dataFromServer[i];
            if (line.length() > 0 && line.charAt(0) != '#') {
                try {
                    index = line.indexOf("=");
                    if (index == -1) {
                        Debug.println("Following line in auth.conf is incorrectly formatted" + line);
                        continue;
                    }
                    // Walks back from the first '=' to the space before that key. For "user1
                    // ADMIN=ALL JBP=ENDUSER", r_auth is "ADMIN=ALL JBP=ENDUSER " and r_user is
                    // "user1". With no space before the '=', index drops below 0 and the caught
                    // exception skips the line.
                    while (line.charAt(index) != ' ') {

                        index--;
                    }
                    r_auth = new String(line.substring(index + 1) + " ");
                    while (line.charAt(index) == ' ') {
                        index--;
                    }
                    r_user = new String(line.substring(0, index + 1));
                    // user names are compared case-insensitively on PC
                    if (onPC == true) {
                        if (r_user.equalsIgnoreCase(user)) {
                            all_ok = true;
                            generalUserNotMatchedInAuth = false;
                            // The first matching user line wins. For "*" lines, the last one seen
                            // wins because general_auth is overwritten each time.
                            break;
                        }
                    } else if (r_user.equals(user)) {
                        all_ok = true;
                        generalUserNotMatchedInAuth = false;
                        break;
                    }

                    // store * entry in case we don't find specific user that
                    // we are looking for in auth.conf
                    if (all_ok == false) {
                        if (r_user.equals("*")) {
                            generalUserNotMatchedInAuth = true;
                            general_auth = r_auth;
                        }
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    Debug.println("The following line will be ignored in auth.conf due to incorrect formatting:\n" + line);
                    continue;
                }
            }
        }
        // If neither the user nor a "*" line is found, the result is "" rather than null, so every
        // getAuthorization call on it returns false.
        if (all_ok == false) {
            // if login user does not exist in auth.conf then assign general auth string
            // (the one corresponding to * entry in auth.conf)
            if (generalUserNotMatchedInAuth) {
                r_auth = general_auth;
            } else {
                // neither the user nor a * entry was found in auth.conf
                r_auth = "";
            }
        }
        return r_auth;

    }


    /**
     * @return true - if authcon file is used for authorization
     */
    public boolean useAuthConfig() {
        ServerPortal serverPortal = PortalControl.getServerPortal(this.argumentSupplier.getSubject(), this.argumentSupplier.getServerName());
        IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
        try {
            String useAuthconfOption = serverObjectDelegate.getHostConfigEntry("USE_AUTH_CONF_NBAC");
            // Only "YES", compared case-insensitively, enables auth.conf. A missing entry or a
            // portal error disables it.
            if (!("YES".equalsIgnoreCase(useAuthconfOption))) {
                return false;
            }
        } catch (PortalException ex) {
            return false;
        }
        return true;
    }

}

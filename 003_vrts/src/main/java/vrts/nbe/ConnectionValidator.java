/*
 * Decides whether the user behind a JAAS subject may administer a given server for a given
 * context. Both public entry points run the same two stages: isMasterServer confirms the server
 * answers and reports a compatible release, and only if that passes does hasAdminPrivileges read
 * role-based security flags and, where needed, per-application permissions through
 * hasContextPrivileges. Every failing path stores a localized reason in the shared errMsg field,
 * which userAuthorized shows in a dialog and userAuthorizedStr returns. UIArgSup bundles the
 * subject, server name, server request and parent frame and is handed to the portal and permission
 * calls.
 */
package vrts.nbe;

import java.awt.Frame;

import javax.security.auth.Subject;

import vrts.common.launch.ContextConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NbjConfig;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.SharedUtil;

public class ConnectionValidator implements ContextConstants, AppsPermissionConstants, vrts.nbu.LocalizedConstants
{

    /**
     * Built once in the constructor and reused by every check.
     */
    UIArgSup uiArgSup = null;
    /**
     * Holds the reason for the last failed check; it is only written on failure paths and is read
     * by both public methods.
     */
    String errMsg = null;

    /**
     * Constructor.
     *
     * @param subject The JAAS subject.
     * @param serverName The server name to be authenticated.
     * @param frame A parent frame object.
     */
    public ConnectionValidator(Subject subject, String serverName, Frame frame)
    {
        uiArgSup = new UIArgSup(subject, serverName, frame);
    }

    /**
     * Returns true and does nothing if authorized or false and displays a dialog telling the user so.
     *
     * @param contextID The context ID.
     * @return True or False.
     */
    public boolean userAuthorized(int contextID)
    {
        boolean bVal = false;

        bVal = isMasterServer();

        if (bVal)
        {
            // Privileges are checked only after the server check passes, so errMsg describes the
            // first stage that failed.
            bVal = hasAdminPrivileges(contextID);
        }
        if (!bVal)
        {
            // Sized to 425 by 125 first, then resizeDialog adjusts it to the message; the dialog
            // is disposed right after being shown.
            AttentionDialog d = new AttentionDialog(uiArgSup.getFrame(), errMsg, vrts.nbu.LocalizedConstants.ST_CyviRa_Administration);
            d.setSize(425, 125);
            AttentionDialog.resizeDialog(d);
            d.setVisible(true);
            d.dispose();
        }
        return bVal;
    }

    /**
     * Returns error string if not authorized, null otherwise.
     *
     * @param contextID The context ID.
     * @return String or null.
     */
    public String userAuthorizedStr(int contextID)
    {
        String sVal = null;
        boolean bVal = false;

        bVal = isMasterServer();
        if (bVal)
        {
            bVal = hasAdminPrivileges(contextID);
        }
        if (!bVal)
            sVal = (errMsg == null) ? "" : errMsg;
        return (sVal);
    }

    /**
     * Checks that the server can be reached and runs a compatible release.
     * @return true or false.
     */
    private boolean isMasterServer()
    {
        boolean bVal = false;

        // The portal is opened for this subject and server and always released in the finally
        // block, whether the query succeeds or fails.
        ServerPortal serverPortal = PortalControl.createServerPortal(uiArgSup, uiArgSup.getSubject(), uiArgSup.getServerName());

        HostGenderDelegate hostGenderDelegate = serverPortal.getHostGenderPortal();

        try
        {
            HostGenderInfo hostGenderInfo;

            ServerPacket packet = null;

            hostGenderInfo = hostGenderDelegate.getHostGenderInfo(false);

            int releaseNumber = hostGenderInfo.getReleaseNumber();
            boolean isReleaseVersionCompatible = true;

            // Compatible only when the release number is exactly 820000 and the release string
            // also passes the "8.2" test; any other number fails without the string test being
            // run.
            if (releaseNumber != 820000)
            {
                isReleaseVersionCompatible = false;
            }
            else if (!HostGenderInfoProvider.isReleaseVersionCompatible("8.2", hostGenderInfo.getReleaseString()))
            {
                isReleaseVersionCompatible = false;
            }

            if (!isReleaseVersionCompatible)
            {
                // Format arguments are, in order, the expected release, the server name and the
                // release string the server reported.
                String[] args = new String[3];
                args[0] = "8.2";
                args[1] = uiArgSup.getServerName();
                args[2] = hostGenderInfo.getReleaseString();

                errMsg = SharedUtil.format(LocalizedConstants.FMT_Unsupported_Version_Error_Msg, args);
            }
            else
            {
                bVal = true;
            }
        }
        catch (PortalException e)
        {
            String[] packetMessages = e.getMessages();

            // A missing or empty message array is replaced by one empty string, so
            // packetMessages[0] below is always present.
            if (packetMessages == null || packetMessages.length == 0)
            {
                packetMessages = new String[1];
                packetMessages[0] = "";
            }

            // Connection error text is built from the server name, the first portal message and
            // the status code.
            String[] args = new String[3];
            args[0] = uiArgSup.getServerName();
            args[1] = packetMessages[0];
            args[2] = String.valueOf(e.getStatusCode());

            errMsg = SharedUtil.format(LocalizedConstants.FMT_Connection_Error, args);
        }
        finally
        {
            PortalControl.releaseServerPortal(uiArgSup.getSubject(), uiArgSup.getServerName());
        }

        return bVal;
    }

    /**
     * Checks if the user is authorized for the specified context.
     * @return true or false.
     * @param contextID The context ID.
     */
    private boolean hasAdminPrivileges(int contextID)
    {
        boolean bVal = false;
        boolean enhAuthConfigured = false;

        RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent(uiArgSup.getSubject(), uiArgSup.getServerName());
        ServerPacket packet = rbsAgent.getVxssInfo(uiArgSup.getServerName(), true);
        if (packet != null)
        {
            // Status 0 means the flag array can be read; any other status is reported using its
            // code and first message.
            if (packet.getStatusCode() == 0)
            {
                Object[] rbsFlags = packet.getObjects();
                // An administrator is allowed right away; otherwise the
                // enhanced authorization case is handled.
                if (((Boolean) rbsFlags[6]).equals(true))
                {
                    //administrator
                    bVal = true;
                }
                else if (((Boolean) rbsFlags[4]).equals(true))
                {

                    // If this flag is false an error is recorded, but bVal stays false, so the
                    // context check below still runs and may grant access or replace the message.
                    if (((Boolean) rbsFlags[2]).equals(false))
                    {

                        String[] args = new String[1];
                        args[0] = uiArgSup.getServerName();
                        errMsg = SharedUtil.format(LocalizedConstants.FMT_Not_Admin_Error_Msg, args);
                    }
                    else
                    {
                        bVal = true; // we cannot verify if the authenticateUser is authorized for the applicationType.
                        enhAuthConfigured = true;
                    }
                }

                // Administrators skip the context check; in the enhanced authorization case the
                // context check runs only when useNBjAuthWithEnhAuth is on, otherwise access stays
                // granted; every other denied case is decided by hasContextPrivileges.
                if ((bVal == false) || (enhAuthConfigured == true))
                {
                    // skip context privilege check only if NBJ_AUTH_WITH_ENH_AUTH is disabled
                    NbjConfig nbjConfig = NbjConfig.getInstance();
                    boolean nbjAuthWithEnhAuth = nbjConfig.useNBjAuthWithEnhAuth();
                    if (enhAuthConfigured == true)
                    {
                        if (nbjAuthWithEnhAuth)
                        {
                            bVal = hasContextPrivileges(contextID);
                        }
                    }
                    else
                    {
                        bVal = hasContextPrivileges(contextID);
                    }
                }
            }
            else
            {
                String[] args = new String[2];
                args[0] = String.valueOf(packet.getStatusCode());
                args[1] = packet.getMessages()[0];
                errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, args);
            }
        }
        else
        {
            // A null packet gets a generic unknown-status message.
            String[] args = new String[2];
            args[0] = vrts.common.launch.LocalizedConstants.Unknown_Msg;
            args[1] = vrts.common.launch.LocalizedConstants.Null_Packet_Returned_Msg;

            errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, args);
        }

        return bVal;
    }

    /**
     * Checks if the user is authorized to admin the context requested.
     * @return true or false.
     * @param contextID The context ID.
     */
    private boolean hasContextPrivileges(int contextID)
    {
        boolean bVal = false;
        String appName = null;
        AppsPermission appPermission = new AppsPermission(uiArgSup, true);

        // Context 2 needs application 0, context 1 needs 6, contexts 3 and 4 need 5, and any other
        // context passes if any one of the listed applications is authorized, so context 0 passes
        // for a user holding only application 4.
        if (contextID == 2)
        {
            bVal = appPermission.isAppAuthorized(0);
            appName = LocalizedConstants.TR_Media_and_Device_Management;
        }
        else if (contextID == 1)
        {
            bVal = appPermission.isAppAuthorized(6);
            appName = LocalizedConstants.TR_Device_Monitor;
        }
        else if (contextID == 3 || contextID == 4)
        {
            bVal = appPermission.isAppAuthorized(5);
            appName = LocalizedConstants.TR_Activity_Monitor;
        }
        else
        {
            bVal = appPermission.isAppAuthorized(0)
                    || appPermission.isAppAuthorized(1)
                    || appPermission.isAppAuthorized(2)
                    || appPermission.isAppAuthorized(4)
                    || appPermission.isAppAuthorized(5)
                    || appPermission.isAppAuthorized(6)
                    || appPermission.isAppAuthorized(8)
                    || appPermission.isAppAuthorized(10)
                    || appPermission.isAppAuthorized(13);
        }
        if (bVal == false)
        {
            // Context 0 gets a message naming only the server; the other contexts name both the
            // application and the server.
            if (contextID == 0)
            {
                errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_No_Admin_Privileges_Msg, uiArgSup.getServerName());
            }
            else
            {
                String[] args = new String[2];
                args[0] = appName;
                args[1] = uiArgSup.getServerName();
                errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Cant_Admin_Context_Msg, args);
            }
        }
        return bVal;
    }

    /**
     * Supplies the subject, server name, server request and parent frame to the portal and
     * permission APIs that take a UI argument supplier.
     */
    private class UIArgSup extends UIArgumentSupplierAdapter
    {

        ServerRequest sr = null;
        Subject subject;
        String serverName = null;
        Frame frame = null;

        public UIArgSup(Subject subject, String serverName, Frame frame)
        {
            this.subject = subject;
            // The server request is looked up from the subject once, at construction.
            sr = AuthenticationUtil.getServerRequest(subject);
            this.serverName = serverName;
            this.frame = frame;
        }

        @Override
        public Frame getFrame()
        {
            return frame;
        }

        @Override
        public Subject getSubject()
        {
            return subject;
        }

        @Override
        public ServerRequest getServerRequest()
        {
            return sr;
        }

        @Override
        public String getServerName()
        {
            return serverName;
        }
    }
}

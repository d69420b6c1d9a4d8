/*
 * Drives the dialog for changing how an NDMP host's credentials are held, and applies the user's
 * choice by issuing credential commands through the device, device-wizard and device-discovery
 * portals. showChangeDialog takes the selected NDMPServerInfo, builds a list of it plus related
 * entries, and opens an NDMPHostDialog whose OK button comes back to actionPerformed. On OK, the
 * original and selected credential types decide which filer or connection credentials to add,
 * update or remove. Media servers whose release number is below the threshold field use
 * device-discovery calls, while newer ones get option strings passed to the device portal. When
 * the chain runs, deleting and then re-adding the dialog's listed records happens in two
 * background workers, sequenced by two completion flags and a CredentialConfigListener, and it
 * ends in a refresh of global info.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.CommandOutputListener;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.adapter.DeviceWizardDelegate;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class that handles action needed by Change NDMP Dialog.
 */
public class ChangeNDMPHostAction extends CommonBaseAction
    implements LocalizedConstants, PortalConstants, NBUConstants, MediaManagerConstants {
    
    // Parent of dialog.
    private Component parent_ = null;
    
    // DeviceWizardPortal
    private DeviceWizardDelegate deviceWizardPortal_ = null;
    
    // Object of Change NDMP Dialog
    private NDMPHostDialog ndmpHostDialog_ = null;

    // DevicePortal
    private DeviceDelegate devicePortal_ = null;
    
    // ServerPortal
    private ServerDelegate serverPortal_ = null;
    
    // DeviceModelListener
    private DeviceModelListener deviceModelListener_;
    
    // AddCredAction;
    private AddCredentialAction addCredAction_ = null;
    
    // Original info before change
    private NDMPServerInfo origNDMPHost_ = null;
    
    /**
     * Source of the selection used by showChangeDialog; when null, the selection comes from
     * m_manager instead.
     */
    private ItemSelectable itemSelectable_ = null;
    
    /**
     * Host names handed to each new NDMPHostDialog; the caller sets them through setHostNames
     * before the dialog is opened.
     */
    private String[] hostList_ = null;

    /**
     * Device discovery host names passed on to the dialog in showChangeDialog.
     */
    private String[] deviceHostList_ = null;
    
    protected String debugHeader_ = "ChangeNDMPHostAction";
    
    /**
     * Holds the selected host followed by its related entries, rebuilt each time the dialog opens.
     * isUserCredConfigured and deleteUserCreds scan it, so the OK path relies on showChangeDialog
     * having run first.
     */
    private NDMPServerInfo[] fullNDMPInfoList_ ;
    
    /**
     * Set only by the Frame constructor. The Dialog constructor leaves it null, so that path needs
     * setItemSelectable before the dialog is shown.
     */
    private NDMPHostCredentialsManager m_manager;
    
    // Media servers below this release number are handled through device discovery
    private int ArapahoReleaseNumber = 600000;
    
    /**
     * Set once every record in the add list has been handled without a portal exception; cleared
     * at the start of each actionPerformed and read by CredentialConfigListener.
     */
    private boolean allAddAdvCredOpComplete = false;
    
    /**
     * Set once every record in the delete list has been handled without a portal exception;
     * together with the add flag it tells CredentialConfigListener which step comes next.
     */
    private boolean allDelAdvCredOpComplete = false;
    
    /**
     * Recreated on every action event, so each OK press drives its own delete-then-add sequence.
     */
    private CommandOutputListener credConfigListener;
    
    /**
     * Constructor that takes parent's dialog as an argument.
     */ 
    public ChangeNDMPHostAction(
        Dialog dialog,
        ServerDelegate serverPortal,
        DeviceModelListener devModelListener
        ) {
            
        // The Dialog becomes both the base-class owner and parent_, so getReleaseNumber later
        // takes the host-portal route.
        super(dialog);

        parent_ = dialog;
        
        serverPortal_ = serverPortal;

        deviceModelListener_ = devModelListener;
        
        // Both delegates come from the portal for the same subject and server as serverPortal, so
        // device commands go to that server.
        deviceWizardPortal_ = PortalControl.getServerPortal(
            serverPortal.getSubject(),
            serverPortal.getServerName()).getDeviceWizardDelegate();
        
        devicePortal_ = PortalControl.getServerPortal(
            serverPortal.getSubject(),
            serverPortal.getServerName()).getDevicePortal();
    }
    
    /**
     * Constructor which takes parent Frame and portal items
     */ 
    public ChangeNDMPHostAction(
        Frame frame,
        ServerDelegate serverPortal,
        NDMPHostCredentialsManager manager
        ) {
        
        super(frame);
        // With a Frame parent, getReleaseNumber asks devicePortal_ rather than the host portal.
        parent_ = frame;
        serverPortal_ = serverPortal;
        // The manager serves both as the model listener that receives command results and errors
        // and, through m_manager, as the selection source in showChangeDialog.
        deviceModelListener_ = manager;
        
        deviceWizardPortal_ = PortalControl.getServerPortal(
            serverPortal.getSubject(),
            serverPortal.getServerName()).getDeviceWizardDelegate();
        
        devicePortal_ = PortalControl.getServerPortal(
            serverPortal.getSubject(),
            serverPortal.getServerName()).getDevicePortal();
        
        m_manager = manager;
        
    }
    
    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent event) {
        // Each event starts with cleared completion flags and a new listener, so the
        // delete-then-add sequence below begins from its first step.
        boolean errorEncountered = false;
        allAddAdvCredOpComplete = false;
        allDelAdvCredOpComplete = false;
        credConfigListener = new CredentialConfigListener();
        // "change-ndmp-host" opens the dialog; "OK" comes from the dialog itself, which was given
        // this action as its handler.
        if (event.getActionCommand().equals("change-ndmp-host")) {
            
            showChangeDialog();
            
        } else if (event.getActionCommand().equals("OK")) {
            
            // The wait cursor is cleared again on both the error and the success path below,
            // before the dialog is hidden or kept.
            ndmpHostDialog_.setWaitCursor(true);

            String ndmpHostName = ndmpHostDialog_.getNDMPHostName();
            // Stays 0 unless a prompt is shown. Results 0 and 1 both go ahead, 1 also deletes
            // connection credentials, and only 0 later triggers the record delete-then-add chain.
            // Example: with no connection-type entry in fullNDMPInfoList_ no prompt appears, so
            // the value stays 0 and the chain runs.
            int yesNoCancel = 0;
            int origType = ndmpHostDialog_.getOrigCredType();
            int seleType = ndmpHostDialog_.getSelectedCredType();

            // Apply the change of credential type.
            if (origType == 1) {
                // From original type 1, only a switch to type 2 does anything; any other selection
                // leaves the credentials as they are.
                if (seleType == 2) {
                    // ok to add new filer credentials
                    if (!addFilerCredentials()) {
                        errorEncountered = true;
                    }                    
                }
            } else if (origType == 2) {
                if (seleType == 1) {
                    // Fails, keeping the dialog open, when no global credentials exist.
                    if (!replaceFilerCredWithGlobalCred(ndmpHostName)) {
                        errorEncountered = true;
                    }
                } else if (seleType == 2) {
                    // Unchanged type-2 filer credentials are left alone; only edits are verified
                    // and sent, and a failed verification keeps the dialog open.
                    if (ndmpHostDialog_.hasFilerCredChanged()) {
                        errorEncountered = !updateFilerCredentials(ndmpHostName);
                    }
                } else {
                    // otherwise remove the filer credentials
                    removeFilerCred(ndmpHostName);
                }
            } else {
                // Original types other than 1 and 2 take this branch; the prompts are shown only
                // when an entry in fullNDMPInfoList_ holds connection credentials.
                if (seleType == 1) {
                    
                    if (isUserCredConfigured()) {
                        yesNoCancel = AttentionDialog.showYesNoCancelDialog(
                            ndmpHostDialog_, 
                            ST_Changing_NDMP_to_Global_Level_Warning, 
                            DG_Media_and_Device_Management_CyviRa, 
                            1,
                            1);
                    }
                    
                    // A prompt result other than 0 or 1 skips the change entirely; a result of -1
                    // leaves the dialog open further down.
                    if ((yesNoCancel == 0)
                       || (yesNoCancel == 1)) {
                        
                        // Without global credentials nothing is changed and errorEncountered keeps
                        // the dialog open; connection credentials are deleted only once global
                        // ones are confirmed.
                        if (!isGlobalNDMPCredentialsExist()) {
                            // Display the msg and ignore without 
                            // closing the dialog
                            AttentionDialog.showMessageDialog(
                                parent_, 
                                ST_No_Global_NDMP_Credentials_configured, 
                                DG_Media_and_Device_Management_CyviRa);
                            
                            errorEncountered = true;
                        } else if (yesNoCancel == 1) {
                            // delete the user credentials also
                            deleteUserCreds();
                        }
                    }
                } else if (seleType == 2) { 
                    if (isUserCredConfigured()) {
                        yesNoCancel = AttentionDialog.showYesNoCancelDialog(
                            parent_,
                            ST_Changing_NDMP_to_Filer_Level_Warning,
                            DG_Media_and_Device_Management_CyviRa,
                            1,
                            1);
                    }
                    
                    if ((yesNoCancel == 1)
                        || (yesNoCancel == 0)) {
                        
                            // Filer credentials are added first and connection credentials deleted
                            // only if that succeeded, so a failed verification deletes nothing.
                            if (!addFilerCredentials()) {
                                errorEncountered = true;
                            } else if (yesNoCancel == 1)  {
                                // delete the user credentials also
                                deleteUserCreds();
                            }
                        }
                }
            }
        
            // On any error the dialog stays visible so the user can correct the entries.
            if (!errorEncountered) {
                // Starts the background chain: deleteAdvCredentialRecords, then
                // addAdvCredentialRecords through CredentialConfigListener, then a global info
                // refresh.
                if (yesNoCancel == 0) {
                    // Delete, then re-add, the advanced credential records.
                    deleteAdvCredentialRecords(ndmpHostName);
                }

                ndmpHostDialog_.setWaitCursor(false);

                // -1 keeps the dialog shown; every other value hides it.
                if (yesNoCancel == -1) {
                    ndmpHostDialog_.setVisible(true);
                } else {                
                    ndmpHostDialog_.setVisible(false);
                }
            } else {
                ndmpHostDialog_.setWaitCursor(false);
            }            
        } 
    }

    /**
     * Invoke button's action from outside the class
     */ 
    public void doChange() {
        // Same effect as the "change-ndmp-host" command, but without the flag and listener reset
        // done in actionPerformed.
        showChangeDialog();
    }

    /**
     * Method that will take the list of hosts filtered by the
     * caller.
     */ 
    public void setHostNames(String[] hostList) {
        // Only affects dialogs opened after the call, since the list is read when showChangeDialog
        // builds the dialog.
        hostList_ = hostList;
    }

    /**
     * Method that will take the list of device discovery hosts filtered by the
     * caller.
     */ 
    public void setDeviceDiscHostNames(String[] hostList) {
        // Read when showChangeDialog configures the dialog, so it must be set before opening.
        deviceHostList_ = hostList;
    }

    
    /**
     * Set the component that was the selected item before opening the dialog
     * thru Menu bar or popup menu
     */
    public void setItemSelectable(ItemSelectable itemSelectable) {
        // Once set, it takes precedence over m_manager as the selection source.
        itemSelectable_ = itemSelectable;
    }
    /**
     * Method that shows change dialog
     */
    private void showChangeDialog() {
        Object ndmpHost = null;
        // An explicit item selectable wins; its first selected object is taken and the rest are
        // ignored.
        if (itemSelectable_ != null) {
            Object[] objects = itemSelectable_.getSelectedObjects();
            if ((objects != null) && (objects.length > 0)) {
                ndmpHost = objects[0];
            }    
        } else {
            // Needs m_manager, which only the Frame constructor sets.
            ndmpHost = m_manager.getSelectedObject();
        }
        /*
         * Create the dialog for the owning frame or dialog
         */
        if (frame_ != null) {
            ndmpHostDialog_ = new NDMPHostDialog(
                frame_,
                this,
                hostList_);
            addCredAction_ = new AddCredentialAction(
                frame_,
                deviceModelListener_,
                serverPortal_);
        } else {
            ndmpHostDialog_ = new NDMPHostDialog(
                dialog_,
                this,
                hostList_);
            addCredAction_ = new AddCredentialAction(
                dialog_,
                deviceModelListener_,
                serverPortal_);
        
        }
        // A null or non-NDMPServerInfo selection leaves the new dialog hidden and origNDMPHost_
        // unchanged.
        if (ndmpHost instanceof NDMPServerInfo) {
            origNDMPHost_ = (NDMPServerInfo)ndmpHost; 
            // The dialog is reset and given its host names and add action before initialize fills
            // it from the full list, and only then is it shown.
            ndmpHostDialog_.reset();
            ndmpHostDialog_.setDeviceDiscHostNames(deviceHostList_);
            ndmpHostDialog_.setAddCredentialAction(addCredAction_);
            
            
            // Stored as well as passed on, because the OK handling later scans this same list.
            fullNDMPInfoList_ = getfullNDMPInfoList(origNDMPHost_);
            ndmpHostDialog_.initialize(fullNDMPInfoList_);
            
            ndmpHostDialog_.setVisible(true);
        }

    }

    /**
     * Builds the list in a fixed order: the selected entry, then each entry from its getNDMPHosts,
     * then one parsed entry per older media server that holds credentials for this NDMP host.
     * Example: a selected host with two hosts and one matching older server yields four elements.
     */
    private NDMPServerInfo[] getfullNDMPInfoList(NDMPServerInfo ndmpServerInfo) {
        Vector finalCredList = new Vector();
        finalCredList.add(ndmpServerInfo);
        for (int i = 0; i < ndmpServerInfo.getNDMPHosts().length; i++) {
            finalCredList.add(ndmpServerInfo.getNDMPHosts()[i]);
        }
        
        String[] deviceHostList = null;
        // If the global host list cannot be read, the exception is dropped and the list holds only
        // the selected entry and its hosts.
        try {
            deviceHostList = devicePortal_.getGlobalInfo().getHostnames();
        } catch (PortalException e) {
        }
        
        if (deviceHostList != null) {
            for (int i = 0; i< deviceHostList.length; i++) {
                try {
                    // Only servers below the threshold are queried for attributes; for example, a
                    // release of 550000 is queried and one of 600000 is not.
                    if (getReleaseNumber(deviceHostList[i]) < ArapahoReleaseNumber) {
                        String[] ndmpServerOutput = deviceWizardPortal_.getNDMPAttrs(
                                deviceHostList[i]);
                        NDMPServerInfo ndmpHostRec = parseNDMPAttrOutput(deviceHostList[i],
                                ndmpServerInfo.getNDMPServerName(), ndmpServerOutput);
                        if (ndmpHostRec != null) {
                            finalCredList.add(ndmpHostRec);
                        }
                    }
                } catch (PortalException e) {
                    // A failing server is logged and skipped, so the remaining servers are still
                    // checked.
                    debugPrint(e.toString());
                }
              
            }
        }
        
        // toArray with an exactly sized NDMPServerInfo array returns that typed array, which the
        // cast accepts.
        NDMPServerInfo[] finalNDMPHostList = (NDMPServerInfo[])(NDMPServerInfo[])
                finalCredList.toArray(new NDMPServerInfo[finalCredList.size()]);
       
        return finalNDMPHostList;
    }
    
    
    /**
     * Picks the portal by how this action was built: a Frame parent asks devicePortal_, and a
     * Dialog parent asks the server's host portal.
     */
    private int getReleaseNumber(String mediaServer) {
        if (parent_ instanceof Frame) {
            return NDMPActionHelper.getReleaseNumber(devicePortal_, mediaServer);
        }

        return NDMPActionHelper.getReleaseNumber(serverPortal_.getHostPortal(), mediaServer);
    } 
    
    /**
     * Scans the attribute output lines and returns an entry for the first AUTH line whose second
     * token names the same host as ndmpHostName, or null when none does. Every line is tokenized
     * before the prefix test, and a matching AUTH line needs at least three tokens. Example: a
     * line tokenized as AUTH, filerA, userX with ndmpHostName filerA gives an entry built from the
     * media server, filerA, userX and an empty last argument.
     */
    private static NDMPServerInfo parseNDMPAttrOutput(String mediaServerName,
            String ndmpHostName, String[] output) {
        for (int i = 0; i < output.length; i++) {
            String[] tokens = BaseInfo.tokenize(output[i]);
            if (output[i].startsWith("AUTH") 
                    && HostnameValidator.isSameHost(tokens[1], ndmpHostName)) {
                return new NDMPServerInfo(mediaServerName, tokens[1], tokens[2], "");
            }
        }
        return null;
    }
    
    
    
    /**
     * Verifies first, so nothing is sent when the portal rejects the entered credentials. Returns
     * true once the filer add command is handed to performDriveAction on the media server named in
     * the dialog entry.
     */
    private boolean addFilerCredentials() {
        if (verifyCredentials()) {
            NDMPServerInfo filerInfo = ndmpHostDialog_.getNDMPInfo();    
            // The key and the password encrypted with it are sent together, so both must come from
            // the same getKey call.
            String key = AdvancedCredentialDialog.getKey();
            String ePassword = AdvancedCredentialDialog.getEncryptedPassword(
                filerInfo.getPassword(),
                key);
            
            // perform adding new Advanced credentials
            devicePortal_.performDriveAction(
                deviceModelListener_,
                filerInfo.getMediaServerName(),
                buildAddCredCommand(
                    filerInfo.getNDMPServerName(),
                    filerInfo.getUserName(),
                    ePassword,
                    key,
                    true),
                    411, 
                    true);
            
            return true;
        }    
        
        return false;
    }
    
    /**
     * Checks the dialog's current entries against the NDMP host through the server this action was
     * built for. On a PortalException the user is told and false keeps the dialog open.
     */
    private boolean verifyCredentials() {
        // First check if credentials are valid
        try {
            NDMPServerInfo nInfo = ndmpHostDialog_.getNDMPInfo();
            String ndmpHostName = ndmpHostDialog_.getNDMPHostName();
            String userID = nInfo.getUserName();
            String key = AdvancedCredentialDialog.getKey();
            String ePassword = AdvancedCredentialDialog.getEncryptedPassword(
                nInfo.getPassword(),
                key);
            devicePortal_.verifyNDMPCredential(serverPortal_.getServerName(),
                ndmpHostName, userID, ePassword, key);
            return true;
        } catch (PortalException pe) {
            AttentionDialog.showMessageDialog(
                parent_, 
                ST_NDMP_Credentials_not_Valid, 
                DG_Media_and_Device_Management_CyviRa);
            // ignore without closing the dialog
            return false;
        }

    }
    
    /**
     * Returns an option string with a leading space and the values appended as given. Example:
     * ("filerA", "u1", "P", "K", true) gives " -add -nh filerA -filer_user_id u1 -password P -key
     * K"; with isFiler false the flag is -user_id instead.
     */
    private String buildAddCredCommand(String ndmpName, String userID,
            String encryptedPassword, String key, boolean isFiler) {
        // e.g. devconfig -add -nh ndmpname -user_id ABC -password ABCD -key 1X
        StringBuffer devconfigString = new StringBuffer(200);
        devconfigString.append(" -add -nh ");
        devconfigString.append(ndmpName);
        if (isFiler) {
            devconfigString.append(" -filer_user_id ");
        } else {
            devconfigString.append(" -user_id ");
        }
        devconfigString.append(userID);
        devconfigString.append(" -password ");
        devconfigString.append(encryptedPassword);
        devconfigString.append(" -key ");
        devconfigString.append(key);

        return devconfigString.toString();
    }
    
    /**
     * Filer credentials are removed only when global ones exist; otherwise the user is told and
     * false keeps the dialog open.
     */
    private boolean replaceFilerCredWithGlobalCred(String ndmpHostName) {
        // Check to see if there are global credentials
        if (isGlobalNDMPCredentialsExist()) {
            // ok to remove filer credentials
            removeFilerCred(ndmpHostName);
            return true;
        } else {
            // Display the msg and ignore without closing the dialog
            AttentionDialog.showMessageDialog(
                parent_,
                ST_No_Global_NDMP_Credentials_configured,
                DG_Media_and_Device_Management_CyviRa);
        }    
        
        return false;
    }
    
    /**
     * Deletes using the user name from origNDMPHost_, the entry selected when the dialog opened,
     * on the media server of the dialog's current entry, with deviceModelListener_ handed to
     * performDriveAction.
     */
    private void removeFilerCred(String ndmpHostName) {
        devicePortal_.performDriveAction(
            deviceModelListener_,
            ndmpHostDialog_.getNDMPInfo().getMediaServerName(),
            buildDeleteCredCommand(
                ndmpHostName,
                origNDMPHost_.getUserName(),
                true),
                411,
                false);
    }    
    
    /**
     * Runs the -ddnh drive action on the server, and any non-null output counts as global
     * credentials existing. A PortalException is passed to deviceModelListener_ and counts as
     * none.
     */
    private boolean isGlobalNDMPCredentialsExist() {
        
        String defaultCred = null;
        
        try {
            defaultCred = devicePortal_.driveAction(
                serverPortal_.getServerName(), "-ddnh");
        } catch (PortalException pe) {
            deviceModelListener_.portalException(
                new PortalExceptionEvent(
                        this,
                        pe
                        )
            );
        }
        
        if (defaultCred == null) {
            return false;
        }
        
        return true;
    }

    /**
     * Same shape as buildAddCredCommand without password or key. Example: ("filerA", "u1", false)
     * gives " -delete -nh filerA -user_id u1".
     */
    private String buildDeleteCredCommand(String ndmpName, String userID, boolean isFiler) {
        // e.g. devconfig -delete -nh ndmpname -user_id ABC  
        StringBuffer devconfigString = new StringBuffer(200);
        devconfigString.append(" -delete -nh ");
        devconfigString.append(ndmpName);
        if (isFiler) {
            devconfigString.append(" -filer_user_id ");
        } else {
            devconfigString.append(" -user_id ");
        }
        devconfigString.append(userID);

        return devconfigString.toString();
    }

    /**
     * Like addFilerCredentials, but sends an update for ndmpHostName instead of an add;
     * verification failure returns false before anything is sent.
     */
    private boolean updateFilerCredentials(String ndmpHostName) {
        if (verifyCredentials()) {
            NDMPServerInfo filerInfo = ndmpHostDialog_.getNDMPInfo();    
            String key = AdvancedCredentialDialog.getKey();
            String ePassword = AdvancedCredentialDialog.getEncryptedPassword(
                filerInfo.getPassword(),
                key);
    
            // update the filer credentials
            devicePortal_.performDriveAction(
                deviceModelListener_,
                ndmpHostDialog_.getNDMPInfo().getMediaServerName(),
                buildUpdateFilerCredCommand(
                    ndmpHostName,
                    filerInfo.getUserName(),
                    ePassword,
                    key),
                    411,
                    false);
    
            return true;
        }    
        
        return false;
    }

    /**
     * Always uses -filer_user_id, since this builder serves only the filer update path. Example:
     * ("filerA", "u1", "P", "K") gives " -update -nh filerA -filer_user_id u1 -password P -key K".
     */
    private String buildUpdateFilerCredCommand(String ndmpName, 
                                        String userID, 
                                        String encryptedPassword, 
                                        String key) {
        // e.g. devconfig -update -nh ndmpname -filer_user_id ABC -password ABCD -key KY
        StringBuffer devconfigString = new StringBuffer(200);
        devconfigString.append(" -update -nh ");
        devconfigString.append(ndmpName);
        devconfigString.append(" -filer_user_id ");
        devconfigString.append(userID);
        devconfigString.append(" -password ");
        devconfigString.append(encryptedPassword);
        devconfigString.append(" -key ");
        devconfigString.append(key);

        return devconfigString.toString();
    }
    
    /**
     * Method to check if user credentials are configured.
     * Returns true if any entry holds connection credentials.
     */
    private boolean isUserCredConfigured() {
        // Returns at the first connection-type entry; an empty list gives false.
        for (int i = 0; i < fullNDMPInfoList_.length; i++) {
            if (fullNDMPInfoList_[i].isCredTypeConnection()) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Method to delete user credentials
     */
    private void deleteUserCreds() {
        // Deletes every connection-type entry on its own media server. For older releases this
        // goes through device discovery, where a nonzero status or an exception's code is reported
        // for that server without stopping the loop.
        for (int i = 0; i < fullNDMPInfoList_.length; i++) {
            if (fullNDMPInfoList_[i].isCredTypeConnection()) {
                // delete this connection credential on its media server
                String mediaServerName = fullNDMPInfoList_[i].getMediaServerName();
                
                String userID = fullNDMPInfoList_[i].getUserName();
                int relNumber = getReleaseNumber(mediaServerName);

                if (relNumber < ArapahoReleaseNumber) {
                    DeviceDiscoveryPortal devDiscoveryPortal =
                        serverPortal_.getDeviceDiscoveryPortal();
                    int statusCode = -1;
                    try {
                        statusCode = devDiscoveryPortal.deleteNDMPServer(mediaServerName,
                            fullNDMPInfoList_[i].getNDMPServerName());
                        checkSRPInformListener(statusCode, mediaServerName);
                    } catch (PortalException e) {
                        checkSRPInformListener(e.getStatusCode(), mediaServerName);
                    }
                } else {
                    // Newer releases get a -user_id delete command naming the entry's own NDMP
                    // server.
                    devicePortal_.performDriveAction(
                        deviceModelListener_,
                        mediaServerName,
                        buildDeleteCredCommand(
                            fullNDMPInfoList_[i].getNDMPServerName(),
                            userID, false),
                            411,
                            false);
                }
            }
        }
    }
    

    /**
     * Deletes credentials for each of the servers in the dialog's
     * delete list.
     */
    public void deleteAdvCredentialRecords(final String ndmpHostName) {
        // construct returns the first PortalException it hits, and finished reads it back through
        // getValue; success tells finished which case applies.
        final SwingWorker deleteAdvCredentialWorker = new SwingWorker() {
            boolean success = true;
            public Object construct() {
                // The list comes from the dialog; a null list counts as nothing to delete and
                // still completes the step.
                Vector ndmpDeleteInfoList = ndmpHostDialog_.getDeleteNDMPInfoList();
                
                if (ndmpDeleteInfoList != null) {
                    int size = ndmpDeleteInfoList.size();
                    for (int i = 0; i < size; i++) {
                        NDMPServerInfo nInfo =
                            (NDMPServerInfo) ndmpDeleteInfoList.elementAt(i);
                        String mediaServerName = nInfo.getMediaServerName();
                        String userID = nInfo.getUserName();
                        int relNumber = getReleaseNumber(mediaServerName);

                        try {
                            // Older servers report their own failures through
                            // checkSRPInformListener and the loop goes on. For newer servers a
                            // PortalException ends the loop at once, leaving
                            // allDelAdvCredOpComplete false.
                            if (relNumber < ArapahoReleaseNumber) {
                                DeviceDiscoveryPortal devDiscoveryPortal =
                                    serverPortal_.getDeviceDiscoveryPortal();
                                try {
                                    // Deletes by the NDMP host name passed in, not by the entry's
                                    // own server name.
                                    int statusCode = 
                                        devDiscoveryPortal.deleteNDMPServer(mediaServerName,
                                            ndmpHostName);
                                    checkSRPInformListener(statusCode, mediaServerName);
                                } catch (PortalException e) {
                                    checkSRPInformListener(e.getStatusCode(), mediaServerName);
                                }
                            } else {
                                deviceModelListener_.globalInfoUpdate(null);
                                devicePortal_.addOrDeleteNDMPCredentials(
                                    mediaServerName,
                                    buildDeleteCredCommand(ndmpHostName, userID, false));
                            }
                        } catch (PortalException pe) {
                                debugPrint(pe.toString());
                                success = false;
                                return pe;
                        }
                    }
                }

                // Set only after the whole list has been handled, so CredentialConfigListener
                // moves on to the add step.
                allDelAdvCredOpComplete = true;

                return null;                    
            }
            
            public void finished() {
                // On failure the exception is reported with code 410 and the chain stops; on
                // success, commandDone starts the add step.
                if (!success) {
                    deviceModelListener_.portalException(new PortalExceptionEvent(
                        this,
                        (PortalException)getValue(), 
                        410)
                    );
                } else {
                    credConfigListener.commandDone(null);
                }
            }
        };

        deleteAdvCredentialWorker.start();
     }

    /**
     * Adds credentials for each of the servers in the dialog's
     * add list.
     */
    public void addAdvCredentialRecords(final String ndmpHostName) {
        final SwingWorker addAdvCredentialWorker = new SwingWorker() {
            boolean success = true;
            public Object construct() {
                
                Vector ndmpAddInfoList = ndmpHostDialog_.getAddNDMPInfoList(
                    true);
                
                if (ndmpAddInfoList != null) {
                    int size = ndmpAddInfoList.size();
                    for (int i = 0; i < size; i++) {
                        NDMPServerInfo nInfo =
                            (NDMPServerInfo) ndmpAddInfoList.elementAt(i);
                        String mediaServerName = nInfo.getMediaServerName();
                        String userID = nInfo.getUserName();
                        // Each entry encrypts its own password with the key obtained for it, and
                        // both are sent together.
                        String key = AdvancedCredentialDialog.getKey();
                        String ePassword = AdvancedCredentialDialog.getEncryptedPassword(
                                nInfo.getPassword(),
                                key);

                        try {
                            // A release lookup or add that throws ends the loop and returns the
                            // exception, leaving allAddAdvCredOpComplete false; status failures
                            // from older servers are only reported.
                            int relNumber = 
                                getReleaseNumber(mediaServerName);
                            if (relNumber < ArapahoReleaseNumber) {
                                // Older servers may prompt the user before an existing credential
                                // is overwritten.
                                addCredForMediaServer5x(
                                    mediaServerName, 
                                    ndmpHostName, 
                                    userID, 
                                    key,
                                    ePassword);
                            } else {
                                deviceModelListener_.globalInfoUpdate(null);
                                // Newer servers get a -user_id add command, not a filer one.
                                devicePortal_.addOrDeleteNDMPCredentials(
                                    mediaServerName,
                                    buildAddCredCommand(ndmpHostName, userID, ePassword,
                                        key, false));
                            }
                        } catch (PortalException pe) {
                                debugPrint(pe.toString());
                                success = false;
                                return pe;
                        }

                    }
                }

                // With both flags set, the next commandDone refreshes global info instead of
                // adding again.
                allAddAdvCredOpComplete = true;

                return null;
            }
            
            public void finished() {
                // A failure is reported with code 411, and no refresh follows.
                if (!success) {
                    deviceModelListener_.portalException(
                        new PortalExceptionEvent(
                            this,
                            (PortalException)getValue(), 
                            411));
                } else {
                    credConfigListener.commandDone(null);
                }
            }
        };
        addAdvCredentialWorker.start();
    }

    /**
     * Status 0 is treated as success and stays silent; any other value is reported as a
     * PortalException carrying that status and a message naming the host.
     */
    private void checkSRPInformListener(int statusCode, String hostName) {
        if (statusCode != 0) {
            String errMsg = SharedUtil.format(FMT_Credentials_could_not_be_saved, hostName);
            deviceModelListener_.portalException(
                new PortalExceptionEvent(
                    this, 
                    new PortalException(statusCode, errMsg)));
        }
    }
    
    /**
     * Reads the server's attributes to see whether this NDMP host already has credentials there.
     * If so, the user is asked and only a yes updates them; otherwise a new record is added. A
     * PortalException from reading or changing the server goes to the caller.
     */
    private void addCredForMediaServer5x(String mediaServerName, String ndmpHostName,
            String userID, String key, String ePassword) throws PortalException{
        String[] ndmpServerOutput = deviceWizardPortal_.getNDMPAttrs(mediaServerName);
        boolean hasCred = NDMPActionHelper.parseNDMPAttrOutput(
            ndmpHostName, ndmpServerOutput);

        if (hasCred) {
            boolean yesNo = AttentionDialog.showYesNoDialog(
                parent_,
                SharedUtil.format(FMT_Credential_Exsited, mediaServerName),
                DG_Media_and_Device_Management_CyviRa,
                1,
                1);

            if (yesNo) {
                DeviceDiscoveryPortal devDiscoveryPortal =
                    serverPortal_.getDeviceDiscoveryPortal();
                int statusCode = devDiscoveryPortal.updateNDMPServer(mediaServerName,
                    ndmpHostName, userID, ePassword, key);
                checkSRPInformListener(statusCode, mediaServerName);
            }    
        } else {
            DeviceDiscoveryPortal devDiscoveryPortal =
                serverPortal_.getDeviceDiscoveryPortal();
            int statusCode = devDiscoveryPortal.addNDMPServer(mediaServerName,
                    ndmpHostName, userID, ePassword, key);
            checkSRPInformListener(statusCode, mediaServerName);
        }
    }
    
    
    /**
     * Advances the chain by the flags: after the delete step alone it starts the add step for the
     * dialog's current host name, and after the add step it refreshes global info for
     * deviceModelListener_. With neither flag set it does nothing, and the data argument is
     * ignored.
     */
    class CredentialConfigListener implements CommandOutputListener {
        public void commandDone(String[] data) {
            if (allDelAdvCredOpComplete && !allAddAdvCredOpComplete) {
                addAdvCredentialRecords(ndmpHostDialog_.getNDMPHostName());
            } else if (allAddAdvCredOpComplete) {
                devicePortal_.refreshGlobalInfo(deviceModelListener_, true);
            }
        }        
    }
}

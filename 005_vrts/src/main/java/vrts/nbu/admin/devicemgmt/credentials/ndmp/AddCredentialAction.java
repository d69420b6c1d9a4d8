/*
 * Handles the two commands of the NDMP credential flow: "add" opens a reusable entry dialog
 * listing only media hosts with no credentials yet, and "OK" validates the chosen media server,
 * checks the credential against the NDMP host and hands it to the advanced credential dialog.
 * Callers must supply the NDMP host name, media host list and advanced dialog through the setters
 * before the first "add", because the entry dialog is parented to and filtered by that advanced
 * dialog. The media server's release number decides whether the credential is verified remotely,
 * and the constructor used decides which portal answers that query.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.adapter.DeviceWizardDelegate;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.HostnameValidator;

public class AddCredentialAction extends CommonBaseAction 
      implements PortalConstants, NBUConstants, DeviceMgmtConstants, 
                  LocalizedConstants, MMLocalizedConstants {

    /**
     * NDMP host whose credential is verified; only the OK path reads it, so it must be set before
     * OK is handled.
     */
    String ndmpHostName_ = null;
    /**
     * Candidate media hosts; starts empty so filtering works without a setter call.
     */
    String[] mediaHostNames = new String[0];
    DeviceMgmtInf devMgmtInf_ = null;
    DeviceModelListener deviceModelListener_ = null;
    DeviceDelegate devicePortal_ = null;
    DeviceWizardDelegate deviceWizardPortal_ = null;
    ServerDelegate serverPortal_ = null;
    AdvancedCredentialDialog advCredDialog_= null;
    AddCredentialDialog addCredDialog_ = null;
    Component parent_ = null;
    /**
     * True only for the Dialog constructor; it routes getReleaseNumber to the server's host portal
     * instead of the device portal.
     */
    private boolean m_wizardMode;

    /**
     * Takes its parent window from the device management interface; like the other constructors,
     * it resolves the server portal from the subject and server name to get both the device and
     * device wizard delegates.
     */
    public AddCredentialAction(DeviceMgmtInf devMgmtInf, DeviceModelListener deviceModelListener, ServerDelegate serverPortal) {
        super(devMgmtInf);
        parent_ = devMgmtInf.getFrame();
        serverPortal_ = serverPortal;
        devMgmtInf_= devMgmtInf;
        deviceModelListener_ = deviceModelListener;
        devicePortal_ = PortalControl.getServerPortal(serverPortal.getSubject(), serverPortal.getServerName()).getDevicePortal();
        deviceWizardPortal_ = PortalControl.getServerPortal(serverPortal.getSubject(), serverPortal.getServerName()).getDeviceWizardDelegate();
        m_wizardMode = false;
    }
    public AddCredentialAction(Frame parent, DeviceModelListener deviceModelListener, ServerDelegate serverPortal) {
        super(parent);
        parent_ = parent;
        deviceModelListener_ = deviceModelListener;
        serverPortal_ = serverPortal;
        devicePortal_ = PortalControl.getServerPortal(serverPortal.getSubject(), serverPortal.getServerName()).getDevicePortal();
        deviceWizardPortal_ = PortalControl.getServerPortal(serverPortal.getSubject(), serverPortal.getServerName()).getDeviceWizardDelegate();
        m_wizardMode = false;
    }

    /**
     * Used when the action lives inside another dialog; this is the only constructor that turns
     * wizard mode on.
     */
    public AddCredentialAction(Dialog parent, DeviceModelListener deviceModelListener, ServerDelegate serverPortal) {
        super(parent);
        parent_ = parent;
        deviceModelListener_ = deviceModelListener;
        serverPortal_ = serverPortal;
        devicePortal_ = PortalControl.getServerPortal(serverPortal.getSubject(), serverPortal.getServerName()).getDevicePortal();
        deviceWizardPortal_ = PortalControl.getServerPortal(serverPortal.getSubject(), serverPortal.getServerName()).getDeviceWizardDelegate();
        m_wizardMode = true;
    }
    
    public String getNDMPHostName() {
        return ndmpHostName_;
    }
    
    public void setNDMPHostName(String hostname) {
        ndmpHostName_ = hostname;
    }

    public void setMediaHostNames(String[] hostnames) {
        // A null list is ignored, so the previous list, initially empty, stays in effect.
        if (hostnames == null) return;
        mediaHostNames = hostnames;     
    }
    
    public void setAdvanceCredentialDialog(AdvancedCredentialDialog advCredDialog) {
        advCredDialog_ = advCredDialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        // Only "add" and "OK" are handled; any other command has no effect.
        String command = event.getActionCommand();
        if (command.equals("add")) {
            handleAddOnAdvCredDlg();
            return;
        }
        if (command.equals("OK")) {
            handleOkOnAddCredDlg();
            return;
        }
    }
    
    private void handleAddOnAdvCredDlg() {
        setWaitCursor(true);
        // The entry dialog is built once, parented to the advanced dialog with this action as its
        // listener, and reused on later adds.
        if (addCredDialog_ == null) {
            addCredDialog_ = new AddCredentialDialog(advCredDialog_, this);
        }
        // Refills the host choices on every open, so hosts configured since the last add are left
        // out.
        addCredDialog_.setHostNames(getFilteredMediaServerList());
        addCredDialog_.setVisible(true);
        setWaitCursor(false);
    }
    
    /**
     * Reads the entry fields and encrypts the password with the advanced dialog's key before any
     * check. An unknown host stops here with the entry dialog left open; every accepted outcome
     * stores the plain password in the advanced dialog and hides the entry dialog.
     */
    private void handleOkOnAddCredDlg() {
        String mediaServer = addCredDialog_.getMediaServerName();
        String userName = addCredDialog_.getUserName();
        char[] pswd = addCredDialog_.getPassword();
        String key = AdvancedCredentialDialog.getKey();
        String ePswd = AdvancedCredentialDialog.getEncryptedPassword(new String(pswd), key);
        // Each getReleaseNumber call asks the helper again, so this check and the next look up the
        // same host separately.
        if(getReleaseNumber(mediaServer) == NDMPActionHelper.INVALID_HOST) {
            AttentionDialog.showMessageDialog(parent_, ERRORMSG_INVALID_HOSTNAME, 
                                              DG_Media_and_Device_Management_CyviRa);
            return;
        }
        // Release numbers below 600000 skip remote verification: the user sees a back-level notice
        // and the credential is stored unchecked.
        if ( getReleaseNumber(mediaServer) < 600000) {
            AttentionDialog.showMessageDialog(parent_, 
                                              ST_Back_Level_Credential_Check, 
                                              DG_Media_and_Device_Management_CyviRa);
            advCredDialog_.setCredentials(mediaServer, userName, pswd);
            addCredDialog_.setVisible(false);
        } else {
        	
        	try {
        		// Verification needs the NDMP host set through setNDMPHostName and sends only the
        		// encrypted password together with its key.
        		devicePortal_.verifyNDMPCredential(mediaServer, ndmpHostName_, userName, 
                                                 ePswd, key);
	        	advCredDialog_.setCredentials(mediaServer, userName, pswd);
	        	addCredDialog_.setVisible(false);
	        } catch (PortalException pe) {
	        	// A failed verification lets the user choose: yes stores the credential anyway, no
	        	// leaves the entry dialog open for correction.
	        	if (AttentionDialog.showYesNoDialog(parent_, 
                                            ST_NDMP_Credentials_not_Exist, 
                                            DG_Media_and_Device_Management_CyviRa, 
                                            1, 
                                            1) ) {
                           advCredDialog_.setCredentials(mediaServer, userName, pswd);
                           addCredDialog_.setVisible(false);
                }	
	        }
        }
    }
    
    /**
     * Wizard mode asks the server's host portal, otherwise the device portal; in either case the
     * helper's INVALID_HOST value marks an unknown host.
     */
    private int getReleaseNumber(String mediaServer) {
        if(m_wizardMode == false){
            return NDMPActionHelper.getReleaseNumber(devicePortal_, mediaServer);
        }else{
            return NDMPActionHelper.getReleaseNumber(serverPortal_.getHostPortal(), mediaServer);
        }
    }

    /**
     * Returns the media hosts not yet configured. Hosts are compared with isSameHost, not string
     * equality.
     */
    private String[] getFilteredMediaServerList() {
        String[] configuredList = advCredDialog_.getConfiguredMediaServerList();
        // Sized as media count; trimmed to the number of unmatched hosts before returning.
        String[] filteredList = 
                new String[mediaHostNames.length];
        int count = 0;
        boolean found;
        // Each media host is kept only if isSameHost matches no configured entry. For example,
        // media hosts {a, b, c} against configured {b} leave count at 2 and return {a, c}.
        for (int actLInd=0; actLInd<mediaHostNames.length; actLInd++) {
            found = false;
            for (int confInd=0; confInd<configuredList.length; confInd++) {
                if (HostnameValidator.isSameHost(mediaHostNames[actLInd], configuredList[confInd])) {
                    found = true;
                    break;
                }
            }
            if (!found){
                filteredList[count++] = mediaHostNames[actLInd];
            }
        }
        // Copies just the filled prefix, so the combo box receives no null entries.
        String[] result = new String[count];
        System.arraycopy(filteredList, 0, result, 0, count);
        return result;
    }
    
   
}

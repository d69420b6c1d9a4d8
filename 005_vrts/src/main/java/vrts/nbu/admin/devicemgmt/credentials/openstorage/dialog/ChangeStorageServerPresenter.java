package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Drives one ChangeStorageServerDialog. It tracks which tab is showing so that OK/Apply go to the
 * right save and each tab's button state is restored when switching back.
 */
public class ChangeStorageServerPresenter {

    private ChangeStorageServerDialog changeSTSDialog;
    private StorageServerInfo stsInfo;
    private ServerPortal serverPortal = null;

    /**
     * Starts true because tab 0, Media Servers, is selected when the dialog opens.
     */
    private boolean credentialsTabShowing = true;
    /**
     * The last enable state requested for each tab. It is reapplied by TabListener when that tab
     * is selected again.
     */
    private boolean credentialsOkEnabled = false;
    private boolean propertiesSaveEnabled = false;
    /**
     * Set by Apply and consumed, then reset, by the next disposeDialog call, which then returns
     * without closing.
     */
    private boolean applyButtonClicked = false;
    
    public ChangeStorageServerPresenter(ChangeStorageServerDialog changeSTS,
            UIArgumentSupplier argumentSupplier,  StorageServerInfo stsInfo) {
        changeSTSDialog = changeSTS;
        this.stsInfo = stsInfo;
        serverPortal = PortalControl.getServerPortal(argumentSupplier);
    }

    public void init() {
        // Must precede initAndShow, because the header fields read the name and type when they are
        // built.
        setStorageServerNameAndType(stsInfo);
        changeSTSDialog.initAndShow();
        // Must follow initAndShow, because the buttons and the tabbed pane exist only after it.
        addListeners();
        changeSTSDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                disposeChangeSTSDialog();
            }
        });

        // Shown only after all listeners are attached.
        changeSTSDialog.setVisible(true);
       
    }

    private void setStorageServerNameAndType(StorageServerInfo stsInfo) {
        changeSTSDialog.setStorageServerNameAndType(stsInfo.getName(),
                stsInfo.getStsType());
    }

    /**
     * Adds listeners to the buttons and tabs of the dialog.
     */
    private void addListeners() {
    	changeSTSDialog.addActionListener(new OkCancelListener());
    	changeSTSDialog.addChangeListener(new TabListener());
    }

    /**
     * Returns dialog box used by this presenter. 
     * @return ChangeStorageServerDialog
     */
    public ChangeStorageServerDialog getView() {
        return changeSTSDialog;
    }

    /**
     * Returns ServerPortal object maintained by this presenter. 
     * @return ServerPortal
     */
    public ServerPortal getServerPortal() {
        return serverPortal;
    }


    /**
     * Handle Ok , Apply , Cancel , Help actions on ChangeStorageServerDialog.
     * CANCEL - dialog is disposed
     * OK / APPLY for media server tab - additional media servers are saved
     * OK / APPLY for other tabs - storage server properties are updated
     * Help - HELP is shown.
     */
    class OkCancelListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            if (cmd.equals(ChangeStorageServerDialog.BTN_CANCEL)) {
                disposeDialog();
            }
            if (cmd.equals(ChangeStorageServerDialog.BTN_OK) 
                              || cmd.equals(ChangeStorageServerDialog.BTN_APPLY)) {
            	//on apply we will have to make applyButtonClicked true.
            	//so that on call to disposeDialog() we can check the button clicked and 
            	//only dispose dialog on other than Apply button
            	if(cmd.equals(ChangeStorageServerDialog.BTN_APPLY)) {
            		applyButtonClicked = true;
            	}
            	
                // This flag is false for both Properties and Replication, so OK on the Replication
                // tab also goes to updateStorageServerProperties.
                if (!credentialsTabShowing) { //Properties tab
                    updateStorageServerProperties();
                } else { //Credentials tab
                    updateAdditionalMediaServers();
                }

            }
            if (cmd.equals(ChangeStorageServerDialog.BTN_HELP)) {
                // Scalable dedup is checked first, regardless of the option value. Option values
                // other than 1, 2 and 3 show no help.
                int stsType = STSCredentialPanelPresenter.getStorageTypeOption(stsInfo);
                if (stsInfo.isScalableDedupType()) {
                	Util.showHelpTopic(
                            "Main",
                            "HSIDD_STS_CHANGE_PROPS_SURESCALE_HELP",
                            Util.getWindow(changeSTSDialog));
                }
                else if (stsType == 3){
                    Util.showHelpTopic(
                            "Main",
                            "HSIDD_STS_CHANGE_PROPS_OS_HELP",
                            Util.getWindow(changeSTSDialog));
                } 
                else if(stsType == 1 || stsType == 2) {
                    Util.showHelpTopic(
                            "Main",
                            "HSIDD_STS_CHANGE_PROPS_PDDE_HELP",
                            Util.getWindow(changeSTSDialog));
                }    
                
            }
        }

    } //OkCancelListener

    private void updateAdditionalMediaServers() {
        STSCredentialPanelPresenter credentialPanel = ChangeSTSDialogManager
                .getSTSCredentialPanelPresenter(stsInfo.getName());
        // Saves only when a presenter is cached and at least one media server has credentials.
        // Otherwise nothing is saved and the dialog stays open.
        if(credentialPanel != null && credentialPanel.checkCredsDefinedForAtLeastOneMediaServer()) {
          credentialPanel.saveAdditionalMediaServers();
        }
    }

    /*
     * Calls the update storage server properties operation and disposes the
     * dialog if the properties have not changed.
     */
    private void updateStorageServerProperties() {
    	STSPropertiesPanelPresenter propertiesPanel = ChangeSTSDialogManager
            .getSTSPropertiesPanelPresenter(stsInfo.getName());
        propertiesPanel.updateStorageServerProperties();
        if (!propertiesPanel.havePropertiesChanged()) {
            disposeDialog();
        }
       
        
    }

    /* get the properties & pass to the change storage server dialog properties
     * panel
     */
    private void getStorageServerProperties() {
        STSPropertiesPanelPresenter propertiesPanel = ChangeSTSDialogManager
                .getSTSPropertiesPanelPresenter(stsInfo.getName());
        STSCredentialPanelPresenter credentialPanel = ChangeSTSDialogManager
                .getSTSCredentialPanelPresenter(stsInfo.getName());
        // Runs every time tab 1 is selected, and only while a credential presenter is cached for
        // this server.
        if (credentialPanel!= null) {            
            propertiesPanel.init();
        }
    }
    
    /**
	 * Responsible for disposing dialog when user clicks on OK or
	 * cancel.
	 */
    public void disposeDialog() {
    	// After Apply the dialog stays open; only the flag is reset
    	if(applyButtonClicked) {
    		// Only the one close attempt that follows Apply is skipped.
    		applyButtonClicked = false;
    		return;
    	}
        disposeChangeSTSDialog();
    
	}

	/**
	 * Closing the window bypasses applyButtonClicked and always disposes. Removing the cached
	 * presenters makes the next dialog for this server create fresh ones.
	 */
	private void disposeChangeSTSDialog() {
		//have to remove the presenters of this storage server from the
		//manager before disposing the dialog
		ChangeSTSDialogManager
				.removeChangeStorageServerPresenter(stsInfo
						.getName());
		ChangeSTSDialogManager
		.removeChangeStorageServerPropertiesPresenter(stsInfo
				.getName());
		ChangeSTSDialogManager.removeSTSCredentialPanelPresenter(stsInfo
				.getName());	
		//Call dispose on dialog
		changeSTSDialog.dispose();
		// After this, TabListener and the enable methods see null and do nothing.
		changeSTSDialog = null;
	} 
    
    class TabListener implements ChangeListener {



        @Override
        public void stateChanged(ChangeEvent event) {
            CommonTabbedPane tab = (CommonTabbedPane) event.getSource();
            int selectedIndex = tab.getSelectedIndex();
            // Indexes follow the add order in ChangeStorageServerDialog.initComponents.
            switch (selectedIndex) {

            case 0:
                // On tab change, credentialsTabShowing is true   
                credentialsTabShowing = true;
                if (changeSTSDialog != null) {
                    changeSTSDialog.setSaveLabelOnButton(false);
                    changeSTSDialog.enableOkButton(credentialsOkEnabled);
                }
                break;

            case 1:
                // On tab change, credentialsTabShowing is false
                credentialsTabShowing = false;
                getStorageServerProperties();
                if (changeSTSDialog != null) {
                    changeSTSDialog.setSaveLabelOnButton(true);
                    changeSTSDialog.enableOkButton(propertiesSaveEnabled);
                }
                break;
                
            case 2:
                // Replication tab selected
                credentialsTabShowing = false;
                if (changeSTSDialog != null) {
                    changeSTSDialog.setSaveLabelOnButton(false);
                    // OK is always enabled and Apply is always disabled here. Switching to tab 0
                    // or 1 re-enables Apply through enableOkButton with that tab's stored state.
                    changeSTSDialog.enableOkButton(true);
                    changeSTSDialog.enableApplyButton(false);
                    changeSTSDialog.fetchReplicationTargets();
                }        
                break;
            
            default:
                break;
            }
        }
    }

    /**
     * Enable /disable OK button on CredentialsPanel , depending on input parameter.
     */
    public void enableCredOkButton(boolean ok) {
        if (changeSTSDialog != null) {
            // Stored only while the dialog exists, so calls after disposal are ignored entirely.
            this.credentialsOkEnabled = ok;
            if (credentialsTabShowing) {
                changeSTSDialog.enableOkButton(ok);
            }
        }
    }

    /**
     * Enable /disable OK button on PropertiesPanel , depending on input parameter.
     */
    public void enablePropSaveButton(boolean ok) {
        if (changeSTSDialog != null) {
            if (!credentialsTabShowing) {
                changeSTSDialog.enableOkButton(ok);
            }
            this.propertiesSaveEnabled = ok;
        }

    }

    /**
     * Enable PROPERTIES tab
     */
    public void enablePropertiesTab() {
        if (changeSTSDialog != null) {
            changeSTSDialog.enablePropertiesTab();
        }
    }

}

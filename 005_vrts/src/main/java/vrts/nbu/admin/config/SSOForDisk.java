/*
 * Backs a host-properties panel that edits a shared-disk default mount point and picks one of two
 * shared storage access options, kept in pm as SPR setting "1" or "0". refreshPanel loads the
 * mount point from pm, and refreshUI shows the SPR setting or, when pm has none yet, starts an
 * asynchronous fetch. When that fetch returns, the inner listener stores the value in pm and calls
 * refreshUI again. updateChangedProperties writes the mount point to all hosts and sends the SPR
 * attribute to the server only when the radio choice differs from pm. The send uses
 * diskGroupDelegate, which only fetchGlobalAttribute assigns, so a fetch has to run before it.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.SSOGlobalAttrEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.SSOGlobalAttrModelListener;
import vrts.shared.utilities.CharValidator;

public class SSOForDisk extends ConfigObject {
    // characters allowed in the default mount point
    private static final String VALID_CHARS = 
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789/`~%^!@#$_,-{}[]:'"; //$NON-NLS-1$
    private static final int FIELD_WIDTH = 30; // width of the mount point field in columns

    private TriStateTextField m_defaultMountPoint;
    private CommonRadioButton m_rb_DynamicLUN, m_rb_SPR_Enabled;
    private ButtonGroup m_btngrp_SSO_Option;
    /**
     * One listener serves both the fetch and the update calls, so both reply to the same callback
     * object.
     */
    private SSOGlobalAttrListener m_SSOGlobalListener = new SSOGlobalAttrListener();
    private ServerPortal serverPortal;
    /**
     * Stays null until fetchGlobalAttribute runs; updateChangedProperties relies on it when the
     * SPR setting changes.
     */
    private IDiskGroupDelegate diskGroupDelegate;

    // constructor
    public SSOForDisk (HPD hpdInstance){
        super(hpdInstance);
   }
    
    // override getMyDisplayComponent  
	protected JPanel getMyDisplayComponent() {
        JPanel mainPanel= new JPanel(new GridBagLayout());
      	JPanel  mountPanel = new JPanel(new GridBagLayout());

      	// default mount point for shared disk
      	m_defaultMountPoint = new TriStateTextField();
        m_defaultMountPoint.setColumns(FIELD_WIDTH);
       	// The validator limits typed characters to VALID_CHARS; the leading '/' rule is checked
       	// separately in onValidatePage.
       	m_defaultMountPoint.addValidator(new CharValidator(VALID_CHARS));
     	JVLabel labelSSOMountPoint = new JVLabel(LB_SSO_Default_Mount_Point);
      
        // group box for Shared Storage Access Method section in SharedDiskStorage Panel
        JPanel ssoPanel = new JPanel(new GridBagLayout());
        ssoPanel.setBorder(new TitledBorder(LB_Shared_Storage_Access));
        m_rb_DynamicLUN = new CommonRadioButton(BT_SSO_Dynamic_LUN);
        m_rb_SPR_Enabled = new CommonRadioButton(BT_SSO_SPR_Option);
        
        // The group keeps the two radios mutually exclusive, so refreshUI selects exactly one of
        // them.
        m_btngrp_SSO_Option = new ButtonGroup();
        
        m_btngrp_SSO_Option.add(m_rb_DynamicLUN);
        m_btngrp_SSO_Option.add(m_rb_SPR_Enabled);
        
        MultilineLabel labelSSO_Option = new MultilineLabel(LB_SSO_SPR_Message);
        
//      add default mount point to mount panel
        GUIHelper.addTo(mountPanel, labelSSOMountPoint, 0,0, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0,0,0,0), 0.0, 0.0);
        GUIHelper.addTo(mountPanel, m_defaultMountPoint, 0,1, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
            new Insets(0,0,5,5), 0.0, 0.0); 
            
//      add to ssoPanel
        GUIHelper.addTo(ssoPanel, m_rb_DynamicLUN, 0, 0, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
        new Insets(2,2,2,180), 0.0, 0.0);
        GUIHelper.addTo(ssoPanel, m_rb_SPR_Enabled, 0, 1, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
        new Insets(2,2,2,180), 0.0, 0.0);
        GUIHelper.addTo(ssoPanel, labelSSO_Option, 0, 3, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
        new Insets(20,5,5,5), 0.0, 0.0);       
                
//      add to mainPanel
     GUIHelper.addTo(mainPanel, mountPanel, 0,1,
        GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(1, 1, 5, 5), 0.0, 0.0);
     GUIHelper.addTo(mainPanel, ssoPanel, 0, 2, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
        new Insets(15,1,2,2), 0.0, 0.0);
        
        return mainPanel;
    }
    
    protected int getNodeID() {
        return 47;
    }
    // refreshPanel
    protected void refreshPanel(boolean refreshAll) {
         // get master server
        String hName = pm.getFirstHostName();
        // Prefix for the per-host key; for host "hostA" the read key becomes
        // "hostA.SHAREDDISK_MOUNT_POINT".
        String hNameDot = hName + "." ;
        
        // Reloads only on a full refresh or when one of this panel's controls last had focus.
        if (refreshAll
        || lastFocus == m_defaultMountPoint ||  lastFocus == m_btngrp_SSO_Option){
           // When every selected host has the same value, the first host's value is shown;
           // otherwise the field shows a tri-state mixed entry instead.
           if (pm.isPropertySame("SHAREDDISK_MOUNT_POINT")) {
                // single Server Mode
                m_defaultMountPoint.setTriStateBehavior(false);
                m_defaultMountPoint.setText(
                    pm.getProperty(hNameDot + "SHAREDDISK_MOUNT_POINT")
                );
            } else {
                // multiple Server Mode
                m_defaultMountPoint.setTriStateBehavior(true);
            }
           
            // The SPR radios are refreshed in the same pass as the mount point.
            refreshUI(true);
        }       
    }

    // helper method to refresh UI 
    private void refreshUI(boolean refresh) {
        // A null setting means nothing has been fetched yet; the fetch reply calls refreshUI
        // again, and the radio is set then.
        if(pm.getSPRSetting() == null) {
            // setting not fetched yet, so fetch it
            m_SSOGlobalListener.fetchGlobalAttribute();
        } else {
            // display current SPR setting
            if (m_btngrp_SSO_Option != null && pm.getSPRSetting().equals("1") ) //$NON-NLS-1$
                m_rb_SPR_Enabled.setSelected(true);
            else if (m_rb_DynamicLUN != null)
                m_rb_DynamicLUN.setSelected (true);
        }
    }

    // getDisplayName
	String getDisplayName() {
		return LB_Array_Disk_Type ;
	}
    // getImagIcon
    ImageIcon getImageIcon() {
        ImageIcon  ii = new ImageIcon(URL_GF_HostProperties );
		return ii ;
    }
    // updateChangedProperties
	String updateChangedProperties() {
		 String mountPoint = m_defaultMountPoint.getText();
         boolean sprSettingChanged = false;
         pm.setPropertyForAllHosts("SHAREDDISK_MOUNT_POINT" , (mountPoint+ "") ); //$NON-NLS-1$ //$NON-NLS-2$
         String sprSetting = pm.getSPRSetting();      
         
         // True only when the selected radio disagrees with the stored value. With "0" stored and
         // SPR selected, it stores "1". With "1" stored and SPR selected, nothing is sent.
         if(((m_rb_SPR_Enabled.isSelected()) && !("1".equals(sprSetting)))||
            ((m_rb_DynamicLUN.isSelected()) && !("0".equals(sprSetting)))) { 
                    //$NON-NLS-1$ //$NON-NLS-2$
                if(m_rb_SPR_Enabled.isSelected()) {
                    pm.setSPRSetting("1"); //$NON-NLS-1$
                }else if (m_rb_DynamicLUN.isSelected()) {
                    pm.setSPRSetting("0"); //$NON-NLS-1$
                }
                sprSettingChanged = true;
         }
         if ( sprSettingChanged){
            // The reply comes to m_SSOGlobalListener. Its update callback does nothing, and errors
            // go to portalException.
            diskGroupDelegate.setSharedDiskGlobalAttribute("DSM::ATTR::SCSI_PR_ENABLED", //$NON-NLS-1$
                                              pm.getSPRSetting(),
                                              m_SSOGlobalListener
                                             );
         }
        return null;
	}
	
	
    // resetToDefaults
	protected void resetToDefaults(){
	    // Only the mount point is reset; the SPR radios and pm's SPR setting are left unchanged.
	    pm.resetToDefaultForAllHosts("SHAREDDISK_MOUNT_POINT");	
	}
    
    // onValidatePage
	protected boolean onValidatePage(){
	    // The empty check must come first, because charAt(0) below would throw on an empty string.
	    if (m_defaultMountPoint.getText().length()==0){
              AttentionDialog d = new AttentionDialog(
                hpd,
                ERROR_RequiredEntryAbsent,
                LB_Array_Disk_Type); // set caption with the proper reference to ConfigObject title for this node
              d.setVisible(true);
              d.dispose();
              // Focus goes back to the field so the user can correct it after closing the dialog.
              m_defaultMountPoint.requestFocus();
              return (false);
        }
        
        // The path must start with '/'; "/mnt/x" passes and "mnt/x" is rejected.
        if (m_defaultMountPoint.getText().charAt(0) != '/'){
              AttentionDialog d = new AttentionDialog(
                hpd,
                ERROR_InValid_First_Char,
                LB_Array_Disk_Type); // set caption with the proper reference to ConfigObject title for this node
              d.setVisible(true);
              d.dispose();
              m_defaultMountPoint.requestFocus();
              return (false);
        }
        return (true);   
	}
	
    protected void getTransferable() {
        // Starts a fresh server fetch of the SPR attribute, which also assigns diskGroupDelegate.
        m_SSOGlobalListener.fetchGlobalAttribute();    
    }
    
   // inner class for listeners to the portal

    private class SSOGlobalAttrListener implements SSOGlobalAttrModelListener {
        /**
         * Holds the last value this listener fetched; it starts empty.
         */
        String settingVal = ""; //$NON-NLS-1$
        public SSOGlobalAttrListener(){}

        public void fetchGlobalAttribute() {
            // Sets the enclosing panel's serverPortal and diskGroupDelegate fields, which
            // updateChangedProperties uses later.
            serverPortal = HPDManager.getServerPortal();
            diskGroupDelegate = serverPortal.getDiskGroupDelegate();
             diskGroupDelegate.fetchSharedDiskGlobalAttribute("DSM::ATTR::SCSI_PR_ENABLED", this); //$NON-NLS-1$
        }
    
        public void portalException(PortalExceptionEvent event) {
            // Shows the portal's status code and message under this node's title.
            CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), 
            event.getPortalException().getStatusCode(), 
            new String[] {
                event.getPortalException().getMessage()
            }
            );
        }
    
        public void globalAttrSettingFetched(SSOGlobalAttrEvent event) {
            settingVal = event.getGlobalAttributeSetting();
            // Storing the value in pm lets refreshUI select a radio and gives
            // updateChangedProperties its baseline.
            pm.setSPRSetting(settingVal);    // save it in master server model
            refreshUI(true); 
        }
        public void globalAttrSettingUpdated(SSOGlobalAttrEvent event) {
           //Not implemented, We dont need to handle this call
        }
    }
}

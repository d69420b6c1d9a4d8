/*
 * Host-properties page for SharePoint backup settings: it builds a one-column form for the
 * SharePoint user name and password, the pre-backup consistency check, the continue-on-error
 * option and the granular proxy server, loads them from the property manager pm, validates them
 * and writes them back. Key listeners set the changed flags. refreshPanel clears those flags, and
 * updateChangedProperties reads them, so only edited credentials and proxy text are saved.
 * Credentials are shown and saved only when exactly one host is selected. The other settings apply
 * to all selected hosts and show a blank or tri-state value when the hosts differ. onValidatePage
 * may send the credentials to the server through a host-properties delegate; guiKey is shared,
 * since validation replaces it and saving reuses it when set.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.server.VMangle;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public class SharePoint extends ConfigObject implements LocalizedConstants, HPConstants {
   private String title = SS_SharePoint; 
   private CommonLabel clUserID;
   private CommonLabel clPassword;
   private CommonLabel clConsistencyCheckBefore;
   private CommonLabel clProxyServer;
   TriStateTextField userNameTF;
   TriStateTextField ctfProxyServer;
   LightComboBox lcbConsistencyCheckBefore;
   JPasswordField passwordTF;
   TriStateCheckBox tcbContinueBkup;
   /**
    * First selected host name, and that name plus a dot, used as the prefix of per-host property
    * keys; for host "hostA" the user name is read from "hostA.SHAREPOINTV2_USERID".
    */
   private String hName_; 
   private String hNameDot_;
   /**
    * These flags are set by the key listeners on the password, user name and proxy fields and
    * cleared by refreshPanel and updateChangedProperties; they decide which of those values are
    * written or validated.
    */
   private boolean passWordChanged;
   private boolean userNameChanged;
   private boolean proxyChanged;
   /**
    * False until the first character is typed into the password field, so the placeholder text is
    * cleared once and earlier non-character keys do not count as a change.
    */
   private boolean firstKeyTyped;
   private HostnameValidator hostnameValidator = new HostnameValidator();
   public static final char invalidCharacters[] = {'@', '$', '\\', '/',
          '"', ':',  ';',  '#', '*',    ',', '|'};
   /**
    * Key passed to VMangle for the password; null until a password is saved or credentials are
    * validated, and then reused by later saves from this page.
    */
   private String guiKey = null;
   public static char[] ch = {'\0'};
   /**
    * A one-character string holding '\0', built from ch; it is written as both the password and
    * its key when the user name is cleared.
    */
   public static String EMPTY_STRING = String.copyValueOf(ch);

   SharePoint(HPD hpd) {
      super(hpd);
   }
   
   /**
    * Builds the form and wires the change-tracking listeners; the fields created here are the ones
    * refreshPanel fills and updateChangedProperties reads, so it must run before either.
    */
   protected JPanel getMyDisplayComponent() {
      clUserID = new CommonLabel(LBc_SharePoint_User_name);
      clPassword = new CommonLabel(LBc_Password);
      
      userNameTF = new TriStateTextField("", 30);
      clUserID.setLabelFor(userNameTF);
      
      clProxyServer = new CommonLabel(LB_SharePointGranularProxyServer);
      ctfProxyServer = new TriStateTextField("", 30);
      clProxyServer.setLabelFor(ctfProxyServer);
      
      // The proxy field starts as a plain text field; refreshPanel turns on tri-state behavior
      // when the hosts hold different values.
      ctfProxyServer.setTriStateBehavior(false);
      // Any key press, release or typed character marks the proxy as changed, even a key that
      // leaves the text as it was.
      ctfProxyServer.addKeyListener(new KeyListener() {
              public void keyPressed(KeyEvent evt) {
                     proxyChanged = true;
               }
              public void keyReleased(KeyEvent evt) {
                     proxyChanged = true;
              }
              public void keyTyped(KeyEvent evt) {
                     proxyChanged = true;
              } 
       });
      userNameTF.setTriStateBehavior(false);
      userNameTF.addKeyListener(new KeyListener() {
              public void keyPressed(KeyEvent evt) {
                     userNameChanged = true;
               }
              public void keyReleased(KeyEvent evt) {
                     userNameChanged = true;
              }
              public void keyTyped(KeyEvent evt) {
                      // Typing in the user name blanks the password field unless a new password
                      // was already typed, so the stored-password placeholder is not kept for
                      // another user.
                      if (!passWordChanged)
                           passwordTF.setText("");
                      userNameChanged = true;
              } 
       });
       passwordTF = new JPasswordField("", 30);
       clPassword.setLabelFor(passwordTF);
       passWordChanged = false;
       firstKeyTyped = false;
       passwordTF.addKeyListener(new KeyListener() {
              // Pressed and released events only count after the first typed character, so a
              // navigation or modifier key pressed before typing does not mark the password
              // changed.
              public void keyPressed(KeyEvent evt) {
                     if (firstKeyTyped) passWordChanged = true;
               }
              public void keyReleased(KeyEvent evt) {
                     if (firstKeyTyped) passWordChanged = true;
              }
              public void keyTyped(KeyEvent evt) {
                     passWordChanged = true;
                  // clear the "default" placeholder text on the first typed key
                  if (!firstKeyTyped) {    
                   passwordTF.setText("");
                   firstKeyTyped = true;
                  }
                      
               } 
       });

      clConsistencyCheckBefore = new CommonLabel(LBc_ConsistencyCheckBefore);
      lcbConsistencyCheckBefore = new LightComboBox();
      // Item order matters because the selected index is what gets stored: None is 0, the check
      // without indexes is 1 and the check with indexes is 2.
      lcbConsistencyCheckBefore.addItem(LB_None);
      lcbConsistencyCheckBefore.addItem(LB_FullCheckWithOutIndexes);
      lcbConsistencyCheckBefore.addItem(LB_FullCheckWithIndexes);
      lcbConsistencyCheckBefore.setPreferredSize(new Dimension(30, 20));

      tcbContinueBkup = new TriStateCheckBox(BT_ContinueBkup);
      tcbContinueBkup.setTriStateBehavior(false);

      // Labels get a large top gap that separates each label/field pair, fields get a bottom gap,
      // and the check box is indented.
      Insets insetLB  = new Insets(25, 5,  2, 5);
      Insets insetsTF  = new Insets(0,  5, 10, 5); 
      Insets insetsCB  = new Insets(0,  15, 0, 25); 

    //Insets for the proxy server label and textfield.
      Insets insetLB2  = new Insets(15, 5,  2, 5);
      Insets insetsTF2  = new Insets(0,  10, 10, 5);
       
      JPanel panel = new JPanel(new GridBagLayout());
      // Every control sits in column 0, one per row from 0 to 8: the label and field for the user
      // name, then for the password, then for the consistency check, then the check box, then the
      // proxy label and field.
      GUIHelper.addTo(panel, clUserID, 
                      0, 0, 1, 1, 
                      0, 0, 
                      GridBagConstraints.WEST, 
                      GridBagConstraints.NONE, 
                      insetLB, 
                      0 ,0);
      GUIHelper.addTo(panel, userNameTF, 
                      0, 1, 1, 1, 
                      0, 0, 
                      GridBagConstraints.WEST, 
                      GridBagConstraints.HORIZONTAL, 
                      insetsTF, 
                      0 ,0);
      GUIHelper.addTo(panel, clPassword, 
                      0, 2, 1, 1, 
                      0, 0, 
                      GridBagConstraints.WEST, 
                      GridBagConstraints.NONE, 
                      insetLB, 
                      0 ,0);
      GUIHelper.addTo(panel, passwordTF, 
                      0, 3, 1, 1, 
                      0, 0, 
                      GridBagConstraints.WEST, 
                      GridBagConstraints.HORIZONTAL, 
                      insetsTF, 
                      0 ,0);
      GUIHelper.addTo(panel, clConsistencyCheckBefore, 
                      0, 4, 1, 1, 
                      0, 0, 
                      GridBagConstraints.WEST, 
                      GridBagConstraints.NONE, 
                      insetLB, 
                      0 ,0);
      GUIHelper.addTo(panel, lcbConsistencyCheckBefore,  
                      0, 5, 1, 1, 
                      0, 0,
                      GridBagConstraints.WEST, 
                      GridBagConstraints.HORIZONTAL, 
                      insetsTF, 
                      0 ,0);
      GUIHelper.addTo(panel, tcbContinueBkup,  
                      0, 6, 1, 1, 
                      0, 0,
                      GridBagConstraints.WEST, 
                      GridBagConstraints.HORIZONTAL, 
                      insetsCB, 
                      0 ,0);
      
      GUIHelper.addTo(panel, clProxyServer, 
                      0, 7, 7, 1, 
                      0, 0, 
                      GridBagConstraints.WEST, 
                      GridBagConstraints.NONE, 
                      insetLB2, 
                      0 ,0);
      GUIHelper.addTo(panel, ctfProxyServer,  
                      0, 8, 1, 1, 
                      0, 0, 
                      GridBagConstraints.WEST, 
                      GridBagConstraints.HORIZONTAL, 
                      insetsTF2, 
                      0 ,0);
                                
      return panel;
   }

   protected int getNodeID() {
      return 40;
   }

   String getDisplayName() {
      return title;
   }

   public ImageIcon getImageIcon() {
      return new ImageIcon(URL_GF_SharePoint);
   }

   /**
    * Loads control values from pm. With refreshAll true every control is reloaded; otherwise only
    * the control that last had focus is reloaded, and the method returns after it.
    */
   protected void refreshPanel(boolean refreshAll) {
      hName_ = pm.getFirstHostName();
      hNameDot_ = hName_ + ".";
      

      // Credentials belong to one client, so with several hosts selected the fields are disabled
      // and their text is left unchanged.
      if(pm.getHostCount() > 1) {
          userNameTF.setEnabled(false);
          passwordTF.setEnabled(false);                   
      } else
      {
         if (refreshAll || lastFocus == userNameTF) {
             userNameTF.setText(pm.getProperty(hNameDot_+ "SHAREPOINTV2_USERID"));
             userNameChanged = false;
             if (!refreshAll)
               return;
          }
        if (refreshAll || lastFocus == passwordTF) {
           // The stored password is never shown. If it differs from the default, the field shows
           // the literal text "default" as a placeholder; otherwise the field is empty. The flags
           // are reset so the placeholder is not saved as a password.
           if (!pm.getProperty(hNameDot_+ "SHAREPOINTV2_PASSWORD").equals(HPDManager.getDefaultProperty(hNameDot_+ "SHAREPOINTV2_PASSWORD")))
               passwordTF.setText("default");
           else
               passwordTF.setText("");
           passWordChanged = false;
           firstKeyTyped   = false;
           if (!refreshAll)
               return;
        }
     }

         if (refreshAll || lastFocus == lcbConsistencyCheckBefore) {
           try {
              // When all hosts agree, a blank last item left from an earlier mixed state is
              // removed, and the stored number selects the item; for example "1" selects the full
              // check without indexes.
              if (pm.isPropertySame("SHAREPOINTV2_DBCC_CHK_PREBKUP")) {
                 String obj = (String) lcbConsistencyCheckBefore.getItemAt(lcbConsistencyCheckBefore.getItemCount()-1); 
                 if (obj.trim().equals(""))
                     lcbConsistencyCheckBefore.removeItem(obj); 
                  int val = Integer.parseInt(pm.getProperty(hNameDot_ + "SHAREPOINTV2_DBCC_CHK_PREBKUP"));
                  lcbConsistencyCheckBefore.setSelectedIndex(val);
              }
              else {
                  // The hosts differ, so a blank item is appended and selected;
                  // updateChangedProperties skips the blank selection, so no value is written.
                  lcbConsistencyCheckBefore.addItem("");
                  lcbConsistencyCheckBefore.setSelectedItem("");
              }
           }
           catch(NumberFormatException ne) {
              //fall back to the default value, or to the first entry if that is not a number
              try {
                 lcbConsistencyCheckBefore.setSelectedIndex(Integer.parseInt(HPDManager.getDefaultProperty("SHAREPOINTV2_DBCC_CHK_PREBKUP")));
              }
              catch(NumberFormatException nfe) {
                   lcbConsistencyCheckBefore.setSelectedIndex(0);
              }
           }
           if (!refreshAll)
             return;
           }

          if (refreshAll || lastFocus == tcbContinueBkup)
          {
             // A shared value shows as checked only when it is "1". Differing values switch on
             // tri-state and set state 1, which updateChangedProperties treats as leave unchanged.
             if (pm.isPropertySame("SHAREPOINTV2_DBCC_CONT_ONERR"))
             {
                tcbContinueBkup.setTriStateBehavior(false);
                tcbContinueBkup.setSelected(pm.getProperty(hNameDot_+ 
                                            "SHAREPOINTV2_DBCC_CONT_ONERR").equals("1"));
             }
             else
             {
                tcbContinueBkup.setTriStateBehavior(true);
                tcbContinueBkup.setState(1);
             }

             if (!refreshAll)
                return;
           }

         // On a full refresh a hidden proxy field is left alone. When the hosts differ, the text
         // is kept and tri-state behavior is turned on.
         if ((refreshAll && ctfProxyServer.isVisible()) || lastFocus == ctfProxyServer)
         {
            if (pm.isPropertySame("SHAREPOINT_GRANULAR_PROXY_SERVER"))
            {
              ctfProxyServer.setText(pm.getProperty(hNameDot_+ 
                                 "SHAREPOINT_GRANULAR_PROXY_SERVER"));
              ctfProxyServer.setTriStateBehavior(false);
            }
            else {
              ctfProxyServer.setTriStateBehavior(true);
            }
            proxyChanged = false;
         }


   }

   /**
    * Writes edited values to pm for every selected host and returns null. Credentials are written
    * only when exactly one host is selected, and only when their change flags are set.
    */
   String updateChangedProperties() {
         int intVal = 0;
         String strVal = null;

    String mangledPasswd = null;
      if(pm.getHostCount() == 1)
      {
            if (userNameChanged) {
          strVal  = userNameTF.getText().trim();
            pm.setPropertyForAllHosts("SHAREPOINTV2_USERID", strVal);
                        // Clearing the user name also clears the stored password and its key. It
                        // also clears the password flags, so the block below does not store a
                        // password for an empty user.
                        if("".equals(strVal)) {
                           guiKey = EMPTY_STRING;
                           mangledPasswd = EMPTY_STRING;
                           pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD", mangledPasswd);
                           pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD_KEY", guiKey);
                            passWordChanged = false;
                            firstKeyTyped = false;
                        }

            userNameChanged = false;
        }

            if (passWordChanged) {
       // Reuses a key made during validation; a new random hex key is made only when none exists
       // yet.
       if(guiKey == null)
       	guiKey = SharedUtil.generateRandomNumInHex();

       char[] passwdArr = passwordTF.getPassword();
                        strVal  = String.copyValueOf(passwdArr);
        // The password is stored only in mangled form, together with the key used to mangle it.
        mangledPasswd = VMangle.mangle("<password-mangle-key>",guiKey,strVal);
                pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD",mangledPasswd);
                pm.setPropertyForAllHosts("SHAREPOINTV2_PASSWORD_KEY",guiKey);
                        passWordChanged = false;
                        firstKeyTyped = false;
          }
      }

      if (lcbConsistencyCheckBefore.getSelectedItem() != "") {
         intVal = lcbConsistencyCheckBefore.getSelectedIndex();
         pm.setPropertyForAllHosts("SHAREPOINTV2_DBCC_CHK_PREBKUP", intVal+"");
      }

      // State 1 is the mixed state set by refreshPanel. Any other state writes 1 when the box is
      // checked and 0 otherwise.
      if(tcbContinueBkup.getState() != 1)
      {
            if(getYesNo(tcbContinueBkup.isSelected()) == "YES")
               intVal = 1;
            else
               intVal = 0;
            pm.setPropertyForAllHosts("SHAREPOINTV2_DBCC_CONT_ONERR", intVal + "");
      }

      //only persist the SharePoint Granular proxy server property if
      //the field is visible, not in tri-state and was edited.
      if (ctfProxyServer.isVisible() && !ctfProxyServer.isTriState() && proxyChanged)
      {
            pm.setPropertyForAllHosts("SHAREPOINT_GRANULAR_PROXY_SERVER",
                                       ctfProxyServer.getText().trim());
      }
      return null;
   }

   /**
    * Returns false to keep the page open, and checks only when exactly one host is selected. If
    * the server fails the "6.5.4" version check, the user name is only syntax-checked and a
    * not-supported notice is shown. Otherwise, edited credentials are validated on the server.
    */
   protected boolean onValidatePage() {
            if(pm.getHostCount() == 1) {
                String strVal;
                strVal  = userNameTF.getText().trim();
                if(!HostGenderInfoProvider.isHostVersionCompatible(hpd.getUIArgumentSupplier().getSubject(),
                                                  hpd.getUIArgumentSupplier().getServerName(),"6.5.4")) {

                  String strValFiltered = strVal.replace('*', 'a');
                  String strValFinal = strValFiltered.replace('\\', 'a').replace('/', 'a');
                  boolean  b = hostnameValidator.isValid(strValFinal);
                  if (!b &&  strVal.length() != 0) {
                     AttentionDialog    d =
                                  new AttentionDialog(hpd,
                                                      ERROR_Invalid_user_name_Please_enter_again,
                                                      DG_InvalidClientName);

                     d.setSize(500, 100);
                     d.setVisible(true);
                     d.dispose();
                     userNameTF.requestFocus();
                     return false;
                  }    
                  
                  AttentionDialog    d1 =
                      new AttentionDialog(hpd,
                                          ERROR_SharePoint_UnSupported,
                                          DG_SharePoint_Credential_Validation);
                  d1.setSize(500, 100);
                  d1.setVisible(true);
                  d1.dispose();
                  return true;
                }
                
                // Server validation runs only when the user name or password was edited since the
                // last refresh or save.
                if ((userNameChanged || passWordChanged)
                     && !validateSharePointCredential())
                    return false;
           }
           return true;
   }
   
   /**
    * An empty user name passes, and a blank password with a user name fails with a message.
    * Otherwise the password is mangled with a new random key and sent, with the client and server
    * names, for server-side checking.
    */
   private boolean validateSharePointCredential() {
        String clientName = pm.getFirstHostName();
        String masterServer = HPDManager.getUIArgumentSupplier().getServerName();
        String userName =  userNameTF.getText().trim();
        String passwordTFValue = passwordTF.getText().trim();

        // An empty user name needs no validation
        if("".equals(userName)){
    		return true;
    	}
        
        // If password is blank and username is not blank then return false
        if("".equals(passwordTFValue)){
     	   AttentionDialog.showMessageDialog(hpd,
                    ERROR_Invalid_Password,
                    ERROR_Invalid_Input,
                    JOptionPane.OK_OPTION);
     	   passwordTF.requestFocus();
     	   return false;
        }
	
    	// This key replaces guiKey, so a later save mangles the password with the same key that
    	// was sent for validation.
    	guiKey = SharedUtil.generateRandomNumInHex();
        String passWord = VMangle.mangle("<password-mangle-key>",guiKey,passwordTF.getText().trim()); 
        
        CredentialInfo credentailInfo = new CredentialInfo(clientName,
                masterServer, userName, passWord, guiKey);
        return getSharePointCredentialsValidation(credentailInfo);
   }

   /**
    * Method getSharePointCredentialsValidation.
    * @param credentailInfo - SharePoint Related credential information
    * @return boolean value for Sharepoint host Credential Validation status
    */
   private boolean getSharePointCredentialsValidation(CredentialInfo credentailInfo) {
        // Only status 0 counts as valid. A non-zero status shows that status and the server's
        // error text, a null result shows a generic invalid-credential message, and a
        // PortalException shows its own message; each failure returns false.
        CredentialsValidationInfo sharePointValidationInfo = null;
        HostPropertiesDelegate hostPropsDelegate = getHostPropertiesDelegate();
        try{
            sharePointValidationInfo = hostPropsDelegate
                    .validateCredential(
                            credentailInfo,
                            CredentialsValidationInfo.CredentialsValidationType.SHAREPOINT);

            if(sharePointValidationInfo != null) {
                if (sharePointValidationInfo.getStatus() == 0) 
                   return true;
                   Debug.println(4,"SharePoint isSPSCredentialsValid --> objSPSCredentialsHolder.value.status  ");
                   String[] arguments = {
                             sharePointValidationInfo.getStatus()+"",
                             sharePointValidationInfo.getErrorString()};

            AttentionDialog    d =
                     new AttentionDialog(hpd,
                                      SharedUtil.format(ERROR_Credential_Validation,arguments),
                                      DG_SharePoint_Credential_Validation);
            d.setSize(500, 100);
            d.setVisible(true);
            d.dispose();
            return false;
            }else {
                 Debug.println(4,"SharePoint isSPSCredentialsValid --> Invalid_SharePointServerCredential ");
                 AttentionDialog    d =
                        new AttentionDialog(hpd, SharedUtil.format(ERROR_Invalid_Credential, "sharePoint"),
                                            DG_SharePoint_Credential_Validation);
                 d.setSize(500, 100);
                 d.setVisible(true);
                 d.dispose();
                 return false;
                }
               
        }catch (PortalException exp) {
            AttentionDialog    d =
                   new AttentionDialog(hpd, exp.getLocalizedMessage(),
                                       DG_SharePoint_Credential_Validation);
            d.setSize(500, 100);
            d.setVisible(true);
            d.dispose();
            return false;
        }
   }   

   /**
    * Method getHostPropertiesDelegate.
    * @return HostPropertiesDelegate
    */
   private HostPropertiesDelegate getHostPropertiesDelegate() {
        // The portal is looked up for the current subject and server on every call.
        ServerPortal serverPortal_ = PortalControl.getServerPortal(
                HPDManager.getUIArgumentSupplier().getSubject(),
                HPDManager.getUIArgumentSupplier().getServerName());
        HostPropertiesDelegate hostPropertiesDelegate=
                                      serverPortal_.getHostPropertiesDelegate();
        return hostPropertiesDelegate ;
   }

   /**
    * Reloads the controls, then resets the six SharePoint keys to their defaults on every selected
    * host.
    */
   protected void resetToDefaults() {
      refreshPanel(true);
      pm.resetToDefaultForAllHosts("SHAREPOINTV2_DBCC_CONT_ONERR");
      pm.resetToDefaultForAllHosts("SHAREPOINTV2_DBCC_CHK_PREBKUP");
      pm.resetToDefaultForAllHosts("SHAREPOINT_GRANULAR_PROXY_SERVER");
      pm.resetToDefaultForAllHosts("SHAREPOINTV2_USERID");
      pm.resetToDefaultForAllHosts("SHAREPOINTV2_PASSWORD");
      pm.resetToDefaultForAllHosts("SHAREPOINTV2_PASSWORD_KEY");
   }
}

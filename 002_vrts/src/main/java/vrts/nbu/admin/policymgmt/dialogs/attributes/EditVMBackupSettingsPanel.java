/*
 * Provides an optional policy-editor tab that hosts a VMBackupExcludePanel filling the whole grid
 * and forwards almost every call to it. The tab is allowed only for policy type 40 when feature
 * toggle 1 is enabled for the server given through setServer, so setServer should run before
 * isTabAllowed. showTab loads the settings into the inner panel. The validation, change and
 * parameter methods return the inner panel's answers, and snapshot arguments reach
 * EditAttributesPanel only while the tab is visible.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.VMBackupExcludePanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditVMBackupSettingsPanel extends ClassVariableBaseEditPanel implements 
            EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString, NBUConstants, 
            FrozenImageLocalizedStrings, BackupPoliciesConstants
{
    private VMBackupExcludePanel _backupSettingsPanel=null;
    private EditAttributesPanel editAttributesPanel;
    
    /**
     * Server name used for the feature toggle check; it stays null until setServer is called.
     */
    private String serverName = null;
    
    public EditVMBackupSettingsPanel(BackupPoliciesView view, PolicyInfo pi, 
                                     EditAttributesPanel attrpanel, Dimension spTabDim)
    {
        super(view);
        this.setLayout(new GridBagLayout());
        
        editAttributesPanel=attrpanel;
                               
        _backupSettingsPanel =new VMBackupExcludePanel(pi,spTabDim);
       
        // Placed at column 0, row 1 with full weight and BOTH fill, so the inner panel takes all
        // of the tab's space.
        GUIHelper.addTo(this, _backupSettingsPanel, 0, 1, 1, 1,
                        1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0);                        
      
    }
    
 
    public void setClassVariables(ClassNode cn)
    {
       super.setClassVariables(cn);              
    }    
  
    @Override
    public void cleanupTab() {   
    }
   
  
    @Override    
    public String getHelpID() {
      // Help topic ID for this tab.
      return "IDD_VMDK_EXCLUDE_DISKS_TAB";
    }
    

    public void showTab() {  
        // Each show reloads the settings into the inner panel, and cleanupTab does nothing to undo
        // this.
        _backupSettingsPanel.setVMBackupSettings();
    }
         
   public void updateSnapShotMethodArgs(Properties snapshotArguments) {
          
      // Calls made while the tab is hidden are ignored, and the given Properties object is passed
      // straight to the attributes panel.
      if (isVisible()) {
        editAttributesPanel.setSnapshotMethodArgs(snapshotArguments);
      }
    }  
  
   
   public void setServer(String serverName)
   {
	   this.serverName = serverName;
   }
   
   private boolean isBackupExcludeTabAllowed() {
		boolean retval = false;
		
		ClassNode cn=getClassNode();
		if (cn !=null)
		{
			int seltype = cn.getClassType();		
			// Both the policy type check and the server feature check must pass; a null class node
			// gives false.
			if (seltype == 40 && FeatureToggle.isFeatureEnabled(1, serverName)) 
			{
				retval = true;
			}
		}
		
		return retval;
   }

    public boolean isTabAllowed()
    {
        return isBackupExcludeTabAllowed();
    }
    
    public Properties fillVmBackupSettingsParameters()
    {
       // Returns whatever Properties the inner panel builds from its current entries.
       return _backupSettingsPanel.fillVmBackupSettingsParameters();
    }
    
    public boolean validateInput()
    {
    	return _backupSettingsPanel.validateInput();    	
    }
    
    
    public boolean validateVMBackupSettings(boolean displayError)
    {
    	// displayError is forwarded unchanged, and the inner panel decides whether to show the
    	// error.
    	return _backupSettingsPanel.validateVMBackupSettings(displayError);
    }  
    
    
    
   public String getVMBackupSettingsError()
   {
	   return _backupSettingsPanel.getVMBackupSettingsError();
   }  
   
   
   public boolean hasVMBackupSettingsChanged()
   {
	   return _backupSettingsPanel.hasVMBackupSettingsChanged();	  	  
   }  
   
   
 
   public boolean isApplyButtonAllowed()
   {
       // return true always for Apply button to be enabled. 
       return true;
   }  
    
   
  public boolean hasVMWareInfoChanged() {	
	boolean result = false;
    // The attributes are read only for the null check below; if getClassNode returns null, this
    // line throws NullPointerException.
    AttributesNode classNode = super.getClassNode().getAttributes();
	if (classNode != null && _backupSettingsPanel.hasVMBackupSettingsChanged())
	{
		result = true;
	}	
    return result;
  }

@Override
public int getTabIndex() {
	// Fixed position of this tab in the policy dialog.
	return 5;
}
  

 
}

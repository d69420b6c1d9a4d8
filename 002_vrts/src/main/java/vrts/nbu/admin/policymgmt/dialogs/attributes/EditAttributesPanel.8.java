package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.Date;
import java.util.List;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.ClientNameValidator;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString,
        BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider,
        IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants,
        vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants
{

	/**
	 * This is the node that haveAttributesChanged() with no argument and
	 * havePreferredServersChanged() compare against. While it is null, haveAttributesChanged()
	 * returns false.
	 */
	private AttributesNode attributesNode = null;
	
	/// Instance data
	
	/**
	 * stores the class type of the backup selection
	 */
	private int selectedClassType = -1;
	
	/**
	 * Its selected item's text is mapped to a class type through the rules in getClassType().
	 */
	private ClassTypeComboBox classTypeComboBox;
	
	/**
	 * This list is compared with the node's list only when both are non-null.
	 */
	private List<SecondarySnapshotMethod> secondarySnapshotMethods;
	
	private PreferredServerEditor preferredServerEditor;

    
	/// Protected methods 
	
    /**
     * Validate the VM proxy server name.
     *
     * @return the error message to display, or null if the name is valid
     */
    private String validateVMProxyServer() {
    	
    	String errorMessage = null;
    	
    	// Should not check VM Proxy name when selectedClassType == 40 and visible
    	if ( selectedClassType == 40 ) {
    		if ( isVisible() ) {
    			return null;
    		}
    		// Check VMware attribute panel
    		EditVMWarePanel editVMPanel = ((EditClassDialog)view).getVMPanel();
    		if ( selectedClassType == 40 && !editVMPanel.tabLoadComplete ){
    			return null;
    		}
    		
    	}
        // To be checked only when the VMProxy check box is checked
        if (isUseVirtualMachine()) {
        	
	        String vmProxy = getVMProxyServerName();
	        
	        // Create a client-name validator to verify the VMProxyServer Name
	        ClientNameValidator clientValidator = new ClientNameValidator() {
	        	// This method returns the blank name error message for the vm proxy server
	        	protected String getBlankNameMsg() {
	        		return BLANK_VMPROXY_MSG; 
	        	}
	        	// This method returns the error message for a vm proxy server name that has spaces in it
	        	protected String getSpacesInNameMsg() {
	        		return SPACES_IN_BLANK_VMPROXY_MSG;
	        	}
	        };
	
	        try {
	        	// Use the validator to check the name
	        	clientValidator.validate(vmProxy);
	        } catch (NodeNameException ex) {
	            // The validator's exception message becomes the returned error text. A name that
	            // passes leaves errorMessage null.
	            errorMessage = ex.getMessage();
	        }
        }
        
        return errorMessage;
    }

    /// Public methods 
    

    /** 
     * Determine if any of the edited attributes have changed. 
     * @return true if any of the edited attribute parameter have changed, 
     * false otherwise.
     */
    public boolean haveAttributesChanged() {
    	    	
        // Delegates with the panel's own node, so a panel with no node loaded reports no change.
        return haveAttributesChanged(attributesNode);
    }

    public boolean haveAttributesChanged(AttributesNode node) {
    	
    	// Checks run in a fixed order and return at the first difference, so the debug trace names
    	// only that first change. A null node always gives false.
    	if (node != null) {

            // check the class type first
            int newClassType = getClassType();
            if ( newClassType != node.getClassType() ) {
            	// A type of -1 (no rules, or no match for the selected item) is not reported as a
            	// change. The later checks still run.
            	if (newClassType >= 0) {
	            	if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new class type" );
	                }	
	            	return true;
            	}
            }
            
            // Return true if the storage unit changed.
                    
            if (BackupPoliciesUtil.areStorageUnitsDifferent(getStorageUnits(), node.getStorageUnits())) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "hasScheduleChanged(): new storage unit" );
                }	
            	return true;
            }

            if(node.isResidenceSS() != isResidenceSS()) {
                return true;
            }
            
            // Return true if a volume pool was changed.

            if (BackupPoliciesUtil.areVolumePoolsDifferent(getVolumePools(), node.getVolumePools())) {
	        	if (Debug.doDebug(DEBUG_LEVEL)) {
	                debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new  pool(s)" );
	            }	
	            return true;
            }
            
            // Return true if a share group was changed.

            if (BackupPoliciesUtil.areShareGroupsDifferent(getShareGroups(), node.getShareGroups())) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new  share group(s)" );
                }	
                return true;
            }
            
            // Has the checkpoint restart state changed?
            
            if (getCheckpointRestart() != node.getCheckpointRestart()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new checkpoint restart state" );
                }	
                return true;
            }
            
            // Has the Data Classification changed?
            String newDataClass = this.getDataClassification();
            // "*NULL*" stands in for null on both sides. Null against null is then equal, and null
            // against a real value differs without a NullPointerException.
            if ( newDataClass == null ) newDataClass = "*NULL*";
            String oldDataClass = node.getDataClassification();
            if ( oldDataClass == null ) oldDataClass = "*NULL*";
            if (!newDataClass.equals(oldDataClass)) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Data Classification" );
                }   
                return true;
            }
            
            // Has the checkpoint restart interval changed?
            
            if (getCheckpointRestartInterval() != node.getCheckpointRestartInterval()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new checkpoint restart interval" );
                }	
                return true;
            }
            
            // Has the priority changed?
            
            try {
            	if (getPriority() != node.getPriority()) {
	            	if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new priority" );
	                }	
	                return true;
	            }
            } catch (NumberFormatException ex) {
            	// a priority that is not a number counts as a change
            	// when a rule is set
            	if (rule != null) {
            		return true;
            	}
            }
            
            // Has the max jobs per class changed?
            
            if (getMaxJobsPerClass() != node.getMaxJobsPerClass()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new max jobs per class" );
                }	
                return true;
            }
            
            // Has the exchange database backup source changed?
            
            if (getExchangeDatabaseBackupSrc() != node.getExchangeDbBackupSrc()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): exchange db backup source per class" );
                }	
                return true;
            }
            
            // Has the keyword phrase changed?
            
            String keyword = getKeywordPhrase();
            if ( keyword == null ) keyword = "";
            // Only the edited phrase is trimmed. A stored phrase with leading or trailing spaces
            // never equals its trimmed form, so it always reports a change.
            keyword = keyword.trim();
                        
            String oldKeyword = node.getKeywordPhrase();
            if ( oldKeyword == null ) oldKeyword = "";
            
            if (!keyword.equals(oldKeyword)) {
              	if (Debug.doDebug(DEBUG_LEVEL)) {
            		 debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new keyword phrase " 
            		 		+ keyword + ", old keyword = " + oldKeyword);
            	}	
            	return true;
            }
            
            // Has the active state changed?
	            
           if (getActive() != node.getActive()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new active state" );
                }	
                return true;
            }           
            
            // Has the follow NFS changed?
            
            if (getFollowNFS() != node.getFollowNFSMounts()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                	debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new follow NFS state" );
                }	
                return true;
            }

            // Has the cross mount points changed?
            
            if (getCrossMountPoints() != node.getCrossMountPoints()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                     debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new cross mount points state" );
                }  
                return true;
            }

            // Has the Bare metal restore changed?
            
            if (getBareMetalRestore() != node.getBareMetalRestore()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                     debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): bare metal restore flag " );
                }  
                return true;
            }
            
            // Has the true image restore changed?
            
            if (getTrueImageRecovery() != node.getTrueImageRecovery()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new true image recovery state" );
                }	
                return true;
            }
            
            // Has the image recovery move detection state changed ?
            
            if (getTIRMoveDetection() != node.getTIRMoveDetection()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new true image recovery move detection state" );
                }   
                return true;
            }

            // Has the compression state changed?
            
            if (getCompression() != node.getCompression()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new compression state" );
                }	
                return true;
            }
            
            // Has the encryption state changed?
            
            if (ClassAttributeRule.encryptionIntToBoolean(getEncryption())
                != ClassAttributeRule.encryptionIntToBoolean(node.getEncryption())) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new encryption state" );
                }	
                return true;
            }
            
            // Has the block level incremental state changed?
            
            if (getBlockLevelIncr() != node.getBlockLevelIncr()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new bli state" );
                }   
                return true;
            }
            
            // Has the concurrent data streams state changed?
            
            if (getConcurrentDataStreams() != node.getConcurrentDataStreams()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new concurrent data streams state" );
                }   
                return true;
            }            
            
            // Has the ifrfr state changed?
            
            if (getIFRFR() != node.getIfrfr()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new IFRFR state" );
                }   
                return true;
            }
            
            // Has the sharepoint granular restore state changed ?
            
            if (isGranularRestore() != node.isGranularRestore()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new share point granular restore state" );
                }   
                return true;
            }
            // Has the backup Enable Accelerator changed
            
            if (isEnableAccelerator() != node.isEnableAccelerator()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Enable Accelerator state" );
            	}
            	return true;
            }

            // Has the backup Optimized Backup changed
            
            if (isOptimizedBackup() != node.isOptimizedBackup()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Optimized backup state" );
            	}
            	return true;
            }
            
            // Has Dynamic Multi-Streaming changed
            if(isDynamicMultiStreaming() != node.isDynamicMultiStreaming()){
            	if (Debug.doDebug(DEBUG_LEVEL)) {
            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new dynamic multi streaming state" );
            	}
            	return true;	
            }
            
            // Has the number of streams per volume changed ?       
            try {
	            if(getMaximumStreamsPerVolume() != node.getMaximumStreamsPerVolume()) {
	            	if(Debug.doDebug(DEBUG_LEVEL)) {
	            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): Number of streams per volume changed");
	            	}
	            	return true;
	            }
            } catch(NumberFormatException n) {
            	// An unparsable streams-per-volume value is treated like an unparsable priority:
            	// it counts as a change only when a rule is set.
            	if (rule != null) {
            		return true;
            	}
            }
            
     
            // Has the number of files in a batch changed ?
            try {
	            if(getMaximumFilesInBatch() != node.getMaximumFilesInBatch()) {
	            	if(Debug.doDebug(DEBUG_LEVEL)) {
	            		debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): Number of files in a batch changed");
	            	}
	            	return true;
	            }
            } catch(NumberFormatException n) {
            	// Same rule for an unparsable files-in-batch value.
            	if (rule != null) {
            		return true;
            	}
            }
            
            // Has the snapshot state changed?
            // Only compared when the class type is 40 and the retain
            // snapshots state differs as well.
            
            if (getFrozenImage() != node.getFrozenImage() &&
            	newClassType == 40) {
                // A frozen image difference counts here only for type 40, and only when retain
                // snapshots also differs.
                if (getRetainSnapshots() != node.getRetainSnapshots()) {
                	if (Debug.doDebug(DEBUG_LEVEL)) {
                        debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new frozen image state" );
                    }	
                    return true;
                }
            }
            
            if (getRetainSnapshots() != node.getRetainSnapshots()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new retain snapshots state" );
                }	
                return true;
            }
            
            // has the off-host backup changed?
            
            if (getOffhostBackup() != node.getOffhostBackup()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new off-host backup state" );
                }	
                return true;
            }
            
            // has 'use alternate client' changed?
            
            boolean useAlternateClient = getUseAlternateClient();
            
            if (useAlternateClient != node.getUseAlternateClient()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use alternate client state" );
                }	
                return true;
            }
            
            // if 'use alternate client' is set then
            // has the alternate client name changed?
            
            if (useAlternateClient) {
                if (!Util.equal(getAlternateClient(), node.getAlternateClientName())) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new alternate client name" );
	                }	
	                return true;
	            }
            }
            
            boolean useBackupHostPool = getUseBackupHostPool();
            
            if (useBackupHostPool != node.getUseBackupHostPool()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use backup host pool state" );
                }	
                return true;
            }
            
            // if 'use backup host pool' is set then
            // has the backup host pool changed?
            
            if (useBackupHostPool) {
                if (!Util.equal(getBackupHostPool(), node.getBackupHostPool())) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new backup host pool name" );
	                }	
	                return true;
	            }
            }
            
            // has 'use data mover' changed?
            
            boolean useDataMover = getUseDataMover();
            
            if (useDataMover != node.getUseDataMover()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use data mover state" );
                }	
                return true;
            }
            
            // If 'use data mover' is set then
            // has the data mover type changed?
            
            if (getDataMoverType() != node.getDataMoverType() && useDataMover) {
                
                if (Debug.doDebug(DEBUG_LEVEL)) {                    
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new data mover type" );
                }   
                return true;
            }
            
            // has 'use virtual machine' changed?            
            boolean useVirtualMachine = isUseVirtualMachine();
                        
            if (useVirtualMachine != node.isUseVirtualMachine()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new use virtual machine state" );
                }   
                return true;
            }
            
            // If 'use virtual machine' is set then
            // has the virtual machine server name changed?
            // For class type 40 this is only compared once the VMware panel has loaded.
            if ( selectedClassType != 40 ) {
	            if (useVirtualMachine) {        
	                if (!Util.equal(getVMProxyServerName(), node.getVMProxyServerName())) {
		                if (Debug.doDebug(DEBUG_LEVEL)) {                    
		                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new VM Proxy server name" );
		                }   
		                return true;
		             }
	            }
            } else {
            	if ( view instanceof EditClassDialog ) {
	        		EditVMWarePanel editVMPanel = ((EditClassDialog)view).getVMPanel();
	        		if ( editVMPanel.tabLoadComplete ) {	        			
	        			if (useVirtualMachine) {        
	    	                if (!Util.equal(getVMProxyServerName(), node.getVMProxyServerName())) {
	    		                if (Debug.doDebug(DEBUG_LEVEL)) {                    
	    		                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new VM Proxy server name" );
	    		                }   
	    		                return true;
	    		             }
	    	            }
	        		}	        		
            	}            	
            }
            
            
            //has usehypervmachine flag changed ?
            if(isUseHyperVMachine() != node.isUseHyperVMachine()){
            	
            		if (Debug.doDebug(DEBUG_LEVEL)){
            			debugPrintln(DEBUG_LEVEL, "haveAttributesChanged():use HyperV Machine ");
            		}
            		return true;
            }
            
            if(isUseHyperVMachine()) {
            	
            	// If either Hyper-V name is null the names are not compared. The names are
            	// trimmed, so changes only in surrounding spaces are ignored.
            	if(getHyperVMachineName() != null && node.getHyperVMachineName() != null &&
            		!Util.equal(getHyperVMachineName().trim(), node.getHyperVMachineName().trim())) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {                    
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged():use HyperV Machine name ");
                }   
                return true;
                }
            }
            
            // Has the snapshot method changed?
            
            if (BackupPoliciesUtil.areSnapshotMethodsDifferent(getSnapshotMethod(), node.getSnapshotMethod())) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new snapshot method" );
                }   
                return true;
            }
            
            // Has the snapshot method args changed?

            if (BackupPoliciesUtil.areSnapshotMethodArgsDifferent(getSnapshotMethodArgs(), node.getSnapshotMethodArgs())) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new snapshot method args" );
                }   
                return true;
            }
            
            // Has "ignore client secondary (direct) backup" flag changed ?
            
            if (getIgnoreClientDirect() != node.getIgnoreClientDirect()) {
            	if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new ignore client direct state" );
                }	
                return true;
            }
            
            // Has the secondary snapshot method args changed? (only compare if data is available from both sides)

            if (secondarySnapshotMethods != null && node.getSecondarySnapshotMethods() != null) {
            	
                if (!node.getSecondarySnapshotMethods().equals(secondarySnapshotMethods)) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new secondary snapshot method args" );
	                }   
	                return true;
	            }
            }            
            // Have preferred servers changed

            if(havePreferredServersChanged()) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): preferred servers change" );
                }   
                return true;        	        		
            }
                        
            // Has Application protection attribute list changed ?
            // Compared only when this panel is not visible and the VMware panel has loaded
            					
            if ( !isVisible() && view instanceof EditClassDialog ) {
                EditVMWarePanel editVMPanel = ((EditClassDialog)view).getVMPanel();
	            if ( editVMPanel != null  ) {
	    			if (editVMPanel.tabLoadComplete ) {
	    	            if (BackupPoliciesUtil.areApplicationProtectionAttrsDiff(getApplicationProtectionAttrs(),
	                         node.getApplicationProtectionAttrs())) {
	    	                if (Debug.doDebug(DEBUG_LEVEL)) {
	    	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Application Protocol Attributes" );
	    	                }   
	    	                return true;
	    		        }
	    			}
	            }
            }
            
            // Has Oracle RMAN Attributes changed
            
            if ( (!isVisible() || newClassType == 4) && view instanceof EditClassDialog  ) {
            	EditOracleRMANAttributesPanel editOrPanel = ((EditClassDialog)view).getOracleAttributesPanel();	            	
	    		if (editOrPanel.hasAttributesChanged()) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Oracle RMAN Attributes" );
	                }   
	                return true;
	    		}
            }
            
            // Has Microsoft SQL Attributes changed

            if ( (!isVisible() || newClassType == 15) && view instanceof EditClassDialog  ) {
            	EditSqlAttributesPanel editSqlPanel = ((EditClassDialog)view).getSqlAttributesPanel();	            	
	    		if (editSqlPanel.haveAttributesChanged()) {
	                if (Debug.doDebug(DEBUG_LEVEL)) {
	                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new Microsoft SQL Attributes" );
	                }   
	                return true;
	    		}
            }
                       
	    Date oldDate = node.getEffectiveDate();
		Date newDate = getEffectiveDate();
		// Dates are compared in whole seconds, with null and negative times both taken as 0. For
		// example 1500 ms and 1999 ms both become 1 and count as equal, and a null date equals
		// -5000 ms.
		long oldDateValue = (oldDate!=null?oldDate.getTime():0);
		oldDateValue = Math.max(0, oldDateValue)/1000; // Ignores millis
		long newDateValue = (newDate!=null?newDate.getTime():0);
		newDateValue = Math.max(0, newDateValue)/1000; // Ignores millis
		// A date difference counts only when a rule is set and it allows editing the effective
		// date. Otherwise a changed date alone reports no change.
		if((oldDateValue!=newDateValue) && 
		   (rule != null) && rule.effectiveDateEditable)
		{
			if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): new effective date, old date: " + oldDate + ", new date: " + newDate);
            }   
			return true;
		}
    	}
		
		return false;
    }
    
    public boolean havePreferredServersChanged() {

        // This compares against getAttributesNode(), not the node passed to
        // haveAttributesChanged(node). A null list on either side counts as no change.
        if (getAttributesNode().getPreferredExchangeServers() != null) {

            if (preferredServerEditor.getPreferredServers() != null && !compareVectors(getAttributesNode().getPreferredExchangeServers(),
                            preferredServerEditor.getPreferredServers())) {

                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "haveAttributesChanged(): preferred servers list has changed for policy.");
                }

                return true;
            }
        }
        return false;
    }
    
    /**
     * Set this panel to a new set of rules and reload the class types.
     *
     * @param rules new ClassAttributeRules to apply
     */
    public void setRules(ClassAttributeRules rules) {
        // The class types are reloaded after the base class takes the new rules, because
        // getClassType() maps the combo selection through those rules.
        super.setRules(rules);
        initializeClassTypes();
        
    }
    
    /**
     * Get the current class type
     * @return int class type or -1
     */
    public int getClassType() {
    	// Returns the actual class type of the backup selection
    	int classType = -1;
    	// Without rules the type is always -1. Otherwise the rules decide the value for the
    	// selected combo item's text.
    	if (rules != null) {
    		classType = rules.getClassType((String)classTypeComboBox.getSelectedItem());
    	}
    	return classType;
    }


}

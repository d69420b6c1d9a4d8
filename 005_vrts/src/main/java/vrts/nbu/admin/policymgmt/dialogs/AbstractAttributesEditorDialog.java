/*
 * Acts as the base for attribute-editing dialogs: nearly every AttributesEditor method is
 * forwarded to the editor field, which a subclass must set through setEditor before any forwarded
 * call, because a null editor throws NullPointerException. Input checking runs through
 * validateInput, which turns an EditorInputException into an error message and a deferred focus
 * request. performPostValidation can then start a frozen image check. It refuses a second run
 * while one is active, shows a busy animation and hands a SnapshotValidationProvider to a
 * ClassConfigurationValidator. The outcome arrives through validationSucceeded or
 * validationFailed, which hide the animation, forward the result to the caller's listener and
 * clear the in-progress flag.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationCommandProxy;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationProvider;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidator;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.shared.admin.ClassAttributeRules;

public abstract class AbstractAttributesEditorDialog extends EditPanelDialog 
	implements AttributesEditor, ClassConfigurationValidatorListener
{

	/**
	 * The AttributesEditor instance, set by derived classes through
	 * setEditor.  This instance then gets used for all 
	 * attribute editing relevant to the dialog.
	 */
	AttributesEditor editor  = null;

	/**
	 * Supplies the UIArgumentSupplier that acceptFrozenImageConfiguration queries; it may be null,
	 * and that method checks for it.
	 */
	private BackupPoliciesView view;

	public AbstractAttributesEditorDialog(Frame parent, BackupPoliciesView view, boolean modal, int dialogMode) {
		super(parent, modal, dialogMode);
		this.view = view;
	}

	/**
	 * Must be called before any forwarding method or validation; a later call replaces the editor
	 * used by every wrapper, including the queued focus task.
	 */
	void setEditor(AttributesEditor editor) {
		this.editor = editor;
	}

	/**
	 * Wrappers to the AttributesEditor methods.  
	 */
	public void reset() {
		editor.reset();
	}
	
	
	public void setClassVariables( AttributesNode node) {
		editor.setClassVariables(node);
	}
	public AttributesNode getAttributesNode() {
		return editor.getAttributesNode();
	}
	
	public boolean haveAttributesChanged () {
		return editor.haveAttributesChanged();
	}
	
	public boolean haveAttributesChanged (AttributesNode node) {
		return editor.haveAttributesChanged(node);
	}
	
	public void setRules(ClassAttributeRules rules) {
		editor.setRules(rules);
	}


	public void requestLastErrorFocus() {
		editor.requestLastErrorFocus();
	}



	public  int getClassType() { return editor.getClassType(); }


	public  int getCopyCount() { return editor.getCopyCount(); }
	public  void setCopyCount(int copyCount){ editor.setCopyCount( copyCount);}

	public  String[] getStorageUnits() { return editor.getStorageUnits();}
	public void setStorageUnitProvider(StorageUnitDataProvider provider) {
		editor.setStorageUnitProvider(provider);
	}

	
	public  String[] getVolumePools() { return editor.getVolumePools();}
	public void setVolumePools(String[] volumePools) { 
		editor.setVolumePools(volumePools);
	}

	public  boolean[] getFailOnError() { return editor.getFailOnError();}

	public boolean getCheckpointRestart() { return editor.getCheckpointRestart();}

	public int getCheckpointRestartInterval() {
		return editor.getCheckpointRestartInterval();
	}

	public String getDataClassification() { 
		return editor.getDataClassification();
	}
		
	public void setDataClassification(String dataClassification) {
		editor.setDataClassification(dataClassification);
	}
	
	public void setDataClassificationProvider(
		IDataClassificationListProvider provider) {
		editor.setDataClassificationProvider(provider);
	}
	
	public void setShareGroupListProvider(IShareGroupListProvider provider) {
		editor.setShareGroupListProvider( provider );
	}
	
	public void setResidenceIsStorageService(boolean isResSS) {
		editor.setResidenceIsStorageService(isResSS);
	}
	
	public boolean isResidenceSS() {
		return editor.isResidenceSS();
	}

	public String[] getShareGroups() {
		return editor.getShareGroups();
	}
	
	public void setShareGroups(String[] shareGroups) {
		editor.setShareGroups(shareGroups);
	}
	
	public int getPriority() { return editor.getPriority();}
	
	public int getMaxJobsPerClass() {
		return editor.getMaxJobsPerClass();
	}
	
	public String getKeywordPhrase() {
		return editor.getKeywordPhrase();
	}


	public   boolean getActive() { return editor.getActive();}


	public  boolean getCompression() { return editor.getCompression();}
			
	public boolean getFollowNFS() { return editor.getFollowNFS();}


	public  boolean getCrossMountPoints() {
		return editor.getCrossMountPoints();
	}

	public  boolean getTrueImageRecovery() {
		return editor.getTrueImageRecovery();
	}
		
	public  boolean getTIRMoveDetection() {
		return editor.getTIRMoveDetection();
	}

	public  boolean getIFRFR() {
		return editor.getIFRFR();
	}


	public  int getEncryption() {
		return editor.getEncryption();
	}

	public  boolean getBlockLevelIncr() {
		return editor.getBlockLevelIncr();
	}
	
	public  boolean getConcurrentDataStreams() {
		return editor.getConcurrentDataStreams();
	}
	
	public  boolean getBareMetalRestore() {
		return editor.getBareMetalRestore();
	}

	public boolean isGranularRestore() {
		return editor.isGranularRestore();
	}
	

	public boolean isEnableAccelerator() {
		return editor.isEnableAccelerator();
	}

	
	public boolean getFrozenImage() { return editor.getFrozenImage();}
	
	public Date getEffectiveDate() {
		return editor.getEffectiveDate();
	}
	
	public boolean getOffhostBackup() {
		return editor.getOffhostBackup();
	}

	public boolean getRetainSnapshots() { return editor.getRetainSnapshots();}

	

	public boolean getUseAlternateClient() {
		return editor.getUseAlternateClient();
	}
	
	public String getAlternateClient() { 
		return editor.getAlternateClient();
	}


    public boolean isUseVirtualMachine() { 
        return editor.isUseVirtualMachine();
    }
    
    public boolean isUseHyperVMachine() {
    	return editor.isUseHyperVMachine();
    }
    
    public String getHyperVMachineName() {
    	return editor.getHyperVMachineName();
    }
    
    public String getVMProxyServerName() {
    	return editor.getVMProxyServerName();
    }

	public boolean getUseDataMover() { return editor.getUseDataMover();}
	
	public int getDataMoverType() { return editor.getDataMoverType();}

	public String getSnapshotMethod() {
		return editor.getSnapshotMethod();
	}

	public Properties getSnapshotMethodArgs() {
		return editor.getSnapshotMethodArgs();
	}

	public List getSecondarySnapshotMethods(){
		return editor.getSecondarySnapshotMethods();
	}


	public int getApplicationConsistent() {
		return editor.getApplicationConsistent();
	}

	public boolean getIgnoreClientDirect() { 
		return editor.getIgnoreClientDirect();
	}

	public String[] getApplicationProtectionAttrs() {
		return editor.getApplicationProtectionAttrs();
	}

	/**
	 * Returns the editor's verdict when the editor returns normally; an EditorInputException
	 * instead leads to an error message, a focus request queued on the event thread, and a result
	 * of false.
	 */
	public boolean validateInput() {
		try {
			return editor.validateInput();
		}
		catch (EditorInputException ex ) {
			showErrorMessage(ex.getMessage());
			// The request is queued rather than made directly, so focus moves only after the
			// current event, including the error display, has finished.
			scheduleRequestLastErrorFocus();
			return false;
		}
	}
	/**
	 * Performs validation on inputs using validateInput method and then 
	 * returns a value indicating the result. If the supplied listener is 
	 * non-null, then the appropriate method (validationSucceeded 
	 * or validationFailed) will be called.
	 * @param validationListener the ClassConfigurationValidatorListener that will be 
	 * notified of the success or failure of this method; may be null.
	 * @return true if no errors were detected in the inputs and false otherwise.
	 */
	public boolean validateInput(ClassConfigurationValidatorListener validationListener) {
		// The full check, including any error display, runs before the listener is notified; a
		// null listener only skips notification.
		boolean result = validateInput();
		
		if( validationListener != null ) {
			if( result ) {
				validationListener.validationSucceeded();
			} else {
				validationListener.validationFailed();
			}
		}
		return result;
	}

	
	/**
	 * These are defaults for subclasses: no policy data is reported as changed, and saving reports
	 * success without doing anything.
	 */
	public boolean hasPolicyDataChanged(){ return false; }

	public boolean savePolicyData(SavePolicyDataListener listener) { return true; }

	/**
	 * Disposes the validator and clears the field, so a later validation builds a new one, and
	 * then lets the superclass clean up.
	 */
	protected void doCleanup() {
		if ( configurationValidator != null ) {
			configurationValidator.dispose();
			configurationValidator = null;
		}
		super.doCleanup();
	}
	
	// Focus retrieval task, created once and reused.
	private Runnable lastErrorFocusTask = null;
	/**
	 * The Runnable is created on first use and then reused; it reads the editor field when it
	 * runs, not when it is created.
	 */
	void scheduleRequestLastErrorFocus() {
		if( lastErrorFocusTask == null ) {
			lastErrorFocusTask = new Runnable() {
				public void run() { editor.requestLastErrorFocus(); }
			};
		}
		SwingUtilities.invokeLater(lastErrorFocusTask);
	}
	
	/**
	 * By default, extended validation reports success.
	 */
	public boolean performExtendedValidation() { return true; }
	
	public void performPostValidation(
		SnapshotValidationCommandProxy snapshotCommand,
		ClassConfigurationValidatorListener listener)
	{
		// mayIRunFrozenImageValidation returns true, so the subclass's
		// isFrozenImageValidationIndicated alone decides whether the check runs.
		if (isFrozenImageValidationIndicated() && mayIRunFrozenImageValidation()) {
			if (isSLPStorageIndicated()) {
				// For SLP storage, the user picks a level in a TopologyValidationDialog given the
				// policy name, and that level is copied into the snapshot command before
				// validation starts.
				TopologyValidationDialog dlg = new TopologyValidationDialog(this,
						editor.getAttributesNode().getPolicyNameCollatableString().toString());
						
				dlg.show();
				snapshotCommand.getCommand().setSelectedValidationLevel(dlg.getSelectedValidationLevel());
			}
			acceptFrozenImageConfiguration(snapshotCommand, listener);
		} else {
			// Without a frozen image check the listener is told of success at once; unlike
			// validateInput(listener), this path needs a non-null listener.
			listener.validationSucceeded();
		}
	}
	public void processWarnings() {
	}
	
	private boolean mayIRunFrozenImageValidation() { return true; }


	
	/**
	 * Set and cleared while holding this dialog's monitor, so two validation requests cannot both
	 * start; both validator callbacks clear it.
	 */
	private boolean validationInProgress = false;
	void setValidationInProgress( boolean inProgress ) {
		synchronized (this ) { validationInProgress = inProgress;}
	}



	/**
	 * Starts the frozen image configuration validation unless one is
	 * already in progress.
	 */
	private void acceptFrozenImageConfiguration(
		SnapshotValidationCommandProxy snapshotCommand,
		ClassConfigurationValidatorListener listener)
	{
		// The check and the set happen in one synchronized block; a request that arrives while a
		// run is active returns here, and its listener is never notified.
		synchronized (this) {
			if ( validationInProgress ) {
			return;
			}
			validationInProgress = true;
		}
		
		ClassConfigurationValidator validator = getConfigurationValidator(); 
		// Stored for the callbacks, which forward the validator's result to this listener; each
		// accepted run overwrites it.
		validationListener = listener;

		SnapshotValidationProvider provider = new SnapshotValidationProvider(snapshotCommand);
		AttributesNode node = getAttributesNode();
		boolean isRDConfiguration = isRDConfiguration(node);
		provider.setRDConfiguration(isRDConfiguration);

		// Only the subject is queried; its value is not used.
		if (view != null) {
			UIArgumentSupplier argSupplier = view.getUIArgumentSupplier();

			if (argSupplier != null) {
				argSupplier.getSubject();
			}
		}
		// Chooses the busy message: a replication director configuration gets its own text, and
		// everything else gets the advanced client text.
		String message = (isRDConfiguration) ?
							VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION :
							VALIDATING_ADVANCED_CLIENT_CONFIGURATION;
					
		showBusyAnimation(message);

		// The cast assumes the node's resources are DefaultPolicyResources; any other type throws
		// ClassCastException.
		DefaultPolicyResources policyResources = 
			(DefaultPolicyResources)node.getPolicyResources();

		// Currently using a null subject
		validator.validate (provider, 
							null,
							policyResources.getServerName(),
							node.getClassName());  
	}

	/**
	 * RD configuration is indicated if the snapshot method is OST_FIM
	 * or, for policy type 40, the first secondary snapshot method is OST_FIM.
	 */ 
	private boolean isRDConfiguration(AttributesNode attrsNode) {
		
		
		// Calling equals on the constant makes a null snapshot method give false instead of
		// throwing.
		if("OST_FIM".equals(attrsNode.getSnapshotMethod()) ) {
			return true;
		}
		
		// A null list is checked before size, so a type 40 node with a null or empty list falls
		// through to false. A type 40 node whose list starts with "OST_FIM" gives true even when
		// its primary method is different, and later entries in the list are ignored.
		if(attrsNode.getClassType() == 40 &&  
		   attrsNode.getSecondarySnapshotMethods() != null &&
		   attrsNode.getSecondarySnapshotMethods().size() > 0 ) {

			List<SecondarySnapshotMethod> secondaryMethodList = 
			  attrsNode.getSecondarySnapshotMethods();
			if( "OST_FIM".equals(secondaryMethodList.get(0).getMethodName()) ) {
				return true;
			}
		}
		return false;
		
	}
	private BusyAnimation busyAnimation = null;
	/**
	 * An animation is created only when none exists, so a second call while one is showing keeps
	 * the first message.
	 */
	private void showBusyAnimation(String message) {
		if (busyAnimation == null) {
			busyAnimation = new BusyAnimation(this,
				message);
		}
	}
		
	/**
	 * Hiding and dropping the animation lets the next showBusyAnimation create a new one with its
	 * own message; when none is showing, nothing happens.
	 */
	private void hideBusyAnimation() {
		if (busyAnimation != null) {
			busyAnimation.hidePane();
			busyAnimation = null;
		}
	}

	private ClassConfigurationValidatorListener validationListener = null;
	private ClassConfigurationValidator configurationValidator = null; 
	/**
	 * Built on first use by passing this dialog, which implements
	 * ClassConfigurationValidatorListener, as both arguments; it is then reused until doCleanup
	 * disposes it.
	 */
	private ClassConfigurationValidator getConfigurationValidator() {
		if (configurationValidator == null) {
			configurationValidator = new ClassConfigurationValidator(this,
								                     this);
		}

		return configurationValidator;
	}
    
	/**
	 * @return boolean True when the frozen image validation should be performed  
	 * with this dialog.
	 */
	protected abstract boolean isFrozenImageValidationIndicated();
   
    /**
	 * Determines if the snapshot validation should also include a
	 * validation of the SLP storage topology.
	 * @return true if the snapshot is directed to SLP storage.
	 */
    protected abstract boolean isSLPStorageIndicated();

	public abstract String getHelpID();

	/**
	 * ClassConfigurationValidatorListener Interface implementation
	 */
	public void validationSucceeded() {
		// The animation is removed before the caller's listener runs, and the in-progress flag is
		// cleared last, so a validation requested from inside that listener is still refused.
		hideBusyAnimation();
		if (validationListener != null) {
			validationListener.validationSucceeded();
		}
		setValidationInProgress(false);
	}

	/**
	 * Follows the same sequence as validationSucceeded, forwarding failure instead of success.
	 */
	public void validationFailed() {
		hideBusyAnimation();
		if (validationListener != null) {
			validationListener.validationFailed();
		}
		
		setValidationInProgress(false);
	}


	public int getExchangeDatabaseBackupSrc() {
		return editor.getExchangeDatabaseBackupSrc();
	}
	
	public String[] getExchangePreferredServers() {
		return editor.getExchangePreferredServers();
	}
	
	public String getClassID() {
		return editor.getClassID();
	}
	
	public void setClassId(String classId) {
		editor.setClassId(classId);
	}
	
	public boolean getApplicationDiscovery() {
		return editor.getApplicationDiscovery();
	}
    public void setFileListType(int value) { editor.setFileListType( value);}
    public int getFileListType() { return editor.getFileListType();}
    
    public int getClientListType() { return editor.getClientListType(); }
    public void setClientListType( int value ) { editor.setClientListType(value); }
    
    public String getOraBkupDataFileNameFmt() {
		return editor.getOraBkupDataFileNameFmt();
	}

	public String getOraBkupArchFileNameFmt() {
		return editor.getOraBkupArchFileNameFmt();
	}

	public String getOraBkupCtrlFileNameFmt() {
		return editor.getOraBkupCtrlFileNameFmt();
	}

	public String getOraBkupFraFileNameFmt() {
		return editor.getOraBkupFraFileNameFmt();
	}

	public String getOraBkupSetId() {
		return editor.getOraBkupSetId();
	}

	public Properties getOraBkupDataFileArgs() {
		return editor.getOraBkupDataFileArgs();
	}

	public Properties getOraBkupArchLogArgs() {
		return editor.getOraBkupArchLogArgs();
	}
	
	public Properties getDbBkupShareArgs() {
		return editor.getDbBkupShareArgs();
	}
	
	public boolean isOptimizedBackup() {
		return editor.isOptimizedBackup();
	}

	public Properties getApplicationDefined() {
		return editor.getApplicationDefined();
	}	
}

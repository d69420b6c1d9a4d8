package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.command.BigdataValidationCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.BigDataValidationProvider;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationCommandProxy;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidator;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;

/*
 * This abstract class extends EditPanelDialog and implements AttributesEditor interface methods
 * by delegating them to a wrapped attributes editor.
 * <p>
 * It also has logic for running frozen image validation when either a snapshot method is selected or
 * one or more storage units are selected with replication director services. In addition, it has logic for
 * running Big Data validation.
 */

public abstract
class AbstractAttributesEditorDialog extends vrts.nbu.admin.policymgmt.dialogs.schedule.EditPanelDialog
    implements vrts.nbu.admin.policymgmt.common.AttributesEditor,
                ClassConfigurationValidatorListener {

    /**
     * Reference to the attributes editor this dialog wraps.
     */
    AttributesEditor editor = null;
    /**
     * May be null; the accept methods check it before use.
     */
    private BackupPoliciesView view;

    /**
     * Constructor - simply save creator's reference.
     *
     * @param parent frame from which this dialog is created
     * @param view the BackupPoliciesView object
     * @param modal true if dialog is to be modal
     * @param dialogMode the dialog mode
     */
    public AbstractAttributesEditorDialog( Frame parent ,
                                           BackupPoliciesView view,
                                           boolean modal ,
                                           int dialogMode ) {
        super( parent , modal , dialogMode );
        this.view = view;
    }

    /**
     * Every delegating method uses this editor without a null check, so it must be set before any
     * of them is called.
     */
    void setEditor(AttributesEditor editor) {
        this.editor = editor;
    }

    /**
     * Restore initial values from last defined.
     */
    public void reset() {
        editor.reset();
    } //  end method reset

    /**
     * Load the editor's values from the given node.
     */
    public void setClassVariables( AttributesNode node ) {
        editor.setClassVariables(node);
    } // end method setClassVariables

    /**
     * Return internal data in the form of Node object.
     */
    public AttributesNode getAttributesNode() {
        return editor.getAttributesNode();
    } // end method getAttributesNode

    /**
     * Return true if the data in associated panel have
     * changed at all from the original data set.
     */
    public boolean haveAttributesChanged() {
        return editor.haveAttributesChanged();
    } // end method haveAttributesChanged

    /**
     * Return true if the data in associated panel have
     * changed from the original data set.
     */
    public boolean haveAttributesChanged( AttributesNode node ) {
        return editor.haveAttributesChanged(node);
    } // end method haveAttributesChanged

    /**
     * Set the rules used while validating user input.
     */
    public void setRules( vrts.shared.admin.ClassAttributeRules rules ) {
        editor.setRules(rules);
    } // end method setRules

    /**
     * This function causes the last component in error to
     * request focus on behalf of the editor.
     */
    public void requestLastErrorFocus() {
        editor.requestLastErrorFocus();
    }

    /**
     * Return the class type associated with the data
     * in the editor.  Do not use this to set the class
     * type.  This function is for information use only.
     */
    public int getClassType() {
        return editor.getClassType();
    }

    /**
     * Return the copy count represented in the dialog.
     *
     * @return copy count
     */
    public int getCopyCount() {
        return editor.getCopyCount();
    }

    /**
     * Set the copy count represented in the dialog.
     *
     * @param copyCount copy count
     */

    public void setCopyCount(int copyCount) {
        editor.setCopyCount(copyCount);
    }

    /**
     * @return Array containing the names of the storage units.
     */
    public String[] getStorageUnits() {
        return editor.getStorageUnits();

    }

    /**
     * @param storageUnitProvider Object use to provide storage unit information to
     * the attributes editor.  This must be set before storage units are needed.
     */
    public void setStorageUnitProvider(vrts.nbu.admin.StorageUnitDataProvider storageUnitProvider) {
        editor.setStorageUnitProvider(storageUnitProvider);
    }

    /**
     * @return Volume pool that the dialog represents
     */
    public String[] getVolumePools() {
        return editor.getVolumePools();
    }

    /**
     * @param volumePools Volume pool that should initially be represented in the dialog
     */
    public void setVolumePools(String[] volumePools) {
        editor.setVolumePools(volumePools);
    }

        /** @return status of failOnError radio buttons */
        public boolean[] getFailOnError() {
                return editor.getFailOnError();
        }

        /** @return status of checkpointRestart check box */
        public boolean getCheckpointRestart() {
                return editor.getCheckpointRestart();
        }

        /** @return contents of checkpointRestartInterval edit box */
        public int getCheckpointRestartInterval() {
                return editor.getCheckpointRestartInterval();
        }

        /** @return text representation of the data classification */
        public String getDataClassification() {
                return editor.getDataClassification();
        }

        /** @param dataClassification text representation of the data classification */
        public void setDataClassification(String dataClassification) {
                editor.setDataClassification(dataClassification);
        }

        /**
     * @param dcListProvider Object use to provide data classification information to
     * the attributes editor.  This must be set before data classification are needed.
     */
    public void setDataClassificationProvider(vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider dcListProvider) {
        editor.setDataClassificationProvider(dcListProvider);
    }

        /**
         * @param shareGroupListProvider Object use to provide share groups information to
         * the attributes editor.  This must be set before share groups are needed.
         */
        public void setShareGroupListProvider(vrts.nbu.admin.policymgmt.common.IShareGroupListProvider shareGroupListProvider) {
                editor.setShareGroupListProvider(shareGroupListProvider);
        }

        public void setResidenceIsStorageService( boolean isResSS ) {
                editor.setResidenceIsStorageService(isResSS);
        }

        public boolean isResidenceSS() {
                return editor.isResidenceSS();
        }

        public String[] getShareGroups() {
                return editor.getShareGroups();
        }

        public void setShareGroups( String[] selectedShareGroups ) {
                editor.setShareGroups(selectedShareGroups);
        }

        public int getPriority() {
                return editor.getPriority();
        }

        /** @return Maximum number of jobs for the policy */
        public int getMaxJobsPerClass() {
                return editor.getMaxJobsPerClass();
        }

    /** @return Keyword phrase along with associated value */
    public String getKeywordPhrase() {
                return editor.getKeywordPhrase();
    }

        /** @return Whether active is checked */
        public boolean getActive() {
                return editor.getActive();
        }

    /** @return Whether compression is checked */
    public boolean getCompression() {
                return editor.getCompression();
    }

    /** @return Whether follow NFS mounts is checked */
    public boolean getFollowNFS() {
                return editor.getFollowNFS();
    }

        /** @return Whether cross mount points is checked */
        public boolean getCrossMountPoints() {
                return editor.getCrossMountPoints();
        }

    /** @return Whether true image recovery is checked */
    public boolean getTrueImageRecovery() {
                return editor.getTrueImageRecovery();
    }

    public boolean getTIRMoveDetection() {
        return editor.getTIRMoveDetection();
    }

    public boolean getIFRFR() {
        return editor.getIFRFR();
    }

    public int getEncryption() {
        return editor.getEncryption();
    }


    public boolean getBlockLevelIncr() {
        return editor.getBlockLevelIncr();
    }

    public boolean getConcurrentDataStreams() {
        return editor.getConcurrentDataStreams();
    }

    public boolean getBareMetalRestore() {
        return editor.getBareMetalRestore();
    }

    public boolean isGranularRestore() {
        return editor.isGranularRestore();
    }

        /**
         * @return Whether Accelerator is checked
         */
        public boolean isEnableAccelerator() {
                return editor.isEnableAccelerator();
        }

        /** @return Whether frozen image is selected */
        public boolean getFrozenImage() {
                return editor.getFrozenImage();
        }

        public Date getEffectiveDate() {
                return editor.getEffectiveDate();
        }

        /** @return Whether offhost backup is chosen */
        public boolean getOffhostBackup() {
                return editor.getOffhostBackup();
        }

        /** @return Whether retain snapshots is chosen */
        public boolean getRetainSnapshots() {
                return editor.getRetainSnapshots();
        }

    /**
     * @return Whether use alternate client is checked
     */
    public boolean getUseAlternateClient() {
                return editor.getUseAlternateClient();
    }


     /** @return Name of the alternate client chosen from list */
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

     /** @return Whether use data mover is checked */
    public boolean getUseDataMover() {
                return editor.getUseDataMover();
    }

    /** @return type of data mover being used */
    public int getDataMoverType() {
                return editor.getDataMoverType();
    }

        /** @return Selected snapshot method */
        public String getSnapshotMethod() {
                return editor.getSnapshotMethod();
        }

        /** @return Properties object */
        public Properties getSnapshotMethodArgs() {
                return editor.getSnapshotMethodArgs();
        }

        /**
         * Gets the values of the secondary snapshot methods.
         * @return List
         **/
        public List getSecondarySnapshotMethods() {
            return editor.getSecondarySnapshotMethods();
        }



        /** @return Selected application consistency */
        public int getApplicationConsistent() {
                return editor.getApplicationConsistent();
        }

        /** @return if ignore client direct is chosen */
        public boolean getIgnoreClientDirect() {
                return editor.getIgnoreClientDirect();
        }

        /** @return application aware protected attributes */
        public String[] getApplicationProtectionAttrs() {
                return editor.getApplicationProtectionAttrs();
        }

        /**
         * Validates the editor data; on an input error the message is shown
         * and focus is moved to the offending component.
         * @return true if the input is valid
         */
        public boolean validateInput() {
                // An input error is not passed on as an exception. It is shown to the user, focus
                // is moved to the offending component, and false is returned.
                try {
                        return editor.validateInput();
                } catch ( EditorInputException ex ) {
                        showErrorMessage(ex.getMessage());
                        // Focus is requested through the event queue rather than directly, so it
                        // runs after events already queued, such as those from the error message.
                        scheduleRequestLastErrorFocus();
                        return false;
                }
        }

        /**
         * Validates the editor data and notifies the given listener of the result.
         * @param validationListener validation listener, may be null
         * @return true if the input is valid
         */
        public boolean validateInput( ClassConfigurationValidatorListener validationListener ) {
                // The listener, if any, is notified synchronously, before this method returns. It
                // hears the same result as the returned value.
                boolean valid = validateInput();

                if ( validationListener != null ) {

                        if ( valid ) {
                                validationListener.validationSucceeded();
                        } else {
                                validationListener.validationFailed();
                        }
                }

                return valid;
        }

        /**
         * Override this function in your class if you have a frozen image
         * validator that uses policy data in the GUI.  This ensure that policy
         * changes are saved to the policy.
         *
         * @return if false, then the 'saving policy data' logic is not
         * executed.
         */
        public boolean hasPolicyDataChanged() {
                // The default reports no change, so the save-before-validate logic is skipped
                // unless a subclass overrides this.
                return false;
        }

        /**
         * Override in derived class to save policy data before
         * validating it inside the class configuration validator.
         *
         * @param l listener which will be called when saving is complete.
         * @return if false, then the save will be queued for later execution.
         */
        public boolean savePolicyData( SavePolicyDataListener l ) {
                // The default reports that the save completed immediately and never queues it.
                return true;
        }

        protected void doCleanup() {
                // The validator is disposed and released here. A later validation would create a
                // new one through getConfigurationValidator.
                if ( configurationValidator != null ) {
                        configurationValidator.dispose();
                        configurationValidator = null;
                }

                super.doCleanup();
        }

        private Runnable lastErrorFocusTask = null;

        /**
         * This function ensures that the request focus call doesn't run until
         * after other scheduled events running in the SwingThread have completed.
         */
        void scheduleRequestLastErrorFocus() {

                // One Runnable is created and reused. Each failed validation queues it again, so
                // several queued runs each request focus once more.
                if ( lastErrorFocusTask == null ) {
                        lastErrorFocusTask = new Runnable() {
                                        public void run() {
                                                editor.requestLastErrorFocus();
                                        }
                                };
                }

                SwingUtilities.invokeLater(lastErrorFocusTask);
        }

        /**
         * Override this method to turn off extended validation.
         *
         * @return true if the extended validation should be run,
         * false if the extended validation can be overruled.
         */
        public boolean performExtendedValidation() {
                // The default enables extended validation; subclasses override it to turn it off.
                return true;
        }

        /**
         * Perform post-validation if neccessary.
         *
         * @param listener validation listener
         */
        public void performPostValidation( vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationCommandProxy snapshotCommand ,
                        ClassConfigurationValidatorListener listener ) {

                // mayIRunFrozenImageValidation always returns true, so only the subclass's
                // isFrozenImageValidationIndicated decides. When it returns false, the listener is
                // told of success at once and no validator runs.
                if ( isFrozenImageValidationIndicated() && mayIRunFrozenImageValidation()) {

                        // force the selection of depth of validation
                        if ( isSLPStorageIndicated()) {
                                TopologyValidationDialog dlg =
                                        new TopologyValidationDialog(this ,
                                        editor.getAttributesNode().getPolicyNameCollatableString().toString());
                                // The level is read as soon as show() returns and is stored on the
                                // command before validation starts.
                                dlg.show();
                                snapshotCommand.getCommand().setSelectedValidationLevel(dlg.getSelectedValidationLevel());
                        }

                        acceptFrozenImageConfiguration(snapshotCommand, listener);
                        return;
                } // end if

                // The listener is dereferenced without a null check on this path. Callers must
                // pass a non-null listener when no frozen image validation is indicated.
                listener.validationSucceeded();
        }
        
        /**
         * Perform post-validation if necessary.
         *
         * @param listener validation listener
         */
        public void performPostValidation(final BigdataValidationCommand bigdataCommand, final ClassConfigurationValidatorListener listener) {
                // Unlike the snapshot overload, this path checks no indication and always runs the
                // Big Data validation. It shares the in-progress flag and the listener field with
                // the frozen image path.
                acceptBigDataConfiguration(bigdataCommand, listener);
        }
        /**
         * Process warnings.
         */
        public void processWarnings() {
                /*
                 * do nothing since don't process warnings in
                 * editor dialog - up to derivative class to handle
                 * appropriately. */
        }

        /**
         * @return true if frozen image validation may run; always true here.
         */
        private boolean mayIRunFrozenImageValidation() {
                return true;
        }

        /**
         * True from the moment an accept method claims the run until a result callback clears it.
         */
        private boolean validationInProgress = false;

        /**
         * Allow access to 'validationInProgress'
         *
         * @param tf
         */
        void setValidationInProgress( boolean tf ) {

                // Uses the same monitor as the check in the accept methods, so the set and the
                // check never interleave.
                synchronized ( this ) {
                        validationInProgress = tf;
                }
        }

        /**
         * This method executes logic for the case when a snapshot method has been
         * selected.
         * @param listener
         */
        private void acceptFrozenImageConfiguration( SnapshotValidationCommandProxy snapshotCommand ,
                        ClassConfigurationValidatorListener listener ) {

                // Check-and-set under the same lock as setValidationInProgress, so only one
                // validation runs at a time. A second call made while one is running returns here
                // without notifying its listener, so that listener never hears a result.
                synchronized ( this ) {

                        if ( validationInProgress ) {
                                return;
                        }

                        validationInProgress = true;
                }

                ClassConfigurationValidator validator = getConfigurationValidator();

                // A single field holds the listener for the running validation. It is overwritten
                // only after the in-progress check passes, so a rejected call never replaces the
                // listener of the run in progress.
                validationListener = listener;
                SnapshotValidationProvider provider = new SnapshotValidationProvider(snapshotCommand);

                // The node comes from the wrapped editor and supplies the server and class name
                // that are passed to the validator.
                AttributesNode node = getAttributesNode();

                // The same test chooses both the provider mode and the busy message, so they
                // always agree.
                boolean showVirtualMachineFailure = isRDConfiguration(node);
                provider.setRDConfiguration(showVirtualMachineFailure);

                UIArgumentSupplier argSupplier = null;
                if ( view != null ) {
                        argSupplier = view.getUIArgumentSupplier();
                }

                // The message is chosen from the same test that set the provider mode.
                String message = ( showVirtualMachineFailure ) ?
                        VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION :
                        VALIDATING_ADVANCED_CLIENT_CONFIGURATION;

                showBusyAnimation(message);

                // The node's policy resources must be a DefaultPolicyResources, otherwise the cast
                // throws before validation starts. By then the in-progress flag is already set and
                // the busy animation is showing.
                DefaultPolicyResources policyResources =
                        (DefaultPolicyResources) node.getPolicyResources();
                // The busy animation is already showing when this call is made. It is hidden only
                // by the validationSucceeded or validationFailed callback.
                validator.validate(provider ,
                        ( argSupplier != null ) ? argSupplier.getSubject() : null,
                        policyResources.getServerName() ,
                        node.getClassName());
        } // end method acceptFrozenImageConfiguration
        /**
         * Mirrors acceptFrozenImageConfiguration: the same single-run guard, validator and
         * callbacks, with a fixed busy message and a Big Data provider.
         */
        private void acceptBigDataConfiguration( BigdataValidationCommand bigdataCommand , ClassConfigurationValidatorListener listener ) {
            synchronized ( this ) {
                    if ( validationInProgress ) {
                        return;
                    }
                    validationInProgress = true;
            }
            ClassConfigurationValidator validator = getConfigurationValidator();
            validationListener = listener;
            BigDataValidationProvider provider = new BigDataValidationProvider(bigdataCommand);
            AttributesNode node = getAttributesNode();
            UIArgumentSupplier argSupplier = null;
            if ( view != null ) {
                    argSupplier = view.getUIArgumentSupplier();
            }
            String message = VALIDATING_BIGDATA_CLIENT_CONFIGURATION;
            showBusyAnimation(message);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            validator.validate(provider ,( argSupplier != null ) ? argSupplier.getSubject() : null,policyResources.getServerName() ,node.getClassName());
        }

        /**
         * Is this a Replication Director configuration, i.e. is "OST_FIM" the
         * snapshot method or the first secondary snapshot method?
         * @param node
         * @return true if it is a Replication Director configuration
         */
        private boolean isRDConfiguration( AttributesNode node ) {

                // A Replication Director configuration is detected in two ways: the primary
                // snapshot method is "OST_FIM", or, for class type 40 only, the first secondary
                // snapshot method is "OST_FIM". Later entries in the secondary list are never
                // examined.
                if ( "OST_FIM".equals(node.getSnapshotMethod())) {
                        return true;
                } else if ( node.getClassType() ==
                        40 &&
                        node.getSecondarySnapshotMethods() != null &&
                        node.getSecondarySnapshotMethods().size() >
                        0 ) {
                        List lst = node.getSecondarySnapshotMethods();
                        // Elements of the secondary snapshot method list are cast to
                        // SecondarySnapshotMethod, so any other element type fails here with
                        // ClassCastException.
                        SecondarySnapshotMethod m = (SecondarySnapshotMethod) (lst.get(0));

                        if ( "OST_FIM".equals(m.getMethodName())) {
                                return true;
                        }
                }

                return false;
        }

        private BusyAnimation busyAnimation = null;

        /**
         * Show the busy animation.
         */
        private void showBusyAnimation( String message ) {

                // An animation that is already showing is kept, and the new message is ignored.
                if ( busyAnimation ==
                                null ) {
                        busyAnimation = new BusyAnimation(this ,
                                        message);

                }
        }

        /**
         * Hide the busy animation.
         */
        private void hideBusyAnimation() {

                if ( busyAnimation !=
                                null ) {
                        busyAnimation.hidePane();
                        // Clearing the reference lets the next validation create a fresh animation
                        // with its own message.
                        busyAnimation = null;
                }
        }

        private ClassConfigurationValidatorListener validationListener = null;

        private ClassConfigurationValidator configurationValidator = null;

        /**
         * Get a class configuration validator object, creating it on first use.
         *
         * @return the validator
         */
        private ClassConfigurationValidator getConfigurationValidator() {

                // Created lazily and reused for every validation until doCleanup.
                if ( configurationValidator ==
                                null ) {
                        // This dialog is passed as the listener, so the validator reports back
                        // through validationSucceeded and validationFailed. Those two methods hide
                        // the busy animation, forward the result and release the in-progress flag.
                        configurationValidator = new ClassConfigurationValidator(this ,
                                        this);
                }

                return configurationValidator;
        }

        // Frozen image support methods
    /**
     * @return if SLP Storage is indicated or not.
     */
    protected abstract boolean isSLPStorageIndicated();

        /**
         * Should I validate the setup of a snapshot method or powershot
         * storage unit?
         *
         * @return yes if a snapshot method is set and indicated.
         */
    protected abstract boolean isFrozenImageValidationIndicated();

        /**
         * Return the help ID of the dialog.
         * @return
         */
        public abstract String getHelpID();
         /**
          * Method called on finding validation success.
         * This hides the busy animation and notifies the validation listener.
         */
        public void validationSucceeded() {
                hideBusyAnimation();

                if ( validationListener != null ) {
                        validationListener.validationSucceeded();
                }

                // The flag is cleared only after the listener has been notified. A listener that
                // starts another validation from inside this callback is therefore rejected by the
                // in-progress check.
                setValidationInProgress( false );
        }

        /**
         * Method called on finding failure
         */
        public void validationFailed() {
                hideBusyAnimation();

                if ( validationListener != null
                        ) {
                        validationListener.validationFailed();

                }

                // As in validationSucceeded, the flag is cleared last. If no result callback ever
                // arrives, the flag stays true and every later frozen image or Big Data validation
                // returns early.
                setValidationInProgress( false );
        }

    public int getExchangeDatabaseBackupSrc() {
        return editor.getExchangeDatabaseBackupSrc();
    }

    public String[] getExchangePreferredServers() {
        return editor.getExchangePreferredServers();
    }

    /** @return the class ID of the policy */
    public String getClassID() {
                return editor.getClassID();
    }

    /**
     * Sets class ID to the policy
     * @param classId
     */
    public void setClassId(String classId) {
            editor.setClassId(classId);
    }

    /** @return Whether application discovery is checked */
    public boolean getApplicationDiscovery() {
                return editor.getApplicationDiscovery();
    }

    public void setFileListType(int value) {
                editor.setFileListType(value);
    }

    public int getFileListType() {
                return editor.getFileListType();
    }

        public int getClientListType() {
                return editor.getClientListType();
        }

        public void setClientListType(int value) {
                editor.setClientListType(value);
        }
        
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

    @Override
    public Properties getOraBkupDataFileArgs() {
        return editor.getOraBkupDataFileArgs();
    }

    @Override
    public Properties getOraBkupArchLogArgs() {
        return editor.getOraBkupArchLogArgs();
    }

    @Override
    public Properties getDbBkupShareArgs() {
        return editor.getDbBkupShareArgs();
    }

    @Override
    public boolean isOptimizedBackup() {
        return editor.isOptimizedBackup();
    }

    @Override
    public Properties getApplicationDefined() {
        return editor.getApplicationDefined();
    }

    @Override
    public boolean isDynamicMultiStreaming() { return editor.isDynamicMultiStreaming(); }

    @Override
    public int getMaximumStreamsPerVolume() { return editor.getMaximumStreamsPerVolume(); }

    @Override
    public int getMaximumFilesInBatch() { return editor.getMaximumFilesInBatch(); }

    @Override
    public boolean getUseBackupHostPool() { return editor.getUseBackupHostPool(); }

    @Override
    public String getBackupHostPool() { return editor.getBackupHostPool(); }

    @Override
    public boolean isUseVctEnabled() { return editor.isUseVctEnabled(); }

}

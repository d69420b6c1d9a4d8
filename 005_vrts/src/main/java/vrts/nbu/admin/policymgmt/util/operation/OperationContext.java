package vrts.nbu.admin.policymgmt.util.operation;

/**
 * Selection and server state that Operation instances query; the same context is passed to the
 * parent operation's isEnabled.
 */
public interface OperationContext {
    
    /**
     * Returns the operation a parent node defines for the key; OperationSet treats a null return
     * as disabled.
     */
    public Operation getParentOperation(OperationKey operation);
    
    /**
     * Of the three selection-size predicates, DefaultOperation consults only isMultipleSelection.
     */
    public boolean isNoSelection();
    
    public boolean isSingleSelection();
    
    public boolean isMultipleSelection();
    
    /**
     * @return true if the Clients node has been selected.
     */
    public boolean isClientsNodeSelection();
    
    /**
     * @return true if the Clients node has been selected.
     */
    public boolean isClientsNodeSelected();
    
    /** 
     * @return whether or not BPM data has been loaded
     */
    public boolean isDataLoaded();
    
    /** 
     * @return whether or not loading the BPM data failed
     */
    public boolean isDataLoadFailure();
    
    /**
     * @return whether or not the master bpm is running on a platform
     * which supports software install.
     */
    public boolean isSoftwareInstallSupportedOnServer();

    /**
     * @return whether the user is allowed to create a new backup
     * selection or not
     */
    public boolean isNewBackupSelectionAllowed();
    
    /**
     * @return whether the selection is a backup selection node and
     * associated with a schedule which is part of an active policy.
     */
    public boolean selectionContainsUnchangeableBackupSelection();

    /**
     * @return Whether browse and add is allowed or not.
     */
    public boolean isBrowseSelectionAllowed();
    
   
    /**
     * @return whether client addition to the currently selected policy
     * is allowed or not
     */
    public boolean isClientAdditionAllowed();

    /**
     * @return true if the extended client capabilities are enabled
     * for the logged-in (or desired) CyviRa master server, false
     * otherwise.
     */
    public boolean isAdvancedClientEnabled();

    /**
     * @return whether the summary node has been selected or not
     */
    public boolean isSummaryNodeSelected();
    
    /**
     * @return whether the current selection contains an active policy
     */
    public boolean selectionContainsActivePolicy();
    
    /**
     * @return whether the current selection contains an inactive policy
     */
    public boolean selectionContainsInactivePolicy();
    
    /**
     * @return whether the current selection contains a client that
     * supports software install.
     */
    public boolean selectionContainsClientSupportingSoftwareInstall();
    
    /**
     * @return whether or not Discovery is selected.
     */
    public boolean isAutomaticDiscoverySelected();
}

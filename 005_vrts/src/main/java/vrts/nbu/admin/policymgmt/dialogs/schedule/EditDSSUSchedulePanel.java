package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;

import javax.swing.Box;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * 
 * Panel for editing a DSSU schedule
 * 
 */
public class EditDSSUSchedulePanel
  extends EditSchedulePanel
{
    /**
     * Storage unit type IDs accepted by isStorageUnitAllowedInList, apart from the two negative
     * IDs it handles first. Bits 0, 2, 3 and 6 are set.
     */
    static private BitSet VALID_SU_SET = new BitSet(6);
    static
    {
        VALID_SU_SET.set(0);
        VALID_SU_SET.set(2);
        VALID_SU_SET.set(6);
        VALID_SU_SET.set(3);
    }

    /**
     * Maximum backup copies read from the server config. It is static, so all instances share the
     * last value fetched. It stays 0 until a fetch succeeds, and 0 counts as "2 or less" wherever
     * it is tested.
     */
    static private int configCopies = 0;
    

    /**
     * Constructor
     *
     * @param mode see EditSchedulePanel
     * @param backupPoliciesView policy view (used for help)
     * @param volumePoolProvider for fetching pools
     * @param ssListProvider storage service list
     */
    public EditDSSUSchedulePanel(
      int mode,
      BackupPoliciesView backupPoliciesView,
      VolumePoolListProvider volumePoolProvider,
      IStorageServiceListProvider ssListProvider
      )
    {
        super(mode, backupPoliciesView, volumePoolProvider, ssListProvider);
        
        // The schedule name is fixed here. Backup type and synthetic backup are hidden, and the
        // duplication priority spinner is shown.
        setEditableName(false);
        setVisibleBackupType(false);
        setVisibleSyntheticBackup(false);
        setVisibleDuplicationPrioritySpinner(true);
    }
    // constructor EditDSSUSchedulePanel


    /**
     * Returns true if adding storage unit groups is allowed
     */
    boolean isAnyAvailableSUAllowed()
    {
        // Always true, so storage unit groups are offered for this schedule.
        return true;
    }
    // isAnyAvailableSUAllowed
 
    /**
     * Returns true if specified unit is allowed
     */
    boolean isStorageUnitAllowedInList(IStorageUnitData su)
    {
        // Type -3 returns before the own-name check. Type -2 is allowed but still goes through
        // that check. Other IDs are looked up in VALID_SU_SET. Any other negative ID makes
        // BitSet.get throw IndexOutOfBoundsException.
        boolean allow = false;
        int type = su.getSUDataTypeID();
        if (type == -3)
        {
            return true;
        }
        if (type == -2)
        {
            allow = true;
        }
        else
        {
            allow = VALID_SU_SET.get(type);
          	
        }
        getScheduleName();
        // The match ignores case, so a unit whose label differs from the schedule name only in
        // case is also left out. getLabel() must not return null here.
        if (allow && su.getLabel().equalsIgnoreCase(getScheduleName()))
        {
            // don't include this storage unit as an SU choice
            // because it's our own name; you can't use ourself as a
            // destination
            allow = false;
            
        }
        
        return allow;
    }
    // isStorageUnitAllowedInList

    /**
     * If additional storage services exist that may be assigned
     */
    protected boolean isStorageServiceAllowed()
    {
        // Always false: no additional storage services can be assigned here.
        return false;
    }

    /**
     * Hide Synthetic Backup checkbox
     */
    void setEnabledSyntheticBackup()
    {
        /*
         * intentionally empty to disable
         */
    }
    // setEnableSyntheticBackup
    void setEnabledSyntheticBackup(boolean flag)
    {
        /*
         * intentionally empty to disable
         */
    }

    /**
     * Never editable, matching the empty synthetic backup setters above.
     */
    boolean isSyntheticBackupEditable()
    {
    	return false;
    }

    void setEnabledDiskOnlyBackup()
    {
        /*
         * intentionally empty to disable
         */
    }
    // setEnableDiskOnlyBackup
    void setEnabledDiskOnlyBackup(boolean flag)
    {
        /*
         * intentionally empty to disable
         */
    }

    /**
     * Never editable, matching the empty disk-only setters above.
     */
    boolean isDiskOnlyBackupEditable()
    {
    	return false;
    }
    
    protected String validateStorageUnit(String storageUnitName) 
    {
        // A null name skips the superclass check and returns null, meaning no error. A non-null
        // name gets the superclass result.
        String errString =  null;
        
        if (storageUnitName != null)
        {
        
            errString = super.validateStorageUnit(storageUnitName);
            
        }
        
        return errString;
    }
    // validateStorageUnit

/*****************************************************************************

  Destination Panel

  The contained classes (below), provide for the UI for the copy destinations.

*****************************************************************************/

public int getCopyDestinationDialogMode()
{
 // Mode value handed to the copy destination dialog for this schedule kind.
 return 5;

}


    /**
     * @return single copy destination panel
     */
    AbstractSingleCopyDestinationPanel createSingleCopyDestinationPanel()
    {
        // Factory hook through which the superclass gets the DSSU destination panel.
        return new DSSUSingleCopyDestinationPanel();
    }
    // createSingleCopyDestinationPanel


    /**
     * @return destination panel
     */
    ClassVariableEditPanel.CopyDestinationPanel getDestinationPanel(AbstractSingleCopyDestinationPanel destPanel)
    {

    
        // The superclass builds the frame with the shared destination margins. The given panel
        // then becomes its content.
        ClassVariableEditPanel.CopyDestinationPanel destinationPanel = super.getDestinationPanel(
                DESTINATION_PANEL_LEFT_MARGIN,
                DESTINATION_PANEL_RIGHT_MARGIN, this);

        destinationPanel.setContentPane(destPanel);
        return destinationPanel;

    }
    // getDestinationPanel
    
    
    /**
     *
     * DSSUSingleCopyDestinationPanel
     *
     * Single copy destination panel for DSSU.
     */
    private class DSSUSingleCopyDestinationPanel
      extends EditSchedulePanel.AbstractSingleCopyDestinationPanel
    {

	      /**
	       * Left inset of the read server combo, used instead of DESTINATION_PANEL_LEFT_MARGIN,
	       * which the other rows use.
	       */
	      private static final int READ_SERVER_COMBO_LEFT_MARGIN = 30;
    
        /**
         * Entry meaning no read server. It is always the first item once servers load, and
         * getSelectedAlternateReadServer reports it as null.
         */
        private static final String NO_SELECTED_READ_SERVER     = "";	
	    
    	    
    		JVLabel finalSULabel;
    	    JVLabel finalVPLabel;
    	    JVLabel finalSGLabel;
    	    private MultilineCheckBox useAlternateReadServerCheckbox;
    	    private LightComboBox alternateReadServerComboBox;
    	    /*
	         * This is for synchronization on the read server combo.
	         */
	        private Object alternateReadServerComboLock = new Object();
	        /**
	         * Selection requested before the media servers loaded. It is applied and cleared once
	         * they arrive.
	         */
	        private String alternateReadServerPendingSelection = null;
	        /**
	         * Saved when the checkbox is cleared and restored when it is checked again. It is null
	         * when nothing is saved.
	         */
	        private String lastAlternateReadServerSelection = null;
	        private IServerObjectDelegate emmConfigPortal;
	        /**
	         * Set once the server list has filled the combo. It is read and written only under
	         * alternateReadServerComboLock.
	         */
	        private boolean emmModelLoaded = false;
	        
        // constructor
    	    DSSUSingleCopyDestinationPanel()
    	    {
    	        super();
            // [final destination]
            // layout
            setLayout(new GridBagLayout());
            // Row counter. Each addTo takes the next row, so rows appear in the order added: the
            // three label/combo pairs, glue, the checkbox, then the read server combo.
            int yOffset = 0;
            // [storage unit]
            // label
            this.finalSULabel = new 
                JVLabel(LocalizedString.FINAL_DESTINATION_SU_LABEL);
            GUIHelper.addTo(this, finalSULabel, 
                0, yOffset++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5,
                    DESTINATION_PANEL_LEFT_MARGIN,
                    0,
                    DESTINATION_PANEL_RIGHT_MARGIN
                    ),
                0);
            // combo
            GUIHelper.addTo(this, getStorageUnitComboBox(), 
                0, yOffset++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0,
                    DESTINATION_PANEL_LEFT_MARGIN,
                    0,
                    DESTINATION_PANEL_RIGHT_MARGIN
                    ),
                0);

    		
    		// [volume pool]
			// label
			this.finalVPLabel = new 
			    JVLabel(LocalizedString.FINAL_DESTINATION_VP_LABEL);
			GUIHelper.addTo(this, finalVPLabel, 
			    0, yOffset++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			    new Insets(5,
			        DESTINATION_PANEL_LEFT_MARGIN,
			        0,
			        DESTINATION_PANEL_RIGHT_MARGIN
			        ),
			    0);
			// combo
			GUIHelper.addTo(this, getVolumePoolComboBox(), 
			    0, yOffset++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			    new Insets(0,
			        DESTINATION_PANEL_LEFT_MARGIN,
			        0,
			        DESTINATION_PANEL_RIGHT_MARGIN
			        ),
			    0);

    		
    		// [storage group]
			// label
			this.finalSGLabel = new 
			    JVLabel(LocalizedString.FINAL_DESTINATION_SG_LABEL);
			GUIHelper.addTo(this, finalSGLabel, 
			    0, yOffset++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			    new Insets(5,
			        DESTINATION_PANEL_LEFT_MARGIN,
			        0,
			        DESTINATION_PANEL_RIGHT_MARGIN
			        ),
			    0);
			// combo
			GUIHelper.addTo(this, getShareGroupComboBox(), 
			    0, yOffset++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			    new Insets(0,
			        DESTINATION_PANEL_LEFT_MARGIN,
			        0,
			        DESTINATION_PANEL_RIGHT_MARGIN
			        ),
			    0);

			// [blank space]
			GUIHelper.addTo(this, Box.createVerticalGlue(),
		            0, yOffset++, 1, 1, 1.0, 0.25, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		            new Insets(5,
		                    DESTINATION_PANEL_LEFT_MARGIN,
		                    0,
		                    DESTINATION_PANEL_RIGHT_MARGIN
		                    ),
		            0);
		    
	        useAlternateReadServerCheckbox = new MultilineCheckBox(LocalizedString.USE_ALTERNATE_READ_SERVER_LABEL);
	        // Clearing the checkbox disables the combo, saves the current choice and selects the
	        // empty entry. Checking it again restores the saved choice. If the empty entry was
	        // selected, null is saved and nothing is restored.
	        useAlternateReadServerCheckbox.addItemListener(new ItemListener() {
	        	public void itemStateChanged(ItemEvent evt) {
	        		boolean useAlternateReadServer = useAlternateReadServerCheckbox.isSelected();
	        		setEnabledAlternateReadServer(useAlternateReadServer);
	        		
	        		/*
	        		 * Record the last selection of the read server combo, so that if the
	        		 * user changes his mind the last chosen read server is displayed.
	        		 */
	        		if (!useAlternateReadServer) {
	        			// This must be read before the combo is reset below; otherwise only the
	        			// empty entry would be saved.
	        			lastAlternateReadServerSelection = getSelectedAlternateReadServer();
	        			setSelectedAlternateReadServer(NO_SELECTED_READ_SERVER);
	        		} else if (lastAlternateReadServerSelection != null) {
	        			/*
	        			 * Reset the selection from last time.
	        			 */
	        			setSelectedAlternateReadServer(lastAlternateReadServerSelection);
	        			// Cleared so a later check without an uncheck in between does not restore
	        			// an old value.
	        			lastAlternateReadServerSelection = null;
	        		}
	        	}  
	        });
    			GUIHelper.addTo(
    			        this,
    			        useAlternateReadServerCheckbox,
    			        0,
    			        yOffset++,
    			        1,
    			        1,
    			        1.0,
    			        0.0,
    			        GridBagConstraints.NORTHWEST,
    			        GridBagConstraints.HORIZONTAL,
    			        new Insets(
    			                5,
    			                DESTINATION_PANEL_LEFT_MARGIN,
    			                0,
    			                DESTINATION_PANEL_RIGHT_MARGIN),
    			        0);
    	        
    	        alternateReadServerComboBox = new LightComboBox();
    			GUIHelper.addTo(
    			        this,
    			        alternateReadServerComboBox,
    			        0,
    			        yOffset++,
    			        1,
    			        1,
    			        1.0,
    			        0.0,
    			        GridBagConstraints.NORTHWEST,
    			        GridBagConstraints.HORIZONTAL,
    			        new Insets(
    			                0,
    			                READ_SERVER_COMBO_LEFT_MARGIN,
    			                0,
    			                DESTINATION_PANEL_RIGHT_MARGIN),
    			        0);
    			// Starts disabled to match the unchecked checkbox. Selecting the checkbox later
    			// fires the listener that enables the combo.
    			setEnabledAlternateReadServer(false);
    			// Fills configCopies, which setEnabledSelector and isMultipleCopiesEditable test.
    			fetchMultiplCopies();

    			  /*
	             * Get media servers so we can list alternate read servers.
	             */
	            UIArgumentSupplier uiArgSupplier =
	                EditDSSUSchedulePanel.this.getView().getUIArgumentSupplier();
	            ServerPortal serverPortal =
	                PortalControl.getServerPortal(uiArgSupplier.getSubject(), uiArgSupplier.getServerName());
	            emmConfigPortal = serverPortal.getServerObjectDelegate();
                // Until the listener has loaded the servers, setSelectedAlternateReadServer only
                // records a pending selection.
                emmConfigPortal.getServerObjects(new EMMConfigModelListener());
	            // Placeholder shown until EMMConfigModelListener replaces the combo contents.
	            alternateReadServerComboBox.addItem(LocalizedString.LOADING_MEDIA_SERVERS_MESSAGE);

    	    }
    	    // DSSUSingleCopyDestinationPanel

    	    
    	    /**
    	     * @param flag if disk only mode can be changed
    	     */
    	    void setEnabledDiskOnlyBackup(boolean flag)
    	    {
    	        /*
    	         * intentionally blank to disable option
    	         */
    	    }

    	    /**
    	     * @param diskOnly if previous copy is in disk only mode
    	     */
    	    void setDiskOnlyBackup(boolean diskOnly)
    	    {
    	        /*
    	         * intentionally blank to disable option
    	         */
    	    }

    	    /**
    	     * @return if previous copy is in disk only mode
    	     */
    	    boolean isDiskOnlyBackup()
    	    {
    	        // Always false: disk-only mode does not apply to this destination.
    	        return false;
    	    }


    	    /**
    	     * @param flag true if final destination storage unit can be overridden
    	     */
    	    void setEnabledStorageUnit(boolean flag)
    	    {
    	      // setEnabledSelector may override flag, depending on multiple copies and
    	      // configCopies.
    	      setEnabledSelector(
                flag,
                finalSULabel,
                getStorageUnitComboBox()
                ); 
            
            
    	    }

    	    /**
    	     * @return if final destination storage unit can be overridden
    	     */
    	    boolean getOverrideSingleStorageUnit()
    	    {
    	        // Override is reported as the combo's enabled state.
    	        return getOverrideSelector(getStorageUnitComboBox());
    	    }

    	    /**
    	     * @param flag if final destination storage unit
    	     * can be overridden
    	     */
    	    void setOverrideSingleStorageUnit(boolean flag)
    	    {
    	        /*
    	         * intentionally empty to disable
    	         */
    	    }

    	    
    	    /**
    	     * @return if final share group can be overridden
    	     */
    	    boolean getOverrideShareGroup()
    	    {
    	        return getOverrideSelector(getShareGroupComboBox());
    	    }

    	    /**
    	     * @param override if final share group
    	     * can be overridden
    	     */
    	    void setOverrideShareGroup(boolean override)
    	    {
    	        /*
    	         * intentionally empty to disable
    	         */
    	    }

    	    /**
    	     * @param flag true if final share group can be overridden
    	     */
    	    void setEnabledShareGroup(boolean flag)
    	    {
    	        
            setEnabledSelector(
                flag,
                finalSGLabel,
                getShareGroupComboBox()
                ); 
            
        }
    	    

    	    /**
    	     * @param flag true if final volume pool can be overridden
    	     */
    	    void setEnabledVolumePool(boolean flag)
    	    {
    	      
            setEnabledSelector(
                flag,
                finalVPLabel,
                getVolumePoolComboBox()
                ); 
        }
    	    /**
    	     * Stores the server's maximum backup copies in configCopies. A PortalException is
    	     * ignored, and configCopies keeps its previous value.
    	     */
    	    private void fetchMultiplCopies()
    	    {
    	    	ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);
    	    	ConfigInfo configInfo = new ConfigInfo();

    	    	try{
    				configInfo = serverPortal.getConfigPortal().fetchConfigList(argumentSupplier.getServerName(), true);
    				configCopies=configInfo.getMaxBackupCopies();
    	    	}catch(PortalException e){
				}
		
    	}
    	    
    	    /**
    	     * Enables a label/combo pair. Selected multiple copies force both off. With
    	     * configCopies 2 or less, setEnabledMultipleCopies(false) is called and the label is
    	     * enabled again. Only the storage unit combo is re-enabled; the other combos keep the
    	     * state set above. Example: flag false, configCopies 2, storage unit combo gives an
    	     * enabled label and combo.
    	     */
    	    private void setEnabledSelector(boolean flag,
    	            JVLabel label, LightComboBox comboBox )
    	        {
    	        boolean dowb =  isMultipleCopiesSelected();
    	            
    	        if (dowb){
    	            flag = false;
    	        }
    	                 
                label.setEnabled(flag);
                comboBox.setEnabled(flag);
                if(configCopies <= 2){
                	setEnabledMultipleCopies(false);
                	label.setEnabled(true);
                	if(comboBox == getStorageUnitComboBox()){
                		comboBox.setEnabled(true);
                	}
                }
                
                
    	        }

    	    private boolean getOverrideSelector( LightComboBox comboBox )
    	        {
    	        // assume disabled combo forces item
                // note that we have to test non-null, because
                // of the fact that this may be occurring before
                // the objects have been initialized
    	        if ( comboBox != null )
    	       { 
             return (comboBox.isEnabled());
    	       }
    	       else{
    	    	   return false;
    	       }
    	        }

    	    /**
    	     * @return true if final volume pool can be overridden
    	     */
    	    boolean getOverrideSingleVolumePool()
    	    {
    	        return getOverrideSelector(getVolumePoolComboBox());
    	    }
    	    
    	    /**
    	     * @param override if final volume pool can be overridden
    	     */
    	    void setOverrideSingleVolumePool(boolean override)
    	    {
    	        /*
    	         * intentionally empty to disable
    	         */
    	    }

    	    /**
    	     * @param flag true if multiplexing is enabled
    	     */
    	    void setEnabledMPX(boolean flag)
    	    {
    	        /*
    	         * inteionally empty to hide 
    	         */
    	    }

    	    /**
    	     * @param max maximum multiplex
    	     */
    	    void setMaxMPX(int max)
    	    {
    	        /*
    	         * intentionally empty to hide
    	         */
    	    }

    	    /**
    	     * @return mpx
    	     */
    	    int getMPX()
    	    {
    	        // Always 0, because multiplexing is hidden here.
    	        return 0;
    	    }
    	    /**
    	     * @param mpx multiplex
    	     */
    	    void setMPX(int mpx)
    	    {
    	        /*
    	         * intentionally empty to hide
    	         */
    	    }

    	    void setEnabledRetentionLevel(boolean flag)
    	    {
    	        /*
    	         * inteionally empty to hide 
    	         */
    	    }
    	    
    	    int getSelectedRetentionLevel ()
    	    {
    	        // Always 0, because retention level is not edited on this panel.
    	        return 0;
    	    }
    	    
    	    void setRetentionLevelList (RetentionLevelList retntionLevelList)
    	    {
    	        /*
    	         * inteionally empty to hide 
    	         */
    	    }
    	    
    	    void setRetentionLevel (int retentionLevel)
    	    {
    	        /*
    	         * inteionally empty to hide 
    	         */
    	    }
    	    
    	    /**
    	     * Enables and disables the Alternate read server combo
    	     * box.
    	     * 
    	     * @param enabled true to enable the combo box
    	     */
    	    private void setEnabledAlternateReadServer(boolean enabled) {
    	        alternateReadServerComboBox.setEnabled(enabled);
    	    }
    	    
    	    /**
    	     * Sets the value of the "use alternate read server" checkbox.
    	     * 
    	     * @param flag true to select the checkbox
    	     */
    	    public void setUseAlternateReadServer(boolean flag) {
    	        useAlternateReadServerCheckbox.setSelected(flag);
    	    }
    	    
    	    /**
    	     * Gets the value of the use alternate read server checkbox.
    	     * 
    	     * @return true if the checkbox is selected
    	     */
            public boolean getUseAlternateReadServer() {
                return useAlternateReadServerCheckbox.isSelected();
            }
    	    
    	    /**
    	     * Sets the value of the alternate read server combo box.
    	     * If the media servers are not loaded yet, the selection
    	     * is kept until they are.
    	     * 
    	     * @param alternateReadServer server to select
    	     */
    	    public void setSelectedAlternateReadServer(String alternateReadServer) {
    	    	 // Uses the lock shared with the model listener, so a selection made while servers
    	    	 // load is either applied or stored as pending, never lost between the two.
    	    	 synchronized(alternateReadServerComboLock) {
    	                if (emmModelLoaded) {
    	                    alternateReadServerComboBox.setSelectedItem(alternateReadServer);
    	                } else {
    	                    alternateReadServerPendingSelection = alternateReadServer;
    	                }
    	            }
    	    }
    	    
    	    /**
    	     * Gets the value of the alternate read server combo box.
    	     * 
    	     * @return selected server, or null if none is selected
    	     */
    	    public String getSelectedAlternateReadServer() {
    	    	// Only the empty entry becomes null. Any other item is returned as is.
    	    	String selectedItem = (String)alternateReadServerComboBox.getSelectedItem();
    			        	
    			if(selectedItem.equals(NO_SELECTED_READ_SERVER)) {
    					selectedItem = null;
    			}
    			    
                return selectedItem;
	        }
    	    
    	    /**
    	     * Class to solely receive ServerObjects from EMM
    	     * and throw an exception to the log if a
    	     * PortalException is received.
    	     */
    	    private class EMMConfigModelListener extends ServerObjectModelAdapter {
    	        /**
    	         * Rebuilds the combo: the empty entry first, then media server names in the order
    	         * returned.
    	         */
    	        public void serverObjectRefreshed(ServerObjectModelEvent e) {
    	            /* Removes the "Loading..." message added when the
    	             * alternate read server combo box was constructed.
    	             */
    	            alternateReadServerComboBox.removeAllItems();
    	            alternateReadServerComboBox.addItem(NO_SELECTED_READ_SERVER);
    	            ServerObjectInfo[] srvObj = e.getCompleteServerObjectInfo();
    	            String[] mediaServers = ServerObjectUtilities.getMediaServerNames(srvObj);
    	            
    	            // Adding names, setting emmModelLoaded and applying the pending selection
    	            // happen under one lock, matching setSelectedAlternateReadServer.
    	            synchronized (alternateReadServerComboLock) {
    		            for (int idx = 0; idx < mediaServers.length; idx++) {
    		                alternateReadServerComboBox.addItem(mediaServers[idx]);
    		            }
    		            emmModelLoaded = true;
    		            if (alternateReadServerPendingSelection != null) {
    		                alternateReadServerComboBox.setSelectedItem(alternateReadServerPendingSelection);
    		                alternateReadServerPendingSelection = null;
    		            }
    	            }
    	        }
    	        
    	        /**
    	         * Failures are only logged. The combo keeps the loading message and emmModelLoaded
    	         * stays false, so later selections stay pending.
    	         */
    	        public void portalException(PortalExceptionEvent e) {
    	            BackupPoliciesMessageLogger logger = EditDSSUSchedulePanel.this.getView().getMessageLogger();
    	            logger.logPortalException(e.getPortalException());
    	        }
    	    }
    	}
    	// DSSUSingleCopyDestinationPanel

    	/*
    	 * Attributes panel (very light)
    	 */

    	/**
    	 * Panel containing edit schedule attributes
    	 */
    	private class DSSUAttributesPanel
    	    extends JPanel
    	    implements EditScheduleTabPanel
    	{

        public String getHelpID()
    	{
    	    // Help ID for this schedule kind's attributes tab.
    	    return "DSSUScheduleAttributesHelp";
    	}

    	/**
    	 * Nothing to do when this tab is shown.
    	 */
    	public void tabToFront(){
    	}

    	} 
    	// class DSSUAttributesPanel
    	

    /**
     * @return attributes panel
     */
    protected JPanel createAttributesPanel()
    {
        // Attributes panel with no controls, only a help ID.
        return new DSSUAttributesPanel();
    }



  /**
   * Multiple copies selection changed
   *
   * <P>Need to enable/disable storage units to match rules
   */
  protected void multipleCopiesSelectionChanged()
  {
      // The superclass runs first. Then the storage unit list is rebuilt, so the allowed units
      // follow the new multiple-copies state.
      super.multipleCopiesSelectionChanged();
      setStorageUnitList();
      
  }
  
  /**
   * With configCopies 2 or less, multiple copies are never editable, whatever the superclass says.
   * For example, 0 before any successful fetch gives false.
   */
  public boolean isMultipleCopiesEditable(){
	  
	  if(configCopies <= 2){
  		return false;
  	} else{
  	  return  super.isMultipleCopiesEditable();
  	}
  }

}
// DSSU

/*
 * Connects a storage service dialog to the actions it offers and fills it with data. The
 * constructor registers the button, popup-menu, table-selection and table-action listeners, loads
 * the choice lists and any existing StorageServiceInfo into the dialog, sets which buttons are
 * enabled, and then shows the dialog. Add and Change each open a new
 * StorageServiceDestinationDialog and store it in m_DestinationDialog. The OK listener attached to
 * that dialog checks the chosen usage type against the table, saves or updates an SLP window when
 * asked to, copies the panel values into a destination object and writes it to the table. The
 * impact action builds a StorageServiceInfo from the dialog fields and passes it to the view's
 * impact report provider.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.adapter.ISLPWindowListener;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * Implementing LocalizedConstants lets the dialog titles and error messages, such as
 * FMT_NEW_DESTINATION_DIALOG_TITLE and ERROR_Duplicate_Snapshot, be used without qualification.
 */
public class StorageServicePresenter implements LocalizedConstants{
    /**
     * One shared wait cursor is shown on the destination dialog while the OK listeners save
     * windows and update the table.
     */
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    
    private StorageServiceDialog m_View;
    /**
     * Holds the destination dialog opened most recently. addDestination and changeDestination
     * replace it each time, and the OK listeners and validateDestinations read it when they run.
     */
    private StorageServiceDestinationDialog m_DestinationDialog;
    /**
     * The storage service being edited. Null means the dialog is defining a new service, and
     * refreshListData then takes its blank-name branch.
     */
    private StorageServiceInfo m_ssInfo = null;
    /**
     * Receives fireSlpWindowAdded after an SLP window is saved or updated. It stays null until
     * setSlpWindowListener is called, and every use checks for null first.
     */
    private ISLPWindowListener slpWindowListener;
    
    /**
     * Opens the dialog for a new storage service by passing null as the service to edit.
     */
    public StorageServicePresenter(StorageServiceDialog p_Dialog){
        this(p_Dialog, null);
    }
    
    /**
     * All wiring and data loading finish inside initView before packAndShow, so the dialog is
     * complete when it first appears.
     */
    public StorageServicePresenter(StorageServiceDialog p_Dialog, StorageServiceInfo p_ssInfo){
        m_View = p_Dialog;
        m_ssInfo = p_ssInfo;
        initView();
        m_View.packAndShow();
    }
    
    /**
     * Listeners are registered before the data is loaded, and button state is set last so it
     * reflects the selection that results from the loaded destinations.
     */
    private void initView(){
        addPopupMenuListener();
        addAddButtonListener();
        addChangeButtonListener();
        addDeleteButtonListener();
        addImpactButtonListener();
        addTableRowSelectionListener();
        addTableActionListener();
        refreshListData();
        initlizeView();      
    }
    
    /**
     * Both branches load the classification and maximum-copies providers. Only the editing branch
     * sets the retention list provider and copies the fields of m_ssInfo into the dialog.
     */
    private void refreshListData()
    {
        m_View.setDataClassification(getDataClassification());
        m_View.setMaxBackupCopies(getMaxCopyProvider());
        
        if(m_ssInfo != null)
        {
            m_View.setRetentionListProvider(getRetentionLevelList());
            m_View.setName(m_ssInfo.getName());
            // The name of an existing service is shown but cannot be edited here.
            m_View.setNameEnabled(false);
            
            m_View.setSelectedDataClassification(m_ssInfo.getDataClassification());
        	m_View.setJobPriority(m_ssInfo.getJobPriority());
        	m_View.setStatusFlags(m_ssInfo.getFlags());
        	m_View.setInactiveUntilDate(m_ssInfo.getInactiveUntil());
        	
            m_View.setDestinations(m_ssInfo.getStorageServiceDestinationList());
            
            // The original storage service is kept so the dialog's parameters
            // can be compared against it.
            m_View.setSsInfotoCompare(m_ssInfo);
        }
        else{
            // New service: the name is blank and no data classification is preselected.
            m_View.setName("");
            m_View.setSelectedDataClassification(null);
        }
    }
    
    private StorageServiceManager.RetentionListProvider getRetentionLevelList()
    {
        return StorageServiceManager.getRetentionListProvider();
    }
    
    /**
     * Change needs exactly one selected row, Delete needs at least one, and Add is allowed with
     * zero or one. For example, with 2 rows selected Change and Add are off and Delete is on. The
     * same rules run again on every selection change.
     */
    private void initlizeView(){
        int selectedRows = m_View.getSelectedDestinationsCount();
        
        m_View.setChangeEnable(selectedRows == 1);
        m_View.setDeleteEnable(selectedRows > 0);
        m_View.setAddEnable(selectedRows < 2);
        m_View.setArrowKeyEnable(m_View.getSelectedDestinationsIndices());        
    }
    
    private StorageServiceManager.DataClassificationProvider getDataClassification(){
        return StorageServiceManager.getDataClassificationProvider();
    }
    
    private StorageServiceManager.MaxBackupCopyProvider getMaxCopyProvider()
    {
        return StorageServiceManager.getMaxBackupCopyProvider();
    }
    
    private void addAddButtonListener(){
        m_View.addAddButtonListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                addDestination();
            }
        });
    }
    
    private void addImpactButtonListener(){
        m_View.addImpactButtonListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                performImpactAction();
            }
        });
    }       
    
    /**
     * Dispatches on the menu item's action command. CHANGE runs only when exactly one row is
     * selected and REMOVE only when at least one is, which matches the button rules. Any other
     * command does nothing.
     */
    private void addPopupMenuListener()
    {
        m_View.addPopupMenuListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                // The cast requires every source of this event to be a JMenuItem.
                String cmd = ((JMenuItem)ae.getSource()).getActionCommand();
                int selectedRows = m_View.getSelectedDestinationsCount();
                
                if(cmd.equals("ADD")){
                    addDestination();
                }else if(cmd.equals("CHANGE")){
                    if(selectedRows == 1)
                        changeDestination();
                }else if(cmd.equals("REMOVE")){
                    if(selectedRows > 0)
                        deletDestination();
                }
            }
        });
    }

    private void addChangeButtonListener(){
        m_View.addChangeButtonListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                changeDestination();
            }
        });
    }
    
    private void addDeleteButtonListener(){
        m_View.addDeleteButtonListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                deletDestination();
            }
        });
    }
    
    /**
     * Repeats the button rules from initlizeView, and also refreshes the menu state, each time the
     * table selection changes.
     */
    private void addTableRowSelectionListener(){
        m_View.addTableRowSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent e){
                m_View.setMenuEnable();
                int selectedRows = m_View.getSelectedDestinationsCount();
                
                m_View.setChangeEnable(selectedRows == 1);
                m_View.setDeleteEnable(selectedRows > 0);
                m_View.setAddEnable(selectedRows < 2);
                m_View.setArrowKeyEnable(m_View.getSelectedDestinationsIndices());
            }
        });
    }
    
    /**
     * A table action opens the change dialog for the selected row, just as the Change button does.
     */
    private void addTableActionListener(){
        m_View.addTableActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                changeDestination();
            }
        });
    }
    
    /**
     * Builds the OK listener for the add dialog. selectedIndex is the row that was selected when
     * the dialog opened, and the new destination is added to the table with it, even if the
     * selection has changed since.
     */
    private ActionListener createDestinationDialogListener(final int selectedIndex){
        return new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                
                Cursor defaultCursor = m_DestinationDialog.getCursor();
                // Passes -1 to validateDestinations, whereas the change path passes the index of
                // the row being edited. A failed check returns before the cursor changes and
                // leaves the dialog open.
                if(!validateDestinations(-1))
                    return;
                
                if(!m_DestinationDialog.validateScheduleName())
                    return;
                
                m_DestinationDialog.setCursor(WAIT_CURSOR);
                // A window is saved only when the dialog asks for a new one. The listener is fired
                // only if saveSLPWindow returns true. If the save fails, this path still builds
                // and adds the destination.
                if ( m_DestinationDialog.isCreateNewWindow() && m_DestinationDialog.saveSLPWindow() )		
                {
                    if ( slpWindowListener != null )
                        {
                            slpWindowListener.fireSlpWindowAdded();
                    }
                }
                // A new destination object is filled from the properties panel; only the window
                // name comes from the window panel.
                StorageServiceDestinationInfo ssDestInfo = new StorageServiceDestinationInfo();
                ssDestInfo.setUseFor(m_DestinationDialog.getPropertiesPanel().getUseFor());
                ssDestInfo.setStorageUnit(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnit());
                ssDestInfo.setStorageUnitObj(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnitObject());
                ssDestInfo.setVolumePool(m_DestinationDialog.getPropertiesPanel().getSelectedVolumePool());
                ssDestInfo.setServerGroup(m_DestinationDialog.getPropertiesPanel().getSelectedServerGroup());
                ssDestInfo.setRetentionType(m_DestinationDialog.getPropertiesPanel().getSelectedRetentionType());
                ssDestInfo.setRetentionLevel(m_DestinationDialog.getPropertiesPanel().getSelectedRetention());
                ssDestInfo.setAlternateReadServer(m_DestinationDialog.getPropertiesPanel().getSelectedAltReadServer());
                ssDestInfo.setPreserveMpx(m_DestinationDialog.getPropertiesPanel().getPreserveMpx());
                ssDestInfo.setJobPriority(m_DestinationDialog.getPropertiesPanel().getSelectedJobPriority());
                ssDestInfo.setTargetMasterServer(m_DestinationDialog.getPropertiesPanel().getSelectedTargetMasterServer());
                ssDestInfo.setTargetImportSLP(m_DestinationDialog.getPropertiesPanel().getSelectedTargetImportSLP());
                ssDestInfo.setStatusFlags(m_DestinationDialog.getPropertiesPanel().getDeferedFlag());
                ssDestInfo.setWindowCloseOptions(m_DestinationDialog.getPropertiesPanel().getWindowCloseOptions());
                ssDestInfo.setSLPWindowName(m_DestinationDialog.getWindowPanel().getSLPWindowName());
                
                // The cursor is restored and the dialog disposed only after the table is updated.
                m_View.addDestinationToTable(ssDestInfo, selectedIndex);
                m_DestinationDialog.setCursor(defaultCursor);
                m_DestinationDialog.dispose();                
            }
        };
    }
    
    /**
     * Builds the OK listener for the change dialog. It updates changeInfo in place, the row object
     * fetched in changeDestination, and then tells the table which row changed.
     */
    private ActionListener changeDestinationDialogListener(final StorageServiceDestinationInfo changeInfo, final int selectedIndex){
        return new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                Cursor defaultCursor = m_DestinationDialog.getCursor();
                // The old usage type is read here because the copying further down overwrites it
                // on changeInfo.
                IStorageDestinationUsageType oldUseForID = changeInfo.getUseFor() ;
                IStorageDestinationUsageType newUseForID = m_DestinationDialog.getPropertiesPanel().getUseFor();
                
                boolean success = false;

                if(!validateDestinations(selectedIndex))
                    return;
                if(!m_DestinationDialog.validateScheduleName())
                    return;
                
                m_DestinationDialog.setCursor(WAIT_CURSOR);
				// A new window is saved, or the existing one is updated if its parameters or
				// choice changed. If either call returns false, the listener returns before
				// touching changeInfo and the dialog stays open. If neither condition holds, no
				// window call is made.
				if ( m_DestinationDialog.isCreateNewWindow() )
                {
                    success = m_DestinationDialog.saveSLPWindow();
                    if ( success == false )
                        return;
                    if(slpWindowListener != null)
                        slpWindowListener.fireSlpWindowAdded();
                }
				else if ( m_DestinationDialog.hasWindowParameterChanged() || m_DestinationDialog.isWindowChanged()){
					success = m_DestinationDialog.updateSLPWindow();
					if(success == false)
						return;
					if(slpWindowListener != null)
						slpWindowListener.fireSlpWindowAdded();
				}
                // These fields are copied into the existing object rather than into a new one,
                // unlike the add path.
                changeInfo.setUseFor(m_DestinationDialog.getPropertiesPanel().getUseFor());
                changeInfo.setStorageUnit(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnit());
                changeInfo.setStorageUnitObj(m_DestinationDialog.getPropertiesPanel().getSelectedStorageUnitObject());
                changeInfo.setVolumePool(m_DestinationDialog.getPropertiesPanel().getSelectedVolumePool());
                changeInfo.setServerGroup(m_DestinationDialog.getPropertiesPanel().getSelectedServerGroup());
                changeInfo.setRetentionType(m_DestinationDialog.getPropertiesPanel().getSelectedRetentionType());
                changeInfo.setRetentionLevel(m_DestinationDialog.getPropertiesPanel().getSelectedRetention());
                changeInfo.setAlternateReadServer(m_DestinationDialog.getPropertiesPanel().getSelectedAltReadServer());
                changeInfo.setPreserveMpx(m_DestinationDialog.getPropertiesPanel().getPreserveMpx());
                changeInfo.setJobPriority(m_DestinationDialog.getPropertiesPanel().getSelectedJobPriority());
                changeInfo.setTargetMasterServer(m_DestinationDialog.getPropertiesPanel().getSelectedTargetMasterServer());
                changeInfo.setTargetImportSLP(m_DestinationDialog.getPropertiesPanel().getSelectedTargetImportSLP());
                changeInfo.setStatusFlags(m_DestinationDialog.getPropertiesPanel().getDeferedFlag());
                changeInfo.setWindowCloseOptions(m_DestinationDialog.getPropertiesPanel().getWindowCloseOptions());
                changeInfo.setSLPWindowName(m_DestinationDialog.getWindowPanel().getSLPWindowName());
                
                // The table receives both usage types, for example BACKUP as old and SNAPSHOT as
                // new when a row's use is switched.
                m_View.changeDestinationInTable(selectedIndex, oldUseForID, newUseForID);
                m_DestinationDialog.setCursor(defaultCursor);
                m_DestinationDialog.dispose();                 
            }
        };
    }
    
    /**
     * Computes four flags and passes them to the new dialog: two about the selected row, which
     * acts as the parent of the new destination, and two about how the SLP starts. The last
     * constructor argument is 0 here and 1 in changeDestination.
     */
    private void addDestination(){
    	m_View.setWaitCursor(true);
    	boolean isParentValidForPRMIntraDest = false;
    	boolean doesSLPStartWithImport =false;
    	boolean doesSLPStartWithSnapshot =false;
    	boolean isParentSnapshotDestination =false;
    	
    	if(m_View.isParentValidForPRMIntraDest(m_View.getSelectedIndex())) {
    		isParentValidForPRMIntraDest = true;
    	}
    	if(m_View.isParentDestinationPresent(m_View.getSelectedIndex(), IStorageDestinationUsageType.SNAPSHOT)){
    		isParentSnapshotDestination = true;
    	}
    	if(m_View.doesSLPStartWithImport()) {
    		doesSLPStartWithImport = true;
    	}
    	if(m_View.doesSLPStartWithSnapshot(m_View.getSelectedIndex())){
    		doesSLPStartWithSnapshot = true;
    	}
        m_DestinationDialog = new StorageServiceDestinationDialog(m_View, 
                FMT_NEW_DESTINATION_DIALOG_TITLE, true,m_View.getUIArgumentSupplier(),
                isParentValidForPRMIntraDest, isParentSnapshotDestination, doesSLPStartWithImport,
                doesSLPStartWithSnapshot, m_View.getRowObject_2(m_View.getSelectedIndex()),m_View.getSelectedDataClassification(),
                0);
        // Usage handling and the storage service list are set up before the OK listener is
        // attached.
        m_DestinationDialog.handleUseForSelection();
        m_DestinationDialog.setStorageServiceList(m_View.getStorageServiceInfoList());
        // The selected index is captured when the dialog opens, not when OK is pressed.
        m_DestinationDialog.addActionListener(createDestinationDialogListener(m_View.getSelectedIndex()));
        
        // The destination presenter is created last, after the dialog has its listener. The wait
        // cursor is cleared only once this constructor returns.
        new SSDestinationPresenter(m_DestinationDialog);   
        m_View.setWaitCursor(false);
    }
    
    /**
     * Runs only if isValidInput returns true. Any exception from building the info or starting the
     * report is shown in an error box with the exception's message.
     */
    private void performImpactAction(){
        try{
            if(m_View.isValidInput()){
                StorageServiceInfo ssInfo = new StorageServiceInfo();
                ssInfo.setName(m_View.getName());
                ssInfo.setDataClassification(m_View.getSelectedDataClassification());
                ssInfo.setJobPriority(m_View.getJobPriority());
                
                StorageServiceInfo ssInfoCompare = m_View.getSsInfotoCompare();
                if(ssInfoCompare != null)
                {
                	// When editing, the version number of the original service is carried over. A
                	// new service has no original, so its version number is left unset.
                	ssInfo.setVersionNumber(ssInfoCompare.getVersionNumber());
                }
                ssInfo.setFlags(m_View.getStatusFlags());
                ssInfo.setInactiveUntil(m_View.getInactiveUntilDate());
                ssInfo.setStorageServiceDestinationList(m_View.getDestinations());
                
                // Switches to tab 1 and disables the Impact button, shows the busy state, and then
                // starts the report for ssInfo.
                m_View.setSelectedTabIndex(1);
                m_View.setImpactButtonEnable(false);
                m_View.showBusy(true);
                m_View.initializeImpactReportProvider(ssInfo);           
            }
        }catch(Exception e){
            CommonBaseDialog.displayNBUErrorMessage(m_View, m_View.getTitle(), 0, new String[]{ e.getMessage()});
        }        
    }
    
    /**
     * Unlike addDestination, the parent flags are computed for the row above the selected one,
     * found by getParentAbove from the selected row's index and level. That parent's row object is
     * also what the dialog receives.
     */
    private void changeDestination(){
    	boolean isParentValidForPRMIntraDest = false;
    	boolean doesSLPStartWithImport =false;
    	boolean doesSLPStartWithSnapshot =false;
    	boolean isParentSnapshotDestination =false;
    	
    	m_View.setWaitCursor(true);
    	    	
    	int parentIndex = m_View.getParentAbove(m_View.getSelectedIndex(),
    			m_View.getSelectedDestinationRowObject().getLevel());
    	if(m_View.isParentValidForPRMIntraDest(parentIndex)) {
    		isParentValidForPRMIntraDest = true;
    	}
    	if(m_View.isParentDestinationPresent(parentIndex, IStorageDestinationUsageType.SNAPSHOT)){
    		isParentSnapshotDestination = true;
    	}
    	if(m_View.doesSLPStartWithImport()) {
    		doesSLPStartWithImport = true;
    	}
    	if(m_View.doesSLPStartWithSnapshot(m_View.getSelectedIndex())){
    		doesSLPStartWithSnapshot = true;
    	}
        m_DestinationDialog = new StorageServiceDestinationDialog(m_View, 
                FMT_CHANGE_DESTINATION_DIALOG_TITLE, true,m_View.getUIArgumentSupplier(),
                isParentValidForPRMIntraDest, isParentSnapshotDestination,
                doesSLPStartWithImport, doesSLPStartWithSnapshot, m_View.getRowObject_2(parentIndex),m_View.getSelectedDataClassification(),
                1);
        m_DestinationDialog.handleUseForSelection();
        m_DestinationDialog.setStorageServiceList(m_View.getStorageServiceInfoList());
        StorageServiceDestinationInfo changeInfo = m_View.getSelectedDestinationRowObject();
        
        // The selected indices are saved before the destination presenter is created and restored
        // afterwards through setSelectedIndex.
        int[] index = m_View.getSelectedDestinationsIndices();
        
        // The edited row's index is captured now and later passed to validateDestinations and
        // changeDestinationInTable.
        m_DestinationDialog.addActionListener(changeDestinationDialogListener(changeInfo, m_View.getSelectedIndex()));
        
        new SSDestinationPresenter(m_DestinationDialog, changeInfo);  
        m_View.setSelectedIndex(index);
        m_View.setWaitCursor(false);

    }
    
    /**
     * Removes every selected destination row, with the wait cursor shown during the removal.
     */
    private void deletDestination(){
        m_View.setWaitCursor(true);
        m_View.removeDestinationsFromTable();
        m_View.setWaitCursor(false);
    }
    
    /**
     * Checks the usage type chosen in m_DestinationDialog against the view's existing rows,
     * passing selectedIndex on to each view check (-1 when adding). A snapshot row rules out
     * SNAPSHOT and IMPORT. An import row rules out SNAPSHOT, BACKUP and IMPORT. Any backup row
     * rules out IMPORT. For example, with one backup row and no snapshot or import rows, choosing
     * IMPORT passes the first two checks, fails the third, shows ERROR_Import_NA and returns
     * false.
     */
    private boolean validateDestinations(int selectedIndex){
        IStorageDestinationUsageType useForID = m_DestinationDialog.getPropertiesPanel().getUseFor();
        
        if(m_View.hasSnapshotDestinationRow(selectedIndex))
        {
            if(useForID == IStorageDestinationUsageType.SNAPSHOT)
            {
                CommonBaseDialog.displaySimpleErrorMessage( m_View, ERROR_Duplicate_Snapshot,
                		m_View.getTitle());
                return false;
            }
            else if(useForID == IStorageDestinationUsageType.IMPORT)
            {
                CommonBaseDialog.displaySimpleErrorMessage( m_View, ERROR_Import_NA,
                		m_View.getTitle());
                return false;
            }
        }
        if(m_View.hasImportDestinationRow(selectedIndex))
        {
            if(useForID == IStorageDestinationUsageType.SNAPSHOT
                    || useForID == IStorageDestinationUsageType.BACKUP)
            {
                CommonBaseDialog.displaySimpleErrorMessage( m_View, ERROR_Backup_Snapshot_NA,
                		m_View.getTitle());
                return false;
            }
            else if(useForID == IStorageDestinationUsageType.IMPORT)
            {
                CommonBaseDialog.displaySimpleErrorMessage( m_View, ERROR_Duplicate_Import,
                		m_View.getTitle());
                return false;
            }
        }
        if(m_View.getBackupDestinationCount(selectedIndex) >= 1 && useForID == IStorageDestinationUsageType.IMPORT )
        {
            CommonBaseDialog.displaySimpleErrorMessage( m_View, ERROR_Import_NA,
            		m_View.getTitle());
            return false;
        }
        // Reached only when no rule matched, in which case the chosen usage type is accepted.
        return true;
    }

	/**
	 * @return Returns the slpWindowListener.
	 */
	public ISLPWindowListener getSlpWindowListener() {
		return slpWindowListener;
	}
	/**
	 * @param slpWindowListener The slpWindowListener to set.
	 */
	public void setSlpWindowListener(ISLPWindowListener slpWindowListener) {
		// The OK listeners read this field when they run, so a listener set after a destination
		// dialog has opened is still notified.
		this.slpWindowListener = slpWindowListener;
	}
}

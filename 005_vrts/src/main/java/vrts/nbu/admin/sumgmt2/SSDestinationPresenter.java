package vrts.nbu.admin.sumgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUConstants;

/**
 * Fills a destination dialog and keeps its controls consistent; a null destination means a new one
 * with defaults.
 */
public class SSDestinationPresenter implements NBUConstants {
	
    private StorageServiceDestinationInfo		m_destinationInfo		= null ;
    private StorageServiceDestinationDialog		m_View;

    /**
     * Defaults are the first entries of the enum arrays, so reordering those arrays changes them.
     */
    public static IStorageDestinationUsageType USEFOR_DEFAULT = IStorageDestinationUsageType.USAGE_TYPE_ENUM[0] ;
    public static IStorageDestinationRetentionType RET_TYPE_DEFAULT = IStorageDestinationRetentionType.RET_TYPES_ENUM[0] ;
    
    /**
     *  Constructor
     */
    public SSDestinationPresenter( StorageServiceDestinationDialog view) {
	this( view, null) ;
    }

    public SSDestinationPresenter ( StorageServiceDestinationDialog view, StorageServiceDestinationInfo destinationInfo) {
		m_View              	= view ;
		m_destinationInfo       = destinationInfo;

        // Listeners and lists must be set up before packAndShow displays the dialog.
        initView();
        //Show the dialog
		m_View.packAndShow();
	}
    
    /**
     * Initialize the view
     */
    private void initView() {
    	
    	// Listeners are registered before the lists are filled, so the selections made in
    	// refreshListData may already trigger them.
    	addSTUListener();
    	addRetentionTypeListener();
    	addUseForListener();

    	//populate table data
    	refreshListData();
    }

    /**
     * Reloads the lists from the Data Providers.
     *
     */
     private void refreshListData() {

    	m_View.getPropertiesPanel().setBusyCursor();
    	
    	//populate lists data
    	m_View.getPropertiesPanel().setStorageUnits(diskGrpProvider(), storageUnits());
    	m_View.getPropertiesPanel().setServerGroups( serverGroups());
    	m_View.getPropertiesPanel().setRetentions( retention());
    	m_View.getPropertiesPanel().setAltReadServers( altServer());

    	// Filled before setSLPWindowName so the saved window name can be matched.
    	m_View.getWindowPanel().populateWindowComboBox();
    	
	    if (m_destinationInfo != null) {
	    	//editing a distination
	    	m_View.getPropertiesPanel().setUseFor(m_destinationInfo.getUseFor());
	    	//Populate Storage Unit combo
	    	m_View.getPropertiesPanel().setSelectedStorageUnit(m_destinationInfo.getStorageUnit());
	    	//Populate Volume Pool combo
	    	m_View.getPropertiesPanel().setSelectedVolumePool( m_destinationInfo.getVolumePool());
	    	//Populate Server Group combo
	    	m_View.getPropertiesPanel().setSelectedServerGroups(m_destinationInfo.getServerGroup());
	    	//Populate Retention combo 
	    	m_View.getPropertiesPanel().setRetentionType(m_destinationInfo.getRetentionType());
	    	// The level is applied after the retention type, in the same order as the
	    	// new-destination branch.
	    	m_View.getPropertiesPanel().setSelectedRetention(m_destinationInfo.getRetentionLevel());
			//Populate Alternate Read server
	    	m_View.getPropertiesPanel().setSelectedAltReadServer(m_destinationInfo.getAlternateReadServer());
	    	//Set Preserve Multiplxing
	    	m_View.getPropertiesPanel().setPreserveMpx(m_destinationInfo.getPreserveMpx());
	    	//Populate Job priority for import
	    	m_View.getPropertiesPanel().setSelectedJobPriority(m_destinationInfo.getJobPriority());
	    	//Populate target master server for import
	    	m_View.getPropertiesPanel().setSelectedTargetMasterServer(m_destinationInfo.getTargetMasterServer());
			//Populate  slp filter for import
	    	m_View.getPropertiesPanel().setSelectedTargetImportSLP(m_destinationInfo.getTargetImportSLP());
	    	//Window close options
	    	m_View.getPropertiesPanel().setWindowCloseOptions(m_destinationInfo.getWindowCloseOptions());
	    	//set deferred flag info
	    	m_View.getPropertiesPanel().setDeferedFlag(m_destinationInfo.getStatusFlags());
	    	//set the slpwindow name info
	    	m_View.getWindowPanel().setSLPWindowName(m_destinationInfo.getSLPWindowName());
	    	
	    }else {
	    	//Set default values.	    	
	    	m_View.getPropertiesPanel().setUseFor(USEFOR_DEFAULT);
	    	// Populate Volume Pool combo
	    	m_View.getPropertiesPanel().setSelectedVolumePool(null);
	    	// Populate Server Group combo
	    	m_View.getPropertiesPanel().setSelectedServerGroups(null); 
	    	// Populate Storage Unit and Retention combos
	        m_View.getPropertiesPanel().setSelectedStorageUnit(null);
	        m_View.getPropertiesPanel().setRetentionType(RET_TYPE_DEFAULT);
	        m_View.getPropertiesPanel().setSelectedRetention(1);        
	    	// Populate Alternate Read server
	        m_View.getPropertiesPanel().setSelectedAltReadServer(null);
	        m_View.getPropertiesPanel().setPreserveMpx(false);
	        m_View.getWindowPanel().setSLPWindowName(null);
	    	
	    	
	    }
	    m_View.validate();
    }

    private StorageServiceManager.SStorageUnitDataProvider storageUnits() {
    	return StorageServiceManager.getStorageUnitDataProvider();
    }

    private StorageServiceManager.RetentionListProvider retention() {
    	return StorageServiceManager.getRetentionListProvider();
    }

    private StorageServiceManager.MediaOwnerProvider serverGroups() {
    	return StorageServiceManager.getMediaOwnerProvider();
    }

    private StorageServiceManager.AlternateReadServerProvider altServer() {
    	return StorageServiceManager.getAlternateReadServerProvider();
    }

    private StorageServiceManager.DiskGroupProvider diskGrpProvider() {
    	return StorageServiceManager.getDiskGroupProvider();
    }
	/**
	 * Adds an action listener to the STU combo box.
	 */
	private void addSTUListener() {
		m_View.getPropertiesPanel().addSTUListener(new ActionListener() {

			/**
			 * Handle events on <em>Storage Unit</em> combo.
			 *
			 * <p>Need to handle <em>Preserve Multiplexing</em> check box and volume pool combo
			 * box here.  Retention types are populated based on storage unit selction.</p>
			 *
			 * @param ae - the action event; its source is the storage unit combo
			 */
			public void actionPerformed(ActionEvent ae) {

				// Events from a disabled combo are ignored.
				if (((JComboBox) ae.getSource()).isEnabled()) {
					//selected storage unit from stu combo
                    IStorageUnitData su = m_View.getPropertiesPanel().getSelectedStorageUnitObject();
                        
                     //user selects on object so perfrom operations
                    //donot perform these operations when usefore selectionis snapshot                        
                    if( (su != null)
                            && ((m_View.getPropertiesPanel().getUseFor() != IStorageDestinationUsageType.SNAPSHOT) ) )
                    	performStuSelectionAction( su);
                    
                    if( (su != null)
                        && (m_View.getPropertiesPanel().isShowOptDupMsgPanel() )){
                      // The message is shown only for a SureScale unit while the panel flag is on;
                      // in every other case it is hidden.
                      m_View.getPropertiesPanel().showOptDupMsgPanel( storageUnitIsSureScale( su.getLabel()));
                    }else
                    	m_View.getPropertiesPanel().showOptDupMsgPanel(false);                   
				}                                                                
			}
		});
	}

	private void performStuSelectionAction(IStorageUnitData su) {
		
		 // With no storage unit, only REPLICATE and SNAPSHOTREPLICA repopulate retention types,
		 // with every capability false; other uses leave the combo as it is.
		 if(su != null) {
            	//preserve multiplexing depends on the storage unit type
                m_View.getPropertiesPanel().setPreserveMpxEnable(isPreserveMultAllowed(su.getLabel()));                    	
            	
                //populate ret type combo based on the selected stu
                boolean isSnapshotStorage = false;
                if( su.isSnapshotEnabled() ) {
                	isSnapshotStorage = true;
                }
                boolean isDiskStorage = storageUnitIsDisk( su.getLabel() );
                // Volume pool and server group are enabled only for non-disk units.
                if ( ! isDiskStorage)  {
                    m_View.getPropertiesPanel().setVolumePoolEnable(true);
                    m_View.getPropertiesPanel().setServerGroupsEnable(true);
                } else {
                    m_View.getPropertiesPanel().setVolumePoolEnable(false);
                    m_View.getPropertiesPanel().setServerGroupsEnable(false);
                }
                boolean isMirror = su.isMirror();
                // Advanced disk needs both image cleanup and capacity-managed retention support.
                boolean isAdvancedDisk=(checkImageCleanupCapability(su.getLabel()) &&  checkSUCapforDiskDestination(su.getLabel()));
                boolean isIndependent = su.isIndependent() ;
      		
                m_View.getPropertiesPanel().populateValidRetentionTypes(m_View.getPropertiesPanel().getUseFor(),
                		                                            isSnapshotStorage,
                		                                            isAdvancedDisk, isMirror, isIndependent );		
                          
        } else if( (m_View.getPropertiesPanel().getUseFor() == IStorageDestinationUsageType.REPLICATE )
                   || (m_View.getPropertiesPanel().getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA ) )  {
             // no storage unit selected, populate the rettype without storage unit capabilities
             m_View.getPropertiesPanel().populateValidRetentionTypes(m_View.getPropertiesPanel().getUseFor(),
            		                                                 false, false, false, false);
        }
	}

	private boolean isPreserveMultAllowed( String storageUnit ) {
		
		boolean isPreserveMultAllowed = false;
		StorageUnitDataProvider storageUnitProvider = StorageServiceManager.getStorageUnitDataProvider();        	        
		if( (storageUnit != null) && (storageUnitProvider != null) ) {            		           
			IStorageUnitData stuData = storageUnitProvider.getStorageUnit( storageUnit);
			if( stuData != null ) {                	
				int type = stuData.getSUDataTypeID();      
				// Types -3 and 2 always allow it; -2 allows it only when not snapshot-enabled.
				// Unknown or missing units give false.
				if ((type == - 3) || ((type == -2) && ! stuData.isSnapshotEnabled() ) || ( type == 2))  {
					isPreserveMultAllowed = true;
				}
			}
		}
		return isPreserveMultAllowed;
	}
	/**
	 * Adds an action listener to the Retention Type combo box.
	 */
	private void addRetentionTypeListener() {
		m_View.getPropertiesPanel().addRetentionTypeListener(new ActionListener() {

			/**
			 * Handle events on <em>Retention Type</em> combo.
			 *
			 * @param ae - the action event, unused
			 */
			public void actionPerformed(ActionEvent ae) {

				m_View.getPropertiesPanel().handleRetentionType();
			}
		});
	}

	/**
	 * Adds an action listener to the <em>Use for</em> combo
	 */
	private void addUseForListener() {
		m_View.getPropertiesPanel().addUseForListener(new ActionListener() {			
			
			@Override
			public void  actionPerformed(ActionEvent e){
				handleUseforAction();			
			}
			
		});
	}

	private void handleUseforAction() {		
			
		// Each use type resets the retention type: SNAPSHOT to max snapshot, IMPORT to target
		// retention, anything else to the default.
		if(m_View.getPropertiesPanel().getSelectedDestinationUsageType() == IStorageDestinationUsageType.SNAPSHOT) {
			m_View.getPropertiesPanel().setRetentionType(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT) ;
		}else if(m_View.getPropertiesPanel().getSelectedDestinationUsageType() == IStorageDestinationUsageType.IMPORT)
			m_View.getPropertiesPanel().setRetentionType(IStorageDestinationRetentionType.RET_TARGETRETENTION) ;
		else
			m_View.getPropertiesPanel().setRetentionType(RET_TYPE_DEFAULT) ;		
		
		// Tabs are switched before the storage unit is re-evaluated.
		m_View.handleUseForSelection();	//diable/enable tabs based on usefor selection
		// For IMPORT the storage unit is not evaluated and the message panel is left as it is.
		if(m_View.getPropertiesPanel().getUseFor() != IStorageDestinationUsageType.IMPORT) {
            IStorageUnitData su = m_View.getPropertiesPanel().getSelectedStorageUnitObject();
            performStuSelectionAction( su );        
            //optimized duplication message only applies to duplication
			if(m_View.getPropertiesPanel().getUseFor() == IStorageDestinationUsageType.DUPLICATION) {                       
				if(( su != null)  && (m_View.getPropertiesPanel().isShowOptDupMsgPanel()) ) {
					m_View.getPropertiesPanel().showOptDupMsgPanel(storageUnitIsSureScale(su.getLabel()));
				}else
					m_View.getPropertiesPanel().showOptDupMsgPanel(false);                   
			}else
				m_View.getPropertiesPanel().showOptDupMsgPanel(false);
			
			if(su != null)
				m_View.getPropertiesPanel().setPreserveMpxEnable(isPreserveMultAllowed(su.getLabel()));						    		
			
		}    				
   	    //display respective tabs  
        m_View.displayTabs();
                      
	}

    /**
     * Determines if the specified storage unit is disk. For a storage unit group, all
     * members must be disk.
     *
     * @param storageUnit - storage unit
     * @return <code>true</code> if specified storage unit is disk, 
     * 		  <code>false</code> otherwise
     */
    public boolean storageUnitIsDisk(String storageUnit) {
        StorageUnitDataProvider storageUnitProvider = StorageServiceManager.getStorageUnitDataProvider();
    	boolean isDisk = false;
		if( (storageUnit != null) && (storageUnitProvider != null) ) {            		
		    // A NullPointerException anywhere in the lookup is treated as not disk.
		    try {
                IStorageUnitData stuData = storageUnitProvider.getStorageUnit( storageUnit);
            	if( stuData != null ) {
            		int type = (int)stuData.getSUDataTypeID() ;
                	// Type -2 is a group: it counts as disk only if it has members and every
                	// member is disk, checked recursively and stopping at the first non-disk one.
                	// A group that is null or empty gives false.
                	if(( -2 == type ) ) {
              			//Dealing with Storage Unit group.                 		
                		String[] members = ((StorageUnitGroup) stuData).getMembers() ;
                		if(( members != null )  && ( members.length > 0 ) ) {
                			isDisk = true;
                			int count = 0;
                			while(isDisk && count < members.length) {
                				isDisk = storageUnitIsDisk(members[count]);
                				count++;
                			}
                		}            		
                	} else {
                		// A single unit is disk only when its type is 0.
                		isDisk = (type == 0);
                	}        	
                }
			} catch (NullPointerException e) {
                // not disk
		    }
     	}
    	return isDisk;
	}
        
    /**
     * Determines if the specified storage unit has Image Cleanup capability.
     * A non-null storage unit name is expected and is assumed to be valid.
     * 
     * @param storageUnit - storage unit
     * @return <code>true</code> if specified storage unit has Image Cleanup capability
     *         <code>false</code> otherwise
     */
    
    public boolean checkImageCleanupCapability(String storageUnit){
        StorageUnitDataProvider storageUnitProvider = StorageServiceManager.getStorageUnitDataProvider();
        boolean isImageCleanupCapability=false;
        IStorageUnitData stuData = storageUnitProvider.getStorageUnit(storageUnit);
        if (stuData!= null){
            int type=(int) stuData.getSUDataTypeID();
            // Types -2 and -3 are always capable; otherwise only a StorageUnitInfo of basic or
            // OpenStorage disk type qualifies.
            if (( -2 == type ) || ( -3 == type ) ) {
                isImageCleanupCapability=true;
            }else if(stuData instanceof StorageUnitInfo){
                  StorageUnitInfo stuInfo=(StorageUnitInfo) stuData;
                  if(stuInfo.isBasicDiskType() || stuInfo.isOpenStorageDiskType()) {
                        isImageCleanupCapability=true;
                    }
            }
        }
        return isImageCleanupCapability;
    }
	
    /**
     * 
     * Determines if the specified storage unit supports capacity managed retention.
     * A non-null storage unit name is expected and is assumed to be valid.
     * 
     * @param storageUnit - storage unit
     * @return <code>true</code> if specified storage unit supports capacity managed retention
     *         <code>false</code> otherwise
     */
    
    public boolean checkSUCapforDiskDestination(String storageUnit){
        StorageUnitDataProvider storageUnitProvider = StorageServiceManager.getStorageUnitDataProvider();
        boolean diskDestCapAllowed=false;
        IStorageUnitData stuData = storageUnitProvider.getStorageUnit(storageUnit);
        if (stuData!= null){
            int type = (int) stuData.getSUDataTypeID();
            // Types -3 and -2 always qualify; a StorageUnitInfo asks the provider; any other unit
            // gives false.
            if ((-3 == type) || (-2 == type)) {
            	diskDestCapAllowed =  true;
            } else if(stuData instanceof StorageUnitInfo) {
            	diskDestCapAllowed = storageUnits().isCapacityManagedRetentionSupported(storageUnit);
            }
        }
        return diskDestCapAllowed;
    }
	
    /**
     * Determines if the specified storage unit is a sure scale storage unit. A non-null storage
     * unit name is expected and is assumed to be valid.
     *
     * @param storageUnit - storage unit
     * @return <code>true</code> if specified storage unit is sure scale, 
     * 		  <code>false</code> otherwise
     */
    public boolean storageUnitIsSureScale(String storageUnit) {
        StorageUnitDataProvider storageUnitProvider = StorageServiceManager.getStorageUnitDataProvider();
    	boolean isSureScale = false;
		if( (storageUnit != null) && (storageUnitProvider != null) ) {            		
		    try {
                IStorageUnitData stuData = storageUnitProvider.getStorageUnit( storageUnit);
            	if( stuData != null ) {
            		// Only type 0 with SU disk type 6 is checked against the disk group list.
            		int type = (int)stuData.getSUDataTypeID() ;
                    //FIXME, need to remove hard coded values
            		if( (type == 0) && (stuData.getSUDiskType()==6) ) {
            			//get the disk groups
            			NBDiskGroupInfo[] diskGroupInfoList = m_View.getPropertiesPanel().getDiskGroupInfoList();
            			if(diskGroupInfoList != null) {
            			     for(int j=0;j < diskGroupInfoList.length;j++) {
            			    	 //convert stu object to suinfo 
            			    	 StorageUnitInfo suInfo = (StorageUnitInfo) stuData;            			    	 
            			    	 // The first matching group that is SureScale ends the search;
            			    	 // groups with the same name that are not SureScale are skipped. A
            			    	 // null disk group name throws NullPointerException, caught below,
            			    	 // so the result is false.
            			    	 if(suInfo.getDiskGroupName().equals(diskGroupInfoList[j].getName())) {
            			    		 if(diskGroupInfoList[j].isSureScale()) {
            			    			isSureScale = true;
            			    			break;
            			    		 }	 
            			    	 }
            				}           		            			     
            			}
            		} 
            	}
			} catch (NullPointerException e) {
                // not sure scale
		    }
     	}
    	return isSureScale;
	}
}

package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Cursor;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;

public class STSPropertiesPanelPresenter {
  private StorageServerInfo storageServerInfo = null;
  private STSPropertiesPanel view = null;
  private ServerPortal serverPortal = null;
  private StorageServerPropertyListener storageServerPropertyListener = null;
  // The cached list of storage server properties. This cached list contains the
  // last fetched or saved storage server properties.
  private StorageServerProperty[] cachedSSPropertyList = null;
  private BusyAnimation busyAnimation_ = null;

  // The cached list of media servers
  private String[] serverList = null;
  private MediaListener mediaListener;
  
  private boolean needToUpdateSTSProperties = true;
  
  /**
   * The Debug Level Default...
   */
  public static final int DEBUG_LEVEL_DEFAULT = 64;

  /**
   * The STSPropertiesPanelPresenter constructor
   * 
   * @param storageServerInfo
   * @param uiargSupplier
   */
  public STSPropertiesPanelPresenter(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier) {
    this.storageServerInfo = storageServerInfo;
    this.view = new STSPropertiesPanel();
    this.serverPortal = PortalControl.getServerPortal(uiargSupplier);
    this.storageServerPropertyListener = new StorageServerPropertyListener();
    this.mediaListener = new MediaListener();
    this.view.buildPanel();
  }

  /**
   * This method is called when the panel is displayed. It is expected to
   * fetch the properties information and update the presenter
   */
  public void init() {
	  // The flag is cleared after the first call, so reopening the panel reuses what is shown;
	  // only a failed fetch or save sets it back to true and forces a refetch.
	  if (needToUpdateSTSProperties) {
		  showBusy(vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.LB_Fetching_SS_Properties);
		    fetchStorageServerProperties(this.storageServerInfo, this.storageServerPropertyListener);
		    
		    //Store the fetched media server list; needed for multi server saves 
		    this.serverPortal.getServerGroupDelegate().fetchAllMediaServerNodesbyApplianceServerGroup
		    (this.storageServerInfo.getName(), this.mediaListener);
	  }
	  needToUpdateSTSProperties = false;
  }

  /**
   * Fetches the properties of the given storage server and reports them to the given listener
   * 
   * @param storageServerInfo
   * @param listener
   */
  public void init(StorageServerInfo storageServerInfo, ISTSPropertiesActionListener listener) {
    // Results go only to the given listener, so this does not show the busy pane and does not
    // refresh the cached list used for change detection.
    this.storageServerInfo = storageServerInfo;
    fetchStorageServerProperties(this.storageServerInfo, listener);
  }

  /**
   * Acesses the real remote object and gets a listing of STS properties for the
   * given StorageServer info from the server
   * 
   * @param storageServerInfo
   * @param listener
   */
  public void fetchStorageServerProperties(StorageServerInfo storageServerInfo, ISTSPropertiesActionListener listener) {
    getServerPortal().getStorageServerPortalAdapter().fetchStorageServerProperties(storageServerInfo, listener);
  }

  public void updateStorageServerProperties() {
	  //If Properties have been modified, then save...
	  if (havePropertiesChanged()) {
		  showBusy(vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.LB_Saving_SS_Properties);
		  
		  //Show a note if this is a multi server save
		  if (serverList != null && serverList.length > 2) {
			  AttentionDialog.showMessageDialog(view.getParent(), LocalizedConstants.MULTIPLE_CHANGE_PROPERTIES_NOTE, LocalizedConstants.DG_Properties_tab_title, 
					  0);
		  }
		  
		  // The save goes ahead only after a real change; on success the cache is refreshed, and
		  // on failure the edits are rolled back.
		  getServerPortal().getStorageServerPortalAdapter().updateStorageServerProperties(view.getProperties(), storageServerInfo,
				  this.storageServerPropertyListener);
	  }
  }
  
  /**
   * Method to check if the user has modified the value of the properties;
   * 
   * @return boolean which is true if properties have changed; else false
   * 
   */
  public boolean havePropertiesChanged() {
	  // If either list is null (nothing fetched yet, or a failed fetch cleared the cache), this
	  // reports no change, so nothing is saved.
	  return checkIfPropertiesHaveChanged(this.cachedSSPropertyList, view.getProperties());
  }
  
  /**
   * Method to check if the user has modified the value of the properties;
   * 
   * @return boolean which is true if properties have changed; else false
   * 
   */
  private boolean checkIfPropertiesHaveChanged (StorageServerProperty[] cachedSSProperties, StorageServerProperty[] properties) {
	  boolean propertiesHaveChanged = false;
	  String newValue = null;
	  String cachedValue = null;
	  if ( (cachedSSProperties != null) && (properties != null)) {
		  // Entries are matched by position, so the cached list must be in the same order as the
		  // view's list and at least as long.
		  for (int count = 0; count < properties.length; count++) {
			  if (properties[count].isReadOnly()) {
				  continue; //skip to next one...
			  }
			  
			  newValue = (String) properties[count].getValue();
			  cachedValue = (String) cachedSSProperties[count].getValue();

			  //If both new & cached values are Null, then there is no change.
			  if ( (newValue == null) && (cachedValue == null) ) {
				  continue;
			  }
			  
			  //Check if 1) Only new value is Null OR 2) only the cached value is Null; in both cases changes have happened
			  if ( (newValue == null && cachedValue != null) || (newValue != null && cachedValue == null) ) {
				  propertiesHaveChanged = true;
				  break;
			  }
			  
			  //Else they are both non-null; so compare the String values...
			  if (!newValue.equals(cachedValue)) {
				  propertiesHaveChanged = true;
				  break;
			  }
				  
		  } //end of for loop
		  
		  System.out.println("propertiesHaveChanged = " + propertiesHaveChanged);
		  
	  }
	  
	  return propertiesHaveChanged;
  }
  
  /**
   * Saves the properties shown in the view and reports the result to the given listener
   * 
   * @param listener
   */
  public void updateStorageServerProperties(ISTSPropertiesActionListener listener) {
    // Saves without checking for changes and without the busy pane; the outcome goes only to the
    // given listener.
    getServerPortal().getStorageServerPortalAdapter().updateStorageServerProperties(view.getProperties(), storageServerInfo, listener);
  }

  private void showNotBusy() {
    view.setCursor(Cursor.getDefaultCursor());

    if (busyAnimation_ != null) {
      busyAnimation_.hidePane();
      busyAnimation_ = null;
    }
  }

  private void showBusy(String displayMessage) {
    view.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Only one busy pane is created; a second call while busy keeps the first message until
    // showNotBusy clears it.
    if (busyAnimation_ == null) {
      busyAnimation_ = new BusyAnimation();
      busyAnimation_.setText(displayMessage);
      busyAnimation_.showPane(this.view);
    }
  }

  public STSPropertiesPanel getView() {
    return view;
  }

  public void resetPropertiesPanel() {
    view.updatePropertiesTable(null);
    view.showNoPropertiesAvailableForDisplayLabel(true);
  }

  public ServerPortal getServerPortal() {
    return serverPortal;
  }

  class StorageServerPropertyListener implements ISTSPropertiesActionListener {

    private static final String PUREDISK = "PureDisk";

    public void stsPropertiesFetched(STSCredentialActionEvent credentialActionEvent) {
      showNotBusy();

      // Enable Save button on properties fetched successfully...
      getChangeSTSPresenter().enablePropSaveButton(true);

      StorageServerProperty[] storageServerPropertyList = (StorageServerProperty[]) credentialActionEvent.getData();
      view.updatePropertiesTable(storageServerPropertyList);
      cacheStorageServerPropertyList(storageServerPropertyList);
    }

    /**
     * Method to copy the list of server properties received after save was
     * successful (or) fetch operation was successful
     * 
     */
    private void cacheStorageServerPropertyList(StorageServerProperty[] storageServerPropertyList) {
      // A null list clears the cache, and change detection then reports no change.
      if (storageServerPropertyList == null) {
        cachedSSPropertyList = null;
        return;
      }

      if (cachedSSPropertyList == null) {
        cachedSSPropertyList = new StorageServerProperty[storageServerPropertyList.length];
      }

      for (int count = 0; count < storageServerPropertyList.length; count++) {
        // Each entry is a fresh object holding only the value and read-only flag, so later edits
        // to the view's property objects do not reach the cache.
        cachedSSPropertyList[count] = new StorageServerProperty();
        String origValue = (String) storageServerPropertyList[count].getValue();
        cachedSSPropertyList[count].setValue(origValue);

        cachedSSPropertyList[count].setReadOnly(storageServerPropertyList[count].isReadOnly());
      }
    }

    private ChangeStorageServerPresenter getChangeSTSPresenter() {
      return ChangeSTSDialogManager.getChangeStorageServerPresenter(storageServerInfo.getName());
    }

    public void stsPropertiesSaved(STSCredentialActionEvent event) {
      showNotBusy();
      
      // Only storage server types starting with "PureDisk" get the restart notice after a save.
      if (storageServerInfo.getStsType().startsWith(PUREDISK)) {
    	  AttentionDialog.showMessageDialog(view.getParent(), LocalizedConstants.StsOnPropertiesChgDaemonRestartMsg, LocalizedConstants.DG_Properties_tab_title, 0);
      }

      // Enable Save button on properties saved successfully...
      getChangeSTSPresenter().enablePropSaveButton(true);

      // Cache the latest list of modified properties...
      cacheStorageServerPropertyList(view.getProperties());

      if (getChangeSTSPresenter() != null) {
        getChangeSTSPresenter().disposeDialog();
      }
    }

    public void portalException(PortalExceptionEvent e) {
      String errorMessage = null;
      // Any failure forces the next init() to refetch.
      setNeedToUpdateSTSProperties(true);
      showNotBusy();

      // Operation 1 is the fetch, and Save is disabled because there is no baseline to compare
      // against. Operation 2 is the save. For any other value errorMessage stays null.
      if (e.getOperation() == 1) {
        getView().showNoPropertiesAvailableForDisplayLabel(true);
        errorMessage = LocalizedConstants.StsPropFetchOperationFailed + e.getPortalException().getLocalizedMessage();

        // Disabling save button on properties fetched operation failure...
        if (getChangeSTSPresenter() != null) {
          getChangeSTSPresenter().enablePropSaveButton(false);
        }
        
        //If a particular plugin does not implement this API, then inform that 
        //Properties cannot be displayed for the STS plugin
        if (e.getPortalException().getStatusCode() == 16) {
        	errorMessage = LocalizedConstants.StsPropFetchOperationNotSup;
        }
      }
      else if (e.getOperation() == 2) {
        errorMessage = LocalizedConstants.StsPropSaveOperationFailed + e.getPortalException().getLocalizedMessage();
        
        //On property save failure, undo the modified values (if any)
        undoPropertyValueChanges();
      }
      AttentionDialog.showMessageDialog(view.getParent(), errorMessage, LocalizedConstants.DG_Properties_tab_title, 0);
    }

    /**
     * This method is called when Save operation fails. This sets back the
     * cached properties.
     */
    private void undoPropertyValueChanges() {
      if (cachedSSPropertyList == null) {
        return;
      }

      for (int count = 0; count < cachedSSPropertyList.length; count++) {
        if (!cachedSSPropertyList[count].isReadOnly()) {
          view.setValueAt(cachedSSPropertyList[count].getValue(), count);
        }
      }
    }
  }
  
  private class MediaListener implements ServerGroupNameListener {

	    /**
	     * This method is called after successful fetching of the server group names
	     * 
	     * @param event
	     */
	    public void serverGroupNamesFetched(ServerGroupNameEvent event) {   	
	    	// serverList may be null here; both readers treat null as "not multi-server".
	    	serverList = event.getServerGroupNames();
	    	
	        if (serverList != null && serverList.length > 2) {
	            view.showMultipleChangePropertiesLabel(true);
	        } else {
	        	view.showMultipleChangePropertiesLabel(false);
	        }
	    }

	    public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
	       serverGroupNamesFetched(event);
	    }

	    /**
	     * This method is called when there is an failure in fetching/update the server group
	     * lists from the server.
	     * 
	     * @param e
	     */
	    public void portalException(PortalExceptionEvent e) {

	    	// An empty list rather than null, so a failed lookup reads as a single-server save.
	    	serverList = new String[0];
	    	view.showMultipleChangePropertiesLabel(false);
	         
	    }
	 }

public void setNeedToUpdateSTSProperties(boolean needToUpdateSTSProperties) {
	this.needToUpdateSTSProperties = needToUpdateSTSProperties;
}
}

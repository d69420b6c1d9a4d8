/*
 * Presents and edits the properties of one storage server in a panel. It fetches them through the
 * server portal's storage server adapter and keeps a cached copy, so edits can be detected and
 * undone. The no-argument init starts the fetch and a media server group lookup once per
 * needToUpdateSTSProperties cycle, and shows a busy pane until the inner
 * StorageServerPropertyListener answers. Saving sends the view's values only when a writable value
 * differs from the cache. The listener then re-caches and closes the change dialog found by server
 * name, or on failure restores cached values and re-arms the fetch flag. MediaListener records the
 * group's server list, which decides whether a note about more than two servers is shown.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Cursor;

import javax.swing.JOptionPane;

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

/**
 * This is presenter class for the Properties Panel.
 */
public class STSPropertiesPanelPresenter {

    private StorageServerInfo storageServerInfo = null;
    private STSPropertiesPanel view = null;
    private ServerPortal serverPortal = null;
    private StorageServerPropertyListener storageServerPropertyListener = null;
    /**
     * Copies of the last fetched or saved properties, holding only value and read-only flag; they
     * are compared with the view by array index to detect edits and used to restore values after a
     * failed save.
     */
    private StorageServerProperty[] cachedSSPropertyList = null;
    /**
     * Non-null only while a busy pane is shown; showBusy creates it and showNotBusy hides and
     * clears it.
     */
    private BusyAnimation busyAnimation_ = null;
    /**
     * Server names from the group lookup; null until it answers and empty after it fails, so the
     * multiple-servers note appears only for more than two names.
     */
    private String[] serverList = null;
    private MediaListener mediaListener;
    /**
     * Starts true so the first init fetches; init clears it and any portal failure sets it again.
     */
    private boolean needToUpdateSTSProperties = true;

    /** Debug level */
    public static final int DEBUG_LEVEL_DEFAULT = 64;

    /**
     * The view is built here, so getView is usable before init, but nothing is fetched until init
     * is called.
     */
    public STSPropertiesPanelPresenter(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier) {
        this.storageServerInfo = storageServerInfo;
        view = new STSPropertiesPanel();
        serverPortal = PortalControl.getServerPortal(uiargSupplier);
        storageServerPropertyListener = new StorageServerPropertyListener();
        mediaListener = new MediaListener();
        view.buildPanel();
    }

    /**
     * Example: the first call fetches, a second call does nothing, and after
     * setNeedToUpdateSTSProperties(true) or a failed operation the next call fetches again. The
     * busy pane is closed by the property listener, not by the media lookup.
     */
    public void init() {
        if (needToUpdateSTSProperties) {
            showBusy(vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.LB_Fetching_SS_Properties);
            fetchStorageServerProperties(storageServerInfo, storageServerPropertyListener);
            serverPortal.getServerGroupDelegate().fetchAllMediaServerNodesbyApplianceServerGroup(
                    storageServerInfo.getName(), mediaListener);
        }
        needToUpdateSTSProperties = false;
    }

    /**
     * Replaces the current server and fetches with the caller's listener, so the busy pane, the
     * cache and the fetch flag are untouched; later saves and dialog lookups use the new server.
     */
    public void init(final StorageServerInfo ssInfo, 
            ISTSPropertiesActionListener propListener) {
        storageServerInfo = ssInfo;
        fetchStorageServerProperties(ssInfo, propListener);
    }

    public void fetchStorageServerProperties(final StorageServerInfo ssInfo, 
            ISTSPropertiesActionListener propertyListener) {
        getServerPortal().getStorageServerPortalAdapter().fetchStorageServerProperties(
                ssInfo, propertyListener);
    }

    /**
     * update properties
     */
    public void updateStorageServerProperties() {
        // Nothing is sent when no writable value changed, or when nothing was fetched yet, since
        // the check returns false on a null cache.
        if (havePropertiesChanged()) {
            showBusy(vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.LB_Saving_SS_Properties);
            // With more than two servers in the group the note is shown first, and the save
            // request is still sent afterwards.
            if (serverList != null && serverList.length > 2) {
                AttentionDialog.showMessageDialog(view.getParent(),
                        LocalizedConstants.MULTIPLE_CHANGE_PROPERTIES_NOTE,
                        LocalizedConstants.DG_Properties_tab_title, JOptionPane.ERROR_MESSAGE);
            }
            getServerPortal().getStorageServerPortalAdapter().updateStorageServerProperties(
                    view.getProperties(),
                    storageServerInfo,
                    storageServerPropertyListener);
        }
    }

    /**
     * 
     * @return boolean
     */
    public boolean havePropertiesChanged() {
        // Compares the cache with the values currently in the view.
        return checkIfPropertiesHaveChanged(cachedSSPropertyList, view.getProperties());
    }

    /**
     * 
     * @param cachedSSProperties StorageServerProperty[]
     * @param properties StorageServerProperty[]
     * @return boolean
     */
    private boolean checkIfPropertiesHaveChanged(StorageServerProperty[] cachedSSProperties,
            StorageServerProperty[] properties) {
        boolean propertiesHaveChanged = false;
        String newValue = null;
        String cachedValue = null;
        // Returns false when either side is missing, so a panel that never received properties
        // reports no change.
        if (cachedSSProperties == null || properties == null) {
            return false;
        }
        // Pairs entries by index and skips read-only ones; the first writable pair whose values
        // differ, including one null and one not, stops the loop with true. Example: cached {"a",
        // null} against view {"a", "b"}, both writable, gives true at index 1; {"a", null} against
        // {"a", null} gives false.
        for (int count = 0; count < properties.length; count++) {
            if (!properties[count].isReadOnly()) {
                newValue = (String) properties[count].getValue();
                cachedValue = (String) cachedSSProperties[count].getValue();
                if ((newValue == null && cachedValue == null) 
                        || (newValue != null && newValue.equals(cachedValue))) {
                    continue;
                } else if ((newValue == null && cachedValue != null) 
                        || (newValue != null && cachedValue == null)) {
                    propertiesHaveChanged = true;
                    break;
                } else {
                    propertiesHaveChanged = true;
                    break;
                }
            }
        }

        System.out.println("propertiesHaveChanged = " + propertiesHaveChanged);
        return propertiesHaveChanged;
    }

    /**
     * Sends the view's properties with the caller's listener, skipping the change check, the busy
     * pane and the multiple-server note of the no-argument version.
     */
    public void updateStorageServerProperties(ISTSPropertiesActionListener listener) {
        getServerPortal().getStorageServerPortalAdapter().updateStorageServerProperties(
                view.getProperties(),
                storageServerInfo,
                listener);
    }
    
    /**
     * show not busy
     */
    private void showNotBusy() {
        // The default cursor is restored even when no busy pane exists.
        view.setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * 
     * @param displayMessage String
     */
    private void showBusy(String displayMessage) {
        view.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // A pane already shown keeps its text, so a second call only sets the wait cursor.
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(view);
        }
    }

    public STSPropertiesPanel getView() {
        return view;
    }

    public void resetPropertiesPanel() {
        // Clears the table and shows the empty label; the cache is left unchanged.
        view.updatePropertiesTable(null);
        view.showNoPropertiesAvailableForDisplayLabel(true);
    }

    public ServerPortal getServerPortal() {
        return serverPortal;
    }

    /**
     * To get the callback for StorageServer Properties operations.
     */
    class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        /**
         * Matched exactly against the server's type to decide whether the restart message follows
         * a save.
         */
        private static final String PUREDISK = "PureDisk";

        /**
         * Called when the StorageServer properties have been fetched; the
         * properties are set to the table, the Save button is enabled and
         * the properties are cached.
         */
        public void stsPropertiesFetched(STSCredentialActionEvent credentialActionEvent) {
            showNotBusy();
            if (getChangeSTSPresenter() != null) {
                getChangeSTSPresenter().enablePropSaveButton(true);
            }
            
            // The event data is cast to a property array; a null array is shown as is and clears
            // the cache.
            StorageServerProperty[] storageServerPropertyList = 
                (StorageServerProperty[]) (credentialActionEvent).getData();

            view.updatePropertiesTable(storageServerPropertyList);
            cacheStorageServerPropertyList(storageServerPropertyList);
        }

        /**
         * Storing StorageServer properties in cache.       
         * @param storageServerPropertyList Storage Server Property list
         */
        private void cacheStorageServerPropertyList(
                StorageServerProperty[] storageServerPropertyList) {

            // A null list clears the cache, which makes every later change check return false
            // until a non-null list is cached.
            if (storageServerPropertyList == null) {
                cachedSSPropertyList = null;
                return;
            }
            // An existing array is reused, so its length stays that of the first cached list; each
            // slot gets a fresh object holding only the value and read-only flag, so edits to the
            // view's objects do not reach the cache.
            if (cachedSSPropertyList == null) {
                cachedSSPropertyList = new StorageServerProperty[storageServerPropertyList.length];
            }

            for (int count = 0; count < storageServerPropertyList.length; count++) {
                cachedSSPropertyList[count] = new StorageServerProperty();
                String origValue = (String) storageServerPropertyList[count].getValue();
                cachedSSPropertyList[count].setValue(origValue);
                cachedSSPropertyList[count].setReadOnly(storageServerPropertyList[count].isReadOnly());
            }
        }

        /**
         * @return ChangeStorageServerPresenter
         */
        private ChangeStorageServerPresenter getChangeSTSPresenter() {
            
            // Looks up the change dialog's presenter by the current server name on every call;
            // callers check for null because no presenter may be registered for that name.
            return ChangeSTSDialogManager.getChangeStorageServerPresenter(
                    storageServerInfo.getName());
        }

        /**
         * Called when the StorageServer properties have been saved. For a
         * PureDisk server a restart message is shown; the saved properties
         * are cached and the dialog is closed.
         */
        public void stsPropertiesSaved(STSCredentialActionEvent event) {
            showNotBusy();
            // getStsType is called without a null check, so the server info must carry a type when
            // a save completes.
            if (storageServerInfo.getStsType().equals(PUREDISK)) {
                AttentionDialog.showMessageDialog(view.getParent(),
                        LocalizedConstants.StsOnPropertiesChgDaemonRestartMsg,
                        LocalizedConstants.DG_Properties_tab_title, JOptionPane.ERROR_MESSAGE);
            }
            if (getChangeSTSPresenter() != null) {
                getChangeSTSPresenter().enablePropSaveButton(true);
            }
            // Re-caching the view's values makes them the new baseline, so an unchanged panel
            // reports no change after the save; Save is re-enabled before this and the dialog is
            // disposed after.
            cacheStorageServerPropertyList(view.getProperties());
            if (getChangeSTSPresenter() != null) {
                getChangeSTSPresenter().disposeDialog();
            }
            
        }

        public void portalException(PortalExceptionEvent e) {

            String errorMessage = null;
            // Any failure re-arms the flag so the next no-argument init fetches again.
            setNeedToUpdateSTSProperties(true);
            showNotBusy();
            // 1: fetch failed, 2: save failed
            if (e.getOperation() == 1) {
                // After a failed fetch the empty label is shown and Save is disabled, since there
                // is nothing valid to save.
                getView().showNoPropertiesAvailableForDisplayLabel(true);
                errorMessage = LocalizedConstants.StsPropFetchOperationFailed
                                + e.getPortalException().getLocalizedMessage();
                if (getChangeSTSPresenter() != null) {
                    getChangeSTSPresenter().enablePropSaveButton(false);
                }
            } else if (e.getOperation() == 2) {
                errorMessage = LocalizedConstants.StsPropSaveOperationFailed
                                + e.getPortalException().getLocalizedMessage();
                // After a failed save the view's writable values are put back from the cache.
                undoPropertyValueChanges();
            }
         
            AttentionDialog.showMessageDialog(view.getParent(), errorMessage,
                    LocalizedConstants.DG_Properties_tab_title, JOptionPane.ERROR_MESSAGE);
        }

        /**
         * When SaveOperation get failed, we need to undo user's changes in
         * PropertyList UI. Every read write property in the UI is replaced
         * by the cached data.
         */
        private void undoPropertyValueChanges() {
            // Without a cache there is nothing to restore and the view is left as is.
            if (cachedSSPropertyList == null) {
                return;
            }
            for (int count = 0; count < cachedSSPropertyList.length; count++) {
                // Read-only rows are skipped; each value returns to the row index it was cached
                // from.
                if (!cachedSSPropertyList[count].isReadOnly()) {
                    view.setValueAt(cachedSSPropertyList[count].getValue(), count);
                }
            }
        }
    }

    /**
     * Receives the media server names of the group named after the storage server; results and
     * failures only change serverList and the multiple-change label.
     */
    private class MediaListener implements ServerGroupNameListener {
        public void serverGroupNamesFetched(ServerGroupNameEvent event) {
            serverList = event.getServerGroupNames();
            // Example: three names show the label and make a later save show the note; two or
            // fewer hide it.
            if (serverList != null && serverList.length > 2) {
                view.showMultipleChangePropertiesLabel(true);
            } else {
                view.showMultipleChangePropertiesLabel(false);
            }
        }

        public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
            serverGroupNamesFetched(event);
        }

        public void portalException(PortalExceptionEvent e) {
            // An empty list rather than null hides the label and keeps the save note from
            // appearing.
            serverList = new String[] {};
            view.showMultipleChangePropertiesLabel(false);
        }
    }

    /**
     * @param needToUpdateSTSProperties The needToUpdateSTSProperties to set.
     */
    public void setNeedToUpdateSTSProperties(boolean needToUpdateSTSProperties) {
        // Setting true makes the next init fetch properties and servers again.
        this.needToUpdateSTSProperties = needToUpdateSTSProperties;
    }
}

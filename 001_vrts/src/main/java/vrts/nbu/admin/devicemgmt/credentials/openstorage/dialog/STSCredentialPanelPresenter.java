/*
 * Drives a panel where the user chooses which media servers hold credentials for one storage
 * server. init starts an asynchronous load of candidate media servers by one of several portal
 * routes (server objects, cloud-configured servers, or server groups); every route that yields
 * names ends in initializeMediaServersTable, which fills the view and then fetches which servers
 * already have credentials. On save the selected and previously defined lists are diffed:
 * additions are sent first and deletions are held in deleteList until addOperationComplete, and
 * the change dialog closes once both completion flags are set. Busy state sets the wait cursor and
 * disables the OK button of the change dialog presenter found by storage server name.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.CloudEnabledMediaServerListFetchedEvent;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.SwingWorker;

import static vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
import static vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Note_SureScale_Media_Servers;
import static vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.ERR_Credentials_Not_Needed;
import static vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.DG_StorageServer_wizard;
import static vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.ERR_Credentials_Not_Defined;

public class STSCredentialPanelPresenter {

    public static final int DEBUG_LEVEL_DEFAULT = 64;
    private StorageServerInfo storageServerInfo = null;
    private AdditionalMediaServersPanel view = null;
    private ServerPortal serverPortal = null;
    private MediaServerCredentialListener mediaServerCredentialListener = null;
    private MediaServerObjectAdapter mediaServerObjectListener = null;
    /**
     * Media servers whose credentials are already defined; null until the first update, and while
     * null fetchMediaServerCredentialInfo asks the portal instead of replaying this list.
     */
    private ArrayList<String> mediaServerCredsDefinedList = null;
    /**
     * Credential template: the last entry of the array passed to updateCredentialsPanel; its user
     * name, password and password key are copied onto every entry of an add or delete request.
     */
    private StorageServerCredentialInfo credentials = null;
    /**
     * Both flags are false while an add or delete request is outstanding; closeChangeDialog
     * disposes the dialog only when both are true.
     */
    private boolean addOperationComplete = true;
    private boolean deleteOperationComplete = true;
    /**
     * Servers to remove, computed at save and kept so addOperationComplete can send the deletion
     * after the add finishes.
     */
    private ArrayList<String> deleteList = null;
    private final STSCredentialPanelPresenter.OpenStorageServersListener openStorageServersListener;
    private IServerGroupDelegate serverGroupDelegate = null;
    
    /**
     * Builds the view with the storage type option and wires both listeners back to this
     * presenter; nothing is fetched until init is called.
     */
    public STSCredentialPanelPresenter(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier) {
        this.storageServerInfo = storageServerInfo;
        this.view = new AdditionalMediaServersPanel(getStorageTypeOption(storageServerInfo));
        serverPortal = PortalControl.getServerPortal(uiargSupplier);
        serverGroupDelegate = serverPortal.getServerGroupDelegate();
        this.mediaServerCredentialListener = new MediaServerCredentialListener(this.view, this);
        this.mediaServerObjectListener = new MediaServerObjectAdapter();
        openStorageServersListener = new STSCredentialPanelPresenter.OpenStorageServersListener();
    }

    /**
     * Returns 0 when the name or type is missing, and 3 for "OpenStorage" or any type not starting
     * with "PureDisk". For PureDisk types it returns 1 if the storage server's own name is in its
     * media server list, else 2: name "a" with servers {"b","a"} gives 1, with {"b"} or no list
     * gives 2.
     */
    public static int getStorageTypeOption(StorageServerInfo storageServerInfo) {

        if (storageServerInfo.getName() == null || storageServerInfo.getStsType() == null) {
            return 0;
        }

        if (storageServerInfo.getStsType().equals("OpenStorage")) {
            return 3;
        } else if (storageServerInfo.getStsType().startsWith("PureDisk")) {
            if (storageServerInfo.getMediaServerList() != null) {
                for (int k = 0; k < storageServerInfo.getMediaServerList().length; k++) {
                    if (storageServerInfo.getName().equals(storageServerInfo.getMediaServerList()[k])) {
                        return 1;
                    }
                }
            }
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Replaces the info given to the constructor and starts the asynchronous media server load.
     */
    public void init(StorageServerInfo storageServerInfo) {
        this.storageServerInfo = storageServerInfo;
        populateMediaServers();
    }

    /**
     * Busy is set before either path; when a defined list is cached it is handed straight to the
     * listener's fetched method as if it came from the portal, skipping the round trip.
     */
    public void fetchMediaServerCredentialInfo(
            ) {
        showBusy();
        if (this.mediaServerCredsDefinedList == null) {
			getServerPortal().getStorageServerPortalAdapter().fetchCredentialInformation( storageServerInfo, this.mediaServerCredentialListener);
        } else {
            mediaServerCredentialListener.stsCredentialFetchedVS(new STSCredentialActionEvent(this, this.mediaServerCredsDefinedList));
        }
    }

    public AdditionalMediaServersPanel getView() {
        return view;
    }

    public ServerPortal getServerPortal() {
        return serverPortal;
    }

    /**
     * After an error the OK button stays disabled; the change presenter is null when no dialog is
     * registered under this storage server's name, and then only the cursor changes.
     */
    public void showNotBusy(boolean isErrorCondition) {

        this.view.setCursor(Cursor.getDefaultCursor());
        if (getChangeStorageServerPresenter() != null && !isErrorCondition) {
            getChangeStorageServerPresenter().enableCredOkButton(true);
        }
    }

    private void showBusy() {
        this.view.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (getChangeStorageServerPresenter() != null) {
            getChangeStorageServerPresenter().enableCredOkButton(false);
        }
    }

    /**
     * Cloud-enabled servers go through the open storage list, answered in
     * OpenStorageServersListener; all others through server objects, answered in
     * MediaServerObjectAdapter.serverObjectRefreshed.
     */
    private void populateMediaServers() {
        showBusy();
        if (storageServerInfo.isCloudEnabled()) {
            getServerPortal().getDiskGroupDelegate().fetchOpenStorageServerList(openStorageServersListener);
        } else {
        IServerObjectDelegate serverObjectDelegate = getServerPortal().getServerObjectDelegate();
        serverObjectDelegate.getServerObjects(mediaServerObjectListener);
        }
    }

    // Inner class for processing returned media server objects from portal
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {

        /**
         * Snapshot from the latest serverObjectRefreshed event; getMediaServers reads media server
         * names from it.
         */
        private ServerObjectInfo[] m_ServerObjectInfos = null;

        public void portalException(PortalExceptionEvent event) {
            STSCredentialPanelPresenter.this.showNotBusy(true);
        }
        /**
         * Copies the cloud-enabled media server names into a list and fills the table through the
         * same path as the other routes.
         */
        public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent event) {


            Debug.println("Inside  cloudEnabledMediaServerListFetched event "+event);
            String mediaServers[] = event.getCloudEnabledMediaServerList();
            ArrayList<String> mediaServerList = new ArrayList<>();

            for(int i=0;i < mediaServers.length; i++) {
                mediaServerList.add(mediaServers[i]);
            }

            initializeMediaServersTable(mediaServerList);

        }

        public void serverObjectRefreshed(ServerObjectModelEvent event) {
            Debug.println("Inside  serverObjectRefreshed event " + event);
            m_ServerObjectInfos = event.getCompleteServerObjectInfo();
            ArrayList<String> mediaServerList = getMediaServers();

            // A null list is only logged; it is still passed on to initializeMediaServersTable.
            if (mediaServerList == null) {
                Debug.println("Error, a null MediaServerList was returned");
            }

            initializeMediaServersTable(mediaServerList);           
        }

        /**
         * Returns null when no names can be derived from the snapshot, else a new list in the
         * utility's order.
         */
        public ArrayList<String> getMediaServers() {
            String mediaServers[] = ServerObjectUtilities.getMediaServerNames(m_ServerObjectInfos);
            if (mediaServers == null) {
                return null;
            }
            ArrayList<String> mediaList = new ArrayList<>();
            for (int i = 0; i < mediaServers.length; i++) {
                mediaList.add(mediaServers[i]);
            }
            return mediaList;
        }
    }

    /**
     * Filtering is needed only for cloud-enabled S3 servers with region support that already have
     * credential-holding media servers. It queries each host's version, so it runs in the worker's
     * construct step and the table is filled in finished. Both branches follow the same order:
     * fill the table, fetch credential info, clear busy.
     */
    private void initializeMediaServersTable(final ArrayList<String> mediaServerList) {

        showBusy();
        final String[] credentialAddedMediaServers = storageServerInfo.getMediaServerList();

        // restrict the media server list
        if(storageServerInfo.isCloudEnabled()
                && "S3".equalsIgnoreCase(storageServerInfo.getAPIType())
                && storageServerInfo.isRegionSupported()
                && credentialAddedMediaServers != null){

            final String methodName = "initializeMediaServersTable";
            SwingWorker fetchWorker_ = new SwingWorker() {
                @Override
                public Object construct() {
                    Debug.println("initializeMediaServersTable : thread created");
                    ArrayList<String> filteredMediaServers = null;
                    // The first media server already holding credentials serves as the reference
                    // that candidates are matched against.
                    filteredMediaServers = filterMediaServers(mediaServerList, credentialAddedMediaServers[0]);
                    return filteredMediaServers;

                }

                @Override
                public void finished() {
                    Object value = getValue();
                    // getValue yields what construct returned, the filtered list.
                    view.initializeMediaServersTable((ArrayList<String>)value);
                    fetchMediaServerCredentialInfo();
                    Debug.println("initializeMediaServersTable : thread finished");
                    showNotBusy(false);
                }
            };
            fetchWorker_.start();
        } else{
            this.view.initializeMediaServersTable(mediaServerList);
            fetchMediaServerCredentialInfo();
            showNotBusy(false);

        }
    }
    /**
     * Filters the media servers by whether their version matches the region support of the selected media server.
     * @param mediaServerList
     * @param selectedMediaServer
     * @return
     */
    private ArrayList<String> filterMediaServers(ArrayList<String> mediaServerList, String selectedMediaServer){

        ArrayList<String> supportedMediaServers = new ArrayList<>(mediaServerList.size());

        // The reference counts as region-capable when its release number is at least 7602 or
        // exactly 7506 or 7507; if its version cannot be read it counts as not region-capable.
        int releaseNumber = 0;
        boolean isRegionSupMedia = false;
        try {
            releaseNumber = HostGenderInfoProvider.getServerVersion(selectedMediaServer, serverPortal.getSubject(), serverPortal.getServerName(), false);
            if(releaseNumber >= 7602 || releaseNumber == 7506 || releaseNumber == 7507){
                isRegionSupMedia = true;
            }

        } catch(PortalException e1) {
            Debug.println("Could not find the version of media server : " + selectedMediaServer);
        }

        releaseNumber = 0;
        // Keeps a candidate only when it falls in the same class as the reference. With reference
        // 7602, candidates 7700 and 7506 are kept and 7500 is dropped; with reference 7500, only
        // 7500 is kept. A host whose version lookup throws is dropped in either case.
        for(String mediaServer : mediaServerList) {
            try {
                releaseNumber = HostGenderInfoProvider.getServerVersion(mediaServer, serverPortal.getSubject(), serverPortal.getServerName(), false);
                if(isRegionSupMedia){
                    if(releaseNumber >= 7602 || releaseNumber == 7506 || releaseNumber == 7507){  // 7602 : minimum version required for Region support
                        supportedMediaServers.add(mediaServer);
                    }
                } else{
                    if(!(releaseNumber >= 7602 || releaseNumber == 7507 || releaseNumber == 7506)){
                        supportedMediaServers.add(mediaServer);
                    }
                }
                } catch(PortalException e) {
                Debug.println("Could not find the version of host : " + mediaServer);
            }
        }
        // Capacity was preallocated to the input size, so the unused room is released.
        supportedMediaServers.trimToSize();
        return supportedMediaServers;
    }

    private ArrayList<String> getSelectedMediaServers() {
        return this.view.getSelectedMediaServers();
    }

    /**
     * Does nothing when the array is null or no change presenter is registered. Otherwise it
     * rebuilds the defined list from the entries' media server names in order and pushes it to the
     * view; an empty array yields an empty list and leaves the credential template unchanged.
     */
    public void updateCredentialsPanel(StorageServerCredentialInfo[] ssCredentialArray, int updateStsCredential) {

        if(ssCredentialArray == null || getChangeStorageServerPresenter() == null)
            return;
        getChangeStorageServerPresenter().enablePropertiesTab();
        ArrayList<String> mediaList = new ArrayList<>();

        for (int k = 0; k < ssCredentialArray.length; k++) {
            mediaList.add(ssCredentialArray[k].getMediaServerName());
            String mediaServerName = ssCredentialArray[k].getMediaServerName();
            credentials = ssCredentialArray[k];
        }
        mediaServerCredsDefinedList = mediaList;
        this.view.updateMediaServerSelectionPanel(mediaServerCredsDefinedList);
    }

    /**
     * Reapplies the defined list to the view, discarding the user's check box edits.
     */
    public void resetToOriginalCheckedState() {
        this.view.updateMediaServerSelectionPanel(mediaServerCredsDefinedList);
    }

    public void resetCheckBoxMap() {
        this.view.resetCheckBoxMap();
    }

    public void updateMediaServerCredsDefinedList(ArrayList<String> storageServerList) {
        mediaServerCredsDefinedList = storageServerList;
        this.view.updateMediaServerSelectionPanel(storageServerList);
    }

    /**
     * Example: defined {A,B} and selected {B,C} give add {C} and delete {A}. Only the add is sent
     * now; {A} waits in deleteList until addOperationComplete. Scalable dedup storage servers get
     * an error dialog, reset boxes and a closed dialog without any request.
     */
    public void saveAdditionalMediaServers() {

        System.out.println("calling saveAdditionalMediaServers");

        ArrayList<String> selectedList = getSelectedMediaServers();
        // Copies are needed because difference removes entries in place from its first argument.
        ArrayList<String> selectedListCopy = clone(selectedList);
        ArrayList<String> originalSelectedList = clone(mediaServerCredsDefinedList);
        ArrayList<String> addList = difference(selectedListCopy, originalSelectedList);
        this.deleteList = difference(originalSelectedList, selectedList);

        if (addList != null && addList.size() > 0) {
            System.out.println("calling NBSL to add: " + addList.size() + " media servers");

            // scalable dedup storage servers need no credentials
            if (storageServerInfo.isScalableDedupType()) {
                AttentionDialog.showMessageDialog(this.view, SharedUtil.format(ERR_Credentials_Not_Needed, storageServerInfo.getName()), DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE);
                this.view.resetCheckBoxMap();
                getChangeStorageServerPresenter().disposeDialog();
            } else {
                addStorageServerCredentials(buildStorageServerCredList(addList));
            }
        } else if (this.deleteList != null && this.deleteList.size() > 0) {
            System.out.println("calling NBSL to delete: " + this.deleteList.size() + " media servers");

            // scalable dedup storage servers need no credentials
            if (storageServerInfo.isScalableDedupType()) {
                AttentionDialog.showMessageDialog(this.view, SharedUtil.format(ERR_Credentials_Not_Needed, storageServerInfo.getName()), DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE);
                this.view.resetCheckBoxMap();
                getChangeStorageServerPresenter().disposeDialog();
            } else
                deleteStorageServerCredentials(buildStorageServerCredList(this.deleteList));
        }

        // Both lists empty means nothing changed, so the dialog closes at once.
        if (this.deleteList != null && this.deleteList.size() == 0 && addList != null && addList.size() == 0)
            getChangeStorageServerPresenter().disposeDialog();
    }

    /**
     * Builds one new entry per media server carrying the shared credential fields; with no
     * template yet, a freshly constructed StorageServerCredentialInfo serves as the template.
     */
    private ArrayList<StorageServerCredentialInfo> buildStorageServerCredList(ArrayList<String> mediaServerList) {
        if (mediaServerList == null) {
            return null;
        }
        if (this.credentials == null) {
            System.out.println("Error, STSCredentialPanel: Credentials is null!");
            this.credentials = new StorageServerCredentialInfo();
        }
        StorageServerCredentialInfo info = null;
        ArrayList<StorageServerCredentialInfo> storageServerCredList = new ArrayList<>();
        for (int k = 0; k < mediaServerList.size(); k++) {
            info = new StorageServerCredentialInfo();
            info.setMediaServerName(mediaServerList.get(k));
            info.setUserName(this.credentials.getUserName());
            info.setPassword(this.credentials.getPassword());
            info.setPasswordKey(this.credentials.getPasswordKey());
            storageServerCredList.add(info);
        }
        return storageServerCredList;
    }

    private void addStorageServerCredentials(ArrayList<StorageServerCredentialInfo> storageServerCredList) {
        showBusy();
        // The flag is cleared before the request so closeChangeDialog waits for
        // addOperationComplete.
        this.addOperationComplete = false;
        getServerPortal().getStorageServerPortalAdapter().addStorageServerCredentials(this.storageServerInfo, storageServerCredList, mediaServerCredentialListener);
    }

    private void deleteStorageServerCredentials(ArrayList<StorageServerCredentialInfo> storageServerCredList) {
        // The delete request and its pending flag are set only while the defined list has entries.
        if (mediaServerCredsDefinedList.size() > 0) {
            this.deleteOperationComplete = false;
            showBusy();
            getServerPortal().getStorageServerPortalAdapter().deleteStorageServerCredentials(this.storageServerInfo, storageServerCredList, mediaServerCredentialListener);
        } else {
            for (int i = 0; i < deleteList.size(); i++) {
                mediaServerCredsDefinedList.add(deleteList.get(i));
                updateMediaServerCredsDefinedList(mediaServerCredsDefinedList);
            }
        }
    }

    /**
     * Modifies and returns its first argument rather than a copy; null if either list is null.
     * Example: a={A,B,C}, b={B} leaves a={A,C}, and removeAll drops every occurrence of each
     * element of b.
     */
    private ArrayList<String> difference(ArrayList<String> a, ArrayList<String> b) {
        if (a == null || b == null) {
            return null;
        }
        ArrayList<String> result = a;
        result.removeAll(b);
        return result;
    }

    /**
     * Shallow copy: a new list holding the same String references.
     */
    private ArrayList<String> clone(ArrayList<String> a) {
        if (a == null) {
            return null;
        }
        ArrayList<String> clone = new ArrayList<>();
        clone.addAll(a);
        return clone;
    }

    /**
     * True when the view has at least one selected server. Otherwise scalable dedup servers close
     * the dialog and all other types show an error and stay open.
     */
    public boolean checkCredsDefinedForAtLeastOneMediaServer() {

        boolean bShouldGoNext = false;
        
        ArrayList<String> arrMediaServerCreds = this.view.getSelectedMediaServers();
                
        bShouldGoNext = !arrMediaServerCreds.isEmpty();
        
        if (bShouldGoNext == false) {
            if (storageServerInfo.isScalableDedupType()) {
                getChangeStorageServerPresenter().disposeDialog();
            } else {
                AttentionDialog.showMessageDialog(this.view, ERR_Credentials_Not_Defined, DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE);
            }
        }
        
        return bShouldGoNext;
    }

    /**
     * While either operation is outstanding the wait cursor is kept and the dialog stays open.
     */
    private void closeChangeDialog() {
        if (this.addOperationComplete && this.deleteOperationComplete) {
            getChangeStorageServerPresenter().disposeDialog();
        } else {
            this.view.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Chains the deferred deletion; deleteStorageServerCredentials clears deleteOperationComplete
     * before closeChangeDialog runs, so the dialog waits for deleteOperationComplete.
     */
    public void addOperationComplete() {
        this.addOperationComplete = true;
        if (this.deleteList.size() > 0) {
            System.out.println("calling NBSL to delete: " + this.deleteList.size() + " media servers");
            deleteStorageServerCredentials(buildStorageServerCredList(this.deleteList));
        }
        closeChangeDialog();
    }

    public void deleteOperationComplete() {
        this.deleteOperationComplete = true;
        // Clearing the list marks the save cycle finished.
        this.deleteList = null;
        closeChangeDialog();
    }

    /**
     * The presenter is looked up by storage server name on every call; callers check for null.
     */
    private ChangeStorageServerPresenter getChangeStorageServerPresenter() {
        return ChangeSTSDialogManager.getChangeStorageServerPresenter(storageServerInfo.getName());
    }

    public ArrayList<String> getCredsDefinedMediaServerList() {
        return mediaServerCredsDefinedList;
    }

    /**
     * Asks the portal for cloud media servers whose names equal those in the credential array;
     * results arrive at mediaServerObjectListener. A portal failure is only printed, and busy
     * state is left as is.
     */
    public void fetchCredentialMediaServer(StorageServerCredentialInfo[] ssCredentialArray){
        String[] mediaServerArray= new String[ssCredentialArray.length];
        for(int i=0;i<ssCredentialArray.length ;i++){
            mediaServerArray[i]= ssCredentialArray[i].getMediaServerName();
        }
        try {
            getServerPortal().getServerObjectDelegate().fetchCloudMediaServersVS(this.mediaServerObjectListener,ComparisionOperatorType.EQUAL_TO,mediaServerArray);
        } catch (PortalException e) {
            e.printStackTrace();
        }
    }
    private class OpenStorageServersListener implements OpenStorageFetchListener {

        /**
         * A storage server matching this one's name and the provider short name plus the dedup
         * label sends the load through server groups. Otherwise S3, Azure, or swift from any
         * provider but Rackspace fetch credential information directly, without filling the table
         * here, and every other type fetches cloud-configured media servers.
         */
        public void openStorageServerListFetched(StorageServerInfo[] servers) {
            StorageServerInfo server = DGPortalClientHelper.findStorageServer(servers, storageServerInfo.getName(), 
                    storageServerInfo.getCloudProviderShortName() + LB_CTS_Wizard_StorageServerTypeDedup);
            if (server != null) {
                view.updateHeaderLabel(SharedUtil.format(LB_Note_SureScale_Media_Servers, new String[]{storageServerInfo.getCloudProviderShortName() + LB_CTS_Wizard_StorageServerTypeDedup, storageServerInfo.getCloudProviderName()}));
                ServerGroupListener serverGroupListener = new ServerGroupListener();
                // The listener is registered before the refresh and removes itself on the first
                // refresh event, so later refreshes do not refill the table.
                serverGroupDelegate.addServerGroupModelListener(serverGroupListener);
                serverGroupDelegate.refreshServerGroups(serverGroupListener);
            } else if("S3".equalsIgnoreCase(storageServerInfo.getAPIType())
                    || (("swift".equalsIgnoreCase(storageServerInfo.getAPIType()))
                    && (!storageServerInfo.getCloudProviderShortName().equalsIgnoreCase("Rackspace")))
                    || "Azure".equalsIgnoreCase(storageServerInfo.getAPIType())) {
                getServerPortal().getStorageServerPortalAdapter().fetchCredentialInformationVS( storageServerInfo, mediaServerCredentialListener);

            } 
            else{
                getServerPortal().getServerObjectDelegate().fetchCloudConfiguredMediaServers(mediaServerObjectListener);
            }
            
        }

        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
            // not required
        }

        public void portalException(PortalExceptionEvent event) {
            STSCredentialPanelPresenter.this.showNotBusy(true);
        }
    }


class ServerGroupListener extends ServerGroupModelAdapter {

    public void serverGroupRefreshed(final ServerGroupModelEvent event) {        
        STSCredentialPanelPresenter.this.serverGroupDelegate.removeServerGroupModelListener(this);
        ServerGroupInfo[] serverGroupInfos = event.getCompleteServerGroupInfo();
        ArrayList<String> mediaServerList = new ArrayList<>();                    
        for (int i = 0; i < serverGroupInfos.length; i++) {
            // Only groups of type "5" or "HAAppliance" contribute, with every server name they
            // list; a server found in two such groups appears twice.
            if ("5".equals(serverGroupInfos[i].getServerGroupType())
                    || "HAAppliance".equals(serverGroupInfos[i].getServerGroupType())) {

                List serverList = serverGroupInfos[i].getServers();
                for (int j=0; j<serverList.size(); j++) {

                    ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
                    mediaServerList.add(serverInfo.getServerName());
                }
            }
        }
        STSCredentialPanelPresenter.this.initializeMediaServersTable(mediaServerList);
        
    }
    
    public void portalException(PortalExceptionEvent e) {
        STSCredentialPanelPresenter.this.showNotBusy(true);
    }
    
}

}

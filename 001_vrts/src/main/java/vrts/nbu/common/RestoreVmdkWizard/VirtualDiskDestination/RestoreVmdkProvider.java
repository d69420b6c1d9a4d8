/*
 * Fills the virtual disk destination page's server and resource pool combo boxes from asynchronous
 * replies of a BpVMReqDelegate. fetchEsxServerList stores the combo boxes and requests the
 * vCenter/ESX list, and the reply arrives in esxServerListUpdated. fetchResourcePoolList requests
 * pools, and resourcePoolListUpdated fills rpCombobox as an indented tree. Each request raises a
 * shared counter that keeps the wizard's busy animation running, and each reply or portalException
 * lowers it. The master, vCenter and ESX server setters must be called before fetching, because
 * the requests and the default selection read them.
 */
package vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.ResourcePool;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.vsphereRestoreWizard.Holder;
import vrts.nbu.common.vsphereRestoreWizard.IconListRenderer;

/**
 * This class populates the vmdk restore virtual disk destination page
 * with vCenter/ESX servers and resource pools.
 */

public class RestoreVmdkProvider extends IBpVMReqAdapter implements LocalizedConstants, vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants {

    /**
     * Number of delegate requests still awaiting a reply; it is changed only through the
     * synchronized increment and decrement methods, and the animation runs while it is above zero.
     */
    private int requestsCount;
    private JComboBox<String> vcCombobox = null;
    private JComboBox<String> vcTempCombobox = null;
    private JComboBox<String> standaloneEsxCombobox = null;
    /**
     * Combo box that receives vCenter names: vcTempCombobox when isTemp is set, otherwise
     * vcCombobox. fetchEsxServerList sets it and esxServerListUpdated reads it, so a fetch must
     * come before its reply.
     */
    private JComboBox<String> currentCombobox = null;
    private JComboBox<Holder> rpCombobox = null;
    private String vCenterServer = null;
    private String masterServer = null;
    private String esxServer = null;
    private BpVMReqDelegate bpVMReqDelegate = null;
    private ArrayList resourcePoolList;
    /**
     * Gates whether the restore spec's resource pool path is preselected while the pool combo is
     * being filled.
     */
    private boolean showDefaultValues = true;
    private final static String VAPP = "vApp";
    private final static String RESOURCE_POOL = "ResourcePool";
    /**
     * Pool path that also marks an entry for preselection, but it is used only when the restore
     * spec has no default pool and this value is non-empty.
     */
    private String vApp = null;
    private boolean isTemp = false;
    /**
     * Set true by a non-temp fetch; nothing in this class clears it again.
     */
    private boolean origaltvc = false;
    /**
     * vCenter value meaning there is no vCenter; it is compared case-insensitively so the ESX
     * server name is looked up instead.
     */
    private static final String NO_VALUE = "None";
    private VirtualDiskDestinationPage parent = null;
    private RestoreVmdkWizard wizard = null;
    private static final ImageIcon respicon = new ImageIcon(
            vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
           .getURL(vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_RESOURCEPOOL)));

    private static final ImageIcon vappicon = new ImageIcon(
            vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
            .getURL(vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_VAPPS)));

    private static final ImageIcon dcicon = new ImageIcon(
            vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
            .getURL(vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.GF_DATA_CENTER)));

    public RestoreVmdkProvider(VirtualDiskDestinationPage parent, RestoreVmdkWizard wizard ) {
        this.wizard = wizard;
        this.parent = parent; 
        requestsCount=0;
        bpVMReqDelegate = wizard.getWizardInfo().getBpVMReqDelegate();
    }

    /**
     * Called just before each delegate request so that the busy animation starts, and paired with
     * decrementRequestsCount in every reply path.
     */
    public synchronized int incrementRequestsCount() {
        requestsCount++;
        wizard.startAnimation(true);
        return requestsCount;
    }

    /**
     * Stops the animation only when the last outstanding request finishes. For example, with two
     * fetches in flight the count goes from 2 to 1 and the animation keeps running, then from 1 to
     * 0 and it stops. The Next button is re-enabled on every call.
     */
    public synchronized int decrementRequestsCount() {
        requestsCount--;
        if (requestsCount == 0) {
            wizard.stopAnimation();
        }
        parent.enableNextButton(true);
        return requestsCount;
    }
    
    public void setvCenterServer(String vcenter) {
    	vCenterServer = vcenter;
    }
    
    public void setMasterServer(String master) {
    	masterServer = master;
    }
    
    public void setEsxServer(String esxserver) {
    	esxServer = esxserver;
    }
    
    public void setResourcePool(ArrayList respool) {
    	resourcePoolList = respool;
    }
    
    public ArrayList<?> getResourcePool() {
    	return resourcePoolList;
    }
    
    public boolean isTemp() {
        return isTemp;
    }
    
    public boolean isOriginalOrAlternate() {
        return origaltvc;
    }
    
    /**
     * Delegate failure callback. It closes the request, clears the loading footer, and shows the
     * exception message followed by the troubleshooter's short description and the status code in
     * parentheses.
     */
    public void portalException(PortalExceptionEvent e) {
        decrementRequestsCount();
        parent.setFooterText("");

        String message = e.getPortalException().getMessage() +
          Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + 
          "(" + e.getPortalException().getStatusCode() + ")";
        AttentionDialog.showMessageDialog(null, message);
        parent.setEnabled(8102, false);
    }
    
    /**
     * Stores the combo boxes for the reply handler and clears the vCenter and pool lists. It then
     * picks the target combo and sends the request asynchronously. The standalone ESX combo is not
     * cleared here.
     */
    public void fetchEsxServerList(JComboBox vcCombobox, JComboBox vcTempCombobox, JComboBox standaloneEsxCombobox, 
    		JComboBox resourcePoolCombobox, boolean istemp) {
    	this.vcCombobox = vcCombobox;
    	this.vcTempCombobox = vcTempCombobox;
    	this.standaloneEsxCombobox = standaloneEsxCombobox;
    	this.rpCombobox = resourcePoolCombobox;
        this.isTemp = istemp;
        vcCombobox.removeAllItems();
        vcTempCombobox.removeAllItems();
        rpCombobox.removeAllItems();
        
    	currentCombobox = vcCombobox;
    	if (isTemp) {
    		currentCombobox = vcTempCombobox;
    	}else {
            origaltvc = true;
        }
    	//fetch vc list from master
    	parent.setFooterText(LB_Loading_vcs);
        incrementRequestsCount();
        bpVMReqDelegate.getVCEsxList(masterServer, this);
    }
    
    /**
     * Reply to getVCEsxList: rebuilds the server combo boxes, preselects the restore server and
     * then tells the page once which kind of server is selected.
     */
    public void esxServerListUpdated(BpVMReqEvent event) {
        
        ArrayList vcEsxServerList = (ArrayList) event.getReturnValue();
        
        String selectedVC = vCenterServer;
        String selectedStandaloneESXServer = "";
        int selectedVCIndex = -1;
        int selectedStandaloneESXServerIndex = -1;
        boolean isDefaultStandAloneESX = false;

        wizard.getWizardInfo().setVcEsxServerList(vcEsxServerList);
        
        // When vCenterServer is "None" in any case, the ESX server name is looked up instead, so a
        // restore to a standalone host preselects that host.
        String cmpServer = vCenterServer;
        if (vCenterServer.equalsIgnoreCase(NO_VALUE)) {
        	cmpServer = esxServer;
        }
        
        // Get restore vc/ESX server's details
        int servertype = wizard.getWizardInfo().getVmServerType(cmpServer);
        // A type of 1 is handled as a vCenter and 2 as a standalone ESX host, the same codes as in
        // the list below. With -1, selectedVC stays vCenterServer and no standalone host is
        // preselected.
        if (servertype != -1) {
            if (servertype == 1) {
                isDefaultStandAloneESX = false;
                selectedVC = cmpServer;
            }
            else if (servertype == 2) {
                isDefaultStandAloneESX = true;
                selectedStandaloneESXServer = cmpServer;
            }
        }

        // Listeners are detached while items are added and selected so that the page's handlers do
        // not fire for each item. They are re-attached afterward, and the page is then notified
        // once at the end.
        ItemListener[] comboListeners = currentCombobox.getItemListeners();
        removeVcEsxItemListeners(currentCombobox, comboListeners);
        
        ItemListener[] standaloneEsxServerComboBoxListeners = standaloneEsxCombobox.getItemListeners();
        removeVcEsxItemListeners(standaloneEsxCombobox, standaloneEsxServerComboBoxListeners);
        
        // vcIndex counts entries added to currentCombobox and standAloneindex counts entries in
        // the standalone combo, so each index matches its own combo's positions.
        int vcIndex = 0,standAloneindex = 0, standAloneESXorRestoreESX=0;
        Iterator i = vcEsxServerList.listIterator();
        while(i.hasNext()) {
            VCESxServer vcESxServer = (VCESxServer)i.next();
            if (vcESxServer.getServerType() == 1) {
                currentCombobox.addItem(vcESxServer.getServerName());
                if (vcESxServer.getServerName().equals(selectedVC)) {
                    selectedVCIndex = vcIndex;
                }
                vcIndex++;
            }
            else if (vcESxServer.getServerType() == 2) {
               // In temp mode, standalone hosts go to their own combo. Otherwise they are mixed
               // into currentCombobox, reported to the page, and share vcIndex with the vCenters.
               if (isTemp){
                  standaloneEsxCombobox.addItem(vcESxServer.getServerName());
                     if (vcESxServer.getServerName().equals(selectedStandaloneESXServer)) {
                         selectedStandaloneESXServerIndex = standAloneindex;
                     }
                     standAloneindex++;
               standAloneESXorRestoreESX++;
               }
               else {
                   currentCombobox.addItem(vcESxServer.getServerName());
                   parent.addStandaloneEsx(vcESxServer.getServerName());
                   if (vcESxServer.getServerName().equals(selectedStandaloneESXServer)) {
                       selectedVCIndex = vcIndex;
                   }
                   vcIndex++;
               }
            }
        }

       // The no-vCenter label is added after all servers only in temp mode when at least one
       // standalone host exists; the page also shows its ESX note only in that case.
       if (standAloneESXorRestoreESX>0 && isTemp)  {
            currentCombobox.addItem(Vsphere_novCentreLabel);
                parent.setEsxServerNoteVisible(true);
        }
        else {  
                parent.setEsxServerNoteVisible(false);
        }
        // Select the standalone ESX server only for temp device
        if (selectedStandaloneESXServerIndex != -1 && isTemp ) {
                // Setting vcIndex to -1 records that no vCenter is chosen, and the final dispatch
                // below reads it.
                currentCombobox.setSelectedItem(Vsphere_novCentreLabel);
                standaloneEsxCombobox.setEnabled(true);
                standaloneEsxCombobox.setSelectedIndex(selectedStandaloneESXServerIndex);
                vcIndex=-1;
        }
        else if (selectedVCIndex != -1){
            currentCombobox.setSelectedIndex(selectedVCIndex);
        }
        
        decrementRequestsCount();
        parent.setFooterText("");

        addVcEsxItemListeners(currentCombobox, comboListeners);
        addVcEsxItemListeners(standaloneEsxCombobox, standaloneEsxServerComboBoxListeners);

        if (currentCombobox.getSelectedItem() != null) {
            // For example, a non-temp list with the restore vCenter at index 2 takes the first
            // branch. In temp mode with a standalone host preselected, vcIndex is -1 and the
            // selected item is the no-vCenter label, so handleNonVCSelected runs. Any selected
            // item other than that label also goes to handleVCSelected.
            if((!isDefaultStandAloneESX && (vcIndex >= 0)) || (!(currentCombobox.getSelectedItem().equals(Vsphere_novCentreLabel)))) {
                parent.handleVCSelected();
            }
            else {
                parent.handleNonVCSelected();
            }
        }
    }
    
    /**
     * Adds item listeners
     */
    private void addVcEsxItemListeners(JComboBox vCEsxComboBox, ItemListener[] vCEsxListeners) {
        // Null arrays and null entries are skipped; the listeners are re-added in their original
        // array order.
        if (vCEsxListeners != null) {
            for (int i=0 ; i < vCEsxListeners.length; i ++) {
                if (vCEsxListeners[i] != null) {
                    vCEsxComboBox.addItemListener(vCEsxListeners[i]);
                }
            }
        }
    }
    /**
     * Remove item listeners
     */
    private void removeVcEsxItemListeners(JComboBox vCEsxComboBox,  ItemListener[] vCEsxListeners) {
        if (vCEsxListeners != null) {
            for (int i=0 ; i < vCEsxListeners.length; i ++) {
                if (vCEsxListeners[i] != null) {
                    vCEsxComboBox.removeItemListener(vCEsxListeners[i]);
                }
            }
        }
    }
    
    /**
     * Sent asynchronously; the answer arrives in resourcePoolListUpdated or portalException, and
     * each of them lowers the request count.
     */
    public void fetchResourcePoolList(String proxy, String esxServer, String vcOrEsxServer) {
    	parent.setFooterText(LB_Loading_resourcePools);
        incrementRequestsCount();
        bpVMReqDelegate.getResourcePoolList(masterServer, this, proxy, esxServer, vcOrEsxServer);
    }
   /**
    * Maps each displayed, indented pool name to its icon for IconListRenderer. It is cleared on
    * every reply. Entries with the same indented name share one key, and the last icon stored
    * wins.
    */
   HashMap dataMap = new HashMap();
    /**
     * Reply to getResourcePoolList. It replaces the stored list and refills rpCombobox from
     * scratch; selection changes then reach setSelection through ResourcePoolAction.
     */
    public void resourcePoolListUpdated(BpVMReqEvent event) {
        resourcePoolList = (ArrayList) event.getReturnValue();
        rpCombobox.removeAllItems();
        dataMap.clear();
        populateResourcePoolCombo(resourcePoolList);
        rpCombobox.addActionListener(new ResourcePoolAction());
        rpCombobox.setRenderer(new IconListRenderer(dataMap));
        decrementRequestsCount();
        parent.setFooterText("");


    }
    
    /**
     * Adds each pool and then, by recursion, its children, so the combo shows the tree in
     * preorder. Names are indented by two spaces per depth level; for example, a depth of 2 gives
     * four leading spaces.
     */
    private void populateResourcePoolCombo(ArrayList resourcePoolList) {
    
        ResourcePool resourcePool;
        // Each recursive call starts with the data center icon. An entry whose type is neither
        // ResourcePool nor vApp reuses the icon of the previous entry at the same level.
        ImageIcon icon = dcicon;
        String defaultResourcePool = wizard.getWizardInfo().getRestoreSpecs().getResourcePool();
        Iterator i = resourcePoolList.listIterator();

        while (i.hasNext()) {
            resourcePool = (ResourcePool)i.next();

            //add spaces in front of resource pool name
            String resourcePoolName = "";
            for (int j=0; j< 2* resourcePool.getDepth(); j++) {
                resourcePoolName += " ";
            }
            if (resourcePool.getType() != null && resourcePool.getType().equals(RESOURCE_POOL)) {
            	icon = respicon;                
            }
            else if(resourcePool.getType() != null && resourcePool.getType().equals(VAPP)){
            	icon = vappicon;  
            }
            resourcePoolName += resourcePool.getName();

            Holder value = new Holder(resourcePoolName, resourcePool.getType(), resourcePool.getPath());
            dataMap.put(value.getName(), icon);

            rpCombobox.addItem(value);

            // An entry is preselected when its path equals the restore spec's default pool, or
            // equals vApp. When the default is null or empty, only a non-empty vApp allows the
            // selection.
            if ((showDefaultValues  && resourcePool.getPath().equals(defaultResourcePool)) 
                    ||resourcePool.getPath().equals(vApp)) {
                if (defaultResourcePool == null || defaultResourcePool.equals("")) {
                    if(vApp != null && !vApp.equals("")) {
                        rpCombobox.setSelectedItem(value);
                        setSelection(value);
                    }
                } else {
                	// The type is forced to ResourcePool before selecting, so setSelection takes
                	// the non-vApp branch and enables the folder button.
                	value.setType(RESOURCE_POOL);
                    rpCombobox.setSelectedItem(value);
                    setSelection(value);    
                }
            }
            populateResourcePoolCombo(resourcePool.getResourcePoolChildrens());
        }
    }
    /**
     * Forwards each combo selection whose item is a Holder to setSelection.
     */
    class ResourcePoolAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            JComboBox<Holder> cbox = (JComboBox) e.getSource();
            if (cbox.getSelectedItem() instanceof Holder) {
            	Holder value = (Holder) cbox.getSelectedItem();

            	setSelection(value);
            }
        }
    }
    
    /**
     * A vApp selection disables the folder button and resets the temp folder to NONE_STRING. Any
     * other type enables the button.
     */
    public void setSelection(Holder value) {
        if (value.getType().equals(VAPP)) {
            parent.enableFolderButton(false);
            parent.setTempFolder(NONE_STRING);
        } else {
            parent.enableFolderButton(true);
        	if (resourcePoolList == null)
        		return;
        	Iterator i = resourcePoolList.listIterator();
        	while(i.hasNext())
        	{
        		ResourcePool rp = (ResourcePool)i.next();
        		if(rp.getName().equals(value.getName()) && rp.getType().equals(RESOURCE_POOL) && rp.getPath().equals(resourcePoolList))
        		{
                    parent.enableFolderButton(true);
                    break;
        		}
        	}
        }
    }
    
    
}

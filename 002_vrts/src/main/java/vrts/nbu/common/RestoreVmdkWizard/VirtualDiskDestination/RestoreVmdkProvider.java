/*
 * Fetches vCenter/ESX server lists and resource pool trees through a BpVMReqDelegate and fills the
 * destination page's combo boxes from the replies. fetchEsxServerList and fetchResourcePoolList
 * each raise a request counter, which starts the wizard's busy animation, and pass this object as
 * the callback. esxServerListUpdated, resourcePoolListUpdated or portalException later lower the
 * counter again. fetchEsxServerList must run before either reply arrives, because it stores the
 * combo boxes the replies fill. The master, vCenter and ESX server names must be set beforehand
 * through their setters. The chosen resource pool reaches the page through setSelection, which
 * turns the folder button on or off depending on whether the pool is a vApp.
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
import vrts.shared.utilities.SharedUtil;

public class RestoreVmdkProvider extends IBpVMReqAdapter implements  LocalizedConstants, vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants
{
	/**
	 * Count of requests still waiting for a reply; the animation stops only when it drops back to
	 * zero.
	 */
	private int requestsCount;
    private JComboBox<String> vcCombobox = null;
    private JComboBox<String> vcTempCombobox = null;
    private JComboBox<String> standaloneEsxCombobox = null;
    /**
     * Points to vcCombobox or vcTempCombobox, depending on the istemp flag given to
     * fetchEsxServerList.
     */
    private JComboBox<String> currentCombobox = null;
    private JComboBox<Holder> rpCombobox = null;
    private String vCenterServer = null;
    private String masterServer = null;
    private String esxServer = null;
    private BpVMReqDelegate bpVMReqDelegate = null;
    private ArrayList resourcePoolList ;
	/**
	 * Never changed in this class, so every resource pool fill tries to preselect the wizard's
	 * stored pool.
	 */
	private boolean showDefaultValues = true;
	private static final String VAPP = "vApp";
	private static final String RESOURCE_POOL = "ResourcePool";
	private boolean isTemp = false;
	/**
	 * Set to true by a non-temp fetchEsxServerList and never reset to false here.
	 */
	private boolean origaltvc = false;

	private static final String NO_VALUE = "None";

	private VirtualDiskDestinationPage parent = null;
	private RestoreVmdkWizard wizard = null;
	private static final ImageIcon respicon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_RESOURCEPOOL)));
	private static final ImageIcon vappicon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_VAPPS)));
	private static final ImageIcon dcicon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.GF_DATA_CENTER)));

	public RestoreVmdkProvider( VirtualDiskDestinationPage parent, RestoreVmdkWizard wizard){
		this.wizard = wizard ;
		this.parent = parent ;
		requestsCount = 0;

		bpVMReqDelegate = wizard.getWizardInfo().getBpVMReqDelegate();


	}
	public synchronized int incrementRequestsCount()
	{
		requestsCount++;
		wizard.startAnimation(true);
		return requestsCount;
	}

	/**
	 * The Next button is enabled on every completed request, even while other requests are still
	 * pending.
	 */
	public synchronized int decrementRequestsCount()
	{
		requestsCount--;
		if(requestsCount==0)
			wizard.stopAnimation();
		parent.enableNextButton(true);
		return requestsCount;
	}

	public void setvCenterServer(String vcenter) {
		this.vCenterServer = vcenter;
	}
	public void setMasterServer(String master){
		this.masterServer = master;
	}
	public void setEsxServer(String esxserver){
		this.esxServer=esxserver;
	}
	public void setResourcePool(ArrayList respool){
		this.resourcePoolList = respool;
	}
	public ArrayList<?> getResourcePool(){
		return resourcePoolList;
	}
	public boolean isTemp(){
		return isTemp ;
	}
	public boolean isOriginalOrAlternate(){
		return origaltvc;
	}

	/**
	 * A failed request counts as finished, so the counter and animation stay balanced. The message
	 * joins the exception text, the troubleshooter's short description and the status code in
	 * parentheses.
	 */
	public void portalException(PortalExceptionEvent e){
		decrementRequestsCount();
		parent.setFooterText("");
		String message = e.getPortalException().getMessage()+ Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) +
				"(" + e.getPortalException().getStatusCode() +")";
		AttentionDialog.showMessageDialog(null, message);
		parent.setEnabled(8102, false);
	}

	/**
	 * Clears the vCenter, temp and resource pool combos but not the standalone ESX combo.
	 */
	public void fetchEsxServerList(JComboBox  vcCombobox,JComboBox vcTempCombobox, JComboBox standaloneEsxCombobox,JComboBox resourcePoolCombobox, boolean istemp){
		this.vcCombobox   =  vcCombobox;
		this.vcTempCombobox = vcTempCombobox;
		this.standaloneEsxCombobox = standaloneEsxCombobox;
		this.rpCombobox = resourcePoolCombobox;
		this.isTemp = istemp;
		vcCombobox.removeAllItems();
		vcTempCombobox.removeAllItems();
		rpCombobox.removeAllItems();
		currentCombobox = vcCombobox;
		if(isTemp==true)
			currentCombobox = vcTempCombobox;
		else
			this.origaltvc = true;
		parent.setFooterText(LB_Loading_vcs);
		incrementRequestsCount();
		bpVMReqDelegate.getVCEsxList(masterServer,this);
	}
	public void esxServerListUpdated(BpVMReqEvent event)
	{
		ArrayList vcEsxServerList =(ArrayList) event.getReturnValue();

		int selectedStandaloneESXServerIndex = -1;
		int selectedVCIndex   = -1;

		String selectedStandaloneESXServer = "";
		String selectedVC = this.vCenterServer;

		boolean isDefaultStandAloneESX = false;

		wizard.getWizardInfo().setVcEsxServerList(vcEsxServerList);

		// When the vCenter name is "None" (compared case-insensitively), the ESX server name is
		// classified instead. Type 1 is treated as a vCenter to preselect, type 2 as a standalone
		// ESX server, and -1 leaves nothing preselected. vCenterServer must be non-null here.
		String cmpServer = vCenterServer;
		if(vCenterServer.equalsIgnoreCase(NO_VALUE)==true){
			cmpServer = esxServer;
		}
		int servertype = wizard.getWizardInfo().getVmServerType(cmpServer);

		if(servertype!=-1)
		{
			if(servertype ==1){

				isDefaultStandAloneESX = false;
				selectedVC = cmpServer;

			}else if (servertype ==2){

				isDefaultStandAloneESX= true;
				selectedStandaloneESXServer = cmpServer;

			}
		}

		// Listeners are detached while items are added and selected, so the page's handlers do not
		// fire for each change; they are reattached after filling.
		ItemListener [] comboListeners  = currentCombobox.getItemListeners();
		this.removeVcEsxItemListeners(currentCombobox, comboListeners);

		ItemListener [] standaloneEsxServerComboBoxListeners  = standaloneEsxCombobox.getItemListeners();
		this.removeVcEsxItemListeners(standaloneEsxCombobox, standaloneEsxServerComboBoxListeners);

		int 	standAloneindex = 0;
		int   standAloneESXorRestoreESX = 0;
		int vcIndex = 0;
		for (Iterator i = vcEsxServerList.listIterator(); i.hasNext(); )
		{

			VCESxServer vcESxServer = (VCESxServer) i.next() ;

			// Type 1 servers go into the current combo. Type 2 servers go into the standalone
			// combo in temp mode; otherwise they go into the current combo and are also registered
			// with the page. For example, non-temp with [VC1 type 1, ESX1 type 2, VC2 type 1] and
			// VC2 selected gives items VC1, ESX1, VC2 and selectedVCIndex 2.
			if(vcESxServer.getServerType() == 1){
				currentCombobox.addItem(vcESxServer.getServerName());
				if(vcESxServer.getServerName().equals(selectedVC)){
					selectedVCIndex = vcIndex;
				}
				vcIndex++;
			}else if(vcESxServer.getServerType() == 2){
				if(isTemp==true){
					standaloneEsxCombobox.addItem(vcESxServer.getServerName());
					if(vcESxServer.getServerName().equals(selectedStandaloneESXServer))
						selectedStandaloneESXServerIndex = standAloneindex;
					standAloneindex++;
					standAloneESXorRestoreESX++;
				}else {
					currentCombobox.addItem(vcESxServer.getServerName());
					parent.addStandaloneEsx(vcESxServer.getServerName());
					if(vcESxServer.getServerName().equals(selectedStandaloneESXServer))
						selectedVCIndex = vcIndex;
					vcIndex++;
				}
			}


		}

		// In temp mode with at least one standalone server, the no-vCenter label is appended as
		// the last item of the current combo.
		if(standAloneESXorRestoreESX >0 && isTemp==true){
			currentCombobox.addItem(Vsphere_novCentreLabel);
			parent.setEsxServerNoteVisible(true);
		}else{
			parent.setEsxServerNoteVisible(false);
		}

		if(selectedStandaloneESXServerIndex  !=-1 && isTemp==true){
			currentCombobox.setSelectedItem(Vsphere_novCentreLabel);
			standaloneEsxCombobox.setEnabled(true);
			standaloneEsxCombobox.setSelectedIndex(selectedStandaloneESXServerIndex);
			// -1 marks that the no-vCenter entry was chosen, which the handler choice below relies
			// on.
			vcIndex =-1;
		}else if (selectedVCIndex  !=-1) {
			currentCombobox.setSelectedIndex(selectedVCIndex);
		}

		decrementRequestsCount();
		parent.setFooterText("");

		addVcEsxItemListeners(currentCombobox, comboListeners) ;
		addVcEsxItemListeners(standaloneEsxCombobox, standaloneEsxServerComboBoxListeners) ;


		// The handlers are called directly because the listeners were detached while the selection
		// changed.
		if(currentCombobox.getSelectedItem()!=null){
			if((isDefaultStandAloneESX==true || vcIndex <0) && (currentCombobox.getSelectedItem().equals(Vsphere_novCentreLabel)) ){

				parent.handleNonVCSelected();
			}else{
				parent.handleVCSelected();
			}
		}
	}

	private void addVcEsxItemListeners(JComboBox vCEsxComboBox, ItemListener[] vCEsxListeners){
		if(vCEsxListeners!=null){
			for (int i =0; i<vCEsxListeners.length; i++){
				if(vCEsxListeners[i]!=null)
					vCEsxComboBox.addItemListener(vCEsxListeners[i]);
			}
		}
	}

	private void removeVcEsxItemListeners(JComboBox vCEsxComboBox, ItemListener[] vCEsxListeners){
		if(vCEsxListeners!=null){
			for (int i =0; i<vCEsxListeners.length; i++){
				if(vCEsxListeners[i]!=null)
					vCEsxComboBox.removeItemListener(vCEsxListeners[i]);
			}
		}
	}

	public void fetchResourcePoolList(String proxy, String esxServer,String vcOrEsxServer,boolean restoreToCluster){
		parent.setFooterText(LB_Loading_resourcePools);
		incrementRequestsCount();
		bpVMReqDelegate.getResourcePoolList(masterServer, this,proxy,esxServer,vcOrEsxServer,restoreToCluster );

	}
	/**
	 * Maps each displayed, indented pool name to its icon for IconListRenderer; cleared on every
	 * pool list update.
	 */
	HashMap dataMap = new HashMap();

	public void resourcePoolListUpdated(BpVMReqEvent event)
	{
		// Keeps only the top-level list; children remain reachable through each pool.
		this.resourcePoolList =(ArrayList) event.getReturnValue();
		rpCombobox.removeAllItems();
		dataMap.clear();
		populateResourcePoolCombo(resourcePoolList);
		rpCombobox.addActionListener(new ResourcePoolAction());
		rpCombobox.setRenderer(new IconListRenderer(dataMap));
		decrementRequestsCount();
		parent.setFooterText("");
	}


	// Adds the pools depth-first, indenting each name by its depth.
	private void populateResourcePoolCombo(ArrayList resourcePoolList) {

		// The icon keeps the last value assigned, so a pool whose type is null or unrecognised
		// reuses the previous entry's icon, or the datacenter icon if none came before.
		ImageIcon icon = dcicon;
		for (Iterator i = resourcePoolList.listIterator(); i.hasNext(); )
		{
			ResourcePool resourcePool =(ResourcePool) i.next();
			String resourcePoolName ="";
			StringBuffer resBuffer = new StringBuffer();
			// Two spaces per level: a pool "Prod" at depth 2 is shown as four spaces followed by
			// "Prod".
			for(int j = 0 ; j < (2*resourcePool.getDepth()); j++)
			{
				resBuffer.append(" ");
			}
			resourcePoolName = resBuffer.toString();
			if(resourcePool.getType()!=null && resourcePool.getType().equals(RESOURCE_POOL))
				icon = respicon;
			else if(resourcePool.getType()!=null && resourcePool.getType().equals(VAPP))
				icon = vappicon;
			resourcePoolName = resourcePoolName+resourcePool.getName();
			Holder value= new Holder(resourcePoolName, resourcePool.getType(),resourcePool.getPath());
			dataMap.put(value.getName(), icon);
			rpCombobox.addItem(value);
			if(showDefaultValues==true){
				// Preselects the pool whose path equals the path stored in the wizard, then
				// updates the folder button through setSelection.
				if(resourcePool.getPath().equals(wizard.getWizardInfo().getResourcePool())){
					if(!resourcePoolList.isEmpty()){
						value.setType(RESOURCE_POOL);
						rpCombobox.setSelectedItem(value);
						setSelection(value);
					}else if(!wizard.getWizardInfo().getResourcePool().equals(""))
					{
						rpCombobox.setSelectedItem(value);
						setSelection(value);
					}
				}
			}

			// Recursing after adding the parent gives depth-first order, with children directly
			// below their parent; getResourcePoolChildrens must not return null.
			populateResourcePoolCombo(resourcePool.getResourcePoolChildrens());

		}

	}


	/**
	 * Forwards a user's pool choice to setSelection.
	 */
	class ResourcePoolAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			JComboBox<Holder> cbox = (JComboBox<Holder>) e.getSource();
			// The instanceof check also skips a null selection.
			if(cbox.getSelectedItem() instanceof Holder)
			{
				Holder  value=(Holder) cbox.getSelectedItem();
				setSelection(value);
			}
		}

	}

	/**
	 * A vApp disables the folder button and resets the temp folder to NONE_STRING; any other type
	 * enables the button. The loop searches only the top-level pool list.
	 */
	public void setSelection(Holder value){

		if(value.getType().equals(VAPP))
		{
			parent.enableFolderButton(false);
			parent.setTempFolder(NONE_STRING);
		}
		else
		{

			parent.enableFolderButton(true);
			if(resourcePoolList!=null){
				for (Iterator i = resourcePoolList.listIterator(); i.hasNext(); )
				{
					ResourcePool resourcePool =(ResourcePool) i.next();
					if (resourcePool.getName().equals(value.getName()) &&
							resourcePool.getType().equals(RESOURCE_POOL) &&
							resourcePool.getPath().equals(wizard.getWizardInfo().getResourcePool())){
						parent.enableFolderButton(true);
						break;
					}
				}
			}
		}
	}

}

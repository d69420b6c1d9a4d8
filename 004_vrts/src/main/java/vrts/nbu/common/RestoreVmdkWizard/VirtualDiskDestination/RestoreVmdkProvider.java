/*
 * Sends VC/ESX server and resource pool requests through the wizard's shared delegate and, as the
 * adapter that receives the replies, fills the destination page's combo boxes with the results.
 * Every request raises a synchronized counter that starts the wizard animation, and every reply or
 * portal exception lowers it, so the animation stops only when nothing is pending.
 * fetchEsxServerList must run before its reply arrives, because it stores the combo boxes and
 * picks which VC box to fill; the resource pool reply also fills the box stored there.
 * setvCenterServer and setMasterServer must be called before fetching, since the reply calls
 * equalsIgnoreCase on vCenterServer and the requests pass masterServer.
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

/**
 * Receives asynchronous delegate callbacks for one destination page and one wizard, and turns them
 * into combo box contents and page state.
 */
public class RestoreVmdkProvider extends IBpVMReqAdapter implements LocalizedConstants, vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants
{
	/**
	 * Number of delegate requests still waiting for a reply; it is changed only in the two
	 * synchronized methods below.
	 */
	private int requestsCount;
	private JComboBox<String> vcCombobox = null;
	private JComboBox<String> vcTempCombobox = null;
	private JComboBox<String> standaloneEsxCombobox = null;
	/**
	 * Either vcCombobox or vcTempCombobox, chosen by fetchEsxServerList; the VC/ESX reply fills
	 * and selects in this box.
	 */
	private JComboBox<String> currentCombobox = null;
	private JComboBox<Holder> rpCombobox = null;
	private String vCenterServer = null;
	private String masterServer = null;
	private String esxServer = null;

	private BpVMReqDelegate bpVMReqDelegate = null;
	private ArrayList resourcePoolList;
	/**
	 * Never changed in this class, so the default pool from the restore specs is always eligible
	 * for preselection.
	 */
	private boolean showDefaultValues = true;
	private static final String VAPP = "vApp";
	private static final String RESOURCE_POOL = "ResourcePool";
	private String vApp = null;
	private boolean isTemp = false;
	/**
	 * Set to true by a non-temp fetch and not cleared again here.
	 */
	private boolean origaltvc = false;
	/**
	 * A vCenterServer equal to this value, ignoring case, means no vCenter was chosen, so the ESX
	 * name is used to look up the server type.
	 */
	private static final String NO_VALUE = "None";
	private VirtualDiskDestinationPage parent = null;
	private RestoreVmdkWizard wizard = null;
	private static final ImageIcon respicon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(
                vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_RESOURCEPOOL)));
	private static final ImageIcon vappicon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(
                vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_VAPPS)));
	private static final ImageIcon dcicon = new ImageIcon(
            SharedUtil.getImage(SharedUtil.getURL(
                vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.GF_DATA_CENTER)));
	
	public RestoreVmdkProvider(VirtualDiskDestinationPage parent, RestoreVmdkWizard wizard)
	{
		this.wizard = wizard;
		this.parent = parent;
		this.requestsCount = 0;
		this.bpVMReqDelegate  = wizard.getWizardInfo().getBpVMReqDelegate();
	}

	public synchronized int incrementRequestsCount()
	{
		// The animation is started on every call, not only on the first one.
		this.requestsCount++;
		wizard.startAnimation(true);
		return this.requestsCount;
	}

	public synchronized int decrementRequestsCount()
	{
		this.requestsCount--;

		// The animation stops only when the last outstanding request has finished, but the page's
		// Next button is enabled after every reply.
		if (this.requestsCount == 0)
			wizard.stopAnimation();
		parent.enableNextButton(true);
		return this.requestsCount;
	}

	public void setvCenterServer(String vcenter)
	{
		vCenterServer = vcenter;
	}

	public void setMasterServer(String master)
	{
		masterServer = master;
	}

	public void setEsxServer(String esxserver)
	{
		esxServer = esxserver;
	}

	public void setResourcePool(ArrayList respool)
	{
		resourcePoolList = respool;
	}

	public ArrayList<?> getResourcePool()
	{
		return resourcePoolList;
	}

	/**
	 * Returns the isTemp.
	 * 
	 * @return boolean
	 */
	public boolean isTemp()
	{
		return isTemp;
	}

	/**
	 * Returns the origaltvc
	 * 
	 * @return boolean
	 */
	public boolean isOriginalOrAlternate()
	{
		return origaltvc;
	}

	@Override
	public void portalException(PortalExceptionEvent e)
	{
		// An exception also ends its request, so the counter is lowered here; otherwise the
		// animation would never stop.
		decrementRequestsCount();
		parent.setFooterText("");

		// The text is the exception message, then the short description for its status code, then
		// the code in parentheses.
		String message = e.getPortalException().getMessage()
				+ Troubleshooter.getShortDescription(e.getPortalException()
						.getStatusCode()) + "("
				+ e.getPortalException().getStatusCode() + ")";
		AttentionDialog.showMessageDialog(null, message);
		this.parent.setEnabled(8102, false);
	}

	// //////////////////////////////////////////////////////
	// /////////// Esx Server Related//
	// ////////////////////////////////////////////////////
	public void fetchEsxServerList(JComboBox vcCombobox, JComboBox vcTempCombobox,
			JComboBox standaloneEsxCombobox, JComboBox resourcePoolCombobox, boolean istemp)
	{
		this.vcCombobox = vcCombobox;
		this.vcTempCombobox = vcTempCombobox;
		this.standaloneEsxCombobox = standaloneEsxCombobox;
		this.rpCombobox = resourcePoolCombobox;
		isTemp = istemp;
		// Emptying the boxes before the request keeps old entries from showing while the new list
		// loads.
		this.vcCombobox.removeAllItems();
		this.vcTempCombobox.removeAllItems();
		this.rpCombobox.removeAllItems();
		currentCombobox = this.vcCombobox;
		// In temp mode the reply fills the temp VC box and the standalone ESX box; otherwise it
		// fills the main VC box.
		if (isTemp) {
			currentCombobox = this.vcTempCombobox;
		}
		else {
			origaltvc = true;
		}

		parent.setFooterText(LB_Loading_vcs);
		incrementRequestsCount();
		// The reply comes back through esxServerListUpdated on success or portalException on
		// failure.
		bpVMReqDelegate.getVCEsxList(masterServer, this);
	}

	@Override
	public void esxServerListUpdated(BpVMReqEvent event)
	{
		boolean isDefaultStandAloneESX = false;
		//default selected VC or ESX
		String cmpServer;
		String selectedStandaloneESXServer = "";
		int selectedStandaloneESXServerIndex = -1;
		int selectedVCIndex = -1;
		ArrayList vcEsxServerList = (ArrayList)event.getReturnValue();
		String selectedVC = vCenterServer;
		wizard.getWizardInfo().setVcEsxServerList(vcEsxServerList);
		cmpServer = vCenterServer;
		// With no vCenter set, the default ESX server is the name looked up and matched.
		if (vCenterServer.equalsIgnoreCase(NO_VALUE)) {
			cmpServer = esxServer;
		}

		// based on default VC name or ESX, get the server type
		int servertype = wizard.getWizardInfo().getVmServerType(cmpServer);
		if (servertype != -1) {
			if (servertype == 1) {	//if it is a VC server
				isDefaultStandAloneESX = false;
				selectedVC = cmpServer;
			}
			else if (servertype == 2) {	// If it is a ESX server
				isDefaultStandAloneESX = true;
				selectedStandaloneESXServer = cmpServer;
			}
		}

		//Remove item listeners from combo box items, if any
		ItemListener comboListeners[] = currentCombobox.getItemListeners();
		removeVcEsxItemListeners(currentCombobox, comboListeners);

		//Remove item listeners from standalone esx items, if any
		ItemListener standaloneEsxServerComboBoxListeners[] = standaloneEsxCombobox.getItemListeners();
		removeVcEsxItemListeners(standaloneEsxCombobox, standaloneEsxServerComboBoxListeners);

		//Scan through VC/ESX list and populate combo boxes
		int standAloneindex = 0;
		int standAloneESXorRestoreESX = 0;
		int vcIndex = 0;

		// Example in non-temp mode: VC "a", ESX "b", VC "c" with selectedVC "c" puts a, b, c in
		// the VC box, also hands b to the page's standalone list, and gives selectedVCIndex 2,
		// because VC and ESX entries share vcIndex.
		for (Iterator i = vcEsxServerList.listIterator(); i.hasNext();) {
			VCESxServer vcESxServer = (VCESxServer)i.next();
			if (vcESxServer.getServerType() == 1) {	//If the serve type is VC, add it into VC combobox
				currentCombobox.addItem(vcESxServer.getServerName());

				//get selected VC server name
				if ((vcESxServer.getServerName()).equals(selectedVC)) {
					selectedVCIndex = vcIndex;
				}
				vcIndex++;
			}
			else if (vcESxServer.getServerType() == 2) {	//if it is a ESX server
				//populate standalone esx combobox if it is a temp VC
				if (isTemp) {
					standaloneEsxCombobox.addItem(vcESxServer.getServerName());

					//get selected ESX server
					if ((vcESxServer.getServerName()).equals(selectedStandaloneESXServer)) {
						selectedStandaloneESXServerIndex = standAloneindex;
					}
					standAloneindex++;
					standAloneESXorRestoreESX++;
				}
				else {
					//If it is not a temp VC, dont populate ESX servers into temp VC and standalone temp ESX combobox.
					//populate VC combobox.
					//update standalone esx combobox object in lower panel
					currentCombobox.addItem(vcESxServer.getServerName());
					parent.addStandaloneEsx(vcESxServer.getServerName());

					//get selected VC server name
					if ((vcESxServer.getServerName()).equals(selectedStandaloneESXServer)) {
						selectedVCIndex = vcIndex;
					}
					vcIndex++;
				}
			}
		}

		//Add "No vCentre Server" label to VC server list
		if (standAloneESXorRestoreESX > 0 && isTemp) {
			//Add "No vCentre Server" label to the current VC comboBox for proper state management.
			currentCombobox.addItem(Vsphere_novCentreLabel);
			parent.setEsxServerNoteVisible(true);
		}
		else {
			parent.setEsxServerNoteVisible(false);
		}
		// Example in temp mode: VC "a" and default ESX "b" give a VC box of a plus the label and
		// an ESX box of b; the label is selected, ESX index 0 is selected, and vcIndex becomes -1.
		if (selectedStandaloneESXServerIndex != -1 && isTemp) {
			//If there is a standalone esx,  enable standalone esx combo box and set the selected item to selected standalone ESX server.
			//If there is valid index set that item as selected item.
			//Also set the panel to non vc configuration.
			currentCombobox.setSelectedItem(Vsphere_novCentreLabel);
			standaloneEsxCombobox.setEnabled(true);
			standaloneEsxCombobox.setSelectedIndex(selectedStandaloneESXServerIndex);
			// A negative vcIndex marks the non-VC case for the check after the listeners are
			// reattached.
			vcIndex = -1;
		}
		else {
			if (selectedVCIndex != -1) {
				currentCombobox.setSelectedIndex(selectedVCIndex);
			}
		}

		decrementRequestsCount();
		parent.setFooterText("");
		// add listeners
		addVcEsxItemListeners(currentCombobox, comboListeners);
		addVcEsxItemListeners(standaloneEsxCombobox, standaloneEsxServerComboBoxListeners);

		// Because the listeners were detached while selecting, the page is told here which mode
		// the final selection means; with nothing selected neither handler runs.
		if (currentCombobox.getSelectedItem() != null) {
			if ((isDefaultStandAloneESX || vcIndex < 0)
					&& currentCombobox.getSelectedItem().equals(Vsphere_novCentreLabel)) {
				parent.handleNonVCSelected();
			}
			else {
				parent.handleVCSelected();
			}
		}
	}

	//Add list of item listeners to VC/ESX combo boxes
	private void addVcEsxItemListeners(JComboBox vCEsxComboBox, ItemListener[] vCEsxListeners)
	{
		// Null arrays and null entries are skipped, so the add and remove helpers accept the
		// result of getItemListeners directly.
		if (vCEsxListeners != null) {
			for (int i = 0; i < vCEsxListeners.length; i++) {
				if (vCEsxListeners[i] != null)
					vCEsxComboBox.addItemListener(vCEsxListeners[i]);
			}
		}
	}

	//Remove list of item listeners from VC/ESX combo boxes
	private void removeVcEsxItemListeners(JComboBox vCEsxComboBox, ItemListener[] vCEsxListeners)
	{
		if (vCEsxListeners != null) {
			for (int i = 0; i < vCEsxListeners.length; i++) {
				if (vCEsxListeners[i] != null)
					vCEsxComboBox.removeItemListener(vCEsxListeners[i]);
			}
		}
	}

	// //////////////////////////////////////////////////////
	// /////////// Resource pool Related//
	// ////////////////////////////////////////////////////
	public void fetchResourcePoolList(String proxy, String esxServer, String vcOrEsxServer,
			boolean restoreToCluster)
	{
		parent.setFooterText(LB_Loading_resourcePools);
		incrementRequestsCount();
		// The reply comes back through resourcePoolListUpdated or portalException.
		bpVMReqDelegate.getResourcePoolList(masterServer, this, proxy, esxServer, vcOrEsxServer,
				restoreToCluster);
	}

	/**
	 * Maps each indented display name to its icon for IconListRenderer; it is cleared on each
	 * reply, and two entries with the same indented name share one key.
	 */
	HashMap dataMap = new HashMap();

	@Override
	public void resourcePoolListUpdated(BpVMReqEvent event)
	{
		resourcePoolList = (ArrayList)event.getReturnValue();
		rpCombobox.removeAllItems();
		dataMap.clear();
		populateResourcePoolCombo(resourcePoolList);
		ResourcePoolAction rpAction = new ResourcePoolAction();
		// This listener makes later user choices in the box call setSelection.
		rpCombobox.addActionListener(rpAction);
		rpCombobox.setRenderer(new IconListRenderer(dataMap));
		decrementRequestsCount();
		parent.setFooterText("");
	}

	/**
	 * Adds pools depth first, with each parent followed by its children, indenting two spaces per
	 * depth level; for example a pool named Pool at depth 2 is shown as four spaces followed by
	 * Pool.
	 */
	private void populateResourcePoolCombo(ArrayList resourcePoolList)
	{
		String resourcePoolName;
		Holder value;
		ImageIcon img = dcicon;
		String defaultResourcePool = wizard.getWizardInfo().getRestoreSpecs().getResourcePool();
		for (Iterator i = resourcePoolList.listIterator(); i.hasNext();) {
			ResourcePool resourcePool = (ResourcePool)i.next();
			resourcePoolName = "";

			for (int j = 0; j < 2 * resourcePool.getDepth(); j++) {
				resourcePoolName = resourcePoolName + " ";
			}
			// Pool and vApp types get their own icons; the first entry starts with the data center
			// icon.
			if (resourcePool.getType() != null && resourcePool.getType().equals(RESOURCE_POOL)) {
				img = respicon;
			}
			else if (resourcePool.getType() != null && resourcePool.getType().equals(VAPP)) {
				img = vappicon;
			}
			resourcePoolName = resourcePoolName + resourcePool.getName();
			value = new Holder(resourcePoolName, resourcePool.getType(), resourcePool.getPath());
			// The key is the indented name, which is the same text the renderer gets from the
			// Holder.
			dataMap.put(value.getName(), img);
			rpCombobox.addItem(value);

			// An entry whose path equals the default pool from the restore specs is selected only
			// when that default is non-empty, and its type is then set to ResourcePool before
			// setSelection runs.
			if ((showDefaultValues && resourcePool.getPath().equals(defaultResourcePool))
					|| (resourcePool.getPath().equals(vApp))) {
				if (defaultResourcePool != null && !defaultResourcePool.equals("")) {
					value.setType(RESOURCE_POOL);
					rpCombobox.setSelectedItem(value);
					setSelection(value);
				}
				else if (vApp != null && !vApp.equals("")) {

					rpCombobox.setSelectedItem(value);
					setSelection(value);
				}
			}

			// Each recursion level starts again from the data center icon for its own first entry.
			populateResourcePoolCombo(resourcePool.getResourcePoolChildrens());
		}
	}

	/**
	 * Passes each Holder the user picks in the resource pool box on to setSelection.
	 */
	class ResourcePoolAction implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			JComboBox<Holder> cbox = (JComboBox<Holder>)e.getSource();
			Holder value;

			// The instanceof test skips a null selection, such as when the box has just been
			// emptied.
			if (cbox.getSelectedItem() instanceof Holder) {
				value = (Holder)cbox.getSelectedItem();
				setSelection(value);
			}
		}
	}

	/**
	 * A vApp disables the folder button and resets the temp folder to NONE_STRING; any other type
	 * enables the folder button.
	 */
	public void setSelection(Holder value)
	{
		if (value.getType().equals(VAPP)) {
			parent.enableFolderButton(false);
			parent.setTempFolder(NONE_STRING);
		}
		else {

			parent.enableFolderButton(true);
			if (resourcePoolList != null) {
				for (Iterator i = resourcePoolList.listIterator(); i.hasNext();) {
					ResourcePool resourcePool = (ResourcePool)i.next();

					if ((resourcePool.getName().equals(value.getName()))
							&& (resourcePool.getType().equals(RESOURCE_POOL))
							&& (resourcePool.getPath().equals(resourcePoolList))) {
						parent.enableFolderButton(true);
						return;
					}
				}
			}
		}
	}
}

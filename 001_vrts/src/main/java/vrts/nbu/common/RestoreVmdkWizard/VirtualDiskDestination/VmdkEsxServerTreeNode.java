/*
 * Tree node for the VMDK restore server browser that chooses a large icon for each node type and
 * decides which node types are leaves. getLargeIcon maps the numeric node type either to icons
 * from EsxServerTreeNode or to the five icons that the static block loads once when the class is
 * initialized. For VM nodes it reads the power state and template flag from the user object, and
 * it returns null for types it does not list.
 */
package vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.common.vsphereRestoreWizard.EsxServerTreeNode;

public class VmdkEsxServerTreeNode extends EsxServerTreeNode{

	private static final ImageIcon vmOnImageIcon;
	private static final ImageIcon vmOffImageIcon;
	private static final ImageIcon resourcePoolIcon;
	private static final ImageIcon vAppIcon;
	private static final ImageIcon vmtemplateIcon;

	public VmdkEsxServerTreeNode(Object node, int dialogType){
		super(node, dialogType);
	}
	
	 /**
	  * Types 1 and 8 both get the data center icon. Type 20 casts the user object to a VMNode. A
	  * template wins over the power state, and any state other than exactly "poweredOn"
	  * (case-sensitive) gets the powered-off icon.
	  */
	 public Icon getLargeIcon() {
		int nodeType = this.getNodeType();
		Icon retIcon = null;
		switch (nodeType) {
		case 0:{
			retIcon = virtualCenterImageIcon;
			break;
		}
		case 1:{
			retIcon = dataCenterImageIcon;
			break;
		}
		case 2:{
			retIcon = vmwareFolderImageIcon;
			break;
		}
		case 3:{
			retIcon = esxServerImageIcon;
			break;
		}
		case 5:{
			retIcon = clusterNodeImageIcon;
			break;
		}
		case 6:{
			retIcon = dataStoreImageIcon;
			break;
		}
		case 7:{
			retIcon = storagePodImageIcon;
			break;
		}
		case 20:{
			ESXServerInfo.VMNode node = (ESXServerInfo.VMNode) this.getUserObject();
			
			if (node.isTemplate()) {
				retIcon = vmtemplateIcon;
			}
			else if(node.getPowerState().contentEquals("poweredOn")){
				retIcon = vmOnImageIcon;
			}else{
				retIcon = vmOffImageIcon;
			}
			break;
		}
		case 8:{
			retIcon = dataCenterImageIcon;
			break;
		}
		case 15:{
			retIcon = resourcePoolIcon;
			break;
		}
		case 21:{
			retIcon = vAppIcon;
			break;
		}
		}
		return retIcon;
	}

		static{

			// These icons are built once from shared image URLs and are reused by every node
			// instance.
			vmOnImageIcon = new ImageIcon(
					vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
							.getURL(LocalizedConstants.GF_VIRTUAL_MACHINE)));

			vmOffImageIcon = new ImageIcon(
					vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
							.getURL(LocalizedConstants.GFs_VirtualMachine_Off)));

			resourcePoolIcon = new ImageIcon(
					vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
							.getURL(LocalizedConstants.VM_RESOURCEPOOL)));
			vAppIcon = new ImageIcon(
					vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
							.getURL(LocalizedConstants.VM_VAPPS)));
			vmtemplateIcon = new ImageIcon(
					vrts.shared.utilities.SharedUtil.getImage(vrts.shared.utilities.SharedUtil
							.getURL(LocalizedConstants.GFs_TEMPLATE)));
		}

	/**
	 * Only type 20, the VM node, is a leaf. Type 8 and every other type return false, so the tree
	 * shows them as expandable.
	 */
	public boolean isLeaf(){

		if(getNodeType() == 8){
			return false;
		}

		if(getNodeType() == 20){
			return true;
		}

		return false;
	}

}

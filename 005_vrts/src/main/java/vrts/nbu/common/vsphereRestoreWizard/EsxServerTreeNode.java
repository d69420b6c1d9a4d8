/*
 * Wraps an ESXServerInfo.ChildNode as a Swing tree node. It takes its label and node type from the
 * wrapped object and picks an icon from the browse mode combined with the node type. The icons are
 * static, so they are loaded once and shared by every node.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.IconProvider;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.shared.utilities.SharedUtil;

@SuppressWarnings("serial")
public class EsxServerTreeNode extends DefaultMutableTreeNode implements IconProvider {

    // 1 = ESX server browse, 2 = VM folder browse, 3 = datastore browse
    private int dialogType = 1;

    /**
     * These icons are loaded from their resource URLs when the class initializes, and every
     * instance shares them.
     */
    public static final ImageIcon vmwareFolderImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_FOLDER)));
    public static final ImageIcon esxServerImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER)));
    public static final ImageIcon virtualCenterImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUALCENTER)));
    public static final ImageIcon dataCenterImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));
    public static final ImageIcon clusterNodeImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_SERVER_CLUSTUR)));
    public static final ImageIcon dataStoreImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_DATASTORE)));
    public static final ImageIcon storagePodImageIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_STORAGE_POD)));

    /**
     * obj must be an ESXServerInfo.ChildNode, because toString, getNodeType and getNodeUserObject
     * all cast to it.
     */
    public EsxServerTreeNode(Object obj, int type) {
	super(obj);
	dialogType = type;
    }

    public String toString() {
	return ((ESXServerInfo.ChildNode) getUserObject()).getNodeName();
    }

    /**
     * Returns the same wrapped object with the static type Object; callers cast it to the concrete
     * subtype they expect.
     */
    public Object getNodeUserObject() {
	return (ESXServerInfo.ChildNode) getUserObject();
    }

    public int getNodeType() {
	return ((ESXServerInfo.ChildNode) getUserObject()).getNodeType();
    }

    /*
     * Displays Larger Icons, chosen by dialog type and node type. @see vrts.common.swing.IconProvider#getLargeIcon()
     */
    public Icon getLargeIcon() {

	// In folder mode, every node gets the folder icon whatever its type.
	if (dialogType == 2) {
	    return vmwareFolderImageIcon;
	} else if (dialogType == 1) {
	    // In ESX mode, types 0, 1, 2, 3 and 5 have icons. Any other type, such as 6, falls through
	    // and returns null.
	    int lType = getNodeType();
	    if (lType == 3) {
		return esxServerImageIcon;
	    } else if (lType == 0) {
		return virtualCenterImageIcon;
	    } else if (lType == 1) {
		return dataCenterImageIcon;
	    } else if (lType == 2) {
		return vmwareFolderImageIcon;
	    } else if (lType == 5) {
		return clusterNodeImageIcon;
	    }
	} else if (dialogType == 3) {
	    // In datastore mode, type 8 reuses the data center icon, and types 2, 6 and 7 have their
	    // own mappings.
	    int lType = getNodeType();
	    if (lType == 2) {
		return vmwareFolderImageIcon;
	    } else if (lType == 6) {
		return dataStoreImageIcon;
	    } else if (lType == 7) {
		return storagePodImageIcon;
	    } else if (lType == 8) {
		return dataCenterImageIcon;
	    }
	}
	// Returned for any combination no branch matches, for example dialogType 3 with node type 1.
	return null;
    }

    /**
     * Displays Smaller Icons. @see vrts.common.swing.IconProvider#getSmallIcon()
     */
    public Icon getSmallIcon() {
	// Both sizes return the same icon.
	return getLargeIcon();
    }
}

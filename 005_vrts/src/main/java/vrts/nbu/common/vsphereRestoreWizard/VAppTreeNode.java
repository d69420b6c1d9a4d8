/*
 * Wraps a vCloud child node for display in a Swing tree, taking its label from the node name and
 * its icon from the numeric node type.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.IconProvider;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.shared.utilities.SharedUtil;

public class VAppTreeNode extends DefaultMutableTreeNode implements IconProvider {
    
    /**
     * Each icon is loaded once, when the class initialises, and shared by every node.
     */
    public static final ImageIcon vAppImageIcon = new ImageIcon( 
        SharedUtil.getImage( SharedUtil.getURL( vrts.nbu.LocalizedConstants.VM_VAPPS ) ) );
    public static final ImageIcon organizationImageIcon = new ImageIcon( 
        SharedUtil.getImage( SharedUtil.getURL( vrts.nbu.LocalizedConstants.GF_VCLOUD_ORGANIZATION ) ) );
    public static final ImageIcon orgVDCImageIcon = new ImageIcon( 
        SharedUtil.getImage( SharedUtil.getURL( vrts.nbu.LocalizedConstants.GF_VCLOUD_ORGVDC ) ) );
    public static final ImageIcon vAppTemplateImageIcon = new ImageIcon( 
        SharedUtil.getImage( SharedUtil.getURL( vrts.nbu.LocalizedConstants.GF_VCLOUD_VAPPTEMPLATE ) ) );
    
    /**
     * The user object must be a VCloudServerInfo.ChildNode; toString, getNodeUserObject and
     * getNodeType cast to it and throw ClassCastException otherwise.
     */
    public VAppTreeNode(Object userObject) {
        super( userObject );
    }
    
    public String toString(){
        return ((VCloudServerInfo.ChildNode)getUserObject()).getNodeName();
    }
    
    public Object getNodeUserObject () {
        return (VCloudServerInfo.ChildNode)getUserObject();
    }

    public int getNodeType () {
        return ((VCloudServerInfo.ChildNode)getUserObject()).getNodeType();
    }
    
    // Node types: 10 - organization, 11 - org vDC, 12 - vApp, 13 - vApp template
    public Icon getLargeIcon() {
        // Any node type outside 10 to 13 gets a null icon.
        int nodeType = getNodeType();
        if (nodeType == 10)
            return organizationImageIcon;
        else if (nodeType == 11)
            return orgVDCImageIcon;
        else if (nodeType == 12)
            return vAppImageIcon;
        else if (nodeType == 13)
            return vAppTemplateImageIcon;
        else
            return null;
    }
    
    /**
     * Small and large icons are the same image.
     */
    public Icon getSmallIcon() {
		return getLargeIcon();
    }

}

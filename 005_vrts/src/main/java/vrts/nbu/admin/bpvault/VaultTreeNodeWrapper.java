/*
 * Adapts a VaultProfileMgmt into a navigation tree node. The node's panel, name, menu bar,
 * toolbar, popup and print data all come from that object, and activation calls its
 * initializeView. Action code 1 forwards a tree selection to treeNodeSelected. updateChildren
 * refreshes the parent and grandparent nodes, and when the grandparent is an NBEVaultObject, each
 * of the grandparent's children as well.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Component;
import java.awt.Window;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEVaultObject;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;

public class VaultTreeNodeWrapper extends BaseWrapper implements LocalizedConstants {

    private UIArgumentSupplier argumentSupplier_ = null;

    protected VaultProfileMgmt  vaultProfileMgmt_ = null;
    /**
     * Loaded once for all instances; if construction throws, the icon stays null and a fixed
     * marker is printed to standard output.
     */
    static ImageIcon imageIcon_ = null;
    static {
        try {
            imageIcon_ = new ImageIcon(URL_GF_Vlt_Vlt);
        } catch (Exception e) {
            System.out.println("FINDIT");
        }
    }

    public VaultTreeNodeWrapper(UIArgumentSupplier argumentSupplier,
                                VaultProfileMgmt vaultProfileMgmt) {
        argumentSupplier_ = argumentSupplier;
        vaultProfileMgmt_ = vaultProfileMgmt;
    }

    public void showHelpTopic(String helpSet, Window window) {
        // Both parameters are ignored; the vault help topic always opens on the argument
        // supplier's frame.
        Util.showHelpTopic("Vault", "HVIDD_VAULT", argumentSupplier_.getFrame());
    }

    public Component getDisplayComponent() {
        return vaultProfileMgmt_.getPanel();
    }

    public void activate(boolean displayComponentChanged) {
        vaultProfileMgmt_.initializeView();
    }

    public String getDisplayName() {
        return vaultProfileMgmt_.getVaultName();
    }

    public Icon getIcon() {
        // Get global Vault icon.
        return imageIcon_;
    }

    public JToolBar getAppToolBar() {
        return vaultProfileMgmt_.getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return vaultProfileMgmt_.getMenuBar();
    }

    public CommonPopupMenu getPopupMenu() {
        return vaultProfileMgmt_.getPopupMenu();
    }

    public void doAction(int action) {
        // Only action code 1 is handled; any other value does nothing.
        if (action == 1) {
            vaultProfileMgmt_.treeNodeSelected();
        }
    }

    public Object getPrintData(PageFormat pageFormat) {
	// Request for printing data from data owner.
        return vaultProfileMgmt_.getPrintData(pageFormat);
    }

    public DocFlavor getDocFlavor() {
 	// Request for DocFlavor from data owner.
        return vaultProfileMgmt_.getDocFlavor();
    }

    public boolean isPrintCapable() {
        // Always true, because printing delegates to vaultProfileMgmt_.
        return true;
    }

    public void updateChildren() {
 	// Needs both a parent and a grandparent. The grandparent's children include the parent, so the
 	// parent is updated a second time in the loop.
 	UIObject uiObject = getParent();
 	// Invalidate children of the parent.
 	uiObject.updateChildren();
 	UIObject parent = uiObject.getParent();
 	// Invalidate children of the grand-parent.
 	parent.updateChildren();
 	if (parent instanceof NBEVaultObject) {
           UIObject[] childrens =  ((NBEVaultObject)parent).getChildren();
             for (int i=0; i<childrens.length;i++) {
 		childrens[i].updateChildren();
             }
         }
    }

    public VaultInfo getVaultInfo() {
        return vaultProfileMgmt_.getVaultInfo();
    }
}

/*
 * Tree leaf for the RBAC configuration view. It keeps the RbacManagement and parent node passed in
 * by its creator, and answers display, print, export, popup and double-click requests by
 * forwarding them to that manager with configuration-specific arguments. NBERbacMgmt builds it as
 * its third child and hands the same manager to the roles and object-group siblings, so moving
 * between siblings only changes which view the shared manager shows. Toolbar and menu come from
 * the parent node.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.rbac.RbacManagement;
import vrts.shared.utilities.SharedUtil;

public class NBERbacConfigurationObject extends NBEObject 
	implements Exportable, PrintCapable, Troubleshooter.NotSupported, vrts.nbu.admin.bpvault.LocalizedConstants
{
	/**
	 * Shared with the sibling nodes and used without a null check, so it must be non-null before
	 * any display, print or export call.
	 */
	private RbacManagement	m_rbacAppMgmt	= null;
	/**
	 * Kept only so makeCopy can give the copy the same parent.
	 */
	private UIObject		m_parent 		= null;

	/**
	 * Constructor.
	 *
	 * @param 	argSup 	The UIArgumentSupplier handle.
	 */
	public NBERbacConfigurationObject(UIArgumentSupplier argSup, RbacManagement mgmt, UIObject parent) {
		super(argSup);
		m_rbacAppMgmt 	= mgmt;
		m_parent		= parent;
		// Registers the parent with the base class as well as keeping it in m_parent.
		setParent(parent);
	}

	/** {@InheritDoc} */
	public Component getDisplayComponent() {
		// Switching the manager to the configuration table is a side effect of every call, and the
		// component the manager returns is what gets shown.
		return m_rbacAppMgmt.setCurrentView(RbacManagement.dispmode.TABLE_CONFIGURATION);
	}

	/** {@InheritDoc} */
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				// If the image cannot be resolved or loaded, null is returned and icon_ stays
				// null, so the next call tries again.
				icon_ = new ImageIcon(SharedUtil.getURL(PNG_RbacRule_Node));
			} catch (Exception e) {
				return null;
			}
		}
		return icon_;
	}

	/** {@InheritDoc} */
	public String getDisplayName() {
		return ST_RbacConfiguration;
	}

	/** {@InheritDoc} */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy shares this node's manager and parent; only the argument supplier differs.
		return new NBERbacConfigurationObject(argSup, m_rbacAppMgmt, m_parent);
	}

	/** {@InheritDoc} */
	public JToolBar getAppToolBar() {
		// When the parent is the NBERbacMgmt node, this creates the shared manager if needed and
		// returns its toolbar.
		return parent_.getAppToolBar();
	}

	/** {@InheritDoc} */
	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}

	/** {@InheritDoc} */
	public void showHelpTopic(String helpSet, Window parent) {}

	/** {@InheritDoc} */
	public CommonPopupMenu getPopupMenu() {
		// The string key selects the configuration popup from the manager.
		return m_rbacAppMgmt.getTreePopupMenu("rbac-config-display");
	}

	/** {@InheritDoc} */
	public void doAction(int action) {
		// 1 is the double-click action
		if ( action == 1 ) {
			// Tells the shared manager that the configuration subtree is now the selected mode.
			m_rbacAppMgmt.setModeSelected(RbacManagement.selMode.CONFIGTREE);
		}
	}

	//
	// -------------------------------- vrts.common.utilities.framework.PrintCapable methods.
	//
	
	public boolean isPrintCapable() {
		// Always true; the flavor and data come from the shared manager, which prints whatever
		// view it currently holds.
		return true;
	}
	public DocFlavor getDocFlavor() {
		return m_rbacAppMgmt.getDocFlavor();
	}
	public Object getPrintData(PageFormat userPageFormat) {
		return m_rbacAppMgmt.getPrintData(userPageFormat);
	}

	//
	// -------------------------------- vrts.common.utilities.framework.Exportable methods.
	//

	/*
	 * Whether this supports exporting the information in the Display Component to clipboard and or to file.
	 */
	public boolean isExportable() {
		return true;
	}

	public Transferable getTransferable() {
		return m_rbacAppMgmt.getTransferable();
	}

	/*
	 * Let the implementors know they have been activated (in other words they now have focus).
	 */
	public void activate(boolean bDisplayComponentChanged) {
		if ( bDisplayComponentChanged ) {
			// Only a change of displayed component rebuilds the manager's view; a plain refocus
			// leaves it untouched.
			m_rbacAppMgmt.initializeView();
		}
	}
}

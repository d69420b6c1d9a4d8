/*
 * Tree leaf for RBAC roles. NBERbacMgmt creates it as its first child, passing in the
 * RbacManagement it shares with the object-group and configuration siblings. Display, popup,
 * print, export and double-click requests go to that manager with role-specific arguments. Unlike
 * its siblings, the constructor also registers a role listener on the server portal's
 * RbacDelegate, so the delegate's callbacks route each role list to updateRbacRoles for as long as
 * this instance is registered.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.util.ArrayList;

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
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegate;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallback;
import vrts.nbu.admin.icache.rbac.adapter.RbacDelegateCallbackResult;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.rbac.RbacManagement;
import vrts.shared.utilities.SharedUtil;

public class NBERbacRolesObject extends NBEObject 
	implements Exportable, PrintCapable, Troubleshooter.NotSupported, LocalizedConstants {
	/**
	 * Shared with the sibling nodes and never null-checked here, so it must be non-null.
	 */
	private RbacManagement	m_rbacAppMgmt	= null;
	/**
	 * Kept so makeCopy can give the copy the same parent.
	 */
	private UIObject		m_parent 		= null;

	/**
	 * Constructor.
	 *
	 * @param 	argSup 	The UIArgumentSupplier handle.
	 */
	public NBERbacRolesObject(UIArgumentSupplier argSup, RbacManagement mgmt, UIObject _parent) {
		super(argSup);
		m_rbacAppMgmt 	= mgmt;
		m_parent		= _parent;
		setParent(_parent);
		// Registering runs last, after the manager and parent are set; each instance, including
		// each copy from makeCopy, adds its own listener.
		_fetchRbacRolesFromDelegates();
	}

	/** {@InheritDoc} */
	public Component getDisplayComponent() {
		// Each call switches the shared manager to the roles table and returns the component it
		// gives back.
		return m_rbacAppMgmt.setCurrentView(RbacManagement.dispmode.TABLE_ROLES);
	}

	/** {@InheritDoc} */
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				// If loading fails, null is returned and icon_ stays null, so the next call
				// retries.
				icon_ = new ImageIcon(SharedUtil.getURL(PNG_RbacRole_Node));
			} catch (Exception e) {
				return null;
			}
		}
		return icon_;
	}

	/** {@InheritDoc} */
	public String getDisplayName() {
		return ST_RbacRoles;
	}

	/** {@InheritDoc} */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// A copy shares the manager and parent but, through the constructor, registers a fresh
		// role listener.
		return new NBERbacRolesObject(argSup, m_rbacAppMgmt, m_parent);
	}

	/** {@InheritDoc} */
	public JToolBar getAppToolBar() {
		// Under NBERbacMgmt this returns the shared manager's toolbar, creating the manager if
		// needed.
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
		// The key selects the roles popup.
		return m_rbacAppMgmt.getTreePopupMenu("rbac-roles-display");
	}

	/** {@InheritDoc} */
	public void doAction(int action) {
		// 1 is the double-click action
		if ( action == 1 ) {
			// Double-click makes the roles subtree the manager's selected mode.
			m_rbacAppMgmt.setModeSelected(RbacManagement.selMode.ROLESTREE);
		}
	}

	//
	// -------------------------------- vrts.common.utilities.framework.PrintCapable methods.
	//
	
	public boolean isPrintCapable() {
		// Always true; the output reflects whichever view the shared manager holds.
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
			// Rebuilds the manager's view only when the displayed component changed.
			m_rbacAppMgmt.initializeView();
		}
	}

	/**
	 * Receives the role list delivered by the delegate's listener callback.
	 */
	private void updateRbacRoles(final ArrayList<RbacRoleInfo> infolist) {

	}

	private void _fetchRbacRolesFromDelegates() {
		// The delegate comes from the portal for this node's argument supplier, so roles are
		// fetched from that server.
		RbacDelegate delegate = PortalControl.getServerPortal(argumentSupplier_).getRbacDelegate();
		delegate.addRoleListener(new RbacDelegateCallback() {
			@Override
			public void operationComplete(RbacDelegateCallbackResult cb) {
				// Passes the role list from the callback result straight to updateRbacRoles.
				updateRbacRoles(cb.getRoleInfoList());
			}
		});		
	}
}

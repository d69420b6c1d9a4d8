/*
 * Tree leaf for RBAC object groups. It holds the RbacManagement and parent node given by
 * NBERbacMgmt, which creates it as its second child alongside the roles and configuration nodes,
 * all sharing one manager. Each request is forwarded to that manager with object-group arguments:
 * the table display mode, the popup key and the selection mode. Printing and export report
 * whatever the manager currently shows, so getDisplayComponent must have switched the view first
 * for the output to match this node.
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

public class NBERbacObjectGroups extends NBEObject 
	implements Exportable, PrintCapable, Troubleshooter.NotSupported, 
			   LocalizedConstants, vrts.nbu.LocalizedConstants {
	/**
	 * Shared with the sibling nodes and dereferenced without a check, so it must be non-null.
	 */
	private RbacManagement	m_rbacAppMgmt	= null;
	/**
	 * Stored only so makeCopy can pass the same parent on.
	 */
	private UIObject		m_parent 		= null;

	/**
	 * Constructor.
	 *
	 * @param 	argSup 	The UIArgumentSupplier handle.
	 */
	public NBERbacObjectGroups(UIArgumentSupplier argSup, RbacManagement mgmt, UIObject _parent) {
		super(argSup);
		m_rbacAppMgmt 	= mgmt;
		m_parent		= _parent;
		// Also registers the parent with the base class.
		setParent(_parent);
	}

	/** {@InheritDoc} */
	public Component getDisplayComponent() {
		// Every call switches the shared manager to the object-group table before returning its
		// component.
		return m_rbacAppMgmt.setCurrentView(RbacManagement.dispmode.TABLE_OBJECT_GROUPS);
	}

	/** {@InheritDoc} */
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				// Any load failure returns null without caching, so the next call retries.
				icon_ = new ImageIcon(SharedUtil.getURL(PNG_RbacObjectGrp_Node));
			} catch (Exception e) {
				return null;
			}
		}
		return icon_;
	}

	/** {@InheritDoc} */
	public String getDisplayName() {
		return ST_RbacObjectGroup;
	}

	/** {@InheritDoc} */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy reuses this node's manager and parent.
		return new NBERbacObjectGroups(argSup, m_rbacAppMgmt, m_parent);
	}

	/** {@InheritDoc} */
	public JToolBar getAppToolBar() {
		// Delegates to the parent node; under NBERbacMgmt that returns the shared manager's
		// toolbar.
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
		// The key picks the object-group popup.
		return m_rbacAppMgmt.getTreePopupMenu("rbac-object-group-display");
	}

	/** {@InheritDoc} */
	public void doAction(int action) {
		// 1 is the double-click action
		if ( action == 1 ) {
			// Double-click makes the object-group subtree the manager's selected mode.
			m_rbacAppMgmt.setModeSelected(RbacManagement.selMode.OBJGROUPTREE);
		}
	}

	//
	// -------------------------------- vrts.common.utilities.framework.PrintCapable methods.
	//
	
	public boolean isPrintCapable() {
		// Always true, because the data comes from the shared manager.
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
		// The manager's view is reinitialised only when the displayed component changed.
		if ( bDisplayComponentChanged ) {
			m_rbacAppMgmt.initializeView();
		}
	}
}

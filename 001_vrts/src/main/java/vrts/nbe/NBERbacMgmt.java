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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.rbac.RbacManagement;
import vrts.nbu.admin.rbac.RbacManagementPanel;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
 * Parent node for the RBAC management GUI.
 */
public class NBERbacMgmt extends NBEAbstractParentNode 
	implements LocalizedConstants,Exportable,PrintCapable {
	//
	// Member variable declarations
	//
	private RbacManagement m_rbacManager;
	/**
	 * Built on first display. It receives the children_ array as it stood at that moment.
	 */
	private RbacManagementPanel m_rbacAppPanel;
	private String m_windowTitle;
	//
	// -------------------------------- Private methods
	//

	/**
	 * Initialize the rbac manager.
	 */
	private void _init_manager() {
		// A single RbacManagement is created lazily and passed to every child node, so all of them
		// share its state.
		if ( m_rbacManager == null ) {
			m_rbacManager = new RbacManagement(argumentSupplier_, this);
		}
	}

	private void _init_children() {
		// A null children_ means the children are not built yet. Once built, the array is kept.
		if ( children_ == null ) {
			_init_manager();
			//
			// Check to see whether Rbac is enabled
			//
			NbjConfig nbjConfig = NbjConfig.getInstance();
			// When RBAC is disabled, children_ stays null, so each later call checks again and
			// getChildren returns null.
			if ( nbjConfig.enableRBAC() ) {
				// The array order sets the order in the tree: roles, object groups, configuration.
				children_ = new UIObject[3];
				children_[0] = new NBERbacRolesObject(argumentSupplier_, m_rbacManager, this);
				children_[1] = new NBERbacObjectGroups(argumentSupplier_, m_rbacManager, this);
				children_[2] = new NBERbacConfigurationObject(argumentSupplier_, m_rbacManager, this);
			}
		}
	}

	private void _init_appPanel() {
		if ( m_rbacAppPanel == null ) {
			_init_manager();
			// The children must exist before the panel is built from them. The tree is told to add
			// them only when they are built here.
			if ( children_ == null ) {
				_init_children();
				argumentSupplier_.getUIContext().addChildrenToTree(this);
			}
			m_rbacAppPanel	= new RbacManagementPanel(argumentSupplier_,children_);
		}
	}

	//
	// -------------------------------- Constructors.
	//

	/**
	 * Constructor.
	 *
	 * @param	argumentSupplier	The UIArgumentSupplier handle.
	 */
	public NBERbacMgmt(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}

	public Component getDisplayComponent() {
		_init_appPanel();
		return m_rbacAppPanel;
	}

	public UIObject[] getChildren() {
		_init_children();
		return children_;
	}

	public boolean hasChildren() {
		return true;
	}

	public Icon getIcon() {
		if ( icon_ == null ) {
			try {
				icon_ = new ImageIcon(SharedUtil.getURL(PNG_RbacManagement_Node));
			} catch (Exception e) {
				return null;
			}
		}
		return icon_;
	}

	public String getDisplayName() {
		return TR_Rbac;
	}

	public UIObject makeCopy(UIArgumentSupplier argSup) {
		return (new NBERbacMgmt(argSup));
	}

    public void close() {}

	public JToolBar getAppToolBar() {
		// Child nodes ask for their toolbar and menu bar through parent_, so these calls also
		// serve them.
		_init_manager();
		return m_rbacManager.getToolBar();
	}

	public JMenuBar getAppMenuBar() {
		_init_manager();
		return m_rbacManager.getMenuBar();
	}

	/**
	 * Action invoked when this object is selected on tree or right-clicked on tree/table.
	 * @param action 1 for the double-click action
	 */
	public void doAction(int action) {
		if ( action == 1 ) {
			_init_manager();
			m_rbacManager.setModeSelected(RbacManagement.selMode.RBAC);
		}
	}

	/**
	 * Show help topic.
	 *
	 * @param helpSet the name of the helpset to be launched.
	 * @param parent  reference to parent window for this help.
	 */
	public void showHelpTopic(String helpSet, Window parent) {
	}

	/**
	 * Returns the localized title of this window.
	 *
	 * @return  the title of this window.
	 */
	public String getWindowTitle() {
		// The title is worked out once and cached. A later change of server name does not change
		// it.
		if ( m_windowTitle == null ) {
			// The placeholders are filled in this order: display name, server name, application
			// title. The cast requires argumentSupplier_ to be an NBEMain.
			String strs[] = new String[3];
			strs[0] = getDisplayName();
			strs[1] = argumentSupplier_.getServerName();
			strs[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
			m_windowTitle = Util.format(TR_Rbac,strs);
		}
		return m_windowTitle;
	}

	//
	// -------------------------------- vrts.common.utilities.framework.PrintCapable methods.
	//
	
	/**
	 * @return true if this PrintCapable compontent supports printing.
	 */
	public boolean isPrintCapable() {
		return true;
	}

	/**
	 * @return The flavor of data that can be passed to print().
	 */
	public DocFlavor getDocFlavor() {
		_init_manager();
		return m_rbacManager.getDocFlavor();
	}

	/**
	 * @return The object to be used by print() to print appropriate data.
	 */
	public Object getPrintData(PageFormat userPageFormat) {
		_init_manager();
		return m_rbacManager.getPrintData(userPageFormat);
	}

	/**
	 * Used to check whether the user is authorized to perform any operations inside
	 * this object.
	 */
	public boolean isAuthorized() {
		// 16 is the application id checked for this node
		return argumentSupplier_.isAppAuthorized(16);
	}

	/**
	 * supportsHostType
	 * Only host type 0 is supported.
	 * @param hostType the host type
	 */
	public boolean supportsHostType(int hostType) {
		// Every host type other than 0 is rejected.
		return (0 == hostType);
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

	/*
	 * Let the implementors know they have been activated (in other words they now have focus).
	 */
	public void activate(boolean bDisplayComponentChanged) {
		// Unlike the child nodes, this reinitializes the view on every activation, whatever the
		// flag says.
		_init_manager();
		m_rbacManager.initializeView();
	}
	
	public Transferable getTransferable() {
		_init_manager();
		return m_rbacManager.getTransferable();
	}
}

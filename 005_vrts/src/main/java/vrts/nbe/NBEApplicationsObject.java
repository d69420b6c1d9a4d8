package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.ApplicationsMgmt;
import vrts.shared.utilities.SharedUtil;

/**
 * Implementation for "Applications" node.
 */
public class NBEApplicationsObject extends NBEAbstractParentNode
                                   implements LocalizedConstants,
                                              Exportable,
                                              PrintCapable, WindowIconProvider, WindowTitleProvider {

    // to hold the icon for this node
    private static Image windowIcon;
    
	/* Handle on Applications Manager
	*/
	private ApplicationsMgmt m_applicationsManager = null;


	/**
	 * The manager is created before the children, with this node as its owner.
	 */
	public NBEApplicationsObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);

			m_applicationsManager = new ApplicationsMgmt(argumentSupplier_, this);
			
			UIObject [] apps = new UIObject[] {
                            new NBEOracleApplicationObject(argumentSupplier_),
                            new NBESqlApplicationObject(argumentSupplier_) };
			
			Vector<UIObject> allowed = new Vector<>(apps.length);
			for (UIObject app : apps) {
				// The parent is set before isAuthorized is asked, and for every app, including
				// those left out.
				app.setParent(this);
				/* Now, iterate through applications agents/clients
				   and find only the ones that the user is authorised
				   to view.	Those in turn will be added as children
				   of NBEApplicationsObject
			    */
				if (app.isAuthorized()) {
					allowed.add(app);
			    }
			}

			// Holds only the authorized apps, so this can be an empty array.
			children_ = allowed.toArray(new UIObject[allowed.size()]);
    }

	/* Create display panel content
	*/
	public Component getDisplayComponent() {
		if (children_ == null) {
			getChildren();
			argumentSupplier_.getUIContext().addChildrenToTree(this);
		}

		// The manager is handed the current children each time the panel is requested.
		m_applicationsManager.setChildren(children_);

		Component cmp = m_applicationsManager.getPanel();

		return cmp;
	}

    /* Returns an array of children objects
	*/
    public UIObject [] getChildren() {
		return children_;
	}

	public void activate(boolean b) {
        // The view is reinitialized on every activation, whatever the flag.
        m_applicationsManager.initializeView();
	}
    public void deactivate(boolean b) {}
	
    /**
     * Returns the icon to be associated with the node in the Tree
     */
    public Icon getIcon() {
    	// A failed load returns null and leaves icon_ unset, so the next call tries again.
    	if (icon_ == null) {
    		try {
    			icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Applications_Node);
    		}
    		catch (Exception e) {
    			return null;
    		}
    	}
		return icon_;
	}

	/**
     * Returns the display name for the node in the navigation Tree
     */
    public String getDisplayName() {
		return TR_Applications;
	}

	/**
     * returns a clone of this node.
     */
	public UIObject makeCopy(UIArgumentSupplier argSup) {
        // Builds a fresh node, which creates a new manager and reruns the authorization filter.
        NBEApplicationsObject nbeApplicationObject = new NBEApplicationsObject(argSup);
		return nbeApplicationObject;
	}

	public JToolBar getAppToolBar() {
		return null;
	}

	public JMenuBar getAppMenuBar() {
        return null;
	}
	
	/**
	 * returns true if the node allows the tree to be asked
	 * for children which is an empty array.
	 **/
	public boolean hasChildren() {
		// Returns true even when children_ is empty.
		return true;
	}
	/* implementation to determine if the panel content can be printed
	  */
	public boolean isPrintCapable() {
		return true;
	}

	public DocFlavor getDocFlavor() {
		return m_applicationsManager.getDocFlavor();
    }

    public Object getPrintData(PageFormat userPageFormat) {
		return m_applicationsManager.getPrintData(userPageFormat);
    }

	/**
     * Is panel content is exportable ?
     */

	public boolean isExportable() {
		return true;
	}

	/**
	 * get Transferable for panel content.
	 */
	public Transferable getTransferable() {
		return m_applicationsManager.getTransferable();
	}

	public void setApplicationsManager(ApplicationsMgmt applicationsManager) {
		m_applicationsManager = applicationsManager;
	}

	/** Return true if the node has children user is authorised to view.
	    Implies we should show this node in the tree.
	*/
	public boolean isAuthorized() {
        // The node is shown only when at least one application child passed isAuthorized.
        return children_.length > 0;
	}

	public void showHelpTopic(String helpSet, Window window) { 
        Util.showHelpTopic(helpSet,
                           "HSIDD_APPLICATIONS_MAIN_HELP", window);
    }

    /**
     * Do we allow change server?
     * Overrides the parent's method so we allow change server.
     */
    public boolean allowServerChange()
    {
        return true;
    }

    /**
     * Do we allow new window?
     * Overrides the parent's method so we allow new window.
     */
    public boolean allowNewWindow()
    {
        return true;
    }
    public void doAction(int action) {
        // Only action 1 is handled, and only once a manager exists. It just fetches the panel.
        if (action == 1 &&
            m_applicationsManager != null) { 
            m_applicationsManager.getPanel(); 
        }
    }

    /**
    * Tells the frame this object returns to use as its icon
    */
    public Image getWindowIcon() {
        // The cache is static, so all instances share one icon. After a failure it stays null and
        // the load is retried on the next call.
        if (windowIcon == null) {
            try {                 
                ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Applications_Node);
                windowIcon = icon.getImage();
            } catch (Exception e) {
            }
        }
        return windowIcon;
    }

    /**
    * The tile to use for the frame when opening a new window
    */    
    private String windowTitle = null;
    
    public String getWindowTitle() {
        if (windowTitle == null) {
            // The supplier must be an NBEMain, or this cast throws. The title is built once per
            // instance, so a later server change is not reflected.
            String[] args = { getDisplayName(), argumentSupplier_.getServerName(), ((NBEMain)argumentSupplier_).getApplicationTitle() };
            windowTitle = SharedUtil.format(FMT_Application_Title, args);
        }
        return windowTitle;
    }
}

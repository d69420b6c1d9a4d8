package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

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
import vrts.nbu.admin.GlobalOptions;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentPoliciesManager;
import vrts.nbu.admin.deploymentmgmt.DeploymentPoliciesPanel;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * UI object node representing deployment policies.
 * Handles getting DeploymentPoliciesManager 
 * for displaying, acting its UIObjects.
 */
public class NBEDeployPolicyObject extends NBEObject implements WindowIconProvider,
                WindowTitleProvider,Exportable, PrintCapable{
	
	/*
	 * manager for UIObjects under this node
	 */
	private DeploymentPoliciesManager manager;

	/*
	 * component to display 
	 */
	private DeploymentPoliciesPanel displayComponent;

	private Image windowIcon = null;
	private GlobalOptions globalOptions;
	/**
	 * Creates a new node
	 */
	public NBEDeployPolicyObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}	
	
	/**
	 * Returns the UI component to be displayed in the main. 
	 */
	public Component getDisplayComponent() {
		if (manager == null) {
			// The manager is fetched lazily from the shared instance, and close() clears it, so
			// the first display after a close fetches it again.
			manager = DeploymentPoliciesManager.sharedInstance();
		}
		/*
		 * lets the manager return the panel for this node
		 */
		if (displayComponent == null ) {
			// The panel is built once and reused until close() hands it back through closeNBEPanel
			// and clears it. The next call then builds a new panel.
			displayComponent = manager.getNBEPanel(argumentSupplier_);
		}
		return displayComponent;
	}


	/**
	 * Returns the number of children this node has. 
	 */
	public int getChildCount() {
		return 0;
	}

	/**
	 * Returns the child UIObject at the specified index. 
	 */
	public Object getChild(int childIndex) {
		return null;
	}

	/**
	 * Returns an icon which represents this UIObject.  
	 */
	public Icon getIcon() {
		if (icon_ == null) {
            try {
                icon_ = DeploymentConstants.ICON_DEPLOYMENT_POLICIES;
            }
            catch (Exception e) {
                e.printStackTrace();
                // The icon is not cached on failure, so every later call tries again.
                return null;
            }
        }
		return icon_;
	}

	/**
	 * Returns a string representing this UIObject.  
	 */
	public String getDisplayName() {
		return LocalizedConstants.TR_DEPLOYMENT_POLICY_MANAGEMENT;
	}

	/**
	 * Returns copy of this UIObject. 
	 * Contains same information as original UIObject but different name. 
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {  
		// The copy starts with no manager, panel or global options. They are filled in lazily or
		// by setGlobalOptions.
		return new NBEDeployPolicyObject(argSup);
	}

	/**
	 * Returns a JToolBar object to display corresponding toolbar.
	 * Delegates to the display component.
	 * When the display component is null, returns null
	 */
	public JToolBar getAppToolBar() {
		JToolBar toolbar = null;	
		try {
			// displayComponent is null until getDisplayComponent has run, and again after close().
			// The resulting NullPointerException is logged and null is returned. An exception of
			// that type thrown inside getJToolBar is swallowed the same way.
			toolbar = displayComponent.getJToolBar();
		}
		catch (NullPointerException ex ) {
			Debug.println(ex.getLocalizedMessage() );
		}
		return toolbar;
	}

	/**
	 * Returns a JMenuBar object to display.
	 * Delegates to the display component.
	 * When the display component is null, returns null
	 */
	public JMenuBar getAppMenuBar() { 
		/*
		 * throws null pointer exceptions when there
		 * isn't a display component
		 */
		JMenuBar mb = null;	
		try {
			// The same null handling as getAppToolBar applies here.
			mb = displayComponent.getJMenuBar();	
		}
		catch ( NullPointerException ex ) {
			Debug.println(ex.getLocalizedMessage() );
		}
		return mb;
	}

	public boolean allowServerChange() {
		return true;
	}

	public boolean allowNewWindow() {
		return true;
	}

	/**
	 * Action on some key combination.
	 * No use now
	 */
	public void doAction(int action) {
	}

	/**
	 * Returns true if user is authorized to view nodes 
	 * and perform operations on it. 
	 */ 
	public boolean isAuthorized() {
		// This uses the same permission id, 19, that NBEDeploymentMgmt lists in
		// childrenPermission_.
		return argumentSupplier_.isAppAuthorized(19);
	}
   
	
	/*
	 * We need to override this method, to display the help topic "Deployment Policy Management[DPMGR] Help".
	 */
	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic (helpSet, "DPMMainHelp", window);
	}

	public void close() {
		if (manager != null) {
			manager.closeNBEPanel(displayComponent);
		}
		// This runs even when no manager was fetched, so calling close twice, or before any
		// display, leaves the node in its initial state.
		cleanup();
	}

	private void cleanup() {
		displayComponent = null;
		manager = null;
	}

	public boolean supportsHostType(int hostType) {
		return 0 == hostType;
	}
	
	public Image getWindowIcon() {
		if (windowIcon == null) {
			try {
				ImageIcon icon = DeploymentConstants.ICON_DEPLOYMENT_POLICIES;
				// If the constant is null, getImage throws. The catch leaves windowIcon null, and
				// the next call retries.
				windowIcon = icon.getImage();
			} catch (Exception e) {
				Debug.println(e.getLocalizedMessage());
			}
		}
		return windowIcon;
	}
	
	private String windowTitle = null;
	/**
	 * Get the window title for this node
	 */
	public String getWindowTitle() {
		// The title is built once and cached. A later change to the server name is not reflected
		// in it.
		if (windowTitle == null) {
			String[] args = new String[3];
			args[0] = getDisplayName();
			args[1] = argumentSupplier_.getServerName();
			// argumentSupplier_ must be an NBEMain here, or this throws ClassCastException.
			args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
			windowTitle = SharedUtil.format(FMT_Application_Title, args);
		}
		return windowTitle;
	}
	
	public void setGlobalOptions(GlobalOptions globalOptions) {
		this.globalOptions = globalOptions;
	}
	
	/**
	 * Returns the globaloptions associated with this component
	 */
	public GlobalOptions getGlobalOptions() {
		return this.globalOptions;
	}
	
	/**
	 * Returns whether the object is printable
	 */
	public boolean isPrintCapable() {
		// Printing and exporting are reported as unavailable until the panel exists and after
		// close().
		if(displayComponent == null)
			return false;
		return displayComponent.isPrintCapable();
	}

	/**
	 * Returns the docflavor
	 */
	public DocFlavor getDocFlavor() {
		if(displayComponent == null)
			return null;
		return displayComponent.getDocFlavor();
	}
	
	/**
	 * Returns the object for printing
	 */
	public Object getPrintData(PageFormat userPageFormat) {
		if(displayComponent == null)
			return null;
		return displayComponent.getPrintData(userPageFormat);
	}
	
	/**
	 * Returns whether the object is exportable
	 */
	public boolean isExportable() {
		if(displayComponent == null)
			return false;
		return displayComponent.isExportable();
	}
	
	/**
	 * Transfers the selected rows
	 */
	public Transferable getTransferable() {
		if(displayComponent == null)
			return null;
		return displayComponent.getTransferable();
	}
}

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
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.BackupPoliciesPanel;
import vrts.shared.utilities.SharedUtil;

/**
 * Extension of NBEObject that encapsulates a BPM panel for Explorer Frame
 * display.
 */
public class NBEPolicyObject extends NBEObject implements WindowIconProvider, WindowTitleProvider, Exportable, PrintCapable
{
    /** The shared BackupPoliciesManager we get our panel from. */
    private BackupPoliciesManager manager = null;

    /** The BackupPoliciesPanel the we display. */
    private BackupPoliciesPanel displayComponent = null;


    /** The lazy loaded NBE window icon. */
    private Image windowIcon = null;


    /**
     * Construct a new NBEPolicyObject.
     * @param argumentSupplier The application to search for configuration 
     * settings.
     */
    public NBEPolicyObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    /**
     * Get the BPM panel that we display.
     * @return the BPM panel that we'll display
     */
    public Component getDisplayComponent()
    {
    	// The manager is fetched once and kept, so that close() hands the panel back to the same
    	// manager it came from.
    	if (manager == null) {
    		manager = BackupPoliciesManager.sharedInstance();	
    	}
        // The panel is created on first use and reused until close() clears it. The next call
        // after that asks the manager for a new panel.
        if (displayComponent == null) {
        	displayComponent = manager.getNBEPanel(argumentSupplier_);
        }
        return displayComponent;
    }

    /**
     * Get the number of children objects that this object has.
     * @return Always returns 0, because the policies panel isn't part of
	 * the tree.
     */
    public int getChildCount() {
        return 0;
    }

    /**
     * Get a specified child tree node object of this object.
     * @param childIndex  the index of the child request.
     * @return always null, because the policies panel isn't part of the tree.
     */
    public Object getChild(int childIndex) {
        return null;
    }

    /**
     * Get the icon that we display in the Explorer Tree.
     * @return our image, or null if it can't be found.
     */
    public Icon getIcon()
    {
	// The icon is cached in icon_. If loading fails, null is returned and icon_ stays null, so the
	// next call tries again.
	if (icon_ == null) {
	    try {
		icon_ = new ImageIcon(SharedUtil.getURL(GF_BPMGMTMenuIcon));
	    } catch (Exception e) {
	       return null;
	    }
        }
	return icon_;
    }


    /**
     * Get the name we display in the Explorer Tree.
     * @return TR_Backup_Policy_Management
     */
    public String getDisplayName()
    {
        return TR_Backup_Policy_Management;
    }

    /**
     * Make a shallow clone of this object.
     * @param argSup the UIArgumentSupplier for the new NBEPolicyObject.
     * @return the new NBEPolicyObject.
     */
    public UIObject makeCopy(UIArgumentSupplier argSup)
    {
	// Only the argument supplier carries over. The copy fetches its own manager and panel on its
	// first getDisplayComponent call.
	NBEPolicyObject nbePolicyObject = new NBEPolicyObject(argSup);
        return nbePolicyObject;
    }

    /**
     * Get the applications tool bar.
     * @return the applications tool bar from the BPM panel.
     */
    public JToolBar getAppToolBar() {
	// displayComponent is null before getDisplayComponent has run and after close(). The
	// NullPointerException is then mapped to a null toolbar. One thrown inside the panel maps the
	// same way.
	try {
	    return displayComponent.getJToolBar();
	} catch (NullPointerException e) {
	    return null;
	}
    }

    /**
     * Get the applications menu bar.
     * @return the applications menu bar from the BPM panel.
     */
    public JMenuBar getAppMenuBar() {
		try {
		    return displayComponent.getJMenuBar();
		} catch (NullPointerException e) {
		    return null;
		}
    }

    /**
     * Can the server be changed for this object?
     * @return Always true.
     */
    public boolean allowServerChange() { return true; }

    /**
     * Must be implemented by UiObject subclasses. </p>
     * Tells the caller if this object allows a new window to be 
     * created for itself.
     * @return whether or not we allow new windows.
     */
    public boolean allowNewWindow()
    {
        return true;
    }


    /**
     * Must be implemented by UIObject subclasses. </p>
     * This action is executed when a leaf node is selected.
     * @param mode The mode of tree node selection.
     */
    public void doAction(int mode) { }


    /**
     * Must be implemented by UIObject subclasses.
     * Does the user have permission to execute any of the subcommands
     * of this command?
     */
    public boolean isAuthorized() {
        // The permission check is left to the argument supplier, with 2 passed as the application
        // identifier.
        return argumentSupplier_.isAppAuthorized(2);
    }

    /**
     * Must be implemented by UIobject subclasses.
     * This method shows the topic for the main panel for this application
     */
    public void showHelpTopic(String helpSet, Window window )
    {
        Util.showHelpTopic( helpSet, "BPMMainHelp", window );
    }

    /**
     * Called when this object is closed explicitly. </p>
     * Returns the panel to the BackupPoliciesManager and resets this
     * object's state.
     */
    public void close() {
	// manager is non-null only if getDisplayComponent has run since the last close. Otherwise
	// there is no panel to hand back.
	if (manager != null) {
	    manager.closeNBEPanel(displayComponent);
	}
	// Clearing both fields makes the next getDisplayComponent fetch the manager and a fresh panel.
	cleanup();
    }

    /**
     * Cleanup method that resets all the object members to null.
     */
    private void cleanup() {
	displayComponent = null;
	manager = null;
    }

    /**
     * Returns whether or not this object supports the given host type.
     * @return true only for host type 0
     */
    public boolean supportsHostType(int hostType) {
        return 0 == hostType;
    }


    /**
     * Get the NBE Window icon image. </p>
     * @return the image of the GF_IconBPMGMT icon, or null if it can't be loaded.
     */
    public Image getWindowIcon()
    {
        // If loading fails, windowIcon stays null. null is returned and the next call retries.
        if ( windowIcon == null ) {
            try {
                ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconBPMGMT);
                windowIcon = icon.getImage();
            } catch (Exception e) {
            //do nothing
            }
        }
        return windowIcon;
    }


    /**
     * Lazy loaded NBE policies panel window title.
     */
    private String windowTitle = null;

    /**
     * Get the NBE policy frame's window title. </p>
     * @return the frame title string. FMT_Application_Title.
     */
    public String getWindowTitle()
    {
        // The title is built once and cached. close() does not reset it, so a later server name
        // change is not reflected.
        if(windowTitle == null ) {
            String[] args = new String[3];
            args[0] = getDisplayName();
            args[1] = argumentSupplier_.getServerName();
            // argumentSupplier_ must be an NBEMain here, or the cast throws ClassCastException.
            args[2] =
                ((NBEMain)argumentSupplier_).getApplicationTitle();

            // The placeholders in FMT_Application_Title follow this order: 0 is the display name,
            // 1 the server name, 2 the application title.
            windowTitle =  SharedUtil.format( FMT_Application_Title, args );
        }
        return windowTitle;
    }

    /**
     * Get whether or not the data currently selected in the plugin is 
     * print capable.
     * @return whether or not we are print capable.
     */
	public boolean isPrintCapable() {
	    // With no panel yet, or after close(), this reports false instead of throwing.
	    try {
			return displayComponent.isPrintCapable();
	    } catch (NullPointerException ex) {
	    	return false;
	    }
	}

	/**
	 * This is for selective support. If a panel is print capable, but
	 * the data currently selected isn't, then you manipulate the flavor.
	 * Perhaps by having isPrintCapable check a flag you set.
	 * @return the DocFlavor (the type of doc)
	 */
	public DocFlavor getDocFlavor() {
	    try {
			return displayComponent.getDocFlavor();
	    } catch (NullPointerException ex) {
	    	return null;
	    }
	}

	/**
	 * Return whatever kind of Object is needed for the DocFlavor returned
	 * by getDocFlavor.
	 * This is for selective support. If a panel is print capable, but
	 * the data currently selected isn't, then you manipulate this sort of
	 * thing.
	 * Although the type windows deals with is Printable, this is up to 
	 * the implementing class.
	 * @return the printable object for windows/the spooling system.
	 */
	public Object getPrintData(PageFormat userPageFormat) {
	    try {
			return displayComponent.getPrintData(userPageFormat);
	    } catch (NullPointerException ex) {
	    	return null;
	    }
	}

    /**
     * Get whether or not the data currently selected in the plugin is 
     * transferable (from a Drag and Drop sense.)
     * @return whether or not we are allowed to export the data.
     */
	public boolean isExportable() {
	    try {
			return displayComponent.isExportable();
	    } catch (NullPointerException ex) {
	    	return false;
	    }
	}

	/**
	 * allows for selective support of Transferability. if the data
	 * selected is exportable, then return a non-null Transferable.
	 * @return the transferable.
	 */
	public Transferable getTransferable() {
	    try {
			return displayComponent.getTransferable();
	    } catch (NullPointerException ex) {
	    	return null;
	    }
	}	
    
}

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
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.GlobalOptions;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.BackupPoliciesPanel;
import vrts.nbu.admin.policymgmt.PolicyAppOptions;
import vrts.shared.utilities.SharedUtil;

/**
 * <p>
 * <code>NBEPolicyObject</code> is used to represent the policy object in the
 * nbe tree. An instance if this class will be used whenever the root node for
 * the "Policy Management" app is defined.
 * 
 */
public class NBEPolicyObject extends NBEObject
        implements WindowIconProvider, WindowTitleProvider,
        Exportable, GlobalOptionsI, PrintCapable {

    /**
     * The manager is a shared singleton. This object registers its options with it on first
     * display and releases them in close.
     */
    private BackupPoliciesManager manager = null;
    private BackupPoliciesPanel displayComponent = null;
    private Image windowIcon = null;
    private GlobalOptions globalOptions;
    private PolicyAppOptions policyAppOptions;

    /**
     * <code>NBEPolicyObject</code> must be instantiated with a
     * UIArgumentSupplier.
     * 
     * @param argumentSupplier
     */
    public NBEPolicyObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }

    /**
     * Called whenever it is necessary to obtain the user interface component
     * which is to be shown when this app gets selected on the Navigation pane.
     * 
     * @return <code>Component</code> which is the user interface component
     */
    @Override
    public Component getDisplayComponent() {
        // The first display after construction, or after close, registers a fresh PolicyAppOptions
        // with this object as owner. It is built from the display name, the server portal and the
        // server name.
        if (manager == null) {
            manager = BackupPoliciesManager.sharedInstance();

            policyAppOptions = new PolicyAppOptions(getDisplayName(),
                    PortalControl.getServerPortal(argumentSupplier_),
                    argumentSupplier_.getServerName());
            manager.setPolicyAppOptions(policyAppOptions, this);

        }
        if (displayComponent == null) {
            // One panel per object, obtained for this argument supplier and cached until close.
            displayComponent = manager.getNBEPanel(argumentSupplier_);
        }

        return displayComponent;
    }

    /**
     * Determines how many children this object has in the NBEUI tree
     * 
     * @return int number of children below this object
     * 
     * @see vrts.common.utilities.framework.UIObject#getChildCount
     */
    @Override
    public int getChildCount() {
        // Leaf node: it reports no children, and getChild always returns null.
        return 0;
    }

    /**
     * Retrieves a specific child of this object in the NBEUI tree.
     * 
     * @param childIndex
     * @return Object UIObject corresponding to the child
     * 
     * @see vrts.common.utilities.framework.UIObject#getChild
     */
    @Override
    public Object getChild(int childIndex) {
        return null;
    }

    /**
     * Retrieve icon to be displayed on the Navigation pane for this node.
     * 
     * @return <code>Icon</code> for this node
     */
    @Override
    public Icon getIcon() {
        // If loading fails, null is returned and icon_ stays unset, so the next call tries again.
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
     * This method is used to determine what is displayed on the Navigation pane
     * for this object in the NBEUI hierarchy
     * 
     * @return <code>String</code> which is the display name for this object
     * 
     * @see vrts.common.utilities.framework.UIObject#getDisplayName
     */
    @Override
    public String getDisplayName() {
        return TR_Backup_Policy_Management;
    }

    /**
     * Return a copy of this NBEPolicyObject.
     * 
     * @param argSup
     *            the UIArgumentSupplier to pass to the constructor of the new
     *            object.
     * @return UIObject
     * 
     * @see vrts.common.utilities.framework.UIObject#makeCopy(UIArgumentSupplier)
     * @see vrts.common.utilities.framework.UIArgumentSupplier
     * @see vrts.nbe.NBEPolicyObject
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEPolicyObject nbePolicyObject = new NBEPolicyObject(argSup);
        return nbePolicyObject;
    }

    /**
     * Get the application toolbar to be used on NBEUI for this node. If no
     * toolbar is available for this node, it should return <code>null</code>
     * The toolbar will be set appropriately on the main window when the tree
     * selects this node.
     * 
     * @return <code>JToolBar</code> for this node, or <code>null</code> if no
     *         toolbar
     */
    @Override
    public JToolBar getAppToolBar() {
        JToolBar b = null;
        try {
            // displayComponent is null before the first getDisplayComponent and after close. The
            // caught exception turns that into a null toolbar instead of forcing the panel to be
            // built.
            b = displayComponent.getJToolBar();
        } catch (NullPointerException e) {
            b = null;
        }
        return b;
    }

    /**
     * Gets the menu for this Node from the display component. If no menu is
     * available, it returns <code>null</code>.
     * 
     * @return JMenuBar
     */
    @Override
    public JMenuBar getAppMenuBar() {
        JMenuBar j = null;

        try {
            // Same null handling as the toolbar: no panel means no menu bar.
            j = displayComponent.getJMenuBar();
        } catch (NullPointerException e) {
            j = null;
        }
        return j;
    }

    /**
     * Indicates whether the server can be changed. Certain nodes may want to
     * override this, so as to prevent changing the type of node from one type
     * to another. For example - when viewing and printing a report, one may not
     * want to change the server. That would make the report no longer valid.
     * 
     * @return <code>boolean</code> indicating whether or not the app type of
     *         this node can be changed on the NBEUI dialog box.
     */
    @Override
    public boolean allowServerChange() {
        return true;
    } // Override if want to disallow serverChanges

    /**
     * Indicates if this application can appear in a new window. If it can, in
     * <code>NBEUI</code>, the user right clicks and either creates it in the
     * current window, or a new window.
     * 
     * @return <code>boolean</code> indicating whether or not this app should
     *         appear in a new window.
     */
    @Override
    public boolean allowNewWindow() {
        return true;
    } // Override if desire to disallow

    /**
     * No action is performed for this node.
     * 
     * @param action
     * 
     * @see vrts.common.utilities.framework.UIObject#doAction
     */
    @Override
    public void doAction(int action) {
    }

    /**
     * Checks if the user is authorized to display the UI Object. This method is
     * used by the ObjectTreeManager to determine if the object can be checked.
     * 
     * @return boolean
     * @see vrts.common.utilities.framework.UIObject#isAuthorized
     */
    @Override
    public boolean isAuthorized() {
        // Authorization rests on the single app permission 2.
        return argumentSupplier_.isAppAuthorized(2);
    }

    /**
     * Shows the help topic for this node.
     */
    @Override
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "BPMMainHelp", window);
    }

    /**
     * Used by the index of Navigation pane when an object is removed from the
     * tree, to perform any necessary cleaup internally.
     * 
     * @see vrts.common.utilities.framework.UIObject#close
     */
    @Override
    public void close() {
        // The panel is closed while the manager reference is still held, then this object's
        // options are cleared. After that, cleanup drops both references, so a later
        // getDisplayComponent registers and builds everything afresh.
        if (manager != null) {
            manager.closeNBEPanel(displayComponent);
            manager.setPolicyAppOptions(null, this);
        }
        cleanup();
    }

    /**
     * Perform any necessary cleanup for this object for cases such as the user
     * right clicks and selects "Close" for removing this object from NBEUI
     */
    private void cleanup() {

        displayComponent = null;
        manager = null;
    }

    /**
     * Define if this node is supported for a particular host type. Only host
     * type 0 is supported.
     * 
     * @see vrts.common.utilities.framework.UIObject#supportsHostType
     */
    @Override
    public boolean supportsHostType(int hostType) {
        return 0 == hostType;
    }

    /**
     * Called by the NBEMain to get this object's window icon image, if the
     * NBEUI version of this appears in its own window.
     * 
     * @return java.awt.Image the window icon image, or <code>null </code> if no
     *         window icon is specified.
     */
    @Override
    public Image getWindowIcon() {
        // Load failures are ignored. windowIcon stays null and loading is tried again on the next
        // call.
        if (windowIcon == null) {
            try {
                ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconBPMGMT);
                this.windowIcon = icon.getImage();
            } catch (Exception e) {
            }
        }
        return this.windowIcon;
    }

    private String windowTitle = null;

    /**
     * Called by NBEMain to determine the window title for this node, if the
     * NBEUI version of this appears in its own window.
     * 
     * @return <code>String</code> the window title, no need to translate this,
     *         it will be called after the translation
     */
    @Override
    public String getWindowTitle() {
        // Computed once per object, so a later change of server name or application title is not
        // reflected. argumentSupplier_ must be an NBEMain, or the cast throws ClassCastException.
        // The format arguments are, in order: display name, server name, application title.
        if (windowTitle == null) {
            String args[] = new String[3];
            args[0] = getDisplayName();
            args[1] = argumentSupplier_.getServerName();
            args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();

            windowTitle = SharedUtil.format(FMT_Application_Title, args);
        }
        return windowTitle;
    }

    @Override
    public AppOptions getAppOptions() {
        // policyAppOptions is created only by getDisplayComponent, so asking for options may build
        // the panel as a side effect.
        if (policyAppOptions == null) {
            getDisplayComponent();
        }
        return policyAppOptions;
    }

    /**
     * This method will initialize the option used by application.
     * 
     * @param globalOptions
     *            - GlobalOptions to be initialized to application options.
     */
    @Override
    public void setGlobalOptions(GlobalOptions globalOptions) {
        this.globalOptions = globalOptions;
    }

    /**
     * This method will send to initialized option from application to global
     * options.
     * 
     * @return - globaloptions application options.
     */
    @Override
    public GlobalOptions getGlobalOptions() {
        return globalOptions;
    }

    public boolean isPrintCapable() {
        try {
            // Each print and export query answers false or null while no panel exists, before
            // first display or after close.
            return displayComponent.isPrintCapable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    public DocFlavor getDocFlavor() {
        try {
            return displayComponent.getDocFlavor();
        } catch (NullPointerException ex) {
            return null;
        }
    }

    public Object getPrintData(PageFormat userPageFormat) {
        try {
            return displayComponent.getPrintData(userPageFormat);
        } catch (NullPointerException ex) {
            return null;
        }
    }

    public boolean isExportable() {
        try {
            return displayComponent.isExportable();
        } catch (NullPointerException ex) {
            return false;
        }
    }

    public Transferable getTransferable() {
        try {
            return displayComponent.getTransferable();
        } catch (NullPointerException ex) {
            return null;
        }
    }
} // end NBEPolicyObject

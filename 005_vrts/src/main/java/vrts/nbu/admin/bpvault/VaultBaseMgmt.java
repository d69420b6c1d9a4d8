package vrts.nbu.admin.bpvault;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IVaultPortal;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequestPacket;

/**
 * Abstract base for the Vault management views. Subclasses supply doRefresh and treeNodeSelected.
 * Both constructors look up the vault portal and build a VaultDataManager, then set the feature
 * flags.
 */
abstract class VaultBaseMgmt
    extends CommonBaseMgmt
    implements LocalizedConstants
{

    protected VaultMgmtInfo        vaultInfoAgent_  = null;
    protected Object               currentSelection_ = null;
    protected CommonPopupMenu         popup_ = null;
    protected UIObject             uiObject_ = null;
    protected IVaultPortal         vaultPortal_ = null;
    protected VaultDataManager     vdm_;
    protected NewAction            newAction_=null;
    protected ChangeAction         changeAction_=null;
    protected DeleteAction         deleteAction_=null;
    protected OptionsAction        optionsAction_=null;
    protected DeferredEjectAction  deferredEjectAction_ = null;
    private boolean                imEnabled_ = false;
    private boolean                containerEnabled_= false;
    private boolean                acsMultiMAPEnabled_=false;
    private boolean                UseNBUDefaultsEnabled_ = false;
    private boolean                UseMappingsEnabled_ = false;
    private boolean                UseSuspendModeEnabled_ =false;
    protected JVTable               jvTable_ = null;
    /**
     * Set by refreshDisplay before it starts a refresh thread. Cleared by the stop-animation
     * runnable or the robot view's initializeView, or by the refresh runnable when it catches an
     * exception. While it is true, refreshDisplay does nothing.
     */
    protected boolean               isRefreshing_ = false;
    

    /**
     * @param   args            arguments from toolkit
     * @param   uiObject        UIObject supplied by the UISpec's builder
     * @param   vaultInfoAgent  object that contains the dataobjects 
     */
    public VaultBaseMgmt (UIArgumentSupplier args, UIObject uiObject, 
            VaultMgmtInfo vaultInfoAgent)
    {
        super(args, uiObject);
        uiObject_ = uiObject;
        vaultInfoAgent_ = vaultInfoAgent;
        ServerPortal sp = PortalControl.getServerPortal(argumentSupplier_);
        vaultPortal_ = sp.getVaultPortal();
        // vdm_ must exist before enableFeatures, which asks it whether this is a business server.
        vdm_ = new VaultDataManager(argumentSupplier_, vaultInfoAgent_);
        enableFeatures();
    }
    
    public VaultBaseMgmt (UIArgumentSupplier args, VaultMgmtInfo vaultInfoAgent)
    {
        // In this constructor uiObject_ keeps its null default, so getUIObject returns null.
        super(args, (UIObject) null);
        vaultInfoAgent_ = vaultInfoAgent;
        ServerPortal sp = PortalControl.getServerPortal(argumentSupplier_);
        vaultPortal_ = sp.getVaultPortal();
        vdm_ = new VaultDataManager(argumentSupplier_, vaultInfoAgent_);
        enableFeatures();
    }
    
    private void enableFeatures() 
    {
        imEnabled_ = true;
        containerEnabled_ = true;
        // Every flag is fixed to true except ACS MultiMAP, which is set only when the data manager
        // does not report a business server.
        if(!vdm_.isBusinessServer())
        	acsMultiMAPEnabled_ = true;
        UseNBUDefaultsEnabled_ = true ;
        UseMappingsEnabled_ = true;
        UseSuspendModeEnabled_ = true;
    }

    protected void addPaneToMainPanel( JVMultiViewPane JVTablePane_ )
    {
	addToMainPanel( JVTablePane_ );
    }

    /**
     * @return      Reference to the VaultDataManager instance
     */
    public VaultDataManager getVaultDataManager () {
        return vdm_;
    }

    /**
     * Creates a new instance of VaultDataManager.
     */
    void refreshVaultDataManager ()
    {
        // This replaces the instance rather than updating it, so a caller still holding the result
        // of an earlier getVaultDataManager keeps the old one.
        vdm_ = new VaultDataManager(argumentSupplier_, vaultInfoAgent_);
    }

    /**
     * Starts a background refresh unless one is already running.
     */
    public void refreshDisplay( BitSet b, boolean  flag, boolean getData )
    {
        if( isRefreshing_ == false )
        {
            // The flag is set before the thread starts, so a second call made in between is
            // ignored.
            isRefreshing_ = true;
            showBusyAnimation();
            // doRefresh runs on this new thread; initializeView and the widget reset are handed
            // to the Swing event thread.
            new Thread( getRefreshDisplayThread() ).start();
        }
    }

    /**
     * Implement the doRefresh method.
     */
    protected abstract boolean doRefresh();

    /**
     * This method refreshes the involved mgmt UI object after the refreshTask.
     */
    protected Runnable getRefreshDisplayThread()
    {
        return new Runnable()
        {
            public void run()
            {
                try
                {
                    UIContext uiContext =
                        argumentSupplier_.getUIContext();
                    uiContext.getSelectedObject();

                    // When doRefresh returns false, the view is not rebuilt and isRefreshing_
                    // stays set. Only the stop-animation runnable clears it then.
                    if( doRefresh() )
                    {
                        SwingUtilities.invokeAndWait( new Runnable()
                        {
                            public void run()
                            {
                                initializeView();
                                resetMenuAndToolbarWidgets( true );
                            }
                        });
                        // The data manager is replaced only after the view and the widgets have
                        // been rebuilt from the current one.
                        refreshVaultDataManager();
                    }
                }
                catch( Exception excp )
                {
                    excp.printStackTrace();
                    // On failure only the flag is reset here. Hiding the busy animation is left to
                    // getStopAnimatedThread.
                    isRefreshing_ = false;
                }
            }
        };
    }

    /**
     * stops animation after refreshing all the screens  
     */
    protected Runnable getStopAnimatedThread ()
    {
        // This runnable is the only place that hides the busy animation. It is also what clears
        // isRefreshing_ after a refresh that did not throw, except in the robot view, whose
        // initializeView clears it.
        return (new Runnable ()
        {
            public void run ()
            {
                hideBusyAnimation();
                if ( isRefreshing_ == true ) { isRefreshing_ = false; }
            }
        });
    }

    /**
     * Gets the VaultInfoAgent.
     * @return      VaultInfoAgent instance owned by this VaultBaseMgmt instance
     */
    public VaultMgmtInfo getVaultInfoAgent () {
	return vaultInfoAgent_;
    }

    /**
     * Gets the reference to VaultPortal interface, which is the proxy to the
     * server object that handles Vault operation.
     * @return      Reference to the VaultPortal interface
     */
    public IVaultPortal getVaultPortal () {
        return vaultPortal_;
    }

    /**
     * Gets the stored reference to UIArgumentSupplier instance
     * @return      UIArgumentSupplier owned by this VaultBaseMgmt instance
     */
    public UIArgumentSupplier getUIArgumentSupplier () {
        return argumentSupplier_;
    }

    /**
     * Gets the VaultRobotMgmt that is the root of the VaultMgmt instances
     * @return      VaultRobotMgmt that is the root of the VaultMgmt
     */
    public VaultRobotMgmt getRootMgmtObject() {
        return vaultInfoAgent_.getVltRbtMgmtObject();
    }

    /**
     * Gets the UIObject supplied by the the UISpec's builder
     * @return      UIObject supplied by UISpec's builder
     */
    public UIObject getUIObject () {
        return uiObject_;
    }

    /** 
     * Returns the current selection of the object specific view. 
     * It returns the base type Object, which be cast to a more specific type
     * in sub-classed views. 
     * @return      reference to the selected object.
     */
    public Object getSelectedObject () {
        return currentSelection_;
    }
    
    /**
     *  This method returns the Objects that are currently selected in
     *  the JVTable.
     *  @return   List of Objects selected
     */
    public Object[] getSelectedObjects()
    {
        // jvTable_ starts out null and must be set by a subclass before this is called.
        Object[] selectedObjects =
            jvTable_.getSelectedRowObjects();

        return( selectedObjects );
    }


    /**
     * Gets the JToolBar owned by the VaultBaseMgmt object
     * @return      JToolBar owned by the VaultBaseMgmt instance
     */
    public JToolBar getToolBar () {
        return toolbar_;
    }

    /**
     * Gets the JMenuBar owned by the VaultBaseMgmt object
     * @return      JMenuBar owned by the VaultBaseMgmt instance
     */
    public JMenuBar getMenuBar () {
        return menubar_;
    }

    /**
     * Gets the popup menu that may be associated with the JVTable view if
     * supported, or subclass views.
     *
     * @return      popup menu created by the VaultMgmt object.
     */
    public CommonPopupMenu getPopupMenu () {
        return popup_;
    }

    /**
     * Accepts a DataDisplayer instance; this implementation does nothing.
     *
     * @param       dataDisplayer  Object supporting the DataDisplayer interface
     */
    public void addDataDisplayer ( DataDisplayer dataDisplayer ) {
    }

    /**
     * Caches the common data used by the views through the VaultDataManager.
     */
    public void performCaching () {
        vdm_.cacheCommonData();
    }

    public abstract void treeNodeSelected();

    /**
     * sets the VaultBaseMgmt object in the VaultMgmtInfo as the one that is 
     * currently selected
     * This is needed since multiple VaultBaseMgmt objects can be created for a 
     * particular view
     */
    void setSelectedMgmtObject() {
	vaultInfoAgent_.setSelectedMgmtObject(this);
    }

    /**
     * Each showNBUErrorMessage and showMMErrorMessage overload copies its arguments to finals and
     * posts the dialog with invokeLater. Background threads can therefore call them, and the
     * dialog appears after the call returns.
     */
    public static void showNBUErrorMessage(Component parent, String title, ServerPacket sp){
        final Component uiRef = parent;
        final ServerPacket serverPacket = sp;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                CommonBaseDialog.displayNBUErrorMessage(uiRef, getTitleMessage(uiRef, mTitle),serverPacket);
            }
        });
    };

    public static void showNBUErrorMessage(Component parent, String title, int NBUstatus, String errMessages){
        final Component uiRef = parent;
        final int status = NBUstatus;
        final String message = errMessages;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                CommonBaseDialog.displayNBUErrorMessage(uiRef, getTitleMessage(uiRef, mTitle), status, new String[]{message});
            }
        });
    };

    public static void showNBUErrorMessage(Component parent, String title, ServerRequestPacket srp){
        final Component uiRef = parent;
        final ServerRequestPacket serverRequestPacket = srp;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                // statusCode and errorMessage are read when the runnable runs, not when the call
                // is made. A change to srp in between is what gets shown.
                CommonBaseDialog.displayNBUErrorMessage(uiRef, getTitleMessage(uiRef, mTitle), serverRequestPacket.statusCode, new String[]{serverRequestPacket.errorMessage});
            }
        });
    };

    public static void showNBUErrorMessage(Component parent, String title, PortalException pe){
        final Component uiRef = parent;
        final PortalException pex = pe;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                CommonBaseDialog.displayNBUErrorMessage(uiRef, getTitleMessage(uiRef, mTitle), pex.getStatusCode(), pex.getMessages());
            }
        });
    };

    public static void showMMErrorMessage(Component parent, String title, ServerPacket sp){
        final Component uiRef = parent;
        final ServerPacket serverPacket = sp;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                String errorMsg = null;
                // A null packet is allowed and gives the dialog a null message. The other
                // overloads dereference their argument on the event thread.
                if(serverPacket != null)
                    errorMsg = serverPacket.getLocalizedMMErrorMessage();
                CommonBaseDialog.displayMMErrorMessage(uiRef, getTitleMessage(uiRef, mTitle), errorMsg);
            }
        });
    };

    public static void showMMErrorMessage(Component parent, String title, ServerRequestPacket srp){
        final Component uiRef = parent;
        final ServerRequestPacket serverRequestPacket = srp;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                CommonBaseDialog.displayMMErrorMessage(uiRef, getTitleMessage(uiRef, mTitle), serverRequestPacket.statusCode, new String[]{serverRequestPacket.errorMessage});
            }
        });
    };

    public static void showMMErrorMessage(Component parent, String title, ServerException se){
        final Component uiRef = parent;
        final ServerException excep = se;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                CommonBaseDialog.displayMMErrorMessage(uiRef, getTitleMessage(uiRef, mTitle), excep.getErrorCode(), new String[]{excep.getErrorMsg()});
            }
        });
    };

    public static void showMMErrorMessage(Component parent, String title, PortalException pe){
        final Component uiRef = parent;
        final PortalException pex = pe;
        final String mTitle = title;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                CommonBaseDialog.displayMMErrorMessage(uiRef, getTitleMessage(uiRef, mTitle), pex.getStatusCode(), pex.getMessages());
            }
        });
    };
    /**
     * Creates Title for NBU Error messages
     * @return String (Title)
     */
    private static String getTitleMessage(Component parent, String title){
        // A null title falls back to the title of the parent Dialog or Frame. For any other
        // parent, including null, the title stays null.
        if(title == null) {
            if (parent instanceof java.awt.Dialog)
                title = ((java.awt.Dialog)parent).getTitle();
            else  if (parent instanceof java.awt.Frame)
                title = ((java.awt.Frame)parent).getTitle();
        }
        return title;
    }
    /**
     * Show a message as appropriate for this view.  For
     * views that display a message area.
     * The default behavior is to call the argument supplier
     * listener for displaying message info on the status area.
     *
     * @param   msgType     int
     * @param   msg         String
     */
    protected void showMessage( int msgType, final String msg )
    {
        // Null or blank messages are skipped. The display always gets ST_ERROR as its second
        // argument, and msgType is passed through as the third.
        if( msg != null && !msg.trim().equals("") )
            getMessageDisplayer().showMessage( msg, ST_ERROR, msgType );
    }

    /**
     * Provides the ability for the view to supply a Transferable implementation
     * that will be used when objects within the view are to be transferred to
     * external views or applications.  The default implementation provides
     * a null return.
     *
     * @return      Transferrable instance associated with this view
     */
    public Transferable getTransferable() {
        return null;
    }

    // to enable or disable the Inventory manager action in VaultMgmt 
    boolean isIMEnabled() {
       return imEnabled_;
    }
    // to enable or disable the container feature in vault mgmt 
    boolean isContainerEnabled() {
       return containerEnabled_;
    }
    // to enable or disable the ACS MultiMAP feature in vault mgmt 
    boolean isACSMultiMAPEnabled() {
       return acsMultiMAPEnabled_;
    }
    boolean isUseNBUDEfaultsEnabled(){
       return UseNBUDefaultsEnabled_;
    }
    boolean isUseMappingsEnabled(){
       return UseMappingsEnabled_ ;
    }
    boolean isUseSuspendModeEnabled(){
       return UseSuspendModeEnabled_;
    }
}

package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.sumgmt2.SLPWindowMgmt;
import vrts.nbu.admin.sumgmt2.StoragePanel;
import vrts.nbu.admin.sumgmt2.StorageServiceMgmt;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Root node of storage management. It owns one StorageUnitMgmt shared by its units and groups
 * children. It builds storage service and SLP window children only when ABO is licensed.
 */
public class NBEStorageObject extends NBEAbstractParentNode
		implements WindowIconProvider, WindowTitleProvider, PrintCapable    {


	/**
	 * Variables
	 */
	private static ImageIcon IMAGE_ICON	= null;

	private StorageUnitMgmt sumgmt_         = null;
        private ServerPortal serverPortal_      = null;
        private StorageUnitDelegate storageUnitAdapter_  = null;
	private boolean launchedFromWizard_	= false;
	private Image  windowIcon = null;
    private boolean listenersSet_ = false;

    private StoragePanel storagePanel;

    private StorageServiceMgmt m_StorageServiceMgmt = null;
   
    private NBEStorageServiceObject m_NBEStorageServiceObject = null;

    private NBESLPWindowObject m_NBESLPWindowObject = null;
    private SLPWindowMgmt m_SLPWindowMgmt = null;

	/**
	 * Constructor
	 */
	public NBEStorageObject(UIArgumentSupplier argumentSupplier) {
        	super(argumentSupplier);
        serverPortal_ = PortalControl.getServerPortal(argumentSupplier);

        storageUnitAdapter_ = serverPortal_.getStorageUnitAdapter();

        // Must exist before the two managers below, which take their find, column layout, size
        // data, sort, filter and clear-filter actions from it.
        sumgmt_ = new StorageUnitMgmt(argumentSupplier_, this);
        m_NBEStorageServiceObject = new NBEStorageServiceObject( argumentSupplier );
        m_StorageServiceMgmt  = new StorageServiceMgmt( argumentSupplier,
            m_NBEStorageServiceObject);

        m_StorageServiceMgmt.delegateActions( sumgmt_.getFindDelegatingAction(),
                                              sumgmt_.getColumnLayoutDelegatingAction(),
                                              sumgmt_.getSizedataDelegatingAction(),
                                              sumgmt_.getSortDelegatingAction(),
                                              sumgmt_.getFilterDelegatingAction(),
                                              sumgmt_.getClearFilterDelegatingAction() );
        // Each back-reference is set only after both ends exist.
        m_NBEStorageServiceObject.setStorageServiceMgmt(m_StorageServiceMgmt);

        m_NBESLPWindowObject = new NBESLPWindowObject ( argumentSupplier );
        m_SLPWindowMgmt = new SLPWindowMgmt ( argumentSupplier, m_NBESLPWindowObject );
        m_SLPWindowMgmt.delegateActions ( sumgmt_.getFindDelegatingAction(),
                sumgmt_.getColumnLayoutDelegatingAction(), sumgmt_.getSizedataDelegatingAction(),
                sumgmt_.getSortDelegatingAction(), sumgmt_.getFilterDelegatingAction(),
                sumgmt_.getClearFilterDelegatingAction() );
        m_SLPWindowMgmt.setStorageServiceList ( m_StorageServiceMgmt );
        m_NBESLPWindowObject.setSlpWindowMgmt ( m_SLPWindowMgmt );
        // Needs m_SLPWindowMgmt fully built, so this comes after the SLP setup above.
        m_StorageServiceMgmt.setSlpWindowListener ( m_SLPWindowMgmt.getSLPWindowListener() );

        sumgmt_.setStorageServiceMgmt(m_StorageServiceMgmt);
        sumgmt_.setSLPWindowMgmt(m_SLPWindowMgmt);
	}

    	     /**
     	      * Method to get the display component for the node.
      	      *
      	      * @return  the display component for this node.
      	      */
	public Component getDisplayComponent() {

           // Unauthorized users get a message label instead of the panel.
           if (!isAuthorized()) {
               return new JLabel(LocalizedConstants.FMT_No_Permission_for_Storage_Units);
            }
            else {
               if (sumgmt_==null) {
                   sumgmt_ = new StorageUnitMgmt(argumentSupplier_, this);
                    checkTheChildren();
               }

               // The panel is built once. Children are created and added to the tree first,
               // because the panel takes children_ at creation.
               if (storagePanel==null) {
                    storagePanel = new StoragePanel(argumentSupplier_);
                    if (children_==null) {
                        getChildren();
                        argumentSupplier_.getUIContext().addChildrenToTree(this);
                    }
                    storagePanel.setChildren(children_);
               }
               return storagePanel;
            }
        }

        /**
         * Every child view shares the one manager. This switches its current view, so the returned
         * panel shows whichever view was asked for last, such as "storage-unit-group-display".
         */
        protected Component getPanel(String which_one) {
            if (sumgmt_==null) {
                sumgmt_ = new StorageUnitMgmt( argumentSupplier_, this);
                checkTheChildren();
            }
            sumgmt_.setCurrentView(which_one);
		return sumgmt_.getPanel();
	}

    /**
     * Relies on the order set in getChildren: index 0 is the units node and index 1 the groups
     * node. It runs at most once, guarded by listenersSet_, and only after children exist.
     */
    private void checkTheChildren() {
         if (children_!=null && !listenersSet_) {
            ((NBEStorageGroupsObject)children_[1]).setBaseInfoListener(sumgmt_);
            ((NBEStorageGroupsObject)children_[1]).setStorageUnitMgmt(sumgmt_);
          ((NBEStorageUnitObject)children_[0]).setStorageUnitMgmt(sumgmt_);
          listenersSet_ = true;
       }
    }

    public void activate(boolean displayComponentChanged) {
        // sumgmt_ is set in the constructor and nothing here clears it.
        sumgmt_.initializeView();
	}


    	     /**
     	      * Method to get the icon for the node.
      	      *
	      * @return  the icon for this node.
     	      */
    	public Icon getIcon() {
        	if (IMAGE_ICON == null) {
            		try {
                		// this is the image we always use for this kind of object 
		        	IMAGE_ICON = new ImageIcon(URL_GF_Storage_Units );
			} catch (Exception e) {
        			e.printStackTrace( Debug.out );
				return null;
			}
		}

		return IMAGE_ICON;
	}

    	      /**
     	      * Method to get the display name for the node.
      	      *
      	      * @return  the display name for this node.
      	      */
    	public String getDisplayName() {
        	return TR_Storage_Management;
    	}

    	      /**
     	      * Method to get the copy for the node.
      	      *
      	      * @return  the copy for this node.
      	      */
    	public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy builds its own managers. Only the wizard flag is carried over.
		NBEStorageObject obj = new NBEStorageObject(argSup);
		// make sure we keep any information from our initial creation
		obj.launchedFromWizard_ = launchedFromWizard_;
    		return (UIObject)obj;
	}
    

               /**
   	      * Method to get the tool bar for the node.
    	      *
    	      * @return  a tool bar to handle events for this node
    	      */
   	public JToolBar getAppToolBar() {
        	if (sumgmt_ == null) {
            	sumgmt_ = new StorageUnitMgmt(argumentSupplier_, this);
        	}
	        return sumgmt_.getToolBar();
	}


               /**
   	      * Method to get the menu bar for the node.
    	      *
    	      * @return  a menu bar to handle events for this node
    	      */
   	public JMenuBar getAppMenuBar() {
        	if (sumgmt_ == null) {
            	sumgmt_ = new StorageUnitMgmt(argumentSupplier_, this);
        	}
        	return sumgmt_.getMenuBar();
    	}

                    /**
     	      * Method to get the pop up menu for the node.
                    *
      	      * @return  a pop up menu for this node
                    */
        public CommonPopupMenu getPopupMenu() {

		CommonPopupMenu popupMenu = null;
        	if (sumgmt_ != null) {
            	    popupMenu = sumgmt_.getTreePopupMenu("storage-display");
        	}
		return popupMenu;

        }
    	   

               /**
    	      * Called to set if we should allow the user to change servers.
      	      *
     	      * @return true if we should allow the user to change servers.
     	      */
    	public boolean allowServerChange() {
		// Nodes opened from a wizard stay on their server.
		return !launchedFromWizard_;
	}

    public boolean allowNewWindow() {
        return true;
    }


    	      /**
    	      * Called for selection callback. The selection changed as a
     	      * result of user action.
      	      *
      	      * @param  action  the action being performed
      	      */
    	public void doAction(int action) {
        	// 1 is the selection callback
        	if (action == 1  &&
					sumgmt_ != null) {
			sumgmt_.suInfoTreeNodeSelected();
                }
	}


    	      /**
     	      * Shows the help topic for this node.
      	      *
      	      * @param helpSet the help set to use
      	      * @param window  the window parent showing help
      	      */
    	public void showHelpTopic( String helpSet, Window window ) {
		Util.showHelpTopic( helpSet, "SUMainHelp", window );
   	}


	public boolean hasChildren() {
		if (!isAuthorized()) {
		 return false;
		}
		return true;
    	}
 	   

	/**
	 * Built on the first call only, so the license check is not repeated. Unauthorized users get
	 * null.
	 */
	public UIObject[] getChildren() {

            if (!isAuthorized()) {
                return null;
            }
            ArrayList children = new ArrayList ();

            if ( children_ == null ) {
               children.add ( new NBEStorageUnitObject(argumentSupplier_) );
               children.add ( new NBEStorageGroupsObject(argumentSupplier_) );
               if ( ABOLicenseVerifier.isABOLicensed(argumentSupplier_) ) {
                   // These nodes are reused from the constructor so they keep the managers wired
                   // there.
                   children.add(m_NBEStorageServiceObject);
                   children.add(m_NBESLPWindowObject);
               }

               for ( int i = 0; i<children.size(); ++i)  {
                        ((UIObject)children.get(i)).setParent(this);
                }


                children_ = new UIObject[children.size()];
                children_ = (UIObject[])children.toArray( children_ );
                if (sumgmt_!=null) {
                  // Wires the manager into the units and groups children as soon as they exist.
                  checkTheChildren();
               }
            }
            return children_;
     	}

		
	/**
	 * Method used to determine whether the user is authorized for
	 * this application; the node and its children are shown only then.
	 */
    public boolean isAuthorized () {
        return argumentSupplier_.isAppAuthorized ( 1 );
    }

	/**
	 * Method used to check if the node supports the type of host.
	 * This is used to show/hide dependent on the master host type.
	 */
	public boolean supportsHostType ( int hostType ) {
		return 0 == hostType;
	}

	public void setLaunchedFromWizard( boolean tf ) {
		this.launchedFromWizard_ = tf;
	}

    	      /**
   	      * Method to get the window icon.
    	      *
    	      * @return  image for the icon of this node's window
    	      */
    	public Image getWindowIcon() {

        	// A failed load is swallowed. The method then returns null and retries on the next
        	// call.
        	if (windowIcon == null) {
            		try {
                		ImageIcon stIcon =
                    		     new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconSUMGMT);
                		windowIcon = stIcon.getImage();
			} catch (Exception e) {}
        	}
        	return windowIcon;
    	}
    

	private  	String windowTitle = null;

    	public String getWindowTitle() {
		// Built on the first call and cached, so later server or title changes are not reflected.
		// Requires argumentSupplier_ to be an NBEMain.
		if ( windowTitle == null ) {
			String args[] = {this.getDisplayName(),
						argumentSupplier_.getServerName(),
							((NBEMain)argumentSupplier_).getApplicationTitle()};
			windowTitle = SharedUtil.format(FMT_Application_Title, args);
		}
		return windowTitle;
	}
	
	public Object getPrintData(PageFormat pageFormat) {
		return sumgmt_.getPrintData(pageFormat);
	}
        	
	public DocFlavor getDocFlavor() {
		return sumgmt_.getDocFlavor();
	}
	public boolean isPrintCapable() {
		return true;
	}

	/**
	 * Has an effect only when sumgmt_ is null. It then also wires the new manager into the
	 * children.
	 */
	public void constructMgmt() {
	    if (sumgmt_==null) {
		sumgmt_ = new StorageUnitMgmt(argumentSupplier_, this);
                checkTheChildren();
	    }
	}
} // NBEStorageObject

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

import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.ContextRegistry;
import vrts.common.launch.MediaContextProvider;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;
import vrts.shared.utilities.SharedUtil;

/**
  * Implements the media container.
  */
public class NBEMediaObject extends NBEAbstractParentNode implements UIObject, 
    LocalizedConstants, WindowIconProvider, WindowTitleProvider, Exportable, 
    ContextConstants, MediaContextProvider, PrintCapable, Troubleshooter.NotSupported {

	private MediaManagerMgmt mediaMgmt_ = null;
	private boolean initialized_= false;

    /**
      * True if launched from wizard, false otherwise.
      */
    private boolean launchedFromWizard_ = false;

    public NBEMediaObject(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
		serverPortal_ = PortalControl.getServerPortal(argumentSupplier);
		serverName_ = argumentSupplier.getServerName();
    }


    // getDisplayComponent from UIObject.
    public Component getDisplayComponent()
    {
		// Ensures the manager exists before the view is selected.
		setMediaMgmt();
		mediaMgmt_.setCurrentView("volume-display");
        return mediaMgmt_.getPanel();
    }


    // called by framework when object selected
    public void activate(boolean displayComponentChanged)
    {	
		// Relies on mediaMgmt_ having been created by getDisplayComponent or getChildren.
		mediaMgmt_.initializeView();
    }

    // hasChildren from NBEAbstractNode.
    public boolean hasChildren() {
        return true;
    }


    // getChildren from UIObject. 
    public UIObject[] getChildren() {
        // Children are built once, after setMediaMgmt has created the manager; the check below
        // wires the robot listener to it (the manager is null only after close).
        if (children_ == null) {
			setMediaMgmt();
            children_ = new UIObject[4];
			children_[0] = new NBEMediaPoolsObject(argumentSupplier_);
			children_[1] = new NBEMediaGroupsObject(argumentSupplier_);
			children_[2] = new NBERobotObject(argumentSupplier_);
			children_[3] = new NBEMediaStandaloneObject(argumentSupplier_);
			children_[0].setParent(this);
			children_[1].setParent(this);
			children_[2].setParent(this);
			children_[3].setParent(this);
			if(mediaMgmt_ != null)
			{
				((NBERobotObject)children_[2]).setBaseInfoListener(mediaMgmt_);
			}
			((NBEMediaPoolsObject)children_[0]).setMediaMgmt(mediaMgmt_);
			((NBEMediaGroupsObject)children_[1]).setMediaMgmt(mediaMgmt_);
			((NBERobotObject)children_[2]).setMediaMgmt(mediaMgmt_);
			((NBEMediaStandaloneObject)children_[3]).setMediaMgmt(mediaMgmt_);
			
        }
        return children_;
    }


    // Icon from UIObject.
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL(GF_Media));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }


    // Display name from UIObject
    public String getDisplayName() {
        return TR_Media_and_Device_Management;
    }


    // makeCopy from UIObject.
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        NBEMediaObject nbeMediaObject = new NBEMediaObject(argSup);
        // The copy keeps the wizard flag, so a new window also refuses a server change.
        nbeMediaObject.launchedFromWizard_ = launchedFromWizard_;

        return nbeMediaObject;
    }


    // getAppToolBar from UIObject
    public JToolBar getAppToolBar() {
		JToolBar toolBar = null;
		if(mediaMgmt_ != null) 
			toolBar = mediaMgmt_.getToolBar();
        return toolBar;
    }


    // getAppMenuBar from UIObject
    public JMenuBar getAppMenuBar() {
		JMenuBar menuBar = null;
		if(mediaMgmt_ != null) 
			menuBar = mediaMgmt_.getMenuBar();
        return menuBar;
    }

    // getPopupMenu from UIObject
    public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu popupMenu = null;
		if(mediaMgmt_ != null) 
			popupMenu = mediaMgmt_.getPopupMenu();
        return popupMenu;
    }

    // allowServerChange from UIObject.
    public boolean allowServerChange() {
        // Can't connect to a server if launched from wizard.
        return !launchedFromWizard_;
    }


    // allowNewWindow from UIObject.
    /**
     * True if new window context menu option is enabled, false otherwise.
     */
    public boolean allowNewWindow() { return true; }


    // Action Support.
    public void doAction(int action) {
		if(action == 1 && mediaMgmt_ != null)
			mediaMgmt_.deadNodeSelected();
    }


    public boolean isAuthorized() {
		return argumentSupplier_.isAppAuthorized(0);
    }

    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "MMMediaMainHelp", window);
    }

	/**
	 * Creates the media manager at most once. initialized_ is set only after construction
	 * succeeds, so a throwing constructor leaves it unset and the next call retries. The exception
	 * reaches the caller and mediaMgmt_ stays null meanwhile.
	 */
	private void setMediaMgmt()
	{
		if (initialized_){
			return;
		}
		mediaMgmt_ = new MediaManagerMgmt(argumentSupplier_, this);
		initialized_= true;
	}
	public void close()
	{
		super.close();
		// The manager is nulled so the toolbar, menu and popup getters return null after close.
		if(mediaMgmt_ != null) {
			mediaMgmt_.close();
			mediaMgmt_=null;
		}
		// Closes by fixed index, matching the four children built in getChildren.
		if(children_!= null) {
			children_[0].close();
			children_[1].close();
			children_[2].close();
			children_[3].close();
		}
	}
	public void setLaunchedFromWizard(boolean tf) {
		launchedFromWizard_ = tf;
	}
        // Support Windowing system.
        // This node is supported on servers.
        public boolean supportsHostType(int hostType) {
            // Only host types 0 and 1 are accepted.
            return (hostType == 0 ||
                    hostType == 1);
        }


        private Image windowIcon = null;

        // getWindowIcon from interface WindowIconProvider.
        public Image getWindowIcon() {
            if (windowIcon == null) {
                ImageIcon icon = new ImageIcon(URL_GF_IconMEDIA);
                windowIcon = icon.getImage();
            }
            return windowIcon;
        }

        private String windowTitle = null;

        // getWindowTitle from interface WindowTitleProvider.
        public String getWindowTitle() {
            // The title is built once from display name, server name and application title, so
            // later changes are not reflected. argumentSupplier_ must be an NBEMain.
            if (windowTitle == null) {
                String[] args = new String[3];
                args[0] = getDisplayName();
                args[1] = argumentSupplier_.getServerName();
                args[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
                windowTitle = SharedUtil.format(FMT_Application_Title, args);
            }
            return windowTitle;
        }


        /////////////////////////////////////////
        //////// Exportable Interface ////////
        /////////////////////////////////////////

        public boolean isExportable() {
            return true;
        }

        public Transferable getTransferable() {
				return mediaMgmt_.getTransferable();
        }

        /////////////////////////////////////////
        ////////PrintCapable Interface ////////
        /////////////////////////////////////////

        public boolean isPrintCapable() {
            return true;
        }


        public DocFlavor getDocFlavor() {
				return mediaMgmt_.getDocFlavor();
		}

        public Object getPrintData(PageFormat userPageFormat) {
				return mediaMgmt_.getPrintData(userPageFormat);
		}


        /**
          * Reference to server portal interface.
          */
        private ServerPortal serverPortal_ = null;
 
        /**
          * Reference to server name.
          */
        private String serverName_ = null;


        /////////////////////////////////////////
        ////// ContextConstants interface ///////
        /////////////////////////////////////////

        public void setContext(Context context) {
        }

        public void registerAsContextProvider(ContextRegistry contextRegistry)
        {
            // Registered under key 2; unregistering must use the same key.
            contextRegistry.addContextProvider(2, this);
        }

        public void unregisterAsContextProvider(ContextRegistry contextRegistry) {
            contextRegistry.removeContextProvider(2);
        }

}

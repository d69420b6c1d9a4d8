/*
 * A tree node for host properties that builds a HostsPanel and its child property nodes only when
 * first needed, then forwards display, toolbar, menu, activation and close calls to that panel.
 * getChildren queries the server's global attributes once and picks two or three children.
 * getHostsPanel creates the panel on first use, hands it those children, and registers them with
 * the tree only if it built them itself. The window icon and title are computed on first request
 * and then cached.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.config.HostsPanel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The host properties application object.
 *
 */
public class NBEHostPropertiesObject extends NBEAbstractParentNode 
	implements WindowIconProvider, WindowTitleProvider {
		
	/**
	 * Created on the first call to getHostsPanel, and every panel-facing method goes through that
	 * getter except close, which only closes a panel that already exists.
	 */
	private HostsPanel	hostsPanel = null;
	private Image		windowIcon = null;
		
	public NBEHostPropertiesObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}
	
	public HostsPanel getHostsPanel() {
		if (hostsPanel == null) {
			hostsPanel = new HostsPanel(argumentSupplier_);
			// Read before getChildren fills children_; true means the children are being built
			// right now and so are not yet in the tree.
			boolean addChildrenToTree = (null == children_);

			// make sure children get set on the panel
			hostsPanel.setChild(getChildren());		

			// if the children were not set,
			// they will not be cleaned up in tree 
			if (addChildrenToTree) {
				// Children built earlier by a direct getChildren call are not added a second time.
				argumentSupplier_.addChildrenToTree(this);
			}
		}
		return hostsPanel;
	}

	public Component getDisplayComponent() {
		// Pane index 0 matches the index 0 passed to activate and deactivate on the same panel.
		return getHostsPanel().getDisplayPane(0);
	}

	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new javax.swing.ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_GF_HostProperties); 
			} catch ( Exception ie ) {
					return null;
			}
		}
		return icon_;
	}

	public String getDisplayName() {
		return TR_HostProperties;
	}

	public boolean hasChildren() { return true; }
	
	public UIObject [] getChildren() {
		if (children_ == null) {
			
			// The server query runs only on the first call, because the resulting array is kept in
			// children_ and reused.
			ServerDelegate serverDelegate_ = 
				DelegateControl.getServerDelegate(argumentSupplier_.getSubject(), argumentSupplier_.getServerName());
				
			// get global attributes to see if this is a BS
			GlobalAttrPortal globalAttrPortal_ = serverDelegate_.getGlobalAttrPortal();
			GlobalAttrInfo globalAttrInfo = null;
			// If the portal throws, globalAttrInfo stays null and the else branch builds the
			// two-child list.
			try {
				globalAttrInfo = 
					globalAttrPortal_.getGlobalAttributes(serverDelegate_.getServerName());
			} catch (PortalException e) {
				Debug.println(8,"Could not get Global Attributes - "+e.getMessage());
			}
				
			// if this is NOT a BS create a node for Media Server Properties also
			if (globalAttrInfo != null && !globalAttrInfo.isBS) {
				// The order is master, media, client; for example, a server with isBS false gets
				// three children, with the media server node at index 1.
				children_ = new UIObject[3];
			
				children_[0] = new NBEMasterServerPropertiesObject(argumentSupplier_);
				children_[0].setParent(this);
			
				children_[1] = new NBEMediaServerPropertiesObject(argumentSupplier_);
				children_[1].setParent(this);
			
				children_[2] = new NBEClientPropertiesObject(argumentSupplier_);
				children_[2].setParent(this);
			} else {
				// this is a BS or its unclear - don't add Media Server Property node
				children_ = new UIObject[2];
			
				// On a BS server, or when the attributes could not be read, the client node moves
				// up to index 1.
				children_[0] = new NBEMasterServerPropertiesObject(argumentSupplier_);
				children_[0].setParent(this);
			
				children_[1] = new NBEClientPropertiesObject(argumentSupplier_);
				children_[1].setParent(this);
			} 
		}
		return children_;
	}

	public boolean allowNewWindow() { return true; }

	public UIObject makeCopy(UIArgumentSupplier argSup) { 
		NBEHostPropertiesObject nbeHostPropertiesObject =
			new NBEHostPropertiesObject(argSup);
		return nbeHostPropertiesObject;
	}

	public JToolBar getAppToolBar() {
		return (getHostsPanel().getToolBar());
	}

	public JMenuBar getAppMenuBar() {
		return getHostsPanel().getMenuBar();
	}

	public boolean allowServerChange() { return true; }

	public void doAction(int action) {}

	/**
	 * Called whenever the UI object is about to be brought up. This
	 * is used for performing initialization for the UI object.
	 */
	public void activate(boolean displayComponentChanged) {
		// Going through the getter means activation creates the panel and children if display has
		// not happened yet.
		getHostsPanel().activate( 0, displayComponentChanged );
	}

	public void deactivate(boolean displayComponentChanged) {
		getHostsPanel().deactivate( 0, displayComponentChanged );
	}

	public void close() {
		// The null check avoids building a panel, and querying the server, just to close it.
		if (hostsPanel != null) {
			hostsPanel.close();
		}
	}
	
	public boolean isAuthorized() {
		return argumentSupplier_.isAppAuthorized(10);
	}
	
	public void showHelpTopic(String helpSet, Window window) {
		Util.showHelpTopic(helpSet, "HostMainHelp", window);
	}

	public boolean supportsHostType(int hostType) {
		// Only host type 0 is supported; any other value returns false.
		return(0 == hostType);
	}
	
	public Image getWindowIcon(){
		// If loading throws, windowIcon stays null and the load is tried again on the next call.
		if(windowIcon == null) {
			try {
				ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gl_IconCONFIGURE);
				windowIcon = icon.getImage();
			} catch ( Exception ie ) {
				// ignore
			}
		}
		return windowIcon;
	}
	
	private String windowTitle = null;
	public String getWindowTitle(){ 
		if(windowTitle == null) {
			// The format gets, in order, the display name, the server name and the application
			// title.
			String[] args = new String[3];
			args[0] = this.getDisplayName();
			args[1] = argumentSupplier_.getServerName();
			// Requires the argument supplier to be an NBEMain; any other supplier makes this cast
			// throw ClassCastException.
			args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
			// Cached after the first build, so later calls reuse the server name read at that
			// time.
			windowTitle = SharedUtil.format(FMT_Application_Title, args);
		}
		return windowTitle; 
	}
}

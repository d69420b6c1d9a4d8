package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistantConstants;
import vrts.nbu.Troubleshooter;
import vrts.shared.utilities.SharedUtil;

/**
  * Implements the media management container which allows access to devices, 
  * media and view configuration information.
  */
public class NBEMediaMgmt extends NBEAbstractParentNode 
	implements NBEAssistantConstants, Troubleshooter.NotSupported {


    public NBEMediaMgmt(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
    }


    // getDisplayComponent from UIObject. As a container this node 
    // delegates its behavior to the Assistant.
    public Component getDisplayComponent() {

		// Set connection data
		((NBEServerComponent)parent_).getAssistant().setConnectionData(2);

		// Show the media management assistant pane
        return ((NBEServerComponent)parent_).getAssistantPane();
    }


    // hasChildren from NBEAbstractNode.
    public boolean hasChildren() {
        return true;
    }

    // getChildren from UIObject.
    public UIObject[] getChildren() { 
        // Children are built once, on first request, in a fixed order.
        if (children_ == null) {  
            children_ = new UIObject[4];
			children_[0] = new NBEDeviceMonitorObject(argumentSupplier_);
			children_[1] = new NBEMediaObject(argumentSupplier_);
			children_[2] = new NBEDeviceObject(argumentSupplier_);
			children_[3] = new NBECredentials(argumentSupplier_);
        }
        return children_;
    }


    // Icon from UIObject.
    public Icon getIcon() {
        // A failed load prints the trace and returns null; the next call tries again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil.getURL(GF_MEDIAMGMTMenuIcon));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return icon_;
    }


    // Display name from UIObject
    public String getDisplayName() {
        return TR_MEDIA_MGMT;
    }


    // makeCopy from UIObject.
    public UIObject makeCopy(UIArgumentSupplier argSup) {
		// The copy starts with no children; they are rebuilt on demand for the new supplier.
		NBEMediaMgmt nbeMediaMgmt = new NBEMediaMgmt(argSup); 

        return nbeMediaMgmt;
    }


    // getAppToolBar from UIObject
    public JToolBar getAppToolBar() {
        return null;
    }


    // getAppMenuBar from UIObject. As a container this node 
    // delegates its behavior to the parent.
    public JMenuBar getAppMenuBar() {
        return parent_.getAppMenuBar();
    }


    // close from BaseObject.
    public void close() {
        // Closes only the children that were built; if the node was never expanded, nothing is
        // closed.
        if (children_ != null) {
            for (int i = 0; i < children_.length; i++) {
                children_[i].close();
            }
        }
    }


    // allowServerChange from UIObject
    public boolean allowServerChange()  {
        return true;
    }


    // allowNewWindow from UIObject.
    public boolean allowNewWindow() { return false; }


    // doAction from UIObject. This container takes no action.
    public void doAction(int action) {
	}


    public boolean isAuthorized() {
        // Either of the two application authorizations is enough to show this node.
        return argumentSupplier_.isAppAuthorized(6) ||
            argumentSupplier_.isAppAuthorized(0);
    }

    /**
     * The tree expands this node without user action.
     */
    public boolean autoExpandNode() {
        return true;
    }


    // Help
    public void showHelpTopic(String helpSet, Window window) {
        Util.showHelpTopic(helpSet, "MMMediaDeviceMainHelp", window);
    }
}

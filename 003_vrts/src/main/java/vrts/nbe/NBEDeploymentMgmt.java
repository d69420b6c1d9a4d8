package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistantConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentPanel;
import vrts.shared.utilities.SharedUtil;

/**
 * UI object node representing deployment management.
 * Parent of the deployment policy node.
 */
public class NBEDeploymentMgmt extends NBEAbstractParentNode 
	implements NBEAssistantConstants, WindowTitleProvider {
	
	/*
	 * component to display 
	 */
	private DeploymentPanel deploymentPanel;
	/**
	 * The child objects
	 */
	private NBEDeployPolicyObject deployPolicyObject = null;
	
	/**
	 * Creates a new node
	 */
	public NBEDeploymentMgmt(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
		// The child is created once per node, so every getChildren call returns this same
		// instance.
		deployPolicyObject = new NBEDeployPolicyObject(argumentSupplier_);
		/*
		 * assistants may protect their children's resources
		 * which  renders the UIObject as not authorized.
		 */
		childrenPermission_ = new int[] { 19 };
	}	
	
	/**
	 * Returns the UI component to be displayed in the main. 
	 */
	public Component getDisplayComponent() {
		if (deploymentPanel == null) {
			deploymentPanel = new DeploymentPanel(argumentSupplier_);
			if (children_ == null) {
				// getChildren stores its result in children_ as a side effect, so the return value
				// is not needed. The children are added to the tree only when this node built them
				// first.
				getChildren();
				argumentSupplier_.getUIContext().addChildrenToTree(this);
			}
			deploymentPanel.setChildren(children_);
		}
		return deploymentPanel;
	}

    /**
     * Returns whether this component has children objects.
     */
    public boolean hasChildren() {
        return true;
    }


    /**
     * Returns the child UIObjects of this node.
     */
    public UIObject[] getChildren() {
		ArrayList<UIObject> children = new ArrayList<UIObject>();
		children.add(deployPolicyObject);
	
		for(UIObject child : children){
			/**
			 * it is important to set the policy node's parent
			 * since it is used for toolbar,menubar and authorization
			*/
			child.setParent(this);
		}
		// Each call builds a new array holding the same child and sets its parent again. Callers
		// keeping an older array still see the same object.
		children_ = children.toArray(new UIObject[0]);
    	return children_;
    }

	/**
	 * Returns an icon which represents this UIObject.  
	 */
	public Icon getIcon() {
		if (icon_ == null) {
            try {
                icon_ = DeploymentConstants.ICON_DEPLOYMENT_MGMT;
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
		return icon_;
	}

	private String windowTitle = null;
	/**
	 * Get the window title for this node
	 */
	public String getWindowTitle() {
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
	
	
	/**
	 * Returns a string representing this UIObject.  
	 */
	public String getDisplayName() {
		return LocalizedConstants.TR_DEPLOYMENT_MGMT;
	}

	/**
	 * Returns copy of this UIObject. 
	 * Contains same information as original UIObject but different name. 
	 */
	public UIObject makeCopy(UIArgumentSupplier argSup) {  
		// The copy gets its own new NBEDeployPolicyObject child.
		NBEDeploymentMgmt nbeDeployMgmt = new NBEDeploymentMgmt(argSup);
		return nbeDeployMgmt;
	}

	/**
	 * Returns a JToolBar object to display corresponding toolbar.
	 * Delegates to the parent for this node.
	 * When parent is null, returns null
	 */
	public JToolBar getAppToolBar() {
		// This node has no bars of its own. It shows whatever its parent supplies.
		return parent_!=null?parent_.getAppToolBar():null;
	}

	/**
	 * Returns a JMenuBar object to display.
	 * Delegates to the parent for this node.
	 * When parent is null, returns null
	 */
	public JMenuBar getAppMenuBar() { 
		return parent_!=null?parent_.getAppMenuBar():null;
	}

	/**
	 * Sends a close on its children.
	 */
	public void close() {
		if (children_ != null) {
			// This only runs once children_ exists, so closing a node whose children were never
			// built does nothing. getChildren rebuilds the array before iterating.
			for (UIObject child : getChildren()) {
				if (child != null) {
					child.close();
				}
			}
		}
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
		// use the permissions associated with children if any
		boolean returnValue = false;
		// Access is granted if any listed permission is authorized. An empty array yields false.
		// The id 19 here matches the one NBEDeployPolicyObject.isAuthorized checks.
		for(int childPermission : childrenPermission_) {
			if(argumentSupplier_.isAppAuthorized(childPermission)) {
				returnValue = true;
				// one match is enough, we are good
				break;
			}
		}
		return returnValue;
	}

	
	/**
	 * Returns true so that the tree automatically 
	 * expands this node during initialization.
	 */
	public boolean autoExpandNode() {
		return true;
	}

	/*
	 * We need to override this method, to display the help topic "NBU top node Help".
	 */
	public void showHelpTopic (String helpSet, Window window) {
		Util.showHelpTopic (helpSet, "NBUMainHelp", window);
	}
}

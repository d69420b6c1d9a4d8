package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBEAssistantConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;

/**
 * This class provides functionality in order to give NBE UI the same
 * functionality which the NB java console possess for deploy client.
 * 
 */

public class NBEDeploymentMgmt extends NBEAbstractParentNode implements NBEAssistantConstants {

    /**
     * Builds the single deploy-policy child only when the superclass constructor left children_
     * unset. childrenPermission_ must keep one entry per child, because isAuthorized returns false
     * whenever the two array lengths differ.
     */
    public NBEDeploymentMgmt(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        if (children_ == null) {
            children_ = new UIObject[1];
            children_[0] = new NBEDeployPolicyObject(argumentSupplier_);
            childrenPermission_ = new int[] { 19 };

        }
    }

    /**
     * Obtain the user interface component which is to be shown when
     * NBEDeploymentMgmt is selected on the Navigation pane.
     * 
     * @return the user interface component
     */
    @Override
    public Component getDisplayComponent() {
        ((NBEServerComponent) parent_).getAssistant().setConnectionData(1);
        // The parent must be an NBEServerComponent whose getDisplayComponent has already run;
        // before that, getAssistant and getAssistantPane return null. The assistant pane is shared
        // with the parent, and this node switches it with setConnectionData(1) before returning
        // it.
        return ((NBEServerComponent) parent_).getAssistantPane();
    }

    /**
     * Determine if this node has any child nodes in the NBEUI tree.
     * 
     * @return <code>true</code> if this node has any child nodes.
     * 
     * @see vrts.common.utilities.framework.UIObject#hasChildren
     */
    @Override
    public boolean hasChildren() {
        return true;
    }

    /**
     * Retrieves the children of this node to be displayed in the NBEUI tree
     * 
     * @return array of child nodes
     * 
     * @see vrts.common.utilities.framework.UIObject#getChildren
     */
    @Override
    public UIObject[] getChildren() {
        return children_;
    }

    /**
     * Retrieve icon to be displayed on the Navigation pane for this node.
     * 
     * @return ImageIcon for this node
     */
    @Override
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = DeploymentConstants.ICON_DEPLOYMENT_MGMT;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return icon_;
    }

    /**
     * Retrieve the name to be displayed on Navigation pane for this node.
     * 
     * @return String display name for this node
     */
    @Override
    public String getDisplayName() {
        return LocalizedConstants.TR_DEPLOYMENT_MGMT;
    }

    /**
     * Return a copy of this NBEDeploymentMgmt object.
     * 
     * @param argSup
     *            the UIArgumentSupplier to pass to the constructor of the new
     *            object.
     * @return vrts.common.utilities.framework.UIObject
     * 
     * @see vrts.common.utilities.framework.UIArgumentSupplier
     * @see vrts.nbe.NBEDeploymentMgmt
     */
    @Override
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        // The copy builds its own deploy-policy child from argSup. makeCopy sets no parent on it,
        // so one must be assigned before getDisplayComponent or getAppMenuBar is called.
        NBEDeploymentMgmt nbeDeployMgmt = new NBEDeploymentMgmt(argSup);
        return nbeDeployMgmt;
    }

    /**
     * Get the application toolbar to be used on NBEUI for this node. If no
     * toolbar is available for this node, it should return <code>null</code>
     * The toolbar will be set appropriately on the main window when the tree
     * selects this node
     * 
     * @return JToolBar for this node, or <code>null</code> if no toolbar
     */
    @Override
    public JToolBar getAppToolBar() {
        return null;
    }

    /**
     * Gets the menu for this Node. The parent server component holds the
     * menu, so its menu bar is returned.
     * 
     * @return if no menu is available, it should return <code>null</code>
     */
    @Override
    public JMenuBar getAppMenuBar() {
        // Delegates to the parent. With an NBEServerComponent parent, which has no menu bar of its
        // own, this returns null.
        return parent_.getAppMenuBar();
    }

    /**
     * Close any applications on the children of this node.
     * 
     * @see vrts.common.utilities.framework.UIObject#close()
     */
    @Override
    public void close() {
        if (children_ != null) {
            // Does nothing when children_ was never built, and null entries are skipped.
            for (UIObject child : getChildren()) {
                if (child != null)
                    child.close();
            }
        }
    }

    /**
     * Returns indication if the server can be changed. Certain nodes may want
     * to override this, so that the to prevent changing the type of node from
     * one type to another. For example - when viewing and printing a report,
     * one may not want to change the server, which means the report may no
     * longer be valid.
     * 
     * @return <code>boolean</code> whether or not the app type of this node
     *         can be changed on the NBEUI dialog box, value of <code>true</code>
     *         enables this <br>
     *         value of <code>false</code> prevents ability to change app type.
     */
    @Override
    public boolean allowServerChange() {
        return false;
    }

    /**
     * Indicates whether this application can appear in a new window. If it can,
     * in NBEUI, the user right clicks and either creates it in the current
     * window, or a new window
     * 
     * @return <code>boolean</code> indicating whether or not this app should
     *         appear in a new window. <br> value of <code>true</code> means
     *         allow a new window to be created <br> value of <code>false</code>
     *         means do not allow a new window to be created, the user in NBEUI
     *         will not be given the option
     */
    @Override
    public boolean allowNewWindow() {
        return false;
    }

    /**
     * No action is performed for this node.
     * 
     * @param action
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
        boolean returnValue = false;
        // Authorized as soon as any one child permission is granted. A length mismatch between
        // childrenPermission_ and children_, or empty arrays, yields false.
        if (childrenPermission_.length == children_.length) {
            for (int childPermission : childrenPermission_) {
                if (argumentSupplier_.isAppAuthorized(childPermission)) {
                    returnValue = true;
                    break;
                }
            }
        }
        return returnValue;
    }

    /**
     * Set behavior of node. If this node should autoexpand everytime, even if
     * there is just one child
     * 
     * @return <code>boolean</code> to indicate whether this node should be
     *         auto expanded. Value of <code>true</code> means it should
     */
    @Override
    public boolean autoExpandNode() {
        return true;
    }

    @Override
    public void showHelpTopic(String helpSet, Window window) {
        // Always opens the same fixed topic id within whatever help set is passed in.
        Util.showHelpTopic(helpSet, "NBUMainHelp", window);
    }
}

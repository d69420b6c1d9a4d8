package vrts.nbu.admin.deploymentmgmt;

import java.beans.PropertyChangeEvent;
import java.net.URL;

import javax.swing.Action;

import vrts.common.swing.JVMenuItem;

/**
 * This class implements the actions for the Actions menu. It is a wrapper class that makes an Action look like a JVMenuItem.
 */
public class DeploymentPolicyMenuItem extends JVMenuItem {
    private static final long serialVersionUID = 1L;

    /**
     * Marker command; only items built with treeMenu true carry it.
     */
    static private String TREE_MENU_COMMAND = "Tree Menu Command";

    /**
     * Mirrors the action command so processPropertyChangeEvent() can test it. The initial empty
     * string means "not a tree item".
     */
    private String actionCommand = "";

    /**
     * Static method to define a JVMenuItem based on the action provided.
     *
     * @param text the string to display on the menu item
     * @param a the action associated with the menu item
     * @param treeMenu if true, state of the menu item is based on the "treeEnabled" property, else based on the "enabled" property
     * @return a new DeploymentPolicyMenuItem
     */
    static public DeploymentPolicyMenuItem newMenuItem(String text, Action a, boolean treeMenu) {
        return newMenuItem(text, null, a, treeMenu);
    }

    /**
     * Static method to define a JVMenuItem based on the action provided.
     *
     * @param text the string to display on the menu item
     * @param u the icon location, or null for no icon
     * @param a the action associated with the menu item
     * @param treeMenu if true, state of the menu item is based on the "treeEnabled" property, else based on the "enabled" property
     * @return a new DeploymentPolicyMenuItem
     */
    static public DeploymentPolicyMenuItem newMenuItem(String text, URL u, Action a, boolean treeMenu) {
        DeploymentPolicyMenuItem mi = new DeploymentPolicyMenuItem(a);
        mi.setText(text);
        mi.setTreeMenu(treeMenu);
        if (u != null) {
            mi.setIcon(u);
        }
        return mi;
    }

    /**
     * Static method to define a JVMenuItem based on the action provided.
     *
     * @param a the action associated with the menu item
     * @param treeMenu if true, state of the menu item is based on the "treeEnabled" property, else based on the "enabled" property
     * @return a new DeploymentPolicyMenuItem
     */
    static public DeploymentPolicyMenuItem newMenuItem(Action a, boolean treeMenu) {
        DeploymentPolicyMenuItem mi = new DeploymentPolicyMenuItem(a);
        mi.setTreeMenu(treeMenu);
        return mi;
    }

    private DeploymentPolicyMenuItem(Action a) {
        super(a);
    }

    private void setTreeMenu(boolean treeMenu) {
        // false leaves the command unchanged. A later setActionCommand(TREE_MENU_COMMAND) would
        // also turn the item into a tree item.
        if (treeMenu) {
            setActionCommand(TREE_MENU_COMMAND);
        }
    }

    @Override
    public void setActionCommand(String command) {
        actionCommand = command;
        super.setActionCommand(command);
    }

    protected void processPropertyChangeEvent(PropertyChangeEvent e) {
        String changedProperty = e.getPropertyName();
        // Tree items follow only "treeEnabled", and all other items follow only "enabled". The new
        // value must be a non-null Boolean, because it is unboxed.
        if ((changedProperty.equals("enabled") && !actionCommand.equals(TREE_MENU_COMMAND))
                || (changedProperty.equals("treeEnabled") && actionCommand.equals(TREE_MENU_COMMAND))) {
            setEnabled((Boolean) e.getNewValue());
        }
    }

}

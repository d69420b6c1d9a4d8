package vrts.nbu.admin.policymgmt;

import java.beans.PropertyChangeEvent;
import java.net.URL;

import javax.swing.Action;

import vrts.common.swing.JVMenuItem;

/**
*
*
*  Menu item to handle particular behavior for the BackupPolicies views
*  - Some menu items in the tree node right click contextual menu should
*    get disabled during bulk operations
*
*
*/
public class BackupPolicyMenuItem extends JVMenuItem {

    /**
     * Marker action command. An item that carries it is a tree-menu item, and it follows
     * "treeEnabled" instead of "enabled".
     */
    private static String TREE_MENU_COMMAND = "Tree Menu Command";
    /**
     * Starts empty rather than null, so the equals checks in processPropertyChangeEvent never see
     * null.
     */
    private String actionCommand = "";


    /**
     * Creates a new MenuItem with text and an action, without an icon.
     *
     * @param s text to include for the menu item
     * @param a Action for this menu item
     * @param treeMenu a flag for the menu item
     */
    public static BackupPolicyMenuItem newMenuItem( final String s, final Action a,
        final boolean treeMenu) {
        // Passes a null icon URL, so no icon is set.
        return newMenuItem( s, null, a, treeMenu );
    }

    /**
     * Creates a new MenuItem for tree menus with an action.
     *
     * @param s text to include for the menu item
     * @param u URL for the icon
     * @param a Action for this menu item
     * @param treeMenu a flag for the menu item
     */
    public static BackupPolicyMenuItem newMenuItem( final String s, final URL u,
        final Action a, final boolean treeMenu) {
        final BackupPolicyMenuItem menuItem = new BackupPolicyMenuItem( a );
        menuItem.setText( s );
        menuItem.setTreeMenu( treeMenu );
        if (u != null)
            menuItem.setIcon( u );
        return menuItem;
    }

    /**
     * Creates a new MenuItem with an action.
     *
     * @param a Action for this menu item
     * @param treeMenu a flag for the menu item
     */
    public static BackupPolicyMenuItem newMenuItem( final Action a, final boolean treeMenu) {
        final BackupPolicyMenuItem menuItem = new BackupPolicyMenuItem( a );
        menuItem.setTreeMenu( treeMenu );
        return menuItem;
    }

    /**
     * Constructor for the Menu item with the action.
     *
     * @param a Action for this menu item
     */
    private BackupPolicyMenuItem( final Action a )
    {
        super( a );
    }

    /**
     * sets the menu item to be a treeMenu
     */
    private void setTreeMenu(final boolean treeMenu)
    {
        // When false, the action command is left as it is, so the item follows the plain "enabled"
        // property.
        if(treeMenu) {
            setActionCommand( TREE_MENU_COMMAND );
           }
    }


    /**
     * @see JVMenuItem#setActionCommand(String)
     * @param s the action command to use
     */
    public void setActionCommand(final String s)
    {
        // The local copy is kept in step with the superclass. Changing the command later also
        // changes which property event controls the enabled state.
        actionCommand = s;
        super.setActionCommand( s );
    }

    /**
     * @see JVMenuItem#processPropertyChangeEvent(PropertyChangeEvent)
     * @param e PropertyChangeEvent
     */
    protected void processPropertyChangeEvent( final PropertyChangeEvent e )
    {
        // Plain items react to "enabled" and ignore "treeEnabled". Tree-menu items react only to
        // "treeEnabled", so they can be disabled separately during bulk operations.
        final String changedProperty = e.getPropertyName();

        // Most menu items need to receive enabled event...

        if (( changedProperty.equals( "enabled" ) && !actionCommand.equals( TREE_MENU_COMMAND) )
            // But tree menu items need to receive a unique one...
          || (changedProperty.equals( "treeEnabled" ) && actionCommand.equals( TREE_MENU_COMMAND)) ) {
           // The new value must be a non-null Boolean, or the cast and unboxing throw.
           setEnabled( ( (Boolean) e.getNewValue() ).booleanValue() );
        }
    }
}

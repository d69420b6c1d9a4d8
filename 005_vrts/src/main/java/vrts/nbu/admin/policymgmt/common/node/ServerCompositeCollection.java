package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.SharedUtil;

/**
 * In the policy tree, this node is the collection of <b>Classes</b>.
 */

public class ServerCompositeCollection extends CompositeNode
       implements DetailPanelTableSelector, PolicyTableRowCollection {

    /* images */
    private static Image smallImage = SharedUtil.getImage(
                                          URL_Gs_Composite_Class);
    /**
     * The large image is the same as the small one, so both icons wrap one image.
     */
    private static Image largeImage = smallImage;
    private static Icon icon = new ImageIcon (smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * Built on first request by getDisabledIcon, then cached.
     */
    private static Icon disabledIcon = null;

    /**
     * Constructor for node with Name of <b>Classes</b>.
     */
    public ServerCompositeCollection(String serverName) {
        super(SERVER_CLASSES_NODE_NAME);
    }

    public Image getSmallImage() {
        return smallImage;
    }
    
    public Image getLargeImage() {
        return largeImage;
    }
            
    public Icon getSmallIcon() {
        return icon;
    }
            
    public Icon getLargeIcon() {
        return largeIcon;
    }
            
    static Icon getDisabledIcon() {
        // Created once from the small image and reused on later calls.
        if ( disabledIcon == null ) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    /**
     * Return the number of table rows for this node.
     * 
     * @return int
     */
    public int getSize() {
        // Row data is delegated to the class collection. With none, the table has 0 rows.
        int size = 0;
        ClassCollection classCollection = getClassCollection();
        if ( classCollection != null ) {
            size = classCollection.getSize();
        }
        return size;
    }

    /**
     * Get the table row, for the specified row.
     * 
     * @return  PolicyTableRow representation of a policy table row.
     *
     * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRow
     */
    public PolicyTableRow getRow( int row )  {
        // No class collection gives a null row.
        PolicyTableRow tableRow = null;

        ClassCollection classCollection = getClassCollection();
        if ( classCollection != null ) {
            tableRow = classCollection.getRow( row );
        }
        return tableRow;
    }
  
    /**
     * Check to see if this node contains the specified table row.
     *
     * @param tableRow - PolicyTableRow to check
     *
     * @return boolean - true if contains the row, false if not
     */
    public boolean contains( PolicyTableRow tableRow ) {
        boolean contains = false;

        // No class collection means no row is contained.
        ClassCollection classCollection = getClassCollection();
        if ( classCollection != null ) {
            contains = classCollection.contains( tableRow );
        }
        return contains;
    }

    /**
     * Return the title for the table that this node will produce.
     *
     * @return  String representing the table title.
     *
     * @see vrts.nbu.admin.policymgmt.common.node.ClassCollection#getTableTitle( int, int )
     */
    public String getTableTitle( int elementTotal, int elementSelected  ) {
        // The title comes from the class collection. There is no null check here, so a class
        // collection must exist when this is called.
        return getClassCollection().getTableTitle( elementTotal, 
                                                   elementSelected );
    }

    /**
     * Return if this node supports multiple selections or not.
     *
     * @return  boolean, true if supports multiple selection,
     *          false if not.
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }

    /**
     * Return if this node can show a policy table.  Based on the
     * type of node the call is on, a different table should be displayed.
     *  
     * @return  PolicyTableKey for the appropriate
     *          panel to display this node.
     * @see vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector#getPolicyTableToShow
     */
    public PolicyTableKey  getPolicyTableToShow() {
        // This always shows the attributes table and does no stale-data refresh.
        return PolicyTableKey.ATTRIBUTES_TABLE;
    }

    /**
     * Method that will get the class nodes of the <b>ClassCollection</b>.
     * If there is no class collection, an empty enumeration is returned.
     *
     * @return  java.util.Enumeration of <b>ClassNode</b> objects
     *
     * @see #getSize
     */
    public Enumeration getDisplayNodes() {
        // Starts with an empty enumeration so callers get an empty result, never null, when there
        // is no class collection.
        Enumeration displayNodes = new Vector().elements();

        ClassCollection classCollection = getClassCollection();
        if ( classCollection != null ) {
            displayNodes = classCollection.classNodes();
        }
        return displayNodes;
    }
    public boolean canAddNode( BackupPolicyNode child ) {
        // Only a ClassNode from the same class collection may be added.
        return ((child instanceof ClassNode) &&
                 getClassCollection().equals( child.getClassCollection()));
    }

}

/*
 * Wraps one SQL instance as a single-cell table row for a selectable tree node, taking its display
 * name, sort key and host name from that instance. Selection state and icon are kept locally,
 * isSelectable always answers true, and no row handle is stored.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

public class SqlInstanceSelectableTableObject implements SelectableTableObject {
    private static final Collator collator = Collator.getInstance();
    private SqlInstanceInfo info_;
    private int selectedState = 0; 
    private Object[] rowObject = null;
    private CollationKey colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon icon = null;

    /**
     * Constructor.
     * 
     * @param infoObj the SQL instance
     * @param state the initial selection state
     * @param node the owning tree node
     */
    public SqlInstanceSelectableTableObject(SqlInstanceInfo infoObj, int state,
            SelectableTreeNode node) {
        info_ = infoObj;
        setSelectionState(state);
        treeNode = node;
        // Computed once, from the name at construction; setDisplayName does not recompute it, so
        // sorting keeps using the original name.
        colKey = collator.getCollationKey(info_.getName());

        setSelectable(true);
    }
    
    /**
     * @return the info_
     */
    public SqlInstanceInfo getInfo_() {
        return info_;
    }
    
    // interface implementations
    public int getSelectionState() {
        return selectedState;
    }

    public void setSelectionState(int i) {
        selectedState = i;
    }

    public ImageIcon getImage() {        
        return icon;
    }

    public void setImage(ImageIcon image) {
        icon = image;
    }

    public boolean isSelectable() {
        return true;
    }

    public void setSelectable(boolean tf) {
    }

    public String getDisplayName() {
        return info_.getName();
    }

    public void setDisplayName(String name) {
        info_.setName(name);
    }

    public SelectableTreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(SelectableTreeNode node) {
        treeNode = node;
    }

    public boolean isContainer() {
        return false;
    }
    
    public CollationKey getKey() {
        return colKey;
    }
    
    /**
     * Together with getNext returning null, a walk starting here visits exactly this one object.
     */
    public SelectableTableObject getFirst() {
        return this;
    }

    public SelectableTableObject getNext() {
        return null;
    }
    
    public RowHandle getRowHandle() {
        return null;
    }
    
    public void setRowHandle(RowHandle rowHandle) {
    }

    public String toString() {
        return getDisplayName();
    }

    // end SelectableTableObject interface
    
    /**
     * @return Object ra[].
     *         This method is called to get Row's to be displayed in SelectableTable.
     */
    public Object[] getRowObjects(boolean verbose) {
        // The array is built on the first call and reused afterwards, and its contents do not
        // depend on verbose; its single cell is this object.
        if(rowObject == null) {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        
        return rowObject;
    }
    
    /**
     * @return String host name
     */
    
    public String getHostName() {
        // The host name is the instance's client value.
        return info_.getClient();
    }
}

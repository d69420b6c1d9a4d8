/*
 * Wraps one Oracle instance info as a selectable table object that fills a single row. The
 * selection state is a plain int that the tables read and write. The sort key is a collation key
 * of the instance name, taken when the object is built. The row array given to the model holds
 * only this object. The object is always selectable, has no next item and keeps no row handle.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

public class OracleInstanceSelectableTableObject implements SelectableTableObject {
    /**
     * One collator for the default locale, shared by all instances, turns names into keys that
     * compare by that locale's rules.
     */
    private final static Collator collator = Collator.getInstance();

    private CollationKey colKey;

    private OracleInstanceInfo info_;
    private int selectedState = 0;
    private Object [] rowObject = null;
    private SelectableTreeNode treeNode;
    private ImageIcon icon = null;
    
    public OracleInstanceSelectableTableObject(OracleInstanceInfo infoObj, int state) {
        this.info_ = infoObj;
        setSelectionState(state);
        setSelectable(true);
        // The key is taken once, from the instance name at construction.
        colKey = collator.getCollationKey(this.info_.getInstanceName());
    }

    public OracleInstanceSelectableTableObject(OracleInstanceInfo infoObj, int state, SelectableTreeNode node) {
        this.info_ = infoObj;
        setSelectionState(state);
        setSelectable(true);
        colKey = collator.getCollationKey(this.info_.getInstanceName());
        treeNode = node;
    }

    public OracleInstanceInfo getInfo_() {
        return info_;
    }

    public void setInfo_(OracleInstanceInfo info_) {
        this.info_ = info_;
    }

    public int getSelectionState() {
        return selectedState;
    }

    public void setSelectionState(int state) {
        selectedState = state;
    }

    public ImageIcon getImage() {
        return icon;
    }

    public void setImage(ImageIcon image) {
        icon = image;
    }

    /**
     * Returns true whatever was passed to setSelectable, whose body is empty.
     */
    public boolean isSelectable() {
        return true;
    }

    public void setSelectable(boolean tf) {
    }

    public String getDisplayName() {
        return info_.getInstanceName();
    }

    /**
     * Renames the wrapped info itself, so getDisplayName and toString show the new name.
     */
    public void setDisplayName(String name) {
        info_.setInstanceName(name);
    }

    public SelectableTreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(SelectableTreeNode node) {
        treeNode = node;
    }
    
    /**
     * The one-element array is created on the first call, and the same array is returned on every
     * later call.
     */
    public Object[] getRowObjects(boolean verbose) {
        if (rowObject == null) {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        return rowObject;
    }

    public boolean isContainer() {
        return false;
    }

    public CollationKey getKey() {
        return colKey;
    }

    /**
     * With getFirst returning this and getNext returning null, the object forms a chain of exactly
     * one item.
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

    public String getHostName() {
        return info_.getHost();
    }
    
    public String toString() {
        return getDisplayName();
    }
}

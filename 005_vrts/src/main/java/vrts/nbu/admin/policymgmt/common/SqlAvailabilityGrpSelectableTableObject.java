/*
 * Wraps one SQL availability group as a row for a selectable table. The row's display text and
 * toString come from the group's name, its host name comes from the group's client, and its sort
 * key is a collation key of the name taken at construction. The selection state and icon are plain
 * mutable fields, and the tree node passed in links the row back to its tree.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;

public class SqlAvailabilityGrpSelectableTableObject implements SelectableTableObject {
	private SqlAvailabilityGroupInfo info_;
    /**
     * One collator for the default locale, shared by every instance, so all keys compare
     * consistently.
     */
    private static final Collator collator = Collator.getInstance();

    private int selectedState = 0;
    private Object[] rowObject = null;
    private CollationKey colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon icon = null;

    public SqlAvailabilityGrpSelectableTableObject(SqlAvailabilityGroupInfo infoObj, int state, SelectableTreeNode node) {
        info_ = infoObj;
        setSelectionState(state);
        this.treeNode = node;

        // The key is computed from the name only here, so a later setDisplayName renames the info
        // but leaves this key unchanged.
        this.colKey = collator.getCollationKey(info_.getName());
        this.setSelectable(true);
    }

    public SqlAvailabilityGroupInfo getInfo_() {
        return info_;
    }

    public int getSelectionState() {
        return selectedState;
    }


    public void setSelectionState(int state) {
        this.selectedState = state;
    }


    public javax.swing.ImageIcon getImage() {
        return icon;
    }


    public void setImage(ImageIcon image) {
        this.icon = image;
    }


    /**
     * Returns true whatever was passed to setSelectable, whose body stores nothing.
     */
    public boolean isSelectable() {
        return true;
    }


    public void setSelectable(boolean selectable) {
    }


    public String getDisplayName() {
        return info_.getName();
    }


    public void setDisplayName(java.lang.String name) {
        info_.setName(name);
    }


    public SelectableTreeNode getTreeNode() {
        return treeNode;
    }


    public void setTreeNode(SelectableTreeNode node) {
        this.treeNode = node;
    }


    public boolean isContainer() {
        return false;
    }


    public java.text.CollationKey getKey() {
        return colKey;
    }


    /**
     * The object stands alone, so the chain starting from getFirst holds just itself and getNext
     * ends it with null.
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

    /**
     * The array is built on the first call and reused afterward, and verbose is ignored. Its
     * single cell is this object, so the table cell renders through toString.
     */
    public Object[] getRowObjects(boolean verbose) {
        if (rowObject == null) {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        return rowObject;
    }

    public String getHostName() {
        return info_.getClient();
    }

}

/*
 * Wraps one SQL availability group info as a selectable table row. It keeps a selection state and
 * an optional icon, and it sorts by a collation key built once from the group name in the
 * constructor. It presents itself as a single leaf row: getFirst returns itself, getNext returns
 * null, and the one-cell row array holds the object. Changes to the display name are written
 * through to the wrapped info.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;

public class SqlAvailabilityGrpSelectableTableObject implements
        SelectableTableObject {

    /**
     * One Collator for the default locale, shared by every instance, so keys from different rows
     * can be compared.
     */
    private static final Collator collator = Collator.getInstance();
    private SqlAvailabilityGroupInfo availabilityGroupInfo;
    private int selectedState = 0;
    private Object[] rowObject = null;
    /**
     * Built from the name at construction. setDisplayName does not rebuild it, so sorting follows
     * the name as it was first given.
     */
    private CollationKey colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon icon = null;

    public SqlAvailabilityGrpSelectableTableObject(
            SqlAvailabilityGroupInfo infoObj, int state, SelectableTreeNode node) {

        this.availabilityGroupInfo = infoObj;
        setSelectionState(state);
        this.treeNode = node;
        // infoObj must be non-null, because its name is read here.
        this.colKey = collator.getCollationKey(availabilityGroupInfo.getName());
        setSelectable(true);
    }

    public SqlAvailabilityGroupInfo getInfo_() {
        return availabilityGroupInfo;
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
        this.icon = image;
    }

    /**
     * Always true; setSelectable stores nothing.
     */
    public boolean isSelectable() {
        return true;
    }

    public void setSelectable(boolean selectable) {
    }

    public String getDisplayName() {
        return availabilityGroupInfo.getName();
    }

    public void setDisplayName(String name) {
        availabilityGroupInfo.setName(name);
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
     * The row array is created on the first call and reused afterwards. The verbose flag does not
     * change the result.
     */
    public Object[] getRowObjects(boolean verbose) {

        if (rowObject == null) {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        return rowObject;
    }

    public String getHostName() {
        // The host name is the client value held by the wrapped info.
        return this.availabilityGroupInfo.getClient();
    }

}

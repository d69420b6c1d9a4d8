/*
 * Wraps one OracleTablespaceInfo as a selectable table row. Its display name, sort key, hash and
 * equality all derive from the tablespace name. The object is a single leaf: it is not a
 * container, getFirst returns itself and getNext returns null. Selection state, icon and tree node
 * are plain stored values, while selectability and display name cannot be changed.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

public class OracleTablespaceSelectableTableObject implements SelectableTableObject {

    /**
     * Collator for the default locale, shared by all rows to build each row's sort key.
     */
    private static final Collator collator = Collator.getInstance();

    private OracleTablespaceInfo info_;
    private int selectedState = 0; //none selected
    private Object[] rowObject = null;
    /**
     * Computed once in the constructor from the tablespace name. setInfo_ does not recompute it,
     * so after a swap the key can still reflect the old name.
     */
    private CollationKey colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon icon = null;

    /**
     * The info must be non-null, since its tablespace name is read here for the sort key. The
     * setSelectable call has no effect.
     */
    public OracleTablespaceSelectableTableObject(OracleTablespaceInfo infoObj, int state) {
        this.info_ = infoObj;
        setSelectionState(state);
        setSelectable(true);
        this.colKey = collator.getCollationKey(this.info_.getTsName());

    }

    /**
     * Same as the two-argument form, but also links the row to its tree node.
     */
    public OracleTablespaceSelectableTableObject(OracleTablespaceInfo infoObj, int state, SelectableTreeNode node) {
        this.info_ = infoObj;
        setSelectionState(state);
        setSelectable(true);
        this.colKey = collator.getCollationKey(this.info_.getTsName());
        this.treeNode = node;

    }

    /**
     * @return Returns the info_.
     */
    public OracleTablespaceInfo getInfo_() {
        return info_;
    }

    /**
     * @param info
     *            The info_ to set.
     */
    public void setInfo_(OracleTablespaceInfo info) {
        this.info_ = info;
    }

    @Override
    public int getSelectionState() {
        return selectedState;
    }

    @Override
    public void setSelectionState(int i) {
        selectedState = i;
    }

    @Override
    public ImageIcon getImage() {
        return icon;
    }

    @Override
    public void setImage(ImageIcon image) {
        icon = image;
    }

    /**
     * Always true, since setSelectable ignores its argument.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void setSelectable(boolean tf) {
        // not implemented
    }

    @Override
    public String getDisplayName() {
        return this.info_.getTsName();
    }

    @Override
    public void setDisplayName(String name) {
        // not implemented
    }

    @Override
    public SelectableTreeNode getTreeNode() {
        return treeNode;
    }

    @Override
    public void setTreeNode(SelectableTreeNode node) {
        this.treeNode = node;
    }

    /**
     * Builds a one-element array holding this object on the first call and returns that same array
     * afterwards; the verbose flag is ignored.
     */
    public Object[] getRowObjects(boolean verbose) {
        if (rowObject == null) {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        return rowObject;
    }

    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public CollationKey getKey() {
        return this.colKey;
    }

    @Override
    public SelectableTableObject getFirst() {
        return this;
    }

    @Override
    public SelectableTableObject getNext() {
        return null;
    }

    public RowHandle getRowHandle() {
        return null;
    }

    public void setRowHandle(final RowHandle rowHandle) {
    }

    /**
     * Hashes the display name only: 31 plus the name's hash, or 31 when the name is null. Rows
     * that are equal therefore always share a hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((getDisplayName() == null) ? 0 : getDisplayName().hashCode());
        return result;
    }

    /**
     * Two rows are equal when both are of this type and have equal non-null tablespace names; a
     * null name on either side gives false. Database, selection state and tree node are not
     * compared, so same-named tablespaces from different databases count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        OracleTablespaceSelectableTableObject inputObj = null;
        boolean retValue = false;
        if (obj instanceof OracleTablespaceSelectableTableObject) {
            inputObj = (OracleTablespaceSelectableTableObject) obj;
        }
        String inName = null;
        String currentName = null;

        if (inputObj != null) {
            inName = inputObj.getDisplayName();
            currentName = this.getDisplayName();
            if (null != inName && null != currentName)
                retValue = currentName.equals(inName);
        }

        return retValue;
    }

    /**
     * Returns the tablespace name, which is what a renderer that calls toString shows for column 0
     * of the tablespace table model, since that column holds this object.
     */
    @Override
    public String toString() {
        return getDisplayName();
    }

}

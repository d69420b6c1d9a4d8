/*
 * Pairs an Oracle database info with its instance info as a single-row, always selectable table
 * entry. The database table model reads database columns through getInfo, and host, OS type and
 * Oracle home through getInstanceInfo. The sort key is built from the database name at
 * construction, while the displayed text comes from the display database name. equals and hashCode
 * are not overridden, so two rows match only when they are the same object.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatabaseInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

public class OracleDatabaseSelectableTableObject implements SelectableTableObject
{
    /**
     * A single default-locale collator shared by all instances.
     */
    private static final Collator collator = Collator.getInstance();
    private int			selectedState = 0;
    private Object[]		rowObject = null;
    private OracleInstanceInfo instanceInfo_;
    
    private OracleDatabaseInfo info_;
    private CollationKey	colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon		icon = null;

    public OracleDatabaseSelectableTableObject( OracleDatabaseInfo infoObj, OracleInstanceInfo instanceInfoObj, int state )
    {
        info_ = infoObj;
        instanceInfo_ = instanceInfoObj;
        setSelectionState( state );
        setSelectable( true );
        // infoObj must not be null. The key is fixed here, and neither setInfo nor setDisplayName
        // recomputes it.
        colKey = collator.getCollationKey( info_.getDatabaseName() );
    }

    public OracleDatabaseSelectableTableObject( OracleDatabaseInfo infoObj, OracleInstanceInfo instanceInfoObj, int state, SelectableTreeNode node )
    {
        info_ = infoObj;
        instanceInfo_ = instanceInfoObj;
        setSelectionState( state );
        setSelectable( true );
        colKey = collator.getCollationKey( infoObj.getDatabaseName() );
        treeNode = node;
    }

    public OracleDatabaseInfo getInfo() {
        return info_;
    }

    public void setInfo( OracleDatabaseInfo info ) {
        info_ = info;
    }

    public OracleInstanceInfo getInstanceInfo() {
        return instanceInfo_;
    }

    public void setInstanceInfo_(OracleInstanceInfo instanceInfo_) {
        this.instanceInfo_ = instanceInfo_;
    }

    public int getSelectionState() {
        return selectedState;
    }

    public void setSelectionState( int i ) {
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

    public void setSelectable( boolean tf) {
        // Rows are always selectable; see isSelectable().
    }

    public String getDisplayName() {
        return info_.getDisplayDatabaseName();
    }

    /**
     * Writes the info's database name, while getDisplayName reads getDisplayDatabaseName; the
     * collation key keeps its old value.
     */
    public void setDisplayName( String name) {
    	info_.setDatabaseName(name);
    }

    public SelectableTreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode( SelectableTreeNode node ) {
        treeNode = node;
    }

    /**
     * Built on the first call and reused afterwards. The array holds only this object, and verbose
     * is ignored.
     */
    public Object[] getRowObjects(boolean verbose) {
        if( rowObject == null ) {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        return rowObject;
    }

    public boolean isContainer() {
        /* Rows here are leaf entries, so they are never containers. */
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
        // Not expecting any handle for table row
        return null;
    }

    public void setRowHandle(RowHandle rowHandle) {

    }
    
    /**
     * Takes the host from the database info, while the model's host column reads it from the
     * instance info.
     */
    public String getHostName()
    {
        return info_.getHost();
    }
    
    public String toString()
    {
        return getDisplayName();
    }

}

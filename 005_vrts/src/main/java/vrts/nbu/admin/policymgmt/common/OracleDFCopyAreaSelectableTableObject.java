/*
 * Wraps one OracleDFCopyAreaInfo as a single-row, always selectable table entry whose name is the
 * info's copy area name. The collation key used for sorting is computed from that name once, at
 * construction. equals and hashCode compare by the current display name, so replacing info_ later
 * changes equality but leaves the sort key unchanged.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDFCopyAreaInfo;

public class OracleDFCopyAreaSelectableTableObject implements SelectableTableObject
{
    /**
     * A single default-locale collator shared by all instances.
     */
    private static final Collator collator = Collator.getInstance();
    private int			selectedState = 0;
    private Object[]		rowObject = null;
    private OracleDFCopyAreaInfo info_;
    private CollationKey	colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon		icon = null;
    /**
     * Set from Math.random() in both constructors; only hashCode reads it.
     */
    private double	       randomForHash;
    
    public OracleDFCopyAreaSelectableTableObject( OracleDFCopyAreaInfo infoObj, int state )
    {
        info_ = infoObj;
        setSelectionState( state );
        setSelectable( true );
        // infoObj must not be null, since its name is read here to build the sort key.
        colKey = collator.getCollationKey( info_.getDcName() );
        randomForHash = Math.random();
    }
    
    public OracleDFCopyAreaSelectableTableObject( OracleDFCopyAreaInfo infoObj, int state,SelectableTreeNode node )
    {
        info_ = infoObj;
        setSelectionState( state );
        setSelectable( true );
        colKey = collator.getCollationKey( info_.getDcName() );
        randomForHash = Math.random();
        treeNode = node;
    }
    
    public OracleDFCopyAreaInfo getInfo_()
    {
        return info_;
    }
    
    public void setInfo_( OracleDFCopyAreaInfo info )
    {
        info_ = info;
    }
    
    public int getSelectionState()
    {
        return selectedState;
    }
    
    public void setSelectionState( int i )
    {
        selectedState = i;
    }

    public ImageIcon getImage()
    {
        return icon;
    }

    public void setImage(ImageIcon image)
    {
        icon = image;
    }

    public boolean isSelectable()
    {
        return true;
    }
    public void setSelectable( boolean tf)
    {
        // Rows are always selectable; see isSelectable().
    }

    public String getDisplayName()
    {
        return info_.getDcName();
    }
    
    public void setDisplayName( String name)
    {
        // The display name always comes from the copy area info.
    }

    public SelectableTreeNode getTreeNode()
    {
        return treeNode;
    }

    public void setTreeNode( SelectableTreeNode node )
    {
        treeNode = node;
    }

    // For Table Model interface.
    public Object[] getRowObjects(boolean verbose)
    {
        // Built on the first call and reused afterwards. The array holds only this object, and
        // verbose is ignored.
        if( rowObject == null )
        {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        return rowObject;
    }

    public boolean isContainer()
    {
        /* Rows here are leaf entries, so they are never containers. */
        return false;
    }

    public CollationKey getKey()
    {
        return colKey;
    }

    /**
     * getFirst and getNext describe a chain of one entry: this object, then null.
     */
    public SelectableTableObject getFirst()
    {
        return this;
    }

    public SelectableTableObject getNext()
    {
        return null;
    }

    public RowHandle getRowHandle()
    {
        // Not expecting any handle for table row
        return null;
    }

    public void setRowHandle(RowHandle rowHandle)
    {
    }
    
    @Override
    public int hashCode()
    {
        // Equal names give equal hashes, which keeps hashCode consistent with equals. With a null
        // name, randomForHash lies in [0, 1), so the int cast is 0 and the hash is always 31.
        int hashValue = 31 + (this.getDisplayName() == null ? (int)randomForHash : this.getDisplayName().hashCode());
        return hashValue;
    }
    
    
    @Override 
    public boolean equals( Object obj )
    {
        // Returns true only for another instance of this class when both display names are
        // non-null and equal. A null name on either side, or any other type, gives false.
        OracleDFCopyAreaSelectableTableObject inputObj = null;
        boolean retValue = false;
        if(obj instanceof OracleDFCopyAreaSelectableTableObject)
        {
            inputObj = (OracleDFCopyAreaSelectableTableObject)obj;
        }
        String inName = null;
        String currentName = null;
        if(inputObj != null)
        {
            inName = inputObj.getDisplayName();
            currentName = this.getDisplayName();
            if(null != inName && null != currentName)
            {
                retValue = currentName.equals(inName);
            }
        }
        return retValue;
    }

    @Override
    public String toString()
    {
        return getDisplayName();
    }
}

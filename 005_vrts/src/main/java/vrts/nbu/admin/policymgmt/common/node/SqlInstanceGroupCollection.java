/*
 * Presents the SQL instance group child nodes of a policy tree node as a table, and handles
 * copying and pasting them. Table calls such as size, row and contains read the live child vector
 * each time. The copy transferable reads that same vector when it is asked for rows. Adding and
 * pasting go to the OperationDelegate passed in. Removal finds a child by comparing its model info
 * and detaches it.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.SharedUtil;

public class SqlInstanceGroupCollection extends BackupPolicyTabPanelNode
                                        implements DetailPanelTableSelector,
                                                   PolicyTableRowCollection
{

    private final static String nodeName = TREE_HEADER_INSTANCE_GROUPS;

    public static Image smallImage;
    static Image largeImage;

    /**
     * The static block must stay above the icon fields: static initializers run in textual order,
     * so moving it below would build the icons from images that are still null.
     */
    static
    {
        smallImage = SharedUtil.getImage(LocalizedConstants.URL_Apps_Sql_Igrps);
        largeImage = SharedUtil.getImage(LocalizedConstants.URL_Apps_Sql_Igrps);
    }

    static Icon icon = new ImageIcon(smallImage),
                largeIcon = new ImageIcon(largeImage);

    private static Icon disabledIcon = null;

    private Transferable instanceGroupListTransferable;

    private static DefaultSqlInstanceGroupListColumnModel transferableGroupColumnModel =
                                           new DefaultSqlInstanceGroupListColumnModel();

    public SqlInstanceGroupCollection()
    {
        super(nodeName);
    }

    public String[] getInstanceGroupNames()
    {
        // With no children the caller gets an empty array rather than null.
        String[] names = new String[0];
        
        Vector<String> v = new Vector<String>();
        
        BackupPolicyNode[] children = getChildren();
        
        for (int i = 0; i < children.length; i++ )
        {
            // For SqlInstanceGroupNode children, toString returns the group name.
            v.addElement(children[i].toString());
        }
        
        if(v.size() > 0)
        {
            names = new String[v.size()];
            v.copyInto(names);
        }
        
        return names;
    }
    
    /**
    * Perform the generic method of adding a new node operation. 
    * This method simply calls the operation delegate's addNewChildNode method.
    * @param opDelegate the operation delegate. Each UI module can define their own delegate.
    * @param view the view where this current add operation was invoked from.
    */
    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view)
    {
            opDelegate.addNewChildNode(this, view);
    }

    /* PolicyTableRowCollection methods */

    public int getSize()
    {
        int size = 0;
        // A missing child vector counts as zero rows instead of failing.
        Vector childVector = getChildVectorRef();

        if (childVector != null)
        {
            size = childVector.size();
        }

        return size;
    }

    public PolicyTableRow getRow(int row)
    {
        PolicyTableRow tableRow = null;
        Vector childVector = getChildVectorRef();

        if (childVector != null)
        {
            // Returns null only when there is no child vector; an out-of-range row makes elementAt
            // throw ArrayIndexOutOfBoundsException.
            tableRow = (PolicyTableRow)childVector.elementAt(row);
        }

        return tableRow;
    }

    public ArrayList<SqlInstgrpInfo> getSelectedGroups()
    {
        ArrayList<SqlInstgrpInfo>	v = new ArrayList<SqlInstgrpInfo>(); 
        BackupPolicyNode[]	children = getChildren();
        SqlInstanceGroupNode tempSqlNode = null;

        // Collects the info of every SqlInstanceGroupNode child, not just selected ones, and skips
        // children of other types.
        for (int i = 0; i < children.length; i++)
        {
            tempSqlNode = null;

            if (children[i] instanceof SqlInstanceGroupNode)
            {
                tempSqlNode = (SqlInstanceGroupNode)children[i];
            }
            if (tempSqlNode != null) {
                // A child whose model is not a SqlInstanceGroupNodeInfoModel would throw
                // ClassCastException here.
                v.add(((SqlInstanceGroupNodeInfoModel) tempSqlNode.getModel())
                        .getInfo());
            }
        }
        
        v.trimToSize();
        
        return v;
    }
    
    public void removeInstanceGroup(SqlInstgrpInfo group)
    {
        BackupPolicyNode[] children = getChildren();

        for(BackupPolicyNode child : children)
        {
            if (child instanceof SqlInstanceGroupNode)
            {
                // A compareTo result of 0 counts as a match, and the break means only the first
                // matching child is removed, even if several compare equal.
                if (0 == ((SqlInstanceGroupNode)child).getModel().getInfo().compareTo(group))
                {
                    // The dynamic call reaches SqlInstanceGroupNode.removeFromParent, which marks
                    // the server instance group collection stale before detaching.
                    child.removeFromParent();
                    break;
                }
            }
        }
    }

    public boolean contains(PolicyTableRow tableRow)
    {
        boolean contains = false;
        Vector childVector = getChildVectorRef();

        if (childVector != null)
        {
            contains = childVector.contains(tableRow);
        }

        return contains;
    }

    public String getTableTitle(int elementTotal, int elementSelected)
    {
        // Fills the title pattern with three arguments in a fixed order: the total, the class
        // name, then the selected count. For example, 5 rows with 2 selected pass [5, class name,
        // 2].
        return format(
                        INSTANCE_GROUPS_TABLE_TITLE,
                        new Object[]
                        { new Integer(elementTotal), getClassName(),
                                new Integer(elementSelected) });
    }

    public boolean isMultipleSelectionAllowed()
    {
        return true; // yes, you may select multiple sql instance groups at a time for a policy
    }

    /**
     * getPolicyTableToShow
     * @return PolicyTableKey
     * @see PolicyTableKey
     */
    public PolicyTableKey getPolicyTableToShow()
    {
        return PolicyTableKey.SQL_INSTANCE_GROUPS_TABLE;
    }

    public int getTabType()
    {
        return 4;
    }

    public Image getSmallImage()
    {
        return smallImage;
    }

    public Image getLargeImage()
    {
        return largeImage;
    }

    public Icon getSmallIcon()
    {
        return icon;
    }

    public Icon getLargeIcon()
    {
        return largeIcon;
    }

    static Icon getDisabledIcon()
    {
        // Created on first use and then shared by every instance, because the field is static.
        if (disabledIcon == null)
        {
            disabledIcon = createDisabledIcon(smallImage);
        }

        return disabledIcon;
    }

    Transferable getChildListTransferable()
    {
        // One transferable is built per collection and reused. It does not snapshot the children,
        // so later changes show up in the copied data.
        if (instanceGroupListTransferable == null)
            instanceGroupListTransferable = new InstanceListTransferable();

        return instanceGroupListTransferable;
    }

    class InstanceListTransferable extends AbstractTableTransferable
    {
        /**
         * Set only by getRowCount, so getStringValueAt returns empty text until getRowCount has
         * been called at least once.
         */
        Vector instances = null;

        public String getTitle()
        {
            return vrts.shared.utilities.SharedUtil.format
            (
                vrts.shared.LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_INSTANCE_GROUPS
            );
        }

        public int getColumnCount()
        {
            return transferableGroupColumnModel.getNumberOfColumns();
        }

        public String getColumnName(int columnIndex)
        {
            return transferableGroupColumnModel.getColumnHeader(columnIndex);
        }

        public int getRowCount()
        {
            int insNumber = 0;
            // Re-reads the child vector on every call, so the row count always matches the current
            // children.
            instances = getChildVectorRef();
            if( instances != null )
                insNumber = instances.size();
            return insNumber;
        }

        public String getStringValueAt(int rowIndex, int columnIndex)
        {
            if (instances == null)
                return "";

            SqlInstanceGroupNode instGrp =
                (SqlInstanceGroupNode) instances.elementAt(rowIndex);

            // Columns are addressed by view position, so the index is mapped through the shared
            // column model to reach the node's value.
            int modelIndex =
                        transferableGroupColumnModel.convertViewIndexToModel(
                        columnIndex);

            // On a SqlInstanceGroupNode, index 0 gives the group name with %20 turned into spaces.
            // Any other index returns the node itself, which is a LazyTableValue and goes through
            // the renderer branch below.
            Object field = instGrp.getDisplayValueAt(modelIndex);

            if (field instanceof vrts.nbu.admin.policymgmt.util.table.LazyTableValue)
            {
                vrts.nbu.admin.policymgmt.util.table.LazyTableValue lazyTableValue =
                    (vrts.nbu.admin.policymgmt.util.table.LazyTableValue) field;
                // The renderer is chosen per column, and passing a null table is acceptable here.
                // The PolicyTableCellRenderer that the group nodes hand back turns the node into
                // its group name.
                TableCellRenderer tcr = lazyTableValue.getTableCellRenderer( 
                        null,  // JTable is only really used as a utility to return the font and foreground color
                        false, false, // is cell not selected, does not have focus
                        rowIndex, modelIndex );
                if( tcr instanceof PolicyTableCellRenderer )
                {
                    PolicyTableCellRenderer iptcr = (PolicyTableCellRenderer) tcr;
                    return iptcr.getStringValue(field);
                }
            }

            // Plain values, and lazy values without a PolicyTableCellRenderer, fall back to
            // toString.
            return field.toString(); 
        }

        public int[] getSelectedRows()
        {
            return null;
        }

    }

    public DataFlavor[] getSupportedDataFlavorsForImport()
    {
        // Only data tagged with the instance group flavor can be pasted here.
        return new DataFlavor[] { SqlInstanceGroupNode.instanceDataFlavor };
    }
    
    /**
    * This method imports an array of transferable objects into this node.
    * @param importData Array of transferable objects (SqlInstgrpInfo's in this case) 
    */
    public boolean[] importTransferable(OperationDelegate opDelegate, BackupPoliciesView view, TransferObject importData[])
    {
        // Arrays.copyOf stores each TransferObject into a SqlInstgrpInfo array, so any element of
        // another type throws ArrayStoreException before the delegate is called.
        return opDelegate.processPasteInstanceGroupNodes(this, Arrays.copyOf(importData,importData.length, SqlInstgrpInfo[].class), view);
    }

}

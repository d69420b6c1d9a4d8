/*
 * Holds the SQL availability group nodes of a policy and serves them as rows of the details table.
 * Each row method reads the live child vector, so results follow the current children without a
 * refresh step. The class can also pull the info objects out of its children, remove the child
 * that matches an info, build labeled name strings, export its rows as text through a cached
 * transferable, and pass pasted infos to the operation delegate. The static images and icons are
 * shared: ServerSqlAvailabilityGrpCollection returns these same fields from its own icon getters.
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
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlAvailabilityGrpColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class SqlAvailabilityGrpCollection extends BackupPolicyTabPanelNode implements DetailPanelTableSelector, PolicyTableRowCollection
{
    private static final String nodeName = TREE_HEADER_AVAILABILITY_GROUPS;
    
    /**
     * Both images load from the same resource, so the small and large forms look the same. The
     * icons below wrap these images.
     */
    public static Image smallImage = SharedUtil.getImage(URL_Apps_Sql_Instances);
    static Image largeImage = SharedUtil.getImage(URL_Apps_Sql_Instances);
    static Icon icon = new ImageIcon(smallImage);
    static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * Created on the first call to getDisabledIcon and reused after that.
     */
    private static Icon disabledIcon = null;

    /**
     * Created on first use in getChildListTransferable and kept for the life of this node.
     */
    private Transferable instanceListTransferable;
    /**
     * One static column model serves every InstanceListTransferable. It supplies the column count,
     * the headers and the view-to-model column mapping.
     */
    private static DefaultSqlAvailabilityGrpColumnModel transferableColumnModel = new DefaultSqlAvailabilityGrpColumnModel();
    
    /**
     * Constructs a new <code>SqlAvailabilityGrpCollection</code>
     * instance.
     */
    public SqlAvailabilityGrpCollection()
    {
        super(nodeName);
    }

    /**
     * Return the list of selected Availability Groups in this entity
     * @return list of selected Availability Group infos.
     */
    public ArrayList<SqlAvailabilityGroupInfo> getSelectedAvailabilityGrps()
    {
        // Only children that are SqlAvailabilityGrpNode add an entry, and entries keep child
        // order. With no such children the list comes back empty, not null.
        ArrayList<SqlAvailabilityGroupInfo> infos = new ArrayList<SqlAvailabilityGroupInfo>();
        BackupPolicyNode[] children = getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof SqlAvailabilityGrpNode) {
                infos.add(((SqlAvailabilityGrpNodeInfoModel)((SqlAvailabilityGrpNode)children[i]).getModel()).getInfo());
            }
        }
        return infos;
    }
    
    /**
     * Removes specified instance from this entity
     * @param instance specified instance to remove
     */
    public void removeAvailabilityGrp(final SqlAvailabilityGroupInfo instance)
    {
        BackupPolicyNode[] children = getChildren();
        for (BackupPolicyNode child : children) {
            if (child instanceof SqlAvailabilityGrpNode) {
                // A compareTo result of 0 counts as a match. The break removes only the first
                // matching child, so any later duplicates stay. If nothing matches, the children
                // are left unchanged.
                if (0 == ((SqlAvailabilityGrpNode)child).getModel().getInfo().compareTo(instance)) {
                    child.removeFromParent();
                    break;
                }
            }
        }
    }
    
    /**
     * Builds one colon-separated string per info, in the same order as
     * getSelectedAvailabilityGrps. For example, name AG1, database DB1 and cluster C1 give ":" +
     * AG label + ":AG1:" + database label + ":DB1:" + cluster label + ":C1".
     */
    public String[] getAvailabilityGrpNames()
    {
    
        final ArrayList<SqlAvailabilityGroupInfo> ag = getSelectedAvailabilityGrps();
        final String[] names = new String[ag.size()];
        for (int i = 0; i < ag.size(); i++) {
            final SqlAvailabilityGroupInfo info = ag.get(i);
            names[i] = ":" + LocalizedString.SQL_AG_NAME + ":" + info.getName() + ":" +
            LocalizedString.SQL_DATABASE_NAME + ":" + info.getDatabase() + ":" +
            LocalizedString.SQL_AG_CLUSTER_NAME + ":" + info.getCluster();
        }
        return names;
    }
    
    @Override
    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        // This node adds nothing itself; the delegate creates and attaches the child.
        opDelegate.addNewChildNode(this, view);
    }

    /*
     * (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection#getSize()
     */
    @Override
    public int getSize()
    {
        int size = 0;
        // A null child vector yields 0 rows.
        Vector<?> childVector = getChildVectorRef();
        if (childVector != null) {
            size = childVector.size();
        }
        return size;
    }

    /*
     * (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection#getRow(int)
     */
    @Override
    public PolicyTableRow getRow(int row)
    {
        PolicyTableRow tableRow = null;
        Vector<?> childVector = getChildVectorRef();
        if (childVector != null) {
            // Vector.elementAt throws ArrayIndexOutOfBoundsException when row is outside
            // 0..size-1.
            tableRow = (PolicyTableRow)childVector.elementAt(row);
        }
        return tableRow;
    }

    /*
     * (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection#contains(vrts.nbu.admin.policymgmt.util.table.PolicyTableRow)
     */
    @Override
    public boolean contains(PolicyTableRow tableRow)
    {
        boolean contains = false;
        Vector<?> childVector = getChildVectorRef();
        if (childVector != null) {
            contains = childVector.contains(tableRow);
        }
        return contains;
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection#getTableTitle(int, int)
     */
    @Override
    public String getTableTitle(int elementTotal, int elementSelected)
    {
        // The argument order is total, class name, selected. The title pattern's placeholders
        // depend on that order.
        return format(AVAILABILITY_GROUPS_TABLE_TITLE,
                                          new Object[]{ new Integer(elementTotal),
                                                        getClassName(),
                                                        new Integer(elementSelected)});

    }

    /**
     * This value can be useful for displaying details on nodes
     * that have constituent elements.  Those nodes that are leaf nodes
     * do not implement this method.
     *
     * @return What this value means is up to the implementing class.
     * True if multiple selection is allowed within the node's table.
     */
    @Override
    public boolean isMultipleSelectionAllowed()
    {
        return true;
    }
    

    /**
     * Returns the identifier for the derived table to be
     * displayed in the bottom panel of a MDM config pane.
     * @return the availability groups table key.
     */
    @Override
    public PolicyTableKey getPolicyTableToShow()
    {
        return PolicyTableKey.SQL_AVAILABILITY_GROUPS_TABLE;
    }

    /**
     * Returns the type of tab this node is shown in.
     *
     * @return int tab type
     */
    @Override
    public int getTabType()
    {
        return 4;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getSmallImage()
     */
    @Override
    public Image getSmallImage()
    {
    	return smallImage;
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getLargeImage()
     */
    @Override
    public Image getLargeImage()
    {
    	return largeImage;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getSmallIcon()
     */
    @Override
    public Icon getSmallIcon()
    {
    	return icon;
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getLargeIcon()
     */
    @Override
    public Icon getLargeIcon()
    {
    	return largeIcon;
    }
    
    static Icon getDisabledIcon()
    {
        if (disabledIcon == null) {
            // Built once from smallImage and then returned on every later call.
            disabledIcon = createDisabledIcon(smallImage);
        }
        return disabledIcon;
    }

    Transferable getChildListTransferable()
    {
        // The transferable object is reused. Its instances field is reset on each call to the
        // current child vector reference, so an export reflects the latest children.
        if (instanceListTransferable == null) {
            instanceListTransferable = new InstanceListTransferable();
        }
        ((InstanceListTransferable)instanceListTransferable).instances = getChildVectorRef();
        return instanceListTransferable;
    }


    /**
     * Presents a vector of availability group nodes as a table of strings, using the shared column
     * model for columns and the nodes' display values for cells.
     */
    static class InstanceListTransferable extends AbstractTableTransferable 
    {
        Vector<?> instances = null;

        public String getTitle()
        {
            return SharedUtil.format(LocalizedConstants.FMT_Label,
                LocalizedString.TREE_HEADER_AVAILABILITY_GROUPS);
        }

        public int getColumnCount()
        {
            return transferableColumnModel.getNumberOfColumns();
        }


        public String getColumnName(final int columnIndex)
        {
            return transferableColumnModel.getColumnHeader(columnIndex);
        }


        public int getRowCount()
        {
            // A null vector reports 0 rows, which matches getStringValueAt returning "" when
            // instances is null.
            int insNumber = 0;
            if (instances != null) {
                insNumber = instances.size();
            }
            return insNumber;
        }


        public String getStringValueAt(final int rowIndex, final int columnIndex)
        {
            if (instances == null) {
                return "";
            }

            SqlAvailabilityGrpNode instance = (SqlAvailabilityGrpNode)instances.elementAt(rowIndex);
            // The incoming column index is in view order. It is mapped to the model index before
            // the node's display value is read, so reordered columns still export the right cell.
            int modelIndex = transferableColumnModel.convertViewIndexToModel(columnIndex);

            Object field = instance.getDisplayValueAt(modelIndex);
            if (field == null) {
                return "";
            }

            // if field is LazyTableValue, extract the value through its renderer
            if (field instanceof LazyTableValue) {
                // The renderer is requested with a null table and no selection or focus, only to
                // reach its string conversion. If the renderer is not a PolicyTableCellRenderer,
                // control falls through to toString.
                TableCellRenderer tcr = ((LazyTableValue)field).getTableCellRenderer(
                                            null, false, false, rowIndex, modelIndex);
                if (tcr instanceof PolicyTableCellRenderer) {
                    return ((PolicyTableCellRenderer)tcr).getStringValue(field);
                }
            }

            return field.toString();
        }


        public int[] getSelectedRows()
        {
            // Returns null, so no selected rows are reported.
            return null;
        }

    }

    @Override
    public DataFlavor[] getSupportedDataFlavorsForImport()
    {
        // Only the availability group node flavor is accepted for import.
        return new DataFlavor[]{SqlAvailabilityGrpNode.instanceDataFlavor};
    }

    @Override
    public boolean[] importTransferable(OperationDelegate opDelegate, BackupPoliciesView view, TransferObject[] importData)
    {
        // Arrays.copyOf with a target array type copies the TransferObject array into a
        // SqlAvailabilityGroupInfo array. Any element of another type throws ArrayStoreException.
        // The delegate returns one boolean per pasted item.
        return opDelegate.processPasteAvailabilityGroupsNodes(this, Arrays.copyOf(importData, importData.length, SqlAvailabilityGroupInfo[].class), view);
    }

}

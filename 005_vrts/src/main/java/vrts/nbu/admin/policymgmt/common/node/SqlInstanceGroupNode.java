package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Leaf node for one SQL instance group. Its name and info live in model_, which no constructor
 * leaves null.
 */
public class SqlInstanceGroupNode extends BackupPolicyEndNode
		implements TransferableNode, LazyTableValue, PolicyTableRow,
                Cloneable
{
	private SqlInstanceGroupNodeModel model_;

	private static Image smallImage =
            SharedUtil.getImage(URL_Apps_Sql_Igrps);
        private static Image largeImage =
            SharedUtil.getImage(URL_Apps_Sql_Igrps);

        private static Icon smallIcon = new ImageIcon(smallImage);
        private static Icon largeIcon = new ImageIcon(largeImage);
    
        private static Icon disabledIcon = createDisabledIcon(smallImage);

	/**
	 * The collection accepts imports only in this same flavor, so nodes dragged from here can be
	 * pasted into it.
	 */
	static DataFlavor instanceDataFlavor = new DataFlavor(
        TransferObject[].class, "application/vrts-bpmgmt-SqlInstanceGroupNode");
        
	/**
	 * One renderer per column, all alike. They sort by class-name collation key and show the group
	 * name.
	 */
	private static final TableCellRenderer renderers[] = new TableCellRenderer[ 
      DefaultSqlInstanceGroupListColumnModel.NUMBER_OF_COLUMNS ];
    
	static {
	    for (int i = 0; i < renderers.length; i++) {
            renderers[i] = new PolicyTableCellRenderer() {
            public int compare(Object o1, Object o2) {
                CollationKey key1 = ((BackupPolicyNode)o1).getClassNameCollationKey();
                CollationKey key2 = ((BackupPolicyNode)o2).getClassNameCollationKey();
                // If either collation key is null, CollationKey.compareTo throws
                // NullPointerException. The two rows are then treated as equal.
                try
                {
                    return key1.compareTo(key2);
                }
                catch(NullPointerException ex)
                {return 0;}
            }
            public String getStringValue(Object tableCellValue)
            {
                // The cell value must be the node itself, which getDisplayValueAt returns for
                // every column but 0.
                return ((SqlInstanceGroupNode)tableCellValue).getGroupName();
            }
	    };
	  } 
	}
	
	public SqlInstanceGroupNode(String _sqlInstanceNodeName)
	{
               // The model is created before setGroupName, because that call writes into model_.
               model_
                   = createSqlInstanceNodeModel();
            setGroupName(_sqlInstanceNodeName);
    }
    
	public String getNodeString()
	{
		return( getGroupName() );
	}

	public SqlInstanceGroupNode(SqlInstanceGroupNodeModel model)
	{
            // A null model is replaced by a default one. The group name is then read back from
            // whichever model is used.
            if (model == null) {
                    model_ = createSqlInstanceNodeModel();
            } else
            {
                    model_ = model;
            }
            setGroupName(model_.getGroupName());
	}

        public SqlInstanceGroupNode( SqlInstgrpInfo info )
        {
            model_ = new SqlInstanceGroupNodeInfoModel( info );
            setGroupName(model_.getGroupName()); 
        }
        
        protected SqlInstanceGroupNodeModel createSqlInstanceNodeModel()
        {
            return new SqlInstanceGroupNodeInfoModel();
        }

        public SqlInstanceGroupNodeModel getModel()
        {
            return model_;
        }
        
        public void setModel(SqlInstanceGroupNodeModel model) {
            // Rejecting null keeps model_ non-null for getGroupName and getTransferObject.
            if (model == null) {
                throw new NullPointerException(
                        "SqlInstanceGroupNodeModel cannot be null.");
            }
            model_ = model;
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
		return smallIcon;
	}
    
	public Icon getLargeIcon()
	{
		return largeIcon;
	}
    
    public String toString()
    {
        return getNodeString();
    }
    
    public String getGroupName() 
    {
         return model_.getGroupName();
	}

        public void setGroupName(String grpName) 
        {
            model_.setGroupName(grpName); 
        }

    public void addToParent(BackupPolicyParentNode parent)
    {
        // The parent's server instance group collection is marked stale before the node joins the
        // tree.
        ServerInstanceGroupCollection composite =
          parent.getServerInstanceGroupsCollection();
    
        if (composite != null)
        {
            composite.setStaleData(true);
        }
        
        super.addToParent(parent);
    }

    public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling)
    {
        ServerInstanceGroupCollection composite =
          parent.getServerInstanceGroupsCollection();
    
        if (composite != null)
        {
            composite.setStaleData(true);
        }
        
        super.addToParentBefore(parent, sibling);
    }
    
    public void removeFromParent()
    {
        // The mark is set first, while this node is still attached, and only then does it detach.
        ServerInstanceGroupCollection composite =
                    getServerInstanceGroupsCollection();

        if (composite != null)
        {
            composite.setStaleData(true);
        }
            
        super.removeFromParent();
    }
    
    /* LazyTableValue methods */
    
    public Object getDisplayValueAt( int modelIndex )
    {
        Object displayValue = null;
        Object temp = null;
        switch(modelIndex)
        {
            // For example, "Sales%20Group" is shown as "Sales Group". Other columns return this
            // node, and the renderer turns it into the group name.
            case 0:
                temp = getCollatableInstanceGroup();
                // show encoded spaces (%20) in the group name as plain spaces
                displayValue = temp.toString().replaceAll("%20", " ");
            break;
            
            default:
                displayValue = this;
            break;
        }

        return displayValue;
    }

    public CollatableString getCollatableInstanceGroup()
	{
            return new CollatableString(getGroupName());
	}

    public int compareTo( JTable table, Object otherObject, int columnIndex )
    {
        // The column index must be below NUMBER_OF_COLUMNS, or the renderer lookup throws. The
        // same limit applies in getTableCellRenderer.
        return BackupPoliciesUtil.compareTableRowObjects( 
                        table, renderers[columnIndex], this, otherObject );
    }
    
     /**
     * PolicyTableRow method
     * @return the row label, should never return null.
     */
    public String getRowLabel()
    {
        return toString(); // just return this node's name
    }
    
    /**
     *  PolicyTableRow method, table row handlers
     */
    public TableCellRenderer getTableCellRenderer(
        javax.swing.JTable table,
        boolean isSelected, 
        boolean hasFocus, 
        int row, 
        int col )
    {
        return  renderers[ col ];
    }
    
    /**
    * Perform the generic method of adding a new node operation. 
    * This method simply calls the operation delegate's addNewChildNode method.
    * @param opDelegate the operation delegate. Each UI module can define their own delegate.
    * @param view the view where this current add operation was invoked from.
    */
    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view)
    {
            try
            {
                // The new child goes into this node's parent collection, so it becomes a sibling.
                // If the parent is not an SqlInstanceGroupCollection, the error is logged and
                // nothing is added.
                opDelegate.addNewChildNode(
                    (SqlInstanceGroupCollection) this.getParent(), view);
            }
            catch (ClassCastException e)
            {
                errorPrintln("addNewChild(): exception casting parent "
                        + "of InstanceGroupNode to SqlInstanceGroupCollection, "
                        + "this node = " + this);
            }
    }
   
    /**
    * Perform the generic method of previewing this node. 
    * This method simply calls the operation delegate's previewInstance method.
    * @param opDelegate the operation delegate. Each UI module can define their own delegate.
    * @param view the view where this current preview operation was invoked from.
    */
    public void previewInstance(OperationDelegate opDelegate, BackupPoliciesView view)
    {
            try
            {
                opDelegate.previewInstance(this, view);
            }
            catch (ClassCastException e)
            {
                errorPrintln("addNewChild(): exception casting parent "
                        + "of InstanceGroupNode to SqlInstanceGroupCollection, "
                        + "this node = " + this);
            }
    }
    
    /**
    * Perform the generic method of changing a node operation. 
    * This method simply calls the operation delegate's changeNode method.
    * @param opDelegate the operation delegate. Each UI module can define their own delegate.
    * @param view the view where this current change operation was invoked from.
    */
    public void change(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.changeNode(this, view);
    }
    
    /**
    * Perform the generic method of deleting the child nodes operation. 
    * This method simply calls the operation delegate's deleteNode method.
    * @param opDelegate the operation delegate. Each UI module can define their own delegate.
    * @param nodes the list of nodes to delete
    * @param view the view where this current change operation was invoked from.
    */
    public void delete(OperationDelegate opDelegate, BackupPolicyNode nodes[], BackupPoliciesView view)
    {
        opDelegate.deleteNode(castNodeArray(nodes), view);
    }
    
    /**
    * Perform the generic method of changing the properties of this node. 
    * This method simply calls the operation delegate's changeNodeProperties method.
    * @param opDelegate the operation delegate. Each UI module can define their own delegate.
    * @param view the view where this current change operation was invoked from.
    */
    public void changeProperties(OperationDelegate opDelegate, BackupPoliciesView view)
    {
        opDelegate.changeNodeProperties(this, view);
    }
    
    /**
     *   Casts an array of policy nodes to an array of SqlInstanceGroupNode.
     *
     *      @param nodes array of BackupPolicyNode
     *      @return array of SqlInstanceGroupNode
     */
    public static SqlInstanceGroupNode[] castNodeArray( BackupPolicyNode[] nodes )
    {
        SqlInstanceGroupNode [] instanceNodes = new SqlInstanceGroupNode[ nodes.length ];
        // Any element that is not an SqlInstanceGroupNode throws ArrayStoreException. Null
        // elements are copied as null.
        System.arraycopy( nodes, 0, instanceNodes, 0, nodes.length );

        return instanceNodes;
    }
    
    public DataFlavor[] getDataFlavors() {
        return new DataFlavor[]{instanceDataFlavor};
    }

    /**
     * Returns the model's instance group info as the transfer object.
     */
    public TransferObject getTransferObject() {
        // The collection's importTransferable casts this object to SqlInstgrpInfo.
        return model_.getInfo();
    }
    
    public Object clone() {
        SqlInstanceGroupNodeModel newModel =
            (SqlInstanceGroupNodeModel) model_.clone();
        // The copy is built from the cloned model, not from this node's model_, so its group name
        // comes from the clone.
        SqlInstanceGroupNode newGrpNode = new SqlInstanceGroupNode(newModel);
        newGrpNode.setModel(newModel);
        return newGrpNode;
    }
    
}

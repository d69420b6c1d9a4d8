package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlAvailabilityGrpColumnModel;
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
 * Leaf node for one SQL availability group, shown as a policy table row and exportable by drag or
 * copy. All its values live in model_, which is never null once set through setModel.
 */
public class SqlAvailabilityGrpNode extends BackupPolicyEndNode implements 
    TransferableNode, LazyTableValue, PolicyTableRow, Cloneable {
	
	/** the model which contains the availability group node details */
	private SqlAvailabilityGrpNodeModel model_ = null;
	
	/** internal node string to be used as 'key' for comparison */
	private String nodeString_;
	
	/**
	 * Joins the three parts of the node string key. A part that itself contains ':' makes two
	 * different keys look the same.
	 */
	public static final String NODESTRING_KEY_SEPARATOR = ":";

    /** small node image */
    private static Image smallImage = SharedUtil.getImage(URL_Apps_Sql_Instances);

    /** large node image */
    private static Image largeImage = SharedUtil.getImage(URL_Apps_Sql_Instances);

    /** small node icon */
    private static Icon smallIcon = new ImageIcon(smallImage);

    /** large node icon */
    private static Icon largeIcon = new ImageIcon(largeImage);
    
    /**
     * The flavor returned by getDataFlavors. It carries an array of TransferObject under this MIME
     * type.
     */
    static DataFlavor instanceDataFlavor = new DataFlavor(
			TransferObject[].class, "application/vrts-bpmgmt-sqlAvailabilityGrpNode");

    /** renderers for sorting */
    private static final TableCellRenderer[] renderers = new TableCellRenderer[DefaultSqlAvailabilityGrpColumnModel.NUMBER_OF_COLUMNS];
    
    /** A non-null blank string */
    public static final String BLANK_STRING = "";
    
    /**
     * constructor
     * 
     * @param header availability group name
     */
    public SqlAvailabilityGrpNode(String header) {
    	// The model must exist before setAvailabilityGrpName runs, because that call writes the
    	// name into the model and builds the key from it.
    	model_ = createSqlAvailabilityGrpNodeModel();
        setAvailabilityGrpName(header);
    }
    
    /**
     * constructor
     * 
     * @param model
     */
    public SqlAvailabilityGrpNode(SqlAvailabilityGrpNodeModel model) {
    	model_ = model;
        // Re-sets the name the model already holds so that the node string key is built from the
        // model's current values.
        setAvailabilityGrpName(model_.getAvailabilityGroupName());
    }

    public SqlAvailabilityGrpNode(SqlAvailabilityGroupInfo agInfo) {
        // Wraps the info in a new info model; the key is built from that model's name, cluster and
        // database.
        model_ = new SqlAvailabilityGrpNodeInfoModel(agInfo);
        setAvailabilityGrpName(model_.getAvailabilityGroupName());
    }               

    /**
     * Returns a new instance of an availability group node model.
     * @return
     */
    protected SqlAvailabilityGrpNodeModel createSqlAvailabilityGrpNodeModel() {
    	// Called from the constructor, so an override runs before any subclass field initializers.
    	return new SqlAvailabilityGrpNodeInfoModel();
    }
    
    /**
     * gets the model
     * @return SqlAvailabilityGrpNodeModel
     */
    public SqlAvailabilityGrpNodeModel getModel() {
    	return model_;
    }
    
    /**
     * sets the model
     * @param model availability group model
     */
    public void setModel(SqlAvailabilityGrpNodeModel model) {
    	// Every getter dereferences model_, so null is rejected here.
    	if (model == null) {
            throw new NullPointerException("SqlAvailabilityGrpNodeModel cannot be null.");
        }
    	// The node string is not rebuilt here; it keeps the key built from the previous model's
    	// values.
    	model_ = model;
    }
    
    /**
     * gets the small node image
     * 
     * @return the small node image
     */
    @Override
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * gets the large node image
     * 
     * @return the large node image
     */
    @Override
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * gets the small node icon
     * 
     * @return the small node icon
     */
    @Override
    public Icon getSmallIcon() {
        return smallIcon;
    }

    /**
     * gets the large node icon
     * 
     * @return the large node icon
     */
    @Override
    public Icon getLargeIcon() {
        return largeIcon;
    }

    /**
     * Returns the key for this node, used for comparing nodes when selecting items.
     * 
     * @return
     */
    @Override
    public String getNodeString() {
        return nodeString_;
    }
    
    /**
    * Method to set the node string, 
    * the three values are joined with ':'
    * @param String availabilityGrpName
    * @param String clusterName
    * @param String database 
    */    
    public void setNodeString(String availabilityGrpName, String clusterName, String database) {
        // A null part becomes the text "null" in the key. Example: ("ag1", "c1", "db1") gives
        // "ag1:c1:db1".
        nodeString_ = availabilityGrpName + NODESTRING_KEY_SEPARATOR + clusterName + NODESTRING_KEY_SEPARATOR
         + database;
        // The base class keeps its own copy of the key, so both are set together.
        super.setNodeString(nodeString_);
    }
    
    /**
     * gets the Availability group name.
     * @return
     */
    public String getAvailabilityGrpName() {
        return model_.getAvailabilityGroupName();
    }

    /**
     * sets the Availability group name
     * @param ag name
     */
    public void setAvailabilityGrpName(String agName) {
        model_.setAvailabilityGroupName(agName);
        // The key comes out as cluster, group name, database in that order. With cluster "c1",
        // name "ag1" and database "db1" it is "c1:ag1:db1".
        setNodeString(model_.getClusterName(), agName, model_.getDatabase());
    }

    /**
     * gets the availability grp state.
     * @return
     */
    public String getState() {
        return model_.getState();
    }
    
    /**
     * sets the availability grp State
     * @param state
     */
    public void setState(int state) {
        model_.setState(state);
    }

    /**
     * gets the availability grp cluster name.
     * @return
     */
    public String getClusterName() {
        return model_.getClusterName();
    }
    
    /**
     * sets the availability grp cluster Name.
     * @param cluster
     */
    public void setClusterName(String clusterName) {
    	// The key is not rebuilt here; a new cluster name only enters it on the next
    	// setAvailabilityGrpName.
    	model_.setClusterName(clusterName);
    }

    /**
     * gets the availability grp instance name.
     * @return
     */
    public String getInstanceName() {
        return model_.getInstanceName();
    }

    /**
     * sets the availability grp instance name.
     * @param instance
     */
    public void setInstanceName(String instanceName) {
    	model_.setInstanceName(instanceName);
    }
    
    /**
     * gets the availability grp host name.
     * @return
     */
    public String getHostName() {
        return model_.getHostName();
    }
    
    /**
     * sets the availability grp hostname
     * @param host
     */
    public void setHostName(String hostName) {
    	model_.setHostName(hostName);
    }
    
    /**
     * gets the availability grp database name.
     * @return
     */
    public String getDatabase() {
        return model_.getDatabase();
    }

    public String getAgId() {
        return model_.getAgId();
    }
    
    /**
     * sets the availaility grp database
     * @param database
     */
    public void setDatabase(String database) {
    	// The key is not rebuilt here; a new database only enters it on the next
    	// setAvailabilityGrpName.
    	model_.setDatabase(database);
    }
    
    /**
     * gets the availability grp primary replica.
     * @return
     */
    public String getPrimaryReplica() {
        return model_.getPrimaryReplica();
    }
    
    /**
     * sets the availaility grp primary replica
     * @param primary
     */
    public void setPrimaryReplica(String primaryReplica) {
    	model_.setPrimaryReplica(primaryReplica);
    }
    
    /**
     * gets the availability grp registered date.
     * @return
     */
    public long getRegistered() {
        return model_.getRegistered();
    }
    
    /**
     * sets the availaility grp , date of registreation.
     * @param date
     */
    public void setRegistered(long reg) {
    	model_.setRegistered(reg);
    }
    
    /**
     * The method is overriden to instruct the 
     *  ServerAvailabilityGrpCollection to set 
     *  model.isStaleData as true
     *  @param parent BackupPolicyParentNode
     */
    @Override
    public void addToParent(final BackupPolicyParentNode parent) {
        // Marks the parent's availability group collection stale before the node is added, so it
        // is refreshed. The collection is null when it has not been created yet.
        final ServerAvailabilityGrpCollection composite = parent.getServerAvailabilityGrpCollection();
        
        // If the AG collection is currently instantiated "set its stale flag"
        if (composite != null) {
            composite.setStaleData(true);
        }
        // add the node to the collection
        super.addToParent(parent);
    }
    
    /**
     * The method is overriden to instruct the 
     * ServerAvailabilityGrpCollection to set 
     * model.isStaleData as true
     * @param parent BackupPolicyParentNode
     * @param sibling BackupPolicyNode new sibling
     */
    @Override
    public void addToParentBefore(final BackupPolicyParentNode parent, final BackupPolicyNode sibling) {
        final ServerAvailabilityGrpCollection composite = parent.getServerAvailabilityGrpCollection();
        
        // If the AG collection is currently instantiated "set its stale flag"
        if (composite != null) {
            composite.setStaleData(true);
        }
        
        // add the node to the collection
        super.addToParentBefore(parent, sibling);
    }
    
    /**
     * This method is overridden to instruct the 
     * ServerAvailabilityGrpCollection to mark the model.isStaleData as true
     */
    @Override
    public void removeFromParent() {
        // The lookup uses this node while it is still attached, before super.removeFromParent
        // detaches it.
        final ServerAvailabilityGrpCollection composite = getServerAvailabilityGrpCollection();
        
        // If the AG collection is currently instantiated "set its stale flag"
        if (composite != null) {
            composite.setStaleData(true);
        }
        
        super.removeFromParent();
    }
    
    static {
        // Column 0 shows the group name but sorts by the class-name collation key, not by the
        // displayed text.
        renderers[0] = new PolicyTableCellRenderer() {
            /**
             * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer#getStringValue(Object)
             */
            @Override
            public String getStringValue(final Object tableCellValue) {
            	return ((SqlAvailabilityGrpNode) tableCellValue).getAvailabilityGrpName();
            }

            /*
             * (non-Javadoc)
             * 
             * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer#compare(java.lang.Object, java.lang.Object)
             */
            @Override
            public int compare(final Object o1, final Object o2) {
                final CollationKey key1 = ((BackupPolicyNode) o1).getClassNameCollationKey();
                final CollationKey key2 = ((BackupPolicyNode) o2).getClassNameCollationKey();
                // A missing key raises NullPointerException, which is caught; the two rows then
                // count as equal.
                try {
                	return key1.compareTo(key2);
                } catch (final NullPointerException ex) {
                    return 0;
                }
            }
        };
    }
    
    /**
     * Implementing the getDisplayValueAt method of LazyTableValue
     * interface, now at runtime when ever the value of a row is required
     * this method is called returning the display string to be displayed
     * in the table.
     * @param columnIndex int
     * @return Object
     */
    @Override
    public Object getDisplayValueAt(final int columnIndex) {
        // The column index is used as the model index as it stands, with no view-to-model mapping.
        final int modelIndex = columnIndex;

        Object displayValue;
        switch (modelIndex) {
        // Column 2 always shows the fixed text "Active"; the model state is not read.
        case 2:
            displayValue = "Active";
            break;
            
        case 3:
            displayValue = getCollatableCluster();
            break;
                   
        case 1:
            displayValue = getCollatableDatabase();
            break;

        // Column 0 returns a plain String with every "%20" turned into a space, e.g. "My%20AG"
        // becomes "My AG".
        case 0:
        	Object temp = getCollatableAvailabilityGrpName();
        	displayValue = temp.toString().replaceAll("%20", " ");
            break;

        
        // Unknown columns return the node itself, which callers can resolve as a LazyTableValue.
        default:
            displayValue = this;
        }
        return displayValue;
    }

    
    
    /**
     * Turns null into BLANK_STRING. Any non-null value, including an empty one, is returned
     * unchanged.
     */
    private String getValidString(final String inputValue) {
        String retString = BLANK_STRING;
        
        if (null != inputValue && inputValue.length() >= 0) {
            retString = inputValue;
        }
        
        return retString;
    }

    /**
     * gets the availability grp state value as a CollatableString
     * 
     * @return the state value as a CollatableString
     */
    public CollatableString getCollatableState() {
        return new CollatableString(
        	getValidString(getState()));
    }
    
    /**
     * gets the availability grp cluster value as a CollatableString
     * @return the cluster value as a CollatableString
     */
    public CollatableString getCollatableCluster() {
        return new CollatableString(
        	getValidString(getClusterName()));
    }
    
    /**
     * gets the availability grp instance value as a CollatableString
     * @return the instance value as a CollatableString
     */
    public CollatableString getCollatableInstance() {
        return new CollatableString(
        		getValidString(getInstanceName()));
    } 
    
    /**
     * gets the availability grp Hostname value as a CollatableString
     * @return the instance value as a CollatableString
     */
    public CollatableString getCollatableHost() {
        return new CollatableString(
        		getValidString(getHostName()));
    } 
    
    /**
     * gets the availability grp database value as a CollatableString
     * 
     * @return the database as a CollatableString
     */
    public CollatableString getCollatableDatabase() {
        // String.valueOf turns a null database into the text "null", so this column never shows
        // blank.
        return new CollatableString(
        	getValidString(String.valueOf(getDatabase())));
    }
    
    /**
     * gets the availability grp availability grp name value as a CollatableString
     * 
     * @return the availability grp as a CollatableString
     */
    public CollatableString getCollatableAvailabilityGrpName() {
        return new CollatableString(
        		getValidString(getAvailabilityGrpName()));
    }
    
    /**
     * Compare the object with the object passed in as an argument
     * @param table JTable
     * @param object Object
     * @param columnIndex int
     * @return int
     */
    public int compareTo(final JTable table, final Object object, final int columnIndex) {
        // Sorts with the renderer for the given column; columnIndex must be below
        // NUMBER_OF_COLUMNS.
        return BackupPoliciesUtil.compareTableRowObjects(table,
            renderers[columnIndex], this, object);
    }
    
    /**
     * 
     * @return String
     */
    @Override
    public String getRowLabel() {
        return this.toString();
    }

    /**
     * @return the appropriate table cell renderer for a given table column.
     */
    @Override
    public TableCellRenderer getTableCellRenderer(final JTable table, final boolean isSelected, final boolean isFocus,
        final int row, final int column) {
        // Picks the renderer by the column index passed in; the other arguments are ignored.
        return renderers[column];
    }
    
    /**
     * Prompts the user to create a new child and creates it.
     * @param opDelegate the delegate responsible for performing the operation.
     * @param view the view that will contain the newly created child.
     */
    @Override
    public void addNewChild(final OperationDelegate opDelegate, final BackupPoliciesView view) {
        try {
            // The parent must be a SqlAvailabilityGrpCollection. Otherwise the error is only
            // logged and no child is added.
            opDelegate.addNewChildNode((SqlAvailabilityGrpCollection) getParent(), view);
        } catch (final ClassCastException cce) {
            errorPrintln("addNewChild(): exception casting parent of AvailabilityGrpNode to AvailabilityGrpCollection, this node = "
                + this);
        }
    }
   
   
    @Override
    public void change(final OperationDelegate opDelegate, final BackupPoliciesView view) {
        opDelegate.changeNode(this, view);
    }

    @Override
    public void delete(final OperationDelegate opDelegate, final BackupPolicyNode[] nodes, final BackupPoliciesView view) {
    	// Every entry in nodes must be a SqlAvailabilityGrpNode, or the copy below throws.
    	final SqlAvailabilityGrpNode[] instanceNodes = castNodeArray(nodes);
        opDelegate.deleteNode(instanceNodes, view);
    }
    
    @Override
    public void changeProperties(final OperationDelegate opDelegate, final BackupPoliciesView view) {
        opDelegate.changeNodeProperties(this, view);
    }
    

	/**
	 * Returns an array of availability group node objects from a generic node array
	 * 
	 * @param nodes
	 *            the generic node array
	 * @return a typed array of SqlAvailabilityGrpNode objects
	 */
	public static SqlAvailabilityGrpNode[] castNodeArray(final BackupPolicyNode[] nodes) {
		final SqlAvailabilityGrpNode[] instanceNodes = new SqlAvailabilityGrpNode[nodes.length];

		// System.arraycopy throws ArrayStoreException on any element that is not a
		// SqlAvailabilityGrpNode. Null entries are copied as null, and an empty input gives an
		// empty array.
		System.arraycopy(nodes, 0, instanceNodes, 0, nodes.length);
		return instanceNodes;
	}

	/**
	 * Returns the flavors that are supported to export the availability group.
	 *
	 * @return DataFlavor array
	 */
	@Override
	public DataFlavor[] getDataFlavors() {

		// Only the availability group flavor is offered.
		final DataFlavor[] flavours = new DataFlavor[1];
		flavours[0] = instanceDataFlavor;

		return flavours;
	}
	/**
	 * Returns transferable object which can be later written.
	 *
	 * @return the model's info as TransferObject
	 */
	@Override
	public TransferObject getTransferObject() {
	
		// The exported payload is the model's info, not the node.
		return model_.getInfo();
	}
	
	@Override
	public Object clone() {
	    // The copy is built around the model's clone, not model_ itself; its key is rebuilt from
	    // the cloned values.
	    SqlAvailabilityGrpNodeModel newModel = (SqlAvailabilityGrpNodeModel) model_.clone();
	    SqlAvailabilityGrpNode newClient = new SqlAvailabilityGrpNode(newModel);
	    newClient.setModel(newModel);
	    return newClient;
	}
}

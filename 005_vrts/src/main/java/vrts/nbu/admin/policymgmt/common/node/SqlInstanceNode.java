/*
 * Wraps one SQL Server instance record as a leaf of the backup policy tree and as a row of a
 * policy table, keeping every data field in a SqlInstanceNodeModel and forwarding getters and
 * setters to it. Each constructor sets the instance name, which also rebuilds the node string as
 * host:instance:database and passes it to the superclass. For tables it supplies per-column
 * display values, renderers and row comparison. For edits it marks the server instance collection
 * stale and hands add, change and delete requests to an OperationDelegate. For drag and drop it
 * exposes the model's info under its own DataFlavor.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class SqlInstanceNode extends BackupPolicyEndNode implements TransferableNode,
        LazyTableValue, PolicyTableRow, Cloneable
{
    /**
     * Holds all instance data; it changes only at construction or through setModel, which rejects
     * null.
     */
    private SqlInstanceNodeModel model_;
    /**
     * Key last built by setNodeString; setHost, setDatabase and setModel leave it unchanged, so it
     * picks up a new host or database only when the instance name is set again.
     */
    private String nodeString_;
    
    public static final String NODESTRING_KEY_SEPARATOR = ":";
    
    /**
     * Both sizes load the same image resource.
     */
    private static Image smallImage = SharedUtil.getImage(URL_Apps_Sql_Instances);
    private static Image largeImage = SharedUtil.getImage(URL_Apps_Sql_Instances);
    private static Icon smallIcon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * Drag-and-drop flavor whose representation class is TransferObject[] and whose MIME type is
     * specific to this node kind.
     */
    static DataFlavor instanceDataFlavor = new DataFlavor(
            TransferObject[].class, "application/vrts-bpmgmt-sqlInstanceNode");

    /**
     * One slot per column of the SQL instance list; the static block fills only slot 0, so
     * getTableCellRenderer returns null for the other columns.
     */
    private static final TableCellRenderer[] renderers = new TableCellRenderer[DefaultSqlInstanceListColumnModel.NUMBER_OF_COLUMNS];

    static 
    {
        renderers[0] = new PolicyTableCellRenderer() 
        {
            @Override
            public String getStringValue(Object tableCellValue) 
            {
                // Column 0 shows the instance name as the model holds it.
                return ((SqlInstanceNode) tableCellValue).getInstanceName();
            }

            @Override
            public int compare(Object o1, Object o2) 
            {
                // Sorting uses the class name collation key from BackupPolicyNode rather than the
                // displayed instance name.
                CollationKey key1 = ((BackupPolicyNode)o1).getClassNameCollationKey();
                CollationKey key2 = ((BackupPolicyNode)o2).getClassNameCollationKey();

                // A null key for the first row throws NullPointerException, which is caught so the
                // two rows compare as equal.
                try {
                    return key1.compareTo(key2);
                }
                catch (NullPointerException ex) {
                    return 0;
                }
            }
        };
        
    }

    /**
     * Builds a default model through the overridable factory, then names it; the node string takes
     * whatever host and database the fresh model reports.
     */
    public SqlInstanceNode(String header)
    {
        this.model_ = createSqlInstanceNodeModel();
        setInstanceName(header);
    }

    /**
     * Adopts the given model as is and rebuilds the node string from its name, host and database.
     */
    public SqlInstanceNode(SqlInstanceNodeModel model)
    {
        this.model_ = model;
        setInstanceName(this.model_.getInstanceName());
    }

    public SqlInstanceNode(SqlInstanceInfo info)
    {
        this.model_ = new SqlInstanceNodeInfoModel(info);
        setInstanceName(this.model_.getInstanceName());
    }

    /**
     * The header constructor calls this, so a subclass can override it to supply a different
     * model.
     */
    protected SqlInstanceNodeModel createSqlInstanceNodeModel()
    {
        return new SqlInstanceNodeInfoModel();
    }
    
    public SqlInstanceNodeModel getModel()
    {
        return this.model_;
    }

    public void setModel(SqlInstanceNodeModel model)
    {
        // Replacing the model does not rebuild the node string.
        if(model == null)
        {
            throw new NullPointerException("SqlInstanceNodeModel cannot be null.");
        }

        this.model_ = model;
    }

    public java.awt.Image getSmallImage()
    {
        return smallImage;
    }

    public java.awt.Image getLargeImage()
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

    public String getNodeString()
    {
        return nodeString_;
    }

    /**
     * The nodeString for SqlInstanceNode is composed by host,
     * instanceName and database name. 
     * @param hostName
     * @param instanceName
     * @param dbName
     */
    public void setNodeString(String hostName, String instanceName, String dbName)
    {
        // Example: host "srv1", instance "INST" and database "db1" give "srv1:INST:db1"; a null
        // part appears as the text "null" through string concatenation.
        nodeString_ = hostName + NODESTRING_KEY_SEPARATOR + instanceName + NODESTRING_KEY_SEPARATOR + dbName;
        super.setNodeString(nodeString_);
    }

    public String getInstanceName()
    {
        return this.model_.getInstanceName();
    }

    public void setInstanceName(String instanceName)
    {
        // The model is updated first, so the node string below pairs the new name with the model's
        // current host and database.
        this.model_.setInstanceName(instanceName);
        setNodeString(this.model_.getHost(), instanceName, this.model_.getDatabase());
    }

    public String getState()
    {
        return this.model_.getState();
    }
    
    /**
     * State is set as an int but read back as a String through getState.
     */
    public void setState(int state)
    {
        this.model_.setState(state);
    }

    public String getHost()
    {
        return this.model_.getHost();
    }

    public void setHost(String host)
    {
        this.model_.setHost(host);
    }

    public String getDatabase()
    {
        return this.model_.getDatabase();
    }

    public void setDatabase(String database)
    {
        this.model_.setDatabase(database);
    }
    
    public String getInstanceGroup()
    {
        return this.model_.getInstanceGroup();
    }

    public void setInstanceGroup(String instanceGroup)
    {
        this.model_.setInstanceGroup(instanceGroup);
    }
    
    public long getRegistered()
    {
        return this.model_.getRegistered();
    }

    public void setRegistered(long registered)
    {
        this.model_.setRegistered(registered);
    }
    
    public void addToParent(BackupPolicyParentNode parent) 
    {
        // Flags the parent's server instance collection as stale before this node is attached; if
        // the parent has none, the add still goes ahead.
        ServerInstanceCollection composite = parent.getServerInstancesCollection();
        if (composite != null)
        {
            composite.setStaleData(true);
        }
        super.addToParent(parent);
    }

    public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling) 
    {
        // Same stale marking as addToParent, for insertion ahead of a sibling.
        ServerInstanceCollection composite = parent.getServerInstancesCollection();
        if (composite != null) 
        {
            composite.setStaleData(true);
        }
        super.addToParentBefore(parent, sibling);
    }

    public void removeFromParent() 
    {
        // Looked up on this node before the superclass removal runs.
        ServerInstanceCollection composite = getServerInstancesCollection();
        if (composite != null) 
        {
            composite.setStaleData(true);
        }
        super.removeFromParent();
    }

    /**
     * Maps a column: 0 instance name, 1 database, 2 state, 3 host, 4 instance group, 5
     * registration date; any other index returns the node itself.
     */
    public Object getDisplayValueAt(int modelIndex) 
    {
        Object displayValue = null;
        switch (modelIndex) 
        {
            case 0:
                // submodel instance
                Object temp = getCollatableInstanceName();
                // Turns encoded spaces back into spaces, so "My%20Instance" displays as "My
                // Instance".
                displayValue = temp.toString().replaceAll("%20", " ");
                break;

            case 1:
                // submodel dbname
                displayValue = getCollatableDatabase();
                break;

            case 2:
                // submodel state
                displayValue = getCollatableState();
                break;

            case 3:
                // submodel host
                displayValue = getCollatableHost();
                break;
                
            case 4:
                // submodel instance group
                displayValue = getCollatableInstanceGroup();
                break;

            case 5:
                // submodel registered
                long lgValue = getRegistered();
                // A value of 0 or below leaves the cell empty; a positive value is read as
                // milliseconds since the epoch.
                displayValue = ( (lgValue <= 0L) ? null : new Date(lgValue) );
                break;

            default:
                displayValue = this;
                break;
        }
        return displayValue;
    }

    /**
     * Returns the input when it is non-null and BLANK_STRING for null, so the collatable getters
     * never wrap null.
     */
    private String getValidString(String inputValue) 
    {
        String retString = BLANK_STRING;
        if (((null != inputValue) && (inputValue.length() >= 0)))
            retString = inputValue;
        return retString;
    }

    public CollatableString getCollatableState() 
    {
        return new CollatableString(getValidString(getState()));
    }

    public CollatableString getCollatableHost() 
    {
        return new CollatableString(getValidString(getHost()));
    }

    public CollatableString getCollatableDatabase() 
    {
        // String.valueOf turns a null database into the text "null" before the null check, so that
        // case is not blanked.
        return new CollatableString(getValidString(String.valueOf(getDatabase())));
    }

    public CollatableString getCollatableInstanceName() 
    {
        return new CollatableString(getValidString(getInstanceName()));
    }

    public CollatableString getCollatableInstanceGroup()
    {
        return new CollatableString(getValidString((getInstanceGroup())));
    }

    public int compareTo(JTable table, Object otherObject, int columnIndex)
    {
        // Orders this row against the other with the renderer for the column; a columnIndex past
        // the array throws ArrayIndexOutOfBoundsException.
        return BackupPoliciesUtil.compareTableRowObjects(table, renderers[columnIndex], this, otherObject);
    }

    public String getRowLabel() 
    {
        return this.toString();
    }

    public TableCellRenderer getTableCellRenderer(
        JTable table, boolean isSelected, boolean hasFocus, int row, int col)
    {
        return renderers[col];
    }    

    public void addNewChild(
        vrts.nbu.admin.policymgmt.common.node.OperationDelegate opDelegate, BackupPoliciesView view)
    {
        try 
        {
            // The parent must be a SqlInstanceCollection; otherwise the cast fails, an error is
            // logged and no child is added.
            opDelegate.addNewChildNode(
                (SqlInstanceCollection) getParent(), view);
        }
        catch (ClassCastException e) 
        {
            errorPrintln("addNewChild(): exception casting parent of InstanceNode to InstanceCollection, this node = " + this);
        }
    }

    public void change(
        vrts.nbu.admin.policymgmt.common.node.OperationDelegate opDelegate, BackupPoliciesView view) 
    {

        opDelegate.changeNode(this, view);
    }

    public void delete(
        vrts.nbu.admin.policymgmt.common.node.OperationDelegate opDelegate,
        BackupPolicyNode[] nodes, BackupPoliciesView view) 
    {
        // Every selected node must be a SqlInstanceNode for the typed copy to succeed.
        opDelegate.deleteNode(castNodeArray(nodes), view);
    }

    public void changeProperties(
        vrts.nbu.admin.policymgmt.common.node.OperationDelegate opDelegate, BackupPoliciesView view) 
    {
        opDelegate.changeNodeProperties(this, view);
    }

    public static SqlInstanceNode[] castNodeArray(BackupPolicyNode[] nodes) 
    {
        SqlInstanceNode[] instanceNodes = new SqlInstanceNode[nodes.length];
        // System.arraycopy checks each element and throws ArrayStoreException at the first one
        // that is not a SqlInstanceNode.
        System.arraycopy(nodes, 0, instanceNodes, 0, nodes.length);
        return instanceNodes;
    }

    /* TransferableNode method */

    public DataFlavor[] getDataFlavors() 
    {
        return new DataFlavor[] { instanceDataFlavor };
    }

    public TransferObject getTransferObject()
    {
        // Drag and drop carries the model's info object, not the node.
        return this.model_.getInfo();
    }
    
    public Object clone()
    {
        // The new node is built on the cloned model, so its instance name and node string come
        // from that copy.
        SqlInstanceNodeModel newModel = (SqlInstanceNodeModel) this.model_.clone();

        SqlInstanceNode newClient = new SqlInstanceNode(newModel);
        newClient.setModel(newModel);

        return newClient;
    }

    /**
     * Substitute for null strings in the collatable getters.
     */
    public static final String BLANK_STRING = "";
}

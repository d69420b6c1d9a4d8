/*
 * Represents one SQL Server availability group as both a tree node and a table row in the backup
 * policy view. All group data lives in a SqlAvailabilityGrpNodeModel, and the group accessors here
 * forward to it. Setting the group name also rebuilds the colon-joined node string that is passed
 * to the base class. Table display goes through getDisplayValueAt and the static renderer array.
 * Attaching or detaching marks the availability group collection stale, and edit operations are
 * handed to an OperationDelegate.
 */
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

public class SqlAvailabilityGrpNode extends BackupPolicyEndNode implements TransferableNode, LazyTableValue, PolicyTableRow, Cloneable {

	/**
	 * setModel rejects null, and each constructor fills this before calling
	 * setAvailabilityGrpName, which reads it.
	 */
	private SqlAvailabilityGrpNodeModel model_;
	/**
	 * Local copy of the string last sent to the base class by setNodeString; getNodeString returns
	 * it.
	 */
	private String nodeString_;
	/**
	 * Joins the three node string parts, so the parts a, b and c become a:b:c.
	 */
	public static final String NODESTRING_KEY_SEPARATOR = ":";

	// the images and icons for this guy
	private static Image smallImage = SharedUtil.getImage(URL_Apps_Sql_Instances);
	private static Image largeImage = SharedUtil.getImage(URL_Apps_Sql_Instances);

	private static Icon smallIcon = new ImageIcon(smallImage);
	private static Icon largeIcon = new ImageIcon(largeImage);

	// data flavor for this guy
	static DataFlavor instanceDataFlavor = new DataFlavor(TransferObject[].class,
			"application/vrts-bpmgmt-sqlAvailabilityGrpNode");

	// For compare and to store renderer for various columns
	private final static TableCellRenderer renderers[] = new TableCellRenderer[DefaultSqlAvailabilityGrpColumnModel.NUMBER_OF_COLUMNS];
	static {
		// Column 0 displays the availability group name but sorts by the class-name collation key
		// of BackupPolicyNode.
		renderers[0] = new PolicyTableCellRenderer() {

			/**
			 * returns string value of table cell object
			 *
			 * @param tableCellValue
			 * @return String value of table cell object
			 */
			public String getStringValue(Object tableCellValue) {
				return ((SqlAvailabilityGrpNode) tableCellValue).getAvailabilityGrpName();
			}

			public int compare(Object o1, Object o2) {
				CollationKey key1 = ((BackupPolicyNode) o1).getClassNameCollationKey();
				CollationKey key2 = ((BackupPolicyNode) o2).getClassNameCollationKey();
				try {
					return key1.compareTo(key2);

				} catch (NullPointerException ex) {
					return 0;
				}
			}

		};
	}

	/**
	 * Use this constructor when adding a new instance.
	 * 
	 * @param agName : row value for first column of Sql Tab table(Availability Grp)
	 */
	public SqlAvailabilityGrpNode(String agName) {
		// The default model must exist first because setAvailabilityGrpName writes through model_.
		model_ = createSqlAvailabilityGrpNodeModel();
		setAvailabilityGrpName(agName);
	}

	/**
	 * Wraps an existing model and rebuilds the node string from the model's current values.
	 */
	public SqlAvailabilityGrpNode(SqlAvailabilityGrpNodeModel model) {
		model_ = model;
		// you never know what kind of flakey stuff happened
		// to alter the node string
		setAvailabilityGrpName(model_.getAvailabilityGroupName());
	}

	public SqlAvailabilityGrpNode(SqlAvailabilityGroupInfo info) {
		// Wraps the given info in an info-backed model, which substitutes a new empty info when
		// info is null.
		model_ = new SqlAvailabilityGrpNodeInfoModel(info);
		// you never know what kind of flakey stuff happened
		// to alter the node string
		setAvailabilityGrpName(model_.getAvailabilityGroupName());
	}

	/**
	 * Subclasses can override this to supply another default model. It runs from the name-only
	 * constructor, before any subclass field initializers.
	 */
	protected SqlAvailabilityGrpNodeModel createSqlAvailabilityGrpNodeModel() {
		return new SqlAvailabilityGrpNodeInfoModel();
	}

	public SqlAvailabilityGrpNodeModel getModel() {
		return model_;
	}

	/**
	 * Only swaps the model; the node string keeps the old values until setAvailabilityGrpName runs
	 * again.
	 */
	public void setModel(SqlAvailabilityGrpNodeModel model) {
		if (model == null) {
			throw new NullPointerException("SqlAvailabilityGrpNodeModel cannot be null.");
		}

		model_ = model;
	}

	public Image getSmallImage() {
		return smallImage;
	}

	public Image getLargeImage() {
		return largeImage;
	}

	public Icon getSmallIcon() {
		return smallIcon;
	}

	public Icon getLargeIcon() {
		return largeIcon;
	}

	@Override
	public String getNodeString() {
		return nodeString_;
	}

	public void setNodeString(String agName, String clusterName, String dbName) {

		// String concatenation renders null parts as the text null. For example, the parts ag1, c1
		// and d1 give ag1:c1:d1, and this is stored both locally and in the base class.
		nodeString_ = agName + NODESTRING_KEY_SEPARATOR + clusterName + NODESTRING_KEY_SEPARATOR + dbName;
		super.setNodeString(nodeString_);
	}

	public String getAvailabilityGrpName() {
		return model_.getAvailabilityGroupName();
	}

	public void setAvailabilityGrpName(String agName) {
		model_.setAvailabilityGroupName(agName);
		// The cluster is passed as the first argument and the name as the second. So cluster c1,
		// name ag1 and database d1 give c1:ag1:d1. Setting the cluster or database alone does not
		// rebuild the string.
		setNodeString(model_.getClusterName(), agName, model_.getDatabase());
	}

	public String getClusterName() {
		return model_.getClusterName();
	}

	public void setClusterName(String cl) {
		model_.setClusterName(cl);
	}

	public String getAgId() {
		return model_.getAgId();
	}

	public void setAgId(String id) {
		model_.setAgId(id);
	}

	public String getInstanceName() {
		return model_.getInstanceName();
	}

	public void setInstanceName(String in) {
		model_.setInstanceName(in);
	}

	public String getHostName() {
		return model_.getHostName();
	}

	public void setHostName(String in) {
		model_.setHostName(in);
	}

	public String getDatabase() {
		return model_.getDatabase();
	}

	public void setDatabase(String database) {
		model_.setDatabase(database);
	}

	public String getPrimaryReplica() {
		return model_.getPrimaryReplica();
	}

	public void setPrimaryReplica(String rep) {
		model_.setPrimaryReplica(rep);
	}

	public void addToParent(BackupPolicyParentNode parent) {
		// The parent's collection is marked stale before linking, and nothing is marked when the
		// parent has none.
		ServerAvailabilityGrpCollection composite = parent.getServerAvailabilityGrpCollection();
		if (composite != null) {
			composite.setStaleData(true);
		}
		super.addToParent(parent);
	}

	public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling) {
		ServerAvailabilityGrpCollection composite = parent.getServerAvailabilityGrpCollection();
		if (composite != null) {
			composite.setStaleData(true);
		}
		super.addToParentBefore(parent, sibling);
	}

	public void removeFromParent() {
		// The lookup goes through this node itself and runs before the super call detaches it.
		ServerAvailabilityGrpCollection composite = getServerAvailabilityGrpCollection();
		if (composite != null) {
			composite.setStaleData(true);
		}
		super.removeFromParent();
	}

	/**
	 * to get the values for various columns based on the model index passed
	 */
	public Object getDisplayValueAt(int modelIndex) {
		Object displayValue;
		// Column 0 yields a plain String with every %20 turned into a space, so Sales%20AG shows
		// as Sales AG. Columns 1 to 3 yield CollatableString values for database, AG id and
		// cluster. Any other index returns the node itself.
		switch (modelIndex) {
		case 0:
			Object temp = getCollatableAvailabilityGrpName();
			String newTemp = temp.toString();
			newTemp = newTemp.replaceAll("%20", " ");
			displayValue = newTemp;
			break;
		case 1:
			displayValue = getCollatableDatabase();
			break;
		case 2:
			displayValue = getCollatableAgId();
			break;
		case 3:
			displayValue = (Object) getCollatableCluster();
			break;
		default:
			displayValue = (Object) this;
		}
		return displayValue;
	}

	public static final String BLANK_STRING = "";

	/**
	 * Maps null to BLANK_STRING and returns any other value unchanged, so the CollatableString
	 * getters never wrap null.
	 */
	private String getValidString(String inputValue) {
		String retString = SqlAvailabilityGrpNode.BLANK_STRING;
		if ((null != inputValue) && (inputValue.length() >= 0)) {
			retString = inputValue;
		}
		return retString;
	}

	public CollatableString getCollatableAgId() {
		return new CollatableString(getValidString((String) getAgId()));
	}

	public CollatableString getCollatableCluster() {
		return new CollatableString(getValidString((String) getClusterName()));
	}

	public CollatableString getCollatableInstance() {
		return new CollatableString(getValidString((String) getInstanceName()));
	}

	public CollatableString getCollatableHost() {
		return new CollatableString(getValidString((String) getHostName()));
	}

	public CollatableString getCollatableDatabase() {
		return new CollatableString(getValidString(String.valueOf(getDatabase())));
	}

	public CollatableString getCollatableAvailabilityGrpName() {
		return new CollatableString(getValidString((String) getAvailabilityGrpName()));
	}

	public int compareTo(JTable table, Object otherObject, int columnIndex) {
		// Delegates to the shared row comparison using this column's renderer. A columnIndex
		// outside the renderer array throws ArrayIndexOutOfBoundsException.
		return BackupPoliciesUtil.compareTableRowObjects(table, renderers[columnIndex], this, otherObject);

	}

	public String getRowLabel() {
		return toString();
	}

	public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
		return renderers[col];
	}

	public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
		// inner try/catch will only bomb if programmers are
		// not observing the contract between parent and child
		// for tree nodes
		try {
			// The parent must be a SqlAvailabilityGrpCollection. With any other parent the cast
			// fails, the error is logged and nothing is added.
			opDelegate.addNewChildNode((SqlAvailabilityGrpCollection) getParent(), view);
		} catch (ClassCastException e) {
			errorPrintln("addNewChild(): exception casting parent of AvailabilityGrpNode to AvailabilityGrpCollection, this node = " + this);
		}

	}

	public void change(OperationDelegate opDelegate, BackupPoliciesView view) {
		opDelegate.changeNode(this, view);
	}

	public void delete(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
		opDelegate.deleteNode(castNodeArray(nodes), view);
	}

	public void changeProperties(OperationDelegate opDelegate, BackupPoliciesView view) {
		opDelegate.changeNodeProperties(this, view);
	}

	public static SqlAvailabilityGrpNode[] castNodeArray(BackupPolicyNode[] nodes) {
		SqlAvailabilityGrpNode[] instanceNodes = new SqlAvailabilityGrpNode[nodes.length];
		// do like this to catch the potential ArrayStoreException
		System.arraycopy(nodes, 0, instanceNodes, 0, nodes.length);
		return instanceNodes;
	}

	// methods to satisfy transferNode interface.
	public DataFlavor[] getDataFlavors() {
		return new DataFlavor[] { instanceDataFlavor };
	}

	public TransferObject getTransferObject() {
		// The model's info object serves as the drag-and-drop payload.
		return model_.getInfo();
	}

	public Object clone() {
		// The model is copied first so the new node shares no model with this one. Building the
		// node from the copy also rebuilds its node string.
		SqlAvailabilityGrpNodeModel newModel = (SqlAvailabilityGrpNodeModel) model_.clone();
		SqlAvailabilityGrpNode newClient = new SqlAvailabilityGrpNode(newModel);

		// new client may hold an old model if ctor messed it up when
		// asked to dup a model that hasn't updated its node string etc.
		// so we always update
		newClient.setModel(newModel);
		return newClient;
	}
}

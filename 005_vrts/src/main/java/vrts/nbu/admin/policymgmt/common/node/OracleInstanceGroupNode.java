/*
 * Models one Oracle instance group as a leaf of the policy tree and as a row of the instance group
 * table. Its name and data live in `model_`, which every constructor sets up before writing the
 * name. One static renderer per column shows the node as its group name and sorts nodes by their
 * class-name collation key; `compareTo` and `getTableCellRenderer` pick the renderer by column
 * index. Adding the node to a parent or removing it marks any `ServerInstanceGroupCollection`
 * stale before the superclass changes the tree. User actions are forwarded to the
 * `OperationDelegate`, and for drag and drop the node exports its model's info under
 * `instanceDataFlavor`.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class OracleInstanceGroupNode extends BackupPolicyEndNode
						implements TransferableNode, LazyTableValue, PolicyTableRow {

    /**
     * Always set by the constructors, and `setModel` rejects null, so the name methods can
     * dereference it without a check.
     */
    private OracleInstanceGroupNodeModel model_;

    private static Image smallImage = SharedUtil.getImage(URL_Oracle_Group);
    private static Image largeImage = SharedUtil.getImage(URL_Oracle_Group);
    private static Icon smallIcon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
	private static Icon disabledIcon = createDisabledIcon(smallImage);
    /**
     A data flavor that represents an instance group.  This is used for DnD transfers.
    */
	static	DataFlavor	instanceDataFlavor	= new	DataFlavor(TransferObject[].class,"application/vrts-bpmgmt-oracleInstanceGroupNode");

	/**
	 * Sized by the column model's `NUMBER_OF_COLUMNS`; a column index at or beyond that makes
	 * `compareTo` or `getTableCellRenderer` throw.
	 */
	private static final TableCellRenderer[] renderers = new TableCellRenderer[ DefaultOracleInstanceGroupListColumnModel.NUMBER_OF_COLUMNS ];
	
	static
	{
		// Every column gets an identical renderer, so display text and sort order are the group
		// name whichever column is used.
		for ( int i = 0; i < renderers.length; i++ )
			renderers[i] = new PolicyTableCellRenderer() {

				public String getStringValue(Object tableCellValue) {
					// The value must be the node itself, which is what `getDisplayValueAt` returns
					// for every column except 0.
					return ((OracleInstanceGroupNode) tableCellValue).getGroupName();
				}

				/**
				 * sorts list of policy groups, use collation keys to compare.
				 */
				public int compare(Object o1, Object o2) {
					
					// Sort by Class Name (Instance Group Name)
				    CollationKey key1 =
						((BackupPolicyNode)o1).getClassNameCollationKey();
				    CollationKey key2 =
						((BackupPolicyNode)o2).getClassNameCollationKey();
				    // A null collation key makes the two nodes compare as equal instead of failing
				    // the sort.
				    try {
						return key1.compareTo(key2);
				    } catch (NullPointerException ex) {
						return 0;
				    }
				}
			};
	}

    public OracleInstanceGroupNode(String groupName) {
		// The model has to exist first because `setGroupName` writes into it.
		this.model_ = createOracleInstanceNodeModel();
		this.setGroupName(groupName);
    }

	public String getNodeString() {
		return getGroupName();
	}

    public OracleInstanceGroupNode(OracleInstanceGroupNodeModel model) {

		// A null model is replaced with a default one; the name is then read back from the model
		// and stored again.
		if (model == null){
			this.model_ = createOracleInstanceNodeModel();
		} else {
			model_ = model;
		}
		this.setGroupName(model_.getGroupName());
    }

	
	public OracleInstanceGroupNode(OracleInstanceGroupsInfo info) {
        // Wraps the info object in an info model, so `getTransferObject` later returns that same
        // info.
        model_ = new OracleInstanceGroupNodeInfoModel(info);
		this.setGroupName(model_.getGroupName());
    }


	
	/**
	 * Called from the constructors, so an override runs before any subclass fields are set.
	 */
	protected OracleInstanceGroupNodeModel createOracleInstanceNodeModel() {
		return new OracleInstanceGroupNodeInfoModel();
    }

    public OracleInstanceGroupNodeModel getModel() {
		return (model_);
    }

    public void setModel(OracleInstanceGroupNodeModel model) {
		if (model == null){
			throw new NullPointerException("OracleInstanceGroupNodeModel cannot be null.");
		}
		model_ = model;
    }

    public Image getSmallImage(){ return smallImage; }
    public Image getLargeImage(){ return largeImage; }
    public Icon getSmallIcon(){ return smallIcon; }
    public Icon getLargeIcon(){ return largeIcon; }
    public String toString(){
	return getNodeString();
    }

    /**
     * Return the name of the instance group.
     *
     * @return the name of the instance group.
     */
	public String getGroupName() {
		return model_.getGroupName();
	}

    public void setGroupName(String grpName){
    	model_.setGroupName(grpName);

    }

    /**
       called to update the ServerInstanceGroupCollection (if it exists) when the InstanceGroup node
       is added to its parent.
    */
    public void addToParent(BackupPolicyParentNode parent) {
		// Marks the server collection stale before the superclass adds this node.
		ServerInstanceGroupCollection composite = parent.getServerInstanceGroupsCollection();
		if (composite != null) {
	    	composite.setStaleData(true);
		}
		super.addToParent(parent);
    }

    /**
       called to update the ServerInstanceGroupCollection (if it exists) when the InstanceGroup node
       is added to its parent.
    */
    public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling) {
		ServerInstanceGroupCollection composite = parent.getServerInstanceGroupsCollection();
		if (composite != null) {
	    	composite.setStaleData(true);
		}
		super.addToParentBefore(parent, sibling);
    }

    public void removeFromParent() {
	// Looked up through this node before `super.removeFromParent` runs.
	ServerInstanceGroupCollection composite = getServerInstanceGroupsCollection();
	if (composite != null) {
	    composite.setStaleData(true);
	}
	super.removeFromParent();
    }

    public Object getDisplayValueAt(int modelIndex) {
	    
		Object	displayValue;
		switch( modelIndex )
		{
			// Column 0 shows the group name with each "%20" turned into a space, so "prod%20db"
			// displays as "prod db".
			case 0:	Object temp= getCollatableInstanceGroup();
					displayValue = temp.toString().replaceAll("%20", " ");
					break;

			default:
					displayValue = this;
		}
	    
		
	
	return displayValue;
    }

	public CollatableString getCollatableInstanceGroup() { return new CollatableString(getGroupName()); }
	
	public int compareTo(JTable table, Object otherObject, int columnIndex) {
		// Sorting goes through the renderer for the column, so every column sorts by class-name
		// collation key.
		return BackupPoliciesUtil.compareTableRowObjects(table, renderers[columnIndex], this, otherObject);
    }
	
	public String getRowLabel() {
		return toString();
	}

	public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int col ) {
	// Only `col` is used; the table and flags are ignored, which is why the collection can pass a
	// null table.
	return renderers[ col ];
    }
	
	public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
		try {
	    	// A parent that is not an `OracleInstanceGroupCollection` is logged as an error
	    	// instead of thrown.
	    	opDelegate.addNewChildNode((OracleInstanceGroupCollection) getParent(), view);
		}
		catch (ClassCastException e) {
	    	errorPrintln("addNewChild(): exception casting parent of InstanceGroupNode to OracleInstanceGroupCollection, this node = " + this);
		}
    }

	/**
	 * Forwards the preview to the delegate; a `ClassCastException` is logged rather than
	 * propagated.
	 */
	public	void	previewInstance(OperationDelegate opDelegate, BackupPoliciesView view)
	{
		try {
	    	opDelegate.previewInstance(this, view);
		}
		catch (ClassCastException e) {
	    	errorPrintln("addNewChild(): exception casting parent of InstanceGroupNode to OracleInstanceGroupCollection, this node = " + this);
		}
    }
	public void change(OperationDelegate opDelegate, BackupPoliciesView view) {
	opDelegate.changeNode(this, view);
    }

    public void delete(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
	// Acts on the whole selected node array, not just this node.
	opDelegate.deleteNode(castNodeArray(nodes), view);
    }

    public void changeProperties(OperationDelegate opDelegate, BackupPoliciesView view) {
	opDelegate.changeNodeProperties(this, view);
    }

    public static OracleInstanceGroupNode[] castNodeArray(BackupPolicyNode[] nodes) {
	// A null input throws `NullPointerException`; an element that is not an
	// `OracleInstanceGroupNode` makes `System.arraycopy` throw `ArrayStoreException`.
	OracleInstanceGroupNode[] instanceNodes = new OracleInstanceGroupNode[nodes.length];
	System.arraycopy(nodes, 0, instanceNodes, 0, nodes.length);
	return instanceNodes;
    }
	
	public	DataFlavor[]	getDataFlavors()
	{
			return new DataFlavor[] { instanceDataFlavor };

	}
	public TransferObject getTransferObject()
	{
		// The collection's paste retypes these objects to `OracleInstanceGroupsInfo`, so the
		// model's info must be of that type to be pasted.
		return model_.getInfo();
	}
	protected Object clone() {
    	// The copy gets its own cloned model; the constructor copies the name from it, and
    	// `setModel` then assigns the same model again.
    	OracleInstanceGroupNodeModel newModel = (OracleInstanceGroupNodeModel) model_.clone();
    	OracleInstanceGroupNode newGrpNode = new OracleInstanceGroupNode(newModel);
    	newGrpNode.setModel(newModel);

    	return newGrpNode;
    }
}

/*
 * Presents the Oracle instance group nodes held as children of this tree node as a policy table, a
 * copyable text table and a paste target. The row methods (`getSize`, `getRow`, `contains`) read
 * the child vector directly and treat a null vector as empty, while `getInstanceGroupNames` and
 * `getSelectedGroups` walk `getChildren()`. The transferable built by `getChildListTransferable`
 * is created once per collection and reads the same child vector. Pasted data arrives as
 * `TransferObject` values, is retyped to `OracleInstanceGroupsInfo`, and is handed with this
 * collection to the `OperationDelegate`.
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
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.utilities.SharedUtil;

public class OracleInstanceGroupCollection extends BackupPolicyTabPanelNode
	implements DetailPanelTableSelector, PolicyTableRowCollection {
    
    /**
     * Fixed tree header text passed to the superclass constructor as this node's name.
     */
    private static final String nodeName = TREE_HEADER_INSTANCE_GROUPS;
    public static Image smallImage = SharedUtil.getImage(LocalizedConstants.URL_Create_Group_Instances);
    static Image largeImage = SharedUtil.getImage(LocalizedConstants.URL_Create_Group_Instances);
    static Icon icon = new ImageIcon(smallImage);
    static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * Built on the first `getDisabledIcon` call and shared by every collection afterwards.
     */
    private static Icon disabledIcon = null;
    
    /**
     * Created on demand by `getChildListTransferable` and then reused for this collection.
     */
    private Transferable	instanceGroupListTransferable;
    /**
     * Static and shared by all collections; supplies the column count, the headers and the
     * view-to-model column mapping for the copied table.
     */
    private static DefaultOracleInstanceGroupListColumnModel	transferableGroupColumnModel
    		= new DefaultOracleInstanceGroupListColumnModel();


    /**
     * Creates an OracleInstanceGroupCollection object.
     */
    public OracleInstanceGroupCollection() {
	super(nodeName);
    }
    /**
     * get a string array of all the instance group names in this instance group
     * collection.
     * @return names of instance groups in this node collection.
    */
    public String[] getInstanceGroupNames() {
	// Starting with an empty array means a collection without children returns length zero, not
	// null.
	String[] names = new String[0];
	Vector v = new Vector();
	BackupPolicyNode[] children = getChildren();
	// Each name is the child's `toString()`, which for an `OracleInstanceGroupNode` is its group
	// name.
	for (int i=0; i<children.length; i++) {
	    v.addElement(children[i].toString());
	}
	if (v.size() > 0) {
	    // if there are more than 0 instancegroups in this collection
	    names = new String[v.size()];
	    v.copyInto(names);
	}
	return names;
    }

    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
	opDelegate.addNewChildNode(this, view);
    }

    public int getSize() {
	int size = 0;
	// `getChildVectorRef` can return null; that case reports zero rows, the same as an empty
	// vector.
	Vector childVector = getChildVectorRef();
	if (childVector != null) {
	    size = childVector.size();
	}
	return size;
    }
    
    public PolicyTableRow getRow(int row) {
	PolicyTableRow tableRow = null;
	Vector childVector = getChildVectorRef();
	if (childVector != null) {
	    // A row outside 0 to `size-1` makes `elementAt` throw, and every child must be a
	    // `PolicyTableRow` or the cast fails.
	    tableRow = (PolicyTableRow) childVector.elementAt(row);
	}
	return tableRow;
    }
    
    public ArrayList<OracleInstanceGroupsInfo> getSelectedGroups(){
    	ArrayList<OracleInstanceGroupsInfo> v = new ArrayList<OracleInstanceGroupsInfo>();
    	BackupPolicyNode[] children = this.getChildren();
    	OracleInstanceGroupNode tempOraNode=null;
    	for (int i=0; i<children.length; i++) {
    		tempOraNode=null;
    	    // Children of any other type are skipped, so the list holds the info of each instance
    	    // group child in child order.
    	    if(children[i] instanceof OracleInstanceGroupNode)
	    			tempOraNode=(OracleInstanceGroupNode)children[i];
    	    
    	    if (tempOraNode!=null) {
    	    // The model must be an `OracleInstanceGroupNodeInfoModel`; any other model type makes
    	    // this cast throw `ClassCastException`.
    	    v.add(((OracleInstanceGroupNodeInfoModel)tempOraNode.getModel()).getInfo());
    		}
    	}
    	v.trimToSize();
    	return v;
    	
    }
    public boolean contains(PolicyTableRow tableRow) {
	boolean contains = false;
	Vector childVector = getChildVectorRef();
		if (childVector != null) {
			// Matching uses `Vector.contains`, so it goes by the row's `equals` method; a null
			// child vector gives false.
			contains = childVector.contains(tableRow);
		}
	return contains;
    }

    public String getTableTitle(int elementTotal, int elementSelected) {
	// The format arguments go in the order total count, class name, selected count.
	return format(INSTANCE_GROUPS_TABLE_TITLE,
		      new Object[]{
			  new Integer(elementTotal),
			  getClassName(),
			  new Integer(elementSelected)});
    }

    public boolean isMultipleSelectionAllowed() {
	return true;
    }
    
    public PolicyTableKey getPolicyTableToShow() {
	return PolicyTableKey.ORACLE_INSTANCE_GROUPS_TABLE;
    }

    public int getTabType() {
	return 4;
    }
    
    public Image getSmallImage() { return smallImage; }
    public Image getLargeImage() { return largeImage; }
    public Icon getSmallIcon() { return icon; }
    public Icon getLargeIcon() { return largeIcon; }
	

	static Icon getDisabledIcon()
	{
		// Built from `smallImage` on the first call and reused afterwards.
		if ( disabledIcon == null )
			disabledIcon =  createDisabledIcon(smallImage);

		return disabledIcon;
	}
	
	Transferable getChildListTransferable()
	{
		if ( instanceGroupListTransferable == null )
			instanceGroupListTransferable = new InstanceListTransferable();

		return instanceGroupListTransferable;
	}

	/**
	 * Lays the child list out as rows and columns of strings for a data transfer, one row per
	 * child group node.
	 */
	class InstanceListTransferable extends AbstractTableTransferable {

		Vector	instances;
		
		public	String	getTitle()
		{
			return	SharedUtil.format(
				vrts.shared.LocalizedConstants.FMT_Label,
				LocalizedString.TREE_HEADER_INSTANCE_GROUPS
			);
		}
		
		public int	getColumnCount() { return transferableGroupColumnModel.getNumberOfColumns();}

		public	String	getColumnName(int columnIndex)
		{
			return	transferableGroupColumnModel.getColumnHeader(columnIndex);
		}

		public int	getRowCount()
		{
			int	insNumber	= 0;
			// Refreshes `instances` from the live child vector; `getStringValueAt` reads this
			// field, so `getRowCount` has to run first or `instances` is still null.
			instances = OracleInstanceGroupCollection.this.getChildVectorRef();
			if ( instances != null )
				insNumber =	instances.size();

			return	insNumber;
		}

		public	String	getStringValueAt( int rowIndex, int columnIndex )
		{
			// Columns arrive in view order and are mapped to model order before asking the node
			// for its value.
			int	modelIndex	= transferableGroupColumnModel.convertViewIndexToModel(columnIndex);
			Object	field	= ((OracleInstanceGroupNode)instances.elementAt(rowIndex)).getDisplayValueAt( modelIndex );
			if ( field instanceof LazyTableValue )
			{
				// The renderer is looked up with a null table and no selection or focus, because
				// only its string conversion is used here.
				TableCellRenderer	tcr = ((LazyTableValue)field).getTableCellRenderer( null, false, false, rowIndex, modelIndex );
				if ( tcr instanceof PolicyTableCellRenderer )
					return ((PolicyTableCellRenderer)tcr).getStringValue( field );
			}
			// For model column 0 the node already returns the name as a String, so `toString()`
			// gives the text directly.
			return	field.toString();
		}
		
		public	int[]	getSelectedRows()
		{
			// Reports no selected rows for the copied table.
			return	null;
		}
	}
	
	public DataFlavor[] getSupportedDataFlavorsForImport() {
		// Only nodes carrying the instance group flavor can be pasted into this collection.
		return	new DataFlavor[] { OracleInstanceGroupNode.instanceDataFlavor };
    }
	
	
	public boolean[] importTransferable(OperationDelegate opDelegate, 
			BackupPoliciesView view, final TransferObject[] importData) {
		// `Arrays.copyOf` retypes the array; an element that is not an `OracleInstanceGroupsInfo`
		// makes it throw `ArrayStoreException` before the delegate is called.
		return opDelegate.processPasteInstanceGroupNodes(this, Arrays.copyOf(importData,
				importData.length, OracleInstanceGroupsInfo[].class), view);
	}
	
    
}

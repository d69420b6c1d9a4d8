package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeModel;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.SharedUtil;

/**
 * Represents an instance of the policy node.  A policy can
 * contain a set of attributes, clients, instances, etc.  This
 * class should have methods for setting and getting all of these.
 */
public class ClassNode extends BackupPolicyParentNode
		implements PolicyTableRow, DetailPanelTableSelector,
				PolicyTableRowCollection
{


	//
	// Compose the static instance of this image...
	//
	private static Image smallImage;
	/**
	 * A policy node. Its detail children (attributes, schedules, clients, files, instances and so
	 * on) are found by type. In tables, the attributes node stands in for the policy.
	 */
	private static Image largeImage;
	private static Image smallDisabledImage;
	private static Image largeDisabledImage;
	static
	{
		smallImage = SharedUtil.getImage( URL_Gs_Class );
		largeImage = SharedUtil.getImage( URL_Gl_Class );
		smallDisabledImage = SharedUtil.getImage( URL_Gs_Disabled_Policy_Icon );
		largeDisabledImage = SharedUtil.getImage( URL_Gs_Disabled_Policy_Icon_large );
	}

	/**
	 * Static fields initialize in source order, so the static block above must load the images
	 * before these ImageIcons are built from them.
	 */
	private static Icon icon = new ImageIcon( smallImage );
	private static Icon largeIcon = new ImageIcon( largeImage );
	private static Icon disabledSmallIcon = new ImageIcon( smallDisabledImage );
	private static Icon disabledLargeIcon = new ImageIcon( smallDisabledImage );

	/**
	 * This model object provides access to policy attributes
	 * from the remote server.
	 */
	private ClassNodeModel model_;

	/**
	 * This instance enables or disables a display box that lets the user know
	 * that incremental schedule might not be supported for hypervisor based hosts.
	 */

	private boolean showIncrScheduleWarningForHypervisor = true;
	/**
	 * Basic constructor is intended to be used with String objects.
	 * If one is not provided, one will be constructed.
	 * @param policyName	The name of the policy we're representing,
	 *                     or null.
	 */
	public ClassNode( String policyName )
	{
		super( policyName );
		// model_ must exist before setPolicyName(), which writes the name into it.
		model_ = createClassNodeModel();
		setPolicyName( policyName );

		//
		// New in-place editing for a tree requires that double clicking is
		// used to bring up the in-place editor.  This no-longer means an
		// expand operation, which had been prior behavior.  Now expanding
		// will depend on selecting the node in the tree and hitting '+'
		// follwed by '*' is available.
		//
		setExpandOnDoubleClick( false );
	}

	/**
	 * ClassNodeModel constructor is intended to be used when
	 * reading the policy from stream or doing a copy().
	 * @param model		This will generally come from a file.  Normally
	 *     this would be a @link{PolicyInfo} object.
	 */
	public ClassNode( ClassNodeModel model )
	{
		// The node string starts empty and is then replaced by the model's policy name.
		super( "" );
		// A null model gets a fresh default one instead, so model_ is never null after
		// construction.
		if( model == null )
			model_ = createClassNodeModel();
		else
			model_ = model;
		setPolicyName( model_.getPolicyName() );
	}

	/**
	 * PolicyInfo constructor wraps the policy information in a
	 * @link{ClassNodeInfoModel}.
	 * @param model		The policy information to represent.
	 */
	public ClassNode( PolicyInfo model )
	{
		super( "" );
		model_ = new ClassNodeInfoModel( model );
		setPolicyName( model_.getPolicyName() );
	}

	/**
	 * Creates a new @link{ClassNodeInfoModel}.<br>
	 * This is needed in case someone else wishes to provide a
	 * default ClassNodeModel instance.
	 * @return		A non-null ClassNodeModel.
	 */
	protected ClassNodeModel createClassNodeModel()
	{
		// This is called from the constructor. An override runs before the subclass's own fields
		// are initialized.
		return new ClassNodeInfoModel();
	}

	/**
	 * Returns the model instance used by this node.
	 */
	public ClassNodeModel getModel()
	{
		return model_;
	}

	/**
	 * Attempts to assign the @link{ClassNodeModel} instance.
	 * @param model		The model to use for this instance.
	 * @exception NullPointerException
	 *     Assigning a null model is not allowed.  Some of the
	 *     relationship code may break if this occurred.
	 */
	public void setModel( ClassNodeModel model )
	{
		// The model_ reference is assumed non-null everywhere, for example in getPolicyName(), so
		// null is refused here.
		if( model == null )
			throw new NullPointerException(
					"ClassNodeModel cannot be null" );
		model_ = model;
	}

	/**
	 * The ClassNode doesn't really have much of a display tree that
	 * it wants to use for display in the table form.  So this proxy
	 * node provides the attributes node for display instead.
	 *
	 * Alternatively, this may also be used for the
	 * @link{PolicyTableRowCollection} interface, which requires
	 * that the source tree nodes belonging to that collection
	 * be convertible to @link{PolicyTableRow} objects.
	 *
	 * @param opKey		NOT USED.  Intended to provide synchronization
	 *     key.
	 */
	public BackupPolicyNode getDisplayProxyNode( OperationKey opKey )
	{
		return getAttributes();
	}

	/**
	 * Should return an icon image representing the policy.
	 */
	public Image getSmallImage()
	{
		// isEnabled() is false when there is no attributes node. A policy still being populated
		// shows the disabled image.
		if( this.isEnabled() )
		{
			return smallImage;
		}

		return smallDisabledImage;

	}// getSmallImage

	/**
	 * Should return an icon image representing the policy.
	 */
	public Image getLargeImage()
	{
		if (this.isEnabled() )
		{
			return largeImage;
		}

		return largeDisabledImage;

	}// getLargeImage

	/**
	 * Returns the node type attributes, or null if this policy
	 * has no attributes node.
	 */
	public AttributesNode getAttributes()
	{
		// Returns null until an attributes node has been added as a child.
		return (AttributesNode)getFirstChildOfType(
				AttributesNode.class );
	}

	/**
	 * Returns the class type for this policy, if it
	 * exists, otherwise returns -1.
	 */
	public int getClassType()
	{
		AttributesNode tmpNode = getAttributes();
		return (tmpNode == null) ? -1 : tmpNode.getClassType();
	}

	/**
	 * <P>
	 * Return true if this is a valid node that can be exported.
	 * This is determined upon whether the current Node can be
	 * exported to a different server of the same type or not
	 * </P>
	 */
	public boolean isExportable()
	{
		return true;
	}// isExportable


	/**
	 * <P>
	 * Return a Transferable representation of the current node
	 * that can then be used for exporting to another server
	 * of the same type
	 * </P>
	 */
	public Transferable getTransferable()
	{
		// Every one of these children must exist. A missing collection or attributes node throws
		// NullPointerException while this array is being built.
		Transferable[] attrIn = {
			getAttributes().getTransferable(),
			getSchedules().getChildListTransferable(),
			getFiles().getChildListTransferable(),
			getClients().getChildListTransferable(),
			getOracleInstances().getChildListTransferable(),
			getOracleInstanceGroups().getChildListTransferable(),
			getSqlInstances().getChildListTransferable(),
			getSqlInstanceGroups().getChildListTransferable(),
			getNASArrays().getChildListTransferable(),
			getExcludeFiles().getChildListTransferable()
			};

		MultiExportTransferable transObj = new MultiExportTransferable(
							attrIn );

		return transObj;
	}// getTransferable



	/*
	 * A policy holds only a small number of children.
	 */
	int predictChildCount() { return 4; }

	//
	// Overrides the default to off the AttributesNode,
	// which displays all the policy detail attributes
	// that used to be displayed in a management window.
	//
	public Enumeration getDisplayNodes()
	{
		// Only the attributes node is shown under a policy. Other children stay hidden from the
		// display enumeration.
		return children( AttributesNode.class );
	}

	//
	// Delegates the display values to the attributes node.
	//
	public Object getDisplayValueAt( int index )
	{
		Object rtrn = null;
		AttributesNode node = getAttributes();
		if( node != null )
			rtrn = node.getDisplayValueAt( index );
		return rtrn;
	}

	//
	// Gets the small icon for the policy node...
	//
	public Icon getSmallIcon()
	{
		//
		// Route back to static implementation...
		//
		if( this.isEnabled() )
		{
			return icon;
		}// if

		return disabledSmallIcon;
	}

	//
	// Gets the large icon for the policy node...
	//
	public Icon getLargeIcon()
	{
		//
		// Route back to static implementation...
		//
		if( this.isEnabled() )
		{
			return largeIcon;
		}// if

		return disabledLargeIcon;
	}

	//
	// Implements PolicyTabeleRow.
	// Really this is just a toString() for the policy node.
	//
	public String getRowLabel()
	{
		return this.toString();
	}

	//
	// Implements PolicyTableRowCollection.
	// It is easiest with a policy node just to hard code this
	// to the access that we know the walk the policy to provide.
	// Note that the return value may only be 0 or 1.
	//
	public int getSize()
	{
		// The result is 1 exactly when an attributes node exists, matching getRow(), which always
		// returns that node.
		return (getAttributes() == null) ? 0 : 1;
	}

	//
	// Implements PolicyTableRowCollection.
	// The only row of a policy is its attributes node.
	//
	public PolicyTableRow getRow( int index )
	{
		// index is ignored. The result may be null if there is no attributes node yet.
		return getAttributes();
	}

	//
	// Implements PolicyTableRowCollection.
	// Get the reference to the child vector and find if it
	// contains the table row.
	//
	public boolean contains( PolicyTableRow row )
	{
		boolean answer = false;
		Vector children = getChildVectorRef();
		if( children != null )
		{
			// This checks membership against the live child vector using equals(), without copying
			// it.
			answer = children.contains( row );
		}
		return answer;
	}

	//
	// Implements PolicyTableRowCollection.
	//
	public String getTableTitle( int preSelectChildCount, int selectChildCount )
	{
		return this.toString();
	}

	//
	// Implements PolicyTableRowCollection.
	// Policy nodes are types to support multiple selection.
	//
	public boolean isMultipleSelectionAllowed()
	{
		return true;
	}

	//
	// Implements PolicyTableRowCollection.
	//
	public PolicyTableKey getPolicyTableToShow()
	{
		return PolicyTableKey.ATTRIBUTES_TABLE;
	}

	/**
	 * <P>
	 * Called when we're trying to perform manual backup operations
	 * based on the content of this CLASS node.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate
	 *      object.	
	 * @param bpView		Reference to the current policies view
	 */
	public void manualBackup(
					OperationDelegate operDelegate,
					BackupPoliciesView bpView )
	{
		operDelegate.manualBackupNode( this, bpView );
	}

	/**
	 * <P>
	 * Called when we're trying to perform manual backup operations
	 * based on the content of this CLASS node. This method is 
	 * called in case of multinode case.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate
	 *      object.	
	 * @param bpView		Reference to the current policies view
	 * @param nodes 		Reference to the selected nodes if
	 * 						more than one node.
	 */	
	public void manualBackup(	OperationDelegate operDelegate, BackupPolicyNode[] nodes,
					BackupPoliciesView bpView )
	{
		// The selected nodes are passed on with this node. The single-node overload passes only
		// this node.
		operDelegate.manualBackupNode( this, nodes, bpView );
	}
        
	/**
	 * <P>
	 * Attempts to activate the CLASS in the policies view.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate
	 *     object.
	 * @param bpView		Reference to the current policies view
	 */	
	public void activate(
					OperationDelegate operDelegate,
					BackupPoliciesView bpView )
	{
		operDelegate.activateNode( this, bpView );
	}

	/**
	 * <P>
	 * Attempts to activate the CLASS in the policies view.
     * In case of multinode case.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate
	 *     object.
	 * @param nodes 		Reference to the selected nodes if
	 * 						more than one node.
	 * @param bpView		Reference to the current policies view
	 */		
	public void activate(
					OperationDelegate operDelegate, BackupPolicyNode[] nodes,
					BackupPoliciesView bpView )
	{
		// The call acts on nodes only. This node is not passed unless it is in the array.
		operDelegate.activateNode(nodes, bpView);
	}
        
	/**
	 * <P>
	 * Attempts to de activate the CLASS in the policies view.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate
	 *      object.	
	 * @param bpView		Reference to the current policies view
	 */	
	public void deactivate(
					OperationDelegate operDelegate,
					BackupPoliciesView bpView )
	{
		operDelegate.deactivateNode( this, bpView );
	}
        
	/**
	 * <P>
	 * Attempts to de activate the CLASS in the policies view.
     * In case of multinode case.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate
	 *     object.
	 * @param nodes 		Reference to the selected nodes if
	 * 						more than one node.
	 * @param bpView		Reference to the current policies view
	 */		
	public void deactivate(	OperationDelegate operDelegate, BackupPolicyNode[] nodes,
					BackupPoliciesView bpView )
	{
		operDelegate.deactivateNode(nodes, bpView);
	}

	/**
	 * <P>
	 * Attempts to delete the CLASS.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate object.
	 * @param bpView		Reference to the current policies view
	 */	
	public void delete(
					OperationDelegate operDelegate,
					BackupPoliciesView bpView )
	{
		operDelegate.deleteNode( this, bpView );
	}

	/**
	 * <P>
	 * Attempts to delete the CLASS.
     * In case of multinode case.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate object.
	 * @param nodes 		Reference to the selected nodes if
	 * 						more than one node.
	 * @param bpView		Reference to the current policies view
	 */	
	public void delete(
					OperationDelegate operDelegate, BackupPolicyNode[] nodes,
					BackupPoliciesView bpView )
	{
		// castToClassNodeArray throws ArrayStoreException if any selected node is not a ClassNode.
		ClassNode[] policies = castToClassNodeArray(nodes);

		operDelegate.deleteNode( policies, bpView );
	}

	/**
	 * Attempts to add a new child under this class.
	 *
	 * @param operDelegate	Reference to the operation delegate object
	 * @param bpView		Reference to the current policies view
	 */
	public void addNewChild(
					OperationDelegate operDelegate,
					BackupPoliciesView bpView )
	{
		operDelegate.addNewChildNode( this, bpView );
	}

	/**
	 *
	 * This method should be the one getting called if a policy node is
	 * right clicked and the Change option is selected.
     * In case of multinode case.
	 * @param operDelegate	Reference to the Operation delegate
	 *     for the current Policy
	 * @param nodes 		Reference to the selected nodes if
	 * 						more than one node.
	 * @param bpView		Reference to the current policies view
	*/
	public void change(
			OperationDelegate operDelegate, BackupPolicyNode[] nodes,
			BackupPoliciesView bpView )
	{
		// A single selection still goes through the array form. Its length may be 0 or 1, and the
		// delegate receives it as is.
		if( nodes.length > 1)
		{
			ClassNode[] classnodes = castToClassNodeArray(nodes);
			operDelegate.changeNodes( classnodes, bpView );
		}
		else
			operDelegate.changeNode( castToClassNodeArray(nodes), bpView );
	}

	/**
	 * <P>
	 * Copies the existing classnodes that are selected.
	 * </P>
	 *
	 * @param operDelegate	Reference to the operation delegate object
	 * @param bpView		Reference to the current policies view
	 */	
	public void copy(
					OperationDelegate operDelegate,
					BackupPoliciesView bpView )
	{
		operDelegate.copyNode( this, bpView );
	}



	/**
	 * Refresh the class level Node by getting all the updated child
	 */
	public void refresh(
					OperationDelegate operDelegate,
					BackupPoliciesView bpView )
	{
		operDelegate.refreshNode( this, bpView );
	}//refresh
        
        

	
	/**
	 * The model, not the node string, is the source of the policy name.
	 */
	public String getPolicyName()
	{
		return model_.getPolicyName();
	}
	public void setPolicyName( String policyName )
	{
		// The model is updated first, then super.setNodeString(). Calling this.setNodeString()
		// here would call back into this method without end.
		model_.setPolicyName( policyName );
		super.setNodeString( policyName );
	}
	/**
	 * Overridden to cascade the assignment to both super and model instances.
	 * Note the type of each child in the collection is not sorted, so the
	 * collection of attributes that should contain the attributes node may
	 * contain another node before the attributes node.  When that node is
	 * asked for @link(#toString()) it may route that to its parent, which
	 * has not yet inserted the attributes instance since it is being
	 * populated from the server request.
	 */
	public void setNodeString( String nodeString )
	{
		// Routing through setPolicyName keeps the model's name and the node string equal.
		this.setPolicyName( nodeString );
	}

	//
	// Collections
	//

	public boolean hasSchedules()
	{
		// Returns false both when there is no schedule collection and when it is empty.
		boolean returnFlag = false;
		ScheduleCollection schedules = getSchedules();
		if( schedules != null )
		{
			returnFlag = schedules.hasChildren();
		}
		return returnFlag;
	}

	public ScheduleCollection getSchedules()
	{
		return (ScheduleCollection)
				getFirstChildOfType(ScheduleCollection.class);
	}

	/**
	 * Attempts to locate a child with the specified name.  The <code>
	 * ScheduleCollection</code> objects will add <code>ScheduleNode</code>
	 * objects when parsing schedule records after the snapshot request.
	 * @param scheduleName			Name of a schedule to find.
	 * @return						<code>null</code> if the collection does
	 *     not exist or if the schedule is not found under the collection.
	 */
	public ScheduleNode findScheduleByName( String scheduleName )
	{
		ScheduleNode node = null;
		ScheduleCollection schedules = getSchedules();
		if( schedules != null )
		{
			// The name lookup is case-sensitive. A matching child that is not a ScheduleNode
			// throws ClassCastException.
			node = (ScheduleNode)schedules.findFirstChildWithName( scheduleName );
		}
		return node;
	}

	public ClientCollection getClients()
	{
		return (ClientCollection) getFirstChildOfType(ClientCollection.class);
	}

	public NASStorageCollection getNASArrays()
	{
		return (NASStorageCollection) getFirstChildOfType(
			NASStorageCollection.class);
	}

	public OracleInstanceCollection getOracleInstances()
	{
		return (OracleInstanceCollection) getFirstChildOfType(
				OracleInstanceCollection.class );
	}

	public OracleInstanceGroupCollection getOracleInstanceGroups()
	{
		return (OracleInstanceGroupCollection) getFirstChildOfType(
				OracleInstanceGroupCollection.class );
	}
    
	public SqlInstanceCollection getSqlInstances()
	{
		return (SqlInstanceCollection) getFirstChildOfType(
				SqlInstanceCollection.class );
	}

	public SqlAvailabilityGrpCollection getSqlAvailabilityGrps()
	{
		return (SqlAvailabilityGrpCollection) getFirstChildOfType(
				SqlAvailabilityGrpCollection.class );
	}

	public SqlInstanceGroupCollection getSqlInstanceGroups()
	{
		return (SqlInstanceGroupCollection) getFirstChildOfType(
				SqlInstanceGroupCollection.class );
	}

	public FileCollection getFiles()
	{
		return (FileCollection) getFirstChildOfType(
				FileCollection.class );
	}

	public ExcludeFileCollection getExcludeFiles()
	{
		return (ExcludeFileCollection)getFirstChildOfType(
				ExcludeFileCollection.class);
	}

	//
	// Simple getter methods...
	//

	public String[] getStorageUnits()
	{
		// A null attributes node is caught below as NullPointerException, so the method returns
		// null. A NullPointerException raised inside the getter also ends as null.
		AttributesNode node = getAttributes();
		String names[] = null;
		try
		{
			names = node.getStorageUnits();
		}
		catch( NullPointerException npe )
		{
			//
			// This is just a convenience that will prevent having to do
			// the null checking.  Most of the clients of this will check
			// for a null result.
			//
		}
		return names;
	}

	public String[] getVolumePools()
	{
		AttributesNode node = getAttributes();
		String names[] = null;
		try
		{
			names = node.getVolumePools();
		}
		catch( NullPointerException npe )
		{
			//
			// This is just a convenience that will prevent having to do
			// the null checking.  Most of the clients of this will check
			// for a null result.
			//
		}
		return names;
	}

	public String[] getShareGroups()
	{
		AttributesNode node = getAttributes();
		String names[] = null;
		try
		{
			names = node.getShareGroups();
		}
		catch( NullPointerException npe )
		{
			//
			// This is just a convenience that will prevent having to do
			// the null checking.  Most of the clients of this will check
			// for a null result.
			//
		}
		return names;
	}
	
	public boolean isUseHyperV()
	{
		AttributesNode attrNode = getAttributes();
		if(attrNode != null){
			// Without an attributes node, the policy is treated as not using Hyper-V.
			return attrNode.isUseHyperVMachine();
		}
		return false;
	}

	/**
	 * Simply a typesafe cast that is nothing more than an array copy.  Because
	 * of the structure of the classes, this cannot be done succinctly in Java.
	 * @param policies		An array of policies that should not be null (but
	 *     this method does not do null checking). 
	 * @return				A new array of policies cast to the ClassNode type.
	 */
	public static ClassNode[] castToClassNodeArray( BackupPolicyNode[] policies )
	{
		// A null array throws NullPointerException. An element that is not a ClassNode makes
		// System.arraycopy throw ArrayStoreException. Null elements are copied as null.
		ClassNode[] typeCast = new ClassNode[ policies.length ];
		System.arraycopy( policies, 0, typeCast, 0, policies.length );
		return typeCast;
	}

	/**
	 * Attempts to fetch the class attribute rule from the
	 * attributes node.  If any of the model objects is null,
	 * will return null.
	 * @return			Null or non-null.
	 */
	public ClassAttributeRule getRule()
	{
		// rule stays null when there is no attributes node. The NullPointerException from
		// node.getRule() is swallowed.
		ClassAttributeRule rule = null;
		try
		{
			AttributesNode node = getAttributes();
			rule = node.getRule();
		}
		catch( NullPointerException npe )
		{
			// This is taken care of by the initialization...
		}
		return rule;
	}

	/**
	 * Attempts to insert a new transferable object into the class
	 * node.<br>Depending on the type of object, the operation
	 * delegate code will navigate to the correct collection,
	 * attributes node, etc. to insert the object.  Obviously
	 * this may involve some server interaction.
	 * @param delegate		The reference to the operation delegate
	 *     performing the interactions.
	 * @param parent		The view to use as the window parent if
	 *     it needs to attach to and use the view's Busy state.  This
	 *     may be <code>null</code>.
	 * @param importData	The non-null object containing the
	 *     data to import for this class node.
	 * @return				An array indicating success for each item,
	 *     or <code>null</code> if the data type is not recognized.
	 */
	public boolean[] importTransferable(
			OperationDelegate delegate,
			BackupPoliciesView parent,
			TransferObject[] importData )
	{
		// The target is chosen from importData[0] alone, so every element is assumed to be of that
		// same type. An empty array throws ArrayIndexOutOfBoundsException. A missing target
		// collection throws NullPointerException. An unrecognized type returns null with nothing
		// inserted.
		boolean[] success = null;

		// See if we need to insert this data into an inner collection...
		if( importData[0] instanceof ClientNode.ClientNodeTransferObject )
		{
			// If the object is a client transfer object, then insert it into
			// this class' client collection...
			success =
					getClients().importTransferable(
					delegate, parent, importData );
		}
		else if( importData[0] instanceof ScheduleInfo )
		{
			// If the object is a schedule, insert into this class' schedules
			// collection...
			success =
					getSchedules().importTransferable(
					delegate, parent, importData );
		}
		else if( importData[0] instanceof FileNode.FileNodeTransferObject )
		{
			// If the object is a file node, then insert it into the
			// include list.
			success =
					getFiles().importTransferable(
					delegate, parent, importData );
		}
		else if( importData[0] instanceof PolicyAttrInfo )
		{
			// If the object is a policy attributes, then insert into this
			// class' attributes node...
			success =
					getAttributes().importTransferable(
					delegate, parent, importData );
		}
		else
		{
			// Allow this to fall through to the default response.  This
			// will indicate error and no data insertion.
			success = null;
		}
		return success;
	}

	public boolean isEnabled()
	{
		AttributesNode node = this.getAttributes();
		// A policy is enabled only when its attributes node exists and reports active. Both icons
		// and images follow this.
		if( node != null )
			return node.getActive();
		return false;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRow#getSmallDisabledIcon()
	 */
	public Icon getSmallDisabledIcon()
	{
		return disabledSmallIcon;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.util.table.PolicyTableRow#getLargeDisabledIcon()
	 */
	public Icon getLargeDisabledIcon()
	{
		return disabledSmallIcon;
	}

	/**
	 * @return the showIncrScheduleWarningForHypervisor
	 */
	public boolean isShowIncrScheduleWarningForHypervisor() {
		// This is true from construction until it is set otherwise.
		return showIncrScheduleWarningForHypervisor;
	}

	/**
	 * @param showIncrScheduleWarningForHypervisor the showIncrScheduleWarningForHypervisor to set
	 */
	public void setShowIncrScheduleWarningForHypervisor(
			boolean showIncrScheduleWarningForHypervisor) {
		this.showIncrScheduleWarningForHypervisor = showIncrScheduleWarningForHypervisor;
	}
	



}

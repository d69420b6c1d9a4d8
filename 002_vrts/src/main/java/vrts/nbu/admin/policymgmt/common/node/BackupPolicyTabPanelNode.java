package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * This class is an extension of LeafNode and provides a common base class for the
 * PolicyMgmt Tab classes like Attributes, Schedules etc.
 */
public abstract class BackupPolicyTabPanelNode extends BackupPolicyLeafNode
{

	/**
	 * These are tab positions, not distinct tab kinds. INSTANCES, INSTANCE_GROUPS,
	 * AVAILABILITY_GROUPS, OTHER_EXTRA and NAS_EXCLUDE_VOLUMES all share 4 and cannot be told
	 * apart by value.
	 */
	public static final int ATTRIBUTES_TAB				= 0;
	public static final int BACKUPSELECTION_TAB				= 1;
	public static final int CLIENT_TAB					= 2;
	public static final int SCHEDULE_TAB				= 3;
	public static final int INSTANCES_TAB				= 4;
	public static final int INSTANCE_GROUPS_TAB			= 4;
	public static final int AVAILABILITY_GROUPS_TAB		= 4;
	public static final int OTHER_EXTRA_TAB				= 4;
	public static final int BACKUP_EXCLUDE_TAB				= 5;
	public static final int NAS_ARRAY_CLIENT_TAB		= 6;
	public static final int NAS_EXCLUDE_VOLUMES_TAB		= 4;
        
	//
	//default constructor...
	//
	public BackupPolicyTabPanelNode()
	{
		super();
	}// BackupPolicyTabPanelNode

	/**
	 * String related construction.
	 */
	public BackupPolicyTabPanelNode(String nodeString)
	{
		super(nodeString);
	}// BackupPolicyTabPanelNode


	/**
	 *  This method will identify the type of current Tab Node being operated upon.
	*/
	public abstract int getTabType();

	/**
	 * This method should be the one getting called if a policy node is
	 * double clicked or it is right clicked and the Change option
	 * is selected.
	 *
	 * @param opDelegate Reference to the Operation delegate for the current Policy
	 * @param selectedNodes The group of nodes being currently changed for this operation
	 * @param bpv Reference to the policies view on which the operation is to be performed
	 * @param fromTree Boolean indicating if the change is requested from the tree view or a table
	 */
	public void change(
			OperationDelegate opDelegate,
			BackupPolicyNode[] selectedNodes,
			BackupPoliciesView bpv, boolean fromTree )
	{
		// selectedNodes and fromTree are not used here. Every tab change routes this single node
		// to changeClass().
		opDelegate.changeClass( this, bpv );
	}



}// BackupPolicyTabPanelNode

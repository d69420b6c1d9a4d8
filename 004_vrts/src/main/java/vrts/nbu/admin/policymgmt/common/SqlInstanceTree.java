package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Selectable tree panel that adapts the SQL Server instance/database model to
 * the application tree model
 */
public class SqlInstanceTree extends SelectableTreePanel
{
	private static final String				STR_INSTANCES_TITLE					= LocalizedConstants.TR_Instances;
	private static final String				STR_INSTANCES_HEADER				= LocalizedConstants.CH_Instance_Name;

	private static final String				STR_DBS_TITLE						= LocalizedConstants.TR_Databases;
	private static final String				STR_DBS_HEADER						= LocalizedConstants.CH_Database_Name;

	/**
	 * Database value meaning every database of an instance. setSelectedObjects and
	 * getInstanceTableSelections rewrite empty database names to it, and isDuplicateSelection
	 * treats an empty or null name as it.
	 */
	private static final String				STR_ALL_DBS							= "$ALL";		// Hard-coded,
																								// not
																								// localized.

	private static final ImageIcon			INSTANCE_ICON						= new ImageIcon(
																						LocalizedConstants.URL_Apps_Sql_Instances );

	private ArrayList<SqlInstanceInfo>				m_registeredInstancesList			= null;
	/**
	 * Filled by setSelectedObjects, with empty database names already turned into $ALL. The
	 * table-selection methods below read these entries and may update them in place.
	 */
	private ArrayList<SqlInstanceInfo>				m_policySelectionsList				= null;
	/**
	 * Built on the first call to getDeletedObjects or getSelectedObjects and then reused. Nothing
	 * here clears it, so both methods work from the same snapshot.
	 */
	private ArrayList<SqlInstanceInfo>				m_displayedSelectionsList			= null;
	/**
	 * Databases per expanded instance, keyed by client length, client, name length and name.
	 * _loadData_buildTree creates it, and an instance gets an entry only once it has been
	 * expanded.
	 */
	private HashMap<String, SqlDatabase[]>	m_instanceDatabaseList				= null;

	public SqlInstanceTree()
	{
		super( STR_INSTANCES_TITLE );
	}

	@Override
	public void makeTree()
	{
		// Marked loaded before any data arrives, because loadData only starts an asynchronous
		// request.
		setTreeLoaded( true );
		setLoadInterrupted( false );
		loadData( true );
	}

	@Override
	public void initTree()
	{
		makeTree();
	}

	// Expands instance node by loading databases on demand 
	public boolean loadChildren(CommonTree tree, final CommonTreeNode loadNode)
	{
		final SqlInstanceGroupSelectableTreeNode node = (SqlInstanceGroupSelectableTreeNode) loadNode;
		final SqlInstanceInfo instance = node.getInstanceInfo();

		// The busy cursor stays on until the callback runs, on both the success path and the error
		// path.
		getArgSupplier().getParentDialog().showBusyCursor(true);
		SqlAppDelegate sd = PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
				.getSqlAppDelegate();
		sd.getSqlDatabases(instance, new ISqlAppCB(){
			@Override
			public void operationComplete(SqlAppCB cb) {
				Debug.println(262144, "SqlInstanceTree.loadChildren received operationComplete " + cb);
				getArgSupplier().getParentDialog().showBusyCursor(false);
				// On error the node is never built and stays unselectable, so getSelectedDatabases
				// keeps the policy's database selections for that instance.
				if( cb.getPortalException() != null ) {
					AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(), cb.getPortalException().getLocalizedMessage(),
							STR_INSTANCES_TITLE, JOptionPane.WARNING_MESSAGE);
					return;
				}

				_loadChildren_buildTree(node, instance, cb.getInstanceDatabases());
			}
			
		});

		// Returns before the databases arrive; _loadChildren_buildTree adds the children later.
		return( true );
	}
	
	@Override
	protected void loadData(boolean refresh)
	{
		getArgSupplier().getParentDialog().showBusyCursor(true);
		SqlAppDelegate sd = PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
				.getSqlAppDelegate();
		sd.refreshSqlInstances(new ISqlAppCB(){
			@Override
			public void operationComplete(SqlAppCB cb) {
				Debug.println(262144, "SqlInstanceTree.loadData received operationComplete " + cb);
				getArgSupplier().getParentDialog().showBusyCursor(false);
				if( cb.getPortalException() != null ) {
					AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(), cb.getPortalException().getLocalizedMessage(),
							STR_INSTANCES_TITLE, JOptionPane.WARNING_MESSAGE);
					// Without an instance list there is nothing to show, so the dialog is hidden.
					getArgSupplier().getParentDialog().setVisible(false);
					return;
				}

				_loadData_buildTree(cb.getInstancesInfo());
			}
		});
	}
	

	/**
	 * Reports the policy entries to remove. These are per-database entries now covered by a
	 * displayed $ALL selection, and entries no longer displayed whose database is known to exist.
	 */
	@Override
	protected ArrayList<? extends BaseInfo> getDeletedObjects()
	{
		// One builder serves every key and is cleared before each build.
		StringBuilder sqlHashKey = new StringBuilder();
		ArrayList<SqlInstanceInfo> deletedInstanceList = new ArrayList<SqlInstanceInfo>();

		if( m_displayedSelectionsList == null )
			m_displayedSelectionsList = getDisplayedSelections();

		// When an instance is selected with $ALL, individual databases of
		// that instance in the policy's selection list are removed

		for( SqlInstanceInfo displayedInstance : m_displayedSelectionsList )
		{
			if( displayedInstance.getDatabase().equals( STR_ALL_DBS ) )
			{
				for( SqlInstanceInfo policyInstance : m_policySelectionsList )
				{
					if( displayedInstance.getName().equals( policyInstance.getName() )
							&& displayedInstance.getClient().equals( policyInstance.getClient() )
							&& !policyInstance.getDatabase().equals( STR_ALL_DBS ) )
					{
						Debug.println( 262144, "The database " + policyInstance.getName() + "\\"
								+ policyInstance.getDatabase() + " will be removed since "
								+ policyInstance.getName() + "\\" + STR_ALL_DBS + " is selected" );
						deletedInstanceList.add( policyInstance );
					}
				}
			}
		}

		// Get the deleted instances/databases
		for( SqlInstanceInfo policyInstance : m_policySelectionsList )
		{
			// Matches on name, client and database exactly, so an $ALL entry and a per-database
			// entry for the same instance never match.
			boolean found = false;

			for( SqlInstanceInfo displayedInstance : m_displayedSelectionsList )
			{
				if( displayedInstance.getName().equals( policyInstance.getName() )
						&& displayedInstance.getClient().equals( policyInstance.getClient() )
						&& displayedInstance.getDatabase().equals( policyInstance.getDatabase() ) )
				{
					found = true;
					break;
				}
			}

			boolean databaseExists = false;

			if( found == false )
			{
				// A policy selection is no longer displayed. Only count it as
				// deleted when its database is known to exist on the instance
				// (or it is an $ALL selection)

				if( !policyInstance.getDatabase().equals( STR_ALL_DBS ) )
				{
					// Key: client length, client, instance name length, instance name
					sqlHashKey.delete( 0, sqlHashKey.length() ).append( policyInstance.getClient().length() )
							.append( policyInstance.getClient() ).append( policyInstance.getName().length() )
							.append( policyInstance.getName() );

					// Client "hostA" with instance "MSSQL" gives the key "5hostA5MSSQL". The
					// length prefixes keep "ab"+"c" ("2ab1c") apart from "a"+"bc" ("1a2bc"). The
					// format must match _loadChildren_buildTree. A null result means the instance
					// was never expanded, so the entry is not reported.
					SqlDatabase[] dbs = m_instanceDatabaseList.get( sqlHashKey.toString() );

					// Databases are only present for instances that have been loaded
					if( dbs != null )
					{
						// Check if list of databases for this instance contains
						// the node being checked for.
						for( SqlDatabase database : dbs )
						{
							if( policyInstance.getDatabase().equals( database.getName() ) )
							{
								databaseExists = true;
								break;
							}
						}
					}
				}
				else
				{
					// An $ALL selection always refers to existing databases
					databaseExists = true;
				}

				if( databaseExists )
				{
					deletedInstanceList.add( policyInstance );
				}
			}
		}

		return deletedInstanceList;
	}

	/**
	 * Returns the displayed entries with no exact match in the policy list, that is, the newly
	 * added selections.
	 */
	@Override
	protected ArrayList<? extends BaseInfo> getSelectedObjects()
	{
		ArrayList<SqlInstanceInfo> deltaInstanceList = new ArrayList<SqlInstanceInfo>();

		if( m_displayedSelectionsList == null )
			m_displayedSelectionsList = getDisplayedSelections();

		// Get the delta (diff) between displayed selections and the database
		// selections
		for( SqlInstanceInfo policyInstance : m_displayedSelectionsList )
		{
			boolean found = false;

			for( SqlInstanceInfo displayedInstance : m_policySelectionsList )
			{
				if( displayedInstance.getName().equals( policyInstance.getName() )
						&& displayedInstance.getClient().equals( policyInstance.getClient() )
						&& displayedInstance.getDatabase().equals( policyInstance.getDatabase() ) )
				{
					found = true;
					break;
				}
			}

			if( found == false )
			{
				deltaInstanceList.add( policyInstance );
			}
		}

		return (deltaInstanceList);
	}

	@Override
	protected void setSelectedObjects(ArrayList<? extends BaseInfo> selectedObjs)
	{
		ArrayList<SqlInstanceInfo> list = new ArrayList<SqlInstanceInfo>();

		// Unchecked cast, so every element must be a SqlInstanceInfo.
		Iterator<SqlInstanceInfo> selectedItr = (Iterator<SqlInstanceInfo>) selectedObjs.iterator();

		while( selectedItr.hasNext() )
		{
			SqlInstanceInfo selectedInfoObj = selectedItr.next();

			SqlInstanceInfo clone = selectedInfoObj.clone();

			// An empty database name selects the whole instance. It is stored as $ALL so that
			// comparisons here only need STR_ALL_DBS.
			if( clone.getDatabase().equals( "" ) )
			{
				clone.setDatabase( STR_ALL_DBS );
			}

			list.add( clone );
		}

		m_policySelectionsList = list;
	}

	/**
	 * Order matters here: the instances node is added first and the databases node second.
	 * getDisplayedSelections finds them as the root and the root's next sibling.
	 */
	private void _loadData_buildTree(ArrayList<SqlInstanceInfo> instList) {
		// Define the tree root node
		SqlInstanceGroupSelectableTreeNode allInstanceNode = new SqlInstanceGroupSelectableTreeNode(
				STR_INSTANCES_TITLE, 0, getArgSupplier());
		SqlInstanceGroupSelectableTreeNode allDBNode = new SqlInstanceGroupSelectableTreeNode( STR_DBS_TITLE,
				0, getArgSupplier() );

		// Create an STO for column header
		SelectableTableObjectAdapter allInstanceHeaderSTO = new SelectableTableObjectAdapter(
				STR_INSTANCES_HEADER, 0, allInstanceNode );
		SelectableTableObjectAdapter allDBHeaderSTO = new SelectableTableObjectAdapter( STR_INSTANCES_HEADER, 0,
				allDBNode );

		// Set as the node STO. This also gives the column header icon
		allInstanceNode.setCurrentSto( allInstanceHeaderSTO );

		// Add as a root node to the tree
		getTreeObject().add(allInstanceNode);

		// Set as the node STO. This also gives the column header icon
		allDBNode.setCurrentSto( allDBHeaderSTO );

		// and don't let this one be selectable
		allDBNode.setSelectable(false);

		getTreeObject().add(allDBNode);

		/*
		 * Filter all the true registered instances
		 */
		m_registeredInstancesList = new ArrayList<SqlInstanceInfo>();

		// Iterate through all the instances 
		for( SqlInstanceInfo inst : instList )
		{
			// Unregistered instances get neither a table row nor a group node.
			if( inst.getState() != SqlInstanceInfo.istate.UNREGISTERED )
				m_registeredInstancesList.add( inst );
		}

		// Iterate through all the instances
		ArrayList<SelectableTableObject> allInstanceSTOList = new ArrayList<SelectableTableObject>( m_registeredInstancesList.size() );
		
		// getInstanceTableSelections may rewrite empty database names in m_policySelectionsList to
		// $ALL while these rows are built.
		for( SqlInstanceInfo inst : m_registeredInstancesList )
		{
			// Create an STO to contain the instance name. Pass the
			// selection state of the instance to the constructor.
			SelectableTableObject STO = new SqlInstanceSelectableTableObject( inst,
					getInstanceTableSelections( inst ), allInstanceNode );

			// Set the table icon from the standard set of icons
			STO.setImage( INSTANCE_ICON );

			allInstanceSTOList.add( STO );

			// Create a group node for this instance
			SqlInstanceGroupSelectableTreeNode node = new SqlInstanceGroupSelectableTreeNode( inst, getArgSupplier() );

			// Create an STO for column header
			SelectableTableObjectAdapter headerSTO = new SelectableTableObjectAdapter(
					STR_DBS_HEADER, 0, node );

			// Set as the node STO. This also gives the column header icon
			node.setCurrentSto(headerSTO);

			// Indicate on demand node loading and put children into subtree on allDBNode
			node.registerChildNodeLoader( this, getTreeObject(), true );

			// and don't let this one be selectable
			node.setSelectable( false );

			// place in subtree on allDBNode.
			getTreeObject().add(allDBNode, node);
		}

		allInstanceNode.setChildStoArray( allInstanceSTOList.toArray(new SelectableTableObject[allInstanceSTOList.size()]) );

		allInstanceNode.updateNode();

		// Propagate icon changes to STO associated with this node
		allInstanceNode.getCurrentSto().setSelectionState(allInstanceNode.getSelectionState());

		// Make (and leave) top level node expanded at first
		getTreeObject().expandNode( allDBNode );

		// Select all instances node. This will update the STO list and
		// populate the table
		getTreeObject().selectNode( allInstanceNode );

        // Will contain database arrays per instance, loaded on demand
		m_instanceDatabaseList = new HashMap<String, SqlDatabase[]>(m_registeredInstancesList.size());
	}
	
	private void _loadChildren_buildTree(SqlInstanceGroupSelectableTreeNode node, SqlInstanceInfo inst, SqlDatabase[] dbs) {
		// An empty array still leaves the node selectable, just with no rows.
		ArrayList<SelectableTableObject> STOList = new ArrayList<SelectableTableObject>(dbs.length);

		String hostname = node.getInstanceInfo().getClient();
		
		for( SqlDatabase db : dbs ) {

			// Create a selectable table object for this database
			SelectableTableObject STO = new SqlDbSelectableTableObject( db, hostname,
					getDbTableSelections( db, inst ), node );

			// Set the table icon from the standard set of icons
			STO.setImage( INSTANCE_ICON );

			// Add the STO to the list
			STOList.add( STO );

		} // For each database

		// Add the instance to the list of instances that have databases

		// Key: client length, client, instance name length, instance name
		StringBuilder sqlHashKey = new StringBuilder();
		sqlHashKey.append( inst.getClient().length() ).append( inst.getClient() ).append( inst.getName().length() )
				.append( inst.getName() );
		// The key format is the same one used in getDeletedObjects. Expanding the instance again
		// replaces the stored array.
		m_instanceDatabaseList.put( sqlHashKey.toString(), dbs );
		
		node.setChildStoArray(STOList.toArray(new SelectableTableObject[STOList.size()]));

		// The node was created unselectable in _loadData_buildTree. Making it selectable below is
		// what marks its databases as loaded for getSelectedDatabases.
		node.updateNode();

		// Propagate icon changes to STO associated with this node
		node.getCurrentSto().setSelectionState( node.getSelectionState() );

		// Node is now selectable
		node.setSelectable(true);

		// Refresh the database view
		nodeTableDataChanged( node );
	}

	// Collect the selections shown in the tree: instances selected with all
	// databases, plus databases not already covered by such an instance
	private ArrayList<SqlInstanceInfo> getDisplayedSelections()
	{
		// Relies on the root being the instances node that _loadData_buildTree adds first.
		CommonTreeNode rootNode = getTreeObject().getRoot();

		SelectableTreeNode instanceNode = (SelectableTreeNode) rootNode;

		ArrayList<SqlInstanceInfo> selectedInstanceList = new ArrayList<SqlInstanceInfo>();
		getSelectedInstances( instanceNode, selectedInstanceList );

		// The databases node follows the instances node
		ArrayList<SqlInstanceInfo> selectedDbList = new ArrayList<SqlInstanceInfo>();
		SelectableTreeNode dbNode = (SelectableTreeNode) instanceNode.getNextSibling();
		getSelectedDatabases( dbNode, selectedDbList );

		// Database entries are appended to selectedInstanceList, which then becomes the full
		// displayed list.
		optimizeSelections( selectedInstanceList, selectedDbList );

		return selectedInstanceList;
	}

	// Given a node, add any database entries associated with the selectable
	// table objects of its children to selectedDbList
	private void getSelectedDatabases(SelectableTreeNode stNode, ArrayList<SqlInstanceInfo> selectedDbList)
	{
		Enumeration<?> children = stNode.getChildren();

		while( children.hasMoreElements() )
		{
			CommonTreeNode childNode = (CommonTreeNode) children.nextElement();

			SelectableTreeNode dbNode = (SelectableTreeNode) childNode;

			if(dbNode instanceof GroupSelectableTreeNode )
			{
				GroupSelectableTreeNode groupNode = (GroupSelectableTreeNode) dbNode;

				SelectableTableObject[] selectedStos = groupNode.getSelectedSTOs();

				// An unselectable node means its databases were never loaded, possibly because
				// loading failed. Policy entries are matched on the instance name from getNodeName
				// and on the node's client.
				if( !groupNode.isSelectable() )
				{
					// Databases of this instance have not been loaded, so keep
					// the policy's database selections for it
					String instanceName = groupNode.getNodeName();
					String clientName = ((SqlInstanceGroupSelectableTreeNode) groupNode).getInstanceInfo().getClient();
					for(SqlInstanceInfo policyDB : m_policySelectionsList)
					{
						if (policyDB.getName().equals(instanceName) && policyDB.getClient().equals(clientName)
								&& !policyDB.getDatabase().equals(STR_ALL_DBS))
						{
							selectedDbList.add(policyDB);
						}
					}
				}
				else
				{
					for( int i = 0; i < selectedStos.length; i++ )
					{
						// SqlDbSelectableTableObject specializes access to
						// the underlying data for an instance and database
						SqlDatabase databaseInfo = ((SqlDbSelectableTableObject)selectedStos[i]).getInfo_();
						SqlInstanceInfo instanceInfo = databaseInfo.getInstanceInfo();
						
						// Get a copy of our instance, and override the
						// database that it pertains to
						SqlInstanceInfo clonedInstance = instanceInfo.clone();
						clonedInstance.setDatabase(databaseInfo.getName());
	
						// Don't allow duplicate instances in the list
						if( !isDuplicateSelection( clonedInstance, selectedDbList ) )
						{
							Debug
									.println( 262144, "SQL Server database " + clonedInstance.getName() + "/"
											+ clonedInstance.getDatabase()
											+ " has been added to the selection list" );
							selectedDbList.add( clonedInstance );
						}
					} // For each selected STO
				}
			}
		} // For each child of stNode

	}

	// Given a tree and node at the instance level, add that nodes data to
	// selectedInstancesList
	private void getSelectedInstances(SelectableTreeNode stNode, ArrayList<SqlInstanceInfo> selectedInstanceList)
	{
		if( stNode instanceof GroupSelectableTreeNode )
		{
			GroupSelectableTreeNode groupNode = (GroupSelectableTreeNode) stNode;

			SelectableTableObject[] selectedStos = groupNode.getSelectedSTOs();

			// Every list entry carries $ALL, so isDuplicateSelection catches a repeat only when
			// the instance's own database is empty, null or $ALL.
			for( int i = 0; i < selectedStos.length; i++ )
			{

				// SqlInstanceSelectableTableObject specializes access to
				// the underlying data for an instance
				SqlInstanceInfo instanceInfo = ((SqlInstanceSelectableTableObject) selectedStos[i]).getInfo_();

				// Don't allow duplicate instances in the list
				if( !isDuplicateSelection( instanceInfo, selectedInstanceList ) )
				{
					SqlInstanceInfo clonedInstance = instanceInfo.clone();
					// $ALL means all databases - determined at backup time
					clonedInstance.setDatabase( STR_ALL_DBS );

					// Add to the list
					Debug.println(
							262144,
							"All databases (determined at job execution time) for SQL Server instance "
									+ clonedInstance.getName() + " have been added to the selection list" );
					selectedInstanceList.add( clonedInstance );
				}
			}
		}
	}

	// Determine table selection state of an instance
	private int getInstanceTableSelections(SqlInstanceInfo info)
	{
		// Initialize selection state to deselected (0)
		int retSelectionState = 0;

		// Only a whole-instance entry ($ALL or empty) marks the instance selected; per-database
		// entries for it do not. Matching empty entries are normalized to $ALL in place.
		for( int j = 0; j < m_policySelectionsList.size(); j++ )
		{
			SqlInstanceInfo sql = m_policySelectionsList.get(j);
			String db = sql.getDatabase();

			if( info.getClient().equals( sql.getClient() ) && info.getName().equals( sql.getName() ) )
			{
				// For this instance, have we got an $ALL or an empty
				// database name?
				if( (db.equals( STR_ALL_DBS )) || (db.isEmpty()) )
				{
					// This instance is selected with all DBs (2 = selected)
					retSelectionState = 2;
					// Normalize an empty database name to $ALL
					sql.setDatabase( STR_ALL_DBS );
					break;
				}
			}
		}
		return retSelectionState;
	}

	// Determine table selection state of a database
	private int getDbTableSelections(SqlDatabase dbInfo, SqlInstanceInfo instInfo)
	{
		// Initialize selection state to deselected (0)
		int retSelectionState = 0;

		String dbName = dbInfo.getName();

		for( int j = 0; j < m_policySelectionsList.size(); j++ )
		{
			// A database row is selected only when client, instance and database name all match
			// one policy entry.
			SqlInstanceInfo sql = m_policySelectionsList.get(j);

			// Insure that the database belongs to the same instance
			if( sql.getClient().equals( instInfo.getClient() ) && sql.getName().equals( instInfo.getName() )
					&& dbName.equals( sql.getDatabase() ) )
			{
				// 2 = selected
				retSelectionState = 2;

				// Ensure that the database name is saved correctly
				sql.setDatabase( dbName );
				break;
			}
		}
		return retSelectionState;
	}

	// Given a selected instance node and an ArrayList, check for a
	// duplicate
	// selection, and return true if it's a duplicate
	private boolean isDuplicateSelection(SqlInstanceInfo instanceInfo, ArrayList<SqlInstanceInfo> selectedInstanceList)
	{
		String dbName = instanceInfo.getDatabase();
		// An entry with database "" is looked up as "$ALL". It matches an existing $ALL entry for
		// the same client and instance, but not an entry stored with "".
		if( dbName == null || dbName.length() == 0 )
			dbName = STR_ALL_DBS;

		for( SqlInstanceInfo instance : selectedInstanceList )
		{
			if( instance.getClient().equals( instanceInfo.getClient() ) && instance.getName().equals( instanceInfo.getName() ) )
			{
				if( dbName.equals( instance.getDatabase() ) )
				{
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Add each selected database to the instance selection list unless the
	 * first instance with the same name already covers all of its databases
	 */
	private void optimizeSelections(ArrayList<SqlInstanceInfo> selectedInstanceList, ArrayList<SqlInstanceInfo> selectedDbList)
	{
		// For each db in the selected databases, look for instances
		for( SqlInstanceInfo db : selectedDbList )
		{
			boolean add = true;

			// An $ALL instance covers the database only if the client also matches. With
			// hostB\MSSQL $ALL listed before hostA\MSSQL $ALL, the database hostA\MSSQL\sales is
			// still added, because only hostB is consulted.
			for( SqlInstanceInfo instance : selectedInstanceList )
			{
				// Skip instances with a different name
				if( !db.getName().equals( instance.getName() ) )
					continue;

				// An instance entry with a null or empty database name covers the database
				// whatever its client.
				String dbName = instance.getDatabase();

				// If the instance is against all databases, don't
				// add the selected
				// db to our list
				if( dbName == null || dbName.length() == 0
						|| (db.getClient().equals( instance.getClient() ) && dbName.equals( STR_ALL_DBS )) )
					add = false;
				break;
			}
			if( add )
				selectedInstanceList.add( db );
		}
	}
}

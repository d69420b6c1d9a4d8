/*
 * Builds a selectable tree of SQL Server availability groups (AGs) for a backup policy, and works
 * out which AG or database selections to add to or remove from that policy. loadData fetches the
 * AGs asynchronously. Its callback builds one "all AGs" node, with a child for each AG that has
 * registered replicas and, under each AG, a node for each replica that is not UNREGISTERED.
 * Expanding a replica fetches that AG's databases, caches them, and places one shared database
 * table on the AG node and on all of its replicas. setSelectedObjects must supply the policy list
 * before the tree is built and before getSelectedObjects or getDeletedObjects run, since all of
 * them read m_policySelectionsList.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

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
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

public class SqlAvailabilityGrpTree extends SelectableTreePanel {


	private static final long serialVersionUID = -7812474765135927276L;
	private static final String AVAILABILITY_GROUP_TITLE = LocalizedConstants.TR_AvailabilityGrps;
	private static final String AVAILABILITY_GROUP_HEADER_AGNAME = LocalizedConstants.CH_AvailabilityGrp_Name;
	private static final String AVAILABILITY_GROUP_HEADER_SELECT_REPLICA = LocalizedConstants.CH_AvailabilityGrp_SelectReplica;
	private static final String STR_DBS_HEADER = LocalizedConstants.CH_Database_Name;

	private static final ImageIcon AG_ICON = new ImageIcon(LocalizedConstants.URL_Apps_Sql_AGs);
	private static final ImageIcon REPLICA_ICON = new ImageIcon(LocalizedConstants.URL_Apps_Sql_Instances);
	private static final ImageIcon DB_ICON = new ImageIcon (LocalizedConstants.URL_Oracle_Database);


	/**
	 * AGs from the last load that have at least one registered replica; this list is rebuilt by
	 * _loadData_buildTree on every load.
	 */
	private List<SqlAvailabilityGroupInfo> m_registeredAvailabilityGrpList;
	/**
	 * The policy's current selections, held as clones whose empty database names have been
	 * rewritten to "$ALL"; setSelectedObjects replaces the list as a whole.
	 */
	private List<SqlAvailabilityGroupInfo> m_policySelectionsList;
	/**
	 * Selections read from the tree, computed on the first call to getSelectedObjects or
	 * getDeletedObjects and reused after that, so tree changes made after that first call are not
	 * picked up.
	 */
	private List<SqlAvailabilityGroupInfo> m_displayedSelectionsList;
	/**
	 * Fetched databases for each AG, keyed by the AG's getKey(); emptied at each tree build and
	 * filled as replicas are expanded, then read by getDeletedObjects to check that a policy
	 * database still exists.
	 */
	private HashMap<String, SqlDatabase[]> m_AvailabilityGrpDatabaseList;

	public SqlAvailabilityGrpTree() {
		super(AVAILABILITY_GROUP_TITLE);
	}

	/**
	 * we load the availability groups and their registered replicas only.
	 * the databases of an availability group are loaded when one of its replicas is expanded.
	 */
	@Override
	public void makeTree() {
		// The flags are set before the asynchronous load starts; the nodes themselves arrive
		// later, in the loadData callback.
		setTreeLoaded(true);
		setLoadInterrupted(false);
		loadData(true);
	}

	@Override
	public void initTree() {
		makeTree();
	}

	@Override
	public boolean loadChildren(CommonTree tree, CommonTreeNode loadNode) {
		// Only a replica node whose parent is an AG node triggers a database fetch; any other node
		// returns true with nothing loaded.
		if ((loadNode instanceof SqlInstanceGroupSelectableTreeNode) &&
				(loadNode.getParent() instanceof SqlAvailabilityGrpSelectableTreeNode )) {
			SqlInstanceGroupSelectableTreeNode instanceNode = (SqlInstanceGroupSelectableTreeNode) loadNode;
			SqlAvailabilityGrpSelectableTreeNode agNode = (SqlAvailabilityGrpSelectableTreeNode) loadNode.getParent();
			return loadChildren(instanceNode, agNode) ;
		}
		return true;
	}

	/**
	 * Returns true at once while the fetch runs; the busy cursor stays on until the callback. On a
	 * portal exception the message is shown and the tree is left as it was, so the replica keeps
	 * its loader and a later expansion can retry.
	 */
	private boolean loadChildren(SqlInstanceGroupSelectableTreeNode instanceNode,SqlAvailabilityGrpSelectableTreeNode agNode) {
		getArgSupplier().getParentDialog().showBusyCursor(true);
		SqlAppDelegate delegate = PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().
				getUIArgumentSupplier()).getSqlAppDelegate();
		delegate.getSqlAvailabilityGrpDatabases(instanceNode.getInstanceInfo(), agNode.getAvailabilityGrpInfo(),
				new ISqlAppCB() {
					@Override
					public void operationComplete(SqlAppCB cb) {
						Debug.println(262144, "SqlAvailabilityGrpTree.loadChildren" +
								" received operationComplete " + cb);
						getArgSupplier().getParentDialog().showBusyCursor (false);
						if (cb.getPortalException() != null) {
							AttentionDialog.showMessageDialog(
									getArgSupplier().getParentDialog(),
									cb.getPortalException().getLocalizedMessage(),
									AVAILABILITY_GROUP_TITLE, 2);
							return;
						}
						_loadChildren_buildTree(instanceNode, agNode, cb.getSqlAvailabilityGrpDatabases());
					}
				});
		return true;
	}

	/**
	 * loads the Availability groups and builds the tree from them.
	 * on failure the error is shown and the parent dialog is hidden.
	 */
	@Override
	protected void loadData(boolean refresh){
		// The busy cursor is switched off at the top of the callback, on both the error path and
		// the success path.
		getArgSupplier().getParentDialog().showBusyCursor(true);
		SqlAppDelegate delegate = PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().
				getUIArgumentSupplier()).getSqlAppDelegate();
		delegate.refreshSqlAvailabilityGroups(new
				ISqlAppCB() {
					@Override
					public void operationComplete(SqlAppCB cb) {
						Debug.println(262144, "SqlAvailabilityGrpTree.loadData" +
								" received operationComplete " + cb);
						getArgSupplier().getParentDialog().showBusyCursor (false);
						if (cb.getPortalException() != null) {
							AttentionDialog.showMessageDialog(
									getArgSupplier().getParentDialog(),
									cb.getPortalException().getLocalizedMessage(),
									AVAILABILITY_GROUP_TITLE, 2);
							// A failed AG load hides the whole selection dialog instead of showing
							// an empty tree.
							getArgSupplier().getParentDialog().setVisible(false);
							return;
						}
						SqlAvailabilityGroupInfo[] ag = cb.getAvailabilityGroupInfo();
						ArrayList<SqlAvailabilityGroupInfo> agList = new ArrayList<SqlAvailabilityGroupInfo>(Arrays.asList(ag));
						_loadData_buildTree (agList);
					}
				});
	}

	/**
	 * returns the policy selections that should be removed from the policy
	 */
	@Override
	protected ArrayList<? extends BaseInfo> getDeletedObjects() {
		// Works in two passes, and the same entry can be added by both. Pass one removes a policy
		// single-database entry when a displayed "$ALL" selection contains it. Example: policy
		// {AG1/db1} and displayed {AG1/$ALL} gives {AG1/db1}.
		ArrayList<SqlAvailabilityGroupInfo> deletedAgList = new ArrayList<SqlAvailabilityGroupInfo>();

		if (m_displayedSelectionsList == null) {
			m_displayedSelectionsList = getDisplayedSelections();
		}

		// Pass one: whole-AG selections on screen replace any single-database policy entries
		// inside them.
		for (SqlAvailabilityGroupInfo policyAg : m_policySelectionsList) {
			for (SqlAvailabilityGroupInfo displayedAg : m_displayedSelectionsList) {
				if (displayedAg.getDatabase().equals("$ALL")) {
					if (!policyAg.getDatabase().equals("$ALL")) {
						if (displayedAg.contains(policyAg)) {
							Debug.println(262144, "removing policy AG: " + policyAg.getNodeString()
									+ " as policy has AG: " + displayedAg.getNodeString());
							deletedAgList.add(policyAg);
						}
					}
				}
			}
		}

		// Pass two: a policy entry that has no equal displayed selection is removed only if it is
		// "$ALL" or its database appears in its AG's fetched list. A single database in an AG that
		// was never expanded, or one missing from the fetched list, is kept.
		for (SqlAvailabilityGroupInfo policyAg : m_policySelectionsList) {
			boolean found = false;
			for (SqlAvailabilityGroupInfo displayedAg : m_displayedSelectionsList) {
				if (displayedAg.equals(policyAg)) {
					found = true;
					break;
				}
			}
			if (!found) {
				boolean databaseExists = false;
				if (!policyAg.getDatabase().equals("$ALL")) {
					// There is no map entry for an AG whose replicas were never expanded, so dbs
					// is null and databaseExists stays false.
					SqlDatabase[] dbs = m_AvailabilityGrpDatabaseList.get(policyAg.getKey());
					if (dbs != null) {
						for (SqlDatabase database : dbs) {
							if (policyAg.getDatabase().equals(database.getName())) {
								databaseExists = true;
								break;
							}
						}
					}
				} else
					databaseExists = true;

				if (databaseExists){
					Debug.println(262144, "removing policy AG: " + policyAg.getNodeString());
					deletedAgList.add(policyAg);
				}
			}
		}

		return deletedAgList;
	}

	/**
	 * assumes no dups exist in the added list
	 */
	@Override
	protected ArrayList<? extends BaseInfo> getSelectedObjects() {

		// Returns the displayed selections that have no equal entry in the policy list. Example:
		// policy {AG1/$ALL} and displayed {AG1/$ALL, AG2/db3} gives {AG2/db3}.
		ArrayList<SqlAvailabilityGroupInfo> deltaAGList = new ArrayList<SqlAvailabilityGroupInfo>();

		if (m_displayedSelectionsList == null) {
			m_displayedSelectionsList = getDisplayedSelections();
		}

		for (SqlAvailabilityGroupInfo agInSelection : m_displayedSelectionsList) {
			boolean found = false;
			for (SqlAvailabilityGroupInfo agInPolicy : m_policySelectionsList) {
				if (agInPolicy.equals(agInSelection)) {
					found = true;
					break;
				}
			}
			if (!found)
				deltaAGList.add(agInSelection);
		}


		return deltaAGList;
	}

	@Override
	protected void setSelectedObjects(ArrayList<? extends BaseInfo> selectedObjs) {

		// Keeps only SqlAvailabilityGroupInfo entries and clones each one before rewriting an
		// empty database name to "$ALL". This lets equals match the "$ALL" clones that the tree
		// builds.
		SqlAvailabilityGroupInfo selectedObject;
		ArrayList<SqlAvailabilityGroupInfo> list = new ArrayList<SqlAvailabilityGroupInfo>();

		SqlAvailabilityGroupInfo clone;
		Iterator<? extends BaseInfo> selectedItr = selectedObjs.iterator();
		while (selectedItr.hasNext()) {
			BaseInfo base = selectedItr.next();
			Class<? extends BaseInfo> clazz = base.getClass();
			// isAssignableFrom also admits subclasses; any other BaseInfo types in the list are
			// ignored.
			if (SqlAvailabilityGroupInfo.class.isAssignableFrom(clazz)) {
				//the list passed to us contains those items that are selected for backup.
				//an empty database name stands for all databases of the availability group.
				selectedObject = (SqlAvailabilityGroupInfo)base;
				clone = selectedObject.clone();
				if (clone.getDatabase().equals(""))
					clone.setDatabase("$ALL");
				list.add(clone);
			}
		}

		m_policySelectionsList = list;
	}


	/**
	 * Adds the "all AGs" node to the tree, then adds one node for each registered AG, with that
	 * AG's registered replicas under it. The header row and the AG rows go on the "all AGs" node's
	 * table.
	 */
	private void _loadData_buildTree(ArrayList<SqlAvailabilityGroupInfo> AgList) {

		//add all AGs node to tree and store in table
		SqlAvailabilityGrpSelectableTreeNode allAgNode = new SqlAvailabilityGrpSelectableTreeNode(AVAILABILITY_GROUP_TITLE, 0,
				getArgSupplier());
		allAgNode.setImage(AG_ICON.getImage());
		SelectableTableObjectAdapter allAgHeaderSTO = new SelectableTableObjectAdapter(AVAILABILITY_GROUP_HEADER_AGNAME,
				0, allAgNode);
		allAgNode.setCurrentSto(allAgHeaderSTO);
		getTreeObject().add(allAgNode);


		// Rebuilt on each load, so AGs that have lost all their registered replicas drop out.
		m_registeredAvailabilityGrpList = new ArrayList<SqlAvailabilityGroupInfo>();

		//AGs which do not have any registered replicas are not added to list
		for (SqlAvailabilityGroupInfo ag : AgList) {
			if (ag.hasRegisteredReplicas())
				m_registeredAvailabilityGrpList.add(ag);
		}

		//build a table row for each registered AG
		ArrayList<SelectableTableObject> allAgSTOList = new ArrayList<SelectableTableObject>(m_registeredAvailabilityGrpList.size());
		for (SqlAvailabilityGroupInfo agInfo : m_registeredAvailabilityGrpList) {
			// The row's starting state comes from getAvailabilityGrpTableSelections: 2 when the
			// policy holds this AG as "$ALL", otherwise 0.
			SelectableTableObject STO = new SqlAvailabilityGrpSelectableTableObject(agInfo, getAvailabilityGrpTableSelections(agInfo), allAgNode);
			STO.setImage(AG_ICON);
			allAgSTOList.add(STO);


			//add each registered AG as a child of all AG
			SqlAvailabilityGrpSelectableTreeNode node = new SqlAvailabilityGrpSelectableTreeNode (agInfo, 1, getArgSupplier());
			// AG nodes stay unselectable until their databases have been fetched;
			// _loadChildren_buildTree turns selection on.
			node.setSelectable(false);
			node.setImage(AG_ICON.getImage());

			getTreeObject().add(allAgNode,node);



			//add common header node for the registered replicas
			SelectableTableObjectAdapter informationalAgSTO = new SelectableTableObjectAdapter(AVAILABILITY_GROUP_HEADER_SELECT_REPLICA,
					0, node);
			// Until databases are loaded, the AG node shows only this unselectable header row.
			informationalAgSTO.setSelectable(false);
			node.setCurrentSto(informationalAgSTO);


			//add each registered replica as a child of each registered AG
			for (SqlInstanceInfo inst : agInfo.getReplicas()) {
				// Replicas in the UNREGISTERED state get no node.
				if (inst.getState() != SqlInstanceInfo.istate.UNREGISTERED) {
					SqlInstanceGroupSelectableTreeNode childNode = new SqlInstanceGroupSelectableTreeNode(inst, getArgSupplier());
					SelectableTableObjectAdapter childNodeSto = new SelectableTableObjectAdapter(STR_DBS_HEADER,
							0, childNode);
					childNode.setCurrentSto(childNodeSto);
					// Registers this tree as the loader, so expanding the replica calls
					// loadChildren; the loader is removed again once the databases arrive.
					childNode.registerChildNodeLoader(this,getTreeObject(),true);
					childNode.setSelectable(false);
					childNode.setImage(REPLICA_ICON.getImage());
					childNode.setSiblingSelectionAllowed(true);
					childNode.setSimilarSTOSelectionAllowed(true);

					node.addLink(childNode);
					getTreeObject().add(node, childNode);
				}
			}
		}

		//add each AG which was loaded to the table
		allAgNode.setChildStoArray(allAgSTOList.toArray(new SelectableTableObject[allAgSTOList.size()]));
		allAgNode.updateNode();
		// Copies the node's selection state, as read after updateNode, onto its header row.
		allAgNode.getCurrentSto().setSelectionState(allAgNode.getSelectionState());
		getTreeObject().expandNode(allAgNode);
		getTreeObject().selectNode(allAgNode);

		// Created here, after the nodes, sized by the registered AG count; entries from any
		// earlier load are dropped.
		m_AvailabilityGrpDatabaseList = new HashMap<String, SqlDatabase[]>(m_registeredAvailabilityGrpList.size());
	}

	/**
	 * Builds one header row and one array of database rows, and installs both on the AG node and
	 * on every replica under it. Each replica's loader is then removed, so expanding another
	 * replica of the same AG does not fetch again.
	 */
	private void _loadChildren_buildTree(SqlInstanceGroupSelectableTreeNode instanceNode,
			SqlAvailabilityGrpSelectableTreeNode agNode, SqlDatabase[] dbs) {

		//table containing the all dbs node's header row
		ArrayList<SelectableTableObject> STOList = new ArrayList<SelectableTableObject>(dbs.length);
		SelectableTableObjectAdapter commonSTO = new SelectableTableObjectAdapter(STR_DBS_HEADER,
				0, agNode);

		//add the databases list to the table (notice the selection state of each database)
		for (SqlDatabase db : dbs) {
			// getDbTableSelections sets each row's starting state: 2 for an exact policy match, 1
			// when the row's AG/database clone contains a policy entry, and 0 otherwise.
			SelectableTableObject STO = new SqlAgDbSelectableTableObject(db, getDbTableSelections(db, agNode.getAvailabilityGrpInfo()), agNode);
			STO.setImage(DB_ICON);
			STOList.add(STO);
		}
		SelectableTableObject[] STOarray = STOList.toArray(new SelectableTableObject[STOList.size()]);
		// A second fetch for the same AG key replaces the earlier array.
		m_AvailabilityGrpDatabaseList.put(agNode.getAvailabilityGrpInfo().getKey(), dbs);

		//update current node with loaded information
		agNode.setCurrentSto(commonSTO);
		agNode.setBrowsed(true);
		agNode.setChildStoArray(STOarray);
		agNode.updateNode();
		// The header row takes the selection state of the replica node that was expanded.
		agNode.getCurrentSto().setSelectionState(instanceNode.getSelectionState());
 		// Selection is turned on only now that the AG node has database rows.
 		agNode.setSelectable(true);

		nodeTableDataChanged(agNode);

		//update AG's replicas with the newly loaded information.
		Enumeration<?> replicaNodes = agNode.getChildren();
		while (replicaNodes.hasMoreElements()) {
			// The cast expects every child of an AG node to be a replica node, which is how
			// _loadData_buildTree builds them.
			SqlInstanceGroupSelectableTreeNode replicaNode = (SqlInstanceGroupSelectableTreeNode) replicaNodes.nextElement();
			replicaNode.setCurrentSto(commonSTO);
			replicaNode.setChildStoArray(STOarray);
			replicaNode.updateNode();
			replicaNode.setSelectable(true);
			replicaNode.unregisterChildNodeLoader();
			nodeTableDataChanged(replicaNode);
		}
	}

	/**
	 * Collects the selected whole AGs as "$ALL" entries, then the selected databases, then appends
	 * only the databases that no selected AG contains. Example: AG1 ticked as a whole plus AG1/db1
	 * gives just AG1/$ALL.
	 */
	private List<SqlAvailabilityGroupInfo> getDisplayedSelections() {
		CommonTreeNode rootNode = getTreeObject().getRoot();

		//the composite master is the hidden root node who's children are tree branches (we can have more than one branch)
		SelectableTreeNode agNode = (SelectableTreeNode) rootNode;

		ArrayList<SqlAvailabilityGroupInfo> selectedAgList = new ArrayList<SqlAvailabilityGroupInfo> ();

		//get all AGs which are selected
		getSelectedAvailabilityGrps(agNode, selectedAgList);

		ArrayList<SqlAvailabilityGroupInfo> selectedDbList = new ArrayList<SqlAvailabilityGroupInfo> ();

		//get all selected databases for browsing AGs
		SelectableTreeNode dbNode = agNode;
		// The same root node is passed in; getSelectedDatabases walks its direct children.
		getSelectedDatabases (dbNode, selectedDbList);

		//make sure we do not have a database "in" a selected AG
		optimizeSelections(selectedAgList, selectedDbList);

		return selectedAgList;
	}


	/**
	 * For each child node that has been browsed, every selected database row becomes an AG clone
	 * carrying that database name, with duplicates skipped. For a child that was not browsed, the
	 * policy's single-database entries inside that AG are added as they are, without the duplicate
	 * check.
	 */
	private void getSelectedDatabases(SelectableTreeNode allAgsNode,
			ArrayList<SqlAvailabilityGroupInfo> selectedDbList) {
		SelectableTableObject[] selectedStos = null;
		Enumeration<?> agNodes = allAgsNode.getChildren();

		//get selected databases of all AGs which were browsed for dbs.
		//for AGs which were not browsed, the single databases of the AG in the policy selection list are kept.
		while (agNodes.hasMoreElements()) {
			SqlAvailabilityGrpSelectableTreeNode agNode = (SqlAvailabilityGrpSelectableTreeNode) agNodes.nextElement();
			if (agNode.getBrowsed()) {
				selectedStos = agNode.getSelectedSTOs();
				if (selectedStos != null) {
					for (int i=0; i<selectedStos.length; i++) {
						// The cast expects the rows built by _loadChildren_buildTree.
						SqlDatabase databaseInfo = ((SqlAgDbSelectableTableObject) selectedStos[i]).getInfo_();
						SqlAvailabilityGroupInfo clonedAg = agNode.getAvailabilityGrpInfo().clone();
						clonedAg.setDatabase(databaseInfo.getName());
						if (!isDuplicateSelection(clonedAg, selectedDbList)) {
							Debug.println(262144, "SQL Server database " + clonedAg.getNodeString() + " has been added to the selection list");
							selectedDbList.add(clonedAg);
						}
					}
				}
			} else {
				// This "$ALL" clone serves only as the probe for contains; it is never added.
				SqlAvailabilityGroupInfo nodeAg = agNode.getAvailabilityGrpInfo().clone();
				nodeAg.setDatabase("$ALL");
				for (SqlAvailabilityGroupInfo policyDB : m_policySelectionsList) {
					if (!policyDB.getDatabase().equals("$ALL")) {
						if (nodeAg.contains(policyDB))
							selectedDbList.add(policyDB);
					}
				}
			}
		}
	}

	/**
	 * Acts only on a GroupSelectableTreeNode and does not recurse. Each selected row is turned
	 * into an "$ALL" clone and is added unless an equal entry is already in the list.
	 */
	private void getSelectedAvailabilityGrps(SelectableTreeNode stNode, ArrayList<SqlAvailabilityGroupInfo> selectedAgList){

		if (stNode instanceof GroupSelectableTreeNode) {
			GroupSelectableTreeNode groupNode = (GroupSelectableTreeNode) stNode;
			SelectableTableObject[] selectedStos = groupNode.getSelectedSTOs();

			for (int i=0; i<selectedStos.length; i++) {

				SqlAvailabilityGroupInfo agInfo = ((SqlAvailabilityGrpSelectableTableObject) selectedStos[i]).getInfo_();
				SqlAvailabilityGroupInfo clonedAg = agInfo.clone();
				clonedAg.setDatabase("$ALL");

				if (!isDuplicateSelection(clonedAg, selectedAgList)) {
					Debug.println(262144, clonedAg.getName() + " $ALL has been added to the selection list");
					selectedAgList.add(clonedAg);
				}
			}
		}
	}

	/**
	 * Returns 2 when the policy has this AG as a whole-AG ("$ALL") entry, otherwise 0. The result
	 * becomes the AG row's starting selection state.
	 */
	private int getAvailabilityGrpTableSelections(SqlAvailabilityGroupInfo agInfo) {
		SqlAvailabilityGroupInfo agClone = agInfo.clone();
		agClone.setDatabase("$ALL");
		for (SqlAvailabilityGroupInfo selectedAgDatabase : m_policySelectionsList) {
			if (selectedAgDatabase.equals(agClone))
				return(2);
		}

		return(0);
	}

	/**
	 * The first policy entry that either equals the probe or is contained in it decides the
	 * result, so the order of the policy list matters.
	 */
	private int getDbTableSelections(SqlDatabase dbInfo, SqlAvailabilityGroupInfo agInfo) {
		SqlAvailabilityGroupInfo checkAgDatabase = agInfo.clone();
		checkAgDatabase.setDatabase(dbInfo.getName());
		for (SqlAvailabilityGroupInfo selectedAgDatabase : m_policySelectionsList) {
			if (checkAgDatabase.equals(selectedAgDatabase))
				return(2);
			else if (checkAgDatabase.contains(selectedAgDatabase))
				return 1;
		}
		return(0);
	}


	/**
	 * A null or empty database is normalised to "$ALL" on a clone before a linear equals scan, so
	 * "" and "$ALL" count as the same selection.
	 */
	private boolean isDuplicateSelection(SqlAvailabilityGroupInfo agInfo,
			ArrayList<SqlAvailabilityGroupInfo> selectedAgList) {
		SqlAvailabilityGroupInfo selectedDb = agInfo.clone();
		if (selectedDb.getDatabase() == null || selectedDb.getDatabase().equals(""))
			selectedDb.setDatabase("$ALL");
		for (SqlAvailabilityGroupInfo ag : selectedAgList) {
			if (ag.equals(selectedDb)) {
				return true;
			}
		}
		return false;
	}

	//adds to the AG selection only those selected databases which are not contained in a selected AG
	private void optimizeSelections(ArrayList<SqlAvailabilityGroupInfo> selectedAgList,
			ArrayList<SqlAvailabilityGroupInfo> selectedDbList) {
		// selectedAgList grows inside this loop, so each later database entry is also checked
		// against database entries appended earlier; the list is changed in place.
		for (SqlAvailabilityGroupInfo db : selectedDbList) {
			boolean add = true;
			for (SqlAvailabilityGroupInfo instance : selectedAgList) {
				if (instance.contains(db)) {
					add = false;
					break;
				}
			}
			if (add) {
				selectedAgList.add (db);
			}
		}

	}
}

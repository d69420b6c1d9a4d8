/*
 * Lets a user pick SQL Server availability groups, or single databases within them, as backup
 * policy selections, and reports how those picks differ from the policy's stored list.
 * setSelectedObjects stores copies of the policy's entries, and makeTree then fetches the groups
 * through the SQL delegate. When the fetch completes, the callback builds one selectable row and
 * one child tree node per group, checking the rows the policy already names. The children of a
 * group node come from a second fetch in loadChildren, and that group's databases are cached under
 * its cluster and name. getSelectedObjects and getDeletedObjects compare a snapshot of the checked
 * tree against the stored list, where the database "$ALL" stands for every database of a group.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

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
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

public class SqlAvailabilityGrpTree extends SelectableTreePanel {
	private static final String STR_AvailabilityGrp_TITLE = LocalizedConstants.TR_AvailabilityGrps;

	private static final String STR_AvailabilityGrp_HEADER = LocalizedConstants.CH_AvailabilityGrp_Name;

	private static final String STR_DBS_TITLE = LocalizedConstants.TR_Databases;

	private static final String STR_DBS_HEADER = LocalizedConstants.CH_Database_Name;

	/**
	 * Database value meaning every database of a group. setSelectedObjects,
	 * getAvailabilityGrpTableSelections and isDuplicateSelection treat an empty database as this
	 * marker, so entries compare alike whichever form they arrived in.
	 */
	private static final String STR_ALL_DBS = "$ALL";

	private static final ImageIcon INSTANCE_ICON = new ImageIcon(LocalizedConstants.URL_Apps_Sql_Instances);

	private static final ImageIcon DB_ICON = new ImageIcon(LocalizedConstants.URL_Oracle_Database);

	/**
	 * Groups from the last fetch, in the order the callback delivered them; replaced on each
	 * _loadData_buildTree.
	 */
	private ArrayList<SqlAvailabilityGroupInfo> m_registeredAvailabilityGrpList;
	/**
	 * Clones of the policy's entries from setSelectedObjects. This list must be set before
	 * loadData's callback builds the tree, since the table selection lookups iterate it and a null
	 * list would throw there. getAvailabilityGrpTableSelections also rewrites an empty database to
	 * "$ALL" in these clones.
	 */
	private ArrayList<SqlAvailabilityGroupInfo> m_policySelectionsList;
	/**
	 * Snapshot of the checked tree, built on the first call of getDeletedObjects or
	 * getSelectedObjects and reused by both after that.
	 */
	private ArrayList<SqlAvailabilityGroupInfo> m_displayedSelectionsList;
	/**
	 * Databases fetched per group, keyed by cluster length, cluster, name length and name, so
	 * cluster "c1" with name "ag" gives "2c12ag". The lengths keep cluster "ab" with name "c"
	 * ("2ab1c") apart from "a" with "bc" ("1a2bc"). The map is created empty by
	 * _loadData_buildTree, so group children can only be loaded after that has run.
	 */
	private HashMap<String, SqlDatabase[]> m_AvailabilityGrpDatabaseList;

	public SqlAvailabilityGrpTree() {
		super(STR_AvailabilityGrp_TITLE);
	} // SqlAvailabilityGrpTree()

	/*
	 * makeTree()
	 */
	@Override
	public void makeTree() {
		// The flags are set before the fetch starts; loadData only starts the request, and the
		// nodes are added later in its callback.
		setTreeLoaded(true);
		setLoadInterrupted(false);
		loadData(true);
	}

	/*
	 * initTree()
	 */
	@Override
	public void initTree() {
		makeTree();
	}

	/**
	 * Asks for the group's databases without waiting and returns true at once; the databases node
	 * is added only when the callback arrives. If the fetch fails, the error is shown and the
	 * group node gets no children.
	 */
	@Override
	public boolean loadChildren(CommonTree tree, CommonTreeNode loadNode) {
		final SqlAvailabilityGrpSelectableTreeNode agnode = (SqlAvailabilityGrpSelectableTreeNode) loadNode;
		final SqlAvailabilityGroupInfo aginfo = agnode.getAvailabilityGrpInfo();

		getArgSupplier().getParentDialog().showBusyCursor(true);
		SqlAppDelegate delegate = PortalControl
				.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
				.getSqlAppDelegate();
		delegate.getSqlAvailabilityGrpDatabases(aginfo, new ISqlAppCB() {
			@Override
			public void operationComplete(SqlAppCB cb) {
				Debug.println(262144,
						"SqlAvailabilityGrpTree.loadChildren " + "received operationComplete " + cb);

				// The busy cursor turned on before the request is cleared first, so it also goes
				// away on the error path.
				getArgSupplier().getParentDialog().showBusyCursor(false);

				if (cb.getPortalException() != null) {
					AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(),
							cb.getPortalException().getLocalizedMessage(), STR_AvailabilityGrp_TITLE,
							2);
					return;
				} // if
				else {
					_loadChildren_buildTree(agnode, aginfo, cb.getSqlAvailabilityGrpDatabases());
				} // else
			} // operationComplete()
		});
		return true;
	} // loadChildren()

	/*
	 * loadData(boolean refresh)
	 */
	@Override
	protected void loadData(boolean refresh) {
		getArgSupplier().getParentDialog().showBusyCursor(true);
		SqlAppDelegate delegate = PortalControl
				.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
				.getSqlAppDelegate();
		delegate.refreshSqlAvailabilityGroups(new ISqlAppCB() {
			@Override
			public void operationComplete(SqlAppCB cb) {
				Debug.println(262144,
						"SqlAvailabilityGrpTree.loadData " + "received operationComplete " + cb);

				getArgSupplier().getParentDialog().showBusyCursor(false);

				// If the group list can't be fetched there is nothing to choose from, so after the
				// message the parent dialog is hidden as well.
				if (cb.getPortalException() != null) {
					AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(),
							cb.getPortalException().getLocalizedMessage(), STR_AvailabilityGrp_TITLE,
							2);
					getArgSupplier().getParentDialog().setVisible(false);
					return;
				} // if

				SqlAvailabilityGroupInfo[] ag = cb.getAvailabilityGroupInfo();
				// A growable copy is passed on, because Arrays.asList alone gives a fixed-size
				// view backed by the callback's array.
				ArrayList<SqlAvailabilityGroupInfo> agList = new ArrayList<SqlAvailabilityGroupInfo>(Arrays.asList(ag));
				_loadData_buildTree(agList);
			} // operationComplete()
		});
	} // loadData(boolean)

	/**
	 * Returns policy entries that no longer appear among the checked selections, matched on name,
	 * cluster and database. A group-wide "$ALL" entry is always reported. A single-database entry
	 * is reported only if that database is among those cached for its group. For example, an
	 * unchecked policy entry ag1/dbA is reported when ag1's fetched databases include dbA; if no
	 * databases are cached for ag1, dbs is null and the entry is left out.
	 */
	@Override
	protected ArrayList<? extends BaseInfo> getDeletedObjects() {
		StringBuilder sqlHashKey = new StringBuilder();
		ArrayList<SqlAvailabilityGroupInfo> deletedAgList = new ArrayList<SqlAvailabilityGroupInfo>();
		if (m_displayedSelectionsList == null)
			m_displayedSelectionsList = getDisplayedSelections();
		for (SqlAvailabilityGroupInfo policyAg : m_policySelectionsList) {
			boolean found = false;
			for (SqlAvailabilityGroupInfo displayedAg : m_displayedSelectionsList) {
				if (displayedAg.getName().equals(policyAg.getName())
						&& displayedAg.getCluster().equals(policyAg.getCluster())
						&& displayedAg.getDatabase().equals(policyAg.getDatabase())) {
					found = true;
					break;
				}
			}
			if (!found) {
				// deleted
				boolean databaseExists = false;
				if (!policyAg.getDatabase().equals(STR_ALL_DBS)) {
					// The builder is cleared and refilled for each entry with the same key layout
					// _loadChildren_buildTree uses when it caches a group's databases; a different
					// layout would never find them.
					sqlHashKey.delete(0, sqlHashKey.length()).append(policyAg.getCluster().length())
							.append(policyAg.getCluster()).append(policyAg.getName().length())
							.append(policyAg.getName());
					SqlDatabase[] dbs = m_AvailabilityGrpDatabaseList.get(sqlHashKey.toString());
					if (dbs != null) {
						// check that the deleted db name still exists on the AG
						for (SqlDatabase database : dbs) {
							if (policyAg.getDatabase().equals(database.getName())) {
								databaseExists = true;
								break;
							}
						}
					}
				} else {
					databaseExists = true;
				}
				if (databaseExists) {
					// only report the deletion if the database still exists on the AG
					deletedAgList.add(policyAg);
				}
			}
		}
		return deletedAgList;
	}

	/**
	 * Returns checked entries missing from the policy list, matched on name, cluster and database,
	 * which are the additions. For example, checking ag2 as a whole while the policy holds ag2/dbB
	 * adds ag2/$ALL, because the database values differ. In that case getDeletedObjects may report
	 * ag2/dbB as well.
	 */
	@Override
	protected ArrayList<? extends BaseInfo> getSelectedObjects() {
		ArrayList<SqlAvailabilityGroupInfo> deltaAGList = new ArrayList<SqlAvailabilityGroupInfo>();
		if (m_displayedSelectionsList == null)
			m_displayedSelectionsList = getDisplayedSelections();
		for (SqlAvailabilityGroupInfo policyInstance : m_displayedSelectionsList) {
			boolean found = false;
			for (SqlAvailabilityGroupInfo displayedAg : m_policySelectionsList) {
				if (displayedAg.getName().equals(policyInstance.getName())
						&& displayedAg.getCluster().equals(policyInstance.getCluster())
						&& displayedAg.getDatabase().equals(policyInstance.getDatabase())) {
					found = true;
					break;
				}
			}
			if (!found) {
				// added
				deltaAGList.add(policyInstance);
			}
		}
		return deltaAGList;
	}

	/**
	 * Replaces the policy list with clones of the given entries, turning an empty database into
	 * "$ALL". Every element must be a SqlAvailabilityGroupInfo, or the cast in the loop throws.
	 */
	@Override
	protected void setSelectedObjects(ArrayList<? extends BaseInfo> selectedObjs) {
		ArrayList<SqlAvailabilityGroupInfo> list = new ArrayList<SqlAvailabilityGroupInfo>();
		Iterator<SqlAvailabilityGroupInfo> selectedItr = (Iterator<SqlAvailabilityGroupInfo>) selectedObjs.iterator();

		while (selectedItr.hasNext()) {
			SqlAvailabilityGroupInfo selectedInfoObj = (SqlAvailabilityGroupInfo) selectedItr.next();

			SqlAvailabilityGroupInfo clone = selectedInfoObj.clone();

			if (clone.getDatabase().equals(""))
				clone.setDatabase(STR_ALL_DBS);

			list.add(clone);
		}
		m_policySelectionsList = list;
	}

	/**
	 * Adds a level-0 header node whose table holds one row per group, each checked or not
	 * according to the policy list. Under it goes one level-1 node per group. Finally the header
	 * row is synced with the node, the header is expanded and selected, and the database cache is
	 * reset.
	 */
	private void _loadData_buildTree(ArrayList<SqlAvailabilityGroupInfo> AgList) {
		SelectableTableObject STO;
		SelectableTableObject allAgSTOList[];
		/* add availability group node */
		SqlAvailabilityGrpSelectableTreeNode allAgNode = new SqlAvailabilityGrpSelectableTreeNode(
				STR_AvailabilityGrp_TITLE, 0, getArgSupplier());

		SelectableTableObjectAdapter allAgHeaderSTO = new SelectableTableObjectAdapter(STR_AvailabilityGrp_HEADER,
				0, allAgNode);

		allAgNode.setCurrentSto(allAgHeaderSTO);
		getTreeObject().add(allAgNode);

		SqlAvailabilityGrpSelectableTreeNode node;

		m_registeredAvailabilityGrpList = new ArrayList<SqlAvailabilityGroupInfo>();

		for (SqlAvailabilityGroupInfo ag : AgList)
			m_registeredAvailabilityGrpList.add(ag);

		allAgSTOList = new SelectableTableObject[m_registeredAvailabilityGrpList.size()];

		for (int i = 0; i < m_registeredAvailabilityGrpList.size(); i++) {
			SqlAvailabilityGroupInfo inst = (SqlAvailabilityGroupInfo) m_registeredAvailabilityGrpList.get(i);

			STO = new SqlAvailabilityGrpSelectableTableObject(inst, getAvailabilityGrpTableSelections(inst), allAgNode);
			STO.setImage(INSTANCE_ICON);
			allAgSTOList[i] = STO;

			node = new SqlAvailabilityGrpSelectableTreeNode(inst, 1,
					getArgSupplier());

			// This tree is registered to load the group's children through loadChildren. The group
			// node itself stays unselectable, since the group is checked through its row in the
			// header's table.
			node.registerChildNodeLoader(this, getTreeObject(), false);
			node.setSelectable(false);
			getTreeObject().add(allAgNode, node);
		}

		allAgNode.setChildStoArray(allAgSTOList);
		allAgNode.updateNode();
		// This runs only after setChildStoArray and updateNode, so the header row takes the node's
		// state once the child rows are in place.
		allAgNode.getCurrentSto().setSelectionState(allAgNode.getSelectionState());
		getTreeObject().expandNode(allAgNode);
		getTreeObject().selectNode(allAgNode);

		// Sized to the group count, since at most one key per cluster and name is stored.
		m_AvailabilityGrpDatabaseList = new HashMap<String, SqlDatabase[]>(m_registeredAvailabilityGrpList.size());
	} // _loadData_buildTree()

	/**
	 * Adds a level-2 databases node under a group node, with one row per fetched database, checked
	 * where the policy names that database for this group. The array is cached for
	 * getDeletedObjects. dbs must not be null, as its length is read first. The group node stays
	 * unselectable and takes its selection from its cumulative state.
	 */
	private void _loadChildren_buildTree(SqlAvailabilityGrpSelectableTreeNode node, SqlAvailabilityGroupInfo inst,
			SqlDatabase dbs[]) {
		SelectableTableObject STO;
		ArrayList<SelectableTableObject> STOList = new ArrayList<SelectableTableObject>(dbs.length);
		SqlAvailabilityGrpSelectableTreeNode allDBNode = new SqlAvailabilityGrpSelectableTreeNode(STR_DBS_TITLE,
				2, getArgSupplier());

		SelectableTableObjectAdapter allDBHeaderSTO = new SelectableTableObjectAdapter(STR_DBS_HEADER,
				0, allDBNode);

		allDBNode.setCurrentSto(allDBHeaderSTO);
		allDBNode.setSelectable(true);
		getTreeObject().add(node, allDBNode);

		for (SqlDatabase db : dbs) {
			STO = new SqlAgDbSelectableTableObject(db, getDbTableSelections(db, inst), allDBNode);
			STO.setImage(DB_ICON);
			STOList.add(STO);
		}
		StringBuilder sqlHashKey = new StringBuilder();
		sqlHashKey.append(inst.getCluster().length()).append(inst.getCluster()).append(inst.getName().length())
				.append(inst.getName());

		m_AvailabilityGrpDatabaseList.put(sqlHashKey.toString(), dbs);
		allDBNode.setChildStoArray(STOList.toArray(new SelectableTableObject[STOList.size()]));
		allDBNode.updateNode();
		allDBNode.getCurrentSto().setSelectionState(allDBNode.getSelectionState());

		allDBNode.setSelectable(true);
		nodeTableDataChanged(allDBNode);

		node.setSelectable(false);
		node.setNodeSelection(node.getCumulativeState());
	}

	/**
	 * Collects whole-group picks from the root's table, then single-database picks from the root's
	 * children. It then merges the two so that a database under a group picked whole is dropped.
	 * The result holds group entries first, then the remaining database entries.
	 */
	private ArrayList<SqlAvailabilityGroupInfo> getDisplayedSelections() {
		CommonTreeNode rootNode = (CommonTreeNode) getTreeObject().getRoot();
		SelectableTreeNode agNode = (SelectableTreeNode) rootNode; // AG

		ArrayList<SqlAvailabilityGroupInfo> selectedAgList = new ArrayList<SqlAvailabilityGroupInfo>();
		getSelectedAvailabilityGrps(agNode, selectedAgList);

		ArrayList<SqlAvailabilityGroupInfo> selectedDbList = new ArrayList<SqlAvailabilityGroupInfo>();
		SelectableTreeNode dbNode = agNode; // DB
		getSelectedDatabases(dbNode, selectedDbList);
		optimizeSelections(selectedAgList, selectedDbList);
		return selectedAgList;
	}

	/**
	 * Walks each group node under stNode. If the node has loaded children, the node from
	 * getNextNode is taken as its databases node, and each checked row becomes a clone of its
	 * group info carrying the database name, with duplicates skipped. If not, the node is
	 * unselectable, so the policy's own single-database entries for that group are kept. They are
	 * matched on node name and on the extra string as cluster, so selections made earlier aren't
	 * lost.
	 */
	private void getSelectedDatabases(SelectableTreeNode stNode, ArrayList<SqlAvailabilityGroupInfo> selectedDbList) {
		SelectableTreeNode agNode = null;
		GroupSelectableTreeNode groupNode = null;
		SelectableTableObject selectedStos[] = null;
		SelectableTreeNode dbNode = null;

		for (Enumeration<?> children = stNode.getChildren(); children.hasMoreElements();) {
			agNode = (SelectableTreeNode) children.nextElement(); // ag
			if (agNode != null && agNode instanceof GroupSelectableTreeNode) {
				if (agNode.hasLoadedchildren())
					dbNode = (SelectableTreeNode) agNode.getNextNode();
				else
					dbNode = agNode;
				if (dbNode != null && dbNode instanceof GroupSelectableTreeNode) {
					groupNode = (GroupSelectableTreeNode) dbNode;
					selectedStos = groupNode.getSelectedSTOs();
				}
				if (groupNode != null && !groupNode.isSelectable()) // AG node whose databases are not loaded
				{
					String instanceName = groupNode.getNodeName();
					String clusterName = groupNode.getExtraString();
					for (SqlAvailabilityGroupInfo policyDB : m_policySelectionsList) {
						if ((policyDB.getName().equals(instanceName)) && policyDB.getCluster().equals(clusterName)
								&& (!policyDB.getDatabase().equals(STR_ALL_DBS))) {
							// keep the policy's database selections for this ag
							// in the displayed selections list
							selectedDbList.add(policyDB);
						}
					}
				} else {
					if (selectedStos != null) {
						for (int i = 0; i < selectedStos.length; i++) {
							// Rows here must be SqlAgDbSelectableTableObject, or the cast throws.
							SqlDatabase databaseInfo = ((SqlAgDbSelectableTableObject) selectedStos[i]).getInfo_();
							SqlAvailabilityGroupInfo agInfo = databaseInfo.getAvailabilityGroupInfo();
							SqlAvailabilityGroupInfo clonedInstance = agInfo.clone();
							clonedInstance.setDatabase(databaseInfo.getName());
							if (!isDuplicateSelection(clonedInstance, selectedDbList)) {
								Debug.println(262144, "SQL Server database " + clonedInstance.getName()
										+ "/" + clonedInstance.getDatabase() + " has been added to the selection list");
								selectedDbList.add(clonedInstance);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Turns each checked group row in stNode's table into a clone whose database is "$ALL",
	 * skipping rows isDuplicateSelection already finds in the list. A node that isn't a
	 * GroupSelectableTreeNode adds nothing.
	 */
	private void getSelectedAvailabilityGrps(SelectableTreeNode stNode,
			ArrayList<SqlAvailabilityGroupInfo> selectedAgList) {
		if (stNode instanceof GroupSelectableTreeNode) {
			GroupSelectableTreeNode groupNode = (GroupSelectableTreeNode) stNode;

			SelectableTableObject selectedStos[] = groupNode.getSelectedSTOs();

			for (int i = 0; i < selectedStos.length; i++) {
				SqlAvailabilityGroupInfo agInfo = ((SqlAvailabilityGrpSelectableTableObject) selectedStos[i])
						.getInfo_();

				if (!isDuplicateSelection(agInfo, selectedAgList)) {
					SqlAvailabilityGroupInfo clonedInstance = agInfo.clone();
					clonedInstance.setDatabase(STR_ALL_DBS);
					Debug.println(262144,
							"All databases (determined at job execution time) for SQL Server AG "
									+ clonedInstance.getName() + " have been added to the selection list");
					selectedAgList.add(clonedInstance);
				}
			}
		}
	}

	/**
	 * Returns the initial state of a group row: 2 when the policy has an entry for this cluster
	 * and name whose database is "$ALL" or empty, otherwise 0. A matching empty database is
	 * rewritten to "$ALL" in the policy list, so getDeletedObjects and getSelectedObjects later
	 * compare it against the same marker the displayed selections use.
	 */
	private int getAvailabilityGrpTableSelections(SqlAvailabilityGroupInfo info) {
		for (int j = 0; j < m_policySelectionsList.size(); j++) {
			SqlAvailabilityGroupInfo sql = (SqlAvailabilityGroupInfo) m_policySelectionsList.get(j);
			String db = sql.getDatabase();

			// AG match and all Databases selected
			if ((info.getCluster().equals(sql.getCluster()) && info.getName().equals(sql.getName()))
					&& (db.equals(STR_ALL_DBS) || db.isEmpty()))
			{
				sql.setDatabase(STR_ALL_DBS);
				return 2;
			}
		}
		return 0;
	}

	/**
	 * Returns the initial state of a database row: 2 when the policy has an entry for the same
	 * cluster and group naming this database, otherwise 0. For example, policy entry ag1/dbA gives
	 * 2 for dbA under ag1 and 0 for dbB.
	 */
	private int getDbTableSelections(SqlDatabase dbInfo, SqlAvailabilityGroupInfo instInfo) {
		String dbName = dbInfo.getName();

		for (int j = 0; j < m_policySelectionsList.size(); j++) {
			SqlAvailabilityGroupInfo sql = (SqlAvailabilityGroupInfo) m_policySelectionsList.get(j);

			// AG match and this Database selected
			if ((sql.getCluster().equals(instInfo.getCluster()) && sql.getName().equals(instInfo.getName()))
					&& (dbName.equals(sql.getDatabase())))
			{
				sql.setDatabase(dbName);
				return 2;
			}
		}
		return 0;
	}

	// check to see if the database or AG object
	// already exists in the selections
	private boolean isDuplicateSelection(SqlAvailabilityGroupInfo agInfo,
			ArrayList<SqlAvailabilityGroupInfo> selectedAgList) {
		// A null or empty database on the candidate is compared as "$ALL", while the list side is
		// compared exactly as stored.
		String dbName = agInfo.getDatabase();

		if (dbName == null || dbName.length() == 0)
			dbName = STR_ALL_DBS;

		for (SqlAvailabilityGroupInfo ag : selectedAgList) {
			if (ag.getCluster().equals(agInfo.getCluster()) && ag.getName().equals(agInfo.getName()) // match
					&& dbName.equals(ag.getDatabase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A database entry is kept unless the first AG entry with the same cluster and name selects all
	 * databases.
	 * Kept entries are appended to selectedAgList.
	 */
	private void optimizeSelections(ArrayList<SqlAvailabilityGroupInfo> selectedAgList,
			ArrayList<SqlAvailabilityGroupInfo> selectedDbList) {
		// For example, groups [ag1/$ALL] with databases [ag1/dbA, ag2/dbB] give [ag1/$ALL,
		// ag2/dbB]. Appending inside the outer loop is allowed because the inner loop over
		// selectedAgList has finished by then. The break stops at the first entry with the same
		// group, and group entries always come before appended ones.
		for (SqlAvailabilityGroupInfo db : selectedDbList) {
			boolean add = true;
			for (SqlAvailabilityGroupInfo instance : selectedAgList) {
				if (db.getName().equals(instance.getName()) && db.getCluster().equals(instance.getCluster())) {
					String dbName = instance.getDatabase();
					if (dbName == null || dbName.length() == 0 || dbName.equals(STR_ALL_DBS)) {
						// all databases selected.. so do not add databases
						add = false;
					}
					break;
				}
			}
			if (add) {
				selectedAgList.add(db);
			}
		}
	}

} // SqlAvailabilityGrpTree class

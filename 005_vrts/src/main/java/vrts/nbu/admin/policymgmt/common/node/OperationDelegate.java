package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Callback interface for classes extending BackupPolicyNode to have
 * access to other methods in this package which require per-tree
 * state.
 *
 */

public interface OperationDelegate
{

  /**
   * Operations on generic BackupPolicyNode
   */
  public void addNewChildNode(BackupPolicyNode node,
                              BackupPoliciesView view);

  /**
   * Operations on ClassCollection
   */
  public void addNewChildNode(ClassCollection classCollection,
                              BackupPoliciesView view);

  /**
   * Operations on ClientCollection
   */
  public void addNewChildNode(ClientCollection clientCollection,
                              BackupPoliciesView view);

  /**
   * Operations on FileCollection
   */
  public void addNewChildNode(FileCollection fileCollection,
                              BackupPoliciesView view);

  /**
   * Operations on ScheduleCollection
   */
  public void addNewChildNode(ScheduleCollection scheduleCollection,
                              BackupPoliciesView view);

  /**
   * Operations on Oracle InstanceCollection
   */
  public void addNewChildNode(OracleInstanceCollection instanceCollection, 
			     BackupPoliciesView view);

  /**
   * Operations on Oracle InstanceGroupCollection
   */
  public void addNewChildNode(
          OracleInstanceGroupCollection instanceGroupCollection,
          BackupPoliciesView view);

  /**
   * Operations on Sql InstanceCollection
   */
  public void addNewChildNode(
          SqlInstanceCollection instanceCollection, 
          BackupPoliciesView view);

  /**
   * Operations on Sql InstanceGroupCollection
   */
  public void addNewChildNode(
          SqlInstanceGroupCollection instanceGroupCollection, 
          BackupPoliciesView view);

  /**
   * Operations on SqlAvailabilityGrpCollection
   */
  public void addNewChildNode(SqlAvailabilityGrpCollection
          availibilityCollection, BackupPoliciesView view);

  /**
   * Operations on ClassNode
   */
  public void addNewChildNode(ClassNode classNode, BackupPoliciesView view);

  /**
   * Operations on ScheduleNode
   */
  public void addNewChildNode(ScheduleNode scheduleNode,
                              BackupPoliciesView view);

  /**
   * Operations on Oracle InstanceNode
   */
  public void addNewChildNode(OracleInstanceNode instanceNode,
			      BackupPoliciesView view);

  /**
   * Operations on Oracle InstanceGroupNode
   */
  public void addNewChildNode(OracleInstanceGroupNode instanceGroupNode,
               BackupPoliciesView view);

  /**
   * Operations on SQL InstanceNode
   */
  public void addNewChildNode(SqlInstanceNode instanceNode,
			      BackupPoliciesView view);

  /**
   * Operations on SQL InstanceGroupNode
   */
  public void addNewChildNode(SqlInstanceGroupNode instanceGroupNode,
               BackupPoliciesView view);

  /**
   * Operations on SqlAvailabilityGrpNode
   */
  public void addNewChildNode(SqlAvailabilityGrpNode availibilityNode,
               BackupPoliciesView view);

  /**
   * General delete operation
   */
  public void deleteNode(BackupPolicyNode node, BackupPoliciesView view);

  /**
   * The array overloads act on a whole selection at once. The compile-time type of the argument
   * decides which overload runs, so callers cast before calling.
   */
  public void deleteNode(ClassNode[] classNodes, BackupPoliciesView view);

  /**
   * Client nodes are deleted through this separately named method rather than a deleteNode
   * overload.
   */
  public void deleteClientNode(ClientNode[] clientNodes,
                               BackupPoliciesView view);

  /**
   * FileNode.delete reaches this through castToFileNodeArray, so every element is already a
   * FileNode.
   */
  public void deleteNode(FileNode[] fileNodes, BackupPoliciesView view);

  public void deleteNode(ExcludeFileNode[] nodes, BackupPoliciesView view);

  public void deleteNode(NASStorageNode[] nodes, BackupPoliciesView view);

  public void deleteNode(ScheduleNode[] scheduleNodes,
                         BackupPoliciesView view);

  /**
   * delete operations for Oracle
   */
  public void deleteNode(OracleInstanceNode[] instanceNodes,
            BackupPoliciesView view);

  /**
   * delete operations for Oracle
   */
  public void deleteNode(OracleInstanceGroupNode[] instanceGroupNodes,
	            BackupPoliciesView view);
  /**
   * delete operations for Sql
   */
  public void deleteNode(SqlInstanceNode[] instanceNodes,
            BackupPoliciesView view);

  /**
   * delete operations for SQL
   */
  public void deleteNode(SqlInstanceGroupNode[] instanceGroupNodes,
                         BackupPoliciesView view);

  /**
   * delete operations for SQL availability group
   */
  public void deleteNode(SqlAvailabilityGrpNode[] instanceGroupNodes,
                         BackupPoliciesView view);

  /**
   * General changes operation.
   */
  public void changeNode(BackupPolicyNode node, BackupPoliciesView view);

  /**
   * Operation on ClassNode.
   */
  public void changeNode(ClassNode[] classNodes, BackupPoliciesView view);

  /**
   * Operations on ClassNode
   */
  public void changeNode(ClassNode classNode, BackupPoliciesView view);

  /**
   * Operations on AttributesNode
   */
  public void changeNode(AttributesNode attributesNode,
                         BackupPoliciesView view);
    /**
     * Operations on BackupPolicyNodes
     */
    public void changeNodes(BackupPolicyNode[] nodes,
	 			 		   BackupPoliciesView view);
  /**
   * Operations on ClientNodes
   */
  public void changeNode(ClientNode[] clientNodes,
                         BackupPoliciesView view);

  /**
   * Operations on FileNode
   */
  public void changeNode(FileNode fileNode, BackupPoliciesView view);

  /**
   * Operations on ScheduleNodes
   */
  public void changeNode(ScheduleNode[] scheduleNodes,
                         BackupPoliciesView view);

  /**
   * Operation on InstanceNode
   */
  public void changeNode(OracleInstanceNode oracleInstanceNode,
			 BackupPoliciesView view);

  /**
   * Operation on InstanceGroupNode
   */
  public void changeNode(OracleInstanceGroupNode oracleInstanceGroupNode,
                                                BackupPoliciesView view);
  /**
   * Operation on SQL InstanceNode
   */
  public void changeNode(SqlInstanceNode sqlInstanceNode,
			 BackupPoliciesView view);

  /**
   * Operation on InstanceGroupNode
   */
  public void changeNode(SqlInstanceGroupNode sqlInstanceGroupNode,
                                                BackupPoliciesView view);

  /**
   * Operation on SqlAvailabilityGrpNode
   */
  public void changeNode(SqlAvailabilityGrpNode sqlAvailabilityGrpNode,
                                                 BackupPoliciesView view);

  /**
   * General changes operation.
   */
  public void changeClass(BackupPolicyTabPanelNode node, BackupPoliciesView view);

  public void changeNodeProperties(BackupPolicyNode node, BackupPoliciesView view);

  /**
   * General refresh operation.
   */
  public void refreshNode(BackupPolicyNode node, BackupPoliciesView view);
  /**
   * Only the ClassCollection refresh takes calledFromSummariesView; the other collection refreshes
   * have no such flag.
   */
  public void refreshNode(ClassCollection classCollection,
                          BackupPoliciesView view,
                          boolean calledFromSummariesView);

  public void refreshNode(ClientCollection clientCollection,
                          BackupPoliciesView view);
  public void refreshNode(FileCollection fileCollection,
                          BackupPoliciesView view);
  public void refreshNode(ScheduleCollection scheduleCollection,
                          BackupPoliciesView view);

  /**
   * The overload is chosen statically, so a ClassNode held in a BackupPolicyNode variable goes to
   * the generic refreshNode instead.
   */
  public void refreshNode(ClassNode classNode, BackupPoliciesView view);

  /**
   * Operation on AttributesNode
   */
  public void refreshNode(AttributesNode attributesNode,
                          BackupPoliciesView view);

  /**
	 * Operation on OracleInstanceCollection.
	 */
	public void refreshNode(OracleInstanceCollection insCollection,
												  BackupPoliciesView view);

  /**
   * Operation on SqlInstanceCollection.
   */
  public void refreshNode(SqlInstanceCollection instanceCollection,
                          BackupPoliciesView view);

  /**
   * Operation on SqlAvailabilityGrpCollection.
   */
  public void refreshNode(SqlAvailabilityGrpCollection availibilityCollection,
                          BackupPoliciesView view);

  /**
   * insertNode for a parent node.
   */
  public void insertNode(BackupPolicyParentNode parentNode,
						 BackupPolicyNode node, BackupPoliciesView view);

  /**
   * insertNode for FileCollection.
   */
  public void insertNode(FileCollection fileCollection, FileNode[] fileNodes,
						 BackupPoliciesView view);

  /**
   * Operations on generic BackupPolicyNodes
   */
  public void copyNode(BackupPolicyNode node, BackupPoliciesView view);

  /**
   * Operations on ClassNode
   */
  public void copyNode(ClassNode classNode, BackupPoliciesView view);

  /**
   * Operations on ScheduleNode
   */
  public void copyNode(ScheduleNode scheduleNode,
                       BackupPoliciesView view);

  /**
   * Operations on ClientNodes
   */
  public boolean[] processPasteClientNodes(ClientCollection clientCollection,
                                           ClientNode clientNodes[],
                                           BackupPoliciesView view);

  /**
   * Operations on InstanceNodes 
   */
  public boolean[] processPasteInstanceNodes(OracleInstanceCollection instanceCollection,
					     OracleInstanceInfo instanceNodes[],
					     BackupPoliciesView view);

  /**
   * Operations on InstanceGroupNodes
   */
  public boolean[] processPasteInstanceGroupNodes(
          OracleInstanceGroupCollection instanceGroupCollection,
          OracleInstanceGroupsInfo instanceGroupNodes[],
          BackupPoliciesView view);

  /**
   * Operations on SqlInstanceInfos 
   */
  public boolean[] processPasteInstanceNodes(SqlInstanceCollection instanceCollection,
  				           SqlInstanceInfo instanceInfos[],
				           BackupPoliciesView view);

  /**
   * Operations on SqlAvailabilityGroupInfos 
   */
  public boolean[] processPasteAvailabilityGroupsNodes(
          SqlAvailabilityGrpCollection availabilityCollection,
          SqlAvailabilityGroupInfo regularGroups[],
          BackupPoliciesView view);

  /**
   * Operations on SqlInstanceGroupInfos
   */
  public boolean[] processPasteInstanceGroupNodes(
          SqlInstanceGroupCollection instanceGroupCollection,
          SqlInstgrpInfo instanceGroupNodes[],
          BackupPoliciesView view);

  /**
   * Operations on ScheduleNodes
   */
  public boolean[] processPasteScheduleNodes(ScheduleCollection scheduleCollection,
                                            ScheduleNode scheduleNodes[],
                                            BackupPoliciesView view);

  /**
   * Operations on FileNodes
   */
  public boolean processPasteFileNodes(FileCollection fileCollection,
                                     FileNode fileNodes[],
                                     BackupPoliciesView view);

  /**
   * Operations on ExcludeFileNodes
   */
  public boolean processPasteExcludeFileNodes(ExcludeFileCollection excludeFileCollection,
                                              ExcludeFileNode nodes[],
                                              BackupPoliciesView view);

  /**
   * Operations on NAS arrays
   */
  public boolean[] processPasteNASArrayNodes(NASStorageCollection nasStorageCollection,
                                             NASStorageInfo nasInfo[],
                                             BackupPoliciesView view);

  /**
   * Operation on AttributesNode
   */
  public boolean processPasteAttributesNode(AttributesNode attributesNode,
                                            AttributesNode parentAttributesNode,
                                            BackupPoliciesView view);

  /**
   * Operations on Click on the Activate menus
   *
   * @param node Node on which the operation is invoked.
   *
   * @param view BackupPoliciesView containing <code>node</code>.
   */
  public void activateNode(BackupPolicyNode node,
                           BackupPoliciesView view);

    /**
     * Operations on ActivateMultiple menus.
     * @param nodes Nodes on which the operation is invoked.
     * @param view BackupPoliciesView containing <code>nodes</code>.
     */
    public void activateNode(BackupPolicyNode[] nodes,
                            BackupPoliciesView view);

  /**
   * Operation on ClassNode
   */
  public void activateNode(ClassNode classNode,
                           BackupPoliciesView view);

  /**
   * Operation on AttributesNode
   */
  public void activateNode(AttributesNode attributesNode,
                           BackupPoliciesView view);

  /**
   * Operations on Click on the Deactivate menus
   *
   * @param node Node on which the operation is invoked.
   *
   * @param view BackupPoliciesView containing <code>node</code>.
   */
  public void deactivateNode(BackupPolicyNode node,
                             BackupPoliciesView view);

    /**
     * Operations on DeactivateMultiple menus.
     * @param nodes Nodes on which the operation is invoked.
     * @param view BackupPoliciesView containing <code>nodes</code>.
     */
    public void deactivateNode(BackupPolicyNode[] nodes,
                              BackupPoliciesView view);

  /**
   * Operation on ClassNode
   */
  public void deactivateNode(ClassNode classNode,
                             BackupPoliciesView view);

  /**
   * Operation on AttributesNode
   */
  public void deactivateNode(AttributesNode attributesNode,
                             BackupPoliciesView view);

  /**
   * Operation on manual backup for BackupPolicyNode.
   */
  public void manualBackupNode(BackupPolicyNode node, BackupPoliciesView view);

  /**
   * Operation on manual backup for ClassCollection.
   */
  public void manualBackupNode(ClassCollection classCollection, BackupPoliciesView view);

  /**
   * Operation on manual backup for ClassNode.
   */
  public void manualBackupNode(ClassNode classNode, BackupPoliciesView view);

  /**
   * Operation on manual backup for ClientNode.
   */
  public void manualBackupNode(ClassNode classNode, BackupPolicyNode[] clientNodes, BackupPoliciesView view);

  /**
   * Operations on client install for BackupPolicyNode.
   */
  public void installNodeSoftware(final BackupPolicyNode node, final BackupPoliciesView view);

  /**
   * Operations on client install for ClassCollection.
   */
  public void installNodeSoftware(ClassCollection classCollection, BackupPoliciesView view);

  /**
   * Operations on client install for ClientNode.
   */
  public void installNodeSoftware(ClientNode[] clientNode, BackupPoliciesView view);

  /**
   * Operation on preview for BackupPolicyNode.
   */
  public void previewInstance(BackupPolicyNode node, BackupPoliciesView view);

  /**
   * Operation on preview for OracleInstanceGroup.
   */
  public void previewInstance(OracleInstanceGroupNode node, BackupPoliciesView view);

  /**
   * Operation on preview for SqlInstanceGroup.
   */
  public void previewInstance(SqlInstanceGroupNode node, BackupPoliciesView view);


  /**
   * This generic form is used unless the argument's static type is FileCollection, which selects
   * the overload below.
   */
  public void browseAddNewChildNode(BackupPolicyNode node, BackupPoliciesView view);
  
  /**
   * Reached when the caller's reference is typed as FileCollection.
   */
  public void browseAddNewChildNode(FileCollection fileCollection, BackupPoliciesView view);
  /**
   * Get resiliency status of clients
   */
  public void fetchClientResiliency(ClientNode clientNodes[]);

}

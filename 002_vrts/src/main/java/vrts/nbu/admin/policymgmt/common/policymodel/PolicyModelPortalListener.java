/*
 * Keeps the policy tree held by a BackupPoliciesModel in step with policy-model events. Each
 * callback looks up the ClassNode of the affected policy by name under the root ClassCollection,
 * then builds, replaces or removes the child nodes for schedules, clients, NAS storage, Oracle and
 * Sql instances and groups, availability groups, and backup and exclude selections. All tree edits
 * go through the model's addNode, addNodes, removeNode, removeNodes, removeNodeChildren and
 * changeNode calls. The model given to the constructor is the only state, and every callback
 * shares it. Removal handlers match event data against existing children by name fields, while add
 * and replace handlers wrap each info object in a new node.
 */
package vrts.nbu.admin.policymgmt.common.policymodel;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAvailabilityGrpEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAvailabilityGrpListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelBkupSelListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelExcludeSelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelExcludeSelListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceGroupListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelNASStorageEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelNASStorageListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleListener;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;

/**
 * One object implements all nine listener interfaces, so it can be registered for every kind of
 * policy-model event and route each of them into the same tree model.
 */
public class PolicyModelPortalListener
    implements PolicyModelBkupSelListener, PolicyModelExcludeSelListener, PolicyModelClientListener, PolicyModelScheduleListener,
               PolicyModelListener, PolicyModelInstanceListener, PolicyModelInstanceGroupListener, 
                PolicyModelAvailabilityGrpListener, PolicyModelNASStorageListener {

  //////////////////////////////////////////////////////
  // data members
  /////////////////////////////////////////////////////
  private BackupPoliciesModel policiesModel_;

  ////////////////////////////////////////////////
  // constructor
  ////////////////////////////////////////////////
  public PolicyModelPortalListener(BackupPoliciesModel policiesModel) {

    // Every callback dereferences policiesModel_ without checking it, so a null model is refused
    // here rather than failing on the first event.
    if (policiesModel == null) {
      throw new NullPointerException(
          "Policy Management Node's Portal Listener must have a non-null Model reference.");
    }

    // The model is kept for the life of the listener and is never replaced.
    this.policiesModel_ = policiesModel;

  }

  ////////////////////////////////////////////////
  // callback methods for update policy and classes nodes
  ////////////////////////////////////////////////
  public void scheduleDeleted(PolicyModelScheduleEvent schedEvent) {
    // Events flagged as internal policies leave the tree untouched.
    if(schedEvent.isInternalPolicy())
      return;
    
    ScheduleCollection scheduleCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = schedEvent.getAffectedPolicy();
    // The tree root is cast to ClassCollection, and the class node is found by the policy name
    // carried in the event.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    scheduleCollection = classNode.getSchedules();

    ScheduleInfo[] schedules;

    schedules = schedEvent.getAffectedSchedules();

    int i, j;
    BackupPolicyNode[] nodes;
    ArrayList<BackupPolicyNode> nodesToRemove;

    // The children are read once before the loop, so matching is done against the tree as it was
    // before any removal in this call.
    nodes = scheduleCollection.getChildren();

    // hold the nodes to remove on this list
    nodesToRemove = new ArrayList<BackupPolicyNode>(schedules.length);

    // for each schedule being updated, find the associated node
    for (i = 0; i < schedules.length; i++) {
      // get schedule name for this schedule
      String scheduleName = schedules[i].getScheduleName();

      // locate the entry under the ScheduleCollection with this name
      boolean found = false;

      // The inner loop stops at the first child whose node string equals the schedule name. For
      // example, schedules {"Full","Daily"} against children {"Daily","Weekly"} collect only the
      // "Daily" node, and "Full" is skipped without error.
      for (j = 0; j < nodes.length && !found; j++) {
        if (scheduleName.equals(nodes[j].getNodeString())) {
          nodesToRemove.add(nodes[j]);

          found = true;
        }
      }
    }

    // remove nodes in model. Might result in node events which cause this
    // method to receive callbacks.
    ScheduleNode[] scheduleNodes = new ScheduleNode[nodesToRemove.size()];

    // Copying into a ScheduleNode array requires every matched child to be a ScheduleNode; toArray
    // throws ArrayStoreException for any other element type.
    nodesToRemove.toArray(scheduleNodes);

    // All matches are removed in one batch call, and the array is empty when no name matched.
    policiesModel_.removeNodes(scheduleNodes);

  }

  public void scheduleChanged(PolicyModelScheduleEvent schedEvent) {
    // Internal-policy events are ignored, as in the other schedule callbacks.
    if(schedEvent.isInternalPolicy())
      return;
    
    ScheduleCollection scheduleCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = schedEvent.getAffectedPolicy();
    // The affected policy's class node is found by name, the same way as in scheduleDeleted.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());


    scheduleCollection = classNode.getSchedules();

    ScheduleInfo[] schedules;

    schedules = schedEvent.getAffectedSchedules();

    // get schedule name for this schedule
    String scheduleName;
    ScheduleInfo schedule;
    int j;
    BackupPolicyNode[] nodes;
    ScheduleNode changedSchedule = null;

    // Children are scanned by node string to find the node for the changed schedule.
    nodes = scheduleCollection.getChildren();

    // only one schedule here, not designed more than one yet
    schedule = schedules[0];
    scheduleName = schedule.getScheduleName();

    boolean found = false;

    // The search stops at the first child whose node string equals the schedule name.
    for (j = 0; j < nodes.length && !found; j++) {
      if (scheduleName.equals(nodes[j].getNodeString())) {
        // found it
        changedSchedule = ((ScheduleNode) nodes[j]);

        found = true;
      }
    }

    // create new model data
    ScheduleNodeInfoModel newModel = new ScheduleNodeInfoModel(schedule);

    // Relies on a child with the schedule's name already being in the collection, because
    // changedSchedule is assigned only on a match.
    changedSchedule.setModel(newModel);


    // inform model to update node
    policiesModel_.changeNode(changedSchedule);
  }

  public void scheduleAdded(PolicyModelScheduleEvent schedEvent) {
    // Internal-policy events add nothing to the tree.
    if(schedEvent.isInternalPolicy())
      return;
    
    ScheduleCollection scheduleCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = schedEvent.getAffectedPolicy();
    // The schedule collection of the found class node receives the new node.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    scheduleCollection = classNode.getSchedules();

    // Only the first affected schedule becomes a node.
    ScheduleNode scheduleNode = new ScheduleNode(schedEvent.getAffectedSchedules()[0]);

    policiesModel_.addNode(scheduleCollection, scheduleNode);
  }

  public void policyAdded(PolicyModelEvent policyEvent) {
    // Internal-policy events do not get a class node.
    if(policyEvent.isInternalPolicy())
      return;
    
    // Only the first affected policy is added.
    PolicyInfo policy = policyEvent.getAffectedPolicies()[0];
    ClassCollection classCollection;
    ClassNode classNode;

    classCollection = (ClassCollection) policiesModel_.getRootNode();
    classNode = new ClassNode(policy);

    // The class node is attached to the root before any of its children, so every later addNode
    // has a parent that is already in the tree.
    policiesModel_.addNode(classCollection, classNode);

    
    // Add attributes node & update client/type so that
    // type specific node can be placed correctly under class node.
    PolicyAttrInfo attrInfo = policy.getAttributes();
    // The attributes node is built from the policy's PolicyAttrInfo, and its class type drives
    // every switch below.
    AttributesNode attributesNode = new AttributesNode(attrInfo);
    policiesModel_.addNode(classNode, attributesNode);
    policiesModel_.changeNode(attributesNode);
    
    // add internal nodes
    // ScheduleCollection
    ScheduleCollection scheduleCollection = new ScheduleCollection();

    // Every new policy gets a schedule collection, whatever its type.
    policiesModel_.addNode(classNode, scheduleCollection);

     // Add applicable client collections
     switch(policy.attributes_.clientListType)
     {
       // The client list type chooses the client-side collection: 0 gives clients or NAS storage,
       // 1 gives instances, 2 gives instance groups and 3 gives availability groups. It is read
       // from the public attributes_ field directly.
       case 0:
         // The class type is read from the attributes node only after the changeNode call above.
         switch(attributesNode.getClassType())
         {
           // Class type 49 gets a NAS storage collection in place of a client collection, and the
           // same type also gets the exclude collection at the end of this method.
           case 49:
             NASStorageCollection nasArrayCollection = new NASStorageCollection();
             policiesModel_.addNode(classNode, nasArrayCollection);
             break;
           default:
             // Any class type other than 49 gets a plain client collection when the list type is
             // 0.
             ClientCollection clientCollection = new ClientCollection();
             policiesModel_.addNode(classNode, clientCollection);
         }
         break;
       // List type 1 gives class type 4 an Oracle instance collection and class type 15 a Sql
       // instance collection; any other class type gets no client-side collection at all.
       case 1:
         switch(attributesNode.getClassType())
         {
           case 4:
             OracleInstanceCollection oInstCollection = new OracleInstanceCollection();
             policiesModel_.addNode(classNode, oInstCollection);
             break;
           case 15:
             SqlInstanceCollection sInstCollection = new SqlInstanceCollection();
             policiesModel_.addNode(classNode, sInstCollection);
             break;            
         }
         break;
       // List type 2 mirrors type 1 but with instance group collections for class types 4 and 15.
       case 2:
         switch(attributesNode.getClassType())
         {
           case 4:
             OracleInstanceGroupCollection oInstGrpCollection = new OracleInstanceGroupCollection();
             policiesModel_.addNode(classNode, oInstGrpCollection);
             break;
           case 15:
             SqlInstanceGroupCollection sInstGrpCollection = new SqlInstanceGroupCollection();
             policiesModel_.addNode(classNode, sInstGrpCollection);
             break;            
         }
         break;      
       // List type 3 only has a collection for class type 15, the availability group collection;
       // other class types get none.
       case 3:
         switch(attributesNode.getClassType())
         {
           case 15:
             SqlAvailabilityGrpCollection sagCollection = new SqlAvailabilityGrpCollection();
             policiesModel_.addNode(classNode, sagCollection);
             break;
         }
       break;    
     }

    // BackupSelections/ files
    FileCollection fileCollection = new FileCollection();

    // The backup selections collection is added for every policy, after the schedule and
    // client-side collections.
    policiesModel_.addNode(classNode, fileCollection);

    // exclude file collection, for NAS policies only
    if(attributesNode.getClassType() == 49) {
      // The exclude selections collection is added only when the class type is 49.
      ExcludeFileCollection excludeFileCollection = new ExcludeFileCollection();
      policiesModel_.addNode(classNode, excludeFileCollection);
      
    }
  }

  public void policyDeleted(PolicyModelEvent policyEvent) {
    // Internal-policy events leave their class nodes in place.
    if(policyEvent.isInternalPolicy())
      return;
    
    PolicyInfo[] policies;
    ClassNode classNode;

    // remove
    policies = policyEvent.getAffectedPolicies();

    // since file events will cause callbacks to this class, we want to remove
    // the Files node from the ClassNode so that callbacks don't cause
    // NullReferenceErrors when looking for nodes that have been removed
    int i;

    // Unlike the add callback, every policy in the event is handled, not just the first.
    for (i = 0; i < policies.length; i++) {
      PolicyInfo policy = policies[i];

      classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

      // Children are removed before the class node itself, in the order the comment above
      // explains.
      policiesModel_.removeNodeChildren(classNode);
      policiesModel_.removeNode(classNode);
    }
  }

  public void policyChanged(PolicyModelEvent policyEvent) {
    // Internal-policy events skip the whole rebuild.
    if(policyEvent.isInternalPolicy())
      return;
    
    PolicyInfo[] policies;
    PolicyInfo policy;
    ClassCollection rootNode;
    AttributesNode attributesNode;
    ClassNode classNode;
    PolicyAttrInfo attributes;
    FileCollection fileCollection;
    ScheduleCollection scheduleCollection;
    BackupSelectionInfo[] backupSelectionInfos;
    FileNode[] fileNodes;
    ScheduleInfo[] scheduleInfos;
    ScheduleNode[] scheduleNodes;
    AttributesNodeInfoModel newModel;

    policies = policyEvent.getAffectedPolicies();

    // only one, not design so long ago to have more
    policy = policies[0];
    attributes = policy.getAttributes();
    // The root is fetched before the lookup so that an event arriving before any classes are
    // loaded can return early.
    rootNode = (ClassCollection) policiesModel_.getRootNode();
    if (rootNode == null) {
      // no classes loaded yet
      return;
    }

    // The class node is found by policy name, and its attributes node gets a new model built from
    // the event's attributes.
    classNode = rootNode.findClass(policy.getPolicyName());
    attributesNode = classNode.getAttributes();

    // package up the new data in a model for this node
    newModel = new AttributesNodeInfoModel(attributes);

    // set the new model for this data
    attributesNode.setModel(newModel);

    // inform the model, via nodeChanged method.
    policiesModel_.changeNode(attributesNode);

    // schedule collection - remove all old nodes and add new ones
    scheduleCollection = classNode.getSchedules();

    // Schedules are rebuilt wholesale: every old child is removed, then one new node is made per
    // ScheduleInfo in the policy.
    policiesModel_.removeNodeChildren(scheduleCollection);

    scheduleInfos = policy.getSchedules();

    // allocate for this many nodes
    scheduleNodes = new ScheduleNode[scheduleInfos.length];

    int i;

    for (i = 0; i < scheduleInfos.length; i++) {
      scheduleNodes[i] = new ScheduleNode(scheduleInfos[i]);
    }

    // addNodes is skipped for an empty list, so a policy with no schedules keeps an empty schedule
    // collection.
    if (scheduleNodes.length > 0) {
      policiesModel_.addNodes(scheduleCollection, scheduleNodes);
    }

    // clients collection - remove all old nodes and add new ones
    // or
    // NASArray colletion
    // Flag that the client or NAS array has changed. Used later to
    // force update on BU selections
    boolean clientHostUpdate = false;
    // The client list type again picks which client-side collection survives; the branches below
    // remove every collection that does not belong to the new type and rebuild the one that does.
    switch(policy.attributes_.clientListType)
    {
      // List type 0 shows clients or NAS storage, so any instance, instance group or availability
      // group collection is removed first.
      case 0:
     
        // Remove any existing instance nodes (Oracle, Sql, SqlInstanceGroups, availability groups)
        if(classNode.getOracleInstanceGroups() != null) {
          policiesModel_.removeNode(classNode.getOracleInstanceGroups());
        }
        if(classNode.getOracleInstances() != null) {
          policiesModel_.removeNode(classNode.getOracleInstances());
        }
        if(classNode.getSqlInstanceGroups() != null) {
          policiesModel_.removeNode(classNode.getSqlInstanceGroups());
        }
        if(classNode.getSqlInstances() != null) {
          policiesModel_.removeNode(classNode.getSqlInstances());
        }
        if(classNode.getSqlAvailabilityGrps() != null) {
          policiesModel_.removeNode(classNode.getSqlAvailabilityGrps());
        }
      
        // Within list type 0 the class type decides between the NAS storage collection and the
        // client collection.
        switch(classNode.getClassType())
        {   
          // NAS Policy
          case 49:
            // Remove any existing client nodes, create and update node
            if(classNode.getClients() != null)
            {
              // Removing a client collection sets clientHostUpdate, which later makes the backup
              // selections collection be detached and re-attached.
              policiesModel_.removeNode(classNode.getClients());
              clientHostUpdate = true;
            }

            // Create NAS storage node list
            NASStorageCollection nasArrayCollection = classNode.getNASArrays();
            // An existing NAS collection is emptied and reused; a missing one is created and
            // attached to the class node.
            if (nasArrayCollection != null) {
              policiesModel_.removeNodeChildren(nasArrayCollection);
            } else {
              nasArrayCollection = new NASStorageCollection();
              policiesModel_.addNode(classNode, nasArrayCollection);
            }

            // Set up NAS storage node list data
            NASStorageInfo[] nasArrayInfos = policy.getNASArrays();
            // One NAS storage node is built per NASStorageInfo in the policy, and addNodes runs
            // only if there is at least one.
            NASStorageNode[] nasArrayNode = new NASStorageNode[nasArrayInfos.length];
            for (int j = 0; j < nasArrayNode.length; j++) {
              nasArrayNode[j] = new NASStorageNode(nasArrayInfos[j]);
            }
            if (nasArrayNode.length > 0) {
              policiesModel_.addNodes(nasArrayCollection, nasArrayNode);
            }
            break;
          // Default (non-NAS) Policy
          default:          
            // Non-NAS class types drop any NAS storage collection, and that removal also sets
            // clientHostUpdate.
            if(classNode.getNASArrays() != null) 
            {
              policiesModel_.removeNode(classNode.getNASArrays());
              clientHostUpdate = true;
            }
       
            ClientCollection clientCollection = classNode.getClients();
   
            // An existing client collection is emptied and reused, otherwise a new one is
            // attached, so the client list ends with exactly the policy's current clients.
            if (clientCollection != null) {
              policiesModel_.removeNodeChildren(clientCollection);
            } else {
              clientCollection = new ClientCollection();
              policiesModel_.addNode(classNode, clientCollection);
            }

            // One client node per ClientInfo; a policy with no clients leaves the collection
            // empty.
            ClientInfo[] clientInfos = policy.getClients();
            ClientNode[] clientNodes = new ClientNode[clientInfos.length];
            for (int j = 0; j < clientInfos.length; j++) {
              clientNodes[j] = new ClientNode(clientInfos[j]);
            }
     
            if (clientNodes.length > 0) {
              policiesModel_.addNodes(clientCollection, clientNodes);
            }
            break;
        }
      break;
     // List type 1 shows instances, and only class types 4 and 15 have a branch.
     case 1:
     
          switch(classNode.getClassType())
          {
            // Class type 4 keeps or creates the Oracle instance collection.
            case 4:
 
              OracleInstanceCollection instanceCollection;
              instanceCollection = classNode.getOracleInstances();
              
              if(instanceCollection != null) 
              {
                policiesModel_.removeNodeChildren(instanceCollection);
                removeOtherClientTypeNodes();
              }
              else 
              {
                instanceCollection = new OracleInstanceCollection();
                policiesModel_.addNode(classNode, instanceCollection);
              }
              
              // The Oracle instance group and client collections are removed, since list type 1
              // shows instances alone.
              if(classNode.getOracleInstanceGroups() != null) {
                policiesModel_.removeNode(classNode.getOracleInstanceGroups());
              }
              if(classNode.getClients() != null) {
                policiesModel_.removeNode(classNode.getClients());
              }

              // The Oracle instance collection is refilled from the policy's current instance
              // list.
              OracleInstanceInfo[] instanceInfos = policy.getOracleInstances();
              OracleInstanceNode[] instanceNode = new OracleInstanceNode[instanceInfos.length];
              for (int j = 0; j < instanceInfos.length; j++) {
                instanceNode[j] = new OracleInstanceNode(instanceInfos[j]);
              }
              if (instanceNode.length > 0) {
                policiesModel_.addNodes(instanceCollection, instanceNode);
              }
              break; 
              
            // Class type 15 keeps or creates the Sql instance collection.
            case 15:
              SqlInstanceCollection instanceCollection2;
              instanceCollection2 = classNode.getSqlInstances();
              if(instanceCollection2 != null) 
              {
                policiesModel_.removeNodeChildren(instanceCollection2);
                 removeOtherClientTypeNodes();
              }
              else 
              {
                instanceCollection2 = new SqlInstanceCollection();
                policiesModel_.addNode(classNode, instanceCollection2);
              }
              
              // Besides instance groups and clients, Sql policies also drop any availability group
              // collection here.
              if(classNode.getSqlInstanceGroups() != null) {
                policiesModel_.removeNode(classNode.getSqlInstanceGroups());
              }
              if(classNode.getClients() != null) {
                policiesModel_.removeNode(classNode.getClients());
              }
              
              if(classNode.getSqlAvailabilityGrps() != null) {
                policiesModel_.removeNode(classNode.getSqlAvailabilityGrps());
              }

              // The Sql instance collection is refilled from the policy's current Sql instance
              // list.
              SqlInstanceInfo[] instanceInfos2 = policy.getSqlInstances();
              SqlInstanceNode[] instanceNode2 = new SqlInstanceNode[instanceInfos2.length];
              for (int j = 0; j < instanceInfos2.length; j++) {
                instanceNode2[j] = new SqlInstanceNode(instanceInfos2[j]);
              }
              if (instanceNode2.length > 0) {
                policiesModel_.addNodes(instanceCollection2, instanceNode2);
              }
              break;
          }
      break;
      // List type 2 shows instance groups for class types 4 and 15.
      case 2:
        
         switch(classNode.getClassType())
         {
           // Class type 4 keeps or creates the Oracle instance group collection, then removes the
           // Oracle instance and client collections.
           case 4:
             OracleInstanceGroupCollection instGrpCollection =
                 classNode.getOracleInstanceGroups();
             if(instGrpCollection != null)
             {
               policiesModel_.removeNodeChildren(instGrpCollection);
                removeOtherClientTypeNodes();
             }
             else
             {
               instGrpCollection = new OracleInstanceGroupCollection();
               policiesModel_.addNode(classNode, instGrpCollection);
             }
             
              if(classNode.getOracleInstances() != null) {
                policiesModel_.removeNode(classNode.getOracleInstances());
              }
             
             if(classNode.getClients() != null) {
                policiesModel_.removeNode(classNode.getClients());
              }

             // One group node per OracleInstanceGroupsInfo, added only when the list is not empty.
             OracleInstanceGroupsInfo[] instGrpInfo = policy.getOracleInstanceGroups();
             OracleInstanceGroupNode[] instGrpNode =
                 new OracleInstanceGroupNode[instGrpInfo.length];
             for(int j = 0; j < instGrpInfo.length; j++)
             {
               instGrpNode[j] = new OracleInstanceGroupNode(instGrpInfo[j]);
             }
             if(instGrpNode.length > 0)
             {
                 policiesModel_.addNodes(instGrpCollection, instGrpNode);
             }
             break;
           // Class type 15 keeps or creates the Sql instance group collection and removes the Sql
           // instance, client and availability group collections.
           case 15:
             SqlInstanceGroupCollection instGrpCollection2 =
               classNode.getSqlInstanceGroups();
            if(instGrpCollection2 != null)
            {
              policiesModel_.removeNodeChildren(instGrpCollection2);
              removeOtherClientTypeNodes();
            }
            else
            {
              instGrpCollection2 = new SqlInstanceGroupCollection();
              policiesModel_.addNode(classNode, instGrpCollection2);
            }
            
             if(classNode.getSqlInstances() != null) {
                policiesModel_.removeNode(classNode.getSqlInstances());
              }
            
            if(classNode.getClients() != null) {
                policiesModel_.removeNode(classNode.getClients());
              }
            
            if(classNode.getSqlAvailabilityGrps() != null) {
                policiesModel_.removeNode(classNode.getSqlAvailabilityGrps());
              }

            // One group node per SqlInstgrpInfo, added only when the list is not empty.
            SqlInstgrpInfo[] instGrpInfo2 = policy.getSqlInstanceGroups();
            SqlInstanceGroupNode[] instGrpNode2 =
                  new SqlInstanceGroupNode[instGrpInfo2.length];
              for(int j = 0; j < instGrpInfo2.length; j++)
              {
                instGrpNode2[j] = new SqlInstanceGroupNode(instGrpInfo2[j]);
              }
              if(instGrpNode2.length > 0)
              {
                  policiesModel_.addNodes(instGrpCollection2, instGrpNode2);
            }
        }
      break;
      // List type 3 applies only to class type 15 and shows availability groups.
      case 3:
         switch(classNode.getClassType())
         {          
             case 15:
            SqlAvailabilityGrpCollection agCollection =
              classNode.getSqlAvailabilityGrps();
            // An existing availability group collection is emptied and reused, otherwise a new one
            // is attached, before the instance group, client and instance collections are removed.
            if(agCollection != null)
            {
              policiesModel_.removeNodeChildren(agCollection);
              removeOtherClientTypeNodes();
            }
            else
            {
              agCollection = new SqlAvailabilityGrpCollection();
              policiesModel_.addNode(classNode, agCollection);
            }
            
             if(classNode.getSqlInstanceGroups() != null) {
                policiesModel_.removeNode(classNode.getSqlInstanceGroups());
              }
            
            if(classNode.getClients() != null) {
                policiesModel_.removeNode(classNode.getClients());
              }
            
            if(classNode.getSqlInstances() != null) {
               policiesModel_.removeNode(classNode.getSqlInstances());
            }
              
            // One availability group node per SqlAvailabilityGroupInfo in the policy.
            SqlAvailabilityGroupInfo[] agInfos = policy.getSqlAvailabilityGroups();
            SqlAvailabilityGrpNode[] agNode = new SqlAvailabilityGrpNode[agInfos.length];
              for(int j = 0; j < agInfos.length; j++)
              {
                agNode[j] = new SqlAvailabilityGrpNode(agInfos[j]);
              }
              if(agNode.length > 0)
              {
                  policiesModel_.addNodes(agCollection, agNode);
            }
        }
      // For a list type with no case here, the client-side collections are left as they were.
      break;
    }
      
    // BackupSelections/ files
    fileCollection = (FileCollection) classNode.getFiles();

    // The backup selections collection is cast from getFiles, emptied, and refilled from the
    // policy's current selections.
    policiesModel_.removeNodeChildren(fileCollection);

    backupSelectionInfos = policy.getBackupSelections();

    // Add the BackupSelections
    fileNodes = new FileNode[backupSelectionInfos.length];

    for (i = 0; i < backupSelectionInfos.length; i++) {
      fileNodes[i] = new FileNode(backupSelectionInfos[i]);
    }

    // With no selections the collection stays empty and addNodes is not called.
    if (fileNodes.length > 0) {
      policiesModel_.addNodes(fileCollection, fileNodes);
    }

    // force the backup selections node to refresh under the class node
    if(clientHostUpdate == true)
    {
      // Runs only when the list-type 0 branch removed a client or NAS collection; the same
      // FileCollection, already holding the new file nodes, is detached and attached again under
      // the class node.
      policiesModel_.removeNode(fileCollection);
      policiesModel_.addNode(classNode, fileCollection);
    }

    ExcludeFileCollection excludeFileCollection;

    // allow for NAS specific exclude backup selection node.
    excludeFileCollection = classNode.getExcludeFiles();

    // Class type 49 keeps or creates an emptied exclude collection; other types have any existing
    // exclude collection removed.
    if(classNode.getClassType() == 49) {
      if(excludeFileCollection != null) {
        policiesModel_.removeNodeChildren(excludeFileCollection);
      }
      else {
        excludeFileCollection = new ExcludeFileCollection();
        policiesModel_.addNode(classNode, excludeFileCollection);
      }
    }
    else {
      // cleanup in case caches settings exist from previous selections
      if(excludeFileCollection != null) {
        policiesModel_.removeNode(excludeFileCollection);
      }
    }

    ExcludeSelectionInfo[] excludeSelectionInfos;

    // Exclude selections are always read from the policy, even for class types other than 49.
    excludeSelectionInfos = policy.getExcludeSelections();

    // Add the ExcludeSelections
    ExcludeFileNode[] excludeFileNodes = new ExcludeFileNode[excludeSelectionInfos.length];

    for (i = 0; i < excludeSelectionInfos.length; i++) {
      excludeFileNodes[i] = new ExcludeFileNode(excludeSelectionInfos[i]);
    }

    // The exclude nodes are added only when excludeFileCollection is not null, so nothing is added
    // when no exclude collection was found or created.
    if (excludeFileNodes.length > 0 && excludeFileCollection != null) {
      policiesModel_.addNodes(excludeFileCollection, excludeFileNodes);
    }
  }
  
  private void removeOtherClientTypeNodes()
  {
  }
  
  public void policyRefresh(PolicyModelEvent policyEvent) {
    // Not supporting refresh of policy data.
  }

  ////////////////////////////////////////////////
  // callback methods for update client information
  ////////////////////////////////////////////////
  public void clientDeleted(PolicyModelClientEvent clientEvent) {
    // Internal-policy events remove no client nodes.
    if(clientEvent.isInternalPolicy())
      return;
    
    ClientCollection clientCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = clientEvent.getAffectedPolicy();
    // The class node is found by policy name to reach its client collection.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    clientCollection = classNode.getClients();

    ClientInfo[] clients;

    clients = clientEvent.getAffectedClients();

    // A class node with no client collection, such as one showing NAS storage or instances, makes
    // this call a no-op.
    if (clientCollection != null) {
      int i, j;
      BackupPolicyNode[] nodes;
      ArrayList<BackupPolicyNode> nodesToRemove;

      // Children are read once, before any node is removed.
      nodes = clientCollection.getChildren();

      // hold the nodes to remove on this list
      nodesToRemove = new ArrayList<BackupPolicyNode>(clients.length);

      // for each client being updated, find the associated node
      for (i = 0; i < clients.length; i++) {
        // get the client name for this client
        String clientName = clients[i].getClientName();

        // locate the entry under the ClientCollection with this name
        boolean found = false;

        // Matching is by client name against the node string, stopping at the first hit, so an
        // unknown name is skipped and duplicate children are removed once per event entry.
        for (j = 0; j < nodes.length && !found; j++) {
          if (clientName.equals(nodes[j].getNodeString())) {
            nodesToRemove.add(nodes[j]);

            found = true;
          }
        }
      }

      // remove nodes in model. Might result in node events which cause this
      // method to receive callbacks.
      ClientNode[] clientNodes = new ClientNode[nodesToRemove.size()];

      // Every matched child must be a ClientNode for this copy to succeed.
      nodesToRemove.toArray(clientNodes);

      // All matched clients are removed in a single call.
      policiesModel_.removeNodes(clientNodes);
    }
  }

  public void clientChanged(PolicyModelClientEvent clientEvent) {
    // no tree update for client changes
  }

  public void clientAdded(PolicyModelClientEvent clientEvent) {
    // Internal-policy events add no client node.
    if(clientEvent.isInternalPolicy())
      return;
    
    ClientCollection clientCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = clientEvent.getAffectedPolicy();
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    // the class node may not be in the tree
    if (classNode != null) {
      // Only reached when the policy's class node is present in the tree.
      clientCollection = classNode.getClients();

      ClientInfo[] clientInfo = clientEvent.getAffectedClients();

      // A null or empty client array adds nothing, and only the first client becomes a node.
      if (clientInfo != null && clientInfo.length > 0) {
        ClientNode clientNode = new ClientNode(clientInfo[0]);

        // The node goes into whatever getClients returned for the class node.
        policiesModel_.addNode(clientCollection, clientNode);
      }


    }
  }

  ////////////////////////////////////////////////
  // callback methods for update Backup Selection information
  ////////////////////////////////////////////////
  public void backupSelectionReplaced(PolicyModelBkupSelEvent backupSelectionEvent) {
    // Backup selection events are not filtered by isInternalPolicy, unlike the schedule and client
    // callbacks.
    FileCollection fileCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = backupSelectionEvent.getAffectedPolicy();
    // The class node is found by policy name to reach its backup selections collection.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    fileCollection = classNode.getFiles();


    BackupSelectionInfo[] backupSelections;


    backupSelections = backupSelectionEvent.getAffectedBackupSelections();


    FileNode[] fileNodes = new FileNode[backupSelections.length];

    int i;

    // Every selection in the event is wrapped in a new FileNode before the old children are
    // touched.
    for (i = 0; i < fileNodes.length; i++) {
      fileNodes[i] = new FileNode(backupSelections[i]);
    }


    // this replaces the entire BackupSelection list - remove all old entries and add all of the new ones
    policiesModel_.removeNodeChildren(fileCollection);
    // The whole list is replaced: old children are removed, then addNodes runs even when the new
    // array is empty.
    policiesModel_.addNodes(fileCollection, fileNodes);
  }

  public void backupSelectionDeleted(PolicyModelBkupSelEvent backupSelectionEvent) {
    FileCollection fileCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = backupSelectionEvent.getAffectedPolicy();
    // The class node is found by policy name to reach its backup selections collection.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    fileCollection = classNode.getFiles();


    BackupSelectionInfo[] backupSelections;


    // The selections to remove come from the event rather than from the tree.
    backupSelections = backupSelectionEvent.getAffectedBackupSelections();


    // turn into nodes to remove from the model
    FileNode[] fileNodes = new FileNode[backupSelections.length];

    int i;

    for (i = 0; i < fileNodes.length; i++) {
      // New FileNodes are built from the event data rather than looked up among existing children,
      // and each is given the file collection as parent.
      fileNodes[i] = new FileNode(backupSelections[i]);
      fileNodes[i].setParent(fileCollection);
    }


    // remove the selecions, one should be enought most ot the time
    policiesModel_.removeNodes(fileCollection, fileNodes);
  }

  public void backupSelectionAdded(PolicyModelBkupSelEvent backupSelectionEvent) {
    FileCollection fileCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = backupSelectionEvent.getAffectedPolicy();
    // The class node is found by policy name to reach its backup selections collection.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    fileCollection = classNode.getFiles();


    BackupSelectionInfo[] backupSelections;


    backupSelections = backupSelectionEvent.getAffectedBackupSelections();


    FileNode[] fileNodes = new FileNode[backupSelections.length];

    int i;

    // Each affected selection becomes a new FileNode.
    for (i = 0; i < fileNodes.length; i++) {
      fileNodes[i] = new FileNode(backupSelections[i]);
    }


    // New nodes are appended to the existing children; nothing is removed or checked for
    // duplicates first.
    policiesModel_.addNodes(fileCollection, fileNodes);
  }

  ////////////////////////////////////////////////
  // callback methods to handle PortalException objects from the Portal Tasks
  ////////////////////////////////////////////////
  public void portalException(PortalExceptionEvent pee) {
    // not a design point
  }


  //oracle policy
  public void InstanceAdded(PolicyModelInstanceEvent instanceEvent) {
    // Internal-policy events add no instance nodes.
    if(instanceEvent.isInternalPolicy())
      return;
    
    OracleInstanceCollection instanceCollection;
    OracleInstanceInfo [] array;
    OracleInstanceNode instanceNode;

    // get the policy and class nodes to work with here
    PolicyInfo policy = instanceEvent.getAffectedPolicy();
    // The class node may be missing, in which case nothing is added.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

     if (classNode != null) {
       // Class type 4 takes Oracle instances from the event, class type 15 takes Sql instances,
       // and any other class type adds nothing.
       if(classNode.getClassType() == 4) 
       {  
         instanceCollection = classNode.getOracleInstances();
         // A missing Oracle instance collection is created and attached with its own addToParent,
         // not through policiesModel_.addNode, before the instance nodes are added through the
         // model.
         if(instanceCollection == null) {
           instanceCollection = new OracleInstanceCollection();
           instanceCollection.addToParent(classNode);
         }
         array = instanceEvent.getAffectedOracleInstances();
         instanceNode = null;
         // Each instance is added by a separate addNode call, one per entry in the event.
         for(int i=0; i<array.length; i++) {
           instanceNode = new OracleInstanceNode(array[i]);
           policiesModel_.addNode(instanceCollection, instanceNode);
         }
         
       } else if(classNode.getClassType() == 15) { 
         SqlInstanceCollection instanceCollection2;
         instanceCollection2 = classNode.getSqlInstances();
         // A missing Sql instance collection is created and attached with addToParent, as in the
         // Oracle branch.
         if(instanceCollection2 == null) {
           instanceCollection2 = new SqlInstanceCollection();
           instanceCollection2.addToParent(classNode);
         }
         SqlInstanceInfo [] array2 = instanceEvent.getAffectedSqlInstances();
         SqlInstanceNode instanceNode2 = null;
         // Each Sql instance is added with its own addNode call.
         for(int i=0; i<array2.length; i++) {
           instanceNode2 = new SqlInstanceNode(array2[i]);
           policiesModel_.addNode(instanceCollection2, instanceNode2);
         }
       }
     }
  }

  public void InstanceChanged(PolicyModelInstanceEvent instanceEvent) {
  }


  public void InstanceDeleted(PolicyModelInstanceEvent instanceEvent) {
    // Internal-policy events remove no instance nodes.
    if(instanceEvent.isInternalPolicy())
      return;
    
    OracleInstanceCollection instanceCollection;
    OracleInstanceInfo [] instances;
    OracleInstanceNode [] instanceNodes;
    int i, j;
    BackupPolicyNode[] nodes;
    OracleInstanceNode oNode = null;
    String instanceName=null, hostName=null, dbName=null;
    ArrayList<OracleInstanceNode> nodesToRemove;

    PolicyInfo policy = instanceEvent.getAffectedPolicy();
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    // Class type 4 removes Oracle instance nodes, class type 15 removes Sql instance nodes, and
    // other class types do nothing.
    if(classNode.getClassType() == 4) 
    {
      instanceCollection = classNode.getOracleInstances();
      instances = instanceEvent.getAffectedOracleInstances();

      if (instanceCollection != null) {
        nodes = instanceCollection.getChildren();
        nodesToRemove = new ArrayList<OracleInstanceNode>(instances.length);

        for (i=0; i<instances.length; i++) 
        {
          // An Oracle instance matches only when instance name, host and display database name all
          // equal the node's instance name, host and database name.
          instanceName = instances[i].getInstanceName();
          hostName = instances[i].getHost();
          dbName = instances[i].getDisplayDatabaseName();
  
          boolean found = false;
          // The search for each event entry stops at its first matching child.
          for (j = 0; j < nodes.length && !found; j++) 
          {
            // Every child of the Oracle instance collection is cast to OracleInstanceNode.
            oNode = (OracleInstanceNode) nodes[j];
  
            if ((instanceName.equals(oNode.getInstanceName())) &&
                (hostName.equals(oNode.getHost())) && (dbName.equals(oNode.getDatabaseName())))
            {
              nodesToRemove.add(oNode);
              found = true;
            }
          }
        }

        instanceNodes = new OracleInstanceNode[nodesToRemove.size()];
        nodesToRemove.toArray(instanceNodes);
        
        // All matched Oracle instance nodes are removed in one call; an empty list is passed when
        // nothing matched.
        policiesModel_.removeNodes(instanceNodes);
      }
    } else if(classNode.getClassType() == 15) { 
      SqlInstanceCollection instanceCollection2;
      instanceCollection2 = classNode.getSqlInstances();
      SqlInstanceInfo [] instances2 = instanceEvent.getAffectedSqlInstances();
      if (instanceCollection2 != null) {
        nodes = instanceCollection2.getChildren();
        ArrayList<SqlInstanceNode> nodesToRemove2 = new ArrayList<SqlInstanceNode>(instances2.length);
        SqlInstanceNode oNode2 = null;
        for (i = 0; i < instances2.length; i++) {
          // Sql instances are matched on name and client host, with the database as a third key
          // only when the event supplies one.
          instanceName = instances2[i].getName();
          hostName = instances2[i].getClient();
          dbName = instances2[i].getDatabase();
          boolean found = false;
          for (j = 0; j < nodes.length && !found; j++) {
            oNode2 = (SqlInstanceNode) nodes[j];
            if((instanceName.equals(oNode2.getInstanceName())) && (hostName.equals(oNode2.getHost())) ) {
              // With a null database, the first child with the same name and host is removed
              // whatever its database; for example, an entry with name "I1", client "h" and no
              // database removes the first "I1" node on host "h".
              if(dbName != null) {
                if(dbName.equals(oNode2.getDatabase()))  {
                  nodesToRemove2.add(oNode2);
                  found = true;
                }
              } else {
              nodesToRemove2.add(oNode2);
              found = true;
              } 
            }
          }
        }

        SqlInstanceNode [] instanceNodes2 = new SqlInstanceNode[nodesToRemove2.size()];
        nodesToRemove2.toArray(instanceNodes2);
        // All matched Sql instance nodes are removed in a single call.
        policiesModel_.removeNodes(instanceNodes2);
     }
    }
  
  }

  //Instance group
  public void InstanceGroupAdded(PolicyModelInstanceGroupEvent instanceGrpEvent) {
    // Internal-policy events add no group nodes.
    if(instanceGrpEvent.isInternalPolicy())
      return;
    
    OracleInstanceGroupCollection grpCollection;
    OracleInstanceGroupsInfo [] nodes;
    OracleInstanceGroupNode grpNode;
 
    // get the policy and class nodes to work with here
    PolicyInfo policy = instanceGrpEvent.getAffectedPolicy();
    // The class node may be missing, in which case nothing is added.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

     if (classNode != null) {
       // Class type 4 adds Oracle instance groups, class type 15 adds Sql instance groups, and
       // other types add nothing.
       if(classNode.getClassType() == 4) 
       {  
          grpCollection = classNode.getOracleInstanceGroups();
          nodes = instanceGrpEvent.getAffectedOracleInstanceGroups();
          grpNode = null;
  
          for(int i=0; i<nodes.length; i++) { 
            // The node is built from the group name only, not from the whole info object.
            grpNode = new OracleInstanceGroupNode(nodes[i].getGroupName());
              policiesModel_.addNode(grpCollection, grpNode);
          }
       } else if(classNode.getClassType() == 15) { 
          SqlInstanceGroupCollection grpCollection2;
          grpCollection2 = classNode.getSqlInstanceGroups();
          SqlInstgrpInfo [] nodes2 = instanceGrpEvent.getAffectedSqlInstanceGroups();
          SqlInstanceGroupNode grpNode2 = null;
          for(int i=0; i<nodes2.length; i++) {
            // Sql group nodes are likewise built from the group name alone and added one at a
            // time.
            grpNode2 = new SqlInstanceGroupNode(nodes2[i].getGroupName());
            policiesModel_.addNode(grpCollection2, grpNode2);
          }
       }
    }
  }

  public void InstanceGroupChanged(PolicyModelInstanceGroupEvent instanceGrpEvent) {
  }

  public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent instanceGrpEvent) {
    // Internal-policy events remove no group nodes.
    if(instanceGrpEvent.isInternalPolicy())
      return;
    
    OracleInstanceGroupCollection grpCollection;
    OracleInstanceGroupsInfo [] grps;
    int i, j;
    BackupPolicyNode[] nodes;
    String grpName=null;
    PolicyInfo policy = instanceGrpEvent.getAffectedPolicy();
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    // Class type 4 removes from the Oracle group collection, class type 15 from the Sql group
    // collection.
    if(classNode.getClassType() == 4) 
    {
      grpCollection = classNode.getOracleInstanceGroups();
      grps = instanceGrpEvent.getAffectedOracleInstanceGroups();

      if (grpCollection != null) {
        nodes = grpCollection.getChildren();
        ArrayList<BackupPolicyNode> nodesToRemove = new ArrayList<BackupPolicyNode>(grps.length);
  
        for (i = 0; i < grps.length; i++) {
          // get the group name for this instance group
          grpName = grps[i].getGroupName();
  
          // locate the entry under the instance group collection with this name
          boolean found = false;
  
          // Groups are matched by name against each child's node string, and only the first match
          // for each name is taken.
          for (j = 0; j < nodes.length && !found; j++) {
            if (grpName.equals(nodes[j].getNodeString())) {
              nodesToRemove.add(nodes[j]);
              found = true;
            }
          }
        }
        
        //remove nodes in model. Might result in node events which cause this 
        //method to receive callbacks.
        OracleInstanceGroupNode[] grpNodes = 
                new OracleInstanceGroupNode[nodesToRemove.size()];
        // Every matched child must be an OracleInstanceGroupNode for this copy to succeed.
        nodesToRemove.toArray(grpNodes);
        policiesModel_.removeNodes(grpNodes);
      }
    } else if(classNode.getClassType() == 15) { 
      SqlInstanceGroupCollection grpCollection2;
      grpCollection2 = classNode.getSqlInstanceGroups();
      SqlInstgrpInfo [] grps2 = instanceGrpEvent.getAffectedSqlInstanceGroups();
      if (grpCollection2 != null) {
        nodes = grpCollection2.getChildren();
        ArrayList<BackupPolicyNode> nodesToRemove = new ArrayList<BackupPolicyNode>(grps2.length);
        for (i = 0; i < grps2.length; i++) {
          // get the group name for this instance group
          grpName = grps2[i].getGroupName();
          // locate the entry under the instance group collection with this name
          boolean found = false;
          // The Sql branch uses the same first-match-by-name rule.
          for (j = 0; j < nodes.length && !found; j++) {
            if (grpName.equals(nodes[j].getNodeString())) {
              nodesToRemove.add(nodes[j]);
              found = true;
            }
          }
        }
        SqlInstanceGroupNode[] grpNodes2 =
          new SqlInstanceGroupNode[nodesToRemove.size()];
          // Every matched child must be a SqlInstanceGroupNode for this copy to succeed.
          nodesToRemove.toArray(grpNodes2);
        policiesModel_.removeNodes(grpNodes2);
      }
    }
  }
  
  // Resets the class node model and rebuilds its backup selection nodes.
  public void backupPolicyReset(PolicyModelBkupSelEvent backupSelectionEvent)
  {
    PolicyInfo policy;
    FileCollection fileCollection;
    ClassCollection rootNode;
    ClassNode classNode;
    FileNode[] fileNodes;
    BackupSelectionInfo[] backupSelections;

    // No isInternalPolicy check is made here.
    policy = backupSelectionEvent.getAffectedPolicy();

    rootNode = (ClassCollection) policiesModel_.getRootNode();
    // Returns quietly when the tree has no root yet.
    if (rootNode == null) {
      return;
    }

    // Refresh all node settings.
    classNode = rootNode.findClass(policy.getPolicyName());

    // The class node's model is replaced with one built from the whole policy; its attributes,
    // schedule and client nodes are not rebuilt here.
    classNode.setModel(new ClassNodeInfoModel(policy));

    // Remove old file nodes.
    fileCollection = classNode.getFiles();
    // Old file nodes are cleared by the collection's own removeAllChildren rather than through
    // policiesModel_.removeNodeChildren as in the other callbacks; only the re-add below goes
    // through the model.
    fileCollection.removeAllChildren();

    // Now add new nodes back to model.
    backupSelections = policy.getBackupSelections();

    // Add the BackupSelections to node list.
    fileNodes = new FileNode[backupSelections.length];

    int j;
    for (j = 0; j < fileNodes.length; j++) {
      // One FileNode per backup selection in the policy, not per selection in the event.
      fileNodes[j] = new FileNode(backupSelections[j]);
    }

    // Add nodes and fire updates.
    if (fileNodes.length > 0) {
      // Nothing is added when the policy has no backup selections.
      policiesModel_.addNodes(fileCollection, fileNodes);
    }

  }

  ////////////////////////////////////////////////
  // callback methods for update NAS storage change information
  ////////////////////////////////////////////////
   public void nasArrayAdded(PolicyModelNASStorageEvent nasStorageEvent) {
    // Internal-policy events add no NAS storage nodes.
    if (nasStorageEvent.isInternalPolicy()) {
      return;
    }

    // get the policy and class nodes to work with here
    PolicyInfo policy = nasStorageEvent.getAffectedPolicy();
    // The class node may be missing, in which case nothing is added.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());
    if (classNode != null) {
      // No class type check is made; any class node gets a NAS storage collection, created with
      // addToParent when absent.
      NASStorageCollection instanceCollection = classNode.getNASArrays();
      if (instanceCollection == null) {
        instanceCollection = new NASStorageCollection();
        instanceCollection.addToParent(classNode);
      }

      NASStorageInfo[] array = nasStorageEvent.getAffectedNASArrays();
      NASStorageNode  instanceNode = null;
      // Each NAS storage entry in the event is added with its own addNode call.
      for (int i = 0; i < array.length; i++) {
        instanceNode = new NASStorageNode(array[i]);
        policiesModel_.addNode(instanceCollection, instanceNode);
      }
    }
  }
  
  public void nasArrayDeleted(PolicyModelNASStorageEvent nasStorageEvent) {
    // Internal-policy events remove no NAS storage nodes.
    if (nasStorageEvent.isInternalPolicy()) {
      return;
    }

    // get the policy and class nodes to work with here
    PolicyInfo policy = nasStorageEvent.getAffectedPolicy();
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());
    int i, j;
    BackupPolicyNode[] nodes;
    NASStorageNode oNode = null;
    String arrayName = null;
    String arrayHeadName = null;
    List<NASStorageNode> nodesToRemove;

    // Without a NAS storage collection the event is ignored.
    NASStorageCollection instanceCollection = classNode.getNASArrays();
    NASStorageInfo[] instances = nasStorageEvent.getAffectedNASArrays();
    if (instanceCollection != null) {
      nodes = instanceCollection.getChildren();
      nodesToRemove = new ArrayList<NASStorageNode>(instances.length);
      // A NAS storage node matches when both its array name and its array head name equal the
      // event entry's; for example, an entry with array "A" and head "H1" leaves a node with array
      // "A" and head "H2" in place.
      for (i = 0; i < instances.length; i++) {
        arrayName = instances[i].getNasArrayName();
        arrayHeadName = instances[i].getNasArrayHeadName();
        // The break ends the scan at the first matching child for each entry.
        for (j = 0; j < nodes.length; j++) {
          oNode = (NASStorageNode) nodes[j];
          if (arrayName.equals(oNode.getArrayName()) && arrayHeadName.equals(oNode.getArrayHeadName())){
            nodesToRemove.add(oNode);
            break; // stop at the first match
          }
        }
      }
      NASStorageNode[] instanceNodes = new NASStorageNode[nodesToRemove.size()];
      nodesToRemove.toArray(instanceNodes);
      // All matched NAS storage nodes are removed in one call.
      policiesModel_.removeNodes(instanceNodes);
    }
  }

  public void excludeSelectionAdded(PolicyModelExcludeSelEvent excludeSelectionEvent) {
    ExcludeFileCollection excludeFileCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = excludeSelectionEvent.getAffectedPolicy();
    // Exclude selection events are not filtered by isInternalPolicy.
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    excludeFileCollection = classNode.getExcludeFiles();


    // A missing exclude collection is created and attached through policiesModel_.addNode, so any
    // class type can receive exclude selections by this path.
    if (excludeFileCollection == null) {
      excludeFileCollection = new ExcludeFileCollection();


      policiesModel_.addNode(classNode, excludeFileCollection);
    }


    ExcludeSelectionInfo[] excludeSelections;


    excludeSelections = excludeSelectionEvent.getAffectedExcludeSelections();


    ExcludeFileNode[] excludeFileNodes = new ExcludeFileNode[excludeSelections.length];

    int i;

    // Each affected exclude selection becomes a new ExcludeFileNode.
    for (i = 0; i < excludeFileNodes.length; i++) {
      excludeFileNodes[i] = new ExcludeFileNode(excludeSelections[i]);
    }


    // addNodes is called even when the event carries no selections.
    policiesModel_.addNodes(excludeFileCollection, excludeFileNodes);
  }

  public void excludeSelectionDeleted(PolicyModelExcludeSelEvent excludeSelectionEvent) {
    ExcludeFileCollection excludeFileCollection;

    // get the policy and class nodes to work with here
    PolicyInfo policy = excludeSelectionEvent.getAffectedPolicy();
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    // The exclude collection is taken as found; no collection is created here.
    excludeFileCollection = classNode.getExcludeFiles();


    ExcludeSelectionInfo[] excludeSelections;

    excludeSelections = excludeSelectionEvent.getAffectedExcludeSelections();

    // turn into nodes to remove from the model
    ExcludeFileNode[] excludeFileNodes = new ExcludeFileNode[excludeSelections.length];

    int i;

    for (i = 0; i < excludeFileNodes.length; i++) {
      // As with backup selections, new nodes are built from the event and given the exclude
      // collection as parent, rather than being looked up in the tree.
      excludeFileNodes[i] = new ExcludeFileNode(excludeSelections[i]);
      excludeFileNodes[i].setParent(excludeFileCollection);
    }


    // remove the selecions, one should be enought most ot the time
    policiesModel_.removeNodes(excludeFileCollection, excludeFileNodes);
  }

  //SQL Availability Group
  public void AvailabilityGrpAdded(PolicyModelAvailabilityGrpEvent availabilityGrpEvent)
  {
    // Internal-policy events add no availability group nodes.
    if(availabilityGrpEvent.isInternalPolicy())
      return;

    SqlAvailabilityGrpCollection agCollection;
    SqlAvailabilityGroupInfo [] array;
    SqlAvailabilityGrpNode agNode;

    // get the policy and class nodes to work with here
    PolicyInfo policy = availabilityGrpEvent.getAffectedPolicy();
     // The class node may be missing, in which case nothing is added.
     ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

     if (classNode != null) {
        // Only class type 15 takes availability groups; other types ignore the event.
        if(classNode.getClassType() == 15)
        {
          agCollection = classNode.getSqlAvailabilityGrps();
          // A missing availability group collection is created and attached with addToParent
          // before the nodes are added through the model.
          if(agCollection == null) {
            agCollection = new SqlAvailabilityGrpCollection();
            agCollection.addToParent(classNode);
          }
          array = availabilityGrpEvent.getAffectedSqlAvailabilityGrps();
          agNode = null;
          // Each availability group in the event is added with its own addNode call.
          for(int i=0; i<array.length; i++) {
            agNode = new SqlAvailabilityGrpNode(array[i]);
            policiesModel_.addNode(agCollection, agNode);
          }
       }
    }
  }

  public void AvailabilityGrpChanged(
      PolicyModelAvailabilityGrpEvent availabilityGrpEvent) {
  }

  public void AvailabilityGrpDeleted(
      PolicyModelAvailabilityGrpEvent availabilityGrpEvent)
  {
    // Internal-policy events remove no availability group nodes.
    if(availabilityGrpEvent.isInternalPolicy())
      return;

    SqlAvailabilityGrpCollection agCollection;
    SqlAvailabilityGroupInfo [] ag;
    int i, j;
    BackupPolicyNode[] nodes;
    SqlAvailabilityGrpNode oNode = null;
    String agName=null, clusterName=null, dbName=null;
    ArrayList<SqlAvailabilityGrpNode> nodesToRemove;

    PolicyInfo policy = availabilityGrpEvent.getAffectedPolicy();
    ClassNode classNode = ((ClassCollection) policiesModel_.getRootNode()).findClass(policy.getPolicyName());

    // Only class type 15 has availability groups to remove.
    if(classNode.getClassType() == 15)
    {
      agCollection = classNode.getSqlAvailabilityGrps();
      ag = availabilityGrpEvent.getAffectedSqlAvailabilityGrps();
      // Without an availability group collection the event is ignored.
      if (agCollection != null) {
        nodes = agCollection.getChildren();
        nodesToRemove = new ArrayList<SqlAvailabilityGrpNode>(ag.length);
        for (i = 0; i < ag.length; i++) {
          agName = ag[i].getName();
          clusterName = ag[i].getCluster();
          dbName = ag[i].getDatabase();
          boolean found = false;
          // match on availability group name and cluster name, and on the
          // database too when one is given
          for (j = 0; j < nodes.length && !found; j++) {
            oNode = (SqlAvailabilityGrpNode) nodes[j];
            // For example, an entry with name "AG1", cluster "C" and no database removes the first
            // "AG1" node on cluster "C", while the same entry with database "D" removes it only if
            // that node's database is "D".
            if((agName.equals(oNode.getAvailabilityGrpName())) && (clusterName.equals(oNode.getClusterName())) ) {
              if(dbName != null) {
                if(dbName.equals(oNode.getDatabase()))  {
                  nodesToRemove.add(oNode);
                  found = true;
                }
              } else {
                nodesToRemove.add(oNode);
                found = true;
              }
            }
          }
        }
        SqlAvailabilityGrpNode [] agNodes2 = new SqlAvailabilityGrpNode[nodesToRemove.size()];
        nodesToRemove.toArray(agNodes2);
        // All matched availability group nodes are removed in a single call.
        policiesModel_.removeNodes(agNodes2);
     }
    }
  }
}

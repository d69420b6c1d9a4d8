package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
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
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.operation.AttributesNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionInstallOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionRefreshOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassNodeActivateOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassNodeDeactivateOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClientCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClientNewOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClientNodeChangePropertiesOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClientNodeHostPropertiesOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClientNodeInstallOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClientNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.EndNodeGenericOperation;
import vrts.nbu.admin.policymgmt.common.operation.ExcludeFileCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.FileCollectionInsertOperation;
import vrts.nbu.admin.policymgmt.common.operation.FileCollectionNewOperation;
import vrts.nbu.admin.policymgmt.common.operation.FileCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.FileNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.GenericOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.OracleInstanceCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.OracleInstanceGroupCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ScheduleCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ScheduleNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.SqlAvailabilityGrpCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.SqlInstanceCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.SqlInstanceGroupCollectionOperationSet;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.nas.common.operation.NASArrayCollectionOperationSet;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;

/**
 * Returns the common implementation of Operations.
 * It also holds the OperationSets which contain the operations
 */
public class OperationFactory
{
    /**
     * Creates a new Operation for replacing the children of a node
     * @return ClassCollectionInstallOperation
     */
    public static  ClassCollectionInstallOperation getClassCollectionInstallOperation()
    {
        // Every getter in this class builds a new instance on each call and caches nothing, so two
        // calls never return the same object. Only getSharedOperationSetMap keeps state between
        // calls.
        return new ClassCollectionInstallOperation();
    }

    /**
     * Returns an Operation for operating the class/policy collection
     * @return ClassCollectionOperation
     */
    public static  ClassCollectionOperation getClassCollectionOperation()
    {
        return new ClassCollectionOperation();
    }

    /**
     * Returns an Operation for refreshing the classcollection
     * @return ClassCollectionRefreshOperation
     */
    public static ClassCollectionRefreshOperation getClassCollectionRefreshOperation()
    {
        return new ClassCollectionRefreshOperation();
    }

    /**
     * Returns an Operation for activating a classnode
     * @return ClassNodeActivateOperation
     */
    public static  ClassNodeActivateOperation getClassNodeActivateOperation()
    {
        return new ClassNodeActivateOperation();
    }

    /**
     * Returns an Operation for deactivating a classnode
     * @return ClassNodeDeactivateOperation
     */
    public static  ClassNodeDeactivateOperation getClassNodeDeactivateOperation()
    {
        return new ClassNodeDeactivateOperation();
    }

    /**
     * Returns an Operation for adding a new client/instance node(s)
     * @return ClientNewOperation
     */
    public static  ClientNewOperation getClientNewOperation()
    {
        return new ClientNewOperation();
    }

    /**
     * Returns an Operation for changing the properties of a client node
     * @return ClientNodeChangePropertiesOperation
     */
    public static  ClientNodeChangePropertiesOperation getClientNodeChangePropertiesOperation()
    {
        return new ClientNodeChangePropertiesOperation();
    }

    /**
     * Returns an Operation for installing clients
     * @return ClientNodeInstallOperation
     */
    public static  ClientNodeInstallOperation getClientNodeInstallOperation()
    {
        return new ClientNodeInstallOperation();
    }

    /**
     * Returns an Operation for showing host properties of a client
     * @return ClientNodeHostPropertiesOperation
     */
    public static  ClientNodeHostPropertiesOperation getClientNodeHostPropertiesOperation()
    {
        return new ClientNodeHostPropertiesOperation();
    }

    /**
     * Returns a generic Operation for several operations on an endnode
     * @return EndNodeGenericOperation
     */
    public static EndNodeGenericOperation getEndNodeGenericOperation()
    {
        return new EndNodeGenericOperation();
    }

    /**
     * Returns an Operation for inserting files/directories into a FileCollection
     * @return FileCollectionInsertOperation
     */
    public static  FileCollectionInsertOperation getFileCollectionInsertOperation()
    {
        return new FileCollectionInsertOperation();
    }

    /**
     * Returns an Operation for creating a new file in a FileCollection
     * @return FileCollectionNewOperation
     */
    public static FileCollectionNewOperation getFileCollectionNewOperation()
    {
        return new FileCollectionNewOperation();
    }

    //for Summary Table view
    
    /**
     * Returns the common AttributesNode to be used for showing the Attributes
     * folder in the Summary object pane
     * @return AttributesNodeOperationSet
     */
    public static AttributesNodeOperationSet getAttributesNodeOperationSet()
    {
        return new AttributesNodeOperationSet();
    }

    //policies
    
    /**
     * Returns the common ClassCollection to be used for Backup Policies
     * @return ClassCollectionOperationSet
     */
    public static ClassCollectionOperationSet getClassCollectionOperationSet()
    {
        return new ClassCollectionOperationSet();
    }
    
    /**
     * Returns the common ClassNode to be used for the Backup Policies
     * @return ClassNodeOperationSet
     */
    public static ClassNodeOperationSet getClassNodeOperationSet()
    {
        return new ClassNodeOperationSet();
    }

    //clients
    
    /**
     * Returns the common ClientCollection to be used for the Backup Policies
     * @return ClientCollectionOperationSet
     */
    public static ClientCollectionOperationSet getClientCollectionOperationSet()
    {
        return new ClientCollectionOperationSet();
    }
    
    /**
     * Returns the common ClientNode to be used for the Backup Policies
     * @return ClientNodeOperationSet
     */
    public static ClientNodeOperationSet getClientNodeOperationSet()
    {
        return new ClientNodeOperationSet();
    }
    
    //Oracle instances
    /**
     * Returns the common OracleInstanceCollection to be used for Oracle Policies
     * @return OracleInstanceCollectionOperationSet
     */
    public static OracleInstanceCollectionOperationSet getOracleInstanceCollectionOperationSet()
    {
        return new OracleInstanceCollectionOperationSet();
    }
    
    /**
     * Returns the common OracleInstanceGroupCollection to be used for Oracle Policies
     * @return OracleInstanceGroupCollectionOperationSet
     */
    public static OracleInstanceGroupCollectionOperationSet getOracleInstanceGroupCollectionOperationSet()
    {
        return new OracleInstanceGroupCollectionOperationSet();
    }
    
     /**
     * Returns the common SqlInstanceCollection to be used for Sql Policies
     * @return SqlInstanceCollectionOperationSet
     */
    public static SqlInstanceCollectionOperationSet getSqlInstanceCollectionOperationSet()
    {
        return new SqlInstanceCollectionOperationSet();
    }
    
    /**
     * Returns the common SqlInstanceGroupCollection to be used for Sql Policies
     * @return SqlInstanceGroupCollectionOperationSet
     */
    public static SqlInstanceGroupCollectionOperationSet getSqlInstanceGroupCollectionOperationSet()
    {
        return new SqlInstanceGroupCollectionOperationSet();
    }
    
     /**
     * Returns the common SqlAvailabilityGrpCollection to be used for Sql Policies
     * @return SqlAvailabilityGrpCollectionOperationSet
     */
    public static SqlAvailabilityGrpCollectionOperationSet getSqlAvailabilityGrpCollectionOperationSet()
    {
        return new SqlAvailabilityGrpCollectionOperationSet();
    }
    
    /**
     * Returns the OperationSet for an instance node, which is the client node one
     * @return ClientNodeOperationSet
     */
    public static ClientNodeOperationSet getInstanceNodeOperationSet()
    {
      // Instance nodes get the same operation set type as client nodes, so a change to
      // ClientNodeOperationSet affects both kinds of node.
      return new ClientNodeOperationSet();
    }
    
    //files

    /**
     * Returns the common OperationSet for a file collection
     * @return FileCollectionOperationSet
     */
    public static FileCollectionOperationSet getFileCollectionOperationSet()
    {
      return new FileCollectionOperationSet();
    }

    /**
     * Returns the common OperationSet for a file node
     * @return FileNodeOperationSet
     */
    public static FileNodeOperationSet getFileNodeOperationSet()
    {
        return new FileNodeOperationSet();
    }
    
    //schedules

    /**
     * Returns the common Schedule Collection to be used for the Backup & Oracle
     * Policies
     * @return ScheduleCollectionOperationSet
     */
    public static ScheduleCollectionOperationSet getScheduleCollectionOperationSet()
    {
        return new ScheduleCollectionOperationSet();
    }

    /**
     * Returns the common ScheduleNodeOperation Set to be used for the Backup & Oracle 
     * Policies
     * @return ScheduleNodeOperationSet
     */
    public static ScheduleNodeOperationSet getScheduleNodeOperationSet()
    {
        return new ScheduleNodeOperationSet();
    }
    
    //nodemaskcollections
    /**
     * Returns the common ExcludeFileCollection to be used for the Backup Policies
     * @return ExcludeFileCollectionOperationSet
     */
    public static ExcludeFileCollectionOperationSet getExcludeFileCollectionOperationSet()
    {
        return new ExcludeFileCollectionOperationSet();
    }


    /**
     * Returns the common NASArrayCollection to be used for NAS Policies
     * @return NASArrayCollectionOperationSet
     */
    public static NASArrayCollectionOperationSet getNASArrayCollectionOperationSet()
    {
        return new NASArrayCollectionOperationSet();
    }
    
    /**
     * Gets the generic OperationSet to be used for all types of server nodes
     * @return GenericOperationSet
     */
    public static GenericOperationSet getGenericOperationSet()
    {
        return new GenericOperationSet();
    }


    /**
     * Built on first call to getSharedOperationSetMap and never reset afterwards. It is read and
     * written only inside that synchronized method.
     */
    private static OperationSetMap operationSetMap_ = null;

    /**
     * Shared OperationSetMap for all policies, created on first use.
     * A single GenericOperationSet is used for the special server folders.
     * @return OperationSetMap
     */
    public synchronized static OperationSetMap getSharedOperationSetMap()
    {
        // Because the method is synchronized, the null check and the build happen as one step.
        // Concurrent first callers therefore all receive the same map rather than each building
        // its own.
        if (operationSetMap_ == null)
        {
            // The field is assigned before the map is filled. This works only because every read
            // of the field goes through this synchronized method. A direct read of
            // operationSetMap_ elsewhere could see a partly filled map.
            operationSetMap_ = new OperationSetMap();
    
            //Class Node
            operationSetMap_.put(ClassCollection.class, getClassCollectionOperationSet());
            operationSetMap_.put(ClassNode.class, getClassNodeOperationSet());
            operationSetMap_.put(AttributesNode.class, getAttributesNodeOperationSet());
    
            //Schedule Node
            operationSetMap_.put(ScheduleCollection.class, getScheduleCollectionOperationSet());
            operationSetMap_.put(ScheduleNode.class, getScheduleNodeOperationSet());
    
            //File Node
            operationSetMap_.put(FileCollection.class, getFileCollectionOperationSet());
            operationSetMap_.put(FileNode.class, getFileNodeOperationSet());
        
            //client node
            operationSetMap_.put (ClientCollection.class, getClientCollectionOperationSet());
            operationSetMap_.put (ClientNode.class, getClientNodeOperationSet());

            // Each put calls a factory getter again, so the collection and its node get two
            // distinct OracleInstanceCollectionOperationSet objects of the same type. The same
            // holds for every collection/node pair below. Node classes here are keyed to the
            // collection's operation set type, not to a node-specific one.
            operationSetMap_.put (OracleInstanceCollection.class, getOracleInstanceCollectionOperationSet());
            operationSetMap_.put (OracleInstanceNode.class, getOracleInstanceCollectionOperationSet());
            operationSetMap_.put (OracleInstanceGroupCollection.class, getOracleInstanceGroupCollectionOperationSet());
            operationSetMap_.put (OracleInstanceGroupNode.class, getOracleInstanceGroupCollectionOperationSet());
            operationSetMap_.put (SqlInstanceCollection.class, getSqlInstanceCollectionOperationSet());
            operationSetMap_.put (SqlInstanceNode.class, getSqlInstanceCollectionOperationSet());
            operationSetMap_.put (SqlInstanceGroupCollection.class, getSqlInstanceGroupCollectionOperationSet());
            operationSetMap_.put (SqlInstanceGroupNode.class, getSqlInstanceGroupCollectionOperationSet());
            operationSetMap_.put (SqlAvailabilityGrpCollection.class, getSqlAvailabilityGrpCollectionOperationSet());
            operationSetMap_.put (SqlAvailabilityGrpNode.class, getSqlAvailabilityGrpCollectionOperationSet());

            //NodeMask Collections
            operationSetMap_.put (ExcludeFileNode.class, getExcludeFileCollectionOperationSet());
            operationSetMap_.put (ExcludeFileCollection.class, getExcludeFileCollectionOperationSet());
            
            // NAS storage nodes and their collection likewise each get a separate
            // NASArrayCollectionOperationSet object of the same type.
            operationSetMap_.put (NASStorageNode.class, getNASArrayCollectionOperationSet());
            operationSetMap_.put (NASStorageCollection.class, getNASArrayCollectionOperationSet());
           
            //special server nodes that use the generic operation set
            GenericOperationSet sharedOperationSet = getGenericOperationSet();
    
            // Unlike the pairs above, all eleven server folder classes map to this single
            // GenericOperationSet object. Any state held in it is shared by every server folder.
            operationSetMap_.put (ServerCompositeCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerAttributesCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerClientCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerFileCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerScheduleCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerExcludeFileCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerOracleInstanceCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerOracleInstanceGroupCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerSqlInstanceCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerSqlInstanceGroupCollection.class, sharedOperationSet);
            operationSetMap_.put (ServerSqlAvailabilityGrpCollection.class, sharedOperationSet);
        }
    
        // Every caller gets the same map object, so a put or remove made by one caller is seen by
        // all later callers.
        return operationSetMap_;
    }

    /**
     * Default tooltip strings, indexed by operation key
     */
    private static String [] defaultTooltips = new String[24];
    
    /**
     * Static initializers run in textual order, so the defaultTooltips array above must exist
     * before this block indexes it. Every getIntKey() used here must be in 0..23, or class
     * initialization fails with ExceptionInInitializerError. Two keys sharing an index would leave
     * only the later tooltip.
     */
    static
    {
        //get all localized strings
        defaultTooltips[OperationKey.NEW.getIntKey()] = 
                                    LocalizedString.TOOLTIP_NEW;
        // Slots for operation keys not assigned in this block stay null.
        defaultTooltips[OperationKey.NEW_POLICY.getIntKey()] = 
                                    LocalizedString.TOOLTIP_NEW_CLASS;
        defaultTooltips[OperationKey.NEW_SCHEDULE.getIntKey()] = 
                                    LocalizedString.TOOLTIP_NEW_SCHEDULE;
        defaultTooltips[OperationKey.NEW_CLIENT.getIntKey()] = 
                                    LocalizedString.TOOLTIP_NEW_CLIENT;
        defaultTooltips[OperationKey.NEW_BACKUP_SELECTION.getIntKey()] = 
                                    LocalizedString.TOOLTIP_NEW_BACKUP_SELECTION;
        defaultTooltips[OperationKey.INSERT.getIntKey()] = 
                                    LocalizedString.TOOLTIP_INSERT;
        defaultTooltips[OperationKey.DELETE.getIntKey()] = 
                                    LocalizedString.TOOLTIP_DELETE;
        defaultTooltips[OperationKey.CHANGE.getIntKey()] = 
                                    LocalizedString.TOOLTIP_CHANGE;
        defaultTooltips[OperationKey.COPYTO.getIntKey()] = 
                                    LocalizedString.TOOLTIP_COPY;
        defaultTooltips[OperationKey.REFRESH.getIntKey()] = 
                                    LocalizedString.TOOLTIP_REFRESH;
        defaultTooltips[OperationKey.HELP.getIntKey()] = 
                                    LocalizedString.TOOLTIP_HELP;
    }

    /**
     * Gets the default tooltip specified by operation key.
     * @param key operation key for new, delete, change, etc 
     **/
    public static String getDefaultTooltip(OperationKey key)
    {
        // Returns null for keys without a default tooltip. Throws ArrayIndexOutOfBoundsException
        // when getIntKey() is outside 0..23, and NullPointerException when key is null.
        return defaultTooltips[key.getIntKey()];
    }
}

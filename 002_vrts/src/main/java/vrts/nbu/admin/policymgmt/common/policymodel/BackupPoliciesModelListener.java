/*
 * Declares the callbacks a listener on the policies model receives. These cover root replacement,
 * structure and node changes, one method per kind of collection or node added, and insertions and
 * removals of parent and end nodes. Extending EventListener lets listeners be held in standard
 * listener lists. Every method takes a BackupPoliciesModelEvent. Adding a method here obliges
 * every implementor, including subclasses of BackupPoliciesModelChangeAdapter, to supply it.
 */
package vrts.nbu.admin.policymgmt.common.policymodel;

import java.util.EventListener;

public interface BackupPoliciesModelListener extends EventListener {
    public abstract void setRoot(BackupPoliciesModelEvent event);

    public abstract void nodeStructureChanged(BackupPoliciesModelEvent event);

    public abstract void nodesChanged(BackupPoliciesModelEvent event);

    public abstract void compositeNodeAdded(BackupPoliciesModelEvent event);

    public abstract void classNodeAdded(BackupPoliciesModelEvent event);

    public abstract void attributesNodeAdded(BackupPoliciesModelEvent event);

    public abstract void scheduleCollectionAdded(BackupPoliciesModelEvent event);

    public abstract void fileCollectionAdded(BackupPoliciesModelEvent event);

    public abstract void excludeFileCollectionAdded(BackupPoliciesModelEvent event);

    public abstract void clientCollectionAdded(BackupPoliciesModelEvent event);

    public abstract void endNodesAdded(BackupPoliciesModelEvent event);

    
    public abstract void oracleInstanceCollectionAdded(BackupPoliciesModelEvent event);

	public abstract void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent event);
    
    /**
     * The SQL instance, instance group and availability group callbacks have no forwarding in
     * BackupPoliciesModelChangeAdapter, so its concrete subclasses implement them directly.
     */
    public abstract void sqlInstanceCollectionAdded(BackupPoliciesModelEvent event);

    public abstract void sqlInstanceGroupCollectionAdded(BackupPoliciesModelEvent event);

	public abstract void sqlAvailabilityGrpCollectionAdded(BackupPoliciesModelEvent event);
    public abstract void nasArrayCollectionAdded(BackupPoliciesModelEvent event);
    
    public abstract void parentNodesInserted(BackupPoliciesModelEvent event);

    public abstract void endNodesInserted(BackupPoliciesModelEvent event);

    public abstract void parentNodesRemoved(BackupPoliciesModelEvent event);

    public abstract void endNodesRemoved(BackupPoliciesModelEvent event);

    public abstract void nodeChildrenRemoved(BackupPoliciesModelEvent event);


}

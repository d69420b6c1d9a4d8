/*
 * Funnels each callback it defines into the single abstract modelChanged method. A subclass that
 * only needs to know that the policies model changed therefore implements one method instead of
 * one per event. Each forwarding method passes the event through unchanged. The class implements
 * only part of BackupPoliciesModelListener: the three SQL collection callbacks are not defined
 * here. A concrete subclass must therefore supply them as well as modelChanged.
 */
package vrts.nbu.admin.policymgmt.common.policymodel;

public abstract class BackupPoliciesModelChangeAdapter implements BackupPoliciesModelListener {

    /**
     * Receives the event from whichever callback fired, and the event is the only clue to which
     * kind of change occurred.
     */
    public abstract void modelChanged(BackupPoliciesModelEvent event);

    public void setRoot(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void nodeStructureChanged(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void nodesChanged(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void compositeNodeAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void classNodeAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void attributesNodeAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void scheduleCollectionAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void fileCollectionAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void excludeFileCollectionAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void clientCollectionAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void endNodesAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void parentNodesInserted(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void endNodesInserted(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void parentNodesRemoved(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void endNodesRemoved(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

    public void nodeChildrenRemoved(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

	/**
	 * The Oracle and NAS callbacks forward like the others, so a subclass sees them through
	 * modelChanged too.
	 */
	public void oracleInstanceCollectionAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
		
	}

	public void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
		
	}

    public void nasArrayCollectionAdded(BackupPoliciesModelEvent event) {
        modelChanged(event);
    }

}

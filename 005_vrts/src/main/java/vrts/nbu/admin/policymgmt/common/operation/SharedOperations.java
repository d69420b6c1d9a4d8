/*
 * Holds one lazily created instance of each operation type, so every operation set that asks for
 * the same operation receives the same object. Each getter checks its static field, constructs the
 * operation on the first call and returns the stored instance on every later call. These fields
 * are the only state and live as long as the class does, so any state an operation keeps is seen
 * by every set that shares it. No method here resets a field.
 */
package vrts.nbu.admin.policymgmt.common.operation;

public class SharedOperations {
    /**
     * Static reference fields default to null, so these explicit null initializers and the bare
     * declaration of classNodeManualBackupOperation_ behave the same.
     */
    private static ClassCollectionInstallOperation classCollectionInstallOperation_ = null;
    private static ClassCollectionOperation classCollectionOperation_ = null;
    private static ClassCollectionRefreshOperation classCollectionRefreshOperation_ = null;
    private static ClassNodeActivateOperation classNodeActivateOperation_ = null;
    private static ClassNodeDeactivateOperation classNodeDeactivateOperation_ = null;
    private static ClientNewOperation clientNewOperation_ = null;
    private static ClientNodeChangePropertiesOperation clientNodeChangePropertiesOperation_ = null;
    private static ClientNodeInstallOperation clientNodeInstallOperation_ = null;
    private static ClientNodeHostPropertiesOperation clientNodeHostPropertiesOperation_ = null;
    /**
     * This instance goes to FileNodeOperationSet for MANUAL_BACKUP and NEW_SCHEDULE, and to
     * ScheduleNodeOperationSet for MANUAL_BACKUP, DELETE and NEW_SCHEDULE.
     */
    private static EndNodeGenericOperation endNodeGenericOperation_ = null;
    private static FileCollectionInsertOperation fileCollectionInsertOperation_ = null;
    private static FileCollectionNewOperation fileCollectionNewOperation_ = null;
    private static FileCollectionBrowseOperation fileCollectionBrowseOperation_ = null;
    private static FileCollectionDeleteOperation fileCollectionDeleteOperation_ = null;
    private static FileCollectionChangeOperation fileCollectionChangeOperation_ = null;
    private static ClassNodeManualBackupOperation classNodeManualBackupOperation_;

    /**
     * A null field means the operation is not yet built, so the first call constructs and stores
     * it and later calls skip construction.
     */
    public static ClassCollectionInstallOperation getSharedClassCollectionInstallOperation() {
        if (classCollectionInstallOperation_ == null)
            classCollectionInstallOperation_ = new ClassCollectionInstallOperation();

        // Returns the stored field even right after creating it, so this getter does not return
        // null.
        return classCollectionInstallOperation_;
    }

    public static ClassCollectionOperation getSharedClassCollectionOperation() {
        if (classCollectionOperation_ == null)
            classCollectionOperation_ = new ClassCollectionOperation();

        return classCollectionOperation_;
    }

    public static ClassCollectionRefreshOperation getSharedClassCollectionRefreshOperation() {
        if (classCollectionRefreshOperation_ == null)
            classCollectionRefreshOperation_ = new ClassCollectionRefreshOperation();

        return classCollectionRefreshOperation_;
    }

    public static ClassNodeActivateOperation getSharedClassNodeActivateOperation() {
        if (classNodeActivateOperation_ == null)
            classNodeActivateOperation_ = new ClassNodeActivateOperation();

        return classNodeActivateOperation_;
    }

    public static ClassNodeDeactivateOperation getSharedClassNodeDeactivateOperation() {
        if (classNodeDeactivateOperation_ == null)
            classNodeDeactivateOperation_ = new ClassNodeDeactivateOperation();

        return classNodeDeactivateOperation_;
    }

    public static ClassNodeManualBackupOperation getSharedClassNodeManualBackupOperation() {
        if (classNodeManualBackupOperation_ == null)
            classNodeManualBackupOperation_ = new ClassNodeManualBackupOperation();

        return classNodeManualBackupOperation_;
    }

    /**
     * The most widely shared getter in the shown sets: NEW_CLIENT in the file and schedule sets
     * and NEW_SCHEDULE in the Oracle and SQL collection sets all receive this one object.
     */
    public static ClientNewOperation getSharedClientNewOperation() {
        if (clientNewOperation_ == null)
            clientNewOperation_ = new ClientNewOperation();

        return clientNewOperation_;
    }

    public static ClientNodeChangePropertiesOperation getSharedClientNodeChangePropertiesOperation() {
        if (clientNodeChangePropertiesOperation_ == null)
            clientNodeChangePropertiesOperation_ = new ClientNodeChangePropertiesOperation();

        return clientNodeChangePropertiesOperation_;
    }

    public static ClientNodeInstallOperation getSharedClientNodeInstallOperation() {
        if (clientNodeInstallOperation_ == null)
            clientNodeInstallOperation_ = new ClientNodeInstallOperation();

        return clientNodeInstallOperation_;
    }

    public static ClientNodeHostPropertiesOperation getSharedClientNodeHostPropertiesOperation() {
        if (clientNodeHostPropertiesOperation_ == null)
            clientNodeHostPropertiesOperation_ = new ClientNodeHostPropertiesOperation();

        return clientNodeHostPropertiesOperation_;
    }

    /**
     * Example: the first FileNodeOperationSet built creates the EndNodeGenericOperation, and a
     * ScheduleNodeOperationSet built later gets that same instance, so one isEnabled rule applies
     * in both.
     */
    public static EndNodeGenericOperation getSharedEndNodeGenericOperation() {
        if (endNodeGenericOperation_ == null)
            endNodeGenericOperation_ = new EndNodeGenericOperation();

        return endNodeGenericOperation_;
    }

    /**
     * Both backup-selection sets share this instance for INSERT.
     */
    public static FileCollectionInsertOperation getSharedFileCollectionInsertOperation() {
        if (fileCollectionInsertOperation_ == null)
            fileCollectionInsertOperation_ = new FileCollectionInsertOperation();

        return fileCollectionInsertOperation_;
    }

    /**
     * Returned for NEW_BACKUP_SELECTION in nine of the shown sets and also for NEW in the two
     * backup-selection sets, so its rule governs all of those keys.
     */
    public static FileCollectionNewOperation getSharedFileCollectionNewOperation() {
        if (fileCollectionNewOperation_ == null)
            fileCollectionNewOperation_ = new FileCollectionNewOperation();

        return fileCollectionNewOperation_;
    }

    /**
     * Both backup-selection sets share this instance for BROWSE_N_ADD.
     */
    public static FileCollectionBrowseOperation getSharedFileCollectionBrowseOperation() {
        if (fileCollectionBrowseOperation_ == null)
            fileCollectionBrowseOperation_ = new FileCollectionBrowseOperation();

        return fileCollectionBrowseOperation_;
    }

    /**
     * Built with the no-argument constructor, so both of its base flags are true.
     */
    public static FileCollectionDeleteOperation getSharedFileCollectionDeleteOperation() {
        if (fileCollectionDeleteOperation_ == null)
            fileCollectionDeleteOperation_ = new FileCollectionDeleteOperation();

        return fileCollectionDeleteOperation_;
    }

    /**
     * The collection and node backup-selection sets share this instance for CHANGE.
     */
    public static FileCollectionChangeOperation getSharedFileCollectionChangeOperation() {
        if (fileCollectionChangeOperation_ == null)
            fileCollectionChangeOperation_ = new FileCollectionChangeOperation();

        return fileCollectionChangeOperation_;
    }
}

/* ===================================================
 *                   end class SharedOperations
 * =================================================== */

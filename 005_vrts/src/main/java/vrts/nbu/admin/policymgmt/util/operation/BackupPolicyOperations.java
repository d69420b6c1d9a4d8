package vrts.nbu.admin.policymgmt.util.operation;

/**
 * A collection of specific Operation instances that can be executed.
 */
public interface BackupPolicyOperations {
    /**
     * Operation direct copies.
     */
    public static final OperationKey NEW = OperationKey.NEW;
    /**
     * Each constant is the very instance held in OperationKey, so identity and hash lookups treat
     * both names alike.
     */
    public static final OperationKey INSERT = OperationKey.INSERT;
    public static final OperationKey DELETE = OperationKey.DELETE;      
    public static final OperationKey CHANGE = OperationKey.CHANGE;
    public static final OperationKey COPYTO = OperationKey.COPYTO;
    public static final OperationKey FIND = OperationKey.FIND;
    public static final OperationKey REFRESH = OperationKey.REFRESH;
    public static final OperationKey HELP = OperationKey.HELP;
        
    public static final OperationKey MANUAL_BACKUP = OperationKey.MANUAL_BACKUP;
    public static final OperationKey INSTALL_SOFTWARE = OperationKey.INSTALL_SOFTWARE;
    public static final OperationKey ACTIVATE = OperationKey.ACTIVATE;
    public static final OperationKey DEACTIVATE = OperationKey.DEACTIVATE;
    public static final OperationKey CHANGE_PROPERTIES = OperationKey.CHANGE_PROPERTIES;
    
    public static final OperationKey NEW_POLICY = OperationKey.NEW_POLICY;      
    public static final OperationKey NEW_SCHEDULE = OperationKey.NEW_SCHEDULE;
    public static final OperationKey NEW_CLIENT = OperationKey.NEW_CLIENT;
    public static final OperationKey NEW_BACKUP_SELECTION = OperationKey.NEW_BACKUP_SELECTION;
    
    /**
     * Named PREVIEW_INSTANCE here but aliases OperationKey.PREVIEW_INSTANCES.
     */
    public static final OperationKey PREVIEW_INSTANCE = OperationKey.PREVIEW_INSTANCES;
    public static final OperationKey BROWSE_N_ADD = OperationKey.BROWSE_N_ADD;
    
    //This int value should always be set to the number of operation keys being managed. 
    //If any operation key is added  i.e. above, the value of this key should also be updated.
    public static final int MAX_OPERATIONS = 24;
    
    /**
     * Declared after MAX_OPERATIONS but aliases key 23, the highest index below
     * OperationKey.MAX_OPERATIONS of 24.
     */
    public static final OperationKey HOST_PROPERTIES = OperationKey.HOST_PROPERTIES;
        
}

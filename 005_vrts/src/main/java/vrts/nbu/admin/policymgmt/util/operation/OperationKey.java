/*
 * Defines a closed set of operation identifiers, each a singleton wrapping a distinct integer from
 * 0 to 23 that callers use as an array index and as the hash code. The private constructors stop
 * other code from creating keys, and equals is not overridden, so keys compare by identity in sets
 * and maps.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public class OperationKey {
    private OperationKey() {
    }
    
    private OperationKey(int opCode) {
        key_ = opCode;
    }
    
    /**
     * Package-visible so classes in this package can read it directly. Each constant's value must
     * stay below MAX_OPERATIONS because OperationSet sizes its arrays with that constant.
     */
    int key_;
    
    public static final OperationKey NEW = new OperationKey(0);
    public static final OperationKey INSERT = new OperationKey(1);
    public static final OperationKey DELETE = new OperationKey(2);       
    public static final OperationKey CHANGE = new OperationKey(3);
    public static final OperationKey COPYTO = new OperationKey(4);
    public static final OperationKey FIND = new OperationKey(5);
    public static final OperationKey REFRESH = new OperationKey(6);
    public static final OperationKey HELP = new OperationKey(7);
        
    public static final OperationKey MANUAL_BACKUP = new OperationKey(8);
    public static final OperationKey INSTALL_SOFTWARE = new OperationKey(9);
    public static final OperationKey ACTIVATE = new OperationKey(10);
    public static final OperationKey DEACTIVATE = new OperationKey(11);
    public static final OperationKey CHANGE_PROPERTIES = new OperationKey(12);
    public static final OperationKey NEW_POLICY = new OperationKey(13);
        
    public static final OperationKey NEW_SCHEDULE = new OperationKey(14);
    public static final OperationKey NEW_CLIENT = new OperationKey(15);
    public static final OperationKey NEW_BACKUP_SELECTION = new OperationKey(16);
    public static final OperationKey NEW_INSTANCE = new OperationKey(17);
    public static final OperationKey DELETE_INSTANCE = new OperationKey(18);       
    public static final OperationKey NEW_INSTANCE_GROUP = new OperationKey(19);
    public static final OperationKey DELETE_INSTANCE_GROUP = new OperationKey(20);
    public static final OperationKey PREVIEW_INSTANCES = new OperationKey(21);
    
    public static final OperationKey BROWSE_N_ADD = new OperationKey(22);
    public static final OperationKey HOST_PROPERTIES = new OperationKey(23);

    /**
     * One more than the highest code used, which is 23. Adding a key needs this raised, or
     * indexing an OperationSet array with the new code throws ArrayIndexOutOfBoundsException.
     */
    public static final int MAX_OPERATIONS = 24;
       
    public int getIntKey() {
        return key_;
    }
    
    public int hashCode() {
        return key_;
    }
}

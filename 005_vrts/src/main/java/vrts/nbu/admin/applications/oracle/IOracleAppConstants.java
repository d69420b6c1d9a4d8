package vrts.nbu.admin.applications.oracle;

/**
 * Values repeat across groups (ADD_MODE and REGISTER_ONLY_MODE are both 0, OS_WINDOWS equals
 * PROPERTIES_MODE). A value only means something within its own group.
 */
public interface IOracleAppConstants {

	// Modes of the property notebook dialog: add, properties and add blank group
	public static final int ADD_MODE  	     = 0;
	public static final int PROPERTIES_MODE	 = 1;
	public static final int ADD_BLANK_GROUP_MODE = 2;


	// There are two modes of Instance Group Dialog
    // One is for just registering instance and other is for registering and editing
	public static final int REGISTER_ONLY_MODE = 0;
	public static final int REGISTER_AND_EDIT_MODE = 1;

	// Types of validate/register report Dialog
	public static final int VALIDATE_REPORT	= 1;
	public static final int INSTANCE_FAILURE_REPORT = 2;
	public static final int INSTANCE_GROUP_FAILURE_REPORT = 3;

	// Common OS types constants
	public static final int OS_BOTH 	= 0;
	public static final int OS_WINDOWS 	= 1;
	public static final int OS_UNIX 	= 2;
	public static final int OS_INVALID 	= 3;


	// Values From OIS Instance
	public static final int OIP_STATE_ACTIVE = 0;
	public static final int OIP_STATE_INACTIVE = 1;
	public static final int OIP_STATE_UNREGISTERED = 2;

	public static final int OIP_INSTANCE_SINGLE = 0;
	public static final int OIP_INSTANCE_RAC = 1;
	public static final int OIP_INSTANCE_RACONENODE = 2;

}

/*
 * Shared int and String constants for policy dialogs: button codes 0 to 6, the action command
 * strings for the buttons, four dialog modes and two corner positions.
 */
package vrts.nbu.admin.policymgmt.util;

public interface BackupPolicyDialogConstants
{
	public static final int OK = 0;
	public static final int CANCEL = 1;
	public static final int HELP = 2;
	public static final int ADD = 3;
	public static final int INSERT = 4;
	public static final int APPLY = 5;
	public static final int DELETED = 6;
	
	public static final String OK_COMMAND = "OK";
	public static final String ADD_COMMAND = "Add";
	public static final String APPLY_COMMAND = "Apply";
	public static final String INSERT_COMMAND = "Insert";
	public static final String HELP_COMMAND = "Help";

    /**
     * The mode codes reuse the values 0 to 3, so a mode must be compared only with these constants
     * and never with the button codes above.
     */
    public static final int ADD_MODE = 0;
    public static final int CHANGE_MODE = 1;
    public static final int INSERT_MODE = 2;
    public static final int DISPLAY_MODE = 3;
    
    public static final int NORTH_EAST = 0;
    public static final int SOUTH_EAST = 1;
	
}

/*
 * Fixed identifiers and the column layout for the locked-users table.
 */
package vrts.nbu.admin.icache.user.constants;

public interface Constants {

	public static final String MODEL_IDENTIFIER="LockedUsersTableModel";

	public final static String NOT_APPLICABLE         = "NOT_APPLICABLE";
	public final static String HYPHEN = "-----";

	/**
	 * Column indices run from 0 to 4, so NUM_COLUMNS must stay equal to their count, and adding a
	 * column means updating both.
	 */
	public static final int NUM_COLUMNS                       = 5;
	public static final int USER_NAME_COLUMN                 = 0;
	public static final int DOMAIN_NAME_COLUMN               = 1;
	public static final int STATUS_COLUMN                     = 2;
	public static final int LOCKED_SINCE_COLUMN          	 = 3;
	public static final int REMARK_COLUMN                    = 4;
}

/*
 * Converts launcher run modes between int codes 0 to 4 and their upper-case names, used for the
 * LauncherRunMode child of AutomationData XML.
 */
package vrts.nbu.admin.bmr.db;

public class BMRLAUNCHER_RUNMODE
{
	public static final int EMPTY = 0;
	public static final int BEGIN = 1;
	public static final int RESTORE = 2;
	public static final int DISCOVER = 3;
	public static final int END = 4;

	/**
	 * Matching is case-sensitive and sval must not be null; an unmatched name returns EMPTY.
	 */
	public static int getIntVal(String sval)
	{
		if (sval.equals("BEGIN"))
			return BEGIN;
		if (sval.equals("RESTORE"))
			return RESTORE;
		if (sval.equals("DISCOVER"))
			return DISCOVER;
		if (sval.equals("END"))
			return END;
		return EMPTY;
	}

	public static String getStringVal(int ival)
	{
		if (ival == BEGIN)
			return "BEGIN";
		if (ival == RESTORE)
			return "RESTORE";
		if (ival == DISCOVER)
			return "DISCOVER";
		if (ival == END)
			return "END";
		return "EMPTY";
	}
}

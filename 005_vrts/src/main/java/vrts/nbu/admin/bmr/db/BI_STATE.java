/*
 * Maps the three Bi state codes 0 to 2 to their names and back; any unknown name or number falls
 * to EMPTY.
 */
package vrts.nbu.admin.bmr.db;

public class BI_STATE
{
	public static final int EMPTY = 0;
	public static final int DEFINED = 1;
	public static final int READY = 2;

	public static int getIntVal(String sval)
	{
		if (sval.equals("DEFINED"))
			return DEFINED;
		if (sval.equals("READY"))
			return READY;
		return EMPTY;
	}

	public static String getStringVal(int ival)
	{
		if (ival == DEFINED)
			return "DEFINED";
		if (ival == READY)
			return "READY";
		return "EMPTY";
	}
}

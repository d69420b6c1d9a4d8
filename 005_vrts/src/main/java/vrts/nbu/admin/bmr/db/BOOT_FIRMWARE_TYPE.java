/*
 * Converts boot firmware types between codes 0 to 3 and their names; unknown input in either
 * direction yields EMPTY or its name.
 */
package vrts.nbu.admin.bmr.db;

public class BOOT_FIRMWARE_TYPE
{
	public static final int EMPTY = 0;
	public static final int UNKNOWN = 1;
	public static final int UEFI = 2;
	public static final int BIOS = 3;

	/**
	 * Calls sval.equals, so a null argument throws NullPointerException.
	 */
	public static int getIntVal(String sval)
	{
		if (sval.equals("UNKNOWN"))
			return UNKNOWN;
		if (sval.equals("UEFI"))
			return UEFI;
		if (sval.equals("BIOS"))
			return BIOS;
		return EMPTY;
	}

	public static String getStringVal(int ival)
	{
		if (ival == UNKNOWN)
			return "UNKNOWN";
		if (ival == UEFI)
			return "UEFI";
		if (ival == BIOS)
			return "BIOS";
		return "EMPTY";
	}
}

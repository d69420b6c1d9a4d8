/*
 * Converts boot loader kinds between codes 0 to 5 and their names in both directions.
 */
package vrts.nbu.admin.bmr.db;

public class BOOT_LOADER_TYPE
{
	public static final int EMPTY = 0;
	public static final int LILO = 1;
	public static final int GRUB = 2;
	public static final int GRUB2 = 3;
	public static final int EFIGRUB = 4;
	public static final int EFIGRUBX64 = 5;

	/**
	 * Exact, case-sensitive matching: GRUB and GRUB2 are separate names, "grub2" returns EMPTY,
	 * and null throws NullPointerException.
	 */
	public static int getIntVal(String sval)
	{
		if (sval.equals("LILO"))
			return LILO;
		if (sval.equals("GRUB"))
			return GRUB;
		if (sval.equals("GRUB2"))
			return GRUB2;
		if (sval.equals("EFIGRUB"))
			return EFIGRUB;
		if (sval.equals("EFIGRUBX64"))
			return EFIGRUBX64;
		return EMPTY;
	}

	/**
	 * Codes outside 1 to 5, including 0, return "EMPTY", which getIntVal maps back to 0.
	 */
	public static String getStringVal(int ival)
	{
		if (ival == LILO)
			return "LILO";
		if (ival == GRUB)
			return "GRUB";
		if (ival == GRUB2)
			return "GRUB2";
		if (ival == EFIGRUB)
			return "EFIGRUB";
		if (ival == EFIGRUBX64)
			return "EFIGRUBX64";
		return "EMPTY";
	}
}

/*
 * Maps package kinds between the int codes kept on a Package and the names Package writes to XML;
 * the two methods invert each other for codes 1 to 4.
 */
package vrts.nbu.admin.bmr.db;

public class PACKAGE_TYPE {

	public static final int EMPTY = 0;
	public static final int MSD = 1;
	public static final int NIC = 2;
	public static final int HOTFIX = 3;
	public static final int DRIVER = 4;
	
	/**
	 * Matching is case-sensitive, so "msd" returns 0. Any unmatched text, including "EMPTY",
	 * yields 0, and a null argument throws NullPointerException.
	 */
	public static int getIntVal(String sval)
	{
		if(sval.equals("MSD")){
			return MSD;
		}
		if(sval.equals("NIC")){
			return NIC;
		}
		if(sval.equals("HOTFIX")){
			return HOTFIX;
		}
		if(sval.equals("DRIVER")) {
			return DRIVER;
		}

		return EMPTY;
	}	
	
	public static String getStringVal(int ival)
	{
		if (ival == MSD){
			return "MSD";
		}
		if (ival == NIC){
			return "NIC";
		}
		if (ival == HOTFIX){
			return "HOTFIX";
		}
		if (ival == DRIVER)
		{
			return "DRIVER";
		}
		return "EMPTY";		
	}
}

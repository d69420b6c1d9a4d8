/*
 * Converts product kinds between int codes 0 to 3 and upper-case names; unmatched names give 0,
 * unmatched codes give "EMPTY", and a null name throws NullPointerException.
 */
package vrts.nbu.admin.bmr.db;

public class PRODUCT_TYPE {

	public static final int EMPTY = 0;
	public static final int VXVM= 1;
	public static final int NT = 2;
	public static final int VXFS = 3;
	
	
	public static int getIntVal(String sval)
	{
		if(sval.equals("VXVM")){
			return VXVM;
		}
		if(sval.equals("NT")){
			return NT;
		}
		if(sval.equals("VXFS")){
			return VXFS;
		}
		return EMPTY;
	}	
	
	public static String getStringVal(int ival)
	{
		if (ival == VXVM){
			return "VXVM";
		}
		if (ival == NT){
			return "NT";
		}
		if (ival == VXFS){
			return "VXFS";
		}
		return "EMPTY";
	}
	
	
}

/*
 * Integer codes for an SVM object type, with conversion between each code and its name.
 */
package vrts.nbu.admin.bmr.db;

public class
SVM_TYPE {

final public static int EMPTY		= 0;
final public static int VOLUME	= 1;
final public static int HSP		= 2;
final public static int SOFTPART 	= 3;
final public static int METADB 	= 4;



	/**
	 * Unknown strings, "EMPTY" included, give EMPTY (0); a null sval throws NullPointerException
	 * because equals is called on it.
	 */
	public static int
	getIntVal(
		String sval 
	) {
		if(sval.equals("VOLUME")) return VOLUME; 
		else if(sval.equals("HSP")) return HSP;
		else if(sval.equals("SOFTPART")) return SOFTPART;
		else if(sval.equals("METADB")) return METADB;
		
		return EMPTY;
	}
	
	/**
	 * Any code other than 1 to 4 returns "EMPTY".
	 */
	public static String
	getStringVal(
		int ival 
	) {
		if(ival == VOLUME) return "VOLUME";
		else if(ival == HSP) return "HSP";
		else if(ival == SOFTPART) return "SOFTPART";
		else if(ival == METADB) return "METADB";

		return "EMPTY";
	}
};

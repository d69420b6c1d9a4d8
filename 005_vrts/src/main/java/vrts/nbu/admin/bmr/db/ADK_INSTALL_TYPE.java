/*
 * Maps install-type codes to and from their text names: any unrecognized string reads as EMPTY
 * (0), and any unrecognized integer writes as "EMPTY".
 */
package vrts.nbu.admin.bmr.db;

public class ADK_INSTALL_TYPE {

	public static final int EMPTY = 0; // Not set or unknown value
	public static final int AUTOMATIC = 1;
	public static final int SETUP = 2;


	public static int getIntVal(String sval) {
		if (sval.equals("AUTOMATIC")) {
			return AUTOMATIC;
		} else if (sval.equals("SETUP")) {
			return SETUP;
		}

		return EMPTY;
	}

	public static String getStringVal(int ival) {
		if (ival == AUTOMATIC) {
			return "AUTOMATIC";
		} else if (ival == SETUP) {
			return "SETUP";
		}

		return "EMPTY";
	}

}

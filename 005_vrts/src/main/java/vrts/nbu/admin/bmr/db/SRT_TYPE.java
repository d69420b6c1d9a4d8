/*
 * Integer codes for an SRT type, with conversion between each code and its name.
 */
package vrts.nbu.admin.bmr.db;

	public class SRT_TYPE 	{
		public static final int EMPTY = 0;
		public static final int NFS = 1;
		public static final int CDFS = 2;

		public static final int PXE_WINPE = 3;
		public static final int CD_WINPE = 4;

		/**
		 * Uses literals equal to the constants above, so changing a constant's value means editing
		 * both lookups too; unknown strings give 0.
		 */
		public static int getIntVal(String sval){
			if(sval.equals("NFS")) return 1;
			else if(sval.equals("CDFS")) return 2;
			else if(sval.equals("PXE_WINPE")) return 3;
			else if(sval.equals("CD_WINPE")) return 4;

			return 0;
		}
		public static String getStringVal(int ival){
			if(ival == 1) return "NFS";
			else if(ival == 2) return "CDFS";
			else if(ival == 3) return "PXE_WINPE";
			else if(ival == 4) return "CD_WINPE";

			return "EMPTY";
		}
	};

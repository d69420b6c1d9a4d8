/*
 * Integer codes for an SRT state, with lookups in both directions between each code and its name.
 */
package vrts.nbu.admin.bmr.db;

	public class SRT_STATE 
	{
		public static final int EMPTY = 0;
		public static final int READY = 1;
		public static final int BAD = 2;
		public static final int DAMAGED = 3;
		public static final int LOCKED_WRITE = 4;
		public static final int LOCKED_READ = 5;

		/**
		 * Any string other than the five listed names, "EMPTY" included, gives EMPTY (0); a null
		 * sval throws NullPointerException.
		 */
		public static int getIntVal(String sval){
			if(sval.equals("READY")) return READY;
			else if(sval.equals("BAD")) return BAD;
			else if(sval.equals("DAMAGED")) return DAMAGED;
			else if(sval.equals("LOCKED_WRITE")) return LOCKED_WRITE;
			else if(sval.equals("LOCKED_READ")) return LOCKED_READ;

			return EMPTY;
		}
		/**
		 * Codes outside 1 to 5 become "EMPTY", so getStringVal(9) fed back to getIntVal gives 0,
		 * not 9.
		 */
		public static String getStringVal(int ival){
			if(ival == READY) return "READY";
			else if(ival == BAD) return "BAD";
			else if(ival == DAMAGED) return "DAMAGED";
			else if(ival == LOCKED_WRITE) return "LOCKED_WRITE";
			else if(ival == LOCKED_READ) return "LOCKED_READ";

			return "EMPTY";
		}
	};

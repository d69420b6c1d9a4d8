/*
 * Maps operating-system codes 1 to 5 to their short text names and back, with 0 and "EMPTY" as the
 * fallback for anything unmatched, in the same pattern as OPERATIONAL_STATE.
 */
package vrts.nbu.admin.bmr.db;

public class OS_TYPE
{
   public static final int EMPTY = 0;
   public static final int NT    = 1;
   public static final int SOL   = 2;
   public static final int HP    = 3;
   public static final int AIX   = 4;
   public static final int LINUX = 5;


   /**
    * Matching is exact and case-sensitive: "LINUX" gives 5 and "Linux" gives 0. A null argument
    * throws NullPointerException.
    */
   public static int getIntVal (String sval)
   {
      if (sval.equals("NT"))
         return NT;
      else if (sval.equals("SOL"))
         return SOL;
      else if (sval.equals("HP"))
         return HP;
      else if (sval.equals("AIX"))
         return AIX;
      else if (sval.equals("LINUX"))
         return LINUX;
      else
         return EMPTY;
   }

   public static String getStringVal (int ival)
   {
      if (ival == NT)
         return "NT";
      else if (ival == SOL)
         return "SOL";
      else if (ival == HP)
         return "HP";
      else if (ival == AIX)
         return "AIX";
      else if (ival == LINUX)
         return "LINUX";
      else
         return "EMPTY";
   }
}

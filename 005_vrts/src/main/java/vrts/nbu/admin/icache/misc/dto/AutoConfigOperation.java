package vrts.nbu.admin.icache.misc.dto;

/**
 * Holds on to information for autoconfiguration operations
 *
 */

public class AutoConfigOperation
{
   /**
    * The operation to perform
    */
   public int operation = 0;

   /**
    *
    * The name of the host to perform the operation on
    */
   public String host = "";

   /**
    * Both values are stored as given, so a null hostname replaces the "" default.
    */
   public AutoConfigOperation(int op, String hostname)
   {
      this.operation=op;
      this.host = hostname;
   }
}

/*
 * Defines integer codes for operational states and converts each code to and from its upper-case
 * text name. getIntVal and getStringVal are mirror chains of comparisons, so a name and its code
 * round-trip for every listed state. Anything unmatched falls back to EMPTY (0) on the way in and
 * to "EMPTY" on the way out. P2VRestoreTask uses this pair to write its Operation field to XML as
 * text and to read it back.
 */
package vrts.nbu.admin.bmr.db;

public class OPERATIONAL_STATE
{
   /**
    * EMPTY is the fallback in both directions and no other state uses 0, so a result of 0 from
    * getIntVal comes from "EMPTY", an unknown name or an empty string.
    */
   public static final int EMPTY               = 0;
   /**
    * Codes run from 1 to 19 with no gaps. A new state needs its own constant and a matching branch
    * in both methods below; without the branches it converts to EMPTY.
    */
   public static final int READY               = 1;
   public static final int INITIALIZING        = 2;
   public static final int MAPPING             = 3;
   public static final int MAPPED              = 4;
   public static final int FORMATING           = 5;
   public static final int RESTORING           = 6;
   public static final int FINALIZING          = 7;
   public static final int WAITING_FOR_REBOOT  = 8;
   public static final int PREFORMAT_EP        = 9;
   public static final int PRERESTORE_EP       = 10;
   public static final int POSTRESTORE_EP      = 11;
   public static final int FIRSTBOOT_EP        = 12;
   public static final int DISCOVERY_EP        = 13;
   public static final int FAILED              = 14;
   public static final int RESTORE_ABORTED     = 15;
   public static final int USER_INPUT_REQUESTED= 16;
   public static final int VM_CREATING         = 17;
   public static final int VM_CONFIGURING      = 18;
   public static final int VM_BOOTING          = 19;

   /**
    * Matching uses String.equals, so it is exact and case-sensitive: "MAPPED" gives 4, while
    * "mapped" or " MAPPED" gives 0. A null argument throws NullPointerException at the first
    * comparison because equals is called on sval.
    */
   public static int getIntVal (String sval)
   {
      if (sval.equals("READY"))
         return READY;
      else if (sval.equals("INITIALIZING"))
         return INITIALIZING;
      else if (sval.equals("MAPPING"))
         return MAPPING;
      else if (sval.equals("MAPPED"))
         return MAPPED;
      else if (sval.equals("FORMATING"))
         return FORMATING;
      else if (sval.equals("RESTORING"))
         return RESTORING;
      else if (sval.equals("FINALIZING"))
         return FINALIZING;
      else if (sval.equals("WAITING_FOR_REBOOT"))
         return WAITING_FOR_REBOOT;
      else if (sval.equals("PREFORMAT_EP"))
         return PREFORMAT_EP;
      else if (sval.equals("PRERESTORE_EP"))
         return PRERESTORE_EP;
      else if (sval.equals("POSTRESTORE_EP"))
         return POSTRESTORE_EP;
      else if (sval.equals("FIRSTBOOT_EP"))
         return FIRSTBOOT_EP;
      else if (sval.equals("DISCOVERY_EP"))
         return DISCOVERY_EP;
      else if (sval.equals("FAILED"))
         return FAILED;
      else if (sval.equals("RESTORE_ABORTED"))
         return RESTORE_ABORTED;
      else if (sval.equals("USER_INPUT_REQUESTED"))
         return USER_INPUT_REQUESTED;
      else if (sval.equals("VM_CREATING"))
         return VM_CREATING;
      else if (sval.equals("VM_CONFIGURING"))
         return VM_CONFIGURING;
      else if (sval.equals("VM_BOOTING"))
         return VM_BOOTING;
      else
         return EMPTY;
   }

   /**
    * Any int outside 1..19, such as 0, -1 or 42, yields "EMPTY", so getIntVal(getStringVal(42)) is
    * 0 and not 42. The method never returns null.
    */
   public static String getStringVal (int ival)
   {
      if (ival == READY)
         return "READY";
      else if (ival == INITIALIZING)
         return "INITIALIZING";
      else if (ival == MAPPING)
         return "MAPPING";
      else if (ival == MAPPED)
         return "MAPPED";
      else if (ival == FORMATING)
         return "FORMATING";
      else if (ival == RESTORING)
         return "RESTORING";
      else if (ival == FINALIZING)
         return "FINALIZING";
      else if (ival == WAITING_FOR_REBOOT)
         return "WAITING_FOR_REBOOT";
      else if (ival == PREFORMAT_EP)
         return "PREFORMAT_EP";
      else if (ival == PRERESTORE_EP)
         return "PRERESTORE_EP";
      else if (ival == POSTRESTORE_EP)
         return "POSTRESTORE_EP";
      else if (ival == FIRSTBOOT_EP)
         return "FIRSTBOOT_EP";
      else if (ival == DISCOVERY_EP)
         return "DISCOVERY_EP";
      else if (ival == FAILED)
         return "FAILED";
      else if (ival == RESTORE_ABORTED)
         return "RESTORE_ABORTED";
      else if (ival == USER_INPUT_REQUESTED)
         return "USER_INPUT_REQUESTED";
      else if (ival == VM_CREATING)
         return "VM_CREATING";
      else if (ival == VM_CONFIGURING)
         return "VM_CONFIGURING";
      else if (ival == VM_BOOTING)
         return "VM_BOOTING";
      else
         return "EMPTY";
   }
}

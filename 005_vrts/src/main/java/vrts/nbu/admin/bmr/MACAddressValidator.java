package vrts.nbu.admin.bmr;

import java.util.StringTokenizer;

import vrts.shared.utilities.CharValidator;

/**
 * Validates typed MAC addresses, allowing hex digits plus one separator that depends on the OS
 * value.
 */
public class MACAddressValidator extends CharValidator {

   /**
    * A MAC address is of the format XX:XX:XX:XX:XX:XX. String length will have
    * to be 17 with a separator or 12 with no separator.
    */
   private static final int MAC_LENGTH = 17;
   /**
    * With no separator an address is 12 hex digits.
    */
   private static final int MAC_LENGTH_FOR_HP = 12;
   // The OS id on which the table field should be valid.
   private int m_os;

   /**
    * The separator is appended as the last valid character; setOsValue relies on that position.
    */
   public static String getValidCharsForMAC(int os) {
      return getValidFirstCharsForMAC() + getSeparator(os);
   }


   /**
    * The First Character will only have values between a-f and A-F 0-9.
    * 
    * @return The valid characters.
    */
   public static String getValidFirstCharsForMAC() {
      return "ABCDEFabcdef0123456789";
   }

   /**
    * Get the respective separator.
    * 
    * @param os The OS type.
    * @return The separator.
    */

   public static char getSeparator(int os) {
      // Case 3 has no separator and returns the zero char; unknown values fall back to a colon.
      switch (os) {
      case 1:
         return '-'; // dash separator
      case 2:
         return ':'; // colon separator
      // for HP the generated mac address has no separator: xxxxxxxxxxxx
      case 3:
         return (char) 0;
      case 4:
         return '.'; // dot separator
      case 5:
         return ':'; // colon separator
      default:
         return ':'; // colon separator
      }
   }

   public MACAddressValidator(int os) {
      super(getValidCharsForMAC(os), getValidFirstCharsForMAC());
      m_os = os;
   }

   /**
    * Overwrites only the last valid character, assuming it is the separator added by the
    * constructor; 0 and other unknown values map to a colon.
    */
   public void setOsValue(int osValue) {
      m_os = osValue;
      char[] validChars = getValidChars();

      switch (m_os) {
      case 1:
         validChars[validChars.length - 1] = getSeparator(1);
         break;

      case 2:
         validChars[validChars.length - 1] = getSeparator(2);
         break;

      case 3:
         validChars[validChars.length - 1] = getSeparator(3);
         break;

      case 4:
         validChars[validChars.length - 1] = getSeparator(4);
         break;

      case 5:
         validChars[validChars.length - 1] = getSeparator(5);
         break;

      default:
         validChars[validChars.length - 1] = getSeparator(0);
         break;
      }

      setValidChars(validChars);
   }

   /**
    * Only an upper length bound is checked, so partial input passes; checkMAC checks the full
    * format.
    */
   public boolean isValid(String text) {
      // with a separator we are taking 17 characters (xx:xx:xx:xx:xx:xx)
      // as HP format of generated mac address does not contain a separator we are
      // taking 12 characters as text length
      if (m_os == 3) {
         if (super.isValid(text) == true && text.length() <= MAC_LENGTH_FOR_HP) {
            return true;
         }
      } else if (super.isValid(text) == true && text.length() <= MAC_LENGTH) {
         return true;
      }
      return false;
   }

   /**
    * check MAC address with respect to separator characters.
    * 
    * @param addr The MAC address to check represented as a string.
    * @return true if the MAC address is valid.
    */

   public boolean checkMAC(String addr) {
      // as HP mac address does not contain a separator we need to process as it is
      if (m_os == 3) {
         // For case 3 the address must have exactly the full length.
         if (addr.length() == MAC_LENGTH_FOR_HP) {
            return true;
         }
         return false;
      }
      // StringTokenizer treats repeated separators as one, so empty sections are not counted as
      // tokens.
      StringTokenizer tok = new StringTokenizer(addr, new Character(getSeparator(m_os))
         .toString());

      // there are six sections of this MAC address
      // type checking also done in the base class.
      if (tok.countTokens() != 6)
         return false;

      // Reject the address if an individual section is longer than 2
      // or shorter than 1
      int len;
      while (tok.hasMoreTokens()) {
         len = tok.nextToken().length();
         // Sections may be one or two characters, so "0:1a:2b:3c:4d:5e" passes.
         if (len > 2 || len < 1)
            return false;
      }
      return true;
   }
}

/*
 * Static helpers for the host properties dialog. They build a one-button error dialog, trim a
 * leading dot, check host names, compare IPv4 strings by number and reshape an OS string for
 * display. The methods share no state; the two address methods use HostnameValidator.IPToArray to
 * split a dotted address into four octets.
 */
package vrts.nbu.admin.config;

import java.util.StringTokenizer;

import vrts.common.utilities.AttentionDialog;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

public class HPDHelper implements LocalizedConstants, HPConstants{
    /**
     * Builds the dialog with one OK button and the invalid-entry title, then sizes it. It is
     * returned without being shown, so the caller decides when to display it.
     */
    public static AttentionDialog getErrorMessageDialog(HPD instance, String message){
        String[] buttonLabels = { BT_OK };
        AttentionDialog dlg = new AttentionDialog(instance, message, buttonLabels, DG_InvalidEntry);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    /**
     * Removes only one leading dot: ".dom.local" becomes "dom.local" and "..x" becomes ".x". Text
     * without a leading dot is returned unchanged.
     */
    public static String stripOfDotIfPresent( String text){
        String dot = ".";
        if( text.startsWith(dot)){
            int dotIndex = text.indexOf(dot);
            return text.substring(dotIndex + 1);
        }
        return text;
    }

    /**
     * An IP literal is accepted first; any other string must pass the HostnameValidator name
     * check.
     */
    public static boolean isValidHostName(String str){
        if(HostnameValidator.isValidIPAddress(str)){
            return true;
        }
        HostnameValidator hm = new HostnameValidator();
        if(hm.isValid(str)){
            return true;
        }
        return false;
    }

    public static long getIPNumber(String address)throws NumberFormatException{
        int[] ip = HostnameValidator.IPToArray(address);
        StringBuffer sb = new StringBuffer();
        if(ip[0] <= 0xF)
            sb.append("0");
        sb.append(Integer.toHexString(ip[0]));
        if(ip[1] <= 0xF)
            sb.append("0");
        sb.append(Integer.toHexString(ip[1]));
        if(ip[2] <= 0xF)
            sb.append("0");
        sb.append(Integer.toHexString(ip[2]));
        if(ip[3] <= 0xF)
            sb.append("0");
        sb.append(Integer.toHexString(ip[3]));
        return Long.parseLong(sb.toString(), 16);
    }

    public static boolean isIPGreater(String address1, String address2)throws NumberFormatException{
        int ip1[] = HostnameValidator.IPToArray(address1);
        int ip2[] = HostnameValidator.IPToArray(address2);
        if(ip1[0] > ip2[0])
            return true;
        if(ip1[0] < ip2[0])
          return false;
        if(ip1[1] > ip2[1])
          return true;
        if(ip1[1] < ip2[1])
          return false;
        if(ip1[2] > ip2[2])
          return true;
        if(ip1[2] < ip2[2])
          return false;
        if(ip1[3] > ip2[3])
          return true;
        if(ip1[3] < ip2[3])
           return false;
        return false;
    }

    /**
     * Turns "A B C" into "A(B)" from the first two space-separated tokens. Blank input is returned
     * as is. With a single token the second nextToken throws, which is logged at debug level 4,
     * and the original is returned.
     */
    public static CollatableString formatOStype(CollatableString os){
        if( os.toString().trim().equals("")){
            return os;
        }
        try{
            StringTokenizer token = new StringTokenizer(os.toString(), " ", false );
            return new CollatableString( token.nextToken() + "(" + token.nextToken() +")");
        } catch(Exception e){
            Debug.println(4, "Error during string parsing: " + e.getMessage());
        }
        return os;
    }
}

package vrts.nbu.admin.icache.misc.dto;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.nbu.admin.amtr2.StringLocalizer;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.VMConstants;
import vrts.shared.admin.DensityTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Object to hold the information about a request.
 * This information is parsed from the latest "devmon -cap" command output.
 * Alternatively, this information can be parsed from the "vmoprcmd" command output.
 *
 */
public final class RequestInfo extends BaseInfo
  implements FrameworkConstants, VMConstants, LocalizedConstants
{
    //----------------------------------------------------------------------
    //  public constants
    //----------------------------------------------------------------------

    public static final int NUM_EXPECTED_REQUEST_TOKENS = 9;
    public static final int NUM_EXPECTED_ACTION_TOKENS = 5;

    public static final String INITIAL_REQUEST_TOKEN = "PENDING_REQUEST";
    public static final String INITIAL_ACTION_TOKEN  = "PENDING_ACTION";

    //----------------------------------------------------------------------
    //  private fields (parsed request fields)
    //----------------------------------------------------------------------

    private String requestIDString_;
    private String user_;
    private String rvsn_;
    private String evsn_;
    private String density_;
    private String mode_;
    private String time_;
    private String barcode_;
    private String volumeGroup_;
    private String action_;

    // Volume identification such as Server or 
    // Vault 1234 Container 5678 Slot 91
    private String volumeDescription_;

    private boolean pendingAction_ = false;

    private String hostname_ = null;

    private int requestID_ = -1;

    //----------------------------------------------------------------------
    //  constructors
    //----------------------------------------------------------------------

    public RequestInfo()
    {
        init();
    }

    /**
     * Create a RequestInfo instance from raw Java parameters.
     *
     */
	public RequestInfo(int requestID, String mediaID, short density, short mode, long time, 
			   String barcode, String volumeGroup, short action, String volumeDescription, String hostname)
	{
		// Setting requestID_ directly means getRequestID() returns this value without parsing
		// requestIDString_.
		requestID_ = requestID;
		requestIDString_ = String.valueOf(requestID);
		user_ = "";
		rvsn_ = mediaID;
		evsn_ = "";
		density_ = DensityTypeProvider.getCommandIdentifier(density);
		mode_ = parseAccessMode(mode);
		// The constructor argument is whole seconds since the epoch and Date takes milliseconds,
		// so 1200000000 becomes 1200000000000L.
		time_ = ResourceTranslator.formatDateTime(new Date(time * 1000L));
		barcode_ = parseBarcode(barcode);
		volumeGroup_ = parseVolumeGroup(volumeGroup);
		action_ = StringLocalizer.localizeMDSPendingReasonText( Integer.toString(action) );
		volumeDescription_ = volumeDescription;
		// Any action code above zero marks a pending action, and zero or a negative code marks a
		// plain request.
		pendingAction_ = action > 0;
	        
		hostname_ = hostname;
	}

    /**
     * The available raw format is as follows:
     *    PENDING_REQUEST <request ID> <user ID> <req media ID> <assig media ID>
     *                    <density> <access mode> <reservation time>
     *                    <barcode> <volume group>
     *
     *        strings separated by " "
     *
     * The available raw format is as follows:
     *    PENDING_ACTION <request ID> <user ID> <req media ID> <assig media ID> <action>
     *
     *        strings separated by " "
     */
    public RequestInfo(String hostname, String text)
    {
        // init() runs first so every field is "" even when parsing fails or stops early. hostname_
        // is assigned after it because init() does not set it.
        init();
        
        // The hostname comes from the 'hostname' argument; for the
        // "OPR_DISP60" format it is replaced by the host in the output line.
        
        hostname_ = hostname;
        // There are four kinds of data to parse -
        //    1) PENDING_REQUEST
        //    2) PENDING_ACTION
        //    3) OPR_DISP60
        //    4) Anything else -!- an error

        if (text == null)
        {
            errorPrint("RequestInfo(string): CONSTRUCTOR ERROR - null string");
            return;
        }
        // Neither prefix is a prefix of the other, so the order of these checks does not change
        // which parser runs.
        if (text.startsWith(INITIAL_REQUEST_TOKEN))
        {
            parseRequest(text);
        }
        else if (text.startsWith(INITIAL_ACTION_TOKEN))
        {
            parseAction(text);
        }
        else if (text.startsWith("OPR_DISP60"))
        {
            parseVMOPRCMDFormat(text);
        }
        else
        {
            errorPrint("RequestInfo(" + text + "): CONSTRUCTOR ERROR - "
                     + " string does not begin with " + INITIAL_REQUEST_TOKEN
                     + " or " + INITIAL_ACTION_TOKEN);
        }
    }

    //----------------------------------------------------------------------
    //  private methods for parsing a vmoprcmd request(s) string
    //----------------------------------------------------------------------

    /**
     * Parse a vmoprcmd request string and store the strings in separate fields.
     */
    private void parseVMOPRCMDFormat(String devmon_output)
    {
        // Token positions are fixed: 2 request ID, 3 action, 4 requested media ID, 5 barcode, 6
        // numeric density, 7 mode, 8 time in seconds, 11 volume group, 14 host. Positions 0, 1, 9,
        // 10, 12 and 13 are ignored. A line with fewer than 15 tokens throws
        // ArrayIndexOutOfBoundsException out of the constructor.
        String token[] = tokenize(devmon_output);
        if (token == null)
        {
            errorPrint("parseVMOPRCMDFormat(): vmoprcmd_output arg does not tokenize; "
                     + "WARNING - fields not initialized.  String: "
                     + devmon_output);
            return;
        }
        
        // As with the raw constructor, an action code above zero marks a pending action. A
        // non-numeric token 3 is still treated as a pending action.
        pendingAction_ = true;
        try
        {
            pendingAction_ = Integer.parseInt(token[3].trim()) > 0;
        }
        catch (NumberFormatException nfe)
        {
            // keep the line flagged as a pending action
        }

        requestIDString_ = nullToNull(token[2]);

        action_ = token[3];

        rvsn_ = nullToNull(token[4]);

        barcode_ = parseBarcode(token[5]);

        // This density is a numeric code converted to its command identifier. A non-numeric token
        // throws NumberFormatException, which is not caught here.
        density_ = parseDensity(nullToNull(token[6]));

        mode_ = parseAccessMode(nullToNull(token[7]));

        time_ = parseTime2(nullToNull(token[8]));

        volumeGroup_ = parseVolumeGroup(token[11]);
        
        hostname_ = dashToEmptyString(token[14]);
    }

    /**
     * Parse a PENDING_REQUEST <request ID> type string and store the strings in separate fields
     */
    private void parseRequest(String text)
    {
        StringTokenizer stok = new StringTokenizer(text);
        // A short line is only logged and parsing still goes ahead. Tokens that run out throw
        // NoSuchElementException, which is caught below, and every later field keeps its ""
        // default.
        if (stok.countTokens() < NUM_EXPECTED_REQUEST_TOKENS)
        {
            errorPrint("parseRequest(" + text + "): CONSTRUCTOR ERROR - "
                         + "not enough tokens");
            errorPrint("   Number of expected tokens: "
                         + NUM_EXPECTED_REQUEST_TOKENS
                         + "  Number of tokens in string: "
                         + stok.countTokens());
        }
        try
        {
            stok.nextToken();  // PENDING_REQUEST
            requestIDString_ = nullToNull(stok.nextToken());
            user_            = nullToNull(stok.nextToken());
            rvsn_            = nullToNull(stok.nextToken());
            evsn_            = nullToNull(stok.nextToken());
            // Unlike the vmoprcmd format, density here is kept as the raw token and is not
            // converted.
            density_         = nullToNull(stok.nextToken());
            mode_            = parseAccessMode(nullToNull(stok.nextToken()));
            time_            = parseTime(nullToNull(stok.nextToken()));
            barcode_         = parseBarcode(stok.nextToken());
            volumeGroup_     = parseVolumeGroup(stok.nextToken());
        }
        catch (NoSuchElementException nse)
        {
            // missing tokens leave the remaining fields at their defaults
        }
    }

    private String parseDensity(String density)
    {
        return DensityTypeProvider.getCommandIdentifier(Integer.parseInt(density));
    }

    /**
     * Parse the hours and minutes from the original format (HH:MM),
     * calculate the seconds this represents, and return a formatted
     * string for this corresponding seconds.
     */
    private String parseTime(String timeText)
    {
        if (timeText == null)
        {
            return "";
        }
        try
        {
            long seconds = 0;
            StringTokenizer stok = new StringTokenizer(timeText, ":");
            // "02:30" gives 2*3600 + 30*60 = 9000 seconds. Any other token count is parsed as
            // plain seconds, so "1:2:3" fails and the input text is returned unchanged.
            if (stok.countTokens() == 2)  // tokens are HH and MM
            {
                long hours = Long.parseLong(stok.nextToken());
                long minutes = Long.parseLong(stok.nextToken());
                seconds = minutes * 60 + hours * 3600;
            }
            else  // already in seconds
            {
                seconds = Long.parseLong(timeText);
            }
            return ResourceTranslator.formatTime(seconds);
        }
        catch (Exception exc)
        {
            exc.printStackTrace(Debug.out);
            debugPrint("Unable to localize the request time: " + timeText);
            return timeText;
        }
    }

    private String parseTime2(String seconds)
    {
        if(seconds == null) return "";
        // Appending "000" turns seconds into milliseconds, for example "1200000000" becomes
        // 1200000000000. A non-numeric value throws NumberFormatException, which is not caught.
        Date date = new Date(new Long(seconds.concat("000")).longValue());
        try
         {
            return ResourceTranslator.formatDateTime(date);
         }
        catch (java.lang.ClassCastException  cce)
         {
           return date.toLocaleString();
         }
         
    }

    /**
     * Obtain the access mode to be used
     * The String for r and w characters is used for those platforms
     * where the execution Locale is different from English
     */
    private String parseAccessMode(String value)
    {
        if (value == null)
        {
            return "";
        }
        if (value.equalsIgnoreCase("Write"))
        {
            return ST_Write;
        }
        if (value.equalsIgnoreCase("Read"))
        {
            return ST_Read;
        }
        
        // Character.hashCode() is the char value, so the strings "87" ('W') and "82" ('R') are
        // also recognised. Any other value is returned unchanged.
        Character write = new Character('W');
        if ( value.equalsIgnoreCase(String.valueOf(write.hashCode())) )
        {
            return ST_Write;
        }
          
        Character read = new Character('R');
        if ( value.equalsIgnoreCase((String.valueOf(read.hashCode()))) )
        {
            return ST_Read;
        }
        return value;
    }
    
    /**
     * Obtain the access mode to be used
     * The 'char' argument is used for those platforms where the
     * execution Locale is different from English
     */
    private String parseAccessMode(short value)
    {
        // The short is compared with the char codes 87 and 82. Anything else gives "", unlike the
        // String overload, which returns its input.
        if( value == 'W' )
        {
          return ST_Write;
        }       
        if( value == 'R' )
        {
          return ST_Read;
        }
          
        Character write = new Character('W');
        if (value == write.hashCode())
        {
          return ST_Write;
        }
          
        Character read = new Character('R');
        if (value == read.hashCode())
        {
          return ST_Read;
        }
         
        return "";
    }

    private String parseBarcode(String barcode)
    {
        String bc = nullToNull(barcode);
        // Only an exact, case-sensitive "Unknown" is replaced by the localized label.
        if (bc.equals("Unknown"))
        {
            return LB_Unknown;
        }
        return bc;
    }

    private String parseVolumeGroup(String volumeGroup)
    {
        String vg = nullToNull(volumeGroup);
        if (vg.equals("Unknown"))
        {
            return LB_Unknown;
        }
        return vg;
    }

    //----------------------------------------------------------------------
    //  public methods
    //----------------------------------------------------------------------

    /**
     * Do the request ID, media IDs, time, user, barcode, density and
     * device hostname match?
     * This provides an equality method to be used for when the RequestInfo
     * object is used with the java.util.Vector class.
     */
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
	if (!(object instanceof RequestInfo)){
	    return false;
	}
	return equals((RequestInfo) object);
    }

    public boolean equals(RequestInfo otherInfo)
    {
	if (this == otherInfo)
	{
	    return true;
	}
        if (otherInfo == null)
        {
            return false;
        }
        // Mode, volume group, action, volume description and the pending flag are not compared,
        // and null strings count as "". Hostnames are compared through HostnameValidator, not with
        // String.equals.
        if ( getRequestID() != otherInfo.getRequestID())
            return false;
        if ( !(SharedUtil.nullToEmptyString(rvsn_).equals(SharedUtil.nullToEmptyString(otherInfo.getRvsn()))))
            return false;
        if ( !(SharedUtil.nullToEmptyString(evsn_).equals(SharedUtil.nullToEmptyString(otherInfo.getEvsn()))))
            return false;
        if ( !(SharedUtil.nullToEmptyString(time_).equals(SharedUtil.nullToEmptyString(otherInfo.getTime()))))
            return false;
        if ( ! (SharedUtil.nullToEmptyString(user_).equals(SharedUtil.nullToEmptyString(otherInfo.getUser()))))
            return false;
        if ( ! (SharedUtil.nullToEmptyString(barcode_).equals(SharedUtil.nullToEmptyString(otherInfo.getBarcode()))))
            return false;
        if ( ! (SharedUtil.nullToEmptyString(density_).equals(SharedUtil.nullToEmptyString(otherInfo.getDensity()))))
            return false;

        return HostnameValidator.isSameHost(getDeviceHostname(), otherInfo.getDeviceHostname());
    }

    public String getVolumeDescription()
    {
        return volumeDescription_;
    }

    /* Returns -1 if the parsing of the requestID string failed.
     */

    public int getRequestID()
    {
        // -1 means "not parsed yet", so a stored ID of -1 is parsed again on every call. A failed
        // parse is not cached either: it logs again and returns -1 each time. The init() value ""
        // always fails.
        if ( requestID_ != -1 )
            return requestID_;

        try
        {
            requestID_ = Integer.parseInt(requestIDString_);
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace(Debug.out);
            errorPrint("getRequestID(): ERROR: - non-integer request ID: "
                     + requestIDString_);
            return -1;
        }
        return requestID_;
    }

    /**
     * Return the hostname of the device that the Request is on.
     * The hostname is from either the format line if there is one or
     * from the hostname_ field.
     *
     * @return hostname of the device that the Request is on
     */
    public String getDeviceHostname()
    {
        return hostname_;
    }

    /**
     * Set the hostname of the device that the request/pending action exists on.
     *
     * @param deviceHostname
     */
    public void setDeviceHost(String deviceHostname)
    {
        hostname_ = deviceHostname;
    }
    
    public void setVolumeDescription(String volumeDescription)
    {
        volumeDescription_ = volumeDescription;
    }

    public String getUser()
    {
        return user_;
    }

    public String getRvsn()
    {
        return rvsn_;
    }

    public String getEvsn()
    {
        return evsn_;
    }

    public String getDensity()
    {
        return density_;
    }

    public String getMode()
    {
        return mode_;
    }

    public String getTime()
    {
        return time_;
    }

    public String getBarcode()
    {
        return barcode_;
    }

    public String getVolumeGroup()
    {
        return volumeGroup_;
    }

    public String getAction()
    {
        return action_;
    }

    //----------------------------------------------------------------------
    //  private methods for parsing PENDING_ACTION request(s) string
    //----------------------------------------------------------------------

    /**
     * Parse a PENDING_ACTION string; the action is the rest of the line.
     */
    private void parseAction(String text)
    {
        StringTokenizer stok = new StringTokenizer(text);
        if (stok.countTokens() < NUM_EXPECTED_ACTION_TOKENS)
        {
            errorPrint("parseAction(" + text + "): CONSTRUCTOR ERROR - "
                         + "not enough tokens");
            errorPrint("   Number of expected tokens: "
                         + NUM_EXPECTED_ACTION_TOKENS
                         + "  Number of tokens in string: "
                         + stok.countTokens());
        }
        try
        {
            // This is set before any token is read, so even a truncated line counts as a pending
            // action.
            pendingAction_ = true;

            stok.nextToken();  // PENDING_ACTION
            requestIDString_ = nullToNull(stok.nextToken());
            user_            = nullToNull(stok.nextToken());
            rvsn_            = nullToNull(stok.nextToken());
            evsn_            = nullToNull(stok.nextToken());
            // Switching the delimiter to newline makes the action the whole rest of the line,
            // spaces included. trim() then drops the leading separator. For example,
            // "PENDING_ACTION 5 u A1 A1 Mount tape now" gives "Mount tape now".
            action_          = stok.nextToken("\n").trim();
        }
        catch (NoSuchElementException nse)
        {
            // missing tokens leave the remaining fields at their defaults
        }
    }

    /**
     * Initialize all the fields this class supports.
     */
    private void init()
    {
        requestIDString_ = "";
        user_            = "";
        rvsn_            = "";
        evsn_            = "";
        density_         = "";
        mode_            = "";
        time_            = "";
        barcode_         = "";
        volumeGroup_     = "";
        action_          = "";
        volumeDescription_ = "";

        pendingAction_   = false;

        // hostname_ and requestID_ are not reset here.
        debugHeader_ = "RequestInfo";
    }

    public boolean isPendingAction()
    {
        return pendingAction_ ;
    }

    //----------------------------------------------------------------------
    //  object override methods
    //----------------------------------------------------------------------

    public String toString()
    {
        return toString(false);
    }

    public String toString(boolean longVersion)
    {
        // The short form shows only the request ID and the two media IDs.
        StringBuffer stringBuffer = new StringBuffer("RequestInfo[");
        stringBuffer.append("requestID=").append(requestIDString_);
        stringBuffer.append(",rvsn=").append(rvsn_);
        stringBuffer.append(",evsn=").append(evsn_);
        if (longVersion)
        {
            stringBuffer.append(",user=").append(user_);
            stringBuffer.append(",density=").append(density_);
            stringBuffer.append(",mode=").append(mode_);
            stringBuffer.append(",time=").append(time_);
            stringBuffer.append(",barcode=").append(barcode_);
            stringBuffer.append(",volumeGroup=").append(volumeGroup_);
            stringBuffer.append(",action=").append(action_);
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /** This method returns unique key that is used to identify this object.
        @return String value used as a key.
    **/
    public String getKey()
    {
        // Host, request ID and time are joined with no separator, and a null host appears as
        // "null". Calling setDeviceHost() changes this key.
        return getDeviceHostname() + requestIDString_ + getTime();
    }
}

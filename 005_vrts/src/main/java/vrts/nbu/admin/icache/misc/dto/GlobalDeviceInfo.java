/*
 * Holds the attributes of one discovered device, a drive or a robot, as seen through one of its
 * device paths. Concrete subclasses supply the display name, change history and SCSI details. The
 * two protected constructors copy a DriveInfo or RobotInfo record and its chosen devicePaths entry
 * into the shared fields, then mark the info complete. configStatus_ is also a bit set: bit
 * 0x800000 means enabled and bit 1 means disabled, and setEnabled keeps the two opposite.
 * unusableFlag_ holds reason bits that getTPAutoconfReasons turns into localized messages, while
 * the TOKEN_ constants name column positions in positional autoconf output.
 */
package vrts.nbu.admin.icache.misc.dto;

import java.text.StringCharacterIterator;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.admin.SCSIInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class contains the attributes of a discovered device.
 * It is used for both drives and robots.
 */
public abstract class GlobalDeviceInfo extends BaseInfo implements LocalizedConstants
{
    /**
     * Default value of requiredAction_; both parseOutput methods reset the action to it.
     */
    public static final int NO_ACTION_REQUIRED = 0;
    //-----------------------------------------------------------
    // Column positions of the autoconf output tokens.
    // Since the output is positional based, it's easier to read
    // 'output[COLUMN_OF_INTEREST]' rather than 'output[n]'.
    //-----------------------------------------------------------

    public static final int TOKEN_OUTPUT_VERSION = 0;           //zeroth position
    /**
     * printAutoconfigOutput repeats positions 0 through 25 as literal case numbers, so renumbering
     * a constant here does not change its debug label.
     */
    public static final int TOKEN_NAME = 1;	//first position
    public static final int TOKEN_INQUIRY_STRING = 2;           //second position
    public static final int TOKEN_PATH = 3;                     //third position
    public static final int TOKEN_NTCOORD = 4;		//fourth position
    public static final int TOKEN_DEV_TYPE = 5;                 //fifth position
    public static final int TOKEN_CONFIG_STATUS = 6;            //sixth position
    public static final int TOKEN_ROBOT_NUMBER = 7;
    public static final int TOKEN_ROBOT_DRIVE_NUMBER = 8;
    public static final int TOKEN_ROBOT_TYPE = 9;
    public static final int TOKEN_DRIVE_TYPE = 10;
    public static final int TOKEN_NUM_SLOTS = 11;
    public static final int TOKEN_NUM_DRIVE_SLOTS = 12;
    public static final int TOKEN_NUM_MAIL_SLOTS = 13;
    public static final int TOKEN_SERIAL_NUMBER = 14;
    public static final int TOKEN_WWN = 15;
    public static final int TOKEN_SCSI_VERSION = 16;
    public static final int TOKEN_REASON = 17;
    public static final int TOKEN_MULTIHOSTED = 18;
    public static final int TOKEN_VMHOST = 19;
    public static final int TOKEN_ROBOT_CONTROL_HOST = 20;
    public static final int TOKEN_DEVICE_HOST = 21;
    public static final int TOKEN_REQUIRED = 22;
    public static final int TOKEN_VENDOR_DRIVE_NAME = 23;
    public static final int TOKEN_VH_DEVICE_NAME = 24;

    public static final int TOKEN_DEVICE_FLAGS = 25;

    /**
     * ACS coordinates of a drive; the drive parse path fills acsACS_ through acsDrive_ from
     * numeric fields of the record rather than from these positions.
     */
    public static final int TOKEN_ACS_ACS = 26;
    public static final int TOKEN_ACS_LSM = 27;
    public static final int TOKEN_ACS_PANEL = 28;
    public static final int TOKEN_ACS_DRIVE = 29;

    /**
     * String fields start as empty strings rather than null, so equals and isEmpty calls on them
     * work before any parse or setter runs.
     */
    protected String deviceName_     = "";
    protected String robotTypeIdentifier_ = "";
    protected String robotNumberString_ = "";
    /**
     * Cached numeric form of robotNumberString_; null means neither getRobotNumber nor
     * setRobotNumber(int) has filled it yet.
     */
    protected Integer  robotNumber_ = null;
    protected String deviceHostname_ = "";
    /**
     * Stays empty unless a path names an NDMP host; the drive parse derives ndmpDriveFlag_ from
     * whether it is empty.
     */
    protected String ndmpHostname_   = "";
    /**
     * -1 marks a SCSI coordinate that no setter has supplied; neither parse path fills these four.
     */
    protected int port_       = -1;
    protected int bus_        = -1;
    protected int target_     = -1;
    protected int lun_        = -1;
    protected String deviceSerialNumber_ = "";
    protected String vendorDriveName_    = "";
    protected String inquiryString_      = "";
    /**
     * Null until setDeviceHostInfo is called; neither parse path fills it.
     */
    protected HostInfo deviceHostInfo_   = null;

    protected boolean ndmpRobotFlag_ = false;
    protected boolean ndmpDriveFlag_ = false;

    private String worldWideNameType_ = "";
    private String libraryName_       = "";
    private String robotControlHostname_ = "";
    /**
     * Null until a parseOutput or setScsiVersion sets it; both parse paths store the fixed text
     * NotUsed.
     */
    private String scsiVersion_ = null;

    protected boolean multihosted_    = false;
    protected boolean remoteRobotFlag_ = false;
    /**
     * Set true by the two parsing constructors once parseOutput has finished; the no-argument
     * constructor leaves it false until setInfoComplete_ is called.
     */
    protected boolean infoComplete_   = false;

   /**
    * Flag determines if device is fully configured in CyviRa.
    */
    private boolean fullyConfigured_  = true;

    /**
    * Flag determines if the path is enabled or disabled. If it is enabled then it will be available for assignment
    * to a mediaserver.
    */
    private boolean isPathEnabled_  = true;


    /**
     * Bit set read by isEnabled and changed by setEnabled; starting at -1 means every bit is set,
     * so a fresh instance reports enabled.
     */
    private int configStatus_ = -1;

    /**
     * Reason bits decoded by getTPAutoconfReasons; 0 means no reason, and getUnusabilityReasons
     * then returns an empty string.
     */
    private long unusableFlag_       = 0;
    private String reasonString_ = null;  //init to null so that it's clear when it's not set

    private int requiredAction_ = NO_ACTION_REQUIRED;
    protected String acsACS_="";
    protected String acsLSM_="";
    protected String acsPanel_="";
    protected String acsDrive_="";

    private boolean isActiveDevice_ = true;

    //------------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------------
    public GlobalDeviceInfo()
    {
        // debugHeader_ is inherited; the chained this() calls in the other constructors rely on
        // this constructor to set it first.
        debugHeader_ = "GlobalDeviceInfo-> ";
    }

    /**
     * Builds the device info from a drive and one of its device paths.
     * @param drive          -- the drive to read
     * @param drivePathIndex -- index of the device path to read
     */
    protected GlobalDeviceInfo(Symantec.NetBackup.SL.DeviceMgmt.DriveInfo drive,int drivePathIndex)
    {
        // Runs the no-argument constructor first so debugHeader_ is set, copies the fields, and
        // only then marks the info complete; drivePathIndex must be a valid index into
        // drive.devicePaths or an ArrayIndexOutOfBoundsException escapes.
        this();
        parseOutput(drive, drivePathIndex);
        infoComplete_ = true;
    }



    /**
     * Builds the device info from a robot and one of its device paths.
     * @param robot          -- the robot to read
     * @param robotPathIndex -- index of the device path to read
     */
    protected GlobalDeviceInfo(Symantec.NetBackup.SL.DeviceMgmt.RobotInfo robot, int robotPathIndex)
    {
        // Same order as the drive constructor; robotPathIndex must be a valid index into
        // robot.devicePaths.
        this();
        parseOutput(robot, robotPathIndex);
        infoComplete_ = true;
    }

    	private void parseOutput(Symantec.NetBackup.SL.DeviceMgmt.DriveInfo drive, int drivePathIndex)
    	{
		// The same drive.reason value is stored both as configStatus_ and, via setUnusableFlag, as
		// unusableFlag_, which also clears reasonString_.
		deviceName_            =   drive.driveName;
		deviceSerialNumber_    =   drive.serialNumber;
		inquiryString_         =   parseInquiry(drive.inquiryInfo);
		scsiVersion_         =   "NotUsed";
		configStatus_          =   drive.reason;

		// configStatus_ is assigned above, so isEnabled here tests the bits from the record; if
		// the path is disabled but bit 0x800000 is set, setEnabled(false) sets bit 1 and clears
		// 0x800000, so 0x800000 becomes 0x1.
		isPathEnabled_         =   drive.devicePaths[drivePathIndex].enabled;
	  	if (!isPathEnabled_ && this.isEnabled())
	  	{
	  		this.setEnabled(false);
	  	}
		requiredAction_        =   NO_ACTION_REQUIRED;
		vendorDriveName_       =   drive.vendorDriveName;
		this.setUnusableFlag(drive.reason);
		// The NDMP drive flag follows directly from this value: any non-empty host left after
		// dashToEmptyString marks the drive as NDMP, and an empty one clears the flag.
		ndmpHostname_          =   dashToEmptyString(drive.devicePaths[drivePathIndex].ndmpHost);

		if (ndmpHostname_.equals("") )
		{
		  ndmpDriveFlag_ = false;
		}
		else
		{
		  ndmpDriveFlag_ = true;
		}

		//ACS interface related fields
		acsACS_=drive.acs+"";
		acsLSM_=drive.lsm+"";
		acsPanel_=drive.panel+"";
		acsDrive_=drive.drive+"";

		// Unlike the NDMP host, the device host and control host are copied as given, without
		// dashToEmptyString.
		deviceHostname_        =   drive.devicePaths[drivePathIndex].deviceHost;
		robotControlHostname_ = drive.controlHostname;
    	}

    	private void parseOutput(Symantec.NetBackup.SL.DeviceMgmt.RobotInfo robot, int robotPathIndex)
    	{
		// Mirrors the drive parse for a robot, but takes the NDMP flag straight from the path's
		// ndmp field and passes the control host through dashToEmptyString.
		deviceName_	       = robot.asciiName;
		deviceSerialNumber_    = robot.serialNumber;
		inquiryString_	       = parseInquiry(robot.inquiryInfo);
		scsiVersion_         = "NotUsed";
		configStatus_          = robot.reason;
		isPathEnabled_	       = robot.devicePaths[robotPathIndex].enabled;
		requiredAction_        = NO_ACTION_REQUIRED;
		setUnusableFlag(robot.reason);

		// Runs after configStatus_ holds robot.reason, so the enabled bit tested comes from the
		// record.
		if (!isPathEnabled_ && this.isEnabled())
		{
			this.setEnabled(false);
		}

		ndmpRobotFlag_ = robot.devicePaths[robotPathIndex].ndmp;

		// ndmpDriveFlag_ is read as it stands at this point; when it is set the NDMP host is left
		// empty, otherwise the path's ndmpHost is used.
		if (ndmpDriveFlag_)
		{
			ndmpHostname_ = "";
		}
		else
		{
			ndmpHostname_ = dashToEmptyString(robot.devicePaths[robotPathIndex].ndmpHost);
		}

		deviceHostname_    =  robot.devicePaths[robotPathIndex].deviceHost;
		robotControlHostname_ = dashToEmptyString(robot.controlHost);
    	}

    	public String getDeviceName()
    	{
    		return deviceName_;
    	}
    	/**
    	 * Subclasses supply these; toString and setConfigStatus call getDisplayName on whatever
    	 * state the instance holds at that moment.
    	 */
    	public abstract String getDisplayName();

	public abstract PropertyChangeHistory getChangeHistory();

	public abstract SCSIInfo getSCSIInfo();


	/**
	 * Special method is needed here to avoid setting the reason string
	 */
    protected void setConfigStatus(int configStatus)
    {
        // Echoes the subclass display name and the new value to standard output before storing the
        // value; unusableFlag_ is left as it was.
        System.out.println("DEBUG --- NAME=  "+ getDisplayName());
        System.out.println("DEBUG --- SET CONFIG STATUS=  "+configStatus);
        configStatus_ = configStatus;
    }

    /**
     * @param serial
     */
    public void setSerialNumber(String serial)
    {
    	deviceSerialNumber_ = serial;
    }

    public String getSerialNumber()
    {
    	return deviceSerialNumber_;
    }

    public String getDeviceHostname()
    {
        return deviceHostname_;
    }
    public void setDeviceHostname(String deviceHostname)
    {
       deviceHostname_ = deviceHostname;
    }
    public void setRobotNumber(String number)
    {
      robotNumberString_ = number;
    }
    public void setRobotTypeIdentifier(String type)
    {
      robotTypeIdentifier_ = type;
    }

    public void setUnusableFlag(long l)
    {
      unusableFlag_ = l;
      // Resetting reasonString_ to null marks any cached reason text stale whenever the flag
      // changes.
      reasonString_ = null; //reinit so that it gets recalculated
    }

    //set the ndmp flag of the object when the reason is known
    private void setNDMPFlag(long l)
    {
        // Sets the NDMP flags and never clears them: mask 0x40 turns on the robot flag and 0x10
        // the drive flag, so l = 0x50 sets both and l = 0 changes nothing.
        if ((l & 0x40L) > 0)
        {
            ndmpRobotFlag_ = true;
        } //if
        if ((l & 0x10L) > 0)
        {
            ndmpDriveFlag_ = true;
        }
    } //setNDMPFlag
    /**
     * If a required action may need to be taken in CyviRa (i.e. updating error status, configuring device,
     * modifying attributes, etc.) then we must indicate something.
     *
     * @return int
     */
    public int getRequiredAction()
    {
      return requiredAction_;
    }

    public String getRobotNumberString()
    {
      return robotNumberString_;
    }

    public void setRobotNumber(int number)
    {
        // Overwrites the cached number directly; robotNumberString_ is left as it was.
        robotNumber_ = new Integer(number);
    }
    public int getRobotNumber()
    {
      // Parses robotNumberString_ once and caches the result: "3" gives 3, while "" or "x" fails
      // and caches -1. Only setRobotNumber(int) replaces the cache; a later setRobotNumber(String)
      // does not cause a new parse.
      if (robotNumber_ == null)
      {
        try
        {
            robotNumber_ = new Integer(robotNumberString_);
        }
        catch(Exception ex)
        {
            robotNumber_ = new Integer(-1);
        }
      }
      return robotNumber_;
    }
    public String getRobotTypeIdentifier()
    {
        // Maps an empty identifier to the literal NONE and lowercases any other, so TLD becomes
        // tld.
        return robotTypeIdentifier_.isEmpty() ? "NONE" : robotTypeIdentifier_.toLowerCase();
    }

    public void setWorldWideNameType(String type)
    {
      worldWideNameType_ = type;
    }
    public String getWorldWideNameType()
    {
      return worldWideNameType_;
    }

    public void setPort(int port)
    {
        port_ = port;
    }

    public int getPort()
    {
        return port_;
    }

    public void setTarget(int target)
    {
        target_ = target;
    }

    public int getTarget()
    {
        return target_;
    }

    public void setLun(int lun)
    {
        lun_ = lun;
    }

    public int getLun()
    {
        return lun_;
    }

      public void setBus(int bus)
      {
          bus_ = bus;
      }

      public int getBus()
      {
          return bus_;
      }

      public String getInquiryString()
    {
        return inquiryString_;
    }

    public String getLibraryName()
    {
        return libraryName_;
    }

    public void setLibraryName(String name)
    {
        libraryName_ = name;
    }

    public String getRobotControlHostname()
    {
        return robotControlHostname_;
    }

    public void setRobotControlHostname(String name)
    {
        robotControlHostname_ = name;
    }

    public long getUnusableFlag()
    {
        return unusableFlag_;
    }

    public int getConfigStatus()
    {
        return configStatus_;
    }

    public String getScsiVersion()
    {
        return scsiVersion_;
    }

    public void setDeviceHostInfo(HostInfo host)
    {
        deviceHostInfo_ = host;
    }
    public HostInfo getDeviceHostInfo()
    {
        return deviceHostInfo_;
    }

    public String getUnusabilityReasons()
    {
      // Returns an empty string for 0; any other value is decoded afresh on each call, and
      // reasonString_ is not consulted.
      if (unusableFlag_ == 0)
        return "";
      else
        return getTPAutoconfReasons(unusableFlag_);
    }

    public boolean isEnabled()
    {
        // Tests bit 0x800000 of configStatus_; the mask is positive, so any status with that bit
        // set, even a negative one, counts as enabled.
        return ((getConfigStatus() & 0x800000) > 0);
    }

    /**
     * Returns the status of a particular device path. This is helpful when we want to receive
     * a multipath device
     *
     * @return boolean
     */
    public boolean isPathEnabled()
    {
    	return isPathEnabled_;
    }

    public void setPathEnabled(boolean enabled)
    {
        isPathEnabled_ = enabled;
    }

    public void setEnabled(boolean tf)
    {
        // Keeps the enabled bit 0x800000 and bit 1 mutually exclusive: true sets 0x800000 and
        // clears 1, false does the reverse, and all other bits are kept, so 0x800001 with false
        // becomes 0x1.
        if (tf)
        {
            configStatus_ |= 0x800000;
            configStatus_ &= ~1;
        }
        else
        {
            configStatus_ |= 1;
            configStatus_ &= ~0x800000;
        }
    }

    public boolean isMultihosted()
    {
        return multihosted_;
    }

    public void setMultihosted(boolean multihosted)
    {
        multihosted_ = multihosted;
    }

    public boolean hasNDMPRobotFlag()
    {
        return ndmpRobotFlag_;
    }


    public boolean hasNDMPDriveFlag()
    {
        return ndmpDriveFlag_;
    }

    public String getNDMPHostname()
    {
        return ndmpHostname_;
    }

    public boolean hasRemoteRobotFlag()
    {
        return remoteRobotFlag_;
    }

    public void setInquiryString(String inquiryString)
    {
        inquiryString_ = inquiryString;
    }

    public void setDeviceName(String name)
    {
        deviceName_ = name;
    }

    public String toString()
    {
        // The default form is the short listing with tab indentation.
        return toString(false, "\t");
    }

    public String toString(boolean longVersion)
    {
        return toString(longVersion, "\t");
    }


    /*
     * Make sure that we don't have any wicked whitespace characters
     * in the inquiry string: each run of whitespace becomes a single space.
     */
    protected String collapseWhitespace(String inquiryString)
    {
        // Input that SharedUtil.isBlank reports as blank gives an empty string.
        if ( SharedUtil.isBlank(inquiryString) )
        {
          return "";
        }
        try
        {
          // Walks the characters once, emitting a single space at the start of each whitespace run
          // and copying every other character. Leading and trailing runs also become one space, so
          // a tab, A, two spaces and B give " A B".
          StringCharacterIterator iter = new StringCharacterIterator(inquiryString);
          // Sized to the input length, which the output never exceeds because whitespace runs only
          // shrink.
          StringBuffer buf = new StringBuffer(inquiryString.length());
          char ch = iter.first();
          boolean in_whitespace = false;

          while ( ch != StringCharacterIterator.DONE )
          {
              if ( Character.isWhitespace(ch) )
              {
                  if (!in_whitespace)
                  {
                      buf.append(" ");
                      in_whitespace = true;
                  }
              }
              else
              {
                  in_whitespace = false;
                  buf.append(ch);
              }

              ch = iter.next();
          }
          return buf.toString();
        }
        catch(Exception e)
        {
          // Any exception is logged with a stack trace to Debug.out, and the input is returned
          // unchanged.
          errorPrint("collapseWhitespace(): ERROR - while trimming inquiry string: "+ inquiryString);
          e.printStackTrace(Debug.out);
          return inquiryString;
        }
    }


    protected void setScsiVersion(String scsiVersion)
    {
        scsiVersion_ = scsiVersion;
    }

    protected String toString(boolean longVersion, String indentString)
    {
        StringBuffer s = new StringBuffer(400);
        String newlineIndent = "\n" + indentString;
        // Starts with the display name between a backtick and a quote, then prints one field per
        // line, each prefixed by a newline plus indentString. The short form lists eight fields
        // and returns early, while the long form lists seventeen, adding serial number, cached
        // robot number, world wide name type, library name and the status, reason, action and
        // remote robot fields.
        s.append("`" + getDisplayName() + "'");

        if (!longVersion)
        {
            s.append(newlineIndent).append(" deviceName_ = ");
            s.append(deviceName_);
            s.append(newlineIndent).append(" deviceHostname_ = ");
            s.append(deviceHostname_);
            s.append(newlineIndent).append(" inquiryString_ = ");
            s.append(inquiryString_);
            s.append(newlineIndent).append(" robotNumberString_ = ");
            s.append(robotNumberString_);
            s.append(newlineIndent).append(" robotTypeIdentifier_ = ");
            // Prints the raw field, not getRobotTypeIdentifier, so an empty identifier prints as
            // nothing rather than NONE.
            s.append(robotTypeIdentifier_);
            s.append(newlineIndent).append(" robotControlHostname_ = ");
            s.append(robotControlHostname_);
            s.append(newlineIndent).append(" multihosted_ = ");
            s.append(multihosted_);
            s.append(newlineIndent).append(" infoComplete_ = ");
            s.append(infoComplete_);
            return s.toString();
        }

        s.append(newlineIndent).append(" deviceName_ = ");
        s.append(deviceName_);
        s.append(newlineIndent).append(" deviceSerialNumber_ = ");
        s.append(deviceSerialNumber_);
        s.append(newlineIndent).append(" deviceHostname_ = ");
        s.append(deviceHostname_);
        s.append(newlineIndent).append(" robotNumberString_ = ");
        s.append(robotNumberString_);
        s.append(newlineIndent).append(" robotNumber_ = ");
        // Prints the cached Integer, which is null until getRobotNumber or setRobotNumber(int)
        // fills it.
        s.append(robotNumber_);
        s.append(newlineIndent).append(" robotTypeIdentifier_ = ");
        s.append(robotTypeIdentifier_);
        s.append(newlineIndent).append(" worldWideNameType_ = ");
        s.append(worldWideNameType_);
        s.append(newlineIndent).append(" inquiryString_ = ");
        s.append(inquiryString_);
        s.append(newlineIndent).append(" libraryName_ = ");
        s.append(libraryName_);
        s.append(newlineIndent).append(" robotControlHostname_ = ");
        s.append(robotControlHostname_);
        s.append(newlineIndent).append(" multihosted_ = ");
        s.append(multihosted_);
        s.append(newlineIndent).append(" infoComplete_ = ");
        s.append(infoComplete_);
        s.append(newlineIndent).append(" configStatus_ = ");
        s.append(configStatus_);
        s.append(newlineIndent).append(" unusableFlag_ = ");
        s.append(unusableFlag_);
        s.append(newlineIndent).append(" reasonString_ = ");
        s.append(reasonString_);
        s.append(newlineIndent).append(" requiredAction_ = ");
        s.append(requiredAction_);
        s.append(newlineIndent).append(" remoteRobotFlag_ = ");
        s.append(remoteRobotFlag_);

        return s.toString();
    }

    protected String getReasonString()
    {
      // Null means no reason text is cached; setUnusableFlag resets it to null.
      return reasonString_;
    }

    protected void setReasonString(String reasonString)
    {
        reasonString_ = reasonString;
    }

    protected void setRequiredAction(int action)
    {
        requiredAction_ = action;
    }

    public boolean isInfoComplete()
    {
        return infoComplete_;
    }
    public boolean isConfigured()
    {
        return fullyConfigured_;
    }
    public void setConfigured(boolean tf)
    {
        fullyConfigured_ = tf;
    }

    private void debugPrint(int level, String s)
    {
        Debug.println(level, "ICACHE.GlobalDeviceInfo-> " + s);
    }

    public String parseInquiry(String s)
    {
        String s2;
        // Runs the input through stripTilde and maps a lone dash to an empty string; any other
        // result passes through unchanged.
        s2 = stripTilde(s);

        if(s2.equals("-"))
            return "";
        else
            return s2;
    }

    private long parseLong(String s, long default_value)
    {
        // Returns default_value for blank text or for text that Long.parseLong rejects, so "12"
        // gives 12 and "12a" gives the default.
        if (SharedUtil.isBlank(s))
            return default_value;

        try
        {
            return Long.parseLong(s);
        }
        catch (NumberFormatException e) {}

        return default_value;
    }

    private long parseHex(String s, long default_value)
    {
        // Works like parseLong but in base 16, so "1f" gives 31 and "zz" gives the default; a 0x
        // prefix is rejected and also gives the default.
        if (SharedUtil.isBlank(s))
            return default_value;

        try
        {
            return Long.parseLong(s, 16);
        }
        catch (NumberFormatException e) {}

        return default_value;
    }

     private String parseSCSIVersion(String s)
    {
        // Null gives an empty string, "?" or "-" give the localized unknown text, and anything
        // else is prefixed, so "2" becomes SCSI-2.
        if (s == null)
            return "";
        if (s.equals("?") || s.equals("-"))
            return MMLocalizedConstants.ST_unknown;
        else
            return "SCSI-" + s;
    }

    private String parseSerialNumber(String s)
    {
        // Distinguishes two markers: "?" becomes the localized unknown text and "-" the localized
        // unprintable text; null gives an empty string and other values pass through.
        if (s == null)
            return "";
        else if (s.equals("?"))
            return MMLocalizedConstants.ST_unknown;
        else if (s.equals("-"))
            return MMLocalizedConstants.ST_unprintable;
        else
            return s;
    }

    private void printAutoconfigOutput(String output[])
    {
        // Returns at once unless debug level 16 is enabled, so the label switch below is skipped
        // in normal runs.
        if(!Debug.doDebug(16))
            return;

        debugPrint(16, "parseOutput(): output:");
        for(int i = 0; i < output.length; i++)
        {
            String tokenID;
            // Labels follow the TOKEN_ constant values as literal case numbers; positions past 25,
            // including the four ACS positions, print as !!UNKNOWN!!.
            switch(i)
            {
            case 0:
                tokenID = "TOKEN_OUTPUT_VERSION";
                break;
            case 1:
                tokenID = "TOKEN_NAME";
                break;
            case 2:
                tokenID = "TOKEN_INQUIRY_STRING";
                break;
            case 3:
                tokenID = "TOKEN_PATH";
                break;
            case 4:
                tokenID = "TOKEN_NTCOORD";
                break;
            case 5:
                tokenID = "TOKEN_DEV_TYPE";
                break;
            case 6:
                tokenID = "TOKEN_CONFIG_STATUS";
                break;
            case 7:
                tokenID = "TOKEN_ROBOT_NUMBER";
                break;
            case 8:
                tokenID = "TOKEN_ROBOT_DRIVE_NUMBER";
                break;
            case 9:
                tokenID = "TOKEN_ROBOT_TYPE";
                break;
            case 10:
                tokenID = "TOKEN_DRIVE_TYPE";
                break;
            case 11:
                tokenID = "TOKEN_NUM_SLOTS";
                break;
            case 12:
                tokenID = "TOKEN_NUM_DRIVE_SLOTS";
                break;
            case 13:
                tokenID = "TOKEN_NUM_MAIL_SLOTS";
                break;
            case 14:
                tokenID = "TOKEN_SERIAL_NUMBER";
                break;
            case 15:
                tokenID = "TOKEN_WWN";
                break;
            case 16:
                tokenID = "TOKEN_SCSI_VERSION";
                break;
            case 17:
                tokenID = "TOKEN_REASON";
                break;
            case 18:
                tokenID = "TOKEN_MULTIHOSTED";
                break;
            case 19:
                tokenID = "TOKEN_VMHOST";
                break;
            case 20:
                tokenID = "TOKEN_ROBOT_CONTROL_HOST";
                break;
            case 21:
                tokenID = "TOKEN_DEVICE_HOST";
                break;
            case 22:
                tokenID = "TOKEN_REQUIRED";
                break;
            case 23:
                tokenID = "TOKEN_VENDOR_DRIVE_NAME";
                break;
            case 24:
                tokenID = "TOKEN_VH_DEVICE_NAME";
                break;
            case 25:
                tokenID = "TOKEN_DEVICE_FLAGS";
                break;
            default:
                tokenID = "!!UNKNOWN!!";
                break;
            }
            debugPrint(16, "\toutput[" + tokenID + "] = \t" + output[i]);
        }
    }

    private boolean isSet(long flags, int bit)
    {
        // Requires every bit of the mask to be set, with the int mask widened to long, so
        // isSet(12, 4) is true and isSet(4, 12) is false.
        return (flags & bit) == bit;
    }


    /**
     * @param tf boolean
     */
    public void isActiveDevice(boolean tf)
    {
        isActiveDevice_ = tf;
    }

    /**
     * In order to read a particular set of bit flags we'll need to perform some masking. Each set
     * reason bit adds its message to the result.
     */
    protected String getTPAutoconfReasons(long reasons)
    {
      // Tests each known reason mask in a fixed order and appends its localized message plus two
      // spaces. The order of the checks, not the bit value, sets the message order, so 64 is
      // reported before 32. For reasons = 12 the result is the robot-not-licensed message, the
      // drive-not-licensed message and two spaces after each; bits outside these masks add
      // nothing.
      StringBuffer s = new StringBuffer(300);
      // Debug level 8 is read once, so each branch checks only a local boolean before tracing.
      boolean          doDebug = Debug.doDebug(8);

      if (isSet(reasons, 16777216))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_TOO_MANY_DRIVES");
            s.append(ERRORMSG_TOO_MANY_DRIVES);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 33554432))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_TOO_MANY_SLOTS");
            s.append(ERRORMSG_TOO_MANY_SLOTS);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 4))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_ROB_NOT_LICENSED");
            s.append(ERRORMSG_ROB_NOT_LICENSED);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 8))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_DRV_NOT_LICENSED");
            s.append(ERRORMSG_DRV_NOT_LICENSED);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 16))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_ILL_DRV_IN_ROB");
            s.append(ERRORMSG_ILL_DRV_IN_ROB);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 64))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_DRV_TYPE_UNKNOWN");
            s.append(ERRORMSG_DRV_TYPE_UNKNOWN);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 32))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_ROB_TYPE_UNKNOWN");
            s.append(ERRORMSG_ROB_TYPE_UNKNOWN);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 128))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_SA_OR_UNKWN_ROB");
            s.append(ERRORMSG_SA_OR_UNKWN_ROB);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 256))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_ROB_DR_NUM_UNKWN");
            s.append(ERRORMSG_ROB_DR_NUM_UNKNOWN);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 512))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_DRV_LIMIT_XCEEDED");
            s.append(ERRORMSG_DRV_LIMIT_XCEEDED);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 1024))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_ROB_LIMIT_XCEEDED");
            s.append(ERRORMSG_ROB_LIMIT_XCEEDED);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 2048))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_GENERIC_REASON");
            s.append(ERRORMSG_GENERIC_REASON);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 4096))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_DRV_IN_BAD_ROB");
            s.append(ERRORMSG_DRV_IN_BAD_ROB);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 524288))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_NO_COMPRESS_PATH");
            s.append(ERRORMSG_NO_COMPRESS_PATH);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 32768))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_CANT_PASSTHRU");
            s.append(ERRORMSG_CANT_PASSTHRU);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 65536))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_NO_CONF_DEVFILE");
            s.append(ERRORMSG_NO_CONF_DEVFILE);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 131072))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_DRV_IN_API_ROB");
            s.append(ERRORMSG_DRV_IN_API_ROB);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 262144))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_SSO_NOT_LICENSED");
            s.append(ERRORMSG_SSO_NOT_LICENSED);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }
      if (isSet(reasons, 2097152))
      {
            if (doDebug) debugPrint("getTPAutoconfReasons(): TPAC_UNSUPPORTED_NDMP");
            s.append(ERRORMSG_UNSUPPORTED_NDMP);
            s.append("  "); // 2 spaces between messages so that the user can visibly differentiate the messages
      }

      // When no recognised bit is set the result is an empty string, even for a non-zero input.
      return s.toString();
    }

	@Override
	public String getKey() {
		// Returns null at this level for every instance.
		return null;
	}

	/**
	 * Plain setters that overwrite the NDMP fields and the completion flag directly, regardless of
	 * what parseOutput derived.
	 */
	public void setNdmpHostname_(String ndmpHostname_) {
		this.ndmpHostname_ = ndmpHostname_;
	}

	public void setNdmpDriveFlag_(boolean ndmpDriveFlag_) {
		this.ndmpDriveFlag_ = ndmpDriveFlag_;
	}

	public void setInfoComplete_(boolean infoComplete_) {
		this.infoComplete_ = infoComplete_;
	}

	public void setNdmpRobotFlag_(boolean ndmpRobotFlag_) {
		this.ndmpRobotFlag_ = ndmpRobotFlag_;
	}
}

/*
 * Models one drive path for the device administration cache, with its drive type, robot placement,
 * ACS location, SCSI address, cleaning and mount data. An object is filled in one of three ways:
 * from a device-management drive record at a chosen path index, by parsing a text drive line
 * through initialize, or by copying another DriveInfo. initializeSharedMemInfo then adds SCSI
 * address, tape-alert, mount and cleaning data from a second token line. Other path records of the
 * same drive are attached with addDriveInfo, and the display, enabled and configured queries look
 * across this object plus that list.
 */
package vrts.nbu.admin.icache.misc.dto;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Vector;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.shared.NBUConstants;
import vrts.shared.VMConstants;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.admin.SCSIInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;

public class DriveInfo extends GlobalDeviceInfo  implements LocalizedConstants,
vrts.nbu.admin.LocalizedConstants,
VMConstants, NBUConstants {




    /**
     * Property indices run from 0 to 11 in steps of one, and PROPERTY_COUNT must stay equal to the
     * number of indices, because getNumberProperties returns it as the property total.
     */
    public static final int PROPERTY_NAME = 0;
    public static final int PROPERTY_DRIVE_TYPE = PROPERTY_NAME + 1;
    public static final int PROPERTY_DEVICE_HOST = PROPERTY_DRIVE_TYPE + 1;
    public static final int PROPERTY_ROBOT = PROPERTY_DEVICE_HOST + 1;
    public static final int PROPERTY_ROBOT_DRIVE_ID = PROPERTY_ROBOT + 1;
    public static final int PROPERTY_MULTIHOSTED = PROPERTY_ROBOT_DRIVE_ID + 1;
    public static final int PROPERTY_ENABLED = PROPERTY_MULTIHOSTED + 1;
    public static final int PROPERTY_DRIVE_PATH = PROPERTY_ENABLED + 1;
    public static final int PROPERTY_VOL_HEADER_DEVICE_PATH = PROPERTY_DRIVE_PATH + 1;
    public static final int PROPERTY_INQUERY_STRING = PROPERTY_VOL_HEADER_DEVICE_PATH + 1;
    public static final int PROPERTY_SERIAL_NUMBER = PROPERTY_INQUERY_STRING + 1;
    public static final int PROPERTY_PATH_CONFIG_INFO = PROPERTY_SERIAL_NUMBER + 1;
    public static final int PROPERTY_COUNT = 12;

    public static final String DEFAULT = "Server Default";
    public static final String SPR = "Persistent SCSI Reserve";
    public static final String SR = "SPC-2 SCSI Reserve";


    /**
     * -1 means no ordinal is known yet; getDriveTypeIdentifier looks the identifier up from this
     * ordinal only when the identifier field is blank.
     */
    public   int    driveTypeOrdinal_ = -1;

    private   String driveTypeIdentifier_ = "";
    protected   String   robotDriveNumber_ = "";
    private   String   worldWideName_ = "";
    private   String   flags_ = "";
    private   String   lastMountTime_ = "";
    /**
     * Total mount time in hours, cut to one decimal place by initializeSharedMemInfo, while
     * totalMountTimeSec_ keeps the raw seconds it was computed from.
     */
    private   Float    totalMountTime_ = null;
    private   Float    totalMountTimeSec_ = null;
    private   String   lastCleaningTime_ = "";
    private   String   cleaningFrequency_ = "";
    private   String   driveCleaningComment_ = "";
    private   String   altDriveName_ = "";
    private   String   vhDriveName_ = "";
    private   String   driveIndex_ = "";
    private   String   displayHostname_ = null;   // (ST_multiple, for example) for DISPLAY purposes ONLY.  This info omitted from other representations.
    private   String   activeHostName_ = null;
    private   boolean  isRoboticDrive_ = false;
    private   String   status_ = "";
    private   int      pathStatus_ = 2;
    private   String   driveAsciiName_ = "";
    private   String   drivePath_ = "";

    private   String   comment_ = "";
    private   String   driveInfoInquiryString_ = "";

    /**
     * Public like driveTypeOrdinal_; setDriveType keeps the two in step, but assigning either
     * field directly does not update the other.
     */
    public   DriveType driveType_ = null;

    private   RobotInfo robotInfo_=null;
    private   String m_scsiProtection = "";
    private boolean isTapeAlertSupported_ = false;
    private boolean isTapeAlertBooleanSet_ = false;
    private PropertyChangeHistory changeHistory_ = new PropertyChangeHistory();

    /**
     * Token counts handed to tokenize for the two line layouts: the 3.1 layout uses indices 0 to
     * 15 and the 3.2 layout indices 0 to 16, the extra tokens being the multihosted flag and the
     * ascii drive name.
     */
    private static final int NUM_VMINITLISTS_TOKENS_31 = 16;
    private static final int NUM_VMINITLISTS_TOKENS_32 = 17;
    public static final String INITIAL_VMINITLISTS_TOKEN = "DRIVE";



    // --------------------------------------------------------------
    // CONSTRUCTOR
    // --------------------------------------------------------------
    public DriveInfo() {
        debugHeader_ = "ICACHE.DriveInfo-> ";
    }

    // --------------------------------------------------------------
    // CONSTRUCTOR
    // --------------------------------------------------------------
    public DriveInfo(String activeHostName) {

        // This constructor leaves every parsed field at its default, so initialize is expected to
        // be called before the object is used.
        activeHostName_ = activeHostName;  // remember where we come from

        debugHeader_ = "ICACHE.DriveInfo-> ";

        // robotNumberString_ comes from the superclass and has only been set by its default
        // constructor here, so this is true only if that default is non-blank.
        if (!SharedUtil.isBlank(robotNumberString_))
            isRoboticDrive_ = true;

    }
    // --------------------------------------------------------------

    // --------------------------------------------------------------
    // CONSTRUCTOR
    // --------------------------------------------------------------
    public DriveInfo(Symantec.NetBackup.SL.DeviceMgmt.DriveInfo drive, String currentServer, int drivePathIndex) {

        // drivePathIndex picks one entry of drive.devicePaths, so one drive record yields a
        // separate DriveInfo for each path; an index outside that array throws
        // ArrayIndexOutOfBoundsException.
        super(drive, drivePathIndex);

        debugHeader_ = "ICACHE.DriveInfo-> ";


        flags_ = "" + drive.devicePaths[drivePathIndex].flags;
        vhDriveName_ = drive.volumeHeader;

        // A negative robot number in the record means the drive has no robot, and it becomes the
        // empty string used everywhere else for a standalone drive.
        if( drive.robotNumber < 0 )
        {
            robotNumberString_ = "";
            isRoboticDrive_ = false;
        }
        else
        {
            robotNumberString_ = "" + drive.robotNumber;
            isRoboticDrive_ = true;
        }

        if( drive.robotDriveNumber < 0 )
            robotDriveNumber_ = "";
        else
            robotDriveNumber_ = "" + drive.robotDriveNumber;

        multihosted_ = (drive.shared);

        drivePath_ = drive.devicePaths[drivePathIndex].devicePath;
        pathStatus_ = drive.devicePaths[drivePathIndex].pathStatus;

        // drive ascii name
        driveAsciiName_ = drive.driveName;

        port_ = drive.devicePaths[drivePathIndex].port_;
        bus_ = drive.devicePaths[drivePathIndex].bus;
        target_ = drive.devicePaths[drivePathIndex].target;
        lun_ = drive.devicePaths[drivePathIndex].lun;
        driveTypeOrdinal_ = drive.driveType;
        int robotTypeOrdinal = drive.robotType;

        // The display name is lowercased because getACSOptions compares robotTypeIdentifier_ to
        // "acs" case-sensitively. In the else branch the robot number strings are cleared but
        // isRoboticDrive_ keeps the value set from robotNumber above.
        if( robotTypeOrdinal != 0 ) //none ordinal
            robotTypeIdentifier_ = RobotTypeProvider.getDisplayName( robotTypeOrdinal ).toLowerCase();
        else
        {
            robotNumberString_ = "";
            robotDriveNumber_ = "";
        }

        isTapeAlertSupported_ = false;


        if( Debug.doDebug(8) )
            debugPrint( "<init>: this: "+toString(true));
    }
    // --------------------------------------------------------------


    // --------------------------------------------------------------
    // CONSTRUCTOR
    // --------------------------------------------------------------
    public DriveInfo(DriveInfo drive ) {

        debugHeader_ = "ICACHE.DriveInfo-> ";

        // Numeric fields are copied through their int getters and back to strings, so blanks do
        // not survive the copy: a blank drive index, robot drive number or cleaning frequency
        // becomes "-1" here.
        isTapeAlertSupported_ = drive.isTapeAlertSupported();

        infoComplete_ = drive.isInfoComplete();
        multihosted_ = drive.isMultihosted();
        driveAsciiName_ = drive.getDriveAsciiName();
        driveIndex_ = String.valueOf(drive.getDriveIndex());
        driveType_ = drive.driveType_;
        robotNumberString_ = drive.getRobotNumberString();
        robotDriveNumber_ = String.valueOf(drive.getRobotDriveNumber());
        robotTypeIdentifier_ = drive.getRobotTypeIdentifier();
        driveTypeIdentifier_ = drive.getDriveTypeIdentifier();
        cleaningFrequency_ = String.valueOf(drive.getCleaningFrequency());
        status_ = drive.getStatus();
        drivePath_ = drive.getDrivePath() ;
        altDriveName_ = drive.getAltDriveName();
        vhDriveName_ = drive.getVhDriveName();
        comment_ = drive.getComment();
        driveInfoInquiryString_ = drive.getDriveInfoInquiryString();
        setUnusableFlag(drive.getUnusableFlag());
        port_ = drive.getPort();
        lun_ = drive.getLun();
        target_ = drive.getTarget();
        bus_ = drive.getBus();
        // robotInfo_ is assigned directly instead of through setRobotInfo, because that setter
        // calls setRobotic and, for a null RobotInfo, would clear the robot and ACS fields just
        // copied.
        isRoboticDrive_ = drive.isRobotic();
        robotInfo_ = drive.getRobotInfo();




        lastMountTime_ = drive.lastMountTime_;
        totalMountTime_ = drive.totalMountTime_;
        lastCleaningTime_ = drive.lastCleaningTime_;
        driveCleaningComment_ = drive.driveCleaningComment_;


        // robotTypeIdentifier_ was copied above, before setDriveInfoVendorDriveName runs; that
        // setter decides by robot type whether to store or clear acsACS_, so the order matters.
        // The per-path list and the change history are not copied, so the copy starts with an
        // empty list and a fresh history.
        setDeviceHostname(drive.getDeviceHostname());
        setDeviceName(drive.getDeviceName());
        setSerialNumber(drive.getSerialNumber());
        setFlags(drive.getFlags());
        setWorldWideName(drive.getWorldWideName());
        setWorldWideNameType(drive.getWorldWideNameType());
        setInquiryString(drive.getInquiryString());
        setLibraryName(drive.getLibraryName());
        setVendorDriveName(drive.getVendorDriveName());
        setDriveInfoVendorDriveName(drive.getDriveInfoVendorDriveName());
        setRobotControlHostname(drive.getRobotControlHostname());
        setACS(drive.getACS());
        setACSLSM(drive.getACSLSM());
        setACSPanel(drive.getACSPanel());
        setACSDrive(drive.getACSDrive());
        setRobotNumber(drive.getRobotNumber());
        setScsiVersion(drive.getScsiVersion());
        setConfigStatus(drive.getConfigStatus());
        setPathEnabled(drive.isPathEnabled());
        setUnusableFlag(drive.getUnusableFlag());
        setReasonString(drive.getReasonString());
        setRequiredAction(drive.getRequiredAction());
        setDeviceHostInfo(drive.getDeviceHostInfo());
        setConfigured(drive.isConfigured());
        setNdmpHostname_(drive.getNDMPHostname());
        setNdmpDriveFlag_(drive.ndmpDriveFlag_);
    }
    // --------------------------------------------------------------





    public String getDriveTypeIdentifier() {

        // Resolves the identifier lazily from driveTypeOrdinal_ when it is null or empty and
        // caches the result, so a later change of the ordinal alone does not change an identifier
        // already cached.
        if (driveTypeIdentifier_ == null || driveTypeIdentifier_.length() == 0) {
            driveTypeIdentifier_ = DriveTypeProvider.getDriveType(driveTypeOrdinal_).getIdentifier();
        }

        if (driveTypeIdentifier_ == null) {
            System.out.println("Drive Type Ordinal invalid: " + driveTypeOrdinal_);
        }
        return driveTypeIdentifier_;
    }



    /**
    * Method to get the robot drive number value (String)
    *
    * @return String - drive number in robot
    */
    public String getRobotDriveNumberString() { return robotDriveNumber_; }



    /**
     * Method to get the robot drive number value (int) if possible
     *
     * @return int or -1 if the robot drive string cannot be parsed into an int
     */
    public int getRobotDriveNumber() {
    	// Blank or non-numeric strings give -1, e.g. "" gives -1 and "3" gives 3;
    	// getRobotDriveNumberString keeps the raw text.
    	int result = -1;

    	try {
    		result = Integer.parseInt(robotDriveNumber_);
    	} catch (Exception e) {
    		result = -1;
    	}

    	return result;
    }

    /**
     * Method to set the robot drive number value (String)
     *
     * @param number String containing robot drive number
     */
    public void setRobotDriveNumber(String number) {
    	robotDriveNumber_ = number;
    }




    // HiddenDriveInfo uses getVendorDriveName()
    // So for the purposes of DriveInfo,
    // Use the "driveInfo" method... "getDriveInfoVendorDriveName"
    // usually...
    public String getVendorDriveName() { return vendorDriveName_;  }
    public void setVendorDriveName(String name) { vendorDriveName_ = name; }



    // need to store these values for editing purposes
    public String getACS() {  return acsACS_; }
    public void setACS(String acs)  {acsACS_ = acs; }
    public String getACSLSM()  { return acsLSM_; }
    public void setACSLSM(String lsm)  {acsLSM_ = lsm; }
    public String getACSPanel()  { return acsPanel_; }
    public void setACSPanel(String panel)  {acsPanel_ = panel; }
    public String getACSDrive() { return acsDrive_; }
    public void setACSDrive( String drive)  {acsDrive_ = drive; }




    @Override
    public SCSIInfo getSCSIInfo() {

        // Builds a new SCSIInfo on each call from the current inquiry string, serial number, world
        // wide name, SCSI version, address fields and multihosted flag.
        return new SCSIInfo(getInquiryString(), getSerialNumber(), getWorldWideName(), getScsiVersion(), port_, bus_, target_, lun_, isMultihosted());
    }




    // just for Drives...
    public void setWorldWideName(String name) {
        worldWideName_ = name;
    }

    // just for Drives...
    public String getWorldWideName() {
        return worldWideName_;
    }





    // just for Drives...
    public void setFlags(String flags) {
        flags_ = flags;
    }

    // just for Drives...
    public String getFlags() {
        return flags_;
    }





    /**
    * Method to retrieve the ascii name of the drive
    *
    * @return String Ascii name of drive
    */
    public String getDriveAsciiName() {
        return driveAsciiName_;
    }





    // DRIVE ONLY
    /**
    * Method to determine whether drive is enabled on this host or other host paths
    *
    * @return boolean true if drive is enabled, false otherwise
    */
    public boolean isDriveEnabled() {
        // True if this path or any path added through addDriveInfo is enabled; with no added paths
        // the answer is this path's own state.
        if( isPathEnabled() ) return true;

        DriveInfo[] dInfo = getDriveInfoList();

        for( int i = 0; i< dInfo.length ; i++ )
        {
            if( dInfo[i].isPathEnabled() )
                return true;
        }

        return false;
    }


    /**
    * Method to return the path status of this path
    *
    * @return int path status
    */
    public int getPathStatus() {
        return pathStatus_;
    }


    /**
     * The history object is shared with whoever passes it to setChangeHistory, since the setter
     * stores the reference it is given.
     */
    @Override
    public PropertyChangeHistory getChangeHistory() {
        return changeHistory_;
    }

    public void setChangeHistory(PropertyChangeHistory c) {
        changeHistory_ = c;
    }


    // DRIVEINFO ONLY
    public String getComment() {
        return comment_;
    }

    // DRIVEINFO ONLY
    public String getVhDriveName() {
        return vhDriveName_;
    }

    // DRIVEINFO ONLY
    public String getAltDriveName() {
        return altDriveName_;
    }

    // DRIVE ONLY
    public String getStatus() {
        return status_;
    }




    /**
     * The vendor drive name has no field of its own and is kept in acsACS_, so it is returned only
     * for TLH or TLM robots and any other robot type gives "".
     */
    public String getDriveInfoVendorDriveName() {

        if (!robotTypeIdentifier_.equalsIgnoreCase("tlh") && !robotTypeIdentifier_.equalsIgnoreCase("tlm")) {
            return "";
        }
        return acsACS_;
    }


    /**
     * For TLH or TLM robots the name is stored in acsACS_; for ACS robots acsACS_ is left alone
     * because there it holds the ACS number; for any other type acsACS_ is cleared. The result
     * depends on robotTypeIdentifier_ being set first.
     */
    public void setDriveInfoVendorDriveName(String vendorDriveName) {
        if (!robotTypeIdentifier_.equalsIgnoreCase("tlh") && !robotTypeIdentifier_.equalsIgnoreCase("tlm")) {
            if(!robotTypeIdentifier_.equalsIgnoreCase("acs"))
                acsACS_ = "";
        }
        else
        {
            acsACS_ = vendorDriveName;
        }
    }






    /**
     * Fills the drive from one text line; null input, a line that does not tokenize, a first token
     * other than DRIVE, or too few tokens each raise IllegalArgumentException after logging. On
     * success isRoboticDrive_ follows robotNumberString_ and infoComplete_ is set.
     */
    synchronized public void initialize(String  vminitlists_output) throws IllegalArgumentException {

        if (vminitlists_output == null) {
            String msg = "CONSTRUCTOR ERROR - null vminitlists_output string ";
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }
        // The line is first split for the 3.2 layout only to look at token[2]; if the 3.1 layout
        // is chosen it is split again with the 3.1 token count before parsing.
        String[] token = tokenize(vminitlists_output, NUM_VMINITLISTS_TOKENS_32);
        if (token == null) {
            String msg = "CONSTRUCTOR ERROR - vminitlists_output does not tokenize.  WARNING - fields not initialized.";
            errorPrint(msg);
             throw new IllegalArgumentException(msg);
        }
        try {
            if (! token[0].equalsIgnoreCase(INITIAL_VMINITLISTS_TOKEN)) {
                String msg = "CONSTRUCTOR ERROR - vminitlists_output does not begin with expected initial token `"+INITIAL_VMINITLISTS_TOKEN+"'";
                errorPrint(msg);
                throw new IllegalArgumentException(msg);
            }


            boolean format31 = true; // default
            // a single-digit 0/1 multihosted flag in the third token marks the 3.2 format
            if( !(3 <= token.length) || SharedUtil.isBlank(token[2]) || !(token[2].length() == 1) )
            {
                format31 = true; //using default
            }
            else
            {
                try
                {
                    int j = Integer.parseInt(token[2]);
                    if( j == 1 || j == 0 )
                        format31 = false;
                    else
                        format31 = true; //using default
                }
                catch( NumberFormatException e )
                {
                    format31 = true; //using default
                }
            }


            if( format31 )
            {
                token = tokenize(vminitlists_output, NUM_VMINITLISTS_TOKENS_31);
                parse31Format( token, vminitlists_output );
            }
            else 
            {
                parse32Format( token, vminitlists_output );
            }

        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            String msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of tokens.  #tokens="+token.length+" vminitlists_output="+vminitlists_output;
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }


        // A robotic drive is recognised only by a non-empty robot number string, so a parsed "-"
        // turned into "" by dashToEmptyString marks the drive standalone.
        if (robotNumberString_.length() < 1) {
            isRoboticDrive_ = false;
        }
        else {
            isRoboticDrive_ = true;
        }


        infoComplete_ = true;

    }






    /**
     * Reads fields by fixed token position: 14 to 17 are port, bus, target and LUN, 20 is a flags
     * word, 21 and 24 are dates, 22 is mount seconds and 69 the cleaning comment. Fewer tokens or
     * non-numeric address tokens throw, and only the mount-time part has a fallback.
     */
    synchronized public void initializeSharedMemInfo(String sharedMem_output) {

        String[] tokens = this.tokenize(sharedMem_output);

        Integer tempInt = new Integer(tokens[14]);
        port_ = tempInt;
        tempInt = new Integer(tokens[15]);
        bus_ = tempInt;
        tempInt = new Integer(tokens[16]);
        target_ = tempInt;

        tempInt = new Integer(tokens[17]);
        lun_ = tempInt;

        // Set before the flags are parsed, so isTapeAlertBooleanInitialized reports true even if
        // Integer.decode below throws.
        isTapeAlertBooleanSet_ = true;

        // Integer.decode accepts decimal, "0x" hex or leading-zero octal text; tape alert is
        // reported as supported only when the 0x0200 bit is clear.
        Integer flags = Integer.decode(tokens[20]);
        if ((flags.intValue() & 0x0200) > 0) {
            isTapeAlertSupported_ = false;
         }
         else {
            isTapeAlertSupported_ = true;
        }

        lastMountTime_ = parseDate((String)tokens[21]);

        lastCleaningTime_ = parseDate((String)tokens[24]);

        driveCleaningComment_ = tokens[69];
        // empty out comment if long filler is present
        if (driveCleaningComment_.equals("*EmPt*"))
        {
            driveCleaningComment_ = "";
        }

        try {

            // Example: 5400 seconds gives 1.5 hours and the string "1.5"; 45000 seconds gives 12.5
            // and "12.5"; 360000 seconds gives 100.0 and "100.0".
            totalMountTimeSec_ = new Float(tokens[22]);

            float totalMountTimeHrs = totalMountTimeSec_.floatValue() / 3600.0F;

            String totalMountTimeString_ = ""+ totalMountTimeHrs ;

            // keep one digit after the decimal point by cutting the string
            if( totalMountTimeHrs < 10.0 )
            {
                totalMountTimeString_ = totalMountTimeString_.substring(0,3);
            }
            else if( totalMountTimeHrs < 100.0 )
            {
                totalMountTimeString_ = totalMountTimeString_.substring(0,4);
            }
            else
            {
                totalMountTimeString_ = totalMountTimeString_.substring(0,5);
            }

            totalMountTime_ = new Float(totalMountTimeString_);

        } catch (Exception e) {
            totalMountTime_ = new Float("0.0");
        }

    }







    // -----------------------------------------------------------------------------------------
    //
    // Parses a 3.1 format vminitlists drive line; throws if tokens are missing.
    //
    // -----------------------------------------------------------------------------------------
    private void parse31Format( String[] token, String vminitlists_output ) throws IllegalArgumentException{

        String msg = "CONSTRUCTOR ERROR while parsing 3.1 format";

        try
        {
            // Positions follow the 3.1 layout: drive index, drive type, robot number, robot type,
            // robot drive number, four ACS fields, cleaning frequency, status, path, alternate
            // name, volume header name and comment; each "-" is turned into an empty string.
            driveIndex_ = dashToEmptyString(token[1]);
            driveTypeIdentifier_ = dashToEmptyString(token[2]);

            robotNumberString_ = dashToEmptyString(token[3]);
            robotTypeIdentifier_ = dashToEmptyString(token[4]);

            robotDriveNumber_ = dashToEmptyString(token[5]);

            acsACS_ = dashToEmptyString(token[6]);
            acsLSM_ = dashToEmptyString(token[7]);
            acsPanel_ = dashToEmptyString(token[8]);
            acsDrive_ = dashToEmptyString(token[9]);


            cleaningFrequency_ = dashToEmptyString(token[10]);
            status_ = dashToEmptyString(token[11]);
            // chopNTPath removes a leading device-namespace prefix, so both path fields store the
            // short device name.
            drivePath_ = chopNTPath(dashToEmptyString(token[12]));
            altDriveName_ = chopNTPath(dashToEmptyString(token[13]));
            vhDriveName_ = dashToEmptyString(token[14]);
            comment_ = dashToEmptyString(token[15]);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of tokens.  #tokens="+token.length+" vminitlists_output="+vminitlists_output;
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }
    }
    // END parse31Format








    // -----------------------------------------------------------------------------------------
    //
    // Parses a 3.2 format vminitlists drive line; throws if tokens are missing.
    //
    // -----------------------------------------------------------------------------------------
    private void parse32Format( String[] token, String output ) throws IllegalArgumentException{

        String msg = "CONSTRUCTOR ERROR while parsing 3.1 format";

        try
        {
            // Same as the 3.1 layout except that token 2 is the multihosted flag and token 3 the
            // ascii drive name, which moves every later field up by two.
            driveIndex_ = dashToEmptyString(token[1]);
            // intToBoolean throws IllegalArgumentException for anything but "0" or "1"; that
            // exception is not caught here and passes straight up to the caller of initialize.
            multihosted_ = intToBoolean(token[2]);
            driveAsciiName_ = dashToEmptyString(token[3]);
            driveTypeIdentifier_ = dashToEmptyString(token[4]);

            robotNumberString_ = dashToEmptyString(token[5]);
            robotTypeIdentifier_ = dashToEmptyString(token[6]);

            robotDriveNumber_ = dashToEmptyString(token[7]);

            acsACS_ = dashToEmptyString(token[8]);
            acsLSM_ = dashToEmptyString(token[9]);
            acsPanel_ = dashToEmptyString(token[10]);
            acsDrive_ = dashToEmptyString(token[11]);


            cleaningFrequency_ = dashToEmptyString(token[12]);
            status_ = dashToEmptyString(token[13]);
            drivePath_ = chopNTPath(dashToEmptyString(token[14]));
            altDriveName_ = chopNTPath(dashToEmptyString(token[14]));
            vhDriveName_ = dashToEmptyString(token[15]);
            comment_ = dashToEmptyString(token[16]);

        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // A short token array is logged with the fields parsed so far before the
            // IllegalArgumentException is raised.
            if( Debug.doDebug(4) )
                e.printStackTrace(Debug.out);
            debugPrint("\n"+this.toString(true)+"\n");
            msg = "CONSTRUCTOR ERROR - vminitlists_output does not have expected number of tokens.  #tokens="+token.length+" vminitlists_output="+output;
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }
    }
    // END parse32Format










    // DRIVE USED... HiddenDriveInfo
    public String getDrivePath() { return drivePath_; }



    // parses "0" or "1" into a boolean; anything else throws
    private boolean intToBoolean(String s) throws IllegalArgumentException{
        // Example: "0" gives false and "1" gives true, while "", "2" or "yes" all raise
        // IllegalArgumentException with the same message.
        String msg = "intToBoolean("+s+"): ERROR does not parse as a boolean";
        try {
            if( SharedUtil.isBlank(s) )
                throw new IllegalArgumentException(msg);
            int i = Integer.parseInt(s);
            boolean b = false;
            switch (i) {
              case 0:
                b = false;
                break;
              case 1:
                b = true;
                break;
              default:
                throw new IllegalArgumentException(msg);
            }
            return b;
        }
        catch( NumberFormatException e )
        {
            throw new IllegalArgumentException(msg);
        }


    }
    // END int to boolean






    public RobotInfo getRobotInfo() {
        return robotInfo_;
    }





    public String getActiveHost() {
        return activeHostName_;
    }






    /**
     * Passing null marks the drive standalone, which through setRobotic also clears the robot
     * number, robot drive number and ACS fields.
     */
    public void setRobotInfo(RobotInfo robotInfo) {
        robotInfo_ = robotInfo;

        setRobotic(robotInfo != null);
    }




    /**
     * A null type replaces driveType_ but leaves driveTypeOrdinal_ at its previous value.
     */
    public void setDriveType(DriveType type) {
        driveType_ = type;
        if( type != null )
            driveTypeOrdinal_ = type.getOrdinal();
    }




    public void setDriveAsciiName(String name) {
        driveAsciiName_ = SharedUtil.nullToEmptyString(name);
    }

    /**
     * getDriveTypeIdentifier is called first so the lazy lookup from the ordinal happens before
     * the optical test.
     */
    public boolean isOptical() {
        if (getDriveTypeIdentifier() == null) {
            return false;
        } else {
            return DriveTypeProvider.isOptical( getDriveTypeIdentifier() );
        }
    }



    public String getObjectType() {
        return (isOptical() ? "OPTICAL DRIVE" : "TAPE DRIVE");
    }







    /**
     * Strips a leading prefix of two backslashes, a dot and a backslash; for example the path
     * \\.\Tape0 becomes Tape0, and any other path is returned unchanged.
     */
    public String chopNTPath( String drivePath )
    {

        String backslash = "\\";
        String NTPath = backslash + backslash + "." + backslash;

        if( drivePath.startsWith(NTPath) )
        {
            int index;
            try {
                index = NTPath.length();
                return drivePath.substring(index);
            } catch (Exception e) {
                return drivePath;
            }
        }

        return drivePath;

    }


    // USED FOR DISPLAY PURPOSES ONLY (public visibility)
    public String getDisplayHostname() {
        // The result is cached in displayHostname_, so paths added after the first call do not
        // change it; it is ST_multiple as soon as any added path names a different host.
        if (displayHostname_ != null) {
            return displayHostname_;
        }
        else {
            String hostName = getDeviceHostname();
            DriveInfo drives[] = getDriveInfoList();
            for (int i = 0; i < drives.length; ++i) {
                if (! hostName.equals(drives[i].getDeviceHostname())) {
                    displayHostname_ = ST_multiple;
                    return ST_multiple;
                }
            }
            displayHostname_ = hostName;
            return hostName;
        }
    }

    // USED FOR DISPLAY PURPOSES ONLY (public visibility)
    public String getDisplayDriveIndex() {
        // Unlike the host name this is recomputed on each call, giving ST_multiple when any added
        // path has a different index string.
        String displayIndex = getDriveIndexString();
        DriveInfo drives[] = getDriveInfoList();
        for (int i = 0; i < drives.length; ++i) {
            if (! displayIndex.equals(drives[i].getDriveIndexString())) {
                return ST_multiple;
            }
        }
        return displayIndex;
    }



    /**
     * Method to get the display name
     *
     * @return String return display name
     */
    @Override
    public String getDisplayName() {

        // Without a drive name the older display form from get31DisplayName is used; otherwise the
        // name is joined to the inquiry string, e.g. "DRV1 - VENDOR MODEL".
        if (SharedUtil.isBlank(getDriveName()))
            return get31DisplayName();


        final String inquiryString = getInquiryString();

        if (SharedUtil.isBlank(inquiryString))
            return getDriveName();


        return getDriveName() + " - " + inquiryString;
    }




    public String getDriveInfoInquiryString() {

        // The superclass inquiry string is only compared and logged on mismatch; the value
        // returned is always the one kept in this class.
        final String globalInquiry = super.getInquiryString();

        if( !SharedUtil.isBlank(globalInquiry) && !SharedUtil.isBlank(driveInfoInquiryString_) )
        {
            if( !globalInquiry.equals(driveInfoInquiryString_) )
            {
                errorPrint( "getDriveInfoInquiryString(): ERROR - the global DB inquriy string is not the same as the vminitlists inquiry string; global: "+globalInquiry+", vminitlists: "+driveInfoInquiryString_);
            }

        }

        return driveInfoInquiryString_;
    }

    private String get31DisplayName() {

        // Example: a robotic non-ACS drive with robot drive number "2", type hcart and device
        // /dev/rmt0 gives "2-hcart (/dev/rmt0)", and a standalone one gives "hcart(/dev/rmt0)"
        // with no space before the bracket.
        if (isRoboticDrive_ && !robotTypeIdentifier_.equalsIgnoreCase("acs"))
        {
            final String s = (SharedUtil.isBlank(robotDriveNumber_)?"":robotDriveNumber_.trim()+"-");
            return s+ driveTypeIdentifier_+ " (" + getDeviceName() + ")";
        }
        else
        {
            return driveTypeIdentifier_ + "(" + getDeviceName() + ")";
        }

    }






    public String getDriveName()
    {
        return getDeviceName();
    }



    public void setDriveName(String name)
    {
        setDeviceName(name);
    }




    public int getDriveTypeOrdinal() {
        return driveTypeOrdinal_;
    }


    /**
     * A null argument clears all four ACS fields; otherwise each number is stored as decimal text.
     */
    public void setACSOptions( ACSOptions options ) {
        if( options == null ) {
            acsACS_ = "";
            acsLSM_ = "";
            acsPanel_ = "";
            acsDrive_ = "";
        } else {
            acsACS_ = Integer.toString(options.acs);
            acsLSM_ = Integer.toString(options.lsm);
            acsPanel_ = Integer.toString(options.panel);
            acsDrive_ = Integer.toString(options.drive);
        }
    }

    public ACSOptions getACSOptions() {

        // Only a robotic drive whose robot type is exactly "acs" in lower case gets options; every
        // other drive gets null. Fields parsed before a NumberFormatException keep their values
        // and the rest stay 0, e.g. acs "1" with lsm "" gives 1, 0, 0, 0.
        if( isRobotic() && (robotTypeIdentifier_!= null) && robotTypeIdentifier_.equals("acs") ) {
            int acs = 0, lsm = 0, panel = 0, drive = 0;
            try {
                acs = Integer.parseInt(acsACS_);
                lsm = Integer.parseInt(acsLSM_);
                panel = Integer.parseInt(acsPanel_);
                drive = Integer.parseInt(acsDrive_);
            } catch (NumberFormatException e) {
                if( Debug.doDebug(8) ) e.printStackTrace(Debug.out);
                errorPrint( "getACSOptions(): ERROR - Unable to parse integer values:  acs="+acsACS_+" lsm="+acsLSM_+" panel="+acsPanel_+" drive="+acsDrive_);
            }
            return new ACSOptions(acs, lsm, panel, drive);
        }
        return null;
    }


    /**
     * Method to get the drive index value (int form) on host
     *
     * @return int drive number on host
     */
    public int getDriveIndex() {
        // A blank index returns -1 directly only while the info is incomplete; once complete, a
        // blank index reaches parseInt, fails there and also returns -1 after a debug message.
        if (SharedUtil.isBlank(driveIndex_) && !isInfoComplete())
            return -1;

        try {
            return Integer.parseInt(SharedUtil.nullToEmptyString(driveIndex_));
        } catch (Exception e) {
            debugPrint( "getDriveIndex() ERROR - unable to return int value from string = <"+driveIndex_+ ">");
            return -1;
        }
    }



    /**
     * Method to get the drive index value (String form) on host
     *
     * @return String drive number on host
     */
    public String getDriveIndexString() {
        return driveIndex_;
    }




    public int getCleaningFrequency() {

        // Blank or unparseable text gives -1, the same value setCleaningFrequency_ stores for an
        // unknown frequency.
        if( SharedUtil.isBlank(cleaningFrequency_) )
            return -1;

        else
        {
            try {
                    return Integer.parseInt(cleaningFrequency_);
            } catch( Exception e) {
                debugPrint( "getCleaningFrequency() - ERROR - unable to parse integer from string="+cleaningFrequency_ );
                return -1;
            }
        }

    }



    public void setCleaningFrequency_( int frequency ) {

        // Example: -5 is stored as "-1", while 0 or 30 are stored as given.
        if( frequency < -1 )
            frequency = -1;  // clamp to -1 ("don't know")

        cleaningFrequency_ = new Integer(frequency).toString();

    }


    public boolean isRobotic()
    {
        return isRoboticDrive_;
    }

    public void setRobotic(boolean tf)
    {
        // Clearing the robotic flag also empties the robot number, robot drive number and all four
        // ACS fields, so a drive cannot stay standalone with leftover robot placement.
        isRoboticDrive_ = tf;

        if( !tf )
        {
            robotNumberString_ = "";
            robotDriveNumber_ = "";
            acsACS_ = "";
            acsLSM_ = "";
            acsPanel_ = "";
            acsDrive_ = "";
        }

    }


    public String getResidence()
    {
        if( isRobotic() )
        {
                // Example: robot number "0" with robot type "tld" gives LB_Robot followed by "
                // 0-TLD".
                return LB_Robot+ " "+ SharedUtil.nullToEmptyString(robotNumberString_)+"-"+ SharedUtil.nullToEmptyString(robotTypeIdentifier_).toUpperCase();
        }
        else
            return LB_Standalone;
    }



    public boolean isSet(long bit) {
        // True only when every bit of the mask is set, e.g. mask 6 against flags 2 is false and
        // against flags 7 is true.
        return ((getUnusableFlag() & bit) == bit );
    }



    public boolean isSerialized() {

        // bit 8192: serial number not available
        if (isSet(8192L) )
        {
            return false;
        }

        return true;
    }


    @Override
    public String getUnusabilityReasons() {

        String reasonString = getReasonString();

        // Any stored reason string, including an empty one, is returned as is; only null triggers
        // building it from the unusable flag, and the result is stored for later calls.
        if (reasonString != null) {
            return reasonString;
        }

        reasonString = getTPAutoconfReasons(getUnusableFlag());

        setReasonString(reasonString);

        return reasonString;
    }










    public boolean isTapeAlertSupported() {

        return isTapeAlertSupported_;
    }


    public boolean isTapeAlertBooleanInitialized() {
        return isTapeAlertBooleanSet_;
    }


    public String getLastMountTime() {
        return lastMountTime_;
    }


    public Float getFloatTotalMountTime() {
        return totalMountTime_;
    }


    public String getLastCleaningTime() {
        return lastCleaningTime_;
    }


    public String getDriveCleaningComment() {
        return driveCleaningComment_;
    }

    /**
     * Method to get the scsi protection for a drive
     *
     */
    public String getSCSIProtection() {
        return m_scsiProtection;
    }

    /**
     * Method to set the scsi protection for a drive
     *
     */
    public void setSCSIProtection(String protection) {
        m_scsiProtection = protection;
    }


    @Override
    public boolean equals(Object info) {
            // Two drives are equal when device names match and HostnameValidator treats the two
            // host names as the same host.
            if(info!=null && info instanceof DriveInfo )
            {
                if(getDeviceName().equals(((DriveInfo)info).getDeviceName()) &&
                    HostnameValidator.isSameHost(getDeviceHostname(),
                    ((DriveInfo)info).getDeviceHostname()) )
                    return true;
                else
                    return false;
            }
            else
                return false;
    }


    @Override
    public int hashCode() {
        // Hashes the concatenated device name and host name text.
        return (getDeviceName()+getDeviceHostname()).hashCode();
    }


    @Override
    public String toString() {
        return toString(false);
    }


    /**
     * The short form adds only the ascii name and drive index to the superclass text; the long
     * form also lists ACS, cleaning, path, mount and SCSI address fields, and calls getACSOptions,
     * which may log a parse error.
     */
    @Override
    public String toString(boolean longVersion) {

        StringBuilder s = new StringBuilder(400);
        String indentString = "\t\t";
        String newlineIndent = "\n"+indentString;

        String superS = super.toString(longVersion, indentString);


        if (!longVersion) {
            s.append(superS);
            s.append(newlineIndent).append("driveAsciiName_ = ").append(driveAsciiName_);
            s.append(newlineIndent).append("driveIndex_ = ").append(driveIndex_);
            return s.toString();
        }


        s.append(superS);
        s.append(newlineIndent).append("driveIndex_ = ").append(driveIndex_);
        s.append(newlineIndent).append("driveAsciiName_ = ").append(driveAsciiName_);
        s.append(newlineIndent).append("ACS = ").append(acsACS_);
        s.append(newlineIndent).append("ACS LSM = ").append(acsLSM_);
        s.append(newlineIndent).append("ACS Panel = ").append(acsPanel_);
        s.append(newlineIndent).append("ACS Drive = ").append(acsDrive_);
        ACSOptions acsOptions = getACSOptions();
        if( acsOptions != null ) {
            s.append(newlineIndent).append("ACS Drive options = ").append(acsOptions);
        }
        s.append(newlineIndent).append("cleaningFrequency_ = ").append(cleaningFrequency_);
        s.append(newlineIndent).append("status_ = ").append(status_);
        s.append(newlineIndent).append("drivePath_ = ").append(drivePath_);
        s.append(newlineIndent).append("altDriveName_ = ").append(altDriveName_);
        s.append(newlineIndent).append("vhDriveName_ = ").append(vhDriveName_);
        s.append(newlineIndent).append("comment_ = ").append(comment_);

        s.append(newlineIndent).append("isTapeAlertSupported_ = ").append(isTapeAlertSupported_);
        s.append(newlineIndent).append("lastMountTime_ = ").append(lastMountTime_);
        s.append(newlineIndent).append("totalMountTime_ = ").append(totalMountTime_);
        s.append(newlineIndent).append("lastCleaningTime_ = ").append(lastCleaningTime_);
        s.append(newlineIndent).append("driveCleaningComment_ = ").append(driveCleaningComment_);

        s.append(newlineIndent).append("port = ").append(port_);
        s.append(newlineIndent).append("bus= ").append(bus_);
        s.append(newlineIndent).append("target= ").append(target_);
        s.append(newlineIndent).append("lun= ").append(lun_);


        return s.toString();
    }


    /**
     * True if this path or any added path is configured; isAllDrivesConfigured below instead
     * requires this path and every added path to be configured.
     */
    public boolean isDriveConfigured()
    {
        if(isConfigured())
            return true;

        DriveInfo[] drives = getDriveInfoList();

        for( int i = 0 ; i < drives.length ; i++)
        {
            if(drives[i].isConfigured())
                return true;
        }

        return false;
    }

    public boolean isAllDrivesConfigured()
    {
        if(!isConfigured()) return false;

        DriveInfo[] drives = getDriveInfoList();

        for( int i = 0 ; i < drives.length ; i++)
        {
            if(!drives[i].isConfigured())
                return false;
        }

        return true;
    }

    /* DriveInfo Flyweights */
    Vector<DriveInfo> driveInfoVector_ = new Vector<DriveInfo>(10) ;

    /**
     * No check for duplicates or for this object itself is made, so the same record can be listed
     * more than once.
     */
    public void addDriveInfo(final DriveInfo driveInfo)
    {
        driveInfoVector_.add(driveInfo);
    }

    /**
     * Returns a new array each call, so changing the array does not change the stored list; with
     * no added paths the array is empty, never null.
     */
    public DriveInfo[] getDriveInfoList()
    {
        DriveInfo drives[] = null;
        if( driveInfoVector_.size() >0 )
        {
            drives = new DriveInfo[driveInfoVector_.size() ];
            driveInfoVector_.copyInto( drives );
        }
        else
            drives = new DriveInfo[0];

        return( drives );
    }


    public Collection getAllDriveInfo(boolean uniqueHost) {
        // Starts with this object and adds each listed path whose host is not the same host as one
        // already kept; because this object is always in the result, the inner loop runs at least
        // once and dInfo is set before it is added.
        Vector uniqHostVector = new Vector();
        uniqHostVector.add(this);
        DriveInfo dInfo = null;

        for( int j = 0; j < driveInfoVector_.size(); j++ )
        {
            boolean isUniq = true;
            for( int i = 0; i < uniqHostVector.size(); i++ )
            {
                dInfo = (DriveInfo) driveInfoVector_.get(j);
                String hostName =  dInfo.getDeviceHostname();
                String uniqHostName = (
                    (DriveInfo)uniqHostVector.get(i)).
                        getDeviceHostname();
                if(HostnameValidator.isSameHost(hostName, uniqHostName))
                {
                    isUniq = false;
                    break;
                }
            }
            if(isUniq)
                uniqHostVector.add(dInfo);
        }
        return uniqHostVector;
    }



    public int getNumberProperties() {
        return (PROPERTY_COUNT);
    }


    /* GLOBAL DEVICE CACHE */
    @Override
    public String getKey( ) {
    String return_string = null;
    try {
        InetAddress address = InetAddress.getByName(getDeviceHostname());
        return_string = getDeviceName()+address.getHostAddress();
    } catch( Exception e ) {
        }
        return return_string;
    }


    // Various beans property helpers
    public void setDriveTypeOrdinal_(int driveTypeOrdinal_)
    {
        // This setter and setDriveTypeIdentifier_ below change one field each, so the drive type
        // ordinal, identifier and DriveType object can go out of step when set this way.
        this.driveTypeOrdinal_ = driveTypeOrdinal_;
    }


    public void setDriveTypeIdentifier_(String driveTypeIdentifier_)
    {
        this.driveTypeIdentifier_ = driveTypeIdentifier_;
    }


    public void setLastMountTime_(String lastMountTime_)
    {
        this.lastMountTime_ = lastMountTime_;
    }


    public void setTotalMountTime_(Float totalMountTime_)
    {
        this.totalMountTime_ = totalMountTime_;
    }


    public Float getTotalMountTimeSec_()
    {
        return this.totalMountTimeSec_;
    }


    public void setTotalMountTimeSec_(Float totalMountTimeSec_)
    {
        this.totalMountTimeSec_ = totalMountTimeSec_;
    }


    public void setLastCleaningTime_(String lastCleaningTime_)
    {
        this.lastCleaningTime_ = lastCleaningTime_;
    }


    public void setDriveCleaningComment_(String driveCleaningComment_)
    {
        this.driveCleaningComment_ = driveCleaningComment_;
    }


    public void setAltDriveName_(String altDriveName_)
    {
        this.altDriveName_ = altDriveName_;
    }


    public void setVhDriveName_(String vhDriveName_)
    {
        this.vhDriveName_ = vhDriveName_;
    }


    public void setDriveIndex_(String driveIndex_)
    {
        this.driveIndex_ = driveIndex_;
    }


    public void setDisplayHostname_(String displayHostname_)
    {
        this.displayHostname_ = displayHostname_;
    }


    public void setActiveHostName_(String activeHostName_)
    {
        this.activeHostName_ = activeHostName_;
    }


    public void setStatus_(String status_)
    {
        this.status_ = status_;
    }


    public void setPathStatus_(int pathStatus_)
    {
        this.pathStatus_ = pathStatus_;
    }


    public void setDrivePath(String drivePath_)
    {
        this.drivePath_ = drivePath_;
    }


    public void setComment(String comment_)
    {
        this.comment_ = comment_;
    }


    public void setDriveInfoInquiryString(String driveInfoInquiryString_)
    {
        this.driveInfoInquiryString_ = driveInfoInquiryString_;
    }


    public void setTapeAlertSupported(boolean isTapeAlertSupported_)
    {
        this.isTapeAlertSupported_ = isTapeAlertSupported_;
    }


    public void setTapeAlertBooleanSet(boolean isTapeAlertBooleanSet_)
    {
        this.isTapeAlertBooleanSet_ = isTapeAlertBooleanSet_;
    }

    public void setCleaningFrequency(String cleaningFrequency_)
    {
        this.cleaningFrequency_ = cleaningFrequency_;
    }


    public DriveType getDriveType()
    {
        return driveType_;
    }

}

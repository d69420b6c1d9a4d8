package vrts.nbu.admin.icache.misc.dto;

import java.util.Date;
import java.util.Iterator;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.VMConstants;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 *  This class represents info for a scan device (drive status).
 */
public final class DriveStatusInfo extends BaseInfo
	implements FrameworkConstants, LocalizedConstants, VMConstants {

	/**
	 * Internal status codes, not the driveStatus input codes; for example input 1 becomes UP (3).
	 * isMixedControl and isAllDown compare against these.
	 */
	private final int DOWN     = 0;
	private final int ACTIVE   = 1;
	private final int SCSI     = 2;
	private final int UP       = 3;
	private final int DISABLED = 4;
	private final int MIXED    = 5;
	private int dStatus_ = UP;
	/**
	 * Set from the control code in the constructor and read across the collection by isAllOPR and
	 * isAllAVR.
	 */
	private boolean isOPR = false;
	private boolean isAVR = false;
	
	private String driveName_;

	private String driveIndex_;

	private String drivePath_;

	private String port_;

	private String bus_;

	private String target_;

	private String lun_;

	private String type_;

	private String control_;

	private String user_;

	private String label_;

	private String rvsn_;

	private String evsn_;

	private String ready_;

	private String writeEnabled_;;

	private String requestID_;

    // Comment of the drive assigned (if any)
    private String comment_;

	// Multi-host assigned ScanHost.
	private String mhAssignHost_;

	private String displayControl_;

	private String displayComment_;

	private String ndmpHostname_;

    /** This is a caching attribute for getDisplayHostname(). */
 	private String displayHostname_=null;

	private String lastCleaningTime_;

	private String mountTime_;

	String scanHost_;

	private boolean localControl_;

	private String unixDate_cleaningDate_;

	private String cleaningDate_;

	private String robotType_;

	private String robotNumber_;

	private boolean multihosted_;

	private String controlHostname_;

	private boolean isControlUp =true;

	/* occupyIndex */
	private String occupyIndex_ ="";

	/**
	 * Backing DriveInfo, if available. When set, several getters
	 * return its values instead of the fields of DriveStatusInfo.
	 */
	protected DriveInfo driveInfo_ = null;

	/**
	 * Holds one entry per path or host of the same drive. getDisplayControl, getDisplayHostname
	 * and the predicates below aggregate over it.
	 */
	private java.util.Collection<DriveStatusInfo> collection = new java.util.HashSet<DriveStatusInfo>();

    // flags associated with the drive in the current view of a scan host.
    private int flags_;

    private String lastMountTime_;

    private String clusterName_;

   	/**
   	 * Only the full constructor sets this. Objects from the other two constructors return the
   	 * retrieving placeholder from the display getters.
   	 */
   	boolean hasRetrieved = false;

	/**
	 * Constructor to populate default values.
	 */
	public DriveStatusInfo(String controlHostname,
				String  driveName,
				int robotNumber)
	{
		// hasRetrieved stays false, so display getters return the placeholder, and type_ stays
		// null.
		controlHostname_ = controlHostname;
		driveName_ = driveName;
		robotNumber_ = String.valueOf(robotNumber);
	}

	public DriveStatusInfo(String hostName, String driveName, String drivePath,
			String port, String bus, String target, String lun, String ndmpHost, int driveIndex) {
		controlHostname_ = hostName;
		driveName_ = driveName;
		driveIndex_ = new Integer(driveIndex).toString();


		drivePath_ = drivePath;
		port_      = port;
		bus_      = bus;
		target_ = target;
		lun_ = lun;
		ndmpHostname_ = ndmpHost;
	}

	/**
	 * Constructor called to populate real values.
	 * This uses Raw data from command line / CORBA interface.
	 * Represent one physical drive from one scan host.
	 **/
	public DriveStatusInfo(String hostName,
				String  driveName,
				int    type,
				int    robotType,
				String drivePath,
				int    port,
				int    bus,
				int    target,
				int    lun,
				String  mhAssignHost,
				boolean isReady,
				boolean isWriteEnabled,
				int     driveStatus,
				boolean   localControl,
				String  rvsn,
				String  evsn,
				String  ndmpHostname,
				int     driveIndex,
				String  comment,
				String scanHost,
				int robotNumber,
				String user,
				long   lastCleaningTime,
				long   mountTime,
				long   lastMountTime,
				String clusterName,
				int    flags,
				String requestID,
				int    driveControl,
				boolean isControlUp,
				int occupyIndex)
	{

	   debugHeader_ = "DriveStatusInfo-> ";

	   control_ = "";

	   unixDate_cleaningDate_ = "";

	   hasRetrieved = true;

	   controlHostname_ = hostName;

	   // toEmpty turns -1 into "", so a missing index can also leave the name fallback below
	   // empty.
	   driveIndex_ = toEmpty(Integer.toString(driveIndex));
	   
	   occupyIndex_ = toEmpty(Integer.toString(occupyIndex));

	   driveName_ = dashToEmptyString(nullToNull(driveName));

	   // Use a reasonable name
	   if ( driveName_ == null || driveName_.isEmpty()) {
		   // Both the name and the index can be empty, in which case the name stays "".
		   driveName_ = driveIndex_;
	   }

	   //drive type
	   if (type >= 0)
	        type_ = vrts.shared.admin.DriveTypeProvider.getDriveType(type).getCommandIdentifier();
	   else
	   	type_ = "";

	   //robot type
	   if (robotType >= 0)
	   		robotType_ = vrts.shared.admin.RobotTypeProvider.getDisplayName(robotType);
	   else
	   		robotType_ ="";

	   // special cases drive path
	   if (drivePath.startsWith("{")) {
	   	drivePath_ = "";
	   } else {
	   	drivePath_ = chopNTPath(drivePath);

	   }

	   port_      = toEmpty(Integer.toString(port));
	   bus_       = toEmpty(Integer.toString(bus));
	   target_    = toEmpty(Integer.toString(target));
	   lun_ = toEmpty(Integer.toString(lun));


	 mhAssignHost_= dashToEmptyString(mhAssignHost);
	   ready_ = isReady ? LB_Yes : LB_No;
	   // Write-enabled is only meaningful when the drive is ready; otherwise it is left blank.
	   writeEnabled_ = isReady ? ( isWriteEnabled ? LB_Yes : LB_No ) : "";

	   localControl_ = localControl;

	   this.isControlUp = isControlUp;

	   flags_ = flags;

	   // With this flag set, the control host is shown as the assigned host.
	   if (getBoolean(flags_, 33554432)) {
	   	mhAssignHost_ = dashToEmptyString(controlHostname_);
	   }

	   // Set the initial value of dStatus_ on SCSI conflict.
	   if (getBoolean(flags_, 65536))
	   	dStatus_ = SCSI;

	   // Input codes 1 to 4 map to the internal constants: 1 to UP, 2 to DOWN, 3 to MIXED and 4 to
	   // DISABLED. Any other code leaves dStatus_ as it was, so a SCSI status set from the flags
	   // above survives only then.
	   switch(driveStatus) {
	   case 1:
	      dStatus_ = UP;
	   break;

	   case 2:
	   	  dStatus_ = DOWN;
	   break;

	   case 3:
	   	  dStatus_ = MIXED;
	   break;

	   case 4:
	      dStatus_ = DISABLED;
	   	  control_ = ST_NO_SCAN;
	   break;

	   default:
	   break;
	   }


	   // This switch runs after the status switch, so control code 6 replaces any status with
	   // ACTIVE. Codes 10 to 13 read robotType_, which must already be set above.
	   switch(driveControl) {
	   case 1:
	   	control_ = ST_DOWN;
	     break;
	   case 2:
	     isOPR = true;
	     control_ = ST_OPR;
	     break;
       case 3:
	     isAVR = true;
	     control_ = ST_AVR;
	     break;
	   case 4:
	   	 control_ = "<" + ST_Mixed + ">";
	   	break;
	   case 5:
	   	 control_ = ST_RESTART;
	   	break;

	   case 6:
	     control_ = ST_ACTIVE;
	     dStatus_ = ACTIVE;
	     isAVR = true;
	     break;
	   case 7:
	     control_ = ST_SCAN;
	     isAVR = true;
	   break;
	   case 8:
	   	 control_ = ST_PEND;
	   	 isAVR = true;
	   	break;
	   case 9:
	     control_ = ST_RESTART;
	     break;
	   case 10:
	     control_ = SharedUtil.format(FMT_DOWN_robottypeArg, getRobotType());
	   	 break;
	   case 11:
	     control_ = SharedUtil.format(FMT_PEND_robottypeArg, getRobotType());
	   	 isAVR = true;
	   	 break;
	   case 12:
	     control_ = SharedUtil.format(FMT_SCAN_robottypeArg, getRobotType());
	   	 isAVR = true;
	     break;
	   case 13:
			control_ = robotType_;
			isAVR = true;
			break;
	   default:
	   }

	   displayControl_ =  control_;

       rvsn_ = dashToEmptyString(nullToNull(rvsn));
       evsn_ = dashToEmptyString(nullToNull(evsn));

	   ndmpHostname_  = dashToEmptyString(ndmpHostname);

	   comment_ = nullToNull(comment);
	   if (comment_ != null) {
	   	// Replace '~' with spaces.
	   	comment_ = dashToEmptyString(comment_).replace('~',' ');
	   }
	   displayComment_    = comment_;
	   scanHost_ = dashToEmptyString(scanHost);
	   robotNumber_ = toEmpty(Integer.toString(robotNumber));

	   user_  = dashToEmptyString(nullToNull(user));
	   requestID_ = dashToEmptyString(requestID);
	   multihosted_ = getBoolean(flags_, 128);
	   
	   /* If this device is considered unlabeled then set the Label value in gui as NO. */
  	   label_ = isReady ? ( getBoolean(flags_, 4) ? LB_No : LB_Yes ) : ""; 

	   // A time converting to zero milliseconds is shown as blank, not as the epoch.
	   lastCleaningTime_ = SharedUtil.getMilliSecsFromCORBATime(lastCleaningTime) == 0 ? "" :
			ResourceTranslator.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(lastCleaningTime)));

    	// Divides by 10,000,000 so parseTime2 receives whole seconds; for example 36,000,000,000
    	// becomes 3600, shown as " 1:00:00". A quotient above Integer.MAX_VALUE makes parseTime2
    	// throw NumberFormatException.
    	mountTime_ =  parseTime2(new Long(mountTime/10000000).toString());

	   lastMountTime_ = SharedUtil.getMilliSecsFromCORBATime(lastMountTime) == 0 ? "" :
			ResourceTranslator.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(lastMountTime)));

	   clusterName_ = dashToEmptyString(clusterName);
    }



  /**
	 * Adds a DriveStatusInfo object to a collection.
	 * @param dsInfo The DriveStatusInfo object to be added.
	 */
	public void addToCollection( DriveStatusInfo dsInfo ) {
	   collection.add(dsInfo);
	}


	/**
	 * Returns the collection of DriveStatusInfo objects.
	 * @return  The collection of DriveStatusInfo objects.
	 */
	public java.util.Collection<DriveStatusInfo> getCollection() {
		return collection;
	}

	/* Sets drive info into current DriveStatusInfo. */
	public void setDriveInfo(DriveInfo driveInfo)
	{
	   driveInfo_ = driveInfo;
	}

	/* Gets drive info from current DriveStatusInfo. Can be null. */
	public DriveInfo getDriveInfo()
	{
             return driveInfo_;
	}



	/** Tells Whether two DriveStatusInfo objects are logically equivalent or not.
	 * This is used for test the driver status change in one host to update the
	 * multipathing tree */
	public boolean equals(DriveInfo dInfo) {
	   if(dInfo == null) return false;

	   // Name is REQUIRED for mpaths to work properly in all kinds of cases.
	   if( ! dInfo.getDriveName().equals(getDriveName())) return false;

	   // deviceHostname attribute is a good test to sort the dInfo obj.
	   if (! HostnameValidator.isSameHost(controlHostname_, dInfo.getDeviceHostname())) {
	    return false;
	   }


	   // NDMP hostname is a good test to sort the dInfo obj.
	   if(!dInfo.getNDMPHostname().equals(getNDMPHostname())) return false;

	   // If this drive has valid DrivePath, only test on DrivePath.
	   if (!getDrivePath().equals("")) {
	   	if(!dInfo.getDrivePath().equals(getDrivePath())) return false;

	   } else {
	   	// This drive does not have DrivePath, test on port, bus, target, and lun.
	   	if(!toEmpty(String.valueOf(dInfo.getPort())).equals(getPort())) return false;
	   	if(!toEmpty(String.valueOf(dInfo.getBus())).equals(getBus())) return false;
	   	if(!toEmpty(String.valueOf(dInfo.getTarget())).equals(getTarget())) return false;
	   	if(!toEmpty(String.valueOf(dInfo.getLun())).equals(getLun())) return false;
	   }

	   return true;
	}

	/**
	  * Determines if the param drive info is the same drive info as this drive info.
	  * Drive info will be from different host node.
	  * Determine based on drive name.
	  */
	  public boolean isSameDrive(DriveStatusInfo other) {
	  	if (other == null) return false;

	  	// drive name the same
	  	if ( !other.getDriveName().equals(getDriveName())) return false;

	  	return true;
	  }

	/**
	 * Returns control host name.
	 */
	public String getControlHostname() {
	   return controlHostname_;
	}

	/**
	 * Translate (boolean) to Yes or No.
	 */
	private String getYesNo(int flag, int bit) {
	return getBoolean(flag, bit) ? LB_Yes : LB_No;
	}

	/**
	 * Translate bit 0 or 1 to T/F.
	 */
	private boolean getBoolean(int flag, int bit) {
	// All bits of the mask must be set; for the single-bit masks used here this is the same as
	// testing that one bit.
	return (flag & bit) == bit;
	}

	/** Formats a number of seconds as "[days] h:mm:ss". */
	public static String parseTime2(String t) {
		int time = 0;
		if (t != null) time = (Integer.valueOf(t)).intValue();
		if (time == 0)
			return "";

		int sec = time%60;
		int min = (time/60)%60;
		int hour = (time/60/60)%24;
		int day  =  (time/60/60/24);

		return (( day > 0) ? String.valueOf(day) : "") + " " +
			String.valueOf(hour)  + ":" +
			(min < 10 ? String.valueOf("0") : "") +  String.valueOf(min)  + ":" +
			(sec < 10 ? String.valueOf("0") : "") +  String.valueOf(sec);
	}

	/**
	 * Returns drive index.
	 */
	public int getDriveIndex() {
	// Requires a numeric index. The first constructor leaves driveIndex_ null and toEmpty turns -1
	// into "", and either makes parsing throw NumberFormatException.
	return new Integer(driveIndex_).intValue();
	}

	/**
	 * Returns drive index in String form.
	 */
	public String getDriveIndexString() {
		return driveIndex_;
	}

	/**
	 * Returns device driver name.
	 * This can be an empty string.
	 */
	public String getDriveName() {
		return driveName_;
	}
	
	public String getOccupyIndex() {
		return occupyIndex_;
	}

	/**
	 * Returns drive type. e.g., "HCART"
	 */
	public String getDriveType() {
		// The placeholder is returned before type_ is read, so an unset type_ is never
		// upper-cased.
		if ( !hasRetrieved ) {
			return "<" + ST_Retrieving_Status + ">";
		}
		return type_.toUpperCase();
	}

	/**
	 * Returns control status of the drive.
	 */
	public String getControl() {
		if ( !hasRetrieved ) {
			return "<" + ST_Retrieving_Status + ">";
		}
		return control_;
	}

	public void setControl(String control) {
	   control_ = control;
	}

	/**
	 * Returns drive status as an INT value
	 */
	public int getStatus() {
	   return dStatus_;
	}

	/**
	 * This is for the control display in the table.
	 *
	 */

	public String getDisplayControl() {
	   // Checks run in priority order, so a drive that needs a restart shows as restart even if it
	   // is also down. The empty collection is handled first because the all-style predicates
	   // return true on an empty collection.
	   if ( !hasRetrieved ) {
	   	return "<" + ST_Retrieving_Status + ">";
	   }

	   // Default assumption for the collection is MIXED.
	   displayControl_ = "<" + ST_Mixed + ">";

	   if (getCollection().isEmpty()) {
	   	displayControl_ = getControl();
	   } else if (allNeedRestart()) {
	   	displayControl_ = ST_RESTART;
	   } else if (isAllDown() || isMissingDrive()) {
	   	displayControl_ = ST_DOWN;
	   	// Bit 16 is ROBOTIC_DRIVE (see flagsToString); with it set, the robot type is worked into
	   	// the text.
	   	if (getBoolean(flags_, 16)) {
	   		displayControl_ = SharedUtil.format(FMT_DOWN_robottypeArg, getRobotType());
	   	}
	   } else if (isAllOPR()) {
	   	displayControl_ = ST_OPR;
	   } else if (isAllAVR()){
	   	if (isActive()) {
	   		displayControl_ = ST_ACTIVE;
	   	} else {
	   		if (hasSCSIConflict()) {
	   			displayControl_=ST_PEND;
	   			if (getBoolean(flags_, 16)) {
	   				displayControl_ = SharedUtil.format(FMT_PEND_robottypeArg, getRobotType());
	   			}
	   		} else if (hasLocalControl()){
	   			displayControl_ = ST_SCAN;
	   			if (getBoolean(flags_, 16)) {
	   				displayControl_ = SharedUtil.format(FMT_SCAN_robottypeArg, getRobotType());
	   			}
	   		} else if (getBoolean(flags_, 16)) {
	   			displayControl_ = robotType_;
	   		} else {
	   			displayControl_ = ST_AVR;
	   		}
	   	}
	   }

	   // Every call recomputes and overwrites displayControl_, so the value stored by the
	   // constructor only lasts until the first call.
	   displayControl_ = displayControl_.toUpperCase();
	   return displayControl_;
	}

	/** This is for the description display in the table... */
	public String getDisplayComment() {
		if ( ! hasRetrieved ) {
			return "<" + ST_Retrieving_Status + ">";
		}

		displayComment_ = comment_;

		return displayComment_;
	}

	public String getUser() {
	   return user_;
	}

	public String getLabel() {
	   return label_;
	}

	public String getRvsn() {
	   return rvsn_;
	}

	public String getEvsn() {
	   return evsn_;
	}

	public String getReady() {
	   return ready_;
	}

	public String getWriteEnabled() {
		if ( !hasRetrieved ) {
		  return "<" + ST_Retrieving_Status + ">";
		}
	   return writeEnabled_;
	}

	public String getRequestID() {
	   return requestID_;
	}

	public String getComment() {
		if ( !hasRetrieved ) {
		  return "<" + ST_Retrieving_Status + ">";
	   }
		return comment_;
	}

	/** Returns the multihost assigned ScanHost. */
	public String getMHAssignHost() {
		if ( !hasRetrieved ) {
		  return "<" + ST_Retrieving_Status + ">";
		}
		return mhAssignHost_;
	}

	public boolean isOptical() {
		return vrts.shared.admin.DriveTypeProvider.isOptical(type_);
	}

	public boolean isControlUp()
	{
	   return isControlUp;
	}

	public String getScanHost() {
		return scanHost_;
	}

	public String getCleaningDate() {

		// Computed once and cached. The full constructor sets the unix date to "", so it falls
		// back to the formatted last cleaning time.
		if ( cleaningDate_ == null ) {
			if ( unixDate_cleaningDate_ != null && unixDate_cleaningDate_.length() > 0) {
				cleaningDate_ = parseDate(unixDate_cleaningDate_);
			} else {
				cleaningDate_=lastCleaningTime_;
			}
		}
		return cleaningDate_;
	}

	public String getLastCleaningTime() {
	   return lastCleaningTime_;
	}

   /* Returns the cleaning comment of the DriveInfo, or an empty string. */
   public String getCleaningComment() {
		if ( driveInfo_ != null ) {
			return driveInfo_.getDriveCleaningComment();
		  } else {
			return "";
		}
	}

	public String getMountTime() {
	    return mountTime_;
 	}

	public String getLastMountTime() {
        return lastMountTime_;
	}

	public String getClusterName() {
		return clusterName_;
	}


    /**
	 * Returns hostname or ST_multiple
	 */
	public String getDisplayHostname() {

		// The first result is cached, so entries added to the collection afterwards do not change
		// it. A null control hostname throws NullPointerException.
		if(displayHostname_!=null) return displayHostname_;

		Iterator<DriveStatusInfo> ite = getCollection().iterator();

		DriveStatusInfo dsInfo=null;

		String hostname = getControlHostname();

		while (ite.hasNext()) {

			dsInfo = ite.next();

			if (!hostname.equals(dsInfo.getControlHostname())) {
				displayHostname_ = ST_multiple;
				return ST_multiple;
			}
		}
		displayHostname_=hostname;
		return hostname;
	}

    public String getDisplayName() {
		String displayName=driveName_;
 		if(SharedUtil.isBlank(driveName_)) {
			if ( driveInfo_ != null ) {
				displayName = driveInfo_.getDriveName();
			} else {
				// For example index "3" and type "hcart" give "3-hcart". The type keeps its stored
				// case; only getDriveType upper-cases it.
				displayName = driveIndex_ + "-" + type_;
			}
		}
		return displayName;
	}

	/**
	 * Returns Drive path.
	 */
	public String getDrivePath() {
		if (drivePath_ != null) {
			return drivePath_;
		} else if (driveInfo_ != null) {
			return driveInfo_.getDrivePath();
		} else {
			return null;
		}

	}

	/**
	 * Returns Port number.
	 */
	public String getPort() {
		if (port_ != null) {
			return port_;
		} else if (driveInfo_ != null) {
			return toEmpty(String.valueOf(driveInfo_.getPort()));
		} else {
			return null;
		}

	}

	/**
	 * Returns Bus number
	 */
	public String getBus() {
		if (bus_ != null) {
			return bus_;
		} else if (driveInfo_ != null) {
			return toEmpty(String.valueOf(driveInfo_.getBus()));
		} else {
			return null;
		}
	}

	/**
	 * Returns Target on host.
	 */
	public String getTarget() {
		if (target_ != null) {
			return target_;
		} else if (driveInfo_ != null) {
			return toEmpty(String.valueOf(driveInfo_.getTarget()));
		} else {
			return null;
		}
	}

	/**
	 * Returns Lun on host.
	 */
	public String getLun(){
		if (lun_ != null) {
			return lun_;
		} else if (driveInfo_ != null) {
			return toEmpty(String.valueOf(driveInfo_.getLun()));
		} else {
			return null;
		}
	}


	/**
	 * Returns NDMP hostname. Can be empty string.
	 */
	public String getNDMPHostname() {
		if (ndmpHostname_ != null) {
		   return ndmpHostname_;
		} else if (driveInfo_ != null) {
			return toEmpty(driveInfo_.getNDMPHostname());
		} else {
			return null;
		}
	}

  public boolean isMultiPath() {
	   Iterator<DriveStatusInfo> iter = collection.iterator();
	   DriveStatusInfo drive = null;

	   while (iter.hasNext()) {
	      drive = iter.next();
	      // True when any collected entry shares this object's control hostname; an empty
	      // collection gives false.
	      if (getControlHostname().equals(drive.getControlHostname())) {
	     	 return true;
	      }
	   }
  	return false;
  }

  public boolean isMultihosted() {
  	if ( driveInfo_ != null ) {
  		return driveInfo_.isMultihosted();
  	} else {
  		return multihosted_;
  	}
	}


  /* Return robot number assigned to this drive or if not assigned returns best value as string. */
	public String getRobotNumber() {
		if ( driveInfo_ != null ) {
			return driveInfo_.getRobotNumberString();
		} else {
			return robotNumber_;
		}
	}



	/** @return String - the kind of robot this drive is associated with.
	 */
	public String getRobotType() {
		return robotType_;
	}

	/* Whether control host is the current host? */
	public boolean isLocalControl() {
	   return localControl_;
	}

	/** Copies the values of another DriveStatusInfo object into this one
	 *  and adds it to the collection.
	 */
	public void copyFrom(DriveStatusInfo dsInfo) {
		// Reads the source through its getters, so an unretrieved source copies the retrieving
		// placeholder into control, write-enabled, comment and assigned host. flags_, dStatus_ and
		// hasRetrieved are not copied; the display predicates read flags from the collected
		// entries instead.
		addToCollection(dsInfo);
		// With driveInfo set, getRobotNumber, isMultihosted and the path getters defer to it
		// rather than to the copied fields.
		setDriveInfo(dsInfo.getDriveInfo());

		control_    = dsInfo.getControl();
		user_       = dsInfo.getUser();
		label_ = dsInfo.getLabel();
		rvsn_       = dsInfo.getRvsn();
		evsn_       = dsInfo.getEvsn();
		ready_      = dsInfo.getReady();
		writeEnabled_ = dsInfo.getWriteEnabled();
		requestID_  = dsInfo.getRequestID();
		comment_    = dsInfo.getComment();
		mhAssignHost_ = dsInfo.getMHAssignHost();
		scanHost_   = dsInfo.getScanHost();
		localControl_ = dsInfo.isLocalControl();
		cleaningDate_ = dsInfo.getCleaningDate();
		robotType_ = dsInfo.getRobotType();
		robotNumber_    = dsInfo.getRobotNumber();
		multihosted_= dsInfo.isMultihosted();
		controlHostname_ = dsInfo.getControlHostname();
		isControlUp = dsInfo.isControlUp();
	}

	public String flagsToString() {
	   StringBuffer buf = new StringBuffer(300);
	   buf.append(Integer.toString(flags_));
	   buf.append("  ");
	   buf.append(Integer.toBinaryString(flags_));
	   buf.append("\n\t ASSIGNED: ");
	   buf.append(getYesNo(flags_, 1));
	   buf.append("\n\t DRIVE_READY: ");
	   buf.append(getYesNo(flags_, 2));
	   buf.append("\n\t UNLABELLED: ");
	   buf.append(getYesNo(flags_, 4));
	   buf.append("\n\t WRITEENABLED: ");
	   buf.append(getYesNo(flags_, 8));
	   buf.append("\n\t ROBOTIC_DRIVE: ");
	   buf.append(getYesNo(flags_, 16));
	   buf.append("\n\t SKIP_SCAN_CYCLE: ");
	   buf.append(getYesNo(flags_, 32));
	   buf.append("\n\t SCAN_ACTIVE: ");
	   buf.append(getYesNo(flags_, 64));
	   buf.append("\n\t MULTIHOST_DRIVE: ");
	   buf.append(getYesNo(flags_, 128));
	   buf.append("\n\t LOCAL_CONTROL: ");
	   buf.append(getYesNo(flags_, 256));
	   buf.append("\n\t TAPE_ALERT_DISABLED: ");
	   buf.append(getYesNo(flags_, 512));
	   buf.append("\n\t WAITING_FOR_UNLOAD: ");
	   buf.append(getYesNo(flags_, 1024));
	   buf.append("\n\t DA_RESERVED: ");
	   buf.append(getYesNo(flags_, 2048));
	   buf.append("\n\t DA_RSVD_FOR_THIS_HOST: ");
	   buf.append(getYesNo(flags_, 4096));
	   buf.append("\n\t LAST_DA_CALL_FAILED: ");
	   buf.append(getYesNo(flags_, 8192));
	   return buf.toString();
	}

	/**
	 * Returns a string representation of this object; useful for testing and debugging.
	 */

	 public String toString() {
		return toString(false);
	}

	/**
	 * This is used for debugging.
	 * @param long_version Whether the request is for the entire object.
	 */

	 public String toString(boolean long_version) {
		StringBuffer buf = new StringBuffer(200);
		if (long_version) {
			buf.append("  DriveIndex=");
			buf.append(driveIndex_);
			buf.append("\n");
			buf.append("   DriveName=");
			buf.append(driveName_);
			buf.append("\n");
			buf.append("   ControlHostname=");
			buf.append(controlHostname_);
			buf.append("\n");
			buf.append("   Type=");
			buf.append(type_);
			buf.append("\n");
			buf.append("   Control=");
			buf.append(control_);
			buf.append("\n");
			buf.append("   User=");
			buf.append(user_);
			buf.append("\n");
			buf.append("   Label=");
			buf.append(label_);
			buf.append("\n");
			buf.append("   RVSN=");
			buf.append(rvsn_);
			buf.append("\n");
			buf.append("   EVSN=");
			buf.append(evsn_);
			buf.append("\n");
			buf.append("   Ready=");
			buf.append(ready_);
			buf.append("\n");
			buf.append("   WrEnb=");
			buf.append(writeEnabled_);
			buf.append("\n");
			buf.append("   ReqID=");
			buf.append(requestID_);
			buf.append("\n");
			buf.append("   flags=");
			buf.append(Integer.toString(flags_));
			buf.append("\n");

			buf.append("   Robot#="); buf.append(robotNumber_); buf.append("\n");
			buf.append("   RobotType="); buf.append(robotType_); buf.append("\n");
			buf.append("   LocalControl="); buf.append(localControl_); buf.append("\n");
			buf.append("   ScanHost="); buf.append(scanHost_); buf.append("\n");
			buf.append("   MHAssignHost=");
			buf.append(mhAssignHost_);
			buf.append("\n");
			buf.append("   Comment=");
			buf.append(comment_);
		} else {
			buf.append(" DriveIndex=");
			buf.append(driveIndex_);
			buf.append("   DriveName=");
			buf.append(driveName_);
			buf.append("   ControlHostname=");
			buf.append(controlHostname_);
			buf.append("   Type=");
			buf.append(type_);
			buf.append("   Control=");
			buf.append(control_);
		}
		return buf.toString();
	}

	/**
    * This returns the key of this object: robot number followed by drive name.
    */

 	public String getKey() {
 	   return getRobotNumber() + getDriveName() ;
	}

	/**
	 * Maps null, "-1" and "-" to "", so unset numeric fields display blank.
	 */
	private String toEmpty(String s) {
		if (s == null || s.equals("-1") || s.equals("-")) {
			return "";
		} else {
			return s;
		}
	}

	private String chopNTPath(String drivePath) {
		String backslash = "\\";
		String NTPath = backslash+backslash+"."+backslash;

		// Strips the "\\.\" device prefix, so "\\.\Tape0" becomes "Tape0". The prefix length never
		// exceeds the path length once startsWith matches.
		if (drivePath.startsWith(NTPath)){
			try {
				int index = NTPath.length();
				return drivePath.substring(index);
			} catch (Exception e) {
				return drivePath;
			}
		} else
			return drivePath;
	}

	/**
	 * Checks to see if all the drive has control need restarting.
	 * @return	true	if "Need Restart" returned.
	 */
	private boolean allNeedRestart() {
		boolean allNeedRestart = true;
		// Every entry must carry this bit. An empty collection returns true, which is why
		// getDisplayControl tests emptiness first.
		for (DriveStatusInfo dsInfo : getCollection()) {
			if (!getBoolean(dsInfo.flags_,
			                1073741824)) {
				allNeedRestart = false;
				break;
			}
		}
		return allNeedRestart;
	}

	public boolean isAllDown() {
		boolean isAllDown = true;
		for (DriveStatusInfo dsInfo : getCollection()) {
			if ( dsInfo.getStatus() != DOWN) {
				isAllDown = false;
				break;
			}
		}
		return isAllDown;
	}

	private boolean isMissingDrive() {
		boolean isMissingDrive = false;
		// A single entry with this bit is enough to show the drive as down.
		for (DriveStatusInfo dsInfo : getCollection()) {
			if ( getBoolean(dsInfo.flags_,
			                1048576)) {
				isMissingDrive = true;
				break;
			}
		}
		return isMissingDrive;
	}

	private boolean isAllOPR() {
		boolean isAllOPR = true;
		for (DriveStatusInfo dsInfo : getCollection()) {
			if (! dsInfo.isOPR ) {
				isAllOPR = false;
				break;
			}
		}
		return isAllOPR;
	}

	private boolean isAllAVR() {
		boolean isAllAVR = true;
		for (DriveStatusInfo dsInfo : getCollection()) {
			if (! dsInfo.isAVR ) {
				isAllAVR = false;
				break;
			}
		}
		return isAllAVR;
	}


	/**
	 * Checks to see if this drive has active scan.
	 * @return	true	if any drive path still has scan active.
	 */
	public boolean isActive() {
		// Tests the same bit that makes the constructor show the control host as the assigned
		// host.
		boolean isActive = false;
		for (DriveStatusInfo dsInfo : getCollection()) {
			if (getBoolean(dsInfo.flags_,
			               33554432)) {
				isActive = true;
				break;
			}
		}
		return isActive;
	}

	/**
	 * Checks to see if this drive has Mixed status for either control or drive.
	 * @return	true	if at least one drive path returns different state.
	 */
	public boolean isMixedControl() {
		// The first entry sets the baseline. SCSI, DISABLED and MIXED entries never count as a
		// difference, and an empty or single-entry collection gives false.
		boolean first = true;
		int dstatus = UP;
		for (DriveStatusInfo dsInfo : getCollection()) {
			if ( first ) {
				dstatus = dsInfo.getStatus();
				first = false;
				continue;
			}

			switch (dsInfo.getStatus()) {
			case DOWN:
				if ( DOWN != dstatus) return true;
				break;
			case ACTIVE:
				if ( ACTIVE != dstatus) return true;
				break;
			case SCSI:
				break;
			case UP:
				if ( UP != dstatus) return true;
				break;
			case DISABLED:
				break;
			default:
			}
		}
		return false;
	}
	private boolean hasSCSIConflict() {
		boolean hasSCSIConflict = false;
		for (DriveStatusInfo dsInfo : getCollection()) {
			// SCSI Conflict flag.
			if ( getBoolean(dsInfo.flags_, 65536) ) {
				hasSCSIConflict = true;
				break;
			}
		}
		return hasSCSIConflict;
	}

	private boolean hasLocalControl() {
		boolean hasLocalControl = false;
		for (DriveStatusInfo dsInfo : getCollection()) {
			if ( getBoolean(dsInfo.flags_,
			                256) ) {
				hasLocalControl = true;
				break;
			}
		}
		return hasLocalControl;
	}


}

/*
 * Wraps one drive's configuration record, its status record and a table of sharing-host status
 * rows, and serves them through integer property keys so a generic details view can read them.
 * getPropertyValue maps each key to a field of the drive or status record. It substitutes
 * ST_multiple for per-host values when the drive is multihosted and turns unset SCSI coordinates
 * into empty strings. Of the displayed data, only the sharing-host status can be replaced after
 * construction, through setPropertyValue with key 38 or through setSharingHostsStatus. The
 * is-methods classify the drive's robot type for grouping, and toString gives a short or verbose
 * dump for debugging.
 */
package vrts.nbu.admin.dmtr2;

import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.admin.DeviceMonitorConstants;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.ConfigInfoInf;
import vrts.shared.utilities.framework.ConfigTypeInf;

public class DriveDetailsInfo implements ConfigInfoInf, DeviceMonitorConstants, LocalizedConstants {
	
	/**
	 * Level used by debugPrint(String); errorPrint passes -1 instead.
	 */
	private final static int DEFAULT_DEBUG_LEVEL = 8;
	private final static String DEBUG_HEADER =  "DMTR2.DriveDetailsInfo-> ";
    private DriveInfo driveInfo_; 
    private DriveStatusInfo driveStatus_;
    private boolean externalInfoLoaded_ = true;	
    /**
     * Rows of per-host status strings, returned as they are for key 38. It may stay null when the
     * drive record is not multihosted.
     */
    private String[][] sharingHostsStatus_;  
    
    private IHostAttrPortal hostAttrDelegate_ = null;

    /**
     * serverPortal is used only to fetch the host attribute delegate. driveInfo must be non-null
     * here, because isMultihosted is called on it.
     */
    public DriveDetailsInfo (ServerPortal serverPortal, DriveInfo driveInfo, DriveStatusInfo driveStatus, String[][] sharingHostsStatus)
    {
        this.driveInfo_ = driveInfo;
        this.driveStatus_ = driveStatus;
        this.sharingHostsStatus_ = sharingHostsStatus;
        
        this.hostAttrDelegate_ = serverPortal.getHostAttrDelegate();

        // A multihosted drive without sharing hosts status gets an empty status.
        if ( driveInfo_.isMultihosted() && sharingHostsStatus_ == null )
        {
            debugPrint("<init>: WARNING - sharingHostsStatus arg is null");
            sharingHostsStatus_ = new String[0][0];
        }
    }

    /**
     * Maps a property key to a fixed debug label. Keys without a case fall through to the error
     * text, so key 14 gives "INVALID_PROPERTY_KEY: 14". It is static, so no instance is needed.
     */
    public static String getDebugNameS(int propertyKey)
    {
        switch ( propertyKey ) 
        {
            case 0  : return "DRIVE_NAME";
            case 1  : return "DEVICE_HOST";
            case 2  : return "WORLD_WIDE_ID";
            case 3  : return "SERIAL_NUMBER";
            case 4  : return "DRIVE_INDEX";
            case 5  : return "DRIVE_PATH";
            case 6  : return "DRIVE_TYPE";
            case 7  : return "DRIVE_COMMENT";
            case 8  : return "INQUIRY_INFO";
            case 9  : return "CLEANING_FREQUENCY";
            case 10 : return "CLEANING_COMMENT";
            case 11 : return "TAPEALERT_ENABLED";
            case 12 : return "SHARED_DRIVE";
            case 13 : return "VOLUME_HEADER_PATH";
            case 18 : return "ROBOT_NUMBER";
            case 19 : return "ROBOT_DRIVE_NUMBER";
            case 20 : return "ROBOT_TYPE";
            case 22 : return "ACS";
            case 23 : return "LSM";
            case 24 : return "ACS_PANEL";
            case 25 : return "ACS_DRIVE";
            case 26 : return "TLM_TLH_VENDOR_DRIVE_NAME";
            case 27 : return "EXTERNAL_MEDIA_ID";
            case 28 : return "RECORDED_MEDIA_ID";
            case 29 : return "ASSIGNED_HOST";
            case 30 : return "REQUEST_ID";
            case 32 : return "LAST_TIME_CLEANED";
            case 35 : return "LABEL";
            case 36 : return "WRITABLE";
            case 38 : return "SHARING_HOSTS_STATUS";
        }
        return "INVALID_PROPERTY_KEY: " + propertyKey;
    }

    /**
     * Instance form used by the error message in setPropertyValue.
     */
    public String getDebugName(int propertyKey)
    {
        return getDebugNameS(propertyKey);
    }

    public DriveInfo getDriveInfo() { return driveInfo_; }

    /**
     * Reads key 0 through getPropertyValue, so it returns null when no drive record is held.
     */
    public String getDriveName() { 
            return (String) getPropertyValue(0); 
    }

    /**
     * Delegates to the device host record; DriveDetailsModel.getHostType calls this.
     */
    public int getHostType()
    {
        return driveInfo_.getDeviceHostInfo().getHostType();
    }

    /**
     *  Returns the value of the given property.
     */
    public Object getPropertyValue(int propertyKey)
    {

        // With no drive record every key gives null. Otherwise a key with no case, such as 21,
        // falls to the default and gives an empty string.
        if ( driveInfo_ == null )
        {
            return null;
        }

        switch ( propertyKey )
        {
            // refer to DeviceMonitorConstants
            case 0:
                return driveInfo_.getDeviceName();
            case 1:
                // For a multihosted drive, keys 1, 4, 5 and 14 to 17 give ST_multiple instead of
                // the single-host value.
                if ( driveInfo_.isMultihosted() )
                {
                    return ST_multiple;
                }
                return driveInfo_.getDeviceHostname();
            case 2:
                return driveInfo_.getWorldWideName();
            case 3:
                return driveInfo_.getSerialNumber();
            case 4:
                if ( driveInfo_.isMultihosted() )
                {
                    return ST_multiple;
                }
                // Boxed so that the Object return type can carry it; key 9 does the same for the
                // cleaning frequency.
                return new Integer(driveInfo_.getDriveIndex());
            case 5:
                if ( driveInfo_.isMultihosted() )
                {
                    return ST_multiple;
                }
                return driveInfo_.getDrivePath();
            case 6:
                return driveInfo_.getDriveTypeIdentifier();
            case 7:
				// Keys 7 and 31 decide on driveStatus_.isMultihosted(), not on the drive record.
				if(driveStatus_.isMultihosted()) {
					return ST_multiple;
				}
				return driveStatus_.getComment();
	    case 8:
		return driveInfo_.getInquiryString();                
            case 9:
                return new Integer(driveInfo_.getCleaningFrequency());
            case 10:
                return driveInfo_.getDriveCleaningComment();                
            case 11:
                // Returns the localized yes or no label, not a Boolean; key 12 returns a Boolean.
                if( driveInfo_.isTapeAlertSupported() )
                    return LB_Yes;
                else 
                    return LB_No;                
            case 12:
                return new Boolean(driveInfo_.isMultihosted());
            case 13:
                return driveInfo_.getVhDriveName();
            case 14:
            {
                if ( driveInfo_.isMultihosted() )
                {
                    return ST_multiple;
                }
                // A value of -1 means the coordinate is unset and gives an empty string. Any other
                // value is turned into decimal text, so a port of 3 gives "3"; keys 15 to 17
                // follow the same rule.
                if ( driveInfo_.getPort() != -1 )
                {
                    return String.valueOf (driveInfo_.getPort());
                }
                return "";
            }
            case 15:
            {
                if ( driveInfo_.isMultihosted() )
                {
                    return ST_multiple;
                }
                if ( driveInfo_.getBus() != -1 )
                {
                    return String.valueOf (driveInfo_.getBus());
                }
                return "";
            }
            case 16:
            {
                if ( driveInfo_.isMultihosted() )
                {
                    return ST_multiple;
                }
                if ( driveInfo_.getTarget() != -1 )
                {
                    return String.valueOf (driveInfo_.getTarget());
                }
                return "";
            }
            case 17:
            {
                if ( driveInfo_.isMultihosted() )
                {
                    return ST_multiple;
                }
                if ( driveInfo_.getLun() != -1 )
                {
                    return String.valueOf (driveInfo_.getLun());
                }
                return "";
            }
            case 18:
                return driveInfo_.getRobotNumberString();                
            case 19:
                return driveInfo_.getRobotDriveNumberString();
            case 20:
                return driveInfo_.getRobotTypeIdentifier();                
            case 22:
                return driveInfo_.getACS();                
            case 23:
                return driveInfo_.getACSLSM();                
            case 24:
                return driveInfo_.getACSPanel();                
            case 25:
                return driveInfo_.getACSDrive();                
            case 26:
                return driveInfo_.getVendorDriveName();                 
	    case 27:
		return driveStatus_.getEvsn();            
	    case 28:
		return driveStatus_.getRvsn();                
            case 29:
		// Key 29 reads the assigned host from the status record and is not replaced by
		// ST_multiple.
		return driveStatus_.getMHAssignHost();                
            case 30:
                return driveStatus_.getRequestID();                
            case 31:
                if(driveStatus_.isMultihosted()) {
                    return ST_multiple;
                }
                return driveStatus_.getControl();                
	    case 32:
		return driveStatus_.getCleaningDate();                
            case 33:
            {
            	// The value is multiplied by 3600, truncated to int, and then split into day, hour,
            	// minute and second with no zero padding. For example, 0.5 gives 1800, shown
            	// as "0  0:30:0". A result of 0 or less gives "".
            	int totalSec = (int) (driveInfo_.getFloatTotalMountTime().doubleValue() * 3600);
            	if (totalSec > 0)
            	{
	            	int day = totalSec / (24 * 3600) ;
	            	int hr = (totalSec % (24 * 3600)) / 3600;
	            	int min = (totalSec % 3600) / 60;
	            	int sec = (totalSec % 60);
	            	String totalTime = day + "  " + hr + ":" + min + ":" + sec; 
                    return totalTime;
                }
				return "";
		}
            case 34:
		return driveStatus_.getLastMountTime(); 
	    case 35:
		return driveStatus_.getLabel();                
            case 36:
		return driveStatus_.getWriteEnabled();                
            case 37:
		return driveStatus_.getReady();                
            case 38:
		// Returns the held array itself, so changes the caller makes to its rows show up here too.
		return sharingHostsStatus_;
                
            default:
                return "";
        }
    }



    public ConfigTypeInf getType()
    {
        return null;
    }

    /**
     * Only robotic drives are tested, by comparing the robot type identifier with
     * RobotTypeProvider's command identifier for 1, so a non-robotic drive always gives false.
     * isTLH and isTLM do the same with 12 and 13.
     */
    public boolean isACS()
    {
        boolean isACS = false;
        if ( isRobotic() )
        {
            String command = RobotTypeProvider.getCommandIdentifier (1);
            isACS = driveInfo_.getRobotTypeIdentifier().equals (command);
        }

        return isACS;
    }

    public boolean isRobotic()
    {
        return driveInfo_.isRobotic();
    }

    public boolean isShared()
    {
        return driveInfo_.isMultihosted();
    }

    public boolean isTLH()
    {
        boolean isTLH = false;
        if ( isRobotic() )
        {
            String command = RobotTypeProvider.getCommandIdentifier (12);
            isTLH = driveInfo_.getRobotTypeIdentifier().equals (command);
        }

        return isTLH;
    }

    public boolean isTLM()
    {
        boolean isTLM = false;
        if ( isRobotic() )
        {
            String command = RobotTypeProvider.getCommandIdentifier (13);
            isTLM = driveInfo_.getRobotTypeIdentifier().equals (command);
        }

        return isTLM;
    }

    public void setExternalInfoLoaded (boolean tf)
    {
        externalInfoLoaded_ = tf;
    }

    /**
     * Only key 38 can be written. Any other key is rejected with an error-level debug line that
     * names it; key 0, for example, logs "setting DRIVE_NAME not allowed".
     */
    public void setPropertyValue (int propertyKey, Object newValue)
    {
        switch ( propertyKey )
        {
            case 38:
            {
                try
                {
                    // A value that is not a String[][] throws ClassCastException, which is printed
                    // to Debug.out and leaves the current status unchanged. A null value passes
                    // the cast and clears the status.
                    setSharingHostsStatus ((String[][]) newValue);
                }
                catch (ClassCastException exc)
                {
                    exc.printStackTrace (Debug.out);
                }
                break;
            }
        default:
            errorPrint ("setPropertyValue(): ERROR - setting " +
                    getDebugName(propertyKey) + " not allowed; newValue = " + newValue);
        }
    }

    public void setSharingHostsStatus (String[][] status)
    {
        this.sharingHostsStatus_ = status;
    }

    public String toString()
    {
        return toString (false);
    }

    public String toString (boolean verbose)
    {
        StringBuffer s = new StringBuffer (400);
        s.append ("DriveDetailsInfo:\n\t");

        // The short form only reports whether the sharing status is present, by printing "NOT
        // NULL" or "NULL".
        if (!verbose) 
        {
            s.append ("Drive Info: ").append (driveInfo_.getDisplayName());
            s.append ("\n\t");
            s.append ("Drive Status Info: ").append (driveStatus_);
            s.append ("\n\t");
            s.append ("Sharing Hosts Status: ");
            if (sharingHostsStatus_ != null)
            {
                s.append ("NOT ");
            }
            s.append ("NULL").append ("\n\t");
        }
        else    
        {
            // The verbose form writes one line per sharing-host row, with the row's strings
            // separated by spaces.
            s.append ("Drive Info: ").append (driveInfo_).append ("\n\t");
            s.append ("Drive Status Info: ");
            s.append (driveStatus_.toString (true)).append ("\n\t");
            s.append ("Sharing Hosts Status: ");
            if (sharingHostsStatus_ != null)
            {
                for (int i = 0; i < sharingHostsStatus_.length; i++)
                {
                    for (int j = 0; j < sharingHostsStatus_[i].length; j++)
                    {
                        s.append (sharingHostsStatus_[i][j]).append (" ");
                    }
                    s.append ("\n\t");
                }
            }
            else    
            {
                s.append ("NULL").append ("\n\t");
            }
    
        }
        return s.toString();
    }

    /**
     * Adds DEBUG_HEADER in front of each message before passing it to Debug.println at the given
     * level.
     */
    private void debugPrint (int level, String s)
    {
        Debug.println (level, DEBUG_HEADER + s, true);
    }

    private void debugPrint (String s)
    {
        debugPrint (DEFAULT_DEBUG_LEVEL, s);
    }

    private void errorPrint (String s)
    {
        // Errors use level -1, while warnings such as the constructor's null-status message use
        // DEFAULT_DEBUG_LEVEL, which is 8.
        debugPrint (-1, s);
    }

}

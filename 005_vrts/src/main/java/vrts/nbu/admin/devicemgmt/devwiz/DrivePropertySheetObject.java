package vrts.nbu.admin.devicemgmt.devwiz;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.Icon;

import vrts.common.swing.IconProvider;
import vrts.nbu.admin.devicemgmt.DriveHostPathEditor;
import vrts.nbu.admin.devicemgmt.DriveTypeEditor;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveSharingHostInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.MultihostedDriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * This class represents the drive properties.
 */

class  DrivePropertySheetObject implements LocalizedConstants, 
                                           DevicePropertySheetObject,
                                           IconProvider
{
   /**
    * Static property type indexes. 
    */

    public static final int PROPERTY_NAME = 0;
    /**
     * Indexes are not in declaration order (drive path is 7, host path info is 11). Callers index
     * by these values, so renumbering changes which property each slot shows.
     */
    public static final int PROPERTY_DRIVE_TYPE = 1;
    public static final int PROPERTY_DRIVE_PATH = 7;
    public static final int PROPERTY_DEVICE_HOST = 2;
    public static final int PROPERTY_ROBOT = 3;
    public static final int PROPERTY_ROBOT_DRIVE_ID = 4;
    public static final int PROPERTY_MULTIHOSTED = 5;
    public static final int PROPERTY_ENABLED = 6;
    public static final int PROPERTY_VOL_HEADER_DEVICE_PATH = 8;
    public static final int PROPERTY_PATH_CONFIG_INFO = 11;
    public static final int PROPERTY_INQUERY_STRING = 9;
    public static final int PROPERTY_SERIAL_NUMBER = 10;

    private String currentServer_;
    /**
     * Underlying drive associated with this property sheet
     */ 
	private DriveInfo drive_ = null;
	private boolean readOnly_ = false;

	// editor for the drive type property, created on first use
	private DriveTypeEditor driveTypeEditor_ = null;
	
	private ServerPortal serverPortal_ = null;

    /**
     * Class constructor.
     * @param drive a Drive contained in this leaf
     * @param currentServer String name of the current server
     * @param serverPortal reference to the ServerPortal object
     */
    
    public DrivePropertySheetObject(DriveInfo drive, 
								 	String currentServer,
								 	ServerPortal serverPortal)
    {
		// A null drive is only logged. The object is still built, and the accessors that check
		// drive_ then return a placeholder or null instead of throwing.
		if (drive == null)
	    	errorPrint("<init>: ERROR - DriveInfo argument is null");
	    
		// Initialize the instance variables.
		
		drive_ = drive;	
		currentServer_ = currentServer;
		serverPortal_ = serverPortal;
    }

    /**
     * Get the name of the drive.
     */
    
    public String getDisplayName()
    {
		if (drive_ == null)
		{
	    	errorPrint("getDisplayName(): ERROR - drive is null");
	    	// Two spaces rather than null, so a caller displaying the name always gets a string.
	    	return("  ");
		}
	    return(drive_.getDisplayName());
    }

    /**
     * Get the underlying Drive as a generic GlobalDeviceInfo object
     * @return the GlobalDeviceInfo describing the device
     */
    public GlobalDeviceInfo getDevice()
    {
		return(drive_);
    }
    
    /**
     * Get the underlying Drive.
     */
    
    public DriveInfo getDrive()
    {
		return(drive_);
    }

    /**
     * Get the number of properties for the drive.
     */
    
    public int getNumberProperties()
    {
		return(drive_.getNumberProperties());
    }

    /**
     * Get the name of the drive property sheet.
     */
    
    public String getPropertySheetTabName()
    {
		return(CH_Drive_Properties);		   
    }

    /**
     * Return true if the label should be above the value.
     * @param propertyNumber index of the property type
     * @return <code>true</code> if the label should be above the value,
     * <code>false</code> otherwise
     */
    
    public boolean isLabelAbove(int propertyNumber)
    {
	switch(propertyNumber)
	{	    
	// Only the host path info property puts its label above the value. Its value is a boolean
	// array handled by DriveHostPathEditor rather than a single line of text.
	case PROPERTY_PATH_CONFIG_INFO:
	    return(true);
	default:
	    return(false);
	}
    }

    /**
     * Get the property label at the given index.
     */
    
    public String getPropertyLabel(int propertyNumber)
    {
	String label = null;

	if (drive_ == null)
	{
	    errorPrint("getPropertyValue(): ERROR - drive is null");
	    return(null);
	}
    
	switch(propertyNumber)
	{
	case PROPERTY_NAME: 
	    label = LBc_Drive_name;
	    break;
	case PROPERTY_DRIVE_TYPE: 
	    label = LBc_Drive_type;
	    break;
	case PROPERTY_ROBOT:
	    label = LBc_Robot;
	    break;
	// The drive path and volume header path get a label only for optical drives. For other drives
	// the label stays null, although getPropertyValue still returns the drive path.
	case PROPERTY_DRIVE_PATH: 
		if (drive_.isOptical())
	        label = LBc_Character_device_path;
		break;
	case PROPERTY_VOL_HEADER_DEVICE_PATH:
		if (drive_.isOptical())
	        label = LBc_Volume_header_device_path;
		break;
	case PROPERTY_ROBOT_DRIVE_ID:
	{
	    RobotInfo robot = drive_.getRobotInfo();

	    // Robots without slot numbers identify the drive by robot type: "tlh" and "tlm" get their
	    // own labels, other types fall back to the host path label, and a blank type gives no
	    // label.
	    if (robot != null && !robot.hasSlotNumbers())
	    {
			String robotTypeID = drive_.getRobotTypeIdentifier();
	
			if (SharedUtil.isBlank(robotTypeID))
			{
		    	label = null;
			} 
			else if (robotTypeID.equalsIgnoreCase("tlh"))
		    	label = LBc_Drive_Identifier;
			else if (robotTypeID.equalsIgnoreCase("tlm"))
		    	label = LBc_Vendor_drive_name;	
			else
		    	label = LBc_Host_Path_Info;
	    }
	    else
	    {
	        // With slot numbers, or no robot, the drive number is labelled only when its string is
	        // non-empty.
	        if ( !drive_.getRobotDriveNumberString().equals("") )
	            label = LBc_Robot_drive_number;
	    }
		    
	}	    
	break;
	case PROPERTY_INQUERY_STRING: 
		label = LBc_Inquiry_string;
		break;	
	case PROPERTY_SERIAL_NUMBER:
		label = LBc_Serial_number;
		break;
 	case PROPERTY_PATH_CONFIG_INFO: 
		label = LBc_Host_Path_Info;
	    break;
	}
	
	return(label);
    }

    /**
     * Get the value of the property at the given index.
     */
    
    public Object getPropertyValue(int propertyNumber)
    {
	Object value = null;
	StringBuffer buf = null;
	boolean[] pathConfig;
	
	if (drive_ == null)
	{
	    errorPrint("getPropertyValue(): ERROR - drive is null");
	    return(null);
	}
    
	switch(propertyNumber)
	{
	case PROPERTY_NAME:  
	    value = drive_.getDriveName();
	    break;
	case PROPERTY_DRIVE_TYPE:  
	    value = drive_.getDriveType();
	    break;
	case PROPERTY_DEVICE_HOST:  
	    value = drive_.getDeviceHostname();
	    break;
	case PROPERTY_ROBOT:
	    value = drive_.getResidence();
	    break;
	case PROPERTY_VOL_HEADER_DEVICE_PATH:
		if (drive_.isOptical())
			value = drive_.getVhDriveName();		
		break;
	 case PROPERTY_DRIVE_PATH: 
		value = drive_.getDrivePath();
		break;
	case PROPERTY_ROBOT_DRIVE_ID:
	{
	    RobotInfo robot = drive_.getRobotInfo();
	    if (robot != null && !robot.hasSlotNumbers())
	    {
			String robotTypeID = drive_.getRobotTypeIdentifier();
			
			// For tlh and tlm the value is the vendor drive name. For acs it is the four ACS
			// coordinates joined by ", ", e.g. 0, 1, 2, 3 gives "0, 1, 2, 3". The capacity of 12
			// is only a starting size and the buffer grows as needed.
			if (robotTypeID.equalsIgnoreCase("tlh") ||
			robotTypeID.equalsIgnoreCase("tlm"))
				value = drive_.getVendorDriveName();	        
			else if (robotTypeID.equalsIgnoreCase("acs"))
            {
                buf = new StringBuffer(12);
		        buf.append(drive_.getACS());
		        buf.append(", ");
		        buf.append(drive_.getACSLSM());
		        buf.append(", ");
		        buf.append(drive_.getACSPanel());
		        buf.append(", ");
		        buf.append(drive_.getACSDrive());
		        value = buf.toString();
		    }
			else 
				value = null;	// no value for other robot types
		    }
	    else
	        value = drive_.getRobotDriveNumberString(); 
	}
	break;
	case PROPERTY_MULTIHOSTED:  
	    value = (drive_.isMultihosted() ? 
               vrts.shared.LocalizedConstants.LB_Yes : 
               vrts.shared.LocalizedConstants.LB_No);
	    break;
	case PROPERTY_ENABLED:  
	    value = drive_.isEnabled() ? 
                vrts.shared.LocalizedConstants.LB_Yes : 
                vrts.shared.LocalizedConstants.LB_No;
	    break;
	
	case PROPERTY_INQUERY_STRING:
		value = drive_.getInquiryString();
		break;
	case PROPERTY_SERIAL_NUMBER:
		value = drive_.getSerialNumber();
		break;
	case PROPERTY_PATH_CONFIG_INFO:
	    // A multihosted drive gives one flag per sharing host, in getDriveSharingHosts order, and
	    // an empty host array gives an empty result. Any other drive gives a one-element array.
	    if (drive_ instanceof MultihostedDriveInfo)
	    {
    	        MultihostedDriveInfo mhinfo = (MultihostedDriveInfo)drive_;
		DriveSharingHostInfo[] sharingHosts = mhinfo.getDriveSharingHosts();
    	        pathConfig = new boolean[sharingHosts.length];
		for (int i=0; i<sharingHosts.length; i++)                
    		    pathConfig[i] = sharingHosts[i].isPathEnabled();
	    }
	    else
	    {
			pathConfig = new boolean[1];
            pathConfig[0] = drive_.isPathEnabled();
	    }
    	    value = pathConfig;
	    break;
	}
	
	return(value);
    }

    /**
     * Set the read only mode for this drive
     * @param readOnly is this drive in Read only mode?
     */
    public void setReadOnly(boolean readOnly)
    {
	readOnly_ = readOnly;
    }

    /**
     * Get the property editor at the given index.
     */
     
    public PropertyEditor getPropertyEditor(int propertyNumber)
    {
	PropertyEditor propertyEditor = null;
	
	if (drive_ == null)
	{
	    errorPrint("getPropertyEditor(): ERROR - drive is null");
	    return(null);
	}
    
	switch(propertyNumber)
	{
	case PROPERTY_NAME:
	    propertyEditor = null;
	    break;
	    
	case PROPERTY_DRIVE_TYPE: // allow it to be edited in properties dialog

	    // In read only mode there is no editor. Otherwise the drive type editor is built once,
	    // with the device host as it is at that moment, and the same instance is returned on later
	    // calls.
	    if (readOnly_)
		// drive is in read only mode -- the user isn't allowed to change
		// the drive type.
		propertyEditor = null;
	    else
	    {
		// Instantiate the driveTypeEditor_ if it hasn't yet been instantiated
		if (null == driveTypeEditor_)
		{
		    driveTypeEditor_ = new DriveTypeEditor(drive_.getDeviceHostname(),
					   	                           currentServer_,
					   	                           serverPortal_);

		}
		
		// Set the property editor.
		
		propertyEditor = driveTypeEditor_;
	    }

	    break;

	case PROPERTY_PATH_CONFIG_INFO:
	    // A new path editor is built on every call. It is also read only when the drive is
	    // disabled.
	    DriveHostPathEditor pathEditor = new DriveHostPathEditor(drive_);
	    pathEditor.setReadOnly(readOnly_ || !drive_.isEnabled());
	    propertyEditor = pathEditor;
	    break;
	}
	
	return(propertyEditor);
    }

    /**
     * Get the property descriptor at the given index.
     */
     
    public  PropertyDescriptor getPropertyDescriptor(int propertyNumber)
    {
	PropertyDescriptor propertyDescriptor = null;
	
	if (drive_ == null)
	{
	    errorPrint("getPropertyEditor(): ERROR - drive is null");
	    return(null);
	}
    
    // Multihosted drives get no descriptor for any property.
    if (drive_.isMultihosted())
        return null;
        
	switch(propertyNumber)
	{
	case PROPERTY_NAME:
	    // The null read and write methods mean no accessor lookup against a bean class. If the
	    // constructor throws, the descriptor stays null and null is returned.
	    try
	    {
		propertyDescriptor = new PropertyDescriptor("driveAsciiName",
						    null,
						    null);
	    }
	    catch(IntrospectionException ex)
	    {
	    }
	    
	    break;
	}
	
	return(propertyDescriptor);
    }

    /**
     * Get the drive as a String.
     */
    
    public String toString()
    {
	return(ConfigTree.getDisplayName(drive_));
    }

    /**
     * Return the small drive icon.
     */

    public Icon getSmallIcon()
    {
	Icon theIcon = null;

	if (drive_ != null)
	{
	    // Multihosted drives use their own icon; the large icon reuses this one.
	    theIcon = 
		( drive_.isMultihosted() ) ? TreePage.IMAGE_ICON_mhdrive :
		DeviceWizardPanel.getDriveImageIcon();

	}

	return(theIcon);
    }

    /**
     * Return the large drive icon.
     */
    
    public Icon getLargeIcon()
    {
	return(getSmallIcon());
    }

    private void errorPrint(String stringIn)
    {
	Debug.println(-1, "DEVWIZ.DrivePropertySheetObject-> " + stringIn);
    }
}

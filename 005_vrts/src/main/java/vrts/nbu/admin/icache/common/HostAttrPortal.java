package vrts.nbu.admin.icache.common;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;
import vrts.nbu.admin.icache.common.dto.HostAttrInfo;
import vrts.nbu.admin.icache.intf.IHostAttrAgent;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.admin.HostType;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Keeps one HostAttrInfo per host in hostVector_ and fills in its host type and external info from
 * hostAttrAgent the first time each is needed, then reuses them.
 */
public class HostAttrPortal implements IHostAttrPortal
{

    //The database attributes accessor component
    private IHostAttrAgent hostAttrAgent = null;

    /**
     * Entries are only ever added, never removed or replaced. Lookups match names with
     * HostnameValidator.isSameHost rather than String.equals.
     */
    private Vector    hostVector_  = new Vector();

    Subject   subject;
    String    serverName;

    String    debugHeader_ = "ICACHE.HostAttrDelegate-> ";

	/**
	 * Constructor.
	 */
	public HostAttrPortal(Subject subject, String serverName)
	{
	    super();

	    this.subject = subject;
	    this.serverName = serverName;

	    hostAttrAgent = new HostAttrAgent(subject, serverName);
	}



    public String getReleaseString(String hostname) throws PortalException
    {
       // Uses the cached host type, so unlike the license and type-table lookups this does not
       // first check that the host is active.
       return getHostType( hostname).getReleaseVersion();
    }



    public int getPBXPort(String hostname) throws PortalException
    {
        // Not cached: every call goes to the agent.
        return hostAttrAgent.getPBXPort( hostname);
    }


	/**
	 * @return the density type object represented by the argument ordinal.
	 *         This can return null.
	 */
	public synchronized DensityType getDensityType( String hostname, int ordinal)
		throws PortalException
	{
	    // Throws PortalException if the host is not active, because getExternalInfo checks that
	    // before returning cached data.
	    DensityType[] validDTypes = getValidDensityTypes(hostname);

	    int i;
	    for ( i = 0; i < validDTypes.length; i++)
		    if ( validDTypes[i].getOrdinal() == ordinal)
			{
			    return (DensityType)validDTypes[i].clone();	// return a copy
			}
	    return null;
	}


	/**
	 *Get the database density type info
	 */
	public DensityType[] getValidDensityTypes(String hostname) throws PortalException
	{
	    return getExternalInfo(hostname).getValidDensityTypes();
	}


    public ExternalAttributes getExternalAttributes( String hostname)
        throws PortalException
    {
        return getExternalInfo(hostname).getExternalAttributes();
    }


	/**
	 * @return true if the given server has a SnapVaultSupport license,
	 *   false otherwise
	 */
	public boolean hasSnapVaultSupportLicense(String hostname) throws PortalException
	{
	    // Each license and role flag below goes through getExternalAttributes, so each call
	    // re-checks that the host is active even when the attributes are already cached.
	    return getExternalAttributes( hostname).allowSnapVaultSupport;
	}


	/**
	 * @return true if the given server has the Disk Optimization module installed.
	 */
	public boolean hasDiskOptimizationLicense( String hostname)
		throws PortalException
	{
	    return getExternalAttributes( hostname).allowDiskOptimization;
	}


    /**
	 * @return true if the given server has the Device Qualifications For Unlisted Tape Drives module installed.
	 */
	public boolean hasDeviceQualLicense( String hostname)
		throws PortalException
	{
	    return getExternalAttributes( hostname).allowDeviceQual;
	}


    /**
	 * @return true if the given server has a NDMP client license.
	 */
	public boolean hasNDMPLicense( String hostname) throws PortalException
	{
	    return getExternalAttributes( hostname).allowNDMP;
	}


    /**
     * @return true if the given server has a Drive Sharing (multi-host) license.
     */
    public boolean hasDriveSharingLicense( String hostname) throws PortalException
    {
        return getExternalAttributes( hostname).allowMHDrives;
    }



	/**
	 * @return the DC attribute of the given server.
	 */
	public boolean isDC( String hostname) throws PortalException
	{
	    return getExternalAttributes( hostname).isDC;
	}


	/**
	 * @return the BS attribute of the given server.
	 */
	public boolean isBS( String hostname) throws PortalException
	{
	    return getExternalAttributes( hostname).isBS;
	}


	/**
	 * @return the drive type object represented by the argument ordinal.
	 *         This can return null if no drive type has that ordinal.
	 */
	public synchronized DriveType getDriveType( String hostname,
	                                            String altServer,
	                                            int    ordinal)
		throws PortalException
	{
		// If both servers fail, the lookup runs against the failsafe defaults, so null here means
		// only that the ordinal is absent from whichever table was used.
		DriveType[] driveTypes = getFailSafeDriveTypes( hostname, altServer);

	    int ntypes = driveTypes.length;
	    for ( int i = 0; i < ntypes; i++)
		{
		    if ( driveTypes[i].getOrdinal() == ordinal)
			{
			    return (DriveType)driveTypes[i].clone();	// return a copy
			}
		}


		debugPrint( "getDriveType(" + hostname + "," + altServer + "," + ordinal + "): ERROR - invalid ordinal: " + ordinal);

	    return null;
	}


	/**
	 * Function to retrieve the database mediatype information
	 * This returns an array of mediatypes available.
	 */
	public MediaType[] getValidMediaTypes(String hostname) throws PortalException
	{
	    // Media types include the default entry by default, while robot types exclude the
	    // nonrobotic entry by default.
	    return getValidMediaTypes(hostname, true);
	}

	/**
	 * @return the drive type object represented by the argument ordinal.
	 *         This can return null if no drive type has that ordinal.
	 */
	public synchronized DriveType getDriveType( String hostname, int ordinal)
		throws PortalException
	{
	    DriveType[] types = getValidDriveTypes(hostname);	// get valid drive types
	    // A null table gives the same null result as an unknown ordinal.
	    if ( types != null)
		{
		for ( int i = 0; i < types.length; i++)
		    if ( types[i].getOrdinal() == ordinal)
			{
			    return (DriveType)types[i].clone(); // return a copy
			}
	}
	return null;
	}


    public RobotType[] getValidRobotTypes(String hostname, boolean include_nonrobotic_entry) throws PortalException
    {
        return getExternalInfo(hostname).getValidRobotTypes(include_nonrobotic_entry);
    }

	/**
	 * Function to retrieve the database RobotType information
	 * This returns an array of robot types available.
	 */
	public RobotType[] getValidRobotTypes(String hostname) throws PortalException
    {
        return getValidRobotTypes(hostname, false);
    }


	/**
	 * @return	the media type object represented by the argument ordinal or null.
	 */
	public synchronized MediaType getMediaType(String hostname, int ordinal) throws PortalException
	{
	    MediaType[] mTypes = getValidMediaTypes(hostname);	// get valid media types
	    for ( int i = 0; i < mTypes.length; i++)
		{
		    if ( mTypes[i].getOrdinal() == ordinal)
			{
			    return (MediaType)mTypes[i].clone();	// return a copy
			}
		}
	    return null;
	}


	/**
	 * @return	the media type object whose identifier or display name matches
	 *          the argument identifier, or null.
	 */
	public synchronized MediaType getMediaType(String hostname, String identifier) throws PortalException
	{
	    MediaType[] mTypes = getValidMediaTypes(hostname);

	    // A null identifier becomes an empty string and surrounding blanks are trimmed. The first
	    // entry whose identifier or display name matches wins.
	    String mtype = SharedUtil.nullToEmptyString( identifier).trim();

	    for ( int i = 0; i < mTypes.length; i++)
	    {
	        if ( (mTypes[i] != null) &&
	             (mTypes[i].getIdentifier().equals( mtype) ||
	              mTypes[i].getDisplayName().equals( mtype))
	           )
			{
			    return (MediaType)mTypes[i].clone();	// return a copy
			}
		}
	    return null;
	}


	/**
	 * Function to retrieve the media types information.
	 * This returns an array of mediatypes available.
	 */
	public MediaType[] getValidMediaTypes(String hostname, boolean include_default_entry) throws PortalException
	{
	    return getExternalInfo(hostname).getValidMediaTypes(include_default_entry);
	}


	/**
	 * Function to retrieve the drive types information.
	 * Tries the given host, then the alternate server, and finally
	 * falls back to the failsafe default drive info.
	 */
	public DriveType[] getFailSafeDriveTypes(String hostname, String altServer) throws PortalException
	{
		// Order is hostname, then altServer, then built-in defaults. A null table or a
		// PortalException from one source moves on to the next; the exception is logged, not
		// rethrown.
		DriveType[] driveTypes = null;

		// first, try with the given hostname
		try
		{
		    driveTypes = getValidDriveTypes( hostname);
		    if ( driveTypes != null)
			{
			    return driveTypes;
			}
		}
		 catch ( PortalException e)
		{
		  debugPrint( "Could not get drive types from " + hostname + " - " + e.getMessage());
		}


		try
		{
		    driveTypes = getValidDriveTypes( altServer);
		    if ( driveTypes != null)
			{
			    return driveTypes;
			}
		}
		 catch ( PortalException e)
		{
		  debugPrint( "Could not get drive types from " + altServer + " - " + e.getMessage());
		}

		debugPrint( "Returning failsafe default drive info.");
	    return DriveTypeProvider.getFailSafeDefaultInfo();
	}


	/**
	 * Returns an array of all the valid Drive types.
	 */
	public DriveType[] getValidDriveTypes(String hostname) throws PortalException
	{
		return getExternalInfo(hostname).getValidDriveTypes();
	}

	/**
	 * Function to retrieve a RobotType for a given identifier and hostname.
	 * If no RobotType is found, null is returned.
	 */
	public synchronized RobotType getRobotType(String hostname, String altServer, String identifier)
		 throws PortalException
    {

		RobotType[] robotTypes = getFailSafeRobotTypes( hostname, altServer); // fail safe

	    int ntypes = robotTypes.length;
	    for ( int i = 0; i < ntypes; i++)
		{
		    // Compared as given: not trimmed, case-sensitive, and a null identifier matches
		    // nothing.
		    if ( robotTypes[i].getIdentifier().equals( identifier) ||
		         robotTypes[i].getDisplayName().equals( identifier))
			{
			    return (RobotType)robotTypes[i].clone();	// return a copy
			}
		}

		debugPrint( "getRobotType(" + hostname + "," + altServer + "," + identifier + "): ERROR - invalid identifier: " + identifier);
	    return null;
	}


	/**
	 * Function to retrieve the robot types information.
	 * This returns an array of robot types.
	 */
	public synchronized RobotType[] getFailSafeRobotTypes( String hostname, String altServer) throws PortalException
	{
		RobotType[] robotTypes = null;

		// first, try with the given hostname
		try
		{
		    robotTypes = getValidRobotTypes( hostname);
		    if ( robotTypes != null)
			{
			    return robotTypes;
			}
		}
		 catch ( PortalException e)
		{
		  debugPrint( "Could not get robot types from " + hostname + " - " + e.getMessage());
		}

		try
		{
		    robotTypes = getValidRobotTypes( altServer);
		    if ( robotTypes != null)
			{
			    return robotTypes;
			}
		}
		catch ( PortalException e)
		{
		  debugPrint( "Could not get robot types from " + altServer + " - " + e.getMessage());
		}

		debugPrint( "Returning failsafe default robot info.");

	    return RobotTypeProvider.getFailSafeDefaultInfo();
	}


	/**
	 * Returns the nonrobotic entry (ordinal 0) in the robot type table, or null.
	 */
	public synchronized RobotType getNonRoboticType(String hostname)
		 throws PortalException
    {
	    RobotType[] rtypes = getValidRobotTypes(hostname, true);
	    int nrtypes = rtypes.length;
	    for ( int i = 0; i < nrtypes; i++)
		if ( rtypes[i].getOrdinal() == 0)
		    return (RobotType)rtypes[i].clone(); // return a copy
	    return null;
	}


	/**
	 * Function to retrieve the RobotType for a given ordinal and hostname.
	 * If no RobotType is found, null is returned.
	 */
	public synchronized RobotType getRobotType(String hostname, int ordinal)
	    throws PortalException
    {

	    RobotType[] rtypes = getValidRobotTypes( hostname);

	    int nrtypes = rtypes.length;
	    for ( int i = 0; i < nrtypes; i++)
		{
		    if ( rtypes[i].getOrdinal() == ordinal)
			{
			    return (RobotType)rtypes[i].clone();	// return a copy
			}
		}
	    return null;
	}


	/**
	 * Function to retrieve the RobotType for a given identifier and hostname.
	 * If no RobotType is found, null is returned.
	 */
	public synchronized RobotType getRobotType( String hostname, String identifier)
	    throws PortalException
    {
	    RobotType[] rtypes = getValidRobotTypes(hostname);

	    int nrtypes = rtypes.length;
	    for ( int i = 0; i < nrtypes; i++)
	    {
		    if ( rtypes[i].getIdentifier().equals(identifier) ||
		         rtypes[i].getDisplayName().equals(identifier)
		        )
			{
			    return (RobotType)rtypes[i].clone();	// return a copy
			}
		}

	    return null;
	}



	/**
	 * @return the release number of the given host
	 */
	public int getReleaseNumber(String hostname) throws PortalException
	{
		 return getHostType( hostname).getReleaseNumber();
	}


	/**
	 * @return the host type integer
	 */
	public Integer getHostTypeInteger(String hostname) throws PortalException {
    return getHostType( hostname).getHostTypeInteger();
}


/**
	 * @return the host type string
	 */
	public String getHostTypeString( String hostname) throws PortalException
	{
		 return getHostType( hostname).getHostTypeString();
	}


	/**
	 * Host activity is checked on every call, even when external info is already cached, so an
	 * inactive host always throws here. The info is fetched at most once per host and then kept in
	 * its HostAttrInfo.
	 */
	private synchronized ExternalInfo getExternalInfo( String hostname)
	throws PortalException
	{
		HostAttrInfo hostAttrInfo = getHostAttrInfo( hostname);

	    ExternalInfo extInfo = hostAttrInfo.getExternalInfo();

		// A new HostPortal is built on each call, so the activity check is not cached.
		HostPortal hostPortal = new HostPortal(subject, serverName);

		if ( hostPortal.isHostActive( hostname))
		{
			if ( extInfo == null)
			{
				extInfo = hostAttrAgent.getExternalInfo( hostname, false);
				hostAttrInfo.setExternalInfo( extInfo);
			}
			return extInfo;
		}
		else
		{
			debugPrint( "Could not fetch External Info as host " + hostname + " is not available.");
			throw new  PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ST_Server_connection_failed);
		}
	 }


  /**
   * Synchronized so that two threads asking for the same new host cannot both append an entry. The
   * search is a linear scan in insertion order, and the first isSameHost match is returned.
   */
  private synchronized HostAttrInfo getHostAttrInfo( String hostname)
    throws PortalException
  {
		int size = hostVector_.size();

	// A blank or null hostname gets the same connection-failed error as an unreachable host and is
	// never added to the list.
	if ( SharedUtil.isBlank( hostname))
	{
		throw new  PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ST_Server_connection_failed);
	}

	//	Iterate over all the objects contained in the hostVector_
	for ( int i = 0; i < size; i++)
	{
		HostAttrInfo hostAttrInfo = (HostAttrInfo)hostVector_.get(i);

		if ( HostnameValidator.isSameHost(hostname, hostAttrInfo.getHostname()))
	    {
	    	return hostAttrInfo;
	    }
	}

	//	Not found: create a new hostAttrInfo and add it to hostVector
	HostAttrInfo hostAttrInfo = new HostAttrInfo( hostname);
	hostVector_.add( hostAttrInfo);

	return hostAttrInfo;
  }


  /**
   * Host type is fetched at most once per host. If the agent returns null, null is stored and the
   * next call asks the agent again.
   */
  private synchronized HostType getHostType( String hostname)
	throws PortalException
  {
	HostAttrInfo hostAttrInfo = getHostAttrInfo( hostname);

	HostType hostType = hostAttrInfo.getHostType();

	if ( hostType == null)
	    hostType = hostAttrAgent.getHostType( hostname);

	hostAttrInfo.setHostType( hostType);

	return hostType;
  }


    /**
     * Prints a debug message prefixed with the debug header.
     */
    protected void debugPrint(String msg) {
        Debug.println(debugHeader_ + msg, true);
    }

}

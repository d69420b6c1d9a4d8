package vrts.nbu.admin.common;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;

/**
 * A class that defines the Vendor Media Types applicable to robots.
 * These are the physical media type that the robotics manage. Not to be confused 
 * with the Media Server media types (TapeTypes).
 * <br>
 * This class is a base class, with the CLI data. Subclasses extend this, to produce
 * vendor-specific media types, for example
 * TLHVendorMediaType (tlh)
 * TLMVendorMediaType (tlm)
 * 
 * Each vendor media type carries the command line option used to map it.
 */
public abstract class VendorMediaType implements VMConstants
{
    /**
     * The ordinal used in the table
     */
    protected int vendorMediaTypeOrdinal_;

    /**
     * The displayed string
     */
    protected String displayName_;

    /**
     * The option used in the commandline option string
     */
    protected String commandlineMappingOption_;

    /**
     * The default mapped media server's allocated media type for the robot.
     * <br>
     * If this var is set to -1, then there is no default value.
     */
    protected int defaultMMMediaTypeOrdinal_;

    /**
     * The designated robot type for this media type.
     * Used to filter the valid vendor media types and the media server
     * media types that can be mapped to this vendor media type.
     */
    protected RobotType designatedRobotType_;


	/**
		* The only constructor that initializes the object
		*/
	public VendorMediaType (int vendorMtypeOrdinal,
	                		String displayName,
	                        String commandLineMappingOption, RobotType robotType)
	{   vendorMediaTypeOrdinal_ 	   = vendorMtypeOrdinal;
	    displayName_ 	        = displayName;
	    commandlineMappingOption_   = commandLineMappingOption;
	    // -1 means no default; subclass constructors overwrite it only when a valid candidate is
	    // found.
	    defaultMMMediaTypeOrdinal_  = -1;
        // May be null; getValidMMMediaTypes then returns null.
        designatedRobotType_        = robotType; 
	}


	public String getDisplayName()
	{
    	return displayName_;
	}

	public int getOrdinal()
	{
    	return vendorMediaTypeOrdinal_;
	}

	public String getCLIMappingOption()
	{
    	return commandlineMappingOption_;
	}


	/**
	 * Return the MM's media type that is the default for this vendor media type,
	 * or null if it cannot be retrieved.
	 */
	public MediaType getDefaultMMMediaType(String mmhost, 
		ServerDelegate serverPortal)
	{	HostAttrPortal hostAttrDelegate = serverPortal.getHostAttrPortal();
		MediaType mediaType = null; 

		try 
		{
				// With no default chosen, the lookup is made with ordinal -1.
				mediaType = hostAttrDelegate.getMediaType(mmhost,
														defaultMMMediaTypeOrdinal_);
		} 
		catch (PortalException e)
		{   debugPrint("getDefaultMMMediaType(" + mmhost + 
				",ordinal=" + defaultMMMediaTypeOrdinal_ + 
				"): ERROR - while trying to retrieve " +
				"media type - " + e.getMessage());
			return null;
		}
		return mediaType;
	}

	
	/**
	 * Return all the mm media types that can be mapped to this vendor media type.
	 * The host's valid media types are first narrowed to those valid for the
	 * designated robot type, then to those that map to this vendor media type.
	 *
	 * @return MediaType[] the mappable media types, or null if there are none
	 */
	public MediaType[] getValidMMMediaTypes(String mmhost, ServerDelegate serverPortal)
	{
	    // Without a robot type there is nothing to filter against, so it returns null before
	    // contacting the host.
	    if (designatedRobotType_ == null)
	    {   debugPrint("getValidMMMediaTypes(): ERROR - " +
    			"null designatedRobotType; returning null");
			return null;
	    }

	 	HostAttrPortal hostAttrPortal = serverPortal.getHostAttrPortal();
	    MediaType[] allMediaTypes = null;
	    try
	    {   allMediaTypes = hostAttrPortal.getValidMediaTypes(mmhost, false);
	    }
	    catch (PortalException e)
	    {   debugPrint("getValidMMMediaTypes(): ERROR - could not get " +
	    		"media types; returning null - " + e.getMessage());
	        return null;
	    }

	     /*
	      *  Return only the MMTypes that are valid for this VM type.
	      */
	    MediaType mtypes[] = RobotTypeProvider.getValidMediaTypes(allMediaTypes,
	                    designatedRobotType_);

        // 10 is only the initial capacity; the vector grows as needed.
        Vector tmpTypes = new Vector(10);
        for (int i=0; i<mtypes.length; i++)
        {
            // Keeps only media types that can be mapped to this vendor ordinal on the designated
            // robot type.
            if (MediaTypeProvider.isValidVendorMediaMapping(mtypes[i], 
	               designatedRobotType_, vendorMediaTypeOrdinal_))
            {
                tmpTypes.addElement(mtypes[i]);
            }
       	}

       	MediaType  types[] = null;
       	// An empty result gives null, not an empty array, so callers must check for null.
       	if (0 < tmpTypes.size())
       	{
       	    types = new MediaType[tmpTypes.size()];
       	    tmpTypes.copyInto(types);
       	}

      	return types;
	}

    
    /**
     * Given an array of Vendor Media Types, and a robot type,
     * distill the subset that is valid for the given robot type.
     * Returns null for robot types other than acs, tlm, tlh, lmf and rsm,
     * or if no type is valid.
     */
    public static VendorMediaType[] getValidVendorMediaTypes
    			(VendorMediaType[] vtypes, RobotType rtype)
    {	
    	// Stays null on every rejection path below, as well as when no type passes the filter.
    	VendorMediaType[] validMTypes = null;

    	if (rtype == null)
            return validMTypes;
            
       	String identifier = rtype.getIdentifier();
		// Only the acs, tlm, tlh, lmf and rsm identifiers are accepted. Any other robot type gets
		// null even when vtypes is given.
		if (!identifier.equals("acs") && !identifier.equals("tlm") &&
			!identifier.equals("tlh")  && !identifier.equals("lmf") &&
			!identifier.equals("rsm")) 
			
       		return validMTypes;

	    Vector tmpMTypes = new Vector();
		if (vtypes == null)
		{	debugPrint("getValidVendorMediaTypes(RobotType=" + 
            (rtype != null ? rtype.getIdentifier() : "NULL") + ") returning null.");
			return validMTypes;
		}

	    for (int i = 0; i < vtypes.length; i++)
	    {   if (vtypes[i] == null) continue;
	        if (RobotTypeProvider.isValidVendorMediaType(
	                    vtypes[i].vendorMediaTypeOrdinal_, rtype))
	                tmpMTypes.addElement(vtypes[i]);
	    }

	    // No valid type gives null, not an empty array.
	    if (0 < tmpMTypes.size())
	        {   validMTypes = new VendorMediaType[tmpMTypes.size()];
	            tmpMTypes.copyInto(validMTypes);
	    }

    	return validMTypes;

    }


	/**
	 * Return this instance as a printable string 
	 * @return String
	 */
	@Override
	public String toString()
	{
        // 200 is only the initial capacity; longer text still fits.
        StringBuffer buf = new StringBuffer(200);
        buf.append(displayName_);
        buf.append(" ordinal=");
        buf.append(vendorMediaTypeOrdinal_);
        buf.append(" cliOption=");
        buf.append(commandlineMappingOption_);
        buf.append(" defaultMMType=");
        buf.append(defaultMMMediaTypeOrdinal_);
        return buf.toString();
    }


    protected static void debugPrint(String msg)
    {
        // All messages from this class are logged at level 4.
        Debug.println(4, "MM.VendorMediaType-> " + msg, true);
    }

}

package vrts.nbu.admin.icache.common;

/**
 * Helper class for retrieving localized names for
 * Host OS 
 */
public class NBUHostOSHelper
{
    /**
     * Get the localized host OS for the given ordinal value.
     *  
     * @param hostOSOrdinal	host OS ordinal value
     * 
     * @return the host OS
     */
	public static String getHostOS(int hostOSOrdinal)    
	{
		// Ordinals 1 to 13, 15 and 16 have names. 14, 0, negative values and anything above 16 all
		// return ST_Unknown.
		switch (hostOSOrdinal)
		{		
			case 1:
			    return LocalizedConstants.ST_SUN4;
			case 2:
				return LocalizedConstants.ST_SOLARIS;
			case 3:
				return LocalizedConstants.ST_HP700;
			case 4:
				return LocalizedConstants.ST_HP800;
			case 5:
				return LocalizedConstants.ST_RS6000;
			case 6:
				return LocalizedConstants.ST_SGI;
			case 7:
				return LocalizedConstants.ST_CD4000;
			case 8:
				return LocalizedConstants.ST_Alpha;
			case 9:
				return LocalizedConstants.ST_Sequent;
			case 10:
				return LocalizedConstants.ST_Pyramid;
			case 11:
				return LocalizedConstants.ST_NT_Host;
			case 12:
				return LocalizedConstants.ST_NCR;
			case 13:
				return LocalizedConstants.ST_Olivetti;
			case 15:
				return LocalizedConstants.ST_NetWare;
			case 16:
				return LocalizedConstants.ST_Linux;				
				// Unmapped values fall here too, so a new ordinal needs its own case to get a
				// name.
				default:
				    return LocalizedConstants.ST_Unknown;	
		}	
	}
}

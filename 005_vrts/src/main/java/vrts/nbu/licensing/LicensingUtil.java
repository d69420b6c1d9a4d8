/*
 * Turns integer codes and meter names from licensing data into display text taken from
 * LocalizedConstants. Every method is static and keeps no state. Each int method runs a switch
 * that picks one localized label for each recognized code; any other code falls back to an unknown
 * label, or to an empty string for units. The two meter methods compare the meter name against the
 * three private strings below, so no call order matters.
 */
package vrts.nbu.licensing;

/**
 * This class provides the utilities to get the value of license service attributes.
 */
public class LicensingUtil implements LicensingConstantsSlic {

	/*
     * Common licencing string constants
     */
    private static final String CAPACITY_IN_TB = "PER-TERABYTE";
	/**
	 * Meter names are matched with String.equals, so the match is exact and case-sensitive;
	 * "per-terabyte" would not match CAPACITY_IN_TB.
	 */
	private static final String CAPACITY_IN_GB = "PER-GIGABYTE";
	private static final String COUNT = "PER-SERVER";

	/**
	 * Codes 0 through 5 each map to their own license type label; any other value, including a
	 * negative one, yields CH_LicType_Unknown.
	 */
	public static String getLicenseType(int type) {
		String licType;
		
		switch (type) {
            case 0:
            	licType = LocalizedConstants.CH_LicType_Demo;
            	break;
                
            case 1:
            	licType = LocalizedConstants.CH_LicType_Perpetual;
            	break;
                
            case 2:
            	licType = LocalizedConstants.CH_LicType_Subscription;
            	break;
                
            case 3:
            	licType = LocalizedConstants.CH_LicType_NotForResale;
            	break;
                
            case 4:
            	licType = LocalizedConstants.CH_LicType_PartnerProgram;
            	break;
                
            case 5:
            	licType = LocalizedConstants.CH_LicType_Maintenance;
            	break;
                
            default:
            	licType = LocalizedConstants.CH_LicType_Unknown;
            	break;
		}
		
		return licType;
	}

	/**
	 * Only 28, 29 and 30 produce a unit (days, months, years). Everything else returns an empty
	 * string rather than an unknown label, so appending the result after a number adds nothing for
	 * an unrecognized code.
	 */
	public static String getUnitType(int unitTyp) {
		String unitType;
		
		switch (unitTyp) {
            case 29:
            	unitType = LocalizedConstants.CH_Unit_Months;
            	break;
                
            case 30:
            	unitType = LocalizedConstants.CH_Unit_Years;
            	break;
                
            case 28:
            	unitType = LocalizedConstants.CH_Unit_Days;
            	break;
                
            default:
            	unitType = "";
            	break;
		}
		return unitType;
	}

	/**
	 * Recognized codes are 0 to 3, 9, 12, 16 and 20 to 22; for example, 4 falls to
	 * CH_Server_Unknown. The case labels are not in numeric order, which has no effect on which
	 * label a switch picks.
	 */
	public static String getServerPlatform(int serverPlat) {
		String serverPlatform;

		switch(serverPlat) {
            case 0:
            	serverPlatform = LocalizedConstants.CH_Server_Any;
            	break;
                
            case 1:
            	serverPlatform = LocalizedConstants.CH_Server_Any_Unix;
            	break;
                
            case 3:
            	serverPlatform = LocalizedConstants.CH_Server_Any_Other;
            	break;
                
            case 2:
            	serverPlatform = LocalizedConstants.CH_Server_Any_Win;
            	break;
                
            case 9:
            	serverPlatform = LocalizedConstants.CH_Server_RS;
            	break;
                
            case 16:
            	serverPlatform = LocalizedConstants.CH_Server_Linux;
            	break;
                
            case 22:
            	serverPlatform = LocalizedConstants.CH_Server_x86;
            	break;
                
            case 21:
            	serverPlatform = LocalizedConstants.CH_Server_Windows_64;
            	break;
                
            case 20:
            	serverPlatform = LocalizedConstants.CH_Server_HP_IA;
            	break;
                
            case 12:
            	serverPlatform = LocalizedConstants.CH_Server_Solaris;
            	break;
            
            default:
            	serverPlatform = LocalizedConstants.CH_Server_Unknown;
            	break;
		}
		
		return serverPlatform;
	}

	/**
	 * Codes 0 to 6, 13, 18, 23, 28, 29, 34, 37, 38, 40 and 41 are recognized; 7, for example,
	 * gives CH_Client_Unknown. The same number means different things in different methods: 28 is
	 * FreeBSD here but days in getUnitType. A code must therefore go through the method that
	 * matches its field.
	 */
	public static String getClientPlatform(int clientPlat) {
		String clientPlatform;
		
		switch (clientPlat) {
			case 0:
                clientPlatform = LocalizedConstants.CH_Client_Any;
            	break;

			case 1:
                clientPlatform = LocalizedConstants.CH_Client_Any_Unix;
            	break;

			case 3:
				clientPlatform = LocalizedConstants.CH_Client_Any_Other;
            	break;

			case 2:
				clientPlatform = LocalizedConstants.CH_Client_Any_Win;
            	break;

			case 4: 
				clientPlatform = LocalizedConstants.CH_Client_Any_PC;
            	break;

			case 6: 
				clientPlatform = LocalizedConstants.CH_Client_Any_Server;
            	break;

			case 5: 
				clientPlatform = LocalizedConstants.CH_Client_Any_Workstation;
            	break;

			case 13:
				clientPlatform = LocalizedConstants.CH_Client_Linux;
            	break;
            
			case 28:
				clientPlatform = LocalizedConstants.CH_Client_FreeBSD;
            	break;
            
			case 29:
				clientPlatform = LocalizedConstants.CH_Client_NT_x86;
            	break;
            
			case 38:
				clientPlatform = LocalizedConstants.CH_Client_Win_64;
            	break;
            
			case 41:
				clientPlatform = LocalizedConstants.CH_Client_Solaris_x86;
            	break;
            
			case 18:
				clientPlatform = LocalizedConstants.CH_Client_RS;
            	break;

			case 40:
				clientPlatform = LocalizedConstants.CH_Client_HP_IA;
            	break;

			case 23:
				clientPlatform = LocalizedConstants.CH_Client_Solaris_Sparc;
            	break;

			case 34:
				clientPlatform = LocalizedConstants.CH_Client_San;
            	break;
            
			case 37:
				clientPlatform = LocalizedConstants.CH_Client_Mac;
            	break;
            
			default:
				clientPlatform = LocalizedConstants.CH_Client_Unknown;
            	break;
		}
		
		return clientPlatform;
	}

	/**
	 * Only 10, 5 and 0 are recognized; a value such as 7 gives CH_Tier_Unknown.
	 */
	public static String getServerTier(int server)
	{
		String serverTier;
		
		switch(server) {
            case 10:
                serverTier = LocalizedConstants.CH_Tier_Enterprise;
            	break;
                
            case 5:
            	serverTier = LocalizedConstants.CH_Tier_Server;
            	break;
                
            case 0:
            	serverTier = LocalizedConstants.CH_Tier_None;
            	break;
                
            default:
            	serverTier = LocalizedConstants.CH_Tier_Unknown;
            	break;
		}
		
		return serverTier;
	}

	/**
	 * Here 5 maps to CH_Tier_San, while getServerTier maps 5 to CH_Tier_Server. The fallback is
	 * also a separate label, CH_Tier_Unknown_C, rather than the server one.
	 */
	public static String getClientTier(int client) {
		String clientTier;
		
		switch (client) {
            case 5:
            	clientTier = LocalizedConstants.CH_Tier_San;
            	break;
            	
            case 0:
            	clientTier = LocalizedConstants.CH_Tier_None;
            	break;
            	
            default:
            	clientTier = LocalizedConstants.CH_Tier_Unknown_C;
            	break;
		}
		
		return clientTier;
	}

	/**
	 * Codes 0, 2 and 3 each get their own state. Codes 1, 5, 6 and every other value give
	 * CH_State_Unknown.
	 */
	public static String getLifecycleState(int lifecycle) {
		String svcLifecycle;
		
		switch (lifecycle) {
            case 0:
            	svcLifecycle = LocalizedConstants.CH_State_Not_Expired;
            	break;
                
            case 2:
            	svcLifecycle = LocalizedConstants.CH_State_Warn;
            	break;
                
            case 3:
            	svcLifecycle = LocalizedConstants.CH_State_Grace;
            	break;
                
            // These stacked labels fall through to one assignment, so 4, 7, 8 and 9 all report the
            // same expired state.
            case 4:
            case 7:
            case 8:
            case 9:
            	svcLifecycle = LocalizedConstants.CH_State_Expired;
            	break;
                
            default:
            	svcLifecycle = LocalizedConstants.CH_State_Unknown;
            	break;
		}
		
		return svcLifecycle;
	}

	/**
	 * The meter must be non-null, since calling equals on null throws NullPointerException. Both
	 * capacity meters share one header, PER-SERVER gets the client header, and any other string,
	 * including an empty one, gets CH_Meter_Count.
	 */
	public static String getHeaderForLicenseMeter(String meter) {
		if (meter.equals(CAPACITY_IN_TB) || meter.equals(CAPACITY_IN_GB))
			return LocalizedConstants.CH_Meter_Capacity;
		else if (meter.equals(COUNT))
			return LocalizedConstants.CH_Meter_Client;
		else
			return LocalizedConstants.CH_Meter_Count;
	}

	/**
	 * The meter must be non-null here too. PER-TERABYTE gives the TB unit and PER-GIGABYTE gives
	 * the GB unit. PER-SERVER and every other meter return an empty string, because only capacity
	 * meters carry a size unit.
	 */
	public static String getUnitForLicenseMeter(String meter) {
		if (meter.equals(CAPACITY_IN_TB))
			return LocalizedConstants.CH_TB;
		else if (meter.equals(CAPACITY_IN_GB))
			return LocalizedConstants.CH_GB;
		else
			return "";
	}

}

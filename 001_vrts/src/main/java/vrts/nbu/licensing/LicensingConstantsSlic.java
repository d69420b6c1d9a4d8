/*
 * Defines the integer codes shared by the licensing code: operation ids, capacity units, server
 * and client platform ids, period units, tier levels, license types and feature lifecycle states.
 * Classes implementing the interface can use the codes without qualification. Each group is its
 * own numbering, and the same number recurs across groups, so a value means something only
 * together with the group it is read as.
 */
package vrts.nbu.licensing;

public interface LicensingConstantsSlic
	{
	// Operations
	public final static int OP_REFRESH_LIC_KEYS		= 1;
	/**
	 * The operation ids run 1 to 4, with no operation assigned 0.
	 */
	public final static int OP_REFRESH_LIC_FEATURES	= 2;
	public final static int OP_ADD_LIC_KEY 			= 3;
	public final static int OP_REMOVE_LIC_KEY		= 4;

	
	// Capacity units	
	public final static int CAPACITY_UNIT_NOT_APPLICABLE		= 0;
	/**
	 * With a unit of 0 no capacity applies; 1 means a count of items and 2 means a size in bytes.
	 */
	public final static int CAPACITY_UNIT_COUNT					= 1;
	public final static int CAPACITY_UNIT_BYTES					= 2;
	
	
	// Server-Platforms
	public final static int SERVER_PLATFORM_ANY					=  0;
	/**
	 * Codes 0 to 3 are the generic "any" groups; the specific platforms after them use sparse
	 * numbers.
	 */
	public final static int SERVER_PLATFORM_ANY_UNIX			=  1;
	public final static int SERVER_PLATFORM_ANY_WINDOWS			=  2;
	public final static int SERVER_PLATFORM_ANY_OTHER			=  3;
	public final static int SERVER_PLATFORM_RS					=  9;
	public final static int SERVER_PLATFORM_SOLARIS				= 12;
	public final static int SERVER_PLATFORM_LINUX				= 16;
	
	/**
	 * Server and client codes for the same platform differ, for example Linux is 16 here and 13 on
	 * the client side, so the two lists must not be swapped.
	 */
	public final static int SERVER_PLATFORM_HP_IA				= 20;
	public final static int SERVER_PLATFORM_WINDOWS_64			= 21;
	public final static int SERVER_PLATFORM_SOLARIS_X86			= 22;
	

	// Client-Platforms
	public final static int CLIENT_PLATFORM_ANY					=  0;
	public final static int CLIENT_PLATFORM_ANY_UNIX			=  1;
	public final static int CLIENT_PLATFORM_ANY_WINDOWS			=  2;
	public final static int CLIENT_PLATFORM_ANY_OTHER			=  3;
	/**
	 * The client list adds the generic groups 4 to 6, which have no server-side equivalent.
	 */
	public final static int CLIENT_PLATFORM_ANY_PC				=  4;
	public final static int CLIENT_PLATFORM_ANY_WORKSTATION	=  5;
	public final static int CLIENT_PLATFORM_ANY_SERVER			=  6;
	
	public final static int CLIENT_PLATFORM_LINUX				= 13;
	public final static int CLIENT_PLATFORM_RS					= 18;
	public final static int CLIENT_PLATFORM_SOLARIS				= 23;
	public final static int CLIENT_PLATFORM_FREEBSD				= 28;
	public final static int CLIENT_PLATFORM_NT_X86				= 29;
	public final static int CLIENT_PLATFORM_SAN_MEDIA			= 34;
	public final static int CLIENT_PLATFORM_MACOS				= 37;
	
	public final static int CLIENT_PLATFORM_WINDOWS_64 			= 38;
	public final static int CLIENT_PLATFORM_HP_IA 				= 40;
	public final static int CLIENT_PLATFORM_SOLARIS_X86			= 41;

	/**
	 * These values overlap client platform codes (28 is also FreeBSD and 29 NT x86), so they must
	 * be read only as period units.
	 */
	public final static int TYPE_DAYS				= 28;
	public final static int TYPE_MONS				= 29;
	public final static int TYPE_YYS				= 30;

	/**
	 * The two tier families both run from 0, their level for none, up to 5, and only the second
	 * goes on to 10.
	 */
	public final static int TIER_NONE_C				= 0;
	public final static int TIER_SERVER_SAN_MEDIA_C	= 5;

	public final static int TIER_NONE_S				= 0;
	public final static int TIER_SERVER_S			= 5;
	public final static int TIER_ENTERPRISE_S		= 10;


	// License types
	public final static int 	DEMO								= 0;
	/**
	 * License types are numbered from 0 without gaps, with DEMO as 0.
	 */
	public final static int		PERPETUAL							= 1;
	public final static int 	SUBSCRIPTION						= 2;
	public final static int 	NOT_FOR_RESALE						= 3;
	public final static int 	PARTNER_PROGRAM						= 4;
	public final static int 	MAINTENANCE							= 5;

	// Transitional states of a feature
	// -- do not change the values of the current states!
	public final static int LIFECYCLE_NOWORRIES						= 0;
	/**
	 * Value 1 is skipped between the first two states.
	 */
	public final static int LIFECYCLE_WARN							= 2;
	public final static int LIFECYCLE_GRACE							= 3;
	public final static int LIFECYCLE_EXPIRED						= 4;

	/**
	 * Values 5 and 6 are unused; these three codes are the enforcement variants of expiry.
	 */
	public final static int LIFECYCLE_EXPIRED_HARDENFORCE_RESTART	= 7;
	public final static int LIFECYCLE_EXPIRED_SOFTENFORCE			= 8;
	public final static int LIFECYCLE_EXPIRED_NOENFORCE				= 9;
	}

package vrts.nbu.licensing;

/**
 * Numeric codes grouped by category. The same value appears in several groups (0 in most), so a
 * code is only meaningful together with its group.
 */
public interface LicensingConstantsSlic {
  // operation flags
  public static final int OP_REFRESH_LIC_KEYS = 1;
  public static final int OP_REFRESH_LIC_FEATURES = 2;
  public static final int OP_ADD_LIC_KEY = 3;
  public static final int OP_REMOVE_LIC_KEY = 4;
 
    // Capacity units
    public static final int CAPACITY_UNIT_NOT_APPLICABLE=0;
    public static final int CAPACITY_UNIT_COUNT=1;
    public static final int CAPACITY_UNIT_BYTES=2;

    // Platform types
    public static final int SERVER_PLATFORM_ANY          = 0;
    public static final int SERVER_PLATFORM_ANY_UNIX     = 1;
    public static final int SERVER_PLATFORM_ANY_WINDOWS  = 2;
    public static final int SERVER_PLATFORM_ANY_OTHER    = 3;
    public static final int SERVER_PLATFORM_RS           = 9; // any version of RiscServer
    public static final int SERVER_PLATFORM_SOLARIS      = 12; // use for all Solaris servers, SPARC, x86, etc.
    public static final int SERVER_PLATFORM_LINUX        = 16; // use for all Linux servers
    public static final int SERVER_PLATFORM_HP_IA 	 = 20; // use for all HP 11i v2 servers
    public static final int SERVER_PLATFORM_WINDOWS_64   = 21; // use for all Windows 64 bit servers(Windows server32)
    public static final int SERVER_PLATFORM_SOLARIS_X86  = 22; // use for all Solaris x86 servers

    public static final int CLIENT_PLATFORM_ANY             = 0;
    public static final int CLIENT_PLATFORM_ANY_UNIX        = 1;
    public static final int CLIENT_PLATFORM_ANY_WINDOWS     = 2;
    public static final int CLIENT_PLATFORM_ANY_OTHER       = 3;
    public static final int CLIENT_PLATFORM_ANY_PC          = 4; // any NetWare, DOS, or Windows client
    public static final int CLIENT_PLATFORM_ANY_WORKSTATION = 5; // any Solaris, RiscSolaris, AIX, HP-UX, or IRIX client
    public static final int CLIENT_PLATFORM_ANY_SERVER      = 6; // any Windows/NT, RiscSolaris, AIX, HP-UX, or NetWare client

    public static final int CLIENT_PLATFORM_LINUX           = 13;

    public static final int CLIENT_PLATFORM_RS              = 18; // use for RiscSolaris Client
    public static final int CLIENT_PLATFORM_SOLARIS         = 23; // use for all Solaris clients, SPARC, x86, etc.
    public static final int CLIENT_PLATFORM_FREEBSD         = 28; // use for all FreeBSD clients
    public static final int CLIENT_PLATFORM_NT_X86          = 29; // use for Windows/NT x86 servers and clients
    public static final int CLIENT_PLATFORM_SAN_MEDIA       = 34; // use for all SAN Media Servers
    public static final int CLIENT_PLATFORM_MACOS         = 37; // use for any MacOS client
    public static final int CLIENT_PLATFORM_WINDOWS_64      = 38; // use for all Windows 64 bit servers(Windows server32)
    public static final int CLIENT_PLATFORM_HP_IA           = 40; // use for all HP IA64 servers and clients
    public static final int CLIENT_PLATFORM_SOLARIS_X86     = 41; // use for all Solaris x86 servers
    
    // Time unit types
    public static final int TYPE_DAYS = 28;
    public static final int TYPE_MONS = 29;
    public static final int TYPE_YYS  = 30;
    
    //Tier Level Data
    public static final int TIER_NONE_C = 0;
    public static final int TIER_SERVER_SAN_MEDIA_C = 5;
    
    public static final int TIER_NONE_S = 0;
    public static final int TIER_SERVER_S = 5;
    public static final int TIER_ENTERPRISE_S = 10;
    
    //License Type Data
    public static final int DEMO = 0;
    /**
     * KeyPropertiesTableModelSlic and the transferables compare getType() against the literal 1.
     * That value matches this constant and selects the sign date instead of the start date.
     */
    public static final int PERPETUAL = 1;
    public static final int SUBSCRIPTION = 2;
    public static final int NOT_FOR_RESALE = 3;
    public static final int PARTNER_PROGRAM = 4;
    public static final int MAINTENANCE = 5;
    
    // Lifecycle states
    public static final int LIFECYCLE_NOWORRIES = 0;
    public static final int LIFECYCLE_WARN = 2;
    public static final int LIFECYCLE_GRACE = 3;
    public static final int LIFECYCLE_EXPIRED = 4;
    public static final int LIFECYCLE_EXPIRED_HARDENFORCE_RESTART = 7;
    public static final int LIFECYCLE_EXPIRED_SOFTENFORCE = 8;
    public static final int LIFECYCLE_EXPIRED_NOENFORCE = 9;

    public static final String ENABLE_SLIC = "ENABLE_SLIC";
}

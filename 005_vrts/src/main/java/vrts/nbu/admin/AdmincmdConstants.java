/*
 * Names the resource class types used with admin commands, each as a string constant whose value
 * is the type keyword itself. Classes implement or reference this interface to share the names.
 * Most constants carry their own value after the AC_ prefix, though several are shortened, so code
 * should compare against the constant rather than retyping the string.
 */
package vrts.nbu.admin;

/** 
 * Admin Command Resource Types
 */
public interface AdmincmdConstants {

	// Resource Class Types
	//
	public static final String AC_CLIENT   = "CLIENT";
	public static final String AC_EXCLUDE  = "EXCLUDE";
	public static final String AC_INCLUDE  = "INCLUDE";
	public static final String AC_INFO	   = "INFO";
	public static final String AC_BCMD	   = "BCMD";
	public static final String AC_RCMD	   = "RCMD";
	public static final String AC_RES	   = "RES";
	public static final String AC_CLASS	   = "CLASS";
	public static final String AC_POLICY   = "POLICY";
	public static final String AC_NAMES	   = "NAMES";
	public static final String AC_SCHED	   = "SCHED";
	public static final String AC_SCHEDWIN = "SCHEDWIN";
	public static final String AC_SCHEDRES = "SCHEDRES";
	public static final String AC_IMAGE	   = "IMAGE";
	public static final String AC_HISTO	   = "HISTO";
	public static final String AC_FRAG	   = "FRAG";
	/**
	 * The name does not follow the value here: AC_PFRAG holds "PLACEHOLDER", not "PFRAG".
	 */
	public static final String AC_PFRAG	   = "PLACEHOLDER";
	public static final String AC_FILES	   = "FILES";
	public static final String AC_SYNC	   = "SYNC";
	public static final String AC_SYNCSERV = "SYNCSERV";
	public static final String AC_POOL	   = "POOL";
	public static final String AC_SCHEDPOOL   = "SCHEDPOOL";	
	public static final String AC_KEY	  	  = "KEY";
	public static final String AC_FOE		  = "FOE";
	public static final String AC_SCHEDFOE	  = "SCHEDFOE";
	public static final String AC_SCHEDRL	  = "SCHEDRL";
	public static final String AC_ACN		  = "ACN";
	public static final String AC_SSM	   	  = "SSM";
	public static final String AC_SSMARGCOUNT = "SSMARGCOUNT";
	public static final String AC_SSMARG	  = "SSMARG";
	public static final String AC_HYPERVSERVER   = "HYPERVSERVER";
	public static final String AC_SHAREGROUP   	 = "SHAREGROUP";
	public static final String AC_SCHEDSG	   	 = "SCHEDSG";
	/**
	 * Shortened name again: AC_DATACLASS stands for the longer value "DATACLASSIFICATION".
	 */
	public static final String AC_DATACLASS	   	 = "DATACLASSIFICATION";
	/**
	 * The name's suffix differs from the value, which is "EXCHANGESERVER".
	 */
	public static final String AC_E2010SERVER	 = "EXCHANGESERVER";
	public static final String AC_ASCAPPATTR	 = "ASCAPPANDATTR";

	public static final String AC_INDEXSERVER = "INDEXSERVER";
	
	
	/**
	 * The ORABKUP constants form one group of keywords whose names match their values exactly.
	 */
	public static final String AC_ORABKUPDATAFILENAMEFMT = "ORABKUPDATAFILENAMEFMT";
	public static final String AC_ORABKUPARCHFILENAMEFMT = "ORABKUPARCHFILENAMEFMT";
	public static final String AC_ORABKUPCTRLFILENAMEFMT = "ORABKUPCTRLFILENAMEFMT";
	public static final String AC_ORABKUPFRAFILENAMEFMT  = "ORABKUPFRAFILENAMEFMT";
	public static final String AC_ORABKUPSETID           = "ORABKUPSETID";
	public static final String AC_ORABKUPDATAFILEARGS    = "ORABKUPDATAFILEARGS";
	public static final String AC_ORABKUPARCHLOGARGS     = "ORABKUPARCHLOGARGS";
	
	/**
	 * These two are listed separately from the ORABKUP group, and again each name matches its
	 * value.
	 */
	public static final String AC_APPLICATIONDEFINED = "APPLICATIONDEFINED";
	public static final String AC_DBBKUPSHAREARGS 	 = "DBBKUPSHAREARGS";
}

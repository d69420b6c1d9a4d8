package vrts.nbu.admin;

/**
 * All of the server attributes that are used in this package and are accessable
 * using the admincmd program. The string representation of the server attribute
 * is the same as the admincmd keyword for it.
 */
public interface AdmincmdConstants {

    /** client */
    public static final String AC_CLIENT = "CLIENT";

    /** exclude file */
    public static final String AC_EXCLUDE = "EXCLUDE";

    /** include file */
    public static final String AC_INCLUDE = "INCLUDE";

    /** info */
    public static final String AC_INFO = "INFO";

    /** pre-backup commands */
    public static final String AC_BCMD = "BCMD";

    /** post-backup commands */
    public static final String AC_RCMD = "RCMD";

    /** resource */
    public static final String AC_RES = "RES";

    /** class */
    public static final String AC_CLASS = "CLASS";

    /** policy */
    public static final String AC_POLICY = "POLICY";

    /** client/host names */
    public static final String AC_NAMES = "NAMES";

    /** Schedule */
    public static final String AC_SCHED = "SCHED";

    /** schedule window */
    public static final String AC_SCHEDWIN = "SCHEDWIN";

    /** schedule resource */
    public static final String AC_SCHEDRES = "SCHEDRES";

    /** Image */
    public static final String AC_IMAGE = "IMAGE";

    /** Histo */
    public static final String AC_HISTO = "HISTO";

    /** Fragment information */
    public static final String AC_FRAG = "FRAG";

    /** Placeholder fragment information */
    public static final String AC_PFRAG = "PLACEHOLDER";

    /** Backup file list */
    public static final String AC_FILES = "FILES";

    /** Sync option */
    public static final String AC_SYNC = "SYNC";

    /** Sync option - server */
    public static final String AC_SYNCSERV = "SYNCSERV";

    /** Storage unit pool */
    public static final String AC_POOL = "POOL";

    /** Schedule storage unit pool */
    public static final String AC_SCHEDPOOL = "SCHEDPOOL";

    /*
     * Constant for key
     */
    public static final String AC_KEY = "KEY";

    /*
     * Constant for FOE
     */
    public static final String AC_FOE = "FOE";

    /*
     * Constant for schedule FOE
     */
    public static final String AC_SCHEDFOE = "SCHEDFOE";

    /*
     * Constant for schedule retention level
     */
    public static final String AC_SCHEDRL = "SCHEDRL";

    /*
	 * Constant for absolute retention
	 */
    public static final String AC_ISABSOLUTERETENTION = "ISABSOLUTERETENTION";

    /*
     * Constant for schedule retention period
     */
    public static final String AC_SCHEDRP = "SCHEDRP";

    /*
     * Constant for ACN
     */
    public static final String AC_ACN = "ACN";

    /*
     * Constant for SSM
     */
    public static final String AC_SSM = "SSM";

    /*
     * Constants for SSM arguments
     */
    public static final String AC_SSMARGCOUNT = "SSMARGCOUNT";
    /**
     * SSMARGCOUNT and SSMARG are separate keywords: the first names the argument count, the second
     * the per-argument entries.
     */
    public static final String AC_SSMARG = "SSMARG";

    /*
     * Constant for Hyper-V server
     */
    public static final String AC_HYPERVSERVER = "HYPERVSERVER";

    /*
     * Constant for ShareGroup
     */
    public static final String AC_SHAREGROUP = "SHAREGROUP";
    /**
     * Schedule-level counterpart of SHAREGROUP, in the same way SCHEDPOOL pairs with POOL.
     */
    public static final String AC_SCHEDSG = "SCHEDSG";
    /*
     * Constant for Data classification
     */
    public static final String AC_DATACLASS = "DATACLASSIFICATION";

    /*
     * Exchange Server
     */
    public static final String AC_E2010SERVER = "EXCHANGESERVER";

    /*
     * ASCAPPANDATTR
     */
    public static final String AC_ASCAPPATTR = "ASCAPPANDATTR";

    /*
     * Index Server
     */
    public static final String AC_INDEXSERVER = "INDEXSERVER";

    /*
     * Oracle backup keywords
     */
    public static final String AC_ORABKUPDATAFILENAMEFMT = "ORABKUPDATAFILENAMEFMT";
    /**
     * Each value must equal the admincmd keyword exactly, because it is used as that keyword.
     * Renaming a constant is safe, but changing its string changes which keyword is matched.
     */
    public static final String AC_ORABKUPARCHFILENAMEFMT = "ORABKUPARCHFILENAMEFMT";
    public static final String AC_ORABKUPCTRLFILENAMEFMT = "ORABKUPCTRLFILENAMEFMT";
    public static final String AC_ORABKUPFRAFILENAMEFMT = "ORABKUPFRAFILENAMEFMT";
    public static final String AC_ORABKUPSETID = "ORABKUPSETID";
    public static final String AC_ORABKUPDATAFILEARGS = "ORABKUPDATAFILEARGS";
    public static final String AC_ORABKUPARCHLOGARGS = "ORABKUPARCHLOGARGS";

    /** Application defined */
    public static final String AC_APPLICATIONDEFINED = "APPLICATIONDEFINED";

    /** Database backup share arguments */
    public static final String AC_DBBKUPSHAREARGS = "DBBKUPSHAREARGS";

    /*
     * Deployment keywords
     */
    public static final String AC_DEPLOYMENT_USE_EXISTING_CERTS = "DEPLOYMENTUSEEXISTINGCERTS";
    /**
     * Constant names here contain underscores that the keyword strings lack, so a keyword cannot
     * be built from the constant name. Always use the value.
     */
    public static final String AC_DEPLOYMENT_CERT_SOURCE = "DEPLOYMENTCERTSOURCE";
    public static final String AC_DEPLOYMENT_LIMITJOBS = "DEPLOYMENTLIMITJOBS";
    public static final String AC_DEPLOYMENT_MASTERSERVER = "DEPLOYMENTMASTERSERVER";
    public static final String AC_DEPLOYMENT_MEDIASERVER = "DEPLOYMENTMEDIASERVER";
    public static final String AC_DEPLOYMENT_INSTALLABLE = "DEPLOYMENTINSTALLABLE";
    public static final String AC_DEPLOYMENT_UNIXSTAGELOC = "DEPLOYMENTUNIXSTAGELOC";
    public static final String AC_DEPLOYMENT_WINSTAGELOC = "DEPLOYMENTWINSTAGELOC";

    /*
     * External CA keywords for UNIX
     */
    public static final String AC_UNIX_ECA_CERT_PATH = "UNIXECACERTPATH";
    /**
     * The UNIX set mirrors the Windows set below key for key. The Windows set has one extra
     * keyword, WINECACERTSTORE, with no UNIX counterpart.
     */
    public static final String AC_UNIX_ECA_TRUST_STORE_PATH = "UNIXECATRUSTSTOREPATH";
    public static final String AC_UNIX_ECA_PRIVATE_KEY_PATH = "UNIXECAPRIVATEKEYPATH";
    public static final String AC_UNIX_ECA_CRL_PATH = "UNIXECACRLPATH";
    public static final String AC_UNIX_ECA_KEY_PASSPHRASEFILE = "UNIXECAKEYPASSPHRASEFILE";
    public static final String AC_UNIX_ECA_CRL_CHECK_LEVEL = "UNIXECACRLCHECKLEVEL";

    /*
     * External CA keywords for Windows
     */
    public static final String AC_WIN_ECA_CERT_PATH = "WINECACERTPATH";
    public static final String AC_WIN_ECA_TRUST_STORE_PATH = "WINECATRUSTSTOREPATH";
    public static final String AC_WIN_ECA_PRIVATE_KEY_PATH = "WINECAPRIVATEKEYPATH";
    public static final String AC_WIN_ECA_CRL_PATH = "WINECACRLPATH";
    public static final String AC_WIN_ECA_KEY_PASSPHRASEFILE = "WINECAKEYPASSPHRASEFILE";
    public static final String AC_WIN_ECA_CRL_CHECK_LEVEL = "WINECACRLCHECKLEVEL";
    /**
     * Windows only; there is no matching UNIX keyword.
     */
    public static final String AC_WIN_ECA_CERT_STORE = "WINECACERTSTORE";
}

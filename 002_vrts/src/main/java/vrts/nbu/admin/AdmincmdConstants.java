package vrts.nbu.admin;

/**
 * <p/>
 * This interface defines all of the <code>AC_xxx</code> constants.  Admincmd
 * utilizes a set of keywords for queries in order to dictate which portion of the
 * information stored in the CyviRa databases to return.
 * <p/>
 * Among the keywords are:
 * <UL>
 * <LI> <code>AC_POLICY</code> - associated with policies.</li>
 * <LI> <code>AC_CLASS</code> - the old name for Policy.</li>
 * <LI> <code>AC_SCHED</code> - associated with schedule attributes of policies.</li>
 * <LI> <code>AC_CLIENT</code> - associated with the client lists of policies.</li>
 * <LI> <code>AC_INCLUDE</code> - associated with the backup selection lists of policies.</li>
 * </UL>
 */
public
interface AdmincmdConstants {

    /** client list keyword <br> */
    String AC_CLIENT = "CLIENT";

    /** exclude list keyword <br> */
    String AC_EXCLUDE = "EXCLUDE";

    /** include list keyword <br> */
    String AC_INCLUDE = "INCLUDE";

    /** INFO keyword for a policy <br> */
    String AC_INFO = "INFO";

    /** backup command keyword <br> */
    String AC_BCMD = "BCMD";

    /** restore command keyword <br> */
    String AC_RCMD = "RCMD";

    /** reserve keyword <br> */
    String AC_RES = "RES";

    /** The admincmd backup group keyword <br> */
    String AC_CLASS = "CLASS";

    /** The admincmd backup group keyword <br> */
    String AC_POLICY = "POLICY";

    /** The admincmd names keyword <br> */
    String AC_NAMES = "NAMES";

    /** The admincmd schedule keyword <br> */
    String AC_SCHED = "SCHED";

    /** admincmd scheduled backup window information */
    String AC_SCHEDWIN = "SCHEDWIN";

    /** admincmd scheduled backup reserve information */
    String AC_SCHEDRES = "SCHEDRES";

    /** the admincmd image information keyword <br> */
    String AC_IMAGE = "IMAGE";

    /** the admincmd history keyword <br> */
    String AC_HISTO = "HISTO";

    /** the admincmd fragment keyword <br> */
    String AC_FRAG = "FRAG";

    /** the admincmd placeholder frag keyword */
    String AC_PFRAG = "PLACEHOLDER";

    /** list of files in image */
    String AC_FILES = "FILES";

    /** synchronization keyword */
    String AC_SYNC = "SYNC";

    /** synchronization server keyword */
    String AC_SYNCSERV = "SYNCSERV";

    /* volume pool keywords */
    String AC_POOL = "POOL";
    /**
     * Follows the SCHED prefix pattern also used by AC_SCHEDFOE, AC_SCHEDRL and AC_SCHEDRP.
     */
    String AC_SCHEDPOOL = "SCHEDPOOL";

    /** command key */
    String AC_KEY = "KEY";

    /** FOE keyword <br> */
    String AC_FOE = "FOE";

    /** FOE schedule keyword <br> */
    String AC_SCHEDFOE = "SCHEDFOE";

    /** schedule RL keyword */
    String AC_SCHEDRL = "SCHEDRL";

    /** absolute retention keyword */
    String AC_ISABSOLUTERETENTION = "ISABSOLUTERETENTION";

    /** retention period keyword */
    String AC_SCHEDRP = "SCHEDRP";

    /** ACN keyword */
    String AC_ACN = "ACN";

    /** BHP keyword */
    String AC_BHP = "BHP";

    /** a special ssm keyword <br> */
    String AC_SSM = "SSM";

    /**
     * The string values, not the constant names, are the keywords used in queries. Changing a
     * value changes what is asked for, even when every caller still compiles.
     */
    String AC_SSMARGCOUNT = "SSMARGCOUNT";
    String AC_SSMARG = "SSMARG";

    String	AC_HYPERVSERVER =	"HYPERVSERVER";

    String	AC_SHAREGROUP =	"SHAREGROUP";

    String	AC_SCHEDSG =	"SCHEDSG";

    /**
     * The constant name is shorter than its value. Callers use AC_DATACLASS, while the keyword
     * text is DATACLASSIFICATION.
     */
    String	AC_DATACLASS =	"DATACLASSIFICATION";

    // Exchange server keyword
    String AC_E2010SERVER = "EXCHANGESERVER";

    // application and attribute keyword
    String AC_ASCAPPATTR = "ASCAPPANDATTR";

    // indexing server keyword
    String AC_INDEXSERVER = "INDEXSERVER";

    // Oracle backup keywords
    String AC_ORABKUPDATAFILENAMEFMT = "ORABKUPDATAFILENAMEFMT";
    String AC_ORABKUPARCHFILENAMEFMT = "ORABKUPARCHFILENAMEFMT";
    String AC_ORABKUPCTRLFILENAMEFMT = "ORABKUPCTRLFILENAMEFMT";
    String AC_ORABKUPFRAFILENAMEFMT = "ORABKUPFRAFILENAMEFMT";
    String AC_ORABKUPSETID = "ORABKUPSETID";
    String AC_ORABKUPDATAFILEARGS = "ORABKUPDATAFILEARGS";
    String AC_ORABKUPARCHLOGARGS = "ORABKUPARCHLOGARGS";

    String	AC_APPLICATIONDEFINED =	"APPLICATIONDEFINED";

    String	AC_DBBKUPSHAREARGS =	"DBBKUPSHAREARGS";

    /**
     * The following keywords are for Deployment and ECA Configuration
     */
    String AC_DEPLOYMENT_USE_EXISTING_CERTS = "DEPLOYMENTUSEEXISTINGCERTS";

    /**
     * Deployment and ECA values drop the underscores of their constant names:
     * AC_DEPLOYMENT_CERT_SOURCE is DEPLOYMENTCERTSOURCE. Search by value when tracing these.
     */
    String AC_DEPLOYMENT_CERT_SOURCE = "DEPLOYMENTCERTSOURCE";

    String AC_DEPLOYMENT_LIMITJOBS = "DEPLOYMENTLIMITJOBS";

    String AC_DEPLOYMENT_MASTERSERVER = "DEPLOYMENTMASTERSERVER";

    String AC_DEPLOYMENT_MEDIASERVER = "DEPLOYMENTMEDIASERVER";

    String AC_DEPLOYMENT_INSTALLABLE = "DEPLOYMENTINSTALLABLE";

    String AC_DEPLOYMENT_UNIXSTAGELOC = "DEPLOYMENTUNIXSTAGELOC";

    String AC_DEPLOYMENT_WINSTAGELOC = "DEPLOYMENTWINSTAGELOC";

    /**
     * UNIX and Windows ECA keywords come in matching pairs. Only the Windows side has a
     * certificate store keyword, AC_WIN_ECA_CERT_STORE.
     */
    String AC_UNIX_ECA_CERT_PATH = "UNIXECACERTPATH";

    String AC_UNIX_ECA_TRUST_STORE_PATH = "UNIXECATRUSTSTOREPATH";

    String AC_UNIX_ECA_PRIVATE_KEY_PATH = "UNIXECAPRIVATEKEYPATH";

    String AC_UNIX_ECA_CRL_PATH = "UNIXECACRLPATH";

    String AC_UNIX_ECA_KEY_PASSPHRASEFILE = "UNIXECAKEYPASSPHRASEFILE";

    String AC_UNIX_ECA_CRL_CHECK_LEVEL = "UNIXECACRLCHECKLEVEL";

    String AC_WIN_ECA_CERT_PATH = "WINECACERTPATH";

    String AC_WIN_ECA_TRUST_STORE_PATH = "WINECATRUSTSTOREPATH";

    String AC_WIN_ECA_PRIVATE_KEY_PATH = "WINECAPRIVATEKEYPATH";

    String AC_WIN_ECA_CRL_PATH = "WINECACRLPATH";

    String AC_WIN_ECA_KEY_PASSPHRASEFILE = "WINECAKEYPASSPHRASEFILE";

    String AC_WIN_ECA_CRL_CHECK_LEVEL = "WINECACRLCHECKLEVEL";

    String AC_WIN_ECA_CERT_STORE = "WINECACERTSTORE";

    String AC_DEPLOYMENT_OPTIONS = "DEPLOYMENTOPTIONS";
}

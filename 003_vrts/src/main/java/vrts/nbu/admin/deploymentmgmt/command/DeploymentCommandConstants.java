/*
 * Holds the command names and option fragments used to build deployment-management command lines
 * by string concatenation. Option fragments carry their own leading space, and those that take a
 * value also carry a trailing space, so a caller can append a fragment and then its value
 * directly; for example, POLICY followed by "p1" gives " -policy p1".
 */
package vrts.nbu.admin.deploymentmgmt.command;

/**
 * 
 * class contains the NBU constants which are used in deployment management.
 * 
 */

public class DeploymentCommandConstants {

    /**
     * Bare command names have no surrounding spaces, because they start the line and option
     * fragments are appended after them.
     */
    public static final String BPPLSCHED = "bpplsched";

    public static final String GENERATION = " -generation ";

    public static final String ADD = " -add ";

    public static final String COMMA = ",";

    public static final String SPACE = " ";

    public static final String TIMEZONE = " -tzo ";

    /**
     * Unlike the other options, this one has no leading space, so the text before it must already
     * end in a space.
     */
    public static final String TYPE = "-type ";

    /**
     * Flag fragments with no trailing space stand alone, or need SPACE before any value that
     * follows them.
     */
    public static final String UNIX_TIME = " -ut";

    public static final String CALENDAR_ENABLED = " -cal 1";

    public static final String INCLUDE_DATES = " -incl";

    public static final String DELETE = " -delete";

    public static final String BPPLLIST = "bppllist";

    public static final String LIST = " -l";

    public static final String BPPLCLIENTS = "bpplclients";

    public static final String NBINSTALLCMD = "nbinstallcmd";
    
    /**
     * ManualDeploymentCommand uses these fragments when it builds the nbinstallcmd line.
     */
    public static final String POLICY = " -policy ";
    
    public static final String SCHEDULE = " -schedule ";
    
    public static final String HOST_FILELIST = " -host_filelist ";
    
    public static final String ARGUMENT_IMMEDIATE = " -i";
    
    public static final String ARGUMENT_MASTERSERVER = " -master_server ";
    
    public static final String HOSTS = " -hosts ";
    
    public static final String PACKAGE = " -package ";
    
    public static final String MEDIA_SERVER = " -media_server ";

    public static final String LIMIT_JOBS = " -limit_jobs ";

    /**
     * This holds the same text as ARGUMENT_MASTERSERVER, and HOST_FILE_LIST holds the same text as
     * HOST_FILELIST, so either name of a pair yields the same command line.
     */
    public static final String MASTER_SREVER = " -master_server ";

    public static final String HOST_FILE_LIST = " -host_filelist ";
    
    public static final String USE_EXISTING_CERTIFICATES = " -use_existing_certs ";
    
    public static final String WIN_ECA_CERT_STORE_LOCN = " -win_eca_cert_store ";
    
    public static final String WIN_ECA_CERT_PATH = " -win_eca_cert_path ";

    public static final String WIN_ECA_CRL_CHECK_LEVEL = " -win_eca_crl_check_level ";

    public static final String WIN_ECA_CRL_PATH = " -win_eca_crl_path ";
    
    public static final String WIN_ECA_TRUST_STORE_PATH = " -win_eca_trust_store_path ";
    
    public static final String WIN_ECA_PRIVATE_KEY_PATH = " -win_eca_private_key_path ";
    
    public static final String WIN_ECA_PASSPHRASE_FILE = " -win_eca_key_passphrasefile ";
    
    public static final String UNIX_ECA_CERT_PATH = " -unix_eca_cert_path ";
    
    public static final String UNIX_ECA_CRL_CHECK_LEVEL = " -unix_eca_crl_check_level ";
    
    public static final String UNIX_ECA_CRL_PATH = " -unix_eca_crl_path ";
    
    public static final String UNIX_ECA_TRUST_STORE_PATH = " -unix_eca_trust_store_path ";
    
    public static final String UNIX_ECA_PRIVATE_KEY_PATH = " -unix_eca_private_key_path ";
    
    public static final String UNIX_ECA_PASSPHRASE_FILE = " -unix_eca_key_passphrasefile ";
    
    /**
     * This is an option value rather than an option, so it carries no spaces of its own.
     */
    public static final String ECA_CRL_PATH_VALUE = "use_path";
}

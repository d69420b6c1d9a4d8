/*
 * Holds job-type codes as the decimal strings "0" through "17", plus a step size of 1; since they
 * sit in an interface, every field is implicitly public, static and final.
 */
package vrts.nbu.admin;

public interface JobPriorityConstants {

    /**
     * The codes are Strings, so compare them with equals; compared as text, "10" sorts before "2".
     */
    public static String JOB_TYPE_BACKUP = "0";
    public static String JOB_TYPE_CATALOGBKUP = "1";
    public static String JOB_TYPE_RESTORE = "2";
    public static String JOB_TYPE_CATALOGRECOV = "3";
    public static String JOB_TYPE_STAGING = "4";
    public static String JOB_TYPE_VAULT = "5";
    public static String JOB_TYPE_IMAGECLEANUP = "6";
    public static String JOB_TYPE_IMPORT = "7";
    public static String JOB_TYPE_TAPEREQ = "8";
    public static String JOB_TYPE_CLEANING = "9";
    public static String JOB_TYPE_TAPEFORMATTING = "10";
    public static String JOB_TYPE_DEVICEDIAG = "11";
    public static String JOB_TYPE_VERIFY = "12";
    public static String JOB_TYPE_MEDIACONTENTS = "13";
    public static String JOB_TYPE_LABEL = "14";
    public static String JOB_TYPE_ERASE = "15";
    public static String JOB_TYPE_DUPLICATION = "16";
    public static String JOB_TYPE_INVENTORY = "17";
    public static int SPINNER_STEP_SIZE = 1;
}

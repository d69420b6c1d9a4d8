package vrts.nbu.admin.icache.catalog.builder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This is a utility class which helps to manage the log file path name
 * given the file path.
 */
public class LogFileUtility
{

    public static final String JBP = "jbp";

    public static String fileName;

    /**
     * Returns the file name from the full file path.
     *
     * @param fullFilePath full path of the file.
     * @return name of the file.
     */
    public synchronized static String getFileName(String fullFilePath) {
        String temp = fullFilePath;

        // Get the location of "jbp".
        int jbpAt = temp.indexOf(JBP);

        // Protect against problems if the log file name did not
        // start with "jbp".
        if (jbpAt == -1) {
            return null;
        }

        // Strip off everything before "jbp".
        temp = temp.substring(jbpAt);

        return temp;
    }
    
    public static String generateLogFileName(String prefix)
    {
        SimpleDateFormat dtf=
                new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());

        String fileName =dtf.format(new Date());

        return prefix.concat(fileName);

    }
}

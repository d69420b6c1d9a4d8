package vrts.nbu.admin.icache.catalog.builder;

import java.util.Date;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.SharedUtil;

/**
 * Utility class for building parts of the CyviRa command from the
 * search form info.
 */
public final class CommandBuilder {

    /**
     * Builds a basic command string based on the actives field of the
     * search form to search for backup images.
     *
     * @param argSource argument source for building the command string.
     * @return the command string for backup images search.
     */
    public synchronized static String buildCommand(
            CommandArguments argSource) {
        return buildCommand(argSource, "");
    }

    /**
     * Builds a basic command string based on the actives field of the
     * search form to search for backup images.
     *
     * @param argSource argument source for building the command string.
     * @param commandType name of the command the string is built for.
     * @return the command string for backup images search.
     */
    public synchronized static String buildCommand(
            CommandArguments argSource, String commandType) {
        String allStr = LocalizedConstants.LB_All;
        String command = " -X";

        // Start date and time.
        command += " -s ";
        Date myDate = argSource.getFromDate();
        long lTemp = myDate.getTime();

        if (lTemp < 0) {
            lTemp = 0;
        }

        command += lTemp / 1000;

        // End date and time.
        command += " -e ";
        myDate = argSource.getToDate();
        lTemp = myDate.getTime();

        if (lTemp < 0) {
            lTemp = 0;
        }

        command += lTemp / 1000;

        // Source copy.
        int c = argSource.getSourceCopy();

        if (c != -1) {
            if (c == 0) {
                command += " -primary ";
            } else {
                command += " -cn ";
                command += c;
            }
        }

        // Policy name.
        String temp;

        if ((temp = argSource.getClassname()) != null) {
            temp = temp.trim();

            if (temp.length() > 0 && !temp.equals(allStr)) {
                command += " -class ";
                command += quoteArgument(temp);
            }
        }

        // Policy type.
        if ((temp = argSource.getClassType()) != null) {
            temp = temp.trim();

            if (temp.length() > 0 && !temp.equals(allStr)) {
                command += " -pt ";
                command += temp;
            }
        }

        // Primary client
        if ((temp = argSource.getClientHostname()) != null) {
            temp = temp.trim();

            if (temp.length() > 0 && !temp.equals(allStr)) {
                command += " -client ";
                if (isPC())//escape the percent sign of "%20" on Windows
                    temp = temp.replaceAll("%20", "%%20");
                command += "\"" + temp + "\"";
            }
        }

        // Backup type.
        if ((temp = argSource.getBackupType()) != null) {
            temp = temp.trim();

            if (temp.length() > 0 && !temp.equals(allStr)) {
                command += " -st ";
                command += temp;
            }
        }
        
        //        Special case: for media type 0 and disk type 6, the
        //        source storage server type is included in the command.
        //        For Duplicate Backup Copies action, we exclude the -stype option from the
        //        command String since we will not need to search further for storage units.
        //        user will have to specify the storage units directly in the wizard.
        
        if ( !("bpduplicate".equals(commandType)) &&
        argSource.getMediaType() == 0 &&
        argSource.getDiskType() == 6  )
        {
            
            if ((temp = argSource.getStorageServerType()) != null) {
                temp = temp.trim();
                
                if (temp.length() > 0 && !temp.equals(allStr)) {
                    command += " -stype ";
                    command += quoteArgument(temp);
                }
            }
        }
        
        // Media id (only if media/disk type.)

        if ((temp = argSource.getMedia()) != null) {
            temp = temp.trim();

            if (temp.length() > 0 && !temp.equalsIgnoreCase(allStr)) {
                command += " -id ";
                command += handleBackSlashProblem(temp);
            } else {
                //            If the user chose "All" for the media, the
                //            source storage server type is included instead.
                //            For Duplicate Backup Copies action, we exclude the -stype option from the
                //            command String since we will not need to search further for storage units.
                //            user will have to specify the storage units directly in the wizard.
                if (commandType != "bpduplicate" && (temp = argSource.getStorageServerType()) != null)	{
                    temp = temp.trim();

                    if (temp.length() > 0 && !temp.equals(allStr)) {
                        command += " -stype ";
                        command += quoteArgument(temp);
                    }
                }
            }
        }

        // Disk Group and Volume ID (only if media/disk type.)
        //        For Duplicate Backup Copies action, we exculde this since we will not need
        //        -dv option, and -dp will be specified when user selects the appropriate 
        //        destination storage unit in the wizard.
        if ( (commandType != "bpduplicate") && (temp = argSource.getDiskGroup()) != null) {
            temp = temp.trim();

            if (temp.length() > 0 && !temp.equalsIgnoreCase(allStr)) {
                command += " -dp ";
                command += quoteArgument(temp);
            }

            if ((temp = argSource.getVolumeID()) != null) {
                temp = temp.trim();

                if (temp.length() > 0 && !temp.equalsIgnoreCase(allStr)) {
                    command += " -dv ";
                    command += quoteArgument(temp);
                }
            }
        }        
        return command;
    } // END: buildCommand

    public static String handleBackSlashProblem(String str){
        StringBuffer sb = new StringBuffer();
        String newStr = str;
        // Escape a trailing quote that is preceded by a single backslash.
        if(str.endsWith("\\\"") && (!str.endsWith("\\\\\""))){ 
            sb.append(str.substring(0, str.length()- 1));
            sb.append("\\\"");
        }
        else{
            sb.append(newStr);
        }
        return sb.toString();
    }
    
    public static boolean isPC() {
        return ServerRequestPool.isPC();
    }

    private static String quoteArgument(String value) {
        return "\"" + SharedUtil.getShellSafeStringWithoutQuotes(value, "", isPC()) + "\"";
    }

}

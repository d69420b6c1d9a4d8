/*
 * Assembles bpclimagelist command lines as single strings, using the binary path, quote string and
 * platform checks from AbstractCommandBuilder. The main builder reads a BpclimagelistCommandParams
 * object and appends options in a fixed order: server, quoted client, client type, archive mode
 * and backup-type switches. It then adds either a likely-date request or a full listing with a
 * time window and keyword. The preview builder makes a shorter command around a dates file and
 * returns its buffer so callers can append more.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the command builder class for building the bpclimagelist command.
 */
public class BpclimagelistCommandBuilder extends AbstractCommandBuilder {

    /**
	 * COMMAND_BPCLIMAGELIST
	 */
	public static final String COMMAND_BPCLIMAGELIST = "bpclimagelist";
	
	/**
	 * Builds the bpclimagelist command
	 * 
	 * @param commandParams
	 * @return commandString
	 */
    public static String buildBpclimagelistCommand(BpclimagelistCommandParams commandParams) {
        
        // The keyword is rewritten only on non-PC hosts. On PC hosts it is used as received.
        String keyword = commandParams.getKeyword();

		if (!isPC()) {
			try {
				if (keyword != null && keyword.length() > 0) {
					StringBuffer escapedKWBuffer = new StringBuffer();
					StringTokenizer t = new StringTokenizer(keyword, "'", true);
					while (t.hasMoreTokens()) {
						String token = (String) t.nextToken();
						if ("'".indexOf(token) >= 0) {
							// Each single quote becomes '"'"', which closes the shell quote, adds
							// a double-quoted quote and reopens it. For example, it's becomes
							// it'"'"'s.
							escapedKWBuffer.append("'\"" + token + "\"'");
						} else {
							escapedKWBuffer.append(token);
						}
					}
					keyword = escapedKWBuffer.toString();
				}
			} catch (Exception e) {
				// do nothing
			}
		}
		
        StringBuffer command = new StringBuffer(256);
        command.append(getQuoteString()).append(getNbBinPath()).append(getFileSeperator()).append(BpclimagelistCommandBuilder.COMMAND_BPCLIMAGELIST).append(getQuoteString());
        
        command.append(" -server ").append(commandParams.getServerName());

        command.append(" -client ");
        String clientName = commandParams.getClientName();
		// Percent encoding here follows the params' own isPC flag, whereas the keyword escaping
		// above uses the builder's isPC().
		clientName = SharedUtil.encodePercentageChar(clientName, commandParams.isPC());
        command.append("\"" + clientName + "\"");

        command.append(" -ct ").append(commandParams.getClientType());
        command.append(" -t ");
        
        if (commandParams.isArchive()) {
        	command.append("UARC");
        } else {
        	command.append("NOT_ARCHIVE");
        }

        if (commandParams.getBackupType() == 6) {
        	command.append(" -BE");
        }
        if (commandParams.isVmbackup()) {
        	command.append(" -VM");
        }
        if (commandParams.isRollback()) {
        	command.append(" -rb");
        }
        if (commandParams.getBackupType() == 9) {
        	command.append(" -NBOPTIMIZED");
        }
        // Likely-date mode skips the whole listing branch: no first-fragment, TIR, time window or
        // keyword options are sent.
        if( commandParams.isLikely_date() ) {
            command.append( " -likelydate" );
        } else {
        	// Backup type 1 gets -first_fragment only when the master server reports support for
        	// the given version string.
        	if(commandParams.getBackupType() == 1 && HostGenderInfoProvider.isSupportedOnMasterServer("7.5.0.6"))
            	command.append(" -first_fragment");
            	
	        if(commandParams.isTir()){
	        	command.append(" -TK");
	        }
	        else {
	            command.append(" -K ");
	        }
	        command.append(" -X");
	        // The start value is fixed and does not depend on the params.
	        command.append(" -s 90000");
	        command.append(" -e ");		
			// The end bound is today's 23:59:59 in epoch seconds plus 86400, which is the last
			// second of tomorrow. Milliseconds from now are not cleared, but the division by 1000
			// drops them.
			Calendar dateCal = Calendar.getInstance();			
			dateCal.setTime(new Date());
			dateCal.set(Calendar.HOUR_OF_DAY, 23);
			dateCal.set(Calendar.MINUTE, 59);
			dateCal.set(Calendar.SECOND, 59);
			command.append(dateCal.getTime().getTime()/1000 + 86400);
            // A null keyword omits the option. An empty keyword is still sent as an empty quoted
            // string.
            if(keyword != null){
                command.append(" -keyword ");
                command.append(getQuoteString()).append(keyword).append(getQuoteString());
            }
        }
        debugPrint("getImageListCommand:" + command);
        return command.toString();
    }

    public static StringBuffer buildBpclimagelistPreviewCommand(String dateFileName, String client, String serverName, int backupType) {
        StringBuffer cmdStr = new StringBuffer(256);
    	String quoteString = getQuoteString();

		// Encodes using the builder's isPC(), because this method has no params object.
		client = SharedUtil.encodePercentageChar(client, isPC());
		
        cmdStr.append(quoteString).append(getNbBinPath()).append(COMMAND_BPCLIMAGELIST).append(quoteString);
        cmdStr.append(" -X");
        cmdStr.append(" -preview ").append(quoteString).append( dateFileName ).append(quoteString);
        cmdStr.append(" -client ").append(quoteString).append( client ).append(quoteString);
        cmdStr.append(" -server ").append(serverName);
        // Backup type 6 is the same type that gets -BE in the main builder.
        if (backupType == 6) {
        	cmdStr.append(" -option " + "ONLY_BE"); 
        }
        
        return cmdStr;
    }
}

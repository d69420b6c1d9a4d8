/*
 * Builds bplist command lines for two jobs: listing files in backup images for restore or
 * browsing, and listing VM servers. Each public build method puts the quoted bplist path in front
 * of an argument string made by its companion Args method, so the Args methods can also be used
 * alone. Restore-list arguments come from a BplistCommandParams object. The directory and keyword
 * are escaped first, guard checks may then return an empty string, and options are appended in a
 * fixed order ending with the quoted directory.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.LocalizedConstants;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.shared.HostGenderInfoProvider;

/**
 * This is the command builder class for the bplist command.
 * bplist can be used for both restore and for browsing of backups.
 */
public class BplistCommandBuilder extends AbstractCommandBuilder {
	
	/**
	 * COMMAND_BPLIST
	 */
	public static final String COMMAND_BPLIST = "bplist";

	/**
	 * Builds the bplist command for restore operation.
	 * The parameters are held in the bplistProtocolParams object 
	 * 
	 * @return commandString
	 */
	public static String buildRestoreListCommand(BplistCommandParams bplistProtocolParams) {
		// When the argument builder returns an empty string, the result is just the quoted bplist
		// path followed by a space.
		StringBuffer command = new StringBuffer();
		command.append(getQuoteString()).append(getNbBinPath()).append(
				BplistCommandBuilder.COMMAND_BPLIST).append(getQuoteString());
		command.append(" ").append(buildRestoreListCommandArgs(bplistProtocolParams));
		return command.toString();
	}

	/**
	 * Builds the Restore List command arguments for the bplist restore operation.
	 * The parameters are held in the bplistParams object
	 * 
	 * @return commandString
	 */
    public static String buildRestoreListCommandArgs(BplistCommandParams bplistParams) {
    	
		boolean configurationOK = bplistParams.isConfigurationOK();
		boolean performEscaping = bplistParams.isPerformEscaping();
		String keyword = bplistParams.getKeyword();
		String dir = bplistParams.getDir();
        
		StringTokenizer t;
        // A false performEscaping flag selects the PC character set. There, a '{' token is wrapped
        // in square brackets and any other token, delimiter or not, gets a leading backslash.
        if (!performEscaping) {
    		// ESCAPE the speacial characters, for simple and complex selection
        	StringBuffer escapedBuffer = new StringBuffer();
    		StringTokenizer t1 = new StringTokenizer(dir, LocalizedConstants.PC_CHARS_TO_ESCAPE,
    			true);
    		// A single token means no delimiter split the path, so dir is left unchanged.
    		if (t1.countTokens() > 1) {
    			while (t1.hasMoreTokens()) {
    		
    				String token = (String) t1.nextToken();
    				if ("{".indexOf(token) >= 0) {
    					escapedBuffer.append("[");
    					escapedBuffer.append(token);
    					escapedBuffer.append("]");
    				} else {
    					escapedBuffer.append("\\");
    					escapedBuffer.append(token);
    				}
    			}
    			dir = escapedBuffer.toString();
    		}
		} else {
			StringBuffer escapedBuffer = new StringBuffer();
			// Only delimiter tokens get a backslash here. If c is in CHARS_TO_ESCAPE, then acb
			// becomes a\cb, while plain text is copied as is.
			t = new StringTokenizer(dir, LocalizedConstants.CHARS_TO_ESCAPE, true);
			if (t.countTokens() > 1) {
				while (t.hasMoreTokens()) {
					String token = (String) t.nextToken();
					if (LocalizedConstants.CHARS_TO_ESCAPE.indexOf(token) >= 0) {
						escapedBuffer.append("\\");
					}
					escapedBuffer.append(token);
				}
				dir = escapedBuffer.toString();
			}
			// On non-PC hosts, single quotes also get the shell idiom, so it's becomes it'"'"'s.
			if (!isPC()) {
				StringBuffer escapedBuffer2 = new StringBuffer();
				t = new StringTokenizer(dir, "'", true);
				if (t.countTokens() > 1) {
					while (t.hasMoreTokens()) {
						String token = (String) t.nextToken();
						if ("'".indexOf(token) >= 0) {
							escapedBuffer2.append("'\"" + token + "\"'");
						} else {
							escapedBuffer2.append(token);
						}
					}
					dir = escapedBuffer2.toString();
				}
			}
		}

		// Any exception during keyword escaping is swallowed, and the keyword stays as it was
		// before.
		if (!isPC()) {
			try {
				if (keyword.length() > 0) {
					StringBuffer escapedKWBuffer = new StringBuffer();
					t = new StringTokenizer(keyword, "'", true);
					while (t.hasMoreTokens()) {
						String token = (String) t.nextToken();
						if ("'".indexOf(token) >= 0) {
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

		// return an empty string
		if (!configurationOK) {
			return "";
		}
		// empty check for Client and Server
		if (bplistParams.getClient().length() < 1) {
			return "";
		}
		if (bplistParams.getServerName().length() < 1) {
			return "";
		}
		StringBuffer command = new StringBuffer(256);
        
		// Copied into a local so that backup type 5 can override it to 12 without changing the
		// params.
		int clientType = bplistParams.getTypeOfClient();
        String bkpTyp = "";
        if (bplistParams.isArchive()) {
			bkpTyp = " -A";
		} else {
			// Backup types not listed below, such as 2, add no type option at all.
			switch (bplistParams.getBackupType()) {
			case 1:
				bkpTyp = " -nbnormal";
				break;
			case 3:
				bkpTyp = " -T";
				break;
			case 4:
				bkpTyp = " -r";
				break;
			case 5:
				bkpTyp = " -r";
				clientType = 12;
				break;
			case 6:
				bkpTyp = " -flops 524288";
				break;
			case 7:
				bkpTyp = " -rb";
				break;
			case 8:
			case 10:
				bkpTyp = " -flops 33554432";
				break;
			case 9:
				bkpTyp = " -nboptimized";
				break;
			}
		}

        if(bkpTyp.length() > 0)
        	command.append(bkpTyp);
        command.append(" -S ").append(bplistParams.getServerName());
        command.append(" -C ").append(bplistParams.getClient());

        // The proxy option depends on the effective client type, so a type 5 backup, whose type
        // becomes 12, never gets it.
        if(clientType == 16 && bplistParams.isIs652OrAbove()) {
			command.append(" -granular_proxy ").append(bplistParams.getDestinationClient());
        }

		command.append(" -Listpolicy");
        command.append(" -l -b -P -W");
        
        // Depth 0 omits -R entirely. For VM image types 8 and 10, any nonzero depth is replaced by
        // 999.
        if( bplistParams.getDepth() != 0 ) {
        	command.append(" -R ");
        	if (isVmImageLevelRestore(bplistParams.getBackupType())) {
        		// 999 conveys full depth for VM image restores
        		command.append( "999" );
        	}else {
        		command.append( bplistParams.getDepth() );        		
        	}
        }
        
        command.append(" -t ").append( clientType );
        command.append(" -E -unix_files" );
        if (bplistParams.getBackupType() == 1 && HostGenderInfoProvider.isSupportedOnMasterServer("7.5.0.6"))
        	command.append(" -first_fragment");
        // Dates are held in milliseconds and sent in seconds. For example, 90000000 ms becomes
        // 90000.
        command.append(" -X -s ").append( bplistParams.getStart_date().getTime() / 1000 );
        command.append(" -e ").append( bplistParams.getEnd_date().getTime() / 1000 );

        // pathIndependent is a bit mask: bit 1 adds -PI and bit 2 adds -I, so a value of 3 adds
        // both.
        if((bplistParams.getPathIndependent() & 1) == 1) {
        	command.append(" -PI" );
        }
        if((bplistParams.getPathIndependent() & 2) == 2) {
        	command.append(" -I" );
        }

        command.append(" -keyword ").append(getQuoteString()).append(keyword).append(getQuoteString());

        // dir must be non-empty, because charAt(0) is read without a length check. Quotes are
        // stripped only when both the first and last characters are double quotes.
        StringBuffer dirBuffer = new StringBuffer( dir );
		int dirLength = dirBuffer.length();
    	// strip surrounding quotes; the quotes are appended again below
		if( dirBuffer.charAt( 0 ) == '"' && dirBuffer.charAt( dirLength - 1 ) == '"' ) {
			dirBuffer.deleteCharAt( dirLength - 1 );
			dirBuffer.deleteCharAt( 0 );
		}

		command.append( " " );
		command.append( getQuoteString() ).append( dirBuffer.toString() ).append( getQuoteString() );
        
        debugPrint( "getRestoreListCommand:" + command.toString() );
        return command.toString();
    }
    
    /**
	 * Build command string to retrieve VM Server List
	 * 
	 * @return
	 */
    public static final String buildVMServerListCommand( long start_date, long end_date, int typeOfClient, 
														String serverName, String client ) {
		StringBuffer command = new StringBuffer();

		command.append( getQuoteString() ).append( getNbBinPath() ).append(
				COMMAND_BPLIST ).append( getQuoteString() );
		command.append( " " ).append( buildVMServerListCommandArgs( start_date, end_date, typeOfClient, serverName, client ) );

		return command.toString();
    }

	/**
	 * @param serverName
	 * @param typeOfClient
	 * @param client
	 * @return
	 */
	public static String buildVMServerListCommandArgs(long start_date, long end_date, int typeOfClient, 
														String serverName, String client) {
		StringBuffer command = new StringBuffer();

		// The argument string begins with a space, so it can follow the builder's own separator
		// space.
		command.append( " -flops " ).append( 16384 );
		command.append( " -E" );
		command.append( " -R 999" );
		command.append( " -t " ).append( typeOfClient );
		command.append( " -S " ).append( serverName );
		command.append( " -C " ).append( client );
		command.append(" -X -s ").append( start_date );
		command.append(" -e ").append( end_date );
		command.append(" -unix_files");

		// The listing always starts at the root path, and a trailing space is kept.
		command.append(" / ");

		return command.toString();
	}
	/**
	* Checks whether the backup type is a VM image-level backup
	* @param restoreType
	* @return
	*/
	public static boolean isVmImageLevelRestore(int restoreType){
		// Types 8 and 10 are the same pair that share -flops 33554432 in the restore-list switch.
		if((restoreType == 8)||(restoreType == 10)){
			return true;
		}else{
			return false;
		}
	}
}

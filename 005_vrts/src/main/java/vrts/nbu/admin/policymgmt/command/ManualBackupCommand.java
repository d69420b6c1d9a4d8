/*
 * Builds the bpbackup command line for a manual backup of one policy and adds an option only for
 * each field a caller has set. Plain values go through shell-safe quoting and then percent-char
 * encoding. For policy type 15, instance and database names are instead percent-encoded and
 * escaped, and a -decode flag is added.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.Util;
import vrts.shared.admin.ClassCommand;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.SharedUtil;

public class ManualBackupCommand extends ClassCommand {
    
    /**
     * Executable name passed to the base class; it is public, static and not final, so every
     * instance shares it.
     */
    public static String COMMAND = "bpbackup";

    // The schedule on which to specify a manual backup
    public String scheduleName;
    public String hostName;
    public String serverName;
    public String instanceName;
    public String databaseName;
    public int clientListType;
    public int policyType;

    public ManualBackupCommand () {
        super(COMMAND);
    }
    
    public String getCommandDirectory(ServerRequest request) {
        return request.getNBBinPath();
    }
    
    public String buildactivateDeactivateBuilder(ServerRequest request) {
        StringBuilder commandBuff = new StringBuilder();
        commandBuff.append(getFullyQualifiedCommand(request))
            .append(" -i -c " + getClassName());
        
        // The client-list options -t, -instance and -database are each sent only when
        // clientListType is nonzero.
        if (clientListType != 0) {
            commandBuff.append(" -t ").append(policyType);
        }
        
        if (hostName != null) {
            commandBuff.append(" -h ") 
                .append(SharedUtil.encodePercentageChar(SharedUtil.getShellSafeString(hostName, request.getPC()), request.getPC()));
        }
        
        if (clientListType != 0 && instanceName != null) {
            if (policyType == 15) {
                commandBuff.append(" -instance ") 
                    //-- Percent-encode the name, then escape percent and quote characters
                    .append(Util.ncfPercentEncode(instanceName).replace("%", "%%").replace("'", "\\'"));
                // -decode is written once: when databaseName is also set, the database branch adds
                // it, so an instance together with a database gives a single -decode after
                // -database.
                if (databaseName == null) {
                    commandBuff.append(" -decode");
                }
            } else {
                commandBuff.append(" -instance ").append(shellArgument(instanceName, request));
            }
        }
        
        if (clientListType != 0 && databaseName != null) {
            if (policyType == 15) {
                commandBuff.append(" -database ")
                    //-- Percent-encode the name, then escape percent and quote characters
                    .append(Util.ncfPercentEncode(databaseName).replace("%", "%%").replace("'", "\\'"));
                commandBuff.append(" -decode"); 
            } else {
                commandBuff.append(" -database ").append(shellArgument(databaseName, request));
            }
            }
        
        if (scheduleName != null) {
            commandBuff.append(" -s ").append(shellArgument(scheduleName, request));
        }

        if (serverName != null) {
            commandBuff.append(" -S ").append(shellArgument(serverName, request));
        }
            
        return commandBuff.toString();
    }

    /**
     * Applies the same quoting and then percent-char encoding used for -h, with the request's PC
     * value passed to both steps.
     */
    private static String shellArgument(String value, ServerRequest request) {
        return SharedUtil.encodePercentageChar(SharedUtil.getShellSafeString(value, request.getPC()), request.getPC());
    }
}

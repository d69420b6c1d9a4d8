/*
 * Turns lines of server command output into VMServerHostInfo objects, one per line and in input
 * order. Each line is split on whitespace and read by position: two ignored tokens, then the host
 * name and the type id. When is654AndAbove is set, another token and a quoted value follow. The
 * user name and port come last. A missing token or a non-numeric field throws, which aborts the
 * whole batch.
 */
package vrts.nbu.admin.icache.vmware.parser;

import java.util.ArrayList;
import java.util.StringTokenizer;

import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.dto.VMServerType;

public class VmoprcmdCommandParser extends AbstractCommandParser {

    public static ArrayList parseVmServerHostInfo(String[] dataFromServer, boolean is654AndAbove, String serverName) {
        ArrayList vmServerHostInfos = new ArrayList (dataFromServer.length);
        VMServerHostInfo vmServerHostInfo = null;
        for (int index = 0; index < dataFromServer.length; index++) {
            vmServerHostInfo = parseVmServerHostInfo (dataFromServer[index], is654AndAbove, serverName);
            vmServerHostInfos.add (vmServerHostInfo);
        }
        return vmServerHostInfos;
    }

    private static VMServerHostInfo parseVmServerHostInfo (String recordLine, boolean is654AndAbove, String serverName) {

        StringTokenizer strTok = new StringTokenizer (recordLine);
        VMServerHostInfo vmServerInfo = new VMServerHostInfo();
//hostname
        strTok.nextToken();
        strTok.nextToken();
        vmServerInfo.setHostName (strTok.nextToken());

        int vmServerTypeId = Integer.parseInt(strTok.nextToken());
        // If FeatureToggle 1 is disabled for serverName, id 9 is reported as VIRTUAL_CENTER. For
        // example, "a b h1 9 ..." gives VIRTUAL_CENTER with the toggle off and NUTANIX_AHV with it
        // on.
        if(vmServerTypeId == VMServerType.NUTANIX_AHV_ID && !FeatureToggle.isFeatureEnabled(1, serverName) )
            vmServerInfo.setVMServerType (VMServerType.VIRTUAL_CENTER);
        else
            vmServerInfo.setVMServerType (VMServerType.from_VMServerType (vmServerTypeId));

        if (is654AndAbove == true) {
            // skip the next token and a quoted value that may span several tokens
            strTok.nextToken();
            String nextToken = strTok.nextToken();
             // Consumes tokens until one ends in a quote, so a value like "my pass" that spans two
             // tokens is skipped whole. A value with no closing quote makes nextToken throw
             // NoSuchElementException.
             while(!nextToken.endsWith("\"")){  
                 nextToken = strTok.nextToken();
            }
        }

        vmServerInfo.setUserName (strTok.nextToken());
        // A non-numeric port throws NumberFormatException.
        vmServerInfo.setPortNumber (Integer.parseInt (strTok.nextToken()));
        return vmServerInfo;
    }
}

package vrts.nbu.admin.icache.vmware.parser;

import java.util.ArrayList;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.dto.VMServerType;

/**
 * This class contains set of static methods used to parse output of
 * vmoprcmd utility the corresponding DTOs.
 */
public class VmoprcmdCommandParser extends AbstractCommandParser 
{

    /**
     * construct ArrayList of VMHostsInfo Object from data returned by server
     *
     * @param   dataFromServer - array of vm server records from the server.
     * @param   is654AndAbove  Is master server on or above 6.5.4
     * @return  ArrayList of VMServerHostInfo Objects.
     *
     **/
    public static ArrayList parseVmServerHostInfo( String[] dataFromServer
                                                ,boolean is654AndAbove) {
        // The result keeps input order, with one entry per record; a null array throws.
        ArrayList vmServerHostInfos 
                = new ArrayList(dataFromServer.length);
        
        for (int index = 0; index < dataFromServer.length; index++) {
            vmServerHostInfos.add(
                            parseVmServerHostInfo(dataFromServer[index]
                                                  ,is654AndAbove));         
        }
        return vmServerHostInfos;
    }

    
    /**************************************************************************
     * Parse individual vm information
     *************************************************************************/
    private static VMServerHostInfo parseVmServerHostInfo(String recordLine
                                                      ,boolean is654AndAbove) {
        // Records are split on whitespace: two skipped tokens, the host name and the numeric type
        // id. On 6.5.4 and above, one more skipped token and a quoted value follow. Then come the
        // user name and the port. Host and user names therefore cannot contain spaces. Too few
        // tokens throw NoSuchElementException, and a non-numeric type or port throws
        // NumberFormatException.
        StringTokenizer strTok = new StringTokenizer(recordLine);
        VMServerHostInfo vmServerInfo = new VMServerHostInfo();
        
        // Ignore the first two tokens
        strTok.nextToken();
        strTok.nextToken();
        // Extract virtual machine host name
        vmServerInfo.setHostName(strTok.nextToken());
        
        // Extract vmtype
        vmServerInfo.setVMServerType(VMServerType
        		.from_VMServerType(Integer.parseInt(strTok.nextToken())));
             
        if (is654AndAbove){
            // Ignore the next token
            strTok.nextToken();
            
            // Skip the quoted value, which can contain spaces,
            // up to the token ending with a double quote
            String userNameToken = strTok.nextToken();

            // A single-token value such as "x" ends the loop at once. Otherwise, tokens are
            // consumed until one ends with a double quote.
            while(!userNameToken.endsWith("\""))
                userNameToken = strTok.nextToken();
            
            
        }

        // Extract user name
        vmServerInfo.setUserName(strTok.nextToken());
        
        // Extract port id
        vmServerInfo.setPortNumber(Integer.parseInt(strTok.nextToken()));
        
        return vmServerInfo;
    }          
}

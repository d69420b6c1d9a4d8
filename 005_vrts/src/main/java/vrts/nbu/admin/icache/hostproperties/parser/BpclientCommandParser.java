/*
 * Turns client attribute listings from a server request into pipe-delimited records, and turns
 * those records into command lines. parseBpclientCommandMasterInfo and the private
 * parseBpclientforCLIbuilding read the same layout: a "Client Name: " line, an attribute line
 * after it, and optional offline backup and offline restore blocks. parseBpclientMasterInfoOutput
 * compares the records parsed from the server with a comma-separated entry string in the same
 * record format. It then emits add, update or delete commands for each client. The remaining
 * methods read a proxy server name from output and choose -add or -update from a query's status.
 */
package vrts.nbu.admin.icache.hostproperties.parser;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public class BpclientCommandParser extends AbstractCommandParser implements HPConstants
{
  private static final String OFFLINE_VALUE = "1";
  private static final String OFFLINE_RES_VALUE = "1";
  private static final String ONLINE_VALUE = "0";
  private static final String ONLINE_RES_VALUE = "0";
  private static final String ONLINE = "online_backup";
  private static final String ONLINE_RES = "online_restore";
  private static final String OFFLINE = "offline_backup";
  private static final String OFFLINE_RES = "offline_restore";
  public static final String PARSE_CLIENT_OFFLINE = "CLIENT OFFLINE BACKUP";
  public static final String PARSE_CLIENT_OFFLINE_RES = "CLIENT OFFLINE RESTORE";
  public static final String parse_ClientName = "Client Name: ";
  
  /**
   * Builds one comma-separated string of client records and stores it under
   * CLI_CA_CLIENT_ATTRIBUTES. Each record has the form name|14 attribute tokens|backup flag|backup
   * time|restore flag|restore time.
   */
  public static void parseBpclientCommandMasterInfo(ServerRequestPacket srp, Hashtable configTable)
    throws PortalException
  {
    // Shared across every client in the loop, so later records are appended after a comma to the
    // earlier ones.
    StringBuffer sb = new StringBuffer("");
    int i = 0;
    while (i < srp.dataFromServer.length)
    {
      String clientName = null;
      // The loop stops one past the name line, so i then points at the line that follows the name.
      for (; (clientName == null) && (i < srp.dataFromServer.length); i++) {
        if (srp.dataFromServer[i].startsWith("Client Name: ")) {
          clientName = srp.dataFromServer[i].substring("Client Name: ".length());
        }
      }
      if (clientName != null)
      {
        if (sb.length() != 0) {
          sb.append(",");
        }
        sb.append(clientName).append("|");
        try
        {
          // The attribute line is three lines past i. For example, if the name is at index 0, i is
          // 1 and the attributes are read from index 4.
          StringTokenizer st = new StringTokenizer(srp.dataFromServer[(i + 3)]);
          
          int numOfTokens = st.countTokens();
          // Exactly 15 whitespace-separated tokens are required, but only the first 14 are copied
          // below; the fifteenth is dropped.
          if (numOfTokens != 15)
          {
            Debug.println("Failed to get properties of client : " + clientName + ". Failed with status code:[" + srp.statusCode + "]. Number of tokens found:[" + numOfTokens + "]");
            
            throw new PortalException(-1, "\n" + LocalizedConstants.ERROR_InvalidClientEntry + ": " + clientName);
          }
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken() + "|");
          sb.append(st.nextToken());
          
          // Continuing the example, i becomes 7. The backup header is expected at index 6 and its
          // values at 7; if found, i moves to 9, and the restore header is checked at 8 with
          // values at 9.
          i += 6;
          if (i < srp.dataFromServer.length)
          {
            // When the header is present, its next line supplies two tokens, a flag and a time.
            // Otherwise, or at the end of output, the defaults "0|0" keep every record the same
            // length.
            if (srp.dataFromServer[(i - 1)].trim().equalsIgnoreCase("CLIENT OFFLINE BACKUP"))
            {
              st = new StringTokenizer(srp.dataFromServer[i]);
              sb.append("|");
              sb.append(st.nextToken() + "|");
              sb.append(st.nextToken());
              i += 2;
            }
            else
            {
              sb.append("|");
              sb.append("0|");
              sb.append("0");
            }
          }
          else
          {
            sb.append("|");
            sb.append("0|");
            sb.append("0");
          }
          // This check runs after any advance made for a backup block, so the restore block is
          // looked for only after it.
          if (i < srp.dataFromServer.length)
          {
            if (srp.dataFromServer[(i - 1)].trim().equalsIgnoreCase("CLIENT OFFLINE RESTORE"))
            {
              st = new StringTokenizer(srp.dataFromServer[i]);
              sb.append("|");
              sb.append(st.nextToken() + "|");
              sb.append(st.nextToken());
              i += 2;
            }
            else
            {
              sb.append("|");
              sb.append("0|");
              sb.append("0");
            }
          }
          else
          {
            sb.append("|");
            sb.append("0|");
            sb.append("0");
          }
        }
        catch (Exception ee)
        {
          // Any failure is rethrown as a PortalException with code -1 and the original message.
          // This includes an index past the end of output, missing tokens, or the count check
          // above.
          throw new PortalException(-1, ee.getMessage());
        }
      }
      // Runs on every outer pass, even when no further name was found, so the stored value is
      // always the whole string built so far.
      configTable.put("CLI_CA_CLIENT_ATTRIBUTES", sb.toString());
    }
  }
  

  /**
   * Both proxy keys are first reset to empty. They then take the same value, the trimmed last
   * line, but only when there are at least three lines and that line is not "*NULL*".
   */
  public static void parseBpclientCommandClientInfo(ServerRequestPacket srp, Hashtable configTable)
  {
    configTable.put("EXCHANGE_GRANULAR_PROXY_SERVER", "");
    
    if (srp.dataFromServer.length >= 3)
    {
      String proxyServer = srp.dataFromServer[(srp.dataFromServer.length - 1)];
      if ((proxyServer != null) && (!"*NULL*".equals(proxyServer.trim()))) {
        configTable.put("EXCHANGE_GRANULAR_PROXY_SERVER", proxyServer.trim());
      }
    }
    configTable.put("SHAREPOINT_GRANULAR_PROXY_SERVER", "");
    
    if (srp.dataFromServer.length >= 3)
    {
      String proxyServer = srp.dataFromServer[(srp.dataFromServer.length - 1)];
      if ((proxyServer != null) && (!"*NULL*".equals(proxyServer.trim()))) {
        configTable.put("SHAREPOINT_GRANULAR_PROXY_SERVER", proxyServer.trim());
      }
    }
  }
  
  /**
   * Parses each client record like parseBpclientCommandMasterInfo but without the token-count
   * check, keyed by client name. A repeated name keeps its last record, and a short line throws an
   * unchecked exception.
   */
  private static HashMap parseBpclientforCLIbuilding(ServerRequestPacket srp)
  {
    HashMap cliMap = new HashMap(1);
    
    int i = 0;
    while (i < srp.dataFromServer.length)
    {
      String clientName = null;
      for (; (clientName == null) && (i < srp.dataFromServer.length); i++) {
        if (srp.dataFromServer[i].startsWith("Client Name: ")) {
          clientName = srp.dataFromServer[i].substring("Client Name: ".length());
        }
      }
      if (clientName != null)
      {
        StringBuffer sb = new StringBuffer("");
        if (sb.length() != 0) {
          sb.append(",");
        }
        sb.append(clientName).append("|");
        
        StringTokenizer st = new StringTokenizer(srp.dataFromServer[(i + 3)]);
        
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken() + "|");
        sb.append(st.nextToken());
        
        i += 6;
        if (i < srp.dataFromServer.length)
        {
          if (srp.dataFromServer[(i - 1)].trim().equalsIgnoreCase("CLIENT OFFLINE BACKUP"))
          {
            st = new StringTokenizer(srp.dataFromServer[i]);
            sb.append("|");
            sb.append(st.nextToken() + "|");
            sb.append(st.nextToken());
            i += 2;
          }
          else
          {
            sb.append("|");
            sb.append("0|");
            sb.append("0");
          }
        }
        else
        {
          sb.append("|");
          sb.append("0|");
          sb.append("0");
        }
        if (i < srp.dataFromServer.length)
        {
          if (srp.dataFromServer[(i - 1)].trim().equalsIgnoreCase("CLIENT OFFLINE RESTORE"))
          {
            st = new StringTokenizer(srp.dataFromServer[i]);
            sb.append("|");
            sb.append(st.nextToken() + "|");
            sb.append(st.nextToken());
            i += 2;
          }
          else
          {
            sb.append("|");
            sb.append("0|");
            sb.append("0");
          }
        }
        else
        {
          sb.append("|");
          sb.append("0|");
          sb.append("0");
        }
        cliMap.put(clientName, sb.toString());
      }
    }
    return cliMap;
  }
  
  /**
   * Splits the entry on commas. StringTokenizer skips empty segments, so ",," yields no blank
   * record.
   */
  private static Vector parseBpclientEntryforCLIbuilding(String entry)
  {
    Vector cliVec = new Vector(1);
    StringTokenizer st = new StringTokenizer(entry, ",");
    while (st.hasMoreTokens())
    {
      String cli = st.nextToken();
      cliVec.add(cli);
    }
    return cliVec;
  }
  
  /**
   * Produces one command per changed client. An unchanged record yields nothing, a differing
   * record yields -update, and a name absent from the server output yields -add. Server clients
   * not named in entry yield -delete.
   */
  public static Vector parseBpclientMasterInfoOutput(String command, ServerRequestPacket srp, String entry)
  {
    HashMap oldCliMap = parseBpclientforCLIbuilding(srp);
    Vector newCliVec = parseBpclientEntryforCLIbuilding(entry);
    

    // The key set is a view of oldCliMap, so removing a name here also removes it from the map. A
    // name repeated in entry is therefore treated as new the second time.
    Set oldClientSet = oldCliMap.keySet();
    
    Vector paraVec = new Vector(1);
    Iterator itr = newCliVec.iterator();
    while (itr.hasNext())
    {
      String newCli = (String)itr.next();
      StringTokenizer s_st = new StringTokenizer(newCli, "|");
      
      StringBuffer c_Command = new StringBuffer(command);
      String cliName = s_st.nextToken();
      StringBuffer connect_options = new StringBuffer();
      c_Command.append(" -client " + cliName);
      if (oldClientSet.contains(cliName))
      {
        String oldCli = (String)oldCliMap.get(cliName);
        if (newCli.equals(oldCli))
        {
          oldClientSet.remove(cliName);
          continue;
        }
        c_Command.append(" -update ");
        oldClientSet.remove(cliName);
      }
      else
      {
        c_Command.append(" -add ");
      }
      // Token order after the name: connect option, skipped, free browse, list restore, max jobs,
      // connect option, four WOFB values, connect option, client direct. The three connect tokens
      // are gathered into one -connect_options clause.
      connect_options.append(" -connect_options " + s_st.nextToken());
      s_st.nextToken();
      c_Command.append(" -free_browse " + s_st.nextToken());
      c_Command.append(" -list_restore " + s_st.nextToken());
      c_Command.append(" -max_jobs " + s_st.nextToken());
      connect_options.append(" ").append(s_st.nextToken());
      c_Command.append(" -WOFB_enabled " + s_st.nextToken());
      c_Command.append(" -WOFB_FIM " + s_st.nextToken());
      c_Command.append(" -WOFB_usage " + s_st.nextToken());
      c_Command.append(" -WOFB_error " + s_st.nextToken());
      connect_options.append(" ").append(s_st.nextToken());
      c_Command.append(" -client_direct " + s_st.nextToken());
      c_Command.append(connect_options.toString());
      // Skips the thirteenth and fourteenth attribute tokens, which are not used in the command.
      s_st.nextToken();
      s_st.nextToken();
      c_Command.append(" -ut ");
      
      // A flag of 1 becomes -offline_backup followed by the time. For example, "1" and "300" give
      // " -offline_backup -online_backup_at 300". A flag of 0 becomes -online_backup and its time
      // is discarded; any other value is used unchanged as the option name.
      String token = s_st.nextToken();
      if (token.trim().equals("1")) {
        token = "offline_backup";
      } else if (token.equals("0")) {
        token = "online_backup";
      }
      c_Command.append(" -" + token);
      if (token.equals("offline_backup")) {
        c_Command.append(" -online_backup_at " + s_st.nextToken());
      } else
      {
        s_st.nextToken();
      }
      // The restore flag follows the same rule. Its time token is read only in the offline case.
      token = s_st.nextToken();
      if (token.trim().equals("1")) {
        token = "offline_restore";
      } else if (token.equals("0")) {
        token = "online_restore";
      }
      c_Command.append(" -" + token);
      if (token.equals("offline_restore")) {
        c_Command.append(" -online_restore_at " + s_st.nextToken());
      }
      paraVec.add(c_Command.toString());
    }
    // Names still left in the set after the loop were in the server output but not in entry.
    Iterator oldItr = oldClientSet.iterator();
    while (oldItr.hasNext())
    {
      StringBuffer c_Command = new StringBuffer(command);
      c_Command.append(" -client " + (String)oldItr.next());
      c_Command.append(" -delete");
      paraVec.add(c_Command.toString());
    }
    return paraVec;
  }
  
  public static String parseOperationForGranularProxyOutput(ServerRequestPacket serverRequestPacket)
  {
    // The result is -update only for a non-null packet with status 0 and at least one output line.
    // A null packet, empty output, status 227 or any other status all give -add.
    String operation = "-add";
    if (serverRequestPacket != null) {
      if (serverRequestPacket.statusCode == 0)
      {
        if (serverRequestPacket.dataFromServer.length > 0) {
          operation = "-update";
        }
      }
      else if (serverRequestPacket.statusCode == 227) {
        operation = "-add";
      }
    }
    return operation;
  }
}

/*
 * Reads and writes a server's host configuration properties by running administration commands and
 * dedicated requests on the server. Every server call borrows a ServerRequest from the shared
 * ServerRequestPool under the agent's Subject, runs either a command string from a builder class
 * or a direct request (host config update, file write, config file read), checks the returned
 * packet, and pushes the request back in a finally block. Fetch methods fill a caller-supplied
 * Hashtable through parser classes, while set methods only throw PortalException on failure. Most
 * checks accept status 227 as well as 0; a 227 on a fetch leaves the table unparsed or seeds blank
 * entries. The client attributes entry that the bpclient fetch methods put in the table is removed
 * and consumed by setBpclientMasterInfo, so a fetch is expected before that set.
 */
package vrts.nbu.admin.icache.hostproperties;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.hostproperties.builder.BpclientCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.builder.BpconfigCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.builder.BpretlevelCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.parser.BpclientCommandParser;
import vrts.nbu.admin.icache.hostproperties.parser.BpconfigCommandParser;
import vrts.nbu.admin.icache.hostproperties.parser.BpretlevelCommandParser;
import vrts.nbu.admin.icache.intf.IBpjavaHostPropertiesAgent;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.NbEmmcmdCommandParser;
import vrts.shared.NBUConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * getSubject(), getServerName(), serverName_, setStatusCode, getStatusCode and getNbAdminCmdPath
 * are inherited, not declared here; serverName_ is the server this agent was built for and goes
 * into several bpclient commands.
 */
public class BpjavaHostPropertiesAgent extends Agent implements IBpjavaHostPropertiesAgent, NBUConstants

{


    
    /**
     * Infix between the master server name and a millisecond timestamp in fingerprint file names;
     * for master "m1" at time 12345 the name becomes "m1FP12345".
     */
    private static final String FP ="FP";

    
    /**
     * The constructor is protected, so only subclasses or same-package code build agents; the
     * Subject kept by Agent is what every popServerRequest call below authenticates with.
     */
    protected BpjavaHostPropertiesAgent( Subject inSubject, String inServerName )
    {
        super( inSubject, inServerName );
    }
    
    
    /**
     * Sends the entries through the request's own updateHostConfig call rather than a command
     * line; status 0 or 227 counts as success, and any other status raises the server's output
     * lines as the exception text.
     */
    public void setHostConfig( String _machine, String[] hostEntries )
        throws PortalException
    {
       // The pool is a singleton shared by all methods; each call pops its own request and returns
       // it before leaving, so no request is held between calls.
       ServerRequestPool pool = ServerRequestPool.getInstance();

        ServerRequest sr  = null;
        
        try
        {
            sr  = pool.popServerRequest(getSubject());
            ServerRequestPacket serverRequestPacket =  sr.updateHostConfig( _machine, hostEntries );
            // A null packet means no reply came back; it is mapped to code -1 with the localized
            // server-access message so callers see one error shape.
            if(serverRequestPacket == null)
            {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            }
            else if( serverRequestPacket.statusCode != 0 && serverRequestPacket.statusCode != 227)
            {
                throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
            }

        }
        catch (ServerException e)
        {
            // ServerException is rewrapped with its code and message so callers only ever deal
            // with PortalException.
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally
        {
            // Runs on success and on every exception path; without it each failure would take a
            // request out of the pool for good.
            pool.pushServerRequest(sr);
            sr = null;
        }
        
        
    }
    
    /**
     * The builder turns the dialog table into one command; a null command means there is nothing
     * to change, and the method then returns quietly without executing anything, though a request
     * is still popped and pushed.
     */
    public void setGlobalAttributes( String _masterName, Hashtable configDialogTable ) throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();

        ServerRequest sr  = null;
        ServerRequestPacket serverRequestPacket = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
             
            String _cmd = BpconfigCommandBuilder.buildSetGlobalAttributeCommand(_masterName, configDialogTable);
            if( _cmd != null )
            {
                serverRequestPacket = sr.execCommand(_cmd, true);
                if(serverRequestPacket == null)
                {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                else if( serverRequestPacket.statusCode != 0 && serverRequestPacket.statusCode != 227)
                {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                }
            }

        }
        catch (ServerException e)
        {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
        
    }
    
    /**
     * The builder yields a sequence of commands run in order on one pooled request; the first
     * failing command throws, later ones are skipped, and commands already run stay applied on the
     * server.
     */
    public void setRetentionLevel( Hashtable configDialogTable, String masterServer, int retentionLevel ) throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        ServerRequestPacket serverRequestPacket = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
             
            for (String _cmd : BpretlevelCommandBuilder.buildSetRetentionLevelCommand(configDialogTable, masterServer, retentionLevel))
            {
                serverRequestPacket = sr.execCommand(_cmd, true);
                if(serverRequestPacket == null)
                {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                else if( serverRequestPacket.statusCode != 0 && serverRequestPacket.statusCode != 227)
                {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                }
            }

        }
        catch (ServerException e)
        {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
        
    }
    
    /**
     * Same flow as setRetentionLevel, with the command list taken from the builder's Tmp variant
     * for the same table, server and level.
     */
    public void setRetentionLevelTmp( Hashtable configDialogTable, String masterServer, int retentionLevel ) throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        ServerRequestPacket serverRequestPacket = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
             
            for (String _cmd : BpretlevelCommandBuilder.buildSetRetentionLevelTmpCommand(configDialogTable, masterServer, retentionLevel))
            {
                serverRequestPacket = sr.execCommand(_cmd, true);
                if(serverRequestPacket == null)
                {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                else if( serverRequestPacket.statusCode != 0 && serverRequestPacket.statusCode != 227)
                {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                }
            }

        }
        catch (ServerException e)
        {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
        
    }
    

    /**
     * Builds the argument list that sets master information on a client. The
     * CLI_CA_CLIENT_ATTRIBUTES entry is read and then removed from the caller's table before any
     * check, so the key is gone after the call whatever happens. With no entry it returns null and
     * makes no server call; otherwise it queries master info for inMasterName and hands the set
     * command, the reply and the entry to the parser, which returns the list.
     */
    private Vector fetchBpclientMasterCLIVec(String inClientHost,Hashtable configTable,String inMasterName ) throws PortalException
    {
        // Built for inClientHost up front; it is only passed to the parser, not executed here.
        String command = BpclientCommandBuilder.buildBpclientSetMasterInfoCommand(inClientHost);
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        ServerRequestPacket srp = null;
        String entry = (String) configTable.get("CLI_CA_CLIENT_ATTRIBUTES");
        configTable.remove("CLI_CA_CLIENT_ATTRIBUTES");
        Vector paraVec = null;
        if (entry != null)
        {
            try
            {
                sr  = pool.popServerRequest(getSubject());
                String cmd = BpclientCommandBuilder.buildBpclientMasterInfoCommand(inMasterName);
                srp = sr.execCommand(cmd, true);
                // An empty reply is treated as a failure as well as a missing one; the status code
                // of the packet is not looked at on this path.
                if(srp == null || (srp != null && srp.dataFromServer.length <= 0))
                {
                    if(srp == null)
                    {
                        // Debug level 4 messages tell the two failure causes apart, since both end
                        // in the same user-facing exception.
                        Debug.println( 4, "SRP was null executing bpclient");
                    }
                    else if(srp.dataFromServer.length == 0)
                    {
                        Debug.println( 4, "Data missing executing bpclient");
                    }
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                paraVec = BpclientCommandParser.parseBpclientMasterInfoOutput(command, srp, entry);
            }
            catch ( ServerException e )
            {
                throw new PortalException(e.getErrorCode(), e.getMessage());
            }
            finally
            {
                pool.pushServerRequest(sr);
                sr = null;
            }
            // Reached only when the entry existed; the parser's vector may still be empty, which
            // setBpclientMasterInfo treats as nothing to do.
            return paraVec;
        }
            else
            {
                return null;
            }
    }

     /**
      * Runs a prebuilt argument array; unlike most setters only status 0 is accepted here, so 227
      * is reported as an error.
      */
     private void executeBpclientMasterCLI(String [] cli)
        throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();

        ServerRequest sr  = null;
        ServerRequestPacket serverRequestPacket = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
             
            serverRequestPacket = sr.execCommand(cli, true);
            if(serverRequestPacket == null)
            {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            }
            else if( serverRequestPacket.statusCode != 0)
            {
                // When the error message is blank but output exists, the first output line becomes
                // the message; e.g. errorMessage "  " with output {"client not found"} throws with
                // "client not found".
                if ((serverRequestPacket.errorMessage.trim().isEmpty()) && (serverRequestPacket.dataFromServer.length > 0)) 
                {
                    serverRequestPacket.errorMessage= serverRequestPacket.dataFromServer[0];
                }
                throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.errorMessage);
            }

        }
        catch (ServerException e)
        {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }
     
    /**
     * Asks the server whether the granular proxy setting for the client should be added or
     * changed; the result is whatever the parser derives from the packet, which it receives as
     * returned with no status check here, and the "-add" initial value is replaced by that result
     * on every normal return.
     */
    public String fetchOperationForGranularProxy(String inClientHost)throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket serverRequestPacket = null;
        //by default operation is add
        String operation = "-add";
        try {
            sr = pool.popServerRequest(getSubject());
            // serverName_ is this agent's server, so the query is scoped to it as well as to the
            // client.
            String cmd = BpclientCommandBuilder.buildOperationForGranularProxyCommand(inClientHost,serverName_);
            serverRequestPacket = sr.execCommand(cmd, true);
            operation = BpclientCommandParser.parseOperationForGranularProxyOutput(serverRequestPacket);
        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }
        return operation;
    }
        
    /**
     * Applies a proxy server for a client using an operation string such as the one from
     * fetchOperationForGranularProxy; only status 0 is success, and the error text falls back to
     * the first output line as in executeBpclientMasterCLI.
     */
    public void  setBpclientClientInfo(String newProxyServer, String clientHostName,String operation) throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket serverRequestPacket = null;
        try {
            sr = pool.popServerRequest(getSubject());
            String command = BpclientCommandBuilder.buildBpclientSetClientInfoCommand(serverName_,newProxyServer,clientHostName,operation);
            serverRequestPacket = sr.execCommand(command, true);
            if (serverRequestPacket == null) 
            {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            } 
            else if (serverRequestPacket.statusCode != 0) 
            {
                if ((serverRequestPacket.errorMessage.trim().isEmpty()) && (serverRequestPacket.dataFromServer.length > 0)) 
                {
                    serverRequestPacket.errorMessage= serverRequestPacket.dataFromServer[0];
                }
                throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.errorMessage);
            }

        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }


    }
    /**
     * Same pattern as setGlobalAttributes: a null command from the builder means nothing to send,
     * and status 0 or 227 is success.
     */
    public void setEMMSettings(String inClientHost,String emmServer, String emmPort, Hashtable configDialogTable)
        throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();

        ServerRequest sr  = null;
        ServerRequestPacket serverRequestPacket = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
             
            String _cmd = NbEmmCommandBuilder.buildChangeEmmSettingsCommand(inClientHost, emmServer, emmPort, configDialogTable);
            if( _cmd != null )
            {
                serverRequestPacket = sr.execCommand(_cmd, true);
                if(serverRequestPacket == null)
                {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                }
                else if( serverRequestPacket.statusCode != 0 && serverRequestPacket.statusCode != 227)
                {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                }
            }

        }
        catch (ServerException e)
        {
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }
    
    /**
     * Two phases: fetchBpclientMasterCLIVec builds the arguments (consuming the table entry), then
     * executeBpclientMasterCLI runs them. Nothing runs when the entry was absent or the list is
     * empty. The vector is copied element by element into a String array because the array form of
     * execCommand takes one.
     */
    public void setBpclientMasterInfo(String inClientHost, Hashtable configTable,String inMasterName )
        throws PortalException 
    {
        Vector cliVec = fetchBpclientMasterCLIVec(inClientHost,configTable,inMasterName);
        if (cliVec != null && cliVec.size() > 0) 
        {
            String [] cli = new String[cliVec.size()];
            for(int vi = 0; vi < cliVec.size(); vi++){
                cli[vi] = (String)cliVec.elementAt(vi);
            }
            executeBpclientMasterCLI(cli);
        }
    }
    
    
    /**
     * Status 0 with output is parsed into the table; status 0 with no output throws; 227 puts an
     * empty CLI_CA_CLIENT_ATTRIBUTES entry, which, being non-null, still lets a later
     * setBpclientMasterInfo go on to query the master.
     */
    public void fetchBpclientMasterInfo(String inHost, Hashtable configTable) throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
            String cmd = BpclientCommandBuilder.buildBpclientMasterInfoCommand(inHost);
            ServerRequestPacket serverRequestPacket = sr.execCommand(cmd, true);
             
            if(serverRequestPacket == null)
            {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            }
            else if(serverRequestPacket.statusCode == 0)
            {
                if( serverRequestPacket.dataFromServer.length <= 0)
                {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                }
                BpclientCommandParser.parseBpclientCommandMasterInfo(serverRequestPacket, configTable);
            }
            else if(serverRequestPacket.statusCode != 227)
            {

                throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
            }
            else
            {
                configTable.put("CLI_CA_CLIENT_ATTRIBUTES" ,"");
            }
        }
        catch ( ServerException e )
        {
            // Here the ServerException is wrapped whole instead of being split into code and
            // message as the setters do.
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }           
    }

    /**
     * Same status handling as fetchBpclientMasterInfo, but the query is built for both the host
     * and serverName_, and status 227 seeds three blank entries: client attributes plus the
     * Exchange and SharePoint granular proxy servers.
     */
    public void fetchBpclientClientInfo(String inHost, Hashtable configTable) throws PortalException 
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            sr = pool.popServerRequest(getSubject());
            String cmd = BpclientCommandBuilder.buildBpclientClientInfoCommand(inHost, serverName_);
            ServerRequestPacket serverRequestPacket = sr.execCommand(cmd, true);

            if (serverRequestPacket == null) {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            } else if (serverRequestPacket.statusCode == 0) {
                if (serverRequestPacket.dataFromServer.length <= 0) {
                    throw new PortalException(serverRequestPacket.statusCode,
                            serverRequestPacket.dataFromServer);
                }
                BpclientCommandParser.parseBpclientCommandClientInfo(serverRequestPacket, configTable);
            } else if (serverRequestPacket.statusCode != 227) {

                throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
            } else {
                configTable.put("CLI_CA_CLIENT_ATTRIBUTES", "");
                configTable.put("EXCHANGE_GRANULAR_PROXY_SERVER", "");
                configTable.put("SHAREPOINT_GRANULAR_PROXY_SERVER", "");
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }
    
    /**
     * Writes the fingerprint as a one-line file in the server's log path and returns the full path
     * for use as an -fpfile argument. The name is master name plus FP plus current milliseconds,
     * so two writes for the same master in the same millisecond get the same name.
     */
    public String writeFingerPrintToFile(String _masterServer, String fingerPrint) throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        String fpFileName;
        String[] fpData= new String[1];
        fpData[0] = fingerPrint;
        fpFileName = _masterServer+FP+System.currentTimeMillis();
        try
        {
            sr = pool.popServerRequest(getSubject());
            String fpFile = sr.getNbLogPath() + fpFileName;
            ServerRequestPacket srp = sr.writeFile(fpFile, fpData);
            if (srp == null)
            {
                // The -1 is stored in the agent's own status before throwing, so it stays readable
                // through getStatusCode after the call.
                setStatusCode(-1);
                throw new PortalException(getStatusCode(), LocalizedConstants.ERROR_FatalError);
            }
            if (srp.statusCode != 0)
            {
                throw new PortalException(srp.statusCode, srp.dataFromServer);
            }
            // Return inside try still runs the finally block, so the request is pushed back before
            // the path reaches the caller.
            return fpFile;
        }
        catch (ServerException e)
        {
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }
    
    /**
     * Adds or removes a trusted master server with nbseccmd. A fingerprint file is written first,
     * only for a secured server being added; otherwise fpfilepath stays null. That write happens
     * before this method pops its own request and outside its try, so its PortalException reaches
     * the caller directly. Returns true on status 0 and throws on anything else, so it never
     * returns false.
     */
    public boolean addRemoveTrustedMasterServer(NbseccmdDto nbseccmdDto) throws PortalException
    {     
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        String fpfilepath = null;
        if(nbseccmdDto.isServerSecured() && !nbseccmdDto.isRemove())
            fpfilepath =  writeFingerPrintToFile(nbseccmdDto.getRemoteMasterServer(), nbseccmdDto.getFingerPrint());
        try
        {
            sr = pool.popServerRequest(getSubject());

            // Which command form is used depends on the token, secured and remove flags; see
            // buildNbseccmdCommand.
            String cmd = buildNbseccmdCommand(nbseccmdDto, fpfilepath);
            ServerRequestPacket serverRequestPacket = sr.execCommand(cmd, true);
            if(serverRequestPacket == null)
            {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            }
            else if( serverRequestPacket.statusCode == 0)
            {
                return true;
            }
            else
            {
                // Server output lines are preferred as the error text; errorMessage is used only
                // when there is no output at all.
                if(serverRequestPacket.dataFromServer.length > 0)
                {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                }
                else
                {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.errorMessage);
                }
            }

        }
        catch (ServerException e)
        {
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
        
    }
    
    /**
     * Picks one of four nbseccmd forms, checked in this order: a non-empty token gives the token
     * form with -fpfile; else an unsecured server gives user name, password and domain without
     * -fpfile; else a secured removal gives -skiprevoke; else a secured add uses credentials plus
     * -fpfile. E.g. secured, remove, no token gives the third form.
     */
    private String buildNbseccmdCommand(NbseccmdDto nbseccmdDto, String fpfilepath)
    {
        String cmd = null;
        // The flag becomes the placeholder {0}, giving -remove or -add in the command.
        String addOrRemove = nbseccmdDto.isRemove()? "remove" : "add";
        String token = nbseccmdDto.getToken();
        if (token != null && !token.isEmpty()) {
            final String args[] = {addOrRemove, nbseccmdDto.getMasterServerName(), nbseccmdDto.getRemoteMasterServer(),
                nbseccmdDto.getToken(), fpfilepath};
            // SharedUtil.format replaces {0}..{n} with args in array order, so each args array
            // must line up with its template; the tool path and file path are quoted so paths with
            // spaces stay one argument.
            cmd = "\"" + getNbAdminCmdPath() + "nbseccmd\" -setuptrustedmaster -{0} -masterserver {1} -remotemasterserver {2} -token {3} -e -fpfile \"{4}\" ";
            cmd = SharedUtil.format(cmd, args);
        } else if (!nbseccmdDto.isServerSecured()) {
            String password =  nbseccmdDto.getPassword();
            final String args[] = {addOrRemove, nbseccmdDto.getMasterServerName(), nbseccmdDto.getRemoteMasterServer(),
                nbseccmdDto.getUserName(), password, nbseccmdDto.getDomainName()};
            cmd = "\"" + getNbAdminCmdPath() + "nbseccmd\" -setuptrustedmaster -{0} -masterserver {1} -remotemasterserver {2} -username {3} -password {4} -e -domainname {5} ";
            cmd = SharedUtil.format(cmd, args);
        } else if (nbseccmdDto.isRemove()) {
            final String args[] = {addOrRemove, nbseccmdDto.getMasterServerName(), nbseccmdDto.getRemoteMasterServer()};
            // No credentials and no fingerprint file are passed on this branch; -skiprevoke is
            // appended instead.
            cmd = "\"" + getNbAdminCmdPath() + "nbseccmd\" -setuptrustedmaster -{0} -masterserver {1} -remotemasterserver {2} -skiprevoke";
            cmd = SharedUtil.format(cmd, args);
        } else {
            final String args[] = {addOrRemove, nbseccmdDto.getMasterServerName(), nbseccmdDto.getRemoteMasterServer(),
                nbseccmdDto.getUserName(), nbseccmdDto.getPassword(), nbseccmdDto.getDomainName(), fpfilepath};
            // Same as the unsecured form plus the quoted fingerprint file written earlier by
            // addRemoveTrustedMasterServer.
            cmd = "\"" + getNbAdminCmdPath() + "nbseccmd\" -setuptrustedmaster -{0} -masterserver {1} -remotemasterserver {2} -username {3} -password {4} -e -domainname {5} -fpfile \"{6}\"";
            cmd = SharedUtil.format(cmd, args);
        }
        return cmd;
        
    }
    
    /**
     * EMMSERVER and EMMPORT are read from the caller's table to build the query, and the parser
     * writes results back into that same table; a 227 reply leaves the table as it was.
     */
    public void fetchEmmSetting(String  masterServer,
    Hashtable configTable) throws PortalException {
            String emmServer =  ( String )configTable.get("EMMSERVER");
            String emmPort = ( String )configTable.get("EMMPORT");
            ServerRequestPool pool = ServerRequestPool.getInstance();

            ServerRequest sr  = null;
            try {
                sr  = pool.popServerRequest(getSubject());
                String   cmd = NbEmmCommandBuilder.buildNbemmcmdCommand(masterServer, emmServer, emmPort);
                ServerRequestPacket serverRequestPacket = sr.execCommand(cmd, true);
                if(serverRequestPacket == null) {
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                } else if( serverRequestPacket.statusCode == 0) {
                    if( serverRequestPacket.dataFromServer.length <= 0) {
                        throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                    }
                    NbEmmcmdCommandParser.parseNbemmcmdCommandOutput(serverRequestPacket, configTable);
                } else if(serverRequestPacket.statusCode != 227) {
                    throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
                }

            } catch (ServerException e) {
                throw new PortalException(e);
            } finally {
                pool.pushServerRequest(sr);
                sr = null;
            }
    }  

    /**
     * Same status handling as the other fetches: 0 with output is parsed into configTable, 0 with
     * no output or any status other than 227 throws, and 227 leaves the table unchanged.
     */
    public void fetchGlobalAttributes( String inHost, Hashtable configTable ) throws PortalException
    {
        ServerRequestPacket serverRequestPacket = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
            serverRequestPacket  = sr.execCommand( BpconfigCommandBuilder.buildGlobalAttribsCommand( inHost ), true );
            
            if( serverRequestPacket == null )
            {
                throw new PortalException( -1,
                    LocalizedConstants.ERROR_Error_accessing_server_0 );
            }
            else if( serverRequestPacket.statusCode == 0 )
            {
                if( serverRequestPacket.dataFromServer.length <= 0 )
                {
                    throw new PortalException( serverRequestPacket.statusCode,
                        serverRequestPacket.dataFromServer );
                }
                BpconfigCommandParser.parseBpconfSetGlobalAttributeOutput( serverRequestPacket, configTable );
            }
            else if( serverRequestPacket.statusCode != 227 )
            {
                throw new PortalException( serverRequestPacket.statusCode,
                    serverRequestPacket.dataFromServer );
            }
        }
        catch ( ServerException e )
        {
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }

    /**
     * Uses the request's dedicated getHostConfig call instead of a command; the parser gets the
     * raw output lines plus the release number and also fills emmSettings, a vector the caller
     * passes in.
     */
    public void fetchHostConfig( int _releaseNumber, String inHost, Hashtable configTable, Vector emmSettings)
        throws PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
            ServerRequestPacket serverRequestPacket = sr.getHostConfig( inHost );
            if( serverRequestPacket == null )
            {
                throw new PortalException( -1,
                    LocalizedConstants.ERROR_Error_accessing_server_0 );
            }
            else if( serverRequestPacket.statusCode == 0 )
            {
                if( serverRequestPacket.dataFromServer.length <= 0 )
                {
                    throw new PortalException( serverRequestPacket.statusCode,
                        serverRequestPacket.dataFromServer );
                }
                // Only dataFromServer is handed over, not the packet, so the parser works on the
                // lines alone.
                BpconfigCommandParser.parseBaseCommandOutput(serverRequestPacket.dataFromServer, configTable, emmSettings, _releaseNumber);
            }
            else if( serverRequestPacket.statusCode != 227 )
            {
                throw new PortalException( serverRequestPacket.statusCode,
                    serverRequestPacket.dataFromServer );
            }
        }
        catch ( ServerException e )
        {
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }
    
    
    /**
     * Same flow as fetchGlobalAttributes, with the retention level query and parser.
     */
    public void fetchRetentionLevelDetails( String inHost, Hashtable configTable ) throws PortalException
    {
        ServerRequestPacket serverRequestPacket = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr  = null;
        try
        {
            sr  = pool.popServerRequest(getSubject());
            String cmd = BpretlevelCommandBuilder.buildBpretentionLevelCommand(inHost);
            serverRequestPacket  = sr.execCommand( cmd, true );
            
            if( serverRequestPacket == null )
            {
                throw new PortalException( -1,
                    LocalizedConstants.ERROR_Error_accessing_server_0 );
            }
            else if( serverRequestPacket.statusCode == 0 )
            {
                if( serverRequestPacket.dataFromServer.length <= 0 )
                {
                    throw new PortalException( serverRequestPacket.statusCode,
                        serverRequestPacket.dataFromServer );
                }
                BpretlevelCommandParser.parseRetentionLevelCommandOutput( serverRequestPacket, configTable );
            }
            else if( serverRequestPacket.statusCode != 227 )
            {
                throw new PortalException( serverRequestPacket.statusCode,
                    serverRequestPacket.dataFromServer );
            }
        }
        catch ( ServerException e )
        {
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }
    
        /**
         * Differs from the other fetches: status 227 is not accepted and throws, while status 0
         * with no output returns an empty string instead of throwing.
         */
        public String fetchRetentionLevelDetailsImpactReport(String inHost) throws PortalException {
        ServerRequestPacket serverRequestPacket = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            sr = pool.popServerRequest(getSubject());
            String cmd = BpretlevelCommandBuilder.buildBpretentionLevelImpactReportCommand(inHost);
            serverRequestPacket = sr.execCommand(cmd, true);

            if (serverRequestPacket == null) {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            } else if (serverRequestPacket.statusCode == 0) {
                if (serverRequestPacket.dataFromServer.length <= 0) {
                    return "";
                }
                // The parser builds the single report string the method returns.
                return BpretlevelCommandParser.parseRetentionLevelImpactReportDetail(serverRequestPacket);
            } else {
                throw new PortalException(serverRequestPacket.statusCode,
                        serverRequestPacket.dataFromServer);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }
    }
    /***
     * This function fetches the auto logoff time for admin console 
     * from the host configuration entry GUI_IDLE_TIMEOUT
     * @throws PortalException 
     */
    public String fetchAutoLogOffTime() throws PortalException {

        // Does not use the request pool; the value comes from the server portal's delegate for
        // this Subject and server name.
        ServerPortal serverPortal = PortalControl.getServerPortal(getSubject(), getServerName());

        IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
        return serverObjectDelegate.getHostConfigEntry("GUI_IDLE_TIMEOUT");
    }
    
    /***
     * This function fetches the auto logoff time for master server console 
     * This information is fetched from bp.conf file 
     * @return the timeout value, or "0" if it could not be read
     */
    public String fetchAutoLogOffTimeOfMasterServer() {

        // Never throws: failures are logged and end in the "0" fallback, so callers cannot tell a
        // failed read from a stored value of "0".
        ServerRequestPacket srp = null;
        ServerRequest serverRequest = null;
        try {
            serverRequest = ServerRequestPool.getInstance().popServerRequest(getSubject());
            srp = serverRequest.readServersBPConf();
            // Success needs status 0 and at least one line; the first line, trimmed, is taken as
            // the timeout value.
            if (srp != null && srp.statusCode == 0 && srp.dataFromServer.length > 0) {
                return srp.dataFromServer[0].trim();
            }
            Debug.println("readServersBPConf() failed to read GUI IDLE TIMEOUT SRP :  " + srp);

        } catch (ServerException e) {
            Debug.println(8, "BpjavaHostPropertiesAgent::fetchAutoLogOffTimeOfMasterServer "
                    + "Error in reading bp.conf file for GUI_IDLE_TIMEOUT" + e);
        } finally {
            // The request is pushed back only when one was popped, so a failed pop leaves the pool
            // untouched.
            if (serverRequest != null) {
                ServerRequestPool.getInstance().pushServerRequest(serverRequest);
                serverRequest = null;
            }
        }
        return "0";
    }
}

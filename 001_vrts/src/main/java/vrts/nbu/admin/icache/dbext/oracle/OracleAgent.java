/*
 * Browses database objects and manages backup templates by running commands on a server through
 * pooled ServerRequest handles. For browsing, each public fetch method calls its matching SRP
 * method, which forwards to the static getData. getData borrows a request from the singleton pool,
 * optionally writes credentials to a server-side file, runs a bpubsora command and returns the raw
 * packet. The fetch method then parses each output line with BpdbsboraCommandParser. Template
 * methods build bpdbsbora commands with BpdbsboraCommandBuilder, borrow a request bound to the
 * agent's subject, and return it to the pool on every path; the inherited statusCode_ is set to -1
 * when no packet comes back, and the static installed_ caches a positive installation check.
 */
package vrts.nbu.admin.icache.dbext.oracle;

import javax.security.auth.Subject;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.oracle.builder.BpdbsboraCommandBuilder;
import vrts.nbu.admin.icache.dbext.oracle.builder.BpubsoraCommandBuilder;
import vrts.nbu.admin.icache.dbext.oracle.constants.OracleConstants;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatabase;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSID;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;
import vrts.nbu.admin.icache.dbext.oracle.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.oracle.exception.OraclePortalException;
import vrts.nbu.admin.icache.dbext.oracle.parser.BpdbsboraCommandParser;
import vrts.nbu.admin.icache.intf.IOracleAgent;
import vrts.shared.LocalizedConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class OracleAgent extends Agent implements IOracleAgent, OracleConstants  {

    /**
     * Only ever set to true and shared by every agent, so one successful check lets isInstalled
     * answer without contacting the server again, while a negative result is rechecked on each
     * call.
     */
    private static boolean installed_ = false;

    /**
     * The subject kept by Agent is what getSubject returns; template methods use it to borrow
     * requests tied to the logged-in user, and getLoginUserName uses it to look up that user.
     */
    public OracleAgent(Subject s, String serverName) {
        super(s, serverName);
    }

    /**
     * Resolves the ServerRequest tied to this agent's subject and returns its user name; the list,
     * delete, rename, load, run and summary commands all embed this name.
     */
    public String getLoginUserName() {
        ServerRequest serverRequest = AuthenticationUtil
                .getServerRequest(getSubject());

        return serverRequest.getUser();

    }

    /**
     * Returns the unparsed packet from getData, or null when no pooled request was available or
     * the command raised a ServerException; every browse SRP method forwards the same arguments,
     * so the kind of rows returned depends on location alone.
     */
    @Override
    public ServerRequestPacket fetchSIDDataSRP(String location,
            boolean browseOnly, String username, String password,
            String serviceName) {
        return getData(location, browseOnly, username, password, serviceName);

    }

    /**
     * Parses one OracleSIDData per output line, in server order: three lines give an array of
     * length three, zero lines an empty array, and a status-0 packet with no data leaves the
     * result null. A non-zero status throws an exception built from the packet.
     */
    @Override
    public OracleSIDData[] fetchSIDData(String location, boolean browseOnly,
            String username, String password, String serviceName)
            throws OraclePortalException {
        OracleSIDData [] oracleSIDDataList=null ;

        ServerRequestPacket srp = fetchSIDDataSRP(
                location, browseOnly, username, password, serviceName);

        if( ( srp != null) && (srp.statusCode == 0) ) {
            if( srp.dataFromServer != null) {
                oracleSIDDataList = new OracleSIDData [srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleSIDDataList[i] = BpdbsboraCommandParser.parseSIDData(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                // A null packet means getData could not get a request or the command failed, so
                // there is no server status; -1 is recorded on the agent before throwing.
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "fetchSIDDataSRP returned a Null ServerRequestPacket");
            }
        }

        return oracleSIDDataList ;
    }

    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(String location,
            boolean browseOnly, String username, String password,
            String serviceName) {

        return getData( location, browseOnly, username, password, serviceName);

    }

    /**
     * Same contract as fetchSIDData, but each line is turned into an OracleArchiveLog by
     * parseArchiveLogData.
     */
    @Override
    public OracleArchiveLog[] fetchArchiveLogs(String location,
            boolean browseOnly, String username, String password,
            String serviceName) throws OraclePortalException {

        OracleArchiveLog[] oracleArchiveLogList = null;

        ServerRequestPacket srp =  fetchArchiveLogsSRP(location, browseOnly, username, password, serviceName);

        if( srp != null && srp.statusCode == 0){
            if( srp.dataFromServer != null){
                oracleArchiveLogList = new OracleArchiveLog[srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleArchiveLogList[i] = BpdbsboraCommandParser.parseArchiveLogData(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "fetchArchiveLogsSRP returned a Null ServerRequestPacket");
            }
        }

        return oracleArchiveLogList;
    }


    @Override
    public ServerRequestPacket fetchDatafilesSRP(String location,
            boolean browseOnly, String username, String password,
            String serviceName) {

        return getData(location, browseOnly, username, password, serviceName);

    }

    /**
     * Same contract as fetchSIDData, with each line parsed by parseDatafileData into an
     * OracleDatafile.
     */
    @Override
    public OracleDatafile[] fetchDatafiles(String location,
            boolean browseOnly, String username, String password,
            String serviceName) throws OraclePortalException {
        OracleDatafile[] oracleDatafileList= null;

        ServerRequestPacket srp = fetchDatafilesSRP(location, browseOnly, username, password, serviceName);

        if( srp != null && srp.statusCode == 0){
            if( srp.dataFromServer != null){
                oracleDatafileList = new OracleDatafile[srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleDatafileList[i] = BpdbsboraCommandParser.parseDatafileData(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "fetchDatafilesSRP returned a Null ServerRequestPacket");
            }
        }

        return oracleDatafileList;

    }

    @Override
    public ServerRequestPacket fetchTablespacesSRP(String location,
            boolean browseOnly, String username, String password,
            String serviceName) {

        return getData( location, browseOnly, username, password, serviceName);

    }

    /**
     * Same contract as fetchSIDData, with each line parsed by parseTablespace into an
     * OracleTablespace.
     */
    @Override
    public OracleTablespace[] fetchTablespace(String location, boolean browseOnly, String username, String password, String serviceName) throws OraclePortalException {
        OracleTablespace[] oracleTablespaceList = null;

        ServerRequestPacket srp = fetchTablespacesSRP(location, browseOnly, username,password, serviceName);

        if( srp != null && srp.statusCode == 0){
            if( srp.dataFromServer != null){
                oracleTablespaceList = new OracleTablespace[srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleTablespaceList[i] = BpdbsboraCommandParser.parseTablespace(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "fetchTablespacesSRP returned a Null ServerRequestPacket");
            }
        }

        return oracleTablespaceList;
    }

    @Override
    public ServerRequestPacket fetchUsersSRP(String location,
            boolean browseOnly, String username, String password,
            String serviceName) {
        return getData( location, browseOnly, username, password, serviceName);
    }

    /**
     * Same contract as fetchSIDData, with each line parsed by parseUser into an OracleUser.
     */
    @Override
    public OracleUser[] fetchUsers(String location, boolean browseOnly,
            String username, String password, String serviceName) throws OraclePortalException
    {
        OracleUser[] oracleUserList = null;

        ServerRequestPacket srp = fetchUsersSRP(location, browseOnly, username,password, serviceName);

        if( srp != null && srp.statusCode == 0){
            if( srp.dataFromServer != null){
                oracleUserList = new OracleUser[srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleUserList[i] = BpdbsboraCommandParser.parseUser(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "fetchUsersSRP returned a Null ServerRequestPacket");
            }
        }

        return oracleUserList;
    }

    @Override
    public ServerRequestPacket fetchUserDataSRP(String location,
            boolean browseOnly, String username, String password,
            String serviceName) {
        return getData( location, browseOnly, username, password, serviceName);
    }

    /**
     * Same contract as fetchSIDData, with each line parsed by parseUserData into an
     * OracleUserData.
     */
    @Override
    public OracleUserData[] fetchUserData(String location, boolean browseOnly,
            String username, String password, String serviceName) throws OraclePortalException
    {
        OracleUserData[] oracleUserDataList = null;

        ServerRequestPacket srp = fetchUserDataSRP(location, browseOnly, username,password, serviceName);

        if( srp != null && srp.statusCode == 0){
            if( srp.dataFromServer != null){
                oracleUserDataList = new OracleUserData[srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleUserDataList[i] = BpdbsboraCommandParser.parseUserData(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "fetchUserDataSRP returned a Null ServerRequestPacket");
            }
        }

        return oracleUserDataList;
    }


    /**
     * Passes no credentials, so getData skips writing the credential file, and passes false for
     * the restore flag; being static, it needs no agent instance.
     */
    public static ServerRequestPacket fetchSIDsSRP(String location)
    {
        return getData( location, false, null,  null, null);

    }

    /**
     * Static version of the fetch pattern: it cannot touch the instance field statusCode_, so a
     * null packet throws with -1 directly instead of recording it first.
     */
    public static OracleSID[] fetchSIDs(String location) throws OraclePortalException {
        OracleSID[] oracleSIDList = null ;

        ServerRequestPacket srp = fetchSIDsSRP(location);

        if( ( srp != null) && (srp.statusCode == 0) ) {
            if( srp.dataFromServer != null) {
                oracleSIDList = new OracleSID[srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleSIDList[i] = BpdbsboraCommandParser.parseSID(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                throw new OraclePortalException(-1, "fetchSIDsSRP returned a Null ServerRequestPacket");
            }
        }

        return oracleSIDList;

    }

    @Override
    public ServerRequestPacket fetchDatabasesSRP(String location,
            boolean browseOnly, String username, String password,
            String serviceName)
    {
        return getData( location, browseOnly, username, password, serviceName);
    }

    /**
     * Same contract as fetchSIDData, with each line parsed by parseDatabaseData into an
     * OracleDatabase.
     */
    @Override
    public OracleDatabase[] fetchDatabases(String location, boolean browseOnly,
            String username, String password, String serviceName) throws OraclePortalException
    {
        OracleDatabase[] oracleDatabaseList = null;

        ServerRequestPacket srp = fetchDatabasesSRP(location, browseOnly, username,password, serviceName);

        if( srp != null && srp.statusCode == 0){
            if( srp.dataFromServer != null){
                oracleDatabaseList = new OracleDatabase[srp.dataFromServer.length];

                for (int i=0; i < srp.dataFromServer.length; i++) {
                    oracleDatabaseList[i] = BpdbsboraCommandParser.parseDatabaseData(srp.dataFromServer[i]);
                }
            }
        } else {
            if(srp != null) {
                throw new OraclePortalException(srp);
            } else {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "fetchDatabasesSRP returned a Null ServerRequestPacket");
            }
        }
        return oracleDatabaseList;

    }


    /**
     * Gets the requested Oracle data.
     *
     * @param nodePath path of the node to browse.
     * @param doingRestore true when browsing for a restore.
     * @param username username for authentication.
     * @param password password for authentication.
     * @param service service name for authentication.
     * @return ServerRequestPacket containing the output of the bpubsora command.
     */
    private static ServerRequestPacket getData(String nodePath,
            boolean doingRestore,
            String username,
            String password,
            String service) {

        String encFile = null;
        // The pool is a process-wide singleton; every request taken from it below is pushed back
        // before this method returns a packet.
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;

        try {
            // Borrowed without a subject because this method is static; the template methods pass
            // getSubject() instead.
            sr = pool.popServerRequest();
        } catch (ServerException se) {
            System.out.println ("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            // The null return is what the fetch methods report as status -1.
            return null;
        }

        // write the auth info to a file if we have it
        if (username != null && password != null && service != null) {
            // The five entries are written in a fixed order: user name, mangled password, the two
            // random hex keys, then service. The same two keys given to VMangle.mangle are stored
            // beside its output.
            String info[] = new String[5];
            String rKey1  = SharedUtil.generateRandomNumInHex();
            String rKey2  = SharedUtil.generateRandomNumInHex();
            String manglePW = VMangle.mangle(rKey1, rKey2, password);

            info[0] = username;
            info[1] = manglePW;
            info[2] = rKey1;
            info[3] = rKey2;
            info[4] = service;

            try {
                // On status 0 the first data line is taken as the written file's name. A non-zero
                // status or any exception leaves encFile null, and the command below is then built
                // without a credential file.
                srp = sr.writeFile(info);

                if (srp.statusCode == 0)
                    encFile = srp.dataFromServer[0];
            } catch (Exception ex) {
                // let the exception go unreported, allow the operation to proceed
            }


        }
        // encFile may be null here, for example when any of the three credentials is missing.
        String cmd = BpubsoraCommandBuilder.buildBpubsoraCommand(nodePath, doingRestore, encFile);

        try {
            // Reassigning srp drops the packet from writeFile, so callers only ever see the result
            // of the bpubsora command itself.
            srp = sr.execCommand(cmd, true);
        } catch (ServerException e) {
            // no packet is returned; callers report the null packet
            srp = null;
        }
        // The request goes back to the pool whether the command succeeded or threw, because the
        // ServerException is caught above rather than propagated.
        pool.pushServerRequest(sr);
        sr = null;

        return ( srp );

    }

    /**
     * Uses list type 0 and turns the raw lines into DatabaseTemplate objects; the export and
     * backup variants below return their lines unparsed.
     */
    @Override
    public DatabaseTemplate[] fetchTemplateList(String serverName,String clientName) throws OraclePortalException,PortalException{

        String dataFromServer[] = listTemplates(0, serverName, clientName);
        DatabaseTemplate[] templatelist = BpdbsboraCommandParser.parseListTemplateOutput(dataFromServer);
        return templatelist;

    }

    /**
     * List type 2 is passed straight to buildListTemplatesCommand; the lines are returned as the
     * server sent them.
     */
    @Override
    public String[] fetchExportTemplateList(String serverName, String clientName) throws OraclePortalException, PortalException {

        return listTemplates(2, serverName, clientName);
    }

    /**
     * List type 1; the lines are returned unparsed, like the export variant.
     */
    @Override
    public String[] fetchBackupTemplateList(String serverName, String clientName) throws OraclePortalException,PortalException {
        return listTemplates(1, serverName, clientName);
    }

    /**
     * Builds the command before borrowing a request, then runs it and returns the raw output
     * lines. A null packet records -1 and throws, a non-zero status throws with the packet, and a
     * ServerException from borrowing or running is wrapped in PortalException. The finally block
     * returns the request on every path.
     */
    @Override
    public String[] listTemplates(int templateListType, String serverName, String clientName) throws OraclePortalException, PortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        try {
            String cmd = BpdbsboraCommandBuilder.buildListTemplatesCommand(templateListType, serverName, clientName, getLoginUserName());
            sr = pool.popServerRequest(getSubject());
            srp = sr.execCommand(cmd, true);
            if(srp == null) {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "execCommand returned a Null ServerRequestPacket");
            } else if (srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest( sr );
            sr = null;
        }

        // Reached only with a non-null, status-0 packet, so the lines can be returned directly.
        return srp.dataFromServer ;

    }

    /**
     * Writes a one-line progress file whose label depends on the template's flags, builds a run
     * command that names that file, and launches it with execInBackground. The boolean result
     * carries no information beyond not having thrown.
     */
    @Override
    public boolean runTemplate(IOracleRMANTemplate template,
            String sourceTemplate,
            String serverName,
            String clientName) throws OraclePortalException,PortalException{
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp1 = null;
        ServerRequestPacket srp2 = null;
        String progressFilename = null;
        // get a handle on the master server through ServerRequest
        try {
            // A failure to borrow a request is thrown before anything needs returning to the pool.
            sr = pool.popServerRequest(getSubject());

        } catch (ServerException se) {
            System.out.println ("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            throw new PortalException(se);
        }

        String [] selectedFiles = new String[1];

        // The two flags select one of four labels: backup with archiver gives EXPORT, backup alone
        // gives BACKUP, archiver without backup gives IMPORT, and neither gives RESTORE.
        if (template.isDoingBackup()) {
            if (template.isDoingArchiver()) {
                selectedFiles[0] = LocalizedConstants.LAB_ORACLE_EXPORT;
            } else {
                selectedFiles[0] = LocalizedConstants.LAB_ORACLE_BACKUP;
            }
        } else {
            if (template.isDoingArchiver()) {
                selectedFiles[0] = LocalizedConstants.LAB_ORACLE_IMPORT;
            } else {
                selectedFiles[0] = LocalizedConstants.LAB_ORACLE_RESTORE;
            }
        }

        try {

            // The first data line of the write result becomes the progress file name. On a
            // ServerException it is only logged, progressFilename stays null, and the command is
            // still built and launched.
            srp1 = sr.writeFile(selectedFiles);
            progressFilename = srp1.dataFromServer[0];

        } catch ( ServerException se )
        {
            Debug.println( "OracleAgent: runTemplate(): ServerException while getting progress file name");
        }

        String cmd = BpdbsboraCommandBuilder.buildRunTemplateCommand( template,
                progressFilename,
                sourceTemplate,
                serverName,
                clientName);

        try {
            // Only the packet returned by the background launch is checked here, not any later
            // outcome of the command.
            srp2 = sr.execInBackground( cmd );

            if(srp2 == null) {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "execInBackground returned a Null ServerRequestPacket");
            } else if (srp2.statusCode != 0) {
                throw new OraclePortalException(srp2);
            }
        } catch ( ServerException se )
        {
            Debug.println( "OracleAgent: runTemplate(): Caught ServerException");
            // A ServerException from the background launch is logged and thrown as a
            // PortalException, so this method returns true whenever it does not throw.
            throw new PortalException(se);
        } finally {
            // Runs after both the success and the throwing paths, so the borrowed request is
            // always returned.
            pool.pushServerRequest( sr );
            sr = null;
        }

        return true;
    }

    /**
     * Saves a template under a run-as user taken from the template. The resulting command is run
     * synchronously, and any non-zero status becomes an exception.
     */
    @Override
    public boolean saveTemplate(IOracleRMANTemplate template, String sourceTemplate, String serverName, String clientName) throws OraclePortalException, PortalException {

        String runAsUser = null;

        try {
            // If the getter or trim throws, for instance on a null user name, the catch falls back
            // to the login user and writes it back into the template. The caller's template object
            // is therefore changed as a side effect.
            runAsUser = template.getBackupUsername().trim();
        } catch (Exception ex) {
            runAsUser = AuthenticationUtil.getServerRequest(getSubject()).getUser();
            template.setBackupUsername(runAsUser);
        }

        // buildSaveTemplateCommand returns a StringBuffer that is converted to a string only when
        // executed.
        StringBuffer sBuf = BpdbsboraCommandBuilder.buildSaveTemplateCommand(template, sourceTemplate,runAsUser,serverName,clientName);

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        try {
            sr = pool.popServerRequest(getSubject());
            srp = sr.execCommand(sBuf.toString(), true);

            if (srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }
        // Any status-0 packet yields true; other outcomes have already thrown.
        if (srp != null)
            return true;
        else
            return false;
    }

    /**
     * Follows the listTemplates pattern: null packet records -1, non-zero status throws, and the
     * request is returned in finally. The method returns true whenever it does not throw.
     */
    @Override
    public boolean deleteTemplate(String name,String serverName, String clientName) throws OraclePortalException,PortalException{
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        try {
            String cmd = BpdbsboraCommandBuilder.buildDeleteTemplateCommand( name, serverName, clientName, getLoginUserName());
            sr = pool.popServerRequest(getSubject());
            srp = sr.execCommand(cmd, true);
            if(srp == null) {
                statusCode_ = -1;
                throw new OraclePortalException(statusCode_, "execCommand returned a Null ServerRequestPacket");
            } else if (srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }

        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest( sr );
            sr = null;
        }

        return true;

    }

    /**
     * Both a missing packet and a non-zero status go to OraclePortalException built from the
     * packet, without recording -1 in statusCode_.
     */
    @Override
    public boolean renameTemplate(String oldName, String newName,String serverName, String clientName) throws OraclePortalException,PortalException
    {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        try {
            String cmd = BpdbsboraCommandBuilder.buildRenameTemplateCommand( oldName, newName, serverName,clientName,getLoginUserName());
            sr = pool.popServerRequest(getSubject());
            srp = sr.execCommand(cmd, true);
            if(srp == null || srp.statusCode != 0) {
                throw new OraclePortalException(srp);
            }

        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest( sr );
            sr = null;
        }
        return true ;
    }

    /**
     * Unlike the other template overload, a failure to borrow a request returns false instead of
     * throwing. A progress file labelled EXPORT or BACKUP is written first, and its name is handed
     * back in the packet when the launch succeeds.
     */
    @Override
    public boolean runTemplate(String name, boolean exportTemplate, String nameValuePairsFile,String serverName, String clientName) throws OraclePortalException,PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp1 = null;
        ServerRequestPacket srp2 = null;
        String progressFilename = null;
        // get a handle on the master server through ServerRequest
        try {
            sr = pool.popServerRequest( getSubject() );

        } catch (ServerException se) {
            System.out.println ("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            return false;
        }

        String [] selectedFiles = new String[1];

        if (exportTemplate) {

            // create the progress file
            selectedFiles[0] = LocalizedConstants.LAB_ORACLE_EXPORT;
        } else {

            // create the progress file
            selectedFiles[0] = LocalizedConstants.LAB_ORACLE_BACKUP;
        }


        try {

            // Any exception here is swallowed, leaving progressFilename null; the later check then
            // makes the method return false even though the command was launched.
            srp1 = sr.writeFile(selectedFiles);
            progressFilename = srp1.dataFromServer[0];

        } catch ( Exception e) {
            // the command is built without a progress file
        }

        // Besides the progress file, the command carries the login user and the caller's
        // name-value pairs file, which may have come from fetchSummaryResult.
        String command = BpdbsboraCommandBuilder.buildRunTemplateCommand(
                name,
                exportTemplate,
                progressFilename,
                getLoginUserName(),
                serverName,
                clientName,
                nameValuePairsFile);

        try {

            srp2 = sr.execInBackground(command);
            // Clearing the launch output means the final result depends only on a status of 0 and
            // a known progress file. For example, a launch with status 0 but a failed progress
            // write returns false.
            srp2.dataFromServer = null;
            if ((srp2.statusCode == 0) &&
                    (progressFilename != null)) {
                srp2.dataFromServer = new String[1];
                srp2.dataFromServer[0] = progressFilename;
            }

            // Checked after the packet is rewritten, so a non-zero status still throws even though
            // its data was cleared.
            if (srp2.statusCode != 0) {
                throw new OraclePortalException(srp2);
            }

        } catch ( ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest( sr );
            sr = null;
        }

        if ( srp2 != null && srp2.dataFromServer != null)
            return true;
        else
            return false;
    }

    /**
     * Returns the template's raw lines from the load command built with the login user. A null
     * packet leaves the result null without throwing, while a non-zero status throws.
     */
    @Override
    public String[] loadTemplate(String templateName, boolean doingExport, String serverName, String clientName) throws OraclePortalException, PortalException {

        String templateValues[] = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;

        try {
            StringBuffer sBuf = BpdbsboraCommandBuilder.buildLoadTemplateCommand(templateName,doingExport,serverName,clientName,getLoginUserName());
            sr = pool.popServerRequest(getSubject());
            srp = sr.execCommand(sBuf.toString(), true);


            if (srp != null) {
                if (srp.statusCode != 0) {
                    throw new OraclePortalException(srp);
                } else {
                    // srp.dataFromServer is OK here
                    templateValues = srp.dataFromServer;
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest( sr );
            sr = null;
        }

        return templateValues;
    }

    /**
     * Writes the value pairs to a server-side file, records its name in a fresh
     * TemplateSummaryResult, runs the summarized command against that file and stores the output
     * lines as the summary. That recorded file name can later be passed as nameValuePairsFile to
     * the run overload that takes a template name.
     */
    @Override
    public TemplateSummaryResult fetchSummaryResult(String name,
            boolean exportTemplate,
            String[] valuePairs,
            String serverName,
            String clientName) throws OraclePortalException,PortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequestPacket srp = null;
        ServerRequest sr = null;
        ServerRequestPacket nvpf_srp = null;
        TemplateSummaryResult summaryResult = new TemplateSummaryResult();
        String command;

        try {
            sr = pool.popServerRequest(getSubject());
            nvpf_srp = sr.writeFile(valuePairs);
            // A failed write throws before any command is built, and the finally block still
            // returns the request.
            if (nvpf_srp == null ||
                    nvpf_srp.statusCode != 0) {
                throw new OraclePortalException(nvpf_srp);
            }
            String nameValuePairsFile = nvpf_srp.dataFromServer[0];

            // If the write reports status 0 but the first data line is null, the result is
            // returned with neither field set and no command runs.
            if (nameValuePairsFile != null) {

                summaryResult.setNameValuePairFile(nameValuePairsFile);

                command = BpdbsboraCommandBuilder.buildSummarizedTemplateCommand(name,
                        exportTemplate,
                        serverName,
                        clientName,
                        nameValuePairsFile);
                srp = sr.execCommand(command, true);
                if ((srp.statusCode != 0)) {
                    throw new OraclePortalException(srp);
                } else {
                    summaryResult.setTemplateSummary(srp.dataFromServer);
                }
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }
        return summaryResult;
    }

    /**
     * Writes the value pairs to a file, stores its name in the template as the internal template
     * name, then runs the summary command and returns its lines. If valuePairs is null, no command
     * runs, the request is returned straight away, and the result is null.
     */
    @Override
    public String[] createTemplateSummary(IOracleRMANTemplate template,
            String valuePairs[],
            String sourceTemplate,
            String serverName,
            String clientName) throws PortalException, OraclePortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;

        // get a handle on the master server through ServerRequest
        try {
            sr = pool.popServerRequest(getSubject());

        } catch (ServerException se) {
            System.out.println ("Can't get handle on a ServerRequest.  Cancel processing: " + se);
            throw new PortalException(se);
        }

        // write the name - value pair out to a file on the client
        if (valuePairs != null) {
            try {

                srp = sr.writeFile(valuePairs);

                // A write with a non-zero status throws nothing here; srp keeps that status, so
                // the check at the end returns null.
                if ((srp != null) && (srp.statusCode == 0)) {

                    String fileName = srp.dataFromServer[0];

                    // This modifies the caller's template before the command runs, so the change
                    // stays even if the command then fails.
                    template.setInternalTemplateName(fileName);

                    String cmd = BpdbsboraCommandBuilder.buildTemplateSummaryCommand( template,
                            fileName,
                            sourceTemplate,
                            serverName,
                            clientName,
                            getLoginUserName());

                    srp = sr.execCommand(cmd, true);

                    if (srp == null || srp.statusCode != 0) {
                        throw new OraclePortalException(srp);
                    }
                }
            } catch (ServerException e) {
                throw new PortalException(e);
            } finally {
                // Together with the else branch below, this gives the request back to the pool
                // exactly once on each path after it was borrowed.
                pool.pushServerRequest( sr );
                sr = null;
            }
        } else {
            pool.pushServerRequest( sr );
            sr = null;
        }

        String templateSummary[] = null;

        // Only a status-0 packet from the summary command reaches here with data, so the check
        // mainly covers the null-pairs case and a failed write.
        if (srp != null && srp.statusCode == 0) {
            templateSummary = srp.dataFromServer;
        }

        return templateSummary;
    }


    /**
     * Answers from the cached flag once it is true. Otherwise the check depends on the platform:
     * on PC it runs the bpubsora command from buildBpubsoraCommandForOracle, and elsewhere it asks
     * for the file attributes of bpdbsbora. A ServerException is only logged, so the method
     * returns false and tries again on the next call.
     */
    public static boolean isInstalled() {

        if (installed_) {
            return installed_;
        }

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;

        if (ServerRequestPool.isPC()) {
            try {
                String cmd=BpubsoraCommandBuilder.buildBpubsoraCommandForOracle();
                sr = pool.popServerRequest();
                ServerRequestPacket srp = sr.execCommand(cmd, true);
                // Both status 0 and status 104 from this command count as installed; any other
                // status leaves the flag false.
                if (srp.statusCode == 0 || srp.statusCode == 104) {
                    installed_ = true;
                }
            } catch (ServerException se) {
                Debug.println("OracleAgent: isInstalled(): Caught ServerException");
            } finally {
                pool.pushServerRequest( sr );
                sr = null;
            }
        }
        else {
            // No separator is added, so this relies on getNbBinPath already ending with one.
            String path = ServerRequestPool.getNbBinPath() + "bpdbsbora";
            try {
                sr = pool.popServerRequest();
                ServerRequestPacket srp = sr.getFileAttr(path);
                // A status of 0 from getFileAttr is taken to mean the program file exists at that
                // path.
                if (srp.statusCode == 0) {
                    installed_ = true;
                }
            } catch (ServerException se) {
                Debug.println("OracleAgent: isInstalled(): Caught ServerException");
            } finally {
                pool.pushServerRequest( sr );
                sr = null;
            }
        }
        return installed_;
    }

}

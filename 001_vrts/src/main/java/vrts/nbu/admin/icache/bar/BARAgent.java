package vrts.nbu.admin.icache.bar;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.builder.BpbackupCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BpclimagelistCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BpimagelistCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BplistCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BpplclientsCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BprestoreCommandBuilder;
import vrts.nbu.admin.icache.dbext.oracle.builder.BpubsoraCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.NbdevqueryCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.LocalizedConstants;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreHypervisorCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.bar.dto.HostLogonData;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.Media;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.bar.parser.BpclimagelistCommandParser;
import vrts.nbu.admin.icache.bar.parser.BpimagelistCommandParser;
import vrts.nbu.admin.icache.bar.parser.BplistCommandParser;
import vrts.nbu.admin.icache.bar.parser.BpplclientsCommandParser;
import vrts.nbu.admin.icache.bar.parser.FileListParser;
import vrts.nbu.admin.icache.bar.parser.NbdevqueryCommandParser;
import vrts.nbu.admin.icache.bar.parser.ProgressEntryListParser;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.common.parser.BpcdNBHostInfoParser;
import vrts.nbu.admin.icache.intf.IBARAgent;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.nbu.common.vmutil.VolumeCompositionParser;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.VectorSorter;

/**
 * BARAgent class contains data members and methods which interact
 * with the CyviRa master server.
 **/

public class BARAgent extends Agent implements IBARAgent{

    /**
     * Every server call below borrows a ServerRequest from the shared pool for this agent's
     * Subject and hands it back in a finally block, so the request is returned on every path. A
     * ServerException is rethrown as PortalException; a non-zero status from the server becomes a
     * BARPortalException.
     */
    protected BARAgent(
            Subject subject,
            String serverName) {

            super( subject, serverName );

    }

    /**
     * Method returns a list of clients from the CyviRa configuration on the specified server.
     *
     * @param serverName Master server name
     * @return Vector of Client objects
     */
    @Override
    public Vector<Client> fetchClientList(String serverName) throws BARPortalException, PortalException{
        return fetchClientList(serverName, false, true);
    }

    /**
     * Method returns a list of clients from the CyviRa configuration on the specified server.
     *
     * @param serverName Master server name
     * @param returnUniqClientList one entry for each name, hardware and OS (-allunique_hw_os)
     * @param retainDuplicateEntries keep entries that repeat a client name
     * @return Vector of Client objects
     */
    @Override
    public Vector<Client> fetchClientList(String serverName, boolean returnUniqClientList,
            boolean retainDuplicateEntries) throws BARPortalException, PortalException{
        //get the command string from BpplclientsCommandBuilder
        String command = BpplclientsCommandBuilder.buildClientListCommand(serverName, returnUniqClientList);
        // Pool pattern: pop for this Subject, run the command, push back in finally. Keep the push
        // in finally so a thrown BARPortalException still returns the request.
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        Vector<Client> vClientList = new Vector<Client>(50);

        try{
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket srp = sr.execCommand(command, true);

            // Only status 0 is parsed; any other status is raised with the whole packet so the
            // caller sees the server's code and message.
            if(srp.statusCode == 0)
                vClientList = BpplclientsCommandParser.parseOutput(srp.dataFromServer);
            else
                throw new BARPortalException(srp);
            if (!retainDuplicateEntries) {
                Vector<Client> unique = new Vector<Client>(vClientList.size());
                for (Client client : vClientList)
                    VectorSorter.addSortedElement(unique, client, true, true);
                vClientList = unique;
            }
        }catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return vClientList;
    }

    /**
     * Method returns a list of media servers which belong to this CyviRa configuration
     * for a specified client and date range, over all policies.
     *
     * @param serverName Master server name
     * @param clientName Client name
     * @param startDate start backup date
     * @param endDate end backup date
     * @return List of media server name strings
     */
    @Override
    public List<String> fetchMediaServerList(String serverName, String clientName,
            long startDate, long endDate) throws BARPortalException, PortalException{

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        // Stays null when the image list yields no media IDs. In that case the second query is
        // skipped and callers get null, not an empty list.
        List<String> mediaServerList = null;
        boolean useUtf8 = false;


        String bplistCmd = BpimagelistCommandBuilder.buildBpimagelistCommandForAllPolicy(
                serverName, clientName, startDate, endDate);

        try{
            sr = pool.popServerRequest(this.getSubject());
            srp = sr.execCommand(bplistCmd, true, useUtf8, false);

            if(srp.statusCode == 0){

            	List<String> mIDList = BpimagelistCommandParser.getMediaIDList(
            	        srp.dataFromServer);

                // The device query runs only when at least one media ID was found, because it is
                // built from that list.
                if( (mIDList != null) && (mIDList.size() > 0)){

                    String nbdqueryCmd = NbdevqueryCommandBuilder.buildNbdevqueryCommand(mIDList,this.isPC());

                    // The same borrowed request runs both commands, so the request is popped and
                    // pushed only once per call.
                    srp = sr.execCommand(nbdqueryCmd, true, useUtf8, false);

                    if(srp.statusCode == 0)
                    {
                        mediaServerList = NbdevqueryCommandParser.parseNbdevqueryOutput(
                                srp.dataFromServer);
                    }
                    else{
                        throw new BARPortalException(srp);
                    }
                }

            }else{
                throw new BARPortalException(srp);
            }
        }catch(ServerException e){
            throw new PortalException(e);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return mediaServerList;
    }
    /**
     * Method returns the real volume and directory name that represents the given name. This
     * function determines whether the particular directory/file system is actually a mount point,
     * or a volume GUID, for which it identifies the drive letter for that.
     *
     * @param fileName The name of the filesystem/directory to be checked.
     * @return Real name that represents the given name.
     */
    @Override
    public String fetchRealDirName(String fileName) throws BARPortalException, PortalException{

        String realDir = fileName;

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try{
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket srp = sr.getRealDirName(fileName);

            if( srp.statusCode == 0 )
            {
                // Only the first line of the reply is used. On success the input name is replaced
                // by it; otherwise an exception is thrown, so the input name is never returned as
                // is.
                realDir = srp.dataFromServer[0];
            }
            else
            {
                throw new BARPortalException(srp);
            }
        }catch(ServerException se){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return( realDir );
    }

    /**
     * Method returns a boolean indicating whether or not the client has
     * authorization to do backups/restores on the CyviRa server.
     *
     * @param authType Argument to determine what level type of authorization checking should be issued
     * @return boolean Client has authorization
     **/
    @Override
    public boolean isAuthorized(String authType) throws PortalException {

        boolean bRetVal = false;
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket authSRP = sr.getAuthorization("JBP", authType);

            // A refused check is reported as false, not as an exception. Only transport failures
            // (ServerException) throw.
            bRetVal = ( 0 == authSRP.statusCode );
        }catch( ServerException se ){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return bRetVal;

    }


    /**
     * Method writes a set of names to a file on the temporary
     * directory of the CyviRa server.
     *
     * @param names Array of file names
     * @return String The temporary file name generated by the method
     */
    @Override
    public String writeToTempFile(String[] names) throws BARPortalException, PortalException{
        ServerRequestPool pool = ServerRequestPool.getInstance();
        String tempFileName  = null;
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket srp = sr.writeFile(names);

            // The server picks the temp file name and returns it as the first line of the reply.
            if(srp.statusCode == 0)
                tempFileName = srp.dataFromServer[0];
            else
                throw new BARPortalException(srp);
        }catch(ServerException e){
            throw new PortalException(e);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return tempFileName;
    }

    /**
     * Method returns a list of directories and files that reside at the
     * specified path.
     * @param fileName Name of the requested file or directory
     * @return ServerRequestPacket containing a list of backup FileInfos
     */
    @Override
    public ServerRequestPacket fetchDirectoryListSRP(String fileName) throws PortalException {

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        ServerRequestPacket srp = null;
        try{
            sr = pool.popServerRequest(getSubject());
            // The status code is not checked here. Callers such as fetchDirectoryList decide what
            // a non-zero status means.
            srp = sr.getDirectoryList(fileName, false);

        }catch (ServerException se){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }
        return srp;
    }

    /**
     * Parses the raw directory listing into one BackupFileInfo per reply line. Status 0 with no
     * data returns null, not an empty array. A null packet or non-zero status throws
     * BARPortalException.
     */
    @Override
    public BackupFileInfo[] fetchDirectoryList(String fileName)
    throws PortalException{
        BackupFileInfo[] bufList = null;
        ServerRequestPacket srp =  fetchDirectoryListSRP(fileName);

        if ((srp != null) && (srp.statusCode == 0)) {
            if (srp.dataFromServer != null) {
                bufList = new BackupFileInfo[srp.dataFromServer.length];
                // Each line is parsed together with the requested path, so entries keep the
                // directory they were listed from.
                for ( int i = 0; i < srp.dataFromServer.length; i++)
                    //create array of backup file infos using parser
                    bufList[i] = FileListParser.parseBackupFileData(
                            srp.dataFromServer[i], fileName);
            }
            return bufList;
        }

        throw new BARPortalException(srp);
    }

    /**
     * Method returns the most likely backup or archive date closest
     * to that which was specified by the user.
     *
     * @param startDate Backup start date
     * @param isArchive Archive flag
     * @param serverName Master server name
     * @param clientName Client name
     * @param clientType Client type
     * @param backupType Backup type
     * @param isPC Platform flag
     * @return Likely backup start date
     **/
    @Override
    public Date fetchLikelyDate(Date startDate, boolean isArchive,
            String serverName, String clientName,
            int clientType, int workloadType, int backupType, boolean isPC) throws BARPortalException, PortalException{

        Date likelyDate = startDate;

        BpclimagelistCommandParams commandParams = new BpclimagelistCommandParams(
                isArchive, false, false, false, null, true, serverName,
                clientName, clientType, workloadType, backupType, isPC);

        String command =
            BpclimagelistCommandBuilder.buildBpclimagelistCommand(
                    commandParams);

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{

            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket SRP = sr.execCommand(command, true, false, false);

            // retrieve the raw date in secs and convert to milliseconds
            if(SRP.statusCode == 0)
            {
                // The server reports seconds, while Date takes milliseconds. For example,
                // 1,000,000,000 s becomes 1,000,000,000,000 ms. A non-numeric first line makes
                // Long.parseLong throw NumberFormatException, which is not wrapped.
                long lDate = Long.parseLong(SRP.dataFromServer[0]);
                likelyDate = new Date(lDate * 1000);
            }
            else{
                throw new BARPortalException(SRP);
            }
        }catch(ServerException e){
            throw new PortalException(e);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return likelyDate;
    }

    /**
     * Method returns the CyviRa 'login-server' name, i.e. the host
     * to which this client is connected.
     * @return Login host name
     */
    @Override
    public String fetchLoginServerName() throws  PortalException{

        String loginServer = null;
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest(this.getSubject());
            // The host is read from the pooled request, so it names the server that request is
            // bound to.
            loginServer = sr.getHost();

        }catch(ServerException se){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return loginServer;
    }

    /**
     * Returns boolean indicates whether this host is Windows or not.
     */
    public boolean isWindowsHost(String serverName)
    throws ServerException, PortalException{

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket srp = sr.bpcdGetNBHostInfo( serverName );
            HostGenderInfo hgd = BpcdNBHostInfoParser.parseBpcdGetNBHostInfo(
                    serverName, srp);
            // The gender info is parsed from the bpcd reply for the same server name that was
            // queried.
            return (hgd.isWindows());

        }catch( ServerException se){
            throw new PortalException(se);
        }
        finally{
            pool.pushServerRequest(sr);
            sr = null;
        }
    }

    /**
     * Method returns a boolean indicating whether or not the IBM Lotus extension product
     * is installed on the CyviRa server.
     *
     * @param nbBasePath Path to the top level directory on the server where CyviRa was installed
     * @return boolean Lotus extension is installed
     */
    @Override
    public boolean isLotusInstalled(String nbBasePath) throws BARPortalException, PortalException{
        ServerRequestPacket srp = null;
        boolean addLotusRoot = false;

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;

        String LOTUS_LIB = "libvnbln.so";

        try {
            serverRequest = pool.popServerRequest(this.getSubject());

            // On a PC server, installation is judged by the bpubsora Lotus Notes command
            // succeeding. Otherwise the check is that <nbBasePath>lib<separator>libvnbln.so
            // exists; nbBasePath must already end with a separator.
            if(isPC()) {
                StringBuffer sBuf =
                    BpubsoraCommandBuilder.buildBpubsOraLotusNotesCommand();

                srp = serverRequest.execCommand(sBuf.toString(), true);

                if( srp.statusCode != 0 )
                    throw new BARPortalException(srp);

                addLotusRoot = true;

            } else {
                //nbBasePath is the NB_INSTALL_ROOT + final sep char
                nbBasePath = nbBasePath + "lib"
                    + ServerRequestPool.getFileSeparator() + LOTUS_LIB;

                //use getFileAttr method because method confirms existence
                srp = serverRequest.getFileAttr(nbBasePath);

                //Determine if the server returned an error number
                if( srp.statusCode != 0 )
                    throw new BARPortalException(srp);

                // Any non-zero status throws above, so this method never returns false. Callers
                // have to treat the exception as "not installed or not checkable".
                addLotusRoot = true;
            }
        } catch ( ServerException se ){
            throw new  PortalException(se);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return addLotusRoot;
    }

    /**
     * Determines whether the given image is (or belongs to) a VSS backup.
     *
     * @param policyName Policy associated with the image, and
     * @param startDate Start date of the search range, and
     * @param endDate End date of the search range, and
     * @param serverName Master server name, and
     * @param clientName Client name
     * @return Boolean indicating VSS
     **/
    @Override
    public boolean isVssBackup(String policyName,
            long startDate, long endDate,
            String serverName,
            String clientName) throws BARPortalException, PortalException{

        boolean isVssBackup = false;
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest(this.getSubject());

            ServerRequestPacket srPacket =
                sr.execCommand(BpimagelistCommandBuilder.buildBpimagelistCommand(
                        policyName, startDate, endDate, serverName, clientName), true);

            if(srPacket.statusCode != 0){
                // Built from the code and message only, unlike most other methods here, which pass
                // the whole packet.
                throw new BARPortalException(srPacket.statusCode, srPacket.errorMessage);
            }

            isVssBackup =
                BpimagelistCommandParser.isVssBackup(srPacket.dataFromServer);

        }catch(ServerException se){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }
        return( isVssBackup );
    }

    /**
     * On non-PC servers, escapes the special characters in the selected
     * file names with a backslash, and escapes backslashes that are not
     * followed by an escaped character.
     * @param selectedFiles selected files for backup.
     * @return modified (with extra backslashes) selectedFiles array
     */
    private String[] getSelectedFiles(
            String[] selectedFiles)
    {
        String BACKSLASH = "\\";

        // Escaping applies only to non-PC servers. On a PC the array is returned untouched.
        if(this.isPC() == false)
        {
            // Entries of the passed array are replaced in place, and the same array is returned.
            for (int i = 0; i < selectedFiles.length; i++)
            {
                boolean performedEscape = false;
                StringBuffer escapedBuffer = new StringBuffer();

                // returnDelims is true, so every character from CHARS_TO_ESCAPE comes back as its
                // own one-character token, between the plain text runs.
                StringTokenizer t =
                    new StringTokenizer(selectedFiles[i], LocalizedConstants.CHARS_TO_ESCAPE, true);
                // A name with no special character gives a single token and is left unchanged. So
                // is a name that is exactly one special character, since that also gives a single
                // token.
                if (t.countTokens() > 1) {
                    while (t.hasMoreTokens()) {
                        String token1 = t.nextToken();

                        if (LocalizedConstants.CHARS_TO_ESCAPE.indexOf(token1) >= 0) {
                            // Escape the closing square bracket only if there
                            // is an open square bracket.
                            if (!token1.equals("]") || selectedFiles[i].indexOf("[") >= 0) {
                                escapedBuffer.append("\\");
                            }
                            // The flag is set even for a ']' left unescaped, so the backslash pass
                            // below still runs for that name.
                            performedEscape = true;
                        }

                        escapedBuffer.append(token1);
                    }
                }

                // Second pass: the name is split again on backslashes. A backslash stays single
                // only when it precedes an escaped character, so the escapes just added are kept
                // and every other backslash is doubled.
                if( performedEscape )
                {
                    selectedFiles[i] = escapedBuffer.toString();
                    performedEscape = false;
                    String token1 = null;
                    String token2 = null;
                    StringBuffer escapedBuffer2 = new StringBuffer();
                    // Each backslash is returned as its own token, so a run of backslashes yields
                    // one token per backslash.
                    t = new StringTokenizer(selectedFiles[i], "\\", true);
                    if (t.countTokens() > 1) {
                        token1 = t.nextToken();
                        while( token1 != null )
                        {
                            if( token1.indexOf("\\") == 0 )
                            {
                                //the token is a backslash, look at the token after it
                                try {
                                    token2 = t.nextToken();

                                    //escape the backslash unless it is followed
                                    //by a character that was escaped above
                                    String firstCharString = token2.substring(0,1);
                                    // The decision depends only on the first character of the
                                    // following token; the rest of that token is copied unchanged.
                                    if(LocalizedConstants.CHARS_TO_ESCAPE.indexOf(firstCharString) < 0)
                                    {
                                        escapedBuffer2.append("\\");
                                    }
                                }catch( NoSuchElementException nsee ) {
                                    //trailing backslash, escape it
                                    escapedBuffer2.append("\\");
                                    // token2 is cleared so nothing is appended after the trailing
                                    // backslash.
                                    token2 = null;
                                }

                                performedEscape = true;
                            }

                            // append the first token
                            escapedBuffer2.append(token1);

                            if (token2 != null) {
                                // With two backslashes in a row, the second becomes the next
                                // token1 without reading ahead. Each backslash in a run is thus
                                // judged by what follows it.
                                if( token2.indexOf("\\") == 0 )
                                {
                                    token1 = token2;
                                    token2 = null;
                                    continue;
                                }
                                // 2nd token always gets appended here
                                escapedBuffer2.append(token2);
                            }

                            //try to get first token again
                            try {
                                token1 = t.nextToken();
                            }catch( NoSuchElementException nsee ) {
                                token1 = null;
                            }
                            token2 = null;
                        } //end of while
                    } //end of if there are more than 1 tokens
                    // The rebuilt string is stored only if at least one backslash was seen.
                    // Otherwise the result of the first pass stands.
                    if( performedEscape )
                    {
                        selectedFiles[i] = escapedBuffer2.toString();
                    }
                } //end of if Character needs to be escaped outer if
            } //end of looping through selected files
        } //end of if we aren't on a PC outer if
        return selectedFiles;
    } //end of getSelectedFiles

    /**
     * Method sends a request to the server to do a backup. It builds the
     * necessary commands using the information provided within the backupCommandParams
     * and passes those commands to the bpbackup utility on the server for execution.
     *
     *@param backupCommandParams Holds parameters to pass to the backup command
     *@return boolean on success/failure
     **/
    @Override
    public boolean doBackup(BackupCommandParams backupCommandParams)
    throws BARPortalException, PortalException{

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            String[] selectedFiles = backupCommandParams.getSelectedFiles();
            // Escaping has to happen before the names are written, because the temp file is what
            // bpbackup reads.
            selectedFiles = this.getSelectedFiles(selectedFiles);

            //get server request from pool
            sr =  pool.popServerRequest(this.getSubject());
            //write the selected files to a file
            ServerRequestPacket SRP = sr.writeFile( selectedFiles );

            //get file name
            String fileName = SRP.dataFromServer[0];

            //pass file name to backup command builder to add in -f option
            String cmd = BpbackupCommandBuilder.buildBackupCommand(fileName,
                    backupCommandParams);
            // Only the launch status is checked here. The method returns true or throws, never
            // false.
            SRP = sr.execCommand(cmd, false);

            //check if backup launch was successful
            if( SRP.statusCode != 0 )
                throw new BARPortalException(SRP.statusCode, SRP.errorMessage);

        }catch(ServerException se){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return( true );
    }


    /**
     * Returns the configuration lines from the server. On a non-PC server configFileName is read
     * as a file; on a PC server the local host configuration is fetched and configFileName is not
     * used. Status 2 returns null instead of throwing, so callers must handle null.
     */
    @Override
    public String[] fetchConfigurationFromServer(String configFileName)
    throws BARPortalException, PortalException{

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket SRP = null;
        String[] cfgFromServer = null;

        try
        {
            sr = pool.popServerRequest(this.getSubject());

            if (this.isPC() == false)
            {
                SRP = sr.readFile( configFileName );
            }
            else
            {
                SRP = sr.getLocalHostConfig( );
            }

            if( SRP.statusCode == 0)
            {
                cfgFromServer = SRP.dataFromServer;
            }
            else if(SRP.statusCode == 2)
            {
                // Status 2 is the one non-zero code treated as "no configuration" rather than an
                // error.
                cfgFromServer = null;
            }
            else
                throw new BARPortalException(SRP);
        }catch( ServerException se ){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return( cfgFromServer );
    }

    /**
     * Method fetches logon data from the server that the client
     * is logged into, and returns it.
     * @return HostLogonData containing the logon information
     **/
    @Override
    public HostLogonData fetchLogonData()
    throws PortalException{

        HostLogonData logonData = new HostLogonData();

        // This request comes from AuthenticationUtil, not from the pool, so it is not pushed back
        // afterwards.
        ServerRequest m_SR = AuthenticationUtil.getServerRequest(this.getSubject());
        logonData.setUser( m_SR.getUser() );

         //determine if the provider is remote
        try{
            // Remote means the request's host does not resolve to the local machine. If the local
            // address cannot be found, the flag keeps its default value.
            logonData.setRemoteServer ( ( ! HostnameValidator.isLocalHost( m_SR.getHost() ) ) );
        }catch( UnknownHostException unhe ){
            //the remote server flag is left unset
            Debug.println( "BARAgent: getLogonData(): Can't get local host IP address: " + unhe );
        }

        try{
            ServerRequestPacket SRP = m_SR.Logon(true);

            // The Logon reply is positional: 0 is the CyviRa base path, 1 the user home, 2 the
            // file separator and 4 the PC flag. Index 3 is not read, and fewer than five lines
            // throws ArrayIndexOutOfBoundsException.
            logonData.setNbBasePath( SRP.dataFromServer[0] );
            logonData.setUserHome( SRP.dataFromServer[1] );
            logonData.setFileSeparator( SRP.dataFromServer[2] );
            // Only the exact string "false" marks a non-PC host; any other value, including
            // "False", sets PC.
            logonData.setPC(!SRP.dataFromServer[4].equals("false"));
        }catch(ServerException se ){
            throw new PortalException(se);
        }

        return logonData;
   }

    /**
     * Returns a list of media for the given dates, client and backup type.
     *
     * @param vDatesVector dates we want media for
     * @param clientName name of the client the media must belong to
     * @param serverName name of the master server
     * @param backupType the type of backup we are searching for
     * @param isPC platform we are searching through
     */
    @Override
    public Vector<Media> fetchPreviewData(Vector vDatesVector, String clientName,
            String serverName, int backupType, boolean isPC)
    throws BARPortalException, PortalException {

        Vector<Media> vMedia = new Vector<Media>();

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{

            sr = pool.popServerRequest(this.getSubject());

            // Every element must be a Long, otherwise the cast throws ClassCastException. An empty
            // vector writes an empty dates file.
            int nNumDates = vDatesVector.size();
            String[] pDates = new String[nNumDates];

            for( int i = 0; i < nNumDates; i++ )
                pDates[i] = ((Long)vDatesVector.elementAt(i)).toString();

            // The dates go one per line into a server temp file, whose name is passed to
            // bpclimagelist.
            ServerRequestPacket SRP = sr.writeFile( pDates );

            String fileName = null;

            //check for success of SRP and get the name of the dates file
            if( SRP.statusCode == 0 )
                fileName = SRP.dataFromServer[0];
            else
                throw new BARPortalException(SRP);

            StringBuffer cmdStr = BpclimagelistCommandBuilder.buildBpclimagelistPreviewCommand(
                    fileName, clientName, serverName, backupType);


            SRP = sr.execCommand(cmdStr.toString(), true, false, false);

            if(SRP.statusCode != 0)
                throw new BARPortalException(SRP);

            //parse output
            vMedia = BpclimagelistCommandParser.parseBpclimagelistPreviewOutput(SRP.dataFromServer);

            //remove File that holds dates
            SRP = sr.execCommandRemoveFile( fileName );

        }catch( ServerException se ){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return vMedia;
    }


    /**
     * This method gets the backup history based on params passed in
     * @param cmdParams parameters for the bpclimagelist command
     */
    @Override
    public BackupImage[] fetchBackupHistory( BpclimagelistCommandParams cmdParams)
    throws BARPortalException, PortalException{

        BackupImage[] bi = null;
        ServerRequestPacket srp = null;

        String command =
            BpclimagelistCommandBuilder.buildBpclimagelistCommand(
                    cmdParams);

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{

            sr = pool.popServerRequest(this.getSubject());

            srp = sr.execCommand(command, true, false, false);

            // A null packet leaves bi as null, so callers can get null as well as an empty array.
            if( srp != null ){
                if( srp.statusCode == 0 ) {
                    bi = BpclimagelistCommandParser.parseBackupImageData(srp.dataFromServer);
                } else if ( srp.statusCode == 227 ) {
                    // No images
                    bi = new BackupImage[0];
                } else {
                    throw new BARPortalException(srp);
                }
            }

        }catch( ServerException se ){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return bi;
    }

    /**
     * Executes the bprestore command
     */
    @Override
    public boolean doHyperVRestore(HyperVRestoreCommandParams commandParams)
    throws BARPortalException, PortalException {

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        String restoreFileName = "";
        String renameFileName = "";
        try{
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket SRP = sr.writeFileUTF8(
                    commandParams.getFileList());

            if(SRP.statusCode == 0) {
                restoreFileName = SRP.dataFromServer[0];
                if (commandParams.getRenameList() != null) {
                    // The rename list goes next to the file list with ".chg" appended, for example
                    // "restore123" becomes "restore123.chg". With no rename list, the builder
                    // receives an empty string.
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFileUTF8(renameFileName,
                            commandParams.getRenameList());
                  }
            }

            if(SRP.statusCode != 0) return( false );

            String restoreCommand = BprestoreCommandBuilder.
                                                    buildHyperVMRestoreCommandArgs(
                                                    commandParams,
                                                    restoreFileName,
                                                    renameFileName);

            SRP = sr.execCommandBpRestore(restoreCommand, false);

            if(SRP.statusCode != 0)
              throw new BARPortalException(SRP.statusCode, SRP.errorMessage);

        }catch(ServerException e){
           throw new PortalException(e);
        }
        finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return true;
    }

    /**
     * Executes the bprestore command for a hypervisor (Nutanix AHV) restore.
     */
    @Override
    public boolean doHypervisorRestore(BprestoreHypervisorCommandParams commandParams)
    throws BARPortalException, PortalException {

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        String restoreFileName = "";
        String renameFileName = "";
        try{
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket SRP = sr.writeFileUTF8(
                    commandParams.getFileList());

            if(SRP.statusCode == 0) {
                restoreFileName = SRP.dataFromServer[0];
                if (commandParams.getRenameList() != null) {
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFileUTF8(renameFileName,
                            commandParams.getRenameList());
                }
            }

            if(SRP.statusCode != 0) return( false );

            String restoreCommand = BprestoreCommandBuilder.
                                                    buildHypervisorRestoreCommandArgs(
                                                    commandParams,
                                                    restoreFileName,
                                                    renameFileName);

            SRP = sr.execCommandBpRestore(restoreCommand, true);

            if(SRP.statusCode != 0)
              throw new BARPortalException(SRP.statusCode, SRP.errorMessage);

        }catch(ServerException e){
           throw new PortalException(e);
        }
        finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return true;
    }

    /**
     * This method gets the HyperV server list based on params passed in
     * @param serverName name of the master server
     * @param clientName name of the client(in this case it will be the chosen
     *        virtual machine)
     * @param typeOfClient(Lets it deal between UNIX/PC clients)
     */
    @Override
    public HyperVServerData fetchHyperVServerList(
            String serverName,
            String clientName,
            int  typeOfClient,
            long pdStartTime,
            long pdEndTime) throws BARPortalException, PortalException
    {
      HyperVServerData hyperVServerData = null;

      ServerRequestPool pool =  ServerRequestPool.getInstance();
      ServerRequest sr = null;
      ServerRequestPacket srp = null;
      try
      {
          sr = pool.popServerRequest(this.getSubject());

        // Hosts not compatible with 6.5.3 get a full command line through execCommand. Compatible
        // hosts get only the arguments through the dedicated bplist call.
        if (!HostGenderInfoProvider.isHostVersionCompatible(
                getSubject(), getServerName(), "6.5.3")) {
            String bplistCommand = BplistCommandBuilder.buildVMServerListCommand(
                                pdStartTime, pdEndTime, typeOfClient, serverName, clientName);

            srp = sr.execCommand(bplistCommand, true);
        } else {

            String bplistCommandArgs =
                        BplistCommandBuilder.buildVMServerListCommandArgs(
                                pdStartTime, pdEndTime, typeOfClient, serverName, clientName);

            srp = sr.execCommandBpList(bplistCommandArgs);
        }

        // test return code
            if(srp.statusCode == 0)
            {
          hyperVServerData =
                        BplistCommandParser.parseHyperVServerData(srp.dataFromServer);
        }
        else{
          throw new BARPortalException(srp);
        }

       }catch (ServerException e) {
              throw new PortalException(e);
       }finally {
              pool.pushServerRequest(sr);
              sr = null;
       }
       
       return hyperVServerData;
    }

    /**
     * This method gets the VM list based on params passed in
     * @param serverName name of the master server
     * @param clientName name of the client
     * @param typeOfClient type of client
     */
    @Override
    public VMServerData fetchVMServerList(
                String serverName,
                String clientName,
            int  typeOfClient,
            long pdStartTime,
            long pdEndTime) throws BARPortalException, PortalException
  {
        VMServerData vmServerData = null;

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        try
        {
             sr = pool.popServerRequest(this.getSubject());

             // Uses the same argument builder as the Hyper-V listing, always read back as UTF-8,
             // with no host version check.
             String bplistCommandArgs =
                        BplistCommandBuilder.buildVMServerListCommandArgs(
                                               pdStartTime, pdEndTime, typeOfClient,
                                               serverName, clientName);

             srp = sr.execCommandBpListUTF8(bplistCommandArgs);

            // test return code
            if(srp.statusCode == 0)
            {
                vmServerData =
                        BplistCommandParser.parseVMServerData(srp.dataFromServer);
            }
            else{
                throw new BARPortalException(srp);
            }

      }catch (ServerException e) {
               throw new PortalException(e);
      }finally {
               pool.pushServerRequest(sr);
               sr = null;
      }

    return vmServerData;
  }

    /**
     * This method gets the VirtualMachineFileSystem list for a given VM backup based on params passed in
     * @param serverName name of the master server
     * @param clientName name of the client
     * @param typeOfClient type of client
     */
    @Override
    public List<VirtualMachineFileSystem> fetchFileSystemLayout(
                String serverName,
                String clientName,
            int  typeOfClient,
            long pdStartTime,
            long pdEndTime) throws PortalException {

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        List<VirtualMachineFileSystem> vmfsList = null;
        try
        {
            sr = pool.popServerRequest(this.getSubject());

             String bplistCommandArgs =
                        BplistCommandBuilder.buildVMServerListCommandArgs(
                                               pdStartTime, pdEndTime, typeOfClient,
                                               serverName, clientName);

             srp = sr.execCommandBpListUTF8(bplistCommandArgs);

            // test return code
            if(srp.statusCode == 0)
            {
                // The raw bplist lines are handed to VolumeCompositionParser as they are, and the
                // file-system list is taken from it.
                VolumeCompositionParser vmCompParser =
                            new VolumeCompositionParser(srp.dataFromServer);

                vmfsList = vmCompParser.getVmFileSystems();
            }
            else{
                throw new BARPortalException(srp);
            }

      }catch (ServerException e) {
               throw new PortalException(e);
      }finally {
               pool.pushServerRequest(sr);
               sr = null;
      }

    return vmfsList;
  }

    /**
     * This method will set up the restore params and call the restore assistant
     * to do the restore.
     */
    @Override
    public boolean doV2SharepointRestore(
              BprestoreV2SharepointParams restoreParams)
    throws BARPortalException, PortalException {

        boolean returnVal = false;
        String restoreFileName = null;
        String renameFileName = "";
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try
        {
            sr = pool.popServerRequest(this.getSubject());

            // The file list is written with the default encoding, not UTF-8.
            ServerRequestPacket SRP = sr.writeFile( restoreParams.getFileList() );

            //check for success of SRP and write the rename list
            if( SRP.statusCode == 0 )
            {
                restoreFileName = SRP.dataFromServer[0];
                if (restoreParams.getRenameList() != null)
                {
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFile(renameFileName,
                                restoreParams.getRenameList());
                }
            }

            //check for success of SRP and run the restore
            if( SRP.statusCode == 0 )
            {
                // Only the restore file name is passed to the executor. Failure is learned from
                // its flag, and its packet is then used for the exception.
                SPSRecoveryAssistantExecutor executor =  new SPSRecoveryAssistantExecutor(restoreParams, restoreFileName);
                executor.executeRestore();
                if (executor.isFailedExecutionFlag())
                {
                    throw new BARPortalException(executor.getSRP());
                }
                returnVal = true;
            }
        }
        catch(ServerException e)
        {
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest( sr );
            sr = null;
        }

        // Stays false when either temp file write fails. That case returns without an exception.
        return returnVal;
    }

    /**
     * Reads a server file with the default encoding. A null request gives a null packet instead of
     * an exception.
     */
    private ServerRequestPacket readFileFormatted(ServerRequest sr,
                String directoryAndName)
                throws ServerException {
        ServerRequestPacket SRP = null;
        if (sr != null) {
            SRP = sr.readFile(directoryAndName);
        }
        return SRP;
    }

    /**
     * UTF-8 counterpart of readFileFormatted, with the same null handling.
     */
    private ServerRequestPacket readFileFormattedUTF8(ServerRequest sr,
                String directoryAndName)
                throws ServerException {
        ServerRequestPacket SRP = null;
        if (sr != null) {
            SRP = sr.readFileUTF8(directoryAndName);
        }
        return SRP;
    }

    /**
     * Writes the lines to a server temp file, in UTF-8 or the default encoding depending on the
     * client type. A null sRenameFileName lets the server choose the name, which comes back as the
     * first reply line; otherwise the given name is used. A null request gives a null packet.
     */
    private ServerRequestPacket writeFileFormatted(ServerRequest sr,
                int nClientType,
                String[] slFileList,
                String sRenameFileName)
                throws ServerException {
        ServerRequestPacket SRP = null;
        if (sr != null) {
            // The encoding is chosen from the client type, so the file list and rename list of one
            // restore use the same encoding.
            if(EncodingSelector.useUtf8(nClientType))
            {
                if(sRenameFileName != null)
                {
                    SRP = sr.writeFileUTF8(sRenameFileName,
                            slFileList);
                }
                else
                {
                    SRP = sr.writeFileUTF8(slFileList);
                }
            }
            else
            {
                if(sRenameFileName != null)
                {
                    SRP = sr.writeFile(sRenameFileName,
                            slFileList);
                }
                else
                {
                    SRP = sr.writeFile(slFileList);
                }
            }
        }
        return SRP;
    }

    /**
     * Executes the bprestore command
     */
    @Override
    public boolean doRestore(BprestoreCommandParams restoreParams)
                                            throws BARPortalException, PortalException
    {
        boolean returnVal = false;
        String restoreFileName = null;
        String renameFileName = "";
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try {
            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket SRP = null;

            String[] fileList = restoreParams.getFileList();

            // The incoming parameter is an array. Each entry may contain more
            // than one file name separated by newlines. We need to split them
            // in separate entries.
            List<String> splitFileList =  new ArrayList<String>();
            // For example, {"a\nb", "c"} becomes {"a", "b", "c"}. String.split drops trailing
            // empty strings, so "a\n" gives just "a", while an empty entry stays as one empty
            // line.
            for(int i=0; i< fileList.length; i++)
            {
               String[] lines = fileList[i].split("\n");
               splitFileList.addAll(Arrays.asList(lines));
            }

            // toArray() returns Object[], so it is copied into a String[] for the write call.
            Object[] tempFileList = splitFileList.toArray();

            SRP = writeFileFormatted(sr, restoreParams.getClientType(),
                    Arrays.copyOf(tempFileList, tempFileList.length, String[].class),
                    null);

            if(SRP.statusCode == 0)
            {
                restoreFileName = SRP.dataFromServer[0];
                String [] renameList = restoreParams.getRenameList();

                if (renameList != null)
                {
                    renameFileName = restoreFileName + ".chg";
                    SRP = writeFileFormatted(sr, restoreParams.getClientType(),
                            renameList, renameFileName);
                }
            }

            if (SRP.statusCode == 0)
            {
                // The version is checked on this agent's server, not on the server named in
                // restoreParams.
                if (!HostGenderInfoProvider.isHostVersionCompatible(
                        getSubject(), getServerName(), "6.5.3")) {

                    String command = BprestoreCommandBuilder.buildRestoreCommand(
                            restoreParams, restoreFileName, renameFileName);

                    SRP = sr.execCommand(command.toString(), true);
                }
                else {
                    String restoreCommand =
                            BprestoreCommandBuilder.buildRestoreCommandArgs(
                                    restoreParams, restoreFileName,
                                    renameFileName);

                    SRP = sr.execCommandBpRestore(restoreCommand, false);
                }

                // check return code
                if(SRP.statusCode == 0)
                {
                    returnVal = true;
                }
                else{
                    throw new BARPortalException(SRP);
                }
            }
        }catch( ServerException se ) {
               throw new PortalException(se);
        }finally {
               pool.pushServerRequest(sr);
               sr = null;
        }

        // False only when a temp file write failed; a failed bprestore throws instead.
        return returnVal;
    }

    /**
     * Executes the bprestore command
     */
    @Override
    public boolean doVMRestore(BprestoreVMCommandParams restoreParams)
                                                    throws BARPortalException,
                                                            PortalException {

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        String restoreFileName = "";
        String renameFileName = "";
        try {

            sr = pool.popServerRequest(this.getSubject());
            ServerRequestPacket SRP =
                    sr.writeFileUTF8(restoreParams.getFileList());

            if(SRP.statusCode == 0)
            {
                restoreFileName = SRP.dataFromServer[0];
                String [] renameList = restoreParams.getRenameList();
                if (renameList != null)
                {
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFileUTF8(renameFileName, renameList);
                }
            }

            // A failed temp file write ends the restore with false and no exception.
            if(SRP.statusCode != 0) return( false );

            if(!HostGenderInfoProvider.isHostVersionCompatible(
                    getSubject(), getServerName(), "6.5.3")) {

                String restoreCommand = BprestoreCommandBuilder.buildVMRestoreCommand(
                                            restoreParams, restoreFileName,
                                            renameFileName);

                SRP = sr.execCommand(restoreCommand, true);
            }
            else {

                String restoreCommand = BprestoreCommandBuilder.
                                                        buildVMRestoreCommandArgs(
                                                        restoreParams,
                                                        restoreFileName,
                                                        renameFileName);

                SRP = sr.execCommandBpRestore(restoreCommand, true);
            }

            if(SRP.statusCode != 0)
                throw new BARPortalException(SRP);

        }catch(ServerException e) {
            throw new PortalException(e);
        }finally {
            pool.pushServerRequest(sr);
            sr = null;
        }
        return true;
    }

    /**
     * Method returns a list of FilesInfos, each node of which represents a
     * file which was backed up during the specified backup range.
     *
     * @param commandParams Parameter object containing the parameters to pass
     * to the bplist command builder
     *
     * @return ServerRequestPacket containing listing of restore files
     **/
    @Override
    public ServerRequestPacket fetchRestoreListSRP( BplistCommandParams commandParams )
    throws BARPortalException, PortalException {

        ServerRequestPacket filesSRP = null;
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest( this.getSubject() );

            // This gate checks the client release version, unlike the restore methods, which check
            // the server host's version.
            if( ! HostGenderInfoProvider.isClientReleaseVersionCompatible( "6.5.3" ) ) {
                String command = BplistCommandBuilder.
                                                 buildRestoreListCommand(
                                                 commandParams);

                filesSRP = sr.execCommand( command.toString(), true);
            } else {
                String commandArgs =
                        BplistCommandBuilder.buildRestoreListCommandArgs(
                                commandParams);

                int nClientType = commandParams.getTypeOfClient();
                // The encoding choice applies only on the argument path; the older command path
                // has no UTF-8 variant here.
                if(EncodingSelector.useUtf8(nClientType))
                {
                    filesSRP = sr.execCommandBpListUTF8(commandArgs);
                }
                else
                {
                    filesSRP = sr.execCommandBpList(commandArgs);
                }
            }

            if(filesSRP.statusCode != 0)
                throw new BARPortalException(filesSRP.statusCode, filesSRP.errorMessage);

        }catch (ServerException se){
            throw new PortalException(se);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        return filesSRP;
    }
    
    /**
     * Returns the parsed list of files that can be restored.
     *
     * @param commandParams Parameter object for the bplist command builder
     * @return Array of RestoreFileInfos
     */
    @Override
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams commandParams)
    throws BARPortalException, PortalException 
    {   
        RestoreFileInfo[] restoreFileInfoList = null;

        ServerRequestPacket srp = fetchRestoreListSRP(commandParams);

        if ((srp != null) && (srp.statusCode == 0)) {
            // Status 0 with no data returns null rather than an empty array.
            if(srp.dataFromServer != null)
            {
                restoreFileInfoList =
                        BplistCommandParser.parseRestoreFileList(srp.dataFromServer);
            }
        }
        else {
            throw new BARPortalException(srp);
        }

        return restoreFileInfoList;
    }

    /**
     * Returns a vector of ProgressEntries parsed from the files found in the user's jobs directory.
     *
     * @param userJobsDirectory Location of the user's jobs directory
     * @return Vector of ProgressEntries
     */
    @Override
    public Vector fetchProgressEntryList(String userJobsDirectory) throws BARPortalException, PortalException {
        Vector     peVector = null;
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest(this.getSubject());

            // The jobs directory is listed in UTF-8, and each entry is parsed into a
            // ProgressEntry.
            ServerRequestPacket  srp = sr.getDirectoryListUTF8(userJobsDirectory, false );

            // test return code
            if(srp.statusCode == 0)
            {
                peVector = ProgressEntryListParser.parseProgressEntryList(srp.dataFromServer);
            }
            else{
                throw new BARPortalException(srp);
            }
        }catch(ServerException se){
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return( peVector );
    }

    /*
     * Deletes the job files of the given entries from the server, along with
     * their log files, and returns the model indices of the deleted entries.
     */
    @Override
    public Vector deleteProgressEntry(ProgressEntry[] selected_entries, int[] selected_indices, String user_jobs_directory, String user_logs_directory) {

        Vector deletedIndices = new Vector();
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        try{
            sr = pool.popServerRequest(this.getSubject());
        }catch(ServerException se){
            // When no request can be borrowed, the method returns null, not an empty vector.
            return null;
        }

        for( int i = 0; i < selected_entries.length; i++) {
            // Entries are deleted only when their status is 0, 1 or 2. parseJobFile sets -1 for
            // JOB_STATE 1, 3 for suspended jobs and 4 for incomplete ones. selected_indices must
            // run parallel to selected_entries.
            ProgressEntry pe = selected_entries[i];

            //only entries whose status is not -1 and below 3 are deleted
            if( ( pe.getJobStatus() != -1) &&
                    (pe.getJobStatus() < 3)){

                ServerRequestPacket  srp;

                //chop the last two characters off the end of the progress file's name
                String jobFileName = pe.getFileName();
                // The job file name needs at least two characters, and at least six for the second
                // cut below. For example, "job1.xmlAB" gives "job1.xml" here, then "job1" for the
                // log names.
                int lastIndex = jobFileName.length() - 2;
                String fileName = jobFileName.substring(0, lastIndex);

                String filesToDelete = user_jobs_directory + jobFileName;


                try {
                    srp = sr.execCommandRemoveFile(filesToDelete);
                    if(srp.statusCode == 0) {
                        // The index counts as deleted once the job file is gone; the results of
                        // the two log removals are not checked. A ServerException for one entry
                        // leaves it out and the loop goes on.
                        deletedIndices.add((new Integer(selected_indices[i])));

                        //Remove log files associated with the progress file
                        lastIndex = fileName.length() - 4;
                        //chop of ".xml"
                        fileName = fileName.substring(0, lastIndex);
                        // Two log paths are removed: the bare base name and the base name plus
                        // ".log", both under user_logs_directory.
                        filesToDelete = user_logs_directory + fileName;
                        srp = sr.execCommandRemoveFile(filesToDelete);

                        filesToDelete = user_logs_directory + fileName + ".log";
                        srp = sr.execCommandRemoveFile(filesToDelete);
                    }
                }catch (ServerException e) {
                }
            }
        }

        pool.pushServerRequest(sr);
        sr = null;

        return( deletedIndices );
    }

    /**
     * Method returns the entire contents of a log file, or a user
     * selected set of its lines, according to what is passed to the method.
     *
     * @param fileName Path to file on the server
     * @param isFullContent should the entire contents be returned or only the
     * first 2 and last 11 lines
     * @return Array of strings constiting of the file contents
     */
    @Override
    public String[] fetchProgressLogDetails(String fileName,
            boolean isFullContent, boolean getUtf8)
    throws BARPortalException, PortalException
    {
            ServerRequestPool pool =  ServerRequestPool.getInstance();
            ServerRequest sr = null;
            String progressLogDetails[] = null;
        try {
            sr = pool.popServerRequest(this.getSubject());

            ServerRequestPacket SRP;

            if(getUtf8)
            {
                SRP = readFileFormattedUTF8(sr, fileName);
            }
            else
            {
                SRP = readFileFormatted(sr, fileName);
            }

            // A null packet (no request) gets error 507 with a localized message, while a failed
            // read keeps the server's packet.
            if ( SRP == null || SRP.statusCode != 0 ) {
                if ( SRP == null )
                throw new BARPortalException(507,
                                            LocalizedConstants.ST_Error_Reading_ProgressLog);
                else
                throw new BARPortalException(SRP);
            }

            // Shortening applies only when there are at least 13 lines, for example 20 lines give
            // indices 0, 1 and 9 through 19. Shorter files are always returned whole.
            if (!isFullContent && (SRP.dataFromServer.length >= 13)) {

                progressLogDetails = new String[13];

                progressLogDetails[0] = SRP.dataFromServer[0];
                progressLogDetails[1] = SRP.dataFromServer[1];

                int j = 2;
                for (int i = (SRP.dataFromServer.length - 11);
                            i < SRP.dataFromServer.length; i++) {
                        progressLogDetails[j++] = SRP.dataFromServer[i];
                    }
            } else {
                progressLogDetails = SRP.dataFromServer;
            }

        } catch ( ServerException se ) {
            throw new PortalException(se);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return progressLogDetails;
    }

    /*
     * Opens and reads a job file for a given ProgressEntry.  If the job state
     * and the other data parameters have changed then reassign the values that
     * have changed and set a flag indicating that changes have occured
     * @param progEntry a ProgressEntry for which to look for JobFile.
     */
    @Override
    public boolean parseJobFile(ProgressEntry progEntry, String userJobsDirectory)
    throws BARPortalException, PortalException
    {
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        boolean dataChanged = false;
        boolean taskCompleted = false;
        boolean taskSuspended = false;
        boolean taskIncomplete =false;

        int jobType = progEntry.getJobType();
        int jobStatus = progEntry.getJobStatus();
        int jobId = progEntry.getJobId();


        try {
            sr = pool.popServerRequest(this.getSubject());

            ServerRequestPacket SRP =
                    readFileFormatted(sr, userJobsDirectory +
                                            progEntry.getFileName());

            if (SRP.statusCode != 0){
                 throw new BARPortalException(SRP);
            }

            // Each line is "KEY value", split at the first space. Lines without a space and
            // unknown keys are ignored.
            for(int i = 0; i < SRP.dataFromServer.length; i++) {
                int first_space = SRP.dataFromServer[i].indexOf(" ");

                if (first_space != -1) {
                    //parse line until we find stuff we don't know
                    String stat = SRP.dataFromServer[i].substring(0, first_space);

                        if (stat.equals("JOB_ID")) {
                            String val = SRP.dataFromServer[i].substring(first_space + 1);
                            // A non-numeric JOB_ID makes parseInt throw NumberFormatException,
                            // which is not wrapped.
                            jobId = Integer.parseInt(val);
                        }
                        if (stat.equals("JOB_STATE")){
                            String val = SRP.dataFromServer[i].substring(first_space + 1);
                            // JOB_STATE 1 sets -1 at once. States 3, 4 and 5 only set flags that
                            // the next STATUS line reads, so JOB_STATE must come before its
                            // STATUS.
                            if (val.equals("1") )
                                 jobStatus = -1;
                            else if (val.equals("3") )
                                    taskCompleted = true;
                            else if (val.equals("4") )
                                    taskSuspended = true;
                            else if (val.equals("5") )
                                    taskIncomplete = true;
                        } else if (stat.equals("JOB_TYPE")){
                            String val = SRP.dataFromServer[i].substring(first_space + 1);
                            if (val.equals("1") )
                                jobType = 1;
                            else if (val.equals("2") )
                                     jobType = 2;
                            else if (val.equals("0") )
                                     jobType = 0;
                        } else if (stat.equals("STATUS")){
                            //setting job status from STATUS.
                            //status -1 is set by JOB_STATE
                            String val = SRP.dataFromServer[i].substring(first_space + 1);
                            // For a completed job, STATUS 0 maps to 0, STATUS 1 to 1 and any other
                            // value to 2. A suspended job maps to 3 and an incomplete one to 4.
                            // With no flag set, the status keeps its previous value.
                            if ( taskCompleted ) {
                                if (val.equals("0") )
                                    jobStatus = 0;
                                else if (val.equals("1") )
                                         jobStatus = 1;
                                else
                                    jobStatus = 2;
                            } else if ( taskSuspended )
                                    jobStatus = 3;
                            else if ( taskIncomplete )
                                     jobStatus = 4;

                            // The flags are cleared after each STATUS, so every STATUS line needs
                            // its own preceding JOB_STATE. With several STATUS lines, the last one
                            // wins.
                            taskCompleted = false;
                            taskSuspended = false;
                            taskIncomplete = false;
                        }
                }
            }//end of for loop

        }catch(ServerException e){
            throw new PortalException(e);
        }finally{
            pool.pushServerRequest(sr);
            sr = null;
        }

        // The entry is updated only after the request has been returned to the pool. The result is
        // true if any of type, status or ID changed.
        if (jobType != progEntry.getJobType() ) {
            progEntry.setJobType(jobType);
            dataChanged = true;
        }

        if (jobStatus != progEntry.getJobStatus() ) {
            progEntry.setJobStatus(jobStatus);
            dataChanged = true;
        }

        if (jobId != progEntry.getJobId() ) {
            progEntry.setJobId(jobId);
            dataChanged = true;
        }

        return( dataChanged );

    }

    /**
     * Executes the bprestore command for restores through Active Directory.
     *
     *   parameters
     *   fileList  -- A String[] containing all the files and directories to be restored.
     *   renameList  -- A String[] containing files to be renamed.
     *   commandParams -- An object containing necessary params for the bprestore command.
     */
    @Override
    public boolean doADRestore(String[] fileList,String [] renameList,BprestoreADCommandParams commandParams)
    throws BARPortalException, PortalException {

        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;

        String restoreFileName = "";
        String renameFileName = "";

        try{
            sr = pool.popServerRequest(this.getSubject());
            //write file list to a temp file on the host
            ServerRequestPacket SRP = sr.writeFile(fileList);

            // Both lists are written with the default encoding. The rename file is the list file
            // name with ".chg" appended.
            if(SRP.statusCode == 0)
            {
                restoreFileName = SRP.dataFromServer[0];
                if (renameList != null)
                {
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFile(renameFileName,
                                        renameList);
                }
            }
            if(SRP.statusCode != 0)
                return( false );

            //build the restore command
            String restoreCmd = BprestoreCommandBuilder.
                                    buildActiveDirectoryRestoreCommand(
                            restoreFileName,
                            renameFileName,
                            commandParams);

            SRP = sr.execCommandBpRestore(restoreCmd, false);

            if(SRP.statusCode != 0)
                throw new BARPortalException(SRP);
        }catch(ServerException e){
            throw new PortalException(e);
        }
        finally{
            pool.pushServerRequest( sr );
            sr = null;
        }

        return true;
    }

    /**
     * Executes the bprestore command for EV restores.
     *
     *   parameters
     *   fileList  -- A String[] containing all the files and directories to be restored.
     *   renameList  -- A String[] containing files to be renamed.
     *   commandParams -- An object containing necessary params for the bprestore command.
     */
    @Override
    public boolean doEVRestore(String[] fileList,String [] renameList, BpRestoreEVCommandParams commandParams)
    throws BARPortalException, PortalException {


        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try{
            String renameFileName = "";
            String restoreFileName = "";

            sr = pool.popServerRequest(this.getSubject());
            // The file list is written in UTF-8, while the rename list below uses the default
            // encoding.
            ServerRequestPacket SRP = sr.writeFileUTF8(fileList);

            if(SRP.statusCode == 0)
            {
                restoreFileName = SRP.dataFromServer[0];
                if( renameList != null )
                {
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFile(renameFileName, renameList);
                }
            }

            // A failed temp file write ends the EV restore with false and no exception.
            if(SRP.statusCode != 0)
                return( false );

            String restoreCmd = BprestoreCommandBuilder.buildEVRestoreCommand(commandParams,
                                                                            restoreFileName,
                                                                            renameFileName);

            SRP = sr.execCommandBpRestore(restoreCmd, false);

            if(SRP.statusCode != 0)
                throw new BARPortalException(SRP);
        }catch(ServerException e){
            throw new PortalException(e);
        }finally{
            pool.pushServerRequest( sr );
            sr = null;
        }
        return true;
    }


    /**
     * Executes the bprestore command for vsphere restores using Redirected Restore.
     *
     *   parameters
     *   restoreParams -- An object containing the file list, rename list and
     *                    necessary params for the bprestore command.
     */
    @Override
    public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams restoreParams)
    throws BARPortalException, PortalException
    {
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        String restoreFileName = "";
        String renameFileName = "";
        try
        {
            sr = pool.popServerRequest(this.getSubject());


            //write file list to a temp file on the host
            ServerRequestPacket SRP = sr.writeFileUTF8(restoreParams.getFileList());

            if(SRP.statusCode == 0)
            {
                restoreFileName = SRP.dataFromServer[0];
                if (restoreParams.getRenameList() != null)
                {
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFileUTF8(renameFileName, restoreParams.getRenameList());
                }
            }

            if(SRP.statusCode != 0)
                return( false );

            String restoreCmd = BprestoreCommandBuilder.buildVsphereRestoreToDifferentConfigurationCommand(
                                                         restoreParams, restoreFileName , renameFileName);

            SRP = sr.execCommandBpRestore(restoreCmd, true);

            if(SRP.statusCode != 0)
            {
                throw new BARPortalException(SRP.statusCode, SRP.errorMessage);
            }
        }catch(ServerException e){
            throw new PortalException(e);
        }
        finally{
            // The request is pushed back only if one was actually borrowed.
            if (sr != null)
                pool.pushServerRequest(sr);
        }
        return( true );
    }

    /**
     * Executes the bprestore command for vsphere restores using Original Configuration.
     *
     *   parameters
     *   restoreParams -- An object containing the file list, rename list and
     *                    necessary params for the bprestore command.
     */
    @Override
    public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams restoreParams)
    throws BARPortalException, PortalException
    {
        ServerRequestPool pool =  ServerRequestPool.getInstance();
        ServerRequest sr = null;
        String restoreFileName = "";
        String renameFileName = "";
        try
        {
            sr = pool.popServerRequest(this.getSubject());


            //write file list to a temp file on the host
            ServerRequestPacket SRP = sr.writeFileUTF8(restoreParams.getFileList());

            if(SRP.statusCode == 0)
            {
                restoreFileName = SRP.dataFromServer[0];
                if (restoreParams.getRenameList() != null)
                {
                    renameFileName = restoreFileName + ".chg";
                    SRP = sr.writeFileUTF8(renameFileName, restoreParams.getRenameList());
                }
            }

            if(SRP.statusCode != 0)
                return( false );

            String restoreCmd = BprestoreCommandBuilder.buildVsphereRestoreToOriginalConfigurationCommand(
                                                         restoreParams, restoreFileName , renameFileName);

            SRP = sr.execCommandBpRestore(restoreCmd, true);

            if(SRP.statusCode != 0){
                            throw new BARPortalException(SRP.statusCode, SRP.errorMessage);
            }
        }catch(ServerException e){
            throw new PortalException(e);
        }
        finally{
            if (sr != null)
                pool.pushServerRequest(sr);
        }
        return( true );
    }
}

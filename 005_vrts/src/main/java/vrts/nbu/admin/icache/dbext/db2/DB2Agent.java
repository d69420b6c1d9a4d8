package vrts.nbu.admin.icache.dbext.db2;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.db2.builder.Bpdbsbdb2CommandBuilder;
import vrts.nbu.admin.icache.dbext.db2.builder.Bpubsdb2CommandBuilder;
import vrts.nbu.admin.icache.dbext.db2.dto.ArchiveLog;
import vrts.nbu.admin.icache.dbext.db2.dto.Container;
import vrts.nbu.admin.icache.dbext.db2.dto.Database;
import vrts.nbu.admin.icache.dbext.db2.dto.IDB2Template;
import vrts.nbu.admin.icache.dbext.db2.dto.Instance;
import vrts.nbu.admin.icache.dbext.db2.dto.Partition;
import vrts.nbu.admin.icache.dbext.db2.dto.PartitionData;
import vrts.nbu.admin.icache.dbext.db2.dto.Tablespace;
import vrts.nbu.admin.icache.dbext.db2.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.db2.exception.DB2PortalException;
import vrts.nbu.admin.icache.dbext.db2.parser.Bpubsdb2CommandParser;
import vrts.nbu.admin.icache.intf.IDB2Agent;
import vrts.shared.LocalizedConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;

/**
 * The data agent of DB2 Management module.
 */
public class DB2Agent extends Agent implements IDB2Agent {
    /**
     * Shared by every DB2Agent, since installation is checked per client process and not per
     * agent.
     */
    private static boolean isInstalled = false;

    /**
     * Construct the DB2Agent with the Subject to pass in.
     * 
     * @param subject
     *            the subject which will be used to get the server request
     */
    public DB2Agent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /**
     * @return whether the DB2 agent is installed on the server
     */
    public static boolean isInstalled() {
        // Only a positive result is cached, so while the check fails or throws, every call repeats
        // the server round trip. Once true, the check is never made again for the life of the
        // class.
        if (!isInstalled) {
            ServerRequestPool pool = ServerRequestPool.getInstance();
            ServerRequest sr = null;

            // On PC the check runs the builder's install-check command, while elsewhere it only
            // checks that bpdbsbdb2 exists in the CyviRa bin directory. Either way, status code
            // 0 is the only thing that counts as installed.
            if (ServerRequestPool.isPC()) {
                try {
                    String cmd = Bpubsdb2CommandBuilder.buildInstallCheckCommand();

                    sr = pool.popServerRequest();
                    ServerRequestPacket srp = sr.execCommand(cmd, true);
                    if (srp.statusCode == 0) {
                        isInstalled = true;
                    }
                } catch (ServerException e) {
                    Debug.println("DB2Agent: isInstalled(): Caught ServerException"); //$NON-NLS-1$
                } finally {
                    // The request goes back to the pool whether the check succeeded, failed or
                    // threw, and even when popping it failed and sr is still null.
                    pool.pushServerRequest(sr);
                    sr = null;
                }
            } else {
                // fetch the bpdbsbdb2 file and check its existence
                String path = ServerRequestPool.getNbBinPath() + "bpdbsbdb2"; //$NON-NLS-1$

                try {
                    sr = pool.popServerRequest();
                    ServerRequestPacket srp = sr.getFileAttr(path);
                    if (srp.statusCode == 0) {
                        isInstalled = true;
                    }
                } catch (ServerException e) {
                    Debug.println("DB2Agent: isInstalled(): Caught ServerException"); //$NON-NLS-1$
                } finally {
                    pool.pushServerRequest(sr);
                    sr = null;
                }
            }
        }

        return isInstalled;
    }

    /**
     * <p>
     * Fetch the server data from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path
     * @param doingRestore
     *            the flag indicates whether the object needs to be browsed for
     *            Restore Dialog
     * @param username
     *            the user to login to the client
     * @param password
     *            the password to login to the client
     * @return the ServerRequestPacket which contains the data returned
     */
    private static ServerRequestPacket fetchData(String nodePath, boolean doingRestore, String username,
            String password) {
        // fetchData takes a request from the pool without the agent's subject, whereas the
        // template methods below pass getSubject().
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        String command = null;

        try {
            sr = pool.popServerRequest();
        } catch (ServerException se) {
            System.out.println("Can't get handle on a ServerRequest.  Cancel processing: " + se); //$NON-NLS-1$
            // Callers treat this null the same as a nonzero status and throw DB2PortalException
            // with a null packet.
            return null;
        }

        // The same bpubsdb2 command serves every browse level; nodePath decides whether instances,
        // databases, partitions, tablespaces, containers or archive logs come back.
        command = Bpubsdb2CommandBuilder.buildBpubsdb2Command(nodePath, doingRestore);
        try {
            srp = sr.execCommand(command, true);
        } catch (ServerException e) {
            // a failed command leaves srp as null
        }

        // The request is returned on both the success path and the failed-command path.
        pool.pushServerRequest(sr);
        sr = null;

        return srp;
    }

    /**
     * <p>
     * Fetch the instance server data from the tree node path specified in the
     * browsingPath and return that ServerRequestPacket.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @return the ServerRequestPacket which contains the data returned
     */
    @Override
    public ServerRequestPacket fetchInstancesSRP(String nodePath) {
        return fetchData(nodePath, false, null, null);
    }

    /**
     * <p>
     * Fetch the instance server data from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @return the DB2Instance array which contains the data returned
     */
    @Override
    public Instance[] fetchInstances(String nodePath) throws DB2PortalException {
        Instance[] instanceList = null;

        // fetch the instances first
        ServerRequestPacket srp = fetchInstancesSRP(nodePath);

        // A null packet and a nonzero status both end in DB2PortalException.
        if (srp != null && srp.statusCode == 0) {
            if (srp.dataFromServer != null) {
                instanceList = new Instance[srp.dataFromServer.length];

                for (int i = 0; i < srp.dataFromServer.length; i++) {
                    // parse the data to make Instance object
                    instanceList[i] = Bpubsdb2CommandParser.parseInstance(srp.dataFromServer[i]);
                }
            }
            // Status 0 with no data returns null, not an empty array. Otherwise there is one
            // Instance per returned line, in server order.
            return instanceList;
        }

        // thrown DB2PortalException with ServerRequestPacket for error handling
        throw new DB2PortalException(srp);
    }

    /**
     * <p>
     * Fetch the database server data from the tree node path specified in the
     * browsingPath and return that ServerRequestPacket.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @return the ServerRequestPacket which contains the data returned
     */
    @Override
    public ServerRequestPacket fetchDatabasesSRP(String nodePath) {
        return fetchData(nodePath, false, null, null);
    }

    /**
     * <p>
     * Fetch the database server data from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @return the Database array which contains the data returned
     */
    @Override
    public Database[] fetchDatabases(String nodePath) throws DB2PortalException {
        Database[] databaseList = null;

        // fetch the databases first
        ServerRequestPacket srp = fetchDatabasesSRP(nodePath);

        if (srp != null && srp.statusCode == 0) {
            if (srp.dataFromServer != null) {
                databaseList = new Database[srp.dataFromServer.length];

                for (int i = 0; i < srp.dataFromServer.length; i++) {
                    // parse the data to make Database object
                    databaseList[i] = Bpubsdb2CommandParser.parseDatabase(srp.dataFromServer[i]);
                }
            }
            // Status 0 with no data returns null. Otherwise there is one Database per line, in
            // server order.
            return databaseList;
        }

        // thrown DB2PortalException with ServerRequestPacket for error handling
        throw new DB2PortalException(srp);
    }

    /**
     * <p>
     * Fetch the partition server data from the tree node path specified in the
     * browsingPath and return that ServerRequestPacket.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @return the ServerRequestPacket which contains the data returned
     */
    @Override
    public ServerRequestPacket fetchPartitionsSRP(String nodePath) {
        return fetchData(nodePath, false, null, null);
    }

    /**
     * <p>
     * Fetch the partition server data from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @return the Partition array which contains the data returned
     */
    @Override
    public Partition[] fetchPartitions(String nodePath) throws DB2PortalException {
        Partition[] partitionList = null;

        // fetch the partitions first
        ServerRequestPacket srp = fetchPartitionsSRP(nodePath);

        if (srp != null && srp.statusCode == 0) {
            if (srp.dataFromServer != null) {
                partitionList = new Partition[srp.dataFromServer.length];

                for (int i = 0; i < srp.dataFromServer.length; i++) {
                    // parse the data to make Partition object
                    partitionList[i] = Bpubsdb2CommandParser.parsePartition(srp.dataFromServer[i]);
                }
            }
            // Status 0 with no data returns null. Otherwise there is one Partition per line, in
            // server order.
            return partitionList;
        }

        // thrown DB2PortalException with ServerRequestPacket for error handling
        throw new DB2PortalException(srp);
    }

    /**
     * <p>
     * Fetch the partition data from the tree node path specified in the
     * browsingPath and return that ServerRequestPacket.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @param browsingForRestore
     *            whether it is browsing for restore
     * @return the ServerRequestPacket which contains the data returned
     */
    @Override
    public ServerRequestPacket fetchPartitionDataSRP(String nodePath, boolean browsingForRestore, String username,
            String password) {
        return fetchData(nodePath, browsingForRestore, username, password);
    }

    /**
     * <p>
     * Fetch the partition data from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @return the PartitionData array which contains the data returned
     */
    @Override
    public PartitionData[] fetchPartitionData(String nodePath, boolean browsingForRestore, String username,
            String password) throws DB2PortalException {
        PartitionData[] partitionDataList = null;

        // fetch the partition data first
        ServerRequestPacket srp = fetchPartitionDataSRP(nodePath, browsingForRestore, username, password);

        if (srp != null && srp.statusCode == 0) {
            if (srp.dataFromServer != null) {
                partitionDataList = new PartitionData[srp.dataFromServer.length];

                for (int i = 0; i < srp.dataFromServer.length; i++) {
                    // parse the data to make PartitionData object
                    partitionDataList[i] = Bpubsdb2CommandParser.parsePartitionData(srp.dataFromServer[i]);
                }
            }

            // Status 0 with no data returns null. Otherwise there is one PartitionData per line,
            // in server order.
            return partitionDataList;
        }

        // thrown DB2PortalException with ServerRequestPacket for error handling
        throw new DB2PortalException(srp);
    }

    /**
     * <p>
     * Fetch the tablespaces from the tree node path specified in the
     * browsingPath and return that ServerRequestPacket.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @param browsingForRestore
     *            whether it is browsing for restore
     * @return the ServerRequestPacket which contains the data returned
     */
    @Override
    public ServerRequestPacket fetchTablespacesSRP(String nodePath, boolean browsingForRestore, String username,
            String password) {
        return fetchData(nodePath, browsingForRestore, username, password);
    }

    /**
     * <p>
     * Fetch the tablespaces from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @param browsingForRestore
     *            whether it is browsing for restore
     * @return the Tablespace array which contains the data returned
     */
    @Override
    public Tablespace[] fetchTablespaces(String nodePath, boolean browsingForRestore, String username, String password)
            throws DB2PortalException {
        Tablespace[] tablespaceList = null;

        // fetch the tablespaces first
        ServerRequestPacket srp = fetchTablespacesSRP(nodePath, browsingForRestore, username, password);

        if (srp != null && srp.statusCode == 0) {
            if (srp.dataFromServer != null) {
                tablespaceList = new Tablespace[srp.dataFromServer.length];

                for (int i = 0; i < srp.dataFromServer.length; i++) {
                    // parse the data to make Tablespace object
                    tablespaceList[i] = Bpubsdb2CommandParser.parseTablespace(srp.dataFromServer[i]);
                }
            }

            // Status 0 with no data returns null. Otherwise there is one Tablespace per line, in
            // server order.
            return tablespaceList;
        }

        // thrown DB2PortalException with ServerRequestPacket for error handling
        throw new DB2PortalException(srp);
    }

    /**
     * <p>
     * Fetch the containers from the tree node path specified in the
     * browsingPath and return that ServerRequestPacket.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @param browsingForRestore
     *            whether it is browsing for restore
     * @return the ServerRequestPacket which contains the data returned
     */
    @Override
    public ServerRequestPacket fetchContainersSRP(String nodePath, boolean browsingForRestore, String username,
            String password) {
        return fetchData(nodePath, browsingForRestore, username, password);
    }

    /**
     * <p>
     * Fetch the containers from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @param browsingForRestore
     *            whether it is browsing for restore
     * @return the Container array which contains the data returned
     */
    @Override
    public Container[] fetchContainers(String nodePath, boolean browsingForRestore, String username, String password)
            throws DB2PortalException {
        Container[] containerist = null;

        // fetch the containers first
        ServerRequestPacket srp = fetchContainersSRP(nodePath, browsingForRestore, username, password);

        if (srp != null && srp.statusCode == 0) {
            if (srp.dataFromServer != null) {
                containerist = new Container[srp.dataFromServer.length];

                for (int i = 0; i < srp.dataFromServer.length; i++) {
                    // parse the data to make Container object
                    containerist[i] = Bpubsdb2CommandParser.parseContainer(srp.dataFromServer[i]);
                }
            }

            // Status 0 with no data returns null. Otherwise there is one Container per line, in
            // server order.
            return containerist;
        }

        // thrown DB2PortalException with ServerRequestPacket for error handling
        throw new DB2PortalException(srp);
    }

    /**
     * <p>
     * Fetch the archive logs from the tree node path specified in the
     * browsingPath and return that ServerRequestPacket.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @param browsingForRestore
     *            whether it is browsing for restore
     * @return the ServerRequestPacket which contains the data returned
     */
    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(String nodePath, boolean browsingForRestore, String username,
            String password) {
        return fetchData(nodePath, browsingForRestore, username, password);
    }

    /**
     * <p>
     * Fetch the archive logs from the tree node path specified in the
     * browsingPath.
     * </p>
     * 
     * @param nodePath
     *            the tree node path to browse from
     * @param browsingForRestore
     *            whether it is browsing for restore
     * @return the ArchiveLog array which contains the data returned
     */
    @Override
    public ArchiveLog[] fetchArchiveLogs(String nodePath, boolean browsingForRestore, String username, String password)
            throws DB2PortalException {
        ArchiveLog[] containerist = null;

        // fetch the archive logs first
        ServerRequestPacket srp = fetchArchiveLogsSRP(nodePath, browsingForRestore, username, password);

        if (srp != null && srp.statusCode == 0) {
            if (srp.dataFromServer != null) {
                containerist = new ArchiveLog[srp.dataFromServer.length];

                for (int i = 0; i < srp.dataFromServer.length; i++) {
                    // parse the data to make ArchiveLog object
                    containerist[i] = Bpubsdb2CommandParser.parseArchiveLog(srp.dataFromServer[i]);
                }
            }

            // Status 0 with no data returns null. Otherwise there is one ArchiveLog per line, in
            // server order.
            return containerist;
        }

        // thrown DB2PortalException with ServerRequestPacket for error handling
        throw new DB2PortalException(srp);
    }

    /**
     * <p>
     * Get the login user name from the ServerRequest obtained by
     * AuthenticationUtil.
     * </p>
     */
    private String getLoginUserName() {
        // This is the user of the ServerRequest bound to this agent's subject. Every template
        // command is built with it.
        return AuthenticationUtil.getServerRequest(this.getSubject()).getUser();
    }

    /**
     * Fetch the template list from the server.
     * 
     * @param serverName
     *            The server name to fetch the template list from
     * @param client
     *            The client name that the template list is fetched from
     */
    @Override
    public ServerRequestPacket fetchTemplatesSRP(String serverName, String client) {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;

        try {
            // Every exception, including failing to get a request, is swallowed here. The method
            // then returns null, so callers must check for it.
            sr = pool.popServerRequest(this.getSubject());
            String cmd = Bpdbsbdb2CommandBuilder.buildListTemplatesCommand(serverName, client, getLoginUserName());
            srp = sr.execCommand(cmd, true);
        } catch (Exception e) {

        }

        pool.pushServerRequest(sr);
        sr = null;

        return srp;
    }

    /**
     * Load the template data from the server.
     * 
     * @param templateName
     *            The name of the template to get its values
     * @param serverName
     *            The server name to load the template from
     * @param client
     *            The client name that the template will be loaded from
     */
    @Override
    public String[] loadTemplate(String templateName, String serverName, String client) throws DB2PortalException,
            PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        String[] templateValues = null;

        try {
            sr = pool.popServerRequest(this.getSubject());
            String cmd = Bpdbsbdb2CommandBuilder.buildLoadTemplateCommand(templateName, serverName, client,
                    getLoginUserName());
            srp = sr.execCommand(cmd, true);

            // A null packet and a nonzero status are both reported as DB2PortalException. Because
            // it is thrown inside the try, the finally block still returns the request.
            if (srp == null || srp.statusCode != 0) {
                throw new DB2PortalException(srp);
            }

            // The template's values are the raw server lines, returned unparsed.
            templateValues = srp.dataFromServer;
        } catch (ServerException e) {
            // A ServerException is wrapped in PortalException, keeping it apart from the status
            // failures reported as DB2PortalException.
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return templateValues;
    }

    /**
     * Rename a saved template from the server.
     * 
     * @param oldName
     *            The original template name
     * @param newName
     *            The new template name
     * @param serverName
     *            The server name that the template will be renamed
     * @param client
     *            The client name that runs the command to rename the template
     */
    @Override
    public boolean renameTemplate(String oldName, String newName, String serverName, String client)
            throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;

        try {
            sr = pool.popServerRequest(this.getSubject());
            String command = Bpdbsbdb2CommandBuilder.buildRenameTemplateCommand(oldName, newName, serverName, client,
                    getLoginUserName());
            srp = sr.execCommand(command, true);

            // Once the status is 0 the packet is non-null, so the method returns true. A failed
            // rename surfaces as an exception, not as false.
            if (srp.statusCode != 0) {
                throw new DB2PortalException(srp);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        if (srp != null) {
            return true;
        } else
            return false;
    }

    /**
     * Delete a saved template from the server.
     * 
     * @param name
     *            The template name to be deleted
     * @param serverName
     *            The server name in which the template will be deleted
     * @param client
     *            The client name that runs the command to delete the template
     */
    @Override
    public boolean deleteTemplate(String name, String serverName, String client) throws DB2PortalException,
            PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;

        try {
            sr = pool.popServerRequest(this.getSubject());
            StringBuffer commandBuf = Bpdbsbdb2CommandBuilder.buildDeleteTemplateCommand(name, serverName, client,
                    getLoginUserName());
            srp = sr.execCommand(commandBuf.toString(), true);

            // Once the status is 0 the packet is non-null, so the method returns true. A failed
            // delete surfaces as an exception, not as false.
            if (srp.statusCode != 0) {
                throw new DB2PortalException(srp);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        if (srp != null) {
            return true;
        } else
            return false;
    }

    /**
     * Run the backup or recovery template on the server.
     * 
     * @param name
     *            The template name
     * @param nameValuePairsFile
     *            The file that contains the name and value pairs
     * @param serverName
     *            The server name to run the template
     * @param client
     *            The client name that runs the command to run the template
     */
    @Override
    public boolean runTemplate(String name, String nameValuePairsFile, String serverName, String client)
            throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp1 = null;
        ServerRequestPacket srp2 = null;
        String progressFilename = null;
        boolean isSuccessful = false;

        try {
            sr = pool.popServerRequest(this.getSubject());
        } catch (ServerException se) {
            System.out.println("Can't get handle on a ServerRequest.  Cancel processing: " + se); //$NON-NLS-1$
            // Unlike fetchData, not getting a request here is an error for the caller and not a
            // null result.
            throw new PortalException(se);
        }

        String[] selectedFiles = new String[1];
        // The progress file holds one line, the localized backup label. The server creates the
        // file and returns its name.
        selectedFiles[0] = LocalizedConstants.LAB_DB2_BACKUP;

        // write the progress file
        try {
            srp1 = sr.writeFile(selectedFiles);
            // The server answers a file write with the name of the file it created as the first
            // data line. Any exception here is swallowed and leaves progressFilename null, and the
            // null is still handed to the command builder below.
            progressFilename = srp1.dataFromServer[0];
        } catch (Exception e) {

        }

        String command = Bpdbsbdb2CommandBuilder.buildRunTemplateCommand(name, progressFilename, nameValuePairsFile,
                serverName, client, getLoginUserName());
        try {
            try {
                srp2 = sr.execInBackground(command);

                // the background command's output is not used
                srp2.dataFromServer = null;

                // The command has been started in the background by this point, so a missing
                // progress file is reported through DB2PortalException along with a nonzero
                // status. isSuccessful becomes true only when neither check throws.
                if (srp2.statusCode != 0 || progressFilename == null) {
                    throw new DB2PortalException(srp2);
                }
            } catch (ServerException e) {
                throw new PortalException(e);
            }
            isSuccessful = true;
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return isSuccessful;
    }

    /**
     * Fetch the messages displayed at the Summary Page of the new DB2 Wizards.
     * 
     * @param name
     *            The template name
     * @param valuePairs
     *            The values specified by the user that generates the summary
     *            messages
     * @param serverName
     *            The server name to run the template
     * @param client
     *            The client name that runs the command to fetch the summary
     *            result
     */
    @Override
    public TemplateSummaryResult fetchSummaryResult(String name, String[] valuePairs, String serverName, String client)
            throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequestPacket srp = null;
        ServerRequest sr = null;
        ServerRequestPacket nvpf_srp = null;

        TemplateSummaryResult summaryResult = new TemplateSummaryResult();

        try {
            sr = pool.popServerRequest(this.getSubject());

            nvpf_srp = sr.writeFile(valuePairs);

            // Unlike the summary command below, a null packet from the write is checked for and
            // reported as a DB2PortalException.
            if (nvpf_srp == null || nvpf_srp.statusCode != 0) {
                throw new DB2PortalException(nvpf_srp);
            }

            String nameValuePairsFile = nvpf_srp.dataFromServer[0];

            // The file name is stored in the result before summarizing, so a caller can pass it on
            // as the name/value pairs file of runTemplate. With a null name the result comes back
            // with neither the file nor the summary set.
            if (nameValuePairsFile != null) {
                summaryResult.setNameValuePairFile(nameValuePairsFile);

                String command = Bpdbsbdb2CommandBuilder.buildSummarizeTemplateCommand(name, nameValuePairsFile,
                        serverName, client);

                srp = sr.execCommand(command, true);

                // A nonzero status from the summary command is thrown after the value-pair file
                // name has already been stored in the result.
                if (srp.statusCode != 0) {
                    throw new DB2PortalException(srp);
                }

                summaryResult.setTemplateSummary(srp.dataFromServer);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return summaryResult;
    }

    /**
     * Run a backup or recovery template of DB2 wizard
     */
    @Override
    public boolean runTemplate(IDB2Template template, String sourceTemplate, String serverName, String client)
            throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp1 = null;
        ServerRequestPacket srp2 = null;

        try {
            sr = pool.popServerRequest(this.getSubject());
        } catch (ServerException se) {
            System.out.println("Can't get handle on a ServerRequest.  Cancel processing: " + se); //$NON-NLS-1$
            throw new PortalException(se);
        }

        String progressFilename = null;
        String[] selectedFiles = new String[1];

        // set the name of the progress log according to the type of the template
        if (template.isDoingBackup()) {
            selectedFiles[0] = LocalizedConstants.LAB_DB2_BACKUP;
        } else {
            selectedFiles[0] = LocalizedConstants.LAB_DB2_RECOVERY;
        }

        // write the progress file
        try {
            srp1 = sr.writeFile(selectedFiles);
            progressFilename = srp1.dataFromServer[0];
        } catch (Exception e) {

        }

        String cmd = Bpdbsbdb2CommandBuilder.buildRunTemplateCommand(template, progressFilename, sourceTemplate,
                serverName, client, getLoginUserName());
        try {
            // This overload never returns false. A nonzero status comes out as DB2PortalException
            // and a ServerException as PortalException, in both cases after the request is
            // returned.
            srp2 = sr.execInBackground(cmd);

            if (srp2.statusCode != 0) {
                throw new DB2PortalException(srp2);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return true;
    }

    /**
     * Save a template of DB2 wizard
     */
    @Override
    public boolean saveTemplate(IDB2Template template, boolean overwrite, String sourceTemplate, String serverName,
            String client) throws DB2PortalException, PortalException {
        // The command is built before a pooled request is taken, so a failure in the builder never
        // holds a request.
        StringBuffer sBuf = Bpdbsbdb2CommandBuilder.buildSaveTemplateCommand(template, overwrite, sourceTemplate,
                serverName, client, getLoginUserName());

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        boolean isSuccessful = false;

        try {
            try {
                sr = pool.popServerRequest(this.getSubject());

                srp = sr.execCommand(sBuf.toString(), true);

                if (srp == null || srp.statusCode != 0) {
                    throw new DB2PortalException(srp);
                }
            } catch (ServerException e) {
                throw new PortalException(e);
            }

            // This is reached only when the save command ran with status 0. Every failure leaves
            // by an exception after the request is returned.
            isSuccessful = true;
        } finally {
            pool.pushServerRequest(sr);
            sr = null;
        }

        return isSuccessful;
    }

    /**
     * Create a summary of the template.
     * 
     * @param template
     *            the template to summarize
     * @param valuePairs
     *            the name/value pairs used when creating template summary
     * @param sourceTemplate
     *            the template that has been loaded if any
     * @param serverName
     *            the server name to run the template
     * @param clientName
     *            the client name to run the template
     * @return a String array of the template summary if any
     * @throws DB2PortalException
     *             wrapping the returned ServerRequestPacket object
     * @throws PortalException
     *             wrapping the caught ServerException
     */
    @Override
    public String[] createTemplateSummary(IDB2Template template, String[] valuePairs, String sourceTemplate,
            String serverName, String clientName) throws DB2PortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket srp = null;
        String[] templateSummary = null;

        // With null value pairs nothing is sent to the server and null is returned.
        if (valuePairs != null) {
            try {
                sr = pool.popServerRequest(this.getSubject());

                srp = sr.writeFile(valuePairs);

                // A failed write of the value pairs returns null rather than throwing, unlike a
                // failed summary command below. The finally block still returns the request to the
                // pool.
                if (srp == null || srp.statusCode != 0)
                    return templateSummary;

                // check the srp for the filename
                String fileName = srp.dataFromServer[0];
                // The template takes the server-side name of the value-pair file before the
                // summary command runs. It keeps that name even if the summary then fails.
                template.setInternalTemplateName(fileName);

                String cmd = Bpdbsbdb2CommandBuilder.buildTemplateSummaryCommand(template, fileName, sourceTemplate,
                        serverName, clientName, getLoginUserName());

                srp = sr.execCommand(cmd, true);

                if (srp.statusCode != 0) {
                    // thrown DB2PortalException with ServerRequestPacket for
                    // error handling
                    throw new DB2PortalException(srp);
                }

                templateSummary = srp.dataFromServer;
            } catch (ServerException e) {
                throw new PortalException(e);
            } finally {
                pool.pushServerRequest(sr);
                sr = null;
            }
        }

        return templateSummary;
    }

}

/*
 * Builds command lines for the bmrs, bmrc, bmrprep and bpclimagelist programs under the server's
 * binary path, sends them through the base agent, and turns the replies into ServerPacket results.
 * Query methods send one or more table queries, parse each XML reply into a Bmr with
 * parseXmlAuxData, then copy the wanted vectors into typed arrays or merge several parsed Bmr
 * objects into one. Delete and cancel methods build one command per selected item and send them as
 * one batch; restore preparation and task activation send a single command. Every public method
 * holds serverRequestLock_ for its whole run, because the status code and messages_ are shared
 * agent state that each request overwrites before they are packed into the result. Only
 * getBootServers and getClients use the ICache, under keys 22 and 23 with the server name, and
 * they only store a result whose status code is 0.
 */
package vrts.nbu.admin.icache.bmr;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.bmr.BMRConstants;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.server.ServerRequestPacket;

/**
 * Agent that runs BMR commands on the server and caches some of their results.
 */
public final class BMRAgent extends BMRBaseAgent {

    /**
     * Value of the what argument to getTasks and getP2VTasks that adds the task-table queries to
     * the log queries that always run; any other int skips the task tables.
     */
    public static final int REFRESH_ALL_TASKS = 0;

    //------------------------------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------------------------------

    /**
     * Constructor
     *
     * @param subject to be used for user authentication
     * @param serverName the server that we want to connect to
     */
    protected BMRAgent(Subject subject, String serverName) {
        // The subject and server name are handed to the base agent; because the class is final and
        // this constructor is protected, only code in this package can create an agent.
        super(subject, serverName);
    }

    /**
     * Gets Boot Servers
     *
     * @param refresh true to refresh the cache
     * @return contains BootServer[]
     */
    public ServerPacket getBootServers(boolean refresh) {
        ServerPacket serverPacket = null;

        // The lock spans the cache lookup, the command and the cache update, so no other request
        // can overwrite the status code or messages_ between them.
        synchronized (serverRequestLock_) {
            // Without refresh, a cached packet for this server under key 22 is returned as is and
            // no command runs; a cache miss (null) falls through to a fresh query.
            if (!refresh) {
                serverPacket = ICache.getCachedData(22, serverName_);
                if (serverPacket != null) {
                    return serverPacket;
                }
            }

            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            // The executable path is wrapped in double quotes so a bin path with spaces stays one
            // argument; the table name is quoted the same way, and the command ends with -_version
            // 1 .
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation query -resource database -table \"");

            commandline.append("BmrDba.BMR_BootServer");
            commandline.append("\"").append(" -_version ").append(" 1 ");

            // The NoCharTrans send is used for every query whose reply goes to parseXmlAuxData;
            // the other commands in this class use sendToServer.
            ServerRequestPacket srp = sendToServerNoCharTrans(commandline.toString ());

            // Parse the data
            //-----------------------------------------------------------------
            Bmr bmr = null;
            try {
                // A parse failure returns at once with the packet built by
                // excepOccuredWhileParsing, which releases the lock and skips the cache update.
                bmr = parseXmlAuxData(srp);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            }

            // Package the data
            //-----------------------------------------------------------------
            BootServer[] bootServers = new BootServer[0];
            // bootServers starts as an empty array, so a reply without boot-server rows still
            // yields a zero-length array, not null.
            if (bmr != null && bmr.m_vBootServer != null) {
                bootServers = new BootServer[bmr.m_vBootServer.size()];
                bmr.m_vBootServer.copyInto(bootServers);
            }

            // The status comes from getStatusCode(), not from srp, so it is whatever value the
            // agent holds after the send and parse steps.
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, bootServers);
            // Only a result with status 0 is cached, so a failed query runs again on the next call
            // even when refresh is false.
            if (getStatusCode() == 0) {
                ICache.updateCache(22, serverName_, serverPacket);
            }
        }

        return serverPacket;
    }

    /**
     * Deletes Boot Servers
     *
     * @param bootServers specifies which BootServers to delete
     * @return ServerPacket
     */
    public ServerPacket deleteBootServers(BootServer[] bootServers) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            Vector vec = new Vector();
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation delete -resource bootserver -name ");

            // The fixed prefix is captured once, and each boot server gets a fresh buffer built
            // from it, so names from earlier iterations never accumulate.
            String start = commandline.toString();
            // Build the commands
            //-----------------------------------------------------------------
            for (int i = 0; i < bootServers.length; i++) {
                commandline = new StringBuffer(start);
                // The name is appended without surrounding quotes; for a server named bs1 the
                // command ends with -name bs1 -_version  1 .
                commandline.append(bootServers[i].getName());
                commandline.append(" -_version ").append(" 1 ");
                vec.addElement(commandline.toString());
            }
            // Package the data
            //-----------------------------------------------------------------
            String[] commands = new String[vec.size()];
            // An empty bootServers array yields an empty command array, which is still passed to
            // sendToServer; a null array throws NullPointerException at the loop.
            vec.copyInto(commands);

            // All delete commands go in one batch call, so a single status code and message list
            // come back for the whole set.
            ServerRequestPacket srp = sendToServer(commands, true);
            // A null reply is recorded as status -1, and messages_ keeps its previous contents for
            // the result packet.
            if (srp == null) {
                setStatusCode(-1);
                errorPrint("deleteBootServers(): Null packet");
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            // There is no data payload; callers get only the status and messages.
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }

        return serverPacket;
    }

    /**
     * Gets Clients
     *
     * @param refresh true to refresh the cache
     * @return contains Client[]
     */
    public ServerPacket getClients(boolean refresh) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            if (!refresh) {
                // This is the same cache pattern as getBootServers, keyed 23.
                serverPacket = ICache.getCachedData(23, serverName_);
                if (serverPacket != null) {
                    return serverPacket;
                }
            }

            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            // The main query joins BMR_Config with BMR_System and keeps Type 2 configs; the where
            // clause reads BmrDba.BMR_Config.Type=2 AND
            // BmrDba.BMR_System.ConfigId=BmrDba.BMR_Config.Id.
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation query -resource database -table \"");

            commandline.append("BmrDba.BMR_Config");
            commandline.append(",");
            commandline.append("BmrDba.BMR_System");
            commandline.append("\" -where \"");

            commandline.append("BmrDba.BMR_Config").append(".Type");
            commandline.append("=");
            commandline.append(2);
            commandline.append(" AND ");
            commandline.append("BmrDba.BMR_System").append(".ConfigId");
            commandline.append("=");
            commandline.append("BmrDba.BMR_Config").append(".Id");
            commandline.append("\"").append(" -_version ").append(" 1 ");

            StringBuffer commandlineEsm = new StringBuffer(100);
            // The second query uses the same Config filter but joins BMR_Esm and also requires
            // BMR_Esm.Type=1; its rows supply the per-client version string.
            commandlineEsm.append("\"");
            commandlineEsm.append(getNbBinPath());
            commandlineEsm.append("bmrs\" -gui -operation query -resource database -table \"");

            commandlineEsm.append("BmrDba.BMR_Config");
            commandlineEsm.append(",");
            commandlineEsm.append("BmrDba.BMR_Esm");
            commandlineEsm.append("\" -where \"");

            commandlineEsm.append("BmrDba.BMR_Config").append(".Type");
            commandlineEsm.append("=");
            commandlineEsm.append(2);
            commandlineEsm.append(" AND ");
            commandlineEsm.append("BmrDba.BMR_Esm").append(".ConfigId");
            commandlineEsm.append("=");
            commandlineEsm.append("BmrDba.BMR_Config").append(".Id");
            commandlineEsm.append(" AND ");
            commandlineEsm.append("BmrDba.BMR_Esm").append(".Type");
            commandlineEsm.append("=");
            commandlineEsm.append(1);
            commandlineEsm.append("\"").append(" -_version ").append(" 1 ");

            // Both queries are sent before either is parsed, so the second one runs whatever the
            // first one's outcome.
            ServerRequestPacket packet = sendToServerNoCharTrans(commandline.toString ());
            ServerRequestPacket packetEsm = sendToServerNoCharTrans(commandlineEsm.toString ());

            // Parse the data
            //-----------------------------------------------------------------
            Bmr bmr = null;
            Bmr bmrEsm = null;
            // If either reply fails to parse, the whole call returns the parse-error packet and
            // nothing is cached.
            try {
                bmr = parseXmlAuxData(packet);
                bmrEsm = parseXmlAuxData(packetEsm);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            }

            // Package the data
            //-----------------------------------------------------------------
            Client[] clients = new Client[0];
            int statusCodeEsm = 0;
            String[] messagesEsm = null;

            // The main query's status and messages become the agent's; the Esm query's are kept in
            // locals for choosing the result packet below.
            setStatusCode(packet.statusCode);
            statusCodeEsm = packetEsm.statusCode;
            messages_ = packet.dataFromServer;
            messagesEsm = packetEsm.dataFromServer;

            if (bmr != null && bmr.m_vConfig != null) {
                Vector vClients = new Vector();
                // Each Config row is paired with the System row carrying its id, via
                // SharedBMRUtil.getObjectByConfigId; a Config with no matching System row adds no
                // client.
                for (int i = 0; i < bmr.m_vConfig.size(); i++) {
                    Config conf = (Config)bmr.m_vConfig.get(i);
                    Object obj = SharedBMRUtil.getObjectByConfigId(bmr.m_vSystem, conf.getId());
                    if (obj != null) {
                        vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System)obj;

                        // look up the esm version that belongs to this config
                        String esmVersion = null;
                        if (bmrEsm != null && bmrEsm.m_vEsm != null) {
                            // This is a linear search over the Esm rows where the first match by
                            // config id wins; with no match the version stays null.
                            for (int j = 0; j < bmrEsm.m_vEsm.size(); j++) {
                                Esm esm = (Esm)bmrEsm.m_vEsm.get(j);
                                if (esm.getConfigId() == conf.getId()) {
                                    esmVersion = esm.getVersion();
                                    break;
                                }
                            }
                        }

                        // The Client is built from the System row's OS fields plus the Esm
                        // version, which may be null.
                        Client newClient = new Client(conf.getClientName(), sys.getOs(), sys.getOsLevel(), sys.getOsQualifier(), sys.getArchitecture(), esmVersion);

                        // a client at 7.6.0 or later with a matching config type, OS and OS level is a B2V client
                        String osVerLevel = BMRConstants.getVersionSubString(sys.getOsLevel(), "VER@", "#");
                        // All four tests must hold: the client version against 7.6.0, config Type
                        // 2 or 5, OS code 1, and the OS level compared with 5.2 through
                        // compareLevels.
                        if (HostGenderInfoProvider.isReleaseVersionCompatible(newClient.getVersion(), "7.6.0") &&
                                (conf.getType() == 2 || conf.getType() == 5) &&
                                sys.getOs() == 1 && HostGenderInfoProvider.compareLevels(osVerLevel, "5.2")){
                            newClient.setB2VClient(true);
                        }


                        // Duplicates are detected through Vector.contains, that is Client.equals,
                        // so two configs giving equal clients produce one entry, the first one
                        // seen.
                        if (!vClients.contains(newClient)) {
                            vClients.add(newClient);
                        }
                    }
                }
                // Clients keep the order of the Config rows; with no Config vector, the empty
                // array set above is returned.
                clients = new Client[vClients.size()];
                vClients.copyInto(clients);
            }

            // When the main query failed, its status and messages are reported; otherwise the Esm
            // query's are, so main 0 with Esm 1 returns status 1 with the Esm messages.
            if (getStatusCode() != 0) {
                serverPacket = new ServerPacket(getStatusCode(), null, messages_, clients);
            } else {
                serverPacket = new ServerPacket(statusCodeEsm, null, messagesEsm, clients);
            }

            // Caching looks only at the main query's status, so in the main 0, Esm 1 case above
            // the packet with status 1 is stored.
            if (getStatusCode() == 0) {
                ICache.updateCache(23, serverName_, serverPacket);
            }
        }

        return serverPacket;
    }

    /**
     * Deletes Clients
     *
     * @param clients specifies which Clients to delete
     * @return ServerPacket
     */
    public ServerPacket deleteClients(Client[] clients) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            Vector vec = new Vector();
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation delete -resource client ");

            // The prefix ends after "client ", so each command adds its own -name argument.
            String start = commandline.toString();
            // Build the commands
            //-----------------------------------------------------------------
            for (int i = 0; i < clients.length; i++) {
                commandline = new StringBuffer(start);
                // The host name is wrapped in double quotes; for host h1 a command ends with -name
                // "h1" -_version  1 .
                commandline.append("-name \"");
                commandline.append(clients[i].getHostName() + "\"");
                commandline.append(" -_version ").append(" 1 ");
                vec.addElement(commandline.toString());
            }
            // Package the data
            //-----------------------------------------------------------------
            String[] commands = new String[vec.size()];
            vec.copyInto(commands);

            // All deletions go in one batch call; a null reply becomes status -1, with messages_
            // left as it was.
            ServerRequestPacket srp = sendToServer(commands, true);
            if (srp == null) {
                setStatusCode(-1);
                errorPrint("deleteClients(): Null packet");
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }

        return serverPacket;
    }

    /**
     * Gets Client Details
     *
     * @param clientName the name of the client we want to query details for
     * @return contains Client[]
     */
    public ServerPacket getClientDetails(String clientName) {
        ServerPacket serverPacket = null;

        // No cache is read or written here; each call runs both queries.
        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation query -resource database -table \"");

            commandline.append("BmrDba.BMR_Config");
            commandline.append(",");
            commandline.append("BmrDba.BMR_System");
            commandline.append("\" -where \"");

            // These are the same two queries as getClients, with an extra ClientName filter; the
            // name is placed between single quotes exactly as given.
            commandline.append("BmrDba.BMR_Config").append(".Type");
            commandline.append("=");
            commandline.append(2);
            commandline.append(" AND ");
            commandline.append("BmrDba.BMR_Config").append(".ClientName");
            commandline.append("='").append(clientName).append("'");
            commandline.append(" AND ");
            commandline.append("BmrDba.BMR_System").append(".ConfigId");
            commandline.append("=");
            commandline.append("BmrDba.BMR_Config").append(".Id");
            commandline.append("\"").append(" -_version ").append(" 1 ");

            StringBuffer commandlineEsm = new StringBuffer(100);
            commandlineEsm.append("\"");
            commandlineEsm.append(getNbBinPath());
            commandlineEsm.append("bmrs\" -gui -operation query -resource database -table \"");

            commandlineEsm.append("BmrDba.BMR_Config");
            commandlineEsm.append(",");
            commandlineEsm.append("BmrDba.BMR_Esm");
            commandlineEsm.append("\" -where \"");

            commandlineEsm.append("BmrDba.BMR_Config").append(".Type");
            commandlineEsm.append("=");
            commandlineEsm.append(2);
            commandlineEsm.append(" AND ");
            commandlineEsm.append("BmrDba.BMR_Config").append(".ClientName");
            commandlineEsm.append("='").append(clientName).append("'");
            commandlineEsm.append(" AND ");
            commandlineEsm.append("BmrDba.BMR_Esm").append(".ConfigId");
            commandlineEsm.append("=");
            commandlineEsm.append("BmrDba.BMR_Config").append(".Id");
            commandlineEsm.append(" AND ");
            commandlineEsm.append("BmrDba.BMR_Esm").append(".Type");
            commandlineEsm.append("=");
            commandlineEsm.append(1);
            commandlineEsm.append("\"").append(" -_version ").append(" 1 ");

            // Both queries are sent before parsing, as in getClients.
            ServerRequestPacket srp = sendToServerNoCharTrans(commandline.toString ());
            ServerRequestPacket srpEsm = sendToServerNoCharTrans(commandlineEsm.toString ());

            // Parse the data
            //-----------------------------------------------------------------
            Bmr bmr = null;
            Bmr bmrEsm = null;
            try {
                bmr = parseXmlAuxData(srp);
                bmrEsm = parseXmlAuxData(srpEsm);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            }

            // Package the data
            //-----------------------------------------------------------------
            int statusCodeEsm = 0;
            String[] messagesEsm = null;
            Client[] clients = new Client[0];
            Client client = null;

            setStatusCode(srp.statusCode);
            messages_ = srp.dataFromServer;
            statusCodeEsm = srpEsm.statusCode;
            messagesEsm = srpEsm.dataFromServer;

            // A Client is built only when both queries returned status 0 and at least one Config
            // row came back; otherwise clients stays empty and only the status is meaningful.
            if (getStatusCode() == 0 && statusCodeEsm == 0 && bmr != null && bmr.m_vConfig != null && bmr.m_vConfig.size() > 0) {
                // Only the first Config row and the first System row are used; they are taken by
                // position, not matched by ConfigId as in getClients.
                Config conf = (Config)bmr.m_vConfig.get(0);
                vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System)bmr.m_vSystem.get(0);
                if (conf != null && sys != null) {
                    // The version starts as null and is filled from the first Esm row, if there is
                    // one.
                    client = new Client(conf.getClientName(), sys.getOs(), sys.getOsLevel(), sys.getOsQualifier(), sys.getArchitecture(), null);
                }

                if (bmrEsm != null && bmrEsm.m_vEsm != null && bmrEsm.m_vEsm.size() > 0) {
                    Esm esm = (Esm)bmrEsm.m_vEsm.get(0);
                    client.setVersion(esm.getVersion());
                }

                // B2V restore is only offered when the master server is at 7.5Alpha2 or later
                String osVerLevel = BMRConstants.getVersionSubString(sys.getOsLevel(), "VER@", "#");
                if (HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName (), "7.5Alpha2") &&
                        (conf.getType() == 2 || conf.getType() == 5) &&
                        sys.getOs() == 1 && HostGenderInfoProvider.isReleaseVersionCompatible(osVerLevel, "5.2")){
                    client.setB2VClient(true);
                }
            }


            // A one-element array is returned when a client was built; otherwise the empty array
            // is returned.
            if (client != null) {
                clients = new Client[1];
                clients[0] = client;
            }

            // The status precedence is the same as in getClients: a failed main query wins,
            // otherwise the Esm query's status and messages are reported.
            if (getStatusCode() != 0) {
                serverPacket = new ServerPacket(getStatusCode(), null, messages_, clients);
            } else {
                serverPacket = new ServerPacket(statusCodeEsm, null, messagesEsm, clients);
            }
        }

        return serverPacket;
    }

    /**
     * Prepares to restore a client
     *
     * @param client specifies which Client
     * @param config specifies which Config
     * @param srtName name of SRT
     * @param restoreOSOnly false to restore data
     * @param importNonSysVGs true to import non-system volume groups
     * @param quickFormatting true to do quick formatting
     * @param ddr true to enable DDR (solaris)
     * @param runEPs true to run EventPack scripts
     * @param enableLogging true to enable logging
     * @param policyName policy to restore from, may be null or empty
     * @return ServerPacket
     */
    public ServerPacket prepareToRestoreClient(Client client, Config config, String srtName,
                                               boolean restoreOSOnly, boolean importNonSysVGs, boolean quickFormatting, boolean ddr,
                                               boolean runEPs, boolean enableLogging, String policyName) {

        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            // For client c1, config cur, SRT s1 and no flags, the command reads "Bbmrprep"
            // -restore -client "c1" -config "cur" -srt "s1"  -_version  1 , where B is the bin
            // path.
            commandline.append("bmrprep");
            commandline.append("\" -restore");

            commandline.append(" -client \"").append(client.getHostName()).append("\"");

            commandline.append(" -config \"").append(config.getName()).append("\"");

            // The policy is added only when it is non-null and non-empty; otherwise the tool gets
            // no -policy argument.
            if ((policyName != null) && !"".equals(policyName)) {
                commandline.append(" -policy \"").append(policyName);
                commandline.append("\"");
            }
            // The trailing space after the SRT name lets the flags below be appended without their
            // own leading space.
            commandline.append(" -srt \"").append(srtName).append("\" ");

            // Each boolean adds its flag on its own, in the fixed order systemonly, import, runep,
            // logging, quickformat; with restoreOSOnly and runEPs set, the tail reads -srt "s1"
            // -systemonly -runep  -_version  1 .
            if (restoreOSOnly) {
                commandline.append(" -systemonly ");
            }

            if (importNonSysVGs) {
                commandline.append(" -import ");
            }

            // EventPack
            if (runEPs) {
                commandline.append("-runep ");
            }

            // Logging
            if (enableLogging) {
                commandline.append("-logging ");
            }

            // Quick formatting
            if (quickFormatting) {
                commandline.append("-quickformat ");
            }

            commandline.append(" -_version ").append(" 1 ");

            // This sends a single command, and its reply is passed back as messages without
            // parsing.
            ServerRequestPacket srp = sendToServer(commandline.toString());
            if (srp == null) {
                setStatusCode(-1);
                errorPrint("prepareToRestoreClient(): Null packet");
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }

        return serverPacket;
    }

    /**
     * Activates a restore task
     *
     * @param client specifies which Client to active restore for
     * @param configName the name of the Config
     * @return ServerPacket
     */
    public ServerPacket setRTActive(Client client, String configName) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            // Uses bmrc, not bmrs, to change the client's restore task to state 2 with progress 4;
            // the host name is appended unquoted.
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrc");
            commandline.append("\" -operation change -resource restoretask -client ");
            commandline.append(client.getHostName());
            commandline.append(" -state ");
            commandline.append(2);
            commandline.append(" -progress ");
            commandline.append(4);

            // A null reply becomes status -1; otherwise the tool's status and output lines are
            // returned as is.
            ServerRequestPacket srp = sendToServer(commandline.toString());
            if (srp == null) {
                setStatusCode(-1);
                errorPrint("setRTActive(): Null packet");
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }

        return serverPacket;
    }

    /**
     * Gets the backup end dates
     *
     * @param client the client to obtain the backup end dates from
     * @return ServerPacket
     */
    public ServerPacket getBackupEndDates(Client client) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            // Lists the client's images through bpclimagelist on this agent's server; -ct is
            // chosen from the client's OS code, 13 for OS code 1 and 0 for any other.
            commandline.append("bpclimagelist");
            commandline.append("\" -client \"").append(client.getHostName()).append("\"");
            commandline.append(" -server \"").append(serverName_).append("\"");
            commandline.append(" -ct ");
            if (client.getOs() == 1) {
                commandline.append(13);
            } else {
                commandline.append(0);
            }

            // The reply lines are parsed below as whitespace-separated columns.
            commandline.append(" -r");

            ServerRequestPacket srp = sendToServer(commandline.toString());

            // Package the data
            //-----------------------------------------------------------------
            Hashtable policies = new Hashtable();
            // A null reply gives status -1 and an empty policy table.
            if (srp == null) {
                setStatusCode(-1);
                errorPrint("getBackupEndDates(): Null packet");
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
                // Each line starts with the backup end date and ends with the policy name;
                // the dates are grouped by policy
                for (int i = 0; i < messages_.length; i++) {
                    StringTokenizer tok = new StringTokenizer(messages_[i]);
                    int totalTokens = tok.countTokens();
                    Long date = null;
                    String policyName = null;

                    for (int counter = totalTokens; counter > 0; counter--) {
                        // A one-token line only ever matches this branch, so it sets a date but
                        // adds nothing to the table; an empty line has no tokens and is skipped.
                        if (counter == totalTokens) {
                            // A first token that is not a number throws NumberFormatException,
                            // which is not caught here and propagates out of the method.
                            date = new Long(tok.nextToken());
                        } else if (counter == 1) {
                            policyName = tok.nextToken();
                            // Dates for the same policy accumulate in one Vector, in reply order.
                            if (policies.containsKey(policyName)) {
                                Vector datesAdded = (Vector)policies.get(policyName);
                                datesAdded.add(date);
                            } else {
                                Vector vec = new Vector();
                                vec.add(date);
                                policies.put(policyName, vec);
                            }
                        } else {
                            tok.nextToken();
                        }
                    }
                }
            }

            // The table is sent as the single element of a Hashtable array, alongside the raw
            // reply lines in messages_.
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, new Hashtable[]{policies});
        }

        return serverPacket;
    }

    /**
     * Gets the restore options
     *
     * @param clientName specifies the client whose Restore Options we want to get
     * @return ServerPacket
     */
    public ServerPacket getRestoreOptions(String clientName) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation query -resource database -table \"");

            commandline.append("BmrDba.BMR_RestoreOptions");
            commandline.append("\" -where \"");

            // Filters BMR_RestoreOptions on ClientName, with the name placed between single quotes
            // as given.
            commandline.append("BmrDba.BMR_RestoreOptions").append(".ClientName");
            commandline.append("='").append(clientName).append("'");
            commandline.append("\"").append(" -_version ").append(" 1 ");

            ServerRequestPacket srp = sendToServerNoCharTrans(commandline.toString ());

            // Parse the data
            //-----------------------------------------------------------------
            Bmr bmr = null;
            try {
                bmr = parseXmlAuxData(srp);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            }

            // Package the data
            //-----------------------------------------------------------------
            RestoreOptions[] ros = new RestoreOptions[0];
            // The result is a zero-length array when the reply has no restore-option rows.
            if (bmr != null && bmr.m_vRestoreOptions != null) {
                ros = new RestoreOptions[bmr.m_vRestoreOptions.size()];
                bmr.m_vRestoreOptions.copyInto(ros);
            }

            // Status and messages are not copied from srp here; the packet carries whatever
            // getStatusCode() and messages_ hold after parsing, and nothing is cached.
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, ros);
        }

        return serverPacket;
    }

    /**
     * Gets the Volume Info for this client (determined by configId)
     *
     * @param configId specifies which client we want the volume info for
     * @return ServerPacket
     */
    public ServerPacket getVolumeInfoForClient(long configId) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation query -resource database -table \"");

            commandline.append("BmrDba.BMR_VolumeInfo");
            commandline.append("\" -where \"");

            commandline.append("BmrDba.BMR_VolumeInfo").append(".ConfigId");
            commandline.append("=");
            // configId is appended as plain digits with no quotes; for id 42 the clause is
            // BmrDba.BMR_VolumeInfo.ConfigId=42.
            commandline.append(configId);
            commandline.append("\"").append(" -_version ").append(" 1 ");

            ServerRequestPacket srp = sendToServerNoCharTrans(commandline.toString ());

            // Parse the data
            //-----------------------------------------------------------------
            Bmr bmr = null;
            try {
                bmr = parseXmlAuxData(srp);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            }

            // Package the data
            //-----------------------------------------------------------------
            VolumeInfo[] volInfo = new VolumeInfo[0];
            // The result is a zero-length array when the reply has no volume rows.
            if (bmr != null && bmr.m_vVolumeInfo != null) {
                volInfo = new VolumeInfo[bmr.m_vVolumeInfo.size()];
                bmr.m_vVolumeInfo.copyInto(volInfo);
            }

            // As in getRestoreOptions, the status and messages are the agent's current values, and
            // the result is not cached.
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, volInfo);
        }

        return serverPacket;
    }

    /**
     * Get the list of p2v rows
     *
     * @param what REFRESH_ALL_TASKS to also query the task table, any other value queries only the logs
     * @return ServerPacket
     */
    public ServerPacket getP2VTasks(int what) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------

            StringBuffer start = new StringBuffer(100);
            // The shared prefix ends after -table, and each query appends its unquoted table name
            // and the version argument, for example -table BmrDba.BMR_P2VRestoreTaskLog -_version
            // 1 .
            start.append("\"");
            start.append(getNbBinPath());
            start.append("bmrs\" -gui -operation query -resource database -table ");

            StringBuffer commandlineRTL = new StringBuffer(start.toString());
            commandlineRTL.append("BmrDba.BMR_P2VRestoreTaskLog");
            commandlineRTL.append(" -_version ").append(" 1 ");


            StringBuffer commandlineRT = new StringBuffer(start.toString());
            commandlineRT.append("BmrDba.BMR_P2VRestoreTask");
            commandlineRT.append(" -_version ").append(" 1 ");

            StringBuffer commandlineProfileOptions = new StringBuffer(start.toString());
            commandlineProfileOptions.append("BmrDba.BMR_VmwareProfileOptions");
            commandlineProfileOptions.append(" -_version ").append(" 1 ");

            // The log and profile-option queries always run; the task query runs only for
            // REFRESH_ALL_TASKS, otherwise packetRT stays null and no task vector is merged.
            ServerRequestPacket packetRTL = sendToServerNoCharTrans(commandlineRTL.toString ());
            ServerRequestPacket packetProfileOptions = sendToServerNoCharTrans(commandlineProfileOptions.toString ());
            ServerRequestPacket packetRT = null;


            if (what == REFRESH_ALL_TASKS) {
                packetRT = sendToServerNoCharTrans(commandlineRT.toString ());
            }


            // The log query's status and messages become the agent's; the profile-options status
            // only decides whether its rows are merged, never the returned status.
            setStatusCode(packetRTL.statusCode);
            messages_ = packetRTL.dataFromServer;

            // Package the data
            //-----------------------------------------------------------------
            Bmr[] bmrArr = new Bmr[0];

            // Merge the results of the separate queries into a single Bmr
            //-----------------------------------------------------------------

            Bmr bmrToUse = new Bmr();
            // Each successful reply is parsed into a temporary Bmr, and only its own vector is
            // assigned into bmrToUse, so the three replies fill separate fields of one object.
            Bmr tempBmr = null;


            // Failed or skipped queries are simply not merged; a parse exception in any of them
            // ends the whole call with the parse-error packet.
            if (packetRT != null && packetRT.statusCode == 0) {
                // Parse the xml aux string
                try {
                    tempBmr = parseXmlAuxData(packetRT);
                } catch (Exception e) {
                    return excepOccuredWhileParsing(e);
                }

                if (bmrToUse == null) {
                    bmrToUse = new Bmr();
                }
                if (tempBmr != null) {
                    // The Vector reference is assigned, so bmrToUse shares the parsed object's
                    // vector rather than holding a copy.
                    bmrToUse.m_vP2VRestoreTask = tempBmr.m_vP2VRestoreTask;
                }

                tempBmr = null;
            }

            if (packetRTL.statusCode == 0) {
                // Parse the xml aux string
                try {
                    tempBmr = parseXmlAuxData(packetRTL);
                } catch (Exception e) {
                    return excepOccuredWhileParsing(e);
                }

                if (bmrToUse == null) {
                    bmrToUse = new Bmr();
                }
                if (tempBmr != null) {
                    bmrToUse.m_vP2VRestoreTaskLog = tempBmr.m_vP2VRestoreTaskLog;
                }

                tempBmr = null;
            }

            if (packetProfileOptions.statusCode == 0) {
                // Parse the xml aux string
                try {
                    tempBmr = parseXmlAuxData(packetProfileOptions);
                } catch (Exception e) {
                    return excepOccuredWhileParsing(e);
                }

                if (bmrToUse == null) {
                    bmrToUse = new Bmr();
                }
                if (tempBmr != null) {
                    bmrToUse.m_vVmwareProfileOptions = tempBmr.m_vVmwareProfileOptions;
                }

                tempBmr = null;
            }


            // bmrArr ends up as a one-element array holding the merged Bmr.
            if (bmrToUse != null) {
                bmrArr = new Bmr[1];
                bmrArr[0] = bmrToUse;
            }

            // A failed task query takes precedence in the result; otherwise the log query's status
            // and messages are returned, even when the log query itself failed.
            if (packetRT != null && packetRT.statusCode != 0) {
                serverPacket = new ServerPacket(packetRT.statusCode, null, packetRT.dataFromServer, bmrArr);
            } else {
                serverPacket = new ServerPacket(packetRTL.statusCode, null, packetRTL.dataFromServer, bmrArr);
            }
        }

        return serverPacket;
    }


    /**
     * Gets the list of tasks (restore, discover, restore log, discover log)
     *
     * @param what REFRESH_ALL_TASKS to also query the task tables, any other value queries only the logs
     * @return ServerPacket
     */
    public ServerPacket getTasks(int what) {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            ServerRequestPacket packetRT = null;
            ServerRequestPacket packetRTL = null;
            ServerRequestPacket packetDT = null;
            ServerRequestPacket packetDTL = null;

            StringBuffer start = new StringBuffer(100);
            start.append("\"");
            start.append(getNbBinPath());
            start.append("bmrs\" -gui -operation query -resource database -table ");

            // Four table queries share one prefix: the restore and discover logs always run, and
            // the restore and discover tasks run only for REFRESH_ALL_TASKS.
            StringBuffer commandlineRTL = new StringBuffer(start.toString());
            commandlineRTL.append("BmrDba.BMR_RestoreTaskLog");
            commandlineRTL.append(" -_version ").append(" 1 ");

            StringBuffer commandlineDTL = new StringBuffer(start.toString());
            commandlineDTL.append("BmrDba.BMR_DiscoverTaskLog");
            commandlineDTL.append(" -_version ").append(" 1 ");

            StringBuffer commandlineRT = new StringBuffer(start.toString());
            commandlineRT.append("BmrDba.BMR_RestoreTask");
            commandlineRT.append(" -_version ").append(" 1 ");

            StringBuffer commandlineDT = new StringBuffer(start.toString());
            commandlineDT.append("BmrDba.BMR_DiscoverTask");
            commandlineDT.append(" -_version ").append(" 1 ");

            // The log queries are sent first and the task queries after them, all before any
            // parsing.
            packetRTL = sendToServerNoCharTrans(commandlineRTL.toString ());
            packetDTL = sendToServerNoCharTrans(commandlineDTL.toString ());

            if (what == REFRESH_ALL_TASKS) {
                packetRT = sendToServerNoCharTrans(commandlineRT.toString ());
                packetDT = sendToServerNoCharTrans(commandlineDT.toString ());
            }

            // Package the data
            //-----------------------------------------------------------------
            Bmr[] bmrArr = new Bmr[0];
            // The agent's status and messages mirror the restore log query.
            setStatusCode(packetRTL.statusCode);
            messages_ = packetRTL.dataFromServer;

            // Merge the results of the separate queries into a single Bmr
            //-----------------------------------------------------------------
            Bmr bmrToUse = new Bmr();
            // Each successful reply adds one vector to bmrToUse (RestoreTask, DiscoverTask,
            // RestoreTaskLog and DiscoverTaskLog in turn), and the first parse exception ends the
            // whole call.
            Bmr tempBmr = null;
            if (packetRT != null && packetRT.statusCode == 0) {
                // Parse the xml aux string
                try {
                    tempBmr = parseXmlAuxData(packetRT);
                } catch (Exception e) {
                    return excepOccuredWhileParsing(e);
                }

                if (bmrToUse == null) {
                    bmrToUse = new Bmr();
                }
                if (tempBmr != null) {
                    bmrToUse.m_vRestoreTask = tempBmr.m_vRestoreTask;
                }

                tempBmr = null;
            }

            if (packetDT != null && packetDT.statusCode == 0) {
                // Parse the xml aux string
                try {
                    tempBmr = parseXmlAuxData(packetDT);
                } catch (Exception e) {
                    return excepOccuredWhileParsing(e);
                }

                if (bmrToUse == null) {
                    bmrToUse = new Bmr();
                }
                if (tempBmr != null) {
                    bmrToUse.m_vDiscoverTask = tempBmr.m_vDiscoverTask;
                }

                tempBmr = null;
            }

            if (packetRTL.statusCode == 0) {
                // Parse the xml aux string
                try {
                    tempBmr = parseXmlAuxData(packetRTL);
                } catch (Exception e) {
                    return excepOccuredWhileParsing(e);
                }

                if (bmrToUse == null) {
                    bmrToUse = new Bmr();
                }
                if (tempBmr != null) {
                    bmrToUse.m_vRestoreTaskLog = tempBmr.m_vRestoreTaskLog;
                }

                tempBmr = null;
            }

            if (packetDTL.statusCode == 0) {
                // Parse the xml aux string
                try {
                    tempBmr = parseXmlAuxData(packetDTL);
                } catch (Exception e) {
                    return excepOccuredWhileParsing(e);
                }

                if (bmrToUse == null) {
                    bmrToUse = new Bmr();
                }
                if (tempBmr != null) {
                    bmrToUse.m_vDiscoverTaskLog = tempBmr.m_vDiscoverTaskLog;
                }

                tempBmr = null;
            }

            if (bmrToUse != null) {
                bmrArr = new Bmr[1];
                bmrArr[0] = bmrToUse;
            }

            // The result status comes from the first failing query in the order restore task,
            // discover task, discover log, then falls back to the restore log; with restore task
            // 0, discover task 5 and discover log 3 the result carries 5 and the discover task
            // messages.
            if (packetRT != null && packetRT.statusCode != 0) {
                serverPacket = new ServerPacket(packetRT.statusCode, null, packetRT.dataFromServer, bmrArr);
            } else if (packetDT != null && packetDT.statusCode != 0) {
                serverPacket = new ServerPacket(packetDT.statusCode, null, packetDT.dataFromServer, bmrArr);
            } else if (packetDTL.statusCode != 0) {
                serverPacket = new ServerPacket(packetDTL.statusCode, null, packetDTL.dataFromServer, bmrArr);
            } else {
                serverPacket = new ServerPacket(packetRTL.statusCode, null, packetRTL.dataFromServer, bmrArr);
            }
        }

        return serverPacket;
    }

    /**
     * Deletes the task logs
     *
     * @param tls contains the set of tasklogs to delete
     * @return ServerPacket
     */
    public ServerPacket deleteTaskLogs(Object[] tls) {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            Vector vec = new Vector();
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrs\" -gui -operation delete -resource ");

            // The prefix ends after -resource, and each element supplies its own resource name and
            // id.
            String start = commandline.toString();

            // Build the commands
            //-----------------------------------------------------------------
            for (int i = 0; i < tls.length; i++) {
                // Each element picks its resource by runtime type, and an object of none of the
                // three types adds no command; a DiscoverTaskLog whose getId() returns 7 yields
                // -resource  discovertasklog -id 7 -_version  1 .
                commandline = new StringBuffer(start);
                if (tls[i] instanceof RestoreTaskLog) {
                    commandline.append(" restoretasklog ");
                    commandline.append("-id ");
                    commandline.append(((RestoreOptions)tls[i]).getId());
                    commandline.append(" -_version ").append(" 1 ");
                    vec.addElement(commandline.toString());
                } else if (tls[i] instanceof DiscoverTaskLog) {
                    commandline.append(" discovertasklog ");
                    commandline.append("-id ");
                    commandline.append(((DiscoverOptions)tls[i]).getId());
                    commandline.append(" -_version ").append(" 1 ");
                    vec.addElement(commandline.toString());
                } else if (tls[i] instanceof P2VRestoreTaskLog) {
                    // The P2V log type maps to the b2vrestoretasklog resource.
                    commandline.append(" b2vrestoretasklog ");
                    commandline.append("-id ");
                    commandline.append(((P2VRestoreTaskLog)tls[i]).getId());
                    commandline.append(" -_version ").append(" 1 ");
                    vec.addElement(commandline.toString());
                }
            }

            // Package the data
            //-----------------------------------------------------------------
            String[] commands = new String[vec.size()];
            vec.copyInto(commands);

            // All deletions go in one batch call; if no element matched a type, the command array
            // is empty.
            ServerRequestPacket srp = sendToServer(commands, true);
            if (srp == null) {
                setStatusCode(-1);
                errorPrint("deleteTaskLogs(): Null packet");
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }

        return serverPacket;
    }

    /**
     * Cancels the tasks by completing them with a user-cancel status
     *
     * @param tasks contains the set of tasks to cancel
     * @return ServerPacket
     */
    public ServerPacket cancelTasks(Object[] tasks) {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_) {
            // Execute the command
            //-----------------------------------------------------------------
            Vector vec = new Vector();
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            // Tasks are cancelled through the complete operation, not a delete, so each one is
            // closed with a status rather than removed.
            commandline.append("bmrs\" -gui -operation complete -resource ");

            String start = commandline.toString();

            // Build the commands
            //-----------------------------------------------------------------
            for (int i = 0; i < tasks.length; i++) {
                commandline = new StringBuffer(start);
                // Each task is completed with status 150 and identified by its quoted client name;
                // for a RestoreTask of client c1 the command ends with -resource  restoretask
                // -client "c1" -status 150 -_version  1 .
                if (tasks[i] instanceof RestoreTask) {
                    commandline.append(" restoretask ");
                    commandline.append("-client \"");
                    commandline.append(((RestoreTask)tasks[i]).getClientName());
                    commandline.append("\" -status ");
                    commandline.append(150);
                    commandline.append(" -_version ").append(" 1 ");
                    vec.addElement(commandline.toString());
                } else if (tasks[i] instanceof DiscoverTask) {
                    commandline.append(" discovertask ");
                    commandline.append("-client \"");
                    commandline.append(((DiscoverTask)tasks[i]).getClientName());
                    commandline.append("\" -status ");
                    commandline.append(150);
                    commandline.append(" -_version ").append(" 1 ");
                    vec.addElement(commandline.toString());
                } else if (tasks[i] instanceof P2VRestoreTask) {
                    // P2VRestoreTask maps to the b2vrestoretask resource; objects of other types
                    // are skipped.
                    commandline.append(" b2vrestoretask ");
                    commandline.append("-client \"");
                    commandline.append(((P2VRestoreTask)tasks[i]).getClientName());
                    commandline.append("\" -status ");
                    commandline.append(150);
                    commandline.append(" -_version ").append(" 1 ");
                    vec.addElement(commandline.toString());
                }
            }

            // Package the data
            //-----------------------------------------------------------------
            String[] commands = new String[vec.size()];
            vec.copyInto(commands);

            // This is one batch call for all tasks; a null reply becomes status -1, with messages_
            // left as it was.
            ServerRequestPacket srp = sendToServer(commands, true);
            if (srp == null) {
                setStatusCode(-1);
                errorPrint("cancelTasks(): Null packet");
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }

        return serverPacket;
    }
}

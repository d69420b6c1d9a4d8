/*
 * Builds command lines for the server-side tools bmrs, bmrconfig, bmrprep, bmrpans and bmrb2v,
 * runs them through the BMRBaseAgent send helpers, and returns each result as a ServerPacket of
 * status code, message lines and optional data. Query methods send a bmrs database query, parse
 * the XML reply into a Bmr object and copy one of its vectors into a typed array. Edit methods
 * build a bmrconfig command and pass it to sendAndNoParse, which only records status and messages.
 * Most public methods hold serverRequestLock_ while they send and build the packet, because the
 * status code and messages_ are agent-wide fields that the next request overwrites. Many map
 * builders have two modes: with listdisks=true the server returns candidate disk names, which
 * execParseAndGetDiskObjects resolves against a caller-supplied vector; otherwise the server
 * performs the mapping. The VM profile and restore methods borrow a ServerRequest from
 * ServerRequestPool and push it back in a finally block.
 */
package vrts.nbu.admin.icache.bmr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.VolFind;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.DeviceIds;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.SharedUtil;

/**
 * Final subclass of BMRBaseAgent that declares no instance fields of its own, only static
 * constants. All per-call data therefore lives in locals, in the command strings built here, and
 * in the status and message fields it inherits.
 */
public final class BMRClientConfigurationAgent extends BMRBaseAgent
{
    /**
     * bmrs - the command we send requests to.
     */
    public final static String COMMAND          = "bmrs";

    // operation codes used when building bmrconfig commands.
    public final static int    MAP    = 0;
    /**
     * The op builders compare these values with ==. MAP is read only by
     * getMapOrChangeNetworkInterfaceCommand and DELETE only by
     * getAddChangeOrRemovePackagesCommand. A value that no branch matches leaves the operation
     * word empty in the command.
     */
    public final static int    CHANGE = 1;
    public final static int    ADD    = 2;
    public final static int    DELETE = 3;

    /**
     * Both arguments go straight to the BMRBaseAgent constructor. The subject is read back later
     * through getSubject() when the profile and restore methods borrow pooled server requests.
     */
    protected BMRClientConfigurationAgent(Subject subject, String serverName)
    {
        super(subject, serverName);
    }

    /*******************************************************************************************/
    /*
     * 
     * Fetches the configurations of the given client.
     */
    public ServerPacket getClientConfigurations(String client)
    {
        // Sends the query from buildGetConfigsCommand(client, false) and returns the parsed Config
        // rows as a Config[], together with the agent's current status code and messages_.
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Build the commandline.
            String commandline = buildGetConfigsCommand(client, false);

            // Every database query in this class goes through sendToServerNoCharTrans and then
            // parseXmlAuxData, while bmrconfig edits go through sendToServer; a new query follows
            // the same pairing.
            ServerRequestPacket packet = sendToServerNoCharTrans(commandline);

            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(packet);
            }
            catch (Exception e)
            {
                // On a parse failure the method returns the packet from excepOccuredWhileParsing;
                // returning from inside the synchronized block releases serverRequestLock_.
                return excepOccuredWhileParsing(e);
            }

            // store configs into an array of Config instances.
            Config configs[] = new Config[0];
            // When the parse gives no Bmr or no config vector, an empty array is returned rather
            // than null, so callers can loop over the data without a null check.
            if (bmr != null && bmr.m_vConfig != null)
            {
                // The array is sized to the vector first because Vector.copyInto throws if the
                // target array is shorter than the vector.
                configs = new Config[bmr.m_vConfig.size()];
                bmr.m_vConfig.copyInto(configs);
            }

            // Status and messages are read from the agent, not from the packet. They reflect
            // whatever the send and parse steps left there while the lock is still held.
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, configs);
        }
        return serverPacket;
    }


    /**
     * Runs the same query as getClientConfigurations but joins BMR_System, and pairs each Config
     * with its System row in a BMRConfigSystemInfo.
     */
    public ServerPacket getConfigSystemInfo(String client)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Build the commandline.
            String commandline = buildGetConfigsCommand(client, true);

            ServerRequestPacket packet = sendToServerNoCharTrans(commandline);

            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(packet);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }

            // store configs into an array of Config instances.
            BMRConfigSystemInfo configs[] = new BMRConfigSystemInfo[0];
            if (bmr != null && bmr.m_vConfig != null)
            {
                configs = new BMRConfigSystemInfo[bmr.m_vConfig.size()];

                // Each config is matched to the first System whose getConfigId() equals the
                // config's id; a config with no matching System leaves a null slot. For example,
                // configs with ids 5 and 7 and one System whose config id is 7 give [null, info
                // for 7].
                for (int i = 0; i < bmr.m_vConfig.size(); i++)
                {
                    Config config = (Config) bmr.m_vConfig.get(i);
                    for (int j = 0; j < bmr.m_vSystem.size(); j++)
                    {
                        if (config.getId() == ((vrts.nbu.admin.bmr.db.System) bmr.m_vSystem.get(j)).getConfigId())
                        {
                            configs[i] = new BMRConfigSystemInfo(config,
                                    (vrts.nbu.admin.bmr.db.System) bmr.m_vSystem.get(j));
                            break;
                        }
                    }
                }
            }
            serverPacket = new ServerPacket(statusCode_, null, messages_, configs);
        }
        return serverPacket;

    }

    /**
     * builds a commandline used for querying configuration information from the server.
     * 
     * @param client
     *            the name of client for which to query
     * @param fetchSystemInfo
     *            whether or not to fetch the system information also
     * @return bmrs command for getting system configs of the client.
     */
    private String buildGetConfigsCommand(String client, boolean fetchSystemInfo)
    {
        // Build the commandline.
        StringBuffer commandline = new StringBuffer(100);
        // The tool path and name sit inside one pair of quotes so that a bin path containing
        // spaces stays a single token; the closing quote is the first character appended next.
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append( "bmrs" );
        // The -table value opens a quote that stays open, so an optional second table can be added
        // before the -where text closes it.
        commandline.append("\" -gui").append(" -operation ").append("query").append(" -resource ").append("database")
                .append(" -table ").append("\"").append("BmrDba.BMR_Config");

        if (fetchSystemInfo)
        {
            // The comma adds BMR_System to the same quoted table list, which the join clause
            // further down depends on.
            commandline.append(",").append("BmrDba.BMR_System");
        }
        // the user is not interested in the B2A and Autoconfig clients discovered
        // using AutoConfig functionality.
        commandline.append("\" -where \"").append("BmrDba.BMR_Config.Type");
        // Configs whose Type is 1, 6 or 4 are filtered out here. getDiscoveredConfigs and
        // getDiscConfigForAutoInitCommand ask for Type 1 explicitly, so those rows are reached
        // through them instead.
        commandline.append("!=").append(1);
        commandline.append(" AND ").append("BmrDba.BMR_Config.Type");
        commandline.append("!=").append(6);
        commandline.append(" AND ").append("BmrDba.BMR_Config.Type");
        commandline.append("!=").append(4);
        if (fetchSystemInfo)
        {
            // criteria for joining the two tables
            commandline.append(" AND ").append("BmrDba.BMR_System.ConfigId");
            commandline.append("=").append("BmrDba.BMR_Config.Id");
        }
        // Both sides are lowercased, so the match ignores case: client "HostA" finds a row stored
        // as "hosta". The column name is lowercased in Java before it is written, giving
        // bmrdba.bmr_config.clientname.
        commandline.append(" AND lower(").append("BmrDba.BMR_Config.ClientName".toLowerCase())
                .append(")=lower('").append(client).append("')\"");
        // Most commands here end with this version pair. getAddChangeOrRemovePackagesCommand
        // places it earlier so that attributes can still be appended after it.
        commandline.append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    /****************************************************************************************/
    /*
     * 
     * delete-config command
     */
    public ServerPacket deleteConfigurations(Config configs[])
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // build start of command.
            Vector vec = new Vector();

            // Build the commandline.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append(COMMAND);
            commandline.append("\" -gui").append(" -operation ").append("delete").append(" -resource ").append("config")
                    .append(" ");

            // The prefix, up to and including its trailing space, is kept as a string so that each
            // loop pass can start a fresh buffer from it.
            String start = commandline.toString();

            // Builds one command per config from that config's own name and client name, so
            // configs of different clients can be deleted in one call.
            for (int i = 0; i < configs.length; i++)
            {
                commandline = new StringBuffer(start);
                commandline.append("-name \"").append(configs[i].getName()).append("\"");
                commandline.append(" -client \"").append(configs[i].getClientName()).append("\"");
                commandline.append(" -_version ").append(" 1 ");
                vec.addElement(commandline.toString());
            }

            // copy vector into a String [] array
            String commands[] = new String[vec.size()];
            vec.copyInto(commands);

            // The whole batch returns one packet, so the status and messages describe the batch
            // rather than a single config. An empty configs array sends an empty command array.
            ServerRequestPacket srp = sendToServer(commands);
            if (srp == null)
            {
                // A null packet is recorded as status -1; messages_ keeps whatever the previous
                // request left in it.
                setStatusCode(-1);
                errorPrint("deleteConfigurations(): Null packet");
            }
            else
            {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }

        return serverPacket;
    }

    /******************************************************************************************/
    /*
     * 
     * new-config command
     */
    public ServerPacket newConfig(String newConfigName, String clientName, String origConfigName, String policy,
            long epochEndDate, boolean isB2VClient)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Build the commandline.
            StringBuffer commandline = new StringBuffer(100);
            // Only the opening quote and the bin path are written here. Each helper starts with
            // the tool name and writes the closing quote itself.
            commandline.append("\"");
            commandline.append(getNbBinPath());
            // The policy value only chooses the branch: null copies origConfigName, and anything
            // else retrieves from backup using epochEndDate. The policy text itself is never
            // placed on the command line.
            if (policy == null) // copy an existing config
            {
                commandline.append(getCopyConfigCommand(newConfigName, clientName, origConfigName, isB2VClient));
            }
            else
            // retrieve from backup
            {
                commandline.append(getRetrieveConfigCommand(newConfigName, clientName, epochEndDate, isB2VClient));
            }

            // The version pair is appended here because neither helper adds it.
            commandline.append(" -_version ").append(" 1 ");
            ServerRequestPacket srp = sendToServer(commandline.toString());
            if (srp == null)
            {
                setStatusCode(-1);
                errorPrint("newConfig(): Null packet");
            }
            else
            {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }
        return serverPacket;
    }

    /**
     * Returns the command string when we want to retrieve configs from a master server backup image
     */
    private String getRetrieveConfigCommand(String newConfigName, String clientName, long epochEndDate,
            boolean isB2VClient)
    {
        StringBuffer commandline = new StringBuffer(100);
        // The output starts mid-quote. For example, client c1, destination n1, date 1000 and no
        // B2V give: bmrs" -operation retrieve -resource config -client "c1" -destination "n1"
        // -epochenddate 1000.
        commandline.append("bmrs");
        commandline.append("\" -operation retrieve -resource config").append(" -client \"");
        commandline.append(clientName);
        commandline.append("\" -destination \"");
        commandline.append(newConfigName);
        if (isB2VClient)
        {
            // The quote written first closes the destination value. The config type value is then
            // closed by the quote written before -epochenddate.
            commandline.append("\" -destconfigtype \"");
            commandline.append("b2v");
        }
        commandline.append("\" -epochenddate ");
        // The end date goes out unquoted as a plain decimal long.
        commandline.append(new Long(epochEndDate).toString());
        return commandline.toString();
    }

    /**
     * Returns the command string when we want to copy existing configs
     */
    private String getCopyConfigCommand(String newConfigName, String clientName, String origConfigName,
            boolean isB2VClient)
    {
        // Uses the same mid-quote start as the retrieve builder. For example, B2V set, client c1,
        // config old and destination new give: bmrs" -operation copy -resource config -client "c1"
        // -name "old" -destination "new" -destconfigtype "b2v".
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("bmrs");
        commandline.append("\" -operation copy -resource config").append(" -client \"");
        commandline.append(clientName);
        commandline.append("\" -name \"");
        commandline.append(origConfigName);
        commandline.append("\" -destination \"");
        commandline.append(newConfigName);
        if (isB2VClient)
        {
            commandline.append("\" -destconfigtype \"");
            commandline.append("b2v");
        }
        // Closes whichever value was opened last, destination or config type.
        commandline.append("\"");
        return commandline.toString();
    }

    /**
     * Looks up configs by client name and config name and returns a Config[] that is empty when
     * nothing matched.
     */
    public ServerPacket getConfigObject(String clientName, String confName)
    {
        ServerPacket serverPacket = null;
        // The command is built before the lock is taken. Only the send, the parse and the read of
        // the shared status and messages happen under the lock.
        String commandline = getConfigObjCommand(clientName, confName);

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {

            ServerRequestPacket srp = sendToServerNoCharTrans(commandline);

            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(srp);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }

            // store configs into an array of Config instances.
            Config configs[] = new Config[0];
            if (bmr != null && bmr.m_vConfig != null)
            {
                configs = new Config[bmr.m_vConfig.size()];
                bmr.m_vConfig.copyInto(configs);
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, configs);

        }
        return serverPacket;
    }

    private String getConfigObjCommand(String clientName, String confName)

    {
        // queries the config with the given client name and config name
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append(COMMAND);
        commandline.append("\" -gui").append(" -operation ").append("query").append(" -resource ").append("database")
                .append(" -table ").append("\"").append("BmrDba.BMR_Config");
        // Unlike buildGetConfigsCommand, both names are compared with plain = and no lower(), so
        // case must match exactly, and no Type filter is applied.
        commandline.append("\" -where \"").append("BmrDba.BMR_Config.ClientName");
        commandline.append("='").append(clientName).append("'");
        commandline.append(" AND ").append("BmrDba.BMR_Config.Name");
        commandline.append("='").append(confName).append("'");
        commandline.append("\"").append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    /**
     * Get details of the config specified by the given id.
     * 
     * @param configId
     *            ID of the config to be fetched.
     * @param refreshBMRPackage
     *            true to fetch the package information,else false
     * @return A Bmr instance which contains all the parts of the config.
     */
    public ServerPacket getConfigDetails(long configId, boolean refreshBMRPackage)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Build the commandline.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append(COMMAND);
            // querytree with -id returns the config together with its dependent rows in one Bmr.
            // For that reason the whole Bmr is handed back, not a Config array.
            commandline.append("\" -gui").append(" -operation ").append("querytree").append(" -resource ")
                    .append("database").append(" -table ").append("\"").append("BmrDba.BMR_Config");
            commandline.append("\" -id ").append(configId).append(" -_version ").append(" 1 ");

            ServerRequestPacket packet = sendToServerNoCharTrans(commandline.toString());
            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(packet);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }

            Bmr configs[] = new Bmr[0];
            if (bmr != null)
            {
                Object objSys = null;

                // Only the first System row decides whether packages are loaded.
                if (bmr.m_vSystem != null && bmr.m_vSystem.size() > 0)
                    objSys = bmr.m_vSystem.get(0);

                // Fetch package information only for systems of OS type 1

                if (objSys != null && refreshBMRPackage && ((vrts.nbu.admin.bmr.db.System) objSys).getOs() == 1)
                {
                    // Packages are fetched only when the caller asked for them, a System row
                    // exists, and that row's getOs() returns 1; otherwise m_vPackage stays as
                    // parsed.
                    StringBuffer cliPack = new StringBuffer(100);
                    cliPack.append("\"");
                    cliPack.append(getNbBinPath());
                    cliPack.append(COMMAND);
                    // This second query has no -where clause, so it returns every package row; the
                    // rows are narrowed to this config locally below.
                    cliPack.append("\" -gui").append(" -operation ").append("query").append(" -resource ")
                            .append("database").append(" -table ").append("\"")
                            .append("BmrDba.BMR_Package");

                    cliPack.append("\" ");

                    cliPack.append(" -_version ").append(" 1 ");

                    ServerRequestPacket srpPackages = sendToServerNoCharTrans(cliPack.toString());
                    Bmr bmrPackages = null;
                    try
                    {
                        bmrPackages = parseXmlAuxData(srpPackages);
                    }
                    catch (Exception e)
                    {
                        // If the package reply fails to parse, the config tree already read is
                        // discarded and only the error packet is returned.
                        return excepOccuredWhileParsing(e);
                    }
                    // Once filled, this vector replaces bmr.m_vPackage, so afterwards the Bmr
                    // holds only this config's packages. If the package reply parses to null,
                    // m_vPackage keeps its parsed value.
                    Vector packages = new Vector();

                    if (bmrPackages != null)
                    {
                        // Get the packages in a complete list
                        // For each config package find the associated package

                        for (int i = 0; i < bmr.m_vConfigPackage.size(); i++)
                        {
                            // Each ConfigPackage link is resolved by PackageId against the full
                            // package list. Ids with no matching package are skipped, the order
                            // follows m_vConfigPackage, and a package linked twice appears twice.
                            Object p = SharedBMRUtil.getObjectById(bmrPackages.m_vPackage, ((ConfigPackage) bmr.m_vConfigPackage.get(i))
                                            .getPackageId());
                            if (p != null)
                                packages.add(p);
                        }

                        // Set this list in the bmr object
                        bmr.m_vPackage = packages;
                    }
                }

                // A one-element Bmr array carries the tree in the packet's data slot. When the
                // parse gives null, the array stays empty.
                configs = new Bmr[1];
                configs[0] = bmr;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, configs);

        }
        return serverPacket;

    }

    /**
     * Finds the Type 1 configs whose edit session came from configId and returns them as a
     * Config[], empty when there are none.
     */
    public ServerPacket getDiscConfigForAutoInitialize(long configId)
    {
        ServerPacket serverPacket = null;
        String commandline = getDiscConfigForAutoInitCommand(configId);

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {

            ServerRequestPacket srp = sendToServerNoCharTrans(commandline);

            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(srp);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }

            // store configs into an array of Config instances.
            Config configs[] = new Config[0];
            if (bmr != null && bmr.m_vConfig != null)
            {
                configs = new Config[bmr.m_vConfig.size()];
                bmr.m_vConfig.copyInto(configs);
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, configs);

        }
        return serverPacket;

    }

    private String getDiscConfigForAutoInitCommand(long configId)
    {

        // queries the discovered config whose edit session originates from the given config
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append(COMMAND);
        commandline.append("\" -gui").append(" -operation ").append("query").append(" -resource ").append("database")
                .append(" -table ").append("\"").append("BmrDba.BMR_Config").append(",")
                .append("BmrDba.BMR_ConfigEditSession");
        // Config rows are joined to BMR_ConfigEditSession by config id. They are then kept only
        // when Type is 1 and the session's OriginalConfigId equals the given id.
        commandline.append("\" -where \"").append("BmrDba.BMR_Config.Id");
        commandline.append("=").append("BmrDba.BMR_ConfigEditSession.ConfigId");
        commandline.append(" AND ").append("BmrDba.BMR_Config.Type").append("=")
                .append(1);
        commandline.append(" AND ").append("BmrDba.BMR_ConfigEditSession.OriginalConfigId")
                .append("=").append(configId).append(" ");

        commandline.append("\"").append(" -_version ").append(" 1 ");

        return commandline.toString();

    }

    /**
     * Get the AutoDiscovered configurations.
     * 
     * @return ServerPacket containig the array of Configs (empty if no auto configs exist)
     */
    public ServerPacket getDiscoveredConfigs(boolean refresh)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // With refresh false, a cached packet for this server is returned before any command
            // is built; only a cache miss falls through to the query.
            if (!refresh)
            {
                // ICache slot 26, keyed by serverName_, holds the last successful packet from this
                // query.
                serverPacket = ICache.getCachedData(26, serverName_);
                if (serverPacket != null)
                    return serverPacket;
            }
            // Build the commandline.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append( "bmrs" );
            commandline.append("\" -gui").append(" -operation ").append("query").append(" -resource ").append("database")
                    .append(" -table ").append("\"").append("BmrDba.BMR_Config").append(",")
                    .append("BmrDba.BMR_System");

            // Selects Type 1 configs joined with their System rows. The whole parsed Bmr is
            // returned so that callers get both vectors.
            commandline.append("\" -where \"").append("BmrDba.BMR_Config.Type").append("=")
                    .append(1);

            // provide the criteria for joining the two tables
            commandline.append(" AND ").append("BmrDba.BMR_Config.Id");
            commandline.append("=").append("BmrDba.BMR_System.ConfigId");
            commandline.append("\"");

            commandline.append(" -_version ").append(" 1 ");

            ServerRequestPacket packet = sendToServerNoCharTrans(commandline.toString());
            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(packet);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }

            Bmr configs[] = new Bmr[0];
            if (bmr != null)
            {
                configs = new Bmr[1];
                configs[0] = bmr;
            }

            serverPacket = new ServerPacket(getStatusCode(), null, messages_, configs);
            // Only a zero status is cached, so a failed query is retried on the next call instead
            // of being served from the cache.
            if(getStatusCode() == 0){
                ICache.updateCache(26, serverName_, serverPacket);
            }

        }
        return serverPacket;

    }

    public ServerPacket prepareToDiscover(String ipAddr, String netmask, String defaultGateway,
            String nbuMasterServerIPAddress, String nbuMasterServerGateway, String macAddr, String srt,
            String newConfigName, boolean logging, boolean runEP, String consoleDeviceName, String architecture)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            // Unlike the bmrs and bmrconfig commands, bmrprep is given -discover and no
            // -operation.
            commandline.append("bmrprep\"");
            // Each option writes the closing quote of the previous value before its own name and
            // opening quote; the final quote is added after the optional parts. With only the
            // required values, the text reads -discover -address "ip" -newconfig "n" -srt "s"
            // -default "g" -netmask "m" -server "a".
            commandline.append(" -discover -address \"").append(ipAddr);
            commandline.append("\" -newconfig \"").append(newConfigName);
            commandline.append("\" -srt \"").append(srt);
            commandline.append("\" -default \"").append(defaultGateway);
            commandline.append("\" -netmask \"").append(netmask);

            // The MAC option is skipped when null or empty. Gateway, console and architecture are
            // skipped only when null, so an empty string still produces an empty quoted value.
            if (macAddr != null && macAddr.length() > 0)
                commandline.append("\" -mac \"").append(macAddr);

            commandline.append("\" -server \"").append(nbuMasterServerIPAddress);

            if (nbuMasterServerGateway != null)
                commandline.append("\" -gateway \"").append(nbuMasterServerGateway);

            if (consoleDeviceName != null)
                commandline.append("\" -console \"").append(consoleDeviceName);

            if (architecture != null)
                commandline.append("\" -architecture \"").append(architecture);

            commandline.append("\"");

            // These switches come after the closing quote and carry no value.
            if (logging)
                commandline.append(" -logging ");

            if (runEP)
                commandline.append(" -runep ");

            commandline.append(" -_version ").append(" 1 ");

            // Returns status and messages only; nothing from the bmrprep output is parsed.
            serverPacket = sendAndNoParse(commandline.toString(), "prepareToDiscover()");
        }
        return serverPacket;
    }

    /**
     * Map a VolumeGroup. Does not return layout information.
     * 
     * @param dg
     *            The disk group that's being mapped.
     * @param disks
     *            The disks being added to map the VG.
     * @param config
     *            The config that's being worked on.
     * @param auto
     *            Flag to indicate whether to add LVM volumes too.
     * @return A ServerPacket with an error code and messages. If errorcode is AUTH_SUCCESS you dont get anything else.
     */
    public ServerPacket mapVG(DiskGroup dg, Disk disks[], Config config, boolean auto, boolean simplifyVG)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // listDisk is false, so the selected disks are sent and the mapping is performed.
            // fetchDisksForMappingVG uses the same builder with listDisk set to true.
            String command = getMapVGCommand(dg, disks, config, auto, simplifyVG, false);
            serverPacket = sendAndNoParse(command, "mapVG()");
        }
        return serverPacket;
    }

    /**
     * Map a Linux VolumeGroup. Does not return layout information.
     * 
     * @param vg
     *            The volume group that's being mapped.
     * @param pvs
     *            The physical volumes being added to map the VG.
     * @param config
     *            The config that's being worked on.
     * @param mapOption
     *            The map level to use.
     * @return A ServerPacket with an error code and messages. If errorcode is AUTH_SUCCESS you dont get anything else.
     */
    public ServerPacket mapVG(LinuxVolumeGroup vg, String[] pvs, Config config, int mapOption)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // mapOption is passed through unchanged: 1 maps full, 2 maps to volume level, and any
            // other value maps disks only.
            String command = getMapVGCommand(vg, pvs, config, mapOption, false);
            serverPacket = sendAndNoParse(command, "mapVG()");
        }
        return serverPacket;
    }

    /**
     * Runs the volume map command and turns the disk names it prints into objects from v_Disks.
     * getMapVolumeCommand reads wizArgSup.getListDisk(), so that flag decides whether the server
     * lists disks or maps.
     */
    public ServerPacket fetchDisksForMappingVolume(DDRVolWizArgSup wizArgSup, Vector v_Disks)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            String command = getMapVolumeCommand(wizArgSup);
            serverPacket = execParseAndGetDiskObjects(command, v_Disks, "fetchDisksForMappingVolume()");

        }
        return serverPacket;
    }

    /**
     * Follows the same listing flow as fetchDisksForMappingVolume, but with the native partition
     * builder, which also switches on wizArgSup.getListDisk().
     */
    public ServerPacket fetchDisksForMapSolNativePartition(DDRVolWizArgSup wizArgSup, Vector v_Disks)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            String command = getMapSolarisNativePartitionCommand(wizArgSup);
            serverPacket = execParseAndGetDiskObjects(command, v_Disks, "fetchDisksForMapSolNativePartition()");

        }
        return serverPacket;
    }

    /**
     * Layouts come back as raw server lines in both the messages and data slots.
     * getMapVolumeCommand sends listlayouts=true only when wizArgSup.getListLayouts() is set;
     * otherwise this call runs the full map command.
     */
    public ServerPacket fetchViableLayouts(DDRVolWizArgSup wizArgSup)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            String command = getMapVolumeCommand(wizArgSup);
            serverPacket = execParseAndGetLayoutObjects(command, "fetchViableLayouts()");

        }
        return serverPacket;
    }

    public ServerPacket fetchDisksForMappingVG(DiskGroup dg, Config conf, boolean auto, Vector v_Disks)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // listDisk is true, so the builder sends listdisks=true and never reads the disks
            // argument, which is null here.
            String command = getMapVGCommand(dg, null, conf, true, false, true);
            serverPacket = execParseAndGetDiskObjects(command, v_Disks, "fetchDisksForMappingVG()");
        }
        return serverPacket;
    }

    public ServerPacket fetchDisksForMappingVG(LinuxVolumeGroup dg, Config conf, int mapOption, Vector v_Disks)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // listdisk is true, so the builder sends listdisks=true and skips the pvs array.
            String command = getMapVGCommand(dg, null, conf, mapOption, true);
            serverPacket = execParseAndGetDiskObjects(command, v_Disks, "fetchDisksForMappingVG()");
        }
        return serverPacket;
    }

    public ServerPacket fetchDisksForMappingZfsPool(ZfsStoragePool sp, Config conf, Vector v_Disks)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // With listdisk true, the pool builder returns right after listdisks=true, so the null
            // disk vectors, null device type and -1 copies are never read. The function name
            // passed on switches on the slice-suffix handling in getObjectsFromDiskName.
            String command = getMapZfsPoolCommand(sp, null, null, null, null, null, -1, conf, true);
            serverPacket = execParseAndGetDiskObjects(command, v_Disks, "fetchDisksForMappingZfsPools()");
        }
        return serverPacket;
    }

    public ServerPacket fetchDisksForMappingDisks(Disk sourceDisk, Config conf, boolean mapAllVols, Vector v_Disks)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // targetDisks is null and listDisk is true, so only the list of usable disks is
            // requested.
            String command = getMapDisksCommand(sourceDisk, conf, null, mapAllVols, true);
            serverPacket = execParseAndGetDiskObjects(command, v_Disks, "fetchDisksForMappingDisks()");

        }
        return serverPacket;
    }

    /**
     * Return objects for specified disk names from a list.
     */
    Object[] getObjectsFromDiskName(String arrDisksName[], Vector v_Disks, String functionName)
    {
        // Stays null until the first match, so the method returns null rather than an empty array
        // when no name resolves.
        Vector disks = null;
        // Start over each disk by name.
        for (int i = 0; i < arrDisksName.length; i++)
        {
            String diskName = arrDisksName[i];
            // For zfs the returned name is the disk id name, while the
            // GUI operates on the disk name, so append the slice suffix.
            if (functionName != null && functionName.equals("fetchDisksForMappingZfsPools()")
                    && !diskName.endsWith("s2") && diskName.charAt(diskName.length()-2) != 's') {
                // Only a call whose functionName is "fetchDisksForMappingZfsPools()" gets the
                // suffix. For example, c0t1d0 becomes c0t1d0s2, while c0t1d0s4 is kept because its
                // second-to-last character is s. A one-character name makes charAt throw, and
                // execParseAndGetDiskObjects turns that into a -1 packet.
                diskName += "s2";
            }
            // Each name is looked up in v_Disks through SharedBMRUtil.getObjectByName; names with
            // no match are dropped without an error.
            Object disk = SharedBMRUtil.getObjectByName(v_Disks, diskName);
            // okay, we couldn't find that object, nothing we can do so skip it.
            if (disk == null)
                continue;

            // If we havent found an instance yet, then create the vector
            if (disks == null)
                disks = new Vector();

            // Order follows arrDisksName, and a name listed twice adds the same object twice.
            disks.add(disk);
        }

        if (disks == null)
        {
            return null;
        }
        else
        {
            Object[] arrDisk = new Object[disks.size()];
            disks.copyInto(arrDisk);

            return arrDisk;
        }
    }

    /**
     * When the command gives us disks as output, this function gets that & returns objects for those disk names.
     */
    private ServerPacket execParseAndGetDiskObjects(String command, Vector v_Disks, String functionName)
    {
        // The listing command returns one disk name per message line. Those lines are kept as
        // messages_ and are also resolved to disk objects.
        ServerRequestPacket packet = sendToServer(command);

        // Parse the returned packet.

        Object disksArr[] = null; // will hold objects of disks from the array.

        if (packet == null)
        {
            setStatusCode(-1);
            errorPrint(functionName + ": Null packet");
        }
        else
        {
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;

            // Names are resolved only on status 0. On failure the packet carries the server
            // messages and null data.
            if (getStatusCode() == 0)
            {
                try
                {
                    disksArr = getObjectsFromDiskName(messages_, v_Disks, functionName);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    errorPrint("Exception in " + functionName + ": " + e.toString());
                    // Any exception while resolving becomes status -1, carrying the exception and
                    // a generic localized message in place of the server lines.
                    return new ServerPacket(-1, e, new String[] { LocalizedConstants.ERR_Exception_Occurred_Check_Log }, null);
                }
            }
        }

        // disksArr is null when the send failed, the status was non-zero, or no name matched.
        ServerPacket serverPacket = new ServerPacket(getStatusCode(), null, messages_, disksArr);

        return serverPacket;

    }

    /**
     * When the command gives us partition name, this function gets that & returns it.
     */
    private ServerPacket execParseAndGetPartitionName(String command, String functionName)
    {
        ServerRequestPacket packet = sendToServer(command);

        // Parse the returned packet.

        if (packet == null)
        {
            setStatusCode(-1);
            errorPrint(functionName + ": Null packet");
        }
        else
        {
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;

        }

        // The server's output lines are returned twice, as messages and as data, so the caller
        // reads the result from the data slot without any parsing here.
        ServerPacket serverPacket = new ServerPacket(getStatusCode(), null, messages_, messages_);

        return serverPacket;

    }

    private ServerPacket execParseAndGetLayoutObjects(String command, String functionName)
    {
        ServerRequestPacket packet = sendToServer(command);

        // Parse the returned packet.

        if (packet == null)
        {
            setStatusCode(-1);
            errorPrint(functionName + ": Null packet");
        }
        else
        {
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;

        }

        // Handled the same way as execParseAndGetPartitionName: the raw output lines also go out
        // as data.
        ServerPacket serverPacket = new ServerPacket(getStatusCode(), null, messages_, messages_);

        return serverPacket;

    }

    /**
     * map a volume for DDR.
     * 
     * @param wizArgSup
     *            Supplier of the volume, disks and attributes to map.
     */
    public ServerPacket mapVolume(DDRVolWizArgSup wizArgSup)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // When wizArgSup.getListDisk() is set, the command carries listdisks=true instead of
            // the selected disks. The supplier must therefore be in mapping mode for this call to
            // map anything.
            String command = getMapVolumeCommand(wizArgSup);
            serverPacket = sendAndNoParse(command, "mapVolume()");
        }
        return serverPacket;
    }

    /*******************************************************************************************/
    /*
     * function will map a zfs storage pool
     * 
     * 
     */
    public ServerPacket mapZfsStoragePool(DDRVolWizArgSup wizArgSup)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // All inputs come from the supplier. Its layout string is sent as the devtype
            // attribute and its copies as copies, and its getListDisk() flag makes the builder
            // stop at listdisks=true.
            String command = getMapZfsPoolCommand((ZfsStoragePool) wizArgSup.getResource(), wizArgSup.getSelDisks(),
                    wizArgSup.getSpareDisks(), wizArgSup.getCacheDisks(), wizArgSup.getLogDisks(), wizArgSup
                            .getLayoutString(), wizArgSup.getCopies(), wizArgSup.getEditableConfigObj(), wizArgSup
                            .getListDisk());
            serverPacket = sendAndNoParse(command, "mapZfsStoragePool()");

        }
        return serverPacket;

    }

    /*******************************************************************************************/
    /*
     * function will map disk partition
     * 
     * 
     */
    public ServerPacket mapPartition(DDRVolWizArgSup wizArgSup)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Uses the volume map builder; execParseAndGetPartitionName returns the server's reply
            // lines as data.
            String command = getMapVolumeCommand(wizArgSup);
            serverPacket = execParseAndGetPartitionName(command, "mapPartition()");

        }
        return serverPacket;

    }

    /*******************************************************************************************/
    /*
     * function will map Sol Native Partition
     * 
     * 
     */
    public ServerPacket mapSolarisNativePartition(DDRVolWizArgSup wizArgSup)

    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Uses the native partition builder; as in mapPartition, the reply lines come back as
            // data.
            String command = getMapSolarisNativePartitionCommand(wizArgSup);
            serverPacket = execParseAndGetPartitionName(command, "mapSolarisNativePartition()");

        }

        return serverPacket;
    }

    private String getMapSolarisNativePartitionCommand(DDRVolWizArgSup wizArgSup)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        // The resource label is quoted here and in getMapVolumeCommand. The volume group and pool
        // builders append VolFind's label unquoted.
        commandline.append("bmrconfig\" -operation map -resource \"").append(wizArgSup.getResourceLabel()).append("\" ");

        // the resource name
        commandline.append(" -name \"").append(wizArgSup.getResource().toString()).append("\" ");

        // append the client name and config name.
        commandline.append(" -client \"").append(wizArgSup.getEditableConfigObj().getClientName())
                .append("\" ");
        commandline.append(" -configuration \"").append(wizArgSup.getEditableConfigObj().getName())
                .append("\" ");

        // append extra attributes for mapping the resource.
        // By Default add the length attribute
        commandline.append(" -attributes ");

        // The creation size is sent in both modes, including when disks are only being listed.
        commandline.append(" \"length=").append(new Long(wizArgSup.getCreationSize()).toString()).append(
                "\" ");

        // Add this to make sure that commandline returns list of disks
        if (wizArgSup.getListDisk())
        {
            // Listing mode skips both the disk strings and partid.
            commandline.append(" \"listdisks=true\" ");
        }
        else
        {
            // Extract the disk partition names ("disk5s6" etc ) out of the disk objects.
            for (int i = 0; i < wizArgSup.getSelDisks().size(); i++)
            {
                // VolFind.getDiskString, which also receives the resource, turns each selected
                // disk into its attribute text. No separator is added between the strings here.
                commandline.append(VolFind.getDiskString(wizArgSup.getResource(), wizArgSup.getSelDisks().get(i)));
            }

            // partid is read from the supplier only in mapping mode.
            commandline.append(" \"partid=").append(wizArgSup.getPartid()).append("\" ");
        }

        commandline.append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    private String getMapVGCommand(DiskGroup dg, Disk[] disks, Config config, boolean auto, boolean simplifyVG,
            boolean listDisk)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        // The resource label comes unquoted from VolFind.getResourceLabel(dg, null) and is
        // followed at once by VolFind.getManagerLabel(dg).
        commandline.append("bmrconfig\" -operation map -resource ").append(VolFind.getResourceLabel(dg, null));

        // append the manager label
        commandline.append(VolFind.getManagerLabel(dg));

        commandline.append(" -name \"").append(dg.getName()).append("\"");

        // append the client name and config name.
        commandline.append(" -client \"").append(config.getClientName()).append("\"");
        commandline.append(" -configuration \"").append(config.getName()).append("\"");

        // append extra attributes for mapping the resource.
        commandline.append(" -attributes ");
        // auto picks maplevel=full, otherwise maplevel=disk. The listDisk test that follows takes
        // precedence over disks, and a null disks array adds no disk attributes.
        if (auto) // Use the maplevel argument to add the LVM volumes too.
            commandline.append(" \"maplevel=full\" ");
        else
            commandline.append(" \"maplevel=disk\" ");

        // Add this to make sure that commandline returns list of disks
        if (listDisk)
            commandline.append(" \"listdisks=true\" ");
        else if (disks != null)
        {
            // append each attribute.
            for (int i = 0; i < disks.length; i++)
            {
                // LVM has volume "physicalvolume="-different key then Solaris disks "disk="
                if (dg instanceof HpuxVolumeGroup || dg instanceof AixVolumeGroup)
                    commandline.append("\"physicalvolume=");
                else
                    commandline.append("\"disk=");

                // The attribute key depends on the group class: HpuxVolumeGroup and AixVolumeGroup
                // take physicalvolume=, and all others take disk=. For example, disks d1 and d2 on
                // any other group give "disk=d1" "disk=d2".
                commandline.append(disks[i].getName()).append("\" ");
            }
        }

        // Simplify the volume group
        if (simplifyVG)
            commandline.append(" \"simplify=true\" ");

        commandline.append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    private String getMapVGCommand(LinuxVolumeGroup vg, String[] pvs, Config config, int mapOption, boolean listdisk)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        // Resource and manager are fixed to volumegroup and lvm, whereas the DiskGroup overload
        // asks VolFind for both.
        commandline.append("bmrconfig\" -operation map -resource volumegroup");

        // append the manager label
        commandline.append(" -manager lvm");

        commandline.append(" -name \"").append(vg.getName()).append("\"");

        // append the client name and config name.
        commandline.append(" -client \"").append(config.getClientName()).append("\"");
        commandline.append(" -configuration \"").append(config.getName()).append("\"");

        // append extra attributes for mapping the resource.
        commandline.append(" -attributes ");
        // mapOption 1 gives maplevel=full, 2 gives maplevel=volume, and any other value gives
        // maplevel=disk. The listdisk test that follows takes precedence over the pvs array.
        if (mapOption == 1) // Use the maplevel argument to add the LVM volumes too.
            commandline.append(" \"maplevel=full\" ");
        else if (mapOption == 2)
            commandline.append(" \"maplevel=volume\" ");
        else
            commandline.append(" \"maplevel=disk\" ");

        // Add this to make sure that commandline returns list of disks
        if (listdisk)
            commandline.append(" \"listdisks=true\" ");
        else if (pvs != null)
        {
            // append each attribute.
            for (int i = 0; i < pvs.length; i++)
            {
                // pvs entries are plain names, each written as its own quoted physicalvolume=
                // attribute.
                commandline.append("\"physicalvolume=");
                commandline.append(pvs[i]).append("\" ");
            }
        }

        commandline.append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    private String getMapZfsPoolCommand(ZfsStoragePool sp, Vector selectedDisks, Vector spareDisks, Vector cacheDisks,
            Vector logDisks, String devType, int copies, Config config, boolean listdisk)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        // As in the DiskGroup builder, the resource and manager labels for the pool come unquoted
        // from VolFind.
        commandline.append("bmrconfig\" -operation map -resource ").append(VolFind.getResourceLabel(sp, null));
        commandline.append(VolFind.getManagerLabel(sp));
        commandline.append(" -name \"").append(sp.getName()).append("\"");

        commandline.append(" -client \"").append(config.getClientName()).append("\"");
        commandline.append(" -configuration \"").append(config.getName()).append("\"");

        // append extra attributes for mapping the resource.
        commandline.append(" -attributes ");

        // Get this list alone
        if (listdisk)
        {
            // Listing returns here with the version pair, so listdisks=true is never sent together
            // with any other attribute.
            commandline.append(" \"listdisks=true\" ");
            commandline.append(" -_version ").append(" 1 ");
            return commandline.toString();
        }

        // Attributes are written in this order: devtype, selected disks, spare, log, cache, then
        // copies. Each block is skipped when its input is null or empty.
        if (devType != null && !devType.isEmpty())
        {
            commandline.append(" \"devtype=");
            commandline.append(devType);
            commandline.append("\" ");
        }

        if (selectedDisks != null && selectedDisks.size() > 0)
        {

            for (int i = 0; i < selectedDisks.size(); i++)
            {
                // Selected disks go through VolFind.getDiskString, while spare, log and cache
                // entries are appended through their toString under fixed keys.
                commandline.append(VolFind.getDiskString(sp, selectedDisks.get(i)));
            }
        }
        if (spareDisks != null && spareDisks.size() > 0)
        {
            for (int i = 0; i < spareDisks.size(); i++)
            {
                commandline.append(" \"spare=");
                commandline.append(spareDisks.get(i));
                commandline.append("\" ");
            }
        }
        if (logDisks != null && logDisks.size() > 0)
        {
            for (int i = 0; i < logDisks.size(); i++)
            {
                commandline.append(" \"log=");
                commandline.append(logDisks.get(i));
                commandline.append("\" ");
            }

        }
        if (cacheDisks != null && cacheDisks.size() > 0)
        {
            for (int i = 0; i < cacheDisks.size(); i++)
            {
                commandline.append(" \"cache=");
                commandline.append(cacheDisks.get(i));
                commandline.append("\" ");
            }
        }

        // copies is sent only when positive, so the -1 from fetchDisksForMappingZfsPool, or a 0,
        // adds nothing.
        if (copies > 0)
        {
            commandline.append(" \"copies=").append(copies).append("\" ");
        }

        commandline.append(" -_version ").append(" 1 ");

        return commandline.toString();
    }

    private String getMapVolumeCommand(DDRVolWizArgSup wizArgSup)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        // The resource label is quoted, and the name is the resource object's toString().
        commandline.append("bmrconfig\" -operation map -resource \"").append(wizArgSup.getResourceLabel()).append("\" ");

        // the resource name
        commandline.append(" -name \"").append(wizArgSup.getResource().toString()).append("\" ");

        // append the client name and config name.
        commandline.append(" -client \"").append(wizArgSup.getEditableConfigObj().getClientName())
                .append("\" ");
        commandline.append(" -configuration \"").append(wizArgSup.getEditableConfigObj().getName())
                .append("\" ");

        // The manager label comes after the configuration; the native partition builder sends
        // none.
        commandline.append(VolFind.getManagerLabel(wizArgSup.getResource()));

        // append extra attributes for mapping the resource.
        commandline.append(" -attributes ");

        // Mapping a volume on specified diskgroup
        if (wizArgSup.getDisk_VolGroupName() != null && wizArgSup.getResource() instanceof VxvmVolume)
        {
            // diskgroup= is added only for VxvmVolume resources; for any other resource, a group
            // name in the supplier is not sent.
            commandline.append(" \"diskgroup=");
            commandline.append(wizArgSup.getDisk_VolGroupName()).append("\" ");
        }

        // Listing layouts returns early with at most the diskgroup and length attributes, so size,
        // layout, disks and logging are not sent.
        if (wizArgSup.getListLayouts())
        {
            // Add this to make sure that commandline returns list of layouts
            commandline.append(" \"listlayouts=true\" ");
            // Resources other than zfs pools need a length when listing layouts
            if (!(wizArgSup.getResource() instanceof ZfsStoragePool))
            {
                // Non-pool resources send the fixed length 1024 * 1024 = 1048576 when listing
                // layouts; ZfsStoragePool resources send no length.
                long MAX_LEN_LIST_LAYOUTS = 1024 * 1024;
                commandline.append(" \"length=").append(new Long(MAX_LEN_LIST_LAYOUTS).toString()).append(
                        "\" ");
            }

            commandline.append(" -_version ").append(" 1 ");
            return commandline.toString();
        }

        // From here on, the command is either a real map or a disk listing, and it always carries
        // the supplier's creation size followed by the text VolFind.getVolMapLevelString builds
        // from the file system option.
        commandline.append(" \"length=").append(new Long(wizArgSup.getCreationSize()).toString()).append(
                "\" ");

        // append the file system selected for this volume
        commandline.append(VolFind.getVolMapLevelString(wizArgSup.getSelFSOption()));

        // Get the layout string into the command
        if (wizArgSup.getLayoutString() != null && !wizArgSup.getLayoutString().isEmpty())
        {
            // Sent only when the layout string is non-null and non-empty.
            commandline.append(" \"layout=").append(wizArgSup.getLayoutString()).append("\" ");
        }

        // The column count key depends on the resource: SvmVolume uses stripes= and all others use
        // columns=. A count of 0 or less sends nothing.
        if (wizArgSup.getColumns() > 0)
        {
            if (wizArgSup.getResource() instanceof SvmVolume)
            {
                commandline.append(" \"stripes=");
            }
            else
            {
                commandline.append(" \"columns=");
            }
            commandline.append(new Integer(wizArgSup.getColumns()).toString()).append("\" ");
        }
        // The stripe width key depends on the resource: LinuxMultiDevice uses chunklength=,
        // SvmVolume uses interlace=, and all others use stripewidth=. For example, an SvmVolume
        // with 3 columns and width 64 gets "stripes=3" "interlace=64".
        if (wizArgSup.getStripeWidth() > 0)
        {
            if (wizArgSup.getResource() instanceof LinuxMultiDevice)
            {
                commandline.append(" \"chunklength=");
            }
            else if (wizArgSup.getResource() instanceof SvmVolume)
            {
                commandline.append(" \"interlace=");
            }
            else
            {
                commandline.append(" \"stripewidth=");
            }
            commandline.append(new Integer(wizArgSup.getStripeWidth()).toString()).append("\" ");
        }
        if (wizArgSup.getCopies() > 0)
        {
            commandline.append(" \"copies=").append(new Integer(wizArgSup.getCopies()).toString()).append(
                    "\" ");
        }

        // Logging is sent only when the supplier says to pass it, and then as true or false taken
        // from getEnableLogs().
        if (wizArgSup.getPassLoggingAttribInCommand())
        {
            if (wizArgSup.getEnableLogs())
                commandline.append(" \"logging=true\" ");
            else
                commandline.append(" \"logging=false\" ");
        }

        // Add this to make sure that commandline returns list of disks
        if (wizArgSup.getListDisk())
        {
            // As in the native partition builder, listing disks replaces the selected disk
            // strings.
            commandline.append(" \"listdisks=true\" ");
        }
        else
        {
            // Extract the disk partition names ("disk5s6" etc ) out of the disk objects.
            for (int i = 0; i < wizArgSup.getSelDisks().size(); i++)
            {
                commandline.append(VolFind.getDiskString(wizArgSup.getResource(), wizArgSup.getSelDisks().get(i)));
            }

        }
        commandline.append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    /**
     * Map a disk (and children).
     * 
     * @param sourceDisk
     *            The source disk object
     * @param targetDisks
     *            A VDisks that we want to add to the config.
     */
    public ServerPacket mapDisk(Disk sourceDisk, Config conf, Vector targetDisks, boolean mapAllVols)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // listDisk is false, so each Disk in targetDisks becomes a disk= attribute naming a
            // target for the source disk.
            String command = getMapDisksCommand(sourceDisk, conf, targetDisks, mapAllVols, false);
            serverPacket = sendAndNoParse(command, "mapDisk()");
        }

        return serverPacket;

    }

    public ServerPacket addPV(Disk disk, Config conf, long length, boolean createPart)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Adds an lvm physical volume of the given length on the disk; with createPart set,
            // createpart=true is also sent.
            String command = getAddPVCommand(disk, conf, length, createPart);
            serverPacket = sendAndNoParse(command, "addPV()");
        }

        return serverPacket;

    }

    /**
     * Builds the command to map a disk.
     * 
     * @param sourceDisk
     *            The disk being mapped.
     * @param conf
     *            The source configuration.
     * @param targetDisks
     *            A VDisks that we want to add to the config.
     * @param listDisk
     *            true to only list the disks that can be used.
     * @return the command string.
     */
    private String getMapDisksCommand(Disk sourceDisk, Config conf, Vector targetDisks, boolean mapAllVols,
            boolean listDisk)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\" -operation map -resource ");

        // The resource comes from the disk's class, checked in this order: SolarisNativeDisk gives
        // nativedisk, HpuxPhysicalVolume gives physicalvolume, and anything else gives disk.
        if (sourceDisk instanceof SolarisNativeDisk)
            commandline.append("nativedisk");
        else if (sourceDisk instanceof HpuxPhysicalVolume)
            commandline.append("physicalvolume");
        else
            commandline.append("disk");

        commandline.append(" -name \"").append(sourceDisk.getName()).append("\"");

        commandline.append(VolFind.getManagerLabel(sourceDisk));

        // The closing quote of the client value is written by the next append, together with
        // -configuration.
        commandline.append(" -client \"").append(conf.getClientName());
        commandline.append("\" -configuration \"").append(conf.getName()).append("\"");

        commandline.append(" -attributes ");

        // Add this to make sure that commandline returns list of disks
        if (listDisk)
            commandline.append(" \"listdisks=true\" ");
        else if (targetDisks != null)
        {
            for (int i = 0; i < targetDisks.size(); i++)
            {
                // targetDisks must hold Disk objects, because any other type fails the cast; only
                // their names are sent.
                commandline.append("\"disk=").append(((Disk) targetDisks.get(i)).getName()).append("\" ");
            }
        }

        commandline.append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    private String getAddPVCommand(Disk disk, Config conf, long length, boolean createPart)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\" -operation add -resource physicalvolume -manager lvm");

        commandline.append(" -name \"").append(disk.getName()).append("\"");

        commandline.append(" -client \"").append(conf.getClientName());
        commandline.append("\" -configuration \"").append(conf.getName()).append("\"");

        // The length sits unquoted inside the quoted attribute. For example, 2048 with createPart
        // set gives -attributes "length=2048" "createpart=true".
        commandline.append(" -attributes \"length=").append(length).append("\"");

        if (createPart)
            commandline.append(" \"createpart=true\"");

        return commandline.toString();
    }

    /**
     * Command to change disk attributes
     * 
     * @param attribToModify
     *            This indicates the attribute to be changed and the new value to be set
     * @param targetDisk
     * @param conf
     * @return ServerPacket containing the status code and messages.
     */

    public ServerPacket modifyDiskAttributes(int attribToModify, Disk targetDisk, Config conf)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrconfig\" -operation change -resource ");
            commandline.append(VolFind.getResourceLabel(targetDisk, null));

            commandline.append(" -name \"").append(targetDisk.getName()).append("\"");
            commandline.append(" -client \"").append(conf.getClientName());
            commandline.append("\" -configuration \"").append(conf.getName()).append("\"");
            commandline.append(" -attributes ");

            // Each code maps to one attribute: 1 restricted=true, 2 restricted=false, 3
            // type=dynamic, 4 type=basic, 5 style=mbr, 6 style=gpt. Any other code writes nothing
            // after -attributes.
            if (attribToModify == 1)
            {
                commandline.append(" \"restricted=true\" ");
            }
            else if (attribToModify == 2)
            {
                commandline.append(" \"restricted=false\" ");
            }
            else if (attribToModify == 3)
            {
                commandline.append(" \"type=dynamic\" ");
            }
            else if (attribToModify == 4)
            {
                commandline.append(" \"type=basic\" ");
            }
            else if (attribToModify == 5)
            {
                commandline.append(" \"style=mbr\" ");
            }
            else if (attribToModify == 6)
            {
                commandline.append(" \"style=gpt\" ");
            }
            // Here the manager label follows the attributes rather than the name.
            commandline.append(VolFind.getManagerLabel(targetDisk));
            commandline.append(" -_version ").append(" 1 ");
            serverPacket = sendAndNoParse(commandline.toString(), "modifyDiskAttributes()");
        }

        return serverPacket;
    }

    /**
     * Change resource attributes. Uses the "change" operation unless the supplier already names one.
     * 
     * Attributes not found in all configs are passed as a vector of "key=value" strings in the
     * attributes vector.
     * 
     * @param changePropSupl
     *            Supplier wrapper for input parameters.
     * @return Result of changeResourceAttributes routine.
     */
    public ServerPacket changeResourceAttributes(DDRChangePropertiesArgSupplier changePropSupl)
    {
        // The operation is set on the supplier object itself, so the supplier keeps "change" after
        // the call. An operation already set, such as add or delete, is left alone.
        if (changePropSupl.getOperation() == null)
            changePropSupl.setOperation("change");

        return operationOnResource(changePropSupl);
    }

    /**
     * Do an operation on a resource. This is a general purpose command wherein you can Add, Change or Delete a resource
     * property and other information regarding that resource.
     * 
     * @param changePropSupl
     *            Supplier wrapper for input parameters, including the operation.
     * @return Result of the operation.
     */
    public ServerPacket operationOnResource(DDRChangePropertiesArgSupplier changePropSupl)
    {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrconfig\" -operation ");
            // The operation word is written unquoted, while the resource type and name are quoted.
            commandline.append(changePropSupl.getOperation());
        
            commandline.append(" -resource ");
            commandline.append("\"").append(changePropSupl.getResourceType()).append("\"");
            commandline.append(" -name \"").append(changePropSupl.getResourceName()).append("\" ");
            commandline.append(VolFind.getManagerLabel(changePropSupl.getResource()));
            commandline.append(" -client \"");

            Config config = changePropSupl.getEditableConfig();
            commandline.append(config.getClientName());
            commandline.append("\" -configuration \"").append(config.getName()).append("\" ");

            // Append each attribute string as given.
            Vector attributes = changePropSupl.getAttributes();

            // -attributes is written only when at least one attribute exists.
            if (attributes != null && !attributes.isEmpty())
            {
                commandline.append(" -attributes ");
                for (int i = 0; i < attributes.size(); i++)
                {
                    // Elements are appended as given, with no quotes or spaces added, so each
                    // string must carry its own quoting and separator. removeResource, by
                    // contrast, wraps each attribute in quotes.
                    commandline.append((String) attributes.get(i));
                }
            }
           
            if (changePropSupl.getForceNeeded())
                commandline.append(" -force ");
             
            commandline.append(" -_version ").append(" 1 ");

            serverPacket = sendAndNoParse(commandline.toString(), "operationOnResource()");
        }
        return serverPacket;
    }

    public ServerPacket mapNetworkInterface(Config config, NetworkInterface nic, String macAddress, boolean dhcp,
            boolean boot)
    {

        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // MAP makes the shared builder write the map operation with the same nic, mac, dhcp
            // and boot attributes used for a change.
            command = getMapOrChangeNetworkInterfaceCommand(MAP, config, nic, macAddress, dhcp, boot);
            serverPacket = sendAndNoParse(command, "mapNetworkInterface()");
        }
        return serverPacket;
    }


    public ServerPacket changeNetworkInterface(Config config, NetworkInterface nic, String macAddress, boolean dhcp,
            boolean boot)
    {

        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            command = getMapOrChangeNetworkInterfaceCommand(CHANGE, config, nic, macAddress, dhcp, boot);
            serverPacket = sendAndNoParse(command, "changeNetworkInterface()");
        }
        return serverPacket;
    }

    /**
     * Common function for both change and map network interface commands.
     */
    private String getMapOrChangeNetworkInterfaceCommand(int op, Config config, NetworkInterface nic, String macAddress,
            boolean dhcp, boolean boot)
    {
        String opString = "";
        // MAP gives " map " and CHANGE gives " change ". The surrounding spaces separate the word
        // from -operation and from the -resource that follows without a leading space.
        if (op == MAP)
            opString = " map ";
        else if (op == CHANGE)
            opString = " change ";

        // start building the commandline.
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\"");
        commandline.append(" -operation ");
        commandline.append(opString);
        commandline.append("-resource nic");
        commandline.append(" -name \"").append(nic.getName()).append("\"");
        commandline.append(" -client \"").append(config.getClientName());
        commandline.append("\" -configuration \"").append(config.getName()).append("\"");
        // append mac/dhcp/boot flags
        commandline.append(" -attributes ");
        // mac, dhcp and boot are sent every time. The booleans print as true or false, and a null
        // MAC prints as mac=null through StringBuffer.append.
        commandline.append("\"mac=").append(macAddress).append("\"");
        commandline.append(" \"dhcp=").append(dhcp).append("\"");
        commandline.append(" \"boot=").append(boot).append("\"");
        commandline.append(" -_version ").append(" 1 ");

        return commandline.toString();
    }

    public ServerPacket removeAllNetworkIdsOfInterface(Config config, NetworkInterface nic)
    {
        ServerPacket serverPacket = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {

            // start building the commandline.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            // Built inline in the same shape as the change-interface command, but with only the
            // clearAll attribute.
            commandline.append("bmrconfig\"");
            commandline.append(" -operation ");
            commandline.append(" change ");
            commandline.append("-resource nic");
            commandline.append(" -name \"").append(nic.getName()).append("\"");
            commandline.append(" -client \"").append(config.getClientName());
            commandline.append("\" -configuration \"").append(config.getName()).append("\"");
            // clear all network identities of the interface
            commandline.append(" -attributes ");
            commandline.append("\"clearAll=").append(" ").append("true")
                    .append("\"");
            commandline.append(" -_version ").append(" 1 ");

            serverPacket = sendAndNoParse(commandline.toString(), "removeAllNetworkIdsOfInterface()");
        }
        return serverPacket;
    }

    public ServerPacket addNetworkIdentity(Config config, NetworkIdentity id, String ipAddress, NetworkInterface nic,
            String netmask, String fqdn)

    {
        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {

            // orgIp is empty because ADD names the entry by its new address.
            command = getAddOrChangeNetIdCommand(ADD, "", config, id, nic, ipAddress, netmask, fqdn);
            serverPacket = sendAndNoParse(command, "addNetworkIdentity()");
        }
        return serverPacket;
    }

    public ServerPacket changeNetworkIdentity(Config config, String orgIp, NetworkIdentity id, String ipAddress,
            NetworkInterface nic, String netmask, String fqdn)

    {
        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {

            command = getAddOrChangeNetIdCommand(CHANGE, orgIp, config, id, nic, ipAddress, netmask, fqdn);
            serverPacket = sendAndNoParse(command, "changeNetworkIdentity()");
        }
        return serverPacket;
    }

    private String getAddOrChangeNetIdCommand(int op, String orgIp, Config config, NetworkIdentity id,
            NetworkInterface nic, String ipAddress, String netmask, String fqdn)
    {

        String opString = "";
        String name = "";
        if (op == ADD)
        {
            opString = " add ";
            name = ipAddress;
        }
        else if (op == CHANGE)
        {
            opString = " change ";
            name = orgIp;
        }

        // start building the commandline.
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\"");
        commandline.append(" -operation ");

        commandline.append(opString);
        commandline.append("-resource ip");
        commandline.append(" -name \"").append(name).append("\"");
        commandline.append(" -client \"").append(config.getClientName());
        commandline.append("\" -configuration \"").append(config.getName()).append("\"");
        commandline.append(" -attributes ");

        // interface, address, netmask and fqdn are always sent; a null value prints as the text
        // null.
        commandline.append(" \"interface=").append(nic.getName()).append("\"");
        commandline.append(" \"address=").append(ipAddress).append("\"");
        commandline.append(" \"netmask=").append(netmask).append("\"");
        commandline.append(" \"fqdn=").append(fqdn).append("\"");

        commandline.append(" -_version ").append(" 1 ");

        return commandline.toString();
    }

    public ServerPacket addHost(HostList hostArgs, String nicname, Config conf)
    {
        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // ADD takes the name and role from hostArgs, so orgName, newNicName and orgRole are
            // passed as empty values.
            command = getAddOrChangeHostCommand(hostArgs, "", nicname, null, 0, conf, ADD);
            serverPacket = sendAndNoParse(command, "addHosts()");
        }
        return serverPacket;
    }

    public ServerPacket changeHost(HostList hostArgs, String orgName, String nicname, String newNicName, int orgRole,
            Config conf)
    {
        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            command = getAddOrChangeHostCommand(hostArgs, orgName, nicname, newNicName, orgRole, conf, CHANGE);
            serverPacket = sendAndNoParse(command, "changeHosts()");
        }
        return serverPacket;
    }

    private String getAddOrChangeHostCommand(HostList hostArgs, String orgName, String nicName, String newNicName,
            int orgRole, Config conf, int op)
    {
        String opString = "";
        String name = "";
        int role = 0;
        // For ADD, the entry is named and its role taken from hostArgs; for CHANGE, from orgName
        // and orgRole. Any other op leaves the name empty and the role 0.
        if (op == ADD)
        {
            opString = " add ";
            name = hostArgs.getName();
            role = hostArgs.getRole();
        }
        else if (op == CHANGE)
        {
            opString = " change ";
            name = orgName;
            role = orgRole;
        }

        // start building the commandline.
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\"");
        commandline.append(" -operation ");

        commandline.append(opString);
        commandline.append("-resource host");
        commandline.append(" -name \"").append(name).append("\" ");
        commandline.append(" -client \"").append(conf.getClientName()).append("\" ");
        commandline.append(" -configuration \"").append(conf.getName()).append("\" ");

        commandline.append(" -attributes ");

        commandline.append(" \"ipaddress=").append(hostArgs.getIPAddress()).append("\" ");
        commandline.append(" \"gateway=").append(hostArgs.getGateway()).append("\" ");
        // VolFind.getHostRoleStringForCmdline turns the role integer into command text.
        commandline.append(" \"role=").append(VolFind.getHostRoleStringForCmdline(role)).append("\" ");

        // When changing a dns host that has no nic name, pass an empty nicname.
        if (nicName != null && nicName.length() > 0)
        {
            // A non-empty nicName is sent for both ADD and CHANGE.
            commandline.append(" \"nicname=").append(nicName).append("\" ");
        }
        else if (op == CHANGE)
        {
            // On CHANGE with no nicName, an empty nicname= is sent only when both the old and the
            // new role strings start with dns. Other role changes send no nicname at all.
            String preRole = VolFind.getHostRoleStringForCmdline(role);
            String newRole = VolFind.getHostRoleStringForCmdline(hostArgs.getRole());
            if (preRole != null && newRole != null && preRole.startsWith("dns") && newRole.startsWith("dns"))
                commandline.append(" \"nicname=").append("\" ");
        }

        // newname and newrole depend on orgName being non-empty rather than on op, so addHost's
        // empty orgName skips them. newnicname additionally needs a non-empty newNicName.
        if (orgName != null && orgName.length() > 0) // change operation
        {
            commandline.append(" \"newname=").append(hostArgs.getName()).append("\" ");
            commandline.append(" \"newrole=").append(VolFind.getHostRoleStringForCmdline(hostArgs.getRole())).append("\" ");
            if (newNicName != null && newNicName.length() > 0)
            {
                commandline.append(" \"newnicname=").append(newNicName).append("\" ");
            }
        }
        commandline.append(" -_version ").append(" 1 ");

        return commandline.toString();
    }

    public ServerPacket changeNBUClientProperties(Config conf, Esm oldEsm, Esm newEsm)
    {
        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            // Only newEsm feeds the command: its node name selects the entry and its node IP
            // address is the new value.
            command = getChangeNBUClientPropertiesCommand(conf, newEsm);
            serverPacket = sendAndNoParse(command, "changeNBUClientProperties()");
        }
        return serverPacket;
    }

    /**
     * Builds the command to change the CyviRa client node address.
     */
    private String getChangeNBUClientPropertiesCommand(Config config, Esm newEsm)
    {
        // start building the commandline.
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"").append(getNbBinPath()).append("bmrconfig\" -operation change ");
        commandline.append("-resource \"");
        // The resource label for the Esm comes from VolFind and is quoted.
        commandline.append(VolFind.getResourceLabel(newEsm, null)).append("\" ");
        commandline.append(" -name \"").append(newEsm.getNodeName()).append("\"");
        commandline.append(" -client \"").append(config.getClientName());
        commandline.append("\" -configuration \"").append(config.getName()).append("\"");

        commandline.append(" -attributes ");
        commandline.append(" \"nodeipaddress=");
        commandline.append(newEsm.getNodeIpAddress());
        commandline.append("\" ");
        commandline.append(" -_version ").append(" 1 ");
        return commandline.toString();
    }

    public ServerPacket addGateway(Gateway gateway, NetworkInterface nic, Config conf)
    {
        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            command = getAddOrChangeGatewayCommand(gateway, nic, "", conf, ADD);
            serverPacket = sendAndNoParse(command, "addGateway()");
        }
        return serverPacket;
    }

    public ServerPacket changeGateway(Gateway newGateway, NetworkInterface nic, String orgGatewayName, Config conf)
    {
        ServerPacket serverPacket = null;
        String command = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            command = getAddOrChangeGatewayCommand(newGateway, nic, orgGatewayName, conf, CHANGE);
            serverPacket = sendAndNoParse(command, "changeGateways()");
        }
        return serverPacket;
    }

    private String getAddOrChangeGatewayCommand(Gateway newGateway, NetworkInterface nic, String orgGatewayName,
            Config conf, int op)
    {
        String opString = "";
        String name = "";
        if (op == ADD)
        {
            opString = " add ";
            // ADD names the entry by the new gateway's address, turned into a String by the + ""
            // concatenation; CHANGE uses orgGatewayName.
            name = newGateway.getIpAddress() + "";
        }
        else if (op == CHANGE)
        {
            opString = " change ";
            name = orgGatewayName;
        }

        // start building the commandline.
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\"");
        commandline.append(" -operation ");

        commandline.append(opString);
        commandline.append("-resource gateway");
        commandline.append(" -name \"").append(name).append("\" ");
        commandline.append(" -client \"").append(conf.getClientName()).append("\" ");
        commandline.append(" -configuration \"").append(conf.getName()).append("\" ");
        commandline.append(" -attributes ");
        commandline.append(" \"network=").append(newGateway.getDestNetwork()).append("\" ");
        commandline.append(" \"netmask=").append(newGateway.getDestNetmask()).append("\" ");
        commandline.append(" \"interface=").append(nic.getName()).append("\" ");
        // newname always carries the new gateway address, so on ADD it equals the name.
        commandline.append(" \"newname=").append(newGateway.getIpAddress()).append("\" ");

        commandline.append(" -_version ").append(" 1 ");

        return commandline.toString();
    }

    /**
     * change default gateway
     * 
     */
    private String getChangeDefaultGatewayCommand(long newGatewayIP, Config conf)
    {
        String opString = "change";
        // The entry name is always default, so this builder only changes the default gateway.
        String name = "default";

        // start building the commandline.
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\"");
        commandline.append(" -operation ");

        commandline.append(opString);
        commandline.append(" -resource gateway");
        commandline.append(" -name \"").append(name).append("\" ");
        commandline.append(" -client \"").append(conf.getClientName()).append("\" ");
        commandline.append(" -configuration \"").append(conf.getName()).append("\" ");
        commandline.append(" -attributes ");
        // newGatewayIP is written as its decimal long value; no dotted form is produced here.
        commandline.append(" \"address=").append(newGatewayIP).append("\" ");

        commandline.append(" -_version ").append(" 1 ");

        return commandline.toString();
    }

    /**
     * Changes the default gateway
     * 
     * @param conf
     * @param newGatewayIP
     * @return ServerPacket containing the status code and messages.
     */
    public ServerPacket changeDefaultGateway(Config conf, long newGatewayIP)
    {
        ServerPacket serverPacket = null;
        String command = null;

        synchronized (serverRequestLock_)
        {
            command = getChangeDefaultGatewayCommand(newGatewayIP, conf);
            serverPacket = sendAndNoParse(command, "changeDefaultGateway()");
        }
        return serverPacket;
    }

    /*******************************************************************************************/
    /*
     * 
     * changes a config's CPU
     * 
     * 
     */
    public ServerPacket changeCPU(Config conf, int newCPUUnits)
    {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrconfig\"");
            // CPU and memory changes both target the resource of type system named system.
            commandline.append(" -operation change -resource system -name system");
            commandline.append(" -client \"").append(conf.getClientName()).append("\" ");
            commandline.append(" -configuration \"").append(conf.getName()).append("\" ");
            commandline.append(" -attributes ");
            // The CPU units are written as a plain decimal int inside the quoted attribute.
            commandline.append(" \"cpu=").append(newCPUUnits).append("\" ");
            commandline.append(" -_version ").append(" 1 ");
            serverPacket = sendAndNoParse(commandline.toString(), "changeCPU()");
        }
        return serverPacket;
    }

    /*******************************************************************************************/
    /*
     * 
     * changes a config's memory size
     * 
     * 
     */
    public ServerPacket changeRAMSize(Config conf, long newRAMSize)
    {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrconfig\"");
            commandline.append(" -operation change -resource system -name system");
            commandline.append(" -client \"").append(conf.getClientName()).append("\" ");
            commandline.append(" -configuration \"").append(conf.getName()).append("\" ");
            commandline.append(" -attributes ");
            // memory= is written as the decimal long given; no unit is added here.
            commandline.append(" \"memory=").append(newRAMSize).append("\" ");
            commandline.append(" -_version ").append(" 1 ");
            serverPacket = sendAndNoParse(commandline.toString(), "changeRAMSize()");
        }
        return serverPacket;
    }

    /**
     * Sends the command and returns only the status code and messages.
     */
    private ServerPacket sendAndNoParse(String commandline, String functionName)
    {
        // Shared tail of most edit commands. Callers hold serverRequestLock_ around it because it
        // writes the agent-wide status code and messages_.
        ServerRequestPacket srp = sendToServer(commandline);
        if (srp == null)
        {
            // A null packet gives status -1 and leaves messages_ as the previous request set it.
            setStatusCode(-1);
            errorPrint(functionName + ": Null packet");
        }
        else
        {
            setStatusCode(srp.statusCode);
            messages_ = srp.dataFromServer;
        }
        // The data slot is always null; only the status and messages describe the outcome.
        return new ServerPacket(getStatusCode(), null, messages_, null);
    }

    public void changeDefaultGateway(Config config, long newGatewayIP, PortalExceptionListener listener)
    {}

    /*******************************************************************************************/
    /*
     * 
     * finds all the packages bound to a configuration
     */
    public ServerPacket getConfigPackages(Config config)
    {
        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_)
        {
            // Returns the parsed Bmr, which holds both the config-package links and their package
            // rows, in a one-element array, or an empty array when the parse gives null.
            String command = getConfigPackagesCommand(config);
            ServerRequestPacket packet = sendToServerNoCharTrans(command);
            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(packet);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }

            Bmr bmrArr[] = new Bmr[0];
            if (bmr != null)
            {
                bmrArr = new Bmr[1];
                bmrArr[0] = bmr;
            }
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, bmrArr);
        }

        return serverPacket;
    }

    private String getConfigPackagesCommand(Config config)
    {
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append(COMMAND);
        commandline.append("\" -gui").append(" -operation ").append("query").append(" -resource ").append("database")
                .append(" -table ").append("\"").append("BmrDba.BMR_ConfigPackage").append(",")
                .append("BmrDba.BMR_Package");
        commandline.append("\" ");

        // query conditions
        commandline.append(" -where ");
        // configid is written without a table prefix, while the join clause names both tables in
        // full.
        commandline.append("\"").append("configid=").append(config.getId());
        commandline.append(" AND ").append("BmrDba.BMR_ConfigPackage.PackageId");
        commandline.append("=").append("BmrDba.BMR_Package.Id").append("\"");

        commandline.append(" -_version ").append(" 1 ");

        return commandline.toString();

    }

    /*******************************************************************************************/
    /*
     * 
     * adds a package to the config
     */

    public ServerPacket addPackage(Config config, vrts.nbu.admin.bmr.db.Package pack)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            String command = getAddChangeOrRemovePackagesCommand(ADD, config, pack);
            serverPacket = sendAndNoParse(command, "addPackage()");
        }
        return serverPacket;
    }

    public ServerPacket removePackage(Config config, vrts.nbu.admin.bmr.db.Package pack)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            // DELETE reuses the same builder as add; only the operation word differs.
            String command = getAddChangeOrRemovePackagesCommand(DELETE, config, pack);
            serverPacket = sendAndNoParse(command, "removePackage()");
        }
        return serverPacket;
    }

    public ServerPacket changePackage(Config config, vrts.nbu.admin.bmr.db.Package pack, Boolean skipTextMode,
            Boolean useBmrDiscovered)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            // The change goes through getChangeMSDCommand, which appends optional attributes after
            // the shared package command.
            String command = getChangeMSDCommand(config, pack, skipTextMode, useBmrDiscovered);
            serverPacket = sendAndNoParse(command, "changeMSD()");
        }
        return serverPacket;
    }

    /**
     * Builds the change command for a package; null attributes are left out.
     */
    private String getChangeMSDCommand(Config config, vrts.nbu.admin.bmr.db.Package pack, Boolean skipTextMode,
            Boolean useBmrDiscovered)
    {

        StringBuffer commandline = new StringBuffer(100);
        // The base command already ends with the version pair and a trailing space, so attributes
        // can be appended directly after it.
        commandline.append(getAddChangeOrRemovePackagesCommand(CHANGE, config, pack));

        // -attributes is written only when at least one of the two flags is non-null; with both
        // null, the command carries no attributes.
        if (skipTextMode != null || useBmrDiscovered != null)
            commandline.append(" -attributes ");

        if (skipTextMode != null)
        {
            // Each non-null Boolean is sent as true or false. For example, skipTextMode TRUE alone
            // gives -attributes "skiptextmode=true".
            commandline.append(" \"skiptextmode=").append(skipTextMode.booleanValue()).append("\"");
        }

        if (useBmrDiscovered != null)
        {
            commandline.append(" \"usebmrdiscovered=").append(useBmrDiscovered.booleanValue())
                    .append("\"");
        }

        return commandline.toString();
    }

    private String getAddChangeOrRemovePackagesCommand(int op, Config config, vrts.nbu.admin.bmr.db.Package pack)
    {

        String opString = "";
        if (op == ADD)
        {
            opString = " add ";
        }
        else if (op == CHANGE)
        {
            opString = " change ";
        }
        else if (op == DELETE)
        {
            opString = " delete ";
        }
        // start building the commandline.
        StringBuffer commandline = new StringBuffer(100);
        commandline.append("\"");
        commandline.append(getNbBinPath());
        commandline.append("bmrconfig\"");
        // The version pair is placed before -operation so that getChangeMSDCommand can append
        // attributes after the name and configuration.
        commandline.append(" -_version ").append(" 1 ");
        commandline.append(" -operation ");
        commandline.append(opString);
        commandline.append("-resource ");
        // The resource label for the package comes from VolFind.getResourceLabel.
        commandline.append(VolFind.getResourceLabel(pack));
        // The package is addressed as "Driver" plus its id; for example, id 42 gives -name
        // "Driver42".
        commandline.append(" -name \"").append("Driver").append(pack.getId()).append("\"");
        commandline.append(" -client \"").append(config.getClientName());
        commandline.append("\" -configuration \"").append(config.getName()).append("\" ");

        return commandline.toString();
    }

    /*******************************************************************************************/
    /*
     * 
     * initialize the client networks, disks, devices or drivers.
     * 
     */

    public ServerPacket initializeConfig(String configName, String clientName, String sourceConfigName,
            String sourceClientName, int what)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrconfig\"").append(" -operation ").append("initialize");
            commandline.append(" -resource ");

            // what selects the resource: 1 network, 2 disk, 3 device, 4 driver. Any other value
            // leaves -resource with no value.
            if (what == 2)
            {
                commandline.append(" disk ");
            }
            else if (what == 1)
            {
                commandline.append(" network ");
            }
            else if (what == 3)
            {
                commandline.append(" device ");
            }
            else if (what == 4)
            {
                commandline.append(" driver ");
            }
            // The client value's quote stays open so that each optional source option can close
            // the previous value; the final quote is added after them.
            commandline.append(" -configuration \"").append(configName).append("\" -client \"").append(clientName);
            if (sourceConfigName != null)
            {
                commandline.append("\" -sourceconfiguration \"").append(sourceConfigName);
            }
            if (sourceClientName != null)
            {
                commandline.append("\" -sourceclient \"").append(sourceClientName);
            }

            commandline.append("\"");

            commandline.append(" -_version ").append(" 1 ");
            serverPacket = sendAndNoParse(commandline.toString(), "initializeConfig()");
        }
        return serverPacket;
    }

    /*******************************************************************************************/
    /*
     * remove Physical Volumes
     */
    public ServerPacket removeLinuxPVs(Config configObj, String[] pvNames)
    {

        ServerPacket serverPacket = null;

        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append("bmrconfig\"").append(" -operation ").append("delete");
            commandline.append(" -resource physicalvolume -manager lvm");
            // Client and configuration names are written unquoted here. -name opens a quote that
            // each per-volume command closes after the volume name.
            commandline.append(" -client ").append(configObj.getClientName()).append(" -configuration ").append(
                    configObj.getName()).append(" -name \"");
            String start = commandline.toString();
            Vector vec = new Vector();

            // Builds one command per volume name; all are sent together as one batch with a single
            // status.
            for (int i = 0; i < pvNames.length; i++)
            {
                commandline = new StringBuffer(start);
                commandline.append(pvNames[i]).append("\"");
                vec.add(commandline.toString());
            }

            String commands[] = new String[vec.size()];
            vec.copyInto(commands);
            ServerRequestPacket srp = sendToServer(commands);
            if (srp == null)
            {
                setStatusCode(-1);
                errorPrint("removeLinuxPV: Null packet");
            }
            else
            {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }
        }
        serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        return serverPacket;
    }

    /*******************************************************************************************/

    /*
     * 
     * Remove physical disk and VM disk
     */
    public ServerPacket removeResource(DDRRemoveActionArgSup argSup)
    {
        // Up to three commands run in order: an svm-manager form of the operation for SVM disks,
        // the main operation, and an svm delete. statusCode1 and statusCode3 track the two extra
        // steps.
        int statusCode1 = 0;
        String[] messages1 = null;
        int statusCode3 = 0;
        String[] messages3 = null;

        // synchronized for GUI only requests, prevents multiple
        // simultaneous requests from GUI-only users.
        synchronized (serverRequestLock_)
        {
            ServerRequestPacket packet1 = null;

            // For an SVM disk, apply the operation to its SVM side first
            if (argSup.getResource() instanceof SolarisDisk)
            {
                // VolFind.isSvmDisk checks the disk id against the editable config's Bmr; the svm
                // step is sent only when it returns true.
                if (VolFind.isSvmDisk(argSup.getEditableConfigBmrObj(), ((SolarisDisk) argSup.getResource()).getId(),
                        true))
                {
                    StringBuffer commandlineSvm = new StringBuffer(100);
                    commandlineSvm.append("\"");
                    commandlineSvm.append(getNbBinPath()).append("bmrconfig\"").append(" -operation ").append(
                            argSup.getOperationLabel()).append(" -resource ").append(argSup.getResourceLabel()).append(
                            " -name ").append("\"").append(argSup.getResourceName()).append("\"").append(" -client ")
                            .append(argSup.getEditableConfigObj().getClientName()).append(" -configuration ").append(
                                    argSup.getEditableConfigObj().getName()).append(" -manager svm ");

                    // If force-needed, set the flag
                    if (argSup.getForce())
                    {
                        commandlineSvm.append(" -force ");
                    }
                    commandlineSvm.append(" -_version ").append(" 1 ");

                    // A failure here does not stop the main command, which is still sent below.
                    packet1 = sendToServer(commandlineSvm.toString());
                    if (packet1 == null)
                    {
                        statusCode1 = -1;
                        errorPrint("removeResource(): Null packet");
                    }
                    else
                    {
                        statusCode1 = packet1.statusCode;
                        messages1 = packet1.dataFromServer;
                    }
                }
            }

            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            // The main command takes its manager label from VolFind rather than the fixed svm
            // manager.
            commandline.append(getNbBinPath()).append("bmrconfig\"").append(" -operation ").append(
                    argSup.getOperationLabel()).append(" -resource ").append(argSup.getResourceLabel()).append(
                    " -name ").append("\"").append(argSup.getResourceName()).append("\"").append(" -client ").append(
                    argSup.getEditableConfigObj().getClientName()).append(" -configuration ").append(
                    argSup.getEditableConfigObj().getName()).append(VolFind.getManagerLabel(argSup.getResource()));

            // Append all the attributes
            Vector v_attributes = argSup.getAttributes();

            // -attributes is written when there is an attribute vector or a group name, but
            // diskgroup= itself is added only for VxvmVolume resources.
            if (v_attributes != null || argSup.getDisk_VolGroupName() != null)
            {
                commandline.append(" -attributes ");
                if (argSup.getDisk_VolGroupName() != null)
                {
                    if (argSup.getResource() instanceof VxvmVolume)
                    {
                        commandline.append("\"diskgroup=");
                        commandline.append(argSup.getDisk_VolGroupName()).append("\" ");
                    }
                }
                if (v_attributes != null)
                {
                    for (int i = 0; i < v_attributes.size(); i++)
                    {
                        // Each attribute is wrapped in quotes here, so the vector holds bare
                        // key=value strings.
                        commandline.append("\"").append(v_attributes.get(i)).append("\" ");
                    }
                }
            }

            // If force-needed, set the flag
            if (argSup.getForce())
            {
                commandline.append(" -force ");
            }

            commandline.append(" -_version ").append(" 1 ");

            ServerRequestPacket packet2 = sendToServer(commandline.toString());
            if (packet2 == null)
            {
                setStatusCode(-1);
                errorPrint("removeResource(): Null packet");
            }
            else
            {
                setStatusCode(packet2.statusCode);
                messages_ = packet2.dataFromServer;
            }

            // For an SVM disk, delete its SVM side as well
            if (argSup.getResource() instanceof SolarisDisk)
            {
                // After the main step, SVM disks also get an svm delete, unless they belong to the
                // unnamed diskset returned by VolFind.findDisksinNoNameDiskSet.
                if (VolFind.isSvmDisk(argSup.getEditableConfigBmrObj(), ((SolarisDisk) argSup.getResource()).getId(),
                        true))
                {
                    // Skip disks that belong to the unnamed diskset
                    Vector diskSets = VolFind.findDisksinNoNameDiskSet(argSup.getEditableConfigBmrObj());
                    if (diskSets == null
                            || (diskSets != null && !diskSets.contains((SolarisDisk) argSup.getResource())))
                    {
                        StringBuffer commandlineSvm = new StringBuffer(100);
                        commandlineSvm.append("\"");
                        // The operation here is always delete, whatever the supplier's operation
                        // label is.
                        commandlineSvm.append(getNbBinPath()).append("bmrconfig\"").append(" -operation ").append(
                                " delete ").append(" -resource ").append(argSup.getResourceLabel()).append(" -name ")
                                .append("\"").append(argSup.getResourceName()).append("\"").append(" -client ").append(
                                        argSup.getEditableConfigObj().getClientName()).append(" -configuration ")
                                .append(argSup.getEditableConfigObj().getName()).append(" -manager svm ");

                        // If force-needed, set the flag
                        if (argSup.getForce())
                        {
                            commandlineSvm.append(" -force ");
                        }
                        commandlineSvm.append(" -_version ").append(" 1 ");

                        ServerRequestPacket packet3 = sendToServer(commandlineSvm.toString());
                        if (packet3 == null)
                        {
                            statusCode3 = -1;
                            errorPrint("removeResource(): Null packet");
                        }
                        else
                        {
                            statusCode3 = packet3.statusCode;
                            messages3 = packet3.dataFromServer;
                        }
                    }
                }
            }
        }

        // The first non-zero status wins, checked in this order: the first svm step, the last svm
        // step, then the main command. A failure of the main step is reported only when both extra
        // steps returned 0 or were not run.
        if (statusCode1 != 0)
        {
            return new ServerPacket(statusCode1, null, messages1, null);
        }
        else if (statusCode3 != 0)
        {
            return new ServerPacket(statusCode3, null, messages3, null);
        }
        else
            return new ServerPacket(getStatusCode(), null, messages_, null);

    }

    /*****************************************************************************************************************/
    /*
     * 
     * Query the Bmr_System table
     */

    public ServerPacket getConfigSystemInfo(long f_nConfigId)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append(COMMAND).append("\" -gui").append(" -operation ").append("query").append(" -resource ")
                    .append("database").append(" -table ").append("\"").append("BmrDba.BMR_System");
            commandline.append("\" -where \"").append("BmrDba.BMR_System.ConfigId");
            commandline.append("=").append(f_nConfigId);
            commandline.append("\"").append(" -_version ").append(" 1 ");
            ServerRequestPacket srp = sendToServerNoCharTrans(commandline.toString());
            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(srp);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }

            // Unlike the other queries, the data slot is null rather than an empty array when
            // there is no Bmr or no System vector.
            Bmr bmrArray[] = null;

            if (bmr != null && bmr.m_vSystem != null)
            {
                // store the system object
                bmrArray = new Bmr[1];
                bmrArray[0] = bmr;
            }
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, bmrArray);

        }
        return serverPacket;
    }

    public ServerPacket validateClientConfig(Client client, Config config)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            // verify takes no -resource, and the client name comes from Client.getHostName()
            // rather than from the config.
            commandline.append("bmrconfig\"").append(" -operation verify");
            commandline.append(" -client \"").append(client.getHostName()).append("\"");
            commandline.append(" -configuration \"").append(config.getName()).append("\" ");

            commandline.append(" -_version ").append(" 1 ");
            ServerRequestPacket srp = sendToServer(commandline.toString());
            if (srp == null)
            {
                setStatusCode(-1);
                errorPrint("validateClientConfig(): Null packet");
            }
            else
            {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;
            }
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, null);
        }
        return serverPacket;
    }
    
    /**
     * Query DeviceIds and WindowsDevices table for getting the DeviceIDs for list of hard disks
     * 
     * @param id
     *            WindowsDeviceId in which hard disks are mapped to different DeviceIds
     * @return ServerPacket containing the array of DeviceIds objects
     */
    public ServerPacket fetchDeviceIdList(long id)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath());
            commandline.append(COMMAND).append("\" -gui").append(" -operation ").append("query").append(" -resource ")
            .append("database").append(" -table ").append("\"").append("BmrDba.BMR_DeviceIds")
            .append(",").append("BmrDba.BMR_WindowsDeviceToDeviceIds").append(",").append(
                    "BmrDba.BMR_WindowsDevice");

            // The device id is compared as a quoted literal. Two join clauses then tie the link
            // table to BMR_DeviceIds and to BMR_WindowsDevice.
            commandline.append("\" -where \"")
            .append("BmrDba.BMR_WindowsDeviceToDeviceIds.WindowsDeviceId").append("='").append(id)
                    .append("'");
            commandline
            .append(" AND ")
            .append("BmrDba.BMR_WindowsDeviceToDeviceIds.DeviceIdsId").append("=").append(
                            "BmrDba.BMR_DeviceIds.Id");
            commandline
            .append(" AND ")
            .append("BmrDba.BMR_WindowsDeviceToDeviceIds.WindowsDeviceId").append("=").append(
                            "BmrDba.BMR_WindowsDevice.Id");
            commandline.append("\"").append(" -_version ").append(" 1 ");
            ServerRequestPacket srp = sendToServerNoCharTrans(commandline.toString());
            Bmr bmr = null;
            try
            {
                bmr = parseXmlAuxData(srp);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }
            DeviceIds[] devices = new DeviceIds[0];
            // Only the DeviceIds vector is returned; the joined link rows and device rows are
            // dropped.
            if (bmr != null && bmr.m_vDeviceIds != null)
            {
                devices = new DeviceIds[bmr.m_vDeviceIds.size()];
                bmr.m_vDeviceIds.copyInto(devices);
            }
            serverPacket = new ServerPacket(getStatusCode(), null, messages_, devices);
        }
        return serverPacket;
    }
    public ServerPacket getVmwareProfileOptions(String cyviRaRecoveryHost, String esxServer, String vcServer,
            String toolPath, String dataStore, String folder, String resourcePool,String dataCentre,
            ArrayList networkList, String diskFormat, boolean overWriteVM, boolean isPowerOnVM, boolean stripeNwInterfaces)
    {
        ServerPacket serverPacket = null;
        synchronized (serverRequestLock_)
        {
            StringBuffer commandline = new StringBuffer(100);

            // Only the arguments are built here, starting at -gui; the quoted bmrs path is kept
            // separately in cmdArray[0].
            commandline.append(
                    "-gui").append(" -operation ").append("query").append(" -resource ")
                    .append("database").append(" -table ").append("\"").append(
                            "BmrDba.BMR_VmwareProfileOptions");
            // Each later clause closes the previous value's single quote before AND and opens its
            // own. The '" written after the last clause ends both the value and the -where text.
            commandline.append("\" -where \"").append(
                    "BmrDba.BMR_VmwareProfileOptions").append(
                    ".VICName").append("='").append(cyviRaRecoveryHost);
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".ToolPath").append("='").append(toolPath);
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".EsxServer").append("='").append(esxServer);
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".VCenterServer").append("='").append(vcServer);
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".DataStore").append("='").append(dataStore);
            // ResourcePool is the last clause written without a condition. After it, a null folder
            // or data center, or one named None in any case, is matched as an empty string.
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".ResourcePool").append("='").append(resourcePool);
            // "None" means no folder
            if( folder != null && !folder.equalsIgnoreCase("None"))
                commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".Folder").append("='").append(folder);
            else
                commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".Folder").append("='").append("");
            // "None" means no datacenter
            if( dataCentre != null && !dataCentre.equalsIgnoreCase("None"))
                commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".DataCenter").append("='").append(dataCentre);
            else
                commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".DataCenter").append("='").append("");
            // Only the first network in the list is compared, and no clause is written when the
            // list is null or empty.
            if( networkList != null && networkList.size() > 0 )
                commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".Network").append("='").append(networkList.get(0).toString());
            // diskFormat must be non-null. Any format containing THICK (case-sensitive) is matched
            // as 1, anything else as 0.
            if( diskFormat.contains("THICK") )
                commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".VdiskFormat").append("='").append(1);
            else
                commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".VdiskFormat").append("='").append(0);
            // The three flags are compared as "1" or "0".
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".OverwriteVM").append("='").append( overWriteVM ? "1" : "0");
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".BootInstance").append("='").append(isPowerOnVM ? "1" : "0");
            commandline.append("' AND ").append("BmrDba.BMR_VmwareProfileOptions").append(".StripeNwInterfaces").append("='").append(stripeNwInterfaces ? "1" : "0");
            commandline.append("'\"");
            commandline.append(" -_version ").append(" 1 ");
            // The command goes out as two array parts, tool path and arguments, through
            // execBypassSanityCheckCommand on a pooled request rather than through sendToServer.
            String[] cmdArray = new String[2];
            cmdArray[0] = "\"" + getNbBinPath() + "bmrs" + "\" ";
            cmdArray[1] = commandline.toString();
            VmwareProfileOptions[] vmwareProfileOptions = new VmwareProfileOptions[0];
            ServerRequestPool pool = ServerRequestPool.getInstance();
            ServerRequest sr = null;
            try
            {
                // The request is borrowed with the agent's subject. The finally block returns it
                // to the pool on every path, including the early returns.
                sr = pool.popServerRequest(getSubject());
                ServerRequestPacket srp = sr.execBypassSanityCheckCommand(cmdArray, false);
                // On a non-zero status, the packet carries that status and srp.errorMessage as its
                // only message, with null data.
                if (srp.statusCode == 0)
                {
                    Bmr bmr = null;
                    try
                    {
                        bmr = parseXmlAuxData(srp);
                        // The profile array stays empty when no row matched. On success, the
                        // packet uses the agent's status code and messages_.
                        if (bmr != null && bmr.m_vVmwareProfileOptions != null && bmr.m_vVmwareProfileOptions.size() > 0 )
                        {
                            vmwareProfileOptions = new VmwareProfileOptions[bmr.m_vVmwareProfileOptions.size()];
                            bmr.m_vVmwareProfileOptions.copyInto(vmwareProfileOptions);
                        }
                        serverPacket = new ServerPacket(getStatusCode(), null, messages_, vmwareProfileOptions);
                    }
                    catch (Exception e)
                    {
                        return excepOccuredWhileParsing(e);
                    }
                }
                else
                    serverPacket = new ServerPacket(srp.statusCode, null, new String[]{srp.errorMessage}, null);
                return serverPacket;
            }
            catch (ServerException exep)
            {
                // A ServerException from borrowing or running the request goes through the same
                // handler as a parse failure.
                return excepOccuredWhileParsing(exep);
            }
            finally
            {
                if (sr != null)
                {
                    pool.pushServerRequest(sr);
                }
            }
        }
    }
    
    /**
     * Inserts a new VMware profile built from the given options into the BMR database and validates it.
     * 
     * @throws PortalException
     */
    public ServerPacket insertVmwareProfileOptions(String cyviRaRecoveryHost, String esxServer, String vcServer,
            String toolPath, String dataStore, String folder, String resourcePool,String dataCentre,
            ArrayList networkList, String diskFormat, boolean overWriteVM, boolean isPowerOnVM, boolean stripeNwInterfaces) throws PortalException
    {
        ArrayList validationList = null;

        StringBuffer insertRequest = new StringBuffer();
        // The profile name is B2VProfile_ plus the current time in milliseconds. It is the key
        // used later to read the inserted row back.
        String profileName = "B2VProfile_" + String.valueOf(new Date().getTime());
        // String inputs pass through SharedUtil.forXML before going into the XML. The id is 0, the
        // available size 0, and the ESXCluster element empty.
        insertRequest.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<BmrData>").append(
                "<VmwareProfileOptions>").append("<Id>0</Id>").append("<ProfileName>" + profileName + "</ProfileName>")
                .append("<VICName>" + SharedUtil.forXML(cyviRaRecoveryHost) + "</VICName>").append(
                        "<ToolPath>" + SharedUtil.forXML(toolPath) + "</ToolPath>").append(
                        "<EsxServer>" + SharedUtil.forXML(esxServer) + "</EsxServer>").append(
                        "<VCenterServer>" + SharedUtil.forXML(vcServer) + "</VCenterServer>").append(
                        "<DataStore>" + SharedUtil.forXML(dataStore) + "</DataStore>").append(
                        "<AvailableSize>" + 0 + "</AvailableSize>").append(
                        "<Folder>" + SharedUtil.forXML(folder) + "</Folder>").append(
                        "<ResourcePool>" + SharedUtil.forXML(resourcePool) + "</ResourcePool>").append(
                        "<DataCenter>" + SharedUtil.forXML(dataCentre) + "</DataCenter>").append(
                        "<ESXCluster></ESXCluster>");
        // Only the first network is stored, and the element is left out when the list is null or
        // empty.
        if (networkList != null && networkList.size() > 0)
            insertRequest.append("<Network>" + SharedUtil.forXML(networkList.get(0).toString()) + "</Network>"); // we take only the first network interface.
        // The disk format string is written as given, the three booleans become 1 or 0, and
        // HiddenProfile is 0.
        insertRequest.append("<VdiskFormat>" + SharedUtil.forXML(diskFormat) + "</VdiskFormat>").append(
                "<OverwriteVM>" + (overWriteVM ? "1" : "0") + "</OverwriteVM>").append(
                "<BootInstance>" + (isPowerOnVM ? "1" : "0") + "</BootInstance>").append(
                "<StripeNwInterfaces>" + (stripeNwInterfaces ? "1" : "0") + "</StripeNwInterfaces>").append(
                "<HiddenProfile>" + 0 + "</HiddenProfile>").append("</VmwareProfileOptions>").append("</BmrData>");
        String[] insertReq =
        { insertRequest.toString() };
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try
        {
            sr = pool.popServerRequest(getSubject());
            // The XML is written to a file on the server, and dataFromServer[0] of the reply is
            // used as that file's path.
            ServerRequestPacket packet = sr.writeFileUTF8(insertReq);
            if (packet.statusCode == 0)
            {
                String insertReqFileName = packet.dataFromServer[0];
                StringBuffer commandline = new StringBuffer();
                commandline.append("\"").append(getNbBinPath()).append("bmrpans\" -operation load -type insert -in \"")
                        .append(insertReqFileName + "\" ");

                // bmrpans loads the file as an insert. Its status is not examined; success is
                // judged by finding the profile in the query that follows.
                packet = sr.execCommand(commandline.toString(), true);
                // query the inserted profile back by its name
                StringBuffer test = new StringBuffer(100);
                test.append("\"").append(getNbBinPath()).append(COMMAND).append("\" -gui").append(" -operation ").append(
                        "query").append(" -resource ").append("database").append(" -table ").append("\"").append(
                        "BmrDba.BMR_VmwareProfileOptions");
                test.append("\" -where \"").append(
                        "BmrDba.BMR_VmwareProfileOptions").append(".ProfileName").append("='")
                        .append(profileName).append("'\"");
                test.append(" -_version ").append(" 1 ");
                // This query is sent through the agent's normal send path, not through the
                // borrowed request.
                packet = sendToServerNoCharTrans(test.toString());
                Bmr bmr = null;
                try
                {
                    bmr = parseXmlAuxData(packet);
                }
                catch (Exception e)
                {
                    // A parse failure returns a -1 packet with a generic localized message rather
                    // than throwing.
                    return new ServerPacket(-1, e, new String[]
                    { LocalizedConstants.ERR_Exception_Occurred_Check_Log }, null);
                }
                // The first row whose name equals profileName is validated and its result
                // returned. When no row matches, a PortalException carrying the query packet's
                // status is thrown.
                for (int i = 0; i < bmr.m_vVmwareProfileOptions.size(); i++)
                {
                    VmwareProfileOptions vmProfileOptions = (VmwareProfileOptions) (bmr.m_vVmwareProfileOptions.get(i));
                    if (vmProfileOptions.getProfileName().equals(profileName))
                    {
                        // do validation
                        ServerPacket result = doP2VPreRestoreValidation( vmProfileOptions );
                        return result;
                    }
                }
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }
            else
            {
                // A failed file write throws with the write's status and error message.
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }
        }
        catch (ServerException e)
        {
            // A ServerException is rethrown as a PortalException with its code and message; the
            // finally block still returns the request to the pool.
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        }
        finally
        {
            if (sr != null)
            {
                pool.pushServerRequest(sr);
            }
        }
    }
    
    public ServerPacket doP2VPreRestoreValidation( VmwareProfileOptions vmProfileOption ) throws PortalException
    {
        StringBuffer verify = new StringBuffer();
        ServerRequestPacket packet = null;
        // Runs bmrs verifyb2v for the profile's id with -veprofiletype 1.
        verify.append("\"").append(getNbBinPath()).append(
                "bmrs\" -o verifyb2v -r veprofile -veprofiletype 1").append(
                " -veprofileid " + "\"" + vmProfileOption.getId() + "\" ").append(" -_version ").append(
                " 1 ");
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try
        {
            sr = pool.popServerRequest(getSubject());
            packet = sendToServerNoCharTrans(verify.toString());
            // On status 0, the profile name is the only data element, and
            // insertVmwareProfileOptions passes it straight to its caller.
            if (packet.statusCode == 0)
                return new ServerPacket(getStatusCode(), null, messages_, new String[]
                { vmProfileOption.getProfileName() });
            else
            {
                // delete the profile from the Bmr DB and return "None" as the profile name
                StringBuffer deleteProfile = new StringBuffer();
                // The profile is deleted by name. The delete reply's status is not checked, and
                // the returned packet carries the agent's status code and messages_.
                deleteProfile.append("\"").append(getNbBinPath()).append(
                        "bmrs\" -operation delete -resource veprofile -name ").append(
                        "\"" + vmProfileOption.getProfileName() + "\" ").append(" -_version ").append(
                        " 1 ");
                packet = sendToServerNoCharTrans(deleteProfile.toString());
                return new ServerPacket(getStatusCode(), null, messages_, new String[]
                { "None" }); // "None" tells the GUI that validation failed
            }
        }
        catch (ServerException e)
        {
            // A ServerException is rethrown as a PortalException with its code and message; the
            // finally block returns the borrowed request.
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        }
        finally
        {
            if (sr != null)
            {
                pool.pushServerRequest(sr);
            }
        }
    }
    
    /**
     * Writes the VE config file on the server and runs the B2V restore of the given client and config.
     * 
     * @param cilentName
     *            the client name
     * @param configName
     *            the name of the config to restore
     * @param proxy
     *            the VM proxy host
     * @param vmServer
     *            the VM server
     * @param veProfileName
     *            the VE profile name
     * @param veConfigFileList
     *            lines of the VE config file
     * @param overWriteVM
     *            if true will overwrite the VM if it already exists
     * @param isPowerOn
     *            if true will power-on the VM
     * @param stripeNwInterfaces
     *            if true passes -vmsn
     * @param isSystemOnly
     *            if true restores only the system
     * @return true if the VE config file could not be written; otherwise the outcome of the restore is reported
     *         through a PortalException.
     */
    public boolean convertToVirtualMachine(String cilentName, String configName, String proxy, String vmServer,
            String veProfileName, List<String> veConfigFileList, boolean overWriteVM,
            boolean isPowerOn, boolean stripeNwInterfaces, boolean isSystemOnly)
            throws PortalException
    {
        String[] veConfigFileArray = new String[0];
        // toArray with a zero-length array returns a new String[] sized to the list.
        veConfigFileArray = veConfigFileList.toArray(veConfigFileArray);
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        String veConfigFilePath = "";
        try
        {
            sr = pool.popServerRequest(getSubject());
            // writeFile stores the config lines on the server, and dataFromServer[0] of the reply
            // is the path passed to -veconfig.
            ServerRequestPacket SRP = sr.writeFile(veConfigFileArray);
            if (SRP.statusCode == 0)
            {
                veConfigFilePath = SRP.dataFromServer[0];
                StringBuffer restoreCommand = new StringBuffer(100);
                // bmrb2v receives the client, config, proxy, server, written config path and
                // profile name, each in its own quotes.
                restoreCommand.append("\"").append(getNbBinPath()).append("bmrb2v\"").append(" -gui").append(" -vmw")
                .append(" -C ").append("\"" + cilentName + "\"").append(" -config ").append("\"" + configName + "\"").
                append(" -vmproxy ").append("\"" + proxy + "\"").append(" -vmserver ").append("\"" + vmServer + "\"").
                append(" -veconfig ").append("\"" + veConfigFilePath + "\"").append(" -veprofile ").append("\"" + veProfileName + "\"");

                // Each flag adds one bare switch. For example, overWriteVM and isPowerOn alone
                // make the command end -O -vmpo -_version 1.
                if (overWriteVM)
                    restoreCommand.append(" -O");
                if (isPowerOn)
                    restoreCommand.append(" -vmpo");
                if (stripeNwInterfaces)
                    restoreCommand.append(" -vmsn");
                if (isSystemOnly)
                    restoreCommand.append(" -systemOnly");
                restoreCommand.append(" -_version ").append(" 1 ");
                SRP = sr.execCommand(restoreCommand.toString(), true);
                // Both outcomes leave by exception. Status 0 carries the first output line as the
                // message, and any other status carries errorMessage, so callers read the result
                // from the PortalException.
                if (SRP.statusCode == 0)
                    throw new PortalException(SRP.statusCode, SRP.dataFromServer[0]);
                else
                    throw new PortalException(SRP.statusCode, SRP.errorMessage);
            }
        }
        catch (ServerException e)
        {
            throw new PortalException(e);
        }
        finally
        {
            if (sr != null)
            {
                pool.pushServerRequest(sr);
            }
        }
        // Reached only when the config file write returned a non-zero status.
        return true;
    }
}

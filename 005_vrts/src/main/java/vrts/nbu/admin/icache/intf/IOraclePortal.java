package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatabase;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;
import vrts.nbu.admin.icache.dbext.oracle.dto.TemplateSummaryResult;
import vrts.nbu.admin.icache.dbext.oracle.exception.OraclePortalException;
import vrts.shared.server.ServerRequestPacket;

/**
 * Every method takes its target server as an argument; nothing in this interface fixes a default
 * server.
 */
public interface IOraclePortal {

    /**
     * The seven *SRP methods share one parameter list and return a ServerRequestPacket rather than
     * fetched data, so sending the packet and reading the reply are left to the caller.
     */
    ServerRequestPacket fetchSIDDataSRP(String mediaServer, boolean cachedFetch, String instanceName, String userName, String password);

    /**
     * instanceName, userName and password are all String, so passing them in the wrong order
     * compiles without error. Keep the same order as fetchSIDDataSRP.
     */
    ServerRequestPacket fetchArchiveLogsSRP(String mediaServer, boolean cachedFetch, String instanceName, String userName, String password);

    /**
     * Same parameter list and order as the other *SRP builders.
     */
    ServerRequestPacket fetchDatafilesSRP(String mediaServer, boolean cachedFetch, String instanceName, String userName, String password);

    ServerRequestPacket fetchTablespacesSRP(String mediaServer, boolean cachedFetch, String instanceName, String userName, String password);

    ServerRequestPacket fetchUsersSRP(String mediaServer, boolean cachedFetch, String instanceName, String userName, String password);

    ServerRequestPacket fetchUserDataSRP(String mediaServer, boolean cachedFetch, String instanceName, String userName, String password);

    /**
     * Same parameter list as the other *SRP builders, unlike fetchDatabases below, which takes a
     * different set of names.
     */
    ServerRequestPacket fetchDatabasesSRP(String mediaServer, boolean cachedFetch, String instanceName, String userName, String password);

    // Template Gui Related methods

    /**
     * Fetches the list of Templates available on the specified master server
     *
     * @param masterserver name of the server on which templates are to be fetched.
     * @return array of templates
     */
    DatabaseTemplate[] fetchTemplateList(String masterserver, String vcsProxyHost) throws OraclePortalException, PortalException;

    /**
     * Fetches the list of tables that match the wildCard entered by the user.Also this requires server name
     * where the operation has to be performed.
     *
     * @param serverName           name of the server on which the operation is to be performed
     * @param oracleHost           OracleHost for which op is performed
     * @param password             oracle instance password
     * @param oracleInstance       Oracle Instance name
     * @param exportTablePatternSel user wildcard entry
     * @return array of tables
     */
    String[] fetchExportTemplateList(String serverName, String oracleHost, String password,
                                     String oracleInstance, String exportTablePatternSel) throws
            OraclePortalException, PortalException;

    /**
     * Follows the parameter order of fetchExportTemplateList. All five arguments are String, so
     * the compiler will not catch a swapped argument.
     */
    String[] fetchBackupTemplateList(String serverName, String oracleHost, String password,
                                     String oracleInstance, String pattern) throws OraclePortalException, PortalException;

    /**
     * type is a plain int and no constants for it are declared in this interface. saveTemplate
     * takes its type as a String instead, so the two cannot be passed between each other.
     */
    String[] listTemplates(int type, String server, String primaryServer) throws OraclePortalException, PortalException;

    /**
     * This overload of runTemplate takes a template object. The one that takes a file name and a
     * gui flag has the same return type and the same exceptions.
     */
    boolean runTemplate(IOracleRMANTemplate template, String oracleHost, String password, String policy) throws OraclePortalException, PortalException;

    /**
     * type here is a String, while listTemplates takes an int type.
     */
    boolean saveTemplate(IOracleRMANTemplate template, String oracleHost, String fileName, String type) throws OraclePortalException, PortalException;

    /**
     * deleteTemplate, renameTemplate and fetchTemplateList take a vcsProxyHost next to the master
     * server; saveTemplate and runTemplate do not.
     */
    boolean deleteTemplate(String templateName, String masterServer, String vcsProxyHost) throws OraclePortalException, PortalException;

    /**
     * The old name comes first and the new name second. Both are String, so a swap still compiles.
     */
    boolean renameTemplate(String templateName, String newTemplateName, String masterServer, String vcsProxyHost) throws OraclePortalException, PortalException;

    /**
     * Overload of runTemplate that names a template file instead of passing an
     * IOracleRMANTemplate.
     */
    boolean runTemplate(String fileName, boolean gui, String oracleHost, String password, String policy) throws OraclePortalException, PortalException;

    /**
     * The two loadTemplate overloads differ only in argument count (four here, three below) and
     * both return String[].
     */
    String[] loadTemplate(String oracleHost, boolean isReplaceTemplToken, String fileName, String name) throws OraclePortalException, PortalException;

    /**
     * systemNames is an array, so one call covers several systems; createTemplateSummary takes the
     * same kind of array.
     */
    TemplateSummaryResult fetchSummaryResult(String templateName, boolean gui, String[] systemNames, String password, String masterServer) throws OraclePortalException, PortalException;

    /**
     * Both checked exceptions are declared, as on the other template methods; only their order
     * differs.
     */
    String[] createTemplateSummary(IOracleRMANTemplate template, String[] systemNames, String oracleHost, String password, String fileName) throws PortalException, OraclePortalException;

    /**
     * Three-argument loadTemplate overload; it has no isReplaceTemplToken flag.
     */
    String[] loadTemplate(String host, String template, String displayName) throws OraclePortalException, PortalException;

    /**
     * Fetches the list of Archive Logs Available on the given Oracle SID.
     *
     * @param serverName   Name of the server from Which the Archive Logs list is to be fetched.
     * @param useAllHosts  Falg is used for VCS servers.
     * @param databaseName Name of the Oracle Database
     * @param systemName   Name of the Oracle System
     * @param instanceName Name of the Oracle Instance
     * @return Array of Oracle Archive Logs.
     */
    OracleArchiveLog[] fetchArchiveLogs(String serverName, boolean useAllHosts,
                                        String databaseName, String systemName,
                                        String instanceName) throws OraclePortalException;

    /**
     * Fetches the list of Data Files Available on the given Oracle SID.
     *
     * @param serverName    Name of the server from Which the Data Files list is to be fetched.
     * @param useVCSServers Falg is used for VCS servers.
     * @param databaseName  Name of the Oracle Database from Which the Data Files list is to be fetched.
     * @param systemName    Name of the Oracle System from Which the Data Files list is to be fetched.
     * @param instanceName  Name of the Oracle Instance from Which the Data Files list is to be fetched.
     * @return Array of Oracle Datafiles.
     */
    OracleDatafile[] fetchDatafiles(String serverName, boolean useVCSServers,
                                    String databaseName, String systemName,
                                    String instanceName) throws OraclePortalException;

    /**
     * Retrieves SID Data (Detail about Oracle DB) for the given Oracle SID.
     *
     * @param serverName   Name of the server from Which the SIDData is to be fetched.
     * @param useAllHosts  Flag is used for VCS servers.
     * @param databaseName Name of the Oracle Database from Which the SIDData is to be fetched.
     * @param systemName   Name of the Oracle System from Which the SIDData is to be fetched.
     * @param instanceName Name of the Oracle Instance from Which the SIDData is to be fetched.
     * @return Array of Oracle SID Data
     */
    OracleSIDData[] fetchSIDData(String serverName, boolean useAllHosts,
                                 String databaseName, String systemName,
                                 String instanceName) throws OraclePortalException;

    /**
     * Fetches the list of Tablespaces Available on the given Oracle SID.
     *
     * @param serverName   Name of the server from Which the Tablespaces are to be fetched.
     * @param useAllHosts  Flag is usedfor VCS servers.
     * @param databaseName Name of the Oracle Database from Which the Tablespaces are to be fetched.
     * @param systemName   Name of the Oracle System from Which the Tablespaces are to be fetched.
     * @param instanceName Name of the Oracle Instance from Which the Tablespaces are to be fetched.
     * @return Array of Oracle Tablespace.
     */
    OracleTablespace[] fetchTablespace(String serverName, boolean useAllHosts,
                                       String databaseName, String systemName,
                                       String instanceName) throws OraclePortalException;

    /**
     * Fetches the list of Users Available on the given Oracle SID.
     *
     * @param serverName   Name of the server from Which the User Data is to be fetched.
     * @param useAllHosts  Flag is used for VCS servers.
     * @param databaseName Name of the Oracle Database from Which the User Data is to be fetched.
     * @param systemName   Name of the Oracle System from Which the User Data is to be fetched.
     * @param instanceName Name of the Oracle Instance from Which the User Data is to be fetched.
     * @return Array of Oracle User Data.
     */
    OracleUserData[] fetchUserData(String serverName, boolean useAllHosts,
                                   String databaseName, String systemName,
                                   String instanceName) throws OraclePortalException;

    /**
     * Fetches the list of Users Available on the given Oracle SID.
     *
     * @param serverName   Name of the server from Which the Users are to be fetched.
     * @param useAllHosts  Flag is used for VCS servers.
     * @param databaseName Name of the Oracle Database from Which the Users are to be fetched.
     * @param systemName   Name of the Oracle System from Which the Users are to be fetched.
     * @param instanceName Name of the Oracle Instance from Which the Users are to be fetched.
     * @return Array of Oracle User.
     */
    OracleUser[] fetchUsers(String serverName, boolean useAllHosts,
                            String databaseName, String systemName,
                            String instanceName) throws OraclePortalException;

    /**
     * Fetches the list of Oracle Databases.
     *
     * @param serverName   Name of the Server from Which the Database data is to be fetched
     * @param useAllHosts  Flag is used for VCS servers.
     * @param username     Name of the User whose Metadata is to be fetched
     * @param sideName     Name of the SID from Which the Databases are to be fetched
     * @param server       Name of the Host on Which the Database is from.
     * @return Array of Oracle Databases.
     */
    OracleDatabase[] fetchDatabases(String serverName,
                                    boolean useAllHosts, String username,
                                    String sideName, String server) throws OraclePortalException;

}

/*
 * Exposes the DB2 operations of IDB2Portal by forwarding every call, unchanged, to one DB2Agent
 * that the constructor creates and the portal keeps for its whole life. Two kinds of call pass
 * through. The SRP methods return the agent's ServerRequestPacket. The others return String
 * arrays, booleans, DTO arrays or a TemplateSummaryResult. No argument is checked or altered here,
 * and any exception the agent throws reaches the caller as is, because nothing catches it.
 */
package vrts.nbu.admin.icache.dbext.db2;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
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
import vrts.nbu.admin.icache.intf.IDB2Agent;
import vrts.nbu.admin.icache.intf.IDB2Portal;
import vrts.shared.server.ServerRequestPacket;

/**
 * Main portal class for the DB2 purposes. This one receives all delegations, models and operations defined at
 * IDB2Portal.
 *
 */
public class DB2Portal implements IDB2Portal {

    /** A delegated handle to DB2 Agent. */
    private IDB2Agent db2Agent;

    /**
     * Constructor.
     *
     * @param subject
     *            A Subject containing pricipals and credentials for this session.
     * @param serverHostName
     *            The name of the server.
     */
    public DB2Portal(Subject subject, final String serverHostName) {
        // The agent gets the same Subject and host name passed here. The field is assigned only in
        // this constructor, so every later call on this portal reaches this one agent.
        db2Agent = new DB2Agent(subject, serverHostName);
    }

    /**
     * Returns whether or not the master server is supporting DB2.
     *
     * @return true if DB2 is supported by the master server.
     */
    public static boolean isInstalled() {
        // Static, so it can be called before any portal or Subject exists; the answer comes
        // entirely from DB2Agent.isInstalled().
        return DB2Agent.isInstalled();
    }

    @Override
    public ServerRequestPacket fetchInstancesSRP(final String client) {
        // Like the other SRP methods, it declares no checked exception and returns the agent's
        // packet as given; a null client is passed on unchanged.
        return db2Agent.fetchInstancesSRP(client);
    }

    @Override
    public ServerRequestPacket fetchDatabasesSRP(final String instanceName) {
        return db2Agent.fetchDatabasesSRP(instanceName);
    }

    @Override
    public ServerRequestPacket fetchPartitionsSRP(final String databaseName) {
        return db2Agent.fetchPartitionsSRP(databaseName);
    }

    @Override
    public ServerRequestPacket fetchPartitionDataSRP(final String databaseName, final boolean isRestore,
                                                     final String template, final String imageNameFileName) {
        // All four arguments reach the agent in the same order; isRestore is not read here, so its
        // effect is decided entirely by the agent.
        return db2Agent.fetchPartitionDataSRP(databaseName, isRestore, template, imageNameFileName);
    }

    @Override
    public ServerRequestPacket fetchTablespacesSRP(final String database, final boolean isRestore, final String template,
                                                   final String imageNameFileName) {
        return db2Agent.fetchTablespacesSRP(database, isRestore, template, imageNameFileName);
    }

    @Override
    public ServerRequestPacket fetchContainersSRP(final String tablespaceName, final boolean isRestore,
                                                  final String template, final String imageNameFileName) {
        return db2Agent.fetchContainersSRP(tablespaceName, isRestore, template, imageNameFileName);
    }

    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(final String imageName, final boolean roll_forward,
                                                   final String template, final String imageNameFileName) {
        // roll_forward fills the boolean slot that the neighbouring methods call isRestore; the
        // agent receives it in that same position.
        return db2Agent.fetchArchiveLogsSRP(imageName, roll_forward, template, imageNameFileName);
    }

    @Override
    public ServerRequestPacket fetchTemplatesSRP(final String serverHostName, final String client) {
        return db2Agent.fetchTemplatesSRP(serverHostName, client);
    }

    @Override
    public String[] loadTemplate(final String templateName, final String serverName, final String client)
            throws DB2PortalException, PortalException {
        // DB2PortalException and PortalException from the agent pass straight through here, as in
        // each template method below, since nothing catches them.
        return db2Agent.loadTemplate(templateName, serverName, client);
    }

    @Override
    public boolean renameTemplate(final String oldTemplateName, final String newTemplateName, final String serverName,
                                  final String client) throws DB2PortalException, PortalException {
        return db2Agent.renameTemplate(oldTemplateName, newTemplateName, serverName, client);
    }

    @Override
    public boolean deleteTemplate(final String templateName, final String serverName, final String client)
            throws DB2PortalException, PortalException {
        return db2Agent.deleteTemplate(templateName, serverName, client);
    }

    @Override
    public boolean runTemplate(final String templateName, final String nameValueFile, final String serverName,
                               final String clientName) throws DB2PortalException, PortalException {
        // This overload is picked when the template is given by name as a String; the overload
        // further down takes an IDB2Template, and Java chooses between them by the first
        // argument's static type.
        return db2Agent.runTemplate(templateName, nameValueFile, serverName, clientName);
    }

    @Override
    public TemplateSummaryResult fetchSummaryResult(final String imageNameFileName, final String[] argsSequence,
                                                    final String serverName, final String clientName)
            throws DB2PortalException, PortalException {
        // argsSequence is passed as the same array reference, not a copy.
        return db2Agent.fetchSummaryResult(imageNameFileName, argsSequence, serverName, clientName);
    }

    @Override
    public boolean runTemplate(final IDB2Template dbTemplate, final String imageNameFileName, final String serverName,
                               final String clientName) throws DB2PortalException, PortalException {
        return db2Agent.runTemplate(dbTemplate, imageNameFileName, serverName, clientName);
    }

    @Override
    public boolean saveTemplate(final IDB2Template dbTemplate, final boolean isRestore, final String imageNameFileName,
                                final String serverName, final String clientName) throws DB2PortalException,
            PortalException {
        // isRestore sits second, between the template and the image name file name; the agent
        // receives arguments by position, so callers must keep this order.
        return db2Agent.saveTemplate(dbTemplate, isRestore, imageNameFileName, serverName, clientName);
    }

    @Override
    public String[] createTemplateSummary(final IDB2Template template, final String[] argsSequence,
                                          final String imageNameFileName, final String serverName,
                                          final String clientName) throws DB2PortalException, PortalException {
        return db2Agent.createTemplateSummary(template, argsSequence, imageNameFileName, serverName, clientName);
    }

    @Override
    public ArchiveLog[] fetchArchiveLogs(final String database, final boolean isRestore, final String restoreFilename,
                                         final String imageNameFileName) throws DB2PortalException {
        // The DTO fetch methods from here on declare only DB2PortalException, while the template
        // methods above also declare PortalException.
        return db2Agent.fetchArchiveLogs(database, isRestore, restoreFilename, imageNameFileName);
    }

    @Override
    public Container[] fetchContainers(final String tablespaceName, final boolean browsingForRestore,
                                       final String instanceName, final String imagaeNameFileName)
            throws DB2PortalException {
        return db2Agent.fetchContainers(tablespaceName, browsingForRestore, instanceName, imagaeNameFileName);
    }

    @Override
    public Database[] fetchDatabases(final String instantName) throws DB2PortalException {
        // The agent's array is returned as it is, without a copy or a null check.
        return db2Agent.fetchDatabases(instantName);
    }

    @Override
    public Instance[] fetchInstances(final String filename) throws DB2PortalException {
        return db2Agent.fetchInstances(filename);
    }

    @Override
    public PartitionData[] fetchPartitionData(final String databaseName, final boolean browsingForRestore,
                                              final String instance, final String imagaeNameFileName)
            throws DB2PortalException {
        // browsingForRestore takes the same slot as isRestore in fetchPartitionDataSRP; both calls
        // reach agent methods of the same name.
        return db2Agent.fetchPartitionData(databaseName, browsingForRestore, instance, imagaeNameFileName);
    }

    @Override
    public Partition[] fetchPartitions(final String databaseName) throws DB2PortalException {
        return db2Agent.fetchPartitions(databaseName);
    }

    @Override
    public Tablespace[] fetchTablespaces(final String database, final boolean isRestore, final String instance,
                                         final String imagaeNameFileName) throws DB2PortalException {
        return db2Agent.fetchTablespaces(database, isRestore, instance, imagaeNameFileName);
    }

}

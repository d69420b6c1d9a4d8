/*
 * Acts as an IDB2Portal that also extends PortalImpl, so it can be used wherever a PortalImpl is
 * expected while it hands every DB2 call to a DB2Portal built from the same Subject and server
 * name. Each method forwards its arguments by position, unchanged, and returns the portal's
 * result, and exceptions pass straight through. A call therefore runs from the delegate to
 * DB2Portal and then to its DB2Agent. The static isInstalled follows the same chain and needs no
 * instance.
 */
package vrts.nbu.admin.icache.dbext.db2.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.dbext.db2.DB2Portal;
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
import vrts.nbu.admin.icache.intf.IDB2Portal;
import vrts.shared.server.ServerRequestPacket;

/**
 * This is the adapter delegate class. All DB2 operations will be passed through this interface and its concrete
 * implementations.
 */
public class DB2Delegate extends PortalImpl implements IDB2Portal {

    /** Conctrete implementation of the DB2 portal. */
    private IDB2Portal db2Portal;

    /**
     * Full constructor.
     *
     * @param inSubject
     *            A Subject containing pricipals and credentials for this session.
     */
    public DB2Delegate(Subject inSubject, String server_name) {
        // Java requires the superclass constructor to run first; it gets the same Subject and
        // server name that the DB2Portal receives on the next line.
        super(inSubject, server_name);
        // The field is set only here, so the delegate keeps one DB2Portal, and through it one
        // DB2Agent, for its whole life.
        db2Portal = new DB2Portal(inSubject, server_name);
    }

    /**
     * Returns whether or not the master server supports DB2 backup.
     *
     * @return true if supported by the master server.
     */
    public static boolean isInstalled() {
        // Needs no delegate instance; the answer comes from DB2Portal.isInstalled(), which asks
        // DB2Agent.
        return DB2Portal.isInstalled();
    }

    @Override
    public ServerRequestPacket fetchInstancesSRP(final String hostName) {
        return db2Portal.fetchInstancesSRP(hostName);
    }

    @Override
    public ServerRequestPacket fetchDatabasesSRP(final String instance) {
        return db2Portal.fetchDatabasesSRP(instance);
    }

    @Override
    public ServerRequestPacket fetchPartitionsSRP(String database) {
        return db2Portal.fetchPartitionsSRP(database);
    }

    @Override
    public ServerRequestPacket fetchPartitionDataSRP(final String database, final boolean browsingForRestore,
                                                     String client, final String imageName) {
        // The third argument, named client here, fills the slot that DB2Portal names template; the
        // value moves by position, whatever its name.
        return db2Portal.fetchPartitionDataSRP(database, browsingForRestore, client, imageName);
    }

    @Override
    public ServerRequestPacket fetchTablespacesSRP(String partition, boolean isRestore, String instance,
                                                   String imageNameFilename) {
        // partition lands in DB2Portal's database slot; only the position links the two.
        return db2Portal.fetchTablespacesSRP(partition, isRestore, instance, imageNameFilename);
    }

    @Override
    public ServerRequestPacket fetchContainersSRP(final String tablespace, final boolean browsingForRestore,
                                                  String client, final String imageName) {
        return db2Portal.fetchContainersSRP(tablespace, browsingForRestore, client, imageName);
    }

    @Override
    public ServerRequestPacket fetchArchiveLogsSRP(final String database, final boolean browsingForRestore,
                                                   String client, final String imageName) {
        return db2Portal.fetchArchiveLogsSRP(database, browsingForRestore, client, imageName);
    }

    @Override
    public ServerRequestPacket fetchTemplatesSRP(String serverHostName, String client) {
        return db2Portal.fetchTemplatesSRP(serverHostName, client);
    }

    @Override
    public boolean saveTemplate(final IDB2Template template, final boolean newTemplate, final String client,
                                final String server, final String fileFullPath) throws DB2PortalException,
            PortalException {
        // The values reach DB2Portal.saveTemplate in this order, so newTemplate becomes its
        // isRestore flag and fileFullPath its clientName; callers must supply values in the order
        // the portal's parameters expect.
        return db2Portal.saveTemplate(template, newTemplate, client, server, fileFullPath);
    }

    @Override
    public boolean runTemplate(IDB2Template template, String instance, String imageName, String serverHostName)
            throws DB2PortalException, PortalException {
        // With an IDB2Template as the first argument, this call goes to the object overload of
        // DB2Portal.runTemplate; the String overload below goes to the named-template one.
        return db2Portal.runTemplate(template, instance, imageName, serverHostName);
    }

    @Override
    public String[] loadTemplate(String templateName, String client, String serverHostName) throws DB2PortalException,
            PortalException {
        return db2Portal.loadTemplate(templateName, client, serverHostName);
    }

    @Override
    public boolean renameTemplate(String sourceTplName, String destinationTplName, String instance, String database)
            throws DB2PortalException, PortalException {
        return db2Portal.renameTemplate(sourceTplName, destinationTplName, instance, database);
    }

    @Override
    public boolean deleteTemplate(String template, String hostName, String hwser) throws DB2PortalException,
            PortalException {
        // No argument is checked, so nulls reach the portal and the agent unchanged; both checked
        // exceptions propagate.
        return db2Portal.deleteTemplate(template, hostName, hwser);
    }

    @Override
    public boolean runTemplate(String templateName, String imageName, String instance, String client)
            throws DB2PortalException, PortalException {
        return db2Portal.runTemplate(templateName, imageName, instance, client);
    }

    @Override
    public TemplateSummaryResult fetchSummaryResult(String imageNameFilename, String[] nameValuePairs,
                                                    String instance, String client) throws DB2PortalException,
            PortalException {
        // nameValuePairs is passed on as the caller's own array reference, not a copy.
        return db2Portal.fetchSummaryResult(imageNameFilename, nameValuePairs, instance, client);

    }

    @Override
    public String[] createTemplateSummary(IDB2Template self, String[] nameValuePairs, String hostName,
                                          String imageName, String instance) throws DB2PortalException,
            PortalException {
        // By position, hostName takes the imageNameFileName slot and imageName the serverName slot
        // of DB2Portal.createTemplateSummary.
        return db2Portal.createTemplateSummary(self, nameValuePairs, hostName, imageName, instance);
    }

    @Override
    public ArchiveLog[] fetchArchiveLogs(String database, boolean browsForRestore, String username, String password)
            throws DB2PortalException {
        // username and password fill the restoreFilename and imageNameFileName slots of
        // DB2Portal.fetchArchiveLogs; each fetch method below likewise passes them as the portal's
        // third and fourth arguments.
        return db2Portal.fetchArchiveLogs(database, browsForRestore, username, password);
    }

    @Override
    public Container[] fetchContainers(String tablespace, boolean browsForRestore, String username, String password)
            throws DB2PortalException {
        return db2Portal.fetchContainers(tablespace, browsForRestore, username, password);
    }

    @Override
    public Database[] fetchDatabases(String instance) throws DB2PortalException {
        return db2Portal.fetchDatabases(instance);
    }

    @Override
    public Instance[] fetchInstances(String hostName) throws DB2PortalException {
        return db2Portal.fetchInstances(hostName);
    }

    @Override
    public PartitionData[] fetchPartitionData(String database, boolean browsingForRestore, String username,
                                              String password) throws DB2PortalException {
        return db2Portal.fetchPartitionData(database, browsingForRestore, username, password);
    }

    @Override
    public Partition[] fetchPartitions(String databaseName) throws DB2PortalException {
        return db2Portal.fetchPartitions(databaseName);
    }

    @Override
    public Tablespace[] fetchTablespaces(String partitionName, boolean browsingForRestore, String username,
                                         String password) throws DB2PortalException {
        // Like the other DTO fetches, it declares only DB2PortalException and returns the portal's
        // array without a copy or a null check.
        return db2Portal.fetchTablespaces(partitionName, browsingForRestore, username, password);
    }

}

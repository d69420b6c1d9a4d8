/*
 * Declares the DB2 requests the model makes, in the same two styles as IDB2Agent. The
 * packet-building SRP methods have identical signatures. The direct calls differ from the agent's.
 * runTemplate, fetchSummaryResult and createTemplateSummary take server, host and instance instead
 * of username, pass and a directory. The data fetches take hostName, isForDbiAll, instance and
 * username instead of server, managed flag, template name and instance.
 */
package vrts.nbu.admin.icache.intf;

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
import vrts.shared.server.ServerRequestPacket;

/**IDB2Portal interface used by the model to communicate DB2 related requests. */
public interface IDB2Portal {
    // The following methods are used to send requests to the server.

    ServerRequestPacket fetchInstancesSRP(String serverName);

    /**
     * These packet methods match IDB2Agent's one for one, including databases and partitions
     * taking only an instance.
     */
    ServerRequestPacket fetchDatabasesSRP(String instance);

    ServerRequestPacket fetchPartitionsSRP(String instance);

    ServerRequestPacket fetchPartitionDataSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    ServerRequestPacket fetchTablespacesSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    ServerRequestPacket fetchContainersSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    ServerRequestPacket fetchArchiveLogsSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    /**
     * Template listing has only this packet form, just as in the agent.
     */
    ServerRequestPacket fetchTemplatesSRP(String serverName, String instance);

    // The following methods are used to send requests to the remote server.

    String[] loadTemplate(String serverName, String host, String templateName) throws DB2PortalException, PortalException;

    /**
     * Rename and delete have the same signatures as the agent's.
     */
    boolean renameTemplate(String serverName, String hostName, String oldName, String newName) throws DB2PortalException, PortalException;

    boolean deleteTemplate(String serverName, String hostName, String templateName) throws DB2PortalException, PortalException;

    /**
     * Takes templateName last, after server, host and instance; the matching agent overload takes
     * it first, followed by credentials.
     */
    boolean runTemplate(String serverName, String hostName, String instance, String templateName)
            throws DB2PortalException, PortalException;

    /**
     * Takes an array of templateNames, where the agent version takes one template name plus a
     * vPartitionList.
     */
    TemplateSummaryResult fetchSummaryResult(String serverName, String[] templateNames, String hostName, String instance)
            throws DB2PortalException, PortalException;

    /**
     * The IDB2Template overload likewise swaps the agent's credentials and directory for server,
     * host and instance.
     */
    boolean runTemplate(IDB2Template iDb2Template, String server, String hostName, String instance)
            throws DB2PortalException, PortalException;

    /**
     * isAppend occupies the same position as the agent's templateOverwrittenSelected.
     */
    boolean saveTemplate(IDB2Template iDb2Template, boolean isAppend, String serverName, String hostName, String templateName)
            throws DB2PortalException, PortalException;

    String[] createTemplateSummary(IDB2Template iDb2Template, String[] vPartitionList, String serverName, String hostName, String instance)
            throws DB2PortalException, PortalException;

    /**
     * Data fetches are ordered differently from the agent's here, but each still declares only
     * DB2PortalException.
     */
    ArchiveLog[] fetchArchiveLogs(String hostName, boolean isForDbiAll, String instance, String username)
            throws DB2PortalException ;

    Container[] fetchContainers(String hostName, boolean isForDbiAll, String instance, String username)
            throws DB2PortalException ;

    /**
     * Databases and partitions are fetched by host name here, while the agent fetches them by
     * instance.
     */
    Database[] fetchDatabases(String hostName) throws DB2PortalException ;

    Instance[] fetchInstances(String hostName) throws DB2PortalException ;

    PartitionData[] fetchPartitionData(String hostName, boolean isForDbiAll, String instance, String username)
            throws DB2PortalException ;

    Partition[] fetchPartitions(String hostName) throws DB2PortalException ;

    Tablespace[] fetchTablespaces(String hostName, boolean isForDbiAll, String instance, String username)
            throws DB2PortalException ;
}

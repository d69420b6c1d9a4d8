/*
 * Declares DB2 support in two styles. Methods ending in SRP build a ServerRequestPacket and
 * declare no checked exception. The others run template operations or fetch instances, databases,
 * partitions, partition data, tablespaces, containers and archive logs directly. Template calls
 * declare both DB2PortalException and PortalException, while direct fetches declare only
 * DB2PortalException. Every direct fetch has a packet-building counterpart with the same
 * parameters, except fetchInstances, which takes a host where the packet form takes a server name.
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

/**IDB2Agent is a wrapper interface for invoking DB2Controller. */
public interface IDB2Agent {
    // methods that request operations from the server

    ServerRequestPacket fetchInstancesSRP(String serverName);

    /**
     * Databases and partitions are requested by instance alone, with no server name.
     */
    ServerRequestPacket fetchDatabasesSRP(String instance);

    ServerRequestPacket fetchPartitionsSRP(String instance);

    /**
     * The four data requests below share one parameter order: server name, the isForManagedServer
     * flag, template name, then instance.
     */
    ServerRequestPacket fetchPartitionDataSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    ServerRequestPacket fetchTablespacesSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    ServerRequestPacket fetchContainersSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    ServerRequestPacket fetchArchiveLogsSRP(String serverName, boolean isForManagedServer, String templateName, String instance);

    /**
     * Template listing exists only in packet form; there is no direct fetchTemplates method.
     */
    ServerRequestPacket fetchTemplatesSRP(String serverName, String instance);

    // methods that request remote DB2Controller operations

    String[] loadTemplate(String serverName, String host, String templateName) throws DB2PortalException, PortalException;

    /**
     * Rename and delete address a template by server, host and name, like loadTemplate, and return
     * a boolean.
     */
    boolean renameTemplate(String serverName, String hostName, String oldName, String newName) throws DB2PortalException, PortalException;

    boolean deleteTemplate(String serverName, String hostName, String templateName)throws DB2PortalException, PortalException;

    /**
     * runTemplate has two overloads, one by template name and one by a full IDB2Template, and both
     * take username, pass and insDirectory.
     */
    boolean runTemplate(String templateName, String username, String pass, String insDirectory)throws DB2PortalException, PortalException;

    /**
     * Takes one template name plus a vPartitionList and credentials, and returns a
     * TemplateSummaryResult; createTemplateSummary below instead builds from an IDB2Template and
     * returns strings.
     */
    TemplateSummaryResult fetchSummaryResult(String templateName, String[] vPartitionList, String username, String pass)
            throws DB2PortalException, PortalException;

    boolean runTemplate(IDB2Template iDb2Template, String username, String pass, String insDirectory)
            throws DB2PortalException, PortalException;

    /**
     * The boolean templateOverwrittenSelected sits in the same position that IDB2Portal names
     * isAppend; the parameter types of both saveTemplate methods are identical.
     */
    boolean saveTemplate(IDB2Template iDb2Template, boolean templateOverwrittenSelected, String serverName, String hostName, String name)
            throws DB2PortalException, PortalException;

    String[] createTemplateSummary(IDB2Template iDb2Template, String[] vPartitionList, String username, String pass, String directory)
            throws DB2PortalException, PortalException;

    /**
     * Direct fetches declare only DB2PortalException, unlike the template calls above, which also
     * declare PortalException.
     */
    Instance[] fetchInstances(String host) throws DB2PortalException ;

    Database[] fetchDatabases(String instance) throws DB2PortalException ;

    Partition[] fetchPartitions(String instance) throws DB2PortalException ;

    PartitionData[] fetchPartitionData(String serverName, boolean isForManagedServer, String templateName, String instance)
            throws DB2PortalException ;

    Tablespace[] fetchTablespaces(String serverName, boolean isForManagedServer, String templateName, String instance)
            throws DB2PortalException ;

    Container[] fetchContainers(String serverName, boolean isForManagedServer, String templateName, String instance)
            throws DB2PortalException ;

     ArchiveLog[] fetchArchiveLogs(String serverName, boolean isForManagedServer, String templateName, String instance)
            throws DB2PortalException ;
}

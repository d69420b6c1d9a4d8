package vrts.nbu.admin.icache.dbext.oracle;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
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
import vrts.nbu.admin.icache.intf.IOracleAgent;
import vrts.nbu.admin.icache.intf.IOraclePortal;
import vrts.shared.server.ServerRequestPacket;

/**
 * This class is a proxy for the oracle portal: all calls are <br>
 * redirected to an OracleAgent.
 */
public class OraclePortal implements IOraclePortal {
	/**
	 * subject and serverName are set once in the constructor and never reassigned, and the agent
	 * is built from them. A portal cannot be moved to another user or host.
	 */
	private Subject subject;
	private String serverName;
	/**
	 * One agent per portal. Every instance method forwards to it unchanged and adds no checks,
	 * retries or exception translation of its own.
	 */
	private IOracleAgent oracleAgent;

	/**
	 * Each Portal instance is tied to a specific user and specific host.
	 */
	public OraclePortal(Subject subject, String serverName) {
		this.subject = subject;
		this.serverName = serverName;
		// The agent is created eagerly, so an exception from the OracleAgent constructor
		// propagates out of this constructor.
		this.oracleAgent = new OracleAgent(this.subject, this.serverName);
	}

	public Subject getSubject() {
		// Returns the stored reference itself, not a copy.
		return this.subject;
	}

	public String getServerName() {
		return this.serverName;
	}

	/**
	 * Removes a template on the server
	 * 
	 * @param name
	 *            the template name
	 * 
	 * @param serverName
	 *            the server name
	 * 
	 * @param clientName
	 *            the client name.
	 * 
	 * @return status whether the removal succeeded or not.
	 * 
	 * @throws OraclePortalException
	 *             if removal fails.
	 * 
	 * @throws PortalException
	 *             if removal fails.
	 */
	@Override
	public boolean deleteTemplate(String name, String serverName,
			String clientName) throws OraclePortalException, PortalException {
		// The serverName parameter shadows the field. The agent receives the caller's value, which
		// may differ from the host the agent was created for. The template methods below behave
		// the same way.
		return oracleAgent.deleteTemplate(name, serverName, clientName);
	}

	/**
	 * Requests the hierarchical archive logs under the input path.
	 * 
	 * @param path
	 *            path of the item under which archive logs are enumerated.
	 * @param browsingForRestore
	 *            whether browsing is for restore.
	 * @param username
	 *            database username.
	 * @param password
	 *            database password.
	 * @param service
	 *            database service.
	 * 
	 * @return the server request packet.
	 */
	@Override
	public ServerRequestPacket fetchArchiveLogsSRP(String path,
			boolean browsingForRestore, String username, String password,
			String service) {
		// Credentials arrive as plain String arguments on each call; the portal does not keep
		// them.
		return oracleAgent.fetchArchiveLogsSRP(path, browsingForRestore,
				username, password, service);
	}

	/**
	 * List the backup templates available on the server. The username,
	 * password and service are not passed on.
	 * 
	 * @param serverName
	 *            the name of the server on which templates exist
	 * @param clientName
	 *            the client name
	 * 
	 * @return an array of backup template names.
	 */
	@Override
	public String[] fetchBackupTemplateList(String serverName,
			String clientName, String username, String password, String service)
			throws OraclePortalException, PortalException {
		// username, password and service are dropped here. Only serverName and clientName reach
		// the agent.
		return oracleAgent.fetchBackupTemplateList(serverName, clientName);
	}

	/**
	 * Requests the hierarchical datafiles under the input path.
	 * 
	 * @param path
	 *            path of the item under which datafiles are enumerated.
	 * @param browsingForRestore
	 *            whether browsing is for restore.
	 * @param username
	 *            database username.
	 * @param password
	 *            database password.
	 * @param service
	 *            database service.
	 * 
	 * @return the server request packet.
	 */
	@Override
	public ServerRequestPacket fetchDatafilesSRP(String path,
			boolean browsingForRestore, String username, String password,
			String service) {
		return oracleAgent.fetchDatafilesSRP(path, browsingForRestore,
				username, password, service);
	}

	/**
	 * List the export templates available on the server. The username,
	 * password and service are not passed on.
	 * 
	 * @param serverName
	 *            the name of the server on which templates exist
	 * @param clientName
	 *            the client name
	 * 
	 * @return an array of export template names.
	 */
	@Override
	public String[] fetchExportTemplateList(String serverName,
			String clientName, String username, String password, String service)
			throws OraclePortalException, PortalException {
		// As with the backup list, the credential arguments are dropped here.
		return oracleAgent.fetchExportTemplateList(serverName, clientName);
	}

	/**
	 * Requests the hierarchical Oracle SID data entries under the input path.
	 * 
	 * @param path
	 *            path of the item under which SID data entries are enumerated.
	 * @param browsingForRestore
	 *            whether browsing is for restore.
	 * @param username
	 *            database username.
	 * @param password
	 *            database password.
	 * @param service
	 *            database service.
	 * 
	 * @return the server request packet.
	 */
	@Override
	public ServerRequestPacket fetchSIDDataSRP(String path,
			boolean browsingForRestore, String username, String password,
			String service) {
		return oracleAgent.fetchSIDDataSRP(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Requests the hierarchical tablespaces under the input path.
	 * 
	 * @param path
	 *            path of the item under which tablespaces are enumerated.
	 * @param browsingForRestore
	 *            whether browsing is for restore.
	 * @param username
	 *            database username.
	 * @param password
	 *            database password.
	 * @param service
	 *            database service.
	 * 
	 * @return the server request packet.
	 */
	@Override
	public ServerRequestPacket fetchTablespacesSRP(String path,
			boolean browsingForRestore, String username, String password,
			String service) {
		return oracleAgent.fetchTablespacesSRP(path, browsingForRestore,
				username, password, service);
	}

	/**
	 * List the templates available on the server.
	 * 
	 * @param serverName
	 *            the name of the server on which templates exist
	 * 
	 * @param clientName
	 *            the client name (agent name)
	 * 
	 * @return an array of DatabaseTemplate objects.
	 */
	@Override
	public DatabaseTemplate[] fetchTemplateList(String serverName,
			String clientName) throws OraclePortalException, PortalException {
		return oracleAgent.fetchTemplateList(serverName, clientName);
	}

	/**
	 * Requests the hierarchical user data entries under the input path.
	 * 
	 * @param path
	 *            path of the item under which user data entries are
	 *            enumerated.
	 * @param browsingForRestore
	 *            whether browsing is for restore.
	 * @param username
	 *            database username.
	 * @param password
	 *            database password.
	 * @param service
	 *            database service.
	 * 
	 * @return the server request packet.
	 */
	@Override
	public ServerRequestPacket fetchUserDataSRP(String path,
			boolean browsingForRestore, String username, String password,
			String service) {
		return oracleAgent.fetchUserDataSRP(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Requests the hierarchical users under the input path.
	 * 
	 * @param path
	 *            path of the item under which users are enumerated.
	 * @param browsingForRestore
	 *            whether browsing is for restore.
	 * @param username
	 *            database username.
	 * @param password
	 *            database password.
	 * @param service
	 *            database service.
	 * 
	 * @return the server request packet.
	 */
	@Override
	public ServerRequestPacket fetchUsersSRP(String path,
			boolean browsingForRestore, String username, String password,
			String service) {
		return oracleAgent.fetchUsersSRP(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Requests the hierarchical databases under the input path.
	 * 
	 * @param path
	 *            path of the item under which databases are enumerated.
	 * @param browsingForRestore
	 *            whether browsing is for restore.
	 * @param username
	 *            database username.
	 * @param password
	 *            database password.
	 * @param service
	 *            database service.
	 * 
	 * @return the server request packet.
	 */
	@Override
	public ServerRequestPacket fetchDatabasesSRP(String path,
			boolean browsingForRestore, String username, String password,
			String service) {
		return oracleAgent.fetchDatabasesSRP(path, browsingForRestore,
				username, password, service);
	}

	/**
	 * Lists the available templates.
	 * 
	 * @param templateListType
	 *            the type of template list
	 * @param serverName
	 *            the server name
	 * @param clientName
	 *            the client name.
	 * @return array of template names.
	 */

	@Override
	public String[] listTemplates(int templateListType, String serverName,
			String clientName) throws OraclePortalException, PortalException {
		// templateListType is passed through without any range check in this class.
		return oracleAgent.listTemplates(templateListType, serverName,
				clientName);
	}

	/**
	 * Renames a specified template.
	 * 
	 * @param oldName
	 *            the old name of the template
	 * 
	 * @param newName
	 *            the new name
	 * 
	 * @param serverName
	 *            the server name
	 * 
	 * @param clientName
	 *            the client name.
	 * 
	 * @return status whether the renaming succeeded or not.
	 * 
	 * @throws OraclePortalException
	 *             If the renaming failed.
	 * @throws PortalException
	 *             If the renaming failed.
	 */
	@Override
	public boolean renameTemplate(String oldName, String newName,
			String serverName, String clientName)
			throws OraclePortalException, PortalException {
		// Both names are forwarded as given. Nothing here checks that they differ or are non-null.
		return oracleAgent.renameTemplate(oldName, newName, serverName,
				clientName);
	}

	/**
	 * Runs the specified OracleRMANTemplate.
	 * 
	 * @param template
	 *            the template to be run.
	 * 
	 * @param sourceTemplate
	 *            the source template.
	 * 
	 * @param serverName
	 *            the server name on which this template should run.
	 * 
	 * @param clientName
	 *            the client name.
	 * 
	 * @return status whether the run succeeded or not.
	 * 
	 * @throws OraclePortalException
	 *             If the run failed.
	 * 
	 */
	@Override
	public boolean runTemplate(IOracleRMANTemplate template,
			String sourceTemplate, String serverName, String clientName)
			throws OraclePortalException, PortalException {
		// This overload takes a template object. The overload below runs a stored template by name
		// with a name=value pairs file.
		return oracleAgent.runTemplate(template, sourceTemplate, serverName,
				clientName);
	}

	/**
	 * Runs a template specified by name.
	 * 
	 * @param name
	 *            the name of the template to be run.
	 * 
	 * @param doingArchiver
	 *            whether the archiver is being run.
	 * 
	 * @param nameValuePairsFile
	 *            the file of name=value pairs.
	 * 
	 * @param serverName
	 *            the server name on which this template should run.
	 * 
	 * @param clientName
	 *            the client name.
	 * 
	 * @return status whether the run succeeded or not.
	 * 
	 * @throws OraclePortalException
	 *             if the run failed.
	 * @throws PortalException
	 *             if the run failed.
	 */
	@Override
	public boolean runTemplate(String name, boolean doingArchiver,
			String nameValuePairsFile, String serverName, String clientName)
			throws OraclePortalException, PortalException {
		return oracleAgent.runTemplate(name, doingArchiver,
				nameValuePairsFile, serverName, clientName);
	}

	/**
	 * Saves the specified OracleRMANTemplate.
	 * 
	 * @param template
	 *            the template to be saved
	 * 
	 * @param sourceTemplate
	 *            name of the source template
	 * 
	 * @param serverName
	 *            where the template should be saved
	 * 
	 * @param clientName
	 *            the client name (agent name)
	 * 
	 * @return status whether the save succeeded or not.
	 * 
	 * @throws OraclePortalException
	 *             If save failed.
	 * 
	 */
	@Override
	public boolean saveTemplate(IOracleRMANTemplate template,
			String sourceTemplate, String serverName, String clientName)
			throws OraclePortalException, PortalException {
		return oracleAgent.saveTemplate(template, sourceTemplate,
				serverName, clientName);
	}

	/**
	 * Returns a summary result for the template being run.
	 * 
	 * @param name
	 *            the template name.
	 * 
	 * @param doingExport
	 *            whether the template is an export template.
	 * 
	 * @param valuePairs
	 *            the name=value pairs.
	 * 
	 * @param serverName
	 *            where the template is being run.
	 * 
	 * @param clientName
	 *            the client name.
	 * 
	 * @return TemplateSummaryResult represents the summary of output.
	 */
	@Override
	public TemplateSummaryResult fetchSummaryResult(String name,
			boolean doingExport, String[] valuePairs,
			String serverName, String clientName)
			throws OraclePortalException, PortalException {
		return oracleAgent.fetchSummaryResult(name, doingExport,
				valuePairs, serverName, clientName);
	}

	/**
	 * Loads a template specified by templateName onto the specified server,
	 * as a non-export template.
	 * 
	 * @param templateName
	 *            the name that was user-defined for this template
	 * 
	 * @param serverName
	 *            the name of the server on which to load the template
	 * 
	 * @param clientName
	 *            the client name
	 * 
	 * @return array of name=value pairs necessary for this template
	 */
	@Override
	public String[] loadTemplate(String templateName, String serverName,
			String clientName) throws OraclePortalException, PortalException {
		// doingExport is fixed to false, so export templates need the four-argument overload.
		return loadTemplate(templateName, false, serverName, clientName);
	}

	/**
	 * Loads a template specified by templateName onto the specified server.
	 * 
	 * @param templateName
	 *            the name that was user-defined for this template
	 * 
	 * @param doingExport
	 *            whether the template is an export template.
	 * 
	 * @param masterServer
	 *            the name of the server on which to load the template
	 * 
	 * @param clientName
	 *            the client name
	 * 
	 * @return array of name=value pairs necessary for this template
	 */
	@Override
	public String[] loadTemplate(String templateName, boolean doingExport,
			String masterServer, String clientName)
			throws OraclePortalException, PortalException {
		// The server argument is named masterServer here but fills the same position as serverName
		// in the other template calls.
		return oracleAgent.loadTemplate(templateName, doingExport,
				masterServer, clientName);
	}

	/**
	 * Builds a summary of what will be done when the template is run and
	 * returns the array of summary strings.
	 * 
	 * @param template
	 *            The template for which the summary is being created
	 * 
	 * @param valuePairs
	 *            the parameters for the template
	 * 
	 * @param sourceTemplate
	 *            the source template
	 * 
	 * @param serverName
	 *            where this template is being run.
	 * 
	 * @param clientName
	 *            the client name
	 * 
	 * @return array of summary strings
	 */
	@Override
	public String[] createTemplateSummary(IOracleRMANTemplate template,
			String[] valuePairs, String sourceTemplate,
			String serverName, String clientName) throws PortalException,
			OraclePortalException {
		return oracleAgent.createTemplateSummary(template, valuePairs,
				sourceTemplate, serverName, clientName);

	}

	/**
	 * Static: uses neither the subject nor the serverName of any portal, so it can be called
	 * without constructing one.
	 */
	public static ServerRequestPacket fetchSIDsSRP(String path) {
		return OracleAgent.fetchSIDsSRP(path);
	}

	/**
	 * Used to retrieve a list of hierarchical oracle SID entries for the
	 * input path.
	 * 
	 * @param path
	 *            the path of the item under which hierarchical oracle SID
	 *            entries need to be enumerated.
	 * 
	 * @return An array of hierarchical oracle SID entries.
	 * @throws OraclePortalException
	 *             Propagates exceptions.
	 */
	public static OracleSID[] fetchSIDs(String path)
			throws OraclePortalException {
		// Also static. By contrast, fetchSIDData goes through this portal's agent and takes
		// credentials.
		return OracleAgent.fetchSIDs(path);
	}

	/**
	 * Typed counterpart of fetchArchiveLogsSRP. It returns the agent's array instead of the raw
	 * request packet and declares OraclePortalException, which the SRP form does not.
	 */
	@Override
	public OracleArchiveLog[] fetchArchiveLogs(String path,
			boolean browsingForRestore, String username, String password,
			String service) throws OraclePortalException {
		return oracleAgent.fetchArchiveLogs(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Typed counterpart of fetchDatafilesSRP, with the same argument order.
	 */
	@Override
	public OracleDatafile[] fetchDatafiles(String path,
			boolean browsingForRestore, String username, String password,
			String service) throws OraclePortalException {
		return oracleAgent.fetchDatafiles(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Typed counterpart of fetchSIDDataSRP, with the same argument order.
	 */
	@Override
	public OracleSIDData[] fetchSIDData(String path, boolean browsingForRestore,
			String username, String password, String service)
			throws OraclePortalException {
		return oracleAgent.fetchSIDData(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Named in the singular, unlike fetchTablespacesSRP; it is still the typed counterpart of that
	 * call.
	 */
	@Override
	public OracleTablespace[] fetchTablespace(String path,
			boolean browsingForRestore, String username, String password,
			String service) throws OraclePortalException {
		return oracleAgent.fetchTablespace(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Typed counterpart of fetchUserDataSRP, with the same argument order.
	 */
	@Override
	public OracleUserData[] fetchUserData(String path,
			boolean browsingForRestore, String username, String password,
			String service) throws OraclePortalException {
		return oracleAgent.fetchUserData(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Typed counterpart of fetchUsersSRP, with the same argument order.
	 */
	@Override
	public OracleUser[] fetchUsers(String path, boolean browsingForRestore,
			String username, String password, String service)
			throws OraclePortalException {
		return oracleAgent.fetchUsers(path, browsingForRestore, username,
				password, service);
	}

	/**
	 * Typed counterpart of fetchDatabasesSRP, with the same argument order.
	 */
	@Override
	public OracleDatabase[] fetchDatabases(String path,
			boolean browsingForRestore, String username, String password,
			String service) throws OraclePortalException {
		return oracleAgent.fetchDatabases(path, browsingForRestore, username,
				password, service);
	}

    /**
     * Returns whether the oracle agent is installed.
     */
    public static boolean isInstalled() {
    	// Static check that does not depend on any portal's subject or host.
    	return OracleAgent.isInstalled();
    }
}

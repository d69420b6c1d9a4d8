package vrts.nbu.admin.icache.catalog;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryAgent;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryPortal;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;

/**
 * Forwards each call to one CatalogRecoveryAgent and adds no logic of its own, so its behaviour
 * and exceptions are those of the agent.
 */
public class CatalogRecoveryPortal implements ICatalogRecoveryPortal {

   
    private Subject subject;
    private String serverName;
    private ICatalogRecoveryAgent catalogRecoveryAgent = null;

	/**
	 * Constructor
	 * 
	 * @param subject
	 *            the subject
	 * @param serverName
	 *            the name of the server
	 */
	public CatalogRecoveryPortal(Subject subject, String serverName) {
		this.subject = subject;
		this.serverName = serverName;
		 // Built once here, so every call uses the subject and server name given to this
		 // constructor.
		 catalogRecoveryAgent = new CatalogRecoveryAgent(this.subject, this.serverName);
	}

	/**
	 * Recover catalog process.
	 * 
	 * @param imageData
	 *            Recovery preference.
	 * @param logfilePath
	 *            CSP File path.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public void recoverCatalog(RecoveryImageData imageData, String logfilePath)
			throws PortalException {
		// The path is passed through unchanged; the agent writes a header to it before running the
		// recovery command.
		catalogRecoveryAgent.recoverCatalog(imageData,logfilePath);
	}

	/**
	 * Load image from file path.
	 * 
	 * @param recoveryFilePath
	 *            Path where the file resides on the remote server.
	 * @return The catalog recovery information.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public CatalogRecoveryInfo loadImageFromFilePath(String recoveryFilePath)
			throws PortalException {
		return catalogRecoveryAgent.loadImageFromFilePath(recoveryFilePath);

	}

	/**
	 * Load image from tape.
	 * 
	 * @param mediaInfo
	 *            Information about the media.
	 * @return The catalog recovery information.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public CatalogRecoveryInfo loadImageFromTape(MediaInfo mediaInfo)
			throws PortalException {
		return catalogRecoveryAgent.loadImageFromTape(mediaInfo);

	}

	/**
	 * Fetches catalog recovery log file.
	 * 
	 * @param logfilePath
	 *            Path of the catalog recovery log file on the remote server.
	 * @return The catalog recovery log data.
	 * @exception PortalException
	 *                Connection or verification exceptions.
	 */
	public CatalogRecoveryLogInfo fetchLogFile(String logfilePath)
			throws PortalException {
		return catalogRecoveryAgent.fetchLogFile(logfilePath);
	}

}

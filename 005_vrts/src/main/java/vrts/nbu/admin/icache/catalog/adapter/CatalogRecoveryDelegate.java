package vrts.nbu.admin.icache.catalog.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogRecoveryPortal;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryPortal;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;

/**
 * Implements the same interface as CatalogRecoveryPortal, so either can be used; this class only
 * forwards to a portal it creates.
 */
public class CatalogRecoveryDelegate implements ICatalogRecoveryPortal {

	private Subject subject;
	private String serverName;
	private ICatalogRecoveryPortal catalogRecoveryPortal = null;

	/**
	 * Constructor
	 * 
	 * @param subject
	 *            the subject
	 * @param serverName
	 *            the name of the server
	 */
	public CatalogRecoveryDelegate(Subject subject, String serverName) {
		this.subject = subject;
		this.serverName = serverName;
		// Each layer, delegate to portal to agent, is created once with this same subject and
		// server name.
		catalogRecoveryPortal = new CatalogRecoveryPortal(this.subject,this.serverName );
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
		// The call is forwarded without any null or argument checks at this level.
		catalogRecoveryPortal.recoverCatalog(imageData, logfilePath);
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
		return catalogRecoveryPortal
				.loadImageFromFilePath(recoveryFilePath);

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
		// The media description is passed through unchanged to the portal.
		return catalogRecoveryPortal.loadImageFromTape(mediaInfo);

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
		return catalogRecoveryPortal.fetchLogFile(logfilePath);
	}

}

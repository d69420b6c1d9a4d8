package vrts.nbu.admin.icache.catalog;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.builder.BprecoverCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.catalog.parser.BprecoverCommandParser;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryAgent;
import vrts.nbu.admin.icache.misc.dto.RecoveryImageData;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.nbu.admin.policymgmt.command.IndexedString;

/**
 * Agent for catalog recovery. Server failures reach the caller as PortalException: a
 * ServerException from a pooled request is rethrown as one, and recoverCatalog also throws one for
 * a null packet or a nonzero status.
 */
public final class CatalogRecoveryAgent extends Agent implements PortalConstants, LocalizedConstants, ICatalogRecoveryAgent {

	public CatalogRecoveryAgent(Subject subject,String serverName) {
		super(subject, serverName);
	}

	/**
	 * Loads the catalog recovery image from file path.
	 * 
	 * @param recoveryFilePath
	 *            path of the recovery file on the remote server.
	 * @return The catalog recovery information.
	 * @throws PortalException
	 *             thrown when command execution fails on the remote server.
	 */
	public CatalogRecoveryInfo loadImageFromFilePath(
			String recoveryFilePath) throws PortalException {
		// This method does no status check; the returned packet goes straight to the parser.
		StringBuffer cmdline = BprecoverCommandBuilder.buildLoadImageFromFilePathCommand(recoveryFilePath);
		ServerRequestPacket packet = sendToServer(cmdline.toString());
		return BprecoverCommandParser.parseLoadImageResultPacket(packet);
	}

	/**
	 * Loads the image from tape.
	 * 
	 * @param mediaInfo
	 *            MediaInfo
	 * @return The catalog recovery information.
	 * @throws PortalException
	 *             thrown when command execution fails on the remote server.
	 */
	public CatalogRecoveryInfo loadImageFromTape(MediaInfo mediaInfo) throws PortalException {
		// Same flow as loading from a file path; only the command text differs.
		StringBuffer cmdline = BprecoverCommandBuilder.buildLoadImageFromTape(mediaInfo);
		ServerRequestPacket packet = sendToServer(cmdline.toString());
		return BprecoverCommandParser.parseLoadImageResultPacket(packet);
	}

	/**
	 * Runs the catalog recovery command.
	 * 
	 * @param imageData
	 *            Recovery preferences.
	 * @param path
	 *            file path on the remote server.
	 * @throws PortalException
	 *             thrown when command execution fails on the remote server.
	 */
	public void recoverCatalog(RecoveryImageData imageData,String path) throws PortalException {
			// The request borrowed from the pool is always pushed back in the finally block, even
			// when a step throws.
			ServerRequestPool pool = ServerRequestPool.getInstance();
			ServerRequest sr = null;
			try {
				sr = pool.popServerRequest (getSubject());
				StringBuffer cmdline = BprecoverCommandBuilder.buildRecoverCatalogCommand(imageData,path);
				// Write a one-line header to the file before running the command.
				String[] fileHeader = new String[1];
				// The header is written to the same path that is passed to the recovery command,
				// before that command runs.
				fileHeader[0] = " ";
				ServerRequestPacket packet = sr.writeFile(path, fileHeader);
				// A failed header write does not stop the recovery; the command below still runs.
				if (packet.statusCode != 0) {
					String errorMessage = packet.errorMessage;
				} else {

					// Get current file attributes
					packet = sr.getFileAttr(path);

					if (packet.statusCode == 0) {
						// Only the number of fields in the first attribute line is used, not their
						// values.
						IndexedString temp = new IndexedString(packet.dataFromServer[0]);
						int filePermisssion = temp.getNumberOfElements();

						// Write the header again when the attribute record has six fields
						if (filePermisssion == 6) {
							packet = sr.writeFile(path, fileHeader);
						}
					}
				}
				
				// The recovery command goes through sendToServer, not through the borrowed request
				// sr.
				packet = sendToServer(cmdline.toString());
				
				// A null packet becomes status -1 with the default localized message.
				if (packet == null) {
					setStatusCode(-1);
					if (Debug.doDebug(4)){
						errorPrint("load image from file- nullPacket");}
					throw new PortalException(getStatusCode(), LocalizedConstants.ERRORMSG_DEFAULT);
				}
				
				// A nonzero status is thrown with the server's output lines as the message.
				if (packet.statusCode != 0){
					throw new PortalException(packet.statusCode, packet.dataFromServer);
				}
				
			} catch (ServerException se) {
				// Keeps the server's error code and message unchanged.
				throw new PortalException(se.getErrorCode(), se.getErrorMsg());
			} finally {
                if (sr != null) {
                    pool.pushServerRequest (sr);
                }
            }
	}

	
	/**
	 * Fetches contents of the catalog recovery log file.
	 * 
	 * @param  path
	 *            path of the catalog recovery log file.
	 * @throws PortalException
	 *             in case of an exception during the command execution.
	 * @return CatalogRecoveryLogInfo
	 */
	public CatalogRecoveryLogInfo fetchLogFile(String path)
			throws PortalException {

		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;

		try {
			// The log file is read directly through a pooled request; no command is run.
			sr = pool.popServerRequest (getSubject());
			packet = sr.readFile(path);

			return BprecoverCommandParser.parseFetchLogFilePacket(packet);

		} catch (ServerException e1) {
			throw new PortalException(e1.getErrorCode(), e1.getErrorMsg());

		} finally {
            // Runs after the parser returns or throws, so the request goes back to the pool in
            // both cases.
            if (sr != null) {
                pool.pushServerRequest (sr);
            }
        }
	}
}

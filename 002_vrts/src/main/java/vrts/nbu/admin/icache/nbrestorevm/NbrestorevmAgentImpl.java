package vrts.nbu.admin.icache.nbrestorevm;

import java.util.UUID;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

/**
 * Agent implementation that runs the CyviRa nbrestorevm command on
 * the server.
 */
public class NbrestorevmAgentImpl extends Agent implements
		INbrestorevmAgent {

	/**
	 * Constructor
	 * 
	 * @param subject
	 *            Authenticated Subject with ServerRequests etc
	 * @param serverName
	 *            master server
	 */
	protected NbrestorevmAgentImpl(Subject subject, String serverName) {
		super(subject, serverName);
	}

	/**
	 * Invoke the nbrestorevm utility to fetch the restorespec for the restore operation.
	 * The images created for "clientName" between "startDate" and "endDate" are
	 * searched for the restore specification.
	 * This returns the restorespec as a string, which can then be passed to
	 * invokeRestore to perform the actual restore.
	 * 
	 * @param clientName
	 *            Client name that need to be restored from particular destination.
	 * @param clientType
	 *            Client type
	 * @param masterServer
	 *            Master server name
	 * @param startDate
	 *            Start time to search for restore image
	 * @param endDate
	 *            End time to search for restore image
	 * @return restore spec as a string.
	 * @throws PortalException
	 *             If not able to fetch search results.
	 */
	public String getRestoreSpec(String clientName, int clientType,
			String masterServer, String startDate, String endDate)
			throws PortalException {

		// The steps run in order: the command writes the spec to a temp file, the file is read
		// back, then it is removed.
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket packet = null;
		String restoreSpecData = null;
		
		try {

			sr = pool.popServerRequest(getSubject());

			//Generate the path to store the generated restorespec file
			String restoreSpecPath = getTempFilePath(sr.getNbLogPath(), "restoreSpec");
			Debug.println("Restorespec file path " + restoreSpecPath);

			String nbrestorevmCommand = NbrestorevmCommandBuilder.buildRestoreSpecOutCommand(
					clientName, clientType, masterServer, startDate, endDate
							, restoreSpecPath);

			// When the builder returns null, nothing runs and the method returns null.
			if (null != nbrestorevmCommand) {
				packet = sr.execCommand(nbrestorevmCommand, true);
				if (0 != packet.statusCode) {
					throw new PortalException(packet.statusCode,
							packet.errorMessage);
				}
				
				//read restorespecFile
				packet = sr.readLargeFileUTF8(restoreSpecPath);

				if (0 != packet.statusCode) {
					throw new PortalException(packet.statusCode,
							packet.errorMessage);
				}
				// The whole file content is taken from the first element only.
				restoreSpecData = packet.dataFromServer[0];
				
				//remove the file
				packet = sr.execCommandRemoveFile(restoreSpecPath);
				if (0 != packet.statusCode) {
					Debug.println("Unable to cleanup the temporary restorespec file, "
							+ "remove failed with error"+packet.errorMessage);
				}
				
			}
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} finally {
			// sr stays null when popServerRequest throws, so only a popped request goes back to
			// the pool.
			if (null != sr) {
				pool.pushServerRequest(sr);
			}
		}
		return restoreSpecData;
	}
	
	/**
	 * Invoke the nbrestorevm utility to invoke the restore operation.
	 * A temporary progress log path is passed to the command.
	 * 
	 * @param restoreSpec
	 * 			The restore specification for the restore operation.
	 * @param diskMediaServer
	 * 			Destination diskMediaServer.
	 * @return Restore initiate status.
	 * @throws PortalException
	 *             If not able to trigger the restore operation.
	 */	
	public int invokeRestore(String restoreSpec,
			String diskMediaServer) throws PortalException {

		ServerRequestPool pool 			= ServerRequestPool.getInstance();
		ServerRequest sr 				= null;
		ServerRequestPacket packet 		= null;
		final String[] restoreSpecData 	= new String[1];
		restoreSpecData[0] = restoreSpec;
		int returnStatus = 0;

		try {
			sr = pool.popServerRequest(getSubject());
			
			//create the restorespec file.
			packet = sr.writeFileUTF8(restoreSpecData);
			if( 0 != packet.statusCode){
				Debug.println("Unable to write restoreSpec data to target temporary file");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			
			// The server reports the path of the file it wrote in the first data element.
			final String restoreSpecPath = packet.dataFromServer[0];
			
			//Create the progress file
			String progressLogFilePath = getTempFilePath(sr.getNbLogPath(), "progressLog");
						
			String nbrestorevmCommand = NbrestorevmCommandBuilder.buildRestoreCommand(
											restoreSpecPath, progressLogFilePath, diskMediaServer);

			packet = sr.execCommand(nbrestorevmCommand, true);
			// A non-zero status is returned rather than thrown; 0 means the restore was started.
			if (0 != packet.statusCode) {
				returnStatus = packet.statusCode;
			}
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} finally {
			if (null != sr) {
				pool.pushServerRequest(sr);
			}
		}
		return returnStatus;
	}


	/**
	 * Validate a restore specification for the restore operation.
	 * 
	 * @param restoreSpec
	 * 			The restore specification for the restore operation.
	 * @return 0 if the restorespec is valid, else the validation error code.
	 * @throws PortalException
	 *             If not able to trigger the restore operation.
	 */	
	public int validateRestoreSpec(String restoreSpec) throws PortalException {

		ServerRequestPool pool 			= ServerRequestPool.getInstance();
		ServerRequest sr 				= null;
		ServerRequestPacket packet 		= null;
		final String[] restoreSpecData 	= new String[1];
		restoreSpecData[0] = restoreSpec;
		int returnStatus = 0;

		try {
			sr = pool.popServerRequest(getSubject());
			
			//create the restorespec file.
			packet = sr.writeFileUTF8(restoreSpecData);
			if( 0 != packet.statusCode){
				Debug.println("Unable to write restoreSpec data to target temporary file");
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}
			
			final String restoreSpecPath = packet.dataFromServer[0];
			
			String nbrestorevmCommand = NbrestorevmCommandBuilder.buildRestoreSpecValidateCommand(
											restoreSpecPath);

			packet = sr.execCommand(nbrestorevmCommand, true);
			// A non-zero status from the validate command is returned as the validation error
			// code; 0 means the spec is valid.
			if (0 != packet.statusCode) {
				returnStatus = packet.statusCode;
			}
		} catch (final ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} finally {
			if (null != sr) {
				pool.pushServerRequest(sr);
			}
		}
		return returnStatus;
	}

	
	/**
	 * Form the temp file name.
	 * 
	 * @param path
	 *           Directory path the temp file name is appended to.
	 * @param id
	 *           Temp file name id
	 * @return full path of the temp file.
	 */
	private String getTempFilePath(String path, String id) {

		// The path is joined without a separator, so it must end with one. For example, "<dir>/"
		// and "progressLog" give "<dir>/progressLog_<uuid>.tmp".
		String logFilePath = path;
		logFilePath += id;
		logFilePath += "_";
		logFilePath +=  UUID.randomUUID().toString();
		logFilePath += ".tmp";
		return logFilePath;
	}
}

/*
 * Runs nbrestorevm on the server to fetch, validate and run VMware restore specs. Each public
 * method borrows a ServerRequest from the pool under the caller's Subject, builds the command with
 * NbrestorevmCommandBuilder, executes it and pushes the request back in a finally block. Fetching
 * writes the spec to a UUID-named temporary file, reads it back as UTF-8 and deletes it.
 * Validating and restoring first write the supplied spec text to a server file and pass that
 * file's path to the command.
 */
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

public class NbrestorevmAgentImpl extends Agent implements INbrestorevmAgent {

    protected NbrestorevmAgentImpl(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /**
     * Invokes the {@code nbrestorevm} command with the {@code -restorespecout}
     * option and reads back the generated restore spec file.
     * 
     * @throws PortalException
     *             if an error occurs while running the CLI or reading its output
     */
    @Override
    public String getRestoreSpec(String clientName, int clientType, String masterServer, String startDate,
                                 String endDate)
        throws PortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        // Stays null until the pool hands out a request, so the finally block only pushes back a
        // request that was actually taken.
        ServerRequest sr = null;
        ServerRequestPacket packet = null;
        String restoreSpecData = null;
        try {
            sr = pool.popServerRequest(getSubject());
            // The random UUID in the name keeps concurrent fetches under the same log path from
            // writing to the same file.
            String restoreSpecPath = getTempFilePath(sr.getNbLogPath(), "restoreSpec");
            Debug.println("Restorespec file path " + restoreSpecPath);
            String nbrestorevmCommand =
                NbrestorevmCommandBuilder.buildRestoreSpecOutCommand(clientName, clientType, masterServer,
                                                                     startDate, endDate, restoreSpecPath);
            packet = sr.execCommand(nbrestorevmCommand, true);

            // A non-zero CLI status aborts before the file is read; the finally block still
            // returns the request to the pool.
            if (0 != packet.statusCode) {
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }

            // read file and return data
            packet = sr.readLargeFileUTF8(restoreSpecPath);
            if (0 != packet.statusCode) {
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }
            // The whole spec file comes back as the first element of dataFromServer.
            restoreSpecData = packet.dataFromServer[0];

            // remove temporary restore spec
            packet = sr.execCommandRemoveFile(restoreSpecPath);
            // A failed cleanup is only logged; the spec text already read is still returned.
            if (0 != packet.statusCode) {
                Debug.println("Unable to cleanup the temporary restorespec file, remove failed with error"
                              + packet.errorMessage);
            }

        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (null != sr) {
                pool.pushServerRequest(sr);
            }
        }

        return restoreSpecData;
    }

    @Override
    public int invokeRestore(String restoreSpec, String diskMediaServer) throws PortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket packet = null;
        // The spec text is wrapped in a one-element array for writeFileUTF8, and the path of the
        // server file comes back in dataFromServer[0].
        String[] restoreSpecData = new String[1];
        restoreSpecData[0] = restoreSpec;
        int returnStatus = 0;
        try {
            sr = pool.popServerRequest(getSubject());
            packet = sr.writeFileUTF8(restoreSpecData); // returns file path on server
            if (0 != packet.statusCode) {
                Debug.println("Unable to write restoreSpec data to target temporary file");
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }

            String restoreSpecPath = packet.dataFromServer[0];
            // The progress log gets its own UUID-named file under the server's log path and is
            // passed to nbrestorevm with -L.
            String progressLogPath = getTempFilePath(sr.getNbLogPath(), "progressLog");
            String nbrestorevmCommand =
                NbrestorevmCommandBuilder.buildRestoreCommand(restoreSpecPath, progressLogPath,
                                                              diskMediaServer);

            packet = sr.execCommand(nbrestorevmCommand, true);
            // A failing restore is reported through the return value rather than an exception, so
            // callers must check for non-zero; only write and transport failures throw.
            if ((0 != packet.statusCode)) {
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

    @Override
    public int validateRestoreSpec(String restoreSpec) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket packet = null;
        // The argument is spec text: as in invokeRestore, it is written to a new server file, and
        // only that file's path is passed to the validate command.
        String[] restoreSpecData = new String[1];
        restoreSpecData[0] = restoreSpec;
        int returnStatus = 0;
        try {
            sr = pool.popServerRequest(getSubject());
            packet = sr.writeFileUTF8(restoreSpecData); // returns file path on server
            if (0 != packet.statusCode) {
                Debug.println("Unable to write restoreSpec data to target temporary file");
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }

            String restoreSpecPath = packet.dataFromServer[0];

            String nbrestorevmCommand = NbrestorevmCommandBuilder.buildRestoreSpecValidateCommand(restoreSpecPath);

            packet = sr.execCommand(nbrestorevmCommand, true);
            if ((0 != packet.statusCode)) {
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
     * Returns a unique temporary file name under the given path, prefixed with the given id.
     * 
     * @param path
     * @param id
     * @return the temporary file path
     */
    private String getTempFilePath(String path, String id) {
        // Plain concatenation adds no separator, so path must already end with one: for a log path
        // P/ and id "restoreSpec" the result is P/restoreSpec_<uuid>.tmp.
        String logFilePath = path;
        logFilePath += id;
        logFilePath += '_';
        logFilePath += UUID.randomUUID().toString();
        logFilePath += ".tmp";
        return logFilePath;
    }

}

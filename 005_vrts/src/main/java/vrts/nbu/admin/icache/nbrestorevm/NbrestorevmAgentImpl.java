/*
 * Carries out nbrestorevm operations on a server. Each method borrows a ServerRequest from the
 * shared pool under the agent's Subject, runs a command line built by NbrestorevmCommandBuilder,
 * and returns the request to the pool in a finally block. getRestoreSpec has the tool write a spec
 * into a uniquely named temporary JSON file under the server's log path, reads the file back as
 * UTF-8 and deletes it. validateRestoreSpec and invokeRestore go the other way: they write the
 * given spec text to a server file and pass the path the server reports to the tool. Transport
 * errors and failed file steps become PortalException.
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

/**
 * 
 * NbrestorevmAgentImpl is used by the nbrestorevm portal to obtain restore
 * spec and to invoke restore.
 * 
 */
public class NbrestorevmAgentImpl extends Agent implements INbrestorevmAgent {

    /**
     * @param subject
     * @param serverName
     */
    protected NbrestorevmAgentImpl(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /*
     * This method gets the restorespec for the given parameters.
     */
    @Override
    public String getRestoreSpec(String clientName, int clientType,
            String masterServer, String startDate, String endDate)
            throws PortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket packet = null;
        String restoreSpecData = null;
        String restoreSpecPath = null;

        try {
            // The request is popped here and pushed back in finally, so every exit path, including
            // exceptions, returns it to the pool.
            sr = pool.popServerRequest(getSubject());

            // The random UUID suffix gives each call its own file, so concurrent calls do not
            // overwrite each other's spec.
            restoreSpecPath = getTempRestoreSpecPath(sr.getNbLogPath(),
                    "restoreSpec");
            Debug.println("Restorespec file path " + restoreSpecPath);

            String nbrestorevmCommand = NbrestorevmCommandBuilder
                    .buildRestoreSpecOutCommand(clientName, clientType,
                            masterServer, startDate, endDate, restoreSpecPath);
            // In this method a nonzero tool status is thrown, whereas validateRestoreSpec and
            // invokeRestore return it.
            packet = sr.execCommand(nbrestorevmCommand, true);

            if (0 != packet.statusCode)
                throw new PortalException(packet.statusCode, packet.errorMessage);

            packet = sr.readLargeFileUTF8(restoreSpecPath);

            if (0 != packet.statusCode)
                throw new PortalException(packet.statusCode, packet.errorMessage);

            // The spec text is captured before the delete, so the returned value does not depend
            // on the file remaining.
            restoreSpecData = packet.dataFromServer[0];
            // Remove the temporary restore spec file
            packet = sr.execCommandRemoveFile(restoreSpecPath);

            // A failed delete is only logged; the spec is still returned, and the temporary file
            // stays on the server.
            if (0 != packet.statusCode)
                Debug.println("Unable to cleanup the temporary restorespec file, remove failed with error"
                        + packet.errorMessage);

        } catch (ServerException e) {
            // Transport errors are converted to PortalException, keeping the server's error code
            // and message.
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (null != sr)
                pool.pushServerRequest(sr);
        }

        return restoreSpecData;
    }

    /*
     * This method invokes restore
     */
    @Override
    public int invokeRestore(String restoreSpec) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket packet = null;
        // writeFileUTF8 takes a String array, so the whole spec goes in as a single element.
        String[] restoreSpecData = new String[1];
        restoreSpecData[0] = restoreSpec;
        int returnStatus = 0;

        try {
            sr = pool.popServerRequest(getSubject());

            packet = sr.writeFileUTF8(restoreSpecData);
            if (0 != packet.statusCode) {
                Debug.println("Unable to write restoreSpec data to target temporary file");
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }

            // The server chooses where the file goes and reports the path in the first data
            // element; that path is what the restore command receives.
            String restoreSpecPath = packet.dataFromServer[0];

            String nbrestorevmCommand = NbrestorevmCommandBuilder
                    .buildRestoreCommand(restoreSpecPath);

            packet = sr.execCommand(nbrestorevmCommand, true);

            // A nonzero restore status is returned rather than thrown, so the method returns 0
            // only when the command reports success.
            if (0 != packet.statusCode)
                returnStatus = packet.statusCode;

        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (null != sr)
                pool.pushServerRequest(sr);
        }
        return returnStatus;
    }

    /*
     * This method validates a restorespec
     */
    @Override
    public int validateRestoreSpec(String restoreSpec) throws PortalException {
        // The argument is treated as spec content, not a path: it is written to a server file
        // first, as in invokeRestore, and then checked with the validate switches.
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket packet = null;
        String[] restoreSpecData = new String[1];
        restoreSpecData[0] = restoreSpec;
        int returnStatus = 0;

        try {
            sr = pool.popServerRequest(getSubject());

            packet = sr.writeFileUTF8(restoreSpecData);
            if (0 != packet.statusCode) {
                Debug.println("Unable to write restoreSpec data to target temporary file");
                throw new PortalException(packet.statusCode, packet.errorMessage);
            }

            String restoreSpecPath = packet.dataFromServer[0];

            String nbrestorevmCommand = NbrestorevmCommandBuilder
                    .buildRestoreSpecValidateCommand(restoreSpecPath);

            packet = sr.execCommand(nbrestorevmCommand, true);

            if (0 != packet.statusCode)
                returnStatus = packet.statusCode;

        } catch (ServerException e) {
            throw new PortalException(e.getErrorCode(), e.getErrorMsg());
        } finally {
            if (null != sr)
                pool.pushServerRequest(sr);
        }
        return returnStatus;
    }

    /**
     * Get temporary restore spec file path
     * 
     * @param path Path of the nblog directory on the target client.
     * @param backupId Prefix of the temporary file name.
     * @return Returns given path with temporary restore spec file appended.
     */
    private String getTempRestoreSpecPath(String path, String backupId) {
        String restoreSpecPath = path;

        // No separator is inserted, so path must already end with one: for a log path of /logs/,
        // the result is /logs/restoreSpec_ followed by a random UUID and .json.
        restoreSpecPath += backupId;
        restoreSpecPath += "_";
        restoreSpecPath += UUID.randomUUID().toString();
        restoreSpecPath += ".json";
        return restoreSpecPath;
    }
}

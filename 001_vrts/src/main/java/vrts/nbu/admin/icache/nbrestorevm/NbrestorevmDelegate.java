package vrts.nbu.admin.icache.nbrestorevm;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.common.vmutil.VMwareRestoreSpecs;

/**
 * Provides the delegate implementation for using the Portal API to deliver CLI command for getting VMware restore specs.
 * 
 */
public class NbrestorevmDelegate extends PortalImpl {

    private INbrestorevmPortal nbrestorevmPortal;

    public NbrestorevmDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        nbrestorevmPortal = new NbrestorevmPortalImpl(subject, serverName);
    }

    /**
     * Gets the restore specs (JSON text) of the client for the date range, on the caller's thread.
     */
    public String getRestoreSpec(String clientName, int clientType, String masterServer,
                                 String startDate, String endDate) throws PortalException {
        return nbrestorevmPortal.getRestoreSpec(clientName, clientType, masterServer, startDate, endDate);
    }

    /**
     * Runs the Portal API for getting restore specs info for given client name and date range asynchronously. The
     * results are delivered to the specified listener.
     * 
     * @param clientName
     *            Name of the backed up client
     * @param clientType, int
     * @param masterServer, name of master server where backup is performed.
     * @param startDate, beginning of the time window in which to restore VM
     * @param endDate, end of the time window in which to restore VM
     * @param targetIsPC, boolean, not used
     * @param listener
     *            An {@link INbRestoreVmListener} implementation, which
     *            will be notified with the fetched restore specs.
     */
    public void fetchVMwareRestoreSpecs(final String clientName, final int clientType, final String masterServer,
                                        final String startDate, final String endDate, final boolean targetIsPC,                                        final INbRestoreVmListener listener){
        // Each call starts its own thread and returns at once. The listener is called on that
        // worker thread, not the caller's.
        Runnable worker = new Runnable() {

            @Override
            public void run() {
                String restoreSpec = null;
                try {
                    restoreSpec =
                        nbrestorevmPortal.getRestoreSpec(clientName, clientType, masterServer, startDate, endDate);
                    try {
                        // A new ObjectMapper is created for every fetch.
                        ObjectMapper objectMapper = new ObjectMapper();
                        VMwareRestoreSpecs vmwareRestoreSpecs =
                            objectMapper.readValue(restoreSpec, VMwareRestoreSpecs.class);
                        NbRestoreVmEvent event = new NbRestoreVmEvent(vmwareRestoreSpecs);
                        listener.fetchRestoreSpecs(event);
                    } catch (JsonParseException e) {
                        // JsonParseException and JsonMappingException are subclasses of
                        // IOException, so they must be caught before it. All three report code 11,
                        // and the event source is this Runnable, not the delegate.
                        listener.portalException(new PortalExceptionEvent(this, new PortalException(11,
                                                                                                    e.getMessage())));
                    } catch (JsonMappingException e) {
                        listener.portalException(new PortalExceptionEvent(this, new PortalException(11,
                                                                                                    e.getMessage())));
                    } catch (IOException e) {
                        listener.portalException(new PortalExceptionEvent(this,	 new PortalException(11,
                                                                                                     e.getMessage())));
                    }
                    
                } catch (PortalException portalException){
                    // CLI and server failures reach the listener with their original code.
                    listener.portalException(new PortalExceptionEvent(this, portalException));
                }
            }
        };

        // The thread is neither joined nor marked as a daemon.
        Thread t = new Thread(worker);
        t.start();
    }

    /**
     * Runs synchronously on the caller's thread, unlike fetchVMwareRestoreSpecs.
     */
    public int validateRestoreSpec(String restoreSpecPath) throws PortalException {
        return nbrestorevmPortal.validateRestoreSpec(restoreSpecPath);
    }

    public int invokeRestore(String restoreSpec, String diskMediaServer) throws PortalException {
        return nbrestorevmPortal.invokeRestore(restoreSpec, diskMediaServer);
    }
}

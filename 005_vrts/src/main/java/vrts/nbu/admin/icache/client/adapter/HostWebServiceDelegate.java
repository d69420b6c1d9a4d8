/*
 * Runs the host-list fetch through a SwingWorker and reports the outcome to a listener, while
 * single-host lookups stay synchronous. construct calls the portal and returns either the list or
 * the caught PortalException. finished reads that value and sends an exception to portalException
 * and a list to hostListUpdated.
 */
package vrts.nbu.admin.icache.client.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.HostWebServicePortal;
import vrts.nbu.admin.icache.intf.IHostWebServicePortal;
import vrts.shared.utilities.Debug;

public class HostWebServiceDelegate extends PortalImpl implements IHostWebServiceDelegate {

    /**
     * Created in the constructor for the same subject and server that are passed to PortalImpl.
     */
    IHostWebServicePortal hostWebServicePortal_;

    public HostWebServiceDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        hostWebServicePortal_ = new HostWebServicePortal(subject, serverName);
    }

    @Override
    public void getAllHosts(IHostWebServiceModelListener listener) throws PortalException {

        // fetch the hosts asynchronously

        SwingWorker fetchClientsWorker = new SwingWorker() {

            @Override
            public Object construct() {
                try {
                    return hostWebServicePortal_.getAllHosts();
                } catch (PortalException exp) {
                    Debug.println("HostWebServiceDelegate::getAllHosts"
                            + " Error in fetching hosts from hostDB :" + exp);
                    // Returned rather than thrown, so finished can tell failure from success by
                    // the value's type.
                    return exp;
                }
            }

            public void finished() {

                Object returnValue = getValue();

                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {

                    // The cast expects an ArrayList; HostWebServiceAgent builds its filtered
                    // result as one.
                    HostWebServiceModelEvent clientEvent = new HostWebServiceModelEvent(this,
                            (ArrayList<HostDBInfo>) returnValue);
                    listener.hostListUpdated(clientEvent);
                }

            }

        };

        fetchClientsWorker.start();

    }

    @Override
    public HostDBInfo getHost(String hostName) throws PortalException {
        // Runs a full host-list fetch on the calling thread before matching the name.
        return hostWebServicePortal_.getHost(hostName);
    }
}

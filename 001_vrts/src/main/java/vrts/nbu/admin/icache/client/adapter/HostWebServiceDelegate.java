/*
 * Gives the admin client access to host records and host mappings held on a server by forwarding
 * each request to a HostWebServicePortal, built from the same subject and server name that are
 * passed to PortalImpl. Three list queries run in a SwingWorker: construct calls the portal and
 * returns either its result or the caught PortalException. finished then sends the exception to
 * the listener's portalException, or wraps the list in a HostWebServiceModelEvent for
 * hostListUpdated. The other methods call the portal directly and let PortalException reach the
 * caller.
 */
package vrts.nbu.admin.icache.client.adapter;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.client.ApprovalPendingMappingInfo;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.HostWebServicePortal;
import vrts.nbu.admin.icache.client.MappedHost;
import vrts.nbu.admin.icache.intf.IHostWebServicePortal;
import vrts.shared.utilities.Debug;

public class HostWebServiceDelegate extends PortalImpl implements IHostWebServiceDelegate {

    /**
     * The one portal that every method of this delegate forwards to; it is set once in the
     * constructor.
     */
    IHostWebServicePortal hostWebServicePortal_;

    public HostWebServiceDelegate(Subject subject, String serverName) {
	super(subject, serverName);
	hostWebServicePortal_ = new HostWebServicePortal(subject, serverName);
    }

    @Override
    public void getAllHosts(final IHostWebServiceModelListener listener) throws PortalException {
	// Fetch errors are not thrown from here: construct returns the exception as its value, so
	// finished can route it to the listener.
	SwingWorker fetchClientsWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    return hostWebServicePortal_.getAllHosts();
		} catch (PortalException e) {
		    Debug.println("HostWebServiceDelegate::getAllHosts Error in fetching hosts from hostDB :" + e);
		    return e;
		}
	    }

	    @Override
	    public void finished() {
		// getValue holds whatever construct returned, so a PortalException is told apart from the
		// host list by its type alone.
		Object returnValue = getValue();
		if (returnValue instanceof PortalException)
		    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
		else {
		    HostWebServiceModelEvent clientEvent = new HostWebServiceModelEvent(this,
			    (ArrayList<HostDBInfo>) returnValue);
		    listener.hostListUpdated(clientEvent);
		}
	    }
	};
	fetchClientsWorker.start();

    }

    @Override
    public void getSharedHosts(final String mapping, final IHostWebServiceModelListener listener) {
	// Same worker pattern as getAllHosts, with the mapping name passed through to the portal
	// query.
	SwingWorker fetchClientsWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    return hostWebServicePortal_.getSharedHosts(mapping);
		} catch (PortalException e) {
		    Debug.println("HostWebServiceDelegate::getSharedHosts Error in fetching hosts from hostDB :" + e);
		    return e;
		}
	    }

	    @Override
	    public void finished() {
		Object returnValue = getValue();
		if (returnValue instanceof PortalException)
		    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
		else {
		    HostWebServiceModelEvent clientEvent = new HostWebServiceModelEvent(this,
			    (ArrayList<HostDBInfo>) returnValue);
		    listener.hostListUpdated(clientEvent);
		}
	    }
	};
	fetchClientsWorker.start();
    }
    
    /**
     * Blocking form of the query above: the portal's list and any PortalException go straight to
     * the caller.
     */
    @Override
    public List<HostDBInfo> getSharedHosts(String mapping) throws PortalException {
	return hostWebServicePortal_.getSharedHosts(mapping);
    }

    @Override
    public HostDBInfo getHost(String hostName) throws PortalException {
	return hostWebServicePortal_.getHost(hostName);
    }

    /**
     * Each mapping change returns the portal's boolean result unchanged, and this class adds no
     * checks of its own.
     */
    @Override
    public boolean addHostMapping(String hostName, MappedHost mappedHostName) throws PortalException {
	return hostWebServicePortal_.addHostMapping(hostName, mappedHostName);
    }

    @Override
    public boolean updateHostMapping(String hostName, MappedHost mappedHostName) throws PortalException {
	return hostWebServicePortal_.updateHostMapping(hostName, mappedHostName);
    }

    @Override
    public boolean removeMappedHost(String hostName, MappedHost mappedHostName) throws PortalException {
	return hostWebServicePortal_.removeMappedHost(hostName, mappedHostName);

    }

    @Override
    public List<MappedHost> getMappedHosts(String hostName) throws PortalException {
	return hostWebServicePortal_.getMappedHosts(hostName);
    }

    @Override
    public HostDBInfo getHostUsingHostName(String hostName) throws PortalException {
	return hostWebServicePortal_.getHostUsingHostName(hostName);
    }

    @Override
    public void getApprovalPendingList(final IHostWebServiceModelListener listener) {
	SwingWorker unApprovedListWorker = new SwingWorker() {
	    @Override
	    public Object construct() {
		try {
		    return hostWebServicePortal_.getApprovalPendingList();
		} catch (PortalException e) {
		    Debug.println(
			    "HostWebServiceDelegate::getApprovalPendingList Error in fetching approval pending list: " + e);
		    return e;
		}
	    }

	    @Override
	    public void finished() {
		Object returnValue = getValue();
		if (returnValue instanceof PortalException)
		    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
		else {
		    // The cast to List selects the event constructor that stores approvalPendingList and
		    // leaves hostList null. The listener is still told through hostListUpdated, so it must
		    // read getApprovalPendingList for this result.
		    HostWebServiceModelEvent unApprovedList = new HostWebServiceModelEvent(this,
			    (List<ApprovalPendingMappingInfo>) returnValue);
		    listener.hostListUpdated(unApprovedList);
		}
	    }
	};

	unApprovedListWorker.start();
    }

    @Override
    public boolean resetHost(String hostName, String reason) throws PortalException {
	return hostWebServicePortal_.resetHost(hostName, reason);
    }

    @Override
    public boolean addEditOrDeleteComment(String hostName, String comment) throws PortalException {
	return hostWebServicePortal_.addEditOrDeleteComment(hostName, comment);

    }

    /**
     * The host here is named by uuid rather than by host name, and the state and reason go to the
     * portal unchanged.
     */
    @Override
    public boolean setAutoReissueCert(String uuid, boolean state, String reason) throws PortalException {
	return hostWebServicePortal_.setAutoReissueCert(uuid, state, reason);
    }

}

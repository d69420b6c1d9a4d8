package vrts.nbu.admin.devicemgmt.devwiz;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

/**
 * Connects a SAN client discovery page to the portal's FT pipe delegate. The page calls the fetch,
 * add and change methods, each of which passes this handler as the callback. The delegate's model
 * events and portal errors come back through the overridden SANClientsModelAdapter methods and are
 * forwarded to the page.
 */
public class SANClientDiscoveryDataHandler extends SANClientsModelAdapter
{

	private ServerPortal m_serverPortal;
	private FTPipeDelegate ftPipeDelegate;
	private SANClientDiscoveryPage m_discoveryPage;


	public SANClientDiscoveryDataHandler(UIArgumentSupplier argSupplier, SANClientDiscoveryPage discoveryPage)
	{
		m_discoveryPage = discoveryPage;
		// The portal and delegate are resolved once here and reused for every request.
		m_serverPortal = PortalControl.getServerPortal(argSupplier);
		ftPipeDelegate = m_serverPortal.getFTPipeDelegate();
	}


	public void modelUpdated(SANClientsModelEvent event)
	{
		java.util.Collection sanClientList = event.getSANClientsModel();
		m_discoveryPage.sanClientsListLoaded(sanClientList);
	}


	public void sanClientAdded(SANClientsModelEvent event)
	{
		m_discoveryPage.sanClientsListLoaded(event.getSANClientsModel());
	}


	public void usagePrefChanged(SANClientsModelEvent event)
	{
		// Only the clients whose usage preference changed are passed on, not the whole list.
		m_discoveryPage.ftUsageChanged(event.getChangedSANClients());
	}


	public void portalException(PortalExceptionEvent e)
	{
		m_discoveryPage.handlePortalException(e.getPortalException());
	}


	public void fetchSANClientListing()
	{
		// Fetching is skipped when the portal provides no delegate; the add and change methods
		// make no such check.
		if(ftPipeDelegate != null)
			ftPipeDelegate.getSANClientsList(this);
	}


	public void addNewSANClient(String sanClientName)
	{
		ftPipeDelegate.addSANClient(sanClientName, this);
	}


	public void fireUsagePreferenceChanged(FTClientInfo client, FTUsageInfo ftUsageInfo, int nbuMachineType)
	{
		// Only the client's host name is sent with the new usage info and machine type.
		ftPipeDelegate.changeUsagePrefInfo(client.getHostName(), nbuMachineType, ftUsageInfo, this);
	}

}	//	End class SANClientDiscoveryDataHandler

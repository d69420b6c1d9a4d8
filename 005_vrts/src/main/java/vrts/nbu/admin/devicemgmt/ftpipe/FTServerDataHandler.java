/*
 * Loads the list of Fibre Transport media servers and passes it to DeviceMgmt. The constructor
 * gets the server portal for the argument supplier, takes its FT pipe delegate, and registers this
 * handler as a server model listener. fetchFTMediaServer starts a request. modelUpdated turns the
 * collection it receives into an array for ftServerListingLoaded, and portal exceptions go
 * straight to DeviceMgmt.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.Collection;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;

public class FTServerDataHandler extends FTServersModelAdapter
	{
			
		private ServerPortal m_serverPortal ;
		private FTPipeDelegate ftPipeDelegate ;
		private Collection ftServerModel;
		private DeviceMgmt deviceMgmt;
			
		public FTServerDataHandler ( UIArgumentSupplier argSupplier, DeviceMgmt deviceMgmt)
		{
			this.deviceMgmt = deviceMgmt;			
			m_serverPortal = PortalControl.getServerPortal((UIArgumentSupplier)argSupplier);
			ftPipeDelegate = m_serverPortal.getFTPipeDelegate();
			// Registration happens here, so modelUpdated can run for server model updates before
			// fetchFTMediaServer is ever called.
			ftPipeDelegate.addFTServerModelListener(this);			
		}		

		public void modelUpdated(FTServersModelEvent event) {
			
			ftServerModel = event.getFTServersModel( );			
			// A zero-length typed array tells toArray which element type to use. toArray then
			// allocates a new array sized to the collection, so an empty model gives an empty
			// array.
			FTServerInfo [] ftServerInfo = new FTServerInfo[0];
			ftServerInfo = (FTServerInfo[])ftServerModel.toArray( ftServerInfo );

			this.deviceMgmt.ftServerListingLoaded(ftServerInfo);
			
		}
		
		public void portalException( PortalExceptionEvent e )
		{
			deviceMgmt.portalException(e);

		}	
			
		public void fetchFTMediaServer (boolean refresh)
		{
			// true calls fetchFTServersList and false calls getFTServersList. Both pass this
			// handler as the listener.
			if (refresh)			
				ftPipeDelegate.fetchFTServersList(this);
			else
				ftPipeDelegate.getFTServersList(this);

		}
	}

/*
 * Menu action that opens transport-view dialogs for the selected hosts, or brings them to the
 * front. It also registers a console-state listener that can veto console changes while such a
 * dialog is visible. Presenters are stored per hostname in TransportViewDialogManager. The show
 * methods and the veto listener both read that registry. The pipe delegate is taken from the
 * server portal once, at construction, and is passed to every presenter this action creates.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.ftpipe.ClientTransportViewPresenter;
import vrts.nbu.admin.devicemgmt.ftpipe.FTServerTransportViewPresenter;
import vrts.nbu.admin.devicemgmt.ftpipe.TransportViewDialogManager;
import vrts.nbu.admin.devicemgmt.ftpipe.TransportViewPresenter;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.shared.utilities.Debug;

public class ViewFTConnectionsAction extends DeviceMgmtAction implements PortalConstants {

	private FTPipeDelegate ftPipeDelegate = null;
	
	public ViewFTConnectionsAction(DeviceMgmtInf argumentSupplier_, ServerPortal server_)
	{
		super(argumentSupplier_, server_);
		ftPipeDelegate = server_.getFTPipeDelegate();
		
		// Each constructed action registers its own listener instance.
		ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
	}
	 
	/*
	* (non-Javadoc)
	* @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	*/
	public void actionPerformed(ActionEvent e) 
	{
		// Any other action command is ignored.
		if (e.getActionCommand().equals("view-fat-transports")) {
			 System.out.println( "event.getActionCommand() "  +e.getActionCommand());
			 Object selObjs[] = deviceMgmtInf_.getSelectedObjects();
			
			 // A mixed selection opens one view per object, in selection order. Objects of any
			 // other type are skipped.
			 for ( int i = 0; i<selObjs.length; i++ )
			 {
			 	if( selObjs[i] instanceof FTClientInfo )
			 	{
			 		showSANClientTransportView(((FTClientInfo)selObjs[i]).getHostName());
			 	}
			 	else if( selObjs[i] instanceof HostInfo )
			 	{
			 		showFTServerTransportView(((HostInfo)selObjs[i]).getHostname());
			 	}
			 }
		}
		
	}
	
	private void showSANClientTransportView(String hostname)
	{
		ClientTransportViewPresenter clientPresenter =
			TransportViewDialogManager.getClientTransportViewPresenter(hostname);
		// An existing presenter is reused only if its view is still visible. In that case the wait
		// cursor is cleared, which requires deviceMgmtInf_ to be a DeviceMgmt. A missing or hidden
		// presenter is replaced by a new one.
		if(clientPresenter != null
			&& clientPresenter.getView().isVisible())
		{
			clientPresenter.getView().toFront();
			((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
		}
		else
		{
			clientPresenter =
				new ClientTransportViewPresenter(deviceMgmtInf_,
												 ftPipeDelegate,
												 hostname);
			// The new presenter is registered under the hostname, replacing any earlier entry for
			// that host, before init is called.
			TransportViewDialogManager.addClientTransportViewPresenter(
				hostname, clientPresenter);
			clientPresenter.init();
		}
	}

	/**
	 * Follows the same reuse-or-create rule as the client view, but uses the server presenter
	 * registry and type.
	 */
	private void showFTServerTransportView(String hostname)
	{
		FTServerTransportViewPresenter serverPresenter =
			TransportViewDialogManager.getServerTransportViewPresenter(hostname);
		if(serverPresenter != null
			&& serverPresenter.getView().isVisible())
		{
			serverPresenter.getView().toFront();
			((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
		}
		else
		{
			serverPresenter =
				new FTServerTransportViewPresenter(deviceMgmtInf_,
												   ftPipeDelegate,
												   hostname);
			TransportViewDialogManager.addServerTransportViewPresenter(
				hostname, serverPresenter);
			serverPresenter.init();
		}
	}
	
	/**
	 * Blocks console state changes while any transport view is visible. The other two callbacks
	 * only log.
	 */
	class HandleConsoleState implements ConsoleStateListener {

		/*
		 * (non-Javadoc)
		 * @see vrts.nbe.ConsoleStateListener#consoleStateChangeRequested(vrts.nbe.ConsoleStateEvent)
		 */
		public void consoleStateChangeRequested(ConsoleStateEvent e)
			throws ConsoleStateVetoException,
				ConsoleStateOptionalVetoException
		{
			Debug.println("consoleStateChangeRequested.....");
			Collection allPresenters = TransportViewDialogManager.getAllPresenters();
			if(allPresenters != null)
			{
				Iterator iterPresenters = allPresenters.iterator();
				while(iterPresenters.hasNext())
				{
					TransportViewPresenter presenter =
						(TransportViewPresenter) iterPresenters.next();
					// The first visible view found throws an optional veto. Null or hidden views
					// do not block, and a null or empty collection lets the change go ahead.
					if(presenter.getView() != null
						&& presenter.getView().isVisible())
					{
						throw new ConsoleStateOptionalVetoException
							(LocalizedConstants.ERROR_View_FT_Connections_open);
					}
				}
			}
		}

		/*
		 * (non-Javadoc)
		 * @see vrts.nbe.ConsoleStateListener#consoleStateChangeWillOccur(vrts.nbe.ConsoleStateEvent)
		 */
		public void consoleStateChangeWillOccur(ConsoleStateEvent e)
		{
			Debug.println("consoleStateChangeWillOccur.....");
		}

		/*
		 * (non-Javadoc)
		 * @see vrts.nbe.ConsoleStateListener#consoleStateChangeCancelled(vrts.nbe.ConsoleStateEvent)
		 */
		public void consoleStateChangeCancelled(ConsoleStateEvent e)
		{
			Debug.println("consoleStateChangeCancelled.....");
		}

	}

	
}

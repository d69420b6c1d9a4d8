/*
 * Drives the transport view dialog for one SAN client. The constructor records the client name,
 * builds the view through initializeView and the overridden createView, then creates the model
 * listener. getPipeList marks the view busy and asks the FT pipe delegate for this client's pipe
 * list. The listener then fills the view with the active connections and clears the busy state, or
 * shows the portal error.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.ISANClientsModelListener;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;

/**
 *  ClientTransportViewPresenter has the logic for the handling 
 *	the TransportView Dialog of a SAN client
 */

public class ClientTransportViewPresenter extends TransportViewPresenter 
									implements vrts.nbu.admin.devicemgmt.LocalizedConstants {

	
	
	////////////////////////////////////////////////////////////////////
	// Data Members 
	////////////////////////////////////////////////////////////////////

	private String m_sanClientName = null;
	/**
	 * Created once at the end of the constructor and passed to the delegate on every fetch.
	 */
	private ISANClientsModelListener m_clientModelListener = null;


	
	//Constructor
	public ClientTransportViewPresenter(DeviceMgmtInf deviceMgmtInf,
			FTPipeDelegate ftPipePortalAdapter, String clientName)
	{
		/*Call the super class constructor*/
		super(deviceMgmtInf , ftPipePortalAdapter);
		
		/*Assign clientname to member variable*/
		m_sanClientName = clientName;
		
		/*Create the ClientTransportViewDialog*/
		initializeView(deviceMgmtInf);
		
		this.m_clientModelListener = new SANClientModelListener();
		

	}
	
	

	////////////////////////////////////////////////////////////////////
	// Protected Methods
	////////////////////////////////////////////////////////////////////

	/**
	* Method to create the TransportViewDialog.
	*/
	protected TransportViewDialog createView(Frame parent) 
	{
		// The dialog is titled and registered under m_sanClientName, so the name must already be
		// set when this runs.
		return (TransportViewDialog) (new ClientTransportViewDialog(parent, m_sanClientName));
	}

	
	void getPipeList()
	{
		// Busy is set before the request. Only a matching refresh event or a portal exception
		// clears it.
		m_View.setDialogBusy(true);
		m_ftPipePortalAdapter.fetchClientPipeList(m_sanClientName, m_clientModelListener);
		
	}
	
		/**
		 * Listen to the Model changes
		 */
		 
	class SANClientModelListener extends SANClientsModelAdapter	
	{
		
		public void clientFTPipesRefreshed(FTPipeModelEvent event)
		{
			// The comparison is an exact, case-sensitive equals. Refresh events for any other host
			// leave this view unchanged and still busy.
			if (event.getHostName().equals(m_sanClientName))
			{
			  m_View.setActiveConnectionsList(event.getFTPipesModel());
			  m_View.setDialogBusy(false);
			}
			
		}

		public void portalException(PortalExceptionEvent event) 
		{
		    // Clears busy before the error box appears, so the view is usable again after any
		    // portal failure, whatever request caused it.
		    m_View.setDialogBusy(false);
		    CommonBaseDialog.displayNBUErrorMessage(m_View,
                                m_View.getTitle(),
                                event.getPortalException().getStatusCode(),
                                event.getPortalException().getMessages());
		}
			
	}


}

/*
 * Drives the transport view dialog for one Fibre Transport media server. The constructor records
 * the server name, builds the view through initializeView and the overridden createView, then
 * creates the model listener. getPipeList marks the view busy and asks the FT pipe delegate for
 * this server's pipe list. The listener fills the view with the active connections and clears the
 * busy state when the server's refresh arrives, or shows the error from a portal exception.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.IFTServersModelListener;

/**
 *  FTServerTransportViewPresenter has the logic for the handling 
 *	the TransportView Dialog of a Fibre Transport server
 */

public class FTServerTransportViewPresenter extends TransportViewPresenter 
									implements vrts.nbu.admin.devicemgmt.LocalizedConstants {

	
	
	////////////////////////////////////////////////////////////////////
	// Data Members 
	////////////////////////////////////////////////////////////////////

	private String m_ftServerName = null;
	/**
	 * Created once at the end of the constructor and handed to the delegate on every
	 * fetchServerPipeList call.
	 */
	private IFTServersModelListener m_ftServersModelListener = null;



	//Constructor
	public FTServerTransportViewPresenter(DeviceMgmtInf deviceMgmtInf,
			FTPipeDelegate ftPipePortalAdapter, String ftServerName)
	{
		/*Call the super class constructor*/
		super(deviceMgmtInf, ftPipePortalAdapter);
		
		/*Assign ftServerName to member variable*/
		m_ftServerName = ftServerName;
		
		/*Create the TransportViewDialog */
		initializeView(deviceMgmtInf);
		
		this.m_ftServersModelListener = new FTServersModelListener();		
	}
	
	

	////////////////////////////////////////////////////////////////////
	// Protected Methods
	////////////////////////////////////////////////////////////////////

	/**
	* Method to create the TransportViewDialog.
	*/
	protected TransportViewDialog createView(Frame parent) 
	{
		// The dialog's title and its manager entry both come from m_ftServerName, so the name must
		// be set before this runs.
		return (TransportViewDialog)(new FTServerTransportViewDialog(parent, m_ftServerName));
	}

	
	void getPipeList()
	{
		// Busy stays on until a refresh event for this exact server name or a portal exception
		// arrives.
		m_View.setDialogBusy(true);
		m_ftPipePortalAdapter.fetchServerPipeList(m_ftServerName, m_ftServersModelListener);
		
			
	}
	
		/**
		 * Listen to the Model changes
		 */
		 
	class FTServersModelListener extends FTServersModelAdapter	
	{
		public void serverFTPipesRefreshed(FTPipeModelEvent event)
		{
			// Events for other server names are ignored, so a refresh for another host neither
			// fills this view nor clears its busy state.
			if (event.getHostName().equals(m_ftServerName))
			{
		      	m_View.setActiveConnectionsList(event.getFTPipesModel());
		      	m_View.setDialogBusy(false);
			}
			
		}

	public void portalException(PortalExceptionEvent event) {
	    // Any portal exception reported to this listener clears busy and opens an error box titled
	    // like the view, built from the status code and messages.
	    m_View.setDialogBusy(false);
	    CommonBaseDialog.displayNBUErrorMessage(m_View,
                                m_View.getTitle(),
                                event.getPortalException().getStatusCode(),
                                event.getPortalException().getMessages());
	}
			
	}


}

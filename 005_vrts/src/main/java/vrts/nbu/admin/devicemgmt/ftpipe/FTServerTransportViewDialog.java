package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;
import java.net.URL;

import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

/**
 * The Dialog for showing the Active Connections for a Fibre
 * Transport Server
 */
public class FTServerTransportViewDialog extends TransportViewDialog {

   ////////////////////////////////////////////////////////////////////
   // Data Members 
   ////////////////////////////////////////////////////////////////////

   private String m_ftServerName = null;	

   ////////////////////////////////////////////////////////////////////
   // Constructors
   ////////////////////////////////////////////////////////////////////

    /**
     *    Creates the dialog for the given Fibre Transport server.
     */
    public FTServerTransportViewDialog(Frame parent, String serverName) {
	super(parent);
    
    //initalize the members variables
	m_ftServerName = serverName;

	// The title is built from m_ftServerName, so it can only be set after that field is assigned.
	updateDialogTitle();
    }

    ////////////////////////////////////////////////////////////////////
    // Protected Methods
    ////////////////////////////////////////////////////////////////////

    /**
     *  Method which causes the dialogs title line to be updated to
     *  indicate the name of the server or client selected.
     */
    protected void updateDialogTitle() {
	setTitle(SharedUtil.format(DG_MediaServer_Transport_View, m_ftServerName));
    }

    /**
     * This method gets the image for the view
     */

    protected URL getImageURL() {
	return URL_GF_Server_FT_Connections;
    }

    /**
     * This method gets the header text for the view
     */

    protected String getHeaderText() {
	return LBc_FTServer_Transport_View_Hdr;
    }


    /**
     * This method gets the model type for the view
     */

    protected int getModelType() {
	// The server view returns 1 and the client view returns 0.
	return 1;
	
    }

    /**
     * This method disposes this object and removes it from the dialog manager
     */
	public void dispose() {
	
		//remove this dialog from the Manager	    
        TransportViewDialogManager.removeServerTransportViewPresenter(m_ftServerName);
        // The manager entry is removed by m_ftServerName, so that name must not change while the
        // dialog is open. The base dispose runs after the removal.
        super.dispose();
	}


    /**
     * Shows the server transport view topic from the "Main" help set, parented to this dialog's
     * window.
     */
    public void helpButton_clicked() {
		String helpTopicId = "H1IDD_TRANSPORT_MONITOR_SERVER_VIEW";
		String helpSet = "Main";
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }   
}

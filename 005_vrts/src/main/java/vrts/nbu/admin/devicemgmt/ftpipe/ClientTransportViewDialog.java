package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;
import java.net.URL;

import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

/**
 * The Dialog for showing the Active Connections for a SAN Client
 */
public class ClientTransportViewDialog extends TransportViewDialog {

   ////////////////////////////////////////////////////////////////////
   // Data Members 
   ////////////////////////////////////////////////////////////////////

   private String m_sanClientName = null;	

   ////////////////////////////////////////////////////////////////////
   // Constructors
   ////////////////////////////////////////////////////////////////////

    /**
     *    Creates the dialog for the given SAN client.
     */
    public ClientTransportViewDialog(Frame parent, String sanClientName) {
	super(parent);
    
    //initalize the members variables
	this.m_sanClientName = sanClientName;

	// The title is built from m_sanClientName, so it can only be set after that field is assigned.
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
	setTitle(SharedUtil.format(DG_SANClient_Transport_View, m_sanClientName));
    }

    /**
     * This method gets the image for the view
     */

    protected URL getImageURL() {
	return URL_GF_Client_FT_Connections;
    }

    /**
     * This method gets the header text for the view
     */

    protected String getHeaderText() {
	return LBc_SANClient_Transport_View_Hdr;
    }


    /**
     * This method gets the model type for the view
     */

    protected int getModelType() {
	// The client view returns 0 and the server view returns 1.
	return 0;
    }

    /**
     * This method disposes this object and removes it from the dialog manager
     */
	public void dispose() {
	
		//remove this dialog from the Manager	    
        TransportViewDialogManager.removeClientTransportViewPresenter(m_sanClientName);
        // The manager entry is removed by m_sanClientName, so that name must not change while the
        // dialog is open. The base dispose runs after the removal.
        super.dispose();
	}

    /**
     * Shows the client transport view topic from the "Main" help set, parented to this dialog's
     * window.
     */
    public void helpButton_clicked() {
		String helpTopicId = "H1IDD_TRANSPORT_MONITOR_CLIENT_VIEW";
		String helpSet = "Main";
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
    }   
}

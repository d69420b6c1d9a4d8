/*
 * Runs the change-owner workflow for a fixed set of media IDs. The constructor builds the dialog,
 * registers as a listener for server group names and requests the media owner names, showing a
 * busy animation until they arrive. When the names are fetched, the dialog is shown. If there are
 * none, a message is shown and the listener is removed instead, and later updates only refresh the
 * combo. On OK, the chosen owner is sent with all the media IDs to the volume portal, and either
 * OK or Cancel removes the listener and disposes the dialog.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.shared.utilities.Debug;

public class MediaOwnerPresenter implements ServerGroupNameListener, PortalConstants, LocalizedConstants 
{
    /**
     * Kept in step with the combo model, so a combo index can be used directly into this array.
     */
    private String[] m_MediaOwners = new String[0];
    private String[] m_MediaId = new String[0];
    private MediaOwnerDialog m_View;
    private ServerPortal m_ServerPortal;
    private DeviceMgmtInf m_DeviceMgmt;

    private VolumeModelListener m_VolumeModelListener;

    /**
     * MediaOwnerPresenter intializations.
     */
    public MediaOwnerPresenter(DeviceMgmtInf deviceMgmt, VolumeModelListener m_VolumeModelListener,
                                ServerPortal serverPortal, String[] mediaId) 
    {
        this.m_DeviceMgmt = deviceMgmt;
        m_View = new MediaOwnerDialog(deviceMgmt.getFrame(), createOkListener());
        m_MediaId = mediaId;
        m_ServerPortal = serverPortal;            
        this.m_VolumeModelListener = m_VolumeModelListener;

        // The listener registered here has to be removed on every exit path: unsetView, the
        // empty-result branch and portalException.
        m_ServerPortal.getServerGroupDelegate().addServerGroupNamesModelListener(this);
        m_ServerPortal.getServerGroupDelegate().getMediaOwnerNames(this);

        ((MediaManagerMgmt)m_DeviceMgmt).showBusyAnimation();

        // The owner array is still empty at this point, so the combo has no entries until
        // serverGroupNamesFetched fills it.
        initView();
    }

    private void initView() 
    {
        refreshListData();
    }

    private void refreshListData()
    {
        m_View.setMediaId(mediaId());
        m_View.setMediaOwners(mediaOwners());        
    }

    private String[] mediaId() 
    {
        return m_MediaId;
    }

    private Object[] mediaOwners() 
    {
        return m_MediaOwners;
    }

    /**
     * Returns the MediaOwnerDialog.
     */
    public MediaOwnerDialog getView() 
    {
        return m_View;
    }

    /**
     * This method performs the required actions when either OK or CANCEL button is
     * pressed. On OK button, this method will close this dialog and change the media 
     * owner by calling changeMediaOwner().
     */
    private ActionListener createOkListener() 
    {
        return new ActionListener() 
                    {

                        public void actionPerformed(ActionEvent ae) 
                        {
                            if ("OK".equals(ae.getActionCommand()))
                            {
                                // With no owner selected, an error is shown and the dialog stays
                                // open, since unsetView is not reached.
                                if(m_View.getSelectedMediaOwnerIndex() == -1)
                                {
                                    m_DeviceMgmt.displayMMErrorMessage(MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa, 0, ERRORMSG_INVALID_MEDIA_OWNER);
                                    return;
                                }
                                
                                // This works because fillMediaOwners builds the combo from the
                                // same array; for example, index 2 picks the third name from
                                // getMediaOwnerNames.
                                String mediaOwner = m_MediaOwners[m_View.getSelectedMediaOwnerIndex()];

                                m_DeviceMgmt.showBusyAnimation();
                                m_ServerPortal.getVolumePortal().changeMediaOwner(m_MediaId, mediaOwner, m_VolumeModelListener);

                                // The dialog is closed right after the change request is issued,
                                // and the request is handed the volume model listener rather than
                                // this presenter.
                                unsetView();
                            } 
                            else if ("CANCEL".equals(ae.getActionCommand()))                            
                                unsetView();
                        }
                    };
    }

    /**
     * Both OK and Cancel use this, and it stops name events from reaching a disposed dialog.
     */
    private void unsetView()
    {
        m_ServerPortal.getServerGroupDelegate().removeServerGroupNamesModelListener(this);
        getView().setVisible(false);
        getView().dispose();
    }

    /**
     * This method will pack and show this dialog only if there is at least one media owner 
     * to change the media owner to. Otherwise a message is shown and this presenter stops 
     * listening for server group names.
     */
    public void serverGroupNamesFetched(ServerGroupNameEvent event) 
    {
        fillMediaOwners(event);

        ((MediaManagerMgmt)m_DeviceMgmt).hideBusyAnimation();

        // Both null and empty are checked, since the array comes straight from the event.
        if(m_MediaOwners == null || m_MediaOwners.length == 0)
        {
            AttentionDialog.showMessageDialog(   m_DeviceMgmt.getFrame(), 
                                            MSG_NO_Server_Group_Available, 
                                            m_DeviceMgmt.getFrame().getTitle(), 
                                            0); 
            
            m_ServerPortal.getServerGroupDelegate().removeServerGroupNamesModelListener(this);

        }
        else 
            m_View.packAndShow();
    }

    public void serverGroupNamesUpdated(ServerGroupNameEvent event)
    {
        // An update only replaces the combo model, so an earlier selection is not kept. The dialog
        // is not shown or hidden here.
        fillMediaOwners(event);
    }

    private void fillMediaOwners(ServerGroupNameEvent event)
    {
        m_MediaOwners = event.getMediaOwnerNames();        
        m_View.setMediaOwners(mediaOwners());
    }

    public void portalException(PortalExceptionEvent e) 
    {
        ((MediaManagerMgmt)m_DeviceMgmt).hideBusyAnimation();

        Debug.print("Error while fetching Server Groups names............");

        // On failure the listener is removed and the portal's status code and message are shown in
        // the error dialog.
        m_ServerPortal.getServerGroupDelegate().removeServerGroupNamesModelListener(this);
            m_DeviceMgmt.displayMMErrorMessage(DG_Media_and_Device_Management_CyviRa, e.getPortalException()
                    .getStatusCode(), e.getPortalException().getMessage());       
    }

}

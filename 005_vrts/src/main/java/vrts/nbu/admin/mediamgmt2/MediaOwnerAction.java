/*
 * Collects the media IDs of the selected volumes and, when at least one qualifies, starts the
 * change-owner workflow by creating a MediaOwnerPresenter. Only volumes whose media owner is not
 * blank are passed on. If none qualify, an error message is shown and no presenter is created.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.utilities.SharedUtil;

public class MediaOwnerAction extends CommonBaseAction implements LocalizedConstants 
{
    private MediaOwnerPresenter m_MediaOwnerPresenter;
    private ServerPortal m_ServerPortal;
    private DeviceMgmtInf m_DeviceMgmt;
    private VolumeModelListener m_VolumeModelListener;

    public MediaOwnerAction(DeviceMgmtInf deviceMgmt, VolumeModelListener m_VolumeModelListener, ServerPortal serverPortal) 
    {
        super(deviceMgmt);

        m_DeviceMgmt = deviceMgmt;
        m_ServerPortal = serverPortal;
        this.m_VolumeModelListener = m_VolumeModelListener;
    }

    public void actionPerformed(ActionEvent ae) 
    {
        Object[] objs = m_DeviceMgmt.getSelectedObjects();        

        ArrayList list = new ArrayList();
        String[] m_MediaId= new String[0];

        for (int i = 0; i < objs.length; i++) 
        {
            VolumeInfo info = (VolumeInfo) objs[i];
            // Volumes with a blank owner are skipped, so selecting three volumes of which only one
            // has an owner yields a one-element ID array.
            if( ! SharedUtil.isBlank(info.getMediaOwner()))
                list.add(info.getMediaID());
        }

        m_MediaId= (String[]) (String[]) list.toArray(m_MediaId);

        // Returning here leaves any presenter from an earlier action in place.
        if (m_MediaId.length == 0) 
        {
            displaySimpleErrorMessage(ERRORMSG_Server_Group_Errors, DG_Media_and_Device_Management_CyviRa);            
            return;
        }


        m_MediaOwnerPresenter = new MediaOwnerPresenter(m_DeviceMgmt, m_VolumeModelListener, m_ServerPortal, m_MediaId);
    }

    /**
     * Null until an action has built a presenter, and after that the most recent one.
     */
    public MediaOwnerPresenter getPresenter() 
    {
        return m_MediaOwnerPresenter;
    }
}

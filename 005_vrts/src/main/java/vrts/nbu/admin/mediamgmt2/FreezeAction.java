/*
 * Freezes or unfreezes the volumes currently selected in the device management view, with the mode
 * fixed at construction by isFreeze. When fired, it collects the selected volumes' media IDs and
 * passes them to a VolumeActionPresenter, along with a deferred listener, a dialog title and a
 * help key. The deferred listener shows the busy animation, then asks the volume portal to freeze
 * or unfreeze those IDs, passing the shared VolumeModelListener.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.admin.MediaManagerConstants;

public final class FreezeAction extends CommonBaseAction
   implements LocalizedConstants, PortalConstants, MediaManagerConstants
{
    private DeviceMgmtInf m_DeviceMgmtInf;
    private IVolumeDelegate 	m_VolumePortal;
    private VolumeModelListener m_VolumeModelListener = null;
    private boolean m_isFreeze = true;

    public FreezeAction(DeviceMgmtInf DeviceMgmtInf,
			VolumeModelListener VolumeModelListener,
			ServerPortal portal,
			boolean isFreeze)
    {
	super(DeviceMgmtInf);
	
	m_DeviceMgmtInf = DeviceMgmtInf;
	// The volume portal is fetched once here, so portal must be non-null.
	m_VolumePortal = portal.getVolumePortal();
	m_VolumeModelListener = VolumeModelListener;
	m_isFreeze = isFreeze;
	
    }

    public void actionPerformed(ActionEvent event)
    {
	// The selection's runtime type must be VolumeInfo[], or this cast throws ClassCastException.
	VolumeInfo[] volumes =  (VolumeInfo[]) m_DeviceMgmtInf.getSelectedObjects();
	final String[] mediaids = getMediaIds(volumes);
	if ( m_isFreeze )
	{
		new VolumeActionPresenter(m_DeviceMgmtInf, 
					  createFreezeAction(mediaids),
				 	  mediaids,
					  DG_FREEZE_VOLUME,
					  "H8IDD_FREEZE_MEDIA");
	}
	else
	{
		new VolumeActionPresenter(m_DeviceMgmtInf, 
					  createUnfreezeAction(mediaids),
					  mediaids,
					  DG_UNFREEZE_VOLUME,
					  "H8IDD_UNFREEZE_MEDIA");
	}
    }	
    private ActionListener createFreezeAction(final String[] mediaIds)
    {
   	return new ActionListener()
					 {
			public void actionPerformed(ActionEvent ae)
				 {
					// The busy animation starts before the portal call is issued.
					m_DeviceMgmtInf.showBusyAnimation();
					m_VolumePortal.freezeMedias(mediaIds, 
								    m_VolumeModelListener);
				 }
					 };
    }
    private ActionListener createUnfreezeAction(final String[] mediaIds)
    {
   	return new ActionListener()
					 {
			public void actionPerformed(ActionEvent ae)
				 {
					m_DeviceMgmtInf.showBusyAnimation();
					m_VolumePortal.unFreezeMedias(mediaIds, 
								      m_VolumeModelListener);
				 }
					 };
    }
    /**
     * The IDs keep selection order; volumes and every entry in it must be non-null.
     */
    private String[] getMediaIds(VolumeInfo[] volumes) 
    {
	ArrayList mediaIds = new ArrayList();
	for ( int i = 0; i < volumes.length; i++ )
	{
	    mediaIds.add(volumes[i].getMediaID());
	}
	    
	// The empty array only sets the element type: toArray allocates a correctly sized String[],
	// and an empty selection yields a zero-length array.
	String[] temp = new String[0];
	return (String[]) mediaIds.toArray(temp);
    }
   
}

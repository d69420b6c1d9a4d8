/*
 * Collects the media IDs of the selected volumes and opens a VolumeActionPresenter. The
 * presenter's confirm listener shows the busy animation and asks the volume portal to suspend or
 * unsuspend those media. Results go to the VolumeModelListener given at construction. The boolean
 * passed to the constructor fixes which of the two operations an instance performs.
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

public final class SuspendAction
    extends CommonBaseAction
    implements LocalizedConstants, PortalConstants, MediaManagerConstants {

  private DeviceMgmtInf m_DeviceMgmtInf;

  private IVolumeDelegate
      m_VolumePortal;

  private VolumeModelListener m_VolumeModelListener = null;

  /**
   * True sends actionPerformed down the suspend path and false down the unsuspend path; it is set
   * only in the constructor.
   */
  private boolean m_isSuspend = true;


  public SuspendAction(
    DeviceMgmtInf p_DeviceMgmtInf,
    VolumeModelListener p_VolumeModelListener, ServerPortal p_ServerPortal,
    boolean p_isSuspend) {

    super(p_DeviceMgmtInf);

    m_DeviceMgmtInf = p_DeviceMgmtInf;
    // The volume portal is fetched once here and reused by both listeners, so later changes to the
    // ServerPortal's portal are not seen.
    m_VolumePortal = p_ServerPortal.getVolumePortal();
    m_VolumeModelListener = p_VolumeModelListener;
    m_isSuspend = p_isSuspend;

  }


  public void actionPerformed(ActionEvent ae) {

    //get selected objects
    Object[] selectedObjects =
        (VolumeInfo[]) m_DeviceMgmtInf.getSelectedObjects();
    // The array cast succeeds only if the selection's runtime array type is VolumeInfo[] or a
    // subtype; otherwise it throws ClassCastException.
    String mediaIds[] = getMediaIds((VolumeInfo[]) selectedObjects);

    //Create and show appropriate Action Presenter
    if (m_isSuspend) {

      new VolumeActionPresenter(m_DeviceMgmtInf, createSuspendAction(mediaIds),
          mediaIds, DG_SUSPEND_VOLUME, "H8IDD_SUSPEND_MEDIA");
    } else {

      // The unsuspend path reads the selection a second time and passes those IDs to the
      // presenter, while its listener keeps the IDs from the first read.
      selectedObjects = m_DeviceMgmtInf.getSelectedObjects();
      new VolumeActionPresenter(m_DeviceMgmtInf,
          createUnsuspendAction(mediaIds),
          getMediaIds((VolumeInfo[]) selectedObjects), DG_UNSUSPEND_VOLUME,
          "H8IDD_UNSUSPEND_MEDIA");

    }

  }


  /**
   * The returned listener captures the ID array, so it acts on the media chosen when the presenter
   * was opened, whatever is selected later.
   */
  private ActionListener createSuspendAction(final String[] p_mediaIds) {

    return new ActionListener() {

      public void actionPerformed(ActionEvent e) {

        m_DeviceMgmtInf.showBusyAnimation();
        SuspendAction.this.m_VolumePortal.suspendMedias(p_mediaIds,
            m_VolumeModelListener);

      }
    };

  }


  private ActionListener createUnsuspendAction(final String[] p_mediaIds) {

    return new ActionListener() {

      public void actionPerformed(ActionEvent e) {

        m_DeviceMgmtInf.showBusyAnimation();
        SuspendAction.this.m_VolumePortal.unsuspendMedias(p_mediaIds,
            m_VolumeModelListener);

      }
    };

  }


  /**
   * Builds one media ID per volume, in selection order. An empty array yields an empty String
   * array.
   */
  private String[] getMediaIds(VolumeInfo[] volumes) {

    ArrayList mediaIds = new ArrayList();
    for (int i = 0; i < volumes.length; i++) {
      mediaIds.add(volumes[i].getMediaID());
    }
    return (String[]) mediaIds.toArray(new String[0]);

  }

}

/*
 * Creates a VolumeActionDialog for a set of media IDs, fills its list and shows it from within the
 * constructor. It then handles the dialog's actions through its own listener. On OK, the caller's
 * listener receives the same event, and then the dialog is hidden and disposed. On CANCEL, the
 * dialog is only hidden and disposed. The busy animation runs around this handling, which requires
 * the device-management object to be a MediaManagerMgmt.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;

public class VolumeActionPresenter {

    private String[] m_MediaId = new String[0];

    private VolumeActionDialog m_View;

    private ServerPortal m_ServerPortal;
    private DeviceMgmtInf m_DeviceMgmt;
    private ActionListener m_Listener;

    public VolumeActionPresenter(DeviceMgmtInf deviceMgmt, ActionListener listener, String[] mediaId, String title, String helpTopicId) {
        m_DeviceMgmt = deviceMgmt;
        // The dialog gets the internal listener, not the caller's, so the caller only hears about
        // OK.
        m_View = new VolumeActionDialog(deviceMgmt.getFrame(), createOkListener(), title, helpTopicId);
        m_MediaId = mediaId;
        // The listener is stored before packAndShow, so it is in place before any button can be
        // pressed.
        m_Listener = listener;

        initView();

        m_View.packAndShow();
    }

    private void initView() {
        refreshListData();
    }

    private void refreshListData() {
        m_View.setMediaId(this.mediaId());
    }

    private String[] mediaId() {
        return m_MediaId;
    }

    public VolumeActionDialog getView() {
        return m_View;
    }

    private void setMediaId(String[] mediaIds) {
        m_MediaId = mediaIds;
    }

    private ActionListener createOkListener() {
        return new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                ((MediaManagerMgmt) m_DeviceMgmt).showBusyAnimation();
                // Any command other than OK or CANCEL only shows and hides the busy animation.
                if ("OK".equals(ae.getActionCommand())) {
                    m_Listener.actionPerformed(ae);
                    // The dialog is disposed only after the caller's listener returns, so that
                    // listener can still read the dialog through getView.
                    unsetView();
                } else if ("CANCEL".equals(ae.getActionCommand())) {
                    unsetView();
                }
                ((MediaManagerMgmt) m_DeviceMgmt).hideBusyAnimation();
            }
        };
    }

    private void unsetView() {
        getView().setVisible(false);
        getView().dispose();
    }

}

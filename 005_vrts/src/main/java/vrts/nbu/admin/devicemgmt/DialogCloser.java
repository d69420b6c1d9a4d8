package vrts.nbu.admin.devicemgmt;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.framework.BaseDialog;

/**
 * Window listener of the device management dialogs: closing the window closes the dialog.
 * A BaseDialog already treats closing its window as a click on Cancel (which may keep it
 * open), so for those nothing more is done here; any other window is hidden.
 */
class DialogCloser extends WindowAdapter {

    public void windowClosing(WindowEvent e) {
        Window window = e.getWindow();
        if (window != null && !(window instanceof BaseDialog)) {
            window.setVisible(false);
        }
    }
}

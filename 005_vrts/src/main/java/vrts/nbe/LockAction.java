/*
 * Swing action that locks the console. It carries the MN_Lock_Screen label, the lock icon and the
 * TT_Lock_YOUR_CONSOLE tooltip.
 */
package vrts.nbe;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.security.auth.Subject;
import javax.swing.ImageIcon;

import vrts.common.swing.AbstractVAction;

/*
 * This class Lock the console.
 */
public class LockAction extends AbstractVAction implements LocalizedConstants {

	private static final long serialVersionUID = 1L;
	private Subject subject = null;
	private Frame parentFrame = null;

	public LockAction(final Frame frame, final Subject subject) {
		super(MN_Lock_Screen, new ImageIcon(URL_Gs_LockScreen));
		putValue(SHORT_DESCRIPTION, TT_Lock_YOUR_CONSOLE);
		this.parentFrame = frame;
		this.subject = subject;
	}

	/**
	 * Each firing opens a new LockScreenDialog for the frame and subject given at construction;
	 * unlike the hotkey and timer paths, it does not pause the inactivity checks.
	 */
	public void actionPerformed(ActionEvent e) {
		new LockScreenDialog(parentFrame, subject, vrts.nbu.admin.LocalizedConstants.LB_Lock_Screen_Login_text,
				vrts.shared.LocalizedConstants.GF_banner, vrts.nbu.LocalizedConstants.GF_GSwizard);
	}
}

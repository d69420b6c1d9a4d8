/*
 * Menu action that opens the time-zone adjustment dialog modally, owned by the frame holding the
 * control that fired it.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.swing.AbstractVAction;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.Util;

class ConsoleAdjustTimezoneAction extends AbstractVAction {

	ConsoleAdjustTimezoneAction() {
		super(LocalizedConstants.MN_Adjust_TimeZone, new ImageIcon(LocalizedConstants.URL_Gs_AdjustTZ));
	}

	public void actionPerformed(ActionEvent ae) {
		Frame frame = null;
		Object source = ae.getSource();
		
		// Only a Component source can be traced to its frame; any other source leaves the dialog
		// with a null owner frame.
		if(source instanceof Component) {
			frame = Util.getAssociatedFrame((Component)source);
		}
		
		AdjustTZDlg adjustTZDlg = new AdjustTZDlg(frame, true);
		adjustTZDlg.setVisible(true);
		adjustTZDlg.dispose();
	}
}

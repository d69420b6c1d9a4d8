/*
 * Menu action that opens the Prepare to Discover dialog for the server named by the argument
 * supplier, keeping at most one dialog per server name through PrepareToDiscoverDialogManager. The
 * first invocation for a server builds, shows and registers a dialog under a wait cursor; later
 * invocations re-show the registered one.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Abstract Action for Prepare to Discover  
 */
public class PtDAction extends CommonAbstractAction
{
	private UIArgumentSupplier m_argSup = null;

 	public PtDAction( UIArgumentSupplier argSup ) {
 		super(
 			LocalizedConstants.MNe_PrepareToDiscover, 
 			new ImageIcon(LocalizedConstants.URL_GF_PrepareToDiscover));
		m_argSup = argSup;
 		setEnabled (true);
 	}
 /**
 *
 * @param e ActionEvent
 */
 	public void actionPerformed(ActionEvent e)
 	{
		PrepareToDiscoverDialog prepareToDiscoverDialog=
			PrepareToDiscoverDialogManager.getPrepareToDiscoverDialog(m_argSup.getServerName());
		// No dialog is registered for this server yet, so one is created and registered after it
		// is shown, so later invocations find it.
		if(prepareToDiscoverDialog == null){
			m_argSup.getFrame().setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			prepareToDiscoverDialog = new PrepareToDiscoverDialog(m_argSup, false, null, null); 
			prepareToDiscoverDialog.setLocationRelativeTo(m_argSup.getFrame());
			prepareToDiscoverDialog.setVisible(true);
			prepareToDiscoverDialog.toFront();
			PrepareToDiscoverDialogManager.addPrepareToDiscoverDialog(m_argSup.getServerName(), prepareToDiscoverDialog);
		}else{
			// Hiding then showing brings the existing dialog forward. The early return skips the
			// cursor reset, which only the creation path changed.
			prepareToDiscoverDialog.hide();
			prepareToDiscoverDialog.show();
			return;
		}
		m_argSup.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
 	}
}

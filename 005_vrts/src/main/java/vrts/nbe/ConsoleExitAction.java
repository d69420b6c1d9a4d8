/*
 * Menu action that exits the application. When fired from inside an NBEFrame, it first asks
 * console state listeners through ConsoleStateHandler; a refusal sends a cancel notice and stops,
 * otherwise a will-occur notice goes out before ShutdownHandler runs.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.swing.AbstractVAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

class ConsoleExitAction extends AbstractVAction {
	
	ConsoleExitAction() {
		super(LocalizedConstants.MN_Exit);
	}

	public void actionPerformed(ActionEvent e) {
		NBEFrame eventFrame = null;
		ConsoleStateEvent csEvent = null;
		
		// Console state events are only fired when the action comes from an NBEFrame
		if(e.getSource() instanceof Component) {
			Window window = Util.getAssociatedWindow((Component)e.getSource());
			
			if(window != null && window instanceof NBEFrame) {
				eventFrame = (NBEFrame)window;
			}
		}
		
		if(eventFrame != null) {
			csEvent = new ConsoleStateEvent(eventFrame, ConsoleStateEvent.APPLICATION_EXIT);
			
			// A false result means a listener refused the exit, so the cancel notice is sent and
			// shutdown is skipped.
			if(!ConsoleStateHandler.fireConsoleStateChangeRequested(csEvent)) {
				ConsoleStateHandler.fireConsoleStateChangeCancelled(csEvent);
				return;
			} else {
				ConsoleStateHandler.fireConsoleStateChangeWillOccur(csEvent);
			}
		}
		
		exitApplication(e);
	}
	
	/** Exit from here.
	 *  Shutdown application gracefully using ShutdownHandler. 
	 */
	private void exitApplication(ActionEvent e) {		
		try {
			// A ShutdownVetoException means the shutdown was refused; its message goes into an
			// error dialog over the source's window, or with a null owner when the source is not a
			// Component.
			ShutdownHandler.exit();
		} catch(ShutdownVetoException sve) {
			Window window = null;
			Object source = e.getSource();
			if(source instanceof Component) {
				window = Util.getAssociatedWindow((Component)source);
			}				
			String errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg, sve.getMessage());
			AttentionDialog.showMessageDialog(window,errMsg,"",JOptionPane.ERROR_MESSAGE);
		}		
	}
	
}

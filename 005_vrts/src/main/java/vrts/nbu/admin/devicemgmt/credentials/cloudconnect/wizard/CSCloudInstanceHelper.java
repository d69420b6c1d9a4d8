/*
 * Runs a cloud instance fetch as a sequence of states while the wizard shows a wait cursor and
 * progress status. initiateOperations starts the sequence with a FetchCloudInstancesState.
 * reenableWizard removes the busy display and tells the listener whether the work succeeded, so it
 * must be called when the sequence ends or the wait cursor stays.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

public class CSCloudInstanceHelper implements ICloudHelper
{
	private CloudStorageServerWizard wizard_;
	private ICloudWizardProgressStateListener listener_;
		
	CSCloudInstanceHelper(CloudStorageServerWizard wizard, ICloudWizardProgressStateListener listener)
	{
		wizard_ = wizard;
		listener_ = listener;		
	}

	public void initiateOperations()
	{
		wizard_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		wizard_.startProgressStatus(null);
		CSProgressHelperState firstState = new FetchCloudInstancesState(this, wizard_, listener_);
		runStateLater(firstState);
		
	}
	
	/**
	 * States are posted to the Swing event queue instead of running inline, so the calling handler
	 * returns first and each state begins on the event dispatch thread.
	 */
	public void runStateLater(final CSProgressHelperState state) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				state.beginState();
			}
		});
	}
	
	public void rollBackStateLater(final CSProgressHelperState state) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				state.rollbackState();
			}
		});
	}

	public void setOperationDescription(String msg) {
		listener_.setOperationDescription(msg);	
	}

	public void reenableWizard(boolean isSuccess) {
		wizard_.setCursor(Cursor.getDefaultCursor());
		wizard_.stopProgressStatus();
		listener_.notifyNotBusy(isSuccess);
	}

}

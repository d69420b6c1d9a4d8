/*
 * Runs a cloud provider list fetch as a sequence of states while the wizard shows a wait cursor
 * and progress status. initiateOperations starts the sequence with a FetchCloudProvidersListState.
 * reenableWizard restores the cursor, stops the progress status and reports success or failure to
 * the listener, so it must be called once the sequence ends.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

public class CSCloudProvidersHelper implements ICloudHelper {

	private CloudStorageServerWizard wizard_;
	private ICloudWizardProgressStateListener listener_;

	CSCloudProvidersHelper(CloudStorageServerWizard wizard, ICloudWizardProgressStateListener listener)
	{
		this.wizard_ = wizard;
		this.listener_ = listener;		
	}

	/**
	 * The wait cursor and progress status are set before the first state is queued, so they are
	 * already showing when the state runs.
	 */
	public void initiateOperations()
	{
		wizard_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		wizard_.startProgressStatus(null);
		CSProgressHelperState firstState = new FetchCloudProvidersListState(this, wizard_, listener_);
		runStateLater(firstState);
	}

	

	public void runStateLater(final CSProgressHelperState state) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				state.beginState();
			}
		});
	}

	/**
	 * Rollback is queued the same way as beginState, so it also runs later on the event dispatch
	 * thread.
	 */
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

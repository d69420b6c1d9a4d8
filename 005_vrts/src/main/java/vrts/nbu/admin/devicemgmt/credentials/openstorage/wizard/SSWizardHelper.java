/*
 * Runs the storage server setup as a chain of state objects on the Swing event thread.
 * initiateOperations shows a wait cursor and progress, rolls back the media-server verification
 * state, and queues CreateStorageServerState. States queue the next step or a rollback through
 * runStateLater and rollBackStateLater. reenableWizard removes the busy display and tells the
 * listener whether the run succeeded.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

public class SSWizardHelper {

	private StorageServerWizard wizard_;

	private IProgressStateListener listener_;

	SSWizardHelper(StorageServerWizard wizard, IProgressStateListener listener) {
		wizard_ = wizard;
		listener_ = listener;
	}

	public void initiateOperations() {

		Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

		wizard_.setCursor(cursor);
		wizard_.startProgressStatus(null);
		// Each run verifies the minor media servers from index 1 again, even if an earlier run
		// stopped midway.
		new VerifyFingerPrintingMediaServerCreds(this, wizard_, listener_).rollbackState();

		SSProgressHelperState firstState = new CreateStorageServerState(this, wizard_, listener_);
		runStateLater(firstState);
	}

	/**
	 * invokeLater queues the state behind pending events, so a state started from a callback
	 * begins only after that callback returns.
	 */
	void runStateLater(final SSProgressHelperState state) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				state.beginState();
			}
		});
	}

	void rollBackStateLater(final SSProgressHelperState state) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				state.rollbackState();
			}
		});
	}

	public void setOperationDescription(String msg) {
		listener_.setOperationDescription(msg);
	}

	void reenableWizard(boolean isSuccess) {
		wizard_.setCursor(Cursor.getDefaultCursor());
		wizard_.stopProgressStatus();

		listener_.notifyNotBusy(isSuccess);
	}
}

package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

/**
 * Helper to sequentially run all time consuming operations. Each operation is
 * scheduled on the UI thread.
 */
public class CSWizardHelper {
    /**
     * Each state's work runs on the Swing event thread, so while a state runs the UI does not
     * respond.
     */
    private CloudStorageServerWizard wizard_;
    private IProgressStateListener listener_;

    /**
     * Constructor
     * 
     * @param wizard
     *            The wizard for which to run operations
     * @param listener
     *            The progress listener we should report progress status to.
     */
    CSWizardHelper(CloudStorageServerWizard wizard,
            IProgressStateListener listener) {
        wizard_ = wizard;
        listener_ = listener;
    }

    /**
     * Initiate all operations
     */
    public void initiateOperations() {
        // put the wizard in a busy state.

        wizard_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The wait cursor and progress are set before the first state is queued, so they can paint
        // before any work starts.
        wizard_.startProgressStatus(null);

        // create first state and schedule it to run later in Async fashion
        CSProgressHelperState firstState = new CreateStorageServerState(this,
                wizard_, listener_);
        runStateLater(firstState);
    }

    /**
     * Schedules a state to be run later
     * 
     * @param state
     */
    void runStateLater(final CSProgressHelperState state) {
        // Each state is queued as its own event, so pending events are handled between states.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                state.beginState();
            }
        });
    }

    /**
     * Schedules a state to be run later to perform any rollback that may be
     * required.
     * 
     * @param state
     */
    void rollBackStateLater(final CSProgressHelperState state) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                state.rollbackState();
            }
        });
    }

    /**
     * Set operation description
     * 
     * @param msg
     */
    public void setOperationDescription(String msg) {
        listener_.setOperationDescription(msg);
    }

    /**
     * Perform cleanup on the wizard
     * 
     * @param isSuccess
     */
    void reenableWizard(boolean isSuccess) {
        // This undoes what initiateOperations set. The listener is told whether the chain
        // succeeded.
        wizard_.setCursor(Cursor.getDefaultCursor());
        wizard_.stopProgressStatus();
        listener_.notifyNotBusy(isSuccess);
    }
}

package vrts.nbu.admin.policymgmt.common.policymodel;

import java.util.EventListener;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;

/**
 * Base Interface for usage as an anonymous callback when performing an Action on
 * the BackupPoliciesModel. It is the responsibility of the Model to invoke
 * the operationSucceeded(), operationFailed() or operationInterrupted() in all
 * cases of its processing.
 */
public interface BackupPoliciesModelCallback extends EventListener,
		BackupPoliciesMessageLogger {
	/** Message flags. */
	public static final int ERROR_MESSAGE = 0;
	/**
	 * Message flags: 0 marks an error and 1 marks information, so the two values must stay
	 * distinct. The model owes each operation exactly one of the three completion calls below.
	 */
	public static final int INFORMATION_MESSAGE = 1;

	/**
	 * Indicates the successful completion of an Operation.
	 */
	public void operationSucceeded();

	/**
	 * Indicates the failure of an Operation.
	 */
	public void operationFailed();

	/**
	 * Notifies that a requested abort of the Operation being run completed.
	 */
	public void operationInterrupted();
}
// end interface BackupPoliciesModelCallback

package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

/**
 * One step in the storage server wizard helper's chain of operations. SSWizardHelper calls
 * beginState and rollbackState on the Swing event thread via invokeLater.
 */
public interface SSProgressHelperState {

	/**
	 * Do the operation associated with this state.
	 */
	void beginState();

	/**
	 * Roll back the operation associated with this state.
	 */
	void rollbackState();
}

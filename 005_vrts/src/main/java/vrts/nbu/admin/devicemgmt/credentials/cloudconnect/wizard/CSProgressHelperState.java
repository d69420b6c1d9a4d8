package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * One step in a helper's chain. Helpers call beginState and rollbackState on the Swing event
 * thread via invokeLater.
 */
public interface CSProgressHelperState {

	/**
	 * Do the operation associated with this state.
	 */
	void beginState();

	/**
	 * Roll back the operation associated with this state.
	 */
	void rollbackState();

}

package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Both callbacks receive the same event class. The validation result comes only through
 * isSuccessfulValidation and getMessage.
 */
public interface PolicyModelDRInfoListener 
	extends PortalExceptionListener{

	/**
	Called when the Disaster Recovery Information has been changed
	* @param e PolicyModelDRInfoEvent - associated Event
	* @returns none
	*/
	void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent e);
	
	/**
	Called when the Disaster Recovery Information has been validated
	* @param e PolicyModelDRInfoEvent - associated Event
	* @returns none
	*/
	void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent e);
}

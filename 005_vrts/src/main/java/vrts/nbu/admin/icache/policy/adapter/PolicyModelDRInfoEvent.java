package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is used for communication between the model and the view.
 * It specifies possible event types.
 */
public class PolicyModelDRInfoEvent extends EventObject{
	
	/**
	 * Only CHANGE and VALIDATE are defined. VALIDATE has the same value as MASSCHANGE in the
	 * client event, so do not mix constants across event classes.
	 */
	public static final int NONE	= 0x0000;
	public static final int CHANGE 		= 0x0002;
	public static final int VALIDATE	= 0x0008;
		
	private PolicyInfo[] allPolicies_;
	private PolicyInfo affectedPolicy_;
	private DisasterRecoveryInfo affectedDisasterRecoveryInfo_;

	private int eventType_;
	private boolean successfulValidation_;
	private String[] message_;

	/**
	Class constructor 
	* @param src Object - source Object
	* @param allPolicies PolicyInfo[] - list of policies
	* @param effectedPolicy PolicyInfo - PolicyInfo object (can be null if change if not specific to policy)
	* @param affectedDisasterRecoveryInfo DisasterRecoveryInfo - DisasterRecoveryInfo object that was affected
	* @param eventType integer - type of event that occurred
	* @exception None
	* @return none
	*/
	public PolicyModelDRInfoEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo effectedPolicy, DisasterRecoveryInfo affectedDisasterRecoveryInfo,
	int eventType){
		// This form passes false and null, so isSuccessfulValidation is false on every change
		// event. Read it only for VALIDATE events.
		this(src, allPolicies, effectedPolicy, affectedDisasterRecoveryInfo, 
		eventType, false, null);
	}

	/**
	Class constructor 
	* @param src Object - source Object
	* @param allPolicies PolicyInfo[] - list of policies
	* @param effectedPolicy PolicyInfo - PolicyInfo object (can be null if change if not specific to policy)
	* @param affectedDisasterRecoveryInfo DisasterRecoveryInfo - DisasterRecoveryInfo object that was affected
	* @param eventType integer - type of event that occurred
	* @param successfulValidation boolean - whether the validation was successful
	* @param message String[] - associated message with the validation
	* @exception None
	* @return none
	*/
	public PolicyModelDRInfoEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo effectedPolicy, DisasterRecoveryInfo affectedDisasterRecoveryInfo,
	int eventType, boolean successfulValidation, String message[]){
		// All references are kept as given; the message array is shared with the caller, not
		// copied.
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicy_ = effectedPolicy;
		affectedDisasterRecoveryInfo_ = affectedDisasterRecoveryInfo;
		eventType_ = eventType;
		successfulValidation_ = successfulValidation;
		message_ = message;
	}
	

	/**
	Gets all the policies
	* @param None
	* @return PolicyInfo[] - array of PolicyInfo
	* @exception None
	*/
	public PolicyInfo[] getAllPolicies(){
		return allPolicies_;
	}

	/**
	Gets the affected policy
	* @param None
	* @return PolicyInfo - policy affected
	* @exception None
	*/
	public PolicyInfo getAffectedPolicy(){
		return affectedPolicy_;
	}

	/**
	Gets the DisasterRecoveryInfo object that was affected
	* @param None
	* @return DisasterRecoveryInfo - affected disaster recovery information
	* @exception None
	*/
	public DisasterRecoveryInfo getAffectedDisasterRecoveryInfo(){
		return affectedDisasterRecoveryInfo_;
	}

	/**
	Gets the Event Type
	* @param None
	* @return int - type of event that occurred
	* @exception None
	*/
	public int getEventType(){
		return eventType_;
	}
	
	/**
	Gets whether the validation was successful
	* @param None
	* @return boolean - true if the validation was successful and false otherwise
	* @exception None
	*/
	public boolean isSuccessfulValidation() {
		return successfulValidation_;
	}

	/**
	Gets the message
	* @param None
	* @return String[] - the message
	* @exception None
	*/
	public String[] getMessage() {
		// Null for events built with the five-argument constructor, so check before reading its
		// elements.
		return message_;
	}

}

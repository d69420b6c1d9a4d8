package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is used for communication between the model and the view.
 * It specifies possible event types.
 */

public class PolicyModelEvent
extends EventObject{

	/**
	 * The values are single bits, so types can be combined. REFRESH_OR_GET is 0x0008 | 0x0010 =
	 * 0x0018, so test it with (type & REFRESH_OR_GET) != 0 rather than equality.
	 */
	public static final int NONE	= 0x0000;
	public static final int ADD 		= 0x0001;
	public static final int DELETE 		= 0x0002;
	public static final int CHANGE 		= 0x0004;
	public static final int REFRESH		= 0x0008;
	public static final int GET			= 0x0010;
	public static final int REFRESH_OR_GET = (REFRESH | GET);

	private PolicyInfo[] allPolicies_;
	private PolicyInfo[] affectedPolicies_;

	private int eventType_;
	private boolean m_isInternal = false;
	/**
	Class constructor
	* @param Object src - source object
	* @param PolicyInfo[] allPolicies - array of all current policies
	* @param PolicyInfo[] affectedPolicies - array of affected PolicyInfo objects
	* @int eventType - type of event
	* @boolean isInternal - whether it is an internal policy
	* @return none
	* @exception None
	*/


	public PolicyModelEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo[] affectedPolicies, int eventType, boolean isInternal){
		// Arrays are kept by reference, not copied.
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicies_ = affectedPolicies;
		eventType_ = eventType;
		m_isInternal = isInternal;
	}

	/**
	Class constructor
	* @param Object src - source object
	* @param PolicyInfo[] allPolicies - array of all current policies
	* @param PolicyInfo effectedPolicy - affected PolicyInfo object
	* @int eventType - type of event
	* @boolean isInternal - whether it is an internal policy
	* @return none
	* @exception None
	*/
	public PolicyModelEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo effectedPolicy, int eventType, boolean isInternal){
		// Wraps the policy in a one-element array. A null policy still gives length 1.
		this(src, allPolicies, new PolicyInfo[]{effectedPolicy}, eventType, isInternal);
	}

	/**
	Returns list of current policies
	* @param none
	* @return PolicyInfo array
	* @exception None
	*/
	public PolicyInfo[] getAllPolicies(){
		return allPolicies_;
	}

	/**
	Returns affected policies
	* @param none
	* @return PolicyInfo array of affected policies
	* @exception None
	*/
	public PolicyInfo[] getAffectedPolicies(){
		return affectedPolicies_;
	}

	/**
	Returns event type
	* @param none
	* @return int type
	* @exception None
	*/
	public int getEventType(){
		return eventType_;
	}

	public boolean isInternalPolicy(){
		return m_isInternal;
	}
}

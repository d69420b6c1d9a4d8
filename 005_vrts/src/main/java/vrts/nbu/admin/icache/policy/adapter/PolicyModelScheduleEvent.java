/*
 * Carries one schedule change to listeners: all policies, the policy involved, the affected
 * schedules, a type code and an internal flag, all fixed at construction.
 */
package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * This class is used for communication between the model and the view.
 * It specifies possible event types.
 */
public class PolicyModelScheduleEvent 
	extends EventObject{
	
	/**
	 * Codes are single bits, 1, 2 and 4; unlike the client event, DELETE here is 2 and CHANGE is
	 * 4.
	 */
	public static final int NONE	= 0x0000;
	public static final int ADD 		= 0x0001;
	public static final int DELETE 		= 0x0002;
	public static final int CHANGE 		= 0x0004;
		
	private PolicyInfo[] allPolicies_;
	private PolicyInfo affectedPolicy_;
	private ScheduleInfo[] affectedSchedules_;

	private int eventType_;
	private boolean m_isInternal = false;

	public PolicyModelScheduleEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, ScheduleInfo[] affectedSchedules, int eventType, boolean isInternal){
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicy_ = affectedPolicy;
		affectedSchedules_ = affectedSchedules;
		eventType_ = eventType;
		m_isInternal = isInternal;
	}

	
	public PolicyModelScheduleEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, ScheduleInfo affectedSchedule, int eventType, boolean isInternal){
		// Wraps the one schedule in a one-element array; a null schedule yields an array holding
		// null, not a null array.
		this(src, allPolicies, affectedPolicy, new ScheduleInfo[]{affectedSchedule}, eventType, isInternal);
	}

	
	public PolicyInfo[] getAllPolicies(){
		return allPolicies_;
	}

	public PolicyInfo getAffectedPolicy(){
		return affectedPolicy_;
	}

	public ScheduleInfo[] getAffectedSchedules(){
		return affectedSchedules_;
	}

	public int getEventType(){
		return eventType_;
	}
	
	public boolean isInternalPolicy() {
		return m_isInternal;
	}

}

package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is used for communication between the model and the view.
 * It specifies possible event types.
 */
public class PolicyModelInstanceEvent
	extends EventObject{
	
	/**
	 * Same bit values as PolicyModelClientEvent. The count-only constructor below is the one
	 * documented for mass changes.
	 */
	public static final int NONE	= 0x0000;
	public static final int ADD 		= 0x0001;
	public static final int CHANGE 		= 0x0002;
	public static final int DELETE 		= 0x0004;
	public static final int MASSCHANGE	= 0x0008;
		
	/**
	 * Each constructor fills at most one of the Oracle and SQL arrays and leaves the other null.
	 * Callers must check which getter returns a non-null array.
	 */
	private PolicyInfo[] allPolicies_;
	private PolicyInfo affectedPolicy_;
	private OracleInstanceInfo[] affectedOracleInstances_;
	private SqlInstanceInfo[] affectedSqlInstances_;

	private int eventType_;
	private int totalInstancesAffected_;
	private int totalInstancesCount_;
	private boolean m_isInternal = false;

	/**
	Class constructor 
	* @param Object src - source object
	* @param int totalAffected - total number affected (MassChange operations like deleting a policy that contains many instances)
	* @param int totalInstances - total number of instances
	* @param int eventType - type of change (add, changed, deleted, etc.)
	* @param PolicyInfo affectedPolicy - policy affected
	* @return none
	* @exception None
	*/
	public PolicyModelInstanceEvent (Object src, int totalAffected,
	int totalInstances, int eventType, PolicyInfo affectedPolicy){
		// The count-only form leaves allPolicies_ and both instance arrays null, and m_isInternal
		// false.
		super(src);
		totalInstancesAffected_ = totalAffected;
		totalInstancesCount_ = totalInstances;
		eventType_ = eventType;		
		affectedPolicy_ = affectedPolicy;
	}

	/**
	Class constructor 
	* @param Object src - source Object
	* @param PolicyInfo[] allPolicies - array of policies
	* @param PolicyInfo affectedPolicy - affected policy
	* @param OracleInstanceInfo[] affectedInstances - array of affected Oracle instances
	* @param int eventType - type of change
	* @param boolean isInternal - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, OracleInstanceInfo[] affectedInstances, int eventType, boolean isInternal){
		// Leaves affectedSqlInstances_ null and both counts 0. A bare null for the instance
		// argument matches all four instance overloads and will not compile; cast it to pick one.
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicy_ = affectedPolicy;
		affectedOracleInstances_ = affectedInstances;
		eventType_ = eventType;
		m_isInternal = isInternal;
	}

	/**
	* Class constructor 
	* @param Object src - source Object
	* @param PolicyInfo[] allPolicies - array of policies
	* @param PolicyInfo affectedPolicy - affected policy
	* @param OracleInstanceInfo affectedInstance - affected Oracle instance
	* @param int eventType - type of change
	* @param boolean isInternal - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, OracleInstanceInfo affectedInstance, int eventType, boolean isInternal){
		// A null instance gives a one-element array holding null.
		this(src, allPolicies, affectedPolicy, new OracleInstanceInfo[]{affectedInstance}, eventType, isInternal);
	}

	/**
	Class constructor 
	* @param Object src - source Object
	* @param PolicyInfo[] allPolicies - array of policies
	* @param PolicyInfo affectedPolicy - affected policy
	* @param SqlInstanceInfo[] affectedInstances - array of affected SQL instances
	* @param int eventType - type of change
	* @param boolean isInternal - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, SqlInstanceInfo[] affectedInstances, int eventType, boolean isInternal){
		// Leaves affectedOracleInstances_ null and both counts 0.
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicy_ = affectedPolicy;
		affectedSqlInstances_ = affectedInstances;
		eventType_ = eventType;
		m_isInternal = isInternal;
	}

	/**
	Class constructor 
	* @param Object src - source Object
	* @param PolicyInfo[] allPolicies - array of policies
	* @param PolicyInfo affectedPolicy - affected policy
	* @param SqlInstanceInfo affectedInstance - affected SQL instance
	* @param int eventType - type of change
	* @param boolean isInternal - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, SqlInstanceInfo affectedInstance, int eventType, boolean isInternal){
		// A null instance gives a one-element array holding null.
		this(src, allPolicies, affectedPolicy, new SqlInstanceInfo[]{affectedInstance}, eventType, isInternal);
	}

	
	/**
	Returns array of policies
	* @param none
	* @exception None
	* @return PolicyInfo[] - array of policies
	*/
	public PolicyInfo[] getAllPolicies(){
		return allPolicies_;
	}

	/**
	Returns affected policy
	* @param none
	* @exception None
	* @return PolicyInfo - affected policy
	*/
	public PolicyInfo getAffectedPolicy(){
		return affectedPolicy_;
	}

	/**
	Returns array of affected Oracle Instances
	* @param none
	* @exception None
	* @return OracleInstanceInfo[] - affected instances
	*/
	public OracleInstanceInfo[] getAffectedOracleInstances(){
		// Null unless the event was built with an Oracle constructor.
		return affectedOracleInstances_;
	}

	/**
	Returns array of affected SQL instances
	* @param none
	* @exception None
	* @return SqlInstanceInfo[] - affected instances
	*/
	public SqlInstanceInfo[] getAffectedSqlInstances(){
		// Null unless the event was built with a SQL constructor.
		return affectedSqlInstances_;
	}

	/**
	Returns event type
	* @param none
	* @exception None
	* @return int - type of event
	*/
	public int getEventType(){
		return eventType_;
	}
	/** Returns whether the policy is internal
	* @param none
	* @return boolean true if internal policy
	* @exception None
	*/
	public boolean isInternalPolicy() {
		return m_isInternal;
	}

	/**
	 * @return int
	 */
	public int getTotalInstancesAffected_() {
		// Both counts are 0 unless set by the count-only constructor or by these setters.
		return totalInstancesAffected_;
	}

	/**
	 * @param totalInstancesAffected int to set
	 */
	public void setTotalInstancesAffected_(int totalInstancesAffected) {
		totalInstancesAffected_ = totalInstancesAffected;
	}

	/**
	 * @return int
	 */
	public int getTotalInstancesCount_() {
		return totalInstancesCount_;
	}

	/**
	 * @param totalInstancesCount int to set
	 */
	public void setTotalInstancesCount_(int totalInstancesCount) {
		totalInstancesCount_ = totalInstancesCount;
	}

}

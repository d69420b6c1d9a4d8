package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is used for communication between the model and the view.
 * It specifies possible event types.
 */
public class PolicyModelInstanceGroupEvent extends EventObject{
	
	/**
	 * Same bit values as the client and instance events.
	 */
	public static final int NONE	= 0x0000;
	public static final int ADD 		= 0x0001;
	public static final int CHANGE 		= 0x0002;
	public static final int DELETE 		= 0x0004;
	public static final int MASSCHANGE	= 0x0008;
		
	private PolicyInfo[] allPolicies_;
	private PolicyInfo affectedPolicy_;
	/**
	 * Despite their names, these fields hold instance-group objects. Each constructor fills at
	 * most one of the two arrays; the other stays null.
	 */
	private OracleInstanceGroupsInfo[] affectedOracleInstances_;
	private SqlInstgrpInfo[] affectedSqlInstances_;

	private int eventType_;
	private int totalInstancesAffected_;
	private int totalInstancesCount_;
	private boolean m_isInternal = false;

	/**
	Class constructor 
	* @param src Object - source object
	* @param totalAffected int - total number affected (MassChange operations like deleting a policy that contains many instances)
	* @param totalInstances int- total number of instances
	* @param eventType int - type of change (add, changed, deleted, etc.)
	* @param affectedPolicy PolicyInfo - PolicyInfo object
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceGroupEvent (Object src, int totalAffected,
	int totalInstances, int eventType, PolicyInfo affectedPolicy){
		// The count-only form leaves allPolicies_ and both group arrays null, and m_isInternal
		// false.
		super(src);
		totalInstancesAffected_ = totalAffected;
		totalInstancesCount_ = totalInstances;
		eventType_ = eventType;		
		affectedPolicy_ = affectedPolicy;
	}

	/**
	Class constructor 
	* @param src Object - source Object
	* @param allPolicies PolicyInfo[] - array of policies
	* @param affectedPolicy PolicyInfo - affected policy
	* @param affectedInstances OracleInstanceGroupsInfo[] - array of affected Oracle instances
	* @param eventType int - type of change
	* @param isInternal boolean - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceGroupEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, OracleInstanceGroupsInfo[] affectedInstances, int eventType, boolean isInternal){
		// Leaves the SQL array null and both counts 0. A bare null for the group argument matches
		// all four group overloads and will not compile; cast it to pick one.
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicy_ = affectedPolicy;
		affectedOracleInstances_ = affectedInstances;
		eventType_ = eventType;
		m_isInternal = isInternal;
	}

	/**
	Class constructor 
	* @param src Object - source Object
	* @param allPolicies PolicyInfo[] - array of policies
	* @param affectedPolicy PolicyInfo - affected policy
	* @param affectedInstance OracleInstanceGroupsInfo - affected Oracle instance
	* @param eventType int - type of change
	* @param isInternal boolean - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceGroupEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, OracleInstanceGroupsInfo affectedInstance, int eventType, boolean isInternal){
		// A null group gives a one-element array holding null.
		this(src, allPolicies, affectedPolicy, new OracleInstanceGroupsInfo[]{affectedInstance}, eventType, isInternal);
	}

	/**
	Class constructor 
	* @param src Object - source Object
	* @param allPolicies PolicyInfo[] - array of policies
	* @param affectedPolicy PolicyInfo - affected policy
	* @param affectedInstances SqlInstgrpInfo[] - array of affected SQL instances
	* @param eventType int - type of change
	* @param isInternal boolean - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceGroupEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, SqlInstgrpInfo[] affectedInstances, int eventType, boolean isInternal){
		// Leaves the Oracle array null and both counts 0.
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicy_ = affectedPolicy;
		affectedSqlInstances_ = affectedInstances;
		eventType_ = eventType;
		m_isInternal = isInternal;
	}

	/**
	Class constructor 
	* @param src Object - source Object
	* @param allPolicies PolicyInfo[] - array of policies
	* @param affectedPolicy PolicyInfo - affected policy
	* @param affectedInstance SqlInstgrpInfo - affected SQL instance
	* @param eventType int - type of change (add, changed, deleted, etc.)
	* @param isInternal boolean - whether the policy is internal
	* @exception None
	* @return none
	*/
	public PolicyModelInstanceGroupEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, SqlInstgrpInfo affectedInstance, int eventType, boolean isInternal){
		// A null group gives a one-element array holding null.
		this(src, allPolicies, affectedPolicy, new SqlInstgrpInfo[]{affectedInstance}, eventType, isInternal);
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
	Returns array of affected OracleInstanceGroupsInfo objects
	* @param none
	* @exception None
	* @return array of affected OracleInstanceGroupsInfo
	* @see OracleInstanceGroupsInfo
	*/
	public OracleInstanceGroupsInfo[] getAffectedOracleInstanceGroups(){
		// Null unless the event was built with an Oracle constructor.
		return affectedOracleInstances_;
	}

	/**
	Returns array of affected SqlInstgrpInfo objects
	* @param none
	* @exception None
	* @return SqlInstgrpInfo[] - array of affected instances
	*/
	public SqlInstgrpInfo[] getAffectedSqlInstanceGroups(){
		// Null unless the event was built with a SQL constructor.
		return affectedSqlInstances_;
	}

	/**
	Returns int of event type
	* @param none
	* @exception None
	* @return int - type of event
	*/
	public int getEventType(){
		return eventType_;
	}

	/**
	returns if the policy is internal
	* @param none
	* @exception None
	* @return boolean
	*/
	public boolean isInternalPolicy() {
		return m_isInternal;
	}

	/**
	 * @return int
	 */
	public int getTotalInstanceGroupsAffected_() {
		// The InstanceGroups accessors read and write the totalInstances fields. These are 0
		// unless set by the count-only constructor or by the setters.
		return totalInstancesAffected_;
	}

	/**
	 * @param totalInstancesAffected int to set
	 */
	public void setTotalInstanceGroupsAffected_(int totalInstancesAffected) {
		totalInstancesAffected_ = totalInstancesAffected;
	}

	/**
	 * @return int
	 */
	public int getTotalInstanceGroupsCount_() {
		return totalInstancesCount_;
	}

	/**
	 * @param totalInstancesCount int to set
	 */
	public void setTotalInstanceGroupsCount_(int totalInstancesCount) {
		totalInstancesCount_ = totalInstancesCount;
	}

}

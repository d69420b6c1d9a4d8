package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This class is used for communication between the model and the view.
 * It specifies possible event types.
 */
public class PolicyModelClientEvent
	extends EventObject{
	
	/**
	 * The values are single bits and can be tested with a mask. CHANGE is 2 and DELETE is 4 here,
	 * the reverse of PolicyModelEvent, so never compare type constants across event classes.
	 */
	public static final int NONE	= 0x0000;
	public static final int ADD 		= 0x0001;
	public static final int CHANGE 		= 0x0002;
	public static final int DELETE 		= 0x0004;
	public static final int MASSCHANGE	= 0x0008;
		
	private PolicyInfo[] allPolicies_;
	private PolicyInfo affectedPolicy_;
	private ClientInfo[] affectedClients_;

	private int eventType_;
	private int totalClientsAffected_;
	private int totalClientsCount_;
	private boolean m_isInternal = false;

	/**
	Class constructor 
	* @param Object src - source Object
	* @param int totalAffected - number of items affected (MassChange operations like deleting a
	* policy that contains many instances)
	* @param int totalItems - total number of items of this type
	* @param int eventType - type of change (add, changed, deleted, etc.)
	* @param affectedPolicy - PolicyInfo object (can be null if change if not specific to policy)
	* @exception None
	* @return none
	*/
	public PolicyModelClientEvent (Object src, int totalAffected,
	int totalItems, int eventType, PolicyInfo affectedPolicy){
		// The count-only form leaves allPolicies_ and affectedClients_ null and m_isInternal
		// false.
		super(src);
		totalClientsAffected_ = totalAffected;
		totalClientsCount_ = totalItems;
		eventType_ = eventType;		
		affectedPolicy_ = affectedPolicy;
	}

	/**
	Class constructor 
	* @param Object src - source Object
	* @param PolicyInfo[] - complete list of policies
	* @param PolicyInfo affectedPolicy - policy affected (null if change is not policy specific)
	* @param affectedClients[] - ClientInfo array of affected clients
	* @param int eventType - type of change
	* @exception None
	* @return none
	*/
	public PolicyModelClientEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, ClientInfo[] affectedClients, int eventType, boolean isInternal){
		// The arrays are stored by reference, not copied, so later changes by the caller show
		// through the getters. The two counts stay 0.
		super(src);
		allPolicies_ = allPolicies;
		affectedPolicy_ = affectedPolicy;
		affectedClients_ = affectedClients;
		eventType_ = eventType;
		m_isInternal = isInternal;
	}

	public PolicyModelClientEvent (Object src, PolicyInfo[] allPolicies,
	PolicyInfo affectedPolicy, ClientInfo affectedClient, int eventType, boolean isInternal){
		// Wraps the client in a one-element array. A null client gives an array of length 1
		// holding null, not a null array.
		this(src, allPolicies, affectedPolicy, new ClientInfo[]{affectedClient}, eventType, isInternal);
	}
	
	/**
	Returns an array of all policies
	* @param none
	* @exception None
	* @return PolicyInfo[] of policies
	*/
	public PolicyInfo[] getAllPolicies(){
		return allPolicies_;
	}

	/**
	Returns a single policy
	* @param none
	* @exception None
	* @return PolicyInfo of affected policy
	*/
	public PolicyInfo getAffectedPolicy(){
		return affectedPolicy_;
	}

	/**
	Returns array of affected clients
	* @param none
	* @exception None
	* @return ClientInfo[] of affected clients
	*/
	public ClientInfo[] getAffectedClients(){
		return affectedClients_;
	}

	/**
	Returns event type
	* @param none
	* @exception None
	* @return int type of event
	*/
	public int getEventType(){
		return eventType_;
	}
	
	public boolean isInternalPolicy() {
		return m_isInternal;
	}

	/**
	 * @return int
	 */
	public int getTotalClientsAffected_() {
		return totalClientsAffected_;
	}

	/**
	 * @param totalClientsAffected int to set
	 */
	public void setTotalClientsAffected_(int totalClientsAffected) {
		// The counts can be changed after construction; they are 0 unless set here or by the
		// count-only constructor.
		totalClientsAffected_ = totalClientsAffected;
	}

	/**
	 * @return int
	 */
	public int getTotalClientsCount_() {
		return totalClientsCount_;
	}

	/**
	 * @param totalClientsCount int to set
	 */
	public void setTotalClientsCount_(int totalClientsCount) {
		totalClientsCount_ = totalClientsCount;
	}

}

package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import vrts.common.utilities.ProgressProvider;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;

/**
 * Interface for providing the Deployment Policy logic.
 * 
 */
public interface IDeploymentPolicyDelegate extends Portal {

	/**
	 * Adds the specified listener to receive events from this model
	 * 
	 * @param l
	 *            the {@link DeploymentPolicyModelListener} to listen to
	 * 
	 */
	public void addPolicyModelListener(DeploymentPolicyModelListener l);

	/**
	 * Removes the specified listener so that it no longer receives model events
	 * from this model
	 * 
	 * @param l
	 *            the {@link DeploymentPolicyModelListener} object to remove
	 */
	public void removePolicyModelListener(DeploymentPolicyModelListener l);

	/**
	 * Returns an array of all the {@link DeploymentPolicyModelListener}'s added
	 * to this model
	 * 
	 * @return all of this model's {@link DeploymentPolicyModelListener}'s or an
	 *         empty array if no listeners exists
	 */
	public DeploymentPolicyModelListener[] getDeploymentPolicyModelListeners();

	/**
	 * Adds the specified listener to receive events from this model.
	 * 
	 * @param l
	 *            the {@link DeploymentPolicyModelScheduleListener} to listen to
	 */
	public void addPolicyModelScheduleListener(
			DeploymentPolicyModelScheduleListener l);

	/**
	 * Removes the specified listener so that it no longer receives model events
	 * from this model
	 * 
	 * @param l
	 *            the {@link DeploymentPolicyModelScheduleListener} to listen to
	 */
	public void removePolicyModelScheduleListener(
			DeploymentPolicyModelScheduleListener l);

	/**
	 * Returns an array of all the {@link DeploymentPolicyModelScheduleListener}
	 * to listen to added to this model
	 * 
	 * @return all of this model's {@link DeploymentPolicyModelScheduleListener}'s
	 *         or an empty array if no listeners exists
	 */
	public DeploymentPolicyModelScheduleListener[] getDeploymentPolicyModelScheduleListeners();

	/**
	 * Adds the specified listener to receive events from this model.
	 * 
	 * @param l
	 *            the {@link DeploymentPolicyModelClientListener} object to add
	 */
	public void addPolicyModelClientListener(DeploymentPolicyModelClientListener l);

	/**
	 * Removes the specified listener so that it no longer receives model events
	 * from this model
	 * 
	 * @param l
	 *            the {@link DeploymentPolicyModelClientListener} object to remove
	 */
	public void removePolicyModelClientListener(
			DeploymentPolicyModelClientListener l);

	/**
	 * Returns an array of all the {@link DeploymentPolicyModelClientListener}
	 * added to this model
	 * 
	 * @return all the {@link DeploymentPolicyModelClientListener}'s or an empty
	 *         array if no listeners exists
	 */
	public DeploymentPolicyModelClientListener[] getDeploymentPolicyModelClientListeners();

	/**
	 * Create a deployment policy in the application cache. It should be synced
	 * with the real policy.
	 * 
	 * @param policyName
	 *            Name of the new policy
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void createDeploymentPolicy(String policyName,
			PortalExceptionListener listener);

	/**
	 * Copies the settings of source deployment policy to the new deployment
	 * policy.
	 * 
	 * @param sourceDeploymentPolicyName
	 *            name of the source deployment policy
	 * @param newDeploymentPolicyName
	 *            name of the new deployment policy
	 * @throws {@link
	 *             PortalException}
	 */
	public DeploymentPolicyInfo[] copyToNewDeploymentPolicy(
			String sourceDeploymentPolicyName, String newDeploymentPolicyName)
			throws PortalException;

	/**
	 * Deletes the given deployment policy.
	 * 
	 * @param deploymentPolicyInfo
	 *            the {@link DeploymentPolicyInfo} to delete
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void deletePolicy(DeploymentPolicyInfo[] deploymentPolicyInfo,
			PortalExceptionListener listener);

	/**
	 * Executes the deployment policy retrieval operations on a background
	 * thread.
	 * 
	 * @param listener
	 *            Listens for {@link PortalException}
	 * @param progProvider
	 *            progress
	 */
	public void getDeploymentPolicies(PortalExceptionListener listener,
			ProgressProvider progProvider);

	/**
	 * Updates the {@link DeploymentPolicyInfo} with new {@link PolicyAttrInfo}
	 * 
	 * @param policyInfo
	 *            Policy that requires attribute change
	 * @param policyAttrInfo
	 *            Reference to a new attribute of a policy
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void changePolicyAttributes(final DeploymentPolicyInfo policyInfo,
			final PolicyAttrInfo policyAttrInfo, PortalExceptionListener listener);

	/**
	 * Creates a new {@link ScheduleInfo} in the application cache.
	 * 
	 * @param policyInfo
	 *            {@link DeploymentPolicyInfo}
	 * @param scheduleName
	 *            Name of the schedule
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void createSchedule(final DeploymentPolicyInfo policyInfo,
			final String scheduleName, PortalExceptionListener listener);

	/**
	 * Copies a new {@link ScheduleInfo} in the application cache, i.e. copy all
	 * of the settings from a schedule to a new one.
	 * 
	 * @param sourceSchedule
	 *            Source {@link ScheduleInfo}
	 * @param destPolicy
	 *            {@link DeploymentPolicyInfo} in which the {@link ScheduleInfo}
	 *            is to be added
	 * @param newScheduleName
	 *            Name of the new schedule.
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void copyToNewSchedule(ScheduleInfo sourceSchedule,
			DeploymentPolicyInfo destPolicy, String newScheduleName,
			PortalExceptionListener listener);

	/**
	 * Changes an existing {@link ScheduleInfo}.
	 * 
	 * @param depPolicyInfo
	 *            {@link DeploymentPolicyInfo}
	 * @param oldScheduleInfo
	 *            {@link ScheduleInfo} to change
	 * @param newScheduleInfo
	 *            the new {@link ScheduleInfo}.
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void changeSchedule(DeploymentPolicyInfo depPolicyInfo,
			ScheduleInfo oldScheduleInfo, ScheduleInfo newScheduleInfo,
			PortalExceptionListener listener);

	/**
	 * Deletes the {@link ScheduleInfo}.
	 * 
	 * @param depPolicyInfo
	 *            {@link DeploymentPolicyInfo}
	 * @param schedInfo
	 *            {@link ScheduleInfo} to delete
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void deleteSchedule(DeploymentPolicyInfo depPolicyInfo,
			ScheduleInfo[] schedInfo, PortalExceptionListener listener);

	/**
	 * Creates a new {@link ClientInfo} and adds it to the deployment policy.
	 * 
	 * @param policyInfo
	 *            the deployment policy
	 * @param clientInfo
	 *            {@link ClientInfo} info to be added to the deployment policy
	 * @param listener
	 *            Listens for {@link PortalException}
	 */
	public void createClient(final DeploymentPolicyInfo policyInfo,
			final ClientInfo clientInfo, PortalExceptionListener listener);
    
    /** 
     * Creates the client in the provided policy.
     * 
     * @param policyInfo  - the deployment policy
     * @param client - client info to be added to the deployment policy
     * @throws vrts.nbu.admin.icache.PortalException
     */
    public void createClient(final DeploymentPolicyInfo policyInfo, final ClientInfo client) throws PortalException;
    
    /**
     * Creates a Client in Deployment Policy. Fetchs the Client configuration
     * from master server and updates the cache.
     * 
     * @param policyInfo
     *            Policy to which the client needs to be added
     * @param clientInfo
     *            Client configuration
     * @param listener
     *            PortalException listener
     */
	public void createClients(final DeploymentPolicyInfo policyInfo,
                              final ClientInfo[] clientInfo, PortalExceptionListener listener);
    
	/**
	 * Copies a client from one policy to another.
	 * 
	 * @param clientInfoArray
	 *            a {@link ClientInfo} array with info of the clients to copy
	 * @param destPolicyInfo
	 *            the destination {@link DeploymentPolicyInfo}
	 * @param listener
	 *            a {@link PortalException} listener
	 */
	public void copyClient(final ClientInfo[] clientInfoArray,
			final DeploymentPolicyInfo destPolicyInfo,
			PortalExceptionListener listener);

	/**
	 * Moves a client from one policy to another.
	 * 
	 * @param sourcePolicyName
	 *            source {@link DeploymentPolicyInfo} name
	 * @param clientInfoArray
	 *            a {@link ClientInfo} array with info of the clients to move
	 * @param destPolicyInfo
	 *            the destination {@link DeploymentPolicyInfo}
	 * @param listener
	 *            a {@link PortalException} listener
	 */
	public void moveClient(final String sourcePolicyName,
			final ClientInfo[] clientInfoArray,
			final DeploymentPolicyInfo destPolicyInfo,
			PortalExceptionListener listener);

	/**
	 * Moves a client from one policy to another.
	 * 
	 * @param sourcePolicyName
	 *            source {@link DeploymentPolicyInfo} name
	 * @param destSourcePolicyName
	 *            destination {@link DeploymentPolicyInfo} name
	 * @param clientInfoArray
	 *            a {@link ClientInfo} array with info of the clients to move
	 * @param destPolicyInfo
	 *            the destination {@link DeploymentPolicyInfo}
	 * @param listener
	 *            a {@link PortalException} listener
	 */
	public void moveClient(final String sourcePolicyName,
			final String destSourcePolicyName,
			final ClientInfo[] clientInfoArray,
			final DeploymentPolicyInfo destPolicyInfo,
			PortalExceptionListener listener);

	/**
	 * Changes the settings of an existing {@link ClientInfo} within a
	 * {@link DeploymentPolicyInfo}.
	 * 
	 * @param depPolicyInfo
	 *            {@link DeploymentPolicyInfo} which contains the client
	 * @param oldClientInfo
	 *            {@link ClientInfo} which is to be changed.
	 * @param newClientInfo
	 *            {@link ClientInfo} that replaces the old Client.
	 * @param listener
	 *            a {@link PortalException} listener
	 */
	public void changeClient(final DeploymentPolicyInfo depPolicyInfo,
			final ClientInfo oldClientInfo, final ClientInfo newClientInfo,
			PortalExceptionListener listener);

	/**
	 * Updates the {@link ClientInfo} on the master server.
	 * 
	 * @param policyInfo
	 *            {@link DeploymentPolicyInfo} whose client needs to be changed
	 * @param clientInfo
	 *            infos of the new clients.
	 * @param listener
	 *            a {@link PortalException} listener
	 */
	public void changeMultipleClient(final DeploymentPolicyInfo policyInfo,
			final ClientInfo[] clientInfo, PortalExceptionListener listener);

	/**
	 * Deletes the {@link ClientInfo} from the {@link DeploymentPolicyInfo}.
	 * 
	 * @param depPolicyInfo
	 *            {@link DeploymentPolicyInfo}
	 * @param clientInfo
	 *            {@link ClientInfo} to be deleted.
	 * @param listener
	 *            a {@link PortalException} listener
	 */
	public void deleteClient(final DeploymentPolicyInfo depPolicyInfo,
			final ClientInfo[] clientInfo, PortalExceptionListener listener);


    /**
     * Deletes the {@link ClientInfo} from the {@link DeploymentPolicyInfo}
     * and throws PortalException if such an operation throws a failure.
     * 
     * @param depPolicyInfo - {@link DeploymentPolicyInfo}
     * @param clientInfo - {@link ClientInfo} to be deleted.
     * 
     * @throws vrts.nbu.admin.icache.PortalException
     */
    public void deleteClient(final DeploymentPolicyInfo depPolicyInfo, final ClientInfo[] clientInfo) throws PortalException;

	/**
	 * Fetches the latest attributes set on the Deployment Policy from the master
	 * server and updates the cache
	 * 
	 * @param policyInfo
	 *            {@link DeploymentPolicyInfo}
	 * @param attribute
	 *            Type of attribute to change eg. Suspend
	 * @param attributeValue
	 *            Actual value of the attribute. eg true (if the attribute is
	 *            suspend and it needs to be true)
	 * @throws vrts.nbu.admin.icache.PortalException
	 */
	public void updatePolicyAttributes(DeploymentPolicyInfo policyInfo,
			String attribute, boolean attributeValue) throws PortalException;

	/**
	 * Fetch the Deployment Policy from the application cache.
	 * 
	 * @param policyName
	 *            Name of {@link DeploymentPolicyInfo} configuration to be
	 *            returned
	 * @return An array of {@link DeploymentPolicyInfo}[]
	 * @throws vrts.nbu.admin.icache.PortalException
	 */
	public DeploymentPolicyInfo[] fetchDeploymentPolicy(String policyName)
			throws PortalException;
	
	/**
	 * Refreshes the cache with the latest Deployment Policies changed since MruTime
	 * @param listener
	 *     		 Listens for {@link PortalException}
	 * @param progProvider
	 *      		progress provider object
	 */
	public void refreshDeploymentPoliciesSinceMruTime(PortalExceptionListener listener,
			ProgressProvider progProvider);
	
    
    /**
     * Returns the DeploymentPolicyPortalFriend object used by the portal model
     * at initialize to allow this portal to communicate with the model.
     * 
     * @return vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend
     */
    public DeploymentPolicyPortalFriend getDeploymentPolicyPortalFriend();
    
}

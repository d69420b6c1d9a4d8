/*
 * Saves the clients, database instances or instance groups chosen in the wizard into the new
 * policy, then hands off to the backup selection step. beginState picks a path from the policy's
 * client list type and policy type. Each add method either queues the next state at once when
 * nothing was chosen, or copies info objects out of the chosen nodes, registers a listener and
 * sends the create requests. The three inner listeners share one pattern. On success for this
 * policy they set a status and queue AddingBackupSelectionsState. On the first portal exception
 * they show an error and queue FailureState. In both cases they remove themselves first.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceGroupListener;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class AddingClientsState implements WizardHelperState
{
    private PolicyInfo policy_;
    private IPolicyDelegate policyPortal_;
    private WizardHelper wizardHelper_;
    private BackupPoliciesView view_;

    public AddingClientsState(PolicyInfo policy,
    	    IPolicyDelegate policyDelegate,
	    WizardHelper wizardHelper,
	    BackupPoliciesView view)
    {
    	policy_ = policy;
	policyPortal_ = policyDelegate;
	wizardHelper_ = wizardHelper;
	view_ = view;
    }

    public void beginState(BackupPoliciesWizard wizard,
    	    DefaultPolicyResources policyResources)
    {
	// Read once here because both instance branches test it.
	int policy_type = policy_.getAttributes().getPolicyType();

	// client list type: 0 = clients, 1 = instances, 2 = instance groups;
	// policy type 4 is handled as Oracle, 15 as SQL Server
	switch(policy_.getAttributes().getClientListType())
	{
	    // For a list type other than 0, 1 or 2, or for list types 1 and 2 with a policy type other
	    // than 4 or 15, this method sends nothing and queues no next state.
	    case 0:
	    	addClients(wizard);
			break;
	    case 1:
			if (policy_type == 4) {
				addOracleInstances(wizard);
			} else if (policy_type == 15) {
				addSqlInstances(wizard);
			}
			break;
	    case 2:
			if (policy_type == 4) {
				addOracleInstanceGroups(wizard);
			} else if (policy_type == 15) {
				addSqlInstanceGroups(wizard);
			}
			break;
	}
    }

    private void addClients(BackupPoliciesWizard wizard)
    {
	// if there are no clients to add, we can continue with the
	// backup selections

        ClientNode[] clientNodes = wizard.getClients();

    	if(clientNodes.length == 0)
        {
	    AddingBackupSelectionsState nextState =
	    	new AddingBackupSelectionsState(policy_, policyPortal_,
	    	    wizardHelper_, view_);
	    wizardHelper_.runStateLater(nextState);
	    return;
    	}

	// The status shows how many clients are being saved; five clients format the message with 5.
	String status = SharedUtil.format(LocalizedString.
	    	WIZ_FINALE_SAVING_CLIENTS, new Integer(clientNodes.length));
	wizardHelper_.setStatus(status);

    	ClientInfo[] clientInfos = new ClientInfo[clientNodes.length];

    	// Each node's model is cast to ClientNodeInfoModel. A node with a different model type
    	// throws ClassCastException here, before any request is sent.
    	for(int i=0 ; i<clientInfos.length ; i++)
    	    clientInfos[i] =
	    	((ClientNodeInfoModel)clientNodes[i].getModel()).getInfo();

    	// The listener is given the total so it waits for one matching add event per client before
    	// moving on.
    	ClientsAddedListener listener = new ClientsAddedListener(
	    	clientInfos.length);
    	// The listener is registered before any create call, so events from the first request
    	// already reach it.
    	policyPortal_.addPolicyModelClientListener(listener);

	// Clients are sent one request each, and all requests share the one listener and its counter.
	for(int i=0 ; i<clientInfos.length ; i++)
    	    policyPortal_.createClient(policy_, clientInfos[i], listener);
    }

    private void addOracleInstances(BackupPoliciesWizard wizard)
    {
	// if there are no instances to add, we can continue with the
	// backup selections

        OracleInstanceNode[] instanceNodes = wizard.getOracleInstances();

    	if(instanceNodes.length == 0)
        {
	    AddingBackupSelectionsState nextState =
	    	new AddingBackupSelectionsState(policy_, policyPortal_,
	    	    wizardHelper_, view_);
	    wizardHelper_.runStateLater(nextState);
	    return;
    	}

	String status = SharedUtil.format(LocalizedString.
	    	WIZ_FINALE_SAVING_INSTANCES, new Integer(instanceNodes.length));
	wizardHelper_.setStatus(status);

    	OracleInstanceInfo[] instInfos = new OracleInstanceInfo[instanceNodes.length];

    	for(int i=0 ; i<instInfos.length ; i++)
    	    instInfos[i] =
	    	((OracleInstanceNodeInfoModel)instanceNodes[i].getModel()).getInfo();

    	// All instances go in one request, and the listener moves on after its first matching add
    	// event.
    	InstancesAddedListener listener = new InstancesAddedListener();
    	policyPortal_.addPolicyModelInstanceListener(listener);
		policyPortal_.createInstances(policy_, instInfos, listener);
    }

    private void addOracleInstanceGroups(BackupPoliciesWizard wizard)
    {
	// if there are no instance groups to add, we can continue with the
	// backup selections

        OracleInstanceGroupNode[] instanceGrpNodes = wizard.getOracleInstanceGroups();

    	if(instanceGrpNodes.length == 0)
        {
	    AddingBackupSelectionsState nextState =
	    	new AddingBackupSelectionsState(policy_, policyPortal_,
	    	    wizardHelper_, view_);
	    wizardHelper_.runStateLater(nextState);
		return;
    	}

	String status = SharedUtil.format(LocalizedString.
	    	WIZ_FINALE_SAVING_INSTANCE_GROUPS,
	    	new Integer(instanceGrpNodes.length));
	wizardHelper_.setStatus(status);

    	OracleInstanceGroupsInfo[] instGrpInfo =
	    new OracleInstanceGroupsInfo[instanceGrpNodes.length];

    	for(int i=0 ; i<instGrpInfo.length ; i++)
    	    instGrpInfo[i] =
	    	((OracleInstanceGroupNodeInfoModel)instanceGrpNodes[i].getModel()).getInfo();

        InstanceGroupsAddedListener listener =
	    new InstanceGroupsAddedListener();
	// As with instances, all groups go in one request handled by a single listener.
	policyPortal_.addPolicyModelInstanceGroupListener(listener);
		policyPortal_.createInstanceGroups(policy_, instGrpInfo, listener);
    }

	/**
	 * Same flow as addOracleInstances but with SQL Server node models and info objects; the same
	 * InstancesAddedListener type handles both.
	 */
	private void addSqlInstances(BackupPoliciesWizard wizard)
    {
        SqlInstanceNode[] instanceNodes = wizard.getSqlInstances();

        if (instanceNodes.length == 0) {
	        AddingBackupSelectionsState nextState =
	        	new AddingBackupSelectionsState(policy_, policyPortal_,
	        	    wizardHelper_, view_);
	        wizardHelper_.runStateLater(nextState);
	        return;
        }

        String status = SharedUtil.format(LocalizedString.
	    	WIZ_FINALE_SAVING_INSTANCES, new Integer(instanceNodes.length));
        wizardHelper_.setStatus(status);

        SqlInstanceInfo[] instInfos = new SqlInstanceInfo[instanceNodes.length];

        for(int i=0 ; i<instInfos.length ; i++)
        	instInfos[i] =
		    	((SqlInstanceNodeInfoModel)instanceNodes[i].getModel()).getInfo();

        InstancesAddedListener listener = new InstancesAddedListener();
        policyPortal_.addPolicyModelInstanceListener(listener);
		policyPortal_.createInstances(policy_, instInfos, listener);
    }

    private void addSqlInstanceGroups(BackupPoliciesWizard wizard)
    {
		// if there are no instance groups to add, we can continue with the
		// backup selections

        SqlInstanceGroupNode[] instanceGrpNodes = wizard.getSqlInstanceGroups();

        if (instanceGrpNodes.length == 0) {
	        AddingBackupSelectionsState nextState =
	    	    new AddingBackupSelectionsState(policy_, policyPortal_,
	    	        wizardHelper_, view_);
	        wizardHelper_.runStateLater(nextState);

			return;
        }

        String status = SharedUtil.format(LocalizedString.
	    	WIZ_FINALE_SAVING_INSTANCE_GROUPS,
			new Integer(instanceGrpNodes.length));
        wizardHelper_.setStatus(status);

		// NB: The info object is different for SQL than for Oracle
        SqlInstgrpInfo[] instGrpInfo =
	        new SqlInstgrpInfo[instanceGrpNodes.length];

        for(int i=0 ; i<instGrpInfo.length ; i++)
    	    instGrpInfo[i] =
	    	((SqlInstanceGroupNodeInfoModel)instanceGrpNodes[i].getModel()).getInfo();

        InstanceGroupsAddedListener listener =
	    	new InstanceGroupsAddedListener();
        policyPortal_.addPolicyModelInstanceGroupListener(listener);
		policyPortal_.createInstanceGroups(policy_, instGrpInfo, listener);
    }

    /**
     * Waits until every client in the batch has been reported as added before advancing. It stops
     * at the first reported error.
     */
    private class ClientsAddedListener implements PolicyModelClientListener
    {
    	/**
    	 * Number of add events required, fixed at construction from the number of clients sent.
    	 */
    	private int clientTotal_;
	private int clientCounter_ = 0;
    	/**
    	 * Set by the first exception so that any further exceptions are ignored.
    	 */
    	private boolean errorOccured_ = false;

	public ClientsAddedListener(int clientTotal)
    	{
	    clientTotal_ = clientTotal;
	}

    	public void clientAdded(PolicyModelClientEvent event)
	{
	    if(event.getAffectedPolicy().getPolicyName().
	    	    equals(policy_.getPolicyName()))
	    {
	        // Only events for this policy are counted. The == test fires once, on the event that
	        // brings the count to the total: with 3 clients, the third matching event moves on.
	        clientCounter_++;

	        if(clientCounter_ == clientTotal_)
	        {
		    wizardHelper_.setStatus(LocalizedString.
		        WIZ_FINALE_CLIENTS_SAVED);
	            AddingBackupSelectionsState nextState =
		    	new AddingBackupSelectionsState(policy_, policyPortal_,
			    wizardHelper_, view_);
		    finish(nextState);
		}
	    }
	}

	public void clientChanged(PolicyModelClientEvent event)
    	{
	}

	public void clientDeleted(PolicyModelClientEvent event)
    	{
	}

    	public void portalException(PortalExceptionEvent e)
	{
	    // if an error occurs, ignore the rest of the clients
	    if(errorOccured_)
	    	return;

	    // Set before the dialog is shown, so an exception arriving while the dialog is open is
	    // also dropped.
	    errorOccured_ = true;

	    PortalException portalException = e.getPortalException();

	    String[] args = new String[2];
	    args[0] = String.valueOf(portalException.getStatusCode());
	    args[1] = portalException.getMessage();

	    ErrorDisplayUtil.showErrorMessage(view_,
		LocalizedString.ADD_CLIENTS_FAILED_MSG, args,
		LocalizedString.BPM_WIZARD_TITLE);

	    FailureState failureState = new FailureState(wizardHelper_);
	    finish(failureState);
	}

	/**
	 * Removing the listener before queueing keeps later client events or exceptions from reaching
	 * it and queueing a second state.
	 */
	private void finish(WizardHelperState state)
	{
	    policyPortal_.removePolicyModelClientListener(this);
	    wizardHelper_.runStateLater(state);
	}
    }

    /**
     * Listens for the single instance-creation request of either database type. It advances on the
     * first add event for this policy and stops on the first exception.
     */
    private class InstancesAddedListener implements PolicyModelInstanceListener
    {
    	private boolean errorOccured_ = false;

    	public InstancesAddedListener()
    	{
	}

    	public void portalException(PortalExceptionEvent e)
	{
	    // if an error occurs, ignore the rest of the instances
	    if(errorOccured_)
	    	return;

	    errorOccured_ = true;

	    PortalException portalException = e.getPortalException();

	    String[] args = new String[2];
	    args[0] = String.valueOf(portalException.getStatusCode());
	    args[1] = portalException.getMessage();

	    // Instance failures reuse the add-clients failure message, with the status code and
	    // exception text as arguments.
	    ErrorDisplayUtil.showErrorMessage(view_,
		LocalizedString.ADD_CLIENTS_FAILED_MSG, args,
		LocalizedString.BPM_WIZARD_TITLE);

	    FailureState failureState = new FailureState(wizardHelper_);
	    finish(failureState);
	}

    	/**
    	 * The status reuses the clients-saved message, formatted with the instance header part as
    	 * its argument.
    	 */
    	public void InstanceAdded(PolicyModelInstanceEvent event)
	{
	    if(event.getAffectedPolicy().getPolicyName().
	    	    equals(policy_.getPolicyName()))
	    {
		wizardHelper_.setStatus(SharedUtil.format(LocalizedString.
		    WIZ_FINALE_CLIENTS_SAVED,
		    LocalizedString.BPM_POLICY_WIZ_HEADER_PART_INSTANCE));
	        AddingBackupSelectionsState nextState =
	      	    new AddingBackupSelectionsState(policy_, policyPortal_,
		    	wizardHelper_, view_);
	    	finish(nextState);
		}
	}

    	public void InstanceChanged(PolicyModelInstanceEvent event)
	{
	}

    	public void InstanceDeleted(PolicyModelInstanceEvent event)
	{
	}

	/**
	 * Unregisters from instance events before queueing, so the next state is queued only once.
	 */
	private void finish(WizardHelperState state)
	{
	    policyPortal_.removePolicyModelInstanceListener(this);
	    wizardHelper_.runStateLater(state);
	}
    }

    /**
     * Same pattern as InstancesAddedListener, but for instance-group events and unregistering from
     * the group listener list.
     */
    private class InstanceGroupsAddedListener
    	implements PolicyModelInstanceGroupListener
    {

    	private boolean errorOccured_ = false;

    	public void portalException(PortalExceptionEvent e)
	{
	    // if an error occurs, ignore the rest of the groups
	    if(errorOccured_)
	    	return;

	    errorOccured_ = true;

	    PortalException portalException = e.getPortalException();

	    String[] args = new String[2];
	    args[0] = String.valueOf(portalException.getStatusCode());
	    args[1] = portalException.getMessage();

	    ErrorDisplayUtil.showErrorMessage(view_,
		LocalizedString.ADD_CLIENTS_FAILED_MSG, args,
		LocalizedString.BPM_WIZARD_TITLE);

	    FailureState failureState = new FailureState(wizardHelper_);
	    finish(failureState);
	}

	private void finish(WizardHelperState state)
	{
	    policyPortal_.removePolicyModelInstanceGroupListener(this);
	    wizardHelper_.runStateLater(state);
	}

    	/**
    	 * The first group-added event for this policy moves the wizard to backup selections,
    	 * regardless of how many groups were sent.
    	 */
    	public void InstanceGroupAdded(PolicyModelInstanceGroupEvent event)
	{
	    if(event.getAffectedPolicy().getPolicyName().
	    	    equals(policy_.getPolicyName()))
	    {
		wizardHelper_.setStatus(SharedUtil.format(LocalizedString.
		    WIZ_FINALE_CLIENTS_SAVED,
		    LocalizedString.BPM_POLICY_WIZ_HEADER_PART_INSTANCE));
	        AddingBackupSelectionsState nextState =
	      	    new AddingBackupSelectionsState(policy_, policyPortal_,
		    	wizardHelper_, view_);
	    	finish(nextState);
	    }
	}

    	public void InstanceGroupChanged(PolicyModelInstanceGroupEvent event)
	{
	}

    	public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent event)
	{
	}
    }

}

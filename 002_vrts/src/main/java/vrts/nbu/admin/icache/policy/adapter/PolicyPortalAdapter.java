package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * A no-op adapter for <code>PolicyModelListener</code>'s that people can derive from.
 *
 * @see PolicyModelBkupSelListener
 * @see PolicyModelClientListener
 * @see PolicyModelScheduleListener
 * @see PolicyModelInstanceListener
 * @see PolicyModelInstanceGroupListener
 * @see PolicyModelAvailabilityGrpListener
 * @see PolicyModelNASStorageListener
 */
public class PolicyPortalAdapter implements PolicyModelListener, PolicyModelBkupSelListener, PolicyModelClientListener, PolicyModelScheduleListener, PolicyModelInstanceListener, PolicyModelInstanceGroupListener, PolicyModelAvailabilityGrpListener, PolicyModelNASStorageListener {


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelEvent evt) {}


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelBkupSelEvent evt) {}


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelClientEvent evt) {}


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelScheduleEvent evt) {}


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelInstanceEvent evt) {}


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelInstanceGroupEvent evt) {}


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelAvailabilityGrpEvent evt) {}


	/**
	 * Any of the PolicyModelEvents which this class implements
	 * are routed through here by default...
	 */
	public void modelChanged(PolicyModelNASStorageEvent evt) {}



	/**
	 * For convenience, if you don't implement this then the 
	 * PortalException is ignored.
	 */
	 public void portalException(PortalExceptionEvent evt) {}


	// from PolicyModelListener
	public void policyAdded(PolicyModelEvent evt)  { modelChanged(evt); }
	/**
	 * Which modelChanged overload runs is fixed at compile time by the event's declared type.
	 * Overriding modelChanged(PolicyModelEvent) therefore catches only these four policy
	 * callbacks, not client, schedule or other events.
	 */
	public void policyDeleted(PolicyModelEvent evt) { modelChanged(evt); }
	public void policyChanged(PolicyModelEvent evt) { modelChanged(evt); }
	public void policyRefresh(PolicyModelEvent evt) { modelChanged(evt); }

	// from PolicyModelBkupSelListener
	public void backupSelectionAdded(PolicyModelBkupSelEvent evt)   { modelChanged(evt); }
	public void backupSelectionDeleted(PolicyModelBkupSelEvent evt) { modelChanged(evt); }
	public void backupSelectionReplaced(PolicyModelBkupSelEvent evt) { modelChanged(evt); }

	// from PolicyModelClientListener
	public void clientAdded(PolicyModelClientEvent evt)   { modelChanged(evt); }
	public void clientChanged(PolicyModelClientEvent evt) { modelChanged(evt); }
	public void clientDeleted(PolicyModelClientEvent evt) { modelChanged(evt); }

	// from PolicyModelScheduleListener
	public void scheduleAdded(PolicyModelScheduleEvent evt)   { modelChanged(evt); }
	public void scheduleChanged(PolicyModelScheduleEvent evt) { modelChanged(evt); }
	public void scheduleDeleted(PolicyModelScheduleEvent evt) { modelChanged(evt); }

	// from PolicyModelInstanceListener
	public void InstanceAdded(PolicyModelInstanceEvent evt)   { modelChanged(evt); }
	/**
	 * A subclass overriding these must keep the capitalized spelling exactly. A lower-case variant
	 * would be a new method and would never be called through the listener.
	 */
	public void InstanceChanged(PolicyModelInstanceEvent evt) { modelChanged(evt); }
	public void InstanceDeleted(PolicyModelInstanceEvent evt) { modelChanged(evt); }

	// from PolicyModelInstanceGroupListener
	public void InstanceGroupAdded(PolicyModelInstanceGroupEvent evt)   { modelChanged(evt); }
	public void InstanceGroupChanged(PolicyModelInstanceGroupEvent evt) { modelChanged(evt); }
	public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent evt) { modelChanged(evt); }
        
        /**
         * This takes a backup-selection event, so it reaches modelChanged(PolicyModelBkupSelEvent)
         * even though it sits among the instance-group methods.
         */
        public void backupPolicyReset(PolicyModelBkupSelEvent evt) { modelChanged(evt); }

	// from PolicyModelAvailabilityGrpListener
	 public void AvailabilityGrpAdded(PolicyModelAvailabilityGrpEvent evt)  { modelChanged(evt); }
	 public void AvailabilityGrpChanged(PolicyModelAvailabilityGrpEvent evt) { modelChanged(evt); }
	 public void AvailabilityGrpDeleted(PolicyModelAvailabilityGrpEvent evt) { modelChanged(evt); }

	 // from PolicyModelNASStorageListener
	 public void nasArrayAdded(PolicyModelNASStorageEvent evt)     { modelChanged(evt); }
	 /**
	  * This class routes only add and delete for NAS arrays; there is no changed callback here.
	  */
	 public void nasArrayDeleted(PolicyModelNASStorageEvent evt)   { modelChanged(evt); }


}

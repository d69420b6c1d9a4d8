package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;

/**
 * An event class representing changes that occur to one or more deployment policy schedule
 * in the <code>DeploymentPolicyModel</code> class. It communicates the details
 * of those changes to listeners.
 *
 */
public class DeploymentPolicyModelScheduleEvent extends EventObject {

	/**
	 * Same values as DeploymentPolicyModelEvent (ADD 1, DELETE 2, CHANGE 4), but the client event
	 * swaps DELETE and CHANGE. Codes must not be compared across event classes. There is no
	 * MASSCHANGE flag here.
	 */
	private static final long serialVersionUID = 1L;
	/** Indicates that no type of event occurred */
    public static final int NONE = 0x0;

    /** Indicates that one or more schedules were added */
    public static final int ADD = 0x01;

    /** Indicates that one or more schedules were deleted. */
    public static final int DELETE = 0x02;

    /** Indicates that a schedule changed. */
    public static final int CHANGE = 0x04;


    /*
     * Instance variables.
     */
    private DeploymentPolicyInfo[] allPolicies_;
    /**
     * One policy per event, while the schedules may be several; all of them belong to this one
     * policy.
     */
    private DeploymentPolicyInfo affectedPolicy_;
    private ScheduleInfo[] affectedSchedules_;
    private int eventType_;

    /**
     * Creates a new {@link DeploymentPolicyModelScheduleEvent}.
     *
     * @param source
     *            The object that originated the event.
     * @param allPolicies
     *            A array of {@link DeploymentPolicyInfo} objects.
     * @param affectedPolicy
     *            A {@link DeploymentPolicyInfo} object which have been affected
     * @param affectedSchedules
     *            A array of {@link ScheduleInfo} objects which have been affected
     * @param eventType
     *            Indicates the type of change that occured in the model.
     *            This should be set to one of the previously defined event
     *            types.
     */
     
    public DeploymentPolicyModelScheduleEvent(Object source,
            final DeploymentPolicyInfo[] allPolicies,
            final DeploymentPolicyInfo affectedPolicy,
            final ScheduleInfo[] affectedSchedules, int eventType){
       super(source);

       // The arrays are stored by reference, not copied, so later changes by the caller show
       // through the getters.
       this.allPolicies_ = allPolicies;
       this.affectedPolicy_ = affectedPolicy;
       this.affectedSchedules_ = affectedSchedules;
       // Not checked against the constants above; any int is kept.
       this.eventType_ = eventType;
    }

    /**
     * Creates a new {@link DeploymentPolicyModelScheduleEvent}.
     *
     * @param source
     *            The object that originated the event.
     * @param allPolicies
     *            A array of {@link DeploymentPolicyInfo} objects.
     * @param affectedPolicy
     *            {@link DeploymentPolicyInfo} object which have been affected.
     * @param affectedSchedule
     *            {@link ScheduleInfo} object which have been affected
     * @param eventType
     *            Indicates the type of change that occured in the model.
     *            This should be set to one of the previously defined event
     *            types.
     */
    public DeploymentPolicyModelScheduleEvent(Object source,
            final DeploymentPolicyInfo[] allPolicies,
            final DeploymentPolicyInfo affectedPolicy,
            final ScheduleInfo affectedSchedule, int eventType){
       // One schedule becomes a one-element array. A null schedule gives {null}, not an empty
       // array.
       this(source, allPolicies, affectedPolicy, new ScheduleInfo[] { affectedSchedule }, eventType);
    }

    /**
     * Returns the deployment policies.
     *
     * @return Returns all deployment policies instances;
     */
    public DeploymentPolicyInfo[] getAllPolicies() {
        return allPolicies_;
    }

    /**
     * Returns the deployment policy which has been affected.
     *
     * @return Returns the affected deloyment policy.
     */
    public DeploymentPolicyInfo getAffectedPolicy() {
        return affectedPolicy_;
    }
    /**
     * Returns the schedules which have been affected.
     *
     * @return Returns the affected schedules.
     */
    public ScheduleInfo[] getAffectedSchedules() {
        // Returns the internal array, so a listener that changes it alters what later listeners
        // see.
        return affectedSchedules_;
    }

    /**
     * Returns the type of model change.
     *
     * @return Returns the type of model change.
     */
    public int getEventType() {
        return eventType_;
    }
}

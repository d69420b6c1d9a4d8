package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;

/**
 * An event class representing changes that occur to one or more policies in
 * the <code>DeploymentPolicyModel</code> class. It communicates the details
 * of those changes to listeners.
 */

public class DeploymentPolicyModelEvent extends EventObject{

	/**
	 * The flags are distinct powers of two, so they can be OR-combined. For example,
	 * REFRESH_OR_GET = 0x08 | 0x10 = 0x18, and a type t matches either when (t & REFRESH_OR_GET)
	 * != 0. DELETE is 0x02 and CHANGE is 0x04 here, the reverse of the client event.
	 */
	private static final long serialVersionUID = 1L;
    
	/** Indicates that no type of event occurred */
    public static final int NONE = 0x0;

    /**
     * Indicates that one or more policies were added to an existing array of policies.
     */
    public static final int ADD = 0x01;

    /** Indicates that one or more policies were deleted. */
    public static final int DELETE = 0x02;

    /** Indicates that a policy was changed. */
    public static final int CHANGE = 0x04;

    /** Indicates that the model was refreshed. */
    public static final int REFRESH = 0x08;

    /** Indicates that a policy was explicitly asked for. */
    public static final int GET = 0x10;

    /**
     * Indicates that either a <code>REFRESH</code> or <code>GET</code> occurred.
     */
    public static final int REFRESH_OR_GET = REFRESH | GET;


    /*
     * Instance variables.
     */
    private DeploymentPolicyInfo[] allPolicies_;
    private DeploymentPolicyInfo[] affectedPolicies_;
    private int eventType_;

    /**
     * Creates a new DeploymentPolicyModelEvent.
     *
     * @param source
     *            The object that originated the event.
     * @param allPolicies
     *            A array of {@link DeploymentPolicyInfo} objects.
     * @param affectedPolicies
     *            A array of {@link DeploymentPolicyInfo} objects which have been affected
     * @param eventType
     *            Indicates the type of change that occured in the model.
     *            This should be set to one of the previously defined event
     *            types.
     */
    public DeploymentPolicyModelEvent(Object source,
                            final DeploymentPolicyInfo[] allPolicies,
                            final DeploymentPolicyInfo[] affectedPolicies, int eventType) {
        super(source);

        // The arrays are stored by reference, not copied; callers and listeners share them.
        this.allPolicies_ = allPolicies;
        this.affectedPolicies_ = affectedPolicies;
        // Not checked against the constants; any int, including a combination of flags, is kept.
        this.eventType_ = eventType;
    }

    /**
     * Creates a new DeploymentPolicyModelEvent.
     *
     * @param source
     *            The object that originated the event.
     * @param allPolicies
     *            A array of {@link DeploymentPolicyInfo} objects.
     * @param effectedPolicy
     *            A {@link DeploymentPolicyInfo} objects which have been affected
     * @param eventType
     *            Indicates the type of change that occured in the model.
     *            This should be set to one of the previously defined event
     *            types.
     */
    public DeploymentPolicyModelEvent(Object source,
            final DeploymentPolicyInfo[] allPolicies,
            final DeploymentPolicyInfo effectedPolicy, int eventType){
        // One policy becomes a one-element array, so getAffectedPolicies is never null through
        // this constructor. A null policy gives {null}.
        this(source, allPolicies, new DeploymentPolicyInfo[] {effectedPolicy}, eventType);
    }

    /**
     * Returns the deployment policies.
     *
     * @return Returns all policies instances;
     */
    public DeploymentPolicyInfo[] getAllPolicies() {
        return allPolicies_;
    }

    /**
     * Returns the policies which have been affected.
     *
     * @return Returns the affected policy instances.
     */
    public DeploymentPolicyInfo[] getAffectedPolicies() {
        // Returns the shared array itself, so changes to it are seen by every later listener.
        return affectedPolicies_;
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

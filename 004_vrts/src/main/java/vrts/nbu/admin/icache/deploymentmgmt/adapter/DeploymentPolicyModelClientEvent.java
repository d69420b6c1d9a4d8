package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;

/**
 * An event class representing changes that occur to one or more deployment policy client
 * in the <code>DeploymentPolicyModel</code> class. It communicates the details
 * of those changes to listeners.
 */

public class DeploymentPolicyModelClientEvent extends EventObject{
    
    /**
     * The flags are distinct powers of two (1, 2, 4, 8), so they can be OR-combined. Here CHANGE
     * is 0x02 and DELETE is 0x04, the reverse of DeploymentPolicyModelEvent.
     */
    private static final long serialVersionUID = 1L;

    /** Indicates that no type of event occurred */
    public static final int NONE = 0x0;

    /** Indicates that one or more clients were added */
    public static final int ADD = 0x01;

    /** Indicates that one or more clients changed */
    public static final int CHANGE = 0x02;

    /** Indicates that one or more clients were deleted. */
    public static final int DELETE = 0x04;

    /** Indicates that clients changed en masse. */
    public static final int MASSCHANGE = 0x08;
    
    /*
     * Instance variables.
     */
    private DeploymentPolicyInfo[] allPolicies_;
    private DeploymentPolicyInfo affectedPolicy_;
    private ClientInfo[] affectedClients_;
    private int eventType_;
    private int totalClientsAffected_;
    private int totalClientsCount_;

    

    /**
     * This form sets only the counts and the policy. allPolicies and affectedClients stay null, so
     * their getters return null for events built this way.
     */
    public DeploymentPolicyModelClientEvent(Object source,
    							int totalClientsAffected,
    							int totalClientsCount,
    							int eventType,
    							final DeploymentPolicyInfo affectedPolicy){
        super(source);
        this.totalClientsAffected_ = totalClientsAffected;
        this.totalClientsCount_ = totalClientsCount;
        this.eventType_ = eventType;
        this.affectedPolicy_ = affectedPolicy;
    }
    
    /**
     * This form leaves both totals at zero unless the setters are called later.
     */
    public DeploymentPolicyModelClientEvent(Object source,
            final DeploymentPolicyInfo[] allPolicies,
            final DeploymentPolicyInfo affectedPolicy,
            final ClientInfo[] affectedClients, int eventType){
       super(source);

       // The arrays are stored by reference, not copied, so later changes by the caller show
       // through the getters.
       this.allPolicies_ = allPolicies;
       this.affectedPolicy_ = affectedPolicy;
       this.affectedClients_ = affectedClients;
       // eventType is not checked against the constants above; any int is kept.
       this.eventType_ = eventType;
    }

    public DeploymentPolicyModelClientEvent(Object source,
            final DeploymentPolicyInfo[] allPolicies,
            final DeploymentPolicyInfo affectedPolicy,
            final ClientInfo affectedClient, int eventType){
       // A single client becomes a one-element array. A null client gives {null}, not an empty
       // array.
       this(source, allPolicies, affectedPolicy, new ClientInfo[] { affectedClient }, eventType);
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
     * Returns the policy which has been affected.
     *
     * @return Returns the affected deloyment policy.
     */
    public DeploymentPolicyInfo getAffectedPolicy() {
        return affectedPolicy_;
    }
    /**
     * Returns the clients which have been affected.
     *
     * @return Returns the affected clients.
     */
    public ClientInfo[] getAffectedClients() {
        // Returns the internal array, so a listener that changes it alters what later listeners
        // see.
        return affectedClients_;
    }

    /**
     * Returns the type of model change.
     *
     * @return Returns the type of model change.
     */
    public int getEventType() {
        return eventType_;
    }

    public int getTotalClientsAffected_() {
        return totalClientsAffected_;
    }

    /**
     * Unlike the other fields, the two totals can be changed after construction.
     */
    public void setTotalClientsAffected_(int totalClientsAffected_) {
        this.totalClientsAffected_ = totalClientsAffected_;
    }

    public int getTotalClientsCount_() {
        return totalClientsCount_;
    }

    public void setTotalClientsCount_(int totalClientsCount_) {
        this.totalClientsCount_ = totalClientsCount_;
    }
}

/*
 * Keeps a client-side cache of policies and applies policy changes on the server through
 * IPolicyPortal, then tells registered listeners about them. The cache is two sorted arrays, one
 * for external and one for internal policies, selected by an isInternal flag. Most asynchronous
 * operations follow one pattern: a SwingWorker's construct() calls the portal, updates the cache
 * under policyInfoLock_, and returns either the cache array or a PortalException. Its finished()
 * then sends the exception to the caller's PortalExceptionListener, or fires a typed model event
 * to the listeners held in one EventListenerList. Policy-list refreshes and virtual machine
 * fetches run one at a time: while one is running, later callers only attach their listener to it.
 * PolicyPortalFriendImpl offers cache-only edits with events, for code that has already written
 * the change to the server.
 */
package vrts.nbu.admin.icache.policy.adapter;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.ProgressProvider;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.hostproperties.NBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.adapter.IVirtualMachineListener;
import vrts.nbu.admin.icache.misc.adapter.VirtualMachineEvent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.PolicyInfoIterHelper;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.ClassRuleAttribute;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.policy.parser.ClassAttributeConverter;
import vrts.nbu.admin.icache.policy.parser.ClassAttributeRulesParser;
import vrts.nbu.admin.icache.pushinstaller.listener.IAnswerFileGenerateListener;
import vrts.nbu.admin.icache.pushinstaller.listener.IShredFileListener;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMServerType;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * the policy delegate class
 */
public class PolicyDelegate extends PortalImpl implements IPolicyDelegate {
    /**
     * Performs every server-side policy operation here except client rename and the manual backup
     * test; built in the constructor with the same NBSL agent this class exposes.
     */
    private IPolicyPortal policyPortal_;
    /**
     * Used only by changeClient for renames and by doManualBackupTest.
     */
    private PolicyAgent policyAgent;   
    /**
     * Also called directly by the refresh worker to fetch policy lists and by
     * validateCatalogDisasterRecoveryInfo.
     */
    private PolicyNBSLAgent policyNBSLAgent = null;

    /**
     * True from the moment refreshPolicies creates a refresh worker until that worker stores its
     * result or fails; while true, new refresh requests only join the running worker.
     */
    private boolean policyInfoRefreshing_ = false;

    /**
     * Guards the check-and-set of policyInfoRefreshing_ together with the creation of
     * policyInfoRefreshWorker_, so two callers cannot both start a refresh.
     */
    private Object policyInfoRefreshingLock_ = new Object();

    /**
     * Serializes schedule create, read-back and change calls to the portal across schedule
     * workers; each block holds it only around a single portal call.
     */
    private Object createScheduleLock_ = new Object();

    /**
     * Serializes portal client creation in createClient and createClients; the cache update
     * happens after the lock is released.
     */
    private Object createClientLock_ = new Object();
    
    /**
     * Shared by createInstances and createNASArrays, so instance creation and NAS array creation
     * never overlap.
     */
    private Object createInstanceLock_ = new Object();
    
    private Object createInstanceGroupLock_ = new Object();
    
    private Object createAvailabilityGrpLock_ = new Object();

    /**
     * Sorted cache of internal policies; null until the first internal load, and binary searches
     * on it rely on the sort order.
     */
    private PolicyInfo[] internalPolicyInfo_ = null;

    /**
     * Sorted cache of external policies; null until the first load. Many child-list helpers change
     * nothing until it is non-null.
     */
    private PolicyInfo[] policyInfo_ = null;

    /**
     * Guards both policy caches and the in-place edits of cached PolicyInfo child arrays; several
     * fire methods also hold it while listeners run, and it is held during the refresh worker's
     * server fetch.
     */
    private Object policyInfoLock_ = new Object();

    /**
     * Holds every kind of model listener as class/listener pairs; the fire methods pick out
     * entries by matching the listener class.
     */
    private EventListenerList listeners_ = new EventListenerList();

    private Object listenersLock_ = new Object();

    /**
     * The refresh worker currently running, kept so late callers can add failure listeners to it;
     * set to null when a refresh stores its result.
     */
    private PolicySwingWorker policyInfoRefreshWorker_ = null;
    
    private Object m_VMProxyInfoWorkerLock_ = new Object();

    /**
     * Set when getAllVMsList starts a fetch; while set, new requests only register their listener
     * with m_VMProxyInfoWorker_.
     */
    private boolean m_VMProxyWorking_ = false;
    
    private GetInfoSwingWorker m_VMProxyInfoWorker_;

    /**
     * Largest number of schedules sent in one portal delete call by deleteSchedule.
     */
    private static final int MAX_SCHEDULE_DELETES = 25;

    /**
     * the Constructor
     * 
     * @param subject             Specifies the user subject
     * @param server              Specifies the server binding
     */
    public PolicyDelegate(Subject subject, String server) {
        super(subject, server);
        policyAgent = new PolicyAgent(subject, server);
        policyNBSLAgent = new PolicyNBSLAgent(subject, server);
        // The portal receives the same NBSL agent instance that getNBSLAgent returns, so both
        // share one agent.
        policyPortal_ = new PolicyPortal(subject, server, policyNBSLAgent);
        // No reference to the host properties agent is kept; any effect it has comes from its
        // construction.
        new NBSLHostPropertiesAgent(subject, server);
    }

    /**
     * creates a new policy
     * this API assumes that the policy will be a non-internal one
     *
     * @param newPolicyName Specifies the display name of the newly created
     *                      policy.
     */
    public void createPolicy(String newPolicyName,
                             final PortalExceptionListener listener) {
        // Equivalent to the three-argument form with isInternal false.
        createPolicy(newPolicyName, listener, false);
    }

    /**
     * creates a new policy
    * @param newPolicyName Specifies the display name of the newly created
     *                      policy.
     * @param isInternal    Internal or external got created 
     */
    public void createPolicy(String newPolicyName, final PortalExceptionListener listener, boolean isInternal) {
        // Copies kept in final locals so the anonymous worker below can read them.
        final boolean isInternal_ = isInternal;
        final String newPolicyName_ = newPolicyName;

        // construct() creates the policy, reads the server's copy back and adds it to the cache;
        // its return value is either a PortalException or the updated cache array for finished()
        // to act on.
        SwingWorker worker = new SwingWorker() {
        	private PolicyInfo policy__;

            public Object construct() {
                try {
                    policyPortal_.createPolicy(newPolicyName_, isInternal_);
                } catch (PortalException e) {
                    // Wraps the failure in a new PortalException that carries the same status code
                    // and messages.
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }
                
                try {
                    // Reads the policy back from the server so the cache holds the server's
                    // version, not a locally built object; only the first returned element is
                    // used.
                    policy__ = policyPortal_.getPolicy(newPolicyName_, isInternal_)[0];
                } catch (PortalException e) {
                    return e;
                }

                // addPolicy inserts only when the selected cache is loaded; before that it returns
                // the cache as it is, which may be null.
                PolicyInfo[] allPolicies = addPolicy(policy__, isInternal_);

                return allPolicies;
            }

            // Runs after construct() finishes. An exception goes to the caller's listener, or to
            // the debug output when there is none; otherwise a type 1 event goes to the policy
            // listeners.
            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                    // Type 1 maps to policyAdded in firePolicyEvent; policy__ is read here after
                    // construct() has set it.
                    firePolicyEvent(new PolicyModelEvent(this, allPolicies, policy__,
                            1, isInternal_));
                }
            }
        };

        worker.start();
    }

    /**
     * copies a policy from an existing policy
     *
     * @param srcPolicyName Specifies the name of the policy to be copied
     * @param newPolicyName Specifies the name of the newly policy to be
     *                      created
     * @throws PortalException in case of error cloning the policy
     */
    public PolicyInfo[] copyToNewPolicy(String srcPolicyName, String newPolicyName) throws PortalException {
    	// Runs on the caller's thread. A false result from the portal returns null and leaves the
    	// cache unchanged; on success the new external policy is read back, cached and announced
    	// with a type 1 event before the read-back array is returned.
    	boolean success =
            policyPortal_.copyToNewPolicy(srcPolicyName, newPolicyName);
        if (success) {
        	PolicyInfo[] policy__ = policyPortal_.getPolicy(newPolicyName, false);
            PolicyInfo[] allPolicies = addPolicy(policy__[0], false);
            
            firePolicyEvent(new PolicyModelEvent(this, allPolicies,
            		policy__, 1, false));
            return policy__; 
        }
        return null;
    }

    /**
     * deletes the specified policies
     *
     * @param policies Specifies array of policy that are to be deleted
     */
    public void deletePolicy(PolicyInfo[] policies,
                             PortalExceptionListener listener) {
        deletePolicy(policies, listener, false);
    }
    
    /**
     * deletes the specified policies
     *     
     * @param policies   Specifies array of policy that are to be deleted
     * @param isInternal Internal Policies got created 
     */
    public void deletePolicy(PolicyInfo[] policies,
                             PortalExceptionListener listener, boolean isInternal) {
        // Deletes through the shared PolicyWorker with event type 2. The array the server returns
        // is treated as the set of deleted policies and is removed from the selected cache.
        SwingWorker worker = new PolicySwingWorker(listener, isInternal,
                policies, 2, false, true, null);
        worker.start();
    }

    /**
     * gets configured policies
     */
    public void getPolicies(PortalExceptionListener listener, boolean isInternal) {
        // forceRefresh is false, so an already-loaded cache is replayed as an event instead of
        // being fetched again.
        refreshPolicies(false, listener, isInternal, false, true, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.intf.IPolicyDelegate#getNBSLAgent()
     */
    public PolicyNBSLAgent getNBSLAgent() {
        // Returns the same agent instance that the portal was built with.
        return policyNBSLAgent;
    }
    
    /**
     * refreshes the cached copy of the policy
     */
    public void refreshPolicies(PortalExceptionListener listener, boolean isInternal) {
        // forceRefresh true always goes to the server unless a refresh is already running, in
        // which case only the listener is attached.
        refreshPolicies(true, listener, isInternal, true, true, null);
    }

    /**
     * gets configured policies
     */
    public void getPolicies(PortalExceptionListener listener) {
        // The external-cache form: with the cache loaded, listeners receive a type 16 replay
        // instead of a new fetch.
        refreshPolicies(false, listener, false, false, true, null);
    }

    /**
     * gets configured policies with progress provider
     */
    public void getPolicies(PortalExceptionListener listener,
            ProgressProvider progressBar) {
        // The progress provider is registered as an observer of the external policy iterator only
        // when a real fetch happens.
        refreshPolicies(false, listener, false, false, true, progressBar);
    }

    /**
     * refreshes the cached copy of the policy
     */
    public void refreshPolicies(PortalExceptionListener listener) {
        refreshPolicies(true, listener, false, true, true, null);
    }

    /**
    * refreshes the cached copy of policies with progress provider
    */
    public void refreshPolicies(PortalExceptionListener listener,
            ProgressProvider progressBar) {
        refreshPolicies(true, listener, false, true, true, progressBar);
    }

    /**
     * refresh the cached copy of policies since the MRU time
     */
    public void refreshPoliciesSinceMruTime(PortalExceptionListener listener,
            ProgressProvider progressBar) {
        // Differs from refreshPolicies(listener, progressBar) only in passing isInitialLoad false.
        refreshPolicies(true, listener, false, false, true, progressBar);
    }

    /**
     * gets configured policies
     */
    public void getPolicies(PortalExceptionListener listener,
            ProgressProvider progressBar, boolean isShowAutoManagedPolicies) {
        // Passes the caller's auto-managed flag through to the external policy fetch.
        refreshPolicies(false, listener, false, false, isShowAutoManagedPolicies, progressBar);
    }

    /**
     * refreshes the cached copy of the policy
     */
    public void refreshPolicies(PortalExceptionListener listener, ProgressProvider progressBar, boolean isShowAutoManagedPolicies) {
        refreshPolicies(true, listener, false, true, isShowAutoManagedPolicies, progressBar);
    }

    /**
     * refresh the cached copy of policies since the MRU time
     */
    public void refreshPoliciesSinceMruTime(PortalExceptionListener listener,
            ProgressProvider progressBar, boolean isShowAutoManagedPolicies) {
        refreshPolicies(true, listener, false, false, isShowAutoManagedPolicies, progressBar);
    }

    /**
     * refreshes the cached copy of the policy
     * 
     * @param isInternal Is internal policy or not
     */
    private void refreshPolicies(boolean forceRefresh,
                                 PortalExceptionListener listener, boolean isInternal,
                                 boolean isInitialLoad, boolean isShowAutoManagedPolicies,
                                 ProgressProvider progressBar) {
        // Lock order is policyInfoRefreshingLock_ then policyInfoLock_; code that takes both must
        // keep this order.
        synchronized (policyInfoRefreshingLock_) {
            // A refresh is already running: the caller's listener joins its failure listeners and
            // hears about errors, while success reaches every caller through the type 8 event to
            // policy listeners.
            if (policyInfoRefreshing_) {
                if (listener != null) {
                    policyInfoRefreshWorker_.addFailureListener(listener);
                }
                return;
            }
            synchronized (policyInfoLock_) {
                // With forceRefresh false and the cache loaded, nothing is fetched and the cached
                // array is replayed as a type 16 event. The loaded test looks at the cache that
                // isInternal selects.
                PolicyInfo[] allPolicies = isInternal ? internalPolicyInfo_ : policyInfo_;
                if (!forceRefresh && allPolicies != null) {
                    // invokeLater delays the replay to the event dispatch thread, after both locks
                    // here are released; the event source is the Runnable, not this delegate.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            firePolicyEvent(new PolicyModelEvent(this, allPolicies,
                                    allPolicies, 16, isInternal));
                        }
                    });
                    return;
                }
            }
 
            // Set before the worker is built and while still under the lock, so a concurrent
            // caller sees the running refresh and joins it.
            policyInfoRefreshing_ = true;

            policyInfoRefreshWorker_ = new PolicySwingWorker(listener, isInternal,
                    null, 8, isInitialLoad, isShowAutoManagedPolicies, progressBar);
        }
        // Started outside the lock, so the background fetch does not hold
        // policyInfoRefreshingLock_.
        policyInfoRefreshWorker_.start();
    }

    /**
     * Runs synchronously on the caller's thread, serialized on this object. The cache update and
     * the changed event happen even when the update fails, with the failure reported first; they
     * are skipped when no copy of the policy could be read.
     */
    public synchronized void changeLiveUpdatePolicyAttributes(PolicyInfo modifiedPolicy,
            final boolean useLiveUpdateServer, String serverProtocol, final PortalExceptionListener listener,
            boolean isInternal) {

        PolicyInfo[] allPolicies = null;
        PolicyInfo newPolicy__ = null;

        try {
            // Copies the server's current generation into the caller's policy before the update is
            // sent. Example: if the server reports generation 7 while the local copy still says 5,
            // the update goes out with 7.
            newPolicy__ = policyPortal_.getPolicy(modifiedPolicy.getPolicyName(), isInternal)[0];
            modifiedPolicy.getAttributes().setGeneration(newPolicy__.getAttributes().getGeneration());
            // Any failure in the read or the update lands in the catch below; the code then
            // continues to the cache refresh regardless.
            policyPortal_.changeLiveupdatePolicyAttr(modifiedPolicy, useLiveUpdateServer, serverProtocol, isInternal);
        } catch (final PortalException e) {
            if (listener != null)
                listener.portalException(new PortalExceptionEvent(this, e));
            else
                debugPrint(e.toString());
        }

        try {
            // Reads the policy again to pick up the server state after the update. A failure here
            // is ignored and keeps the copy from the first read, if there was one.
            newPolicy__ = policyPortal_.getPolicy(modifiedPolicy.getPolicyName(), isInternal)[0];
        } catch (PortalException e) {
        }

        if (newPolicy__ == null)
            return;
        // changePolicy overwrites the cached entry matching modifiedPolicy with the freshly read
        // copy; the type 4 event maps to policyChanged.
        allPolicies = changePolicy(modifiedPolicy, newPolicy__, isInternal);
        firePolicyEvent(new PolicyModelEvent(this, allPolicies, newPolicy__,
                4, isInternal));
    }

    /**
     * changes policy attributes changing the resources in the process
     *
     * @param policy     Specifies the policy whose attributes are to
     *                       be changed
     * @param attrs  Specifies the new set of attributes
     */
    public void changePolicyAttributes(PolicyInfo policy,
                                       PolicyAttrInfo attrs, PortalExceptionListener listener) {
        changePolicyAttributes(policy, attrs, listener, false);
    }
    
    /**
     * changes policy attributes changing the resources in the process
     *
     * @param policy    Specifies the policy whose attributes are to
     *                      be changed
     * @param attrs Specifies the new set of attributes
     */
    public void changePolicyAttributes(final PolicyInfo policy,
                                       final PolicyAttrInfo attrs,
                                       final PortalExceptionListener listener,
                                       final boolean isInternal) {
        // Sends the new attributes, reads the updated policy back and swaps it into the cache;
        // either portal step failing stops the sequence, and its exception becomes the worker's
        // value.
        SwingWorker worker = new SwingWorker() {
            private PolicyInfo newPolicy__;

            public Object construct() {
                try {
                    policyPortal_.changePolicyAttrs(policy, attrs, isInternal);
                } catch (PortalException e) {
                	return e; 
                }
                
                try {
                    newPolicy__ =
                            policyPortal_.getPolicy(policy.getPolicyName(), isInternal)[0];
                } catch (PortalException e) {
                    return e;
                }

                // The cached entry found for policy is replaced by the server copy, so later
                // readers of the cache see the server's attributes and generation.
                PolicyInfo[] allPolicies = changePolicy(policy, newPolicy__, isInternal);
                return allPolicies;
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                    // newPolicy__ is the read-back copy; listeners receive it, not the object the
                    // caller passed in.
                    firePolicyEvent(new PolicyModelEvent(this, allPolicies,
                            newPolicy__, 4, isInternal));
                }
            }
        };

        worker.start();
    }

    /**
     * Adds one policy to the cache chosen by isInternal and returns that cache. Nothing is added
     * until that cache has been loaded; before that the current array, possibly null, is
     * returned. Each add builds a new array and re-sorts it, so a reader holding the old array is
     * unaffected and binarySearch lookups stay valid.
     */
    public PolicyInfo[] addPolicy(PolicyInfo policy, boolean isInternal) {
    	synchronized (policyInfoLock_) {
	        if ((isInternal ? internalPolicyInfo_ : policyInfo_) != null) {
	            if (isInternal) {
		            PolicyInfo[] tmp = new PolicyInfo[internalPolicyInfo_.length + 1];
		            System.arraycopy(internalPolicyInfo_, 0, tmp, 0,
		                    internalPolicyInfo_.length);
		            tmp[internalPolicyInfo_.length] = policy;
		            // The new policy was appended at the end, so the array is sorted again.
		            // Example: [A, C] plus B becomes [A, C, B] and is sorted to [A, B, C].
		            Arrays.sort(tmp);
		            internalPolicyInfo_ = tmp;
	            } else {
		            PolicyInfo[] tmp = new PolicyInfo[policyInfo_.length + 1];
		            System.arraycopy(policyInfo_, 0, tmp, 0, policyInfo_.length);
		            tmp[policyInfo_.length] = policy;
		            Arrays.sort(tmp);
		            policyInfo_ = tmp;
	            }
	        }

	        if (isInternal) {
	            return internalPolicyInfo_;
	        } else {
	            return policyInfo_;
	        }
    	}
    }

    /**
     * Removes the given policies from the cache that isInternal selects. The remaining entries
     * come from BaseInfo.diffArray and are re-sorted into a new array. Throws
     * IllegalStateException only when both caches are still null.
     */
    private PolicyInfo[] remPolicy(PolicyInfo[] policy, boolean isInternal) {
    	synchronized (policyInfoLock_) {
	        if (policyInfo_ == null && internalPolicyInfo_ == null) {
	            throw new IllegalStateException("Portal is not yet initialized");
	        }
	
	        if (isInternal) {
		        // diffArray is called with the policies to drop first and the current cache
		        // second, the same argument order used by every removal helper here.
		        Vector<BaseInfo> diff = BaseInfo.diffArray(policy, internalPolicyInfo_);
		        PolicyInfo[] tmp = new PolicyInfo[diff.size()];
		        diff.copyInto(tmp);
		        Arrays.sort(tmp);
		        internalPolicyInfo_ = tmp;
	        } else {
		        Vector<BaseInfo> diff = BaseInfo.diffArray(policy, policyInfo_);
		        PolicyInfo[] tmp = new PolicyInfo[diff.size()];
		        diff.copyInto(tmp);
		        Arrays.sort(tmp);
		        policyInfo_ = tmp;
	        }
	        
	        if (isInternal) {
	            return internalPolicyInfo_;
	        } else {
	            return policyInfo_;
	        }
    	}
    }

    /**
     * Replaces the selected cache with the given array and sorts that same array in place, so the
     * caller's array becomes the cache.
     */
    private PolicyInfo[] setPolicy(PolicyInfo[] policy, boolean isInternal) {
        synchronized (policyInfoLock_) {
        	if (isInternal) {
        		internalPolicyInfo_ = policy;
        		Arrays.sort(internalPolicyInfo_);
        		return internalPolicyInfo_;
        	}
        	
            policyInfo_ = policy;

            Arrays.sort(policyInfo_);
            return policyInfo_;
        }
    }

    /**
     * Sets the attributes directly on the given PolicyInfo object, which is a cache entry only if
     * the caller passed one, and returns the external cache whether or not it is loaded.
     */
    private PolicyInfo[] changePolicyAttrs(PolicyInfo policy,
                                           PolicyAttrInfo attributes) {
        synchronized (policyInfoLock_) {
            policy.setAttributes(attributes);
            return policyInfo_;
        }
    }

    /**
     * Replaces oldPolicy with newPolicy in the cache, but only when the external cache is loaded.
     * The external array is searched first, then the internal one; the index from whichever search
     * succeeds is written into the array that isInternal selects.
     */
    private PolicyInfo[] changePolicy(PolicyInfo oldPolicy, PolicyInfo newPolicy, boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
            	int idx;
            	
                // When neither binary search finds oldPolicy, an ArrayStoreException names the
                // policy. Both searches assume their arrays are sorted.
                if ((idx = Arrays.binarySearch(policyInfo_, oldPolicy)) < 0 && (idx = Arrays.binarySearch(internalPolicyInfo_, oldPolicy)) < 0) {
                    throw new ArrayStoreException("Could not find Policy to change: " + oldPolicy.getPolicyName());
                }
                if (isInternal) {
                    // The slot is overwritten without re-sorting, so the order holds only if the
                    // new policy sorts to the same place as the old one.
                    internalPolicyInfo_[idx] = newPolicy;
                } else {
                    policyInfo_[idx] = newPolicy;
                }
            }
            if (isInternal) {
                return internalPolicyInfo_;
            } else {
                return policyInfo_;
            }
        }
    }

    /**
     * add new schedule to policy
     *
     * @param policy          Specifies the associated policy
     * @param newScheduleName Specifies the name of the new schedule
     */
    public void createSchedule(final PolicyInfo policy,
                               final String newScheduleName, final PortalExceptionListener listener) {
        // The server creates the schedule, and then the schedule is read back so the cache holds
        // the server's defaults. The two steps use separate lock blocks, so another schedule call
        // can run between them.
        SwingWorker worker = new SwingWorker() {
            ScheduleInfo sched__;

            public Object construct() {
                synchronized (createScheduleLock_) {
                    try {
                        policyPortal_.createSchedule(policy, newScheduleName);
                    } catch (PortalException e) {
                        return e;
                    }
                }   
                	
	            synchronized (createScheduleLock_) {
	                try {
	                    sched__ = policyPortal_.getSchedule(policy, newScheduleName)[0];
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

            	if (sched__ == null) {
                    // No schedule came back from the read, so the worker reports PortalException
                    // status 197 and leaves the cache unchanged.
                    return new PortalException(197, new String[] { null });
            	}
            	
            	// addSchedule appends the read-back schedule to policy's own schedule array; it
            	// changes nothing until the external cache is loaded.
            	PolicyInfo[] allPolicies = addSchedule(policy, sched__);
            	return allPolicies;
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                	// Schedule events always say external (false), even for internal policies;
                	// type 1 maps to scheduleAdded.
                	fireScheduleEvent(new PolicyModelScheduleEvent(this,
                            allPolicies, policy, sched__, 1, false));
                }
            }
        };
        worker.start();
    }

    /**
     * copies schedule to a policy
     *
     * @param schedule Specifies the schedule to be copied if any
     * @param dst      Specifies the destination policy
     */
    public void copyToNewSchedule(
            final ScheduleInfo schedule,
            final PolicyInfo dst,
            final String newScheduleName,
            final PortalExceptionListener listener) {
        // Creates an empty schedule on the server under the new name, then writes a renamed clone
        // of the source over it. If the second call fails, the server keeps the empty schedule
        // while the cache and listeners are not told of it.
        SwingWorker worker = new SwingWorker() {
        	private ScheduleInfo copiedSched__;
        	
        	public Object construct() {
	            synchronized (createScheduleLock_) {
	                try {
	                    policyPortal_.createSchedule(dst, newScheduleName);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            // The clone keeps the caller's schedule untouched; only the copy is renamed and
	            // sent.
	            copiedSched__ = (ScheduleInfo) schedule.clone();
	            copiedSched__.setScheduleName(newScheduleName);

	            try {
	                policyPortal_.changeSchedule(dst, copiedSched__);
	            } catch (PortalException e) {
	                return e;
	            }
	            
	            // The cached destination policy gains the copied schedule, not a server read-back.
	            PolicyInfo[] updatedDestPolicy = addSchedule(dst, copiedSched__);
	            return updatedDestPolicy;
	        }

	        public void finished() {
	            Object val = getValue();
	            if (val instanceof PortalException) {
	                PortalException e = (PortalException) val;
	                if (listener != null) {
	                    listener.portalException(new PortalExceptionEvent(this, e));
	                } else {
	                    debugPrint(e.toString());
	                }
	            } else {
	            	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
	            	fireScheduleEvent(new PolicyModelScheduleEvent(this,
	                        allPolicies, dst, copiedSched__, 1, false));
	            }
	        }
        };

        worker.start();
    }

    /**
     * changes a schedule
     *
     * @param policy      Specifies the destination policy
     * @param oldSchedule Specifies old schedule
     * @param newSchedule Specifies new schedule
     */
    public void changeSchedule(final PolicyInfo policy,
                               final ScheduleInfo oldSchedule, final ScheduleInfo newSchedule,
                               final PortalExceptionListener listener) {

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
            	// Forces the new schedule's name back to the old one, so this method never renames
            	// and does change the caller's newSchedule object.
            	if (!newSchedule.getScheduleName().equals(oldSchedule.getScheduleName())) {
            		newSchedule.setScheduleName(oldSchedule.getScheduleName());
            	}
            	
                synchronized (createScheduleLock_) {
                    try {
                        policyPortal_.changeSchedule(policy, newSchedule);
                    } catch (PortalException e) {
                        return e;
                    }
                }
                
                // Calls the two-argument changeSchedule, which replaces the schedule in the
                // policy's array by binary search.
                PolicyInfo[] allPolicies = changeSchedule(policy, newSchedule);
                return allPolicies;
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                	// Type 4 maps to scheduleChanged.
                	fireScheduleEvent(new PolicyModelScheduleEvent(this,
                            allPolicies, policy, newSchedule, 4, false));
                }
            }
        };

        worker.start();
    }

    /**
     * removes list of specified schedules from named policy
     *
     * @param policy    Specifies the associated policy
     * @param schedules Specifies the list of schedules to be removed
     */
    public void deleteSchedule(
            final PolicyInfo policy,
            final ScheduleInfo[] schedules,
            final PortalExceptionListener listener) {

        SwingWorker worker = new SwingWorker() {
            private PolicyInfo[] allPolicies__;
            private ScheduleInfo[] markedScheds__;
            
            public Object construct() {
                // divide the list into smaller manageable chunks
                final int MAX = MAX_SCHEDULE_DELETES;
                
                // Number of result slots: one per full chunk of MAX plus one. Example: 60
                // schedules gives 60/25+1 = 3 calls of 25, 25 and 10; 50 schedules gives 3 slots
                // but only 2 calls, so the last slot stays null and finished() skips it.
                int numCalls = schedules.length > 0? schedules.length / MAX + 1 : 0;
                int schedsDeletedCount = 0;
                Object[] vals = new Object[numCalls];
                Vector success = new Vector();
                // i moves forward by the size of the chunk just sent, and j indexes that chunk's
                // slot in vals.
                for (int i = 0, n = 0, j = 0; i < schedules.length; i += n, j++) {
                    n = Math.min(MAX, schedules.length - i);
                    ScheduleInfo[] schedList = new ScheduleInfo[n];
                    System.arraycopy(schedules, i, schedList, 0, n);

                    // A chunk that returns false without throwing leaves its slot null: it is not
                    // reported as an error and not removed from the cache.
                    boolean deleted = false;
                    try {
                        deleted =
                                policyPortal_.deleteSchedule(policy, schedList);
                    } catch (PortalException e) {
                        vals[j] = e;
                    }

                    // if success then remove the chunk from the policy
                    // else store the exception
                    if (deleted) {
                        // A successful chunk's slot holds its schedules, which finished() ignores
                        // because only PortalException entries are reported.
                        vals[j] = schedList;
                        schedsDeletedCount += schedList.length;
                        success.addElement(schedList);
                    }
                }

                // Joins every successful chunk into one array, in the order sent, for the cache
                // update and the event.
                markedScheds__ = new ScheduleInfo[schedsDeletedCount];
                for (int i = 0, idx = 0; i < success.size(); i++) {
                	ScheduleInfo[] schedList = (ScheduleInfo[]) success.get(i);
                    System.arraycopy(schedList, 0, markedScheds__, idx, schedList.length);
                    idx += schedList.length;
                }
                
                // remSchedule needs the external cache loaded, and otherwise throws; it runs even
                // when no chunk succeeded, in which case nothing is removed.
                allPolicies__ = remSchedule(policy, markedScheds__);
                
                return vals;
            }

            public void finished() {
                // Each failed chunk produces its own exception report; the delete event follows
                // only if at least one chunk succeeded.
                Object[] vals = (Object[]) getValue();
                for (int i = 0; i < vals.length; i++) {
                    if (vals[i] instanceof PortalException) {
                        PortalException e = (PortalException) vals[i];
                        if (listener != null) {
                            listener.portalException(new PortalExceptionEvent(this, e));
                        } else {
                            debugPrint(e.toString());
                        }
                    }
                }
                
                if (markedScheds__.length > 0) {
                	// Type 2 maps to scheduleDeleted; the event lists only the schedules whose
                	// chunks succeeded.
                	fireScheduleEvent(new PolicyModelScheduleEvent(this,
                            allPolicies__, policy, markedScheds__, 2, false));
                }
            }
        };

        worker.start();
    }

    /**
     * Appends sched to the policy object's schedule array, without sorting, only while the
     * external cache is loaded. Returns the external cache either way.
     */
    public PolicyInfo[] addSchedule(PolicyInfo policy, ScheduleInfo sched) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
            	ScheduleInfo[] policySchedules = policy.getSchedules();
            	
                ScheduleInfo[] tmp = new ScheduleInfo[policySchedules.length + 1];
                System.arraycopy(policySchedules, 0, tmp, 0, policySchedules.length);
                tmp[policySchedules.length] = sched;
                policy.setSchedules(tmp);
            }

            return policyInfo_;
        }
    }

    /**
     * Replaces the schedule with the same sort key in the policy's array in place. The binary
     * search needs the schedules sorted, and a miss throws ArrayStoreException; nothing changes
     * while the external cache is null.
     */
    public PolicyInfo[] changeSchedule(PolicyInfo policy, ScheduleInfo sched) {
        synchronized (policyInfoLock_) {
            ScheduleInfo[] policyScheds = policy.getSchedules();
            
            if (policyInfo_ != null) {
            	int idx;
            	
                if ((idx = Arrays.binarySearch(policyScheds, sched)) < 0) {
                    throw new ArrayStoreException("Schedule not present for Policy: " +
                            policy.getPolicyName() + ": " + sched);
                }
                policyScheds[idx] = sched;
            }

            return policyInfo_;
        }
    }

    /**
     * Removes the given schedules from the policy object through diffArray; the result keeps
     * diffArray's order and is not re-sorted. Throws IllegalStateException while the external
     * cache is null.
     */
    private PolicyInfo[] remSchedule(PolicyInfo policy, ScheduleInfo[] sched) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }
            ScheduleInfo[] policyScheds = policy.getSchedules(); 
            Vector diff = BaseInfo.diffArray(sched, policyScheds);
            ScheduleInfo[] tmp = new ScheduleInfo[diff.size()];
            diff.copyInto(tmp);
            policy.setSchedules(tmp);

            return policyInfo_;
        }
    }

    /**
     * create a new backup selection
     *
     * @param policy           Specifies the associated policy
     * @param backupSelections Specifies the new set of attributes
     */
    public void createBackupSelection(PolicyInfo policy,
                                      BackupSelectionInfo[] backupSelections, final PortalExceptionListener listener) {
        // Creates the selections on the server and then appends them to the policy's cached
        // selection list; a portal failure leaves the cache unchanged.
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                try {
                    policyPortal_.createBackupSelection(policy, backupSelections);
                } catch (PortalException e) {
                    return e;
                }

                // addBackupSelection does nothing while the external cache is null but still
                // returns it, so the event may carry a null list.
                PolicyInfo[] allPolicies = addBackupSelection(policy, backupSelections);
                return allPolicies;
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                    // Type 1 maps to backupSelectionAdded.
                    fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
                    		allPolicies, policy, backupSelections, 1));
                }
            }
        };

        worker.start();
    }

    /**
     * replaces backup selections
     *
     * @param policy           Specifies the associated policy
     * @param backupSelections Specifies the new set of backup selection values
     */
    public void replaceAllBackupSelections(
            final PolicyInfo policy,
            final BackupSelectionInfo[] backupSelections, final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
        	private BackupSelectionInfo[] oldSelections__;
        	
            public Object construct() {
                // The current selections are captured first because they are deleted on the server
                // and then reported in the replace event.
                oldSelections__ = policy.getBackupSelections();
                try {
                    // Delete runs before create. If create fails after a successful delete, the
                    // server has no selections while the cache still shows the old ones.
                    policyPortal_.deleteBackupSelection(policy, oldSelections__);
                    policyPortal_.createBackupSelection(policy, backupSelections);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessage());
                }
                
                PolicyInfo[] allPolicies = replBackupSelections(policy, backupSelections);
                return allPolicies;
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                	// The type 4 event carries the old selections; the new ones are already on the
                	// policy object.
                	fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
                    		allPolicies, policy, oldSelections__, 4));
                }
            }
        };

        worker.start();
    }

    /**
     * delete list of backup selections
     *
     * @param policy           Specifies the associated policy
     * @param backupSelections Specifies the new set of backup selection values
     */
    public void deleteBackupSelection(
            final PolicyInfo policy,
            final BackupSelectionInfo[] backupSelections, final PortalExceptionListener listener) {
    	// Always throws RuntimeException; the synchronous deleteBackupSelection overload further
    	// down is the one that calls the portal.
    	throw new RuntimeException("DONT CALL ME!!! TO BE DEPRECATED SOON!!!");
    }

    /**
     * Concatenates in order: existing [a, b] plus new [c] becomes [a, b, c]. Only applies while
     * the external cache is loaded.
     */
    public PolicyInfo[] addBackupSelection(PolicyInfo policy,
                                    BackupSelectionInfo[] bkupSel) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
            	BackupSelectionInfo[] policyBkupSel = policy.getBackupSelections();
            	
                BackupSelectionInfo[] tmp = new BackupSelectionInfo[policyBkupSel.length +
                        bkupSel.length];
                System.arraycopy(policyBkupSel, 0, tmp, 0, policyBkupSel.length);
                System.arraycopy(bkupSel, 0, tmp, policyBkupSel.length,
                                 bkupSel.length);
                policy.setBackupSelections(tmp);
            }

            return policyInfo_;
        }
    }

    /**
     * Keeps the policy's selections that diffArray reports as not in bkupSel; throws
     * IllegalStateException while the external cache is null.
     */
    private PolicyInfo[] remBackupSelection(PolicyInfo policy,
                                            BackupSelectionInfo[] bkupSel) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }

            BackupSelectionInfo[] policyBkupSel = policy.getBackupSelections();
            Vector diff = BaseInfo.diffArray(bkupSel, policyBkupSel);
            BackupSelectionInfo[] tmp = new BackupSelectionInfo[diff.size()];
            diff.copyInto(tmp);
            policy.setBackupSelections(tmp);

            return policyInfo_;
        }
    }

    /**
     * Stores the caller's array directly as the policy's selections, with no copy and no
     * loaded-cache check.
     */
    private PolicyInfo[] replBackupSelections(PolicyInfo policy,
                                              BackupSelectionInfo[] bkupSel) {
        synchronized (policyInfoLock_) {
            policy.setBackupSelections(bkupSel);
            return policyInfo_;
        }
    }

    /**
     * add exclude selection
     *
     * @param policy          Specifies the associate policy
     * @param excludeSel      Specifies the new exclude selection value
     */
    public PolicyInfo[] addExcludeSelection(PolicyInfo policy,
                                            ExcludeSelectionInfo[] excludeSel) {
        // Appends the exclude selections in order while the external cache is loaded, as
        // addBackupSelection does for backup selections.
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
            	ExcludeSelectionInfo[] policyExcludeSel = policy.getExcludeSelections();
            	
                ExcludeSelectionInfo[] tmp = new ExcludeSelectionInfo[policyExcludeSel.length +
                        excludeSel.length];
                System.arraycopy(policyExcludeSel, 0, tmp, 0,
                                 policyExcludeSel.length);
                System.arraycopy(excludeSel, 0, tmp, policyExcludeSel.length,
                                 excludeSel.length);
                policy.setExcludeSelections(tmp);
            }

            return policyInfo_;
        }
    }

    /**
     * Removes through diffArray; throws IllegalStateException while the external cache is null.
     */
    private PolicyInfo[] remExcludeSelection(PolicyInfo policy,
                                             ExcludeSelectionInfo[] excludeSel) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }
            ExcludeSelectionInfo[] policyExcludeSel = policy.getExcludeSelections(); 
            Vector diff = BaseInfo.diffArray(excludeSel, policyExcludeSel);
            ExcludeSelectionInfo[] tmp = new ExcludeSelectionInfo[diff.size()];
            diff.copyInto(tmp);
            policy.setExcludeSelections(tmp);

            return policyInfo_;
        }
    }

    /**
     * Stores the caller's array directly as the policy's exclude selections.
     */
    private PolicyInfo[] replExcludeSelections(PolicyInfo policy,
                                               ExcludeSelectionInfo[] excludeSel) {
        synchronized (policyInfoLock_) {
            policy.setExcludeSelections(excludeSel);
            return policyInfo_;
        }
    }

    /**
     * add a client
     *
     * @param policy Specifies the associated policy
     * @param client Specifies the new client
     */
    public void createClient(final PolicyInfo policy,
                             final ClientInfo client, final PortalExceptionListener listener) {
        createClient(policy, client, listener, false);
    }
    
    /**
     * add a client
     *
     * @param policy        Specifies the associated policy
     * @param client        Specifies the new client
     * @param isInternal    Internal or external got created 
     */
    public void createClient(final PolicyInfo policy,
                             final ClientInfo client, final PortalExceptionListener listener, final boolean isInternal) {
        // Creates one client on the server under createClientLock_, then appends it to the cached
        // policy; a failure leaves the cache unchanged and goes to the listener.
        SwingWorker worker = new SwingWorker() {
        	public Object construct() {
                synchronized (createClientLock_) {
                    try {
                        policyPortal_.createClient(policy, client, isInternal);
                    } catch (PortalException e) {
                        return new PortalException(e.getStatusCode(), e.getMessages());
                    }
                }
                
	            // addClient works whenever policy is non-null, whether or not the cache is loaded,
	            // and returns the cache selected by isInternal.
	            PolicyInfo[] allPolicies = addClient(policy, client, isInternal);
	            return allPolicies;
	        }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                	fireClientEvent(new PolicyModelClientEvent(this,
                        allPolicies, policy, client, 1, isInternal));
                }
            }
        };
        worker.start();
    }
    
    /**
     * add clients
     *
     * @param policy        Specifies the associated policy
     * @param clients       Specifies the new set of new clients
     */
    public void createClients(final PolicyInfo policy,
    						 final ClientInfo[] clients,
    						 final PortalExceptionListener listener,
    						 final boolean isInternal) {
        // Creates each client separately, so one failure does not stop the others. Failures are
        // collected by client name in statusMap, and successes in validClients.
        SwingWorker worker = new SwingWorker() {
        	HashMap statusMap = new HashMap();
        	Vector validClients = new Vector();
        	
        	public Object construct() {
                synchronized (createClientLock_) {
                	for (int i=0; i <clients.length; i++) {
	                    try {
	                        policyPortal_.createClient(policy, clients[i], isInternal);
	                        validClients.add(clients[i]);
	                    } catch (PortalException e) {
	                    	// Keyed by client name, so two failing clients with the same name
	                    	// leave only the later exception.
	                    	statusMap.put(clients[i].clientName_, e);
	                    }
	                    
	                    // A progress event is fired from the background thread after every client.
	                    // Example: for 3 clients the events carry 1 of 3, 2 of 3 and 3 of 3.
	                    fireClientEvent(new PolicyModelClientEvent(this,
	                    	i + 1, clients.length, 1, policy));
                	}
                }
                
	            return statusMap;
	        }

        	public void finished() {
        		ClientInfo[] validCl = new ClientInfo[validClients.size()];
        		for(int i = 0; i <validClients.size(); i++) {
        			validCl[i] = new ClientInfo();
        			validCl[i] = (ClientInfo)validClients.get(i);
        		}
        		// The cache is updated here in finished(), not in construct(), with only the
        		// clients the server accepted.
        		PolicyInfo[] allPolicies = addClient(policy, validCl, isInternal);
    
            	// The add event fires even when no client succeeded, carrying an empty array.
            	fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy,
                        validCl, 1, isInternal));
           		
                // All failures are merged into one message, "name;(Status: code) message," per
                // client. The reported status code is that of the last entry visited, and HashMap
                // order is unspecified.
                if (!statusMap.isEmpty()) {
                    Iterator iterator = statusMap.keySet().iterator();
                    StringBuilder errorMsg = new StringBuilder();
                    int statuscode = 0;
                    while (iterator.hasNext()) {
                       	String key = iterator.next().toString();
                       	PortalException e = (PortalException)statusMap.get(key);
                       	statuscode = e.getStatusCode();
                       	errorMsg.append(key).append(";").append("(Status: ").append(statuscode).append(") ").append(e.getLocalizedMessage()).append(",");
                    }
                    if (listener != null) {
                        listener.
                                portalException(new PortalExceptionEvent(this, new PortalException(statuscode, errorMsg.toString())));
                    } else {
                       debugPrint(errorMsg.toString());
                    }
                }
	        }
        };

        worker.start();
    }
    
    /**
     * copies client list to a policy
     *
     * @param clients  Specifies the list of clients to be copied
     * @param dst      Specifies the destination policy
     */
    public void copyClient(ClientInfo[] clients, final PolicyInfo dst,
                           final PortalExceptionListener listener) {

    	// Clones are taken on the caller's thread, so later edits to the caller's clients do not
    	// reach the worker.
    	final ClientInfo[] clientsCopy = new ClientInfo[clients.length];
        for (int i = 0; i < clientsCopy.length; i++) {
            clientsCopy[i] = (ClientInfo) clients[i].clone();
        }
        
        SwingWorker worker = new SwingWorker() {
        	private PolicyInfo[] allPolicies__;
        	private ClientInfo[] newClients__;
        	
            public Object construct() {
            	Vector success = new Vector();
                // One result per client: the clone on success or a PortalException on failure,
                // kept in the same index order.
                Object[] vals = new Object[clientsCopy.length];

                for (int i = 0; i < clientsCopy.length; i++) {
                    boolean exception = false;
                    try {
                        // Copies always target external policies.
                        policyPortal_.createClient(dst, clientsCopy[i], false); 
                    } catch (PortalException e) {
                    	vals[i] = new 
                    		PortalException(e.getStatusCode(), e.getMessages());
                        exception = true;
                    }
                    
                    if (!exception) {
                        vals[i] = clientsCopy[i];
                        success.addElement(clientsCopy[i]);
                    }
                }
                
                newClients__ = new ClientInfo[success.size()];
                success.copyInto(newClients__);

                // Only clients the server accepted are appended to the destination's cached list.
                allPolicies__ = addClient(dst, newClients__, false);

                return vals;
            }

            public void finished() {
            	Object[] vals = (Object[]) getValue();
                for (int i = 0; i < vals.length; i++) {
                    if (vals[i] instanceof PortalException) {
                    	PortalException e = (PortalException)vals[i];
                        if (listener != null) {
                            listener.portalException(new 
                            		PortalExceptionEvent(this, e));
                        } else {
                            debugPrint(e.toString());
                        }
                    }
                }
                
                // The add event is skipped when no client was copied; failures were already
                // reported above.
                if (newClients__.length > 0) {
                	fireClientEvent(new PolicyModelClientEvent(this,
                            allPolicies__, dst, newClients__, 
                            1, false));
                }
            }
        }; 
        
        worker.start();
    }

    /**
     * moves client list to a policy
     *
     * @param clients    Specifies the list of clients to be moved
     * @param dst        Specifies the destination policy
     */
    public void moveClient(String srcPolicy,ClientInfo[] clients, final PolicyInfo dst,
                           final PortalExceptionListener listener) {
    	// Uses the server this delegate is bound to as the source server.
    	moveClient(srcPolicy, getServerName(), clients, dst, listener);
    }

    /**
     * moves client list to a policy
     *
     * @param clients    Specifies the list of clients to be moved
     * @param dst        Specifies the destination policy
     */
    public void moveClient(final String srcPolicy,
    					   final String srcServerName,
    					   ClientInfo[] clients, 
                           final PolicyInfo dst,
                           final PortalExceptionListener listener) {

    	final ClientInfo[] clientsCopy = new ClientInfo[clients.length];
        for (int i = 0; i < clientsCopy.length; i++) {
            clientsCopy[i] = (ClientInfo) clients[i].clone();
        }

        SwingWorker worker = new SwingWorker() {
        	private PolicyInfo[] allPolicies__;
        	private ClientInfo[] newClients__;
        	
            public Object construct() {
            	Vector success = new Vector();
            	Vector deletes = new Vector();
                // Sized from clients, which has the same length as clientsCopy.
                Object[] vals = new Object[clients.length];

                for (int i = 0; i < clientsCopy.length; i++) {
                	try {
                        policyPortal_.createClient(dst, clientsCopy[i], false);
	                    vals[i] = clientsCopy[i];
	                    success.addElement(clientsCopy[i]);
	                    // The original (uncloned) client objects are queued for removal from the
	                    // source policy.
	                    deletes.addElement(clients[i]);
	                } catch (PortalException e) {
	                    vals[i] = new PortalException(e.getStatusCode(), e.getMessages());
	                }
                }

                newClients__ = new ClientInfo[success.size()];
                success.copyInto(newClients__);

                allPolicies__ = addClient(dst, newClients__, false);

                if (deletes.size() > 0) {
                	int idx;
                	
                	// Finds the source policy by name in the returned cache. If it is not found,
                	// or the cache is null, nothing is removed from the source, and the moved
                	// clients stay in both policies.
                	if ((idx = Arrays.binarySearch(allPolicies__, srcPolicy)) >= 0) {
                		ClientInfo[] delClients = new ClientInfo[deletes.size()];
                		deletes.copyInto(delClients);
                		PolicyInfo src = allPolicies__[idx];
                		// Starts a separate delete worker with no listener, so its failures go
                		// only to the debug output and it finishes independently of this worker.
                		deleteClient(src, delClients, null, false);
                	}
                }

                return vals;
            }

            public void finished() {
            	Object[] vals = (Object[]) getValue();
                for (int i = 0; i < vals.length; i++) {
                    if (vals[i] instanceof PortalException) {
                    	PortalException e = (PortalException)vals[i];
                        if (listener != null) {
                            listener.portalException(new 
                            		PortalExceptionEvent(this, e));
                        } else {
                            debugPrint(e.toString());
                        }
                    }
                }
                
                if (newClients__.length > 0) {
                	// Only the add to the destination is announced here; the source-side delete
                	// sends its own type 4 event when it completes.
                	fireClientEvent(new PolicyModelClientEvent(this,
                            allPolicies__, dst, newClients__, 
                            1, false));
                }
            }
        }; 
        
        worker.start();
    }

    /**
     * changes old client information with new client
     *
     * @param policy    Specifies the associated policy
     * @param oldClient Specifies the old set of client
     * @param newClient Specifies the new set of client
     */
    public void changeClient(final PolicyInfo policy,
                             final ClientInfo oldClient, final ClientInfo newClient,
                             final PortalExceptionListener listener) {
        changeClient(policy, oldClient, newClient, listener, false);
    }
    
    /**
     * changes old client information with new client
     *
     * @param policy    Specifies the associated policy
     * @param oldClient Specifies the old set of client
     * @param newClient Specifies the new set of client
     * @param isInternal    Internal or external got created 
     */
    public void changeClient(final PolicyInfo policy,
                             final ClientInfo oldClient,
                             final ClientInfo newClient,
                             final PortalExceptionListener listener,
                             final boolean isInternal) {
    	
    	SwingWorker worker = new SwingWorker() {
        	public Object construct() {
        		// Same name: the client's settings are updated in place. Different name: the
        		// rename goes through policyAgent after a duplicate check.
        		if (oldClient.getClientName().equals(newClient.getClientName())) {
		            try {
		                policyPortal_.updateClient(policy,
		                                        new ClientInfo[] { newClient }, isInternal);
		            } catch (PortalException e) {
		                return new PortalException(e.getStatusCode(), e.getMessages());
		            }
	            } else {
	                // The binary search needs the policy's clients sorted. A new name that already
	                // exists yields status 226 without any server call.
	                if (Arrays.binarySearch(policy.getClients(), newClient) >= 0) {
	                	return new PortalException(226, new String[] { null });
	                }
	
	                try {
	                    policyAgent.renameClient(policy, oldClient, newClient, isInternal);
	                } catch (PortalException e) {
	                	return e;
	                }
	            }
        		
	            // Swaps the client in the cache and re-sorts when the name changed. Example: [a,
	            // c, d] with c renamed to z becomes [a, z, d] and then [a, d, z].
	            PolicyInfo[] allPolicies = replaceClient(policy, oldClient, newClient, isInternal);
	
	            return allPolicies;
            }

			public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
	                // Type 2 events carry both clients, old first, and map to clientChanged.
	                ClientInfo[] clients = { oldClient, newClient };
	                fireClientEvent(new PolicyModelClientEvent(this,
	                        allPolicies, policy, clients, 2, isInternal));
                }
            }
        };
        
        worker.start();
    }

    /**
     * changes old client information with new client
     *
     * @param policy  Specifies the associated policy
     * @param clients Specifies the set of new clients
     */
    public void changeMultipleClient(PolicyInfo policy, ClientInfo[] clients, final PortalExceptionListener listener) {
    	final PolicyInfo policyFinal = policy;
    	final ClientInfo[] clientFinal = clients;
    	// Updates several clients in one portal call; the cache entries are replaced by binary
    	// search on matching clients.
    	SwingWorker worker = new SwingWorker() {
        	public Object construct() {
	            try {
	                policyPortal_.updateClient(policyFinal, clientFinal, false);
	            } catch (PortalException e) {
	                return new PortalException(e.getStatusCode(), e.getMessages());
	            }
	
	            PolicyInfo[] allPolicies = changeClient(policyFinal, clientFinal, false);
	            return allPolicies;
        	}
           
			public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
	                // Type 8 maps to clientChanged as well, so listeners cannot tell a bulk update
	                // from a single rename by callback alone.
	                fireClientEvent(new PolicyModelClientEvent(this,
	                        allPolicies, policyFinal, clientFinal, 8, false));
                }
            }
        };
        
        worker.start();
    }

    /**
     * removes the list of specified clients from named policy
     *
     * @param policy  Specifies the associated policy
     * @param clients Specifies the list of clients to be removed
     */
    public void deleteClient(final PolicyInfo policy,
                             final ClientInfo[] clients,
                             final PortalExceptionListener listener) {
        deleteClient(policy, clients, listener, false);
    }
    
    /**
     * removes the list of specified clients from named policy    
     *
     * @param policy    Specifies the associated policy
     * @param clients    Specifies the list of clients to be removed
     * @param isInternal Internal Policies got created 
     */
    public void deleteClient(final PolicyInfo policy,
                             final ClientInfo[] clients,
                             final PortalExceptionListener listener,
                             final boolean isInternal) {
    	// Deletes on the server first, and removes the clients from the cached policy only after
    	// that succeeds.
    	SwingWorker worker = new SwingWorker() {
        	public Object construct() {
	            try {
	                policyPortal_.deleteClient(policy, clients, isInternal);
	            } catch (PortalException e) {
	                return new PortalException(e.getStatusCode(), e.getMessages());
	            }
	            PolicyInfo[] allPolicies = remClient(policy, clients, isInternal);
	
	            return allPolicies;
        	}
            
        	public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
	                // Type 4 maps to clientDeleted.
	                fireClientEvent(new PolicyModelClientEvent(this,
	                        allPolicies, policy, clients, 4, isInternal));
                }
            }
        };

        worker.start();
    }

    private PolicyInfo[] addClient(PolicyInfo policy, ClientInfo client, boolean isInternal) {
        return addClient(policy, new ClientInfo[] { client }, isInternal);
    }

    /**
     * Appends clients at the end without sorting; resortClients restores the order that the binary
     * searches in replaceClient and changeClient need.
     */
    public PolicyInfo[] addClient(PolicyInfo policy, ClientInfo client[], boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            ClientInfo[] policyClients = policy.getClients();
	            
	            ClientInfo[] tmp = new ClientInfo[policyClients.length + client.length];
	            System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
	            System.arraycopy(client, 0, tmp, policyClients.length, client.length);
	            policy.setClients(tmp);
            }
            if (isInternal) {
                return internalPolicyInfo_;
            } else {
                return policyInfo_;
            }
        }
    }

    /**
     * Appends instances and records clientListType 1. The sibling helpers record 0 for NAS arrays,
     * 2 for instance groups and 3 for availability groups. Each runs whenever policy is non-null,
     * regardless of cache state.
     */
    public PolicyInfo[] addInstances(PolicyInfo policy, OracleInstanceInfo[] instances) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            OracleInstanceInfo[] policyClients = policy.getOracleInstances();
	            
	            OracleInstanceInfo[] tmp = new OracleInstanceInfo[policyClients.length + instances.length];
	            System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
	            System.arraycopy(instances, 0, tmp, policyClients.length, instances.length);
	            policy.setOracleInstances(tmp);
	            policy.attributes_.clientListType = 1;
            }
            return policyInfo_;
        }
    }
    
    /**
     * Same append pattern for NAS arrays; the NAS list type value is 0.
     */
    public PolicyInfo[] addNASArrays(PolicyInfo policy, NASStorageInfo[] clients) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
                NASStorageInfo[] policyClients = policy.getNASArrays();
                NASStorageInfo[] tmp = new NASStorageInfo[policyClients.length + clients.length];
                System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
                System.arraycopy(clients, 0, tmp, policyClients.length, clients.length);
                policy.setNASArrays(tmp);
                policy.attributes_.clientListType = 0;
            }
            return policyInfo_;
        }
    }

    public PolicyInfo[] addInstances(PolicyInfo policy, SqlInstanceInfo[] instances) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            SqlInstanceInfo[] policyClients = policy.getSqlInstances();
	            
	            SqlInstanceInfo[] tmp = new SqlInstanceInfo[policyClients.length + instances.length];
	            System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
	            System.arraycopy(instances, 0, tmp, policyClients.length, instances.length);
	            policy.setSqlInstances(tmp);
	            policy.attributes_.clientListType = 1;
            }
            return policyInfo_;
        }
    }
    /**
     * Appends groups and records clientListType 2; the SqlInstgrpInfo overload below does the
     * same.
     */
    public PolicyInfo[] addInstanceGroup(PolicyInfo policy, OracleInstanceGroupsInfo[] groups) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            OracleInstanceGroupsInfo[] policyClients = policy.getOracleInstanceGroups();
	            
	            OracleInstanceGroupsInfo[] tmp = new OracleInstanceGroupsInfo[policyClients.length + groups.length];
	            System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
	            System.arraycopy(groups, 0, tmp, policyClients.length, groups.length);
	            policy.setOracleInstanceGroups(tmp);
	            policy.attributes_.clientListType = 2;
            }
            return policyInfo_;
        }
    }  
    public PolicyInfo[] addInstanceGroup(PolicyInfo policy, SqlInstgrpInfo[] groups) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            SqlInstgrpInfo[] policyClients = policy.getSqlInstanceGroups();
	            
	            SqlInstgrpInfo[] tmp = new SqlInstgrpInfo[policyClients.length + groups.length];
	            System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
	            System.arraycopy(groups, 0, tmp, policyClients.length, groups.length);
	            policy.setSqlInstanceGroups(tmp);
	            policy.attributes_.clientListType = 2;
            }
            return policyInfo_;
        }
    }   
    /**
     * Appends availability groups and records clientListType 3.
     */
    public PolicyInfo[] addAvailabilityGroup(PolicyInfo policy, SqlAvailabilityGroupInfo[] groups) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            SqlAvailabilityGroupInfo[] policyClients = policy.getSqlAvailabilityGroups();
	            
	            SqlAvailabilityGroupInfo[] tmp = new SqlAvailabilityGroupInfo[policyClients.length + groups.length];
	            System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
	            System.arraycopy(groups, 0, tmp, policyClients.length, groups.length);
	            policy.setSqlAvailabilityGroups(tmp);
	            policy.attributes_.clientListType = 3;
            }
            return policyInfo_;
        }
    }   
    /**
     * Needs the policy's clients sorted for the search; a missing oldClient throws
     * ArrayStoreException. The array is edited in place and re-sorted only when the name changes,
     * because an unchanged name keeps the sort position.
     */
    private PolicyInfo[] replaceClient(PolicyInfo policy, ClientInfo oldClient,
                                    ClientInfo newClient, boolean isInternal) {
        synchronized (policyInfoLock_) {
            ClientInfo[] policyClients = policy.getClients();
 
            int idx;
            if ((idx = Arrays.binarySearch(policyClients, oldClient)) < 0) {
                throw new ArrayStoreException("Client not found for Policy: "
                        + policy
                        + ": "
                        + oldClient.getClientName()); 
            }

            policyClients[idx] = newClient;
            if (!oldClient.getClientName().equals(newClient.getClientName())) {
            	Arrays.sort(policyClients);
            }
            
            if (isInternal) {
                return internalPolicyInfo_;
            } else {
                return policyInfo_;
            }
        }
    }

    /**
     * Replaces each given client by binary search in the policy's sorted client array. The first
     * miss throws ArrayStoreException, leaving earlier replacements already made.
     */
    private PolicyInfo[] changeClient(PolicyInfo policy, ClientInfo[] client, boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            ClientInfo[] policyClients = policy.getClients();
	
	            for (int i = 0; i < client.length; i++) {
	            	int idx = Arrays.binarySearch(policyClients, client[i]);
	
	            	if (idx < 0) {
	                    throw new ArrayStoreException("Client not found for  Policy: "
	                            + policy
	                            + ": "
	                            + client[i].getClientName()); 
	                }
	            	policyClients[idx] = client[i];
	            }
            }
            
            if (isInternal) {
                return internalPolicyInfo_;
            } else {
                return policyInfo_;
            }
        }
    }

    /**
     * Removes the clients through diffArray whenever policy is non-null; no loaded-cache check is
     * made here, unlike remSchedule.
     */
    private PolicyInfo[] remClient(PolicyInfo policy, ClientInfo[] client, boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
	            ClientInfo[] policyClients = policy.getClients();
	            
	            Vector diff = BaseInfo.diffArray(client, policyClients);
	            ClientInfo[] tmp = new ClientInfo[diff.size()];
	            diff.copyInto(tmp);
	            policy.setClients(tmp);
            }

            if (isInternal) {
                return internalPolicyInfo_;
            } else {
                return policyInfo_;
            }
        }
    }
    
    /**
     * The same diffArray removal for availability groups; returns the external cache.
     */
    private PolicyInfo[] remAvailabilityGrps(PolicyInfo policy, SqlAvailabilityGroupInfo[] ag) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
               Vector diff = BaseInfo.diffArray(ag, policy.getSqlAvailabilityGroups());
               SqlAvailabilityGroupInfo[] tmp = new SqlAvailabilityGroupInfo[diff.size()];
               diff.copyInto(tmp);
               policy.setSqlAvailabilityGroups(tmp);
           }
       }

    	return policyInfo_;
    }
    
    /**
     * The same diffArray removal for OracleInstanceInfo entries; returns the external cache.
     */
    private PolicyInfo[] remInstances(PolicyInfo policy, OracleInstanceInfo[] instances) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
               OracleInstanceInfo[] policyClients = policy.getOracleInstances();
            
               Vector diff = BaseInfo.diffArray(instances, policyClients);
               OracleInstanceInfo[] tmp = new OracleInstanceInfo[diff.size()];
               diff.copyInto(tmp);
               policy.setOracleInstances(tmp);
           }
       }

    	return policyInfo_;
    }
    
    private PolicyInfo[] remInstances(PolicyInfo policy, SqlInstanceInfo[] instances) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
               SqlInstanceInfo[] policyClients = policy.getSqlInstances();
               Vector diff = BaseInfo.diffArray(instances, policyClients);
               SqlInstanceInfo[] tmp = new SqlInstanceInfo[diff.size()];
               diff.copyInto(tmp);
               policy.setSqlInstances(tmp);
           }
    	}   
    	return policyInfo_;
    }
    
    private PolicyInfo[] remInstanceGroup(PolicyInfo policy, OracleInstanceGroupsInfo[] instanceGroup) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
               OracleInstanceGroupsInfo[] policyClients = policy.getOracleInstanceGroups();
            
               Vector diff = BaseInfo.diffArray(instanceGroup, policyClients);
               OracleInstanceGroupsInfo[] tmp = new OracleInstanceGroupsInfo[diff.size()];
               diff.copyInto(tmp);
               policy.setOracleInstanceGroups(tmp);
           }
       }

    	return policyInfo_;
    }
    
    private PolicyInfo[] remInstanceGroup(PolicyInfo policy, SqlInstgrpInfo[] instanceGroup) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
               SqlInstgrpInfo[] policyClients = policy.getSqlInstanceGroups();
               Vector diff = BaseInfo.diffArray(instanceGroup, policyClients);
               SqlInstgrpInfo[] tmp = new SqlInstgrpInfo[diff.size()];
               diff.copyInto(tmp);
               policy.setSqlInstanceGroups(tmp);
           }
    	}   
    	return policyInfo_;
    }

    /**
     * Matches NAS arrays by the pair of array name and head name rather than through diffArray.
     * Example: removing (n1, h1) from [(n1, h1), (n1, h2)] leaves [(n1, h2)].
     */
    private PolicyInfo[] remNASArrays(PolicyInfo policy, NASStorageInfo[] clients) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
                NASStorageInfo[] policyClients = policy.getNASArrays();
 
                Vector<NASStorageInfo> diff = new Vector<NASStorageInfo>();
                
                for (int i = 0; i < policyClients.length; i++) {
                	boolean found = false;
                	NASStorageInfo policyClient = policyClients[i];
                	
                	for (NASStorageInfo client : clients) {
	            	    // A policy entry is dropped only when both names equal those of some entry
	            	    // in clients.
	            	    if (client.getNasArrayName().equals(policyClient.getNasArrayName())
	            	    		&& client.getNasArrayHeadName().equals(policyClient.getNasArrayHeadName())) {
	            	    	found = true;
	            	    	break;
	            	    }
					}
            	    
            	    if (!found) {
                		diff.add(policyClient);
            	    }
            	}
    
                NASStorageInfo[] tmp = new NASStorageInfo[diff.size()];
                diff.copyInto(tmp);
                policy.setNASArrays(tmp);
            }
            return policyInfo_;
        }
    }
    
    /**
     * changes disaster recovery job information
     *
     * @param policy Specifies the associated policy
     * @param drInfo Specifies the new set of disaster recovery job information
     */
    public void changeCatalogDisasterRecoveryInfo(final PolicyInfo policy,
                                                  final DisasterRecoveryInfo drInfo, final PortalExceptionListener listener) {
        // Saves the disaster recovery settings on the server and then updates the cached policy.
        // passwordSaved runs under the cache lock and only after the server accepted the change.
        SwingWorker worker = new SwingWorker() {
        	
            public Object construct() {
                try {
                    policyPortal_.updateCatalogDisasterRecovery(policy, drInfo);
                } catch (PortalException e) {
                    return e;
                }

                PolicyInfo[] allPolicies;
                
                synchronized (policyInfoLock_) {
                    drInfo.passwordSaved();
                    // changeDRInfo takes the same lock again, which Java monitors allow because
                    // they are reentrant.
                    allPolicies = changeDRInfo(policy, drInfo);
                }
                
                return allPolicies;
                
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                	// DR events go to PolicyModelDRInfoListener.disasterRecoveryInfoChanged; the
                	// integer type is not examined.
                	fireDRInfoChanged(new PolicyModelDRInfoEvent(this, allPolicies,
                            policy, drInfo, 2));
                }
            }
        };

        worker.start();
    }

    /**
     * validates the catalog disaster recovery information
     * 
     * @param policy Specifies the associated policy
     * @param drInfo Specifies the new set of disaster recovery job information
     */
    public void validateCatalogDisasterRecoveryInfo(final PolicyInfo policy,
                                                    final DisasterRecoveryInfo drInfo, final PortalExceptionListener listener) {
        // A validation failure is not returned as an exception: its status and messages are stored
        // in fields and delivered inside the validated event, with validationSuccessful__ false.
        SwingWorker worker = new SwingWorker() {
        	private boolean validationSuccessful__ = false;
        	private String[] messages__ = null;
        	// Stays -1 when validation throws nothing.
        	private int statusCode = -1;
        	
            public Object construct() {
                PolicyInfo[] infos;
                
                synchronized (policyInfoLock_) {
                    try {
                        // The server validation runs while policyInfoLock_ is held, so other cache
                        // operations wait for it.
                        validationSuccessful__ = policyNBSLAgent.validateCatalogDisasterRecovery(policy, drInfo);
                    } catch (PortalException e) {
                    	statusCode = e.getStatusCode();
                    	messages__ = e.getMessages();
                    	validationSuccessful__ = false;
                    }

                    infos = policyInfo_;
                }
                
                return infos;
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
                	PolicyModelDRInfoEvent modelEvent;
                	
                	synchronized (policyInfoLock_) {
	                	// The event carries the result flag, messages and status code captured in
	                	// construct().
	                	modelEvent = new PolicyModelDRInfoEvent(this, allPolicies, policy, drInfo,
	                            8, validationSuccessful__, messages__, statusCode);
                	}

                	fireDRInfoValidated(modelEvent);
                }
            }
        };
        
        worker.start();
    }

    /**
     * Sets the DR info on the cached policy found by binary search. When the caller passed a
     * different object with the same key, that object is updated too, so holders of either object
     * see the new info. Nothing changes while the external cache is null.
     */
    private PolicyInfo[] changeDRInfo(PolicyInfo policy, DisasterRecoveryInfo drInfo) {
        synchronized (policyInfoLock_) {
        	int idx;
        	
            if (policyInfo_ != null && (idx = Arrays.binarySearch(policyInfo_, policy)) >= 0) {
            	PolicyInfo actualPolicy = policyInfo_[idx];
            	if (actualPolicy != policy) {
            		policy.setCatalogDRInfo(drInfo);
            	}
                actualPolicy.setCatalogDRInfo(drInfo);
            }

            return policyInfo_;
        }
    }

    /**
     * do a manual backup for testing
     *
     * @param policy   Specifies the associated policy
     * @param listener Specifies the listener notified on completion or error
     */
    public void doManualBackupTest(final PolicyInfo policy,
                                   final PolicyActionListener listener) {
        // An empty string marks success so finished() can tell it from a PortalException.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    policyAgent.doManualBackupTest(policy);
                } catch (PortalException e) {
                    return e;
                }
                return "";
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else if (listener != null) {
                    listener.actionCompleted();
                }
            }
        };

        worker.start();
    }

    /**
     * fires policy changed events
     */
    public void firePolicyEvent(PolicyModelEvent event) {
        // EventListenerList stores class and listener in alternating slots. Walking backwards in
        // steps of two notifies the most recently added listener first. Example:
        // [PolicyModelListener.class, l1, PolicyModelListener.class, l2] visits i=2 (l2) and then
        // i=0 (l1).
        synchronized (listenersLock_) {
            Object[] listeners = listeners_.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelListener.class) {
                    PolicyModelListener l =
                            (PolicyModelListener) listeners[i + 1];

                    // Types 1, 2 and 4 map to add, delete and change; 8 (server refresh) and 16
                    // (cached replay) both map to policyRefresh, and any other value is ignored.
                    switch (event.getEventType()) {
	                    case 1:
	                        l.policyAdded(event);
	                        break;
	                    case 2:
	                        l.policyDeleted(event);
	                        break;
	                    case 4:
	                        l.policyChanged(event);
	                        break;
	                    case 8:
	                        l.policyRefresh(event);
	                        break;
	                    case 16:
	                        l.policyRefresh(event);
	                        break;
                    }
                }
            }
        }
    }

    /**
     * fires schedule changed events
     */
    public void fireScheduleEvent(PolicyModelScheduleEvent event) {
        synchronized (listenersLock_) {
            Object[] listeners = listeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelScheduleListener.class) {
                    PolicyModelScheduleListener l =
                            (PolicyModelScheduleListener) listeners[i + 1];
                    // Types 1, 2 and 4 map to added, deleted and changed; other values are
                    // ignored.
                    switch (event.getEventType()) {
	                    case 1:
	                        l.scheduleAdded(event);
	                        break;
	                    case 2:
	                        l.scheduleDeleted(event);
	                        break;
	                    case 4:
	                        l.scheduleChanged(event);
	                        break;
                    }
                }
            }
        }
    }

    /**
     * fires backup selection changed events
     */
    public void fireBackupSelectionEvent(PolicyModelBkupSelEvent event) {
        // Holds policyInfoLock_ instead of listenersLock_ while reading the list and calling the
        // listeners. Type 3 (backupPolicyReset) is sent by resetPolicyInCache.
        synchronized (policyInfoLock_) {
            Object[] listeners = listeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelBkupSelListener.class) {
                	PolicyModelBkupSelListener l =
                            (PolicyModelBkupSelListener) listeners[i + 1];
                    switch (event.getEventType()) {
	                    case 1:
	                        l.backupSelectionAdded(event);
	                        break;
	                    case 2:
	                        l.backupSelectionDeleted(event);
	                        break;
	                    case 3:
	                    	l.backupPolicyReset(event);
	                    	break;
	                    case 4:
	                    	l.backupSelectionReplaced(event);
	                    	break;
                    }
                }
            }
        }
    }

    /**
     * fires exclude selection changed events
     */
    public void fireExcludeSelectionEvent(PolicyModelExcludeSelEvent event) {
        // Takes policyInfoLock_ before listenersLock_, the same order fireNASArrayEvent uses.
        synchronized (policyInfoLock_) {
            synchronized (listenersLock_) {
                Object[] listeners = listeners_.getListenerList();
     
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PolicyModelExcludeSelListener.class) {
                    	PolicyModelExcludeSelListener l =
                                (PolicyModelExcludeSelListener) listeners[i + 1];
                        switch (event.getEventType()) {
	                        case 1:
	                            l.excludeSelectionAdded(event);
	                            break;
	                        case 2:
	                            l.excludeSelectionDeleted(event);
	                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * fires client changed events
     */
    public void fireClientEvent(PolicyModelClientEvent event) {
        synchronized (policyInfoLock_) {
            Object[] listeners = listeners_.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelClientListener.class) {
                	PolicyModelClientListener l =
                            (PolicyModelClientListener) listeners[i + 1];
                    // Types 2 (rename or single change) and 8 (bulk update) both map to
                    // clientChanged.
                    switch (event.getEventType()) {
	                    case 1:
	                        l.clientAdded(event);
	                        break;
	                    case 2:
	                    case 8:
	                        l.clientChanged(event);
	                        break;
	                    case 4:
	                        l.clientDeleted(event);
	                        break;
                    }
                }
            }
        }
    }
    
    /**
     * fires instance changed events
     */
    public void fireInstanceEvent(PolicyModelInstanceEvent event) {
        synchronized (policyInfoLock_) {
            Object[] listeners = listeners_.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelInstanceListener.class) {
                	PolicyModelInstanceListener l =
                            (PolicyModelInstanceListener) listeners[i + 1];
                    // The same type mapping as client events: 1 added, 2 and 8 changed, 4 deleted.
                    switch (event.getEventType()) {
	                    case 1:
	                        l.InstanceAdded(event);
	                        break;
	                    case 2:
	                    case 8:
	                        l.InstanceChanged(event);
	                        break;
	                    case 4:
	                        l.InstanceDeleted(event);
	                        break;
                    }
                }
            }
        }
    }

    /**
    * Fires NAS array event.
    * @param event NAS storage event.
    */
    public void fireNASArrayEvent(PolicyModelNASStorageEvent event) {
        PolicyModelNASStorageListener lisn;
        synchronized (policyInfoLock_) {
            Object[] listeners;
            // Only the read of the listener array is under listenersLock_. EventListenerList
            // replaces its array on add and remove rather than changing it, so the copy stays
            // consistent while the listeners run.
            synchronized (listenersLock_) {
                listeners = listeners_.getListenerList();
            }
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelNASStorageListener.class) {
                    lisn = (PolicyModelNASStorageListener) listeners[i + 1];
                    // NAS events use only type 1 for added and 4 for deleted; other values are
                    // ignored.
                    switch (event.getEventType()) {
                    case 1:
                        lisn.nasArrayAdded(event);
                        break;
                    case 4:
                        lisn.nasArrayDeleted(event);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * fires availability group changed events
     */
    public void fireAvailabilityGrpEvent(PolicyModelAvailabilityGrpEvent event) {
        synchronized (policyInfoLock_) {
            Object[] listeners = listeners_.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelAvailabilityGrpListener.class) {
                	PolicyModelAvailabilityGrpListener l =
                            (PolicyModelAvailabilityGrpListener) listeners[i + 1];
                    // Availability group events: 1 added, 2 and 8 changed, 4 deleted.
                    switch (event.getEventType()) {
	                    case 1:
	                        l.AvailabilityGrpAdded(event);
	                        break;
	                    case 2:
	                    case 8:
	                        l.AvailabilityGrpChanged(event);
	                        break;
	                    case 4:
	                        l.AvailabilityGrpDeleted(event);
	                        break;
                    }
                }
            }
        }
    }
    
    /**
     * fires Instance Group changed events
     */
    public void fireInstanceGroupEvent(PolicyModelInstanceGroupEvent event) {
        synchronized (policyInfoLock_) {
            Object[] listeners = listeners_.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelInstanceGroupListener.class) {
                	PolicyModelInstanceGroupListener l =
                            (PolicyModelInstanceGroupListener) listeners[i + 1];
                    // Instance group events: 1 added, 2 and 8 changed, 4 deleted.
                    switch (event.getEventType()) {
	                    case 1:
	                        l.InstanceGroupAdded(event);
	                        break;
	                    case 2:
	                    case 8:
	                        l.InstanceGroupChanged(event);
	                        break;
	                    case 4:
	                        l.InstanceGroupDeleted(event);
	                        break;
                    }
                }
            }
        }
    }

    /**
     * fires disaster recovery information changed events
     */
    protected void fireDRInfoChanged(PolicyModelDRInfoEvent event) {
        synchronized (policyInfoLock_) {
            Object[] listeners = listeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelDRInfoListener.class) {
                	PolicyModelDRInfoListener l =
                            (PolicyModelDRInfoListener) listeners[i + 1];
                    // Every registered DR listener is called, whatever the event type.
                    l.disasterRecoveryInfoChanged(event);
                }
            }
        }
    }

    /**
     * fires disaster recovery information validated events
     */
    protected void fireDRInfoValidated(PolicyModelDRInfoEvent event) {
        synchronized (policyInfoLock_) {
            Object[] listeners = listeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PolicyModelDRInfoListener.class) {
                    PolicyModelDRInfoListener l =
                            (PolicyModelDRInfoListener) listeners[i + 1];
                    l.disasterRecoveryInfoValidated(event);
                }
            }
        }
    }

    /**
     * adds a listener for listening to events originating changes in the policy
     * data
     */
    public void addPolicyModelListener(PolicyModelListener listener) {
        synchronized (listenersLock_) {
            // Registration is keyed by the listener's class, so each fire method reaches only the
            // listeners registered under its own class.
            listeners_.add(PolicyModelListener.class, listener);
        }
    }

    /**
     * removes a listener for listening to events originating changes in the
     * policy data
     */
    public void removePolicyModelListener(PolicyModelListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelListener.class, listener);
        }
    }

    /**
     * returns all the listeners for listening to events the changes in the 
     * policy
     */
    public PolicyModelListener[] getPolicyModelListeners() {
    	PolicyModelListener[] listeners;
    	
        synchronized (listenersLock_) {
            // getListeners returns an array whose runtime type is that of the class passed in, so
            // the cast holds.
            listeners = (PolicyModelListener[]) listeners_
                    .getListeners(PolicyModelListener.class);
        }
        
        return listeners;
    }

    /**
     * adds a listener for listening to events originating changes in the
     * schedule data
     */
    public void addPolicyModelScheduleListener(PolicyModelScheduleListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelScheduleListener.class, listener);
        }
    }

    /**
     * removes a listener for listening to events originating changes for
     * schedule data
     */
    public void removePolicyModelScheduleListener(
            PolicyModelScheduleListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelScheduleListener.class, listener);
        }
    }

    /**
     * returns all the listeners for listening to events originating changes for
     * the schedule data
     */
    public PolicyModelScheduleListener[] getPolicyModelScheduleListeners() {
    	PolicyModelScheduleListener[] listeners;
    	
        synchronized (listenersLock_) {
            listeners = (PolicyModelScheduleListener[]) listeners_
                    .getListeners(PolicyModelScheduleListener.class);
        }
        
        return listeners;
    }

    /**
     * adds a listener for listening to events originating for changes in
     * backup selection data
     */
    public void addPolicyModelBkupSelListener(PolicyModelBkupSelListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelBkupSelListener.class, listener);
        }
    }

    /**
     * removes a listener for listening to events originating for changes in
     * backup selection data
     */
    public void removePolicyModelBkupSelListener(PolicyModelBkupSelListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelBkupSelListener.class, listener);
        }
    }

    /**
     * returns backup selection data change event listeners
     */
    public PolicyModelBkupSelListener[] getPolicyModelBkupSelListeners() {
    	PolicyModelBkupSelListener[] listeners;
    	
        synchronized (listenersLock_) {
            listeners = (PolicyModelBkupSelListener[]) listeners_
                    .getListeners(PolicyModelBkupSelListener.class);
        }
        return listeners;
    }

    /**
     * adds a listener for listening to events originating for changes in
     * exclude selection data
     */
    public void addPolicyModelExcludeSelListener(
            PolicyModelExcludeSelListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelExcludeSelListener.class, listener);
        }
    }

    /**
     * removes a listener for listening to events originating for changes in
     * exclude selection data
     */
    public void removePolicyModelExcludeSelListener(
            PolicyModelExcludeSelListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelExcludeSelListener.class, listener);
        }
    }

    /**
     * returns exclude selection change event listeners
     */
    public PolicyModelExcludeSelListener[] getPolicyModelExcludeSelListeners() {
    	PolicyModelExcludeSelListener[] listeners;
    	
        synchronized (listenersLock_) {
            listeners = (PolicyModelExcludeSelListener[]) listeners_
                    .getListeners(PolicyModelExcludeSelListener.class);
        }
        
        return listeners;
    }

    /**
     * adds a listener for listening to events originating for changes in
     * client data
     */
    public void addPolicyModelClientListener(PolicyModelClientListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelClientListener.class, listener);
        }
    }

    /**
     * removes a listener for listening to events originating for changes in
     * client data
     */
    public void removePolicyModelClientListener(
            PolicyModelClientListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelClientListener.class, listener);
        }
    }

    /**
     * returns client change event listeners
     */
    public PolicyModelClientListener[] getPolicyModelClientListeners() {
    	PolicyModelClientListener[] listeners;
    	
        synchronized (listenersLock_) {
            listeners = (PolicyModelClientListener[]) listeners_
                    .getListeners(PolicyModelClientListener.class);
        }
        
        return listeners;
    }

    /**
     * adds a listener for listening to events originating for changes in
     * disaster recovery data
     */
    public void addPolicyModelDRInfoListener(PolicyModelDRInfoListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelDRInfoListener.class, listener);
        }
    }

    /**
     * removes a listener for listening to events originating for changes in
     * disaster recovery data
     */
    public void removePolicyModelDRInfoListener(
            PolicyModelDRInfoListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelDRInfoListener.class, listener);
        }
    }

    /**
     * returns disaster recovery information change event listeners
     */
    public PolicyModelDRInfoListener[] getPolicyModelDRInfoListeners() {
    	PolicyModelDRInfoListener[] l;
    	
        synchronized (listenersLock_) {
            l = (PolicyModelDRInfoListener[]) listeners_
                    .getListeners(PolicyModelDRInfoListener.class);
        }
        
        return l;
    }

    /**
     * Swing worker class to fetch or delete the policies on the managed server.
     */
    private final class PolicySwingWorker extends SwingWorker {
        /**
         * Wraps a PolicyWorker in a SwingWorker so that a running refresh can still accept failure
         * listeners through addFailureListener.
         */
        private PolicyWorker worker;

        private PolicySwingWorker(
                PortalExceptionListener listener,
                boolean isInternal,
                PolicyInfo[] policies,
                int event,
                boolean isInitialLoad,
                boolean isShowAutoManagedPolicies,
                ProgressProvider progressBar) {
            worker =
                    new PolicyWorker(listener, isInternal, policies, event,
                    		isInitialLoad, isShowAutoManagedPolicies, progressBar);
        }

        public Object construct() {
            return worker.construct();
        }

        public void finished() {
            // construct() always returns an Object[]: the server packets on success or a
            // single-element array holding the exception.
            worker.finished((Object[]) getValue());

        }

        /**
         * Called by refreshPolicies, under its lock, when another caller joins this refresh.
         */
        protected void addFailureListener(PortalExceptionListener listener) {
            worker.addFailureListener(listener);
        }
    }

    /**
     * worker class to fetch or delete the policies on the managed server.
     */
    private final class PolicyWorker {
        /**
         * The listener of the caller that started the work; for type 8 it is registered among the
         * failure listeners when the fetch starts.
         */
        private final PortalExceptionListener listener;

        private final boolean isInternal;

        private final boolean isShowAutoManagedPolicies;
        
        private final PolicyInfo[] policies;

        /**
         * The cache after a delete, or the fetched list after a refresh, as carried by the event
         * in postProcess.
         */
        private PolicyInfo[] allPolicies__;

        /**
         * The policies the server reported as deleted, set only for type 2.
         */
        private PolicyInfo[] deletedPolicies__;

        /**
         * 2 for delete, 8 for refresh; these drive the switches in perfromAction, getServerPacket
         * and postProcess.
         */
        private final int event;
        
        private final ProgressProvider progressBar;

        /**
         * The server packets, kept for postProcess after construct() returns them.
         */
        private Object[] vals;

        private Object listenerLock_ = new Object();

        /**
         * Failure listeners for this one request: the starter plus any refresh callers who joined
         * while it ran.
         */
        EventListenerList workerListeners_ = new EventListenerList();

        private PolicyWorker(PortalExceptionListener listener,
                boolean isInternal, PolicyInfo[] policies, int event, boolean isInitialLoad, boolean isShowAutoManagedPolicies, ProgressProvider progressBar) {
            this.listener = listener;
            this.isInternal = isInternal;
            this.isShowAutoManagedPolicies = isShowAutoManagedPolicies;
            this.policies = policies;
            this.event = event;
            this.progressBar = progressBar;
        }

        /*
         * (non-Javadoc)
         * 
         * @see vrts.common.utilities.SwingWorker#construct()
         */
        public Object construct() {
            // A null or empty reply is turned into an empty array, so perfromAction and finished()
            // never see null.
            PolicyInfo[] packets = null;
            try {
                packets = getServerPacket();
                if (packets != null && packets.length > 0) {
                    vals = packets;
                } else {
                    packets = new PolicyInfo[0];
                    vals = packets;
                }
                perfromAction(packets);
            } catch (PortalException excp) {
                // Clears the refresh flag so a later refresh can start; policyInfoRefreshWorker_
                // is left pointing at this worker.
                policyInfoRefreshing_ = false;
                return new Object[] { excp };
            }

           return vals;
        }

        /**
         * updates the policy cache with the policies returned by the server
         */
        private void perfromAction(Object[] vals) {
            switch (event) {
	            case 2:
	                // The server's reply is taken as the list of policies actually deleted, which
	                // may differ from the array that was requested.
	                deletedPolicies__ = (PolicyInfo[]) vals;
	                allPolicies__ = remPolicy(deletedPolicies__, isInternal);
	                break;
	            case 8:
	                // Stores the fetched list as the new selected cache, sorted; after the flag
	                // and worker are cleared, the next refreshPolicies call starts a fresh fetch.
	                setPolicy(converttoPolicyInfo(vals), isInternal);
	                policyInfoRefreshing_ = false;
	                policyInfoRefreshWorker_ = null;
	                break;
            }
        }
        
        /**
         * Copies each element into a new PolicyInfo array with a cast. Null or empty input is
         * returned as it is, cast to PolicyInfo[].
         */
        private PolicyInfo[] converttoPolicyInfo(Object[] vals) {
            PolicyInfo[] info = null;
        	if(vals != null && vals.length > 0) {
                info = new PolicyInfo[ vals.length];
                for (int i = 0; i < vals.length; i++) {
                	info[i] = (PolicyInfo) vals[i];
                }
            } else {
            	info = new PolicyInfo[ 1];
            	info = (PolicyInfo[]) vals;
            }
        	return info;
        }

        /*
         * (non-Javadoc)
         * 
         * @see vrts.common.utilities.SwingWorker#finished()
         */
        public void finished(Object[] vals) {
            // Reports each PortalException found before the first non-exception element; the first
            // non-exception element triggers postProcess once and ends the loop. Example:
            // {exception} reports and fires nothing; {p1, p2} fires one event. An empty array also
            // fires the event.
            if (vals.length > 0) {
                for (int i = 0; i < vals.length; i++) {
                    if (vals[i] instanceof PortalException) {
                        PortalException e = (PortalException) vals[i];
                        // Refresh failures go to every failure listener, so callers who joined the
                        // refresh hear them too; delete failures go to the single listener or the
                        // debug output.
                        if (event == 8) {
                            notifyFailureListeners(new PortalExceptionEvent(
                                    this, e));
                        } else if (listener != null) {
                            listener.portalException(new PortalExceptionEvent(
                                    this, e));
                        } else {
                            debugPrint(e.toString());
                        }
                    } else {
                        postProcess();
                        break;
                    }
                }
            } else {
                postProcess();
            }

        }

        /**
         * notifies the policy listeners about the completed action
         */
        private void postProcess() {
            switch (event) {
            case 2:
                // No delete event when the server reported nothing deleted.
                if (deletedPolicies__.length > 0) {
                    firePolicyEvent(new PolicyModelEvent(this, allPolicies__,
                            deletedPolicies__, 2, isInternal));
                }
                break;
                
            case 8:
            	// Builds a new array from vals in the order the server returned; it is a different
            	// array from the sorted cache stored by perfromAction.
            	allPolicies__ = converttoPolicyInfo(vals);
                firePolicyEvent(new PolicyModelEvent(this, allPolicies__,
            			allPolicies__, 8, isInternal));
                break;
            }      
        }

        private PolicyInfo[] getServerPacket() throws PortalException {
        	// The whole server call runs under policyInfoLock_, so cache reads and edits elsewhere
        	// wait until the fetch or delete returns.
        	synchronized (policyInfoLock_) {
	            PolicyInfo[] packets = null;
	           
	            switch (event) {
		            case 2:
		                packets = policyPortal_.deletePolicies(policies, isInternal);
		                break;
		            case 8:
		                // Registers the starting caller as a failure listener;
		                // EventListenerList.add ignores a null listener.
		                addFailureListener(listener);
		                try {
		                	if (isInternal) {
        					    // Internal policies come as one list from the NBSL agent; external
        					    // ones come through an iterator helper that reports progress to
        					    // progressBar and honours the auto-managed flag.
        					    packets = (PolicyInfo[]) policyNBSLAgent.fetchPoliciesList(isInternal).getObjects();
				            } else {
				                PolicyInfoIterHelper iterObservable = policyNBSLAgent.getAllPoliciesEx(isShowAutoManagedPolicies);
		                        iterObservable.addObserver(progressBar);
				            	packets = iterObservable.convertPolicyInfo(false);
				            }
		                } catch (PortalException e) {
		                	throw e;
		                }
		                break;
	            }
	            return packets;
        	}
        }

        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        }

        /**
         * Walks the list backwards, so the last listener to join hears the failure first.
         */
        protected void notifyFailureListeners(PortalExceptionEvent event) {
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i + 1])
                                .portalException(event);
                    }
                }
            }
        }
    }

    /**
     * Swing worker that keeps failure and virtual machine listeners
     */
    abstract class GetInfoSwingWorker extends SwingWorker {

        /**
         * Base for the virtual machine fetch worker: one list holds both the failure listeners and
         * the IVirtualMachineListener entries.
         */
        Object listenerLock_ = new Object();

        EventListenerList workerListeners_ = new EventListenerList();

        public GetInfoSwingWorker() {
            // Passes a fixed name to the SwingWorker constructor.
            super("PolicyDelegate-GetInfoSwingWorker");
        }

        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        }

        /**
         * Called by getAllVMsList for the first caller and for every caller who joins a running
         * fetch.
         */
        public void addVirtualMachineSeverModelListener(
                IVirtualMachineListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(IVirtualMachineListener.class, listener);
            }
        }
        protected void notifyFailureListeners(PortalExceptionEvent event) {
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i + 1])
                                .portalException(event);
                    }
                }
            }
        }
    }
    
    private PolicyPortalFriend policyPortalFriend_ = null;
    
    /**
     * Created on the first call and reused afterwards.
     */
    public PolicyPortalFriend getPolicyPortalFriend() {
    	if (policyPortalFriend_ == null) {
    		policyPortalFriend_ = new PolicyPortalFriendImpl();
    	}
    	return policyPortalFriend_;
    }

    /**
     * updates the policy cache and notifies listeners.
     */
    private class PolicyPortalFriendImpl implements PolicyPortalFriend {
    	/**
    	 * Each method changes only the local cache and then fires the matching event; the server
    	 * was already updated by whoever calls it.
    	 */
    	public PolicyPortalFriendImpl() { }
    	
        /**
         * adds a new policy to the portal cache and notifies listeners
         * 
         * @pre policy is expected to be obtained from the portal
         */
        public void addPolicy(PolicyInfo policy) {
            // Adds the policy to the external cache, which happens only if that cache is loaded,
            // and announces it as type 1.
            PolicyInfo[] allPolicies = PolicyDelegate.this.addPolicy(policy, false);
            PolicyDelegate.this.firePolicyEvent(new PolicyModelEvent(this,
            		allPolicies, policy, 1, false));
        }
        
        /**
         * removes a new policy to the portal cache and notifies listeners
         * 
         * @pre policy is expected to be obtained from the portal
         */
        public void removePolicy(PolicyInfo[] policies) {
            // remPolicy throws IllegalStateException while both caches are still null.
            PolicyInfo[] allPolicies = PolicyDelegate.this.remPolicy(policies, false);
            PolicyDelegate.this.firePolicyEvent(new PolicyModelEvent(this,
            		allPolicies, policies, 2, false));
        }

        /**
         * changes attributes of a policy in portal cache and notifies
         * listeners.
         * 
         * @pre policy is expected to be obtained from the portal
         */
        public void changePolicyAttributesToCache(PolicyInfo policy,
                                          PolicyAttrInfo attributes) {
            // Sets the attributes on the given object and announces a type 4 change carrying the
            // external cache.
            PolicyInfo[] allPolicies = PolicyDelegate.this.changePolicyAttrs(policy, attributes);
            PolicyDelegate.this.firePolicyEvent(new PolicyModelEvent(this,
            		allPolicies, policy, 4, false));
        }

        public void addScheduleToCache(PolicyInfo policy, ScheduleInfo schedule) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.addSchedule(policy, schedule);
            PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this,
            		allPolicies, policy, schedule, 1, false));
        }

        public void changeSchedule(PolicyInfo policy, ScheduleInfo schedule) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.changeSchedule(policy, schedule);
            PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this,
            		allPolicies, policy, schedule, 4, false));
        }

        public void removeScheduleFromCache(PolicyInfo policy,
                                            ScheduleInfo[] schedules) {
            // Removes the schedules through remSchedule, which throws while the external cache is
            // null, and then sends a type 2 schedule event.
            PolicyInfo[] allPolicies = PolicyDelegate.this.remSchedule(policy, schedules);
            PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this,
            		allPolicies, policy, schedules, 2, false));
        }

        /**
         * this resorts the schedule list in policy by sorting them using the
         * comparator
         */
        public void resortSchedules(PolicyInfo policy) {
            synchronized (policyInfoLock_) {
            	ScheduleInfo[] policySchedules = policy.getSchedules();
            	// Sorts the policy's own schedule array in place, restoring the order the binary
            	// search in changeSchedule needs after appends.
            	Arrays.sort(policySchedules);
            }
        }

        /**
         * this replaces the policy in the portal cache.
         * 
         * @pre policyFromDB is expected to be returned from the server after
         *      persisting the attributes
         */
        public void resetPolicyInCache(PolicyInfo policyFromDB) {
        	int idx;
            synchronized (policyInfoLock_) {
                idx = -1;
                
                if (policyInfo_ != null) {
                    // Replaces the cached policy with the same key in place; a miss throws
                    // ArrayStoreException and no event fires.
                    idx = Arrays.binarySearch(policyInfo_, policyFromDB);
                    if (idx >= 0) {
                        policyInfo_[idx] = policyFromDB;
                    } else {
                        throw new ArrayStoreException("Policy not present for Policy: " +
                                policyFromDB.getPolicyName());
                    }
                }
                // Fires a type 3 reset event with no selections; it fires even while the external
                // cache is null, and then carries a null list. fireBackupSelectionEvent takes the
                // lock this thread already holds.
                fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
                        policyInfo_, policyFromDB, new BackupSelectionInfo[] { },
                        3));
            }
        }

        public void addBackupSelectionToCache(PolicyInfo policy,
                                              BackupSelectionInfo[] backupSelections) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.addBackupSelection(policy, backupSelections);
            PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
            		allPolicies, policy, backupSelections, 1));
        }

        public void removeBackupSelectionFromCache(PolicyInfo policy,
                                                   BackupSelectionInfo[] backupSelections) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.remBackupSelection(policy, backupSelections);
            PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
            		allPolicies, policy, backupSelections, 2));
        }

        public void replaceAllBackupSelection(
                PolicyInfo policy,
                BackupSelectionInfo[] backupSelections) {
            // Stores the caller's array directly on the policy; listeners receive the new
            // selections, unlike replaceAllBackupSelections, which reports the old ones.
            PolicyInfo[] allPolicies = PolicyDelegate.this.replBackupSelections(policy, backupSelections);
            PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
            		allPolicies, policy, backupSelections, 4));
        }

        public void addExcludeSelectionToCache(PolicyInfo policy,
                                               ExcludeSelectionInfo[] excludeSelections) {
        	PolicyInfo[] allPolicies = PolicyDelegate.this.addExcludeSelection(policy, excludeSelections);
            PolicyDelegate.this.fireExcludeSelectionEvent(new PolicyModelExcludeSelEvent(this,
            		allPolicies, policy, excludeSelections, 1));
        }

        public void removeExcludeSelectionFromCache(PolicyInfo policy,
                                                    ExcludeSelectionInfo[] excludeSelections) {
        	PolicyInfo[] allPolicies = PolicyDelegate.this.remExcludeSelection(policy, excludeSelections);
            PolicyDelegate.this.fireExcludeSelectionEvent(new PolicyModelExcludeSelEvent(this,
            		allPolicies, policy, excludeSelections, 2));
        }

        public void addClientToCache(PolicyInfo policy, ClientInfo client) {
            // The single-client form wraps the client in a one-element array before appending.
            PolicyInfo[] allPolicies = PolicyDelegate.this.addClient(policy, client, false);
            PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this,
                    allPolicies, policy, client, 1, false));
        }
        
        public void addClientsToCache(PolicyInfo policy, ClientInfo[] clients) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.addClient(policy, clients, false);
            PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this,
                    allPolicies, policy, clients, 1, false));
        }

        public void replaceClient(PolicyInfo policy, ClientInfo oldClient,
                                  ClientInfo newClient) {
            // Throws ArrayStoreException if oldClient is not found, before any event fires.
            PolicyInfo[] allPolicies = PolicyDelegate.this.replaceClient(policy, oldClient, newClient, false);
            ClientInfo[] clients = { oldClient, newClient };
            PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this,
                    allPolicies, policy, clients, 2, false));
        }

        public void changeClient(PolicyInfo policy, ClientInfo[] clients) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.changeClient(policy, clients, false);
            PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this,
                    allPolicies, policy, clients, 8, false));
        }

        public void removeClientFromCache(PolicyInfo policy,
                                          ClientInfo[] clients) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.remClient(policy, clients, false);
            PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this,
                    allPolicies, policy, clients, 4, false));
        }

        /**
         * this resorts the client list in policy by sorting them using the
         * comparator
         */
        public void resortClients(PolicyInfo policy) {
            synchronized (policyInfoLock_) {
                ClientInfo[] policyClients = policy.getClients();
                
            	// Sorts the client array in place; addClient appends unsorted, so this restores
            	// order for later binary searches.
            	Arrays.sort(policyClients);
            }
        }

        /**
         * removes all the attributes related to policy and notifies listeners
         * 
         * @param policy
         */
        public void removeAll(PolicyInfo policy) {
            // Sends three separate events, for schedules, then clients, then backup selections;
            // the exclude selections are left as they are.
            removeAllSchedules(policy);
            removeAllClients(policy);
            removeAllBackupSelectionsFromCache(policy);
        }

        public void removeAllSchedules(PolicyInfo policy) {
            ScheduleInfo[] schedules = policy.getSchedules();
            // Takes the policy's current schedules as the removal set, leaving an empty list;
            // throws while the external cache is null.
            PolicyInfo[] allPolicies = PolicyDelegate.this.remSchedule(policy, schedules);
            PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this,
                    allPolicies, policy, schedules, 2, false));
        }

        public void removeAllClients(PolicyInfo policy) {
            ClientInfo[] clients = policy.getClients();
            PolicyInfo[] allPolicies = PolicyDelegate.this.remClient(policy, clients, false);
            PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this,
                    allPolicies, policy, clients, 4, false));
        }

        public void removeAllBackupSelectionsFromCache(PolicyInfo policy) {
            BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
            // Throws IllegalStateException while the external cache is null, and before the backup
            // selection event fires.
            PolicyInfo[] allPolicies = PolicyDelegate.this.remBackupSelection(policy, backupSelections);
            PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
                    allPolicies, policy, backupSelections,
                    2));
        }
        
        /**
         * add a Instance
         *
         * @param policy    Specifies the associated policy
         * @param instances Specifies the new set of instances
         */
        public void addInstancesToCache(PolicyInfo policy, OracleInstanceInfo[] instances) {
            // Appends the instances, sets clientListType 1 and fires an instance add event.
            PolicyInfo[] allPolicies = PolicyDelegate.this.addInstances(policy, instances);
            PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this,
                    allPolicies, policy, instances, 1, false));
        }
        
        /**
         * removes the list of specified Instances from named policy
         *
         * @param policy    Specifies the associated policy
         * @param instances Specifies the list of instances to be removed
         */
        public void removeInstanceFromCache(PolicyInfo policy,
                             OracleInstanceInfo[] instances) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.remInstances(policy, instances);
            PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this,
            		allPolicies, policy, instances, 4, false));
        }
        
        /**
         * does nothing
         *
         * @param policy    Specifies the associated policy
         */
        public void removeInstances(PolicyInfo policy) {
        }
        
        /**
         * add a Instance group to cache
         *
         * @param policy    Specifies the associated policy
         * @param groups    Specifies the new set of instance groups
         */
        public void addInstanceGroupsToCache(PolicyInfo policy, OracleInstanceGroupsInfo[] groups) {
            // Appends the groups, sets clientListType 2 and fires a type 1 instance group event.
            PolicyInfo[] allPolicies = PolicyDelegate.this.addInstanceGroup(policy, groups);
            PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
                    allPolicies, policy, groups, 1, false));
        }
        
        /**
         * removes the list of specified Instance group from cache
         *
         * @param policy    Specifies the associated policy
         * @param groups    Specifies the list of instance groups to be removed
         */
        public void removeInstanceGroupsFromCache(PolicyInfo policy,
                             OracleInstanceGroupsInfo[] groups) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.remInstanceGroup(policy, groups);
            PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
            		allPolicies, policy, groups, 4, false));
        }
        
        /**
         * does nothing
         *
         * @param policy    Specifies the associated policy
         */
        public void removeInstanceGroups(PolicyInfo policy) {
        }
        
        /**
        * add a Instance
        *
        * @param policy    Specifies the associated policy
        * @param instances Specifies the new set of instances
        */
       public void addInstancesToCache(PolicyInfo policy, SqlInstanceInfo[] instances) {
           PolicyInfo[] allPolicies = PolicyDelegate.this.addInstances(policy, instances);
           PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this,
                   allPolicies, policy, instances, 1, false));
       }
       
       /**
        * removes the list of specified Instances from named policy
        *
        * @param policy    Specifies the associated policy
        * @param instances Specifies the list of instances to be removed
        */
       public void removeInstanceFromCache(PolicyInfo policy,
                            SqlInstanceInfo[] instances) {
           PolicyInfo[] allPolicies = PolicyDelegate.this.remInstances(policy, instances);
           PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this,
           		allPolicies, policy, instances, 4, false));
       }

       /**
        * does nothing
        *
        * @param policy    Specifies the associated policy
        */
       public void removeAvailabilityGrps(PolicyInfo policy) {
       }

       public void addInstanceGroupsToCache(PolicyInfo policy, SqlInstgrpInfo[] groups) {
           PolicyInfo[] allPolicies = PolicyDelegate.this.addInstanceGroup(policy, groups);
           PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
                   allPolicies, policy, groups, 1, false));
       }
       
       /**
        * removes the list of specified Instance group from cache
        *
        * @param policy    Specifies the associated policy
        * @param groups    Specifies the list of instance groups to be removed
        */
       public void removeInstanceGroupsFromCache(PolicyInfo policy,
                            SqlInstgrpInfo[] groups) {
           PolicyInfo[] allPolicies = PolicyDelegate.this.remInstanceGroup(policy, groups);
           PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
           		allPolicies, policy, groups, 4, false));
       }
       
       public void addAvailabilityGrpToCache(PolicyInfo policy, SqlAvailabilityGroupInfo[] groups) {
           // Appends the groups, sets clientListType 3 and fires an availability group add event.
           PolicyInfo[] allPolicies = PolicyDelegate.this.addAvailabilityGroup(policy, groups);
           PolicyDelegate.this.fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this,
                   allPolicies, policy, groups, 1, false));
       }
       
       public void removeAvailabilityGrpFromCache(PolicyInfo policy,
               SqlAvailabilityGroupInfo[] ag) {
               PolicyInfo[] allPolicies = PolicyDelegate.this.remAvailabilityGrps(policy, ag);
           		PolicyDelegate.this.fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this,
           				allPolicies, policy, ag, 4, false));
       }

    	/**
		 * removes the list of specified NAS array from policy
		 * 
		 * @param policy
		 *            Specifies the associated policy
		 * @param clients
		 *            Specifies the list of NAS arrays to be removed
		 */
		public void removeNASArrayFromCache(PolicyInfo policy, NASStorageInfo[] clients) {
			// Removes the NAS arrays by name and head name pairs, then fires a type 4 NAS event,
			// which maps to nasArrayDeleted.
			PolicyInfo[] allPolicies = PolicyDelegate.this.remNASArrays(
					policy, clients);
			PolicyDelegate.this.fireNASArrayEvent(new PolicyModelNASStorageEvent(
					this, allPolicies, policy, clients,
					4, false));
		}
        
        /**
         * add a NAS array
         *
         * @param policy Specifies the policy
         * @param clients Specifies the NAS array
         */
        public void addNASArrayToCache(PolicyInfo policy, NASStorageInfo[] clients) {
            PolicyInfo[] allPolicies = PolicyDelegate.this.addNASArrays(policy, clients);
            PolicyDelegate.this.fireNASArrayEvent(new PolicyModelNASStorageEvent(this,
                    allPolicies, policy, clients, 1, false));
        }
    }
    
    /**
     * Fetches all the virtual machines through the given proxy server in the
     * background. The listener receives the result as a VirtualMachineEvent,
     * or the error as a PortalExceptionEvent. A request made while a fetch is
     * running only registers its listener with the running fetch.
     * 
     * @param vmProxyServer
     *            The proxy server to query
     * @param listener
     *            The listener to notify
     * @param cacheFlags
     *            The cache flags passed to the portal
     */
    public void getAllVMsList(final String vmProxyServer, final IVirtualMachineListener listener, final int cacheFlags) {
        // Only one fetch runs at a time: the check of m_VMProxyWorking_ and the creation of the
        // worker both happen under m_VMProxyInfoWorkerLock_.
        synchronized (m_VMProxyInfoWorkerLock_) {
            if (m_VMProxyWorking_) {
            	// Joining listeners get the list through modelUpdated on success, but on failure
            	// only the first caller's listener is told.
            	m_VMProxyInfoWorker_.addVirtualMachineSeverModelListener(listener);
                return;
            }
            m_VMProxyWorking_ = true;
        m_VMProxyInfoWorker_ = new GetInfoSwingWorker() {      	
			public Object construct() {
    			
                 debugPrint("getAllVMsList: fetching start");
 				// The first caller's listener is registered from the background thread when the
 				// fetch begins.
 				m_VMProxyInfoWorker_.addVirtualMachineSeverModelListener(listener);
 				try {
 					return(policyPortal_.getAllVMsList(vmProxyServer, cacheFlags));
 				} catch (PortalException portalException) {
 					return portalException;
 				}
 				
 			}

            public void finished() {
                debugPrint("getAllVMsList: list received finish");
                // Holds the same lock as getAllVMsList, so no new caller can join while the result
                // is being delivered.
                synchronized(m_VMProxyInfoWorkerLock_) {
	                m_VMProxyWorking_ = true;
	                Object returnValue = getValue();
	                // If the return value is an exception,
	                // pass the exception to the client window
	            	// using the listener passed as parameter
	                if (returnValue instanceof PortalException) {
	                	debugPrint("getAllVMsList: PortalException" +((PortalException) returnValue).getMessage());
	                	// The exception goes only to the listener captured from the first call.
	                	listener.portalException(new PortalExceptionEvent(this,
	                            (PortalException) returnValue));                    
	                } else {
		                // On success the raw server list is turned into a single root node before
		                // every registered VM listener receives it.
		                VirtualMachineEvent event = new VirtualMachineEvent(this, 
		                		convertToVMVirtualServerInfos_v2((VMVirtualServerInfo[])returnValue));
	                	
                    	fireVMServerListFetched(event);
	                }
	                // Clearing both fields lets the next getAllVMsList call start a new fetch.
	                m_VMProxyInfoWorker_ = null;
	                m_VMProxyWorking_ = false;
                }
            }
            
            protected void fireVMServerListFetched(VirtualMachineEvent event) {
                synchronized (listenerLock_) {
                    Object[] listeners = workerListeners_.getListenerList();
                    Debug.println("in VirtualMachineEvent ");
                    // Calls modelUpdated on each IVirtualMachineListener, the most recently added
                    // first.
                    for (int i = listeners.length - 2; i >= 0; i -= 2) {
                        if (listeners[i] == IVirtualMachineListener.class) {
                            ((IVirtualMachineListener) listeners[i + 1]).modelUpdated(event);
                        }
                    }
                }
            }    
        };
        }
        // start() is called after the lock is released.
        m_VMProxyInfoWorker_.start();
    } 

    /**
     * Converts the VMVirtualServerInfo list into a VMVirtualMachineServerInfo
     * tree, adding a "ROOT" node when the list contains none
     * 
     * @param vmVirtualServers
     */
    private VMVirtualMachineServerInfo convertToVMVirtualServerInfos_v2(
			VMVirtualServerInfo[] vmVirtualServers) {
    	VMVirtualMachineServerInfo vMVirtualServerInfo = null;
    	VMVirtualMachineServerInfo[] vMVirtualServerInfoChild = null;
    	boolean rootIncluded=false;

    	vMVirtualServerInfoChild = new VMVirtualMachineServerInfo[vmVirtualServers.length]; 
    	for (int i=0; i<vmVirtualServers.length; i++)
    	{   		
    		vMVirtualServerInfoChild[i]= new VMVirtualMachineServerInfo(vmVirtualServers[i]);
			// Notes whether any entry's type string equals "ROOT".
			if (vMVirtualServerInfoChild[i].getType().getType().equals("ROOT"))
			{
				rootIncluded=true;
			}
    	}
    	if (rootIncluded==false)
    	{
    		vMVirtualServerInfo = new VMVirtualMachineServerInfo();
    		// No ROOT entry came back, so a root named "Host and Clusters" is made with every
    		// converted entry as its child. Example: three servers give a root with three
    		// children; an empty list gives a root with none.
    		vMVirtualServerInfo.setVServerName("Host and Clusters");
    		vMVirtualServerInfo.setType(new VMServerType("ROOT"));
        	vMVirtualServerInfo.setVirtualServerInfos(vMVirtualServerInfoChild);
    	}
    	else
    	{
    		// When some entry is ROOT, element 0 of the converted list is returned as the tree.
    		vMVirtualServerInfo=vMVirtualServerInfoChild[0];
    	}

    	return vMVirtualServerInfo;
    	
	}
    
    /**
     * Checks whether the named Hyper-V machine is valid
     * @pre hypervName is expected to be obtained from the user
     * @return true if the server reports "OK", false otherwise
     */
    public boolean validateHyperVMachines(String hypervName) {
    	// Returns true only when the server reply equals "OK" without regard to case. A
    	// PortalException is printed to standard output and leaves message null, which gives
    	// false.
    	String message = null;
    	try{
    		message = policyPortal_.validateHyperVMachine(hypervName);
    	} catch (PortalException e) {
    		System.out.println(e);
    	}
    	return "OK".equalsIgnoreCase(message);
    }
    
    /**
     * Updates the policy attributes on the given server
     * 
     * @exception PortalException if any error occurs.
     * 
     */
    public void updatePolicyAttributes( PolicyInfo policyInfo , String serverName, boolean validateSlp) throws PortalException {
    	// Synchronous: runs on the caller's thread and neither updates the cache nor fires events.
    	policyPortal_.updatePolicyAttributes(policyInfo, serverName, validateSlp);
    }
    

    public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo,String oldSchduleName, ScheduleInfo scheduleInfo) throws PortalException { 
        // Synchronous call; the caller gets the portal's impact report directly.
        return policyPortal_.checkConsistencyWithOnePolicy(policyInfo, oldSchduleName, scheduleInfo);
    }
    
    public ClassAttributeRules fetchClassAttributeRule() throws PortalException,
			CommandOutputException {
		// The portal may return raw lines or a ClassRuleAttribute. Raw lines are parsed directly,
		// and structured data goes through ClassAttributeConverter. Each branch makes its own
		// second call to fetchClassAttributeRule.
		if (policyPortal_.fetchClassAttributeRule() instanceof ClassRuleAttribute == false) {
			return ClassAttributeRulesParser.parseClassArrtibuteRules(
					(String[]) policyPortal_.fetchClassAttributeRule(),
					this.getServerName());
		}
		ClassRuleAttribute classRuleAttribute = (ClassRuleAttribute) policyPortal_
				.fetchClassAttributeRule();
		ClassAttributeRules classAttributeRules = null;
		try {
			classAttributeRules = ClassAttributeConverter
					.convertClassArrtibuteRules(classRuleAttribute,
							this.getServerName());
		} catch (CommandOutputException e) {
			// A conversion failure is turned into PortalException status 1 that carries the
			// converter's message.
			throw new PortalException(1, e.getMessage());
		}
		return classAttributeRules;
	}
    
    public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException {
    	return policyPortal_.fetchSnapshotMethodList(policyInfo);
    }
    
    public TemplatesList fetchTemplates() throws PortalException {
    	return policyPortal_.fetchTemplates();
    }
    public Vector fetchClientOS() throws PortalException {
    	return policyPortal_.fetchClientOS();
    }
    
    public void validateEVPolicy(PolicyInfo evPolicy) throws PortalException {
    	policyPortal_.validateEVPolicy(evPolicy);
    }
    
    public void validateFastBackupResidence(PolicyInfo policyInfo,
			boolean isSchedulevalidation) throws PortalException {
		policyPortal_.validateFastBackupResidence(policyInfo,
				isSchedulevalidation);
	}

    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup()
			throws PortalException {
		return policyPortal_.fetchValidSTSTypeForAccBackup();
	}
    
    public PolicyInfo[] fetchPolicy(String m_policyName, boolean isInternal) throws PortalException {
   		 // Synchronous read of the server copy; the cache is not consulted or changed.
   		 return policyPortal_.getPolicy(m_policyName, isInternal);   		
    }
    
    public void fetchApplicationProperties(PolicyInfo policyInfo) throws PortalException {
    	// Reads the external server copy and copies only its application-defined flag onto the
    	// caller's policy object.
    	PolicyInfo[] info = fetchPolicy(policyInfo.getPolicyName(), false);
    	policyInfo.attributes_.setApplicationDefined(info[0].getAttributes().getApplicationDefined());    	
    }
    
    public void updatePreferredServersList(
 		   String policyName, int generationNumber, Vector vectPreferredServers)
 		   throws PortalException {
 	   // Synchronous; generationNumber is passed through as given, for the portal to check.
 	   policyPortal_.updatePreferredServersList(policyName, generationNumber, vectPreferredServers);
    }
    
    public Vector fetchPreferredServersList(String policyName) throws PortalException {
 	   return policyPortal_.fetchPreferredServersList(policyName);
    }

	
	/**
	 * The synchronous create, delete and selection calls below go straight to the portal, throw
	 * PortalException to the caller, and leave the cache and listeners alone.
	 */
	public void createClient( PolicyInfo policy,ClientInfo clientName )
			throws PortalException {
		policyPortal_.createClient( policy, clientName);
	}
	
	public void createBackupSelection( PolicyInfo policy, BackupSelectionInfo[] backupValues )
			throws PortalException {
		policyPortal_.createBackupSelection( policy, backupValues);
	}
	
	public void deleteClient( PolicyInfo policy,
			ClientInfo[] clientName ) throws PortalException {
		// The synchronous client delete always targets external policies.
		policyPortal_.deleteClient( policy, clientName, false);
	}
	
	public void deleteBackupSelection( PolicyInfo policy,
			BackupSelectionInfo[] backupValues ) throws PortalException{
		policyPortal_.deleteBackupSelection( policy, backupValues);
	}

    /**
	 * adds a listener for listening to events originating changes in the
	 * instance data
	 */
	public void addPolicyModelInstanceListener(
			PolicyModelInstanceListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelInstanceListener.class, listener);
		}
	} 

	public void removePolicyModelInstanceListener(
			PolicyModelInstanceListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelInstanceListener.class, listener);
		}
	}

	/**
	 * returns instance change event listeners
	 */
	public PolicyModelInstanceListener[] getPolicyModelInstanceListeners() {
		PolicyModelInstanceListener[] listeners;
		synchronized (listenersLock_) {
			listeners = (PolicyModelInstanceListener[]) listeners_
					.getListeners(PolicyModelInstanceListener.class);
		}

		return listeners;
	}
        
    /**
	 * adds a listener for listening to events originating changes in the
	 * availability group data
	 */
	public void addPolicyModelAvailabilityGrpListener(
			PolicyModelAvailabilityGrpListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelAvailabilityGrpListener.class, listener);
		}
	} 

	public void removePolicyModelAvailabilityGrpListener(
			PolicyModelAvailabilityGrpListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelAvailabilityGrpListener.class, listener);
		}
	}

	/**
	 * returns availability group change event listeners
	 */
	public PolicyModelAvailabilityGrpListener[] getPolicyModelAvailabilityGrpListeners() {
		PolicyModelAvailabilityGrpListener[] listeners;
		synchronized (listenersLock_) {
			listeners = (PolicyModelAvailabilityGrpListener[]) listeners_
					.getListeners(PolicyModelAvailabilityGrpListener.class);
		}

		return listeners;
	}

	private void createInstances(final PolicyInfo policy, final BaseInfo[] instances, final PortalExceptionListener listener) {
		// The policy type chooses the cast and portal overload: 4 uses OracleInstanceInfo and 15
		// uses SqlInstanceInfo. For any other type no portal call is made, and finished() has no
		// matching case, so the cache is unchanged and no event fires.
		final int policyType = policy.attributes_.getPolicyType();

        // Declared outside the worker and captured, so construct() and finished() share it.
        Vector<BaseInfo> validClients = new Vector<BaseInfo>();
        SwingWorker worker = new SwingWorker() {
        	HashMap<PolicyInfo, PortalException> statusMap = new HashMap<PolicyInfo, PortalException>();

        	public Object construct() {
                synchronized (createInstanceLock_) {
                	try {
                		switch (policyType) {
                		case 4:
                			policyPortal_.createInstances(policy, (OracleInstanceInfo[])instances);
                			break;
                		case 15:
                			policyPortal_.createInstances(policy, (SqlInstanceInfo[])instances);
                			break;
                		}

                		// One portal call covers the whole array, so either every item is counted
                		// as created or none is and the single failure goes into statusMap, keyed
                		// by the policy.
                		for (int idx=0; idx< instances.length; idx++) {
                			validClients.add(instances[idx]);
                		}
	                } catch (PortalException e) {
	                    statusMap.put(policy, e);
	                }
                }
                
	            return statusMap;
	        }

        	public void finished() {
        		PolicyInfo[] allPolicies;
        		// Even after a failure, an add event fires with an empty array before the error is
        		// reported.
        		if(validClients != null){
        			switch (policyType) {
        			case 4:
        				OracleInstanceInfo []oInst = new OracleInstanceInfo[validClients.size()];
        				for(int i = 0; i<validClients.size(); i++) {
        					oInst[i]  = (OracleInstanceInfo)validClients.get(i);
        				}
        				allPolicies = addInstances(policy, oInst);
        				fireInstanceEvent(new PolicyModelInstanceEvent(this,
        						allPolicies, policy, oInst, 1, false));
        				break;
        			case 15:
        				SqlInstanceInfo [] sInst= new SqlInstanceInfo[validClients.size()];
        				for(int i = 0; i<validClients.size(); i++) {
        					sInst[i]  = (SqlInstanceInfo)validClients.get(i);
        				}
        				allPolicies = addInstances(policy, sInst);
        				fireInstanceEvent(new PolicyModelInstanceEvent(this,
        						allPolicies, policy, sInst, 1, false));
        				break;
        			}

        			if (!statusMap.isEmpty()) {
        				Iterator<PolicyInfo> iterator = statusMap.keySet().iterator();
        				StringBuilder errorMsg = new StringBuilder();
        				int statuscode = 0;
        				while (iterator.hasNext()) {
        					PolicyInfo key = iterator.next();
        					PortalException e = (PortalException)statusMap.get(key);
        					statuscode = e.getStatusCode();
        					// The key is appended through the PolicyInfo's string form, followed
        					// by ";(Status: code) message,".
        					errorMsg.append(key)
        						.append(";")
        						.append("(Status: ").append(statuscode)
        						.append(") ").append(e.getLocalizedMessage())
        						.append(",");
        				}
        				if (listener != null) {
        					listener.
        						portalException(new PortalExceptionEvent(this, 
        							new PortalException(statuscode, errorMsg.toString())));
        				} else if (errorMsg.length() > 0) {
        					debugPrint(errorMsg.toString());
        				}
        			}
        		}
        	}
        };
        worker.start();
    }
	
	public void createInstances( PolicyInfo policy, OracleInstanceInfo[] instances, PortalExceptionListener listener)  {
		// The cast to BaseInfo[] keeps the runtime array type OracleInstanceInfo[], so the cast
		// back in the type 4 branch holds.
		createInstances(policy, (BaseInfo[]) instances, listener );
	}
	
	public void createInstances( PolicyInfo policy, OracleInstanceInfo[] instances)
		throws PortalException {
		policyPortal_.createInstances( policy, instances );
	}
	
	public void createInstances( PolicyInfo policy, SqlInstanceInfo[] instances, PortalExceptionListener listener){
		createInstances(policy, (BaseInfo[]) instances, listener );
	}

	public void createInstances( PolicyInfo policy, SqlInstanceInfo[] instances)
			throws PortalException {
		policyPortal_.createInstances( policy, instances );
	}

	private void createInstanceGroups(final PolicyInfo policy, final BaseInfo[] instGroups, final PortalExceptionListener listener) {
		// Same flow as createInstances, for groups: type 4 uses OracleInstanceGroupsInfo, 15 uses
		// SqlInstgrpInfo, and other types touch neither the server nor the cache.
		final int policyType = policy.attributes_.getPolicyType();

        Vector<BaseInfo> validClients = new Vector<BaseInfo>();
        SwingWorker worker = new SwingWorker() {
        	HashMap<PolicyInfo, PortalException> statusMap = new HashMap<PolicyInfo, PortalException>();

        	public Object construct() {
                // Uses its own lock, so instance group creation can overlap with instance
                // creation.
                synchronized (createInstanceGroupLock_) {
                	try {
                		switch (policyType) {
            			case 4:
            				policyPortal_.createInstanceGroups(policy, (OracleInstanceGroupsInfo[])instGroups);
            				break;
            			case 15:
            				policyPortal_.createInstanceGroups(policy, (SqlInstgrpInfo[])instGroups);
            				break;
            			}
            			
            			for (int idx=0; idx< instGroups.length; idx++) {
            				validClients.add(instGroups[idx]);
            			}
                   } catch (PortalException e) {
	                    statusMap.put(policy, e);
	                }
                }
                
	            return statusMap;
	        }

        	public void finished() {
        		PolicyInfo[] allPolicies;
        		if(validClients != null){
        			switch (policyType) {
        			case 4:
        				OracleInstanceGroupsInfo []oInst = new OracleInstanceGroupsInfo[validClients.size()];
        				for(int i = 0; i<validClients.size(); i++) {
        					oInst[i]  = (OracleInstanceGroupsInfo)validClients.get(i);
        				}
        				allPolicies = addInstanceGroup(policy, oInst);
        				fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
        						allPolicies, policy, oInst, 1, false));
        				break;
        			case 15:
        				SqlInstgrpInfo [] sInst= new SqlInstgrpInfo[validClients.size()];
        				for(int i = 0; i<validClients.size(); i++) {
        					sInst[i]  = (SqlInstgrpInfo)validClients.get(i);
        				}
        				allPolicies = addInstanceGroup(policy, sInst);
        				fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
        						allPolicies, policy, sInst, 1, false));
        				break;
        			}

        			if (!statusMap.isEmpty()) {
        				Iterator<PolicyInfo> iterator = statusMap.keySet().iterator();
        				String errorMsg = "";
        				int statuscode = 0;
        				while (iterator.hasNext()) {
        					PolicyInfo key = iterator.next();
        					PortalException e = (PortalException)statusMap.get(key);
        					statuscode = e.getStatusCode();
        					// Builds the same "key;(Status: code) message," text as the other
        					// create helpers, by concatenating strings.
        					errorMsg = new StringBuilder().append(errorMsg).append(key).append(";").append("(Status: ").append(statuscode).append(") ").append(e.getLocalizedMessage()).append(",").toString();
        				}
        				if (listener != null) {
        					listener.
        						portalException(new PortalExceptionEvent(this, 
        							new PortalException(statuscode, errorMsg)));
        				} else {
        					debugPrint(errorMsg);
        				}
        			}
        		}
        	}
        };
        worker.start();
    }
	
	public void createInstanceGroups( PolicyInfo policy, OracleInstanceGroupsInfo[] instGroups, PortalExceptionListener listener) {
		createInstanceGroups(policy, (BaseInfo[]) instGroups, listener );
	}
	
	public void createInstanceGroups( PolicyInfo policy, OracleInstanceGroupsInfo[] instGroups )
			throws PortalException {
		policyPortal_.createInstanceGroups( policy, instGroups );
	}
	
	public void createInstanceGroups( PolicyInfo policy, SqlInstgrpInfo[] instGroups, PortalExceptionListener listener){
		createInstanceGroups(policy, (BaseInfo[]) instGroups, listener );
	}

	public void createInstanceGroups( PolicyInfo policy, SqlInstgrpInfo[] instGroups)
			throws PortalException {
		policyPortal_.createInstanceGroups( policy, instGroups );
	}
	
	/**
	 * One portal call for all availability groups, with no policy type switch; the runtime array
	 * must be SqlAvailabilityGroupInfo[] for the cast in construct() to hold.
	 */
	private void createAvailabilityGroups(final PolicyInfo policy, final BaseInfo[] availabilityGroups, final PortalExceptionListener listener) {
        Vector<BaseInfo> validClients = new Vector<BaseInfo>();
        SwingWorker worker = new SwingWorker() {
        	HashMap<PolicyInfo, PortalException> statusMap = new HashMap<PolicyInfo, PortalException>();

        	public Object construct() {
                synchronized (createAvailabilityGrpLock_) {
                	try {    				
                		policyPortal_.createAvailabilityGroups(policy, (SqlAvailabilityGroupInfo[])availabilityGroups);

                		for (int idx=0; idx< availabilityGroups.length; idx++) {
                			validClients.add(availabilityGroups[idx]);
                		}
                   } catch (PortalException e) {
	                    statusMap.put(policy, e);
	                }
                }
                
	            return statusMap;
	        }

        	public void finished() {
        		PolicyInfo[] allPolicies;
        		if(validClients != null){
        			SqlAvailabilityGroupInfo [] sInst= new SqlAvailabilityGroupInfo[validClients.size()];
        			for(int i = 0; i<validClients.size(); i++) {
        				sInst[i]  = (SqlAvailabilityGroupInfo)validClients.get(i);
        			}
        			// Runs after a failure as well, appending nothing and announcing an empty add.
        			allPolicies = addAvailabilityGroup(policy, sInst);
        			fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this,
        					allPolicies, policy, sInst, 1, false));
        			if (!statusMap.isEmpty()) {
        				Iterator<PolicyInfo> iterator = statusMap.keySet().iterator();
        				int statuscode = 0;
        				StringBuffer err = new StringBuffer();
        				while (iterator.hasNext()) {
        					PolicyInfo key = iterator.next();
        					PortalException e = (PortalException)statusMap.get(key);
        					statuscode = e.getStatusCode();
        					err.append(key).append(";").append("(Status: ").append(statuscode).append(") ").append(e.getLocalizedMessage()).append(",");
        				}
        				if (listener != null) {
        					listener.portalException(new PortalExceptionEvent(this, 
        							new PortalException(statuscode,err.toString())));
        				} else {
        					debugPrint(err.toString());
        				}
        			}
        		}
        	}
        };
        worker.start();
	}
	
	public void createAvailabilityGroups( PolicyInfo policy, SqlAvailabilityGroupInfo[] ag )
			throws PortalException {
		policyPortal_.createAvailabilityGroups( policy, ag);
	}

	public void createAvailabilityGroups(PolicyInfo policy,
			SqlAvailabilityGroupInfo[] agGroups,
			PortalExceptionListener listener) {
		createAvailabilityGroups(policy, (BaseInfo[]) agGroups, listener );
		
	}

	
	public void copyInstance( OracleInstanceInfo[] instances,
			PolicyInfo dst, PortalExceptionListener listener ) {
		
	}
	
	public void copyInstance( SqlInstanceInfo[] instances,
			PolicyInfo dst, PortalExceptionListener listener )  {
		
	}
	
	public void moveInstance( String srcPolicy,
			OracleInstanceInfo[] instances, PolicyInfo dst, PortalExceptionListener listener ) {
		
	}
	
	public void moveInstance( String srcPolicy,
			String srcServerName, OracleInstanceInfo[] instances, PolicyInfo dst,
			PortalExceptionListener listener) {
		
	}
	public void moveInstance( String srcPolicy,
			SqlInstanceInfo[] instances, PolicyInfo dst, PortalExceptionListener listener ) {
		
	}
	
	public void moveInstance( String srcPolicy,
			String srcServerName, SqlInstanceInfo[] instances, PolicyInfo dst,
			PortalExceptionListener listener){
		
	}
	public void changeInstance( PolicyInfo policy,
			OracleInstanceInfo oldInstance, OracleInstanceInfo newInstance, PortalExceptionListener listener)  {
		
	}
	
	public void changeInstance( PolicyInfo policy,
			OracleInstanceInfo oldInstance, OracleInstanceInfo newInstance,
			PortalExceptionListener listener, boolean isInternal) {
		
	}
	
	public void changeInstance( PolicyInfo policy,
			SqlInstanceInfo oldInstance, SqlInstanceInfo newInstance, PortalExceptionListener listener ) {
		
	}
	
	public void changeInstance( PolicyInfo policy,
			SqlInstanceInfo oldInstance, SqlInstanceInfo newInstance,
			PortalExceptionListener listener, boolean isInternal) {
		
	}
	
	public void changeMultipleInstance( PolicyInfo policy,
			OracleInstanceInfo[] instance, PortalExceptionListener listener) {
		
	}
	
	public void changeMultipleInstance( PolicyInfo policy,
			SqlInstanceInfo[] instance, PortalExceptionListener listener ) {
		
	}
	
	public void deleteInstance( PolicyInfo policy,
			OracleInstanceInfo[] instance, PortalExceptionListener listener ){
        // Deletes the instances on the server, then removes them from the cached policy through
        // diffArray; type 4 maps to InstanceDeleted.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
	            try {
	                policyPortal_.deleteInstance(policy, instance);
	            } catch (PortalException e) {
	                return new PortalException(e.getStatusCode(), e.getMessages());
	            }
	            PolicyInfo[] allPolicies = remInstances(policy, instance);
	
	            return allPolicies;
        	}
            
        	public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
	                fireInstanceEvent(new PolicyModelInstanceEvent(this,
	                        allPolicies, policy, instance, 4, false));
                }
            }
        };
        worker.start();
		
	}
	
	public void deleteInstance( PolicyInfo policy,
			OracleInstanceInfo[] instance) throws PortalException{
		policyPortal_.deleteInstance( policy, instance);
	}
	
	public void deleteInstance( PolicyInfo policy,
			SqlInstanceInfo[] instance, PortalExceptionListener listener) {
		 // The SqlInstanceInfo form of the same delete-then-uncache flow.
		 SwingWorker worker = new SwingWorker() {
	            public Object construct() {
		            try {
		                policyPortal_.deleteInstance(policy, instance);
		            } catch (PortalException e) {
		                return new PortalException(e.getStatusCode(), e.getMessages());
		            }
		            PolicyInfo[] allPolicies = remInstances(policy, instance);
		
		            return allPolicies;
	        	}
	            
	        	public void finished() {
	                Object val = getValue();
	                if (val instanceof PortalException) {
	                    PortalException e = (PortalException) val;
	                    if (listener != null) {
	                        listener.portalException(new PortalExceptionEvent(this, e));
	                    } else {
	                        debugPrint(e.toString());
	                    }
	                } else {
	                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
		                fireInstanceEvent(new PolicyModelInstanceEvent(this,
		                        allPolicies, policy, instance, 4, false));
	                }
	            }
	        };
	        worker.start();
	}
	
	public void deleteInstance( PolicyInfo policy,
			SqlInstanceInfo[] instances) throws PortalException{
		policyPortal_.deleteInstance( policy, instances);		
	}
	
	/**
	 * adds a listener for listening to events originating changes in the
	 * Instance Group data
	 */
	public void addPolicyModelInstanceGroupListener(
			PolicyModelInstanceGroupListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelInstanceGroupListener.class, listener);
		}
	}

	public void removePolicyModelInstanceGroupListener(
			PolicyModelInstanceGroupListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelInstanceGroupListener.class, listener);
		}
	}

	/**
	 * returns Instance Group change event listeners
	 */
	public PolicyModelInstanceGroupListener[] getPolicyModelInstanceGroupListeners() {
		PolicyModelInstanceGroupListener[] listeners;
		synchronized (listenersLock_) {
			listeners = (PolicyModelInstanceGroupListener[]) listeners_
					.getListeners(PolicyModelInstanceGroupListener.class);
		}

		return listeners;
	}
	
	public void deleteInstanceGroups( PolicyInfo policy,
			OracleInstanceGroupsInfo[] instGroup) throws PortalException{
		policyPortal_.deleteInstanceGroup( policy, instGroup);	
		
	}
		
	public void deleteInstanceGroups( PolicyInfo policy,
			OracleInstanceGroupsInfo[] instGroup, PortalExceptionListener listener) {
		 // Deletes the groups on the server, then removes them from the cache and fires a type 4
		 // instance group event, which maps to InstanceGroupDeleted.
		 SwingWorker worker = new SwingWorker() {
	            public Object construct() {
		            try {
		                policyPortal_.deleteInstanceGroup(policy, instGroup);
		            } catch (PortalException e) {
		                return new PortalException(e.getStatusCode(), e.getMessages());
		            }
		            PolicyInfo[] allPolicies = remInstanceGroup(policy, instGroup);
		
		            return allPolicies;
	        	}
	            
	        	public void finished() {
	                Object val = getValue();
	                if (val instanceof PortalException) {
	                    PortalException e = (PortalException) val;
	                    if (listener != null) {
	                        listener.portalException(new PortalExceptionEvent(this, e));
	                    } else {
	                        debugPrint(e.toString());
	                    }
	                } else {
	                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
	                	fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
		                        allPolicies, policy, instGroup, 4, false));
	                }
	            }
	        };
	        worker.start();
        }
		
		public void deleteInstanceGroups( PolicyInfo policy,
			SqlInstgrpInfo[] instGroup) throws PortalException{
				policyPortal_.deleteInstanceGroup( policy, instGroup);
			}
		
		public void deleteInstanceGroups( PolicyInfo policy,
				SqlInstgrpInfo[] instGroup, PortalExceptionListener listener) {
			 SwingWorker worker = new SwingWorker() {
		            public Object construct() {
			            try {
			                policyPortal_.deleteInstanceGroup(policy, instGroup);
			            } catch (PortalException e) {
			                return new PortalException(e.getStatusCode(), e.getMessages());
			            }
			            PolicyInfo[] allPolicies = remInstanceGroup(policy, instGroup);
			
			            return allPolicies;
		        	}
		            
		        	public void finished() {
		                Object val = getValue();
		                if (val instanceof PortalException) {
		                    PortalException e = (PortalException) val;
		                    if (listener != null) {
		                        listener.portalException(new PortalExceptionEvent(this, e));
		                    } else {
		                        debugPrint(e.toString());
		                    }
		                } else {
		                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
		                	fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this,
			                        allPolicies, policy, instGroup, 4, false));
		                }
		            }
		        };
		        worker.start();
	        }
		
		public void deleteAvailabilityGroups( PolicyInfo policy,
				SqlAvailabilityGroupInfo[] ag) throws PortalException {
					policyPortal_.deleteAvailabilityGroup( policy, ag);
				}
		public void deleteAvailabilityGroups( PolicyInfo policy,
				SqlAvailabilityGroupInfo[] ag, PortalExceptionListener listener) {
					 // Deletes on the server, then removes the groups from the cached policy and
					 // fires a type 4 availability group event, which maps to
					 // AvailabilityGrpDeleted.
					 SwingWorker worker = new SwingWorker() {
				            public Object construct() {
					            try {
					                policyPortal_.deleteAvailabilityGroup(policy, ag);
					            } catch (PortalException e) {
					                return new PortalException(e.getStatusCode(), e.getMessages());
					            }
					            PolicyInfo[] allPolicies = remAvailabilityGrps(policy, ag);
					
					            return allPolicies;
				        	}
				            
				        	public void finished() {
				                Object val = getValue();
				                if (val instanceof PortalException) {
				                    PortalException e = (PortalException) val;
				                    if (listener != null) {
				                        listener.portalException(new PortalExceptionEvent(this, e));
				                    } else {
				                        debugPrint(e.toString());
				                    }
				                } else {
				                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
				                	fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this,
					                        allPolicies, policy, ag, 4, false));
				                }
				            }
				        };
				        worker.start();
			        }
		

	public PolicyInfo correctClassAndSchedDef(PolicyInfo policy) throws PortalException{
        // Synchronous; returns whatever policy the portal produces, without touching the cache.
        return policyPortal_.correctClassAndSchedDef(policy);
    }

	
	public void copyAvailabilityGrp( SqlAvailabilityGroupInfo[] instance,
			PolicyInfo dst, PortalExceptionListener listener){
		
	}
	
	public void moveAvailabilityGrp( String srcPolicy,
			SqlAvailabilityGroupInfo[] ag, PolicyInfo dst, PortalExceptionListener listener){
		
	}
	
	public void moveAvailabilityGrp( String srcPolicy,
			String srcServerName, SqlAvailabilityGroupInfo[] ag, PolicyInfo dst,
			PortalExceptionListener listener){
		
	}

	public void changeAvailabilityGrp( PolicyInfo policy,
			SqlAvailabilityGroupInfo oldag, SqlAvailabilityGroupInfo newag, PortalExceptionListener listener ){
		
	}
	
	public void changeAvailabilityGrp( PolicyInfo policy,
			SqlAvailabilityGroupInfo oldag, SqlAvailabilityGroupInfo newag,
			PortalExceptionListener listener, boolean isInternal ){
		
	}
	
	public void changeMultipleAvailabilityGrp( PolicyInfo policy,
			SqlAvailabilityGroupInfo[] ag, PortalExceptionListener listener){
		
	}

	@Override
	public long getServerDate() throws PortalException {
		return policyPortal_.getServerDate();
	}

    public void generateClientAnswerFile(final String fingerPrint,
            final SecureString token, final IAnswerFileGenerateListener listener) {
        // The listener is called without a null check, so callers must pass one; the answer file
        // content reaches it as a String.
        final SwingWorker answerFileWorker = new SwingWorker() {

            public Object construct() {
                try {
                    return policyPortal_.generateClientAnswerFile( fingerPrint, token);
                }catch (PortalException portalException) {
                    Debug.println("PolicyDelegate::generateClientAnswerFile Error in generating answer file" + portalException);
                    return portalException;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                // If the return value is an exception, pass the exception to
                // the client window using the listener passed as parameter
                if (returnValue instanceof PortalException) {
                    // Failures go to the same listener through portalException, as its only error
                    // path.
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) returnValue));
                } else {
                    listener.notifyAnswerFileGenerated((String) returnValue);
                }
            }
        };
        answerFileWorker.start();
    }

	public void shredFile(final String fileName, final IShredFileListener shredFileListener) {
		// Like generateClientAnswerFile: the listener must not be null, and success is reported
		// with no value.
		final SwingWorker shredFileWorker = new SwingWorker() {
            public Object construct() {
                try {
                    return policyPortal_.shredFile(fileName);
                }catch (PortalException portalException) {
                    Debug.println("Error occured while shredding file: "+fileName + portalException);
                    return portalException;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                // If the return value is an exception, pass the exception to
                // the client window using the listener passed as parameter
                if (returnValue instanceof PortalException) {
                	shredFileListener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                } else {
                	shredFileListener.notifyFileShredCompleted();
                }
            }
        };
        shredFileWorker.start();		
	}
	
	/*
	 * Creates the NAS storage arrays in the policy in the background
	 *  
	 */
	private void createNASArrays(final PolicyInfo policy, final BaseVMInfo[] clients, final PortalExceptionListener listener) {

		// Captured by the worker; only filled when the single portal call succeeds.
		Vector<BaseVMInfo> validClients = new Vector<BaseVMInfo>();
        SwingWorker worker = new SwingWorker() {
        	HashMap<PolicyInfo, PortalException> statusMap = new HashMap<PolicyInfo, PortalException>();

        	public Object construct() {
                // Takes createInstanceLock_, the same lock as createInstances, so NAS creation
                // waits for any instance creation in progress.
                synchronized (createInstanceLock_) {
                	try {
                		// The runtime array must be NASStorageInfo[] for this cast; createNASArray
                		// passes one.
                		policyPortal_.createNASArrays(policy, (NASStorageInfo[])clients);
                		for (int idx=0; idx< clients.length; idx++) {
                			validClients.add(clients[idx]);
                		}
					} catch (PortalException e) {
						statusMap.put(policy, e);
					}
				}
                
	            return statusMap;
	        }

        	public void finished() {
        		PolicyInfo[] allPolicies;
        		if(validClients != null){
        			NASStorageInfo [] nasArray = new NASStorageInfo[validClients.size()];
 	 	          	for(int i = 0; i<validClients.size(); i++) {
 	 	          		nasArray[i]  = (NASStorageInfo)validClients.get(i);
 	 	          	} 
 	 	          	
 	 	          	// Runs after a failure too, appending nothing, setting clientListType 0 and
 	 	          	// firing an empty add event.
 	 	          	allPolicies = addNASArrays(policy, nasArray);
 	 	          	fireNASArrayEvent(new PolicyModelNASStorageEvent(this,
 	 	            	                 allPolicies, policy, nasArray, 1, false));
            	     if (!statusMap.isEmpty()) {
            	    	 Iterator<Map.Entry<PolicyInfo, PortalException>> iterator = statusMap.entrySet().iterator();
        	             StringBuilder errorMsg = new StringBuilder();
        	             int statuscode = 0;
        		         while (iterator.hasNext()) {
        		        	Map.Entry<PolicyInfo, PortalException> policyEntry = iterator.next();
        		        	statuscode = policyEntry.getValue().getStatusCode();
        		        	// Each failure is written as "policy - (Status: code) message", with
        		        	// no separator between entries.
        		        	errorMsg.append(policyEntry.getKey())
        		                   		.append(" - ")
        		                   		.append("(Status: ").append(statuscode)
        		                   		.append(") ").append(policyEntry.getValue().getLocalizedMessage());
        		          }
		                  if (listener != null) {
                      		listener.portalException(new PortalExceptionEvent(this, 
                              			new PortalException(statuscode, errorMsg.toString())));
		                  } else if (errorMsg.length() > 0) {
		                	  debugPrint(errorMsg.toString());
		                  }
            	     }
        			}
	         }  
		};
		
		worker.start();		
	}

	@Override
	public void createNASArray(PolicyInfo policy, NASStorageInfo[] clients, PortalExceptionListener listener) {
		// The array is cast up to BaseVMInfo[]; its runtime type stays NASStorageInfo[].
		createNASArrays(policy, (BaseVMInfo[]) clients, listener);
	}
	
	public void createNASArray( PolicyInfo policy, NASStorageInfo[] clients) throws PortalException {
		policyPortal_.createNASArrays( policy, clients );
	}

	@Override
	public void deleteNASArrays(PolicyInfo policy, NASStorageInfo[] clients,
			PortalExceptionListener listener) {
		// Deletes on the server, then drops the arrays from the cached policy by name and head
		// name; type 4 maps to nasArrayDeleted.
		SwingWorker worker = new SwingWorker() {
            public Object construct() {
	            try {
	                policyPortal_.deleteNASArrays(policy, clients);
	            } catch (PortalException e) {
	                return new PortalException(e.getStatusCode(), e.getMessages());
	            }
	            PolicyInfo[] allPolicies = remNASArrays(policy, clients);
	
	            return allPolicies;
        	}
            
        	public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                	PolicyInfo[] allPolicies = (PolicyInfo[]) val;
	                fireNASArrayEvent(new PolicyModelNASStorageEvent(this,
	                        allPolicies, policy, clients, 4, false));
                }
            }
        };
        
        worker.start();
	}
	
	@Override
	public void deleteNASArrays( PolicyInfo policy, NASStorageInfo[] clients) throws PortalException{
		// Synchronous; the cache and listeners are left untouched.
		policyPortal_.deleteNASArrays( policy, clients);
	}
	
	/**
	 * adds a listener for listening to events originating changes in the
	 * NAS storage data
	 * 
	 * @param listener       - listeners which will listen to model events.
	 */
	public void addPolicyModelNASStorageListener(PolicyModelNASStorageListener listener) {
		synchronized (listenersLock_) {
			// NAS listeners are reached only by fireNASArrayEvent, which copies the list under
			// listenersLock_ before calling them.
			listeners_.add(PolicyModelNASStorageListener.class, listener);
		}
	} 

	/**
	 * removes NAS storage event listeners
	 * 
	 * @param listener       - listeners which will listen to model events.
	 */
	public void removePolicyModelNASStorageListener(PolicyModelNASStorageListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelNASStorageListener.class, listener);
		}
	}

	/**
	 * returns NAS storage change event listeners
	 * 
	 * @return listeners       - returns Policy model listeners.
	 */
	public PolicyModelNASStorageListener[] getPolicyModelNASStorageListeners() {
		PolicyModelNASStorageListener[] listeners;
		synchronized (listenersLock_) {
			listeners = (PolicyModelNASStorageListener[]) listeners_
					.getListeners(PolicyModelNASStorageListener.class);
		}

		return listeners;
	}
}

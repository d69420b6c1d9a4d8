/*
 * Keeps a client-side cache of deployment policies, each with its schedules and clients, and keeps
 * it in step with the server. Most public operations start a SwingWorker: its construct step calls
 * the portal or policy agent and then updates the sorted deploymentPolicyInfo array or one
 * policy's schedule or client list under deploymentPolicyInfoLock_. Its finished step either
 * reports a PortalException to the caller's listener (or to debugPrint when there is none) or
 * fires a typed event to the registered model listeners. Listing and deleting policies go through
 * DeploymentPolicyWorker, which also keeps two full refreshes from running at once. The Friend
 * object changes only the cache, and the pass-through methods at the end change only the server.
 * The cache stays null until the first full load succeeds, and several cache updates do nothing or
 * throw until then.
 */
package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyDelegatePortalHelper;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyPortal;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.PolicyInfoIterHelper;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Event type codes shared by the three fire methods are 1 added, 2 deleted, 4 changed, 8 refreshed
 * from the server and 16 refresh answered from the cache. Client events differ: 4 is a deletion,
 * and both 2 and 8 are changes.
 */
public class DeploymentPolicyDelegate extends PortalImpl implements IDeploymentPolicyDelegate {
    /**
     * Server gateway for reading policies, creating, updating and deleting clients, and deleting
     * schedules. The constructor builds it around the same NBSL agent this delegate lists policies
     * with.
     */
    private IDeploymentPolicyPortal deploymentPolicyPortal_;
    /**
     * Agent for the remaining server calls: copying and deleting policies, attribute updates,
     * schedule create, fetch and update, and client rename.
     */
    private PolicyAgent policyAgent;
    /**
     * Used by the refresh worker to list all policies, and handed to deploymentPolicyPortal_ so
     * both share one agent.
     */
    private PolicyNBSLAgent policyNBSLAgent = null;

    //for data serialization
    private boolean deploymentPolicyInfoRefreshing_ = false;
    /**
     * Guards deploymentPolicyInfoRefreshing_. That flag is true from the moment
     * refreshDeploymentPolicies launches a server load until the worker stores the result or hits
     * a PortalException. While it is set, further refresh requests only join the running worker's
     * failure listeners.
     */
    private Object deploymentPolicyInfoRefreshingLock_ = new Object();
    /**
     * Guards the cached policy array and the schedule and client lists inside cached policies.
     * Every cache mutator and the worker's server fetch hold it.
     */
    private Object deploymentPolicyInfoLock_ = new Object();
    /**
     * Serializes the server calls that create schedules, and the schedule update in
     * changeSchedule, across concurrent workers. The generation write-back inside each of those
     * blocks also happens under it.
     */
    private Object createScheduleLock_ = new Object();
    /**
     * Serializes single and batch client creation. copyClient and moveClient create clients
     * without taking it.
     */
    private Object createClientLock_ = new Object();

    /**
     * Holds all three listener kinds in one list of class/listener pairs. Every read and write
     * goes through listenersLock_.
     */
    private EventListenerList listeners_ = new EventListenerList();
    private Object listenersLock_ = new Object();
    /**
     * Largest number of schedules deleteSchedule sends to the server in one delete call.
     */
    private static final int MAX_SCHEDULE_DELETES = 25;
    /**
     * Cached policies, kept sorted in DeploymentPolicyInfo's natural order so Arrays.binarySearch
     * can find entries. A null value means no full load has succeeded yet.
     */
    private DeploymentPolicyInfo[] deploymentPolicyInfo = null;
    /**
     * Worker of the refresh in progress, kept so that a second refresh request can attach its
     * listener to it. performAction sets it back to null once a load has been stored.
     */
    private DeploymentPolicySwingWorker deploymentPolicyInfoRefreshWorker_ = null;

    /**
     * Both agents and the portal are bound to the same subject and server. The portal receives the
     * NBSL agent rather than creating its own.
     */
    public DeploymentPolicyDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        policyAgent = new PolicyAgent(subject, serverName);
        policyNBSLAgent = new PolicyNBSLAgent(subject, serverName);
        deploymentPolicyPortal_ = new DeploymentPolicyPortal(subject, serverName, policyNBSLAgent);
    }

    /**
     * Created by getDeploymentPolicyPortalFriend on its first call and reused on later calls.
     */
    private DeploymentPolicyPortalFriend deploymentPolicyPortalFriend_ = null;

    @Override
    public DeploymentPolicyPortalFriend getDeploymentPolicyPortalFriend() {
        if (deploymentPolicyPortalFriend_ == null) {
            deploymentPolicyPortalFriend_ = new DeploymentPolicyPortalFriendImpl();
        }
        return deploymentPolicyPortalFriend_;
    }

    /**
     * Cache-only counterpart of the delegate's operations: each method edits the local model under
     * the delegate's locks and then fires the matching model event, with the friend as the event
     * source. None of these methods contacts the server.
     */
    private class DeploymentPolicyPortalFriendImpl implements DeploymentPolicyPortalFriend {
        public DeploymentPolicyPortalFriendImpl() {
        }

        @Override
        public void addPolicy(DeploymentPolicyInfo deploymentPolicy) {
            // The qualifier selects the delegate's cache method over the friend's own addPolicy of
            // the same signature. Before the first load it returns null, and the event then
            // carries a null policy list.
            DeploymentPolicyInfo[] allPolicies = DeploymentPolicyDelegate.this.addPolicy(deploymentPolicy);
            firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, deploymentPolicy, 1));
        }

        @Override
        public void removePolicy(DeploymentPolicyInfo[] policies) {
            // remPolicy throws IllegalStateException before the first load, so no event is fired
            // in that case.
            DeploymentPolicyInfo[] allPolicies = remPolicy(policies);

            firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, policies, 2));

        }


        @Override
        public void changePolicyAttributesToCache(DeploymentPolicyInfo deploymentPolicy, PolicyAttrInfo attributes) {
            // Only the passed object's attributes are replaced, and the object is not looked up in
            // the cache. The change shows in the cache only when the caller passes the cached
            // instance.
            DeploymentPolicyInfo[] allPolicies = changePolicyAttrs(deploymentPolicy, attributes);
            firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, deploymentPolicy, 4));
        }

        @Override
        public void addScheduleToCache(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo schedule) {
            // Appends the schedule to the end of the list without sorting. resortSchedules
            // restores the order that changeSchedule's binary search relies on.
            DeploymentPolicyInfo[] allPolicies = addSchedule(deploymentPolicy, schedule);
            fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, deploymentPolicy, schedule, 1));
        }

        @Override
        public void changeSchedule(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo schedule) {
            // The qualifier is needed because the friend's own changeSchedule has the same
            // signature, so an unqualified call would call itself. The delegate's version finds
            // the schedule by binary search and throws ArrayStoreException when it is missing.
            DeploymentPolicyInfo[] allPolicies = DeploymentPolicyDelegate.this.changeSchedule(deploymentPolicy, schedule);
            fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, deploymentPolicy, schedule, 4));
        }

        @Override
        public void removeScheduleFromCache(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo[] schedules) {
            // Event type 2 marks removal, and listeners receive the array exactly as passed in.
            DeploymentPolicyInfo[] allPolicies = remSchedule(deploymentPolicy, schedules);
            fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, deploymentPolicy, schedules, 2));
        }

        @Override
        public void resortSchedules(DeploymentPolicyInfo deploymentPolicy) {
            synchronized (deploymentPolicyInfoLock_) {
                // The array made by toArray is sorted and then stored back as the policy's list.
                ScheduleInfo[] deploymentPolicySchedules = deploymentPolicy.getSchedules().toArray(new ScheduleInfo[0]);
                // Uses ScheduleInfo's natural order, the same order Arrays.binarySearch in
                // changeSchedule expects.
                Arrays.sort(deploymentPolicySchedules);
                deploymentPolicy.setSchedules(new ArrayList<ScheduleInfo>(Arrays.asList(deploymentPolicySchedules)));
            }
        }

        @Override
        public void resetPolicyInCache(DeploymentPolicyInfo deploymentPolicyFromDB) {
            // Swaps a freshly read policy into the slot of the cached entry that compares equal to
            // it. No event is fired, and before the first load the call does nothing.
            synchronized (deploymentPolicyInfoLock_) {
                int idx = -1;
                if (deploymentPolicyInfo != null) {
                    // A negative result means no cached entry compares equal; for example, -3 is
                    // returned for a key that would sort at index 2. That case throws
                    // ArrayStoreException instead of inserting the policy.
                    if ((idx = Arrays.binarySearch(deploymentPolicyInfo, deploymentPolicyFromDB)) < 0) {
                        throw new ArrayStoreException("Policy not present for Policy: " + deploymentPolicyFromDB.getPolicyName());
                    }
                    deploymentPolicyInfo[idx] = deploymentPolicyFromDB;
                }
            }
        }

        @Override
        public void addClientToCache(DeploymentPolicyInfo deploymentPolicy, ClientInfo client) {
            // Wraps the single client in a one-element array. Unlike the schedule methods, this
            // works before the first load, because addClient checks only the policy for null.
            DeploymentPolicyInfo[] allPolicies = addClient(deploymentPolicy, client);
            fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy, client, 1));
        }

        @Override
        public void changeClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] clients) {
            // The qualifier picks the delegate's private changeClient, which has the same
            // signature as this friend method. That method throws ArrayStoreException when a
            // client has no matching cached entry.
            DeploymentPolicyInfo[] allPolicies = DeploymentPolicyDelegate.this.changeClient(deploymentPolicy, clients);
            // Type 8 is a change for client listeners; the single-client rename path uses 2
            // instead.
            fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy, clients, 8));
        }

        @Override
        public void removeClientFromCache(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] clients) {
            DeploymentPolicyInfo[] allPolicies = remClient(deploymentPolicy, clients);
            // Clients use 4 for deletion, unlike policies and schedules, which use 2.
            fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy, clients, 4));
        }

        @Override
        public void resortClients(DeploymentPolicyInfo deploymentPolicy) {
            synchronized (deploymentPolicyInfoLock_) {
                // Sorts the array getClients returns in place and does not call setClients
                // afterwards, matching the in-place writes of replaceClient and changeClient.
                ClientInfo[] deploymentPolicyClients = deploymentPolicy.getClients();
                Arrays.sort(deploymentPolicyClients);
            }
        }

        @Override
        public void removeAll(DeploymentPolicyInfo deploymentPolicy) {
            // Fires a schedule deletion event and then a client deletion event, in that order.
            // Before the first load, removeAllSchedules throws IllegalStateException, which also
            // stops the client step.
            removeAllSchedules(deploymentPolicy);
            removeAllClients(deploymentPolicy);
        }

        @Override
        public void removeAllSchedules(DeploymentPolicyInfo deploymentPolicy) {
            // The list is copied to an array first, so the event still names every removed
            // schedule after remSchedule has replaced the policy's list.
            ScheduleInfo[] schedules = deploymentPolicy.getSchedules().toArray(new ScheduleInfo[0]);
            DeploymentPolicyInfo[] allPolicies = remSchedule(deploymentPolicy, schedules);
            fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, deploymentPolicy, schedules, 2));
        }

        @Override
        public void removeAllClients(DeploymentPolicyInfo deploymentPolicy) {
            // The event receives the array taken before removal, so listeners see every removed
            // client.
            ClientInfo[] clients = deploymentPolicy.getClients();
            DeploymentPolicyInfo[] allPolicies = remClient(deploymentPolicy, clients);
            fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy, clients, 4));
        }
    }

    /**
     * Creates the policy on the server, reads it back by name so the cached copy carries the
     * server's full state, and adds it to the sorted cache. Listeners get a policy-added event
     * only after both server calls succeed.
     */
    @Override
    public void createDeploymentPolicy(String newPolicyName, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            private DeploymentPolicyInfo createdPolicy;

            public Object construct() {
                try {
                    deploymentPolicyPortal_.createDeploymentPolicy(newPolicyName);
                } catch (PortalException e) {
                    //after a create policy operation we should always fetch the
                    // new policy from the server so that we can cache it locally
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }

				// If this read fails, the policy exists on the server but not in the cache, and
				// the exception goes to the listener.
				try {
					// Only the first element of the fetched array is kept.
					createdPolicy = (deploymentPolicyPortal_.getDeploymentPolicy(newPolicyName))[0];
				} catch (PortalException e) {
					return e;
				}

                // Before the first load addPolicy returns null, so finished then fires the event
                // with a null policy list.
                DeploymentPolicyInfo[] allPolicies = addPolicy(createdPolicy);
                return allPolicies;
            }

            public void finished() {
                Object val = getValue();
                // construct returns either a PortalException or the cache array, and this
                // instanceof test picks between them.
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        // Without a listener, the failure is only written to the debug output.
                        debugPrint(e.toString());
                    }
                } else {
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    // Type 1 (added), carrying the policy that construct stored in the worker's
                    // field.
                    firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, createdPolicy, 1));
                }
            }
        };
        worker.start();
    }

    /**
     * Runs synchronously on the caller's thread. It copies the policy on the server, fetches the
     * copy, caches the first fetched element and fires the added event before returning. A false
     * result from the copy returns null, with no event and no cache change.
     */
    @Override
    public DeploymentPolicyInfo[] copyToNewDeploymentPolicy(String srcPolicyName, String newPolicyName) throws PortalException {
        boolean success = policyAgent.copyToNewPolicy(srcPolicyName, newPolicyName);
        if (success) {
            DeploymentPolicyInfo[] deploymentPolicy__ = deploymentPolicyPortal_.getDeploymentPolicy(newPolicyName);
            DeploymentPolicyInfo[] allPolicies = addPolicy(deploymentPolicy__[0]);
            // The event receives the whole fetched array, while only its first element went into
            // the cache.
            firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, deploymentPolicy__, 1));
            return deploymentPolicy__;
        } else {
            return null;
        }
    }

    @Override
    public void deletePolicy(DeploymentPolicyInfo[] policies, PortalExceptionListener listener) {
        SwingWorker worker = new DeploymentPolicySwingWorker(listener, policies, 2, false, null);
        worker.start();
    }

    @Override
    public void refreshDeploymentPoliciesSinceMruTime(PortalExceptionListener listener, ProgressProvider progressBar) {
        refreshDeploymentPolicies(true, listener, true, progressBar);
    }


    @Override
    public void getDeploymentPolicies(PortalExceptionListener listener, ProgressProvider progressBar) {
        refreshDeploymentPolicies(false, listener, false, progressBar);
    }

    /**
     * Under the refreshing lock, chooses one of three outcomes: join a running refresh, answer
     * from the cache, or mark a refresh as running and then start one.
     */
    private void refreshDeploymentPolicies(boolean forceRefresh, PortalExceptionListener listener, boolean isShowAutoManagedPolicies, ProgressProvider progressBar) {
        synchronized (deploymentPolicyInfoRefreshingLock_) {
            // A refresh is already running. The caller's listener is added so it hears about a
            // failure, and the running worker's own refresh event reaches every model listener on
            // success.
            if (deploymentPolicyInfoRefreshing_) {
                if (listener != null) {
                    deploymentPolicyInfoRefreshWorker_.addFailureListener(listener);
                }
                return;
            } else {
                synchronized (deploymentPolicyInfoLock_) {
                    // The cached path applies only when the refresh is not forced. For example,
                    // getDeploymentPolicies after a successful load lands here, while
                    // refreshDeploymentPoliciesSinceMruTime never does.
                    if (!forceRefresh && deploymentPolicyInfo != null) {
                        // Don't perform a server refresh -- the information is cached
                        final DeploymentPolicyInfo[] allPolicies = deploymentPolicyInfo;
                        // The event is posted through invokeLater, so it reaches listeners later
                        // on the Swing event thread. Type 16 maps to policyRefresh, just like a
                        // server refresh.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, allPolicies, 16));
                            }
                        });
                        return;
                    }
                }
                // Set before leaving the lock so that a second caller sees the running refresh.
                // The worker clears it in performAction, or in construct when the fetch throws.
                deploymentPolicyInfoRefreshing_ = true;
            }
        }
        // Event type 8 tells the worker to list all policies; policies is null because nothing is
        // being deleted.
        deploymentPolicyInfoRefreshWorker_ = new DeploymentPolicySwingWorker(listener, null, 8, isShowAutoManagedPolicies, progressBar);
        deploymentPolicyInfoRefreshWorker_.start();
    }

    @Override
    public void changePolicyAttributes(DeploymentPolicyInfo deploymentPolicy, PolicyAttrInfo attrs, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            private DeploymentPolicyInfo newPolicy;

            public Object construct() {
                try {
                    PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(deploymentPolicy);
                    policyAgent.updatePolicyAttrs(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyAttrInfo(attrs), false);
                    // The agent works on a converted PolicyInfo, so the generation it leaves there
                    // is copied back onto the caller's policy object.
                    deploymentPolicy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
                } catch (PortalException e) {
                    return e;
                }
                try {
                    // If this reread fails, the server already holds the new attributes but the
                    // cache keeps the old object.
                    newPolicy = (deploymentPolicyPortal_.getDeploymentPolicy(deploymentPolicy.getPolicyName()))[0];
                } catch (PortalException e) {
                    return e;
                }

                // changePolicy throws ArrayStoreException if the old policy is not cached. That
                // exception is not a PortalException and is not caught here.
                DeploymentPolicyInfo[] allPolicies = changePolicy(deploymentPolicy, newPolicy);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    // Reports the freshly fetched policy, not the one the caller passed.
                    firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, newPolicy, 4));
                }
            }
        };
        worker.start();
    }

    /**
     * Builds an array one slot larger, appends the new policy, re-sorts it and publishes it as the
     * cache. For example, cached [A, C] plus B gives [A, C, B], which sorts to [A, B, C]. Before
     * the first load nothing is added and null is returned.
     */
    public DeploymentPolicyInfo[] addPolicy(DeploymentPolicyInfo deploymentPolicy) {
        synchronized (deploymentPolicyInfoLock_) {
            if (deploymentPolicyInfo != null) {
                DeploymentPolicyInfo[] tmp = new DeploymentPolicyInfo[deploymentPolicyInfo.length + 1];
                System.arraycopy(deploymentPolicyInfo, 0, tmp, 0, deploymentPolicyInfo.length);
                tmp[deploymentPolicyInfo.length] = deploymentPolicy;
                Arrays.sort(tmp);
                // A new array is assigned instead of editing the old one in place, so arrays
                // handed out earlier keep their old contents.
                deploymentPolicyInfo = tmp;
            }
            return deploymentPolicyInfo;
        }
    }

    /**
     * Replaces the cache with the sorted contents of the Vector that BaseInfo.diffArray builds
     * from the given and cached policies. Throws IllegalStateException before the first load.
     */
    private DeploymentPolicyInfo[] remPolicy(DeploymentPolicyInfo[] deploymentPolicy) {
        synchronized (deploymentPolicyInfoLock_) {
            if (deploymentPolicyInfo == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }
            Vector<BaseInfo> diff = BaseInfo.diffArray(deploymentPolicy, deploymentPolicyInfo);
            DeploymentPolicyInfo[] tmp = new DeploymentPolicyInfo[diff.size()];
            diff.copyInto(tmp);
            Arrays.sort(tmp);
            deploymentPolicyInfo = tmp;
            return deploymentPolicyInfo;
        }
    }

    /**
     * Adopts the given array as the cache and sorts it in place, so the caller's array is
     * reordered too. The refresh worker calls this with the full server list.
     */
    private DeploymentPolicyInfo[] setPolicy(DeploymentPolicyInfo[] deploymentPolicy) {
        synchronized (deploymentPolicyInfoLock_) {
            deploymentPolicyInfo = deploymentPolicy;
            Arrays.sort(deploymentPolicyInfo);
            return deploymentPolicyInfo;
        }
    }

    /**
     * Only edits the given object's attributes. The lock orders that edit with other cache work,
     * and the unchanged cache array is returned for the event.
     */
    private DeploymentPolicyInfo[] changePolicyAttrs(DeploymentPolicyInfo deploymentPolicy, PolicyAttrInfo attributes) {
        synchronized (deploymentPolicyInfoLock_) {
            deploymentPolicy.setAttributes(attributes);
            return deploymentPolicyInfo;
        }
    }

    /**
     * Finds oldPolicy's slot by binary search in the sorted cache and stores newPolicy there
     * without re-sorting. Throws ArrayStoreException when oldPolicy is absent, and does nothing
     * before the first load.
     */
    private DeploymentPolicyInfo[] changePolicy(DeploymentPolicyInfo oldPolicy, DeploymentPolicyInfo newPolicy) {
        synchronized (deploymentPolicyInfoLock_) {
            int idx;
            if (deploymentPolicyInfo != null) {
                if ((idx = Arrays.binarySearch(deploymentPolicyInfo, oldPolicy)) < 0) {
                    throw new ArrayStoreException("Could not find Policy to change: " + oldPolicy.getPolicyName());
                }
                deploymentPolicyInfo[idx] = newPolicy;
            }
            return deploymentPolicyInfo;
        }
    }

    @Override
    public void createSchedule(DeploymentPolicyInfo deploymentPolicy, String newScheduleName, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            ScheduleInfo createdSchedule;

            public Object construct() {
                synchronized (createScheduleLock_) {
                    try {
                        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(deploymentPolicy);
                        policyAgent.createSchedule(polInfo, newScheduleName);
                        // Carries the generation the agent left on the converted PolicyInfo back
                        // to the deployment policy, so the fetch below converts the policy with
                        // that value.
                        deploymentPolicy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
                    } catch (PortalException e) {
                        return e;
                    }
                }

                synchronized (createScheduleLock_) {
                    try {
                        // The agent returns its own ScheduleInfo type, hence the fully qualified
                        // name next to the imported deployment ScheduleInfo. The policy is
                        // converted again here, after the generation write-back above.
                        vrts.nbu.admin.icache.policy.dto.ScheduleInfo[] tmpScheduleInfo = policyAgent.fetchSchedule(DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(deploymentPolicy),
                                newScheduleName);
                        if (tmpScheduleInfo != null && tmpScheduleInfo.length > 0)
                            createdSchedule = DeploymentPolicyDelegatePortalHelper.convertScheduleInfo(tmpScheduleInfo[0]);
                    } catch (PortalException e) {
                        return e;
                    }
                }
                // A null or empty fetch result leaves createdSchedule null. The worker then ends
                // with a PortalException of status 197 and no cache change.
                if (createdSchedule == null) {
                    return new PortalException(197, new String[]{null});
                }
                // Before the first load, addSchedule does nothing but still returns, so finished
                // fires the event with a null list.
                DeploymentPolicyInfo[] allPolicies = addSchedule(deploymentPolicy, createdSchedule);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, deploymentPolicy,
                            createdSchedule, 1));
                }
            }
        };
        worker.start();
    }

    @Override
    public void copyToNewSchedule(ScheduleInfo schedule, DeploymentPolicyInfo dst, String newScheduleName, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            private ScheduleInfo copiedSchedule;

            public Object construct() {
                synchronized (createScheduleLock_) {
                    try {
                        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(dst);
                        policyAgent.createSchedule(polInfo, newScheduleName);
                        dst.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
                    } catch (PortalException e) {
                        return e;
                    }
                }

                // Cloning leaves the source schedule untouched while the name is changed on the
                // copy.
                copiedSchedule = (ScheduleInfo) schedule.clone();
                copiedSchedule.setScheduleName(newScheduleName);
                try {
                    // dst was given the create step's generation just above, so this second
                    // conversion starts from that value. This update runs outside
                    // createScheduleLock_, unlike the update in changeSchedule.
                    PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(dst);
                    policyAgent.updateSchedule(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(copiedSchedule));
                    dst.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
                } catch (PortalException e) {
                    // A failure here returns after the create step has already succeeded, so the
                    // server holds the new schedule while the cache does not.
                    return e;
                }
                DeploymentPolicyInfo[] allPolicies = addSchedule(dst, copiedSchedule);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, dst,
                            copiedSchedule, 1));
                }
            }
        };
        worker.start();
    }

    @Override
    public void changeSchedule(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo oldSchedule, ScheduleInfo newSchedule, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                if (!newSchedule.getScheduleName().equals(oldSchedule.getScheduleName())) {
                    // do not allow schedules to be renamed
                    newSchedule.setScheduleName(oldSchedule.getScheduleName());
                }
                synchronized (createScheduleLock_) {
                    try {
                        PolicyInfo polInfo = DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(deploymentPolicy);
                        policyAgent.updateSchedule(polInfo, DeploymentPolicyDelegatePortalHelper.convertDeploymentScheduleInfo(newSchedule));
                        deploymentPolicy.getAttributes().setGeneration(polInfo.getAttributes().getGeneration());
                    } catch (PortalException e) {
                        return e;
                    }
                }
                // Resolves to the delegate's two-argument changeSchedule, which finds the entry by
                // binary search and throws ArrayStoreException if the policy has no matching
                // schedule.
                DeploymentPolicyInfo[] allPolicies = changeSchedule(deploymentPolicy, newSchedule);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, deploymentPolicy,
                            newSchedule, 4));
                }
            }
        };
        worker.start();
    }

    @Override
    public void deleteSchedule(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo[] schedules, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            private DeploymentPolicyInfo[] allPolicies;
            private ScheduleInfo[] markedSchedules;

            public Object construct() {
                // Sizes the result slots. For example, 60 schedules give 60/25 + 1 = 3 slots for
                // batches of 25, 25 and 10. 50 schedules also give 3 slots but only two batches,
                // so the last slot stays null, which finished skips. An empty array gives 0 slots
                // and no server call.
                int numCalls = schedules.length > 0 ? ((schedules.length / MAX_SCHEDULE_DELETES) + 1) : 0;
                int schedsDeletedCount = 0;
                Object[] vals = new Object[numCalls];
                Vector success = new Vector();

                int i = 0;
                int n = 0;
                int j = 0;
                while (i < schedules.length) {
                    // The batch is the smaller of the limit and what remains; for 60 schedules the
                    // third pass takes 10.
                    n = Math.min(MAX_SCHEDULE_DELETES, schedules.length - i);
                    ScheduleInfo[] schedList = new ScheduleInfo[n];
                    System.arraycopy(schedules, i, schedList, 0, n);
                    boolean deleted = false;
                    try {
                        // A false return without an exception leaves this slot null and keeps the
                        // batch out of the removal.
                        deleted = deploymentPolicyPortal_.deleteSchedule(deploymentPolicy, schedList);
                    } catch (PortalException e) {
                        vals[j] = e;
                    }
                    if (deleted) {
                        vals[j] = schedList;
                        schedsDeletedCount += schedList.length;
                        success.addElement(schedList);
                    }
                    i += n;
                    j++;
                }
                // Flattens the successful batches, in order, into one array for remSchedule and
                // the event.
                markedSchedules = new ScheduleInfo[schedsDeletedCount];
                int idx = 0;
                for (int i1 = 0; i1 < success.size(); i1++) {
                    ScheduleInfo[] schedList = (ScheduleInfo[]) success.get(i1);
                    System.arraycopy(schedList, 0, markedSchedules, idx, schedList.length);
                    idx += schedList.length;
                }
                // remSchedule requires a loaded cache and throws IllegalStateException otherwise,
                // even when markedSchedules is empty.
                allPolicies = remSchedule(deploymentPolicy, markedSchedules);
                return vals;
            }

            public void finished() {
                // Each entry of vals holds, per batch, the deleted schedules, a PortalException or
                // null; only the exceptions are reported here.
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
                // The deletion event fires when at least one batch succeeded, even if other
                // batches failed.
                if (markedSchedules.length > 0)
                    fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(this, allPolicies, deploymentPolicy,
                            markedSchedules, 2));
            }
        };
        worker.start();
    }

    public DeploymentPolicyInfo[] addSchedule(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo sched) {
        synchronized (deploymentPolicyInfoLock_) {
            if (deploymentPolicyInfo != null) {
                List<ScheduleInfo> schedList = deploymentPolicy.getSchedules();
                int countSchedules = 0;
                ScheduleInfo[] tmp;

                if (schedList == null || schedList.isEmpty()) {
                    // The Policy does not have a schedule already.
                    tmp = new ScheduleInfo[countSchedules + 1];
                } else {
                    ScheduleInfo[] deploymentPolicySchedules = schedList.toArray(new ScheduleInfo[0]);
                    countSchedules = deploymentPolicySchedules.length;
                    tmp = new ScheduleInfo[countSchedules + 1];
                    System.arraycopy(deploymentPolicySchedules, 0, tmp, 0, countSchedules);
                }
                tmp[countSchedules] = sched;
                deploymentPolicy.setSchedules(new ArrayList<ScheduleInfo>(Arrays.asList(tmp)));
            }
            return deploymentPolicyInfo;
        }
    }

    public DeploymentPolicyInfo[] changeSchedule(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo sched) {
        synchronized (deploymentPolicyInfoLock_) {
            int idx;
            ScheduleInfo[] deploymentPolicyScheds = deploymentPolicy.getSchedules().toArray(new ScheduleInfo[0]);
            if (deploymentPolicyInfo != null) {
                if ((idx = Arrays.binarySearch(deploymentPolicyScheds, sched)) < 0) {
                    throw new ArrayStoreException("Schedule not present for Policy: " + deploymentPolicy.getPolicyName() + ": " + sched);
                }
                deploymentPolicyScheds[idx] = sched;
                deploymentPolicy.setSchedules(Arrays.asList(deploymentPolicyScheds));
            }
            return deploymentPolicyInfo;
        }
    }

    private DeploymentPolicyInfo[] remSchedule(DeploymentPolicyInfo deploymentPolicy, ScheduleInfo[] sched) {
        synchronized (deploymentPolicyInfoLock_) {
            if (deploymentPolicyInfo == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }
            ScheduleInfo[] deploymentPolicyScheds = deploymentPolicy.getSchedules().toArray(new ScheduleInfo[0]);
            Vector diff = BaseInfo.diffArray(sched, deploymentPolicyScheds);
            ScheduleInfo[] tmp = new ScheduleInfo[diff.size()];
            diff.copyInto(tmp);
            deploymentPolicy.setSchedules(new ArrayList<ScheduleInfo>(Arrays.asList(tmp)));
            return deploymentPolicyInfo;
        }
    }


    @Override
    public void createClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo client, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                synchronized (createClientLock_) {
                    try {
                        deploymentPolicyPortal_.createClient(deploymentPolicy, client);
                    } catch (PortalException e) {
                        return new PortalException(e.getStatusCode(), e.getMessages());
                    }
                }

                DeploymentPolicyInfo[] allPolicies = addClient(deploymentPolicy, client);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy,
                            client, 1));
                }
            }
        };
        worker.start();
    }

    @Override
    public void createClients(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] clients, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            HashMap statusMap = new HashMap();
            Vector validClients = new Vector();

            public Object construct() {
                synchronized (createClientLock_) {
                    for (int i = 0; i < clients.length; i++) {
                        try {
                            deploymentPolicyPortal_.createClient(deploymentPolicy, clients[i]);
                            validClients.add(clients[i]);
                        } catch (PortalException e) {
                            // Keyed by client name, so if two failing clients share a name, only
                            // the later exception is kept.
                            statusMap.put(clients[i].clientName_, e);
                        }
                        // Progress event carrying the 1-based count of attempts so far and the
                        // total. For example, after the second of three clients it passes 2 and 3,
                        // whether or not that client succeeded.
                        fireClientEvent(new DeploymentPolicyModelClientEvent(this, i + 1, clients.length,
                                1, deploymentPolicy));
                    }
                }
                // Returns only the failure map; the successful clients stay in validClients for
                // finished.
                return statusMap;
            }


            public void finished() {
                ClientInfo[] validCl = new ClientInfo[validClients.size()];
                for (int i = 0; i < validClients.size(); i++) {
                    validCl[i] = new ClientInfo();
                    validCl[i] = (ClientInfo) validClients.get(i);
                }
                // Unlike the single-client path, the cache is updated here in finished rather than
                // in construct. The added event fires even when no client succeeded, carrying an
                // empty array.
                DeploymentPolicyInfo[] allPolicies = addClient(deploymentPolicy, validCl);
                fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy,
                        validCl, 1));

                // All failures are merged into one PortalException. Each failure adds
                // name;(Status: code) followed by its message and a comma. The status code
                // reported is the last one visited, and HashMap visits keys in no fixed order.
                if (!statusMap.isEmpty()) {
                    Iterator<Object> iterator = statusMap.keySet().iterator();
                    StringBuilder errorMsg = new StringBuilder();
                    int statuscode = 0;
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        PortalException e = (PortalException) statusMap.get(key);
                        statuscode = e.getStatusCode();
                        errorMsg.append(key).append(";").append("(Status: ").append(statuscode).
                                append(") ").append(e.getLocalizedMessage()).append(",");
                    }
                    if (listener != null) {
                        listener.portalException(new PortalExceptionEvent(this, new PortalException(statuscode, errorMsg.toString())));
                    } else {
                        debugPrint(errorMsg.toString());
                    }
                }
            }
        };
        worker.start();
    }


    @Override
    public void copyClient(final ClientInfo[] clients, final DeploymentPolicyInfo dst, PortalExceptionListener listener) {
        ClientInfo[] clientsCopy = new ClientInfo[clients.length];
        for (int i = 0; i < clientsCopy.length; i++) {
            clientsCopy[i] = (ClientInfo) clients[i].clone();
        }
        SwingWorker worker = new SwingWorker() {
            private DeploymentPolicyInfo[] allPolicies;
            private ClientInfo[] newClients;

            public Object construct() {
                Vector success = new Vector();
                Object[] vals = new Object[clientsCopy.length];
                boolean exception = false;
                // Each slot of vals ends up holding either the created clone or the
                // PortalException for that client.
                for (int i = 0; i < clientsCopy.length; i++) {
                    exception = false;
                    try {
                        deploymentPolicyPortal_.createClient(dst, clientsCopy[i]);
                    } catch (PortalException e) {
                        vals[i] = new PortalException(e.getStatusCode(), e.getMessages());
                        exception = true;
                    }
                    if (!exception) {
                        vals[i] = clientsCopy[i];
                        success.addElement(clientsCopy[i]);
                    }
                }
                newClients = new ClientInfo[success.size()];
                success.copyInto(newClients);
                // Only clients the server accepted are appended to dst's cached list.
                allPolicies = addClient(dst, newClients);
                return vals;
            }

            public void finished() {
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
                // No added event fires when every create failed; the per-client exceptions have
                // already been reported above.
                if (newClients.length > 0)
                    fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, dst,
                            newClients, 1));
            }
        };
        worker.start();
    }

    @Override
    public void moveClient(final String srcPolicy, final ClientInfo[] clients, final DeploymentPolicyInfo dst, PortalExceptionListener listener) {
        moveClient(srcPolicy, getServerName(), clients, dst, listener);
    }

    @Override
    public void moveClient(final String srcPolicy, String srcServerName, final ClientInfo[] clients, final DeploymentPolicyInfo dst, PortalExceptionListener listener) {
        ClientInfo[] clientsCopy = new ClientInfo[clients.length];
        for (int i = 0; i < clientsCopy.length; i++) {
            clientsCopy[i] = (ClientInfo) clients[i].clone();
        }
        SwingWorker worker = new SwingWorker() {
            private DeploymentPolicyInfo[] allPolicies;
            private ClientInfo[] newClients;

            public Object construct() {
                Vector success = new Vector();
                Vector deletes = new Vector();
                Object[] vals = new Object[clients.length];
                for (int i = 0; i < clientsCopy.length; i++) {
                    try {
                        deploymentPolicyPortal_.createClient(dst, clientsCopy[i]);
                    } catch (PortalException e) {
                        vals[i] = new PortalException(e.getStatusCode(), e.getMessages());
                        // keep the client in the source policy if it could not be created
                        continue;
                    }
                    vals[i] = clientsCopy[i];
                    success.addElement(clientsCopy[i]);
                    // The deletion list holds the caller's original objects, not the clones, so
                    // remClient later compares the source policy's list against the objects the
                    // caller passed in.
                    deletes.addElement(clients[i]);
                }
                newClients = new ClientInfo[success.size()];
                success.copyInto(newClients);
                allPolicies = addClient(dst, newClients);
                if (deletes.size() > 0) {
                    // The key is the source policy's name string, and Arrays.binarySearch passes
                    // it to the compareTo of each cached DeploymentPolicyInfo it probes. If the
                    // name is not found, nothing is deleted from the source.
                    int idx = Arrays.binarySearch(allPolicies, srcPolicy);
                    if (idx >= 0) {
                        ClientInfo[] delClients = new ClientInfo[deletes.size()];
                        deletes.copyInto(delClients);
                        DeploymentPolicyInfo src = allPolicies[idx];
                        // Starts a separate deleteClient worker with no listener, so its failures
                        // only reach debugPrint. Its removal event fires on its own, independent
                        // of this worker's added event.
                        deleteClient(src, delClients, null);
                    }

                }
                return vals;
            }

            public void finished() {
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
                if (newClients.length > 0)
                    fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, dst,
                            newClients, 1));
            }
        };
        worker.start();
    }


    @Override
    public void changeClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo oldClient, ClientInfo newClient, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                if (oldClient.getClientName().equals(newClient.getClientName())) {
                    try {
                        deploymentPolicyPortal_.updateClient(deploymentPolicy, new ClientInfo[]{newClient});
                    } catch (PortalException e) {
                        return new PortalException(e.getStatusCode(), e.getMessages());
                    }
                } else {
                    // A binary search over the policy's clients, so the duplicate check depends on
                    // that array being sorted. A hit ends with a PortalException of status 226 and
                    // no server call.
                    if (Arrays.binarySearch(deploymentPolicy.getClients(), newClient) >= 0) {
                        return new PortalException(226, new String[]{null});
                    }

                    try {
                        policyAgent.renameClient(DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfo(deploymentPolicy), oldClient, newClient, false);
                    } catch (PortalException e) {
                        return e;
                    }

                }
                DeploymentPolicyInfo[] allPolicies = replaceClient(deploymentPolicy, oldClient, newClient);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    // The event carries the pair {old, new} with type 2, which client listeners
                    // receive as clientChanged.
                    ClientInfo[] clients = {oldClient, newClient};
                    fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy,
                            clients, 2));
                }
            }
        };
        worker.start();
    }

    @Override
    public void changeMultipleClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] clients, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    deploymentPolicyPortal_.updateClient(deploymentPolicy, clients);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }
                DeploymentPolicyInfo[] allPolicies = changeClient(deploymentPolicy, clients);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy,
                            clients, 8));
                }
            }
        };
        worker.start();
    }

    @Override
    public void deleteClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] clients, PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    deploymentPolicyPortal_.deleteClient(deploymentPolicy, clients);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }
                DeploymentPolicyInfo[] allPolicies = remClient(deploymentPolicy, clients);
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
                    DeploymentPolicyInfo[] allPolicies = (DeploymentPolicyInfo[]) val;
                    fireClientEvent(new DeploymentPolicyModelClientEvent(this, allPolicies, deploymentPolicy,
                            clients, 4));
                }
            }
        };
        worker.start();
    }

    /**
     * Single-client form of the array overload below.
     */
    private DeploymentPolicyInfo[] addClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo client) {
        return addClient(deploymentPolicy, new ClientInfo[]{client});
    }


    /**
     * Concatenates the current clients and the new ones into a fresh array and sets it on the
     * policy; for example, 3 existing plus 2 new give 5 entries, with the new two last. There is
     * no sort and no duplicate check, so resortClients has to run before the binary searches in
     * replaceClient and changeClient can rely on the order. Works before the first load, since
     * only the policy is checked for null.
     */
    public DeploymentPolicyInfo[] addClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] client) {
        synchronized (deploymentPolicyInfoLock_) {
            if (deploymentPolicy != null) {
                ClientInfo[] deploymentPolicyClients = deploymentPolicy.getClients();
                ClientInfo[] tmp = new ClientInfo[deploymentPolicyClients.length + client.length];
                System.arraycopy(deploymentPolicyClients, 0, tmp, 0, deploymentPolicyClients.length);
                System.arraycopy(client, 0, tmp, deploymentPolicyClients.length, client.length);
                deploymentPolicy.setClients(tmp);
            }
            return deploymentPolicyInfo;
        }
    }

    /**
     * Overwrites oldClient's slot in the array getClients returns and re-sorts only on a rename.
     * Throws ArrayStoreException if oldClient is not found.
     */
    private DeploymentPolicyInfo[] replaceClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo oldClient, ClientInfo newClient) {
        synchronized (deploymentPolicyInfoLock_) {
            ClientInfo[] deploymentPolicyClients = deploymentPolicy.getClients();
            int idx;
            if ((idx = Arrays.binarySearch(deploymentPolicyClients, oldClient)) < 0) {
                throw new ArrayStoreException("Client not found for Policy: " + deploymentPolicy + ": " + oldClient.getClientName());
            }
            deploymentPolicyClients[idx] = newClient;
            if (!oldClient.getClientName().equals(newClient.getClientName())) {
                // a renamed client may break the sort order
                Arrays.sort(deploymentPolicyClients);
            }
            return deploymentPolicyInfo;
        }
    }

    /**
     * Replaces each given client's matching entry in place. A miss throws ArrayStoreException
     * after earlier clients in the loop have already been replaced.
     */
    private DeploymentPolicyInfo[] changeClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] client) {
        synchronized (deploymentPolicyInfoLock_) {
            int idx;
            if (deploymentPolicy != null) {
                ClientInfo[] deploymentPolicyClients = deploymentPolicy.getClients();
                for (int i = 0; i < client.length; i++) {
                    if ((idx = Arrays.binarySearch(deploymentPolicyClients, client[i])) < 0) {
                        throw new ArrayStoreException("Client not found for  Policy: " + deploymentPolicy + ": " + client[i].getClientName());
                    }
                    deploymentPolicyClients[idx] = client[i];
                }
            }
            return deploymentPolicyInfo;
        }
    }
    /**
     * Sets the policy's clients to the contents of the Vector BaseInfo.diffArray builds from the
     * given and current clients. Does nothing when the policy is null.
     */
    private DeploymentPolicyInfo[] remClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] client) {
        synchronized (deploymentPolicyInfoLock_) {
            if (deploymentPolicy != null) {
                ClientInfo[] deploymentPolicyClients = deploymentPolicy.getClients();
                Vector diff = BaseInfo.diffArray(client, deploymentPolicyClients);
                ClientInfo[] tmp = new ClientInfo[diff.size()];
                diff.copyInto(tmp);
                deploymentPolicy.setClients(tmp);
            }
            return deploymentPolicyInfo;
        }
    }

    /**
     * Dispatches one event to every policy listener by type: 1 added, 2 deleted, 4 changed, 8 and
     * 16 refreshed; any other type reaches no one. Callbacks run while listenersLock_ is held, so
     * registration calls from other threads wait until dispatch ends.
     */
    public void firePolicyEvent(DeploymentPolicyModelEvent event) {
        synchronized (listenersLock_) {
            Object[] listeners = listeners_.getListenerList();
            //  Process the listeners last to first, notifying
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                // getListenerList returns pairs laid out as class, listener, class, listener. For
                // example, two entries give length 4, so i visits 2 and then 0, and listeners[i +
                // 1] is the listener.
                if (listeners[i] == DeploymentPolicyModelListener.class) {
                    DeploymentPolicyModelListener l = (DeploymentPolicyModelListener) listeners[i + 1];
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
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Same pairwise walk for schedule listeners, with types 1 added, 2 deleted and 4 changed.
     */
    public void fireScheduleEvent(DeploymentPolicyModelScheduleEvent event) {
        synchronized (listenersLock_) {
            Object[] listeners = listeners_.getListenerList();
            //  Process the listeners last to first, notifying
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == DeploymentPolicyModelScheduleListener.class) {
                    DeploymentPolicyModelScheduleListener l = (DeploymentPolicyModelScheduleListener) listeners[i + 1];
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
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Client types differ from the others: 1 added, 4 deleted, and both 2 (single change with an
     * old/new pair) and 8 (batch change) go to clientChanged. createClients also sends its
     * progress events through here, and the type set by that event's constructor decides which
     * callback they reach.
     */
    public void fireClientEvent(DeploymentPolicyModelClientEvent event) {
        synchronized (listenersLock_) {
            Object[] listeners = listeners_.getListenerList();
            //  Process the listeners last to first, notifying
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == DeploymentPolicyModelClientListener.class) {
                    DeploymentPolicyModelClientListener l = (DeploymentPolicyModelClientListener) listeners[i + 1];
                    switch (event.getEventType()) {
                        case 1:
                            l.clientAdded(event);
                            break;
                        case 4:
                            l.clientDeleted(event);
                            break;
                        case 2:
                        case 8:
                            l.clientChanged(event);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void addPolicyModelListener(DeploymentPolicyModelListener listener) {
        synchronized (listenersLock_) {
            // The listener class is the key the fire methods compare against, so each kind is only
            // notified of its own events.
            listeners_.add(DeploymentPolicyModelListener.class, listener);
        }
    }

    @Override
    public void removePolicyModelListener(DeploymentPolicyModelListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(DeploymentPolicyModelListener.class, listener);
        }
    }

    @Override
    public DeploymentPolicyModelListener[] getDeploymentPolicyModelListeners() {
        synchronized (listenersLock_) {
            // getListeners already returns an array typed by the given class.
            return (DeploymentPolicyModelListener[]) listeners_.
                    getListeners(DeploymentPolicyModelListener.class);
        }
    }

    @Override
    public void addPolicyModelScheduleListener(DeploymentPolicyModelScheduleListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(DeploymentPolicyModelScheduleListener.class, listener);
        }
    }

    @Override
    public void removePolicyModelScheduleListener(DeploymentPolicyModelScheduleListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(DeploymentPolicyModelScheduleListener.class, listener);
        }
    }

    @Override
    public DeploymentPolicyModelScheduleListener[] getDeploymentPolicyModelScheduleListeners() {
        synchronized (listenersLock_) {
            return (DeploymentPolicyModelScheduleListener[]) listeners_.
                    getListeners(DeploymentPolicyModelScheduleListener.class);
        }
    }

    @Override
    public void addPolicyModelClientListener(DeploymentPolicyModelClientListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(DeploymentPolicyModelClientListener.class, listener);
        }
    }

    @Override
    public void removePolicyModelClientListener(DeploymentPolicyModelClientListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(DeploymentPolicyModelClientListener.class, listener);
        }
    }

    @Override
    public DeploymentPolicyModelClientListener[] getDeploymentPolicyModelClientListeners() {
        synchronized (listenersLock_) {
            return (DeploymentPolicyModelClientListener[]) listeners_.
                    getListeners(DeploymentPolicyModelClientListener.class);
        }
    }

    /**
     * SwingWorker shell around DeploymentPolicyWorker: construct and finished forward to it.
     * addFailureListener lets a second refresh request join the one already running.
     */
    private final class DeploymentPolicySwingWorker extends
            SwingWorker {
        private DeploymentPolicyWorker worker;

        private DeploymentPolicySwingWorker(PortalExceptionListener listener, DeploymentPolicyInfo[] policies, int event,
                                            boolean isShowAutoManagedPolicies, ProgressProvider progressBar) {
            worker = new DeploymentPolicyWorker(listener, policies, event,
                    isShowAutoManagedPolicies, progressBar);
        }

        public Object construct() {
            return worker.construct();
        }

        public void finished() {
            // construct always yields an Object[], either the one-exception array or the policy
            // array, so this cast holds.
            worker.finished((Object[]) getValue());
        }

        protected void addFailureListener(PortalExceptionListener listener) {
            worker.addFailureListener(listener);
        }
    }

    /**
     * Does the server side of deleting policies (event 2) or loading all policies (event 8),
     * updates the cache in construct and reports in finished. For loads it keeps its own list of
     * failure listeners, so callers that joined the refresh hear about a failed load.
     */
    private final class DeploymentPolicyWorker {
        private final PortalExceptionListener listener;
        private final boolean isShowAutoManagedPolicies;
        private final DeploymentPolicyInfo[] policies;
        private DeploymentPolicyInfo[] allPolicies;
        /**
         * Set by performAction, for event 2, to the policies the server reports as deleted.
         */
        private DeploymentPolicyInfo[] deletedPolicies;
        private final int event;
        private final ProgressProvider progressBar;
        /**
         * Server result kept for postProcess; for event 8 it becomes the event's policy list.
         */
        private Object[] vals;
        private Object listenerLock_ = new Object();
        /**
         * Failure listeners for event 8. The constructor's listener joins in getServerPacket, and
         * later callers join through addFailureListener.
         */
        EventListenerList workerListeners_ = new EventListenerList();

        private DeploymentPolicyWorker(PortalExceptionListener listener, DeploymentPolicyInfo[] policies, int event,
                                       boolean isShowAutoManagedPolicies, ProgressProvider progressBar) {
            this.listener = listener;
            this.isShowAutoManagedPolicies = isShowAutoManagedPolicies;
            this.policies = policies;
            this.event = event;
            this.progressBar = progressBar;
        }

        /**
         * Fetches from the server and applies the result to the cache. A null or empty server
         * answer is treated as an empty array, so an empty load still replaces the cache with a
         * zero-length array and marks the refresh done.
         */
        public Object construct() {
            try {
                DeploymentPolicyInfo[] packets = getServerPacket();
                if (packets != null && packets.length > 0) {
                    vals = packets;
                } else {
                    packets = new DeploymentPolicyInfo[0];
                    vals = packets;
                }
                performAction(packets);
            } catch (PortalException excp) {
                // Clears the running flag so the next refresh request can start a new load; the
                // cache is left as it was.
                deploymentPolicyInfoRefreshing_ = false;
                return new Object[]{excp};
            }
            return vals;
        }

        /**
         * For event 2, the deleted policies leave the cache. For event 8, the loaded list becomes
         * the cache and the refresh is marked finished, after which new requests may be answered
         * from the cache.
         */
        private void performAction(Object[] paramVals) {
            switch (event) {
                case 2:
                    deletedPolicies = (DeploymentPolicyInfo[]) paramVals;
                    allPolicies = remPolicy(deletedPolicies);
                    break;
                case 8:
                    setPolicy(converttoDeploymentPolicyInfo(paramVals));
                    deploymentPolicyInfoRefreshing_ = false;
                    deploymentPolicyInfoRefreshWorker_ = null;
                default:
                    break;
            }
        }

        /**
         * Copies each element into a DeploymentPolicyInfo array. An empty or null input is cast
         * and returned as is; the arrays passed here are DeploymentPolicyInfo arrays at runtime.
         */
        private DeploymentPolicyInfo[] converttoDeploymentPolicyInfo(Object[] paramVals) {
            DeploymentPolicyInfo[] info = null;
            if (paramVals != null && paramVals.length > 0) {
                info = new DeploymentPolicyInfo[paramVals.length];
                for (int i = 0; i < paramVals.length; i++) {
                    info[i] = (DeploymentPolicyInfo) paramVals[i];
                }
            } else {
                info = new DeploymentPolicyInfo[1];
                info = (DeploymentPolicyInfo[]) paramVals;
            }
            return info;
        }

        /**
         * paramVals is either one PortalException or the policy array. An exception goes to the
         * failure listeners for event 8, or to the listener or the debug output for event 2. An
         * empty array, from an empty server answer, still runs postProcess.
         */
        public void finished(Object[] paramVals) {

            // postProcess runs once when the result is not an exception.
            if (paramVals.length > 0) {
                for (int i = 0; i < paramVals.length; i++) {
                    if (paramVals[i] instanceof PortalException) {
                        PortalException e = (PortalException) paramVals[i];
                        // For a load, the caller's listener is already in the failure list, so it
                        // is not called a second time here.
                        if (event == 8) {
                            notifyFailureListeners(new PortalExceptionEvent(this, e));
                        } else {
                            if (listener != null) {
                                listener.portalException(new PortalExceptionEvent(this, e));
                            } else {
                                debugPrint(e.toString());
                            }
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
         * Fires the deleted event only when the server deleted at least one policy. For a load, it
         * fires a refresh event whose changed list and full list are both the loaded policies.
         */
        private void postProcess() {
            switch (event) {
                case 2:
                    if (deletedPolicies.length > 0) {
                        firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, deletedPolicies, 2));
                    }
                    break;
                case 8:
                    allPolicies = converttoDeploymentPolicyInfo(vals);
                    firePolicyEvent(new DeploymentPolicyModelEvent(this, allPolicies, allPolicies, 8));
                    break;
                default:
                    break;
            }
        }

        /**
         * Runs the server call while holding deploymentPolicyInfoLock_, so cache reads and writes
         * from other threads wait until the call returns.
         */
        private DeploymentPolicyInfo[] getServerPacket() throws PortalException {
            synchronized (deploymentPolicyInfoLock_) {
                DeploymentPolicyInfo[] packets = null;
                switch (event) {
                    case 2:
                        // Deletes through the policy agent and converts the returned PolicyInfo
                        // array back to deployment DTOs; that list is what performAction removes
                        // from the cache.
                        packets = DeploymentPolicyDelegatePortalHelper.convertPolicyInfoArray(policyAgent.
                                deletePolicies(DeploymentPolicyDelegatePortalHelper.convertDeploymentPolicyInfoArray(policies), false));
                        break;
                    case 8:
                        // Registers the initial caller before loading; EventListenerList ignores a
                        // null listener.
                        addFailureListener(listener);
                        try {
                            PolicyInfoIterHelper iterObservable = policyNBSLAgent.getAllPoliciesEx(isShowAutoManagedPolicies);
                            // The progress provider observes the iteration helper while it
                            // converts the results.
                            iterObservable.addObserver(progressBar);

                            packets = DeploymentPolicyDelegatePortalHelper.convertPolicyInfoArray(iterObservable.convertPolicyInfo(true));
                        } catch (PortalException e) {
                            throw e;
                        }
                        break;
                    default:
                        break;
                }
                return packets;
            }
        }

        protected void addFailureListener(PortalExceptionListener paramListener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, paramListener);
            }
        }

        /**
         * Delivers the event to the failure listeners, last registered first.
         */
        protected void notifyFailureListeners(PortalExceptionEvent paramEvent) {
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i + 1]).portalException(paramEvent);
                    }
                }
            }
        }
    }


    /**
     * Direct server read, with no cache update and no event.
     */
    @Override
    public DeploymentPolicyInfo[] fetchDeploymentPolicy(String deploymentPolicyName) throws PortalException {
        return deploymentPolicyPortal_.getDeploymentPolicy(deploymentPolicyName);
    }

    /**
     * Synchronous server create. Unlike the worker overload, it leaves the cache and the listeners
     * untouched.
     */
    @Override
    public void createClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo client) throws PortalException {
        deploymentPolicyPortal_.createClient(deploymentPolicy, client);
    }

    /**
     * Synchronous server delete; the cached client list and the listeners are left as they are.
     */
    @Override
    public void deleteClient(DeploymentPolicyInfo deploymentPolicy, ClientInfo[] clients) throws PortalException {
        deploymentPolicyPortal_.deleteClient(deploymentPolicy, clients);
    }

    /**
     * Passes straight to the portal; the cached policy is not changed here.
     */
    @Override
    public void updatePolicyAttributes(DeploymentPolicyInfo paramDeploymentPolicyInfo,String serverName,boolean validateSlp) throws PortalException{
        deploymentPolicyPortal_.updatePolicyAttributes(paramDeploymentPolicyInfo, serverName, validateSlp);
    }
}

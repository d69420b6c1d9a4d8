/*
 * Keeps client-side caches of regular and internal policies in step with the server. Most mutating
 * methods start a SwingWorker whose construct step calls the policy portal and then updates the
 * cached arrays, or the arrays inside a cached PolicyInfo, under policyInfoLock_; its finished
 * step either hands a PortalException to the caller's listener or fires a typed model event.
 * Policy list fetches and deletes run through PolicySwingWorker and PolicyWorker, and
 * policyInfoRefreshing_ makes concurrent refresh requests share one fetch; the VM list fetch
 * shares one GetInfoSwingWorker the same way. Synchronous pass-through methods call the portal
 * directly and leave the cache alone, while PolicyPortalFriendImpl offers cache-only updates that
 * fire the same events. Event codes are plain ints whose meaning is fixed by the switch in each
 * fire method.
 */
package vrts.nbu.admin.icache.policy.adapter;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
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
import vrts.nbu.admin.icache.misc.adapter.IVirtualMachineListener;
import vrts.nbu.admin.icache.misc.adapter.VirtualMachineEvent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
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
import vrts.nbu.admin.policymgmt.VMServerType;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * addPolicy, remPolicy and setPolicy sort the two cached PolicyInfo arrays after each rebuild,
 * because changePolicy, changeDRInfo and resetPolicyInCache find entries with Arrays.binarySearch.
 * A null cache means that list has not been loaded yet, and several cache helpers then skip their
 * update and return null.
 */
public class PolicyDelegate extends PortalImpl implements IPolicyDelegate {

	/**
	 * reference to the IPolicyPortal
	 */
	private IPolicyPortal policyPortal_;
	/**
	 * Used only for client renames and manual backup tests; the other server requests go through
	 * policyPortal_ or policyNBSLAgent.
	 */
	private PolicyAgent policyAgent;
	/**
	 * The same instance is handed to the PolicyPortal in the constructor. It is also called
	 * directly to fetch policy lists and to validate catalog disaster recovery settings.
	 */
	private PolicyNBSLAgent policyNBSLAgent = null;
	// serves as a flag to show that we are trying to do a refresh
	private boolean policyInfoRefreshing_ = false;
	/**
	 * Guards the check-and-set of policyInfoRefreshing_ and the assignment of
	 * policyInfoRefreshWorker_ in refreshPolicies, so two callers cannot both start a fetch. The
	 * running worker clears the flag itself when its fetch ends.
	 */
	private Object policyInfoRefreshingLock_ = new Object();

	// prevents simultaneous schedules being created
	private Object createScheduleLock_ = new Object();

	// prevents simultaneous clients being created
	private Object createClientLock_ = new Object();

	// prevents simultaneous instance being created
	private Object createInstanceLock_ = new Object();
	// prevents simultaneous instanceGroup being created
	private Object createInstanceGroupLock_ = new Object();
        //prevent simulatenous availibility group being created
        private Object createAvailabilityGrpLock_ = new Object();

	// cached internal policy info
	private PolicyInfo[] internalPolicyInfo_ = null;
	// cached policy info
	private PolicyInfo[] policyInfo_ = null;
	/**
	 * Guards internalPolicyInfo_, policyInfo_ and the schedule, client, backup selection, instance
	 * and group arrays inside cached PolicyInfo objects. It is also held while backup selection,
	 * client, instance, group and disaster recovery events are dispatched, and for the whole
	 * server call in PolicyWorker.getServerPacket.
	 */
	private Object policyInfoLock_ = new Object();

	// our event listeners
	private EventListenerList listeners_ = new EventListenerList();
	/**
	 * Guards registration in listeners_ and the dispatch of policy and schedule events.
	 */
	private Object listenersLock_ = new Object();

	// worker used to refresh policy info
	private PolicySwingWorker policyInfoRefreshWorker_ = null;

	// worker state used to fetch the VM list
	private Object m_VMProxyInfoWorkerLock_ = new Object();
	/**
	 * True from the moment getAllVMsList starts a VM list worker until that worker's finished step
	 * resets it. It is read and written only under m_VMProxyInfoWorkerLock_.
	 */
	private boolean m_VMProxyWorking_ = false;
	/**
	 * The running VM list worker, kept so that later callers can attach their listener to it; its
	 * finished step sets it back to null.
	 */
	private GetInfoSwingWorker m_VMProxyInfoWorker_;

	/**
	 * Upper bound on the schedules sent in one portal delete call; deleting 60 schedules makes
	 * three calls, of 25, 25 and 10.
	 */
	private static final int MAX_SCHEDULE_DELETES = 25;

	/**
	 * constructor
	 */
	public PolicyDelegate(Subject subject, String packedServerName) {
		// Every collaborator is built from the same subject and packed server name, so all
		// requests made through this delegate carry one identity and target one server.
		super(subject, packedServerName);

		this.policyAgent = new PolicyAgent(subject, packedServerName);
		this.policyNBSLAgent=new PolicyNBSLAgent(subject, packedServerName);
		// PolicyPortal receives the same PolicyNBSLAgent instance that this class calls directly.
		policyPortal_ = new PolicyPortal(subject, packedServerName,policyNBSLAgent );
		// instantiated only for its side effects
		new NBSLHostPropertiesAgent(subject, packedServerName);
	}

	/**
	 * Non-internal shortcut; the new policy lands in policyInfo_.
	 */
	public void createPolicy(final String newPolicyName, final PortalExceptionListener listener) {
		createPolicy(newPolicyName, listener, false);
	}

	/**
	 * Creates the policy on the server, reads it back, adds the server copy to the cache that
	 * isInternal selects and fires an added event (code 1). A failure at any step ends construct
	 * early with the PortalException as its value, and finished tells the two outcomes apart with
	 * instanceof.
	 */
	public void createPolicy(final String newPolicyName, final PortalExceptionListener listener,
			final boolean isInternal) {
		final SwingWorker worker = new SwingWorker() {
			private PolicyInfo policy__;

			public Object construct() {
				try {
					policyPortal_.createPolicy(newPolicyName, isInternal);
				} catch (PortalException e) {
					// The exception is rebuilt from its status code and messages, so the listener
					// receives a new object carrying the same details.
					return new PortalException(e.getStatusCode(), e.getMessages());
				}

				try {
					// The server copy, not a locally built object, is what enters the cache and
					// the event; the first array element is taken as the created policy.
					policy__ = policyPortal_.getPolicy(newPolicyName, isInternal)[0];
				} catch (PortalException e) {
					return e;
				}

				PolicyInfo[] allPolicies = null;
				// addPolicy returns null when that cache has not been loaded, and the event then
				// carries a null list.
				allPolicies = addPolicy(policy__, isInternal);

				// resync events
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					final PortalException e = (PortalException) val;
					// With no listener the failure only reaches debug output.
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					// Code 1 reaches policyAdded on each PolicyModelListener through
					// firePolicyEvent.
					firePolicyEvent(new PolicyModelEvent(this, allPolicies, policy__, 1,
							isInternal));
				}
			}
		};

		worker.start();
	}

	/**
	 * Synchronous copy on the caller's thread; a PortalException from either portal call
	 * propagates. When the portal reports no success, null is returned and neither the cache nor
	 * the listeners are touched.
	 */
	public PolicyInfo[] copyToNewPolicy(String srcPolicyName, String newPolicyName) throws PortalException {
		boolean success = policyPortal_.copyToNewPolicy(srcPolicyName, newPolicyName);
		if (success) {
			PolicyInfo[] policy = policyPortal_.getPolicy(newPolicyName, false);
			PolicyInfo[] allPolicies = addPolicy(policy[0], false);

			// Unlike createPolicy, the event is fired on the caller's thread and carries the whole
			// array that getPolicy returned as its subject.
			firePolicyEvent(
					new PolicyModelEvent(this, allPolicies, policy, 1, false));
			return policy;
		}
		return null;
	}

	/**
	 * Non-internal shortcut for deletePolicy.
	 */
	public void deletePolicy(final PolicyInfo[] policies, final PortalExceptionListener listener) {
		deletePolicy(policies, listener, false);
	}

	public void deletePolicy(final PolicyInfo[] policies, final PortalExceptionListener listener,
			final boolean isInternal) {
		// Event code 2 selects the delete path in PolicyWorker, and no progress provider is given.
		final SwingWorker worker = new PolicySwingWorker(listener, isInternal, policies,
				2, false, null);
		worker.start();
	}

	/**
	 * Get Policy List.
	 * 
	 * @param listener
	 * @param isInternal
	 */
	public void getPolicies(PortalExceptionListener listener, boolean isInternal) {
		// With forceRefresh false, a cache that is already loaded is replayed to listeners without
		// a server call.
		refreshPolicies(false, listener, isInternal, false, null);
	}

	/**
	 * Refresh Policy List
	 * 
	 * @param listener
	 * @param isInternal
	 */
	public void refreshPolicies(PortalExceptionListener listener, boolean isInternal) {
		// forceRefresh true always asks the server, unless a refresh is already running, in which
		// case the listener joins that one.
		refreshPolicies(true, listener, isInternal, true, null);
	}

	/**
	 * Get Policy List.
	 * 
	 * @param listener
	 */
	public void getPolicies(PortalExceptionListener listener) {
		refreshPolicies(false, listener, false, false, null);
	}

	/**
	 * Get the Policy List with Progress Bar
	 * 
	 * @param listener
	 * @param progressBar
	 */
	public void getPolicies(PortalExceptionListener listener, ProgressProvider progressBar) {
		// Same cache-first behaviour as getPolicies(listener), with the progress provider handed
		// to the fetch if one is needed.
		refreshPolicies(false, listener, false, false, progressBar);
	}

	/**
	 * Refresh Policy List.
	 * 
	 * @param listener
	 */
	public void refreshPolicies(PortalExceptionListener listener) {
		refreshPolicies(true, listener, false, true, null);
	}

	/**
	 * Refresh the Policy List with Progress Bar
	 */
	public void refreshPolicies(PortalExceptionListener listener, ProgressProvider progressBar) {
		// Forces a server fetch and reports its progress to progressBar.
		refreshPolicies(true, listener, false, true, progressBar);
	}

	/**
	 * Refresh the Policy List without marking it as the initial load
	 */
	public void refreshPoliciesSinceMruTime(PortalExceptionListener listener, ProgressProvider progressBar) {
		// Same forced fetch as refreshPolicies with a progress bar; the only difference is the
		// isInitialLoad value handed to PolicySwingWorker.
		refreshPolicies(true, listener, false, false, progressBar);
	}

	/**
	 * Entry point for every policy list load. A refresh already in progress absorbs the request.
	 * Otherwise, when forceRefresh is false, a loaded cache is replayed. Otherwise a
	 * PolicySwingWorker with event code 8 fetches the list, replaces the cache and fires
	 * policyRefresh.
	 */
	private void refreshPolicies(boolean forceRefresh, final PortalExceptionListener listener,
			final boolean isInternal, boolean isInitialLoad, final ProgressProvider progressBar) {
		synchronized (policyInfoRefreshingLock_) {
			if (policyInfoRefreshing_) {
				// The late caller only joins the running worker's failure listeners. On success it
				// learns the result through the refresh event that worker fires to all
				// PolicyModelListeners.
				if (listener != null)
					policyInfoRefreshWorker_.addFailureListener(listener);
				return;
			}

			synchronized (policyInfoLock_) {
				// The loaded check looks at the cache that isInternal selects.
				final PolicyInfo[] allPolicies = (isInternal) ? internalPolicyInfo_ : policyInfo_;
				// On a cache hit the replay is posted with SwingUtilities.invokeLater, so
				// listeners receive code 16 later on the Swing event thread; firePolicyEvent
				// routes 16 to policyRefresh just like a fetched list. If forceRefresh is false
				// but this cache is null, control falls through to a real fetch.
				if (!forceRefresh && allPolicies != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Inside the Runnable, this is the Runnable itself, so it becomes the
							// event source.
							firePolicyEvent(new PolicyModelEvent(this, allPolicies, allPolicies,
									16, isInternal));
						}
					});
					return;
				}
			}

			// The flag is raised and the worker stored while policyInfoRefreshingLock_ is still
			// held, so a caller that arrives later finds both set and attaches to this worker. The
			// worker is started only after the lock is released.
			policyInfoRefreshing_ = true;
			policyInfoRefreshWorker_ = new PolicySwingWorker(listener, isInternal, null,
					8, isInitialLoad, progressBar);
		}
		policyInfoRefreshWorker_.start();
	}

	/**
	 * Non-internal shortcut for changePolicyAttributes.
	 */
	public void changePolicyAttributes(final PolicyInfo policy, final PolicyAttrInfo attrs,
			final PortalExceptionListener listener) {
		changePolicyAttributes(policy, attrs, listener, false);
	}

	/**
	 * Sends the new attributes and reads the policy back. The server copy then takes the place of
	 * the caller's object in the cache, and a changed event (code 4, policyChanged) is fired.
	 */
	public void changePolicyAttributes(final PolicyInfo policy, final PolicyAttrInfo attrs,
			final PortalExceptionListener listener, final boolean isInternal) {
		final SwingWorker worker = new SwingWorker() {
			private PolicyInfo newPolicy__;

			public Object construct() {
				try {
					policyPortal_.changePolicyAttrs(policy, attrs, isInternal);
				} catch (PortalException e1) {
					return e1;
				}

				try {
					newPolicy__ = policyPortal_.getPolicy(policy.getPolicyName(), isInternal)[0];
				} catch (PortalException e) {
					return e;
				}

				PolicyInfo[] allPolicies = null;
				// changePolicy finds the old entry with Arrays.binarySearch and overwrites that
				// slot without re-sorting, so the new copy must sort to the same position as the
				// old one.
				allPolicies = changePolicy(policy, newPolicy__, isInternal);

				// resync events
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					final PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					firePolicyEvent(new PolicyModelEvent(this, allPolicies, newPolicy__,
							4, isInternal));
				}
			}
		};

		worker.start();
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

			newPolicy__ = policyPortal_.getPolicy(modifiedPolicy.getPolicyName(), isInternal)[0];
			// The generation from a fresh server read is copied into the modified policy's
			// attributes before the update is sent, so the request carries the generation the
			// server currently holds.
			modifiedPolicy.getAttributes().setGeneration(newPolicy__.getAttributes().getGeneration());
			policyPortal_.changeLiveupdatePolicyAttr(modifiedPolicy, useLiveUpdateServer, serverProtocol, isInternal);
		} catch (final PortalException e) { // There is some error.
			if (listener != null)
				listener.portalException(new PortalExceptionEvent(this, e));
			else
				debugPrint(e.toString());
		}

		try {
			// The second read picks up the state after the update. If it fails, the copy from the
			// first read, when there was one, is used for the cache and the event.
			newPolicy__ = policyPortal_.getPolicy(modifiedPolicy.getPolicyName(), isInternal)[0];
		} catch (PortalException e) {
		}

		if (newPolicy__ == null)
			return;
		// The event is fired on the calling thread, so listeners run before this method returns.
		allPolicies = changePolicy(modifiedPolicy, newPolicy__, isInternal);
		firePolicyEvent(new PolicyModelEvent(this, allPolicies, newPolicy__,
				4, isInternal));
	}

	// these functions manipulate the cache only

	public PolicyInfo[] addPolicy(PolicyInfo policy, boolean isInternal) {
		// The policy is appended only when the selected cache is loaded; an unloaded cache stays
		// null and null is returned, so the policy first appears with the next full fetch. The
		// result is a new, re-sorted array: a cache of A, C plus B becomes A, B, C, while arrays
		// held by earlier events keep A, C.
		synchronized (policyInfoLock_) {
			if ((isInternal ? internalPolicyInfo_ : policyInfo_) != null) {
				if (isInternal) {
					PolicyInfo[] tmp = new PolicyInfo[internalPolicyInfo_.length + 1];
					System.arraycopy(internalPolicyInfo_, 0, tmp, 0, internalPolicyInfo_.length);
					tmp[internalPolicyInfo_.length] = policy;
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
			return isInternal ? internalPolicyInfo_ : policyInfo_;
		}
	}

	private PolicyInfo[] remPolicy(PolicyInfo[] policy, boolean isInternal) {
		// Removes the given policies by replacing the selected cache with the Vector that
		// BaseInfo.diffArray returns for them against that cache, copied into a new array and
		// re-sorted. IllegalStateException is thrown only when neither cache has been loaded.
		synchronized (policyInfoLock_) {
			if (policyInfo_ == null && internalPolicyInfo_ == null)
				throw new IllegalStateException("Portal is not yet initialized");
			if (isInternal) {
				Vector<BaseInfo> diff = BaseInfo.diffArray((BaseInfo[]) policy, (BaseInfo[]) internalPolicyInfo_);
				PolicyInfo[] tmp = new PolicyInfo[diff.size()];
				diff.copyInto(tmp);
				Arrays.sort(tmp);
				internalPolicyInfo_ = tmp;
			} else {
				Vector<BaseInfo> diff = BaseInfo.diffArray((BaseInfo[]) policy, (BaseInfo[]) policyInfo_);
				PolicyInfo[] tmp = new PolicyInfo[diff.size()];
				diff.copyInto(tmp);
				Arrays.sort(tmp);
				policyInfo_ = tmp;
			}
			return isInternal ? internalPolicyInfo_ : policyInfo_;
		}
	}

	private PolicyInfo[] setPolicy(PolicyInfo[] policy, boolean isInternal) {
		// Stores the caller's array itself as the selected cache and sorts it in place, so the
		// caller's array order changes too.
		synchronized (policyInfoLock_) {
			if (isInternal) {
				internalPolicyInfo_ = policy;
				Arrays.sort(internalPolicyInfo_);
				return internalPolicyInfo_;
			} else {
				policyInfo_ = policy;
				Arrays.sort(policyInfo_);
				return policyInfo_;
			}
		}
	}

	private PolicyInfo[] changePolicyAttrs(PolicyInfo policy, PolicyAttrInfo attributes) {
		// Sets the attributes on the given object only, with no cache lookup, and always returns
		// the regular cache.
		synchronized (policyInfoLock_) {
			policy.setAttributes(attributes);
			return policyInfo_;
		}
	}

	private PolicyInfo[] changePolicy(PolicyInfo oldPolicy, PolicyInfo newPolicy, boolean isInternal) {
		// Replaces the cached entry that matches oldPolicy, but only once the regular cache is
		// loaded; otherwise nothing changes. The regular cache is searched first, then the
		// internal one, and the index from whichever search succeeds is written into the array
		// that isInternal selects. No match in either raises ArrayStoreException, and both
		// searches rely on sorted arrays.
		synchronized (policyInfoLock_) {
			if (policyInfo_ != null) {
				int idx = -1;
				if ((idx = Arrays.binarySearch(policyInfo_, oldPolicy)) < 0 && (idx = Arrays.binarySearch(
						internalPolicyInfo_, oldPolicy)) < 0) {
					throw new ArrayStoreException("Could not find Policy to change: " + oldPolicy.getPolicyName());
				}

				if (isInternal)
					internalPolicyInfo_[idx] = newPolicy;
				else
					policyInfo_[idx] = newPolicy;
			}

			return isInternal ? internalPolicyInfo_ : policyInfo_;
		}
	}

	/**
	 * Schedule Management:
	 *
	 * @param policy
	 *            -
	 * @param newScheduleName
	 *            -
	 * @param listener
	 *            -
	 */
	public void createSchedule(final PolicyInfo policy, final String newScheduleName,
			final PortalExceptionListener listener) {
		// Creates the schedule on the server, reads it back, appends the server copy to the
		// policy's schedules and fires scheduleAdded (code 1).
		final SwingWorker worker = new SwingWorker() {
			ScheduleInfo sched__;

			public Object construct() {
				// Creation and read-back each hold createScheduleLock_ in a separate block, so
				// another schedule operation from this delegate may run between them.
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

				// A missing read-back is turned into a PortalException with status 197 and a
				// single null message.
				if (sched__ == null)
					return new PortalException(197, new String[] { null });

				// addSchedule changes the policy object passed in, which is also the policy the
				// event reports.
				PolicyInfo[] allPolicies = addSchedule(policy, sched__);

				// resync events
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy, sched__,
							1, false));
				}
			}
		};

		worker.start();
	}

	/**
	 * Copies a schedule into dst in two server steps: an empty schedule named newScheduleName is
	 * created, then a renamed clone of the source is written over it with changeSchedule. If the
	 * second step fails, the created schedule stays on the server but is not added to the cache.
	 */
	public void copyToNewSchedule(final ScheduleInfo schedule, final PolicyInfo dst, final String newScheduleName,
			final PortalExceptionListener listener) {
		final SwingWorker worker = new SwingWorker() {
			private ScheduleInfo copiedSched__;

			public Object construct() {
				synchronized (createScheduleLock_) {
					try {
						policyPortal_.createSchedule(dst, newScheduleName);
					} catch (PortalException e) {
						return e;
					}
				}

				// Working on a clone leaves the caller's source schedule unchanged when the name
				// is replaced.
				copiedSched__ = (ScheduleInfo) schedule.clone();
				copiedSched__.setScheduleName(newScheduleName);

				try {
					policyPortal_.changeSchedule(dst, copiedSched__);
				} catch (PortalException e) {
					return e;
				}

				PolicyInfo[] allPolicies = addSchedule(dst, copiedSched__);

				// resync events
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, dst, copiedSched__,
							1, false));
				}
			}
		};

		worker.start();
	}

	public void changeSchedule(final PolicyInfo policy, final ScheduleInfo oldSchedule,
			final ScheduleInfo newSchedule, final PortalExceptionListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				// The name is forced back to the old schedule's name, so this method changes
				// settings and never renames; the caller's newSchedule object is modified.
				if (!newSchedule.getScheduleName().equals(oldSchedule.getScheduleName()))
					newSchedule.setScheduleName(oldSchedule.getScheduleName());

				synchronized (createScheduleLock_) {
					try {
						policyPortal_.changeSchedule(policy, newSchedule);
					} catch (PortalException e) {
						return e;
					}
				}

				// Calls the cache-only changeSchedule(PolicyInfo, ScheduleInfo), not this method.
				PolicyInfo[] allPolicies = changeSchedule(policy, newSchedule);

				// resync events
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy, newSchedule,
							4, false));
				}
			}
		};

		worker.start();
	}

	/**
	 * Deletes schedules in batches of MAX_SCHEDULE_DELETES, and removes from the cache only the
	 * schedules of batches the server confirmed. Each batch's outcome lands in its own slot of
	 * vals: the batch array on success, the PortalException on failure, or null when the portal
	 * returned false without throwing.
	 */
	public void deleteSchedule(final PolicyInfo policy, final ScheduleInfo[] schedules,
			final PortalExceptionListener listener) {
		final SwingWorker worker = new SwingWorker() {

			private PolicyInfo[] allPolicies__;
			private ScheduleInfo[] markedScheds__;

			// The slot count is length / 25 + 1 for a non-empty array, at least the number of
			// batches the loop makes. 60 schedules give 3 slots for batches of 25, 25 and 10; 50
			// give 3 slots for two batches, and the last slot stays null. An empty array gives no
			// slots and no server call.
			public Object construct() {
				// schedules are deleted in batches of at most MAX_SCHEDULE_DELETES
				int numCalls = (schedules.length > 0) ? ( schedules.length / MAX_SCHEDULE_DELETES ) +1 : 0;
				int schedsDeletedCount = 0;
				Object[] vals = new Object[numCalls];
				Vector success = new Vector();
				int i = 0;
				int n = 0;
				int j = 0;
				while( i < schedules.length )
				{
				   // n is the size of this batch: the full 25, or whatever remains.
				   n = Math.min( MAX_SCHEDULE_DELETES, schedules.length - i );
				   ScheduleInfo[] schedList = new ScheduleInfo[ n ];
				   System.arraycopy(schedules, i, schedList, 0, n);

				   boolean deleted = false;

				   try {
						deleted = policyPortal_.deleteSchedule(policy, schedList);

					} catch (PortalException e) {
						vals[j] = e;
					}

				   // A batch that threw leaves deleted false, so it is neither counted nor removed
				   // from the cache.
				   if( deleted )
				   {
					   vals[j] = schedList;
					   schedsDeletedCount = schedsDeletedCount + schedList.length;
					   success.addElement(schedList);
				   }
				   i += n;
				   j++;
				}
				// The successful batches are flattened in order into one array, sized by the
				// running count, for remSchedule and the event.
				markedScheds__ = new ScheduleInfo[ schedsDeletedCount];
				int idx = 0;
				for (int i1 = 0; i1 < success.size(); i1++) {
					ScheduleInfo[] schedList = (ScheduleInfo[]) success.get(i1);
					System.arraycopy(schedList, 0, markedScheds__, idx, schedList.length);
					idx += schedList.length;
				}
				allPolicies__ = remSchedule(policy, markedScheds__ );

				return vals;
			}

			public void finished() {
				Object[] vals = (Object[])(Object[])getValue();
				for(int i =0; i< vals.length; i++)
				{
				// Each failed batch is reported separately; null slots fail the instanceof test
				// and are skipped.
				if (vals[i] instanceof PortalException) {
					PortalException e = (PortalException) vals[i];
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				}
				}

				// The deleted event (code 2, scheduleDeleted) fires only when at least one
				// schedule was removed.
				if( markedScheds__.length > 0 )
				{
					fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies__, policy, markedScheds__,
							2, false));
				}

			}
		};

		worker.start();
	}

	/**
	 * Appends the schedule to the given policy's array without sorting, only when the regular
	 * cache is loaded, and returns that cache.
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
	 * Overwrites the matching schedule in place. Arrays.binarySearch needs the policy's schedule
	 * array to be sorted, and PolicyPortalFriendImpl.resortSchedules sorts it. No match raises
	 * ArrayStoreException; with the regular cache unloaded, nothing changes.
	 */
	public PolicyInfo[] changeSchedule(PolicyInfo policy, ScheduleInfo sched) {
		synchronized (policyInfoLock_) {
			ScheduleInfo[] policyScheds = policy.getSchedules();

			if (policyInfo_ != null) {
				int idx = -1;

				if ((idx = Arrays.binarySearch(policyScheds, sched)) < 0) {
					throw new ArrayStoreException("Schedule not present for Policy: " + policy.getPolicyName() + ": "
							+ sched);
				}

				policyScheds[idx] = sched;
			}

			return policyInfo_;
		}
	}

	/**
	 * Replaces the policy's schedule array with the diffArray result for the given schedules.
	 * IllegalStateException is thrown when the regular cache is not loaded.
	 */
	private PolicyInfo[] remSchedule(PolicyInfo policy, ScheduleInfo[] sched) {
		synchronized (policyInfoLock_) {
			if (policyInfo_ == null)
				throw new IllegalStateException("Portal is not yet initialized");

			ScheduleInfo[] policyScheds = policy.getSchedules();

			Vector diff = BaseInfo.diffArray((BaseInfo[]) sched, (BaseInfo[]) policyScheds);

			ScheduleInfo[] tmp = new ScheduleInfo[diff.size()];
			diff.copyInto(tmp);

			policy.setSchedules(tmp);
			return policyInfo_;
		}
	}

	/**
	 * BackupSelection Management:
	 *
	 * @param policy
	 *            -
	 * @param backupSelections
	 *            -
	 * @param listener
	 *            -
	 */
	public void createBackupSelection(final PolicyInfo policy, final BackupSelectionInfo[] backupSelections,
			final PortalExceptionListener listener) {
		// Creates the selections on the server, appends them to the policy and fires
		// backupSelectionAdded (code 1).
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					policyPortal_.createBackupSelection(policy, backupSelections);
				} catch (PortalException e) {
					return e;
				}

				PolicyInfo[] allPolicies = addBackupSelection(policy, backupSelections);
				// resync events

				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					// resync events
					fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, allPolicies, policy,
							backupSelections, 1));
				}
			}
		};

		worker.start();
	}

	/**
	 * Replaces all selections with two server calls: the current list is deleted, then the new one
	 * is created. The cache is updated only when both succeed, so a create that fails after a
	 * successful delete leaves the old list in the cache.
	 */
	public void replaceAllBackupSelections(final PolicyInfo policy, final BackupSelectionInfo[] backupSelections,
			final PortalExceptionListener listener) {
		final SwingWorker worker = new SwingWorker() {
			private BackupSelectionInfo[] oldSelections__;

			public Object construct() {
				oldSelections__ = policy.getBackupSelections();
				try {
					// delete the existing backup selection list
					policyPortal_.deleteBackupSelection(policy, oldSelections__);
					// A New Backup Selection list is created
					policyPortal_.createBackupSelection(policy, backupSelections);
				} catch (PortalException e) {
					// This rewrap keeps only getMessage(), a single string, where most other
					// workers pass getMessages().
					return new PortalException(e.getStatusCode(), e.getMessage());
				}

				PolicyInfo[] allPolicies = replBackupSelections(policy, backupSelections);
				// resync events

				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					// The replaced event (code 4, backupSelectionReplaced) carries the old
					// selections captured before the delete, while the policy already holds the
					// new ones.
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					// resync events
					fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, allPolicies, policy,
							oldSelections__, 4));
				}
			}
		};

		worker.start();
	}

	public void deleteBackupSelection(final PolicyInfo policy, final BackupSelectionInfo[] backupSelections,
			final PortalExceptionListener listener) 
	{
		throw new RuntimeException("DONT CALL ME!!! TO BE DEPRECATED SOON!!!");
	}

	/**
	 * Appends the given selections after the existing ones and keeps both orders: two existing
	 * plus one new gives three, with the new one last. Applied only when the regular cache is
	 * loaded.
	 */
	public PolicyInfo[] addBackupSelection(PolicyInfo policy, BackupSelectionInfo[] bkupSel) {
		synchronized (policyInfoLock_) {
			if (policyInfo_ != null) {
				BackupSelectionInfo[] policyBkupSel = policy.getBackupSelections();

				BackupSelectionInfo[] tmp = new BackupSelectionInfo[policyBkupSel.length + bkupSel.length];

				System.arraycopy(policyBkupSel, 0, tmp, 0, policyBkupSel.length);
				System.arraycopy(bkupSel, 0, tmp, policyBkupSel.length, bkupSel.length);

				policy.setBackupSelections(tmp);
			}

			return policyInfo_;
		}
	}

	/**
	 * Same diffArray removal as remSchedule, applied to the policy's backup selections.
	 */
	private PolicyInfo[] remBackupSelection(PolicyInfo policy, BackupSelectionInfo[] bkupSel) {
		synchronized (policyInfoLock_) {
			if (policyInfo_ == null)
				throw new IllegalStateException("Portal is not yet initialized");

			BackupSelectionInfo[] policyBkupSel = policy.getBackupSelections();

			Vector diff = BaseInfo.diffArray((BaseInfo[]) bkupSel, (BaseInfo[]) policyBkupSel);

			BackupSelectionInfo[] tmp = new BackupSelectionInfo[diff.size()];
			diff.copyInto(tmp);

			policy.setBackupSelections(tmp);

			return policyInfo_;
		}
	}

	/**
	 * Stores the caller's array itself as the policy's selections, with no copy and no sort.
	 */
	private PolicyInfo[] replBackupSelections(PolicyInfo policy, BackupSelectionInfo[] bkupSel) {
		synchronized (policyInfoLock_) {
			policy.setBackupSelections(bkupSel);

			return policyInfo_;
		}
	}

	/**
	 * Client Management:
	 *
	 * @param policy
	 *            -
	 * @param client
	 *            -
	 * @param listener
	 *            -
	 */
	public void createClient(final PolicyInfo policy, final ClientInfo client, final PortalExceptionListener listener) {
		// Non-internal shortcut.
		createClient(policy, client, listener, false);
	}

	/**
	 * Creates one client under createClientLock_, which serializes client creation among this
	 * delegate's workers. The client is then appended to the policy and clientAdded (code 1)
	 * fires.
	 */
	public void createClient(final PolicyInfo policy, final ClientInfo client, final PortalExceptionListener listener,
			final boolean isInternal) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				synchronized (createClientLock_) {
					try {
						policyPortal_.createClient(policy, client, isInternal);
					} catch (PortalException e) {
						return new PortalException(e.getStatusCode(), e.getMessages());
					}
				}

				PolicyInfo[] allPolicies = addClient(policy, client, isInternal);
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, client,
							1, isInternal));
				}
			}
		};

		worker.start();
	}

	/**
	 * Creates clients one at a time, so each can fail on its own; successes are collected, and
	 * failures are keyed by client name. construct fires a progress event after every client,
	 * whether it succeeded or failed, from the background thread.
	 */
	public void createClients(final PolicyInfo policy, final ClientInfo[] clients,
			final PortalExceptionListener listener, final boolean isInternal) {

		final SwingWorker worker = new SwingWorker() {
			HashMap statusMap = new HashMap();
			Vector validClients = new Vector();

			public Object construct() {

				synchronized (createClientLock_) {
					for (int i = 0; i < clients.length; i++) {
						try {
							policyPortal_.createClient(policy, clients[i], isInternal);
							validClients.add(clients[i]);
						} catch (PortalException e) {
							// A second failure for the same client name replaces the first one in
							// the map.
							statusMap.put(clients[i].clientName_, e);
						}

						// The progress form of the event carries the 1-based position and the
						// total, for example 2 of 5 after the second client.
						fireClientEvent(new PolicyModelClientEvent(this, (i + 1), clients.length,
								1, policy));
					}
				}
				return statusMap;

			}

			public void finished() {

				ClientInfo[] validCl = new ClientInfo[validClients.size()];
				for (int i = 0; i < validClients.size(); i++) {
					validCl[i] = new ClientInfo();
					validCl[i] = (ClientInfo) validClients.get(i);
				}

				// The added event fires even when no client succeeded, and then carries an empty
				// array.
				PolicyInfo[] allPolicies = addClient(policy, validCl, isInternal);

				fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, validCl,
						1, isInternal));

				// All failures are merged into one PortalException. Its text lists name;(Status:
				// code) message for each client, each entry ending in a comma. Its status is the
				// code of whichever entry the HashMap iterates last.
				if (!statusMap.isEmpty()) {
					Iterator iterator = statusMap.keySet().iterator();
					StringBuilder errorMsg = new StringBuilder();
					int statuscode = 0;
					while (iterator.hasNext()) {
						String key = iterator.next().toString();
						PortalException e = (PortalException) statusMap.get(key);
						statuscode = e.getStatusCode();
						errorMsg
								.append(key)
								.append(";")
								.append("(Status: ")
								.append(statuscode)
								.append(") ")
								.append(e.getLocalizedMessage())
								.append(",");
					}
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, new PortalException(statuscode,
								errorMsg.toString())));
					else
						debugPrint(errorMsg.toString());
				}
			}

		};

		worker.start();
	}

	public void copyClient(final ClientInfo[] clients, final PolicyInfo dst, final PortalExceptionListener listener) {
		// The clones are made on the caller's thread before the worker starts; the clones, not the
		// caller's objects, are created on the server, cached and reported.
		final ClientInfo[] clientsCopy = new ClientInfo[clients.length];
		for (int i = 0; i < clientsCopy.length; i++)
			clientsCopy[i] = (ClientInfo) clients[i].clone();

		final SwingWorker worker = new SwingWorker() {

			private PolicyInfo[] allPolicies__;
			private ClientInfo[] newClients__;

			public Object construct() {

				Vector success = new Vector();
				// vals holds, for each input position, either the created clone or its
				// PortalException; finished reports each failure on its own.
				Object[] vals = new Object[clientsCopy.length];
				for (int i = 0; i < clientsCopy.length; i++) {
					boolean exception = false;
					try {
						policyPortal_.createClient(dst, clientsCopy[i], false);
					} catch (PortalException e) {
						vals[i] = new PortalException(e.getStatusCode(), e.getMessages());
						exception = true;
					}
					if (!exception) {
						vals[i] = clientsCopy[i];
						success.addElement(clientsCopy[i]);
					}
				}

				newClients__ = new ClientInfo[success.size()];
				success.copyInto(newClients__);

				allPolicies__ = addClient(dst, newClients__, false);

				return vals;
			}

			public void finished() {
				Object[] vals = (Object[]) (Object[]) getValue();
				for (int i = 0; i < vals.length; i++) {
					if (vals[i] instanceof PortalException) {
						PortalException e = (PortalException) vals[i];
						if (listener != null)
							listener.portalException(new PortalExceptionEvent(this, e));
						else
							debugPrint(e.toString());
					}
				}

				// The added event fires only when at least one client was created.
				if (newClients__.length > 0) {
					fireClientEvent(new PolicyModelClientEvent(this, allPolicies__, dst, newClients__,
							1, false));
				}
			}
		};

		worker.start();
	}

	public void moveClient(String srcPolicy, ClientInfo[] clients, PolicyInfo dst,
			PortalExceptionListener listener) {
		// Uses this delegate's own server name as the source server.
		moveClient(srcPolicy, getServerName(), clients, dst, listener);
	}

	/**
	 * Moves clients by creating clones in dst and then deleting, from the source policy, the
	 * original of each clone that was created. A failed create leaves that original where it was.
	 */
	public void moveClient(final String srcPolicy, String srcServerName, final ClientInfo[] clients,
			final PolicyInfo dst, final PortalExceptionListener listener) {

		final ClientInfo[] clientsCopy = new ClientInfo[clients.length];
		for (int i = 0; i < clientsCopy.length; i++)
			clientsCopy[i] = (ClientInfo) clients[i].clone();

		final SwingWorker worker = new SwingWorker() {

			private PolicyInfo[] allPolicies__;
			private ClientInfo[] newClients__;

			public Object construct() {

				Vector success = new Vector();
				Vector deletes = new Vector();
				Object[] vals = new Object[clients.length];

				for (int i = 0; i < clientsCopy.length; i++) {
					try {
						policyPortal_.createClient(dst, clientsCopy[i], false);
					} catch (PortalException e) {
						vals[i] = new PortalException(e.getStatusCode(), e.getMessages());
						continue;
					}

					vals[i] = clientsCopy[i];
					success.addElement(clientsCopy[i]);
					deletes.addElement(clients[i]);
				}

				newClients__ = new ClientInfo[success.size()];
				success.copyInto(newClients__);

				allPolicies__ = addClient(dst, newClients__, false);

				if (deletes.size() > 0) {
					// The source is found by searching the returned cache with the policy name
					// string; if it is not found, no client is deleted from the source.
					int idx = Arrays.binarySearch(allPolicies__, srcPolicy);
					if (idx >= 0) {
						ClientInfo[] delClients = new ClientInfo[deletes.size()];
						deletes.copyInto(delClients);
						PolicyInfo src = allPolicies__[idx];
						// deleteClient starts its own worker with no listener, so delete failures
						// reach only debug output, and this worker does not wait for that
						// deletion.
						deleteClient(src, delClients, null, false);
					}
				}

				return vals;
			}

			public void finished() {
				Object[] vals = (Object[]) (Object[]) getValue();
				for (int i = 0; i < vals.length; i++) {
					if (vals[i] instanceof PortalException) {
						PortalException e = (PortalException) vals[i];
						if (listener != null)
							listener.portalException(new PortalExceptionEvent(this, e));
						else
							debugPrint(e.toString());
					}
				}

				if (newClients__.length > 0) {
					fireClientEvent(new PolicyModelClientEvent(this, allPolicies__, dst, newClients__,
							1, false));
				}
			}
		};

		worker.start();

	}

	public void changeClient(final PolicyInfo policy, final ClientInfo oldClient, final ClientInfo newClient,
			final PortalExceptionListener listener) {
		changeClient(policy, oldClient, newClient, listener, false);

	}

	/**
	 * Takes one of two paths depending on the client name. The same name sends an attribute
	 * update; a different name is a rename through policyAgent. Either way the cache entry is
	 * replaced, and clientChanged fires.
	 */
	public void changeClient(final PolicyInfo policy, final ClientInfo oldClient, final ClientInfo newClient,
			final PortalExceptionListener listener, final boolean isInternal) {

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {

				// if change is only in attributes
				if (oldClient.getClientName().equals(newClient.getClientName())) {
					try {
						policyPortal_.updateClient(policy, new ClientInfo[] { newClient }, isInternal);
					} catch (PortalException e) {
						return new PortalException(e.getStatusCode(), e.getMessages());
					}
				}
				// else it is a case of rename
				else {
					// The duplicate check is a local binary search on the policy's client array,
					// made before any server call; a hit returns a PortalException with status
					// 226.
					if (Arrays.binarySearch(policy.getClients(), newClient) >= 0)
						return new PortalException(226, new String[] { null });
					try {
						policyAgent.renameClient(policy, oldClient, newClient, isInternal);
					} catch (PortalException e) {
						return e;
					}
				}
				PolicyInfo[] allPolicies = null;
				// replaceClient finds oldClient by binary search, so the policy's client array
				// must be sorted when this runs.
				allPolicies = replaceClient(policy, oldClient, newClient, isInternal);

				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					// The event's client array holds the old client first and the new one second.
					ClientInfo[] clients = new ClientInfo[] { oldClient, newClient };
					fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
							2, isInternal));
				}
			}
		};

		worker.start();

	}

	/**
	 * This is meant for bulk changes only
	 */
	public void changeMultipleClient(final PolicyInfo policy, final ClientInfo[] clients,
			final PortalExceptionListener listener) {
		// Updates several clients in one server call, swaps each into the cached policy and fires
		// code 8, which fireClientEvent also routes to clientChanged.
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {

				try {
					policyPortal_.updateClient(policy, clients, false);
				} catch (PortalException e) {
					return new PortalException(e.getStatusCode(), e.getMessages());
				}

				PolicyInfo[] allPolicies = null;
				// Calls the private cache-only changeClient overload, which replaces each client
				// in place.
				allPolicies = changeClient(policy, clients, false);

				// resync events
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
							8, false));
				}
			}
		};

		worker.start();
	}

	public void deleteClient(final PolicyInfo policy, final ClientInfo[] clients,
			final PortalExceptionListener listener) {
		deleteClient(policy, clients, listener, false);
	}

	/**
	 * Deletes on the server, removes the clients from the policy and fires clientDeleted. For
	 * client events code 4 means deleted, whereas for policy events it means changed.
	 */
	public void deleteClient(final PolicyInfo policy, final ClientInfo[] clients,
			final PortalExceptionListener listener, final boolean isInternal) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {

				try {
					policyPortal_.deleteClient(policy, clients, isInternal);
				} catch (PortalException e) {
					return new PortalException(e.getStatusCode(), e.getMessages());
				}

				PolicyInfo[] allPolicies = null;
				// remClient returns the cache that isInternal selects; on an unloaded cache the
				// event's list is null.
				allPolicies = remClient(policy, clients, isInternal);
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					final PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
							4, isInternal));
				}
			}
		};

		worker.start();
	}

	/**
	 * these functions manipulate the cache only.
	 */
	private PolicyInfo[] addClient(PolicyInfo policy, ClientInfo client, boolean isInternal) {
		// Wraps the single client so that both overloads share one append path.
		return addClient(policy, new ClientInfo[] { client }, isInternal);
	}

	/**
	 * Appends clients after the existing ones on the given policy. Unlike the schedule and
	 * selection helpers, it requires only a non-null policy, not a loaded cache. It returns the
	 * cache that isInternal selects, which may be null.
	 */
	public PolicyInfo[] addClient(PolicyInfo policy, ClientInfo[] client, boolean isInternal) {
		synchronized (policyInfoLock_) {
			if (policy != null) {
				ClientInfo[] policyClients = policy.getClients();

				ClientInfo[] tmp = new ClientInfo[policyClients.length + client.length];

				System.arraycopy(policyClients, 0, tmp, 0, policyClients.length);
				System.arraycopy(client, 0, tmp, policyClients.length, client.length);

				policy.setClients(tmp);
			}
			return isInternal ? internalPolicyInfo_ : policyInfo_;
		}
	}

	/**
	 * Appends Oracle instances and sets clientListType to 1 on the policy's attributes. The
	 * instance, instance group and availability group adders set 1, 2 and 3 respectively, and all
	 * of them return the regular cache.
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
	 * SQL counterpart; it also sets clientListType to 1.
	 */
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
	 * Oracle instance groups set clientListType to 2.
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

	/**
	 * SQL instance groups also set clientListType to 2.
	 */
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
         * Availability groups set clientListType to 3.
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
	 * Puts newClient in oldClient's slot. A rename may change the entry's sort position, so the
	 * array is then re-sorted in place to keep later binary searches valid; an attribute-only
	 * change keeps the slot.
	 */
	private PolicyInfo[] replaceClient(PolicyInfo policy, ClientInfo oldClient, ClientInfo newClient,
			boolean isInternal) {
		synchronized (policyInfoLock_) {
			ClientInfo[] policyClients = policy.getClients();

			int idx = -1;
			if ((idx = Arrays.binarySearch(policyClients, oldClient)) < 0) {
				throw new ArrayStoreException("Client not found for Policy: " + policy + ": "
						+ oldClient.getClientName());
			}

			policyClients[idx] = newClient;

			// should be a rare case
			if (!oldClient.getClientName().equals(newClient.getClientName()))
				Arrays.sort(policyClients);

			return isInternal ? internalPolicyInfo_ : policyInfo_;
		}
	}

	/**
	 * Replaces each listed client at the slot a binary search finds. The first client not found
	 * raises ArrayStoreException, and the replacements made before it stay in place.
	 */
	private PolicyInfo[] changeClient(PolicyInfo policy, ClientInfo[] client, boolean isInternal) {
		synchronized (policyInfoLock_) {
			if (policy != null) {
				ClientInfo[] policyClients = policy.getClients();

				int idx = -1;
				for (int i = 0; i < client.length; i++) {
					if ((idx = Arrays.binarySearch(policyClients, client[i])) < 0) {
						throw new ArrayStoreException("Client not found for  Policy: " + policy + ": "
								+ client[i].getClientName());
					}
					policyClients[idx] = client[i];
				}

			}
			return isInternal ? internalPolicyInfo_ : policyInfo_;
		}
	}

	/**
	 * diffArray removal on the policy's clients; a null policy leaves everything as it is.
	 */
	private PolicyInfo[] remClient(PolicyInfo policy, ClientInfo[] client, boolean isInternal) {
		synchronized (policyInfoLock_) {
			if (policy != null) {
				ClientInfo[] policyClients = policy.getClients();
				Vector diff = BaseInfo.diffArray((BaseInfo[]) client, (BaseInfo[]) policyClients);

				ClientInfo[] tmp = new ClientInfo[diff.size()];
				diff.copyInto(tmp);

				policy.setClients(tmp);

			}
			return isInternal ? internalPolicyInfo_ : policyInfo_;
		}

	}

        /**
         * The removal helpers for availability groups, instances and instance groups follow the
         * same diffArray pattern, and they return the regular cache whatever the policy.
         */
        private PolicyInfo[] remAvailabilityGrps(PolicyInfo policy,
                        SqlAvailabilityGroupInfo[] ag) {
            synchronized (policyInfoLock_) {
                    if (policy != null) {
                        Vector diff = BaseInfo.diffArray((BaseInfo[]) ag,(BaseInfo[]) policy.getSqlAvailabilityGroups());
                        SqlAvailabilityGroupInfo[] tmp = new SqlAvailabilityGroupInfo[diff.size()];
                        diff.copyInto(tmp);
                        policy.setSqlAvailabilityGroups(tmp);
                    }
            }
            
            return policyInfo_;
               

        }    
	private PolicyInfo[] remInstances(PolicyInfo policy, OracleInstanceInfo[] instances) {
		synchronized (policyInfoLock_) {
			if (policy != null) {
				OracleInstanceInfo[] policyClients = policy.getOracleInstances();
				Vector diff = BaseInfo.diffArray((BaseInfo[]) instances, (BaseInfo[]) policyClients);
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
				Vector diff = BaseInfo.diffArray((BaseInfo[]) instances, (BaseInfo[]) policyClients);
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
				Vector diff = BaseInfo.diffArray((BaseInfo[]) instanceGroup, (BaseInfo[]) policyClients);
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
				Vector diff = BaseInfo.diffArray((BaseInfo[]) instanceGroup, (BaseInfo[]) policyClients);
				SqlInstgrpInfo[] tmp = new SqlInstgrpInfo[diff.size()];
				diff.copyInto(tmp);
				policy.setSqlInstanceGroups(tmp);

			}

		}
		return policyInfo_;
	}

	/**
	 * Saves the disaster recovery information changed by the user and updates the cache.
	 * 
	 * @param policy
	 *            -
	 * @param drInfo
	 *            -
	 * @param listener
	 *            -
	 */
	public void changeCatalogDisasterRecoveryInfo(final PolicyInfo policy, final DisasterRecoveryInfo drInfo,
			final PortalExceptionListener listener) {
		// Once the server accepts the update, drInfo.passwordSaved() and changeDRInfo run together
		// under policyInfoLock_, so no other cache update interleaves between them. The changed
		// event carries code 2, but fireDRInfoChanged dispatches without checking the code.
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					policyPortal_.updateCatalogDisasterRecovery(policy, drInfo);
				} catch (PortalException e) {
					return e;
				}
				PolicyInfo[] allPolicies;
				synchronized (policyInfoLock_) {
					// passwordSaved is called only after the server has accepted the update.
					drInfo.passwordSaved();
					allPolicies = changeDRInfo(policy, drInfo);
				}
				return allPolicies;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					fireDRInfoChanged(new PolicyModelDRInfoEvent(this, allPolicies, policy, drInfo,
							2));
				}
			}
		};
		worker.start();
	}

	/**
	 * validates the disaster recovery information that have been changed by the user on NBU server.
	 * 
	 * @param policy
	 *            -
	 * @param drInfo
	 *            -
	 * @param listener
	 *            -
	 */
	public void validateCatalogDisasterRecoveryInfo(final PolicyInfo policy, final DisasterRecoveryInfo drInfo,
			final PortalExceptionListener listener) {
		// Validation results travel inside the event instead of through listener.portalException.
		// The success flag, messages and status code land in worker fields, with status -1 when
		// validation raised no exception, and finished reads them to build a code 8 event.
		final SwingWorker worker = new SwingWorker() {
			private boolean validationSuccessful__ = false;
			private String[] messages__ = null;
			private int statusCode = -1;

			public Object construct() {
				PolicyInfo[] infos;
				synchronized (policyInfoLock_) {
					try {
						// The validation call runs while policyInfoLock_ is held, so cache updates
						// wait for it.
						validationSuccessful__ = policyNBSLAgent.validateCatalogDisasterRecovery(policy, drInfo);
					} catch (PortalException e) {
						statusCode = e.getStatusCode();
						messages__ = e.getMessages();
						validationSuccessful__ = false;
					}
					// The regular cache reference is read under the same lock and becomes the
					// event's policy list.
					infos = policyInfo_;
				}
				return infos;
			}

			public void finished() {
				Object val = getValue();
				if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;
					PolicyModelDRInfoEvent modelEvent;
					synchronized (policyInfoLock_) {
						modelEvent = new PolicyModelDRInfoEvent(this, allPolicies, policy, drInfo,
								8, validationSuccessful__, messages__,
								statusCode);
					}
					fireDRInfoValidated(modelEvent);
				}
			}
		};
		worker.start();
	}

	/**
	 * changes the disaster recovery info associated with the specified policy. there may exist two copies of the
	 * PolicyInfo object for the specified policy - one passed in to this method, the other one which is contained in
	 * the cache. this method makes sure they both refer to the same DisasterRecoveryInfo object.
	 * 
	 * @param policy
	 *            -
	 * @param drInfo
	 *            -
	 * 
	 */
	private PolicyInfo[] changeDRInfo(PolicyInfo policy, DisasterRecoveryInfo drInfo) {
		synchronized (policyInfoLock_) {
			if (policyInfo_ != null) {
				int idx;
				// Only an entry found in the regular cache is updated; a policy missing from it,
				// or an unloaded cache, leaves both objects unchanged.
				if ((idx = Arrays.binarySearch(policyInfo_, policy)) >= 0) {
					PolicyInfo actualPolicy = policyInfo_[idx];
					if (actualPolicy != policy) {
						policy.setCatalogDRInfo(drInfo);
					}
					actualPolicy.setCatalogDRInfo(drInfo);
				}
			}
			return policyInfo_;
		}
	}

	/**
	 * Policy Management:
	 *
	 * @param policy
	 *            -
	 * @param listener
	 *            -
	 */
	public void doManualBackupTest(final PolicyInfo policy, final PolicyActionListener listener) {
		// Asks policyAgent to run a manual backup test. Success returns an empty string so that
		// finished can tell it apart from a PortalException, and finished then calls
		// actionCompleted.
		final SwingWorker worker = new SwingWorker() {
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
					if (listener != null)
						listener.portalException(new PortalExceptionEvent(this, e));
					else
						debugPrint(e.toString());
				} else {
					// listener is optional
					if (listener != null)
						listener.actionCompleted();
				}
			}
		};

		worker.start();
	}

	/**
	 * Walks the EventListenerList pair array (class, listener) from its end, so the most recently
	 * added listener is notified first, and calls only PolicyModelListener entries. Listeners run
	 * while listenersLock_ is held. The codes are 1 added, 2 deleted, 4 changed, and 8 and 16
	 * refresh; any other code is ignored.
	 */
	public void firePolicyEvent(PolicyModelEvent event) {
		synchronized (listenersLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelListener.class) {
					PolicyModelListener l = (PolicyModelListener) listeners[i + 1];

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
	 * Schedule events use 1 for added, 2 for deleted and 4 for changed; other codes are ignored.
	 */
	public void fireScheduleEvent(PolicyModelScheduleEvent event) {
		synchronized (listenersLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelScheduleListener.class) {
					PolicyModelScheduleListener l = (PolicyModelScheduleListener) listeners[i + 1];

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
	 * Backup selection events use 1 for added, 2 for deleted, 3 for reset and 4 for replaced. This
	 * dispatch holds policyInfoLock_ rather than listenersLock_, so cache updates wait while
	 * listeners run.
	 */
	public void fireBackupSelectionEvent(PolicyModelBkupSelEvent event) {
		synchronized (policyInfoLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelBkupSelListener.class) {
					PolicyModelBkupSelListener l = (PolicyModelBkupSelListener) listeners[i + 1];

					switch (event.getEventType()) {
					case 1:
						l.backupSelectionAdded(event);
						break;

					case 2:
						l.backupSelectionDeleted(event);
						break;

					case 4:
						l.backupSelectionReplaced(event);
						break;

					case 3:
						l.backupPolicyReset(event);
						break;

					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Client events use 1 for added, 4 for deleted, and 2 and 8 for changed, so code 2 means
	 * deleted for policies but changed for clients.
	 */
	public void fireClientEvent(PolicyModelClientEvent event) {
		synchronized (policyInfoLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelClientListener.class) {
					PolicyModelClientListener l = (PolicyModelClientListener) listeners[i + 1];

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

	/**
	 * Instance, availability group and instance group events use the client mapping: 1 added, 4
	 * deleted, and 2 and 8 changed.
	 */
	public void fireInstanceEvent(PolicyModelInstanceEvent event) {
		synchronized (policyInfoLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelInstanceListener.class) {
					PolicyModelInstanceListener l = (PolicyModelInstanceListener) listeners[i + 1];

					switch (event.getEventType()) {
					case 1:
						l.InstanceAdded(event);
						break;

					case 4:
						l.InstanceDeleted(event);
						break;

					case 2:
					case 8:
						l.InstanceChanged(event);
						break;

					default:
						break;
					}
				}
			}
		}
	}

	public void fireAvailabilityGrpEvent(PolicyModelAvailabilityGrpEvent event) {
		synchronized (policyInfoLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelAvailabilityGrpListener.class) {
					PolicyModelAvailabilityGrpListener l = (PolicyModelAvailabilityGrpListener) listeners[i + 1];

					switch (event.getEventType()) {
					case 1:
						l.AvailabilityGrpAdded(event);
						break;

					case 4:
						l.AvailabilityGrpDeleted(event);
						break;

					case 2:
					case 8:
						l.AvailabilityGrpChanged(event);
						break;

					default:
						break;
					}
				}
			}
		}
	}        
        

	public void fireInstanceGroupEvent(PolicyModelInstanceGroupEvent event) {
		synchronized (policyInfoLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelInstanceGroupListener.class) {
					PolicyModelInstanceGroupListener l = (PolicyModelInstanceGroupListener) listeners[i + 1];

					switch (event.getEventType()) {
					case 1:
						l.InstanceGroupAdded(event);
						break;

					case 4:
						l.InstanceGroupDeleted(event);
						break;

					case 2:
					case 8:
						l.InstanceGroupChanged(event);
						break;

					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Every PolicyModelDRInfoListener is called, whatever the event's code; changes and
	 * validations are told apart by which fire method is used.
	 */
	protected void fireDRInfoChanged(PolicyModelDRInfoEvent event) {
		synchronized (policyInfoLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelDRInfoListener.class) {
					PolicyModelDRInfoListener l = (PolicyModelDRInfoListener) listeners[i + 1];
					l.disasterRecoveryInfoChanged(event);
				}
			}
		}
	}

	protected void fireDRInfoValidated(PolicyModelDRInfoEvent event) {
		synchronized (policyInfoLock_) {
			Object[] listeners = listeners_.getListenerList();

			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PolicyModelDRInfoListener.class) {
					PolicyModelDRInfoListener l = (PolicyModelDRInfoListener) listeners[i + 1];
					l.disasterRecoveryInfoValidated(event);
				}
			}
		}
	}

	/**
	 * Registration is keyed by listener class, so a listener receives only the events for the
	 * class it was added under. EventListenerList does not reject duplicates, so a listener added
	 * twice receives each event twice.
	 */
	public void addPolicyModelListener(PolicyModelListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelListener.class, listener);
		}
	}

	public void removePolicyModelListener(PolicyModelListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelListener.class, listener);
		}
	}

	/**
	 * getListeners returns a new typed array, so callers can iterate it after the lock is
	 * released.
	 */
	public PolicyModelListener[] getPolicyModelListeners() {
		synchronized (listenersLock_) {
			return (PolicyModelListener[]) (PolicyModelListener[]) listeners_
					.getListeners(PolicyModelListener.class);
		}
	}

	public void addPolicyModelScheduleListener(PolicyModelScheduleListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelScheduleListener.class, listener);
		}
	}

	public void removePolicyModelScheduleListener(PolicyModelScheduleListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelScheduleListener.class, listener);
		}
	}

	public PolicyModelScheduleListener[] getPolicyModelScheduleListeners() {
		synchronized (listenersLock_) {
			return (PolicyModelScheduleListener[]) (PolicyModelScheduleListener[]) listeners_
					.getListeners(PolicyModelScheduleListener.class);
		}
	}

	public void addPolicyModelBkupSelListener(PolicyModelBkupSelListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelBkupSelListener.class, listener);
		}
	}

	public void removePolicyModelBkupSelListener(PolicyModelBkupSelListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelBkupSelListener.class, listener);
		}
	}

	public PolicyModelBkupSelListener[] getPolicyModelBkupSelListeners() {
		synchronized (listenersLock_) {
			return (PolicyModelBkupSelListener[]) (PolicyModelBkupSelListener[]) listeners_
					.getListeners(PolicyModelBkupSelListener.class);
		}
	}

	public void addPolicyModelClientListener(PolicyModelClientListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelClientListener.class, listener);
		}
	}

	public void removePolicyModelClientListener(PolicyModelClientListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelClientListener.class, listener);
		}
	}

	public PolicyModelClientListener[] getPolicyModelClientListeners() {
		synchronized (listenersLock_) {
			return (PolicyModelClientListener[]) (PolicyModelClientListener[]) listeners_
					.getListeners(PolicyModelClientListener.class);
		}
	}

	/**
	 * @param listener
	 *            the listener to add
	 */
	public void addPolicyModelDRInfoListener(PolicyModelDRInfoListener listener) {
		synchronized (listenersLock_) {
			listeners_.add(PolicyModelDRInfoListener.class, listener);
		}
	}

	/**
	 * @param listener
	 *            the listener to remove
	 */
	public void removePolicyModelDRInfoListener(PolicyModelDRInfoListener listener) {
		synchronized (listenersLock_) {
			listeners_.remove(PolicyModelDRInfoListener.class, listener);
		}
	}

	/**
	 * @return the registered PolicyModelDRInfoListener(s)
	 */
	public PolicyModelDRInfoListener[] getPolicyModelDRInfoListeners() {
		synchronized (listenersLock_) {
			return (PolicyModelDRInfoListener[]) (PolicyModelDRInfoListener[]) listeners_
					.getListeners(PolicyModelDRInfoListener.class);
		}
	}

	/**
	 * Adapts PolicyWorker to SwingWorker by forwarding construct and finished to it.
	 * PolicyWorker.construct always yields an Object[], either the fetched array or a one-element
	 * exception array, which is what lets the cast in finished hold.
	 */
	private final class PolicySwingWorker extends SwingWorker {
		private PolicyWorker worker;

		private PolicySwingWorker(PortalExceptionListener listener, boolean isInternal, PolicyInfo[] policies,
				int event, boolean isInitialLoad, ProgressProvider progressBar) {
			super();
			worker = new PolicyWorker(listener, isInternal, policies, event, isInitialLoad, progressBar);
		}

		public Object construct() {
			return worker.construct();
		}

		public void finished() {
			worker.finished((Object[]) (Object[]) getValue());
		}

		/**
		 * Lets refreshPolicies attach a late caller's listener to this worker's failure
		 * notifications.
		 */
		protected void addFailureListener(PortalExceptionListener listener) {
			worker.addFailureListener(listener);
		}
	}

	/**
	 * Runs one delete (event 2) or list fetch (event 8) against the server and applies it to the
	 * cache. construct makes the server call and the cache update on the worker thread; finished
	 * either reports failures or fires the policy event.
	 */
	private final class PolicyWorker {
		private final PortalExceptionListener listener;
		private final boolean isInternal;
		private final PolicyInfo[] policies;
		/**
		 * For deletes, the cache after removal; for fetches, the array handed to the refresh
		 * event.
		 */
		private PolicyInfo[] allPolicies__;
		private PolicyInfo[] deletedPolicies__;
		private final int event;
		private final ProgressProvider progressBar;
		/**
		 * The array that construct returned, kept so that postProcess can build the refresh event
		 * from it.
		 */
		private Object[] vals;
		private Object listenerLock_ = new Object();
		/**
		 * Failure listeners for a fetch: the listener that started it, plus any that joined while
		 * it ran.
		 */
		EventListenerList workerListeners_ = new EventListenerList();

		private PolicyWorker(PortalExceptionListener listener, boolean isInternal, PolicyInfo[] policies,
				int event, boolean isInitialLoad, ProgressProvider progressBar) {

			this.listener = listener;
			this.isInternal = isInternal;
			this.policies = policies;
			this.event = event;
			this.progressBar = progressBar;
		}

		public Object construct() {

			try {

				PolicyInfo[] packets = getServerPacket();

				// A null or empty result becomes an empty PolicyInfo array, so later steps never
				// see null.
				if (packets != null && packets.length > 0) {
					vals = packets;
				} else {
					packets = new PolicyInfo[0];
					vals = packets;
				}

				perfromAction(packets);

				return vals;
			} catch (PortalException excp) {
				// Any failure clears the refresh flag, so the next refresh request starts a new
				// worker. The failure is returned as a one-element array for finished to report.
				policyInfoRefreshing_ = false;
				return new Object[] { excp };
			}
		}

		private void perfromAction(Object[] vals) {
			switch (event) {
			// The server's reply to a delete is taken as the list of policies that were deleted,
			// and those are removed from the cache.
			case 2:
				deletedPolicies__ = (PolicyInfo[]) (PolicyInfo[]) vals;
				allPolicies__ = remPolicy(deletedPolicies__, isInternal);
				break;

			case 8:
				// The fetched list replaces the selected cache. The flag and the worker reference
				// are cleared here, on the worker thread and before finished runs, so a request
				// that arrives after this point starts a new fetch.
				setPolicy(converttoPolicyInfo(vals), isInternal);
				policyInfoRefreshing_ = false;
				policyInfoRefreshWorker_ = null;

				break;

			default:
				break;
			}
		}

		private PolicyInfo[] converttoPolicyInfo(Object[] vals) {
			PolicyInfo[] info = null;
			// Non-empty input is copied element by element into a new PolicyInfo array; null or
			// empty input is returned as the same array, cast to PolicyInfo[].
			if (vals != null && vals.length > 0) {
				info = new PolicyInfo[vals.length];
				for (int i = 0; i < vals.length; i++) {
					info[i] = (PolicyInfo) vals[i];
				}
			} else {
				info = new PolicyInfo[1];
				info = (PolicyInfo[]) (PolicyInfo[]) vals;
			}
			return info;
		}

		public void finished(Object[] vals) {

			// Exception elements are reported: to every failure listener for a fetch, otherwise to
			// the listener or to debug output. The first non-exception element triggers
			// postProcess once and ends the loop. An empty array goes straight to postProcess, so
			// a fetch that returns no policies still fires a refresh with an empty list.
			if (vals.length > 0) {
				for (int i = 0; i < vals.length; i++) {
					if (vals[i] instanceof PortalException) {
						PortalException e = (PortalException) vals[i];
						if (event == 8)
							notifyFailureListeners(new PortalExceptionEvent(this, e));

						else if (listener != null)
							listener.portalException(new PortalExceptionEvent(this, e));

						else
							debugPrint(e.toString());

					} else {
						postProcess();
						break;
					}

				}
			} else
				postProcess();

		}

		/**
		 * Chooses the event by the worker's code: 2 ends in policyDeleted, 8 in policyRefresh.
		 */
		private void postProcess() {
			switch (event) {
			case 2:
				// For deletes, the event fires only when the server reported at least one deleted
				// policy.
				if (deletedPolicies__.length > 0)
					firePolicyEvent(new PolicyModelEvent(this, allPolicies__, deletedPolicies__,
							2, isInternal));
				break;

			case 8:
				// A new copy of the fetched array is built for the refresh event.
				allPolicies__ = converttoPolicyInfo(vals);
				firePolicyEvent(new PolicyModelEvent(this, allPolicies__, allPolicies__,
						8, isInternal));
				break;

			default:
				break;

			}

		}

		/**
		 * Makes the server call for the worker's event while holding policyInfoLock_ for its whole
		 * duration, so cache reads and updates elsewhere wait until the server answers.
		 */
		private PolicyInfo[] getServerPacket() throws PortalException {
			synchronized (policyInfoLock_) {
				PolicyInfo[] packets = null;
				switch (event) {
				case 2:
					packets = policyPortal_.deletePolicies(policies, isInternal);
					break;

				case 8:

					// The listener that started the fetch joins the failure listeners here;
					// EventListenerList ignores a null listener.
					addFailureListener(listener);
					try {
						// Internal policies come from one list call. Regular policies come through
						// an iterator helper that reports progress to progressBar while it
						// converts. The break inside the try ends the switch.
						if (isInternal) {

							packets = (PolicyInfo[]) (PolicyInfo[]) policyNBSLAgent.fetchPoliciesList(isInternal)
									.getObjects();
							break;
						} else {

							PolicyInfoIterHelper iterObservable = policyNBSLAgent.getAllPolicies();
							iterObservable.addObserver(progressBar);
							packets = iterObservable.convertPolicyInfo();
							break;
						}

					}

					catch (PortalException e) {
						throw e;
					}

				default:
					break;

				}

				return packets;
			}
		}

		/**
		 * A listener added twice is notified twice of each failure.
		 */
		protected void addFailureListener(PortalExceptionListener listener) {
			synchronized (listenerLock_) {
				workerListeners_.add(PortalExceptionListener.class, listener);
			}
		}

		protected void notifyFailureListeners(PortalExceptionEvent event) {
			synchronized (listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();

				for (int i = listeners.length - 2; i >= 0; i -= 2) {
					if (listeners[i] == PortalExceptionListener.class) {
						((PortalExceptionListener) listeners[i + 1]).portalException(event);
					}
				}
			}
		}
	}

	/**
	 * Base for the VM list fetch worker. One EventListenerList holds both failure listeners and
	 * IVirtualMachineListener entries, told apart by the class each was registered under; the
	 * string is passed to SwingWorker's constructor.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker {
		Object listenerLock_ = new Object();
		EventListenerList workerListeners_ = new EventListenerList();

		public GetInfoSwingWorker() {

			super("PolicyDelegate-GetInfoSwingWorker");
		}

		protected void addFailureListener(PortalExceptionListener listener) {
			synchronized (listenerLock_) {
				workerListeners_.add(PortalExceptionListener.class, listener);
			}
		}

		/**
		 * Registered under IVirtualMachineListener.class so that fireVMServerListFetched can pick
		 * these entries out of the shared list.
		 */
		public void addVirtualMachineSeverModelListener(IVirtualMachineListener listener) {
			synchronized (listenerLock_) {
				workerListeners_.add(IVirtualMachineListener.class, listener);
			}
		}

		protected void notifyFailureListeners(PortalExceptionEvent event) {
			synchronized (listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();

				for (int i = listeners.length - 2; i >= 0; i -= 2) {
					if (listeners[i] == PortalExceptionListener.class) {
						((PortalExceptionListener) listeners[i + 1]).portalException(event);
					}
				}
			}
		}
	}

	private PolicyPortalFriend policyPortalFriend_ = null;

	/**
	 * Created on the first request and reused after that.
	 */
	public PolicyPortalFriend getPolicyPortalFriend() {
		if (policyPortalFriend_ == null)
			policyPortalFriend_ = new PolicyPortalFriendImpl();

		return policyPortalFriend_;
	}

	/**
	 * Cache manipulation callbacks handed out by getPolicyPortalFriend().
	 */
	private class PolicyPortalFriendImpl implements PolicyPortalFriend {
		public PolicyPortalFriendImpl() {
		}

		/**
		 * Each callback here updates the regular, non-internal cache or a policy inside it, then
		 * fires the matching event on the calling thread; none of them makes a server request.
		 */
		public void addPolicy(PolicyInfo policy) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addPolicy(policy, false);

			// fire event
			PolicyDelegate.this.firePolicyEvent(new PolicyModelEvent(this, allPolicies, policy,
					1, false));
		}

		public void removePolicy(PolicyInfo[] policies) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remPolicy(policies, false);

			// fire event
			PolicyDelegate.this.firePolicyEvent(new PolicyModelEvent(this, allPolicies, policies,
					2, false));
		}

		public void changePolicyAttributesToCache(PolicyInfo policy, PolicyAttrInfo attributes) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.changePolicyAttrs(policy, attributes);

			// fire event
			PolicyDelegate.this.firePolicyEvent(new PolicyModelEvent(this, allPolicies, policy,
					4, false));
		}

		public void addScheduleToCache(PolicyInfo policy, ScheduleInfo schedule) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addSchedule(policy, schedule);

			// fire event
			PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy, schedule,
					1, false));
		}

		public void changeSchedule(PolicyInfo policy, ScheduleInfo schedule) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.changeSchedule(policy, schedule);

			// fire event
			PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy,
					schedule, 4, false));
		}

		public void removeScheduleFromCache(PolicyInfo policy, ScheduleInfo[] schedules) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remSchedule(policy, schedules);

			// fire event
			PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy,
					schedules, 2, false));
		}

		/**
		 * Sorts the policy's schedule array in place; the binary search in changeSchedule needs
		 * this once schedules have been appended unsorted.
		 */
		public void resortSchedules(PolicyInfo policy) {
			synchronized (policyInfoLock_) {
				ScheduleInfo[] policySchedules = policy.getSchedules();
				Arrays.sort(policySchedules);
			}
		}

		/**
		 * Swaps a copy read from the database into the cached slot that a binary search finds,
		 * throwing ArrayStoreException if the policy is missing. It then fires a reset event (code
		 * 3, backupPolicyReset) with an empty selection array. The event fires even when the cache
		 * is unloaded, and then carries a null list.
		 */
		public void resetPolicyInCache(PolicyInfo policyFromDB) {
			synchronized (policyInfoLock_) {
				int idx = -1;
				if (policyInfo_ != null) {
					if ((idx = Arrays.binarySearch(policyInfo_, policyFromDB)) < 0)
						throw new ArrayStoreException("Policy not present for Policy: "
								+ policyFromDB.getPolicyName());

					policyInfo_[idx] = policyFromDB;
				}

				PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, policyInfo_,
						policyFromDB, new BackupSelectionInfo[0], 3));
			}
		}

		public void addBackupSelectionToCache(PolicyInfo policy, BackupSelectionInfo[] backupSelections) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addBackupSelection(policy, backupSelections);

			// fire event
			PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, allPolicies, policy,
					backupSelections, 1));
		}

		public void removeBackupSelectionFromCache(PolicyInfo policy, BackupSelectionInfo[] backupSelections) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remBackupSelection(policy, backupSelections);

			// fire event
			PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, allPolicies, policy,
					backupSelections, 2));
		}

		public void replaceAllBackupSelection(PolicyInfo policy, BackupSelectionInfo[] backupSelections) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.replBackupSelections(policy, backupSelections);

			// fire event
			PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, allPolicies, policy,
					backupSelections, 4));
		}

		public void addClientToCache(PolicyInfo policy, ClientInfo client) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addClient(policy, client, false);

			// fire event
			PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, client,
					1, false));
		}

		public void addClientsToCache(PolicyInfo policy, ClientInfo[] clients) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addClient(policy, clients, false);

			// fire event
			PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
					1, false));
		}

		public void replaceClient(PolicyInfo policy, ClientInfo oldClient, ClientInfo newClient) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.replaceClient(policy, oldClient, newClient, false);

			// fire event
			ClientInfo[] clients = new ClientInfo[] { oldClient, newClient };
			PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
					2, false));
		}
                
		public void changeClient(PolicyInfo policy, ClientInfo[] clients) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.changeClient(policy, clients, false);

			// fire event
			PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
					8, false));
		}

		public void removeClientFromCache(PolicyInfo policy, ClientInfo[] clients) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remClient(policy, clients, false);

			// fire event
			PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
					4, false));

		}

		/**
		 * Sorts the policy's client array in place, as the client binary searches in
		 * replaceClient, changeClient and changeClient's rename check require.
		 */
		public void resortClients(PolicyInfo policy) {
			synchronized (policyInfoLock_) {
				ClientInfo[] policyClients = policy.getClients();
				Arrays.sort(policyClients);
			}
		}

		/**
		 * Fires three separate deleted events, for schedules, clients and backup selections in
		 * that order. remSchedule throws when the regular cache is not loaded, and that stops the
		 * other two steps.
		 */
		public void removeAll(PolicyInfo policy) {
			removeAllSchedules(policy);
			removeAllClients(policy);
			removeAllBackupSelectionsFromCache(policy);
		}

		public void removeAllSchedules(PolicyInfo policy) {
			ScheduleInfo[] schedules = policy.getSchedules();
			PolicyInfo[] allPolicies = PolicyDelegate.this.remSchedule(policy, schedules);

			// fire deleted events
			PolicyDelegate.this.fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy,
					schedules, 2, false));
		}

		public void removeAllClients(PolicyInfo policy) {
			ClientInfo[] clients = policy.getClients();
			PolicyInfo[] allPolicies = PolicyDelegate.this.remClient(policy, clients, false);

			// fire deleted events
			PolicyDelegate.this.fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policy, clients,
					4, false));
		}

		public void removeAllBackupSelectionsFromCache(PolicyInfo policy) {
			BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
			PolicyInfo[] allPolicies = PolicyDelegate.this.remBackupSelection(policy, backupSelections);

			// fire deleted events
			PolicyDelegate.this.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, allPolicies,
					policy, backupSelections, 2));
		}

		public void addInstancesToCache(PolicyInfo policy, OracleInstanceInfo[] instances) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addInstances(policy, instances);

			// fire event
			PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy,
					instances, 1, false));
		}

		public void removeInstanceFromCache(PolicyInfo policy, OracleInstanceInfo[] instances) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remInstances(policy, instances);

			// fire event
			PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy,
					instances, 4, false));

		}

		public void removeInstances(PolicyInfo policy) {
			// no-op
		}

		public void addInstanceGroupsToCache(PolicyInfo policy, OracleInstanceGroupsInfo[] groups) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addInstanceGroup(policy, groups);

			// fire event
			PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies,
					policy, groups, 1, false));
		}

		public void removeInstanceGroupsFromCache(PolicyInfo policy, OracleInstanceGroupsInfo[] groups) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remInstanceGroup(policy, groups);

			// fire event
			PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies,
					policy, groups, 4, false));
		}

		public void removeInstanceGroups(PolicyInfo policy) {
			// no-op
		}

		public void addInstancesToCache(PolicyInfo policy, SqlInstanceInfo[] instances) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addInstances(policy, instances);

			// fire event
			PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy,
					instances, 1, false));
		}

		public void removeInstanceFromCache(PolicyInfo policy, SqlInstanceInfo[] instances) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remInstances(policy, instances);

			// fire event
			PolicyDelegate.this.fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy,
					instances, 4, false));

		}

		public void removeAvailabilityGrps(PolicyInfo policy) {
			// no-op
		}

		public void removeAvailabilityGrpFromCache(PolicyInfo policy, SqlAvailabilityGroupInfo[] ag) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remAvailabilityGrps(policy, ag);

			// fire event
			PolicyDelegate.this.fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this, allPolicies,
					policy, ag, 4, false));
		}

		public void addAvailabilityGrpToCache(PolicyInfo policy, SqlAvailabilityGroupInfo[] groups) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addAvailabilityGroup(policy, groups);

			// fire event
			PolicyDelegate.this.fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this, allPolicies,
					policy, groups, 1, false));
		}

		public void addInstanceGroupsToCache(PolicyInfo policy, SqlInstgrpInfo[] groups) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.addInstanceGroup(policy, groups);

			// fire event
			PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies,
					policy, groups, 1, false));
		}

		public void removeInstanceGroupsFromCache(PolicyInfo policy, SqlInstgrpInfo[] groups) {
			PolicyInfo[] allPolicies = null;
			allPolicies = PolicyDelegate.this.remInstanceGroup(policy, groups);

			// fire event
			PolicyDelegate.this.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies,
					policy, groups, 4, false));
		}
	}

	/**
	 * Shares one VM list fetch among callers: while a fetch runs, further callers are added as
	 * model listeners of the running worker and return at once. On success every registered
	 * listener gets modelUpdated with the converted tree; a failure goes to portalException on the
	 * listener of the call that started the worker.
	 */
	public void getAllVMsList(String vmProxyServer, final IVirtualMachineListener listener, final int cacheFlags) {
		synchronized (m_VMProxyInfoWorkerLock_) {
			if (m_VMProxyWorking_) {
				m_VMProxyInfoWorker_.addVirtualMachineSeverModelListener(listener);
				return;
			}

			m_VMProxyWorking_ = true;
		m_VMProxyInfoWorker_ = new GetInfoSwingWorker() {
			public Object construct() {
				PolicyDelegate.this.debugPrint("getAllVMsList: fetching start");
				// The starting caller's listener is registered from the worker thread, through the
				// field that already refers to this worker.
				PolicyDelegate.this.m_VMProxyInfoWorker_.addVirtualMachineSeverModelListener(listener);
				try {
					return (Object) PolicyDelegate.this.policyPortal_.getAllVMsList(vmProxyServer, cacheFlags);
				} catch (PortalException portalException) {
					return portalException;
				}
			}

			public void finished() {
				PolicyDelegate.this.debugPrint("getAllVMsList: list received finish");
				synchronized (m_VMProxyInfoWorkerLock_) {
					m_VMProxyWorking_ = true;
					Object returnValue = (Object) getValue();
					if (returnValue instanceof PortalException) {
						PolicyDelegate.this.debugPrint("getAllVMsList: PortalException"
								+ ((PortalException) returnValue).getMessage());
						listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
					} else {
						VirtualMachineEvent event = new VirtualMachineEvent(this,
								convertToVMVirtualServerInfos_v2((VMVirtualServerInfo[]) returnValue));
						this.fireVMServerListFetched(event);
					}
					// The worker reference and the flag are cleared under the same lock that
					// getAllVMsList checks, so the next request starts a new fetch.
					PolicyDelegate.this.m_VMProxyInfoWorker_ = null;
					m_VMProxyWorking_ = false;
				}
			}

			// Notifies IVirtualMachineListener entries in reverse registration order while the
			// worker's listener lock is held.
			protected void fireVMServerListFetched(VirtualMachineEvent event) {
				synchronized (listenerLock_) {
					Object[] listeners = workerListeners_.getListenerList();
					Debug.println("in VirtualMachineEvent ");
					for (int i = listeners.length - 2; i >= 0; i -= 2) {
						if (listeners[i] == IVirtualMachineListener.class) {
							((IVirtualMachineListener) listeners[i + 1]).modelUpdated(event);
						}
					}
				}
			}
		};
		}
		m_VMProxyInfoWorker_.start();
	}

	/**
	 * Wraps each server entry in a VMVirtualMachineServerInfo. When no entry has type ROOT, a new
	 * ROOT node named Host and Clusters takes all wrapped entries as children: three entries
	 * become one root with three children, and an empty input gives a root with none. When any
	 * entry has type ROOT, the entry at index 0 is returned as the tree.
	 */
	private VMVirtualMachineServerInfo convertToVMVirtualServerInfos_v2(VMVirtualServerInfo[] vmVirtualServers) {
		VMVirtualMachineServerInfo vMVirtualServerInfo = null;
		VMVirtualMachineServerInfo[] vMVirtualServerInfoChild = null;
		boolean rootIncluded = false;
		vMVirtualServerInfoChild = new VMVirtualMachineServerInfo[vmVirtualServers.length];
		for (int i = 0; i < vmVirtualServers.length; i++) {
			vMVirtualServerInfoChild[i] = new VMVirtualMachineServerInfo(vmVirtualServers[i]);
			if (vMVirtualServerInfoChild[i].getType().getType().equals("ROOT"))
				rootIncluded = true;

		}
		if (!rootIncluded) {
			vMVirtualServerInfo = new VMVirtualMachineServerInfo();
			vMVirtualServerInfo.setVServerName("Host and Clusters");
			vMVirtualServerInfo.setType(new VMServerType("ROOT"));
			vMVirtualServerInfo.setVirtualServerInfos(vMVirtualServerInfoChild);
		} else {
			vMVirtualServerInfo = vMVirtualServerInfoChild[0];
		}

		return vMVirtualServerInfo;

	}

	/**
	 * Returns true only when the portal's reply equals OK, ignoring case. A PortalException leaves
	 * the reply null, so the result is then false.
	 */
	public boolean validateHyperVMachines(String hypervName) {

		String message = null;

		try {
			message = policyPortal_.validateHyperVMachine(hypervName);
		} catch (PortalException e) {

			System.out.println(e);
		}
		if ("OK".equalsIgnoreCase(message))
			return true;
		else
			return false;
	}

	/**
	 * The methods from here on that call policyPortal_ directly run on the caller's thread, let
	 * PortalException propagate, and leave the cache and listeners untouched.
	 */
	@Override
	public void updatePolicyAttributes(PolicyInfo policyInfo, String serverName, boolean validateSlp) throws PortalException {
		policyPortal_.updatePolicyAttributes(policyInfo, serverName, validateSlp);
	}

	public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo, String oldSchduleName,
			ScheduleInfo scheduleInfo) throws PortalException {
		return policyPortal_.checkConsistencyWithOnePolicy(policyInfo, oldSchduleName, scheduleInfo);
	}

	/**
	 * A ClassRuleAttribute result is converted, and a CommandOutputException from the converter is
	 * rewrapped as a PortalException with status 1. Any other result is cast to String[] and
	 * parsed, and a CommandOutputException from parsing propagates unchanged. The portal method is
	 * called again for the value instead of reusing the first result.
	 */
	public ClassAttributeRules fetchClassAttributeRule() throws PortalException, CommandOutputException {
		if (policyPortal_.fetchClassAttributeRule() instanceof ClassRuleAttribute){
			ClassRuleAttribute classRuleAttribute = (ClassRuleAttribute) policyPortal_.fetchClassAttributeRule();
			ClassAttributeRules classAttributeRules = null;
			try {
			classAttributeRules = ClassAttributeConverter.convertClassArrtibuteRules(classRuleAttribute, getServerName());
			}
			catch(CommandOutputException e){
				throw new PortalException(1,e.getMessage());
			}

	return classAttributeRules;
		}
		else
			return ClassAttributeRulesParser.parseClassArrtibuteRules((String[]) policyPortal_.fetchClassAttributeRule(), getServerName());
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
            policyPortal_.validateFastBackupResidence(policyInfo, isSchedulevalidation);            
    }

    public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException {
        return policyPortal_.fetchValidSTSTypeForAccBackup();
    }

    /**
     * Returns the portal's array as is; callers in this class take element 0 as the policy.
     */
    public PolicyInfo[] fetchPolicy(String policyName, boolean isInternal) throws PortalException {
        return policyPortal_.getPolicy(policyName, isInternal);
    }
    
    
    /**
     * Reads a fresh non-internal copy of the policy and copies only its applicationDefined
     * attribute into the caller's object.
     */
    public void fetchApplicationProperties(PolicyInfo policyInfo)  throws PortalException{
        PolicyInfo[] info = fetchPolicy(policyInfo.getPolicyName(), false);
        policyInfo.attributes_.setApplicationDefined(info[0].getAttributes().getApplicationDefined());
    }

    public void updatePreferredServersList(String policyName, int generationNo,
                    Vector vectPreferredServers) throws PortalException {
             policyPortal_.updatePreferredServersList(policyName, generationNo,
                             vectPreferredServers);
    }

    public Vector fetchPreferredServersList(String policyName)
                    throws PortalException {
            return policyPortal_.fetchPreferredServersList(policyName);
    }     
    
        /**
        * Create a new client synchronously.
        *
        * @param policy -
        * @param client -
        * @exception PortalException
        */
    public void createClient(PolicyInfo policy, ClientInfo client) 
        throws PortalException {
        
        // Synchronous create with no cache update and no event; the matching PolicyPortalFriend
        // method applies the change to the cache and notifies listeners.
        policyPortal_.createClient(policy, client);
        
    }
    /**
    * Create a new BackupSelection synchronously.
    *
    * @param policy -
    * @param backupSelections -
    * @exception PortalException
    */
    public void createBackupSelection(PolicyInfo policy,
        BackupSelectionInfo[] backupSelections) throws PortalException {        
                
        policyPortal_.createBackupSelection(policy, backupSelections);        
    }
        
    /**
    * Delete Client(s)
    *
    * @param policy -
    * @param clients -
    * @exception PortalException
    */
    public void deleteClient(PolicyInfo policy, ClientInfo[] clients)
    throws PortalException {
             
        // Always targets the non-internal policy list.
        policyPortal_.deleteClient(policy, clients, false);
    }

        
    /**
     * Delete Backup Selection(s)
     *
     * @param policy -
     * @param backupSelections -
     * @exception PortalException
     */
    public void deleteBackupSelection(PolicyInfo policy,
        BackupSelectionInfo[] backupSelections) throws PortalException {
        
        policyPortal_.deleteBackupSelection(policy, backupSelections); 
    }

    public void addPolicyModelInstanceListener(PolicyModelInstanceListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelInstanceListener.class, listener);
        }
    }

    public void removePolicyModelInstanceListener(PolicyModelInstanceListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelInstanceListener.class, listener);
        }
    }

    public PolicyModelInstanceListener[] getPolicyModelInstanceListeners() {
        synchronized (listenersLock_) {
            return (PolicyModelInstanceListener[]) (PolicyModelInstanceListener[]) listeners_
                    .getListeners(PolicyModelInstanceListener.class);
        }
    }

    public void addPolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener listener) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelAvailabilityGrpListener.class, listener);
        }
    }

    public void removePolicyModelAvailabilityGrpListener(PolicyModelAvailabilityGrpListener listener) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelAvailabilityGrpListener.class, listener);
        }
    }

    public PolicyModelAvailabilityGrpListener[] getPolicyModelAvailabilityGrpListeners() {
        synchronized (listenersLock_) {
            return (PolicyModelAvailabilityGrpListener[]) (PolicyModelAvailabilityGrpListener[]) listeners_
                    .getListeners(PolicyModelAvailabilityGrpListener.class);
        }
    }

/**
 * Creates all instances in one server call, so they succeed or fail together. Policy type 4 sends
 * them as Oracle instances and type 15 as SQL instances; for any other type no server call is made
 * and finished adds nothing. The casts hold only when the array's runtime type matches the policy
 * type; a mismatch throws ClassCastException.
 */
private void createInstances(final PolicyInfo policy, final BaseInfo[] instances,
        final PortalExceptionListener listener) {
        // The policy type is read on the caller's thread, when the method is called.
        final int policyType = policy.attributes_.getPolicyType();

        // Filled on the worker thread and read in finished; Vector's methods are synchronized, so
        // calls from the two threads do not interleave.
        Vector<BaseInfo> validClients = new Vector<BaseInfo>();
        final SwingWorker worker = new SwingWorker() {
            
            HashMap<PolicyInfo, PortalException> statusMap = new HashMap<PolicyInfo, PortalException>();

            public Object construct() {

                synchronized (createInstanceLock_) {
                    try {
                        switch (policyType) {
                        case 4:
                            policyPortal_.createInstances(policy, (OracleInstanceInfo[])(OracleInstanceInfo[])instances);
                            break;
                        case 15:
                            policyPortal_.createInstances(policy, (SqlInstanceInfo[])(SqlInstanceInfo[])instances);
                            break;
                        default:
                            break;
                        }
                        // Instances are recorded as created only after the server call returns
                        // normally.
                        for (int idx = 0; idx < instances.length; idx++) {
                            validClients.add(instances[idx]);
                        }
                    } catch (PortalException e) {
                        statusMap.put(policy, e);
                    }
                }
                return statusMap;
            }

            // finished always fires an added event for the recorded instances, an empty array
            // after a failure, and then reports any failure as one PortalException whose text
            // starts with the policy's string form.
            public void finished() {
                if (validClients != null) {
                    switch (policyType) {
                    case 4:
                        OracleInstanceInfo[] oInst = new OracleInstanceInfo[validClients.size()];
                        for (int i = 0; i < validClients.size(); i++) {
                            oInst[i] = (OracleInstanceInfo) validClients.get(i);
                        }
                        PolicyInfo[] allPolicies = addInstances(policy, oInst);
                        fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy, oInst,
                                1, false));
                        break;
                    case 15:
                        SqlInstanceInfo[] sInst= new SqlInstanceInfo[validClients.size()];
                        for (int i = 0; i < validClients.size(); i++) {
                            sInst[i] = (SqlInstanceInfo) validClients.get(i);
                        }
                        PolicyInfo[] allPolicies1 = addInstances(policy, sInst);
                        fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies1, policy, sInst,
                                1, false));
                        break;
                    default:
                        break;
                    }

                    if (!statusMap.isEmpty()) {
                        Iterator<PolicyInfo> iterator = statusMap.keySet().iterator();
                        StringBuilder errorMsg = new StringBuilder();
                        int statuscode = 0;
                        while (iterator.hasNext()) {
                            PolicyInfo key = iterator.next();
                            PortalException e = statusMap.get(key);
                            statuscode = e.getStatusCode();
                            errorMsg.append(key).append(";").append("(Status: ").append(statuscode).append(") ")
                                    .append(e.getLocalizedMessage()).append(",");
                        }
                        if (listener != null)
                            listener.portalException(new PortalExceptionEvent(this, new PortalException(statuscode,
                                    errorMsg.toString())));
                        else if(errorMsg.length()>0)
                            debugPrint(errorMsg.toString());
                    }
                }
            }
        };

        worker.start();

    }


public void createInstances(PolicyInfo policy, OracleInstanceInfo[] instances, PortalExceptionListener listener) {
    createInstances(policy, (BaseInfo[])instances, listener);
    
}


public void createInstances(PolicyInfo policy, OracleInstanceInfo[] instances) throws PortalException {
    policyPortal_.createInstances(policy, instances);

    
}

public void createInstances(PolicyInfo policy, SqlInstanceInfo[] instances, PortalExceptionListener listener) {
    createInstances(policy, (BaseInfo[])instances, listener);
    
}


public void createInstances(PolicyInfo policy, SqlInstanceInfo[] instances) throws PortalException {
    policyPortal_.createInstances(policy, instances);

}

 /**
  * Same single-call pattern as createInstances, applied to instance groups and serialized on
  * createInstanceGroupLock_; type 4 sends Oracle groups and type 15 SQL groups.
  */
 private void createInstanceGroups(final PolicyInfo policy, final BaseInfo[] instGroups,
         final PortalExceptionListener listener) 
{

        final int policyType=policy.attributes_.getPolicyType();  
        Vector<BaseInfo> validClients = new Vector<BaseInfo>();
        final SwingWorker worker = new SwingWorker() {

            HashMap<PolicyInfo, PortalException> statusMap = new HashMap<PolicyInfo, PortalException>();

            public Object construct() {

                synchronized (createInstanceGroupLock_) {
                    try {
                        switch (policyType) {
                        case 4:
                             policyPortal_.createInstanceGroups(policy, (OracleInstanceGroupsInfo[])(OracleInstanceGroupsInfo[])instGroups);
                            break;
                        case 15:
                            policyPortal_.createInstanceGroups(policy, (SqlInstgrpInfo[])(SqlInstgrpInfo[])instGroups);
                            break;
                        default:
                            break;
                        }
                        for (int idx = 0; idx < instGroups.length; idx++) {
                            validClients.add(instGroups[idx]);
                        }

                    } catch (PortalException e) {
                        statusMap.put(policy, e);
                    }
                }
                return statusMap;
            }

            public void finished() {
                if (validClients != null) {
                    switch (policyType) {
                    case 4:
                         OracleInstanceGroupsInfo[] oInst = new OracleInstanceGroupsInfo[validClients.size()];
                        for (int i = 0; i < validClients.size(); i++) {
                            oInst[i] = (OracleInstanceGroupsInfo) validClients.get(i);
                        }
                        PolicyInfo[] allPolicies = addInstanceGroup(policy, oInst);
                        fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies, policy, oInst,
                                1, false));
                        break;
                    case 15:
                        SqlInstgrpInfo[] sInst = new SqlInstgrpInfo[validClients.size()];
                        for (int i = 0; i < validClients.size(); i++) {
                            sInst[i] = (SqlInstgrpInfo) validClients.get(i);
                        }
                        PolicyInfo[] allPolicies1 = addInstanceGroup(policy, sInst);
                        fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies1, policy, sInst,
                                1, false));
                        break;
                    default:
                        break;
                    }

                    // At most one entry exists, keyed by the policy, so the merged message has one
                    // part ending in a comma.
                    if (!statusMap.isEmpty()) {
                        Iterator<PolicyInfo> iterator = statusMap.keySet().iterator();
                        String errorMsg = "";
                        int statuscode = 0;
                        while (iterator.hasNext()) {
                            PolicyInfo key = iterator.next();
                            PortalException e = statusMap.get(key);
                            statuscode = e.getStatusCode();
                            errorMsg = errorMsg + key + ";" + "(Status: " + statuscode + ") "
                                    + e.getLocalizedMessage() + ",";
                        }
                        if (listener != null)
                            listener.portalException(new PortalExceptionEvent(this, new PortalException(statuscode,
                                    errorMsg)));

                        else
                            debugPrint(errorMsg);
                    }
                }
            }
        };
        worker.start();
	
}


public void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] instGroups,
        PortalExceptionListener listener) {
                    createInstanceGroups(policy, (BaseInfo[])instGroups, listener);
            
}


public void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] instGroups) throws PortalException {
    policyPortal_.createInstanceGroups(policy, instGroups);
    
}


public void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] instGroups,
        PortalExceptionListener listener) {
                    createInstanceGroups(policy, (BaseInfo[])instGroups, listener);
    
}


public void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] instGroups) throws PortalException {
    policyPortal_.createInstanceGroups(policy, instGroups);
    
}

/**
 * Same pattern for availability groups, with no policy-type switch: every call goes to
 * createAvailabilityGroups, and the array is cast to SqlAvailabilityGroupInfo[].
 */
private void createAvailabilityGroups(final PolicyInfo policy, final BaseInfo[] availabilityGroups,
        final PortalExceptionListener listener) {

        Vector<BaseInfo> validClients = new Vector<BaseInfo>();
        final SwingWorker worker = new SwingWorker() {

            HashMap<PolicyInfo, PortalException> statusMap = new HashMap<PolicyInfo, PortalException>();

            public Object construct() {

                synchronized (createAvailabilityGrpLock_) {
                    try {
                        policyPortal_.createAvailabilityGroups(policy, (SqlAvailabilityGroupInfo[])(SqlAvailabilityGroupInfo[])availabilityGroups);
                        for (int idx = 0; idx < availabilityGroups.length; idx++) {
                            validClients.add(availabilityGroups[idx]);
                        }

                    } catch (PortalException e) {
                        statusMap.put(policy, e);
                    }
                }
                return statusMap;
            }

            public void finished() {
                if (validClients != null) {
                    // The added event fires even when the server call failed, and then carries an
                    // empty array.
                    SqlAvailabilityGroupInfo[] sInst = new SqlAvailabilityGroupInfo[validClients.size()];
                    for (int i = 0; i < validClients.size(); i++) {
                        sInst[i] = (SqlAvailabilityGroupInfo) validClients.get(i);
                    }
                    PolicyInfo[] allPolicies = addAvailabilityGroup(policy, sInst);
                    fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this, allPolicies, policy, sInst,
                            1, false));

                    if (!statusMap.isEmpty()) {
                        Iterator<PolicyInfo> iterator = statusMap.keySet().iterator();
                        int statuscode = 0;
                        StringBuffer err=new StringBuffer();
                        
                        while (iterator.hasNext()) {
                            PolicyInfo key = iterator.next();
                            PortalException e = statusMap.get(key);
                            statuscode = e.getStatusCode();
                            err.append(key).append(";").
                                append("(Status: ").append(statuscode).append(") ").append(e.getLocalizedMessage()).append(",");
                                                        
                        }
                        if (listener != null)
                            listener.portalException(new PortalExceptionEvent(this, new PortalException(
                                    statuscode, err.toString())));
                        else
                            debugPrint(err.toString());
                    }
                }
            }
        };
        worker.start();
	
}


public void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] ag) throws PortalException {
    policyPortal_.createAvailabilityGroups(policy, ag);
    
}


public void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] agGroups,
        PortalExceptionListener listener) {
                                // This overload passes an array whose runtime type is
                                // SqlAvailabilityGroupInfo[], which is what lets the cast inside
                                // the worker succeed.
                                createAvailabilityGroups(policy, (BaseInfo[])agGroups, listener);
    
}


public void copyInstance(OracleInstanceInfo[] instances, PolicyInfo dst, PortalExceptionListener listener) {
}


public void copyInstance(SqlInstanceInfo[] instances, PolicyInfo dst, PortalExceptionListener listener) {
}


public void moveInstance(String srcPolicy, OracleInstanceInfo[] instances, PolicyInfo dst,
        PortalExceptionListener listener) {
}


public void moveInstance(String srcPolicy, String srcServerName, OracleInstanceInfo[] instances, PolicyInfo dst,
        PortalExceptionListener listener) {
}


public void moveInstance(String srcPolicy, SqlInstanceInfo[] instances, PolicyInfo dst,
        PortalExceptionListener listener) {
}


public void moveInstance(String srcPolicy, String srcServerName, SqlInstanceInfo[] instances, PolicyInfo dst,
        PortalExceptionListener listener) {
}


public void changeInstance(PolicyInfo policy, OracleInstanceInfo oldInstance, OracleInstanceInfo newInstance,
        PortalExceptionListener listener) {
}


public void changeInstance(PolicyInfo policy, OracleInstanceInfo oldInstance, OracleInstanceInfo newInstance,
        PortalExceptionListener listener, boolean isInternal) {
}


public void changeInstance(PolicyInfo policy, SqlInstanceInfo oldInstance, SqlInstanceInfo newInstance,
        PortalExceptionListener listener) {
}


public void changeInstance(PolicyInfo policy, SqlInstanceInfo oldInstance, SqlInstanceInfo newInstance,
        PortalExceptionListener listener, boolean isInternal) {
}


public void changeMultipleInstance(PolicyInfo policy, OracleInstanceInfo[] instances, PortalExceptionListener listener) {
}


public void changeMultipleInstance(PolicyInfo policy, SqlInstanceInfo[] instances, PortalExceptionListener listener) {
}


/**
 * Deletes Oracle instances on the server, removes them from the policy and fires code 4, which
 * fireInstanceEvent routes to InstanceDeleted.
 */
public void deleteInstance(final PolicyInfo policy, final OracleInstanceInfo[] instances,
                        final PortalExceptionListener listener) {
            final SwingWorker worker = new SwingWorker() {
                    public Object construct() {

                            try {
                                    policyPortal_.deleteInstance(policy, instances);
                            } catch (PortalException e) {
                                    return new PortalException(e.getStatusCode(), e.getMessages());
                            }

                            PolicyInfo[] allPolicies = null;
                            allPolicies = remInstances(policy, instances);
                            return allPolicies;
                    }

                    public void finished() {
                            Object val = getValue();
                            if (val instanceof PortalException) {
                                    final PortalException e = (PortalException) val;
                                    if (listener != null)
                                            listener.portalException(new PortalExceptionEvent(this, e));
                                    else
                                            debugPrint(e.toString());
                            } else {
                                    PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;

                                    fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy, instances,
                                                    4, false));
                            }
                    }
            };

            worker.start();
	
}


public void deleteInstance(PolicyInfo policy, OracleInstanceInfo[] instances) throws PortalException {
    policyPortal_.deleteInstance(policy, instances);
    
}


/**
 * SQL counterpart of the Oracle instance delete, with the same event.
 */
public void deleteInstance(final PolicyInfo policy, final SqlInstanceInfo[] instances,
        final PortalExceptionListener listener) {
            final SwingWorker worker = new SwingWorker() {
                    public Object construct() {

                            try {
                                    policyPortal_.deleteInstance(policy, instances);
                            } catch (PortalException e) {
                                    return new PortalException(e.getStatusCode(), e.getMessages());
                            }

                            PolicyInfo[] allPolicies = null;
                            allPolicies = remInstances(policy, instances);
                            return allPolicies;
                    }

                    public void finished() {
                            Object val = getValue();
                            if (val instanceof PortalException) {
                                    final PortalException e = (PortalException) val;
                                    if (listener != null)
                                            listener.portalException(new PortalExceptionEvent(this, e));
                                    else
                                            debugPrint(e.toString());
                            } else {
                                    PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;

                                    fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy, instances,
                                                    4, false));
                            }
                    }
            };

            worker.start();
        
    
}


public void deleteInstance(PolicyInfo policy, SqlInstanceInfo[] instances) throws PortalException {
    policyPortal_.deleteInstance(policy, instances);
    
}


public void addPolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener listener) {
    synchronized (listenersLock_) {
                    listeners_.add(PolicyModelInstanceGroupListener.class, listener);
            }
    
}


public void removePolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener listener) {
    synchronized (listenersLock_) {
            listeners_.remove(PolicyModelInstanceGroupListener.class, listener);
    }
    
}


public PolicyModelInstanceGroupListener[] getPolicyModelInstanceGroupListeners() {
    synchronized (listenersLock_) {
            return (PolicyModelInstanceGroupListener[]) (PolicyModelInstanceGroupListener[]) listeners_
                            .getListeners(PolicyModelInstanceGroupListener.class);
    }
}


public void deleteInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] groups) throws PortalException {
    policyPortal_.deleteInstanceGroup(policy, groups);
    
}


/**
 * Instance group deletion follows the same shape and fires code 4, which reaches
 * InstanceGroupDeleted.
 */
public void deleteInstanceGroups(final PolicyInfo policy, final OracleInstanceGroupsInfo[] groups,
        final PortalExceptionListener listener) {
            final SwingWorker worker = new SwingWorker() {
                    public Object construct() {

                            try {
                                    policyPortal_.deleteInstanceGroup(policy, groups);
                            } catch (PortalException e) {
                                    return new PortalException(e.getStatusCode(), e.getMessages());
                            }

                            PolicyInfo[] allPolicies = null;
                            allPolicies = remInstanceGroup(policy, groups);
                            return allPolicies;
                    }

                    public void finished() {
                            Object val = getValue();
                            if (val instanceof PortalException) {
                                    final PortalException e = (PortalException) val;
                                    if (listener != null)
                                            listener.portalException(new PortalExceptionEvent(this, e));
                                    else
                                            debugPrint(e.toString());
                            } else {
                                    PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;

                                    fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies, policy, groups,
                                                    4, false));
                            }
                    }
            };

            worker.start();
        
    
}


public void deleteInstanceGroups(PolicyInfo policy, SqlInstgrpInfo[] groups) throws PortalException {
    policyPortal_.deleteInstanceGroup(policy, groups);
    
}


public void deleteInstanceGroups(final PolicyInfo policy, final SqlInstgrpInfo[] groups,
        final PortalExceptionListener listener) {

    final SwingWorker worker = new SwingWorker() {
        public Object construct() {

                try {
                        policyPortal_.deleteInstanceGroup(policy, groups);
                } catch (PortalException e) {
                        return new PortalException(e.getStatusCode(), e.getMessages());
                }

                PolicyInfo[] allPolicies = null;
                allPolicies = remInstanceGroup(policy, groups);
                return allPolicies;
        }

        public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                        final PortalException e = (PortalException) val;
                        if (listener != null)
                                listener.portalException(new PortalExceptionEvent(this, e));
                        else
                                debugPrint(e.toString());
                } else {
                        PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;

                        fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies, policy, groups,
                                        4, false));
                }
        }
};

worker.start(); 
    
}


public void deleteAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo[] groups) throws PortalException {
    policyPortal_.deleteAvailabilityGroup(policy, groups);
    
}


/**
 * Availability group deletion follows the same shape and fires code 4, which reaches
 * AvailabilityGrpDeleted.
 */
public void deleteAvailabilityGroups(final PolicyInfo policy, final SqlAvailabilityGroupInfo[] groups,
        final PortalExceptionListener listener) {
    final SwingWorker worker = new SwingWorker() {
        public Object construct() {

                try {
                        policyPortal_.deleteAvailabilityGroup(policy, groups);
                } catch (PortalException e) {
                        return new PortalException(e.getStatusCode(), e.getMessages());
                }

                PolicyInfo[] allPolicies = null;
                allPolicies = remAvailabilityGrps(policy, groups);
                return allPolicies;
        }

        public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                        final PortalException e = (PortalException) val;
                        if (listener != null)
                                listener.portalException(new PortalExceptionEvent(this, e));
                        else
                                debugPrint(e.toString());
                } else {
                        PolicyInfo[] allPolicies = (PolicyInfo[]) (PolicyInfo[]) val;

                        fireAvailabilityGrpEvent(new PolicyModelAvailabilityGrpEvent(this, allPolicies, policy, groups,
                                        4, false));
                }
        }
};

worker.start();  

}


public PolicyInfo correctClassAndSchedDef(PolicyInfo policy) throws PortalException {
    return policyPortal_.correctClassAndSchedDef(policy);
}


public void copyAvailabilityGrp(SqlAvailabilityGroupInfo[] instances, PolicyInfo dst,
        PortalExceptionListener listener) {
}


public void moveAvailabilityGrp(String srcPolicy, SqlAvailabilityGroupInfo[] ag, PolicyInfo dst,
        PortalExceptionListener listener) {
}


public void moveAvailabilityGrp(String srcPolicy, String srcServerName, SqlAvailabilityGroupInfo[] ag,
        PolicyInfo dst, PortalExceptionListener listener) {
}


public void changeAvailabilityGrp(PolicyInfo policy, SqlAvailabilityGroupInfo oldag,
        SqlAvailabilityGroupInfo newag, PortalExceptionListener listener) {
}


public void changeAvailabilityGrp(PolicyInfo policy, SqlAvailabilityGroupInfo oldag,
        SqlAvailabilityGroupInfo newag, PortalExceptionListener listener, boolean isInternal) {
}


public void changeMultipleAvailabilityGrp(PolicyInfo policy, SqlAvailabilityGroupInfo[] ag,
        PortalExceptionListener listener) {
}


public long getServerDate() throws PortalException {
    return policyPortal_.getServerDate();
}

/**
 * Generates the answer file on a worker and passes the success value, cast to String, to
 * notifyAnswerFileGenerated. listener must be non-null, since both outcomes are delivered to it
 * without a check.
 */
@Override
public void generateClientAnswerFile(final String fingerPrint,final String token,final IAnswerFileGenerateListener listener) {
        SwingWorker answerFileWorker = new SwingWorker() {
                public Object construct() {
                        try {
                          return policyPortal_.generateClientAnswerFile(fingerPrint,token);
                        } catch (PortalException portalException) {
                                Debug.println("PolicyDelegate::generateClientAnswerFile Error in generating answer file"+portalException);
                                return portalException;
                        }
                }

                public void finished() {
                        Object returnValue = (Object) getValue();
                        if(returnValue instanceof PortalException){
                                listener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue));

                        }
                        else{
                                listener.notifyAnswerFileGenerated((String) returnValue);
                        }
                }
        };
        answerFileWorker.start();
}

/**
 * Shreds the named file on a worker. The portal's return value is not passed on; only completion
 * is signalled. shredFileListener must be non-null, since both outcomes are delivered to it
 * without a check.
 */
@Override
public void shredFile(final String fileName, final IShredFileListener shredFileListener) {
        
        SwingWorker shredFileWorker = new SwingWorker() {
                public Object construct() {
                        try {
                          return policyPortal_.shredFile(fileName);
                        } catch (PortalException portalException) {
                                Debug.println("Error occured while shredding file: "+fileName+portalException);
                                return portalException;
                        }
                }

                public void finished() {
                        Object returnValue = (Object) getValue();
                        if(returnValue instanceof PortalException){
                                shredFileListener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue));

                        }
                        else{
                                shredFileListener.notifyFileShredCompleted();
                        }
                }
        };
        shredFileWorker.start();
        
}
}

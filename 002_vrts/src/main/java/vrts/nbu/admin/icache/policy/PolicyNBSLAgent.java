/*
 * Carries out policy reads and edits by calling a remote policy manager over CORBA, converting
 * between the local DTOs and the remote structures with PolicyNBSLConvertor. The manager is
 * fetched lazily through the server delegate's host session and cached in _PolicyManager. The
 * three private facet getters hand out query, modify and control facets, and they rebuild the
 * session up to three times when a facet request hits a CORBA system failure. Edits carry a
 * GenerationInfo holding the policy name and its local generation number. Afterwards the policy's
 * generation is updated, mostly from the value the server returns, so later edits on the same
 * PolicyInfo stay in step. Remote failures become NBSLAccessDeniedException, NBSLTimeoutException
 * or PortalException, and several calls hand off to the superclass when isInternal is set.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHolder;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIterator;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetail;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
 * Subclass of PolicyAgent that sends non-internal operations to the remote service, while the
 * inherited code handles the internal paths. Each instance is tied to one subject and one server,
 * and the cached manager and host session belong to that instance alone. initializePolicyMgr and
 * resetConnection are synchronized on the instance, so an initialization and a reset on the same
 * agent cannot interleave.
 */
public class PolicyNBSLAgent extends PolicyAgent implements IpolicyAgent {

	/**
	 * Server whose delegate backs this agent; it is passed to DelegateControl on each
	 * initialization and named in most access-denied exceptions raised here.
	 */
	private String serverName = null;

	/**
	 * Caller identity passed with serverName to DelegateControl.getServerDelegate each time
	 * initializePolicyMgr runs.
	 */
	private Subject subject = null;

	/**
	 * Written as the last part of every SQL instance delete key, and in place of an empty cluster
	 * name or availability-group id in the availability-group delete keys.
	 */
	public static final String NULL_POINTER = "*NULL*";

	/**
	 * Page size passed to getAllPolicies and getAllPoliciesEx along with the count holder; the
	 * resulting remote iterator is wrapped in a PolicyInfoIterHelper.
	 */
	private static final int POLICY_PAGESIZE = 500;

	/**
	 * Cached remote manager. It is null until initializePolicyMgr succeeds and null again after
	 * resetConnection; the facet getters test it to decide whether they must connect first.
	 */
	private PolicyManager _PolicyManager;// policy manager

	/**
	 * Host session taken from the server delegate. It is reassigned on every initializePolicyMgr
	 * call and reset by resetConnection, so resetConnection needs initializePolicyMgr to have run
	 * at least once before it.
	 */
	private HostSessionHelper _hostSessionPortal;

	/**
	 * Keeps its own copies of subject and serverName after passing them to PolicyAgent; no remote
	 * call is made until the first operation needs the manager.
	 */
	public PolicyNBSLAgent(Subject subject, String serverName) {
		super(subject, serverName);
		this.serverName = serverName;
		this.subject = subject;

	}

	
	/**
	 * Looks up the server delegate and refreshes _hostSessionPortal on every call, but asks the
	 * session for a new manager only while _PolicyManager is null, so repeated calls do little
	 * once connected. NO_PERMISSION and TIMEOUT are caught before SystemException because both are
	 * its subclasses, and Java rejects a subclass catch placed after its superclass. Any other
	 * system failure clears the connection before it is rethrown, so the next call starts from a
	 * fresh session.
	 */
	private synchronized void initializePolicyMgr()throws PortalException{
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject, serverName);
		debugPrint("Start of Method initializePolicyMgr ");
		_hostSessionPortal = serverPortal.getHostSessionPortal();

		if (_PolicyManager == null) {
			try {
				_PolicyManager = _hostSessionPortal.getPolicyManager();

			} catch (NO_PERMISSION e) {
				NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
				throw accessException;
			} catch (TIMEOUT e) {
				NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
				debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
				throw timeoutException;

			} catch (SystemException e) {
				resetConnection();
				debugPrint("SystemException in initializePolicyMgr " + e.getLocalizedMessage());
				throw new PortalException(e);
			} catch (ActionFailedException e) {
				debugPrint("ActionFailedException in initializePolicyMgr " + e.getLocalizedMessage());
				throw new PortalException(e);
			}
		}

	}

	/**
	 * This method for doing things related to Query Facet. all query facet
	 * calls are to be done thr this method
	 * 
	 * @return the policy query facet
	 * @throws ActionFailedException
	 * @throws PortalException
	 */
	private PolicyQueryFacet getPolicyQueryFacet() throws ActionFailedException, PortalException {

		// Stays null if initialization leaves the manager null without throwing; the narrow call
		// at the end then receives null.
		QueryableFacet queryFacet = null;
		debugPrint("Start  getPolicyQueryFacet ");
		try {
			// Fast path uses the cached manager. The else branch connects first, and
			// initializePolicyMgr reports its own connection failures.
			if (_PolicyManager != null) {
				queryFacet = _PolicyManager.aqueryFacet();
			} else {
				initializePolicyMgr();
				if (_PolicyManager != null) {
					queryFacet = _PolicyManager.aqueryFacet();
				}
			}
			debugPrint("End  getPolicyQueryFacet ");
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in getPolicyQueryFacet " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in getPolicyQueryFacet " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (SystemException excp) {
			debugPrint("SystemException in getPolicyQueryFacet " + excp.getLocalizedMessage());
			// Retry loop. retries starts at 1 and is compared with 3 after each pass, so at most
			// three attempts are made, each preceded by resetConnection and initializePolicyMgr.
			// Trace: attempt 1 fails with a system error (1 is not 3, so it continues), ++retries
			// gives 2, attempt 2 fails, ++retries gives 3, attempt 3 fails, and now retries equals
			// max_retries, so PortalException is thrown. A success on any pass sets isRetrySuccess
			// and ends the loop.
			int retries = 1;
			boolean isRetrySuccess = false;
			int max_retries = 3;
			do {
				resetConnection();
				// If re-initialization itself fails, initializePolicyMgr throws straight out of
				// the loop, which ends the retries early.
				initializePolicyMgr();
				try {

					debugPrint("Due to exception we are trying to create a  new session : count " + retries);
					// If the manager is still null here, no exception is raised and isRetrySuccess
					// stays false, so the loop runs again; after three such passes it exits with
					// queryFacet still null.
					if (_PolicyManager != null) {
						queryFacet = _PolicyManager.aqueryFacet();
						isRetrySuccess = true;
					}
				} catch (NO_PERMISSION e) {
					// Here, unlike the modify and control getters, permission errors, timeouts and
					// operation errors are mapped at once and never retried; only other system
					// failures get another session.
					debugPrint("NO_PERMISSION exception in getPolicyQueryFacet " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in getPolicyQueryFacet " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					throw timeoutException;
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (SystemException sexcp) {

					// Only the third failure is wrapped and thrown; on earlier failures the
					// exception is dropped and the loop tries again with a new session.
					if (retries == max_retries) {
						debugPrint("SystemException in getStorageSvcModifiableFacet " + sexcp.getLocalizedMessage());

						throw new PortalException(sexcp);
					}

				}

			} while (++retries <= max_retries && !isRetrySuccess);

		}

		// Narrows the generic facet to the policy query interface used by every read in this
		// class.
		return PolicyQueryFacetHelper.narrow(queryFacet);

	}

	/**
	 * This method for doing things related to ModifiableFacet . all Modifiable
	 * facet calls are to be done thr this method
	 * 
	 * @return the policy modifiable facet
	 * @throws PortalException
	 */
	private PolicyModifiableFacet getPolicyModifiableFacet() throws PortalException {

		// Same lazy-connect and three-attempt retry scheme as getPolicyQueryFacet, with one
		// difference in how permission errors and timeouts are handled.
		ModifiableFacet modifiableFacet = null;
		debugPrint("start of getPolicyModifiableFacet ");

		try {
			if (_PolicyManager != null) {
				modifiableFacet = _PolicyManager.amodifyFacet();
			} else {
				initializePolicyMgr();
				if (_PolicyManager != null) {
					modifiableFacet = _PolicyManager.amodifyFacet();
				}
			}

			debugPrint("End of getPolicyModifiableFacet ");
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getPolicyModifiableFacet " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (SystemException excp) {
			// NO_PERMISSION and TIMEOUT are not caught separately in this getter, so as subclasses
			// of SystemException they land here and are retried like any other system failure
			// rather than mapped to access-denied or timeout exceptions.
			debugPrint("SystemException in getPolicyModifiableFacet " + excp.getLocalizedMessage());
			int retries = 1;
			boolean isRetrySuccess = false;
			int max_retries = 3;
			do {
				resetConnection();
				initializePolicyMgr();
				try {

					if (_PolicyManager != null) {
						modifiableFacet = _PolicyManager.amodifyFacet();
						isRetrySuccess = true;
					}
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (SystemException sexcp) {

					// After the third failed attempt the last system exception is wrapped; earlier
					// ones are discarded so the loop can run again.
					if (retries == max_retries) {
						debugPrint("SystemException in getStorageSvcModifiableFacet " + sexcp.getLocalizedMessage());

						throw new PortalException(sexcp);
					}

				}

			} while (++retries <= max_retries && !isRetrySuccess);

		}

		// Narrows to the policy modify interface behind the add, delete and modify calls in this
		// class.
		return (PolicyModifiableFacetHelper.narrow(modifiableFacet));
	}

	/**
	 * This method for doing things related to Control Facet . all control facet
	 * calls are to be done thr this method
	 * 
	 * @return the policy control facet
	 * @throws PortalException
	 */
	private PolicyControlFacet getPolicyControlFacet() throws PortalException {
		// Mirrors getPolicyModifiableFacet: it connects lazily, and permission errors or timeouts
		// from acontrolFacet are retried as system failures rather than mapped.
		ControlFacet controlFacet = null;
		debugPrint("start of  getPolicyControlFacet");
		try {
			if (_PolicyManager != null) {
				controlFacet = _PolicyManager.acontrolFacet();
			} else {
				initializePolicyMgr();
				if (_PolicyManager != null) {
					controlFacet = _PolicyManager.acontrolFacet();
				}
			}

			debugPrint("End of  getPolicyControlFacet");
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getPolicyControlFacet " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (SystemException excp) {
			// Up to three fresh sessions, following the same counting as the query getter's loop.
			debugPrint("SystemException in getPolicyControlFacet " + excp.getLocalizedMessage());
			int retries = 1;
			boolean isRetrySuccess = false;
			int max_retries = 3;
			do {
				resetConnection();
				initializePolicyMgr();
				try {

					if (_PolicyManager != null) {
						controlFacet = _PolicyManager.acontrolFacet();
						isRetrySuccess = true;
					}
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in getPolicyControlFacet " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (SystemException sexcp) {

					if (retries == max_retries) {
						debugPrint("SystemException in getStorageSvcModifiableFacet " + sexcp.getLocalizedMessage());

						throw new PortalException(sexcp);
					}

				}
			} while (++retries <= max_retries && !isRetrySuccess);
		}
		// The control facet serves activation, validation and consistency checks.
		return (PolicyControlFacetHelper.narrow(controlFacet));

	}

	/**
	 * Adds backup selections to the remote policy. For type 47 it first replaces the remote client
	 * list from the selections and empties the remote file list. It then sends
	 * policy.getBackupSelections(), not the selections argument, together with
	 * policy.getClients(). Type 44 only refreshes the client list before adding the given
	 * selections, and other types add them directly. On success the generation the server returned
	 * is stored in the policy.
	 */
	@Override
	public void createBackupSelection(PolicyInfo policy, BackupSelectionInfo selections[]) throws PortalException {
		initializePolicyMgr();
		debugPrint("start of  createBackupSelection ");
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		// Initial generation. Each branch reads it again just before addFiles, because
		// updateClientInfoInFile and deleteBackupSelectionforHypervisor store newer generations in
		// the policy, and addFiles must carry the generation those calls left rather than this
		// earlier one.
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		// Out parameter: addFiles fills genHolder.value with the policy's new generation, which is
		// copied back after the try block.
		GenerationInfoHolder genHolder = new GenerationInfoHolder();

		try {

			if (policy.getAttributes().getPolicyType() == 47) {
				updateClientInfoInFile(policy, selections); // add clients from selections before adding new
															// selections for hypervisor policies
				deleteBackupSelectionforHypervisor(policy); // removing old selections of the hypervisor policy
				generationInfo.generationNo = policy.getAttributes().getGeneration();
				// Converts the policy's whole selection list together with its clients, so the
				// remote file list, emptied just before, is rebuilt in full rather than appended
				// to.
				getPolicyModifiableFacet().addFiles(generationInfo, PolicyNBSLConvertor.convertHypervisorBackupSelectionCorba(policy.getBackupSelections(), policy.getClients()),
						genHolder);
			} else {
				if (policy.getAttributes().getPolicyType() == 44)
					updateClientInfoInFile(policy, selections); // adds client names from the selections
																// to the client list.
				generationInfo.generationNo = policy.getAttributes().getGeneration();
				// Plain path: only the selections passed in are converted and appended to the
				// remote file list.
				getPolicyModifiableFacet().addFiles(generationInfo, PolicyNBSLConvertor.convertBackupSelectionCorba(selections), genHolder);
			}
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in createBackupSelection " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in createBackupSelection " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in createBackupSelection " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in createBackupSelection " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		// Reached only when addFiles returned normally and filled genHolder.value; every failure
		// above throws before this point.
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("end of  createBackupSelection ");
		return;

	}

	/**
	 * Asks the control facet to check the disaster-recovery settings for the named policy. It
	 * returns true whenever the call completes; any failure is reported by an exception, never by
	 * false.
	 */
	@Override
	public boolean validateCatalogDisasterRecovery(PolicyInfo policy, DisasterRecoveryInfo drInfo) throws PortalException {
		try {
			debugPrint("Start of  validateCatalogDisasterRecovery ");
			initializePolicyMgr();
			getPolicyControlFacet().validateCatalogDRInfo(policy.getPolicyName(), PolicyNBSLConvertor.convertCorbaDisasterRecovery(drInfo));
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);

			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in validateCalatalogDisasterRecovery " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		debugPrint("End of  validateCatalogDisasterRecovery ");

		return true;
	}

	/**
	 * With isInternal set, the inherited implementation does the work. For a remote type 47 policy
	 * the client argument is not sent: the remote file list is cleared and rebuilt from
	 * policy.getBackupSelections() and policy.getClients(), so the client reaches the server only
	 * if it is already in the policy's client list. Other types send a one-element array through
	 * addClients. Both remote paths copy the returned generation into the policy.
	 */
	@Override
	public void createClient(PolicyInfo policy, final ClientInfo client, final boolean isInternal) throws PortalException {
		if (!isInternal) {
			debugPrint("Start of  createClient ");

			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {
			};
			generationInfo.generationNo = policy.getAttributes().getGeneration();
			generationInfo.name = policy.getPolicyName();
			GenerationInfoHolder genHolder = new GenerationInfoHolder();
			if (policy.getAttributes().getPolicyType() == 47) {
				// Clears the remote file list and may store a newer generation in the policy,
				// which the next line picks up.
				deleteBackupSelectionforHypervisor(policy);
				generationInfo.generationNo = policy.getAttributes().getGeneration();
				try {
					
					getPolicyModifiableFacet().addFiles(generationInfo,
							PolicyNBSLConvertor.convertHypervisorBackupSelectionCorba(policy.getBackupSelections(), policy.getClients()), genHolder);
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in createBackupSelection " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (NO_PERMISSION e) {
					debugPrint("NO_PERMISSION exception in createBackupSelection " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in createBackupSelection " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
					throw timeoutException;
				} catch (SystemException sysExp) {
					debugPrint("SystemException in createBackupSelection " + sysExp.getLocalizedMessage());
					throw new PortalException(sysExp);
				}
				policy.getAttributes().setGeneration(genHolder.value.generationNo);
			} else {
				try {
					generationInfo.generationNo = policy.getAttributes().getGeneration();
					// Wraps the single client in an array because addClients takes a batch.
					getPolicyModifiableFacet().addClients(generationInfo,
							PolicyNBSLConvertor.convertClientInfoCorba(new ClientInfo[] { client }), genHolder);
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in createClient " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (NO_PERMISSION e) {
					debugPrint("NO_PERMISSION exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
					throw timeoutException;
				} catch (SystemException sysExp) {
					debugPrint("SystemException in createClient " + sysExp.getLocalizedMessage());
					throw new PortalException(sysExp);
				}
				policy.getAttributes().setGeneration(genHolder.value.generationNo);
			}
		} else
			super.createClient(policy, client, isInternal);
		// Logged on both the internal and the remote path.
		debugPrint("End of  createClient ");
		return;

	}

	/**
	 * Makes sure the remote manager is connected, then hands the schedule change to PolicyAgent; a
	 * connection failure stops the call before the superclass runs.
	 */
	@Override
	public void createOrUpdateSchedule(final PolicyInfo policyInfo, final ScheduleInfo scheduleInfo, final boolean isInternal) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		generationInfo.name = policyInfo.getPolicyName();
		super.createOrUpdateSchedule(policyInfo, scheduleInfo, isInternal);

	}

	/**
	 * Creation is left wholly to PolicyAgent, with isInternal passed through unchanged.
	 */
	@Override
	public void createPolicy(final String policyName, final boolean isInternal) throws PortalException {
		super.createPolicy(policyName, isInternal);

	}

	/**
	 * Removes the given selections from the remote file list. Type 47 entries are converted with
	 * the same hypervisor converter and the policy's client list that createBackupSelection uses
	 * for that type; other types use the plain selection converter. The returned generation is
	 * stored on success.
	 */
	@Override
	public void deleteBackupSelection(PolicyInfo policy, BackupSelectionInfo selections[]) throws PortalException {

		debugPrint("Start of  deleteBackupSelection ");
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			if (policy.getAttributes().getPolicyType() == 47) {
				getPolicyModifiableFacet().deleteFiles(generationInfo, PolicyNBSLConvertor.convertHypervisorBackupSelectionCorba(selections, policy.getClients()), genHolder);
			} else {
				getPolicyModifiableFacet().deleteFiles(generationInfo, PolicyNBSLConvertor.convertBackupSelectionCorba(selections), genHolder);
			}
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in deleteBackupSelection " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteBackupSelection " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in deleteBackupSelection " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteBackupSelection " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of  deleteBackupSelection ");
		return;
	}

	/**
	 * Removes exclude entries through deleteExcludeFiles; unlike backup selections, there is no
	 * per-type branching.
	 */
	@Override
	public void deleteExcludeSelection(PolicyInfo policy, ExcludeSelectionInfo selections[]) throws PortalException {

		debugPrint("Start of  deleteExcludeSelection ");
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			getPolicyModifiableFacet().deleteExcludeFiles(generationInfo, PolicyNBSLConvertor.convertExcludeSelectionCorba(selections), genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in deleteExcludeSelection " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteExcludeSelection " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in deleteExcludeSelection " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteBackupSelection " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of  deleteExcludeSelection ");
		return;
	}

	/**
	 * Internal requests go to PolicyAgent. For a remote type 47 policy the change reaches the
	 * server only through the file list rebuilt from the policy's current selections and clients,
	 * so the removed clients must already be absent from policy.getClients(). Other types send the
	 * client names through deleteClients. An empty clients array gives an empty name list, which
	 * is still sent.
	 */
	@Override
	public void deleteClient(PolicyInfo policy, ClientInfo clients[], final boolean isInternal) throws PortalException {

		if (isInternal) {

			super.deleteClient(policy, clients, isInternal);

		} else {
			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {
			};
			generationInfo.generationNo = policy.getAttributes().getGeneration();
			generationInfo.name = policy.getPolicyName();
			GenerationInfoHolder genHolder = new GenerationInfoHolder();
			// Only the client names are sent for deletion; the other ClientInfo fields are not
			// used.
			String[] deleteClients = new String[clients.length];
			for (int i = 0; i < clients.length; i++) {
				deleteClients[i] = clients[i].getClientName();
			}
			if (policy.getAttributes().getPolicyType() == 47) {
				try {
					deleteBackupSelectionforHypervisor(policy);
					generationInfo.generationNo = policy.getAttributes().getGeneration();
					getPolicyModifiableFacet().addFiles(generationInfo,
							PolicyNBSLConvertor.convertHypervisorBackupSelectionCorba(policy.getBackupSelections(), policy.getClients()), genHolder);
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in createClient " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (NO_PERMISSION e) {
					debugPrint("NO_PERMISSION exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
					throw timeoutException;
				} catch (SystemException sysExp) {
					debugPrint("SystemException in createClient " + sysExp.getLocalizedMessage());
					throw new PortalException(sysExp);
				}
				policy.getAttributes().setGeneration(genHolder.value.generationNo);
			} else {
				try {
					generationInfo.generationNo = policy.getAttributes().getGeneration();
					getPolicyModifiableFacet().deleteClients(generationInfo, deleteClients, genHolder);
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in deleteClient " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (NO_PERMISSION e) {
					debugPrint("NO_PERMISSION exception in deleteClient " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in deleteClient " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					throw timeoutException;
				} catch (SystemException sysExp) {
					debugPrint("SystemException in deleteClient " + sysExp.getLocalizedMessage());
					throw new PortalException(sysExp);
				}
				policy.getAttributes().setGeneration(genHolder.value.generationNo);
			}
		}
	}

	/**
	 * Reads the global attribute rules and passes them, with this agent's server name from
	 * getServerName(), to the converter that builds the returned rule object.
	 */
	@Override
	public Object fetchClassAttributeRule() throws PortalException {
		initializePolicyMgr();
		PolicyAttributeRules policyAttributeRules = null;
		try {
			policyAttributeRules = getPolicyQueryFacet().getAllGlobalPolicyAttributeRules();
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteClient " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchClassAttributeRule " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchClassAttributeRule " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchClassAttributeRule " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchClassAttributeRule " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		return PolicyNBSLConvertor.getClassRules(policyAttributeRules, getServerName());
	}

	/**
	 * Converts the policy to remote form only to take its attribute block, asks which snapshot
	 * methods those attributes allow, and returns their names. No explicit initializePolicyMgr
	 * call is needed because getPolicyQueryFacet connects on demand.
	 */
	@Override
	public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException {
		debugPrint("start of fetchSnapshotMethodList ");
		SnapshotInfo[] snapshotInfos = null;
		try {
			snapshotInfos = getPolicyQueryFacet().getSnapShotMethodsFromAttributes(
					PolicyNBSLConvertor.convertCorbaPolicyAttributesInfo(new PolicyInfo[] { policyInfo })[0].attributes, 4);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchSnapshotMethodList " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchSnapshotMethodList " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchSnapshotMethodList " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchSnapshotMethodList " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchSnapshotMethodList " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		debugPrint("End of fetchSnapshotMethodList ");

		return PolicyNBSLConvertor.getsnapShotNames(snapshotInfos);

	}

	/**
	 * For type 47, the file list the server holds is deleted through
	 * deleteBackupSelectionforHypervisor, and the local selections are then added again with the
	 * current clients. Other types send modifyClients with the given clients.
	 */
	@Override
	public void updateClient(PolicyInfo policy, ClientInfo[] clients, final boolean isInternal) throws PortalException {
		// The internal flag sends the whole update to PolicyAgent; only the remote path touches
		// the facets below.
		debugPrint("Start of updateClient ");
		if (isInternal)
			super.updateClient(policy, clients, isInternal);
		else {
			initializePolicyMgr();
			GenerationInfo generationInfo = new GenerationInfo() {
			};
			generationInfo.generationNo = policy.getAttributes().getGeneration();
			generationInfo.name = policy.getPolicyName();
			// Filled by addFiles or modifyClients and copied into the policy only after that call
			// succeeds.
			GenerationInfoHolder genHolder = new GenerationInfoHolder();
			if (policy.getAttributes().getPolicyType() == 47) {
				try {
					deleteBackupSelectionforHypervisor(policy);

					// deleteBackupSelectionforHypervisor may have stored a new generation, so it is
					// re-read before addFiles.
					generationInfo.generationNo = policy.getAttributes().getGeneration();
					getPolicyModifiableFacet().addFiles(generationInfo,
							PolicyNBSLConvertor.convertHypervisorBackupSelectionCorba(policy.getBackupSelections(), policy.getClients()), genHolder);
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in createClient " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (NO_PERMISSION e) {
					debugPrint("NO_PERMISSION exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
					throw timeoutException;
				} catch (SystemException sysExp) {
					debugPrint("SystemException in createClient " + sysExp.getLocalizedMessage());
					throw new PortalException(sysExp);
				}
				policy.getAttributes().setGeneration(genHolder.value.generationNo);
			} else {
				try {
					generationInfo.generationNo = policy.getAttributes().getGeneration();
					// Sends the whole clients array as modifications in one call; an empty array
					// still makes a remote call.
					getPolicyModifiableFacet().modifyClients(generationInfo, PolicyNBSLConvertor.convertClientInfoCorba(clients), genHolder);
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in updateClient " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (NO_PERMISSION e) {
					debugPrint("NO_PERMISSION exception in updateClient " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in updateClient " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					throw timeoutException;
				} catch (SystemException sysExp) {
					debugPrint("SystemException in updateClient " + sysExp.getLocalizedMessage());
					throw new PortalException(sysExp);
				}
				policy.getAttributes().setGeneration(genHolder.value.generationNo);
			}
		}
		debugPrint("End of updateClient ");
	}

	
	/**
	 * Replaces the remote client list. It reads the clients the server holds, deletes all of them
	 * by name, stores the new generation, and then adds clients back from the local policy. For
	 * type 47 they are added back only if some selection name contains Backup_Host, compared
	 * case-insensitively; without such a selection the remote list is left empty. Other types add
	 * every client in policy.getClients(). Called by createBackupSelection for types 44 and 47.
	 */
	public void updateClientInfoInFile(PolicyInfo policy, BackupSelectionInfo selections[]) throws PortalException {
		initializePolicyMgr();
		debugPrint("start of  updateClientInfoFromFile ");

		// deleting old client List
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder(); 
		ClientInfo[] clientsList;

		// Uses the server's current client list, not the local one, so the delete covers every
		// client the server holds at this moment.
		clientsList = getClientFileInfo(policy);

		String[] deleteClients = new String[clientsList.length];
		for (int i = 0; i < clientsList.length; i++) {
			deleteClients[i] = clientsList[i].getClientName();
		}

		try {
			generationInfo.generationNo = policy.getAttributes().getGeneration();
			getPolicyModifiableFacet().deleteClients(generationInfo, deleteClients, genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in deleteClient " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteClient " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in deleteClient " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteClient " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		// Stored before the add step so that addClients below carries the generation produced by
		// the delete.
		policy.getAttributes().setGeneration(genHolder.value.generationNo);

		try {
			// if host name (backupHost) is specified in selection, then only we need to create client info. otherwise we shound not create client infomation.
			if (policy.getAttributes().getPolicyType() == 47) {
				boolean ifBackupHostPresent = false;
				String backupHost = "Backup_Host";
				// Example: a selection named "Backup_Host=proxy1" lowercases to
				// "backup_host=proxy1", which contains "backup_host", so the flag is set; "/data"
				// does not. The loop keeps scanning after a match, which does not change the
				// result.
				for (int i = 0; i < selections.length; i++) {
					if (selections[i].selectionName_.toLowerCase().contains(backupHost.toLowerCase())) {
						ifBackupHostPresent = true;
					}
				}

				if (ifBackupHostPresent) {
					generationInfo.generationNo = policy.getAttributes().getGeneration();
					// For this type the client entries are built from both the policy's clients
					// and the selections.
					getPolicyModifiableFacet().addClients(generationInfo,
							PolicyNBSLConvertor.convertHypervisorClientInfoCorba(policy.getClients(), selections), genHolder);
				}
			} else { 
				generationInfo.generationNo = policy.getAttributes().getGeneration();
				getPolicyModifiableFacet().addClients(generationInfo, PolicyNBSLConvertor.convertClientInfoCorba(policy.getClients()), genHolder);
			}
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in createClient " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in validateCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in createClient " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		// If a type 47 policy had no Backup_Host selection, genHolder still holds the delete's
		// generation, so this store repeats the earlier one.
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
	}

	/**
	 * Fetches the full remote policy by name and returns only its clients, converted through a
	 * scratch PolicyInfo whose setter and getter carry the converted array. The local policy
	 * supplies just the name.
	 */
	public ClientInfo[] getClientFileInfo(PolicyInfo policy) throws PortalException {
		debugPrint("Start of  ClientforHypervisor ");
		initializePolicyMgr();
		Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfo = null;
		PolicyInfo retPolicyInfo = new PolicyInfo();
		try {
			policyInfo = getPolicyQueryFacet().getPolicyInfo(policy.getPolicyName());
			retPolicyInfo.setClients(PolicyNBSLConvertor.convertClientInfoGUI(policyInfo.clients));
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);

		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchPolicy " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchPolicy " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchPolicy " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}

		return retPolicyInfo.getClients();
	}

	/**
	 * Empties the remote file list of a type 47 policy by deleting exactly the entries the server
	 * holds. The type test uses the local policy; for any other type only the read happens. When
	 * the server's list is already empty no delete is sent and the generation stays as it was.
	 */
	public void deleteBackupSelectionforHypervisor(PolicyInfo policy) throws PortalException {
		debugPrint("Start of  deleteBackupSelectionforHypervisor ");
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfo = null;
		try {
			policyInfo = getPolicyQueryFacet().getPolicyInfo(policy.getPolicyName());
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);

		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchPolicy " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchPolicy " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchPolicy " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}

		if (policy.getAttributes().getPolicyType() == 47) {

			// The server's file list, not the local selections, decides what is deleted.
			if (policyInfo.fileList.length > 0) {

				try {

					// Passes the fetched remote entries straight back without conversion, so the
					// delete names them in the server's own form.
					getPolicyModifiableFacet().deleteFiles(generationInfo, policyInfo.fileList, genHolder);
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in deleteBackupSelection " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (NO_PERMISSION e) {
					debugPrint("NO_PERMISSION exception in deleteBackupSelection " + e.getLocalizedMessage());
					NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
					throw accessException;
				} catch (TIMEOUT e) {
					debugPrint("TIMEOUT exception in deleteBackupSelection " + e.getLocalizedMessage());
					NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
					debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
					throw timeoutException;
				} catch (SystemException sysExp) {
					debugPrint("SystemException in deleteBackupSelection " + sysExp.getLocalizedMessage());
					throw new PortalException(sysExp);
				}
				// Callers read the generation again after this method for their follow-up edit.
				policy.getAttributes().setGeneration(genHolder.value.generationNo);

				debugPrint("End of  deleteBackupSelection ");
			}

		}
	}

	/**
	 * Sends the converted attributes with modifyAttributesWithSLPValidation, which takes the
	 * policy name rather than a GenerationInfo, so no generation comes back and the local one is
	 * raised by one instead. The serverName parameter hides the field of the same name, so an
	 * access-denied error names the server passed in.
	 */
	@Override
	public void updatePolicyAttributes(final PolicyInfo policy, final String serverName, final boolean validateSLP) throws PortalException {
		debugPrint("Start of updatePolicyAttributes ");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();

		try {
			getPolicyModifiableFacet()
					.modifyAttributesWithSLPValidation(policy.getPolicyName(), PolicyNBSLConvertor.convertCorbaPolicyAttributesInfo(new PolicyInfo[] { policy })[0].attributes, validateSLP);

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in updatePolicyAttributes " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in updatePolicyAttributes " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in updatePolicyAttributes " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in updatePolicyAttributes " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		// Example: a generation of 12 before the call becomes 13 afterwards, independent of what
		// the server now holds.
		policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
		debugPrint("End of updatePolicyAttributes ");
		return;
	}

	/**
	 * Sends the whole converted policy to the query facet and returns the corrected version the
	 * server sends back, converted to local form.
	 */
	@Override
	public PolicyInfo correctClassAndSchedDef(PolicyInfo policy) throws PortalException {
		debugPrint("Start of correctClassAndSchedDef ");

		initializePolicyMgr();
		Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfo = null;

		try {
			policyInfo = getPolicyQueryFacet().correctClassAndSched(PolicyNBSLConvertor.convertCorbaPolicyInfo(new PolicyInfo[] { policy })[0]);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in correctClassAndSchedDef " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in correctClassAndSchedDef " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in correctClassAndSchedDef " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in correctClassAndSchedDef " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in correctClassAndSchedDef " + e.getLocalizedMessage());
			throw new PortalException(e);
		}

		debugPrint("End of correctClassAndSchedDef ");

		return PolicyNBSLConvertor.ConvertPolicyInfos(policyInfo);
	}

	/**
	 * copyPolicy takes the new name first and the source second, the reverse of this method's
	 * parameters. The method returns true whenever it returns; each failure throws instead.
	 */
	@Override
	public boolean copyToNewPolicy(final String srcPolicy, final String newPolicy) throws PortalException {
		debugPrint("Start of copyToNewPolicy ");
		boolean success = true;
		initializePolicyMgr();
		try {
			getPolicyModifiableFacet().copyPolicy(newPolicy, srcPolicy);
		} catch (NBSLOpException e) {
			success = false;
			debugPrint("NBSLOpException in copyToNewPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in copyToNewPolicy " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in copyToNewPolicy " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteBackupSelection " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		debugPrint("End of copyToNewPolicy ");
		return success;
	}

	/**
	 * Deletes the schedules by name in one call and stores the returned generation; returns true
	 * on every normal return.
	 */
	@Override
	public boolean deleteSchedule(final PolicyInfo policyInfo, final ScheduleInfo scheduleInfo[]) throws PortalException {
		debugPrint("start of deleteSchedule ");
		boolean success = true;
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		generationInfo.name = policyInfo.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		String[] delSchedName = new String[scheduleInfo.length];
		for (int i = 0; i < scheduleInfo.length; i++) {
			delSchedName[i] = scheduleInfo[i].getScheduleName();
		}
		try {
			getPolicyModifiableFacet().deleteSchedules(generationInfo, delSchedName, genHolder);
		} catch (NBSLOpException e) {
			success = false;
			debugPrint("NBSLOpException in deleteSchedule " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteSchedule " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in deleteSchedule " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteSchedule " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policyInfo.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of deleteSchedule ");

		return success;
	}

	/**
	 * Reads the disaster-recovery settings for the named policy and wraps the single converted
	 * result in a one-element array.
	 */
	@Override
	public DisasterRecoveryInfo[] fetchCatalogDisasterRecovery(PolicyInfo policy) throws PortalException {
		debugPrint("Start of fetchCatalogDisasterRecovery ");
		initializePolicyMgr();
		CatalogDRInfo catalogDRInfo = null;
		try {
			catalogDRInfo = getPolicyQueryFacet().getCatalogDRInfo(policy.getPolicyName());
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchCatalogDisasterRecovery " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchCatalogDisasterRecovery " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchCatalogDisasterRecovery " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}

		debugPrint("End of fetchCatalogDisasterRecovery");

		return new DisasterRecoveryInfo[] { PolicyNBSLConvertor.convertGuiDisasterRecovery(catalogDRInfo) };
	}

	/**
	 * The remote path reads the policy's clients and converts them. The array is downcast to the
	 * versioned PolicyClientInfo type, so the service must return that runtime array type;
	 * otherwise a ClassCastException leaves the method unwrapped.
	 */
	@Override
	public ClientInfo[] fetchClients(PolicyInfo policy, final boolean isInternal) throws PortalException {
		debugPrint("start of fetchClients ");
		if (isInternal)
			return super.fetchClients(policy, isInternal);
		else {
			initializePolicyMgr();
			Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[] clientInfos = null;
			try {
				clientInfos = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo[]) getPolicyQueryFacet().getClients(policy.getPolicyName());
			} catch (NBSLOpException e) {
				debugPrint("NBSLOpException in fetchClients " + e.getLocalizedMessage());
				throw new PortalException(e);
			} catch (ActionFailedException e) {
				debugPrint("ActionFailedException in fetchClients " + e.getLocalizedMessage());
				throw new PortalException(e);
			} catch (NO_PERMISSION e) {
				debugPrint("NO_PERMISSION exception in fetchClients " + e.getLocalizedMessage());
				NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
				throw accessException;
			} catch (TIMEOUT e) {
				debugPrint("TIMEOUT exception in fetchClients " + e.getLocalizedMessage());
				NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
				throw timeoutException;
			} catch (SystemException sysExp) {
				debugPrint("SystemException in fetchClients " + sysExp.getLocalizedMessage());
				throw new PortalException(sysExp);
			}
			debugPrint("End of fetchClients ");
			return PolicyNBSLConvertor.convertClientInfoGUI(clientInfos);
		}
	}

	/**
	 * Reads one policy by name and returns it as a one-element array; the internal flag sends the
	 * request to PolicyAgent instead.
	 */
	@Override
	public PolicyInfo[] fetchPolicy(final String policyName, final boolean isInternal) throws PortalException {
		debugPrint("Start of  fetchPolicy ");
		if (isInternal) {
			return super.fetchPolicy(policyName, isInternal);
		}
		Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyInfo = null;
		try {
			initializePolicyMgr();
			policyInfo = getPolicyQueryFacet().getPolicyInfo(policyName);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);

		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchPolicy " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchPolicy " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchPolicy " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		debugPrint("End of  fetchPolicy ");

		return PolicyNBSLConvertor.ConvertPolicyInfos(new Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] { policyInfo });
	}

	/**
	 * No initializePolicyMgr call here, since getPolicyModifiableFacet connects on demand. The
	 * returned generation is stored inside the try, so it is written only when modifyCatalogDRInfo
	 * succeeded.
	 */
	@Override
	public boolean updateCatalogDisasterRecovery(PolicyInfo policy, DisasterRecoveryInfo disasterRecoveryInfo) throws PortalException {
		debugPrint("Start of updateCatalogDisasterRecovery ");
		boolean success = true;
		try {
			GenerationInfo generationInfo = new GenerationInfo() {
			};
			generationInfo.name = policy.getPolicyName();
			generationInfo.generationNo = policy.getAttributes().getGeneration();
			GenerationInfoHolder generationInfoHolder = new GenerationInfoHolder();
			getPolicyModifiableFacet().modifyCatalogDRInfo(generationInfo, PolicyNBSLConvertor.convertCorbaDisasterRecovery(disasterRecoveryInfo), generationInfoHolder);
			policy.getAttributes().setGeneration(generationInfoHolder.value.generationNo);
		} catch (NBSLOpException e) {
			success = false;
			debugPrint("NBSLOpException in updateCatalogDisasterRecovery " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in updateCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in updateCatalogDisasterRecovery " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in updateCatalogDisasterRecovery " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		debugPrint("End of updateCatalogDisasterRecovery ");
		return success;
	}

	/**
	 * Installs newAttrs on the policy before sending, so the local object carries the new
	 * attributes even when the remote call fails. modifyAttributes returns no generation, so after
	 * success the policy's generation is raised by one, as in updatePolicyAttributes.
	 */
	@Override
	public boolean updatePolicyAttrs(final PolicyInfo policy, final PolicyAttrInfo newAttrs, final boolean isInternal) throws PortalException {
		debugPrint("Start of updatePolicyAttrs ");
		if (isInternal) {
			return super.updatePolicyAttrs(policy, newAttrs, isInternal);
		} else {
			boolean success = true;
			initializePolicyMgr();
			policy.setAttributes(newAttrs);

			try {
				getPolicyModifiableFacet().modifyAttributes(policy.getPolicyName(), PolicyNBSLConvertor.convertCorbaPolicyAttributesInfo(new PolicyInfo[] { policy })[0].attributes);
			} catch (NBSLOpException e) {
				success = false;
				debugPrint("NBSLOpException in updatePolicyAttrs " + e.getLocalizedMessage());
				throw new PortalException(e);

			} catch (NO_PERMISSION e) {
				debugPrint("NO_PERMISSION exception in updatePolicyAttrs " + e.getLocalizedMessage());
				NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
				throw accessException;
			} catch (TIMEOUT e) {
				debugPrint("TIMEOUT exception in updatePolicyAttrs " + e.getLocalizedMessage());
				NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
				throw timeoutException;
			} catch (SystemException sysExp) {
				debugPrint("SystemException in updatePolicyAttrs " + sysExp.getLocalizedMessage());
				throw new PortalException(sysExp);
			}
			if (success)
				policy.getAttributes().setGeneration(policy.getAttributes().getGeneration() + 1);
			debugPrint("End of updatePolicyAttrs ");
			return success;
		}
	}

	/**
	 * Makes sure the remote manager is connected, then lets PolicyAgent perform the update;
	 * returns true when the superclass call does not throw.
	 */
	@Override
	public boolean updateSchedule(final PolicyInfo policyInfo, final ScheduleInfo scheduleInfo) throws PortalException {
		boolean success = true;
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policyInfo.getAttributes().getGeneration();
		generationInfo.name = policyInfo.getPolicyName();
		super.updateSchedule(policyInfo, scheduleInfo);
		return success;
	}

	/**
	 * Builds the iterator helper and converts its entries through convertPolicyInfo(false);
	 * returns null only when the helper is null.
	 */
	@Override
	public PolicyInfo[] fetchPolicyInfoList(final boolean isInternal, final long mruTime) throws PortalException {

		debugPrint("Start of fetPolicyInfoList ");

		PolicyInfoIterHelper iter = fetchPolicyInfoListIterator(isInternal, mruTime);
		if (null != iter) {
			return iter.convertPolicyInfo(false);
		} else {
			return null;
		}
	}

	/**
	 * returns an iterator that holds the policy info
	 * 
	 * @param isInternal
	 *                   whether internal policies are listed
	 * @param mruTime
	 *                   time since which policies are listed
	 * @throws PortalException
	 * 
	 * @return PolicyInfoIterHelper
	 */
	public PolicyInfoIterHelper fetchPolicyInfoListIterator(final boolean isInternal, final long mruTime) throws PortalException {

		debugPrint("Start of fetchPolicyInfoListIterator ");
		initializePolicyMgr();

		PolicyInfoIterHelper policyInfoIterHelper = null;
		PolicyInfoIterator policyInfoIterator = null;
		PolicyQueryFacet policyQueryFacet = null;
		try {
			policyQueryFacet = getPolicyQueryFacet();
			// The facet's round-trip timeout is raised to the long setting for the list request
			// and restored to the default in the finally block, whether the request succeeded or
			// threw.
			setTimeout(NbjConfig.getCORBALongTimeout(), policyQueryFacet);
			// Filled by the remote call with the total count, which the helper receives alongside
			// the iterator.
			IntHolder totalCount = new IntHolder(0);

			if (isInternal) {
				policyInfoIterator = policyQueryFacet.getInternalPolicyListSince(mruTime, totalCount);
			} else {
				policyInfoIterator = policyQueryFacet.getPolicyListSince(mruTime, totalCount);
			}

			// The helper keeps the remote iterator and the count; the policies are read and
			// converted later through it.
			policyInfoIterHelper = new PolicyInfoIterHelper(policyInfoIterator, totalCount.value);

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchPolicyInfoListIterator " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchPolicyInfoListIterator " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchPolicyInfoListIterator " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchPolicyInfoListIterator " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchPolicyInfoListIterator " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} finally {
			// If getPolicyQueryFacet threw, policyQueryFacet is still null and setTimeout skips
			// the override.
			setTimeout(NbjConfig.getCORBADefaultTimeout(), policyQueryFacet);
		}
		debugPrint("End of fetchPolicyInfoListIterator ");

		return policyInfoIterHelper;
	}

	/**
	 * Same timeout handling as fetchPolicyInfoListIterator, but it asks for every policy in pages
	 * of POLICY_PAGESIZE instead of those changed since a given time.
	 */
	public PolicyInfoIterHelper getAllPolicies() throws PortalException {
		debugPrint("Start of getAllPolicies ");
		initializePolicyMgr();
		PolicyInfoIterHelper policyInfoIterHelper = null;
		PolicyInfoIterator policyInfoIterator = null;
		PolicyQueryFacet policyQueryFacet = null;
		try {
			policyQueryFacet = getPolicyQueryFacet();
			setTimeout(NbjConfig.getCORBALongTimeout(), policyQueryFacet);
			IntHolder totalCount = new IntHolder(0);

			
			policyInfoIterator = policyQueryFacet.getAllPolicies(POLICY_PAGESIZE, totalCount);

			policyInfoIterHelper = new PolicyInfoIterHelper(policyInfoIterator, totalCount.value);

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getAllPolicies  " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in getAllPolicies" + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in getAllPolicies" + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in getAllPolicies" + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in getAllPolicies" + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} finally {
			setTimeout(NbjConfig.getCORBADefaultTimeout(), policyQueryFacet);
		}
		debugPrint("End of getAllPolicies ");

		return policyInfoIterHelper;
	}

	/**
	 * Like getAllPolicies, with an extra argument chosen by the flag: 0 when auto-managed policies
	 * are wanted and 64 otherwise, with the same page size and timeout handling.
	 */
	public PolicyInfoIterHelper getAllPoliciesEx(boolean isShowAutoManagedPolicies) throws PortalException {
		debugPrint("Start of getAllPoliciesEx ");
		initializePolicyMgr();
		PolicyInfoIterHelper policyInfoIterHelper = null;
		PolicyInfoIterator policyInfoIterator = null;
		PolicyQueryFacet policyQueryFacet = null;
		try {
			policyQueryFacet = getPolicyQueryFacet();
			setTimeout(NbjConfig.getCORBALongTimeout(), policyQueryFacet);
			IntHolder totalCount = new IntHolder(0);

			// If isShowAutoManagedPolicies is true than do not exclude the auto managed policies.
			if (isShowAutoManagedPolicies)
				policyInfoIterator = policyQueryFacet.getAllPoliciesEx(POLICY_PAGESIZE, 0, totalCount);
			else
				policyInfoIterator = policyQueryFacet.getAllPoliciesEx(POLICY_PAGESIZE, 64, totalCount);

			policyInfoIterHelper = new PolicyInfoIterHelper(policyInfoIterator, totalCount.value);

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getAllPoliciesEx  " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in getAllPoliciesEx" + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in getAllPoliciesEx" + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in getAllPoliciesEx" + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in getAllPoliciesEx" + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} finally {
			setTimeout(NbjConfig.getCORBADefaultTimeout(), policyQueryFacet);
		}
		debugPrint("End of getAllPoliciesEx ");

		return policyInfoIterHelper;
	}

	/**
	 * Applies a JacORB relative round-trip timeout to the given facet. _set_policy_override
	 * returns a new reference carrying the policy, and its delegate is copied into the facet, so
	 * later calls on the same facet object use the new timeout. A null facet is ignored. The facet
	 * is cast to PolicyQueryFacet, so only query facets may be passed.
	 */
	private void setTimeout(long longTimeout, org.omg.CORBA.Object facet) {
		// Example: a setting of 120000 ms gives 120000 * 10000 = 1,200,000,000 units of 100 ns,
		// which is 120 seconds.
		long corbaTimeout = longTimeout * 10000L; // milliseconds to CORBA 100-nanosecond units
		Policy policy = new RelativeRoundtripTimeoutPolicy(corbaTimeout);
		if (facet != null) {
			org.omg.CORBA.Object overridden = ((PolicyQueryFacet) facet)._set_policy_override(new Policy[] { policy }, SetOverrideType.ADD_OVERRIDE);
			((org.omg.CORBA.portable.ObjectImpl) facet)._set_delegate(((org.omg.CORBA.portable.ObjectImpl) overridden)._get_delegate());
		}
	}

	/**
	 * Activates or deactivates the one named policy through the control facet. These calls return
	 * no generation, so the local generation is raised by one afterwards, as
	 * updatePolicyAttributes does.
	 */
	@Override
	public void activateDeactivateProcessInBackgrnd(final PolicyInfo policyInfo, final boolean active) throws PortalException {
		debugPrint("start  of activateDeactivateProcessInBackgrnd ");
		initializePolicyMgr();

		try {
			if (active)
				getPolicyControlFacet().activate(new String[] { policyInfo.getPolicyName() });
			else
				getPolicyControlFacet().deactivate(new String[] { policyInfo.getPolicyName() });

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in activateDeactivateProcessInBackgrnd " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in activateDeactivateProcessInBackgrnd " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in activateDeactivateProcessInBackgrnd " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in activateDeactivateProcessInBackgrnd " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
		debugPrint("End  of activateDeactivateProcessInBackgrnd ");

		return;

	}

	/**
	 * Reads all templates as remote policy records, converts them to local PolicyInfo objects, and
	 * groups them into a TemplatesList. A PortalException raised inside the try is logged and
	 * rethrown unchanged.
	 */
	@Override
	public TemplatesList fetchTemplates() throws PortalException {
		debugPrint("Start of  fetchTemplates ");
		TemplatesList templatesList = null;
		initializePolicyMgr();
		try {
			Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] policyInfos = getPolicyQueryFacet().getAllPolicyTemplates();
			templatesList = PolicyNBSLConvertor.getTemplates(PolicyNBSLConvertor.ConvertPolicyInfos(policyInfos));
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchTemplates " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchTemplates " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchTemplates " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchTemplates " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchTemplates " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} catch (PortalException e) {
			debugPrint("PortalException in fetchTemplates " + e.getLocalizedMessage());
			throw e;
		}

		debugPrint("End of  fetchTemplates ");
		return templatesList;
	}

	/**
	 * Reads the hardware and operating-system pairs from the query facet and returns them as the
	 * Vector built by getHardWareList.
	 */
	@Override
	public Vector fetchClientOS() throws PortalException {
		debugPrint("Start in fetchClientOS ");
		initializePolicyMgr();
		HWOSInfo[] hwInfos = null;
		try {
			hwInfos = getPolicyQueryFacet().getHWOSList();
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchClientOS " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchClientOS " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchClientOS " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchClientOS " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchClientOS " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} catch (PortalException e) {
			debugPrint("PortalException in fetchClientOS " + e.getLocalizedMessage());
			throw e;
		}
		debugPrint("End in fetchClientOS ");
		return PolicyNBSLConvertor.getHardWareList(hwInfos);
	}

	/**
	 * Internal deletes go to PolicyAgent.deletePolicies. The remote delete sends a one-element
	 * GenerationInfo array carrying the policy's generation, and nothing is written back to the
	 * policy afterwards. Returns true whenever it returns.
	 */
	@Override
	public boolean deletePolicy(PolicyInfo policy, final boolean isInternal) throws PortalException {
		debugPrint("Start of deletePolicy ");
		if (isInternal) {
			return super.deletePolicies(policy, isInternal);
		} else {
			initializePolicyMgr();
			boolean success = true;

			GenerationInfo generationInfo = new GenerationInfo() {
			};
			generationInfo.generationNo = policy.getAttributes().getGeneration();
			generationInfo.name = policy.getPolicyName();
			try {
				getPolicyModifiableFacet().deletePolicies(new GenerationInfo[] { generationInfo });
			} catch (NBSLOpException e) {
				debugPrint("NBSLOpException in deletePolicy " + e.getLocalizedMessage());
				success = false;
				throw new PortalException(e);
			} catch (NO_PERMISSION e) {
				debugPrint("NO_PERMISSION exception in deletePolicy " + e.getLocalizedMessage());
				NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
				throw accessException;
			} catch (TIMEOUT e) {
				debugPrint("TIMEOUT exception in deletePolicy " + e.getLocalizedMessage());
				NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
				throw timeoutException;
			} catch (SystemException sysExp) {
				debugPrint("SystemException in deletePolicy " + sysExp.getLocalizedMessage());
				throw new PortalException(sysExp);
			}
			debugPrint("End of deletePolicy ");
			return success;
		}
	}

	/**
	 * Drops the cached manager and resets the host session, so the next initializePolicyMgr asks
	 * for a new manager. It is synchronized with initializePolicyMgr on the same agent.
	 */
	private synchronized void resetConnection() {
		this._PolicyManager = null;
		_hostSessionPortal.reset();
	}

	/**
	 * Copies the Vector of server names into an array and sends it, with the given policy name and
	 * generation, to the preferred-servers setter on the modify facet. Unlike most methods here,
	 * it takes the generation as a parameter and writes none back. Access denial is tagged with
	 * status 188 and timeouts with 195 before rethrowing; other CORBA system exceptions are not
	 * caught here.
	 */
	@Override
	public void updatePreferredServersList(final String policyName, final int generationNo, final Vector vectPreferredServers) throws PortalException {
		String methodName = "PolicyAgent::savePreferredServersForPolicy()-->";
		debugPrint(methodName);
		try {
			initializePolicyMgr();
			PolicyModifiableFacet modifiableFacet = getPolicyModifiableFacet();
			GenerationInfo generationInfo = new GenerationInfo() {
			};
			generationInfo.generationNo = generationNo;
			generationInfo.name = policyName;
			String[] preferredServerList = new String[vectPreferredServers.size()];
			int size = vectPreferredServers.size();
			for (int cnt = 0; cnt < size; cnt++) {
				// Each element must be a String; any other element type fails this cast with a
				// ClassCastException.
				preferredServerList[cnt] = (String) vectPreferredServers.elementAt(cnt);
			}

			modifiableFacet.setExchange2010PreferredServers(generationInfo, preferredServerList);
		} catch (NBSLOpException excp) {
			debugPrint(methodName + ": NBSLOpException " + excp.getMessage());
			throw new PortalException(excp);
		} catch (PortalException pexcp) {
			debugPrint(methodName + ": PortalException " + pexcp.getMessage());
			throw pexcp;
		} catch (NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;

		}
		return;
	}

	/**
	 * Reads the preferred server names for the policy and copies them, in order, into a new
	 * Vector; an empty reply yields an empty Vector. Error handling matches
	 * updatePreferredServersList, with ActionFailedException from the query getter also wrapped.
	 */
	@Override
	public Vector fetchPreferredServersList(final String policyName) throws PortalException {
		String methodName = "PolicyAgent::fetchPreferredServersForPolicy()-->";
		debugPrint(methodName);
		Vector vectPreferredServers = new Vector();
		try {

			initializePolicyMgr();
			PolicyQueryFacet queryFacet = getPolicyQueryFacet();
			String[] preferredServerList = queryFacet.getExchange2010PreferredServers(policyName);
			int size = preferredServerList.length;
			for (int cnt = 0; cnt < size; cnt++) {
				vectPreferredServers.add(preferredServerList[cnt]);
			}

		} catch (NBSLOpException excp) {
			debugPrint(methodName + ": NBSLOpException " + excp.getMessage());
			throw new PortalException(excp);
		} catch (PortalException pexcp) {
			debugPrint(methodName + ": PortalException " + pexcp.getMessage());
			throw pexcp;
		} catch (NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (ActionFailedException excp) {
			debugPrint(methodName + " :  ACTIONFAILED_EXCEPTION" + excp.getMessage());
			throw new PortalException(excp);
		}
		return vectPreferredServers;// return preferred servers
	}

	/**
	 * Builds a trial copy of the stored policy and asks the control facet for impact records. It
	 * starts from the stored remote policy, replaces its attributes with the local ones, and
	 * replaces its schedules with either the single given schedule or all local schedules. The
	 * records are then converted by parseImpactReportResult. With a null policyInfo the method
	 * returns null without a remote call; a non-null scheduleInfo alone is not enough.
	 */
	@Override
	public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo, final String oldSchduleName, final ScheduleInfo scheduleInfo) throws PortalException {
		String methodName = "PolicyAgent::checkConsistencyWithOnePolicy(policyInfo,update)-->";
		// step1. check schedule publish
		PolicySLPImpactInfo[] impactInfos = null;
		try {
			Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyNBSLInfo = null;
			initializePolicyMgr();
			if (scheduleInfo != null && policyInfo != null) {
				// 1st fetch exsting policy from backend
				policyNBSLInfo = getPolicyQueryFacet().getPolicyInfo(policyInfo.getPolicyName());
				// 2nd. set attr to policy info
				PolicyAttributes policyAttributes = null;
				if (policyInfo != null) {
					policyAttributes = PolicyNBSLConvertor.convertCorbaPolicyAttributesInfo(new PolicyInfo[] { policyInfo })[0].attributes;
				}
				// The fetched attributes are overwritten, so only the stored policy's remaining
				// parts, such as its clients and file list, come from the server.
				policyNBSLInfo.attributes = policyAttributes;
				// 3rd. convert schedule to nbsl sched;
				Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo nbslScheduleInfo = null;
				nbslScheduleInfo = PolicyNBSLConvertor.convertCorbaScheduleInfo(new ScheduleInfo[] { scheduleInfo })[0];
				Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo scheduleInfoArray[] = { nbslScheduleInfo };
				// Only this one schedule is sent, so the check sees the policy as if it had no
				// other schedules.
				policyNBSLInfo.schedules = (scheduleInfoArray);

				// 4th step. call backend
				impactInfos = getPolicyControlFacet().checkConsistencyWithOnePolicy(policyNBSLInfo);

			} else if (policyInfo != null) {
				policyNBSLInfo = getPolicyQueryFacet().getPolicyInfo(policyInfo.getPolicyName());
				PolicyAttributes policyAttributes = null;
				if (policyInfo != null) {
					policyAttributes = PolicyNBSLConvertor.convertCorbaPolicyAttributesInfo(new PolicyInfo[] { policyInfo })[0].attributes;
				}
				policyNBSLInfo.attributes = policyAttributes;
				// In this case every local schedule from schedules_ replaces the stored ones.
				policyNBSLInfo.schedules = PolicyNBSLConvertor.convertCorbaScheduleInfo(policyInfo.schedules_);

				impactInfos = getPolicyControlFacet().checkConsistencyWithOnePolicy(policyNBSLInfo);
			} else {
				return null;
			}

		} catch (NBSLOpException excp) {
			debugPrint(methodName + ": NBSLOpException " + excp.getMessage());
			throw new PortalException(excp);
		} catch (PortalException pexcp) {
			debugPrint(methodName + ": PortalException " + pexcp.getMessage());
			throw pexcp;
		} catch (NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName_, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (ActionFailedException excp) {
			debugPrint(methodName + " :  ACTIONFAILED_EXCEPTION" + excp.getMessage());
			throw new PortalException(excp);
		} catch (SystemException excp) {
			debugPrint(methodName + " :  System Exception" + excp.getMessage());
			excp.printStackTrace();
			throw new PortalException(excp);
		} catch (Exception excp) {
			// Catch-all for anything else, including runtime errors from the converters; it
			// becomes a PortalException built with -1 and the message. PortalException is caught
			// earlier, so it passes through unchanged rather than landing here.
			debugPrint(methodName + " :  Exception" + excp.getMessage());
			excp.printStackTrace();
			throw new PortalException(-1, excp.getLocalizedMessage());
		}
		return PolicyNBSLConvertor.parseImpactReportResult(impactInfos);
	}

	/**
	 * Fetches the stored policy, overlays either the local schedules (when isSchedulevalidation is
	 * set) or the local attributes (otherwise), and asks the control facet to validate the result.
	 * A null policyInfo returns without any remote call. Nothing is returned; failures arrive as
	 * exceptions.
	 */
	@Override
	public void validateFastBackupResidence(final PolicyInfo policyInfo, final boolean isSchedulevalidation) throws PortalException {

		try {

			Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo policyNBSLInfo = null;
			debugPrint("Start of  validateFastBackupResidence ");
			initializePolicyMgr();
			if (policyInfo != null) {
				policyNBSLInfo = getPolicyQueryFacet().getPolicyInfo(policyInfo.getPolicyName());

				if (policyInfo != null) {
					if (isSchedulevalidation)
						policyNBSLInfo.schedules = PolicyNBSLConvertor.convertCorbaScheduleInfo(policyInfo.schedules_);
					else
						policyNBSLInfo.attributes = PolicyNBSLConvertor.convertCorbaPolicyInfo(new PolicyInfo[] { policyInfo })[0].attributes;
				}
				getPolicyControlFacet().validateFastBackupResidence(policyNBSLInfo);
			}
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in validateFastBackupResidence " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in validateFastBackupResidence " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in validateFastBackupResidence " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in validateFastBackupResidence " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in validateFastBackupResidence " + e.getLocalizedMessage());
			throw new PortalException(e);
		}

		debugPrint("End of validateFastBackupResidence ");
	}

	/***
	 * This method is used to fetch Valid STS for Accelerator backup.
	 * */
	@Override
	public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException {

		try {
			debugPrint("Start of  getValidSTSTypesForAcc");
			initializePolicyMgr();
			debugPrint("End of getValidSTSTypesForAcc");
			// consolidateValidSTSTypes groups the returned detail records into the map handed back
			// to the caller.
			STSDetail[] stsDetails = getPolicyQueryFacet().getValidSTSTypesForAcc();

			return PolicyNBSLConvertor.consolidateValidSTSTypes(stsDetails);

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getValidSTSTypesForAcc" + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in getValidSTSTypesForAcc" + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in getValidSTSTypesForAcc" + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in getValidSTSTypesForAcc" + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in getValidSTSTypesForAcc" + e.getLocalizedMessage());
			throw new PortalException(e);
		}
	}

	/**
	 * Adds database instances as policy client entries through addClients after conversion, then
	 * stores the returned generation.
	 */
	@Override
	public void addInstances(PolicyInfo policy, OracleInstanceInfo instances[]) throws PortalException {
		debugPrint("Start of  createInstance ");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			getPolicyModifiableFacet().addClients(generationInfo, PolicyNBSLConvertor.convertOracleInstanceInfoCorba(instances), genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in createInstance " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in createInstance " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in createInstance " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in createInstance " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in createInstance " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of  createInstance ");
	}

	/**
	 * Deletes instances by key rather than by object. Each key is the percent-encoded instance
	 * name, the display database name and the host, joined by dots; only the instance name is
	 * encoded. Example: name X, database DB1 and host h1 give encode(X) followed by ".DB1.h1".
	 */
	@Override
	public void deleteInstances(PolicyInfo policy, OracleInstanceInfo instances[]) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		String[] delInstances = new String[instances.length];
		StringBuilder tempString = new StringBuilder();
		for (int i = 0; i < instances.length; i++) {
			tempString.append(Util.ncfPercentEncode(instances[i].getInstanceName()));
			tempString.append(".");
			tempString.append(instances[i].getDisplayDatabaseName());
			tempString.append(".");
			tempString.append(instances[i].getHost());
			delInstances[i] = tempString.toString();
			// Clears the builder so the next key starts empty while the buffer is reused.
			tempString.setLength(0);
		}
		try {
			getPolicyModifiableFacet().deleteClients(generationInfo, delInstances, genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in deleteInstances " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteInstances " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in deleteInstances " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteInstances " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
	}

	/**
	 * Deletes NAS arrays by keys of the form arrayName@headName, for example "nas1@head1"; neither
	 * part is encoded.
	 */
	@Override
	public void deleteNASArray(PolicyInfo policy, NASStorageInfo[] clients) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		String[] delClients = new String[clients.length];
		StringBuilder tempString = new StringBuilder();
		for (int i = 0; i < clients.length; i++) {
			tempString.append(clients[i].getNasArrayName());
			tempString.append("@");
			tempString.append(clients[i].getNasArrayHeadName());
			delClients[i] = tempString.toString();
			tempString.setLength(0);
		}
		try {
			getPolicyModifiableFacet().deleteClients(generationInfo, delClients, genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in deleteNASArray " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteNASArray " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in deleteNASArray " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteNASArray " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
	}

	/**
	 * Adds instance groups as client entries after conversion and stores the returned generation.
	 */
	@Override
	public void createInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo groups[]) throws PortalException {
		debugPrint("Start of  createInstanceGroups ");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			getPolicyModifiableFacet().addClients(generationInfo, PolicyNBSLConvertor.convertOracleInstanceGroupInfoCorba(groups), genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in createInstanceGroups " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in createInstanceGroups " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in createInstanceGroups " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in createInstanceGroups " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in createInstanceGroups " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of  createInstanceGroups ");
	}

	/**
	 * Deletes groups by their plain names; unlike the SqlInstgrpInfo overload, the names are not
	 * percent-encoded.
	 */
	@Override
	public void deleteInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo group[]) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		String[] delGroups = new String[group.length];
		for (int i = 0; i < group.length; i++) {
			delGroups[i] = group[i].getGroupName();
		}
		try {
			getPolicyModifiableFacet().deleteClients(generationInfo, delGroups, genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in deleteInstanceGroups " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in deleteInstanceGroups " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in deleteInstanceGroups " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in deleteInstanceGroups " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
	}

	/**
	 * SQL instance counterpart of addInstances: the same addClients call with a different
	 * converter.
	 */
	@Override
	public void addInstances(PolicyInfo policy, SqlInstanceInfo instances[]) throws PortalException {
		debugPrint("Start of SQL createInstance ");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			getPolicyModifiableFacet().addClients(generationInfo, PolicyNBSLConvertor.convertSqlInstanceInfoCorba(instances), genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in SQL createInstance " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in SQL createInstance " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in SQL createInstance " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in SQL createInstance " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in SQL createInstance " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of SQL createInstance ");
	}

	/**
	 * Adds exclude entries through addExcludeFiles and stores the returned generation; unlike
	 * createBackupSelection there is no per-type handling.
	 */
	@Override
	public void createExcludeSelection(PolicyInfo policy, ExcludeSelectionInfo selections[]) throws PortalException {
		initializePolicyMgr();

		debugPrint("Start of createExcludeSelection");

		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();

		try {
			generationInfo.generationNo = policy.getAttributes().getGeneration();
			getPolicyModifiableFacet().addExcludeFiles(generationInfo, PolicyNBSLConvertor.convertExcludeSelectionCorba(selections),
					genHolder);

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in createExcludeSelection " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in createExcludeSelection " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in createExcludeSelection " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in initializePolicyMgr " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in createExcludeSelection " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of createExcludeSelection");
		return;

	}

	/**
	 * Adds NAS arrays as client entries; the matching delete identifies them by arrayName@headName
	 * keys.
	 */
	@Override
	public void addNASArray(PolicyInfo policy, NASStorageInfo[] clients) throws PortalException {
		debugPrint("Start of addNASArray");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			getPolicyModifiableFacet().addClients(generationInfo, PolicyNBSLConvertor.convertNASArrayInfoCorba(clients), genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in addNASArray " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in addNASArray " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in SQL addNASArray " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in SQL addNASArray " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in SQL addNASArray " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of addNASArray");
	}

	/**
	 * Adds SQL availability groups as client entries after conversion and stores the returned
	 * generation.
	 */
	@Override
	public void createAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo ags[]) throws PortalException {
		debugPrint("Start of SQL createAvailabilityGroups ");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			getPolicyModifiableFacet().addClients(generationInfo, PolicyNBSLConvertor.convertSqlAvailabilityGrpInfoCorba(ags), genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in SQL createAvailabilityGroups " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in SQL createAvailabilityGroups " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in SQL createAvailabilityGroups " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in SQL createAvailabilityGroups " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in SQL createAvailabilityGroups " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of SQL createAvailabilityGroups ");
	}

	/**
	 * Builds four-part delete keys: the encoded instance name, the encoded database, the client,
	 * and the NULL_POINTER placeholder, joined by dots. A null or empty database becomes "$ALL"
	 * before encoding. Example: name N, an empty database and client c1 give
	 * encode(N).encode("$ALL").c1.*NULL*.
	 */
	@Override
	public void deleteInstances(PolicyInfo policy, SqlInstanceInfo instances[]) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		String[] delInstances = new String[instances.length];

		for (int i = 0; i < instances.length; i++) {
			String dbName = instances[i].getDatabase();
			if (dbName == null || dbName.length() == 0) {
				dbName = "$ALL";
			}
			delInstances[i] = new StringBuilder().append(Util.ncfPercentEncode(instances[i].getName())).append(".").append(Util.ncfPercentEncode(dbName)).append(".")
					.append(instances[i].getClient()).append(".").append(NULL_POINTER).toString();
			debugPrint("Removing instance " + delInstances[i]);
		}

		try {
			getPolicyModifiableFacet().deleteClients(generationInfo, delInstances, genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in SQL deleteInstances " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in SQL deleteInstances " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in SQL deleteInstances " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in SQL deleteInstances " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
	}

	/**
	 * Keys have four dot-joined parts: the encoded group name, the encoded database ("$ALL" when
	 * missing), the cluster and the id, where a null or empty cluster or id becomes *NULL*. Only
	 * the first two parts are encoded. Example: name G, database DB, no cluster and id a1 give
	 * encode(G).encode(DB).*NULL*.a1.
	 */
	@Override
	public void deleteAvailabilityGroups(PolicyInfo policy, SqlAvailabilityGroupInfo ags[]) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		String[] delInstances = new String[ags.length];

		for (int i = 0; i < ags.length; i++) {
			String dbName = ags[i].getDatabase();
			if (dbName == null || dbName.length() == 0) {
				dbName = "$ALL";
			}

			String clusterName = ags[i].getCluster();
			if (clusterName == null || clusterName.length() == 0) {
				clusterName = NULL_POINTER;
			}

			String agId = ags[i].getAgId();
			if (agId == null || agId.length() == 0) {
				agId = NULL_POINTER;
			}

			delInstances[i] = Util.ncfPercentEncode(ags[i].getName()) + "." + Util.ncfPercentEncode(dbName) + "." + clusterName + "." + agId;
			debugPrint("Removing SQL AG " + delInstances[i]);
		}

		try {
			getPolicyModifiableFacet().deleteClients(generationInfo, delInstances, genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in SQL deleteAvailabilityGroups " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in SQL deleteAvailabilityGroups " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in SQL deleteAvailabilityGroups " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in SQL deleteAvailabilityGroups " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
	}

	/**
	 * SQL instance-group counterpart of createInstanceGroups, using its own converter.
	 */
	@Override
	public void createInstanceGroups(PolicyInfo policy, SqlInstgrpInfo groups[]) throws PortalException {
		debugPrint("Start of SQL createInstanceGroups ");

		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		try {
			getPolicyModifiableFacet().addClients(generationInfo, PolicyNBSLConvertor.convertSqlInstanceGroupInfoCorba(groups), genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in SQL createInstanceGroups " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in SQL createInstanceGroups " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in SQL createInstanceGroups " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			debugPrint("NBSLTimeoutException in SQL createInstanceGroups " + e.getLocalizedMessage());
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in SQL createInstanceGroups " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
		debugPrint("End of SQL createInstanceGroups ");
	}

	/**
	 * Same as the other group delete, except that each name is percent-encoded first.
	 */
	@Override
	public void deleteInstanceGroups(PolicyInfo policy, SqlInstgrpInfo group[]) throws PortalException {
		initializePolicyMgr();
		GenerationInfo generationInfo = new GenerationInfo() {
		};
		generationInfo.generationNo = policy.getAttributes().getGeneration();
		generationInfo.name = policy.getPolicyName();
		GenerationInfoHolder genHolder = new GenerationInfoHolder();
		String[] delGroups = new String[group.length];
		for (int i = 0; i < group.length; i++) {
			delGroups[i] = Util.ncfPercentEncode(group[i].getGroupName());
		}
		try {
			getPolicyModifiableFacet().deleteClients(generationInfo, delGroups, genHolder);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in SQL deleteInstanceGroups " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in SQL deleteInstanceGroups " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in SQL deleteInstanceGroups " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in SQL deleteInstanceGroups " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		policy.getAttributes().setGeneration(genHolder.value.generationNo);
	}

	/**
	 * Asks the control facet whether the given stuName supports fast backup and returns the
	 * answer; failures throw instead of returning false.
	 */
	@Override
	public boolean residenceSupportFastBackup(String stuName) throws PortalException {
		boolean status = false;

		initializePolicyMgr();
		try {
			status = getPolicyControlFacet().residenceSupportFastBackup(stuName);
			debugPrint("validateFastBackupStu-> " + stuName + ", " + status);

			return status;

		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in residenceSupportFastBackup " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in residenceSupportFastBackup " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in residenceSupportFastBackup " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in residenceSupportFastBackup " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
	}

	/**
	 * Checks the stored credentials for the named server through validateHyperVCredential and
	 * returns the status's errString as given; this method does not interpret it.
	 */
	@Override
	public String validateHyperVMachine(String hyperVname) throws PortalException {
		initializePolicyMgr();
		VMVirtualServerCredStatus status = null;
		try {
			status = getPolicyControlFacet().validateHyperVCredential(hyperVname);
			// Writes to standard output, not through debugPrint.
			System.out.println("validateHyperVMachine-> " + hyperVname + ", " + status.errString);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in validateHyperVMachine " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in validateHyperVMachine " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in validateHyperVMachine " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in validateHyperVMachine " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
		return status.errString;

	}
	
	/**
	 * Validates an EV policy object on the server.
	 * @param evPolicy
	 * @throws PortalException
	 */
	@Override
	public void validateEVPolicy (PolicyInfo evPolicy) throws PortalException {
		initializePolicyMgr();
		try {
			// The whole local policy is converted and sent; nothing is fetched from the server
			// first, unlike validateFastBackupResidence.
			Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo nbslEvPolicy = PolicyNBSLConvertor.convertCorbaPolicyInfo(new PolicyInfo[] { evPolicy })[0];
			getPolicyControlFacet().validateEVPolicyObject(nbslEvPolicy);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in validateEVPolicy " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in validateEVPolicy " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in validateEVPolicy " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in validateEVPolicy " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}
	}

	/**
	 * Lists virtual servers through the given proxy under the long round-trip timeout, passing
	 * cacheFlags through as is. The finally block restores the default timeout after the return
	 * value has been computed, so the facet goes back to normal whether the call returned or
	 * threw.
	 */
	@Override
	public VMVirtualServerInfo[] fetchVMsList(String vmProxyServer, int cacheFlags) throws PortalException {
		PolicyQueryFacet policyQueryFacet = null;
		initializePolicyMgr();
		try {
			debugPrint("fetchVMsList --> Overriding policyManager corba timeout to nbj.conf long timeout");
			policyQueryFacet = getPolicyQueryFacet();
			VMVirtualServerInfo[] virtualServerInfos = null;
			setTimeout(NbjConfig.getCORBALongTimeout(), policyQueryFacet);
			virtualServerInfos = policyQueryFacet.getVMVirtualServerInfoList(vmProxyServer, cacheFlags);
			debugPrint("Finished fetchVMsList");
			return (virtualServerInfos);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in fetchVMsList " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in fetchVMsList " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in fetchVMsList " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in fetchVMsList " + e.getLocalizedMessage());
			throw new PortalException(e);

		} catch (SystemException sysExp) {
			debugPrint("SystemException in fetchVMsList " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		} finally {
			debugPrint("fetchVMsList --> Reset the timeout to default");
			setTimeout(NbjConfig.getCORBADefaultTimeout(), policyQueryFacet);
		}
	}

	/**
	 * Reads the server's clock in CORBA time form and converts it to milliseconds with SharedUtil;
	 * getPolicyQueryFacet connects on demand, so no explicit initialization is needed.
	 */
	@Override
	public long getServerDate() throws PortalException {
		debugPrint(" Start of getServerDate ");

		long serverDate = 0;
		try {
			long currenTimeOfCyviRa = getPolicyQueryFacet().getServerDate();
			serverDate = SharedUtil.getMilliSecsFromCORBATime(currenTimeOfCyviRa);
		} catch (NBSLOpException e) {
			debugPrint("NBSLOpException in getServerDate " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (ActionFailedException e) {
			debugPrint("ActionFailedException in getServerDate " + e.getLocalizedMessage());
			throw new PortalException(e);
		} catch (NO_PERMISSION e) {
			debugPrint("NO_PERMISSION exception in getServerDate " + e.getLocalizedMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName, e);
			throw accessException;
		} catch (TIMEOUT e) {
			debugPrint("TIMEOUT exception in getServerDate " + e.getLocalizedMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			throw timeoutException;
		} catch (SystemException sysExp) {
			debugPrint("SystemException in getServerDate " + sysExp.getLocalizedMessage());
			throw new PortalException(sysExp);
		}

		debugPrint("End of getServerDate ");

		return serverDate;
	}

}

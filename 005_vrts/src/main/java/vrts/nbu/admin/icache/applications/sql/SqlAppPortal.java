/*
 * Client-side portal that forwards SQL Server application management requests to a remote host
 * over CORBA and returns local DTOs. It covers instances, instance groups, availability groups,
 * credentials, databases, file groups, data files, auto-registration and discovery. Each public
 * method gets a query, modifiable or control facet from a lazily created applications manager,
 * converts its arguments with SqlObjectsConverter, makes one remote call, and converts the reply
 * back. Query and control calls raise the facet's round-trip timeout for the call and put the
 * configured default back in a finally block. Every failure goes through one handler that maps
 * CORBA and NBSL exceptions to PortalException types and drops the cached manager on generic
 * system exceptions, so the next call reconnects. Cleanup days are read and written through host
 * configuration, using a server-object delegate and a pooled server request.
 */
package vrts.nbu.admin.icache.applications.sql;

import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManager;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AgOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.AvailabilityGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DataFileIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.DatabaseIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.FileGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstanceGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.InstancePropertiesIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppControlFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppControlFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppModifiableFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppModifiableFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppQueryFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.SQLServerAppQueryFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.StandaloneInstance;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.portable.ObjectImpl;

import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatafile;
import vrts.nbu.admin.icache.applications.sql.dto.SqlFilegroup;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlObjectsConverter;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.shared.NbjConfig;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;

/**
 * Extends Agent, which receives the same subject and server name; getSubject and getServerName,
 * used by the exception handler and the cleanup-day methods, are inherited rather than defined
 * here.
 */
public class SqlAppPortal extends Agent {
	/**
	 * Host name used to look up the server delegate when the manager is created, and as the target
	 * host of the host configuration update in setCleanupDays.
	 */
	private String serverName = null; // the name of the host for this object
	/**
	 * Paired with serverName when DelegateControl looks up the server delegate in
	 * initializeSQLServerServiceMgr.
	 */
	private javax.security.auth.Subject subject = null;
	/**
	 * Lazily created connection to the host's applications manager; null means not yet connected
	 * or dropped after a system exception. Only initializeSQLServerServiceMgr sets it and only
	 * resetConnection clears it. Facets are requested from it again on every call rather than
	 * cached.
	 */
	private ApplicationsManager m_applicationManager = null;
	/**
	 * The same id is passed to all three facet requests, so the query, modifiable and control
	 * facets address the same application on the host.
	 */
	private static final int AppID = 2; // SQL APP Id
	/**
	 * The SQL validate credentials App op.
	 */
	public static final int OP_VALIDATE_CREDS = 200;
	
	/**
	 * Default RPC timeout - 5 minutes
	 */
	private static final long DEFAULT_TIMEOUT = 300000;
	
	/** Mode for returning instance properties. */
	public static final int PROPERTIES_MODE = 1;
	
    /**
     * Constant for host config setting for SQL instance cleanup days.
     */
    private static final String MSSQL_INSTANCE_CLEANUP = "MSSQL_INSTANCE_CLEANUP";
    
	/**
	 * The subject and server name are passed to Agent and also kept in this class's own fields for
	 * the delegate lookup and the host config update.
	 */
	public SqlAppPortal(javax.security.auth.Subject subject, String serverName) {
		// Save the server name.
		super(subject, serverName);
		this.serverName = serverName;
		this.subject = subject;
	}

	/**
	 * Clearing the field makes the next facet getter run initializeSQLServerServiceMgr again. Both
	 * methods are synchronized on this object, so a reset cannot run in the middle of the lazy
	 * initialization.
	 */
	private synchronized void resetConnection() {
		this.m_applicationManager = null;
	}

	/**
	 * Never returns normally: every branch ends in a throw. Callers depend on this, because the
	 * code after their catch blocks assumes the remote call succeeded.
	 */
	private void defaultExceptionHandler(Exception e, String from)
			throws PortalException {

		// Builds the debug text from the caller's tag and the exception message, for example
		// "SqlAppPortal in getGroupCredInfo <message>".
		from = "SqlAppPortal in " + from + " "
				+ e.getLocalizedMessage();

		// NO_PERMISSION and TIMEOUT are subclasses of CORBA SystemException, so they must be
		// tested before the generic SystemException branch. Otherwise they would lose their
		// specific exception types and would also reset the connection.
		if (e instanceof org.omg.CORBA.NO_PERMISSION) {
			debugPrint("NO_PERMISSION EXCEPTION " + from);

			// Wraps the CORBA permission error together with the server name, so the caller gets a
			// typed access-denied exception instead of a generic PortalException.
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					getServerName(), (NO_PERMISSION) e);

			accessException
					.appendStatus(188);

			throw (accessException);

		} else if (e instanceof org.omg.CORBA.TIMEOUT) {
			debugPrint("TIMEOUT EXCEPTION " + from);

			NBSLTimeoutException timeoutException = new NBSLTimeoutException(
					(TIMEOUT) e);

			timeoutException.appendStatus(195);

			throw (timeoutException);

		} else if (e instanceof NBSLOpException) {
			debugPrint("NBSLOP EXCEPTION " + from);

			// Remote operation errors keep the cached manager, because the connection itself
			// worked and only the requested operation failed.
			throw (new PortalException((NBSLOpException) e));

		} else if (e instanceof SystemException) {
			debugPrint("SYSTEM EXCEPTION " + from);
			// Only this branch drops the cached manager, so the next facet request builds a new
			// one. Access-denied, timeout, operation and action failures leave it in place.
			resetConnection();

			throw (new PortalException((SystemException) e));

		} else if (e instanceof ActionFailedException) {
			debugPrint("ACTIONFAILED EXCEPTION " + from);

			throw (new PortalException((ActionFailedException) e));

		}

		// Reached only for exception types that none of the branches above match. Every caller in
		// this class passes a SystemException, NBSLOpException or ActionFailedException, and all
		// of those are matched above.
		debugPrint("UNEXPECTED EXCEPTION " + from);
		throw (new PortalException(1, "UNEXPECTED EXCEPTION" + from));
	}

	private synchronized void initializeSQLServerServiceMgr()
			throws PortalException {
		// The null check is made while holding the lock, so two threads that both saw a null
		// manager create it only once.
		if (m_applicationManager == null) {
			try {
				// Walks the chain server delegate, host session portal, applications manager. If
				// any step throws, the handler converts it into a PortalException and the field
				// stays null.
				m_applicationManager = DelegateControl
						.getServerDelegate(subject, serverName)
						.getHostSessionPortal().getApplicationManager();
			} catch (SystemException e) {
				defaultExceptionHandler(e, "initializeSQLServerServiceMgr");
			} catch (ActionFailedException e) {
				defaultExceptionHandler(e, "initializeSQLServerServiceMgr");
			}
		}
	}
	
	/**
	 * Returns the facet used by all create, modify, delete, discovery and auto-registration calls.
	 * None of those callers sets a timeout override, unlike the query and control calls.
	 */
	private SQLServerAppModifiableFacet getSQLServerModifiableFacet() throws PortalException {

		debugPrint("Start getSQLServerModificableFacet");
	
		// Connect to host
		ModifiableFacet modifiablefacet =null;
		// Trace: attempts 1 and 2 that fail with SystemException reset the connection and loop
		// again with trynum 2 and then 3. A third failure throws PortalException, so the remote
		// facet request is made at most three times.
		int trynum = 1;
		int trylimit = 3;
		
		// Retry up to 'trylimit' times; throw only if every attempt
		// fails with a system exception.
		//
		while (true) {
			try {
				if (m_applicationManager != null) {
					// Fast path: a cached manager is used directly, with no initialization.
					modifiablefacet = m_applicationManager.amodifyFacet(AppID);
					break;
				} else {
					// A PortalException from initialization is not a SystemException, so it leaves
					// the loop at once without a retry.
					initializeSQLServerServiceMgr();

					// If the host returned no manager, the facet stays null and the method goes on
					// to narrow and return that null value.
					if (m_applicationManager != null) {
						modifiablefacet = m_applicationManager.amodifyFacet(AppID);
					}
					break;
				}
				
			} catch(SystemException e) {
				debugPrint("SYSTEM EXCEPTION (try " + trynum + "/" + trylimit
								+ ") getSQLServerModifiableFacet "
								+ e.getLocalizedMessage());
				// Dropping the manager makes the next iteration run initialization again instead
				// of reusing the reference that just failed.
				resetConnection();
				if (trynum >= trylimit) {
					throw(new PortalException(e));
				}
			} catch (NBSLOpException e) {
				// Operation errors are not retried: the handler throws PortalException, which ends
				// the loop.
				defaultExceptionHandler(e, "getSQLServerModifiableFacet");
			}
			trynum++;
		}
		debugPrint("End getSQLServerModificableFacet");

		// Turns the generic facet reference into the SQL Server modifiable interface that the
		// calling methods invoke.
		return SQLServerAppModifiableFacetHelper.narrow(modifiablefacet);
	}
		
	/**
	 * Same three-attempt retry scheme as getSQLServerModifiableFacet, but it requests the query
	 * facet used by every read method.
	 */
	private SQLServerAppQueryFacet getSQLServerQueryFacet() throws PortalException {
	
		debugPrint("Start getSQLServerQueryFacet");
		// Connect to host
		QueryableFacet queryablefacet =null;
		int trynum = 1;
		int trylimit = 3;

		// Retry up to 'trylimit' times; throw only if every attempt
		// fails with a system exception.
		//
		while (true) {
			try {	
				if (m_applicationManager != null ) {
					// Fast path with a cached manager; a SystemException here starts the retry
					// count exactly as it does for the modifiable facet.
					queryablefacet = m_applicationManager.aqueryFacet(AppID);	
					break;
				} else {
					initializeSQLServerServiceMgr();
	
					if (m_applicationManager != null) {
						queryablefacet = m_applicationManager.aqueryFacet(AppID);	
					}
					break;
				}
				
			}  			
			catch(SystemException e) {
				debugPrint("SYSTEM EXCEPTION (try " + trynum + "/" + trylimit
								+ ") getSQLServerQueryFacet "
								+ e.getLocalizedMessage());
				// Resetting before the next iteration forces a fresh manager lookup, so a broken
				// reference is not reused.
				resetConnection();
	
				if (trynum >= trylimit) {
					throw(new PortalException(e));
				}
			} catch (NBSLOpException e) {
				// The handler throws, so an operation error ends the loop without a retry.
				defaultExceptionHandler(e, "getSQLServerQueryFacet");
			}
				
			trynum++;
		}
		
		debugPrint("End getSQLServerQueryFacet");
	
		// Narrowing gives the SQL Server query interface that the fetch and credential-read
		// methods call.
		return SQLServerAppQueryFacetHelper.narrow(queryablefacet);
	}
	
	/**
	 * Same retry scheme again, for the control facet that the validation methods use.
	 */
	private SQLServerAppControlFacet getSQLServerControlFacet() throws PortalException {

		debugPrint("Start getSQLServerControlFacet");
		// Connect to host
		ControlFacet controlFacet = null;
		
		int trynum = 1;
		int trylimit = 3;
		
		// Retry up to 'trylimit' times; throw only if every attempt
		// fails with a system exception.
		//
		while (true) {
			try {
				if (m_applicationManager != null) {
					controlFacet = m_applicationManager.acontrolFacet(AppID);	
					break;
				} else {
					initializeSQLServerServiceMgr();
						
					if (m_applicationManager != null ) {
						controlFacet = m_applicationManager.acontrolFacet(AppID);	
					}
					break;
				}			
			} catch(SystemException e) {
				debugPrint("SYSTEM EXCEPTION (try " + trynum + "/" + trylimit
								+ ") getSQLServerControlFacet "
								+ e.getLocalizedMessage());
				// Reset before retrying, so the next iteration rebuilds the manager through
				// initialization.
				resetConnection();
				if (trynum >= trylimit) {
					throw(new PortalException(e));
				}
				
			} catch (NBSLOpException e) {
				// Operation errors go to the handler and are never retried.
				defaultExceptionHandler(e, "getSQLServerControlFacet");
			}
		
			trynum++;
		}
		
		debugPrint("End getSQLServerControlFacet");
	
		// Narrowing gives the SQL Server control interface that the validation calls need.
		return SQLServerAppControlFacetHelper.narrow(controlFacet);
	}
	
	/************************************************************************
	 * Funcname: setTimeout
	 * 
	 * @param timeout
	 *            timeout in milliseconds
	 * 
	 */
	private static void setTimeout(long timeout, org.omg.CORBA.Object facet){
		
		// A null facet leaves nothing to override, so the method does nothing for it.
		if (facet != null){
			// Example: NbjConfig's value or DEFAULT_TIMEOUT in milliseconds, such as 300000,
			// becomes 3,000,000,000 units of 100 ns, which is still 300 seconds.
			timeout = timeout * 10000; // convert millisecs to 100-nanosecond units
			// for Jacorb
			Policy policy = new RelativeRoundtripTimeoutPolicy(timeout);
			// ADD_OVERRIDE adds this policy to the overrides already on the facet instead of
			// replacing them all. The override comes back as a new reference, so the facet takes
			// over its delegate and callers go on with the same facet.
			org.omg.CORBA.Object overridden = facet._set_policy_override(new Policy[] { policy },
					SetOverrideType.ADD_OVERRIDE);
			((ObjectImpl) facet)._set_delegate(((ObjectImpl) overridden)._get_delegate());

		}
	}	

	/**
	 * This function is for verifying entered credentials for an instance group
	 * 
	 * @param instgrp
	 *            instance group.
	 * @param cred
	 *            credential properties.
	 *            
	 * @return
	 *            SqlResultRecord.
	 *            
	 */
	public SqlResultRecord validateGroupCredential(SqlInstgrpInfo instgrp,
			SqlCredentialInfo cred) throws PortalException {
		// The control facet carries the long timeout for the validation call; the finally block
		// puts the default back whether the call succeeds or fails.
		debugPrint("start validateGroupCredential");

		SQLServerAppControlFacet appcontrolfacet = null;
		
		InstPropOpResult result = null;
		
		try {
			
			// Validation uses NbjConfig's long CORBA timeout, while the query methods use
			// DEFAULT_TIMEOUT.
			appcontrolfacet = getSQLServerControlFacet();

			if (appcontrolfacet != null) {
				setTimeout(NbjConfig.getCORBALongTimeout(),
						appcontrolfacet);
			}
			
			// Both the group and the credential are converted to the remote types before the
			// single validation call.
			result = appcontrolfacet.validateGroupCredential(
							SqlObjectsConverter.JIgrpInfo_to_CIgrp(instgrp),
							SqlObjectsConverter.JCredInfo_to_CInstCred(cred));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} finally {
			// setTimeout swaps the delegate of this facet object, so the raised timeout would stay
			// on it if it were not reset here. This runs after a success and after the handler has
			// thrown.
			if (appcontrolfacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appcontrolfacet);
			}
			debugPrint("end validateGroupCredential");
		}
		
		// Reached only after the remote call returned, because every catch path above ends in a
		// thrown PortalException.
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for verifying a valid credential is used for instances in argument array
	 * 
	 * @param instance group name, instance details and credential details.
	 * 
	 * @return SqlResultRecord
	 * 
	 */
	public SqlResultRecord validateInstancesForCredential(String groupname,
			SqlCredentialInfo cred, SqlInstanceInfo[] insts) throws PortalException {
		
		// The group is passed by name only, together with one credential and the converted
		// instance array.
		debugPrint("start validateInstancesForCredential");
		
		SQLServerAppControlFacet appcontrolfacet = null;
		
		InstPropOpResult result = null;
		
		try {
			
			// Same control-facet and long-timeout pattern as validateGroupCredential.
			appcontrolfacet = getSQLServerControlFacet();
			if (appcontrolfacet != null) {
				setTimeout(NbjConfig.getCORBALongTimeout(),appcontrolfacet);
			}
			// One remote call validates the whole instance array against the single credential.
			result = appcontrolfacet.validateInstancesForCredential(groupname,
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred),
					SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(insts));
	
		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} finally {
			
			// Puts the default timeout back on every exit path, including a failure that the
			// handler rethrew.
			if (appcontrolfacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appcontrolfacet);
			}
			debugPrint("end validateInstancesForCredential");
			
		}
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/*
	 * This function is for verifying if user credentials are entered properly for standalone instances
	 * 
	 * @param instance details and credential details.
	 * 
	 * @return SqlResultRecord
	 *
	 */
	public SqlResultRecord validateStandaloneInstancesCredential(
			SqlInstanceInfo[] insts, SqlCredentialInfo cred) throws
			PortalException {
		// Uses the same control-facet, long-timeout and restore pattern as the other validation
		// methods, here with the instance array and the credential.
		debugPrint("start validateStandaloneInstancesCredential");
		
		SQLServerAppControlFacet appcontrolfacet = null;
		
		InstPropOpResult result = null;
		
		try {
			
			appcontrolfacet = getSQLServerControlFacet();
			if (appcontrolfacet != null) {
				setTimeout(NbjConfig.getCORBALongTimeout(),appcontrolfacet);
			}
			// The converted instance array is passed as the standalone-instance parameter,
			// together with the converted credential.
			result = appcontrolfacet.validateStandaloneInstancesCredential(
					(StandaloneInstance[]) (Object) SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(insts),
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
	
		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateStandaloneInstancesCredential");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateStandaloneInstancesCredential");
		} finally {
			
			if (appcontrolfacet != null) {
				// Restores the default timeout whatever the outcome of the call.
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appcontrolfacet);
			}
			debugPrint("end validateStandaloneInstancesCredential");
		}
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for verifying if credentials are valid for availability groups
	 *
	 * @param ag
	 * 			availability group details
	 * @param cred
	 * 			credential details
	 *
	 * @return 
	 * 			SqlResultRecord
	 *
	 */
	public SqlResultRecord validateAvailabilityGrpCredential(
			SqlAvailabilityGroupInfo[] ag, SqlCredentialInfo cred)
			throws PortalException {
		// The availability groups are validated through the same remote standalone-instance
		// operation, after JAgInfoArray_to_CAgPropArray converts them.
		debugPrint("start validateAvailabilityGrpCredential");
		
		SQLServerAppControlFacet appcontrolfacet = null;
		
		InstPropOpResult result = null;
		
		try {
			
			appcontrolfacet = getSQLServerControlFacet();
			// Long timeout for the validation, as in the other control-facet methods.
			if (appcontrolfacet != null) {
				setTimeout(NbjConfig.getCORBALongTimeout(),appcontrolfacet);
			}
			result = appcontrolfacet.validateStandaloneInstancesCredential(
					(StandaloneInstance[]) (Object) SqlObjectsConverter.JAgInfoArray_to_CAgPropArray(ag),
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
	
		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateAvailabilityGrpCredential");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateAvailabilityGrpCredential");
		} finally {
			
			if (appcontrolfacet != null) {
				// Restores the default timeout on every exit path.
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appcontrolfacet);
			}
			debugPrint("end validateAvailabilityGrpCredential");
		}
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for validating a list of instances details
	 * 
	 * @param insts
	 * 			The instance descriptor array whose details are to be validated
	 * 
	 * @return Result data (SqlResultRecord).
	 * 
	 */
	public SqlResultRecord validateInstancesProperties(SqlInstanceInfo[] insts)
			throws PortalException {
		// Validates the instance properties alone; no credential is sent.
		debugPrint("start validateInstancesProperties");
		
		SQLServerAppControlFacet appcontrolfacet = null;
		
		InstPropOpResult result = null;
		
		try {
			
			appcontrolfacet = getSQLServerControlFacet();
			if ( appcontrolfacet != null ) {
				setTimeout(NbjConfig.getCORBALongTimeout(),appcontrolfacet);
			}
			// The whole array is converted and sent in one remote call, and the combined result
			// comes back as one record.
			result = appcontrolfacet.validateInstanceProperties(
					SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(insts)
					);
	
		} catch(SystemException e) {
			defaultExceptionHandler(e, "validateInstancesProperties");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateInstancesProperties");
		} finally {
			
			if (appcontrolfacet != null) {
				// Restores the default timeout after the validation, on success or failure.
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appcontrolfacet);
			}
			
			debugPrint("end validateInstancesProperties");
		}
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for fetching all SQL instances present in the domain
	 * @return
	 * 		list of instances.
	 * @throws PortalException
	 * 
	 */
	public ArrayList<SqlInstanceInfo> sqlFetchAllInstances() throws PortalException {
		// The query facet runs with DEFAULT_TIMEOUT for the fetch and is restored in finally.
		debugPrint("Start sqlFetchAllInstances");
		
		SQLServerAppQueryFacet appqueryFacet = null;
		
		InstancePropertiesIterator iterator = null;

		try {
			appqueryFacet = getSQLServerQueryFacet();
			
			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			// Only the iterator is obtained inside the raised-timeout window.
			iterator = appqueryFacet.getAllInstances();
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		} finally {
			
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
		}
		
		debugPrint("End of sqlFetchAllInstances");
			
		// The iterator is converted after the finally block, so the conversion runs with the
		// default timeout and outside this method's exception mapping.
		return (SqlObjectsConverter.CInstPropIter_to_JInstInfoArrayList(iterator));
	}
	
	/**
	 * This function is for creating/associating an instance to a group.
	 */
	public SqlResultRecord createInstance( SqlInstanceInfo inst )
			throws PortalException {
		
		// The instance and its group name go to the modifiable facet in one call; no timeout
		// override is applied here.
		debugPrint("start createInstance");
		
		InstPropOpResult result = null;
		try {
			
			// The group name is taken from the instance record itself and not from a separate
			// parameter.
			result = getSQLServerModifiableFacet().createInstance(
					SqlObjectsConverter.JInstInfo_to_CBaseInst(inst), inst.getGroup());

		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlCreateInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlCreateInstances");
		}
		
		debugPrint("End of createInstance ");
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for creating a standalone instance with its credential.
	 */
	public SqlResultRecord createStandaloneInstance( SqlInstanceInfo inst,
			SqlCredentialInfo cred ) throws PortalException {
		
		// Creates the instance together with its credential in one remote call, with no timeout
		// override.
		debugPrint("start createStandaloneInstance");
		
		InstPropOpResult result = null;
		try {
			
			// Both the instance and the credential are converted before the call.
			result = getSQLServerModifiableFacet().createStandaloneInstance(
					SqlObjectsConverter.JInstInfo_to_CBaseInst(inst), SqlObjectsConverter.JCredInfo_to_CInstCred(cred));

		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		}
		
		debugPrint("End of createStandaloneInstance ");
	
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for deleting SQL instances 
	 * 
	 * @param instances
	 * 			The instances array to be deleted
	 * 
	 * @return Result Data (SqlResultRecord)
	 * 
	 */
	public SqlResultRecord deleteInstances( SqlInstanceInfo[] instances )
			throws PortalException {
		// Deletes the whole array in one remote call and returns one combined result record.
		debugPrint("start deleteInstances");
		
		InstPropOpResult result = null;
		try {
		
			// Converting the array before the call means a conversion error happens before
			// anything reaches the host.
			result = getSQLServerModifiableFacet().deleteInstances(
					SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(instances));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlDeleteInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlDeleteInstances");
		}
		
		debugPrint("End of deleteInstances ");
		
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for modifying SQL instances 
	 * 
	 * @param instances
	 * 			The instances array to be modified.
	 * 
	 * @return Result Data (SqlResultRecord).
	 * 
	 */
	public SqlResultRecord modifyInstances(SqlInstanceInfo[] instances)
			throws PortalException {
		// Sends the whole array as one property update through the modifiable facet.
		debugPrint("start modifyInstance");
		
		InstPropOpResult result = null;
		try {
		
			result = getSQLServerModifiableFacet().
							modifyInstanceProperties(
									SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(instances));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlModifyInstanceProperties");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlModifyInstanceProperties");
		}
		
		debugPrint("End of modifyInstances ");
		
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}


	/**
	 * This function is for removing SQL instances entry from instance group.
	 * 
	 * @param instances
	 * 				  The instances to be removed from their instance groups
	 * 
	 * @return 
	 * 			Result record (SqlResultRecord).
	 * 
	 */
	public SqlResultRecord removeInstances( SqlInstanceInfo[] instances )
			throws PortalException {
		// Removes each instance's group membership; the array goes in one remote call.
		debugPrint("start removeInstance");
		
		InstPropOpResult result = null;
		try {
			
			result = getSQLServerModifiableFacet().
							removeInstancesFromGroups(
										 SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(instances));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlRemoveInstancesFromGroups");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlRemoveInstancesFromGroups");
		}
		
		debugPrint("End of removeInstances ");
		
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for modifying credential details
	 * 
	 * @param instances
	 *						instance Array
	 * 
	 * @param cred
	 * 						credential information
	 * 
	 * @return 
	 * 			Result record (SqlResultRecord).
	 * 
	 */
	public SqlResultRecord modifyStandaloneInstances(SqlInstanceInfo[] instances,
			SqlCredentialInfo cred) throws PortalException {
		
		// One credential is sent with the whole instance array in a single remote call.
		debugPrint("start modifyStandaloneInstances");
		
		InstPropOpResult result = null;
		try {
			
			result = getSQLServerModifiableFacet()
							.modifyStandaloneInstances(
								(StandaloneInstance[]) (Object) SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(instances),
								SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlModifyStandaloneInstanceProperties");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlModifyStandaloneInstanceProperties");
		}
		
		debugPrint("End of modifyStandaloneInstances ");
		
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	 }
	
	/**
	 * This function is for modifying credential details of Availability Group
	 * 
	 * @param ag
	 *						availability group Array
	 * 
	 * @param cred
	 * 						credential information
	 * 
	 * @return 
	 * 			Result record (SqlResultRecord).
	 * 
	 */
	public SqlResultRecord modifyAvailabilityGrpCreds(SqlAvailabilityGroupInfo[] ag, SqlCredentialInfo cred) throws
			PortalException {
		
		// Availability groups go through the same remote standalone-instance modify operation,
		// after conversion by JAgInfoArray_to_CAgPropArray.
		debugPrint("start modifyAvailabilityGrpCreds");
		
		InstPropOpResult result = null;
		try {
			
			result = getSQLServerModifiableFacet()
							.modifyStandaloneInstances(
								(StandaloneInstance[]) (Object) SqlObjectsConverter.JAgInfoArray_to_CAgPropArray(ag),
								SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "modifyAvailabilityGrpCreds");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "modifyAvailabilityGrpCreds");
		}
		
		debugPrint("End of modifyAvailabilityGrpCreds ");
		
		return (SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for fetching instance credential info
	 * 
	 * @param instanceKey
	 * 		  The key of instance under consideration.
	 */
	public SqlCredentialInfo getInstanceCredInfo(int instanceKey)
			throws PortalException {
		// Reads a single instance's credential by key through the query facet, with the raised
		// timeout.
		debugPrint("start getInstanceCredInfo");
		
		SQLServerAppQueryFacet appqueryFacet = null;
		InstanceCredential creds = null;
		
		
		try {

			appqueryFacet = getSQLServerQueryFacet();
			
			if (appqueryFacet !=null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			// The remote InstanceCredential is converted to a SqlCredentialInfo after the finally
			// block has restored the timeout.
			creds = appqueryFacet.getInstanceCredentialInfo(instanceKey);
	
			debugPrint("End of fetchInstanceCredentials " );	
			
		} catch(SystemException e) {
			defaultExceptionHandler(e, "getInstanceCredInfo");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "getInstanceCredInfo");
		} finally {
			
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
			
		}
		
		return (SqlObjectsConverter.CInstCred_to_JSqlCredInfo(creds));
	}
	
	/**
	 * This function is for fetching Availability Group credential info
	 * 
	 * @param agKey
	 * 		  The key of the availability group under consideration.
	 */
	public SqlCredentialInfo getAvailabilityGrpCredInfo(int agKey) throws	PortalException {
		// Uses the same remote instance-credential query as getInstanceCredInfo, passing the
		// availability group key in place of an instance key.
		debugPrint("start getAvailabilityGrpCredInfo");
		
		SQLServerAppQueryFacet appqueryFacet = null;
		InstanceCredential creds = null;
		try {

			appqueryFacet = getSQLServerQueryFacet();
			if (appqueryFacet !=null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			// The group key goes through the instance-credential lookup unchanged.
			creds = appqueryFacet.getInstanceCredentialInfo(agKey);
	
			debugPrint("End of getAvailabilityGrpCredInfo " );	
		} catch(SystemException e) {
			defaultExceptionHandler(e, "getAvailabilityGrpCredInfo");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "getAvailabilityGrpCredInfo");
		} finally {
			
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
		} 
		
		return (SqlObjectsConverter.CInstCred_to_JSqlCredInfo(creds));
	}
	
	/**
	 * This function is for fetching the credential used for an instance group.
	 * 
	 * @param grpKey
	 * 		  The key of instance group under consideration.
	 */
	public SqlCredentialInfo getGroupCredInfo(int grpKey) throws PortalException {
		// The group query returns a Credential rather than an InstanceCredential, so it uses the
		// CCred_to_JSqlCredInfo converter.
		debugPrint("start getGroupCredInfo");
		
		SQLServerAppQueryFacet appqueryFacet = null;
		
		Credential creds = null;
		
		try {

			appqueryFacet = getSQLServerQueryFacet();
			if (appqueryFacet !=null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			// The read is made with DEFAULT_TIMEOUT set, and the finally block below restores the
			// default.
			creds = appqueryFacet.getGroupCredentialInfo(grpKey);
	
			debugPrint("End of fetchGroupCredentials " );	
			
		} catch(SystemException e) {
			defaultExceptionHandler(e, "getGroupCredInfo");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "getGroupCredInfo");
		} finally {
			
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
		}
		return (SqlObjectsConverter.CCred_to_JSqlCredInfo(creds));
	}
	
	/**
	 * This function is for fetching all the instance groups from the domain.
	 */
	public SqlInstgrpInfo[] sqlFetchAllInstgrps() throws PortalException {
		// Returns an array, unlike sqlFetchAllInstances which returns a list; the iterator is
		// converted after the timeout has been restored.
		debugPrint("Start fetchAllInstgrps");
		
		SQLServerAppQueryFacet appqueryFacet = null;
		
		InstanceGroupIterator iterator = null;

		try {
			
			appqueryFacet = getSQLServerQueryFacet();
			
			if (appqueryFacet !=null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			// Only the iterator is fetched inside the raised-timeout window; the conversion runs
			// later.
			iterator = appqueryFacet.getAllInstanceGroups();
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstgrps");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstgrps");
		} finally {
			
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}	
		}
		
		debugPrint("End of fetchAllInstgrps");
			
		return (SqlObjectsConverter.CIgrpIter_to_JIgrpInfoArray(iterator));
	}
	
	/**
	 * This function is for deleting SQL instance group
	 * 
	 * @param instgrps
	 * 			The instgrp array to be deleted
	 * 
	 * @return Result Data (SqlResultRecord)
	 * 
	 */
	public SqlResultRecord deleteInstgrps( SqlInstgrpInfo[] instgrps )
			throws PortalException {
		// One remote call deletes every group in the array, and the group result type is converted
		// by its own converter.
		debugPrint("start deleteInstgrps");
		
		InstGroupOpResult result = null;
		
		try {
		
			result = getSQLServerModifiableFacet().
							deleteInstanceGroups(
									SqlObjectsConverter.JIgrpInfoArray_to_CIgrpArray(instgrps));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		}
		
		debugPrint("End of deleteInstances ");
		
		return (SqlObjectsConverter.CIgrpOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for adding an instance group.
	 */
	public SqlResultRecord addInstgrp(String instgrp,
			SqlCredentialInfo cred, SqlInstanceInfo[] instances)
			throws PortalException {
		
		// Sends the group name, its credential and any initial member instances in one remote
		// call.
		debugPrint("start addInstgrp");
		
		InstGroupDetResult result = null;
		/* Pass an empty array when no instances are given */			
		if (instances == null) {
			instances = new SqlInstanceInfo[0];
		}
		try {
			
			// Conversion always gets an array here, because of the null check above.
			result = getSQLServerModifiableFacet().
							addInstanceGroup(instgrp,
									SqlObjectsConverter.JCredInfo_to_CInstCred(cred),
									SqlObjectsConverter.JInstInfoArray_to_CInstPropArray(instances));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		}
		
		debugPrint("End of addInstgrp");
		
		return (SqlObjectsConverter.CIgrpDetResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for modfiying an instance group.
	 */
	public SqlResultRecord modifyInstgrp(SqlInstgrpInfo instgrp,
			SqlCredentialInfo cred) throws PortalException {

		// Sends the converted group and its credential in one remote call and returns the detailed
		// group result.
		debugPrint("start modifyInstgrp");
		
		InstGroupDetResult result = null;
		
		try {
			
			result = getSQLServerModifiableFacet().
							modifyInstanceGroup(SqlObjectsConverter.JIgrpInfo_to_CIgrp(instgrp),
									SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "modifyInstgrp");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "modifyInstgrp");
		}
		
		debugPrint("End of modifyInstgrp ");
		
		return (SqlObjectsConverter.CIgrpDetResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is for fetching all the availability groups from the domain.
	 */
	public SqlAvailabilityGroupInfo[] sqlFetchAllAvailabilityGroups() throws
			PortalException {
		
		// Fetches the group iterator with DEFAULT_TIMEOUT and converts it after the finally block
		// has restored the default.
		debugPrint("Start fetchAllAvailabilityGroups");
		
		SQLServerAppQueryFacet appqueryFacet = null;
		
		AvailabilityGroupIterator iterator = null;

		try {
			
			appqueryFacet = getSQLServerQueryFacet();
			
			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			iterator = appqueryFacet.getAllAvailabilityGroups();
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllAvailabilityGroups");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllAvailabilityGroups");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
		}
		
		debugPrint("End of fetchAllAvailabilityGroups");
			
		return (SqlObjectsConverter.CAgIter_to_JAgInfoArray(iterator));
	}
	
	/**
	 * This function is for fetching the AG replica details
	 * @param agKey
	 * 			Availability Group key for whom replicas are to be fetched
	 * 
	 * @return list of replica instances
	 * 
	 */
	public ArrayList<SqlInstanceInfo> sqlFetchAllAGReplicas(int agKey)
			throws PortalException {
		
		// Replicas come back as instance property records, so they reuse the same iterator
		// converter as sqlFetchAllInstances.
		debugPrint("Start sqlFetchAllAGReplicas");
		
		SQLServerAppQueryFacet appqueryFacet = null;
		
		InstancePropertiesIterator iterator = null;

		try {
			
			appqueryFacet = getSQLServerQueryFacet();
			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			// The group is picked by its integer key.
			iterator = appqueryFacet.getAvailabilityGroupReplicas(agKey);
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllAGReplicas");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllAGReplicas");
		} finally {
			
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
			
		}
		
		debugPrint("End of sqlFetchAllAGReplicas");
			
		return (SqlObjectsConverter.CInstPropIter_to_JInstInfoArrayList(iterator));
	}
	
	/**
	 * This function is for deleting SQL availability groups 
	 * 
	 * @param ags
	 * 			The availability group array to be deleted
	 * 
	 * @return Result Data (SqlResultRecord)
	 * 
	 */
	public SqlResultRecord deleteAvailabilityGroup(SqlAvailabilityGroupInfo[] ags)
			throws PortalException {
		// Makes one remote call per group and keeps each result at the same index as its group. On
		// the first failure the handler throws: with 3 groups where the 2nd fails, the 1st is
		// already deleted, the 3rd is not tried, and no record is returned.
		debugPrint("start deleteAvailabilityGroup");
		
		AgOpResult[] result = new AgOpResult[ags.length];
		
		// An empty array makes no remote calls, and the converter receives an empty result array.
		for(int i=0; i<ags.length; i++) {
			
			try {
				// A modifiable facet is requested on every iteration, so each call goes through
				// the retry logic separately.
				result[i] = getSQLServerModifiableFacet().
						deleteAvailabilityGroup(ags[i].getName(), ags[i].getCluster(),
								String.valueOf(ags[i].getID()),ags[i].getVerifier());
			} catch(SystemException e) {
				defaultExceptionHandler(e, "deleteAvailabilityGroup");
			} catch (NBSLOpException e) {
				defaultExceptionHandler(e, "deleteAvailabilityGroup");
			}
		}
		
		debugPrint("End of deleteAvailabilityGroup ");
		
		return (SqlObjectsConverter.CAgOpResultArray_to_JResultRecord(result));
	}
	
	/**
	 * Asks the host to discover the availability groups of one registered instance, named by its ID.
	 */
	public SqlResultRecord discoverAvailabilityGroups(SqlInstanceInfo iinfo)
	throws PortalException {
		// Sends only the instance ID, as decimal text, to start discovery on the host.
		debugPrint("start discoverAvailabilityGroups");
		OpResult result = null;
		try {
			result = getSQLServerModifiableFacet()
			.discoverAvailabilityGroups(Integer.toString(iinfo.getID()));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "discoverAvailabilityGroups");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "discoverAvailabilityGroups");
		}
		debugPrint("End of discoverAvailabilityGroups");
		// Uses the same disc_ result converter as discoverInstances and setAutoRegGroup.
		return SqlObjectsConverter.disc_COpResult_to_JResultRecord(result);
	}

	/**
	 * This function is for adding an Availability Group
	 */
	public SqlResultRecord addAvailabilityGroup(String agrp,
			String discInstance, String discNbuClient, SqlCredentialInfo cred)
			throws PortalException {
		
		// The availability group name, the discovery instance and the client name are passed on
		// unchanged, together with the converted credential.
		debugPrint("start addAvailabilityGroup");
		
		AgOpResult result = null;
		try {
			
			result = getSQLServerModifiableFacet().
							addAvailabilityGroup(agrp, discInstance, discNbuClient,
									SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "addAvailabilityGroup");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "addAvailabilityGroup");
		}
		
		debugPrint("End of addAvailabilityGroup");
		
		return (SqlObjectsConverter.CAgOpResult_to_JResultRecord(result));
	}
	
	/**
	 * This function is to rescan Availability group replicas.
	 * It returns fixed sample replica results.
	 */
	public SqlResultRecord rescanAvailabilityGroup(
				SqlAvailabilityGroupInfo selAvailabilitygrp)
			throws PortalException {
		debugPrint("start rescanAvailabilityGroups");
		
		SqlResultRecord result = new SqlResultRecord();
		ArrayList<SqlInstanceInfo> replicas = new ArrayList<SqlInstanceInfo>();
		SqlInstanceInfo agreplica = new SqlInstanceInfo();
		SqlInstanceInfo agreplica1 = new SqlInstanceInfo();
		
	    GregorianCalendar cal = new GregorianCalendar();
	    java.util.Date regdate = cal.getTime();
		
		agreplica.setName("MSSQLSERVER2014");
		agreplica.setClient("replica1.example");
		agreplica.setVersion("12.1.4100.1");
		agreplica.setRelease("2014");
		agreplica.setSP("1");
		agreplica.setEdition("Enterprise Edition Core");
		agreplica.setOS("Windows Server 2008 R2");
		agreplica.setRegistered(regdate.getTime());
		replicas.add(agreplica);
		
		agreplica1.setName("MSSQLSERVER2014");
		agreplica1.setClient("replica2.example");
		agreplica1.setVersion("12.1.4100.1");
		agreplica1.setRelease("2014");
		agreplica1.setSP("1");
		agreplica1.setEdition("Enterprise Edition Core");
		agreplica1.setOS("Windows Server 2008 R2");
		agreplica1.setRegistered(regdate.getTime());
		replicas.add(agreplica1);

		selAvailabilitygrp.setReplicas(replicas);
		
		SqlResultRecord.SqlResult[] results = new SqlResultRecord.SqlResult[2];
		result.setSqlResult(results);
		
		results[0] = result.new SqlResult();
		results[0].setErrorCode(0);
		results[0].setLocalizedErrMsg("Successfully added replica <replica1.example>");
		results[0].setAdditionalErrMsg("");
		results[0].setSqlAvailabilityGroupInfo(selAvailabilitygrp);
		results[0].setSqlInstanceInfo(agreplica);
		
		results[1] = result.new SqlResult();
		results[1].setErrorCode(4800);
		results[1].setLocalizedErrMsg("Failed to browse availability group replica instance: MSSQLSERVER_2014_SP1 on host: replica2 " +
				"for availability group: DEMO_AG Unable to perform the requested operation. A connection could not be established " +
				"for host: replica2 The availability group was " +
				"added to the NetBackup database. However, one or more replicas could not be added " +
				"EXIT STATUS 1: the requested operation was partially successful");
		results[1].setAdditionalErrMsg("Error adding replica");
		results[1].setSqlAvailabilityGroupInfo(selAvailabilitygrp);
		results[1].setSqlInstanceInfo(agreplica1);
		
		result.setFailedCnt(1);
		result.setSuccessCnt(1);
		
	    return result;
	}
	
	/**
	 * This function is for getting the auto-registration instance group.
	 */	
	public String getAutoRegGroup() throws PortalException {
		// Returns only the name field of the remote group object.
		debugPrint("start getAutoRegGroup");
		SQLServerAppQueryFacet appqueryFacet = null;
		AutoRegInstGroup result = null;

		try {
			
			appqueryFacet = getSQLServerQueryFacet();
			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}
			
			// The read runs with DEFAULT_TIMEOUT, and the finally block restores the default.
			result = appqueryFacet.getAutoRegInstanceGroup();
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "getAutoRegGroup");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "getAutoRegGroup");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
		}
		
		debugPrint("End of getAutoRegGroup");
		
		return (result.name);
	}	
		
	/**
	 * This function is for setting the auto-registration instance group.
	 * An empty or null group name disables auto-registration.
	 */	
	public SqlResultRecord setAutoRegGroup(String autogrp) throws PortalException {
		// Example: "Prod" sends enable=true with name "Prod"; null or "" sends enable=false with
		// name "".
		debugPrint("start setAutoRegGroup");

		AutoRegInstGroup arg = new AutoRegInstGroup() {};
		Boolean enable;
		if ((autogrp != null) && (autogrp.length() != 0)) {
			enable = true;
			arg.name = autogrp;
		} else {
			enable = false;
			arg.name = "";
		}
		
		try {
			
			// The return sits inside the try block, so a successful call never reaches the final
			// return.
			OpResult result = getSQLServerModifiableFacet().modifyAutoRegistration(arg, enable);
			return (SqlObjectsConverter.disc_COpResult_to_JResultRecord(result));
		
		} catch(SystemException e) {
			defaultExceptionHandler(e, "setAutoRegGroup");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "setAutoRegGroup");
		}
		
		// Never reached at run time, because every catch path throws; the compiler needs it
		// because it cannot see that the handler always throws.
		return null;
	}
	
	/**
	 * This method is to get MSSQL instance cleanup retain days
	 */
	
	public int getCleanupDays() throws PortalException {
		// Reads the value through the ServerPortal from PortalControl, not through the
		// applications manager, so the SQL facets and their retry logic are not involved.
		debugPrint("start getCleanupDays");

		int days = 0;

		ServerPortal serverPortal = PortalControl.getServerPortal(
											getSubject(), getServerName());
				
		IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
			
			try {
				String cleanupDays = serverObjectDelegate.getHostConfigEntry(MSSQL_INSTANCE_CLEANUP);
				
				// A missing or empty entry gives 0; "30" gives 30. Text that is not a number makes
				// parseInt throw NumberFormatException, which is not caught here.
				if(cleanupDays != null && cleanupDays.length()>0) {
					
					days = Integer.parseInt(cleanupDays);
				}
			} catch(PortalException e){
				// Rewraps the exception with the same status code and message.
				throw(new PortalException(e.getStatusCode(), e.getMessage()));
			}
		
		return days;
	}
	
	/**
	 * This method is to set MSSQL instance retain days
	 */
	public int setCleanupDays(int days) throws PortalException {
		// Example: days 14 sends the single entry "MSSQL_INSTANCE_CLEANUP=14" to the host
		// configured as serverName.
		debugPrint("start setCleanupDays");

		ServerRequestPool pool = ServerRequestPool.getInstance();
		
		ServerRequest sr = null;
		
		// The value is written with no range check, so zero or negative numbers are sent as they
		// are.
		String[] data = {MSSQL_INSTANCE_CLEANUP+"="+Integer.toString(days)};

		try {
			/*
			 * Get a server request from the pool associated with this
			 * session.
			 */
			sr = pool.popServerRequest(getSubject());
			/*
			 * Send the host config update to the server.
			 */
            ServerRequestPacket serverRequestPacket = sr.updateHostConfig(serverName, data); 
			// A null packet becomes status -1 with the localized server-access error.
			if (serverRequestPacket == null) {
				throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
			}

			// Any nonzero status is an error; the text the server returned becomes the exception
			// message.
			if (serverRequestPacket.statusCode != 0) {
				throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
			}
		} catch (ServerException e) {
			// Server request failures are mapped to PortalException with their own error code.
			throw new PortalException(e.getErrorCode(), e.getMessage());
		} finally {
				// Returns the request to the pool on every exit path, so failures do not keep
				// pooled requests checked out.
				pool.pushServerRequest(sr);
				sr = null;
		}

		// Returns the argument it was given, not a value read back from the host.
		return days;
	}
	
	/**
	 * This method is to discover new MSSQL instances
	 */
	public SqlResultRecord discoverInstances() throws PortalException {
		// Asks the host to refresh its SQL Server discoveries and converts the reply with the
		// shared disc_ converter.
		debugPrint("start discoverInstances");

		try {

			OpResult result = getSQLServerModifiableFacet().refreshSQLServerDiscoveries();
			return (SqlObjectsConverter.disc_COpResult_to_JResultRecord(result));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "discoverInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "discoverInstances");
		}

		// Never reached at run time: the try returns, and both catch paths throw.
		return null; 

	}
	
	/**
	 * This method fetches the databases available under a SQL instance
	 * 
	 * @param iinfo
	 * 			    instance whose databases are to be fetched
	 * 
	 * @return Databases info under the instance
	 * 			(SqlDatabase)
	 * 
	 */
	public SqlDatabase[] fetchInstanceDatabases(SqlInstanceInfo iinfo)
			throws PortalException {

		// Conversion runs inside the try block here, so it happens under the raised timeout and
		// its CORBA errors go through the handler, unlike sqlFetchAllInstances.
		debugPrint("Start fetchInstanceDatabases");

		SQLServerAppQueryFacet appqueryFacet = null;

		try {
			appqueryFacet = getSQLServerQueryFacet();

			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}

			// Databases are looked up by the instance's integer ID; the instance record is also
			// passed to the converter.
			DatabaseIterator iter = appqueryFacet.getAllDatabases(iinfo.getID());

			return (SqlObjectsConverter.CDbIter_to_JDatabases(iinfo, iter));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchInstanceDatabases");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchInstanceDatabases");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
		}

		// Never reached at run time: the try returns, and every catch path throws.
		debugPrint("End of fetchInstanceDatabases");

		return null;

	}
	
	/**
	 * This method fetches the databases available under an Availability Group
	 * 
	 * @param iinfo
	 * 				availability group whose databases are to be fetched
	 * @return Returns the database info
	 * 				(SqlDatabase)
	 * 
	 */

	public SqlDatabase[] fetchAvailabilityGrpDatabases(
			SqlAvailabilityGroupInfo iinfo) throws PortalException {

		// Availability group databases are looked up by group name and cluster rather than by a
		// numeric key.
		debugPrint("Start fetchAvailabilityGrpDatabases");

		SQLServerAppQueryFacet appqueryFacet = null;

		try {
			appqueryFacet = getSQLServerQueryFacet();

			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}

			DatabaseIterator iter = appqueryFacet.getAllAgDatabases(
					iinfo.getName(), iinfo.getCluster());

			// The group record goes to the converter along with the iterator.
			return (SqlObjectsConverter.CAGDbIter_to_JAGDatabases(iinfo, iter));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchAvailabilityGrpDatabases");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchAvailabilityGrpDatabases");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}
		}

		// Never reached at run time, for the same reason as in fetchInstanceDatabases.
		debugPrint("End of fetchAvailabilityGrpDatabases");

		return null;

	}
	
	/**
	 * This method fetches the filegroups available under a SQL instance
	 * 
	 * @param iinfo
	 * 			    instance whose filegroups are to be fetched
	 * 
	 * @return Returns the filegroup info record
	 * 
	 */

	public SqlFilegroup[] fetchInstanceFilegroups(
			SqlInstanceInfo iinfo) throws PortalException {

		// Fetches and converts the file groups by instance ID inside the try, so both steps run
		// with DEFAULT_TIMEOUT.
		debugPrint("Start fetchInstanceFilegroups");

		SQLServerAppQueryFacet appqueryFacet = null;

		try {
			appqueryFacet = getSQLServerQueryFacet();

			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}

			FileGroupIterator iter = appqueryFacet.getAllFileGroups(
					(iinfo.getID()));

			// The instance record goes to the converter along with the iterator.
			return (SqlObjectsConverter.CFgIter_to_JFilegroups(iinfo, iter));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchInstanceFilegroups");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchInstanceFilegroups");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}

			// Because this debug line is in finally, it is printed even when the fetch fails.
			debugPrint("End of fetchInstanceFilegroups");
		}

		// Never reached at run time: the try returns, and both catch paths throw.
		return null;

	}
	
	/**
	 * This method fetches the filegroups available under an Availability group
	 * 
	 * @param iinfo
	 * 				availability group whose filegroups are to be fetched
	 * 
	 * @return Returns the filegroup info record
	 * 
	 */
	
	public SqlFilegroup[] fetchAgFilegroups(
			SqlAvailabilityGroupInfo iinfo) throws PortalException {

		// Looks up file groups by availability group name and cluster and uses the same converter
		// as the instance variant, passing the group record.
		debugPrint("Start fetchAgFilegroups");

		SQLServerAppQueryFacet appqueryFacet = null;

		try {
			appqueryFacet = getSQLServerQueryFacet();

			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}

			FileGroupIterator iter = appqueryFacet.getAllAgFileGroups(
					(iinfo.getName()), (iinfo.getCluster()));

			// Conversion runs before the finally block, so it is still under the raised timeout.
			return (SqlObjectsConverter.CFgIter_to_JFilegroups(iinfo, iter));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchAgFilegroups");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchAgFilegroups");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}

			// Printed on both success and failure, because it is in finally.
			debugPrint("End of fetchAgFilegroups");
		}

		return null;

	}
	
	/**
	 * this method is fetching datafiles which are available in particular instance.
	 * 
	 * @param iinfo
	 * 			instance in which datafiles to be fetched
	 * 			(SqlInstanceInfo)
	 */

	public SqlDatafile[] fetchInstanceDatafiles(
			SqlInstanceInfo iinfo) throws PortalException {

		// Fetches data files by instance ID and converts them inside the try, under
		// DEFAULT_TIMEOUT.
		debugPrint("Start fetchInstanceDatafiles");

		SQLServerAppQueryFacet appqueryFacet = null;

		try {
			appqueryFacet = getSQLServerQueryFacet();

			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}

			DataFileIterator iter = appqueryFacet.
					getAllDataFiles(iinfo.getID());

			// The instance record goes to the converter together with the iterator.
			return (SqlObjectsConverter.CDfIter_to_JDatafiles(iinfo, iter));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchInstanceDatafiles");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchInstanceDatafiles");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}

			// Printed on every exit path, because it sits in finally.
			debugPrint("End of fetchInstanceDatafiles");
		}

		return null;

	}
	
	/**
	 * this method is fetching datafiles which are available in particular availability group.
	 * 
	 * @param iinfo
	 * 				availability group in which datafiles to be fetched
	 */

	public SqlDatafile[] fetchAgDatafiles(
			SqlAvailabilityGroupInfo iinfo) throws PortalException {

		// Looks up data files by availability group name and cluster, with the same timeout and
		// restore pattern as the other fetch methods.
		debugPrint("Start fetchAgDatafiles");

		SQLServerAppQueryFacet appqueryFacet = null;

		try {
			appqueryFacet = getSQLServerQueryFacet();

			if (appqueryFacet != null) {
				setTimeout(DEFAULT_TIMEOUT, appqueryFacet);
			}

			DataFileIterator iter = appqueryFacet.getAllAgDataFiles(
					iinfo.getName(), iinfo.getCluster());

			// Reuses the data-file converter that the instance variant uses, passing the group
			// record.
			return (SqlObjectsConverter.CDfIter_to_JDatafiles(iinfo, iter));

		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchAgDatafiles");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchAgDatafiles");
		} finally {
			if (appqueryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), appqueryFacet);
			}

			debugPrint("End of fetchAgDatafiles");
		}

		// Never reached at run time: the try returns, and both catch paths throw.
		return null;

	}
}
//End class SqlAppPortal

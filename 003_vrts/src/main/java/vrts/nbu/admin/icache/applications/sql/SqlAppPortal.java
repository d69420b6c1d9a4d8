/*
 * Bridges the admin console to SQL Server application management on one host. Each public facet
 * method fetches a remote facet, converts console objects to remote types with
 * SqlObjectsConverter, makes one remote call and converts the reply back. Three facets come from a
 * lazily created ApplicationsManager held in m_applicationManager: query for reads, control for
 * validation, and modifiable for changes. The manager is dropped on CORBA system failures so that
 * the next call reconnects. Query and control calls override the facet's round-trip timeout before
 * the call and restore NbjConfig's default in a finally block; their catch blocks hand
 * SystemException and NBSLOpException to defaultExceptionHandler. Cleanup-day settings bypass the
 * facets and use a host config entry, read through the server portal and written through a pooled
 * ServerRequest.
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

import javax.security.auth.Subject;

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

/*
 * An interface to connect to the server delegate of the host computer. (Steps like init, establish
 * connections with server delegate etc.)
 */

public class SqlAppPortal extends Agent {
	/**
	 * Copies of the constructor arguments, used by initializeSQLServerServiceMgr to look up the
	 * server delegate for this user and host.
	 */
	private String serverName = null;
	private Subject subject = null;

	/**
	 * Created lazily by initializeSQLServerServiceMgr and cleared by resetConnection. While it is
	 * null, the facet getters connect before asking for a facet. Every public facet method takes
	 * its facet from it.
	 */
	private ApplicationsManager m_applicationManager = null;

	/**
	 * Application identifier passed to the ApplicationsManager facet lookups.
	 */
	private static final int AppID = 2;
	public static final int OP_VALIDATE_CREDS = 200;
	/**
	 * Round-trip limit in milliseconds for query facet calls. 300 * 1000 = 300000 ms, which
	 * setTimeout turns into 3,000,000,000 CORBA units of 100 ns, that is 300 seconds.
	 */
	private static final long DEFAULT_TIMEOUT = 300 * 1000;
	public static final int PROPERTIES_MODE = 1;
	/**
	 * Host config key shared by getCleanupDays, which reads it, and setCleanupDays, which writes
	 * it as KEY=value.
	 */
	private static final String MSSQL_INSTANCE_CLEANUP = "MSSQL_INSTANCE_CLEANUP"; // NOI18N

	/**
	 * Constructor
	 * 
	 * @param subject
	 *            The current subject
	 * @param serverName
	 *            The server name
	 */
	public SqlAppPortal(Subject subject, String serverName) {
		// Agent keeps its own copies, which the cleanup-day methods read back through getSubject
		// and getServerName.
		super(subject, serverName);
		this.serverName = serverName;
		this.subject = subject;

	}

	/**
	 * Synchronized on this portal, like initializeSQLServerServiceMgr, so a reset and a lazy
	 * connect cannot interleave. The next facet getter sees null and reconnects.
	 */
	private synchronized void resetConnection() {
		m_applicationManager = null;
	}

	/**
	 * Converts a remote failure into a portal exception and throws it. Every branch throws, so
	 * this method never returns normally, and code after a caller's catch block runs only when the
	 * try succeeded. The from text gets the class name and the exception's message prepended for
	 * the debug line.
	 */
	private void defaultExceptionHandler(Exception e, String from)
	throws PortalException {
		from = "SqlAppPortal in " + from + " " + e.getLocalizedMessage();

		// NO_PERMISSION and TIMEOUT are CORBA SystemException subclasses. They must be tested
		// before the SystemException branch, or they would be reported as generic system failures
		// and would also drop the cached connection.
		if (e instanceof NO_PERMISSION) {
			debugPrint("NO_PERMISSION EXCEPTION " + from);
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					this.getServerName(), (NO_PERMISSION) e);
			accessException.appendStatus(188);
			throw accessException;
		} else if (e instanceof TIMEOUT) {
			debugPrint("TIMEOUT EXCEPTION " + from);
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(
					(TIMEOUT) e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} else if (e instanceof NBSLOpException) {
			debugPrint("NBSLOP EXCEPTION " + from);
			throw new PortalException((NBSLOpException) e);
		} else if (e instanceof SystemException) {
			debugPrint("SYSTEM EXCEPTION " + from);
			resetConnection();
			throw new PortalException((SystemException) e);
		} else if (e instanceof ActionFailedException) {
			debugPrint("ACTIONFAILED EXCEPTION " + from);

			throw new PortalException((ActionFailedException) e);
		} else {
			// Any other exception type becomes a PortalException with status 1 that carries the
			// combined message.
			debugPrint("UNEXPECTED EXCEPTION " + from);
			throw new PortalException(
					1,
					"UNEXPECTED EXCEPTION" + from);

		}

	}

	/**
	 * If the connection with server delegate is not established, this method
	 * will establish the connection.This method will establish a connection
	 * using the ServerDelegate's methods.
	 * 
	 * @throws PortalException
	 *             If unable to establish connection to the server.
	 */
	private synchronized void initializeSQLServerServiceMgr()
	throws PortalException {
		// Connects only when no manager is cached. The chain is: server delegate for this subject
		// and host, then its host session portal, then its ApplicationsManager. A CORBA or action
		// failure here is turned into a PortalException by defaultExceptionHandler. That exception
		// is not a SystemException, so it leaves the getters' retry loops at once instead of being
		// retried.
		if (m_applicationManager == null) {
			try {
				m_applicationManager = DelegateControl
						.getServerDelegate(subject, serverName).
						getHostSessionPortal().getApplicationManager();

			} catch (org.omg.CORBA.SystemException e) {
				defaultExceptionHandler(e, "initializeSQLServerServiceMgr");
			} catch (ActionFailedException e) {
				defaultExceptionHandler(e, "initializeSQLServerServiceMgr");
			}
		}
	}

	/**
	 * Returns the modifiable facet narrowed to the SQL Server interface and retries the lookup on
	 * CORBA system errors. Trace: a SystemException on try 1 or 2 drops the cached manager and
	 * loops, so the next try reconnects first; a failure on try 3 throws a PortalException
	 * wrapping it. An NBSLOpException is not retried and goes straight to defaultExceptionHandler.
	 */
	private SQLServerAppModifiableFacet getSQLServerModifiableFacet()
	throws PortalException {
		debugPrint("Start getSQLServerModificableFacet");
		ModifiableFacet modifiableFacet = null;
		int trynum = 1;
		final int trylimit = 3;
		// Each pass either breaks after one lookup or throws. Only a caught SystemException below
		// the limit reaches trynum += 1 and goes round again, so there are at most three passes.
		while (true) {
			try {
				if (m_applicationManager != null) {
					// Uses the literal 2, the same value as AppID in the other branch.
					modifiableFacet = m_applicationManager.amodifyFacet(2);
					break;

				} else {
					// With no cached manager, connect first. If the connection still leaves the
					// manager null, the facet stays null when it reaches narrow.
					initializeSQLServerServiceMgr();
					if (m_applicationManager != null) {
						modifiableFacet = m_applicationManager
						.amodifyFacet(AppID);
					}
					break;
				}

			} catch (SystemException e) {
				debugPrint("SYSTEM EXCEPTION (try " + trynum + "/" + trylimit
						+ ") getSQLServerModifiableFacet "
						+ e.getLocalizedMessage());
				resetConnection();
				if (trynum >= trylimit) {
					throw new PortalException(e);
				}

			} catch (NBSLOpException e) {
				defaultExceptionHandler(e, "getSQLServerModifiableFacet");
			}

			trynum += 1;
		}
		debugPrint("End getSQLServerModificableFacet");

		// Narrowing turns the generic facet reference into the SQL Server modifiable interface
		// that the public methods call.
		return SQLServerAppModifiableFacetHelper.narrow(modifiableFacet);
	}

	/**
	 * Same three-try scheme as getSQLServerModifiableFacet, for the query facet used by the fetch
	 * and get methods.
	 */
	private SQLServerAppQueryFacet getSQLServerQueryFacet()
	throws PortalException {
		debugPrint("Start getSQLServerQueryFacet");
		QueryableFacet queryFacet = null;
		int trynum = 1;
		final int trylimit = 3;
		while (true) {
			try {
				if (m_applicationManager != null) {
					queryFacet = m_applicationManager.aqueryFacet(AppID);
					break;
				} else {
					initializeSQLServerServiceMgr();
					if (m_applicationManager != null) {
						queryFacet = m_applicationManager.aqueryFacet(AppID);
					}
					break;
				}

			} catch (SystemException e) {
				debugPrint("SYSTEM EXCEPTION (try " + trynum + "/" + trylimit
						+ ") getSQLServerQueryFacet "
						+ e.getLocalizedMessage());
				resetConnection();
				if (trynum >= trylimit) {
					throw new PortalException(e);
				}

			} catch (NBSLOpException e) {
				defaultExceptionHandler(e, "getSQLServerQueryFacet");

			}

			trynum += 1;
		}
		debugPrint("End getSQLServerQueryFacet");

		return SQLServerAppQueryFacetHelper.narrow(queryFacet);
	}

	/**
	 * Same three-try scheme, for the control facet used by the four validate methods.
	 */
	private SQLServerAppControlFacet getSQLServerControlFacet()
	throws PortalException {
		debugPrint("Start getSQLServerControlFacet");
		ControlFacet facet = null;
		int trynum = 1;
		final int trylimit = 3;
		while (true) {
			try {
				if (m_applicationManager != null) {
					facet = m_applicationManager.acontrolFacet(AppID);
					break;
				} else {
					initializeSQLServerServiceMgr();
					if (m_applicationManager != null) {
						facet = m_applicationManager.acontrolFacet(2);
					}
					break;
				}

			} catch (SystemException e) {
				debugPrint("SYSTEM EXCEPTION (try " + trynum + "/" + trylimit
						+ ") getSQLServerControlFacet "
						+ e.getLocalizedMessage());
				resetConnection();
				if (trynum >= trylimit) {
					throw new PortalException(e);
				}

			} catch (NBSLOpException e) {
				defaultExceptionHandler(e, "getSQLServerControlFacet");

			}

			trynum += 1;
		}
		debugPrint("End getSQLServerControlFacet");

		return SQLServerAppControlFacetHelper.narrow(facet);
	}

	/**
	 * Puts a relative round-trip timeout on the given facet, so that later calls through it fail
	 * with CORBA TIMEOUT once the limit passes. A null facet is ignored.
	 */
	private static void setTimeout(long timeout, org.omg.CORBA.Object facet) {
		if (facet != null) {
			// milliseconds to CORBA time units of 100 nanoseconds
			long corbaTimeout = timeout * 10000L;
			Policy policy = new RelativeRoundtripTimeoutPolicy(
					corbaTimeout);
			/**
			 * Used to set timeout for calling CORBA method
			 */
			// The override comes back as a new reference, so the facet takes over its delegate
			// and callers go on with the same facet.
			org.omg.CORBA.Object overridden = facet._set_policy_override(new Policy[] { policy },
					SetOverrideType.ADD_OVERRIDE);
			((ObjectImpl) facet)._set_delegate(((ObjectImpl) overridden)._get_delegate());
		}
	}

	/**
	 * Converts the group and the credential to their remote forms and asks the control facet to
	 * validate them under NbjConfig's long CORBA timeout. The finally block puts the default
	 * timeout back even when the call fails. The record returned is built from the remote
	 * InstPropOpResult.
	 */
	public SqlResultRecord validateGroupCredential(SqlInstgrpInfo instgrp,
			SqlCredentialInfo cred) throws PortalException {

		debugPrint("start validateGroupCredential");
		SQLServerAppControlFacet facet = null;
		InstPropOpResult result = null;
		try {
			facet = (SQLServerAppControlFacet) getSQLServerControlFacet();
			// The timeout is set after the facet lookup, so the lookup itself runs under whatever
			// timeout the facet already had.
			setTimeout(NbjConfig.getCORBALongTimeout(), facet);
			result = facet.validateGroupCredential(SqlObjectsConverter
					.JIgrpInfo_to_CIgrp(instgrp), SqlObjectsConverter
					.JCredInfo_to_CInstCred(cred));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} finally {
			// The facet is still null when the getter threw, so there is no timeout to restore.
			if (facet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
			}
			debugPrint("end validateGroupCredential");
		}

		// Reached only when the validate call returned, because every catch above ends in a throw.
		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Validates one credential for the given instances within the named group, with the same
	 * long-timeout set-and-restore pattern as validateGroupCredential.
	 */
	public SqlResultRecord validateInstancesForCredential(String groupname,
			SqlCredentialInfo cred, SqlInstanceInfo[] insts)
	throws PortalException {
		debugPrint("start validateInstancesForCredential");
		SQLServerAppControlFacet facet = null;
		InstPropOpResult result = null;

		try {
			facet = (SQLServerAppControlFacet) getSQLServerControlFacet();
			setTimeout(NbjConfig.getCORBALongTimeout(), facet);
			result = facet.validateInstancesForCredential(groupname,
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred),
					SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(insts));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateGroupCredential");
		} finally {
			if (facet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
			}
			debugPrint("end validateInstancesForCredential");
		}

		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Validates one credential against instances that belong to no group. The instances are
	 * converted with the same array converter as the property methods.
	 */
	public SqlResultRecord validateStandaloneInstancesCredential(
			SqlInstanceInfo[] insts, SqlCredentialInfo cred)
	throws PortalException {
		debugPrint("start validateStandaloneInstancesCredential");
		SQLServerAppControlFacet facet = null;
		InstPropOpResult result = null;

		try {
			facet = (SQLServerAppControlFacet) getSQLServerControlFacet();
			setTimeout(NbjConfig.getCORBALongTimeout(), facet);
			// The double cast through Object compiles whatever the converter's declared return
			// type is. At run time it succeeds only if the array returned really is a
			// StandaloneInstance[]; otherwise a ClassCastException escapes the catch blocks
			// unmapped.
			result = facet
			.validateStandaloneInstancesCredential(
					(StandaloneInstance[]) (Object) SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(insts),
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateStandaloneInstancesCredential");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateStandaloneInstancesCredential");
		} finally {
			if (facet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
			}
			debugPrint("end validateStandaloneInstancesCredential");
		}

		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Validates instance properties alone, with no credential, under the long timeout.
	 */
	public SqlResultRecord validateInstancesProperties(SqlInstanceInfo[] insts)
	throws PortalException {
		debugPrint("start validateInstancesProperties");
		SQLServerAppControlFacet facet = null;
		InstPropOpResult result = null;

		try {
			facet = (SQLServerAppControlFacet) getSQLServerControlFacet();
			setTimeout(NbjConfig.getCORBALongTimeout(), facet);
			result = facet
			.validateInstanceProperties(SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(insts));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "validateInstancesProperties");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "validateInstancesProperties");
		} finally {
			if (facet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
			}
			debugPrint("end validateInstancesProperties");
		}

		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Reads every instance the query facet reports under DEFAULT_TIMEOUT, then restores the
	 * configured default. The iterator becomes a list after the try block, so anything thrown
	 * during that conversion is not mapped by defaultExceptionHandler.
	 */
	public ArrayList<SqlInstanceInfo> sqlFetchAllInstances()
	throws PortalException {
		debugPrint("Start sqlFetchAllInstances");

		SQLServerAppQueryFacet queryFacet = null;
		InstancePropertiesIterator iterator = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			iterator = queryFacet.getAllInstances();
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		debugPrint("End of sqlFetchAllInstances");
		return SqlObjectsConverter
		.CInstPropIter_to_JInstInfoArrayList(iterator);
	}

	/**
	 * Modifiable facet calls apply no timeout override of their own. The instance is converted to
	 * its base remote form and created in the group named by inst.getGroup().
	 */
	public SqlResultRecord createInstance(SqlInstanceInfo inst)
	throws PortalException {
		debugPrint("start createInstance");
		InstPropOpResult result = null;
		try {
			result = getSQLServerModifiableFacet().createInstance(
					SqlObjectsConverter.JInstInfo_to_CBaseInst(inst),
					inst.getGroup());
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlCreateInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlCreateInstances");
		}
		debugPrint("End of createInstance ");
		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Creates a standalone instance and its credential in one remote call.
	 */
	public SqlResultRecord createStandaloneInstance(SqlInstanceInfo inst,
			SqlCredentialInfo cred) throws PortalException {
		debugPrint("start createStandaloneInstance");
		InstPropOpResult result = null;
		try {
			result = getSQLServerModifiableFacet()
			.createStandaloneInstance(
					SqlObjectsConverter.JInstInfo_to_CBaseInst(inst),
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstances");
		}
		debugPrint("End of createStandaloneInstance ");
		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Deletes all given instances in one remote call. The facet's single InstPropOpResult becomes
	 * a single SqlResultRecord.
	 */
	public SqlResultRecord deleteInstances(SqlInstanceInfo[] instances)
	throws PortalException {
		debugPrint("start deleteInstances");
		InstPropOpResult result = null;
		try {
			result = getSQLServerModifiableFacet().deleteInstances(
					SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(instances));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlDeleteInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlDeleteInstances");
		}
		debugPrint("End of deleteInstances ");
		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Sends the converted instances to modifyInstanceProperties in one call and converts the one
	 * result back.
	 */
	public SqlResultRecord modifyInstances(SqlInstanceInfo[] instances)
	throws PortalException {
		debugPrint("start modifyInstance");
		InstPropOpResult result = null;
		try {
			result = getSQLServerModifiableFacet()
			.modifyInstanceProperties(
					SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(instances));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlModifyInstanceProperties");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlModifyInstanceProperties");
		}
		debugPrint("End of modifyInstances ");
		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Calls removeInstancesFromGroups, not deleteInstances, with the same kind of converted
	 * instance array.
	 */
	public SqlResultRecord removeInstances(SqlInstanceInfo[] instances)
	throws PortalException {
		debugPrint("start removeInstance");
		InstPropOpResult result = null;
		try {
			result = getSQLServerModifiableFacet()
			.removeInstancesFromGroups(
					SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(instances));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlRemoveInstancesFromGroups");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlRemoveInstancesFromGroups");
		}
		debugPrint("End of removeInstances ");
		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * The StandaloneInstance[] cast rule of validateStandaloneInstancesCredential holds here too:
	 * the converted array must really be that type at run time.
	 */
	public SqlResultRecord modifyStandaloneInstances(SqlInstanceInfo[] instances,
			SqlCredentialInfo cred) throws PortalException {

		debugPrint("start modifyStandaloneInstances");
		InstPropOpResult result = null;
		try {
			result = getSQLServerModifiableFacet()
			.modifyStandaloneInstances(
					(StandaloneInstance[]) (Object) SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(instances),
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlModifyStandaloneInstanceProperties");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlModifyStandaloneInstanceProperties");
		}
		debugPrint("End of modifyStandaloneInstances ");
		return SqlObjectsConverter.CInstPropOpResult_to_JResultRecord(result);
	}

	/**
	 * Looks up the stored credential of one instance by its integer key under DEFAULT_TIMEOUT and
	 * converts the InstanceCredential to SqlCredentialInfo.
	 */
	public SqlCredentialInfo getInstanceCredInfo(int instanceKey)
	throws PortalException {
		debugPrint("start getInstanceCredInfo");
		InstanceCredential creds = null;
		SQLServerAppQueryFacet queryFacet = null;

		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			creds = queryFacet.getInstanceCredentialInfo(instanceKey);
			debugPrint("End of fetchInstanceCredentials ");
		} catch (SystemException e) {
			defaultExceptionHandler(e, "getInstanceCredInfo");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "getInstanceCredInfo");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		return SqlObjectsConverter.CInstCred_to_JSqlCredInfo(creds);
	}

	/**
	 * Group counterpart of getInstanceCredInfo. The facet returns a plain Credential here, so a
	 * different converter builds the SqlCredentialInfo.
	 */
	public SqlCredentialInfo getGroupCredInfo(int grpKey)
	throws PortalException {
		debugPrint("start getGroupCredInfo");
		Credential creds = null;
		SQLServerAppQueryFacet queryFacet = null;

		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			creds = queryFacet.getGroupCredentialInfo(grpKey);
			debugPrint("End of fetchGroupCredentials ");

		} catch (SystemException e) {
			defaultExceptionHandler(e, "getGroupCredInfo");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "getGroupCredInfo");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		return SqlObjectsConverter.CCred_to_JSqlCredInfo(creds);
	}

	/**
	 * Reads all instance groups under DEFAULT_TIMEOUT. As in sqlFetchAllInstances, the iterator is
	 * converted outside the try block.
	 */
	public SqlInstgrpInfo[] sqlFetchAllInstgrps() throws PortalException {
		debugPrint("Start fetchAllInstgrps");

		SQLServerAppQueryFacet queryFacet = null;
		InstanceGroupIterator iterator = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			iterator = queryFacet.getAllInstanceGroups();
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstgrps");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllInstgrps");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		debugPrint("End of fetchAllInstgrps");
		return SqlObjectsConverter.CIgrpIter_to_JIgrpInfoArray(iterator);
	}

	/**
	 * Deletes the given groups in one remote call. The InstGroupOpResult has its own converter.
	 */
	public SqlResultRecord deleteInstgrps(SqlInstgrpInfo[] instgrps)
	throws PortalException {
		debugPrint("start deleteInstgrps");
		InstGroupOpResult result = null;
		try {
			result = getSQLServerModifiableFacet().deleteInstanceGroups(
					SqlObjectsConverter.JIgrpInfoArray_to_CIgrpArray(instgrps));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		}
		debugPrint("End of deleteInstances ");
		return SqlObjectsConverter.CIgrpOpResult_to_JResultRecord(result);
	}

	/**
	 * Creates a named group with a credential and an optional starting set of instances, in one
	 * remote call.
	 */
	public SqlResultRecord addInstgrp(String instgrp, SqlCredentialInfo cred,
			SqlInstanceInfo[] instances) throws PortalException {
		debugPrint("start addInstgrp");
		InstGroupDetResult result = null;
		// A null instance list is replaced by an empty array, so the converter and the remote call
		// always receive an array. A group created this way starts with zero instances.
		if (instances == null) {
			instances = new SqlInstanceInfo[0];
		}
		try {
			result = getSQLServerModifiableFacet().addInstanceGroup(
					instgrp,
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred),
					SqlObjectsConverter
					.JInstInfoArray_to_CInstPropArray(instances));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlDeleteInstgrps");
		}
		debugPrint("End of addInstgrp");
		return SqlObjectsConverter.CIgrpDetResult_to_JResultRecord(result);
	}

	/**
	 * Updates one group and its credential. The reply is an InstGroupDetResult, like addInstgrp's,
	 * and uses the same converter.
	 */
	public SqlResultRecord modifyInstgrp(SqlInstgrpInfo instgrp,
			SqlCredentialInfo cred) throws PortalException {
		debugPrint("start modifyInstgrp");
		InstGroupDetResult result = null;
		try {
			result = getSQLServerModifiableFacet().modifyInstanceGroup(
					SqlObjectsConverter.JIgrpInfo_to_CIgrp(instgrp),
					SqlObjectsConverter.JCredInfo_to_CInstCred(cred));
		} catch (SystemException e) {
			defaultExceptionHandler(e, "modifyInstgrp");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "modifyInstgrp");
		}
		debugPrint("End of modifyInstgrp ");
		return SqlObjectsConverter.CIgrpDetResult_to_JResultRecord(result);
	}

	/**
	 * Reads all availability groups under DEFAULT_TIMEOUT and converts the iterator to an array
	 * after the try block.
	 */
	public SqlAvailabilityGroupInfo[] sqlFetchAllAvailabilityGroups()
	throws PortalException {
		debugPrint("Start fetchAllAvailabilityGroups");

		SQLServerAppQueryFacet queryFacet = null;
		AvailabilityGroupIterator iterator = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			iterator = queryFacet.getAllAvailabilityGroups();
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllAvailabilityGroups");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllAvailabilityGroups");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		debugPrint("End of fetchAllAvailabilityGroups");
		return SqlObjectsConverter.CAgIter_to_JAgInfoArray(iterator);
	}

	/**
	 * Reads the replicas of one availability group by key. They come back as instance properties
	 * and go through the same converter as sqlFetchAllInstances.
	 */
	public ArrayList<SqlInstanceInfo> sqlFetchAllAGReplicas(int agKey)throws PortalException {

		debugPrint("Start sqlFetchAllAGReplicas");
		SQLServerAppQueryFacet queryFacet = null;
		InstancePropertiesIterator iterator = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			iterator = queryFacet.getAvailabilityGroupReplicas(agKey);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "sqlFetchAllAGReplicas");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "sqlFetchAllAGReplicas");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		debugPrint("End of sqlFetchAllAGReplicas");
		return SqlObjectsConverter.CInstPropIter_to_JInstInfoArrayList(iterator);
	}

	/**
	 * Deletes groups one remote call at a time, filling result[i] for ags[i]. A null ags throws
	 * NullPointerException before any call. An empty array makes no calls and converts a
	 * zero-length result array. Because the handler always throws, a failure on group i abandons
	 * the rest, while deletions already sent stay done.
	 */
	public SqlResultRecord deleteAvailabilityGroup(SqlAvailabilityGroupInfo[] ags)
	throws PortalException {
		debugPrint("start deleteAvailabilityGroup");
		AgOpResult[] result = new AgOpResult[ags.length];

		for (int i = 0; i < ags.length; i++) {
			try {
				// The facet is fetched again for each group, so the getter's retry can reconnect
				// between groups. The numeric ID is sent as a decimal string, so ID 7 becomes "7".
				result[i] = getSQLServerModifiableFacet().deleteAvailabilityGroup(
						ags[i].getName(), ags[i].getCluster(), ags[i].getAgId(),
						String.valueOf(ags[i].getID()), ags[i].getVerifier());
			} catch (SystemException e) {
				defaultExceptionHandler(e, "deleteAvailabilityGroup");
			} catch (NBSLOpException e) {
				defaultExceptionHandler(e, "deleteAvailabilityGroup");
			}
		}
		debugPrint("End of deleteAvailabilityGroup ");
		return SqlObjectsConverter.CAgOpResultArray_to_JResultRecord(result);
	}

	/**
	 * Starts availability group discovery for one instance, sending its ID as a decimal string: ID
	 * 12 is sent as "12".
	 */
	public SqlResultRecord discoverAvailabilityGroups(SqlInstanceInfo iinfo)
	throws PortalException {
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
		return SqlObjectsConverter.disc_COpResult_to_JResultRecord(result);
	}

	/**
	 * Reads the auto-registration group from the query facet under DEFAULT_TIMEOUT and returns
	 * only its name field. The return is reached only after the remote call returned, since every
	 * catch throws.
	 */
	public String getAutoRegGroup() throws PortalException {
		debugPrint("start getAutoRegGroup");
		AutoRegInstGroup result = null;
		SQLServerAppQueryFacet queryFacet = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			result = queryFacet.getAutoRegInstanceGroup();
		} catch (SystemException e) {
			defaultExceptionHandler(e, "getAutoRegGroup");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "getAutoRegGroup");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		debugPrint("End of getAutoRegGroup");
		return result.name;
	}

	/**
	 * A null or empty name disables auto registration and sends an empty name. Any other name
	 * enables it. Example: "Prod" is sent as name "Prod" with enable true; "" is sent as "" with
	 * enable false.
	 */
	public SqlResultRecord setAutoRegGroup(String autogrp)
	throws PortalException {
		debugPrint("start setAutoRegGroup");
		AutoRegInstGroup arg = new AutoRegInstGroup() {};

		Boolean enable;
		if ((autogrp == null) || (autogrp.length() == 0)) {
			enable = false;
			arg.name = "";
		} else {
			enable = true;
			arg.name = autogrp;
		}
		OpResult result = null;
		try {
			result = getSQLServerModifiableFacet().modifyAutoRegistration(arg,
					enable);
			// Returns from inside the try. The null below would be reached only if
			// defaultExceptionHandler returned, and none of its branches do.
			return SqlObjectsConverter.disc_COpResult_to_JResultRecord(result);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "setAutoRegGroup");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "setAutoRegGroup");
		}
		return null;

	}

	/**
	 * Reads the MSSQL_INSTANCE_CLEANUP host config entry through the server
	 * object delegate of the server portal.
	 *
	 * @return int The number of cleanup days, or 0 if the entry is not set.
	 */

	public int getCleanupDays() throws PortalException {
		debugPrint("start getCleanupDays");
		int days = 0;
		// These lookups sit outside the try, so any exception they raise passes up unchanged.
		ServerPortal serverPortal = PortalControl.getServerPortal(getSubject(),getServerName());
		IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();
		try {
			// A null or empty entry leaves days at 0, and "30" gives 30. A value that is not an
			// integer makes Integer.parseInt throw NumberFormatException, which is not caught
			// here.
			String cleanupDays= serverObjectDelegate.getHostConfigEntry(MSSQL_INSTANCE_CLEANUP);
			if (cleanupDays != null && cleanupDays.length() > 0) {
				days = Integer.parseInt(cleanupDays);
			}
		} catch (PortalException e) {
			// Rethrown as a base PortalException with the same status code and message, so the
			// subtype of the caught exception is not kept.
			throw new	PortalException(e.getStatusCode(), e.getMessage());
		}
		return days;
	}

	/**
	 * This method is used to set the number of days after which an SQL server
	 * instance is cleaned up. The new value is stored as a host config.
	 *
	 * @param days
	 *            - number of days that should be stored as a host config.
	 *
	 * @return int The number of cleanup days is returned. Failures are
	 *         thrown as a PortalException.
	 */
	public int setCleanupDays(int days) throws PortalException {
		debugPrint("start setCleanupDays");
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		String[] data = new String[1];
		// Single KEY=value entry: days 30 gives MSSQL_INSTANCE_CLEANUP=30. Zero and negative
		// values are sent as they are.
		data[0] = MSSQL_INSTANCE_CLEANUP + "=" + Integer.toString(days);
		try {
			// The request comes from a shared pool and must go back to it. The finally block below
			// pushes it back on success and on every throw.
			sr = pool.popServerRequest(this.getSubject());
			ServerRequestPacket serverRequestPacket = sr.updateHostConfig(
					serverName, data);
			// No reply packet is reported as status -1 with the localized server-access error
			// text.
			if (serverRequestPacket == null) {
				throw new PortalException(-1,
						LocalizedConstants.ERROR_Error_accessing_server_0);
			}
			// Any non-zero status is passed on, with the server's returned data as the message.
			if (serverRequestPacket.statusCode != 0) {
				throw new PortalException(serverRequestPacket.statusCode,
						serverRequestPacket.dataFromServer);
			}
		} catch (ServerException se) {
			throw new PortalException(se.getErrorCode(), se.getMessage());

		} finally {
			pool.pushServerRequest(sr);
			sr = null;
		}

		// Returns the argument it was given, not a value read back from the host.
		return days;

	}

	/**
	 * Asks the modifiable facet to refresh SQL Server discoveries on the host. The OpResult goes
	 * through the same discovery converter that setAutoRegGroup and discoverAvailabilityGroups
	 * use. The final null is reached only if the handler returned.
	 */
	public SqlResultRecord discoverInstances() throws PortalException {
		debugPrint("start discoverInstances");
		OpResult result;
		try {
			result = getSQLServerModifiableFacet().refreshSQLServerDiscoveries();
			return SqlObjectsConverter.disc_COpResult_to_JResultRecord(result);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "discoverInstances");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "discoverInstances");
		}
		return null;
	}

	/**
	 * Lists one instance's databases and passes null for the availability group argument of the
	 * converter. The conversion runs inside the try, so a SystemException or NBSLOpException
	 * raised while converting is mapped as well.
	 */
	public SqlDatabase[] fetchInstanceDatabases(SqlInstanceInfo iinfo)
	throws PortalException {
		debugPrint("Start fetchInstanceDatabases");
		SQLServerAppQueryFacet queryFacet = null;

		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			DatabaseIterator iter = queryFacet.getAllDatabases(iinfo.getID());
			// The return expression, conversion included, is evaluated before the finally block
			// restores the default timeout, so it runs while DEFAULT_TIMEOUT is still set on the
			// facet.
			return SqlObjectsConverter.CDbIter_to_JDatabases(iinfo, null, iter);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchInstanceDatabases");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchInstanceDatabases");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		debugPrint("End of fetchInstanceDatabases");
		return null;
	}

	/**
	 * Lists the databases of the named availability group on the given instance. Both the instance
	 * and agInfo are handed to the converter.
	 */
	public SqlDatabase[] fetchAvailabilityGrpDatabases(SqlInstanceInfo iInfo,  SqlAvailabilityGroupInfo agInfo)
	throws PortalException {
		debugPrint("Start fetchAvailabilityGrpDatabases");
		SQLServerAppQueryFacet queryFacet = null;

		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			DatabaseIterator iter = queryFacet.getAllAgDatabases(iInfo.getID(), agInfo.getName());
			return SqlObjectsConverter.CDbIter_to_JDatabases(iInfo, agInfo, iter);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchAvailabilityGrpDatabases");
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchAvailabilityGrpDatabases");
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
		}
		debugPrint("End of fetchAvailabilityGrpDatabases");
		return null;
	}

	/**
	 * Lists one instance's filegroups. The return null in each catch satisfies Java's
	 * definite-return rule, since defaultExceptionHandler is declared void even though it always
	 * throws. The end debug line sits in finally, so it prints on failure too.
	 */
	public SqlFilegroup[] fetchInstanceFilegroups(SqlInstanceInfo iinfo)
	throws PortalException {
		debugPrint("Start fetchInstanceFilegroups");
		SQLServerAppQueryFacet queryFacet = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			FileGroupIterator iter = queryFacet.getAllFileGroups(iinfo.getID());
			return SqlObjectsConverter.CFgIter_to_JFilegroups(iinfo, null, iter);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchInstanceFilegroups");
			return null;
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchInstanceFilegroups");
			return null;
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
			debugPrint("End of fetchInstanceFilegroups");
		}
	}

	/**
	 * Availability group variant of fetchInstanceFilegroups: the facet is queried by instance ID
	 * and group name, and agInfo goes to the converter.
	 */
	public SqlFilegroup[] fetchAgFilegroups(SqlInstanceInfo iInfo, SqlAvailabilityGroupInfo agInfo)
	throws PortalException {
		debugPrint("Start fetchAgFilegroups");
		SQLServerAppQueryFacet queryFacet = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			FileGroupIterator iter = queryFacet.getAllAgFileGroups(iInfo.getID(), agInfo.getName());
			return SqlObjectsConverter.CFgIter_to_JFilegroups(iInfo, agInfo, iter);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchAgFilegroups");
			return null;
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchAgFilegroups");
			return null;
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
			debugPrint("End of fetchAgFilegroups");
		}
	}

	/**
	 * Lists one instance's data files with the same catch, return and finally layout as
	 * fetchInstanceFilegroups.
	 */
	public SqlDatafile[] fetchInstanceDatafiles(SqlInstanceInfo iinfo)
	throws PortalException {
		debugPrint("Start fetchInstanceDatafiles");
		SQLServerAppQueryFacet queryFacet = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			DataFileIterator iter = queryFacet.getAllDataFiles(iinfo.getID());
			return SqlObjectsConverter.CDfIter_to_JDatafiles(iinfo, null, iter);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchInstanceDatafiles");
			return null;
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchInstanceDatafiles");
			return null;
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
			debugPrint("End of fetchInstanceDatafiles");
		}
	}

	/**
	 * Availability group variant of fetchInstanceDatafiles, queried by instance ID and group name,
	 * with agInfo passed to the converter.
	 */
	public SqlDatafile[] fetchAgDatafiles(SqlInstanceInfo iInfo, SqlAvailabilityGroupInfo agInfo)
	throws PortalException {
		debugPrint("Start fetchAgDatafiles");
		SQLServerAppQueryFacet queryFacet = null;
		try {
			queryFacet = (SQLServerAppQueryFacet) getSQLServerQueryFacet();
			setTimeout(DEFAULT_TIMEOUT, queryFacet);
			DataFileIterator iter = queryFacet.getAllAgDataFiles(iInfo.getID(), agInfo.getName());
			return SqlObjectsConverter.CDfIter_to_JDatafiles(iInfo, agInfo, iter);
		} catch (SystemException e) {
			defaultExceptionHandler(e, "fetchAgDatafiles");
			return null;
		} catch (NBSLOpException e) {
			defaultExceptionHandler(e, "fetchAgDatafiles");
			return null;
		} finally {
			if (queryFacet != null) {
				setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
			}
			debugPrint("End of fetchAgDatafiles");
		}
	}
}

/*
 * Reads license information and adds or removes license keys on one server through the license
 * manager reached from that server's host session. Each public operation first fetches a query
 * facet or a modifiable facet, then makes one remote call and converts any result with
 * LicensingConverter. If the first fetch fails with a CORBA SystemException, the session is reset
 * and the fetch is retried up to three times. Failures are mapped to exceptions: NO_PERMISSION
 * becomes an access-denied exception with status 188, TIMEOUT becomes a timeout exception with
 * status 195, and any other SystemException resets the session before being wrapped in a
 * PortalException. The session helper is the only state, and every fetch and reset goes through
 * it.
 */
package vrts.nbu.admin.icache.licensing;

import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacet;
import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacetHelper;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacet;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.ILicensingAgent;
import vrts.nbu.admin.icache.licensing.converter.LicensingConverter;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;
import vrts.shared.NbjConfig;

class LicensingAgent extends Agent implements ILicensingAgent {

	/**
	 * Fetched once in the constructor from the server delegate and never replaced; resetConnection
	 * resets this same helper, so a reset triggered by one call affects every later call on this
	 * agent.
	 */
	private HostSessionHelper m_hostSessionPortal;

	/**
	 * Creates a LicensingAgent on the specified server.
	 *
	 * @param serverName the server to connect to.
	 */
	public LicensingAgent(Subject sub, String serverName) {
		super(sub, serverName);
		// Prefix for this agent's debug output.
		debugHeader_ = "icache.licensing.LicensingAgent-> ";
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(sub, serverName);
		m_hostSessionPortal = serverPortal.getHostSessionPortal();
	}

	/**
	 * Fetches the query facet and narrows it to LicQueryFacet. A first failure with
	 * NBSLOpException is wrapped at once, with no retry; a CORBA SystemException starts the
	 * reset-and-retry loop below.
	 */
	private LicQueryFacet getLicQueryFacet() throws ActionFailedException, PortalException {
		QueryableFacet queryFacet = null;
		try {
			queryFacet = m_hostSessionPortal.getLicenseManager().aqueryFacet();
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		} catch (SystemException excp) {
			debugPrint("SystemException in getPolicyQueryFacet " + excp.getLocalizedMessage());

			int count = 1;
			boolean isRetrySuccess = false;
			final int max_retries = 3;

			// Trace: count starts at 1. After a reset, a retry that throws SystemException is
			// swallowed while count is 1 or 2 and thrown as PortalException when count is 3. If
			// getLicenseManager returns null, nothing is thrown and no success is recorded; after
			// three rounds the loop ends with queryFacet still null, and that null is passed to
			// narrow.
			do {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count " + count);
					if (m_hostSessionPortal.getLicenseManager() != null) {
						queryFacet = m_hostSessionPortal.getLicenseManager().aqueryFacet();
						isRetrySuccess = true;
					}
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (SystemException sexcp) {
					if(count == max_retries) {
						debugPrint("SystemException in getStorageSvcModifiableFacet " + sexcp.getLocalizedMessage());
						throw new PortalException(sexcp);
					}
				}
			} while ((++count) <= max_retries && (!isRetrySuccess));
		}

		return LicQueryFacetHelper.narrow(queryFacet);
	}

	/**
	 * Uses the same reset-and-retry scheme as getLicQueryFacet, but fetches and narrows the
	 * modifiable facet used for key changes.
	 */
	private LicModifiableFacet getLicModifiableFacet() throws ActionFailedException, PortalException {
		ModifiableFacet modifyFacet = null;
		try {
			modifyFacet = m_hostSessionPortal.getLicenseManager().amodifyFacet();
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		} catch (SystemException excp) {
			debugPrint("SystemException in getPolicyQueryFacet " + excp.getLocalizedMessage());

			int count = 1;
			boolean isRetrySuccess = false;
			final int max_retries = 3;

			do {
				resetConnection();
				try {
					debugPrint("Due to exception we are trying to create a  new session : count " + count);
					if (m_hostSessionPortal.getLicenseManager() != null) {
						modifyFacet = m_hostSessionPortal.getLicenseManager().amodifyFacet();
						isRetrySuccess = true;
					}
				} catch (NBSLOpException e) {
					debugPrint("NBSLOpException in getPolicyQueryFacet " + e.getLocalizedMessage());
					throw new PortalException(e);
				} catch (SystemException sexcp) {
					if(count == max_retries) {
						debugPrint("SystemException in getStorageSvcModifiableFacet " + sexcp.getLocalizedMessage());
						throw new PortalException(sexcp);
					}
				}
			} while ((++count) <= max_retries && (!isRetrySuccess));
		}
		return LicModifiableFacetHelper.narrow(modifyFacet);
	}

	/**
	 * Get info about all active licenses containing features
	 *
	 * @return array of LicenseFeature
	 */
	@Override
	public synchronized LicenseFeature[] getAllActiveLicFeatures() throws PortalException {
		LicenseFeature[] allActiveLicFeatures = null;
		try {
			LicQueryFacet queryFacet = null;
			queryFacet = getLicQueryFacet();

			// Only this query gets the long roundtrip timeout. _set_policy_override returns a new
			// object reference, so that reference must be narrowed again before it can be used as
			// a LicQueryFacet.
			queryFacet = LicQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
			allActiveLicFeatures = LicensingConverter.convertLicFeatureInfo(queryFacet.getAllLicFeatureInfo());
			return allActiveLicFeatures;
		}

		catch (ActionFailedException actionFailedException) {
			throw new PortalException(actionFailedException);
		}

		catch (NO_PERMISSION e) {
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		}

		catch (TIMEOUT toException) {
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
			timeoutException.appendStatus(195);
			throw timeoutException;
		}

		catch (SystemException systemExcepton) {
			// Resets the session so that the next call starts a new one, then wraps the failure.
			resetConnection();
			throw new PortalException(systemExcepton);
		}
		catch (NBSLOpException e) {
			throw new PortalException(e);
		}
	}

	/**
	 * Get info about all existing license keys
	 *
	 * @return array of LicenseKey
	 */
	@Override
	public synchronized LicenseKey[] getAllLicInfo() throws PortalException {
		LicenseKey[] allLicInfo = null;
		LicQueryFacet queryFacet = null;
		try {
			queryFacet = getLicQueryFacet();
			// Unlike getAllActiveLicFeatures, this call uses the facet without a timeout override.
			allLicInfo = LicensingConverter.convertLicKeyInfo(queryFacet.getAllLicWithTypeInfo());
			return allLicInfo;
		}

		catch (ActionFailedException actionFailedException) {
			throw new PortalException(actionFailedException);
		}

		catch (NO_PERMISSION e) {
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		}

		catch (TIMEOUT toException) {
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
			timeoutException.appendStatus(195);
			throw timeoutException;
		}

		catch (SystemException systemExcepton) {
			resetConnection();
			throw new PortalException(systemExcepton);
		}
		catch (NBSLOpException e) {
			throw new PortalException(e);
		}
	}

	/**
	 * Add a license key to the host
	 */
	@Override
	public void addLicKey(String key) throws PortalException  {
		// NBSLOpException from the remote call is caught by the inner try, logged as an error and
		// wrapped. The outer handlers deal with failures to get the facet and with CORBA
		// exceptions.
		try {
			debugPrint("addLicKey");
			try {
				getLicModifiableFacet().addLicKey(key);
			} catch (NBSLOpException e) {
				errorPrint("addLicKey returned failure");
				throw new PortalException(e);
			}
		}

		catch (ActionFailedException actionFailedException) {
			debugPrint("addLicKey: " + actionFailedException.getMessage());
			throw new PortalException(actionFailedException);
		}

		catch (NO_PERMISSION e) {
			debugPrint("addLicKey: " + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		}

		catch (TIMEOUT e) {
			debugPrint("addLicKey:" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		}

		catch (SystemException e) {
			debugPrint("addLicKey:" + e.getMessage());
			resetConnection();
			throw new PortalException(e);
		}
	}

	/**
	 * Remove a license key from the host
	 */
	@Override
	public void removeLicKey(String key) throws PortalException {
		try {
			debugPrint("removeLicKey");
			// NBSLOpException here, from either the facet fetch or the remote call, is handled by
			// the last outer catch instead of an inner try, and is likewise logged and wrapped.
			getLicModifiableFacet().removeLicKey(key);
		}

		catch (ActionFailedException actionFailedException) {
			debugPrint("removeLicKey: " + actionFailedException.getMessage());
			throw new PortalException(actionFailedException);
		}

		catch (NO_PERMISSION e) {
			debugPrint("removeLicKey: " + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		}

		catch (TIMEOUT e) {
			debugPrint("removeLicKey:" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		}

		catch (SystemException e) {
			debugPrint("removeLicKey:" + e.getMessage());
			resetConnection();
			throw new PortalException(e);
		}
		catch (NBSLOpException e) {
			errorPrint("removeLicKey returned failure");
			throw new PortalException(e);
		}
	}

	private void resetConnection() {
		// Resets the shared session helper; later facet fetches by every method go through the
		// reset session.
		m_hostSessionPortal.reset();
	}

	private static org.omg.CORBA.Object setTimeoutPolicyOverRide(org.omg.CORBA.Object obj) {

		long longTimeout = NbjConfig.getCORBALongTimeout();
		// The configured value, already in milliseconds, is multiplied by 10000 to the policy's
		// 100-nanosecond units; 60000 ms becomes 600000000.
		long corbaTimeout = longTimeout * 10000;
		Policy policy = new RelativeRoundtripTimeoutPolicy(corbaTimeout);
		// ADD_OVERRIDE adds the timeout to any policies already on the reference instead of
		// replacing them. The reference passed in keeps its old policies; only the returned one
		// carries the timeout.
		return obj._set_policy_override(new Policy[] {
				policy
		}, SetOverrideType.ADD_OVERRIDE);
	}
	/**
	 * Get info about all existing SLIC license keys
	 *
	 * @return array of SlicLicenseKey
	 */
	@Override
	public SlicLicenseKey[] getAllSLICLicInfo() throws PortalException{
		SlicLicenseKey[] allLicInfo = null;
		LicQueryFacet queryFacet = null;
		try {
			queryFacet = getLicQueryFacet();
			// Uses the facet as returned by getLicQueryFacet, with no timeout override, and
			// converts the SLIC records with their own converter.
			allLicInfo = LicensingConverter.convertSlicLicKeyInfo(queryFacet.getAllSLICLicInfo());
			return allLicInfo;
		}

		catch (ActionFailedException actionFailedException) {
			throw new PortalException(actionFailedException);
		}

		catch (NO_PERMISSION e) {
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		}

		catch (TIMEOUT toException) {
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
			timeoutException.appendStatus(195);
			throw timeoutException;
		}

		catch (SystemException systemExcepton) {
			resetConnection();
			throw new PortalException(systemExcepton);
		}
		catch (NBSLOpException e) {
			throw new PortalException(e);
		}
	}
	/**
	 * Add a remote license key with the given contents to the host
	 */
	@Override
	public void addRemoteLicKey(String licKey,String contents) throws PortalException  {
		// Has the same two-level structure as addLicKey: the inner try wraps NBSLOpException from
		// the remote call, and the outer handlers map facet-fetch and CORBA failures.
		try {
			debugPrint("addRemoteLicKey");
			try {
				getLicModifiableFacet().addRemoteLicKey(licKey, contents);
			} catch (NBSLOpException e) {
				errorPrint("addRemoteLicKey returned failure");
				throw new PortalException(e);
			}
		}

		catch (ActionFailedException actionFailedException) {
			debugPrint("addRemoteLicKey: " + actionFailedException.getMessage());
			throw new PortalException(actionFailedException);
		}

		catch (NO_PERMISSION e) {
			debugPrint("addRemoteLicKey: " + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
			accessException.appendStatus(188);
			throw accessException;
		}

		catch (TIMEOUT e) {
			debugPrint("addRemoteLicKey:" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		}

		catch (SystemException e) {
			debugPrint("addRemoteLicKey:" + e.getMessage());
			resetConnection();
			throw new PortalException(e);
		}
	}
}

package vrts.nbu.admin.icache.storageunit;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManager;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacet;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacetHelper;
import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IStorageUnitNBSLAgent;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.parser.StorageUnitParser;

/**
 * This class handles storage unit with the Replication services
 */
public class StorageUnitNBSLAgent implements IStorageUnitNBSLAgent {

	private String m_serverName = null;
	private Subject m_subject = null;

	private HostSessionHelper m_hostSessionPortal;
	private StorageUnitManager _StorageUnitManager;

	/**
	 * Constructor for StorageUnitNBSLAgent with HostSession relevant information.
	 *
	 * @param subject
	 * @param serverName
	 */
	public StorageUnitNBSLAgent(Subject subject, String serverName) {
		m_subject = subject;
		m_serverName = serverName;
	}

	/**
	 * @return StorageUnitQueryFacet
	 * @throws PortalException
	 */
	public StorageUnitQueryFacet getQueryFacet() throws PortalException {
		QueryableFacet queryableFacet = null;
		try {
			queryableFacet = getStorageUnitManger().aqueryFacet();
		} catch (NBSLOpException e) {
			throw new PortalException(e);
		}
		// The generic facet has to be narrowed through the helper before the storage-unit queries
		// can be called on it.
		return StorageUnitQueryFacetHelper.narrow(queryableFacet);

	}

	/**
	 * Resolves the manager on first use and keeps it until resetConnection clears it. The host
	 * session portal is stored so that resetConnection can reset the same session.
	 */
	private StorageUnitManager getStorageUnitManger() throws PortalException {
		if (null == _StorageUnitManager) {
			ServerDelegate sp = DelegateControl.getServerDelegate(m_subject, m_serverName);
			m_hostSessionPortal = sp.getHostSessionPortal();

			_StorageUnitManager = m_hostSessionPortal.getStorageUnitManager();
		}

		return _StorageUnitManager;
	}

	/**
	 * Fetch the Replication target and relevant information.
	 * 
	 * Throws PortalException on internal errors.
	 * Throws NBSLAccessDeniedException if user does not have permissions to access storage unit.
	 * Throws NBSLTimeoutException if response is not received in the specified time interval.
	 * Throws PortalException on other errors after resetting the connection.
	 *
	 * @param  master
	 * @param  stuName
	 * @return TargetStorageUnitInfo[]
	 */
	@Override
	public TargetStorageUnitInfo[] fetchReplicationtargetStatus(String master,
			String stuName) throws PortalException {

		try {
			TargetStuInfo[] targetStuInfo = this.getQueryFacet()
					.getReplicationtargetStus(master, stuName, 0);

			return StorageUnitParser.parseTargetStuInfo(targetStuInfo);

		} catch (NBSLOpException e) {
			throw new PortalException(e);

		} catch (NO_PERMISSION nop) {

			// NO_PERMISSION and TIMEOUT are CORBA SystemException subclasses, so these clauses
			// must come before the SystemException one. They map to their own exceptions and leave
			// the connection in place.
			NBSLAccessDeniedException ne = new NBSLAccessDeniedException(
					m_serverName, nop);

			ne
					.appendStatus(188);
			throw ne;

		} catch (TIMEOUT timeout) {

			NBSLTimeoutException timeoutException = new NBSLTimeoutException(
					timeout);
			timeoutException.appendStatus(195);
			throw timeoutException;

		} catch (SystemException x) {
			// Any other CORBA failure drops the cached manager and resets the session, so the next
			// call reconnects through getStorageUnitManger.
			resetConnection();
			throw new PortalException(x);
		}
	}

	/**
	 * After this, getStorageUnitManger builds a fresh manager on its next call.
	 */
	private synchronized void resetConnection() {
		_StorageUnitManager = null;
		m_hostSessionPortal.reset();
	}
}

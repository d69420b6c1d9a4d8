package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SecureString;

/**
 * Declares the same four KMS operations as IKMSPortal and also inherits AgentIntf. Every method
 * declares only PortalException. Master key, confirm key and key passwords are always
 * SecureString, never String.
 */
public interface IKMSAgent extends AgentIntf {

	/**
	 * fetches KMS information present in NB service.
	 * it is used initially to fetch service info and then later to fetch
	 * service status
	 */
	String[] getKMSServiceInfo(boolean status) throws PortalException;

	/**
	 * Creates NBU KMS Database.
	 * @param masterKey Master Key used to secure the KMS Database
	 * @param dbLocation Database location specified as string (directory path)
	 * @param confirmKey needed for confirming the entry of master key
	 * @param dirOrLocalFile Directory Path or Database package file name
	 * @throws PortalException If there is any error in connect portal
	 */
	void createKMSdatabase(SecureString masterKey, String dbLocation, SecureString confirmKey, String dirOrLocalFile) throws PortalException;

	/**
	 * Starts the KMS service.
	 * @throws PortalException
	 */
	void startKMSService() throws PortalException;

	/**
	 * Creates NBU KMS Keys.
	 * @throws PortalException If there is any error in connect portal
	 */
	KMSKeyInfo[] createKey(String keyGroupName, String[] keyList, SecureString[] keyPass) throws PortalException;
}

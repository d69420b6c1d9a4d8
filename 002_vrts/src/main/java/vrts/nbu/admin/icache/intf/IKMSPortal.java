package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SecureString;

/**
 * Same four methods as IKMSAgent, but without extending AgentIntf. Secrets stay SecureString in
 * every signature. createKey takes key names and key passwords as two separate arrays.
 */
public interface IKMSPortal {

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
	 * Creates NBU KMS Key.
	 * @throws PortalException If there is any error in connect portal
	 */
	KMSKeyInfo[] createKey(String keyGroupName, String[] keyList, SecureString[] keyPass) throws PortalException;

}

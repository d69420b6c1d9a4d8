/*
 * Holds everything the storage server wizard collects across its pages, so that later steps read
 * the same choices that earlier pages set. The server name, type, media server list and subtype
 * live in a StorageServerInfo created by the constructor. The other choices are plain fields
 * behind getters and setters, including the SPA and KMS credentials, the AWS settings and the
 * proxy settings. The adapter taken from the server portal is the one later steps use to send
 * requests, and getProxyServerJson turns the proxy settings into an escaped JSON string. isWindows
 * and getDialog query the portal or the component tree on demand.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.Dialog;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.common.utilities.WizardInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.SecureString;

public class StorageServerWizardInfo extends WizardInfo
{
	/**
	 * Storage type options. Each value is the index of that type's label in storageTypes, so 0
	 * gives AdvancedDisk and 3 gives OpenStorage; the chosen option is kept in
	 * storageTypeSelected.
	 */
	public static final int ADVANCEDDISK = 0;
	public static final int DEDUPLICATION_MEDIA_SERVER = 1;
	public static final int PUREDISK_STORAGE_POOL = 2;
	public static final int OPENSTORAGE = 3;
	public static final int DSM_DEFAULT_STORAGE_SERVER = 1;
	/**
	 * The order must match the option constants above, so adding a type means adding both a label
	 * and a constant equal to its index.
	 */
	private static final String[] storageTypes = { "AdvancedDisk", "Media Server Deduplication Pool", "PureDisk Deduplication Pool",
			"OpenStorage" };
	
	private static final String LEFT_BRACE = "{";
	private static final String RIGHT_BRACE = "}";
	/**
	 * A backslash followed by a double quote, so each key and quoted value in getProxyServerJson
	 * comes out as \"key\" instead of "key", one level of escaping deeper than plain JSON.
	 */
	private static final String QUOTA = "\\\"";
	
	/**
	 * Key names that getProxyServerJson writes into the proxy JSON.
	 */
	private static final String IP = "ip";
	private static final String PORT = "port";
	private static final String TYPE = "type";
	private static final String TUNNEL = "tunnel";
	private static final String AUTH_TYPE = "authtype";
	private static final String AUTH_USER = "authuser";		
	private static final String AUTH_PASS = "authpass";

	/**
	 * Backing object for the name, type, media server list and subtype accessors. Replacing it
	 * through setStorageServerInfo drops whatever those setters stored in the previous object.
	 */
	private StorageServerInfo storageServerInfo;
	private StorageServerCredentialInfo credsInfo;
	private String mediaServer;
	// mediaServer is the candidate media Server on which we can create storage
	// server
	private String[] allMediaServers;
	private String[] selectedMediaServers;
	private int storageTypeSelected;
	private boolean isStorageServerCreationSuccessful;
	
	private UIArgumentSupplier m_uiargs = null;
	private DefaultWizardPanelArgSupplier m_wizard = null;

	private StorageServerAdapter storageServerAdapter;

	private String spausername;
	private SecureString spaPasswd;
	private String storagePath;
	private String dbPath;
	private String networkInterface;
	private boolean isNetworkStorageServer;

	/**
	 * The two String flags start as "No", and VerifyMediaServerCredsState treats them as switched
	 * on only when they equal "Yes" exactly.
	 */
	private boolean isKMSSupported = false;
	private String isEncryption = "No";
	private String isKMSEnabled = "No";
	private boolean isNBUKMSAlreadyConfigured;
	private KMSTypeEnum kmsType;
	private boolean externalKMSSupportedbyMedia;
	
	/**
	 * Defaults to the NBU KMS, the only server type for which VerifyMediaServerCredsState takes
	 * its KMS configuration path.
	 */
	private WizardConfigConstants.KMS_SERVER_TYPE type = WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS;
	
	private String kmsServerName;
	
	private SecureString hmkPassphrase;
	private String hostMasterKeyID;
	
	private SecureString kpkPassphrase;
	private String keyProtectionKeyID;

	private String keyName;
	private SecureString keyPassphrase;

	private String awsRegion;
	private String awsAccessID;
	private SecureString awsAccessKey;


	/**
	 * Created up front so that getProxyServerJson can read the proxy type without first checking
	 * for a missing object, unless setProxyServer is later given null.
	 */
	private ProxyServer proxyServer = new ProxyServer();


	/**
	 * A fresh, empty StorageServerInfo is created here, so the delegating setters can be called
	 * before any other setup.
	 */
	public StorageServerWizardInfo(UIArgumentSupplier _uiargs, ServerPortal _serverPortal)
	{
		super(_uiargs, _serverPortal);
		this.storageServerAdapter = _serverPortal.getStorageServerPortalAdapter();
		this.storageServerInfo = new StorageServerInfo();
	}
	
	public KMSTypeEnum getKmsType() 
	{
		return kmsType;
	}

	public void setKmsType(KMSTypeEnum _kmsType) 
	{
		this.kmsType = _kmsType;
	}

	public boolean isExternalKMSSupportedbyMedia() 
	{
		return this.externalKMSSupportedbyMedia;
	}

	public void setExternalKMSSupportedbyMedia(boolean _externalKMSSupportedbyMedia) 
	{
		this.externalKMSSupportedbyMedia = _externalKMSSupportedbyMedia;
	}

	/**
	 * The name, type, media server list and subtype accessors read and write the current
	 * storageServerInfo, not fields of this class.
	 */
	public void setStorageServerName(String _serverName)
	{
		this.storageServerInfo.setName(_serverName);
	}

	public String getStorageServerName()
	{
		return this.storageServerInfo.getName();
	}

	public String getStorageServerType()
	{
		return this.storageServerInfo.getStsType();
	}

	public void setStorageServerType(String _storageServerType)
	{
		this.storageServerInfo.setStsType(_storageServerType);
	}

	public StorageServerAdapter getStorageServerAdapter()
	{
		return storageServerAdapter;
	}

	public void setStorageServerAdapter(StorageServerAdapter storageServerAdapter)
	{
		this.storageServerAdapter = storageServerAdapter;
	}

	public int getStorageTypeOption()
	{
		return storageTypeSelected;
	}

	public void setStorageTypeOption(int storageTypeOption)
	{
		this.storageTypeSelected = storageTypeOption;
	}

	public boolean isStorageServerCreationSuccessful()
	{
		return isStorageServerCreationSuccessful;
	}

	public void setStorageServerCreationSuccessful(boolean isStorageServerCreationSuccessful)
	{
		this.isStorageServerCreationSuccessful = isStorageServerCreationSuccessful;
	}

	public String[] getMediaServerList()
	{
		return this.storageServerInfo.getMediaServerList();
	}

	public void setMediaServerList(String[] _mediaServerList)
	{
		this.storageServerInfo.setMediaServerList(_mediaServerList);
	}

	public int getStsSubType()
	{
		return this.storageServerInfo.getStuSubType();
	}

	public void setStsSubType(int _stsSubType)
	{
		this.storageServerInfo.setStuSubType(_stsSubType);
	}

	/**
	 * Returns the static array itself, which every instance shares, not a copy.
	 */
	public static String[] getStorageTypes()
	{
		return storageTypes;
	}

	public StorageServerInfo getStorageServerInfo()
	{
		return storageServerInfo;
	}

	public void setStorageServerInfo(StorageServerInfo storageServerInfo)
	{
		this.storageServerInfo = storageServerInfo;
	}

	public String getMediaServer()
	{
		return mediaServer;
	}

	public void setMediaServer(String mediaServer)
	{
		this.mediaServer = mediaServer;
	}

	public void setCredentialInformation(StorageServerCredentialInfo credInfo)
	{
		this.credsInfo = credInfo;
	}

	public StorageServerCredentialInfo getCredentialInformation()
	{
		return credsInfo;
	}

	public String getStoragePath()
	{
		return storagePath;
	}

	public String getDbPath()
	{
		return dbPath;
	}

	public void setStoragePath(String _storagePath)
	{
		this.storagePath = _storagePath;
	}

	public void setDbPath(String _dbPath)
	{
		this.dbPath = _dbPath;
	}

	public String[] getAllMediaServers()
	{
		return allMediaServers;
	}

	public void setAllMediaServers(String[] allMediaServers)
	{
		this.allMediaServers = allMediaServers;
	}

	public void setSpaUserName(String username)
	{
		this.spausername = username;
	}

	public void setSpaPassword(SecureString passwd)
	{
		this.spaPasswd = passwd;
	}

	public String getSpausername()
	{
		return spausername;
	}

	public SecureString getSpaPasswd()
	{
		return spaPasswd;
	}

	public String[] getSelectedMediaServers()
	{
		return selectedMediaServers;
	}

	public void setSelectedMediaServers(String[] selectedMediaServers)
	{
		this.selectedMediaServers = selectedMediaServers;
	}

	public String getNetworkInterface()
	{
		return networkInterface;
	}

	public void setNetworkInterface(String networkInterface)
	{
		this.networkInterface = networkInterface;
	}

	public boolean isNetworkStorageServer()
	{
		return isNetworkStorageServer;
	}

	public void setNetworkStorageServer(boolean isNetworkStorageServer)
	{
		this.isNetworkStorageServer = isNetworkStorageServer;
	}

	/**
	 * Asks the host gender portal about the given server, passing false as the second argument. If
	 * the portal throws, the error is printed and false is returned, so a host that cannot be
	 * looked up is treated as not Windows.
	 */
	public boolean isWindows(String serverName)
	{
		try
		{
			HostGenderInfo hostGenderInfo = getServerPortal().getHostGenderPortal().getHostGenderInfo(serverName, false);
			return hostGenderInfo.isWindows();
		}
		catch (PortalException e)
		{
			System.err.println("Not able to get HostGenderInfo for serverName:" + serverName);
			e.printStackTrace();
			return false;
		}
	}

	public boolean isKMSSupported() {
		return isKMSSupported;
	}

	public void setKMSSupported(boolean isKMSSupported) {
		this.isKMSSupported = isKMSSupported;
	}

	public boolean isNBUKMSAlreadyConfigured() {
		return isNBUKMSAlreadyConfigured;
	}

	public void setNBUKMSAlreadyConfigured(boolean isNBUKMSAlreadyConfigured) {
		this.isNBUKMSAlreadyConfigured = isNBUKMSAlreadyConfigured;
	}

	public String getEncryption() {
			return isEncryption;
		}

	public void setEncryption(String isEncrypyion) {
		this.isEncryption = isEncrypyion;
	}

	public String getKMSEnabled() {
			return isKMSEnabled;
		}

	public void setKMSEnabled(String isKMSEnabled) {
			this.isKMSEnabled = isKMSEnabled;
	}

	public void setKMSServerType(WizardConfigConstants.KMS_SERVER_TYPE type) {
		this.type = type;
	}

	public WizardConfigConstants.KMS_SERVER_TYPE getKMSServerType() {
		return type;
	}

	public String getKmsServerName() {
		return kmsServerName;
	}

	public void setKmsServerName(String kmsServerName) {
		this.kmsServerName = kmsServerName;
	}

	public SecureString getHmkPassphrase() {
		return hmkPassphrase;
	}

	public void setHmkPassphrase(SecureString hmkPassphrase) {
		this.hmkPassphrase = hmkPassphrase;
	}

	public String getHostMasterKeyID() {
		return hostMasterKeyID;
	}

	public void setHostMasterKeyID(String hostMasterKeyID) {
		this.hostMasterKeyID = hostMasterKeyID;
	}

	public SecureString getKpkPassphrase() {
		return kpkPassphrase;
	}

	public void setKpkPassphrase(SecureString kpkPassphrase) {
		this.kpkPassphrase = kpkPassphrase;
	}

	public String getKeyProtectionKeyID() {
		return keyProtectionKeyID;
	}

	public void setKeyProtectionKeyID(String keyProtectionKeyID) {
		this.keyProtectionKeyID = keyProtectionKeyID;
	}

	public SecureString getKeyPassphrase() {	
		return keyPassphrase;
	}

	public void setKeyPassphrase(SecureString keyPassphrase) {
		this.keyPassphrase = keyPassphrase;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getAWSRegion() {
		return awsRegion;
	}

	public void setAWSRegion(String awsRegion) {
		this.awsRegion = awsRegion;
	}

	public String getAWSAccessID() {
		return awsAccessID;
	}

	public void setAWSAccessID(String awsAccessID) {
		this.awsAccessID = awsAccessID;
	}

	public SecureString getAWSAccessKey() {
		return awsAccessKey;
	}

	public void setAWSAccessKey(SecureString awsAccessKey) {
		this.awsAccessKey = awsAccessKey;
	}

	public ProxyServer getProxyServer() {
		return proxyServer;
	}

	public void setProxyServer(ProxyServer proxyServer) {
		this.proxyServer = proxyServer;
	}

	/**
	 * Returns an empty string when no proxy is wanted: a null type, NONE in any letter case, or a
	 * type that is blank after trimming. Otherwise, with ip host1, port 8080, type HTTP and tunnel
	 * 0, the result starts {\"ip\":\"host1\",\"port\":\"8080\",\"type\":\"HTTP\",\"tunnel\":false,
	 * and goes on with authtype, authuser and authpass before the closing brace.
	 */
	public String getProxyServerJson() {
		String proxyType = proxyServer.getProxyType();	

		//Proxy server is not required by storage server
		if(proxyType == null
				|| proxyType.equalsIgnoreCase("NONE")
				|| proxyType.trim().length() == 0	) {
			return "";
		}

		// Only authuser and authpass pass through escapeValue. The ip, port, type and authtype
		// values are appended as they are, and a null value is written as the text null.
		StringBuffer sb = new StringBuffer();
		sb.append(LEFT_BRACE);
		sb.append(QUOTA);
		sb.append(IP);
		sb.append(QUOTA);
		sb.append(":");
		sb.append(QUOTA);
		sb.append(proxyServer.getProxyIP());
		sb.append(QUOTA);
		sb.append(",");
		sb.append(QUOTA);
		sb.append(PORT);
		sb.append(QUOTA);
		sb.append(":");
		sb.append(QUOTA);
		sb.append(proxyServer.getProxyPort());
		sb.append(QUOTA);
		sb.append(",");
		sb.append(QUOTA);
		sb.append(TYPE);
		sb.append(QUOTA);
		sb.append(":");
		sb.append(QUOTA);
		sb.append(proxyServer.getProxyType());
		sb.append(QUOTA);
		sb.append(",");
		sb.append(QUOTA);
		sb.append(TUNNEL);
		sb.append(QUOTA);
		sb.append(":");
		// tunnel is written as a bare boolean, not in quotes. Only the exact string 0 gives false;
		// anything else, null included, gives true.
		if("0".equals(proxyServer.getProxyTunnel())) {
			sb.append("false");
		} else {
			sb.append("true");
		}
		sb.append(",");
		sb.append(QUOTA);
		sb.append(AUTH_TYPE);
		sb.append(QUOTA);
		sb.append(":");
		sb.append(QUOTA);
		// getProxyAuthDetail must return an object even when no authentication is used, or this
		// line throws.
		sb.append(proxyServer.getProxyAuthDetail().getProxyAuthType());
		sb.append(QUOTA);
		sb.append(",");		
		sb.append(QUOTA);
		sb.append(AUTH_USER);
		sb.append(QUOTA);
		sb.append(":");
		sb.append(QUOTA);
		sb.append(escapeValue(proxyServer.getProxyAuthDetail().getProxyUsername()));
		sb.append(QUOTA);
		sb.append(",");	
		sb.append(QUOTA);
		sb.append(AUTH_PASS);
		sb.append(QUOTA);
		sb.append(":");
		sb.append(QUOTA);
		sb.append(escapeValue(proxyServer.getProxyAuthDetail().getProxyPassword()));
		sb.append(QUOTA);
		sb.append(RIGHT_BRACE);

		String json = sb.toString();
		return json;
	}

	/**
	 * Escapes backslashes and double quotes for JSON, then once more for the extra level of
	 * escaping used by getProxyServerJson. A null value gives the text null, as append does.
	 */
	private static String escapeValue(Object value) {
		// Backslashes are replaced first; doing the quotes first would double the backslashes just
		// added for them. For example, a"b becomes a\\\"b and a\b becomes a\\\\b.
		return String.valueOf(value).replace("\\", "\\\\\\\\").replace("\"", "\\\\\\\"");
	}

	private Dialog dialog_ = null;

	/**
	 * Looks up the dialog from the first component passed and caches it, so later calls return
	 * that same dialog whatever component they pass. If Util.getDialog returns null, the next call
	 * tries the lookup again.
	 */
	public Dialog getDialog(Component component)
	{
		if (dialog_ == null)
		{
			dialog_ = Util.getDialog(component);
		}
		
		return dialog_;		
	}
}

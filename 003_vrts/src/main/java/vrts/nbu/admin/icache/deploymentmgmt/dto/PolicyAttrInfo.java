package vrts.nbu.admin.icache.deploymentmgmt.dto;

import java.text.ParsePosition;

import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyDelegatePortalHelper;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Holds the attributes of a single policy. Unix and Windows ECA settings are kept as parallel
 * field sets, and only Windows has a cert store field.
 */
public class PolicyAttrInfo extends BaseInfo implements TransferObject {
	/**
	 * Keep this value fixed unless the serialized form changes incompatibly. Otherwise previously
	 * serialized instances stop deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private String packageName;

	private String mediaServer;

	/**
	 * No range check is applied; this stays 0 until the setter is called.
	 */
	private int limitNumberOfUpgrades;

	/**
	 * The trailing underscore is only on the field. The accessors are getPolicyType and
	 * setPolicyType, so the bean property name is policyType.
	 */
	private int policyType_;

	private boolean active;

	private int generation;

	private String classId;

	private String deploymentMasterServer;

	private String unixEcaCertPath;

	private String unixEcaTrustStorePath;

	private String unixEcaPrivateKeyPath;

	private String unixEcaCrlPath;

	private String unixEcaKeyPassphrasefile;
	
	private String winEcaCertPath;

	private String winEcaTrustStorePath;

	private String winEcaPrivateKeyPath;

	private String winEcaCrlPath;
	
	/**
	 * Defaults to false until set.
	 */
	private boolean deploymentUseExistingCerts;
	
	private String deploymentCertSource;
	
	private String winEcaCrlCheckLevel;
	
	private String unixEcaCrlCheckLevel;
	
	/**
	 * Windows-only setting; there is no Unix counterpart.
	 */
	private String winEcaCertStore;
	
	private String winEcaKeyPassphrasefile;

	/**
	 * @return the winEcaKeyPassphrasefile
	 */
	public String getWinEcaKeyPassphrasefile() {
		return winEcaKeyPassphrasefile;
	}

	/**
	 * @param winEcaKeyPassphrasefile the winEcaKeyPassphrasefile to set
	 */
	public void setWinEcaKeyPassphrasefile(String winEcaKeyPassphrasefile) {
		this.winEcaKeyPassphrasefile = winEcaKeyPassphrasefile;
	}

	/**
	 * @return the deploymentUseExistingCerts
	 */
	public boolean isDeploymentUseExistingCerts() {
		return deploymentUseExistingCerts;
	}

	/**
	 * @param deploymentUseExistingCerts the deploymentUseExistingCerts to set
	 */
	public void setDeploymentUseExistingCerts(boolean deploymentUseExistingCerts) {
		this.deploymentUseExistingCerts = deploymentUseExistingCerts;
	}

	/**
	 * @return the deploymentCertSource
	 */
	public String getDeploymentCertSource() {
		return deploymentCertSource;
	}

	/**
	 * @param deploymentCertSource the deploymentCertSource to set
	 */
	public void setDeploymentCertSource(String deploymentCertSource) {
		this.deploymentCertSource = deploymentCertSource;
	}

	/**
	 * @return the winEcaCrlCheckLevel
	 */
	public String getWinEcaCrlCheckLevel() {
		return winEcaCrlCheckLevel;
	}

	/**
	 * @param winEcaCrlCheckLevel the winEcaCrlCheckLevel to set
	 */
	public void setWinEcaCrlCheckLevel(String winEcaCrlCheckLevel) {
		this.winEcaCrlCheckLevel = winEcaCrlCheckLevel;
	}

	/**
	 * @return the unixEcaCrlCheckLevel
	 */
	public String getUnixEcaCrlCheckLevel() {
		return unixEcaCrlCheckLevel;
	}

	/**
	 * @param unixEcaCrlCheckLevel the unixEcaCrlCheckLevel to set
	 */
	public void setUnixEcaCrlCheckLevel(String unixEcaCrlCheckLevel) {
		this.unixEcaCrlCheckLevel = unixEcaCrlCheckLevel;
	}

	/**
	 * @return the winEcaCertStore
	 */
	public String getWinEcaCertStore() {
		return winEcaCertStore;
	}

	/**
	 * @param winEcaCertStore the winEcaCertStore to set
	 */
	public void setWinEcaCertStore(String winEcaCertStore) {
		this.winEcaCertStore = winEcaCertStore;
	}

	/**
	 * @return the unixEcaCertPath
	 */
	public String getUnixEcaCertPath() {
		return unixEcaCertPath;
	}

	/**
	 * @param unixEcaCertPath the unixEcaCertPath to set
	 */
	public void setUnixEcaCertPath(String unixEcaCertPath) {
		this.unixEcaCertPath = unixEcaCertPath;
	}

	/**
	 * @return the unixEcaTrustStorePath
	 */
	public String getUnixEcaTrustStorePath() {
		return unixEcaTrustStorePath;
	}

	/**
	 * @param unixEcaTrustStorePath the unixEcaTrustStorePath to set
	 */
	public void setUnixEcaTrustStorePath(String unixEcaTrustStorePath) {
		this.unixEcaTrustStorePath = unixEcaTrustStorePath;
	}

	/**
	 * @return the unixEcaPrivateKeyPath
	 */
	public String getUnixEcaPrivateKeyPath() {
		return unixEcaPrivateKeyPath;
	}

	/**
	 * @param unixEcaPrivateKeyPath the unixEcaPrivateKeyPath to set
	 */
	public void setUnixEcaPrivateKeyPath(String unixEcaPrivateKeyPath) {
		this.unixEcaPrivateKeyPath = unixEcaPrivateKeyPath;
	}

	/**
	 * @return the unixEcaCrlPath
	 */
	public String getUnixEcaCrlPath() {
		return unixEcaCrlPath;
	}

	/**
	 * @param unixEcaCrlPath the unixEcaCrlPath to set
	 */
	public void setUnixEcaCrlPath(String unixEcaCrlPath) {
		this.unixEcaCrlPath = unixEcaCrlPath;
	}

	/**
	 * @return the unixEcaKeyPassphrasefile
	 */
	public String getUnixEcaKeyPassphrasefile() {
		return unixEcaKeyPassphrasefile;
	}

	/**
	 * @param unixEcaKeyPassphrasefile the unixEcaKeyPassphrasefile to set
	 */
	public void setUnixEcaKeyPassphrasefile(String unixEcaKeyPassphrasefile) {
		this.unixEcaKeyPassphrasefile = unixEcaKeyPassphrasefile;
	}

	/**
	 * @return the winEcaCertPath
	 */
	public String getWinEcaCertPath() {
		return winEcaCertPath;
	}

	/**
	 * @param winEcaCertPath the winEcaCertPath to set
	 */
	public void setWinEcaCertPath(String winEcaCertPath) {
		this.winEcaCertPath = winEcaCertPath;
	}

	/**
	 * @return the winEcaTrustStorePath
	 */
	public String getWinEcaTrustStorePath() {
		return winEcaTrustStorePath;
	}

	/**
	 * @param winEcaTrustStorePath the winEcaTrustStorePath to set
	 */
	public void setWinEcaTrustStorePath(String winEcaTrustStorePath) {
		this.winEcaTrustStorePath = winEcaTrustStorePath;
	}

	/**
	 * @return the winEcaPrivateKeyPath
	 */
	public String getWinEcaPrivateKeyPath() {
		return winEcaPrivateKeyPath;
	}

	/**
	 * @param winEcaPrivateKeyPath the winEcaPrivateKeyPath to set
	 */
	public void setWinEcaPrivateKeyPath(String winEcaPrivateKeyPath) {
		this.winEcaPrivateKeyPath = winEcaPrivateKeyPath;
	}

	/**
	 * @return the winEcaCrlPath
	 */
	public String getWinEcaCrlPath() {
		return winEcaCrlPath;
	}

	/**
	 * @param winEcaCrlPath the winEcaCrlPath to set
	 */
	public void setWinEcaCrlPath(String winEcaCrlPath) {
		this.winEcaCrlPath = winEcaCrlPath;
	}

	/**
	 * Leaves the ints at 0, booleans false and Strings null; fill in through the setters.
	 */
	public PolicyAttrInfo() {
	}

	/**
	 * Package-private shortcut that passes a null start position to the parsing constructor.
	 */
	PolicyAttrInfo(String[] cmdlineOutput) throws NBUCommandOutputException {
		this(cmdlineOutput, null);
	}

	/**
	 * Parses bpplinfo command-line output from startIdx. Failures surface as
	 * NBUCommandOutputException.
	 */
	public PolicyAttrInfo(String[] cmdlineOutput, ParsePosition startIdx) throws NBUCommandOutputException {
		DeploymentPolicyDelegatePortalHelper.copyPolicyAttrInfo(
				BpplinfoParser.parsePolicyAttrinfo(cmdlineOutput, startIdx), this);
	}

	/**
	 * Every instance reports the same empty key, so the key cannot distinguish one policy from
	 * another.
	 */
	@Override
	public String getKey() {
		return "";
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getMediaServer() {
		return mediaServer;
	}

	public void setMediaServer(String mediaServer) {
		this.mediaServer = mediaServer;
	}

	public int getLimitNumberOfUpgrades() {
		return limitNumberOfUpgrades;
	}

	public void setLimitNumberOfUpgrades(int limitNumberOfUpgrades) {
		this.limitNumberOfUpgrades = limitNumberOfUpgrades;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setGeneration(int generation) {
		this.generation = generation;
	}

	public String getClassId() {
		return classId;
	}

	public int getGeneration() {
		return generation;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * @param classId
	 *            the classId to set
	 */
	public void setClassId(String classId) {
		this.classId = classId;
	}
	/**
	 * @return the policyType
	 */
	public int getPolicyType() {
		return policyType_;
	}

	/**
	 * @param policyType
	 *            the policyType to set
	 */
	public void setPolicyType(int policyType) {
		policyType_ = policyType;
	}

	/**
	 * @return the deploymentMasterServer
	 */
	public String getDeploymentMasterServer() {
		return deploymentMasterServer;
	}

	/**
	 * @param deploymentMasterServer
	 *            the deploymentMasterServer to set
	 */
	public void setDeploymentMasterServer(String deploymentMasterServer) {
		this.deploymentMasterServer = deploymentMasterServer;
	}

}

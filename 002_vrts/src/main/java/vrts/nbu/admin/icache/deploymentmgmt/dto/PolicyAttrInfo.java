package vrts.nbu.admin.icache.deploymentmgmt.dto;

import java.text.ParsePosition;

import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyDelegatePortalHelper;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Transfer object for a deployment policy's attributes: package, media server, upgrade limit,
 * policy identity and per-platform certificate settings. Setters store values exactly as given,
 * with no checks, so null paths and any int values pass through unchanged.
 */
public class PolicyAttrInfo extends BaseInfo implements TransferObject
{
    /**
     * Kept fixed so serialized instances stay readable while fields are only added. Change it when
     * a change makes old serialized forms incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String packageName;
    private String mediaServer;
    /**
     * Defaults to 0 when never set. The setter accepts any int, including negatives.
     */
    private int limitNumberOfUpgrades;
    /**
     * Policy type code, stored as a raw int and never checked against known types.
     */
    private int policyType_;
    private boolean active;
    private int generation;
    private String classId;
    private String deploymentMasterServer;
    /**
     * Unix and Windows certificate settings live in separate fields. Setting one platform never
     * touches the other, so callers fill each side they deploy to.
     */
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
    private String winEcaCertStore;
    private String winEcaKeyPassphrasefile;
    public String deploymentOptions;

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
    public void setDeploymentUseExistingCerts(
            boolean deploymentUseExistingCerts) {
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
	 * The no-argument form leaves every String null, every int 0 and every boolean false until a
	 * setter runs.
	 */
	public PolicyAttrInfo()
    {
    }

    /**
     * Parse the output of the policy attributesinfo .
     */
    PolicyAttrInfo(String[] cmdlineOutput) throws NBUCommandOutputException
    {
        // This package-private form passes a null start position. What null means is decided by
        // the parser, not here.
        this(cmdlineOutput,null);
        return;
    }

    /**
     * Parse the output of the policy attributesinfo .
     */
    public PolicyAttrInfo(String[] cmdlineOutput, ParsePosition startIdx)
            throws NBUCommandOutputException
    {
        // The command output and start position go to BpplinfoParser.parsePolicyAttrinfo, and the
        // parsed attributes are copied into this object. The constructor declares
        // NBUCommandOutputException so that a parse failure reaches the caller instead of
        // producing a half-built object.
        DeploymentPolicyDelegatePortalHelper.copyPolicyAttrInfo(
            BpplinfoParser.parsePolicyAttrinfo(cmdlineOutput,startIdx), this);
        return;
    }

    /**
     * Every instance returns the same constant key, so key-based lookups cannot tell two instances
     * apart.
     */
    public String getKey()
    {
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
        return this.limitNumberOfUpgrades;
    }

    public void setLimitNumberOfUpgrades(int limitNumberOfUpgrades) {
        this.limitNumberOfUpgrades = limitNumberOfUpgrades;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void setGeneration(int generation)
    {
        this.generation = generation;
    }

    public String getClassId()
    {
        return this.classId;
    }

    public int getGeneration()
    {
        return this.generation;
    }

    public boolean isActive()
    {
        return this.active;
    }

    public void setClassId(String classId)
    {
        this.classId = classId;
    }

    public int getPolicyType()
    {
        return this.policyType_;
    }

    public void setPolicyType(int type)
    {
        this.policyType_ = type;
    }

    /**
     * @return the deploymentMasterServer
     */
    public String getDeploymentMasterServer() {
        return deploymentMasterServer;
    }

    /**
     * @param deploymentMasterServer the deploymentMasterServer to set
     */
    public void setDeploymentMasterServer(String deploymentMasterServer) {
        this.deploymentMasterServer = deploymentMasterServer;
    }

    /**
     * @return the deploymentOptions
     */
    public String getDeploymentOptions() {
        return deploymentOptions;
    }

    /**
     * @param deploymentOptions the deploymentOptions to set
     */
    public void setDeploymentOptions(String deploymentOptions) {
        this.deploymentOptions = deploymentOptions;
    }

}

/*
 * Holds the attribute block of one deployment policy: package name, media server, upgrade limit,
 * policy type, active flag, generation, class id and master server. It can be filled through
 * setters, or from command output that BpplinfoParser parses and
 * DeploymentPolicyDelegatePortalHelper copies into this object. Every instance returns the same
 * constant key, so only the fields tell instances apart.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import java.text.ParsePosition;

import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyDelegatePortalHelper;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.framework.BaseInfo;

public class PolicyAttrInfo extends BaseInfo implements TransferObject {

	private static final long serialVersionUID = 1L;
	private String packageName;
	private String mediaServer;
	private int limitNumberOfUpgrades;
	private int policyType_;
	private boolean active;
	private int generation;
	private String classId;
	private String deploymentMasterServer;

	public PolicyAttrInfo() {
		super();
	}

	/**
	 * Parses from the parser's default start position, since no ParsePosition is passed.
	 */
	PolicyAttrInfo(String[] cmdlineOutput) throws NBUCommandOutputException {
		this(cmdlineOutput, null);
	}

	/**
	 * Parsing builds a separate attribute object, and the helper then copies its values into this
	 * one, so this constructor sets no fields directly. Faulty output raises
	 * NBUCommandOutputException and no object is created.
	 */
	public PolicyAttrInfo(String[] cmdlineOutput, ParsePosition startIdx)
			throws NBUCommandOutputException {
		super();
		DeploymentPolicyDelegatePortalHelper.copyPolicyAttrInfo(
				BpplinfoParser.parsePolicyAttrinfo(cmdlineOutput, startIdx), this);
	}

	/**
	 * Constant for every instance, so key-based maps cannot hold two attribute blocks apart.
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

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public int getPolicyType() {
		return policyType_;
	}

	public void setPolicyType(int policyType) {
		this.policyType_ = policyType;
	}

	public String getDeploymentMasterServer() {
		return deploymentMasterServer;
	}

	public void setDeploymentMasterServer(String deploymentMasterServer) {
		this.deploymentMasterServer = deploymentMasterServer;
	}

}

package vrts.nbu.admin.deploymentmgmt.common.node.model;

import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;

/**
 * Model that uses the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo} for storing data.
 *
 * @see vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo
 */
public class ClassNodeInfoModel implements ClassNodeModel {
	/**
	 * Backing storage for the policy name. It is never null, because both constructors and setInfo
	 * guarantee that.
	 */
	private DeploymentPolicyInfo info_;
	
    /**
     * Creates a ClassNodeInfoModel that uses a new {@link DeploymentPolicyInfo} 
     * object for storage. 
     */
    public ClassNodeInfoModel() {
    	this(null);
    }

    /**
     * Creates a ClassNodeInfoModel that uses the supplied {@link DeploymentPolicyInfo} 
     * object for storage.
     * 
     * @param info the {@link DeploymentPolicyInfo} object to use for storage.
     *             If null then a new {@link DeploymentPolicyInfo} object will be 
     *             used for storage.
     */
    public ClassNodeInfoModel(DeploymentPolicyInfo info) {
    	// A null argument is replaced by a fresh DeploymentPolicyInfo rather than being stored.
    	if (info == null) {
    		info_ = new DeploymentPolicyInfo("");
    	}
    	else {
    		info_ = info;
    	}
    }

    /**
     * Gets the underlying storage of this ClassNodeInfoModel.
     * 
     * @return the {@link DeploymentPolicyInfo} object used by this model for storage.
     */
    public DeploymentPolicyInfo getInfo() {
    	// Returns the storage object itself, so changes to it show up in getPolicyName.
    	return info_;
    }
    
    /**
     * Sets the underlying storage of this ClassNodeInfoModel.
     * 
     * @param info the {@link DeploymentPolicyInfo} object to use for storage.
     */
    public void setInfo(DeploymentPolicyInfo info) {
    	// Rejecting null keeps info_ non-null, which getPolicyName and setPolicyName rely on.
    	if (info == null) {
    		throw new NullPointerException("DeploymentPolicyInfo cannot be null for model");
    	}
    	info_ = info;
    }
    
	/**
	 * Gets the name of the associated class.
	 * 
     * @return the name of the associated class.
	 */
	@Override
	public String getPolicyName() {
		return info_.getPolicyName();
	}

	/**
	 * Sets the name of the associated class.
	 * 
     * @param policyName The name of the associated class.
	 */
	@Override
	public void setPolicyName(String policyName) {
		info_.setPolicyName(policyName);
	}

}

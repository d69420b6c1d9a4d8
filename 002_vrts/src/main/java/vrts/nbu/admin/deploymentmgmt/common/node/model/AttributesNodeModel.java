/*
 * Declares the contract a policy attributes node exposes: paired accessors for activity,
 * generation, class id, package, media server, job limit, policy type, per-platform certificate
 * settings and deployment options. It also gives callers a way to copy a node and to reach the
 * backing PolicyAttrInfo without knowing the implementing class.
 */
package vrts.nbu.admin.deploymentmgmt.common.node.model;

import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;

public interface AttributesNodeModel {
	public boolean isActive();

	public void setActive(boolean active);

	public void setGeneration(int generation);
    public int getGeneration();
    
    /**
     * Object.clone is protected, so it is redeclared public here so that code holding only the
     * interface can copy a node; AttributesNodeInfoModel's version returns an
     * AttributesNodeInfoModel.
     */
    public Object clone();
    
    public String getClassId();
	 
	public void setClassId(String name);

	public String getPackageName();

	public void setPackageName(String name); 

	public String getMediaServer();

	public void setMediaServer(String name);
	
	/**
	 * Limit on the number of simultaneous deployment jobs
	 */
	public int getLimitNumberOfUpgrades();
	
	/**
	 * Set limit on the number of simultaneous deployment jobs
	 */
	public void setLimitNumberOfUpgrades(int i);

	/**
	 * A raw int is passed through; this interface defines no set of allowed values.
	 */
	public int getPolicyType();

	public void setPolicyType(int policyType);

	public String getUnixEcaCertPath();
	
	public void setUnixEcaCertPath(String unixEcaCertPath);

	public String getUnixEcaTrustStorePath();
	
	public void setUnixEcaTrustStorePath(String unixEcaTrustStorePath);

	public String getUnixEcaPrivateKeyPath();
	
	public void setUnixEcaPrivateKeyPath(String unixEcaPrivateKeyPath);

	public String getUnixEcaKeyPassphrasefile();
	
	public void setUnixEcaKeyPassphrasefile(String unixEcaKeyPassphrasefile);

	/**
	 * The check levels, like the certificate store and certificate source, are plain Strings with
	 * no fixed set of values enforced at this level.
	 */
	public String getUnixEcaCrlCheckLevel();
	
	public void setUnixEcaCrlCheckLevel(String unixEcaCrlCheckLevel);

	public String getUnixEcaCrlPath();
	
	public void setUnixEcaCrlPath(String unixEcaCrlPath);

	public String getDeploymentCertSource();
	
	public void setDeploymentCertSource(String deploymentCertSource);
	
	public String getWinEcaCertPath();
	
	public void setWinEcaCertPath(String winEcaCertPath);

	public String getWinEcaTrustStorePath();
	
	public void setWinEcaTrustStorePath(String winEcaTrustStorePath);

	public String getWinEcaPrivateKeyPath();
	
	public void setWinEcaPrivateKeyPath(String winEcaPrivateKeyPath);

	public String getWinEcaKeyPassphrasefile();
	
	public void setWinEcaKeyPassphrasefile(String winEcaKeyPassphrasefile);

	public String getWinEcaCrlCheckLevel();
	
	public void setWinEcaCrlCheckLevel(String winEcaCrlCheckLevel);

	public String getWinEcaCrlPath();
	
	public void setWinEcaCrlPath(String winEcaCrlPath);

	/**
	 *  Deployment use existing certificates option
	 */
	public boolean isDeploymentUseExistingCerts();
	
	public void setDeploymentUseExistingCerts(boolean deploymentUseExistingCerts);

	public String getWinEcaCertStore();
	
	public void setWinEcaCertStore(String winEcaCertStore);

	/**
	 * In AttributesNodeInfoModel this returns the live wrapped object, so writing to it changes
	 * the node just as the setters do.
	 */
	public PolicyAttrInfo getInfo();
	
	/**
	 *  Deployment Options
	 */
	public String getDeploymentOptions();
	
	public void setDeploymentOptions(String deploymentOptions);
	
}

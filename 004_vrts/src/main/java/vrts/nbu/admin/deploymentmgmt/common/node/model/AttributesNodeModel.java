package vrts.nbu.admin.deploymentmgmt.common.node.model;

import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;

/**
 * Interface that defines the model for the Attributes node.
 *
 */
public interface AttributesNodeModel {

	/**
	 * Returns true if the class this attributes node is for 
	 * is currently activated for regular protection by being 
	 * added to a Software Deployment Plan.
	 * 
	 * @return true if the class is currently active.
	 */
	public boolean isActive();
	
	/**
	 * Sets the activation state of the class this attributes node 
	 * is for. If activated it means the class is currently activated for 
	 * regular protection by being added to a Software Deployment Plan.
	 * 
	 * @param active the new activation state.
	 */
	public void setActive(boolean active);
	
	/**
     * Sets the generation of this attribute node. This is used by the 
     * system context to detect changes to the model.
     * 
     * @param generation The new generation number for this node.
     */
	public void setGeneration(int generation);
	
	/**
     * Returns the generation of this attribute node. This is used by the 
     * system context to detect changes to the model.
     * 
     * @return The generation number of this attribute node.
     */
	public int getGeneration();
	
	  /**
     * Clones this model.
     * 
     * @return a clone of this model.
     */
	public Object clone();
	
	/**
     * Gets the GUID of the {@link ClassInfo} that this attributes node is for.
     * 
     * @return The GUID of the associated {@link ClassInfo}.
     */
    public String getClassId();

    /**
     * Sets the GUID of the {@link ClassInfo} that this attributes node is for.
     * 
     * @param classId The GUID of the {@link ClassInfo} that this 
     *                attributes node is for.
     */
    public void setClassId(String classId);

    /**
     * Gets the Package name defined for this {@link ClassInfo}.
     * 
     * @return the Package name defined for this {@link ClassInfo}.
     */
    public String getPackageName();

    /**
     * Sets the Package name defined for this {@link ClassInfo}.
     * 
     * @param packageName Package name defined for this {@link ClassInfo}.
     */
    public void setPackageName(String packageName);

    /**
     * Gets the Media Server to be associated with the {@link ClassInfo}.
     * 
     * @return Media Server to be associated with the {@link ClassInfo}.
     */
    public String getMediaServer();

    /**
     * Sets the Media Server to be associated with the {@link ClassInfo}.
     * 
     * @param mediaServer  Media Server to be associated with the {@link ClassInfo}.
     */
    public void setMediaServer(String mediaServer);

    /**
     * Gets the number of limit of upgrades.
     * 
     * @return the number of limit of upgrades.
     */
    public int getLimitNumberOfUpgrades() ;

    /**
     * Sets the limit number of upgrades.
     * 
     * @param limitNumberOfUpgrades  the number of limit of upgrades.
     */
    public void setLimitNumberOfUpgrades(int limitNumberOfUpgrades);


    /**
     * Gets the policy type.
     * 
     * @return the policy type. 
     */
    public int getPolicyType();
    
    /**
     * Sets the policy type.
     * 
     * @param policyType The policy type.
     */
    public void setPolicyType(int policyType);
    
    /**
     * In AttributesNodeInfoModel this returns the live storage object rather than a copy. Every
     * other accessor on this interface reads and writes that same object, so callers who modify it
     * directly change what the model reports. The interface offers no setter for it.
     */
    public PolicyAttrInfo getInfo();
}

package vrts.nbu.admin.deploymentmgmt.common.node.model;

import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.shared.utilities.Debug;

/**
 * Model that uses the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo} for storing data.
 *
 * @see vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo
 */
public class AttributesNodeInfoModel implements AttributesNodeModel, Cloneable {
	/**
	 * Every accessor below reads or writes through info_, so this model holds no state of its own.
	 * The field is never null: both constructors and setInfo guarantee it.
	 */
	private PolicyAttrInfo info_;

	/**
	 * Creates a model that uses a new {@link vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo}
	 * object for storage. 
	 */
	public AttributesNodeInfoModel() {
		this(null);
	}

	/**
	 * Creates a model that uses the supplied {@link vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo}
	 * object for storage.
	 * 
	 *  @param info the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo} object to use
	 *         for storage. If null then a new {@link vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo}
	 *         object will be used for storage.
	 */
	public AttributesNodeInfoModel(PolicyAttrInfo info) {
		// A null argument is replaced by a fresh PolicyAttrInfo, so later delegating calls need no
		// null checks.
		if (info == null) {
			info_ = new PolicyAttrInfo();
		}
		else {
			info_ = info;
		}
	}

	/**
	 * Returns the storage object itself. Changes made to it are visible through this model, and
	 * the reverse.
	 */
	@Override
	public PolicyAttrInfo getInfo() {
		return info_;
	}

	/**
	 * Sets the underlying  {@link vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo} object.
	 * 
	 * @param info the {@link vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo} to use
	 * for storage. Must not be null.
	 * @throws NullPointerException if info is null.
	 */
	public void setInfo(PolicyAttrInfo info) {
		// Rejecting null keeps the field non-null. Every getter and setter here dereferences info_
		// without checking.
		if (info == null) {
			throw new NullPointerException("PolicyAttrInfo cannot be null for the model.");
		}
		info_ = info;
	}

	@Override
	public boolean isActive() {
		return info_.isActive();
	}

    @Override
	public void setActive(boolean active) {
		info_.setActive(active);
	}

    @Override
	public Object clone() {
		AttributesNodeInfoModel newModel;

		try {
			// This class implements Cloneable, so Object.clone does not throw here. The catch
			// branch builds a fresh model only as a fallback.
			newModel = (AttributesNodeInfoModel)super.clone();
		}
		catch (CloneNotSupportedException e) {
			Debug.println(e.getLocalizedMessage());
			newModel = new AttributesNodeInfoModel();
		}

		// super.clone copies only the field reference, so both models would share one
		// PolicyAttrInfo. The copy's storage is replaced with info_.clone() so that edits to one
		// model do not reach the other.
		PolicyAttrInfo newInfo = (PolicyAttrInfo)info_.clone();
		newModel.setInfo(newInfo);

		return newModel;
	}

	/**
     * Sets the generation of this attribute node. This is used by the 
     * system context to detect changes to the model.
     * 
     * @param generation The new generation number for this node.
	 * @see vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeModel#setGeneration(int)
	 */
	@Override
	public void setGeneration(int generation) {
		// The generation lives in the storage object, so replacing it through setInfo also
		// replaces the generation that change detection sees.
		info_.setGeneration(generation);
	}

	/**
     * Returns the generation of this attribute node. This is used by the 
     * system context to detect changes to the model.
     * 
     * @return The generation number of this attribute node.
	 * @see vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeModel#getGeneration()
	 */
	@Override
	public int getGeneration() {
		return info_.getGeneration();
	}

	/**
     * Gets the GUID of the {@link ClassInfo} that this attributes node is for.
     * 
     * @return The GUID of the associated {@link ClassInfo}.
     */
    @Override
	public String getClassId() {
        return info_.getClassId();
    }

    /**
     * Sets the GUID of the {@link ClassInfo} that this attributes node is for.
     * 
     * @param classId The GUID of the {@link ClassInfo} that this 
     *                attributes node is for.
     */
    @Override
	public void setClassId(String classId) {
        info_.setClassId(classId);
    }

    /**
     * Gets the Package name defined for this {@link ClassInfo}.
     * 
     * @return the Package name defined for this {@link ClassInfo}.
     */
    @Override
	public String getPackageName() {
        return info_.getPackageName();
    }

    /**
     * Sets the Package name defined for this {@link ClassInfo}.
     * 
     * @param packageName Package name defined for this {@link ClassInfo}.
     */
    @Override
	public void setPackageName(String packageName) {
        info_.setPackageName(packageName);
    }

    /**
     * Gets the Media Server to be associated with the {@link ClassInfo}.
     * 
     * @return Media Server to be associated with the {@link ClassInfo}.
     */
    @Override
	public String getMediaServer() {
        return info_.getMediaServer();
    }

    /**
     * Sets the Media Server to be associated with the {@link ClassInfo}.
     * 
     * @param mediaServer  Media Server to be associated with the {@link ClassInfo}.
     */
    @Override
	public void setMediaServer(String mediaServer) {
        info_.setMediaServer(mediaServer);
    }

    /**
     * Gets the number of limit of upgrades.
     * 
     * @return the number of limit of upgrades.
     */
    @Override
	public int getLimitNumberOfUpgrades() {
        return info_.getLimitNumberOfUpgrades();
    }

    /**
     * Sets the limit number of upgrades.
     * 
     * @param limitNumberOfUpgrades  the number of limit of upgrades.
     */
    @Override
	public void setLimitNumberOfUpgrades(int limitNumberOfUpgrades) {
        info_.setLimitNumberOfUpgrades(limitNumberOfUpgrades);
    }

    /**
     * Gets the policy type.
     * 
     * @return the policy type. 
     */
    @Override
	public int getPolicyType() {
        return info_.getPolicyType();
    }

    /** Sets the policy type.  */
    @Override
	public void setPolicyType(int policyType) {
        info_.setPolicyType(policyType);
    }
}

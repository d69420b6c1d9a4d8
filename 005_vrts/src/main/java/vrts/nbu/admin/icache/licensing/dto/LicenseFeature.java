/*
 * Mutable holder for one licensed feature: an id, a name, a capacity unit code, licensed versus
 * used capacity and a compliance flag. It is filled either through the six-argument constructor or
 * through setters, as the converter does.
 */
package vrts.nbu.admin.icache.licensing.dto;

public class LicenseFeature {

	private int featureID;
	private String featureName = null;
	private int capacityUnit;
	private long licensedCapacity;
	/**
	 * inCompliance is stored as given and is never derived from these two values. Nothing checks
	 * that usedCapacity stays within licensedCapacity.
	 */
	private long usedCapacity;
	private boolean inCompliance;
	
	/**
	 * Leaves featureName null, the numbers 0 and inCompliance false until the setters run.
	 */
	public LicenseFeature(){
		
	}
	
	public LicenseFeature(int featureID, String featureName, int capacityUnit,
			long licensedCapacity, long usedCapacity, boolean inCompliance) {
		this.featureID = featureID;
		this.featureName = featureName;
		this.capacityUnit = capacityUnit;
		this.licensedCapacity = licensedCapacity;
		this.usedCapacity = usedCapacity;
		this.inCompliance = inCompliance;
	}

	public int getFeatureID() {
		return featureID;
	}

	public void setFeatureID(int featureID) {
		this.featureID = featureID;
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public int getCapacityUnit() {
		return capacityUnit;
	}

	public void setCapacityUnit(int capacityUnit) {
		this.capacityUnit = capacityUnit;
	}

	public long getLicensedCapacity() {
		return licensedCapacity;
	}

	public void setLicensedCapacity(long licensedCapacity) {
		this.licensedCapacity = licensedCapacity;
	}

	public long getUsedCapacity() {
		return usedCapacity;
	}

	public void setUsedCapacity(long usedCapacity) {
		this.usedCapacity = usedCapacity;
	}

	public boolean isInCompliance() {
		return inCompliance;
	}

	public void setInCompliance(boolean inCompliance) {
		this.inCompliance = inCompliance;
	}
}

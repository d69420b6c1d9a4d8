/*
 * Extends the licence key with the wider set of fields the converter copies from a SLIC record:
 * product text, unit counts, platform and tier codes, policy values and long dates. It declares
 * its own productName, productID and type, which hide the parent's fields of the same names. Its
 * getters and setters for those three override the parent's, so through any LicenseKey reference
 * they read and write the subclass copies. The first eight constructor arguments still go to the
 * parent fields via super.
 */
package vrts.nbu.admin.icache.licensing.dto;

public class SlicLicenseKey extends LicenseKey {

	/**
	 * This field is separate from LicenseKey's productName and is filled from the prodName
	 * argument, not from productName.
	 */
	private String productName;
	private String productVersion;
	private String productEdition;
	private String licenseMeter;
	private String unregisteredKey;
	/**
	 * Filled from prodID. The productID constructor argument goes only to the hidden parent field.
	 */
	private int productID;
	/**
	 * The parent's type is never set by these constructors and stays 0; this field holds the type
	 * argument.
	 */
	private int type;
	/**
	 * Like the other int and long values below, this is copied unchanged with no range check. The
	 * converter fills them from the corresponding snake_case fields of the record.
	 */
	private int unitsLeftExpire;
	private int unitsLeftEnd;
	private int unitType;
	private int count;
	private int featureID;
	private int serverPlatform;
	private int clientPlatform;
	private int serverTier;
	private int clientTier;
	private int licenseFormat;
	private int lifecycleState;
	private int licensePlatformPolicyHard;
	private int countPolicyMax;
	private int svcPolicyHard;
	private int serviceType;
	private int serviceLifecycleState;
	private long signDate;
	private long startDate;
	private long hardEndDate;
	private long demoEndDate;
	private long serviceStartDate;
	private long serviceExpireDate;
	private long serviceEndDate;

	/**
	 * All strings are null and all numbers 0, including both copies of productName, productID and
	 * type.
	 */
	public SlicLicenseKey() {
	}

	/**
	 * Fills only the parent fields. As a result getProductName() returns null and getProductID()
	 * returns 0 here even when productName and productID are passed, because the getters read the
	 * subclass fields.
	 */
	public SlicLicenseKey(String hostName, String licKey, int productID,
			String productName, boolean isValid, LicenseFeature[] features,
			long timeAdded, long expirationTime) {
		super(hostName, licKey, productID, productName, isValid, features,
				timeAdded, expirationTime);
	}

	/**
	 * Example: with productName "A" and prodName "B", getProductName() returns "B" while the
	 * parent field holds "A".
	 */
	public SlicLicenseKey(String hostName, String licKey, int productID,
			String productName, boolean isValid, LicenseFeature[] features,
			long timeAdded, long expirationTime, 
			String prodName, String productVersion,
			String productEdition, String licenseMeter,
			String unregisteredKey, int prodID, int type,
			int unitsLeftExpire, int unitsLeftEnd, int unitType, int count,
			int featureID, int serverPlatform, int clientPlatform,
			int serverTier, int clientTier, int licenseFormat,
			int lifecycleState, int licensePlatformPolicyHard,
			int countPolicyMax, int svcPolicyHard, int serviceType,
			int serviceLifecycleState, long signDate, long startDate,
			long hardEndDate, long demoEndDate, long serviceStartDate,
			long serviceExpireDate, long serviceEndDate) {
		// Must be the first statement. It sets hostName, licKey, features, the timestamps,
		// validity and the parent's productID and productName.
		super(hostName, licKey, productID, productName, isValid, features,
				timeAdded, expirationTime);
		this.productName = prodName;
		this.productVersion = productVersion;
		this.productEdition = productEdition;
		this.licenseMeter = licenseMeter;
		this.unregisteredKey = unregisteredKey;
		this.productID = prodID;
		this.type = type;
		this.unitsLeftExpire = unitsLeftExpire;
		this.unitsLeftEnd = unitsLeftEnd;
		this.unitType = unitType;
		this.count = count;
		this.featureID = featureID;
		this.serverPlatform = serverPlatform;
		this.clientPlatform = clientPlatform;
		this.serverTier = serverTier;
		this.clientTier = clientTier;
		this.licenseFormat = licenseFormat;
		this.lifecycleState = lifecycleState;
		this.licensePlatformPolicyHard = licensePlatformPolicyHard;
		this.countPolicyMax = countPolicyMax;
		this.svcPolicyHard = svcPolicyHard;
		this.serviceType = serviceType;
		this.serviceLifecycleState = serviceLifecycleState;
		this.signDate = signDate;
		this.startDate = startDate;
		this.hardEndDate = hardEndDate;
		this.demoEndDate = demoEndDate;
		this.serviceStartDate = serviceStartDate;
		this.serviceExpireDate = serviceExpireDate;
		this.serviceEndDate = serviceEndDate;
	}

	/**
	 * Overrides LicenseKey.getProductName, so code holding a LicenseKey reference to this object
	 * also gets the SLIC value.
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * Writes only the subclass field; the parent's productName keeps the constructor's value.
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getProductEdition() {
		return productEdition;
	}

	public void setProductEdition(String productEdition) {
		this.productEdition = productEdition;
	}

	public String getLicenseMeter() {
		return licenseMeter;
	}

	public void setLicenseMeter(String licenseMeter) {
		this.licenseMeter = licenseMeter;
	}

	public String getUnregisteredKey() {
		return unregisteredKey;
	}

	public void setUnregisteredKey(String unregisteredKey) {
		this.unregisteredKey = unregisteredKey;
	}

	public int getProductID() {
		return productID;
	}

	/**
	 * Like setProductName, this changes only this class's copy.
	 */
	public void setProductID(int productID) {
		this.productID = productID;
	}

	public int getType() {
		return type;
	}

	/**
	 * Overrides LicenseKey.setType. Calls made through a LicenseKey reference land here too, so
	 * the parent's type stays 0.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getUnitsLeftExpire() {
		return unitsLeftExpire;
	}

	public void setUnitsLeftExpire(int unitsLeftExpire) {
		this.unitsLeftExpire = unitsLeftExpire;
	}

	public int getUnitsLeftEnd() {
		return unitsLeftEnd;
	}

	public void setUnitsLeftEnd(int unitsLeftEnd) {
		this.unitsLeftEnd = unitsLeftEnd;
	}

	public int getUnitType() {
		return unitType;
	}

	public void setUnitType(int unitType) {
		this.unitType = unitType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * This is separate from the featureID of each LicenseFeature in the features array, and the
	 * two are not kept in sync.
	 */
	public int getFeatureID() {
		return featureID;
	}

	public void setFeatureID(int featureID) {
		this.featureID = featureID;
	}

	public int getServerPlatform() {
		return serverPlatform;
	}

	public void setServerPlatform(int serverPlatform) {
		this.serverPlatform = serverPlatform;
	}

	public int getClientPlatform() {
		return clientPlatform;
	}

	public void setClientPlatform(int clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public int getServerTier() {
		return serverTier;
	}

	public void setServerTier(int serverTier) {
		this.serverTier = serverTier;
	}

	public int getClientTier() {
		return clientTier;
	}

	public void setClientTier(int clientTier) {
		this.clientTier = clientTier;
	}

	/**
	 * licenseFormat and lifecycleState are plain codes; no constant in LicensingConstants is
	 * defined for them.
	 */
	public int getLicenseFormat() {
		return licenseFormat;
	}

	public void setLicenseFormat(int licenseFormat) {
		this.licenseFormat = licenseFormat;
	}

	public int getLifecycleState() {
		return lifecycleState;
	}

	public void setLifecycleState(int lifecycleState) {
		this.lifecycleState = lifecycleState;
	}

	public int getLicensePlatformPolicyHard() {
		return licensePlatformPolicyHard;
	}

	public void setLicensePlatformPolicyHard(int licensePlatformPolicyHard) {
		this.licensePlatformPolicyHard = licensePlatformPolicyHard;
	}

	public int getCountPolicyMax() {
		return countPolicyMax;
	}

	public void setCountPolicyMax(int countPolicyMax) {
		this.countPolicyMax = countPolicyMax;
	}

	public int getSvcPolicyHard() {
		return svcPolicyHard;
	}

	public void setSvcPolicyHard(int svcPolicyHard) {
		this.svcPolicyHard = svcPolicyHard;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public int getServiceLifecycleState() {
		return serviceLifecycleState;
	}

	public void setServiceLifecycleState(int serviceLifecycleState) {
		this.serviceLifecycleState = serviceLifecycleState;
	}

	/**
	 * The long dates from here on are stored and returned as given, and nothing checks the order
	 * of start, end and expiry dates.
	 */
	public long getSignDate() {
		return signDate;
	}

	public void setSignDate(long signDate) {
		this.signDate = signDate;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getHardEndDate() {
		return hardEndDate;
	}

	public void setHardEndDate(long hardEndDate) {
		this.hardEndDate = hardEndDate;
	}

	public long getDemoEndDate() {
		return demoEndDate;
	}

	public void setDemoEndDate(long demoEndDate) {
		this.demoEndDate = demoEndDate;
	}

	public long getServiceStartDate() {
		return serviceStartDate;
	}

	public void setServiceStartDate(long serviceStartDate) {
		this.serviceStartDate = serviceStartDate;
	}

	public long getServiceExpireDate() {
		return serviceExpireDate;
	}

	public void setServiceExpireDate(long serviceExpireDate) {
		this.serviceExpireDate = serviceExpireDate;
	}

	/**
	 * This is the last of the service dates. setServiceEndDate, like every setter here, has no
	 * effect on other fields.
	 */
	public long getServiceEndDate() {
		return serviceEndDate;
	}

	public void setServiceEndDate(long serviceEndDate) {
		this.serviceEndDate = serviceEndDate;
	}

}

/*
 * Mutable holder for one licence key: host, key string, product id and name, validity, its
 * features, two long timestamps and a type code. Fields are set by the eight-argument constructor
 * or by setters, and type can be reached only by its setter.
 */
package vrts.nbu.admin.icache.licensing.dto;

public class LicenseKey {
	
	private String hostName = null;
	private String licKey = null;
	private int productID;
	private String productName = null;
	private boolean isValid;
	/**
	 * The array is kept by reference in both the constructor and the setter, so later changes by
	 * the caller show through getFeatures.
	 */
	private LicenseFeature[] features;
	private long timeAdded;
	private long expirationTime;
	/**
	 * Neither constructor covers this field, so it stays 0 until setType is called.
	 */
	private int type;
	
	public LicenseKey() {
	}
	
	/**
	 * Leaves type at 0. SlicLicenseKey's constructors pass through here for these eight values.
	 */
	public LicenseKey(String hostName, String licKey, int productID,
			String productName, boolean isValid, LicenseFeature[] features,
			long timeAdded, long expirationTime) {
		this.hostName = hostName;
		this.licKey = licKey;
		this.productID = productID;
		this.productName = productName;
		this.isValid = isValid;
		this.features = features;
		this.timeAdded = timeAdded;
		this.expirationTime = expirationTime;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getLicKey() {
		return licKey;
	}
	public void setLicKey(String licKey) {
		this.licKey = licKey;
	}
	public int getProductID() {
		return productID;
	}
	public void setProductID(int productID) {
		this.productID = productID;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public boolean isValid() {
		return isValid;
	}
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
	public LicenseFeature[] getFeatures() {
		return features;
	}
	public void setFeatures(LicenseFeature[] features) {
		this.features = features;
	}
	public long getTimeAdded() {
		return timeAdded;
	}
	public void setTimeAdded(long timeAdded) {
		this.timeAdded = timeAdded;
	}
	public long getExpirationTime() {
		return expirationTime;
	}
	public void setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
	}
}

/*
 * Plain holder for a key's group name, key name, tag and salt, with no Jackson annotations.
 */
package vrts.nbu.admin.icache.kms.dto;

public class KMSKeyInfo {

	private String keyGroupName;
	private String keyName;
	private String keyTag;
	private String salt;

	/**
	 * The only constructor, so each instance starts with all four values given; the setters may
	 * change them later.
	 */
	public KMSKeyInfo(String keyGroupName, String keyName, String keyTag, String salt) {
		this.keyGroupName = keyGroupName;
		this.keyName = keyName;
		this.keyTag = keyTag;
		this.salt = salt;
	}

	public String getKeyGroupName() {
		return keyGroupName;
	}

	public void setKeyGroupName(String keyGroupName) {
		this.keyGroupName = keyGroupName;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getKeyTag() {
		return keyTag;
	}

	public void setKeyTag(String keyTag) {
		this.keyTag = keyTag;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

}

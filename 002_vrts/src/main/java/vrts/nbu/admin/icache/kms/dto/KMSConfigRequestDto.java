/*
 * Request envelope holding one KMSConfigInfo under the JSON key "data", skipping unknown top-level
 * keys.
 */
package vrts.nbu.admin.icache.kms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KMSConfigRequestDto {

	@JsonProperty(KmsConstants.JSON_KEY_DATA)
	private KMSConfigInfo kmsConfigInfo;

	public KMSConfigInfo getKmsConfigInfo() {
		return kmsConfigInfo;
	}

	public void setKmsConfigInfo(KMSConfigInfo kmsConfigInfo) {
		this.kmsConfigInfo = kmsConfigInfo;
	}
	
	@Override
	public String toString() {
		// Embeds KMSConfigInfo.toString, which falls back to the default object form when its
		// links or attributes are null.
		return this.getClass().getName() + " [kmsConfigInfo" + kmsConfigInfo + "]";

	}

}

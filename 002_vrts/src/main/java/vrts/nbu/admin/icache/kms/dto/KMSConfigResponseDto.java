/*
 * Response envelope whose "data" key holds a list of KMSConfigInfo entries; Jackson ignores other
 * top-level keys, and the list stays null when "data" is absent.
 */
package vrts.nbu.admin.icache.kms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KMSConfigResponseDto {

	@JsonProperty(KmsConstants.JSON_KEY_DATA)
	private List<KMSConfigInfo> kmsConfigList;

	public List<KMSConfigInfo> getKmsConfigList() {
		return kmsConfigList;
	}

	public void setKmsConfigList(List<KMSConfigInfo> kmsConfigList) {
		this.kmsConfigList = kmsConfigList;
	}

}

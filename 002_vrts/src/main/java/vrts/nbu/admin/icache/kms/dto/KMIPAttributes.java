/*
 * Holds a KMIP server's port, server name and credential id. Jackson writes them in the order
 * port, kmsServerName, credId and skips unknown keys on reading.
 */
package vrts.nbu.admin.icache.kms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({ "port", "kmsServerName", "credId" })
@JsonIgnoreProperties(ignoreUnknown = true)
public class KMIPAttributes {

	// Primitive int, so a missing "port" key leaves 0 rather than null.
	@JsonProperty("port")
	private int port;

	@JsonProperty("kmsServerName")
	private String kmsServerName;

	@JsonProperty("credId")
	private String credId;

	public KMIPAttributes() {
	}

	public KMIPAttributes(int port, String kmsServerName, String credId) {
		this.port = port;
		this.kmsServerName = kmsServerName;
		this.credId = credId;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getCredId() {
		return credId;
	}

	public void setCredId(String credId) {
		this.credId = credId;
	}

	public String getKmsServerName() {
		return kmsServerName;
	}

	public void setKmsServerName(String kmsServerName) {
		this.kmsServerName = kmsServerName;
	}

	@Override
	public String toString() {
		// The kmsServerName value is printed under the label networkNames.
		return this.getClass().getName() + " [port=" + port + ", credId=" + credId + ", networkNames=" + kmsServerName
				+ "]";
	}

}

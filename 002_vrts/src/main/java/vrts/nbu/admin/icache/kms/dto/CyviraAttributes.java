/*
 * Holds the nbkms passphrase settings and key ids, which Jackson reads from and writes to JSON in
 * the order fixed by @JsonPropertyOrder, skipping unknown keys. Both passphrase setters are hidden
 * from Jackson. toString masks both passphrases so that logging the object leaves them out.
 */
package vrts.nbu.admin.icache.kms.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({ "useRandomPassphrase", "hmkPassphrase", "hmkId", "kpkPassphrase", "kpkId" })
@JsonIgnoreProperties(ignoreUnknown = true)
public class CyviraAttributes {

	// Boxed, so an absent key leaves it null, which is distinct from false.
	@JsonProperty("useRandomPassphrase")
	private Boolean useRandomPassphrase;

	@JsonProperty("hmkPassphrase")
	private String hmkPassphrase;

	@JsonProperty("hmkId")
	private String hmkId;

	@JsonProperty("kpkPassphrase")
	private String kpkPassphrase;

	@JsonProperty("kpkId")
	private String kpkId;

	public CyviraAttributes() {
	}

	public CyviraAttributes(Boolean useRandomPassphrase, String hmkPassphrase, String hmkId, String kpkPassphrase,
			String kpkId) {
		this.useRandomPassphrase = useRandomPassphrase;
		this.hmkPassphrase = hmkPassphrase;
		this.hmkId = hmkId;
		this.kpkPassphrase = kpkPassphrase;
		this.kpkId = kpkId;
	}

	public Boolean getUseRandomPassphrase() {
		return useRandomPassphrase;
	}

	public void setUseRandomPassphrase(Boolean useRandomPassphrase) {
		this.useRandomPassphrase = useRandomPassphrase;
	}

	public String getHmkPassphrase() {
		return hmkPassphrase;
	}

	// Marked @JsonIgnore, so Jackson does not use this setter as an accessor; code can still set
	// the passphrase by calling it directly.
	@JsonIgnore
	public void setHmkPassphrase(String hmkPassphrase) {
		this.hmkPassphrase = hmkPassphrase;
	}

	public String getHmkId() {
		return hmkId;
	}

	public void setHmkId(String hmkId) {
		this.hmkId = hmkId;
	}

	public String getKpkPassphrase() {
		return kpkPassphrase;
	}

	@JsonIgnore
	public void setKpkPassphrase(String kpkPassphrase) {
		this.kpkPassphrase = kpkPassphrase;
	}

	public String getKpkId() {
		return kpkId;
	}

	public void setKpkId(String kpkId) {
		this.kpkId = kpkId;
	}

	@Override
	public String toString() {
		// Prints placeholders in place of hmkPassphrase and kpkPassphrase.
		// KmsConfigAttributes.toString embeds this output, so its log lines keep both passphrases
		// out too.
		return new StringBuilder().append(this.getClass().getName()).append(" [useRandomPassphrase=")
				.append(this.useRandomPassphrase).append(", hmkPassphrase=[NOT PRINTING]").append(", hmkId=")
				.append(this.hmkId).append(", kpkPassphrase=[NOT PRINTING]").append(", kpkId=").append(this.kpkId)
				.append("]").toString();
	}
}

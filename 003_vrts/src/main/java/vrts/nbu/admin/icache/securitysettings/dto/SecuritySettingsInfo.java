/*
 * Holds security settings as a Jackson-mapped bean: a certificate auto-deploy level, two flags and
 * an external CA usage number. Both flags go through the nested serializer and deserializer, which
 * write them as the strings "1" and "0" and read them back. The external CA usage value is read
 * from JSON but never written out, and stays -1 when the input lacks it.
 */
package vrts.nbu.admin.icache.securitysettings.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;

import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecuritySettingsInfo {
	
	private static final String TRUE_STR_VALUE = "1";
	private static final String FALSE_STR_VALUE = "0";
	
	private SecurityLevelEnum certificateAutoDeployLevel;
	
	@JsonProperty
	@JsonSerialize(using = NumericBooleanSerializer.class)
	@JsonDeserialize(using = NumericBooleanDeserializer.class)
	private boolean allowInsecureBackLevelHost;
	
	@JsonProperty
	@JsonSerialize(using = NumericBooleanSerializer.class)
	@JsonDeserialize(using = NumericBooleanDeserializer.class)
	private boolean aliasAutoAdd;
	
	/**
	 * WRITE_ONLY lets Jackson fill this from input but leaves it out of output; -1 remains when
	 * the key is absent.
	 */
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	private int externalCaUsage = -1;
	
	public SecuritySettingsInfo() { }
	
	/**
	 * externalCaUsage is not set here, so it keeps its default of -1.
	 */
	public SecuritySettingsInfo(final SecurityLevelEnum certificateAutoDeployLevel,
								final boolean allowInsecureBackLevelHost,
								final boolean aliasAutoAdd) {
		this.certificateAutoDeployLevel = certificateAutoDeployLevel;
		this.allowInsecureBackLevelHost = allowInsecureBackLevelHost;
		this.aliasAutoAdd = aliasAutoAdd;
	}
	
	public SecurityLevelEnum getCertificateAutoDeployLevel() {
		return certificateAutoDeployLevel;
	}
	
	public void setCertificateAutoDeployLevel(final SecurityLevelEnum certificateAutoDeployLevel) {
		this.certificateAutoDeployLevel = certificateAutoDeployLevel;
	}
	
	public boolean isAllowInsecureBackLevelHost() {
		return allowInsecureBackLevelHost;
	}
	
	public void setAllowInsecureBackLevelHost(final boolean allowInsecureBackLevelHost) {
		this.allowInsecureBackLevelHost = allowInsecureBackLevelHost;
	}
	
	public boolean isAliasAutoAdd() {
		return aliasAutoAdd;
	}
	
	public void setAliasAutoAdd(final boolean aliasAutoAdd) {
		this.aliasAutoAdd = aliasAutoAdd;
	}
	
	public int getExternalCaUsage() {
		return externalCaUsage;
	}
	
	public void setExternalCaUsage(final int externalCaUsage) {
		this.externalCaUsage = externalCaUsage;
	}
	
	public static class NumericBooleanSerializer extends JsonSerializer<Boolean> {
		@Override
		public void serialize(final Boolean aBoolean,
							  final JsonGenerator jsonGenerator,
							  final SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
			// Writes a JSON string rather than a number or boolean, so true becomes "1" and false
			// becomes "0"; a null Boolean fails on unboxing.
			jsonGenerator.writeString(aBoolean ? TRUE_STR_VALUE : FALSE_STR_VALUE);
		}
	}
	
	public static class NumericBooleanDeserializer extends JsonDeserializer<Boolean> {
		@Override
		public Boolean deserialize(final JsonParser jsonParser,
								   final DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
			// Only the exact text "0" gives false: "1", "true", "2" or an empty string all give
			// true, and a numeric 0 token also reads as "0".
			return !FALSE_STR_VALUE.equals(jsonParser.getText());
		}
	}
}

/*
 * Holds three security settings: a certificate auto-deploy level and two flags. The two boolean
 * fields are wired to the nested serializer and deserializer, so in JSON they travel as the
 * strings "1" and "0" rather than as true and false. Reading uses the parser's current text, so
 * both the number 0 and the string "0" come back as false.
 */
package vrts.nbu.admin.icache.securitysettings.dto;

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

public class SecuritySettingsInfo {

	// Boolean values read from json file are supposed to be returned as "1" or
	// "0" string, so defining static final strings for processing those values.
	private static final String TRUE_STR_VALUE = "1";
	private static final String FALSE_STR_VALUE = "0";

	/**
	 * Has no JsonProperty annotation, so Jackson reaches it through the public getter and setter
	 * pair.
	 */
	private SecurityLevelEnum certificateAutoDeployLevel;
	/**
	 * JsonProperty keeps this private field mapped, and the custom pair turns it into "1" or "0".
	 */
	@JsonProperty
	@JsonSerialize(using = NumericBooleanSerializer.class)
	@JsonDeserialize(using = NumericBooleanDeserializer.class)
	private boolean allowInsecureBackLevelHost;
	@JsonProperty
	@JsonSerialize(using = NumericBooleanSerializer.class)
	@JsonDeserialize(using = NumericBooleanDeserializer.class)
	private boolean aliasAutoAdd;

	/**
	 * Jackson uses this no-argument constructor to create an instance before it sets the fields
	 * from JSON.
	 */
	public SecuritySettingsInfo() {
	}

	public SecuritySettingsInfo(SecurityLevelEnum certificateAutoDeployLevel, boolean allowInsecureBackLevelHost,
			boolean aliasAutoAdd) {
		super();
		this.certificateAutoDeployLevel = certificateAutoDeployLevel;
		this.allowInsecureBackLevelHost = allowInsecureBackLevelHost;
		this.aliasAutoAdd = aliasAutoAdd;
	}

	public SecurityLevelEnum getCertificateAutoDeployLevel() {
		return certificateAutoDeployLevel;
	}

	public void setCertificateAutoDeployLevel(SecurityLevelEnum certificateAutoDeployLevel) {
		this.certificateAutoDeployLevel = certificateAutoDeployLevel;
	}

	public boolean isAllowInsecureBackLevelHost() {
		return allowInsecureBackLevelHost;
	}

	public void setAllowInsecureBackLevelHost(boolean allowInsecureBackLevelHost) {
		this.allowInsecureBackLevelHost = allowInsecureBackLevelHost;
	}

	public boolean isAliasAutoAdd() {
		return aliasAutoAdd;
	}

	public void setAliasAutoAdd(boolean aliasAutoAdd) {
		this.aliasAutoAdd = aliasAutoAdd;
	}

	public static class NumericBooleanSerializer extends JsonSerializer<Boolean> {
		@Override
		public void serialize(Boolean bool, JsonGenerator generator, SerializerProvider provider)
				throws IOException, JsonProcessingException {
			// Writes a JSON string, not a number, so true is emitted as "1" and false as "0".
			generator.writeString(bool ? TRUE_STR_VALUE : FALSE_STR_VALUE);
		}
	}

	public static class NumericBooleanDeserializer extends JsonDeserializer<Boolean> {
		@Override
		public Boolean deserialize(JsonParser parser, DeserializationContext context)
				throws IOException, JsonProcessingException {
			// Only the exact text "0" gives false, and any other text, such as "1", "yes" or an
			// empty string, gives true.
			return !FALSE_STR_VALUE.equals(parser.getText());
		}
	}
}

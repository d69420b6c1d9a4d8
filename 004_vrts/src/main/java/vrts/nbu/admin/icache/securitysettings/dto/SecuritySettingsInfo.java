/*
 * Holds three security settings as a Jackson-mapped object: a certificate auto-deploy level and
 * two boolean flags. The two flags travel in JSON as the strings "1" and "0", converted by the
 * nested serializer and deserializer classes. Unknown JSON properties are ignored. The level field
 * has no custom converter, so Jackson's default handling for its type applies.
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
 * DTO for the Security Settings data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecuritySettingsInfo {
    /**
     * The only strings the flag converters write; on input, only FALSE_STR_VALUE is checked.
     */
    private static final String TRUE_STR_VALUE = "1";
    private static final String FALSE_STR_VALUE = "0";

    private SecurityLevelEnum certificateAutoDeployLevel;
    /**
     * The converter annotations sit on the private fields, so Jackson uses them for these
     * properties whether it reaches them through the field or through the is/set accessors.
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
     * Empty constructor required by Jackson.
     */
    public SecuritySettingsInfo() {
        // required by Jackson
    }

    /**
     * Construct a data info object.
     */
    public SecuritySettingsInfo(SecurityLevelEnum certificateAutoDeployLevel, boolean allowInsecureBackLevelHost, boolean aliasAutoAdd) {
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

    /**
     * Serialize the boolean to "1" if true and "0" if false for the
     * {@link #allowInsecureBackLevelHost} and {@link #aliasAutoAdd} properties.
     */
    public static class NumericBooleanSerializer extends JsonSerializer<Boolean> {
        @Override
        public void serialize(Boolean bool, JsonGenerator generator, SerializerProvider provider) throws IOException, JsonProcessingException {
            // The fields are primitive booleans, so the value given here is never null; true
            // writes the JSON string "1" and false writes "0".
            generator.writeString(bool ? TRUE_STR_VALUE : FALSE_STR_VALUE);
        }
    }

    /**
     * Deserialize "0" to false and any other value to true for the
     * {@link #allowInsecureBackLevelHost} and {@link #aliasAutoAdd} properties.
     */
    public static class NumericBooleanDeserializer extends JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException {
            // Only the exact text "0" gives false. A JSON number 0 also reads as "0", so it gives
            // false too. Any other text, such as "1", "2", "true", "false" or an empty string,
            // gives true.
            return !FALSE_STR_VALUE.equals(parser.getText());
        }
    }
}

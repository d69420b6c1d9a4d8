/*
 * Holds one JSON "data" object for Jackson binding, with its "type" string and its "attributes"
 * object bound to UserInfoAttributes through plain getters and setters.
 */
package vrts.nbu.admin.icache.user.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfoData {

    @JsonProperty(value = "type")
    private String type;

    /**
     * Jackson reads and writes this field under the JSON key "attributes", not under its Java
     * name.
     */
    @JsonProperty(value = "attributes")
    private UserInfoAttributes userInfoAttributes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserInfoAttributes getUserInfoAttributes() {
        return userInfoAttributes;
    }

    public void setUserInfoAttributes(UserInfoAttributes userInfoAttributes) {
        this.userInfoAttributes = userInfoAttributes;
    }
}

package vrts.nbu.admin.icache.user.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Top-level user-info response; the JSON "data" property is exposed through getUserInfo and
 * setUserInfo.
 */
public class UserInfoResponseData {

    @JsonProperty("data")
    private UserInfoData userInfoData;

    /**
     * @return the userInfoData
     */
    public UserInfoData getUserInfo() {
        return userInfoData;
    }

    /**
     * @param userInfoData the userInfoData to set
     */
    public void setUserInfo(UserInfoData userInfoData) {
        this.userInfoData = userInfoData;
    }

}

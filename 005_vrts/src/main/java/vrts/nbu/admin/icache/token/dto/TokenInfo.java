/*
 * Holds one token's data as Jackson maps it to and from JSON, with a getter and setter per field
 * and no other logic. Fields marked @JsonProperty bind to JSON keys of the same name, and unknown
 * keys in incoming JSON are ignored instead of failing the read. A TokenInfo can also hold a
 * tokenList of further TokenInfo objects, so one JSON object can carry a nested list of tokens.
 */
package vrts.nbu.admin.icache.token.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Token data mapped from and to JSON
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenInfo {

    @JsonProperty("tokenKey")
    private int tokenKey;

    @JsonProperty("tokenName")
    private String tokenName;
    @JsonProperty("tokenValue")
    private String tokenValue;
    /**
     * Starts at 1, so reading JSON that omits allowedCount leaves the value at 1 rather than 0.
     */
    @JsonProperty("allowedCount")
    private int allowedCount = 1;
    @JsonProperty("hostId")
    private String hostId;
    /**
     * Activation and expiration times are plain longs stored as given; this class does no unit
     * conversion or validation on them.
     */
    @JsonProperty("tokenActivationTime")
    private long tokenActivationTime;

    @JsonProperty("tokenExpirationTime")
    private long tokenExpirationTime;

    @JsonProperty("validFor")
    private String validFor;
    @JsonProperty("reason")
    private String reason;
    @JsonProperty("usedCount")
    private int usedCount;

    /**
     * Same type as the enclosing object, so Jackson reads this list recursively and each element
     * can carry its own tokenList.
     */
    @JsonProperty("tokenList")
    private List<TokenInfo> tokenList;

    private String tokenType;
    private int tokenState;
    private String timeRemainingUntilExpiry;

    /**
     * 
     * @return tokenKey
     */
    public int getTokenKey() {
	return tokenKey;
    }

    /**
     * 
     * @param tokenKey
     */
    public void setTokenKey(int tokenKey) {
	this.tokenKey = tokenKey;
    }

    /**
     * 
     * @return token name
     */
    public String getTokenName() {
	return tokenName;
    }

    /**
     * 
     * @param tokenName
     */
    public void setTokenName(String tokenName) {
	this.tokenName = tokenName;
    }

    /**
     * 
     * @return tokenValue
     */
    public String getTokenValue() {
	return tokenValue;
    }

    /**
     * 
     * @param tokenValue
     */
    public void setTokenValue(String tokenValue) {
	this.tokenValue = tokenValue;
    }

    /**
     * 
     * @return allowedCount
     */
    public int getAllowedCount() {
	return allowedCount;
    }

    /**
     * 
     * @param allowedCount
     */
    public void setAllowedCount(int allowedCount) {
	this.allowedCount = allowedCount;
    }

    /**
     * 
     * @return host id
     */
    public String getHostId() {
	return hostId;
    }

    /**
     * Sets host id to token
     * 
     * @param hostId
     */
    public void setHostId(String hostId) {
	this.hostId = hostId;
    }

    /**
     * 
     * @return token activation time
     */
    public long getTokenActivationTime() {
	return tokenActivationTime;
    }

    /**
     * Sets the token activation time
     * 
     * @param tokenActivationTime
     */
    public void setTokenActivationTime(long tokenActivationTime) {
	this.tokenActivationTime = tokenActivationTime;
    }

    /**
     * 
     * @return token expiration time
     */
    public long getTokenExpirationTime() {
	return tokenExpirationTime;
    }

    /**
     * Sets the tokens expiration time
     * 
     * @param tokenExpirationTime
     */
    public void setTokenExpirationTime(long tokenExpirationTime) {
	this.tokenExpirationTime = tokenExpirationTime;
    }

    /**
     * 
     * @return validFor
     */
    public String getValidFor() {
	return validFor;
    }

    /**
     * Sets valid for to token
     * 
     * @param validFor
     */
    public void setValidFor(String validFor) {
	this.validFor = validFor;
    }

    /**
     * 
     * @return reason
     */
    public String getReason() {
	return reason;
    }

    /**
     * Sets the reason
     * 
     * @param reason
     */
    public void setReason(String reason) {
	this.reason = reason;
    }

    /**
     * 
     * @return usedCount
     */
    public int getUsedCount() {
	return usedCount;
    }

    /**
     * 
     * @param usedCount
     */
    public void setUsedCount(int usedCount) {
	this.usedCount = usedCount;
    }

    /**
     * 
     * @return tokenList
     */
    public List<TokenInfo> getTokenList() {
	return tokenList;
    }

    /**
     * 
     * @param tokenList
     */
    public void setTokenList(List<TokenInfo> tokenList) {
	this.tokenList = tokenList;
    }

    public String getTokenType() {
	return tokenType;
    }

    /**
     * Writes the same field as setTokenType; under Jackson's default naming this setter also lets
     * an incoming "type" key fill tokenType.
     */
    public void setType(String type) {
	this.tokenType = type;
    }

    public int getTokenState() {
	return tokenState;
    }

    public void setTokenState(int tokenState) {
	this.tokenState = tokenState;
    }

    /**
     * Either setter may be used; the last call wins, since both assign tokenType.
     */
    public void setTokenType(String tokenType) {
	this.tokenType = tokenType;
    }

    /**
     * Stored as text exactly as set; this class does not compute it from tokenExpirationTime.
     */
    public String getTimeRemainingUntilExpiry() {
	return timeRemainingUntilExpiry;
    }

    public void setTimeRemainingUntilExpiry(String timeRemainingUntilExpiry) {
	this.timeRemainingUntilExpiry = timeRemainingUntilExpiry;
    }
}

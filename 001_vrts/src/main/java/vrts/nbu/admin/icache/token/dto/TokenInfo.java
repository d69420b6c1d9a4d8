/*
 * Holds one security token as exchanged with the token REST service, mapped by Jackson with
 * unknown JSON properties ignored so extra server fields don't break parsing. The same class
 * serves as the creation request body, the per-token response, and the envelope of the list
 * response through tokenList. tokenType and timeRemainingUntilExpiry carry no JSON property name
 * and are filled in by TokenDBAgent after a fetch.
 */
package vrts.nbu.admin.icache.token.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenInfo {
	@JsonProperty("tokenKey")
    private int tokenKey;
	
	@JsonProperty("tokenName")
    private String tokenName;
	
	@JsonProperty("tokenValue")
    private String tokenValue;
	
	/**
	 * Defaults to 1, so a token created without setting it is sent with an allowed count of 1.
	 */
	@JsonProperty("allowedCount")
    private int allowedCount = 1;
	
	@JsonProperty("hostId")
    private String hostId;
	
	@JsonProperty("tokenActivationTime")
    private long tokenActivationTime;
	
	/**
	 * Compared against the server's ping time by TokenDBAgent, which divides the difference by
	 * 1000 before converting it to days, hours, minutes and seconds.
	 */
	@JsonProperty("tokenExpirationTime")
    private long tokenExpirationTime;
	
	@JsonProperty("validFor")
    private String validFor;
	
	@JsonProperty("reason")
    private String reason;
	
	@JsonProperty("usedCount")
    private int usedCount;
	
	/**
	 * Read by TokenDBAgent.getAllTokens from the envelope object; the list it returns is this same
	 * list, with its entries updated in place.
	 */
	@JsonProperty("tokenList")
    private List<TokenInfo> tokenList;
	
	/**
	 * TokenDBAgent builds remaining-time text only when this is 1.
	 */
	@JsonProperty("tokenState")
    private int tokenState;
	
	private String tokenType;
	
	private String timeRemainingUntilExpiry;

    public TokenInfo() {
    }

    public int getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(int tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
    
    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public int getAllowedCount() {
        return allowedCount;
    }

    public void setAllowedCount(int allowedCount) {
        this.allowedCount = allowedCount;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public long getTokenActivationTime() {
        return tokenActivationTime;
    }

    public void setTokenActivationTime(long tokenActivationTime) {
        this.tokenActivationTime = tokenActivationTime;
    }

    public long getTokenExpirationTime() {
        return tokenExpirationTime;
    }

    public void setTokenExpirationTime(long tokenExpirationTime) {
        this.tokenExpirationTime = tokenExpirationTime;
    }

    public String getValidFor() {
        return validFor;
    }

    public void setValidFor(String validFor) {
        this.validFor = validFor;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public List<TokenInfo> getTokenList() {
        return tokenList;
    }

    public void setTokenList(List<TokenInfo> tokenList) {
        this.tokenList = tokenList;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Writes tokenType just as setTokenType does; TokenDBAgent uses this setter to set the type
     * from the hostId.
     */
    public void setType(String type) {
        tokenType = type;
    }

    public int getTokenState() {
        return tokenState;
    }

    public void setTokenState(int tokenState) {
        this.tokenState = tokenState;
    }

   public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTimeRemainingUntilExpiry() {
        return timeRemainingUntilExpiry;
    }

    public void setTimeRemainingUntilExpiry(String timeRemainingUntilExpiry) {
        this.timeRemainingUntilExpiry = timeRemainingUntilExpiry;
    }
 
}

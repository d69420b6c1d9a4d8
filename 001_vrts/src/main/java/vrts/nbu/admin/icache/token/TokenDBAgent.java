/*
 * Calls the token REST service on one server over HTTPS to list, fetch, create, delete and purge
 * security tokens, turning each outcome into a result or a PortalException. Each call builds its
 * URL from serverName and the configured web-service port, sends the base agent's headers, and
 * accepts only one exact success status. Fetched tokens pass through populateDerivedFields, which
 * asks the server's ping endpoint for its current time and uses it to fill the display-only
 * remaining-time and type fields. createToken relies on getToken, so a new token comes back with
 * the same derived fields as a listed one.
 */
package vrts.nbu.admin.icache.token;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.NbCertServiceRestConstants;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.ITokenDBAgent;
import vrts.nbu.admin.icache.token.dto.TokenInfo;
import vrts.nbu.admin.tokenmgmt.LocalizedConstants;
import vrts.shared.NbjConfig;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class TokenDBAgent extends RestClientWrapperAgent implements
        ITokenDBAgent, ITokenConstants, NbCertServiceRestConstants,
        RestServiceConstants, LocalizedConstants {
    /**
     * Host for every request URL; kept here as well as passed to the base agent, because the URLs
     * are built in this class.
     */
    private String serverName;

    private static final String tokenPrefix = "TokenDBAgent-> ";
    /**
     * Sentinel that getServerTime returns when the ping fails or its body is not a number;
     * populateDerivedFields(List) checks for it and then skips the derived fields.
     */
    private static final long ERROR_FETCHING_SEVER_TIME = -1;

    protected TokenDBAgent(Subject subject, String serverName)  {
        super(subject, serverName);
        this.serverName = serverName;
    }

    // No-op: each REST call sets up its own connection
    public void reconnect() {
    }

    /**
     * Fetches all tokens in one GET; the response body is a single TokenInfo acting as an envelope
     * whose tokenList holds the entries. Only HTTP 200 counts as success; any other status falls
     * through to a PortalException with code 57 and LB_Error_Fetching_Tokens.
     */
    public List<TokenInfo> getAllTokens() throws PortalException {
        HttpEntity<TokenInfo> entity = new HttpEntity<TokenInfo>(
                (MultiValueMap) getHttpHeaders());
        UriComponents url;
        try {
            url = UriComponentsBuilder.newInstance().scheme("https")
                    .host(serverName).port(NbjConfig.getInstance()
                            .getWebServicePort())
                    .path("/cyvira/security/securitytokens")
                    .build();
            ResponseEntity<TokenInfo> response = getRestTemplate().exchange(
            		url.encode().toUri(),
                    HttpMethod.GET, entity, TokenInfo.class);

            if (response != null
                    && response.getStatusCode() == HttpStatus.OK) { // NOPMD
                return populateDerivedFields(
                        response.getBody().getTokenList());
            }

        } catch (RestException e) { // NOPMD
            // A RestException keeps the server's own error code and message, while any other
            // RestClientException is reported as code 57 with the web-services login message; the
            // other four methods map errors the same way.
            Debug.println("getAllTokens() Exception occured while fetching tokens: "
                            + e.getErrorCode() + " Error Message: "
                            + e.getErrorMessage());
            throw (new PortalException(e.getErrorCode(), e.getErrorMessage()));
        } catch (RestClientException e) {
            Debug.println("getAllTokens() Exception occured while fetching tokens: "
                            + e);
            throw (new PortalException(57,
                    vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error));
        }
        Debug.println("getAllTokens() Exception occured while fetching tokens");
        throw (new PortalException(57,
                LB_Error_Fetching_Tokens));
    }

    /**
     * Posts the new token and, on HTTP 201, re-reads it by name through getToken, so the caller
     * gets the server-assigned fields plus the derived remaining-time and type fields; the POST
     * response body itself is discarded.
     */
    public TokenInfo createToken(TokenInfo token) throws PortalException {
        HttpEntity<TokenInfo> entity = new HttpEntity<TokenInfo>(token,
                (MultiValueMap) getHttpHeaders());

        try {
            UriComponents url = UriComponentsBuilder.newInstance()
                    .scheme("https").host(serverName).port(NbjConfig
                            .getInstance().getWebServicePort())
                    .path("/cyvira/security/securitytokens")
                    .build();
            ResponseEntity<String> response = getRestTemplate().exchange(
            		url.encode().toUri(),
                    HttpMethod.POST, entity, String.class);
            if (response != null
                    && response.getStatusCode() == HttpStatus.CREATED) { // NOPMD
                return getToken(token.getTokenName());
            }
        } catch (RestException e) {
            Debug.println("createToken() Exception occured while creating token: "
                            + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (RestClientException e) {
            Debug.println("createToken() Exception occured while creating token: "
                            + e);
            throw (new PortalException(57,
                    vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error));
        }
        Debug.println("createToken() Exception occured while creating token");
        throw (new PortalException(57,
                LB_Error_Creating_Tokens));
    }

    /**
     * Deletes one token by POSTing to its per-name delete path with a JSON body holding the
     * reason. Returns true only on HTTP 204; every other outcome throws, so false is never
     * returned.
     */
    public boolean deleteToken(TokenInfo tokenInfo) throws PortalException {
        // Building the body with Jackson escapes quotes or backslashes in the reason; a null
        // reason becomes a JSON null.
        ObjectNode reasonNode = JsonNodeFactory.instance.objectNode();
        reasonNode.put("reason", tokenInfo.getReason());
        HttpEntity<String> entity = new HttpEntity<String>(
                reasonNode.toString(), (MultiValueMap) getHttpHeaders());
        try {
            /** Constructing the Uri and Host
            * below
            */
            UriComponents url = UriComponentsBuilder.newInstance()
                    .scheme("https").host(serverName).port(NbjConfig
                            .getInstance().getWebServicePort())
                    .path("/cyvira/security/securitytokens/"
                    + tokenInfo.getTokenName() + "/" + "delete")
                    .build();
            ResponseEntity<String> response = getRestTemplate().exchange(
            		url.encode().toUri(),
                    HttpMethod.POST, entity, String.class);
            if (response != null
                    && response.getStatusCode() == HttpStatus.NO_CONTENT) { // NOPMD
                return true;
            }
        } catch (RestException e) {
            Debug.println("deleteToken() Exception occured while deleting token: "
                            + e.getErrorMessage());
            throw (new PortalException(e.getErrorCode(), e.getErrorMessage()));
        } catch (RestClientException e) {
            Debug.println("deleteToken() Exception occured while deleting token: "
                            + e);
            throw (new PortalException(57,
                    vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error));
        }
        Debug.println("deleteToken() Exception occured while deleting token");
        throw (new PortalException(57,
                LB_Error_deleting_Tokens));
    }

    /**
     * Asks the server to remove its invalid tokens in one call, sending a fixed body with an empty
     * reason; success is HTTP 204 only, anything else ends in a PortalException.
     */
    public boolean cleanupTokens() throws PortalException {
        String cleanupAction = "{\"reason\": \"\"}";
        HttpEntity<String> entity = new HttpEntity<String>(cleanupAction,
                (MultiValueMap) getHttpHeaders());
        try {
            /** Constructing the Uri and Host
            * below
            */
            UriComponents url = UriComponentsBuilder.newInstance()
                    .scheme("https").host(serverName).port(NbjConfig
                            .getInstance().getWebServicePort())
                    .path("/cyvira/security/securitytokens/delete/invalid")
                    .build();
            ResponseEntity<String> response = getRestTemplate().exchange(
            		url.encode().toUri(),
                    HttpMethod.POST, entity, String.class);
            if (response != null
                    && response.getStatusCode() == HttpStatus.NO_CONTENT) { // NOPMD
                return true;
            }
        } catch (RestException e) {
            Debug.println("cleanupTokens() Exception occured while cleanup token: "
                            + e.getErrorMessage());
            throw (new PortalException(e.getErrorCode(), e.getErrorMessage()));
        } catch (RestClientException e) {
            Debug.println("cleanupTokens() Exception occured while cleanup token: "
                            + e.getMessage());
            throw (new PortalException(57,
                    vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error));
        }
        Debug.println("cleanupTokens Exception occured while cleanup token");
        throw (new PortalException(57,
                LB_Error_cleaning_Tokens));
    }

    /**
     * Fetches one token by name and fills its derived fields against a freshly pinged server time,
     * so each call makes two requests.
     */
    public TokenInfo getToken(String tokenName) throws PortalException {
        HttpEntity<TokenInfo> entity = new HttpEntity<TokenInfo>(
                (MultiValueMap) getHttpHeaders());

        try {
            /** Constructing the Uri and Host
            * below
            */
            UriComponents url = UriComponentsBuilder.newInstance()
                    .scheme("https").host(serverName).port(NbjConfig
                            .getInstance().getWebServicePort())
                    .path("/cyvira/security/securitytokens/" + tokenName)
                    .build();
            ResponseEntity<TokenInfo> response = getRestTemplate().exchange(
            		url.encode().toUri(),
                    HttpMethod.GET, entity, TokenInfo.class);
            if (response != null && response.getStatusCode() == HttpStatus.OK) { // NOPMD
                return populateDerivedFields(response.getBody(), getServerTime());
            }

        } catch (RestException e) {
            Debug.println("getToken() Exception occured while fetching token value: "
                            + e.getErrorMessage());
            throw (new PortalException(e.getErrorCode(), e.getErrorMessage()));
        } catch (RestClientException e) {
            Debug.println("getToken() Exception occured while fetching token value: "
                            + e.getMessage());
            throw (new PortalException(57,
                    vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error));
        }
        Debug.println("getToken() Exception occured while fetching token value");
        throw (new PortalException(57,
                LB_Error_Get_Tokens));
    }

    /**
     * Pings the server once and uses that single time for every token, so all entries share the
     * same reference instant. When the ping failed, the list is returned unchanged, leaving the
     * remaining-time and type fields unset. The list is modified in place and the same instance is
     * returned.
     */
    private List<TokenInfo> populateDerivedFields(List<TokenInfo> tokenInfoList)
            throws PortalException {
        long serverTime = getServerTime();
        Iterator<TokenInfo> iterator = tokenInfoList.iterator();
        if (serverTime == ERROR_FETCHING_SEVER_TIME) {
            Debug.println(
                "Failed to ping server, hence not populating token state and time remaining"
                            + " until expiry");
        } else {
            while (iterator.hasNext()) {
                TokenInfo tokenInfo = iterator.next();
                populateDerivedFields(tokenInfo, serverTime);
            }
        }
        return tokenInfoList;
    }

    /**
     * Only tokens whose state is 1 get remaining-time text; expiration minus server time is
     * divided by 1000 before conversion, so both are treated as milliseconds. Days, hours and
     * minutes phrases are appended when positive, seconds only when minutes is below 1: 0 days, 0
     * hours, 2 minutes, 30 seconds gives just the minutes phrase; 1 day, 0 hours, 0 minutes, 10
     * seconds gives the days and seconds phrases. The type is set for every token, whatever its
     * state.
     */
    private TokenInfo populateDerivedFields(TokenInfo tokenInfo, long serverTime) {
        if (tokenInfo.getTokenState() == 1) {
            NBUTimeUtil timeUnits = NBUTimeUtil
                    .secondsToDays(
                    (tokenInfo.getTokenExpirationTime()
                    - serverTime) / 1000);

            StringBuilder strBuilder = new StringBuilder();
            if (timeUnits.days > 0) {
                // Ensure complete phrase is localized to higher extent;
                // Allows maximum localization
                strBuilder
                        .append(SharedUtil.format(
                                Time_Remaining_Unit_Days,
                                timeUnits.days));
            }
            if (timeUnits.hours > 0) {
                strBuilder
                        .append(SharedUtil.format(
                                Time_Remaining_Unit_Hours,
                                timeUnits.hours));
            }
            if (timeUnits.minutes > 0) {
                strBuilder
                        .append(SharedUtil.format(
                                Time_Remaining_Unit_Minutes,
                                timeUnits.minutes));
            }
            // Assumption: When minutes need not be appended, display(append)
            // seconds
            if (timeUnits.minutes < 1 && timeUnits.seconds > 0) {
                strBuilder
                        .append(SharedUtil.format(
                                Time_Remaining_Unit_Seconds,
                                timeUnits.seconds));
            }
            tokenInfo.setTimeRemainingUntilExpiry(
                strBuilder.toString());
        }

        // A non-empty hostId gives the type MN_RE_ISSUE_TOKEN; otherwise the type is the empty
        // string, never null.
        if (tokenInfo.getHostId() != null && !tokenInfo.getHostId().isEmpty()) {
            tokenInfo.setType(MN_RE_ISSUE_TOKEN);
        } else {
            tokenInfo.setType(""); //$NON-NLS-1$
        }
        return tokenInfo;
    }

    /**
     * Reads the server's current time from the ping endpoint, whose body must be a plain decimal
     * long. A failed request, a null body or a non-numeric body is logged and turned into
     * ERROR_FETCHING_SEVER_TIME instead of an exception.
     */
    private long getServerTime() throws PortalException {
        try {
            RestTemplate restTemplate = getRestTemplate();
            HttpEntity<TokenInfo> entity = new HttpEntity<TokenInfo>(
                    (MultiValueMap) getHttpHeaders());

            UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
                    .host(serverName).port(NbjConfig.getInstance()
                            .getWebServicePort())
                    .path("/cyvira/security/ping").build();
            ResponseEntity<String> serverTimeEntity = restTemplate.exchange(
            		url.encode().toUri(),
                    HttpMethod.GET, entity, String.class);
            return Long.parseLong(serverTimeEntity.getBody());
        } catch (RestClientException | NumberFormatException e) {
            Debug.println(tokenPrefix + "getServerTime() failed to get server time: " + e);
            return ERROR_FETCHING_SEVER_TIME;
        }
    }
}

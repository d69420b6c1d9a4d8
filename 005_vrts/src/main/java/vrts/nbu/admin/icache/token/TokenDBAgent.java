/*
 * Sends list, fetch, create, delete and cleanup requests for security tokens to one server's HTTPS
 * web service and converts client failures into PortalException. Each method builds a URI from the
 * stored server name and the configured web service port, then sends the inherited headers through
 * the inherited RestTemplate. Each method accepts exactly one status code. Any other status falls
 * through to a generic PortalException with code 57. Fetched tokens get their state, time
 * remaining and type from populateDerivedFields. That method compares them against the server's
 * clock, read from the ping endpoint, not the local clock.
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

public class TokenDBAgent extends RestClientWrapperAgent implements ITokenDBAgent, ITokenConstants,NbCertServiceRestConstants,RestServiceConstants,LocalizedConstants {

	 /**
	  * Host of every request URI. It is the same name given to the superclass constructor.
	  */
	 private String serverName;
	 private static final String tokenPrefix = "TokenDBAgent-> ";
	 /**
	  * Sentinel that getServerTime returns when the ping fails or its body is not a number. The
	  * list path checks for it before deriving fields.
	  */
	 private static final long ERROR_FETCHING_SEVER_TIME = -1L;
	 /**
	  * Protected, so callers outside the package or subclasses obtain it through TokenDBPortal.
	  */
	 protected TokenDBAgent(Subject subject, String serverName) {
		super(subject,serverName);
		this.serverName = serverName;
	 }

	 @Override
	 public void reconnect() {
		 //Nothing to do
	 }

	 @Override
	 public List<TokenInfo> getAllTokens() throws PortalException {
		// Headers only, with no body, for a plain GET of the whole collection.
		HttpEntity<TokenInfo> entity = new HttpEntity<>(getHttpHeaders());
		try {
			UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName). 
		   		     port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/securitytokens").build();
			ResponseEntity<TokenInfo> response = getRestTemplate().exchange(url.encode().toUri(), HttpMethod.GET,
					entity, TokenInfo.class);
			// Only 200 OK counts. The tokens in the body's list are enriched in place and the same
			// list is returned.
			if (response != null && response.getStatusCode() == HttpStatus.OK) {
				return populateDerivedFields(response.getBody().getTokenList());
			}
		} catch (RestException e) {
				// The server-reported error code and message are passed to the caller unchanged.
				Debug.println(
						"getAllTokens() Exception occured while fetching tokens: " + e.getErrorCode() + " Error Message: " + e.getErrorMessage());
				throw new PortalException(e.getErrorCode(), e.getErrorMessage());
		} catch (RestClientException e) {
				// Other client-side failures map to code 57 with the web services login error
				// text.
				Debug.println("getAllTokens() Exception occured while fetching tokens: " + e);
				throw new PortalException(57,vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		// Reached when the response is null or its status is not 200.
		Debug.println("getAllTokens() Exception occured while fetching tokens");
		throw new PortalException(57,LB_Error_Fetching_Tokens);
	 }

	 @Override
	 public TokenInfo createToken(TokenInfo token) throws PortalException {
	   HttpEntity<TokenInfo> entity = new HttpEntity<>(token,getHttpHeaders());
	   try {
		   UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName). 
			    	     port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/securitytokens").build();
		   ResponseEntity<String> response =  getRestTemplate().exchange(url.encode().toUri(),HttpMethod.POST,
				   entity,String.class);
		   // Only 201 Created counts. The response body is ignored, and the token is read back by
		   // name, which needs the tokenName to be set. This costs two more requests, the token
		   // GET and a ping. The caller then gets the stored fields with state and time remaining
		   // filled in.
		   if(response != null && response.getStatusCode() == HttpStatus.CREATED) {
				return getToken(token.getTokenName());
		   }
		} catch (RestException e) {
				Debug.println("createToken() Exception occured while creating token: " + e.getErrorMessage());
				throw new PortalException(e.getErrorCode(),e.getErrorMessage());
		} catch (RestClientException e) {
				Debug.println("createToken() Exception occured while creating token: "+e);
				throw new PortalException(57,vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		Debug.println("createToken() Exception occured while creating token");
		throw new PortalException (57,LB_Error_Creating_Tokens);
	 }

     @Override
	 public boolean deleteToken(TokenInfo tokenInfo) throws PortalException {
	  // Request body is a JSON object holding only the reason, e.g. {"reason":"expired"}.
	  ObjectNode reasonNode =  JsonNodeFactory.instance.objectNode();
      reasonNode.put(REASON,tokenInfo.getReason());
	  HttpEntity<String> entity = new HttpEntity<>(reasonNode.toString(),getHttpHeaders());
	   try {
		    // The token name is inserted as a path segment, giving POST
		    // .../securitytokens/<name>/delete. Deletion is a POST, not an HTTP DELETE, so that it
		    // can carry the reason body.
		    UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName). 
			      port(NbjConfig.getInstance().getWebServicePort()).
			          path("/cyvira/security/securitytokens/"+tokenInfo.getTokenName()+"/"+"delete").build();
			  ResponseEntity<String> response =  getRestTemplate().exchange(url.encode().toUri(),
					  HttpMethod.POST,entity,String.class);
			  // Only 204 No Content means success. A 200 response falls through to the generic
			  // error.
			  if(response != null && response.getStatusCode() == HttpStatus.NO_CONTENT) {
				 return true;
			  }
		} catch (RestException e) {
				Debug.println("deleteToken() Exception occured while deleting token: " + e.getErrorMessage());
				throw new PortalException(e.getErrorCode(),e.getErrorMessage());
		} catch (RestClientException e) {
				Debug.println("deleteToken() Exception occured while deleting token: "+e);
				throw new PortalException(57,vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		Debug.println("deleteToken() Exception occured while deleting token");
		throw new PortalException(57,LB_Error_deleting_Tokens);
	 }
   
     @Override
     public boolean cleanupTokens() throws PortalException {
    	 // The cleanup endpoint is given the same body shape as delete, with an empty reason.
    	 String cleanupAction = "{\"reason\": \"\"}";
    	 HttpEntity<String> entity = new HttpEntity<>(cleanupAction,getHttpHeaders());
    	 try {
			// Which tokens count as invalid is decided by the server. This call sends no token
			// names.
			UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName).port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/securitytokens/delete/invalid").build();
            ResponseEntity<String> response =  getRestTemplate().exchange(url.encode().toUri(),HttpMethod.POST, entity,String.class);
            if (response != null && response.getStatusCode() == HttpStatus.NO_CONTENT) {
            	return true;
            }
		} catch (RestException e) {
				Debug.println("cleanupTokens() Exception occured while cleanup token: " + e.getErrorMessage());
				throw new PortalException(e.getErrorCode(),e.getErrorMessage());
		}catch (RestClientException e) {
				Debug.println("cleanupTokens() Exception occured while cleanup token: "+e.getMessage());
				throw new PortalException(57,vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
    	 Debug.println("cleanupTokens Exception occured while cleanup token");
 		 throw new PortalException(57,LB_Error_cleaning_Tokens);
     }

	 @Override
	 public TokenInfo getToken(String tokenName) throws PortalException {
	  HttpEntity<TokenInfo> entity = new HttpEntity<>(getHttpHeaders());
	  try {
		  UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName)
				  .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/securitytokens/"+tokenName).build();
		  ResponseEntity<TokenInfo> response = getRestTemplate().exchange(url.encode().toUri(),HttpMethod.GET,
				  entity,TokenInfo.class);
		  if (response != null && response.getStatusCode() == HttpStatus.OK) {
			  // A single token triggers its own ping, so getToken costs two requests.
			  return populateDerivedFields(response.getBody(), getServerTime());
		  }
	    } catch (RestException e) {
				Debug.println("getToken() Exception occured while fetching token value: " + e.getErrorMessage());
				throw new PortalException(e.getErrorCode(),e.getErrorMessage());
		} catch (RestClientException e) {
				Debug.println("getToken() Exception occured while fetching token value: "+e.getMessage());
				throw new PortalException(57,vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
		}
	    Debug.println("getToken() Exception occured while fetching token value");
	    throw new PortalException(57,LB_Error_Get_Tokens);
	 }

	 /**
	  * One ping serves the whole list, so every token is judged against the same instant. If the
	  * ping fails, the tokens are returned without state, time remaining or type being set.
	  */
	 private List<TokenInfo> populateDerivedFields(List<TokenInfo> tokenInfoList) throws PortalException {
		long serverTime = getServerTime();
		Iterator<TokenInfo> iterator = tokenInfoList.iterator();
		if (serverTime == ERROR_FETCHING_SEVER_TIME) {
			Debug.println("Failed to ping server, hence not populating token state and time remaining until expiry");
		} else {
			while (iterator.hasNext()) {
				TokenInfo tokenInfo = iterator.next();
				populateDerivedFields(tokenInfo, serverTime);
			}
		}
		return tokenInfoList;
	 }

	 /**
	  * Fills the derived display fields of one token in place and returns it. serverTime must be
	  * in the same milliseconds scale as the expiration time, since their difference is divided by
	  * 1000 to get seconds.
	  */
	 private TokenInfo populateDerivedFields(TokenInfo tokenInfo, long serverTime) {
		// 1 = active, 0 = inactive
		if (tokenInfo.getTokenExpirationTime() > serverTime
				&& tokenInfo.getUsedCount() < tokenInfo.getAllowedCount()) {
			tokenInfo.setTokenState(1);
		} else {
			tokenInfo.setTokenState(0);
		}
		// Inactive tokens keep whatever time-remaining text they already had.
		if (tokenInfo.getTokenState() == 1) {
			// Example: a 90,061,000 ms gap becomes 90,061 s. If secondsToDays splits that into 1
			// day, 1 hour, 1 minute and 1 second, the text holds the day, hour and minute parts
			// but no seconds.
			NBUTimeUtil timeUnits = NBUTimeUtil.secondsToDays((tokenInfo.getTokenExpirationTime() - serverTime) / 1000);
			StringBuilder strBuilder = new StringBuilder();
			if (timeUnits.days > 0) {
				strBuilder.append(SharedUtil.format(Time_Remaining_Unit_Days, Long.valueOf(timeUnits.days)));
			}
			if (timeUnits.hours > 0) {
				strBuilder.append(SharedUtil.format(Time_Remaining_Unit_Hours, Long.valueOf(timeUnits.hours)));
			}
			if (timeUnits.minutes > 0) {
				strBuilder.append(SharedUtil.format(Time_Remaining_Unit_Minutes, Long.valueOf(timeUnits.minutes)));
			}
			// Seconds appear only when the minutes part is 0. For example, 1 day, 0 h, 0 min, 30 s
			// yields the day and seconds parts.
			if (timeUnits.minutes < 1 && timeUnits.seconds > 0) {
				strBuilder.append(SharedUtil.format(Time_Remaining_Unit_Seconds, Long.valueOf(timeUnits.seconds)));
			}
			tokenInfo.setTimeRemainingUntilExpiry(strBuilder.toString());
		}
		// A non-empty hostId marks the token as a reissue token. Otherwise the type is set to an
		// empty string, not left null.
		if (tokenInfo.getHostId() != null && !tokenInfo.getHostId().isEmpty()) {
			tokenInfo.setType(MN_RE_ISSUE_TOKEN);
		} else {
			tokenInfo.setType("");
		}
		return tokenInfo;
	 }

	 /**
	  * Reads the server clock from the ping endpoint, whose body is parsed as a long. It never
	  * throws for a failed ping. Client errors and unparsable bodies are logged, and the
	  * ERROR_FETCHING_SEVER_TIME sentinel is returned instead.
	  */
	 private long getServerTime() throws PortalException {
	  try {
		  RestTemplate restTemplate = getRestTemplate();
		  HttpEntity<TokenInfo> entity = new HttpEntity<>(getHttpHeaders());
		  UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName).
       		      port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/ping").build();
		  ResponseEntity<String> serverTimeEntity = restTemplate.exchange(url.encode().toUri(),
				  HttpMethod.GET,entity,String.class);
		  // A null or non-numeric body makes Long.parseLong throw NumberFormatException, which the
		  // catch below handles.
		  return Long.parseLong(serverTimeEntity.getBody());
	    } catch (RestClientException|NumberFormatException e) {
				Debug.println(tokenPrefix + "getServerTime() failed to get server time: "+e);
		}
		return ERROR_FETCHING_SEVER_TIME;
	}

}

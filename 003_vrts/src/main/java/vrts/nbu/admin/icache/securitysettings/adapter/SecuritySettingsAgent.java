/*
 * Makes the REST calls that read and write one server's security settings and its DR credential,
 * over HTTPS at the web service port from NbjConfig. Every method builds its URI the same way,
 * sends the headers from getHttpHeaders through the RestTemplate from getRestTemplate, and counts
 * only HTTP 200 as success. GET replies are parsed as JSON into SecuritySettingsInfo or a boolean,
 * each time with a new ObjectMapper. A RestException keeps the server's error code and message, a
 * JSON read error becomes PortalException 114, and any other client error, null reply or non-200
 * status becomes PortalException 57.
 */
package vrts.nbu.admin.icache.securitysettings.adapter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.NbCertServiceRestConstants;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.ISecuritySettingsAgent;
import vrts.nbu.admin.icache.securitysettings.dto.DisasterRecoverySettingInfo;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.NbjConfig;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;

/**
 * Concrete implementation of {@link vrts.nbu.admin.icache.intf.ISecuritySettingsAgent}
 * interface.
 */
public class SecuritySettingsAgent extends RestClientWrapperAgent implements ISecuritySettingsAgent, NbCertServiceRestConstants,
		RestServiceConstants {

	/**
	 * Constructor.
	 * @param subject
	 * @param serverName
	 */
	public SecuritySettingsAgent(Subject subject, String serverName) {
		// serverName_ is not declared in this class, and every request below uses it as the host.
		super(subject, serverName);
	}
	
	/**
	 * Wraps the credentials in a DisasterRecoverySettingInfo and sends them with PUT to
	 * /cyvira/security/credentials on serverName_, at the configured web service port. It
	 * returns true only on HTTP 200, so callers never get false. A RestException keeps the
	 * server's error code and message. Any other RestClientException, a null response or a non-200
	 * status ends as PortalException 57.
	 */
	@Override
	public boolean setDRPassword(SecureString creds) throws PortalException {
		RestTemplate restTemplate = getRestTemplate();
		ResponseEntity<String> responseObj = null;
		
		// The credentials go to the server as the body of the PUT, inside this wrapper.
		DisasterRecoverySettingInfo drInfo = new DisasterRecoverySettingInfo(creds);
		
		try {
			HttpEntity<DisasterRecoverySettingInfo> entity = new HttpEntity<DisasterRecoverySettingInfo>(drInfo, getHttpHeaders());
			UriComponents url = UriComponentsBuilder.newInstance()
					.scheme("https")
					.host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/credentials")
					.build();
			
			// The reply body is asked for as a String but never read, because only the status
			// decides the result.
			responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.PUT, entity,
					String.class);

			if (responseObj != null &&
					(responseObj.getStatusCode() == HttpStatus.OK)) {
				return true;
			}
		
       } catch(RestException e) {
    	   Debug.println("Exception occured while setDRPassword: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
    	   throw new PortalException(e.getErrorCode(), e.getErrorMessage());
		} catch (RestClientException e) {
			Debug.println("Exception occured while setDRPassword: " + e);
			throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
		} finally {
			// The finally block runs on every path, including both throws, so the local no longer
			// refers to the wrapper once the call ends.
			drInfo = null;
		}
		throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
  }
  

	/**
	 * Asks the server with a GET whether the DR_PKG_KEY credential is set, and returns the boolean
	 * parsed from a 200 reply.
	 */
	@Override
	public boolean isDRPasswordSet() throws PortalException {
		try {
			RestTemplate restTemplate = getRestTemplate();
			UriComponents url = UriComponentsBuilder.newInstance()
					.scheme("https")
					.host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/credentials/DR_PKG_KEY/isset")
					.build();
			HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
			ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET,
					entity, String.class);
			if (responseObj != null && (responseObj.getStatusCode() == HttpStatus.OK)) {
				ObjectMapper objectMapper = new ObjectMapper();
				// Jackson reads the body as a JSON boolean: "true" yields true. A body that is not
				// a boolean makes Jackson throw, and that exception is an IOException, so it ends
				// as 114.
				return objectMapper.readValue(responseObj.getBody(), boolean.class);
			}
		} catch (RestException e) {
			Debug.println("Exception occured while isDRPasswordSet: " + e.getErrorCode() + " error message: "
					+ e.getErrorMessage());
			throw new PortalException(e.getErrorCode(), e.getErrorMessage());
		} catch (IOException e) {
			Debug.println("Exception occured while isDRPasswordSet: " + e);
			throw new PortalException(114, e.getMessage());
		} catch (RestClientException e) {
			Debug.println("Exception occured while isDRPasswordSet: " + e);
			throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
	}
	
	/**
	 * Fetches the settings of the named server, or of serverName_ when the name is null. Unlike
	 * the other calls here, it gets its template with getRestTemplate(true).
	 */
	@Override
	public SecuritySettingsInfo getSecuritySettings(String serverName) throws PortalException {
		try {
			RestTemplate restTemplate = getRestTemplate(true);
			// For example, a null name sends the GET to serverName_, so getSecuritySettings(null)
			// and getSecuritySettings() reach the same host.
			if(serverName == null){
				serverName = serverName_;
			}
			UriComponents url = UriComponentsBuilder.newInstance()
					.scheme("https")
					.host(serverName)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/properties")
					.build();
			HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
			ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET,
					entity, String.class);
			if (responseObj != null && (responseObj.getStatusCode() == HttpStatus.OK)) {
				ObjectMapper objectMapper = new ObjectMapper();
				// The whole 200 body is mapped into SecuritySettingsInfo, and a body that will not
				// map ends as PortalException 114.
				SecuritySettingsInfo securitySettingsInfo = objectMapper.readValue(responseObj.getBody(), SecuritySettingsInfo.class);
				return securitySettingsInfo;
			}
		} catch (RestException e) {
			Debug.println("Exception occured while getSecuritySettings: " + e.getErrorCode() + " error message: "
					+ e.getErrorMessage());
			throw new PortalException(e.getErrorCode(), e.getErrorMessage());
		} catch (IOException e) {
			Debug.println("Exception occured while getSecuritySettings: " + e);
			throw new PortalException(114, e.getMessage());
		} catch (RestClientException e) {
			Debug.println("Exception occured while getSecuritySettings: " + e);
			throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
	}
		
	/**
	 * Method to configure Security Settings for the agent's host.
	 * @param securitySettingsInfo
	 * @return the submitted settings on success
	 * @throws PortalException
	 */
	@Override
	public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) throws PortalException {
		RestTemplate restTemplate = getRestTemplate();
		ResponseEntity<String> responseObj = null;
		try {
			HttpEntity<SecuritySettingsInfo> entity = new HttpEntity<SecuritySettingsInfo>(securitySettingsInfo, getHttpHeaders());
			UriComponents url = UriComponentsBuilder.newInstance()
					.scheme("https")
					.host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/properties")
					.build();
			
			// The settings go as the JSON body of a POST to the same path that getSecuritySettings
			// reads with GET.
			responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.POST, entity,
					String.class);

			if (responseObj != null &&
					(responseObj.getStatusCode() == HttpStatus.OK)) {
				// The caller's own object is returned, not a copy from the server, because the
				// reply body is ignored.
				return securitySettingsInfo;
			}
		
       } catch(RestException e) {
    	   Debug.println("Exception occured while setSecuritySettings: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
    	   throw new PortalException(e.getErrorCode(), e.getErrorMessage());
		} catch (RestClientException e) {
			Debug.println("Exception occured while setSecuritySettings: " + e);
			throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
		}
		throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }
   
	 /**
     * Method to get default Security Settings for the agent's host.
     * @return
     * @throws PortalException
     */
    @Override
    public SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException {
    	try {
			RestTemplate restTemplate = getRestTemplate();
			// Same read as getSecuritySettings, but on the /default sub-path and always against
			// serverName_.
			UriComponents url = UriComponentsBuilder.newInstance()
					.scheme("https")
					.host(serverName_)
					.port(NbjConfig.getInstance().getWebServicePort())
					.path("/cyvira/security/properties/default")
					.build();
			HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
			ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET,
					entity, String.class);

			if (responseObj != null
					&& (responseObj.getStatusCode() == HttpStatus.OK)) {
				ObjectMapper objectMapper = new ObjectMapper();
				SecuritySettingsInfo securitySettingsInfo = objectMapper
						.readValue(responseObj.getBody(), SecuritySettingsInfo.class);
				return securitySettingsInfo;
			}
		} catch (RestException e) {
			Debug.println("Exception occured while getDefaultSecuritySettings: " + e.getErrorCode() + " error message: "
					+ e.getErrorMessage());
			throw new PortalException(e.getErrorCode(), e.getErrorMessage());
		} catch (IOException e) {
			Debug.println("Exception occured while getDefaultSecuritySettings: " + e);
			throw new PortalException(114, e.getMessage());
		} catch (RestClientException e) {
			Debug.println("Exception occured while getDefaultSecuritySettings: " + e);
			throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
		}
     throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

	 /**
     * Method to get Security Settings for the agent's host.
     * @return
     * @throws PortalException
     */
	@Override
	public SecuritySettingsInfo getSecuritySettings() throws PortalException {
		// serverName_ is passed explicitly, so the null fallback in the overload is not needed on
		// this path.
		return getSecuritySettings(serverName_);
	}
    
	
}

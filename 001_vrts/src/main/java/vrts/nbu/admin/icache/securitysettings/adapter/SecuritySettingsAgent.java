/*
 * Issues the HTTPS REST calls behind the security settings feature: reading and updating the
 * security properties, reading their defaults, storing the disaster recovery password, and asking
 * whether that password is set. Each method builds an https URL from the inherited server name and
 * the configured web service port, then sends the inherited headers through the inherited
 * RestTemplate. Only an HTTP 200 response counts as success, and response bodies are parsed with
 * Jackson. Every failure surfaces as a PortalException: a RestException keeps its own code and
 * message, a JSON parse failure becomes code 114, and any other RestClientException or a non-200
 * response becomes code 57 with the localized web services login error.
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

/**
 * serverName_, getRestTemplate and getHttpHeaders used below come from the RestClientWrapperAgent
 * base, which also receives the constructor's subject and server name.
 */
public class SecuritySettingsAgent extends RestClientWrapperAgent
    implements ISecuritySettingsAgent, NbCertServiceRestConstants, RestServiceConstants {

  public SecuritySettingsAgent(Subject subject, String serverName) {
    super(subject, serverName);
  }

  /**
   * Returns true or throws; it never returns false. For example, a 204 reply still ends in the
   * code 57 exception, because only 200 counts as success.
   */
  @Override
  public boolean setDRPassword(char[] creds) throws PortalException {
    RestTemplate restTemplate = this.getRestTemplate();
    ResponseEntity<String> responseObj = null;
    // The credentials are wrapped in a DisasterRecoverySettingInfo, which becomes the body of the
    // PUT.
    DisasterRecoverySettingInfo drInfo = new DisasterRecoverySettingInfo(creds);
    try {
      HttpEntity<DisasterRecoverySettingInfo> entity = new HttpEntity<DisasterRecoverySettingInfo>(drInfo,
          this.getHttpHeaders());
      // Build URL for Set DR Password call.
      UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
          .host(serverName_).port(NbjConfig.getInstance().getWebServicePort())
          .path("/cyvira/security/credentials").build();
      // encode() percent-encodes the URL components before they become a URI, so parts that need
      // escaping are sent in valid form.
      responseObj = restTemplate.exchange(url.encode().toUri(),
          HttpMethod.PUT, entity, String.class);

      // A null response or any status other than 200 falls through to the code 57 throw after the
      // try block.
      if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
          return true;
      }
    } catch (RestException re) {
      Debug.println("Exception occured while setDRPassword: "
          + re.getErrorCode() + " error message: " + re.getErrorMessage());
      // Passes on the server-side error code and message unchanged so the caller can show them.
      throw new PortalException(re.getErrorCode(), re.getErrorMessage());
    } catch (RestClientException e) {
      Debug.println("Exception occured while setDRPassword: " + e);
      // Client or transport failures other than RestException get the generic code 57 and the
      // localized login error; the cause itself is only logged.
      throw new PortalException(57,
          LocalizedConstants.ERR_WebservicesLogin_Error);
    }
    // if control comes here, there is an error, so throw the exception
    throw new PortalException(57,
        LocalizedConstants.ERR_WebservicesLogin_Error);
  }

  /**
   * Sends a GET to the DR_PKG_KEY isset resource and parses a 200 body as a JSON boolean, so a
   * body of true returns true and a body of false returns false.
   */
  @Override
  public boolean isDRPasswordSet() throws PortalException {
    try {
      RestTemplate restTemplate = this.getRestTemplate();
      // Build URL for DR password status
      UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
          .host(serverName_).port(NbjConfig.getInstance().getWebServicePort())
          .path("/cyvira/security/credentials/DR_PKG_KEY/isset").build();

      HttpEntity<String> entity = new HttpEntity<String>(this.getHttpHeaders());
      ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(),
          HttpMethod.GET, entity, String.class);
      if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
        ObjectMapper objectMapper = new ObjectMapper();
        // A body that is not a JSON boolean makes Jackson raise an IOException, which is mapped to
        // code 114 below with the parser's message.
        return objectMapper.readValue(responseObj.getBody(), boolean.class);
      }
    } catch (RestException re) {
      Debug.println("Exception occured while isDRPasswordSet: "
          + re.getErrorCode() + " error message: " + re.getErrorMessage());
      throw new PortalException(re.getErrorCode(), re.getErrorMessage());
    } catch (IOException e) {
      Debug.println("Exception occured while isDRPasswordSet: " + e);
      // Code 114 marks a response that arrived but could not be parsed, as distinct from the code
      // 57 used for failed calls.
      throw new PortalException(114, e.getMessage());
    } catch (RestClientException e) {
      Debug.println("Exception occured while isDRPasswordSet: " + e);
      throw new PortalException(57,
          LocalizedConstants.ERR_WebservicesLogin_Error);
    }
    // if control comes here, there is an error, so throw the exception
    throw new PortalException(57,
        LocalizedConstants.ERR_WebservicesLogin_Error);
  }

  /**
   * Reads the current security properties and maps the JSON body into a SecuritySettingsInfo
   * through Jackson.
   */
  @Override
  public SecuritySettingsInfo getSecuritySettings() throws PortalException {
    try {
      RestTemplate restTemplate = this.getRestTemplate();
      // Build URL for Get Security Settings
      UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
          .host(serverName_).port(NbjConfig.getInstance().getWebServicePort())
          .path("/cyvira/security/properties").build();

      HttpEntity<String> entity = new HttpEntity<String>(this.getHttpHeaders());
      ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(),
          HttpMethod.GET, entity, String.class);
      if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
        // A new ObjectMapper is created on each call, so no mapper state is shared between
        // methods.
        ObjectMapper objectMapper = new ObjectMapper();
        SecuritySettingsInfo securitySettingsInfo = objectMapper.readValue(responseObj.getBody(),
             SecuritySettingsInfo.class);
        return securitySettingsInfo;
      }
    } catch (RestException re) {
      Debug.println("Exception occured while getSecuritySettings: "
          + re.getErrorCode() + " error message: " + re.getErrorMessage());
      throw new PortalException(re.getErrorCode(), re.getErrorMessage());
    } catch (IOException e) {
      Debug.println("Exception occured while getSecuritySettings: " + e);
      throw new PortalException(114, e.getMessage());
    } catch (RestClientException e) {
      Debug.println("Exception occured while getSecuritySettings: " + e);
      throw new PortalException(57,
          LocalizedConstants.ERR_WebservicesLogin_Error);
    }
    // if control comes here, there is an error, so throw the exception
    throw new PortalException(57,
        LocalizedConstants.ERR_WebservicesLogin_Error);
  }

  /**
   * POSTs the given settings as the body and, on 200, returns the same object that was passed in.
   * The response body is not read, so values the server changes or adds are not reflected in the
   * result.
   */
  @Override
  public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) throws PortalException {
    RestTemplate restTemplate = this.getRestTemplate();
    ResponseEntity<String> responseObj = null;

    try {
      HttpEntity<SecuritySettingsInfo> entity = new HttpEntity<SecuritySettingsInfo>(securitySettingsInfo,
          this.getHttpHeaders());
      // Build URL for Update Security Setting call.
      UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
          .host(serverName_).port(NbjConfig.getInstance().getWebServicePort())
          .path("/cyvira/security/properties").build();
      responseObj = restTemplate.exchange(url.encode().toUri(),
          HttpMethod.POST, entity, String.class);

      if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
          return securitySettingsInfo;
      }
    } catch (RestException re) {
      Debug.println("Exception occured while setSecuritySettings: "
          + re.getErrorCode() + " error message: " + re.getErrorMessage());
      throw new PortalException(re.getErrorCode(), re.getErrorMessage());
    } catch (RestClientException e) {
      Debug.println("Exception occured while setSecuritySettings: " + e);
      throw new PortalException(57,
          LocalizedConstants.ERR_WebservicesLogin_Error);
    }
    // if control comes here, there is an error, so throw the exception
    throw new PortalException(57,
        LocalizedConstants.ERR_WebservicesLogin_Error);
  }

  /**
   * Works like getSecuritySettings but against the properties/default path, giving the server's
   * default settings rather than the current ones.
   */
  @Override
  public SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException {
    try {
      RestTemplate restTemplate = this.getRestTemplate();
      // Build URL for Get Default Security Settings
      UriComponents url = UriComponentsBuilder.newInstance().scheme("https")
          .host(serverName_).port(NbjConfig.getInstance().getWebServicePort())
          .path("/cyvira/security/properties/default").build();

      HttpEntity<String> entity = new HttpEntity<String>(this.getHttpHeaders());
      ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(),
          HttpMethod.GET, entity, String.class);
      if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
        ObjectMapper objectMapper = new ObjectMapper();
        SecuritySettingsInfo securitySettingsInfo = objectMapper.readValue(responseObj.getBody(),
             SecuritySettingsInfo.class);
        return securitySettingsInfo;
      }
    } catch (RestException re) {
      Debug.println("Exception occured while getDefaultSecuritySettings: "
          + re.getErrorCode() + " error message: " + re.getErrorMessage());
      throw new PortalException(re.getErrorCode(), re.getErrorMessage());
    } catch (IOException e) {
      Debug.println("Exception occured while getDefaultSecuritySettings: " + e);
      throw new PortalException(114, e.getMessage());
    } catch (RestClientException e) {
      Debug.println("Exception occured while getDefaultSecuritySettings: " + e);
      throw new PortalException(57,
          LocalizedConstants.ERR_WebservicesLogin_Error);
    }
    // if control comes here, there is an error, so throw the exception
    throw new PortalException(57,
        LocalizedConstants.ERR_WebservicesLogin_Error);
  }

}

/*
 * Wraps the REST calls that read and change security settings on a server's web service. Each
 * method builds an https URI from a host, the port from NbjConfig and a fixed path, then sends it
 * through a RestTemplate and headers supplied by RestClientWrapperAgent. Only an HTTP 200 reply
 * counts as success; JSON bodies are mapped with a fresh Jackson ObjectMapper. Errors become
 * PortalException: RestException keeps its own code and message, other RestClientException becomes
 * code 57, a body-parsing IOException becomes 114, and a null or non-200 reply also ends as code
 * 57. No state is shared between calls beyond what the base class holds, so the methods can be
 * called in any order.
 */
package vrts.nbu.admin.icache.securitysettings.adapter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.NbCertServiceRestConstants;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.ISecuritySettingsAgent;
import vrts.nbu.admin.icache.securitysettings.dto.DisasterRecoverySettingInfo;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.shared.FipsUnsupportedOperationException;
import vrts.shared.NbjConfig;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;

/**
 * 
 * Agent which interacts with the Web Service with respect to the Security.
 *
 */
public class SecuritySettingsAgent extends RestClientWrapperAgent implements ISecuritySettingsAgent, NbCertServiceRestConstants, RestServiceConstants {

    /**
     * Constructor for admin. 
     * @param subject The user's subject for whom we're connecting.
     */
    public SecuritySettingsAgent(Subject subject, String serverName) {
        // Hands both values to RestClientWrapperAgent, whose getRestTemplate and header helpers
        // every method below relies on.
        super(subject, serverName);
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ISecuritySettingsAgent#setDRPassword(vrts.shared.utilities.SecureString)
     */
    @Override
    public boolean setDRPassword(SecureString creds) throws PortalException {
        // Obtained before the try, so any exception from getRestTemplate here escapes untranslated
        // instead of becoming a PortalException.
        RestTemplate restTemplate = getRestTemplate();
        ResponseEntity<String> responseObj = null;
        
        // The SecureString is wrapped in the DTO so RestTemplate's message converters can
        // serialize it as the PUT body.
        DisasterRecoverySettingInfo drInfo = new DisasterRecoverySettingInfo(creds);
        try {
            HttpEntity<DisasterRecoverySettingInfo> entity = new HttpEntity<DisasterRecoverySettingInfo>(drInfo, getHttpHeaders());
            
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_).
                    port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/credentials").build();
                
            // The reply body is read as a String but never inspected; only the status code decides
            // the result.
            responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.PUT, entity, String.class);
            
            // Only exactly 200 is success: a 204 or 201 reply falls through to the code 57
            // exception at the end of the method.
            if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                return true;
            }
        } catch (RestException e) {
            // Keeps the server-side error code and message, so callers see the service's own
            // failure reason rather than a generic one.
            Debug.println("Exception occured while setDRPassword: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        }catch (org.springframework.web.client.RestClientException e) {
            Debug.println("Exception occured while setDRPassword: " + e);
            // Any other client-side failure, such as a connection or TLS error, is reduced to code
            // 57 with the localized login error; the detail survives only in the debug log.
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        } finally {
            // Runs on every exit, including the return and both throws; it only drops this
            // method's own reference to the DTO.
            drInfo = null;
        }
        // Reached when the exchange returns null or a status other than 200.
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ISecuritySettingsAgent#isDRPasswordSet()
     */
    @Override
    public boolean isDRPasswordSet() throws PortalException {
        try {
            RestTemplate restTemplate = getRestTemplate();
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_).
                    port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/credentials/DR_PKG_KEY/isset").build();
                
            // A GET carries no body, so the entity holds only the headers.
            HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
            ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, String.class);
            
            if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                ObjectMapper objectMapper = new ObjectMapper();
                // The body must be a bare JSON boolean: "true" yields true, while text that is not
                // a boolean makes Jackson throw an IOException, which is reported below as code
                // 114.
                return objectMapper.readValue(responseObj.getBody(), Boolean.TYPE);
            }
        } catch (RestException e) {
            Debug.println("Exception occured while isDRPasswordSet: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        }catch (IOException e) {
            Debug.println("Exception occured while isDRPasswordSet: " + e);
            // The parser's message is passed through as the error text, so callers see why the
            // body could not be read.
            throw new PortalException(114, e.getMessage());
        } catch (org.springframework.web.client.RestClientException e) {
            Debug.println("Exception occured while isDRPasswordSet: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }    
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ISecuritySettingsAgent#getSecuritySettings(java.lang.String)
     */
    @Override
    public SecuritySettingsInfo getSecuritySettings(String serverName) throws PortalException {
        try {
            RestTemplate restTemplate = null;
            // A non-null name selects getRestTemplate(true, serverName), the variant that targets
            // another server; null falls back to the agent's own server and the default template.
            if (serverName != null) {
                restTemplate = getRestTemplate(true, serverName);
            } else {
                // Reassigning the parameter makes the URI host and the FIPS log message below use
                // the resolved name instead of null.
                serverName = serverName_;
                restTemplate = getRestTemplate();
            }

            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName).
                    port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/properties").build();
                
            HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
            ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, String.class);
            
            if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                ObjectMapper objectMapper = new ObjectMapper();
                // The whole 200 body is bound to SecuritySettingsInfo; a body that does not match
                // that type raises an IOException and ends as code 114.
                SecuritySettingsInfo securitySettingsInfo = objectMapper.readValue(responseObj.getBody(), SecuritySettingsInfo.class);
                return securitySettingsInfo;
            }
        } catch (RestException e) {
            Debug.println("Exception occured while getSecuritySettings: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        }catch (IOException e) {
            Debug.println("Exception occured while getSecuritySettings: " + e);
            throw new PortalException(114, e.getMessage());
        } catch (org.springframework.web.client.RestClientException e) {
            Debug.println("Exception occured while getSecuritySettings: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        } catch (FipsUnsupportedOperationException fipsUnException) {
            // Only the log line uses serverName; the exception thrown keeps the status code and
            // localized message from the FIPS exception itself.
            Debug.println("Unable to connect to the Server " + serverName + " Information could not be retrieved as the server could not be Trusted. This is unsupported operation as the Administration Console is running in FIPs enabled mode." + fipsUnException);
            throw new PortalException(fipsUnException.getStatusCode(), fipsUnException.getLocalizedMessage());
        }
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ISecuritySettingsAgent#setSecuritySettings(vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo)
     */
    @Override
    public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) throws PortalException {
        // Like setDRPassword, the template is fetched outside the try, so failures while getting
        // it are not mapped to PortalException.
        RestTemplate restTemplate = getRestTemplate();
        ResponseEntity<String> responseObj = null;
        
        try {
            HttpEntity<SecuritySettingsInfo> entity = new HttpEntity<SecuritySettingsInfo>(securitySettingsInfo, getHttpHeaders());
            
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_).
                    port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/properties").build();
                
            // The settings DTO is POSTed as the body; the reply body is ignored.
            responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.POST, entity, String.class);
            
            if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                // Returns the caller's own object rather than anything read from the server, so
                // values the server might change are not reflected here.
                return securitySettingsInfo;
            }
        } catch (RestException e) {
            Debug.println("Exception occured while setSecuritySettings: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        }catch (org.springframework.web.client.RestClientException e) {
            Debug.println("Exception occured while setSecuritySettings: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ISecuritySettingsAgent#getDefaultSecuritySettings()
     */
    @Override
    public SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException {
        try {
            RestTemplate restTemplate = getRestTemplate();
            // Same flow as getSecuritySettings but always against the agent's own server, using
            // the path ending in /default.
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_).
                    port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/properties/default").build();
                
            HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
            ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, String.class);
            
            if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                ObjectMapper objectMapper = new ObjectMapper();
                // Parsed exactly like the current settings, so the default and current responses
                // share one DTO shape.
                SecuritySettingsInfo securitySettingsInfo = objectMapper.readValue(responseObj.getBody(), SecuritySettingsInfo.class);
                return securitySettingsInfo;
            }
        } catch (RestException e) {
            Debug.println("Exception occured while getDefaultSecuritySettings: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        }catch (IOException e) {
            Debug.println("Exception occured while getDefaultSecuritySettings: " + e);
            throw new PortalException(114, e.getMessage());
        } catch (org.springframework.web.client.RestClientException e) {
            Debug.println("Exception occured while getDefaultSecuritySettings: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * Passing null selects getRestTemplate() rather than getRestTemplate(true, ...), so the
     * no-argument form uses the default connection setup as well as the default host.
     */
    @Override
    public SecuritySettingsInfo getSecuritySettings() throws PortalException {
      //If No master server name is given then default master server will be taken
        return (getSecuritySettings(null));
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ISecuritySettingsAgent#getServerInfo(java.lang.String)
     */
    @Override
    public SecuritySettingsInfo getServerInfo(String serverName) throws PortalException {
        try{
            // No serverName indicated so use default master server
            if (serverName == null) {
                serverName = serverName_;
            }
 
             // Unlike getSecuritySettings, this always uses getRestTemplate(true, serverName),
             // even when serverName was just set to the agent's own server.
             RestTemplate restTemplate = getRestTemplate(true, serverName);
             UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName).
                     port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/serverinfo").build();
                 
             // Headers come from getHttpHeadersWithNoJWT instead of getHttpHeaders, the only call
             // in this class that does so.
             HttpEntity<String> entity = new HttpEntity<String>(getHttpHeadersWithNoJWT());
             ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, String.class);
             
             if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                 ObjectMapper objectMapper = new ObjectMapper();
                 // The server-info reply is bound to the same SecuritySettingsInfo type as the
                 // settings calls, so fields absent from this reply stay at their DTO defaults.
                 SecuritySettingsInfo securitySettingsInfo = objectMapper.readValue(responseObj.getBody(), SecuritySettingsInfo.class);
                 return securitySettingsInfo;
             }
         } catch (RestException e) {
             Debug.println("Exception occurred while getServerSettings: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
             throw new PortalException(e.getErrorCode(), e.getErrorMessage());
         }catch (IOException e) {
             Debug.println("Exception occurred while getServerSettings: " + e);
             throw new PortalException(114, e.getMessage());
         } catch (org.springframework.web.client.RestClientException e) {
             Debug.println("Exception occurred while getServerSettings: " + e);
             throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
         } catch (FipsUnsupportedOperationException fipsUnException) {
             // Uses the resolved serverName, so the message names the agent's own server when null
             // was passed.
             Debug.println("Unable to connect to the Server " + serverName + " Information could not be retrieved as the server could not be Trusted. This is unsupported operation as the Administration Console is running in FIPs enabled mode." + fipsUnException);
             throw new PortalException(fipsUnException.getStatusCode(), fipsUnException.getLocalizedMessage());
         }
         // Reached when the exchange returns null or any status other than 200, ending as code 57
         // like the other methods.
         throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }
    
}

/*
 * Calls the certificate service's HTTPS REST endpoints on the configured server and web service
 * port to list host certificates, read and set the automatic deployment level, revoke a
 * certificate and describe the certificate authority. Each public method builds its URL with
 * UriComponentsBuilder and sends the request through the RestTemplate and headers that
 * RestClientWrapperAgent supplies. A RestException becomes a PortalException with the server's own
 * code and message, JSON parse failures become code 114, and other client failures or a non-OK
 * response become code 57. Listing certificates also pings the server for its clock, so days
 * remaining are measured against server time, not the local clock.
 */
package vrts.nbu.admin.icache.certificatemgmt.adapter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.NbCertServiceRestConstants;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.ICertificateMgmtAgent;
import vrts.nbu.admin.utils.CertificateHandler;
import vrts.shared.NbjConfig;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

public class CertificateMgmtAgent extends RestClientWrapperAgent implements ICertificateMgmtAgent, NbCertServiceRestConstants, RestServiceConstants {
    /**
     * Server clock in milliseconds, read once per fetchCertificates call and overwritten by the
     * next call.
     */
    private Long serverTime;
    /**
     * Sentinel for serverTime; when the server clock reads as -1, every listed certificate gets -1
     * days remaining instead of a computed count.
     */
    private static Long ERROR_FETCHING_SEVER_TIME = -1L;
    /**
     * Divisor that turns a millisecond difference into the seconds that NBUTimeUtil.secondsToDays
     * expects.
     */
    private static final long THOUSAND = 1000L;
    /**
     * State value set on a certificate whose notAfter is at or before the server time.
     */
    public static final int CERTIFICATE_EXPIRED  = 0;
    /**
     * Subject and server name go to RestClientWrapperAgent, which provides the getRestTemplate and
     * getHttpHeaders used by every request below.
     */
    public CertificateMgmtAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /**
     * Fetches the current certificate list, then stamps each entry with its days remaining and, if
     * it has expired, state 0. A PortalException from getServerTime is not caught here and passes
     * straight out, so no list is returned when the clock cannot be read.
     */
    @Override
    public ArrayList<CertificateInfo> fetchCertificates () throws PortalException {
        try {
                RestTemplate restTemplate = getRestTemplate();
                HttpEntity<CertificateInfo> entity = new HttpEntity<>(getHttpHeaders());
                UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                                .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/certificates/current").build();
                ResponseEntity<CertificateInfo> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, CertificateInfo.class);
                if(responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                    // The clock is read only after a successful list and only once, so every
                    // certificate in one response is measured against the same instant.
                    serverTime = getServerTime();
                    // The response body is a wrapper CertificateInfo whose certificate list holds
                    // the individual entries; the cast requires that list to be an ArrayList.
                    ArrayList<CertificateInfo> certInfoList = (ArrayList<CertificateInfo>) ((CertificateInfo)responseObj.getBody()).getCertificateList();
                    Iterator<CertificateInfo> itr = certInfoList.iterator();
                    // When the server time matches the -1 sentinel, days cannot be computed, so
                    // each entry gets -1 and its state is left as received.
                    if(serverTime == ERROR_FETCHING_SEVER_TIME){
                        while(itr.hasNext()) {
                             CertificateInfo certInfo = itr.next();
                             certInfo.setDaysRemaining(ERROR_FETCHING_SEVER_TIME);
                        }
                    }
                    else {
                        while(itr.hasNext()) {
                            CertificateInfo certInfo = itr.next();
                            long notAfter = certInfo.getNotAfter();
                            // Equality counts as expired: a certificate whose notAfter equals the
                            // server time gets 0 days and state CERTIFICATE_EXPIRED.
                            if(serverTime >= notAfter){
                                certInfo.setDaysRemaining(0L);
                                certInfo.setState(CERTIFICATE_EXPIRED);
                            }
                            else {
                                // Both times are in milliseconds; for example, notAfter
                                // 1,000,172,800,000 and serverTime 1,000,000,000,000 differ by
                                // 172,800,000 ms, which becomes 172,800 seconds before
                                // secondsToDays supplies the days value.
                                NBUTimeUtil util = NBUTimeUtil.secondsToDays((notAfter - serverTime)/THOUSAND);
                                certInfo.setDaysRemaining(util.days);
                            }
                        }
                    }
                    // Returns the same list object that came in the response, now carrying the
                    // computed days and states.
                    return certInfoList;
                }
            } catch(RestException e) {
                Debug.println("Exception occured while fetchCertificates: " + e.getErrorCode() + " error message: "+e.getErrorMessage());
                throw new PortalException(e.getErrorCode(), e.getErrorMessage());
            } catch(RestClientException e) {
                Debug.println("Exception occured while fetchCertificates: "+ e);
                throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
            }
            // Reached when the response is null or its status is not 200 OK.
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * Reads the server clock from the ping endpoint by parsing the body as JSON and taking the
     * root as one number; Jackson's asLong gives 0 for a body that does not read as a number.
     * Parse failures become code 114 and other client failures code 57.
     */
    private long getServerTime() throws PortalException {
        RestTemplate restTemplate = getRestTemplate();
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                            .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/ping").build();
            String jsonData = restTemplate.getForObject(url.encode().toUri(), String.class);
            JsonNode rootNode = objectMapper.readTree(jsonData);
            return(rootNode.asLong());
        } catch(RestException e) {
            Debug.println("Exception occured while getServerTime: " + e.getErrorCode() + " error message: "+e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (IOException e) {
            Debug.println("Exception occured while getServerTime: "+ e);
            throw new PortalException(114, e.getMessage());
        } catch(RestClientException e) {
            Debug.println("Exception occured while getServerTime" + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }
    }
    /**
     * Posts the new level as a one-field JSON body built from the enum's numeric value; for
     * example, a value of 2 gives {"certificateAutoDeployLevel":2}. On 200 OK it returns the
     * argument itself without reading the response body, and any other status falls through to
     * PortalException 57.
     */
    @Override
    public SecurityLevelEnum setCertificateAutoDeployLevelValue(SecurityLevelEnum securityLevelEnum) throws PortalException {

        RestTemplate restTemplate = getRestTemplate();
        ResponseEntity<String> responseObj = null;
        String certificateAutoDeployLevel = String.valueOf(securityLevelEnum.getValue());
        String sendInput = "{\"certificateAutoDeployLevel\":"+certificateAutoDeployLevel+"}";
        HttpEntity<String> entity = new HttpEntity<String>(sendInput, getHttpHeaders());
        try {
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                            .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/properties").build();
            responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.POST, entity,String.class);
            if(responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                return securityLevelEnum;
            }
        } catch(RestException e) {
            Debug.println("Exception occured while setCertificateAutoDeployLevelValue: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch(RestClientException e) {
            Debug.println("Exception occured while setCertificateAutoDeployLevelValue: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * Revokes the certificate of certInfo's host. The hostId goes in the query string, and the
     * revocation reason is placed unquoted into the JSON body, so it must already form valid JSON,
     * such as a number. The response is not inspected, so only thrown exceptions report a failure.
     */
    @Override
    public void revokeCertificate(CertificateInfo certInfo) throws PortalException{
        RestTemplate restTemplate = getRestTemplate();
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("hostId", certInfo.getHostId());
        String sendInput = "{\"revocationReason\":"+certInfo.getRevocationReason()+"}";

        HttpEntity<String> entity = new HttpEntity<String>(sendInput, getHttpHeaders());

        try {
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                            .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/certificates//revoke")
                            .queryParams(params).build();
            restTemplate.exchange(url.encode().toUri(), HttpMethod.POST, entity, String.class);
        } catch(RestException e) {
            Debug.println("Exception occured while revokeCertificate: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch(RestClientException e) {
            Debug.println("Exception occured while revokeCertificate: " + e);
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
        }

    }

    /**
     * Reads the configured automatic deployment level from the properties endpoint. A missing
     * certificateAutoDeployLevel field reads as 0, because path returns a missing node whose asInt
     * is 0; the number is then mapped through SecurityLevelEnum.getAutomaticDeplyLevel.
     */
    @Override
    public SecurityLevelEnum getCertificateAutoDeployLevelValue() throws PortalException {

        UriComponents url;
        try {
                RestTemplate restTemplate = getRestTemplate();
                url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                                .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/properties").build();
                HttpEntity<String> entity = new HttpEntity<>(getHttpHeaders());
                ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, String.class);
                if(responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    JsonNode rootNode = objectMapper.readTree(responseObj.getBody());
                    JsonNode certificateAutoDeployLevel = rootNode.path("certificateAutoDeployLevel");
                    return SecurityLevelEnum.getAutomaticDeplyLevel(certificateAutoDeployLevel.asInt());
                }
            } catch(RestException e) {
                Debug.println("Exception occured while getCertificateAutoDeployLevelValue: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
                throw new PortalException(e.getErrorCode(), e.getErrorMessage());
            } catch(IOException e) {
                Debug.println("Exception occured while getCertificateAutoDeployLevelValue: " + e);
                throw new PortalException(114, e.getMessage());
            } catch (RestClientException e) {
                Debug.println("Exception occured while getCertificateAutoDeployLevelValue: " + e);
                throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
            }
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * Uses the same request and parsing as getCertificateAutoDeployLevelValue, but against the
     * properties/default path, with the same error codes and the same 0 for a missing field.
     */
    @Override
    public SecurityLevelEnum getDefaultCertificateDeploymentValue() throws PortalException {
        UriComponents url;
        try {
               RestTemplate restTemplate = getRestTemplate();
                url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                                .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/properties/default").build();
                HttpEntity<String> entity = new HttpEntity<>(getHttpHeaders());
                ResponseEntity<String> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, String.class);
                if(responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    JsonNode rootNode = objectMapper.readTree(responseObj.getBody());
                    JsonNode certificateAutoDeployLevel = rootNode.path("certificateAutoDeployLevel");
                    return SecurityLevelEnum.getAutomaticDeplyLevel(certificateAutoDeployLevel.asInt());
                }
            } catch(RestException e) {
                Debug.println("Exception occured while getDefaultCertificateDeploymentValue: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
                throw new PortalException(e.getErrorCode(), e.getErrorMessage());
            } catch(IOException e) {
                Debug.println("Exception occured while getDefaultCertificateDeploymentValue: " + e);
                throw new PortalException(114, e.getMessage());
            } catch(RestClientException e) {
                Debug.println("Exception occured while getDefaultCertificateDeploymentValue: " + e);
                throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
            }
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * Passes this agent's own serverName_, so both overloads share one request and one error path.
     */
    @Override
    public CertificateAuthorityInfo getCertificateAuthorityDetails() throws PortalException {
        return getCertificateAuthorityDetails(serverName_);
    }

    /** Queries the CA of the given host, which need not be this agent's server. */
    @Override
    public CertificateAuthorityInfo getCertificateAuthorityDetails(String serverName) throws PortalException {
        // Only the host changes for another server; the port still comes from NbjConfig, and the
        // headers and RestTemplate still come from this agent's session.
        HttpEntity<String> entity = new HttpEntity<>(getHttpHeaders());
            try{
                UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName)
                                .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/cacert").build();
                ResponseEntity<CertificateAuthorityInfo> responseObj = getRestTemplate().exchange(url.encode().toUri(), HttpMethod.GET,
                        entity, CertificateAuthorityInfo.class);
                if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                     return getCADetails(responseObj.getBody());
                }
            }
            catch (RestException e) {
                Debug.println("RestException occured while getCertificateAuthorityDetails: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
                throw new PortalException(e.getErrorCode(), e.getErrorMessage());
            } catch (CertificateException | NoSuchAlgorithmException e) {
                Debug.println("CertificateException occured while getCertificateAuthorityDetails: "+ e);
                // Certificate parsing failures from getCADetails map to code 90, the same code
                // used when the response has no CA certificate.
                throw new PortalException(90, e.getMessage());
            } catch (RestClientException e) {
                // This failure is only logged and falls through, so it ends in the same
                // PortalException 57 as a non-OK response.
                Debug.println("RestClientException occured while getCertificateAuthorityDetails: " + e);
            }
            throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * Builds a new CertificateAuthorityInfo from the response's webRootCert text. The text's bytes
     * are parsed as one X.509 certificate, and its subject, validity dates and thumbprint are
     * copied across; no other fields of the response object are carried over.
     */
    private CertificateAuthorityInfo getCADetails(CertificateAuthorityInfo certificateContent) throws CertificateException, NoSuchAlgorithmException, PortalException {
        CertificateAuthorityInfo caInfo = null;
        CertificateFactory certFactory = null;
        certFactory = CertificateFactory.getInstance("X.509");
        if (certificateContent.getwebRootCert() != null) {
            caInfo = new CertificateAuthorityInfo();
            // CertificateFactory.generateCertificate accepts either PEM text or DER bytes from
            // this stream.
            InputStream in = new ByteArrayInputStream(certificateContent.getwebRootCert().getBytes());
            X509Certificate x509Cert = (X509Certificate)certFactory.generateCertificate(in);
            caInfo.setSubjectName(x509Cert.getSubjectDN().toString());
            caInfo.setStartDate(x509Cert.getNotBefore());
            caInfo.setExpiryDate(x509Cert.getNotAfter());
            caInfo.setFingerprint(CertificateHandler.getThumbPrint(x509Cert));
            return caInfo;
        } else {
            // A response without webRootCert is reported as PortalException 90 with the
            // no-CA-certificate message instead of returning null.
            throw new PortalException(90, LocalizedConstants.ERR_NO_CA_CERT_FOUND);
        }
    }

}

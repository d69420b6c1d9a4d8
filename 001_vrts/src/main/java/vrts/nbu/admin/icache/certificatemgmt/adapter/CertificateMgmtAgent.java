/*
 * Talks to the certificate service over HTTPS at the configured web-service port, using the
 * RestTemplate and headers supplied by RestClientWrapperAgent. Fetching certificates makes two
 * calls in order: it reads the current list, then pings the server for its clock and uses that
 * time to set each certificate's days remaining or mark it expired. Revocation posts the host id
 * as a query parameter with a hand-built JSON reason. The CA lookup parses the returned PEM root
 * certificate into a CertificateAuthorityInfo. Failures become PortalExceptions: a RestException
 * keeps its own code and message, other client errors map to code 57, and parsing errors map to
 * 114 or 90.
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
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.ICertificateMgmtAgent;
import vrts.nbu.admin.utils.CertificateHandler;
import vrts.shared.NbjConfig;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;

/**
 * 
 * Implementation of ICertificateMgmtAgent which makes REST api call.
 * 
 */
public class CertificateMgmtAgent extends RestClientWrapperAgent
        implements ICertificateMgmtAgent, NbCertServiceRestConstants, RestServiceConstants {
    /**
     * Server clock from the latest ping, in the same units as each certificate's notAfter; it is
     * overwritten on every successful fetch and read only by fetchCertificates.
     */
    private Long serverTime;
    /**
     * Marker value; when the stored server time equals it, each certificate gets -1 days remaining
     * instead of a computed count.
     */
    private static Long ERROR_FETCHING_SEVER_TIME = -1l;
    /**
     * Converts the millisecond difference between notAfter and the server time into seconds.
     */
    private static final long THOUSAND = 1000l;
    /**
     * State value written to a certificate whose notAfter is at or before the server time.
     */
    public final static int CERTIFICATE_EXPIRED = 0;

    public CertificateMgmtAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /**
     * Calls the REST api to fetch certificates information and set it into
     * CertificateInfo dto objects. Proper error message is thrown in case of any
     * exception occured while calling the API.
     * 
     * @return returns the fetched certificate information as a list of
     *         CertificateInfo objects
     * @throws PortalException
     */
    @Override
    public ArrayList<CertificateInfo> fetchCertificates() throws PortalException {
        try {
            RestTemplate restTemplate = getRestTemplate();
            // The request carries only the headers, with no payload.
            HttpEntity<CertificateInfo> entity = new HttpEntity<CertificateInfo>(getHttpHeaders());
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                    .port(NbjConfig.getInstance().getWebServicePort())
                    .path("/cyvira/security" + CERTIFICATES + CURRENT).build();
            // GET /cyvira/security/certificates/current; the body is read as one CertificateInfo
            // whose certificate list is the result.
            ResponseEntity<CertificateInfo> responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET,
                    entity, CertificateInfo.class);
            if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                // Server time is fetched only after a successful list response, so expiry is
                // judged by the server clock rather than the local one; a ping failure throws its
                // PortalException straight out of this method, since neither catch below handles
                // that type.
                this.serverTime = getServerTime();
                ArrayList<CertificateInfo> certInfoList = (ArrayList<CertificateInfo>) responseObj.getBody()
                        .getCertificateList();
                Iterator<CertificateInfo> itr = certInfoList.iterator();
                if (this.serverTime == ERROR_FETCHING_SEVER_TIME) {
                    while (itr.hasNext()) {
                        CertificateInfo certInfo = itr.next();
                        certInfo.setDaysRemaining(ERROR_FETCHING_SEVER_TIME);
                    }
                } else {
                    while (itr.hasNext()) {
                        CertificateInfo certInfo = itr.next();
                        long notAfter = certInfo.getNotAfter();
                        // Equal times count as expired: days remaining is set to 0 and the state
                        // to CERTIFICATE_EXPIRED.
                        if (this.serverTime >= notAfter) {
                            certInfo.setDaysRemaining(0l);
                            certInfo.setState(CERTIFICATE_EXPIRED);
                        } else {
                            // Example: a notAfter 172,800,000 ahead of the server time gives
                            // 172,800 seconds, which is handed to NBUTimeUtil.secondsToDays, and
                            // its days field is stored.
                            NBUTimeUtil util = NBUTimeUtil.secondsToDays((notAfter - this.serverTime) / THOUSAND);
                            certInfo.setDaysRemaining(util.days);
                        }
                    }
                }
                // The list objects from the response are updated in place and returned.
                return certInfoList;
            }
        } catch (RestException e) {
            Debug.println("Exception occured while fetchCertificates: " + e.getErrorCode() + " error message: "
                    + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (RestClientException e) {
            Debug.println("Exception occured while fetchCertificates: " + e);
            throw new PortalException(57,
                    LocalizedConstants.ERR_WebservicesLogin_Error);
        }
        // Reached when the response is null or its status is anything other than 200 OK.
        throw new PortalException(57, LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * Calls the REST api to get the server time. Throws PortalException in case it
     * is not able to fetch the server time
     * 
     * @return returns the server time
     * @throws PortalException
     */
    private long getServerTime() throws PortalException {
        RestTemplate restTemplate = getRestTemplate();
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                    .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security" + PING).build();
            // The ping body holds the server time as JSON; the whole root node is read as a long,
            // and Jackson's asLong yields 0 for a root it cannot convert.
            String jsonData = restTemplate.getForObject(url.encode().toUri(), String.class);
            JsonNode rootNode = objectMapper.readTree(jsonData);
            return rootNode.asLong();
        } catch (RestException e) {
            Debug.println("Exception occured while getServerTime: " + e.getErrorCode() + " error message: "
                    + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (IOException e) {
            Debug.println("Exception occured while getServerTime: " + e);
            // Unparseable ping JSON maps to code 114 with the parser's message.
            throw new PortalException(114, e.getMessage());
        } catch (RestClientException e) {
            Debug.println("Exception occured while getServerTime" + e);
            throw new PortalException(57,
                    LocalizedConstants.ERR_WebservicesLogin_Error);
        }
    }

    /**
     * Calls the REST api on revoking certicficate Proper error message is thrown in
     * case of any exception occured while calling the API.
     * 
     */
    @Override
    public void revokeCertificate(CertificateInfo certInfo) throws PortalException {
        RestTemplate restTemplate = getRestTemplate();
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        // The host id travels in the query string, and the reason travels in the POST body.
        params.add(HOST_UUID, certInfo.getHostId());
        // The reason is concatenated without quotes, so its string form becomes the raw JSON
        // value; a reason of 3 yields {"revocationReason":3}.
        String sendInput = "{" + REVOCATION_REASON + ":" + certInfo.getRevocationReason() + "}";
        HttpEntity<String> entity = new HttpEntity<String>(sendInput, getHttpHeaders());
        try {
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_)
                    .port(NbjConfig.getInstance().getWebServicePort())
                    .path("/cyvira/security" + CERTIFICATES + "/" + REVOKE)
                    .queryParams(params).build();
            // The response body is ignored; success means no exception was thrown.
            restTemplate.exchange(url.encode().toUri(), HttpMethod.POST, entity, String.class);
        } catch (RestException e) {
            Debug.println("Exception occured while revokeCertificate: " + e.getErrorCode() + " error message: "
                    + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (RestClientException e) {
            Debug.println("Exception occured while revokeCertificate: " + e);
            throw new PortalException(57,
                    LocalizedConstants.ERR_WebservicesLogin_Error);
        }
    }

    /**
     * 
     * Fetches the CA details. API provides certificate returned by the api in
     * pem_encoded base64 format. Calls the getCADetails method to create
     * CertificateAuthorityInfo object from the Returned certificate. Returns the
     * acquired CertificateAuthorityInfo object.
     * 
     */
    @Override
    public CertificateAuthorityInfo getCertificateAuthorityDetails(String serverName) throws PortalException {
        HttpEntity<String> entity = new HttpEntity<String>(getHttpHeaders());
        try {
            // Uses the serverName argument rather than the server this agent was built for, so the
            // CA can be read from another host with the same headers and port.
            UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName)
                    .port(NbjConfig.getInstance().getWebServicePort()).path("/cyvira/security/" + CERT_AUTHORITY)
                    .build();
            ResponseEntity<CertificateAuthorityInfo> responseObj = getRestTemplate().exchange(url.encode().toUri(),
                    HttpMethod.GET, entity, CertificateAuthorityInfo.class);
            // A null response or any status other than 200 OK falls through to the code 57 error
            // at the end.
            if (responseObj != null && responseObj.getStatusCode() == HttpStatus.OK) {
                return getCADetails(responseObj.getBody());
            }
        } catch (RestException e) {
            Debug.println("RestException occured while getCertificateAuthorityDetails: " + e.getErrorCode()
                    + " error message: " + e.getErrorMessage());
            throw new PortalException(e.getErrorCode(), e.getErrorMessage());
        } catch (CertificateException | NoSuchAlgorithmException e) {
            Debug.println("CertificateException occured while getCertificateAuthorityDetails: " + e);
            throw new PortalException(90, e.getMessage());
        } catch (RestClientException e) {
            // Unlike the other methods, this logs and falls through to the code 57 throw below
            // rather than throwing here.
            Debug.println("RestClientException occured while getCertificateAuthorityDetails: " + e);
        }
        throw new PortalException(57,
                LocalizedConstants.ERR_WebservicesLogin_Error);
    }

    /**
     * 
     * Parses certificate depending upon the applicable X.509 standard. Returns
     * CertificateAuthorityInfo object. Throws exception unable to find certificate,
     * if certificate returned by the api is null.
     * 
     * 
     * @param certificateContent   PEM_ENCODED certificate
     * @return CertificateAuthorityInfo object corresponding to the returned cert
     * @throws CertificateException
     * @throws NoSuchAlgorithmException
     * @throws PortalException
     */
    private CertificateAuthorityInfo getCADetails(CertificateAuthorityInfo certificateContent)
            throws CertificateException, NoSuchAlgorithmException, PortalException {
        CertificateAuthorityInfo caInfo = null;
        CertificateFactory certFactory = null;
        certFactory = CertificateFactory.getInstance("X.509");
        // Without a webRootCert the method throws code 90 with the no-CA-cert message instead of
        // returning null.
        if (certificateContent.getwebRootCert() != null) {
            caInfo = new CertificateAuthorityInfo();
            // The PEM text is turned into bytes and parsed by the X.509 factory, which reads the
            // first certificate in the stream.
            InputStream in = new ByteArrayInputStream(certificateContent.getwebRootCert().getBytes());
            X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(in);
            // The subject, validity window and fingerprint are copied into a fresh info object;
            // the response object itself is not returned.
            caInfo.setSubjectName(x509Cert.getSubjectDN().toString());
            caInfo.setStartDate(x509Cert.getNotBefore());
            caInfo.setExpiryDate(x509Cert.getNotAfter());
            caInfo.setFingerprint(CertificateHandler.getThumbPrint(x509Cert));
            return caInfo;
        }
        throw new PortalException(90,
                LocalizedConstants.ERR_NO_CA_CERT_FOUND);
    }

}

/*
 * Creates and reads encryption keys and key-service settings on a master server, using two
 * channels: NBSL facets fetched through the host session, and HTTPS calls to the web service when
 * feature toggle 1 is on. getKMSServiceInfo and createKMSdatabase pick a channel from that toggle.
 * Only getKMSServiceInfo can fall back to NBSL after a REST call. createKey checks groups and keys
 * through the query facet, creates or reactivates them through the modifiable facet, then calls
 * getKeys to read the records back. The host session and a cached service manager are shared
 * state: resetConnection clears both after a CORBA system error, so the next facet or
 * service-manager call builds a fresh session.
 */
package vrts.nbu.admin.icache.kms;

import Symantec.NetBackup.DL.KMSFacetsV1.KeyGroupRecord;
import Symantec.NetBackup.DL.KMSFacetsV1.KeyRecord;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacetHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacetHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.ServiceManagerEx;
import Symantec.NetBackup.SL.ServiceProcessInfov1;

import Veritas.NetBackup.ActionFailedException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IKMSAgent;
import vrts.nbu.admin.icache.kms.dto.KMSConfigInfo;
import vrts.nbu.admin.icache.kms.dto.KMSConfigRequestDto;
import vrts.nbu.admin.icache.kms.dto.KMSConfigResponseDto;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.nbu.admin.icache.kms.dto.KmsConfigAttributes;
import vrts.nbu.admin.icache.kms.dto.CyviraAttributes;
import vrts.shared.NbjConfig;
import vrts.shared.server.http.RestClientWrapperAgent;
import vrts.shared.server.http.RestException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/*
* Agent for the Key Management Service (KMS) of a master server. It talks to the
* KMS through the NBSL facets and, when enabled, through the NetBackup web service,
* and turns the returned records into data objects for the caller.
*/
class KMSAgent extends RestClientWrapperAgent implements IKMSAgent
{
    /**
     * Session that hands out the KMS manager and service manager; reset by resetConnection.
     */
    private HostSessionHelper m_hostSessionPortal;
    /**
     * Lazily filled by getServiceManagerEx and set back to null by resetConnection, so a failed
     * connection is never reused.
     */
    private ServiceManagerEx m_ServiceManagerEx = null;
    /**
     * Gives access to the master server name and the daemon portal used to start services.
     */
    private ServerDelegate m_serverPortal;

    /**
     * Written into the type field of each key group that createKey creates.
     */
    private static final int AES_256_CBC = 3;
    /**
     * State given to new keys, and the state createKey restores on an existing key that is not in
     * it.
     */
    private static final int ACTIVE = 1;
    /**
     * Key-protection-key type set on each new key, paired with an empty kpkTag.
     */
    private static final int KPK_LOCAL = 1;
    /**
     * Process name compared case-insensitively in startKMSService, and the name used for the REST
     * configuration in createKMSdatabase.
     */
    private static final String NBKMS = "nbkms";
    private static final String NBKMS_WIN = "nbkms.exe";
    /**
     * Attribute name, matched case-insensitively, whose non-empty value getKeys reports as the
     * key's salt.
     */
    private static final String KS_ATTR_NAME_KEY_SALT = "KEY_SALT";


    /*
    * Constructor for the KMS agent.
    */
    public KMSAgent(Subject subject, String serverName)
    {
        super(subject, serverName);

        // Prefix for this agent's debug lines; the server delegate is looked up once here, and its
        // host session is kept for every later facet call.
        this.debugHeader_ = "icache.kms.KMSAgent-> ";
        this.m_serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        m_hostSessionPortal = m_serverPortal.getHostSessionPortal();
    }

    /**
     * Returns the cached service manager and fetches it from the host session only when the cache
     * is null. Each failure becomes a PortalException subtype, and the cache stays null so the
     * next call retries.
     */
    private ServiceManagerEx getServiceManagerEx() throws PortalException {
        if (m_ServiceManagerEx == null) {
            try {
                m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();

            } catch (ActionFailedException afe) {
                debugPrint("getServiceManagerEx :  AFE" + afe.getMessage());
                throw new PortalException(afe);
            } catch (COMM_FAILURE e) {
                // COMM_FAILURE, NO_PERMISSION and TIMEOUT are all subclasses of SystemException,
                // so they must be caught before the general SystemException block, or Java would
                // reject them as unreachable.
                debugPrint("getServiceManagerEx :  COMM_FAILURE" + e.getMessage());
                throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (NO_PERMISSION e) {
                debugPrint("getServiceManagerEx :  NO_PERMISSION" + e.getMessage());
                // Access denied carries status 188 and the server name; timeouts below carry
                // status 195.
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
                accessException.appendStatus(188);
                throw accessException;
            } catch (TIMEOUT e) {
                debugPrint("getServiceManagerEx :  TIMEOUT" + e.getMessage());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;
            } catch (SystemException se) {
                // Any other CORBA system error triggers the inherited reconnect before the
                // exception is wrapped and thrown.
                reconnect();
                debugPrint("getServiceManagerEx : SE " + se.getMessage());
                throw new PortalException(se);
            }
        }
        return m_ServiceManagerEx;
    }

    /**
     * Asks the KMS manager for its query facet. An NBSLOpException is wrapped and thrown at once.
     * A SystemException starts up to three rounds, each of which resets the connection and tries
     * again. Only the third failed round throws. A round where the manager is null does not count
     * as a success.
     */
    private KeyMgmtSvcQueryFacet getKeyMgmtSvcQueryFacet() throws ActionFailedException, PortalException {
        QueryableFacet queryFacet = null;
        try {
            queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        } catch (SystemException excp) {
	    debugPrint("SystemException in getKeyMgmtSvcQueryFacet "+excp.getLocalizedMessage());
	    // retries counts rounds from 1. With max_retries 3, the loop condition allows rounds 1, 2
	    // and 3. If round 1 fails and round 2 succeeds, isRetrySuccess ends the loop after round
	    // 2.
	    int retries = 1;
	    boolean isRetrySuccess = false;
	    final int max_retries = 3;
	    do {
		//resetting connection and reset the hostsession portal.
		resetConnection();
		try {
		    debugPrint("Due to exception we are trying to create a  new session : count "+retries);
                    // If the manager stays null for all three rounds, nothing is thrown, and
                    // queryFacet is still null when it is narrowed.
                    if(m_hostSessionPortal.getKMSManager() != null) {
			queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet();
			isRetrySuccess = true;
                    }
		} catch (NBSLOpException e) {
		    debugPrint("NBSLOpException in getKeyMgmtSvcQueryFacet "+e.getLocalizedMessage());
		    throw new PortalException(e);
		} catch (SystemException sexcp) {
		    // Failures in rounds 1 and 2 are swallowed so the loop can try again; only the last
		    // one is reported.
		    if(retries == max_retries) {
			debugPrint("SystemException in getKeyMgmtSvcQueryFacet "+sexcp.getLocalizedMessage());
			throw new PortalException(sexcp);
		    }
		}
	    } while((++retries <= max_retries) && (!isRetrySuccess));
        }
        // Casts the generic facet to the KMS query interface that callers use.
        return KeyMgmtSvcQueryFacetHelper.narrow(queryFacet);
    }

    /**
     * Same three-round reset-and-retry scheme as the query facet, for the facet that creates and
     * updates KMS records.
     */
    private KeyMgmtSvcModifiableFacet getKeyMgmtSvcModifiableFacet() throws ActionFailedException, PortalException {
        ModifiableFacet modifyFacet = null;
        try {
            modifyFacet = m_hostSessionPortal.getKMSManager().amodifyFacet();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        } catch (SystemException excp) {
	    debugPrint("SystemException in getKeyMgmtSvcModifiableFacet "+excp.getLocalizedMessage());
	    int retries = 1;
	    boolean isRetrySuccess = false;
	    final int max_retries = 3;
	    do {
		//resetting connection and reset the hostsession portal.
		resetConnection();
		try {
		    debugPrint("Due to exception we are trying to create a  new session : count "+retries);
                    if(m_hostSessionPortal.getKMSManager() != null) {
			modifyFacet = m_hostSessionPortal.getKMSManager().amodifyFacet();
			isRetrySuccess = true;
                    }
		} catch (NBSLOpException e) {
		    debugPrint("NBSLOpException in getKeyMgmtSvcModifiableFacet "+e.getLocalizedMessage());
		    throw new PortalException(e);
		} catch (SystemException sexcp) {
		    if (retries == max_retries) {
			debugPrint("SystemException in getKeyMgmtSvcModifiableFacet "+sexcp.getLocalizedMessage());
			throw new PortalException(sexcp);
		    }
		}
	    } while((++retries <= max_retries) && (!isRetrySuccess));
        }
        return KeyMgmtSvcModifiableFacetHelper.narrow(modifyFacet);
    }

    /**
     * Same three-round reset-and-retry scheme again, for the control facet that reports the HMK
     * and KPK ids.
     */
    private KeyMgmtSvcControlFacet getKeyMgmtSvcControlFacet() throws ActionFailedException, PortalException {
        ControlFacet controlFacet = null;
        try {
            controlFacet = m_hostSessionPortal.getKMSManager().acontrolFacet();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        } catch (SystemException excp) {
	    debugPrint("SystemException in getKeyMgmtSvcControlFacet "+excp.getLocalizedMessage());
	    int retries = 1;
	    boolean isRetrySuccess = false;
	    final int max_retries = 3;
	    do {
		//resetting connection and reset the hostsession portal.
		resetConnection();
		try {
		    debugPrint("Due to exception we are trying to create a  new session : count "+retries);
                    if(m_hostSessionPortal.getKMSManager() != null) {
			controlFacet = m_hostSessionPortal.getKMSManager().acontrolFacet();
			isRetrySuccess = true;
                    }
		} catch (NBSLOpException e) {
		    debugPrint("NBSLOpException in getKeyMgmtSvcControlFacet "+e.getLocalizedMessage());
		    throw new PortalException(e);
		} catch (SystemException sexcp) {
		    if(retries == max_retries) {
			debugPrint("SystemException in getKeyMgmtSvcControlFacet "+sexcp.getLocalizedMessage());
			throw new PortalException(sexcp);
		    }
		}
	    } while((++retries <= max_retries) && (!isRetrySuccess));
        }
        return KeyMgmtSvcControlFacetHelper.narrow(controlFacet);
    }

    /**
     * Method to get the Key Management Service(KMS) details - KMS service host, hmk Id,and kpkId.
     * @param externalKMSSupported - flag that indicates if external KMS configuration is supported
     * @return - String array containing KMS details.
     */
    @Override
    public String[] getKMSServiceInfo(boolean externalKMSSupported) throws PortalException {
        // The type slot defaults to NBKMS, so the NBSL fallback path returns that type without
        // setting it.
        String[] kmsDetails = new String[4]; // {0 = server name, 1 = hmk Id or KMIP port, 2 = kpk Id or credential Id, 3 = KMS type}
        boolean isKMSConfigured = false;
        kmsDetails[3] = KMSTypeEnum.NBKMS.value();
        KeyMgmtSvcControlFacet keyMgmtSvcControlFacet = null;

        // The REST path runs only when the toggle is on and the caller accepts external services.
        // If externalKMSSupported is false, isKMSConfigured stays false, and the NBSL path below
        // always runs.
        if (FeatureToggle.isFeatureEnabled(1) && externalKMSSupported) {
            RestTemplate restTemplate = getRestTemplate();
            ResponseEntity<KMSConfigResponseDto> responseObject = null;
            KMSConfigInfo kmsConfigInfo = null;

            try {
                // GET request whose headers ask for the versioned media type that this endpoint
                // serves.
                HttpEntity<KMSConfigResponseDto> entity = new HttpEntity<KMSConfigResponseDto>(getGETHttpHeaders("application/vnd.cyvira+json;version=4.0"));
                UriComponents url = UriComponentsBuilder.newInstance()
                        .scheme("https")
                        .host(serverName_)
                        .port(NbjConfig.getInstance().getWebServicePort())
                        .path("/cyvira/security/key-management-services")
                        .build();

                // Only a 200 reply is parsed. Any other status leaves isKMSConfigured false, so
                // the NBSL fallback runs.
                responseObject = restTemplate.exchange(url.encode().toUri(), HttpMethod.GET, entity, KMSConfigResponseDto.class);
                if (responseObject != null && responseObject.getStatusCode() == HttpStatus.OK) {
                    if (!responseObject.getBody().getKmsConfigList().isEmpty()) {
                        Debug.println("getKMSServiceInfo(): KMS service list is NOT empty, parsing KMS services that are configured.");
                        for (Iterator<KMSConfigInfo> iterator = responseObject.getBody().getKmsConfigList().iterator();
                             iterator.hasNext(); ) {
                            kmsConfigInfo = iterator.next();
                            // Entries not enabled for backup are skipped. An enabled NBKMS entry
                            // fills the slots, but scanning continues, so a later enabled entry
                            // overwrites them.
                            if (kmsConfigInfo.getAttributes().getEnabledForBackup()) {
                                isKMSConfigured = true;
                                kmsDetails[0] = m_serverPortal.getServerObjectPortal().getMasterServerName();
                                // Example: with entries [NBKMS enabled, KMIP enabled on port
                                // 5696], the NBKMS ids are written first. The KMIP entry then
                                // replaces them, giving {master, "5696", credential id, KMIP}.
                                if (kmsConfigInfo.getAttributes().getKmsType() == KMSTypeEnum.NBKMS) {
                                    kmsDetails[1] = kmsConfigInfo.getAttributes().getCyviraAttributes().getHmkId();
                                    kmsDetails[2] = kmsConfigInfo.getAttributes().getCyviraAttributes().getKpkId();
                                    kmsDetails[3] = KMSTypeEnum.NBKMS.value();
                                } else { // KMIP
                                    kmsDetails[1] = Integer.toString(kmsConfigInfo.getAttributes().getKmipAttributes().getPort());
                                    kmsDetails[2] = kmsConfigInfo.getAttributes().getKmipAttributes().getCredId();
                                    kmsDetails[3] = KMSTypeEnum.KMIP.value();
                                    // The first enabled KMIP entry ends the scan, so it wins over
                                    // any entry after it.
                                    break;
                                }
                            }
                        }
                    } else {
                        Debug.println("getKMSServiceInfo(): No KMS service configured.");
                    }
                }
            } catch (RestException e) {
                Debug.println("Exception occured while getKMSServiceInfo: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
                // Web-service errors keep their own code and message; other REST client failures
                // below become status 57.
                throw new PortalException(e.getErrorCode(), e.getErrorMessage());
            } catch (RestClientException e) {
                Debug.println("Exception occured while getKMSServiceInfo: " + e);
                throw new PortalException(57, vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
            }
        }
        // Falls back to NBSL when the toggle is off or no entry was enabled for backup, including
        // when the list was empty or the reply was not 200.
        if (!FeatureToggle.isFeatureEnabled(1) || !isKMSConfigured){
            kmsDetails[0] = m_serverPortal.getServerObjectPortal().getMasterServerName();
            // The service is started before its facet is queried. Exceptions from the start, and
            // PortalException from fetching the facet, still reach the caller.
            startKMSService();
            try {
                // Errors raised while the facet is fetched or queried are ignored. In that case
                // slots 1 and 2 stay null, and the caller gets only the server name and type.
                keyMgmtSvcControlFacet = getKeyMgmtSvcControlFacet();
                kmsDetails[1] = keyMgmtSvcControlFacet.getHMKId();
                kmsDetails[2] = keyMgmtSvcControlFacet.getKPKId();
            }
            catch (ActionFailedException afe) {
                //Ignore the exception.
            }
            catch (NO_PERMISSION | TIMEOUT noPerm) {
                //Ignore the exception.
            }
            catch (SystemException se) {
                //Ignore the exception.
            }
            catch (NBSLOpException sle) {
                //Ignore the exception.
            }
        }
        // Order of slots: server name, HMK id or KMIP port, KPK id or credential id, KMS type.
        return kmsDetails;
    }

    /**
     * Adds the audit-reason header to the inherited base headers; a null reason returns the base
     * headers unchanged.
     */
    private HttpHeaders createHttpHeaders(String reason) throws PortalException {
        HttpHeaders headers = getHttpHeaders();
        if (reason == null) {
            return headers;
        }
        String encodedReasonHeader = "";
        try {
            // The reason is URL-encoded as UTF-8 so it fits in a header value. Example: "Create
            // nbkms." becomes "Create+nbkms.", because spaces turn into '+' and '.' is left as is.
            encodedReasonHeader = URLEncoder.encode(reason, StandardCharsets.UTF_8.displayName());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available, so this branch maps a checked exception to status 223.
            throw new PortalException(223, vrts.nbu.admin.config.LocalizedConstants.MSG_AUDIT_REASON_ENCODE_ERROR);
        }
        headers.set("X-NetBackup-Audit-Reason", encodedReasonHeader);
        return headers;
    }

    /**
     * Method to create a new KMS database.
     * @param hmkPassphrase - passphrase for hmk key
     * @param hostMasterKeyID - hmk id
     * @param kpkPassphrase - passphrase for kpk key
     * @param keyProtectionKeyID - kpk id
     * @throws PortalException
     */
    @Override
    public void createKMSdatabase(SecureString hmkPassphrase, String hostMasterKeyID, SecureString kpkPassphrase, String keyProtectionKeyID) throws PortalException {
        // The toggle chooses the channel. The REST branch posts a configuration, while the NBSL
        // branch builds an empty database and then starts the service itself.
        if (FeatureToggle.isFeatureEnabled(1)) {
            RestTemplate restTemplate = getRestTemplate();
            ResponseEntity<String> responseObj = null;

            try {
                // The passphrases are copied into plain Strings for the request body; the
                // SecureString originals are cleared in finally.
                CyviraAttributes nbAttributes = new CyviraAttributes(false, new StringBuilder(hmkPassphrase).toString(),
                        hostMasterKeyID, new StringBuilder(kpkPassphrase).toString(), keyProtectionKeyID);
                // The configuration is named nbkms, uses type NBKMS, and has the boolean set to
                // true. The same flag is read back as enabledForBackup in getKMSServiceInfo.
                KmsConfigAttributes kmsConfigDto = new KmsConfigAttributes(NBKMS, KMSTypeEnum.NBKMS, true, "NetBackup Key Management Service", 0,
                        nbAttributes, null);

                KMSConfigInfo kmsConfigInfo = new KMSConfigInfo();
                kmsConfigInfo.setAttributes(kmsConfigDto);

                KMSConfigRequestDto requestDto = new KMSConfigRequestDto();
                requestDto.setKmsConfigInfo(kmsConfigInfo);

                // Sends the audit reason "Create nbkms." with the POST.
                HttpHeaders headers = createHttpHeaders("Create nbkms.");
                HttpEntity<KMSConfigRequestDto> entity = new HttpEntity<>(requestDto, headers);
                UriComponents url = UriComponentsBuilder.newInstance().scheme("https").host(serverName_).port(NbjConfig.getInstance().getWebServicePort())
                        .path("/cyvira/security/key-management-services").build();
                // Any status other than 201 Created is turned into an exception. A reply with a
                // body maps to status 57; a reply without one reports its own HTTP status and
                // reason phrase.
                responseObj = restTemplate.exchange(url.encode().toUri(), HttpMethod.POST, entity, String.class);
                if (responseObj != null) {
                    if (responseObj.getStatusCode() != HttpStatus.CREATED) {
                        if (responseObj.getBody() != null) {
                            throw new PortalException(57, vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
                        }
                        Debug.println(debugHeader_ + "response body is null");
                        throw new PortalException(responseObj.getStatusCode().value(), responseObj.getStatusCode().getReasonPhrase());
                    }
                } else {
                    // A null response entity is also reported as status 57.
                    throw new PortalException(57, vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
                }
            } catch (RestException e) {
                Debug.println("Exception occured while createKMSdatabase: " + e.getErrorCode() + " error message: " + e.getErrorMessage());
                throw new PortalException(e.getErrorCode(), e.getErrorMessage());
            } catch (RestClientException e) {
                Debug.println("Exception occured while createKMSdatabase: " + e);
                throw new PortalException(57, vrts.shared.server.LocalizedConstants.ERR_WebservicesLogin_Error);
            } finally {
                // Runs on success and on every failure, so neither passphrase stays in memory
                // after the call.
                kpkPassphrase.clear();
                hmkPassphrase.clear();
            }

        } else{
            try {
                KeyMgmtSvcModifiableFacet modifiableFacet = getKeyMgmtSvcModifiableFacet();
                // Passes both passphrases and both key ids to the facet, which creates a new empty
                // database.
                modifiableFacet.createEmptyDB(new StringBuilder(hmkPassphrase).toString(),
                        hostMasterKeyID, new StringBuilder(kpkPassphrase).toString(), keyProtectionKeyID);

                //After the db has been created, start the KMS service.
                startKMSService();
            }
            catch (NBSLOpException sle) {
                throw new PortalException(sle);
            }
            catch (ActionFailedException afe) {
                throw new PortalException(afe);
            }
            finally {
                kpkPassphrase.clear();
                // The NBSL path clears the passphrases in the same way, whether or not creation or
                // the service start succeeded.
                hmkPassphrase.clear();
            }
        }
    }

    /**
     * Method to start the nbkms service on the master server.
     * @throws PortalException
     */
    @Override
    public void startKMSService() throws PortalException{
        try {
            // Scans every service known to the service manager. Only the first one that runs the
            // KMS process on the master host is started. If none matches, the method returns
            // without doing anything or raising an error.
            ServiceProcessInfov1[] serviceInfo = getServiceManagerEx().getAllServicesInfo();
            for (int i = 0; i < serviceInfo.length; i++) {
                // Both the Unix and Windows process names are accepted, with case ignored. The
                // host is compared through HostnameValidator rather than as a plain string, so
                // different spellings of the master's host name still match.
                if ((NBKMS.equalsIgnoreCase(serviceInfo[i].aBaseServiceInfo.aServiceInfo.processName) ||
                        (NBKMS_WIN.equalsIgnoreCase(serviceInfo[i].aBaseServiceInfo.aServiceInfo.processName))) &&
                            HostnameValidator.isSameHost(serviceInfo[i].aBaseServiceInfo.aServiceInfo.hostName,
                                    m_serverPortal.getServerObjectPortal().getMasterServerName())) {
                    debugPrint("startKMSService() : Starting " + serviceInfo[i].aBaseServiceInfo.aServiceInfo.processName +
                            " on host " + serviceInfo[i].aBaseServiceInfo.aServiceInfo.hostName);
                    // Starts the service by its id through the daemon portal.
                    m_serverPortal.getDaemonPortal().startServicesNBSL(new String[]{serviceInfo[i].aBaseServiceInfo.aServiceInfo.serviceId});
                    break;
                }
            }
        } catch (ActionFailedException actionFailedException) {
                throw new PortalException(actionFailedException);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (TIMEOUT toException) {
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (SystemException systemExcepton) {
            // Resetting here forces the next call to rebuild both the service manager and the host
            // session.
            resetConnection();
            throw new PortalException(systemExcepton);
        }
    }

    /**
     * Method to create group and key in the KMS database for the storage server
     * @param storageServerName - server name for which the group is to be created
     * @param keyNameList - list of keys to be created
     * @param passphraseList - passphrase list for the keys
     * @throws PortalException
     */
    @Override
    public KMSKeyInfo[] createKey(String storageServerName, String[] keyNameList, SecureString[] passphraseList) throws PortalException{
        // Creates or reactivates one key per name and returns their records from getKeys. Entry i
        // of passphraseList protects key i. Every passphrase in the list is cleared when the
        // method ends, whether it succeeds or throws.
        int iIndex = 0;
        KeyGroupRecord kgr = null;
        KeyRecord kr = null;
        KMSKeyInfo[] keys = null;
        try {
            // Each key gets its own group, named storageServerName + ":" + key name. For example,
            // server "ss1" with key "k1" gives group "ss1:k1", which holds key "k1".
            for (iIndex = 0; iIndex < keyNameList.length; iIndex++) {
                //check if the group with this name exists
                kgr = null;
                kr = null;
                try {
                    // Both records are reset to null at the start of each pass so that a result
                    // from the previous key cannot carry over. Any failure of the group lookup is
                    // ignored and treated as a missing group.
                    kgr = getKeyMgmtSvcQueryFacet().getKeyGroupRecordByName(storageServerName + ":" + keyNameList[iIndex]);
                } catch (ActionFailedException afe) {
                    //Ignore the exception.
                } catch (NO_PERMISSION | TIMEOUT noException) {
                    //Ignore the exception.
                } catch (SystemException systemExcepton) {
                    //Ignore the exception.
                } catch (NBSLOpException nbslOpException) {
                    //Ignore the exception.
                }
                // When the group is missing, the group is created first and the key second,
                // because the new key must carry the group's tag.
                if (kgr == null) {
                    //Group does not exist. So first create group and then create key inside that group
                    try {
                        // The facet supplies a template record; its name and description are both
                        // set to the group name.
                        KeyGroupRecord newKeyGroup = getKeyMgmtSvcModifiableFacet().getNewKeyGroup();
                        newKeyGroup.name = storageServerName + ":" + keyNameList[iIndex];
                        newKeyGroup.type = AES_256_CBC;
                        newKeyGroup.description = storageServerName + ":" + keyNameList[iIndex];
                        // Uses the returned record, not the template, because the tag assigned by
                        // the service is read from it on the next step.
                        kgr = getKeyMgmtSvcModifiableFacet().createKeyGroup(newKeyGroup);
                        // Now create Key in this group
                        KeyRecord newKey = getKeyMgmtSvcModifiableFacet().getNewKey();
                        newKey.name = keyNameList[iIndex];
                        newKey.description = keyNameList[iIndex];
                        // Links the key to its group through the tag returned by createKeyGroup.
                        newKey.keyGroup = kgr.tag;
                        newKey.state = ACTIVE;
                        newKey.kpkType = KPK_LOCAL;
                        newKey.kpkTag = "";
                        // The passphrase is copied into a String for the call; the SecureString
                        // itself is cleared in the outer finally.
                        kr = getKeyMgmtSvcModifiableFacet().createKey(new StringBuilder(passphraseList[iIndex]).toString(), newKey);
                    } catch (ActionFailedException actionFailedException) {
                        throw new PortalException(actionFailedException);
                    } catch (NO_PERMISSION e) {
                        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
                        accessException.appendStatus(188);
                        throw accessException;
                    } catch (TIMEOUT toException) {
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                    } catch (SystemException systemExcepton) {
                        resetConnection();
                        throw new PortalException(systemExcepton);
                    }catch (NBSLOpException sle) {
                        throw new PortalException(sle);
                    }
                } else {
                    //Group exists. Check if the key exists
                    try {
                        // Other lookup failures here read as a missing key, so a new key is
                        // created. Permission, timeout and system errors are thrown.
                        kr = getKeyMgmtSvcQueryFacet().getKeyRecordByName(kgr.tag, keyNameList[iIndex]);
                    } catch (ActionFailedException afe) {
                        //Ignore the exception.
                    } catch (NO_PERMISSION e) {
                        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
                        accessException.appendStatus(188);
                        throw accessException;
                    } catch (TIMEOUT toException) {
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                    } catch (SystemException systemExcepton) {
                        resetConnection();
                        throw new PortalException(systemExcepton);
                    } catch (NBSLOpException sle) {
                        //Ignore the exception.
                    }
                    if (kr == null) {
                        //Key does not exist in this group. So create new key
                        try {
                            KeyRecord newKey = getKeyMgmtSvcModifiableFacet().getNewKey();
                            // Same key template as for a new group, but it points at the tag of
                            // the group that already exists.
                            newKey.name = keyNameList[iIndex];
                            newKey.description = keyNameList[iIndex];
                            newKey.keyGroup = kgr.tag;
                            newKey.state = ACTIVE;
                            newKey.kpkType = KPK_LOCAL;
                            newKey.kpkTag = "";
                            kr = getKeyMgmtSvcModifiableFacet().createKey(new StringBuilder(passphraseList[iIndex]).toString(), newKey);
                        } catch (ActionFailedException actionFailedException) {
                            throw new PortalException(actionFailedException);
                        } catch (NO_PERMISSION e) {
                            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
                            accessException.appendStatus(188);
                            throw accessException;
                        } catch (TIMEOUT toException) {
                            NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                            timeoutException.appendStatus(195);
                            throw timeoutException;
                        } catch (SystemException systemExcepton) {
                            resetConnection();
                            throw new PortalException(systemExcepton);
                        }catch (NBSLOpException sle) {
                            throw new PortalException(sle);
                        }
                    } else {
                        //Key exists in this group
                        //Set the key to active if it is not
                        try {
                            // An existing key is left as it is, except that a key found in any
                            // state other than ACTIVE is set back to ACTIVE and saved.
                            if (kr.state != ACTIVE) {
                                kr.state = ACTIVE;
                                getKeyMgmtSvcModifiableFacet().updateKey(kr);
                            }
                        } catch (ActionFailedException actionFailedException) {
                            throw new PortalException(actionFailedException);
                        } catch (NO_PERMISSION e) {
                            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
                            accessException.appendStatus(188);
                            throw accessException;
                        } catch (TIMEOUT toException) {
                            NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                            timeoutException.appendStatus(195);
                            throw timeoutException;
                        } catch (SystemException systemExcepton) {
                            resetConnection();
                            throw new PortalException(systemExcepton);
                        }catch (NBSLOpException sle) {
                            throw new PortalException(sle);
                        }
                    }
                }
            }
            // Reads every key back after all creates and updates are done, so the result reflects
            // what the service stored.
            keys = getKeys(storageServerName,keyNameList);
        } finally {
            // Runs even when creation throws part way through the list, so every passphrase is
            // cleared.
            for (int j=0; j<passphraseList.length; j++) {
                passphraseList[j].clear();
            }
        }
        return keys;
    }

    /**
     * Method to get the list of keys for a storage server
     * @throws PortalException
     */
    public KMSKeyInfo[] getKeys(String storageServerName, String[] keyNameList) throws PortalException{
        // Looks up each named key in its group, storageServerName + ":" + key name, and returns
        // one record per name in the order of keyNameList. A missing group or key throws status
        // 227, and no partial list is returned.
        int iIndex = 0;
        KeyGroupRecord kgr = null;
        KeyRecord kr = null;
        ArrayList<KMSKeyInfo> keyInfoList = new ArrayList<KMSKeyInfo>();

        for (iIndex = 0; iIndex < keyNameList.length; iIndex++) {
            //check if the group with this name exists
            kgr = null;
            kr = null;
            try {
                // A failure of the group lookup is treated as a missing group, which ends in the
                // 227 error below.
                kgr = getKeyMgmtSvcQueryFacet().getKeyGroupRecordByName(storageServerName + ":" + keyNameList[iIndex]);
            } catch (ActionFailedException afe) {
                //Ignore the exception.
            } catch (NO_PERMISSION | TIMEOUT noException) {
                //Ignore the exception.
            } catch (SystemException systemExcepton) {
                //Ignore the exception.
            } catch (NBSLOpException nbslOpException) {
                //Ignore the exception.
            }
            if (kgr == null) {
                // Example: server "ss1" with key "k1" and no group "ss1:k1" gives the
                // group-missing message for "ss1:k1".
                throw new PortalException(227,SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Key_Group_does_not_exists,storageServerName + ":" + keyNameList[iIndex]));
            }

            try {
                // In the catch blocks below, no exception is thrown, so each lookup failure leaves
                // kr null and ends in the missing-key error. A system error resets the connection
                // first.
                kr = getKeyMgmtSvcQueryFacet().getKeyRecordByName(kgr.tag, keyNameList[iIndex]);
            } catch (ActionFailedException afe) {
                //Ignore the exception.
            }catch (NO_PERMISSION e) {
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
                accessException.appendStatus(188);
            }catch (TIMEOUT toException) {
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                timeoutException.appendStatus(195);
            }catch (SystemException systemExcepton) {
                resetConnection();
            }
            catch (NBSLOpException sle) {
                //Ignore the exception.
            }
            if (kr == null) {
                throw new PortalException(227,SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Key_does_not_exists,keyNameList[iIndex]));
            }
            try {
                // Scans all attributes, so if KEY_SALT appears more than once with a value, the
                // last non-empty one is used. If it is absent or every value is empty, salt stays
                // null.
                int len = kr.attributeList.length;
                String salt = null;
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        String name = kr.attributeList[i].name;
                        String value = kr.attributeList[i].value;
                        if (KS_ATTR_NAME_KEY_SALT.equalsIgnoreCase(name) && !value.isEmpty()) {
                            salt = value;
                        }
                    }
                }

                // The returned record holds the group name, key name, key tag and salt.
                KMSKeyInfo keyInfo = new KMSKeyInfo(kgr.name, kr.name, kr.tag, salt);
                keyInfoList.add(keyInfo);
            }catch (NO_PERMISSION e) {
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(this.getServerName(), e);
                accessException.appendStatus(188);
                throw accessException;
            }catch (TIMEOUT toException) {
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                timeoutException.appendStatus(195);
                throw timeoutException;
            }catch (SystemException systemExcepton) {
                resetConnection();
                throw new PortalException(systemExcepton);
            }
        }

        // An empty keyNameList gives an empty array.
        return keyInfoList.toArray(new KMSKeyInfo[0]);
    }

    /**
     * The order of the two steps does not matter, because both are only used again by later calls.
     * Clearing the cached service manager makes the next getServiceManagerEx fetch a new one from
     * the host session, which is reset here as well.
     */
    private void resetConnection() {
        this.m_ServiceManagerEx = null;
        this.m_hostSessionPortal.reset();
    }
}
